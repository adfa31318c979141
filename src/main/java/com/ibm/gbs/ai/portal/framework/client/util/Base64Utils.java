package com.ibm.gbs.ai.portal.framework.client.util;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Base64 encoding of the values kept in the local config property files. Callers pass
 * value.getBytes() (platform charset), so decoded text is built with the platform charset too.
 */
public class Base64Utils {

	/**
	 * Base64 output is pure ASCII, so this charset encodes and decodes it without loss.
	 */
	private static final Charset ASCII = Charset.forName("US-ASCII");

	public static byte[] encode(byte[] data) {
		return data == null ? null : Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data) {
		// The MIME decoder skips line breaks and chars outside the Base64 alphabet, so wrapped
		// values still decode.
		return data == null ? null : Base64.getMimeDecoder().decode(data);
	}

	public static String encodeToString(byte[] data) {
		return data == null ? null : new String(encode(data), ASCII);
	}

	public static String decodeToString(byte[] data) {
		// Uses the platform charset, matching the callers' value.getBytes().
		return data == null ? null : new String(decode(data));
	}

	public static String encodeToString(String value) {
		return value == null ? null : encodeToString(value.getBytes());
	}

	public static String decodeToString(String value) {
		return value == null ? null : decodeToString(value.getBytes(ASCII));
	}
}
