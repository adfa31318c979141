/*
 * Truck-loading logic built on ExpContainerUpBiz. Item validation re-checks the container, fills a
 * missing first weight from the scale and can measure dimensions to compute a volume weight. It
 * then validates the item, fills all three weights from the base class if they are still empty,
 * derives the content type and sets the fee weight. The conversion methods map ExpTruckLoadingItem
 * to and from an ExpWayBillCheckItem record for op codes 131 (pieces) and 130 (frames and
 * pallets).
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
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckLoadingBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpTruckLoadingValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;

import org.apache.commons.lang.StringUtils;

/**
 * 卡车装车公共类
 */
public class ExpTruckLoadingBizImpl extends ExpContainerUpBiz implements IExpTruckLoadingBiz {

	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpTruckLoadingItem truckLoadingContainer = (ExpTruckLoadingItem) container;
		ExpTruckLoadingValidator validator = new ExpTruckLoadingValidator(this.checkBoxMgr, this.threadMgr);
		// 校验容器
		validator.run(truckLoadingContainer);
	}

	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpTruckLoadingItem truckLoadingContainer = (ExpTruckLoadingItem) container;
		ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) item;

		ExpTruckLoadingValidator validator = new ExpTruckLoadingValidator(this.checkBoxMgr, this.threadMgr);
		// 校验容器
		validator.run(truckLoadingContainer);

		// 是否要读取重量
		if (ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight1())) {
			// A null reading leaves the first weight unset.
			Double digitalWeight = this.scaleSvc.getWeight();
			if (digitalWeight != null) {
				truckLoadingItem.setItemWeight1(digitalWeight.toString());
			}
		}

		if (truckLoadingItem.isNeedVolume()) // 判断是否需要估测体积的过程
		{
			// 计算体积重
			VOSMItem vi = VOSMUtils.getVolumeLeagth();
			// Measured dimensions are stored as strings and then read back from the item for
			// calVolumeWeight with the configured volume ratio. The result goes to the third
			// weight only when it is non-null.
			truckLoadingItem.setItemLength(String.valueOf(vi.getLength()));
			truckLoadingItem.setItemWidth(String.valueOf(vi.getWidth()));
			truckLoadingItem.setItemHeight(String.valueOf(vi.getHeight()));
			Double volumeWeight = this.scaleSvc
					.calVolumeWeight(truckLoadingItem.getItemLength(), truckLoadingItem.getItemWidth(), truckLoadingItem
							.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
			if (volumeWeight != null) {
				truckLoadingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}

		validator.run(truckLoadingItem);
		// Only when all three weights are still blank after validation does the base
		// getThreeMaxWeight fill them.
		if (ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(truckLoadingItem.getItemWeight3())) {
			super.getThreeMaxWeight(truckLoadingItem);
		}

		// Unlike unloading, the content type is derived on every call, whether or not a maximum
		// weight is present; stripToEmpty turns a missing name into "".
		truckLoadingItem.setItemDeliveryTypeCode(this.scaleSvc.getExpContentTypeByWeight(truckLoadingItem.getItemMaxWeight(),
				CommonConfig.getInstance().getFilePackagethreshold()));
		truckLoadingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder
				.getBean(IExpressContentService.class).getExpressContentNameByCode(truckLoadingItem.getItemDeliveryTypeCode())));
		// Runs last so the fee weight uses the final weights.
		truckLoadingItem.setFeeWeight();
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		// The base class builds the record; a null from it is passed straight back, and only op
		// codes 131 and 130 add fields.
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) data;
		if (truckLoadingItem.getOpCode() == 131) // 扫描明细单号
		{
			// The plate number is stored in extend13.
			item.setNextOrgCode(truckLoadingItem.getExpOpRecord().getNextOrgCode()); // 下一站ID
			item.setExtend13(truckLoadingItem.getVehicleIdentificationNumber()); // 车牌

			item.setEffectiveTypeCode(truckLoadingItem.getItemTimeTypeCode()); // 时效类型
			item.setExpressContentCode(truckLoadingItem.getItemDeliveryTypeCode()); // 文件类型码
			item.setPkgQty(1);
			item.setWeight(truckLoadingItem.getItemMaxWeight()); // 重量信息
			item.setContainerNo(truckLoadingItem.getItemContainerNo()); // 容器号
			item.setIoType(truckLoadingItem.getItemIoType()); // 进出口类型
			// Replaces the next org code taken from the op record two statements earlier, so the
			// item's destination is the stored value.
			item.setNextOrgCode(truckLoadingItem.getItemToOrgId());
			item.setExtend5(truckLoadingItem.getRecord().getCreateUserCode());

			// extend6 holds "length;width;height", e.g. 40, 30 and 20 give "40;30;20".
			// String.valueOf writes "null" for a missing value.
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(truckLoadingItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(truckLoadingItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(truckLoadingItem.getItemHeight()));
			item.setExtend6(sb.toString()); // 体积

			item.setExtend7(String.valueOf(truckLoadingItem.getItemWeight1()));
			item.setExtend8(String.valueOf(truckLoadingItem.getItemWeight2()));
			item.setExtend9(String.valueOf(truckLoadingItem.getItemWeight3()));
			
			// extend10 is "ip/terminal code/device type/version", the same layout used in the 130
			// branch.
			StringBuilder sb1 = new StringBuilder();
			sb1.append(TerminalTool.getIp());
			sb1.append("/");
			sb1.append(CommonConfig.getInstance().getTerminalCode());
			sb1.append("/");
			sb1.append(data.getExpOpRecord().getDeviceType());
			sb1.append("/");
			sb1.append(this.getVersionNumber());
			
			item.setExtend10(sb1.toString());
			// Transport type and query flag go to extend18 and extend19 in both branches; the
			// query flag is read back from extend19.
			item.setExtend18(truckLoadingItem.getRecord().getTransportTypeCode());
			item.setExtend19(truckLoadingItem.getRecord().getQueryFlag());
		} else if (truckLoadingItem.getOpCode() == 130) // 扫描框号和托盘码
		{
			// Only the package count depends on the "NEW" aux op code; every other field in this
			// branch is written for all aux op codes.
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
			}
			item.setNextOrgCode(truckLoadingItem.getExpOpRecord().getNextOrgCode()); // 下一站ID
			item.setExtend2(truckLoadingItem.getLineFrequencyId()); // 班次草签ID
			item.setExtend1(truckLoadingItem.getRecord().getLineNo());

			// The plate number is written to both extend3 and extend13.
			item.setExtend3(truckLoadingItem.getVehicleIdentificationNumber()); // 车牌
			item.setExtend5(truckLoadingItem.getRecord().getCreateUserCode());
			StringBuilder sb1 = new StringBuilder();
			sb1.append(TerminalTool.getIp());
			sb1.append("/");
			sb1.append(CommonConfig.getInstance().getTerminalCode());
			sb1.append("/");
			sb1.append(data.getExpOpRecord().getDeviceType());
			sb1.append("/");
			sb1.append(this.getVersionNumber());
			item.setExtend10(sb1.toString());
			item.setExtend13(truckLoadingItem.getVehicleIdentificationNumber());
			item.setExtend18(truckLoadingItem.getRecord().getTransportTypeCode());
			item.setExtend19(truckLoadingItem.getRecord().getQueryFlag());
		}

		return item;
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// The null check comes after the base call, so nulls skip only the mapping below.
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}
		ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) toItem;
		// Branches on the target item's op code, not the record's, so toItem must already carry
		// it. getPkgQty().intValue() requires a non-null package count.
		if (truckLoadingItem.getOpCode() == 131) // 扫描明细单号
		{
			truckLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue())); // 明细已扫件数
			truckLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			// The next org code fills both nextOrgID and the item's destination.
			truckLoadingItem.setNextOrgID(fromItem.getNextOrgCode()); // 下一站ID
			truckLoadingItem.setFrequencyId(fromItem.getExtend1()); // 班次草签流水号
			truckLoadingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode()); // 时效类型码
			truckLoadingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode()); // 快件内容代码
			truckLoadingItem.setItemPreOrgId(fromItem.getPreviousOrgCode()); // 上一站代码
			truckLoadingItem.setItemToOrgId(fromItem.getNextOrgCode()); // 下一站代码
			truckLoadingItem.setItemContainerNo(fromItem.getContainerNo()); // 容器号
			truckLoadingItem.setItemIoType(fromItem.getIoType()); // 出入口类型
			truckLoadingItem.getRecord().setCreateUserCode(fromItem.getExtend5());

			String extend6 = fromItem.getExtend6();
			// Empty tokens are dropped, so a partial "a;;c" leaves all three dimensions unchanged,
			// as does a null extend6.
			String voluArgs[] = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				truckLoadingItem.setItemLength(voluArgs[0]);
				truckLoadingItem.setItemWidth(voluArgs[1]);
				truckLoadingItem.setItemHeight(voluArgs[2]);
			}
			// The weights return as the strings stored, including any literal "null".
			truckLoadingItem.setItemWeight1(fromItem.getExtend7());
			truckLoadingItem.setItemWeight2(fromItem.getExtend8());
			truckLoadingItem.setItemWeight3(fromItem.getExtend9());
			truckLoadingItem.getRecord().setQueryFlag(fromItem.getExtend19());
		} else if (truckLoadingItem.getOpCode() == 130) // 扫描框号和托盘码
		{
			// Restores the 130 fields: line frequency from extend2 and line id from extend1,
			// matching where they were written. The frequency id comes from the record's frequency
			// number column.
			truckLoadingItem.setCount(String.valueOf(fromItem.getPkgQty().intValue())); // 明细已扫件数
			truckLoadingItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			truckLoadingItem.setFrequencyId(fromItem.getFrequencyNo()); // 草签流水号
			truckLoadingItem.setLineFrequencyId(fromItem.getExtend2()); // 班次草签流水号
			truckLoadingItem.setLineId(fromItem.getExtend1());
			truckLoadingItem.getRecord().setQueryFlag(fromItem.getExtend19());
		}
	}
}
