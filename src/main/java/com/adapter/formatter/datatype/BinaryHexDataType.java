/*
 * Converts fixed-length binary fields between hex text and raw bytes. On write, checkDataFormat
 * first pads or trims the value to two hex digits per byte of getMd().length. Each digit pair then
 * becomes one byte, stored with setVal. On read, that many bytes are copied from reply at
 * currentPos and rendered as uppercase two-digit hex. Both forms are stored on the BaseVO, and the
 * advanced position is returned.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 16进制取数据模式
 */
public class BinaryHexDataType implements IDataType {

	/**
	 * Read once per instance from configuration; the constructor substitutes GB18030 when it is
	 * unset. Only getValueLength uses it.
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public BinaryHexDataType() throws EsbException {
		if (encoding == null) encoding = "GB18030";
	}

	/**
	 * Counts the encoded bytes of the hex text itself and caps the count at getMd().length. With
	 * length 2, "ABCDEF" gives 6 bytes, capped to 2.
	 */
	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			int templength = basevo.getValue().getBytes(encoding).length;
			if (templength <= basevo.getMd().length) {
				return templength;
			} else {
				return basevo.getMd().length;
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}

	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {
		if (basevo == null || basevo.getMd() == null || basevo.getField() == null) return;
		if (basevo.getMd().length == 0) return;
		// Pads with '0' on the left, or keeps only the rightmost digits. With length 2, "ABC"
		// becomes "0ABC" and "123456" becomes "3456".
		if (basevo.getValue().length() < basevo.getMd().length * 2) {
			int distance = basevo.getMd().length * 2 - basevo.getValue().length();
			String temp = basevo.getValue();
			for (int i = 0; i < distance; i++)
				temp = "0" + temp;
			basevo.setValue(temp);
		} else if (basevo.getValue().length() > basevo.getMd().length * 2) {
			basevo.setValue(basevo.getValue().substring(
					basevo.getValue().length() - basevo.getMd().length * 2,
					basevo.getValue().length()));
		}

	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if (basevo == null || basevo.getMd() == null || basevo.getValue() == null) return;
		checkDataFormat(basevo);
		byte[] val = null;
		val = new byte[basevo.getMd().length];
		for (int i = 0; i < basevo.getMd().length; i++) {
			String temp = basevo.getValue().substring(i * 2, i * 2 + 2);
			// Each pair is parsed in base 16 and then narrowed, so "FF" becomes -1. A non-hex
			// character throws NumberFormatException.
			val[i] = Short.valueOf(temp, 16).byteValue();
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || basevo.getMd() == null || reply == null) return currentPos;
		String value = "";
		byte[] DataVal = null;
		DataVal = new byte[basevo.getMd().length];
		for (int i = 0; i < basevo.getMd().length; i++) {
			DataVal[i] = reply[currentPos++];
		}
		for (int i = 0; i < DataVal.length; i++) {
			int tempvalue = 0;
			// Adding 256 maps a signed byte to 0–255, so -1 becomes 255, written "ff". A value of
			// 10 gives "a", which the next step pads to "0a".
			if (DataVal[i] < 0) {
				tempvalue += DataVal[i] + 256;
			} else {
				tempvalue += DataVal[i];
			}
			String temp = Integer.toHexString(tempvalue);
			if (temp.length() < 2) temp = "0" + temp;
			value = value + temp;
		}
		basevo.setVal(DataVal);
		basevo.setValue(value.toUpperCase());
		checkDataFormat(basevo);
		return currentPos;
	}
}
