/*
 * Field type that reads by handing off to another data type. That type is chosen by the code in
 * its type field, "B" unless setType changes it, and is looked up through
 * DataProcUtil.getDataTypeInstance on every read. Writing produces nothing, and the reported
 * length is 0.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IDataType;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

/**
 * 
 * 按配置的数据类型(默认B)解析数据项值
 */
public class SPDataType
	implements IDataType {
		public SPDataType(){
			System.out.println("SPDataType");
		}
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
	 * 解析从字节数组中解析出数据项值
	 */
	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		// The lookup runs on each call, so a setType between reads takes effect on the next read.
		IDataType idatetype=DataProcUtil.getDataTypeInstance(type);
		return idatetype.readValueFromByte(mo, basevo, reply, currentPos);
	}
	/**
	 * 不写入任何字节
	 */
	public void writeValueToByte(MsgObject mo, BaseVO basevo)
		throws EsbException {
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
