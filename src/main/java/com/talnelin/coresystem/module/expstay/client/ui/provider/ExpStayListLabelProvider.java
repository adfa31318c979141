/*
 * Turns ExpStayItem rows into table cell text for a JFace table, choosing the field by column
 * index, and supplies no images and no listener handling.
 */
package com.talnelin.coresystem.module.expstay.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpStayListLabelProvider extends ExpLabelProvider
implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpStayItem) {
			ExpStayItem item = (ExpStayItem) element;
			// cnt is post-incremented at each test, so the branches map columns 0 to 6 in order: 0
			// item number, 1 stay reason, 2 source org name, 3 destination org name, 4 creation
			// time, 5 status, 6 memo.
			int cnt = 0;
			if (columnIndex == cnt++)
				return item.getItemNumber();
			else if (columnIndex == cnt++)
				return item.getStayReason();
			else if (columnIndex == cnt++)
				return this.getOrgName(item.getRecord().getSourceOrgCode(), "");
			else if (columnIndex == cnt++)
				return this.getOrgName(item.getRecord().getDesOrgCode(), "");
			else if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			else if (columnIndex == cnt++)
				return item.getStatusString();
			else if (columnIndex == cnt++)
				return item.getMemo();
		}
		// Reached for any element that is not an ExpStayItem, or for a column index below 0 or
		// above 6.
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
