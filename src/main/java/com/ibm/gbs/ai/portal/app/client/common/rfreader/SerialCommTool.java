package com.ibm.gbs.ai.portal.app.client.common.rfreader;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.exception.ERFReaderException;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.exception.ESerialCommException;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.IRFReaderService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.SerialCommFactory;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: SerialCommTool
 * @Description: 串口通信工具类
 */
public class SerialCommTool {

	/**
	 * The two service instances below are created once, when the class loads, and every static
	 * method here shares them.
	 */
	private static final Log logger = LogFactory.getLog(SerialCommTool.class);

	/** 扫描枪服务接口 */
	private static IRFReaderService rfReaderService = SerialCommFactory.getRFReaderService();

	/** 刻录机服务接口 */
	private static IRFReaderService rfSenderService = SerialCommFactory.getRFSenderService();

	/**
	 * 打开串口（包括扫描枪和刻录机）
	 * 
	 * @return 0 为正常打开， 否则为非正常打开
	 */
	public static int openAll() {
		try {

			// Short-circuit: if the reader fails to open, the sender is never opened. An exception
			// is printed and the method then returns -1.
			if (rfReaderService.open() != 0 || rfSenderService.open() != 0) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * 关闭串口（包括扫描枪和刻录机）
	 * 
	 * @return 0 为正常关闭， 否则为非正常关闭
	 */
	public static int closeAll() {
		try {

			// Short-circuit: if the reader fails to close, the sender is left open. An exception
			// is printed and the method then returns -1.
			if (rfReaderService.close() != 0 || rfSenderService.close() != 0) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * 打开扫描枪串口
	 * 
	 * @return 0 为正常打开， 否则为非正常打开
	 */
	public static int openReader() {

		return rfReaderService.open();

	}

	/**
	 * 关闭扫描枪串口
	 * 
	 * @return 0 为正常关闭， 否则为非正常关闭
	 */
	public static int closeReader() {

		return rfReaderService.close();

	}

	/**
	 * 打开刻录机串口
	 * 
	 * @return 0 为正常打开， 否则为非正常打开
	 */
	public static int openSender() {

		return rfSenderService.open();

	}

	/**
	 * 关闭刻录机串口
	 * 
	 * @return 0 为正常关闭， 否则为非正常关闭
	 */
	public static int closeSender() {

		return rfSenderService.close();

	}

	/**
	 * 获取扫描枪数据Map
	 * 
	 * @return 扫描枪数据
	 */
	public static Map<String, String> getReaderDataMap() {

		return rfReaderService.getDataMap();
	}

	/**
	 * @Description 刻录CP信息
	 * @param cpData
	 *            刻录内容
	 * @return 卡号
	 */
	public static String setCP(String cpData) {
		// The card number comes from the sender service, while setWebSit below goes through the
		// reader service.
		String cardCode = rfSenderService.setCP(cpData);
		logger.debug(cardCode + "========================...........+++++++++++++++++++");
		return cardCode;
	}

	/**
	 * 刻录WebSit信息
	 * 
	 * @param webSitData
	 * @param type
	 * @return 0 为成功， 否则为失败
	 */
	public static int setWebSit(String webSitData, String type) {

		return rfReaderService.setWebSit(webSitData, type);

	}

	/**
	 * 测试扫描枪串口是否可用
	 * 
	 * @param commPort
	 * @param baudRate
	 * @param dataBit
	 * @param stopBit
	 * @param parityBit
	 * @return 0 为可用， 否则为不可用
	 */
	public static int testReader(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {
		return rfReaderService.test(commPort, baudRate, dataBit, stopBit, parityBit);
	}

	/**
	 * 测试刻录机串口是否可用
	 * 
	 * @param commPort
	 * @param baudRate
	 * @param dataBit
	 * @param stopBit
	 * @param parityBit
	 * @return 0 为可用， 否则为不可用
	 */
	public static int testSender(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {
		return rfSenderService.test(commPort, baudRate, dataBit, stopBit, parityBit);
	}

	/**
	 * 保存扫描枪的串口参数
	 * 
	 * @param commPort
	 * @param baudRate
	 * @param dataBit
	 * @param stopBit
	 * @param parityBit
	 * @return 结果码
	 */
	public static int setReaderConfig(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {

		return rfReaderService.save(commPort, baudRate, dataBit, stopBit, parityBit);

	}

	/**
	 * 保存刻录机的串口参数
	 * 
	 * @param commPort
	 * @param baudRate
	 * @param dataBit
	 * @param stopBit
	 * @param parityBit
	 * @return 结果码
	 */
	public static int setSenderConfig(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {
		return rfSenderService.save(commPort, baudRate, dataBit, stopBit, parityBit);
	}

	/**
	 * 获取扫描枪配置
	 * 
	 * @return Map key为串口参数的变量名， value为参数值
	 */
	public static Map getReaderConfig() {

		return rfReaderService.getConfig();
	}

	/**
	 * 获取刻录机配置
	 * 
	 * @return Map key为串口参数的变量名， value为参数值
	 */
	public static Map getSenderConfig() {

		return rfSenderService.getConfig();
	}

	/**
	 * 根据异常码获取异常描述
	 * 
	 * @param code
	 * @return String
	 */
	public static String getExceptionDesc(int code) {
		String desc = null;
		// ESerialCommException
		desc = ESerialCommException.getDescByCode(code);
		// ERFReaderException if null;
		if (StringUtils.isBlank(desc)) {
			desc = ERFReaderException.getDescByCode(code);
			if (StringUtils.isBlank(desc)) {
				// 未知
				if (-1 == code) {
					desc = "系统错误，请联系管理员。";
				} else {
					desc = "未知错误，请联系管理员。";
				}
			}
		}

		return desc;
	}

}
