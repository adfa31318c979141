/*
 * Turns a JSON message body into a PDA operation record that carries a stay record.
 * adapterReqMsgProc reads the common header fields, parses the nested "opRecord" string and
 * branches on its opCode. For code 150 it validates with adapterChk150 and then maps the fields
 * into the opbean field through reqMsgBeanProc, whatever the validation result. reqMsgBeanProc
 * writes into that shared field, so it relies on adapterReqMsgProc having reset opbean first.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTruck;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 滞留操作适配器
 * 功能描述：负责将透传消息转化为 滞留操作记录 对象
 **/
public class Adapter120MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {
	 
	/**
	 * A fresh instance is created for each call on this adapter; createTime and modifyTime are
	 * set only when the input has a usable value.
	 */
	private ExpOpRecordStay opbean = new ExpOpRecordStay();//滞留业务Bean

	/**
	 * Synchronized because opbean is an instance field shared with reqMsgBeanProc; two concurrent
	 * calls would otherwise write into the same record and return each other's data.
	 */
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody){
		opbean = new ExpOpRecordStay();
		AbstractPdaOpRecord bean = new PdaOpRecordTruck(); 
		JSONObject reqjo = JSONObject.fromObject(msgbody);//包含请求报文

		//公共区
		bean.setMty(reqjo.getString("mty"));
		// This incoming respcode is only provisional: both switch branches overwrite it with 000,
		// 901 or 100.
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		//操作记录区
		JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
		
		// Only opCode 150 is mapped; any other code gets respcode 100 and still returns a stay
		// record, which this call has not filled.
		switch (reqjo_record.getInt("opCode")){
		case 150:
			// Fields are mapped even when validation fails, so a 901 response still returns
			// whatever values were received.
			if(!adapterChk150(reqjo_record)) {//校验失败
				reqMsgBeanProc(reqjo_record);
				bean.setRespcode("901");//数据不完整
				bean.setResMessage("数据完整性错误");
			}else { 
				reqMsgBeanProc(reqjo_record);
				bean.setRespcode("000");
			}  

			break;
		default: 
			bean.setRespcode("100");
			break;
		}
		// Runs after the switch, so the configured org type is set for unknown opCodes as well as
		// for 150.
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		bean.setOpRecord(opbean);

		return bean;

	}

	/**
	 * 
	 * @param jo 请求消息中的操作记录
	 */
	public void reqMsgBeanProc(JSONObject jo) { //对滞留业务Bean赋值
		// The version number is needed only to build the composed terminal string for NEW records.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		// optInt yields 0 for a missing pkgQty, whereas the getString and getInt calls around it
		// throw JSONException when their key is absent.
		opbean.setPkgQty(jo.optInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setStayType(jo.getString("stayType"));
		opbean.setStayReason(jo.getString("stayReason"));

		// A blank value or the literal text "null" falls back to the locally configured org code;
		// for example, "" becomes CommonConfig's op org code.
		if(StringUtils.isBlank(jo.getString("sourceOrgCode")) ||"null".equals(jo.getString("sourceOrgCode"))){
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}
		opbean.setDesOrgCode(jo.getString("desOrgCode"));
		opbean.setAuxRouteCode(jo.getString("routeCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		// createTime is formatted only when present and neither empty nor the text "null";
		// otherwise it is left unset.
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));	
		}  
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		// For NEW records the terminal becomes "createTerminal/terminalCode/version", e.g.
		// "T1/P9/2.0". This is the same composed string that adapterChk150 validates, so both must
		// be changed together.
		if("NEW".equals(opbean.getAuxOpCode()) ) {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		}
		

		// The modify fields copy the create fields, and modifyTime uses the same createTime guard,
		// so a record comes out as if it had never been modified.
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}  
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));

		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));


	}	

	/**
	 * 校验请求业务消息	   
	 * 如果是新增，需要把除状态外的必要字段进行校验，如果校验不通过，则认为数据完整性不合法，返回码：901      
	 * 如果是删除，主要校验单号等字段；其他操作类型均视为校验不通过
	 * @param jo
	 * @return 
	 * 
	 */
	public boolean adapterChk150(JSONObject jo){
		// The result starts as true and is cleared only by a failed check. NEW checks the full
		// field set, DELETE checks a smaller subset, and any other auxOpCode fails.
		boolean re = true;
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// The || chain stops at the first failing check. createTime must pass both the field
		// validator and AdapterHelperUtil.checkDate.
		if("NEW".equals(jo.getString("auxOpCode"))){ // 新增
			//校验
			if(!AdapterMsgFieldValidate.opCode(jo.getString("opCode"))  
					|| !AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
					|| !AdapterMsgFieldValidate.expType(jo.getString("expType"))
					|| !AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					|| !AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					|| !AdapterMsgFieldValidate.stayType(jo.getString("stayType"))
					|| !AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
					|| !AdapterHelperUtil.checkDate(jo.getString("createTime"))
					|| !AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
					|| !AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
					|| !AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
					|| !AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal") + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber)
					|| !AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				re = false;//数据完整性错误,对应的返回码：901

			}
		} else {
			// DELETE does not check the stay type, the creator fields or the create time.
			if("DELETE".equals(jo.getString("auxOpCode"))){// 状态是删除，主要校验单号
				if(!AdapterMsgFieldValidate.opCode(jo.getString("opCode")) 
						|| !AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
						|| !AdapterMsgFieldValidate.expType(jo.getString("expType"))		
						|| !AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
						|| !AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
					re = false;//数据完整性错误,对应的返回码：901 
				}
			} else {
				// Any auxOpCode other than NEW or DELETE is treated as incomplete data and leads
				// to respcode 901.
				re = false;//数据完整性错误,对应的返回码：901
			}
		}
		return re;

	}
}
