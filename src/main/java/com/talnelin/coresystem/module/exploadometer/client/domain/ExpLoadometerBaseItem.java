/*
 * Wraps an ExpOpRecordLoadometer in the ExpBaseAux base, creating the record lazily so accessors
 * never see null. The waybill number on the record doubles as the item's key, and the itemNumber
 * cache keeps the two in step. New base data is stamped with an express type and a package count
 * of one. Op code and express type are passed straight through to the record, with blank express
 * types read back as empty.
 */
package com.talnelin.coresystem.module.exploadometer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * @description 入站码表管理-最基本的数据结构
 * @system
 * @type
 * @module
 *
 */
public class ExpLoadometerBaseItem extends ExpBaseAux<ExpOpRecordLoadometer> {

    private static final long serialVersionUID = -9059836098830581516L;

    /**
     * 默认构造函数
     */
    public ExpLoadometerBaseItem() {
    }

    /**
     * 指定操作类型的构造函数
     */
    public ExpLoadometerBaseItem(String operationType) {
        super(operationType);
    }

    @Override
    public void init(String operationType) {
        if (getExpOpRecord() == null) {
            // A record supplied before init is kept; a new one is created only when none is
            // present, and before super.init, so base initialisation always has a record to work
            // on.
            setExpOpRecord(new ExpOpRecordLoadometer());
        }
        super.init(operationType);
    }

    @Override
    protected void createBaseData() {
        super.createBaseData();
        // Runs after the base defaults, so these two values override anything set there, and
        // modify info is added last.
        getExpOpRecord().setExpType("10");
        getExpOpRecord().setPkgQty(1);
        this.addModifyInfo();
    }

    /* *****************************************/
    /* 以下是一些辅助方法 */
    /* *****************************************/

    /**
     * Field item number.
     */
    private String itemNumber = "";

    public String getItemNumber() {
        String id = getRecord().getWaybillNo();
        // StringUtils.equals is null-safe. If the record's waybill changed behind the cache, for
        // example through setRecord, the key is refreshed. Example: cache "" and waybill "A1" give
        // a key of "A1"; both null leaves the key untouched.
        if (!StringUtils.equals(itemNumber, id)) {
            itemNumber = id;
            this.setKey(itemNumber);
        }

        return id;
    }

    /**
     * Writes the record, the cache and the key together, so a following getItemNumber finds them
     * equal and does not reset the key.
     */
    public void setItemNumber(String wayBillNumber) {
        getRecord().setWaybillNo(wayBillNumber);

        itemNumber = wayBillNumber;
        this.setKey(wayBillNumber);
    }

    /**
     * 获取数据操作类型
     * 
     * @return String的操作类型
     */
    public String getOpCode() {
        // Expects opCode to be set on the record, because toString is called on the Integer
        // directly.
        return getRecord().getOpCode().toString();
    }

    /**
     * 设置数据操作类型<br>
     * 
     * @param opCode int的操作类型<br>
     */
    public void setOpCode(int opCode) {
        getRecord().setOpCode(new Integer(opCode));
    }

    /* *****************************************/
    /* 以下是通用方法 */
    /* 基本数据相关 */
    /* *****************************************/

    /**
     * 补充修改信息
     */
    @Override
    public void addModifyInfo() {
        super.addModifyInfo();
    }

    /**
     * 获取记录对象，为空时新建
     * 
     * @return 记录对象
     */
    public ExpOpRecordLoadometer getRecord() {
        // 当抛出异常时 记录对象可能为NULL
        if (getExpOpRecord() == null) {
            setExpOpRecord(new ExpOpRecordLoadometer());
        }
        return getExpOpRecord();
    }

    public void setRecord(ExpOpRecordLoadometer item) {
        setExpOpRecord(item);
    }

    /**
     * 获取快件类型
     * 
     * @return String 快件类型
     */
    public String getExptype() {
        // stripToEmpty turns a null or all-blank type into "" and trims the other values.
        return StringUtils.stripToEmpty(getRecord().getExpType());
    }

    /**
     * @param exptype the exptype to set
     */
    public void setExptype(String exptype) {
        getRecord().setExpType(exptype);
    }
}
