/*
 * Drives a truck-loading scan screen in three ways: it routes each scanned barcode by its type to
 * the matching header field, it queries package and taking records for two tabs, and it uploads
 * the checked rows from either tab in one remote call. The view and business objects are held in
 * fields set outside this class: the injected setter stores the business object, and getUI and
 * getBiz downcast them to the truck-specific types. init must run before scanning so that the
 * business layer knows its row type and the combos have options. Each upload first calls
 * startScan, then checks the header fields with isNullInfos, then inserts the container before any
 * item. Per-waybill responses then set row status and memo, the flag in the waybill table and the
 * local DB4O copy.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpPackageInfo;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTakingInfo;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckUploadBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckUploadController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckTakingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadPackItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

/**
 * Screen-specific layer over ExpContainerUpController: the base supplies container and item
 * storage, DB4O access, the remote connection and message display, and the overrides here change
 * how scans, item inserts and field resets behave on this screen.
 */
public class ExpTruckUploadControllerImpl extends ExpContainerUpController implements
        IExpTruckUploadController
{

    /**
     * Second-precision timestamp pattern; because SimpleDateFormat keeps parse state, one instance
     * must not be used from several threads at once.
     */
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Guice calls this setter, so it must have run before init and before any getBiz call, or the
     * inherited business field is still unset.
     */
    @Inject
    public void setExpTruckLoadingBiz(IExpTruckUploadBiz expTruckUploadBiz)
    {
        this.expContainerBiz = expTruckUploadBiz;
    }

    @Override
    protected ExpTruckUploadView getUI()
    {
        // The cast fails with ClassCastException if the inherited view field holds any other view
        // type.
        return (ExpTruckUploadView) this.expContainerView;
    }

    @Override
    protected IExpTruckUploadBiz getBiz()
    {
        // Same downcast for the business object; it relies on the injected setter having stored an
        // IExpTruckUploadBiz.
        return (IExpTruckUploadBiz) this.expContainerBiz;
    }

    @Override
    public void init()
    {
        // Passing ExpTruckUploadItem.class tells the business layer which row type to build; the
        // checkbox and thread managers come from the base controller.
        getBiz().initBiz(ExpTruckUploadItem.class, this.getCheckBoxManager(),
                this.getThreadManager());

        // Time-type options come from the effective-type service with argument 1, and
        // delivery-type options come from the content service; neither combo gets the extra option
        // that the true flag adds below.
        ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(),
                efftype.getEffectiveTypeListOption(1), false);

        ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(),
                expcon.getExpressContentListOption(), false);

        List<OptionObjectPair> lstIoType = null;
        Combo comboIoType = getUI().getComboIoType();
        // The IO-type options come from the data dictionary under the key IO_TYPE.
        lstIoType = datadict.listOptions("IO_TYPE");
        ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);

        // Operation-frequency options are scoped to the current organisation.
        ExpComboCommonUtils.fillCombo(getUI().getComboContainerOpFrequency(),
                this.opFreqSvc.getOPFrequencyOption(this.getOrgId(), "40"),
                true);

        // When the configuration asks for it, the container number is pre-filled with "CQS"
        // followed by a random truck number, so a scan with an empty scan field can fall back to
        // it.
        if (CommonConfig.getInstance().shouldAutoCreateCarNo())
        {
            getUI().getTextContainerNumber().setText(
                    new StringBuilder("CQS").append(ExpCommonUtils.getRandomTruckNo()).toString());
        }

        // The base init runs last, after every combo on this screen has been filled.
        super.init();
    }

    /**
     * Handles one scan: it classifies the scanned text, changes only the field that matches the
     * barcode type, and on success plays a sound, clears the scan box and refocuses it; on any
     * failure the scan text is kept and selected so that it can be scanned again.
     */
    @Override
    public void startScan()
    {
        // The start and end performance markers bracket the whole scan, so timing covers the
        // lookups in each branch.
        ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 上车扫描开始");
        super.startScan();
        String scanNumber = this.expContainerView.getTextScanDo().getText();
        String scanNumber1 = getUI().getTextContainerNumber().getText();
        // When the scan box is empty but a container number exists, that number is handled as the
        // scan; for example, scan box "" and container "CQS123" gives scanNumber "CQS123". This is
        // how the upload methods, which call startScan first, re-run the current vehicle tag.
        if (scanNumber1 != null && StringUtils.isNotEmpty(scanNumber1) && "".equals(scanNumber))
        {
            scanNumber = scanNumber1;
        }

        // 取得条码类型
        String scanNumberType = "";
        try
        {
            // An unrecognised code throws here, before any field is touched, and the method
            // returns after the error sound and selection.
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        }
        catch (InvalidScanCodeException e)
        {
            scanNumberError();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        // Any leftover rut content is cleared and the label refreshed, so that text never outlives
        // the next successful classification.
        if (!StringUtils.isEmpty(getUI().getRutContent()))
        {
            getUI().setRutContent("");
            getUI().setLblRut();
        }

        // 分类检查
        try
        {
            // 线路
            if ("CODE0021".equals(scanNumberType))
            {
                // A disabled line field means the line is fixed for this container, so the scan is
                // refused with a level-3 message.
                if (!getUI().getTextLineID().isEnabled())
                {
                    showErrorMessage(
                            3,
                            "线路",
                            "线路不可修改",
                            getUI().getLblErrorMessage());
                    return;
                }

                // The ID is written even when the name lookup fails, so an invalid line code stays
                // in the ID field while the name is blanked.
                String lineName = getLineName(scanNumber);
                getUI().getTextLineID().setText(scanNumber);

                if (StringUtils.isEmpty(lineName))
                {
                    showErrorMessage(3, "线路",
                            "无效的线路",
                            getUI().getLblErrorMessage());
                    getUI().getTextLineName().setText("");
                    return;
                }
                else
                {
                    getUI().getTextLineName().setText(lineName);
                }
            }

            // 车签
            else if ("CODE0004".equals(scanNumberType))
            {
                String oldContainerID = getUI().getTextContainerNumber().getText();
                // The container is only re-scanned when the number really changes; re-scanning the
                // same tag would reset the scanned counter in scanContainerID.
                if (!StringUtils.equals(oldContainerID, scanNumber))
                {
                    getUI().getTextContainerNumber().setText(scanNumber);
                    scanContainerID(scanNumber);
                }
            }
            else if ("CODE0003".equals(scanNumberType))
            {
                getUI().getTextItemNumber().setText(scanNumber);
                // The item codes in this branch and the next two all store the number and pass the
                // current container number to scanItemID, which throws when no container is set.
                scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
            }
            else if ("CODE0002".equals(scanNumberType))
            {
                getUI().getTextItemNumber().setText(scanNumber);
                scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
            }
            else if ("CODE0001".equals(scanNumberType)
                    || "CODE0019".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType))
            {
                getUI().getTextItemNumber().setText(scanNumber);
                scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
            }
            // 网点
            else if ("CODE0010".equals(scanNumberType))
            {
                // As with the line, a disabled next-organisation field means the value is locked.
                if (!getUI().getTextNextOrgID().isEnabled())
                {
                    showErrorMessage(
                            3,
                            "下一网点",
                            "下一网点不可修改",
                            getUI().getLblErrorMessage());
                    return;
                }

                // The code is stored before validation, so an unknown organisation leaves its code
                // in place with an empty name.
                String nextOrgName = getOrgName(scanNumber);
                getUI().getTextNextOrgID().setText(scanNumber);
                if (StringUtils.isEmpty(nextOrgName))
                {
                    showErrorMessage(
                            3,
                            "下一网点",
                            "无效的下一网点", getUI().getLblErrorMessage());
                    getUI().getTextNextOrgName().setText("");
                    return;
                }
                else
                {
                    getUI().getTextNextOrgName().setText(nextOrgName);
                }
            }
            // 线路频次
            else if ("CODE0022".equals(scanNumberType))
            {
                if (!getUI().getComboContainerFrequency().isEnabled())
                {
                    showErrorMessage(
                            3,
                            "线路频次",
                            "线路频次不可修改", getUI().getLblErrorMessage());
                    return;
                }

                // The frequency combo is selected by the scanned value, and the line ID and name
                // are then filled from that frequency; when getLineByFreq returns null the line
                // fields keep their old values.
                ExpComboCommonUtils
                        .selectCombo(getUI().getComboContainerFrequency(), scanNumber);

                Line line = getLineByFreq(scanNumber);

                if (line != null)
                {
                    getUI().getTextLineID().setText(line.getLineNo());
                    getUI().getTextLineName().setText(line.getLineName());
                }
            }
            // 频次
            else if ("CODE0026".equals(scanNumberType))
            {
                if (!getUI().getComboContainerOpFrequency().isEnabled())
                {
                    showErrorMessage(3, "频次",
                            "频次不可修改",
                            getUI().getLblErrorMessage());
                    return;
                }

                // Operation frequency only changes the combo; no other field depends on it here.
                ExpComboCommonUtils.selectCombo(getUI().getComboContainerOpFrequency(), scanNumber);
            }
            // 时效条码
            else if ("CODE0007".equals(scanNumberType))
            {
                // This branch selects in the delivery-type combo. Unlike the other locked-field
                // branches it does not return after the error, so the success sound and scan-box
                // reset still follow the message.
                if (getUI().getComboItemDeliveryType().isEnabled())
                {
                    ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),
                            scanNumber);
                }
                else
                {
                    showErrorMessage(3, "时效",
                            "时效不可修改",
                            getUI().getLblErrorMessage());
                }
            }
            else
            {
                // Any type not handled above is refused, and the scan box is left selected.
                showErrorMessage(3, null,
                        "页面无对应条码", getUI()
                                .getLblErrorMessage());
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            }
        }
        catch (ExpException e)
        {
            // Business errors carry their own text, which is shown as is.
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        catch (Throwable e)
        {
            // Unexpected errors are logged frame by frame at debug level, and the exception's
            // toString is shown to the operator.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace())
            {
                logger.debug(element);
            }
            showErrorMessage(null, e.toString());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        // Only reached when no branch returned early.
        SoundPlayer.palySuccess();

        getUI().getTextScanDo().setText("");
        // forceFocus puts the cursor back in the scan box so that the next barcode goes there
        // without a click.
        getUI().getTextScanDo().forceFocus();
        ExpCommonUtils
                .endPerformanceCheck("2.0++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 上车扫描结束，扫描单号" + scanNumber);
    }

    /**
     * Checks that a container exists, then pre-fills the time-type and delivery-type combos from
     * the stored waybill check record. The container check reads the container field itself, not
     * the containerID argument; from startScan the two are the same text.
     */
    @Override
    protected void scanItemID(String containerID, String itemID) throws ExpException
    {
        try
        {
            // 判断车签号码是否有值？
            if (StringUtils.isBlank(getUI().getTextContainerNumber().getText()))
            {
                throw new ExpException("请先输入车签号码！");
            }

            // 如果是小件单号，则把小件单号的时效类型和物品类型取出来
            if (StringUtils.isNotBlank(itemID))
            {
                // The record is looked up under OpCode.OP_CODE_IN; when none is found, both combos
                // stay as they are.
                ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao()
                        .selectById(itemID, OpCode.OP_CODE_IN);
                if (expWayBillCheckItem != null)
                {
                    // 如果时效不为空则select取出的时效
                    if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI()
                            .getComboItemTimeType()))
                            && StringUtils.isNotEmpty(expWayBillCheckItem.getEffectiveTypeCode()))
                    {
                        ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(),
                                expWayBillCheckItem.getEffectiveTypeCode());
                    }
                    // 物品类型不为空则select取出的物品类型
                    if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI()
                            .getComboItemDeliveryType()))
                            && StringUtils.isNotEmpty(expWayBillCheckItem.getExpressContentCode()))
                    {
                        ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),
                                expWayBillCheckItem.getExpressContentCode());
                    }
                }
            }

        }
        catch (ExpException e)
        {
            throw e;
        }
    }

    /**
     * On a failed update, the third weight and the length, width and height fields are cleared
     * before the exception is rethrown, so the caller still sees the error and the next item
     * starts without stale measurements.
     */
    @Override
    protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException
    {
        try
        {
            super.updateItem(container, item);
        }
        catch (ExpException e)
        {
            getUI().getTextWeight3().setText("");
            // 清空量方数据
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            throw e;
        }
    }

    /**
     * Fills the next organisation from the waybill record for two item barcode types, each looked
     * up with its own operation code; other types keep the field's current value. Afterwards the
     * field must not be blank, or an ExpException is thrown.
     */
    private void setNextOrg(String scanNumberType, String itemID) throws ExpException
    {
        // 取得下个网点
        if ("CODE0003".equals(scanNumberType))
        {
            ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao()
                    .selectById(itemID, 120);
            if (expWayBillCheckItem != null)
            {
                // The name is resolved from the record's next-organisation code, so a code with no
                // known organisation leaves the name field empty.
                getUI().getTextNextOrgID().setText(expWayBillCheckItem.getNextOrgCode());
                getUI().getTextNextOrgName().setText(
                        getOrgName(expWayBillCheckItem.getNextOrgCode()));
            }
        }
        else if ("CODE0002".equals(scanNumberType))
        {
            ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao()
                    .selectById(itemID, 110);
            if (expWayBillCheckItem != null)
            {
                getUI().getTextNextOrgID().setText(expWayBillCheckItem.getNextOrgCode());
                getUI().getTextNextOrgName().setText(
                        getOrgName(expWayBillCheckItem.getNextOrgCode()));
            }
        }
        else if ("CODE0001".equals(scanNumberType))
        {
            // 无需处理
        }

        // 判断下一网点是否有值
        if (StringUtils.isBlank(getUI().getTextNextOrgID().getText()))
        {
            throw new ExpException("请输入下一个网点！");
        }

    }

    /**
     * 车签改变之前的处理
     */
    protected boolean beforeContainerIDChanged(String oldContainerID)
    {
        // Returns true only when a container change may go ahead. A non-negative position from the
        // table manager blocks the change at once.
        if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0)
        {
            showErrorMessage(null, "还有未上传的数据，不可以建新车！");
            return false;
        }
        // rtnCode 0 allows the change and 2 refuses it; no other value is used.
        int rtnCode = 0;
        // 查看是否上传过有没有失败的件，如果有，则要删除,如果有一件没有被上传则不需要删除
        int closeStatus = getUI().getCloseStatus();
        // Close status 1 always refuses with an error dialog. Status 2 asks for confirmation and
        // allows the change only on yes. Any other status allows it.
        if (closeStatus == 1)
        {
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");
            rtnCode = 2;
        }
        else if (closeStatus == 2)
        {
            boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(
                    null,
                    "确认",
                    "有上传出错的数据，您确认要更改车签号码？强行改变车签标签后将删除上传出错数据)");
            if (isClose)
            {
                rtnCode = 0;
            }
            else
            {
                rtnCode = 2;
            }
        }
        if (rtnCode == 0)
        {
            // When the change is allowed, the old container is handed to containerIDChanged, but
            // only if its number is not blank and the current container is locked.
            if (StringUtils.isNotBlank(oldContainerID)
                    && getUI().getContainerInfo().isLocked())
            {
                this.containerIDChanged(oldContainerID);
            }
        }
        if (rtnCode == 0)
            return true;
        else
            return false;
    }

    /**
     * 为扫描下一个做准备，主要是一些初始化的工作
     */
    @Override
    protected void prepareForScanNextOne()
    {
        super.prepareForScanNextOne();

        // The delivery type is read after the base reset and selected again once the item fields
        // are cleared, so it carries over from one item to the next.
        String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI()
                .getComboItemDeliveryType());

        getUI().getTextItemNumber().setText("");
        getUI().getTextWeight1().setText("");
        getUI().getTextWeight2().setText("");

        ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
        // The IO type returns to its first option for each item, unless the block button is
        // pressed or the combo has no options.
        if (getUI().getComboIoType().getItemCount() != 0
                && !getUI().getBtnBlockIoType().getSelection())
        {
            getUI().getComboIoType().select(0);
        }
    }

    /**
     * Does nothing, so no counter is refreshed through this method.
     */
    public void updateViewCounter()
    {

    }

    /**
     * 把包信息转换为上车包明细
     */
    public ExpTruckUploadPackItem getPackageItemInfos(ExpPackageInfo info)
    {
        // Maps one queried package onto a table row for the package tab; the row keeps the source
        // values so that getItemInfo can later rebuild an upload item from it.
        ExpTruckUploadPackItem item = new ExpTruckUploadPackItem();
        item.setItemNumber(info.getWaybillNo());
        item.setItemContainerNo(info.getContainerNo());
        item.setExptype(info.getExpType());
        // The op code is parsed with Integer.parseInt, so a null or non-numeric code throws
        // NumberFormatException and the whole search fails.
        item.setOpCode(Integer.parseInt(info.getOpCode()));
        item.setUpPackagePlaceID(info.getNextOrgCode());
        item.setItemTimeTypeCode(info.getEffectiveTypeCode());
        item.setCount(info.getTotalNum());
        // Numeric weights and dimensions are stored as text through Double.toString; for example,
        // 3 becomes "3.0" and 12.5 becomes "12.5".
        item.setItemWeight1(Double.toString(info.getWeighWeight()));
        item.setItemWeight2(Double.toString(info.getInputWeight()));
        item.setItemWeight3(Double.toString(info.getVolumeWeight()));
        item.setItemLength(Double.toString(info.getPkgLength()));
        item.setItemWidth(Double.toString(info.getPkgWidth()));
        item.setItemHeight(Double.toString(info.getPkgHeight()));
        item.setCreateTime(info.getCreateTime());
        return item;
    }

    /**
     * 把收件信息转换为上车收件明细
     */
    public ExpTruckTakingItem getTakingInfos(ExpTakingInfo info)
    {
        // Maps one queried taking record onto a row for the taking tab. The back number and
        // parent-child flag are set to fixed literal strings, the one weight value fills both
        // input and volume weight, and the order number repeats the waybill number.
        ExpTruckTakingItem item = new ExpTruckTakingItem();
        item.setDesOrgCode(info.getDesOrgCode());
        item.setWaybillNo(info.getWaybillno());
        item.setEmpCode(info.getExtend2());
        item.setBackNumber("returnNum");
        item.setParentchildFlag("parentNo");
        item.setExptype(info.getExpType());
        item.setDesOrgCode(info.getDesOrgCode());
        item.setInputWeight(info.getWeight());
        item.setVolumWeight(info.getWeight());
        item.setInputWeight(info.getWeight());
        item.setCreteTime(info.getCreateTime());
        item.setOrderNo(info.getWaybillno());
        return item;
    }

    /**
     * 查询包信息
     */
    public void packageSearch()
    {
        // The table input is cleared first, so an invalid date range or an empty result leaves the
        // package tab blank.
        getUI().getPackageTableViewer().setInput(null);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A date-only pattern is used for the picker text; the hour, minute and second come from
        // the separate time widget. For example, day D with a start time of 08:30:00 gives D at
        // 08:30:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        try
        {
            // 开始时间
            if (getUI().getCalendarComboFrom().getDateAsString() != null
                    && StringUtils.isNotEmpty(getUI().getCalendarComboFrom().getDateAsString()))
            {
                cStart.setTime(sdf.parse(getUI().getCalendarComboFrom().getDateAsString()));
                cStart.set(Calendar.HOUR_OF_DAY, getUI().getSartDateTime().getHours());
                cStart.set(Calendar.MINUTE, getUI().getSartDateTime().getMinutes());
                cStart.set(Calendar.SECOND, getUI().getSartDateTime().getSeconds());
            }
            else
            {
                // An empty date picker turns that bound off: a null calendar puts no key into the
                // query parameters.
                cStart = null;
            }
            // 结束时间
            if (getUI().getCalendarComboEnd().getDateAsString() != null
                    && StringUtils.isNotEmpty(getUI().getCalendarComboEnd().getDateAsString()))
            {
                cEnd.setTime(sdf.parse(getUI().getCalendarComboEnd().getDateAsString()));
                cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndDateTime().getHours());
                cEnd.set(Calendar.MINUTE, getUI().getEndDateTime().getMinutes());
                cEnd.set(Calendar.SECOND, getUI().getEndDateTime().getSeconds());
            }
            else
            {
                cEnd = null;
            }
            // A range is rejected only when both ends are set and the end is before the start;
            // equal times pass.
            if (cEnd != null && cStart != null && cEnd.before(cStart))
            {
                showErrorMessage(3, "日期错误", "开始日期大于结束日期",
                        getUI().getLblErrorMessage());
                return;
            }
            if (cStart != null)
            {
                params.put("startTime", cStart.getTime());
            }
            if (cEnd != null)
            {
                params.put("endTime", cEnd.getTime());
            }
            String desOrgCode = getUI().getTextdesOrgID().getText();
            if (desOrgCode != null && StringUtils.isNotEmpty(desOrgCode))
            {
                // Several destination organisations can be given separated by commas; for example,
                // "A,B" becomes the array {"A","B"}.
                params.put("desOrgCode", desOrgCode.split(","));
            }
            try
            {
                // Every returned package is converted with getPackageItemInfos; a null or empty
                // list leaves the table input null.
                List<ExpPackageInfo> list = this.getExpPackageDao().selecList(params);
                List<ExpTruckUploadPackItem> plist = new ArrayList<ExpTruckUploadPackItem>();
                if (list != null && list.size() > 0)
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        plist.add(getPackageItemInfos(list.get(i)));
                    }
                    getUI().getPackageTableViewer().setInput(plist);
                }
            }
            catch (ExpException e)
            {
                // Query failures are only printed to the console, so the operator just sees an
                // empty table.
                e.printStackTrace();
            }
        }
        catch (ParseException e)
        {
            // A malformed picker date stops the search before the query and is shown as an error.
            showErrorMessage(e, null);
        }
    }

    /**
     * 查询收件信息
     */
    public void takingSearch()
    {
        // Mirrors packageSearch for the taking tab: the right-hand date and time pickers and
        // destination field feed the taking DAO, and each record becomes a row through
        // getTakingInfos.
        getUI().getTakTableViewer().setInput(null);
        HashMap<String, Object> params = new HashMap<String, Object>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        try
        {
            // 开始时间
            if (getUI().getCalendarComboFromRight().getDateAsString() != null
                    && StringUtils.isNotEmpty(getUI().getCalendarComboFromRight().getDateAsString()))
            {
                cStart.setTime(sdf.parse(getUI().getCalendarComboFromRight().getDateAsString()));
                cStart.set(Calendar.HOUR_OF_DAY, getUI().getSartDateTimeRight().getHours());
                cStart.set(Calendar.MINUTE, getUI().getSartDateTimeRight().getMinutes());
                cStart.set(Calendar.SECOND, getUI().getSartDateTimeRight().getSeconds());
            }
            else
            {
                cStart = null;
            }
            // 结束时间
            if (getUI().getCalendarComboEndRight().getDateAsString() != null
                    && StringUtils.isNotEmpty(getUI().getCalendarComboEndRight().getDateAsString()))
            {
                cEnd.setTime(sdf.parse(getUI().getCalendarComboEndRight().getDateAsString()));
                cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndDateTimeRight().getHours());
                cEnd.set(Calendar.MINUTE, getUI().getEndDateTimeRight().getMinutes());
                cEnd.set(Calendar.SECOND, getUI().getEndDateTimeRight().getSeconds());
            }
            else
            {
                cEnd = null;
            }
            // As in the package search, only an end strictly before the start is rejected, and the
            // table stays cleared.
            if (cEnd != null && cStart != null && cEnd.before(cStart))
            {
                showErrorMessage(3, "日期错误", "开始日期大于结束日期",
                        getUI().getLblErrorMessage());
                return;
            }
            if (cStart != null)
            {
                params.put("startTime", cStart.getTime());
            }
            if (cEnd != null)
            {
                params.put("endTime", cEnd.getTime());
            }
            String desOrgCode = getUI().getTextdesOrgIDRight().getText();
            if (desOrgCode != null && StringUtils.isNotEmpty(desOrgCode))
            {
                params.put("desOrgCode", desOrgCode.split(","));
            }
            try
            {
                // Query failures are printed only, leaving the taking table empty.
                List<ExpTakingInfo> wlist = this.getExpTakingInfoDao().selectList(params);
                List<ExpTruckTakingItem> tlist = new ArrayList<ExpTruckTakingItem>();
                if (wlist != null && wlist.size() > 0)
                {
                    for (int i = 0; i < wlist.size(); i++)
                    {
                        tlist.add(getTakingInfos(wlist.get(i)));
                    }
                    getUI().getTakTableViewer().setInput(tlist);
                }
            }
            catch (ExpException e)
            {
                e.printStackTrace();
            }
        }
        catch (ParseException e)
        {
            showErrorMessage(e, null);
        }
    }

    /**
     * 上传选中的包
     */
    public void saveUploadPackge()
    {
        // startScan runs first so that pending scan text or the container number is applied, and
        // isNullInfos then requires the container, line, next organisation and both frequencies
        // before anything is saved.
        startScan();
        if (!isNullInfos())
        {
            return;
        }
        // Message level none with null texts clears any earlier message from the label.
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null, null,
                getUI().getLblErrorMessage());
        List list = null;
        list = Arrays.asList(getUI().getPackageTableViewer().getCheckedElements());
        if (list == null || list.size() <= 0)
        {
            showErrorMessage(3, "", "没有要上传的数据，请选择要上传的记录",
                    getUI().getLblErrorMessage());
            logger.debug("没有要上传的数据");
            return;
        }
        // When the business layer reports waybills already loaded, none of the selection is
        // uploaded and the operator must search again.
        String repeatWaybills = getBiz().checkPackageRepeat(list);
        if (StringUtils.isNotEmpty(repeatWaybills))
        {
            showErrorMessage(3, "",
                    new StringBuilder("包").append(repeatWaybills)
                            .append("已上车，请重新查询选择").toString(),
                    getUI().getLblErrorMessage());
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        getUI().getTextScanDo().setText("");
        List<ExpTruckUploadPackItem> exppackagesItems = new ArrayList<ExpTruckUploadPackItem>();
        // Rows are keyed by identity, not equals, so two rows that compare equal still map to
        // their own upload items for the later DB4O delete.
        IdentityHashMap<Object, ExpBaseAux> packItemMap = new IdentityHashMap<Object, ExpBaseAux>();
        List<ExpBaseAux> expBaseAuxList = new ArrayList<ExpBaseAux>();
        ExpBaseAux item = null;
        try
        {
            // The container must exist before its items are inserted; if this or any insertItem
            // throws, the outer catch shows the error and no remote call is made.
            getBiz().insertContainer(getUI().getContainerInfo(), false);
            for (int i = 0; i < list.size(); i++)
            {
                ExpTruckUploadPackItem pack = (ExpTruckUploadPackItem) list.get(i);
                new ExpTruckUploadItem();
                // 只处理未上传的包
                if (pack.getStatus() == 0)
                {
                    item = getUI().getItemInfo(pack);
                    expBaseAuxList.add(item);
                    exppackagesItems.add(pack);
                    packItemMap.put(pack, item);
                    insertItem(getUI().getContainerInfo(), item);
                }
                else
                {
                    exppackagesItems.add(pack);
                }
            }
            List<ExpOpRecordResponse> expRecordResponses = new ArrayList<ExpOpRecordResponse>();
            try
            {
                if (expBaseAuxList != null && expBaseAuxList.size() > 0)
                {
                    // All new items go to the remote side in one call, and each response is
                    // matched against every row by waybill number, compared with the row's
                    // container number.
                    expRecordResponses = connectRemoteTruck(getexpBaseAuxs(expBaseAuxList));
                    if (expRecordResponses.size() > 0)
                    {
                        for (int i = 0; i < expRecordResponses.size(); i++)
                        {
                            ExpOpRecordResponse expOpRecordResponse = expRecordResponses.get(i);
                            String waybillNo = expOpRecordResponse.getWaybillNo();
                            String markStr = expOpRecordResponse.getType();
                            String message = expOpRecordResponse.getMessage();
                            for (int j = 0; j < exppackagesItems.size(); j++)
                            {
                                if (waybillNo != null && StringUtils.isNotEmpty(waybillNo)
                                        && markStr != null && StringUtils.isNotEmpty(markStr)
                                        && waybillNo.equals(exppackagesItems.get(j).getContainerNumber()))
                                {
                                    // On SUCCESS the row gets status 1, the waybill check record
                                    // is flagged through the response's id and refId, the package
                                    // record is updated through the waybillno parameter, and the
                                    // local DB4O copy is deleted. Any other type only stores the
                                    // message as memo and updates DB4O, so the row stays at status
                                    // 0 and can be sent again.
                                    if (markStr.equals("SUCCESS"))
                                    {
                                        // The single params map is reused, so each successful
                                        // response overwrites waybillno before the package update.
                                        params.put("waybillno", waybillNo);
                                        exppackagesItems.get(j).setStatus(1);
                                        exppackagesItems.get(j).setMemo(message);
                                        this.getWayBillCheckItemDao().updateUpLoadingFlagByUUID(
                                                message, expOpRecordResponse.getId(),
                                                expOpRecordResponse.getRefId());
                                        this.getExpPackageDao().updateExpPackageInfo(params);
                                        deleteDB4O(packItemMap.get(exppackagesItems.get(j)), getDB4OItemKey());
                                    }
                                    else
                                    {
                                        exppackagesItems.get(j).setMemo(message);
                                        this.getWayBillCheckItemDao().updateMemoByUUID(message,
                                                expOpRecordResponse.getId());
                                        updateDB4O(exppackagesItems.get(j), getDB4OItemKey());
                                    }
                                }
                            }
                        }
                    }
                }
                // The table is rebuilt from every checked row with its new status and memo, and
                // all checks are cleared for the next batch.
                getUI().getPackageTableViewer().setInput(exppackagesItems);
                getUI().getPackageTableViewer().setAllChecked(false);
                getUI().getBtnSelectAll().setSelection(false);
            }
            catch (ExpException e)
            {
                e.printStackTrace();
                // When the remote step fails, the rows are still redisplayed with whatever
                // statuses were already applied before the error.
                getUI().getPackageTableViewer().setInput(exppackagesItems);
                showErrorMessage(e, null);
            }
        }
        catch (ExpException e1)
        {
            showErrorMessage(e1, null);
            logger.debug(e1);
        }
    }

    /**
     * 上传选中的收件记录
     */
    public void saveUploadTaking()
    {
        // Same flow as saveUploadPackge for the taking tab. Here the header check and the repeat
        // check come before the message label is cleared, and the repeat check also rejects
        // waybills already packed.
        startScan();
        if (!isNullInfos())
        {
            return;
        }
        List list = null;
        list = Arrays.asList(getUI().getTakTableViewer().getCheckedElements());
        if (list == null || list.size() <= 0)
        {
            showErrorMessage(3, "", "没有要上传的数据，请选择要上传的记录",
                    getUI().getLblErrorMessage());
            logger.debug("没有要上传的数据");
            return;
        }
        String repeatWaybills = getBiz().checkTakingRepeat(list);
        if (StringUtils.isNotEmpty(repeatWaybills))
        {
            showErrorMessage(3, "",
                    new StringBuilder("单号").append(repeatWaybills)
                            .append("已建包或者已上车，请重新查询选择").toString(),
                    getUI().getLblErrorMessage());
            logger.debug("没有要上传的数据");
            return;
        }
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null, null,
                getUI().getLblErrorMessage());
        HashMap<String, Object> params = new HashMap<String, Object>();
        getUI().getTextScanDo().setText("");
        List<ExpTruckTakingItem> taksItems = new ArrayList<ExpTruckTakingItem>();
        IdentityHashMap<Object, ExpBaseAux> takItemMap = new IdentityHashMap<Object, ExpBaseAux>();
        List<ExpBaseAux> expBaseAuxList = new ArrayList<ExpBaseAux>();
        ExpBaseAux item = null;
        try
        {
            getBiz().insertContainer(getUI().getContainerInfo(), false);
            for (int i = 0; i < list.size(); i++)
            {
                // As on the package tab, only status-0 records are turned into upload items
                // through getItemInfoTak.
                ExpTruckTakingItem tak = (ExpTruckTakingItem) list.get(i);
                // 只处理未上传的记录
                if (tak.getStatus() == 0)
                {
                    item = getUI().getItemInfoTak(tak);
                    expBaseAuxList.add(item);
                    taksItems.add(tak);
                    takItemMap.put(tak, item);
                    insertItem(getUI().getContainerInfo(), item);
                }
                else
                {
                    taksItems.add(tak);
                }
            }
            List<ExpOpRecordResponse> expRecordResponses = new ArrayList<ExpOpRecordResponse>();
            try
            {
                if (expBaseAuxList != null && expBaseAuxList.size() > 0)
                {
                    expRecordResponses = connectRemoteTruck(getexpBaseAuxs(expBaseAuxList));
                    if (expRecordResponses.size() > 0)
                    {
                        for (int i = 0; i < expRecordResponses.size(); i++)
                        {
                            ExpOpRecordResponse expOpRecordResponse = expRecordResponses.get(i);
                            String waybillNo = expOpRecordResponse.getWaybillNo();
                            String markStr = expOpRecordResponse.getType();
                            String message = expOpRecordResponse.getMessage();
                            for (int j = 0; j < taksItems.size(); j++)
                            {
                                // Responses are matched by the row's waybill number. On success
                                // the taking record is updated instead of a package record; other
                                // outcomes keep the row for another try.
                                if (waybillNo != null && StringUtils.isNotEmpty(waybillNo)
                                        && markStr != null && StringUtils.isNotEmpty(markStr)
                                        && waybillNo.equals(taksItems.get(j).getWaybillNo()))
                                {
                                    if (markStr.equals("SUCCESS"))
                                    {
                                        params.put("waybillno", waybillNo);
                                        taksItems.get(j).setStatus(1);
                                        taksItems.get(j).setMemo(message);
                                        this.getWayBillCheckItemDao().updateUpLoadingFlagByUUID(
                                                message, expOpRecordResponse.getId(),
                                                expOpRecordResponse.getRefId());
                                        this.getExpTakingInfoDao().updateExpTakingInfo(params);
                                        deleteDB4O(takItemMap.get(taksItems.get(j)), getDB4OItemKey());
                                    }
                                    else
                                    {
                                        taksItems.get(j).setMemo(message);
                                        this.getWayBillCheckItemDao().updateMemoByUUID(message,
                                                expOpRecordResponse.getId());
                                        updateDB4O(taksItems.get(j), getDB4OItemKey());
                                    }
                                }
                            }
                        }
                    }
                }
                // The taking table shows all checked rows again, unchecked, with the right-hand
                // select-all button reset.
                getUI().getTakTableViewer().setInput(taksItems);
                getUI().getTakTableViewer().setAllChecked(false);
                getUI().getBtnSelectAllRight().setSelection(false);
            }
            catch (ExpException e)
            {
                e.printStackTrace();
                getUI().getTakTableViewer().setInput(taksItems);
                showErrorMessage(e, null);
            }
        }
        catch (ExpException e1)
        {
            showErrorMessage(e1, null);
            logger.debug(e1);
        }
    }

    /**
     * A new container resets the scanned count to 0 and refreshes its label. If series-line data
     * exists for the container, its line number fills the line ID; the line name is left
     * unchanged.
     */
    @Override
    protected void scanContainerID(String containerID) throws ExpException
    {
        this.getUI().setScaned(0);
        this.getUI().setlblScaned();
        if (this.getUI() instanceof ExpTruckUploadView)
        {
            SeriesLineDownloadInfoItem item = this.getSeriesLineInfo(containerID);
            if (item != null)
            {
                this.getUI().getTextLineID().setText(item.getLineNo());
            }
        }

    }

    @Override
    protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException
    {
        // getSystemTime calls only mark timing points around the duplicate check and the business
        // insert.
        ExpCommonUtils.getSystemTime("重复操作判断");

        // An item is refused only when the table already holds it and its status is 1. The method
        // then returns without throwing, so batch uploads go on with the next row.
        if (this.getTableViewerManager().isExist(item) && item.getStatus() == 1)
        {
            showErrorMessage(3, "重复上传", "重复上传",
                    getUI().getLblErrorMessage());
            return;
        }
        ExpCommonUtils.getSystemTime("重复操作判断结束");

        ExpCommonUtils.getSystemTime("getBiz().insertItem");

        // The business insert runs with false as its third argument, the same flag the upload
        // methods pass to insertContainer.
        getBiz().insertItem(container, item, false);

        ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
    }

    /**
     * 校验包没有保存之前的判断
     */
    public boolean isNullInfos()
    {
        // Returns true only when all five header values are non-empty; otherwise it shows and logs
        // one combined message and returns false, and callers stop.
        String containerNo = getUI().getTextContainerNumber().getText();
        String lineNo = getUI().getTextLineID().getText();
        String nextOrgId = getUI().getTextNextOrgID().getText();
        String opFrequency = getUI().getComboContainerOpFrequency().getText();
        String frequencyNo = getUI().getComboContainerFrequency().getText();
        if (containerNo != null && StringUtils.isNotEmpty(containerNo) && lineNo != null
                && StringUtils.isNotEmpty(lineNo) && nextOrgId != null
                && StringUtils.isNotEmpty(nextOrgId) && opFrequency != null
                && StringUtils.isNotEmpty(opFrequency) && frequencyNo != null
                && StringUtils.isNotEmpty(frequencyNo))
        {
            return true;
        }
        else
        {
            showErrorMessage(
                    3,
                    "",
                    "车签、线路、号码、操作频次、线路频次有空值", getUI().getLblErrorMessage());
            logger.debug("车签、线路、号码、操作频次、线路频次有空值");
            return false;
        }
    }

    /**
     *
     * 把列表转为ExpBaseAux数组
     *
     * @param expBaseAuxList
     * @return
     */
    public ExpBaseAux[] getexpBaseAuxs(List<ExpBaseAux> expBaseAuxList)
    {
        // Copies the list into an array of the same size in order; an empty list gives a
        // zero-length array.
        ExpBaseAux[] expbases = new ExpBaseAux[expBaseAuxList.size()];
        for (int count = 0; count < expBaseAuxList.size(); count++)
        {
            expbases[count] = expBaseAuxList.get(count);
        }

        return expbases;
    }

    /**
     * Does nothing: opFlag is ignored and scanning is not paused by this class.
     */
    public void pauseScanBySystem(boolean opFlag)
    {

    }

}
