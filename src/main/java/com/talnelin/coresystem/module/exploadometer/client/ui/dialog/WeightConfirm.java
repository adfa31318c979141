/*
 * Builds an abstract JFace dialog that shows one weighing result in read-only fields and lets the
 * operator upload it or, if the print button is made visible, print it. Callers fill the map
 * returned by getViewData and call setUI (and setController for printing) before the dialog opens,
 * because createDialogArea copies the map values into the text fields and the button listeners
 * read the rest of the record from that view. Upload builds a client item plus a typed domain
 * record from the view and the dialog fields, then passes the item to the view's controller.
 * Closing the dialog clears the view reference, so setUI must be called again before a reopened
 * dialog is used.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * 称重确认对话框
 * 
 */
public abstract class WeightConfirm extends Dialog
{
    /**
     * Created per instance with getClass(), so log entries carry the runtime subclass name rather
     * than WeightConfirm.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * 可编辑列
     */
    static final int EDITABLECOLUMN = 3;

    /**
     * WeightConfirm 表格
     */
    private TableViewer tableViewer;

    /**
     * WeightConfirm主界面
     */
    private ExpWeighbridgeView UI;
    
    /**
     * 业务操作
     */
    private IExpWeighbridgeController controller ;

    /**
     * Holds the strings shown in the read-only fields, keyed txtGrossWeight, txtTareWeight,
     * txtNetWeight, txtWeightTime, txtLicensePlate, uuid and textTrailerCarNumber.
     * createWeighingPromptInfoArea reads every one of these keys. A missing key gives null, which
     * SWT's Text.setText rejects with an IllegalArgumentException, so all seven must be filled
     * before the dialog opens.
     */
    private Map<String, String> viewData = new HashMap<String, String>();

    /**
     * 表格数据记录列表
     */
    private List<HashMap> listItem;

    /**
     * 表格
     */
    private Table table;

    /**
     * 打印
     */
    Button buttonPrint;

    /**
     * 上传
     */
    Button buttonUpload;

    /**
     * 称重信息的label
     */
    // 称重时间
    private Label lblweightTime;

    // 车牌号码
    private Label lblLicensePlate;

    // 毛重重量
    private Label lblGrossWeight;

    // 毛重录入
    private Label lblGrossWeightInput;

    // 皮重重量
    private Label lblTareWeight;

    // 净重重量
    private Label lblNetWeight;
    // 流水号
    private Label lblSerialNumber;

    // 挂车车牌
    private Label lblTrailerCarNumber;

    /**
     * 重量单位
     */
    private Label lblWeightUnit;

    /**
     * Invisible filler that takes the third grid cell of the serial-number row in place of a unit
     * label, which keeps the trailer-plate label in column four.
     */
    private Label lbluselessOrg;

    /**
     * 称重信息的text值
     */
    // 称重时间
    private Text txtWeightTime;

    // 车牌号码
    private Text txtLicensePlate;

    // 毛重重量
    private Text txtGrossWeight;

    // 毛重录入
    private Text txtGrossWeightInput;

    // 皮重重量
    private Text txtTareWeight;

    // 净重重量
    private Text txtNetWeight;

    // 流水号
    private Text txtSerialNumber;

    // 挂车车牌
    private Text txtTrailerCarNumber;

    /**
     * Left empty so the dialog's button bar gets no OK or Cancel buttons; the only actions are the
     * print and upload buttons built in createbtnInfoArea, and closing goes through the shell or a
     * call to close().
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        // 沒有底層按鈕
    }

    /**
     * 构造函数
     * 
     * @param parentShell
     */
    protected WeightConfirm(Shell parentShell)
    {
        // Only passes the parent shell on; no widgets exist until open() triggers
        // createDialogArea, so the view data, view and controller can be set in between.
        super(parentShell);
    }

    @Override
    public boolean close()
    {
        // Runs before super.close(), so the view reference is dropped even though widget disposal
        // happens in the superclass; a later open() on the same instance therefore needs setUI
        // again before upload or print are clicked.
        dispose();
        // Returns the superclass result, which reports whether the shell was actually closed.
        return super.close();
    }

    /**
     * 释放资源，将主界面对象置空
     */
    private void dispose()
    {
        this.UI = null;
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        // The superclass builds the standard dialog-area composite inside parent; the weighing
        // fields below are not placed in it but in a sibling composite added straight to parent.
        Composite container = (Composite) super.createDialogArea(parent);

        // info1Area 布局
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 1;
        gl_info1Area.horizontalSpacing = 0;
        // Replaces the layout that parent got from the dialog framework with a single column, so
        // the area composite, the bordered info composite and the button bar the framework adds
        // afterwards are stacked vertically in that order.
        parent.setLayout(gl_info1Area);

        // 中部布局
        Composite left2Area = new Composite(parent, SWT.BORDER);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        // FILL_HORIZONTAL lets the bordered info area stretch to the dialog width, while its
        // height stays at the preferred size of its grid.
        left2Area.setLayoutData(left2GridData);

        // 在界面上创建该标签
        createWeighingPromptInfoArea(left2Area);

        // 给表格设置数据
        setTableDate();
        // Must follow createWeighingPromptInfoArea, which creates buttonPrint and buttonUpload;
        // addListener dereferences both, so calling it first would throw a NullPointerException.
        // The setTableDate call before it writes nothing unless a table has been assigned.
        addListener();

        // 容器布局
        container.setLayout(new FormLayout());
        // 返回该控件
        return container;
    }

    /**
     * 创建称重基本信息区域
     * 
     * @param parent
     */
    private void createWeighingPromptInfoArea(Composite parent)
    {
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 6;
        // Six columns hold two label, text and unit triples per row. Row one is gross weight and
        // gross input, row two tare and net weight, row three weighing time and plate, and row
        // four serial number and trailer plate. Every widget below must keep this order, or all
        // following cells shift.
        parent.setLayout(middlearealayout);
        lblGrossWeight = new Label(parent, SWT.NONE);
        lblGrossWeight.setText("毛重重量");
        txtGrossWeight = new Text(parent, SWT.BORDER);
        // Shows the viewData value unchanged; the upload handler later parses this text with
        // Double.parseDouble, so it must be a plain number such as 12500 or 12500.5.
        txtGrossWeight.setText(viewData.get("txtGrossWeight"));
        txtGrossWeight.setEditable(false);
        GridData gd_textGrossWeightGD = new GridData();
        gd_textGrossWeightGD.horizontalIndent = 5;
        // horizontalIndent 5 separates each text from its label and widthHint 200 fixes the field
        // width; the second label in each row gets indent 20 to set the two triples apart.
        gd_textGrossWeightGD.widthHint = 200;
        txtGrossWeight.setLayoutData(gd_textGrossWeightGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");

        lblGrossWeightInput = new Label(parent, SWT.NONE);
        GridData gd_lblGrossWeightInput = new GridData();
        gd_lblGrossWeightInput.horizontalIndent = 20;
        lblGrossWeightInput.setLayoutData(gd_lblGrossWeightInput);
        lblGrossWeightInput.setText("毛重录入");
        txtGrossWeightInput = new Text(parent, SWT.BORDER);
        // Starts empty and is not editable here, so unless a caller writes to it through
        // getTxtGrossWeightInput, upload leaves the record's roughWeightInput null.
        txtGrossWeightInput.setText("");
        txtGrossWeightInput.setEditable(false);
        GridData gd_textGrossWeightInputGD = new GridData();
        gd_textGrossWeightInputGD.horizontalIndent = 5;
        gd_textGrossWeightInputGD.widthHint = 200;
        txtGrossWeightInput.setLayoutData(gd_textGrossWeightInputGD);
        // lblWeightUnit is reassigned for every unit label, so after this method the field refers
        // only to the last hidden filler label; the earlier labels remain only as children of
        // parent.
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");

        lblTareWeight = new Label(parent, SWT.NONE);
        lblTareWeight.setText("皮重重量");
        txtTareWeight = new Text(parent, SWT.BORDER);
        txtTareWeight.setText(viewData.get("txtTareWeight"));
        txtTareWeight.setEditable(false);

        GridData gd_textTareWeightGD = new GridData();
        gd_textTareWeightGD.horizontalIndent = 5;
        gd_textTareWeightGD.widthHint = 200;
        txtTareWeight.setLayoutData(gd_textTareWeightGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");

        lblNetWeight = new Label(parent, SWT.NONE);
        GridData gd_lblNetWeight = new GridData();
        gd_lblNetWeight.horizontalIndent = 20;
        lblNetWeight.setLayoutData(gd_lblNetWeight);
        lblNetWeight.setText("净重重量");
        txtNetWeight = new Text(parent, SWT.BORDER);
        txtNetWeight.setText(viewData.get("txtNetWeight"));
        txtNetWeight.setEditable(false);

        GridData gd_textNetWeightGD = new GridData();
        gd_textNetWeightGD.horizontalIndent = 5;
        gd_textNetWeightGD.widthHint = 200;
        txtNetWeight.setLayoutData(gd_textNetWeightGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");

        lblweightTime = new Label(parent, SWT.NONE);
        lblweightTime.setText("称重时间");
        txtWeightTime = new Text(parent, SWT.BORDER);
        txtWeightTime.setText(viewData.get("txtWeightTime"));
        txtWeightTime.setEditable(false);

        GridData gd_textWeightTimeGD = new GridData();
        gd_textWeightTimeGD.horizontalIndent = 5;
        gd_textWeightTimeGD.widthHint = 200;
        txtWeightTime.setLayoutData(gd_textWeightTimeGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        // The weighing time is not a weight, so its unit cell is kept but hidden. An invisible
        // label still occupies its grid cell, whereas removing the label would shift every
        // following widget one cell left.
        lblWeightUnit.setVisible(false);

        lblLicensePlate = new Label(parent, SWT.NONE);
        GridData gd_lblLicensePlateGD = new GridData();
        gd_lblLicensePlateGD.horizontalIndent = 20;
        lblLicensePlate.setLayoutData(gd_lblLicensePlateGD);
        lblLicensePlate.setText("车牌号码");
        txtLicensePlate = new Text(parent, SWT.BORDER);
        txtLicensePlate.setText(viewData.get("txtLicensePlate"));
        txtLicensePlate.setEditable(false);

        GridData gd_textLicensePlateGD = new GridData();
        gd_textLicensePlateGD.horizontalIndent = 5;
        gd_textLicensePlateGD.widthHint = 200;
        txtLicensePlate.setLayoutData(gd_textLicensePlateGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);

        lblSerialNumber = new Label(parent, SWT.NONE);
        lblSerialNumber.setText("流水号");
        txtSerialNumber = new Text(parent, SWT.BORDER);
        // The serial number comes from the uuid key, and both upload and print send this text
        // unchanged as serialNumber.
        txtSerialNumber.setText(viewData.get("uuid"));
        txtSerialNumber.setEditable(false);

        GridData gd_textSerialNumberGD = new GridData();
        gd_textSerialNumberGD.horizontalIndent = 5;
        gd_textSerialNumberGD.widthHint = 200;
        txtSerialNumber.setLayoutData(gd_textSerialNumberGD);
        lbluselessOrg = new Label(parent, SWT.NONE);
        lbluselessOrg.setText("");
        lbluselessOrg.setVisible(false);

        lblTrailerCarNumber = new Label(parent, SWT.NONE);
        GridData gd_lblTrailerCarNumberGD = new GridData();
        gd_lblTrailerCarNumberGD.horizontalIndent = 20;
        lblTrailerCarNumber.setLayoutData(gd_lblTrailerCarNumberGD);
        lblTrailerCarNumber.setText("挂车车牌");
        txtTrailerCarNumber = new Text(parent, SWT.BORDER);
        // Uses the key textTrailerCarNumber, which has a text prefix unlike the other txt keys, so
        // the caller must fill it under exactly this name.
        txtTrailerCarNumber.setText(viewData.get("textTrailerCarNumber"));
        txtTrailerCarNumber.setEditable(false);

        GridData gd_textTrailerCarNumberGD = new GridData();
        gd_textTrailerCarNumberGD.horizontalIndent = 5;
        gd_textTrailerCarNumberGD.widthHint = 200;
        txtTrailerCarNumber.setLayoutData(gd_textTrailerCarNumberGD);
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);
      
        // 隐藏的占位标签，用于网格对齐
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);

        // Together with the filler above and the two below, four hidden labels fill columns one to
        // four of a fifth grid row, so the button composite created next falls into column five,
        // under the trailer-plate text.
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);
        
        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);

        lblWeightUnit = new Label(parent, SWT.NONE);
        lblWeightUnit.setText("KG");
        lblWeightUnit.setVisible(false);
        
        // 界面上按钮信息
        Composite btnOperationInfoArea = new Composite(parent, SWT.NONE);
        // GRAB_VERTICAL lets the button cell take spare height while keeping its default top-left
        // alignment.
        GridData gd_OperationInfoGridData = new GridData(GridData.GRAB_VERTICAL);
        btnOperationInfoArea.setLayoutData(gd_OperationInfoGridData);
        // 创建按钮信息
        createbtnInfoArea(btnOperationInfoArea);
    }

    /**
     * 操作按钮区
     * 
     * @param parent
     */
    private void createbtnInfoArea(Composite parent)
    {
        // Shared button dimensions from ResourceConstants, applied to both buttons through RowData
        // so that they have the same size.
        int h = ResourceConstants.buttonHeight;
        int w = ResourceConstants.buttonWidth;

        // 按钮区域布局
        RowLayout rl_buttonArea = new RowLayout();
        rl_buttonArea.fill = false;
        // fill false keeps each button at its own RowData height, and wrap false keeps both
        // buttons on one line even when the cell is narrow.
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;// 指定布局是水平还是垂直
        rl_buttonArea.marginLeft = 5;
        rl_buttonArea.marginTop = 1;
        rl_buttonArea.marginRight = 5;
        rl_buttonArea.marginBottom = 1;
        rl_buttonArea.spacing = 5;
        parent.setLayout(rl_buttonArea);

        // 打印按钮
        buttonPrint = new Button(parent, SWT.NONE);
        buttonPrint.setImage(ResourceConstants.getPrintButtonIconImage());
        buttonPrint.setLayoutData(new RowData(w, h));
        buttonPrint.setText("打印");
        // Hidden from the start, but its listener is still attached, so printing becomes reachable
        // only if a caller shows the button through getButtonPrint.
        buttonPrint.setVisible(false);

        // 上传按钮
        buttonUpload = new Button(parent, SWT.NONE);
        buttonUpload.setImage(ResourceConstants.getIssueButtonIconImage());
        buttonUpload.setLayoutData(new RowData(w, h));
        buttonUpload.setText("上传");
    }

    /**
     * 给表格填充数据
     */
    private void setTableDate()
    {
        List<HashMap> list = getListItem();
        // Writes rows only when a table has been assigned and getListItem returns a non-empty
        // list; with null or empty input nothing happens and no error is raised.
        if (this.table != null && list != null && list.size() > 0)
        {
            for (HashMap hashMap : list)
            {
                // Each map becomes one new row appended after any existing rows; the table is not
                // cleared first, so running this twice on the same table duplicates the rows.
                TableItem item = new TableItem(this.table, SWT.NONE);
                // Columns 0 to 2 show a fixed placeholder text when takeApartOrgname, packageName
                // or packageType is missing.
                item.setText(0,
                        hashMap.get("takeApartOrgname") == null ? "????" : hashMap.get("takeApartOrgname").toString());
                item.setText(1, hashMap.get("packageName") == null ? "????" : hashMap.get("packageName").toString());
                item.setText(2, hashMap.get("packageType") == null ? "????" : hashMap.get("packageType").toString());
                // Columns 3 and 4 have no fallback, so a map lacking printedButNotUsed or
                // ReservedPrintNum throws a NullPointerException at toString and stops the loop.
                item.setText(3, hashMap.get("printedButNotUsed").toString());
                item.setText(4, hashMap.get("ReservedPrintNum").toString());
            }
        }
    }

    /**
     * 事件处理函数 
     */
    protected void addListener()
    {
        this.buttonPrint.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                System.out.println("开始打印");
    
                // Offline sessions get a warning instead of a print job; only an online session
                // reaches startPrint.
                if (!Session.getInstance().isOffLineLogin())
                {
                    startPrint();
                }
                else
                {
                    // A null parent shell is passed, so the warning box is not tied to this
                    // dialog's shell.
                    MessageDialog.openWarning(null, "警告", "您是离线登陆无法打印包签。");
                }
            }

            public void widgetDefaultSelected(SelectionEvent event)
            {

            }
        });

        this.buttonUpload.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                // Builds two objects from the same inputs: the client item with string fields and
                // the domain record with typed fields. The record is then attached to the item, so
                // the controller receives both.
                ExpLoadometerWeighingItem item = new ExpLoadometerWeighingItem();
                
                // The combo text maps to a status code. 进场 gives 1, 出场 gives 2, and any other
                // text, including an empty selection, gives 3. For example, choosing 出场 stores 2
                // in both the item and the record.
                String ioStatus = UI.getCmbIoSiteType().getText();
                if("进场".equals(ioStatus)){
                    ioStatus = "1";
                }else if("出场".equals(ioStatus)){
                    ioStatus = "2";
                }else{
                    ioStatus = "3";
                }
                item.setIoStatus(ioStatus);
                // The operation code is the string 266 here and the int 266 on the record below;
                // both carry the same code and would need changing together.
                item.setOpCode("266");
                item.setContainerNo(UI.getTextContainerNumber().getText()); 
                item.setSourceOrgCode(UI.getTextSourceOrgID().getText());
                item.setLineCode(UI.getTextLineID().getText());
                item.setCarNumber(UI.getTextLicensePlateNumber().getText());
                item.setCarNumberExtend(UI.getTextTrailerCarNumber().getText());
                // Plate, trailer, container, source and line values come from the main view, while
                // serial number, weights and time come from this dialog's read-only fields through
                // their getters.
                item.setSerialNumber(getTxtSerialNumber().getText());
                item.setRoughWeightInput(getTxtGrossWeightInput().getText());
                item.setRoughWeight(getTxtGrossWeight().getText());
                item.setTareWeight(getTxtTareWeight().getText());
                item.setSuttleWeight(getTxtNetWeight().getText());
                // The time text is converted with the pattern yyyy-MM-dd HH:mm:ss, so the
                // txtWeightTime value in viewData should be written in that form, with two-digit
                // month and a 24-hour clock.
                item.setWeighingTime(DateUtils.convert(getTxtWeightTime().getText(), "yyyy-MM-dd HH:mm:ss")); 
                item.setOpOrgCode(CommonConfig.getInstance().getOpOrgCode());
                item.setOpUserCode(Session.getInstance().getClientUser().getUserCode());
                // Status is the int 0 on the item and the string 0 on the record.
                item.setStatus(0); 
                item.setSourceOrgCodeName(UI.getTextSourceOrgName().getText());
                item.setLineName(UI.getTextLineName().getText());

                ExpOpLoadometerWeighing expOpLoadometerWeighing = new ExpOpLoadometerWeighing();
                // Removing the hyphens turns the 36-character UUID into 32 hex characters; the
                // same value is used as both id and refId, so a new record refers to itself.
                String id = UUID.randomUUID().toString().replaceAll("-", "");
                expOpLoadometerWeighing.setId(id);
                expOpLoadometerWeighing.setRefId(id);
                expOpLoadometerWeighing.setIoStatus(ioStatus);
                expOpLoadometerWeighing.setOpCode(266);
                expOpLoadometerWeighing.setContainerNo(UI.getTextContainerNumber().getText());
                expOpLoadometerWeighing.setSourceOrgCode(UI.getTextSourceOrgID().getText());
                expOpLoadometerWeighing.setSourceOrgCodeName(UI.getTextSourceOrgName().getText());
                expOpLoadometerWeighing.setLineCode(UI.getTextLineID().getText());
                expOpLoadometerWeighing.setLineName(UI.getTextLineName().getText());
                expOpLoadometerWeighing.setCarNumber(UI.getTextLicensePlateNumber().getText());
                expOpLoadometerWeighing.setCarNumberExtend(UI.getTextTrailerCarNumber().getText());
                expOpLoadometerWeighing.setSerialNumber(getTxtSerialNumber().getText());
                String roughWeightInput = getTxtGrossWeightInput().getText();
                // Gross-weight input is optional: empty text leaves the record's value null, while
                // any other text must parse as a double.
                Double roughWeightInputNum = null;
                if(!StringUtils.isEmpty(roughWeightInput)){
                    roughWeightInputNum = Double.parseDouble(roughWeightInput);
                }
                expOpLoadometerWeighing.setRoughWeightInput(roughWeightInputNum);
                // Gross, tare and net have no empty check. Empty or non-numeric text makes
                // Double.parseDouble throw NumberFormatException, which leaves the listener before
                // uploadWeight is called, so nothing is uploaded.
                expOpLoadometerWeighing.setRoughWeight(Double.parseDouble(getTxtGrossWeight().getText()));
                expOpLoadometerWeighing.setTareWeight(Double.parseDouble(getTxtTareWeight().getText()));
                expOpLoadometerWeighing.setSuttleWeight(Double.parseDouble(getTxtNetWeight().getText()));
                expOpLoadometerWeighing.setWeighingTime(DateUtils.convert(getTxtWeightTime().getText(), "yyyy-MM-dd HH:mm:ss"));
                expOpLoadometerWeighing.setOpOrgCode(CommonConfig.getInstance().getOpOrgCode());
                expOpLoadometerWeighing.setOpUserCode(Session.getInstance().getClientUser().getUserCode());
                expOpLoadometerWeighing.setStatus("0");
                expOpLoadometerWeighing.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
                // Creation and modification fields get the same org and user codes, but the two
                // timestamps come from separate new Date() calls and can differ slightly.
                expOpLoadometerWeighing.setCreateTime(new Date());
                expOpLoadometerWeighing.setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
                expOpLoadometerWeighing.setCreateTerminal("PC");
                expOpLoadometerWeighing.setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
                expOpLoadometerWeighing.setModifyTime(new Date());
                expOpLoadometerWeighing.setModifyOrgCode(CommonConfig.getInstance().getOpOrgCode());
                expOpLoadometerWeighing.setModifyTerminal("PC");
                expOpLoadometerWeighing.setModifyUserCode(Session.getInstance().getClientUser().getUserCode());
                item.setExpOpRecord(expOpLoadometerWeighing);
                // The controller is taken from the main view, not from this dialog's controller
                // field, so upload needs setUI but works without setController.
                IExpWeighbridgeController controller = UI.getController();
                controller.uploadWeight(item);
            }

            public void widgetDefaultSelected(SelectionEvent event)
            {
                
            }
        });
    }


    /**
     * 打印功能实现
     */
    public void startPrint()
    {

        try
        {
            // The job runs through PrintProgressBar.showProgress. Any exception from it, including
            // failures wrapped in InvocationTargetException, is caught below and discarded, so a
            // failed print shows the user no message.
            PrintProgressBar.showProgress(new IRunnableWithProgress()
            {

                public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException
                {
                    ExpLoadometerWeighingItem item = new ExpLoadometerWeighingItem();
                    // Unlike upload, ioStatus here is the raw combo text, such as 进场, not the
                    // numeric code.
                    item.setIoStatus(UI.getCmbIoSiteType().getText());
                    item.setContainerNo(UI.getTextContainerNumber().getText());
                    item.setCarNumber(UI.getTextLicensePlateNumber().getText());
                    item.setSourceOrgCode(UI.getTextSourceOrgID().getText());
                    item.setSourceOrgCodeName(UI.getTextSourceOrgName().getText());
                    item.setLineCode(UI.getTextLineID().getText());
                    item.setLineName(UI.getTextLineName().getText());
                    item.setCarNumberExtend(UI.getTextTrailerCarNumber().getText());
                    item.setRoughWeight(getTxtGrossWeight().getText());
                    item.setTareWeight(getTxtTareWeight().getText());

                    item.setWeighingTime(DateUtils.convert(getTxtWeightTime().getText(), "yyyy-MM-dd HH:mm:ss"));
                    item.setSerialNumber(getTxtSerialNumber().getText());
                    item.setRoughWeightInput(getTxtGrossWeightInput().getText());
                    item.setSuttleWeight(getTxtNetWeight().getText());
                    String orgCode = CommonConfig.getInstance().getOpOrgCode();
                    item.setOpOrgCode(orgCode);
                    // Org and user names are looked up through this dialog's controller field, so
                    // setController must have been called before printing.
                    item.setOpOrgName(controller.getOrgName(orgCode));
                    String userCode = Session.getInstance().getClientUser().getUserCode();
                    item.setOpUserCode(userCode);
                    item.setOpUserName(controller.getEmployeeName(userCode));
                    // A no-argument Printer uses the system default printer, and print(item) hands
                    // the filled item to PrinterDocWeight for output on it.
                    Printer printer = new Printer();
                    PrinterDocWeight printerDoc = new PrinterDocWeight(printer);
                    printerDoc.print(item);
                }

            });
        }
        catch (Exception e)
        {

        }
    }

    public TableViewer getTableViewer()
    {
        return tableViewer;
    }

    public void setTableViewer(TableViewer tableViewer)
    {
        this.tableViewer = tableViewer;
    }

    public ExpWeighbridgeView getUI()
    {
        return UI;
    }

    public void setUI(ExpWeighbridgeView UI)
    {
        this.UI = UI;
    }

    /**
     * Returns the list passed to setListItem as is; setTableDate reads it, so it must be set
     * before open if rows are to appear.
     */
    public List<HashMap> getListItem()
    {
        return listItem;
    }

    public void setListItem(List<HashMap> listItem)
    {
        this.listItem = listItem;
    }

    public Button getButtonPrint()
    {
        return buttonPrint;
    }

    public void setButtonPrint(Button buttonPrint)
    {
        this.buttonPrint = buttonPrint;
    }

    public Button getButtonUpload()
    {
        return buttonUpload;
    }

    public void setButtonUpload(Button buttonUpload)
    {
        this.buttonUpload = buttonUpload;
    }

    public Text getTxtWeightTime()
    {
        return txtWeightTime;
    }

    public void setTxtWeightTime(Text txtWeightTime)
    {
        this.txtWeightTime = txtWeightTime;
    }

    public Text getTxtLicensePlate()
    {
        return txtLicensePlate;
    }

    public void setTxtLicensePlate(Text txtLicensePlate)
    {
        this.txtLicensePlate = txtLicensePlate;
    }

    public Text getTxtGrossWeight()
    {
        return txtGrossWeight;
    }

    public void setTxtGrossWeight(Text txtGrossWeight)
    {
        this.txtGrossWeight = txtGrossWeight;
    }

    public Text getTxtGrossWeightInput()
    {
        return txtGrossWeightInput;
    }

    public void setTxtGrossWeightInput(Text txtGrossWeightInput)
    {
        this.txtGrossWeightInput = txtGrossWeightInput;
    }

    public Text getTxtTareWeight()
    {
        return txtTareWeight;
    }

    public void setTxtTareWeight(Text txtTareWeight)
    {
        this.txtTareWeight = txtTareWeight;
    }

    public Text getTxtNetWeight()
    {
        return txtNetWeight;
    }

    public void setTxtNetWeight(Text txtNetWeight)
    {
        this.txtNetWeight = txtNetWeight;
    }

    public Text getTxtSerialNumber()
    {
        return txtSerialNumber;
    }

    public void setTxtSerialNumber(Text txtSerialNumber)
    {
        // Like the other text setters, this does not move any widget on screen, but upload and
        // print read values through the getters, so they would read the replacement.
        this.txtSerialNumber = txtSerialNumber;
    }

    public Map<String, String> getViewData()
    {
        // Returns the live map, not a copy, so callers fill it through this reference before open;
        // later changes do not refresh fields that already exist.
        return viewData;
    }

    public Text getTxtTrailerCarNumber()
    {
        return txtTrailerCarNumber;
    }

    public void setTxtTrailerCarNumber(Text txtTrailerCarNumber)
    {
        this.txtTrailerCarNumber = txtTrailerCarNumber;
    }

    public Label getLblweightTime()
    {
        return lblweightTime;
    }

    public void setLblweightTime(Label lblweightTime)
    {
        this.lblweightTime = lblweightTime;
    }

    public Label getLblLicensePlate()
    {
        return lblLicensePlate;
    }

    public void setLblLicensePlate(Label lblLicensePlate)
    {
        this.lblLicensePlate = lblLicensePlate;
    }

    public Label getLblGrossWeight()
    {
        return lblGrossWeight;
    }

    public void setLblGrossWeight(Label lblGrossWeight)
    {
        this.lblGrossWeight = lblGrossWeight;
    }

    public Label getLblGrossWeightInput()
    {
        return lblGrossWeightInput;
    }

    public void setLblGrossWeightInput(Label lblGrossWeightInput)
    {
        this.lblGrossWeightInput = lblGrossWeightInput;
    }

    public Label getLblTareWeight()
    {
        return lblTareWeight;
    }

    public void setLblTareWeight(Label lblTareWeight)
    {
        this.lblTareWeight = lblTareWeight;
    }

    public Label getLblNetWeight()
    {
        return lblNetWeight;
    }

    public void setLblNetWeight(Label lblNetWeight)
    {
        this.lblNetWeight = lblNetWeight;
    }

    public Label getLblSerialNumber()
    {
        return lblSerialNumber;
    }

    public void setLblSerialNumber(Label lblSerialNumber)
    {
        this.lblSerialNumber = lblSerialNumber;
    }

    public Label getLblTrailerCarNumber()
    {
        return lblTrailerCarNumber;
    }

    public void setLblTrailerCarNumber(Label lblTrailerCarNumber)
    {
        this.lblTrailerCarNumber = lblTrailerCarNumber;
    }

    public Label getLbluselessOrg()
    {
        return lbluselessOrg;
    }

    public void setLbluselessOrg(Label lbluselessOrg)
    {
        this.lbluselessOrg = lbluselessOrg;
    }
    
    /**
     * getController
     * 
     * @return IExpWeighbridgeController
     */
    public IExpWeighbridgeController getController()
    {
        return controller;
    }

    /**
     * setController
     * 
     * @param controller
     */
    public void setController(IExpWeighbridgeController controller)
    {
        // Read by startPrint for org and employee name lookups; upload takes its controller from
        // the view instead.
        this.controller = controller;
    }
}
