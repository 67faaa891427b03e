/*
 * Static queries of free and total bytes on the data partition, the download cache and primary
 * external storage, done through StatFs, plus a human-readable size formatter and a free-space
 * check. Each figure is block size times block count, recomputed on every call with no caching.
 * External queries return -1 when the storage is not mounted, and getAvailableStorage then falls
 * back to data-partition free space.
 */
package com.garnorio.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtil {
    public static long getDataTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // getBlockSize and getBlockCount return int values that are widened to long before
        // multiplying, so large volumes do not overflow int.
        return blockSize * totalBlocks;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasEnoughExternalSpace(long fileSize) {
        long externalAvailableSize = getExternalAvailableSize();
        // The file must be strictly smaller than the free space, so a file exactly that size
        // fails. Both -1 for unmounted storage and 0 for a full volume fail the first test.
        return externalAvailableSize > 0 && fileSize < externalAvailableSize;
    }


    public static String formatFileSize(long unformattedSize) {
        // Zero and negative sizes return "0" with no unit, which keeps log10 away from
        // non-positive values.
        if (unformattedSize <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit is the floor of log base 1024. For example, 1536 gives 1.06, so group 1 and
        // "1.50KB", while 1023 gives group 0 and "1,023.00B". No space separates the number from
        // the unit.
        int digitGroups = (int) (Math.log10(unformattedSize) / Math.log10(1024));
        DecimalFormat format = new DecimalFormat("#,##0.00");
        return format.format(unformattedSize / Math.pow(1024, digitGroups)) + units[digitGroups];
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableStorage(Context context) {
        // Uses external free space when storage is mounted, and free space on the data partition
        // otherwise.
        if (isExternalStorageMounted()) {
            String storageDirectory = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            StatFs stat = new StatFs(storageDirectory);
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getAvailableBlocks();
            return blockSize * totalBlocks;
        } else {
            return getSystemAvailableSize();
        }
    }

    public static long getExternalAvailableSize() {
        if (!isExternalStorageMounted()) {
            // -1 signals unmounted storage, which is distinct from 0 bytes free.
            return -1;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public static long getExternalTotalSize() {
        if (!isExternalStorageMounted()) {
            return -1;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    public static long getDownloadCacheAvailableSize() {
        // Free space in the download cache directory, with no mount check.
        File path = Environment.getDownloadCacheDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public static long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public static long getSystemAvailableSize() {
        // The same data-directory query as getDataAvailableSize.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }
}
