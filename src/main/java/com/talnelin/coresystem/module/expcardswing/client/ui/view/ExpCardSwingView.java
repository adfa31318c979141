/*
 * Builds the SWT screen for card swiping out of the hooks that ExpCardSwingBaseView lets it
 * override. The left area holds a heading, a hidden status label and four hidden text fields for
 * org code, vehicle number, card id and swipe type. The centre is a seven-column result table fed
 * by GridContentProvider and CardSwingGridLabelProvider, and the right area shows the count of
 * local swipes not yet uploaded, next to a manual upload button. initController and addListener
 * hand this view to the controller bean and to ExpCardSwingListenrManager, and the public getters
 * and setters expose every widget to that outside code.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.talnelin.coresystem.module.expcardswing.client.BeanHolder;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingController;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpCardSwingListenrManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.CardSwingGridLabelProvider;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpCardSwingView extends ExpCardSwingBaseView {
    /**
     * Holds exactly this class's fully qualified name, kept as a constant so other code can name
     * the view without a class reference.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView";

    /**
     * Created per instance from the runtime class, so a subclass would log under its own name;
     * getLogger exposes it.
     */
    protected final Log logger = LogFactory.getLog(getClass());//日志.

    /**
     * Like the other three text fields, created in createInfo1Area as empty, hidden and limited to
     * 25 characters.
     */
    private Text txtCardId; //卡号

    private Text txtSwingType;

    private Text txtOrgCode;

    private Text txtVehicleNum; //车牌号

    /**
     * Package-private and created in createRight11Area as the manual upload button.
     */
    Button btnSelect;

    /**
     * No create method here ever builds this button, so it stays null until setBtnEmpHlp supplies
     * one.
     */
    Button btnEmpHlp = null;//员工cn.

    /**
     * Created hidden in createInfo1Area with a preset failure message; it has no layout data, so
     * GridLayout gives it default sizing.
     */
    private Label cardSwingStatus;//刷卡状态

    /**
     * lblMessage and lblScanArea are never created in this class and stay null unless their
     * setters are called.
     */
    private Label lblMessage;

    private Label lblScanArea;

    /**
     * Package-private; created in createRight11Area with a count that starts at 0.
     */
    Label lblRightDownTip;

    /**
     * The seven columns are created in createlistViewArea, appended in declaration order after any
     * columns the base method adds.
     */
    private TableColumn tableOrgCode; //网点

    private TableColumn tableVehicleNumber; //车牌条码

    private TableColumn tableCardId; //卡号

    private TableColumn tableOpType;  //刷卡类型

    private TableColumn tableCreateTime;  //刷卡时间

    private TableColumn tableStatus;   //状态

    private TableColumn tableMemo;

    @Override
    protected boolean createChildLeft1Area(Composite parent) {
        createInfo1Area(parent);
        return true;
    }

    /**
     * A one-column grid with no horizontal spacing puts each widget on its own row, and
     * FILL_HORIZONTAL stretches the parent to the available width. Of all these widgets, only the
     * heading label starts visible.
     */
    private void createInfo1Area(Composite parent) {
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 1;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        parent.setLayoutData(gd_info1Area);

        //刷卡提醒区
        Label lblLeftTip = new Label(parent, SWT.NONE);
        lblLeftTip.setText("刷卡提醒区");
        lblLeftTip.setFont(ResourceConstants.getInfoFont());
        lblLeftTip.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        GridData lblLeftTipGD = new GridData(GridData.FILL_HORIZONTAL);
        lblLeftTipGD.horizontalSpan = 8;
        lblLeftTip.setLayoutData(lblLeftTipGD);
        //状态信息
        cardSwingStatus = new Label(parent, SWT.NONE);
        cardSwingStatus.setText("刷卡失败 失败原因：无效的卡片      ");
        cardSwingStatus.setFont(ResourceConstants.getInfoFont());
        cardSwingStatus.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        cardSwingStatus.setVisible(false);

        //网点
        txtOrgCode = new Text(parent, SWT.BORDER);
        txtOrgCode.setText("");
        GridData txtOrgCodeGD = new GridData(GridData.FILL_HORIZONTAL);
        txtOrgCodeGD.horizontalSpan = 1;
        txtOrgCodeGD.horizontalIndent = 8;
        txtOrgCode.setLayoutData(txtOrgCodeGD);
        // setTextLimit caps typed input at 25 characters; the same limit is set on the other three
        // fields.
        txtOrgCode.setTextLimit(25);
        txtOrgCode.setVisible(false);

        //车牌号
        txtVehicleNum = new Text(parent, SWT.BORDER);
        txtVehicleNum.setText("");
        GridData txtVehicleNumGD = new GridData(GridData.FILL_HORIZONTAL);
        txtVehicleNumGD.horizontalSpan = 1;
        txtVehicleNumGD.horizontalIndent = 8;
        txtVehicleNum.setLayoutData(txtVehicleNumGD);
        txtVehicleNum.setTextLimit(25);
        txtVehicleNum.setVisible(false);

        //卡号
        txtCardId = new Text(parent, SWT.BORDER);
        txtCardId.setText("");
        GridData txtCardIdGD = new GridData(GridData.FILL_HORIZONTAL);
        txtCardIdGD.horizontalSpan = 1;
        txtCardIdGD.horizontalIndent = 8;
        txtCardId.setLayoutData(txtCardIdGD);
        txtCardId.setTextLimit(25);
        txtCardId.setVisible(false);


        //刷卡类型
        txtSwingType = new Text(parent, SWT.BORDER);
        txtSwingType.setText("");
        GridData txtSwingTypeGD = new GridData(GridData.FILL_HORIZONTAL);
        txtSwingTypeGD.horizontalSpan = 1;
        txtSwingTypeGD.horizontalIndent = 8;
        txtSwingType.setLayoutData(txtSwingTypeGD);
        txtSwingType.setTextLimit(25);
        txtSwingType.setVisible(false);


    }

    //不创建左二区域
    @Override
    protected boolean createChildLeft2Area(Composite parent) {
        // Builds no widgets and returns false for the second left area.
        return false;
    }

    @Override
    protected void initTableViewerManager() {
        // Passes both inherited viewers, tableViewer and tableViewerCardSwing, along with
        // Boolean.TRUE, so the manager must run after the base class has assigned them.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer, tableViewerCardSwing, Boolean.TRUE);
    }

    @Override
    protected void createlistViewArea(Composite parent) {
        // The base method must run first, because getTableViewer().getTable() is used just below
        // and the columns need that table to already exist.
        super.createlistViewArea(parent);
        final Table table = getTableViewer().getTable();

        // Every column is centred and has a fixed starting width in pixels, with the card id
        // column the widest at 250.
        tableOrgCode = new TableColumn(table, SWT.CENTER);
        tableOrgCode.setWidth(100);
        tableOrgCode.setText("网点");

        // 车牌条码
        tableVehicleNumber = new TableColumn(table, SWT.CENTER);
        tableVehicleNumber.setWidth(100);
        tableVehicleNumber.setText("车牌条码");

        tableCardId = new TableColumn(table, SWT.CENTER);
        tableCardId.setWidth(250);
        tableCardId.setText("卡号");

        tableOpType = new TableColumn(table, SWT.CENTER);
        tableOpType.setWidth(150);
        tableOpType.setText("刷卡类型");


        tableCreateTime = new TableColumn(table, SWT.CENTER);  //刷卡时间
        tableCreateTime.setWidth(150);
        tableCreateTime.setText("刷卡时间");

        tableStatus = new TableColumn(table, SWT.CENTER);  // 状态
        tableStatus.setWidth(70);
        tableStatus.setText("状态");

        tableMemo = new TableColumn(table, SWT.CENTER);   //提示/警告信息
        tableMemo.setWidth(150);
        tableMemo.setText("提示/警告信息");
        // The providers are attached after all the columns exist, so the label provider has every
        // column available when rows are drawn.
        tableViewer.setContentProvider(new GridContentProvider());// content provider
        tableViewer.setLabelProvider(new CardSwingGridLabelProvider());// label provider
    }

    @Override
    protected void createRight11Area(Composite parent) {
        // top composite(上)
        GridLayout gridLayout = new GridLayout();
        // Two columns, so the count label and the upload button can sit side by side on the row
        // below the heading.
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // TOP
        Label lblRightUpTip = new Label(parent, SWT.NONE);
        lblRightUpTip.setText("未上传刷卡数据提醒");
        lblRightUpTip.setFont(ResourceConstants.getInfoFont());
        lblRightUpTip.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        GridData lblTopTipGD = new GridData();
        lblTopTipGD.horizontalSpan = 8;
        lblRightUpTip.setLayoutData(lblTopTipGD);
        // Down
        lblRightDownTip = new Label(parent, SWT.NONE);
        // The trailing spaces make the label's initial preferred width larger than the text needs.
        lblRightDownTip.setText("本地未上传刷卡数据:0          ");
        lblRightDownTip.setFont(ResourceConstants.getInfoFont());
        lblRightDownTip.setFont(ResourceConstants.getScanAreaLabelFont());
        // HORIZONTAL_ALIGN_CENTER centres the label inside its cell instead of stretching it.
        GridData lblDownTipCount = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        lblDownTipCount.horizontalSpan = 1;
        lblRightDownTip.setLayoutData(lblDownTipCount);

        // Created without a listener here; any click handling has to be attached from outside
        // through getBtnSelect.
        btnSelect = new Button(parent, SWT.NONE);
        btnSelect.setText("手动上传");

    }

    /**
     * Disposes the composite it is given, so no scanned-info area remains and the caller must not
     * use that composite afterwards.
     */
    public void createScanedInfoArea(Composite parent) {
        parent.dispose();
    }

    @Override
    protected void initController() {
        // The controller comes from BeanHolder by interface type, and setUI runs before init, so
        // the controller already holds this view when init runs.
        controller = BeanHolder.getBean(IExpCardSwingController.class);
        controller.setUI(this);
        controller.init();
    }

    @Override
    protected void addListener() {
        // The manager is built with this view, and no reference to it is kept in this class.
        new ExpCardSwingListenrManager(this);
    }

    /**
     * Each widget getter in this class returns null until the create method that builds its widget
     * has run.
     */
    public Text getTxtSwingType() {
        return txtSwingType;
    }

    public void setTxtSwingType(Text txtSwingType) {
        this.txtSwingType = txtSwingType;
    }

    @Override
    public ExpBaseAux getItemInfo() {
        return null;
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        return null;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {

    }

    /**
     * Each setter only replaces the stored reference: it neither disposes the old widget nor
     * reparents or lays out the new one.
     */
    public void setTableCardId(TableColumn tableCardId) {
        this.tableCardId = tableCardId;
    }

    public void setBtnEmpHlp(Button btnEmpHlp) {
        this.btnEmpHlp = btnEmpHlp;
    }

    public TableColumn getTableOrgCode() {
        return tableOrgCode;
    }

    public void setTableOrgCode(TableColumn tableOrgCode) {
        this.tableOrgCode = tableOrgCode;
    }

    public TableColumn getTableCreateTime() {
        return tableCreateTime;
    }

    public void setTableCreateTime(TableColumn tableCreateTime) {
        this.tableCreateTime = tableCreateTime;
    }

    public TableColumn getTableOpType() {
        return tableOpType;
    }

    public void setTableOpType(TableColumn tableOpType) {
        this.tableOpType = tableOpType;
    }

    public TableColumn getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(TableColumn tableStatus) {
        this.tableStatus = tableStatus;
    }

    public TableColumn getTableMemo() {
        return tableMemo;
    }

    public void setTableMemo(TableColumn tableMemo) {
        this.tableMemo = tableMemo;
    }

    public TableColumn getTableCardId() {
        return tableCardId;
    }

    public Text getTxtCardId() {
        return txtCardId;
    }

    public void setTxtCardId(Text txtCardId) {
        this.txtCardId = txtCardId;
    }

    public Button getBtnSelect() {
        return btnSelect;
    }

    public void setBtnSelect(Button btnSelect) {
        this.btnSelect = btnSelect;
    }

    public Label getLblMessage() {
        return lblMessage;
    }

    public void setLblMessage(Label lblMessage) {
        this.lblMessage = lblMessage;
    }

    public Label getLblScanArea() {
        return lblScanArea;
    }

    public void setLblScanArea(Label lblScanArea) {
        this.lblScanArea = lblScanArea;
    }

    /**
     * Returns the per-instance logger created at construction.
     */
    public Log getLogger() {
        return logger;
    }

    public Button getBtnEmpHlp() {
        return btnEmpHlp;
    }

    /**
     * @return the tableVehicleNumber
     */
    public TableColumn getTableVehicleNumber() {
        return tableVehicleNumber;
    }

    /**
     * @param tableVehicleNumber the tableVehicleNumber to set
     */
    public void setTableVehicleNumber(TableColumn tableVehicleNumber) {
        this.tableVehicleNumber = tableVehicleNumber;
    }

    /**
     * @return the lblRightDownTip
     */
    public Label getLblRightDownTip() {
        // Exposes the count label so code outside this view can update the unuploaded-swipe count.
        return lblRightDownTip;
    }

    /**
     * @param lblRightDownTip the lblRightDownTip to set
     */
    public void setLblRightDownTip(Label lblRightDownTip) {
        this.lblRightDownTip = lblRightDownTip;
    }

    /**
     * @return the cardSwingStatus
     */
    public Label getCardSwingStatus() {
        // Exposes the hidden status label so code outside this view can set its text and make it
        // visible.
        return cardSwingStatus;
    }

    /**
     * @param cardSwingStatus the cardSwingStatus to set
     */
    public void setCardSwingStatus(Label cardSwingStatus) {
        this.cardSwingStatus = cardSwingStatus;
    }

    /**
     * @return the txtOrgCode
     */
    public Text getTxtOrgCode() {
        return txtOrgCode;
    }

    /**
     * @param txtOrgCode the txtOrgCode to set
     */
    public void setTxtOrgCode(Text txtOrgCode) {
        this.txtOrgCode = txtOrgCode;
    }

    /**
     * @return the txtVehicleNum
     */
    public Text getTxtVehicleNum() {
        return txtVehicleNum;
    }

    /**
     * @param txtVehicleNum the txtVehicleNum to set
     */
    public void setTxtVehicleNum(Text txtVehicleNum) {
        this.txtVehicleNum = txtVehicleNum;
    }

}
