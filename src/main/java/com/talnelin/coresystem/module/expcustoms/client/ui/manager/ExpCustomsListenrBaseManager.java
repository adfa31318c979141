/*
 * Wires an ExpCustomsView's widgets to its controller. Action buttons forward to the controller's
 * click handlers. The scan box starts a scan on Enter, or when a code of ten or more characters
 * with a ';' suffix arrives. Leaving the length, width or height field recomputes the volume
 * weight into the third weight field. Each listener group is a protected method that subclasses
 * extend by overriding and calling super.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.DynWeightConfigDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * 海关扫描处理manager基类: wires the common buttons, the scan box, the volume fields and the
 * table double click of an ExpCustomsView to its controller.
 */
public abstract class ExpCustomsListenrBaseManager extends ExpViewListenerBaseManager{
	
	/**
	 * Wraps a view that must be an ExpCustomsView, because getUI() casts it without checking.
	 */
	public ExpCustomsListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}
	
	@Override
	protected ExpCustomsView getUI() {
		return (ExpCustomsView)opRecordView;	
	}

	@Override
	public void addListener() {
		// The four groups are registered in this fixed order, and all of them before the inherited
		// listeners; a subclass that overrides a group changes only that step.
		buttonListener();		
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();		
	}
	
	/**
	 * button按钮的监听事件
	 */
	protected void buttonListener(){
		getUI().getBtnSave().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Each action runs only when no earlier listener has cleared doit.
				if (event.doit) {
					getUI().getController().saveButtonClick();
				}
			}
		});
		getUI().getBtnModify().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.doit) {
					getUI().getController().updateButtonClick();
				}
			}
		});
		getUI().getBtnDelete().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.doit) {
					getUI().getController().deleteButtonClick();
				}
			}
		});
		getUI().getBtnCancel().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.doit) {
					getUI().getController().cancelButtonClick();
				}
			}
		});
		// The complete button is relabelled as auto scan, but a click still goes to
		// completeButtonClick.
		getUI().getBtnComplete().setText("自动扫描");
		getUI().getBtnComplete().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.doit) {
					getUI().getController().completeButtonClick();
				}
			}
		});
		
		/** 清空按钮 *********************************************************************/
		getUI().getBtnClear().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
				
			}
			public void widgetSelected(SelectionEvent e) {
				//清空按钮
				// 已扫描数量
				getUI().setScaned(0);
				getUI().setlblScaned();
			}

			
		});
		
		getUI().getBtnWeight().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				// A null reading from the scale leaves the first weight field unchanged.
				Double digitalWeight = getUI().getController().getWeight();
				if(digitalWeight != null){
					getUI().getTextWeight1().setText(ExpCommonUtils.
							formatWeight(digitalWeight));
				}
			}
			
		});
		
		getUI().getBtnDynParmConfig().addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				// 动态参数配置界面
				DynWeightConfigDialog dialog = new DynWeightConfigDialog(new Shell());		
				dialog.open();		
			}

			public void widgetDefaultSelected(SelectionEvent e) {
								
			}
			
		});
		
	}
	
	/**
	 * text中的监听事件
	 */
	protected void textListener(){
		
		getUI().getTextScanDo().addKeyListener(new KeyListener(){// 扫描输入框

			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;	
				// Enter hands the current scan text to the controller, which reads the field
				// itself.
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}				
			}
			
		});
		
		getUI().getTextScanDo().addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				
				String string = getUI().getTextScanDo().getText().trim();
				// Example: "1234567890;ab" has length 13 and ';' at index 10, so "1234567890" is
				// written back and scanned. Because indexOf must be above 0, a leading ';' never
				// triggers this.
				if (string != null && string.length() >= 10 && string.indexOf(";")>0 ) {
					String sTemp = null;
					try {
						 sTemp = string.substring(0, string.indexOf(";"));
						// setText fires this listener again, but the trimmed prefix contains no
						// ';', so it stops after one pass.
						getUI().getTextScanDo().setText(sTemp.trim());
						getUI().getController().startScan();
					} catch (Exception ex) {
						// Any failure in the scan is logged and swallowed so typing in the box
						// goes on.
						logger.error(ex.getMessage(),ex);
					}
				}
			}
			
		});
		/**
		 * 自动计算体积重量
		 */
		getUI().getTextWidth().addFocusListener(new FocusListener(){

			public void focusGained(FocusEvent e) {

			}

			public void focusLost(FocusEvent e) {
				// A missing or non-numeric dimension yields null, which is shown as "0" rather
				// than leaving an old value.
				Double weight = calVolumeWeight();
				if(weight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(weight));
				}
			}
			
		});
		
		getUI().getTextLength().addFocusListener(new FocusListener(){

			public void focusGained(FocusEvent e) {

			}

			public void focusLost(FocusEvent e) {
				Double weight = calVolumeWeight();
				if(weight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(weight));
				}
			}
			
		});	
		
		getUI().getTextHeight().addFocusListener(new FocusListener(){

			public void focusGained(FocusEvent e) {

			}

			public void focusLost(FocusEvent e) {
				Double weight = calVolumeWeight();
				if(weight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(weight));
				}
			}
			
		});	
			
	}
	/**
	 * 计算体积重
	 */
	private Double calVolumeWeight(){
		Double length = null;
		Double width = null;
		Double height = null;
		Double volumeWeight = null;
		
		try {
			// RuntimeException covers the NumberFormatException thrown for empty or non-numeric
			// text; such a field counts as absent.
			length = Double.valueOf(getUI().getTextLength().getText());
		} catch(RuntimeException ex) {
			length = null;
		}
		try {
			width = Double.valueOf(getUI().getTextWidth().getText());
		} catch(RuntimeException ex) {
			width = null;
		}
		try {
			height = Double.valueOf(getUI().getTextHeight().getText());
		} catch(RuntimeException ex) {
			height = null;
		}
		// All three dimensions must parse. For example, length "30", width "" and height "10"
		// return null, and the caller writes "0".
		if(length != null && width != null && height != null){
			// The configured volume ratio is read on every call, so a changed setting applies on
			// the next focus loss.
			volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(length, width, height, CommonConfig.getInstance().getVolumeRatio());
		}
		return volumeWeight;
		
	}
	
	/**
	 * combo中的监听事件
	 */
	protected void comboListener(){
		
	}
	
	/**
	 * tableviewer中的监听事件
	 */
	protected void tableviewerListener(){	
		getUI().getTableViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// The first selected row is handed to the controller; an empty selection does
				// nothing.
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object row = selection.getFirstElement();
				if (row instanceof ExpBaseAux) {
					getUI().getController().tableViewerDoubleClick((ExpBaseAux) row);
				}
			}
		});
	}

	/**
	 * 长、宽控件回车后清除错误信息并跳到下一个尺寸输入框
	 */
	@Override
	protected void addEnterKeyControlSort(Control pre) {
		// A null control gets no listener.
		if(pre == null){
			return;
		}
		//长度控件回车后跳到宽度
		if(getUI().getTextLength() == pre){
			pre.addKeyListener(new KeyListener(){
				public void keyReleased(KeyEvent e) {
					int keyCode = e.keyCode;
					// Acts on key release only while doit is still true. It clears the error label
					// with MESSAGE_LEVEL_NONE and then moves focus on.
					if(ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit){	
						
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						getUI().getTextWidth().setFocus();
					}
				}
				public void keyPressed(KeyEvent e) {
					
				}
			});
		}
		//宽度控件回车后跳到高度
		else if(getUI().getTextWidth() == pre){
			pre.addKeyListener(new KeyListener(){
				public void keyReleased(KeyEvent e) {
					int keyCode = e.keyCode;
					if(ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit){	
						
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						getUI().getTextHeight().setFocus();
					}
				}
				public void keyPressed(KeyEvent e) {
					
				}
			});
		}
		else{
			// Every other control, including height, keeps the inherited Enter handling.
			super.addEnterKeyControlSort(pre);
		}
		
	}
	
	
}
