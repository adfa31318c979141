/*
 * Maps the low-level serial port error codes 1 to 11 to Chinese descriptions used in log messages
 * and user-facing error text. The numbers match the codes in SerialCommConstant that
 * DefaultSerialCommService returns from open, test, close, getCommData and setCommData.
 * getDescByCode is the single lookup: it scans every constant for a matching code and returns null
 * when none matches, leaving the caller to choose a fallback.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.exception;

/**
 * @ClassName: ESerialCommException
 * @Description: 串口异常类型枚举
 */
public enum ESerialCommException {

	/** 串口未找到 */
	NOSUCHPORTEXCEPTION(1, "未成功获取串口号"),
	
	/** 串口被占用 */
	PORTINUSEEXCEPTION(2, "串口被占用"),
	
	/** 未成功添加监听 */
	TOOMANYLISTENERSEXCEPTION(3, "未成功添加监听"),
	
	/** 未成功设置串口通信参数 */
	UNSUPPORTEDCOMMOPERATIONEXCEPTION(4, "未成功设置串口通信参数"),
	
	/** 未成功获取 输入流 */
	UNSUPPORTEDINPUTSTREAMEXCEPTION(5, "未成功获取串口输入流"),
	
	/** 未成功关闭 输入流 */
	CLOSEINPUTSTREAMEXCEPTION(6, "未成功关闭输入流"),
	
	/** 未成功关闭 输出流 */
	CLOSEOUTPUTSTREAMEXCEPTION(7, "未成功关闭输出流"),
	
	/** 未成功关闭 通信串口 */
	CLOSESERIALCOMMEXCEPTION(8, "未成功关闭通信串口"),
	
	/** 未成功刷新输出流 */
	REFRESHOUTPUTSTREAMEXCEPTION(9, "未成功刷新输出流"),
	
	/** 未成功获取串口数据 */
	GETCOMMDATAEXCEPTION(10, "未成功获取串口数据"),
	
	/** 未成功写入串口数据 */
	SETCOMMDATAEXCEPTION(11, "未成功设置串口数据");

	/**
	 * Boxed Integer; getDescByCode compares it to an int, which unboxes it.
	 */
	private Integer code;
	private String desc;

	private ESerialCommException(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @Description 获取异常描述
	 * @param code
	 * @return String
	 */
	public static String getDescByCode (int code){
		String resultDesc = null;
		// Linear scan that stops at the first match; for example, code 2 gives the port-in-use
		// text.
		for (ESerialCommException eSerialCommException : ESerialCommException.values()) {
			if (code == eSerialCommException.getCode()) {
				resultDesc = eSerialCommException.getDesc();
				break;
			}
		}
		// Null when no constant carries the code, including -1 and the 21 to 25 range kept in
		// ERFReaderException.
		return resultDesc;
	}
	
	/**
	 * @Description 获取异常总数
	 * @return int
	 */
	public static int getLength(){
		// Number of constants, 11 as declared here.
		return ESerialCommException.values().length;
	}
}
