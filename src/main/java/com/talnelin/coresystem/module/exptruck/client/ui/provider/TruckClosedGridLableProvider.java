/*
 * Supplies text for the ten columns of the truck-sealing grid from ExpTruckClosedItem rows.
 * getColumnText picks a value by column index. Line and shift names are looked up from ids through
 * inherited cache helpers, and the vehicle plate loses a leading asterisk. Unlike the arrival and
 * unsealing providers, elements of other types, indexes past 9 and any exception all give null
 * rather than "1", with exceptions logged. No column has an image, and listener registration,
 * dispose and label-property checks do nothing.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckClosedItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 封车作业明细表格列显示提供者
 * 
 */
public class TruckClosedGridLableProvider extends ExpLabelProvider implements ITableLabelProvider {

    /**
     * Shared by all instances; used only to log exceptions from getColumnText.
     */
    private static final Log logger = LogFactory.getLog(TruckClosedGridLableProvider.class);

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
            // The type check matches the cast below, so other element types, including null, give
            // null for every column.
            if (!(element instanceof ExpTruckClosedItem)) {
                return null;
            }
            final ExpTruckClosedItem expTruckClosedItem = (ExpTruckClosedItem)element;

            // Columns 0, 1, 5, 7, 8 and 9 return item values as they are, without stripping, so
            // nulls reach the table unchanged.
            if (columnIndex == 0) {
                // 车签号码
                return expTruckClosedItem.getItemNumber();
            }
            else if (columnIndex == 1) {
                // 铅封号(后门)
                return expTruckClosedItem.getBackGateSealNo();
            }
            else if (columnIndex == 2) {
                // 线路名称
                return getLineNameFromCache(expTruckClosedItem.getLineNo());
            }
            else if (columnIndex == 3) {
                // 线路班次
                return getLineFrequencyNameFromCache(expTruckClosedItem.getFrequencyId());
            }
            else if (columnIndex == 4) {
                // 车牌号
                if (expTruckClosedItem.getVehiclePlateNo().startsWith("*")) {
                    return expTruckClosedItem.getVehiclePlateNo().substring(1);
                }
                else {
                    return expTruckClosedItem.getVehiclePlateNo();
                }
            }
            else if (columnIndex == 5) {
                // 铅封号(中门)
                return expTruckClosedItem.getMidGateSealNo();
            }
            else if (columnIndex == 6) {
                // 体积
                return expTruckClosedItem.getVolume().toString();
            }
            else if (columnIndex == 7) {
                // 发车时间
                return expTruckClosedItem.getDepartTime();
            }
            else if (columnIndex == 8) {
                // 封车状态
                return expTruckClosedItem.getStatusString();
            }
            else if (columnIndex == 9) {
                // 备注
                return expTruckClosedItem.getMemo();
            }

        }
        catch (Exception e) {
            // Errors are logged and swallowed so one bad row does not stop the table from
            // painting.
            logger.error(e);
        }
        // Reached for indexes outside 0 to 9 and after any caught exception.
        return null;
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
