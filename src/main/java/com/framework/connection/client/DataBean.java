package com.framework.connection.client;

/**
 * <pre>
 *  标题：  数据连接客户端发送接收数据信息 
 * </pre>
 * 
 */
public class DataBean {
	// 发送或是接收成功
	public static final int STATUS_SUCCESS = 0;
	// 发送失败
	public static final int STATUS_FAIL_SENDMSG = 1;
	// 接收失败
	public static final int STATUS_FAIL_RECEIVEMSG = 2;
	// 其他失败
	public static final int STATUS_FAIL = -1;
	// 发送接收状态
	private int status = DataBean.STATUS_FAIL;
	// 错误代码
	private String errorCode = null;
	// 发送报文
	private byte[] sendMsg = null;
	// 报文标识
	private byte[] messageId = null;
	// 接收报文
	private byte[] receiveMsg = null;

	/**
	 * 设置接收数据（包括错误代码）
	 * 
	 * @param status
	 *            - 状态
	 * @param receiveMsg
	 *            - 接收数据
	 */
	public void setReceiveMsgInfo(int status, byte[] receiveMsg) {
		// The status and its error code are always set together. A null message is stored as
		// given.
		setMsgInfo(status);
		this.receiveMsg = receiveMsg;
	}

	/**
	 * 设置发送数据（包括错误代码）
	 * 
	 * @param status
	 *            - 状态
	 * @param sendMsg
	 *            - 发送数据
	 */
	public void setSendMsgInfo(int status, byte[] sendMsg) {
		setMsgInfo(status);
		this.sendMsg = sendMsg;
	}

	/**
	 * 设置状态码和错误代码
	 * 
	 * @param status
	 *            - 状态码
	 */
	private void setMsgInfo(int status) {
		// Any status other than the three known codes maps to E000A999. Success clears the error
		// code to an empty string.
		this.status = status;

		if (status == DataBean.STATUS_FAIL_SENDMSG) {
			this.errorCode = "E000A702";
		} else if (status == DataBean.STATUS_FAIL_RECEIVEMSG) {
			this.errorCode = "E000A703";
		} else if (status == DataBean.STATUS_SUCCESS) {
			this.errorCode = "";
		} else {
			this.errorCode = "E000A999";
		}
	}

	/**
	 * 获取状态码
	 * 
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 获取错误代码
	 * 
	 * @return
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * 获取发送数据
	 * 
	 * @return
	 */
	public byte[] getSendMsg() {
		return sendMsg;
	}

	/**
	 * 获取接收的数据
	 * 
	 * @return
	 */
	public byte[] getReceiveMsg() {
		return receiveMsg;
	}

	/**
	 * 获取报文标识
	 * 
	 * @return
	 */
	public byte[] getMessageId() {
		return messageId;
	}

	/**
	 * 设置报文标识
	 * 
	 * @param messageId
	 */
	public void setMessageId(byte[] messageId) {
		this.messageId = messageId;
	}
}
