/*
 * Drives a card reader attached to a serial port. Each command is a short code wrapped in
 * parentheses by format and sent through the ISerialCommService taken from SerialCommFactory when
 * the object is built. open reads port settings from the properties file named by the subclass's
 * getConfigName and uses the defaults for any missing key. Most operations first call restart,
 * which reopens the port only when the service reports it closed. Reads send the get-all command
 * and pass the raw reply to the subclass's parseData, while writes send the recover command before
 * the set command. A result code of 0 means success; other codes are described by
 * ESerialCommException.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.exception.ESerialCommException;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.exception.RFReaderException;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.IRFReaderService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.ISerialCommService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.SerialCommFactory;
import com.ibm.gbs.ai.portal.framework.client.properties.RFReaderConfigProperties;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RFReaderSupport implements IRFReaderService{
	private static final Log logger = LogFactory.getLog(RFReaderSupport.class);
	
	/**
	 * Command codes sent to the reader. Callers read them through the getters, which a subclass
	 * can override, as RFSenderService does for get-all.
	 */
	private String cmdSetCp = "28";//设置CP命令，注意CP数据由"CP"和后面12位数据组成
	private String cmdSetWebSite = "38";//设置网点命令，注意网点编号之后加"6"
	private String cmdGetAll = "2B";//获取最新卡信息
	private String cmdVersion = "01";//读版本号
	private String cmdRecover = "02";//恢复最新卡信息
	
	public String getCmdSetCp() {
		return cmdSetCp;
	}
	public String getCmdSetWebSite() {
		return cmdSetWebSite;
	}
	public String getCmdGetAll() {
		return cmdGetAll;
	}
	public String getCmdVersion() {
		return cmdVersion;
	}
	public String getCmdRecover() {
		return cmdRecover;
	}

	/**
	 * Passed to the service's open and test; open replaces both with the "appName" and
	 * "openPortTimeOut" config values when those keys are present.
	 */
	private String appName = "RFReader";
	private int openPortTimeOut = 3600;
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setOpenPortTimeOut(int openPortTimeOut) {
		this.openPortTimeOut = openPortTimeOut;
	}

	private ISerialCommService serialCommService = null;
	
	protected static final String CP_PREFIX = "CP";
	protected static final String WEB_SIT_SUFFIX = "6";
	protected static final String DATA_SPLIT = ",";
	
	/**
	 * Fallbacks used by open for each port setting missing from the config map.
	 */
	private static final String DEFAULT_COMMPORT = "COM6";
	private static final String DEFAULT_BAUDRATE = "9600";
	private static final String DEFAULT_DATABIT = "8";
	private static final String DEFAULT_STOPBIT = "1";
	private static final String DEFAULT_PARITYBIT = "0";
	
	public RFReaderSupport(){
		serialCommService = SerialCommFactory.getSerialCommService();
	}
	
	/**
	 * Returns 22 without touching the port when getConfig yields null. Otherwise each value is
	 * parsed with Integer.parseInt, so a non-numeric entry throws NumberFormatException. For
	 * example, a file holding only commPort=COM3 opens COM3 at 9600 baud with 8 data bits, 1 stop
	 * bit and parity 0.
	 */
	public int open() {
		int resultCode = 0;
		Map config = getConfig();
		if(config!=null){
			String commPort = String.valueOf(config.get("commPort") == null ? DEFAULT_COMMPORT : config.get("commPort"));
			int baudRate = Integer.parseInt(String.valueOf(config.get("baudRate") == null ? DEFAULT_BAUDRATE : config.get("baudRate")));
			int dataBit = Integer.parseInt(String.valueOf(config.get("dataBit") == null ? DEFAULT_DATABIT : config.get("dataBit")));
			int stopBit = Integer.parseInt(String.valueOf(config.get("stopBit") == null ? DEFAULT_STOPBIT : config.get("stopBit")));
			int parityBit = Integer.parseInt(String.valueOf(config.get("parityBit") == null ? DEFAULT_PARITYBIT : config.get("parityBit")));
			this.appName = String.valueOf(config.get("appName") == null ? this.appName : config.get("appName"));
			this.openPortTimeOut = Integer.parseInt(String.valueOf(config.get("openPortTimeOut") == null ? 
					String.valueOf(openPortTimeOut) : config.get("openPortTimeOut")));
			
			// A failure here is only logged, so the port is still opened.
			initBalance();
			resultCode = serialCommService.open(commPort, baudRate, dataBit, stopBit, parityBit, 
					this.appName, this.openPortTimeOut);
		}else{
			resultCode = 22;
			logger.error(ESerialCommException.getDescByCode(22));
		}
		return resultCode;
	}
	
	/**
	 * 初始化Balance工具，失败时只记录日志。
	 */
	private void initBalance(){
		try {
			BalanceFactory.createBalanceTool();
		}catch (Exception e) {
			logger.error("RFReaderSupport init balance error", e);
		}
	}
	
	/**
	 * Returns null when the config name is blank or loading throws IOException; the IOException
	 * case is logged with code 21.
	 */
	public Map getConfig(){
		Map configMap = null;
		String configName = getConfigName();
		if(StringUtils.isNotBlank(configName)){
			try {
				configMap = RFReaderConfigProperties.load(configName);
			} catch (IOException e) {
				logger.error(ESerialCommException.getDescByCode(21), e);
			}
		}
		return configMap;
	}
	public abstract String getConfigName();
	
	public int close() {
		return serialCommService.close();
	}
	
	/**
	 * Only DefaultSerialCommService can report a closed state; any other service gives false, so
	 * restart never reopens it.
	 */
	public boolean isClose() {
		boolean result = false;
		if(serialCommService instanceof DefaultSerialCommService){
			result = ((DefaultSerialCommService)serialCommService).isClose();
		}
		return result;
	}
	
	/**
	 * Returns 0 when the port is already open, otherwise the result of open; callers in this class
	 * ignore the value.
	 */
	public int restart(){
		int resultCode = 0;
		if(isClose()){
			resultCode = open();
		}
		return resultCode;
	}

	/**
	 * cpData must be non-null. The card is read first, and if no card code comes back, null is
	 * returned and nothing is written. A leading "CP" is stripped, so "CP123456789012" is sent as
	 * "(28123456789012)". A non-zero write result throws RFReaderException 23. The returned card
	 * code is the one read before the write.
	 */
	public String setCP(String cpData) {
		restart();
		logger.debug(new StringBuilder("prepare set CP :").append(cpData).toString());
		String cardCode = getCardCode();
		if(StringUtils.isBlank(cardCode)){
			return null;
		}
		if(cpData.startsWith(CP_PREFIX)){
			cpData = cpData.substring(CP_PREFIX.length());
		}
		// The result of recover is ignored; only the set command's result decides success.
		recover();
		int resultCode = serialCommService.setCommData(this.format(getCmdSetCp() + cpData));/*注意CP数据由"CP"和后面12位数据组成*/
		if(resultCode != 0){
			throw new RFReaderException(23,ESerialCommException.getDescByCode(23));
		}
		logger.debug(new StringBuilder("set CP return cardCode :").append(cardCode).toString());
		return cardCode;
	}
	
	/**
	 * The type is appended first, then "6" unless the text already ends with it. For example,
	 * "012345" with type "0" becomes "01234506" and is sent as "(3801234506)". The service's code
	 * is returned without throwing.
	 */
	public int setWebSit(String webSitData,String type) {
		restart();
		logger.debug(new StringBuilder("prepare set webSit :").append(webSitData).append(",type:").append(type).toString());
		webSitData += type;
		if(!webSitData.endsWith(WEB_SIT_SUFFIX)){/*注意网点编号之后加"6"**/
			webSitData += WEB_SIT_SUFFIX;
		}
		recover();
		int resultCode = serialCommService.setCommData(this.format(getCmdSetWebSite() + webSitData));
		return resultCode;
	}
	
	public Map<String,String> getDataMap() {
		return parseData(getData());
	}
	
	public String getCardCode() {
		String data = getData();
		if(StringUtils.isBlank(data)){
			return null;
		}
		// getData runs again here, so a second get-all exchange is made, and the data parsed comes
		// from that second reply.
		Map<String,String> dataMap = parseData(getData());
		return dataMap == null ? null : dataMap.get("cardCode");
	}
	
	/**
	 * These getters return null when parseData returns null.
	 */
	public String getType() {
		Map<String,String> dataMap = parseData(getData());
		return dataMap == null ? null : dataMap.get("typeCode");
	}
	
	public String getCP() {
		Map<String,String> dataMap = parseData(getData());
		return dataMap == null ? null : dataMap.get("CP");
	}
	
	public String getWebSit() {
		Map<String,String> dataMap = parseData(getData());
		return dataMap == null ? null : dataMap.get("webSitCode");
	}
	
	public abstract Map<String,String> parseData(String data);
	
	/**
	 * Uses the cmdVersion field directly, not the getter, so "(01)" is sent. A non-zero result
	 * throws RFReaderException 24; otherwise the raw reply is returned.
	 */
	public String getVersion() {
		restart();
		int resultCode = serialCommService.setCommData(this.format(cmdVersion));
		if(resultCode != 0){
			throw new RFReaderException(24,ESerialCommException.getDescByCode(24));
		}
		return serialCommService.getCommData();
	}

	public int test(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {
		int resultCode = 0;
		
		// Returns 25 when the port is configured for the other device, or 22 when that device's
		// properties cannot be loaded.
		resultCode = checkConfigPort(commPort);
		if(resultCode != 0){
			return resultCode;
		}
		
		return serialCommService.test(commPort, baudRate, dataBit, stopBit, parityBit, 
				this.appName, this.openPortTimeOut);
	}
	
	public int save(String commPort, int baudRate, int dataBit, int stopBit, int parityBit) {
		restart();
		logger.debug(new StringBuilder("prepare save seral config : commPort=").append(commPort)
				.append(",baudRate=").append(baudRate).append(",databit=").append(dataBit)
				.append(",stopbit=").append(stopBit).append(",paritybit=").append(parityBit).toString());
		int resultCode = 0;
		try {
			// Writes the settings into the file named by getConfigName; an IOException gives 22
			// instead of throwing.
			RFReaderConfigProperties.getInstance(); 
			RFReaderConfigProperties.save(commPort, baudRate, dataBit, stopBit, parityBit, parityBit, getConfigName());
		} catch (IOException e) {
			resultCode = 22;
			logger.error(ESerialCommException.getDescByCode(22), e);
		}
		logger.debug("save seral config end.");
		return resultCode;
	}
	
	/**
	 * Returns 0 only for a non-blank code of exactly 24 characters; otherwise returns -1.
	 */
	protected int checkCardCode(String cardCode){
		int resultCode = 0;
		if(StringUtils.isBlank(cardCode)){
			resultCode = -1;
		}else if(cardCode.length() != 24){
			resultCode = -1;
		}
		return resultCode;
	}
	/**
	 * Keeps the first 12 characters; blank or shorter values are returned unchanged.
	 */
	protected String checkCPCode(String cpCode){
		if(StringUtils.isNotBlank(cpCode) && cpCode.length() > 12){
			cpCode = cpCode.substring(0, 12);
		}
		return cpCode;
	}
	
	/**
	 * 每个应用中是有2个串口，为避免点击RFReader界面的测试功能时，出现测试该串口为Sender已使用的串口，
	 * 需要做一个校验动作。
	 */
	private int checkConfigPort(String newCommPort){
		// The reader config is checked against the sender's port and the sender config against the
		// reader's port; any other config name skips the check and returns 0. For example, a
		// reader test on COM6 while the sender file says commPort=COM6 returns 25.
		int resultCode = 0;
		Properties prop = null;
		try {
			if("rfReaderConfig.properties".equals(getConfigName())){
				RFReaderConfigProperties.getInstance(); 
				prop = RFReaderConfigProperties.getRFSenderConfig();
			}else if("rfSenderConfig.properties".equals(getConfigName())){
				RFReaderConfigProperties.getInstance(); 
				prop = RFReaderConfigProperties.getRFReaderConfig();
			}
		} catch (IOException e) {
			resultCode = 22;
			logger.error(ESerialCommException.getDescByCode(22), e);
		}
		if(prop != null){
			String correspondCommPort = prop.getProperty("commPort");
			if(StringUtils.isNotBlank(correspondCommPort) && correspondCommPort.equals(newCommPort)){
				resultCode = 25;
				logger.error(ESerialCommException.getDescByCode(25));
			}
		}
		return resultCode;
	}
	
	private int recover(){
		restart();
		return serialCommService.setCommData(this.format(getCmdRecover()));
	}
	
	private String getData(){
		String commData = null;
		restart();
		// The send result is ignored; whatever getCommData returns, including null or blank, is
		// passed on as the reply.
		serialCommService.setCommData(this.format(getCmdGetAll()));
		commData = serialCommService.getCommData();
		return commData;
	}
	
	/**
	 * Adds only the missing parentheses, so "01" becomes "(01)" and "(01)" is unchanged.
	 */
	private String format(String commData){
		if(!commData.startsWith("(")){
			commData = "(" + commData;
		}
		if(!commData.endsWith(")")){
			commData += ")";
		}
		return commData;
	}

}
