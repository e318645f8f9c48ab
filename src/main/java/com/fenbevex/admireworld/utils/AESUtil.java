/*
 * Encrypts and decrypts UTF-8 text with AES, producing or taking single-line Base64. The two
 * methods undo each other when given the same key string.
 */
package com.fenbevex.admireworld.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：AES/ECB/PKCS5Padding，密钥为字符串的UTF-8字节，密文为Base64
 */
public class AESUtil {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	/** 加密，返回Base64密文 */
	public static String encryptECB(String key, String content) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// The key string's UTF-8 bytes must be 16, 24 or 32 long, or init throws an exception.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/** 解密Base64密文 */
	public static String decryptECB(String key, String content) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		// NO_WRAP is used on both sides, so text produced by encryptECB decodes here unchanged.
		byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(decrypted, "UTF-8");
	}
}
