/*
 * Converts a type-200 request message, a JSON envelope with mty, respcode, trace and an opRecord,
 * into a PdaOpRecordContainer carrying an ExpOpRecordSignature. adapterReqMsgProc reads the
 * envelope, picks a check-and-fill pair by opCode (740 or 741), and runs the check before the
 * fill. Each check gates on auxOpCode: NEW demands the full field set, DELETE only five
 * identifying fields, and any other value fails. Both fill methods write into the shared opbean
 * field, which adapterReqMsgProc replaces at the start of each call and attaches to the container
 * at the end, so a fill called on its own writes into the record that the last call returned.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordContainer;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * 200类接口报文格式转换类
 */
public class Adapter200MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {

    /**
     * The record being filled; adapterReqMsgProc starts each call with a new instance and runs one
     * call at a time, so every returned container holds its own record.
     */
    private ExpOpRecordSignature opbean = new ExpOpRecordSignature();

    /**
     * Parses the envelope and its opRecord, validates by opCode, and fills this call's record even
     * when validation fails; the caller tells the cases apart by respcode: 000 valid, 901
     * incomplete, 100 unknown opCode.
     */
    public synchronized AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
        opbean = new ExpOpRecordSignature();
        AbstractPdaOpRecord bean = new PdaOpRecordContainer();
        JSONObject reqjo = JSONObject.fromObject(msgbody);
        bean.setMty(reqjo.getString("mty"));
        // The envelope respcode must be present, since getString throws on a missing key, but
        // every branch of the switch below overwrites its value.
        bean.setRespcode(reqjo.getString("respcode"));
        bean.setTrace(reqjo.getString("trace"));
        // opRecord is read as a string and parsed again, so this works whether the sender nests it
        // as an object or as JSON text.
        JSONObject reqjo_record = JSONObject.fromObject(reqjo.getString("opRecord"));
        switch (reqjo_record.getInt("opCode")) {
            case 740: {
                // Exceptions thrown by the check, such as JSONException for an absent key it
                // reads, are not caught here and propagate out of this method.
                if (adapterChk740(reqjo_record)) {
                    // On a passing check the fill runs outside any try, so a DELETE message that
                    // passes the five-field check must still carry every key reqMsgBeanProc740
                    // reads with getString, such as empName, or the exception reaches the caller.
                    reqMsgBeanProc740(reqjo_record);
                    bean.setRespcode("000");
                } else {
                    // The response code is set before the fill attempt, so it stands whether the
                    // fill completes or stops early.
                    bean.setRespcode("901");
                    // The same fixed message goes with every 901 result, for 740 and 741 alike.
                    bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
                    // The record is still filled after a failed check so the caller has the data
                    // along with the 901 code; a field that cannot be read stops the fill there.
                    try {
                        reqMsgBeanProc740(reqjo_record);
                    } catch (JSONException | NumberFormatException e) {
                        // keep the 901 response
                    }
                }
                break;
            }
            case 741: {
                if (adapterChk741(reqjo_record)) {
                    reqMsgBeanProc741(reqjo_record);
                    bean.setRespcode("000");
                } else {
                    // Unlike the 740 branch, the 901 code is set after the fill and only
                    // JSONException is caught; control still reaches the respcode line when the
                    // fill stops on a missing key.
                    try {
                        reqMsgBeanProc741(reqjo_record);
                    } catch (JSONException e) {
                        // keep the 901 response
                    }
                    bean.setRespcode("901");
                    bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
                }
                break;
            }
            default: {
                // For an unknown opCode the record is not filled, and an empty record is attached
                // below.
                bean.setRespcode("100");
                break;
            }
        }

        // opOrgType comes from configuration and is set on every path, including the
        // unknown-opCode case, so even an empty record carries it.
        opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
        bean.setOpRecord(opbean);
        return bean;
    }

    /**
     * Maps a 740 record into this call's record; a missing key or a non-numeric amount throws from
     * the JSON library or from parseDouble, and the record is left partly filled.
     */
    public void reqMsgBeanProc740(JSONObject jo) {
        // The version number is read on every fill but is used only when auxOpCode is NEW, as part
        // of the createTerminal suffix.
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        opbean.setExpType(jo.getString("expType"));
        // pkgQty is read with getInt here, while the DELETE check never looks at it, so a DELETE
        // message still needs a readable pkgQty key to fill without throwing.
        opbean.setPkgQty((jo.getInt("pkgQty")));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setEmpCode(jo.getString("empCode"));
        opbean.setEmpName(jo.getString("empName"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        // Blank and the literal text "null" are treated as absent, so createTime stays
        // unset.
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            if (AdapterHelperUtil.checkDate(jo.getString("createTime"))) {
                opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
            }
        }
        opbean.setCreateUserCode(jo.getString("createUserCode"));
        opbean.setCreateUserName(jo.getString("createUserName"));
        opbean.setCreateOrgCode(jo.getString("createOrgCode"));
        // Only NEW records get the suffix: with createTerminal "T01", terminal code "PDA9" and
        // version "3.1", createTerminal becomes "T01/PDA9/3.1"; any other auxOpCode keeps "T01".
        if (!"NEW".equals(opbean.getAuxOpCode())) {
            opbean.setCreateTerminal(jo.getString("createTerminal"));
        } else {
            opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
                    + CommonConfig.getInstance().getTerminalCode() + "/" + vesionNumber);
        }
        // This block is the complement of the createTime block above: a non-blank createTime that
        // fails checkDate is formatted into modifyTime instead, so at most one of createTime and
        // modifyTime is taken from the message.
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            if (!AdapterHelperUtil.checkDate(jo.getString("createTime"))) {
                opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
            }
        }
        // The modify user, org and name fields copy the create keys of the message, so a 740
        // record carries no separate modifier data.
        opbean.setModifyUserCode(jo.getString("createUserCode"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyUserName(jo.getString("createUserName"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        // modifyTerminal takes the raw createTerminal text, without the NEW suffix added to
        // createTerminal above.
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setDeviceType(jo.getString("deviceType"));
        opbean.setRemark(jo.getString("remark"));
        opbean.setSignoffTypeCode(jo.getString("signoffTypeCode"));
        opbean.setReceiverSignoff(jo.getString("receiverSignoff"));
        // A missing or blank amount (or the text "null") is left unset, as an amount not entered;
        // a given amount must be a numeric string, or parseDouble throws.
        opbean.setAmountCollected(AdapterMsgFieldValidate.isBlank(jo.optString("amountCollected")) ? null
                : Double.parseDouble(jo.getString("amountCollected")));
        opbean.setAmountAgency(AdapterMsgFieldValidate.isBlank(jo.optString("amountAgency")) ? null
                : Double.parseDouble(jo.getString("amountAgency")));

    }

    /**
     * Maps a 741 record into this call's record, sharing the identity, create and modify mapping
     * of reqMsgBeanProc740 but reading the delivery-failure and contact fields instead of the
     * signoff and amount fields; any missing key throws JSONException and leaves the record partly
     * filled.
     */
    public void reqMsgBeanProc741(JSONObject jo) {
        String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
        opbean.setId(jo.getString("id"));
        opbean.setOpCode(jo.getInt("opCode"));
        opbean.setWaybillNo(jo.getString("waybillNo"));
        opbean.setExpType(jo.getString("expType"));
        opbean.setPkgQty((jo.getInt("pkgQty")));
        opbean.setOrgCode(jo.getString("orgCode"));
        opbean.setEmpCode(jo.getString("empCode"));
        opbean.setEmpName(jo.getString("empName"));
        opbean.setAuxOpCode(jo.getString("auxOpCode"));
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            if (AdapterHelperUtil.checkDate(jo.getString("createTime"))) {
                opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
            }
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
        if (jo.getString("createTime") != null && !jo.getString("createTime").equals("")
            && !jo.getString("createTime").equals("null")) {
            if (!AdapterHelperUtil.checkDate(jo.getString("createTime"))) {
                opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
            }
        }
        opbean.setModifyUserCode(jo.getString("createUserCode"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyUserName(jo.getString("createUserName"));
        opbean.setModifyOrgCode(jo.getString("createOrgCode"));
        opbean.setModifyTerminal(jo.getString("createTerminal"));
        opbean.setDeviceType(jo.getString("deviceType"));
        opbean.setRemark(jo.getString("remark"));
        opbean.setDeliveryFailReasonCode(jo.getString("deliveryFailReasonCode"));
        opbean.setDeliveryFailReason(jo.getString("deliveryFailReason"));
        opbean.setContact(jo.getString("contact"));
        // contactTime goes straight to formatDate, without the blank, "null" or checkDate guards
        // that createTime gets.
        opbean.setContactTime(AdapterHelperUtil.formatDate(jo.getString("contactTime")));
        opbean.setContactResult(jo.getString("contactResult"));
        opbean.setDeliveryFailReason(jo.getString("deliveryFailReason"));

    }

    /**
     * Returns whether a 740 record is complete for its auxOpCode; each getString throws on an
     * absent key, so a missing field raises JSONException rather than returning false.
     */
    public boolean adapterChk740(JSONObject jo) {
        if ("NEW".equals(jo.getString("auxOpCode"))) {
            // NEW requires every listed field to pass its validator and createTime to pass
            // checkDate as well, so a NEW record that passes always fills createTime rather than
            // modifyTime.
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.empCode(jo.getString("empCode"))
                    && AdapterMsgFieldValidate.empName(jo.getString("empName"))
                    && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.signoffTypeCode(jo.getString("signoffTypeCode"))
                    && AdapterMsgFieldValidate.receiverSignoff(jo.getString("receiverSignoff"))) {
                return true;

            } else {
                return false;
            }
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {
            // DELETE needs only the five identifying fields; the remaining keys are left unchecked
            // here, though the fill still reads them.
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
            // Any auxOpCode other than exactly NEW or DELETE, including a differently cased one,
            // fails, and adapterReqMsgProc reports it as 901.
            return false;
        }
    }

    /**
     * Applies the same auxOpCode gate as adapterChk740; for NEW it checks the delivery-failure
     * code and contact fields in place of the signoff fields, and leaves deliveryFailReason itself
     * unchecked.
     */
    public boolean adapterChk741(JSONObject jo) {
        if ("NEW".equals(jo.getString("auxOpCode"))) {
            if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
                    && AdapterMsgFieldValidate.waybillNo(jo.getString("waybillNo"))
                    && AdapterMsgFieldValidate.expType(jo.getString("expType"))
                    && AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
                    && AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
                    && AdapterMsgFieldValidate.empCode(jo.getString("empCode"))
                    && AdapterMsgFieldValidate.empName(jo.getString("empName"))
                    && AdapterMsgFieldValidate.createTime(jo.getString("createTime"))
                    && AdapterHelperUtil.checkDate(jo.getString("createTime"))
                    && AdapterMsgFieldValidate.createUserCode(jo.getString("createUserCode"))
                    && AdapterMsgFieldValidate.createUserName(jo.getString("createUserName"))
                    && AdapterMsgFieldValidate.createOrgCode(jo.getString("createOrgCode"))
                    && AdapterMsgFieldValidate.createTerminal(jo.getString("createTerminal"))
                    && AdapterMsgFieldValidate.deviceType(jo.getString("deviceType"))
                    && AdapterMsgFieldValidate.deliveryFailReasonCode(jo
                    .getString("deliveryFailReasonCode"))
                    && AdapterMsgFieldValidate.contact(jo.getString("contact"))
                    && AdapterMsgFieldValidate.contactTime(jo.getString("contactTime"))
                    && AdapterMsgFieldValidate.contactResult(jo.getString("contactResult"))) {
                return true;

            } else {
                return false;
            }
        } else if ("DELETE".equals(jo.getString("auxOpCode"))) {
            // The DELETE rule matches the one for 740, so a 741 deletion passes without contact
            // data, though reqMsgBeanProc741 still reads those keys.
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
}
