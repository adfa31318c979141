/*
 * Renders Line rows of a JFace lookup table as three text columns: line number, line name and
 * transport type, in that order. Each is stripped to empty, so missing values show as blank cells,
 * and no column carries an image.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the Line lookup grid. Columns: lineNo, lineName, transType; other elements or
 * indexes give null.
 */
public class GridLabelProvider implements ITableLabelProvider {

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
		if (!(element instanceof Line)) {
			return null;
		}
		Line item = (Line) element;
		// The case numbers must match the order of the table's columns; index 3 or above gives
		// null.
		switch (columnIndex) {
		case 0:
			return StringUtils.stripToEmpty(item.getLineNo());
		case 1:
			return StringUtils.stripToEmpty(item.getLineName());
		case 2:
			return StringUtils.stripToEmpty(item.getTransType());
		default:
			return null;
		}
	}
}
