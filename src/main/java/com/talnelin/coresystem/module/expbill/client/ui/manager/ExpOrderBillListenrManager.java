/*
 * Wires the ExpOrderBillBandingView form on top of ExpBillListenrBaseManager. initKeyFocus
 * registers the OrderNo, WayBillNo and ScanDo fields for focus handling in that order and sets a
 * scan rule on WayBillNo; the only listener added beyond the base ones hides the view when its
 * close button is pressed.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpOrderBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpOrderBillListenrManager extends ExpBillListenrBaseManager {
    public ExpOrderBillListenrManager(IExpRecordView view)
    {
        super(view);
    }

    protected void initListenerManager()
    {
        initKeyFocus();
    }
    
    private void initKeyFocus(){
        // Rows pair a field with two flags for setControlAllList; ScanDo is the one row with its
        // second flag false.
        Object[][] allControlList = {
                {getUI().getTextOrderNo(), true, true},
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}    
        };
        this.setControlAllList(allControlList);
        
        Control[][] directionList = {
                {getUI().getTextOrderNo()},
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}
        };
        // Same field order as above; the WayBillNo rule lists two accepted codes plus the error
        // message, and the cast needs that field to be a CheckText.
        this.setControlSortDirectionKey(directionList);      
        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] { new String[]{"CODE0001","CODE0027"}, "运单号码输入不合法"});
        
    }
    @Override
    protected ExpOrderBillBandingView getUI()
    {
        // Casts opRecordView; any other view type throws ClassCastException.
        return (ExpOrderBillBandingView) opRecordView;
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
                // Hides the view found by its fully qualified class name in the active workbench
                // page.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpOrderBillBandingView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
            }
        });
   
    }
   
 }
