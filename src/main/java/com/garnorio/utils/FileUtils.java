/*
 * Collects static helpers for copying, reading, deleting and unpacking files, and for turning byte
 * counts and progress into display strings. The stream and asset copy methods funnel into
 * copyStream, which reads through a caller-supplied or freshly allocated buffer, always closes the
 * output stream and closes the input only on request. readBytes and the line readers consume a
 * stream to its end and then close it. The record file and the watermark images get their paths
 * from getCachePath, which picks the external or internal app cache. readAssetLines,
 * readFileLines, readFileText and readAssetText swallow exceptions and return whatever they
 * collected, while the copy and byte-reading helpers let exceptions reach the caller.
 */
package com.garnorio.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File工具组件
 */
public class FileUtils {

    /**
     * Byte multiples: MB sizes copyStream's default buffer, and the long forms keep the formatter
     * comparisons in long arithmetic, with GB_BYTES equal to 1024 * 1024 * 1024 = 1073741824.
     */
    public static final int KB = 1024;
    public static final int MB = 1024 * 1024;
    public static final long KB_LONG = 1024L;
    public static final long MB_LONG = 1024L * 1024L;
    public static final long GB_BYTES = KB_LONG * 1024L * 1024L;

    /**
     * Suffix appended to the timestamped names built in createWaterMaskFile.
     */
    public static final String PNG_SUFFIX = ".png";
    public static final String VIDEO_SUFFIX = ".mp4";

    // 记录文件名
    private static final String RECORD_FILE_NAME = "crecord.dat";

    private void doNothing() {
    }


    public interface ProgressListener {
        void onProgress(long progress);
    }

    /**
     * Recursively copies every file and subdirectory of sourceLocation into targetLocation. The
     * target is created with mkdirs before the source is listed, so a missing or non-directory
     * source still leaves an empty target directory, because listFiles returns null. The same
     * buffer is reused for every file at every depth, so it must be non-null and longer than zero.
     * A failure on one file is dropped and the loop goes on with the next child, leaving that copy
     * partial or absent.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation, byte[] buffer) {
        File[] files = sourceLocation.listFiles();

        if (!targetLocation.exists()) {
            targetLocation.mkdirs();
        }

        if (files != null) {
            for (File child : files) {
                File newFile = new File(targetLocation, child.getName());

                if (child.isDirectory()) {
                    copyDirectory(child, newFile, buffer);
                } else {
                    // 使用自定义方式来实现文件的复制
                    FileInputStream fis = null;
                    FileOutputStream fos = null;
                    try {
                        fis = new FileInputStream(child);
                        fos = new FileOutputStream(newFile);
                        int length;
                        while ((length = fis.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                        }
                    } catch (Exception e) {
                    } finally {
                        // Both streams go through closeQuietly, so a close failure is only
                        // printed; fis or fos stays null when its constructor threw, and
                        // closeQuietly ignores null.
                        closeQuietly(fis);
                        closeQuietly(fos);
                    }
                }
            }
        }
    }

    /**
     * 复制流到文件操作-需要关闭输入流
     *
     * @param i           输入流
     * @param dstFile     目标文件
     * @param closeInputs 是否关闭输入流
     * @param buffer      读取缓冲
     */
    public static void copyStreamToFile(InputStream i, File dstFile, boolean closeInputs, byte[] buffer) throws Exception {
        // Opening the FileOutputStream creates or truncates dstFile. copyStream then writes
        // through it and closes it in every case, while the input is closed only when closeInputs
        // is true.
        FileOutputStream o = new FileOutputStream(dstFile);
        copyStreamClosingOutput(i, o, closeInputs, buffer);
    }

    public static void copyStreamToPath(InputStream i, String dstFilePath, boolean closeInputs, byte[] buffer) throws Exception {
        copyStreamToFile(i, new File(dstFilePath), closeInputs, buffer);
    }

    public static void copyAssetToPath(Context context, String assetPath, String dstFilePath, boolean closeInputs, byte[] buffer) throws Exception {
        copyAssetToFile(context, assetPath, new File(dstFilePath), closeInputs, buffer);
    }

    public static void copyAssetToFile(Context context, String assetPath, File dstFile, boolean closeInputs, byte[] buffer) throws Exception {
        // The caller holds no reference to this asset stream, so it is always closed here.
        InputStream inputStream = context.getAssets().open(assetPath);
        try {
            copyStreamToFile(inputStream, dstFile, closeInputs, buffer);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * 复制流操作
     *
     * @param i             输入流
     * @param o             输出流
     * @param closeInputs   是否关闭输入流
     * @param closeOutputs  未使用，输出流总会被关闭
     * @param preAllocBytes 缓冲
     */
    public static void copyStream(InputStream i, OutputStream o, boolean closeInputs, boolean closeOutputs, byte[] preAllocBytes) throws Exception {
        // A null preAllocBytes gets a fresh 1048576-byte (MB) array on each call; passing a
        // reusable buffer avoids that allocation across many copies.
        byte[] bTemp;
        if (preAllocBytes == null)
            bTemp = new byte[MB];
        else
            bTemp = preAllocBytes;
        int iRead;
        try {
            // Each chunk is written and flushed at once, so the target already holds every byte
            // read so far if a later read throws.
            while ((iRead = i.read(bTemp)) != -1) {
                o.write(bTemp, 0, iRead);
                o.flush();
            }
            // Closing inside the try lets a close error reach the caller. The finally then closes
            // again quietly, which also covers the path where read or write threw.
            o.close();

            if (closeInputs)
                i.close();
        } finally {
            closeQuietly(o);
            if (closeInputs)
                closeQuietly(i);
        }
    }

    /**
     * 复制流操作
     *
     * @param i             输入流
     * @param o             输出流
     * @param closeInputs   是否关闭输入流
     * @param preAllocBytes 缓冲
     */
    public static void copyStreamClosingOutput(InputStream i, OutputStream o, boolean closeInputs, byte[] preAllocBytes) throws Exception {
        copyStream(i, o, closeInputs, true, preAllocBytes);
    }

    /**
     * 复制流操作，输入流总会被关闭
     *
     * @param i             输入流
     * @param o             输出流
     * @param closeOutputs  未使用，输出流总会被关闭
     * @param preAllocBytes 缓冲
     */
    public static void copyStreamClosingInput(InputStream i, OutputStream o, boolean closeOutputs, byte[] preAllocBytes) throws Exception {
        copyStream(i, o, true, closeOutputs, preAllocBytes);
    }


    /**
     * 返回缓存文件夹路径
     *
     * @param context
     * @return
     */
    public static String getCacheDirPath(Context context) {
        // Returns the same path as getCachePath and does not create the directory.
        String cacheDir = getCachePath(context);
        return cacheDir;
    }


    /**
     * 返回缓存文件夹
     *
     * @param context
     * @return
     */
    public static File getCacheDirFile(Context context) {
        // mkdir creates only the last path level, so this relies on the parent existing; if it
        // fails, the returned File still points at a missing directory.
        File cacheDir = new File(getCachePath(context));
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    /**
     * 获取记录文件
     *
     * @param context
     */
    private static File getRecordFile(Context context) {
        // The record file sits directly in the cache directory from getCachePath; nothing here
        // creates the file or its directory.
        String cacheDir = getCacheDirPath(context);
        return new File(cacheDir, RECORD_FILE_NAME);
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete cannot
     * remove a non-empty directory. Every delete result is ignored, and a plain file passed as dir
     * is simply deleted, since listFiles returns null for it.
     */
    public static void deleteDirectory(File dir) {

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * 读取文件变成字符串
     */
    public static String readFileToString(File recordFile) throws Exception {
        // Returns an empty string for a null, missing or directory argument. Otherwise the file is
        // read with the platform default charset, and each line loses its terminator in readLine
        // and gets "\n" appended, so "a\r\nb" becomes "a\nb\n" and a trailing newline is always
        // present.
        StringBuilder builder = new StringBuilder();
        if (recordFile != null && recordFile.exists() && !recordFile.isDirectory()) {
            FileReader fileReader = new FileReader(recordFile);
            BufferedReader reader = new BufferedReader(fileReader);
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                fileReader.close();
                reader.close();
            } finally {
                closeQuietly(reader);
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * 读取记录文件信息
     *
     * @param context
     */
    public static String readRecordFile(Context context) {

        // A missing file and a failed read both yield an empty string, the same as an empty
        // record; a read error is only printed.
        File recordFile = getRecordFile(context);
        if (recordFile.exists()) {

            // 读取信息
            String info = "";
            try {
                info = readFileToString(recordFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return info;
        }
        return "";
    }

    /**
     * Removes crecord.dat from the cache directory if it is present; the result of delete is
     * discarded.
     */
    public static void deleteRecordFile(Context context) {
        File recordFile = getRecordFile(context);
        if (recordFile.exists()) {
            recordFile.delete();
        }
    }

    /**
     * 获取缓存路径
     *
     * @param context
     * @return
     */
    public static String getCachePath(Context context) {
        String cachePath;
        // Uses the external cache when storage is mounted or not removable; otherwise, or when the
        // external cache is unavailable, it uses the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Drains the stream into memory through an 8192-byte buffer and closes it on success and on
     * failure, so readFileBytes and readAssetBytes need not close their streams. The whole content
     * must fit in memory.
     */
    public static byte[] readBytes(InputStream inputStream) throws Exception {

        // InputStream to ByteArrayOutputStream
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
        } finally {
            closeQuietly(inputStream);
        }
        byte[] byteArray = outputStream.toByteArray();

        // ByteArrayOutputStream to byte[]
        return byteArray;
    }

    public  static byte[] readFileBytes(File file) throws Exception {
        FileInputStream inputStream = new FileInputStream(file);
        return readBytes(inputStream);
    }

    /**
     * AssetManager.open throws IOException for an unknown path, and that exception reaches the
     * caller.
     */
    public static byte[] readAssetBytes(Context context, String path) throws Exception {
        InputStream inputStream = context.getAssets().open(path);
        return readBytes(inputStream);
    }
    /**
     * 删除路径：目录时先递归删除其全部子项，再删除自身
     *
     * @param path
     * @return
     */
    public static boolean deleteFileTree(String path) {
        // Recurses into each child before deleting the path itself, but only the final tmp.delete
        // result is returned. For example, if one nested file cannot be removed, its directory
        // stays non-empty, that directory's delete fails, and the call returns false. Any
        // exception is printed and also gives false.
        boolean success = false;
        try {

            File tmp = new File(path);

            if (tmp.isDirectory()) {

                File[] subChilds = tmp.listFiles();

                if (subChilds != null && subChilds.length > 0) {
                    for (File subChild : subChilds) {
                        deleteFileTree(subChild.getAbsolutePath());
                    }
                }
            }

            success = tmp.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * 格式化文件大小
     *
     * @param fileSize
     * @return
     */
    public static String formatSize(long fileSize) {

        // Picks the largest unit whose lower bound is reached, then divides in float and formats
        // one decimal with the default locale. For example, 512 gives "512B", 1536 / 1024 gives
        // "1.5KB", and 3221225472 / GB_BYTES gives "3.0GB"; a negative size falls into the byte
        // branch, such as "-5B".
        long size = fileSize;

        // 转成字节
        if (size < KB_LONG) {
            return size + "B";
        }
        // 转成K
        if (size < MB_LONG) {
            return String.format("%.1fKB", (float) size / KB_LONG);
        }
        // 转成Mb
        if (size < GB_BYTES) {
            return String.format("%.1fMB", (float) size / MB_LONG);
        }
        // 转GB
        return String.format("%.1fGB", (float) size / GB_BYTES);
    }

    /**
     * 转化速度
     *
     * @param speed
     * @return
     */
    public static String formatSpeed(long speed) {

        // Uses the same thresholds as formatSize with a /S suffix, so 2097152 / 1048576 gives
        // "2.0MB/S".
        long size = speed;

        // 转成字节
        if (size < KB_LONG) {
            return size + "B/S";
        }
        // 转成K
        if (size < MB_LONG) {
            return String.format("%.1fKB/S", (float) size / KB_LONG);
        }
        // 转成Mb
        if (size < GB_BYTES) {
            return String.format("%.1fMB/S", (float) size / MB_LONG);
        }
        // 转GB
        return String.format("%.1fGB/S", (float) size / GB_BYTES);
    }

    /**
     * 转化成百分比形式-整数
     *
     * @param progress
     * @return
     */
    public static String formatPercent(long progress, long total) {

        // A zero total is replaced by 1 to avoid division by zero, so the result then reads as
        // progress * 100. Otherwise integer division truncates: progress 3 of total 8 gives 300 /
        // 8 = "37%".
        long real = total;

        if (total == 0L) {
            real = 1L;
        }

        return String.format("%d%%", progress * 100L / real);
    }

    /**
     * 转化成百分比形式-保留一位小数
     *
     * @param progress
     * @return
     */
    public static String formatPercentDecimal(long progress, long total) {
        // Float division keeps one decimal, so progress 3 of total 8 gives 300 / 8 = "37.5%"; a
        // zero total again divides by 1.
        long real = total;

        if (total == 0L) {
            real = 1L;
        }

        return String.format("%.1f%%", ((float) progress * 100f) / (float) real);
    }

    /**
     * Returns the suffix from the last dot, dot included, so "clip.tar.gz" gives ".gz" and
     * ".nomedia" gives the whole name. defaultExt is used only when there is no dot, and a null
     * fileName throws.
     */
    public static String getExtension(String fileName, String defaultExt) {
        int index = fileName.lastIndexOf(".");
        if (index >= 0) {
            return fileName.substring(index);
        }
        return defaultExt;
    }

    public static String getFileNameWithoutExtension(File file) {
        return removeExtension(file.getName());
    }

    /**
     * Cuts at the last dot, so "clip.tar.gz" becomes "clip.tar" and ".nomedia" becomes an empty
     * string; a name without a dot comes back unchanged.
     */
    public static String removeExtension(String fileNameWithExtension) {
        int dotIndex = fileNameWithExtension.lastIndexOf(".");
        if ( dotIndex > -1 ) return fileNameWithExtension.substring(0, dotIndex);
        return fileNameWithExtension;
    }

    /**
     * Reads 100 bytes at a time until read returns -1 or 0. Unlike readBytes, it leaves the stream
     * open for the caller.
     */
    public static byte[] readAllBytesChunked(InputStream is) throws IOException {
        final int bufSize = 100;

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        byte[] tmp = new byte[bufSize];

        while (true) {
            int read = is.read(tmp, 0, bufSize);
            if (read <= 0) {
                return os.toByteArray();
            } else {
                os.write(tmp, 0, read);
            }
        }
    }

    /**
     * Null is ignored and an IOException from close is only printed; unchecked exceptions from
     * close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 创建一个水印文件
     */
    public static File createWaterMaskFile(Context context) {
        // mkdir creates only the waterMask level under the cache path. The returned File is not
        // created on disk, and its name comes from the current millisecond, so two calls within
        // the same millisecond return the same path.
        String cacheDir = FileUtils.getCachePath(context) + "/waterMask";
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir();
        }
        String fileName = "water_mask_" + System.currentTimeMillis() + PNG_SUFFIX;
        return new File(cacheDir, fileName);
    }

    /**
     * 创建图片文件
     */
    public static File createPictureFile(Context context, String dir, String fileName, int titleId) {
        // A titleId of 0 or below leaves the title empty, and showToast ignores empty text, so a
        // failure then shows no toast. The file goes under the app's external Pictures directory.
        String title = "";
        if (titleId > 0) {
            title = context.getResources().getString(titleId);
        }
        return createMediaFile(context, Environment.DIRECTORY_PICTURES, dir, fileName, title);
    }

    /**
     * 创建文件，失败时提示title并返回null
     *
     * @param context
     * @param type
     * @param dir
     * @param fileName
     * @param title
     * @return
     */
    public static File createMediaFile(Context context, String type, String dir, String fileName, String title) {
        // Works only when external storage is emulated; otherwise, or when creating the file
        // throws IOException, it shows title as a long toast and returns null. The name always
        // gets ".jpg" whatever type is, and an existing file is returned as it is rather than
        // recreated.
        File parentDir;
        if (Environment.isExternalStorageEmulated()) {
            // 获取应用外部存储目录
            parentDir = context.getExternalFilesDir(type);
            // getExternalFilesDir can return null when storage is unavailable, hence the null
            // check before mkdirs.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // 拼接目录
            if (!TextUtils.isEmpty(dir)) {
                parentDir = new File(parentDir, dir);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
            }
            // 创建文件对象
            File imageFile = new File(parentDir, fileName + ".jpg");
            // 判断文件是否存在 没有的话创建文件
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                return imageFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtils.getInstance().showLong(title);
        return null;
    }

    /***
     * 读取assets 里文本
     *
     * @param fileName
     * @return
     */
    public static ArrayList<String> readAssetLines(Context context, String fileName) {
        // Every line is trimmed, so blank or whitespace-only lines become empty strings that are
        // kept. Any failure, such as a missing asset, is dropped and the lines read until then are
        // returned, possibly none.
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
        // Uses the same trimming and failure rules as readAssetLines, reading the file with the
        // platform default charset.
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
     * outPathType selects the base: 1 is the external storage root, 2 and 3 are the package's
     * folders under Android/obb and Android/data there, and any other value is the parent of
     * getFilesDir. A non-empty outDir is then appended. Each entry name is resolved under that
     * base, directory entries are created, and file entries are copied through a 1 MB buffer,
     * overwriting existing files.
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
            ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(assetName));
            try {
            ZipEntry zipEntry = null;
            // Any exception ends extraction and is dropped by the outer catch, so entries written
            // before it stay on disk and the rest are missing.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File targetFile = new File(parent, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                } else {
                    // Parents are created here as well, because an archive may list a file before
                    // its directory entry, or with no directory entry at all.
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    byte[] buffer = new byte[1024 * 1024];
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile), 1024 * 1024);
                    try {
                    int length = 0;
                    // A read on ZipInputStream returns -1 at the end of the current entry, not of
                    // the whole archive, so this loop copies exactly one entry.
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
        // Every line, the last one included, gets "\n" appended, so the text always ends with a
        // newline even if the file's last line has no terminator. A missing file or read error is
        // dropped and the text read so far is returned.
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
        // Uses the same line handling and failure rule as readFileText, but reads an asset through
        // the AssetManager of the context's Resources.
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
