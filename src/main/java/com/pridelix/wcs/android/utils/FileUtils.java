/*
 * File helpers for Android: turning a file or content Uri into a File, locating external storage,
 * copying a file on disk, and copying a bundled asset into a directory. uriToFile relies on the
 * private toFileUri and turns any exception from it into null. copyFile reports failure by
 * returning false, while copyAssetToDir lets IOException reach the caller; both close their
 * streams in finally blocks.
 */
package com.pridelix.wcs.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import app.util2.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A Uri whose string starts with "file" comes back unchanged. A content Uri is resolved
     * through the "_data" column of the first row of a resolver query, and any other scheme uses
     * the Uri's path.
     */
    private static Uri toFileUri(Context context, Uri uri) {
        String scheme = uri.toString();
        if (scheme.startsWith("file")) {
            return uri;
        }

        String path = "";
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            try {
                // A null cursor or an empty result throws here, and uriToFile turns that into
                // null.
                cursor.moveToFirst();
                path = cursor.getString(0);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            path = uri.getPath();
        }
        return Uri.fromFile(new File(path));
    }

    public static File uriToFile(Context context, Uri documentUri) {
        try {
            // Returns null if resolving the path or building the File throws.
            Uri fileUri = toFileUri(context, documentUri);
            return new File(fileUri.getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取SD卡目录
     *
     * @return sd卡目录
     */
    public static String getSdCardPath() {
        // Returns null unless external storage is in the mounted state, so callers must check for
        // null.
        boolean exist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (exist) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath  源文件路径
     * @param destPath 复制后文件路径
     * @return 是否复制成功
     */
    public static boolean copyFile(String oldPath, String destPath) {
        // 判断目标文件是否存在，true则删除
        File delFile = new File(destPath);
        // A failed delete is only logged, and FileOutputStream below still truncates an existing
        // file before writing.
        if (delFile.exists()) {
            if (!delFile.delete()) {
                ErrorLogger.log("failed to delete " + destPath);
            }
        }

        InputStream in = null;
        FileOutputStream fos = null;
        try {
            in = new FileInputStream(oldPath);
            // 如果目标文件不存在则创建
            fos = new FileOutputStream(destPath);
            int len = -1;
            byte[] bytes = new byte[1024];
            while ((len = in.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static File copyAssetToDir(String fileName, Context context,
                                      String destDirectory) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            // fileName may contain subdirectories; mkdirs creates each missing parent under
            // destDirectory, and its result is ignored.
            File file = new File(destDirectory, fileName);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // a zero-length read falls back to copying a single byte
                while ((len = in.read(buf)) != -1) {
                    if (len == 0) {
                        int v = in.read();
                        if (v < 0) {
                            break;
                        }
                        out.write(v);
                    } else {
                        out.write(buf, 0, len);
                    }
                }
            } finally {
                // The output is closed in the inner finally before the asset stream in the outer
                // one, so both close even when a copy step throws.
                out.close();
            }
            return file;
        } finally {
            in.close();
        }
    }
}
