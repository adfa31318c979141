/*
 * Shows a modal carrier picker. The constructor loads every carrier once through the controller.
 * createContents builds a search box and a two-column table bound to that list, and typing narrows
 * the table by substring match on carrier code or name. A double-click, the confirm button or
 * disposeCurrentShell stores the selected row's code and name in result as a two-element String
 * array and closes the shell. open blocks in its own event loop until the shell is disposed, then
 * returns result, which stays null if the window is closed without a choice.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.CarrierAgentInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.CarrierGridLabelProvider;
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

public class CarrierAgentInfoDialog extends ExpBaseDialog {
    /**
     * Null until a row is picked; then a String[2] holding the code and name columns of the chosen
     * row.
     */
    protected Object result;
    protected Shell shell;
    private Text text;
    private Table table;
    private String code;
    CarrierAgentInfoController carrierCtl;
    /**
     * The full, unfiltered carrier list, loaded once. Every filter pass builds its view from it,
     * so it must stay intact while the dialog is open.
     */
    public List<Carrier> lstCarriers;
    TableViewer tableViewer;

    /**
     * Create the dialog.
     */
    public CarrierAgentInfoDialog(Shell parent, String orgCode, String code) {
        // These style flags make the dialog application-modal, and createContents reuses them
        // through getStyle when it creates the shell.
        super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
        setText(Messages.getString("exp.common.dialog.query"));
        this.code = null;
        carrierCtl = BeanHolder.getBean(CarrierAgentInfoController.class);
        // 查询所有机构下的承运商信息
        lstCarriers = carrierCtl.getCarrierAgentInfo(null);
    }

    /**
     * Open the dialog.
     * 
     * @return the result
     */
    public Object open() {
        // createContents must run first because it creates text and tableViewer, which the
        // base-class call below receives and which would otherwise still be null.
        createContents();
        super.addControlListener(text, tableViewer);
        shell.open();
        shell.layout();
        if(code!=null) {
            text.setText(code);
        }
        Display display = getParent().getDisplay();
        // Blocks the caller by pumping the parent display's events until one of the close paths
        // disposes the shell; result is read only after that.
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
        // center reads the shell's bounds, so it must come after setSize or the dialog would be
        // centred using its default size.
        center();
        shell.setText(Messages.getString("exp.common.dialog.query"));

        text = new Text(shell, SWT.BORDER);
        text.setBounds(140, 27, 196, 19);

        Label label = new Label(shell, SWT.NONE);
        label.setAlignment(SWT.RIGHT);
        label.setBounds(35, 30, 100, 13);
        String name = "承运商编码/名称";
        label.setText(name);

        tableViewer = new TableViewer(shell, SWT.BORDER
                | SWT.FULL_SELECTION);
        table = tableViewer.getTable();
        tableViewer.setContentProvider(new GridContentProvider());
        tableViewer.setLabelProvider(new CarrierGridLabelProvider());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                TableItem[] items = table.getSelection();
                if (items.length > 0) {
                    // Column 0 is the code and column 1 the name, matching the order in which the
                    // columns are created below.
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
        tblclmnid.setText("承运商编码");

        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(240);
        tableColumn_1.setText("承运商名称");
        // The initial fill shows every carrier before anything is typed.
        tableViewer.setInput(lstCarriers);
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                String code = text.getText().trim();
                List<Carrier> lst = null;
                // Blank or whitespace-only text restores the full list. Otherwise a carrier is
                // kept when the typed text occurs anywhere in its code or name, case-sensitively,
                // so typing 'SF' keeps 'SF01' but not 'sf01'.
                if (!StringUtils.isEmpty(code)) {
                    
                    lst = new ArrayList<Carrier>();
                    for(Carrier carrier : lstCarriers) {
                        if (carrier.getCode().contains(code) || carrier.getName().contains(code)) {
                            lst.add(carrier);
                        }
                    }
                } else {
                    // Hands the viewer the shared list itself rather than a copy; the filter
                    // branch above builds a new list and never modifies lstCarriers.
                    lst = lstCarriers;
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
                
                // If several rows are shown and none is selected, nothing is returned and the
                // error box below asks the user to pick one.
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
        // Centres on the parent. With a parent at x=100, width 1000 and the 504-wide shell, x =
        // 100 + (1000 - 504) / 2 = 348. A shell larger than its parent gets a position left of or
        // above the parent.
        int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
        int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
        shell.setLocation(x, y);
    }

    @Override
    protected void disposeCurrentShell() {
        // Gives the same result as a double-click, but with no selection it does nothing and
        // leaves the dialog open.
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
        // Exposes this dialog's viewer through the hook the base dialog declares.
        return tableViewer;
    }
}
