/*
 * Turns one uploaded operation message, given as JSON text, into a response record that carries a
 * mapped op record. adapterReqMsgProc parses the outer message and picks a validator and a field
 * mapper by the inner opCode, then sets a response code from the validator's result. The
 * adapterChk methods only test fields through AdapterMsgFieldValidate and
 * AdapterHelperUtil.checkDate. The reqMsgBeanProc methods copy fields into the opbean field.
 * adapterReqMsgProc replaces that field at the start of each call and attaches it to the response
 * at the end, so a mapper's writes count only when it runs between those two steps of the same
 * call.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTruck;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

/**
 * Each instance keeps the record under construction in opbean, so the mapping methods return
 * nothing and work only through that field.
 */
public class Adapter100MsgProc implements IBaseAdapterMsgProc,BusiParamConstant{

	public Adapter100MsgProc(){
	}
	
	/**
	 * A new op record is created for each adapterReqMsgProc call, filled in place by the
	 * reqMsgBeanProc methods and handed out with that call's response. Calls to adapterReqMsgProc
	 * on the same instance run one at a time.
	 */
	private ExpOpRecordTruck opbean = new ExpOpRecordTruck();
	
	/**
	 * The message is parsed in two stages: the outer object supplies mty, respcode and trace, and
	 * its opRecord entry is read as text and parsed again as its own object. The inner opCode
	 * picks one validator and mapper pair: 139 uses adapterChk139 with reqMsgBeanProc139, 140 uses
	 * adapterChk140 with reqMsgBeanProc100, 160 uses adapterChk160 with reqMsgBeanProc110, and 169
	 * uses adapterChk169 with reqMsgBeanProc169. An exception from parsing or from a missing key
	 * propagates to the caller, and no response is returned.
	 */
	@Override
	public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		// Replacing the object before any mapper runs means fields set during the previous call
		// cannot appear in this response.
		opbean = new ExpOpRecordTruck();
		//定义返回的报文体对象
		AbstractPdaOpRecord bean = new PdaOpRecordTruck();
		//将jsonStr转换为jsonObject
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		//解析PDA上传数据为响应报文体内容
		bean.setMty(reqjo.getString("mty"));
		// Every branch of the switch below replaces this respcode, but the key must still be
		// present, because getString throws otherwise.
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// Reading opRecord as text and parsing it again works whether the entry is a nested
		// object, whose text form is JSON, or a string that holds an object's JSON.
		JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
		 
		// opCode is read as an int only for this dispatch; the validators test its text form
		// through getString.
		switch(reqjo_record.getInt("opCode")){
		//交接类型
		case 139:
			// The mapper runs whether or not validation passes, so a 901 response still carries
			// every field the mapper could read. Only the response code and message differ between
			// the two branches.
			if(!adapterChk139(reqjo_record)){
				reqMsgBeanProc139(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			}else{
				//解析opRecord对象
				reqMsgBeanProc139(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		// opCode 140 uses reqMsgBeanProc100 as its mapper. Unlike reqMsgBeanProc139, that mapper
		// copies driverNo and can copy newModule into feeFlag.
		case 140:
			if(!adapterChk140(reqjo_record)){
				reqMsgBeanProc100(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			}else{
				//解析opRecord对象
				reqMsgBeanProc100(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		//封车类型
		case 160:
			// opCode 160 maps through reqMsgBeanProc110, which records seal status and seal break
			// reason instead of the volume, vehicle and line fields.
			if(!adapterChk160(reqjo_record)){
				reqMsgBeanProc110(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			}else{
				reqMsgBeanProc110(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		// opCode 169 is validated on the same fields as 160. Its mapper differs from
		// reqMsgBeanProc110 only in leaving feeFlag unset.
		case 169:
			if(!adapterChk169(reqjo_record)){
				reqMsgBeanProc169(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			}else{
				reqMsgBeanProc169(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		//错误对错码为100
		default:
			// No mapper runs for an unknown opCode, but this call's record is still attached below.
			// It carries no values from the message.
			bean.setRespcode("100");
			break;
		}
		// Because this is set after the switch, every outcome, including an unknown opCode,
		// carries the organisation type from CommonConfig.
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		// The response holds the same object as opbean. The next call assigns a new object to the
		// field rather than changing this one.
		bean.setOpRecord(opbean);
		return bean;
	}

	/**
	 * Maps a handover record (used for opCode 140) onto this call's op record. Every field is read
	 * with json-lib getString, which throws when the key is absent. Only otFlag is guarded against
	 * a missing key.
	 */
	public void reqMsgBeanProc100(JSONObject jo) {
		//删单没有feeFlag及 设置否作为默认处理
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		//运单号
		opbean.setWaybillNo(jo.getString("waybillNo"));
		//快件类型
		opbean.setExpType(jo.getString("expType"));
		//件数
		opbean.setPkgQty(jo.getInt("pkgQty"));
		//体积
		opbean.setVolume(jo.getDouble("volume"));
		//计费标识
		if(null!=jo.getString("feeFlag")){
			// The byte count uses the platform default charset. A feeFlag of "1" is one byte, so
			// feeFlag takes the value of newModule. "123" or the JSON null text "null" falls to
			// "0", and a single non-ASCII character can exceed two bytes on its own.
			if(!("null").equals(jo.getString("feeFlag"))&&jo.getString("feeFlag").getBytes().length<=2){
				opbean.setFeeFlag(jo.getString("newModule"));
			}else{
				opbean.setFeeFlag("0");
			}
		}
		//交接单位
		opbean.setOrgCode(jo.getString("orgCode"));
		//司机工号
		opbean.setDriverNo(jo.getString("driverNo"));
		//中转封车号
		opbean.setMidGateSealNo(jo.getString("midGateSealNo"));
		//出营业部封车号
		opbean.setBackGateSealNo(jo.getString("backGateSealNo"));
		//车牌号
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));
		//课次
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		//线路代码
		opbean.setLineNo(jo.getString("lineNo"));
		//下一单位
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		//辅助操作码
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		//是否超时件
		try{
			// A missing otFlag key makes getString throw, and both catch blocks default the flag
			// to "0". The Throwable block also covers errors that are not Exceptions.
			opbean.setOtFlag(jo.getString("otFlag"));
		}catch (Exception e) {
			opbean.setOtFlag("0");
		}catch(Throwable e){
			opbean.setOtFlag("0");
		}
		
		// createTime is copied only when it is non-empty, not the JSON null text, and passes
		// checkDate. Otherwise createTime stays unset.
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//优化业务时间格式
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		//操作员
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		//姓名
		opbean.setCreateUserName(jo.getString("createUserName"));
		//中心
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		//如果是新增才加
		if(!("NEW").equals(opbean.getAuxOpCode())){
			// Only a NEW record gets the suffixed terminal; any other auxOpCode, including DELETE,
			// keeps the raw createTerminal text.
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		}else{
			// This builds createTerminal/terminalCode/version.number, the same string
			// adapterChk140 passes to AdapterMsgFieldValidate.createTerminal, so the stored value
			// is the one that was validated.
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		
		// modifyTime repeats the createTime test and is formatted from the same input, so for a
		// valid date both times are set from one value.
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//修改时间
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}

		//修改人
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		//修改部门
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		// The modify user and organisation mirror the create fields. modifyOrgCode is written
		// twice with the same value, so the result is that value.
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		//设备类型
		opbean.setDeviceType(jo.getString("deviceType"));
		// modifyTerminal, set next, takes the raw createTerminal without the NEW suffix, so for a
		// NEW record it differs from createTerminal.
		opbean.setRemark(jo.getString("remark"));
		//修改终端
		opbean.setModifyTerminal(jo.getString("createTerminal"));
	}

	/**
	 * Maps a seal record (used for opCode 160). Compared with reqMsgBeanProc100 it adds sealStatus
	 * and sealBreakReason, and it drops volume, driverNo, vehiclePlateNo, frequencyNo, lineNo and
	 * otFlag. Every read is a getString or getInt, which throws on a missing key.
	 */
	public void reqMsgBeanProc110(JSONObject jo) {
		// The version is read on every call but used only when auxOpCode is NEW.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		//运单号
		opbean.setWaybillNo(jo.getString("waybillNo"));
		//快件类型
		opbean.setExpType(jo.getString("expType"));
		//件数
		opbean.setPkgQty(jo.getInt("pkgQty"));
		//交接单位
		opbean.setOrgCode(jo.getString("orgCode"));
		//中转封车号
		opbean.setMidGateSealNo(jo.getString("midGateSealNo"));
		//出中转部封车号
		opbean.setBackGateSealNo(jo.getString("backGateSealNo"));
		//封车状态
		opbean.setSealStatus(jo.getString("sealStatus"));
		//下一单位
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		//miss封车原因
		opbean.setSealBreakReason(jo.getString("sealBreakReason"));
		//辅助操作码
		opbean.setAuxOpCode(jo.getString("auxOpCode"));		
		// feeFlag takes newModule directly, with no test on the feeFlag key, so a missing
		// newModule key throws here.
		opbean.setFeeFlag(jo.getString("newModule"));
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//优化业务时间格式
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		//操作员
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		//姓名
		opbean.setCreateUserName(jo.getString("createUserName"));
		//中心
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		//如果是新增才加
		if(!("NEW").equals(opbean.getAuxOpCode())){
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		}else{
			// This is the same suffixed string that adapterChk160 validates for a NEW record.
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//修改时间
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}

		//修改人
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		//修改部门
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		//修改终端
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
	}
	
	/**
	 * Maps a handover record for opCode 139 the way reqMsgBeanProc100 does, but without driverNo
	 * and with a different feeFlag rule.
	 */
	public void reqMsgBeanProc139(JSONObject jo) {
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		//运单号
		opbean.setWaybillNo(jo.getString("waybillNo"));
		//快件类型
		opbean.setExpType(jo.getString("expType"));
		//件数
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setVolume(jo.getDouble("volume"));
		if(null!=jo.getString("feeFlag")){
			// A feeFlag of at most two bytes, such as "1", leaves feeFlag null. "null" or anything
			// longer sets "0", so the incoming feeFlag text itself is never stored.
			if(!("null").equals(jo.getString("feeFlag"))&&jo.getString("feeFlag").getBytes().length<=2){
				opbean.setFeeFlag(null);
			}else{
				opbean.setFeeFlag("0");
			}
		}
		//交接单位
		opbean.setOrgCode(jo.getString("orgCode"));
		//中转封车号
		opbean.setMidGateSealNo(jo.getString("midGateSealNo"));
		//出营业部封车号
		opbean.setBackGateSealNo(jo.getString("backGateSealNo"));
		//车牌号
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));
		//课次
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		//线路代码
		opbean.setLineNo(jo.getString("lineNo"));
		//下一单位
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		//辅助操作码
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		//是否超时件
		try{
			// A missing otFlag key defaults to "0", as in reqMsgBeanProc100.
			opbean.setOtFlag(jo.getString("otFlag"));
		}catch (Exception e) {
			opbean.setOtFlag("0");
		}catch(Throwable e){
			opbean.setOtFlag("0");
		}
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//优化业务时间格式
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		//操作员
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		//姓名
		opbean.setCreateUserName(jo.getString("createUserName"));
		//中心
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		//如果是新增才加
		if(!("NEW").equals(opbean.getAuxOpCode())){
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		}else{
			// This matches the string adapterChk139 validates for a NEW record.
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//修改时间
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}

		//修改人
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		//修改部门
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		//设备类型
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
		//修改终端
		opbean.setModifyTerminal(jo.getString("createTerminal"));
	}
	
	/**
	 * Maps a seal record for opCode 169 field for field like reqMsgBeanProc110, except that
	 * feeFlag is not set and newModule is not read.
	 */
	public void reqMsgBeanProc169(JSONObject jo) {
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		//运单号
		opbean.setWaybillNo(jo.getString("waybillNo"));
		//快件类型
		opbean.setExpType(jo.getString("expType"));
		//件数
		opbean.setPkgQty(jo.getInt("pkgQty"));
		//交接单位
		opbean.setOrgCode(jo.getString("orgCode"));
		//中转封车号
		opbean.setMidGateSealNo(jo.getString("midGateSealNo"));
		//出中转部封车号
		opbean.setBackGateSealNo(jo.getString("backGateSealNo"));
		//封车状态
		opbean.setSealStatus(jo.getString("sealStatus"));
		//下一单位
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		//miss封车原因
		opbean.setSealBreakReason(jo.getString("sealBreakReason"));
		//辅助操作码
		opbean.setAuxOpCode(jo.getString("auxOpCode"));		
		
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//优化业务时间格式
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		//操作员
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		//姓名
		opbean.setCreateUserName(jo.getString("createUserName"));
		//中心
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		//如果是新增才加
		if(!("NEW").equals(opbean.getAuxOpCode())){
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		}else{
			opbean.setCreateTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
		}
		
		// As in the other mappers, modifyTime repeats the createTime test and value.
		if(jo.getString("createTime") != null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")
				 && AdapterHelperUtil.checkDate(jo.getString("createTime"))){
			//修改时间
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}

		//修改人
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		//修改部门
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		//修改终端
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
	}
	
	
	//对应适配消息的验证类型	
	//139
	public boolean adapterChk139(JSONObject jo) {
		// Returns true only for a NEW record whose full field set passes, or a DELETE record whose
		// five key fields pass. Any other auxOpCode returns false, which yields 901, and a missing
		// auxOpCode key throws before either test.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// The comparison is case-sensitive, so "new" falls through to the final false.
		if(("NEW").equals(jo.getString("auxOpCode"))){
			// The && chain stops at the first failing check, so later keys are not read once a
			// field fails. createTime must pass both AdapterMsgFieldValidate.createTime and
			// checkDate; checkDate is the same test the mapper applies before copying createTime.
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))&&
					AdapterMsgFieldValidate.volume(jo.getString("volume"))&&
					AdapterMsgFieldValidate.feeFlag(jo.getString("feeFlag"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					//业务发生时间
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					//createUserName
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					//createOrgCode
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					//createTerminal
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber)&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}else if(("DELETE").equals(jo.getString("auxOpCode"))){
			//删除校验
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				// A DELETE record passes on opCode, waybillNo, expType, orgCode and deviceType
				// alone. The mapper still reads the user, time and terminal keys with getString,
				// so an absent one throws during mapping.
				return true;
			}else{
				return false;
			}
		}
		// Reached for any auxOpCode other than NEW or DELETE, such as an empty string or the JSON
		// null text "null".
		return false; 
	}
	
	//140
	
	public boolean adapterChk140(JSONObject jo) {
		// Follows the same structure as adapterChk139; the NEW branch additionally requires
		// driverNo and backGateSealNo to pass.
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		if(("NEW").equals(jo.getString("auxOpCode"))){
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))&&
					AdapterMsgFieldValidate.volume(jo.getString("volume"))&&
					AdapterMsgFieldValidate.feeFlag(jo.getString("feeFlag"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					//driverNo
					AdapterMsgFieldValidate.driverNo(jo.getString("driverNo"))&&
					AdapterMsgFieldValidate.backGateSealNo(jo.getString("backGateSealNo"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					//业务发生时间
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					//createUserName
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					//createOrgCode
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					//createTerminal
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber)&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}else if(("DELETE").equals(jo.getString("auxOpCode"))){
			//删除校验
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	
	/**
	 * Checks a seal record. The NEW branch drops volume and feeFlag from the handover checks and
	 * adds backGateSealNo and sealStatus; the DELETE branch is the same five-field test as in the
	 * other validators.
	 */
	public boolean adapterChk160(JSONObject jo) {
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		if(("NEW").equals(jo.getString("auxOpCode"))){
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.backGateSealNo(jo.getString("backGateSealNo"))&&
					//sealStatus
					AdapterMsgFieldValidate.sealStatus(jo.getString("sealStatus"))&&
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					//业务发生时间
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					//createUserName
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					//createOrgCode
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					//createTerminal
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber)&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}else if(("DELETE").equals(jo.getString("auxOpCode"))){
			//删除校验
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	
	/**
	 * Runs the same field tests in the same order as adapterChk160, so opCodes 160 and 169 pass or
	 * fail on identical checks.
	 */
	public boolean adapterChk169(JSONObject jo) {
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		if(("NEW").equals(jo.getString("auxOpCode"))){
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
	 				AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					//backGateSealNo
					AdapterMsgFieldValidate.backGateSealNo(jo.getString("backGateSealNo"))&&
					//sealStatus
					AdapterMsgFieldValidate.sealStatus(jo.getString("sealStatus"))&&
					//auxOpCode
					AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))&&
					//业务发生时间
					AdapterMsgFieldValidate.createTime(jo.getString("createTime"))&&
					AdapterHelperUtil.checkDate(jo.getString("createTime"))&&
					AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))&&
					//createUserName
					AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))&&
					//createOrgCode
					AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))&&
					//createTerminal
					AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal")+"/"+CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber)&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}else if(("DELETE").equals(jo.getString("auxOpCode"))){
			//删除校验
			if(AdapterMsgFieldValidate.opCode(jo.getString("opCode"))&&
					AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))&&
					AdapterMsgFieldValidate.expType(jo.getString("expType"))&&
					AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))&&
					AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))){
				return true;
			}else{
				return false;
			}
		}
		// As in the other validators, any auxOpCode other than NEW or DELETE fails here.
		return false;
	}

}
