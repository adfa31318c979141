/*
 * Renders OrgCityMap rows of a JFace lookup table as four text columns: city code, full path name,
 * transfer center code and transfer center name. Each passes through stripToEmpty, so a null field
 * shows as an empty cell.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the OrgCityMap lookup grid. Columns: cityCode, fullPathName, transferCenterCode, transferCenterName; other elements or
 * indexes give null.
 */
public class OrgCityMapGridLabelProvider implements ITableLabelProvider {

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
		if (!(element instanceof OrgCityMap)) {
			return null;
		}
		OrgCityMap item = (OrgCityMap) element;
		// Cases 0 to 3 follow the table's column order. Adding a column means adding a case here;
		// otherwise the new column shows null.
		switch (columnIndex) {
		case 0:
			return StringUtils.stripToEmpty(item.getCityCode());
		case 1:
			return StringUtils.stripToEmpty(item.getFullPathName());
		case 2:
			return StringUtils.stripToEmpty(item.getTransferCenterCode());
		case 3:
			return StringUtils.stripToEmpty(item.getTransferCenterName());
		default:
			return null;
		}
	}
}
