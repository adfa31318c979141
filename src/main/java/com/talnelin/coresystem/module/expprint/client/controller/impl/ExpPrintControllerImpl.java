/*
 * Controller for the package-label print screen. init sets the business object's item class,
 * fetches the organisation lookup and defaults an empty date box to yesterday. selectButtonClick
 * turns the typed organisation name into a code and loads query rows into the table under a
 * progress dialog. Both print handlers add the view's print options, today's date and a UUID to
 * HashMap rows. They keep only rows with a positive count and open ExpPrintDialog with those rows
 * and their summed count. Single print uses the ticked rows; batch print uses counts from
 * ExpGetBatchDataThread, matched to rows by organisation code.
 */
package com.talnelin.coresystem.module.expprint.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.common.UUIDHexGenerator;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintController;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpGetBatchDataThread;
import com.talnelin.coresystem.module.expprint.client.ui.dialog.ExpPrintDialog;
import com.talnelin.coresystem.module.expprint.client.ui.dialog.PrintProgressBar;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class ExpPrintControllerImpl extends ExpPrintBaseControllerImpl implements IExpPrintController {

    //基底滞留原因Service
    private ILateReasonService stayReasonSvc;

    /**
     * Guice injects the print business object here; it lands in the inherited biz field, which
     * getBiz casts back.
     */
    @Inject
    public void setExpTruckBiz(IExpPrintBiz biz) {
        this.biz = biz;
    }

    @Override
    protected ExpPrintView getUI() {
        // The cast holds only if setUI was given an ExpPrintView; any other ExpPrintBaseView makes
        // each getUI call throw ClassCastException.
        return (ExpPrintView) expprintView;
    }

    @Override
    protected IExpPrintBiz getBiz() {
        return (IExpPrintBiz) biz;
    }

    public ILateReasonService getStayReasonSvc() {
        return stayReasonSvc;
    }

    public void setStayReasonSvc(ILateReasonService stayReasonSvc) {
        this.stayReasonSvc = stayReasonSvc;
    }

    /**
     * The scan hooks, counter update and pause have empty bodies, so scanning does nothing on this
     * screen.
     */
    @Override
    public void prepareForScanNextOne() {

    }

    @Override
    public void startScan() {

    }

    @Override
    public void updateViewCounter() {

    }

    @Override
    public void pauseScanBySystem(boolean isEnabled) {

    }

    @Override
    public void init() {
        // 设定生效的子类对象
        getBiz().initBiz(SelectInfoItem.class);
        // The lookup comes from BeanHolder and replaces any value set through setOrtCtl;
        // selectButtonClick and getOrgNameByCode need it, so init must run before them.
        ortCtl = BeanHolder.getBean(OrganizeInfoController.class);
        //为日期控件赋值的逻辑（默认显示前一天）
        if (getUI().getCalenderComboPrint().getCombo().getText().equals("") || getUI().getCalenderComboPrint().getCombo().getText() == null) {
            //日期格式化
            SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
            //日历操作类
            Calendar rightnow = Calendar.getInstance();
            // 减去一天
            rightnow.add(Calendar.DATE, -1);
            //时间:毫秒
            long date;
            // Formatting and then parsing with yyyy-MM-dd cuts off the time of day: 14:35
            // yesterday becomes 00:00 yesterday in the local zone.
            try {
                date = rightnow.getTimeInMillis();
                //前一天的日期(不含时分秒)
                Date oneDayAgo = dateF.parse(dateF.format(new Date(date)));
                getUI().getCalenderComboPrint().setDate(oneDayAgo);
                getUI().getCalenderComboPrint().getCombo().getText();
            } catch (ParseException e) {
                logger.error(e.getMessage(), e);
            }
        }
        // The inherited init runs last, after the item class, the lookup and the date default are
        // set.
        super.init();
    }

    @Override
    public void recycleButtonClick() {

    }

    @Override
    public void selectButtonClick() {
        logger.debug(" ====包签打印》查询按钮事件。====");
        //显示 打印状态栏
        getThreadManager().startPrintSumThread();
        // A typed name is turned into an organisation code kept as the text box's data; a blank
        // name clears that data.
        String takeApartOrgName = getUI().getTxtTakeApartOrgName().getText();
        {//根据网点名称检查网点
            // The table is emptied first, so an unknown name leaves it empty when the method
            // returns early.
            getUI().getTableViewerMgr().getMainViewer().setInput(null);
            List list = null;
            if (!StringUtils.isBlank(takeApartOrgName)) {
                // Searches by name (third argument, trimmed); only the first match's code is kept.
                list = ortCtl.getOrgInfo(null, null, StringUtils.trim(takeApartOrgName));
                if (list == null || list.size() == 0) {
                    MessageDialog.openError(null, "错误", "找不到该网点");
                    // With no match the old code is cleared and no query runs.
                    getUI().getTxtTakeApartOrgName().setData(null);
                    return;
                }
                OrgInfo org = (OrgInfo) list.get(0);
                getUI().getTxtTakeApartOrgName().setData(org.getCode());
            } else {
                getUI().getTxtTakeApartOrgName().setData(null);
            }
        }
        //读取界面的查询条件
        final HashMap params = getUI().getItemValue();
        try {
        	// The query runs as a one-step task under PrintProgressBar; params is final so the
        	// anonymous runnable can read it.
        	PrintProgressBar.showProgress(new IRunnableWithProgress() {
        		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    PrintProgressBar.beginTask(monitor, "查询", 1);
                    List<HashMap> listHashMap = getBiz().getPrintDate(params);
                    PrintProgressBar.monitorProcess(monitor, 1,
                            "查询完成");
                    // The rows become the table's input, and batchPrintButtonClick reads them back
                    // as HashMaps later.
                    getUI().getTableViewerMgr().setTableData(listHashMap);
                }
            });
        } catch (Exception e) {
            // A failure is only logged, with no dialog; the finally block still clears the
            // selection of the view's checked button.
            logger.error("selectButtonClick ", e);
            return;
        } finally {
            getUI().getBtnChecked().setSelection(false);
        }
    }

    /**
     * 批量包签打印按钮事件
     */
    public void batchPrintButtonClick() {
        //日志记录
        logger.debug("批量包签打印按钮事件");
        // Offline login blocks printing before any table or batch data is read.
        if (Session.getInstance().isOffLineLogin()) {
            getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法打印。");
            return;
        }
        // An empty date text shows an input error instead of printing.
        if (getUI().getCalenderComboPrint().getCombo().getText() != null &&
                !getUI().getCalenderComboPrint().getCombo().getText().equals("")) {

            // Table input is the row list from the last query; null or empty is reported as data
            // still loading.
            List printInfo = (List) getUI().getTableViewer().getInput();

            if (printInfo != null && printInfo.size() != 0) {
                // All ticks are cleared, so only rows matched below end up ticked.
                getUI().getTableViewer().setAllChecked(false);
                try {
                    HashMap hasMap = null;
                    int printSumNum = 0;

                    HashMap params = getUI().getItemValue();
                    List<HashMap> tmpListResult = new ArrayList<HashMap>();
                    // The batch item gives the date range for the count fetch.
                    SelectInfoItem selectItem = (SelectInfoItem) getUI().getBatchInfo();

                    ExpGetBatchDataThread thread = ExpGetBatchDataThread.getInstance(getUI());
                    List<ExpWayBillCheckItem> selectList = thread.getPrint("110", selectItem.getDataFrom(), selectItem.getDataTo());
                    if (selectList == null || selectList.size() == 0) {
                        getUI().showMessageDialog(0, "错误", "选择的日期没有可打印的包签数据！");
                        return;
                    }

                    // Each fetched entry goes to the first table row whose pageOrgCode equals its
                    // next-organisation code; break stops there, so a later row with the same code
                    // is never used, and an entry with no matching row is skipped.
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < printInfo.size(); j++) {
                            hasMap = (HashMap) printInfo.get(j);

                            String nextOrgCode = selectList.get(i).getNextOrgCode();

                            Object remark = hasMap.get("pageOrgCode");
                            if (nextOrgCode.equals(remark)) {
                                // extend1 holds the count as text; a non-numeric value throws
                                // NumberFormatException, which the outer catch reports as a print
                                // error.
                                int printNum = Integer.parseInt(selectList.get(i).getExtend1());
                                //包签打印类型
                                hasMap.put("packageType", params.get("cmbPakageType"));
                                //包签打印图片
                                hasMap.put("printImageType", params.get("cmbImageType"));
                                //包签是否显示金额
                                hasMap.put("printPayType", params.get("cmbPayType"));
                                //包签打印数量
                                hasMap.put("ReservedPrintNum", selectList.get(i).getExtend1());
                                //已操作数量
                                hasMap.put("operCount", 0);
                                //分拨网点
                                hasMap.put("takeApartOrgCode", hasMap.get("pageOrgCode"));
                                //包签打印日期
                                hasMap.put("printTime", DateUtils.convert(new Date(), "yyyy-MM-dd"));
                                //将生成ID放入hasMap 中
                                hasMap.put("id", UUIDHexGenerator.getUUID());
                                // Rows are filled in even with a count of 0 or less, but only
                                // positive counts are kept and summed: counts 3, 0 and 5 give two
                                // rows and printSumNum 8.
                                if (printNum > 0) {
                                    printSumNum += printNum;
                                    tmpListResult.add(hasMap);
                                }

                                // The matched row is ticked whether or not its count is positive.
                                getUI().getTableViewer().getTable().getItem(j).setChecked(true);
                                getUI().getTableViewer().refresh();
                                break;
                            }
                        }

                    }
                    // Reached when no entry matched a row or every matched count was 0 or less.
                    if (tmpListResult.size() == 0) {
                        getUI().showMessageDialog(0, "错误", "选择的日期没有可打印的包签数据！");
                        return;
                    }

                    // Unlike printButtonClick, batch rows carry their count only under
                    // ReservedPrintNum, with no printCount key.
                    ExpPrintDialog exp = new ExpPrintDialog(new Shell());
                    exp.setBiz(getBiz());
                    //待打印包签信息
                    exp.setListItem(tmpListResult);
                    //打印明细
                    exp.setTableViewer(getUI().getPrintDetailTableViewer());
                    //主界面
                    exp.setUI(getUI());
                    //打印状态栏
                    exp.setThreadMgr(getThreadManager());
                    //待打印包签数量
                    exp.setCount(printSumNum);
                    exp.open();
                } catch (Exception e) {
                	// Any exception in the batch path, including a failed count parse, shows one
                	// generic print-error dialog and is logged.
                	getUI().showMessageDialog(0, "错误", "打印异常！");
                    logger.error(e.getMessage(), e);
                    e.printStackTrace();
                }

            } else {
            	getUI().showMessageDialog(0, "错误", "数据正在获取中请稍候再试！");
                return;
            }
        } else {
        	getUI().showMessageDialog(0, "错误", "对不起，您输入时间有误！");
            return;
        }
    }

    /**
     * 包签打印按钮事件
     */
    @Override
    public void printButtonClick() {
        //日志记录
        logger.debug("包签打印按钮事件");
        if (Session.getInstance().isOffLineLogin()) {
            getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法打印。");
            return;
        }
    	// Only rows ticked in the table are printed, whatever the batch path ticked earlier.
    	List list = Arrays.asList(getUI().getTableViewer().getCheckedElements());
        final HashMap params = getUI().getItemValue();
        if(list == null || list.size() == 0){
        	getUI().showMessageDialog(0, "错误", "请选择您要打印的包签数据。");
            return;
        }
        else{
            System.out.println("printInfoList.size():" + list.size());
            try {
                HashMap item = null;
                List<HashMap> filterTmp = new ArrayList<HashMap>();
                int printSumNum = 0;

                for (int i = 0; i < list.size(); i++) {
                    item = (HashMap) list.get(i);
                    // ReservedPrintNum is read through toString and parsed; a missing key or
                    // non-numeric text throws, and the catch below prints the stack trace without
                    // opening a dialog.
                    int printNum = Integer.valueOf(item.get("ReservedPrintNum").toString());

    	            //包签打印类型
    	            item.put("packageType",params.get("cmbPakageType"));
    	            //包签打印图片
    	            item.put("printImageType",params.get("cmbImageType"));
    	            //包签是否显示金额
    	            item.put("printPayType",params.get("cmbPayType"));
    	            //打印数量总数
    	            item.put("printCount",item.get("ReservedPrintNum"));
    	            //已操作数量
    	            item.put("operCount", 0);
    	            //分拨网点
    	            item.put("takeApartOrgCode",item.get("pageOrgCode"));
    	            //包签打印日期
    	            item.put("printTime", DateUtils.convert(new Date(), "yyyy-MM-dd"));
    	            //将生成ID放入hasMap 中
    	            item.put("id", UUIDHexGenerator.getUUID());
    	            // Same filter as the batch path: ticked counts 2 and 0 give one row and a
    	            // total of 2, though both rows have been enriched.
    	            if (printNum > 0) {
    	                printSumNum += printNum;
    	                filterTmp.add(item);
    	            }
                }

                //待打印结果集
                if(filterTmp.size() == 0){
                	// Reached when every ticked row has a count of 0 or less.
                	getUI().showMessageDialog(0, "错误", "请输入您要打印的包签数量。");
                    return;
                }
                //弹出打印对话框
                ExpPrintDialog exp = new ExpPrintDialog(new Shell());
                // The dialog is built on a new top-level Shell, not on the view's shell.
                exp.setBiz( getBiz());
                //待打印包签信息
                exp.setListItem(filterTmp);
                //打印明细
                exp.setTableViewer(getUI().getPrintDetailTableViewer());
                //主界面
                exp.setUI(getUI());
                //打印状态栏
                exp.setThreadMgr(getThreadManager());
                //待打印包签数量
                exp.setCount(printSumNum);
                exp.open();
            } catch (Exception e) {
                // Errors here show no dialog; the user only sees that nothing opened.
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择完成后按包签进行查询的按钮事件
     */
    public void selectPackageButtonClick() {
    }

    public OrganizeInfoController getOrtCtl() {
        return ortCtl;
    }

    public void setOrtCtl(OrganizeInfoController ortCtl) {
        // A value set here is replaced when init runs.
        this.ortCtl = ortCtl;
    }

    /**
     * Returns 0 for any paging code without running a query.
     */
    public int queryByPage(int GOTOTYPE) {
        return 0;
    }

    public void AbnormalRecycleButtonClick() {

    }
}
