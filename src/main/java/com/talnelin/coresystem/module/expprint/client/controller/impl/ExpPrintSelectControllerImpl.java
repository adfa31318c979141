/*
 * Drives the print-selection screen for package labels. It checks the login mode and the date
 * range, then runs a remote query, a recycle or an abnormal recycle inside a progress dialog. It
 * also builds print rows from the checked table entries and hands them to a print dialog. The
 * injected biz and the view are kept in base-class fields, and getBiz and getUI cast them back.
 * The query buttons configure the object from ExpGetRemouteDataThread.getInstance before it
 * executes, and queryByPage later only changes its page index.
 */
package com.talnelin.coresystem.module.expprint.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.common.UUIDHexGenerator;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintSelectController;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpGetRemouteDataThread;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintAbnormalRecycleThread;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintRecycleThread;
import com.talnelin.coresystem.module.expprint.client.ui.dialog.ExpPrintSelectDialog;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ExpPrintSelectControllerImpl extends ExpPrintBaseControllerImpl implements IExpPrintSelectController {
	
	/**
	 * The limit is 60 days in milliseconds: 60*24*60*60*1000 = 5,184,000,000. The L suffix keeps
	 * the product in long arithmetic, because the value is larger than an int can hold.
	 */
	public static final long TWO_MONTH = 60L * 24 * 60 * 60 * 1000;//60天
	
	@Inject
	public void setExpHandonBiz(IExpPrintSelectBiz biz) {
		super.biz = biz;
	}

	@Override
	protected  ExpPrintSelectView  getUI() {
		return (ExpPrintSelectView)expprintView;
	}
	
	@Override
	protected IExpPrintSelectBiz getBiz(){
		return (IExpPrintSelectBiz)biz;
	}


	@Inject
	public void setEmpSvc(IEmployeeService empSvc) {
	}

	@Override
	public void init() {
		// The order matters here. The biz is initialised with the row type and the organisation
		// controller is fetched before super.init runs.
		getBiz().initBiz(SelectInfoItem.class);
		ortCtl=BeanHolder.getBean(OrganizeInfoController.class);
		// Both date combos start at today, so checkData passes with a difference of 0 until the
		// user changes them.
		getUI().getCalenderComboFrom().setDate(new Date());
		getUI().getCalenderComboTo().setDate(new Date());
		super.init();
	}
	@Override
	public void updateViewCounter() {
	}

	/**
	 * 判断起止日期相差是否不超过60天，日期无法解析时返回false。
	 */
	public boolean checkData(){
		String dateBegin = getUI().getCalenderComboFrom().getDateAsString();
		String dateEnd = getUI().getCalenderComboTo().getDateAsString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateB = null;
		Date dateE = null;
		try {
			dateB = sdf.parse(dateBegin);
			dateE = sdf.parse(dateEnd);
			long subtract = dateE.getTime() - dateB.getTime();
			if(subtract <= TWO_MONTH){
				return true;
			}else{
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
	}
	/*
	 * 选单查询按钮事件
	 */
	@Override
	public void selectButtonClick() {
		// Clears the "selected" checkbox before a new query.
		getUI().getBtnChecked().setSelection(false);
		// An offline session stops here, before any date check or remote call.
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法回收。");
			return;
		}else{
			if(!checkData()){
				getUI().showMessageDialog(0, "错误", "对不起，您输入时间有误，相差不得超过60天");
				return;
			}
			//获取分拨点信息
			ortCtl =BeanHolder.getBean(OrganizeInfoController.class);
			// A non-blank branch name is trimmed and looked up. The code of the first match is
			// stored as the text widget's data. A blank name, or a lookup with no result, leaves
			// that data null.
			String orgName=getUI().getTextTakeApartOrgName().getText();
			// Empties the table before the query, so rows from the previous result are not left
			// showing.
			getUI().getTableViewerMgr().getMainViewer().setInput(null);
			List list = null;
			if (!StringUtils.isBlank(orgName)) {
				list = ortCtl.getOrgInfo(null, null, StringUtils.trim(orgName));
				if (list == null || list.size() == 0) {
					MessageDialog.openError(null, "错误", "找不到该网点");
					getUI().getTextTakeApartOrgName().setData(null);
					return;
				} else {
					getUI().getTextTakeApartOrgName().setData(((OrgInfo) list.get(0)).getCode());
				}
			} else {
				getUI().getTextTakeApartOrgName().setData(null);
			}
			final ExpGetRemouteDataThread getDataThread = ExpGetRemouteDataThread.getInstance(getUI());
			getDataThread.setSelectInfoItem();

			try {
				Shell shell= Display.getDefault().getActiveShell();
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
				// The first true runs the runnable in a separate thread and the second true allows
				// cancel. Any failure lands in the catch below, where the user sees an error
				// dialog and the exception is logged.
				dialog.run(true, true, new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask("查询", 1);
						monitor.subTask("正在向服务端请求数据...");

						// Sets page style 2 and type 0 for a query by branch;
						// selectPackageButtonClick uses type 1 for its package-code query.
						getDataThread.setPageIndex_Style(2);
						getDataThread.setiType(0);
						getDataThread.execute();

						monitor.worked(1);
						monitor.done();
					}
				});

			}catch (Exception ex) {
				MessageDialog.openError(null, "错误", "请求数据失败");
				logger.error(ex.getMessage(), ex);
			}
		}
	}
	
	@Override
	public void prepareForScanNextOne() {
	}
	
	@Override
	public void pauseScanBySystem(boolean opFlag) {
	}

	// 回收按钮事件
	@Override
	public void recycleButtonClick() {
		// 将“已选择”复选框置为未选择状态
		getUI().getBtnChecked().setSelection(false);
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法回收。");
			return;
		}
		try {
			Shell shell= Display.getDefault().getActiveShell();
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
			// Recycling passes false for cancelable, so the progress dialog cannot be cancelled
			// while ExpPrintRecycleThread runs. Errors are only printed, with no dialog shown.
			dialog.run(true, false, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("查询", 1);
					monitor.subTask("正在向服务端请求数据...");
					
					// Each click builds a new recycle thread and gives it the current biz before
					// it executes.
					ExpPrintRecycleThread recycleThread = new ExpPrintRecycleThread(getUI());
					recycleThread.setBiz(getBiz());
					recycleThread.execute();
					
					monitor.worked(1);
					monitor.done();
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 * 包签查询按钮事件
	 */
	@Override
	public void selectPackageButtonClick() {
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法回收。");
			return;
		}else{
			if(!checkData()){
				getUI().showMessageDialog(0, "错误", "对不起，您输入时间有误，相差不得超过60天");
				return;
			}
			// Only an empty, non-null package code is rejected. Whitespace-only text passes this
			// check.
			if(getUI().getTextPackageCode().getText()!=null && getUI().getTextPackageCode().getText().isEmpty()){
				getUI().showMessageDialog(0, "错误", "对不起，请输入包签号码!");
				return;
			}
			getUI().getTableViewerMgr().getMainViewer().setInput(null);
			final ExpGetRemouteDataThread getDataThread = ExpGetRemouteDataThread.getInstance(getUI());
			getDataThread.setSelectInfoItem();

			try {
				Shell shell= Display.getDefault().getActiveShell();
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
				dialog.run(true, true, new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask("查询", 1);
						monitor.subTask("正在向服务端请求数据...");

						getDataThread.setPageIndex_Style(2);
						getDataThread.setiType(1);
						getDataThread.execute();

						monitor.worked(1);
						monitor.done();
					}
				});
			} catch (Exception ex) {
				MessageDialog.openError(null, "错误", "请求数据失败");
				ex.printStackTrace();
			}
		}
	}
	
	// 打印按钮事件
	@Override
	public void printButtonClick() {
		logger.debug("包签打印查询按钮事件");
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法打印。");
			return;
		}
		//checkBoxTableViewer中所有选中的对象
		List printInfoList=Arrays.asList(getUI().getCheckBoxViewerNotUsed().getCheckedElements());
		//打印和批量打印公共参数值
		HashMap params=getUI().getItemValue();
		if(printInfoList != null && printInfoList.size() != 0)
		{
			try
			{
				HashMap hasMap = null;
				List<HashMap> resultList = new ArrayList<HashMap>();
				IOrgInfoService  orginfo= BeanHolder.getBean(IOrgInfoService.class);
				int printSumNum = 0;//总的打印多少张
				//遍历print的list集合
				for (int i = 0; i < printInfoList.size(); i++) {
					hasMap = new HashMap();
					PrintDetailData printData = (PrintDetailData) printInfoList.get(i);
					hasMap.put("pageOrgCode", printData.getTakeApartOrgCode());
					hasMap.put("packageType", printData.getPackageType());
					hasMap.put("printImageType", params.get("cmbImageType"));
					hasMap.put("packageName", printData.getPackageName());
					hasMap.put("printTime", DateUtils.convert(new Date(), "yyyy-MM-dd"));
					hasMap.put("printPersonName", printData.getPrintPersonName());
					hasMap.put("printPersonCode", printData.getPrintPersonCode());
					hasMap.put("takeApartOrgCode", printData.getTakeApartOrgCode());
					hasMap.put("takeApartOrgname", printData.getTakeApartOrgName());
					hasMap.put("id", UUIDHexGenerator.getUUID());
					hasMap.put("waybillNo",printData.getWayBillNo());
					// If the website code equals the configured operating organisation name, that
					// name is used as-is. Otherwise the name is looked up through IOrgInfoService.
					if(printData.getWebsiteCode().equals(CommonConfig.getInstance().getOpOrgName())){
						hasMap.put("websiteName",CommonConfig.getInstance().getOpOrgName());
					}else{
						String OrgName=orginfo.getOrgName(printData.getWebsiteCode());
						hasMap.put("websiteName",OrgName);
					}
					hasMap.put("websiteCode",printData.getWebsiteCode());
					// ReservedPrintNum is fixed at 1, so every row passes the check below and
					// printSumNum equals the number of checked rows. For example, three checked
					// rows give a count of 3.
					hasMap.put("ReservedPrintNum", 1);
					hasMap.put("printedButNotUsed", 0);
					hasMap.put("operCount", 0);
					int printNum = Integer.valueOf(hasMap.get("ReservedPrintNum").toString());
					if(printNum > 0){
						printSumNum += printNum;
						resultList.add(hasMap);
					}
				}
				if(resultList.size() == 0){
					getUI().showMessageDialog(0, "错误","请输入您要打印的包签数量。");
					return;
				}
				//打开打印对话框
				ExpPrintSelectDialog exp = new ExpPrintSelectDialog(new Shell());
				exp.setBiz(getBiz());
				exp.setListItem(resultList);
				exp.setTableViewer(getUI().getCheckBoxViewerNotUsed());
				exp.setUI(getUI());
				exp.setThreadMgr(getThreadManager());
				exp.setCount(printSumNum);
				exp.open();
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			getUI().showMessageDialog(0, "错误","请选择您要打印的包签数据。");
			return;
		}
	}
	
	/**
	 * Overrides with an empty body, so batch printing does nothing on this screen.
	 */
	@Override
	public void batchPrintButtonClick() {
	}

	@Override
	public int queryByPage(int pageIndex) {
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法回收。");
			return 1;
		}else{
			final ExpGetRemouteDataThread getDataThread = ExpGetRemouteDataThread.getInstance(getUI());
			// Only the page index is changed here, with no type set and no setSelectInfoItem call.
			// An "ERROR" result tells the user to run a query first.
			if(getDataThread.setPageIndex_Style(pageIndex).equals("ERROR")){
				getUI().showMessageDialog(0, "错误","请点击查询按钮后再试");
				return 1;
			}
			try {
				Shell shell= Display.getDefault().getActiveShell();
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
				dialog.run(true, true, new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask("查询", 1);
						monitor.subTask("正在向服务端请求数据...");

						getDataThread.execute();

						monitor.worked(1);
						monitor.done();
					}
				});
			} catch (Exception e) {
				MessageDialog.openError(null, "错误", "请求数据失败");
				e.printStackTrace();
				return 1;
			}
			return 0;
		}
	}

	@Override
	public void AbnormalRecycleButtonClick() {
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法异常回收。");
			return;
		}
		try {
			Shell shell= Display.getDefault().getActiveShell();
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
			dialog.run(true, false, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("查询", 1);
					monitor.subTask("正在向服务端请求数据...");

					ExpPrintAbnormalRecycleThread abnormalRecycleThread = new ExpPrintAbnormalRecycleThread(getUI());
					abnormalRecycleThread.setBiz(getBiz());
					abnormalRecycleThread.execute();

					monitor.worked(1);
					monitor.done();
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
		}

	}
}
