/*
 * Turns a JSON request body into a PdaOpRecordContainer holding one ExpOpRecordHandon, with the
 * mapping and check chosen by the nested record's opCode. adapterReqMsgProc copies the header
 * fields and then switches on opCode. Each case runs an adapterChk method that sets the response
 * code to 901 or 000, and then runs the matching reqMsgBean method. Every mapping method writes
 * into the shared opbean field, so it has to run after adapterReqMsgProc has reset that field and
 * before the field is attached to the result. The synchronized entry point keeps two concurrent
 * requests from writing into the same opbean.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordContainer;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Adapter160MsgProc implements IBaseAdapterMsgProc,BusiParamConstant {
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * A new instance is created at the start of each call, so a field that a branch does not set
	 * stays at its default.
	 */
	private ExpOpRecordHandon opbean = new ExpOpRecordHandon();
	/**
	 * Converts one request body into a PdaOpRecordContainer. The header fields are copied first,
	 * then the nested opRecord is mapped into opbean according to its opCode. A fresh opbean is
	 * created on each call and attached to the result.
	 */
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		// This line runs first because every reqMsgBean method writes through this field rather
		// than into a local, so it must point at a new record before any of them runs.
		opbean = new ExpOpRecordHandon();
		AbstractPdaOpRecord bean = new PdaOpRecordContainer();
		// Header fields are read with getString. With json-lib, a key that is absent makes
		// getString throw instead of returning null, so a body without mty, respcode or trace ends
		// the call with an exception.
		JSONObject reqjo =  JSONObject.fromObject(msgbody);
		/*****************报文数据赋值*********************/
		bean.setMty(reqjo.getString("mty"));
		// The incoming respcode does not last: every case of the switch below, including default,
		// replaces it with 000, 901 or 100.
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// opRecord is read as a string and parsed again. This handles a nested object, whose text
		// json-lib gives back, and a field that holds JSON text in the same way.
		JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
		/*********************JSON对象中的opRecord数据赋值**********************/
		switch (reqjo_record.getInt("opCode")) {
			case 230:
				// Whether the check passes or fails, the record is still mapped. Only respcode and
				// resMessage show the result, so a caller has to test respcode to tell 901 data
				// from 000 data.
				if (!adapterChk230(reqjo_record)) {
					// 901 plus a message marks a record that did not pass its field checks. The
					// message is set only on failure, so a 000 result carries no resMessage from
					// this method.
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean230Proc(reqjo_record);
				} else {
					reqMsgBean230Proc(reqjo_record);
					bean.setRespcode("000");
				}
				
			break;
			case 231:
				if (!adapterChk231(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean231Proc(reqjo_record);
				} else {
					reqMsgBean231Proc(reqjo_record);
					bean.setRespcode("000");
				}
			break;
			case 233:
				if (!adapterChk233(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean233Proc(reqjo_record);
				} else {
					reqMsgBean233Proc(reqjo_record);
					bean.setRespcode("000");
				}
			break;
			case 235:
				if (!adapterChk235(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean235Proc(reqjo_record);
				} else {
					reqMsgBean235Proc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			case 236:
				if (!adapterChk236(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean236Proc(reqjo_record);
				} else {
					reqMsgBean236Proc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			case 237:
				// 237 and 238 use one check and one mapping method. The opCode stored in opbean is
				// still read from the record, so the two stay apart downstream.
				if (!adapterChk237And238(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean237And238Proc(reqjo_record);
				} else {
					reqMsgBean237And238Proc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			case 238:
				if (!adapterChk237And238(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean237And238Proc(reqjo_record);
				} else {
					reqMsgBean237And238Proc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			case 710:
				if (!adapterChk710(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBeanProc(reqjo_record);
				} else {
					reqMsgBeanProc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			case 831:
				// 831 uses the 235 check and mapping unchanged, so an 831 record needs and
				// receives the same fields as a 235 record.
				if (!adapterChk235(reqjo_record)) {
					bean.setRespcode("901");
					bean.setResMessage("数据完整性错误");
					reqMsgBean235Proc(reqjo_record);
				} else {
					reqMsgBean235Proc(reqjo_record);
					bean.setRespcode("000");
				}
				break;
			// An unknown opCode gets respcode 100, and opbean is not mapped. The record returned
			// is empty apart from opOrgType.
			default:
				bean.setRespcode("100");
				break;
		}
		// This runs on every path, default included, so each returned record carries the
		// configured operating organisation type.
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		bean.setOpRecord(opbean);
		return bean;

	}
	
	
	/**
	 * 710报文赋值
	 * @param jo
	 */
	public void reqMsgBeanProc(JSONObject jo){
		// The version number is appended to createTerminal only when auxOpCode is NEW, but it is
		// read on every call.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// inOutDiff is optional. If it is missing or not an integer, the exception is swallowed
		// and itemInOutDiff keeps its default. Only the value 1 maps to true.
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
			// This is the only mapping method that prints the stack trace when inOutDiff is
			// unreadable. The other mapping methods drop the exception without output.
			e.printStackTrace();
		}
		opbean.setId(jo.getString("id"));
		// containerNo is optional for 710. If it is missing, the getString exception is logged at
		// debug level and containerNo stays unset, while every other field below is required.
		try{
			opbean.setContainerNo(jo.getString("containerNo"));
		}catch (Exception e) {
			logger.debug(e.getMessage(),e);
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		opbean.setEmpCode(jo.getString("empCode"));
		opbean.setEmpName(jo.getString("empName"));
		opbean.setHandonType(jo.getString("handonType"));
		// The mapping is guarded so that an empty createTime, or the text null that a JSON null
		// yields, is skipped and createTime stays unset instead of being passed to formatDate.
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		// For a NEW operation the terminal is extended with the configured terminal code and the
		// version number. For example, createTerminal "PDA01", terminal code "T9" and version
		// "2.1" give "PDA01/T9/2.1". For any other auxOpCode the value is stored unchanged.
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		// The modify fields are filled from the create fields of the same message, so a freshly
		// mapped record has modifyTime, modify user and modify org equal to their create values.
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		// modifyTerminal takes the raw createTerminal, without the NEW suffix added above, so for
		// NEW records the two terminal fields differ.
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
		// weighWeight is read with getDouble and the phone lookup comes after it, so a 710 record
		// without weighWeight throws before empPhone and orgCityName are set.
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		// The phone is looked up by the same empCode that was stored above, through the employee
		// service cache.
		opbean.setEmpPhone(getEmployeePhone(jo.getString("empCode")));
		opbean.setOrgCityName(CommonConfig.getInstance().getOpCityName());
	}
	
	/**
	 * Maps a 230 record. The field set matches 235 (pkgQty and handonType, no containerNo), with
	 * create fields mirrored into modify fields and the NEW terminal suffix.
	 */
	public void reqMsgBean230Proc(JSONObject jo){
		
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// An inOutDiff that is absent or not an integer is ignored without any output, and
		// itemInOutDiff keeps its default from the new opbean.
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setHandonType(jo.getString("handonType"));
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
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
	 * Maps a 231 record. It differs from 230 by reading containerNo instead of pkgQty, and here
	 * containerNo is required: a missing key throws instead of being skipped as in 710.
	 */
	public void reqMsgBean231Proc(JSONObject jo){
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setHandonType(jo.getString("handonType"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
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
	 * Maps a 233 record: identity, type and organisation fields only. No times, users, terminal or
	 * modify fields are written, so those stay unset.
	 */
	public void reqMsgBean233Proc(JSONObject jo){
		Toolkit.getConfigs("__system.config__").getProperty("version.number");
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
	} 
	
	/**
	 * Maps 235 records and, through the switch, 831 records. It reads pkgQty and handonType but
	 * not containerNo. A missing pkgQty makes getInt throw out of the call.
	 */
	public void reqMsgBean235Proc(JSONObject jo){
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setHandonType(jo.getString("handonType"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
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
	 * Maps a 236 record. Like 231, it reads a required containerNo and no pkgQty.
	 */
	public void reqMsgBean236Proc(JSONObject jo){
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setHandonType(jo.getString("handonType"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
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
	 * Maps 237 and 238 records, including transitType.
	 */
	public void reqMsgBean237And238Proc(JSONObject jo){
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		try{
			int inoutIff=jo.getInt("inOutDiff");
			if (1==inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable e) {
		}
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		// transitType is written only by this method, so records of other opCodes leave it unset.
		opbean.setTransitType(jo.getString("transitType"));
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		if ((jo.getString("createTime")!=null)&&(!jo.getString("createTime").equals(""))&&(!jo.getString("createTime").equals("null"))) {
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
	 * 230报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk230(JSONObject jo){
		// auxOpCode selects the rule set. NEW requires the full create data, DELETE needs only the
		// identifying fields, and any other value fails the check.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The conditions short-circuit left to right. createTime is checked by its field rule
			// before checkDate parses it as a date, and the first failure returns false without
			// reading later fields. A field that is missing altogether makes getString throw
			// before any rule sees it.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.handonType(jo.getString("handonType"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// A DELETE needs only opCode, waybillNo, expType, orgCode and deviceType. The mapping
			// method still reads its other fields afterwards, so those keys must be present even
			// though their values are not checked here.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			// An auxOpCode that is neither NEW nor DELETE always yields 901 for this opCode.
			return false;
		}
	}
	
	
	/**
	 * 231报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk231(JSONObject jo){
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// Compared with the 230 rule, a 231 NEW record also needs a valid containerNo. This
			// matches the mapping method, which reads containerNo without a fallback.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					AdapterMsgFieldValidate.containerNo(jo.getString("containerNo"))&&
					AdapterMsgFieldValidate.handonType(jo.getString("handonType"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 233报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk233(JSONObject jo){
		// For 233 the NEW rule is narrower than the DELETE rule: only opCode and waybillNo are
		// checked, which fits the 233 mapping that stores no create or modify data.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// The DELETE rule here is the same five-field rule used by every other check method.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 235报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk235(JSONObject jo){
		// This rule also serves 831. It checks the same NEW fields as 230 and no containerNo, in
		// line with the 235 mapping.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					AdapterMsgFieldValidate.handonType(jo.getString("handonType"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	 * 236报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk236(JSONObject jo){
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The 236 NEW rule has the same fields as 231, containerNo included, because the 236
			// mapping reads containerNo as well.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					AdapterMsgFieldValidate.containerNo(jo.getString("containerNo"))&&
					AdapterMsgFieldValidate.handonType(jo.getString("handonType"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 237/238报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk237And238(JSONObject jo){
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// No handonType is required for 237 or 238, since their mapping does not read it.
			// transitType is checked as the last condition.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("transitType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 710报文验证
	 * @param jo
	 * @return
	 */
	public boolean adapterChk710(JSONObject jo){
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The 710 NEW rule adds pkgQty, empCode, frequencyNo and empName, all of which the 710
			// mapping reads. auxOpCode is checked last here, and the order makes no difference to
			// the result.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.empCode(jo.getString("empCode"))&&
					AdapterMsgFieldValidate.frequencyNo(jo.getString("frequencyNo"))&&
					AdapterMsgFieldValidate.empName(jo.getString("empName"))&&
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// A 710 DELETE is checked only on the shared five fields. The 710 mapping still reads
			// pkgQty, empCode, weighWeight and the rest, so those keys must still be sent.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The employee service bean is fetched from BeanHolder on each call, and the phone comes from
	 * that service's cache lookup for the given empCode.
	 */
	public String getEmployeePhone(String empCode){
		IEmployeeService service = BeanHolder.getBean(IEmployeeService.class);
		// The value is returned as the service gives it, and the 710 mapping stores it directly in
		// empPhone.
		String empPhone = service.getEmployeePhoneFromCache(empCode);
		return empPhone;
	}

}
