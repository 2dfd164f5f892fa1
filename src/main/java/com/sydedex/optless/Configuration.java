/*
 * Holds constant Android package names for the WhatsApp and WhatsApp Business apps.
 */
package com.sydedex.optless;

public interface Configuration {

    String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    String WHATSAPP_BUSINESS_PACKAGE = "com.whatsapp.w4b";
}
