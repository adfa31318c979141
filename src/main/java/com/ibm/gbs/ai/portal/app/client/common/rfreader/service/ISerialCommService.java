package com.ibm.gbs.ai.portal.app.client.common.rfreader.service;

/**
 * @ClassName: ISerialCommService
 * @Description: 串口业务类接口
 */
public interface ISerialCommService {
	
	/**
	 * @Description 打开串口
	 * @param commPort String 串口号
	 * @param dataBaud int 波特率
	 * @param dataBit int 数据位
	 * @param stopBit int 停止位
	 * @param parityBit int 校验位
	 * @param appName String 应用名称
	 * @param openPortTimeOut int 串口打开超时时间
	 * @return int
	 */
    public int open(String commPort, int dataBaud, int dataBit, int stopBit, int parityBit, String appName, int openPortTimeOut);
    
    /**
	 * @Description 关闭串口
	 * @return int
	 */
    public int close();
    
    /**
     * @Description 获取数据端口的数据
     * @return String
     */
    public String getCommData();
    
    /**
     * @Description 设置数据端口数据
     * @param commData String 写入的数据
     * @return int
     */
    public int setCommData(String commData);
    
    /**
	 * @Description 测试串口是否可用
	 * @param commPort String 串口号
	 * @param baudRate int 波特率
	 * @param dataBit int 数据位
	 * @param stopBit int 停止位
	 * @param parityBit int 校验位
	 * @param appName String 应用名称
	 * @param openPortTimeOut int 串口打开超时时间
	 * @return int
	 */
    public int test(String commPort, int baudRate, int dataBit, int stopBit, int parityBit, String appName, int openPortTimeOut);
}
