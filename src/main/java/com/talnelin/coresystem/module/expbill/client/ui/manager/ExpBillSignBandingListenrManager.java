/*
 * Wires the sign-binding view. It sets the focus order and the waybill scan rule, and adds a query
 * button that loads the list returned by querySignWithNoNameList for a chosen date into the query
 * table. The close button hides the view. Text handling is only the inherited scan-field Enter
 * listener.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillSignBindingView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * @explain:ExpBillSignBindingView事件处理
 */
public class ExpBillSignBandingListenrManager extends
		ExpBillListenrBaseManager {

	public ExpBillSignBandingListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);

	}

	/**
	 * 初始化事件管理类
	 */
	protected void initListenerManager() {
		initKeyFocus();
		
	}

	/**
	 * 初始化焦点显示
	 */
	private void initKeyFocus() {
		// Each row holds a control followed by two flags for setControlAllList. The scan text is
		// the one row whose second flag is false.
		Object[][] allControlList = {
				{ getUI().getTextSignName(), true, true },
				{ getUI().getTextWayBillNo(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		setControlAllList(allControlList);
		// One control per row, in the same order as the list above.
		Control[][] directionList = {
				{ getUI().getTextSignName() },
				{ getUI().getTextWayBillNo() },
				{ getUI().getTextScanDo() } };
		setControlSortDirectionKey(directionList);
		
		// The cast needs getTextWayBillNo to return a CheckText. The rule pairs two code
		// identifiers with an error message for invalid waybill input.
		CheckText txtWayBillNo = (CheckText) getUI().getTextWayBillNo();
		txtWayBillNo.setScanNumberRule(new Object[]{new String[]{"CODE0001","CODE0027"},"运单号码输入不合法"});
		
	}

	@Override
	protected ExpBillSignBindingView getUI() {
		// Narrows opRecordView, so this manager must be built with an ExpBillSignBindingView, or
		// every getUI call throws ClassCastException.
		return (ExpBillSignBindingView) opRecordView;
	}

	/**
	 * 文本框事件
	 */
	@Override
	protected void textListener() {
		// Adds nothing beyond the shared scan-field Enter listener.
		super.textListener();
		
	}

	/**
	 * 按钮事件
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnQuery().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {

				// Without a date the query stops after an error dialog, and the table keeps its
				// current input.
				if(getUI().getQueryDate().getDate() == null){
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "请选择查询日期");
					return;
				}

				Calendar calendar = getUI().getQueryDate().getDate();
				Date queryDate = null;
				// The Calendar is turned into a Date, which is the controller's query argument.
				queryDate = calendar.getTime();
				List list =null;
				try {
					
					list = getUI().getController().
							querySignWithNoNameList(queryDate);
				} catch (ExpException e1) {
					// On ExpException a warning is shown and list stays null, so the table is
					// cleared below.
					ExpDialogOpenUtils.openWarningNoFocus(null, "错误", "查询未录入签收 人姓名记录异常");
					e1.printStackTrace();
				}
				
				// A non-empty result fills the query table and switches the bottom tab folder to
				// its tab. A null or empty result clears the table without changing tabs.
				if(list!=null&&list.size()>0){

					getUI().getQueryTableViewer().setInput(list);
					
					
					getUI().getBottomTabFolder().setSelection(getUI().getQueryTableItem());
				}else{

					getUI().getQueryTableViewer().setInput(null);
				}
			}
			
		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent event) {}
			public void widgetSelected(SelectionEvent event) {
				 // Hides this view by looking up its reference by view ID on the active page.
				 IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillSignBindingView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
			
		});
	}

}
