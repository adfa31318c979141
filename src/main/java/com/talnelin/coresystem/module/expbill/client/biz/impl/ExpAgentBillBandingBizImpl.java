/*
 * Handles agent bill banding records on top of the shared record base class. Each item is checked
 * by its own validator. When a record is mapped to a SQL Server row, the delegate org code goes
 * into extend1 and a slash-joined terminal tag goes into extend10. Reading a row back restores the
 * org code and takes the device type from that tag.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpAgentBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpAgentBillBandingValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpAgentBillBandingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpAgentBillBandingBizImpl extends ExpBillBaseBiz implements IExpAgentBillBandingBiz
{

    @Override
    protected void itemValidate(ExpBaseAux auxItem) throws ExpException
    {
        // The cast requires an agent banding item, so any other aux subtype fails here with
        // ClassCastException before any validation runs.
        ExpAgentBillBandingItem item = (ExpAgentBillBandingItem) auxItem;
        ExpAgentBillBandingValidator validator = new ExpAgentBillBandingValidator();
        validator.run(item);
    }

    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        // A null result from the base mapping is returned unchanged, so no extended fields are
        // written.
        if (item == null)
            return item;
        ExpAgentBillBandingItem entity = (ExpAgentBillBandingItem) data;
        item.setExtend1(entity.getItemDelegateOrgCode());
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
        // The base mapping runs before this check, so it also receives null arguments. Only the
        // fields specific to this class are skipped.
        if ((toItem == null) || (fromItem == null))
        {
            return;
        }
        ExpAgentBillBandingItem item = (ExpAgentBillBandingItem) toItem;
        item.setItemDelegateOrgCode(fromItem.getExtend1());

        // extend10 holds ip/terminal/deviceType/version
        String terInfo = fromItem.getExtend10();
        if (terInfo != null)
        {
            String[] pcinfo = StringUtils.split(terInfo, "/");
            // StringUtils.split drops empty tokens, so a blank ip turns "/T01/PDA/2.1" into three
            // parts and the tag is ignored. Requiring four parts keeps index 2 valid.
            if ((pcinfo != null) && (pcinfo.length >= 4))
            {
                // Only the device type is restored; ip, terminal code and version are not copied
                // back onto the item.
                item.getExpOpRecord().setDeviceType(pcinfo[2]);
            }
        }
    }

    /**
     * The body is empty, so weight and content type updates have no effect on these items.
     */
    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
    }

}
