/*
 * Field type whose write produces no bytes and whose read consumes nothing. Only getValueLength
 * does work: it returns the value's byte count in the Formatter.Encoding charset, or in GB18030
 * when that is unset.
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
 * 空数据类型,不做读写转换
 */
public class NoneDataType implements IDataType {

	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");
	/**
	 * 构造模块
	 * @throws EsbException
	 */
	public NoneDataType() throws EsbException {
		if (encoding == null)
			encoding = "GB18030";
	}
	/**
	 *计算数据项值的长度 
	 */
	public int getValueLength(BaseVO basevo) throws EsbException {
		try {
			// The count is in encoded bytes rather than characters, so one common Chinese
			// character counts as 2 in GB18030.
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
	}
	/**
	 * 不写入任何字节
	 */
	public void writeValueToByte(MsgObject mo, BaseVO basevo)
		throws EsbException {
	}
	/**
	 * 不解析,直接返回0
	 */
	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		return 0;
	}
}
