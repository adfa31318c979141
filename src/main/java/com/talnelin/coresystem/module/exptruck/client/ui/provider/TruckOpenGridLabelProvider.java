/*
 * Supplies text for the eight columns of the unsealing grid from ExpTruckOpenItem rows: item
 * number, back and middle seal numbers, seal status name, break reason, arrive time, status string
 * and memo. getColumnText picks the value by column index. The seal status name comes from the
 * inherited getDictName with a key built from a prefix and the record's status code. Most text
 * columns go through stripToEmpty. Elements that are not ExpBaseAux, indexes past 7 and any
 * exception give "1", with exceptions logged.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.provider;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckOpenItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 解封车作业明细表格列显示提供者
 * 
 */
public class TruckOpenGridLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

    /**
     * Shared by all instances; used only to log exceptions from getColumnText.
     */
    private static final Log logger = LogFactory.getLog(TruckOpenGridLabelProvider.class);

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
            // Non-ExpBaseAux elements, including null, show "1" in every column.
            if (!(element instanceof ExpBaseAux)) {
                return "1";
            }
            // The cast is inside the try, so if it fails the catch below turns the cell into "1".
            final ExpTruckOpenItem expTruckOpenItem = (ExpTruckOpenItem)element;

            // stripToEmpty on the text columns turns null or blank-padded values into trimmed
            // strings, so these cells never show null.
            if (columnIndex == 0) {
                // 货签号码
                return StringUtils.stripToEmpty(expTruckOpenItem.getItemNumber());
            }
            else if (columnIndex == 1) {
                // 铅封号(后门)
                return StringUtils.stripToEmpty(expTruckOpenItem.getBackGateSealNo());
            }
            else if (columnIndex == 2) {
                // 铅封号(中门)
            	return StringUtils.stripToEmpty(expTruckOpenItem.getMidGateSealNo());
            }
            else if (columnIndex == 3) {
                // 铅封状态
                return this.getDictName("SEAL_STATUS"+expTruckOpenItem.getRecord().getSealStatus().trim());
            }
            else if (columnIndex == 4) {
                // 断封原因
                return StringUtils.stripToEmpty(expTruckOpenItem.getSealBreakReason());
            }
            else if (columnIndex == 5) {
                // 到达时间
                return expTruckOpenItem.getArriveTime();
            }
            else if (columnIndex == 6) {
                // 解封状态
                return expTruckOpenItem.getStatusString();
            }
            else if (columnIndex == 7) {
                // 备注
                return StringUtils.stripToEmpty(expTruckOpenItem.getMemo());
            }

        }
        catch (Exception e) {
            // Errors are logged and swallowed so one bad row does not stop the table from
            // painting.
            logger.error(e);
        }
        // Reached for indexes outside 0 to 7 and after any caught exception.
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
