/*
 * MD5 helpers for strings, byte arrays and whole or partial files, all producing lower-case hex
 * through toHex, plus a debug logger for the app's signing-certificate digests. Digest lookups go
 * through getDigest, which returns null instead of throwing. Each MD5 hashing method turns that
 * null into an empty string. File hashing streams the requested range in chunks of at most 1 MiB
 * through a single buffer.
 */
package com.garnorio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    /**
     * Chunk size for file reads, 1 MiB. Each call allocates one buffer of this size.
     */
    public static final int BUFFER_SIZE = 1048576;

    // MD5 of blockSize bytes of the file starting at offset; empty string on failure.
    public static String computeFileMd5Range(File file, long offset, long blockSize) {
        if (!file.isFile()) {
            return "";
        }
        RandomAccessFile fin = null;
        try {
            MessageDigest md5 = getMd5Digest();
            if (md5 == null) {
                return "";
            }
            long total = blockSize;
            byte[] buf = new byte[BUFFER_SIZE];
            int bufLength = BUFFER_SIZE;
            // The first read asks for the whole block when it fits in one buffer, and for a full
            // buffer otherwise.
            if (total <= BUFFER_SIZE) {
                bufLength = (int) total;
            }
            int readLength = -1;
            fin = new RandomAccessFile(file, "r");
            fin.seek(offset);
            // The loop ends once the range is consumed or the file ends, so a range running past
            // end of file hashes only the bytes that exist. A zero blockSize hashes nothing and
            // returns the MD5 of empty input. For example, 2.5 MiB is read as 1 MiB, then 1 MiB,
            // then 0.5 MiB. Short reads are handled because the next length is recomputed from
            // what remains.
            while (total > 0 && (readLength = fin.read(buf, 0, bufLength)) != -1) {
                md5.update(buf, 0, readLength);
                total = total - readLength;
                if (total <= BUFFER_SIZE) {
                    bufLength = (int) total;
                } else {
                    bufLength = BUFFER_SIZE;
                }
            }
            byte[] b = md5.digest();
            return toHex(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    // Lower-case hex, left-padded with zeros to 32 characters.
    public static String toHex(byte[] bytes) {
        // Signum 1 treats the bytes as a non-negative magnitude, and leading zero bytes disappear
        // in toString. For example, a digest starting with 0x0F renders as "f…" at 31 characters
        // and gains one leading "0".
        BigInteger bi = new BigInteger(1, bytes);
        StringBuilder sb = new StringBuilder(bi.toString(16));
        while (sb.length() < 32)
            sb.insert(0, '0');
        return sb.toString();
    }

    public static String md5(String content) {
        MessageDigest md5 = getMd5Digest();
        if (md5 == null) {
            return "";
        }
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
        // that encoding.
        md5.update(content.getBytes());
        return toHex(md5.digest());
    }

    public static String getFileMd5ByPath(String path) {
        return getFileMd5(new File(path));
    }

    public static String getFileMd5(File f) {
        // Hashes from offset 0 for the file's current length. A missing path has length 0, fails
        // the isFile check and returns an empty string.
        return computeFileMd5Range(f, 0L, f.length());
    }

    public static void printSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Logs one line per signature: the Base64 of its SHA digest, at error level under a
            // fixed tag.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hhhhh", "hashKey = " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static String md5Bytes(byte[] buffer) {
        MessageDigest md5 = getMd5Digest();
        if (md5 == null) {
            return "";
        }
        md5.update(buffer);
        return toHex(md5.digest());
    }

    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            e.printStackTrace();
            // A null return means the algorithm is unavailable, and callers map it to an empty
            // string.
            return null;
        }
    }

}
