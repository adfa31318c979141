/*
 * Supplies the cell text for a JFace table of ExpTakingPackageItem rows on a container screen. The
 * viewer calls getColumnText for each cell, and the method maps the column index to one item
 * field. Organisation, timeliness, content and in/out codes are turned into names through
 * inherited lookups. The three weights go through ExpCommonUtils.formatWeight.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpTakingContainerListLabelProvider extends ExpLabelProvider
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

    /**
     * Any element that is not an ExpTakingPackageItem, or any index outside 0 to 11, yields null,
     * and the cell is left empty.
     */
    public String getColumnText(Object element, int columnIndex) {

    	if (element instanceof ExpTakingPackageItem) {

    		ExpTakingPackageItem item = (ExpTakingPackageItem) element;
			// Each test compares the index with cnt and then increments it, so the order of the
			// blocks fixes the column order: item number is column 0 and memo is column 11.
			// Inserting a block shifts every later column.
			int cnt = 0;

			// 包裹号
			if (columnIndex == cnt++)
				return item.getItemNumber();
			// 集装箱号
			if (columnIndex == cnt++)
				return item.getContainerNumber();
			// 目的网点
			if (columnIndex == cnt++) {
				// The name lookup runs only when a destination ID exists; otherwise the cell is
				// empty.
				if (item.getNextOrgID() != null)
					return getOrgName(item.getNextOrgID(), "");
				else
					return null;
			}
			// 时效类别
			if (columnIndex == cnt++) {
				return getEffectiveTypeNameFromCache(item
						.getItemTimeFeeCode());
			}
			// 内容品名
			if (columnIndex == cnt++) {
				return getExpressContentNameFromCache(item
						.getItemDeliveryTypeCode());
			}
			// 进出港标志
			if (columnIndex == cnt++) {
				// The dictionary key is the prefix plus the trimmed code, so a code of " 1 " looks
				// up "IO_TYPE1".
				if(item.getItemIoType()!=null)
					return getDictName(new StringBuilder("IO_TYPE").append(item.getItemIoType().trim()).toString());
				else
					return null;
			}
			// 实际重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight1());
			// 计费重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight2());
			// 核实重量
			if (columnIndex == cnt++)
				return ExpCommonUtils.formatWeight(item.getItemWeight3());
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
