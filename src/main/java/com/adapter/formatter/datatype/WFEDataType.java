/*
 * Marker field type that sets the VO's bytes to the single byte 0xff on write; reading consumes
 * nothing and returns 0, and the reported value length is 0.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IDataType;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

/**
 * 
 * 写入结束标志字节0xff
 */
public class WFEDataType implements IDataType {
	private String type = "B";
	/**
	 * 检查数据合法性
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
	}
	/**
	 *计算数据项值的长度 
	 */
	public int getValueLength(BaseVO basevo) throws EsbException {
		return 0;
	}
	/**
	 * 不解析,直接返回0
	 */
	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		return 0;
	}
	/**
	 * 把数据值转成字节
	 */
	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		DataProcUtil.getDataTypeInstance(type);
		byte[] val = new byte[1];
		// "ff" parsed as a short is 255; byteValue keeps the low 8 bits, which gives the signed
		// byte -1, sent as 0xff.
		val[0] = Short.valueOf("ff", 16).byteValue();
		basevo.setVal(val);
	}
}
