/*
 * Drives the truck-unloading scan screen by routing each scanned code to a handler chosen by its
 * code type. The injected business object is kept in the shared base-class field, and getUI and
 * getBiz cast the base fields back to the truck-specific types. startScan classifies the scanned
 * text, clears any shown route content, and then either switches the current truck tag or records
 * an item against it. Failures show a message and select the scan text for retyping; success plays
 * a sound and clears the field. beforeContainerIDChanged decides whether the tag may change while
 * uploads are pending or failed.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckDownBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckDownController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView;

import org.apache.commons.lang.StringUtils;

public class ExpTruckDownControllerImpl extends ExpContainerDownController implements IExpTruckDownController {

    @Inject
    public void setExpTruckDownBiz(IExpTruckDownBiz expTruckDownBiz) {
        // getBiz casts this base field back to IExpTruckDownBiz, so it relies on the field holding
        // that type.
        this.expContainerBiz = expTruckDownBiz;
    }

    @Override
    protected ExpTruckDownView getUI() {
        return (ExpTruckDownView) this.expContainerView;
    }

    @Override
    protected IExpTruckDownBiz getBiz() {
        return (IExpTruckDownBiz) this.expContainerBiz;
    }

    @Override
    public void init() {
        IExpTruckDownBiz biz = getBiz();
        // Hands the biz the row class plus this controller's check-box and thread managers.
        biz.initBiz(ExpTruckDownItem.class, getCheckBoxManager(), getThreadManager());
        ExpComboCommonUtils.fillCombo(this.getUI().getCmbFrequency(), this.opFreqSvc.getOPFrequencyOption(getOrgId(), "30"),
                true);
        // 为利于测试，自动生成车签号码
        if (CommonConfig.getInstance().shouldAutoCreateCarNo()) {
            // The generated tag is the prefix CQX followed by the random number from
            // ExpCommonUtils, and it is set only when the config flag is on.
            this.getUI().getTextContainerNumber().setText("CQX" + ExpCommonUtils.getRandomTruckNo());
        }
    }

    @Override
    public void startScan() {
        ExpCommonUtils.startPerformanceCheck("开始扫描");

        // The base scan step runs before the scan text is read and classified.
        super.startScan();

        String scanNumber = this.expContainerView.getTextScanDo().getText();
        String scanNumberType = "";
        try {

            scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
            // An unrecognised code returns here before any screen field is changed.
            this.scanNumberError();
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        }

        // The route label is refreshed only when there was content to clear.
        if (!StringUtils.isEmpty(this.getUI().getRutContent())) {
            this.getUI().setRutContent("");
            this.getUI().setLblRut();
        }

        try {

            // This code also reaches the success sound and clears the scan field, since it skips
            // every return below.
            if ("000000".equals(scanNumber)) {
                // 特殊码，不做处理
            } else if ("CODE0004".equals(scanNumberType)) {// 笼车
                // 扫描的车签号码和当前的车签号码不一致时改变车签号码
                String oldContainerID = this.getUI().getTextContainerNumber().getText();
                // Rescanning the tag already shown does nothing, so item fields are not reset and
                // the table is not reloaded.
                if (!StringUtils.equals(oldContainerID, scanNumber)) {
                    this.getUI().getTextContainerNumber().setText(scanNumber);
                    this.getUI().getTxtWaybillNo().setText("");
                    // Weight is reset to 0.00 here, whereas prepareForScanNextOne sets it to an
                    // empty string.
                    this.getUI().getTxtWeighWeight().setText("0.00");
                    this.getUI().getTxtInputWeight().setText("");
                    
                    // Table data for the new tag is loaded before the base class handles the tag
                    // change.
                    this.getTableViewerManager().diffDataLoading(scanNumber);
                    this.scanContainerID(scanNumber);
                }
            } else if ("CODE0003".equals(scanNumberType)) {// 运单
                this.getUI().getTxtWaybillNo().setText(scanNumber);
                // Item scans pass the tag currently in the field, so the blank-tag check in
                // scanItemID applies to them.
                this.scanItemID(this.getUI().getTextContainerNumber().getText(), scanNumber);
            } else if ("CODE0002".equals(scanNumberType)) {// 包
                this.getUI().getTxtWaybillNo().setText(scanNumber);
                this.scanItemID(this.getUI().getTextContainerNumber().getText(), scanNumber);
            } else if ("CODE0001".equals(scanNumberType) || "CODE0019".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                this.getUI().getTxtWaybillNo().setText(scanNumber);
                this.scanItemID(this.getUI().getTextContainerNumber().getText(), scanNumber);
            } else {
                // Unmatched types show error level 3 and leave the scan text selected; the success
                // sound and timing end are skipped.
                showErrorMessage(3, null, "页面无对应条码", this.getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
                return;
            }

        } catch (ExpException e) {
            this.showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        } catch (Throwable e) {
            // Any other failure logs its stack frames at debug level, then shows only the
            // exception's toString.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            this.showErrorMessage(null, e.toString());
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        }
        SoundPlayer.palySuccess();
        
        this.getUI().getTextScanDo().setText("");
        this.getUI().getTextScanDo().forceFocus();
        
        // The performance check is closed only on the success path, because every error branch
        // returns first.
        ExpCommonUtils.endPerformanceCheck("扫描结束");
    }

    @Override
    protected void scanItemID(String containerID, String itemID) throws ExpException {
        // A blank or whitespace-only tag stops the item scan with an ExpException, which startScan
        // shows as an error.
        if (StringUtils.isBlank(this.getUI().getTextContainerNumber().getText())) {
            throw new ExpException("请先输入车签号码！");
        }
        super.scanItemID(containerID, itemID);
    }

    /**
     * Returns true only when rtnCode stays 0. A pending upload position of 0 or more blocks at
     * once. Status 1 always blocks after an error dialog. Status 2 proceeds only if the user
     * confirms. Any other status proceeds.
     */
    protected boolean beforeContainerIDChanged(String oldContainerID) {
        if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0) {
            this.showErrorMessage(null, "还有未上传的数据，不可以下新车！");
            return  false;
        } 
        int closeStatus = this.getUI().getCloseStatus();
        int rtnCode = 0;
        if (closeStatus == 1) {
            
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");
            rtnCode = 2;
        } else if (closeStatus == 2) {
            boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认",
                    "有上传出错的数据，您确认要改变车签号码？强行改变车签标签后将删除上传出错数据)");
            if (isClose) {
                rtnCode = 0;
            } else {
                rtnCode = 2;
            }
        }
        if (rtnCode == 0) {
            // The base change handler runs only for a non-blank old tag whose container info is
            // locked.
            if (StringUtils.isNotBlank(oldContainerID)) {
                if (this.getUI().getContainerInfo().isLocked()) {
                    this.containerIDChanged(oldContainerID);
                }
            }
        }
        
        if (rtnCode == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    protected void prepareForScanNextOne() {
        // Clears the per-item fields so the next scan starts blank, while the tag field is kept.
        this.getUI().getLblErrorMessage().setText("");
        this.getUI().getTxtWaybillNo().setText("");
        this.getUI().getTxtWeighWeight().setText("");
        this.getUI().getTxtInputWeight().setText("");
    }

    /**
     * Has no body, so calls to it have no effect on this screen.
     */
    public void updateViewCounter() {}

    public void pauseScanBySystem(boolean opFlag) {}
}
