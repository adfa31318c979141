/*
 * Prepares an international export taking item for validation and derives its delivery content
 * type. itemValidate fills weight 1 from the inherited scale service when it is empty. It then
 * sets weight 3 from the volume weight of the three dimensions and runs a new export validator.
 * Last, if a max weight is present, it picks the delivery type code against the configured
 * file/package threshold and looks up that code's name through the content service bean.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpInternationalExportTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.biz.validator.ExpInternationalExportTakingValidator;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalExportTakingBizImpl extends ExpTakingBaseBiz
        implements IExpInternationalExportTakingBiz {

	/**
	 * Order matters: weights are filled before validator.run so the validator sees scale and
	 * volume values, and the content type is derived only after it. The item must be an
	 * ExpInternationalExportTakingItem or the cast throws ClassCastException.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpInternationalExportTakingItem takingItem = (ExpInternationalExportTakingItem) item;
		ExpInternationalExportTakingValidator validator = new ExpInternationalExportTakingValidator();

		if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())) {
			Double digitalWeight = scaleSvc.getWeight();
			// A null reading from the scale leaves weight 1 as it was.
			if (digitalWeight != null) {
				takingItem.setItemWeight1(digitalWeight.toString());
			}
		}

		// Item weight 3 is calculated by the scale service only when none of the three dimensions
		// is empty by isDoubleNull; otherwise it is set to "0".
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemLength()) && !ExpCommonUtils.isDoubleNull(takingItem.getItemWidth())
				&& !ExpCommonUtils.isDoubleNull(takingItem.getItemHeight())) {
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem.getItemLength(), takingItem.getItemWidth(),
					takingItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
			// A null volume weight keeps whatever weight 3 already held, unlike the else branch,
			// which forces "0".
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		} else {
			takingItem.setItemWeight3("0");
		}

		validator.run(takingItem);

		// When the max weight is empty, the delivery type code and name keep their previous
		// values.
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
			takingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(
					takingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));
			// stripToEmpty turns a null name from the content service into "", so a code with no
			// name gives a blank name rather than null.
			takingItem
			.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
					.getExpressContentNameByCode(takingItem.getItemDeliveryTypeCode())));
		}
	}

	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		return ;
	}

	/**
	 * Adds no export-specific mapping; the base conversion alone fills the item.
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
	}
}
