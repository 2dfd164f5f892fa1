/*
 * Plain mutable holder pairing a file's name and content with its type.
 */
package obvalin.model;

import obvalin.appdata.Constants;

public final class FileData {

    public String name;
    public String content;
    public Constants.FileType type;

}
