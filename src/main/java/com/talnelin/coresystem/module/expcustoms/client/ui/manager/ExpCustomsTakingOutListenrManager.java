/*
 * Sets up keyboard handling and button actions for the taking-out scan view. initListenerManager
 * registers the three scan fields with the base manager's flag table and arrow-key order, and
 * gives the container and item fields their scan-number rules. Enter in the scan field starts a
 * scan through the view's controller. The close button hides this view instance from the active
 * workbench page. Every widget is reached through getUI(), which casts the view handed to the
 * constructor.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Title:ExpCustomsTakingOutListenrManager
 * 
 * Description:抽出运单监听Manager
 */
public class ExpCustomsTakingOutListenrManager extends ExpCustomsListenrBaseManager {
	/**
	 * 构造函数
	 * 接口Manager
	 */
	public ExpCustomsTakingOutListenrManager(IExpRecordView opRecordView) {
		// The view passed in must be an ExpCustomsTakingOutView, because getUI() casts it.
		super(opRecordView);
	}

	/**
	 * 初始化监听数据
	 */
	protected void initListenerManager() {
		// Only focus order and scan rules are set up here; key and button listeners come from the
		// overridden textListener and buttonListener.
		initKeyFocus();
	}
	
	/**
	 * 获取UI对象
	 */
	@Override
	protected ExpCustomsTakingOutView getUI(){
		return (ExpCustomsTakingOutView)this.opRecordView;
	}
	/**
	 * keydown的监听
	 */
	private void initKeyFocus(){
	    // Each row pairs a control with two flags for setControlAllList; the scan field is the
	    // only one whose second flag is false.
	    Object[][] keyDown2ActionList = { 
				{getUI().getTextContainerNumber(),true, true }, 
				{getUI().getTextItemNumber(), true, true },
				{getUI().getTextScanDo(),true, false },
		};
		setControlAllList(keyDown2ActionList);
		
		
		// 方向键切换焦点的顺序
		Control[][] controlList = new Control[][] {
				{ getUI().getTextContainerNumber() },
				{ getUI().getTextItemNumber() },
				{ getUI().getTextScanDo() },

		};
		
		// With one control per row, up/down moves in a single chain: container number, item
		// number, then the scan field.
		this.setControlSortDirectionKey(controlList);
		
		//ckeck输入的验证
		CheckText ContainerNumber = ((CheckText) getUI().getTextContainerNumber());
		// The container field accepts any of these four rule codes, passed as an array together
		// with its error text; the item field below takes a single code string.
		String[] rule0 = new String[] { "CODE0004", "CODE0003","CODE0002","CODE0027" };
		ContainerNumber.setScanNumberRule(new Object[] { rule0, "容器号码输入不合法"});
		
	    CheckText ItemNumber = ((CheckText) getUI().getTextItemNumber());
		ItemNumber.setScanNumberRule(new Object[] { "CODE0001", "运单号码输入不合法"});
	}
	@Override
	protected void textListener() {
		getUI().getTextScanDo().addKeyListener(new KeyListener(){// 扫描输入框

			public void keyReleased(KeyEvent e) {
			}

			// Only Enter starts a scan; other keys, and every key release, do nothing.
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}	
			}
			
		});
	}
	@Override
	protected void buttonListener() {
		// Calling super first keeps the base manager's button listeners.
		super.buttonListener();
		getUI().getBtnClose().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				// The view ID is spelled out as a string here; together with the secondary ID it
				// picks out this view instance, which is then hidden on the active page.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference reference = page.findViewReference("com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView",
						String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(reference);	
			}
			
		});
	}
}
