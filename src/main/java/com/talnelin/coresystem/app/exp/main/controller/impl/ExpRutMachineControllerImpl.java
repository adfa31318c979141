/*
 * Manages a table of down machines, each identified by MAC address, on the apply-rut-down-machine
 * screen. The table viewer's input is a mutable List that acts as the screen's working copy. save
 * and delete call the injected service first and then make the same change in that List before
 * refreshing the viewer. setUI must be called before init or any handler, because every method
 * reads the view through getUI.
 */
package com.talnelin.coresystem.app.exp.main.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.app.exp.main.controller.IExpRutMachineController;
import com.talnelin.coresystem.app.exp.main.service.IExpRutMachineService;
import com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

public class ExpRutMachineControllerImpl implements IExpRutMachineController{

	// = = = Variables = = =
	protected ApplyRutDownMachineView applyRutDownMachineView;
	protected IExpRutMachineService expRutMachineService;

	public IExpRutMachineService getExpRutMachineService() {
		return expRutMachineService;
	}

	/**
	 * Guice injects the service through this setter, and it must be set before init, save or
	 * delete run.
	 */
	@Inject
	public void setExpRutMachineService(IExpRutMachineService expRutMachineService) {
		this.expRutMachineService = expRutMachineService;
	}

	public void setUI(ApplyRutDownMachineView view) {
		this.applyRutDownMachineView = view;
	}

	protected ApplyRutDownMachineView getUI() {
		return this.applyRutDownMachineView;
	}

	/**
	 * Fills the status and machine-type combos with codes 0 and 1 and selects the second option in
	 * each, then loads the saved machines into the table.
	 */
	public void init() {
		List<OptionObjectPair> optionsStatus = new ArrayList<OptionObjectPair>(2);
		optionsStatus.add(new OptionObjectPair("0", "禁用"));
		optionsStatus.add(new OptionObjectPair("1", "启用"));

		ExpComboCommonUtils.fillCombo(getUI().getComboStatus(), optionsStatus);
		getUI().getComboStatus().select(1);

		//机器模式
		List<OptionObjectPair> optionsMachineTye = new ArrayList<OptionObjectPair>(2);
		optionsMachineTye.add(new OptionObjectPair("0", "辅机"));
		optionsMachineTye.add(new OptionObjectPair("1", "主机"));

		ExpComboCommonUtils.fillCombo(getUI().getComboMachineType(), optionsMachineTye);
		getUI().getComboMachineType().select(1);
		
		List<DownMachineItem> listRutMachine = null;

		try {
			listRutMachine = getExpRutMachineService().getRutMachineList();
		} catch (ExpException e) {
			e.printStackTrace();
		}

		if (null != listRutMachine) {
			getUI().getTableViewer().setInput(listRutMachine);
		}

		getUI().getTableViewer().refresh();
	}

	/**
	 * Updates the row that matches the form's item, or inserts a new row at the top; the five-row
	 * limit applies only to inserts, and ExpException or IllegalArgumentException ends in an error
	 * dialog.
	 */
	@SuppressWarnings("unchecked")
	public void save() {
		try {
			DownMachineItem downMachineItem = getUI().getItemInfo();

			List<DownMachineItem> listDownMachines = (List<DownMachineItem>) getUI().getTableViewer().getInput();
			// Installs an empty list when the viewer has no input yet, so later adds show up in
			// the table.
			if (null == listDownMachines) {
				listDownMachines = new ArrayList<DownMachineItem>();
				getUI().getTableViewer().setInput(listDownMachines);
			}

			// indexOf relies on DownMachineItem.equals, and getIndex falls back to matching by MAC
			// address.
			int index = listDownMachines.indexOf(downMachineItem);

			// 未找到时按MAC地址查找
			if (index <= -1) {
				index = getIndex(listDownMachines, downMachineItem.getMacAddress());
			}

			if (index >= 0) {
				// The existing row is passed to getItemInfo, and after the service update the
				// result replaces that row at the same index, which keeps the table order.
				downMachineItem = getUI().getItemInfo(listDownMachines.get(index));

				getExpRutMachineService().updateRutMachine(downMachineItem);

				listDownMachines.remove(index);
				listDownMachines.add(index, downMachineItem);
			} else {
				// Example: with five rows and an unknown MAC, ExpException 901 is thrown and
				// nothing is saved, but updating one of those five rows still succeeds.
				if (listDownMachines.size() >= 5) {
					throw new ExpException("901", "配置数据--!", "总的路由配置数据超过了5条！请修改或删除");
				} else {
					getExpRutMachineService().saveRutMachine(downMachineItem);
					// The item reaches position 0 only after the service save returns, so a failed
					// save leaves the list unchanged.
					listDownMachines.add(0, downMachineItem);
				}
			}

			getUI().getTableViewer().refresh();
		} catch (ExpException e) {
			ExpCommonUtils.logThrowableToFile(e);

			// The dialog shows the exception's field name followed by its message.
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", e.getFieldName() + e.getErrorMessage());
		} catch (IllegalArgumentException e) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", e.getMessage());
		}
	}

	/**
	 * Collects the data objects of the selected rows and shows an error if none are selected;
	 * after confirmation it runs deleteButtonClickCore under a progress bar.
	 */
	@SuppressWarnings("unchecked")
	public void deleteButtonClick() {
		TableItem[] tableItems = getUI().getTableViewer().getTable().getSelection();

		DownMachineItem[] vbmis = new DownMachineItem[0];

		for (int i = 0; i < tableItems.length; i++) {
			final TableItem tableItem = tableItems[i];
			vbmis = (DownMachineItem[]) ArrayUtils.add(vbmis, (DownMachineItem) tableItem.getData());
		}
		
		if(null == vbmis || vbmis.length < 1 ){
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "请选择一条数据删除");
			return;
		}

		if (MessageDialog.openConfirm(null, "确认", "确认删除数据？")) {
			// The method is passed by name as a string, so renaming deleteButtonClickCore means
			// changing this argument too.
			DataProgressBar.showProgress(this, "deleteButtonClickCore", new Object[0]);
		}else{
			return ;
		}
	}

	/**
	 * Works inside syncExec on the SWT display thread because it reads the selection and changes
	 * the viewer, and it reads the selection again instead of reusing what deleteButtonClick
	 * collected.
	 */
	@SuppressWarnings("unchecked")
	public void  deleteButtonClickCore() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {

					TableItem[] tableItems = getUI().getTableViewer().getTable().getSelection();
					for (int i = 0; i < tableItems.length; i++) {

						final TableItem tableItem = tableItems[i];

						DownMachineItem downMachineItem = (DownMachineItem) tableItem.getData();

						// 从数据库删除
						if (null != downMachineItem) {
							// Each row leaves the database before it leaves the list; an
							// ExpException stops the loop, so earlier rows are already gone and
							// the failing row and later rows remain.
							getExpRutMachineService().deleteRutMachine(downMachineItem);
						}

						// 对表格数据对象集进行删除
						List<DownMachineItem> listDownMachines = (List<DownMachineItem>) getUI().getTableViewer().getInput();
						if (null == listDownMachines) {
							listDownMachines = new ArrayList<DownMachineItem>();
							getUI().getTableViewer().setInput(listDownMachines);
						}

						int index = listDownMachines.indexOf(downMachineItem);
						if (index <= -1) {
							index = getIndex(listDownMachines, downMachineItem.getMacAddress());
						}
						if (index >= 0) {
							listDownMachines.remove(index);
						}
					}
					getUI().getTableViewer().refresh();
					return;
				} catch (ExpException e) {
					// Refreshing here shows the rows that were removed before the failure.
					getUI().getTableViewer().refresh();
					ExpCommonUtils.logThrowableToFile(e);

					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", e.getFieldName() + e.getErrorMessage());
				}
			}
		});
	}

	/**
	 * Reloads the form from the row whose MAC address matches the text field; a blank field does
	 * nothing.
	 */
	public void cancelButtonClick() {
		String macAdress = getUI().getTextMacAdress().getText();

		if (StringUtils.isBlank(macAdress)) {
			return;
		}

		DownMachineItem item = null;

		@SuppressWarnings("unchecked")
		List<DownMachineItem> listDownMachines = (List<DownMachineItem>) getUI().getTableViewer().getInput();
		for (int i = 0; i < listDownMachines.size(); i++) {
			DownMachineItem o = listDownMachines.get(i);
			// If several rows share the MAC address, the last one found is used.
			if (macAdress.equals(o.getMacAddress())) {
				item = o;
			}
		}

		if (null != item) {
			getUI().setItemInfo(item);
		}
	}

	/**
	 * Prefers the selected row: if the row at the selection index has the MAC address, that index
	 * is returned, otherwise the method scans every row and returns the last match or -1. Example:
	 * selection 2 with a match gives 2; no selection and matches at 0 and 3 give 3.
	 */
	protected int getIndex(List<DownMachineItem> listDownMachines, String itemId) {
		DownMachineItem item = null;
		int rtn = -1;

		// getSelectionIndex returns -1 when nothing is selected, and the size check stops a
		// selection past the end of the list from being read.
		int selectInx = getUI().getTableViewer().getTable().getSelectionIndex();
		if (selectInx >= 0) {
			if (listDownMachines != null) {
				if (listDownMachines.size() > selectInx) {
					item = listDownMachines.get(selectInx);
				}
			}
		}

		if (item != null && itemId.equals(item.getMacAddress())) {
			rtn = selectInx;
		} else {
			for (int i = 0; i < listDownMachines.size(); i++) {
				DownMachineItem o = listDownMachines.get(i);
				if (itemId.equals(o.getMacAddress())) {
					rtn = i;
				}
			}
		}

		return rtn;
	}
}
