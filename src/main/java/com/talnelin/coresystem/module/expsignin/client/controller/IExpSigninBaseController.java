/*
 * Declares what a sign-in screen calls on its controller: binding the view, initialising, reacting
 * to scans and buttons, and the due-amount issue steps. Both the regular and the return sign-in
 * controller interfaces extend it, adding nothing.
 */
package com.talnelin.coresystem.module.expsignin.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expsignin.client.ui.IExpSigninBaseView;

public interface IExpSigninBaseController extends IExpBaseRecordController {

    /**
     * Implementations read every field from the bound view, so this comes before init or scanning.
     */
    void setUI(IExpSigninBaseView view);

    // 初始化显示信息
    void init();

    // 响应输入区的扫描事件
    void startScan();

    void saveButtonClick();

    void updateButtonClick();

    void deleteButtonClick();

    void cancelButtonClick();

    void tableViewerDoubleClick(ExpBaseAux item);

    void dispose();

    void prepareForScanNextOne();

    //根据工号,获取员工姓名
    String getEmployeeName(String sendOutListId);

    //获取问题件支付运费补结算差额
    void getIncrementAmtSummary(String wayBillNo);

    //保存问题件与问题件同步,抛异常也不能影响业务
    void issueDueAmount();



}
