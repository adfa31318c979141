/*
 * Converts a taking entry between the client-side ExpTakingItem and the ExpWaybillTakingItem row
 * used for SQL Server storage, in both directions. convertDataForSQLServer builds a new row from
 * the item. It fills missing id, create time, org and creator from a UUID, the clock, CommonConfig
 * and the session user, and it stamps the modify and terminal data from the current client on
 * every call. convertDataFromSQLServer writes a stored row back into an existing item, changing
 * its op record and item fields in place. Callers reach both methods through the shared instance
 * from getInstance. Both methods cast their ExpBaseAux argument to ExpTakingItem, so any other
 * subtype throws ClassCastException.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.convertor;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * The only field is the shared instance, so one object serves every conversion.
 */
public class ExpTakingConvertor {

    /**
     * Stays null until the first getInstance call, then holds the object that every later call
     * returns.
     */
    private static ExpTakingConvertor instance;



    /**
     * These constants hold the column names of the taking row, but neither conversion method uses
     * them: both read and write the row through ExpWaybillTakingItem's typed getters and setters.
     */
    public static final String ID = "ID";

    /**
     * 运单号
     */
    public static final String WAYBILL_NO = "WAYBILL_NO";
    /**
     * 快件类型
     */
    public static final String EXP_TYPE = "EXP_TYPE";
    /**
     * 件数
     */
    public static final String PKG_QTY = "PKG_QTY";
    /**
     * 业务员编号    (p0)
     */
    public static final String EMP_CODE = "EMP_CODE";
    /**
     * 业务员名称
     */
    public static final String EMP_NAME = "EMP_NAME";
    /**
     * 业务类型
     */
    public static final String BUSINESS_TYPE_CODE = "BUSINESS_TYPE_CODE";
    /**
     * 快件内容类型
     */
    public static final String EXPRESS_CONTENT_CODE = "EXPRESS_CONTENT_CODE";
    /**
     * 时效类型
     */
    public static final String EFFECTIVE_TYPE_CODE = "EFFECTIVE_TYPE_CODE";
    /**
     * 称重重量
     */
    public static final String WEIGH_WEIGHT = "WEIGH_WEIGHT";
    /**
     * 录入重量
     */
    public static final String INPUT_WEIGHT = "INPUT_WEIGHT";
    /**
     * 包裹长度
     */
    public static final String PKG_LENGTH = "PKG_LENGTH";
    /**
     * 包裹宽度
     */
    public static final String PKG_WIDTH = "PKG_WIDTH";
    /**
     * 包裹高度
     */
    public static final String PKG_HEIGHT = "PKG_HEIGHT";
    /**
     * 体积重量
     */
    public static final String VOLUME_WEIGHT = "VOLUME_WEIGHT";
    /**
     * 航空禁运 true=1 false=0
     */
    public static final String AIR_FORBIDDEN = "AIR_FORBIDDEN";
    /**
     * 进出口标识
     */
    public static final String IE_FLAG = "IE_FLAG";
    /**
     * 计费标识
     */
    public static final String FEE_FLAG = "FEE_FLAG";
    /**
     * 金额
     */
    public static final String FEE_AMT = "FEE_AMT";
    /**
     * 客户代码    (p0)
     */
    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    /**
     * 客户名称
     */
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    /**
     * 收费类型
     */
    public static final String PAY_TYPE = "PAY_TYPE";
    /**
     * 始发机构代码
     */
    public static final String SOURCE_ORG_CODE = "SOURCE_ORG_CODE";
    /**
     * 目的机构代码
     */
    public static final String DES_ORG_CODE = "DES_ORG_CODE";
    /**
     * 响应机构代码
     */
    public static final String ORG_CODE = "ORG_CODE";
    /**
     * 退件运单
     */
    public static final String RETURN_WAYBILL_NO = "RETURN_WAYBILL_NO";
    /**
     * 合同编号
     */
    public static final String FREQUENCY_NO = "FREQUENCY_NO";
    /**
     * 订单号
     */
    public static final String ORDER_NO = "ORDER_NO";
    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "CREATE_TIME";
    /**
     * 创建人工号
     */
    public static final String CREATE_USER_CODE = "CREATE_USER_CODE";
    /**
     * 创建人姓名
     */
    public static final String CREATE_USER_NAME = "CREATE_USER_NAME";
    /**
     * 运单状态
     */
    public static final String OP_CODE = "OP_CODE";
    /**
     * 操作节点
     */
    public static final String AUX_OP_CODE = "AUX_OP_CODE";
    /**
     *
     *修改时间
     */
    public static final String MODIFY_TIME = "MODIFY_TIME";


    /**
     * 修改人工号
     */
    public static final String MODIFY_USER_CODE = "MODIFY_USER_CODE";
    /**
     * 修改人姓名
     */
    public static final String MODIFY_USER_NAME = "MODIFY_USER_NAME";
    /**
     * 修改机构代码
     */
    public static final String MODIFY_ORG_CODE = "MODIFY_ORG_CODE";


    /**
     * 当前操作信息（IP/终端代码/设备类型/版本号）
     */
    public static final String CREATE_TERMINAL = "CREATE_TERMINAL";
    /**
     *  修改后的操作信息（IP/终端代码/设备类型/版本号）
     */
    public static final String MODIFY_TERMINAL = "MODIFY_TERMINAL";
    /**
     *  当修改人不属于代理商时再做改动
     *  用值为2
     *目前EXP_TAKING表里没用
     */
    public static final String ORG_TYPE = "ORG_TYPE";
    /**
     *  原单流水号
     * 根据waybillNo来            p0
     */
    public static final String REF_ID = "REF_ID";
    /**
     *  设备类型  0 pda/1 手机/2 其他    p0
     */
    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    /**
     *  状态
     */
    public static final String STATUS = "STATUS";
    /**
     *  备注
     */
    public static final String REAMRK = "REAMRK";
    /**
     *  上下行标识
     *  0:上行，1:下行
     *取默认值
     */
    public static final String UPLOAD_STATUS = "UPLOAD_STATUS";
    /**
     *  目的省
     *暂不用
     */
    public static final String DES_PROV = "DES_PROV";
    /**
     *  目的市
     *暂不用
     */
    public static final String DES_CITY = "DES_CITY";
    /**
     *  目的县
     *暂不用
     */
    public static final String DES_COUNTRY = "DES_COUNTRY";
    /**
     *  简要内容
     *暂不用
     */
    public static final String MEMO = "MEMO";


    /**
     * Creates the instance on the first call only; each later call returns that same object.
     */
    public static ExpTakingConvertor getInstance(){
        if(instance == null){
            instance = new ExpTakingConvertor();
        }
        return instance;
    }


    /**
     *  ExpBaseAux To ExpWaybillTakingItem
     */
    public ExpWaybillTakingItem convertDataForSQLServer(ExpBaseAux data) {
        // Each call makes a fresh row, and it only calls getters on the source item, so converting
        // never changes the item.
        ExpWaybillTakingItem ret = new ExpWaybillTakingItem();
        ExpTakingItem takingdata = (ExpTakingItem)data;
        String myId = takingdata.getRecord().getId();
        // isEmpty treats both null and "" as missing, so a record without an id gets a new random
        // UUID string. A record that already has an id keeps it.
        if(StringUtils.isEmpty(myId)) {
            myId = UUID.randomUUID().toString();
        }
        ret.setID(myId);
        ret.setWAYBILL_NO(takingdata.getRecord().getWaybillNo());
        ret.setEXP_TYPE(takingdata.getRecord().getExpType());
        ret.setOP_CODE(takingdata.getRecord().getOpCode());
        // STATUS is set to "1" on every conversion, whatever the record holds, and
        // convertDataFromSQLServer does not read it back.
        ret.setSTATUS("1");
        ret.setFEE_FLAG(takingdata.getRecord().getFeeFlag());

        if(!StringUtils.isBlank(takingdata.getRecord().getFrequencyNo())) {
            ret.setFREQUENCY_NO(takingdata.getRecord().getFrequencyNo());
        }
        ret.setAUX_OP_CODE(takingdata.getRecord().getAuxOpCode());

        ret.setPKG_QTY(takingdata.getRecord().getPkgQty());

        // A create time is filled in only when it is null, so converting the same record again
        // keeps its original creation stamp.
        if(takingdata.getRecord().getCreateTime() == null){
            ret.setCREATE_TIME(ExpCommonUtils.getCurrentTime());
        }else{
            ret.setCREATE_TIME(takingdata.getRecord().getCreateTime());
        }

        // A null org code falls back to the operating org from CommonConfig; unlike the id check
        // above, an empty string is kept as it is.
        if(takingdata.getRecord().getOrgCode() == null){
            ret.setORG_CODE(CommonConfig.getInstance().getOpOrgCode());
        }else{
            ret.setORG_CODE(takingdata.getRecord().getOrgCode());
        }

        // Code and name are chosen as a pair, keyed on the code alone. If the code is null, both
        // come from the logged-in session user; otherwise both come from the record, even when the
        // record's name is null.
        if(takingdata.getRecord().getCreateUserCode() == null){
            ret.setCREATE_USER_CODE(Session.getInstance().getClientUser().getUserCode());
            ret.setCREATE_USER_NAME(Session.getInstance().getClientUser().getEmployeeName());
        }
        else{
            ret.setCREATE_USER_CODE(takingdata.getRecord().getCreateUserCode());
            ret.setCREATE_USER_NAME(takingdata.getRecord().getCreateUserName());
        }
        // The four modify fields are overwritten on every call with the current time and the
        // session user's org, code and name, whatever the record already holds.
        ret.setMODIFY_TIME(ExpCommonUtils.getCurrentTime());
        ret.setMODIFY_ORG_CODE(Session.getInstance().getClientUser().getBelongToOrgCode());
        ret.setMODIFY_USER_CODE(Session.getInstance().getClientUser().getUserCode());
        ret.setMODIFY_USER_NAME(Session.getInstance().getClientUser().getEmployeeName());
        ret.setMODIFY_TERMINAL(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" +
                data.getExpOpRecord().getDeviceType() +"/" + Toolkit.getConfigs("__system.config__").getProperty("version.number"));
        ret.setCREATE_TERMINAL(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" + data.getExpOpRecord().getDeviceType() +"/" + Toolkit.getConfigs("__system.config__").getProperty("version.number"));
        ret.setDEVICE_TYPE(takingdata.getExpOpRecord().getDeviceType());

        ret.setREAMRK(takingdata.getExpOpRecord().getRemark());

        // Time type, content type and the fields down to volume weight come from ExpTakingItem's
        // own item getters; source and destination org come from its record.
        ret.setEFFECTIVE_TYPE_CODE(((ExpTakingItem)data).getItemTimeTypeCode());
        ret.setEXPRESS_CONTENT_CODE(((ExpTakingItem)data).getItemDeliveryTypeCode());

        ret.setSOURCE_ORG_CODE(((ExpTakingItem) data).getRecord().getSourceOrgCode());
        ret.setDES_ORG_CODE(((ExpTakingItem) data).getRecord().getDesOrgCode());

        // The boolean becomes the string "1" for true and "0" for false.
        ret.setAIR_FORBIDDEN(((ExpTakingItem)data).getItemAirForbidden() ? "1" : "0");
        ret.setORDER_NO(((ExpTakingItem)data).getItemOrderNumber());
        ret.setRETURN_WAYBILL_NO(((ExpTakingItem)data).getItemBackNumber());
        ret.setEMP_CODE(((ExpTakingItem)data).getItemEmpCode());
        ret.setEMP_NAME(((ExpTakingItem)data).getItemEmpName());
        ret.setCUSTOMER_CODE(((ExpTakingItem)data).getItemCustomerCode());
        ret.setCUSTOMER_NAME(((ExpTakingItem)data).getItemCustomerName());
        ret.setFREQUENCY_NO(((ExpTakingItem)data).getItemFrequencyId());
        ret.setPAY_TYPE(((ExpTakingItem)data).getItemPayTypeCode());

        ret.setPKG_LENGTH(((ExpTakingItem)data).getItemLength());
        ret.setPKG_WIDTH(((ExpTakingItem)data).getItemWidth());
        ret.setPKG_HEIGHT(((ExpTakingItem)data).getItemHeight());
        // Weight1, weight2 and weight3 map in that order to weighed, input and volume weight, and
        // convertDataFromSQLServer puts these columns back into the record's weigh, input and
        // volume fields.
        ret.setWEIGH_WEIGHT(((ExpTakingItem)data).getItemWeight1());
        ret.setINPUT_WEIGHT(((ExpTakingItem)data).getItemWeight2());

        ret.setVOLUME_WEIGHT(((ExpTakingItem)data).getItemWeight3());
        // Both casts require the op record to be an ExpOpRecordTaking, or they throw
        // ClassCastException. convertDataFromSQLServer does not read BUSINESS_TYPE_CODE or IE_FLAG
        // back.
        ret.setBUSINESS_TYPE_CODE(((ExpOpRecordTaking)data.getExpOpRecord()).getBusinessTypeCode());
        ret.setIE_FLAG(((ExpOpRecordTaking)data.getExpOpRecord()).getIeFlag());

        return ret;
    }


    /**
     * Copies a stored row into dest and returns dest itself, cast to ExpTakingItem; no new item is
     * created. Some row columns, such as STATUS, BUSINESS_TYPE_CODE and IE_FLAG, are not read, so
     * dest keeps whatever values it already had for those.
     */
    public ExpTakingItem convertDataFromSQLServer(ExpWaybillTakingItem source,  ExpBaseAux dest) {

        // The cast runs before the null check, so a dest that is not an ExpTakingItem throws even
        // when its op record is null.
        ExpTakingItem takingdata = (ExpTakingItem)dest;

        AbstractExpOpRecord record = dest.getExpOpRecord();

        // With no op record the item comes back untouched: none of the source values is applied,
        // including the item-level fields further down.
        if(record == null){
            return takingdata;
        }
        // The stored ID is copied as it is, so an item converted to a row and back keeps the id
        // from convertDataForSQLServer, including a generated UUID.
        record.setId(source.getID());
        record.setWaybillNo(source.getWAYBILL_NO());
        record.setExpType(source.getEXP_TYPE());
        record.setOpCode(source.getOP_CODE());

        // Create and modify times come straight from the row, so after a load the record holds the
        // time the row was last written.
        record.setCreateTime(source.getCREATE_TIME());

        record.setModifyTime(source.getMODIFY_TIME());
        record.setAuxOpCode(source.getAUX_OP_CODE());



        // The single ORG_CODE column fills both createOrgCode here and orgCode further down, so
        // after a load the two hold the same value.
        record.setCreateOrgCode(source.getORG_CODE());

        // The terminal strings are copied whole, in their joined IP/terminal code/device
        // type/version form; they are not split apart.
        record.setCreateTerminal(source.getCREATE_TERMINAL());
        record.setCreateUserCode(source.getCREATE_USER_CODE());

        record.setCreateUserName(source.getCREATE_USER_NAME());



        // Device type goes onto the op record, which is where convertDataForSQLServer reads it for
        // DEVICE_TYPE and the terminal strings.
        record.setDeviceType(source.getDEVICE_TYPE());
        record.setFeeFlag(source.getFEE_FLAG());
        // FREQUENCY_NO fills the record's frequency number here and is set again further down as
        // the item's frequency id.
        record.setFrequencyNo(source.getFREQUENCY_NO());

        record.setModifyOrgCode(source.getMODIFY_ORG_CODE());

        record.setModifyUserCode(source.getMODIFY_USER_CODE());

        record.setModifyUserName(source.getMODIFY_USER_NAME());

        // The modify user, org and terminal values here are the ones stamped by the client that
        // last converted the row, not the current session.
        record.setModifyTerminal(source.getMODIFY_TERMINAL());

        record.setOrgCode(source.getORG_CODE());

        record.setRemark(source.getREAMRK());




        ((ExpTakingItem) dest).setItemTimeTypeCode(source.getEFFECTIVE_TYPE_CODE());
        ((ExpTakingItem) dest).setItemDeliveryTypeCode(source.getEXPRESS_CONTENT_CODE());

        ((ExpTakingItem) dest).getRecord().setPkgQty(source.getPKG_QTY());

        ((ExpTakingItem) dest).getRecord().setSourceOrgCode(source.getSOURCE_ORG_CODE());
        ((ExpTakingItem) dest).getRecord().setDesOrgCode(source.getDES_ORG_CODE());


        ((ExpTakingItem) dest).setItemAirForbidden("1".equals(source.getAIR_FORBIDDEN()));
        ((ExpTakingItem) dest).setItemOrderNumber(source.getORDER_NO());
        ((ExpTakingItem) dest).setItemBackNumber(source.getRETURN_WAYBILL_NO());
        ((ExpTakingItem) dest).setItemEmpCode(source.getEMP_CODE());
        ((ExpTakingItem) dest).setItemEmpName(source.getEMP_NAME());
        ((ExpTakingItem) dest).setItemCustomerCode(source.getCUSTOMER_CODE());
        ((ExpTakingItem) dest).setItemCustomerName(source.getCUSTOMER_NAME());
        ((ExpTakingItem) dest).setItemFrequencyId(source.getFREQUENCY_NO());
        ((ExpTakingItem) dest).setItemPayTypeCode(source.getPAY_TYPE());


        ((ExpTakingItem) dest).getRecord().setPkgLength(source.getPKG_LENGTH());
        ((ExpTakingItem) dest).getRecord().setPkgWidth(source.getPKG_WIDTH());
        ((ExpTakingItem) dest).getRecord().setPkgHeight(source.getPKG_HEIGHT());
        ((ExpTakingItem) dest).getRecord().setWeighWeight(source.getWEIGH_WEIGHT());
        ((ExpTakingItem) dest).getRecord().setInputWeight(source.getINPUT_WEIGHT());
        ((ExpTakingItem) dest).getRecord().setVolumeWeight(source.getVOLUME_WEIGHT());


        // AIR_FORBIDDEN becomes true only for the exact string "1". Null or any other value reads
        // as false. ORDER_NO and AIR_FORBIDDEN are read here and written by convertDataForSQLServer,
        // so a round trip carries them over.
        return takingdata;
    }


}
