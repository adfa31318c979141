/*
 * Encodes and decodes text fields in the configured charset, which defaults to GB18030. Writing
 * normally stores the value's encoded bytes. The one named field of 43 to 63 characters instead
 * goes through getComp3Value, which lays text and a packed-decimal digit group into a 64-byte
 * space-filled buffer. Reading copies getMd().length bytes from reply and passes them through
 * ByteBufferUtil.byteReplace with 0x00 and 0x20. It then decodes them and returns the advanced
 * position.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.StringUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 字符取数据模式
 */
public class CharDataType implements IDataType {
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");
	private static final int LENGTH = 64;

	public CharDataType() throws EsbException {
		if (encoding == null) encoding = "GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
	}

	/**
	 * Text values are neither checked nor padded, so the written length is simply the encoded
	 * length.
	 */
	public void checkDataFormat(BaseVO basevo) {

	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if (basevo == null) return;
		if (basevo.getValue() == null) return;

		// This one field, when from 43 to LENGTH - 1 characters long, is sent as a mixed
		// text/packed-decimal block; a shorter one goes as plain text like any other.
		if ("INM-PAGE-STA-KEY".equals(basevo.getField().req_field_name)
				&& basevo.getValue().length() >= 43 && basevo.getValue().length() < LENGTH) {
			basevo.setVal(this.getComp3Value(basevo.getValue()));
			return;
		}

		byte[] val = null;
		try {
			val = basevo.getValue().getBytes(encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || basevo.getMd() == null || reply == null) return currentPos;
		String value = "";
		byte[] DataVal = null;
		try {
			DataVal = new byte[basevo.getMd().length];
			int s = basevo.getMd().length;
			for (int i = 0; i < s; i++) {
				// Throws ArrayIndexOutOfBoundsException if reply holds fewer than getMd().length
				// bytes from currentPos on.
				DataVal[i] = reply[currentPos++];
			}
			DataVal = ByteBufferUtil.byteReplace(DataVal, (byte) 0x00,
					(byte) 0x20);
			value = new String(DataVal, encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}

		basevo.setVal(DataVal);
		basevo.setValue(value);
		return currentPos;
	}

	// 28 chars, then 7 digits packed as COMP-3, then 8 chars, in a space-filled buffer
	private byte[] getComp3Value(String value) {
		byte[] val = getNewBytes();
		// getBytes() here uses the platform default charset, not the configured encoding.
		// Characters from index 43 on are dropped. When each character encodes to one byte, the
		// last 24 of the 64 bytes stay spaces.
		byte[] tempbytes = value.substring(0, 28).getBytes();
		System.arraycopy(tempbytes, 0, val, 0, tempbytes.length);
		// Characters 28–34 must all be digits. Seven digits plus the sign nibble pack into 4
		// bytes.
		byte[] comp3bytes = getComp3Bytes(value.substring(28, 35));
		System.arraycopy(comp3bytes, 0, val, tempbytes.length,
				comp3bytes.length);
		byte[] tempbytes1 = value.substring(35, 43).getBytes();
		System.arraycopy(tempbytes1, 0, val, tempbytes.length
				+ comp3bytes.length, tempbytes1.length);

		return val;

	}

	private byte[] getComp3Bytes(String value) {
		if (value == null) return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			// Each digit becomes a 4-bit binary string; a non-digit character throws
			// NumberFormatException here.
			int tempvalue = Integer.parseInt(String.valueOf(value.charAt(i)));
			sb.append(StringUtil.fillZeroLeft(Integer.toBinaryString(tempvalue),
					4));
		}
		// positive sign nibble
		sb.append(Integer.toBinaryString(12));
		String temp = sb.toString();
		// The digit count must be odd so that digits plus sign fill whole bytes; an even count
		// leaves a partial group and substring throws. For example, "1234567" gives nibbles 1 2 3
		// 4 5 6 7 C, which become bytes 0x12 0x34 0x56 0x7C.
		byte[] val = new byte[(value.length() + 1) / 2];
		int i = 0;
		int j = 0;
		while (i < temp.length()) {
			String str = temp.substring(i, i + 8);
			// Parsing as a short lets 8-bit values above 127 through before narrowing. For
			// example, "10010010" is 146 and is stored as -110.
			val[j] = Short.valueOf(str, 2).byteValue();
			i += 8;
			j++;
		}

		return val;
	}

	private byte[] getNewBytes() {
		// Filled with spaces so that any bytes getComp3Value does not overwrite read as blanks.
		byte[] val = new byte[LENGTH];
		for (int i = 0; i < val.length; i++) {
			val[i] = 0x20;
		}

		return val;

	}

}
