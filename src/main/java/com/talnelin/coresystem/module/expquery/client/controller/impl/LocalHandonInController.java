/*
 * Controller for a waybill check-item query limited to the operation codes in HANDON_IN, with a
 * summary tab and a paged detail tab. init presets yesterday's date range. queryButtonClick reads
 * and validates the view's filter map, then fills the table from one of three grouped summary
 * queries or from the first page of the detail query. getExportList turns either the shown summary
 * rows or a separate export query into CSV lines.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalHandonInController;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.TableColumn;

public class LocalHandonInController extends LocalBaseQueryController
  implements ILocalHandonInController
{
  /**
   * Every query here filters on these as the opCodes list; the detail export maps 181, 191 and 171
   * each to its own label.
   */
  private static final int[] HANDON_IN = { 
	  181, 191, 171 };

  /**
   * Casts the inherited view field, so setUI must have been given a LocalHandonInView.
   */
  @Override
  protected LocalHandonInView getUI() {
    return (LocalHandonInView)this.expBaseView;
  }
  
  @Override
  public void init() {
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    // The default range is the whole of yesterday, 00:00:00 to 23:59:59.
    c.add(Calendar.DATE, -1);
    getUI().getStartDate().setDate(c);
    getUI().getStartTime().setTime(0, 0, 0);
    getUI().getEndDate().setDate(c);
    getUI().getEndTime().setTime(23, 59, 59);
    // Appends to the existing tip text, so calling init again would add the note a second time.
    getUI().getTipInfo().setText(getUI().getTipInfo().getText() + "(由于数据量太大的原因，查询明细时,操作员/上一网点/下一网点请至少选择一个条件)");
    getUI().getBtnLastOrg().setSelection(true);
  }

  public void queryButtonClick() {
    HashMap<String, Object> params = getUI().getItemInfo();
    if (params == null) {
      return;
    }
    List<Integer> inList = new ArrayList<Integer>();
    for (int code : HANDON_IN) {
      inList.add(Integer.valueOf(code));
    }
    params.put("opCodes", inList);
    this.logger.debug("查询收件员******:" + params.get("ReceiverID"));
    this.logger.debug("上一网点******:" + params.get("PreviousOrgCode"));
    this.logger.debug("下一网点******:" + params.get("NextOrgCode"));
    this.logger.debug("开始时间******:" + params.get("startTime"));
    this.logger.debug("结束时间******:" + params.get("endTime"));
    // Tab index 0 is the summary tab; any other index runs the detail query, which needs at least
    // one of ReceiverID, PreviousOrgCode or NextOrgCode.
    boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
    if ((!isTotal) && 
      (params.get("NextOrgCode") == null) && (params.get("PreviousOrgCode") == null) && 
      (params.get("ReceiverID") == null)) {
      MessageDialog.openError(null, "错误", "由于数据量太大的原因，请至少选择操作员/上一网点/下一网点其中一个条件");
      return;
    }

    // Requires getItemInfo to put Date values under startTime and endTime.
    long start = ((java.util.Date)params.get("startTime")).getTime();
    long end = ((java.util.Date)params.get("endTime")).getTime();
    // The span is cut to whole hours before comparing: the default 00:00:00–23:59:59 is 86,399,000
    // ms, so 23 hours, and passes; 24 h 59 m gives 24 and passes; 25 h is rejected.
    if ((end - start) / 3600000L > 24L) {
      MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
      return;
    }
    try {
      List<HashMap> list;
      // The total value picks the grouping: 3 by op, 1 by previous org, 2 by next org; any other
      // value hands a null list to the table.
      if (isTotal) {
        list = null;
        if (StringUtils.equals(String.valueOf(params.get("total")), "3"))
          list = getWayBillCheckItemQueryDao().selectHandonInTotalInfoByOp(params);
        else if (StringUtils.equals(String.valueOf(params.get("total")), "1"))
          list = getWayBillCheckItemQueryDao().selectHandonInTotalInfoByPreOrg(params);
        else if (StringUtils.equals(String.valueOf(params.get("total")), "2")) {
          list = getWayBillCheckItemQueryDao().selectHandonInTotalInfoByNextOrg(params);
        }

        getUI().getTableViewerMgr().setTableData(list);
      } else {
        // Counting before start and pageSize are added means the count query sees only the
        // filters.
        int totalSize = getWayBillCheckItemQueryDao().selectHandonInTotalInfo(params);
        getUI().getSplitPageLabel().setSQLMethod("selectHandonInByCond", params, totalSize, getUI().getTableViewerMgr().getTableViewer());
        // Only the first page is loaded here, starting at row 0 with the label's page size.
        params.put("start", Integer.valueOf(0));
        params.put("pageSize", getUI().getSplitPageLabel().getPageSize());
        List<ExpWayBillCheckItem> result = getWayBillCheckItemQueryDao().selectHandonInByCond(params);
        getUI().getTableViewerMgr().setTableData(result);
      }
    }
    catch (ExpException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the header followed by one line per row; with no rows only the header remains, and the
   * result is null only when the detail tab's params are null.
   */
  public List<Object> getExportList() {
    List<ExpWayBillCheckItem> list = null;
    List<Object> objList = null;
    boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
    // The detail export reruns a query with the current filters and op codes rather than reading
    // the shown page; on failure list stays null.
    if (!isTotal) {
      HashMap<String, Object> params = getUI().getItemInfo();
      if (params == null) {
        return null;
      }
      this.logger.debug("查询收件员******:" + params.get("ReceiverID"));
      this.logger.debug("上一网点******:" + params.get("PreviousOrgCode"));
      this.logger.debug("下一网点******:" + params.get("NextOrgCode"));
      this.logger.debug("开始时间******:" + params.get("startTime"));
      this.logger.debug("结束时间******:" + params.get("endTime"));
      List<Integer> inList = new ArrayList<Integer>();
      for (int code : HANDON_IN) {
        inList.add(Integer.valueOf(code));
      }
      params.put("opCodes", inList);
      try {
        list = getWayBillCheckItemQueryDao().selectHandonInByExport(params);
      } catch (ExpException e) {
        e.printStackTrace();
        MessageDialog.openError(null, "错误", "导出查询失败");
      }
    } else {
      objList = getUI().getTableViewerMgr().getMainViewerData();
    }

    List<Object> returnList = new ArrayList<Object>();
    TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
    String title = "";
    // Column 0 is skipped only in summary mode, e.g. columns A, B, C give "B,C" for summary and
    // "A,B,C" for detail.
    for (int i = 0; i < columns.length; i++) {
      if ((!isTotal) || (i != 0)) {
        if (StringUtils.isBlank(title))
          title = columns[i].getText();
        else
          title = title + "," + columns[i].getText();
      }

    }

    returnList.add(title);
    if (isTotal) {
      if ((objList != null) && (objList.size() > 0)) {
        for (int j = 0; j < objList.size(); j++) {
          HashMap map = (HashMap)objList.get(j);
          // Each field is followed by a comma, so every line ends with one; String.valueOf writes
          // the text null for a missing map value.
          StringBuffer line = new StringBuffer();
          if (map.get("extend5") != null)
            line.append(getEmployeeName(String.valueOf(map.get("extend5"))));
          else
            line.append("");
          line.append(",");
          line.append(String.valueOf(map.get("previousOrgCode")));
          line.append(",");
          line.append(getOrgName(String.valueOf(map.get("previousOrgCode"))));
          line.append(",");
          line.append(String.valueOf(map.get("nextOrgCode")));
          line.append(",");
          line.append(getOrgName(String.valueOf(map.get("nextOrgCode"))));
          line.append(",");
          line.append(String.valueOf(map.get("total_waybill")));
          line.append(",");
          returnList.add(line.toString());
        }
        return returnList;
      }
    }
    else if ((list != null) && (list.size() > 0)) {
      for (int j = 0; j < list.size(); j++) {
        ExpWayBillCheckItem item = list.get(j);
        // Detail lines hold waybill number, employee name, both org codes and names, op label,
        // container number, content name and create time.
        StringBuffer line = new StringBuffer();
        line.append(item.getWaybillno());
        line.append(",");
        if (!StringUtils.isBlank(item.getExtend5()))
          line.append(getEmployeeName(item.getExtend5()));
        else
          line.append("");
        line.append(",");
        line.append(item.getPreviousOrgCode());
        line.append(",");
        line.append(getOrgName(item.getPreviousOrgCode()));
        line.append(",");
        line.append(item.getNextOrgCode());
        line.append(",");
        line.append(getOrgName(item.getNextOrgCode()));
        line.append(",");
        // An op code outside the three known ones leaves this cell empty but keeps its separator,
        // so the columns stay aligned.
        if (item.getOpCode() == 181)
          line.append("拆包");
        else if (item.getOpCode() == 191)
          line.append("拆笼");
        else if (item.getOpCode() == 171)
          line.append("下车");
        line.append(",");
        line.append(item.getContainerNo());
        line.append(",");
        line.append(getExpressContentNameByCode(item.getExpressContentCode()));
        line.append(",");
        line.append(DateUtils.convert(item.getCreateTime()));
        line.append(",");
        returnList.add(line.toString());
      }
      return returnList;
    }
    return returnList;
  }
}
