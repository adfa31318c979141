/*
 * Drives an XK3190 scale through the serial base class, as a single shared instance. Its defaults
 * are COM1 at 1200 baud, 8 data bits, 1 stop bit, no parity, split character "=" and length 7.
 * serialEvent keeps the base's dataAvailable flag in step with port events. getCurrentWeight
 * chooses between the dynamic read and the plain read using the configured balance type.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;

import gnu.io.SerialPortEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * XK3190电子磅
 * 
 */

public class XK3190BalanceTool extends RS232BalanceTool {

	/** 单例模式 */
	private static XK3190BalanceTool balanceTool = null;

	/** 日志变量 */
	private static final Log logger = LogFactory
			.getLog(XK3190BalanceTool.class);

	/** 电子磅默认参数值 */
	public static final String DEFAULT_PORT = "COM1";

	public static final int DEFAULT_RATE = RS232BalanceTool.BAUDRATE_1200;

	public static final int DEFAULT_DATA_BITS = RS232BalanceTool.DATA_BITS_8;

	public static final int DEFAULT_STOP_BITS = RS232BalanceTool.STOP_BITS_1;

	public static final int DEFAULT_PARITY_BITS = RS232BalanceTool.PARITY_NONE;

	public static final String DEFAULT_SPLIT_CHAR = "=";

	/** 根据电子磅指定的数据读取的长度 */
	public static final int DEFAULT_LENGTH = 7;

	/**
	 * 单例模式方法
	 * 
	 * @return XK3190电子磅的实例
	 * @throws Exception
	 */

	public static XK3190BalanceTool getInstance() throws Exception {
		// Built on the first call; every later call returns this same instance, so it shares one
		// port and one reader.
		if (balanceTool == null) {
			balanceTool = new XK3190BalanceTool();
		}
		return balanceTool;
	}

	/**
	 * 构造器
	 * 
	 */

	private XK3190BalanceTool() throws Exception {
	}

	/**
	 * 按照XK3190电子磅的默认参数，初始化串口参数
	 */

	protected void useDefaultCommParameter() {
		logger.info("Use default comm parameters");
		RS232BalanceParam rs232BalanceParam = new RS232BalanceParam();
		rs232BalanceParam.setDatabits(DEFAULT_DATA_BITS);
		rs232BalanceParam.setStopbits(DEFAULT_STOP_BITS);
		rs232BalanceParam.setParitybits(DEFAULT_PARITY_BITS);
		rs232BalanceParam.setPort(DEFAULT_PORT);
		rs232BalanceParam.setRate(DEFAULT_RATE);
		rs232BalanceParam.setSplit(DEFAULT_SPLIT_CHAR);
		rs232BalanceParam.setLength(DEFAULT_LENGTH);
		try {
			// Cannot fail here, because the argument is always an RS232BalanceParam; a failure
			// would only be logged.
			this.setBalanceParam(rs232BalanceParam);
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * 根据串口事件记录输入缓冲区是否有数据可读
	 */
	public void serialEvent(SerialPortEvent event) {
		// Any event type other than DATA_AVAILABLE clears the flag, which makes readWeight return
		// zero weight again.
		switch (event.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:
			if (!dataAvailable) {
				dataAvailable = true;
			}
			break;
		default:
			if (dataAvailable) {
				dataAvailable = false;
			}
			break;
		}
	}

	/**
	 * 从XK3190电子磅读取并返回重量
	 * 
	 * @throws Exception
	 */

	public float getCurrentWeight() throws Exception {
		// In DYN mode this returns the dynamic weight, or -99.99 when there is none. Every other
		// type, DYNREC included, goes through readWeight.
		if (CommonConfig.getInstance().getBalanceType().equals("DYN")) {
			return super.readDynWeight();
		}
		return super.readWeight();
	}

	/**
	 * Thin wrappers that expose the base's dynamic read flags under this class's names.
	 */
	public void setDynNewWeightCanRead(boolean flg) {
		super.setCanReadDyn(flg);
	}

	public boolean isCanReadDyn() {
		return super.isCanReadDyn();
	}

	public void setDynNewWeightStartRead(boolean flg) {
		super.setStartReadDyn(flg);
	}

	public boolean isStartReadDyn() {
		return super.isStartReadDyn();
	}
}
