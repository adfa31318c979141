/*
 * Backs the scan screens that load parcels into a container, sitting between an IExpContainerView
 * and an IExpBaseContainerBiz. User actions (scan, save, update, delete, cancel) read the
 * container and item fields from the view and look up rows through the view's table manager. Data
 * is fetched either locally or remotely through the biz object, stored locally, and then shown in
 * the view. The view must be set with setUI before any action runs, because every helper reaches
 * the table, thread and check-box managers through it. Subclasses supply prepareForScanNextOne and
 * containerIDChanged and may override RouteCheckConifg.
 */
package com.talnelin.coresystem.module.expcommon.client.base.controller;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpContainerView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Holds no table data of its own; rows live in the view's table manager, and the counters, labels
 * and container state live in the view.
 */
public abstract class BaseExpContainerController extends BaseExpController {

    // 视图对象
    protected IExpContainerView expContainerView;

    // 业务对象
    protected IExpBaseContainerBiz expContainerBiz;

    /**
     * Set to true by scanItemID when an ExpException with code 101 occurs in sorting mode 4, and
     * by startScan on a wanted-item failure in integrated mode 4; reset to false on other scan
     * errors. Other code reads it through getCheckIsStop.
     */
    protected Boolean checkIsStop = Boolean.FALSE;;

    /**
     * getClass() is evaluated per instance, so messages are logged under the concrete subclass's
     * name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * 设置视图对象
     *
     * @param f
     */
    public void setUI(IExpContainerView f) {
        // Must be called before any other method; every accessor below dereferences this field.
        this.expContainerView = f;
    }

    /**
     * 获取界面实例
     *
     * @return
     */
    protected IExpContainerView getUI() {
        return this.expContainerView;
    }

    /**
     * 获取业务实例
     *
     * @return
     */
    protected IExpBaseContainerBiz getBiz() {
        return this.expContainerBiz;
    }

    /**
     * 获取表格管理器
     *
     * @return
     */
    protected ExpTableViewerBaseManager getTableViewerManager() {
        // The table, thread and check-box managers are owned by the view, so this controller
        // shares them with it rather than creating its own.
        return this.expContainerView.getTableViewerMgr();
    }

    /**
     * 获取线程管理器
     *
     * @return
     */
    protected IExpThreadManager getThreadManager() {
        return this.expContainerView.getThreadMgr();
    }

    /**
     * 获取复选框管理器
     *
     * @return
     */
    protected IExpCheckBoxManager getCheckBoxManager() {
        return this.expContainerView.getCheckBoxMgr();
    }

    /**
     * Called after a successful save, insert or delete to reset the screen for the next barcode.
     */
    protected abstract void prepareForScanNextOne();

    /**
     * Hook for route checking; the base version only logs. It is called from isUpdateItem and
     * scanItemID when automatic sorting is on and the item does not come from the sorting gun.
     */
    protected void RouteCheckConifg(ExpBaseAux item) throws ExpException {
        this.logger.debug("chenmingde");
    }

    /**
     * 构造函数
     */
    public BaseExpContainerController() {
    }

    // 初始化方法
    public void init() {

    }

    /**
     * The thread manager is disposed last, so the container-change or error-cleanup step still
     * runs while its threads exist.
     */
    public void dispose() {
        logger.debug(this.getClass() + "....Close....");
        ExpBaseAux container = this.getUI().getContainerInfo();
        // A locked container on screen is closed out through the subclass's containerIDChanged,
        // passing its key; otherwise the error-upload cleanup below runs.
        if (container != null && container.isLocked()) // 界面上的容器已锁定时，按容器号变更处理
            containerIDChanged(this.getUI().getContainerInfo().getKey());
        else
            try {
                getBiz().deleteErrorUpLoadingItem(""); // 删除所有的错误数据
            } catch (ExpException ee) {
                // An ExpException is shown in the error label, and any other throwable only goes
                // to the log file, so closing never stops on a failure.
                showErrorMessage(ee, null);
            } catch (Throwable ee) {
                ExpCommonUtils.logThrowableToFile(ee);
            }
        // 关闭线程管理器
        this.getThreadManager().dispose();
    }

    /**
     * Each check that fails ends by throwing RuntimeException, which aborts the caller's scan
     * flow; when the method returns normally, the scan may proceed.
     */
    public void startScan() {

        // 清空错误信息
        this.showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, this.getUI().getLblErrorMessage());

        // 获得扫描内容
        String scanNumber = null;

        if (this.getUI().getTextScanDo() != null) {
            scanNumber = this.getUI().getTextScanDo().getText();
            // Only the text before the first comma is kept, e.g. "A123,XYZ" becomes "A123".
            if (scanNumber.contains(",")) {
                String[] arg = scanNumber.split(",");
                scanNumber = arg[0];
            }

        }

        // A non-blank code that fails the character-width check is rejected and selected so the
        // user can retype it; a blank code skips this check.
        if (org.apache.commons.lang.StringUtils.isNotBlank(scanNumber) && !ExpCommonUtils.checkEnoughChart(scanNumber)) {
            this.showErrorMessage(3, null, "扫描框内不能包含全角字符", this.getUI().getLblErrorMessage());
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo()); // 全选选中
            throw new RuntimeException();
        }
        // An InvalidScanCodeException is only printed, and the scan continues.
        try {
            this.checkWanted(this.getUI());
        } catch (InvalidScanCodeException e1) {
            e1.printStackTrace();
        } catch (ExpException e1) {
            // The sorting flags are read only when the wanted-item check fails; an IOException
            // leaves both values null.
            Boolean integrated = null;
            String modeSorting = null;
            try {
                integrated = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
                modeSorting = SortingConfigProperties.getModeType("KEY_MODE_SORTING");
            } catch (IOException e2) {

            }
            // In integrated sorting with mode "4", the view's controller is flagged to stop and
            // the scan is aborted, whatever the error code.
            if (integrated && modeSorting.equals("4")) {
                if (this.getUI().getController() instanceof BaseExpContainerController) {
                    ((BaseExpContainerController) this.getUI().getController()).setCheckIsStop(true);
                }
                this.showErrorMessage(e1, null);
                ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
                throw new RuntimeException("");
            } else {
                String code = e1.getErrorCode();
                // Outside that mode, code 121 (wanted parcel) and code 123 (reservation-delivery
                // parcel) each show a dialog and abort. Any other code is only logged, so the scan
                // goes on.
                if ("121".equals(code)) {
                    ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
                    ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "该件为通缉件,请转操作主管退回！" + e1.getErrorMessage());
                    throw new RuntimeException("");
                } else if (code.equals("123")) {
                    ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
                    ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "该件为预约派送件!" + e1.getErrorMessage());
                    throw new RuntimeException("");
                } else {
                    logger.debug("执行检查是否通缉件时出错，或者是数据库服务被停掉或者表T_EXP_WAYBILL_WANTED没有建立");
                }
            }
        } catch (Throwable e1) {
            logger.debug(e1);
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo()); // 全选选中
            throw new RuntimeException("");
        }
        // The electronic-waybill check runs on the validator bean taken from the container; a
        // failure shows its field name and message and aborts.
        BaseExpValidator baseExpValidator = BeanHolder.getBean(BaseExpValidator.class);
        try {
            baseExpValidator.checkElectronicSurface(scanNumber);
        } catch (ExpException e1) {
            logger.debug(e1);
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", e1.getFieldName() + "," + e1.getErrorMessage());
            throw new RuntimeException("");

        }
    }

    public Double getWeight() {
        return scaleSvc.getWeight();
    }

    /**
     * The scan box is cleared first; when an ExpException occurs the method returns early and
     * prepareForScanNextOne is skipped. Any other throwable is only logged, and the screen is
     * still reset.
     */
    public void saveButtonClick() {

        this.showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, this.getUI().getLblErrorMessage());
        this.getUI().getTextScanDo().setText("");

        ExpBaseAux item = this.getUI().getItemInfo();
        ExpBaseAux container = this.getUI().getContainerInfo();

        try {
            // A barcode already in the table is treated as an edit through updateItem; otherwise
            // it is a new scan handled by scanItemID.
            int index = this.getTableViewerManager().getIndex(item);
            if (index >= 0) {
                // 检查离线是否可以操作
                if (this.isRemote(this.getTableViewerManager().getData(index)) && Session.getInstance().isOffLineLogin())
                    throw new ExpException("离线状态下不能更新远程数据");
                // The view merges the stored row into an item, and rows being uploaded (locked)
                // are refused.
                item = this.getUI().getItemInfo(this.getTableViewerManager().getData(index));
                if (item.isLocked()) {
                    this.showErrorMessage(null, "正在上传的数据不可以修改！");
                    return;
                }
                // 更新表格中的数据
                this.updateItem(container, item);
            } else
                this.scanItemID(container == null ? null : container.getKey(),
                        item.getKey()); // scanItemID下面，去insert到tableviewer
        } catch (ExpException ee) {
            this.showErrorMessage(ee, null);

            return;
        } catch (Throwable ee) {
            ExpCommonUtils.logThrowableToFile(ee);
        }

        this.prepareForScanNextOne();
    }

    /**
     * 判断当前条形码是否已在表格中，存在则显示该条数据并作为修改处理
     *
     * @return
     */
    protected boolean isUpdateItem() {
        // 在表格中查找是否有当前条码
        ExpBaseAux item = this.getUI().getItemInfo(); // 当前单号
        // A blank barcode is never treated as a duplicate.
        if (StringUtils.isNotBlank(item.getKey())) {
            ExpBaseAux tableviewItem = this.getTableViewerManager().getData(item);
            // A duplicate is shown without a remote read and moved to the table top. With
            // automatic sorting on and the operating org in the un-hint list, the route check runs
            // again and a success sound plays. Failures there are only printed, and the method
            // still reports a duplicate.
            if (tableviewItem != null) {
                this.showInfoFormTableViewer(tableviewItem, false);
                this.getTableViewerManager().moveToTop(tableviewItem);
                try {
                    // 处理分拣代码
                    if (!isComeFormPDA(item)) {// 不是来自分拣枪
                        if (SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
                            if (CommonConfig.getInstance().getUnHint().contains(CommonConfig.getInstance().getOpOrgCode())) {
                                RouteCheckConifg(item);
                                SoundPlayer.palySuccess();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ExpException e) {
                    e.printStackTrace();
                }
                return true;// 是重复件
            }
        }
        return false;

    }

    /**
     * 用户点击更新按钮。处理逻辑有二：１、从表格中得到当前表格中选中的数据，更新到页面上。 ２、根据当前单号检索数据，如果存在远程数据，则显示远程数据。 第２中
     * 情况用户处理PDA数据。
     */
    public void updateButtonClick() {
        // 获得界面内容：容器、单号，同时区分判断是容器号还是单号
        ExpBaseAux containerItem = this.getUI().getContainerInfo();
        // With a barcode, the method searches the table and then the remote server; without one,
        // it loads the container by key; with neither, it shows the table's selected row.
        ExpBaseAux item = this.getUI().getItemInfo();

        if (StringUtils.isNotBlank(item.getKey())) { // 按单号检索
            // 在表格中查找是否有当前条码
            ExpBaseAux tableviewItem = this.getTableViewerManager().getData(item);
            if (tableviewItem == null) { // 在表格中不存在。此时因为PDA和PC的扫描是同样的逻辑，在PDA中同样有可能修改
                // 已经完成的件。因此需要在服务器中查探是否存在远程数据。
                try {
                    int opCode = item.getExpOpRecord().getOpCode(); // 当前操作类型
                    ExpBaseAux newItem = null;
                    // Op codes 231 and 236 fetch a single remote record. Other codes fetch a list,
                    // which is added to the table from the last entry to the first, and its first
                    // entry becomes newItem.
                    if (opCode == 231 || opCode == 236) { // 这两种操作类型只从远程库中取单条数据
                        newItem = this.getItem(item, true);
                        if (newItem != null)
                            this.getTableViewerManager().add(newItem);
                    } else { // 其他操作类型检索远程数据列表
                        // 执行远程数据检索
                        List<? extends ExpBaseAux> newItems = this.getItems(item, true);
                        if (newItems != null && newItems.size() > 0) {
                            for (int i = newItems.size() - 1; i >= 0; i--)
                                this.getTableViewerManager().add(newItems.get(i));
                            newItem = newItems.get(0);
                        }
                    }
                    if (newItem != null) { // 返回数据，说明服务器中已经存在这个数据
                        // 获得返回数据中的车厢号，并加载这个车厢的数据。
                        String containerID = ((ExpContainerItem) newItem).getItemContainerNo();
                        // When the found record names a container and its op code is not 179, the
                        // screen's container is re-keyed to that number and loaded remotely.
                        if (StringUtils.isNotBlank(containerID) && newItem.getExpOpRecord().getOpCode() != 179) {
                            ExpBaseAux container = this.getUI().getContainerInfo();
                            container.setKey(containerID);
                            container.getExpOpRecord().setWaybillNo(containerID);
                            // 检索这个容器中的数据
                            this.getContainer(container, true);
                        }
                    }
                } catch (ExpException ee) {
                    // ExpException stops the update with a message; other throwables are only
                    // logged.
                    this.showErrorMessage(ee, null);
                    return;
                } catch (Throwable ee) {
                    ExpCommonUtils.logThrowableToFile(ee);
                }
            } else // 显示表格中的数据
                this.showInfoFormTableViewer(tableviewItem);
        } else if (containerItem != null && StringUtils.isNotBlank(containerItem.getKey())) { // 按容器号检索
            try {
                // A remote load of the container fills the container fields and adds its item rows
                // to the table.
                this.getAllContainerData(containerItem, true); // 直接从远程中拿当前容器
            } catch (ExpException ee) {
                ee.printStackTrace();
                this.showErrorMessage(ee, null);
                return;
            } catch (Throwable ee) {
                ExpCommonUtils.logThrowableToFile(ee);
            }
        } else
            this.showInfoFormTableViewer();

    }

    /**
     * Deletion needs at least one selected row and a confirmation. The work runs under a progress
     * bar, and the string names the method of this controller to run, so it must match
     * deleteButtonClickCore.
     */
    public void deleteButtonClick() {

        this.showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, this.getUI().getLblErrorMessage());
        ExpBaseAux[] selectedItems = getTableViewerManager().getSelection();
        if (selectedItems != null && selectedItems.length >= 1) {
            if (!MessageDialog.openConfirm(null, "确认", "确认删除数据？"))
                return;
            DataProgressBar.showProgress(this, "deleteButtonClickCore");
        } else {
            this.showErrorMessage(null, "请选择一条数据删除");
            return;
        }

        this.prepareForScanNextOne();
    }

    /**
     * No selection or confirmation is checked here; the named routine runs straight away under the
     * progress bar.
     */
    public void deletePackageButtonClick() {

        this.showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, this.getUI().getLblErrorMessage());

        DataProgressBar.showProgress(this, "deleteButtonPackageClickCore");

        this.prepareForScanNextOne();
    }

    public void scanDestButtonClick() {

        this.showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, this.getUI().getLblErrorMessage());

        DataProgressBar.showProgress(this, "scanDest");
    }

    /**
     * Runs the deletion on the SWT display thread through syncExec, because it reads the table
     * selection and writes to the view.
     */
    public void deleteButtonClickCore() {
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    ExpBaseAux[] selectedItems = getTableViewerManager().getSelection();
                    // Deletion stops at the first locked row, the first remote row while offline,
                    // or the first ExpException; rows deleted before that point stay deleted. For
                    // example, with rows A, B (locked), C, only A is deleted.
                    for (int i = 0; i < selectedItems.length; i++) {
                        ExpBaseAux item = selectedItems[i];
                        try {
                            if (item != null) {
                                if (item.isLocked()) { // 正在上传的数据不能删除

                                    BaseExpContainerController.this.showErrorMessage(null, "正在上传的数据不可以删除！（条码：" + item.getKey() + "）");
                                    return;
                                }

                                if (BaseExpContainerController.this.isRemote(item) && Session.getInstance().isOffLineLogin()) {
                                    BaseExpContainerController.this.showErrorMessage(null, "离线状态下不能删除远程数据");
                                    return;
                                }

                                BaseExpContainerController.this.deleteItem(item);
                            }
                        } catch (ExpException ee) {
                            // The failing barcode is appended to the exception's own message
                            // before it is shown.
                            ee.setErrorMessage(ee.getErrorMessage() + " （条码：" + item.getKey() + "）");
                            BaseExpContainerController.this.showErrorMessage(ee, null);
                            return;
                        } catch (Throwable ee) {
                            ExpCommonUtils.logThrowableToFile(ee);
                        }
                    }
                } catch (Throwable ee) {
                    ExpCommonUtils.logThrowableToFile(ee);
                }
            }
        });
    }

    /**
     * Restores the fields from the table's stored copy of the current barcode, discarding unsaved
     * edits; if the barcode is not in the table, nothing changes.
     */
    public void cancelButtonClick() {
        // 恢复现场
        ExpBaseAux item = this.getTableViewerManager().getData(this.getUI().getItemInfo());
        if (item != null) {
            this.getUI().setItemInfo(item);
        }
    }

    public void tableViewerDoubleClick(ExpBaseAux item) {
        this.showInfoFormTableViewer(item);
    }

    // 子界面完成按钮按下
    public void completeButtonClick() {
        this.logger.debug("子界面完成按钮按下");
    }

    /**
     * Returns false when nothing is selected in the table; otherwise it shows the first selected
     * row with a remote read.
     */
    protected boolean showInfoFormTableViewer() {
        TableViewer tv = this.getUI().getTableViewer();
        IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
        ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        if (item == null)
            return false;
        else
            this.showInfoFormTableViewer(item);
        return true;
    }

    protected void showInfoFormTableViewer(ExpBaseAux item) {
        this.showInfoFormTableViewer(item, true);
    }

    /**
     * Locked rows are refused. If the row's container number is non-empty and differs from the
     * screen's container, that container is loaded, first locally and then remotely, before the
     * item is shown.
     */
    protected void showInfoFormTableViewer(ExpBaseAux item, boolean readRemote) {
        if (item == null) {
            this.showErrorMessage(null, "请选择一条数据进行修改/删除操作！");
            return;
        }
        if (item.isLocked()) {
            this.showErrorMessage(null, "数据正在上传，不可以修改！");
            return;
        }
        // 获得当前容器中的必要内容
        String containerID = ((ExpContainerItem) item).getItemContainerNo();
        ExpBaseAux currentContainerItem = this.getUI().getContainerInfo();
        // 如果当前单号的容器非空，并且和界面上的容器不同，则装入所选单号的容器内容
        if (StringUtils.isNotEmpty(containerID) && (currentContainerItem != null) && (!StringUtils.equals(containerID, currentContainerItem.getKey()))) {
            ExpBaseAux containerItem = null;
            // 先读取本地容器数据
            try {
                logger.debug("读取本地容器数据：" + containerID);
                // A local-read ExpException is ignored on purpose; a null result falls through to
                // the remote read.
                containerItem = this.getContainer(containerID, false);
            } catch (ExpException ee) { // 可以忽略的异常
            }
            // 容器数据不存在，读取远程容器数据
            if (containerItem == null) {
                logger.debug("读取远程服务器容器数据：" + containerID);
                // The screen's container record is re-keyed in place so the remote lookup searches
                // for the row's container.
                currentContainerItem.getExpOpRecord().setWaybillNo(containerID);
                currentContainerItem.setKey(containerID);
                try {
                    containerItem = this.getContainer(currentContainerItem, true);
                } catch (Throwable ee) {
                    ExpCommonUtils.logThrowableToFile(ee);
                }
            }
            if (containerItem != null)
                this.getUI().setContainerInfo(containerItem);
            else
                logger.debug("不存在任何容器数据!");
        }

        // 检查是否能够直接从远程中获得数据
        if (readRemote && isRemote(item))
            try {
                // 利用精确查询从远程中获得数据
                item = this.getItem(item, true);
            } catch (Exception ee) {
                // For a remote row with readRemote set, getItem fetches it and updates the view
                // itself; if that throws, the table copy is shown instead. Local rows, or calls
                // with readRemote false, show the table copy directly.
                this.getUI().setItemInfo(item);
            }
        // 否则从本地中获得数据。
        else
            this.getUI().setItemInfo(item);
    }

    /**
     * Resets the container fields and zeroes the scanned count. It tries a local load of the
     * container and its items, and only when that finds nothing does it fetch the container
     * remotely.
     */
    protected void scanContainerID(String containerID) throws ExpException {
        this.getUI().resetContainerInfo(containerID);
        // 设置已经完成扫描件数
        this.getUI().setScaned(0);
        this.getUI().setlblScaned();

        try {
            // 先在本地查找该容器的数据
            if (!this.getAllContainerData(this.getUI().getContainerInfo(), false))// 本地中简单检索容器数据
                this.getContainer(this.getUI().getContainerInfo(), true);// 本地没有时从远程检索容器数据
        } catch (ExpException ee) {
            throw ee;
        }
    }

    /**
     * Duplicates are handled by isUpdateItem and return early, so insertItem runs only for
     * barcodes not yet in the table.
     */
    protected void scanItemID(String containerID, String itemID) throws ExpException {
        // 当前单号已在表格中时按修改处理
        if (isUpdateItem())
            return;
        try {
            // 首先查找该容器是否存在，不存在则将界面上的容器存入本地落地库
            ExpBaseAux database = null;
            if (StringUtils.isNotEmpty(containerID)) {
                // 首先是从本地落地库进行判断这个容器是否已经存在
                ExpBaseAux container = null;
                ExpCommonUtils.getSystemTime("判断容器是否创建");
                // A container number not yet stored locally is saved from the screen first, so the
                // item inserted below has a stored container.
                if (!this.getBiz().isContainerExist(containerID, false)) {
                    logger.debug("未从DB4O里面找到该容器数据：" + containerID);
                    // 容器以及容器数据并不存在，直接获得容器并且存入db4o
                    container = this.getUI().getContainerInfo();
                    this.getBiz().insertContainer(container, false);
                } else
                    logger.debug("从DB4O里面找到该容器数据：" + containerID);
                ExpCommonUtils.getSystemTime("判断容器是否创建结束");
            }

            // 获得界面的内容
            ExpCommonUtils.getSystemTime("读取界面数据");
            ExpBaseAux item = this.getUI().getItemInfo();
            try {

                // The route check runs only for items that did not come from the sorting gun, and
                // only when automatic sorting is on; an IOException while reading that flag is
                // only printed.
                if (!isComeFormPDA(item)) {// 不是来自分拣枪
                    if (SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
                        RouteCheckConifg(item);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // 首先查看当前要扫描的container数据是否已经存在
            if (StringUtils.isNotEmpty(containerID))
                database = this.getOneByKeyDB4O(item.getClass(), this.getDB4OContainerKey(), containerID);
            ExpBaseAux container = null;
            // A container found in the local store is merged with the screen's container data;
            // otherwise the screen's container is used as it stands.
            if (database == null) // 表示没有创建这个容器
                container = this.getUI().getContainerInfo();
            else {
                container = this.getUI().getContainerInfo(database);
            }
            ExpCommonUtils.getSystemTime("读取界面数据结束");
            this.insertItem(container, item);

            // A fee amount of exactly 1 on the inserted record shows the no-route label.
            if (item.getExpOpRecord().getFeeAmt() != null && item.getExpOpRecord().getFeeAmt().doubleValue() == 1) {
                this.getUI().setRutContent("找不到路由");
                this.getUI().setLblRut();
            }

            ExpCommonUtils.getSystemTime("开始下个扫描");
            this.prepareForScanNextOne();
            ExpCommonUtils.getSystemTime("开始下个扫描结束");
        } catch (ExpException ee) {
            // Error code 101 in sorting mode "4" sets checkIsStop; every other ExpException clears
            // it. The exception is then rethrown. If reading the mode throws IOException, the
            // ExpException is swallowed and the method returns normally.
            try {
                if (ee.getErrorCode().equals("101") && SortingConfigProperties.getModeType("KEY_MODE_SORTING").equals("4")) {
                    checkIsStop = true;
                } else {
                    checkIsStop = false;
                }
                throw ee;
            } catch (IOException e) {

            }
        }
    }

    protected void scanNumberError() {
        this.showErrorMessage(null, "条码错误");
    }

    // 更换已扫描件数显示
    protected void changeScannedInfo(int count) {
        changeScannedInfoWithSound(count, false);
    }

    /**
     * Adds count to both the session count and the total, with a sound on each multiple of 50. For
     * example, 49 + 1 = 50 plays the sound; a delete at 0 gives -1, which is clamped back to 0.
     */
    protected void changeScannedInfoWithSound(int count, boolean playSound) {
        int scaned = this.getUI().getScaned();
        int scanALl = this.getUI().getScanAll();
        scaned += count;
        scanALl += count;
        // 每满50件时播放提醒声音
        if ((playSound) && (scaned % 50 == 0) && (scaned != 0))
            SoundPlayer.palyPackageFull();
        if (scaned < 0)
            scaned = 0;
        if (scanALl < 0)
            scanALl = 0;
        this.getUI().setScaned(scaned);
        this.getUI().setScanAll(scanALl);
        this.getUI().setlblScaned();

    }

    /**
     * A remote hit is shown on screen, the container fields and record are locked, and the
     * container passed in is stored locally. A remote miss returns null without touching the
     * screen; a local read just returns the biz result.
     */
    protected ExpBaseAux getContainer(ExpBaseAux container, boolean remote) throws ExpException {
        // 远程查询
        if (remote) {
            ExpBaseAux remoteContainer = this.getBiz().getContainer(container, true);
            if (remoteContainer != null) {
                this.getUI().setContainerInfo(remoteContainer);
                this.getUI().lockContainerInfo(false);
                remoteContainer.lock();
                // 并且存入到db4o中
                this.getBiz().insertContainer(container, false);
                return remoteContainer;
            } else
                return null;
        } else
            return this.getBiz().getContainer(container, false);
    }

    /**
     * Looks up a way-bill check record by the container key and the screen container's op code. It
     * converts the record into the given container, then shows, locks and stores it locally,
     * exactly as a remote hit in getContainer does.
     */
    protected ExpBaseAux getContainerFromSQlServer(ExpBaseAux container) throws ExpException {
        // 从SQL Server中精确查找该容器
        ExpWayBillCheckItem expWayBillCheckItem = null;
        this.logger.debug("从SQLServer取得容器数据：" + container.getKey());
        expWayBillCheckItem = this.getWayBillCheckItemDao().selectById(container.getKey(),
                this.getUI().getContainerInfo().getExpOpRecord().getOpCode());
        // 从SQLServer能够获得内容，展示一下，并且锁定
        if (expWayBillCheckItem != null) {
            this.getBiz().convertDataFromSQLServer(expWayBillCheckItem, container);
            this.getUI().setContainerInfo(container);
            this.getUI().lockContainerInfo(false);
            container.lock();
            // 并且存入到db4o中
            this.getBiz().insertContainer(container, false);
            return container;
        } else
            return null;
    }

    protected SeriesLineDownloadInfoItem getSeriesLineInfo(String containerID) throws ExpException {
        return this.getTruckLoadingDownloadInfoItemDao().selectByContainerNo(containerID);
    }

    protected ExpBaseAux getContainer(String containerID, boolean remote) throws ExpException {
        return this.getBiz().getContainer(containerID, remote);
    }

    // 将容器所有的的数据展现给表格中
    @SuppressWarnings("unchecked")
    protected boolean getAllContainerData(ExpBaseAux container, boolean remote) throws ExpException {

        // 检索容器下面的所有数据，操作码110不检索
        List<ExpBaseAux> items = null;
        // Op code 110 never loads items, so the method returns false for it.
        if (container.getExpOpRecord().getOpCode() != 110) {
            items = this.getBiz().getContainers(container, remote);
        }
        if (items != null && items.size() > 0) {
            // The first entry of the list is the container itself, and the remaining entries are
            // its items. For example, a list of 3 shows the container and adds 2 table rows.
            ExpBaseAux remoteContainer = items.get(0);
            // 锁住容器数据
            if (remote)
                remoteContainer.lock();
            this.getUI().setContainerInfo(remoteContainer);
            // 存入本地落地库
            this.getBiz().insertContainer(remoteContainer, false);

            if (items.size() > 1) {
                items = items.subList(1, items.size());

                // 将当前容器的数据展现到表格中
                for (ExpBaseAux item : items)
                    this.getTableViewerManager().add(item);
                // Returns true whenever the list is non-empty, even if it holds only the
                // container.
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Called from dispose when the screen's container is locked, with that container's key.
     */
    protected abstract void containerIDChanged(String selId);

    /**
     * With remote set, the argument item, not the returned one, is marked with status 1 and
     * location 1. The view always receives the returned item, even if it is null.
     */
    protected ExpBaseAux getItem(ExpBaseAux item, boolean remote) throws ExpException {
        ExpBaseAux newItem = this.getBiz().getItem(item, remote);
        if (remote) { // 在远程数据库中找到该条目之后，更新该条目的状态和位置
            item.setStatus(1);
            item.setLocation(1);
        }
        this.getUI().setItemInfo(newItem);
        return newItem;
    }

    /**
     * The first entry fills the view; an empty list becomes null, so callers check only for null.
     */
    @SuppressWarnings("unchecked")
    protected List<? extends ExpBaseAux> getItems(ExpBaseAux item, boolean remote) throws ExpException {
        List<? extends ExpBaseAux> newItems = this.getBiz().getItems(item, remote);
        if (newItems != null && newItems.size() > 0) {
            this.getUI().setItemInfo(newItems.get(0));
            return newItems;
        } else {
            return null;
        }
    }

    // 在界面中插入新的条目数据.但是生成的数据如何进行保存还需要进行判断。
    protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
        // 重复操作判断
        ExpCommonUtils.getSystemTime("重复操作判断");
        // Duplicate detection uses the table manager, so an item rejected here has not yet been
        // written locally.
        if (this.getTableViewerManager().isExist(item)) {
            throw new ExpException("重复操作！");
        }
        ExpCommonUtils.getSystemTime("重复操作判断结束");

        // 将数据插入本地落地库
        ExpCommonUtils.getSystemTime("getBiz().insertItem");
        this.getBiz().insertItem(container, item, false);
        // 如果是动态称，则不会往下执行
        ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
        // For a dynamic scale (balance type "DYN") with op code 171, the item goes to the weight
        // list instead of the table, and the scanned count is not changed.
        if (CommonConfig.getInstance().getBalanceType().equals("DYN") && 171 == item.getExpOpRecord().getOpCode()) {
            logger.debug("是动态称，开启获取重量线程");
            this.getTableViewerManager().addToWeightList(item);
        } else {
            logger.debug("不是动态称，开始加入到tableview中并执行上传逻辑");
            // 将数据加入表格
            ExpCommonUtils.getSystemTime("开始getTableViewerManager().add");
            this.getTableViewerManager().add(item);
            ExpCommonUtils.getSystemTime("getTableViewerManager().add结束");

            // Only op code 111 uses the count-with-sound path; a missing record or op code counts
            // silently.
            if (item.getExpOpRecord() == null || item.getExpOpRecord().getOpCode() == null || 111 != item.getExpOpRecord().getOpCode())
                changeScannedInfo(1);
            else
                changeScannedInfoWithSound(1, true);
        }

    }

    // 将修改的记录更新到表格和本地落地库中
    protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
        // 设置修改信息
        item.addModifyInfo();

        // 将该条数据更新到数据库中
        try {
            // Updates the remote record when the row is remote; on an ExpException whose code is
            // not 921, the table is refreshed before rethrowing, and the row update below is
            // skipped.
            this.getBiz().updateItem(container, item, this.isRemote(item));
        } catch (ExpException ee) {
            if (!"921".equals(ee.getErrorCode()))
                // 刷新表格以显示该数据的最新状态
                this.getTableViewerManager().refresh();
            throw ee;
        }

        // 更新tableview中内容
        this.getTableViewerManager().update(item);

    }

    // 将选中的记录从表格中及数据库中删除。
    protected void deleteItem(ExpBaseAux item) throws ExpException {
        // 设置修改信息
        item.addModifyInfo();

        // 将落地库中的数据更新
        this.getBiz().deleteItem(item, this.isRemote(item));
        // 将列表中的数据从表格中删除
        this.getTableViewerManager().delete(item);

        // Decrements the scanned counters; changeScannedInfo keeps them from going below 0.
        this.changeScannedInfo(-1);

        // Any no-route text left from an earlier scan is cleared once a row is deleted.
        if (!StringUtils.isEmpty(this.getUI().getRutContent())) {
            this.getUI().setRutContent("");
            this.getUI().setLblRut();
        }
    }

    /**
     * Location 1 marks a row held on the remote server; null and any other location count as
     * local.
     */
    protected boolean isRemote(ExpBaseAux item) {
        if (item == null)
            return false;
        if (item.getLocation() == 1)
            return true;
        return false;
    }

    // 输出exception到信息域
    protected void showErrorMessage(Exception ee, String message) {
        // An ExpException supplies both the field name and the message; any other exception, or
        // null, shows only the given message. Both paths use level 3 on the view's error label.
        String fieldName, errorMsg;

        if (ee != null && ee instanceof ExpException) {
            ExpException eee = (ExpException) ee;
            fieldName = eee.getFieldName();
            errorMsg = eee.getErrorMessage();
            showErrorMessage(3, fieldName, errorMsg, this.getUI().getLblErrorMessage());

        } else
            showErrorMessage(3, null, message, this.getUI().getLblErrorMessage());
    }

    /**
     * @param item
     */
    public void insertItemWithWeight(ExpBaseAux item) throws ExpException {
        // Delegates to the biz object. This entry point serves items kept back by insertItem for
        // dynamic weighing.
        this.getBiz().insertItemWithWeight(item);
    }

    /**
     * @param item
     * @param weight
     */
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
        this.getBiz().updateItemWeightAndContentType(item, weight);
    }

    /**
     * @return
     */
    public Boolean getCheckIsStop() {
        // Read by other controllers, and set by startScan through the view's controller, to decide
        // whether scanning should stop.
        return this.checkIsStop;
    }

    /**
     * @param checkIsStop
     */
    public void setCheckIsStop(Boolean checkIsStop) {
        this.checkIsStop = checkIsStop;
    }

}
