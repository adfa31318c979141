package com.talnelin.coresystem.module.exphandon.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

/**
 * Motor/air transform table: waybill no., transform type, create time, prompt/warning message.
 * Transit type "0" is air to motor (航转汽), "1" motor to air (汽转航).
 */
public class ExpMotAirTransLableProvider extends ExpHandonLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpHandonItem) {
			// Each check bumps cnt, so the column order is the order of the checks: 0 number, 1
			// transit type, 2 create time, 3 memo.
			int cnt = 0;
			ExpHandonItem item = (ExpHandonItem) element;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			if (columnIndex == cnt++)
				return getTransitTypeName(item.getRecord().getTransitType());
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			if (columnIndex == cnt++)
				return item.getMemo();
		}
		// Non-items and column indexes from 4 up give null.
		return null;
	}

	private String getTransitTypeName(String transitType) {
		if ("0".equals(transitType)) {
			return "航转汽";
		}
		if ("1".equals(transitType)) {
			return "汽转航";
		}
		// Unknown codes are shown unchanged; a null code shows as empty.
		return transitType == null ? "" : transitType;
	}
}
