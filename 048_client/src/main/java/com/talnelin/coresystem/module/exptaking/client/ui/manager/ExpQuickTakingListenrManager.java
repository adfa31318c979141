package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpQuickTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.apache.commons.lang.StringUtils;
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
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 快速收件界面Listener管理类
 */
public class ExpQuickTakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpQuickTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
	 * 初始化焦点切换
	 */
	private void initKeyFocus() {
		// Enter焦点切换
		Object[][] allControlList = { { getUI().getTextReceiverID(), true, true },
				{ getUI().getTextSenderID(), true, true }, { getUI().getTextToPointID(), true, true },
				{ getUI().getComboFrequency(), true, true }, { getUI().getComboAccountType(), true, true },
				{ getUI().getComboTimeType(), true, true }, { getUI().getComboDeliveryType(), true, true },
				{ getUI().getTextCount(), true, true }, { getUI().getTextWeight2(), true, true },
				{ getUI().getTextLength(), true, true }, { getUI().getTextWidth(), true, true },
				{ getUI().getTextHeight(), true, true }, { getUI().getBtnNoAirMark(), true, true },
				{ getUI().getTextOrderNumber(), true, true }, { getUI().getTextBackNumber(), true, true },
				{ getUI().getTextWayBillNumber(), true, true }, { getUI().getTextScanDo(), true, false } };
		setControlAllList(allControlList);

		// 上下方向键切换
		Control[][] directionList = { { getUI().getTextReceiverID(), null, null, getUI().getComboFrequency() },
				{ getUI().getTextSenderID(), null, null, getUI().getComboAccountType() },
				{ getUI().getTextToPointID() },
				{ getUI().getComboTimeType(), null, getUI().getTextLength(), getUI().getBtnNoAirMark() },
				{ getUI().getComboDeliveryType(), getUI().getTextWeight2(), getUI().getTextWidth(),
						getUI().getTextOrderNumber() },
				{ getUI().getTextCount(), null, getUI().getTextHeight() },
				{ getUI().getTextBackNumber(), null, getUI().getTextWayBillNumber() }, { getUI().getTextScanDo() } };
		setControlSortDirectionKey(directionList);

		// 设置自定义条码位数校验
		((CheckText) getUI().getTextWayBillNumber()).setScanNumberRule(new Object[] {
				new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });
		((CheckText) getUI().getTextBackNumber()).setScanNumberRule(new Object[] { "CODE0019", "回单号码输入不合法" });
	}

	@Override
	protected ExpQuickTakingView getUI() {
		return (ExpQuickTakingView) opRecordView;
	}

	@Override
	protected void textListener() {
		super.textListener();

		// 收件员
		getUI().getTextReceiverID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				getUI().getTextReceiverName().setText(
						getUI().getController().getEmployeeName(getUI().getTextReceiverID().getText()));
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});

		// 寄件客户
		getUI().getTextSenderID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				getUI().getTextSenderName().setText(
						getUI().getController().getCustomerName(getUI().getTextSenderID().getText()));
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});

		// 目的网点: the time-type combo is refilled for the new destination
		getUI().getTextToPointID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				getUI().getTextToPointName().setText(
						getUI().getController().getOrgName(getUI().getTextToPointID().getText()));
				String destOrg = getUI().getTextToPointID().getText();
				ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
						destOrg, null, "目的网点文本框焦点移开", null);
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});

		// 重量: any of the three weights re-selects the content type
		ModifyListener weightListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				changeDeliveryTypeByWeight();
			}
		};
		getUI().getTextWeight1().addModifyListener(weightListener);
		getUI().getTextWeight2().addModifyListener(weightListener);
		getUI().getTextWeight3().addModifyListener(weightListener);

		// 件数: a count below 1 or not a number is put back to the value it had on focus gain
		getUI().getTextCount().addFocusListener(new FocusListener() {
			String oldCount = "";

			@Override
			public void focusLost(FocusEvent event) {
				String count = getUI().getTextCount().getText();
				try {
					int c = Integer.parseInt(count);
					if (c < 1) {
						getUI().getTextCount().setText(oldCount);
					}
				} catch (Exception e) {
					getUI().getTextCount().setText(oldCount);
				}
			}

			@Override
			public void focusGained(FocusEvent event) {
				oldCount = getUI().getTextCount().getText();
			}
		});
		// 子母件窗口（件数焦点）
		getUI().getTextCount().addFocusListener(new ExpQuickTakingChildDialogOpenFocusListener(getUI()));

		// 收件员
		getUI().getTextReceiverID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextReceiverID().getText();
					if (StringUtils.isNotEmpty(key)
							&& StringUtils.isEmpty(getUI().getController().getEmployeeName(key))) {
						event.doit = false;
						getUI().getTextReceiverName().setText(StringUtils.EMPTY);
						showErrorMessage(3, "收件员", "不存在该收件员", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(),
							getUI().getTextReceiverName(), getUI().getTextScanDo());
				}
			}
		});

		// 寄件客户
		getUI().getTextSenderID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextSenderID().getText();
					if (StringUtils.isNotEmpty(key)
							&& StringUtils.isEmpty(getUI().getController().getCustomerName(key))) {
						event.doit = false;
						getUI().getTextSenderName().setText(StringUtils.EMPTY);
						showErrorMessage(3, "寄件客户", "不存在该寄件客户", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(),
							getUI().getTextSenderName(), getUI().getTextScanDo());
				}
			}
		});

		// 目的网点
		getUI().getTextToPointID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextToPointID().getText();
					if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
						event.doit = false;
						getUI().getTextToPointName().setText(StringUtils.EMPTY);
						showErrorMessage(3, "目的网点", "不存在该目的网点", getUI().getLblErrorMessage());
					}
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
							key, null, "目的网点文本框回车", null);
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(),
							getUI().getTextToPointName(), getUI().getTextScanDo(), null);
					String key = getUI().getTextToPointID().getText();
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
							key, null, "F4选择框后", null);
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();

		// 收件员查询
		getUI().getBtnGotSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(),
						getUI().getTextReceiverName(), getUI().getTextScanDo());
			}
		});

		// 寄件客户查询
		getUI().getSendSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(),
						getUI().getTextSenderName(), getUI().getTextScanDo());
			}
		});

		// 目的网点查询
		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(),
						getUI().getTextToPointName(), getUI().getTextScanDo(), null);
				String key = getUI().getTextToPointID().getText();
				// 已有扫描记录时保留原时效类型
				String oldDesCode = null;
				if (getUI().getScaned() > 0) {
					oldDesCode = getUI().getComboTimeType().getText();
				}
				ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
						key, null, "目的网点按钮返回后", oldDesCode);
			}
		});

		// 关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference(ExpQuickTakingView.ID);
				page.hideView(f);
			}
		});

		// 需要材积: length, width and height are entered only when it is off
		if (getUI().getBtnNeedVolume() != null) {
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				boolean enabled = !getUI().getBtnNeedVolume().getSelection();
				getUI().getTextLength().setEnabled(enabled);
				getUI().getTextWidth().setEnabled(enabled);
				getUI().getTextHeight().setEnabled(enabled);
			}
		});
		}
	}

	@Override
	protected void comboListener() {
		super.comboListener();

		// 快件内容
		getUI().getComboDeliveryType().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				modifyDeliveryType((ExpTakingBaseItem) getUI().getItemInfo(), getUI().getComboDeliveryType());
			}
		});
	}

	/**
	 * 根据重量改变快件内容
	 */
	public void changeDeliveryTypeByWeight() {
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) getUI().getItemInfo();
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				takingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(), deliverytypeid);
	}
}
