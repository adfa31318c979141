/*
 * Shows a modal list of customer records found by mobile number and returns the data object of the
 * row the user picks. The caller passes in the first query's rows and number. open() builds the
 * widgets in createContents, puts the number in the search box, then runs the event loop until the
 * shell is disposed and returns result. A row is chosen by double-click, by releasing Enter in the
 * table, or by the confirm button. Pressing Enter in the box queries the DAO again, and the delete
 * button removes the selected record through the DAO and from the viewer's list.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.LocalCusGridLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.LocalGridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.util.List;

import org.apache.log4j.Logger;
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

/**
 * 
 * 查询客户信息.
 * 
 */
public class LocalCustomerInfoDialog extends ExpBaseDialog {
    /**
     * The logger is keyed to ExpDialogOpenUtils, so this dialog's debug lines appear under that
     * category.
     */
    protected static Logger logger = Logger.getLogger(ExpDialogOpenUtils.class);
	/**
	 * Holds the chosen row's data object; stays null when the shell is closed without a pick.
	 */
	protected Object result;
	protected Shell shell;
	/*
	 * 输入的手机号
	 */
	private Text text;
	/**
	 * 弹出的界面表格
	 */
	private Table table;
	/*
	 * 维护上次查询的号码
	 */
	private String phoneNumber;
	/**
	 * 绑定数据源到界面上
	 */
	TableViewer tableViewer;
	/*
	 * 手机查询出来的客户数据
	 */
	public List<ExpCustomerInfoItem> lstCus;
	
	/**
	 * Used for both the re-query by phone number and the delete by id.
	 */
	private IExpCustomerInfoItemDao customerInfoItemDao;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param lstCus
	 * @param phoneNumber
	 * @param customerInfoItemDao
	 */
	public LocalCustomerInfoDialog(Shell parent, List<ExpCustomerInfoItem> lstCus, String phoneNumber, IExpCustomerInfoItemDao customerInfoItemDao) {
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
		setText(Messages.getString("exp.common.dialog.query"));
		// Kept both to prefill the search box and to let a repeat Enter on the same number skip
		// the DAO call.
		this.phoneNumber = phoneNumber;
		this.lstCus = lstCus;
		this.customerInfoItemDao = customerInfoItemDao;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Object open() {
		// createContents must run first, because it creates the shell that the following lines
		// open and lay out.
		createContents();
		shell.open();
		shell.layout();
		if (phoneNumber != null) {
			text.setText(phoneNumber);
		}
		Display display = getParent().getDisplay();
		// Blocks until a handler calls shell.close() or the user closes the window; only then is
		// result returned.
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
		// 设置弹出窗口大小
		shell.setSize(804, 346);
		// Called after setSize, because centering needs the final 804x346 bounds.
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(106, 27, 195, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setBounds(47, 30, 53, 13);
		label.setText(Messages.getString("exp.common.dialog.cus.mobilephone"));

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		
		
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new LocalGridContentProvider());
		tableViewer.setLabelProvider(new LocalCusGridLabelProvider());
		
		// Double-click returns the first selected row at once, the same as confirm but without the
		// single-row auto-select.
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					result = tad[0].getData();
					shell.close();
				}
			}
		});
		
		table.setBounds(47, 71, 724, 187);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		

		// The seven column widths add up to 750 pixels, wider than the 724-pixel table, so the
		// last column is partly cut off until the user scrolls.
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(80);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.cus.name"));

		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(100);
		tableColumn_2.setText(Messages.getString("exp.common.dialog.province"));

		TableColumn tableColumn_3 = new TableColumn(table, SWT.CENTER);
		tableColumn_3.setWidth(100);
		tableColumn_3.setText(Messages.getString("exp.common.dialog.city"));

		TableColumn tableColumn_4 = new TableColumn(table, SWT.CENTER);
		tableColumn_4.setWidth(90);
		tableColumn_4.setText(Messages.getString("exp.common.dialog.town"));

		TableColumn tableColumn_5 = new TableColumn(table, SWT.CENTER);
		tableColumn_5.setWidth(220);
		tableColumn_5.setText(Messages.getString("exp.common.dialog.address"));

		TableColumn tableColumn_6 = new TableColumn(table, SWT.CENTER);
		tableColumn_6.setWidth(80);
		tableColumn_6.setText(Messages.getString("exp.common.dialog.tel"));

		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(80);
		tblclmnid.setText(Messages.getString("exp.common.dialog.cus.code"));
		

		// getInput later returns this same list object, so the delete handler edits the list the
		// caller passed in for as long as it is the input.
		tableViewer.setInput(lstCus);


		// When ExpCommonUtils.isEnterDownCode accepts the key and the table has rows, focus moves
		// to the table with row 0 selected, so a keyboard user can go straight from the box to the
		// results.
		text.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				// 向下按钮
				if (ExpCommonUtils.isEnterDownCode(e.keyCode)) {
					if (getTableViewer() != null && getTableViewer().getTable().getItemCount() > 0) {
						getTableViewer().getTable().forceFocus();
						getTableViewer().getTable().select(0);
					}
				}
			}
		});

		if (tableViewer != null) {
			tableViewer.getTable().addKeyListener(new KeyListener() {
				@Override
				public void keyPressed(KeyEvent e) {

				}

				@Override
				public void keyReleased(KeyEvent e) {
					// 回车
					if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
						// Releasing Enter in the table closes the dialog only if a row is
						// selected; otherwise nothing happens.
						disposeCurrentShell();
					}
				}
			});
		}

		// 增加键盘监听,输入手机号,回车重新查询,
		text.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String inputPhoneNumber = text.getText().trim();
					// 查询结果
					List<ExpCustomerInfoItem> lst = null;
					// Blank input is ignored and the table keeps its current rows.
					if (StringUtils.isBlank(inputPhoneNumber)) {
						return;
					}
					// 如果两次号码一致的话
					if (lstCus != null && lstCus.size() > 0 && StringUtils.equals(phoneNumber, inputPhoneNumber)) {
						return;
					}
					lst = customerInfoItemDao.selectById(inputPhoneNumber);
					// phoneNumber is updated even when the query finds nothing. Example: Enter on
					// B finds no rows, so the table still shows A's rows, but phoneNumber is now
					// B.
					phoneNumber = inputPhoneNumber;
					logger.debug(new StringBuilder("回车根据手机[").append(inputPhoneNumber).append("]取出客户信息条数:").append(
							lst == null ? 0 : lst.size()).toString());
					// A null or empty result leaves the table unchanged rather than clearing it.
					if (lst != null && lst.size() > 0) {
						tableViewer.setInput(lst);
					}
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// 只有一条记录时直接选中
				if (table != null && table.getItemCount() == 1) {
					table.select(0);
				}

				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					result = tad[0].getData();
					shell.close();
				} else {
					// With no selection, an error box is shown and the dialog stays open.
					MessageBox dialog = new MessageBox(shell, SWT.OK | SWT.YES);
					dialog.setText(Messages.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone"));
					dialog.open();
				}
			}
		});
		btnComfirm.setBounds(333, 25, 65, 23);
		btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
		
		
		Button btnDelete = new Button(shell, SWT.NONE);
		btnDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					ExpCustomerInfoItem cus = (ExpCustomerInfoItem)tad[0].getData();
					String id = cus.getId();
					// The record is deleted in the DAO first, whether or not it is still in the
					// viewer's list.
					customerInfoItemDao.delete(id);
					@SuppressWarnings("unchecked")
					List<ExpCustomerInfoItem> list = (List<ExpCustomerInfoItem>)tableViewer.getInput();
					if(list != null && list.size() > 0){
						// Removes every entry whose id matches the deleted one from the list the
						// viewer holds.
						for(int i= 0; i < list.size(); i++){
							if(StringUtils.equals(list.get(i).getId(), id)){
								list.remove(i);
							}
						}
						//重新设置到VIEW
						tableViewer.setInput(list);
						//重新刷新
						tableViewer.refresh();
					}
					logger.debug(new StringBuilder("根据ID[").append(id).append("]删除客户信息").toString());
				} else {
					MessageBox dialog = new MessageBox(shell, SWT.OK | SWT.YES);
					dialog.setText(Messages.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone"));
					dialog.open();
				}
			}
		});
		btnDelete.setBounds(404, 25, 65, 23);
		btnDelete.setText(Messages.getString("exp.common.dialog.delete"));
	}

	private void center() {
		// Centers on the display's client area, not on the parent. Example: a 1920x1040 area gives
		// x = (1920-804)/2 = 558 and y = (1040-346)/2 = 347.
		Display display = Display.getCurrent();
		Rectangle rect = display.getClientArea();
		Rectangle rect2 = shell.getBounds();
		int x = (rect.width - rect2.width) / 2;
		int y = (rect.height - rect2.height) / 2;
		shell.setLocation(x, y);
	}

	@Override
	protected void disposeCurrentShell() {
		// Sets result and closes only when a row is selected; with no selection the dialog stays
		// open.
		TableItem[] tad = table.getSelection();
		if (tad.length > 0) {
			result = tad[0].getData();
			shell.close();
		}
	}

	@Override
	protected TableViewer getTableViewer() {
		// Returns the viewer built in createContents, which the traverse listener reads; it is
		// null before open().
		return tableViewer;
	}

	
}
