/*
 * Encrypts and decrypts UTF-8 text with RSA under PKCS#1 v1.5 padding, and builds RSA key objects
 * from Base64-encoded PKCS#8 private or X.509 public key bytes. encrypt and decrypt each
 * initialise a fresh Cipher and pass the bytes to processBlocks, which splits input larger than
 * one RSA block into chunks and joins each chunk's output. Ciphertext travels as Base64 text, so a
 * string from encrypt under a public key is read back by decrypt with the matching private key.
 * Failures in either direction are rethrown as RuntimeException naming the input string.
 */
package cn.torvolix.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * RSA工具类
 * <p>
 */
public class RsaUtil {

	/**
	 * RSA算法
	 */
	public static final String rsaAlgorithm = "RSA";

	/**
	 * 字符串编码
	 */
	public static final String charsetUtf8 = "UTF-8";

	/**
	 * 私钥（Base64）
	 */
	public static final String privateKeyBase64 = "YOUR_RSA_PRIVATE_KEY_BASE64";

	/**
	 * RSA私钥解密
	 *
	 * @param encryptedString Base64字符串，密文
	 * @param privateKey 私钥
	 * @return 原字符串
	 * @throws RuntimeException 过程中有异常时，抛出
	 */
	public static String decrypt(String encryptedString, RSAPrivateKey privateKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");// 使用默认RSA
			cipher.init(Cipher.DECRYPT_MODE, privateKey);// cipher初始化为解密模式
			// The Base64 text is decoded to raw ciphertext first, and the modulus bit length sets
			// the block size, so the private key must match the public key used in encrypt.
			byte[] outputByte = processBlocks(cipher, Cipher.DECRYPT_MODE, Base64.decode(encryptedString, Base64.DEFAULT),
					privateKey.getModulus().bitLength());
			return new String(outputByte, charsetUtf8);
		} catch (Exception e) {
			throw new RuntimeException("解密字符串[" + encryptedString + "]时遇到异常", e);
		}
	}

	/**
	 * RSA公钥加密
	 *
	 * @param originalString 需要加密的原字符串
	 * @param publicKey 接收者的公钥
	 * @return 加密后对应密文
	 * @throws RuntimeException 过程中有异常时，抛出
	 */
	public static String encrypt(String originalString, RSAPublicKey publicKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");// 使用默认RSA
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);// cipher初始化为加密模式
			byte[] originalBytes = originalString.getBytes(charsetUtf8);
			// The UTF-8 bytes, not the characters, are what get split into blocks, so multi-byte
			// characters can straddle two chunks without harm.
			byte[] encryptedByte = processBlocks(cipher, Cipher.ENCRYPT_MODE, originalBytes,
					publicKey.getModulus().bitLength());
			return Base64.encodeToString(encryptedByte, Base64.DEFAULT);
		} catch (Exception e) {
			throw new RuntimeException("加密字符串[" + originalString + "]时遇到异常", e);
		}
	}

	/**
	 * 获得RSA私钥对象
	 *
	 * @return 私钥对象
	 */
	public static RSAPrivateKey loadPrivateKey(String privateKeyBase64) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		KeyFactory keyFactory = KeyFactory.getInstance(rsaAlgorithm);
		// 私钥
		PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.DEFAULT));
		// The RSA KeyFactory produces RSA key types, so the cast holds; bytes that are not a valid
		// PKCS#8 key raise InvalidKeySpecException instead.
		RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(priPKCS8);
		return privateKey;
	}

	private static byte[] processBlocks(Cipher cipher, int opmode, byte[] data, int keySize)
					throws BadPaddingException, IllegalBlockSizeException {
		int offSet = 0;
		byte[] blocks;
		int maxBlockSize;
		if (opmode == Cipher.DECRYPT_MODE) {
			// Each ciphertext block is exactly the modulus size in bytes, for example 256 for a
			// 2048-bit key.
			maxBlockSize = keySize / 8;
		} else {
			// PKCS#1 v1.5 padding uses at least 11 bytes of every block, so a 2048-bit key carries
			// at most 245 plaintext bytes per block; 600 bytes become chunks of 245, 245 and 110,
			// giving 768 ciphertext bytes.
			maxBlockSize = keySize / 8 - 11;
		}
		ByteArrayOutputStream blocksOutputStream = new ByteArrayOutputStream();
		int i = 0;
		// 分段加解密
		try {
			while (data.length > offSet) {
				if (data.length - offSet > maxBlockSize) {
					// Each doFinal call is a complete RSA operation and leaves the cipher ready
					// for the next chunk under the same key.
					blocks = cipher.doFinal(data, offSet, maxBlockSize);
				} else {
					blocks = cipher.doFinal(data, offSet, data.length - offSet);
				}
				blocksOutputStream.write(blocks, 0, blocks.length);
				i++;
				// The offset moves by whole blocks, so only the final chunk can be shorter; empty
				// input skips the loop and yields an empty array.
				offSet = i*maxBlockSize;
			}
		} catch (Exception e) {
			throw new RuntimeException("加解密阀值为[" + maxBlockSize + "]的数据时发生异常", e);
		}
		blocks = blocksOutputStream.toByteArray();
		try {
			blocksOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return blocks;
	}

	/**
	 * 获得RSA公钥对象
	 * @return 公钥对象
	 */
	public static RSAPublicKey loadPublicKey(String publicKeyBase64) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		KeyFactory keyFactory = KeyFactory.getInstance(rsaAlgorithm);
		// 公钥
		X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT));
		// Bytes that are not a valid X.509 public key raise InvalidKeySpecException rather than
		// failing the cast.
		RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(pubX509);
		return publicKey;
	}

	public static void main(String[] args) throws Exception {
	}
}
