/*
 * A parent-child ("子母件") linking dialog for the international import taking view, filling
 * ExpChildBaseDialog's hooks for ExpInternationalImportTakingItem. The constructor registers the
 * dialog with its view and close() resets the view's open flag, so the view can track whether a
 * child dialog is showing. getItemInfo copies the waybill number, three weights and three
 * dimensions from the text fields into an item as raw text, while setItemInfo writes them back
 * through ExpCommonUtils.formatWeight. The controller bean and listener manager are the
 * international-specific types, and the list area drops its second column.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalImportTakingChildDialogController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpInterImportTakingChildDialogListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;

public class ExpInternationalImportTakingChildDialog extends ExpChildBaseDialog {
    /**
     * parentItem must be an ExpInternationalImportTakingItem, because getParentItem casts it back
     * to that type.
     */
    public ExpInternationalImportTakingChildDialog(Shell parentShell,
            ExpInternationalImportTakingItem parentItem, ExpInternationalImportTakingView view) {
        super(parentShell, parentItem, view);
        // Registration happens after super(...) returns, so the view receives the dialog only once
        // the base constructor has run.
        view.setChildDialog(this);
    }

    @Override
    public ExpInternationalImportTakingItem getParentItem() {
        return (ExpInternationalImportTakingItem) this.parentItem;
    }

    @Override
    protected ExpInternationalImportTakingView getBaseView() {
        return (ExpInternationalImportTakingView) this.baseView;
    }

    // 重置父界面的件数
    @Override
    public void resetParentViewCount() {
        // Only the count text on the parent view is changed; no item data is touched.
        getBaseView().getTextCount().setText("1");
    }

    // 本类不会用到，为共用而覆盖方法
    @Override
    protected boolean createChildLeft22Area(Composite parent) {
        return false;
    }

    // 设置界面属性
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("子母件关联");
    }

    // 获取界面数据
    @Override
    public ExpBaseAux getItemInfo() {
        // A fresh item is filled by the overload below, so the result carries only what the fields
        // show now plus the weighing flag.
        ExpInternationalImportTakingItem item = new ExpInternationalImportTakingItem();
        return this.getItemInfo(item);
    }

    // 获取界面数据
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // Any other ExpBaseAux subtype throws ClassCastException. Values are stored as the
        // unparsed field text, so an empty field gives an empty string.
        ExpInternationalImportTakingItem item = (ExpInternationalImportTakingItem) info;
        // 运单号
        item.setItemNumber(getTextWayBillNumber().getText());
        // 第一次称重
        item.setItemWeight1(getTextWeight1().getText());
        // 第二次称重
        item.setItemWeight2(getTextWeight2().getText());
        // 第三次称重
        item.setItemWeight3(getTextWeight3().getText());
        // 长
        item.setItemLength(getTextLength().getText());
        // 宽
        item.setItemWidth(getTextWidth().getText());
        // 高
        item.setItemHeight(getTextHeight().getText());
        // 是否需要称重
        item.setNeeWeight(this.getCheckBoxMgr().needWeight());

        return item;
    }

    // 设置界面数据
    @Override
    public void setItemInfo(ExpBaseAux info) {
        // The waybill number is written as is, while every weight and dimension passes through
        // formatWeight; a later getItemInfo reads back that formatted text.
        ExpInternationalImportTakingItem item = (ExpInternationalImportTakingItem) info;
        // 运单号
        getTextWayBillNumber().setText(item.getItemNumber());
        // 第一次称重
        getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        // 第二次称重
        getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        // 第三次称重
        getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
        // 长
        getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        // 宽
        getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        // 高
        getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
    }

    // 初始化Controller
    @Override
    protected void initController() {
        // setUI comes before init so that the controller's init can already reach this dialog.
        this.controller = BeanHolder.getBean(IExpInternationalImportTakingChildDialogController.class);
        this.controller.setUI(this);
        this.controller.init();
    }

    // 初始化表格
    @Override
    protected void initTableViewerManager() {
        this.tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    // 添加监听
    @Override
    protected void addListener() {
        // The manager is built only for the listeners its constructor attaches; the instance is
        // not kept.
        new ExpInterImportTakingChildDialogListenrManager(this);
    }

    // 重新定义关闭方法，标记当前界面做了关闭
    @Override
    public boolean close() {
        // The open flag is set to 0 before the base close runs, whatever super.close() returns.
        getBaseView().setOpenFlag(0);
        return super.close();
    }

    // 创建表格区域
    @Override
    protected void createlistViewArea(Composite parent) {
        super.createlistViewArea(parent);
        // 删除第二列
        TableColumn[] columns = this.getTableViewer().getTable().getColumns();
        // Assumes the base area created at least two columns; disposing index 1 leaves this table
        // with one column fewer than the other child dialogs.
        columns[1].dispose();
    }

    // 本类不会用到，为共用而覆盖方法
    public Button getCheckPdaTaking() {
        // Returns null, as do the three getters below, so callers must check for null before using
        // these buttons.
        return null;
    }

    // 本类不会用到，为共用而覆盖方法
    public Button getBtnAutoDest() {
        return null;
    }

    // 本类不会用到，为共用而覆盖方法
    public Button getBtnNeedVolume() {
        return null;
    }

    // 本类不会用到，为共用而覆盖方法
    public Button getBtnAutoSounds() {
        return null;
    }

}
