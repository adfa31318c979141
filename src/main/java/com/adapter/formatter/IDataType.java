package com.adapter.formatter;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

/**
 * 该类完成域类型与二进制之间的转化
 */

public interface IDataType {
	
	/**
	 * 数据类型的基类名前缀
	 */
	public static final String DATA_TYPE = "Formatter.DataType.";

	/**
	 * 检查基础数据VO类中的实际数据的数据格式
	 * @param basevo
	 * @throws EsbException
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException;
	/**
	 * 根据数据类型转化成字节
	 * @param msgObj  该xml对象主要用于格式化服务中存储一些业务信息
	 * @param basevo
	 * @throws EsbException
	 */
	public void writeValueToByte(MsgObject msgObj,BaseVO basevo) throws EsbException;
	
	/**
	 * 根据数据类型从reply字节中读数据进行转换
	 * @param msgObj
	 * @param basevo
	 * @param reply
	 * @param currentPos
	 * @return
	 * @throws EsbException
	 */
	public int readValueFromByte(MsgObject msgObj,BaseVO basevo,byte[] reply,int currentPos) throws EsbException ;
	
	/**
	 * 获取实际数据value的长度
	 * @param basevo
	 * @throws EsbException
	 */
	public int getValueLength(BaseVO basevo) throws EsbException;

}
