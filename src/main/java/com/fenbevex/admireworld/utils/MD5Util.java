/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.fenbevex.admireworld.utils;

import java.security.MessageDigest;

/**
 * MD5工具
 */
public class MD5Util {

	/** 32位小写MD5(UTF-8) */
	public static String md532(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking turns the signed byte into 0-255, so %02x always gives two digits; e.g.
				// -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
