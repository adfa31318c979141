/*
 * Drives the return sign-in screen. The scan service classifies each scanned code, which is then
 * either recorded as a waybill item through the inherited scanItemID or treated as an employee
 * code whose name is looked up. Failures in classifying or handling show in the view's error label
 * and leave the scan text selected for re-entry. On success a sound plays, the scan field is
 * cleared and focus moves on. Two remote calls sit beside this flow: one queries the freight
 * difference for a waybill, and one saves an issue built from the view's issue fields.
 */
package com.talnelin.coresystem.module.expsignin.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBaseBiz;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBiz;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpRetSigninController;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpIssueItem;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExpRetSigninControllerImpl extends ExpSigninBaseController implements IExpRetSigninController {

    /**
     * 查询补发运费差价
     */
    public final static String URL_GET_INCREMENT_AMT_SUMMARY = "expwaybill/getIncrementAmtSummary";

    /**
     * 问题件保存
     */
    public final static String URL_SAVE_ISSUE = "expissue/guiissueSave";

    private static ICacheManager cacheMgr                       = null;


    /**
     * 注入Biz对象
     *
     * @param biz
     */
    @Inject
    public void setExpSigninBiz(IExpSigninBiz biz) {
        // Stored in the inherited field, which both this class's and the base class's getBiz
        // return.
        this.expSigninBiz = biz;
    }


    @Override
    protected ExpRetSigninView getUI() {
        // The bound view must be an ExpRetSigninView, or this cast fails with ClassCastException.
        return (ExpRetSigninView) expSigninView;
    }

    @Override
    protected IExpSigninBaseBiz getBiz() {
        return this.expSigninBiz;
    }

    /**
     * Left empty, so these inherited calls have no effect on this screen.
     */
    @Override
    public void pauseScanBySystem(boolean opFlag) {

    }

    @Override
    public void updateViewCounter() {

    }

    @Override
    protected String getDB4OItemKey() {
        return "key,signoffResultStr";
    }

    @Override
    public void init() {
        // The biz is bound to ExpSigninItem before the inherited initialisation runs.
        getBiz().initBiz(ExpSigninItem.class);
        super.init();

        // After base init, fills the sign-off type combo from the data dictionary's SIGN_RESULT
        // options.
        ExpComboCommonUtils.fillCombo(getUI().getCmbSignoffType(), datadict.listOptions("SIGN_RESULT"), true);
    }

    @Override
    public void prepareForScanNextOne() {
        // The waybill and scan fields are always cleared, but the receiver name only when the lock
        // toggle is off, so a locked name carries over to the next parcel.
        getUI().getTextWayBillNo().setText("");
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().setFocus();
        if (!getUI().getBtnLockCustomerInfo().getSelection())
            getUI().getTxtReceiverSignoff().setText("");
    }

    @Override
    public void startScan() {
        super.startScan();
        String scanNumber = getUI().getTextScanDo().getText();
        String scanNumberType = "";
        try {
            // If classification throws, the method returns at once with the format error and the
            // text selected, so the next scan overwrites it.
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException ex) {
            // 对于无效条码给出信息提示“条码格式错误”
            showErrorMessage(3, "扫描区", "条码格式错误", getUI().getLblErrorMessage());
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        try {


            // For these three scan types the code is copied into the waybill field and then
            // recorded through scanItemID.
            if ("CODE0001".equals(scanNumberType) || "CODE0019".equals(scanNumberType) // 输入的条码是“01/19”
                    ||
                    "CODE0027".equals(scanNumberType)) // 条码输入，27 的包裹号的输入框中赋值
            {
                getUI().getTextWayBillNo().setText(scanNumber);
                scanItemID(scanNumber);
            } else if ("CODE0012".equals(scanNumberType)) {
                // 输入的条码是工号开头
                getUI().getTextEmpCode().setText(scanNumber);
                // processEmployee resolves the name and resets the scan fields itself.
                processEmployee(scanNumber);
            }else {

                // 其他类型
                showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            }
        } catch (ExpException ex) {
            // This includes a DueAmountExceptioin rethrown by scanItemID after it has enabled the
            // issue button.
            showErrorMessage(ex, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        } catch (Throwable ex) {
            // Any other failure is logged at debug level, shown to the user, and the text is
            // still selected.
            logger.debug(ex);
            showErrorMessage(3, "扫描区", "扫描处理失败", getUI().getLblErrorMessage());
            for (StackTraceElement strackTraceElement : ex.getStackTrace()) {
                logger.debug(strackTraceElement);
            }
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        // 扫描后清空扫描框，根据当前选中的“签收结果”来定光标的位置.
        SoundPlayer.palySuccess();
        getUI().getTextScanDo().setText("");
        // On a successful sign-off the cursor jumps to the receiver name unless it is locked;
        // otherwise scanning continues. The return screen has no result radios: it always signs.
        if (getUI().getBtnSuccess() == null || getUI().getBtnSuccess().getSelection()) {
            //如果未处于“锁定收货人信息”状态，焦点锁定到“收货人姓名”处
            if (!getUI().getBtnLockCustomerInfo().getSelection()) {
                getUI().getTxtReceiverSignoff().forceFocus();
            }
        } else {
            getUI().getTextScanDo().forceFocus();
        }
    }


    //根据工号,获取员工姓名
    private void processEmployee(String empCode) {
        String empName=getEmployeeName(empCode);
        // A null or empty name shows the invalid-courier error and blanks the name field; either
        // way the scan fields are then reset.
        if (!StringUtils.isEmpty(empName)){
            getUI().getTextEmpName().setText(empName);
        }else{
            showErrorMessage(3, "收派员", "无效的收派员", getUI().getLblErrorMessage());
            getUI().getTextEmpName().setText("");
        }
        prepareForScanNextOne();
    }

    //查询补发运费差值
    @Override
    public void getIncrementAmtSummary(String wayBillNo){

        String amountCollected = getUI().getTxtAmountCollected().getText();
        String amountAgency = getUI().getTxtAmountAgency().getText();

        // With both the collected and the agency amount empty, no request is sent.
        if (StringUtils.isEmpty(amountCollected)&&StringUtils.isEmpty(amountAgency))  return;

        DataBundle req = new DataBundle();
        // The request payload is the waybill number alone.
        req.setObject(wayBillNo);
        DataBundle result = null;
        try {
            result = (DataBundle) DataProgressBar.sendData(URL_GET_INCREMENT_AMT_SUMMARY, req);
            // The reply is read as a map of names to amounts, and an empty map returns early.
            Map<String, Double> resp = (Map<String, Double>) result.getObject();
            if (resp != null){
                if (resp.isEmpty()) return;
            }
        } catch (Throwable t) {
            // Any failure in sending or casting is printed here and not rethrown, so callers never
            // receive an exception from this method.
            t.printStackTrace();
        }
    }


    /**
     * 保存问题件,抛异常也不能影响业务
     */
    @Override
    public void issueDueAmount(){
        //保存问题件与问题件同步
        ExpWaybillIssue issue = ExpIssueItem.valueOf(getUI()
                .getTextWayBillNo().getText(), "10",
                getUI().getIssueType(), getUI().getIssueDesc());
        // The issue above combines the current waybill number, the fixed value "10", and the type
        // and description that scanItemID copied from a DueAmountExceptioin.
        DataBundle req = new DataBundle();
        req.setObject(issue);
        try {
           DataProgressBar.sendData(URL_SAVE_ISSUE, req);
        } catch (Throwable t) {
            // A failed save is swallowed, as the issue step must not block sign-in; the button
            // stays enabled so the issue can be sent again.
            t.printStackTrace();
            return;
        }
        // The button is disabled and the view marked issued only once the send succeeded.
        getUI().getBtnIssue().setEnabled(false);
        getUI().setIssued(true);
    }

}
