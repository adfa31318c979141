/*
 * Converts one field between its string value and an LLNV byte record: a 2-byte big-endian length,
 * an 8-byte name and the value bytes, where the length covers all three parts. writeValueToByte
 * builds the record from the value and the field's res_field_name and stores it with setVal.
 * readValueFromByte consumes one record from the reply buffer, stores the raw value bytes and the
 * decoded string, and returns the position just past the record. Strings are encoded with the
 * Formatter.Encoding setting, or GB18030 when it is unset.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.cache.vo.FieldProperty;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 对象代表了LLNV类型的数据项值转换
 * 格式为: 长度(2字节)+数据名称（8字节）+数据值
 * 其中长度包含长度字段本身、数据名称和值
 * 
 */
public class LLNVDataType
	implements IDataType {
	/**
	 * Read once per instance from the configuration; the constructor fills in GB18030 when the
	 * setting is absent.
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");
	/**
	 * 构造模块
	 * @throws EsbException
	 */
	public LLNVDataType() throws EsbException {
		if (encoding == null)
			encoding = "GB18030";
	}
	/**
	 *计算数据项值的长度 
	 */
	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
	}
	/**
	 * 检查数据合法性
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
		// 检查无误通过直接返回
	}
	/**
	 * 把数据值转成字节
	 */
	public void writeValueToByte(MsgObject mo, BaseVO basevo)
		throws EsbException {
		// A null VO or a null value leaves val untouched, so nothing is written.
		if (basevo == null) {
			return;
		}
		if (basevo.getValue() == null) {
			return;
		}
		byte[] val = null;
		try {

			// Length counts the 2 length bytes plus the 8 name bytes written below and the value.
			// Example: a 6-byte value gives 16, hex "10", padded to "0010".
			String length = Integer.toHexString(2 + 8
					+ basevo.getValue().getBytes(encoding).length);
			// Left-pad the hex string to exactly four digits so it splits into two bytes; five or
			// more digits means the total exceeds 0xFFFF (65535) and cannot fit.
			if (length.length() < 4) {
				int distance = 4 - length.length();
				for (int i = 0; i < distance; i++) {
					length = "0" + length;
				}
			} else if (length.length() > 4) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLNV格式数据转换失败,数据长度超长");
			}
			byte lengthVal[] = null;
			lengthVal = new byte[length.length() / 2];
			// Each pair of hex digits becomes one byte, high byte first: "0010" gives 0x00, 0x10.
			// Short.valueOf accepts up to "ff" and byteValue keeps the low 8 bits.
			for (int i = 0; i < length.length() / 2; i++) {
				String temp = length.substring(i * 2, i * 2 + 2);
				lengthVal[i] = Short.valueOf(temp, 16).byteValue();
			}

			String name = basevo.getField().res_field_name;
			// Shorter names are left-padded with '0' characters to eight, so "ACCT" becomes
			// "0000ACCT"; the check counts characters, not encoded bytes.
			if (name.length() < 8) {
				int distance = 8 - name.length();
				for (int i = 0; i < distance; i++) {
					name = "0" + name;
				}
			} else if (name.length() > 8) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLNV格式数据转换失败,数据名称超长");
			}
			byte[] nameVal = name.getBytes(encoding);
			byte[] dataVal = basevo.getValue().getBytes(encoding);

			int k = 0;
			val = new byte[lengthVal.length + nameVal.length + dataVal.length];

			for (int i = 0; i < lengthVal.length; i++) {
				val[k++] = lengthVal[i];
			}

			for (int i = 0; i < nameVal.length; i++) {
				val[k++] = nameVal[i];
			}
			for (int i = 0; i < dataVal.length; i++) {
				val[k++] = dataVal[i];
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		basevo.setVal(val);
	}
	/**
	 * 解析从字节数组中解析出数据项值
	 */
	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if ((basevo == null) || (reply == null)) {
			return currentPos;
		}
		String value = "";
		String name = "";
		byte[] dataVal = null;
		try {
			// Ten bytes is the smallest possible record: the length prefix plus the name, with an
			// empty value.
			if (currentPos < 0 || reply.length - currentPos < 10) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLNV格式数据解析失败,数据长度不足");
			}
			byte[] lengthVal = new byte[2];
			for (int i = 0; i < 2; i++) {
				lengthVal[i] = reply[currentPos++];
			}
			int length = 0;
			// Builds the unsigned big-endian length, adding 256 to a negative signed byte. For
			// 0x01, 0x2C the first byte gives 1, which is shifted to 256 before 44 is added,
			// giving 300.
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
			// The length must cover the 10 header bytes, and the part after the 2 consumed prefix
			// bytes must fit in the rest of the buffer.
			if (length < 10 || length - 2 > reply.length - currentPos) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLNV格式数据解析失败,数据长度非法");
			}
			byte[] nameVal = new byte[8];
			for (int i = 0; i < 8; i++) {
				nameVal[i] = reply[currentPos++];
			}

			name = new String(nameVal, encoding);

			dataVal = new byte[length - 10];
			for (int i = 0; i < length - 10; i++) {
				dataVal[i] = reply[currentPos++];
			}
			value = new String(dataVal, encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		// The decoded name is used only to build a placeholder FieldProperty when the VO has no
		// field; an existing field is kept.
		if (basevo.getField() == null) {
			basevo.setField(new FieldProperty(0, 0, "",
					name, "0", "", false, "", 0, "", "", "", 0, false));
		}
		basevo.setVal(dataVal);
		basevo.setValue(value);
		return currentPos;
	}

}
