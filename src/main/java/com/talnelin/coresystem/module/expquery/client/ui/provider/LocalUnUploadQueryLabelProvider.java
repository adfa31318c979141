/*
 * Supplies the table text for the local upload-status query. A waybill row shows its number,
 * operation name, upload state, creation time and terminal, while a HashMap summary row shows the
 * operation, the upload state and a waybill count. Columns are matched in order by a counter that
 * is incremented after each comparison.
 */
package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.OpCodeUtils;

import java.util.HashMap;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/***
 * 本地库上传状态查询LabelProvider
 *
 */
public class LocalUnUploadQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpWayBillCheckItem) {
			int cnt = 0;
			ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;
			if (columnIndex == cnt++)
				return item.getWaybillno();
			if (columnIndex == cnt++)
				return OpCodeUtils.convertOpCodeName(item.getOpCode());
			// Only the exact value "1" counts as uploaded; null or any other value shows 未上传.
			if (columnIndex == cnt++)
				return !"1".equals(item.getExtend12()) ? "未上传" : "已上传";
			if (columnIndex == cnt++)
				return DateUtils.convert(item.getCreateTime());
			// When extend10 is null, the creation terminal is shown instead.
			if (columnIndex == cnt++)
				return item.getExtend10() != null? item.getExtend10() :item.getCreateTerminal() ;
			
		}else if (element instanceof HashMap) {
			int cnt = 0;
			HashMap map = (HashMap) element;
			if (columnIndex == cnt++)
				return OpCodeUtils.convertOpCodeName(String.valueOf(map.get("opCode")));
			// The comparison uses equals, so the map must hold the String "1"; an Integer 1 would
			// show not uploaded.
			if (columnIndex == cnt++)
				return !"1".equals(map.get("extend12")) ? "未上传" : "已上传";
			if (columnIndex == cnt++)
				return String.valueOf(map.get("total_waybill"));
		}
		// Returned for other element types and for column indexes past the checks.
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
