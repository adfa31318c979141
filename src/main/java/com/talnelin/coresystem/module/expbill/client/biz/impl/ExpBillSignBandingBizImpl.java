/*
 * Handles sign banding records, which use the foot bill item type. It validates items with the
 * sign banding validator and stores the employee name in extend1. It adds a remote query for
 * signatures with no name, and marks records as DELETE before the shared delete path runs. When
 * saving to SQL Server it writes the same ip/terminal/device/version tag as the other bill
 * classes, but on load it does not read that tag back.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillSignBandingBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpBillSignBandingValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public class ExpBillSignBandingBizImpl extends ExpBillBaseBiz implements IExpBillSignBandingBiz
{
    /**
     * The remote action path that querySignWithNoNameList passes to connectRemote.
     */
    public static final String QUERY_ACTION = "expsignin/queryPdaNoNameSignature";

    @Override
    protected void itemValidate(ExpBaseAux auxItem) throws ExpException
    {
        ExpFootBillItem item = (ExpFootBillItem) auxItem;
        ExpBillSignBandingValidator validator = new ExpBillSignBandingValidator();
        validator.run(item);
    }

    @SuppressWarnings("rawtypes")
    public List querySignWithNoNameList(AbstractExpOpRecord opRecord) throws ExpException
    {
        String action = QUERY_ACTION;
        // The inherited connectRemote is called with the record and the action path. Its result is
        // cast to List, so a null result passes through, while any non-list object throws
        // ClassCastException.
        Object obj = super.connectRemote(opRecord, action);
        List dataList = (List) obj;
        return dataList;
    }

    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        // A null result from the base mapping is passed straight back, with no extended fields
        // set.
        if (item == null)
            return item;
        ExpFootBillItem entity = (ExpFootBillItem) data;
        // Here extend1 holds the employee name rather than a code; the loader maps the same column
        // back to the name.
        item.setExtend1(entity.getItemEmpName());
       
        item.setExtend10(new StringBuilder().append(TerminalTool.getIp()).append("/")
                .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber())
                .toString());
        
        return item;
    }

    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem)
    {
        super.convertDataFromSQLServer(fromItem, toItem);
        ExpFootBillItem item = (ExpFootBillItem) toItem;
        // Only extend1 is mapped back; extend10 is not parsed, so the device type is not restored
        // on load.
        item.setItemEmpName(fromItem.getExtend1());
        
        if ((toItem == null) || (fromItem == null))
        {
            return;
        }
    }

    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
    }

    @Override
    public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException
    {
        // The DELETE op code is set only when a record is present, and it is in place before both
        // validation and the base delete.
        if (item.getExpOpRecord() != null) {
        	 item.getExpOpRecord().setAuxOpCode("DELETE");
        }
        // If validation throws, super.deleteItem is never reached and nothing is deleted.
        itemValidate(item);
        
        super.deleteItem(item, isRemote);
    }

}
