package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.io.Serializable;

/**
 * Answer of a server API call: responseCode "0" = success, a message and the returned data.
 */
public class APIResponse implements Serializable {

	/**
	 * Fixed so responses serialized by one build stay readable by another with the same fields.
	 */
	private static final long serialVersionUID = 1L;

	/** 响应码 0成功 */
	private String responseCode;

	/** 响应信息 */
	private String responseMsg;

	/** 返回数据 */
	private Object data;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Declared as Object, so the value must itself be Serializable for the response to serialize.
	 */
	public void setData(Object data) {
		this.data = data;
	}
}
