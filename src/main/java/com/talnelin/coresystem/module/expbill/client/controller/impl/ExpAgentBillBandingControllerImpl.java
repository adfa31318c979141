/*
 * Runs the agent-binding scan screen. Each scan typed into the scan field is classified by
 * scanNewSvc and then handled as a waybill or as an agent org code. A waybill is copied to the
 * waybill field and passed to the base class scanItemID. An agent org code is resolved to a name
 * through getOrgName. The controller keeps no state of its own: it works on the inherited
 * expBillView and expBillBiz fields, which getUI and getBiz narrow to the agent types. A failed
 * scan shows a message and selects the scan text, while a successful one plays a sound and clears
 * the field.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpAgentBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpAgentBillBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpAgentBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpAgentBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Scans waybill numbers and agent org codes into ExpAgentBillBandingItem records.
 */
public class ExpAgentBillBandingControllerImpl extends ExpBillBaseController implements IExpAgentBillBandingController
{
    /**
     * Guice injects the agent binding biz into the shared expBillBiz field used by the base class.
     */
    @Inject
    public void setExpBillBiz(IExpAgentBillBandingBiz expBillBiz)
    {
        // Stores the biz in the base-class field, so getBiz and the inherited methods all see this
        // biz; the parameter type admits only an agent-binding biz.
        this.expBillBiz = expBillBiz;

    }

    @Override
    protected ExpAgentBillBandingView getUI()
    {
        // Casts the shared base view, so a view of any other type set on this controller fails
        // here with a ClassCastException.
        return (ExpAgentBillBandingView) expBillView;
    }

    @Override
    protected IExpBillBaseBiz getBiz()
    {
        return this.expBillBiz;
    }

    public void init()
    {
        // The biz must know the item class before super.init runs, since the base init works
        // through getBiz.
        getBiz().initBiz(ExpAgentBillBandingItem.class);
        super.init();
    }

    public void prepareForScanNextOne()
    {
        // Clears all four input fields, including the agent org code and name, so no agent from
        // the previous scan stays on screen, then returns focus to the scan field.
        getUI().getTextWayBillNo().setText("");
        getUI().getTextAgentOrgCode().setText("");
        getUI().getTextAgentOrgName().setText("");
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().setFocus();
    }

    public void startScan()
    {
        // The base startScan runs first, and the scan text is read only after it returns.
        super.startScan();

        String scanNumber = getUI().getTextScanDo().getText();
        // Starts empty but is only compared after classification succeeds, because the catch below
        // returns.
        String scanNumberType = "";
        try
        {
            // Classifies the scanned text; an unparseable code is reported and the field is
            // cleared for rescanning.
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        }
        catch (InvalidScanCodeException e)
        {
            showErrorMessage(3, "扫描区", "条码格式错误",
                    getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        try
        {
            // CODE0001 and CODE0027 are treated as waybill numbers and go through the normal item
            // scan.
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType))
            {
                getUI().getTextWayBillNo().setText(scanNumber);
                scanItemID(scanNumber);
            }
            else if ("CODE0010".equals(scanNumberType))
            {
                getUI().getTextAgentOrgCode().setText(scanNumber);
                // StringUtils.isEmpty treats both a null and an empty name as an unknown org.
                String agentOrgName = getOrgName(scanNumber);
                if (!StringUtils.isEmpty(agentOrgName))
                {

                    getUI().getTextAgentOrgName().setText(agentOrgName);
                    getUI().getTextAgentOrgCode().setText(scanNumber);
                }
                else
                {
                    // The org code set above stays in its field while the name is cleared, and the
                    // scan text is selected so the next scan replaces it; no success sound plays.
                    showErrorMessage(3, "委托网点", "无效的委托网点",
                            getUI().getLblErrorMessage());
                    getUI().getTextAgentOrgName().setText("");
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
                }
            }
            else
            {
                // Any other classified type, for example CODE0011, is rejected on this screen.
                showErrorMessage(3, null, "页面无对应条码",
                        getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

                return;
            }

        }
        catch (ExpException e)
        {
            // Business errors from scanItemID or getOrgName go through showErrorMessage(Exception,
            // String) with no fallback text.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        catch (Throwable e)
        {
            // Any other error is logged together with each of its stack frames, one call per
            // frame, and then a generic message is shown.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace())
            {
                logger.debug(element);
            }
            showErrorMessage(3, null, "系统异常", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        // Reached only after a waybill or agent org scan; clears the field and forces focus for
        // the next scan.
        SoundPlayer.palySuccess();

        getUI().getTextScanDo().setText("");
        // Example: scanning a CODE0001 number fills the waybill field, runs scanItemID, plays the
        // sound and leaves the scan field empty with focus.
        getUI().getTextScanDo().forceFocus();
    }

    /**
     * This screen keeps no counter, so the call does nothing.
     */
    public void updateViewCounter()
    {

    }

    /**
     * Pausing has no effect here, and opFlag is ignored.
     */
    public void pauseScanBySystem(boolean opFlag)
    {

    }

}
