/*
 * Turns a picked Uri into a local path the app can open. A content Uri's bytes are copied into the
 * cache.
 */
package obvalin.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picked document as a file the app can read and upload.
 */
public class DocumentUtils {

    /**
     * The path of the document: a file Uri's own path, or a copy of a content Uri's document in
     * the app's cache under its display name (so its extension tells its type); null when it
     * cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "document";
        // A failed or empty name query leaves the name "document".
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // Keeps only the last path part and rejects ".", ".." and empty names, so the copy
                // lands directly in the cache folder.
                String base = new File(cursor.getString(0)).getName();
                if (!base.isEmpty() && !".".equals(base) && !"..".equals(base)) {
                    name = base;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A later document with the same name overwrites the earlier copy.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Stops at end of stream, when read returns -1.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or copying gives null.
            return null;
        }
    }
}
