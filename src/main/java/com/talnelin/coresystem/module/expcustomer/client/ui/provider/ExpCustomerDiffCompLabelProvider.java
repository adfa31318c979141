/*
 * Labels the rows of the direct-customer difference table, text only, by reusing
 * ExpCustomerLabelProvider's shared property reader with this item's column list.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.provider;

import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 直客差异数据表格LabelProvider: column i shows the property named in
 * ExpCustomerDiffCompItem.TABLEVIEWER_NAMELIST[i] (选择, 运单号码 ... 调整时间, 状态, 提示/警告).
 */
public class ExpCustomerDiffCompLabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpCustomerDiffCompItem) {
			// An index outside the name list, a null property or a failed read all give an empty
			// string.
			return ExpCustomerLabelProvider.getPropertyText(element, ExpCustomerDiffCompItem.TABLEVIEWER_NAMELIST,
					columnIndex);
		}
		// Elements of any other type get null rather than an empty string.
		return null;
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
