/*
 * Modal picker for a province, chosen from code/name pairs fetched once through ProvinceController
 * in the constructor. open() builds the widgets and hands the text box and table viewer to the
 * base dialog. It then runs a nested event loop until the shell is disposed. Typing in the text
 * box re-filters the table from the full list. A double-click, the confirm button, or
 * disposeCurrentShell stores the selected row's first two cell texts in result and closes the
 * shell, so open() returns that String[2], or null if the shell was closed another way.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.ProvinceController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.ProvinceLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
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

public class ProvinceDialog extends ExpBaseDialog {
	/**
	 * Holds a String[2] of the chosen row's first two cell texts; stays null when the shell closes
	 * without a choice, and open() returns it as is.
	 */
	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;
	ProvinceController prov;
	TableViewer tableViewer;
	/**
	 * Full, unfiltered province list; every filter pass scans it, and an empty query puts this
	 * same list object back as the table input.
	 */
	public List<OptionObjectPair> pairs;

	public ProvinceDialog(Shell parent) {
		super(parent, SWT.CENTER | SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE);
		setText("查询");
		code = null;
		prov = BeanHolder.getBean(ProvinceController.class);
		pairs = prov.findOrgProvince();
	}

	public Object open() {
		createContents();
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		// Setting the text fires the modify listener below, so a preset code filters the table at
		// once.
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Blocks the caller until the shell is disposed; sleep() keeps the loop from spinning
		// while no events are pending.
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
		label.setText("省份代码");

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new ProvinceLabelProvider());
		// Only the first selected row is used; a double-click with nothing selected does nothing.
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

		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText("省份代码");

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText("省份名称");

		tableViewer.setInput(pairs);

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Only the query is upper-cased and contains() stays case-sensitive, so typing "
				// gd " searches for "GD" and keeps only pairs whose key or value contains "GD"
				// exactly.
				String code = text.getText().trim();
				if (!StringUtils.isEmpty(code)) {
					code = code.toUpperCase();
				}
				List<OptionObjectPair> lst = null;
				if (!StringUtils.isEmpty(code)) {
					lst = new ArrayList<OptionObjectPair>();
					for (OptionObjectPair drv : pairs) {
						if (!drv.getKey().contains(code) && !drv.getValue().contains(code)) {
							continue;
						}
						lst.add(drv);
					}
				} else {
					// A blank query restores the original list object rather than a filtered copy.
					lst = pairs;
				}
				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// When filtering leaves exactly one row, confirm picks it without an explicit
				// selection; with zero or several rows the user must select one.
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
					// With nothing selected, an error box is shown and the dialog stays open with
					// result unchanged.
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
	 * Adds half the size difference to the parent origin: a parent at (100, 50) sized 1000x800 and
	 * the 504x346 shell give x = 100 + 248 = 348 and y = 50 + 227 = 277. It reads the shell's
	 * current bounds, so it must run after setSize.
	 */
	private void center() {
		//Get parent location and bounds
		Rectangle parentBounds = getParent().getBounds();
		//Get local size
		Rectangle shellBounds = shell.getBounds();
		//Calculate location
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/**
	 * Builds the result the same way as a double-click; if no row is selected, the shell stays
	 * open and result is untouched.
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
