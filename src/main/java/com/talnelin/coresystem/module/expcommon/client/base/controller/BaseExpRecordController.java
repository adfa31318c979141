/*
 * Abstract controller for a scan-record screen. It reads the scanned code and the form item from
 * an IExpRecordView, keeps that view's table in step with the IExpBaseRecordBiz layer, and updates
 * the scan counter and lane sounds. A save updates the matching table row after remote, offline
 * and lock checks; otherwise it goes through scanItemID to insert a new record, and subclasses
 * then reset the screen in prepareForScanNextOne. Deletes run item by item on the SWT UI thread
 * behind a progress bar. Failures appear as ExpException messages on the view's error label, and
 * an empty RuntimeException aborts a step whose message is already shown.
 */
package com.talnelin.coresystem.module.expcommon.client.base.controller;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

public abstract class BaseExpRecordController extends BaseExpController {
    /**
     * Every manager getter below reads through this view, so setUI must run before any handler.
     */
    protected IExpRecordView opRecordView;
    protected IExpBaseRecordBiz opRecordBiz;

    protected final Log logger = LogFactory.getLog(getClass());

    public void setUI(IExpRecordView opRecordView) {
        this.opRecordView = opRecordView;
    }

    protected IExpRecordView getUI() {
        return opRecordView;
    }

    protected IExpBaseRecordBiz getBiz() {
        return opRecordBiz;
    }

    protected ExpTableViewerBaseManager getTableViewerManager() {
        return opRecordView.getTableViewerMgr();
    }

    protected IExpThreadManager getThreadManager() {
        return opRecordView.getThreadMgr();
    }

    protected IExpCheckBoxManager getCheckBoxManager() {
        return opRecordView.getCheckBoxMgr();
    }

    public abstract void prepareForScanNextOne();

    /**
     * Ordering hook, called only for non-PDA items when AUTOMATIC_SORTING is open. Here it only
     * logs. An ExpException thrown by an override aborts the insert in scanItemID, but
     * isUpdateItem only prints it.
     */
    protected void OrderCheckConifg(ExpBaseAux item) throws ExpException {
        // 顺序校验（基类中未启用）
        logger.debug("sunjianhua");

    }

    public void init() {
    }

    /**
     * Stops the thread manager first, then removes items whose upload failed; a failure in that
     * removal is shown on the error label, not thrown.
     */
    public void dispose() {
        logger.debug(getClass() + "....Close....");
        getThreadManager().dispose();
        try {
            getBiz().deleteErrorUpLoadingItem();
        } catch (ExpException e) {
            showErrorMessage(e, null);
        }
    }

    // --------------------------------------- Control method
    public Double getWeight() {
        // scaleSvc is inherited from BaseExpController.
        return scaleSvc.getWeight();
    }

    /**
     * Pre-checks the scanned text before a scan is processed. It returns normally only when every
     * check passes; otherwise it shows a message and throws a RuntimeException to stop the caller.
     */
    public void startScan() {
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
        String scanNumber = null;
        if (getUI().getTextScanDo() != null) {
            scanNumber = getUI().getTextScanDo().getText();
            // Only the part before the first comma is checked, so "A1,B2" becomes "A1"; an empty
            // field gives "", which skips the width check.
            String[] arg = scanNumber.split(",");
            scanNumber = arg[0];
        }

        // Level 3 is the error level that showErrorMessage(Exception, String) also uses.
        if (!StringUtils.isBlank(scanNumber) && !ExpCommonUtils.checkEnoughChart(scanNumber)) {
            showErrorMessage(3, null, "扫描框内不能包含全角字符", getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            // The message is already shown and the text selected for rescanning; this exception
            // only ends the step.
            throw new RuntimeException();
        }

        // An InvalidScanCodeException is printed and the scan goes on.
        try {
            checkWanted(getUI());
        } catch (InvalidScanCodeException e) {
            e.printStackTrace();
        } catch (ExpException e) {
            String code = e.getErrorCode();
            // Error code 121 marks a wanted item: it opens a dialog and blocks the scan.
            if ("121".equals(code)) {
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                ExpDialogOpenUtils.openErrorNoFocus(null, "错误", new StringBuilder("该件为通缉件,请转操作主管退回！").append(e.getErrorMessage()).toString());
                throw new RuntimeException("");
            } else {
                // Any other error code only logs, so the scan continues.
                logger.debug("执行检查是否通缉件时出错，或者是数据库服务被停掉或者表T_EXP_WAYBILL_WANTED没有建立");
            }
        } catch (Throwable e) {
            // Any unexpected failure blocks the scan, with the text selected for rescanning.
            logger.debug(e);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            throw new RuntimeException("");
        }

        // scanNumber is still null here when the view has no scan text field.
        BaseExpValidator baseExpValidator = BeanHolder.getBean(BaseExpValidator.class);
        try {
            baseExpValidator.checkElectronicSurface(scanNumber);
            // This return is reached only when the electronic-surface check passes.
            return;
        } catch (ExpException e) {
            logger.debug(e);
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", new StringBuilder().append(e.getFieldName()).append(",").append(e.getErrorMessage()).toString());
            throw new RuntimeException("");
        }

    }

    /**
     * A form item found in the table is updated; a new one is inserted through scanItemID. The
     * screen is reset only when no error occurred.
     */
    public void saveButtonClick() {
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
        if (getUI().getTextScanDo() != null) {
            getUI().getTextScanDo().setText("");
        }

        ExpBaseAux item = this.getUI().getItemInfo();
        try {
            // A negative index means the form item is not yet in the table.
            int index = this.getTableViewerManager().getIndex(item);
            if (index >= 0) {
                // Rows with location 1 come from the server and cannot be changed while logged in
                // offline.
                if (this.isRemote(this.getTableViewerManager().getData(index)) && Session.getInstance().isOffLineLogin()) {
                    throw new ExpException("离线状态下不能更新远程数据");
                }
                // Rebuilds the form item from the stored row, so the lock check and update use the
                // row's state.
                item = this.getUI().getItemInfo(this.getTableViewerManager().getData(index));
                if (item.isLocked()) {
                    showErrorMessage(null, "正在上传的数据不可以修改！");
                    return;
                }

                ExpTakingDownloadInfo downloadInfo = null;
                // items without an operation record (waybill entry) have no id to clear
                downloadInfo = item.getExpOpRecord() == null ? null : this.getTakingDownloadInfoItemDao().selectById(item.getExpOpRecord().getWaybillNo());
                // An existing download record causes the operation record's id to be cleared
                // before the update.
                if (downloadInfo != null) {
                    item.getExpOpRecord().setId(null);
                }

                updateItem(item);
            } else {
                // The new-item path; scanItemID may still find a table row and only show it.
                this.scanItemID(item.getKey());
            }
        } catch (ExpException e) {
            showErrorMessage(e, null);
            return;
        } catch (Throwable e) {
            ExpCommonUtils.logThrowableToFile(e);
            // an empty RuntimeException ends a step whose message was already shown
            if (e.getClass() != RuntimeException.class || !StringUtils.isEmpty(e.getMessage())) {
                showErrorMessage(null, "保存失败：" + e);
            }
            return;
        }

        // Reached only on success; every error branch above returns first.
        this.prepareForScanNextOne();
    }

    /**
     * Returns true when the form's key matches a table row. That row is shown without a remote
     * read and moved to the top, and the ordering and sounds-floor hooks run for non-PDA items
     * when AUTOMATIC_SORTING is open.
     */
    protected boolean isUpdateItem() {
        ExpBaseAux item = this.getUI().getItemInfo();
        if (StringUtils.isNotBlank(item.getKey())) {//扫描条码不为空,进入更新逻辑
            ExpBaseAux tableviewItem = this.getTableViewerManager().getData(item);
            if (tableviewItem != null) {//定位成功,在表单中直接展开,在控制台定位到第一行数据
                showInfoFormTableViewer(tableviewItem, false);
                this.getTableViewerManager().moveToTop(tableviewItem);
                try {
                    //区分是否来自PDA
                    if (!isComeFormPDA(item)) {
                        // The returned instance is discarded; only the static checkIsOpen result
                        // is used.
                        SortingConfigProperties.getInstance();
                        if (SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
                            OrderCheckConifg(item);
                            //地址获取分层
                            getSoundsFloorForDesOrg(item);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ExpException e) {
                    e.printStackTrace();
                }
                // Returns true even if a hook failed, so scanItemID treats the scan as handled and
                // inserts nothing.
                return true;
            }
        }
        return false;
    }

    /**
     * With a scanned key, it shows the matching row or fetches the record remotely; with no key,
     * it shows the selected table row.
     */
    public void updateButtonClick() {
        ExpBaseAux item = this.getUI().getItemInfo();
        if (StringUtils.isNotBlank(item.getKey())) {//扫描条码不为空,进入更新逻辑
            ExpBaseAux tableviewItem = this.getTableViewerManager().getData(item);
            if (tableviewItem == null) {//若没有定位到,则到远程查询
                try {
                    // Nothing is added when getItem returns null, which it does for the 310 and
                    // 835 not-found cases.
                    ExpBaseAux newItem = this.getItem(item, true);
                    if (newItem != null)//将远程数据插入列表
                        this.getTableViewerManager().add(newItem);
                } catch (ExpException e) {
                    showErrorMessage(e, null);
                    return;
                }
            } else {//定位成功,在表单中直接展开,在控制台定位到第一行数据
                showInfoFormTableViewer(tableviewItem);
            }
        } else {//查看表单中选中的一条数据
            this.showInfoFormTableViewer();
        }
    }

    /**
     * Validates the selection and asks for confirmation, then runs deleteButtonClickCore under the
     * progress bar. The core is named by string, so the two names must change together.
     */
    public void deleteButtonClick() {
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
        ExpBaseAux[] selectedItems = this.getTableViewerManager().getSelection();
        if ((selectedItems == null) || (selectedItems.length < 1)) {
            showErrorMessage(null, "请选择一条数据删除");
            return;
        }
        if (!MessageDialog.openConfirm(null, "确认", "确认删除数据？")) {
            return;
        }
        //选择确认后再进行操作
        DataProgressBar.showProgress(this, "deleteButtonClickCore");
        // The core reads the table selection again instead of using the array checked above.
        this.prepareForScanNextOne();
    }

    /**
     * Runs on the UI thread through syncExec because it reads the selection and updates the table.
     * A locked item, an offline remote item, a signed-for item or an ExpException stops the whole
     * loop. Items deleted before that stop stay deleted.
     */
    public void deleteButtonClickCore() {
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                try {
                    // A null selection fails in the loop header and ends in the outer catch, which
                    // only logs.
                    ExpBaseAux[] selectedItems = BaseExpRecordController.this.getTableViewerManager().getSelection();

                    for (int i = 0; i < selectedItems.length; i++) {
                        ExpBaseAux item = selectedItems[i];
                        try {
                            if (item != null) {
                                // return leaves run(), so the items after this one are not
                                // processed.
                                if (item.isLocked()) {
                                    showErrorMessage(null, "正在上传的数据不可以删除！" + "（条码：" + item.getKey() + "）");
                                    return;
                                }
                                if (isRemote(item) && Session.getInstance().isOffLineLogin()) {
                                    showErrorMessage(null, "离线状态下不能删除远程数据");
                                    return;
                                }

                                // An item with operation code 740 and status 1 cannot be deleted.
                                if (item.getExpOpRecord() != null && item.getExpOpRecord().getOpCode().intValue() == 740 && item.getStatus() == 1) {
                                	showErrorMessage(null, "成功签收不允许删除！");
                                	return;
                                }

                                ExpTakingDownloadInfo downloadInfo = null;
                                // items without an operation record (waybill entry) are keyed by their waybill number
                                downloadInfo = BaseExpRecordController.this.getTakingDownloadInfoItemDao().selectById(item.getExpOpRecord() == null ? item.getKey() : item.getExpOpRecord().getWaybillNo());
                                // Items with a download record are skipped with a message, and the
                                // loop goes on to the next item.
                                if (downloadInfo != null) {
                                    showErrorMessage(null, "外场揽收数据不允许删除！");
                                } else {
                                    deleteItem(item);
                                }
                            }
                        } catch (ExpException e) {
                            // The barcode is appended so the user knows which item stopped the
                            // batch.
                            e.setErrorMessage(e.getErrorMessage() + "（条码 ：" + item.getKey() + "）");
                            showErrorMessage(e, null);
                            return;
                        } catch (Throwable e) {
                            // Other failures are logged to a file and the loop continues with the
                            // next item.
                            ExpCommonUtils.logThrowableToFile(e);
                        }
                    }
                } catch (Throwable e) {
                    ExpCommonUtils.logThrowableToFile(e);
                }
            }
        });
    }


    // --------------------------------------- Support method
    public void cancelButtonClick() {
        // Puts the stored table row back into the form; when the form item matches no row, the
        // form is left as it is.
        ExpBaseAux item = this.getTableViewerManager().getData(this.getUI().getItemInfo());
        if (item != null)
            this.getUI().setItemInfo(item);
    }

    // 双击表格行
    public void tableViewerDoubleClick(final ExpBaseAux item) {
        // Uses the readRemote path, so a remote row is fetched again before it is shown.
        showInfoFormTableViewer(item);
    }

    /**
     * Returns false when nothing is selected; otherwise it shows the first selected row.
     */
    protected boolean showInfoFormTableViewer() {
        TableViewer tv = this.getUI().getTableViewer();
        IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
        final ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        if (item == null)
            return false;

        // 在表单中显示记录的内容
        showInfoFormTableViewer(item);
        return true;
    }

    protected void showInfoFormTableViewer(ExpBaseAux item) {
        showInfoFormTableViewer(item, true);
    }

    /**
     * A null or locked item only gets a message. A remote item is fetched through getItem when
     * readRemote is true, and if that fails for any reason the local copy is shown instead.
     */
    protected void showInfoFormTableViewer(ExpBaseAux item, boolean readRemote) {
        if (item == null) {
            showErrorMessage(null, "请选择一条数据进行修改/删除操作！");
            return;
        }

        if (item.isLocked()) {
            showErrorMessage(null, "数据正在上传，不可以修改！");
            return;
        }
        // getItem fills the form itself, so the branch needs no separate setItemInfo call.
        if (readRemote && this.isRemote(item)) {
            try {
                this.getItem(item, true);
            } catch (Exception e) {
                this.getUI().setItemInfo(item);
            }
        } else
            this.getUI().setItemInfo(item);
    }

    /**
     * The itemID argument is not read; the key and item both come from the form. An existing row
     * is only shown, while a new item goes through the hooks, is inserted and the screen is reset.
     */
    protected void scanItemID(String itemID) throws ExpException {

        // When isUpdateItem returns true, the method returns and nothing is inserted.
        try {
            // 更新被扫描的记录
            if (isUpdateItem()) return;

            // 插入被扫描的记录
            ExpBaseAux item = this.getUI().getItemInfo();
            // Only an IOException from reading the sorting setting is caught here; an ExpException
            // from the hooks aborts the insert.
            try {
                //区分是否来自PDA
                if (!isComeFormPDA(item)) {
                    SortingConfigProperties.getInstance();
                    if (SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
                        OrderCheckConifg(item);
                        //地址获取分层
                        getSoundsFloorForDesOrg(item);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A duplicate key makes insertItem throw, so prepareForScanNextOne is skipped.
            insertItem(item);
            this.prepareForScanNextOne();
        } catch (ExpException e) {
            throw e;
        }
    }

    protected void scanNumberError() {
        showErrorMessage(null, "条码错误");
    }

    /**
     * 改变扫描量
     *
     * @param scanned   扫描量的增量
     * @param voiceType 语音道数
     * @param isOPenLFF 是否开启了分层分道
     */
    public void changeScannedInfo(int scanned, String voiceType, boolean isOPenLFF) {
        //获取当前已扫描量和总量
        int oldScaned = this.getUI().getScaned();
        int oldScanAll = this.getUI().getScanAll();

        //新的已扫描量和总量
        oldScaned = oldScaned + scanned;
        // Example: 5 scanned of 10 total with scanned = 1 gives 6 and 11. Deleting with -1 when
        // the count is 0 is clamped to 0 below.
        oldScanAll = oldScanAll + scanned;
        //新的值不能为负数
        if (oldScaned < 0) {
            oldScaned = 0;
        }
        if (oldScanAll < 0) {
            oldScanAll = 0;
        }

        // With lane voiceType "3" and 6 scanned, the view holds 30006 only while setlblScaned
        // refreshes the label, then goes back to 6. A non-numeric voiceType makes parseInt throw
        // NumberFormatException.
        if (isOPenLFF && StringUtils.isNotBlank(voiceType)) {
            //更新扫描量,同时控制台需要展现
            this.getUI().setScaned(Integer.parseInt(voiceType) * 10000 + oldScaned);
            this.getUI().setScanAll(oldScanAll);
            this.getUI().setlblScaned();
            //恢复数值
            this.getUI().setScaned(oldScaned);
            //根据相应的类型播放声音
            try {
                //开启自动分拣时不播放声音
                if (SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
                    return;
                }
            } catch (IOException e) {
                // If the setting cannot be read, the lane sound still plays.
                e.printStackTrace();
            }
            // Only "1" to "7" have sounds; any other value updates the counter silently.
            if ("1".equals(voiceType)) {
                SoundPlayer.palyOneSound();
            } else if ("2".equals(voiceType)) {
                SoundPlayer.palyTwoSound();
            } else if ("3".equals(voiceType)) {
                SoundPlayer.palyThreeSound();
            } else if ("4".equals(voiceType)) {
                SoundPlayer.palyFourSound();
            } else if ("5".equals(voiceType)) {
                SoundPlayer.palyFiveSound();
            } else if ("6".equals(voiceType)) {
                SoundPlayer.palySixSound();
            } else if ("7".equals(voiceType)) {
                SoundPlayer.palySenvenSound();
            }
        } else { //如果没有开启，界面也显示扫描量
            this.getUI().setScaned(oldScaned);
            this.getUI().setScanAll(oldScanAll);
            this.getUI().setlblScaned();
        }
    }


    /**
     * Loads the record through the biz layer and shows the passed item in the form. For operation
     * codes 310 and 835, a null result shows a message and returns null, and the form is left
     * unchanged.
     */
    protected ExpBaseAux getItem(ExpBaseAux item, boolean remote) throws ExpException {
        ExpBaseAux newItem = this.getBiz().getItem(item, remote);

        if (item.getExpOpRecord() != null && item.getExpOpRecord().getOpCode().intValue() == 310 && newItem == null) {
            showErrorMessage(null, "此条记录不为快速建包生成的数据,不允许查询！");
            return null;
        }
        if (item.getExpOpRecord() != null && item.getExpOpRecord().getOpCode().intValue() == 835 && newItem == null) {
            showErrorMessage(null, "未查询到相关信息,不允许修改！");
            return null;
        }
        // The status and location flags are set on the argument, not on newItem; location 1 is
        // what isRemote tests.
        if (remote) {
            item.setStatus(1);
            item.setLocation(1);
        }
        // The form gets the argument item, while the caller receives newItem.
        this.getUI().setItemInfo(item);
        return newItem;
    }

    /**
     * Rejects a key already in the table, then stores the item through the biz layer.
     */
    protected void insertItem(ExpBaseAux item) throws ExpException {
        if (this.getTableViewerManager().isExist(item))
            throw new ExpException("重复操作");

        this.getBiz().insertItem(item, false);

        // 动态秤下的171操作先放入取重量列表
        if (CommonConfig.getInstance().getBalanceType().equals("DYN") && item.getExpOpRecord() != null && 171 == item.getExpOpRecord().getOpCode().intValue()) {
            // On a dynamic scale, operation 171 items wait in the weight list. They are not added
            // to the table here, and the counter is not raised.
            logger.debug("是动态秤，并且没有取得重量，开启获取重量线程");
            this.getTableViewerManager().addToWeightList(item);
        } else {
            // Only items with an operation record raise the counter by one, using their lane and
            // layer flag.
            this.getTableViewerManager().add(item);
            // items without an operation record (waybill entry) have no sounds floor
            if (item.getExpOpRecord() != null) {
            String soundsFloor = item.getExpOpRecord().getSoundsFloor();
            boolean flag = item.getExpOpRecord().isSoundsFloorFlag();
            changeScannedInfo(1, soundsFloor, flag);
            }
        }
    }

    /**
     * Marks the item as modified, then saves it locally or remotely according to isRemote. The
     * table row is updated only after the save succeeds.
     */
    protected void updateItem(ExpBaseAux item) throws ExpException {
        item.addModifyInfo();
        try {
            this.getBiz().updateItem(item, this.isRemote(item));
        } catch (ExpException e) {
            // Codes 51X001 and 107 are rethrown without a table refresh; any other code refreshes
            // the table first.
            if (e.getErrorCode().equals("51X001")) {
                throw e;
            }
            if (e.getErrorCode().equals("107")) {
                throw e;
            }
            this.getTableViewerManager().refresh();
            throw e;
        }
        this.getTableViewerManager().update(item);
    }

    /**
     * The row is removed and the counter lowered by one only after the biz delete succeeds; on
     * failure the table is refreshed and the error rethrown.
     */
    protected void deleteItem(ExpBaseAux item) throws ExpException {
        item.addModifyInfo();
        try {
            this.getBiz().deleteItem(item, this.isRemote(item));
        } catch (ExpException e) {
            this.getTableViewerManager().refresh();
            throw e;
        }
        this.getTableViewerManager().delete(item);

        //更新扫描量
        this.changeScannedInfo(-1, "", false);
    }

    /**
     * An item is remote only when its location is 1; null counts as local.
     */
    protected boolean isRemote(ExpBaseAux item) {
        if (item == null) return false;
        if (item.getLocation() == 1) return true;
        return false;
    }

    /**
     * An ExpException supplies its own field name and message. For any other exception, or null,
     * the message argument is shown at level 3.
     */
    protected void showErrorMessage(Exception e, String message) {
        if (e != null && e instanceof ExpException) {
            ExpException ee = (ExpException) e;
            showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), getUI().getLblErrorMessage());
        } else
            showErrorMessage(3, null, message, getUI().getLblErrorMessage());
    }

    // -----------------------------------------------INTERFACE
    public void insertItemWithWeight(ExpBaseAux item) throws ExpException {
        // Hands the item straight to the biz layer; nothing in the table or counter changes here.
        this.getBiz().insertItemWithWeight(item);
    }

    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
        this.getBiz().updateItemWeightAndContentType(item, weight);
    }


    /**
     * Sounds-floor hook, run right after OrderCheckConifg; in this class it only logs.
     */
    protected void getSoundsFloorForDesOrg(ExpBaseAux item) throws ExpException {
        logger.debug("按目的地获取分层信息");

    }
}
