/*
 * Modal picker that lets the user choose one employee from a list loaded once at construction, and
 * returns the selected row's first two cell texts as a String[2]. open() builds the widgets,
 * attaches the base class's control listener and runs the SWT event loop until the shell is
 * disposed, then returns result. Text typed into the query box narrows the in-memory list by code
 * or name. A double-click, the confirm button or the disposeCurrentShell hook stores the selection
 * and closes the shell.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.EmpInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.EmpGridLabelProvider;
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

public class EmpInfoDialog extends ExpBaseDialog {

	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;
    EmpInfoController empCtl;
	/**
	 * All employees, from getUserInfo with every argument null; the query box filters this list
	 * locally instead of asking the controller again.
	 */
	public List<Employee> lstEmps;
    TableViewer tableViewer;

    /**
     * Create the dialog.
     */
    public EmpInfoDialog(Shell parent, String orgCode, String empCode) {
        super(parent, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);
        setText( Messages.getString( "exp.common.dialog.query" ) );
        this.code = null;

        empCtl = BeanHolder.getBean(EmpInfoController.class);
        lstEmps = empCtl.getUserInfo(null, null, null);
    }

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() {
		// Must run before addControlListener, because text and tableViewer are created here.
		createContents();
		super.addControlListener(text, tableViewer);

		this.shell.open();
		this.shell.layout();
		if (code != null){
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Returns to the caller only once the shell is disposed; result remains null if the shell
		// was closed with no row picked.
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
		// Called after setSize, since centring uses the shell's current width and height.
		this.center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(131, 27, 196, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setAlignment(SWT.RIGHT);
		// The label is 78 wide (x 47 to 125) to fit the combined code/query caption, so the text
		// box starts at x=131.
		label.setBounds(47, 30, 78, 13);
		String name = Messages.getString("exp.common.dialog.emp.code") + "/" 
				+ Messages.getString("exp.common.dialog.emp.query");
		label.setText(name);

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new EmpGridLabelProvider());
		table.addMouseListener(new MouseAdapter(){
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0){
					// Result holds cells 0 and 1 of the selected row, under the employee code and
					// name headers created below.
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
		tblclmnid.setText(Messages.getString("exp.common.dialog.emp.code"));

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.emp.name"));
        
        tableViewer.setInput(lstEmps);


		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				// The query is only trimmed, not case-folded, so contains matches
				// case-sensitively: typing "e01" matches a code "Xe01" but not "XE01".
				String code = text.getText().trim();
				List<Employee> lst = null;
				if (!StringUtils.isEmpty(code)) {
					lst = new ArrayList<Employee>();
					for (Employee emp : lstEmps){
						if (emp.getCode().contains(code) || emp.getName().contains(code)){
							lst.add(emp);
						}
					}
				} else {
                    // A blank query restores the full list.
                    lst = lstEmps;
				}
				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A single remaining row is selected automatically, so confirm accepts it without
				// a click.
				if (table != null && table.getItemCount() == 1) table.select(0);

				TableItem[] tad = table.getSelection();
				if (tad.length > 0){
					String[] str = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					result = str;
					shell.close();
				} else {
					// Otherwise the dialog stays open and reports that one row must be chosen.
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
	 * Centres the shell on the parent: a parent at y=50 and 800 high puts the 346-high shell at y
	 * = 50 + (800 - 346) / 2 = 277.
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
		// Does nothing when no row is selected, which leaves the shell open; unlike confirm, it
		// does not auto-select a lone row.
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
	 * Lets the base class reach this dialog's viewer.
	 */
	@Override
	protected TableViewer getTableViewer() {
		return this.tableViewer;
	}

}
