/*
 * Modal picker that lets the user choose one organization and get back its code and name. The
 * constructor loads lstOrg from one of three sources that depend on the line number and its
 * transport type. open builds the widgets, attaches the base Enter handling and then runs the
 * event loop until the shell is disposed. Double-click, the confirm button and Enter all store a
 * two-element String array {code, name} taken from the selected row's column text and then close
 * the shell. Typing in the text box filters lstOrg into the table.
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

public class InterOrganizeInfoDialog extends ExpBaseDialog {
	
    /**
     * Stays null unless a row is chosen, so closing with the window button makes open return null.
     */
    protected Object result;
    protected Shell shell;
    private Text text;
    private Table table;
    private String code = null;
    TableViewer tableViewer;
    /**
     * Field initializers run before the constructor body, so the controller is already available
     * when the constructor loads lstOrg.
     */
    OrganizeInfoController ortCtl = BeanHolder.getBean(OrganizeInfoController.class);
    /**
     * 机构编码/机构名称
     */
    public List<OrgInfo> lstOrg;

    /**
     * Create the dialog.
     * @param parent
     * @param zone
     * @param orgid
     * @param lineNo
     */
    public InterOrganizeInfoDialog(Shell parent, String zone, String orgid , String lineNo) {
    	
        super(parent, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);
        // With no line number the list comes from getInterOrgInfo; otherwise it depends on the
        // line's transport type.
        if(!StringUtils.isBlank(lineNo)){
        	ILineService lineSvc = BeanHolder.getBean(ILineService.class);
    		Line line = lineSvc.getLine(lineNo);
        	// StringUtils.equals accepts a null transport type, and a null type takes the
        	// non-"MOT" branch.
        	if(!StringUtils.equals(line.getTransType(), "MOT")){
        		this.lstOrg = ortCtl.getOrgInfo(null, null,null);
        	}else{
        		// With needOrgInfo true the list holds OrgInfo objects. It can be empty or null,
        		// as getDesOrgList documents.
        		this.lstOrg = getDesOrgList(lineNo, true);
        	}
        }else{
    		this.lstOrg = ortCtl.getInterOrgInfo();
        }
    }

    /**
     * Open the dialog.
     * @return the result
     */
    public Object open() {
        createContents();
        // Must follow createContents: before it, text and tableViewer are null and the base method
        // would attach no listeners.
        super.addControlListener(text, tableViewer);
        shell.open();
        shell.layout();
        if (code != null) {
            text.setText(code);
        }
        Display display = getParent().getDisplay();
        // Blocks until one of the selection handlers or the title-bar close button disposes the
        // shell.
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
        // Runs after setSize so that centering uses the 504x346 size. For example, a parent at
        // x=100 with width 1000 gives x = 100 + (1000-504)/2 = 348.
        center();
        shell.setText(Messages.getString("exp.common.dialog.query"));
        text = new Text(shell, SWT.BORDER);
        text.setBounds(102, 27, 172, 19);
        Label label = new Label(shell, SWT.NONE);
        label.setBounds(47, 30, 49, 13);
        label.setText(Messages.getString("exp.common.dialog.org.code"));
        tableViewer = new TableViewer(shell, SWT.FULL_SELECTION | SWT.BORDER);
        table = tableViewer.getTable();
        tableViewer.setContentProvider(new GridContentProvider());
        tableViewer.setLabelProvider(new OrgGridLabelProvider());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                // The result comes from the rendered column text that OrgGridLabelProvider
                // produces, not from the OrgInfo object.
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
        tblclmnid.setWidth(100);
        tblclmnid.setText(Messages.getString("exp.common.dialog.org.code"));
        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(240);
        tableColumn_1.setText(Messages.getString("exp.common.dialog.org.name"));
        // Filtering rebuilds the input from lstOrg each time; a null lstOrg leaves the table empty.
        tableViewer.setInput(lstOrg);
        // The filter runs on every edit and always starts again from the full lstOrg. Empty or
        // blank input shows the whole list again.
        text.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent arg0) {
                String code = text.getText().trim();
                List<OrgInfo> lst = null;
                if (!StringUtils.isEmpty(code) && lstOrg != null) {
                    lst = new ArrayList<OrgInfo>();
                    for (OrgInfo org : lstOrg) {
                        // The match is a case-sensitive substring test on either field. Typing "
                        // 01 " is trimmed to "01" and keeps any organization whose code or name
                        // contains "01".
                        if (org.getCode().contains(code) || org.getName().contains(code)) {
                            lst.add(org);
                        }
                    }
                } else {
                    lst = lstOrg;
                }
                tableViewer.setInput(lst);
            }
        });
        Button btnComfirm = new Button(shell, SWT.NONE);
        btnComfirm.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // If the filter leaves exactly one row, confirm chooses it without an explicit
                // click.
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
                    // With nothing selected the user is told to choose one, and the dialog stays
                    // open.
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

    private void center() {
        Rectangle parentBounds = getParent().getBounds();
        Rectangle shellBounds = shell.getBounds();
        // Integer division centers the shell. If the shell is wider than the parent, the offset is
        // negative and the shell extends past the parent's left edge.
        int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
        int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
        shell.setLocation(x, y);
    }
    
	/**
	 * <B>方法名称：</B>获取当前操作机构的下级机构<BR>
	 * <B>概要说明：</B><BR>
	 * @param lineNo 线路代码
	 * @param needOrgInfo 是否需要orginfo信息
	 * @return
	 */
	public static List getDesOrgList(String lineNo,boolean needOrgInfo){
		// Returns null for a blank line number, a line whose type is not "MOT", or a line with no
		// sections.
		if(StringUtils.isBlank(lineNo)){
			return null;
		}else{
			// The operator's current organization code decides where in the section chain the
			// collection starts.
			String currentOrg = CommonConfig.getInstance().getOpOrgCode();
			ILineService lineSvc = BeanHolder.getBean(ILineService.class);
    		Line line = lineSvc.getLine(lineNo);
    		if(!StringUtils.equals(line.getTransType(), "MOT")){
    			return null;
    		}else{
    			// Once set, the flag never resets. The section that starts at the current
    			// organization and every later section contribute their end organization. For
    			// example, with sections A→B, B→C, C→D and current org B, the result is [C, D]. If
    			// no section starts at the current org, an empty list is returned, not null.
    			boolean isNext =false;
    			IOrgInfoService orgInfoSvc = BeanHolder.getBean(IOrgInfoService.class);
    			List<LineSection> lineSections = lineSvc.getLineSection(lineNo);
    			if(lineSections==null||lineSections.size()==0){
    				return null;
    			}else{
    				List orgInfoList = new ArrayList();
    				for (int i = 0; i < lineSections.size(); i++) {
    					
	    				if(StringUtils.equals(currentOrg, lineSections.get(i).getStartOrgCode())){
	    					isNext =true;
	    				}
    					if(isNext){
    						if(needOrgInfo){
        						OrgInfo orgInfo =  orgInfoSvc.getOrgInfo(lineSections.get(i).getEndOrgCode());
        						// End organizations that the service cannot find are skipped, so
        						// the list can be shorter than the number of sections walked.
        						if (orgInfo!=null) {
        							orgInfoList.add(orgInfo);
								}
        						
        					}else{
        						// Without needOrgInfo the list holds the raw end codes as Strings.
        						orgInfoList.add(lineSections.get(i).getEndOrgCode());
        					}
						}
					}
    				return orgInfoList;
    			}
    			
    		}
		}
	}
    
    @Override
    protected void disposeCurrentShell() {
        // Called by the base class on Enter. With no row selected it does nothing and the dialog
        // stays open.
        TableItem[] items = table.getSelection();
        if (items.length > 0) {
            String[] values = new String[2];
            values[0] = items[0].getText(0);
            values[1] = items[0].getText(1);
            result = values;
            shell.close();
        }
    }

    @Override
    protected TableViewer getTableViewer() {
        // Returns null until createContents has run.
        return tableViewer;
    }
}
