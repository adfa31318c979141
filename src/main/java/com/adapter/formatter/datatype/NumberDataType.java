/*
 * Handles fixed-width numeric fields whose width comes from basevo.getMd().length. checkDataFormat
 * validates the value with NumberUtil.isNumeric and is called in both directions: before encoding
 * on write and after decoding on read. Writing left-pads the value with '0' up to the width and
 * then encodes it. Reading copies exactly that many bytes from currentPos and returns the advanced
 * position.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.NumberUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 对象代表了数字类型的数据项值转换
 */
public class NumberDataType
	implements IDataType {

	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");
	public NumberDataType() throws EsbException {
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

	/**
	 * 校验数据项值是否为数字
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
		// Validation is skipped when the VO, its metadata or its field is missing, so a VO without
		// a field is never rejected here.
		if (basevo == null || basevo.getMd() == null
				|| basevo.getField() == null) {
			return;
		}

		if (!NumberUtil.isNumeric(basevo.getValue())) {
			Log.getInstance().stdError(" it is not a right number type!");
			throw new EsbException("E000A318",
					" it is not a right number type!");
		}
		return;
	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
		throws EsbException {
		if (basevo == null || basevo.getMd() == null) {
			return;
		}
		if (basevo.getValue() == null) {
			return;
		}
		// The check runs before padding, so a value that fails it leaves the VO unchanged.
		checkDataFormat(basevo);
		byte[] val = null;
		try {
			// Padding counts characters and writes back into the VO, so "42" with width 5 becomes
			// "00042" for the caller too. Longer values are kept as they are.
			if (basevo.getValue().length() < basevo.getMd().length) {
				int dis = basevo.getMd().length - basevo.getValue().length();
				for (int k = 0; k < dis; k++) {
					basevo.setValue("0" + basevo.getValue());
				}
			}
			val = basevo.getValue().getBytes(encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte reply[],
			int currentPos) throws EsbException {
		if ((basevo == null) || (basevo.getMd() == null) || (reply == null)) {
			return currentPos;
		}
		String value = "";
		byte[] DataVal = null;
		try {
			// The width is taken from metadata; no length prefix is read from the buffer.
			DataVal = new byte[basevo.getMd().length];
			for (int i = 0; i < basevo.getMd().length; i++) {
				DataVal[i] = reply[currentPos++];
			}

			value = new String(DataVal, encoding);

		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		basevo.setVal(DataVal);
		basevo.setValue(value);
		// Validation runs after val and value are set, so a non-numeric field still leaves its
		// decoded bytes in the VO when the exception is thrown.
		checkDataFormat(basevo);
		return currentPos;
	}
}
