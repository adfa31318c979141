/*
 * Turns each row of the customs scan tables into cell text. getColumnText picks one of two fixed
 * column layouts by the element's runtime type, walks the columns with a counter and reads the
 * matching getter. It formats times with DateUtils and measurements with
 * ExpCommonUtils.formatWeight, and resolves outlet and dictionary codes through the inherited
 * getOrgName and getDictName. No images are supplied, listeners are ignored, and no property
 * change asks the viewer for a relabel.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 海关扫描列表-标签提供器. Column order must follow the columns the views create: the
 * taking-out table (container, waybill, time, status, memo) and the common customs table
 * (waybill, container, billing previous/next org, io type, three weights, length, width, height,
 * time, status, memo).
 */
public class ExpCustomsListLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    /**
     * No column carries an icon, so every cell is text only.
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Stays null when neither element type matches or columnIndex is past the last branch, so
        // the cell gets a null string.
        Object value = null;
        // 抽出运单界面
        if (element instanceof ExpCustomsTakingOutItem) {
            ExpCustomsTakingOutItem item = (ExpCustomsTakingOutItem) element;
            // Each branch compares columnIndex with cnt and then increments it, so the nth branch
            // answers column n. For columnIndex 2 on a taking-out item, the tests run against 0, 1
            // and then 2, which matches and yields the formatted create time. Inserting a branch
            // shifts every later column by one.
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
        } else if (element instanceof ExpCustomsBaseItem) {
            ExpCustomsBaseItem item = (ExpCustomsBaseItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { //计费上一网点
                value = getOrgName(item.getItemPreOrgId());
            } else if (columnIndex == (cnt++)) { //计费下一网点
                value = getOrgName(item.getItemToOrgId());
            } else if (columnIndex == (cnt++)) { //收发类型
                // The dictionary key is built from the trimmed code, so an io type of " 02 " is
                // looked up as "IO_TYPE02"; a null code leaves the cell empty without a lookup.
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 称入重
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 输入重
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 体积重
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) { // 长
                value = ExpCommonUtils.formatWeight(item.getItemLength());
            } else if (columnIndex == (cnt++)) { // 宽
                value = ExpCommonUtils.formatWeight(item.getItemWidth());
            } else if (columnIndex == (cnt++)) { // 高
                value = ExpCommonUtils.formatWeight(item.getItemHeight());
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
        }
        // Unknown element types and columns past the last branch show as an empty cell.
        return (String) value;
    }

    @Override
    public void addListener(ILabelProviderListener arg0) {
    }

    @Override
    public void dispose() {
    }

    /**
     * Returning false means no property change on an element makes the viewer refresh that
     * element's labels.
     */
    @Override
    public boolean isLabelProperty(Object arg0, String arg1) {
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener arg0) {
    }
}
