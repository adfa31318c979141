package com.util;

/**
 * Byte and number-text helpers of the adapter.
 */
public class CommonUtil {

	/** Binary length field written most significant byte first (network order). */
	public static final int BIN_MODE_BIG_ENDIAN = 0;
	/** Binary length field written least significant byte first. */
	public static final int BIN_MODE_LITTLE_ENDIAN = 1;

	/**
	 * Reads an unsigned binary number (a length field of up to 4 bytes) in the given byte order,
	 * e.g. {0x01, 0x02} gives 258 in big-endian mode.
	 */
	public static int byteToInt(byte[] b, int binMode) {
		// Null reads as 0.
		if (b == null) {
			return 0;
		}
		int value = 0;
		if (binMode == BIN_MODE_LITTLE_ENDIAN) {
			for (int i = b.length - 1; i >= 0; i--) {
				// & 0xff stops sign extension; without it byte 0xFF would turn into -1. {0x02,
				// 0x01} gives 258 here.
				value = (value << 8) | (b[i] & 0xff);
			}
		} else {
			// Only the last four bytes survive the shifts, and a 4-byte value with its top bit set
			// comes out negative.
			for (int i = 0; i < b.length; i++) {
				value = (value << 8) | (b[i] & 0xff);
			}
		}
		return value;
	}

	/**
	 * Writes the value as a binary number of len bytes in the given byte order.
	 */
	public static byte[] intToByte(int value, int len, int binMode) {
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			// >>> and the mask take the value's low bytes: intToByte(258, 2, BIG_ENDIAN) gives
			// {0x01, 0x02}; higher bytes are cut off.
			byte v = (byte) ((value >>> (8 * i)) & 0xff);
			if (binMode == BIN_MODE_LITTLE_ENDIAN) {
				b[i] = v;
			} else {
				b[len - 1 - i] = v;
			}
		}
		return b;
	}

	/**
	 * Joins the arrays in order into one; null parts are skipped.
	 */
	public static byte[] mergence(byte[][] parts) {
		int total = 0;
		// Null entries count as zero length; the outer array itself must not be null.
		for (byte[] p : parts) {
			if (p != null) {
				total += p.length;
			}
		}
		byte[] result = new byte[total];
		int pos = 0;
		for (byte[] p : parts) {
			if (p != null) {
				System.arraycopy(p, 0, result, pos, p.length);
				pos += p.length;
			}
		}
		return result;
	}

	/**
	 * Removes the leading zeros of a number text, keeping one digit: "00120" gives "120", "000"
	 * gives "0". A leading sign is kept ("-007" gives "-7"). Null stays null.
	 */
	public static String removeLeftZero(String value) {
		if (value == null) {
			return null;
		}
		String s = value.trim();
		String sign = "";
		// A "+" is kept as well: "+007" gives "+7".
		if (s.startsWith("-") || s.startsWith("+")) {
			sign = s.substring(0, 1);
			s = s.substring(1);
		}
		int i = 0;
		// Stops before a '.' and at the last character, so "00.5" gives "0.5" and "" or "-" come
		// back unchanged apart from trimming.
		while (i < s.length() - 1 && s.charAt(i) == '0' && s.charAt(i + 1) != '.') {
			i++;
		}
		return sign + s.substring(i);
	}
}
