/*
 * Answers PDA messages for operation 666 with a PdaOpRecordThreeSection holding an empty
 * ExpChildSegmentCode. The header is copied. opCode 666 keeps the incoming respcode and maps no
 * fields, while any other code answers "100".
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain.ExpChildSegmentCode;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordThreeSection;

import net.sf.json.JSONObject;

/**
 * Adapter666报文实现
 * 
 */
public class Adapter666MsgProc implements IBaseAdapterMsgProc ,BusiParamConstant{
	
	private ExpChildSegmentCode opbean = new ExpChildSegmentCode();

	/**
	 * 适配实现
	 */
	@Override
	public AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		// The returned record is this fresh local one, so calls share no record and the method
		// needs no lock.
		ExpChildSegmentCode opbean = new ExpChildSegmentCode();
		
		AbstractPdaOpRecord bean = new PdaOpRecordThreeSection();
		
		JSONObject reqjo = JSONObject.fromObject(msgbody);
				
			
		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		
		// 设置不同操作码的业务处理
		JSONObject reqjo_record = JSONObject
				.fromObject(reqjo.getString("opRecord"));
				switch (reqjo_record.getInt("opCode")) {
				case 666:
					reqMsgBeanProc(reqjo_record);
					break;
				default:
					bean.setRespcode("100");
					break;
			}
			bean.setOpRecord(opbean);

		return bean;
	}

	/**
	 * 读取版本号配置
	 * 
	 * @param jo
	 */
	public void reqMsgBeanProc(JSONObject jo) {
		
		// For a 666 record only this configuration read runs. No field of jo is copied into the
		// returned record.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
	}


}
