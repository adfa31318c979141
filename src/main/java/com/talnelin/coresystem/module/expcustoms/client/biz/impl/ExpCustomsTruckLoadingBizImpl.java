/*
 * Handles truck-loading items for the customs express flow. itemValidate checks the container
 * first, then fills in missing readings: weight from the scale, and dimensions and volume weight
 * when the item needs volume. It then checks the item and derives its delivery type and fee
 * weight. convertDataForSQLServer and convertDataFromSQLServer map an item to and from
 * ExpWayBillCheckItem on top of the superclass mapping, adding fields only for op codes 531 and
 * 530. Both methods rely on the inherited checkBoxMgr, threadMgr and scaleSvc.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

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
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsTruckLoadingBiz;
import com.talnelin.coresystem.module.expcustoms.client.biz.validator.ExpCustomsTruckLoadingValidator;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;

import org.apache.commons.lang.StringUtils;

public class ExpCustomsTruckLoadingBizImpl extends ExpCustomsUpBiz implements IExpCustomsTruckLoadingBiz
{

    /**
     * Casts the generic container to the truck-loading type, so any other ExpBaseAux subtype fails
     * here with a ClassCastException before validation runs.
     */
    protected void containerValidate(final ExpBaseAux container) throws ExpException
    {
        ExpCustomsTruckLoadingItem truckLoadingContainer = (ExpCustomsTruckLoadingItem) container;
        ExpCustomsTruckLoadingValidator validator = new ExpCustomsTruckLoadingValidator(checkBoxMgr, threadMgr);
        validator.run(truckLoadingContainer);
    }

    protected void itemValidate(final ExpBaseAux container, final ExpBaseAux item) throws ExpException
    {
        ExpCustomsTruckLoadingItem truckLoadingContainer = (ExpCustomsTruckLoadingItem) container;
        ExpCustomsTruckLoadingItem truckLoadingItem = (ExpCustomsTruckLoadingItem) item;
        // One validator serves both checks. The container is checked before any device reading,
        // and the item only after its scale and volume fields are filled, so the item rules see
        // the measured values.
        ExpCustomsTruckLoadingValidator validator = new ExpCustomsTruckLoadingValidator(checkBoxMgr, threadMgr);

        //检查容器
        validator.run(truckLoadingContainer);


        // 如果重量为空，读取电子秤重量
        if (ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight1()))
        {
            // The scale is read only when the first weight is empty. A null reading leaves it
            // empty, and the later three-weight fallback can then apply.
            Double digitalWeight = scaleSvc.getWeight();
            if (digitalWeight != null)
                truckLoadingItem.setItemWeight1(digitalWeight.toString());
        }

        // 需要体积时读取长宽高并计算体积重量
        if (truckLoadingItem.isNeedVolume())
        {
            // VOSMUtils supplies length, width and height. They are stored as strings because the
            // volume-weight calculation below reads them back through the item's string getters.
            VOSMItem vi = VOSMUtils.getVolumeLeagth();
            truckLoadingItem.setItemLength(String.valueOf(vi.getLength()));
            truckLoadingItem.setItemWidth(String.valueOf(vi.getWidth()));
            truckLoadingItem.setItemHeight(String.valueOf(vi.getHeight()));
            // Volume weight comes from the three dimensions and the configured volume ratio. A
            // null result leaves the third weight as it was, so an earlier value survives.
            Double volumeWeight = scaleSvc.calVolumeWeight(truckLoadingItem.getItemLength(), truckLoadingItem.getItemWidth(), truckLoadingItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
            if (volumeWeight != null)
                truckLoadingItem.setItemWeight3(String.valueOf(volumeWeight));

        }

        //检查票件
        validator.run(truckLoadingItem);

        //三个重量都为空时取最大重量
        if (ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight1()) && ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight2()) && ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight3()))
            super.getThreeMaxWeight(truckLoadingItem);

        // 根据重量判断文件类型
        truckLoadingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(truckLoadingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));

        // The delivery type code was set on the line just above from the max weight and the
        // file-package threshold. Its display name is looked up by that code, and stripToEmpty
        // turns a missing name into an empty string.
        truckLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(truckLoadingItem.getItemDeliveryTypeCode())));


        //计算计费重量
        truckLoadingItem.setFeeWeight();
    }

    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(final ExpBaseAux data)
    {
        // The superclass builds the base record. A null result is returned as is, so neither
        // op-code branch runs and no cast of data happens.
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null)
            return item;
        ExpCustomsTruckLoadingItem truckLoadingItem = (ExpCustomsTruckLoadingItem) data;
        item.setContainerNo(truckLoadingItem.getItemContainerNo());
        // Only op codes 531 and 530 get extra fields. Any other code keeps the base mapping plus
        // the container number set just above.
        if (truckLoadingItem.getOpCode() == 531)
        {
            item.setNextOrgCode(truckLoadingItem.getExpOpRecord().getNextOrgCode());
            item.setExtend13(truckLoadingItem.getVehicleIdentificationNumber());
            item.setEffectiveTypeCode(truckLoadingItem.getItemTimeTypeCode());
            item.setExpressContentCode(truckLoadingItem.getItemDeliveryTypeCode());
            item.setPkgQty(1);
            item.setWeight(truckLoadingItem.getItemMaxWeight());
            item.setContainerNo(truckLoadingItem.getItemContainerNo());
            item.setIoType(truckLoadingItem.getItemIoType());
            // This runs after the next org code was set from the op record, so the item's
            // destination org id is the value that is kept.
            item.setNextOrgCode(truckLoadingItem.getItemToOrgId());
            item.setExtend5(truckLoadingItem.getRecord().getCreateUserCode());
            // Dimensions are packed as length;width;height, for example 40;30;20.
            // convertDataFromSQLServer splits this text back into the three fields.
            StringBuffer sb = new StringBuffer();
            sb.append(truckLoadingItem.getItemLength());
            sb.append(";");
            sb.append(truckLoadingItem.getItemWidth());
            sb.append(";");
            sb.append(truckLoadingItem.getItemHeight());
            item.setExtend6(sb.toString());
            // The three raw weights go into extend7 to extend9 in order, and
            // convertDataFromSQLServer reads them back in the same order.
            item.setExtend7(String.valueOf(truckLoadingItem.getItemWeight1()));
            item.setExtend8(String.valueOf(truckLoadingItem.getItemWeight2()));
            item.setExtend9(String.valueOf(truckLoadingItem.getItemWeight3()));
            item.setExtend10(new StringBuilder().append(TerminalTool.getIp()).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
        }
        else if (truckLoadingItem.getOpCode() == 530)
        {
            // For the NEW auxiliary op code the package count is forced to 0. Otherwise the count
            // set by the superclass stays.
            if ("NEW".equals(data.getExpOpRecord().getAuxOpCode()))
                item.setPkgQty(0);
            item.setNextOrgCode(truckLoadingItem.getExpOpRecord().getNextOrgCode());
            item.setExtend2(truckLoadingItem.getLineFrequencyId());
            item.setExtend1(truckLoadingItem.getRecord().getLineNo());
            item.setExtend3(truckLoadingItem.getVehicleIdentificationNumber());
            item.setExtend5(truckLoadingItem.getRecord().getCreateUserCode());
            // This builds the same ip/terminal/device/version string as in the 531 branch.
            item.setExtend10(new StringBuilder().append(TerminalTool.getIp()).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
            item.setExtend13(truckLoadingItem.getVehicleIdentificationNumber());
        }
        return item;
    }

    @Override
    public void convertDataFromSQLServer(final ExpWayBillCheckItem fromItem, final ExpBaseAux toItem)
    {
        super.convertDataFromSQLServer(fromItem, toItem);
        // The null check comes after the superclass call, so the cast and the field reads below
        // only run when both items are present.
        if ((toItem == null) || (fromItem == null)) return;
        ExpCustomsTruckLoadingItem truckLoadingItem = (ExpCustomsTruckLoadingItem) toItem;
        // The op code is read from the target item, which the superclass call above has already
        // filled. Codes other than 531 and 530 get only the base mapping.
        if (truckLoadingItem.getOpCode() == 531)
        {
            truckLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
            truckLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
            // The next org code fills both the next org id and the item's destination org id.
            truckLoadingItem.setNextOrgID(fromItem.getNextOrgCode());
            truckLoadingItem.setFrequencyId(fromItem.getExtend1());
            truckLoadingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
            truckLoadingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
            truckLoadingItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
            truckLoadingItem.setItemToOrgId(fromItem.getNextOrgCode());
            truckLoadingItem.setItemContainerNo(fromItem.getContainerNo());
            truckLoadingItem.setItemIoType(fromItem.getIoType());
            truckLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
            // extend6 is expected in the length;width;height form written by
            // convertDataForSQLServer.
            String extend6 = fromItem.getExtend6();
            // StringUtils.split drops empty tokens, so "40;;20" yields two parts and the
            // dimensions are left unchanged; a null extend6 gives null and leaves them unchanged too.
            String voluArgs[] = StringUtils.split(extend6, ";");
            // All three dimensions are updated only when at least three parts are present. Any
            // extra parts beyond the third are ignored.
            if (voluArgs != null && voluArgs.length >= 3)
            {
                truckLoadingItem.setItemLength(voluArgs[0]);
                truckLoadingItem.setItemWidth(voluArgs[1]);
                truckLoadingItem.setItemHeight(voluArgs[2]);
            }
            // The raw weights are restored from extend7 to extend9, the same slots
            // convertDataForSQLServer writes them to.
            truckLoadingItem.setItemWeight1(fromItem.getExtend7());
            truckLoadingItem.setItemWeight2(fromItem.getExtend8());
            truckLoadingItem.setItemWeight3(fromItem.getExtend9());

        }
        else if (truckLoadingItem.getOpCode() == 530)
        {
            truckLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
            truckLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
            // In this branch the frequency id comes from the record's frequency number, while in
            // the 531 branch it comes from extend1.
            truckLoadingItem.setFrequencyId(fromItem.getFrequencyNo());
            truckLoadingItem.setLineFrequencyId(fromItem.getExtend2());
            // extend1 and extend2 mirror convertDataForSQLServer, which writes the record's line
            // number and the line frequency id into them for op code 530.
            truckLoadingItem.setLineId(fromItem.getExtend1());
        }
    }

    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {}
}
