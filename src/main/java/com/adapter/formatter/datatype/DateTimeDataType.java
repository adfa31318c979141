/*
 * Works like the date type but for date-time text, checked by DateUtil.checkDate with pattern
 * yyyyMMddHHmmss. The check runs before encoding on write and after decoding on read, and any
 * failure throws E000A318. Values use the configured charset, which defaults to GB18030. Reading
 * consumes exactly getMd().length bytes from reply.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.DateUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 日期时间取数据模式
 */
public class DateTimeDataType implements IDataType {
	private String encoding=(String)ConfigManager.getInstance().get("Formatter.Encoding");

	public DateTimeDataType() throws EsbException{
		if(encoding==null)encoding="GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",nfe);
		}
	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {
		if(basevo==null||basevo.getMd()==null||basevo.getField()==null)return;
		// The pattern is year, month, day, hour, minute and second with no separators, fourteen
		// characters in all.
		if (!DateUtil.checkDate(basevo.getValue(), "yyyyMMddHHmmss")) {
			Log.getInstance().stdError(" it is not a right datetime type!");
			throw new EsbException("E000A318"," it is not a right datetime type!");
		}

	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if(basevo==null)return;
		if(basevo.getValue()==null)return;
		checkDataFormat(basevo);
		byte[] val = null;
		try {
			val = basevo.getValue().getBytes(encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if(basevo==null||basevo.getMd()==null||reply==null)return currentPos;
		String value = "";
		byte[] DataVal = null;
		try {
			DataVal = new byte[basevo.getMd().length];
			for (int i = 0; i < basevo.getMd().length; i++) {
				DataVal[i] = reply[currentPos++];
			}
			// Padding bytes are not stripped, so in a field longer than fourteen bytes the fill
			// characters reach the check.
			value = new String(DataVal, encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",nfe);
		}
		basevo.setVal(DataVal);
		basevo.setValue(value);
		// Validation follows setValue, so a failed read leaves the BaseVO updated while the
		// exception discards the new position.
		checkDataFormat(basevo);
		return currentPos;
	}
}
