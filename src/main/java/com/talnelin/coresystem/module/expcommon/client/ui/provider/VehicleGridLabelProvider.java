/*
 * Renders VehicleForBill rows of a JFace lookup table as three text columns: plate number, fee org
 * code and fee org name. Each passes through stripToEmpty, so null fields show as empty cells;
 * images and listeners are not used.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the VehicleForBill lookup grid. Columns: vehiclePlateNo, feeOrgCode, feeOrgName; other elements or
 * indexes give null.
 */
public class VehicleGridLabelProvider implements ITableLabelProvider {

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// A null or non-VehicleForBill element gives null instead of a ClassCastException.
		if (!(element instanceof VehicleForBill)) {
			return null;
		}
		VehicleForBill item = (VehicleForBill) element;
		// Column indexes above 2 give null.
		switch (columnIndex) {
		case 0:
			return StringUtils.stripToEmpty(item.getVehiclePlateNo());
		case 1:
			return StringUtils.stripToEmpty(item.getFeeOrgCode());
		case 2:
			return StringUtils.stripToEmpty(item.getFeeOrgName());
		default:
			return null;
		}
	}
}
