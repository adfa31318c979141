/*
 * Shows a modal city picker backed by rows of strings instead of a viewer. The constructor queries
 * the controller once with the given code, and createContents fills a two-column table from that
 * array. Typing filters the current array by its first column. The query button asks the
 * controller again with the typed text and replaces the array, so later typing filters the new
 * result. A double-click or the confirm button returns the selected row's two cells from open as a
 * String[2]; open returns null if the window is closed first.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.CityInfoController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class CityInfoDialog extends Dialog {

    protected Object result;
    protected Shell shell;
    private Text text;
    private Table table;
    private String code;
    private String name;
    CityInfoController bus;
    /**
     * The latest query result, one String[] per table row with the city code first. setText
     * spreads each inner array across the columns, and the modify listener reads index 0.
     */
    public String[][] s;

    /**
     * Create the dialog.
     */
    public CityInfoDialog(Shell parent, String code) {
        super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
        setText("查询");
        this.code = null;
        bus = BeanHolder.getBean(CityInfoController.class);
        // The code argument narrows only this first query; the code field itself starts as null.
        s = bus.getCityInfo(code, "");
    }

    /**
     * Open the dialog.
     * 
     * @return the result
     */
    public Object open() {
        createContents();
        shell.open();
        shell.layout();
        if (code != null) {
            text.setText(code);
        }
        Display display = getParent().getDisplay();
        // Pumps events until the shell is disposed by a selection or the title-bar close.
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
        shell.setText("城市检索");

        text = new Text(shell, SWT.BORDER);
        text.setBounds(106, 27, 195, 19);

        Label label = new Label(shell, SWT.NONE);
        label.setBounds(47, 30, 53, 13);
        label.setText("城市检索");

        Button button = new Button(shell, SWT.NONE);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // code模糊搜索
                table.removeAll();
                code = text.getText().trim();
                s = bus.getCityInfo(code, "");
                // A null or empty answer leaves the table empty.
                if (s != null && s.length > 0) {
                    for (int i = 0; i < s.length; i++) {
                        TableItem ti = new TableItem(table, SWT.NONE);
                        ti.setText(s[i]);
                    }
                }
            }
        });
        button.setBounds(316, 25, 68, 23);
        button.setText("查询");

        table = new Table(shell, SWT.BORDER | SWT.FULL_SELECTION);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                TableItem[] items = table.getSelection();
                if (items.length > 0) {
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
        tblclmnid.setText("城市号码");

        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(240);
        tableColumn_1.setText("城市名称");
        // The initial fill comes from the constructor's query.
        if (s != null && s.length > 0) {
            for (int i = 0; i < s.length; i++) {
                TableItem ti = new TableItem(table, SWT.NONE);
                ti.setText(s[i]);
            }
        }

        text.addModifyListener(new ModifyListener() {
            // 实现模糊搜索
            public void modifyText(ModifyEvent event) {
                table.removeAll();
                // Typing also overwrites the code field, so getCode returns the last typed or
                // searched text.
                code = text.getText().trim();
                // Each pass rebuilds the table from s, not from the visible rows. An item is
                // created for every row and disposed again when the typed text is not in the first
                // cell. Empty text matches every row because indexOf("") is 0. Matching is
                // case-sensitive and ignores the name column.
                if (s != null && s.length > 0) {
                    for (int i = 0; i < s.length; i++) {
                        TableItem ti = new TableItem(table, SWT.NONE);
                        if (s[i][0].indexOf(code) > -1)
                            ti.setText(s[i]);
                        else
                            ti.dispose();
                    }
                }
            }
        });
        Button button_1 = new Button(shell, SWT.NONE);
        button_1.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // No row is auto-selected, even when only one is shown; with no selection the
                // error box appears and the dialog stays open.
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
                    dialog.setText("错误操作");
                    dialog.setMessage("请先选择表格中的数据，然后再点击确定按钮");
                    dialog.open();
                }
            }
        });
        button_1.setBounds(403, 25, 68, 23);
        button_1.setText("确定");
    }

    /**
     * The trimmed text last typed or searched; null until then.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns whatever setName last stored; the dialog itself does not fill it.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
