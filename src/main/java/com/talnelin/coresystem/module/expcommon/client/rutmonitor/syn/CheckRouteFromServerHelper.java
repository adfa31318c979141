/*
 * Asks the server whether route data exists for one waybill at one operating org. The check method
 * puts the default locale, waybill number and org code into a pack and sends it through the
 * default transporter to the check-route action. It then reads an int result and an arrival date
 * from the reply.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn;

import cn.com.torbevik.coresystem.module.logic.rutrouteissue.dto.ClientSynDataPack;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RemoteCheckResult;

import java.util.Locale;

/**
 * 查询服务器是否有该单号的路由数据
 */
public class CheckRouteFromServerHelper{
	private static final String RUT_CHECK_ROUTE_ACTION = "rutmonitor/checkRouteExist";

	
	
	public static RemoteCheckResult check(String waybillNum, String optOrg){
		Transporter transporter = Client.getTransporter();
    	
    	ClientSynDataPack pack = new ClientSynDataPack();
    	pack.setLocalString(Locale.getDefault().toString());
    	pack.setWaybillNum(waybillNum);
    	pack.setOrgCode(optOrg);
    	DataBundle dataBundle = new DataBundle();
    	dataBundle.setObject(pack);
    	// The result starts at -1 with no arrival time. Any failure while sending or reading the
    	// reply is printed and swallowed, so the caller gets -1 instead of an exception.
    	RemoteCheckResult retVal = new RemoteCheckResult(-1, null);
    	try {
			DataBundle resultDataBundle = (DataBundle)transporter.sendData(RUT_CHECK_ROUTE_ACTION, dataBundle);
			retVal.setCheckResult(resultDataBundle.getInt());
			retVal.setArriveTime(resultDataBundle.getDate());
		} catch (Throwable e) {
			e.printStackTrace();
		}
    	return retVal;
	}
}
