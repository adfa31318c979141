/*
 * Renders Carrier rows of a JFace lookup table as cell text, one column per field. It draws no
 * images and keeps no listeners, and the viewer calls getColumnText once for each cell.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the Carrier lookup grid. Columns: code, name; other elements or
 * indexes give null.
 */
public class CarrierGridLabelProvider implements ITableLabelProvider {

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
		// Rows of any other type, and null, give null text instead of failing on the cast.
		if (!(element instanceof Carrier)) {
			return null;
		}
		Carrier item = (Carrier) element;
		switch (columnIndex) {
		case 0:
			// stripToEmpty turns a null code into an empty cell and drops surrounding whitespace,
			// so " C01 " shows as "C01".
			return StringUtils.stripToEmpty(item.getCode());
		case 1:
			return StringUtils.stripToEmpty(item.getName());
		default:
			return null;
		}
	}
}
