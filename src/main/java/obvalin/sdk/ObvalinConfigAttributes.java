/*
 * Holds the SDK's startup settings (environment, device token, template, logging, image count,
 * branding and similar values) and builds them through the nested Builder. Creating a Builder
 * immediately creates the one ObvalinConfigAttributes instance it will return, seeded from the
 * Builder's field initializers. Each Builder setter then writes straight into that instance.
 * build() checks that a device token and a template are present and hands back that same instance.
 * After building, only the access token and the template can still be changed, through
 * saveAccessToken and setTemplate.
 */
package obvalin.sdk;

import java.util.HashMap;

import obvalin.utility.Utils;

/**
 * Instances come only from Builder because the constructor is private; every getter returns the
 * stored value as is, with no defaulting.
 */
public class ObvalinConfigAttributes {

    private String environment;
    private String provider;
    private boolean showLog;
    private int imageCount;
    private String brandedCancelMessage ;
    private CaptureUserData captureUserData;
    private int launcherIcon;
    private boolean isWhitelabel;
    /**
     * Holds the exact map passed to setCustomAttributes, not a copy, so later changes the caller
     * makes to that map are seen through getCustomAttributes.
     */
    private HashMap<String, Object> customAttributes;
    private String deviceToken;
    private int colorCode;
    private boolean isBroadcastEnabled;
    private String language;
    private String googleKey;
    private String accessToken;
    private int deviceType;
    private String template;

    /**
     * Copies the Builder's fields at the moment the Builder is constructed; with the initializers
     * shown, that gives an image count of 3, an empty cancel message, and zero, false or null for
     * everything else.
     */
    private ObvalinConfigAttributes(Builder builder) {
        this.environment = builder.environment;
        this.provider = builder.provider;
        this.showLog = builder.showLog;
        this.imageCount = builder.imageCount;
        this.brandedCancelMessage = builder.brandedCancelMessage;
        this.captureUserData = builder.captureUserData;
        this.isWhitelabel = builder.isWhitelabel;
        this.customAttributes = builder.customAttributes;
        this.deviceToken = builder.deviceToken;
        this.colorCode = builder.colorCode;
        this.isBroadcastEnabled = builder.isBroadcastEnabled;
        this.launcherIcon = builder.launcherIcon;
        this.googleKey = builder.googleKey;
        this.accessToken = builder.accessToken;
        this.language = builder.language;
        this.deviceType = builder.deviceType;
        this.template = builder.template;
    }

    public int getLauncherIcon(){
        return launcherIcon;
    }

    public int getColorCode() {
        return colorCode;
    }

    public boolean isBroadcastEnabled() {
        return isBroadcastEnabled;
    }

    public boolean isWhitelabel() {
        return isWhitelabel;
    }

    public HashMap<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    public CaptureUserData getCaptureUserData() {
        return captureUserData;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getProvider() {
        return provider;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Replaces the access token on an already built instance; nothing checks the new value.
     */
    public void saveAccessToken(String accessToken){
        this.accessToken = accessToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Replaces the template after build, and the non-empty check from build does not run again for
     * this value.
     */
    public void setTemplate(String template) {
        this.template = template;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getBrandedCancelMessage() {
        return brandedCancelMessage;
    }

    /**
     * Builder class for @{ObvalinConfigAttributes} class.
     */
    public static class Builder {

        private String environment;
        private String provider;
        private boolean showLog;
        /**
         * The default of 3 reaches the built object only because this initializer runs before the
         * attributes field below is created; setMaxImageCount overrides it.
         */
        private int imageCount = 3 ;
        private String brandedCancelMessage = "";
        private CaptureUserData captureUserData;
        private boolean isWhitelabel;
        private HashMap<String, Object> customAttributes;
        private String deviceToken;
        private int colorCode;
        private boolean isBroadcastEnabled;
        private int launcherIcon;
        private String language;
        private String googleKey;
        private String accessToken;
        private int deviceType;
        private String template;

        /**
         * Field initializers run in declaration order, so this line must stay after the defaults
         * above; moving it earlier would seed the instance with 0 and null instead. Every setter
         * writes here, so build() and repeated build() calls all return this one object, and
         * setters called after build() change an object already handed out.
         */
        private ObvalinConfigAttributes attributes = new ObvalinConfigAttributes(this);

        public ObvalinConfigAttributes.Builder setLauncherIcon(int drawable){
            attributes.launcherIcon = drawable;
            return this;
        }

        public ObvalinConfigAttributes.Builder setBroadcastEnabled(boolean enabled){
            attributes.isBroadcastEnabled = enabled;
            return this;
        }

        public ObvalinConfigAttributes.Builder isWhiteLabel(boolean flag) {
            attributes.isWhitelabel = flag;
            return this;
        }

        public ObvalinConfigAttributes.Builder setCustomAttributes(HashMap<String, Object> customAttributes){
            attributes.customAttributes = customAttributes ;
            return this ;
        }

        public ObvalinConfigAttributes.Builder setEnvironment(String flag){
            attributes.environment = flag;
            return this;
        }

        public ObvalinConfigAttributes.Builder setProvider(String provider){
            attributes.provider = provider;
            return this;
        }

        public ObvalinConfigAttributes.Builder setShowLog(boolean showLog){
            attributes.showLog = showLog;
            return this;
        }

        /**
         * Stores the count without any range check, so zero or negative values reach getImageCount
         * unchanged.
         */
        public ObvalinConfigAttributes.Builder setMaxImageCount(int imageCount){
            attributes.imageCount = imageCount ;
            return this ;
        }

        public ObvalinConfigAttributes.Builder setBrandedCancelMessage(String msg){
            attributes.brandedCancelMessage = msg;
            return this;
        }

        public ObvalinConfigAttributes.Builder setCaptureUserData(CaptureUserData data){
            attributes.captureUserData = data;
            return this;
        }

        public ObvalinConfigAttributes.Builder setDeviceToken(String deviceToken){
            attributes.deviceToken = deviceToken;
            return this;
        }

        public ObvalinConfigAttributes.Builder setColorCode(int code){
            attributes.colorCode = code;
            return this;
        }

        public ObvalinConfigAttributes.Builder setGoogleKey(String googleKey){
            attributes.googleKey = googleKey;
            return this;
        }

        public ObvalinConfigAttributes.Builder setAccessToken(String accessToken){
            attributes.accessToken = accessToken;
            return this;
        }

        public ObvalinConfigAttributes.Builder setDeviceType(int deviceType){
            attributes.deviceType = deviceType;
            return this;
        }

        public ObvalinConfigAttributes.Builder setLanguage(String language){
            attributes.language = language;
            return this;
        }

        public ObvalinConfigAttributes.Builder setTemplate(String template){
            attributes.template = template;
            return this;
        }

        /**
         * Validation happens only here; the setters accept any value. Both checks use
         * Utils.isEmpty, and the device token is checked before the template, so a builder missing
         * both reports the device token first.
         */
        public ObvalinConfigAttributes build(){

            if (Utils.isEmpty(attributes.deviceToken)) {
                throw new IllegalArgumentException("Device token can not be empty!");
            }

            if (Utils.isEmpty(attributes.template)) {
                throw new IllegalArgumentException("Template can not be empty!");
            }

            return attributes;
        }
    }

}
