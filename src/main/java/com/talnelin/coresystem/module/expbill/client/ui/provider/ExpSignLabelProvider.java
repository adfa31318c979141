/*
 * Supplies cell text for a five-column table of signature records: waybill number, a sign-result
 * label, employee code, employee name and creation time. An element that is not an
 * ExpOpRecordSignature, or an index above 4, gives null. Any exception while reading the record is
 * logged and turned into a blank cell.
 */
package com.talnelin.coresystem.module.expbill.client.ui.provider;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpSignLabelProvider extends ExpLabelProvider implements ITableLabelProvider{
	private static final Log logger = LogFactory.getLog(ExpSignLabelProvider.class);

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		try {
			if(!(element instanceof ExpOpRecordSignature)){
				return null;
			}
			ExpOpRecordSignature item = (ExpOpRecordSignature) element;
			if(columnIndex == 0){
				return StringUtils.stripToEmpty(item.getWaybillNo());
			}else if(columnIndex == 1){
				// Op code 745 selects the first fixed label, and every other code selects the
				// second.
				return StringUtils.stripToEmpty(item.getOpCode().intValue() == 745 ?"签收成功":"签收失败");
			}else if(columnIndex == 2){
				return StringUtils.stripToEmpty(item.getEmpCode());
			}else if(columnIndex == 3){
				return StringUtils.stripToEmpty(item.getEmpName());
			}else if(columnIndex == 4){
				return DateUtils.convert(item.getCreateTime());
			}
			return null;
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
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
