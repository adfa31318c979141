/*
 * Wires the sorting record view, passed to the constructor and cast to ExpTruckSortView, to its
 * controller. initListenerManager puts the destination-organization ID field and the scan field on
 * the focus whitelist and navigation order. Leaving the ID field fills the name field from the
 * controller, and Enter in the scan field starts a scan. The button hook keeps the base class
 * buttons, then adds an organization search popup and a close action. Double-clicks on the table
 * are passed to a controller-backed listener.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView;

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

public class ExpTruckSortListenerManager extends ExpContainerListenrBaseManager {

    public ExpTruckSortListenerManager(IExpRecordView opRecordView) {
        super(opRecordView);
    }


	/**
	 * Only key focus is set up here; the text, button and table listeners come from the separate
	 * overridden hooks.
	 */
	protected void initListenerManager() {
		 this.initKeyFocus();
		
	}
	
	/**
     * 初始化按键
     */
    private void initKeyFocus() {

        // 配置白名单#1
        Object[][] allControlList = new Object[][] { //
                { this.getUI().getTextToOrgID(), true, true }, // 运送目的地
                { this.getUI().getTextScanDo(), true, false }
        };
        // Each row holds a control and two flags for the base manager; the scan field's second
        // flag is false, unlike the ID field's.
        this.setControlAllList(allControlList);

        // 配置按键顺序#2
        Control[][] directionList = new Control[][] { //
                { this.getUI().getTextToOrgID() },
                { this.getUI().getTextScanDo()} //
        };
        // Enter-key navigation runs from the destination ID field to the scan field.
        this.setControlSortDirectionKey(directionList);

    }

	
	 /**
     * <p>Discription:获取界面</p>
     * @return the ui
     */
    @Override
    protected ExpTruckSortView getUI(){
        // The cast fails with ClassCastException if the constructor received a view of another
        // type.
        return (ExpTruckSortView) this.opRecordView;
    }
    
	@Override
	protected void textListener() {
		//输入框上的操作
		this.getUI().getTextToOrgID().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// Each focus loss overwrites the name field with the controller's lookup for the
				// current ID text, even when the ID was not changed.
				getUI().getTextToOrgName().setText(getUI().getController().getOrgName(getUI().getTextToOrgID().getText()));
				
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
		// 设置回车输入事件
		this.getUI().getTextScanDo().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				// Only Enter starts the scan; the key-release callback does nothing.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					getUI().getController().startScan();
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		// The base buttons are wired first, then the search and close buttons are added on top.
		super.buttonListener();
        //按钮事件
		this.getUI().getBtnToOrg().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				// The popup receives the ID and name fields to fill and the scan field, with null
				// as the final argument.
				ExpDialogOpenUtils.popOrgHelpSearch(
						new Shell(),
						getUI().getTextToOrgID(),
						getUI().getTextToOrgName(),
						getUI().getTextScanDo(),
						null);
				
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
        this.getUI().getBtnClose().addSelectionListener(new SelectionListener() {
            
            public void widgetDefaultSelected(SelectionEvent e) {}
            
            public void widgetSelected(SelectionEvent e) {
                IWorkbenchPage page=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // The view is looked up by its fixed ID and the secondary ID as a string, so each
                // open instance of the view closes separately.
                IViewReference reference = page.findViewReference("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView", String.valueOf(getUI().getSecondId()));
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(reference);
            }
        });	
	}
	
	@Override
	protected void tableviewerListener() {
		//双击事件
		 this.getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(this.getUI().getController()));
	}


    
}
