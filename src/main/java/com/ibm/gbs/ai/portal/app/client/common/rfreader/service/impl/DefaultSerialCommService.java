/*
 * Wraps one RXTX serial port. It opens the port by name, applies the line settings and reads or
 * writes text through the port's streams. The open-port state lives in the instance fields:
 * portId, serialPort, the two streams and isClose. open fills these fields, getCommData and
 * setCommData use them, and close releases and clears them, so open must succeed before reading or
 * writing. test uses the same fields but always ends by closing the port. Every operation reports
 * failures as the integer codes from SerialCommConstant instead of throwing.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.constant.SerialCommConstant;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.exception.ESerialCommException;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.ISerialCommService;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: DefaultSerialCommService
 * @Description: 串口业务类
 */
public class DefaultSerialCommService implements ISerialCommService, SerialPortEventListener {

	private static final Log logger = LogFactory .getLog(DefaultSerialCommService.class);
	
	/** 8位 */
	public static final int DATA_BITS_8 = SerialPort.DATABITS_8;
	/** 7位 */
	public static final int DATA_BITS_7 = SerialPort.DATABITS_7;
	/** 6位 */
	public static final int DATA_BITS_6 = SerialPort.DATABITS_6;
	/** 5位 */
	public static final int DATA_BITS_5 = SerialPort.DATABITS_5;

	/** 1位 */
	public static final int STOP_BITS_1 = SerialPort.STOPBITS_1;
	/** 2位 */
	public static final int STOP_BITS_2 = SerialPort.STOPBITS_2;
	/** 1.5位 */
	public static final int STOP_BITS_15 = 15;

	/** 无 */ 
	public static final int PARITY_NONE = SerialPort.PARITY_NONE; //校验类型
	/** 奇校验  */
	public static final int PARITY_ODD = SerialPort.PARITY_ODD;
	/** 偶校验 */
	public static final int PARITY_EVEN = SerialPort.PARITY_EVEN;
	/** 标记校验 */
	public static final int PARITY_MARK = SerialPort.PARITY_MARK;
	/** 空格校验 */
	public static final int PARITY_SPACE = SerialPort.PARITY_SPACE;

	/** 110 波特率*/
	public static final int BAUDRATE_110 = 110;
	/** 300 波特率*/
	public static final int BAUDRATE_300 = 300;
	/** 600波特率 */
	public static final int BAUDRATE_600 = 600;
	/** 1200波特率 */
	public static final int BAUDRATE_1200 = 1200;
	/** 2400波特率 */
	public static final int BAUDRATE_2400 = 2400;
	/** 4800波特率 */
	public static final int BAUDRATE_4800 = 4800;
	/** 9600波特率*/
	public static final int BAUDRATE_9600 = 9600;
	/** 14400波特率*/
	public static final int BAUDRATE_14400 = 14400;
	/**19200波特率*/
	public static final int BAUDRATE_19200 = 19200;
	/**38400波特率*/
	public static final int BAUDRATE_38400 = 38400;
	/**57600 波特率*/
	public static final int BAUDRATE_57600 = 57600;
	/**115200波特率*/
	public static final int BAUDRATE_115200 = 115200;
	
	
	

	/** 通讯端口 */
	CommPortIdentifier portId = null;

	/** SerialPort 用于串口操作 */
	private SerialPort serialPort = null;

	/** 串口输入流*/ 
	private InputStream inputStream = null;
		
	/**
	 * Stays null until the first setCommData call fetches it from the open port; close resets it
	 * to null.
	 */
	private OutputStream outputStream = null;
	
	/**串口是否已关闭*/ 
	private boolean isClose = true;

	/**
	 * @return the isClose
	 */
	public boolean isClose() {
		return isClose;
	}

	/**
	 * @param isClose
	 *            the isClose to set
	 */
	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}

	/**
	 * Intentionally empty. The instance registers itself as a listener to enable data
	 * notifications, but reading is polled by getCommData.
	 */
	@Override
	public void serialEvent(SerialPortEvent event) {
		// 数据由 getCommData 主动读取，此处不处理事件
	}

	/**
	 * 测试串口是否可用
     * @param commPort 串口号
	 * @param baudRate 波特率 
	 * @param dataBit 数据位
	 * @param stopBit 停止位
	 * @param parityBit 校验位
     * @return 0 为可用， 否则为不可用
     */
	@Override
	public int test(String commPort, int baudRate, int dataBit, int stopBit, int parityBit, String appName, int openPortTimeOut) {

		logger.debug("prepare test seral port : commPort=" + commPort + ",baudRate=" + baudRate + ",databit=" + dataBit + ",stopbit=" + stopBit + ",paritybit=" + parityBit);
		// Stays 0 unless one of the specific exceptions below sets its code.
		int resultCode = 0;
		// test reuses the same fields as open, so a port already opened by this instance is
		// released first.
		if(!isClose){
			close();
		}
		try {
            logger.debug("begin getPortIdentifier");
			// An unknown port name raises NoSuchPortException, which gives code 1.
			portId = CommPortIdentifier.getPortIdentifier(commPort);
			logger.debug("end getPortIdentifier");

			logger.debug("begin open port");
			// The owner name and timeout in milliseconds go to the RXTX open call; a port held
			// elsewhere gives code 2.
			serialPort = (SerialPort) portId.open(appName, openPortTimeOut);
			logger.debug("end open port");
			
			logger.debug("begin port getInputStream");
			inputStream = serialPort.getInputStream();
			logger.debug("end port getInputStream");

			logger.debug("begin setSerialPortParams");
			// Raw configuration numbers are translated by the helpers below; for example, stopBit
			// 15 becomes SerialPort.STOPBITS_1_5. Values the helpers do not recognise fall back to
			// their defaults instead of failing.
			serialPort.setSerialPortParams(baudRate, getDataBits(dataBit), getStopBits(stopBit), getParity(parityBit));
			logger.debug("end setSerialPortParams");

			logger.debug("begin addEventListener");
			// RXTX allows one listener per port; a second registration gives code 3.
			serialPort.addEventListener(this);
			logger.debug("end addEventListener");

			logger.debug("begin notifyOnDataAvailable");
			serialPort.notifyOnDataAvailable(true);
			logger.debug("end notifyOnDataAvailable");

			isClose = false;
		} catch (NoSuchPortException e) {
			resultCode = SerialCommConstant.noSuchPortException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.noSuchPortException) + " " + commPort, e);
			e.printStackTrace();
		} catch (PortInUseException e) {
			resultCode = SerialCommConstant.portInUseException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.portInUseException) + " " + commPort, e);
		} catch (IOException e) {
			resultCode = SerialCommConstant.unsupportedInputStreamException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.unsupportedInputStreamException), e);
		} catch (TooManyListenersException e) {
			resultCode = SerialCommConstant.tooManyListenersException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.tooManyListenersException), e);
		} catch (UnsupportedCommOperationException e) {
			resultCode = SerialCommConstant.unsupportedCommOperationException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.unsupportedCommOperationException), e);
        } catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on success too, so test never leaves the port open, and isClose is always true
			// afterwards.
			close();
		}
		logger.debug("test seral port end.");
		return resultCode;

	}

	/**
	 * 打开串口
	 */
	@Override
	public int open(String commPort, int baudRate, int dataBit, int stopBit, int parityBit, String appName, int openPortTimeOut) {

		logger.debug("prepare open seral port : commPort=" + commPort + ",baudRate=" + baudRate + ",databit=" + dataBit + ",stopbit=" + stopBit + ",paritybit=" + parityBit);
		// 0 means the port is open and configured.
		int resultCode = 0;
		// Reopening releases any port this instance already holds before acquiring the new one.
		if(!isClose){
			close();
		}
		try {
			portId = CommPortIdentifier.getPortIdentifier(commPort);
			serialPort = (SerialPort) portId.open(appName, openPortTimeOut);
			inputStream = serialPort.getInputStream();
			serialPort.setSerialPortParams(baudRate, getDataBits(dataBit), 
					getStopBits(stopBit), getParity(parityBit));
			serialPort.addEventListener(this);
			serialPort.notifyOnDataAvailable(true);
			// isClose is set before the sleep; if the sleep is interrupted, open() reports -1
			// and the port is closed again.
			isClose = false;
			// Blocks the caller for INIT_PORT_WAIT_TIME (800 ms) after setup succeeds.
			Thread.sleep(SerialCommConstant.INIT_PORT_WAIT_TIME);
		} catch (NoSuchPortException e) {
			resultCode = SerialCommConstant.noSuchPortException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.noSuchPortException) + " " + commPort, e);
		} catch (PortInUseException e) {
			resultCode = SerialCommConstant.portInUseException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.portInUseException) + " " + commPort, e);
		} catch (IOException e) {
			resultCode = SerialCommConstant.unsupportedInputStreamException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.unsupportedInputStreamException) + " " + commPort, e);
		} catch (TooManyListenersException e) {
			resultCode = SerialCommConstant.tooManyListenersException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.tooManyListenersException) + " " + commPort, e);
		} catch (UnsupportedCommOperationException e) {
			resultCode = SerialCommConstant.unsupportedCommOperationException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.unsupportedCommOperationException) + " " + commPort, e);
        } catch (Exception e) {
			// Any other exception, including InterruptedException from the sleep above, is
			// reported as -1.
			resultCode = -1;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.RESULT_ERROR) + " " + commPort, e);
		}
		// On any failure, the partly opened port and stream are released, so the fields are null
		// and isClose is true when a nonzero code is returned.
		if (resultCode != 0) {
			close();
		}
		logger.debug("open seral port end.");
		return resultCode;
	}

	/**
	 * 关闭串口
	 */
	@Override
	public int close() {
		logger.debug("close seral comm begin...");
		// Each resource is closed independently, so one failure does not skip the rest. When
		// several steps fail, the later code wins: if the input stream fails (6) and the port
		// fails (8), close returns 8.
		int resultCode = 0;
		// If close throws, the field is not nulled, so a later close tries again.
		if (inputStream != null) {
			try {
				inputStream.close();
				inputStream = null;
			} catch (IOException e) {
				resultCode = SerialCommConstant.closeInputStreamException;
				logger.error(ESerialCommException.getDescByCode(SerialCommConstant.closeInputStreamException), e);
			}
		}
		
		if (outputStream != null) {
			try {
				outputStream.close();
				outputStream = null;
			} catch (IOException e) {
				resultCode = SerialCommConstant.closeOutputStreamException;
				logger.error(ESerialCommException.getDescByCode(SerialCommConstant.closeOutputStreamException), e);
			}
		}
		
		if (serialPort != null) {
			try {
				// Notifications are stopped and the listener removed before the port itself is
				// closed.
				serialPort.notifyOnDataAvailable(false);
				serialPort.removeEventListener();
				serialPort.close();
				serialPort = null;
			} catch (Exception e) {
				resultCode = SerialCommConstant.closeSerialCommException;
				logger.error(ESerialCommException.getDescByCode(SerialCommConstant.closeSerialCommException), e);
			}
		}
		
		// Set even when a step failed, so open and test do not call close again for this instance.
		isClose = true;
		logger.debug("close seral comm end.");
		return resultCode;
	}

	@Override
	public String getCommData() {
		String result = null;
		logger.debug("get seral comm data begin...");
		try {
			// Waits GET_DATA_WAIT_TIME (500 ms) before every read so that incoming bytes can
			// accumulate.
			Thread.sleep(SerialCommConstant.GET_DATA_WAIT_TIME);
			// Reads only when more than CARD_CODE_LENGTH (24) bytes are waiting. With 24 or fewer,
			// nothing is consumed and null is returned, leaving the bytes for a later call.
			if (inputStream != null && inputStream.available() > SerialCommConstant.CARD_CODE_LENGTH) {
				// At most 1024 bytes are taken in one read, and they are decoded with the platform
				// default charset.
				byte[] b = new byte[1024];
				int length = inputStream.read(b);
				result = new String(b, 0, length);

			}
		} catch (IOException e) {
			// A read failure closes the whole port, so later calls return null until open is
			// called again.
			close();
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.getCommDataException), e);
		} catch (InterruptedException e) {
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.getCommDataException), e);
		} catch (Exception e) {
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.getCommDataException), e);
		}
		logger.debug("get seral comm data end.");
		// Null when no data was read or on any error; callers cannot tell the two apart.
		return result;
	}
	
	@Override
	public int setCommData(String commData) {
		
		int resultCode = 0;
		logger.debug("set seral comm data begin...");
		try {
			// Writes are also delayed by GET_DATA_WAIT_TIME (500 ms).
			Thread.sleep(SerialCommConstant.GET_DATA_WAIT_TIME);
			if (outputStream == null) {
				// Fetched on the first write and reused. This needs an open port: with serialPort
				// null, the resulting exception is caught below and gives code 11.
				outputStream = serialPort.getOutputStream();
			}
			// Encoded with the platform default charset; flush pushes the bytes out before
			// returning.
			outputStream.write(commData.getBytes());
			outputStream.flush();
			
		} catch (IOException e) {
			// A stream failure closes the whole port, and the caller gets code 11.
			close();
			resultCode = SerialCommConstant.setCommDataException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.setCommDataException), e);
		} catch (InterruptedException e) {
			resultCode = SerialCommConstant.setCommDataException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.setCommDataException), e);
		} catch (Exception e) {
			// Other failures, such as null data, are logged and reported as a write failure.
			resultCode = SerialCommConstant.setCommDataException;
			logger.error(ESerialCommException.getDescByCode(SerialCommConstant.getCommDataException), e);
		}
		logger.debug("set seral comm data end.");
		return resultCode;
	}

	/**
	 * 
	 * 将数据位的值进行转换
	 * 
	 * @param input
	 * @return
	 */
	private int getDataBits(int input) {
		// Maps 5 to 8 to the matching constants; any other value, such as 9, falls back to 8 data
		// bits.
		int result = SerialPort.DATABITS_8;
		switch (input) {
		case 8:
			result = SerialPort.DATABITS_8;
			break;
		case 7:
			result = SerialPort.DATABITS_7;
			break;
		case 6:
			result = SerialPort.DATABITS_6;
			break;
		case 5:
			result = SerialPort.DATABITS_5;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 
	 * 将停止位的值进行转换
	 * 
	 * @param input
	 * @return
	 */
	private int getStopBits(int input) {
		// 1 and 2 map directly, and 15 stands for 1.5 stop bits (see STOP_BITS_15); anything else
		// gives 1 stop bit.
		int result = SerialPort.STOPBITS_1;
		switch (input) {
		case 1:
			result = SerialPort.STOPBITS_1;
			break;
		case 2:
			result = SerialPort.STOPBITS_2;
			break;
		case 15:
			result = SerialPort.STOPBITS_1_5;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 
	 * 将Parity的值进行转换
	 * 
	 * @param input
	 * @return
	 */
	protected int getParity(int input) {
		// 0 to 4 map to none, odd, even, mark and space; any other value gives no parity. This
		// helper is protected, so subclasses can override it.
		int result = SerialPort.PARITY_NONE;
		switch (input) {
		case 0:
			result = SerialPort.PARITY_NONE;
			break;
		case 1:
			result = SerialPort.PARITY_ODD;
			break;
		case 2:
			result = SerialPort.PARITY_EVEN;
			break;
		case 3:
			result = SerialPort.PARITY_MARK;
			break;
		case 4:
			result = SerialPort.PARITY_SPACE;
			break;
		default:
			break;
		}
		return result;
	}

}
