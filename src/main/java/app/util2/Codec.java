/*
 * Converts bytes to and from a URL-safe Base64 alphabet, where '/' is written as '_' and '+' as
 * '-', and computes a lowercase hex MD5. Encoding runs the Android encoder through
 * encodeBase64Url, and encodeBase64Padded adds '=' padding on top. Decoding maps the URL-safe
 * characters back before calling the Android decoder.
 */
package app.util2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Codec {

	public static String toBase64String(byte[] encoded){
		return new String(encodeBase64Padded(encoded));
	}

	public static byte[] decodeBase64Url(final String base64Url) {
		byte[] raw = base64Url.getBytes();
		for (int i = 0; i < raw.length; i++) {
			if (raw[i] == '_') {
				raw[i] = '/';
			} else if (raw[i] == '-') {
				raw[i] = '+';
			}
		} 
		return Base64.decode(raw, Base64.NO_WRAP);
	}

	public static String decodeBase64ToString(String encoded) {
		return new String(decodeBase64Url(encoded));
	}

	public static String base64EncodeUtf8(final String encoded){
		String decoded = "";
		try {
			decoded = new String(encodeBase64Padded(encoded.getBytes("UTF-8")), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is unavailable, the empty string is returned.
			e.printStackTrace();
		}
		return decoded;
	}
	public static String md5Hex(String str) {
		MessageDigest d = null;
		try {
			d = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// Each char is cut to its low 8 bits, so characters above 0xFF are not hashed as their
		// UTF-8 bytes; for example 'A' (0x41) becomes byte 0x41.
		char[] chars = str.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		bytes = d.digest(bytes);

		StringBuffer md5 = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking gives 0..255, and values below 0x10 get a leading '0' so every byte yields
			// two hex digits, for example 0x0A becomes "0a".
			int b = bytes[i] & 0xFF;
			if (b < 0x10) {
				md5.append('0');
			}
			md5.append(Integer.toHexString(b));
		}
		return md5.toString().toLowerCase();
	}

	public static byte[] encodeBase64Padded(byte[] encoded){
		// Input whose length is a multiple of three encodes to a length that is a multiple of
		// four, so no padding is needed.
		if (encoded.length % 3 == 0) {
			return encodeBase64Url(encoded);
		}
		byte[] b2 = encodeBase64Url(encoded);
		if (b2.length % 4 == 0) {
			return b2;
		}
		// For example, an encoded length of 6 needs 2 padding characters and a length of 7 needs
		// 1.
		int paddings = 4 - b2.length % 4;
		byte[] padded = new byte[b2.length + paddings];
		System.arraycopy(b2, 0, padded, 0, b2.length);
		padded[b2.length] = '=';
		if (paddings > 1) {
			padded[b2.length + 1] = '=';
		}
		return padded;
	}

	private static byte[] encodeBase64Url(final byte[] encoded) {
		byte[] encdz = Base64.encode(encoded, Base64.NO_WRAP);
		for (int i = 0; i < encdz.length; i++) {
			if (encdz[i] == '/') {
				encdz[i] = '_';
			} else if (encdz[i] == '+') {
				encdz[i] = '-';
			}
		}
		return encdz;
	}
}
