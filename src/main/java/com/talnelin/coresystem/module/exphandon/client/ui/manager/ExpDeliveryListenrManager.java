/*
 * Wires the delivery entry screen on top of the shared handover base. It sets the Enter focus
 * order and a waybill scan rule, fills the employee name and phone from the courier code field,
 * and binds the record, Clear, Close and Search buttons. The text and button hooks call super
 * first, so the base Enter-to-scan and table listeners are registered before the ones added here.
 * Every widget is reached through getUI(), which casts the stored view to ExpDeliveryView.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpDeliveryListenrManager extends ExpHandonListenrBaseManager {

	public ExpDeliveryListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	/**
	 * Hook override that only applies the focus order and waybill scan rule from initKeyFocus.
	 */
	protected void initListenerManager() {
		initKeyFocus();
	}
	/**
	 * Covariant narrowing of the view; the cast throws ClassCastException if this manager was
	 * built with a view of another type.
	 */
	@Override
	protected ExpDeliveryView getUI() {
		return (ExpDeliveryView)opRecordView;
	}
	/** 
	 * <p>Description: 该方法用于操作界面中Control控件的获焦失焦的切换顺序设定</p>
	 */
	private void initKeyFocus(){
		// 设置Enter默认获焦配置参数
		Object[][] allControlList = new Object[][] { {getUI().getTextEmpCode(), true, true},
				{getUI().getComboFrequencyNo(), true, true}, {getUI().getTextWayBillNo(), true, true},
				{getUI().getTextScanDo(), true, false}};
		// Each row pairs a control with two flags. The scan field is listed last and is the only
		// row whose final flag is false.
		setControlAllList(allControlList);
		
		// 设置切换顺序
		Control[][] directionList = new Control[][] {
				{ getUI().getTextEmpCode() }, 
				{ getUI().getComboFrequencyNo() },
				{ getUI().getTextWayBillNo() },
				{ getUI().getTextScanDo() }};
		// Each inner array is one step of the focus sequence: employee code, getComboFrequencyNo,
		// waybill, then scan field. The waybill CheckText then gets a rule made of a code array
		// plus the message shown when a scan fails it.
		setControlSortDirectionKey(directionList);
		((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {
				new String[]{ "CODE0001","CODE0019","CODE0027" }, 
				"运单号码输入不合法" });  
	}

	@Override
	protected void textListener() {
		// Keeps the base Enter-to-scan listener on the scan field before adding the employee-code
		// listeners.
		super.textListener();
		getUI().getTextEmpCode().addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent arg0) {
				
			}

			@Override
			public void focusLost(FocusEvent arg0) {
				// Resolves the name when focus leaves the code field. stripToEmpty turns a null
				// lookup into an empty string, so setText is never handed null.
				String texEmpCode=getUI().getTextEmpCode().getText();
				if(!StringUtils.isBlank(texEmpCode)){
					String empName=StringUtils.stripToEmpty(getUI().getController().getEmployeeName(texEmpCode));
					getUI().getTextEmpName().setText(empName);
				}else{
					// A blank code, such as three spaces, clears the name without querying the
					// controller.
					getUI().getTextEmpName().setText("");
				}		
			}	
			
		});
		
		getUI().getTextEmpCode().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {}

			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextEmpCode().getText();
					// This check uses isNotEmpty, unlike the isBlank check on focus loss. A code
					// of only spaces is therefore still sent to the lookup on Enter.
					if(StringUtils.isNotEmpty(key)){
						String empName= getUI().getController().getEmployeeName(key);
						if(StringUtils.isEmpty(empName)){
							// An unknown code cancels this Enter press through doit, clears the
							// name and shows an error in the screen's error label. A known code
							// leaves the event and the name field untouched.
							e.doit = false;
							getUI().getTextEmpName().setText("");
							showErrorMessage(3, "派件员员", "不存在该派件员", getUI().getLblErrorMessage());
						}
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the employee help dialog bound to the code, name and scan fields.
					// The code field is then read again, trimmed, for the phone lookup.
					ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), 
							getUI().getTextEmpCode(),
							getUI().getTextEmpName(), 
							getUI().getTextScanDo());
					// Looks up the employee within the current operating org. A missing employee
					// or a null mobile blanks the phone field rather than leaving an old number.
					Employee emp=getEmp().getEmployeeInfo(CommonConfig.getInstance().getOpOrgCode(), getUI().getTextEmpCode().getText().trim());
					if(emp!=null && emp.getMobile()!=null){
						getUI().getTextEmpPhone().setText(emp.getMobile());
					}else{
						getUI().getTextEmpPhone().setText("");
					}
				}
			}
		});
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		// Save, Modify, Delete and Cancel each get their own listener built around the view's
		// controller, registered as untyped SWT.Selection listeners.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}
			public void widgetSelected(SelectionEvent arg0) {
			    // Clear resets the scanned counter to 0 and refreshes its label. No table or input
			    // field is touched here.
			    getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}
			public void widgetSelected(SelectionEvent arg0) {
				// Close looks the view up by its id alone, with no secondary id, unlike the In and
				// Out screens. The reference found is then hidden on the active page.
				IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f =page.findViewReference("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f); 
			}
		});
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// Search runs the same dialog and phone lookup as the F4 key path, then logs the
				// operating city name at debug level.
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), 
						getUI().getTextEmpCode(),
						getUI().getTextEmpName(), 
						getUI().getTextScanDo());
				Employee emp=getEmp().getEmployeeInfo(CommonConfig.getInstance().getOpOrgCode(), getUI().getTextEmpCode().getText().trim());
				if(emp!=null && emp.getMobile()!=null){
					getUI().getTextEmpPhone().setText(emp.getMobile());
				}else{
					getUI().getTextEmpPhone().setText("");
				}
				logger.debug(CommonConfig.getInstance().getOpCityName());

			}
			public void widgetDefaultSelected(SelectionEvent arg0) {			
			}});
	}

}
