/*
 * Validates, pre-fills and converts international hand-out (outbound) items on the client.
 * itemValidate fills a missing weight from the scale and derives the content type from the max
 * weight before running ExpIeHandOutValidator. loadInvoiceData pre-fills an item from the stored
 * invoice plus check records under op codes 521 and 729. getItem fetches an item from a remote
 * source or the local DB4O store and enriches it through loadInvoiceData. The two conversion
 * methods map the item to and from an ExpWayBillCheckItem row and pack terminal details into
 * extend10 as four slash-separated parts.
 */
package com.talnelin.coresystem.module.expie.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.biz.IExpIeHandOutBiz;
import com.talnelin.coresystem.module.expie.client.biz.validator.ExpIeHandOutValidator;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;

import org.apache.commons.lang.StringUtils;

/**
 * 国际件出库业务逻辑实现类
 * 
 */
public class ExpIeHandOutBizImpl extends ExpIeBaseBiz implements IExpIeHandOutBiz {

    /**
     * The item is cast unchecked, so anything but an ExpIeHandOutItem throws ClassCastException;
     * the weight and content type are filled before validator.run so the validator sees them.
     */
    protected void itemValidate(ExpBaseAux item) throws ExpException {
        ExpIeHandOutItem handOutItem = (ExpIeHandOutItem) item;
        ExpIeHandOutValidator validator = new ExpIeHandOutValidator();
        // 如果重量为空，读取电子秤重量
        if (ExpCommonUtils.isDoubleNull(handOutItem.getItemWeight1())) {
            ExpCommonUtils.getSystemTime("读取电子称重量");
            Double digitalWeight = scaleSvc.getWeight();
            ExpCommonUtils.getSystemTime("读取电子称重量结束");
            // A null scale reading leaves the weight empty, and the validator then decides whether
            // that is acceptable.
            if (digitalWeight != null) {
                handOutItem.setItemWeight1(digitalWeight.toString());
            }
        }
        // 如果重量不为空，判断文件还是包裹
        if (!ExpCommonUtils.isDoubleNull(handOutItem.getItemMaxWeight())) {
            ExpCommonUtils.getSystemTime("根据重量判断文件类型");
            // When the max weight is empty this step is skipped and any content type already on
            // the item, such as one loaded by loadInvoiceData, is kept.
            handOutItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(handOutItem.getItemMaxWeight(),
                    CommonConfig.getInstance().getFilePackagethreshold()));
            ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
        }
        validator.run(handOutItem);
    }

    /**
     * 载入入库信息中关于发票的相关信息，无入库发票信息时返回null
     */
    public ExpIeHandOutItem loadInvoiceData(String waybillNo, ExpBaseAux inItem) throws ExpException {
        // Returns null when no invoice row exists; otherwise it fills and returns the passed
        // object (or a new one if null), so callers can rely on in-place changes.
        ExpIeHandOutItem expIeHandOutItem = (ExpIeHandOutItem) inItem;
        if (expIeHandOutItem == null) {
            expIeHandOutItem = new ExpIeHandOutItem();
        }
        // 查入库的发票信息
        ExpIeInvoiceItem expIeInvoiceItem = super.getExpIeInvoiceItemDao().selectById(waybillNo);
        if (expIeInvoiceItem == null) {
            // 无入库件数据，无法进行出库
            return null;
        }

        // 查询入库数据的其余部分，补全出库业务操作数据
        ExpWayBillCheckItem handInItem = getWayBillCheckItemDao().selectById(waybillNo, 521);
        if (handInItem != null) {
            expIeHandOutItem.setInFeeWeight(handInItem.getWeight().toString());
            expIeHandOutItem.setItemIoType(handInItem.getIoType());
            // 设置内件代码
            expIeHandOutItem.setItemDeliveryTypeCode(handInItem.getExpressContentCode());
            // 设置时限代码
            expIeHandOutItem.setItemTimeTypeCode(handInItem.getEffectiveTypeCode());
        }

        // 读取换单信息
        ExpWayBillCheckItem item = getWayBillCheckItemDao().selectById(waybillNo, 729);

        // 读取备注信息
        String remark = expIeHandOutItem.getExpOpRecord().getRemark();

        // 设置运单号
        expIeHandOutItem.setItemNumber(waybillNo);
        // 把备注信息设置进去
        expIeHandOutItem.setRemarkContent(remark);

        // 如果入库件包过换单数据，设置了入库操作的信息之外，还要设置换单的信息
        if (item != null) {
            // Only the io type is guarded against null; content and time codes below are copied
            // even when null, replacing the 521 values.
            if (item.getIoType() != null) {
                // 快递类型/进出口
                expIeHandOutItem.setItemIoType(item.getIoType());
            }
            expIeHandOutItem.setItemDeliveryTypeCode(item.getExpressContentCode());
            expIeHandOutItem.setItemTimeTypeCode(item.getEffectiveTypeCode());

            // The 729 record carries the exchange number in containerNo and carrier, HS,
            // destination and goods data in extend2 to extend8.
            expIeHandOutItem.setExchangeWaybillNo(item.getContainerNo());
            expIeHandOutItem.setCarrierNo(item.getExtend3());
            expIeHandOutItem.setCarrierName(item.getExtend4());
            expIeHandOutItem.setHsNo(item.getExtend2());
            expIeHandOutItem.setDesOrgCode(item.getExtend5());
            expIeHandOutItem.setDestOrgName(item.getExtend6());
            expIeHandOutItem.setDestAddress(item.getExtend7());
            expIeHandOutItem.setGoods(item.getExtend8());
            // When number1 is null the quantity keeps whatever the item already held.
            if (item.getNumber1() != null) {
                expIeHandOutItem.setQuatity(String.valueOf(item.getNumber1()));
            }
        } else {
            // With no 729 record, carrier, HS, goods, destination and quantity come from the
            // invoice instead.
            expIeHandOutItem.setCarrierNo(expIeInvoiceItem.getCarrierNo());
            expIeHandOutItem.setCarrierName(expIeInvoiceItem.getCarrierName());
            expIeHandOutItem.setHsNo(expIeInvoiceItem.getHsNo());
            expIeHandOutItem.setGoods(expIeInvoiceItem.getGoodsName());

            expIeHandOutItem.setDesOrgCode(expIeInvoiceItem.getDesOrgCode());
            expIeHandOutItem.setDestOrgName(expIeInvoiceItem.getDesOrgName());
            expIeHandOutItem.setDestAddress(expIeInvoiceItem.getReceiverAddress());

            expIeHandOutItem.setQuatity(String.valueOf(expIeInvoiceItem.getTotalQty()));
        }

        if (expIeInvoiceItem != null) {
            // Goods value, arrival fee and taking org always come from the invoice, whether or not
            // a 729 record was found.
            expIeHandOutItem.setGoodsValue(expIeInvoiceItem.getGoodsValue().toString());
            expIeHandOutItem.setArriveFee(expIeInvoiceItem.getFcFee().toString());
            expIeHandOutItem.setTakingOrg(expIeInvoiceItem.getOrgCode());
        }

        return expIeHandOutItem;
    }

    /**
     * 转换数据为SQL能保存的格式
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
        // A null from the parent conversion is passed straight back without adding hand-out
        // fields.
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null) {
            return item;
        }

        // extend10 is built as ip/terminal code/device type/version, e.g. "A/B/C/D";
        // convertDataFromSQLServer reads the device type from index 2, so the part order must stay
        // in step.
        ExpIeHandOutItem expIeHandOutItem = (ExpIeHandOutItem) data;
        // 转化成SQL能保存的字段
        // 时限代码
        item.setEffectiveTypeCode(expIeHandOutItem.getItemTimeTypeCode());
        // 快递内件类型代码
        item.setExpressContentCode(expIeHandOutItem.getItemDeliveryTypeCode());
        // 快递类型/进出口标志

        item.setIoType(expIeHandOutItem.getItemIoType());

        // IP地址/站点号/设备名称/客户端版本号
        item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
                .append(CommonConfig.getInstance().getTerminalCode()).append("/")
                .append(data.getExpOpRecord().getDeviceType()).append("/").append(this.getVersionNumber()).toString());

        return item;
    }

    /**
     * Builds a fresh outbound record carrying only identity, audit and remark fields; content,
     * time, io and extend fields of the row are not copied.
     */
    protected AbstractExpOpRecord convertDataFromSQLServer(ExpWayBillCheckItem item) {
        ExpOpRecordIeOutbound expWayBillCheck = new ExpOpRecordIeOutbound();
        expWayBillCheck.setWaybillNo(item.getWaybillno());
        expWayBillCheck.setExpType(item.getExpType());
        expWayBillCheck.setPkgQty(item.getPkgQty());
        expWayBillCheck.setOpCode(item.getOpCode());
        expWayBillCheck.setCreateTime(item.getCreateTime());
        expWayBillCheck.setModifyTime(item.getModifyTime());

        expWayBillCheck.setAuxOpCode(item.getAuxOpCode());
        expWayBillCheck.setCreateOrgCode(item.getCreateOrgCode());
        expWayBillCheck.setCreateTerminal(item.getCreateTerminal());
        expWayBillCheck.setCreateUserCode(item.getCreateUserCode());
        expWayBillCheck.setCreateUserName(item.getCreateUserName());
        expWayBillCheck.setDeviceType(item.getDeviceType());
        expWayBillCheck.setFeeFlag(item.getFeeFlag());
        expWayBillCheck.setFrequencyNo(item.getFrequencyNo());
        expWayBillCheck.setModifyOrgCode(item.getModifyOrgCode());
        expWayBillCheck.setModifyUserCode(item.getModifyUserCode());
        expWayBillCheck.setModifyUserName(item.getModifyUserName());
        expWayBillCheck.setModifyTerminal(item.getModifyTerminal());
        expWayBillCheck.setOrgCode(item.getOrgCode());
        expWayBillCheck.setRemark(item.getRemark());
        return expWayBillCheck;
    }

    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
        // The parent conversion runs first; the hand-out fields are overwritten only when both
        // items are present.
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null) {
            return;
        }
        ExpIeHandOutItem expIeHandOutItem = (ExpIeHandOutItem) toItem;

        // 从SQL保存的字段转换
        // 时限代码
        expIeHandOutItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
        // 快递内件类型代码
        expIeHandOutItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
        // 快递类型/进出口标志
        expIeHandOutItem.setItemIoType(fromItem.getIoType());

        // IP地址/站点号/设备名称/客户端版本号
        String extend10 = fromItem.getExtend10();
        if (null != extend10) {
            // Commons-lang split drops empty tokens, so an empty part shifts later indexes;
            // "A/B/PDA/D" gives device type "PDA", while fewer than four tokens leaves the device
            // type unchanged.
            String[] pcinfo = StringUtils.split(extend10, "/");
            if (pcinfo == null || pcinfo.length < 4) {
                return;
            }
            expIeHandOutItem.getExpOpRecord().setDeviceType(pcinfo[2]);
        }
    }
    
    /**
     * Remote: a non-null connectRemote result becomes the record, status and location are set to
     * 1, and invoice data is merged. Local: a key without a comma is looked up by item.getKey(); a
     * comma-separated key is looked up with the whole item and then enriched.
     */
    public ExpBaseAux getItem(ExpBaseAux item, boolean isRemote) throws ExpException {
        if (isRemote) {
            AbstractExpOpRecord remoteItem = null;
            if (remoteItem == null) {
                remoteItem = (AbstractExpOpRecord) connectRemote(item);
            }
            if (remoteItem != null) {
                item.setExpOpRecord(remoteItem);
                item.setStatus(1);
                item.setLocation(1);
                if (!StringUtils.isBlank(item.getExpOpRecord().getWaybillNo())) {
                    // loadInvoiceData changes item in place; its return value, null when no
                    // invoice exists, is ignored, so item is still returned.
                    loadInvoiceData(item.getExpOpRecord().getWaybillNo(), item);
                }
                return item;
            } else {
                return null;
            }
        } else {
            String key = this.getDB4OItemKey();
            if (key.indexOf(",") < 0) {
                return getOneByKeyDB4O(this.dataClszz, this.getDB4OItemKey(), item.getKey());
            } else {
                ExpBaseAux returnItem = getOneByKeyDB4O(item, this.getDB4OItemKey());
                if (!StringUtils.isBlank(item.getExpOpRecord().getWaybillNo())) {
                    loadInvoiceData(item.getExpOpRecord().getWaybillNo(), returnItem);
                }
                return returnItem;
            }
        }
    }

    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {

    }
}
