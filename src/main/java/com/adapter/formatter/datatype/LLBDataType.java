/*
 * Writes hex text as a two-byte length prefix followed by the packed bytes. readValueFromByte
 * reads nothing and returns currentPos unchanged. A null or empty value becomes just the two bytes
 * 0x00 0x00. Otherwise the prefix is getMd().length as a big-endian 16-bit number. The value is
 * left-padded with '0' to two digits per byte, so the data part always has exactly that many bytes
 * and matches the prefix.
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
 * LLB 取数据模式
 */
public class LLBDataType implements IDataType {
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public LLBDataType() throws EsbException {
		if (encoding == null) encoding = "GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			// Counts the encoded characters of the hex text, not the packed byte count.
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}

	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {

	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if (basevo == null) return;

		byte[] val = null;

		if (basevo.getValue() == null || "".equals(basevo.getValue())) {
			val = new byte[2];
			val[0] = Short.valueOf(String.valueOf(0), 16).byteValue();
			val[1] = Short.valueOf(String.valueOf(0), 16).byteValue();
		} else {
			// two-byte length prefix followed by the hex-decoded value
			String length = Integer.toHexString(basevo.getMd().length);
			// Four hex digits cover lengths up to 65535; anything longer throws.
			if (length.length() < 4) {
				int distance = 4 - length.length();
				for (int i = 0; i < distance; i++)
					length = "0" + length;
			} else if (length.length() > 4) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLB格式数据转换失败,数据长度超长");
			}
			byte[] lengthVal = null;
			lengthVal = new byte[length.length() / 2];
			for (int i = 0; i < length.length() / 2; i++) {
				String temp = length.substring(i * 2, i * 2 + 2);
				lengthVal[i] = Short.valueOf(temp, 16).byteValue();
			}

			String value = basevo.getValue();
			// For example, length 3 and value "ABC" pad to "000ABC". After the prefix 0x00 0x03
			// this gives data 0x00 0x0A 0xBC, five bytes in all. A value longer than two digits
			// per byte throws instead of being trimmed.
			if (value.length() < basevo.getMd().length * 2) {
				int distance = basevo.getMd().length * 2 - value.length();
				for (int i = 0; i < distance; i++)
					value = "0" + value;
			} else if (value.length() > basevo.getMd().length * 2) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLB格式数据转换失败,数据长度超长");
			}

			byte[] dataVal = null;
			dataVal = new byte[value.length() / 2];
			for (int i = 0; i < value.length() / 2; i++) {
				String temp = value.substring(i * 2, i * 2 + 2);
				// A non-hex character throws NumberFormatException.
				dataVal[i] = Short.valueOf(temp, 16).byteValue();
			}
			int k = 0;
			val = new byte[lengthVal.length + dataVal.length];
			for (int i = 0; i < lengthVal.length; i++) {
				val[k++] = lengthVal[i];
			}
			for (int i = 0; i < dataVal.length; i++) {
				val[k++] = dataVal[i];
			}
		}

		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		return currentPos;
	}
}
