/*
 * Builds and caches one IBalanceTool for the whole process from serial-port settings.
 * createBalanceTool() turns the digital-weight properties, or fixed defaults, into an
 * RS232BalanceParam, then hands it to the XK3190 singleton and opens communication.
 * releaseBalance() closes and clears the cached tool so the next call rebuilds it. All state lives
 * in static fields.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BalanceFactory  {
	
	private static ICacheManager cacheMgr = null;
	
	private static IBalanceTool balanceTool = null;
	
	private static String balanceType = null;

	protected static Log logger = LogFactory.getLog(BalanceFactory.class);
	
	/**
	 * IBalanceParam 
	 */
	protected static IBalanceParam param;
	
	
	public static void main(String[] args) {
		
		
		
	}
	
	/**
	 * @throws Exception 
	 */
	public static IBalanceTool createBalanceTool() throws Exception {
		// A cached tool is returned unchanged; after releaseBalance() the next call re-reads the
		// properties and reopens communication.
		if(balanceTool == null) {
			releaseBalance();
			IBalanceParam param = convertBanlanceParam();
			balanceTool = createBalanceTool(param);
		}
		return balanceTool;
	}
	
	/**
	 * @param param
	 * @return IBalanceTool, or null when digital weighing is disabled
	 * @throws Exception
	 */
	private static IBalanceTool createBalanceTool(IBalanceParam param) throws Exception{
		
		// The singleton is fetched before the digital-weight check. When weighing is disabled,
		// null is returned and the caller stores it, so every later createBalanceTool() repeats
		// the check.
		balanceTool = XK3190BalanceTool.getInstance();	
		
		if(!CommonConfig.getInstance().isUseDitalWeight()){
			return null;
		}
		
		// convertBanlanceParam never returns null, so on the path from createBalanceTool() this
		// branch always runs.
		if(param != null){

			balanceTool.setBalanceParam(param);

			balanceTool.initCommunication();
		}	
		return balanceTool;
	}
	
	/**
	 * @return IBalanceParam
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static IBalanceParam getBalanceConfig() throws FileNotFoundException, IOException{
		
		IBalanceParam rlt_param = null;
		
		// Conversion failures, such as a non-numeric LENGTH, are logged and turned into a null
		// result instead of being thrown.
		try {
			rlt_param = convertBanlanceParam();
		} catch(Exception e) {
			logger.error("", e);
			rlt_param = null;
		}
		
		return 	rlt_param;
	}
	
	/**
	 * @return RS232BalanceParam
	 */
	private static IBalanceParam convertBanlanceParam() {
		
		IBalanceParam rlt_param = null;
		
		RS232BalanceParam param = new RS232BalanceParam();
		
		String baudRate = null;
		
		String dataBit = null;
		
		String parityBit = null;
		
		String portName = null;
		
		String stopBit = null;
		
		int length = 0;
		
		String split = null;
		
		DigitalWeightConfigProperties prop = DigitalWeightConfigProperties.getInstance();
		// Defaults apply only when the properties are entirely empty; a partly filled set takes
		// none. A missing RATE, DATA_BITS, STOP_BITS, PARITY_BITS or LENGTH then makes the integer
		// parsing throw NumberFormatException.
		if(!prop.isEmpty()){
			baudRate = prop.getProperty(BalanceConst.CONFIG_KEY_RATE);
			dataBit = prop.getProperty(BalanceConst.CONFIG_KEY_DATA_BITS);
			parityBit = prop.getProperty(BalanceConst.CONFIG_KEY_PARITY_BITS);
			portName = prop.getProperty(BalanceConst.CONFIG_KEY_PORT);
			stopBit = prop.getProperty(BalanceConst.CONFIG_KEY_STOP_BITS);
			
			length = Integer.parseInt(prop.getProperty(BalanceConst.CONFIG_KEY_LENGTH));
			
			split = prop.getProperty(BalanceConst.CONFIG_KEY_SPLIT);
			
		} else {
			baudRate = String.valueOf(1200);
			dataBit = String.valueOf(8);
			parityBit = String.valueOf(0);
			portName = "COM1";
			stopBit = String.valueOf(1);
			
			length = 7;
			
			split = "=";
		}
		
		param.setPort(portName);
		param.setRate(Integer.valueOf(baudRate));
		param.setDatabits(Integer.valueOf(dataBit));
		param.setStopbits(Integer.valueOf(stopBit));
		param.setParitybits(Integer.valueOf(parityBit));
		param.setLength(length);
		param.setSplit(split);
		
		rlt_param = (IBalanceParam)param;
		
		return rlt_param;
	}
	
	/**
	 * Close failures are logged and swallowed; the field is cleared either way, so the next
	 * createBalanceTool() builds a fresh tool.
	 */
	public static void releaseBalance() {
		
		try {
			if(balanceTool != null) {
				balanceTool.close();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		balanceTool = null;
	}
	
	public static void initBalanceTool() {		
		try {
			// Any exception from creation is caught and dropped here; callers that need the
			// failure must call createBalanceTool() directly.
			balanceTool =  createBalanceTool();
		} catch (Exception e) {
		}
	}
}
