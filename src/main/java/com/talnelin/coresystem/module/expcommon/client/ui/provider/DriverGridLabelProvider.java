/*
 * Renders Driver rows of a JFace lookup table as cell text: column 0 shows the driver number and
 * column 1 the name. Both are stripped to empty, so null fields show as blank cells, and images
 * and listeners are not supported.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the Driver lookup grid. Columns: driverNo, name; other elements or
 * indexes give null.
 */
public class DriverGridLabelProvider implements ITableLabelProvider {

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
		// Null and non-Driver elements give null, so any such row in the input shows blank cells.
		if (!(element instanceof Driver)) {
			return null;
		}
		Driver item = (Driver) element;
		switch (columnIndex) {
		case 0:
			return StringUtils.stripToEmpty(item.getDriverNo());
		case 1:
			return StringUtils.stripToEmpty(item.getName());
		default:
			return null;
		}
	}
}
