/*
 * An immutable holder for one FAQ name, made by its Builder. A name that is never set stays null
 * and reaches the FAQ screen as null.
 */
package com.sydedex;

/**
 * Which FAQ the FAQ screen shows; without a name, the app's first one.
 */
public class HippoFAQAttributes {

    private final String faqName;

    private HippoFAQAttributes(Builder builder) {
        faqName = builder.faqName;
    }

    public String getFaqName() {
        return faqName;
    }

    public static class Builder {
        private String faqName;

        public Builder setFaqName(String faqName) {
            this.faqName = faqName;
            return this;
        }

        public HippoFAQAttributes build() {
            return new HippoFAQAttributes(this);
        }
    }
}
