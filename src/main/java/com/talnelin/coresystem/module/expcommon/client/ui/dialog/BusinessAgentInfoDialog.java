/*
 * Modal SWT dialog that lets the user pick a freight forwarder from the list for the operating
 * organization. The list is fetched once in the constructor and kept in lstForwarders; typing in
 * the text box filters it in memory and rebinds the table. Double-clicking a row, pressing
 * confirm, or disposeCurrentShell closes the shell with result set to a two-element array of the
 * row's code and name, which open returns after its event loop ends; closing without a choice
 * leaves result null.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.BusinessAgentInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.ForWarderGridLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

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

/**
 * @description <p>
 *              货代选择框
 */
public class BusinessAgentInfoDialog extends ExpBaseDialog {
	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;// 需要查询的货代编号
	BusinessAgentInfoController fowarderCtl;// 表示控制器对象

	public List<Forwarder> lstForwarders;

	TableViewer tableViewer;

	/**
	 * @param parent
	 * @param orgCode
	 * @param code
	 * @wbp.parser.constructor
	 */
	public BusinessAgentInfoDialog(Shell parent, String orgCode, String code) {

		super(parent, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);

		setText(Messages.getString("exp.common.dialog.query"));
		this.code = null;

		fowarderCtl = BeanHolder.getBean(BusinessAgentInfoController.class);

		// Loaded once per dialog with the operating org code from CommonConfig; filtering never
		// queries again.
		lstForwarders = fowarderCtl.getBussinessAgentInfo(CommonConfig
				.getInstance().getOpOrgCode());
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Object open() {
		createContents();
		// Must follow createContents, which creates text and tableViewer.
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Blocks the caller in a standard SWT event loop until the shell is disposed by a close.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		shell.setSize(504, 346);// 设置初始载入的大小
		// The size is set first because center reads the shell bounds.
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(131, 27, 196, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setAlignment(SWT.RIGHT);
		label.setBounds(47, 30, 78, 13);

		String name = "货代编码/名称";

		label.setText(name);

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);

		table = tableViewer.getTable();

		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new ForWarderGridLabelProvider());

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					// Columns 0 and 1 are the code and name columns defined below, in that order.
					String[] values = { tad[0].getText(0), tad[0].getText(1) };
					result = values;
					shell.close();
				}
			}
		});
		table.setBounds(47, 71, 424, 187);
		table.setHeaderVisible(true);// 头部（名称）可见
		table.setLinesVisible(true);// 行间距可见

		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText("货代编码");

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText("货代名称");

		tableViewer.setInput(lstForwarders);// 填值

		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				String code = text.getText().trim();

				List<Forwarder> lst = null;
				if (!StringUtils.isEmpty(code)) {

					lst = new ArrayList<Forwarder>();
					for (Forwarder forwarder : lstForwarders) {
						// Case-sensitive substring match on either code or name; e.g. typing "SH"
						// keeps "SHA01" but not "sha01".
						if (forwarder.getCode().contains(code)
								|| forwarder.getName().contains(code)) {
							lst.add(forwarder);
						}
					}
				} else {
					// Empty or whitespace-only text restores the full list.
					lst = lstForwarders;
				}

				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// With exactly one row left after filtering, it is selected automatically so
				// confirm works without a click.
				if (table != null && table.getItemCount() == 1) {
					table.select(0);
				}

				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					String[] values = { tad[0].getText(0), tad[0].getText(1) };
					result = values;
					shell.close();
				} else {
					// With no selection, an error box asks for one and the dialog stays open.
					MessageBox dialog = new MessageBox(shell,
							SWT.OK | SWT.YES);
					dialog.setText(Messages.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages
							.getString("exp.common.dialog.must.selectone"));

					// open dialog and await user selection
					dialog.open();
				}
			}
		});
		btnComfirm.setBounds(403, 25, 68, 23);
		btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
	}

	private void center() {
		Rectangle parentBounds = this.getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// E.g. a parent at x 100 and width 1000 with the 504-wide shell gives x = 100 + 496/2 =
		// 348.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height)
				/ 2;
		shell.setLocation(x, y);
	}

	@Override
	protected void disposeCurrentShell() {
		// Same pick as double-click, but without auto-select or an error box; with no selection
		// nothing happens.
		TableItem[] tad = table.getSelection();
		if (tad.length > 0) {
			String[] values = { tad[0].getText(0), tad[0].getText(1) };
			result = values;
			shell.close();
		}
	}

	@Override
	protected TableViewer getTableViewer() {
		return tableViewer;
	}
}
