/*
 * Turns a PDA message of interface type 220 into a PdaOpRecordContainer that carries an
 * ExpOpRecordTaking record. adapterReqMsgProc parses the envelope and the nested opRecord text,
 * chooses adapterChk310 or adapterChk311 by opCode, and then has reqMsgBeanProc copy the fields
 * into the opbean field, which is replaced with a new record at the start of each call. The check
 * only decides the respcode; the mapping runs whether or not it passes. Besides filling the
 * record, reqMsgBeanProc writes two flags into the CommonRecord singleton and reads terminal,
 * organisation and version values from CommonConfig and the Toolkit configuration.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordContainer;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 220类接口报文格式转换类
 */
public class Adapter220MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {

    /**
     * Replaced by a new record at the start of every call, as in the 200 adapter; calls run one
     * at a time, so every returned container holds its own record.
     */
    private ExpOpRecordTaking opbean = new ExpOpRecordTaking();

    /**
     * Same flow as the 200 adapter, with codes 310 and 311 both mapped by one method; only the
     * checks differ.
     */
    public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
        // This reset must come before any mapping: without it, fields left over from the previous
        // message would show through wherever this message leaves a field unset, such as
        // createTime.
        opbean = new ExpOpRecordTaking();
        AbstractPdaOpRecord bean = new PdaOpRecordContainer();
        // Malformed text here, or a missing mty, respcode, trace or opRecord key, throws from the
        // JSON library; the method then ends without returning a container.
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        // opRecord is read as a string and parsed a second time, so the sender must embed it as
        // JSON text rather than as a nested object.
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // getInt throws if opCode is absent or not numeric. Numeric 310 and 311 choose a check,
        // and every other code takes the 100 path.
        switch (reqjo_record.getInt("opCode")) {
            case 310: {
                if (adapterChk310(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("000");
                } else {
                    bean.setRespcode("901");
                    bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
                    // Filled after a 901 so the caller still has the data; a blank or non-numeric
                    // weight or size stops the fill part way, and the 901 response is still returned.
                    try {
                        // Only NumberFormatException is caught here. A missing key still throws a
                        // JSONException out of adapterReqMsgProc, even though 901 has already been
                        // set on the container.
                        reqMsgBeanProc(reqjo_record);
                    } catch (NumberFormatException e) {
                        // keep the 901 response
                    }
                }
            }
            // This break sits after the case block closes. Without it, a 310 record would fall
            // through into the 311 check and could have its respcode overwritten.
            break;
            case 311: {
                if (adapterChk311(reqjo_record)) {
                    reqMsgBeanProc(reqjo_record);
                    bean.setRespcode("000");
                } else {
                    bean.setRespcode("901");
                    bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
                    try {
                        reqMsgBeanProc(reqjo_record);
                    } catch (NumberFormatException e) {
                        // keep the 901 response
                    }
                }
            }
            break;
            // On this path reqMsgBeanProc never runs, so the returned record is the fresh empty
            // one. Only opOrgType is set on it, below.
            default:
                bean.setRespcode("100");
                break;
        }
        opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
        bean.setOpRecord(opbean);
        return bean;
    }

    /**
     * Maps a 310 or 311 record into this call's record. Every dimension and weight field must be a
     * numeric string, or parseDouble throws.
     */
    public void reqMsgBeanProc(JSONObject jo) {
        // The version is read on every call, but only the NEW branch of createTerminal uses it.
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        opbean.setExpType(jo.getString("expType"));
        // pkgQty must be JSON-integer compatible here, even though the checks validate it only as
        // a string.
        opbean.setPkgQty((jo.getInt("pkgQty")));
        opbean.setFeeFlag(jo.getString("feeFlag"));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setFrequencyNo(jo.getString("frequencyNo"));
        // A blank or "null" source organisation falls back to the local organisation code from
        // configuration.
        if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
            || "null".equals(jo.getString("sourceOrgCode"))) {
            opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
        } else {
            opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
        }
        opbean.setDesOrgCode(jo.getString("desOrgCode"));
        opbean.setExpressContentCode(jo.getString("expressContentCode"));
        opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));
        // A value such as "12.5" becomes 12.5. An empty string or text like "abc" throws
        // NumberFormatException, and every field after this line is then left unset.
        opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
        opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
        opbean.setParentWaybillNo(jo.getString("parentWaybillNo"));
        // Neither check validates length, width, height or volumeWeight. A blank pkgLength
        // therefore throws here even on a record that passed its check, and on that success path
        // the exception is not caught.
        opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
        opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
        opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
        opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));
        opbean.setEmpCode(jo.getString("empCode"));
        opbean.setEmpName(jo.getString("empName"));
        opbean.setReturnWaybillNo(jo.getString("returnWaybillNo"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        // Unlike the 200 adapter, createTime and modifyTime are both set whenever createTime is
        // present, with no checkDate test.
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            // formatDate is given any non-blank createTime, including one that checkDate would
            // reject. That can happen on the 311 path, whose check skips checkDate.
            opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setCreateUserCode(jo.getString("createUserCode"));
        opbean.setCreateUserName(jo.getString("createUserName"));
        opbean.setCreateOrgCode(jo.getString("createOrgCode"));
        if (!"NEW".equals(opbean.getAuxOpCode())) {
            opbean.setCreateTerminal(jo.getString("createTerminal"));
        } else {
            // NEW records get "createTerminal/terminalCode/version"; others keep the sent
            // terminal.
            opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
                    + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
        }
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setModifyUserCode(jo.getString("createUserCode"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyUserName(jo.getString("createUserName"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setDeviceType(jo.getString("deviceType"));
        opbean.setRemark(jo.getString("remark"));
        // A literal "null" becomes an empty customer code.
        if (!"null".equals(jo.getString("customerCode"))
            && jo.getString("customerCode") != null) {
            // A present value such as "C001" is kept as sent. A missing customerCode key makes
            // getString throw before the null test is reached.
            opbean.setCustomerCode(jo.getString("customerCode"));
        } else {
            opbean.setCustomerCode("");
        }
        opbean.setCustomerName(jo.getString("customerName"));
        opbean.setPayType(jo.getString("payType"));
        opbean.setBusinessTypeCode(jo.getString("businessTypeCode"));
        opbean.setIeFlag(jo.getString("ieFlag"));
        opbean.setParentchildFlag((jo.getString("parentchildFlag")));

        //航空禁运品类型
        opbean.setAirForbidden(jo.getString("airForbidden"));

        //客户订单号
        opbean.setOrderNo(jo.getString("orderNo"));

        // 寄件时候是否录入PDA标记
        try {
            // These flags are written to the CommonRecord singleton, not to the record; a missing
            // or non-boolean value falls back to false.
            CommonRecord.getInstance().setCheckPdaTaking(jo.getBoolean("checkPdaTaking"));
        } catch (Exception e) {
            // This is reached only if every earlier field mapped without throwing. Otherwise the
            // singleton keeps both flags from the previous message.
            CommonRecord.getInstance().setCheckPdaTaking(false);
        }
        try {
            // autoDesOrg is handled the same way as checkPdaTaking: a missing or non-boolean value
            // sets the flag to false.
            CommonRecord.getInstance().setAutoDesOrg(jo.getBoolean("autoDesOrg"));
        } catch (Exception e) {
            CommonRecord.getInstance().setAutoDesOrg(false);
        }

    }

    /**
     * NEW 310 records need the full taking field set and a createTime that passes checkDate;
     * DELETE needs only the identifying fields; any other auxOpCode fails.
     */
    public boolean adapterChk310(JSONObject jo) {
        // auxOpCode is matched exactly and is case-sensitive, so "new" or "Delete" falls to the
        // final else and gives 901.
        if ("NEW".equals(jo.getString("auxOpCode"))) {
            // The && chain stops at the first validator that fails. createTime must pass both the
            // field validator and checkDate.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.feeFlag(jo.getString("feeFlag"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.sourceOrgCode(jo.getString("sourceOrgCode"))
                    && AdapterMsgFieldValidate
                    .expressContentCode(jo.getString("expressContentCode"))
                    && AdapterMsgFieldValidate.effectiveTypeCode(jo
                    .getString("effectiveTypeCode"))
                    && AdapterMsgFieldValidate.weighWeight(jo.getString("weighWeight"))
                    && AdapterMsgFieldValidate.empCode(jo.getString("empCode"))
                    && AdapterMsgFieldValidate.empName(jo.getString("empName"))
                    && AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))
                    && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.businessTypeCode(jo.getString("businessTypeCode"))
                    && AdapterMsgFieldValidate.airForbidden(jo.getString("airForbidden"))) {
                return true;
            } else {
                return false;
            }
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {
            // A DELETE record needs only opCode, waybillNo, expType, orgCode and deviceType; it is
            // not checked for createTime or user fields.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks a 311 record. The NEW set is smaller than for 310: it has no pkgQty, feeFlag,
     * employee, source organisation or content codes, and no checkDate. It adds a weight test, so
     * "0" fails and "2.3" passes.
     */
    public boolean adapterChk311(JSONObject jo) {
        if ("NEW".equals(jo.getString("auxOpCode"))) {
            // For 311 the weight must also be above zero; because weighWeight is validated first,
            // parseDouble only runs on a value that passed that check.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.weighWeight(jo.getString("weighWeight"))
                    && (Double.parseDouble(jo.getString("weighWeight")) > 0)
                    && AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))
                    && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            } else {
                return false;
            }
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {
            // The DELETE rule is identical to adapterChk310, so the two operation codes differ
            // only in their NEW checks.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            } else {
                return false;
            }
        } else {
            // A false result here makes adapterReqMsgProc return 901, while still running
            // reqMsgBeanProc on the record.
            return false;
        }
    }

}
