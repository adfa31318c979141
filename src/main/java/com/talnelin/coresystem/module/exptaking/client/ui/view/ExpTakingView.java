/*
 * Builds the parcel pickup entry screen as a set of SWT widget areas and moves data between those
 * widgets and ExpTakingItem records. The base view calls the createChild…Area and
 * createControlInfoArea hooks to fill its sub-composites. initController, initTableViewerManager
 * and addListener wire a controller bean, a table manager and key and other listeners onto those
 * widgets. getItemInfo copies every field into an item, and setItemInfo pushes an item's values
 * back into the widgets. Both dereference the widget fields directly, so they only work after the
 * create hooks have run.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.thread.HaiKangThread;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpTakingChildDialogOpenkeyListener;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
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

/**
 * 揽件界面类
 */
public class ExpTakingView extends ExpTakingBaseView {
    /**
     * 界面ID
     */
    public static final String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView";

    /** 日志 */
    protected final Log logger = LogFactory.getLog(getClass());

    // 是否执行打开揽件明细，默认不执行
    private int openFlag = 0;

    /**
     * Only stored and returned through its getter and setter; nothing in this class assigns or
     * opens it, so it stays null until outside code calls setChildDialog.
     */
    private ExpTakingChildDialog childDialog;

    /** 收派员组 */
    private MustInputLabel lblGot;
    private Label lblSend;
    private MustInputLabel lblToPoint;
    private Button btnGotSearch;
    private Button sendSearch;
    private Button toPointSearch;
    /**
     * The ID texts are editable 25-character inputs, while the matching name texts are read-only
     * and filled by setItemInfo or by other code, never typed by the user.
     */
    private Text textReceiverID;
    private Text textReceiverName;
    private Text textSenderID;
    private Text textSenderName;
    private Text textToPointID;
    private Text textToPointName;

    /** 自动分拣线 */
    private MustInputLabel lblRut;
    /**
     * Sorting line number, limited to three characters and filtered to digits by a verify
     * listener; getItemInfo copies it into the item's line but setItemInfo never writes it back.
     */
    private Text textRutLine;

    // 频次
    private Label lblFrequency;
    // 结算方式
    private Label lblAccountType;
    // 频次下拉框
    private Combo comboFrequency;
    // 结算方式下拉框
    private Combo comboAccountType;

    // 时效类型
    private Label lblTimeType;
    // 快递类型
    private Label lblDeliveryType;
    // 件数
    private MustInputLabel lblCount;
    // 时效类型下拉框
    private Combo comboTimeType;
    // 快递类型下拉框
    private Combo comboDeliveryType;
    // 件数输入框
    private NumberText textCount;

    // 航空禁运标识
    private Button btnNoAirMark;

    // 封口号
    private Label lblSealNumber;
    // 封口号输入框
    private Text textSealNumber;
    // 订单号
    private Label lblOrderNumber;
    // 订单号输入框
    private Text textOrderNumber;

    // 回单号码
    private Label lblBackNumber;
    // 回单号码输入框
    private Text textBackNumber;

    // 运单号码
    private MustInputLabel lblWayBillNumber;
    // 运单号码输入框
    private Text textWayBillNumber;

    /**
     * Read-only display of the three-segment code, drawn large in dark green so it can be read at
     * a distance; nothing in this class writes text into it after creation.
     */
    private Label lblCode;
    private Text textCode;

    /**
     * The three check buttons are created in createInfo1Area, so these getters return null if
     * called before the base view has built that area.
     */
    public Button getBtnCheckReceiver() {
        return btnCheckReceiver;
    }

    public void setBtnCheckReceiver(Button btnCheckReceiver) {
        this.btnCheckReceiver = btnCheckReceiver;
    }

    /**
     * Check box placed at the end of the receiver row, created unchecked.
     */
    protected Button btnCheckReceiver;


    public Button getBtnCheckSender() {
        return btnCheckSender;
    }

    public void setBtnCheckSender(Button btnCheckSender) {
        this.btnCheckSender = btnCheckSender;
    }

    /**
     * Check box placed at the end of the sender row, created unchecked.
     */
    protected Button btnCheckSender ;

    public Button getBtnCheckToPoint() {
        return btnCheckToPoint;
    }

    public void setBtnCheckToPoint(Button btnCheckToPoint) {
        this.btnCheckToPoint = btnCheckToPoint;
    }

    /**
     * Check box placed at the end of the destination row, created unchecked; it is the fifth
     * column of that row's GridLayout.
     */
    protected Button btnCheckToPoint ;

    /**
     * 获取openFlag.
     *
     * @return openFlag
     */
    public int getOpenFlag() {
        // Plain stored value: this class never reads it itself, so any meaning of 0 versus other
        // values is decided by callers of the setter.
        return openFlag;
    }

    /**
     * 设置openFlag.
     *
     * @param openFlag
     */
    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    /**
     * 获取childDialog.
     *
     * @return childDialog
     */
    public ExpTakingChildDialog getChildDialog() {
        return childDialog;
    }

    /**
     * 设置childDialog.
     *
     * @param childDialog
     */
    public void setChildDialog(ExpTakingChildDialog childDialog) {
        this.childDialog = childDialog;
    }

    /**
     * Hook called by the base view to fill its top-left cell with the receiver, sender and
     * destination rows; it always reports true once the widgets are built.
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        createInfo1Area(parent);
        return true;
    }

    /**
     * Fills the neighbouring cell with the frequency and settlement combos; always returns true.
     */
    @Override
    protected boolean createChildLeft12Area(Composite parent) {
        createInfo2Area(parent);
        return true;
    }

    /**
     * Fills the cell holding the time-type and delivery-type combos and the piece count; always
     * returns true.
     */
    @Override
    protected boolean createChildLeft21Area(Composite parent) {
        createtypeArea(parent);
        return true;
    }

    /**
     * Fills the cell holding the air-embargo check box and the order and seal number fields;
     * always returns true.
     */
    @Override
    protected boolean createChildLeft23Area(Composite parent) {
        createInfo3Area(parent);
        return true;
    }

    /**
     * Fills the bottom-left area with the return-slip number, waybill number and code display;
     * always returns true.
     */
    @Override
    protected boolean createChildLeft3Area(Composite parent) {
        createnumberArea(parent);
        return true;
    }
    /**
     * Adds the sorting-line label and field to the parent before delegating, so they come first in
     * the control row, ahead of whatever the base class places there.
     */
    @Override
    public void createControlInfoArea(Composite parent) {
        lblRut = new MustInputLabel(parent, SWT.NONE);
        lblRut.setText("自动化分拣线");
        textRutLine = new CheckText(parent, SWT.BORDER);
        textRutLine.setText("");
        GridData textContainerNumberGD = new GridData();
        textContainerNumberGD.widthHint = 88;
        textRutLine.setLayoutData(textContainerNumberGD);
        textRutLine.setTextLimit(3);
        textRutLine.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                // Accepts a keystroke or paste only when its text is a substring of the digit
                // string. Example: "7" gives index 7 and is accepted, "a" gives -1 and is
                // rejected, and a deletion sends empty text, which gives index 0 and so is
                // allowed. A pasted "12" is also allowed, but "13" is not.
                boolean b = "0123456789".indexOf(e.text) >= 0;
                e.doit = b;
            }
        });
        // Must run after the sorting-line widgets exist, so the base layout places its own
        // controls after them in the same parent.
        super.createControlInfoArea(parent);
    }
    /**
     * 功能描述: 创建收派员界面
     *
     * @param parent 父容器
     */
    private void createInfo1Area(Composite parent) {
        // Five columns per row: label, ID text, search button, read-only name text and check box.
        // The code adds three such rows, for receiver, sender and destination, in that order. Zero
        // horizontal spacing keeps the cells tight, and indents supply the gaps.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 5;
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);
        // Receiver and destination use MustInputLabel while the sender row uses a plain Label,
        // marking only those two rows as required.
        lblGot = new MustInputLabel(parent, SWT.NONE);
        lblGot.setText("收派员"); //$NON-NLS-1$
        // The 88-pixel width with a 10-pixel indent is repeated for all three ID fields, so the ID
        // column lines up across rows.
        textReceiverID = new Text(parent, SWT.BORDER);
        textReceiverID.setText("");
        GridData textReceiverIDData = new GridData();
        textReceiverIDData.widthHint = 88;
        textReceiverIDData.horizontalIndent = 10;
        textReceiverID.setLayoutData(textReceiverIDData);
        textReceiverID.setTextLimit(25);

        btnGotSearch = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnGotSearch.setLayoutData(gd_gotSearch);
        btnGotSearch.setText("");
        // The search button shows only the shared search icon; its click handling is attached
        // outside this method.
        btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textReceiverName = new Text(parent, SWT.BORDER);
        textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textReceiverName.setText("");
        // Read-only so the name can only come from a lookup or from setItemInfo and cannot drift
        // from the ID.
        textReceiverName.setEditable(false);

        btnCheckReceiver = new Button(parent, SWT.CHECK);
        GridData btnCheckReceiverIDData = new GridData();
        btnCheckReceiverIDData.horizontalIndent = 5;
        btnCheckReceiver.setLayoutData(btnCheckReceiverIDData);
        btnCheckReceiver.setSelection(false);

        // Sender row repeats the receiver layout, without the FILL_HORIZONTAL alignment on its
        // search button.
        lblSend = new Label(parent, SWT.NONE);
        lblSend.setText("寄件客户"); //$NON-NLS-1$

        textSenderID = new Text(parent, SWT.BORDER);
        textSenderID.setText("");
        GridData textSenderIDData = new GridData();
        textSenderIDData.widthHint = 88;
        textSenderIDData.horizontalIndent = 10;
        textSenderID.setLayoutData(textSenderIDData);
        textSenderID.setTextLimit(25);


        sendSearch = new Button(parent, SWT.NONE);
        GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_sendSearch.widthHint = 21;
        gd_sendSearch.heightHint = 21;
        sendSearch.setLayoutData(gd_sendSearch);
        sendSearch.setText("");
        sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textSenderName = new Text(parent, SWT.BORDER);
        textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textSenderName.setText("");
        textSenderName.setEditable(false);

        btnCheckSender = new Button(parent, SWT.CHECK);
        GridData btnCheckSenderIDData = new GridData();
        btnCheckSenderIDData.horizontalIndent = 5;
        btnCheckSender.setLayoutData(btnCheckSenderIDData);
        btnCheckSender.setSelection(false);

        lblToPoint = new MustInputLabel(parent, SWT.NONE);
        lblToPoint.setText("目的网点"); //$NON-NLS-1$

        textToPointID = new Text(parent, SWT.BORDER);
        textToPointID.setText("");
        GridData textToPointIDData = new GridData();
        textToPointIDData.widthHint = 88;
        textToPointIDData.horizontalIndent = 10;
        textToPointID.setLayoutData(textToPointIDData);
        textToPointID.setTextLimit(25);

        toPointSearch = new Button(parent, SWT.NONE);
        GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_toPointSearch.widthHint = 21;
        gd_toPointSearch.heightHint = 21;
        toPointSearch.setLayoutData(gd_toPointSearch);
        toPointSearch.setText("");
        toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());
        // When the PDA pickup check setting is on, the destination code cannot be typed or
        // searched here, so it can only be set by code such as setItemInfo.
        if(CommonConfig.getInstance().shouldCheckPDATaking()){
            textToPointID.setEditable(false);
            toPointSearch.setEnabled(false);
        }

        // Destination name is read-only like the other name fields; it stretches to fill the
        // remaining row width.
        textToPointName = new Text(parent, SWT.BORDER);
        textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textToPointName.setText("");
        textToPointName.setEditable(false);

        btnCheckToPoint = new Button(parent, SWT.CHECK);
        GridData btnCheckToPointIDData = new GridData();
        btnCheckToPointIDData.horizontalIndent = 5;
        btnCheckToPoint.setLayoutData(btnCheckToPointIDData);
        btnCheckToPoint.setSelection(false);

        // The tooltip is set on the whole parent composite, so it shows when hovering anywhere in
        // the three rows that has no tooltip of its own.
        parent.setToolTipText("提示："+'\n'+"目的网点会自动根据订单目的城市计算并自动修改;"+'\n'+"界面上会保持选择的目的地！");

    }

    /**
     * 功能描述: 创建频次，结算方式界面
     *
     * @param parent 父容器
     */
    private void createInfo2Area(Composite parent) {
        // Two columns give label and combo pairs stacked vertically; both combos are read-only and
        // start empty, so a selection must come from items added to them.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        lblFrequency = new Label(parent, SWT.NONE);
        lblFrequency.setText("频次");
        // getItemInfo reads the selected text and looks up its code with getData(text), so any
        // item added here must also be registered as data keyed by its display name.
        comboFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboFrequency.widthHint = 50;
        comboFrequency.setLayoutData(gd_comboFrequency);
        comboFrequency.setText("");

        lblAccountType = new Label(parent, SWT.NONE);
        lblAccountType.setText("结算方式");
        comboAccountType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboAccoutType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboAccoutType.widthHint = 50;
        comboAccountType.setLayoutData(gd_comboAccoutType);
        comboAccountType.setText("");
    }

    /**
     * 功能描述: 创建件数，时效类型，快件类型界面
     *
     * @param parent 父容器
     */
    private void createtypeArea(Composite parent) {
        // Shared width w keeps both combos the same size; the count field gets w plus 15, or 95
        // pixels.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        int w = 80;

        // 时效类型
        lblTimeType = new Label(parent, SWT.NONE);
        lblTimeType.setText("产品时效");
        comboTimeType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboTimeType.widthHint = w;
        comboTimeType.setLayoutData(gd_comboTimeType);
        comboTimeType.setText("");

        // 快件类型
        lblDeliveryType = new Label(parent, SWT.NONE);
        lblDeliveryType.setText("快件内容");
        comboDeliveryType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboDeliveryType.widthHint = w;
        comboDeliveryType.setLayoutData(gd_comboDeliveryType);
        comboDeliveryType.setText("");

        // 件数
        lblCount = new MustInputLabel(parent, SWT.NONE);
        lblCount.setText("件数");
        // Required piece count limited to three characters; addListener attaches a key listener to
        // it that opens the detail dialog.
        textCount = new NumberText(parent, SWT.BORDER, false);
        GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textCount.widthHint = w + 15;
        textCount.setLayoutData(gd_textCount);
        textCount.setText("");
        textCount.setTextLimit(3);
    }

    /**
     * 功能描述: 创建禁运标识，订单号，封口号界面
     *
     * @param parent 父容器
     */
    private void createInfo3Area(Composite parent) {
        // Ten-pixel vertical spacing separates the check box row from the field rows below it.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 10;
        parent.setLayout(gridLayout);
        int w = 80;

        // 航空禁运标识
        this.btnNoAirMark = new Button(parent, SWT.CHECK);
        this.btnNoAirMark.setText("航空禁运标识");
        GridData btnNoAirMarkGridData = new GridData();
        // Spans both columns so the check box sits alone on the first row and the label and field
        // pairs follow beneath it.
        btnNoAirMarkGridData.horizontalSpan = 2;
        this.btnNoAirMark.setLayoutData(btnNoAirMarkGridData);

        // 订单号
        lblOrderNumber = new Label(parent, SWT.NONE);
        lblOrderNumber.setText("订单号");
        textOrderNumber = new Text(parent, SWT.BORDER);
        GridData gd_textOrderNumber = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textOrderNumber.widthHint = w;
        textOrderNumber.setLayoutData(gd_textOrderNumber);
        textOrderNumber.setText("");
        textOrderNumber.setTextLimit(25);

        // 封口号
        lblSealNumber = new Label(parent, SWT.NONE);
        lblSealNumber.setText("封口号");
        // The seal label and field are hidden, yet still created and sized, because getItemInfo
        // and setItemInfo read and write the field and would fail on a null.
        lblSealNumber.setVisible(false);
        textSealNumber = new Text(parent, SWT.BORDER);
        GridData gd_textSealNumber = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textSealNumber.widthHint = w;
        textSealNumber.setLayoutData(gd_textSealNumber);
        textSealNumber.setText("");
        textSealNumber.setVisible(false);
    }

    /**
     * 功能描述: 创建运单号码，回单号码，三段码界面
     *
     * @param parent 父容器
     */
    private void createnumberArea(Composite parent) {
        // Four columns place the return-slip pair and the waybill pair on one row, and the code
        // display wraps onto the next row.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.verticalSpacing = 0;
        parent.setLayout(gridLayout);

        // 回单号码
        lblBackNumber = new Label(parent, SWT.NONE);
        lblBackNumber.setText("回单号码");
        textBackNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
        textBackNumber.setLayoutData(gd_textBackNumber);
        textBackNumber.setText("");
        textBackNumber.setTextLimit(25);

        // 运单号码
        lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNumber.setText("运单号码");
        GridData lblWayBillNumberGridData = new GridData();
        // The 20-pixel indent separates the waybill label from the return-slip field on its left.
        lblWayBillNumberGridData.horizontalIndent = 20;
        lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
        // Required waybill number, limited to 25 characters; getItemInfo copies it unchanged into
        // the item number.
        textWayBillNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
        textWayBillNumber.setLayoutData(gd_textWayBillNumber);
        textWayBillNumber.setText("");
        textWayBillNumber.setTextLimit(25);

        // 三段码
        lblCode = new Label(parent, SWT.NONE);
        lblCode.setText("三段码");
        textCode = new CheckText(parent, SWT.BORDER);
        textCode.setText("");
        // Fixed 180 by 27 size so the enlarged font fits without the field resizing as codes
        // change.
        GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;
        gd_textScanDo.widthHint = 180;
        textCode.setLayoutData(gd_textScanDo);
        textCode.setEditable(false);
        textCode.setForeground(textCode.getDisplay().getSystemColor(SWT.COLOR_DARK_GREEN));
        textCode.setFont(new Font(textCode.getDisplay(), "微软雅黑", 20, 20));
    }


    @Override
    protected void initController() {
        // The controller bean must get this view through setUI before init runs, since init may
        // already call back into the UI.
        controller = BeanHolder.getBean(IExpTakingController.class);
        controller.setUI(this);
        controller.init();
        // 集成分拣开启且模式为8时，启动海康分拣线程
        try
        {
            // The sorting thread starts only when integrated sorting is open, its type is "1" and
            // its mode is "8". A null flag or string makes the comparison throw, and the catch
            // below logs that instead of stopping view setup.
            Boolean integrated = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
            String  integratedType = SortingConfigProperties.getIntegratedType("KEY_INTEGRATED_TYPE_SORTING");
            String  modeSorting =SortingConfigProperties.getModeType("KEY_MODE_SORTING");
            if (integrated && integratedType.equals("1") && modeSorting.equals("8"))
            {
                // The thread gets this view and the controller; it is started once per
                // initController call.
                Thread t = HaiKangThread.GetInstance(this,controller);
                t.start();
            }
        }
        catch (Exception e)
        {
            // Errors here are only logged, so the controller set up above stays in place even when
            // the sorting config cannot be read.
            logger.error(e.getMessage(), e);
        }

    }
    @Override
    protected void initTableViewerManager() {
        // Binds the table manager to the viewer built in createlistViewArea, so the viewer must
        // already exist when this runs.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // Starts from a fresh item each time, so no values carry over from an earlier scan.
        ExpTakingItem item = new ExpTakingItem();
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The argument must be an ExpTakingItem or the cast throws ClassCastException; the passed
        // object is filled in place and returned.
        ExpTakingItem item = (ExpTakingItem) info;

        item.setItemNumber(getTextWayBillNumber().getText());
        // Type and operation codes are constants, identical for every item this view produces.
        item.setExptype("10");
        item.setOpCode(310);
        item.setItemBackNumber(getTextBackNumber().getText());
        // Only the receiver code is trimmed; all other text fields are copied exactly as typed,
        // including any spaces.
        item.setItemEmpCode(getTextReceiverID().getText().trim());
        item.setItemEmpName(getTextReceiverName().getText());
        item.setItemCustomerCode(getTextSenderID().getText());
        item.setItemCustomerName(getTextSenderName().getText());
        item.setItemDesOrgCode(getTextToPointID().getText());
        item.setItemDesOrgName(getTextToPointName().getText());

        String frequencyName = getComboFrequency().getText();
        // The code is stored on the combo as data keyed by its display text. Example: if "A" was
        // registered with code "01", selecting "A" gives "01". Empty text or an unregistered name
        // gives a null code while the name is still copied.
        String frequencyId = (String) getComboFrequency().getData(frequencyName);
        item.setItemFrequencyId(frequencyId);
        item.setItemFrequencyName(frequencyName);

        String paytypename = getComboAccountType().getText();
        String paytypeid = (String) getComboAccountType().getData(paytypename);
        item.setItemPayTypeCode(paytypeid);
        item.setItemPayTypeName(paytypename);

        String timetypename = getComboTimeType().getText();
        String timetypeid = (String) getComboTimeType().getData(timetypename);
        item.setItemTimeTypeCode(timetypeid);
        item.setItemTimeTypeName(timetypename);

        String deliverytypename = getComboDeliveryType().getText();
        String deliverytypeid = (String) getComboDeliveryType().getData(deliverytypename);
        item.setItemDeliveryTypeCode(deliverytypeid);
        item.setItemDeliveryTypeName(deliverytypename);

        item.setItemCount(getTextCount().getText());
        // The fee flag and parent-child flag are always reset to "0" for entries made on this
        // screen.
        item.getExpOpRecord().setFeeFlag("0");
        item.setItemParentchildFlag("0");

        // Weights and dimensions come from widgets of the base view and are copied as raw text,
        // with no parsing or formatting.
        item.setItemWeight1(getTextWeight1().getText());
        item.setItemWeight2(getTextWeight2().getText());
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());

        item.setItemAirForbidden(getBtnNoAirMark().getSelection());
        item.setItemOrderNumber(getTextOrderNumber().getText());
        item.setItemSealNumber(getTextSealNumber().getText());

        // The weight, volume, PDA check, auto-destination and sound-floor options come from the
        // base view's check box manager, so they follow its current state at read time.
        item.setNeeWeight(getCheckBoxMgr().needWeight());
        item.setNeedVolume(getCheckBoxMgr().needVolume());
        item.setCheckPDATaking(getCheckBoxMgr().checkPDATaking());
        item.setAutoDestOrg(getCheckBoxMgr().autoDestOrg());
        item.getExpOpRecord().setSoundsFloorFlag(getCheckBoxMgr().autoSoundsFloor());

        //set自动化分拣线
        item.setLine(textRutLine.getText());

        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // The reverse of getItemInfo for most fields. It does not restore the sorting line, the
        // item type, op code or flags, and the receiver code must be non-null because it is
        // trimmed.
        ExpTakingItem item = (ExpTakingItem) info;

        getTextWayBillNumber().setText(item.getItemNumber());
        getTextBackNumber().setText(item.getItemBackNumber());

        getTextReceiverID().setText(item.getItemEmpCode().trim());
        // A blank stored name triggers a controller lookup by code. Example: a code with an empty
        // name shows whatever getEmployeeName returns for it. The sender and destination below
        // follow the same rule.
        if (StringUtils.isNotBlank(item.getItemEmpName())) {
            getTextReceiverName().setText(item.getItemEmpName());
        } else {
            getTextReceiverName().setText(controller.getEmployeeName(item.getItemEmpCode()));
        }

        getTextSenderID().setText(item.getItemCustomerCode());
        if (StringUtils.isNotBlank(item.getItemCustomerName())) {
            getTextSenderName().setText(item.getItemCustomerName());
        } else {
            getTextSenderName().setText(controller.getCustomerName(item.getItemCustomerCode()));
        }

        getTextToPointID().setText(item.getItemDesOrgCode());
        if (StringUtils.isNotBlank(item.getItemDesOrgName())) {
            getTextToPointName().setText(item.getItemDesOrgName());
        } else {
            getTextToPointName().setText(controller.getOrgName(item.getItemDesOrgCode()));
        }

        // Each combo is selected by its code through the shared utility, not by display text, so
        // the code stored on the item must match the code registered on the combo.
        String frequencyId = item.getItemFrequencyId();
        ExpComboCommonUtils.selectCombo(getComboFrequency(), frequencyId);

        String paytypeid = item.getItemPayTypeCode();
        ExpComboCommonUtils.selectCombo(getComboAccountType(), paytypeid);

        String timetypeid = item.getItemTimeTypeCode();
        ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);

        getTextCount().setText(item.getItemCount());
        // Weights and dimensions both pass through formatWeight before display.
        getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));

        getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

        String deliverytypeid = item.getItemDeliveryTypeCode();
        ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);

        // The embargo check box, order number and hidden seal number are written back directly,
        // without lookups.
        getBtnNoAirMark().setSelection(item.getItemAirForbidden());
        getTextOrderNumber().setText(item.getItemOrderNumber());
        getTextSealNumber().setText(item.getItemSealNumber());
    }
    @Override
    protected void addListener() {
        // Base listeners are attached first, then this view's own listeners are added on top of
        // them.
        super.addListener();

        // 件数输入框按键打开明细窗口
        getTextCount().addKeyListener(new ExpTakingChildDialogOpenkeyListener(this));
        // 添加监听
        new ExpTakingListenrManager(this);
    }
    @Override
    protected void createlistViewArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        // 填充水平和垂直
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Multi-selection depends on the shared ResourceConstants flag; full-row selection and
        // both scroll bars are always set.
        tableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Forces every row to 18 pixels whatever the font or content, so rows keep the same
        // height.
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                event.height = 18;
            }
        });

        // 运单号码
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");

        // 收派员
        TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
        tableColumn13.setWidth(70);
        tableColumn13.setText("收派员");

        // 回单号码
        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("回单号码");

        // 寄件客户
        TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
        tableColumn9.setWidth(120);
        tableColumn9.setText("寄件客户");

        // 派送时效
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(70);
        tableColumn3.setText("派送时效");

        // 快件类型
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(70);
        tableColumn4.setText("快件类型");

        // 目的地
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(150);
        tableColumn5.setText("目的地");

        // 件数
        TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
        tableColumn16.setWidth(60);
        tableColumn16.setText("件数");

        // 称入重
        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(60);
        tableColumn6.setText("称入重");

        // 输入重
        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(60);
        tableColumn7.setText("输入重");

        // 体积重
        TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
        tableColumn8.setWidth(60);
        tableColumn8.setText("体积重");

        // 长
        TableColumn tableColumn18= new TableColumn(table,SWT.CENTER);
        tableColumn18.setWidth(60);
        tableColumn18.setText("长");

        // 宽
        TableColumn tableColumn19= new TableColumn(table,SWT.CENTER);
        tableColumn19.setWidth(60);
        tableColumn19.setText("宽");
        //高
        TableColumn tableColumn20= new TableColumn(table,SWT.CENTER);
        tableColumn20.setWidth(60);
        tableColumn20.setText("高");

        // 母件号码
        TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
        tableColumn14.setWidth(100);
        tableColumn14.setText("母件号码");

        // 付款方式
        TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
        tableColumn10.setWidth(70);
        tableColumn10.setText("付款方式");

        // 订单号
        TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
        tableColumn17.setWidth(100);
        tableColumn17.setText("订单号");

        // 扫描时间
        TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
        tableColumn12.setWidth(150);
        tableColumn12.setText("扫描时间");

        // 状态
        TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
        tableColumn11.setWidth(70);
        tableColumn11.setText("状态");

        // 提示/警告信息
        TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
        tableColumn15.setWidth(150);
        tableColumn15.setText("提示/警告信息");

        // Content and label providers are set after all columns exist, so the label provider's
        // column indexes match the columns created above.
        tableViewer.setContentProvider(new ExpTakingContentProvider());
        tableViewer.setLabelProvider(new ExpTakingLabelProvider());
    }

    /**
     * 获取收件员ID输入框.
     *
     * @return Text
     */
    public Text getTextReceiverID() {
        return textReceiverID;
    }

    /**
     * 获取收件员姓名输入框.
     *
     * @return Text
     */
    public Text getTextReceiverName() {
        return textReceiverName;
    }

    /**
     * 获取寄件客户ID输入框.
     *
     * @return Text
     */
    public Text getTextSenderID() {
        return textSenderID;
    }

    /**
     * 获取寄件客户姓名输入框.
     *
     * @return Text
     */
    public Text getTextSenderName() {
        return textSenderName;
    }

    /**
     * 获取目的网点ID输入框.
     *
     * @return Text
     */
    public Text getTextToPointID() {
        return textToPointID;
    }

    /**
     * 获取目的网点名称输入框.
     *
     * @return Text
     */
    public Text getTextToPointName() {
        return textToPointName;
    }

    /**
     * 获取频次下拉框.
     *
     * @return Combo
     */
    public Combo getComboFrequency() {
        return comboFrequency;
    }

    /**
     * 获取结算方式下拉框.
     *
     * @return Combo
     */
    public Combo getComboAccountType() {
        return comboAccountType;
    }

    /**
     * 获取时效类型下拉框.
     *
     * @return Combo
     */
    public Combo getComboTimeType() {
        return comboTimeType;
    }

    /**
     * 获取快件类型下拉框.
     *
     * @return Combo
     */
    public Combo getComboDeliveryType() {
        return comboDeliveryType;
    }

    /**
     * 获取件数输入框.
     *
     * @return NumberText
     */
    public NumberText getTextCount() {
        return textCount;
    }

    /**
     * 获取订单号输入框.
     *
     * @return Text
     */
    public Text getTextOrderNumber() {
        return textOrderNumber;
    }

    /**
     * 获取封口号输入框.
     *
     * @return Text
     */
    public Text getTextSealNumber() {
        return textSealNumber;
    }

    /**
     * 获取回单号码输入框.
     *
     * @return Text
     */
    public Text getTextBackNumber() {
        return textBackNumber;
    }

    /**
     * 获取运单号码输入框.
     *
     * @return Text
     */
    public Text getTextWayBillNumber() {
        return textWayBillNumber;
    }

    /**
     * 获取航空禁运标识按钮.
     *
     * @return Button
     */
    public Button getBtnNoAirMark() {
        return btnNoAirMark;
    }

    /**
     * 获取搜索收派员按钮.
     *
     * @return Button
     */
    public Button getBtnGotSearch() {
        return btnGotSearch;
    }

    /**
     * 获取搜索寄件客户按钮.
     *
     * @return Button
     */
    public Button getSendSearch() {
        return sendSearch;
    }

    /**
     * 获取搜索目的网点按钮.
     *
     * @return Button
     */
    public Button getToPointSearch() {
        return toPointSearch;
    }

    /**
     * 获取揽件验证按钮.
     *
     * @return Button
     */
    public Button getCheckPdaTaking() {
        // Delegates to the check button owned by the base view; this class keeps no field of its
        // own for it.
        return getBtnCheckPDAtaking();
    }

    /**
     * 获取自动指定目的网点按钮.
     *
     * @return Button
     */
    public Button getBtnAutoDest() {
        // Delegates to the base view's auto-destination check button.
        return getBtnAutoDestOrg();
    }

    /**
     * 获取自动分声光拣按钮.
     *
     * @return Button
     */
    public Button getBtnAutoSounds() {
        // Delegates to the base view's auto sound and light sorting check button.
        return getBtnAutoSoundsCheck();
    }

    /**
     * 获取三段码输入框.
     *
     * @return Text
     */
    public Text getTextCode() {
        return textCode;
    }

    /**
     * 设置三段码输入框.
     *
     * @param textCode
     */
    public void setTextCode(Text textCode) {
        // Only swaps the stored reference; the widget created in createnumberArea stays in the
        // layout and is not disposed.
        this.textCode = textCode;
    }
}
