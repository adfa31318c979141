package com.ibm.gbs.ai.portal.app.client.common.rfreader.constant;

/**
 * @ClassName: SerialCommConstant
 * @Description: 串口配置常量类
 */
public class SerialCommConstant {

	/** CP 代号 */
	public static final String CP_CODE = "CP";

	/** WebSit 代号 */
	public static final String WEB_SIT_CODE = "webSitCode";

	/** 类型 代号 */
	public static final String TYPE_CODE = "typeCode";

	/** 卡 代号 */
	public static final String CARD_CODE = "cardCode";

	/** 结果 失败 */
	public static final int RESULT_ERROR = -1;

	/** 结果 成功 */
	public static final int RESULT_SUCCESS = 0;

	/** 串口名称属性名 */
	public static final String K_COMMPORT = "commPort";

	/** 串口名称属性名--波特率 */
	public static final String K_BAUDRATE = "baudRate";

	/** 串口名称属性名--数据位 */
	public static final String K_DATABIT = "dataBit";

	/** 串口名称属性名--停止位 */
	public static final String K_STOPBIT = "stopBit";

	/** 串口名称属性名--校验位 */
	public static final String K_PARITYBIT = "parityBit";

	/** 串口名称属性名--应用名称 */
	public static final String K_APPNAME = "appName";

	/** 串口名称属性名--打开串口超时时间 */
	public static final String K_OPENPORTTIMEOUT = "openPortTimeOut";

	/** 扫描枪配置文件名 */
	public static final String RF_READER_CONFIG_NAME = "rfReaderConfig.properties";

	/** 刻录机配置文件名 */
	public static final String RF_SENDER_CONFIG_NAME = "rfSenderConfig.properties";

	/** 卡号长度 */
	public static final int CARD_CODE_LENGTH = 24;

	/** CP长度 */
	public static final int CP_CODE_LENGTH = 12;

	/** 串口初始化暂停时间 */
	public static final int INIT_PORT_WAIT_TIME = 800;

	/** 读取数据暂停时间 */
	public static final int GET_DATA_WAIT_TIME = 500;

	/** 未找到该串口异常 */
	public static final int noSuchPortException = 1;
	/** 串口被使用异常 */
	public static final int portInUseException = 2;
	/** 监听多个异常 */
	public static final int tooManyListenersException = 3;
	/** 不支持的参数操作异常 */
	public static final int unsupportedCommOperationException = 4;
	/** 不支持输入流异常 */
	public static final int unsupportedInputStreamException = 5;
	/** 输入流关闭异常 */
	public static final int closeInputStreamException = 6;
	/** 输出流关闭异常 */
	public static final int closeOutputStreamException = 7;
	/** 串口关闭异常 */
	public static final int closeSerialCommException = 8;
	/** 刷新输出流异常 */
	public static final int refreshOutputStreamException = 9;
	/** 获取数据异常 */
	public static final int getCommDataException = 10;
	/** 写入数据异常 */
	public static final int setCommDataException = 11;

	/** 获取配置异常 */
	public static final int getConfigException = 21;

	/** 写入配置异常 */
	public static final int setConfigException = 22;

	/** 刻录CP异常 */
	public static final int setCPException = 23;

	/** 设置设备版本号异常 */
	public static final int setVersionException = 24;
	
	/** 配置的串口被占用异常 */
	public static final int configPortInUseException = 25;

}
