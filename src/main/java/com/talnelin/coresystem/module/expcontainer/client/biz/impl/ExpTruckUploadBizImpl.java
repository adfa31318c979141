/*
 * Validates truck upload containers and items, fills in item measurements, and maps items to and
 * from a waybill check record. Item validation runs the validator, reads the scale for weight and
 * a volume device for dimensions, runs the validator again, then derives a content type and fee
 * weight from the resulting maximum weight. The conversion pair keys on op codes 131 and 130: each
 * packs or unpacks a different set of extend fields, and both use the same layout. Two repeat
 * checks pass package container numbers or taking waybill numbers to DAOs and join the returned
 * strings. The scale service, validator managers and DAOs come from the superclass.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckUploadBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpTruckUploadValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckTakingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadPackItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Overrides validation and conversion hooks of ExpContainerUpBiz for truck uploads; every cast
 * below assumes the ExpBaseAux argument is an ExpTruckUploadItem.
 */
public class ExpTruckUploadBizImpl extends ExpContainerUpBiz implements IExpTruckUploadBiz
{

    /**
     * Builds a fresh validator for each call from the inherited checkBoxMgr and threadMgr; any
     * ExpException from run propagates to the caller and stops processing.
     */
    protected void containerValidate(ExpBaseAux container)
        throws ExpException
    {
        ExpTruckUploadItem truckUploadContainer = (ExpTruckUploadItem) container;
        ExpTruckUploadValidator validator = new ExpTruckUploadValidator(checkBoxMgr, threadMgr);

        validator.run(truckUploadContainer);
    }

    /**
     * The validator runs twice: first on the item as received, then again once the scale and
     * volume readings have been written into it.
     */
    protected void itemValidate(ExpBaseAux container, ExpBaseAux item)
        throws ExpException
    {
        ExpTruckUploadItem truckUploadItem = (ExpTruckUploadItem) item;
        ExpTruckUploadItem uploadItem = (ExpTruckUploadItem) item;
        ExpTruckUploadValidator validator = new ExpTruckUploadValidator(checkBoxMgr, threadMgr);
        validator.run(truckUploadItem);
        //调用数字秤获取当前重量，并存入Item取件单件重量
        Double digitalWeight;
        VOSMItem vi;
        Double volumeWeight;
        // The scale is read only when weight1 is empty, so a weight already on the item is kept
        // rather than overwritten.
        if (ExpCommonUtils.isDoubleNull(truckUploadItem.getItemWeight1()))
        {
            digitalWeight = scaleSvc.getWeight();
            // A null reading leaves weight1 empty, which can later let the all-weights-empty
            // branch run.
            if (digitalWeight != null)
            {
                truckUploadItem.setItemWeight1(digitalWeight.toString());
            }
        }
        //体积
        if (truckUploadItem.isNeedVolume())
        {
            // Dimensions are stored as strings and then passed back into calVolumeWeight with the
            // configured volume ratio; the result goes into weight3.
            vi = VOSMUtils.getVolumeLeagth();
            truckUploadItem.setItemLength(String.valueOf(vi.getLength()));
            truckUploadItem.setItemWidth(String.valueOf(vi.getWidth()));
            truckUploadItem.setItemHeight(String.valueOf(vi.getHeight()));
            volumeWeight =
                    scaleSvc.calVolumeWeight(
                        truckUploadItem.getItemLength(),
                        truckUploadItem.getItemWidth(),
                        truckUploadItem.getItemHeight(),
                        CommonConfig.getInstance().getVolumeRatio());
            // A null volume weight leaves weight3 as it was.
            if (volumeWeight != null)
            {
                truckUploadItem.setItemWeight3(String.valueOf(volumeWeight));
            }
        }
        // Second pass sees the measured weight and dimensions.
        validator.run(truckUploadItem);
        // getThreeMaxWeight is called only when none of the three weights is set.
        if (ExpCommonUtils.isDoubleNull(truckUploadItem.getItemWeight1()) && ExpCommonUtils.isDoubleNull(truckUploadItem.getItemWeight2())
                && ExpCommonUtils.isDoubleNull(truckUploadItem.getItemWeight3()))
        {
            super.getThreeMaxWeight(truckUploadItem);
        }
        // Content type code is chosen by the scale service from the item's max weight and the
        // configured file package threshold.
        truckUploadItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(
            truckUploadItem.getItemMaxWeight(),
            CommonConfig.getInstance().getFilePackagethreshold()));
        // stripToEmpty turns a null name from the service into an empty string.
        truckUploadItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
            .getExpressContentNameByCode(truckUploadItem.getItemDeliveryTypeCode())));
        // Fee weight is set last, after weights and content type are final.
        truckUploadItem.setFeeWeight();
    }

    /**
     * Starts from the superclass record; null from the superclass is returned unchanged, and op
     * codes other than 131 and 130 get only the base fields.
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null)
        {
            return item;
        }
        ExpTruckUploadItem truckUploadItem = (ExpTruckUploadItem) data;
        if (truckUploadItem.getOpCode() == 131) //到件包条码扫描
        {
            // For op code 131 this next org code is replaced further down by the item's to-org id.
            item.setNextOrgCode(truckUploadItem.getExpOpRecord().getNextOrgCode());
            //特殊的统计字段记录发班的时候的车牌号
            item.setExtend13(truckUploadItem.getVehicleIdentificationNumber());//..车牌号

            item.setEffectiveTypeCode(truckUploadItem.getItemTimeTypeCode());
            item.setExpressContentCode(truckUploadItem.getItemDeliveryTypeCode());// 内容类型
            item.setPkgQty(1);
            item.setWeight(truckUploadItem.getItemMaxWeight());// 货量记录
            item.setContainerNo(truckUploadItem.getItemContainerNo());// 货袋号 
            item.setIoType(truckUploadItem.getItemIoType());//进出港
            item.setNextOrgCode(truckUploadItem.getItemToOrgId());//所属
            item.setExtend5(truckUploadItem.getRecord().getCreateUserCode());//记录syscode..操作人
            // Extend6 packs the dimensions as length;width;height, for example 40;30;20, which
            // convertDataFromSQLServer splits back on the semicolon.
            StringBuffer sb = new StringBuffer();
            sb.append(String.valueOf(truckUploadItem.getItemLength()));
            sb.append(";");
            sb.append(String.valueOf(truckUploadItem.getItemWidth()));
            sb.append(";");
            sb.append(String.valueOf(truckUploadItem.getItemHeight()));
            item.setExtend6(sb.toString());//..体积
            item.setExtend7(String.valueOf(truckUploadItem.getItemWeight1()));//..记录重量1
            item.setExtend8(String.valueOf(truckUploadItem.getItemWeight2()));//..记录重量2
            item.setExtend9(String.valueOf(truckUploadItem.getItemWeight3()));//..记录重量3
            // Extend10 records ip/terminal code/device type/version, separated by slashes.
            item.setExtend10( new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                    .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                    .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());//..记录版本号
        }
        else if (truckUploadItem.getOpCode() == 130)//数据包条码扫描
        {
            // An aux op code of NEW sets the package count to zero; any other value keeps the
            // count from the base record.
            if("NEW".equals(data.getExpOpRecord().getAuxOpCode())){
                item.setPkgQty(0);    
            }
            item.setNextOrgCode(truckUploadItem.getExpOpRecord().getNextOrgCode());
            // Extend2 carries the line frequency id and extend1 the line number; the reverse
            // mapping reads extend1 back into the line id.
            item.setExtend2(truckUploadItem.getLineFrequencyId());
            item.setExtend1(truckUploadItem.getRecord().getLineNo());
            item.setExtend3(truckUploadItem.getVehicleIdentificationNumber());//..车牌号
            
            item.setExtend5(truckUploadItem.getRecord().getCreateUserCode());//记录syscode..操作人
            item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                    .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                    .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());//..记录版本号
             
            //..记录车牌号
            item.setExtend13(truckUploadItem.getVehicleIdentificationNumber());
        }
        return item;
    }

    /**
     * The superclass runs before the null check, so it also receives null arguments.
     */
    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem)
    {
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null)
        {
            return;
        }
        ExpTruckUploadItem truckUploadItem = (ExpTruckUploadItem) toItem;
        if (truckUploadItem.getOpCode() == 131)
        {
            // getPkgQty must not be null here, or intValue throws a NullPointerException.
            truckUploadItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
            truckUploadItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
            truckUploadItem.setNextOrgID(fromItem.getNextOrgCode());
            truckUploadItem.setFrequencyId(fromItem.getExtend1());
            truckUploadItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
            truckUploadItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
            truckUploadItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
            truckUploadItem.setItemToOrgId(fromItem.getNextOrgCode());
            truckUploadItem.setItemContainerNo(fromItem.getContainerNo());
            truckUploadItem.setItemIoType(fromItem.getIoType());
            truckUploadItem.getRecord().setCreateUserCode(fromItem.getExtend5());//..操作人syscode
            String extend6 = fromItem.getExtend6();
            // StringUtils.split returns null for null input and merges adjacent separators, so
            // 40;;20 gives two parts and leaves the dimensions untouched.
            String[] voluArgs = StringUtils.split(extend6, ";");
            if (voluArgs != null && voluArgs.length >= 3)
            {
                truckUploadItem.setItemLength(voluArgs[0]);
                truckUploadItem.setItemWidth(voluArgs[1]);
                truckUploadItem.setItemHeight(voluArgs[2]);
            }
            truckUploadItem.setItemWeight1(fromItem.getExtend7());
            truckUploadItem.setItemWeight2(fromItem.getExtend8());
            truckUploadItem.setItemWeight3(fromItem.getExtend9());
        }
        else if (truckUploadItem.getOpCode() == 130)
        {
            truckUploadItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));// 包裹数量
            truckUploadItem.setTotalWeight(String.valueOf(fromItem.getWeight()));// 货量
            // For op code 130 the frequency id comes from the source org code, while 131 takes it
            // from extend1.
            truckUploadItem.setFrequencyId(fromItem.getSourceOrgCode());
            truckUploadItem.setLineFrequencyId(fromItem.getExtend2());
            truckUploadItem.setLineId(fromItem.getExtend1());
        }
    }

    /**
     * Empty body: the item's weight and content type are not changed by this call.
     */
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
        throws ExpException
    {
    }

    /**
     * Queries once per package, each with a one-element list, and appends every returned string
     * plus a comma, for example A,B, for two hits; returns an empty string for a null or empty
     * list.
     */
    public String checkPackageRepeat(List pacList)
    {
        String waybills="";
        List<String> wList=null;
        HashMap<String, Object> params = null;

        if(pacList!=null && pacList.size()>0){
            for (int i = 0; i < pacList.size(); i++) 
            {
                // A new list per element means each query carries at most one container number;
                // elements with a null or empty number are skipped without a query.
                wList = new ArrayList<String>();
                ExpTruckUploadPackItem  pac=(ExpTruckUploadPackItem ) pacList.get(i);
                String waybillNo=pac.getContainerNumber();
                if(waybillNo!=null && StringUtils.isNotEmpty(waybillNo)){
                    wList.add(waybillNo);
                }
                if(wList.size()>0){
                    params = new HashMap<String, Object>();
                    params.put("waybillNo", wList);
                    try 
                    {
                        List<String> infos= getExpPackageDao().selecListByWaybillNo(params);
                        for (String info : infos) 
                        {
                            waybills+= info+",";
                        }
                    }
                    catch (ExpException e) 
                    {
                        // A failed query is printed and skipped, and the loop continues with the
                        // next package.
                        e.printStackTrace();
                    }
                }
            }
        }
        return waybills;
    }

    /**
     * Unlike checkPackageRepeat, collects all waybill numbers into one list and runs a single
     * query; the output format is the same comma-terminated join.
     */
    public String checkTakingRepeat(List pacList)
    {
        String waybills="";
        List<String> wList=null;
        HashMap<String, Object> params = null;

        if(pacList!=null && pacList.size()>0){

            wList = new ArrayList<String>();

            for (int i = 0; i < pacList.size(); i++) 
            {
                // Every element must be an ExpTruckTakingItem or the cast throws.
                ExpTruckTakingItem  pac=(ExpTruckTakingItem )pacList.get(i);
                String waybillNo=pac.getWaybillNo();
                if(waybillNo!=null && StringUtils.isNotEmpty(waybillNo)){
                    wList.add(waybillNo);
                }
            }
            if(wList.size()>0){
                params = new HashMap<String, Object>();
                params.put("waybillNo", wList);
                try 
                {
                    List<String> infos= getExpTakingInfoDao().selectListByWaybillNO(params);
                    if(infos.size()>0){

                        for (String info : infos) 
                        {
                            waybills+= info+",";
                        }
                    }
                }
                catch (ExpException e) 
                {
                    // On a failed query the method returns the empty string it started with.
                    e.printStackTrace();
                }
            }
        }
        return waybills;
    }
}
