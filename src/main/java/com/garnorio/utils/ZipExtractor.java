/*
 * Unpacks an asset zip into a directory. The copied archive is opened twice: a ZipInputStream
 * walks the entries in stored order, while a ZipFile reads each entry's bytes. One 1 MiB buffer is
 * shared by the asset copy and every entry.
 */
package com.garnorio.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    // Copies the asset into the files dir, then extracts every entry into dir.
    @SuppressLint("NewApi")
    public static void unzipFromAssets(Context context, String asset, String dir) throws Exception {
        byte[] buffer = new byte[1024 * 1024];
        // The temporary copy keeps the asset's name and stays in the files directory after
        // extraction.
        File tmp = new File(context.getFilesDir(), asset);
        FileUtils.copyAssetToFile(context, asset, tmp, true, buffer);
        ZipFile zipFile = new ZipFile(tmp);

        FileInputStream is = new FileInputStream(tmp);
        ZipInputStream zis = new ZipInputStream(is);
        File destDirFile = new File(dir);
        destDirFile.mkdirs();
        ZipEntry zipEntry;
        try {
            while ((zipEntry = zis.getNextEntry()) != null) {
                // Entry names are resolved relative to dir, so nested names recreate the archive's
                // folder structure.
                File entryFile = new File(destDirFile, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                }
                // Parent folders are created here for file entries whose directory entries are
                // missing or come later in the archive.
                entryFile.getParentFile().mkdirs();
                InputStream entryIn = zipFile.getInputStream(zipEntry);
                FileOutputStream entryOut = new FileOutputStream(entryFile);
                FileUtils.copyStreamClosingInput(entryIn, entryOut, true, buffer);
            }
        } finally {
            // Closing happens whether or not extraction succeeds; exceptions propagate to the caller.
            zis.close();
            is.close();
            zipFile.close();
        }
    }
}
