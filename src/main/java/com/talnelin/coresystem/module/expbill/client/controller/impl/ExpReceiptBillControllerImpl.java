/*
 * Handles a scan-entry screen. Each scanned string is classified by scanNewSvc and sent to the
 * waybill field plus an item lookup, the employee-code field plus a per-employee table load, or
 * the frequency combo. The Guice-injected biz is held in the inherited expBillBiz field, and getUI
 * casts the inherited view to this screen's view type. init must give the biz its row class and
 * fill the frequency combo, using option key "20", before the base init runs. In startScan, every
 * failing path returns with the scan text selected, and only the fall-through path plays the
 * success sound and empties the field.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReceiptBillBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReceiptBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReceiptBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 回单Controller.
 * 
 */
public class ExpReceiptBillControllerImpl extends ExpBillBaseController implements IExpReceiptBillController {

    /**
     * Injection must happen before init, because init reaches the biz through getBiz.
     */
    @Inject
    public void setExpBillBiz(IExpReceiptBillBiz biz) {
        this.expBillBiz = biz;
    }
    
    @Override
    protected ExpReceiptBillView getUI() {
        // Throws ClassCastException if the inherited view is not this screen's view type.
        return(ExpReceiptBillView)this.expBillView;
    }
    
    @Override
    protected IExpBillBaseBiz getBiz() {
        return expBillBiz;
    }
    
    /** {@inheritDoc} */
    @Override
    public void init() {
        // The row class is registered first, then the frequency options for the current org id are
        // loaded, and both happen before super.init.
        getBiz().initBiz(ExpReceiptBillItem.class);
        // 初始化频次号
        ExpComboCommonUtils.fillCombo(getUI().getTextFrequencyNo(), 
                                                                 opFreqSvc.getOPFrequencyOption(getOrgId(),
                                               "20"), true);
        super.init();
    }
    
    /** {@inheritDoc} */
    @Override
    public void prepareForScanNextOne() {
        /*1、清除字段：
            （1）扫描单号
        2、跳转到扫描单号*/
        getUI().getTextScanDo().setText("");
        // Only the scan field is reset, so the waybill, employee and frequency values stay between
        // scans.
        getUI().getTextScanDo().setFocus();
    }

    /** {@inheritDoc} */
    @Override
    public void startScan() {
        // Base scan handling runs before the scanned text is read.
        super.startScan();
        String scanNumber = getUI().getTextScanDo().getText();
        
        // 识别条码类型
        String scanNumberType = "";
        try {
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
            // A format rejected by the service ends the scan before any branch runs, and the field
            // is emptied first.
            showErrorMessage(3, "扫描区", "条码格式错误",getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        try {
            // Any of these three type codes is handled as a waybill: the number goes to the
            // waybill field and is looked up through scanItemID.
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0019".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                // 设置单号
                /*（2）发生事件
                ①默认该单号为相结合的同一种单号，按照该单号直接进行校验经纬快递系统，如果存在，则自动在表格中进行展示、 与此同时，进行语音播报【XXX】。；
                ②如果单号不存在，给出信息框提示单号不存在。信息框内容为 【【XXX】】，不存在。*/
                getUI().getTextWayBillNo().setText(scanNumber);
                // 申明条码
                scanItemID(scanNumber);
            } else if ("CODE0012".equals(scanNumberType)) {
                // 设置收件员编号
                /*（1）事件
                    （2）响应动作：若收件员编号，则默认为同时扫描收件员和频次号。
                    （2）发生事件
                    ①经纬快递系统校验与操作员绑定的营业部下是否存在该收件员，如果存在，则按照该收件员号码进行关联核对相应的数据；并且在表格中自动展示相结合该员工的信息；
                    ②如果没有对应的收件员编号，则进行弹窗提示。信息框内容为 【【XXX】】，不存在*/
                getUI().getTextEmpCode().setText(scanNumber);
                // 校验收件员是否存在
                if (getEmp().getEmployeeInfo(null, scanNumber) != null) {
                    // 存在的话,根据收件员编号进行查询
                    getWriteListByEmpCode();
                } else {
                    // 不存在提示
                    showErrorMessage(3, "收件员", "不存在该收件员", getUI().getLblErrorMessage());
                    // With no employee found, any previous name is cleared, while the scanned code
                    // stays in the code field.
                    getUI().getTextEmpName().setText("");
                    // The scanned text is kept and selected rather than emptied, unlike the
                    // format-error path.
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
                }
            } else if ("CODE0026".equals(scanNumberType)) {
                // 设置频次号
                ExpComboCommonUtils.selectCombo(getUI().getTextFrequencyNo(), scanNumber);
            } else {
                // Recognised type codes with no branch on this screen end up here.
                showErrorMessage(3, null, "页面无对应条码",getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            }
        } catch (ExpException e) {
            // ExpException carries its own message, so no fixed text is given.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        } catch(Throwable e) {
            // Unexpected failures are logged at debug level and a general message is shown to the
            // operator.
            showErrorMessage(3, null, "扫描处理失败", getUI().getLblErrorMessage());
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Reached only when no branch returned early, including the frequency branch and both
        // outcomes of the name check in getWriteListByEmpCode.
        SoundPlayer.palySuccess();
        // 无错误
        getUI().getTextScanDo().setText("");
        // Focus is forced back to the emptied scan field for the next scan.
        getUI().getTextScanDo().forceFocus();
    }
    
    /**
     * 根据收件员编号进行查询
     */
    public void getWriteListByEmpCode() {
        // The code is read back from the employee field, so that field must be filled before this
        // is called.
        String empCode = getUI().getTextEmpCode().getText();
        if (processEmployee(empCode)) {
            // The table manager's earlier diff results are cleared before rows for this employee
            // are loaded.
            getTableViewerManager().clearDiff();
            getTableViewerManager().diffDataLoading(empCode, null);
        }
    }
    
    /**
     * 校验收件员是否存在
     * 
     */
    private boolean processEmployee(String empCode) {
        boolean rtn = false;
        // A second lookup by code. isEmpty treats both null and "" as not found.
        String empName = getEmployeeName(empCode);
        if (!StringUtils.isEmpty(empName)) {
            // 设置收件员名字
            getUI().getTextEmpName().setText(empName);
            // Returning true lets getWriteListByEmpCode go on to clear and reload the table.
            rtn = true;
        } else {
            // 提示无效的收派员编号
            showErrorMessage(3, "收派员", "无效的收派员编号",getUI().getLblErrorMessage());
            getUI().getTextEmpName().setText("");
            rtn = false;
        }
        // Runs on both outcomes, so the scan field is reset and refocused whether or not the name
        // was found.
        prepareForScanNextOne();
        return rtn;
    }
    
    /** {@inheritDoc} */
    @Override
    public void updateViewCounter() {
    }
    
	/**
	 * The body is empty, so a system pause request is ignored and opFlag is unused.
	 */
	@Override
	public void pauseScanBySystem(boolean opFlag) {
		
	}
}
