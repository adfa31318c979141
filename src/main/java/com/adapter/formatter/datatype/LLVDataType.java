/*
 * Converts a field value to and from an LLV record: a 2-byte big-endian length followed by the
 * value bytes, where the length counts only the value. Writing stores the record through setVal.
 * Reading consumes one record at currentPos, stores the raw and the decoded value, and returns the
 * position after it. Strings are encoded with the Formatter.Encoding setting, or GB18030 when it
 * is unset.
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
 * 
 * 对象代表了LLV类型的数据项值转换
 * 格式为: 长度(2字节)+数据值
 * 其中长度为值的长度
 * 
 */
public class LLVDataType implements IDataType {
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public LLVDataType() throws EsbException {
		if (encoding == null)
			encoding = "GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {
	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if (basevo == null) {
			return;
		}
		byte[] val = null;
		try {
			// Null and empty values both produce the two-byte record 0x00 0x00 with no data after
			// it.
			if (basevo.getValue()!=null&&!"".equals(basevo.getValue())) {
				String length = Integer.toHexString(basevo.getValue().getBytes(
						encoding).length);
				// Pad to four hex digits, which make two bytes; more than 65535 encoded bytes
				// gives five digits and is rejected. Example: 300 bytes gives "12c", padded to
				// "012c" and written as 0x01, 0x2C.
				if (length.length() < 4) {
					int distance = 4 - length.length();
					for (int i = 0; i < distance; i++) {
						length = "0" + length;
					}
				} else if (length.length() > 4) {
					throw new EsbException("EXT_ATTRIBUTES",
							"LLV格式数据转换失败,数据长度超长");
				}
				byte lengthVal[] = null;
				lengthVal = new byte[length.length() / 2];
				for (int i = 0; i < length.length() / 2; i++) {
					String temp = length.substring(i * 2, i * 2 + 2);
					lengthVal[i] = Short.valueOf(temp, 16).byteValue();
				}
				byte[] dataVal = basevo.getValue().getBytes(encoding);
				int k = 0;
				val = new byte[lengthVal.length + dataVal.length];

				for (int i = 0; i < lengthVal.length; i++) {
					val[k++] = lengthVal[i];
				}
				for (int i = 0; i < dataVal.length; i++) {
					val[k++] = dataVal[i];
				}
			} else {
				val=new byte[2];
				val[0] = Short.valueOf(String.valueOf(0), 16).byteValue();
				val[1]= Short.valueOf(String.valueOf(0), 16).byteValue();
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if ((basevo == null) || (reply == null)) {
			return currentPos;
		}
		String value = "";
		byte[] DataVal = null;
		try {
			// At least the two length bytes must remain in the buffer.
			if (currentPos < 0 || reply.length - currentPos < 2) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLV格式数据解析失败,数据长度不足");
			}
			byte[] lengthVal = new byte[2];
			for (int i = 0; i < 2; i++) {
				lengthVal[i] = reply[currentPos++];
			}
			int length = 0;
			// Unsigned big-endian assembly: 256 is added to each negative byte, and the running
			// total is shifted by 8 before the second byte is added.
			for (int i = 0; i < lengthVal.length; i++) {
				if (length > 0) {
					length = length << 8;
				}
				if (lengthVal[i] < 0) {
					length = length + lengthVal[i] + 256;
				} else {
					length = length + lengthVal[i];
				}
			}
			// The length is checked against the bytes left after the prefix; a zero length yields
			// an empty string.
			if (length > reply.length - currentPos) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLV格式数据解析失败,数据长度非法");
			}
			DataVal = new byte[length];
			for (int i = 0; i < length; i++) {
				DataVal[i] = reply[currentPos++];
			}
			value = new String(DataVal, encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		basevo.setVal(DataVal);
		basevo.setValue(value);
		return currentPos;
	}

}
