/*
 * Shows a modal dialog that lets the user pick a time-effective code and name. The user can type a
 * code and press Enter, double-click a row, or press the confirm button. open() builds the widgets
 * with createContents(), attaches the traverse listener, then runs the event loop until the shell
 * is disposed. Each selection path stores a two-element String array of code and name in result
 * and then closes the shell, which ends the loop. If the window is closed any other way, result
 * stays null.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.ExpBaseDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.provider.EffectiveCheckLabelProvider;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.provider.EfffectiveCheckContentProvider;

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
	 * Holds the code and name pair handed back by open(). It is set only by the double-click,
	 * Enter, confirm and disposeCurrentShell paths, each just before it closes the shell.
	 */
	protected Object result;
    protected Shell shell;
    private Text text;  
    private Table table;
    TableViewer tableViewer;
    /*存放时效码和时效名称*/
    private List<TimeEffectiveItem> effective;
	/**
	 * 
	 * @wbp.parser.constructor
	 */
	public EffectiveCheckDialog(Shell parentShell) {
		super(parentShell, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
	}
	
	/**
	 * The list feeds both the table rows and the name lookup for typed codes. With the
	 * one-argument constructor it stays null, so the table gets null input and a typed code gets
	 * no name.
	 */
	public EffectiveCheckDialog(Shell parentShell,List<TimeEffectiveItem> effective) {
		super(parentShell, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
		this.effective = effective;
	}

	/**
	 * Runs the SWT event loop on the calling thread, so this call blocks until the shell is
	 * disposed.
	 */
	public Object open() {
		createContents();
		/*给文本框和表格绑定回车事件*/
		addControlListener(text,tableViewer);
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

	/**
	 * 初始化Dialog的各个控件及其布局方式
	 */
	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		// The size must be set before center(), because center() reads the shell's current bounds
		// to compute its position.
		shell.setSize(504, 346);
		// 自动居中
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(102, 27, 172, 19);
		
		Label label = new Label(shell, SWT.NONE);
		label.setBounds(47, 30, 49, 13);
		label.setText(Messages.getString("exp.common.dialog.effective.code"));
		
		tableViewer = new TableViewer(shell,  SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new EfffectiveCheckContentProvider());
		tableViewer.setLabelProvider(new EffectiveCheckLabelProvider());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// Returns the texts of the first two columns of the first selected row, in code
				// then name order. A double-click with no row selected does nothing.
				TableItem[] tad = table.getSelection() ;
				if(tad.length>0){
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
		tblclmnid.setText(Messages.getString("exp.common.dialog.effective.code"));
		
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.effective.name"));
		
		tableViewer.setInput(effective);
		
		text.addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent event) {}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				String[] str = new String[2];
				// The typed text is returned even if it matches no item, and then the name slot
				// stays null. If several items share the code, the last match's name wins. Nothing
				// is looked up when effective is null.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String scanNumber = text.getText();
					str[0]=scanNumber;
					if (effective != null) {
						for (TimeEffectiveItem e : effective) {
							if(scanNumber.equals(e.getEffectiveCode())){
								str[1]=e.getEffectiveName();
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
				// When the table holds exactly one row, that row is selected automatically, so
				// confirming works without a click. Otherwise a row must already be selected, or
				// an error message box is shown and the dialog stays open.
				if(table!=null&&table.getItemCount()==1){
					table.select(0);
				}
				TableItem [] tad = table.getSelection() ;
				if(tad.length>0){
					String[] str = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					result = str;
					shell.close();
				} else{
					MessageBox dialog = new MessageBox(shell, SWT.OK | SWT.YES);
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
	 * 居中
	 */
	private void center() {
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// The shell is placed at the centre of the parent. For example, with a parent at x=100 and
		// width 1000, and a shell width of 504, x = 100 + (1000 - 504) / 2 = 348. The same formula
		// gives y.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/*关闭当前窗口*/
	protected void disposeCurrentShell() {
		// Returns the selected row the same way the double-click handler does. It closes the shell
		// only when a row is selected, and otherwise leaves the dialog open.
		TableItem [] tad = table.getSelection() ;
		if(tad.length>0){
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
	
	protected void addControlListener(Text text,final TableViewer tableViewer) {
		if (text != null) {
			text.addTraverseListener(new TraverseListener() {
				@Override
				public void keyTraversed(TraverseEvent event) {
					// Moves keyboard focus from the text box to the table and preselects the first
					// row, but only when the table has at least one row.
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
