/*
 * Marker field type that sets the VO's bytes to the single byte 0x7f on write; reading consumes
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
 * 写入起始标志字节0x7f
 */
public class WFSDataType
	implements IDataType {
	private String type="B";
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
	public void writeValueToByte(MsgObject mo, BaseVO basevo) throws EsbException {
		DataProcUtil.getDataTypeInstance(type);
		byte[] val = new byte[1];
		// 0x7f is 127, the largest positive byte value, so byteValue stores it unchanged.
		val[0] = Short.valueOf("7f", 16).byteValue();
		basevo.setVal(val);
	}
}
