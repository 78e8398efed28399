package com.syrizo.kkshop.util;

/**
 * The Base64 text form of RsaCrypto's blocks and keys: one line, no wrapping; decoding skips white space.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
