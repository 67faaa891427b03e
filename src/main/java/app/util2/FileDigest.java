/*
 * Computes a 21-byte tagged SHA-1 token over a file, a stream or a byte array and returns it as
 * padded URL-safe Base64 through Codec. Content that fits in one 4 MiB chunk gets tag 0x16
 * followed by that chunk's SHA-1. Longer content gets tag 0x96 followed by the SHA-1 of the
 * concatenated per-chunk SHA-1 digests. digestChunk consumes one chunk per call from a shared
 * buffered stream, so chunks are hashed strictly in order, and chunkCount decides how many calls
 * are made. Failures are printed and the method returns null.
 */
package app.util2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest {

    /**
     * 1 << 22 makes each chunk 4,194,304 bytes.
     */
    private static final int CHUNK_SHIFT = 22;
    private static final int CHUNK_SIZE = 1 << CHUNK_SHIFT;

    private static final byte SINGLE_TAG = 0x16;
    private static final byte MULTI_TAG = (byte) 0x96;

    public static String digestFileIn(String parent, String fileName){
        return digestFile(new File(parent, fileName));
    }

    private static MessageDigest sha1Digest(byte[] data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageDigest;
    }

    /**
     * Always uses the single-chunk layout with tag 0x16, whatever the size of data.
     */
    public static String sha1Token(byte[] data){
        try {
            // Holds 1 tag byte followed by the 20 bytes of a SHA-1 digest.
            byte[] bytes = new byte[21];
            MessageDigest messageDigest = sha1Digest(data);
            if (null != messageDigest){
                byte[] digested = messageDigest.digest();
                int i = 0;
                bytes[i++] = SINGLE_TAG;
                while (i < 21) {
                    bytes[i] = digested[i - 1];
                    i++;
                }
            }
            return Codec.toBase64String(bytes);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the file does not exist or reading fails; the stream is closed in the
     * finally block either way.
     */
    public static String digestFile(File file) {
        String digest = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            MessageDigest sha1Digest;
            if (file.exists()){
                byte[] bytes = new byte[21];
                // For example, a 10 MiB file gives 3 chunks, while an empty file gives 0 and takes
                // the single-chunk branch, hashing no bytes.
                long chunkCount = chunkCount(file.length());
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                if (chunkCount <= 1) {
                    sha1Digest = digestChunk(bufferedInputStream);
                    if (null != sha1Digest) {
                        byte[] digested = sha1Digest.digest();
                        int i = 0;
                        bytes[i++] = SINGLE_TAG;
                        while (i < 21) {
                            bytes[i] = digested[i - 1];
                            i++;
                        }
                    }
                } else {
                    // Each chunk contributes a 20-byte digest, so 3 chunks need 60 bytes.
                    int count = (int)chunkCount * 20;
                    byte[] allDigest = new byte[count];
                    int pos = 0;
                    bytes[0] = MULTI_TAG;
                    for (int i = 0; i < chunkCount; i++){
                        sha1Digest = digestChunk(bufferedInputStream);
                        if (null != sha1Digest) {
                            byte[] digested = sha1Digest.digest();
                            for (int j = 0; j < 20; j++) {
                                allDigest[pos++] = digested[j];
                            }
                        }
                    }
                    // The SHA-1 of the list of chunk digests fills bytes 1..20 after the 0x96 tag.
                    sha1Digest = MessageDigest.getInstance("SHA-1");
                    sha1Digest.update(allDigest, 0, count);
                    byte[] digested = sha1Digest.digest();
                    int i = 0;
                    while (i < 20) {
                        bytes[i + 1] = digested[i];
                        i++;
                    }
                }
                digest = Codec.toBase64String(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bufferedInputStream){
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digest;
    }

    public static String digestFilePath(String filePath){
        return digestFile(new File(filePath));
    }

    /**
     * Each read asks for at most CHUNK_SIZE - count bytes, so the call stops exactly at the chunk
     * boundary and leaves the next chunk's bytes in the stream. It also stops when read returns 0
     * or -1. Read errors are rethrown as IllegalStateException, which the callers catch.
     */
    private static MessageDigest digestChunk(BufferedInputStream bufferedInputStream) {
        MessageDigest messageDigest = null;
        try {
            // reads at most one 4 MiB chunk, 1 KiB at a time
            int count = 0;
            byte[] loopBuff = new byte[1024];
            messageDigest = MessageDigest.getInstance("SHA-1");
            while (true) {
                int len = bufferedInputStream.read(loopBuff, 0, Math.min(loopBuff.length, CHUNK_SIZE - count));
                if (len <= 0) {
                    break;
                }
                messageDigest.update(loopBuff, 0, len);
                count += len;
                if (count >= CHUNK_SIZE) {
                    break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return messageDigest;
    }

    /**
     * Rounds up to whole chunks. For example, 4,194,305 bytes gives (4,194,305 + 4,194,303) >> 22
     * = 2, while exactly 4,194,304 gives 8,388,607 >> 22 = 1.
     */
    private static long chunkCount(long length){
        return (length + CHUNK_SIZE - 1) >> CHUNK_SHIFT;
    }


    /**
     * Uses the same layout as digestFile, but takes the chunk count from the caller's length
     * rather than from the stream. The number of chunks hashed therefore follows length, and the
     * passed stream is closed through its buffered wrapper.
     */
    public static String streamDigest(InputStream inputStream, long length){
        String streamDigest = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            MessageDigest sha1Digest;
            byte[] bytes = new byte[21];
            long chunkCount = chunkCount(length);
            bufferedInputStream = new BufferedInputStream(inputStream);
            if (chunkCount <= 1) {
                sha1Digest = digestChunk(bufferedInputStream);
                if (null != sha1Digest) {
                    byte[] digested = sha1Digest.digest();
                    int i = 0;
                    bytes[i++] = SINGLE_TAG;
                    while (i < 21) {
                        bytes[i] = digested[i - 1];
                        i++;
                    }
                }
            } else {
                int count = (int)chunkCount * 20;
                byte[] allDigest = new byte[count];
                int pos = 0;
                bytes[0] = MULTI_TAG;
                for (int i = 0; i < chunkCount; i++){
                    sha1Digest = digestChunk(bufferedInputStream);
                    if (null != sha1Digest) {
                        byte[] digested = sha1Digest.digest();
                        for (int j = 0; j < 20; j++) {
                            allDigest[pos++] = digested[j];
                        }
                    }
                }
                sha1Digest = MessageDigest.getInstance("SHA-1");
                sha1Digest.update(allDigest, 0, count);
                byte[] digested = sha1Digest.digest();
                int i = 0;
                while (i < 20) {
                    bytes[i + 1] = digested[i];
                    i++;
                }
            }
            streamDigest = Codec.toBase64String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bufferedInputStream){
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return streamDigest;
    }
}
