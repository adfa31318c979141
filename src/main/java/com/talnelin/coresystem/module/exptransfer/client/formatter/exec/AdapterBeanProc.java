/*
 * Converts a JSON request body into a PDA operation record. The top-level mty, respcode and trace
 * fields go on the wrapper, and mty picks which of seven domain record types is built from the
 * nested opRecord object. Each branch copies its fields one by one with json-lib getters. It then
 * replaces the operating organisation type and extends the create-terminal text using the local
 * CommonConfig singleton and the configured version number. The batch method returns null.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTruck;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

/**
 * Has no fields, so all state for a message lives in local variables of the parse method; the only
 * shared inputs are the CommonConfig singleton and the system configuration.
 */
public class AdapterBeanProc implements IBaseAdapterMsgProc, BusiParamConstant {


	/**
	 * Parses msgbody and returns a PdaOpRecordTruck whatever the mty value; only the attached op
	 * record differs by mty. A missing key, a non-numeric number field or malformed JSON lets a
	 * json-lib or parse exception reach the caller, and no partly built bean is returned then.
	 */
	@Override
	public AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		AbstractPdaOpRecord bean = new PdaOpRecordTruck();
		// fromObject parses the whole body up front, so a malformed body throws here before any
		// field is copied.
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		// Read once per message and reused by every branch when building createTerminal; if
		// getProperty yields null, StringBuilder appends the four letters null in its place.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// getString throws when a key is absent, so mty, respcode and trace are required even for
		// mty values that carry no op record.
		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// mty is matched with String.equals, so codes must match exactly, leading zeros included:
		// 0100 builds a truck record, 0120 stay, 0140 container, 0160 handon, 0180 bill, 0200
		// signature and 0220 taking.
		if(reqjo.getString("mty").equals("0100")){
			ExpOpRecordTruck opbean = new ExpOpRecordTruck();
			// The record is attached before its fields are filled; the wrapper holds the same
			// object reference, so the setter calls that follow still show on the returned bean.
			bean.setOpRecord(opbean);
			// opRecord is fetched with getString and parsed again, so json-lib yields its JSON
			// text whether it arrives as a nested object or as an escaped string; a missing
			// opRecord key throws here.
			JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setId(reqjo_record.getString("id"));
			opbean.setWaybillNo(reqjo_record.getString("waybillNo"));
			opbean.setExpType(reqjo_record.getString("expType"));
			// getInt and getDouble throw when the key is absent or the value is not numeric, so
			// pkgQty, volume and feeAmt must always be present.
			opbean.setPkgQty(reqjo_record.getInt("pkgQty"));
			opbean.setVolume(reqjo_record.getDouble("volume"));
			opbean.setFeeFlag(reqjo_record.getString("feeFlag"));
			opbean.setFeeAmt(reqjo_record.getDouble("feeAmt"));
			opbean.setOrgCode(reqjo_record.getString("orgCode"));
			// Operating org type is never taken from the message; every branch sets it from the
			// local CommonConfig value.
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setLineNo(reqjo_record.getString("lineNo"));
			opbean.setFrequencyNo(reqjo_record.getString("frequencyNo"));
			opbean.setVehiclePlateNo(reqjo_record.getString("vehiclePlateNo"));
			opbean.setDriverNo(reqjo_record.getString("driverNo"));
			opbean.setMidGateSealNo(reqjo_record.getString("midGateSealNo"));
			opbean.setBackGateSealNo(reqjo_record.getString("backGateSealNo"));
			opbean.setSealStatus(reqjo_record.getString("sealStatus"));
			opbean.setSealBreakReason(reqjo_record.getString("sealBreakReason"));
			opbean.setAuxOpCode(reqjo_record.getString("auxOpCode"));
			// Only the truck branch reads routeCode as an int into routeCode and takes
			// auxRouteCode from its own key; it also sets no opCode from the message.
			opbean.setRouteCode(reqjo_record.getInt("routeCode"));
			opbean.setAuxRouteCode(reqjo_record.getString("auxRouteCode"));
			opbean.setStatus(reqjo_record.getString("status"));
			opbean.setTransferStatus(reqjo_record.getString("transferStatus"));
			// createTime text passes through AdapterHelperUtil.formatDate before it is stored;
			// each branch converts createTime this way, and the signature branch converts
			// contactTime too.
			opbean.setCreateTime(AdapterHelperUtil.formatDate(reqjo_record.getString("createTime")));
			opbean.setCreateUserCode(reqjo_record.getString("createUserCode"));
			opbean.setCreateUserName(reqjo_record.getString("createUserName"));
			opbean.setCreateOrgCode(reqjo_record.getString("createOrgCode"));
			// createTerminal is the device-supplied terminal, the local terminal code and the
			// version number joined by slashes; for example PDA7, T01 and 2.3 give PDA7/T01/2.3. A
			// missing createTerminal key throws from getString instead of appending null.
			opbean.setCreateTerminal(new StringBuilder().append(reqjo_record.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(reqjo_record.getString("deviceType"));
			opbean.setRemark(reqjo_record.getString("remark"));
			opbean.setRefId(reqjo_record.getString("refId"));
			opbean.setModifyUserCode(reqjo_record.getString("modifyUserCode"));
			opbean.setModifyUserName(reqjo_record.getString("modifyUserName"));
			opbean.setModifyOrgCode(reqjo_record.getString("modifyOrgCode"));
			opbean.setModifyTerminal(reqjo_record.getString("modifyTerminal"));
		}else if(reqjo.getString("mty").equals("0120")){
			// Stay record: the common fields plus stay type, reason and out-type, with no vehicle,
			// seal or volume fields.
			ExpOpRecordStay opbean = new ExpOpRecordStay();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			// opCode must be an integer value; getInt throws otherwise, in this branch and in
			// every later one.
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setStayType(jo.getString("stayType"));
			opbean.setStayReason(jo.getString("stayReason"));
			opbean.setStayOutType(jo.getString("stayOutType"));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			// From here on, auxRouteCode is filled from the routeCode key, and no branch after the
			// truck one calls setRouteCode.
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
		}else if(reqjo.getString("mty").equals("0140")){
			// Container record: adds origin, destination, previous and next org codes, container
			// number, content, effective and transport type codes, and full weight and size data.
			ExpOpRecordContainer opbean = new ExpOpRecordContainer();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			opbean.setDesOrgCode(jo.getString("desOrgCode"));
			opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
			opbean.setContainerNo(jo.getString("containerNo"));
			opbean.setExpressContentCode(jo.getString("expressContentCode"));
			opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));
			opbean.setTransportTypeCode(jo.getString("transportTypeCode"));
			// These six measurements go through Double.parseDouble on the string value. An empty
			// string or text like 12kg throws NumberFormatException, and a missing key throws from
			// getString first.
			opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
			opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
			opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
			opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
			opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
			opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
		}else if(reqjo.getString("mty").equals("0160")){
			// Handon record: adds the employee code and name and the handon id and type, and keeps
			// only the weighed and volume weights.
			ExpOpRecordHandon opbean = new ExpOpRecordHandon();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setEmpCode(jo.getString("empCode"));
			opbean.setEmpName(jo.getString("empName"));
			opbean.setHandonId(jo.getString("handonId"));
			opbean.setHandonType(jo.getString("handonType"));
			// volumeWeight, like weighWeight above, must be numeric text, or Double.parseDouble
			// throws.
			opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
		}else if(reqjo.getString("mty").equals("0180")){
			// Bill record: adds employee, return waybill, delegate org and order number, with no
			// weight or size fields.
			ExpOpRecordBill opbean = new ExpOpRecordBill();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setEmpCode(jo.getString("empCode"));
			opbean.setEmpName(jo.getString("empName"));
			opbean.setReturnWaybillNo(jo.getString("returnWaybillNo"));
			opbean.setDelegateOrgCode(jo.getString("delegateOrgCode"));
			opbean.setOrderNo(jo.getString("orderNo"));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
		}else if(reqjo.getString("mty").equals("0200")){
			// Signature record: after the common fields it adds sign-off type and receiver,
			// collected and agency amounts, delivery failure reason, and contact details.
			ExpOpRecordSignature opbean = new ExpOpRecordSignature();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setEmpCode(jo.getString("empCode"));
			opbean.setEmpName(jo.getString("empName"));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
			opbean.setSignoffTypeCode(jo.getString("signoffTypeCode"));
			opbean.setReceiverSignoff(jo.getString("receiverSignoff"));
			// Both amounts are parsed from text, so an empty amountCollected or amountAgency makes
			// the whole message fail, even for a record that only reports a failed delivery.
			opbean.setAmountCollected(Double.parseDouble(jo.getString("amountCollected")));
			opbean.setAmountAgency(Double.parseDouble(jo.getString("amountAgency")));
			opbean.setDeliveryFailReasonCode(jo.getString("deliveryFailReasonCode"));
			opbean.setDeliveryFailReason(jo.getString("deliveryFailReason"));
			opbean.setContact(jo.getString("contact"));
			// contactTime is converted by the same formatDate helper as createTime, so the two are
			// stored in the same form.
			opbean.setContactTime(AdapterHelperUtil.formatDate(jo.getString("contactTime")));
			opbean.setContactResult(jo.getString("contactResult"));
		}else if(reqjo.getString("mty").equals("0220")){
			// Taking record: the widest branch, combining the container-style weight and size
			// fields with return waybill, customer, payment, business type, flags, goods,
			// air-forbidden and order fields.
			ExpOpRecordTaking opbean = new ExpOpRecordTaking();
			bean.setOpRecord(opbean);
			JSONObject jo = JSONObject.fromObject(reqjo.getString("opRecord"));
			opbean.setOpCode(jo.getInt("opCode"));
			opbean.setId(jo.getString("id"));
			opbean.setWaybillNo(jo.getString("waybillNo"));
			opbean.setExpType(jo.getString("expType"));
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setFeeFlag(jo.getString("feeFlag"));
			opbean.setFeeAmt(jo.getDouble("feeAmt"));
			opbean.setOrgCode(jo.getString("orgCode"));
			opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			opbean.setDesOrgCode(jo.getString("desOrgCode"));
			opbean.setExpressContentCode(jo.getString("expressContentCode"));
			opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));
			opbean.setTransportTypeCode(jo.getString("transportTypeCode"));
			opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
			opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
			opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
			opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
			opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
			opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));
			opbean.setEmpCode(jo.getString("empCode"));
			opbean.setEmpName(jo.getString("empName"));
			opbean.setReturnWaybillNo(jo.getString("returnWaybillNo"));
			opbean.setAuxOpCode(jo.getString("auxOpCode"));
			opbean.setAuxRouteCode(jo.getString("routeCode"));
			opbean.setStatus(jo.getString("status"));
			opbean.setTransferStatus(jo.getString("transferStatus"));
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
			opbean.setCreateUserCode(jo.getString("createUserCode"));
			opbean.setCreateUserName(jo.getString("createUserName"));
			opbean.setCreateOrgCode(jo.getString("createOrgCode"));
			opbean.setCreateTerminal(new StringBuilder().append(jo.getString("createTerminal")).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(vesionNumber).toString());
			opbean.setDeviceType(jo.getString("deviceType"));
			opbean.setRemark(jo.getString("remark"));
			opbean.setRefId(jo.getString("refId"));
			opbean.setModifyUserCode(jo.getString("modifyUserCode"));
			opbean.setModifyUserName(jo.getString("modifyUserName"));
			opbean.setModifyOrgCode(jo.getString("modifyOrgCode"));
			opbean.setModifyTerminal(jo.getString("modifyTerminal"));
			opbean.setCustomerCode(jo.getString("customerCode"));
			opbean.setCustomerName(jo.getString("customerName"));
			opbean.setPayType(jo.getString("payType"));
			opbean.setBusinessTypeCode(jo.getString("businessTypeCode"));
			opbean.setIeFlag(jo.getString("ieFlag"));
			opbean.setParentchildFlag(jo.getString("parentchildFlag"));
			opbean.setDelegateOrgCode(jo.getString("delegateOrgCode"));
			// This key is the upper-case GOODS, unlike every other key here; JSON keys are case
			// sensitive, so a lower-case goods field is not read, and getString throws for the
			// absent key.
			opbean.setGoods(jo.getString("GOODS"));
			opbean.setAirForbidden(jo.getString("airForbidden"));
			opbean.setOrderNo(jo.getString("orderNo"));
		}else if(reqjo.getString("mty").equals("0800")){
		}
		// For 0800 or any other mty no branch calls setOpRecord, so the bean carries only mty,
		// respcode and trace plus whatever PdaOpRecordTruck sets by default.
		return bean;
	}


	/**
	 * Returns null for every argument, so callers must check for null before using the result.
	 */
	public AbstractPdaOpRecords adapterReqMsgProcs(String arg0) {
		return null;
	}

}
