/*
 * Wires keyboard navigation and buttons for the depart screen on top of the shared truck listener
 * base. initListenerManager sets the focus order and arrow-key layout for the truck label field
 * and the scan field, and gives the label field a scan-number rule. buttonListener keeps the
 * inherited button wiring and adds a close handler. getUI casts the stored record view, so the
 * manager must be built with an ExpTruckDepartView.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckDepartView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpTruckDepartListenrManager extends ExpTruckListenrBaseManager{

	
	public ExpTruckDepartListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpTruckDepartView getUI() {
		// Narrows the base getUI; a view that is not an ExpTruckDepartView makes this throw
		// ClassCastException on the first call.
		return (ExpTruckDepartView)this.opRecordView;
	}
	
	private void initKeyFocus(){
        // 设置键盘编辑时候使用
        // 按键顺序和按键监听
        Object[][] allControlList = {
             {this.getUI().getTxtTruckLabelNo(), true,true}  
            ,{this.getUI().getTextScanDo(), true,false}  
        };
        // Rows are in focus order, label field first and scan field last; each row is a control
        // and two flags, and the scan field alone has false as its last flag.
        this.setControlAllList(allControlList);
        
        // 设置上下左右的联动关系
        Control[][] directionList = {
            {this.getUI().getTxtTruckLabelNo()},
            {this.getUI().getTextScanDo()}
        };
        // Each inner array is one row of the arrow-key grid, so the two fields sit one above the
        // other.
        this.setControlSortDirectionKey(directionList);
		
		((CheckText) getUI().getTxtTruckLabelNo()).setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });
		
	}
	
	@Override
	protected void textListener() {
		// Only delegates, so the inherited Enter-to-scan listener is the only text listener.
		super.textListener();
	}

	@Override
	protected void buttonListener() {
		// Super runs first so the shared buttons are wired before close is added.
		super.buttonListener();
		
		// 关闭按钮
		this.getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// The id passed here must match the id the view is registered under, or no
				// reference is found to hide.
				IViewReference viewReference  = page.findViewReference("com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckDepartView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewReference);
			}
		});
	}
}
