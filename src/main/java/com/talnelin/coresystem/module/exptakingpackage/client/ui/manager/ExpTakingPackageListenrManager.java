/*
 * Wires the SWT event handling for a package-taking registration screen on top of the listener
 * base class. Enter and arrow-key focus order and barcode rules are set up in initListenerManager;
 * textListener, buttonListener and comboListener each call the base version first and then attach
 * this screen's handlers. ID fields fill their name labels when focus leaves and are checked on
 * Enter, F4 and the search buttons open help dialogs, and weight changes pick the delivery type.
 * Every handler reaches widgets through getUI(), so the view given to the constructor must be an
 * ExpTakingPackageView. Each change of destination refills the time-type combo through
 * ComboEffectiveUtil, and three destination checkboxes enable and disable one another.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.BeanHolder;
import com.talnelin.coresystem.module.exptakingpackage.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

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
 * 登记界面Listener管理类
 * 
 */
public class ExpTakingPackageListenrManager extends ExpTakingPackageListenrBaseManager {

    /**
     * 登记界面事件处理对象构造方法
     * 
     */
    public ExpTakingPackageListenrManager(IExpRecordView view) {
        // The view is kept by the base class as opRecordView; getUI() casts it on every access, so
        // passing any other IExpRecordView type fails with a ClassCastException when the first
        // handler or setup step runs.
        super(view);
    }

    /**
     * 初始化事件处理对象
     * 
     */
    protected void initListenerManager() {

        // 初始化焦点切换
        initKeyFocus();
    }

    /**
     * 初始化焦点切换
     * 
     */
    private void initKeyFocus() {

        // Enter焦点切换
        Object[][] allControlList =
                {
                        { getUI().getTextReceiverID(), true, true },
                        { getUI().getTextSenderID(), true, true },
                        { getUI().getTextToPointID(), true, true },
                        { getUI().getTextTakeApartPlaceID(), true, true },
                        { getUI().getComboFrequency(), true, true },
                        { getUI().getComboAccountType(), true, true },
                        { getUI().getComboTimeType(), true, true },
                        { getUI().getComboDeliveryType(), true, true },
                        { getUI().getTextCount(), true, true },
                        { getUI().getTextWeight2(), true, true },
                        { getUI().getTextLength(), true, true },
                        { getUI().getTextWidth(), true, true },
                        { getUI().getTextHeight(), true, true },
                        { getUI().getBtnNoAirMark(), true, true },
                        { getUI().getTextOrderNumber(), true, true },
                        { getUI().getTextBackNumber(), true, true },
                        { getUI().getTextWayBillNumber(), true, true },
                        { getUI().getTextScanDo(), true, false } };

        // Each row pairs a control with two flags that setControlAllList interprets; the scan box
        // is the only row whose second flag is false. Rows are listed in the Enter traversal order
        // the comment above names, so adding a field to the screen means inserting its row at the
        // matching position.
        setControlAllList(allControlList);

        // 上下方向键切换
        Control[][] directionList =
                { { getUI().getTextReceiverID(), null, null, getUI().getComboFrequency() },
                        { getUI().getTextSenderID(), null, null, getUI().getComboAccountType() },
                        { getUI().getTextToPointID(), },
                        { getUI().getComboTimeType(), null, getUI().getTextLength(), getUI().getBtnNoAirMark() },
                        { getUI().getComboDeliveryType(), getUI().getTextWeight2(), getUI().getTextWidth(),
                                getUI().getTextOrderNumber() }, { getUI().getTextCount(), null, getUI().getTextHeight() },
                        { getUI().getTextBackNumber(), null, getUI().getTextWayBillNumber() }, { getUI().getTextScanDo() } };

        // Rows vary in length from one to four entries, and null fills a position that has no
        // control; what each position means is defined by setControlSortDirectionKey. The waybill
        // and return-number fields are cast to CheckText below, so both getters must return
        // CheckText instances. The waybill rule takes an array of two codes and the return-number
        // rule a single code, each followed by the error text shown when a scanned number fails.
        setControlSortDirectionKey(directionList);

        // 设置自定义条码位数校验 CheckText
        ((CheckText) getUI().getTextWayBillNumber()).setScanNumberRule(new Object[] {
                new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });
        ((CheckText) getUI().getTextBackNumber()).setScanNumberRule(new Object[] { "CODE0019", "回单号码输入不合法" });
    }

    /**
     * 取界面对象
     * 
     * @return
     */
    @Override
    protected ExpTakingPackageView getUI() {
        // Unchecked cast of the shared view reference; every listener below goes through it rather
        // than holding a typed field, so it is evaluated again on each event.
        return (ExpTakingPackageView) opRecordView;
    }

    /**
     * 文本框事件处理
     * 
     */
    @Override
    protected void textListener() {

        // The base listeners are registered first, and SWT notifies typed listeners on a widget in
        // the order they were added, so base handlers on the same fields run before the ones added
        // here.
        super.textListener();

        // 文本框焦点失去事件：收件员
        getUI().getTextReceiverID().addFocusListener(new FocusListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
             */
            public void focusLost(FocusEvent event) {

                // Runs on every focus loss, even when the ID did not change, and writes whatever
                // name the controller returns, so an unknown ID replaces the previous name with
                // that result.
                getUI().getTextReceiverName().setText(
                        getUI().getController().getEmployeeName(getUI().getTextReceiverID().getText()));
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
             */
            public void focusGained(FocusEvent event) {

            }
        });

        // 文本框焦点失去事件：寄件人
        getUI().getTextSenderID().addFocusListener(new FocusListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
             */
            public void focusLost(FocusEvent event) {

                // Same pattern as the receiver field, but the sender ID is resolved through the
                // customer lookup instead of the employee lookup.
                getUI().getTextSenderName().setText(
                        getUI().getController().getCustomerName(getUI().getTextSenderID().getText()));
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
             */
            public void focusGained(FocusEvent event) {

            }
        });

        // 文本框焦点失去事件：目的网点
        getUI().getTextToPointID().addFocusListener(new FocusListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
             */
            public void focusLost(FocusEvent event) {

                // Fills the destination name first, then reads the ID again and refills the
                // time-type combo for it. This path passes null as the last argument, which the
                // search-button path below uses for the current time type when scans already
                // exist.
                getUI().getTextToPointName().setText(getUI().getController().getOrgName(getUI().getTextToPointID().getText()));

                // 目的网点ID
                String destOrg = getUI().getTextToPointID().getText();
                // The fourth argument is only a text label identifying which UI action triggered
                // the refill; it is different on each call site.
                ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                        getUI().getComboTimeType(), destOrg, null,
                        "目的网点文本框焦点移开", null);
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
             */
            public void focusGained(FocusEvent event) {

            }
        });

        // 文本框焦点失去事件：拆包地代码
        getUI().getTextTakeApartPlaceID().addFocusListener(new FocusListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
             */
            public void focusLost(FocusEvent event) {

                // Take-apart place codes are resolved with the same organization lookup as the
                // destination, but no combo is refilled for this field.
                getUI().getTextTakeApartPlaceName().setText(
                        getUI().getController().getOrgName(getUI().getTextTakeApartPlaceID().getText()));
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
             */
            public void focusGained(FocusEvent event) {

            }
        });

        // 文本框modify事件
        // 重量
        getUI().getTextWeight1().addModifyListener(new ModifyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent
             * )
             */
            public void modifyText(ModifyEvent event) {

                // 内容种类根据重量变化
                changeDeliveryTypeByWeight();
            }
        });
        // All three weight fields share one handler, so the delivery type follows whichever weight
        // changes. Modify fires on every keystroke and on programmatic setText, so the service
        // lookup runs once per character typed.
        getUI().getTextWeight2().addModifyListener(new ModifyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent
             * )
             */
            public void modifyText(ModifyEvent event) {

                // 内容种类根据重量变化
                changeDeliveryTypeByWeight();
            }
        });

        // 文本框modify事件
        // 重量
        getUI().getTextWeight3().addModifyListener(new ModifyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent
             * )
             */
            public void modifyText(ModifyEvent event) {

                // 内容种类根据重量变化
                changeDeliveryTypeByWeight();
            }
        });

        // 件数获取焦点事件
        getUI().getTextCount().addFocusListener(new FocusListener() {

            // 原件数
            String oldCount = "";

            /*
             * 1. 方法功能说明：文本框焦点失去事件
             * 
             * 2. 参数说明： event :event
             * 
             * 3. 返回值说明： 无
             * 
             */
            @Override
            public void focusLost(FocusEvent event) {

                // 新件数
                String count = getUI().getTextCount().getText();

                // oldCount is captured in focusGained, so a rejected value always returns to what
                // the field held when it was entered. For example, with "2" in the field, typing
                // "0" or "abc" and leaving restores "2"; an empty field or a number too large for
                // int also fails parseInt and is restored.
                try {

                    // 输入的件数小于1，回退为修改前数值。
                    int c = Integer.parseInt(count);
                    // Zero and negative counts are rejected; any positive int such as "3" is kept
                    // as typed.
                    if (c < 1) {

                        // Resets to the value remembered on focus gain, which starts as an empty
                        // string before the first focus event.
                        getUI().getTextCount().setText(oldCount);
                    }

                } catch (Exception e) {

                    // 输入的件数非数字，回退为修改前数值。
                    getUI().getTextCount().setText(oldCount);
                }

            }

            /*
             * 1. 方法功能说明：文本框焦点获取事件
             * 
             * 2. 参数说明： event :event
             * 
             * 3. 返回值说明： 无
             * 
             */
            @Override
            public void focusGained(FocusEvent event) {

                // 取得焦点时，记住修改前件数
                oldCount = getUI().getTextCount().getText();
            }

        });

        // 收件员
        getUI().getTextReceiverID().addKeyListener(new KeyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
             */
            public void keyReleased(KeyEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
             */
            public void keyPressed(KeyEvent event) {

                // Enter validates the typed ID and F4 opens the employee help dialog; all other
                // keys pass through untouched.
                int keyCode = event.keyCode;

                // 回车键
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // Reads the field text at key-press time, which is the value before this key
                    // is applied; for Enter that is the full typed ID.
                    String key = getUI().getTextReceiverID().getText();
                    // An empty ID is allowed through without error; only a non-empty ID for which
                    // the controller finds no employee name is rejected.
                    if (StringUtils.isNotEmpty(key)
                            && StringUtils.isEmpty(getUI().getController().getEmployeeName(key))) {
                        // Cancels this key event in SWT so the Enter is not processed further by
                        // the widget for an unknown receiver.
                        event.doit = false;
                        // Clears any name left from an earlier valid ID so the label never shows a
                        // name for an ID that does not exist.
                        getUI().getTextReceiverName().setText(StringUtils.EMPTY);
                        // Writes the message into the view's error label; the leading 3 and the
                        // field caption are passed through to showErrorMessage as given.
                        showErrorMessage(3, "收件员", "不存在该收件员", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // 功能键
                    ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(),
                            getUI().getTextReceiverName(), getUI().getTextScanDo());
                }
            }
        });

        // 寄件人ID
        getUI().getTextSenderID().addKeyListener(new KeyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
             */
            public void keyReleased(KeyEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
             */
            public void keyPressed(KeyEvent event) {

                // Same Enter and F4 handling as the receiver field, with the customer lookup and
                // the customer help dialog.
                int keyCode = event.keyCode;

                // 回车键
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // Checked against the customer name lookup, matching what the focus-lost
                    // handler on this field displays.
                    String key = getUI().getTextSenderID().getText();
                    // As with the receiver, a blank sender ID passes; only a non-empty ID with no
                    // customer name is rejected.
                    if (StringUtils.isNotEmpty(key)
                            && StringUtils.isEmpty(getUI().getController().getCustomerName(key))) {
                        // Cancels the Enter key for an unknown sender, the same way the receiver
                        // handler does.
                        event.doit = false;
                        // The stale customer name is cleared before the error is shown, in the
                        // same order as for the receiver.
                        getUI().getTextSenderName().setText(StringUtils.EMPTY);
                        // The caption and message name the sending customer; the message goes to
                        // the same error label.
                        showErrorMessage(3, "寄件客户", "不存在该寄件客户", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // 功能键
                    ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(),
                            getUI().getTextSenderName(), getUI().getTextScanDo());
                }
            }
        });

        // 目标网点
        getUI().getTextToPointID().addKeyListener(new KeyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
             */
            public void keyReleased(KeyEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
             */
            public void keyPressed(KeyEvent event) {

                // Destination uses isOrgExists for the check instead of comparing a looked-up
                // name, and both Enter and F4 end by refilling the time-type combo.
                int keyCode = event.keyCode;

                // 回车键
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // This key is used both for the existence check and for the combo refill
                    // below.
                    String key = getUI().getTextToPointID().getText();
                    // Blank IDs skip the existence check, matching the other ID fields.
                    if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
                        // Cancels the Enter key when the destination code is not an existing
                        // organization.
                        event.doit = false;
                        // Clears the destination name shown for any earlier, valid code.
                        getUI().getTextToPointName().setText(StringUtils.EMPTY);
                        // Shown on the shared error label like the other ID fields.
                        showErrorMessage(3, "目的网点", "不存在该目的网点",
                                getUI().getLblErrorMessage());
                    }
                    // Runs after the check whatever its outcome, so the time-type combo is
                    // refilled even for an empty or unknown destination code.
                    ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                            getUI().getComboTimeType(), key, null,
                            "目的网点文本框回车", null);
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // 功能键
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(),
                            getUI().getTextToPointName(), getUI().getTextScanDo(), null);

                    // 目的网点ID
                    String key = getUI().getTextToPointID().getText();

                    // The help dialog can write a new code into the ID field, so the text is read
                    // after the dialog returns and the refill uses the chosen destination.
                    ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                            getUI().getComboTimeType(), key,
                            null, "F4选择框后", null);
                }

            }
        });

        // 拆包地
        getUI().getTextTakeApartPlaceID().addKeyListener(new KeyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
             */
            public void keyReleased(KeyEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
             */
            public void keyPressed(KeyEvent event) {

                // Take-apart place follows the destination pattern for Enter and F4 but never
                // touches the time-type combo.
                int keyCode = event.keyCode;

                // 回车键
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // Enter validates this code against the organization list, like the
                    // destination field.
                    String key = getUI().getTextTakeApartPlaceID().getText();
                    // Blank codes pass; a non-empty code that is not an existing organization is
                    // rejected.
                    if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
                        // Cancels the Enter key for an unknown take-apart place.
                        event.doit = false;
                        // Clears the take-apart place name left from an earlier code.
                        getUI().getTextTakeApartPlaceName().setText(StringUtils.EMPTY);
                        // Error goes to the view's shared error label like the other ID fields.
                        showErrorMessage(3, "拆包地", "不存在该拆包地", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // 功能键
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextTakeApartPlaceID(),
                            getUI().getTextTakeApartPlaceName(), getUI().getTextScanDo(),
                            null);
                }

            }
        });

    }

    /**
     * 按钮事件处理
     * 
     */
    @Override
    protected void buttonListener() {

        // Base button handlers are attached before the screen-specific ones below, as in
        // textListener.
        super.buttonListener();

        // 收件员“查询”按钮事件处理
        getUI().getBtnGotSearch().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent
             * )
             */
            public void widgetSelected(SelectionEvent event) {

                // 弹出收件员查询框
                ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(),
                        getUI().getTextReceiverName(),
                        getUI().getTextScanDo());
            }
        });

        // 寄件人“查询”按钮事件处理
        getUI().getSendSearch().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            // Opens the same customer help dialog that F4 opens in the sender ID field.
            @Override
            public void widgetSelected(SelectionEvent event) {

                // 弹出客户查询框
                ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(),
                        getUI().getTextSenderName(),
                        getUI().getTextScanDo());

            }
        });

        // 目的网点“查询”按钮事件处理
        getUI().getToPointSearch().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            // After the destination dialog closes, the time-type combo is refilled for the
            // destination now in the field.
            @Override
            public void widgetSelected(SelectionEvent event) {

                // 弹出网点查询框
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(),
                        getUI().getTextToPointName(), getUI().getTextScanDo(), null);

                // Read after the dialog so any code it wrote into the field is used.
                String key = getUI().getTextToPointID().getText();

                // 已有扫描记录时保留原时效类型
                int scanNum = getUI().getScaned();
                // Stays null when nothing has been scanned yet, so the refill is free to choose
                // its default time type.
                String oldDesCode = null;
                // Example: with getScaned() returning 3 and the combo showing its current type,
                // that text is passed as the last argument; with 0 scans null is passed, as on the
                // focus-lost, Enter and F4 paths.
                if (scanNum > 0) {
                    // Taken from the combo's displayed text, not from a selection index.
                    oldDesCode = getUI().getComboTimeType().getText();
                }

                // 目的网点按钮返回后
                ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(
                        getUI().getComboTimeType(), key, null,
                        "目的网点按钮返回后", oldDesCode);
            }
        });

        // 拆包地"查询"按钮事件处理
        getUI().getBtnTakeApartPlace().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent
             * )
             */
            public void widgetSelected(SelectionEvent event) {

                // 弹出网点查询框
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextTakeApartPlaceID(),
                        getUI().getTextTakeApartPlaceName(),
                        getUI().getTextScanDo(), null);
            }
        });

        // “关闭”按钮事件处理
        getUI().getBtnClose().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent )
             */
            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent
             * )
             */
            @Override
            public void widgetSelected(SelectionEvent event) {

                // Close hides this screen's view in the active workbench page rather than
                // disposing widgets directly.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

                // Finds the view by its full view ID string; this must match the ID the view is
                // registered under for the lookup to find it.
                IViewReference f = page.findViewReference("com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView");
                // Looks up the active page again instead of reusing the page variable; both calls
                // go through the active workbench window.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
            }
        });

        // 允许盘点收取复选框事件处理。
        if (this.getUI().getBtnCheckPDAtaking() != null) {
            // The checkbox may be absent from the view, so this handler is registered only when
            // the getter returns a widget.
            this.getUI().getBtnCheckPDAtaking().addSelectionListener(new SelectionListener() {

                // Default selection is ignored; only a normal click changes the destination
                // controls.
                @Override
                public void widgetDefaultSelected(SelectionEvent arg0) {
                }

                // Together with the two handlers below, this keeps the verify-destination checkbox
                // and the pair of PDA-taking and force-verify checkboxes from being active at the
                // same time.
                @Override
                public void widgetSelected(SelectionEvent arg0) {

                    // 复选框被选中时，目的网点栏置为空，不允许设置。
                    if (ExpTakingPackageListenrManager.this.getUI().getBtnCheckPDAtaking().getSelection()) {
                        // Checked: destination entry is locked, covering both the search button
                        // and the ID field.
                        ExpTakingPackageListenrManager.this.getUI().getToPointSearch().setEnabled(false);
                        // Disabling the field also stops its focus, Enter and F4 handlers from
                        // being triggered by the user.
                        ExpTakingPackageListenrManager.this.getUI().getTextToPointID().setEnabled(false);

                        // The code and name are cleared, not restored later; unchecking leaves
                        // both fields empty for new input.
                        ExpTakingPackageListenrManager.this.getUI().getTextToPointID().setText("");
                        // Name is cleared together with the code so the label never shows a name
                        // without its code.
                        ExpTakingPackageListenrManager.this.getUI().getTextToPointName().setText("");

                        // 盘点收取也不需要验证目的网点
                        ExpTakingPackageListenrManager.this.getUI().getBtnCheckDestOrg().setEnabled(false);
                    } else {
                        // Unchecked: the search button and ID field are re-enabled.
                        ExpTakingPackageListenrManager.this.getUI().getToPointSearch().setEnabled(true);
                        // The time-type combo is not refilled here; it changes on the next
                        // destination edit or search.
                        ExpTakingPackageListenrManager.this.getUI().getTextToPointID().setEnabled(true);
                        // 非盘点收取模式下，如果没有选中“强制验证目的网点”，才允许选择目的网点验证框
                        if (!ExpTakingPackageListenrManager.this.getUI().getBtnAutoDestOrg().getSelection()) {
                            // Verify-destination is re-enabled only when force-verify is not
                            // checked, so unchecking PDA taking never overrides force-verify.
                            ExpTakingPackageListenrManager.this.getUI().getBtnCheckDestOrg().setEnabled(true);
                        }
                    }

                }
            });
        }

        // “需要材积”按钮事件处理
        getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events
             * .SelectionEvent )
             */
            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent
             * )
             */
            @Override
            public void widgetSelected(SelectionEvent event) {

                // Selection state decides the three dimension fields together; no other field
                // depends on this button.
                if (getUI().getBtnNeedVolume().getSelection()) {

                    // Length, width and height are disabled as a group while the button is
                    // selected; their text is left as it is.
                    getUI().getTextLength().setEnabled(false);
                    // Width follows the same state as length.
                    getUI().getTextWidth().setEnabled(false);
                    // Height follows the same state as length.
                    getUI().getTextHeight().setEnabled(false);
                } else {

                    // Unselected re-enables all three dimension fields.
                    getUI().getTextLength().setEnabled(true);
                    // Width is re-enabled with length.
                    getUI().getTextWidth().setEnabled(true);
                    // Height is re-enabled with length.
                    getUI().getTextHeight().setEnabled(true);
                }
            }
        });

        // 强制验证目的网点复选框事件处理。
        this.getUI().getBtnAutoDestOrg().addSelectionListener(new SelectionListener() {

            // Only widgetSelected reacts; default selection does nothing.
            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }

            // Verify-destination is enabled only when both force-verify and PDA taking are
            // unchecked; either one checked disables it.
            @Override
            public void widgetSelected(SelectionEvent arg0) {

                // 强制验证或盘点收取被选中时，“验证目的网点”复选框不允许选择
                if (ExpTakingPackageListenrManager.this.getUI().getBtnAutoDestOrg().getSelection()
                        || ExpTakingPackageListenrManager.this.getUI().getBtnCheckPDAtaking().getSelection()) {

                    // Either of the two other boxes checked leaves verify-destination unavailable.
                    ExpTakingPackageListenrManager.this.getUI().getBtnCheckDestOrg().setEnabled(false);
                } else {
                    // Both unchecked, so verify-destination is available again.
                    ExpTakingPackageListenrManager.this.getUI().getBtnCheckDestOrg().setEnabled(true);
                }

            }
        });

        // 验证目的网点复选框事件处理。
        this.getUI().getBtnCheckDestOrg().addSelectionListener(new SelectionListener() {

            // Default selection is ignored here as well.
            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }

            // The reverse direction of the rule: checking verify-destination locks the other two
            // boxes, and unchecking it unlocks both.
            @Override
            public void widgetSelected(SelectionEvent arg0) {

                // 复选框被选中时，“强制验证目的网点”和“允许盘点收取”复选框不允许选择
                if (ExpTakingPackageListenrManager.this.getUI().getBtnCheckDestOrg().getSelection()) {
                    // Force-verify is locked while verify-destination is checked.
                    ExpTakingPackageListenrManager.this.getUI().getBtnAutoDestOrg().setEnabled(false);
                    // PDA taking is locked together with force-verify.
                    ExpTakingPackageListenrManager.this.getUI().getBtnCheckPDAtaking().setEnabled(false);
                } else {

                    // Unchecking unlocks force-verify.
                    ExpTakingPackageListenrManager.this.getUI().getBtnAutoDestOrg().setEnabled(true);
                    // PDA taking is unlocked together with force-verify.
                    ExpTakingPackageListenrManager.this.getUI().getBtnCheckPDAtaking().setEnabled(true);
                }

            }
        });

    }

    /**
     * 下拉框事件处理
     * 
     */
    @Override
    protected void comboListener() {

        // After the base combo listeners, each modify of the delivery-type combo passes the
        // current item and the combo to modifyDeliveryType, so the item is updated from the
        // combo's new value.
        super.comboListener();

        // 物品种类combo
        getUI().getComboDeliveryType().addModifyListener(new ModifyListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent
             * )
             */
            public void modifyText(ModifyEvent event) {

                // 更新 “物品种类”下拉框
                modifyDeliveryType((ExpTakingPackageItem) getUI().getItemInfo(),
                        getUI().getComboDeliveryType());
            }
        });
    }

    /**
     * 根据登记的重量改变“物品种类”
     * 
     */
    public void changeDeliveryTypeByWeight() {

        // 根据最大重量取物品种类id
        ExpTakingPackageItem takingItem = (ExpTakingPackageItem) getUI().getItemInfo();
        // Called from all three weight fields: the item's maximum weight and the configured
        // package threshold go to the scale service, which returns the delivery-type id. The
        // service is looked up through BeanHolder on every call, and the item info must be an
        // ExpTakingPackageItem or the cast fails.
        String deliverytypeid = BeanHolder.getBean(IExpScaleService.class)
                .getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
                        CommonConfig.getInstance().getFilePackagethreshold());
        // The returned id is handed to selectCombo to choose the matching entry in the
        // delivery-type combo, whose own modify listener then passes the choice on to
        // modifyDeliveryType.
        ExpComboCommonUtils.selectCombo(this.getUI().getComboDeliveryType(),
                deliverytypeid);
    }

}
