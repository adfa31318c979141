/*
 * Modal picker that lets the user choose one line and returns {line number, line name} from the
 * chosen row. The constructor queries lines through LineInfoController and narrows them with
 * filterLine. filterLine drops lines that are locked and past their lock time, and it keeps only
 * the requested transport type when one is given. open builds a three-column table, attaches the
 * base Enter handling and blocks in the event loop until a row is taken or the window is closed.
 * Typed text is upper-cased and matched as a substring against line number or name.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.LineInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridLabelProvider;

import java.util.ArrayList;
import java.util.Date;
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

public class LineInfoDialog extends ExpBaseDialog {

	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code;
	TableViewer tableViewer;
	LineInfoController bus;
	/**
	 * 线路编码/线路名称
	 */
	public List<Line> lstLines;
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param code
	 * @param type
	 */
	public LineInfoDialog(Shell parent, String code,String type) {
		super(parent, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);
		// Dialog.setText only stores a title. The shell built later gets its own title in
		// createContents.
		this.setText(Messages.getString("exp.common.dialog.query"));
		// The code argument feeds only the query below, and the field stays null, so open places
		// no text in the box.
		this.code = null;
		bus = BeanHolder.getBean(LineInfoController.class);
		// An empty or null query result is passed through filterLine unchanged.
		lstLines = filterLine(bus.getLineInfo(code,""),type);
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() {
		createContents();
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Blocks until a selection handler or the close button disposes the shell. In the second
		// case result stays null.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		shell.setSize(504, 346);
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));
		text = new Text(shell, SWT.BORDER);
		text.setBounds(106, 27, 195, 19);
		Label label = new Label(shell, SWT.NONE);
		label.setBounds(47, 30, 53, 13);
		label.setText(Messages.getString("exp.common.dialog.line.code"));
		tableViewer = new TableViewer(shell, SWT.FULL_SELECTION | SWT.BORDER);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new GridLabelProvider());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] items = table.getSelection();
				if (items.length > 0) {
					String[] values = new String[2];
					values[0] = items[0].getText(0);
					values[1] = items[0].getText(1);
					result = values;
					shell.close();
				}
			}
		});
		table.setBounds(47, 71, 424, 187);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(140);
		tblclmnid.setText(Messages.getString("exp.common.dialog.line.code"));
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(200);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.line.name"));
		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(80);
		// The third column header is a fixed literal rather than a Messages lookup.
		tableColumn_2.setText("线路类型");
		tableViewer.setInput(lstLines);
		
		text.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent arg0) {
				String code = text.getText().trim();
				if(!StringUtils.isEmpty(code)){
					// Only the input is upper-cased, and lineNo and lineName are compared as
					// stored. "ab1" therefore matches "AB12" but not "ab12".
					code = code.toUpperCase();
				}
				List<Line> lst = null;
				if (!StringUtils.isEmpty(code)) {
					lst = new ArrayList<Line>();
					for(Line line : lstLines){
						if(line.getLineNo().contains(code) || line.getLineName().contains(code)){
							lst.add(line);
						}
					}
				} else {
					// Empty input shows the full filtered list again.
					lst = lstLines;
				}
				tableViewer.setInput(lst);
			}
		});
		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A single remaining row is chosen automatically on confirm.
				if(table!=null&&table.getItemCount()==1){
					table.select(0);
				 }
				TableItem[] items = table.getSelection();
				if (items.length > 0) {
					String[] values = new String[2];
					values[0] = items[0].getText(0);
					values[1] = items[0].getText(1);
					result = values;
					shell.close();
				} else {
					// Without a selection the user is warned and the dialog stays open.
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

	private void center() {
		Rectangle parentBounds = this.getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// The same integer centering as the organization dialog. A parent at y=50 with height 800
		// gives y = 50 + (800-346)/2 = 277.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/**
	 * 返回该子类已经创建好的tableviewer给父类使用
	 */
	@Override
	protected TableViewer getTableViewer() {
		return tableViewer;
	}

	@Override
	protected void disposeCurrentShell() {
		// Invoked on Enter from the base class. It closes only when a row is selected.
		TableItem[] items = table.getSelection();
		if (items.length > 0) {
			String[] values = new String[2];
			values[0] = items[0].getText(0);
			values[1] = items[0].getText(1);
			result = values;
			shell.close();
		}
	}
	/**
	 * 函数说明：过滤封停线路
	 * @param list
	 * @param type
	 * @return
	 */
	private List<Line> filterLine(List<Line> list,String type){
		// Lines are removed in two passes. For example, given L1 (status 4, lock time yesterday),
		// L2 (status 4, lock time tomorrow) and L3 (status 1), the first pass keeps L2 and L3.
		// With type "MOT", the second pass keeps only those whose transport type equals "MOT".
		if (list == null || list.size() == 0)
			return list;
		List<Line> returnList = new ArrayList<Line>();
		//当前时间
		Date now = new Date();
		System.out.println(list.size());
		for (Line line : list) {
			//当线路状态为“封停”且封停时间已过时，不可用
			if (line.getLineStatus().shortValue() == 4 && line.getLockTime() != null
					&& line.getLockTime().before(now)) {
				continue;
			}
			returnList.add(line);
		}
		// With a blank type only the lock filter applies.
		if(StringUtils.isBlank(type))
			return returnList ;
		List<Line> returnList1 = new ArrayList<Line>();
		for (Line line : returnList) {
			// A line with a null transport type does not match when a type is given.
			if(type.equals(line.getTransType()))
				returnList1.add(line);
		}
		return returnList1 ;
	}
}
