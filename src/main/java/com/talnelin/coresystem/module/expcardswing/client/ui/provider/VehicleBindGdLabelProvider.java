/*
 * Turns each ExpVehicleBindItem into text for a twelve-column table, columns 0 to 11, without
 * images or listeners. getColumnText returns the item's getters unchanged, except column 9, which
 * always shows the same fixed label whatever the item holds. Other element types, indexes past 11
 * and exceptions all yield null, and exceptions are logged first.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.provider;

import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class VehicleBindGdLabelProvider extends ExpLabelProvider implements
		ITableLabelProvider {

	private static final Log logger = LogFactory
			.getLog(VehicleBindGdLabelProvider.class);

	@Override
	public void addListener(ILabelProviderListener arg0) {

	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener arg0) {
	}

	@Override
	public Image getColumnImage(Object arg0, int arg1) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		try {
			if (!(element instanceof ExpVehicleBindItem)) {
				return null;
			}

			// cnt is post-incremented at each test, so the nth branch matches column n. For
			// columnIndex 2 the tests compare 2 with 0, then with 1, then with 2, which returns
			// the org code. Inserting or removing a branch shifts every column after it.
			int cnt = 0;
			ExpVehicleBindItem item = (ExpVehicleBindItem) element;
			if (columnIndex == cnt++) {
				return item.getCardNo();
			} else if (columnIndex == cnt++) {
				return item.getCpNo();
			} else if (columnIndex == cnt++) {
				return item.getOrgCode();
			} else if (columnIndex == cnt++) {
				return item.getTruckNo();
			} else if (columnIndex == cnt++) {
				return item.getOrgName();
			} else if (columnIndex == cnt++) {
				return item.getLineNo();
			} else if (columnIndex == cnt++) {
				return item.getTruckOwner();
			} else if (columnIndex == cnt++) {
				return item.getBugTime();
			} else if (columnIndex == cnt++) {
				return item.getCarType();
			} else if (columnIndex == cnt++) {
				return "正常";
			} else if (columnIndex == cnt++) {
				return item.getId();
			} else if (columnIndex == cnt++) {
				return item.getPhoneNum();
			}
			return null;
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

}
