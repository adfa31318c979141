/*
 * Turns incoming JSON message strings into login and base-data download records. Each public entry
 * point copies the header fields mty, respcode and trace, parses the opRecord body and switches on
 * its opCode. It checks the body through AdapterMsgFieldValidate and copies it through
 * reqMsgBeanProc into the shared field opbean or bdbean, which the returned record then carries.
 * The response code is 000 when the check passes, 901 when it fails and 100 for an opCode the
 * method does not handle. The entry points are synchronized because they reset and then fill those
 * shared fields, and adapterChk010DownType builds a length-prefixed error reply for a bad download
 * type.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.LoginInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaBusinessRuleBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaKeyValueBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaLineFreqBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaScanRuleBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.login.PdaLoginRecord;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.formatter.bean.AdapterErrMsgBean;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterJSONConfig;

import net.sf.json.JSONObject;

/**
 * 基础数据与登录报文实体处理
 */
public class Adapter800MsgProc implements BusiParamConstant {

    /**
     * Filled by reqMsgBeanProc for opCode 1 and handed out in the login result; adapterReqMsgProc
     * starts each call with a new one and runs one call at a time.
     */
    private LoginInfo        opbean = new LoginInfo();

    /**
     * As opbean, but for opCode 10: each of the four download methods starts with a new one, so a
     * later call leaves records already returned alone.
     */
    private BasedataInfo bdbean = new BasedataInfo();

    /**
     * 登录报文接收实体处理
     */
    public synchronized PdaLoginRecord adapterReqMsgProc(String msgbody) {
        opbean = new LoginInfo();
        PdaLoginRecord bean = new PdaLoginRecord();
        // 设置头信息
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        // fromObject and getString throw a JSONException when the text is not a JSON object or a
        // header key is missing; nothing here catches it, so the caller gets the exception rather
        // than a response code.
        bean.setMty(reqjo.getString("mty"));
        // The incoming respcode is only a placeholder: every branch of the switch below overwrites
        // it with 000, 901 or 100.
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        // 消息体
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // Only opCodes 1 and 10 are handled; any other value answers 100 and returns an empty
        // opbean.
        switch (reqjo_record.getInt("opCode")) {
            // A missing key makes adapterChk001 throw instead of returning false, so 901 only
            // covers fields that are present but fail their validator.
            case 1:
                // 校验登录包
                if (!adapterChk001(reqjo_record)) {
                    // The record is still copied into this call's bean on a failed check, so the
                    // caller receives the fields alongside the 901 code.
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            case 10:
                // 校验基础数据包
                if (!adapterChk010(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            default:
                bean.setRespcode("100");
                break;
        }
        // 设置消息体
        bean.setOpRecord(opbean);
        return bean;
    }

    /**
     * key-value数据下载接收实体处理
     */
    public synchronized PdaKeyValueBasedataRecord adapterReqKVMsgProc(String msgbody) {
        bdbean = new BasedataInfo();
        PdaKeyValueBasedataRecord bean = new PdaKeyValueBasedataRecord();
        // 设置头信息
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        try {
            // A missing or non-boolean downPage falls back to false instead of failing the whole
            // message; the Throwable branch also covers errors that are not Exceptions.
            bean.setDownByPage(reqjo.getBoolean("downPage"));
        } catch (Exception e) {
            bean.setDownByPage(Boolean.FALSE);
        } catch (Throwable t) {
            bean.setDownByPage(Boolean.FALSE);
        }
        // 消息体
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // opRecord is read with getString and parsed again, so it may arrive either as a nested
        // object or as JSON text. Here only opCode 10 is accepted; opCode 1 answers 100 with the
        // freshly reset, empty bdbean.
        switch (reqjo_record.getInt("opCode")) {
            case 10:
                // 校验基础数据包
                if (!adapterChk010(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            default:
                bean.setRespcode("100");
                break;
        }
        // 设置消息体
        bean.setOpRecord(bdbean);
        return bean;
    }

    /**
     * 业务处理规则数据下载接收实体处理
     */
    public synchronized PdaBusinessRuleBasedataRecord adapterReqBRMsgProc(String msgbody) {
        bdbean = new BasedataInfo();
        PdaBusinessRuleBasedataRecord bean = new PdaBusinessRuleBasedataRecord();
        // 设置头信息
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        try {
            bean.setDownByPage(reqjo.getBoolean("downPage"));
        } catch (Exception e) {
            bean.setDownByPage(Boolean.FALSE);
        } catch (Throwable t) {
            bean.setDownByPage(Boolean.FALSE);
        }
        // 消息体
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // Same flow as the key-value download: a valid opCode 10 body ends up in the bdbean that
        // the record carries.
        switch (reqjo_record.getInt("opCode")) {
            case 10:
                // 校验基础数据包
                if (!adapterChk010(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            default:
                bean.setRespcode("100");
                break;
        }
        // 设置消息体
        bean.setOpRecord(bdbean);
        return bean;
    }

    /**
     * 业务线路频次数据下载接收实体处理
     */
    public synchronized PdaLineFreqBasedataRecord adapterReqLFMsgProc(String msgbody) {
        bdbean = new BasedataInfo();
        PdaLineFreqBasedataRecord bean = new PdaLineFreqBasedataRecord();
        // 设置头信息
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        try {
            bean.setDownByPage(reqjo.getBoolean("downPage"));
        } catch (Exception e) {
            bean.setDownByPage(Boolean.FALSE);
        } catch (Throwable t) {
            bean.setDownByPage(Boolean.FALSE);
        }
        // 消息体
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // Same flow as the other downloads, but a failed check sets only the 901 code and attaches
        // no message text.
        switch (reqjo_record.getInt("opCode")) {
            case 10:
                // 校验基础数据包
                if (!adapterChk010(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            default:
                bean.setRespcode("100");
                break;
        }
        // 设置消息体
        bean.setOpRecord(bdbean);
        return bean;
    }

    /**
     * 扫描规则数据下载接收实体处理
     */
    public synchronized PdaScanRuleBasedataRecord adapterReqSRMsgProc(String msgbody) {
        bdbean = new BasedataInfo();
        PdaScanRuleBasedataRecord bean = new PdaScanRuleBasedataRecord();
        // 设置头信息
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        try {
            bean.setDownByPage(reqjo.getBoolean("downPage"));
        } catch (Exception e) {
            bean.setDownByPage(Boolean.FALSE);
        } catch (Throwable t) {
            bean.setDownByPage(Boolean.FALSE);
        }
        // 消息体
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // Same flow and failure handling as the line-frequency download above.
        switch (reqjo_record.getInt("opCode")) {
            case 10:
                // 校验基础数据包
                if (!adapterChk010(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("901");
                    break;
                }
                reqMsgBeanProc(reqjo_record);
                bean.setRespcode("000");
                break;
            default:
                bean.setRespcode("100");
                break;
        }
        // 设置消息体
        bean.setOpRecord(bdbean);
        return bean;
    }

    /**
     * 消息体转内部实体
     */
    public void reqMsgBeanProc(JSONObject record) {
        // Read on every call, but only the opCode 1 branch uses it.
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty(
            "version.number");// 客户端版本
        switch (record.getInt("opCode")) {
            case 1:
                // Fills whatever opbean the field holds at the time, so the caller must reset it
                // first, as adapterReqMsgProc does.
                opbean.setOpCode(record.getInt("opCode"));
                opbean.setUserName(record.getString("userName"));
                opbean.setOrgCode(record.getString("orgCode"));
                opbean.setTimId(record.getString("timId"));
                opbean.setPassWord(record.getString("passWord"));
                opbean.setTimId(record.getString("timId"));
                // The stored value joins three parts with slashes; for example, a createTerminal
                // of PDA7 with terminal code X9 and client version 3.1 gives PDA7/X9/3.1, while
                // modifyTerminal keeps just PDA7.
                opbean.setCreateTerminal(record.getString("createTerminal") + "/"
                        + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
                opbean.setModifyTerminal(record.getString("createTerminal"));
                // When versionNo is absent, getString throws and a fixed default version string is
                // stored instead, so older messages without the key still log in.
                try {
                    opbean.setTerminalVersionNo(record.getString("versionNo"));
                } catch (Exception e) {
                    opbean.setTerminalVersionNo("2.2.38");
                }
                break;
            case 10:
                // getLong requires version to be numeric and getJSONArray requires downParam to be
                // a JSON array; either call throws otherwise, and neither is caught.
                bdbean.setOpCode(record.getInt("opCode"));
                bdbean.setVersion(record.getLong("version"));
                bdbean.setDownType(record.getString("downType"));
                bdbean.setDownParam(record.getJSONArray("downParam"));
                bdbean.setOrgCode(record.getString("orgCode"));
                break;
            // Any other opCode leaves both shared fields untouched.
            default:
                break;
        }
    }

    /**
     * 校验登录报文
     */
    public boolean adapterChk001(JSONObject jo) {
        // All five fields must pass; the && chain stops at the first failure. Each value is read
        // as a string, so a numeric opCode of 1 reaches the validator as "1". A key that is
        // missing throws instead of returning false.
        if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.username(jo.getString("userName")) && AdapterMsgFieldValidate.passWord(jo.getString("passWord")) && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode")) && AdapterMsgFieldValidate.timid(jo.getString("timId"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 校验基础数据报文
     */
    public boolean adapterChk010(JSONObject jo) {
        // Four fields are checked the same way; downParam is not validated here, only read later
        // by reqMsgBeanProc.
        if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode")) && AdapterMsgFieldValidate.version(jo.getString("version")) && AdapterMsgFieldValidate.downType(jo.getString("downType"))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns null when the download type passes validation. Otherwise it returns a complete error
     * reply: result code 002, mty 0000, empty trace and no body.
     */
    public String adapterChk010DownType(String downType, JSONObject respjo) {
        String s = null;
        if (!AdapterMsgFieldValidate.downType(downType)) {
            AdapterErrMsgBean msgbean = new AdapterErrMsgBean();
            msgbean.setMty("0000");
            msgbean.setTrace("");
            msgbean.setRespcode("002");
            msgbean.setOpRecord(null);
            // Reassigning the parameter only changes the local reference; the caller's JSONObject
            // is not altered.
            respjo = JSONObject.fromObject(msgbean, AdapterJSONConfig.getJSONConfig());
            // The length counts GB18030 bytes, the charset the body is sent in.
            int length = respjo.toString().getBytes(java.nio.charset.Charset.forName("GB18030")).length;
            // 8位长度前缀 + 报文
            s = AdapterHelperUtil.renewItem(String.valueOf(length), 8)
                    + respjo.toString();
        }
        return s;
    }

}
