/*
 * MD5 helpers that hash strings, byte arrays, whole files or a byte range of a file. All of them
 * produce a 32-character lowercase hex string through toHex. The digest comes from newMd5Digest,
 * which returns null if MD5 is unavailable, and every caller then returns "". File hashing reads
 * through RandomAccessFile in chunks of at most 1 MiB.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
   public static final int BUFFER_SIZE = 1048576;

   public static String toHex(byte[] digest) {
      BigInteger bi = new BigInteger(1, digest);
      // A positive BigInteger drops leading zero bytes, so a digest starting with 0x00 0x0F prints
      // as "f..."; the loop restores the zeros to a fixed 32 characters.
      StringBuilder sb = new StringBuilder(bi.toString(16));
      while (sb.length() < 32) {
         sb.insert(0, '0');
      }
      return sb.toString();
   }

   /**
    * Returns "" when the path is not a regular file, when MD5 is missing, or when reading throws.
    */
   public static String partialFileMd5(File file, long start, long len) {
      String md5value = "";
      if (!file.isFile())
         return md5value;
      MessageDigest digest = newMd5Digest();
      if (digest == null)
         return md5value;
      RandomAccessFile raf = null;

      byte[] bs = new byte[BUFFER_SIZE];
      int bs_len = len > BUFFER_SIZE ? BUFFER_SIZE : (int) len;
      try {
         raf = new RandomAccessFile(file, "r");
         raf.seek(start);
         int readBytes = 0;
         // Stops at len bytes or at end of file, whichever comes first. For example, len 2,500,000
         // reads 1,048,576, then 1,048,576, then 402,848 bytes. A file shorter than start plus len
         // is hashed only up to its end.
         while (len > 0 && (readBytes = raf.read(bs, 0, bs_len)) != -1) {
            digest.update(bs, 0, readBytes);
            len -= readBytes;
            bs_len = len > BUFFER_SIZE ? BUFFER_SIZE : (int) len;
         }
         md5value = toHex(digest.digest());
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The file is closed whether hashing succeeded or threw.
         if (raf != null) {
            try {
               raf.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      return md5value;
   }

   public static String stringMd5(String str) {
      MessageDigest digest = newMd5Digest();
      if (digest == null)
         return "";
      // getBytes() uses the platform default charset, so non-ASCII text hashes according to that
      // charset.
      byte[] bytes = str.getBytes();
      digest.update(bytes);
      return toHex(digest.digest());
   }


   public static MessageDigest getDigest(String instance) {
      MessageDigest mDigest = null;
      try {
         // Returns null for an unknown algorithm name instead of throwing.
         mDigest = MessageDigest.getInstance(instance);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return mDigest;
   }

   public static String bytesMd5(byte[] data) {
      MessageDigest digest = newMd5Digest();
      if (digest == null)
         return "";
      digest.update(data);
      return toHex(digest.digest());
   }

   public static MessageDigest newMd5Digest() {
      return getDigest("MD5");
   }

   public static String filePathMd5(String path) {
      return fileMd5(new File(path));
   }

   public static String fileMd5(File file) {
      // Hashes the whole file by passing its full length; a missing file yields "" through the
      // isFile check.
      return partialFileMd5(file, 0, file.length());
   }
}
