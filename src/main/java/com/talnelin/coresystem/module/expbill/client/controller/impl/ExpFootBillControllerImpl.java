/*
 * Handles a scan-entry screen. Each scanned string is classified by scanNewSvc and sent to one of
 * three places: the waybill field plus an item lookup, the employee-code field plus a per-employee
 * table load, or the frequency combo. The injected biz lives in the inherited expBillBiz field,
 * and getUI casts the inherited expBillView to this screen's view type. init must give the biz its
 * row class and fill the frequency combo before the base init runs. In startScan, every failing
 * path returns with the scan text selected so the next scan overwrites it, and only the
 * fall-through path plays the success sound and empties the field.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpFootBillBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpFootBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 垫脚单Controller.
 * 
 */
public class ExpFootBillControllerImpl extends ExpBillBaseController implements IExpFootBillController {

    /**
     * Guice supplies the screen-specific biz here, and getBiz hands back the same object, so
     * injection must happen before init calls initBiz.
     */
    @Inject
    public void setExpBillBiz(IExpFootBillBiz biz) {
        this.expBillBiz = biz;
    }
    
    @Override
    protected ExpFootBillView getUI() {
        // Throws ClassCastException if the base controller was given a view of any other type.
        return(ExpFootBillView)this.expBillView;
    }
    
    @Override
    protected IExpBillBaseBiz getBiz() {
        return expBillBiz;
    }
    
    /** {@inheritDoc} */
    @Override
    public void init() {
        // The row class is registered before the combo is filled and before super.init, so the biz
        // is set up by the time base initialisation runs.
        getBiz().initBiz(ExpFootBillItem.class);
        // 初始化频次号
        ExpComboCommonUtils.fillCombo(getUI().getTextFrequencyNo(), 
                                                                 opFreqSvc.getOPFrequencyOption(getOrgId(),
                                               "10"), true);
        // Runs last, after the frequency options are already in the combo.
        super.init();
    }
    
    /** {@inheritDoc} */
    @Override
    public void prepareForScanNextOne() {
        /*垫脚单
        1、清除字段：
            （1）扫描单号
        2、跳转到扫描单号*/
        getUI().getTextScanDo().setText("");
        // Only the scan field is reset, so the waybill, employee and frequency values stay on
        // screen between scans.
        getUI().getTextScanDo().setFocus();
    }

    /** {@inheritDoc} */
    @Override
    public void startScan() {
        // Base scan handling runs on every call, before the scanned text is read.
        super.startScan();
        String scanNumber = getUI().getTextScanDo().getText();
        
        // 识别条码类型
        String scanNumberType = "";
        try {
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
            // A format the service rejects ends the scan here, before any branch runs, and the
            // field is emptied so the selection that follows is empty.
            showErrorMessage(3, "扫描区", "条码格式错误",getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        try {
            // Any of these three type codes is handled as a waybill: the number is copied to the
            // waybill field and looked up through scanItemID.
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0019".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                // 设置单号
                /*(2)发生事件
                ① 默认该单号为相结合的同一种单号，按照该单号直接进行校验经纬快递系统，如果存在，则自动在表格中进行展示、 与此同时，进行语音播报【XXX】。；
                ② 如果单号不存在，给出信息框提示单号不存在。信息框内容为 【【XXX】】，不存在。*/
                getUI().getTextWayBillNo().setText(scanNumber);
                // 申明条码
                scanItemID(scanNumber);
            } else if ("CODE0012".equals(scanNumberType)) {
                // 设置收件员编号
                /*(1)事件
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
                    showErrorMessage(3, "收件员", "不存在该收件员",getUI().getLblErrorMessage());
                    // The employee lookup returned null, so any name left from an earlier employee
                    // is cleared, while the code field keeps the scanned value.
                    getUI().getTextEmpName().setText("");
                    // Unlike the format-error path, the scanned text is kept and selected rather
                    // than emptied.
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
                }
            } else if ("CODE0026".equals(scanNumberType)) {
                // 设置频次号
                ExpComboCommonUtils.selectCombo(getUI().getTextFrequencyNo(), scanNumber);
            } else {
                // Recognised type codes that have no branch on this screen end up here.
                showErrorMessage(3, null, "页面无对应条码",getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            }
        } catch (ExpException e) {
            // ExpException carries its own message, so no fixed text is supplied.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        } catch(Throwable e) {
            // Any other failure is logged at debug level and a message is shown to the operator; the
            // text is selected so the next scan replaces it.
            logger.debug(e);
            // After the exception itself, each stack frame is logged on its own line at debug
            // level.
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            showErrorMessage(3, null, "系统异常", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Reached only when no branch returned early, including the frequency branch and both
        // outcomes of the name check inside getWriteListByEmpCode.
        SoundPlayer.palySuccess();
        // 无错误
        getUI().getTextScanDo().setText("");
        // The scan field is emptied here even on the employee path, where processEmployee has
        // already cleared it through prepareForScanNextOne.
        getUI().getTextScanDo().forceFocus();
    }
    
    /**
     * 根据收件员编号进行查询
     */
    public void getWriteListByEmpCode() {
        // Reads the code back from the employee field, so callers must fill that field first, as
        // startScan does just before calling.
        String empCode = getUI().getTextEmpCode().getText();
        // The table load is skipped when no name is found, because processEmployee has already
        // shown the error.
        if (processEmployee(empCode)) {
            getTableViewerManager().diffDataLoading(empCode, null);
        }
    }
    
    /**
     * 校验收件员是否存在
     * 
     */
    private boolean processEmployee(String empCode) {
        boolean rtn = false;
        // A second lookup by code. Its result is tested with isEmpty, so both null and "" count as
        // not found.
        String empName = getEmployeeName(empCode);
        if (!StringUtils.isEmpty(empName)) {
            // 设置收件员名字
            getUI().getTextEmpName().setText(empName);
            // Returning true tells getWriteListByEmpCode to go on and load that employee's rows.
            rtn = true;
        } else {
            // 提示无效的收派员
            showErrorMessage(3, "收派员", "无效的收派员",getUI().getLblErrorMessage());
            getUI().getTextEmpName().setText("");
            rtn = false;
        }
        // Runs on both outcomes, so the scan field is cleared and refocused whether or not the
        // employee was valid.
        prepareForScanNextOne();
        return rtn;
    }
    
    /** {@inheritDoc} */
    @Override
    public void updateViewCounter() {
    }
    
	/**
	 * The body is empty, so a system pause request changes nothing on this screen and opFlag is
	 * ignored.
	 */
	@Override
	public void pauseScanBySystem(boolean opFlag) {
		
	}
}
