package com.talnelin.coresystem.module.expcustomer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerTakingItem;

import java.util.Date;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 揽收数据表格LabelProvider: column i shows the property named in
 * ExpCustomerTakingItem.TABLEVIEWER_NAMELIST[i]; a null or unreadable value shows as "".
 */
public class ExpCustomerLabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Any ExpWayBillCheckItem is accepted, not only ExpCustomerTakingItem; a property it lacks
		// shows as an empty string.
		if (element instanceof ExpWayBillCheckItem) {
			return getPropertyText(element, ExpCustomerTakingItem.TABLEVIEWER_NAMELIST, columnIndex);
		}
		return null;
	}

	/**
	 * Text of the property of the column's name-list row: strings as they are, dates in the
	 * default date-time format, other values by toString.
	 */
	static String getPropertyText(Object element, String[][] showList, int columnIndex) {
		// Columns beyond the name list, e.g. extra table columns, show empty instead of throwing
		// ArrayIndexOutOfBoundsException.
		if (columnIndex < 0 || columnIndex >= showList.length) {
			return "";
		}
		try {
			// Index 1 of each name-list row is the property name read by reflection.
			Object obj = ClassUtils.getObjectProperty(element, showList[columnIndex][1]);
			if (obj == null) {
				return "";
			} else if (obj instanceof String) {
				return (String) obj;
			} else if (obj instanceof Date) {
				return DateUtils.convert((Date) obj);
			} else {
				return obj.toString();
			}
		} catch (Exception ex) {
			// Any reflection error blanks the cell, so one bad property cannot stop the table from
			// painting.
			return "";
		}
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}
}
