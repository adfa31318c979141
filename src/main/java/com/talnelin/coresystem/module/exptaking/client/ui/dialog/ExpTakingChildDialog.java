/*
 * Dialog for building child pieces under a parent ExpTakingItem. The constructor registers the
 * dialog with its ExpTakingView. The overridden setup methods fetch the controller from
 * BeanHolder, create an ExpTableViewerManager over the inherited table viewer and attach an
 * ExpTakingChildDialogListenrManager. getItemInfo and setItemInfo move the waybill number, three
 * weights and three dimensions between the dialog's text fields and an item, formatting the
 * numbers on the way into the fields. Closing sets the view's open flag back to 0 before the base
 * dialog closes.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingChildDialogController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingChildDialogListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ExpTakingChildDialog extends ExpChildBaseDialog {

    protected Label lblSealNumber;
    protected Text textSealNumber;

    /**
     * The view is handed this dialog only after the base constructor has run, so the view can
     * reach the dialog from then on.
     */
    public ExpTakingChildDialog(Shell parentShell, ExpTakingItem parentItem, ExpTakingView view) {
        super(parentShell, parentItem, view);
        view.setChildDialog(this);
    }

    public ExpTakingItem getParentItem() {
        return (ExpTakingItem) parentItem;
    }

    
    protected ExpTakingView getBaseView() {
        return (ExpTakingView) baseView;
    }

    public void resetParentViewCount() {
        ExpTakingView view = getBaseView();
        view.getTextCount().setText("1");
    }
    
    protected boolean createChildLeft22Area(Composite parent) {
        return false;
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("子母件关联");
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // Builds a fresh item and fills it through getItemInfo(ExpBaseAux), so each call returns a
        // new object.
        ExpTakingItem item = new ExpTakingItem();
        return getItemInfo(item);
    }
    
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The argument must be an ExpTakingItem or the cast throws ClassCastException. Field text
        // is copied as typed, without parsing, and the need-weight flag comes from the check box
        // manager.
        ExpTakingItem item = (ExpTakingItem) info;
        item.setItemNumber(getTextWayBillNumber().getText());
        item.setItemWeight1(getTextWeight1().getText());
        item.setItemWeight2(getTextWeight2().getText());
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());
        item.setNeeWeight(getCheckBoxMgr().needWeight());
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // Reverse of getItemInfo. Every numeric field, the three dimensions included, passes
        // through ExpCommonUtils.formatWeight, while the waybill number is set as is.
        ExpTakingItem item = (ExpTakingItem) info;
        getTextWayBillNumber().setText(item.getItemNumber());
        getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
        getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
    }

    
    protected void initController() {
        // setUI is called before init so the controller already holds this dialog when it
        // initialises.
        controller = BeanHolder.getBean(IExpTakingChildDialogController.class);
        controller.setUI(this);
        controller.init();
    }

    
    protected void initTableViewerManager() {
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    
    protected void addListener() {
        // The manager instance is not stored; only what its constructor does with this dialog
        // remains.
        new ExpTakingChildDialogListenrManager(this);
    }
    
    /**
     * The view's open flag is cleared to 0 before the base close runs, whatever that close then
     * returns.
     */
    public boolean close() {
        ExpTakingView view = getBaseView();
        view.setOpenFlag(0);
        
        return super.close();
    }
    
    public Text getTextSealNumber() {
        return textSealNumber;
    }

    
    public Button getCheckPdaTaking() {
        return null;
    }

    
    public Button getBtnAutoDest() {
        return null;
    }

    
    public Button getBtnNeedVolume() {
        return null;
    }

    
    public Button getBtnAutoSounds() {
        return null;
    }

}
