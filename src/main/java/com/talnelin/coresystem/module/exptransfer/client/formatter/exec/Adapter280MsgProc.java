package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTaking;

import net.sf.json.JSONObject;

/**
 * PDA适配实现 - 操作码 280
 * 
 * 
 * 
 */
public class Adapter280MsgProc implements IBaseAdapterMsgProc ,BusiParamConstant{
	
	/**
	 * Replaced by a new record at the start of every call; calls run one at a time, so every
	 * returned container holds its own record.
	 */
	private ExpOpRecordTaking opbean = new ExpOpRecordTaking();

	/**
	 * 适配实现
	 */
	@Override
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		
		opbean = new ExpOpRecordTaking();
		AbstractPdaOpRecord bean = new PdaOpRecordTaking();
		
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		
		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		
		JSONObject reqjo_record = JSONObject
				.fromObject(reqjo.getString("opRecord"));
				
					
				this.reqMsgBeanProc280(reqjo_record);
				// "000" is always set here; no field check is made before it.
				bean.setRespcode("000");
				
				
			
			bean.setOpRecord(opbean);

		return bean;
	}


	/**
	 * PDA到CP  280操作码所对应的属性
	 * @param jo
	 */
	public void reqMsgBeanProc280(JSONObject jo){
		
		
		// The version number is read but never used; only waybillNo is copied.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
		opbean.setWaybillNo(jo.getString("waybillNo"));
	}

}
