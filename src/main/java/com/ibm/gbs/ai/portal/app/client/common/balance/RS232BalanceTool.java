/*
 * Reads weights from an electronic scale over a serial port, as an abstract base that each scale
 * model extends. initCommunication opens the port named in rs232Param, registers this object as
 * the port's event listener, applies the line settings, and starts one BalanceReder thread on the
 * port's input stream. All weight reads then take values from state held by that reader thread: a
 * real/ex weight pair for plain reads, an indexed record map for DYNREC, and a dynamic back weight
 * for dynamic reads. rs232Param must be set, through setBalanceParam or useDefaultCommParameter,
 * before initCommunication runs. The subclass supplies serialEvent, which sets dataAvailable.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.TooManyListenersException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RS232BalanceTool implements IBalanceTool,
		SerialPortEventListener {

	/** 数据长度 */
	public final static int DATA_BITS_8 = 8;

	public final static int DATA_BITS_7 = 7;

	public final static int DATA_BITS_6 = 6;

	public final static int DATA_BITS_5 = 5;

	/** 停止位 */
	public final static int STOP_BITS_1 = 1;

	public final static int STOP_BITS_2 = 2;

	/**
	 * 1.5 stop bits cannot be held in an int, so 15 stands for it here, and getStopBits translates
	 * it before it reaches the port.
	 */
	public final static int STOP_BITS_15 = 15;

	/** 校验位 */
	public final static int PARITY_NONE = 0;

	public final static int PARITY_ODD = 1;

	public final static int PARITY_EVEN = 2;

	public final static int PARITY_MARK = 3;

	public final static int PARITY_SPACE = 4;

	/** 波特率 */
	public static final int BAUDRATE_110 = 110;

	public static final int BAUDRATE_300 = 300;

	public static final int BAUDRATE_600 = 600;

	public static final int BAUDRATE_1200 = 1200;

	public static final int BAUDRATE_2400 = 2400;

	public static final int BAUDRATE_4800 = 4800;

	public static final int BAUDRATE_9600 = 9600;

	public static final int BAUDRATE_14400 = 14400;

	public static final int BAUDRATE_19200 = 19200;

	public static final int BAUDRATE_38400 = 38400;

	public static final int BAUDRATE_57600 = 57600;

	public static final int BAUDRATE_115200 = 115200;

	/** 串口通信参数 */
	protected RS232BalanceParam rs232Param = null;

	/** 电子磅与COM通信的输入流 */
	protected InputStream inputStream = null;

	/** 开启一个读磅线程 */
	BalanceReder thBalanceReder = null;

	/** 串口变量 */
	private CommPortIdentifier portId = null;

	/**
	 * Assigned by initCommunication and released by close together with inputStream.
	 */
	private SerialPort serialPort = null;

	/** 日志变量 */
	private static final Log logger = LogFactory
			.getLog(RS232BalanceTool.class);

	/**
	 * Passed to CommPortIdentifier.open as the owner name of the port.
	 */
	private final static String APP_NAME = "EXP-PORTAL-CLIENT";

	/**
	 * Time in milliseconds that open waits for a port held by another owner.
	 */
	private final static int OPEN_PORT_TIME_OUT = 2000;

	/**
	 * Pause in milliseconds after the line settings are applied, before the reader thread starts.
	 */
	private final static int INIT_PORT_WAIT_TIME = 800;

	private final static String ERROR_MSG_GET_PORT_ID = "Cannot get port id!";

	private final static String ERROR_MSG_OPEN_PORT = "Cannot open port!";

	private final static String ERROR_MSG_GET_INPUTSTREAM = "Cannot get communication stream from port!";

	private final static String ERROR_MSG_ADD_LISTENER = "Cannot add event listener!";

	private final static String ERROR_MSG_SET_COMM_PARAMETERS = "Cannot set communication parameters!";

	private final static String ERROR_MSG_CLOSE_INPUTSTREAM = "Cannot close the communication stream!";

	private final static String ERROR_MSG_PARAMETER_TYPE_INVALID = "Balance Parameter type is invalid!";

	/**
	 * Set by the subclass's serialEvent; readWeight returns zero weight until it is true.
	 */
	protected boolean dataAvailable = false;

	/**
	 * 获取通讯参数值
	 */

	public IBalanceParam getBalanceParam() {
		return this.rs232Param;
	}

	/**
	 * 设置通讯参数值
	 * 
	 * @param parameter
	 *            通讯参数值
	 * @throws Exception
	 */

	public void setBalanceParam(IBalanceParam parameter) throws Exception {
		// 判断参数类型
		if (parameter instanceof RS232BalanceParam) {
			// Only RS232 parameters are accepted, because initCommunication reads port, rate and
			// bit settings from them.
			this.rs232Param = (RS232BalanceParam) parameter;
		} else {
			throw new Exception(ERROR_MSG_PARAMETER_TYPE_INVALID);
		}
	}

	/**
	 * 不同类型电子磅的通信参数都不相同，由子类实现
	 */

	protected abstract void useDefaultCommParameter();

	/**
	 * 初始化COM通信,按照默认磅通信参数
	 * 
	 * @throws Exception
	 */

	public void initCommWithDefaultCommParameter() throws Exception {
		// Defaults must be stored first, because initCommunication reads rs232Param right away.
		useDefaultCommParameter();
		initCommunication();
	}

	/**
	 * 初始化COM通信
	 * 
	 * @throws Exception
	 */

	public void initCommunication() throws Exception {
		// 获取通信端口
		logger.info("Prepare to init COM communication...");
		// Each step wraps the library exception in a plain Exception that carries only the
		// message; the cause is written to the log only.
		try {
			this.portId = CommPortIdentifier.getPortIdentifier(rs232Param
					.getPort());
		} catch (NoSuchPortException e) {
			logger.error(ERROR_MSG_GET_PORT_ID + " " + rs232Param.getPort(), e);
			throw new Exception(ERROR_MSG_GET_PORT_ID);
		}

		// 打开串口
		try {
			this.serialPort = (SerialPort) this.portId.open(APP_NAME,
					OPEN_PORT_TIME_OUT);
		} catch (PortInUseException e) {
			logger.error(ERROR_MSG_OPEN_PORT + " " + rs232Param.getPort(), e);
			throw new Exception(ERROR_MSG_OPEN_PORT);

		}

		// 获取输入流
		try {
			this.inputStream = this.serialPort.getInputStream();
		} catch (IOException e) {
			logger.error(ERROR_MSG_GET_INPUTSTREAM, e);
			throw new Exception(ERROR_MSG_GET_INPUTSTREAM);

		}

		// 添加事件监听器
		try {
			// This object receives the port events, so the subclass's serialEvent drives
			// dataAvailable.
			this.serialPort.addEventListener(this);

		} catch (TooManyListenersException e) {
			logger.error(ERROR_MSG_ADD_LISTENER, e);
			throw new Exception(ERROR_MSG_ADD_LISTENER);

		}
		// Without this call no DATA_AVAILABLE event is sent, dataAvailable stays false and
		// readWeight keeps returning zero.
		serialPort.notifyOnDataAvailable(true);

		// 设置通信参数
		try {
			logger
					.debug("RS232（COM口）通讯方式的参数：" + this.rs232Param.toString());
			logger.debug("参数传入前四个参数值分别为：");
			logger.debug("通讯波特率rs232Param.getRate()=" + this.rs232Param.getRate());
			logger.debug("数据位数rs232Param.getDatabits()="
					+ this.rs232Param.getDatabits());
			logger.debug("停止位数rs232Param.getStopbits()="
					+ this.rs232Param.getStopbits());
			logger.debug("校验位数rs232Param.getParitybits()="
					+ this.rs232Param.getParitybits());
			// With the XK3190 defaults, 1200, 8, 1 and 0 pass through the mappers unchanged.
			this.serialPort.setSerialPortParams(this.rs232Param.getRate(),
					getDataBits(this.rs232Param.getDatabits()),
					getStopBits(this.rs232Param.getStopbits()),
					getParity(this.rs232Param.getParitybits()));
			
		} catch (UnsupportedCommOperationException e) {
			logger.error(ERROR_MSG_SET_COMM_PARAMETERS, e);
			throw new Exception(ERROR_MSG_SET_COMM_PARAMETERS);
		}
		// 等待电子磅初始化
		Thread.sleep(INIT_PORT_WAIT_TIME);
		logger.info("Inited COM communication");
		// Only one reader is started; close clears the field, so the next initCommunication starts
		// a new one.
		if (this.thBalanceReder == null) {
			this.thBalanceReder = new BalanceReder(inputStream);
			this.thBalanceReder.start();
		}
	}

	/**
	 * 通过输入的整型数与枚举进行映射返回
	 * 
	 * @param input
	 * @return 枚举值
	 */

	protected int getDataBits(int input) {
		// Values outside 5 to 8 fall back to 8, so an input of 9 gives 8 data bits.
		int result = DATA_BITS_8;
		switch (input) {
		case 5:
			result = DATA_BITS_5;
			break;
		case 6:
			result = DATA_BITS_6;
			break;
		case 7:
			result = DATA_BITS_7;
			break;
		case 8:
			result = DATA_BITS_8;
		}
		logger.debug("返回的映射数据位getDataBits======" + result + "作为参数");
		return result;
	}

	/**
	 * 通过输入的整型数与枚举进行映射返回
	 * 
	 * @param input
	 * @return 枚举值
	 */

	protected int getStopBits(int input) {
		// Values other than 1, 2 and 15 fall back to one stop bit.
		int result = STOP_BITS_1;
		switch (input) {
		case 1:
			result = STOP_BITS_1;
			break;
		case 2:
			result = STOP_BITS_2;
			break;
		case 15:
			// 串口库中1.5位停止位的取值
			result = 3;
			break;
		}
		logger.debug("返回的映射停止位getStopBits======" + result + "作为参数");
		return result;
	}

	/**
	 * 通过输入的整型数与枚举进行映射返回
	 * 
	 * @param input
	 * @return 枚举值
	 */

	protected int getParity(int input) {
		// Inputs 0 to 4 map to themselves; any other value gives no parity.
		int result = PARITY_NONE;
		switch (input) {
		case 0:
			result = PARITY_NONE;
			break;
		case 1:
			result = PARITY_ODD;
			break;
		case 2:
			result = PARITY_EVEN;
			break;
		case 3:
			result = PARITY_MARK;
			break;
		case 4:
			result = PARITY_SPACE;
		}
		logger.debug("返回的映射校验位getParity======" + result + "作为参数");
		return result;
	}

	/**
	 * 关闭COM通信
	 * 
	 * @throws Exception
	 */

	public void close() throws Exception {
		logger.info("Prepare to close COM communication");
		// Clearing the running flag asks the reader to stop; dropping the reference lets
		// initCommunication start a new reader.
		if (this.thBalanceReder != null) {
			this.thBalanceReder.setRuningFlag(false);
			this.thBalanceReder = null;
		}
		if (this.inputStream != null) {
			try {
				this.inputStream.close();
			} catch (Exception e) {
				logger.error(ERROR_MSG_CLOSE_INPUTSTREAM, e);
				throw new Exception(ERROR_MSG_CLOSE_INPUTSTREAM);
			}
			this.inputStream = null;
		}
		if (this.serialPort != null) {
			// Event notification is turned off before the port is closed.
			this.serialPort.notifyOnDataAvailable(false);
			this.serialPort.close();
		}
		logger.info("Closed COM communication");
	}

	/**
	 * 读取子类的电子磅的重量
	 * 
	 * @return 读回的重量
	 * @throws Exception
	 * 
	 */

	protected float readWeight() throws Exception {
		try {
			// 如果输入流为null，关闭串口，重新获取
			if (this.inputStream == null) {
				close();
				initCommunication();
			}
			// If the reader has stopped, or no data event has arrived yet, the call returns zero
			// weight and does not wait.
			if (!thBalanceReder.isRuningFlag() ||
					!dataAvailable) {
				return BalanceReder.ZERO_WEIGHT;
			}
			Thread.sleep(10L);
			Float weight = null;
			// In DYNREC mode the next indexed record is consumed; in any other mode the reader's
			// real weight is polled.
			if (CommonConfig.getInstance().getBalanceType().equals("DYNREC")) {
				weight = getRecordWeight();
				if (null == weight) {
					return BalanceReder.ZERO_WEIGHT;
				}
			} else {
				weight = readOrWait(0, 10);
			}

			// A non-zero reading clears the reader's real and ex weight, so the next read waits
			// for a new value. For example, 12.5 differs from zero by more than 0.01, so both are
			// cleared.
			if (Math.abs(weight - BalanceReder.ZERO_WEIGHT) > 0.01) {
				this.thBalanceReder.setExWeight(null);
				this.thBalanceReder.setRealWeight(null);
			}
			return weight;
		} catch (Exception e) {
			logger.error(e);
			throw e;
		}
	}

	/**
	 * Returns 0 when no record is stored at the next index.
	 */
	protected float readRecordWeight() throws Exception {
		// 如果输入流为null，关闭串口，重新获取
		if (this.inputStream == null) {
			close();
			initCommunication();
		}
		Float weight = getRecordWeight();
		if (null != weight) {
			return weight;
		}
		return 0;
	}

	/**
	 * Takes the record stored at the reader's first index, removes it and moves the index on by
	 * one, so records are consumed in index order. If the slot is empty, null is returned and the
	 * index stays the same, so the next call tries the same slot.
	 */
	private Float getRecordWeight() {
		Float weight = null;
		int getId = this.thBalanceReder.getFstWeightIndex();
		weight = this.thBalanceReder.getLstDynWeight().get(
				new Integer(getId));
		if (null != weight) {
			this.thBalanceReder.getLstDynWeight().remove(new Integer(getId));
			this.thBalanceReder.setFstWeightIndex(getId + 1);
		}
		return weight;
	}

	/**
	 * 动态读取重量
	 * 
	 * @return 读回的重量，没有时返回-99.99
	 */
	protected float readDynWeight() {
		// The dynamic weight comes straight from the reader; -99.99 tells the caller that no
		// weight was available.
		Float weight = null;
		weight = thBalanceReder.getDynBackWeight();
		if (null != weight) {
			return weight;
		}
		return -99.99F;
	}

	/**
	 * Does nothing until initCommunication has created the reader.
	 */
	public void setCanReadDyn(boolean flg) {
		if (this.thBalanceReder == null) {
			return;
		}
		this.thBalanceReder.setNewDynWeightCanReadFlag(flg);
	}

	/**
	 * Requires the reader to exist.
	 */
	public boolean isCanReadDyn() {
		return this.thBalanceReder.isNewDynWeightCanReadFlag();
	}

	/**
	 * Does nothing until initCommunication has created the reader.
	 */
	public void setStartReadDyn(boolean flg) {
		if (this.thBalanceReder == null) {
			return;
		}
		this.thBalanceReder.setNewDynWeightStartReadFlag(flg);
	}

	/**
	 * Requires the reader to exist.
	 */
	public boolean isStartReadDyn() {
		return this.thBalanceReder.isNewDynWeightStartReadFlag();
	}

	/**
	 * In DYNREC mode this shows the stored data list, or a message when nothing has been recorded
	 * yet.
	 */
	public String getCommData() {
		if (CommonConfig.getInstance().getBalanceType().equals("DYNREC")) {
			if (this.thBalanceReder.getLstDynData().size() > 0) {
				return this.thBalanceReder.getLstDynData().toString();
			}
			return "还没有记录有效重量！";
		}
		return this.thBalanceReder.getCommData();
	}

	/**
	 * Retries with a shrinking pause while the real weight is null. From (0, 10) the pauses are 9,
	 * 8, 7 and 6 ms, which is about 30 ms. At count 4 it returns the ex weight if one is set,
	 * otherwise zero weight.
	 */
	private Float readOrWait(int count, int readWait) {
		if (null == this.thBalanceReder.getRealWeight()) {
			logger.debug("重试次数:" + count +
					", 等待时间:" + readWait);
			if (4 > count) {
				try {
					Thread.sleep(--readWait);
					return readOrWait(++count, readWait);
				} catch (InterruptedException e) {
					logger.error("读不到电子秤的重量, 等待时中断错误, 返回0", e);

					return BalanceReder.ZERO_WEIGHT;
				}
			}
			if (null != this.thBalanceReder.getExWeight()) {
				logger.warn("重试次数:" + count + ", 读不到电子秤的重量, 返回ExWeight"
						+ this.thBalanceReder.getExWeight());
				return this.thBalanceReder.getExWeight();
			}
			logger.warn("重试次数:" + count + ", 读不到电子秤的重量, 返回0");
			return BalanceReder.ZERO_WEIGHT;
		}
		logger.debug("返回重量:" + this.thBalanceReder.getRealWeight() + ", 重试次数:"
				+ count);

		return this.thBalanceReder.getRealWeight();
	}
}
