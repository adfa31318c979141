/*
 * Wires keyboard handling and buttons for the unsealing screen on top of the shared truck listener
 * base. initListenerManager sets focus order and an arrow-key grid for the back and middle seal
 * fields, the seal status combo, the break reason, the truck label and the scan field. It also
 * adds scan-number rules to the label and both seal fields and switches the break reason to pinyin
 * input. buttonListener keeps the inherited wiring and adds close. getUI casts the stored view, so
 * it must be an ExpTruckOpenView.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpTruckOpenListenrManager extends ExpTruckListenrBaseManager{

	public ExpTruckOpenListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}
	
	@Override
	protected ExpTruckOpenView getUI() {
		// A view of any other type makes this throw ClassCastException on first use.
		return (ExpTruckOpenView)this.opRecordView;
	}
	
	private void initKeyFocus() {
        // 设置键盘编辑时候使用
        // 按键顺序和按键监听
        Object[][] allControlList = {  
             {this.getUI().getTxtBackGateSealNo(), true,true},
             {this.getUI().getTxtMidGateSealNo(), true,true},
             {this.getUI().getCmbSealStatus(), true,true},
             {this.getUI().getTxtSealBreakReason(), true,true},
        	 {this.getUI().getTxtTruckLabelNo(), true,true},
             {this.getUI().getTextScanDo(), true,false},  
        };
        // Six rows in focus order from the back seal field to the scan field; only the scan field
        // has false as its last flag, matching the depart screen.
        this.setControlAllList(allControlList);
        
       
        // 设置上下左右的联动关系
        Control[][] directionList = {
            {this.getUI().getTxtBackGateSealNo(), this.getUI().getTxtMidGateSealNo()},
            {this.getUI().getCmbSealStatus(), this.getUI().getTxtSealBreakReason()},
        	{this.getUI().getTxtTruckLabelNo()},
            {this.getUI().getTextScanDo()}
        };
        // The grid has the two seal fields side by side on the first row, the status combo and
        // break reason on the second, and the label and scan fields each on their own row below.
        this.setControlSortDirectionKey(directionList);
        
        ((CheckText) getUI().getTxtTruckLabelNo()).setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });
        ((CheckText) getUI().getTxtMidGateSealNo()).setScanNumberRule(new Object[] { "CODE0020", "铅封号(中门)输入不合法" });
        ((CheckText) getUI().getTxtBackGateSealNo()).setScanNumberRule(new Object[] { "CODE0020", "铅封号(后门)输入不合法" });
        
        //  设置中文输入
        Control[] inputControl = {
            getUI().getTxtSealBreakReason()
        };
        // Only the seal break reason field is switched to pinyin input.
        this.setInputModePinYin(inputControl);
    }
	
	@Override
	protected void textListener() {
		// Only delegates, leaving the inherited Enter-to-scan listener in place.
		super.textListener();
	}

	@Override
	protected void buttonListener() {
		// Super first, so the shared buttons exist before close is added.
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
				IViewReference viewReference  = page.findViewReference("com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewReference);
			}
		});
	}
}
