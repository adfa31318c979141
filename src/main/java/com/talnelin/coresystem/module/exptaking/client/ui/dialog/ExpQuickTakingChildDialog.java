/*
 * A parent-child ("子母件") linking dialog for the quick taking view, filling ExpChildBaseDialog's
 * hooks for ExpTakingItem. The constructor hands the dialog to its view, and close() sets the
 * view's open flag back to 0 before the base close. getItemInfo copies the waybill number, three
 * weights and three dimensions from the fields as raw text, plus the weighing flag; setItemInfo
 * writes them back formatted by ExpCommonUtils.formatWeight. The controller comes from the
 * IExpTakingChildDialogController bean and listeners from ExpTakingChildDialogListenrManager, and
 * the list area keeps every column of the base layout.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingChildDialogController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingChildDialogListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ExpQuickTakingChildDialog extends ExpChildBaseDialog {
    // 封笺号
    protected Label lblSealNumber;
    // 封笺号
    protected Text textSealNumber;

    public ExpQuickTakingChildDialog(Shell parentShell,
            ExpTakingItem parentItem, ExpQuickTakingView view) {
        // parentItem must be an ExpTakingItem, because getParentItem casts it back.
        super(parentShell, parentItem, view);
        // Runs after super(...), so the view receives a fully constructed base dialog.
        view.setChildDialog(this);
    }

    @Override
    public ExpTakingItem getParentItem() {
        return (ExpTakingItem) this.parentItem;
    }

    @Override
    protected ExpQuickTakingView getBaseView() {
        return (ExpQuickTakingView) this.baseView;
    }

    // 重置父界面的件数
    @Override
    public void resetParentViewCount() {
        // Only the parent view's count text is reset to "1"; no item data changes.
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
        ExpTakingItem item = new ExpTakingItem();
        // The new item is filled by the overload below, so it holds only the current field values
        // and the weighing flag.
        return this.getItemInfo(item);
    }

    // 获取界面数据
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // A non-ExpTakingItem argument throws ClassCastException; field text is stored unparsed,
        // so empty fields give empty strings.
        ExpTakingItem item = (ExpTakingItem) info;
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
        ExpTakingItem item = (ExpTakingItem) info;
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
        this.controller = BeanHolder.getBean(IExpTakingChildDialogController.class);
        // setUI precedes init so the controller's init can already use this dialog.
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
        // Built for the listeners its constructor attaches; no reference is kept.
        new ExpTakingChildDialogListenrManager(this);
    }

    // 重新定义关闭方法，标记当前界面做了关闭
    @Override
    public boolean close() {
        // The flag is cleared before super.close(), regardless of its return value.
        getBaseView().setOpenFlag(0);
        return super.close();
    }

    public Text getTextSealNumber() {
        return textSealNumber;
    }

    // 本类不会用到，为共用而覆盖方法
    public Button getCheckPdaTaking() {
        // Returns null, like the three getters below, so callers must check for null.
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
