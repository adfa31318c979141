/*
 * Shows a small modal window that asks for a package label number before all data of that label is
 * deleted. open builds the widgets, attaches the listeners and runs its own event loop until the
 * shell is disposed. The OK button and the Enter key both go through login, which validates the
 * entry, asks for a second confirmation and closes the shell. open returns a non-empty number only
 * when the user confirmed it. Otherwise it returns null, or an empty string if the last attempt
 * was blank.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 功能：输入包签号的确认对话框
 */
public class PackageCodeDialog extends Dialog {
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	
	/**
	 * Result field written by login and returned by open; it stays null until login runs.
	 */
	public Object containerNo;
	//当前窗口
	protected Shell shell;
	//包签号
	Label lblcontainerNo;
	Text txtcontainerNo;
	
	//确定按钮
	Button btnOk;
	
	public PackageCodeDialog(Shell parentShell) {
		// The style flags make the dialog application-modal, centred, and give it a title bar and
		// a close button.
		super(parentShell, SWT.CLOSE | SWT.TITLE | SWT.APPLICATION_MODAL | SWT.CENTER);
	}
	
	/**
	 * Requires open to have created the shell; before that, shell is null.
	 */
	public void close(){
		logger.debug(this.getClass()+" close...............");
		    shell.close();
	}
	
	
	
	public Text getTxtcontainerNo() {
		return txtcontainerNo;
	}

	public void setTxtcontainerNo(Text txtcontainerNo) {
		this.txtcontainerNo = txtcontainerNo;
	}
	
	/**
	 * Must run after createContents, since it attaches to btnOk and txtcontainerNo, which only
	 * exist once createContents has run.
	 */
	protected void addListener(){
		btnOk.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				login();

			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		
		
		txtcontainerNo.addKeyListener(new KeyListener() {
			
			
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
					// Enter, as judged by ExpCommonUtils.isEnterKeyCode, takes the same path as
					// clicking OK.
					if(ExpCommonUtils.isEnterKeyCode(arg0.keyCode)){
						login();
					}	
			}
		});
		
	}

	
	private void login(){
		// containerNo is set before the checks and cleared again when the confirmation is cancelled,
		// while the window stays open.
		containerNo=txtcontainerNo.getText();
		//如果包签号不为空，则确认后关闭窗口，否则提示错误信息
		if(StringUtils.isNotEmpty(containerNo.toString())){
			
			// Cancelling resets containerNo and keeps the dialog open; confirming closes the
			// shell, which ends the event loop in open.
			if (!MessageDialog.openConfirm(null, "确认", "确认删除"+containerNo+"包签所有的数据？删包需谨慎！！！")) {
				containerNo=null;
				return;
			}else{
				close();
			}
			
		}else{
			// A blank entry leaves containerNo as an empty string and keeps the dialog open.
			MessageDialog.openError(null, "错误", "请输入包签号");
		}
	}
	
	public Object open() {

		createContents();
			//加入各个控件的listener
		    addListener();
		    
			shell.open();
			shell.layout();
			Display display = getParent().getDisplay();
			// Blocks the caller by pumping display events until close or the window frame disposes
			// the shell.
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		return containerNo;
	}

	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		shell.setSize(380, 120);
		// center reads the shell's bounds, so it has to follow setSize.
		center();
		shell.setText("包签号：");
		
		lblcontainerNo = new Label(shell, SWT.NONE);
		lblcontainerNo.setText("包签号：");
		lblcontainerNo.setBounds(47, 30, 49, 13);
		
		 txtcontainerNo = new Text(shell, SWT.BORDER);
		 txtcontainerNo.setBounds(102, 27, 172, 19);
		
		 btnOk = new Button(shell, SWT.NONE);
		btnOk.setText(" 确 定  ");
		btnOk.setBounds(288, 25, 68, 23);
	}
	
	/**
	 * 将窗口居中
	 *
	 */
	private void center(){
		Rectangle parentBounds = this.getParent().getBounds(); 
	    Rectangle shellBounds = shell.getBounds();
	    // With the parent at x=100 and width 800, and the shell 380 wide: x = 100 + (800 − 380) /
	    // 2 = 310.
	    int x = parentBounds.x + (parentBounds.width-shellBounds.width)/2; 
	    int y = parentBounds.y + (parentBounds.height-shellBounds.height)/2; 
	    shell.setLocation(x, y);	
	}

}
