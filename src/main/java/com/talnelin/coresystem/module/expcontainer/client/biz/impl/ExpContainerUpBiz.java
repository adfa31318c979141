/*
 * Fills an item's three weight fields from the heaviest stored check record when the caller has
 * none. Subclasses call getThreeMaxWeight after validation. The DAO query is limited to the item
 * number and the listed op codes. If no record is found, the item is left untouched.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;

import org.apache.commons.lang.StringUtils;

public abstract class ExpContainerUpBiz extends ExpContainerBiz {

	protected void getThreeMaxWeight(ExpContainerBaseItem baseItem) throws ExpException {
		// selectMaxWeight searches only records whose op code is in this array.
		int opCodes[] = {310, 181, 191, 171, 110, 120};
		ExpWayBillCheckItem result = this.getWayBillCheckItemDao().selectMaxWeight(baseItem.getItemNumber(), opCodes);
		if (result == null) {
			return;
		}
		String weight1 = result.getExtend7();
		String weight2 = result.getExtend8();
		String weight3 = result.getExtend9();
		// A weight string counts as empty when it is blank or when isDoubleNull treats its parsed
		// value as empty. A non-blank string that is not numeric makes parseDouble throw
		// NumberFormatException. In the else branch, each non-empty weight is copied on its own,
		// so empty ones keep the item's current value.
		if ((StringUtils.isBlank(weight1) || ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1)))
			&& (StringUtils.isBlank(weight2) || ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2)))
			&& (StringUtils.isBlank(weight3) || ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3)))) {
			// 三个重量都没有时，补录类操作取记录的总重量
			Double weight = result.getWeight();
			if (!ExpCommonUtils.isDoubleNull(weight)) {
				if (baseItem.getOpCode() == 121 || baseItem.getOpCode() == 131) {
					baseItem.setItemWeight1(String.valueOf(weight));
				}
			}
		} else {
			if (!StringUtils.isBlank(weight1) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1))) {
				baseItem.setItemWeight1(weight1);
			}
			if (!StringUtils.isBlank(weight2) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2))) {
				baseItem.setItemWeight2(weight2);
			}
			if (!StringUtils.isBlank(weight3) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3))) {
				baseItem.setItemWeight3(weight3);
			}
		}
	}
}
