/*
 * Matches scanned waybill numbers against signature records already loaded as the query table's
 * input, then hands matching items to the inherited scan logic. init prepares the biz layer and
 * the query date, and querySignWithNoNameList fetches records for a date and the operating
 * organisation. startScan and saveButtonClick both reach scanItemID, which refuses any item whose
 * key is not among the table's records. Errors appear in the view's error label, and after success
 * prepareForScanNextOne empties the waybill and sign-name fields.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expbill.client.biz.IExpBillSignBandingBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpBillSignBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillSignBindingView;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpBillSignBandingControllerImpl extends ExpBillBaseController implements IExpBillSignBandingController
{
    /**
     * Guice calls this setter to store the biz in the inherited field; getBiz casts it back, which
     * holds because only this type is assigned here.
     */
    @Inject
    public void setExpBillBiz(IExpBillSignBandingBiz expBillBiz)
    {
        this.expBillBiz = expBillBiz;

    }

    /**
     * Narrows the inherited view; if setUI received anything other than an ExpBillSignBindingView,
     * every getUI call throws ClassCastException.
     */
    @Override
    protected ExpBillSignBindingView getUI()
    {
        return (ExpBillSignBindingView) expBillView;
    }

    @Override
    protected IExpBillSignBandingBiz getBiz()
    {
        return (IExpBillSignBandingBiz) this.expBillBiz;
    }

    public void init()
    {
        // The biz is initialised with ExpFootBillItem before super.init runs, and the query date
        // starts at the current date and time.
        getBiz().initBiz(ExpFootBillItem.class);
        getUI().getQueryDate().setDate(Calendar.getInstance());

        super.init();
    }

    public void prepareForScanNextOne()
    {
        // Empties both inputs and moves focus to the sign-name field, so the next keystrokes land
        // there rather than in the scan field.
        getUI().getTextWayBillNo().setText("");
        getUI().getTextSignName().setText("");
        getUI().getTextSignName().forceFocus();
    }

    public void startScan()
    {
        // Inherited scan handling runs first; then the error label is cleared and the first bottom
        // tab selected before the scanned text is classified.
        super.startScan();

        getUI().getLblErrorMessage().setText("");
        getUI().getBottomTabFolder().setSelection(0);
        String scanNumber = getUI().getTextScanDo().getText();
        String scanNumberType = "";
        try
        {
            // An unrecognised barcode throws InvalidScanCodeException; the scan field is then
            // emptied and refocused, so the bad code is not kept.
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
            // Only the types CODE0001 and CODE0027 are accepted; any other type keeps the scanned
            // text in the field and calls selectTextAll on it.
            if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType))
            {
                // The number is copied into the waybill field before scanItemID, which checks the
                // view's current item rather than its argument.
                getUI().getTextWayBillNo().setText(scanNumber);
                scanItemID(scanNumber);
            }
            else
            {
                showErrorMessage(3, null, "页面无对应条码",
                        getUI().getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

                return;
            }

        }
        catch (ExpException e)
        {
            // Goes through the override below, which trims messages of code 101.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        catch (Throwable e)
        {
            // Any other failure is logged at debug level frame by frame and reported only as a
            // generic system-error message.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace())
            {
                logger.debug(element);
            }
            showErrorMessage(3, null, "系统异常", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        // Reached only when scanItemID returned normally: a success sound plays, then the scan
        // field and the entry fields are reset.
        SoundPlayer.palySuccess();

        getUI().getTextScanDo().setText("");
        prepareForScanNextOne();

    }

    @Override
    protected void scanItemID(String itemID) throws ExpException
    {
        // The key checked comes from the view's item, not from itemID; itemID is only forwarded to
        // the inherited scanItemID.
        ExpBaseAux item = getUI().getItemInfo();
        

        List<ExpOpRecordSignature> list = (List<ExpOpRecordSignature>) getUI().getQueryTableViewer()
                .getInput();
        // With no table input, or an empty one, code 104 is raised before any comparison.
        if (list == null || list.size() == 0)
        {
            throw new ExpException("104", null, "请先查询出未录入签收人姓名的记录，再做绑定操作");
        }
        else
        {
            boolean isExist = false;
            // Linear search for a record whose waybill number equals the key; StringUtils.equals
            // treats two nulls as equal, so a null key matches a null waybill number.
            for (ExpOpRecordSignature signItem : list)
            {
                if (StringUtils.equals(item.getKey(), signItem.getWaybillNo()))
                {
                    isExist = true;
                    break;
                }
            }
            if (!isExist)
            {
                throw new ExpException("101", null, "该单号未查询出来，请先查询出该单号再操作");
            }
            // Only a key found among the table's records reaches the inherited scan logic.
            super.scanItemID(itemID);
        }
    }

    @Override
    protected void showErrorMessage(Exception exp, String message)
    {

        //		 判断异常类型
        if (exp != null && exp instanceof ExpException)
        {
            ExpException ee = (ExpException) exp;

            // A code 101 message is cut at its first full-width opening parenthesis, e.g. "X（Y）"
            // becomes "X", and the exception's own message is changed by setErrorMessage before it
            // is shown with the extra false argument.
            if (StringUtils.equals(ee.getErrorCode(), "101"))
            {
                if (ee.getErrorMessage().indexOf('（') != -1)
                {
                    ee.setErrorMessage(ee.getErrorMessage().substring(0,
                            ee.getErrorMessage().indexOf('（')));
                }
                showErrorMessage(3, ee.getFieldName(),
                        ee.getErrorMessage(), getUI().getLblErrorMessage(), false);
            }
            else
            {
                showErrorMessage(3, ee.getFieldName(),
                        ee.getErrorMessage(), getUI().getLblErrorMessage());
            }
        }
        else
        {

            // A null or non-ExpException argument shows the given message text instead.
            showErrorMessage(3, null, message, getUI()
                    .getLblErrorMessage());
        }
    }

    /**
     * Builds a probe record from the given creation date and the operating organisation code in
     * CommonConfig, and lets the biz layer run the query with it.
     */
    public List querySignWithNoNameList(Date createDate) throws ExpException
    {
        ExpOpRecordSignature record = new ExpOpRecordSignature();
        record.setCreateTime(createDate);
        record.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
        return getBiz().querySignWithNoNameList(record);
    }

    public void saveButtonClick()
    {
        // The old message and the scan field are reset before saving, whatever the outcome.
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null, null, getUI().getLblErrorMessage());
        getUI().getLblErrorMessage().setText("");
        if (getUI().getTextScanDo() != null)
        {
            getUI().getTextScanDo().setText("");
        }

        //更新数据
        ExpBaseAux item = getUI().getItemInfo();
        try
        {
            // A non-negative index means the item is already in the table: locked items are
            // refused and others updated; an item not in the table goes through scanItemID,
            // including its check against the queried records.
            int index = getTableViewerManager().getIndex(item);
            if (index >= 0)
            {
                if (item.isLocked())
                {
                    showErrorMessage(null, "正在上传的数据不可以修改！");
                    return;
                }
                this.updateItem(item);
            }
            else
            {
                this.scanItemID(item.getKey());
            }
        }
        catch (ExpException e)
        {

            // On ExpException the entry fields are kept so they can be corrected; return skips the
            // reset below.
            showErrorMessage(e, null);
            return;
        }
        catch (Throwable e)
        {
            // Other throwables are only logged to file, and execution falls through to the reset
            // of the entry fields.
            ExpCommonUtils.logThrowableToFile(e);
        }

        //初始化条码扫描输入域
        prepareForScanNextOne();
    }

    /**
     * Empty body, so calls leave the view unchanged.
     */
    public void updateViewCounter()
    {

    }

    /**
     * Empty body; opFlag is ignored.
     */
    public void pauseScanBySystem(boolean opFlag)
    {

    }

}
