/*
 * Drives the local "taking" query screen, reading its filter map from the LocalTakingView that the
 * base class holds as expBaseView. init presets the filter to all of yesterday. queryButtonClick
 * validates the time span, then fills the table either from a summary query or, on the detail tab,
 * from the first page of a paged query. getExportList turns the same two modes into comma-joined
 * text lines, with a header line built from the table's current column titles. The selected bottom
 * tab decides the mode in both methods.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalTakingController;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.TableColumn;

public class LocalTakingController extends LocalBaseQueryController implements ILocalTakingController {
	
	/**
	 * Casts the view kept by the base class; it must be a LocalTakingView, or this call fails with
	 * a ClassCastException.
	 */
	@Override
	protected LocalTakingView getUI() {
		return (LocalTakingView) this.expBaseView;
	}
	
	@Override
	public void init() {
		Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
		c.setTime(new Date());
		// Steps back one calendar day, so that the start and end dates both show yesterday.
		c.add(Calendar.DATE, -1);
		getUI().getStartDate().setDate(c);
		// Together with the end time below, this covers yesterday from 00:00:00 to 23:59:59, a
		// span of 23 whole hours that passes the span check in queryButtonClick.
		getUI().getStartTime().setTime(0, 0, 0);
		getUI().getEndDate().setDate(c);
		getUI().getEndTime().setTime(23, 59, 59);
		getUI().getBtnEmp().setSelection(true); // 根据收件员查询
	}
	
	public void queryButtonClick() {
		HashMap params = getUI().getItemInfo();
		// A null map from the view stops the query with no message.
		if (params == null) {
			return;
		}
		logger.debug("查询收件员******:" + params.get("ReceiverID"));
		logger.debug("查询目标的网点******:" + params.get("DestOrgCode"));
		logger.debug("开始时间******:" + params.get("startTime"));
		logger.debug("结束时间******:" + params.get("endTime"));
		// 判断查询跨度是否大于1天
		long start = ((Date) params.get("startTime")).getTime();
		long end = ((Date) params.get("endTime")).getTime();
		// The span is cut down to whole hours before the comparison, so anything under 25 hours
		// passes: 24h59m gives 24, which is not greater than 24.
		if ((end - start) / (60 * 60 * 1000) > 24) {
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		// Tab index 0 is the summary table; any other tab runs the paged detail query.
		boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
		try {
			if (isTotal) {
				List<HashMap> list = null;
				// The view's "total" entry is parsed as a boolean, so only the text "true" (in any
				// case) picks selectTakingTotalInfo; anything else runs the by-destination query.
				if (Boolean.parseBoolean(params.get("total").toString())) {
					list = this.getWayBillCheckItemQueryDao().selectTakingTotalInfo(params);
				}
				else {
					list = this.getWayBillCheckItemQueryDao().selectTakingTotalInfoByDesOrg(params);
				}
				this.getUI().getTableViewerMgr().setTableData(list);
			}
			else {
				// opCode is written into the shared params map before the count, so the count and
				// the page queries see the same filters.
				params.put("opCode", 310);
				int totalSize = this.getWayBillCheckItemQueryDao().selectTotalInfo(params);
				// Gives the split-page label the query name, the params and the total row count,
				// so it can page through later results; the first page is then loaded directly
				// below.
				this.getUI().getSplitPageLabel().setSQLMethod("selectTakingInfoByCond", params, totalSize, this.getUI().getTableViewerMgr().getTableViewer());
				// The first page starts at offset 0, and its length is the label's page size.
				params.put("start", 0);
				params.put("pageSize", getUI().getSplitPageLabel().getPageSize());
				List<ExpWayBillCheckItem> list = this.getWayBillCheckItemQueryDao().selectTakingInfoByCond(params);
				this.getUI().getTableViewerMgr().setTableData(list);
			}
		}
		catch (ExpException e) {
			// A failed query is only printed, and the table keeps its earlier rows.
			e.printStackTrace();
		}
	}
	
	@Override
	public List<Object> getExportList() {
		List<ExpWayBillCheckItem> list = null;
		List<Object> objList = null;
		boolean isTotal = this.getUI().getBottomTabFolder().getSelectionIndex() == 0;
		if (isTotal) {
			// In summary mode the export reuses the rows already shown rather than querying again.
			objList = this.getUI().getTableViewerMgr().getMainViewerData();
		}
		else {
			HashMap params = getUI().getItemInfo();
			if (params == null) {
				// Returns null, not an empty list, when the view gives no filter map.
				return null;
			}
			logger.debug("查询收件员******:" + params.get("ReceiverID"));
			logger.debug("查询目标的网点******:" + params.get("DestOrgCode"));
			logger.debug("开始时间******:" + params.get("startTime"));
			logger.debug("结束时间******:" + params.get("endTime"));
			try {
				list = this.getWayBillCheckItemQueryDao().selectTakingExport(params);
			}
			catch (ExpException e) {
				e.printStackTrace();
				MessageDialog.openError(null, "错误", "导出数据查询失败");
				return null;
			}
		}
		List<Object> returnList = new ArrayList<Object>();
		TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
		String title = "";
		for (int i = 0; i < columns.length; i++) {
			// Joins the column titles with commas; the blank check keeps a leading comma off the
			// first title.
			if (StringUtils.isBlank(title)) {
				title = columns[i].getText();
			}
			else {
				title += "," + columns[i].getText();
			}
		}
		returnList.add(title);
		
		if (isTotal) {
			// Each summary row gives the employee code and name, the org code and name, then
			// weight and waybill totals; every line ends with a trailing comma.
			if (objList != null && objList.size() > 0) {
				for (int j = 0; j < objList.size(); j++) {
					HashMap map = (HashMap) objList.get(j);
					StringBuffer line = new StringBuffer();
					line.append((map.get("extend2") == null ? "" : String.valueOf(map.get("extend2"))));// 收货员
					line.append(",");
					line.append(getEmployeeName(String.valueOf(map.get("extend2"))));// 收货员名称
					line.append(",");
					line.append((map.get("desOrgCode") == null ? "" : String.valueOf(map.get("desOrgCode"))));// 目标的网点
					line.append(",");
					line.append(getOrgName(String.valueOf(map.get("desOrgCode"))));// 目标网点名称
					line.append(",");
					line.append(String.valueOf(map.get("total_weiht")));
					line.append(",");
					line.append(String.valueOf(map.get("total_waybill")));
					line.append(",");
					returnList.add(line.toString());
				}
				return returnList;
			}
		}
		else {
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
					ExpWayBillCheckItem item = list.get(j);
					StringBuffer line = new StringBuffer();
					line.append(item.getWaybillno());
					line.append(",");
					line.append(item.getExtend1());
					line.append(",");
					line.append(getEmployeeName(item.getExtend2()));
					line.append(",");
					line.append(getEffectiveTypeName(item.getEffectiveTypeCode()));
					line.append(",");
					line.append(getExpressContentNameByCode(item.getExpressContentCode()));
					line.append(",");
					line.append(getOrgName(item.getDesOrgCode()));
					line.append(",");
					// Blank weight fields become empty cells; others are parsed as doubles and
					// formatted, so non-numeric text here throws NumberFormatException.
					if (!StringUtils.isBlank(item.getExtend7()))
						line.append(ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend7())));
					else
						line.append("");
					line.append(",");
					if (!StringUtils.isBlank(item.getExtend8()))
						line.append(ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend8())));
					else
						line.append("");
					line.append(",");
					if (!StringUtils.isBlank(item.getExtend9()))
						line.append(ExpCommonUtils.formatWeight(Double.parseDouble(item.getExtend9())));
					else
						line.append("");
					line.append(",");
					line.append(getCustomerName(item.getExtend3()));
					line.append(",");
					line.append(super.getDatadict().getCodeName("SETTLEMENT_TYPE", item.getExtend5()));
					line.append(",");
					line.append(DateUtils.convert(item.getCreateTime()));
					line.append(",");
					returnList.add(line.toString());
				}
				return returnList;
			}
		}
		// Reached when there are no data rows, so the list then holds only the header line.
		return returnList;
	}
}
