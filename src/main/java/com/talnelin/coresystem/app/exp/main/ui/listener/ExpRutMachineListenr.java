/*
 * Connects an ApplyRutDownMachineView's buttons, machine-type combo and table to actions. The
 * constructor stores the view and then registers every listener at once, so the view's widgets and
 * controller must already exist. ApplyRutDownMachineView.createPartControl meets this by building
 * its areas and calling initController before it creates this class. Save, delete and cancel
 * clicks go to the view's controller. Close hides the view in the active workbench page, and a
 * double-click copies the selected row back into the input fields.
 */
package com.talnelin.coresystem.app.exp.main.ui.listener;

import com.talnelin.coresystem.app.exp.main.controller.IExpRutMachineController;
import com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpRutMachineListenr {

	/**
	 * All handlers reach widgets and the controller through this view by calling getUI when an
	 * event fires.
	 */
	private ApplyRutDownMachineView applyRutDownMachineView;
	
	public ExpRutMachineListenr(ApplyRutDownMachineView applyRutDownMachineView) {
		// setUI must run before addListener, because addListener dereferences getUI() right away.
		setUI(applyRutDownMachineView);
		addListener();
	}

	protected void setUI(ApplyRutDownMachineView applyRutDownMachineView) {
		this.applyRutDownMachineView = applyRutDownMachineView;
	}
	
	protected ApplyRutDownMachineView getUI() {
		return applyRutDownMachineView;
	} 
	
	protected void addListener() {
		getUI().getBtnSave().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				getUI().getController().save();
			}
		});
		
		// Both bodies are empty, so a click on the modify button triggers nothing from this class.
		getUI().getBtnModify().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
			}
		});
		
		getUI().getBtnDelete().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				getUI().getController().deleteButtonClick();
			}
		});
		
		getUI().getBtnCancel().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				getUI().getController().cancelButtonClick();
			}
		});
		
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				IWorkbenchPage page = PlatformUI.getWorkbench()
	   					.getActiveWorkbenchWindow().getActivePage();
	   	   		 // The reference is looked up by the view's ID in the active page, and hideView on
	   	   		 // it removes this view from that page.
	   	   		 IViewReference viewReference = page.findViewReference(ApplyRutDownMachineView.ID);
	   	   		 PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewReference);
			}
		});
		
		getUI().getComboMachineType().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
				// 根据选择的主辅机下载线程范围,设置线程默认值
				String machineType = ExpComboCommonUtils.getComboValue(getUI().getComboMachineType());
				// Code "1" sets 10 threads and "0" sets 3. Any other value, including an empty
				// selection, leaves the thread count as it was.
				if("1".equals(machineType)) {
					getUI().getTextThreadCount().setText("10");
				}else if("0".equals(machineType)) {
					getUI().getTextThreadCount().setText("3");
				}
			}
		});
		
		// tableviewer 双击事件监听器
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));  
	}

	/**
   	 * tableviewer 双击事件实现类
   	 */
	public class TableViewerDoubleClickListener implements IDoubleClickListener {
		// 路由机器控制层对象
		private IExpRutMachineController controller;

		public TableViewerDoubleClickListener(
				IExpRutMachineController controller) {
			this.controller = controller;
		}

		public void doubleClick(DoubleClickEvent event) {
			// 双击行,将选中数据回填到界面
			IStructuredSelection selection = (IStructuredSelection) event
					.getSelection();
			// getFirstElement gives the first selected row, or null when nothing is selected. With
			// null, setItemInfo's first call throws inside its try block, so the fields stay
			// unchanged.
			DownMachineItem item = (DownMachineItem) selection.getFirstElement();
			// getUI resolves to the enclosing listener instance, because this is a non-static
			// inner class.
			getUI().setItemInfo(item);
		}

	}
}
