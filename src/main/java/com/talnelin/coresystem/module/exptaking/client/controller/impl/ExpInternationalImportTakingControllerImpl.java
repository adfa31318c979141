/*
 * Drives a scan-fed taking screen. init prepares the biz layer, fills the time, content and
 * settlement combos, puts back items the biz already holds and then runs the base init. Each
 * scanned code is classified by the scan service, and its type code decides which field or combo
 * it fills; a waybill code also goes through scanItemID. After a success the input box is emptied
 * and refocused, and prepareForScanNextOne clears the per-item fields but keeps the chosen
 * shipment content.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpInternationalImportTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalImportTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalImportTakingControllerImpl extends
        ExpTakingBaseController implements IExpInternationalImportTakingController {

    /**
     * The injected biz is stored in the inherited expTakingBiz field, which getBiz casts back to
     * IExpInternationalImportTakingBiz, so anything else stored there breaks that cast.
     */
    @Inject
    public void setExpTakingBiz(IExpInternationalImportTakingBiz expTakingBiz) {
        this.expTakingBiz = expTakingBiz;
    }

    @Override
    protected ExpInternationalImportTakingView getUI() {
        // The cast only holds when the view assigned to expTakingView is an
        // ExpInternationalImportTakingView.
        return (ExpInternationalImportTakingView)this.expTakingView;
    }

    @Override
    protected IExpInternationalImportTakingBiz getBiz() {
        return (IExpInternationalImportTakingBiz)this.expTakingBiz;
    }
//-------------------------添加基类初始化方法---------------------------------
    public void init() {
        // initBiz is called before getItems below, which reads items back through the same biz.
        getBiz().initBiz(ExpInternationalImportTakingItem.class,
                getCheckBoxManager());

        //时效类型列表
        ExpComboCommonUtils.fillCombo(this.getUI().getComboTimeType(),
                this.efftype.getEffectiveTypeListOption(0),true);

        //货件内容列表
        ExpComboCommonUtils.fillCombo(this.getUI().getComboDeliveryType(), this.expcon
                .getExpressContentListOption(),true);

        //结算方式类型
        ExpComboCommonUtils.fillCombo(this.getUI().getComboAccountType(), this.datadict
            .listOptions("SETTLEMENT_TYPE"),true);


        //预存数量默认为1
        this.getUI().getTextCount().setText("1");

        // Items the biz already holds are read back so they reappear in the table; an ExpException
        // here counts as having none rather than stopping init.
        List<ExpInternationalImportTakingItem> oldItems = null;
        try {
            //取得原有的记录
            oldItems = (List<ExpInternationalImportTakingItem>) getBiz().getItems(false);

        } catch (ExpException e) {
            oldItems = null;
        }

        //显示原有的items
        if (oldItems != null) {
            for (ExpInternationalImportTakingItem item : oldItems) {
                //显示原有的items
                this.getTableViewerManager().add(item);
            }
        }
        // super.init() runs last, after the combos, the default count and the restored rows are
        // set.
        super.init();
    }
    /**
     * Empty body: a system pause request has no effect on this screen, and updateViewCounter below
     * is likewise empty.
     */
    public void pauseScanBySystem(boolean status) {

    }

    //保存准备扫描下一单时的一些参数
    @Override
    public void prepareForScanNextOne() {
        // The content value is read before the fields are cleared and reselected at the end, so
        // the next item keeps the same content; receiver, sender, destination, time and settlement
        // are not reset here.
        String deliverytypeid = ExpComboCommonUtils.getComboValue(this.getUI()
                .getComboDeliveryType());

        //上次运单号
        this.getUI().getTextWayBillNumber().setText("");

        //重量
        this.getUI().getTextWeight1().setText("");
        this.getUI().getTextWeight2().setText("");
        this.getUI().getTextWeight3().setText("");
        this.getUI().getTextLength().setText("");
        this.getUI().getTextWidth().setText("");
        this.getUI().getTextHeight().setText("");

          //上次预存数量默认为1
        this.getUI().getTextCount().setText("1");

        //货件内容
        ExpComboCommonUtils.selectCombo(this.getUI()
                .getComboDeliveryType(), deliverytypeid);
    }
    
     public void updateViewCounter() {

    }
        public void startScan() {
        // super.startScan() runs before the text is read and classified.
        super.startScan();
        String scanNumber = this.getUI().getTextScanDo().getText();
        String scanNumberType = "";
        try {
            // A code the service cannot classify throws InvalidScanCodeException: the error is
            // shown and the text selected so the next scan overwrites it.
            scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
              //显示错误信息
            scanNumberError();
            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
             return;
        }

      

        try {
            //收件员
            if ("CODE0012".equals(scanNumberType)) {
                String name = getEmployeeName(scanNumber);

                // The receiver ID is written even when no name is found; the name is then blanked
                // and an error shown, yet the method still goes on to the success sound and clears
                // the input.
                this.getUI().getTextReceiverID().setText(scanNumber);

                //收件员不存在时
                if (!StringUtils.isBlank(name)) {
                    this.getUI().getTextReceiverName().setText(name);
                } else {
                    showErrorMessage(3, "收件员", "不存在该收件员",
                        getUI().getLblErrorMessage());
                    this.getUI().getTextReceiverName().setText("");
                }
            } else if ("CODE0011".equals(scanNumberType)) { //客户
                // The customer name is written as returned, with no blank check, unlike receiver
                // and destination.
                String name = getCustomerName(scanNumber);
                this.getUI().getTextSenderID().setText(scanNumber);
                this.getUI().getTextSenderName().setText(name);
            } else if ("CODE0010".equals(scanNumberType)) {
                //目的网点
                String nextOrgName = getOrgName(scanNumber);
                this.getUI().getTextToPointID().setText(scanNumber);

                if (!StringUtils.isEmpty(nextOrgName)) {
                    this.getUI().getTextToPointName().setText(nextOrgName);
                } else {
                    showErrorMessage(3, "目的网点", "无效的目的网点",
                        getUI().getLblErrorMessage());
                    this.getUI().getTextToPointName().setText("");
                }
            } else if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                //扫描运单号
                this.getUI().getTextWayBillNumber().setText(scanNumber);
                // CODE0001 and CODE0027 both fill the waybill box before scanItemID; an
                // ExpException from it lands in the catch below.
                scanItemID(scanNumber);
            } else if ("CODE0007".equals(scanNumberType)) {
                 //扫描时效
                ExpComboCommonUtils.selectCombo(this.getUI().getComboTimeType(),
                        scanNumber);
             
            }
           
            else if ("CODE0015".equals(scanNumberType)) { //扫描结算方式
                ExpComboCommonUtils.selectCombo(this.getUI().getComboAccountType(),
                        scanNumber);
            } 
            else { 
                    // A type the service recognises but this screen has no branch for ends here
                    // with an error and no success sound.
                    String msg = "页面无对应条码"; 
                    showErrorMessage(3, null, msg,
                        getUI().getLblErrorMessage());
                   //选中
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
             
            }
        } catch (ExpException eee) {
            showErrorMessage(eee, null);

            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        } catch (Throwable th) {
        	// Other failures show no message: the throwable and each stack frame are only logged
        	// at debug level.
        	logger.debug(th); 
            StackTraceElement[] stackTrace = th.getStackTrace();
            int length = stackTrace.length;

            for (int i = 0; i < length; i++) {
                StackTraceElement st = stackTrace[i];
                logger.debug(st);
            }

            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        }
        
        // Reached only when no branch returned early.
        SoundPlayer.palySuccess();

        //清空当前扫描输入框
        this.getUI().getTextScanDo().setText("");

        //获取焦点
        this.getUI().getTextScanDo().forceFocus();
    }

}
