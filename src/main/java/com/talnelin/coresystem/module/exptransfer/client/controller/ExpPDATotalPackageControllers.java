/*
 * Sends the total-package data for one PDA operation record to an automation host over TCP. excute
 * copies waybill, lattice, line, operator code and creation time into an item, turns it into JSON
 * with Gson and prefixes a header built from the JSON's byte length. It then sends the text
 * through the main-pack Netty client cached in NettyClientManage. If no client is cached or the
 * cached one is not connected, a new one is built from CommonConfig's IP and port, cached,
 * connected and given one second before the send. One instance is shared through a holder class.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteRespcodeDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillTotalPackageItem;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDATotalPackageControllers extends BaseExpRecordBiz{		
	private final Log logger=LogFactory.getLog(ExpPDATotalPackageControllers.class);
	protected ExpPDATotalPackageControllers(){}
	static class ExpPDAControllerHolder{
		static ExpPDATotalPackageControllers instance=new ExpPDATotalPackageControllers();		
	}
	public static ExpPDATotalPackageControllers getInstance(){
		return ExpPDAControllerHolder.instance;
	}
	 
	 /**
	  * Fetched from BeanHolder when the instance is built; the injected setter can replace it
	  * later.
	  */
	 IRutLocalWaybillRouteRespcodeDao waybillRouteRespcodeDao = BeanHolder.getBean(IRutLocalWaybillRouteRespcodeDao.class);
	
	 
	 
	 public IRutLocalWaybillRouteRespcodeDao getWaybillRouteRespcodeDao() {
		 return waybillRouteRespcodeDao;
	}
	 @Inject
	public void setWaybillRouteRespcodeDao(IRutLocalWaybillRouteRespcodeDao waybillRouteRespcodeDao) {
			this.waybillRouteRespcodeDao = waybillRouteRespcodeDao;
	}
	 
	
	/**
	* @param msgRecordbean//对象-- 必须传这个
	*/
	public void excute(AbstractPdaOpRecord msgRecordbean) {
		// A null record is silently ignored and nothing is sent.
		if(msgRecordbean==null){
			return;
		}
			PDALocalWaybillTotalPackageItem localwayP = new PDALocalWaybillTotalPackageItem();
			localwayP.setWaybill_NO(msgRecordbean.getOpRecord().getWaybillNo());
			localwayP.setLattice(msgRecordbean.getOpRecord().getLattice());
			localwayP.setLine(msgRecordbean.getOpRecord().getLine());
			localwayP.setEmployee_NO(msgRecordbean.getOpRecord().getCreateUserCode());
			Date createTime = msgRecordbean.getOpRecord().getCreateTime();
			// A new formatter is made per call, and the time keeps milliseconds; a null creation
			// time makes format throw here, outside the try block, so the exception reaches the
			// caller.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			String time = formatter.format(createTime);
			localwayP.setTime(time);
			
			String jsonEbtrs = null;
			Gson gson = new Gson();
			jsonEbtrs = gson.toJson(localwayP, PDALocalWaybillTotalPackageItem.class);
			// The header is built from the byte count in the platform default charset, not the
			// character count, so non-ASCII text counts more than once; for example, a 120-byte
			// body gives "120" to renewItem with width 8.
			String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
			jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
			logger.debug(jsonEbtrs);
			try {
				// The client is rebuilt only when none is cached or the cached one's IsConnected
				// flag is false; otherwise the existing connection is reused.
				if(NettyClientManage.getInstance().getMainPack_NettyClient()==null||!NettyClientManage.getInstance().getMainPack_NettyClient().IsConnected){
	    			TcpNettyClientObj item=new TcpNettyClientObj(CommonConfig.getInstance().getAutomateTotalPkgIP(), Integer.parseInt(CommonConfig.getInstance().getAutomatePort()), 2);
	    			//将对象put到缓存中
	    			NettyClientManage.getInstance().setMainPack_NettyClient(item);
					NettyClientManage.getInstance().getMainPack_NettyClient().Connect();
					// Gives the new connection one second before the first send; an interruption
					// is caught by the catch below.
					Thread.sleep(1000);
				}
				//发送消息
				NettyClientManage.getInstance().getMainPack_NettyClient().SendData(jsonEbtrs);
			} catch (Exception e) {
				logger.debug(e);
				e.printStackTrace();				
			}
		
	}
	
	/**
	 * No validation is done, so every item passes.
	 */
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
			
	}


	
}
