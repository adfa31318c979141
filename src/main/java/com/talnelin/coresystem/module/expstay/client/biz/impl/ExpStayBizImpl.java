/*
 * Business logic for stay (留仓) scans, built on the shared record business class. Validation is
 * handed to a new ExpStayValidator. Inserting a stay record runs the base insert first, then
 * resets any local bag, cage or vehicle-loading record for the same key. Server responses can
 * refill the origin and destination org codes. The two conversion methods map stay fields into and
 * out of the generic local check-item columns (Desc1, Extend2, Extend10), so a change to one
 * mapping must be matched in the other.
 */
package com.talnelin.coresystem.module.expstay.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expstay.client.biz.IExpStayBiz;
import com.talnelin.coresystem.module.expstay.client.biz.validator.ExpStayValidator;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;

import org.apache.commons.lang.StringUtils;

public class ExpStayBizImpl extends ExpStayBaseBizImpl implements IExpStayBiz
{
    
    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException
    {
        // Only stay items are expected here; any other ExpBaseAux subtype throws
        // ClassCastException at this cast.
        ExpStayItem handonItem = (ExpStayItem) item;
        ExpStayValidator validator = new ExpStayValidator();
        validator.run(handonItem);
    }
    
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException
    {
    }
    
    @Override
    public void insertItem(ExpBaseAux item, boolean isRemote) throws ExpException
    {
        // The base insert runs before the cleanup, so if it throws, no local container record is
        // reset.
        super.insertItem(item, isRemote);
        
        logger.debug("留仓件，要取消建包/建笼/上车的本地数据的状态:" + item.getKey());
        // Fetches the local check record for this key whose op code is 111, 121 or 131; null means
        // there is nothing to undo.
        ExpWayBillCheckItem sqlItem =
                getWayBillCheckItemDao().selectById(item.getKey(), new int[] {111, 121, 131});
        
        if (sqlItem != null)
        {
            // Each found op code maps to the code ten lower for the container counter, e.g. 121
            // gives 120 and logs a cage cancel; any other op code leaves 0, which skips the
            // counter update.
            int containerOpCode = 0;
            
            if (sqlItem.getOpCode() == 111)
            {
                containerOpCode = 110;
                logger.debug("取消建包数据条数：" + 1);
            }
            else if (sqlItem.getOpCode() == 121)
            {
                containerOpCode = 120;
                logger.debug("取消建笼数据条数：" + 1);
            }
            else if (sqlItem.getOpCode() == 131)
            {
                containerOpCode = 130;
                logger.debug("取消上车数据条数：" + 1);
            }
            
            // The status is reset to "0" whatever the op code, even when no container adjustment
            // follows.
            sqlItem.setStatus("0");
            getWayBillCheckItemDao().updateStatus(sqlItem);
            
            // The counter changes only when an op code was mapped and the record carries a
            // non-empty container number.
            if (containerOpCode != 0 && !StringUtils.isEmpty(sqlItem.getContainerNo()))
            {
                double weight = sqlItem.getWeight() == null ? 0 : sqlItem.getWeight().doubleValue();
                logger.debug("更新本地数据库容器的件数和重量:" + sqlItem.getContainerNo() + "/" + containerOpCode + "/" + -1 + "/"
                        + (0 - weight));
                
                // Removes one piece and the item's weight (none counts as 0) from the container,
                // e.g. weight 2.5 passes -2.5.
                getWayBillCheckItemDao().updateCntAndWeight(sqlItem.getContainerNo(), containerOpCode, -1,
                    (0 - weight));
            }
        }
    }
    
    @Override
    public void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item)
    {
        super.getResponseData(expOpRecordResponse, item);
        if (item instanceof ExpStayItem)
        {
            ExpStayItem stay = (ExpStayItem) item;
            // Org codes are taken only from a SUCCESS response, and each only when non-blank, so a
            // blank server value keeps the org id already on the item.
            if ("SUCCESS".equals(expOpRecordResponse.getType()))
            {
                // 获取服务器返回的始发网点和目的网点
                logger.debug("留仓件扫描,服务器返回始发网点和目的网点" + expOpRecordResponse.getSourceOrgCode() + ","
                        + expOpRecordResponse.getDesOrgCode());
                if (!StringUtils.isBlank(expOpRecordResponse.getSourceOrgCode()))
                {
                    stay.setItemPreOrgId(expOpRecordResponse.getSourceOrgCode());
                }
                if (!StringUtils.isBlank(expOpRecordResponse.getDesOrgCode()))
                {
                    stay.setItemToOrgId(expOpRecordResponse.getDesOrgCode());
                }
            }
        }
    }
    
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        // A null from the base conversion is returned as is, without touching any stay field.
        if (item == null)
        {
            return item;
        }
        ExpStayItem expStayItem = (ExpStayItem) data;
        item.setSourceOrgCode(expStayItem.getItemPreOrgId()); // 设置始发网点
        item.setDesOrgCode(expStayItem.getItemToOrgId()); // 设置目的网点
        item.setDesc1(expStayItem.getStayReason()); // 设置留仓原因
        item.setExtend2(expStayItem.getStayType());
        item.setExtend3(expStayItem.getExpOpRecord().getStayOutType());
        // Extend10 packs IP, terminal code, device type and version, separated by slashes; a null
        // IP becomes the text "null" through String.valueOf, and convertDataFromSQLServer reads
        // the third field back.
        item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
        return item;
    }
    
    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem)
    {
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null)
        {
            return;
        }
        ExpStayItem expStayItem = (ExpStayItem) toItem;
        expStayItem.setItemPreOrgId(fromItem.getSourceOrgCode());
        expStayItem.setItemToOrgId(fromItem.getDesOrgCode());
        // Reads the stay reason from Desc1, where convertDataForSQLServer writes it.
        expStayItem.setStayReason(fromItem.getDesc1());
        expStayItem.setStayType(fromItem.getExtend2());
        String extend10 = fromItem.getExtend10();
        if (extend10 != null)
        {
            // 格式: IP/终端编号/设备类型/版本号
            String[] pcinfo = StringUtils.split(extend10, "/");
            // StringUtils.split drops empty tokens, so a missing field shifts the rest:
            // "ip//PDA/v" gives three tokens and the device type is left unchanged. Only the
            // device type is restored.
            if (pcinfo != null && pcinfo.length >= 4)
                expStayItem.getExpOpRecord().setDeviceType(pcinfo[2]);
        }
    }
    
}
