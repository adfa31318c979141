/*
 * Shows a modal customer picker. The constructor loads all customers once through the controller
 * with null filters. createContents binds a search box and a two-column table to that list, and
 * typing narrows the table to customers whose code or name contains the upper-cased text. A
 * double-click, the confirm button or disposeCurrentShell stores the selected row's code and name
 * in result as a String[2] and closes the shell. open blocks in its own event loop until the shell
 * is disposed, then returns result, which is null if no row was chosen.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.CustomerInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.CusGridLabelProvider;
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

public class CustomerInfoDialog extends ExpBaseDialog {
    /**
     * Null until a row is picked; then a String[2] with the customer code and name columns.
     */
    protected Object result;
    protected Shell shell;
    private Text text;
    private Table table;
    private String cusCode;
    TableViewer tableViewer;
    CustomerInfoController cusCtl;
    /**
     * The unfiltered customer list, loaded once. Each filter pass builds a new list from it, so
     * clearing the box always restores the full table.
     */
    public List<Customer> lstCus;

    /**
     * Create the dialog.
     */
    public CustomerInfoDialog(Shell parent, String orgCode, String cusCode) {
        super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
        setText(Messages.getString("exp.common.dialog.query"));
        this.cusCode = null;
        cusCtl = BeanHolder.getBean(CustomerInfoController.class);
        // All three filters are null, so this single call supplies every customer the dialog will
        // show; the dialog makes no later query.
        lstCus = cusCtl.getCustomerInfo(null, null, null);
    }

    /**
     * Open the dialog.
     * 
     * @return the result
     */
    public Object open() {
        createContents();
        // Needs text and tableViewer, which createContents has just created.
        super.addControlListener(text, tableViewer);
        shell.open();
        shell.layout();
        if (cusCode != null) {
            text.setText(cusCode);
        }
        Display display = getParent().getDisplay();
        // Blocks until a selection path or the title-bar close disposes the shell.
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
        shell.setSize(504, 346);
        // center uses the shell's current bounds, so it depends on setSize having run just before.
        center();
        shell.setText(Messages.getString("exp.common.dialog.query"));

        text = new Text(shell, SWT.BORDER);
        text.setBounds(106, 27, 195, 19);

        Label label = new Label(shell, SWT.NONE);
        label.setBounds(47, 30, 53, 13);
        label.setText(Messages.getString("exp.common.dialog.cus.code"));

        tableViewer = new TableViewer(shell, SWT.BORDER
                | SWT.FULL_SELECTION);
        table = tableViewer.getTable();
        tableViewer.setContentProvider(new GridContentProvider());
        tableViewer.setLabelProvider(new CusGridLabelProvider());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                TableItem[] items = table.getSelection();
                if (items.length > 0) {
                    // Column 0 holds the code and column 1 the name, matching the column order set
                    // up below.
                    String[] row = new String[2];
                    row[0] = items[0].getText(0);
                    row[1] = items[0].getText(1);
                    result = row;
                    shell.close();
                }

            }
        });
        table.setBounds(47, 71, 424, 187);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
        tblclmnid.setWidth(100);
        tblclmnid.setText(Messages.getString("exp.common.dialog.cus.code"));

        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(240);
        tableColumn_1.setText(Messages.getString("exp.common.dialog.cus.name"));
        // The initial fill lists every customer before anything is typed.
        tableViewer.setInput(lstCus);
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                String code = text.getText().trim();
                // Upper-casing happens before matching, so typing 'ab' searches for 'AB'. Because
                // contains is case-sensitive, a code or name stored as 'Abc' matches neither 'ab'
                // nor 'abc'.
                if(!StringUtils.isEmpty(code)) {
                    code = code.toUpperCase();
                }
                List<Customer> lst = null;
                // Blank input shows the full list itself. Otherwise a new list holds only the
                // matches and lstCus is left unchanged.
                if (!StringUtils.isEmpty(code)) {
                    
                    lst = new ArrayList<Customer>();
                    for(Customer cus : lstCus) {
                        if (cus.getCode().contains(code) || cus.getName().contains(code)) {
                            lst.add(cus);
                        }
                    }
                } else {
                    lst = lstCus;
                }
                tableViewer.setInput(lst);
            }
        });
        Button btnComfirm = new Button(shell, SWT.NONE);
        btnComfirm.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // 仅有一条记录时自动选中该条目
                if(table!=null&&table.getItemCount()==1) {
                    table.select(0);
                }
                
                // If several rows remain and none is selected, the error box is shown and the
                // dialog stays open.
                TableItem[] items = table.getSelection();
                if (items.length > 0) {
                    String[] row = new String[2];
                    row[0] = items[0].getText(0);
                    row[1] = items[0].getText(1);
                    result = row;
                    shell.close();
                } else {
                    MessageBox dialog = new MessageBox(shell, SWT.OK
                            | SWT.YES);
                    dialog.setText(Messages.getString("exp.common.dialog.error"));
                    // 请先选择表格中的数据，然后再点击确定按钮
                    dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone"));
                    dialog.open();
                }
            }
        });
        btnComfirm.setBounds(403, 25, 68, 23);
        btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
    }
    
    private void center() {
        Rectangle parentBounds = getParent().getBounds(); 
        Rectangle shellBounds = shell.getBounds();
        int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
        // Vertical centring works the same way. With a parent at y=50, height 700 and the 346-high
        // shell, y = 50 + (700 - 346) / 2 = 227.
        int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
        shell.setLocation(x, y);
    }

    @Override
    protected void disposeCurrentShell() {
        // Gives the same result as a double-click; with nothing selected it leaves result and the
        // shell untouched.
        TableItem[] items = table.getSelection();
        if (items.length > 0) {
            String[] row = new String[2];
            row[0] = items[0].getText(0);
            row[1] = items[0].getText(1);
            result = row;
            shell.close();
        }
    }

    @Override
    protected TableViewer getTableViewer() {
        // Returns the viewer created in createContents, which is null until open has run.
        return tableViewer;
    }
}
