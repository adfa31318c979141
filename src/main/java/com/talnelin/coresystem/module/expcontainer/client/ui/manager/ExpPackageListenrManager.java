/*
 * Sets up keyboard and event handling for the package-scan view: Enter/arrow focus order,
 * scan-number rules on the item and container number fields, and listeners on the unpacking-place
 * field, buttons, weight fields and delivery-type combo. Every handler reaches the view through
 * getUI(), which casts the view passed to the constructor to ExpPackageView. Edits to any of the
 * three weight fields reselect the delivery-type combo from the item's maximum weight. A change to
 * that combo then checks the chosen type against the same weight, and clears the weight and size
 * fields on a mismatch. Focus loss, Enter, F4 and the lookup button on the unpacking-place ID each
 * refresh the time-type combo for the ID that is then in the text.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.DeletePackageButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpPackageListenrManager extends ExpContainerListenrBaseManager {

	public ExpPackageListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	protected void initListenerManager() {
		// 绑定回车切换键
		this.initKeyFocus();
	}

	@Override
	protected ExpPackageView getUI() {
		// The cast holds only when the constructor received an ExpPackageView; any other
		// IExpRecordView makes every handler here throw ClassCastException.
		return (ExpPackageView) opRecordView;
	}

	private void initKeyFocus() {
		// Each row pairs a control with two flags for the base manager; only the scan field at the
		// end has its second flag false.
		Object[][] allControlList = {
				{ getUI().getTextTakeApartPlaceID(), true, true },
                { getUI().getBtnControlDiff(), true, true},
                { getUI().getComboContainerFrequency(), true, true },
                { getUI().getComboItemTimeType(), true, true  },
                { getUI().getTextLength(), true, true  },
                { getUI().getComboItemDeliveryType(), true, true  },
                { getUI().getTextWeight2(), true, true  },
                { getUI().getTextWidth(), true, true  },
                { getUI().getComboIoType(), true, true  },
                { getUI().getTextHeight(), true, true  },
				{ getUI().getTextContainerNumber(), true, true  },
                { getUI().getTextItemNumber(), true, true  },
                { getUI().getTextScanDo(), true, false  },
		};
		this.setControlAllList(allControlList);

		// Rows form the grid used by the direction keys, and the null entries hold the middle slot
		// empty in rows that have only a first and a third control. The item number field then
		// gets three rule codes and the container number field one, each with the message shown
		// when a scanned value breaks the rule.
		Control[][] controlList = {
				{ getUI().getTextTakeApartPlaceID(), null, getUI().getBtnControlDiff()  },
				{ getUI().getComboContainerFrequency() },
				{ getUI().getComboItemTimeType(), null, getUI().getTextLength() },
                { getUI().getComboItemDeliveryType(), getUI().getTextWeight2(), getUI().getTextWidth()},
                { getUI().getComboIoType(), null, getUI().getTextHeight()},
				{ getUI().getTextContainerNumber(), null, getUI().getTextItemNumber()  },
                { getUI().getTextScanDo() },
		};
		this.setControlSortDirectionKey(controlList);


		((CheckText) getUI().getTextItemNumber())
				.setScanNumberRule(new Object[] {
						new String[] { "CODE0001", "CODE0019", "CODE0027" },
						"运单号码输入不合法" });

        ((CheckText) getUI().getTextContainerNumber())
                .setScanNumberRule(new Object[] { "CODE0002", "包签号码输入不合法" });
	}

	@Override
	protected void textListener() {
		// The base listeners are registered first, so this class's listeners on the same widgets
		// are added after them.
		super.textListener();

		getUI().getTextTakeApartPlaceID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				// The name label is filled from the controller's organisation lookup of whatever
				// ID text is present when focus leaves, including an empty one.
				getUI().getTextTakeApartPlaceName().setText(
						getUI().getController().getOrgName(
								getUI().getTextTakeApartPlaceID().getText()));

				String destOrg = getUI().getTextTakeApartPlaceID().getText();
				ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType()
						,destOrg,null,"目的网点文本框焦点移开",null);
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A checked volume button disables the three dimension fields and an unchecked one
				// enables them again, so the two states always toggle length, width and height
				// together.
				if (getUI().getBtnNeedVolume().getSelection()) {
					getUI().getTextLength().setEnabled(false);
					getUI().getTextWidth().setEnabled(false);
					getUI().getTextHeight().setEnabled(false);
				} else {
					getUI().getTextLength().setEnabled(true);
					getUI().getTextWidth().setEnabled(true);
					getUI().getTextHeight().setEnabled(true);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

        // 重量发生变化时，自动触发文件类型的判断
        getUI().getTextWeight1().addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // All three weight fields share this handler, so typing in any one of them
                // recomputes the delivery type from the item's maximum weight rather than from the
                // edited field.
                changeDeliveryTypeByWeight();
            }
        });

        getUI().getTextWeight2().addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                changeDeliveryTypeByWeight();
            }
        });

        getUI().getTextWeight3().addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                changeDeliveryTypeByWeight();
            }
        });

        // 处理事件 F4 事件
        getUI().getTextTakeApartPlaceID().addKeyListener(
                new KeyListener() {

                    @Override
                    public void keyReleased(KeyEvent e) {
                    }

                    @Override
                    public void keyPressed(KeyEvent e) {
                        final int keyCode = e.keyCode;
                        if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                            String key = getUI().getTextTakeApartPlaceID().getText();

                            if (StringUtils.isNotEmpty(key)) {
                                // The existence check runs only for non-empty text; an empty field
                                // skips both the check and the error message.
                                boolean isNotExist = !isOrgExists(key);

                                if (isNotExist) {
                                    // Vetoing the key event stops further handling of this Enter
                                    // while the error is shown and the name label is cleared.
                                    e.doit = false;
                                    getUI().getTextTakeApartPlaceName().setText("");
                                    showErrorMessage(3,
                                            "拆包地", "不存在该拆包地",
                                            getUI().getLblErrorMessage());
                                }
                            }
                            // 目的网点回车时刷新时效类型下拉框
                            ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
                                    key,null,"目的网点文本框回车",null);

                        } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                            // F4 opens the organisation search, which can write the chosen ID and
                            // name back into the two fields; the ID is then read again after the
                            // dialog so the combo refresh uses the selected value.
                            ExpDialogOpenUtils.popOrgHelpSearch(
                                    new Shell(),
                                    getUI().getTextTakeApartPlaceID(),
                                    getUI().getTextTakeApartPlaceName(),
                                    getUI().getTextScanDo(), null);
                            String key = getUI().getTextTakeApartPlaceID().getText();
                            ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType()
                                    ,key,null,"F4选择框后",null);
                        }
                    }

                });
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();

		// 删除按钮
		getUI().getBtnDeletePackge().addListener(
				SWT.Selection,
				new DeletePackageButtonListener(getUI().getController()));

		// 查询按钮
		getUI().getBtnTakeApartPlace().addSelectionListener(
				new SelectionListener() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
								getUI().getTextTakeApartPlaceID(),
								getUI().getTextTakeApartPlaceName(),
								getUI().getTextScanDo(), null);
						String key = getUI().getTextTakeApartPlaceID().getText();
						// After at least one scan, for example three scanned items, the current
						// time-type text is passed as the last argument; with no scans it stays
						// null.
						int scanNum = getUI().getScaned();
						String oldDesCode = null;
						if (scanNum>0){
							oldDesCode = getUI().getComboTimeType().getText();
						}
						ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
								key,null,"目的网点按钮返回后",oldDesCode);
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent e) {

					}

				});

        // 关闭按钮
        getUI().getBtnClose().addSelectionListener(
                new SelectionListener() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        IWorkbenchPage page = PlatformUI.getWorkbench()
                                .getActiveWorkbenchWindow().getActivePage();
                        // The view is found by its id together with the secondary id of this
                        // instance, so only this view's instance is hidden when several are open.
                        IViewReference ref = page.findViewReference(
                                "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView", String.valueOf(getUI().getSecondId()));
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getActivePage().hideView(ref);
                    }

                    @Override
                    public void widgetDefaultSelected(SelectionEvent e) {

                    }

                });
	}

    @Override
    protected void comboListener() {
        super.comboListener();
        getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // Every change to the delivery-type combo, including one made from code, runs the
                // weight check against the current item.
                modifyDeliveryType((ExpPackageItem)getUI().getItemInfo(), getUI().getComboItemDeliveryType());
            }
        });
    }
    public void changeDeliveryTypeByWeight() {
        // 根据返回的重量信息，触发自动的文件类型字段的判断
        ExpPackageItem cageItem = (ExpPackageItem)getUI().getItemInfo();
        // The threshold from the shared configuration is handed to the scale service with the
        // item's maximum weight, and the returned type id is selected in the combo.
        String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(cageItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
        ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
    }
    /**
     * 根据重量信息变更文件类型
     * @param item
     * @param cmb Combo.
     */
    protected void modifyDeliveryType(ExpPackageItem item, Combo cmb){
        Double weight = item.getItemMaxWeight();
        // Without a maximum weight there is nothing to compare, so the chosen type is accepted as
        // is.
        if(ExpCommonUtils.isDoubleNull(weight))
            return;
        // 传入在外部配置的重量阈值参数
        String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
        // 获取对应的英文字符串
        String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
        // StringUtils.equals also treats two nulls as equal, so a missing computed id and an empty
        // combo value raise no warning.
        if(!StringUtils.equals(deliverytypeid, deliveryType)){
            ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
            // 清空输入框
            getUI().getTextWeight3().setText("");
            // Each cleared weight field fires its own modify listener, so the type is recomputed
            // again as each field is emptied.
            getUI().getTextWeight2().setText("");
            getUI().getTextWeight1().setText("");
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
        }
    }
}
