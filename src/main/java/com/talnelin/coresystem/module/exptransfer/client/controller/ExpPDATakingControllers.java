/*
 * Stores waybill data taken from PDA records in the local download-info table and writes each
 * record's outcome back onto the record itself. excutes walks the batch and converts each
 * ExpOpRecordTaking with Convert. It then replaces the stored item through the DAO and sets status
 * and remark on the source record, where the caller reads them.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDATakingControllers extends BaseExpRecordBiz {

    private final Log logger = LogFactory.getLog(ExpPDAExpControllers.class);

    /**
     * 构造函数，禁止构造
     */
    protected ExpPDATakingControllers() {
        super();
    }

    static class ExpPDATakingControllerHolder {
        static ExpPDATakingControllers instance = new ExpPDATakingControllers();
    }

    public static ExpPDATakingControllers getInstance() {
        return ExpPDATakingControllerHolder.instance;
    }

    /**
     * A null batch or list does nothing, and entries of other types are skipped untouched. Only
     * ExpException is caught per record, so one failed save marks that record and the loop
     * continues, while any other exception ends the whole batch.
     */
    public void excutes(AbstractPdaOpRecords o) {
        if (o == null || o.getOpRecords() == null) {
            return;
        }
        // Looked up from BeanHolder on each call.
        IExpWaybillDownloadInfoItemDao downloadInfoItemDao = BeanHolder.getBean(IExpWaybillDownloadInfoItemDao.class);
        for (Object object : o.getOpRecords()) {
            if (object instanceof ExpOpRecordTaking) {
                ExpOpRecordTaking taking = (ExpOpRecordTaking) object;
                ExpWaybillDownloadInfoItem item = Convert(taking);
                try {
                    // Deleting first keeps a resent record from being stored twice, as far as the
                    // DAO's delete matches the item. Afterwards status "0" marks success and "1" a
                    // failed save.
                    downloadInfoItemDao.deleteExpWaybillDownloadInfoItem(item);
                    downloadInfoItemDao.insert(item);
                    taking.setStatus("0");
                    taking.setRemark("成功");
                } catch (ExpException e) {
                    taking.setStatus("1");
                    taking.setRemark("保存数据失败");
                    this.logger.debug(e);
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {

    }

    /**
     * 将ExpOpRecordTaking对象转化ExpWaybillDownloadInfoItem对象
     */
    private ExpWaybillDownloadInfoItem Convert(ExpOpRecordTaking taking) {
        ExpWaybillDownloadInfoItem infoItem = new ExpWaybillDownloadInfoItem();

        // Version is fixed at 1, and status is copied from the incoming record before excutes sets
        // it to "0" or "1". Fields map across differing names: employee name and code go to
        // recipient name and mobile, destination country to recipient address, and modifying user
        // name to recipient phone.
        infoItem.setId(taking.getId());
        infoItem.setWaybillNo(taking.getWaybillNo());
        infoItem.setVersionNo(1L);
        infoItem.setBillSrcOrg(taking.getOrgCode());
        infoItem.setDataSource(taking.getDatasource());
        infoItem.setDesSrcOrg(taking.getDesOrgCode());
        infoItem.setStatus(taking.getStatus());
        infoItem.setCreateTime(taking.getCreateTime());
        infoItem.setEffectiveTypeCode(taking.getEffectiveTypeCode());
        infoItem.setWeight(taking.getInputWeight());
        infoItem.setRecipientName(taking.getEmpName());
        infoItem.setRecipientAddress(taking.getDesCountry());
        infoItem.setRecipientMobile(taking.getEmpCode());
        infoItem.setRecipientPhone(taking.getModifyUserName());
        return infoItem;
    }

}
