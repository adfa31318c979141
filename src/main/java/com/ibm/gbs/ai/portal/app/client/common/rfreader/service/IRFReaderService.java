package com.ibm.gbs.ai.portal.app.client.common.rfreader.service;

import java.util.Map;

/**
 * @ClassName: IRFReaderService
 * @Description: 扫描枪或编码机业务类接口
 */
public interface IRFReaderService {
	
	/**
	 * @Description 打开串口
	 * @return int
	 */
    public int open();
    
    /**
	 * @Description 关闭串口
	 * @return int
	 */
    public int close();
    
	/**
	 * @Description 刻录CP
	 * @param cpData String CP数据
	 * @return String
	 */
	public String setCP(String cpData);
	
	/**
	 * @Description 刻录WebSite
	 * @param webSitData String WebSite数据
	 * @param typeCode String 类型
	 * @return int
	 */
	public int setWebSit(String webSitData, String typeCode);
	
	/**
	 * @Description 获取RFReader数据
	 * @return Map<String, String>
	 */
	public Map<String, String> getDataMap();
	
	/**
	 * @Description 解析 RFReader 数据
	 * @return String
	 */
	public String getCardCode();
	
	/**
	 * @Description 解析 RFReader 数据
	 * @return String
	 */
	public String getType();
	
	/**
	 * @Description 解析 RFReader 数据
	 * @return String
	 */
	public String getCP();
	
	/**
	 * @Description 解析 RFReader 数据
	 * @return String
	 */
	public String getWebSit();
	
	/**
	 * @Description 获取设备版本号
	 * @return String
	 */
	public String getVersion();
	
	/**
	 * @Description 测试串口是否可用
	 * @param commPort String 串口号
	 * @param baudRate int 波特率
	 * @param dataBit int 数据位
	 * @param stopBit int 停止位
	 * @param parityBit int 校验位
	 * @return int
	 */
	public int test(String commPort, int baudRate, int dataBit, int stopBit, int parityBit);
	
	/**
	 * @Description 保存串口参数到配置文件中
	 * @param commPort String 串口号
	 * @param baudRate int 波特率
	 * @param dataBit int 数据位
	 * @param stopBit int 停止位
	 * @param parityBit int 校验位
	 * @return int
	 */
	public int save(String commPort, int baudRate, int dataBit, int stopBit, int parityBit);
	
	/**
	 * @Description 获取串口配置
	 * @return Map key为串口参数的变量名， value为参数值
	 */
	public Map getConfig();

}
