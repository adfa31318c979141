/*
 * Wires every listener of the taking views. addListener attaches buttons, then text fields, then
 * combos, then the table, and calls the inherited setup last. Save, modify, delete, cancel and the
 * auto-scan button delegate to the view's controller. Enter in the scan field starts a scan, the
 * length, width and height fields recompute the volume weight, and a weight change re-selects the
 * content type. Domestic subclasses return their controls from getTakingControls. When it returns
 * null, the focus order, lookup buttons, ID lookups, count check and content type listener are all
 * skipped.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import java.util.ArrayList;
import java.util.List;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ChildButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Title: ExpTakingListenrBaseManager
 * 实现所有监听
 */

public abstract class ExpTakingListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpTakingListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpTakingBaseView getUI() {
		// Every listener reads the view through this cast, so the view given to the constructor
		// must be an ExpTakingBaseView.
		return	(ExpTakingBaseView) this.opRecordView;	
	}

	/**
	 * The controls that the domestic taking views (收件, 个性化收件, 快速收件, PDA收件) each declare
	 * on their own view class. Their managers hand them over through {@link #getTakingControls()} so
	 * the focus order and listeners they share are set up here once.
	 */
	protected static class TakingControls {
		/**
		 * The close button uses viewId to find and hide the matching workbench view.
		 */
		final String viewId;
		final Text textReceiverID;
		final Text textReceiverName;
		final Button btnGotSearch;
		final Text textSenderID;
		final Text textSenderName;
		final Button sendSearch;
		final Text textToPointID;
		final Text textToPointName;
		final Button toPointSearch;
		/** null on a view without frequency and settlement combos */
		final Combo comboFrequency;
		/**
		 * Only comboFrequency is tested to decide whether the combos exist. The settlement combo
		 * must therefore be null exactly when the frequency combo is null.
		 */
		final Combo comboAccountType;
		final Combo comboTimeType;
		final Combo comboDeliveryType;
		/**
		 * The count check reads this field with Integer.parseInt, so only whole numbers of at
		 * least 1 are kept.
		 */
		final NumberText textCount;
		final Button btnNoAirMark;
		final Text textOrderNumber;
		final Text textBackNumber;
		final Text textWayBillNumber;

		/**
		 * No argument is checked here. Apart from the two optional combos, the listener setup
		 * dereferences every control, so a null control fails there.
		 */
		protected TakingControls(String viewId,
				Text textReceiverID, Text textReceiverName, Button btnGotSearch,
				Text textSenderID, Text textSenderName, Button sendSearch,
				Text textToPointID, Text textToPointName, Button toPointSearch,
				Combo comboFrequency, Combo comboAccountType, Combo comboTimeType, Combo comboDeliveryType,
				NumberText textCount, Button btnNoAirMark,
				Text textOrderNumber, Text textBackNumber, Text textWayBillNumber) {
			this.viewId = viewId;
			this.textReceiverID = textReceiverID;
			this.textReceiverName = textReceiverName;
			this.btnGotSearch = btnGotSearch;
			this.textSenderID = textSenderID;
			this.textSenderName = textSenderName;
			this.sendSearch = sendSearch;
			this.textToPointID = textToPointID;
			this.textToPointName = textToPointName;
			this.toPointSearch = toPointSearch;
			this.comboFrequency = comboFrequency;
			this.comboAccountType = comboAccountType;
			this.comboTimeType = comboTimeType;
			this.comboDeliveryType = comboDeliveryType;
			this.textCount = textCount;
			this.btnNoAirMark = btnNoAirMark;
			this.textOrderNumber = textOrderNumber;
			this.textBackNumber = textBackNumber;
			this.textWayBillNumber = textWayBillNumber;
		}
	}

	/**
	 * The domestic taking managers return their view's controls here. Null (the default) leaves the
	 * shared domestic listeners out; the international managers set up their own.
	 */
	protected TakingControls getTakingControls() {
		// Every caller checks for null before using the holder, except changeDeliveryTypeByWeight.
		// That method must only be reached from a manager that returns controls.
		return null;
	}

	/**
	 * 子母件窗口: the listener that opens the child dialog from the count field, or null when the view
	 * has none.
	 */
	protected FocusListener createCountFocusListener() {
		// When this returns null, the count field gets only its value check and no dialog opens
		// from it.
		return null;
	}

	@Override
	protected void initListenerManager() {
		// Only the focus order is built here. The event listeners are attached separately by
		// addListener.
		initKeyFocus();
	}

	/**
	 * 初始化焦点切换
	 */
	private void initKeyFocus() {
		// Subclasses build a new holder on each call, but it wraps the same widgets each time, so
		// repeated calls here and in the listener methods agree.
		TakingControls c = getTakingControls();
		if (c == null) {
			return;
		}
		// the frequency and settlement combos take part only where the view has them
		boolean hasCombos = c.comboFrequency != null;

		// Enter焦点切换
		List<Object[]> allControlList = new ArrayList<Object[]>();
		// Enter order: receiver, sender, destination, the two optional combos, time type, content
		// type, count, weight, length, width, height, no-air mark, order, return and waybill
		// numbers, then the scan field. With combos that is 3 + 2 + 12 = 17 rows, and without them
		// 15.
		allControlList.add(new Object[] { c.textReceiverID, true, true });
		allControlList.add(new Object[] { c.textSenderID, true, true });
		allControlList.add(new Object[] { c.textToPointID, true, true });
		// This branch is the only difference in Enter order between the PDA view and the views
		// that have combos.
		if (hasCombos) {
			allControlList.add(new Object[] { c.comboFrequency, true, true });
			allControlList.add(new Object[] { c.comboAccountType, true, true });
		}
		Object[][] rest = { { c.comboTimeType, true, true }, { c.comboDeliveryType, true, true },
				{ c.textCount, true, true }, { getUI().getTextWeight2(), true, true },
				{ getUI().getTextLength(), true, true }, { getUI().getTextWidth(), true, true },
				{ getUI().getTextHeight(), true, true }, { c.btnNoAirMark, true, true },
				{ c.textOrderNumber, true, true }, { c.textBackNumber, true, true },
				{ c.textWayBillNumber, true, true }, { getUI().getTextScanDo(), true, false } };
		for (Object[] row : rest) {
			allControlList.add(row);
		}
		// The list is turned into the same Object[][] shape that the child dialog passes as an
		// array literal.
		setControlAllList(allControlList.toArray(new Object[allControlList.size()][]));

		// 上下方向键切换
		Control[][] directionList = {
				hasCombos ? new Control[] { c.textReceiverID, null, null, c.comboFrequency }
						: new Control[] { c.textReceiverID },
				hasCombos ? new Control[] { c.textSenderID, null, null, c.comboAccountType }
						: new Control[] { c.textSenderID },
				{ c.textToPointID },
				{ c.comboTimeType, null, getUI().getTextLength(), c.btnNoAirMark },
				{ c.comboDeliveryType, getUI().getTextWeight2(), getUI().getTextWidth(), c.textOrderNumber },
				{ c.textCount, null, getUI().getTextHeight() },
				{ c.textBackNumber, null, c.textWayBillNumber }, { getUI().getTextScanDo() } };
		// With combos, the receiver and sender rows are four entries long and carry the frequency
		// and settlement combos in the last slot after two nulls. Without combos, those rows hold
		// only the ID field. The waybill and return number fields then get scan rules with their
		// own codes and error messages, and both casts require CheckText fields.
		setControlSortDirectionKey(directionList);

		// 设置自定义条码位数校验
		((CheckText) c.textWayBillNumber).setScanNumberRule(new Object[] {
				new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });
		((CheckText) c.textBackNumber).setScanNumberRule(new Object[] { "CODE0019", "回单号码输入不合法" });
	}

	@Override
	public void addListener() {
		// 按钮监听
		this.buttonListener();
		// 文本框监听
		this.textListener();

		// 下拉框监听
		this.comboListener();
		// 表格监听
		this.tableviewerListener();
		// The inherited listener setup runs after all the taking-specific listeners have been
		// attached.
		super.addListener();
	}
	/**
	 * ◆ 按钮监听设置
	 */
	protected void buttonListener() {
		// Each button listener gets the view's controller, which does the actual save, modify,
		// delete or cancel.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));

		// The complete button is relabelled at wiring time and, through ChildButtonListener, works
		// with both the controller and the view.
		getUI().getBtnComplete().setText("自动扫描");
		getUI().getBtnComplete().addListener(SWT.Selection, new ChildButtonListener(getUI().getController(), getUI()));
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent se) {
			}

			@Override
			public void widgetSelected(SelectionEvent se) {
				// Clear only resets the scanned counter to 0 and refreshes its label. Because of
				// this, a later destination lookup no longer keeps the old time type.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});

		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent se) {
			}

			@Override
			public void widgetSelected(SelectionEvent se) {
				// A null reading from the controller's weight source leaves the first weight field
				// as it was. Otherwise the field shows the formatted weight, and its modify
				// listener then re-selects the content type.
				Double digitalWeight = getUI().getController().getWeight();
				if (digitalWeight != null) {
					getUI().getTextWeight1().setText(ExpCommonUtils.formatWeight(digitalWeight));
				}
			}
		});

		// The lookup, close and volume buttons are wired only for the domestic views that return
		// their controls.
		TakingControls c = getTakingControls();
		if (c != null) {
			takingButtonListener(c);
		}
	}

	/**
	 * 收件员、寄件客户、目的网点查询，关闭和需要材积
	 */
	private void takingButtonListener(final TakingControls c) {
		// 收件员查询
		c.btnGotSearch.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The help lookup opens on a new Shell each time and fills both the ID field and
				// the name field.
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), c.textReceiverID,
						c.textReceiverName, getUI().getTextScanDo());
			}
		});

		// 寄件客户查询
		c.sendSearch.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), c.textSenderID,
						c.textSenderName, getUI().getTextScanDo());
			}
		});

		// 目的网点查询
		c.toPointSearch.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), c.textToPointID,
						c.textToPointName, getUI().getTextScanDo(), null);
				// The ID is read after the lookup, so the combo is filled for the destination the
				// user just chose.
				String key = c.textToPointID.getText();
				// 已有扫描记录时保留原时效类型
				String oldDesCode = null;
				if (getUI().getScaned() > 0) {
					oldDesCode = c.comboTimeType.getText();
				}
				// When nothing has been scanned yet, null is passed and the combo gets the default
				// for the new destination. For example, with 2 scans the current time type text is
				// passed in to be kept.
				ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(c.comboTimeType,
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
				// Hides the view whose ID the subclass handed over. The active workbench window
				// and page are looked up at click time.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference(c.viewId);
				page.hideView(f);
			}
		});

		// 需要材积: length, width and height are entered only when it is off
		if (getUI().getBtnNeedVolume() != null) {
		// Wired only when the view has this button. Views without it never have their dimension
		// fields disabled here.
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Only the enabled state changes. Text already typed into length, width and height
				// stays in place and still counts toward the volume weight.
				boolean enabled = !getUI().getBtnNeedVolume().getSelection();
				getUI().getTextLength().setEnabled(enabled);
				getUI().getTextWidth().setEnabled(enabled);
				getUI().getTextHeight().setEnabled(enabled);
			}
		});
		}
	}

	/**
	 * ◆ 文本框监听设置
	 */
	protected void textListener() {
		// 扫描文本框键盘监听
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					// Only Enter starts a scan. Every other key in the scan field is left to its
					// normal handling.
					getUI().getController().startScan();
				}
			}
		});

		// 长、宽、高文本框监听: any of them recomputes the volume weight
		FocusListener volumeListener = new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				// Runs when any of the three dimension fields loses focus. If any of them is blank
				// or not a number, the third weight field is set to "0". Setting that text fires
				// its modify listener, which re-selects the content type.
				Double volumeWeight = calVolumeWeight();
				if (volumeWeight == null) {
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		};
		// One listener instance is shared by the three fields because it always reads all three
		// dimensions.
		getUI().getTextWidth().addFocusListener(volumeListener);
		getUI().getTextLength().addFocusListener(volumeListener);
		getUI().getTextHeight().addFocusListener(volumeListener);

		TakingControls c = getTakingControls();
		if (c != null) {
			takingTextListener(c);
		}
	}

	/**
	 * 收件员、寄件客户、目的网点、重量和件数文本框
	 */
	private void takingTextListener(final TakingControls c) {
		// 收件员
		c.textReceiverID.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				// The name is looked up again on every focus loss, so editing the ID and tabbing
				// away always refreshes the name.
				c.textReceiverName.setText(
						getUI().getController().getEmployeeName(c.textReceiverID.getText()));
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});

		// 寄件客户
		c.textSenderID.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				c.textSenderName.setText(
						getUI().getController().getCustomerName(c.textSenderID.getText()));
			}

			@Override
			public void focusGained(FocusEvent event) {
			}
		});

		// 目的网点: the time-type combo is refilled for the new destination
		c.textToPointID.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				c.textToPointName.setText(
						getUI().getController().getOrgName(c.textToPointID.getText()));
				String destOrg = c.textToPointID.getText();
				// Unlike the lookup button, this path always passes null as the old value. Leaving
				// the field therefore resets the time type even after scans have been made.
				ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(c.comboTimeType,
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
				// Every edit of any weight field re-runs the content type selection through the
				// service and the configured threshold.
				changeDeliveryTypeByWeight();
			}
		};
		// These three listeners are attached only for domestic views, which is what lets
		// changeDeliveryTypeByWeight rely on getTakingControls.
		getUI().getTextWeight1().addModifyListener(weightListener);
		getUI().getTextWeight2().addModifyListener(weightListener);
		getUI().getTextWeight3().addModifyListener(weightListener);

		// 件数: a count below 1 or not a number is put back to the value it had on focus gain
		c.textCount.addFocusListener(new FocusListener() {
			// Each count listener keeps its own copy of the previous value. It starts empty and is
			// captured on every focus gain.
			String oldCount = "";

			@Override
			public void focusLost(FocusEvent event) {
				String count = c.textCount.getText();
				try {
					// For example, "0" gives n = 0 < 1 and the old text is restored, "abc" throws
					// NumberFormatException and the old text is restored, and "3" is kept.
					int n = Integer.parseInt(count);
					if (n < 1) {
						c.textCount.setText(oldCount);
					}
				} catch (Exception e) {
					c.textCount.setText(oldCount);
				}
			}

			@Override
			public void focusGained(FocusEvent event) {
				oldCount = c.textCount.getText();
			}
		});
		// 子母件窗口（件数焦点）
		FocusListener countFocusListener = createCountFocusListener();
		if (countFocusListener != null) {
			// Added after the value check, so SWT notifies it after the count has already been
			// corrected.
			c.textCount.addFocusListener(countFocusListener);
		}

		// 收件员
		c.textReceiverID.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = c.textReceiverID.getText();
					// An empty ID passes. A non-empty ID with no employee name marks the key event
					// with doit = false, clears the name and shows a level 3 error.
					if (StringUtils.isNotEmpty(key)
							&& StringUtils.isEmpty(getUI().getController().getEmployeeName(key))) {
						event.doit = false;
						c.textReceiverName.setText(StringUtils.EMPTY);
						showErrorMessage(3, "收件员", "不存在该收件员", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the same employee lookup as the search button.
					ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), c.textReceiverID,
							c.textReceiverName, getUI().getTextScanDo());
				}
			}
		});

		// 寄件客户
		c.textSenderID.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = c.textSenderID.getText();
					// Uses the same rule as the receiver field, with the customer name lookup
					// deciding whether the sender exists.
					if (StringUtils.isNotEmpty(key)
							&& StringUtils.isEmpty(getUI().getController().getCustomerName(key))) {
						event.doit = false;
						c.textSenderName.setText(StringUtils.EMPTY);
						showErrorMessage(3, "寄件客户", "不存在该寄件客户", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), c.textSenderID,
							c.textSenderName, getUI().getTextScanDo());
				}
			}
		});

		// 目的网点
		c.textToPointID.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = c.textToPointID.getText();
					// Existence is checked by isOrgExists rather than a name lookup. The time type
					// combo is refilled below even when the code is unknown or empty.
					if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
						event.doit = false;
						c.textToPointName.setText(StringUtils.EMPTY);
						showErrorMessage(3, "目的网点", "不存在该目的网点", getUI().getLblErrorMessage());
					}
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(c.comboTimeType,
							key, null, "目的网点文本框回车", null);
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// After the F4 lookup the ID is read again, and the combo is refilled for
					// whatever destination was chosen.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), c.textToPointID,
							c.textToPointName, getUI().getTextScanDo(), null);
					String key = c.textToPointID.getText();
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(c.comboTimeType,
							key, null, "F4选择框后", null);
				}
			}
		});
	}

	/**
	 * 根据长、宽、高计算体积重量，任一项无效时返回null
	 */
	private Double calVolumeWeight() {
		// Each dimension is parsed on its own. Blank or non-numeric text makes Double.valueOf
		// throw NumberFormatException, which leaves that value null.
		Double length = null;
		Double width = null;
		Double height = null;
		Double volumeWeight = null;
		try {
			length = Double.valueOf(getUI().getTextLength().getText());
		} catch(RuntimeException e){
			length = null;
		}
		try {
			width = Double.valueOf(getUI().getTextWidth().getText());
		} catch(RuntimeException e){
			width = null;
		}
		try {
			height = Double.valueOf(getUI().getTextHeight().getText());
		} catch(RuntimeException e){
			height = null;
		}
		// For example, "30", "20", "10" are sent to the scale service together with the configured
		// volume ratio, while "30", "", "10" returns null without calling it.
		if(length != null && width != null && height != null){
			// The scale service is fetched from BeanHolder on every call instead of being held in
			// a field.
			volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(length, width, height, CommonConfig.getInstance().getVolumeRatio());
		}
		return volumeWeight;
	}
	
	
	/**
	 * ◆ 下拉框监听设置
	 */
	protected void comboListener() {
		// Without controls there is no content type combo, so no combo listener is attached.
		final TakingControls c = getTakingControls();
		if (c == null) {
			return;
		}
		// 快件内容
		c.comboDeliveryType.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				// The item is fetched from the view each time the combo changes, so the comparison
				// uses the current maximum weight.
				modifyDeliveryType((ExpTakingBaseItem) getUI().getItemInfo(), c.comboDeliveryType);
			}
		});
	}

	/**
	 * 根据重量改变快件内容 (domestic taking views; the international managers have their own)
	 */
	public void changeDeliveryTypeByWeight() {
		// Requires a domestic manager, because the combo comes from getTakingControls without a
		// null check. Unlike modifyDeliveryType, the weight is not tested for null before the
		// service is asked.
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) getUI().getItemInfo();
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				takingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		// Selecting the combo value is how the weight decides the content type for the domestic
		// views.
		ExpComboCommonUtils.selectCombo(getTakingControls().comboDeliveryType, deliverytypeid);
	}
	
	/**
	 * ◆ 表格监听设置
	 */
	protected void tableviewerListener() {
		// A double click on a table row is handed to the controller.
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));

		// 底部TabFolder选项监听
		getUI().getBottomTabFolder().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The first tab enables save, modify and delete, and the second disables them.
				// Selecting any other tab leaves their state unchanged.
				if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(0))) {
					getUI().getBtnSave().setEnabled(true);
					getUI().getBtnModify().setEnabled(true);
					getUI().getBtnDelete().setEnabled(true);
				} else if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(1))) {
					getUI().getBtnSave().setEnabled(false);
					getUI().getBtnModify().setEnabled(false);
					getUI().getBtnDelete().setEnabled(false);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
	protected void modifyDeliveryType(ExpTakingBaseItem item,Combo contentTypeCombo){
		Double weight = item.getItemMaxWeight();
			// With no weight recorded yet there is nothing to compare, so any content type choice
			// is accepted.
			if(ExpCommonUtils.isDoubleNull(weight)){
				return;
			}
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(),
				CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType=ExpComboCommonUtils.getComboValue(contentTypeCombo);
		// A mismatch warns the user and clears all three weights and all three dimensions. Each
		// cleared weight field fires its modify listener, which re-runs
		// changeDeliveryTypeByWeight.
		if(!StringUtils.equals(deliverytypeid,deliveryType)){
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}
	
	@Override
	protected void addEnterKeyControlSort(Control pre) {		
		// A null control has no listener to receive, so it is skipped rather than passed on.
		if (pre == null)
			return;

		// Enter on length jumps straight to width, and Enter on width jumps to height, on key
		// release. Both skip events already marked doit = false and clear the error label. Every
		// other control, height included, keeps the inherited behaviour.
		if (getUI().getTextLength() == pre) {			
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent event) {	
					int keyCode = event.keyCode;
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && event.doit) {
						// 清除错误信息
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());						
						getUI().getTextWidth().setFocus();	
					}
				}

				@Override
				public void keyPressed(KeyEvent arg0) {
				}
			});		
			return;
		}
		if (getUI().getTextWidth() == pre) {			
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent event) {	
					int keyCode = event.keyCode;
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && event.doit) {
						// 清除错误信息
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());						
						getUI().getTextHeight().setFocus();	
					}
				}

				@Override
				public void keyPressed(KeyEvent arg0) {
				}
			});		
			return;
		}		
		// Any control other than length or width gets the inherited Enter handling.
		super.addEnterKeyControlSort( pre);
	}
}
