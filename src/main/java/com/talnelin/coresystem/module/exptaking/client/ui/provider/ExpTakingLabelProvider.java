/*
 * Supplies the text for each cell of a JFace table of taking items, choosing a column layout from
 * the row's runtime type: domestic taking items, international import items or international
 * export items. getColumnText walks the columns in order with a running counter, so a column's
 * index comes from its place in the chain rather than from a constant. Weights and dimensions go
 * through ExpCommonUtils.formatWeight, and destination organisations go through the inherited
 * getOrgName. Images, listeners and label-property checks are not supported here.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpTakingLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        // Every column is text-only, whatever the element or index.
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        // Each branch restarts the counter at zero, and every failed comparison advances it by
        // one, so the n-th test matches column index n. For example, columnIndex 2 fails the tests
        // at 0 and 1 and then matches the third test, which returns the back number.
        if (element instanceof ExpTakingItem) {
            int cnt = 0;
            ExpTakingItem item = (ExpTakingItem) element;

            if (columnIndex == cnt++) {
                return item.getItemNumber();
            } else if (columnIndex == cnt++) {
                return item.getItemEmpName();
            } else if (columnIndex == cnt++) {
                return item.getItemBackNumber();
            } else if (columnIndex == cnt++) {
                return item.getItemCustomerName();
            } else if (columnIndex == cnt++) {
                return item.getItemTimeTypeName();
            } else if (columnIndex == cnt++) {
                return item.getItemDeliveryTypeName();
            } else if (columnIndex == cnt++) {
                return getOrgName(item.getItemDesOrgCode(), item.getItemDesOrgName());
            } else if (columnIndex == cnt++) {
                return item.getItemCount();
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemLength());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWidth());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemHeight());
            }

            // After the fourteen fixed columns (indexes 0 to 13) the counter is 14. For op code
            // 310, parent waybill and settlement type take indexes 14 and 15, which moves order
            // number, create time, status and memo from 14 to 17 up to 16 to 19. For any other op
            // code these two tests never run, so the counter stays at 14. The record is read here
            // for every index of 14 or more.
            if (item.getRecord().getOpCode() == 310) {
                if (columnIndex == cnt++) {
                    return item.getItemParentWaybillNo();
                } else if (columnIndex == cnt++) {
                    // The dictionary key is the prefix joined to the trimmed pay type with no
                    // separator; a null pay type shows an empty cell.
                    return item.getRecord().getPayType() == null ? "" : getDictName("SETTLEMENT_TYPE" + item.getRecord().getPayType().trim());
                }
            }
            // These trailing columns are shared by both domestic layouts, and their indexes depend
            // on the op code branch above.
            if (columnIndex == cnt++) {
                return item.getItemOrderNumber();
            } else if (columnIndex == cnt++) {
                return DateUtils.convert(item.getRecord().getCreateTime());
            } else if (columnIndex == cnt++) {
                return item.getStatusString();
            } else if (columnIndex == cnt++) {
                return item.getMemo();
            }
        } else if (element instanceof ExpInternationalImportTakingItem) {
            // The import layout has thirteen columns, 0 to 12. It has no employee, back number,
            // length, width, height, order number or create time. Its pay type name at index 9
            // comes straight from the item rather than from the dictionary lookup.
            int cnt = 0;
            ExpInternationalImportTakingItem item = (ExpInternationalImportTakingItem) element;
            
            if (columnIndex == cnt++) {
                return item.getItemNumber();
            } else if (columnIndex == cnt++) {
                return item.getItemTimeTypeName();
            } else if (columnIndex == cnt++) {
                return item.getItemDeliveryTypeName();
            } else if (columnIndex == cnt++) {
                return getOrgName(item.getItemDesOrgCode(), item.getItemDesOrgName());
            } else if (columnIndex == cnt++) {
                return item.getItemCount();
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == cnt++) {
                return item.getItemCustomerName();
            } else if (columnIndex == cnt++) {
                return item.getItemPayTypeName();
            } else if (columnIndex == cnt++) {
                return item.getItemParentWaybillNo();
            } else if (columnIndex == cnt++) {
                return item.getStatusString();
            } else if (columnIndex == cnt++) {
                return item.getMemo();
            }
        } else if (element instanceof ExpInternationalExportTakingItem) {
            // The export layout has eleven columns, 0 to 10. It has no piece count, customer or
            // pay type, and it shows two value fields at indexes 7 and 8.
            int cnt = 0;
            ExpInternationalExportTakingItem item = (ExpInternationalExportTakingItem) element;
            
            if (columnIndex == cnt++) {
                return item.getItemNumber();
            } else if (columnIndex == cnt++) {
                return item.getItemTimeTypeName();
            } else if (columnIndex == cnt++) {
                return item.getItemDeliveryTypeName();
            } else if (columnIndex == cnt++) {
                return getOrgName(item.getItemDesOrgCode(), item.getItemDesOrgName());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight1());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight2());
            } else if (columnIndex == cnt++) {
                return ExpCommonUtils.formatWeight(item.getItemWeight3());
            } else if (columnIndex == cnt++) {
                return item.getItemReferValue();
            } else if (columnIndex == cnt++) {
                return item.getItemValue();
            } else if (columnIndex == cnt++) {
                return item.getStatusString();
            } else if (columnIndex == cnt++) {
                return item.getMemo();
            }
        }

        // Any other element type, or an index past the last column of its layout, yields null.
        return null;
    }
    /**
     * Listeners are not stored, so viewers are never notified of label changes through this
     * provider.
     */
    @Override
    public void addListener(ILabelProviderListener arg0) {

    }

    /**
     * Nothing is released here, because this class creates no images.
     */
    @Override
    public void dispose() {

    }

    @Override
    public boolean isLabelProperty(Object arg0, String arg1) {
        
        // Returning false means a property change never makes the viewer relabel an element on its
        // own. The element must be refreshed explicitly.
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener arg0) {

    }

}
