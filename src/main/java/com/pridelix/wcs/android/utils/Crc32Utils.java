/*
 * Computes CRC-32 checksums with java.util.zip.CRC32 over a byte array, a slice of one, or a whole
 * file read in 64 KiB chunks. Each call uses a fresh checksum object, so calls share no state.
 */
package com.pridelix.wcs.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class Crc32Utils {
    public static final int SHIFT_AMOUNT = 4;
    public static final int NIBBLE_MASK = 0xf;

    /**
     * offset and length must lie within array, and an empty range returns 0.
     */
    public static long crc32Range(byte[] array, int offset, int length) {
        CRC32 crc32 = new CRC32();
        crc32.update(array, offset, length);
        return crc32.getValue();
    }

    public static long crc32File(File f) throws IOException {
        FileInputStream in = new FileInputStream(f);
        int readThisTime = 0;
        byte[] buffer = new byte[65536];

        CRC32 crc32 = new CRC32();
        try {
            // Loops until read returns -1 or 0 and feeds only the bytes actually read; the stream
            // is closed even if a read throws.
            do {
                readThisTime = in.read(buffer, 0, 65536);
                if (readThisTime > 0) {
                    crc32.update(buffer, 0, readThisTime);
                } else {
                    break;
                }
            } while (true);
        } finally {
            in.close();
        }
        
        return crc32.getValue();
    }

    public static long crc32Bytes(byte[] array) {
        CRC32 crc32 = new CRC32();
        crc32.update(array, 0, array.length);
        return crc32.getValue();
    }
}
