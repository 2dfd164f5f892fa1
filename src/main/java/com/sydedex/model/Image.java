/*
 * Immutable and Serializable, so an image can be put whole into a Bundle or an Intent extra; the
 * constructor sets all five values.
 */
package com.sydedex.model;

import java.io.Serializable;

/**
 * An image to show full size: its address, a smaller copy to show first, its id, when it was sent
 * and its name.
 */
public class Image implements Serializable {

    /**
     * With no serialVersionUID declared, a change to these fields changes the computed version of
     * the serialized form, and copies serialized earlier then no longer read back.
     */
    private final String imageUrl;
    private final String thumbnailUrl;
    private final String muid;
    private final String date;
    private final String name;

    public Image(String imageUrl, String thumbnailUrl, String muid, String date, String name) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.muid = muid;
        this.date = date;
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
