/*
 * Holds the name to show and the URL to open, both readable only through getters.
 */
package obvalin.model;

/**
 * An entry of the side menu that opens a web page.
 */
public class DynamicMenuOptions {

    private String name, url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
