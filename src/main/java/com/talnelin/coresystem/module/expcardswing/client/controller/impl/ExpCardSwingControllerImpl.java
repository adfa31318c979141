/*
 * Turns one card swipe, passed as a map of reader fields, into an ExpCardSwingItem. The item is
 * stored through the business object and added to the scan table, and the view's status label then
 * shows success or failure. On success the four text fields are cleared for the next card.
 * uploadFromSQLServer runs under a progress dialog: it counts rows, starts the upload thread of an
 * ExpCardSwingThreadManager created on first use, and waits on that thread's monitor. It then
 * works out success and failure counts and shows them in a report dialog. The swipe fields, the
 * counters and flag are instance state shared by these steps.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingController;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.dialog.SynchProgressBar;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class ExpCardSwingControllerImpl extends ExpCardSwingBaseControllerImpl implements
        IExpCardSwingController {

    /**
     * Number of progress units for the upload dialog: beginTask is given PROGRESS + 1, and the bar
     * jumps to PROGRESS once the counts are known.
     */
    private static final int PROGRESS  = 29;

    /**
     * Stores the injected business object in the base class field, where getBiz reads it back with
     * a cast to IExpCardSwingBiz.
     */
    @Inject
    public void setExpHandonBiz(IExpCardSwingBiz biz) {
        super.biz = biz;
    }

    @Override
    protected ExpCardSwingView getUI() {
        return (ExpCardSwingView) super.getUI();
    }

    @Override
    protected IExpCardSwingBiz getBiz() {
        return (IExpCardSwingBiz) super.getBiz();
    }

    /**
     * Outcome of the latest swipe. getScanDate sets it inside its try block and reads it
     * afterwards to pick the status message.
     */
    private boolean                         flag   = false;

    /**
     * Totals of the latest upload round, written by the progress runnable and shown in its report
     * dialog.
     */
    private int                                   failCount    = 0;
    private int                                   sucCount     = 0;
    private int                                   totalCount   = 0;

    /**
     * Fields of the swipe being handled, copied from the reader map at the start of getScanDate.
     */
    private String                                orgCodeData  = "";
    private String                                vehicleNumData     = "";
    private String                                cardIdData        = "";
    private String                                opTypeData = "";
    Session                                 session;
    List<ExpCardSwingItem> list   = null;
    /**
     * Created on the first upload and reused by later ones.
     */
    private ExpCardSwingThreadManager threadMgr;


    @Inject
    public void setEmpSvc(IEmployeeService empSvc) {
    }

    /**
     * 清空界面显示
     */
    public void prepareForScanNextOne() {
        // Runs after a successful swipe; after a failure the fields keep what they show.
        this.getUI().getTxtOrgCode().setText("");
        this.getUI().getTxtVehicleNum().setText("");
        this.getUI().getTxtCardId().setText("");
        this.getUI().getTxtSwingType().setText("");
    }

    public void startScan() {
    }

    /**
     * Wraps getScanDate between two performance checkpoints. The map is read under the keys
     * webSitCode, cardCode, CP and typeCode.
     */
    public void startScan(Map<String, String> map) {
        // 检查性能时间
        ExpCommonUtils.startPerformanceCheck("开始扫描");
        // 获取刷卡信息
        this.getScanDate(map);

        ExpCommonUtils.startPerformanceCheck("结束扫描");
    }

    /*
     * 获取扫描的数据信息
     */
    private void getScanDate(Map<String, String> map) {
        // 读取刷卡信息
        this.orgCodeData = map.get("webSitCode");
        this.cardIdData = map.get("cardCode");
        // Keeps at most the first 10 characters of the plate field; a missing "CP" key throws
        // here, before the try block.
        this.vehicleNumData = map.get("CP").substring(0, Math.min(10, map.get("CP").length()));
        this.opTypeData = map.get("typeCode");

        // The station name and operator come from global config and the session, not from the
        // card.
        String scanName = CommonConfig.getInstance().getOpOrgName();

        String empName = Session.getInstance().getClientUser().getEmployeeName();
        String empCode = Session.getInstance().getClientUser().getUserCode();
        String scanMemo = "";
        try {
            // 非空验证
            if (!this.orgCodeData.equals("") && !this.vehicleNumData.equals("") && !this.cardIdData.equals("")
                    && !this.opTypeData.equals("")) {
                if(opTypeData.equals("0") || opTypeData.equals("1")){
                    // 操作类型只能是0或1
                    ExpCardSwingItem item = new ExpCardSwingItem();
                    // The ID is a random UUID with its dashes removed, which leaves 32 hex
                    // characters.
                    item.setId(UUID.randomUUID().toString().replace("-", ""));
                    item.setCardId(this.cardIdData);
                    item.setOrgCode(this.orgCodeData);
                    item.setOrgName(scanName);
                    item.setVehicleNumber(this.vehicleNumData);
                    item.setEmpName(empName);
                    item.setEmpCode(empCode);
                    item.setCreateTime(new Date());
                    // Type "0" gets op code 600 and type "1" gets 601; the outer test lets no
                    // other value reach this point.
                    if(opTypeData.equals("0")){
                        item.setOpType(opTypeData);
                        item.setOpCode(600);
                    }else if(opTypeData.equals("1")){
                        item.setOpType(opTypeData);
                        item.setOpCode(601);
                    }
                    item.setStatus("0");
                    // The version number is the current time in milliseconds.
                    item.setVersionNo(new Date().getTime());
                    item.setMemo(scanMemo);
                    // The insert comes before the table update, so a failed insert jumps to the
                    // catch and the row is never shown.
                    this.getBiz().insert(item); // 保存到数据库
                    this.getTableViewerManager().setDataAll(item); // 显示到扫描记录表格中
                    this.flag = true;
                }else{
                    this.flag = false;

                }
            }else{
                this.flag = false;
            }

        }catch (Exception e) {
            e.printStackTrace();
            this.logger.debug(e);
            this.flag = false;
            this.logger.error("异常信息：" + e);
        }
        // The card ID is echoed to the scan field whether or not the swipe was valid. syncExec
        // runs the update on the UI thread and waits for it, and the disposed check avoids writing
        // to a closed widget.
        if (this.cardIdData != null && !this.cardIdData.equals("")) {
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    if (!getUI().getTextScanDo().isDisposed()) {
                        getUI().getTextScanDo().setText(ExpCardSwingControllerImpl.this.cardIdData);
                    }
                }
            });
        }
        try {
            // Both outcomes use the red system colour; only the text differs.
            if (this.flag) {// 扫描成功
                this.getUI().getCardSwingStatus().setText("您的车辆刷卡成功");
                this.getUI().getCardSwingStatus().setForeground(
                        (Display.getDefault().getSystemColor(SWT.COLOR_RED)));
                this.getUI().getCardSwingStatus().setVisible(true);
                this.prepareForScanNextOne();// 准备扫描下一个的相关设置

            } else if (!this.flag) {
                this.getUI().getCardSwingStatus().setText("刷卡失败    失败原因:无效的卡片");
                this.getUI().getCardSwingStatus().setForeground(
                        (Display.getDefault().getSystemColor(SWT.COLOR_RED)));
                this.getUI().getCardSwingStatus().setVisible(true);
            }
        }catch (Exception e) {
            this.logger.error("异常信息：" + e);
        }
    }

    public void saveButtonClick() {}

    public void updateViewCounter() {}

    public void pauseScanBySystem(boolean opFlag) {
    }

    /**
     * 上传刷卡数据, 完成后显示上传报告
     */
    public void uploadFromSQLServer() {
        // Exceptions from opening or running the progress dialog are logged and not rethrown.
        try {
            SynchProgressBar.showProgress(new IRunnableWithProgress() {
                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                        InterruptedException {
                    // progress is incremented once, after the query step, so it is 1 when compared
                    // with PROGRESS and the bar then jumps to PROGRESS.
                    int progress = 0;
                    SynchProgressBar.beginTask(monitor, "上传", PROGRESS + 1);
                    SynchProgressBar.monitorProcess(monitor, progress++, "查询");
                    // The total is read with getUploadCount(0); failCount is the part of it that the round
                    // did not mark uploaded (getUploadCount(1) before and after); sucCount is the rest.
                    ExpCardSwingControllerImpl.this.totalCount = ExpCardSwingControllerImpl.this.getBiz().getUploadCount(0);
                    int uploadedCount = ExpCardSwingControllerImpl.this.getBiz().getUploadCount(1);
                    // Built lazily from the card-swing view, so repeated uploads share one manager
                    // and its threads.
                    if(ExpCardSwingControllerImpl.this.threadMgr == null){
                        ExpCardSwingControllerImpl.this.threadMgr = new ExpCardSwingThreadManager(ExpCardSwingControllerImpl.this.expCardSwingView);
                    }
                    //打开上传限时线程
                    ExpCardSwingControllerImpl.this.threadMgr.startPrintUpLoadingDateilsThread();
                    // Read after the upload thread has ended its next round, so they are its outcome.
                    synchronized (ExpCardSwingControllerImpl.this.threadMgr.getCardSwingUpLoadingDataThread()) {
                        // wait() must be called while holding that thread object's monitor, hence
                        // the synchronized block; it blocks until notify is called on the same
                        // object.
                        ExpCardSwingControllerImpl.this.threadMgr.getCardSwingUpLoadingDataThread().wait();
                    }
                    // Example: 50 rows in total, 20 marked uploaded before and 45 after gives
                    // failCount = 50 - 45 + 20 = 25, and sucCount = 50 - 25 = 25.
                    ExpCardSwingControllerImpl.this.failCount = ExpCardSwingControllerImpl.this.totalCount
                            - ExpCardSwingControllerImpl.this.getBiz().getUploadCount(1) + uploadedCount;

                    ExpCardSwingControllerImpl.this.sucCount = ExpCardSwingControllerImpl.this.totalCount
                            - ExpCardSwingControllerImpl.this.failCount;
                    if (progress < PROGRESS) {
                        SynchProgressBar.monitorProcess(monitor, PROGRESS, "上传");
                    }

                    ExpCardSwingControllerImpl.this.logger.debug("开始弹出执行数据情况");
                    // openInformation blocks until the dialog is dismissed, so the counter thread
                    // below starts only after the report is closed.
                    MessageDialog
                            .openInformation(null, "上传报告",
                                    "共计:" + ExpCardSwingControllerImpl.this.totalCount + "条,成功条数:" + ExpCardSwingControllerImpl.this.sucCount
                                            + ".失败条数:" + ExpCardSwingControllerImpl.this.failCount);
                    ExpCardSwingControllerImpl.this.threadMgr.SwingCardNumThread();
                }
            });
        } catch (Exception e) {
            this.logger.error(e);
        }
    }

}
