/*
 * Queries waybill check items for a date-time window chosen in the view, either as totals or as
 * paged detail rows, and turns the same view's data into comma-joined export lines. init presets
 * the window, and queryButtonClick reads the parameters back from the view. It rejects spans over
 * a day, then runs the DAO calls inside a progress dialog and hands the rows to the table. Tab
 * index 0 of the bottom tab folder selects totals, and any other index selects detail.
 * getExportList makes the same split, reusing the table's data for totals and querying again for
 * detail, and puts a header line built from the table's column titles first.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.OpCodeUtils;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalSearchQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.dialog.SynchProgressBar;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSearchQueryView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.TableColumn;

public class LocalSearchQueryController extends LocalBaseQueryController implements ILocalSearchQueryController{
	@Override
	protected LocalSearchQueryView getUI(){
		// Casts the shared expBaseView; a view of another type bound to this controller fails here
		// with ClassCastException.
		return (LocalSearchQueryView)expBaseView;
	}
	@Override
	public void init() {
		// Start and end both land on yesterday, 00:00:00 to 23:59:59, so the default window is one
		// day and passes the span check.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DAY_OF_MONTH, -1);
		getUI().getStartDate().setDate(c);
		getUI().getStartTime().setTime(0,0,0);
		getUI().getEndDate().setDate(c);
		getUI().getEndTime().setTime(23, 59, 59);
	}
	
	public void queryButtonClick() {
		// The same map is captured by the runnable, which adds start and pageSize to it, and it is
		// also handed to the split-page label.
		final Map params = getUI().getItemInfo();
		if(params==null){
			return;
		}
		logParams(params);
		// Both keys must hold Date values; a missing one throws NullPointerException on the cast
		// result.
		long start = ((Date)params.get("startTime")).getTime();
		long end = ((Date)params.get("endTime")).getTime();
		// Integer division truncates to whole hours: a span of 24 h 59 min gives 24 and is
		// accepted, while 25 h gives 25 and is rejected.
		if((end-start)/(1000*60*60)>24){
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		
		// Read once before the dialog starts, so a tab change during the run does not switch
		// modes.
		final boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex()==0;
		try {
			SynchProgressBar.showProgress(new IRunnableWithProgress() {
				@Override
				public void run(final IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
					// Two work units: unit 0 before the query and unit 1 after it.
					SynchProgressBar.beginTask(monitor,"查询",2);
					try{
						if(isTotal){
							List<HashMap>hashMapList = null;
							SynchProgressBar.monitorProcess(monitor,0,"查询");
							// The cast needs getItemInfo to have returned a HashMap; the same cast
							// is made on the detail path.
							hashMapList = getWayBillCheckItemQueryDao().selectSearchTotalInfo((HashMap) params);
							SynchProgressBar.monitorProcess(monitor,1,"查询完成");
							getUI().getTableViewerMgr().setTableData(hashMapList);
						}else{
							SynchProgressBar.monitorProcess(monitor,0,"查询");
							//得到总记录数
							int totalSize =  getWayBillCheckItemQueryDao().selectSearchTotalCount(params);
							//插入分页
							getUI().getSplitPageLabel().setSQLMethod("selectSearchTotalCountByCon", (HashMap) params,
									totalSize,getUI().getTableViewerMgr().getTableViewer());
							//设置分页起始位置
							if(params.get("start")==null || ((Integer)params.get("start"))<0){
								// Any non-negative start already in the map is kept; only a
								// missing or negative start is reset to the first row.
								params.put("start", 0);								
							}
							//设置查询数
							params.put("pageSize",getUI().getSplitPageLabel().getPageSize());
							// The detail call reads the start and pageSize just written into
							// params. It uses the method name and map that were registered with
							// the split-page label.
							SynchProgressBar.monitorProcess(monitor,1,"查询明细");
							List<ExpWayBillCheckItem> list = getWayBillCheckItemQueryDao().selectSearchTotalCountByCon((HashMap) params);
							// 取单据号对应的上一站、下一站及目的网点信息 .
							if (list != null) {
								// Each non-blank site code is rewritten in place as code, a pipe,
								// then the looked-up name, e.g. "A01" with name "X" becomes
								// "A01|X". This happens before setTableData, so the table shows
								// the joined form.
								for (ExpWayBillCheckItem item : list) {
									String previousCode = item.getPreviousOrgCode();
									String nextCode = item.getNextOrgCode();
									String desCode = item.getDesOrgCode();
									if (StringUtils.isNotBlank(previousCode)) {
										item.setPreviousOrgCode(previousCode + "|"
												+ getOrgName(previousCode));
									}
									if (StringUtils.isNotBlank(nextCode)) {
										item.setNextOrgCode(nextCode + "|"
												+ getOrgName(nextCode));
									}
									if (StringUtils.isNotBlank(desCode)) {
										item.setDesOrgCode(desCode + "|"
												+ getOrgName(desCode));
									}
								}
							}
							//设置列表中数据
							getUI().getTableViewerMgr().setTableData(list);
						}
					} catch (ExpException e) {
						// The failure is only printed; setTableData is skipped, so this run does
						// not change the table.
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Failures from showProgress itself are printed and not passed on to the caller.
			e.printStackTrace();
		}
	}
	/**
	 * 记录传入参数
	 * @param params
	 */
	private void logParams(Map params){
		// Used only for debug logging; the casts assume the view stored lists of these element
		// types under these keys.
		List<LocalSearchQueryView.NameValuePair> accuteQueryParamList = (List<LocalSearchQueryView.NameValuePair>) params.get("accuteQueryParamList");
		if(accuteQueryParamList!=null){
			for (LocalSearchQueryView.NameValuePair nvp :accuteQueryParamList) {			
				logger.debug("params: db Name "+nvp.getName() +" db Value "+nvp.getValue());
			}
		}
		List inList = (List) params.get("opCodes");
		if(inList!=null){
			for (Iterator iter = inList.iterator(); iter.hasNext();) {
				Object code = iter.next();
				logger.debug(" opcodes input : "+code);
			}
		}
	}
	/**
	 * 重写导出方法
	 */
	@Override
	public List<Object> getExportList() {
		
		
		// Filled inside the runnable on the detail path and read later in the same run when the
		// rows are built.
		List<ExpWayBillCheckItem> list = new ArrayList<ExpWayBillCheckItem>();
		final boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex()==0;
		// Final so the anonymous runnable can add to it; the caller gets whatever the runnable
		// added.
		final List<Object> returnList = new ArrayList<Object>();
		try {
			SynchProgressBar.showProgress(new IRunnableWithProgress() {					
				public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// Three work units: 0 for the query, 1 for the header, 2 for the rows.
					SynchProgressBar.beginTask(monitor,"导出",3);
					List<Object> objList = null;
					SynchProgressBar.monitorProcess(monitor,0,"查询");
					if(isTotal){
						// Totals export needs no new query; it takes the rows the table currently
						// holds.
						objList=getUI().getTableViewerMgr().getMainViewerData();
					}else{
						final Map params = getUI().getItemInfo();
						if(params==null){
							return;
						}
						try {
							List<ExpWayBillCheckItem> list2 = getWayBillCheckItemQueryDao().selectSearchExport(params);
							if(list2!=null){
								list.addAll(list2);
							}
						} catch (ExpException e) {
							e.printStackTrace();
							// After the dialog the run goes on with an empty list, so only the
							// header line is exported.
							MessageDialog.openError(null, "错误", "导出查询失败");
						}
					}
					SynchProgressBar.monitorProcess(monitor,1,"查询完成");
					TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
					//先得到第一行的表头信息
					String title="";
					// Titles "A", "B", "C" give "A,B,C". Because the check is on blank, titles ""
					// and "B" give just "B".
					for(int i=0; i<columns.length; i++){
						if(StringUtils.isBlank(title)){
							title = columns[i].getText();
						}else{
							title = title + ","+columns[i].getText();
						}
					}
					//将标题添加进去
					returnList.add(title);
					
					SynchProgressBar.monitorProcess(monitor,2,"导出");
					//设置内容
					if(isTotal){
						if(objList!=null && objList.size()>0){
							for(int j=0; j<objList.size(); j++){
								HashMap map = (HashMap) objList.get(j);
								StringBuffer line=new StringBuffer();
								// Each totals line is the operation name, or empty when opCode is
								// absent, then total_waybill. Each field is followed by a comma,
								// e.g. "name,12,".
								line.append(map.get("opCode")==null ? "" : OpCodeUtils.convertOpCodeName(String.valueOf(map.get("opCode"))));
								line.append(",");
								line.append(String.valueOf(map.get("total_waybill")));
								line.append(",");
								returnList.add(line.toString());
							}
						}
					}else{
						if(list!=null && list.size()>0){
							for(int j=0; j<list.size(); j++){
								ExpWayBillCheckItem item = list.get(j);
								StringBuffer line=new StringBuffer();
								// Each detail line holds waybill number, operation name and create
								// time, then a code and name pair for each of the previous, next
								// and destination sites. That makes nine fields, each ending in a
								// comma.
								line.append(item.getWaybillno());
								line.append(",");
								line.append(OpCodeUtils.convertOpCodeName(item.getOpCode()));
								line.append(",");
								
								line.append(DateUtils.convert(item.getCreateTime()));
								line.append(",");								
								setPreviousSiteName(item, line);
								setNextSiteName(item, line);								
								setDesSiteName(item,line);
								
								returnList.add(line.toString());
							}
						}					
					}
				}
			});			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always holds at least the header line unless the params were null; export failures are
		// shown, not thrown.
		return returnList;
	}
	/**
	 * Appends "code,name," for a non-blank code and "NA,NA," otherwise. The next-site and
	 * destination helpers below do the same, so every site adds exactly two fields.
	 */
	private void setPreviousSiteName(ExpWayBillCheckItem item,
			StringBuffer line) {
		String previousSiteCode = item.getPreviousOrgCode();
		if(StringUtils.isNotBlank(previousSiteCode)){
			line.append(previousSiteCode);
			line.append(",");
			line.append(getOrgName(previousSiteCode));
			line.append(",");
		}else{
			line.append("NA");
			line.append(",");
			line.append("NA");
			line.append(",");
		}
	}
	/**
	 * Same two-field rule as setPreviousSiteName, for the next site's code.
	 */
	private void setNextSiteName(ExpWayBillCheckItem item, StringBuffer line) {
		String nextSiteCode = item.getNextOrgCode();
		if(StringUtils.isNotBlank(nextSiteCode)){
			line.append(nextSiteCode);
			line.append(",");
			line.append(getOrgName(nextSiteCode));
			line.append(",");
		}else{
			line.append("NA");
			line.append(",");
			line.append("NA");
			line.append(",");
		}
	}
	/**
	 * Same two-field rule, for the destination code; it writes the last two fields of a detail
	 * line.
	 */
	private void setDesSiteName(ExpWayBillCheckItem item, StringBuffer line) {
		String desSiteCode = item.getDesOrgCode();
		if(StringUtils.isNotBlank(desSiteCode)){
			line.append(desSiteCode);
			line.append(",");
			line.append(getOrgName(desSiteCode));
			line.append(",");
		}else{
			line.append("NA");
			line.append(",");
			line.append("NA");
			line.append(",");
		}
	}
	
}
