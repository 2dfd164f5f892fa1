/*
 * A singleton that holds no state. getLocalPath looks in Util's app folder, and openFileInDevice
 * shares a path through a FileProvider. The provider declared under the package name plus
 * ".hippo.files" must cover that folder.
 */
package com.sydedex.utils.fileUpload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.sydedex.utils.filepicker.Util;

import java.io.File;
import java.util.Locale;

/**
 * The chat's files on the device: where a shared file lies once kept, and opening one in an app
 * that shows its kind.
 */
public class FileManager {

    private static final FileManager instance = new FileManager();

    public static FileManager getInstance() {
        return instance;
    }

    public interface FileCopyListener {
        void largeFileSize();

        void onCopingFile(boolean copyingFile, FileuploadModel fileuploadModel);

        void onError();
    }

    /** The file's path when it is kept in the folder, else null. */
    public String getLocalPath(Activity activity, String fileName, String folder) {
        // Creates the folder as a side effect, even when only checking for the file.
        File file = new File(Util.getOrCreateDirectoryPath(activity, folder), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** Hands the file to an app that opens its kind; the listener hears onError when none can. */
    public void openFileInDevice(Activity activity, String path, FileCopyListener listener) {
        try {
            // Throws when the path lies outside the provider's configured folders, and the catch
            // turns that into onError.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hippo.files", new File(path));
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(Util.getExtension(path).toLowerCase(Locale.US));
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With no app for the type this throws ActivityNotFoundException, which is also caught
            // as onError.
            activity.startActivity(intent);
        } catch (Exception e) {
            listener.onError();
        }
    }
}
