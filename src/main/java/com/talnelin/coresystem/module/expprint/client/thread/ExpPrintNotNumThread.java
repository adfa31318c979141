/*
 * Fetches a JSON array from the server over a dedicated HttpTransporter and stores it as a list of
 * HashMaps, which callers read later through getResultList. run is the entry point for a Thread:
 * it calls execute and logs any failure. When the request fails or returns nothing, resultList
 * stays null or keeps its earlier value.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取已打印未使用数量
 * @ClassName:ExpPrintNotNumThread
 * @remark ExpPrint
 */
public class ExpPrintNotNumThread implements Runnable{
	private String GET_NOT_PRINTNUM_URL;
	private String HOST;         //发送服务器地址
	private int PORT;            //端口号
	private String CONTEXT;      //项目名
	private String SUFFIX;       //服务后缀
	private String LOCALE;       //语言
	private Transporter printTransporter;
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Null until a call of execute gets a non-empty response, so readers must handle null.
	 */
	private List<HashMap<String ,Object>> resultList=null;
	
	public ExpPrintNotNumThread(){
		HOST = AppProps.getString("system.server.host");
		PORT = AppProps.getInt("system.server.port");
		CONTEXT = AppProps.getString("system.server.print.context");
		SUFFIX = AppProps.getString("system.server.action.suffix");
		LOCALE = AppProps.getString("system.server.print.locale"); 
		this.GET_NOT_PRINTNUM_URL = AppProps.getString("get_not_printnum");
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}
	/**
	 * 业务执行主流程
	 * @throws Exception 
	 */
	public void execute() throws Exception{
		// The request always sends the int 0 as its only parameter.
		String json=sendDate(printTransporter, GET_NOT_PRINTNUM_URL,0);
		// A null or empty response returns without touching resultList.
		if(json==null||"".equals(json)){
			return;
		}
		JSONArray jsonArray =JSONArray.fromObject(json);
		System.out.println("jsonArray:"+jsonArray);
		// JSONArray.toList turns each element of the array into a HashMap, so a three-element
		// array gives a list of three maps.
		this.setResultList(JSONArray.toList (jsonArray,HashMap. class)) ;
	}
	
	/**
	 * 发送请求并接收返回数据
	 * @param transporter 提交对象
	 * @param params 请求参数
	 */
	protected String sendDate(Transporter transporter, String url,int params) throws Exception {
		String result = "";
		DataBundle dataBundle = new DataBundle();
		dataBundle.setInt(params);
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			result = resultDataBundle.getString();
		} catch (Exception e) {
			// Wraps any failure in a new exception whose message names the URL and the cause's
			// message; the failure reaches run as that single exception.
			throw new Exception("请求服务端错误URL："+url+"----"+e.getMessage(),e);
		}
		return result;
	}

	public List<HashMap<String, Object>> getResultList() {
		return resultList;
	}
	public void setResultList(List<HashMap<String, Object>> resultList) {
		this.resultList = resultList;
	}


	@Override
	public void run() {
		// Catches every exception from execute, so a failed fetch ends the thread after logging
		// and printing the trace.
		try {
			this.execute();
		} catch (Exception e) {
			logger.error("获取已打印未使用数量失败",e);
			e.printStackTrace();
		}
	}  
}
