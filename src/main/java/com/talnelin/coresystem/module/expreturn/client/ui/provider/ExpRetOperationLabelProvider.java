/*
 * Supplies the cell text for a JFace table whose rows are ExpRetOperationItem objects, reading the
 * waybill number, code, destination and operating organization, creation time, status and memo
 * from the item and its records. No images are supplied, and the listener and property methods are
 * no-ops.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.provider;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpRetOperationLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {

		// Each test compares columnIndex with cnt and then increments it, so the branches map to
		// columns 0 to 6 in their written order. For example, index 4 fails the tests for 0 to 3
		// and then matches the fifth, returning the formatted creation time. Reordering the
		// branches reorders the columns, so they must stay in step with the column order the view
		// creates.
		int cnt = 0;
		if (element instanceof ExpRetOperationItem) {
			ExpRetOperationItem item = (ExpRetOperationItem) element;
			if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return item.getExpOpRecord().getThreeCode();
			} else if (columnIndex == cnt++) {
				return getOrgName(item.getExpOpRecord().getDesOrgCode(),item.getDesOrgCodeName());
			} else if (columnIndex == cnt++) {
				return getOrgName(item.getOrgCode(),item.getOrgCodeName());
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		}
		// Reached for any element that is not an ExpRetOperationItem and for any index outside 0
		// to 6.
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false tells the viewer that no property change affects a label.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
