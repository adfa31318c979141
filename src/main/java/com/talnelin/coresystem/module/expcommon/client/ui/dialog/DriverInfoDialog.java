/*
 * Modal picker that lets the user choose one driver from a list loaded once at construction, and
 * returns the chosen row's first two cell texts as a String[2]. The constructor fetches the list;
 * open() builds the widgets, attaches the base class's control listener and runs the SWT event
 * loop until the shell is disposed. Typing in the text box filters the in-memory list. A
 * double-click, the confirm button or the disposeCurrentShell hook sets result and closes the
 * shell.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.DriverInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.DriverGridLabelProvider;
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

public class DriverInfoDialog extends ExpBaseDialog {

	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;
    DriverInfoController driverCtl;
	/**
	 * Full driver list fetched in the constructor; the filter selects from this list rather than
	 * querying the controller again.
	 */
	public List<Driver> lstDrivers;
    TableViewer tableViewer;

    /**
     * Create the dialog.
     */
    public DriverInfoDialog(Shell parent, String orgCode, String driverCode) {
        super(parent, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);
        setText( Messages.getString( "exp.common.dialog.query" ) );
        this.code = null;

        driverCtl = BeanHolder.getBean(DriverInfoController.class);
        // Loaded here, before any widget exists, so createContents can hand it straight to the
        // viewer.
        lstDrivers = driverCtl.getDrivers(null);
    }

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() {
		// Must run before the base class listener is attached, because text and tableViewer are
		// null until createContents creates them.
		createContents();
		super.addControlListener(text, tableViewer);

		this.shell.open();
		this.shell.layout();
		if (code != null){
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Blocks the caller until the shell is disposed; result stays null if the window is closed
		// without picking a row.
		while (!this.shell.isDisposed()) {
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
		shell.setSize(504, 346);
		// Runs after setSize because center() reads the shell's bounds.
		this.center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(101, 27, 196, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setAlignment(SWT.RIGHT);
		label.setBounds(47, 30, 48, 13);
		label.setText(Messages.getString("exp.common.dialog.emp.code"));

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new DriverGridLabelProvider());
		table.addMouseListener(new MouseAdapter(){
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0){
					// Result is the texts of cells 0 and 1 of the selected row, under the driver
					// code and driver name headers created below.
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

		// Every selection path reads cell 0 as the code and cell 1 as the name, so these columns
		// must stay in this order.
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText(Messages.getString("exp.common.dialog.driver.code"));

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.driver.name"));
        
        tableViewer.setInput(lstDrivers);

		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				String code = text.getText().trim();
				// The query is upper-cased and then matched with a case-sensitive contains, so
				// typing "ab" finds a driver numbered "XAB1" but not one numbered "xab1".
				if (!StringUtils.isEmpty(code)) code = code.toUpperCase();
				List<Driver> lst = null;
				if (!StringUtils.isEmpty(code)) {
					lst = new ArrayList<Driver>();
					for (Driver drv : lstDrivers){
						if (drv.getDriverNo().contains(code) || drv.getName().contains(code)){
							lst.add(drv);
						}
					}
				} else {
                    // An empty or blank query restores the full list.
                    lst = lstDrivers;
				}
				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// When exactly one row is left after filtering, it is selected automatically, so
				// confirm works without clicking the row first.
				if (table != null && table.getItemCount() == 1) table.select(0);

				TableItem[] tad = table.getSelection();
				if (tad.length > 0){
					String[] str = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					result = str;
					shell.close();
				} else {
					// With no row selected and zero or several rows shown, the dialog stays open
					// and shows an error.
					MessageBox dialog = new MessageBox(shell, SWT.OK | SWT.YES);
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
	 * Places the shell in the middle of the parent. With the parent at x=100 and 1000 wide, the
	 * 504-wide shell lands at x = 100 + (1000 - 504) / 2 = 348; y follows the same rule.
	 */
	private void center(){
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		int x = parentBounds.x + (parentBounds.width - shellBounds.width)/2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height)/2;
		shell.setLocation(x, y);
	}

	// Takes the selected row as the result and closes the dialog
	@Override
	protected void disposeCurrentShell(){
		// When nothing is selected this does nothing and the shell stays open; unlike the confirm
		// button, it does not auto-select a single remaining row.
		TableItem[] tad = table.getSelection();
		if (tad.length > 0){
			String[] str = new String[2];
			str[0] = tad[0].getText(0);
			str[1] = tad[0].getText(1);
			result = str;
			shell.close();
		}
	}

	/**
	 * Gives the base class access to this dialog's viewer.
	 */
	@Override
	protected TableViewer getTableViewer() {
		return this.tableViewer;
	}

}
