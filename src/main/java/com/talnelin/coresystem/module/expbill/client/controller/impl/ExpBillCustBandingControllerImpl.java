/*
 * Runs the customer-binding scan screen. scanNewSvc classifies each scan. Waybill types go to the
 * waybill field and then to the base scanItemID, while CODE0011 fills the customer code and name
 * fields from getCustomerName. State lives in the inherited expBillView and expBillBiz fields,
 * which getUI and getBiz narrow to the customer types. init must set up the biz with
 * ExpFootBillItem before any scan runs.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillCustBandingBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpBillCustBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillCustBindingView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

/**
 * Scans waybill numbers and customer codes into ExpFootBillItem records.
 */
public class ExpBillCustBandingControllerImpl extends ExpBillBaseController implements IExpBillCustBandingController
{
    /**
     * Guice injects the customer binding biz into the shared expBillBiz field.
     */
    @Inject
    public void setExpBillBiz(IExpBillCustBandingBiz expBillBiz)
    {
        // Writes into the base-class field that getBiz and the inherited methods share.
        this.expBillBiz = expBillBiz;

    }

    @Override
    protected ExpBillCustBindingView getUI()
    {
        // Casts the shared base view; a view of another type fails here with a ClassCastException.
        return (ExpBillCustBindingView) expBillView;
    }

    @Override
    protected IExpBillBaseBiz getBiz()
    {
        return this.expBillBiz;
    }

    public void init()
    {
        // The biz must be set up with the item class before the base init runs.
        getBiz().initBiz(ExpFootBillItem.class);
        super.init();
    }

    public void prepareForScanNextOne()
    {
        // Clears only the waybill and scan fields, so the customer code and name fields keep their
        // values across scans.
        getUI().getTextWayBillNo().setText("");
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().setFocus();
    }

    public void startScan()
    {
        // The base startScan runs before the scan text is read.
        super.startScan();

        String scanNumber = getUI().getTextScanDo().getText();
        String scanNumberType = "";
        try
        {
            // An unreadable code clears the scan field and returns before any type check.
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
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType))
            {
                getUI().getTextWayBillNo().setText(scanNumber);
                scanItemID(scanNumber);
            }
            else if ("CODE0011".equals(scanNumberType))
            {
                   // The name is fetched before any field changes, so an ExpException here leaves
                   // the customer fields as they were.
                   String name = getCustomerName(scanNumber);
                   getUI().getTextEmpCode().setText(scanNumber);
                   // There is no empty-name check, so whatever getCustomerName returns is shown
                   // and the scan still ends in the success path.
                   getUI().getTextEmpName().setText(name);
            }
            else
            {
                // Any other classified type, such as CODE0010, gets an error and leaves the fields
                // unchanged.
                showErrorMessage(3, null, "页面无对应条码",
                        getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

                return;
            }

        }
        catch (ExpException e)
        {
            // Business errors from scanItemID or getCustomerName are shown with no fallback text.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        catch (Throwable e)
        {
            // Any other error is logged with each of its stack frames before a generic message is
            // shown.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace())
            {
                logger.debug(element);
            }
            showErrorMessage(3, null, "系统异常", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        SoundPlayer.palySuccess();

        getUI().getTextScanDo().setText("");
        // Example: scanning a CODE0011 code shows the customer, plays the sound and empties the
        // scan field ready for waybills.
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
