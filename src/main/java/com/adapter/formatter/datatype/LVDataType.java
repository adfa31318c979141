/*
 * Converts a field value to and from an LV record: one unsigned length byte followed by the value
 * bytes. Writing produces the record through setVal. Reading takes one record starting at
 * currentPos, saves the raw bytes and the decoded string, and returns the offset after it. The
 * charset is Formatter.Encoding, or GB18030 when it is unset.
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
 * 对象代表了LV类型的数据项值转换
 * 格式为: 长度(1字节)+数据值
 * 其中长度为值的长度
 * 
 */
public class LVDataType implements IDataType {
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public LVDataType() throws EsbException {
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
			if (basevo.getValue() != null) {
				String length = Integer.toHexString(basevo.getValue().getBytes(
						encoding).length);
				// One byte holds two hex digits, so values of up to 255 encoded bytes fit; 256
				// gives "100" and is rejected. An empty string still takes this branch and yields
				// the single byte 0x00.
				if (length.length() < 2) {
					int distance = 2 - length.length();
					for (int i = 0; i < distance; i++) {
						length = "0" + length;
					}
				} else if (length.length() > 2) {
					throw new EsbException("EXT_ATTRIBUTES",
							"LV格式数据转换失败,数据长度超长");
				}
				byte lengthVal[] = null;
				lengthVal = new byte[1];
				// Parsing as a short copes with "80" through "ff", and byteValue keeps the low 8
				// bits, so 200 ("c8") is stored as the signed byte -56.
				lengthVal[0] = Short.valueOf(length, 16).byteValue();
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
				// 空值只写一个长度为0的长度字节
				val=new byte[1];
				val[0] = Short.valueOf(String.valueOf(0), 16).byteValue();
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
			if (currentPos < 0 || reply.length - currentPos < 1) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LV格式数据解析失败,数据长度不足");
			}
			byte[] lengthVal = new byte[1];
			for (int i = 0; i < 1; i++) {
				lengthVal[i] = reply[currentPos++];
			}
			int length = 0;
			// Undo the sign: a byte read as -56 becomes 200.
			if (lengthVal[0] < 0) {
				length = length + lengthVal[0] + 256;
			} else {
				length = length + lengthVal[0];
			}
			// A length larger than the remaining buffer is rejected before any bytes are copied.
			if (length > reply.length - currentPos) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LV格式数据解析失败,数据长度非法");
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
