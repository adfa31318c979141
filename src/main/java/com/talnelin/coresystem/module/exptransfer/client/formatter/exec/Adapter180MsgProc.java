/*
 * Turns a JSON request from a handheld terminal into a PdaOpRecordContainer that carries an
 * ExpOpRecordBill and a response code. adapterReqMsgProc copies the header fields and reads the
 * nested opRecord. By its opCode it runs one of the adapterChk methods to validate the record and
 * one of the reqMsgBeanProc methods to copy it into the shared opbean field. Codes 320, 730 and
 * 750 give 000 when the check passes and 901 when it fails; any other opCode gives 100 with an
 * otherwise empty bill. The reqMsgBeanProc methods write into whatever opbean holds, so they rely
 * on adapterReqMsgProc having replaced it with a fresh bill first.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordContainer;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class Adapter180MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {

    /**
     * The bill for the current request; adapterReqMsgProc replaces it with a fresh one per call.
     * The reqMsgBeanProc methods fill it in place, and it is attached to the container returned.
     * Fields a call does not set stay at their defaults.
     */
    private ExpOpRecordBill opbean = new ExpOpRecordBill();

    /**
     * Returns a new container on every call, and its bill is the opbean created on entry, so the
     * next call replaces the field without altering bills already returned. synchronized keeps two
     * calls on one instance from filling the same opbean at the same time.
     */
    public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
        // Reset first so no field from the previous request carries into this one; the default
        // branch depends on this to return a bill holding only defaults.
        opbean = new ExpOpRecordBill();
        // 设置返回报文实例
        AbstractPdaOpRecord bean = new PdaOpRecordContainer();
        // 解析JSON报文
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        // The request's respcode is only provisional here: every branch of the switch below
        // overwrites it with 000, 901 or 100.
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));

        // opRecord处理
        // 解析opRecord报文
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        // opCode is read as a number from the nested opRecord, and its value alone picks the check
        // and fill pair; a value that is not numeric throws JSONException here, before any check
        // runs.
        switch (reqjo_record.getInt("opCode")) {
            case 320:
                // A record is mapped even when the check fails. Success gives 000; failure gives
                // 901 with the integrity-error message, so the caller receives the data together
                // with the error code; a field that cannot be read stops the fill and keeps the 901.
                if (adapterChk320(reqjo_record)) {
                    reqMsgBeanProc320(reqjo_record);
                    // 000 is set only after the fill has returned, so a response never reports
                    // success for a bill that was not filled.
                    bean.setRespcode("000");
                } else {

                    try {
                        reqMsgBeanProc320(reqjo_record);
                    } catch (JSONException e) {
                        // keep the 901 response
                    }
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                }
                break;
            case 730:
                // 730 applies the same NEW and DELETE rules as 320; adapterChk730 validates the
                // same fields in the same order.
                if (adapterChk730(reqjo_record)) {
                    // reqMsgBeanProc730 copies the same set of fields as reqMsgBeanProc320, so a
                    // 730 bill differs from a 320 one only by its opCode and values.
                    reqMsgBeanProc730(reqjo_record);
                    bean.setRespcode("000");

                } else {

                    try {
                        reqMsgBeanProc320(reqjo_record);
                    } catch (JSONException e) {
                        // keep the 901 response
                    }
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                }
                break;
            case 750:
                // 750 records are validated on returnWaybillNo rather than waybillNo, and their
                // check does not look at empCode or empName.
                if (adapterChk750(reqjo_record)) {
                    // reqMsgBeanProc750 sets returnWaybillNo but no empCode, empName or
                    // frequencyNo, which therefore keep their defaults in the fresh opbean.
                    reqMsgBeanProc750(reqjo_record);
                    bean.setRespcode("000");

                } else {

                    try {
                        reqMsgBeanProc320(reqjo_record);
                    } catch (JSONException e) {
                        // keep the 901 response
                    }
                    bean.setRespcode("901");
                    bean.setResMessage("数据完整性错误");
                }
                break;
            default:
                // Unknown opCode: no check or fill runs, so the bill carries only its defaults
                // plus the opOrgType set after the switch.
                bean.setRespcode("100");
                break;
        }
        // 设置操作机构类型
        opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
        // 设置对象容器
        bean.setOpRecord(opbean);

        return bean;
    }

    /**
     * 请求报文 320 事务适配
     */
    public void reqMsgBeanProc320(JSONObject jo) {
        // Read on every call but used only when auxOpCode is NEW, to stamp createTerminal.
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        opbean.setExpType(jo.getString("expType"));
        // Read with getInt, so a non-numeric pkgQty throws even on the failed-check path, where
        // pkgQty was never validated; that path catches it and keeps its 901.
        opbean.setPkgQty(jo.getInt("pkgQty"));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setEmpCode(jo.getString("empCode"));
        opbean.setEmpName(jo.getString("empName"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        // createTime is converted only when it holds real text; empty text or the literal text
        // null leaves createTime at its default rather than passing it to formatDate.
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
            opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setCreateUserCode(jo.getString("createUserCode"));
        opbean.setCreateUserName(jo.getString("createUserName"));
        opbean.setCreateOrgCode(jo.getString("createOrgCode"));
        // Tests the auxOpCode already stored on opbean, so it must come after setAuxOpCode.
        // Example: createTerminal T1 with auxOpCode NEW becomes T1, a slash, the configured
        // terminal code, a slash and the version.number value; with DELETE it stays T1.
        if (!"NEW".equals(opbean.getAuxOpCode())) {
            opbean.setCreateTerminal(jo.getString("createTerminal"));
        } else {
            opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
                    + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
        }
        // modifyTime is taken from the same createTime text, so the create and modify times of a
        // record are always equal.
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
            opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setFrequencyNo(jo.getString("frequencyNo"));
        // The modify fields have no input keys of their own; they repeat the create values, and
        // modifyTerminal receives createTerminal as sent, without the suffix added for NEW.
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setModifyUserCode(jo.getString("createUserCode"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyUserName(jo.getString("createUserName"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setDeviceType(jo.getString("deviceType"));
        opbean.setRemark(jo.getString("remark"));
    }

    /**
     * 请求报文 730 事务适配
     */
    public void reqMsgBeanProc730(JSONObject jo) {

        // As in the 320 fill, the version is read up front and only appended to createTerminal for
        // NEW records.
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        opbean.setExpType(jo.getString("expType"));
        opbean.setPkgQty(jo.getInt("pkgQty"));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setEmpCode(jo.getString("empCode"));
        opbean.setEmpName(jo.getString("empName"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        opbean.setFrequencyNo(jo.getString("frequencyNo"));
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
            opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setCreateUserCode(jo.getString("createUserCode"));
        opbean.setCreateUserName(jo.getString("createUserName"));
        opbean.setCreateOrgCode(jo.getString("createOrgCode"));
        // Same terminal rule as the 320 fill, and it likewise must follow setAuxOpCode because it
        // reads the value back from opbean.
        if (!"NEW".equals(opbean.getAuxOpCode())) {
            opbean.setCreateTerminal(jo.getString("createTerminal"));
        } else {
            opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
                    + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
        }
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
            opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        // The modify fields mirror the create fields just as in the 320 fill, and modifyTime above
        // reuses the createTime text.
        opbean.setModifyUserCode(jo.getString("createUserCode"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyUserName(jo.getString("createUserName"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setDeviceType(jo.getString("deviceType"));
        opbean.setRemark(jo.getString("remark"));
    }

    /**
     * 请求报文 750 事务适配
     */
    public void reqMsgBeanProc750(JSONObject jo) {

        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        // Only this fill reads returnWaybillNo; 750 records carry no employee or frequency fields.
        opbean.setReturnWaybillNo(jo.getString("returnWaybillNo"));
        opbean.setExpType(jo.getString("expType"));
        opbean.setPkgQty(jo.getInt("pkgQty"));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
            opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
        }
        opbean.setCreateUserCode(jo.getString("createUserCode"));
        opbean.setCreateUserName(jo.getString("createUserName"));
        opbean.setCreateOrgCode(jo.getString("createOrgCode"));
        if (!"NEW".equals(opbean.getAuxOpCode())) {
            opbean.setCreateTerminal(jo.getString("createTerminal"));
        } else {
            opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
                    + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
        }
        if ((jo.getString("createTime") != null) && (!jo.getString("createTime").equals(""))
                && (!jo.getString("createTime").equals("null"))) {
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
     * 请求报文 320 事务校验
     */
    public boolean adapterChk320(JSONObject jo) {
        // auxOpCode picks the rule set: NEW validates the full record, DELETE only the keys that
        // identify it, and any other value fails the check, which the caller answers with 901.
        if ("NEW".equals(jo.getString("auxOpCode"))) {// 新增
            // The && chain stops at the first failing validator. createTime must pass two tests in
            // turn, the field validator and then checkDate on the same text, which the fill later
            // hands to formatDate.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode")) && AdapterMsgFieldValidate.empCode(jo.getString("empCode"))
                    && AdapterMsgFieldValidate.empName(jo.getString("empName")) && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))) {
                return true;
            }
            return false;
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {// 删除
            // A DELETE passes without any pkgQty, employee, creation or terminal data; only
            // opCode, waybillNo, expType, orgCode and deviceType are validated.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 请求报文 730 事务校验
     */
    public boolean adapterChk730(JSONObject jo) {
        // Same field list and order as adapterChk320 for both NEW and DELETE.
        if ("NEW".equals(jo.getString("auxOpCode"))) {// 新增
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode")) && AdapterMsgFieldValidate.empCode(jo.getString("empCode"))
                    && AdapterMsgFieldValidate.empName(jo.getString("empName")) && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))) {
                return true;
            }
            return false;
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {// 删除
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode")) && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            }
            return false;
        }
        // equals is case-sensitive, so an auxOpCode such as new or delete fails here just like an
        // unknown value.
        return false;
    }

    /**
     * 请求报文 750 事务校验
     */
    public boolean adapterChk750(JSONObject jo) {
        // NEW checks returnWaybillNo instead of waybillNo and leaves out empCode and empName; the
        // rest of the list matches the 320 and 730 checks.
        if ("NEW".equals(jo.getString("auxOpCode"))) {// 新增
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.returnWaybillNo(jo.getString("returnWaybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.auxOpCode(jo.getString("auxOpCode"))) {
                return true;
            }
            return false;
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {// 删除
            // DELETE likewise identifies the record by returnWaybillNo, together with opCode,
            // expType, orgCode and deviceType.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.returnWaybillNo(jo.getString("returnWaybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType")) && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))) {
                return true;
            }
            return false;
        }
        // Any auxOpCode other than exactly NEW or DELETE fails the 750 check as well.
        return false;
    }

}
