/*
 * Renders ExpContainerBaseItem rows of the measuring list as seven text columns: item number,
 * length, width, height, scan time, status text and memo. The column is found by a counter that
 * rises with each tested branch, so the branch order defines the column order. The three
 * dimensions go through ExpCommonUtils.formatWeight, and the scan time is the record's create time
 * passed through DateUtils.convert.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 量方列表-标签提供器. Columns: item number, length, width, height, scan time, status, message.
 */
public class MeterBubbleListLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        String value = null;
        if (element instanceof ExpContainerBaseItem) {
            ExpContainerBaseItem item = (ExpContainerBaseItem) element;
            // Each cnt++ compares with the old value and then increments, so length matches index
            // 1 and memo matches index 6. An index of 7 or more fails every branch and returns
            // null.
            int cnt = 0;
            if (columnIndex == (cnt++)) { // 实物条码
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) { // 长
                // Dimensions reuse the weight formatter, so they share its number format.
                value = ExpCommonUtils.formatWeight(item.getItemLength());
            } else if (columnIndex == (cnt++)) { // 宽
                value = ExpCommonUtils.formatWeight(item.getItemWidth());
            } else if (columnIndex == (cnt++)) { // 高
                value = ExpCommonUtils.formatWeight(item.getItemHeight());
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
