/*
 * Converts a field between a hex-digit string and a fixed count of raw bytes given by the metadata
 * length. Writing reverses the byte pairs and pads or trims the digits in checkDataFormat, then
 * parses each pair into a byte. Reading copies that many bytes from the reply, renders them as
 * two-digit hex and runs checkDataFormat on the result. The encoding comes from configuration,
 * defaulting to GB18030.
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
 * 2进制取数据模式
 */
public class BinaryLenDataType implements IDataType {

	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public BinaryLenDataType() throws EsbException {
		if (encoding == null) encoding = "GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			// The length is the value's byte count in the configured encoding, capped at
			// md.length; for example "ABCDEF" with md.length 2 gives 2.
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

		// reverse the order of the hex byte pairs
		if (basevo.getValue().length() % 2 != 0) basevo.setValue("0" + basevo.getValue());
		char[] c = basevo.getValue().toCharArray();
		// Stops near the midpoint so each pair is swapped only once; going further would undo the
		// swaps.
		for (int i = 0; i < (basevo.getValue().length() + 1) / 2; i += 2) {
			char t = c[i];
			c[i] = c[c.length - i - 1 - 1];
			c[c.length - i - 1 - 1] = t;
			t = c[i + 1];
			c[i + 1] = c[c.length - i - 1];
			c[c.length - i - 1] = t;
		}
		basevo.setValue(new String(c));
		// The reversal runs even for zero-length fields; only the padding is skipped.
		if (basevo.getMd().length == 0) return;
		// Padding and trimming happen after the reversal, so they act on the reordered string.
		if (basevo.getValue().length() < basevo.getMd().length * 2) {
			// Pads on the right with zeros: md.length 3 and "AB12" becomes "AB1200".
			int distance = basevo.getMd().length * 2 - basevo.getValue().length();
			String temp = basevo.getValue();
			for (int i = 0; i < distance; i++)
				temp = temp + "0";
			basevo.setValue(temp);
		} else if (basevo.getValue().length() > basevo.getMd().length * 2) {
			// Keeps the last md.length*2 digits, so md.length 1 and "1234" keeps "34".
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
			// After checkDataFormat a non-empty field has exactly md.length*2 digits, so each
			// substring is one pair; a non-hex character throws NumberFormatException.
			String temp = basevo.getValue().substring(i * 2, i * 2 + 2);
			// Parsing through Short lets "FF" (255) become byte -1.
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
			// Advances currentPos by md.length; a shorter reply throws
			// ArrayIndexOutOfBoundsException.
			DataVal[i] = reply[currentPos++];
		}
		for (int i = 0; i < DataVal.length; i++) {
			int tempvalue = 0;
			if (DataVal[i] < 0) {
				// Adding 256 turns a signed byte into 0..255, so -1 renders as "ff".
				tempvalue += DataVal[i] + 256;
			} else {
				tempvalue += DataVal[i];
			}
			String temp = Integer.toHexString(tempvalue);
			if (temp.length() < 2) temp = "0" + temp;
			value = value + temp;
		}
		basevo.setVal(DataVal);
		basevo.setValue(value);
		// Reading runs the reversal again, so bytes 11 22 read back as "2211".
		checkDataFormat(basevo);
		// The returned position is just past this field's bytes.
		return currentPos;
	}

}
