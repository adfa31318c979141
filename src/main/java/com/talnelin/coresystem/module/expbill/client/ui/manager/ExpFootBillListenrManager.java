/*
 * Wires the input behaviour of the ExpFootBillView form on top of the listeners set up by
 * ExpBillListenrBaseManager. initKeyFocus registers the form's four text fields for focus handling
 * and sets a scan rule on the WayBillNo field. The overridden textListener, buttonListener and
 * tableviewerListener each call the base version first and then add their own listeners. When the
 * EmpCode field is left, confirmed with Enter or filled through the search dialog, the table
 * viewer manager's diff data is cleared and reloaded for that code, subject to the check in each
 * listener. Every widget is reached through getUI, which casts the shared opRecordView.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView;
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

public class ExpFootBillListenrManager extends ExpBillListenrBaseManager {

    public ExpFootBillListenrManager(IExpRecordView view)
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
        // Each row pairs one field with two flags for setControlAllList, in the form's entry
        // order; the ScanDo row is the only one whose second flag is false.
        Object[][] allControlList = {
                {getUI().getTextEmpCode(), true, true},
                {getUI().getTextFrequencyNo(), true, true},
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}    
        };
        this.setControlAllList(allControlList);
        
        // One control per row, in the same order as allControlList, giving the sequence handed to
        // setControlSortDirectionKey.
        Control[][] directionList = {
                {getUI().getTextEmpCode()},
                {getUI().getTextFrequencyNo()},
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}
        };
        // The cast requires the WayBillNo field to be a CheckText; its rule is an array holding
        // the accepted code list and the message shown when input fails it.
        this.setControlSortDirectionKey(directionList);      
        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {new String[]{"CODE0001", "CODE0019", "CODE0027"}, "运单号码输入不合法"});
        
    }
    /**
     * Casts the inherited opRecordView, so a manager built with any other view type throws
     * ClassCastException on first use.
     */
    @Override
    protected ExpFootBillView getUI()
    {
        return (ExpFootBillView) opRecordView;
    }
    @Override
    protected void textListener(){
        // Inherited text listeners are registered first; the handlers below are added after them.
        super.textListener();
        
        //收派员失去焦点事件
        getUI().getTextEmpCode().addFocusListener(new FocusListener(){
            public void focusLost(FocusEvent e)
            {
                // The lookup result is written to EmpName whatever it is, so a code with no name
                // replaces the name shown before.
                String empName=getUI().getController().getEmployeeName(getUI().getTextEmpCode().getText());
                getUI().getTextEmpName().setText(empName);
                
                // The reload runs only when a name was found; the diff is cleared before it is
                // loaded again for the current code.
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
                    
                    // Only a non-empty code with no name is rejected; an empty field falls through
                    // to the else branch and reloads with an empty code.
                    if(StringUtils.isNotEmpty(key) && StringUtils.isEmpty(getUI().getController().getEmployeeName(key)))
                    {                       
                        // Setting doit to false cancels the key event; the name field is emptied
                        // before the error goes to the form's error label.
                        e.doit = false;
                        getUI().getTextEmpName().setText("");
                        showErrorMessage(3,"收派员","不存在该收派员",getUI().getLblErrorMessage());                   
                    }else{
                    getUI().getTableViewerMgr().clearDiff();
                    getUI().getTableViewerMgr().diffDataLoading(getUI().getTextEmpCode().getText(), null);
                    }
                   
                }else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // F4 opens the search dialog on a new Shell, passing the code, name and ScanDo
                    // fields; unlike the search button, no reload follows here.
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
                // Reload only when both fields are filled after the dialog, e.g. a blank EmpCode
                // skips it whatever the name holds.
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
        //隐藏当前页面
        getUI().getBtnClose().addSelectionListener(new SelectionListener(){
            public void widgetDefaultSelected(SelectionEvent event)
            {
                
            }
            public void widgetSelected(SelectionEvent event)
            {
                // The view is looked up by its fully qualified class name as id and hidden in the
                // active workbench page.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView");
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
                // Every change of bottom tab refreshes the table viewer manager.
                getUI().getTableViewerMgr().refresh();              
                
            }
            
        });
    }
   
 }
