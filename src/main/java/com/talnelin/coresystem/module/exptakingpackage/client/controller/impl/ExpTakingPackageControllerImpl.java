/*
 * Runs a packing scan screen. Each scanned code is classified by the scan service and written into
 * the view's fields, and waybill codes add an item to the container named in the container field.
 * Save and delete keep the local and remote container records in step. The view's text fields are
 * the state shared between scans, so a container, site or destination entered earlier stays in
 * force until a later scan or deletion clears it. View type "0" needs both an unpacking site and a
 * destination unless automatic destination is selected, while view type "1" needs only the site.
 * init has to run before scanning because it prepares the business layer and every combo list.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpPackageControllerImpl;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.IExpTakingPackageBiz;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.validator.ExpTakingPackageValidator;
import com.talnelin.coresystem.module.exptakingpackage.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageController;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageBaseItem;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import org.apache.commons.lang.StringUtils;

/**
 * Relies on the base class for item scanning, updating, deleting and local lookups, and adds the
 * form checks and view updates around those calls.
 */
public class ExpTakingPackageControllerImpl extends ExpTakingPackageBaseController implements IExpTakingPackageController {
    /**
     * Guice calls this setter, which stores the business object in the base class field that
     * getBiz later casts back.
     */
    @Inject
    public void setExpTakingPackageBiz(IExpTakingPackageBiz biz) {
        this.expTakingBiz = biz;
    }

    @Override
    protected ExpTakingPackageView getUI() {
        // The cast assumes the view held by the base class is an ExpTakingPackageView; any other
        // view fails here with a ClassCastException.
        return (ExpTakingPackageView) expTakingView;
    }

    @Override
    protected IExpTakingPackageBiz getBiz() {
        return (IExpTakingPackageBiz) expTakingBiz;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void init() {
        // Runs first so that the business layer knows the item class, ExpTakingPackageItem, and
        // the check box manager before the base init at the end of this method runs.
        getBiz().initBiz(ExpTakingPackageItem.class, getCheckBoxManager());
        ExpComboCommonUtils.fillCombo(getUI().getComboFrequency(), opFreqSvc.getOPFrequencyOption(getOrgId(), "10"), true);
        // The list from efftype with argument 0 is stored in the ComboEffectiveUtil singleton,
        // which startScan later asks to refill the time type combo after site scans.
        ComboEffectiveUtil.getInstance().setTakingEffectiveList(efftype.getEffectiveTypeListOption(0));
        ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(), efftype.getEffectiveTypeListOption(0));
        // The item time type combo uses the list for argument 1 and starts on the "T006" entry.
        ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1), true);
        ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(), "T006");
        ExpComboCommonUtils.fillCombo(getUI().getComboDeliveryType(), expcon.getExpressContentListOption(), true);
        ExpComboCommonUtils.fillCombo(getUI().getComboAccountType(), datadict.listOptions("SETTLEMENT_TYPE"),
                true);
        // The count starts at 1, the same value prepareForScanNextOne restores after each item.
        getUI().getTextCount().setText("1");
        super.init();
    }

    @Override
    public void prepareForScanNextOne() {
        // Delivery type is read before the reset and reselected at the end, so it carries over to
        // the next item. Container, site, destination, sender and receiver fields are not touched
        // here and carry over as well.
        String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboDeliveryType());
        getUI().getTextWayBillNumber().setText("");
        getUI().getTextWeight1().setText("");
        getUI().getTextWeight2().setText("");
        getUI().getTextWeight3().setText("");
        getUI().getTextLength().setText("");
        getUI().getTextWidth().setText("");
        getUI().getTextHeight().setText("");
        getUI().getTextSealNumber().setText("");
        getUI().getBtnNoAirMark().setSelection(false);
        getUI().getTextOrderNumber().setText("");
        getUI().getTextCount().setText("1");
        getUI().getTextBackNumber().setText("");
        ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(), deliverytypeid);
    }

    public void startScan() {
        ExpCommonUtils.startPerformanceCheck("开始扫描");
        String scanNumber = getUI().getTextScanDo().getText();
        // A comma splits the scan into a code and a weight. For "123,5", lastIndexOf gives 3, the
        // tail ",5" has length 2, so weight 1 becomes "5" and the code is "123". For "123," the
        // tail is just "," and arg holds only one element, so the length test keeps arg[1] from
        // being read.
        if (scanNumber.contains(",")) {
            String[] arg = scanNumber.split(",");
            int strNum = scanNumber.substring(scanNumber.lastIndexOf(","), scanNumber.length()).length();
            if (strNum > 1) {
                getUI().getTextWeight1().setText(arg[1]);
            }
            scanNumber = arg[0];
        }
        // Stays empty for codes containing "*", which therefore match none of the typed branches
        // and reach the final else.
        String scanNumberType = "";
        try {
            if (!scanNumber.contains("*")) {
                super.startScan();
                scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
            }
        } catch (InvalidScanCodeException e) {

            // An unclassifiable code ends the scan with the scan field selected for retyping. Only
            // a weight taken from a comma part has been written by this point.
            scanNumberError();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        try {
            // This exact code clears the unpacking site whatever its type.
            if ("000000".equals(scanNumber)) {
                getUI().getTextTakeApartPlaceID().setText("");
                getUI().getTextTakeApartPlaceName().setText("");
            } else if ("CODE0001".equals(scanNumberType)
                    || "CODE0027".equals(scanNumberType)) {
                // Waybill types fill the waybill field and add the item to the current container.
                // scanItemID throws ExpException when its preconditions fail, and the catch below
                // reports it.
                getUI().getTextWayBillNumber().setText(scanNumber);
                this.scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
            } else if ("CODE0012".equals(scanNumberType)
                    && ExpCommonUtils.isNumberFormat(scanNumber)) {
                // The employee code is kept even when no name is found. The error then shows and
                // the name field is emptied.
                String name = getEmployeeName(scanNumber);
                getUI().getTextReceiverID().setText(scanNumber);
                if (!org.apache.commons.lang.StringUtils.isBlank(name)) {
                    getUI().getTextReceiverName().setText(name);
                } else {
                    showErrorMessage(3, "收件员", "不存在该收件员",
                            getUI().getLblErrorMessage());
                    getUI().getTextReceiverName().setText("");
                }
            } else if ("CODE0011".equals(scanNumberType)) {
                // The customer name is written as returned, with no check for an empty result.
                String name = getCustomerName(scanNumber);
                getUI().getTextSenderID().setText(scanNumber);
                getUI().getTextSenderName().setText(name);
            } else if ("CODE0010".equals(scanNumberType)) {
                // View type "1" treats every site scan as the unpacking site. Other view types
                // split between site and destination by whether a site name is already present.
                String nextOrgName = getOrgName(scanNumber);
                if ("1".equals(getUI().getViewType())) {
                    // An empty unpacking site is filled by the scan.
                    if ("".equals(getUI().getTextTakeApartPlaceID().getText())) {
                        getUI().getTextTakeApartPlaceID().setText(scanNumber);
                        if (!StringUtils.isEmpty(nextOrgName)) {
                            getUI().getTextTakeApartPlaceName().setText(nextOrgName);
                        } else {
                            showErrorMessage(3, "拆包点", "无效的拆包地",
                                    getUI().getLblErrorMessage());
                            getUI().getTextTakeApartPlaceName().setText("");
                        }
                    } else {
                        // When the unpacking site field is locked, a second site scan is refused
                        // and the scan ends early, without the success sound.
                        if (!getUI().getTextTakeApartPlaceID().getEditable()) {
                            showErrorMessage(3, "拆包点", "拆包地不可修改",
                                    getUI().getLblErrorMessage());
                            return;
                        }
                        getUI().getTextTakeApartPlaceID().setText(scanNumber);
                        if (!StringUtils.isEmpty(nextOrgName)) {
                            getUI().getTextTakeApartPlaceName().setText(nextOrgName);
                        } else {
                            showErrorMessage(3, "拆包点", "无效的拆包地",
                                    getUI().getLblErrorMessage());
                            getUI().getTextTakeApartPlaceName().setText("");
                        }
                    }

                } else {
                    // The first site scanned fills the unpacking site and any later one fills the
                    // destination point.
                    if ("".equals(getUI().getTextTakeApartPlaceName().getText())) {
                        getUI().getTextTakeApartPlaceID().setText(scanNumber);
                        getUI().getTextTakeApartPlaceName().setText(nextOrgName);
                    } else {
                        getUI().getTextToPointID().setText(scanNumber);
                        getUI().getTextToPointName().setText(nextOrgName);
                    }
                    if (!StringUtils.isEmpty(nextOrgName)) {
                        // After at least one item has been scanned, the current time type text is
                        // passed as the old value to the refill. Otherwise null is passed.
                        int scanNum = getUI().getScaned();
                        String oldDesCode = null;
                        if (scanNum > 0) {
                            oldDesCode = getUI().getComboTimeType().getText();
                        }
                        ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
                                scanNumber, null, "扫描拆包网点代码", oldDesCode);
                    } else {
                        showErrorMessage(3, "条码错误", "无效的网点代码",
                                getUI().getLblErrorMessage());
                    }
                }
            } else if ("CODE0002".equals(scanNumberType)) {
                // The head-office lookup returns an empty string when the label yields no site.
                String TakeApartPlaceID = ExpPackageControllerImpl.getTakeApartPlaceIDbyHq(scanNumber);
                if (!TakeApartPlaceID.equals("")) {
                    getUI().getTextTakeApartPlaceID().setText(TakeApartPlaceID);
                    getUI().getTextTakeApartPlaceName()
                            .setText(getUI().getController().getOrgName(getUI().getTextTakeApartPlaceID().getText()));

                    int scanNum = getUI().getScaned();
                    String oldDesCode = null;
                    if (scanNum > 0) {
                        oldDesCode = getUI().getComboTimeType().getText();
                    }
                    ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
                            TakeApartPlaceID, null, "扫描目的网点代码", oldDesCode);
                } else {
                    // A "D" label with no resolved site clears whatever site was left from before.
                    if (scanNumber.startsWith("D") || scanNumber.startsWith("d")) {
                        getUI().getTextTakeApartPlaceID().setText("");
                        getUI().getTextTakeApartPlaceName().setText("");
                    }
                }
                // Only a change of container resets the waybill field and calls scanContainerID.
                // Rescanning the current label leaves those fields as they are.
                String oldContainerID = getUI().getTextContainerNumber().getText();
                if (!StringUtils.equals(oldContainerID, scanNumber)) {
                    // Other labels clear the site fields when the container changes. The lookup
                    // above resolves a site only for "D" labels, so no site it just set is wiped.
                    if (!scanNumber.startsWith("D") && !scanNumber.startsWith("d")) {
                        getUI().getTextTakeApartPlaceID().setText("");
                        getUI().getTextTakeApartPlaceName().setText("");
                    }
                    getUI().getTextContainerNumber().setText(scanNumber);
                    getUI().getTextWayBillNumber().setText("");
                    scanContainerID(scanNumber);
                }
                if (!TakeApartPlaceID.equals("")) {
                    // A site resolved from the label locks the site field and its button, which is
                    // what makes a later site scan in view type "1" refuse to overwrite it.
                    getUI().getTextTakeApartPlaceID().setEditable(false);
                    getUI().getBtnTakeApartPlace().setEnabled(false);

                }
            } else if ("CODE0019".equals(scanNumberType)) {
                getUI().getTextBackNumber().setText(scanNumber);
            } else if ("CODE0024".equals(scanNumberType)) {
                // These code types pick a combo entry directly by the scanned value, so the code
                // itself has to match an option key.
                ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber);
            } else if ("CODE0015".equals(scanNumberType)) {
                ExpComboCommonUtils.selectCombo(getUI().getComboAccountType(), scanNumber);
            } else if ("CODE0026".equals(scanNumberType)) {
                ExpComboCommonUtils.selectCombo(getUI().getComboFrequency(), scanNumber);
            } else {

                // A code without "*" that matches no type is rejected with an error. The early
                // return skips the success sound and keeps the scan text selected.
                if (!scanNumber.contains("*")) {
                    showErrorMessage(3, null, "页面无对应条码",
                            getUI().getLblErrorMessage());
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
                } else {
                    // The split uses the first "*". For "A1*B2", i is 2, the prefix is "A1" and
                    // the suffix "B2". "*B2" and "A1*" both fail the check, and "A*B*C" gives the
                    // suffix "B*C".
                    int i = scanNumber.indexOf("*");
                    if (scanNumber.substring(0, i) == null || scanNumber.substring(0, i).equals("")
                            || scanNumber.substring(i + 1, scanNumber.length()) == null
                            || scanNumber.substring(i + 1, scanNumber.length()).equals("")) {
                        showErrorMessage(3, null, "页面对应条码有误",
                                getUI().getLblErrorMessage());
                        ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                        return;
                    }
                    // In view type "0" the prefix fills the site while the site name is empty and
                    // the destination after that, as with plain site scans.
                    if ("0".equals(getUI().getViewType())) {
                        String nextOrgName = null;
                        if ("".equals(getUI().getTextTakeApartPlaceName().getText())) {
                            nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
                            getUI().getTextTakeApartPlaceID().setText(scanNumber.substring(0, i).trim());
                            getUI().getTextTakeApartPlaceName().setText(nextOrgName);
                        } else {
                            nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
                            getUI().getTextToPointID().setText(scanNumber.substring(0, i).trim());
                            getUI().getTextToPointName().setText(nextOrgName);
                        }

                        if (!StringUtils.isEmpty(nextOrgName)) {
                            ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                                    getUI().getComboTimeType(), scanNumber.substring(0, i).trim(), null, "扫描拆包地代码",
                                    null);
                        } else {
                            showErrorMessage(3, "拆包地", "无效的拆包地",
                                    getUI().getLblErrorMessage());
                            getUI().getTextTakeApartPlaceName().setText("");
                        }

                        // Selecting the suffix after the refill makes the scanned time type
                        // override the default the refill chose.
                        ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(),
                                scanNumber.substring(i + 1, scanNumber.length()).trim());

                    } else {
                        // Other view types send the prefix only to the destination fields.
                        String nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
                        getUI().getTextToPointID().setText(scanNumber.substring(0, i).trim());
                        if (!StringUtils.isEmpty(nextOrgName)) {
                            getUI().getTextToPointName().setText(nextOrgName);
                            ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                                    getUI().getComboTimeType(), scanNumber.substring(0, i).trim(), null, "扫描目的网点代码",
                                    null);
                        } else {
                            showErrorMessage(3, "目的网点", "无效的目的网点",
                                    getUI().getLblErrorMessage());
                            getUI().getTextToPointName().setText("");
                        }
                        ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(),
                                scanNumber.substring(i + 1, scanNumber.length()).trim());
                    }
                }
            }
        } catch (ExpException e) {
            // scanItemID and updateItem have already cleared weight 3 and the dimensions before
            // rethrowing, so together with weight 2 most measurement fields are emptied for
            // re-entry.
            showErrorMessage(e, null);
            getUI().getTextWeight2().setText("");
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        } catch (Throwable e) {
            // Any other failure is only written to the debug log with its stack, with no message
            // on screen. The scan field is still left selected.
            logger.debug(e);
            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        // Reached only after a scan with no early return and no exception, so the success sound
        // and the clearing of the scan field mark a fully handled code.
        SoundPlayer.palySuccess();
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().forceFocus();
        ExpCommonUtils.endPerformanceCheck("扫描结束");
    }

    public void updateViewCounter() {

    }

    public void pauseScanBySystem(boolean opFlag) {
    }

    public void changeScannedInfo(int count) {
    }

    public void saveButtonClick() {
        // Clears the message label by posting at the none level before the new attempt.
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null, null, getUI().getLblErrorMessage());
        if (getUI().getTextScanDo() != null) {
            getUI().getTextScanDo().setText("");
        }
        // The item is built from the current form values, and its table index tells whether it is
        // already listed.
        ExpBaseAux item = getUI().getItemInfo();
        try {
            int index = getTableViewerManager().getIndex(item);
            if (index >= 0) {
                // A listed row that is remote can't be changed while the session is offline, and
                // the exception ends the save with the form left unchanged.
                if (isRemote(getTableViewerManager().getData(index))) {
                    if (Session.getInstance().isOffLineLogin()) {
                        throw new ExpException("离线状态下不能更新远程数据");
                    }
                }
                // The item is rebuilt from the form on top of the listed row, so the lock flag is
                // checked on the stored data and not on the bare form values.
                item = getUI().getItemInfo(getTableViewerManager().getData(index));
                if (item.isLocked()) {
                    showErrorMessage(null, "正在上传的数据不可以修改！");
                    return;
                }
                updateItem(item);
            } else {
                // An item not yet listed is added as if its key had been scanned into the current
                // container.
                scanItemID(getUI().getTextContainerNumber().getText(), item.getKey());
            }
        } catch (ExpException e) {
            showErrorMessage(e, null);
            return;
        } catch (Throwable e) {
            // Other failures go to the log file, but the form is still reset below. An
            // ExpException returns early and keeps the form for correction.
            ExpCommonUtils.logThrowableToFile(e);
        }
        prepareForScanNextOne();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void scanItemID(String containerID, String itemID) throws ExpException {
        try {
            ExpCommonUtils.getSystemTime("开始扫描运单号码");
            // A container label has to be scanned before any item.
            if (StringUtils.isBlank(getUI().getTextContainerNumber().getText())) {
                throw new ExpException("请先输入包签号码！");
            }
            // View type "1" clears the destination fields before each item.
            if ("1".equals(getUI().getViewType())) {
                getUI().getTextToPointID().setText("");
                getUI().getTextToPointName().setText("");

                if (StringUtils.isBlank(getUI().getTextTakeApartPlaceName().getText())) {
                    throw new ExpException("请输入拆包地!");
                }
            }
            if ("0".equals(getUI().getViewType())) {
                if (StringUtils.isBlank(getUI().getTextTakeApartPlaceName().getText())) {
                    throw new ExpException("请输入拆包地!");
                }
            }

            // View type "0" also needs a destination name, unless automatic destination is
            // selected.
            if (StringUtils.isBlank(getUI().getTextToPointName().getText())
                    && "0".equals(getUI().getViewType())
                    && !getUI().getBtnAutoDest().getSelection()) {
                throw new ExpException("请输入目的网点！");
            }
            // An empty container ID skips container creation and goes straight to the base item
            // scan.
            if (StringUtils.isNotEmpty(containerID)) {
                ExpCommonUtils.getSystemTime("判断容器是否创建");
                // Only the local store is searched, so a container that exists only remotely is
                // created locally here.
                if (!isContainerExist(containerID, false)) {
                    logger.debug("未从DB4O里面找到该容器数据：" + containerID);
                    ExpBaseAux container = getUI().getContainerInfo();
                    if ("0".equals(getUI().getViewType())) {
                        new ExpTakingPackageValidator();
                        ExpTakingPackageItem packageContainer = (ExpTakingPackageItem) container;
                        if (!containerID.startsWith("D")
                                && !containerID.startsWith("d")) {
                            if (!getUI().getBtnAutoDest().getSelection()) {
                                packageContainer.getExpOpRecord()
                                        .setNextOrgCode(packageContainer.getExpOpRecord()
                                                .getNextOrgCode());
                                getUI().setContainerInfo(packageContainer);
                            } else {
                                packageContainer.getExpOpRecord()
                                        .setNextOrgCode(packageContainer.getExpOpRecord()
                                                .getNextOrgCode());
                                getUI().setContainerInfo(packageContainer);
                            }
                        }
                        // Inserted with the same false flag that deleteItem uses for its local
                        // delete, before the item itself is added below.
                        getBiz().insertContainer(packageContainer, false);
                    } else {
                        getBiz().insertContainer(container, false);
                    }
                } else {
                    logger.debug("从DB4O里面找到该容器数据：" + containerID);
                }
                ExpCommonUtils.getSystemTime("判断容器是否创建结束");
            }
            // The base class adds the item once the container record exists.
            super.scanItemID(itemID);
            ExpCommonUtils.getSystemTime("扫描运单号码结束");
        } catch (ExpException e) {
            // Measurement fields are cleared so that a failed item doesn't leave its values for
            // the next attempt. The exception is then rethrown to the caller.
            getUI().getTextWeight3().setText("");
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            throw e;
        }

    }

    @SuppressWarnings("unchecked")
    public boolean isContainerExist(String containerID, boolean isRemote) throws ExpException {
        // The remote case has no lookup, so passing true always returns false.
        if (!isRemote) {
            Class<? extends ExpBaseAux> dataClszz = ExpPackageItem.class;
            // Searches stored ExpPackageItem objects by the container key field for this ID, and
            // returns true only when one is found.
            ExpBaseAux container = this.getOneByKeyDB4O(dataClszz, this.getDB4OContainerKey(), containerID);
            if (container != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void updateItem(ExpBaseAux item) throws ExpException {
        try {
            // Failures clear the same measurement fields as scanItemID before the exception goes
            // on to the caller.
            super.updateItem(item);
        } catch (ExpException e) {
            getUI().getTextWeight3().setText("");
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deleteItem(ExpBaseAux item) throws ExpException {
        // The base delete runs first, and the container's piece count is read after it.
        super.deleteItem(item);
        String itemContanerNo = null;
        String currentContainerNo = null;
        currentContainerNo = getUI().getContainerInfo().getKey();
        itemContanerNo = ((ExpTakingPackageBaseItem) item).getItemContainerNo();
        // A count of 0 deletes the container remotely and then locally. Both a positive count and
        // -1, meaning no record was found, keep the container.
        int sqlServerContainerCount = getSQLServerContainerCount(itemContanerNo);
        logger.debug("SQLServer里面" + itemContanerNo + "容器的件数：" + sqlServerContainerCount);
        if (sqlServerContainerCount == 0) {
            ExpBaseAux container = getUI().getContainerInfo();
            // The container object from the view gets the item's container number as key and
            // waybill number, so the deletes target the item's container even when another one is
            // shown.
            container.getExpOpRecord().setWaybillNo(itemContanerNo);
            container.setKey(itemContanerNo);
            logger.debug("删除容器里面的最后一个单件后,删除远程容器数据！");
            this.getBiz().deleteContainer(container, true);
            logger.debug("删除容器里面的最后一个单件后,删除本地DB4O容器数据！");
            this.getBiz().deleteContainer(container, false);
            // Site fields are cleared for containers whose number doesn't start with "D", matching
            // the clearing startScan does for such labels.
            if (!itemContanerNo.startsWith("D")
                    && !itemContanerNo.startsWith("d")) {
                getUI().getTextTakeApartPlaceID().setText("");
                getUI().getTextTakeApartPlaceName().setText("");
            }
        }
        // Counters move only when the item belongs to the container on screen. A remote item
        // weighing 2.5 calls addWeight(-2.5), while a local item or a null remote weight leaves
        // the weight alone.
        if (StringUtils.equals(currentContainerNo, itemContanerNo)) {
            getUI().addCount(-1);
            if (this.isRemote(item) && ((ExpTakingPackageBaseItem) item).getItemRemoteWeight() != null) {
                getUI().addWeight(0.0 - ((ExpTakingPackageBaseItem) item).getItemRemoteWeight());
            }
        }
    }

    private int getSQLServerContainerCount(String containerNo) throws ExpException {
        // Looks up the container by number together with the op code of the view's current
        // container.
        ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(containerNo,
                this.getUI().getContainerInfo().getExpOpRecord().getOpCode());
        if (expWayBillCheckItem != null) {
            return expWayBillCheckItem.getPkgQty();
        } else {
            // Returns -1 rather than 0 when there is no record, so deleteItem never deletes a
            // container whose count is unknown.
            return -1;
        }
    }
}
