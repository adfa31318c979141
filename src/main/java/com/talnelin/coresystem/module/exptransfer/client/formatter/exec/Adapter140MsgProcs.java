/*
 * Converts a JSON message from a lower-level device into a PdaOpRecordTrucks bean that carries a
 * list of ExpOpRecordContainer records. adapterReqMsgProcs parses the body and copies mty and
 * trace. It reads the integer aviType and uses it to pick one of five per-record converters, then
 * runs that converter on each opRecords entry in order. Each converter builds one container from
 * the entry's fields plus local settings: the op org type, the terminal code and version.number.
 * It appends the container to the shared list field. adapterReqMsgProcs replaces that list at the
 * start of each call and attaches it to the bean at the end, so a converter called directly
 * appends to the list already held by the last returned bean.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTrucks;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class Adapter140MsgProcs implements IBaseAdapterMsgProcs,BusiParamConstant {

	/**
	 * adapterReqMsgProcs starts each call with a new list and runs one call at a time, so a reused
	 * instance returns only the current message's records.
	 */
	private List<ExpOpRecordContainer> list;
	
	public Adapter140MsgProcs(){
		// Starts with an empty list so that a converter called before any adapterReqMsgProcs call
		// still has a list to append to.
		list = new ArrayList<ExpOpRecordContainer>();
	}
	
	/**
	 * 下位机到PDA类型消息处理：事实 
	 */
	public synchronized AbstractPdaOpRecords adapterReqMsgProcs(String msgbody) {

		// The previous call's bean keeps its own list; without this fresh list, the new records
		// would also show up in that earlier bean.
		list = new ArrayList<ExpOpRecordContainer>();
		AbstractPdaOpRecords bean = new PdaOpRecordTrucks(); 
		// fromObject throws on a malformed body, so the call fails and returns no bean.
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		// mty, respcode and trace must all be present, because json-lib's getString throws
		// JSONException on a missing key.
		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// The returned respcode is "000" whatever value the message carried.
		bean.setRespcode("000");
		
		reqjo.getJSONArray("opRecords");

        // aviType is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException. The cases map 1 to reqMsgBeanProc135, 2 to 136, 3 to 176, 4 to
        // 137 and 5 to 138. For example, aviType "3" with two entries appends two records built by
        // reqMsgBeanProc176.
        switch(Integer.parseInt(reqjo.getString("aviType"))) {
        case 1:// 出车
			// Entries are converted in array order, so the list matches the opRecords order. If
			// one entry throws, the later entries are not processed and the exception leaves this
			// method.
			for (int i = 0; i < reqjo.getJSONArray("opRecords").size(); i++) {
				JSONObject reqjos = JSONObject.fromObject(reqjo
								.getJSONArray("opRecords").get(i));
					
				reqMsgBeanProc135(reqjos);
			}
        	break;
        case 2:// 抵车
			for (int i = 0; i < reqjo.getJSONArray("opRecords").size(); i++) {
				JSONObject reqjos = JSONObject.fromObject(reqjo
								.getJSONArray("opRecords").get(i));
					
				reqMsgBeanProc136(reqjos);
			}
        	break;
        case 3:// 客户提货
			for (int i = 0; i < reqjo.getJSONArray("opRecords").size(); i++) {
				JSONObject reqjos = JSONObject.fromObject(reqjo
								.getJSONArray("opRecords").get(i));
					
				reqMsgBeanProc176(reqjos);
			}
        	break;
        case 4:// 至分部
			for (int i = 0; i < reqjo.getJSONArray("opRecords").size(); i++) {
				JSONObject reqjos = JSONObject.fromObject(reqjo
								.getJSONArray("opRecords").get(i));
					
				reqMsgBeanProc137(reqjos);
			}
        	break;
        case 5:// 回转运
			for (int i = 0; i < reqjo.getJSONArray("opRecords").size(); i++) {
				JSONObject reqjos = JSONObject.fromObject(reqjo
								.getJSONArray("opRecords").get(i));
					
				reqMsgBeanProc138(reqjos);
			}
        	break;
            // Any aviType outside 1 to 5 returns the bean with an empty opRecords list.
            default:
            	break;
        }

		// The returned bean holds this call's list; a later call starts a new one.
		bean.setOpRecords(list);
		// The returned bean shares its list with this instance until the next call replaces the
		// field.
		return bean;
	}
	
	/**
	 * Converts one opRecords entry for aviType 4 and appends it to this call's list. Every key read
	 * outside the try blocks must be present, or json-lib throws and the whole message fails.
	 */
	public void reqMsgBeanProc137(JSONObject jo) {
		// A new container per entry, so no field values carry over between records.
		ExpOpRecordContainer opbean = new ExpOpRecordContainer();
		//获取当前版本的版号
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		//ID可能为null
		String id = jo.getString("id");
		// json-lib returns the text "null" for a JSON null value. In that case, or for "NULL" in
		// any case, the id stays unset on the container.
		if(!"null".equalsIgnoreCase(id)){
			opbean.setId(id);
		}
		// inOutDiff is optional. If it is missing or not numeric, the error is swallowed and the
		// flag keeps the container's default. A value of 1 sets it true, and any other number,
		// such as 2, sets it false.
		try{
			int inoutIff = jo.getInt("inOutDiff"); //1差异 2 正常
			if(1==inoutIff){
				opbean.setItemInOutDiff(true);
			}else{
				opbean.setItemInOutDiff(false);
			}
		}catch (Throwable e) {
			
		}
		// opCode and pkgQty must be numeric, or getInt throws and the whole message fails.
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		//业务操作类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		opbean.setContainerNo(jo.getString("containerNo"));
		//辅助操作包括新增，修改，删除，默认新增
		opbean.setAuxOpCode("NEW");
		// The auxOpCode key is required, and its value decides the createTerminal format below.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		//设置称重后重量
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		
        // The time is formatted only when the text is non-empty and not the JSON-null text "null";
        // otherwise the create time stays unset.
        if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setCreateTime(AdapterHelperUtil.formatDate( jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		
		// For a NEW record the local terminal code and version are appended. For example,
		// createTerminal "T01", terminal code C and version V give "T01/C/V". Any other auxOpCode
		// keeps "T01" as it is.
		if(!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal( jo.getString("createTerminal") + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		}
		opbean.setDeviceType(jo.getString("deviceType"));
		
		if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    // The modify time comes from the same createTime value, so it is set only when the
		    // create time is set.
		    opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		
		//修改人修改者都是《 开单员 》
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    opbean.setModifyUserName(jo.getString("createUserName"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));

    	// Appends to the list that adapterReqMsgProcs later hands to the bean.
    	list.add(opbean);
	}
	
	/**
	 * Converts one opRecords entry for aviType 5. It reads the same keys and applies the same
	 * rules as reqMsgBeanProc137, including the required containerNo and weighWeight, and appends
	 * one container to this call's list.
	 */
	public void reqMsgBeanProc138(JSONObject jo) {
		ExpOpRecordContainer opbean = new ExpOpRecordContainer();
		//获取当前版本的版号
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		//ID可能为null
		String id = jo.getString("id");
		// A JSON null id arrives as the text "null" and leaves the id unset.
		if(!"null".equalsIgnoreCase(id)){
			opbean.setId(id);
		}
		// A missing or non-numeric inOutDiff is ignored. Only the value 1 marks a difference.
		try{
			int inoutIff = jo.getInt("inOutDiff"); //1差异 2 正常
			if(1==inoutIff){
				opbean.setItemInOutDiff(true);
			}else{
				opbean.setItemInOutDiff(false);
			}
		}catch (Throwable e) {
			
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		//业务操作类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		opbean.setContainerNo(jo.getString("containerNo"));
		//辅助操作包括新增，修改，删除，默认新增
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		//设置称重后重量
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		
        // Empty or "null" createTime values leave both the create and modify times unset.
        if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setCreateTime(AdapterHelperUtil.formatDate( jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		
		// Only a NEW record gets the terminal code and version.number appended to createTerminal.
		if(!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal( jo.getString("createTerminal")  + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		}
		opbean.setDeviceType(jo.getString("deviceType"));
		
		if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		
		//修改人修改者都是《 开单员 》
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    opbean.setModifyUserName(jo.getString("createUserName"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    
    	// The record joins this call's list in entry order.
    	list.add(opbean);
	}
	
	
	/**
	 * 将消息中的operaRecords 转换到bean的元素中
	 * @param jo
	 */
	public void reqMsgBeanProc135(JSONObject jo) {

		// Used for aviType 1. Unlike reqMsgBeanProc137, it reads no containerNo or weighWeight. It
		// requires lineNo, frequencyNo and remark, and it reads the effective and transport type
		// codes optionally.
		ExpOpRecordContainer opbean = new ExpOpRecordContainer();
		//获取当前版本的版号
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		//ID可能为null
		String id = jo.getString("id");
		// The JSON-null id text "null" leaves the id unset.
		if(!"null".equalsIgnoreCase(id)){
			opbean.setId(id);
		}
		// A missing inOutDiff keeps the container's default flag.
		try{
			int inoutIff = jo.getInt("inOutDiff"); //1差异 2 正常
			if(1==inoutIff){
				opbean.setItemInOutDiff(true);
			}else{
				opbean.setItemInOutDiff(false);
			}
		}catch (Throwable e) {
			
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		//业务操作类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		//辅助操作包括新增，修改，删除，默认新增
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		// lineNo and frequencyNo are required here, since getString throws when a key is absent.
		opbean.setLineNo(jo.getString("lineNo"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));

        // Create time is set only for a non-empty createTime that is not "null".
        if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setCreateTime(AdapterHelperUtil.formatDate( jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		// NEW records get "/terminal code/version" appended to createTerminal; other aux codes
		// keep the raw value.
		if(!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal( jo.getString("createTerminal") + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		}
		opbean.setDeviceType(jo.getString("deviceType"));
		
		//修改时间和创建人的时间一致
		if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		
		//修改人都是开单员
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    opbean.setModifyUserName(jo.getString("createUserName"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		// The modify terminal is the raw createTerminal, without the NEW suffix.
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		
		// remark is required; a missing key fails the whole message.
		opbean.setRemark(jo.getString("remark"));
        
        //做兼容处理
        String effectiveTypeCode = null;
        String transportTypeCode = null;
        // Both codes are read inside one try, so a missing effectiveTypeCode also skips
        // transportTypeCode. For example, if only transportTypeCode is present, both stay null. If
        // effectiveTypeCode is present and transportTypeCode is missing, only the effective code
        // is set.
        try {
            effectiveTypeCode = jo.getString("effectiveTypeCode");
            transportTypeCode = jo.getString("transportTypeCode");
        }catch (Exception e){
        	// A console message is added once for each record that lacks either key; the record is
        	// still kept.
        	TransferConsole.getInstance().addSystemMessage("25版本以下已做兼容处理");
        }
       
		// Null is stored when the key was missing.
		opbean.setEffectiveTypeCode(effectiveTypeCode);
		//运输类型
		opbean.setTransportTypeCode(transportTypeCode);

		// Appended after all fields are set, so a record that failed midway is never added.
		list.add(opbean);
		
	}
	
	/**
	 * Used for aviType 2. It matches reqMsgBeanProc135 in the remark and optional type-code
	 * handling, but reads containerNo, nextOrgCode and weighWeight in place of lineNo and
	 * frequencyNo.
	 */
	public void reqMsgBeanProc136(JSONObject jo) {

		ExpOpRecordContainer opbean = new ExpOpRecordContainer();
		//获取当前版本的版号
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		//ID可能为null
		String id = jo.getString("id");
		// The JSON-null id text "null" leaves the id unset.
		if(!"null".equalsIgnoreCase(id)){
			opbean.setId(id);
		}
		// inOutDiff is optional; 1 marks a difference and any other number clears the flag.
		try{
			int inoutIff = jo.getInt("inOutDiff"); //1差异 2 正常
			if(1==inoutIff){
				opbean.setItemInOutDiff(true);
			}else{
				opbean.setItemInOutDiff(false);
			}
		}catch (Throwable e) {
			
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		//业务操作类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		opbean.setContainerNo(jo.getString("containerNo"));
		//辅助操作包括新增，修改，删除，默认新增
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		// nextOrgCode and weighWeight are required, and weighWeight must be numeric for getDouble.
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		//设置称重后重量
		opbean.setWeighWeight(jo.getDouble("weighWeight"));

        // Create time is set only from a non-empty createTime that is not "null".
        if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setCreateTime(AdapterHelperUtil.formatDate( jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		// NEW records get "/terminal code/version" appended; other aux codes keep the raw
		// createTerminal.
		if(!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal( jo.getString("createTerminal") + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		}
		opbean.setDeviceType(jo.getString("deviceType"));
		
		//修改时间和创建人的时间一致
		if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		
		//修改人都是开单员
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    opbean.setModifyUserName(jo.getString("createUserName"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		
		opbean.setRemark(jo.getString("remark"));
        
        //做兼容处理
        String effectiveTypeCode = null;
        String transportTypeCode = null;
        // A missing effectiveTypeCode leaves both codes null, even when transportTypeCode is
        // present.
        try {
            effectiveTypeCode = jo.getString("effectiveTypeCode");
            transportTypeCode = jo.getString("transportTypeCode");
        }catch (Exception e){
        	// A console message is added once for each record lacking either key.
        	TransferConsole.getInstance().addSystemMessage("25版本以下已做兼容处理");
        }
       
		opbean.setEffectiveTypeCode(effectiveTypeCode);
		//运输类型
		opbean.setTransportTypeCode(transportTypeCode);

		// Appended only after every required key was read.
		list.add(opbean);
		
	}
	
	/**
	 * Used for aviType 3. It requires containerNo, nextOrgCode and remark but reads no weighWeight
	 * or type codes, so those container fields stay at their defaults.
	 */
	public void reqMsgBeanProc176(JSONObject jo) {

		ExpOpRecordContainer opbean = new ExpOpRecordContainer();
		//获取当前版本的版号
		String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		//ID可能为null
		String id = jo.getString("id");
		// The JSON-null id text "null" leaves the id unset.
		if(!"null".equalsIgnoreCase(id)){
			opbean.setId(id);
		}
		// A missing or non-numeric inOutDiff is ignored.
		try{
			int inoutIff = jo.getInt("inOutDiff"); //1差异 2 正常
			if(1==inoutIff){
				opbean.setItemInOutDiff(true);
			}else{
				opbean.setItemInOutDiff(false);
			}
		}catch (Throwable e) {
			
		}
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		//业务操作类型
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		//辅助操作包括新增，修改，删除，默认新增
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		
        // Create time is set only for a non-empty createTime that is not "null".
        if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    opbean.setCreateTime(AdapterHelperUtil.formatDate( jo.getString("createTime")));
		}
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));
		
		// NEW records get "/terminal code/version" appended to createTerminal.
		if(!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal( jo.getString("createTerminal")  + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
		}
		opbean.setDeviceType(jo.getString("deviceType"));
		
	   // nextOrgCode is required here, as in reqMsgBeanProc136.
	   opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		
		//修改时间和创建人的时间一致
		if(jo.getString("createTime") !=null && !jo.getString("createTime").equals("") && !jo.getString("createTime").equals("null")) {
		
		    // The modify time mirrors the create time and is skipped under the same condition.
		    opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		
		//修改人都是开单员
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
	    opbean.setModifyUserName(jo.getString("createUserName"));
	    opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		
		// remark is required; if it is absent, the exception leaves this method before the record
		// is appended.
		opbean.setRemark(jo.getString("remark"));

        list.add(opbean);
	}
}
