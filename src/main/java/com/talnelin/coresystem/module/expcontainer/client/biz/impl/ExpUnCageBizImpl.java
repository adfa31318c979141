/*
 * Validates scanned containers and items, fills item weight and size from the scale and volume
 * devices, and maps items to and from ExpWayBillCheckItem records. The hooks are overrides of
 * ExpContainerDownBiz, which supplies checkBoxMgr, threadMgr and scaleSvc. itemValidate checks the
 * container first, then measures, derives the content type, checks the item and sets fee weight.
 * convertDataForSQLServer and convertDataFromSQLServer branch on op code 191 and 190. On those
 * codes they write and read back the same fields, such as Extend5 and the Extend6 size string.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpUnCageBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpUnCageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class ExpUnCageBizImpl extends ExpContainerDownBiz implements IExpUnCageBiz
{

    /**
     * Casts to ExpUnCageItem, so any other ExpBaseAux subtype throws ClassCastException before
     * validation runs.
     */
    protected void containerValidate(ExpBaseAux container)
        throws ExpException
    {
        ExpUnCageItem unCageContainer = (ExpUnCageItem) container;
        // A fresh validator is built on every call from the inherited checkBoxMgr and threadMgr;
        // none is cached between calls.
        ExpUnCageValidator validator = new ExpUnCageValidator(checkBoxMgr, threadMgr);

        validator.run(unCageContainer);
    }

    protected void itemValidate(ExpBaseAux container, ExpBaseAux item)
        throws ExpException
    {
        ExpUnCageItem unCageContainer = (ExpUnCageItem) container;
        ExpUnCageItem unCageItem = (ExpUnCageItem) item;
        ExpUnCageValidator validator = new ExpUnCageValidator(checkBoxMgr, threadMgr);
        // The container is rechecked first, so a failing container throws ExpException before any
        // scale or volume device is read.
        validator.run(unCageContainer);
        //调用数字秤获取当前重量，并存入Item取件单件重量
        Double digitalWeight;
        VOSMItem vi;
        Double volumeWeight;
        // The scale is read only when weight 1 is still empty, so a weight already set is kept; a
        // null reading leaves it empty.
        if (ExpCommonUtils.isDoubleNull(unCageItem.getItemWeight1()))
        {
            digitalWeight = scaleSvc.getWeight();
            if (digitalWeight != null)
            {
                unCageItem.setItemWeight1(digitalWeight.toString());
            }
        }
        //体积
        if (unCageItem.isNeedVolume())
        {
            // When volume is needed, the measured dimensions always overwrite any length, width
            // and height already on the item.
            vi = VOSMUtils.getVolumeLeagth();
            unCageItem.setItemLength(String.valueOf(vi.getLength()));
            unCageItem.setItemWidth(String.valueOf(vi.getWidth()));
            unCageItem.setItemHeight(String.valueOf(vi.getHeight()));
            // Volume weight is computed from the dimension strings just stored and the configured
            // volume ratio; weight 3 changes only when the result is non-null.
            volumeWeight =
                    scaleSvc.calVolumeWeight(
                        unCageItem.getItemLength(),
                        unCageItem.getItemWidth(),
                        unCageItem.getItemHeight(),
                        CommonConfig.getInstance().getVolumeRatio());
            if (volumeWeight != null)
            {
                unCageItem.setItemWeight3(String.valueOf(volumeWeight));
            }
        }

        //测量重量后设置
        if (!ExpCommonUtils.isDoubleNull(unCageItem.getItemMaxWeight()))
        {
            // The content type is derived only when a max weight exists, by comparing it with the
            // configured file-package threshold.
            unCageItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(
                unCageItem.getItemMaxWeight(),
                CommonConfig.getInstance().getFilePackagethreshold()));
            // stripToEmpty turns a null lookup result into an empty name, so the name field is
            // never null after this step.
            unCageItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(
                BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(unCageItem.getItemDeliveryTypeCode())));
        }

        // The item is checked only after the measurements are filled in, so the validator sees the
        // scale and volume values; fee weight is set only if this check passes.
        validator.run(unCageItem);
        //计费重填值
        unCageItem.setFeeWeight();
    }

    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data)
    {
        // The base class builds the record; a null result is returned unchanged and no op-code
        // fields are added.
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null)
        {
            return item;
        }
        ExpUnCageItem unCageItem = (ExpUnCageItem) data;

        // Op code 191 copies item-level fields; op code 190 is handled only when the aux op code
        // is "NEW", and other codes keep the base record as built.
        if (unCageItem.getOpCode() == 191)
        {
            item.setEffectiveTypeCode(unCageItem.getItemTimeTypeCode());
            item.setExpressContentCode(unCageItem.getItemDeliveryTypeCode());// 内容类型
            // Each op code 191 record counts as exactly one package.
            item.setPkgQty(1);
            item.setWeight(unCageItem.getItemMaxWeight());// 货量记录  
            item.setPreviousOrgCode(unCageItem.getItemPreOrgId());// 上一站
            item.setNextOrgCode(unCageItem.getItemToOrgId());// 下一站
            item.setContainerNo(unCageItem.getItemContainerNo());// 货袋号
            item.setIoType(unCageItem.getItemIoType());
            item.setExtend5(unCageItem.getRecord().getCreateUserCode());//...操作人syscode
            // Packs the dimensions as "length;width;height", with ObjectUtils.toString turning
            // null into "", e.g. 40, 30, 20 gives "40;30;20".
            item.setExtend6(new StringBuilder(ObjectUtils.toString(unCageItem.getItemLength())).append(";").append(ObjectUtils.toString(unCageItem.getItemWidth())).append(";").append(ObjectUtils.toString(unCageItem.getItemHeight())).toString());//..体积
            item.setExtend7(String.valueOf(unCageItem.getItemWeight1()));//..记录重量1
            item.setExtend8(String.valueOf(unCageItem.getItemWeight2()));//..记录重量2
            item.setExtend9(String.valueOf(unCageItem.getItemWeight3()));//..记录重量3
            // Builds "ip/terminalCode/deviceType/version", e.g. an IP, terminal T1, device type 2
            // and version 5 give "<ip>/T1/2/5".
            item.setExtend10( new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                    .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                    .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());//..记录版本号

        }
        else if (unCageItem.getOpCode() == 190 && "NEW".equals(data.getExpOpRecord().getAuxOpCode()))
        {
            // Op code 190 records carry no packages, so the quantity is 0.
            item.setPkgQty(0);
            item.setExtend1(unCageItem.getRecord().getFrequencyNo());//...车次号
            item.setExtend5(unCageItem.getRecord().getCreateUserCode());//...操作人syscode
            item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                    .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                    .append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());//..记录版本号
            item.setSourceOrgCode(unCageItem.getRecord().getSourceOrgCode());
        }

        return item;
    }

    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem)
    {
        // The base class copies the shared fields first, and runs even when either argument is
        // null.
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null)
        {
            return;
        }
        ExpUnCageItem unCageItem = (ExpUnCageItem) toItem;

        if (fromItem.getOpCode() == 191)
        {
            unCageItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
            unCageItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
            unCageItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
            unCageItem.setItemToOrgId(fromItem.getNextOrgCode());//目的站
            unCageItem.setItemContainerNo(fromItem.getContainerNo());//集装箱号
            unCageItem.setItemIoType(fromItem.getIoType()); //进出港标志
            unCageItem.getRecord().setCreateUserCode(fromItem.getExtend5());//...操作人syscode
            unCageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue())); // 包裹数量
            unCageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));//数据包重量
            String extend6 = fromItem.getExtend6();
            // StringUtils.split merges adjacent separators, so ";30;20" yields only two parts and
            // the dimensions stay unset.
            String[] voluArgs = StringUtils.split(extend6, ";");
            if (voluArgs != null && voluArgs.length >= 3)
            {
                unCageItem.setItemLength(voluArgs[0]);
                unCageItem.setItemWidth(voluArgs[1]);
                unCageItem.setItemHeight(voluArgs[2]);
            }
            unCageItem.setItemWeight1(fromItem.getExtend7());
            unCageItem.setItemWeight2(fromItem.getExtend8());
            unCageItem.setItemWeight3(fromItem.getExtend9());

            // The fee flag is set to "1" only when a non-blank next org code came back.
            if (fromItem.getNextOrgCode() != null && StringUtils.isNotBlank(fromItem.getNextOrgCode()))
            {
                unCageItem.getExpOpRecord().setFeeFlag("1");
            }
        }
        else if (fromItem.getOpCode() == 190)
        {
            // For op code 190 only the count, operator code and Extend1 value come back, mirroring
            // the fields written for it.
            unCageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));// 包裹数量
            unCageItem.getRecord().setCreateUserCode(fromItem.getExtend5());//...操作人syscode
            unCageItem.getRecord().setFrequencyNo(fromItem.getExtend1());//...车次号
        }

    }

    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
        throws ExpException
    {
    }
}
