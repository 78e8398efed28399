package com.syrizo.kkshop.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 解密（DES/ECB/PKCS5Padding，密钥取 key 的前 8 个字节，密文为 Base64）
 */
public class DesUtil {

	/**
	 * @param data Base64 编码的密文
	 * @param key  密钥，至少 8 个字节
	 * @return 明文（UTF-8）
	 */
	public static String decrypt(String data, String key) throws Exception {
		DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
