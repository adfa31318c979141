/*
 * Handles a screen that pairs two numbers from successive scans. After scanNewSvc classifies a
 * scan, two type codes fill the waybill field and trigger a lookup through scanItemID, and a third
 * fills only the return-waybill field with no lookup. The Guice-injected biz is held in the
 * inherited expBillBiz field, and getUI casts the inherited view to this screen's view type. init
 * gives the biz its row class before the base init runs. In startScan, failures return with the
 * scan text selected, and success plays a sound and empties the scan field.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReturnBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReturnBillBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

/**
 * 运单退回绑定Controller.
 * 
 */
public class ExpReturnBillBandingControllerImpl extends ExpBillBaseController implements IExpReturnBillBandingController {

    /**
     * Injection must happen before init, which reaches the biz through getBiz.
     */
    @Inject
    public void setExpBillBiz(IExpReturnBillBandingBiz biz) {
        this.expBillBiz = biz;
    }
    
    @Override
    protected ExpReturnBillBandingView getUI() {
        // Throws ClassCastException if the inherited view is not this screen's view type.
        return(ExpReturnBillBandingView)this.expBillView;
    }
    
    @Override
    protected IExpBillBaseBiz getBiz() {
        return expBillBiz;
    }
    
    /** {@inheritDoc} */
    @Override
    public void init() {
        // Only the row class is registered, since this screen has no frequency combo.
        getBiz().initBiz(ExpReturnBillBandingItem.class);
        super.init();
    }
    
    /** {@inheritDoc} */
    @Override
    public void prepareForScanNextOne() {
        /*运单退回绑定
        1、清空对应元素：原单退回运单号，运单号，扫描单号
        2、跳转光标到扫描单号输入框*/
        getUI().getTextReturnWaybillNo().setText("");
        // Both numbers set by earlier scans are discarded along with the scan text, so the next
        // pairing starts from empty fields.
        getUI().getTextWayBillNo().setText("");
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
            // A rejected format ends the scan before any field is filled, and the scan field is
            // emptied first.
            showErrorMessage(3, "扫描区", "条码格式错误",getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        try {
            // Waybill-type codes trigger the lookup. The return-waybill code in the next branch
            // only sets its field, so the two can be scanned in either order without an extra
            // lookup.
            if ("CODE0001".equals(scanNumberType)
                    ||"CODE0027".equals(scanNumberType)){
                // 设置单号
                /*若系统判断该条码是运单号或快递条码，发生事件：
                （1）自动填写运单号
                （2）事件判断，经纬快递系统校验该单号是否存在（此时单号存在即为新运单），
                若单号存在，则将数据在表格中进行展示；*/
                getUI().getTextWayBillNo().setText(scanNumber);
                // 申明条码
                scanItemID(scanNumber);
            } else if ("CODE0019".equals(scanNumberType)) {
                // 设置原单退回运单号
                getUI().getTextReturnWaybillNo().setText(scanNumber);
            } else {
                // Recognised type codes with no branch here end up at this error.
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
            // Unexpected failures are logged at debug level and a message is shown to the
            // operator.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            // Any other failure, including runtime errors from scanItemID, is reported with this
            // generic text after logging.
            showErrorMessage(3, null, "系统异常", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Reached after either accepted branch, including a return-waybill scan that did no
        // lookup.
        SoundPlayer.palySuccess();
        // 无错误
        getUI().getTextScanDo().setText("");
        // Focus is forced back to the emptied scan field for the next scan.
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
