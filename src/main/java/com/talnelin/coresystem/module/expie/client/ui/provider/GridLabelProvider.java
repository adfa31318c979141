/*
 * Supplies cell text for a JFace table whose rows are exchange items or hand-out items. The row's
 * type decides which column sequence is used. Images are never supplied, label-provider listeners
 * are ignored, and no property change is reported as affecting labels.
 */
package com.talnelin.coresystem.module.expie.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class GridLabelProvider implements ITableLabelProvider {

	public void addListener(ILabelProviderListener arg0) {
	}

	public void dispose() {
	}

	/**
	 * Returning false tells the viewer that no property update changes a label.
	 */
	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {
	}

	public Image getColumnImage(Object obj, int index) {
		return null;
	}

	/**
	 * Each branch compares index with cnt and then increments it, so the branches map to indices
	 * 0, 1, 2 and so on in the order they are written. For example, index 2 fails the checks
	 * against 0 and 1 and matches the third branch, the carrier name. Reordering branches reorders
	 * columns, so they must follow the column creation order of the table. Exchange rows have
	 * indices 0–7 and hand-out rows 0–10. A higher index, or a row of any other type, gets null.
	 */
	public String getColumnText(Object obj, int index) {
		if (obj instanceof ExpIeExchangeItem) {
			ExpIeExchangeItem gridObj = (ExpIeExchangeItem) obj;
			int cnt = 0;
			if (index == cnt++) {
				return gridObj.getItemNumber();
			}
			else if (index == cnt++) {
				return gridObj.getExchangeWaybillNo();
			}
			else if (index == cnt++) {
				return gridObj.getCarrierName();
			}
			else if (index == cnt++) {
				return gridObj.getDesOrgName();
			}
			else if (index == cnt++) {
				return gridObj.getDesAddress();
			}
			else if (index == cnt++) {
				// The scan time comes from the item's record, which must be non-null here.
				return DateUtils.convert(gridObj.getRecord().getCreateTime());
			}
			else if (index == cnt++) {
				return gridObj.getStatusString();
			}
			else if (index == cnt++) {
				return gridObj.getMemo();
			}
		} else if (obj instanceof ExpIeHandOutItem) {
			ExpIeHandOutItem gridObj = (ExpIeHandOutItem) obj;
			int cnt = 0;
			if (index == cnt++) {
				return gridObj.getItemNumber();
			}
			else if (index == cnt++) {
				return gridObj.getExchangeWaybillNo();
			}
			else if (index == cnt++) {
				return gridObj.getAgentName();
			}
			else if (index == cnt++) {
				// Null numeric values are shown as an empty string rather than the text "null";
				// the weights below follow the same rule.
				return gridObj.getChargeFee() == null ? "" : String.valueOf(gridObj.getChargeFee());
			}
			else if (index == cnt++) {
				return gridObj.getPayFee() == null ? "" : String.valueOf(gridObj.getPayFee());
			}
			else if (index == cnt++) {
				return gridObj.getItemWeight1() == null ? "" : String.valueOf(gridObj.getItemWeight1());
			}
			else if (index == cnt++) {
				return gridObj.getItemWeight2() == null ? "" : String.valueOf(gridObj.getItemWeight2());
			}
			else if (index == cnt++) {
				return gridObj.getItemWeight3() == null ? "" : String.valueOf(gridObj.getItemWeight3());
			}
			else if (index == cnt++) {
				return DateUtils.convert(gridObj.getRecord().getCreateTime());
			}
			else if (index == cnt++) {
				return gridObj.getStatusString();
			}
			else if (index == cnt++) {
				return gridObj.getMemo();
			}
		}
		return null;
	}

}
