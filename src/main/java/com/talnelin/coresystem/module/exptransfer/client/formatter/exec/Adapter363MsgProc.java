/*
 * Maps a PDA message carrying opCode 365 into a PdaOpRecordThreeSection holding one
 * ExpOpRecordBlineThreeSectionItem. adapterReqMsgProc resets the shared opbean and copies the
 * header. For opCode 365 only, it checks the record with adapterChk363 and fills opbean through
 * reqMsgBeanProc. The operating org type is set on every path. reqMsgBeanProc writes into the
 * field rather than returning a record, so it relies on that reset, and the lock keeps one message
 * at a time in opbean.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordThreeSection;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

/**
 * 补录始发上传实现 - 操作码 365
 * 
 */
public class Adapter363MsgProc implements IBaseAdapterMsgProc ,BusiParamConstant{
	
	/**
	 * Replaced by a new record at the start of every call; calls run one at a time, so fields
	 * this message sets nothing in stay at their defaults.
	 */
	private ExpOpRecordBlineThreeSectionItem opbean = new ExpOpRecordBlineThreeSectionItem() ;

	/**
	 * 适配实现
	 */
	@Override
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {

		opbean = new ExpOpRecordBlineThreeSectionItem();
		AbstractPdaOpRecord bean = new PdaOpRecordThreeSection();

		JSONObject reqjo = JSONObject.fromObject(msgbody);

		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// 设置不同操作码的业务处理
		JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
		// Only opCode 365 is mapped; any other code leaves the incoming respcode and an empty
		// opbean.
		switch (reqjo_record.getInt("opCode")) {
		case 365:
			// The check covers only opCode and waybillNo, so most missing fields show up as
			// exceptions during the fill instead.
			if (adapterChk363(reqjo_record)) {
				reqMsgBeanProc(reqjo_record);
				bean.setRespcode("000");
			}else {
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
				// The record is mapped even after a failed check. Unlike the 290 adapter, nothing
				// catches an exception here, so a record that cannot be read throws instead of
				// answering "901".
				this.reqMsgBeanProc(reqjo_record);
			}
			break;
		default:
			break;
		}

		// 机构类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());

		bean.setOpRecord(opbean);

		return bean;
	}

	
	/**
	 * 业务逻辑处理
	 * @param jo
	 */
	private void reqMsgBeanProc(JSONObject jo) {

		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
		opbean.setId(jo.getString("id")); // 主键	
		
		opbean.setOpCode(jo.getInt("opCode"));	// 操作代码类型
		opbean.setWaybillNo(jo.getString("waybillNo"));	//运单号码
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setPrintObyect(jo.getString("printObyect"));
		// The detail block runs only when printObyect is exactly "1"; a missing printObyect throws
		// here.
		if(jo.getString("printObyect").equals("1")){
		if (null != jo.getString("createTime") && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		// Unlike modifyTime just above, createTime is passed to formatDate even when it is empty
		// or "null", so that case depends on how formatDate treats such text.
		opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		opbean.setRecipientAddress(jo.getString("recipientAddress")); //收件省详细地址
		opbean.setRecipientProvName(jo.getString("recipientProvName")); //收件省名
		opbean.setRecipientCityName(jo.getString("recipientCityName")); //收件市名
		opbean.setRecipientTownName(jo.getString("recipientTownName")); //收件乡镇名
		opbean.setSenderAddress(jo.getString("senderAddress")); //发件省详细地址
		opbean.setSenderProvName(jo.getString("senderProvName")); //发件省名
		opbean.setSenderCityName(jo.getString("senderCityName")); //发件市名
		opbean.setSenderTownName(jo.getString("senderTownName")); //发件乡镇名
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setDistributeCenterCode(jo.getString("distributeCenterCode"));      //	配送中心代码
		opbean.setDistributeCenterName(jo.getString("distributeCenterName"));      //	配送中心名称
		opbean.setBranchOrgCode(jo.getString("branchOrgCode"));      //	归属网点代码
		opbean.setBranchOrgName(jo.getString("branchOrgName"));      //	归属网点名称
		opbean.setMatchCode(jo.getString("matchCode"));      //	匹配码
		// type is taken only when the key exists and createTime is neither empty nor "null";
		// otherwise it stays unset.
		if(jo.containsKey("type")){
			if (null != jo.getString("createTime") && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
				opbean.setType(jo.getString("type"));    //NewPrintType  NetworkPrintType
			}
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setOrgCode(jo.getString("orgCode"));
		}
		// These creator, modifier, terminal, device and remark fields are set for every
		// printObyect value. modifyOrgCode comes from createOrgCode.
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setCreateTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));	//移动设备类型
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * Passes when the opCode and waybillNo field rules both accept their text. A missing key
	 * throws rather than returning false.
	 */
	private boolean adapterChk363(JSONObject jo) {
		
		if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
			&& AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo")))
		{
			return true;
		}
		
		return	false;
	}

}
