/*
 * Supplies the cell text of a seven-column table of ExpCustomerInfoItem rows: name, three district
 * columns, address, telephone and code. The province, city and town columns turn stored codes into
 * names through getDistrictName, inherited from ExpLabelProvider.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class LocalCusGridLabelProvider extends ExpLabelProvider implements
		ITableLabelProvider {
	private static final Log logger = LogFactory.getLog(CusGridLabelProvider.class);

	/**
	 * Listeners are not stored, so no label-change notification is ever sent.
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Returning false tells the viewer that no property change alters a label, so a changed
	 * property does not relabel the row.
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {

		try {
			
			// Elements of any other type get a null cell text.
			if (!(element instanceof ExpCustomerInfoItem))
				return null;

			ExpCustomerInfoItem item = (ExpCustomerInfoItem) element;

			if (columnIndex == 0)
				return StringUtils.stripToEmpty(item.getCusName());
			else if (columnIndex == 1)
				return StringUtils.stripToEmpty(getDistrictName(
						item.getProvCode(), ""));

			else if (columnIndex == 2)
				return StringUtils.stripToEmpty(getDistrictName(
						item.getCityCode(), ""));

			else if (columnIndex == 3)
				return StringUtils.stripToEmpty(getDistrictName(
						item.getTownCode(), ""));

			else if (columnIndex == 4)
				return StringUtils.stripToEmpty(item.getCusAddr());

			else if (columnIndex == 5)
				return StringUtils.stripToEmpty(item.getCusTel());
			else if (columnIndex == 6)
				return StringUtils.stripToEmpty(item.getCusCode());
			

		} catch (Exception e) {
			// A failure during a lookup is logged, and the cell then falls through to the null
			// return.
			logger.error(e);
		}

		// Reached for column indexes above 6 and after a caught exception.
		return null;
	}
}
