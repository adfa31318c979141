/*
 * MD5 hash of a string's UTF-8 bytes, written as 32 lower-case hex characters with each byte's
 * high nibble first; null gives null.
 */
package com.ibm.gbs.ai.portal.framework.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text (UTF-8) as 32 lower-case hex digits.
 */
public class Md5Encoder {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public String encode(String text) {
		if (text == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Bytes are signed and >> extends the sign, so the mask is needed: byte 0xff is
				// -1, -1 >> 4 stays -1, and masking gives 15, which picks 'f'.
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
