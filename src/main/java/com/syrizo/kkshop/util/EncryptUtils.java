/*
 * Computes the MD5 of text in the given charset as 32 lowercase hex digits; encode only forwards
 * to encrypt.
 */
package com.syrizo.kkshop.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class EncryptUtils {

	/**
	 * @param text    原文
	 * @param charset 原文的编码，如 "utf-8"
	 * @return 32 位小写十六进制 MD5
	 */
	public static String encrypt(String text, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName(charset)));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking turns byte -1 into 255, printed ff; %02x pads 10 to 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 同 encrypt
	 */
	public static String encode(String text, String charset) {
		return encrypt(text, charset);
	}
}
