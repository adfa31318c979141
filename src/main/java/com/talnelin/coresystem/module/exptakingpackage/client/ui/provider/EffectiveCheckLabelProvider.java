package com.talnelin.coresystem.module.exptakingpackage.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the time-effective lookup dialog: column 0 the effective code, column 1 its
 * name (the dialog reads the chosen row back from these two cells).
 */
public class EffectiveCheckLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Neither column shows an icon.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof TimeEffectiveItem) {
			TimeEffectiveItem item = (TimeEffectiveItem) element;
			if (columnIndex == 0) {
				return item.getEffectiveCode();
			}
			if (columnIndex == 1) {
				return item.getEffectiveName();
			}
		}
		// Other element types, and columns past 1, get no text.
		return null;
	}
}
