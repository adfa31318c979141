/*
 * Supplies the cell texts of the departure detail table. getColumnText maps columns 0 to 3 of an
 * ExpTruckDepartItem to its item number, departure time, status text and memo. getColumnImage
 * gives no image, and the listener methods keep no state.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckDepartItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 发车作业明细表格列显示提供者
 * 
 */
public class TruckDepartGridLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    private static final Log logger = LogFactory.getLog(TruckDepartGridLabelProvider.class);

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    public String getColumnText(Object element, int columnIndex) {
        try {
            // Elements that are not ExpBaseAux get the text "1". An ExpBaseAux that is not an
            // ExpTruckDepartItem throws on the cast below and ends in the catch, which also leads
            // to "1".
            if (!(element instanceof ExpBaseAux)) {
                return "1";
            }
            final ExpTruckDepartItem expTruckDepartItem = (ExpTruckDepartItem) element;

            // Columns 0 and 3 are stripped to empty text, while columns 1 and 2 are returned
            // exactly as the item gives them. Any index above 3 falls through to "1".
            if (columnIndex == 0) {
                // 车签号码
                return StringUtils.stripToEmpty(expTruckDepartItem.getItemNumber());
            }
            else if (columnIndex == 1) {
                // 发车时间
                return expTruckDepartItem.getDepartTime();
            }
            else if (columnIndex == 2) {
                // 状态
                return expTruckDepartItem.getStatusString();
            }
            else if (columnIndex == 3) {
                // 提示/警告信息
                return StringUtils.stripToEmpty(expTruckDepartItem.getMemo());
            }
        }
        catch (Exception e) {
            // The failure is only logged, so a getter that throws shows "1" in its cell.
            logger.error(e);
        }
        return "1";
    }

    @Override
    public void addListener(ILabelProviderListener arg0) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isLabelProperty(Object arg0, String arg1) {
        // No property change ever asks the viewer to relabel an element.
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener arg0) {
    }
}
