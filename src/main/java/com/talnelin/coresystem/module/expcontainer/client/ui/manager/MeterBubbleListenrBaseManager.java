/*
 * Shared listener wiring for the meter-bubble view: addListener attaches button, text, combo and
 * table handlers in that order and only then calls the parent's addListener. Save, modify, delete,
 * cancel and complete go to listener classes built around the view's controller, while reset,
 * scale weighing and parameter config act directly. The scan box starts a controller scan on
 * Enter, or when scanned text contains a semicolon, and leaving any size box recomputes the volume
 * weight into the third weight box. Enter on the length and width boxes moves focus along length,
 * width, height instead of using the base ordering.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.DynWeightConfigDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.thread.NativeMethod_HK;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.CompleteButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView;

import java.io.IOException;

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
import org.eclipse.swt.widgets.Shell;

/**
 * Subclasses such as MeterBubbleListenrManager extend the listener hooks and call super first.
 */
public abstract class MeterBubbleListenrBaseManager extends ExpViewListenerBaseManager {

	public MeterBubbleListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected MeterBubbleView getUI() {
		// The cast fails unless the view handed to the constructor is a MeterBubbleView.
		return (MeterBubbleView) opRecordView;
	}

	@Override
	public void addListener() {
		// Subclass overrides of these hooks run here, before the parent's addListener.
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();
	}

	protected void buttonListener() {
		// 保存
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		// 修改
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		// 删除
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		// 取消
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));
		// 完成
		getUI().getBtnComplete().setText("自动扫描");
		// The complete button is relabeled before its listener is added, and that listener
		// receives the view itself as well as the controller.
		getUI().getBtnComplete().addListener(SWT.Selection, new CompleteButtonListener(getUI().getController(), getUI()));
		// 重置
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Reset sets the scanned count to zero and then refreshes its label.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});
		// 电子称称重
		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A null reading from the controller leaves the first weight box as it was;
				// otherwise the reading is formatted into it.
				Double digitalWeight=getUI().getController().getWeight();
				if (digitalWeight != null)
				{
					getUI().getTextWeight1().setText(ExpCommonUtils.formatWeight(digitalWeight) );
				}
			}
		});
		//参数配置
		getUI().getBtnDynParmConfig().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The config dialog is opened on a new top-level Shell rather than on the view's
				// own shell.
				DynWeightConfigDialog dialog = new DynWeightConfigDialog(new Shell());
				dialog.open();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}

	/**
	 * 文本框监听
	 */
	protected void textListener() {
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				// The scan starts on key press, with whatever text the scan box holds at that
				// moment.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					getUI().getController().startScan();
				}
			}
		});

		// 扫描内容含分号时，截取分号前的部分并开始扫描
		getUI().getTextScanDo().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				String s_textdm = getUI().getTextScanDo().getText().trim();
				// Skips text of 10 characters or fewer, text with no semicolon, and text with the
				// semicolon at index 0. For example, 12345678901;X (13 chars, semicolon at 11) is
				// cut to 12345678901 and scanned. The setText below fires this listener again, but
				// the cut text has no semicolon, so that nested call returns here.
				if (s_textdm.length() <= 10 || s_textdm.indexOf(";") <= 0) {
					return;
				}
				try {
					String sTemp = s_textdm.substring(0, s_textdm.indexOf(";"));
					getUI().getTextScanDo().setText(sTemp.trim());
					getUI().getController().startScan();
				} catch (Exception e1) {
					logger.error(e1.getMessage(), e1);
				} finally {
					// Runs even if the scan throws, so the native weight state is reset and the
					// waybill-weight flag set after each ';' scan. The native library is there only
					// in the HaiKang sorting modes 4 and 6, as in the container views' ';' scan.
					try {
						String mode = SortingConfigProperties.getModeType(SortingConfigProperties.KEY_MODE_SORTING);
						// getModeType can throw IOException, which is only logged; the flag below
						// is set either way.
						if ("4".equals(mode) || "6".equals(mode)) NativeMethod_HK.SetVarIsNull();
					} catch (IOException e1) {
						logger.error(e1.getMessage(), e1);
					}
					NativeMethod_HK.IsGetWayBillWeight = true;
				}
			}
		});
		//重量计算
		getUI().getTextWidth().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// A missing or unparsable dimension writes 0 into the third weight box rather than
				// clearing it.
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
		// Same handler as the width box, so the volume weight is refreshed whichever dimension is
		// left last.
		getUI().getTextLength().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
		getUI().getTextHeight().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
	}
	/**
	 * 计算材积重
	 * @return
	 */
	private Double calVolumeWeight(){
		// Each dimension is parsed on its own, so one bad box does not stop the others from being
		// read, though any null still blocks the result.
		Double cbl = null;
		Double kd = null;
		Double gd = null;
		Double result = null;
		try{
			// Double.valueOf throws NumberFormatException for empty or non-numeric text such as
			// 12cm; it is caught here and mapped to null.
			cbl = Double.valueOf(getUI().getTextLength().getText());
		} catch(RuntimeException e){
			cbl = null;
		}
		try{
			kd = Double.valueOf(getUI().getTextWidth().getText());
		} catch(RuntimeException e){
			kd = null;
		}
		try{
			gd = Double.valueOf(getUI().getTextHeight().getText());
		} catch(RuntimeException e){
			gd = null;
		}
		// The service is called only when all three parse, together with the configured volume
		// ratio; for example, length 30, width 20 and height 10 are passed as 30.0, 20.0 and 10.0.
		if(cbl != null && kd != null && gd != null){
			result = BeanHolder.getBean(IExpScaleService.class)
					.calVolumeWeight(cbl, kd, gd, CommonConfig.getInstance().getVolumeRatio());
		}
		return result;
	}
	/**
	 * 下拉列表监听
	 */
	protected void comboListener() {
		
	}

	/**
	 * 表格监听
	 */
	protected void tableviewerListener() {
		// Double-clicking a table row is handled by a listener built on the view's controller.
		getUI().getTableViewer().addDoubleClickListener(
				new TableViewerDoubleClickListener(getUI().getController()));
	}

	// 添加回车键之间控件焦点顺序
	@Override
	protected void addEnterKeyControlSort(Control pre) {
		// A null control gets no Enter handling at all.
		if (pre == null) {
			return;
		}
		// Length and width get their own Enter handling and return early, so the base class adds
		// nothing to these two; the chain runs length to width to height.
		if(getUI().getTextLength() == pre){
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent e) {
					int keyCode = e.keyCode;
					// Acts on key release, and only if no earlier listener has cleared e.doit; the
					// error label is cleared before focus moves.
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit) {
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						getUI().getTextWidth().setFocus();
					}
				}

				@Override
				public void keyPressed(KeyEvent e) {

				}
			});
			return;
		}
		if(getUI().getTextWidth() == pre){
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent e) {
					int keyCode = e.keyCode;
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit) {
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						getUI().getTextHeight().setFocus();
					}
				}

				@Override
				public void keyPressed(KeyEvent e) {

				}
			});
			return;
		}
		// Every other control, height included, uses the base class's ordering.
		super.addEnterKeyControlSort(pre);
	}
}
