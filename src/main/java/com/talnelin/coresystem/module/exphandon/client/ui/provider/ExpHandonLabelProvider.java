/*
 * Gives the text for each column of the hand-on table and picks a column layout by element type.
 * Container items and issue-delivery items get five columns and delivery items get eight. No
 * images are shown, listener registration does nothing, and no property change forces a relabel.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpIssueDeliveryItem;

import java.text.DecimalFormat;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpHandonLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Each cnt++ compares columnIndex with the next position 0, 1, 2 in turn. For example, index 2
	 * on an ExpHandonItem returns its formatted create time. An index past the layout, or an
	 * element of another type, yields null.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpHandonItem) {
			int cnt = 0;
			ExpHandonItem item = (ExpHandonItem) element;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			if (columnIndex == cnt++)
				return item.getRecord().getContainerNo();
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			if (columnIndex == cnt++)
				return item.getStatusString();
			if (columnIndex == cnt++)
				return item.getMemo();
		}
		else if (element instanceof ExpIssueDeliveryItem) {
			int cnt = 0;
			ExpIssueDeliveryItem item = (ExpIssueDeliveryItem) element;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			if (columnIndex == cnt++)
				return item.getItemDealTypeIdName();
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			if (columnIndex == cnt++)
				return item.getStatusString();
			if (columnIndex == cnt++)
				return item.getMemo();
		}
		else if (element instanceof ExpDeliveryItem) {
			int cnt = 0;
			ExpDeliveryItem item = (ExpDeliveryItem) element;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			if (columnIndex == cnt++)
				return item.getItemEmpCode();
			if (columnIndex == cnt++)
				return item.getItemEmpName();
			// Shows the frequency name looked up from the cache by the record's frequency number,
			// not the number itself.
			if (columnIndex == cnt++)
				return getFrequencyNameFromCache(item.getRecord().getFrequencyNo());
			if (columnIndex == cnt++)
				return item.getThreeCode();
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			if (columnIndex == cnt++)
				return item.getStatusString();
			if (columnIndex == cnt++)
				return item.getMemo();
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false means property-based viewer updates never relabel an element.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Null gives an empty string; otherwise the value gets exactly two decimals, so 2 becomes
	 * "2.00" and 3.456 becomes "3.46".
	 */
	protected String formatWeight(Double weight) {
		if (weight == null) {
			return "";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		String convertStr = df.format(weight);
		return convertStr;
	}
}
