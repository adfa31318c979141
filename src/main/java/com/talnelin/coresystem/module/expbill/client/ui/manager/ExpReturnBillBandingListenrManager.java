/*
 * Wires the ExpReturnBillBandingView form on top of ExpBillListenrBaseManager. initKeyFocus
 * registers the ReturnWaybillNo, WayBillNo and ScanDo fields for focus handling in that order and
 * gives both number fields their own scan rule; besides the base listeners, only a close button
 * listener is added, which hides the view.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpReturnBillBandingListenrManager extends ExpBillListenrBaseManager {

    public ExpReturnBillBandingListenrManager(IExpRecordView view)
    {
        super(view);
    }

    protected void initListenerManager()
    {
        initKeyFocus();
    }
    
    private void initKeyFocus(){
        // Each row holds a field and two flags for setControlAllList; only ScanDo has its second
        // flag false.
        Object[][] allControlList = {
                {getUI().getTextReturnWaybillNo(), true, true},
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}    
        };
        this.setControlAllList(allControlList);
        
        Control[][] directionList = {
                {getUI().getTextReturnWaybillNo()},
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}
        };
        // The two rules differ in shape: WayBillNo gets a code array, ReturnWaybillNo a single
        // code, each with its own message; both casts require CheckText fields.
        this.setControlSortDirectionKey(directionList);      
        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {new String[]{"CODE0001","CODE0027"}, "运单号码输入不合法"});
        ((CheckText)getUI().getTextReturnWaybillNo()).setScanNumberRule(new Object[] {"CODE0019", "回单号码输入不合法"});
        
    }
    @Override
    protected ExpReturnBillBandingView getUI()
    {
        // Casts opRecordView; another view type throws ClassCastException.
        return (ExpReturnBillBandingView) opRecordView;
    }
    @Override
    protected void textListener(){
        super.textListener();
        
      
    }
    @Override
    protected void buttonListener(){
        super.buttonListener();
        
        getUI().getBtnClose().addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event)
            {
                
            }
            public void widgetSelected(SelectionEvent event)
            {
                // Looks up this view by its fully qualified class name and hides it in the active
                // workbench page.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillBandingView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
            }
        });
        
    }
   
 }
