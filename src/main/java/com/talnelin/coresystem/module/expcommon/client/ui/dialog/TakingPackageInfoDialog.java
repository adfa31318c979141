/*
 * Modal dialog that shows a caller-supplied list of organisations in a two-column table and asks
 * the user to pick one. Unlike the searchable pickers, it has no filter box and no confirm button.
 * open() builds the table, runs a nested event loop until the shell is disposed, and returns
 * result. A double-click on a row, or disposeCurrentShell with a row selected, sets result to that
 * row's first two cell texts and closes the shell; any other close leaves result null.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.OrgGridLabelProvider;

import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TakingPackageInfoDialog extends ExpBaseDialog {
	protected Object result;
	protected Shell shell;
	private Table table;
	TableViewer tableViewer;
	OrganizeInfoController ortCtl;
	public List<OrgInfo> lstOrg;

	/**
	 * The list passed in becomes the table input unchanged; nothing is fetched or filtered here.
	 */
	public TakingPackageInfoDialog(Shell parent, String zone, String orgid, List<OrgInfo> param) {
		super(parent, SWT.CENTER | SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE);
		lstOrg = param;
	}

	public Object open() {
		createContents();
		shell.layout();
		shell.open();
		Display display = getParent().getDisplay();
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
		shell.setText(Messages.getString("提示"));

		Label label = new Label(shell, SWT.CENTER);
		label.setBounds(47, 30, 360, 22);
		label.setText(Messages.getString("该件有多个拆包地，请手动选择拆包地!"));
		label.setFont(ResourceConstants.getScanAreaLabelFont());

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new OrgGridLabelProvider());
		// Takes the first selected row's first two columns as the String[2] result; without a
		// selection the double-click is ignored.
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
		tblclmnid.setText(Messages.getString("exp.common.dialog.org.code"));
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.org.name"));

		// The input is set after both columns exist, so the label provider has both columns to
		// fill when rows are created.
		tableViewer.setInput(lstOrg);
	}

	/**
	 * Offsets the shell by half the size difference from the parent origin; a shell larger than
	 * its parent gets a negative offset and overhangs it to the left or top.
	 */
	private void center() {
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// Calculate location
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/**
	 * If nothing is selected, the shell is left open and result keeps its previous value, null
	 * unless a choice was made.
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
