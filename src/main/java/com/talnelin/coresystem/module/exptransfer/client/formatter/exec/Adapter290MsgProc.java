/*
 * Maps a PDA message for operation 290 into a PdaOpRecordContainer holding one
 * ExpOpRecordTakingPackage. adapterReqMsgProc resets the shared opbean, copies the header, parses
 * the nested opRecord and picks a path by its opCode. For 114, adapterChk114 checks the record and
 * reqMsgBeanProc114 fills it; 115 is filled by reqMsgBeanProc115 without checks; any other code is
 * left unmapped. The fill methods write into opbean rather than returning a record, so they only
 * give a fresh record when called after that reset, and the lock keeps one message at a time in
 * the field. reqMsgBeanProc114 also sets flags on the CommonRecord singleton.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordContainer;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * PDA适配实现 - 操作码 290
 * 
 * 
 * 
 */
public class Adapter290MsgProc implements IBaseAdapterMsgProc ,BusiParamConstant{
	
	/**
	 * Replaced by a new record at the start of every call; calls run one at a time, so fields
	 * not set in one branch stay at their defaults.
	 */
	private ExpOpRecordTakingPackage opbean = new ExpOpRecordTakingPackage();

	/**
	 * 适配实现
	 */
	@SuppressWarnings("null")
	@Override
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		
		opbean = new ExpOpRecordTakingPackage();
		AbstractPdaOpRecord bean = new PdaOpRecordContainer();
		
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		
		bean.setMty(reqjo.getString("mty"));
		// Every switch branch below overwrites this, so a returned container never carries the
		// incoming respcode.
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		
		JSONObject reqjo_record = JSONObject
				.fromObject(reqjo.getString("opRecord"));
				// Code 114 fills the bean even when validation fails and answers "901". Code 115
				// has no validation. Any other code answers "100" and leaves opbean empty.
				switch (reqjo_record.getInt("opCode")) {
				case 114:
					// 1.校验字段
					// 2.成功后赋值
					if (adapterChk114(reqjo_record)){
						// 设置opbean各值
						this.reqMsgBeanProc114(reqjo_record);
						bean.setRespcode("000");
					} else {
						bean.setRespcode("901");
						bean.setResMessage("数据完整性错误");
						// The record is still mapped on a failed check, so the caller gets both
						// the "901" code and the partly valid data; a weight or count that cannot
						// be read stops the fill and keeps the "901" answer.
						try {
							this.reqMsgBeanProc114(reqjo_record);
						} catch (NumberFormatException | JSONException e) {
							// keep the 901 response
						}
					}
					break;
				case 115:

					// A missing key in a 115 record makes getString or getInt throw straight out
					// of this method, because this branch catches nothing.
					this.reqMsgBeanProc115(reqjo_record);
					bean.setRespcode("000");
					break;
				default:
					bean.setRespcode("100");
					break;
			}
			// This runs on every path, so even a "100" answer carries the operating org type from
			// CommonConfig in an otherwise empty record.
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			bean.setOpRecord(opbean);

		return bean;
	}

	/**
	 * 设置到达扫描字段校验
	 * @param jo
	 */
	public boolean adapterChk114(JSONObject jo){

		// A missing auxOpCode throws here rather than returning false, and adapterReqMsgProc does
		// not catch it.
		if("NEW".equals(jo.getString("auxOpCode")))
		{
			// The chain short-circuits left to right, so the first failing field ends the check. A
			// key that is reached in that order but is absent throws instead of failing.
			// createTime must pass two checks, the field rule and AdapterHelperUtil.checkDate, and
			// nextOrgCode is judged last by the viewType rule.
			return AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
			&& AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
			&&AdapterMsgFieldValidate.expType(jo.getString("expType"))
			&&AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
			
			&&AdapterMsgFieldValidate.feeFlag(jo.getString("feeFlag"))
			
			&&AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
			
			&&AdapterMsgFieldValidate.sourceOrgCode(jo.getString("sourceOrgCode"))
			
			&&AdapterMsgFieldValidate.containerNo(jo.getString("containerNo"))
			
			&&AdapterMsgFieldValidate.effectiveFeeCode(jo.getString("effectiveFeeCode"))
			
			&&AdapterMsgFieldValidate.expressContentCode(jo.getString("expressContentCode")) 
			
			&&AdapterMsgFieldValidate.effectiveTypeCode(jo.getString("effectiveTypeCode"))
			
			&&AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))
			
			&&AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
			
			&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
			
			&&AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
			
			&&AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
			
			&&AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
			
			&&AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
			
			&&AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
			
			&&AdapterMsgFieldValidate.businessTypeCode(jo.getString("businessTypeCode"))
			
			&&AdapterMsgFieldValidate.airForbidden(jo.getString("airForbidden"))
			&&validNextOrgCodeWithViewType(jo);
		}
		else if("DELETE".equals(jo.getString("auxOpCode")))
		{
			// A DELETE needs only these five fields to pass. When it passes, reqMsgBeanProc114
			// still maps the rest of the record.
			return AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
			&& AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))

			&&AdapterMsgFieldValidate.expType(jo.getString("expType"))

			&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))

			&& AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"));
		}
		else
		{
			// Any other auxOpCode fails, including lowercase "new" since equals is case-sensitive.
			// The message then answers "901" while the record is still filled.
			return false;
		}
	}
	
	/**
	 * The nextOrgCode check is skipped only when viewType is exactly "1". Any other value, or a
	 * record with no viewType key, falls through to the check.
	 */
	private boolean validNextOrgCodeWithViewType(JSONObject jo) {
		String viewType="0";
		try {
			viewType = jo.getString("viewType");
			if("1".equals(viewType)){
				return true;
			}else{
				return AdapterMsgFieldValidate.nextOrgCode(jo.getString("nextOrgCode"));
			}
		}
		catch (Exception e) {
			viewType = "0";
			// The catch also receives a failure from the nextOrgCode read in the try. In that case
			// the same missing key is read again here, so the exception leaves this method.
			return AdapterMsgFieldValidate.nextOrgCode(jo.getString("nextOrgCode"));
		}
		
	}
	/**
	 * 设置到达扫描属性
	 * @param jo
	 */
	public void reqMsgBeanProc114(JSONObject jo){
		
		
		// Read up front for the terminal string built for NEW records further down.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
		
		// Fields are filled in this order, so an exception at any read leaves every later field at
		// its default.
		opbean.setId(jo.getString("id")); // 主键	
		
		opbean.setOpCode(jo.getInt("opCode"));	// 操作代码类型	
		
		opbean.setWaybillNo(jo.getString("waybillNo"));	//运单号码		
						
		opbean.setExpType(jo.getString("expType"));	 //快件类型	
		
		opbean.setPkgQty(jo.getInt("pkgQty"));	//包裹个数	
		
		if(jo.getString("feeFlag") != null){
			// feeFlag is kept when it is not the text "null" and is at most two bytes in the
			// platform default charset. For example, "1" stays "1", while "null" or "123" becomes
			// "0".
			if(!"null".equals(jo.getString("feeFlag"))&& jo.getString("feeFlag").getBytes().length <= 2)
			{
				opbean.setFeeFlag(jo.getString("feeFlag"));//付款方式
			}else {
				opbean.setFeeFlag("0"); //默认为0
			}
		}
		
		opbean.setOrgCode(jo.getString("orgCode"));	//机构代码
		
		opbean.setFrequencyNo(jo.getString("frequencyNo")); //频次(批号)		
		
		opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));	//始发机构编码		
		
		// A blank or "null" sourceOrgCode is replaced by the local operating org code from
		// CommonConfig, overwriting the value set just above.
		if (!StringUtils.isBlank(jo.getString("sourceOrgCode")) && !"null".equals(jo.getString("sourceOrgCode")))
		{
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		} else {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		}
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));//下一转运机构编码
		
		opbean.setContainerNo(jo.getString("containerNo"));// 集包袋号
			
		opbean.setEffectiveFeeCode(jo.getString("effectiveFeeCode"));//有效快件费用项类型代码		
		
		opbean.setIoType(jo.getString("ioType")); //进出港类型	
		
		opbean.setDesOrgCode(jo.getString("desOrgCode"));//目的转运中心编码
		
		opbean.setExpressContentCode(jo.getString("expressContentCode"));//快递内件品名代码
		
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));//有效快件类型代码
		
		// A blank weight or size (or the text "null") is left unset for the taking rules to judge;
		// other non-numeric text makes parseDouble throw. The exception escapes adapterReqMsgProc
		// on the "000" path; the "901" path catches it.
		opbean.setWeighWeight(AdapterMsgFieldValidate.isBlank(jo.getString("weighWeight")) ? null : Double.parseDouble(jo.getString("weighWeight"))); //称重重量	
		opbean.setInputWeight(AdapterMsgFieldValidate.isBlank(jo.getString("inputWeight")) ? null : Double.parseDouble(jo.getString("inputWeight"))); //计费重量/操作重量	
		
		opbean.setParentWaybillNo(jo.getString("parentWaybillNo"));//母单单号
		
		opbean.setPkgLength(AdapterMsgFieldValidate.isBlank(jo.getString("pkgLength")) ? null : Double.parseDouble(jo.getString("pkgLength"))); //包裹长	
		opbean.setPkgWidth(AdapterMsgFieldValidate.isBlank(jo.getString("pkgWidth")) ? null : Double.parseDouble(jo.getString("pkgWidth"))); //包裹宽	
		opbean.setPkgHeight(AdapterMsgFieldValidate.isBlank(jo.getString("pkgHeight")) ? null : Double.parseDouble(jo.getString("pkgHeight"))); //包裹高	
		
		opbean.setVolumeWeight(AdapterMsgFieldValidate.isBlank(jo.getString("volumeWeight")) ? null : Double.parseDouble(jo.getString("volumeWeight"))); //体积重量	
		
		opbean.setEmpCode(jo.getString("empCode"));	// 员工代码 	
		
		opbean.setEmpName(jo.getString("empName")); //员工名称			
		
		opbean.setReturnWaybillNo(jo.getString("returnWaybillNo"));//回单号码
		
		opbean.setAuxOpCode(jo.getString("auxOpCode"));	// 辅助操作类型
		// createTime is parsed only when it is neither empty nor the text "null"; otherwise
		// createTime and modifyTime stay unset.
		if (null!=jo.getString("createTime")&&!jo.getString("createTime").equals("")&&!jo.getString("createTime").equals("null")){
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}		
		
		opbean.setCreateUserCode(jo.getString("createUserCode"));	// 创建人id
		
		opbean.setCreateUserName(jo.getString("createUserName"));// 创建人名称	
				
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));	// 创建机构编码
		
		// For NEW records the terminal becomes createTerminal/terminalCode/version. For example,
		// "T1" with terminal code "A" and version "2" gives "T1/A/2". DELETE and other codes keep
		// the raw value.
		if (!"NEW".equals(opbean.getAuxOpCode()))
		{
			opbean.setCreateTerminal(jo.getString("createTerminal")); // 创建PDA版本号
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber); // 创建PDA版本号
		}
		//最后操作时间  客户端置为操作时间 
		if (null!=jo.getString("createTime")&&!jo.getString("createTime").equals("")&&!jo.getString("createTime").equals("null")){
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}		
		
		// The last-modified fields copy the creator fields, so the record shows the same user and
		// org as both creator and last modifier.
		opbean.setModifyUserCode(jo.getString("createUserCode"));	// 最后操作人id	
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));	// 最后操作人归属名称
		opbean.setModifyUserName(jo.getString("createUserName"));	// 最后操作人名称
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));	// 最后操作分拨或机构代码	
			
		// This takes the raw createTerminal, so for NEW records it lacks the suffix added to
		// createTerminal above.
		opbean.setModifyTerminal(jo.getString("createTerminal"));	// 最后操作终端品牌及型号	
		
		opbean.setDeviceType(jo.getString("deviceType"));	//移动设备类型	
								
		opbean.setRemark(jo.getString("remark"));	// 备注		
		 
		opbean.setCustomerCode(jo.getString("customerCode"));	// 客户编码
		
		opbean.setCustomerName(jo.getString("customerName"));	// 客户名称
		
		opbean.setPayType(jo.getString("payType"));	// 支付方式
		
		opbean.setBusinessTypeCode(jo.getString("businessTypeCode"));	//运单业务类型
		
		opbean.setAirForbidden(jo.getString("airForbidden"));	//航空运单特殊属性
		opbean.setOrderNo(jo.getString("orderNo"));	//线下订单号
		
		// A record without viewType defaults to "0". validNextOrgCodeWithViewType applies the same
		// default when it decides whether nextOrgCode is required.
		try {
			opbean.setViewType(jo.getString("viewType"));//提交模式 1.提货模式，0.否	
		}catch (Exception e) {
			opbean.setViewType("0");
		}
			
		/**
		 * 获取checkPdaTaking的标识，缺省为false
		 */
		try{
			// CommonRecord is a shared singleton, so each 114 message replaces the flags left by
			// the one before. A missing or unreadable value resets checkPdaTaking to false rather
			// than keeping the old value.
			CommonRecord.getInstance().setCheckPdaTaking(jo.getBoolean("checkPdaTaking"));
		}catch (Exception e) {
			CommonRecord.getInstance().setCheckPdaTaking(false);
		}	
		/**
		 * 获取checkPdaTaking的标识，缺省为false
		 */
		try{
			CommonRecord.getInstance().setCheckPdaTaking(jo.getBoolean("checkPdaTaking"));
		}catch (Exception e) {
			CommonRecord.getInstance().setCheckPdaTaking(false);
		}	
		
		/**
		 * 获取autoDesOrg的标识，true-需要设置，false-不用设置
		 */
		try{
			// autoDesOrg follows the same rule: a missing or unreadable value means false.
			CommonRecord.getInstance().setAutoDesOrg(jo.getBoolean("autoDesOrg"));
		}catch (Exception e) {
			CommonRecord.getInstance().setAutoDesOrg(false);
		}	
			
		
	}
	
	/**
	 * 设置集包发车属性
	 * @param jo
	 */
	public void reqMsgBeanProc115(JSONObject jo){
		
		
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
		
		opbean.setWaybillNo(jo.getString("waybillNo"));	//运单号码		
								
		opbean.setContainerNo(jo.getString("containerNo"));	 //集包袋号码	
				
		opbean.setDesOrgCode(jo.getString("desOrgCode")); //目的转运中心编码		
		
		// A 115 record reuses fields: desOrgCode also fills createOrgCode, and nextOrgCode is
		// stored in feeFlag.
		opbean.setCreateOrgCode(jo.getString("desOrgCode"));	// 外发机构代码
		
		opbean.setFeeFlag(jo.getString("nextOrgCode"));	// 下一转运机构编码
		
		opbean.setOrgCode(jo.getString("orgCode"));	// 操作机构代码
		
		opbean.setOpCode(jo.getInt("opCode"));	//操作编码
		
		try {
			// As in 114, a missing viewType becomes "0".
			opbean.setViewType(jo.getString("viewType"));//提交模式 1.提货模式，0.否	
		}catch (Exception e) {
			opbean.setViewType("0");
		}
	}

}
