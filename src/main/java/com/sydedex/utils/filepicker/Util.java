/*
 * getFileName joins the two name helpers with a message id, so two shared files with one name are
 * kept under different names. getOrCreateDirectoryPath gives the app-specific "Hippo" subfolder
 * that FileManager reads.
 */
package com.sydedex.utils.filepicker;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * File names and folders of the files the chat keeps on the device.
 */
public class Util {

    /** "photo.JPG" gives "JPG"; no dot, or no name, gives "". */
    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            return "";
        }
        // Only the last dot counts: "a.tar.gz" gives "gz", and "a." gives "".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static String extractFileNameWithoutSuffix(String name) {
        // The name must not be null. "a.tar.gz" gives "a.tar", and "readme" stays as it is.
        return name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
    }

    /** The name a shared file is kept under: its own name with its message id, "a.jpg" and "m1" give "a_m1.jpg". */
    public static String getFileName(String fileName, String muid) {
        String extension = getExtension(fileName);
        // No extension means no dot: "notes" with "m1" gives "notes_m1".
        return extractFileNameWithoutSuffix(fileName) + "_" + muid + (extension.isEmpty() ? "" : "." + extension);
    }

    /** The app's folder for one kind of file, made when missing. */
    public static String getOrCreateDirectoryPath(Context context, String folder) {
        File directory = new File(context.getExternalFilesDir(null), "Hippo" + File.separator + folder);
        directory.mkdirs();
        return directory.getAbsolutePath();
    }
}
