/*
 * Supplies column text for a JFace table of ExpWayBillCheckItem rows, matching columns 0 to 6 by
 * explicit index. Most values pass through StringUtils.stripToEmpty. The organisation name, the
 * waybill check and the frequency name come from methods inherited from ExpLabelProvider. Any
 * exception while building a cell is logged, and that cell gets null.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * 车辆信息对话框标签提供者
 */
public class VehicleInfoDialogLabelProvider extends ExpLabelProvider
        implements ITableLabelProvider {

	private static final Log logger = LogFactory
			.getLog(VehicleInfoDialogLabelProvider.class);

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		try {
			// Other element types return null before any lookup runs.
			if (!(element instanceof ExpWayBillCheckItem)) {
				return null;
			}
			ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;
			if (columnIndex == 0) { // 集装箱号
				return StringUtils.stripToEmpty(item.getContainerNo());
			} else if (columnIndex == 1) { // 部门编码
				return StringUtils.stripToEmpty(item.getSourceOrgCode());
			} else if (columnIndex == 2) { // 公司部门名称
				return StringUtils.stripToEmpty(super.getOrgName(item
						.getSourceOrgCode()));
			} else if (columnIndex == 3) {
				return StringUtils.stripToEmpty(item.getExtend1());
			} else if (columnIndex == 4) { // 整车运单号
				// The waybill is shown only when it is not blank, is at most 10 characters long
				// and the scan service classifies it as CODE0004. The checks stop at the first
				// failure, so an 11-character number shows empty without calling the service.
				if (StringUtils.isBlank(item.getWaybillno()) 
						|| item.getWaybillno().length() > 10
						|| !"CODE0004".equals(this.getScanNewSvc().getScanNumberType(item.getWaybillno()))) {
					return "";
				}
				return item.getWaybillno();
			} else if (columnIndex == 5) { // 频率
				return StringUtils
						.stripToEmpty(getFrequencyNameFromCache(item
								.getExtend3()));
			} else if (columnIndex == 6) {
				return StringUtils.stripToEmpty(DateUtils.convert(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			}
		} catch (Exception e) {
			// The exception does not leave this method; the cell falls through to the null below.
			logger.error(e);
		}
		return null;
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
