/*
 * Turns a HashMap row of print detail data into text for four columns: the outlet name, the
 * package name, the package type and the waybill number, each trimmed to empty. A row that is not
 * a HashMap, or any column index above 3, yields null. No images are supplied, and the listener
 * methods do nothing.
 */
package com.talnelin.coresystem.module.expprint.client.ui.provider;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class PrintDetailGridLabelProvider extends ExpLabelProvider implements ITableLabelProvider {
	private static final Log logger = LogFactory.getLog(PrintDetailGridLabelProvider.class);
    IDataDictService datadict = null;

    @Inject
    public void setDatadict(IDataDictService datadict) {
        this.datadict = datadict;
    }

    public PrintDetailGridLabelProvider() {
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    public String getColumnText(Object element, int columnIndex) {
        try {
            // A missing key makes toString() throw a NullPointerException before stripToEmpty
            // runs. The catch then logs it, and the cell gets null instead of an empty string.
            if (element instanceof HashMap) {
                HashMap item = (HashMap) element;
                if (columnIndex == 0) // 拆发网点名称
                    return StringUtils.stripToEmpty(item.get("takeApartOrgname").toString());
                else if (columnIndex == 1) // 包签名称
                    return StringUtils.stripToEmpty(item.get("packageName").toString());
                else if (columnIndex == 2) // 包签类型
                    return StringUtils.stripToEmpty(item.get("packageType").toString());
                else if (columnIndex == 3) // 运单号
                    return StringUtils.stripToEmpty(item.get("wayBillNo").toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return null;
    }

    public void addListener(ILabelProviderListener listener) {

    }

    public void dispose() {

    }

    /**
     * Returning false tells the viewer that no property change ever requires relabelling an
     * element.
     */
    public boolean isLabelProperty(Object element, String property) {

        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }
}
