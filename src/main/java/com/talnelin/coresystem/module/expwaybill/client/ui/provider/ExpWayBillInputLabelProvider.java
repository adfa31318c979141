/*
 * Supplies cell text for waybill input items in the table. The leading columns follow
 * TABLEVIEWER_NAMELIST: the second element of each entry names a property, which is read by
 * reflection. The next two columns show the status string and the memo. Columns get no images, and
 * the listener methods do nothing.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;

import java.text.DecimalFormat;
import java.util.Date;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpWayBillInputLabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpWayBillInputItem) {
			ExpWayBillInputItem item = (ExpWayBillInputItem) element;

			// Basic Info
			String[][] showList = ExpWayBillInputItem.TABLEVIEWER_NAMELIST;
			if (columnIndex < showList.length) {
				try {
					// Strings are returned as they are, Dates are formatted by DateUtils and other
					// values use toString. Any exception, including a null value reaching
					// toString, gives an empty string.
					Object obj = ClassUtils.getObjectProperty(item, showList[columnIndex][1]);
					if (obj instanceof String) {
						return (String) obj;
					} else if (obj instanceof Date) {
						return DateUtils.convert((Date) obj);
					} else {
						return obj.toString();
					}
				} catch (Exception ex) {
					return "";
				}
			}

			// Status Info.
			int cnt = showList.length;
			// Post-increment compares first and then bumps the count. With a five-entry list,
			// column 5 shows the status and column 6 the memo; higher columns and non-item
			// elements get null.
			if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Formats to two decimals, so 3.456 becomes "3.46" and 2 becomes "2.00"; null gives an empty
	 * string.
	 */
	protected String formatWeight(Double num) {
		if (num == null) {
			return "";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		String convertStr = df.format(num);
		return convertStr;
	}

}
