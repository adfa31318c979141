/*
 * Builds the SWT screen for cage scanning: a cage-info tab, a type-selection area, a row for the
 * cage and item barcodes, and a results table. The base view calls the create methods to lay out
 * the widgets, then calls initController and addListener to wire behaviour. The
 * getContainerInfo/getItemInfo methods copy widget contents into an ExpCageItem, and
 * setContainerInfo/setItemInfo copy an item back onto the widgets. The inherited countListening
 * flag is shared state: lockContainerInfo switches it, and getContainerInfo turns it into the
 * item's lock state, so a saved item carries whether the cage fields were locked.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpCageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpCageListenrManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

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

public class ExpCageView extends ExpContainerUpView {
    /**
     * View identifier string, kept equal to the fully qualified class name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView"; //$NON-NLS-1$
    /**
     * Built from getClass(), so a subclass logs under its own class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());
    /**
     * Static and mutable, so every instance of this view shares the one value; it starts at -1.
     */
    public static int secondaryId = -1;
    // begin: 容器信息
    private MustInputLabel lblContainerNumber;
    private MustInputLabel lblItemNumber;
    /**
     * Cage barcode box. lockContainerInfo always ends by making it read-only, so its text is set
     * only in code.
     */
    private Text textContainerNumber;
    private Text textItemNumber;
    private MustInputLabel lblTakeApartPlace;
    private MustInputLabel lblNextOrg;
    private Label lblContainerInCount;
    private Label lblContainerWeight;
    private Label lblContainerTimeType;
    private Label lblContainerFrequency;
    private Button btnTakeApartPlace;
    private Button btnNextOrg;
    /**
     * The place ID is typed here; the search button beside it and the read-only name box next to
     * it complete the place lookup.
     */
    private Text textTakeApartPlaceID;
    private Text textTakeApartPlaceName;
    private Text textNextOrgID;
    private Text textNextOrgName;
    /**
     * Count and weight boxes are read-only mirrors of the base-class totals, updated through
     * setContainerInCount and setContainerInWeight.
     */
    private Text textContainerInCount;
    private Text textContainerWeight;
    /**
     * Combos whose items carry their ID as data keyed by the display name; getContainerInfo reads
     * the ID back through that key.
     */
    private Combo comboContainerTimeType;
    private Combo comboContainerFrequency;
    private Label lblItemTimeType;
    private Label lblItemDeliveryType;
    private Label lblIoType;
    private Combo comboItemTimeType;
    private Combo comboIoType;
    private Combo comboItemDeliveryType;
    private Text textItemToPlace;
    /**
     * Check box labelled as a lock for the send/receive type; it starts unchecked.
     */
    private Button btnBlockIoType;

    // end: 容器信息

    @Override
    protected String getLeft1TabLabel() {
        return "笼信息";
    }

    @Override
    protected String getLeft2TabLabel() {
        return "包/快件信息";
    }

    @Override
    protected void createChildLeft1Area(Composite parent) {
        createContainerInfoArea(parent);
    }

    @Override
    protected boolean createChildLeft21Area(Composite parent) {
        return false;
    }

    @Override
    protected void createChildLeft22Area(Composite parent) {
        createtypeArea(parent);
    }

    @Override
    protected boolean createChildLeft3Area(Composite parent) {
        createnumberArea(parent);

        return true;
    }

    /**
     * 创建左下方区域
     * @param parent
     */
    private void createnumberArea(Composite parent) {
        // Four columns hold the two label/text pairs (cage number, item barcode) on a single row.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        parent.setLayout(gridLayout);

        // 11、容器号码 MustInputLabel
        lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
        lblContainerNumber.setText("笼签号码");

        // CheckText is assigned to a plain Text field, so only the Text API is used on it in this
        // class.
        textContainerNumber = new CheckText(parent, SWT.BORDER); // 输入
        GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
        textContainerNumber.setLayoutData(gd_textBackNumber);
        textContainerNumber.setText(""); //$NON-NLS-1$
        // Both barcode boxes accept at most 25 characters; the cage box is also read-only from the
        // start.
        textContainerNumber.setTextLimit(25);
        textContainerNumber.setEditable(false);

        // 快递包件号码 MustInputLabel
        lblItemNumber = new MustInputLabel(parent, SWT.NONE);
        lblItemNumber.setText("实物条码");
        GridData lblWayBillNumberGridData = new GridData();
        lblWayBillNumberGridData.horizontalIndent = 20;
        lblItemNumber.setLayoutData(lblWayBillNumberGridData);

        textItemNumber = new CheckText(parent, SWT.BORDER); // 输入
        GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
        textItemNumber.setLayoutData(gd_textWayBillNumber);
        textItemNumber.setText(""); //$NON-NLS-1$
        textItemNumber.setTextLimit(25);

    }

    
	/**
	 * Give other classes access to the two search buttons and the widgets below, since the fields
	 * themselves are private.
	 */
	public Button getBtnTakeApartPlace() {
		return btnTakeApartPlace;
	}

	public Button getBtnNextOrg() {
		return btnNextOrg;
	}

	/**
     * 创建容器信息的区域
     * @param parent
     */
    private void createContainerInfoArea(Composite parent) {
        // Nine columns with zero spacing; indents supply the gaps. Row one is place label, ID,
        // search button, name, frequency label, frequency combo (span 2), time label, time combo =
        // 9 cells. Row two is count label, count box (span 3), weight label, weight box, "KG" = 7
        // cells.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 9;
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);

        // 0、拆笼地 MustInputLabel
        lblTakeApartPlace = new MustInputLabel(parent, SWT.NONE);
        lblTakeApartPlace.setText("拆笼地"); //$NON-NLS-1$

        textTakeApartPlaceID = new Text(parent, SWT.BORDER);
        textTakeApartPlaceID.setText(""); //$NON-NLS-1$
        GridData textTakeApartPlaceIDGD = new GridData();
        textTakeApartPlaceIDGD.widthHint = 88;
        textTakeApartPlaceIDGD.horizontalIndent = 5;
        textTakeApartPlaceID.setLayoutData(textTakeApartPlaceIDGD);
        textTakeApartPlaceID.setTextLimit(25);

        // ID搜索按钮
        btnTakeApartPlace = new Button(parent, SWT.NONE); // 按钮
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        gd_gotSearch.horizontalIndent = 0;
        btnTakeApartPlace.setLayoutData(gd_gotSearch);
        btnTakeApartPlace.setText(""); //$NON-NLS-1$
        btnTakeApartPlace.setImage(ResourceConstants.getSearchButtonIconImage());

        // 拆笼地名称
        textTakeApartPlaceName = new Text(parent, SWT.BORDER);
        textTakeApartPlaceName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textTakeApartPlaceName.setText(""); //$NON-NLS-1$
        textTakeApartPlaceName.setEditable(false);

        // 频次
        lblContainerFrequency = new Label(parent, SWT.NONE);

        GridData lblContainerFrequencyGridData = new GridData();
        lblContainerFrequencyGridData.horizontalIndent = 5;
        lblContainerFrequency.setLayoutData(lblContainerFrequencyGridData);
        lblContainerFrequency.setText("频次");

        comboContainerFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData comboContainerFrequencyGridData = new GridData();
        comboContainerFrequencyGridData.widthHint = 85;
        comboContainerFrequencyGridData.horizontalIndent = 5;
        comboContainerFrequencyGridData.horizontalSpan = 2;
        comboContainerFrequency.setLayoutData(comboContainerFrequencyGridData);
        comboContainerFrequency.setText(""); //$NON-NLS-1$

        // 时效
        lblContainerTimeType = new Label(parent, SWT.NONE);

        GridData lblContainerTimeTypeGridData = new GridData();
        lblContainerTimeTypeGridData.horizontalIndent = 5;
        lblContainerTimeType.setLayoutData(lblContainerTimeTypeGridData);
        lblContainerTimeType.setText("笼时效");
        // The cage time-type label and combo are hidden but still take their grid cells, because
        // GridLayout keeps invisible controls unless their GridData is excluded, so row one keeps
        // its nine-cell width.
        lblContainerTimeType.setVisible(false);

        // 计时效
        comboContainerTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData comboContainerTimeTypeGridData = new GridData();
        comboContainerTimeTypeGridData.widthHint = 85;
        comboContainerTimeTypeGridData.horizontalIndent = 5;
        comboContainerTimeType.setLayoutData(comboContainerTimeTypeGridData);
        comboContainerTimeType.setText(""); //$NON-NLS-1$
        comboContainerTimeType.setVisible(false);

        // 笼内件数
        lblContainerInCount = new Label(parent, SWT.NONE);

        GridData lblContainerInCountGridData = new GridData();
        lblContainerInCountGridData.horizontalIndent = 5;
        lblContainerInCount.setLayoutData(lblContainerInCountGridData);
        lblContainerInCount.setText("笼内件数");

        textContainerInCount = new Text(parent, SWT.BORDER);
        GridData textContainerInCountGridData = new GridData();
        textContainerInCountGridData.horizontalIndent = 5;
        textContainerInCountGridData.horizontalSpan = 3;
        textContainerInCountGridData.widthHint = 109;
        textContainerInCount.setLayoutData(textContainerInCountGridData);
        textContainerInCount.setText("0");
        textContainerInCount.setEditable(false);

        // 累计重量
        lblContainerWeight = new Label(parent, SWT.NONE);

        GridData lblContainerWeightGridData = new GridData();
        lblContainerWeightGridData.horizontalIndent = 5;
        lblContainerWeight.setLayoutData(lblContainerWeightGridData);
        lblContainerWeight.setText("累计重量");

        textContainerWeight = new Text(parent, SWT.BORDER);
        GridData textContainerWeightGridData = new GridData(GridData.FILL_HORIZONTAL);
        textContainerWeightGridData.horizontalIndent = 5;
        textContainerWeight.setLayoutData(textContainerWeightGridData);
        textContainerWeight.setText("0");
        textContainerWeight.setEditable(false);

        Label lblContainerWeightUnit = new Label(parent, SWT.NONE);
        GridData lblContainerWeightUnitGridData = new GridData();
        lblContainerWeightUnitGridData.horizontalIndent = 5;
        lblContainerWeightUnit.setLayoutData(lblContainerWeightUnitGridData);
        lblContainerWeightUnit.setText("KG");
    }

    /**
     * 创建计费时效、快件内容、收发件区域
     * @param parent
     */
    private void createtypeArea(Composite parent) {

        // Three columns: the first two combos span two cells after their labels, while the last
        // row is label, combo, and lock check box.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        parent.setLayout(gridLayout);

        // Shared width hint of 70 pixels for all three combos.
        int w = 70;
        // 1、计费时效
        lblItemTimeType = new Label(parent, SWT.NONE); // 标签
        lblItemTimeType.setText("计费时效");

        comboItemTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY); // 下拉框
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboTimeType.widthHint = w;
        gd_comboTimeType.horizontalSpan = 2;
        comboItemTimeType.setLayoutData(gd_comboTimeType);
        comboItemTimeType.setText(""); //$NON-NLS-1$
        comboItemTimeType.setEnabled(true);

        // 2、快件内容
        lblItemDeliveryType = new Label(parent, SWT.NONE); // 标签
        lblItemDeliveryType.setText("快件内容");

        comboItemDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY); // 下拉框
        GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboDeliveryType.widthHint = w;
        gd_comboDeliveryType.horizontalSpan = 2;
        comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
        comboItemDeliveryType.setText("");
        // The delivery-content combo is created disabled, while the billing time combo is enabled.
        comboItemDeliveryType.setEnabled(false);

        // 3、收发件类型
        lblIoType = new Label(parent, SWT.NONE); // 标签
        lblIoType.setText("收发类型");

        comboIoType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY); // 下拉框
        GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_IoType.widthHint = w;
        comboIoType.setLayoutData(gd_IoType);
        comboIoType.setText(""); //$NON-NLS-1$

        btnBlockIoType = new Button(parent, SWT.CHECK);
        btnBlockIoType.setSelection(false);
        btnBlockIoType.setText("锁定");
        GridData lblGD420 = new GridData();
        lblGD420.horizontalIndent = 5;
        btnBlockIoType.setLayoutData(lblGD420);

    }

    /**
     * Builds a fresh ExpCageItem and fills it with the cage-level fields through the overload
     * below.
     */
    @Override
    public ExpBaseAux getContainerInfo() {
        ExpCageItem item = new ExpCageItem();
        return getContainerInfo(item);
    }

    @Override
    public ExpBaseAux getContainerInfo(ExpBaseAux info) {
        // The argument must be an ExpCageItem; any other ExpBaseAux subtype fails this cast with a
        // ClassCastException.
        ExpCageItem item = (ExpCageItem) info;
        item.setContainerNumber(textContainerNumber.getText());

        // 拆笼地
        item.setUpPackagePlaceID(textTakeApartPlaceID.getText());
        item.setUpPackagePlaceName(textTakeApartPlaceName.getText());

        // 笼时效
        String packageTimeTypeName = comboContainerTimeType.getText();
        // Looks up the ID stored under the displayed name; it is null when nothing is selected or
        // no data was stored under that name.
        String packageTimeTypeId = (String) comboContainerTimeType.getData(packageTimeTypeName);
        item.setPackageTimeTypeID(packageTimeTypeId);
        item.setPackageTimeTypeName(packageTimeTypeName);

        // 下一站
        item.setNextOrgID(textTakeApartPlaceID.getText());

        // 件数
        item.setCount(String.valueOf(getContainerInCount()));

        // 重量
        item.setTotalWeight(textContainerWeight.getText());

        // 频次
        String frequencyName = comboContainerFrequency.getText();
        String frequencyId = (String) comboContainerFrequency.getData(frequencyName);
        item.setFrequencyId(frequencyId);
        item.setFrequencyName(frequencyName);

        // Type is derived from the cage barcode text, and opcode 120 marks a cage-level record
        // (item records use 121).
        item.setExptype(getExpType(textContainerNumber.getText()));
        item.setOpCode(120);

        // The lock state copies countListening: after lockContainerInfo(false) the flag is true,
        // so the saved item is locked.
        if (countListening) {
            item.lock();
        } else {
            item.unlock();
        }
        // Each cage record is stamped with device type "PC".
        item.getRecord().setDeviceType("PC");
        return item;
    }

    /**
     * Zeros the count and weight displays and base totals, then reopens the cage fields for
     * editing; the new number argument is not read here.
     */
    @Override
    public void resetContainerInfo(String newContainerNumber) {
        setContainerInCount(0);
        setContainerInWeight(new Double(0));

        // Passing true makes the fields editable and turns counting off.
        lockContainerInfo(true);
    }

    /**
     * Despite the name, true enables the place ID, search button and both combos, while false
     * disables them. countListening is the inverse of the argument, so a locked cage counts
     * scanned items.
     */
    @Override
    public void lockContainerInfo(boolean editable) {
        textContainerNumber.setEditable(editable);
        textTakeApartPlaceID.setEnabled(editable);
        btnTakeApartPlace.setEnabled(editable);
        getComboContainerTimeType().setEnabled(editable);
        getComboContainerFrequency().setEnabled(editable);
        // Example: lockContainerInfo(false) disables the fields and sets countListening true;
        // lockContainerInfo(true) enables them and sets it false.
        if (editable) {
            countListening = false;
        } else {
            countListening = true;
        }

        // 笼号始终不可编辑
        textContainerNumber.setEditable(false);
    }

    /**
     * Builds a fresh ExpCageItem holding one scanned item's data plus the current cage number and
     * place.
     */
    @Override
    public ExpBaseAux getItemInfo() {
        ExpCageItem item = new ExpCageItem();
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        ExpCageItem item = (ExpCageItem) info;
        item.setItemNumber(textItemNumber.getText());
        item.setItemContainerNo(textContainerNumber.getText());
        item.setExptype(getExpType(textItemNumber.getText()));
        item.setNextOrgID(textTakeApartPlaceID.getText());
        // Opcode 121 marks an item-level record, in contrast to 120 for the cage.
        item.setOpCode(121);
        item.setUpPackagePlaceID(textTakeApartPlaceID.getText());

        // 设置件数默认为1
        item.setCount("1");

        // Weights and dimensions are copied as raw text from the base view's boxes, with no
        // parsing at this point.
        item.setItemWeight1(getTextWeight1().getText());
        item.setItemWeight2(getTextWeight2().getText());
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());
        // The fee flag is encoded as the string "1" or "0"; setItemInfo decodes it by comparing
        // with "1".
        item.setItemFeeFlag(getCheckBoxMgr().needCalCost() ? "1" : "0");
        item.setItemInOutDiff(getCheckBoxMgr().needDiff());

        // Each combo contributes its selected value through ExpComboCommonUtils, not its displayed
        // text.
        item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
        item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
        item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(getComboItemDeliveryType()));
        item.setNeeWeight(getCheckBoxMgr().needWeight());
        item.setNeedVolume(getCheckBoxMgr().needVolume());
        return item;
    }

    /**
     * Restores the cage fields from an ExpCageItem and reapplies its lock state, so the item must
     * be an ExpCageItem.
     */
    @Override
    public void setContainerInfo(ExpBaseAux info) {
        ExpCageItem item = (ExpCageItem) info;
        textContainerNumber.setText(item.getContainerNumber());
        textTakeApartPlaceID.setText(item.getUpPackagePlaceID());
        // Needs the controller, so initController must already have run.
        textTakeApartPlaceName.setText(controller.getOrgName(item.getUpPackagePlaceID()));
        String packageTimeTypeId = item.getPackageTimeTypeID();
        ExpComboCommonUtils.selectCombo(getComboContainerTimeType(), packageTimeTypeId);
        // The item's count must be a decimal integer string; null or other text makes parseInt
        // throw NumberFormatException.
        setContainerInCount(Integer.parseInt(item.getCount()));
        setContainerInWeight(item.getTotalWeight());
        String frequencyId = item.getFrequencyId();
        ExpComboCommonUtils.selectCombo(getComboContainerFrequency(), frequencyId);

        // A locked item disables the cage fields again and resumes counting, the reverse of the
        // lock recorded in getContainerInfo.
        if (item.isLocked()) {
            lockContainerInfo(false);
        } else {
            lockContainerInfo(true);
        }
    }

    /**
     * Shows one item's data: cage and item numbers, formatted weights and dimensions, the two
     * check buttons, and the three combos.
     */
    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpCageItem item = (ExpCageItem) info;
        textContainerNumber.setText(item.getItemContainerNo());
        textItemNumber.setText(item.getItemNumber());
        // Length, width and height are also passed through formatWeight, so they display in the
        // same format as the weights.
        getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
        getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

        // The cost and difference buttons come from the base view and may be null, so each is
        // updated only when present.
        if (this.getBtnControlCost() != null) {
            getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
        }
        if (this.getBtnControlDiff() != null) {
            getBtnControlDiff().setSelection(item.getItemInOutDiff());
        }

        ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());
        ExpComboCommonUtils.selectCombo(getComboItemTimeType(), item.getItemTimeTypeCode());
        ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), item.getItemDeliveryTypeCode());
    }

    /**
     * Builds a single-column layout holding one table that fills the area, with twelve fixed-width
     * centred columns.
     */
    @Override
    protected void createlistViewArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        GridData gd_txtHandPeople = new GridData(GridData.FILL_BOTH);
        // The parent's own layout data is set to fill both directions, so the parent is assumed to
        // sit in a grid layout.
        parent.setLayoutData(gd_txtHandPeople);

        // Multi-selection depends on the style bits in ResourceConstants.tableMultiSelect, which
        // are ORed into the table style.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
                | ResourceConstants.tableMultiSelect);

        Table table = tableViewer.getTable();
        GridData gd_table = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(gd_table);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // 固定行高
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // Every row is measured at 18 pixels regardless of content.
                event.height = 18;
            }
        });

        // Column index follows creation order, not the variable suffix: item number 0, container
        // 1, place 2, time 3, content 4, send/receive type 5, the three weights 6 to 8, scan time
        // 9, status 10, message 11.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("实物号码");

        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("容器号码");

        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("拆笼地");

        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(100);
        tableColumn4.setText("时效");

        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(100);
        tableColumn5.setText("快件内容");

        TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
        tableColumn10.setWidth(100);
        tableColumn10.setText("收发类型");

        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(60);
        tableColumn6.setText("称入重");

        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(60);
        tableColumn7.setText("输入重");

        TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
        tableColumn8.setWidth(60);
        tableColumn8.setText("体积重");

        TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
        tableColumn12.setWidth(150);
        tableColumn12.setText("扫描时间");

        TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
        tableColumn11.setWidth(70);
        tableColumn11.setText("状态");

        TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
        tableColumn14.setWidth(150);
        tableColumn14.setText("提示/警告信息");

        // Rows are supplied and rendered by the shared container-list providers, which have to map
        // the column order above.
        tableViewer.setContentProvider(new ExpContainerListContentProvider());
        tableViewer.setLabelProvider(new ExpContainerListLabelProvider());

    }

    /**
     * The controller comes from BeanHolder. setUI is called before init, so init can already reach
     * this view.
     */
    @Override
    protected void initController() {
        controller = BeanHolder.getBean(IExpCageController.class);
        controller.setUI(this);
        controller.init();
    }

    @Override
    protected void addListener() {
        // The manager is built with this view and not stored, so the view keeps no reference to
        // it.
        new ExpCageListenrManager(this);
    }

    // 笼签号码输入框
    public Text getTextContainerNumber() {
        // Give the controller and listener code access to the text boxes and combos; the
        // item-to-place box is never assigned in this class.
        return textContainerNumber;
    }

    public Text getTextItemNumber() {
        return textItemNumber;
    }

    public Text getTextTakeApartPlaceID() {
        return textTakeApartPlaceID;
    }

    public Text getTextTakeApartPlaceName() {
        return textTakeApartPlaceName;
    }

    public Text getTextContainerWeight() {
        return textContainerWeight;
    }

    public Combo getComboContainerTimeType() {
        return comboContainerTimeType;
    }

    public Combo getComboItemTimeType() {
        return comboItemTimeType;
    }

    public Combo getComboIoType() {
        return comboIoType;
    }

    public Combo getComboItemDeliveryType() {
        return comboItemDeliveryType;
    }

    public Text getTextItemToPlace() {
        return textItemToPlace;
    }

    public Combo getComboContainerFrequency() {
        return comboContainerFrequency;
    }

    /**
     * Updates the base-class count first, then shows the same number in the read-only count box,
     * keeping the two in step.
     */
    @Override
    public void setContainerInCount(int containerInCount) {
        super.setContainerInCount(containerInCount);
        textContainerInCount.setText(String.valueOf(containerInCount));
    }

    @Override
    public void setContainerInWeight(Double weight) {
        super.setContainerInWeight(weight);
        // Weight is shown through formatWeight, the same formatter used for item weights.
        textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
    }

    public Button getBtnBlockIoType() {
        return btnBlockIoType;
    }

}
