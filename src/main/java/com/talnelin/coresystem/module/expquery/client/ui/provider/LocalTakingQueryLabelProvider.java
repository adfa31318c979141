/*
 * Turns the rows of a local-database pickup query into table cell text, for two kinds of element:
 * ExpWayBillCheckItem detail rows and HashMap summary rows. Codes are turned into display names
 * through the base class's lookup helpers (employee, organisation, customer, express content,
 * effective type, code table). Inside each branch a counter is compared to the column index and
 * then incremented, so the order of the checks is the column order. No images are returned, and
 * the listener methods do nothing.
 */
package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/***
 * 本地库揽件订单LabelProvider
 *
 */
public class LocalTakingQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpWayBillCheckItem) {
			// Each "columnIndex == cnt++" test compares first and increments after, so the nth
			// test matches column n. For example, columnIndex 2 fails tests 0 and 1 and matches
			// the employee-name test; inserting a test shifts every later column.
			int cnt = 0;
			ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;
			Object takingItem = executeExpBizConvertDataFromSQLServerMethod(item,310);
			// the converted item is discarded, so the waybill's own columns are always shown
			takingItem = null;

			if(takingItem == null){
				if (columnIndex == cnt++)
					return item.getWaybillno();
				if (columnIndex == cnt++)
					return item.getExtend1();
				if (columnIndex == cnt++)
					return this.getEmployeeName(item.getExtend2());
				if (columnIndex == cnt++)
					return getEffectiveTypeName(item.getEffectiveTypeCode());
				if (columnIndex == cnt++)
					return this.getExpressContentNameByCode(item.getExpressContentCode());
				if (columnIndex == cnt++)
					return this.getOrgName(item.getDesOrgCode());
				// The three weight columns come from text fields: a blank value shows an empty
				// cell, and text that is not a number makes Double.parseDouble throw
				// NumberFormatException.
				if (columnIndex == cnt++) {
					if (!StringUtils.isBlank(item.getExtend7())) {
						return ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend7()));
					}
					return "";
				}
				if (columnIndex == cnt++) {
					if (!StringUtils.isBlank(item.getExtend8())) {
						return ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend8()));
					}
					return "";
				}
				if (columnIndex == cnt++) {
					if (!StringUtils.isBlank(item.getExtend9())) {
						return ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend9()));
					}
					return "";
				}
				if (columnIndex == cnt++)
					return getCustomerName(item.getExtend3());
				if (columnIndex == cnt++)
					return getCodeName("SETTLEMENT_TYPE", item.getExtend5(), "");
				if (columnIndex == cnt++)
					return DateUtils.convert(item.getCreateTime());
			}else{
				// This branch fills the same twelve columns by reading named properties from an
				// ExpBaseAux; its creation time comes from the attached op record rather than the
				// item itself.
				ExpBaseAux item1 = (ExpBaseAux) takingItem;
				if (columnIndex == cnt++)
					return String.valueOf(getObjectProperty(item1, "itemNumber"));
				if (columnIndex == cnt++)
					return String.valueOf(getObjectProperty(item1, "itemBackNumber"));
				if (columnIndex == cnt++)
					return this.getEmployeeName(String.valueOf(getObjectProperty(item1, "itemEmpCode")));
				if (columnIndex == cnt++)
					return getEffectiveTypeName(String.valueOf(getObjectProperty(item1, "itemTimeTypeCode")));
				if (columnIndex == cnt++)
					return this.getExpressContentNameByCode(String.valueOf(getObjectProperty(item1, "itemDeliveryTypeCode")));
				if (columnIndex == cnt++)
					return this.getOrgName(String.valueOf(getObjectProperty(item1, "itemDesOrgCode")));
				if (columnIndex == cnt++) {
					// The weight property is read twice, once for the null check and once for the
					// value; a non-null value is printed as text and then parsed back into a
					// double.
					if(getObjectProperty(item1, "itemWeight1") != null){
						return ExpCommonUtils.formatWeight(Double.parseDouble(String.valueOf(getObjectProperty(item1, "itemWeight1"))));
					}
					return "";
				}
				if (columnIndex == cnt++) {
					if(getObjectProperty(item1, "itemWeight2") != null){
						return ExpCommonUtils.formatWeight(Double.parseDouble(String.valueOf(getObjectProperty(item1, "itemWeight2"))));
					}
					return "";
				}
				if (columnIndex == cnt++) {
					if(getObjectProperty(item1, "itemWeight3") != null){
						return ExpCommonUtils.formatWeight(Double.parseDouble(String.valueOf(getObjectProperty(item1, "itemWeight3"))));
					}
					return "";
				}
				if (columnIndex == cnt++)
					return getCustomerName(String.valueOf(getObjectProperty(item1, "itemCustomerCode")));
				if (columnIndex == cnt++)
					return getCodeName("SETTLEMENT_TYPE", String.valueOf(getObjectProperty(item1, "itemPayTypeCode")), "");
				if (columnIndex == cnt++)
				return DateUtils.convert((Date) getObjectProperty(item1.getExpOpRecord(), "createTime"));	
			}
		}else if (element instanceof HashMap) {
			int cnt = 0;
			HashMap map = (HashMap) element;
			if (columnIndex == cnt++)
				return map.get("extend2") == null ? "" : String.valueOf(map.get("extend2"));
			if (columnIndex == cnt++)
				return this.getEmployeeName(String.valueOf(map.get("extend2")));
			if (columnIndex == cnt++)
				return map.get("desOrgCode") == null ? "" : String.valueOf(map.get("desOrgCode"));
			if (columnIndex == cnt++)
				return this.getOrgName(String.valueOf(map.get("desOrgCode")));
			if (columnIndex == cnt++)
				return String.valueOf(map.get("total_weiht"));
			if (columnIndex == cnt++)
				return String.valueOf(map.get("total_waybill"));
		}
		// Reached for unknown element types and for any index past the checks, for example column
		// 12 of a waybill row or column 6 of a summary row.
		return null;
	}

	/**
	 * Registrations are ignored, so this provider never notifies viewers that its labels changed.
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Returning false means a property change alone never makes the viewer refresh a label.
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {

	}

}
