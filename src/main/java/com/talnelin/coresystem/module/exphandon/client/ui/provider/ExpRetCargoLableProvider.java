/*
 * Supplies the text of the three return-cargo columns for each handon item: index 0 is the item
 * number, index 1 is the record's create time formatted by DateUtils, and index 2 is the memo.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

/**
 * Return-cargo table: waybill no., create time, prompt/warning message.
 */
public class ExpRetCargoLableProvider extends ExpHandonLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpHandonItem) {
			// cnt goes up after each test, so each test matches the next column index, and the
			// tests' order is the column order.
			int cnt = 0;
			ExpHandonItem item = (ExpHandonItem) element;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			if (columnIndex == cnt++)
				return item.getMemo();
		}
		// Other elements, and indices above 2, give null.
		return null;
	}
}
