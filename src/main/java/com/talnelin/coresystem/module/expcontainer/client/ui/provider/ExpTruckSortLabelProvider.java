/*
 * Renders ExpContainerBaseItem rows of the truck sort table as six text columns: item number,
 * shift name, next org name, scan time, status text and memo. getColumnText steps a counter at
 * each tested branch, so the order of the branches alone fixes which field lands in which column,
 * and inserting a branch shifts every later column.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 车辆分拣列表-标签提供器. Columns: item number, shift, next station, scan time, status, message.
 */
public class ExpTruckSortLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        String value = null;
        if (element instanceof ExpContainerBaseItem) {
            ExpContainerBaseItem item = (ExpContainerBaseItem) element;
            // cnt++ yields the old value, so the first test compares with 0, the second with 1,
            // and so on. For example, columnIndex 3 fails three tests and matches the scan time
            // branch.
            int cnt = 0;
            if (columnIndex == (cnt++)) { // 实物条码
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) { // 操作班次
                String frequencyNo = item.getRecord().getFrequencyNo();
                value = getFrequencyNameFromCache(frequencyNo);
                // When the inherited cache has no name for the shift number, the number itself is
                // shown.
                if (value == null) {
                    value = frequencyNo;
                }
            } else if (columnIndex == (cnt++)) { // 下一网点
                value = getOrgName(item.getItemToOrgId(), item.getItemToOrgName());
            } else if (columnIndex == (cnt++)) { // 扫描时间
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) { // 状态
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) { // 提示/警告信息
                value = item.getMemo();
            }
        }
        return value;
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
