/*
 * Encrypts and decrypts strings with AES in CBC mode. makeKey hashes the key string with SHA-256
 * and keeps the first bits/8 bytes; encrypt puts a fresh random IV before the ciphertext and
 * Base64-encodes both, and decrypt splits that IV off again. Both calls need the same key and
 * bits, and any failure yields "" instead of an exception.
 */
package com.syrizo.kkshop.util.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密，用于本地保存的密码。
 * 密钥取 key 的 SHA-256 摘要的前 bits/8 字节（bits 为 128、192 或 256）；
 * 密文为 Base64(随机 16 字节 IV + AES/CBC/PKCS5Padding 密文)。
 */
public class CryptoUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static SecretKeySpec makeKey(String key, int bits) throws Exception {
		// A null key is treated like an empty one.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(UTF8));
		// bits 128 keeps 16 of the 32 digest bytes; 256 keeps all 32.
		return new SecretKeySpec(Arrays.copyOf(digest, bits / 8), "AES");
	}

	/**
	 * 加密
	 *
	 * @return 密文；text 为空或加密失败时返回 ""
	 */
	public static String encrypt(String key, String text, int bits) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A new IV per call makes the same text encrypt differently each time; decrypt reads
			// it back from the first 16 bytes.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, makeKey(key, bits), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(text.getBytes(UTF8));
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 解密
	 *
	 * @return 明文；text 为空或不是该密钥、位数加密的密文时返回 ""
	 */
	public static String decrypt(String key, String text, int bits) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		try {
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			// 16 bytes or fewer leave no ciphertext after the IV, so this returns "" at once.
			if (data.length <= IV_LENGTH) {
				return "";
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, makeKey(key, bits), new IvParameterSpec(data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8);
		} catch (Exception e) {
			// Bad Base64, a padding check that fails under a wrong key, or a bits value AES
			// rejects all end here as "".
			return "";
		}
	}
}
