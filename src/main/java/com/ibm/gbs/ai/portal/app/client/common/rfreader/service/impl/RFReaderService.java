/*
 * Reader-side service that supplies the RFReaderSupport base with its configuration file name and
 * a parser for the device's data strings. parseData turns a comma-separated line into a map keyed
 * by the SerialCommConstant names, but only when the card code passes checkCardCode.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.constant.SerialCommConstant;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: RFReaderService
 * @Description: 扫描枪或编码机业务类
 */
public class RFReaderService extends RFReaderSupport {

	/**
	 * @see com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl.RFReaderSupport#getConfigName()
	 */
	@Override
	public String getConfigName() {
		
		// Name of the properties file that holds this device's port settings.
		return SerialCommConstant.RF_READER_CONFIG_NAME;
	}
	
	/**
	 * @Description 解析数据
	 * @param data String 扫描枪或编码机数据
	 * @return Map<String, String>
	 */
	@Override
	public Map<String, String> parseData(String data) {
        Map<String, String> dataMap = null;
        // Null or blank input yields a null map rather than an empty one.
        if (StringUtils.isNotBlank(data)) {
        	// Fields are taken by position: card code, web site code, type code, then CP code.
        	String[] dataArray = data.split(",");
        	String cardCode = dataArray[0];
        	String webSitCode = dataArray[1];
        	String typeCode = dataArray[2];
        	String cpCode = dataArray[3];
        	// 验证
        	if(checkCardCode(cardCode) == SerialCommConstant.RESULT_SUCCESS){
        		 dataMap = new HashMap<String, String>();
                 dataMap.put(SerialCommConstant.CARD_CODE, cardCode);
                 dataMap.put(SerialCommConstant.WEB_SIT_CODE, webSitCode);
                 dataMap.put(SerialCommConstant.TYPE_CODE, typeCode);
                 // The CP field passes through checkCPCode and is stored with the "CP" prefix
                 // under the key "CP"; for input "C,W,T,X", the stored value is "CP" followed by
                 // checkCPCode("X").
                 cpCode = checkCPCode(cpCode);
                 dataMap.put(SerialCommConstant.CP_CODE, SerialCommConstant.CP_CODE + cpCode);
        	}
        }
        return dataMap;
	}
	
}
