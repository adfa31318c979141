/*
 * Supplies text for the four columns of the arrival grid from ExpTruckArriveItem rows: item
 * number, arrive time, status string and memo. getColumnText picks the value by column index, and
 * no column has an image. Elements that are not ExpBaseAux, indexes past 3 and any exception all
 * give the string "1", with exceptions logged. The listener, dispose and label-property methods do
 * nothing.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.provider;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckArriveItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 到货作业明细表格列显示提供者
 * 
 */
public class TruckArriveGridLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    /**
     * Shared by all instances; used only to log exceptions from getColumnText.
     */
    private static final Log logger = LogFactory.getLog(TruckArriveGridLabelProvider.class);

    IDataDictService datadict = null;

    @Inject
    public void setDatadict(IDataDictService datadict) {
        this.datadict = datadict;
    }

    /**
     * Gets the column image.
     * 
     * @param element
     *            the element
     * @param columnIndex
     *            the column index
     * @return the column image
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        // No column shows an image.
        return null;
    }

    /**
     * Gets the column text.
     * 
     * @param element
     *            the element
     * @param columnIndex
     *            the column index
     * @return the column text
     */
    public String getColumnText(Object element, int columnIndex) {
        try {
            // Anything that is not an ExpBaseAux, including null, is shown as "1" in every column.
            if (!(element instanceof ExpBaseAux)) {
                return "1";
            }
            // The cast sits inside the try, so a failing cast is caught below and also yields "1".
            final ExpTruckArriveItem expTruckArriveItem = (ExpTruckArriveItem)element;
            
            // Item number and memo pass through stripToEmpty, so null shows blank; arrive time and
            // status are returned unchanged and may be null.
            if (columnIndex == 0) {
                // 货签号
                return StringUtils.stripToEmpty(expTruckArriveItem.getItemNumber());
            }
            else if (columnIndex == 1) {
                // 到货时间
                return expTruckArriveItem.getArriveTime();
            }
            else if (columnIndex == 2) {
                // 解封状态
                return expTruckArriveItem.getStatusString();
            }
            else if (columnIndex == 3) {
                // 备注
                return StringUtils.stripToEmpty(expTruckArriveItem.getMemo());
            }
            
        }
        catch (Exception e) {
            // Logging the error keeps a bad row from breaking the table, and the cell falls back
            // to "1".
            logger.error(e);
        }
        // Reached for column indexes outside 0 to 3 and after any caught exception.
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
        // Returning false means no property change asks the viewer to refresh a label.
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener arg0) {
    }
}
