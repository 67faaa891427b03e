package com.garnorio.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {
    /***
     * 读取assets 里文本
     *
     * @param fileName
     * @return
     */
    public static ArrayList<String> readAssetLines(Context context, String fileName) {
        // Each line is trimmed. On any error the lines read so far are returned; the result is
        // never null.
        ArrayList<String> result = new ArrayList<String>();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader reader_trans = new BufferedReader(in);
            try {
                for (String line = reader_trans.readLine(); line != null; line = reader_trans.readLine()) {
                    result.add(line.trim());
                }
            } finally {
                reader_trans.close();
                in.close();
            }
        } catch (Exception e) {
        }
        return result;
    }


    /***
     * 读取文件里的文本行
     *
     * @param file
     * @return
     */
    public static ArrayList<String> readFileLines(File file) {
        ArrayList<String> result = new ArrayList<String>();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(file));
            BufferedReader reader_trans = new BufferedReader(in);
            try {
                for (String line = reader_trans.readLine(); line != null; line = reader_trans.readLine()) {
                    result.add(line.trim());
                }
            } finally {
                reader_trans.close();
                in.close();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * outPathType 1 is the external storage root, 2 is Android/obb/<package>, 3 is
     * Android/data/<package>. Any other value uses the parent of the app files directory. An empty
     * outDir extracts straight into that base.
     */
    public final static void unzipAsset(Context context, String assetName, String outDir, int outPathType) {
        File parent = null;
        if (outPathType == 1) {
            parent = Environment.getExternalStorageDirectory();
        } else if (outPathType == 2) {
            parent = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        } else if (outPathType == 3) {
            parent = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName());
        } else {
            parent = context.getFilesDir().getParentFile();
        }
        if (!TextUtils.isEmpty(outDir)) {
            parent = new File(parent, outDir);
        }
        try {
            // Any exception stops the extraction, and the files already written stay on disk.
            ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(assetName));
            try {
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // The entry name is joined onto the target directory as it is.
                File targetFile = new File(parent, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                } else {
                    // Parent directories are created here because a file entry may come before its
                    // directory entry, or the archive may have no directory entry at all.
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    // A new 1 MiB buffer is allocated for each file entry.
                    byte[] buffer = new byte[1024 * 1024];
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile), 1024 * 1024);
                    try {
                    int length = 0;
                    while ((length = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    } finally {
                    os.close();
                    }
                }
            }
            } finally {
            zipInputStream.close();
            }
        } catch (Exception e) {
        }
    }

    /***
     * 读取sd文本
     *
     * @param fileName
     * @return
     */
    public static String readFileText(String fileName) {
        // Every line gets "\n" after it, so "a\r\nb" becomes "a\nb\n", with a trailing newline
        // even if the file had none. On error the text read so far is returned.
        StringBuffer buffer = new StringBuffer();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(fileName));
            BufferedReader reader_trans = new BufferedReader(in);
            try {
                for (String line = reader_trans.readLine(); line != null; line = reader_trans.readLine()) {
                    buffer.append(line);
                    buffer.append("\n");
                }
            } finally {
                reader_trans.close();
                in.close();
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /***
     * 读取assets 里文本
     *
     * @param fileName
     * @return
     */
    public static String readAssetText(Context context, String fileName) {
        // Like readFileText, but it reads from assets. Line endings are turned into "\n", and
        // partial text is returned on error.
        StringBuffer buffer = new StringBuffer();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader reader_trans = new BufferedReader(in);
            try {
                for (String line = reader_trans.readLine(); line != null; line = reader_trans.readLine()) {
                    buffer.append(line);
                    buffer.append("\n");
                }
            } finally {
                reader_trans.close();
                in.close();
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }

}
