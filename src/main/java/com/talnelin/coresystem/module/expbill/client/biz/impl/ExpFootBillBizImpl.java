/*
 * Validates foot-bill items with ExpFootBillValidator and maps them to and from the SQL Server row
 * type ExpWayBillCheckItem, adding fields on top of the conversions in ExpBillBaseBiz. Writing
 * puts the employee code in extend1 and a slash-joined terminal description in extend10. Reading
 * restores the employee code and takes the device type back out of that description. The weight
 * and content-type update does nothing.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpFootBillBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpFootBillValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpFootBillBizImpl extends ExpBillBaseBiz implements IExpFootBillBiz
{

    @Override
    protected void itemValidate(ExpBaseAux auxItem) throws ExpException
    {
        // The caller must pass an ExpFootBillItem, otherwise this throws ClassCastException.
        ExpFootBillItem item = (ExpFootBillItem) auxItem;
        ExpFootBillValidator validator = new ExpFootBillValidator();
        validator.run(item);
    }

    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        // The base class fills the common columns first; this method only adds the bill-specific
        // extension fields.
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null)
            return item;
        ExpFootBillItem entity = (ExpFootBillItem) data;
        // extend1 carries the employee code; convertDataFromSQLServer reads it back from the same
        // field.
        item.setExtend1(entity.getItemEmpCode());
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
        // Runs after the base conversion, so the base still receives null arguments.
        if ((toItem == null) || (fromItem == null))
        {
            return;
        }
        ExpFootBillItem item = (ExpFootBillItem) toItem;
        // A null extend1 clears any employee code already on the item.
        item.setItemEmpCode(fromItem.getExtend1());
        
        // extend10 holds ip/terminal/deviceType/version
        String terInfo = fromItem.getExtend10();
        if (terInfo != null)
        {
            String[] pcinfo = StringUtils.split(terInfo, "/");
            // StringUtils.split drops empty tokens; four parts are required before trusting index
            // 2 as deviceType.
            if ((pcinfo != null) && (pcinfo.length >= 4))
            {
                // The item's op record must already exist here, or this line throws
                // NullPointerException.
                item.getExpOpRecord().setDeviceType(pcinfo[2]);
            }
        }
    }

    /**
     * Intentionally does nothing for foot bills.
     */
    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
    }
}
