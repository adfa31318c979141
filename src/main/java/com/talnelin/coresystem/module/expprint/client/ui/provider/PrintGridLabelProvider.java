/*
 * Turns a HashMap row of print summary data into text for four columns: the outlet name, the
 * package name, the printed-but-unused count and the reserved print count. Each value is
 * null-checked before toString and then trimmed. A row that is not a HashMap, or a column index
 * above 3, yields null. No images are supplied, and the listener methods do nothing.
 */
package com.talnelin.coresystem.module.expprint.client.ui.provider;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class PrintGridLabelProvider extends ExpLabelProvider implements
		ITableLabelProvider {

	private static final Log logger = LogFactory
			.getLog(PrintGridLabelProvider.class);
	IDataDictService datadict = null;

	@Inject
	public void setDatadict(IDataDictService datadict) {
		this.datadict = datadict;
	}

	public PrintGridLabelProvider() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// temp starts as the literal text "null", so a missing key shows the word null in the cell
		// rather than a blank. For example, a row with no "packageName" entry displays "null",
		// because stripToEmpty only empties a null reference.
		String temp = "null";
		try {
			if (element instanceof HashMap) {
				HashMap item = (HashMap) element;
				if (columnIndex == 0) { // 拆发网点名称
					if (item.get("takeApartOrgname") != null) {
						temp = item.get("takeApartOrgname").toString();
					}
					return StringUtils.stripToEmpty(temp);
				} else if (columnIndex == 1) { // 包签名称
					if (item.get("packageName") != null) {
						temp = item.get("packageName").toString();
					}
					return StringUtils.stripToEmpty(temp);
				} else if (columnIndex == 2) { // 已打未用
					if (item.get("printedButNotUsed") != null) {
						temp = item.get("printedButNotUsed").toString();
					}
					return StringUtils.stripToEmpty(temp);
				} else if (columnIndex == 3) { // 预留打印数
					// This key starts with a capital letter, unlike the other keys, and it must
					// match the map producer exactly.
					if (item.get("ReservedPrintNum") != null) {
						temp = item.get("ReservedPrintNum").toString();
					}
					return StringUtils.stripToEmpty(temp);
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any unexpected exception is logged, and the cell falls back to null.
			logger.error(e);
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {

		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
