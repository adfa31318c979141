/*
 * Holds the serial-port settings for reading weights from a scale on a COM port. It is a plain
 * bean with no checks: unset ints stay 0 and unset strings stay null, and values are stored
 * exactly as given.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

/**
 * @模块名 称重处理模块
 * @功能描述 RS232（COM口）称重读取参数：端口、波特率、数据位、停止位、校验位、重量数据长度和分隔符
 */
public class RS232BalanceParam implements IBalanceParam {

	private static final long serialVersionUID = 1L;

	/** 端口名，如 COM1 */
	private String port;

	/** 波特率 */
	private int rate;

	/** 数据位 */
	private int databits;

	/** 停止位 */
	private int stopbits;

	/** 校验位 */
	private int paritybits;

	/** 重量数据长度 */
	private int length;

	/** 重量数据分隔符 */
	private String split;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getDatabits() {
		return databits;
	}

	public void setDatabits(int databits) {
		this.databits = databits;
	}

	public int getStopbits() {
		return stopbits;
	}

	public void setStopbits(int stopbits) {
		this.stopbits = stopbits;
	}

	public int getParitybits() {
		return paritybits;
	}

	public void setParitybits(int paritybits) {
		this.paritybits = paritybits;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getSplit() {
		return split;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	/**
	 * Lists every field, so an unset port or split prints as "null" and unset numbers print as 0.
	 * This helps spot an incomplete configuration in logs.
	 */
	@Override
	public String toString() {
		return "RS232BalanceParam[port=" + port + ", rate=" + rate + ", databits=" + databits + ", stopbits="
				+ stopbits + ", paritybits=" + paritybits + ", length=" + length + ", split=" + split + "]";
	}
}
