/*
 * Supplies the cell text for a JFace table of ExpTakingPackageItem rows showing package intake
 * details in seventeen columns, from item number to memo. Most columns return item fields as they
 * are, and the three weights pass through ExpCommonUtils.formatWeight. The payment column turns
 * the record's pay type into a SETTLEMENT_TYPE dictionary lookup. The listener, dispose and image
 * methods do nothing, so the provider holds no state of its own.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpTakingPackageLabelProvider extends ExpLabelProvider
		implements ITableLabelProvider {

    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    /**
     * Returning false means no property change makes the viewer relabel an element.
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    public String getColumnText(Object element, int columnIndex) {

    	// Elements that are not ExpTakingPackageItem, and indexes above 16, fall through to the
    	// final null.
    	if (element instanceof ExpTakingPackageItem) {

    		// cnt is incremented after each comparison, so the order of the blocks sets the column
    		// indexes: the payment type is column 12, and adding a block moves every later column.
    		// A null pay type gives "" rather than null. Otherwise the trimmed code is appended to
    		// the prefix, so "A " becomes "SETTLEMENT_TYPEA".
    		int cnt = 0;
    		ExpTakingPackageItem item = (ExpTakingPackageItem) element;
			// 包裹号
			if (columnIndex == cnt++)
				return item.getItemNumber();
			// 揽件员
			if (columnIndex == cnt++)
				return item.getItemEmpName();
			// 关联单号
			if (columnIndex == cnt++)
				return item.getItemBackNumber();
			// 客户名称
			if (columnIndex == cnt++)
		        return item.getItemCustomerName();
		    // 时效类型
			if (columnIndex == cnt++)
				return item.getItemTimeTypeName();
		    // 快递产品
			if (columnIndex == cnt++)
				return item.getItemDeliveryTypeName();
		    // 目的网点
			if (columnIndex == cnt++)
		        return item.getItemDesOrgName();
		   // 包裹数量
			if (columnIndex == cnt++)
	            return item.getItemCount();
		    // 实际重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight1());
		    // 计费重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight2());
		    // 核实重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight3());
			// 合单号
			if (columnIndex == cnt++)
				return item.getItemParentWaybillNo();
			// 付款方式
			if (columnIndex == cnt++)
				return item.getRecord().getPayType() == null ? "" : getDictName(new StringBuilder("SETTLEMENT_TYPE").append(item.getRecord().getPayType().
			            trim()).toString());
			// 订单号
			if (columnIndex == cnt++)
				return item.getItemOrderNumber();
			// 到达日期
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getRecord().getCreateTime());
			// 状态
			if (columnIndex == cnt++)
				return item.getStatusString();
			// 备注
			if (columnIndex == cnt++)
				return item.getMemo();

		}
		return null;
    }
}
