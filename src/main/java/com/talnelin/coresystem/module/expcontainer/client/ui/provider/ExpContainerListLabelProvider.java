/*
 * Turns rows of container, package, cage, truck and import items into the text of a JFace table's
 * cells. getColumnText picks a layout by the element's runtime type, then walks a chain of column
 * tests driven by a counter, so each branch is one table layout written as an ordered list. Codes
 * become readable names through helpers inherited from ExpLabelProvider, such as getOrgName,
 * getDictName and the cache lookups for time type and express content. Weights go through
 * ExpCommonUtils.formatWeight and record times through DateUtils.convert. No images are given and
 * listener calls are ignored, so the class adds no state of its own.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerTakingOutItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckTakingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadPackItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 内件包/集装箱统计列表-标签页签提供器
 */
public class ExpContainerListLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    /**
     * No column shows an icon; returning null for every element and column leaves the image slot
     * of each cell empty.
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /**
     * Maps a row and column to display text. The first matching instanceof branch wins, so
     * ExpContainerBaseItem is tested last as the general case. Checks before it must stay ahead of
     * it if those types extend it.
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Holds the chosen cell text; because it is cast to String on return, every branch must
        // assign a String or leave it null, or the cast throws ClassCastException.
        Object value = null;
        // 到件下车界面
        if (element instanceof ExpTruckDownItem) {
            ExpTruckDownItem item = (ExpTruckDownItem) element;
            // cnt goes up on each failed test, so branch order alone fixes the column index.
            // Adding or moving a branch shifts every later column and must match the table's
            // column setup.
            int cnt = 0;
            // Worked example for columnIndex 2: the first test compares 2 with 0 and bumps cnt to
            // 1, the second compares 2 with 1 and bumps it to 2, the third matches, so the first
            // weight is shown.
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) {
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) {
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) {
                // A null record throws here, unlike the memo column.
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                // Truck-down rows have seven columns, indexes 0 to 6, with no third weight; index
                // 5 is the status and index 6 the memo.
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 到件装车封车界面
        } else if (element instanceof ExpContainerTakingOutItem) {
            // Taking-out rows have five columns and put the container number first and the item
            // number second, the reverse of the truck-down order.
            ExpContainerTakingOutItem item = (ExpContainerTakingOutItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                // Index 2 here; this and every other column that reads getRecord needs the item's
                // record to be set before the table asks for it.
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 集装箱出货包集包界面
        } else if (element instanceof ExpPackageItem) {
            ExpPackageItem item = (ExpPackageItem) element;
            int cnt = 0;
            // Package rows have twelve columns, indexes 0 to 11: number, container, upload place,
            // time type, content, IO type, three weights, creation time, status and memo.
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { // 机构名称
                // The upload package place id becomes an org name through the two-argument
                // getOrgName, with an empty string as its second argument.
                value = getOrgName(item.getUpPackagePlaceID(), "");
            } else if (columnIndex == (cnt++)) { // 时限类型
                value = getEffectiveTypeNameFromCache(item.getItemTimeTypeCode());
            } else if (columnIndex == (cnt++)) { // 快件内容
                value = getExpressContentNameFromCache(item.getItemDeliveryTypeCode());
            } else if (columnIndex == (cnt++)) { // 国际/国内
                // A null IO type leaves this column empty here and in the branches below.
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 重量1
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 重量2
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 实航重量
                // Index 8, the third weight, is formatted like the first two; indexes 9 to 11 that
                // follow are creation time, status and memo.
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 笼车集包界面
        } else if (element instanceof ExpCageItem) {
            // Cage rows use the same twelve columns in the same order as package rows, but the
            // branches are separate, so a column added to one changes only that table.
            ExpCageItem item = (ExpCageItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { // 机构名称
                value = getOrgName(item.getUpPackagePlaceID(), "");
            } else if (columnIndex == (cnt++)) { // 时限类型
                value = getEffectiveTypeNameFromCache(item.getItemTimeTypeCode());
            } else if (columnIndex == (cnt++)) { // 快件内容
                value = getExpressContentNameFromCache(item.getItemDeliveryTypeCode());
            } else if (columnIndex == (cnt++)) { // 国际/国内
                // The dictionary key is "IO_TYPE" joined to the trimmed type code.
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 重量1
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 重量2
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 实航重量
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 航空干线装车界面
        } else if (element instanceof ExpTruckLoadingItem) {
            // Truck-loading rows have twelve columns but no upload place; the next station's name
            // sits at index 5, after the IO type, and the three weights follow at 6 to 8.
            ExpTruckLoadingItem item = (ExpTruckLoadingItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { // 时限类型
                value = getEffectiveTypeNameFromCache(item.getItemTimeTypeCode());
            } else if (columnIndex == (cnt++)) { // 快件内容
                value = getExpressContentNameFromCache(item.getItemDeliveryTypeCode());
            } else if (columnIndex == (cnt++)) { // 国际/国内
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 去往站名称
                // The next org id is resolved the same way as the upload place elsewhere, with the
                // two-argument getOrgName and an empty second argument.
                value = getOrgName(item.getNextOrgID(), "");
            } else if (columnIndex == (cnt++)) { // 重量1
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 重量2
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 实航重量
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 国际进港界面
        } else if (element instanceof ExpInternationalImportItem) {
            // International import rows have ten columns, indexes 0 to 9, with the previous
            // station at index 2 and neither time type nor express content.
            ExpInternationalImportItem item = (ExpInternationalImportItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { // 前一站名称
                // The one-argument getOrgName is used here, while other rows pass an extra empty
                // string.
                value = getOrgName(item.getItemPreOrgId());
            } else if (columnIndex == (cnt++)) { // 国际/国内
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 重量1
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 重量2
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 实航重量
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 集装器出货界面
        } else if (element instanceof ExpTruckUploadPackItem) {
            // Upload-pack rows have only five columns: item number, upload place name, creation
            // time, status and memo, with no container number or weights.
            ExpTruckUploadPackItem item = (ExpTruckUploadPackItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) { // 机构名称
                value = getOrgName(item.getUpPackagePlaceID(), "");
            } else if (columnIndex == (cnt++)) {
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
            // 到件验证构车界面
        } else if (element instanceof ExpTruckTakingItem) {
            // Unlike the other rows, this one shows a waybill and employee, and reads its time
            // straight from the item instead of from a record.
            ExpTruckTakingItem item = (ExpTruckTakingItem) element;
            // Six columns, indexes 0 to 5, so columnIndex 3 lands on the creation time taken from
            // getCreteTime and 5 on the memo.
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                // 运单号
                value = item.getWaybillNo();
            } else if (columnIndex == (cnt++)) {
                // 业务员姓名
                value = getEmployeeName(item.getEmpCode());
            } else if (columnIndex == (cnt++)) {
                // 去往站
                value = getOrgName(item.getDesOrgCode());
            } else if (columnIndex == (cnt++)) {
                // 创建时间
                value = DateUtils.convert(item.getCreteTime());
            } else if (columnIndex == (cnt++)) {
                // 状态
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                // 备注
                value = item.getMemo();
            }
        } else if (element instanceof ExpContainerBaseItem) {
            // Reached only for an ExpContainerBaseItem that none of the earlier tests matched; it
            // has fourteen columns, indexes 0 to 13, the widest layout here.
            ExpContainerBaseItem item = (ExpContainerBaseItem) element;
            int cnt = 0;
            if (columnIndex == (cnt++)) {
                value = item.getItemNumber();
            } else if (columnIndex == (cnt++)) {
                value = item.getItemContainerNo();
            } else if (columnIndex == (cnt++)) { //前一站名称
                // Indexes 2 and 3 show the previous and current station names, both through the
                // one-argument getOrgName.
                value = getOrgName(item.getItemPreOrgId());
            } else if (columnIndex == (cnt++)) { //当前站名称
                value = getOrgName(item.getItemToOrgId());
            } else if (columnIndex == (cnt++)) { //国际/国内
                value = item.getItemIoType() != null ? getDictName("IO_TYPE" + item.getItemIoType().trim()) : null;
            } else if (columnIndex == (cnt++)) { // 重量1
                value = ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == (cnt++)) { // 重量2
                value = ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == (cnt++)) { // 实航重量
                value = ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == (cnt++)) { // 长 
                // Length, width and height are passed through the weight formatter as well.
                value = ExpCommonUtils.formatWeight(item.getItemLength());
            } else if (columnIndex == (cnt++)) { // 宽
                value = ExpCommonUtils.formatWeight(item.getItemWidth());
            } else if (columnIndex == (cnt++)) { // 高
                value = ExpCommonUtils.formatWeight(item.getItemHeight());
            } else if (columnIndex == (cnt++)) {
                // Index 11 is the creation time, after the three weights at 5 to 7 and length,
                // width and height at 8 to 10; status and memo close the row at 12 and 13.
                value = DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == (cnt++)) {
                value = item.getStatusString();
            } else if (columnIndex == (cnt++)) {
                value = item.getMemo();
            }
        }
        // Unknown element types and columns past the last branch return null, which shows as an
        // empty cell.
        return (String) value;
    }

    /**
     * Listeners are not stored, so this provider never tells a viewer that its labels changed;
     * cells change only when the viewer itself asks for new text.
     */
    @Override
    public void addListener(ILabelProviderListener arg0) {
    }

    /**
     * Nothing is released here; getColumnImage creates no images, so this class itself allocates
     * no SWT resources that would need disposing.
     */
    @Override
    public void dispose() {
    }

    @Override
    public boolean isLabelProperty(Object arg0, String arg1) {
        // Returning false tells the viewer that no property change alters a label, so
        // property-only updates do not redraw the cells; a full update of the element is needed to
        // show new values.
        return false;
    }

    /**
     * Matches addListener: since nothing was stored there, there is nothing to remove.
     */
    @Override
    public void removeListener(ILabelProviderListener arg0) {
    }
}
