/*
 * Maps the error codes 21 to 25 (configuration, CP writing, device version and
 * configured-port-in-use failures) to user-facing Chinese descriptions. Its code range does not
 * overlap ESerialCommException's 1 to 11, so a caller can try that enum first and fall back to
 * this one. getDescByCode returns null for any code with no matching constant.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.exception;

/**
 * @ClassName: ERFReaderException
 * @Description: 串口异常类型枚举
 */
public enum ERFReaderException {

	/** 设置设备版本号异常 */
	SETVERSIONEXCEPTION(24, "未成功设置设备版本号"),
	
	/** 刻录CP异常 */
	SETCPEXCEPTION(23, "未成功设置CP"),
	
	/** 获取配置文件异常 */
	GETCONFIGEXCEPTION(21, "未成功获取串口配置文件"),

	/** 设置配置文件异常 */
	SETCONFIGEXCEPTION(22, "未成功设置串口配置文件"),
	
	/** 配置的端口被占用异常 */
	CONFIGPORTINUSEEXCEPTION(25, "配置的串口已被使用");
	
	/**
	 * Boxed Integer; the comparison in getDescByCode unboxes it.
	 */
	private Integer code;
	private String desc;

	private ERFReaderException(int code, String desc) {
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
		// Linear scan over all constants that stops at the first match; for example, code 23
		// yields the SETCPEXCEPTION text.
		for (ERFReaderException eSerialCommException : ERFReaderException.values()) {
			if (code == eSerialCommException.getCode()) {
				resultDesc = eSerialCommException.getDesc();
				break;
			}
		}
		// Stays null when no constant carries the code, such as -1 or 5.
		return resultDesc;
	}
	
	/**
	 * @Description 获取异常总数
	 * @return int
	 */
	public static int getLength(){
		return ERFReaderException.values().length;
	}
}
