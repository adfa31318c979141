/*
 * Configures the outbound handover screen the same way as the inbound one. It sets the focus order
 * over the container, org, waybill and scan fields, and applies a code-array rule to the waybill
 * and a single-code rule to the container number. Its own Close button is added on top of the
 * record and Clear buttons inherited from ExpHandonListenrManager. Scanning on Enter comes from
 * the base textListener.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonOutView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpHandonOutListenrManager extends ExpHandonListenrManager {

	public ExpHandonOutListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}
	/**
	 * Hook override that sets the focus order and scan rules through initKeyFocus.
	 */
	protected void initListenerManager() {
		initKeyFocus();
		
	}
	
	@Override
	protected ExpHandonOutView getUI() {
		return (ExpHandonOutView)opRecordView;
	}
	
	/** 
	 * <p>Description: 该方法用于操作界面中Control控件的获焦失焦的切换顺序设定</p>
	 */
	private void initKeyFocus(){
		// 设置Enter默认获焦配置参数
		Object[][] allControlList = new Object[][] { {getUI().getTextContainerNumber(), true, true},
				{getUI().getTextLastOrgID(), true, true}, {getUI().getTextToOrgID(), true, true},
				{getUI().getTextWayBillNumber(), true, true}, {getUI().getTextScanDo(), true, false}};
		// The scan field is the last of the five rows and the only one with a false final flag.
		setControlAllList(allControlList);
		
		// 设置切换顺序
		Control[][] directionList = new Control[][] {
				{ getUI().getTextContainerNumber() }, 
				{ getUI().getTextLastOrgID(),getUI().getTextToOrgID() },
				{ getUI().getTextWayBillNumber() },
				{ getUI().getTextScanDo() }};
		// The last and destination org fields form one step of the direction list; the other
		// controls each get their own step.
		setControlSortDirectionKey(directionList);
		((CheckText)getUI().getTextWayBillNumber()).setScanNumberRule(new Object[] {
				new String[] { "CODE0001","CODE0003","CODE0002","CODE0027"},
				"实物条码输入不合法" });  
		((CheckText)getUI().getTextContainerNumber()).setScanNumberRule(new Object[] {
				"CODE0004","车签号码输入不合法" });  
		
		
	}
	
	@Override
	protected void textListener() {
		// Only the inherited scan listener is registered.
		super.textListener();
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();

		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}
			public void widgetSelected(SelectionEvent arg0) {
				IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// Adds the secondary id to the lookup so that only the view instance tied to this
				// manager is hidden.
				IViewReference f =page.findViewReference("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonOutView",String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f); 
			}
		});
		
	}
}
