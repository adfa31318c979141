/*
 * Wires the child dialog's widgets to their handlers. addListener registers button, text, combo
 * and table listeners in that order, then the base manager's own. Most handlers forward to the
 * dialog's controller, while the clear and weigh buttons update the dialog directly. Leaving the
 * length, width or height field recomputes the volume weight through calVolumeWeight into the
 * third weight field. getUI casts the view held by the base class, so the constructor must be
 * given an ExpChildBaseDialog.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpChildBaseDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.TableViewerDoubleClickListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class ExpChildDialogListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpChildDialogListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}


	@Override
	protected ExpChildBaseDialog getUI() {
		// A view of any other type makes this cast, and so every registration below, throw
		// ClassCastException.
		return (ExpChildBaseDialog) this.opRecordView;
	}

	@Override
	public void addListener() {
		// 按钮
		buttonListener();

		// 文本框
		textListener();

		// 预留下拉框
		comboListener();

		// 表格
		tableviewerListener();

		// Runs after this class's registrations, so the base manager's listeners are added last.
		super.addListener();

	}

	/**
	 * 按钮监听
	 */
	protected void buttonListener() {

		// 录入button
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));

		// modifybutton
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));

		// 运单删除
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));

		// 取消
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));

		getUI().getBtnClear().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {

			}

			public void widgetSelected(SelectionEvent event) {
				//已扫件数清零
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});

		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {

			}

			public void widgetSelected(SelectionEvent event){
				Double digitalWeight = getUI().getController().getWeight();
				// When the controller returns no weight, the first weight field keeps its current
				// text.
				if(digitalWeight != null){
					getUI().getTextWeight1().setText(ExpCommonUtils.formatWeight(digitalWeight));
				}				
			}
		});
	
	}

	/**
	 * 文本框监听
	 */
	protected void textListener() {

		/* 已扫文本框 */
		getUI().getTextScanDo().addKeyListener(new KeyListener(){

			@Override
			public void keyPressed(KeyEvent event) {
				//处理回车事件
				int keyCode = event.keyCode;
				// Enter in the scan field starts a scan through the controller; other keys do
				// nothing here.
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
			}

			@Override
			public void keyReleased(KeyEvent arg0) {

			}
		});

		/* 体积宽 */
		getUI().getTextWidth().addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent arg0) {

			}

			public void focusLost(FocusEvent arg0) {

				// Shows "0" when any dimension fails to parse, otherwise the formatted volume
				// weight; the length and height listeners below do the same.
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				}else{
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}

			}
		});

		/* 体积长 */
		getUI().getTextLength().addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent arg0) {

			}

			public void focusLost(FocusEvent arg0) {

				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				}else{
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}

			}
		});

		/* 体积高 */
		getUI().getTextHeight().addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent arg0) {

			}

			public void focusLost(FocusEvent arg0) {

				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				}else{
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}

			}
		});
	}


	/**
	 * Each dimension is parsed on its own, so one bad field does not stop the others from being
	 * read, and the service is called only when all three are numbers. For example, length 10 and
	 * width 20 with a blank height give a null height, so null is returned and the field shows
	 * "0".
	 */
	private Double calVolumeWeight(){
		//计算体积重量：长、宽、高任一项无法解析时返回null
		Double length = null;
		Double width = null;
		Double height = null;
		Double volumeWeight = null;
		try{
			length = Double.valueOf(getUI().getTextLength().getText());
		}catch(RuntimeException e){
			length = null;
		}

		try{
			width = Double.valueOf(getUI().getTextWidth().getText());
		}catch(RuntimeException e){
			width = null;
		}


		try{
			height = Double.valueOf(getUI().getTextHeight().getText());
		}catch(RuntimeException e){
			height = null;
		}

		if(length != null && width != null && height != null){
			// The volume ratio from the shared client config is passed along with the three
			// dimensions to the scale service looked up through BeanHolder.
			volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(length, width, height,CommonConfig.getInstance().getVolumeRatio());
		}
		return volumeWeight;
	}

	/**
	 * 下拉框监听
	 */
	protected void comboListener() {

	}

	/**
	 * 表格监听
	 */
	protected void tableviewerListener() {

		//表格双击监听
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}
}
