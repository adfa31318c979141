/*
 * Adds the screen-specific behaviour of ExpLoadometerView on top of the base wiring.
 * initListenerManager declares the focus and arrow-key order of the header fields and sets the
 * scan rule for the vehicle bill number. textListener validates the organisation code and bill
 * number as focus leaves them or Enter is pressed. buttonListener adds search dialogs, a truck
 * list query and two selections that lock or unlock the header fields. Both overrides call super
 * first, so the base listeners are registered before these.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exploadometer.client.ui.dialog.VehicleInfoDialog;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ExpLoadometerListenrManager extends ExpLoadometerListenrBaseManager {

	public ExpLoadometerListenrManager(IExpRecordView expWeighbridgeView) {
		super(expWeighbridgeView);
	}

	@Override
	protected void initListenerManager() {
		// The only set-up step here. Listener registration happens in the overridden hooks.
		initKeyFocus();
	}

	@Override
	protected ExpLoadometerView getUI() {
		return (ExpLoadometerView) this.opRecordView;
	}

	/**
	 * 初始化Focus Gained事件，和键盘的向下回车向上键绑定
	 */
	private void initKeyFocus() {
		// Each row pairs a control with two flags that setControlAllList reads. The scan field is
		// the only row whose second flag is false.
		Object[][] allControlList = { { getUI().getTextVehiclePlateNo(), true,
				true }, { getUI().getTextTruckOrgCode(), true, true },
				{ getUI().getTextVehicleBillNo(), true, true },
				{ getUI().getTextScanDo(), true, false } };

		setControlAllList(allControlList);

		// Controls are grouped into rows. Plate number and organisation code share the first row,
		// while bill number and scan field each have their own.
		Control[][] directionList = { { getUI().getTextVehiclePlateNo(),
				getUI().getTextTruckOrgCode() }, { getUI().getTextVehicleBillNo() }, {getUI().getTextScanDo()} };

		setControlSortDirectionKey(directionList);
		
		((CheckText) getUI().getTextVehicleBillNo())
				.setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });

	}

	@Override
	protected void textListener() {
		super.textListener();
		// Each time focus leaves the code field, the name field is refilled from
		// controller.getOrgName using the current code text, including when that text is empty.
		getUI().getTextTruckOrgCode().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				getUI()
						.getTextTruckOrgName()
						.setText(
								getUI().getController().getOrgName(
										getUI().getTextTruckOrgCode().getText()));
			}

			@Override
			public void focusGained(FocusEvent event) {
				
			}
		});
		
		getUI().getTextTruckOrgCode().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}
			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				// Enter with a non-empty code that isOrgExists rejects cancels the key, blanks the
				// name and shows an error. An empty code passes with no check.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextTruckOrgCode().getText();
					if (StringUtils.isNotEmpty(key) 
							&& !isOrgExists(key)) {
						// Clearing doit marks this key press as not to be processed further.
						event.doit = false;
						getUI().getTextTruckOrgName().setText("");
						showErrorMessage(3, "计费网点", "不存在该计费网点", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the organisation search with a new Shell, passing the code field,
					// name field and scan field for the search to use.
					ExpDialogOpenUtils
							.popOrgHelpSearch(new Shell(), getUI()
									.getTextTruckOrgCode(), getUI()
									.getTextTruckOrgName(), getUI()
									.getTextScanDo(), null);
				}
			}
		});
		
		getUI().getTextVehicleBillNo().addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent event) {
				
			}
			@Override
			public void focusLost(FocusEvent event) {
				// Blank text is skipped. Otherwise isTruckNo must accept the number, or an error
				// is shown. The text is left in the field either way.
				String truckNo = getUI().getTextVehicleBillNo().getText();
				if (!StringUtils.isBlank(truckNo) && !isTruckNo(truckNo)) {
					showErrorMessage(3, null, "车签号码格式错误", getUI().getLblErrorMessage());
				}
				
			}
		});
		
	}
	
	@Override
	protected void buttonListener(){
		super.buttonListener();
		
		// The organisation button opens the same search as F4 in the code field.
		getUI().getBtnTruckOrg().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
						.getTextTruckOrgCode(), getUI().getTextTruckOrgName(),
						getUI().getTextScanDo(), null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnViechle().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The vehicle search receives the plate number field and the scan field.
				ExpDialogOpenUtils.popVehicleHelpSearch(new Shell(),
						getUI().getTextVehiclePlateNo(), getUI().getTextScanDo());
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnQuery().addSelectionListener(
				new SelectionListener() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// The dialog receives the whole view. Any exception from opening it is
						// only printed.
						VehicleInfoDialog vdialog = new VehicleInfoDialog(new Shell(),
								getUI());
						try {
							vdialog.open();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent event) {

					}
				});
		
		//车签按键实现
		getUI().getBtnTruckQuery().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				try {
					// Loads controller.getHoleTruckList into the query table, then switches the
					// bottom tab folder to index 1. If loading throws, the tab is not switched.
					getUI().getQueryTableViewer().setInput(getUI().getController().getHoleTruckList());
					getUI().getBottomTabFolder().setSelection(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});
		
		getUI().getEmptySelected().addSelectionListener(
				new SelectionListener() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// The query buttons are shown and the header fields locked only when the
						// view type is VIEW_TYPE_SEC_SOCIAL. Other view types only prepare for the
						// next scan, so their field state is left unchanged.
						if (getUI().getViewType() == ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL) {
							getUI().getBtnQuery().setVisible(true);
							// 启用车签
							getUI().getBtnTruckQuery().setVisible(true);
							getUI().getTextVehiclePlateNo().setEditable(false);
							getUI().getTextTruckOrgCode().setEditable(false);
							getUI().getTextVehicleBillNo().setEditable(false);
							getUI().getCmbFrequency().setEnabled(false);
							getUI().getBtnTruckOrg().setEnabled(false);
						}
						getUI().getController().prepareForScanNextOne();
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent event) {

					}
				});

		getUI().getHoleSelected().addSelectionListener(
				new SelectionListener() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// Unlike the other selection, this one prepares for the next scan first
						// and then, for every view type, hides the query buttons and unlocks the
						// header fields.
						getUI().getController().prepareForScanNextOne();
						// 禁用车签
						getUI().getBtnQuery().setVisible(false);
						getUI().getBtnTruckQuery().setVisible(false);
						getUI().getTextVehiclePlateNo().setEditable(true);
						getUI().getTextTruckOrgCode().setEditable(true);
						getUI().getTextVehicleBillNo().setEditable(true);
						getUI().getCmbFrequency().setEnabled(true);
						getUI().getBtnTruckOrg().setEnabled(true);
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent event) {

					}
				});

	}
	
	/**
	 * Asks the scan service for the number's type and accepts only "CODE0004", the same code set
	 * as the bill field's scan rule. A null type or any exception from the service gives false.
	 */
	public boolean isTruckNo(String truckNo) {
		try {
			String type = this.getScanNewSvc().getScanNumberType(truckNo);
			if(!"CODE0004".equals(type))
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
