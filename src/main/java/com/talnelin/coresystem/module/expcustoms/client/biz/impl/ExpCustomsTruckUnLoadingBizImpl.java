/*
 * Unloads items from a truck. The container is validated first. The scale weight is read only when
 * the balance type is not "DYN" or the item comes from a PDA. Dimensions are read for the volume
 * weight, and the content type is derived from the max weight when one exists. The item is then
 * validated and the fee weight is computed. Items map to and from ExpWayBillCheckItem rows:
 * dimensions go into extend6 as "length;width;height" and the three weights into extend7 to
 * extend9. For container 570 rows, some fields are written only when the aux op code is "NEW".
 * checkBoxMgr, threadMgr and scaleSvc are used without being declared here, so they come from
 * ExpCustomsDownBiz.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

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
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsTruckUnLoadingBiz;
import com.talnelin.coresystem.module.expcustoms.client.biz.validator.ExpCustomsTruckUnLoadingValidator;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;

import org.apache.commons.lang.StringUtils;

/**
 * Truck unloading business logic for the down direction, with op codes 571 (item) and 570
 * (container).
 */
public class ExpCustomsTruckUnLoadingBizImpl extends ExpCustomsDownBiz implements IExpCustomsTruckUnLoadingBiz
{
    /**
     * The argument is cast to ExpCustomsTruckUnLoadingItem, so any other ExpBaseAux subtype fails
     * with ClassCastException. Each call builds a new validator from checkBoxMgr and threadMgr.
     */
    protected void containerValidate(final ExpBaseAux container) throws ExpException
    {
        ExpCustomsTruckUnLoadingItem truckUnLoadingItem = (ExpCustomsTruckUnLoadingItem) container;
        ExpCustomsTruckUnLoadingValidator validator = new ExpCustomsTruckUnLoadingValidator(checkBoxMgr,threadMgr);
        //检查容器
        validator.run(truckUnLoadingItem);
    }

    /**
     * Steps run in this order: check the container, fill the weights and volume, derive the
     * content type, check the item, compute the fee weight. A failing container check throws
     * ExpException before any scale read.
     */
    protected void itemValidate(final ExpBaseAux container, final ExpBaseAux item) throws ExpException
    {
        ExpCustomsTruckUnLoadingItem truckUnLoadingContainer = (ExpCustomsTruckUnLoadingItem) container;
        ExpCustomsTruckUnLoadingItem truckUnLoadingItem = (ExpCustomsTruckUnLoadingItem) item;
        ExpCustomsTruckUnLoadingValidator validator = new ExpCustomsTruckUnLoadingValidator(checkBoxMgr,threadMgr);

        //检查容器
        ExpCommonUtils.getSystemTime("检查容器");
        // The getSystemTime calls bracket each step with timing markers; they do not change the
        // item.
        validator.run(truckUnLoadingContainer);
        ExpCommonUtils.getSystemTime("检查容器结束");

        // 如果重量为空，读取电子秤重量
        if (!CommonConfig.getInstance().getBalanceType().equals("DYN") || isComeFormPDA(item))
        {              //如果秤类型不是DYN，或者来自PDA，就读取重量。
            // An existing weight 1 is never overwritten. With balance type DYN and a non-PDA item
            // the read is skipped, so weight 1 can stay empty until updateItemWeightAndContentType
            // supplies one.
            if (ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemWeight1()))
            {
                ExpCommonUtils.getSystemTime("读取电子称重量");
                // A null reading from the scale leaves weight 1 empty.
                Double digitalWeight = scaleSvc.getWeight();
                ExpCommonUtils.getSystemTime("读取电子称重量结束");
                if (digitalWeight != null)
                    truckUnLoadingItem.setItemWeight1(digitalWeight.toString());
            }
        }

        // 需要体积时读取长宽高并计算体积重量
        if (truckUnLoadingItem.isNeedVolume())
        {
            // Length, width and height from the volume device replace any values already on the
            // item.
            VOSMItem vi = VOSMUtils.getVolumeLeagth();
            truckUnLoadingItem.setItemLength(String.valueOf(vi.getLength()));
            truckUnLoadingItem.setItemWidth(String.valueOf(vi.getWidth()));
            truckUnLoadingItem.setItemHeight(String.valueOf(vi.getHeight()));
            // The volume ratio comes from CommonConfig. Weight 3 is set only when calVolumeWeight
            // returns non-null, so a failed calculation keeps the previous weight 3.
            Double volumeWeight = scaleSvc.calVolumeWeight(truckUnLoadingItem.getItemLength(), truckUnLoadingItem.getItemWidth(), truckUnLoadingItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
            if (volumeWeight != null)
                truckUnLoadingItem.setItemWeight3(String.valueOf(volumeWeight));
        }

        // 根据重量判断文件类型

        if (!ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemMaxWeight()))
        {              //如果重量为空，不执行文件类型的判断
            // The type code is chosen by comparing the max weight with the file/package threshold.
            // When the max weight is empty, the code and name keep whatever values they already
            // had.
            ExpCommonUtils.getSystemTime("根据重量判断文件类型");
            truckUnLoadingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(truckUnLoadingItem.getItemMaxWeight(),CommonConfig.getInstance().getFilePackagethreshold()));
            // stripToEmpty keeps the delivery type name non-null even when no name is found for
            // the code.
            truckUnLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(truckUnLoadingItem.getItemDeliveryTypeCode())));
            ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
        }

        //检查票件
        ExpCommonUtils.getSystemTime("检查单件");
        // The item is validated after the content type is derived, so validation sees the computed
        // delivery type.
        validator.run(truckUnLoadingItem);
        ExpCommonUtils.getSystemTime("检查单件结束");
        //计算计费重量
        truckUnLoadingItem.setFeeWeight();
    }

    /**
     * The parent builds the base row. A null result is returned as is, with no unloading fields
     * added.
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(final ExpBaseAux data)
    {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null)
            return item;
        ExpCustomsTruckUnLoadingItem truckUnLoadingItem = (ExpCustomsTruckUnLoadingItem) data;
        // The container number is set for every op code. The 571 branch sets it again with the
        // same value.
        item.setContainerNo(truckUnLoadingItem.getItemContainerNo());
        // Op code 571 stores the dimensions and weights in the same extend6 to extend9 layout as
        // loading, plus previous and next org codes.
        if (truckUnLoadingItem.getOpCode() == 571)
        {
            item.setEffectiveTypeCode(truckUnLoadingItem.getItemTimeTypeCode());
            item.setExpressContentCode(truckUnLoadingItem.getItemDeliveryTypeCode());
            // Each 571 row counts as one package and carries the item's max weight as its weight.
            item.setPkgQty(1);
            item.setWeight(truckUnLoadingItem.getItemMaxWeight());
            item.setPreviousOrgCode(truckUnLoadingItem.getItemPreOrgId());
            item.setNextOrgCode(truckUnLoadingItem.getItemToOrgId());
            item.setContainerNo(truckUnLoadingItem.getItemContainerNo());
            item.setIoType(truckUnLoadingItem.getItemIoType());
            item.setExtend5(truckUnLoadingItem.getRecord().getCreateUserCode());
            // For example, 40, 30 and 20 give "40;30;20". convertDataFromSQLServer needs at least
            // three non-empty parts to restore the dimensions.
            StringBuffer sb = new StringBuffer();
            sb.append(truckUnLoadingItem.getItemLength());
            sb.append(";");
            sb.append(truckUnLoadingItem.getItemWidth());
            sb.append(";");
            sb.append(truckUnLoadingItem.getItemHeight());
            item.setExtend6(sb.toString());
            item.setExtend7(String.valueOf(truckUnLoadingItem.getItemWeight1()));
            item.setExtend8(String.valueOf(truckUnLoadingItem.getItemWeight2()));
            item.setExtend9(String.valueOf(truckUnLoadingItem.getItemWeight3()));
            // extend10 records the terminal as "ip/terminalCode/deviceType/version".
            item.setExtend10(new StringBuilder().append(TerminalTool.getIp()).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
            item.setExtend13(truckUnLoadingItem.getVehicleIdentificationNumber());
        }
        else if (truckUnLoadingItem.getOpCode() == 570)
        {
            // Only a "NEW" container record gets package count 0, the frequency number, the
            // creator and the terminal string; other aux op codes set just the vehicle and source
            // org.
            if ("NEW".equals(data.getExpOpRecord().getAuxOpCode()))
            {
                // The count stays 0 on a new container row. extend1 and extend5 hold the frequency
                // number and creator, which the 570 read path restores.
                item.setPkgQty(0);
                item.setExtend1(truckUnLoadingItem.getRecord().getFrequencyNo());
                item.setExtend5(truckUnLoadingItem.getRecord().getCreateUserCode());
                item.setExtend10(new StringBuilder().append(TerminalTool.getIp()).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
            }
            // These two fields are written for every 570 row, whatever its aux op code.
            item.setExtend13(truckUnLoadingItem.getVehicleIdentificationNumber());
            item.setSourceOrgCode(truckUnLoadingItem.getRecord().getSourceOrgCode());
        }
        return item;
    }

    /**
     * The parent conversion runs before the null check, so it receives the arguments even when one
     * of them is null.
     */
    @Override
    public void convertDataFromSQLServer(final ExpWayBillCheckItem fromItem, final ExpBaseAux toItem)
    {
        super.convertDataFromSQLServer(fromItem, toItem);
        if ((toItem == null) || (fromItem == null))
            return;
        ExpCustomsTruckUnLoadingItem truckUnLoadingItem = (ExpCustomsTruckUnLoadingItem) toItem;
        // The branch is chosen by the op code of the stored row, not the target item, as the
        // loading class does.
        if (fromItem.getOpCode() == 571)
        {
            // These fields restore what the 571 write path stored in the matching row columns.
            truckUnLoadingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
            truckUnLoadingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
            truckUnLoadingItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
            truckUnLoadingItem.setItemToOrgId(fromItem.getNextOrgCode());
            truckUnLoadingItem.setItemContainerNo(fromItem.getContainerNo());
            truckUnLoadingItem.setItemIoType(fromItem.getIoType());
            truckUnLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
            // getPkgQty() is unboxed here, so a 571 row with a null package count throws
            // NullPointerException.
            truckUnLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
            truckUnLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
            String extend6 = fromItem.getExtend6();
            // StringUtils.split drops empty tokens, so "40;;20" gives two parts and the dimensions
            // are left unchanged. A null extend6 gives null and also leaves them unchanged.
            String voluArgs[] = StringUtils.split(extend6, ";");
            if (voluArgs != null && voluArgs.length >= 3)
            {
                truckUnLoadingItem.setItemLength(voluArgs[0]);
                truckUnLoadingItem.setItemWidth(voluArgs[1]);
                truckUnLoadingItem.setItemHeight(voluArgs[2]);
            }
            // The three weights come back as the raw strings stored in extend7 to extend9.
            truckUnLoadingItem.setItemWeight1(fromItem.getExtend7());
            truckUnLoadingItem.setItemWeight2(fromItem.getExtend8());
            truckUnLoadingItem.setItemWeight3(fromItem.getExtend9());
            // A row with a non-blank next org code marks the container record with fee flag "1";
            // the null check is redundant because isNotBlank already returns false for null.
            if ((fromItem.getNextOrgCode()!= null)&&(StringUtils.isNotBlank(fromItem.getNextOrgCode())))
                truckUnLoadingItem.getExpOpRecord().setFeeFlag("1");
        }
        else if (fromItem.getOpCode() == 570)
        {
            // getPkgQty() is unboxed here, so a row with a null package count throws
            // NullPointerException.
            truckUnLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
            // The creator and frequency number are read from extend5 and extend1, the columns a
            // "NEW" container row writes them to.
            truckUnLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());
            truckUnLoadingItem.getRecord().setFrequencyNo(fromItem.getExtend1());
        }
    }

    /**
     * 根据重量判断文件类型
     *
     */
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException
    {
        // Applies a weight delivered later, such as from a dynamic scale, to weight 1 and
        // re-derives the content type; a null weight keeps the existing weight 1 but still
        // re-derives the type from the current max weight.
        ExpCustomsTruckUnLoadingItem truckUnLoadingItem = (ExpCustomsTruckUnLoadingItem) item;
        // Only a non-null weight replaces weight 1. Weights 2 and 3 are never touched here.
        if (weight != null)
        {
            truckUnLoadingItem.setItemWeight1(weight.toString());
        }

        // The type is derived from the max weight against the configured threshold. When the max
        // weight is empty, the existing code and name are kept. When a type is derived,
        // stripToEmpty keeps the name non-null.
        if (!ExpCommonUtils.isDoubleNull(truckUnLoadingItem.getItemMaxWeight()))
        {              //如果重量为空，不执行文件类型的判断
            ExpCommonUtils.getSystemTime("根据重量判断文件类型");
            truckUnLoadingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(truckUnLoadingItem.getItemMaxWeight(),CommonConfig.getInstance().getFilePackagethreshold()));
            truckUnLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(truckUnLoadingItem.getItemDeliveryTypeCode())));
            ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
        }
    }
}
