/*
 * Supplies the text for each column of the sign-in item table: getColumnText maps a column index
 * to one field of an ExpSigninItem, no column gets an image, and the listener and property hooks
 * do nothing, so labels are never refreshed by property change.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 签收录入界面标签提供类.
 * 
 */
public class ExpSigninLabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// cnt rises by one at each comparison, so the order of the branches sets the column order.
		// For example, columnIndex 5 fails the checks for 0 through 4 and returns the collected
		// amount.
		int cnt = 0;
		// Anything that is not an ExpSigninItem, or any index past 11, falls through to the null
		// at the end.
		if (element instanceof ExpSigninItem) {
			ExpSigninItem item = (ExpSigninItem) element;
			if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return item.getSignoffResultName();
			} else if (columnIndex == cnt++) {
				return item.getItemEmpCode();
			} else if (columnIndex == cnt++) {
				return item.getItemEmpName();
			} else if (columnIndex == cnt++) {
				return item.getReceiverSignoff();
			} else if (columnIndex == cnt++) {
				return item.getAmountCollected().toString();
			} else if (columnIndex == cnt++) {
				return item.getAmountAgency().toString();
			} else if (columnIndex == cnt++) {
				return item.getContact();
			} else if (columnIndex == cnt++) {
				// Both time columns go through DateUtils.convert, so they share one display
				// format.
				return DateUtils.convert(item.getContactTime());
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		}
		return null;
	}

	@Override
	public void addListener(ILabelProviderListener arg0) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isLabelProperty(Object arg0, String arg1) {
		// Returning false means no property change makes the viewer ask for new labels.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener arg0) {

	}

}
