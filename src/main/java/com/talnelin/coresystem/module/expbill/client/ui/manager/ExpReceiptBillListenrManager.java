/*
 * Wires the ExpReceiptBillView form on top of ExpBillListenrBaseManager. initKeyFocus registers
 * the EmpCode, FrequencyNo, WayBillNo and ScanDo fields for focus handling and sets a scan rule on
 * WayBillNo. Each overridden listener method keeps the base listeners and then adds its own:
 * EmpCode lookups on focus loss and Enter, an F4 and button search dialog, a close button and a
 * tab refresh. A resolved EmpCode leads to clearing and reloading the diff data in the table
 * viewer manager, the view reached through getUI's cast of opRecordView.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpReceiptBillListenrManager extends ExpBillListenrBaseManager {

    public ExpReceiptBillListenrManager(IExpRecordView view)
    {
        super(view);
    }

    /**
     * Override whose only setup step is initKeyFocus.
     */
    protected void initListenerManager()
    {
        initKeyFocus();
    }
    
    private void initKeyFocus(){
        // Each row holds a field and two flags read by setControlAllList; the ScanDo row alone has
        // its second flag false.
        Object[][] allControlList = {
                {getUI().getTextEmpCode(), true, true},
                {getUI().getTextFrequencyNo(), true, true},
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}    
        };
        this.setControlAllList(allControlList);
        
        // One control per row, matching the order of allControlList, for
        // setControlSortDirectionKey.
        Control[][] directionList = {
                {getUI().getTextEmpCode()},
                {getUI().getTextFrequencyNo()},
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}
        };
        // The rule array holds the accepted code list and an error message; the cast fails unless
        // WayBillNo is a CheckText.
        this.setControlSortDirectionKey(directionList);      
        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {new String[]{"CODE0001", "CODE0019", "CODE0027"}, "运单号码输入不合法"});
        
    }
    @Override
    protected ExpReceiptBillView getUI()
    {
        // Casts the inherited opRecordView, so a different view type throws ClassCastException on
        // first use.
        return (ExpReceiptBillView) opRecordView;
    }
    @Override
    protected void textListener(){
        // Base text listeners are added before the EmpCode handlers below.
        super.textListener();
        
        //收派员失去焦点事件
        getUI().getTextEmpCode().addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e)
            {
                // The controller's lookup result always replaces the text in EmpName, so a code
                // with no name replaces the name shown before.
                String empName=getUI().getController().getEmployeeName(getUI().getTextEmpCode().getText());
                getUI().getTextEmpName().setText(empName);
                
                // A blank name means no match, so the diff is neither cleared nor reloaded.
                if(!StringUtils.isBlank(empName))
                {
                    getUI().getTableViewerMgr().clearDiff();
                    getUI().getTableViewerMgr().diffDataLoading(getUI().getTextEmpCode().getText(), null);
                }
            }

            public void focusGained(FocusEvent e)
            {
                
            }
        });
        
        //收派员回车事件
        getUI().getTextEmpCode().addKeyListener(new KeyListener(){

            public void keyReleased(KeyEvent e)
            {
               
            }

            public void keyPressed(KeyEvent e)
            {
                int keyCode = e.keyCode;
                
                if (ExpCommonUtils.isEnterKeyCode(keyCode))
                {
                    String key = getUI().getTextEmpCode().getText();
                    
                    // Only a non-empty code without a name is rejected; an empty code goes to the
                    // else branch and reloads with an empty string.
                    if(StringUtils.isNotEmpty(key) && StringUtils.isEmpty(getUI().getController().getEmployeeName(key)))
                    {                       
                        // The key event is cancelled, the stale name is emptied and the error is
                        // shown on the form's error label.
                        e.doit = false;
                        getUI().getTextEmpName().setText("");
                        showErrorMessage(3,"收派员","不存在该收派员",getUI().getLblErrorMessage());                   
                    }else{
                    getUI().getTableViewerMgr().clearDiff();
                    // key still holds the field text read at the start of this handler, so it is
                    // the same code the lookup used.
                    getUI().getTableViewerMgr().diffDataLoading(key, null);
                    }                  
                }else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // F4 opens the search dialog on a new Shell with the code, name and ScanDo
                    // fields; no reload follows on this path.
                    ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextEmpCode(), getUI().getTextEmpName(),getUI().getTextScanDo());
                }
                
            }
            
        });
      
    }
    @Override
    protected void buttonListener(){
        super.buttonListener();
        
        //收派员查询按钮
        getUI().getBtnSearch().addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent event)
            {
                ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextEmpCode(), getUI().getTextEmpName(),getUI().getTextScanDo());
                // The diff is reloaded only when code and name are both non-blank after the
                // dialog, e.g. a name with a blank code loads nothing.
                if(!StringUtils.isBlank(getUI().getTextEmpCode().getText()) && !StringUtils.isBlank(getUI().getTextEmpName().getText()))
               {
                   getUI().getTableViewerMgr().clearDiff();
                   getUI().getTableViewerMgr().diffDataLoading(getUI().getTextEmpCode().getText(), null);
               }
            }

            public void widgetDefaultSelected(SelectionEvent event)
            {
                
                
            }
            
        });
        
        getUI().getBtnClose().addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event)
            {
                
            }
            public void widgetSelected(SelectionEvent event)
            {
                // Finds this view by its fully qualified class name and hides it in the active
                // workbench page.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
            }
        });
        
    }
    @Override
    protected void tableviewerListener()
    {
        super.tableviewerListener();
        
        getUI().getBottomTabFolder().addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event)
            {
                
                
            }
            public void widgetSelected(SelectionEvent event)
            {
                // Any bottom tab change refreshes the table viewer manager.
                getUI().getTableViewerMgr().refresh();              
                
            }
            
        });
    }
   
 }
