/*
 * Handles a binding screen that accepts only two barcode type codes, as classified by scanNewSvc.
 * Each accepted number is written to the waybill field and looked up through scanItemID. The
 * Guice-injected biz is kept in the inherited expBillBiz field, and getUI casts the inherited view
 * to this screen's view type. init gives the biz its row class before the base init runs. In
 * startScan, every failing path returns with the scan text selected, and only the success path
 * plays a sound, empties the scan field and forces focus back to it.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpOrderBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpOrderBillBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpOrderBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpOrderBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

/**
 * 订单运单绑定Controller.
 * 
 */
public class ExpOrderBillBandingControllerImpl extends ExpBillBaseController implements IExpOrderBillBandingController {

    /**
     * Injection must happen before init, because init reaches the biz through getBiz.
     */
    @Inject
    public void setExpBillBiz(IExpOrderBillBandingBiz biz) {
        this.expBillBiz = biz;
    }
    
    @Override
    protected ExpOrderBillBandingView getUI() {
        // Throws ClassCastException if the inherited view is not this screen's view type.
        return(ExpOrderBillBandingView)this.expBillView;
    }
    
    @Override
    protected IExpBillBaseBiz getBiz() {
        return expBillBiz;
    }
    
    /** {@inheritDoc} */
    @Override
    public void init() {
        // This screen has no frequency combo, so only the row class is registered before
        // super.init.
        getBiz().initBiz(ExpOrderBillBandingItem.class);
        super.init();
    }
    
    /** {@inheritDoc} */
    @Override
    public void prepareForScanNextOne() {
        /*1、清空对应元素：订单，扫描单号
        2、跳转到扫描单号*/
        getUI().getTextOrderNo().setText("");
        // The order and scan fields are cleared, but the waybill field keeps its last value.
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
            // The field is emptied before the select-all, so the operator starts from a blank
            // field after a format error.
            showErrorMessage(3, "扫描区", "条码格式错误",getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        try {
            // Only these two type codes are accepted, and every other recognised code goes to the
            // error branch.
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                // 设置单号
                /*若系统判断该条码是运单号或快件条码，发生事件：
        （1）填写运单号
        （2）事件判断，经纬快递系统校验该单号是否存在，
        若单号存在，则将数据在表格中进行展示；*/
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
            // Unexpected failures are logged at debug level and a generic message is shown to the
            // operator.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            // Any failure that is not an ExpException, including runtime errors thrown from
            // scanItemID, is reported with this fixed binding-failure text.
            showErrorMessage(3, null, "运单绑定失败", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Reached only when the waybill branch finishes without throwing.
        SoundPlayer.palySuccess();
        // 无错误
        getUI().getTextScanDo().setText("");
        // Focus is forced back to the emptied scan field so the next scan lands there.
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
