/*
 * Handles one framed request from a handheld terminal and returns one framed reply. The first 8
 * characters of the incoming string are dropped and the rest is parsed as JSON. The mty (message
 * type) and opRecord.opCode fields then choose which adapter converts the body and which
 * controller acts on the result. MsgProc is the entry point: it routes batched offline-taking
 * messages, per-record offline lists, route batches, login and base-data downloads, and single
 * operation records, the last through processSingleItem. Replies built here are serialised with
 * AdapterJSONConfig, and their GB18030 byte length, passed to AdapterHelperUtil.renewItem with
 * width 8, goes in front of the JSON text. The CommonRecord singleton and the waybill_no field
 * carry state between the steps of a call.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain.ExpChildSegmentCode;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillWantedItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.common.DownTypeConstant;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDABLineThreeeSctionController;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDABasedataController;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDAExpController;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDAExpControllers;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDALoginController;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDARutControllers;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDATakingControllers;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDAThreeeSctionController;
import com.talnelin.coresystem.module.exptransfer.client.controller.ExpPDATotalPackageControllers;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaBusinessRuleBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaKeyValueBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaLineFreqBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaScanRuleBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.login.PdaLoginRecord;
import com.talnelin.coresystem.module.exptransfer.client.formatter.bean.AdapterErrMsgBean;
import com.talnelin.coresystem.module.exptransfer.client.formatter.bean.AdapterMsgBean;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter100MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter120MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter140MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter140MsgProcs;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter160MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter180MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter200MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter220MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter240MsgProcs;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter260MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter280MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter290MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter363MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter666MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.Adapter800MsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.IBaseAdapterMsgProc;
import com.talnelin.coresystem.module.exptransfer.client.formatter.exec.IBaseAdapterMsgProcs;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterJSONConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Apart from waybill_no and the two lazily fetched services, all per-request data lives in local
 * variables of MsgProc, and each call builds its reply from scratch.
 */
public class AdapterMsgProc implements BusiParamConstant {

    private final Log logger = LogFactory.getLog(getClass());

    String LOG_PREFIX = "YTO Adapter Message Proc :";
    
    /**
     * Holds the waybillNo that processSingleItem read from the latest record of a recognised mty.
     * It is overwritten before the opCode is checked, and only the three-section branch (mty 333)
     * passes it on, so between calls it keeps whatever the previous record left.
     */
    String waybill_no = "";
	
	/**
	 * Both services stay null until the first wanted-item check asks for them through the getters
	 * below.
	 */
	private IScanRuleNewService scanNewSvc;
	private IExpWaybillWantedItemDao expWaybillWantedItemDao;
	
	/**
	 * Looks the scan-rule service up in BeanHolder on first use and keeps it in the field, so
	 * later calls skip the lookup. checkWanted uses it to classify waybill numbers.
	 */
	public IScanRuleNewService getScanNewSvc() {
		if (scanNewSvc == null) {
			scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		}
		return scanNewSvc;
	}
	
	/**
	 * Same lazy pattern as getScanNewSvc: the wanted-item DAO is fetched from BeanHolder once and
	 * then reused for every wanted check.
	 */
	public IExpWaybillWantedItemDao getWaybillWantedItemDao() {
		if (expWaybillWantedItemDao == null) {
			expWaybillWantedItemDao = BeanHolder.getBean(IExpWaybillWantedItemDao.class);
		}
		return expWaybillWantedItemDao;
	}

    /**
     * Takes a raw request (8-character prefix followed by JSON) and returns the framed reply
     * string. It exits early for a disabled user (019), an invalid mty or trace (002), and a
     * download type rejected by the 800 adapter, whose text is returned as is. Any JSONException
     * thrown while parsing, or by getString on a missing key, lands in the catch at the end and
     * produces the same 002 reply. Other runtime exceptions are not caught here.
     */
    public String MsgProc(String msg) {

        String reqMsgBody = null;//请求正文，Json格式
        String mty = null;
        String trace = null;

        AbstractPdaOpRecord msgRecordbean = null;//网点请求执行结果
        AbstractPdaOpRecords msgRecordbeans = null;//网点请求执行结果

        // 登陆
        PdaLoginRecord pdaLoginRecord = null;
        // 基础数据-键值数据
        PdaKeyValueBasedataRecord pdkvBean = null;
        // 基础数据-业务规则数据
        PdaBusinessRuleBasedataRecord pdbrBean = null;
        // 基础数据-线路频率数据
        PdaLineFreqBasedataRecord pdlfBean = null;
        // 基础数据-单号规则数据
        PdaScanRuleBasedataRecord pdsrBean = null;
        // 快件操作处理接口
        IBaseAdapterMsgProcs msgRecordProcs = null;
        // Declared outside the switch because the reply step for opCode 10 calls
        // adapterChk010DownType on this same instance after the processing switch has finished.
        Adapter800MsgProc adapter800MsgProc = null;

        String respmsg = null;//响应字符串，格式：报文长度+JSon格式的报文正文

        JSONObject respjo = null;//响应Json对象

        // Skips the first 8 characters, the same width as the length prefix put in front of every
        // reply, so requests must be framed the same way. A string shorter than 8 characters
        // throws StringIndexOutOfBoundsException here, before the try block.
        reqMsgBody = msg.substring(8);//请求Json字符串，后续Json对象即由请求字符串转化而来

        // Start time for the 处理时间 (processing time) console message written on the exits below, in
        // milliseconds.
        long startTime = System.currentTimeMillis();

        try {
        	
        	// Refuses all work when the session's isUsed flag is false. The reply carries mty
        	// 0000, an empty trace, respcode 019 and the message 用户被禁用 (user disabled), and the
        	// request body is never parsed.
        	if(!Session.getInstance().isUsed())
        	{
        		AdapterErrMsgBean msgbean = new AdapterErrMsgBean();

        		msgbean.setMty("0000");
        		msgbean.setTrace("");
        		msgbean.setRespcode("019");
        		msgbean.setOpRecord(null);
        		msgbean.setResMessage("用户被禁用");

        		respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

        		// The length is counted in GB18030 bytes, the charset the body is sent in.
        		int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

        		// renewItem turns the byte count into the 8-wide header. For example, the five
        		// characters of 用户被禁用 take 10 bytes in GB18030, which is why String.length() would
        		// give the wrong count for any body containing Chinese text.
        		respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();

        		// This early return needs its own timing message because it skips the one at the
        		// end of the method.
        		TransferConsole.getInstance().addWarnMessage("处理时间:" + (System.currentTimeMillis() - startTime));

        		return respmsg;
        	}

            // fromObject throws JSONException for text that is not a JSON object, and the outer
            // catch turns that into the 002 reply.
            JSONObject reqjo = JSONObject.fromObject(reqMsgBody);//请求Json对象


            // A missing mty or trace key makes getString throw JSONException, which reaches the
            // catch. A present but invalid value returns here instead. Both routes send the
            // identical 002 reply, so the terminal cannot tell them apart.
            if (AdapterMsgFieldValidate.mty(reqjo.getString("mty")) == false || AdapterMsgFieldValidate.trace(reqjo.getString("trace")) == false) {

                AdapterErrMsgBean msgbean = new AdapterErrMsgBean();

                msgbean.setMty("0000");
                msgbean.setTrace("");
                msgbean.setRespcode("002");
                msgbean.setOpRecord(null);
                msgbean.setResMessage("报文格式错误！");

                respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

                int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();

                TransferConsole.getInstance().addWarnMessage("处理时间:" + (System.currentTimeMillis() - startTime));

                return respmsg;
            }

            mty = reqjo.getString("mty");
            AdapterMsgBean msgbean = new AdapterMsgBean();

            // The result is discarded. The call only makes respcode a mandatory key: if it is
            // missing, getString throws JSONException and the request is answered with 002 before
            // any record is processed.
            reqjo.getString("respcode");

            trace = reqjo.getString("trace");

            /*
             * 标识是否第一次转储。
             */
            CommonRecord.getInstance().cleanPdaMessage();
            // CommonRecord is a process-wide singleton, so the previous request's message is
            // cleared through cleanPdaMessage before this request's flag is stored. A missing or
            // unreadable isFirstTransfer falls back to "0" instead of failing the request.
            try{
            	CommonRecord.getInstance().setIsFirstTransfer(reqjo.getString("isFirstTransfer"));
            }catch(Exception e){
            	CommonRecord.getInstance().setIsFirstTransfer("0");
            }catch(Throwable t){
            	CommonRecord.getInstance().setIsFirstTransfer("0");
            }
            // Offline taking batches are recognised by content, not by mty alone: isOfflineTaking
            // needs recordType "311", a records key, and mty exactly "240". Such a batch is
            // converted as a whole by Adapter240MsgProcs and executed as a whole by
            // ExpPDATakingControllers.
            if (isOfflineTaking(reqMsgBody)) {

                /** 调用协议适配单元-240离线运单分派数据协议适配接口 */
                msgRecordProcs = new Adapter240MsgProcs();
                /** 调用协议适配单元-返回运单分派数据对象 */
                msgRecordbeans = msgRecordProcs.adapterReqMsgProcs(reqMsgBody);

                // Unlike the other paths, the offline-taking reply echoes the request's own mty,
                // for example "240", instead of a reply code.
                msgbean.setMty(mty);

                // Runs before getOpRecords is read, so whatever state the controller leaves in the
                // records is what the terminal receives.
                ExpPDATakingControllers.getInstance().excutes(msgRecordbeans);

                msgbean.setOpRecordsOffLine(msgRecordbeans.getOpRecords());

                msgbean.setTrace(trace);

                respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

                int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
            } else {
                // 离线包裹流水
                if (reqjo.getString("opRecord") == null || ("null").equals(reqjo.getString("opRecord"))) {

                    // A null opRecord together with an opRecordsOffLine list means queued records
                    // were uploaded. Each one is processed on its own, and the three result lists
                    // stay index-aligned, so entry i of respcodes and resMessages belongs to entry
                    // i of opRecordsOffLine.
                    if (isOfflineItems(reqjo)) {
                        // The list is read as text and parsed again as a JSONArray. A value that
                        // is not an array throws JSONException, and the whole message is then
                        // answered with 002.
                        JSONArray reqjo_records = JSONArray.fromObject(reqjo.getString("opRecordsOffLine"));

                        List<AbstractExpOpRecord> recordList = new ArrayList<AbstractExpOpRecord>();
                        List<String> respcodesList = new ArrayList<String>();
                        List<String> resMessageList = new ArrayList<String>();

                        // An empty array gives cnt 0, and the reply then carries three empty lists
                        // and no mty set by processSingleItem.
                        int cnt = reqjo_records.size();

                        for (int i = 0; i < cnt; i++) {

                            JSONObject reqjo_record_single = reqjo_records.getJSONObject(i);

                            // JSON 拼凑拼凑
                            StringBuffer sb = new StringBuffer();

                            // Rebuilds a request with the same shape as an online single-record
                            // message so that processSingleItem can be reused. The top-level
                            // fields are copied in as quoted strings, and this element goes in as
                            // opRecord. The keys use single quotes, which json-lib's parser
                            // accepts. All six top-level keys must exist, because getString throws
                            // otherwise and the whole batch gets 002.
                            sb.append("{");
                            sb.append("'aviType':" + JSONUtils.quote(reqjo.getString("aviType")) + ",");
                            sb.append("'opRecords':" + JSONUtils.quote(reqjo.getString("opRecords")) + ",");
                            sb.append("'respcode':" + JSONUtils.quote(reqjo.getString("respcode")) + ",");
                            sb.append("'mty':" + JSONUtils.quote(reqjo.getString("mty")) + ",");
                            sb.append("'response':" + JSONUtils.quote(reqjo.getString("response")) + ",");
                            sb.append("'trace':" + JSONUtils.quote(reqjo.getString("trace")) + ",");
                            sb.append("'opRecord':" + reqjo_record_single.toString());
                            sb.append("}");

                            // Passing true makes setId copy the element's own id onto the
                            // converted record, and the offline flag is handed to
                            // ExpPDAExpController.getInstance for each executed record. Every
                            // element shares the top-level mty, so they all go through the same
                            // mty branch.
                            AbstractPdaOpRecord msgRecordbeanSingle = this.processSingleItem(sb.toString(), msgbean, true);

                            // The wanted check runs after the record has already been executed, so
                            // it can only change what the terminal is told, not what was stored.
                            // Any exception thrown here, including a null result from
                            // processSingleItem, is printed, and the loop continues to the next
                            // step.
                            try {
                            	
                            	// checkWanted may itself set respcode 950 when the local lookup
                            	// fails, and it returns false in that case, so the wanted message
                            	// below is not added.
                            	if(checkWanted(msgbean,msgRecordbeanSingle.getOpRecord().getWaybillNo(),trace,msgRecordbeanSingle)){
                            		// Only a record that succeeded (000) gets its message
                            		// replaced. Its respcode stays 000, so the terminal sees
                            		// success together with the instruction to hand the parcel to
                            		// a supervisor.
                            		if(msgRecordbeanSingle.getRespcode().equals("000")){
	                            		TransferConsole.getInstance().addSystemMessage("[" + msgRecordbeanSingle.getOpRecord().getWaybillNo() + "] 是通缉件被通缉！");
	                            		msgRecordbeanSingle.setResMessage("单号[" + msgRecordbeanSingle.getOpRecord().getWaybillNo() + "]"
	                            								+ "此件为通缉件,请转操作主管退回!");
                            		}
                            	}
							} catch (Exception e) {
								e.printStackTrace();
							}
                            
                            // One entry is appended per element whatever its outcome, in input
                            // order, which keeps the three lists aligned with the array the
                            // terminal sent.
                            recordList.add(msgRecordbeanSingle.getOpRecord());
                            respcodesList.add(msgRecordbeanSingle.getRespcode());
                            resMessageList.add(msgRecordbeanSingle.getResMessage());
                        }
                        // Offline results go back in the three parallel lists. The single-record
                        // fields opRecord and resMessage are not filled from them.
                        msgbean.setOpRecordsOffLine(recordList);
                        msgbean.setRespcodes(respcodesList);
                        msgbean.setResMessages(resMessageList);

                        msgbean.setTrace(trace);

                        // The reply mty was set by processSingleItem from the shared top-level
                        // mty. For example, mty "0140" parses to 140, and an accepted opCode such
                        // as 110 sets 0150. If no element had an accepted opCode, the mty stays
                        // unset.
                        respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());
                        int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;
                        respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();

                    } else {

                        /** 调用协议适配单元-140路由数据分派协议适配接口 */
                        msgRecordProcs = new Adapter140MsgProcs();
                        /** 调用协议适配单元-返回运单分派数据对象 */
                        msgRecordbeans = msgRecordProcs.adapterReqMsgProcs(reqMsgBody);

                        // Route batches (null opRecord and no offline list) are always answered
                        // with mty 0150, whatever the request's mty was. One result message per
                        // record is returned, but no per-record respcodes list is set.
                        msgbean.setMty("0150");

                        // excutes runs the whole batch before the records and messages are copied
                        // into the reply, so the reply reflects the controller's outcome.
                        ExpPDAExpControllers.getInstance().excutes(msgRecordbeans);

                        msgbean.setOpRecords(msgRecordbeans.getOpRecords());

                        msgbean.setResMessages(msgRecordbeans.getResMessages());

                        msgbean.setTrace(trace);

                        respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

                        int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                        respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                    }
                } else {
                    // A present opRecord marks a single online record. It is parsed once here, and
                    // its opCode and downType are read from this object again in the reply switch
                    // below.
                    JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));

                    // mty is parsed to an int, so "0800" and "800" both select case 800. A
                    // non-numeric mty throws NumberFormatException, which is not a JSONException
                    // and so is not caught by the handler below.
                    switch (Integer.parseInt(mty)) {
                        case 800:
                            switch (reqjo_record.getInt("opCode")) {
                            // Login: Adapter800MsgProc converts and validates the body, the reply
                            // mty is forced to 0810, and ExpPDALoginController.login runs only
                            // when validation left respcode 000. Any other respcode is sent back
                            // unchanged in the same bean.
                            case 1:// 登陆
                                /** 调用协议适配单元-800登陆的转化及验证协议适配接口 */
                                adapter800MsgProc = new Adapter800MsgProc();

                                /** 调用协议适配单元- 转化后返回登陆的内容对象 */
                                pdaLoginRecord = adapter800MsgProc.adapterReqMsgProc(reqMsgBody);
                                logger.debug("pdaLoginRecord:" + pdaLoginRecord);
                                pdaLoginRecord.setMty("0810");

                                // 验证正确返回登陆信息实体后，执行登陆
                                if ((pdaLoginRecord.getRespcode() != null)
                                        && (!pdaLoginRecord.getRespcode().equals(""))
                                        && pdaLoginRecord.getRespcode().equals("000")) {

                                    // Reached only when respcode is exactly "000". The null and
                                    // empty tests in the condition only keep equals from running
                                    // on null. The same three-part test gates every controller
                                    // call in this class.
                                    ExpPDALoginController.getInstance().login(pdaLoginRecord);

                                }

                                break;
                            // Base-data download, done only when the session's database type is
                            // "0". Otherwise no bean is converted or synchronised here, although
                            // the reply step below still runs its own download-type check.
                            case 10:// 下载请求

                                /** 调用协议适配单元-800下载请求的转化及验证协议适配接口 */
                                adapter800MsgProc = new Adapter800MsgProc();

                                /** 调用协议适配单元- 重新解析请求报文 */
                                reqjo = JSONObject.fromObject(reqMsgBody);

                                // 仅当数据库类型为"0"时处理下载请求
                                if ("0".equals(Session.getInstance().getDatabaseType())) {
                                // adapterChk010DownType returns a ready-made reply string when the
                                // requested downType is rejected. That string goes straight back
                                // to the terminal, without the timing message at the end of the
                                // method.
                                String errMsg = adapter800MsgProc.adapterChk010DownType(reqjo_record.getString("downType"), respjo);
                                if (errMsg != null) {
                                    return errMsg;
                                }
                                String recordType = null;
                                // Maps downType to a record-class name by matching it against the
                                // constant names of DownTypeToRecord. The loop stops at the first
                                // match, and recordType stays null when no constant has that name.
                                DownTypeConstant.DownTypeToRecord[] records = DownTypeConstant.DownTypeToRecord.values();
                                for (DownTypeConstant.DownTypeToRecord en : records) {
                                    if (reqjo_record.getString("downType").equals(en.name())) {
                                        recordType = en.record;
                                        break;
                                    }
                                }
                                /** 调用协议适配单元-解析请求后返回新的对象 */
                                // 基础数据-键值数据
                                if (recordType.equals("PdaKeyValueBasedataRecord")) {
                                    /** 调用协议适配单元-解析请求后返回新的对象 */
                                    pdkvBean = adapter800MsgProc.adapterReqKVMsgProc(reqMsgBody);
                                    // At most one of the four blocks matches recordType. Each one
                                    // calls the adapter method for that record kind, marks the
                                    // reply 0810, and synchronises through
                                    // ExpPDABasedataController.syn only on respcode 000.
                                    pdkvBean.setMty("0810");
                                    if ((pdkvBean.getRespcode() != null) && (!pdkvBean.getRespcode().equals(""))
                                            && pdkvBean.getRespcode().equals("000")) {

                                        ExpPDABasedataController.getInstance().syn(pdkvBean);
                                    }
                                }

                                // 基础数据-业务规则数据
                                if (recordType.equals("PdaBusinessRuleBasedataRecord")) {
                                    /** 调用协议适配单元-解析请求后返回新的对象 */
                                    pdbrBean = adapter800MsgProc.adapterReqBRMsgProc(reqMsgBody);
                                    pdbrBean.setMty("0810");
                                    if ((pdbrBean.getRespcode() != null) && (!pdbrBean.getRespcode().equals(""))
                                            && pdbrBean.getRespcode().equals("000")) {

                                        ExpPDABasedataController.getInstance().syn(pdbrBean);
                                    }
                                }
                                // 基础数据-线路频率数据
                                if (recordType.equals("PdaLineFreqBasedataRecord")) {
                                    /** 调用协议适配单元-解析请求后返回新的对象 */
                                    pdlfBean = adapter800MsgProc.adapterReqLFMsgProc(reqMsgBody);
                                    pdlfBean.setMty("0810");
                                    if ((pdlfBean.getRespcode() != null) && (!pdlfBean.getRespcode().equals(""))
                                            && pdlfBean.getRespcode().equals("000")) {

                                        ExpPDABasedataController.getInstance().syn(pdlfBean);
                                    }
                                }

                                // 基础数据-单号规则数据
                                if (recordType.equals("PdaScanRuleBasedataRecord")) {
                                    /** 调用协议适配单元-解析请求后返回新的对象 */
                                    pdsrBean = adapter800MsgProc.adapterReqSRMsgProc(reqMsgBody);
                                    pdsrBean.setMty("0810");
                                    if ((pdsrBean.getRespcode() != null) && (!pdsrBean.getRespcode().equals(""))
                                            && pdsrBean.getRespcode().equals("000")) {

                                        ExpPDABasedataController.getInstance().syn(pdsrBean);
                                    }
                                }
                            }
                                // Ends the download case. Any other opCode under mty 800 does
                                // nothing here and leaves every bean null.
                                break;
                            default:
                                break;
                            }
                            break;
                        default:
                            // Every other mty is a single operation record, handled by
                            // processSingleItem with insertOffLine false. Record ids are therefore
                            // left as the adapter produced them.
                            msgRecordbean = this.processSingleItem(reqMsgBody, msgbean, false);
                            break;
                    }

                    // The reply is chosen in a second pass keyed on the exact string "0800", not
                    // the parsed number. For login and download, the reply is the converted bean
                    // itself, not msgbean. An opCode other than 1 or 10 leaves respmsg null, and
                    // MsgProc then returns null.
                    if (mty != null && mty.equals("0800")) {
                        switch (reqjo_record.getInt("opCode")) {
                        case 1:// 登陆
                            // The login reply is the whole PdaLoginRecord: mty 0810, the adapter's
                            // respcode, and whatever the login controller left in it.
                            respjo = JSONObject.fromObject(pdaLoginRecord, AdapterJSONConfig.getJSONConfig());

                            int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                            respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                            break;
                        case 10:// 下载请求
                            // The check and the enum lookup are repeated because recordType from
                            // the processing switch lives in that block's scope. A rejected
                            // downType returns the adapter's reply directly here as well.
                            String errMsg = adapter800MsgProc.adapterChk010DownType(reqjo_record.getString("downType"), respjo);
                            if (errMsg != null) {
                                return errMsg;
                            }
                            String recordType = null;
                            DownTypeConstant.DownTypeToRecord[] records = DownTypeConstant.DownTypeToRecord.values();
                            for (DownTypeConstant.DownTypeToRecord en : records) {
                                if (reqjo_record.getString("downType").equals(en.name())) {
                                    recordType = en.record;
                                    break;
                                }
                            }
                            // 基础数据-键值数据
                            if (recordType.equals("PdaKeyValueBasedataRecord")) {
                                respjo = JSONObject.fromObject(pdkvBean, AdapterJSONConfig.getJSONConfig());

                                // length is the variable declared in the login case. It is in
                                // scope across the whole switch block and is assigned before each
                                // use here.
                                length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                            }
                            // 基础数据-业务规则数据
                            if (recordType.equals("PdaBusinessRuleBasedataRecord")) {
                                respjo = JSONObject.fromObject(pdbrBean, AdapterJSONConfig.getJSONConfig());

                                length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                            }
                            // 基础数据-线路频率数据
                            if (recordType.equals("PdaLineFreqBasedataRecord")) {
                                respjo = JSONObject.fromObject(pdlfBean, AdapterJSONConfig.getJSONConfig());

                                length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                            }
                            // 基础数据-单号规则数据
                            if (recordType.equals("PdaScanRuleBasedataRecord")) {
                                respjo = JSONObject.fromObject(pdsrBean, AdapterJSONConfig.getJSONConfig());
                                length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;
                                respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();

                            }
                            break;
                        }
                    } else {
                        // Single-record reply: trace is echoed, and mty was already set on msgbean
                        // by whichever processSingleItem branch ran. A null result (an unlisted
                        // opCode for a known mty, or an unknown mty) is answered with respcode 100
                        // and no opRecord.
                        msgbean.setTrace(trace);
                        if (msgRecordbean == null) {
                            msgbean.setRespcode("100");
                        } else {
                        msgbean.setOpRecord(msgRecordbean.getOpRecord());
                        msgbean.setRespcode(msgRecordbean.getRespcode());
                        msgbean.setResMessage(msgRecordbean.getResMessage());

                        // feedback is copied only on this path; the batch and offline replies in
                        // this method never set it.
                        msgbean.setFeedback(msgRecordbean.getFeedback());
                        }

                        respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

                        int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

                        respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
                    }
                }
            }

        } catch (JSONException e) {//Json格式不合法的情况

            // Any JSONException raised by parsing, or by getString on a missing key, ends here,
            // whether it came from this method or from adapters and controllers it called. The
            // reply drops all partial results: mty 0000, empty trace, respcode 002. Records
            // already executed before the exception are not undone by this method.
            AdapterErrMsgBean msgbean = new AdapterErrMsgBean();

            msgbean.setMty("0000");
            msgbean.setTrace("");
            msgbean.setRespcode("002");
            msgbean.setResMessage("报文格式错误！");
            msgbean.setOpRecord(null);

            respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());

            int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;

            respmsg = AdapterHelperUtil.renewItem(String.valueOf(length), 8) + respjo.toString();
        }

        // Posts the elapsed milliseconds for every path that reaches the end, including the JSON
        // error reply.
        TransferConsole.getInstance().addWarnMessage("处理时间:" + (System.currentTimeMillis() - startTime));

        return respmsg;
    }

    /**
     * 判定是否是离线报文。
     *
     * @param reqMsgBody
     * @return 是离线报文，返回true
     */
    private boolean isOfflineTaking(String reqMsgBody) {
        // fromObject sits outside the try, so text that is not a JSON object throws out of this
        // method. On MsgProc's path the same text has already parsed once, so that does not happen
        // there.
        JSONObject req = JSONObject.fromObject(reqMsgBody);

        try {
            // These bare getString calls make all three keys mandatory: a missing one throws, and
            // the catch turns that into false. Example: mty "240", recordType "311" with a records
            // key returns true; the same message with mty "0240" or recordType "310" returns
            // false.
            req.getString("mty");
            req.getString("recordType");
            req.getString("records");

            if (!"311".equals(req.getString("recordType"))) {
                return false;
            } else {

                if (req.getString("records") != null) {
                    if ("240".equals(req.getString("mty"))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判定是否是离线流水。
     *
     * @param reqjo
     * @return 是离线流水，返回true
     */
    private boolean isOfflineItems(JSONObject reqjo) {

        try {
            // Returns true when opRecordsOffLine is present and is not JSON null, which reads back
            // as the text "null". An absent key throws from getString; this is caught, reported on
            // the console as an error message, and treated as false.
            if (reqjo.getString("opRecordsOffLine") != null) {
                if (((reqjo.getString("opRecordsOffLine")).equals("null"))) {
                    return false;
                } else {
                    return true;
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            TransferConsole.getInstance().addErrorMessage("兼容旧版本离线标识");
            return false;
        }
    }

    /**
     * 处理单条流水报文。
     *
     * @param reqMsgBody
     * @param msgbean
     * @param insertOffLine
     *            是否为离线流水
     * @return
     */
    private AbstractPdaOpRecord processSingleItem(String reqMsgBody, AdapterMsgBean msgbean, boolean insertOffLine) {

        /** 请求Json对象 */
        JSONObject reqjo = JSONObject.fromObject(reqMsgBody);

        /** 请求正文-流水数据 */
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));

        // id is read before dispatch because setId needs it later. getString throws JSONException
        // if the record has no id key, so every single record, online or offline, must carry one.
        String id = null;
        if (reqjo_record != null) {
            id = reqjo_record.getString("id");
        }
        String mty = null;
        mty = reqjo.getString("mty");

        AbstractPdaOpRecord msgRecordbean = null;// 网点请求执行结果
        IBaseAdapterMsgProc msgRecordProc = null;

        // mty picks the adapter class and the reply mty written to msgbean: 100→0110, 120→0130,
        // 140 and 290/110→0150, 160→0170, 180→0190, 200→0210, 220→0230, 260→0270, 280→0280,
        // 290/114-115→0290, 333→0333, 366→0366. opCode filters which operations each mty accepts.
        // An unlisted opCode returns null without touching msgbean; an unknown mty sets respcode
        // 100.
        switch (Integer.parseInt(mty)) {

        case 100:
            // Every recognised mty stores the record's waybillNo before opCode is checked, so a
            // record whose opCode is then rejected still overwrites the field.
            waybill_no = reqjo_record.getString("waybillNo");
            msgRecordProc = new Adapter100MsgProc();
            switch (reqjo_record.getInt("opCode")) {
            // The four accepted opCodes (139, 140, 160, 169) run identical code. A new opCode must
            // be added as its own case, because default drops the record without any message.
            case 139:
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                // setId runs before the controller, so an offline record reaches the controller
                // already carrying the terminal's id. For online records it does nothing.
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0110");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    // The offline flag from the caller is handed to getInstance on every call, so
                    // online and offline records of one type are distinguished only by this
                    // argument.
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 140:
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0110");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 160:
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0110");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 169:
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0110");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;
            }
            break;
        // Mty 120 has no opCode filter: every record is converted by Adapter120MsgProc and, on
        // 000, executed.
        case 120:
            waybill_no = reqjo_record.getString("waybillNo");
            msgRecordProc = new Adapter120MsgProc();
            msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

            setId(msgRecordbean, id, insertOffLine);

            msgbean.setMty("0130");
            if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                    && msgRecordbean.getRespcode().equals("000")) {
                ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
            }
            break;
        case 140:
            waybill_no = reqjo_record.getString("waybillNo");
            // Most mty 140 opCodes are converted by Adapter140MsgProc and executed by excute. The
            // exceptions are 133 (excuteFRQ), 177 (opCode rewrite and optional sorting route) and
            // 178 (total-package controller).
            switch (reqjo_record.getInt("opCode")) {
            case 110:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 111:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 113:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 128:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 120:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 121:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 136:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 130:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 131:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 133:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    // opCode 133 goes to excuteFRQ instead of excute on the same controller
                    // instance.
                    ExpPDAExpController.getInstance(insertOffLine).excuteFRQ(msgRecordbean);
                }
                break;
            case 135:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 161:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 162:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 170:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 171:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 176:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 177:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    // The record is stored under opCode 171, so from here on the controller, the
                    // sorting step and the reply all see 171 instead of the 177 the terminal sent.
                    msgRecordbean.getOpRecord().setOpCode(171);
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }

                try {
                    if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                            && msgRecordbean.getRespcode().equals("000")) {
                        // Runs only when conversion succeeded and the AUTOMATIC_SORTING switch in
                        // SortingConfigProperties is open. checkIsOpen can throw IOException; it
                        // is printed and the record's result is left as it was.
                        if (SortingConfigProperties.getInstance().checkIsOpen("AUTOMATIC_SORTING")) {
                        	ExpPDARutControllers.getInstance().excute(msgRecordbean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 178:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    // opCode 178 bypasses ExpPDAExpController and is executed by
                    // ExpPDATotalPackageControllers, which is not given the offline flag.
                    ExpPDATotalPackageControllers.getInstance().excute(msgRecordbean);
                }
                break;
            case 180:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 181:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 190:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals("")) && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 191:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals("")) && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;
            }
            break;
        case 160:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {

            // Mty 160 accepts opCodes 230, 231, 235, 236, 237, 238, 831 and 710, all converted by
            // Adapter160MsgProc and answered with 0170.
            case 230:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 231:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 235:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 236:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 237:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 238:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 831:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 710:
                msgRecordProc = new Adapter160MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0170");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;

            }
            break;
        case 180:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {

            // Mty 180 accepts opCodes 730, 750 and 320, all converted by Adapter180MsgProc and
            // answered with 0190.
            case 730:
                msgRecordProc = new Adapter180MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0190");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            case 750:
                msgRecordProc = new Adapter180MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0190");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 320:
                msgRecordProc = new Adapter180MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0190");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;
            }
            break;
        case 200:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {
            // Mty 200 accepts opCodes 741 and 740, converted by Adapter200MsgProc and answered
            // with 0210.
            case 741:
                msgRecordProc = new Adapter200MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0210");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 740:
                msgRecordProc = new Adapter200MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0210");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            default:
                break;
            }
            break;
        case 220:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {
            // Mty 220 accepts opCodes 310 and 311, converted by Adapter220MsgProc and answered
            // with 0230.
            case 310:
                msgRecordProc = new Adapter220MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0230");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 311:
                msgRecordProc = new Adapter220MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0230");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;
            }
            break;
        case 260:
            waybill_no = reqjo_record.getString("waybillNo");
            msgRecordProc = new Adapter260MsgProc();
            switch (reqjo_record.getInt("opCode")) {
            // Accepted opCodes 444, 530, 531, 570 and 571 share the same conversion, reply mty
            // 0270, and execution.
            case 444:
                msgRecordProc = new Adapter260MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0270");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 530:
                msgRecordProc = new Adapter260MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0270");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 531:
                msgRecordProc = new Adapter260MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0270");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 570:
                msgRecordProc = new Adapter260MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0270");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 571:
                msgRecordProc = new Adapter260MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0270");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;
            default:
                break;
            }
            break;
        case 280:
            waybill_no = reqjo_record.getString("waybillNo");
            msgRecordProc = new Adapter280MsgProc();
            msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
            setId(msgRecordbean, id, insertOffLine);
            msgbean.setMty("0280");
            if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                    && msgRecordbean.getRespcode().equals("000")) {
                // Mty 280 has no opCode filter, replies with 0280, and runs desExcute instead of
                // excute.
                ExpPDAExpController.getInstance(insertOffLine).desExcute(msgRecordbean);
            }
            break;
        case 290:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {

            // Under mty 290, opCode 110 is converted with Adapter140MsgProc and answered with
            // 0150, the same as mty 140 opCode 110. opCodes 114 and 115 use Adapter290MsgProc and
            // answer with 0290.
            case 110:
                msgRecordProc = new Adapter140MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0150");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 114:

                // 时间统计
                long start = System.currentTimeMillis();
                // The debug timing here covers adapterReqMsgProc alone and has no effect on the
                // result.
                logger.debug("揽收建包转化Json，当前时间" + System.currentTimeMillis());

                msgRecordProc = new Adapter290MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                // 时间统计
                long end = System.currentTimeMillis();
                logger.debug("揽收建包转化Json借宿，当前时间" + end + "，耗时：" + (end - start));

                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0290");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    ExpPDAExpController.getInstance(insertOffLine).excute(msgRecordbean);
                }
                break;

            case 115:
                msgRecordProc = new Adapter290MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0290");
                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                    // nexExcute returns a set of string maps, which is put on msgbean as
                    // unpackageMap and serialised with the rest of the reply.
                    Set<HashMap<String, String>> unpackageMap = ExpPDAExpController.getInstance(insertOffLine).nexExcute(msgRecordbean);
                    msgbean.setUnpackageMap(unpackageMap);
                }
                break;
            default:
                break;
            }
            break;

        // 三段码
        case 333:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {
            // opCode 666 is a lookup rather than an operation. It does not check the adapter's
            // respcode; it asks ExpPDAThreeeSctionController for items by the stored waybill_no
            // and replaces the converted record with an ExpChildSegmentCode built from the first
            // item.
            case 666:
                // 时间统计
                long start = System.currentTimeMillis();
                logger.debug("三段码转化Json，当前时间" + System.currentTimeMillis());

                msgRecordProc = new Adapter666MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                System.out.println(msgRecordbean);
                // 时间统计
                long end = System.currentTimeMillis();
                logger.debug("三段码转化Json借宿，当前时间" + end + "，耗时：" + (end - start));

                // setId runs before the lookup, but the whole opRecord is replaced a few lines
                // later by a new ExpChildSegmentCode, so an offline id set here does not reach the
                // reply.
                setId(msgRecordbean, id, insertOffLine);
                msgbean.setMty("0333");

                // Requires a non-empty list: get(0) on an empty list throws
                // IndexOutOfBoundsException, which is not a JSONException.
                List<ExpThreeSectionItem> list = ExpPDAThreeeSctionController.getInstance(insertOffLine).excutes(msgRecordbean, waybill_no);
                // 对于666直接取第一个。
                ExpThreeSectionItem sectionItem = list.get(0);
                ExpChildSegmentCode opRecord = new ExpChildSegmentCode();

                // send* fields map to sender* and receive* fields to recipient*; app goes to the
                // address, town to the county name, and the segment code becomes matchCode.
                opRecord.setSenderAddress(sectionItem.getSendapp());
                opRecord.setSenderCityName(sectionItem.getSendcity());
                opRecord.setSenderProvName(sectionItem.getSendprov());
                opRecord.setSenderCountyName(sectionItem.getSendtown());

                opRecord.setRecipientAddress(sectionItem.getReceiveapp());
                opRecord.setRecipientCityName(sectionItem.getReceivecity());
                opRecord.setRecipientProvName(sectionItem.getReceiveprov());
                opRecord.setRecipientCountyName(sectionItem.getReceivetown());

                opRecord.setMatchCode(sectionItem.getSegmentcode());

                msgRecordbean.setOpRecord(opRecord);
                // respcode is set to 000 whatever the adapter returned, so a 666 lookup that gets
                // this far is always reported as successful.
                msgRecordbean.setRespcode("000");

                break;
            default:
                break;
            }

            break;

        // B网三段码
        case 366:
            waybill_no = reqjo_record.getString("waybillNo");
            switch (reqjo_record.getInt("opCode")) {
            // Mty 366 accepts only opCode 365, converted by Adapter363MsgProc. On 000 it runs
            // Blineexcute, and the reply mty is 0366.
            case 365:
                // 时间统计
                long start = System.currentTimeMillis();

                msgRecordProc = new Adapter363MsgProc();
                msgRecordbean = msgRecordProc.adapterReqMsgProc(reqMsgBody);

                // 时间统计
                long end = System.currentTimeMillis();
                logger.debug("B网三段码转化Json借宿，当前时间" + end + "，耗时：" + (end - start));
                setId(msgRecordbean, id, insertOffLine);

                msgbean.setMty("0366");

                if ((msgRecordbean.getRespcode() != null) && (!msgRecordbean.getRespcode().equals(""))
                        && msgRecordbean.getRespcode().equals("000")) {
                	ExpPDABLineThreeeSctionController.getInstance(insertOffLine).Blineexcute(msgRecordbean);
                }
                break;
            default:
                break;
            }

            break;
        default:
            // Unknown mty: the result stays null and msgbean gets respcode 100, which MsgProc sets
            // again when it sees the null.
            msgbean.setRespcode("100");
            break;
        }

        return msgRecordbean;
    }

    
    /**
     * Returns true only when CommonConfig has checking switched on, the waybill number is not
     * blank, the scan-rule service classifies it as CODE0001, CODE0002, CODE0003 or CODE0004, and
     * the wanted-item DAO finds a row for it. Every other case returns false.
     */
    private boolean checkWanted (AdapterMsgBean msgbean,String waybillNo ,String trace, AbstractPdaOpRecord msgRecordbean){
		
		
		if(!CommonConfig.getInstance().shouldCheckWanted()){
			return false;
		}
    	if (!StringUtils.isBlank(waybillNo)) {
    		String ruleType = getScanNewSvc().getScanNumberType(waybillNo);
    		// Only these four rule types lead to a DAO lookup; any other type returns false
    		// without touching the DAO.
    		if (StringUtils.equals(ruleType, "CODE0001") || StringUtils.equals(ruleType, "CODE0002") || StringUtils.equals(ruleType, "CODE0003") || StringUtils.equals(ruleType, "CODE0004")) {
    			try {
    				if (getWaybillWantedItemDao().selectById(waybillNo) == null) {
						return false;
					}else {
						return true;
					}							
				} catch (ExpException e) {
					// The lookup error is written onto the record as respcode 950 with 本地库检查通缉件出错
					// (error checking wanted item in local store), not rethrown, so the caller's
					// loop goes on to the next element. Execution then falls through to return
					// false.
					msgRecordbean.setRespcode("950");
					msgRecordbean.setResMessage("本地库检查通缉件出错！");
					e.printStackTrace();
				}
    		} else {
    			return false;
			}
    	}
    	return false;
    }
    
    /**
     * Only offline records get the id copied from the terminal's opRecord; online records keep
     * whatever id the adapter set. When insertOffLine is true, the converted record must have a
     * non-null opRecord.
     */
    private void setId(AbstractPdaOpRecord msgRecordbean, String id, boolean insertOffLine) {
        if (insertOffLine) {
            msgRecordbean.getOpRecord().setId(id);
        }
    }
}
