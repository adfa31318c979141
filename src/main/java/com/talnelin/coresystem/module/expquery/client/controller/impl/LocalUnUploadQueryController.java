/*
 * Drives a query view over locally stored scan records that have not been uploaded yet. It can
 * list them as per-operation totals or as paged detail rows, export either view as comma-joined
 * text lines, and upload them to the server. An upload run reads the chosen time range page by
 * page through the query DAO, converts each row into an operation record, groups the records by op
 * code and sends each group through the transporter. Each response returned is collected into the
 * successList and failList fields, which are cleared at the start of a run and read at its end to
 * write upload flags back and produce two CSV reports. When P2P transfer is enabled, successful
 * 310, 110/111 and 131 records are also copied into local P2P tables, each with a matching
 * transfer request row.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;
import com.talnelin.coresystem.module.expcommon.client.utils.OpCodeUtils;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalUnUploadQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.dialog.SynchProgressBar;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalUnUploadQueryView;
import com.talnelin.coresystem.module.expquery.client.utils.ExpBaseAuxItemConvertUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Controller for the un-uploaded query view. The view is held by the base class and reached
 * through getUI; the shared result lists are declared at the end of the class.
 */
public class LocalUnUploadQueryController extends LocalBaseQueryController
		implements ILocalUnUploadQueryController {

	/**
	 * Highest progress unit the stepwise updates in uploadFromSQLServer may reach. The task is
	 * begun with 30 units, so increments stop at 29, and the end of a run jumps straight to 29
	 * instead of going past the total.
	 */
	private static final int PROGRESS = 29;

	/**
	 * Narrows the base class's expBaseView to the concrete view type. The cast throws
	 * ClassCastException if the controller is bound to any other view.
	 */
	@Override
	protected LocalUnUploadQueryView getUI() {
		return (LocalUnUploadQueryView) expBaseView;
	}

	@Override
	public void init() {
		// Presets the search range to the whole previous day. The calendar is moved back one day
		// and both date pickers get that day; the start time is set to 00:00:00 and the end time
		// to 23:59:59.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DATE, -1);
		getUI().getStartDate().setDate(c);
		getUI().getStartTime().setTime(0, 0, 0);
		getUI().getEndDate().setDate(c);
		getUI().getEndTime().setTime(23, 59, 59);
	}

	/**
	 * Runs the query for the selected bottom tab inside a progress dialog. Tab 0 shows
	 * per-operation totals; any other tab shows one page of detail rows and hands paging to the
	 * split-page label.
	 */
	@SuppressWarnings("unchecked")
	public void queryButtonClick() {
		//当前界面输入的相关参数
		final HashMap params = getUI().getItemInfo();
		// A null result from getItemInfo means the form gave no usable parameters, so nothing is
		// queried.
		if (params == null) {
			return;
		}
		// The parameters are logged before the range check, so rejected ranges still appear in the
		// debug log.
		logParams(params);
		long start = ((Date) params.get("startTime")).getTime();
		long end = ((Date) params.get("endTime")).getTime();
		// The span is checked in whole hours using integer division. A span of 24 h 30 min gives
		// 24 and passes; a span of 25 h gives 25 and is rejected with an error dialog.
		if ((end - start) / 3600000L > 24) {
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		// The tab choice is read before the dialog opens and captured as a final local, so the
		// anonymous runnable can use it.
		final boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
		try {
		SynchProgressBar.showProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// Two progress units: one at the start of the query and one once the data has been
				// read.
				SynchProgressBar.beginTask(monitor, "查询", 2);
				try{
				if(isTotal){
					List<HashMap> list = null;
					SynchProgressBar.monitorProcess(monitor, 0, "查询");	
					//取出合计数据
					//调用统计
					list = getWayBillCheckItemQueryDao().selectUnUploadTotalInfo(params);	
					SynchProgressBar.monitorProcess(monitor, 1, "查询完成");
					//显示数据
					getUI().getTableViewerMgr().setTableData(list);
				}else{
					// Detail branch. The row count is taken first because the split-page label
					// needs the total together with the query.
					SynchProgressBar.monitorProcess(monitor, 0, "查询");
					//设置统计数量的sql语句
					int totalSize = getWayBillCheckItemQueryDao().selectUnUploadTotalCount(params);					
					// Hands the split-page label the name of the detail query method, the same
					// parameter map, the row total and the viewer it fills.
					getUI().getSplitPageLabel().setSQLMethod(
							"selectUnUploadTotalCountByCon",
							params,
							totalSize,
							getUI().getTableViewerMgr().getTableViewer());	
					//设置当前位置
					if (params.get("start") == null
							|| (Integer) params.get("start") < 0) {
						// A missing or negative start offset is reset to 0, so the first page is
						// read.
						params.put("start", 0);
					}
					//每页大小
					params.put("pageSize", getUI().getSplitPageLabel()
							.getPageSize());
					SynchProgressBar.monitorProcess(monitor, 1, "查询明细");
					//调用获取数据的sql
					List<ExpWayBillCheckItem> list = getWayBillCheckItemQueryDao()
							.selectUnUploadTotalCountByCon(params);
					// Only the current page is loaded here; its size comes from the label's page
					// size.
					getUI().getTableViewerMgr().setTableData(list);	
				}
				}catch(ExpException e){
					// A DAO failure is only logged. setTableData is never reached, so the table
					// keeps whatever it showed before.
					logger.error("  queryButtonClick ",e);
				}
 			}
		});}catch(Exception e){
			// Anything thrown out of showProgress is logged and not shown to the user.
			logger.error("  queryButtonClick finish : ",e);
		}		
	}

	@SuppressWarnings("rawtypes")
	private void logParams(Map params) {
		logger.debug("开始时间******:" + params.get("startTime"));
		logger.debug("结束时间******:" + params.get("endTime"));
		logger.debug("查询建包******:" + params.get("selectionPackageLoading"));
		logger.debug("查询建笼******:" + params.get("selectionCage"));
		logger.debug("查询上车******:" + params.get("selectionTruckLoading"));
		logger.debug("查询发车******:" + params.get("selectionTruckDepart"));
		logger.debug("查询到车******:" + params.get("selectionTruckArrive"));
		logger.debug("查询下车******:" + params.get("selectionTruckUnloading"));
		logger.debug("查询封车******:" + params.get("selectionTruckClosed"));
		logger.debug("查询解车******:" + params.get("selectionTruckOpen"));
		logger.debug("查询海关上车******:" + params.get("selectionCustomsTruckLoading"));
		logger.debug("查询海关下车******:" + params.get("selectionCustomsTruckUnLoading"));
		logger.debug("查询海关异常******:" + params.get("selectionCustomsTakingOut"));
		logger.debug("查询拆笼******:" + params.get("selectionUnCage"));
		logger.debug("查询拆包******:" + params.get("selectionUnPackage"));
		logger.debug("查询收入扫描******:" + params.get("selectionTaking"));
		logger.debug("查询派件扫描******:" + params.get("selectionDelivery"));
		logger.debug("查询正常签收录入******:" + params.get("selectionSignature"));
		logger.debug("查询失败签收录入******:" + params.get("selectionSignatureFailture"));
		logger.debug("查询航空装件入车,发货上车******:" + params.get("selectionTruckFltUnLoad"));
		logger.debug("查询航空解封车提货******:" + params.get("selectionTruckFltUnSeal"));
		logger.debug("查询航空下车,提货下车******:" + params.get("selectionTruckFltLoading"));
		logger.debug("查询航空异常数据******:" + params.get("selectionTruckFltExceptionLoading"));
		logger.debug("查询运单录入******:" + params.get("selectionWayBill"));
	}	

	@Override
	public List<Object> getExportList(){
		// Final so the anonymous runnable can fill it. It holds the detail rows for the non-total
		// tab.
		final List<ExpWayBillCheckItem> list = new ArrayList<ExpWayBillCheckItem>();	
		final boolean isTotal = getUI().getBottomTabFolder().getSelectionIndex() == 0;
		final List<Object> returnList = new ArrayList<Object>();
		try{
		SynchProgressBar.showProgress(new IRunnableWithProgress() {			
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// Three progress units: query, header, export.
				SynchProgressBar.beginTask(monitor, "导出", 3);
				List<Object> objList = null;
				SynchProgressBar.monitorProcess(monitor, 0, "查询");	
				//如果是合计
				if(isTotal){
					objList = getUI().getTableViewerMgr().getMainViewerData();
				}else{
					//当前界面输入的相关参数
					HashMap params = getUI().getItemInfo();
					if (params == null) {
						// With no form parameters the runnable stops before the header is added,
						// so the method returns an empty list.
						return;
					}
					try{	
						List<ExpWayBillCheckItem> list2 = getWayBillCheckItemQueryDao().selectUnUploadExport(params);	
						if(list2 != null){	
							list.addAll(list2);
						}
					}catch(ExpException e){
						// A failed detail query is logged and reported in a dialog. The export
						// still continues, producing the header and no detail lines.
						logger.error("getExportList line " +
								" getWayBillCheckItemQueryDao().selectUnUploadExport(params); ",e);
						MessageDialog.openError(null, "错误", "导出查询失败");
					}
				}
				SynchProgressBar.monitorProcess(monitor, 1, "查询完成");
				//获取列名
				TableColumn[] columns = getUI().getTableViewerMgr().getTableViewer().getTable().getColumns();
				// Headers are joined with commas, and a blank title counts as nothing taken yet.
				// For example, headers Waybill and Op give Waybill,Op. A blank first header is
				// dropped instead of leaving a leading comma.
				String title = "";
				for(int i=0;i < columns.length;i++){
					if(StringUtils.isBlank(title)){
						title = columns[i].getText();
					}else{
						title = title + "," + columns[i].getText();
					}
				}
				returnList.add(title);
				SynchProgressBar.monitorProcess(monitor, 2, "导出");
	
				if(isTotal){
					if(objList!= null&&objList.size()>0){
						for(int j=0;j<objList.size();j++){
							// Each totals row is a map holding opCode, extend12 and total_waybill.
							// The op code is turned into its display name, or an empty field when
							// absent. extend12 equal to 1 marks the group as uploaded and anything
							// else as not uploaded. Every line ends with a trailing comma.
							HashMap map = (HashMap)objList.get(j);
							StringBuffer line = new StringBuffer();
							line.append(map.get("opCode")==null?"":OpCodeUtils.convertOpCodeName(String.valueOf(map.get("opCode"))));
							line.append(",");
							line.append(!"1".equals(map.get("extend12"))?"未上传":"已上传");
							line.append(",");
							line.append(String.valueOf(map.get("total_waybill")));
							line.append(",");							
							returnList.add(line.toString());
						}						
					}
				}else{
					if(list != null&&list.size()>0){
						for (int j = 0; j < list.size(); j++) {
							ExpWayBillCheckItem item = list.get(j);						
							StringBuffer line = new StringBuffer();
							// Detail line fields, in order: waybill number, op code name, upload
							// state from extend12, creation time through DateUtils.convert, and
							// extend10 (empty when null), followed by a trailing comma.
							line.append(item.getWaybillno());
							line.append(",");
							line.append(OpCodeUtils.convertOpCodeName(item.getOpCode()));
							line.append(",");
							line.append(!"1".equals(item.getExtend12())?"未上传":"已上传");
							line.append(",");
							line.append(DateUtils.convert(item.getCreateTime()));
							line.append(",");
							line.append(item.getExtend10()!=null?item.getExtend10():"");
							line.append(",");							
							returnList.add(line.toString());
						}						
					}
				}
			}
		});}catch(Exception e){
			// Dialog failures are logged, and whatever lines were collected so far are still
			// returned.
			logger.error("getExportList line 250",e);
		}
		return returnList;
	}	
	
	/**
	 * Uploads every un-uploaded local row in the chosen range and reports the result, in this
	 * order. First the DES1 update runs outside the dialog. Then, inside the dialog, the result
	 * lists are cleared, rows are paged and sent, success and failure flags are written back, the
	 * CSV reports are written and a summary dialog is shown.
	 */
	@SuppressWarnings("unchecked")
	public void uploadFromSQLServer() {
		// The check-item DAO comes from the bean holder and is used for the DES1 update and for
		// writing back upload flags. Reading rows goes through getWayBillCheckItemQueryDao
		// instead.
		final IExpWayBillCheckItemDao waybillCheckItemDao = BeanHolder
				.getBean(IExpWayBillCheckItemDao.class);
		final HashMap params = getUI().getItemInfo();
		if (params == null) {
			return;
		}		
		logParams(params);
		long start = ((Date) params.get("startTime")).getTime();
		long end = ((Date) params.get("endTime")).getTime();
		// Same whole-hour span limit as queryButtonClick: 24 h 59 min passes, 25 h is refused.
		if ((end - start) / 3600000L > 24) {
			MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
			return;
		}
		//更新本地未上传数据的DES1标记
		try{
		logger.debug("更新本地未上传数据的DES1标记");
		// Runs before the progress dialog and inside the same try block. If it throws, the upload
		// never starts and the error is only logged.
		waybillCheckItemDao.updateUpLoadingDES1((Date) params
				.get("startTime"), (Date) params.get("endTime"));	
		logger.debug("更新本地未上传数据的DES1标记完成");
				SynchProgressBar.showProgress(new IRunnableWithProgress() {			
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException, InterruptedException {
						int progress = 0; 
						// Thirty progress units. Each increment is guarded by PROGRESS so the bar
						// never overruns the total, however many pages there are.
						SynchProgressBar.beginTask(monitor, "上传", 30);
						try{
						SynchProgressBar.monitorProcess(monitor, progress++, "查询");
						int totalPage = 0;//总页数
						int pageSize = 100;//每页的条数为100条
						int totalSize = 0;//总记录数
						int count = 0;	
						//每次上传之前清空成功与失败数组
						successList.clear();
						failList.clear();
						//查询出来的记录总数
						totalSize = getWayBillCheckItemQueryDao().selectUnUploadTotalCount(params);
						logger.debug("查询出来的数据总量...............:"+totalSize);
						//计算总页数
						totalPage = totalSize / pageSize;
						SynchProgressBar.monitorProcess(monitor, progress++, "上传");
						for (int i = 0; i <= totalPage; i++) {						
							if(progress < PROGRESS){
								SynchProgressBar.monitorProcess(monitor, progress++, "上传");
							}	
							//复制params并加入分页参数
							HashMap innerParams = (HashMap)params.clone();
							innerParams.put("start",i * pageSize);
							innerParams.put("pageSize", pageSize);
							// total_size receives the same value as start.
							innerParams.put("total_size",
										i * pageSize);
							List<ExpWayBillCheckItem> list = getWayBillCheckItemQueryDao()
									.selectUnUploadTotalCountByCon(
											innerParams);
							if (list != null && list.size() > 0) {
								//上传
								if(progress < PROGRESS){
									SynchProgressBar.monitorProcess(monitor, progress++, "上传");
								}
								// Each page is sent as soon as it is read, so results build up in
								// successList and failList across pages. count adds the rows
								// fetched, including any whose send later fails.
								uploading(list);
								count = count + list.size();
							}		
						}
						if((successList!=null)&&(successList.size()>0)){
							logger.debug("处理的出来的成功数据...............:"+successList.size());
							for(int i = 0 ;i < successList.size();i++){
							// Each success is written back by id and waybill number. The send
							// methods replaced type with the op code string, which is why it can
							// be parsed as an int here.
							waybillCheckItemDao.updateUpLoadingFlagByServer(successList.get(i).getId(),
									successList.get(i).getWaybillNo(),Integer.parseInt(successList.get(i).getType()),
									successList.get(i).getMessage());
							}
							if(progress < PROGRESS){
								SynchProgressBar.monitorProcess(monitor, progress++, "上传");
							}
						}
						if((failList!=null)&&(failList.size()>0)){
							logger.debug("处理的出来的失败数据...............:"+failList.size());
							for(int i = 0 ;i < failList.size();i++){
							// Failures are written back the same way through the fail variant,
							// again parsing the op code held in type.
							waybillCheckItemDao.updateUpLoadingFlagFailByServer(failList.get(i).getId(),
									failList.get(i).getWaybillNo(),Integer.parseInt(failList.get(i).getType()),
									failList.get(i).getMessage());
							}
							if(progress < PROGRESS){
								SynchProgressBar.monitorProcess(monitor, progress++, "上传");
							}
						}	
						if(progress < PROGRESS){
							// Moves the bar to its final step when the stepwise increments stopped
							// short of it.
							SynchProgressBar.monitorProcess(monitor, PROGRESS, "上传");
						}
						int failCont = 0 ;
						int sucCont = 0 ;
						Date date = new Date();
						// Both reports share one millisecond timestamp so their names pair up, for
						// example fail<time>.csv and success<time>.csv in the install location.
						long time = date.getTime();
						String reportDir = ConfigFileLoader.getInstallLocation();
						if((failList!=null)&&(failList.size()>0)){
							// A report is written only when its list is non-empty, but the summary
							// below names both files either way.
							ExpCsvFileUtil.writeCsv(reportDir,"fail"+time+".csv", ConvertList(failList));
							failCont = failList.size();
						}
						if((successList!=null)&&(successList.size()>0)){
							ExpCsvFileUtil.writeCsv(reportDir,"success"+time+".csv", ConvertList(successList));
							sucCont = successList.size();
						}
						logger.debug("开始弹出执行数据情况");
  						// The summary shows the rows fetched and the success and failure counts.
  						// Rows whose send threw are in neither count.
  						MessageDialog.openInformation(null, "导入报告","共计处理:"+count+ "条," +
  								"成功条数:"+sucCont+".失败条数:"+failCont+",失败成功情况见"+reportDir+"下fail"+time+".csv和success"+time+".csv文件");
						}catch(ExpException e){
							// A DAO failure during the run is logged and ends it; no summary is
							// shown, and flags already written stay written.
							logger.error("upload selectSqlServerError",e);
						}
					}

				});

		}catch(Exception e){
			// Failures of the DES1 update or of the dialog itself are logged here.
			logger.error("  uploadFromSQLServer finish : ",e);
		}	
	}

	/**
	 * 上传
	 * 
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	private void uploading(List<ExpWayBillCheckItem> list) {
		// A null page sends nothing.
		if (list == null) {
			return;
		}

		// One list per op code. Each list is sent as its own request after the conversion loops,
		// so records of different operations never share a request. Codes 710, 740 and 741 share
		// one list, and 350 rows go into a separate list of waybill inputs.
		List<AbstractExpOpRecord> recordsRemote_171 = new ArrayList<AbstractExpOpRecord>();//171 装件
		List<AbstractExpOpRecord> recordsRemote_181 = new ArrayList<AbstractExpOpRecord>();//181 装件
		List<AbstractExpOpRecord> recordsRemote_111 = new ArrayList<AbstractExpOpRecord>();//111 建包
		List<AbstractExpOpRecord> recordsRemote_121 = new ArrayList<AbstractExpOpRecord>();//121 建柜
		List<AbstractExpOpRecord> recordsRemote_131 = new ArrayList<AbstractExpOpRecord>();//131 上车
		List<AbstractExpOpRecord> recordsRemote_140 = new ArrayList<AbstractExpOpRecord>();//140 发车
		List<AbstractExpOpRecord> recordsRemote_160 = new ArrayList<AbstractExpOpRecord>();//160 到车
		List<AbstractExpOpRecord> recordsRemote_169 = new ArrayList<AbstractExpOpRecord>();//169 拆件下车
		List<AbstractExpOpRecord> recordsRemote_139 = new ArrayList<AbstractExpOpRecord>();//139 干线封车
		List<AbstractExpOpRecord> recordsRemote_191 = new ArrayList<AbstractExpOpRecord>();//191 干线解车
		List<AbstractExpOpRecord> recordsRemote_310 = new ArrayList<AbstractExpOpRecord>();//310 收件/揽件
		List<AbstractExpOpRecord> recordsRemote_710_740_741 = new ArrayList<AbstractExpOpRecord>();//710 740 741 航空装件入车，提货上车，发货上车
		List<AbstractExpOpRecord> recordsRemote_110 = new ArrayList<AbstractExpOpRecord>();//110 拆包
		List<AbstractExpOpRecord> recordsRemote_120 = new ArrayList<AbstractExpOpRecord>();//120 拆柜
		List<AbstractExpOpRecord> recordsRemote_130 = new ArrayList<AbstractExpOpRecord>();//130 下车
		List<AbstractExpOpRecord> recordsRemote_170 = new ArrayList<AbstractExpOpRecord>();//170 拆件
		List<AbstractExpOpRecord> recordsRemote_190 = new ArrayList<AbstractExpOpRecord>();//190 干线下车
		List<AbstractExpOpRecord> recordsRemote_180 = new ArrayList<AbstractExpOpRecord>();//180拆件上车
		List<AbstractExpOpRecord> recordsRemote_135 = new ArrayList<AbstractExpOpRecord>();//135 接货上车扫描
		List<AbstractExpOpRecord> recordsRemote_136 = new ArrayList<AbstractExpOpRecord>();//136 接货入车扫描
		List<AbstractExpOpRecord> recordsRemote_137 = new ArrayList<AbstractExpOpRecord>();//137 派件上车扫描
		List<AbstractExpOpRecord> recordsRemote_138 = new ArrayList<AbstractExpOpRecord>();//138 派件入车扫描
		List<AbstractExpOpRecord> recordsRemote_175 = new ArrayList<AbstractExpOpRecord>();//175 入柜上车
		List<AbstractExpOpRecord> recordsRemote_176 = new ArrayList<AbstractExpOpRecord>();//176柜车下车也入车扫描

		List<AbstractExpOpRecord> recordsRemote_530 = new ArrayList<AbstractExpOpRecord>();//530 海运提单大批/起运港上箱/上车/上柜
		List<AbstractExpOpRecord> recordsRemote_531 = new ArrayList<AbstractExpOpRecord>();//531 海运提单大批/起运港下箱/下车/下柜
		List<AbstractExpOpRecord> recordsRemote_570 = new ArrayList<AbstractExpOpRecord>();//570 目的港提货-提货解箱
		List<AbstractExpOpRecord> recordsRemote_571 = new ArrayList<AbstractExpOpRecord>();//571 目的港提货-提货下车
		List<AbstractExpOpRecord> recordsRemote_444 = new ArrayList<AbstractExpOpRecord>();//444 完结操作
		List<ExpWaybillInput> recordsRemote_350 = new ArrayList<ExpWaybillInput>();//350 运单录入单票
		List<AbstractExpOpRecord> recordsRemote_330 = new ArrayList<AbstractExpOpRecord>();//330 派送/交接包裹录入
		List<AbstractExpOpRecord> recordsRemote_332 = new ArrayList<AbstractExpOpRecord>();//332
		List<AbstractExpOpRecord> recordsRemote_750 = new ArrayList<AbstractExpOpRecord>();//750
		List<AbstractExpOpRecord> recordsRemote_510 = new ArrayList<AbstractExpOpRecord>();//510
		List<AbstractExpOpRecord> recordsRemote_511 = new ArrayList<AbstractExpOpRecord>();//511
		List<AbstractExpOpRecord> recordsRemote_512 = new ArrayList<AbstractExpOpRecord>();//512
		int no = 0; //可以上传的对象数量
		//数据转换
		for (ExpWayBillCheckItem obj : list) { // 包
			// Converts the row into its op-specific aux object. This runs before the 350 check, so
			// waybill-input rows are converted here and again in the second loop.
			ExpBaseAux aux = ExpBaseAuxItemConvertUtils
					.executeExpBizConvertDataFromSQLServerMethod(obj, obj.getOpCode());
			//aux直接设置运单号，operationrecord中无此方法，无需类转换。
			int opCode = obj.getOpCode();
			//运单录入350在下面单独处理
			if(350 == opCode)
			{
				// Waybill-input rows are left to the second loop because they carry an
				// ExpWaybillInput instead of an operation record.
				continue;
			}
			aux.setKey(obj.getWaybillno()); 
			//获取operationrecord，根据运单号取相关的网络信息。
			AbstractExpOpRecord record = aux
					.getExpOpRecord();
			no =  no +1;
			// Copies identity and timing from the local row. The record id is what the
			// two-argument connectRemote matches responses against to recover their op code.
			record.setCreateTime(obj.getCreateTime());
			record.setId(obj.getId());
			record.setPkgQty(obj.getPkgQty());
			//状态置为已上传
			obj.setStatus("1");
			// The modify org code is fixed to 000000 for every uploaded record.
			record.setModifyOrgCode("000000");				
			// The configured version number is read from the system config once per row.
			String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
			//如果是手动上传数据
			if (obj.getDesc1().equals("manualUpload")) {
				record.setModifyTerminal(CommonConfig.getInstance().getTerminalCode()+"/"+"manualUpload");
			} else {
				record.setModifyTerminal(CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
			}
			//设置设备类型
			String extend10 = obj.getExtend10();
			// extend10 is split on slashes. With more than three parts and no device type yet, the
			// third part is used, so a/b/c/d gives device type c. StringUtils.split skips empty
			// tokens, so a//b/c/d also gives c.
			String[] pcInfo = StringUtils.split(extend10, "/");
			if(pcInfo != null && pcInfo.length > 3 && StringUtils.isEmpty(record.getDeviceType())) {
				record.setDeviceType(pcInfo[2]);
			}
			
			record.setPkgQty(obj.getPkgQty());
			//设置创建人，创建机构，创建终端信息。
			record.setCreateOrgCode(obj.getCreateOrgCode());
			record.setCreateTerminal(obj.getCreateTerminal());
			record.setCreateUserCode(obj.getCreateUserCode());
	        if(obj.getOpCode()== 111 ){
				// For op code 111 the record is cast to ExpOpRecordContainer and given extend16 as
				// its query flag.
				ExpOpRecordContainer recordContainer=((ExpOpRecordContainer) record);
				recordContainer.setQueryFlag(obj.getExtend16());
				record=recordContainer;
			}

			if (obj.getCreateUserCode() != null) {
				// The employee name is looked up through the base controller, and only when a
				// creator code is present.
				record.setCreateUserName(super.getEmployeeName(obj.getCreateUserCode()));//获取员工名字
			}
			//标记上传时间
			record.setUploadTime(new Date());
			//根据操作码组装不同的数组集合，从而区分不同动作的操作记录
			if (171 == opCode) {
				// Routes the record by op code. A code with no branch is converted and prepared
				// here but is never sent.
				recordsRemote_171.add(record); //171
			} else if (181 == opCode) {
				recordsRemote_181.add(record); //181
			} else if (111 == opCode) {
				recordsRemote_111.add(record); //建包111
			} else if (121 == opCode) {
				recordsRemote_121.add(record); //建柜121
			} else if (131 == opCode) {
				recordsRemote_131.add(record); //上车131
			} else if (140 == opCode) {
				recordsRemote_140.add(record);
			} else if (160 == opCode) {
				recordsRemote_160.add(record);
			} else if (169 == opCode) { //拆件下车169
				recordsRemote_169.add(record);
			} else if (139 == opCode) { // 干线封车139
				recordsRemote_139.add(record);
			} else if (191 == opCode) { // 干线解车191

				recordsRemote_191.add(record);
			} else if (310 == opCode) { // 收入310
				recordsRemote_310.add(record);
			} else if (710 == opCode) // 航空装件入车
			{
				// 710, 740 and 741 share one list, which is sent through the two-argument
				// connectRemote; that version recovers each response's op code by id.
				recordsRemote_710_740_741.add(record);
			} else if (740 == opCode) // 提货上车
			{
				recordsRemote_710_740_741.add(record);
			} else if (741 == opCode) // 发货上车
			{
				recordsRemote_710_740_741.add(record);
			} else if (110 == opCode) {
				recordsRemote_110.add(record);//拆包110
			} else if (120 == opCode) {
				recordsRemote_120.add(record);//拆柜120
			} else if (130 == opCode) {
				recordsRemote_130.add(record);//下车130
			} else if (170 == opCode) {
				recordsRemote_170.add(record);//拆件170
			} else if (190 == opCode) {
				recordsRemote_190.add(record); //干线下车190	
			} else if (180 == opCode) {
				recordsRemote_180.add(record); //拆件上车180
			} else if (135 == opCode) {
				recordsRemote_135.add(record); //接货上车扫描135
			} else if (136 == opCode) {
				recordsRemote_136.add(record); //接货入车扫描136
			} else if (137 == opCode) {
				
				recordsRemote_137.add(record);//派件上车扫描137
			}else if (138 == opCode) {
				recordsRemote_138.add(record);//派件入车扫描138
			}else if (175 == opCode) {
				recordsRemote_175.add(record);//入柜175
				
			}else if (176 == opCode) {
				recordsRemote_176.add(record);//柜车下车176
			}else if (330 == opCode) {
				recordsRemote_330.add(record);//派送/交接包裹录入
			}else if (332 == opCode) {
					recordsRemote_332.add(record);
			}else if (750 == opCode) {
						recordsRemote_750.add(record);
			}else if (530 == opCode) { 
						//530 海运提单大批/起运港上箱/上车/上柜
						recordsRemote_530.add(record);
			}else if (531 == opCode) { 
						//531 海运提单大批/起运港下箱/下车/下柜
						recordsRemote_531.add(record);
			}else if (570 == opCode) { 
						//570 目的港提货-提货解箱
						recordsRemote_570.add(record);
			}else if (571 == opCode) { 
						//571 目的港提货-提货下车
						recordsRemote_571.add(record);
			}else if (510 == opCode) { 
						recordsRemote_510.add(record);
			}else if (511 == opCode) { 
						recordsRemote_511.add(record);
			}else if (512 == opCode) { 
						recordsRemote_512.add(record);
			}else if (444 == opCode) { 
						//444 完结操作
						recordsRemote_444.add(record);
			}
		}

		// Second pass, handling only 350 rows, each converted again.
		for (ExpWayBillCheckItem obj : list) { // 运单
			ExpBaseAux aux = ExpBaseAuxItemConvertUtils
					.executeExpBizConvertDataFromSQLServerMethod(obj, obj.getOpCode());
			int opCode = obj.getOpCode();
				if(350 == opCode)
				{
					aux.setKey(obj.getWaybillno());
					no =  no +1;
					// The waybill input is read by reflection through getWaybillInput declared on
					// ExpWayBillInputItem. If the aux is not of that class, or any other step
					// fails, the row is logged at info level and skipped.
					try
					{
						//反射获取具体的bean对象
						Class<?> cl = Class.forName("com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem");
						//获取aux对象的getWaybillInput方法
						Method m = cl.getDeclaredMethod("getWaybillInput");
						//获取执行getWaybillInput方法返回的ExpWaybillInput对象
						ExpWaybillInput record = (ExpWaybillInput) m.invoke(aux);
						// Only the id, status, modify org, upload time and creator fields are set
						// here. Terminal and device fields are not touched for waybill inputs.
						record.setId(obj.getId());
						//状态置为已上传
						record.setStatus("1");
						record.setModifyOrgCode("000000");				
						//标记上传时间
						record.setUploadTime(new Date());
			
						//设置创建人，创建机构信息。
						record.setCreateOrgCode(obj.getCreateOrgCode());
			
						record.setCreateUserCode(obj.getCreateUserCode());
						if (obj.getCreateUserCode() != null) {
							record.setCreateUserName(super
									.getEmployeeName(obj.getCreateUserCode()));//获取员工名字
						}
						if (350 == opCode) {
							recordsRemote_350.add(record);
						}
					}catch(Exception e)
					{
						logger.info("class reflection exception", e);
					}
				
				}
		}

		// Groups are sent in a fixed order, one request per non-empty group. The op code is passed
		// so the three-argument connectRemote can choose the transporter and tag each response.
		if (recordsRemote_171 != null && !recordsRemote_171.isEmpty()) {// 171
			connectRemote(recordsRemote_171, "exptransfer/suspenseExpOpRecords",171);
		}
		if (recordsRemote_181 != null && !recordsRemote_181.isEmpty()) {// 181
			connectRemote(recordsRemote_181, "exptransfer/suspenseExpOpRecords",181);
		}
		if (recordsRemote_111 != null && !recordsRemote_111.isEmpty()) {// 建包111
			connectRemote(recordsRemote_111, "exptransfer/suspenseExpOpRecords",111);
		}
		if (recordsRemote_121 != null && !recordsRemote_121.isEmpty()) {// 建柜121
			connectRemote(recordsRemote_121, "exptransfer/suspenseExpOpRecords",121);
		}
		if (recordsRemote_131 != null && !recordsRemote_131.isEmpty()) {// 上车131
			connectRemote(recordsRemote_131, "exptransfer/suspenseExpOpRecords",131);
		}
		if (recordsRemote_140 != null && !recordsRemote_140.isEmpty()) {// 发车140
			connectRemote(recordsRemote_140, "exptransfer/suspenseExpOpRecords",140);
		}
		if (recordsRemote_160 != null && !recordsRemote_160.isEmpty()) {// 到车160
			connectRemote(recordsRemote_160, "exptransfer/suspenseExpOpRecords",160);
		}
		if (recordsRemote_169 != null && !recordsRemote_169.isEmpty()) {// 拆件下车169
			connectRemote(recordsRemote_169, "exptransfer/suspenseExpOpRecords",169);
		}
		if (recordsRemote_139 != null && !recordsRemote_139.isEmpty()) {// 干线封车139
			connectRemote(recordsRemote_139, "exptransfer/suspenseExpOpRecords",139);
		}
		if (recordsRemote_191 != null && !recordsRemote_191.isEmpty()) {// 干线解车191
			connectRemote(recordsRemote_191, "exptransfer/suspenseExpOpRecords",191);
		}
		if (recordsRemote_310 != null && !recordsRemote_310.isEmpty()) {// 收入310
			connectRemote(recordsRemote_310, "exptransfer/suspenseExpOpRecords",310);
		}
		if (recordsRemote_710_740_741 != null && !recordsRemote_710_740_741.isEmpty()) {// 航空 710 740 741
			// This group mixes three codes, so no op code is passed.
			connectRemote(recordsRemote_710_740_741, "exptransfer/suspenseExpOpRecords");
		}
		if (recordsRemote_110 != null && !recordsRemote_110.isEmpty()) {// 拆包110
			connectRemote(recordsRemote_110, "exptransfer/suspenseExpOpRecords",110);
		}
		if (recordsRemote_120 != null && !recordsRemote_120.isEmpty()) {// 拆柜120
			connectRemote(recordsRemote_120, "exptransfer/suspenseExpOpRecords",120);
		}
		if (recordsRemote_130 != null && !recordsRemote_130.isEmpty()) {// 下车130
			connectRemote(recordsRemote_130, "exptransfer/suspenseExpOpRecords",130);
		}
		if (recordsRemote_170 != null && !recordsRemote_170.isEmpty()) {// 拆件170
			connectRemote(recordsRemote_170, "exptransfer/suspenseExpOpRecords",170);
		}
		if (recordsRemote_190 != null && !recordsRemote_190.isEmpty()) {// 干线下车190
			connectRemote(recordsRemote_190, "exptransfer/suspenseExpOpRecords",190);
		}
		if (recordsRemote_180 != null && !recordsRemote_180.isEmpty()) {// 拆件上车180
			connectRemote(recordsRemote_180, "exptransfer/suspenseExpOpRecords",180);
		}
		if (recordsRemote_135 != null && !recordsRemote_135.isEmpty()) {// 接货上车135
			connectRemote(recordsRemote_135, "exptransfer/suspenseExpOpRecords",135);
		}
		if (recordsRemote_136 != null && !recordsRemote_136.isEmpty()) {// 接货入车136
			connectRemote(recordsRemote_136, "exptransfer/suspenseExpOpRecords",136);
		}
		if (recordsRemote_137 != null && !recordsRemote_137.isEmpty()) {// 派件上车137
			connectRemote(recordsRemote_137, "exptransfer/suspenseExpOpRecords",137);
		}
		if (recordsRemote_138 != null && !recordsRemote_138.isEmpty()) {// 派件入车138
			connectRemote(recordsRemote_138, "exptransfer/suspenseExpOpRecords",138);
		}
		if (recordsRemote_175 != null && !recordsRemote_175.isEmpty()) {// 入柜上车175
			connectRemote(recordsRemote_175, "exptransfer/suspenseExpOpRecords",175);
		}
		if (recordsRemote_176 != null && !recordsRemote_176.isEmpty()) {// 柜车下车176
			connectRemote(recordsRemote_176, "exptransfer/suspenseExpOpRecords",176);
		}
		if (recordsRemote_350 != null && !recordsRemote_350.isEmpty()) {// 运单录入350
			// Waybill inputs go to a different action and are sent one at a time.
			connectRemoteWaybillInput(recordsRemote_350, "expwaybill/saveExpWaybill",350);
		}
		if (recordsRemote_330 != null && !recordsRemote_330.isEmpty()) {// 派送/交接包裹录入330
			connectRemote(recordsRemote_330, "exptransfer/suspenseExpOpRecords",330);
		}
		if (recordsRemote_332 != null && !recordsRemote_332.isEmpty()) {// 332
			connectRemote(recordsRemote_332, "exptransfer/suspenseExpOpRecords",332);
		}
		if (recordsRemote_750 != null && !recordsRemote_750.isEmpty()) {// 750
			connectRemote(recordsRemote_750, "exptransfer/suspenseExpOpRecords",750);
		}
		if (recordsRemote_510 != null && !recordsRemote_510.isEmpty()) {// 510
			connectRemote(recordsRemote_510, "exptransfer/suspenseExpOpRecords",510);
		}
		if (recordsRemote_511 != null && !recordsRemote_511.isEmpty()) {// 511
			connectRemote(recordsRemote_511, "exptransfer/suspenseExpOpRecords",511);
		}
		if (recordsRemote_512 != null && !recordsRemote_512.isEmpty()) {// 512
			connectRemote(recordsRemote_512, "exptransfer/suspenseExpOpRecords",512);
		}
		if (recordsRemote_530 != null && !recordsRemote_530.isEmpty()) {// 530 海运提单大批/起运港上箱/上车/上柜
			connectRemote(recordsRemote_530, "exptransfer/suspenseExpOpRecords",530);
		}
		if (recordsRemote_531 != null && !recordsRemote_531.isEmpty()) {// 531 海运提单大批/起运港下箱/下车/下柜
			connectRemote(recordsRemote_531, "exptransfer/suspenseExpOpRecords",531);
		}
		if (recordsRemote_570 != null && !recordsRemote_570.isEmpty()) {// 570 目的港提货-提货解箱
			connectRemote(recordsRemote_570, "exptransfer/suspenseExpOpRecords",570);
		}
		if (recordsRemote_571 != null && !recordsRemote_571.isEmpty()) {// 571 目的港提货-提货下车
			connectRemote(recordsRemote_571, "exptransfer/suspenseExpOpRecords",571);
		}
		if (recordsRemote_444 != null && !recordsRemote_444.isEmpty()) {// 完结操作
			connectRemote(recordsRemote_444, "exptransfer/suspenseExpOpRecords",444);
		}
	}

	/**
	 * 将运单录入数据逐条上传到后台
	 * 
	 * @param records
	 */
	@SuppressWarnings("rawtypes")
	private void connectRemoteWaybillInput(
			List<? extends ExpWaybillInput> records,String actionUrl,int opCode) {
		// Null or empty input sends nothing.
		if (records == null || records.size() <= 0) {
			return;
		}
		List<ExpOpRecordResponse> expOpRecordResponses = new ArrayList<ExpOpRecordResponse>();
		for (ExpWaybillInput record : records) {
			try {
				DataBundle dataBundle = new DataBundle();
				dataBundle.setObject(record);
				// Each record travels alone in its own DataBundle, so one failing record does not
				// stop the rest.
				DataBundle resultDataBundle = (DataBundle) Client.getTransporter()
						.sendData(actionUrl, dataBundle);
				WaybillResponse expOpRecordResponse = (WaybillResponse) resultDataBundle
						.getObject();
				// Success is signalled only by the message key expwaybill.gui.check.success; any
				// other key counts as failure.
				if ("expwaybill.gui.check.success".equals(expOpRecordResponse
						.getMessageKey())) {
					logger.debug("处理成功:" + expOpRecordResponse.getWaybillNo());
					// The op code replaces the message key and is copied into the type of a new
					// ExpOpRecordResponse. Waybill results thus share the list type and the
					// numeric type that uploadFromSQLServer parses.
					expOpRecordResponse.setMessageKey(String.valueOf(opCode));   //to store the opcode
					ExpOpRecordResponse expOpRecordResponse1 = new ExpOpRecordResponse();
					expOpRecordResponse1.setId(expOpRecordResponse.getId());
					expOpRecordResponse1.setWaybillNo(expOpRecordResponse.getWaybillNo());
					expOpRecordResponse1.setType(expOpRecordResponse.getMessageKey());
					expOpRecordResponse1.setMessage(expOpRecordResponse.getMessage());
					successList.add(expOpRecordResponse1);
				} else {
					logger.error("处理失败:" + expOpRecordResponse.getWaybillNo()
							+ "  " + expOpRecordResponse.getMessage());	
					expOpRecordResponse.setMessageKey(String.valueOf(opCode));   //to store the opcode
					ExpOpRecordResponse expOpRecordResponse1 = new ExpOpRecordResponse();
					expOpRecordResponse1.setId(expOpRecordResponse.getId());
					expOpRecordResponse1.setWaybillNo(expOpRecordResponse.getWaybillNo());
					expOpRecordResponse1.setType(expOpRecordResponse.getMessageKey());
					expOpRecordResponse1.setMessage(expOpRecordResponse.getMessage());
					failList.add(expOpRecordResponse1);	
				}
			} catch (Throwable e) {
				// A transport error or an unexpected response type is logged, and the record goes
				// into neither list, so it is neither flagged nor reported.
				logger.error("网络故障", e);
			}
		}
	}

	/**
	 * 将数据上传到后台
	 * 
	 * @param records
	 */

	@SuppressWarnings("rawtypes")
	private void connectRemote(List<? extends AbstractExpOpRecord> records,String actionUrl) {
		// Null or empty input sends nothing.
		if (records == null || records.size() <= 0) {
			return;
		}
		DataBundle dataBundle = new DataBundle();
		for (AbstractExpOpRecord record : records) {
			// Records without an aux op code are marked NEW before sending; records that already
			// have one keep it.
			if (StringUtils.isBlank(record.getAuxOpCode())) {
				record.setAuxOpCode("NEW");
			}
		}
		// The whole list goes as one request to the default transporter.
		dataBundle.setObject(records);
		DataBundle resultDataBundle;
		List<ExpOpRecordResponse> expOpRecordResponses = null;
		try {
			resultDataBundle = (DataBundle) Client.getTransporter()
					.sendData(actionUrl,
							dataBundle);
			// The reply is cast to a list of ExpOpRecordResponse. Anything thrown while sending or
			// casting is caught at the end.
			expOpRecordResponses = (List) resultDataBundle
					.getObject();
			if (expOpRecordResponses != null && expOpRecordResponses.size() > 0) {
				int len=expOpRecordResponses.size();
				for (int i=0;i<len;i++) {
					ExpOpRecordResponse expOpRecordResponse=expOpRecordResponses.get(i);	
					//按ID找到对应记录的操作码
					int opCode = 0;
					for (AbstractExpOpRecord record : records) {
						if(expOpRecordResponse.getId().equals(record.getId())) {
							opCode = record.getOpCode();
						}
					}
					// A type of SUCCESS marks success. In both outcomes the type is then
					// overwritten with the op code for the later write-back.
					if ("SUCCESS".equals(expOpRecordResponse.getType())) {
						logger.debug("处理成功:" + expOpRecordResponse.getWaybillNo());
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));//to store the opcode
						successList.add(expOpRecordResponses.get(i));						
					} else {
						logger.error("处理失败:" + expOpRecordResponse.getWaybillNo()
								+ "  " + expOpRecordResponse.getMessage());	
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));//to store the opcode
						failList.add(expOpRecordResponses.get(i));	
					}
				}
			}
		} catch (Throwable e) {
			// A failure before any response is handled leaves the batch out of both lists; one
			// thrown during the loop keeps the responses already sorted.
			logger.error("网络故障", e);
		}
	}

	/**
	 * 将数据上传到后台---加了个参数opCode
	 * 
	 * @param records
	 * @param opCode
	 */

	@SuppressWarnings("rawtypes")
	private void connectRemote(List<? extends AbstractExpOpRecord> records,String actionUrl,int opCode) {
		// Null or empty input sends nothing; blank aux op codes become NEW as in the two-argument
		// version.
		if (records == null || records.size() <= 0) {
			return;
		}
		DataBundle dataBundle = new DataBundle();
		for (AbstractExpOpRecord record : records) {
			if (StringUtils.isBlank(record.getAuxOpCode())) {
				record.setAuxOpCode("NEW");
			}
		}
		dataBundle.setObject(records);
		DataBundle resultDataBundle;
		List<ExpOpRecordResponse> expOpRecordResponses = null;
		try {
			if("null".equals(opCode) || "".equals(opCode))
				opCode = 0;
			// The index from getIndexData picks the endpoint: 1 sends through the
			// expcontainerInfoWeb transporter, 2 through expUploadInfoWeb, and any other value
			// through the default transporter.
			int index = getIndexData(opCode);
			if( index == 1)
				resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb")
					.sendData(actionUrl, dataBundle);
			else if( index == 2)
				resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb")
					.sendData(actionUrl, dataBundle);
			else
				resultDataBundle = (DataBundle) Client.getTransporter()
						.sendData(actionUrl,
								dataBundle);
			expOpRecordResponses = (List) resultDataBundle
					.getObject();
			if (expOpRecordResponses != null && expOpRecordResponses.size() > 0) {
				int len=expOpRecordResponses.size();
				for (int i=0;i<len;i++) {
					// Unlike the two-argument version, every response is tagged with the op code
					// passed in, since the group holds a single code.
					ExpOpRecordResponse expOpRecordResponse=expOpRecordResponses.get(i);					
					if ("SUCCESS".equals(expOpRecordResponse.getType())) {
						logger.debug("处理成功:" + expOpRecordResponse.getWaybillNo());
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));//to store the opcode
						successList.add(expOpRecordResponses.get(i));		
						
						//是否P2P
						if(CommonConfig.getInstance().isTransferP2P()){
							// With P2P on, the sent record is copied locally. records.get(i) is
							// taken as the record behind response i, so this relies on the server
							// answering in the order and number the records were sent.
							logger.debug("手动上传--P2P传输开关已经开启，开始执行数据传输，当前网点类型："+CommonConfig.getInstance().getOpOrgType()+",单号："+records.get(i).getWaybillNo()+"，操作码："+opCode);
							try{
								//网点类型为空、SUB_DEPARTMENT或BRANCH，并且操作码为310
								if((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
										|| "SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType())
										|| "BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))
										&& records.get(i).getOpCode().intValue() == 310){
									//保存已经接收的数据
									ExpWayBillCheckItem waybillCheckItem=new ExpWayBillCheckItem();

									// Collection rows (310) are copied when the org type is blank,
									// SUB_DEPARTMENT or BRANCH. The cast to ExpOpRecordTaking
									// assumes 310 records are of that class.
									waybillCheckItem.setId(records.get(i).getId());
									waybillCheckItem.setWaybillno(records.get(i).getWaybillNo());
									//接货数据
									ExpOpRecordTaking taking = (ExpOpRecordTaking)records.get(i);
									// Weight is the largest non-null value among the weigh, input
									// and volume weights. For example, 1.2, null and 2.5 give 2.5.
									// If all three are null, no weight is set.
									Double max = null;
									if(taking.getWeighWeight() != null) max = taking.getWeighWeight();
									if(taking.getInputWeight() != null) max = max == null?taking.getInputWeight():Math.max(max, taking.getInputWeight());
									if(taking.getVolumeWeight() != null) max = max == null?taking.getVolumeWeight():Math.max(max, taking.getVolumeWeight());
									if(max != null) {//设置最大值
										waybillCheckItem.setWeight(max);
									}
									waybillCheckItem.setOrgCode(taking.getOrgCode());
									waybillCheckItem.setDesOrgCode(taking.getDesOrgCode());
									//插入P2P接货表
									try {
										// An insert failure is logged, and the transfer request
										// below is still created.
										getWayBillCheckItemDao().insertP2PTaking(waybillCheckItem);
									} catch (ExpException e2) {
										logger.error("揽收数据，保存到P2P数据表出错，单号："+waybillCheckItem.getWaybillno());
										logger.error(e2.getMessage());
									}

									//生成传输任务
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();

									//生成请求ID
									long reqId = ExpUpLoadingDataThread.nextReqId();
									// The request id comes from ExpUpLoadingDataThread.nextReqId.
									// The detail id is a random value from 0 to 32766, since
									// nextInt excludes Short.MAX_VALUE.
									Random rnd=new Random();
									int id=rnd.nextInt(Short.MAX_VALUE);

									//ExpTransReqItem 赋值
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									// Collection requests target the configured parent org code.
									expTransReqItem.setTargetId(CommonConfig.getInstance().getParentOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
									//ExpTransReqDetailItem 赋值
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);
									//表名及按ID查询该条数据的SQL
									expTransReqDetailItem.setNodeName("T_EXP_P2P_TAKING");
									// The detail row names the P2P table and a select by record
									// id, with the id quoted straight into the SQL text.
									String outSql = "SELECT ID,WAYBILL_NO,WEIGHT,ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_TAKING WHERE ID='"
											+ taking.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									//插入传输表(ExpTransReqItem)和传输明细表(ExpTransReqDetailItem)
									try {
										getTransReqItemDao().insert(expTransReqItem,expTransReqDetailItem);
									} catch (ExpException e2) {
										logger.error("揽收数据，保存到P2P任务表出错，单号："+waybillCheckItem.getWaybillno());
										logger.error(e2.getMessage());
									}
									
									//手动释放一些对象
									CommonUtils.gcObject(new Object[]{waybillCheckItem,max,expTransReqItem,expTransReqDetailItem,reqId,rnd,id,outSql});
								}
								
								//建包数据
								if((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
										|| "BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))
										&& (records.get(i).getOpCode().intValue() == 110 || records.get(i).getOpCode().intValue() == 111)){
									// Rows with op code 110 or 111 are copied when the org type is
									// blank or BRANCH. The cast assumes ExpOpRecordContainer.
									ExpP2PContainerItem expP2PContainerItem=new ExpP2PContainerItem();
									expP2PContainerItem.setId(records.get(i).getId());
									expP2PContainerItem.setWaybillNo(records.get(i).getWaybillNo());
									
									ExpOpRecordContainer container = (ExpOpRecordContainer)records.get(i);
									// sum holds the largest non-null weight, picked the same way
									// as in the 310 branch.
									Double sum = null;
									if(container.getWeighWeight() != null) sum = container.getWeighWeight();
									if(container.getInputWeight() != null) sum = sum == null?container.getInputWeight():Math.max(sum, container.getInputWeight());
									if(container.getVolumeWeight() != null) sum = sum == null?container.getVolumeWeight():Math.max(sum, container.getVolumeWeight());
									if(sum != null){
										expP2PContainerItem.setWeight(sum);
									}
									expP2PContainerItem.setExpType(container.getExpType());
									expP2PContainerItem.setContainerNo(container.getContainerNo());
									expP2PContainerItem.setOpCode(container.getOpCode());
									expP2PContainerItem.setCreateTime(container.getCreateTime());
									expP2PContainerItem.setOrgCode(container.getOrgCode());
									expP2PContainerItem.setPreviousOrgCode(container.getPreviousOrgCode());
									expP2PContainerItem.setNextOrgCode(container.getNextOrgCode());
									expP2PContainerItem.setDesOrgCode(container.getDesOrgCode());
									try {
										getP2PContainerItemDao().insertP2PContainer(expP2PContainerItem);
									} catch (ExpException e2) {
										logger.error("建包数据，保存到P2P任务表出错，单号："+expP2PContainerItem.getWaybillNo());
										logger.error(e2.getMessage());
									}
									//生成传输任务
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();

									//生成请求ID
									long reqId = ExpUpLoadingDataThread.nextReqId();
									Random rnd=new Random();
									int id=rnd.nextInt(Short.MAX_VALUE);

									//ExpTransReqItem 赋值
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									// Container requests target the record's destination org.
									expTransReqItem.setTargetId(container.getDesOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
									//ExpTransReqDetailItem 赋值
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);

									//表名及按ID查询该条数据的SQL
									expTransReqDetailItem.setNodeName("T_EXP_P2P_CONTAINER");

									String outSql = "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_CONTAINER WHERE ID='"
											+ container.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									try {
										getTransReqItemDao().insert(expTransReqItem,expTransReqDetailItem);
									} catch (ExpException e2) {
										logger.error("建包数据，保存到P2P任务表出错，单号："+expP2PContainerItem.getWaybillNo());
										logger.error(e2.getMessage());
									}
									
									//手动释放一些对象
									CommonUtils.gcObject(new Object[]{expP2PContainerItem,sum,expTransReqItem,expTransReqDetailItem,reqId,rnd,id,outSql});
								}
								
								//上车数据，操作码为131
								if((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
										|| "BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))
										&& records.get(i).getOpCode().intValue() == 131){
									// Truck-loading rows (131) are copied when the org type is
									// blank or BRANCH.
									ExpP2PTruckLoadingItem expP2PTruckLoadingItem=new ExpP2PTruckLoadingItem();
									expP2PTruckLoadingItem.setId(records.get(i).getId());
									expP2PTruckLoadingItem.setWaybillNo(records.get(i).getWaybillNo());
									ExpOpRecordContainer container = (ExpOpRecordContainer)records.get(i);
									Double sum = null;
									if(container.getWeighWeight() != null) sum = container.getWeighWeight();
									if(container.getInputWeight() != null) sum = sum == null?container.getInputWeight():Math.max(sum, container.getInputWeight());
									if(container.getVolumeWeight() != null) sum = sum == null?container.getVolumeWeight():Math.max(sum, container.getVolumeWeight());
									// A missing or zero maximum triggers a fallback. For exp type
									// 20 the weight is taken from countPackageWeight for the
									// waybill with op code 111, or 0.0 if that fails. Any other
									// type gets 0.0.
									if(sum != null && sum != 0){
										expP2PTruckLoadingItem.setMaxWeight(sum);
									}else{
										//类型为20时统计包内重量
										if("20".equals(records.get(i).getExpType())){
											try {
												sum = getWayBillCheckItemDao().countPackageWeight(records.get(i).getWaybillNo(), 111);
												expP2PTruckLoadingItem.setMaxWeight(sum);
											} catch (ExpException e) {
												expP2PTruckLoadingItem.setMaxWeight(0.0);
												logger.error("上车数据，统计包内重出错，单号："+records.get(i).getWaybillNo());
												logger.error(e.getMessage());
											}
										}else{
											expP2PTruckLoadingItem.setMaxWeight(0.0);
										}
									}
									// The three source weights are stored as they came, alongside
									// the chosen maximum.
									expP2PTruckLoadingItem.setWeightWeight(container.getWeighWeight());
									expP2PTruckLoadingItem.setInputWeight(container.getInputWeight());
									expP2PTruckLoadingItem.setVolumeWeight(container.getVolumeWeight());
									expP2PTruckLoadingItem.setExpType(container.getExpType());
									expP2PTruckLoadingItem.setContainerNo(container.getContainerNo());
									expP2PTruckLoadingItem.setOpCode(container.getOpCode());
									expP2PTruckLoadingItem.setCreateTime(container.getCreateTime());
									expP2PTruckLoadingItem.setOrgCode(container.getOrgCode());
									expP2PTruckLoadingItem.setNextOrgCode(container.getNextOrgCode());
									
									try {
										getP2PTruckLoadingItemDao().insertP2PTruckLoading(expP2PTruckLoadingItem);
									} catch (ExpException e2) {
										logger.error("建包数据，保存到P2P任务表出错，单号："+expP2PTruckLoadingItem.getWaybillNo());
										logger.error(e2.getMessage());
									}
									//生成传输任务
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();

									//生成请求ID
									long reqId = ExpUpLoadingDataThread.nextReqId();
									Random rnd=new Random();
									int id=rnd.nextInt(Short.MAX_VALUE);

									//ExpTransReqItem 赋值
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									// The target is the configured center org code, or the
									// record's next org code when none is configured.
									expTransReqItem.setTargetId(CommonConfig.getInstance().getCenterOrgCode() == null ? container.getNextOrgCode() : CommonConfig.getInstance().getCenterOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
									//ExpTransReqDetailItem 赋值
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);

									//表名及按ID查询该条数据的SQL
									expTransReqDetailItem.setNodeName("T_EXP_P2P_TRUCKLOADING");

									String outSql = "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT_WEIGHT,INPUT_WEIGHT,VOLUME_WEIGHT,MAX_WEIGHT,CREATE_TIME,ORG_CODE,NEXT_ORG_CODE FROM T_EXP_P2P_TRUCKLOADING WHERE ID='"
											+ container.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									try {
										getTransReqItemDao().insert(expTransReqItem,expTransReqDetailItem);
									} catch (ExpException e2) {
										logger.error("建包数据，保存到P2P任务表出错，单号："+expP2PTruckLoadingItem.getWaybillNo());
										logger.error(e2.getMessage());
									}
									
									//手动释放一些对象
									CommonUtils.gcObject(new Object[]{expP2PTruckLoadingItem,sum,expTransReqItem,expTransReqDetailItem,reqId,rnd,id,outSql});
									
								}
					
							}catch(Exception e){
								// Any exception in the P2P copy is logged only. The response is
								// already in successList, so the upload still counts as
								// successful.
								logger.error("保存P2P表失败："+records.get(i).getWaybillNo());
								logger.error(e.getMessage());
							}
						}else{
							logger.debug("P2P传输开关未开启，不执行数据传输");
						}
						
					} else {
						logger.error("处理失败:" + expOpRecordResponse.getWaybillNo()
								+ "  " + expOpRecordResponse.getMessage());
						// Failed responses get the op code as type, the same as successes.
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));//to store the opcode
						failList.add(expOpRecordResponses.get(i));	
					}
				}
			}
		} catch (Throwable e) {
			logger.error("网络故障", e);
		}
	}
	
	/**
	 * 将上传结果转换为csv行，第一行为标题
	 * 
	 * @param list
	 */
	protected List<Object> ConvertList(List<ExpOpRecordResponse> list) {
		// The title has eight columns. Each row always writes id, waybill number, type (the op
		// code) and message. addiType, addiMessage, sourceOrgCode and desOrgCode are appended only
		// when non-blank, so if addiType is blank and the rest are set, the addiMessage value sits
		// under the addiType header.
		List<Object> returnList = new ArrayList<Object>();
		StringBuffer title = new StringBuffer();

		title.append("ID").append(",");
		title.append("条码").append(",");
		title.append("操作码").append(",");
		title.append("返回消息").append(",");

		title.append("附加类型").append(",");			
		title.append("返回附加消息").append(",");	
		title.append("始发网点").append(",");;	
		title.append("目的网点");	

		//标题行
		returnList.add(title.toString());	
		StringBuffer line;
		try {	
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
					ExpOpRecordResponse item = list.get(j);
					line = new StringBuffer();
					line.append(item.getId());
					line.append(",");
					line.append(item.getWaybillNo());
					line.append(",");
					line.append(item.getType());
					line.append(",");
					line.append(item.getMessage());
					line.append(",");
					if(!StringUtils.isBlank(item.getAddiType())){
						line.append(item.getAddiType());
						line.append(",");
					}
					if(!StringUtils.isBlank(item.getAddiMessage())){
						line.append(item.getAddiMessage());
						line.append(",");
					}
					if(!StringUtils.isBlank(item.getSourceOrgCode())){
						line.append(item.getSourceOrgCode());
						line.append(",");
					}
					if(!StringUtils.isBlank(item.getDesOrgCode())){
						line.append(item.getDesOrgCode());
					}
					returnList.add(line.toString());
				}				
			}
		}  catch (SecurityException e) {
			logger.error("  export SecurityException : ",e);
		} catch (IllegalArgumentException e) {
			logger.error("  export IllegalArgumentException : ",e);
		}
		return returnList;
	}	
	private int notNeedUploadCount = 0; 
	/**
	 * Success responses of the current upload run. The send methods append to it;
	 * uploadFromSQLServer clears it and then reads it for flag updates and the success report.
	 */
	private List<ExpOpRecordResponse> successList = new ArrayList<ExpOpRecordResponse>();
	/**
	 * Failure responses of the current upload run, filled and read the same way as successList and
	 * written to the fail report.
	 */
	private List<ExpOpRecordResponse> failList = new ArrayList<ExpOpRecordResponse>();


}
