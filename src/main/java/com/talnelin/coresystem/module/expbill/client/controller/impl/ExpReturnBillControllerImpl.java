/*
 * Handles a return screen that accepts a single barcode type code from scanNewSvc. That number is
 * written to the waybill field and looked up through scanItemID. The Guice-injected biz is held in
 * the inherited expBillBiz field, and getUI casts the inherited view to this screen's view type.
 * init gives the biz its row class before the base init runs. In startScan, every failing path
 * returns with the scan text selected, and only a completed lookup plays the success sound and
 * empties the scan field.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReturnBillBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReturnBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

/**
 * 运单退回Controller.
 * 
 */
public class ExpReturnBillControllerImpl extends ExpBillBaseController implements IExpReturnBillController {
    
    /**
     * Injection must happen before init, which reaches the biz through getBiz.
     */
    @Inject
    public void setExpBillBiz(IExpReturnBillBiz biz) {
        this.expBillBiz = biz;
    }
    
    @Override
    protected ExpReturnBillView getUI() {
        // Throws ClassCastException if the inherited view is not this screen's view type.
        return(ExpReturnBillView)this.expBillView;
    }
    
    @Override
    protected IExpBillBaseBiz getBiz() {
        return expBillBiz;
    }
    
    /** {@inheritDoc} */
    @Override
    public void init() {
        // Only the row class is registered before super.init.
        getBiz().initBiz(ExpReturnBillItem.class);
        super.init();
    }
    
    /** {@inheritDoc} */
    @Override
    public void prepareForScanNextOne() {
        /*运单退回
        1、清空对应元素：运单号，扫描单号
        2、跳转光标到扫描单号输入框*/
        getUI().getTextWayBillNo().setText("");
        // The waybill field is cleared along with the scan field, so no number carries over to the
        // next scan.
        getUI().getTextScanDo().setText("");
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
            // A rejected format ends the scan before the type check, and the field is emptied
            // first.
            showErrorMessage(3, "扫描区", "条码格式错误",getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        try {
            // Only this one type code is accepted here, and every other recognised code goes to
            // the error branch.
            if ("CODE0019".equals(scanNumberType)) {
                // 设置单号
                /* （2）扫描单号区录入条码，回车或点击确定按钮；
                1、若系统判断该条码是运单号，发生事件：
                （1）填写运单号
                （2）事件判断，经纬快递系统校验该单号是否存在（此时单号存在为退回运单），
                若单号不存在，则弹出消息框提示：该【单号】的数据不存在，该消息框点击确定后，清空表格和单号录入框，焦点回到扫描单号输入框。
                若单号存在，则将数据在表格中进行展示；
                （8）语音播报：【单号】*/
                getUI().getTextWayBillNo().setText(scanNumber);
                // 申明条码
                scanItemID(scanNumber);
            } else {
                showErrorMessage(3, null, "页面无对应条码",getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            }
        } catch (ExpException e) {
            // ExpException supplies its own message, so no fixed text is passed.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        } catch(Throwable e) {
            // Unexpected failures are logged at error level and a message is shown to the
            // operator.
            logger.error("运单退回扫描异常", e);
            showErrorMessage(3, null, "系统异常，退回未记录", getUI().getLblErrorMessage());
            // After the error-level entry and the operator message, each stack frame is also
            // logged at debug level.
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Reached only when scanItemID finished without throwing.
        SoundPlayer.palySuccess();
        // 无错误
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().forceFocus();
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
