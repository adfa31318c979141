/*
 * Builds the PDA express-taking screen by filling the layout hooks of ExpTakingBaseView with SWT
 * widgets. These are a receiver, sender and destination block with search buttons, product combos
 * and a piece count, order and seal numbers, return and waybill numbers, a row of option
 * checkboxes and an 18-column result table. The widget fields stay null until those create methods
 * run, so the getters, getItemInfo and setItemInfo only work after the view is built. getItemInfo
 * copies the form into an ExpTakingItem with fixed type, operation, fee and parent-child values.
 * setItemInfo pushes an item back into the form and asks the controller for any blank display
 * name. The controller comes from BeanHolder and is wired to this view in initController, and
 * addListener hands the view to ExpPDATakingListenrManager after the base listeners are
 * registered.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpPDATakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpPDATakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpPDATakingView extends ExpTakingBaseView {

    /**
     * Holds the fully qualified name of this class as the view identifier, so it has to change if
     * the class is moved or renamed.
     */
    public static final String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView";

    /**
     * Built with getClass() rather than a fixed class, so a subclass instance logs under the
     * subclass name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Starts at 0; it is only read and written through its accessors in this view.
     */
    private int openFlag = 0;

    /**
     * Kept only through its getter and setter here; nothing in this class creates or opens the
     * dialog.
     */
    private ExpTakingChildDialog childDialog;

    private Label lblGot;

    private Label lblSend;

    private Label lblToPoint;

    private Button btnGotSearch;

    private Button sendSearch;

    private Button toPointSearch;

    private Text textReceiverID;

    private Text textReceiverName;

    private Text textSenderID;

    private Text textSenderName;

    private Text textToPointID;

    private Text textToPointName;

    private Label lblFrequency;// 频率

    private Label lblAccountType;// 账号类型

    private Combo comboFrequency;

    private Combo comboAccountType;

    private Label lblTimeType;// 时效类别

    private Label lblDeliveryType;// 快件内容

    private MustInputLabel lblCount;// 件数

    private Combo comboTimeType;

    private Combo comboDeliveryType;

    private NumberText textCount;

    private Button btnNoAirMark;// 航空禁运标识

    private Label lblSealNumber;// 封口号

    private Label lblOrderNumber;// 订单号

    private Text textOrderNumber;

    private Text textSealNumber;

    private Label lblBackNumber;// 回单号码

    private MustInputLabel lblWayBillNumber;// 运单号码

    private Text textBackNumber;

    private Text textWayBillNumber;

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public ExpTakingChildDialog getChildDialog() {
        return childDialog;
    }

    public void setChildDialog(ExpTakingChildDialog childDialog) {
        this.childDialog = childDialog;
    }

    /**
     * @see com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView#createChildLeft11Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        // Each layout hook in this class builds its area into the given parent and returns true
        // without any condition.
        this.createInfo1Area(parent);

        return true;
    }

    /**
     * @see com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView#createChildLeft12Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft12Area(Composite parent) {
        // The second info area gets only a two-column layout and no widgets, so it stays empty.
        this.createInfo2Area(parent);
        return true;
    }

    /**
     * @see com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView#createChildLeft21Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft21Area(Composite parent) {
        // Fills the product area with time type, delivery type and piece count.
        this.createtypeArea(parent);

        return true;
    }

    /**
     * @see com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView#createChildLeft23Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft23Area(Composite parent) {
        // Fills the area holding the air-embargo checkbox, the order number and the hidden seal
        // number.
        this.createInfo3Area(parent);
        return true;
    }

    /**
     * @see com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView#createChildLeft3Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft3Area(Composite parent) {
        // Fills the bottom strip with the return and waybill number fields.
        this.createnumberArea(parent);

        return true;
    }

    /**
     * Builds the three code-and-name rows. The search buttons are only created here; what they do
     * on click is wired elsewhere, because this class adds no listener to them.
     */
    private void createInfo1Area(Composite parent) {
        // 创建详细信息区域

        GridLayout gridLayout = new GridLayout();
        // Four columns per row: label, code field, search button, read-only name. That gives three
        // rows: receiver, sender and destination.
        gridLayout.numColumns = 4;
        // Zero spacing lets the search button sit flush against its code field, and the 5-pixel
        // indent on each code field restores a small gap after its label.
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);

        lblGot = new Label(parent, SWT.NONE);
        lblGot.setText("收派员");

        textReceiverID = new Text(parent, SWT.BORDER);
        textReceiverID.setText("");
        GridData textReceiverIDData = new GridData();
        // A fixed 88-pixel width for the code field leaves the spare width of the row to the name
        // field, which fills horizontally.
        textReceiverIDData.widthHint = 88;
        textReceiverIDData.horizontalIndent = 5;
        textReceiverID.setLayoutData(textReceiverIDData);
        // Codes are capped at 25 characters, the same limit as the order, return and waybill
        // numbers.
        textReceiverID.setTextLimit(25);

        // Only the receiver button overrides its horizontal alignment after construction; the
        // sender and destination buttons keep the LEFT alignment from their constructors.
        btnGotSearch = new Button(parent, SWT.NONE);
        final GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,
                1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnGotSearch.setLayoutData(gd_gotSearch);
        btnGotSearch.setText("");
        // The button shows only an icon, so its text is left empty.
        btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textReceiverName = new Text(parent, SWT.BORDER);
        textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textReceiverName.setText("");
        // Name fields are read-only and are filled from the item or by lookup from the code.
        textReceiverName.setEditable(false);

        // 寄件客户
        lblSend = new Label(parent, SWT.NONE);
        lblSend.setText("寄件客户");

        textSenderID = new Text(parent, SWT.BORDER);
        textSenderID.setText("");
        GridData textSenderIDData = new GridData();
        textSenderIDData.widthHint = 88;
        textSenderIDData.horizontalIndent = 5;
        textSenderID.setLayoutData(textSenderIDData);
        textSenderID.setTextLimit(25);

        // Sized at 21 by 21 pixels like the other two search buttons, so the three rows line up.
        sendSearch = new Button(parent, SWT.NONE);
        final GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,
                1);
        gd_sendSearch.widthHint = 21;
        gd_sendSearch.heightHint = 21;
        sendSearch.setLayoutData(gd_sendSearch);
        sendSearch.setText("");
        sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textSenderName = new Text(parent, SWT.BORDER);
        textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textSenderName.setText("");
        textSenderName.setEditable(false);

        //目的网点
        lblToPoint = new Label(parent, SWT.NONE);
        lblToPoint.setText("目的网点");

        textToPointID = new Text(parent, SWT.BORDER);
        textToPointID.setText("");
        GridData textToPointIDData = new GridData();
        textToPointIDData.widthHint = 88;
        textToPointIDData.horizontalIndent = 5;
        textToPointID.setLayoutData(textToPointIDData);
        textToPointID.setTextLimit(25);

        // Sized the same as the other search buttons, so this third row lines up with the two
        // above it.
        toPointSearch = new Button(parent, SWT.NONE);
        final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false,
                1, 1);
        gd_toPointSearch.widthHint = 21;
        gd_toPointSearch.heightHint = 21;
        toPointSearch.setLayoutData(gd_toPointSearch);
        toPointSearch.setText("");
        toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textToPointName = new Text(parent, SWT.BORDER);
        textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textToPointName.setText("");
        textToPointName.setEditable(false);
        // The tooltip tells the user the destination may be replaced from the order's destination
        // city.
        parent.setToolTipText("提示：\n目的网点会自动根据订单目的城市计算并自动修改;\n界面上会保持选择的目的地！");
    }

    private void createInfo2Area(Composite parent) {
        // 创建详细信息区域2
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
    }

    /**
     * Lays out label and widget pairs in two columns. Both combos are read-only, so their text can
     * only become one of their items, and no items are added to them in this class.
     */
    private void createtypeArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // Shared width for the combos; the count field gets w + 15, which is 95 pixels.
        int w = 80;

        lblTimeType = new Label(parent, SWT.NONE);
        lblTimeType.setText("产品时效");
        comboTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboTimeType.widthHint = w;
        comboTimeType.setLayoutData(gd_comboTimeType);
        comboTimeType.setText("");

        lblDeliveryType = new Label(parent, SWT.NONE);
        lblDeliveryType.setText("快件内容");
        comboDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,
                1);
        gd_comboDeliveryType.widthHint = w;
        comboDeliveryType.setLayoutData(gd_comboDeliveryType);
        comboDeliveryType.setText("");

        lblCount = new MustInputLabel(parent, SWT.NONE);
        lblCount.setText("件数");
        // Count is capped at 3 characters, so at most 999 pieces can be typed.
        textCount = new NumberText(parent, SWT.BORDER, false);
        GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textCount.widthHint = w + 15;
        textCount.setLayoutData(gd_textCount);
        textCount.setText("");
        textCount.setTextLimit(3);
    }

    /**
     * Builds a two-column grid with 10 pixels between rows. The checkbox takes a whole row and the
     * order and seal numbers follow as label and field pairs.
     */
    private void createInfo3Area(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 10;
        parent.setLayout(gridLayout);

        int w = 80;

        btnNoAirMark = new Button(parent, SWT.CHECK);
        btnNoAirMark.setText("航空禁运标识");
        GridData btnNoAirMarkGridData = new GridData();
        // Spanning both columns keeps the checkbox alone on its row, so the order-number label and
        // field start together on the next row.
        btnNoAirMarkGridData.horizontalSpan = 2;
        btnNoAirMark.setLayoutData(btnNoAirMarkGridData);

        lblOrderNumber = new Label(parent, SWT.NONE);
        lblOrderNumber.setText("订单号");
        textOrderNumber = new Text(parent, SWT.BORDER);
        GridData gd_textOrderNumber = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,
                1);
        gd_textOrderNumber.widthHint = w;
        textOrderNumber.setLayoutData(gd_textOrderNumber);
        textOrderNumber.setText("");
        textOrderNumber.setTextLimit(25);

        lblSealNumber = new Label(parent, SWT.NONE);
        lblSealNumber.setText("封口号");
        // The seal number label and field are hidden but still take up their grid cells.
        lblSealNumber.setVisible(false);
        textSealNumber = new Text(parent, SWT.BORDER);
        GridData gd_textSealNumber = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textSealNumber.widthHint = w;
        textSealNumber.setLayoutData(gd_textSealNumber);
        textSealNumber.setText("");
        textSealNumber.setVisible(false);
    }

    /**
     * Places the return number and the waybill number side by side in one four-column row: label,
     * field, label, field.
     */
    private void createnumberArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.verticalSpacing = 0;
        parent.setLayout(gridLayout);

        lblBackNumber = new Label(parent, SWT.NONE);
        lblBackNumber.setText("回单号码");

        // Return and waybill numbers use CheckText; the waybill number is marked as required by
        // its label.
        textBackNumber = new CheckText(parent, SWT.BORDER);
        // Both number fields fill horizontally, so they share the spare width of the row.
        GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
        textBackNumber.setLayoutData(gd_textBackNumber);
        textBackNumber.setText("");
        textBackNumber.setTextLimit(25);

        lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNumber.setText("运单号码");
        GridData lblWayBillNumberGridData = new GridData();
        // The 20-pixel indent separates the waybill pair from the return number field to its left.
        lblWayBillNumberGridData.horizontalIndent = 20;
        lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);

        textWayBillNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
        textWayBillNumber.setLayoutData(gd_textWayBillNumber);
        textWayBillNumber.setText("");
        textWayBillNumber.setTextLimit(25);
    }

    @Override
    protected void createControlInfoArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        parent.setLayout(gridLayout);

        // Weighing is checked and disabled, so the user can never switch it off.
        btnNeedWeight = new Button(parent, SWT.CHECK);
        btnNeedWeight.setSelection(true);
        btnNeedWeight.setEnabled(false);
        btnNeedWeight.setText("需要称重");

        // The only user-editable option here; it starts unchecked.
        btnNeedVolume = new Button(parent, SWT.CHECK);
        btnNeedVolume.setText("需要测量体积");

        // Destination from order data is selected but hidden, so it stays on and the user cannot
        // change it.
        btnAutoDestOrg = new Button(parent, SWT.CHECK);
        btnAutoDestOrg
                .setText("取订单数据的目的网点");
        btnAutoDestOrg.setSelection(true);
        btnAutoDestOrg.setVisible(false);
    }

    @Override
    protected void initController() {
        // setUI must come before init so the controller has this view when it sets itself up.
        controller = BeanHolder.getBean(IExpPDATakingController.class);
        controller.setUI(this);
        controller.init();
    }

    @Override
    protected void initTableViewerManager() {
        // Passes whatever tableViewer holds at this moment, so the table from createlistViewArea
        // has to be built before this runs, or the manager receives null.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A new item is made on every call, so the caller gets an object that does not share state
        // with earlier results.
        ExpTakingItem item = new ExpTakingItem();
        return this.getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The cast requires an ExpTakingItem, and its op record must be an ExpOpRecordTaking for
        // the fee flag below; any other type throws ClassCastException. The same object is filled
        // in and returned.
        ExpTakingItem item = (ExpTakingItem) info;
        // 运单号
        item.setItemNumber(this.getTextWayBillNumber().getText());
        // 运单类型
        item.setExptype("10");
        // 操作码
        item.setOpCode(311);
        // 回单号码
        item.setItemBackNumber(this.getTextBackNumber().getText());
        // 收派员
        item.setItemEmpCode(this.getTextReceiverID().getText().trim());
        // Only the receiver code is trimmed. A receiver code typed as " 123 " is stored as "123",
        // while the name, the customer and destination codes and the numbers keep any spaces.
        item.setItemEmpName(this.getTextReceiverName().getText());
        // 寄件客户
        item.setItemCustomerCode(this.getTextSenderID().getText());
        item.setItemCustomerName(this.getTextSenderName().getText());
        // 目的网点
        item.setItemDesOrgCode(this.getTextToPointID().getText());
        // 目的网点名称
        item.setItemDesOrgName(this.getTextToPointName().getText());

        // The combo keeps its code under its display text as the data key, so the code is found by
        // the visible name. With nothing selected the text is empty and the code comes back as
        // whatever is stored under that key, normally null.
        String timetypename = this.getComboTimeType().getText();
        String timetypeid = (String) this.getComboTimeType().getData(timetypename);
        item.setItemTimeTypeCode(timetypeid);
        item.setItemTimeTypeName(timetypename);

        String deliverytypename = this.getComboDeliveryType().getText();
        String deliverytypeid = (String) this.getComboDeliveryType().getData(
                deliverytypename);
        item.setItemDeliveryTypeCode(deliverytypeid);
        item.setItemDeliveryTypeName(deliverytypename);
        // The count is stored as raw text, so an untouched field gives an empty string; nothing
        // here parses it or checks it against the must-input label.
        item.setItemCount(this.getTextCount().getText());
        // 收费标识
        item.getExpOpRecord().setFeeFlag("0");
        // 子母件标识
        item.setItemParentchildFlag("0");

        // Weights and dimensions come from inherited text fields as raw strings; setItemInfo
        // formats them on the way back in.
        item.setItemWeight1(this.getTextWeight1().getText());
        item.setItemWeight2(this.getTextWeight2().getText());
        item.setItemWeight3(this.getTextWeight3().getText());
        item.setItemLength(this.getTextLength().getText());
        item.setItemWidth(this.getTextWidth().getText());
        item.setItemHeight(this.getTextHeight().getText());

        // 航空禁运
        item.setItemAirForbidden(this.getBtnNoAirMark().getSelection());
        // 订单号
        item.setItemOrderNumber(this.getTextOrderNumber().getText());
        // 封口号
        item.setItemSealNumber(this.getTextSealNumber().getText());

        // These four flags come from the checkbox manager, not from the widgets of this view.
        item.setNeeWeight(this.getCheckBoxMgr().needWeight());
        item.setNeedVolume(this.getCheckBoxMgr().needVolume());
        item.setCheckPDATaking(this.getCheckBoxMgr().checkPDATaking());
        item.setAutoDestOrg(this.getCheckBoxMgr().autoDestOrg());
        // The item handed in is returned, now holding the form values, so callers may ignore the
        // return value when they passed their own item.
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // Every string read from the item is passed to setText, and SWT Text rejects null, so all
        // these fields must be non-null. The receiver code is also trimmed, so it must not be null
        // either.
        ExpTakingItem item = (ExpTakingItem) info;
        // Only form widgets are updated. The fee and parent-child flags and the four option flags
        // set by getItemInfo are not pushed back to any widget.
        this.getTextWayBillNumber().setText(item.getItemNumber());
        this.getTextBackNumber().setText(item.getItemBackNumber());
        // Trimming here matches getItemInfo, so a code saved from this view shows the same when it
        // is loaded back.
        this.getTextReceiverID().setText(item.getItemEmpCode().trim());
        // A blank stored name is looked up from its code through the controller; a non-blank one
        // is shown as is. The same rule applies to customer and destination below.
        if (StringUtils.isNotBlank(item.getItemEmpName())) {
            this.getTextReceiverName().setText(item.getItemEmpName());
        }
        else {
            this.getTextReceiverName().setText(
                    controller.getEmployeeName(item
                            .getItemEmpCode()));
        }

        // Unlike the receiver code, the customer code is shown exactly as stored.
        this.getTextSenderID().setText(item.getItemCustomerCode());
        if (StringUtils.isNotBlank(item.getItemCustomerName())) {
            this.getTextSenderName().setText(item.getItemCustomerName());
        }
        else {
            this.getTextSenderName().setText(
                    controller.getCustomerName(item
                            .getItemCustomerCode()));
        }

        // The destination code is shown untrimmed, and its name follows the same rule: a blank
        // stored name is looked up from the code through the controller.
        this.getTextToPointID().setText(item.getItemDesOrgCode());
        if (StringUtils.isNotBlank(item.getItemDesOrgName())) {
            this.getTextToPointName().setText(item.getItemDesOrgName());
        }
        else {
            this.getTextToPointName().setText(
                    controller.getOrgName(item
                            .getItemDesOrgCode()));
        }

        String timetypeid = item.getItemTimeTypeCode();
        // Combos are selected by code, the reverse of the name-to-code lookup in getItemInfo.
        ExpComboCommonUtils.selectCombo(this.getComboTimeType(), timetypeid);

        // Count text is set unchanged, so an empty stored count gives an empty field.
        this.getTextCount().setText(item.getItemCount());

        // Length, width and height go through the same formatter as the three weights.
        this.getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        this.getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        this.getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
        this.getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        this.getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        this.getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

        String deliverytypeid = item.getItemDeliveryTypeCode();
        // Unlike the time type, the delivery type is selected by code only after the measurements
        // are filled, but the two combos are independent, so this order has no effect.
        ExpComboCommonUtils.selectCombo(this.getComboDeliveryType(), deliverytypeid);

        this.getBtnNoAirMark().setSelection(item.getItemAirForbidden());

        this.getTextOrderNumber().setText(item.getItemOrderNumber());
        // The seal number is written to a hidden field, so it still travels back out through
        // getItemInfo even though the user cannot see it.
        this.getTextSealNumber().setText(item.getItemSealNumber());
    }

    @Override
    protected void addListener() {
        // Base listeners are registered first. The manager is built only for what its constructor
        // does and is not kept.
        super.addListener();
        // The manager gets this view, so it can reach the widgets through the public getters; the
        // getters return null if the create methods have not run yet.
        new ExpPDATakingListenrManager(this);
    }

    @Override
    protected void createlistViewArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        // GridData is read only by a GridLayout, so the parent's own container is expected to use
        // GridLayout for this fill-both setting to take effect.
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The selection style comes from ResourceConstants, so whether several rows can be picked
        // at once is set there.
        tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION
                | ResourceConstants.tableMultiSelect | SWT.V_SCROLL | SWT.H_SCROLL);
        // The Table is the SWT widget behind the JFace viewer; columns and row-height handling are
        // set on it directly.
        final Table table = tableViewer.getTable();

        GridData tableViewerGrid = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(tableViewerGrid);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // 固定行高
        table.addListener(SWT.MeasureItem, new Listener() {
            @Override
            public void handleEvent(Event event) {
                // MeasureItem fires when rows are measured; forcing 18 pixels gives every row the
                // same height whatever its font or content.
                event.height = 18;
            }
        });

        // Columns are added in display order; the label provider has to return text in this same
        // order.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");

        // Variable numbers do not follow position. tableColumn13 is the second column at index 1,
        // and tableColumn2 is the third at index 2.
        TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
        tableColumn13.setWidth(70);
        tableColumn13.setText("收派员");

        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("回单号码");

        // tableColumn9 sits at index 3, after the return number.
        TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
        tableColumn9.setWidth(120);
        tableColumn9.setText("寄件客户");

        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(70);
        tableColumn3.setText("派送时效");

        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(70);
        tableColumn4.setText("快件类型");

        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(150);
        tableColumn5.setText("目的地");

        // tableColumn16 is at index 7, between the destination and the three weight columns at
        // indexes 8 to 10.
        TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
        tableColumn16.setWidth(60);
        tableColumn16.setText("件数");

        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(60);
        tableColumn6.setText("称入重");

        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(60);
        tableColumn7.setText("输入重");

        TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
        tableColumn8.setWidth(60);
        tableColumn8.setText("体积重");

        // Length, width and height sit at indexes 11 to 13, right after the three weight columns.
        TableColumn tableColumn18 = new TableColumn(table, SWT.CENTER);
        tableColumn18.setWidth(60);
        tableColumn18.setText("长");

        TableColumn tableColumn19 = new TableColumn(table, SWT.CENTER);
        tableColumn19.setWidth(60);
        tableColumn19.setText("宽");

        TableColumn tableColumn20 = new TableColumn(table, SWT.CENTER);
        tableColumn20.setWidth(60);
        tableColumn20.setText("高");

        // tableColumn17 is at index 14, after the three dimension columns.
        TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
        tableColumn17.setWidth(100);
        tableColumn17.setText("订单号");

        TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
        tableColumn12.setWidth(150);
        tableColumn12.setText("扫描时间");

        TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
        tableColumn11.setWidth(70);
        tableColumn11.setText("状态");

        // The last of the 18 columns, at index 17.
        TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
        tableColumn15.setWidth(150);
        tableColumn15.setText("提示/警告信息");

        // Providers are set only after all columns exist. No input is set here, so the table shows
        // nothing until input is supplied through the viewer.
        tableViewer.setContentProvider(new ExpTakingContentProvider());
        tableViewer.setLabelProvider(new ExpTakingLabelProvider());
    }

    /**
     * Each widget getter returns its field as it is, which is null until the matching create
     * method has run.
     */
    public Text getTextReceiverID() {
        return textReceiverID;
    }

    public Text getTextReceiverName() {
        return textReceiverName;
    }

    public Text getTextSenderID() {
        return textSenderID;
    }

    public Text getTextSenderName() {
        return textSenderName;
    }

    public Text getTextToPointID() {
        return textToPointID;
    }

    public Text getTextToPointName() {
        return textToPointName;
    }

    /**
     * Returns the field as it is; this class never assigns a widget to it.
     */
    public Combo getComboFrequency() {
        return comboFrequency;
    }

    public Combo getComboAccountType() {
        return comboAccountType;
    }

    public Combo getComboTimeType() {
        return comboTimeType;
    }

    public Combo getComboDeliveryType() {
        return comboDeliveryType;
    }

    public NumberText getTextCount() {
        return textCount;
    }

    public Text getTextOrderNumber() {
        return textOrderNumber;
    }

    public Text getTextSealNumber() {
        return textSealNumber;
    }

    public Text getTextBackNumber() {
        return textBackNumber;
    }

    public Text getTextWayBillNumber() {
        return textWayBillNumber;
    }

    public Button getBtnNoAirMark() {
        return btnNoAirMark;
    }

    public Button getBtnGotSearch() {
        return btnGotSearch;
    }

    public Button getSendSearch() {
        return sendSearch;
    }

    public Button getToPointSearch() {
        return toPointSearch;
    }

    /**
     * These three return inherited buttons under names used by callers of this view; they add no
     * logic of their own.
     */
    public Button getCheckPdaTaking() {
        return getBtnCheckPDAtaking();
    }

    /**
     * Returns the destination-from-order checkbox, which createControlInfoArea leaves selected and
     * hidden.
     */
    public Button getBtnAutoDest() {
        return getBtnAutoDestOrg();
    }

    /**
     * The sound checkbox is not created in this class; the getter just returns the inherited one.
     */
    public Button getBtnAutoSounds() {
        return getBtnAutoSoundsCheck();
    }
}
