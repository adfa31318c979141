/*
 * Wires the weighbridge screen's widgets to its controller. Source-organisation fields fill in the
 * organisation name on focus loss, check the code on Enter, and open a help search on F4. Three
 * mode buttons swap the visible left-hand area and the bottom tab. The bottom tab folder does the
 * reverse, so either control keeps the other in step. Action buttons get listeners that each hold
 * the view's controller. All handlers read widgets through getUI, so the view must build its
 * widgets before addListener runs.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.PrintButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.QueryButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.TareMainteUploadButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.TareMainteWeightButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.WeightButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView;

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
import org.eclipse.swt.widgets.TabItem;

public class ExpWeighbridgeListenrManager extends ExpWeighbridgeListenrBaseManager {

	public ExpWeighbridgeListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
	 * 初始化区域间的焦点转移事件
	 */
	@SuppressWarnings("unused")
	private void initKeyFocus() {

	}

	private Object[][] tab1List = null;

	private Object[][] tab2List = null;

	@Override
	protected Object[][] getControlSortTabKey() {
		return null;
	}

	private Control[][] direction1List = null;

	private Control[][] direction2List = null;

	protected Control[][] getControlSortDirectionKey() {
		return null;
	}

	@Override
	protected ExpWeighbridgeView getUI() {
		// Narrows to ExpWeighbridgeView, which exposes the weighing-specific widgets used below; a
		// view that is only an ExpWeighbridgeBaseView fails this cast.
		return (ExpWeighbridgeView) opRecordView;
	}

	@Override
	protected void textListener() {
		super.textListener();
		// On focus loss the name field is overwritten with whatever controller.getOrgName returns
		// for the typed code, so the name follows the last edit of the code.
		getUI().getTextSourceOrgID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				getUI().getTextSourceOrgName().setText(
						getUI().getController()
								.getOrgName(getUI().getTextSourceOrgID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		getUI().getTextSourceOrgID().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {

			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int code = arg0.keyCode;
				// Enter with an empty code passes unchecked. A non-empty code that isOrgExists
				// rejects sets doit to false so the key's default handling is cancelled, clears
				// the name and shows the error in the view's error label.
				if (ExpCommonUtils.isEnterKeyCode(code)) {// 回车事件
					String org = getUI().getTextSourceOrgID().getText();
					if (StringUtils.isNotEmpty(org) && !isOrgExists(org)) {
						arg0.doit = false;
						getUI().getTextSourceOrgName().setText("");
						showErrorMessage(
								3,
								"始发中心/网点",
								"不存在该中心/网点",
								getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(code)) {// 弹出F4事件
					// F4 opens the organisation help search on a new Shell, passing the ID, name
					// and scan text fields.
					Shell parents = new Shell();
					ExpDialogOpenUtils.popOrgHelpSearch(
							parents,
							getUI().getTextSourceOrgID(),
							getUI().getTextSourceOrgName(),
							getUI().getTextScanDo(),
							null);
				}
			}

		});
		
		// The history query fields follow the same focus-loss and Enter pattern as the fields
		// above, but have no F4 help search.
		getUI().getTextSourceOrgIDHistory().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				getUI().getTextSourceOrgNameHistory().setText(
						getUI().getController().getOrgName(
								getUI().getTextSourceOrgIDHistory().getText()));
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				
			}
		});
		
		getUI().getTextSourceOrgIDHistory().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				int code = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(code)) {// 回车事件
					String org = getUI().getTextSourceOrgIDHistory().getText();
					if (StringUtils.isNotEmpty(org) && !isOrgExists(org)) {
						arg0.doit = false;
						getUI().getTextSourceOrgNameHistory().setText("");
						showErrorMessage(
								3,
								"始发中心/网点",
								"不存在该中心/网点",
								getUI().getLblErrorMessage());
					}
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// Enter in the tare-maintenance plate field starts controller.tareMainteScan; other keys
		// are ignored.
		getUI().getTextLicensePlateNumbertareMa().addKeyListener(
				new KeyListener() {

					@Override
					public void keyReleased(KeyEvent arg0) {
					}

					@Override
					public void keyPressed(KeyEvent arg0) {
						int code = arg0.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(code)) {// 回车事件
							getUI().getController().tareMainteScan();
						}
					}

				});

		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Setting topControl does not repaint on its own; the new area only shows once the
				// parent is laid out on the next line.
				getUI().getLeft2AreaLayout().topControl = getUI()
						.getWeightArea();
				getUI().getLeft2AreaParent().layout();
				getUI().getBottomTabFolder().setSelection(0);
				
				// Weighing mode points the shared table manager at the main table and clears its
				// data with setTableData(null), so rows from the previous mode do not remain.
				getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewer());
				getUI().getTableViewerMgr().setTableData(null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

		});
		
		getUI().getBtnhistorybill().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// History mode also selects tab 0 and reuses the main table, clearing its data
				// just as weighing mode does.
				getUI().getLeft2AreaLayout().topControl = getUI().getHistorybillArea();
				getUI().getLeft2AreaParent().layout();
				getUI().getBottomTabFolder().setSelection(0);
				
				getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewer());
				getUI().getTableViewerMgr().setTableData(null);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});

		getUI().getBtntareMainte().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				getUI().getLeft2AreaLayout().topControl = getUI()
						.getTareMainteArea();
				getUI().getLeft2AreaParent().layout();
				// Tare mode selects tab 1 and points the manager at the tare table, but unlike the
				// other two modes it does not clear table data.
				getUI().getBottomTabFolder().setSelection(1);
				
				getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewertareMainte());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

		});
		

		// Each action button gets its own listener built with the view's controller, which does
		// the actual work.
		getUI().getWeightButton().addListener(SWT.Selection,
				new WeightButtonListener(getUI().getController()));
		getUI().getBtntareMainteWeight().addListener(SWT.Selection,
				new TareMainteWeightButtonListener(getUI().getController()));
		getUI().getBtntareMainteUpload().addListener(SWT.Selection,
				new TareMainteUploadButtonListener(getUI().getController()));
		getUI().getBtnQuery().addListener(SWT.Selection,
				new QueryButtonListener(getUI().getController()));
		getUI().getBtnPrint().addListener(SWT.Selection,
				new PrintButtonListener(getUI().getController()));
	}

	@Override
	protected void tableviewerListener() {
		super.tableviewerListener();
		// Mirrors the mode buttons: picking a tab shows the matching area and sets the three
		// buttons so that only one is selected. Tab 0 always leads to the weighing area, never to
		// history. No table data is cleared here.
		getUI().getBottomTabFolder().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				TabItem current = (TabItem) event.item;
				// Compares against items 0 and 1 only; selecting any other tab changes nothing.
				if(current.equals(getUI().getBottomTabFolder().getItem(0))){
					getUI().getLeft2AreaLayout().topControl = getUI()
							.getWeightArea();
					getUI().getBtnWeight().setSelection(true);
					getUI().getBtnhistorybill().setSelection(false);
					getUI().getBtntareMainte().setSelection(false);
					getUI().getLeft2AreaParent().layout();
					getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewer());
				}else if(current.equals(getUI().getBottomTabFolder().getItem(1))){
					getUI().getLeft2AreaLayout().topControl = getUI()
							.getTareMainteArea();
					getUI().getBtntareMainte().setSelection(true);
					getUI().getBtnWeight().setSelection(false);
					getUI().getBtnhistorybill().setSelection(false);
					getUI().getLeft2AreaParent().layout();
					getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewertareMainte());
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}
		});

	}

}
