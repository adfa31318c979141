/*
 * Builds an SWT scanning screen in fixed layers: a row of action buttons, a middle area of entry
 * sections, a scanned-count panel and a scan input box, and a tab holding a scan table.
 * createPartControl builds all widgets first. It then creates the thread manager and runs the
 * subclass hooks initTableViewerManager and initController, followed by addListener. Subclasses
 * fill the entry sections by overriding abstract hooks and may call the shared builders
 * createExchangeArea, createWayBillArea and createWeightArea. Many getters hand the widgets and
 * managers to other code. The scaned and scanAll counters are only drawn on screen when
 * setlblScaned is called.
 */
package com.talnelin.coresystem.module.expie.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeBaseController;
import com.talnelin.coresystem.module.expie.client.thread.ExpIeThreadManager;
import com.talnelin.coresystem.module.expie.client.ui.IExpIeBaseView;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridLabelProvider;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 类名称： ExpIeBaseView <br/>
 * 类描述： 视图基类 <br/>
 */
public abstract class ExpIeBaseView extends ExpUpLoadingView implements IExpIeBaseView {

    /**
     * Assigned only through the subclass hook initController, so it is null until
     * createPartControl has reached that step. close() calls dispose on it.
     */
    protected IExpIeBaseController controller;

    /**
     * Assigned by the subclass in initTableViewerManager. getCloseStatus and close both delegate
     * to it, so they throw NullPointerException if called before that hook has set it.
     */
    protected ExpTableViewerManager tableViewerMgr;

    /**
     * Created in createPartControl with this view, after every widget exists and before either
     * init hook runs, so those hooks can already read getThreadMgr.
     */
    protected ExpIeThreadManager threadMgr;

    // 操作区:保存按钮,修改按钮,删除按钮,取消按钮,清空按钮,关闭按钮,称重按钮,打印按钮
    protected Button btnSave, btnModify, btnDelete, btnCancel, btnClear, btnClose, btnWeight ,
            btnPrint;
    // 操作按钮与其他按钮之间的竖线
    private Label label;

    /**
     * Built in createBottomArea with one tab for the scan table, and exposed through
     * getBottomTabFolder.
     */
    protected TabFolder bottomTabFolder;

    // 换单正面信息
    // 换单号码
    protected MustInputLabel lblExchangeNo;
    /**
     * Built as a CheckText in createExchangeArea. Like the other exchange fields below, it stays
     * null unless a subclass calls that method from one of its hooks.
     */
    protected Text txtExchangeNo;
    // HS号码
    protected Label lblHsNo;
    protected Text txtHsNo;
    // 承运商
    protected MustInputLabel lblCarrierNo;
    protected Text txtCarrierNo;
    protected Button btnCarrier;
    protected Text txtCarrierName;
    // 目的地
    protected MustInputLabel lblDestCity;
    protected Text txtDestCity;
    protected Button btnDestCity;
    protected Text txtDestCityName;
    // 地址
    protected MustInputLabel lblAddress;
    protected Text txtAddress;

    // 运单信息
    // 计费时效
    private Label lblItemTimeType;

    // 快件内容
    private Label lblItemDeliveryType;
    // 运单号码,计费时效,快件内容,收发类型
    protected MustInputLabel lblItemNumber;// 运单号码

    private Label lblIoType;

    // 计费时效
    protected Combo comboItemTimeType;
    // 快件内容
    protected Combo comboItemDeliveryType;

    // 运单号码
    protected Text textItemNumber;

    // 收发类型
    private Combo comboIoType;

    private Label lblWeight1;
    private Label lblWeight2;
    private Label lblWeight3;
    private Label lblLength;
    private Label lblWidth;
    private Label lblHeight;

    private Text textWeight1;
    private InputWeigthText textWeight2;
    private Text textWeight3;
    private ContainerNumberText textLength;
    private ContainerNumberText textWidth;
    private ContainerNumberText textHeight;

    //锁定长宽高
    private Button btnBlockVolumnType;

    private Label lblScan;

    private Label lblscaned, lblScaned;

    /**
     * Builds three bordered areas stacked in a one-column grid, then wires the managers. Because
     * the init hooks run after createBottomArea, tableViewer and every other widget already exist
     * when initTableViewerManager and initController are called.
     */
    public void createPartControl(Composite parent) {

        // 主区域Area
        GridLayout mainarea = new GridLayout();
        mainarea.numColumns = 1;

        Composite baseArea = new Composite(parent, SWT.BORDER);
        baseArea.setLayout(mainarea);

        // 操作区:保存按钮,修改按钮,删除按钮,取消按钮,清空按钮,关闭按钮,称重按钮,打印按钮
        Composite topArea = new Composite(baseArea, SWT.BORDER);
        GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        this.createButtonArea(topArea);

        // 主区域:换单正面信息,运单信息,重量信息,扫码区录入TX,已扫描信息
        Composite middleArea = new Composite(baseArea, SWT.BORDER);
        GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
        middleArea.setLayoutData(middleGridData);
        this.createMiddleArea(middleArea);

        // 扫描数据列表区
        Composite bottomArea = new Composite(baseArea, SWT.BORDER);
        // Only the bottom area uses FILL_BOTH, so spare vertical space goes to the scan table. The
        // top and middle areas only stretch sideways.
        GridData bottomGridData = new GridData(GridData.FILL_BOTH);
        bottomArea.setLayoutData(bottomGridData);
        this.createBottomArea(bottomArea);

        // Must come before the two init hooks and addListener, since those run next and may read
        // the thread manager through getThreadMgr.
        threadMgr = new ExpIeThreadManager(this);
        // 表格管理器
        this.initTableViewerManager();
        // 初始化控制器
        this.initController();
        // 添加页面事件监听
        this.addListener();
    }

    /**
     * 获取输入项目信息
     * 
     * @return
     */
    public abstract ExpBaseAux getItemInfo();

    /**
     * 获取已有的物品信息
     * 
     * @return
     */
    public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo);

    /**
     * 设置物品信息
     * 
     * @param itemInfo
     */
    public abstract void setItemInfo(ExpBaseAux itemInfo);

    /**
     * 初始化控制器
     */
    protected abstract void initController();

    /**
     * 表格管理器处理
     */
    protected abstract void initTableViewerManager();

    /**
     * 关闭标识，获取管理器的值
     * 
     * @return
     */
    public int getCloseStatus() {
        // Pure delegation to the table manager, which must already be set by
        // initTableViewerManager.
        return tableViewerMgr.getCloseStatus();
    }

    public Button getBtnWeight() {
        return btnWeight;
    }

    public Button getBtnPrint() {
        return btnPrint;
    }

    /**
     * 操作区:保存按钮,修改按钮,删除按钮,取消按钮,称重按钮,打印按钮,清空按钮,关闭按钮
     */
    private void createButtonArea(Composite parent) {

        // Every button in the row gets the same RowData size from ResourceConstants. The separator
        // reuses the height h with a width of 2.
        int h = ResourceConstants.buttonHeight;
        int w = ResourceConstants.buttonWidth;

        // wrap is false, so all eight buttons and the separator stay on one line even when the
        // window is narrow. fill is false, so each control keeps the height given in its RowData.
        RowLayout rl_buttonArea = new RowLayout();
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;

        rl_buttonArea.marginLeft = 20;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;

        parent.setLayout(rl_buttonArea);

        // 保存按钮
        btnSave = new Button(parent, SWT.NONE);
        btnSave.setText(ResourceConstants.getSaveButtonName());
        btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
        btnSave.setLayoutData(new RowData(w, h));

        // 修改按钮
        btnModify = new Button(parent, SWT.NONE);
        btnModify.setText(ResourceConstants.getModifyButtonName());
        btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
        btnModify.setLayoutData(new RowData(w, h));

        // 删除按钮
        btnDelete = new Button(parent, SWT.NONE);
        btnDelete.setText(ResourceConstants.getDeleteButtonName());
        btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
        btnDelete.setLayoutData(new RowData(w, h));

        // 取消按钮
        btnCancel = new Button(parent, SWT.NONE);
        btnCancel.setText(ResourceConstants.getCancelButtonName());
        btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
        btnCancel.setLayoutData(new RowData(w, h));

        // 操作按钮与其他按钮之间的竖线
        label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        // A 2-pixel vertical separator between Save/Modify/Delete/Cancel and
        // Weight/Print/Clear/Close. Creation order decides its position in the row.
        label.setLayoutData(new RowData(2, h));

        // 称重按钮
        btnWeight = new Button(parent, SWT.NONE);
        btnWeight.setText(ResourceConstants.getWeightButtonName());
        btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
        btnWeight.setLayoutData(new RowData(w, h));

        // 打印面单
        btnPrint = new Button(parent, SWT.NONE);
        btnPrint.setText(ResourceConstants.getPrintButtonName());
        btnPrint.setImage(ResourceConstants.getPrintButtonIconImage());
        btnPrint.setLayoutData(new RowData(w, h));

        // 清空按钮
        btnClear = new Button(parent, SWT.NONE);
        btnClear.setText(ResourceConstants.getClearButtonName());
        btnClear.setImage(ResourceConstants.getClearButtonIconImage());
        btnClear.setLayoutData(new RowData(w, h));

        // 关闭按钮
        btnClose = new Button(parent, SWT.NONE);
        btnClose.setText(ResourceConstants.getCloseButtonName());
        btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
        btnClose.setLayoutData(new RowData(w, h));
    }

    /**
     * 主区域
     */
    private void createMiddleArea(Composite parent) {
        // 主区域:左侧信息录入区,右侧已扫描信息区
        GridLayout middlearealayout = new GridLayout();
        // With two columns, GridLayout places children row by row. left1 takes column 0 of row 1
        // and right1 takes column 1. Because right1 spans rows downward, column 1 of the next rows
        // is occupied, so left2 and left4 land in column 0 of rows 2 and 3.
        middlearealayout.numColumns = 2;
        middlearealayout.verticalSpacing = 0;

        parent.setLayout(middlearealayout);

        // 主区域左1Area
        Composite left1Area = new Composite(parent, SWT.NONE);
        GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1GridData);
        this.createLeft1Area(left1Area);

        // 主区域右1Area
        Composite right1Area = new Composite(parent, SWT.NONE);
        GridData right1GridData = new GridData(GridData.FILL_BOTH);
        // The span reserves column 1 below the first row, which is what pushes the later left
        // areas under left1 instead of beside it.
        right1GridData.verticalSpan = 4;
        right1Area.setLayoutData(right1GridData);
        this.createRight1Area(right1Area);

        // 主区域左2Area
        Composite left2Area = new Composite(parent, SWT.NONE);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        this.createLeft2Area(left2Area);

        // 主区域左4Area
        Composite left4Area = new Composite(parent, SWT.NONE);
        GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
        left4Area.setLayoutData(left4GridData);
        this.createLeft4Area(left4Area);
    }

    /**
     * 扫描数据列表区设计。
     * 
     * @param parent
     */
    protected void createBottomArea(Composite parent) {
        // 扫描数据列表区
        GridLayout bottomarealayout = new GridLayout();
        bottomarealayout.numColumns = 1;

        parent.setLayout(bottomarealayout);

        // The folder fills the whole bottom area, and the single tab's control fills the folder.
        bottomTabFolder = new TabFolder(parent, SWT.NONE);
        bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // 扫描数据Tab页
        TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
        tabItem1.setText("扫描数据");

        // A TabItem control must be a child of its TabFolder, which is why this composite's parent
        // is bottomTabFolder and not the bottom area.
        Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
        tabItem1.setControl(listViewArea);

        this.createlistViewArea(listViewArea);
    }

    /**
     * 主区域左1Area
     */
    private void createLeft1Area(Composite parent) {
        // Two columns, but only the single Group is added here, so it takes the first cell and
        // stretches horizontally.
        GridLayout left1layout = new GridLayout();
        left1layout.numColumns = 2;

        parent.setLayout(left1layout);

        Group left1Area = new Group(parent, SWT.NONE);
        GridData left1AreaGridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1AreaGridData);

        this.createLeftMainArea(left1Area);

    }

    /**
     * 创建左区域，子类未创建时销毁该区域
     * 
     * @param parent
     */
    private void createLeftMainArea(Composite parent) {
        // If the subclass hook returns false, the group is disposed and drops out of the layout.
        // The surrounding left1 composite is kept.
        if (!this.createChildLeft1Area(parent)) {
            parent.dispose();
        }
    }

    /**
     * 创建子区域界面
     * 
     * @param parent
     * @return 创建成功则返回true，否则false
     */
    protected abstract boolean createChildLeft1Area(Composite parent);

    /**
     * 主区域右1Area
     */
    private void createRight1Area(Composite parent) {
        GridLayout right1arealayout = new GridLayout();
        right1arealayout.numColumns = 1;

        parent.setLayout(right1arealayout);

        // 控制信息Area
        Composite controlInfoArea = new Composite(parent, SWT.NONE);
        GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        controlInfoArea.setLayoutData(controlInfoGridData);
        // createRight11Area disposes this composite at once, so only the scanned-info group is
        // left in the right column.
        this.createRight11Area(controlInfoArea);

        // 已录信息Area
        Group scanedInfoArea = new Group(parent, SWT.NONE);
        GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        scanedInfoArea.setLayoutData(scanedInfoGridData);
        // Builds the "already scanned" counter panel, which sets lblscaned. setlblScaned depends
        // on that label existing.
        this.createScanedInfoArea(scanedInfoArea);

    }

    /**
     * 控制信息区不使用，直接销毁
     * 
     * @param parent
     */
    private void createRight11Area(Composite parent) {
        // The composite is created by the caller and then disposed here, so it takes no space in
        // the right column's grid.
        parent.dispose();
    }

    /**
     * 主区域左2_1
     * 
     * @param parent
     */
    protected abstract void createLeft2_1Area(Composite parent);

    /**
     * 主区域左2Area
     */
    private void createLeft2Area(Composite parent) {
        // Delegates the whole left2 area to the subclass. No layout is set on parent here, so the
        // subclass decides it.
        this.createLeft2_1Area(parent);

    }

    /**
     * 扫描区域
     */
    private void createLeft4Area(Composite parent) {
        // 扫码区:扫码区表头CP,扫码区录入TX
        this.createScanArea(parent);
    }

    /**
     * These getters return whatever createExchangeArea assigned, so each one is null if a subclass
     * never calls that builder.
     */
    public MustInputLabel getLblExchangeNo() {
        return lblExchangeNo;
    }

    public Text getTxtExchangeNo() {
        return txtExchangeNo;
    }

    public Text getTxtHsNo() {
        return txtHsNo;
    }

    public Text getTxtCarrierNo() {
        return txtCarrierNo;
    }

    public Button getBtnCarrier() {
        return btnCarrier;
    }

    public Text getTxtCarrierName() {
        return txtCarrierName;
    }

    public Text getTxtDestCity() {
        return txtDestCity;
    }

    public Button getBtnDestCity() {
        return btnDestCity;
    }

    public Text getTxtDestCityName() {
        return txtDestCityName;
    }

    public Text getTxtAddress() {
        return txtAddress;
    }

    public MustInputLabel getLblCarrierNo() {
        return lblCarrierNo;
    }

    /**
     * 换单正面信息
     */
    protected void createExchangeArea(Composite parent) {

        // Each row fills all five columns. Row 1 has the exchange label, the exchange text
        // spanning 2, the HS label and the HS text, giving 1+2+1+1=5. The carrier and destination
        // rows are label, code, lookup button and name spanning 2, giving 5. The address row is
        // label plus address spanning 4.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 5;
        gridLayout.horizontalSpacing = 0;

        parent.setLayout(gridLayout);

        // 换单号码
        lblExchangeNo = new MustInputLabel(parent, SWT.NONE);
        lblExchangeNo.setText("换单号码");

        // A CheckText from the framework, stored in a plain Text field. Callers that need
        // CheckText behaviour must cast it.
        txtExchangeNo = new CheckText(parent, SWT.BORDER);
        GridData txtExchangeNoGd = new GridData();
        txtExchangeNoGd.horizontalSpan = 2;
        txtExchangeNoGd.horizontalIndent = 5;
        txtExchangeNoGd.widthHint = 109;
        txtExchangeNo.setLayoutData(txtExchangeNoGd);
        txtExchangeNo.setText("");

        // HS号码
        lblHsNo = new Label(parent, SWT.NONE);
        lblHsNo.setText("HS号码");
        GridData lblHsNoGd = new GridData();
        lblHsNoGd.horizontalIndent = 5;
        lblHsNo.setLayoutData(lblHsNoGd);

        txtHsNo = new CheckText(parent, SWT.BORDER);
        GridData txtHsNoGd = new GridData(GridData.FILL_HORIZONTAL);
        txtHsNoGd.horizontalIndent = 5;
        txtHsNo.setLayoutData(txtHsNoGd);
        txtHsNo.setText("");

        // 承运商
        lblCarrierNo = new MustInputLabel(parent, SWT.NONE);
        lblCarrierNo.setText("承运商");

        // A plain Text, unlike the CheckText fields. It sits next to the lookup button btnCarrier.
        txtCarrierNo = new Text(parent, SWT.BORDER);
        txtCarrierNo.setText("");
        GridData txtCarrierNoGD = new GridData();
        txtCarrierNoGD.widthHint = 88;
        txtCarrierNoGD.horizontalIndent = 5;
        txtCarrierNo.setLayoutData(txtCarrierNoGD);

        btnCarrier = new Button(parent, SWT.NONE);
        GridData btnCarrierGd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        btnCarrierGd.horizontalAlignment = GridData.FILL_HORIZONTAL;
        btnCarrierGd.widthHint = 21;
        btnCarrierGd.heightHint = 21;
        btnCarrier.setLayoutData(btnCarrierGd);
        btnCarrier.setText("");
        btnCarrier.setImage(ResourceConstants.getSearchButtonIconImage());

        // Not editable, so only code can change the carrier name shown next to the typed carrier
        // code.
        txtCarrierName = new Text(parent, SWT.BORDER);
        GridData txtCarrierNameGd = new GridData(GridData.FILL_HORIZONTAL);
        txtCarrierNameGd.horizontalSpan = 2;
        txtCarrierName.setLayoutData(txtCarrierNameGd);
        txtCarrierName.setText("");
        txtCarrierName.setEditable(false);

        // 目的地
        lblDestCity = new MustInputLabel(parent, SWT.NONE);
        lblDestCity.setText("目的地");

        txtDestCity = new Text(parent, SWT.BORDER);
        txtDestCity.setText("");
        GridData txtDestCityGD = new GridData();
        txtDestCityGD.widthHint = 88;
        txtDestCityGD.horizontalIndent = 5;
        txtDestCity.setLayoutData(txtDestCityGD);

        btnDestCity = new Button(parent, SWT.NONE);
        GridData btnDestCityGd = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        btnDestCityGd.horizontalAlignment = GridData.FILL_HORIZONTAL;
        btnDestCityGd.widthHint = 21;
        btnDestCityGd.heightHint = 21;
        btnDestCity.setLayoutData(btnDestCityGd);
        btnDestCity.setText("");
        btnDestCity.setImage(ResourceConstants.getSearchButtonIconImage());

        // Read-only name field paired with txtDestCity and btnDestCity, in the same pattern as the
        // carrier row.
        txtDestCityName = new Text(parent, SWT.BORDER);
        GridData txtDestCityNameGd = new GridData(GridData.FILL_HORIZONTAL);
        txtDestCityNameGd.horizontalSpan = 2;
        txtDestCityName.setLayoutData(txtDestCityNameGd);
        txtDestCityName.setText("");
        txtDestCityName.setEditable(false);

        // 地址
        lblAddress = new MustInputLabel(parent, SWT.NONE);
        lblAddress.setText("地址");

        txtAddress = new CheckText(parent, SWT.BORDER);
        GridData txtAddressGd = new GridData(GridData.FILL_HORIZONTAL);
        txtAddressGd.horizontalSpan = 4;
        txtAddressGd.horizontalIndent = 5;
        txtAddress.setLayoutData(txtAddressGd);
        txtAddress.setText("");

    }

    /**
     * Three columns. Each row is a label plus a control spanning the other two cells, e.g. waybill
     * label (1) plus waybill text (2) = 3.
     */
    protected void createWayBillArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        parent.setLayout(gridLayout);

        // 运单号码
        lblItemNumber = new MustInputLabel(parent, SWT.NONE);
        lblItemNumber.setText("运单号码");

        textItemNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textCount = new GridData(GridData.FILL_HORIZONTAL);
        gd_textCount.horizontalSpan = 2;
        textItemNumber.setLayoutData(gd_textCount);
        textItemNumber.setText("");
        // 25 characters, the same limit the scan box textScanDo uses.
        textItemNumber.setTextLimit(25);

        // 计费时效类型
        lblItemTimeType = new Label(parent, SWT.NONE);
        lblItemTimeType.setText("计费时效");
        // READ_ONLY lets the user pick only from items that code adds to the combo.
        comboItemTimeType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboTimeType = new GridData(GridData.FILL_HORIZONTAL);
        gd_comboTimeType.horizontalSpan = 2;
        comboItemTimeType.setLayoutData(gd_comboTimeType);
        comboItemTimeType.setText("");

        // 快件内容
        lblItemDeliveryType = new Label(parent, SWT.NONE);
        lblItemDeliveryType.setText("快件内容");
        comboItemDeliveryType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_comboDeliveryType = new GridData(GridData.FILL_HORIZONTAL);
        gd_comboDeliveryType.horizontalSpan = 2;
        comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
        comboItemDeliveryType.setText("");

        //收发类型

        lblIoType = new Label(parent, SWT.NONE);
        lblIoType.setText("收发类型");
        comboIoType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_IoType = new GridData(GridData.FILL_HORIZONTAL);
        comboIoType.setLayoutData(gd_IoType);
        comboIoType.setText("");
    }

    /** 运单信息组件 **/

    public Label getLblItemTimeType() {
        return lblItemTimeType;
    }

    public Label getLblItemDeliveryType() {
        return lblItemDeliveryType;
    }

    public Combo getComboItemTimeType() {
        return comboItemTimeType;
    }

    public Combo getComboItemDeliveryType() {
        return comboItemDeliveryType;
    }

    public Text getTextItemNumber() {
        return textItemNumber;
    }

    public Combo getComboIoType() {
        return comboIoType;
    }

    public Text getTextWeight1() {
        return textWeight1;
    }

    public InputWeigthText getTextWeight2() {
        return textWeight2;
    }

    public Text getTextWeight3() {
        return textWeight3;
    }

    public ContainerNumberText getTextLength() {
        return textLength;
    }

    public ContainerNumberText getTextWidth() {
        return textWidth;
    }

    public ContainerNumberText getTextHeight() {
        return textHeight;
    }

    public Button getBtnBlockVolumnType() {
        return btnBlockVolumnType;
    }

    /**
     * 重量与长宽高信息区
     * 
     * @param parent
     */
    protected void createWeightArea(Composite parent) {
        // Seven columns. Rows 1 and 2 are weight label, text, KG, dimension label, dimension text,
        // and a CM label spanning 2, giving 1+1+1+1+1+2=7. Row 3 gives the CM label one cell and
        // uses the seventh cell for the lock check box.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 7;
        gridLayout.horizontalSpacing = 5;
        gridLayout.verticalSpacing = 8;
        parent.setLayout(gridLayout);

        // 称入重
        lblWeight1 = new Label(parent, SWT.NONE);
        lblWeight1.setText("称入重");

        // The weighed-in weight is not editable, so it can only be set by code through
        // getTextWeight1.
        textWeight1 = new Text(parent, SWT.BORDER);
        textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight1.setText("");
        textWeight1.setEditable(false);
        Label textweight1_l = new Label(parent, SWT.NONE);
        textweight1_l.setText("KG");

        lblLength = new Label(parent, SWT.NONE);
        GridData lblLengthGD = new GridData();
        lblLengthGD.horizontalIndent = 10;
        lblLength.setLayoutData(lblLengthGD);
        lblLength.setText("长");

        // A framework numeric input for length, limited to 10 characters. Width and height below
        // are built the same way.
        textLength = new ContainerNumberText(parent, SWT.BORDER, true);
        textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textLength.setText("");
        textLength.setTextLimit(10);

        Label textLength_l = new Label(parent, SWT.NONE);
        textLength_l.setText("CM");

        GridData textLength_lGD = new GridData();
        // Spanning 2 makes the CM label fill the last two cells of the row, so the next label
        // starts a new row.
        textLength_lGD.horizontalSpan = 2;
        textLength_l.setLayoutData(textLength_lGD);

        // 输入重
        lblWeight2 = new Label(parent, SWT.NONE);
        lblWeight2.setText("输入重");

        // The only weight field the user types into. It is an InputWeigthText limited to 10
        // characters.
        textWeight2 = new InputWeigthText(parent, SWT.BORDER, true);
        textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight2.setText("");
        textWeight2.setTextLimit(10);

        Label textweight2_l = new Label(parent, SWT.NONE);
        textweight2_l.setText("KG");

        lblWidth = new Label(parent, SWT.NONE);
        GridData lblWidthGD = new GridData();
        lblWidthGD.horizontalIndent = 10;
        lblWidth.setLayoutData(lblWidthGD);
        lblWidth.setText("宽");

        textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
        textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWidth.setText("");
        textWidth.setTextLimit(10);

        Label textWidth_l = new Label(parent, SWT.NONE);
        textWidth_l.setText("CM");

        GridData textWidth_lGD = new GridData();
        textWidth_lGD.horizontalSpan = 2;
        textWidth_l.setLayoutData(textWidth_lGD);

        // 体积重
        lblWeight3 = new Label(parent, SWT.NONE);
        lblWeight3.setText("体积重");
        // The label and the value both show ExpCommonUtils.getFormulaForVolume as a tooltip, so
        // the user can see how the volume weight is derived.
        lblWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

        textWeight3 = new Text(parent, SWT.BORDER);
        textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight3.setText("");
        // Volume weight is display-only, and code fills it through getTextWeight3.
        textWeight3.setEditable(false);
        textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

        Label textweight3_l = new Label(parent, SWT.NONE);
        textweight3_l.setText("KG");

        lblHeight = new Label(parent, SWT.NONE);
        GridData lblHeightGD = new GridData();
        lblHeightGD.horizontalIndent = 10;
        lblHeight.setLayoutData(lblHeightGD);
        lblHeight.setText("高");

        textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
        textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textHeight.setText("");
        textHeight.setTextLimit(10);

        Label textHeight_l = new Label(parent, SWT.NONE);
        textHeight_l.setText("CM");

        // No span here, so the check box after it gets the seventh cell of the height row. Its END
        // alignment pushes it to the right edge.
        GridData textHeight_lGD = new GridData();
        textHeight_l.setLayoutData(textHeight_lGD);

        btnBlockVolumnType = new Button(parent, SWT.CHECK);
        // Starts unchecked, so length, width and height begin unlocked.
        btnBlockVolumnType.setSelection(false);
        btnBlockVolumnType.setText("锁定长宽高");
        GridData lblGD420 = new GridData();
        lblGD420.horizontalAlignment = GridData.END;
        btnBlockVolumnType.setLayoutData(lblGD420);

    }

    // 已扫描个数,共多少个,扫描的信息表格,错误信息
    // 已扫描个数
    private int scaned = 0;

    // 共多少个
    private int scanAll = 0;

    // 扫描的信息表格
    protected TableViewer tableViewer;

    // 扫码区表头CP
    private Label lblScanArea;

    // 扫码区录入TX
    private Text textScanDo;

    /**
     * Error text line next to the scan box. It starts empty and is exposed through
     * getLblErrorMessage.
     */
    private Label lblErrorMessage;

    /**
     * Renders the two counters as "scaned/scanAll". For example, scaned 3 and scanAll 10 show
     * "3/10". setScaned and setScanAll do not redraw, so this must be called after changing them,
     * and only once lblscaned exists.
     */
    public void setlblScaned() {
        // 个数与共多少个label
        String scan = scaned + "/" + scanAll;
        lblscaned.setText(scan);
    }

    /**
     * 已扫描信息区
     */
    private void createScanedInfoArea(Composite parent) {

        // 已扫描个数
        GridLayout gridLayout = new GridLayout();
        // Two columns. The "已扫描" title spans both, and the count label and the unit label sit side
        // by side below it.
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        lblScan = new Label(parent, SWT.NONE);
        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        lblScan.setText("已扫描");
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = SWT.FILL;
        lblScan.setLayoutData(gridData);

        // 个数与共多少个label
        lblscaned = new Label(parent, SWT.NONE);
        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
        GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_scanedLabel.heightHint = 83;
        gd_scanedLabel.widthHint = 231;
        gd_scanedLabel.horizontalIndent = 40;
        gd_scanedLabel.verticalIndent = 20;
        lblscaned.setLayoutData(gd_scanedLabel);
        // Both counters are still 0 at build time, so the panel first shows "0/0".
        this.setlblScaned();

        // lblScaned (capital S) is the unit label placed after the count label lblscaned.
        lblScaned = new Label(parent, SWT.NONE);
        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
        lblScaned.setText("件");
    }

    /**
     * 扫描数据列表区域
     */
    protected void createlistViewArea(Composite parent) {

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // 扫描的信息表格
        tableViewer = new TableViewer(parent,
                SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
        // Columns, row height and providers are all set on this underlying SWT table.
        Table table = tableViewer.getTable();

        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // 设置Table中Item的高度
        table.addListener(SWT.MeasureItem, new Listener() {
            // SWT tables use one row height for all rows, so this listener fixes every item at 18
            // pixels, whatever its content.
            public void handleEvent(Event event) {
                // height cannot be per row so always set to 18
                event.height = 18;
            }
        });

        // Column index follows creation order, not the variable names. tableColumn7 is made fifth,
        // so the order is code, name, frequency, waybill, scan time, status, message. Any index
        // used by the label provider follows this order.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(120);
        tableColumn1.setText("收派员编码");

        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(120);
        tableColumn2.setText("收派员名称");

        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(60);
        tableColumn3.setText("频次");

        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(100);
        tableColumn4.setText("运单号码");

        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(150);
        tableColumn7.setText("扫描时间");

        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(70);
        tableColumn5.setText("状态");

        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(150);
        tableColumn6.setText("提示/警告信息");

        // The providers are set after the columns exist, so the label provider is asked for text
        // for all seven columns.
        tableViewer.setContentProvider(new GridContentProvider());
        tableViewer.setLabelProvider(new GridLabelProvider());

    }

    private void createScanArea(Composite parent) {
        // 扫码区:扫码区表头CP,扫码区录入TX
        GridLayout gridLayout = new GridLayout();
        // Three columns: the "扫描区" title, the fixed-size scan box, and the error label stretching
        // over the rest of the row.
        gridLayout.numColumns = 3;
        // 设置上下的空白
        gridLayout.marginHeight = 30;

        parent.setLayout(gridLayout);

        // 扫码区表头
        lblScanArea = new Label(parent, SWT.NONE);
        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
        lblScanArea.setText("扫描区");

        // 扫码区录入TX
        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
        GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;
        gd_textScanDo.widthHint = 152;
        // Fixed 152x27 size that does not grow with the window. The font comes from
        // ResourceConstants.
        textScanDo.setLayoutData(gd_textScanDo);

        textScanDo.setText("");
        // 设定最大长度
        textScanDo.setTextLimit(25);

        // Starts empty, and its colour and font come from ResourceConstants.
        lblErrorMessage = new Label(parent, SWT.NONE);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
        lblErrorMessage.setText("");
        GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);

    }

    /**
     * 添加页面事件监听
     */
    protected void addListener() {

    }

    /**
     * Pushes the table manager's data onto its upload list first, then disposes the controller.
     * Both managers must be set, or this throws.
     */
    public void close() {
        tableViewerMgr.addDataToLeftDb4oUploadList();
        controller.dispose();
    }

    public void setFocus() {
        // Puts keyboard focus on the scan box, so typed or scanned input goes there when the view
        // gets focus.
        textScanDo.setFocus();
    }

    @Override
    public ExpTableViewerManager getTableViewerMgr() {
        return tableViewerMgr;
    }

    @Override
    public ExpIeThreadManager getThreadMgr() {
        return threadMgr;
    }

    public TabFolder getBottomTabFolder() {
        return bottomTabFolder;
    }

    public Text getTextScanDo() {
        return textScanDo;
    }

    public int getScaned() {
        return scaned;
    }

    public int getScanAll() {
        return scanAll;
    }

    /**
     * Only stores the count. The label changes only when setlblScaned is called.
     */
    public void setScaned(int scaned) {
        this.scaned = scaned;
    }

    public void setScanAll(int scanAll) {
        this.scanAll = scanAll;
    }

    public TableViewer getTableViewer() {
        return tableViewer;
    }

    public Label getLblErrorMessage() {
        return lblErrorMessage;
    }

    @Override
    public IExpIeBaseController getController() {
        return controller;
    }

    /**
     * Returns the count label that shows "scaned/scanAll", not the unit label lblScaned.
     */
    public Label getLblscaned() {
        return lblscaned;
    }

    public Button getBtnSave() {
        return btnSave;
    }

    public Button getBtnModify() {
        return btnModify;
    }

    public Button getBtnDelete() {
        return btnDelete;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public Button getBtnClear() {
        return btnClear;
    }

    public Button getBtnClose() {
        return btnClose;
    }

}
