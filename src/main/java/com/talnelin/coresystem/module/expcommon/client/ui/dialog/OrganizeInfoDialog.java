/*
 * Lets the user pick one organization from a filterable two-column table of code and name, and
 * returns it as a String[2] of {code, name}. The constructor chooses the rows once. For a line
 * whose transport type is "MOT" it takes the downstream orgs from getDesOrgList; otherwise it
 * takes the full list from the controller. open() builds the widgets with createContents, attaches
 * the base listener and runs the SWT event loop until the shell is disposed. The double-click
 * handler, the confirm button and disposeCurrentShell each set result and close the shell when a
 * row is selected, which ends open().
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.OrgGridLabelProvider;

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

public class OrganizeInfoDialog extends ExpBaseDialog {

	/**
	 * Stays null unless a row is chosen, so a caller of open() gets null when the dialog is closed
	 * any other way.
	 */
	protected Object result;
	protected Shell shell;
	private Text text;
	private Table table;
	private String code = null;
	TableViewer tableViewer;
	OrganizeInfoController ortCtl = BeanHolder.getBean(OrganizeInfoController.class);
	/**
	 * Unfiltered row list. The filter listener rebuilds from it each time, so typing never narrows
	 * a list that is already narrowed.
	 */
	public List<OrgInfo> lstOrg;
	/**
	 * Create the dialog.
	 * @param parent
	 * @param zone
	 * @param orgid
	 * @param lineNo
	 */
	public OrganizeInfoDialog(Shell parent,String zone,String orgid,String lineNo)
	{
		super(parent, SWT.TITLE|SWT.CLOSE|SWT.APPLICATION_MODAL|SWT.CENTER);
		if(!StringUtils.isBlank(lineNo))
		{
			ILineService lineSvc = BeanHolder.getBean(ILineService.class);
			Line line = lineSvc.getLine(lineNo);
			if(!StringUtils.equals(line.getTransType(), "MOT"))
			{
				 // A line of any other transport type shows every organization, the same as when
				 // no line is given.
				 lstOrg= ortCtl.getOrgInfo(null,null,null);
			}else{
				// May be null when the line has no sections; an empty list is used instead so the
				// filter listener can iterate lstOrg.
				lstOrg = getDesOrgList(lineNo, true);
				if(lstOrg == null){
					lstOrg = new ArrayList<OrgInfo>();
				}
			}
		}else{
			lstOrg= ortCtl.getOrgInfo(null,null,null);
		}
	}
	/**
	 * Blocks the caller until the shell is disposed, then returns result: either {code, name} of
	 * the chosen row or null.
	 */
	public Object open() {
		createContents();
		// createContents must run first, because text and tableViewer are still null before it.
		super.addControlListener(text,tableViewer);
		shell.open();
		shell.layout();
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		// Local modal loop that dispatches events and sleeps when the queue is empty, so the
		// listeners below run inside this call.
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
		// Called after setSize so that center() works from the final 504 by 346 bounds.
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));
		text = new Text(shell, SWT.BORDER);
		text.setBounds(102, 27, 172, 19);
		
		Label label = new Label(shell, SWT.NONE);
		label.setBounds(47, 30, 49, 13);
		label.setText(Messages.getString("exp.common.dialog.org.code"));
		
		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new OrgGridLabelProvider());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// Only the first selected row is used, since this table is single-select.
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					String str[] = new String[2];
					// Column 0 holds the code and column 1 the name, matching the order in which
					// the columns are created below.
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
		tblclmnid.setText(Messages.getString("exp.common.dialog.org.code"));
		
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText(Messages.getString("exp.common.dialog.org.name"));
		
		// The table starts with the unfiltered list; the modify listener later swaps in filtered
		// copies.
		tableViewer.setInput(lstOrg);
		
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				String code = text.getText().trim();
				List<OrgInfo> lst = null;
				// Case-sensitive substring match on code or name: for input "01", codes "0101" and
				// "2010" both match. A blank entry after trimming restores the full list.
				if(!StringUtils.isEmpty(code)){
					 lst = new ArrayList<OrgInfo>();
					for(OrgInfo org	: lstOrg){
						if (org.getCode().contains(code) || org.getName().contains(code)){
								lst.add(org);
						}
					}
				}else{
					lst = lstOrg;
				}
				tableViewer.setInput(lst);
			}
		});
		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// With exactly one visible row, for example after filtering down to a single
				// match, confirm picks it without a click.
				if (OrganizeInfoDialog.this.table != null
						&& OrganizeInfoDialog.this.table.getItemCount() == 1) {
					OrganizeInfoDialog.this.table.select(0);
				}
				TableItem[] tad = OrganizeInfoDialog.this.table.getSelection();
				if (tad.length > 0) {
					String str[] = new String[2];
					str[0] = tad[0].getText(0);
					str[1] = tad[0].getText(1);
					OrganizeInfoDialog.this.result = str;
					OrganizeInfoDialog.this.shell.close();
				}else{
					// With no selection among zero or several rows, the dialog stays open and an
					// error message asks for a choice.
					MessageBox dialog = new MessageBox(OrganizeInfoDialog.this.shell, SWT.OK | SWT.YES); 
					dialog.setText(Messages.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages.getString("exp.common.dialog.must.selectone")); 
					dialog.open();
				}				
			}
		});
		btnComfirm.setBounds(378, 25, 68, 23);
		btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
	}
	
	private void center(){
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// Centers on the parent: a parent at x 100 with width 1000 and a shell width of 504 give x
		// = 100 + 248 = 348. The same is done for y.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}
	
	/**
	 *  getDesignatedOrgList 获得指定线路的下一个节点。 当前节点为线路的首个分拣场。
	 * @param lineNo
	 * @param needOrgInfo 是否需要详细的节点信息
	 * @return List
	 */
	@SuppressWarnings("null")
	public static List getDesOrgList(String lineNo ,boolean needOrgInfo)
	{
		
		// Walks the line's sections in order, starting at the first one whose start org equals
		// this client's operating org. It collects the end org of that section and every later
		// one, as OrgInfo objects when needOrgInfo is set (skipping codes the service does not
		// resolve), or as plain code strings otherwise. Sections A→B, B→C, C→D with operating org
		// B yield [C, D]. It returns null for a blank line number, a non-"MOT" line or a line with
		// no sections, but an empty list when no section starts at the operating org.
		if(StringUtils.isBlank(lineNo))
		{
			return null;
		}
		String currentOrg  = CommonConfig.getInstance().getOpOrgCode();
	
		String transType = "";
		ILineService lineSvc = BeanHolder.getBean(ILineService.class);
		String[] lineInfo = lineSvc.getLineInfoFromCache(lineNo);
		// The cached line info is used only when it has exactly four entries, with entry 0 taken
		// as the transport type. Otherwise the line is fetched from the service.
		if(null == lineInfo || lineInfo.length != 4){
		    Line line = lineSvc.getLine(lineNo);
		    transType = line.getTransType();
		    CommonUtils.gcObject(new Object[]{line});
		}else{
		    transType = lineInfo[0];
		}
		
		if(!StringUtils.equals(transType, "MOT"))
		{
			CommonUtils.gcObject(new Object[]{transType});
			return null;
		}
		boolean isNext  = false;
		
		List<LineSection> lineSections =  lineSvc.getLineSection(lineNo);
		if(null == lineSections || lineSections.size() == 0)
		{
			return null;
		}
		List orgInfoList = new ArrayList();
		for(int i=0;i<lineSections.size();i++){
			if(StringUtils.equals(currentOrg, lineSections.get(i).getStartOrgCode()))
			{
				isNext =true;
			}
			// Once set, isNext stays true, so every later section is included whether or not it
			// starts at the operating org.
			if(isNext){
				if(needOrgInfo){
					IOrgInfoService orgInfoSvc = BeanHolder.getBean(IOrgInfoService.class);
					OrgInfo orgInfo = orgInfoSvc.getOrgInfo(lineSections.get(i).getEndOrgCode());
					if(orgInfo!=null){
						orgInfoList.add(orgInfo);	
					}
				}else{
					orgInfoList.add(lineSections.get(i).getEndOrgCode());	
				}
			}
		}
		CommonUtils.gcObject(new Object[]{transType,lineSections});
		
		return orgInfoList;
	}
	/**
	 * Override of the base dialog method: takes the first selected row as result and closes, and
	 * does nothing when no row is selected.
	 */
	@Override
	protected void disposeCurrentShell() {
		TableItem[] tad = table.getSelection();
		if (tad.length > 0) {
			String str[] = new String[2];
			str[0] = tad[0].getText(0);
			str[1] = tad[0].getText(1);
			result = str;
			shell.close();
		}		
	}
	@Override
	protected TableViewer getTableViewer() {
		return tableViewer;
	}
}
