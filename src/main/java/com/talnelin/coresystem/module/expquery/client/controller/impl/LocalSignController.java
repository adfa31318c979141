/*
 * Queries and exports sign records for a date-time window, with tab index 0 of the bottom tab
 * folder choosing totals and any other index choosing paged detail. Unlike the search controller,
 * it runs the DAO calls directly on the calling thread without a progress dialog. init presets
 * yesterday's full day and fills the sign-type combo. queryButtonClick applies the one-day span
 * limit before querying. getExportList returns null, not a list, when the parameters cannot be
 * read or the export query fails.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalSignController;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.TableColumn;

public class LocalSignController extends LocalBaseQueryController implements ILocalSignController{
	@Override
	protected LocalSignView getUI() {
		return (LocalSignView)expBaseView;
	}

	@Override
	public void init() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DAY_OF_MONTH, -1);
		getUI().getStartDate().setDate(c);
		getUI().getStartTime().setTime(0,0,0);
		getUI().getEndDate().setDate(c);
		getUI().getEndTime().setTime(23, 59, 59);
		List<OptionObjectPair> lstSignType = new ArrayList<OptionObjectPair>();
		OptionObjectPair   op=new OptionObjectPair();
		op.setKey("740");
		op.setValue("签收成功");
		lstSignType.add(op);
		op=new OptionObjectPair();
		op.setKey("741");
		op.setValue("签收失败");
		lstSignType.add(op);
		// The two keys, 740 and 741, are the op codes that getExportList tests to choose which
		// columns a detail line fills.
		ExpComboCommonUtils.fillCombo(getUI().getCmbSignType(), lstSignType, true);
	}
	
	public void queryButtonClick() {
		// getItemInfo returns null when a date does not parse, and then nothing is queried.
		HashMap params = getUI().getItemInfo();
		if(params==null){
			return;
		}
		logger.debug("查询收件员******:"+params.get("ReceiverID"));
		logger.debug("开始时间******:"+params.get("startTime"));
		logger.debug("结束时间******:"+params.get("endTime"));
		//超过一天，提示
		long start = ((Date)params.get("startTime")).getTime();
		long end = ((Date)params.get("endTime")).getTime();
		// Whole-hour truncation again: a span of 24 h 59 min passes and 25 h is rejected.
		if((end-start)/(1000*60*60)>24){
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		
		//判断是否为总计
		boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex()==0;
		try {
			// Totals rows go from the DAO straight into the table, with no paging.
			if(isTotal){
				List<HashMap>hashMapList = null;
				hashMapList = getWayBillCheckItemQueryDao().selectSignTotalInfo(params);
				getUI().getTableViewerMgr().setTableData(hashMapList);
			}else{
				//得到总记录数
				int totalSize =  getWayBillCheckItemQueryDao().selectTotalInfo(params);
				//插入分页
				getUI().getSplitPageLabel().setSQLMethod("selectSignInfoByCond", params,
						totalSize,getUI().getTableViewerMgr().getTableViewer());
				//设置分页起始位置。每次查询都重新查询
				params.put("start", 0);
				//设置查询数
				params.put("pageSize",getUI().getSplitPageLabel().getPageSize());
				// start is forced to 0 every time, so each query shows the first page, sized by
				// the label's page size. The label was given the same method name and map above.
				List<ExpWayBillCheckItem> list = getWayBillCheckItemQueryDao().selectSignInfoByCond(params);
				getUI().getTableViewerMgr().setTableData(list);
			}
		} catch (ExpException e) {
			// Only printed; the table keeps whatever it showed before this call.
			e.printStackTrace();
		}
	}
	
	/**
	 * 重写导出方法
	 */
	@Override
	public List<Object> getExportList() {
		List<ExpWayBillCheckItem> list = null;
		
		// Only one of list and objList is filled, depending on the tab; the other stays null and
		// its branch below is skipped.
		List<Object> objList=null;
		//判断是否为总计
		boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex()==0;
		
		if(isTotal){
			objList=getUI().getTableViewerMgr().getMainViewerData();
		}else{
			HashMap params = getUI().getItemInfo();
			if(params==null){
				return null;
			}
			logger.debug("查询收件员******:"+params.get("ReceiverID"));
			logger.debug("开始时间******:"+params.get("startTime"));
			logger.debug("结束时间******:"+params.get("endTime"));
			try {
				list = getWayBillCheckItemQueryDao().selectSignInfoExport(params);
			} catch (ExpException e) {
				// On failure the error is shown and nothing is exported.
				e.printStackTrace();
				MessageDialog.openError(null, "错误", "导出查询失败");
				return null;
			}
		}
		
		
		//设置标题
		List<Object> returnList = new ArrayList<Object>();
		//先得到第一行的表头信息
		TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
		String title="";
		// Joins the column titles with commas, skipping over blank leading titles as in the search
		// controller.
		for(int i=0; i<columns.length; i++){
			if(StringUtils.isBlank(title)){
				title = columns[i].getText();
			}else{
				title = title + ","+columns[i].getText();
			}
		}
		//将标题添加进去
		returnList.add(title);
		
		//设置内容
		if(isTotal){
			if(objList!=null && objList.size()>0){
				for(int j=0; j<objList.size(); j++){
					HashMap map = (HashMap)objList.get(j);
					StringBuffer line=new StringBuffer();
					// A missing extend1 writes an empty code. getEmployeeName is still passed the
					// text "null", because String.valueOf of a null Object returns that text.
					line.append(map.get("extend1")==null?"" : String.valueOf(map.get("extend1")));
					line.append(",");
					line.append(getEmployeeName(String.valueOf(map.get("extend1"))));
					line.append(",");
					line.append(String.valueOf(map.get("total_waybill")));
					line.append(",");
					returnList.add(line.toString());
				}
			}
		}else{
			if(list!=null && list.size()>0){
				ExpWayBillCheckItem item=null;
				for(int j=0; j<list.size(); j++){
					item = list.get(j);
					StringBuffer line=new StringBuffer();
					line.append(item.getWaybillno());
					line.append(",");
					// Any opCode other than 740 is labelled with the failure text.
					line.append(item.getOpCode()==740?"签收成功" : "签收失败");
					line.append(",");
					line.append(item.getExtend1());//收件员代码
					line.append(",");
					line.append(getEmployeeName(item.getExtend1()));//收件员姓名
					line.append(",");
					line.append(item.getOpCode()==740 ? item.getExtend3() : "");//电话
					line.append(",");
					// Fee fields are filled only for 740 rows. Non-blank text is parsed with
					// Double.parseDouble, so non-numeric text throws NumberFormatException, which
					// is not caught here.
					line.append(item.getOpCode()==740 && !StringUtils.isBlank(item.getExtend4()) ? ExpCommonUtils.convertDoubleToString(Double.parseDouble(item.getExtend4())) : "");//保价费用
					line.append(",");
					line.append(item.getOpCode()==740 && !StringUtils.isBlank(item.getExtend5()) ? ExpCommonUtils.convertDoubleToString(Double.parseDouble(item.getExtend5())) : "");//代理包装费
					line.append(",");
					// extend4 means a fee on 740 rows but is written unparsed on 741 rows. Rows
					// with any other code leave all op-code-specific fields empty.
					line.append(item.getOpCode()==741 ? item.getExtend4() : "");//应收超重费
					line.append(",");
					// The reason column is looked up in the DELIVERY_FAIL_REASON dictionary by
					// extend2, only for 741 rows.
					line.append(item.getOpCode()==741 ? getDatadict().getCodeName("DELIVERY_FAIL_REASON", item.getExtend2()) : "");//拒绝理由
					line.append(",");
					line.append(DateUtils.convert(item.getCreateTime()));//派件日期
					line.append(",");
					returnList.add(line.toString());
				}
			}					
		}
		// Holds the header line followed by one line per row; an empty result still yields the
		// header.
		return returnList;
	}

}
