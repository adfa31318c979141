package com.framework.connection.client;

import com.framework.dommsg.MsgObject;

/**
 * <pre>
 * 标题：  数据发送接收组件管理接口
 * </pre>
 * 
 */
public interface IClientConMng {
	/**
	 * 连接管理组件前缀
	 */
	public static final String CLIENT_CON_MNG = "ConnectionManage.";
	
	/**
	 * PROVINCE-连接组件：人行对接系统－人行支付清算系统
	 */
	public static final String CLIENT_PBCAD = "PBCAD";
	
	/**
	 * TUXEDO-连接组件：人行对接系统－人行支付清算系统
	 */
	public static final String CLIENT_PBCLS = "PBCLS";
	
	/**
	 * TUXEDO-连接组件：人行对接系统－大额支付清算系统
	 */
	public static final String CLIENT_PBCLS_HVPS = "PBCLSHVPS";
	
	/**
	 * TUXEDO-连接组件：人行对接系统－BESP
	 */
	public static final String CLIENT_PBCLS_BESP = "PBCLSBEPS";
	
	/**
	 * TUXEDO-连接组件：人行对接系统－BESP
	 */
	public static final String CLIENT_PBCLS_BESPRT = "PBCLSBEPSRT";
	
	/**
	 * PBCAD-连接组件：人行对接系统－人行对接系统
	 */
	public static final String CLIENT_PBCAD_HVPS = "PBCADHVPS";
	
	/**
	 * PBCAD-连接组件：人行对接系统－BEPS
	 */
	public static final String CLIENT_PBCAD_BEPS = "PBCADBEPS";
	
	/**
	 * PBCAD-连接组件：人行对接系统－BESP
	 */
	public static final String CLIENT_PBCAD_BEPSRT = "PBCADBEPSRT";
	
	/**
	 * PBCAD-连接组件：人行对接系统－全国支票影像交换系统
	 */
	public static final String CLIENT_SETLET = "SETLET";
	
	/**
	 * CIS-客户端连接组件：客户影像系统-ESB
	 */
	public static final String CLIENT_ESB = "ESB";
	
	/**
	 * CIS-客户端连接组件：客户影像系统-批量交易的ESB接口
	 */
	public static final String CLIENT_BATCH = "BATCH";
	
	/**
	 * 连接组件：省柜接口组件-ESB
	 */
	public static final String CLIENT_PROVINCE_ESB = "PESB";
	
	/**
	 * 连接组件：省柜接口组件-ESB
	 */
	public static final String CLIENT_PROVINCE_ESB_RESP = "PESBRESP";
	
	/**
	 * IBS-客户端连接组件：应用系统-前置机
	 */
	public static final String CLIENT_APPSYS = "APPSYS";
	
	/**
	 * TUXEDO-客户端连接组件：核心系统-总行
	 */
	public static final String CLIENT_CBOD = "CBOD";
	
	/**
	 * TUXEDO-客户端连接组件：核心系统-总行核心系统(导航控制信息没有流水头信息)
	 */
	public static final String CLIENT_CBOD_PT = "CBODPT";
	
	/**
	 * TUXEDO-客户端连接组件：核心系统-总行适配多渠道核心系统(导航控制信息有流水头信息)
	 */
	public static final String CLIENT_CBOD_PTSC = "CBODPTSC";
	
	/**
	 * TUXEDO-客户端连接组件：TUXEDO CBOD服务器-本地核心系统
	 */
	public static final String CLIENT_TUXEDO_CBOD = "TUXEDOCBOD";
	
	/**
	 * TUXEDO-客户端连接组件：总行核心系统如通存通兑863报文定义
	 */
	public static final String CLIENT_CBOD_TCCB = "TCCBCBOD";
	
	/**
	 * TUXEDO-客户端连接组件：总行核心系统如通存通兑805报文定义
	 */
	public static final String CLIENT_CBOD_TCCR = "TCCRCBOD";
	
	/**
	 * IBSEAI-客户端连接组件：IBS对接系统
	 */
	public static final String CLIENT_PSEUDO = "PSEUDO";
	
	/**
	 * MBFE-客户端连接组件：手机银行GateWay系统 {PE}
	 */
	public static final String CLIENT_MBFE_HVPS = "MBFEHVPS";
	
	/**
	 * MBFE-客户端连接组件：手机银行GateWay系统
	 */
	public static final String CLIENT_MBFE_BEPS = "MBFEBEPS";
	
	/**
	 * MBFE-客户端连接组件：手机银行GateWay系统 {即时}
	 */
	public static final String CLIENT_MBFE_BEPSRT = "MBFEBEPSRT";
	
	/**
	 * CUSW-客户端连接组件：CUSW服务器
	 */
	public static final String CLIENT_CUSW = "CUSW";
	
	/**
	 * IBS-客户端连接组件：网银补发系统IBS服务器
	 */
	public static final String CLIENT_IBS= "IBS";
	
	/**
	 * RCB-连接组件：入账系统RCB
	 */
	public static final String CLIENT_RCB= "RCB";
	
	/**
	 * CMIS-连接组件：信贷系统CMIS
	 */
	public static final String CLIENT_CMIS= "CMIS";
	
	/**
	 * RMS-连接组件：风险管理系统RMS
	 */
	public static final String CLIENT_RMS= "RMS";
	
	/**
	 * SDCM-客户端连接组件：ATM主机前置系统获取报文信息并通过选择具体处理类
	 */
	public static final String CLIENT_SDCM_ATM = "ATM";
	
	/**
	 * SDCM-客户端连接组件：ATM主机前置系统接收交易报文
	 */
	public static final String CLIENT_SDCM_ATMRESP = "ATMRESP";
	
	/**
	 * SDCM-客户端连接组件：发送给ATM监控中心的请求报文
	 */
	public static final String CLIENT_SDCM_MONITOR_SEND = "MONITORSEND";
	
	/**
	 * SDCM-客户端连接组件：接收ATM监控中心的请求报文
	 */
	public static final String CLIENT_SDCM_MONITOR_RECEIVE = "MONITORRECEIVE";
	
	/**
	 * 客户端连接组件：发送给银联系统的Socket连接
	 */
	public static final String CLIENT_CUP_REQ_SOCKET = "CUPRequest";
	
	/**
	 * 客户端连接组件：发送给银联特色系统的Socket连接
	 */
	public static final String CLIENT_CUP_REQ_SPE_SOCKET = "CUPSpeRequest";
	
	/**
	 * 客户端连接组件：银联系统发送给前置机的应答报文的Socket服务端
	 */
	public static final String CLIENT_CUP_RESP_SOCKET = "CUPResponse";
	
	/**
	 * IBS-客户端连接组件：短信平台
	 */
	public static final String CLIENT_SMS = "SMS";
	
	/**
	 * HTTP/TCP-客户端连接组件：中间业务系统
	 */
	public static final String CLIENT_MIDBIZ= "MIDBIZ";
	/**
	 * IBS-客户端连接组件：支付密码
	 */
	public static final String CLIENT_PAYPWD = "PAYPWD";
	
	/**
	 * HTTP-客户端连接组件：LCA
	 */
	public static final String CLIENT_LCA = "LCA";
	
	/**
	 * 处理报文发送和接收
	 * 
	 * @param mo
	 *            - 请求报文-doc结构
	 * @param databean
	 *            - 发送接收数据信息
	 */
	public void processConnection(MsgObject mo, DataBean databean);

}
