package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    /** The app's cache folder (external when there is one). */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Copies an asset into the cache folder once and returns the copy's path. */
    public static String copyAssetAndWrite(Context context, String fileName) {
        File outFile = new File(getCacheDir(context), fileName);
        if (outFile.exists() && outFile.length() > 0) {
            return outFile.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(outFile)) {
            copy(in, out);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return outFile.getAbsolutePath();
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The last path segment: "upload/a/report.pdf" gives "report.pdf". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /** The text after the last dot, or "" when there is none. */
    public static String getSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(index + 1) : "";
    }

    /** Whether the path ends in one of the comma-separated suffixes, e.g. "jpg,png". */
    public static boolean isSuffix(String path, String suffixes) {
        String suffix = getSuffix(getFileName(path)).toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(suffix) || suffixes == null) {
            return false;
        }
        for (String s : suffixes.split(",")) {
            if (suffix.equals(s.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A file path for a picked Uri: the path of a file Uri, else a copy of the content in the cache
     * folder under the content's display name.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(uri.getLastPathSegment()) ? "picked" : getFileName(uri.getLastPathSegment());
        }
        File outFile = new File(getCacheDir(context), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(outFile)) {
            copy(in, out);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return "";
        }
        return outFile.getAbsolutePath();
    }

    /** The file exists, is at most maxSize bytes and has one of the given suffixes. */
    public static boolean isUploadFile(String path, int maxSize, String suffixes) {
        if (!fileIsExists(path)) {
            return false;
        }
        return getFileSize(new File(path)) <= maxSize && isSuffix(path, suffixes);
    }

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /** A byte count as text, e.g. 512B, 1.50KB, 2.00MB. */
    public static String toFileSize(long size) {
        return ToolsUtil.FormetFileSize(size);
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
