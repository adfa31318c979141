/*
 * A modal picker for a time-effectiveness code. open() builds the shell, attaches the text box's
 * traverse handler, then runs the SWT event loop until the shell is disposed and returns whatever
 * a handler stored in result. The table is filled from the item list through the content and label
 * providers. A choice is made by double-clicking a row, pressing Enter in the code box, or
 * pressing the confirm button; each path writes a two-element array of code and name into result
 * and closes the shell.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.ExpBaseDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.EffectiveCheckLabelProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.EfffectiveCheckContentProvider;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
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

public class EffectiveCheckDialog extends ExpBaseDialog {
    protected final Log logger = LogFactory.getLog(getClass());
    /**
     * Stays null if the shell is closed without a choice; otherwise holds a String[2] of {code,
     * name}, which open() returns.
     */
    protected Object result;
    protected Shell shell;
    private Text text;
    private Table table;
    TableViewer tableViewer;
    /**
     * May be null when the single-argument constructor is used; the table then gets null input and
     * the Enter lookup is skipped.
     */
    private List<TimeEffectiveItem> effective;

    /**
     * Leaves the item list null, so the table starts empty and a typed code comes back with a null
     * name.
     */
    public EffectiveCheckDialog(Shell parentShell) {
        super(parentShell, 16842848);
    }

    /**
     * The list is shown in the table and also scanned when the user presses Enter in the text box.
     */
    public EffectiveCheckDialog(Shell parentShell,
            List<TimeEffectiveItem> effective) {
        super(parentShell, 16842848);
        this.effective = effective;
    }

    /**
     * Blocks the caller until the shell is disposed; createContents must run first because
     * addControlListener uses the text field and viewer that it assigns.
     */
    public Object open() {
        createContents();
        addControlListener(text, tableViewer);
        shell.open();
        shell.layout();
        Display display = getParent().getDisplay();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return result;
    }

    private void createContents() {
        shell = new Shell(getParent(), getStyle());
        shell.setSize(504, 346);
        // center() reads the shell's bounds, so it must follow setSize; with a parent at x=100 and
        // width 1024, the shell lands at x = 100 + (1024 - 504) / 2 = 360.
        center();
        shell.setText(Messages.getString("exp.common.dialog.query"));
        text = new Text(shell, SWT.BORDER);
        text.setBounds(102, 27, 172, 19);
        Label label = new Label(shell, SWT.NONE);
        label.setBounds(47, 30, 49, 13);
        label.setText(Messages.getString("exp.common.dialog.effective.code"));
        tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
        table = tableViewer.getTable();
        tableViewer.setContentProvider(new EfffectiveCheckContentProvider());
        tableViewer.setLabelProvider(new EffectiveCheckLabelProvider());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                // Only the first selected row is used, reading column 0 as the code and column 1
                // as the name; a double-click with no selection does nothing.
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
        tblclmnid.setText(Messages
                .getString("exp.common.dialog.effective.code"));
        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(240);
        tableColumn_1.setText(Messages
                .getString("exp.common.dialog.effective.name"));
        // Set after both columns are created, so rows are built with both columns present.
        tableViewer.setInput(effective);
        text.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                int keyCode = event.keyCode;
                String[] str = new String[2];
                // The returned code is the raw typed text even if it matches no item; the loop
                // does not stop at a match, so with duplicate codes the last item's name wins, and
                // with no match str[1] stays null.
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    String scanNumber = text.getText();
                    str[0] = scanNumber;
                    if (effective != null) {
                        for (TimeEffectiveItem e : effective) {
                            if (scanNumber.equals(e.getEffectiveCode())) {
                                str[1] = e.getEffectiveName();
                            }
                        }
                    }
                    result = str;
                    shell.close();
                    return;
                }
            }
        });
        Button btnComfirm = new Button(shell, SWT.NONE);
        btnComfirm.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // With exactly one row in the table, confirm picks it without an explicit
                // selection; with zero or several rows the user must select one.
                if(table != null && table.getItemCount() == 1){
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
                    // This box is shown when nothing is selected.
                    MessageBox dialog = new MessageBox(EffectiveCheckDialog.this.shell, SWT.OK | SWT.YES);
                    dialog.setText(Messages.getString("exp.common.dialog.error"));
                    dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone"));
                    dialog.open();
                }
            }
        });
        btnComfirm.setBounds(378, 25, 68, 23);
        btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
    }

    /**
     * Centers the shell over the parent's bounds; a parent narrower than the shell gives a
     * negative offset, e.g. width 400 gives (400 - 504) / 2 = -52, so the shell overhangs both
     * sides.
     */
    private void center() {
        Rectangle parentBounds = this.getParent().getBounds();
        Rectangle shellBounds = this.shell.getBounds();
        int x = parentBounds.x
                + ((parentBounds.width - shellBounds.width) / 2);
        int y = parentBounds.y
                + ((parentBounds.height - shellBounds.height) / 2);
        this.shell.setLocation(x, y);
    }

    /**
     * Same selection-to-result step as the double-click handler; with no selection it leaves the
     * shell open and result unchanged.
     */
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

    protected TableViewer getTableViewer() {
        return tableViewer;
    }

    /**
     * When ExpCommonUtils.isEnterDownCode accepts the traversal key and the table has rows, focus
     * moves to the table and its first row is selected. The handler goes through getTableViewer()
     * rather than the parameter, so an override of that getter decides which viewer is used.
     */
    protected void addControlListener(Text text, final TableViewer tableViewer) {
        if (text != null) {
            text.addTraverseListener(new TraverseListener() {
                public void keyTraversed(TraverseEvent event) {
                    if (ExpCommonUtils.isEnterDownCode(event.keyCode)
                            && getTableViewer() != null
                            && getTableViewer().getTable().getItemCount() > 0) {
                        getTableViewer().getTable().forceFocus();
                        getTableViewer().getTable().select(0);
                    }
                }
            });
        }
    }

}
