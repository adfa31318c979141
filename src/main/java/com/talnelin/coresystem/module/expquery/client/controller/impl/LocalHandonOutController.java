/*
 * Drives the hand-on-out query screen. queryButtonClick reads the filter map from the view, adds
 * the three hand-on-out operation codes and rejects spans over about a day. It then fills the
 * table with totals on tab 0, or with a first page of detail rows on any other tab. getExportList,
 * called by the inherited exportButtonClick, turns either the shown totals or a fresh unpaged
 * detail query into CSV lines headed by the table's column titles. Every method reads the view
 * through getUI, so setUI must first have been given a LocalHandonOutView.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalHandonOutController;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonOutView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.TableColumn;

public class LocalHandonOutController extends LocalBaseQueryController
  implements ILocalHandonOutController
{
  /**
   * Operation codes counted as hand-on-out; the export maps 111, 121 and 131 to their labels.
   */
  private static final int[] HANDON_OUT = { 
	  111, 121, 131 };

  /**
   * The cast throws ClassCastException if setUI was given any other view type.
   */
  @Override
  protected LocalHandonOutView getUI() {
    return (LocalHandonOutView)this.expBaseView;
  }

  public void init() {
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    // The default range is the whole of yesterday.
    c.add(Calendar.DATE, -1);
    getUI().getStartDate().setDate(c);
    getUI().getStartTime().setTime(0, 0, 0);
    getUI().getEndDate().setDate(c);
    getUI().getEndTime().setTime(23, 59, 59);
    // Unlike hand-on-in, which preselects getBtnLastOrg and adds a tip, this screen preselects
    // getBtnEmp and leaves the tip text unchanged.
    getUI().getBtnEmp().setSelection(true);
  }

  /**
   * Unlike hand-on-in, detail queries here need no operator or org filter.
   */
  public void queryButtonClick() {
    // A null map from the view ends the query silently, with no message shown.
    HashMap<String, Object> params = getUI().getItemInfo();
    if (params == null) {
      return;
    }
    // The codes are boxed into a fresh list on every click and stored under opCodes for the DAO
    // queries.
    List<Integer> inList = new ArrayList<Integer>();
    for (int code : HANDON_OUT) {
      inList.add(Integer.valueOf(code));
    }
    params.put("opCodes", inList);
    this.logger.debug("查询收件员******:" + params.get("ReceiverID"));
    this.logger.debug("开始时间******:" + params.get("startTime"));
    this.logger.debug("结束时间******:" + params.get("endTime"));
    boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;

    // The casts need Date values under startTime and endTime; an absent key throws
    // NullPointerException before any query runs.
    long start = ((java.util.Date)params.get("startTime")).getTime();
    long end = ((java.util.Date)params.get("endTime")).getTime();
    // Truncating hour division lets spans up to 24h59m59s pass.
    if ((end - start) / 3600000L > 24L) {
      // For example, 00:00 to 01:00 the next day is 25 hours; 25 > 24, so this error shows and
      // nothing is queried.
      MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
      return;
    }
    try
    {
      List<HashMap> list;
      if (isTotal) {
        list = null;
        // Only by operator is supported; any other value sets the table to null.
        if (StringUtils.equals(String.valueOf(params.get("total")), LocalHandonOutView.TOTAL_TYPE_EMP)) {
          list = getWayBillCheckItemQueryDao().selectHandonOutTotalInfoByOp(params);
        }
        getUI().getTableViewerMgr().setTableData(list);
      } else {
        // The count comes first so the paging label can fetch later pages of
        // selectHandonOutByCond.
        int totalSize = getWayBillCheckItemQueryDao().selectHandonOutTotalInfo(params);
        // The paging label receives this params map before start and pageSize are added to it
        // below.
        getUI().getSplitPageLabel().setSQLMethod("selectHandonOutByCond", params, totalSize, getUI().getTableViewerMgr().getTableViewer());
        params.put("start", Integer.valueOf(0));
        // Taking pageSize from the label keeps the first page the same size as the pages the label
        // loads later.
        params.put("pageSize", getUI().getSplitPageLabel().getPageSize());
        List<ExpWayBillCheckItem> result = getWayBillCheckItemQueryDao().selectHandonOutByCond(params);
        getUI().getTableViewerMgr().setTableData(result);
      }
    } catch (ExpException e) {
      // A DAO failure is only printed: no dialog is shown and setTableData is not reached for this
      // click.
      e.printStackTrace();
    }
  }

  /**
   * Total rows hold operator, next org code and name and count; detail rows add the extend10 value
   * as their last field.
   */
  public List<Object> getExportList() {
    // Only one of these is filled: list on the detail tab, objList on the totals tab.
    List<ExpWayBillCheckItem> list = null;
    List<Object> objList = null;
    boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
    if (!isTotal) {
      HashMap<String, Object> params = getUI().getItemInfo();
      if (params == null) {
        // A null return here is passed on by exportButtonClick to writeCsv as the row list.
        return null;
      }
      this.logger.debug("查询收件员******:" + params.get("ReceiverID"));
      this.logger.debug("开始时间******:" + params.get("startTime"));
      this.logger.debug("结束时间******:" + params.get("endTime"));
      List<Integer> inList = new ArrayList<Integer>();
      for (int code : HANDON_OUT) {
        inList.add(Integer.valueOf(code));
      }
      params.put("opCodes", inList);
      try {
        list = getWayBillCheckItemQueryDao().selectHandonOutByExport(params);
      } catch (ExpException e) {
        e.printStackTrace();
        // After this error list stays null, so only the header line is returned and written.
        MessageDialog.openError(null, "错误", "导出查询失败");
      }
    } else {
      objList = getUI().getTableViewerMgr().getMainViewerData();
    }

    List<Object> returnList = new ArrayList<Object>();
    // The header follows the columns the table currently shows. On the totals tab column 0 is
    // dropped, so columns A, B and C give "B,C".
    TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
    String title = "";
    for (int i = 0; i < columns.length; i++) {
      if ((!isTotal) || (i != 0)) {
        if (StringUtils.isBlank(title))
          title = columns[i].getText();
        else {
          title = title + "," + columns[i].getText();
        }
      }
    }
    // The header is always the first entry, even when no data rows follow.
    returnList.add(title);
    if (isTotal) {
      if ((objList != null) && (objList.size() > 0))
        for (int j = 0; j < objList.size(); j++) {
          HashMap map = (HashMap)objList.get(j);
          StringBuffer line = new StringBuffer();
          // extend5 is passed to getEmployeeName; a null value yields an empty first field so
          // columns stay aligned.
          if (map.get("extend5") != null)
            line.append(getEmployeeName(String.valueOf(map.get("extend5"))));
          else
            line.append("");
          line.append(",");
          // String.valueOf turns an absent nextOrgCode into the text "null", and getOrgName
          // receives that same text.
          line.append(String.valueOf(map.get("nextOrgCode")));
          line.append(",");
          line.append(getOrgName(String.valueOf(map.get("nextOrgCode"))));
          line.append(",");
          line.append(String.valueOf(map.get("total_waybill")));
          line.append(",");
          returnList.add(line.toString());
        }
    }
    else {
      if ((list != null) && (list.size() > 0)) {
        for (int j = 0; j < list.size(); j++) {
          ExpWayBillCheckItem item = list.get(j);
          StringBuffer line = new StringBuffer();
          // Detail fields run: waybill, operator name, next org code and name, operation label,
          // container, content name, create time, then extend10.
          line.append(item.getWaybillno());
          line.append(",");
          if (!StringUtils.isBlank(item.getExtend5()))
            line.append(getEmployeeName(item.getExtend5()));
          else
            line.append("");
          line.append(",");
          line.append(item.getNextOrgCode());
          line.append(",");
          line.append(getOrgName(item.getNextOrgCode()));
          line.append(",");
          // Codes outside HANDON_OUT leave this field empty.
          if (item.getOpCode() == 111)
            line.append("建包");
          else if (item.getOpCode() == 121)
            line.append("建笼");
          else if (item.getOpCode() == 131)
            line.append("上车");
          line.append(",");
          line.append(item.getContainerNo());
          line.append(",");
          line.append(getExpressContentNameByCode(item.getExpressContentCode()));
          line.append(",");
          line.append(DateUtils.convert(item.getCreateTime()));
          line.append(",");
          // String.valueOf applies here, so a null extend10 is written as "null".
          line.append(item.getExtend10());
          line.append(",");
          returnList.add(line.toString());
        }
        return returnList;
      }
 
    }

    // An empty result on either tab still returns the list holding the header alone.
    return returnList;
  }
}
