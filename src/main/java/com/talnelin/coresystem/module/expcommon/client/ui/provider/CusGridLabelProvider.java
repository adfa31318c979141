/*
 * Renders Customer rows of a JFace lookup table as cell text: column 0 gives the stripped code,
 * column 1 the stripped name, and every other case falls through to the final null. Unlike the
 * sibling providers, it wraps the lookup in a try block and logs any exception instead of letting
 * it reach the viewer.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the customer lookup grid. Columns: code, name; other elements or indexes give
 * null.
 */
public class CusGridLabelProvider extends ExpLabelProvider implements
		ITableLabelProvider {
	private static final Log logger = LogFactory.getLog(CusGridLabelProvider.class);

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

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		try {
			if (!(element instanceof Customer))
				return null;
			Customer item = (Customer) element;
			if (columnIndex == 0)
				return StringUtils.stripToEmpty(item.getCode());
			else if (columnIndex == 1)
				return StringUtils.stripToEmpty(item.getName());
		} catch (Exception e) {
			// Only the exception itself is logged, with no message, and the cell then shows the
			// null returned below.
			logger.error(e);
		}
		return null;
	}
}
