/*
 * Modal, searchable picker over the vehicle list returned by getSelfAllVehicle, fetched once at
 * construction and logged by count. open() builds a filter box, a three-column table and a confirm
 * button, and registers the text box and viewer with the base dialog. It then runs a nested event
 * loop until the shell is disposed. Each keystroke rebuilds the table input from the full list.
 * Choosing a row by double-click, confirm or disposeCurrentShell stores only its first two cell
 * texts in result as a String[2], so the third column is searched and shown but not returned.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import com.ibm.gbs.ai.portal.framework.client.core.syn.DB4OOldDataDelete;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.VehicleInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.VehicleGridLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class VehicleInfoDialog extends ExpBaseDialog {
	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;
	VehicleInfoController vehicleCtl;
	/**
	 * Full vehicle list; each filter pass scans it, and an empty query restores this same list
	 * object as input.
	 */
	public List<VehicleForBill> lstVehicles;
	TableViewer tableViewer;
	private final Log logger = LogFactory.getLog(DB4OOldDataDelete.class);

	public VehicleInfoDialog(Shell parent, String orgCode) {
		super(parent, SWT.CENTER | SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE);
		setText(Messages.getString("exp.common.dialog.query"));
		code = null;
		vehicleCtl = BeanHolder.getBean(VehicleInfoController.class);
		if (lstVehicles == null) {
			lstVehicles = vehicleCtl.getSelfAllVehicle();
			// A null list is logged as a count of 0, so the debug line itself cannot fail on it.
			logger.debug("取出的自有车的数量:" + (lstVehicles == null ? 0 : lstVehicles.size()));
		}
	}

	public Object open() {
		createContents();
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		// Setting the text fires the modify listener, so a preset code would filter the table
		// immediately.
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Blocks the caller until one of the close paths disposes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}

	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		shell.setSize(504, 346);
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(101, 27, 196, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setAlignment(SWT.RIGHT);
		label.setBounds(47, 30, 48, 13);
		label.setText("车牌网点");

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new VehicleGridLabelProvider());
		// Uses the first selected row only; a double-click with no selection leaves the dialog
		// open.
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					String[] str = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					result = str;
					shell.close();
				}
			}
		});

		table.setBounds(47, 71, 424, 187);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Only the first two of these three columns are copied into result by the selection
		// handlers.
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText("车牌号");

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(100);
		tableColumn_1.setText("计费网点编码");

		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(200);
		tableColumn_2.setText("计费网点名称");

		tableViewer.setInput(lstVehicles);

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Only the query is upper-cased, and the match is a case-sensitive contains() on
				// plate, fee-org code or fee-org name. Typing "a12" searches for "A12" and keeps a
				// vehicle whose plate contains "A12".
				String code = text.getText().trim();
				if (!StringUtils.isEmpty(code)) {
					code = code.toUpperCase();
				}
				List<VehicleForBill> lst = null;
				if (!StringUtils.isEmpty(code)) {
					lst = new ArrayList<VehicleForBill>();
					for (VehicleForBill veh : lstVehicles) {
						// Null fee-org fields are replaced by "" on the shared VehicleForBill
						// objects themselves, so the change outlives this filter pass and the
						// contains() calls never see null. The plate number must already be
						// non-null.
						if (veh.getFeeOrgCode() == null) {
							veh.setFeeOrgCode("");
						}
						if (veh.getFeeOrgName() == null) {
							veh.setFeeOrgName("");
						}
						if (veh.getVehiclePlateNo().contains(code) || veh.getFeeOrgCode().contains(code)
								|| veh.getFeeOrgName().contains(code)) {
							lst.add(veh);
						}
					}
				} else {
					// A blank query shows the complete list again.
					lst = lstVehicles;
				}
				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A single remaining row is auto-selected, so confirm works after narrowing the
				// search to one vehicle.
				if (table != null && table.getItemCount() == 1) {
					table.select(0);
				}
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					String[] str = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					result = str;
					shell.close();
				} else {
					// With no row chosen, an error box is shown and the dialog stays open.
					MessageBox dialog = new MessageBox(shell, SWT.YES | SWT.OK);
					dialog.setText(Messages.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone"));
					dialog.open();
				}
			}
		});
		btnComfirm.setBounds(403, 25, 68, 23);
		btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));

	}

	/**
	 * Centres the 504x346 shell over the parent; for example, a parent at (0, 0) sized 1024x768
	 * gives x = 260 and y = 211.
	 */
	private void center() {
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/**
	 * Same row-to-result copy as the other paths; without a selection, nothing happens and the
	 * shell stays open.
	 */
	@Override
	protected void disposeCurrentShell() {
		TableItem[] tad = table.getSelection();
		if (tad.length > 0) {
			String[] str = new String[2];
			str[0] = tad[0].getText(0);
			str[1] = tad[0].getText(1);
			result = str;
			shell.close();
		}
	}

	@Override
	protected TableViewer getTableViewer() {
		return tableViewer;
	}
}
