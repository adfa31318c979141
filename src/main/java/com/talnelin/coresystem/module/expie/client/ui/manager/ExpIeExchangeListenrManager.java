/*
 * Wires the input behaviour of the exchange record screen. It registers the focusable controls and
 * the arrow-key grid, and attaches text listeners that fill in carrier and destination names. It
 * also attaches button handlers for lookup dialogs, invoice printing, a background data resync and
 * closing the view. initListenerManager, textListener and buttonListener override hooks of
 * ExpIeListenrBaseManager, and each handler reaches the widgets through getUI.
 */
package com.talnelin.coresystem.module.expie.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.syn.InterviewDialog;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.IExpInvoicePrint;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExchangeController;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpIeExchangeListenrManager extends ExpIeListenrBaseManager {

	public ExpIeExchangeListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		// Only the focus and key-order setup is done here; the listeners are attached in the
		// textListener and buttonListener overrides.
		initKeyFocus();
	}

	/**
	 * 焦点跳转
	 */
	private void initKeyFocus() {
		//监听
		Object[][] allControlList = {
				{getUI().getTextItemNumber(),true,true},
				{getUI().getTxtExchangeNo(),true,true},
				{getUI().getTxtCarrierNo(),true,true},
				{getUI().getTxtDestCity(),true,true},
				{getUI().getTxtAddress(),true,true},
				{getUI().getTextScanDo(),true,false},
				};
		// Each row pairs a control with two boolean flags for setControlAllList; every row is
		// true,true except the scan field, whose second flag is false.
		setControlAllList(allControlList);

		//键盘
		Control[][] directionList = {
				{getUI().getTextItemNumber(),getUI().getTxtExchangeNo()},
				{null,getUI().getTxtCarrierNo()},
				{null,getUI().getTxtDestCity()},
				{null,getUI().getTxtAddress()},
				{getUI().getTextScanDo()},
		};
		// The null cells put carrier number, destination and address in the second position of
		// their rows, the same position the exchange number has in the first row; the scan field
		// sits alone in the last row.
		setControlSortDirectionKey(directionList);
		((CheckText)getUI().getTextItemNumber()).setScanNumberRule(new Object[]{"CODE0001","运单号码输入不合法"});
	}

	@Override
	protected ExpIeExchangeView getUI() {
		// Throws ClassCastException if the view given to the constructor is not an
		// ExpIeExchangeView.
		return (ExpIeExchangeView) opRecordView;
	}

	@Override
	protected void textListener() {
		// super is called first so the listeners attached by the base class stay in place
		// alongside these.
		super.textListener();
		getUI().getTxtCarrierNo().addFocusListener(new FocusListener(){
			@Override
			public void focusGained(FocusEvent e) {
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				// A blank code clears the name. Otherwise the name is overwritten only when the
				// lookup returns non-blank text, so an unknown code leaves the previously shown
				// name.
				String carrierNo=getUI().getTxtCarrierNo().getText();
				if(!StringUtils.isBlank(carrierNo)){
					try {
						String carrierName=getCarrierName(carrierNo);
						if(!StringUtils.isBlank(carrierName)){
							getUI().getTxtCarrierName().setText(carrierName);	
						}
					} catch (Throwable e1) {
						// Any Throwable from the lookup is printed and swallowed, leaving the name
						// field unchanged.
						e1.printStackTrace();
					}
					
				}else{
					getUI().getTxtCarrierName().setText("");
				}
			}
			
		});
		//目的地
		getUI().getTxtDestCity().addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				String destCity = getUI().getTxtDestCity().getText();
				String destCityName = getUI().getTxtDestCityName().getText();
				if(!StringUtils.isBlank(destCity)){
					// The name is filled only while the name field is still empty, so a name
					// already chosen, for example from the destination dialog, is kept.
					if(StringUtils.isBlank(destCityName)){
						OrgInfo orgInfo = getOrginfo().getOrgInfo(destCity);
						// The name is looked up only when the organisation type equals
						// "FOREIGN_AREA"; any other type leaves the name field empty.
						if(StringUtils.equals(orgInfo.getType(), "FOREIGN_AREA")){
							getUI().getTxtDestCityName().setText(getOrgName(destCity));
						}
					}
				}else{
					// Clearing the destination code also clears its name.
					getUI().getTxtDestCityName().setText("");
				}	
			}
			
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();

		//渠道弹出窗口
		getUI().getBtnCarrier().addSelectionListener(new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog gets its own new Shell and receives the code field, the name field
				// and the scan field.
				ExpDialogOpenUtils.popCarrierHelpSearch(new Shell(), getUI().getTxtCarrierNo(), getUI().getTxtCarrierName(), getUI().getTextScanDo());
			}
			
		});
		// 目的地弹出框
		getUI().getBtnDestCity().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent se) {
				ExpDialogOpenUtils.popInterOrgHelpSearch(new Shell(), getUI().getTxtDestCity(), getUI().getTxtDestCityName(), getUI().getTextScanDo(), null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		//打印发票
		getUI().getBtnPrint().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				String waybillNo = getUI().getTextItemNumber().getText();
				// Printing needs a waybill number; a blank field only shows an error dialog and
				// nothing is printed.
				if(StringUtils.isBlank(waybillNo)){
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "请先输入运单号,再打印");
				} else {
					//打印
					IExpInvoicePrint print = BeanHolder.getBean(IExpInvoicePrint.class);
					//设置数据
					print.setContainer(((IExpIeExchangeController)getUI().getController()).getInvoiceData(waybillNo));
					// setContainer must come before printBill, because the invoice data for this
					// waybill is loaded from the controller's getInvoiceData.
					print.printBill();
				}
			}
			
		});
		//重新下载
		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				try {
					// With no connection the button does nothing and shows no message.
					if (Client.getConnectionMonitor().isConnection()) {
						final Display display = Display.getDefault();
						final InterviewDialog dlg = new InterviewDialog(new Shell(display));
						Thread processThread = new Thread(){
							@Override
							public void run() {
								// The sync runs on a worker thread for the name
								// "T_EXP_IE_INVOICE_LOCK". The worker closes the dialog when
								// synToDatabase returns.
								SynBaseDataSynchronizeUtil.synToDatabase(display, dlg, true, "T_EXP_IE_INVOICE_LOCK", 0);
								dlg.close();
							}
						};
						processThread.start();
						// open is called after the thread starts, so the progress dialog is shown
						// while the sync is already running.
						dlg.open();
					}
				} catch(Throwable t) {
					// Errors are logged through the inherited logger instead of reaching SWT.
					logger.error("重新同步基础数据错误", t);
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});

		getUI().getBtnClose().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Looks the view up by its class-name ID in the active page and hides it.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
			
		});
	}
}
