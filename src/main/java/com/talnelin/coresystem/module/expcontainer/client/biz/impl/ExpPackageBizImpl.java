/*
 * Handles package items. It validates the package and each item, and fills missing weights from
 * the scale, the volume reader or the heaviest stored record. It then picks the content type by
 * weight, enforces the package count and weight limits, and maps items to and from the SQL Server
 * check-record row. In itemValidate the steps run in a fixed order, because later steps read
 * weights set by earlier ones. Conversions branch on op code 111 for items and 110 for the package
 * row.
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
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpPackageBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpPackageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;

import org.apache.commons.lang.StringUtils;

public class ExpPackageBizImpl extends ExpContainerUpBiz implements IExpPackageBiz {

	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpPackageItem packageContainer = (ExpPackageItem) container;
		ExpPackageValidator validator = new ExpPackageValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(packageContainer);
	}

	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpPackageItem packageContainer = (ExpPackageItem) container;
		ExpPackageItem packageItem = (ExpPackageItem) item;
		ExpPackageValidator validator = new ExpPackageValidator(this.checkBoxMgr, this.threadMgr);
		// 记录检查容器验证耗时
		ExpCommonUtils.getSystemTime("检查容器");
		validator.run(packageContainer);
		ExpCommonUtils.getSystemTime("检查容器结束");
		// The scale weight is taken only when weight1 is empty. This step runs before
		// validator.run(packageItem), so the item check covers the scale value.
		if (ExpCommonUtils.isDoubleNull(packageItem.getItemWeight1())) {
			Double digitalWeight = this.scaleSvc.getWeight();
			if (digitalWeight != null) {
				packageItem.setItemWeight1(digitalWeight.toString());
			}
		}
		// When volume is needed, the measured dimensions replace any typed ones. The volume
		// weight, computed with the configured ratio, goes to weight3; a null result leaves
		// weight3 as it was.
		if (packageItem.isNeedVolume()) {
			VOSMItem vi = VOSMUtils.getVolumeLeagth();
			packageItem.setItemLength(String.valueOf(vi.getLength()));
			packageItem.setItemWidth(String.valueOf(vi.getWidth()));
			packageItem.setItemHeight(String.valueOf(vi.getHeight()));
			Double volumeWeight = scaleSvc.calVolumeWeight(packageItem.getItemLength(), packageItem.getItemWidth(), packageItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
			if (volumeWeight != null) {
				packageItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}
		// 记录检查单件验证耗时
		ExpCommonUtils.getSystemTime("检查单件");
		validator.run(packageItem);
		ExpCommonUtils.getSystemTime("检查单件结束");
		// Stored weights are looked up only when all three are still empty after validation, so
		// any scale or volume value prevents the lookup.
		if (ExpCommonUtils.isDoubleNull(packageItem.getItemWeight1()) && ExpCommonUtils.isDoubleNull(packageItem.getItemWeight2()) && ExpCommonUtils.isDoubleNull(packageItem.getItemWeight3())) {
			super.getThreeMaxWeight(packageItem);
		}
		// Content type depends on the max weight compared with the configured file-package
		// threshold, so it must follow all weight filling. A null name becomes an empty string.
		packageItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(packageItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));
		packageItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(packageItem.getItemDeliveryTypeCode())));
		// The limit check and the fee weight come last, once the final max weight is known.
		this.checkMaxValue(packageItem);
		packageItem.setFeeWeight();
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpPackageItem packageItem = (ExpPackageItem) data;
		if (packageItem.getOpCode() == 111) {// 进包
			item.setNextOrgCode(packageItem.getUpPackagePlaceID());
			item.setDesOrgCode(packageItem.getUpPackagePlaceID());
			// Each 111 row carries a count of 1. Its next org and destination org are both the
			// up-package place.
			item.setPkgQty(1);
			item.setWeight(packageItem.getItemMaxWeight());
			item.setContainerNo(packageItem.getItemContainerNo());
			item.setIoType(packageItem.getItemIoType());
			item.setEffectiveTypeCode(packageItem.getItemTimeTypeCode());
			item.setExpressContentCode(packageItem.getItemDeliveryTypeCode());
			item.setExtend5(packageItem.getRecord().getCreateUserCode());
			// Uses the same length;width;height packing that convertDataFromSQLServer splits.
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(packageItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(packageItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(packageItem.getItemHeight()));
			item.setExtend6(sb.toString());
			item.setExtend7(String.valueOf(packageItem.getItemWeight1()));
			item.setExtend8(String.valueOf(packageItem.getItemWeight2()));
			item.setExtend9(String.valueOf(packageItem.getItemWeight3()));
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
			item.setExtend16(packageItem.getExpOpRecord().getQueryFlag());
		} else if (packageItem.getOpCode() == 110) {//包操作
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {//新建包时件数置为0
				item.setPkgQty(0);
			}
			// For 110, next org comes from getNextOrgID and destination from getUpPackagePlaceID.
			// The frequency id goes to extend1, which the reverse mapping restores.
			item.setNextOrgCode(packageItem.getNextOrgID());
			item.setDesOrgCode(packageItem.getUpPackagePlaceID());
			item.setExtend1(packageItem.getFrequencyId());
			item.setExtend5(packageItem.getRecord().getCreateUserCode());
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
		}
		return item;
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}
		ExpPackageItem packageItem = (ExpPackageItem) toItem;
		if (packageItem.getOpCode() == 111) {// 进包
			// Count and total weight are stored as text. For 111, itemToOrgId takes the same next
			// org code as nextOrgID.
			packageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			packageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			packageItem.setNextOrgID(fromItem.getNextOrgCode());
			packageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			packageItem.setFrequencyId(fromItem.getExtend1());
			packageItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			packageItem.setItemToOrgId(fromItem.getNextOrgCode());
			packageItem.setItemContainerNo(fromItem.getContainerNo());
			packageItem.setItemIoType(fromItem.getIoType());
			packageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			String extend6 = fromItem.getExtend6();
			// A null or short extend6 leaves the dimensions unchanged. "30;;10" splits into two
			// tokens, so nothing is restored.
			String voluArgs[] = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				packageItem.setItemLength(voluArgs[0]);
				packageItem.setItemWidth(voluArgs[1]);
				packageItem.setItemHeight(voluArgs[2]);
			}
			packageItem.setItemWeight1(fromItem.getExtend7());
			packageItem.setItemWeight2(fromItem.getExtend8());
			packageItem.setItemWeight3(fromItem.getExtend9());
		} else if (packageItem.getOpCode() == 110) {
			packageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			packageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			packageItem.setNextOrgID(fromItem.getNextOrgCode());
			packageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			packageItem.setFrequencyId(fromItem.getExtend1());
		}
	}

	/**
	 * Reads the package's 110 row by container number and checks whether adding this item would
	 * break the configured limits. The count test runs first, so only one error is raised.
	 * Example: with 49 stored pieces and a limit of 50, the count test passes because 50 > 50 is
	 * false. Then a stored weight of 19.5, an item weight of 1.0 and a limit of 20 give 20.5,
	 * which throws code 901.
	 */
	private void checkMaxValue(ExpPackageItem item) throws ExpException {
		ExpWayBillCheckItem checkItem = getWayBillCheckItemDao().selectById(item.getItemContainerNo(), 110);
		int count = checkItem.getPkgQty();
		Double weight = checkItem.getWeight();
		// A null stored weight or item weight counts as 0.0, so a package with no stored weight is
		// checked on the item weight alone.
		if (weight == null) {
			weight = 0.0;
		}
		Double itemWeight = item.getItemMaxWeight();
		if (itemWeight == null) {
			itemWeight = 0.0;
		}
		if (count + 1 > CommonConfig.getInstance().getPackageQtyLimit()) {
			throw new ExpException("901", "包内件数", new StringBuilder("包内件数为:").append(count + 1).append("超过包内件数为:").append(CommonConfig.getInstance().getPackageQtyLimit()).append("的限制").toString());
		} else if (itemWeight + weight > CommonConfig.getInstance().getPackageWeightLimit()) {
			throw new ExpException("901", "累计重量", new StringBuilder("累计重量为:").append(itemWeight + weight).append("超过包最大重量为:").append(CommonConfig.getInstance().getPackageWeightLimit()).append("的限制").toString());
		}
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		// DoNothing 
	}
}
