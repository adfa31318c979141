package com.adapter.formatter;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;

/**
 * 处理服务编码格式化，将适配器服务编码转化为ESB通用服务
 */
public interface IEsbServiceHeader {

	/**
	 * ESB服务类型的前缀
	 */
	public static final String ESBSERVICE_ORG = "Formatter.ESBServiceOrg.";
	
	/**
	 * 组织生成ESB服务编号
	 * @param msgObj
	 * @param msgParmMap
	 * @param adapterName
	 * @param serviceId
	 * @throws EsbException
	 */
	public void orgEsbService(MsgObject msgObj,HashMap<String, Object> msgParmMap,String adapterName,String serviceId) throws EsbException;

	/**
	 * 获取请求服务编号
	 * @param msgObj
	 * @param msgParmMap
	 * @param branchCode
	 * @throws EsbException
	 */
	public String getReqServID(MsgObject msgObj,HashMap<String, Object> msgParmMap,String branchCode) throws EsbException;
	
	/**
	 * Overload that works from the message object alone, without the parameter map or branch code.
	 */
	public String getReqServID(MsgObject msgObj) throws EsbException;

}
