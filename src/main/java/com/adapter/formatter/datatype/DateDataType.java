/*
 * Handles date text fields in the configured charset, which defaults to GB18030, and validates
 * them with DateUtil.checkDate using an empty pattern. Writing validates before encoding, so a
 * rejected value stores no bytes. Reading copies getMd().length bytes and decodes them untrimmed.
 * It stores both forms, then validates and throws E000A318 on failure.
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
 * 日期取数据模式
 */
public class DateDataType implements IDataType {
	private String encoding=(String)ConfigManager.getInstance().get("Formatter.Encoding");

	public DateDataType() throws EsbException{
		if(encoding==null)encoding="GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			// Returns the full encoded length, with no cap at getMd().length.
			return basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",nfe);
		}
	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {
		if(basevo==null||basevo.getMd()==null||basevo.getField()==null)return;
		// What an empty pattern accepts is decided by DateUtil.checkDate. A null value is passed
		// to it as it is.
		if (!DateUtil.checkDate(basevo.getValue(), "")) {
			Log.getInstance().stdError(" it is not a right date type!");
			throw new EsbException("E000A318"," it is not a right date type!");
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
			// No trimming is done, so any fill bytes in the field become part of the string that
			// gets checked.
			value = new String(DataVal, encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",nfe);
		}
		basevo.setVal(DataVal);
		basevo.setValue(value);
		// This check runs after setVal and setValue. On failure the BaseVO already holds the read
		// data, but the caller never gets the advanced position.
		checkDataFormat(basevo);
		return currentPos;
	}
}
