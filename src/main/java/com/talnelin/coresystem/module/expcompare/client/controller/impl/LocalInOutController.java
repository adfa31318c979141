/*
 * Controller for the local in/out query view. init presets today's 00:00:00 to 23:59:59 range and
 * an IN/OUT option combo. queryButtonClick rejects spans over 24 hours, counts the matches,
 * registers the paged query with the view's page label and loads the first page. getExportList
 * runs the export query and renders each waybill as a CSV line, using getInOutType to class each
 * operation code as in or out. All queries go through the DAO inherited from BaseQueryExp.
 */
package com.talnelin.coresystem.module.expcompare.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcompare.client.controller.ILocalInOutController;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.TableColumn;

public class LocalInOutController extends LocalBaseQueryController implements
		ILocalInOutController {
	@Override
	protected LocalInOutView getUI() {
		// The cast requires that setUI received a LocalInOutView; any other view type raises
		// ClassCastException the first time a method needs the UI.
		return (LocalInOutView) expBaseView;
	}

	@Override
	public void init() {
		// 设置时间
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		getUI().getStartDate().setDate(c);
		// The start time of 00:00:00 and the end time of 23:59:59 on the same day give a default
		// span just inside the one-day limit that queryButtonClick enforces.
		getUI().getStartTime().setTime(0, 0, 0);
		getUI().getEndDate().setDate(c);
		getUI().getEndTime().setTime(23, 59, 59);

		// 设置签收状态
		List<OptionObjectPair> lstSignType = new ArrayList<OptionObjectPair>();
		OptionObjectPair op1 = new OptionObjectPair();
		// The combo gets two options, keyed IN and OUT, labelled in-without-out and
		// out-without-in.
		op1.setKey("IN");
		op1.setValue("有进无出");
		lstSignType.add(op1);
		OptionObjectPair op2 = new OptionObjectPair();
		op2.setKey("OUT");
		op2.setValue("有出无进");
		lstSignType.add(op2);
		ExpComboCommonUtils.fillCombo(getUI().getCmbSignType(), lstSignType,
				true);

	}

	@Override
	public void queryButtonClick() {
		
		HashMap params = getUI().getItemInfo();
		// A null filter map from the view ends the query here without any message.
		if (params == null) {
			return;
		}
		logger.debug("开始时间******:" + params.get("startTime"));
		logger.debug("结束时间******:" + params.get("endTime"));
		
		// 判断是否超过时间段
		long dateDiff = (((Date) params.get("endTime")).getTime() - ((Date) params.get("startTime"))
				.getTime()) / 60 / 60 / 1000;
		// The millisecond difference divided by 3,600,000 gives whole hours, truncated. The
		// default range is 86,399,000 ms, which becomes 23 and passes. Both startTime and endTime
		// must be Date values in the map.
		if (dateDiff > 24) {
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		
		try {
			// The total count is fetched first, then handed to the page label together with the
			// paged statement name, the same params map and the table viewer to fill.
			int totalSize = getWayBillCheckItemQueryDao().selectInOutTotalInfo(
					params);
			getUI().getSplitPageLabel().setSQLMethod("selectInOutByCond",
					params, totalSize,
					getUI().getTableViewerMgr().getTableViewer());

			// The first page is loaded directly here: offset 0 and the label's page size are put
			// into params before the paged query runs.
			params.put("start", 0);
			params.put("pageSize", getUI().getSplitPageLabel().getPageSize());
			List<ExpWayBillCheckItem> list = getWayBillCheckItemQueryDao()
					.selectInOutByCond(params);
			getUI().getTableViewerMgr().setTableData(list);
		} catch (ExpException e) {
			// A query failure is printed and reported to the user; the table keeps its previous data.
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "查询失败");
		}
	}

	@Override
	public List<Object> getExportList() {
		List<ExpWayBillCheckItem> list = null;
		// The export reuses the view's current filters but runs selectInOutExport. This method
		// adds no start or pageSize keys and does not check the 24-hour span.
		HashMap params = getUI().getItemInfo();
		if (params == null) {
			// Returns null rather than an empty list when the view yields no filter map.
			return null;
		}
		logger.debug("开始时间1******:" + params.get("startTime"));
		logger.debug("结束时间******:" + params.get("endTime"));
		try {
			// If the export query fails, an error is shown, list stays null and only the header
			// line is returned.
			list = getWayBillCheckItemQueryDao().selectInOutExport(params);
		} catch (ExpException e) {
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "导出查询失败");
		}
		List<Object> returnList = new ArrayList<Object>();
		
		// The header line is the table's column captions joined by commas, so the CSV headers
		// follow whatever columns the view defines.
		TableColumn[] cols = getUI().getTableViewerMgr()
				.getTableViewer().getTable().getColumns();
		String title = "";
		for (int i = 0; i < cols.length; i++) {
			if (StringUtils.isBlank(title)) {
				title = cols[i].getText();
			} else {
				title += "," + cols[i].getText();
			}
		}
		returnList.add(title);

		// Each data line has four fields: the waybill number, a direction label, an in time and an
		// out time. The create time goes into the in field for IN codes and into the out field for
		// OUT codes, and the other field stays empty. For example, an OUT record becomes
		// "number,有出无进,,time". A code in neither list gets the 有出无进 label and two empty time
		// fields.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ExpWayBillCheckItem item = list.get(i);
				StringBuffer line = new StringBuffer();
				line.append(item.getWaybillno());
				line.append(",");
				line.append(getInOutType(item.getOpCode()) == 0 ? "有进无出" : "有出无进");
				line.append(",");
				line.append(getInOutType(item.getOpCode()) == 0 ? DateUtils
						.convert(item.getCreateTime()) : "");
				line.append(",");
				line.append(getInOutType(item.getOpCode()) == 1 ? DateUtils
						.convert(item.getCreateTime()) : "");
				returnList.add(line.toString());
			}
			return returnList;
		} else {
			return returnList;
		}
	}

	/**
	 * Returns 0 when the code is in OpCode.OP_CODE_IN, 1 when it is in OP_CODE_OUT, and 2
	 * otherwise. The IN array is scanned first, so a code found in both arrays counts as in.
	 */
	private int getInOutType(int opCode) {
		for (int i = 0; i < OpCode.OP_CODE_IN.length; i++) {
			if (opCode == OpCode.OP_CODE_IN[i]) {
				return 0;
			}
		}

		for (int i = 0; i < OpCode.OP_CODE_OUT.length; i++) {
			if (opCode == OpCode.OP_CODE_OUT[i]) {
				return 1;
			}
		}

		return 2;
	}

}
