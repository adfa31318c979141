package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the compare table: each row is a String[] holding one key per column.
 */
public class ExpDiffCompareLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof String[]) {
			String[] row = (String[]) element;
			// A non-array element or a column outside the row gives null, so the cell stays empty.
			if (columnIndex >= 0 && columnIndex < row.length) {
				return row[columnIndex];
			}
		}
		return null;
	}
}
