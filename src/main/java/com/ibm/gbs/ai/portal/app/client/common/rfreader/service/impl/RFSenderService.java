/*
 * Sender variant of the reader. It loads port settings from rfSenderConfig.properties, sends
 * "2B06" as the get-all command, and parses replies into a map holding only "cardCode" and "CP",
 * so getType and getWebSit return null for it.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RFSenderService extends RFReaderSupport{

	@Override
	public String getConfigName() {
		return "rfSenderConfig.properties";
	}
	
	private String cmdGetAll = "2B06";//获取数据的命令，注意RFSender需要在最后添加"06"
	@Override
	public String getCmdGetAll() {
		return cmdGetAll;
	}

	@Override
	public Map<String,String> parseData(String data){
		Map<String,String> dataMap = null;
		if(StringUtils.isNotBlank(data)){
			data = data.substring(data.lastIndexOf("("));
			String idPrefix = "ID=";
			String cpPrefix = "PC=";
			int idBeginIndex = data.indexOf(idPrefix);
			//卡号位于"ID="与其后的逗号之间
			int idEndIndex = data.indexOf(DATA_SPLIT, idBeginIndex);
			int cpBeginIndex = data.indexOf(cpPrefix);
			String cardCode = data.substring(idBeginIndex + idPrefix.length(), idEndIndex);
			//CP位于"PC="之后，去掉最后一位
			String cpCode = data.substring(cpBeginIndex + cpPrefix.length(),data.length() - 1);
			if(checkCardCode(cardCode) == 0){
				dataMap = new HashMap<String,String>();
				dataMap.put("cardCode", cardCode);
				cpCode = checkCPCode(cpCode);
				dataMap.put("CP", CP_PREFIX + cpCode);
			}
		}
		return dataMap;
	}

}
