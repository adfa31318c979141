/*
 * Lookup dialog like the single-select organization picker, but the table allows multiple
 * selection. The chosen rows come back as a String[2] whose code and name entries are each
 * comma-joined, in the order getSelection returns them. The constructor picks the rows once:
 * downstream orgs of a "MOT" line via getDesOrgList, or the full controller list otherwise. open()
 * builds the widgets, attaches the base listener and runs the event loop until the shell closes.
 * The double-click and confirm handlers share the joining loop and set result before closing,
 * while disposeCurrentShell keeps only the first selected row.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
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

/**
 * 返回数据是destOrgCode，destOrgName，定制可输入的dialog。
 * 可多选，多个值以逗号连接。
 */
public class OrganizeInfoDialogManyCount extends ExpBaseDialog {

	/**
	 * Null until a selection closes the dialog, so open() returns null when the window is closed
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
	 * Unfiltered rows. Each filter pass starts again from this list.
	 */
	public List<OrgInfo> lstOrg;
	/**
	 * Create the dialog.
	 * @param parent
	 * @param zone
	 * @param orgid
	 * @param lineNo
	 */
	public OrganizeInfoDialogManyCount(Shell parent, String zone, String orgid, String lineNo) {
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
		if(!StringUtils.isBlank(lineNo))
		{
			ILineService lineSvc = BeanHolder.getBean(ILineService.class);
			Line line = lineSvc.getLine(lineNo);
			// Any transport type other than "MOT" falls back to every organization.
			if(!StringUtils.equals(line.getTransType(), "MOT"))
			{
				 lstOrg= ortCtl.getOrgInfo(null,null,null);
			}else{
				// May be null when the line has no sections; the filter listener then leaves the
				// table empty.
				lstOrg = getDesOrgList(lineNo, true);
			}
		}else{
			lstOrg= ortCtl.getOrgInfo(null,null,null);
		}
	}
	/**
	 * Returns result after the modal loop ends: the joined codes and names, or null when nothing
	 * was chosen.
	 */
	public Object open() {
		createContents();
		// Must follow createContents, which creates text and tableViewer.
		super.addControlListener(text, tableViewer);
		
		shell.open();
		shell.layout();
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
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
		// center() reads the shell bounds, so it runs after setSize.
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));
		
		text = new Text(shell, SWT.BORDER);
		text.setBounds(102, 27, 172, 19);
		
		Label label = new Label(shell, SWT.NONE);
		label.setBounds(47, 30, 49, 13);
		label.setText(Messages.getString("exp.common.dialog.org.code"));
		
		// SWT.MULTI is what lets getSelection return more than one row in the handlers below.
		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new OrgGridLabelProvider());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					String str[] = new String[2];
					// Builds each column as a comma list: rows (001, North) and (002, South) give
					// {"001,002", "North,South"}. A single row gives plain values with no comma.
					for (int i = 0; i < tad.length; i++) {
						if (i == 0) {
							str[0] = tad[i].getText(0);
							str[1] = tad[i].getText(1);
						} else {
							str[0] = str[0] + "," + tad[i].getText(0);
							str[1] = str[1] + "," + tad[i].getText(1);
						}
					}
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
		
		tableViewer.setInput(lstOrg);
		
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				String code = text.getText().trim();
				List<OrgInfo> lst = null;
				// The null check keeps the loop off a missing list. A blank trimmed entry or a
				// null list passes lstOrg through unchanged.
				if(!StringUtils.isEmpty(code) && lstOrg != null){
					 lst = new ArrayList<OrgInfo>();
					for(OrgInfo org	: lstOrg){
						// Case-sensitive substring test on either the code or the name column.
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
				// A lone remaining row is selected automatically, so confirm after filtering to
				// one match returns it. With more rows, at least one must already be selected.
				if (OrganizeInfoDialogManyCount.this.table != null
						&& OrganizeInfoDialogManyCount.this.table.getItemCount() == 1) {
					OrganizeInfoDialogManyCount.this.table.select(0);
				}
				TableItem[] tad = OrganizeInfoDialogManyCount.this.table.getSelection();
				if (tad.length > 0) {
					String str[] = new String[2];
					// Same joining as the double-click handler, so both paths return the same
					// shape.
					for (int i = 0; i < tad.length; i++) {
						if (i == 0) {
							str[0] = tad[i].getText(0);
							str[1] = tad[i].getText(1);
						} else {
							str[0] = str[0] + "," + tad[i].getText(0);
							str[1] = str[1] + "," + tad[i].getText(1);
						}
					}
					OrganizeInfoDialogManyCount.this.result = str;
					OrganizeInfoDialogManyCount.this.shell.close();
				}else{
					// With no selection, an error is shown and the dialog stays open for another
					// choice.
					MessageBox dialog = new MessageBox(OrganizeInfoDialogManyCount.this.shell, SWT.OK | SWT.YES);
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
		// Parent-centered: with the parent at y 0 and height 800, and a shell height of 346, y = 0
		// + 454 / 2 = 227.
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
		
		// Always fetches the line from the service to read its transport type, and resolves the
		// org service once before the loop. Starting at the first section whose start org matches
		// the operating org, it collects the end org of that section and every later one: sections
		// A→B, B→C, C→D from operating org A yield [B, C, D]. It returns null for a blank line
		// number, a non-"MOT" line or a line with no sections, and an empty list when no section
		// starts at the operating org.
		if(StringUtils.isBlank(lineNo))
		{
			return null;
		}
		String currentOrg  = CommonConfig.getInstance().getOpOrgCode();
	
		ILineService lineSvc = BeanHolder.getBean(ILineService.class);
		Line line = lineSvc.getLine(lineNo);
		String transType = line.getTransType();
		if(!StringUtils.equals(transType, "MOT"))
		{
			return null;
		}
		boolean isNext  = false;
		IOrgInfoService orgInfoSvc = BeanHolder.getBean(IOrgInfoService.class);
		List<LineSection> lineSections =  lineSvc.getLineSection(lineNo);
		if(lineSections == null || lineSections.size() == 0)
		{
			return null;
		}
		List orgInfoList = new ArrayList();
		for(int i=0;i<lineSections.size();i++){
			if(StringUtils.equals(currentOrg, lineSections.get(i).getStartOrgCode()))
			{
				isNext =true;
			}
			// isNext never resets, so every section after the first match is collected.
			if(isNext){
				if(needOrgInfo){
					OrgInfo orgInfo = orgInfoSvc.getOrgInfo(lineSections.get(i).getEndOrgCode());
					// Codes the org service cannot resolve are dropped rather than added as null.
					if(orgInfo!=null){
						orgInfoList.add(orgInfo);	
					}
				}else{
					orgInfoList.add(lineSections.get(i).getEndOrgCode());	
				}
			}
		}
		return orgInfoList;
	}
	/**
	 * Override of the base dialog method. Unlike the two handlers, it returns only the first
	 * selected row's code and name, and it does nothing without a selection.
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
