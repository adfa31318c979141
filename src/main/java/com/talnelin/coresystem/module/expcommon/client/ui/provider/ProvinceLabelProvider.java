/*
 * Renders OptionObjectPair rows of a JFace lookup table as two text columns, the key and then the
 * value. Each is stripped to empty, so a null side shows as a blank cell, and no images are drawn.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the OptionObjectPair lookup grid. Columns: key, value; other elements or
 * indexes give null.
 */
public class ProvinceLabelProvider implements ITableLabelProvider {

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
		// Elements of any other type, and null, give null text.
		if (!(element instanceof OptionObjectPair)) {
			return null;
		}
		OptionObjectPair item = (OptionObjectPair) element;
		// Indexes other than 0 and 1 give null.
		switch (columnIndex) {
		case 0:
			return StringUtils.stripToEmpty(item.getKey());
		case 1:
			return StringUtils.stripToEmpty(item.getValue());
		default:
			return null;
		}
	}
}
