/*
 * Wires the ExpReturnBillView form on top of ExpBillListenrBaseManager. initKeyFocus registers
 * just the WayBillNo and ScanDo fields for focus handling and sets a single-code scan rule on
 * WayBillNo; the only added listener hides the view from its close button.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpReturnBillListenrManager extends ExpBillListenrBaseManager {
    public ExpReturnBillListenrManager(IExpRecordView view)
    {
        super(view);
    }

    protected void initListenerManager()
    {
        initKeyFocus();
    }
    
    private void initKeyFocus(){
        // Two rows, each a field with two flags for setControlAllList; ScanDo has its second flag
        // false.
        Object[][] allControlList = {
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}    
        };
        this.setControlAllList(allControlList);
        
        Control[][] directionList = {
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}
        };
        // The WayBillNo rule here holds one code as a plain string, not an array, followed by its
        // message; the cast needs a CheckText.
        this.setControlSortDirectionKey(directionList);      
        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {"CODE0019", "回单号码输入不合法"});
        
    }
    @Override
    protected ExpReturnBillView getUI()
    {
        // Casts opRecordView; another view type throws ClassCastException.
        return (ExpReturnBillView) opRecordView;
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
                // Finds the view by its fully qualified class name and hides it in the active
                // workbench page.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
            }
        });
   
    }
   
 }
