/*
 * Builds the truck-loading customs screen and converts between its widgets and
 * ExpCustomsTruckLoadingItem records. The base view calls the createChild...Area hooks to lay out
 * the line header, the next-outlet strip, the tag and barcode inputs, the type combos and the
 * option checkboxes. initController binds an IExpCustomsTruckLoadingController, and addListener
 * constructs ExpCustomsTruckLoadingListenrManager. getContainerInfo and getItemInfo read the
 * widgets into header records (op code 530) and per-item records (op code 531), while
 * setContainerInfo and setItemInfo push a record back. The inherited countListening flag ties the
 * two sides: lockContainerInfo sets it, getContainerInfo stores it as the record's lock state, and
 * setContainerInfo restores the lock from that state.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsTruckLoadingController;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsTruckLoadingListenrManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 海关上车扫描主界面: truck tag, line and frequency header (container op code 530) and the items
 * loaded onto it (op code 531).
 */
public class ExpCustomsTruckLoadingView extends ExpCustomsView {
	/**
	 * Fully qualified class name, used as this view's identifier.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckLoadingView";
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Static and mutable, so a single value is shared by every instance of this view.
	 */
	public static int secondaryId = -1;

	/**
	 * @return 当前开启的录入perspective类型：VIEW_TYPE_TRUCKLOADING、VIEW_TYPE_AIR_TRUCKLOADING
	 */
	public int getViewType() {
		return viewType;
	}

	/**
	 * 设置当前开启的录入perspective类型：VIEW_TYPE_TRUCKLOADING、VIEW_TYPE_AIR_TRUCKLOADING
	 * 
	 * @param viewType
	 */
	public void setViewType(int viewType) {
		// Must be called after createContainerInfoArea has built lblContainerFrequency, which this
		// method dereferences. Air loading (1) makes the line frequency optional, and any other
		// value makes it required. The stored type also decides which vehicle identifier
		// getContainerInfo and getItemInfo write.
		this.viewType = viewType;
		if (this.getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			lblContainerFrequency.setMustInput(false);

		} else {
			lblContainerFrequency.setMustInput(true);

		}
	}

	/**
	 * 当前开启的录入perspective的类型:VIEW_TYPE_TRUCKLOADING---陆运装车，
	 * VIEW_TYPE_AIR_TRUCKLOADING---空运装车，默认是陆运装车
	 */
	private int viewType = 0;

	// 陆运装车
	public static int VIEW_TYPE_TRUCKLOADING = 0;

	// 空运装车
	public static int VIEW_TYPE_AIR_TRUCKLOADING = 1;

	// 线路
	private MustInputLabel lblLine;

	// 当前车内件数
	private Label lblContainerInCount;

	// 总重量
	private Label lblContainerWeight;

	// 线路频次
	private MustInputLabel lblContainerFrequency;
	// 操作频次
	private MustInputLabel lblContainerOpFrequency;
	// 运输方式
	private MustInputLabel lblContainerOperationMode;

	// 线路选择按钮
	private Button btnLine;

	// 线路名称
	private Text textLineName;

	// 显示车内总件数
	private Text textContainerInCount;

	// 车内总重量(KG)
	private Text textContainerWeight;

	// 线路频次
	private Combo comboContainerFrequency;
	// 操作频次
	private Combo comboContainerOpFrequency;
	// 运输方式
	private Combo comboContainerOperationMode;
	
	//是否是加班车
	private Button btnIsOtTruck;
	

	// 车签号码
	private MustInputLabel lblContainerNumber;

	// 实物号码
	private MustInputLabel lblItemNumber;



	// 实物号码
	private Text textItemNumber;

	// 下一网点
	private MustInputLabel lblNextOrg;

	// 下一网点编号
	private Text textNextOrgID;

	// 下一网点选择按钮
	private Button btnNextOrg;

	/**
	 * @return 下一网点编号的文本框
	 */
	public Text getTextNextOrgID() {
		return textNextOrgID;
	}

	/**
	 * Returns the next-outlet search button, the same widget getBtnNextOrg returns.
	 */
	public Button getTextNextOrg() {
		return btnNextOrg;
	}

	// 下一网点名称
	private Text textNextOrgName;

	/**
	 * @return 下一网点名称的文本框
	 */
	public Text getTextNextOrgName() {
		return textNextOrgName;
	}

	private MustInputLabel lblItemTimeType;

	// 快件内容
	private Label lblItemDeliveryType;

	// 快件收发类型
	private Label lblIoType;

	// 收发类型
	private Combo comboIoType;

	/**
	 * @return 快件计费时效
	 */
	public Combo getComboItemTimeType() {
		return comboItemTimeType;
	}

	private Combo comboItemTimeType;

	public Combo getComboItemDeliveryType() {
		return comboItemDeliveryType;
	}

	private Combo comboItemDeliveryType;

	private Text textItemToPlace;

	public Combo getComboIoType() {
		return comboIoType;
	}

	// 锁定客户收发类型
	private Button btnBlockIoType;

	@Override
	protected String getLeft1TabLabel() {
		return "车签信息";
	}

	@Override
	protected void createChildLeft1Area(Composite parent) {
		// 线路信息
		createContainerInfoArea(parent);
	}

	@Override
	protected boolean createChildLeft21Area(Composite parent) {
		// 下一网点信息显示区
		createInfo1Area(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft3Area(Composite parent) {

		// 车签号码,实物号码录入区
		createnumberArea(parent);
		return true;
	}

	@Override
	protected String getLeft2TabLabel() {
		return "包/快件信息";
	}

	@Override
	protected void createChildLeft22Area(Composite parent) {
		// 类型显示区域
		createtypeArea(parent);
	}

	/**
	 * @return 选择线路的按钮
	 */
	public Button getBtnLine() {
		return btnLine;
	}

	public Button getBtnNextOrg() {
		return btnNextOrg;
	}

	/**
	 * Uses nine columns. The first row holds the line label, line id, search button and line name,
	 * then the operation-mode label and combo, the lock checkbox, and the line-frequency label and
	 * combo. The second row holds the op-frequency label, its combo spanning two cells, the weight
	 * label, the weight text, the "KG" unit, the count label and the count text, eight cells in
	 * all. textLineID is an inherited field created here.
	 */
	private void createContainerInfoArea(Composite parent) {

		final GridLayout gridLayout = new GridLayout();

		gridLayout.numColumns = 9;

		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		lblLine = new MustInputLabel(parent, SWT.NONE);

		lblLine.setText("线路");

		textLineID = new Text(parent, SWT.BORDER);

		textLineID.setText("");

		final GridData textLineIDGD = new GridData();

		textLineIDGD.widthHint = 120;

		textLineIDGD.horizontalIndent = 5;

		textLineID.setLayoutData(textLineIDGD);

		textLineID.setTextLimit(25);

		btnLine = new Button(parent, SWT.NONE);

		final GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;

		gd_gotSearch.widthHint = 21;

		gd_gotSearch.heightHint = 21;

		btnLine.setLayoutData(gd_gotSearch);

		btnLine.setText("");

		btnLine.setImage(ResourceConstants.getSearchButtonIconImage());

		textLineName = new Text(parent, SWT.BORDER);

		final GridData textLineNameGD = new GridData(GridData.FILL_HORIZONTAL);

		textLineNameGD.horizontalSpan = 1;

		textLineName.setLayoutData(textLineNameGD);

		textLineName.setText("");

		textLineName.setEditable(false);
		
		
		lblContainerOperationMode = new MustInputLabel(parent, SWT.NONE);
		final GridData lblContainerOperationModeGridData = new GridData();
		lblContainerOperationModeGridData.horizontalIndent = 20;

		lblContainerOperationMode.setLayoutData(lblContainerOperationModeGridData);

		lblContainerOperationMode.setText("运行方式");

		comboContainerOperationMode = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData comboContainerOperationModeGridData = new GridData();

		comboContainerOperationModeGridData.widthHint = 70;
		comboContainerOperationMode.setLayoutData(comboContainerOperationModeGridData);

		// The blank first entry lets the mode stay unset. getContainerInfo and getItemInfo map
		// only "单边" to transport code "1" and "双边" to "2", and leave the code untouched for the
		// blank entry.
		comboContainerOperationMode.add("");
		comboContainerOperationMode.add("单边");
		comboContainerOperationMode.add("双边");

		// 管控锁定按钮
		btnBlock = new Button(parent, SWT.CHECK);
		// btnBlock is created here and read through getBtnBlock. Its setter replaces only the
		// reference, not the widget on screen.
		btnBlock.setSelection(false);
		btnBlock.setText("锁定");

		final GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnBlock.setLayoutData(lblGD420);

		lblContainerFrequency = new MustInputLabel(parent, SWT.NONE);
		final GridData lblContainerFrequencyGridData = new GridData();
		lblContainerFrequencyGridData.horizontalIndent = 33;

		lblContainerFrequency.setLayoutData(lblContainerFrequencyGridData);

		lblContainerFrequency.setText("线路频次");

		comboContainerFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData comboContainerFrequencyGridData = new GridData();

		comboContainerFrequencyGridData.widthHint = 80;
		comboContainerFrequencyGridData.horizontalIndent = 5;

		comboContainerFrequency.setLayoutData(comboContainerFrequencyGridData);

		comboContainerFrequency.setText("");

		// 操作频次选择
		lblContainerOpFrequency = new MustInputLabel(parent, SWT.NONE);
		final GridData lblContainerOpFrequencyGridData = new GridData();

		lblContainerOpFrequency.setLayoutData(lblContainerOpFrequencyGridData);

		lblContainerOpFrequency.setText("操作频次");

		comboContainerOpFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData comboContainerOpFrequencyGridData = new GridData();
		comboContainerOpFrequencyGridData.horizontalIndent = 5;
		comboContainerOpFrequencyGridData.horizontalSpan = 2;

		comboContainerOpFrequencyGridData.widthHint = 122;

		comboContainerOpFrequency.setLayoutData(comboContainerOpFrequencyGridData);

		comboContainerOpFrequency.setText("");

		// 车内总重量
		lblContainerWeight = new Label(parent, SWT.NONE);

		final GridData lblContainerWeightGridData = new GridData();
		lblContainerWeightGridData.grabExcessHorizontalSpace = true;
		// grabExcessHorizontalSpace with END alignment lets the weight label take the row's free
		// width and sit at its right edge.
		lblContainerWeightGridData.horizontalAlignment = GridData.END;

		lblContainerWeight.setLayoutData(lblContainerWeightGridData);

		lblContainerWeight.setText("累计重量");

		textContainerWeight = new Text(parent, SWT.BORDER);

		final GridData textContainerWeightGridData = new GridData();
		textContainerWeightGridData.horizontalIndent = 5;

		textContainerWeight.setLayoutData(textContainerWeightGridData);

		textContainerWeight.setText("");

		// The weight and count texts are read-only; the setContainerInWeight and
		// setContainerInCount overrides write them.
		textContainerWeight.setEditable(false);

		Label textContainerWeight_1;
		textContainerWeight_1 = new Label(parent, SWT.NONE);
		final GridData textContainerWeight_1GD = new GridData();
		textContainerWeight_1GD.horizontalIndent = 5;
		textContainerWeight_1.setLayoutData(textContainerWeight_1GD);
		textContainerWeight_1.setText("KG");

		// 车内件数
		lblContainerInCount = new Label(parent, SWT.NONE);

		final GridData lblContainerInCountGridData = new GridData();
		lblContainerInCountGridData.horizontalIndent = 5;

		lblContainerInCount.setLayoutData(lblContainerInCountGridData);

		lblContainerInCount.setText("车内件数");

		textContainerInCount = new Text(parent, SWT.BORDER);

		final GridData textContainerInCountGridData = new GridData();
		textContainerInCountGridData.widthHint = 85;
		textContainerInCountGridData.horizontalIndent = 5;

		textContainerInCount.setLayoutData(textContainerInCountGridData);

		textContainerInCount.setText("");

		textContainerInCount.setEditable(false);

	}

	public Combo getComboContainerOpFrequency() {
		return comboContainerOpFrequency;
	}

	/**
	 * Four columns on one row: truck-tag label and field, then barcode label and field. Both
	 * fields fill the width and are capped at 25 characters. The truck-tag field starts
	 * non-editable, and lockContainerInfo leaves it non-editable at the end of every call.
	 */
	private void createnumberArea(Composite parent) {
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 0;

		parent.setLayout(gridLayout);

		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);

		lblContainerNumber.setText("车签号码");
		textContainerNumber = new CheckText(parent, SWT.BORDER);

		final GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);

		textContainerNumber.setLayoutData(gd_textBackNumber);

		textContainerNumber.setText("");
		textContainerNumber.setTextLimit(25);
		
		textContainerNumber.setEditable(false);

		lblItemNumber = new MustInputLabel(parent, SWT.NONE);

		lblItemNumber.setText("实物条码");

		final GridData lblWayBillNumberGridData = new GridData();
		lblWayBillNumberGridData.horizontalIndent = 20;

		lblItemNumber.setLayoutData(lblWayBillNumberGridData);

		textItemNumber = new CheckText(parent, SWT.BORDER);

		final GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);

		textItemNumber.setLayoutData(gd_textWayBillNumber);

		textItemNumber.setText("");
		textItemNumber.setTextLimit(25);

	}

	/**
	 * Four columns: label, id text limited to 25 characters, search button, and a fixed 120-pixel
	 * name field. The name field is disabled, so it only displays.
	 */
	private void createInfo1Area(Composite parent) {

		final GridLayout gridLayout = new GridLayout();

		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 0;

		parent.setLayout(gridLayout);

		lblNextOrg = new MustInputLabel(parent, SWT.NONE);

		lblNextOrg.setText("下一网点");

		textNextOrgID = new Text(parent, SWT.BORDER);

		textNextOrgID.setText("");

		final GridData textNextOrgIDGD = new GridData();

		textNextOrgIDGD.horizontalIndent = 5;

		textNextOrgIDGD.widthHint = 88;

		textNextOrgID.setLayoutData(textNextOrgIDGD);

		textNextOrgID.setTextLimit(25);

		btnNextOrg = new Button(parent, SWT.NONE);

		final GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;

		gd_gotSearch.widthHint = 21;

		gd_gotSearch.heightHint = 21;

		btnNextOrg.setLayoutData(gd_gotSearch);

		btnNextOrg.setText("");

		btnNextOrg.setImage(ResourceConstants.getSearchButtonIconImage());

		textNextOrgName = new Text(parent, SWT.BORDER);

		final GridData textNextOrgIDName = new GridData();

		textNextOrgIDName.widthHint = 120;

		textNextOrgName.setLayoutData(textNextOrgIDName);

		textNextOrgName.setText("");

		textNextOrgName.setEnabled(false);

	}

	/**
	 * Three columns, as in the unloading views. Here the time-type label is marked as required,
	 * and the delivery-type combo starts disabled.
	 */
	private void createtypeArea(Composite parent) {

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;

		parent.setLayout(gridLayout);

		final int w = 70;

		lblItemTimeType = new MustInputLabel(parent, SWT.NONE);
		lblItemTimeType.setText("计费时效");

		comboItemTimeType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

		gd_comboTimeType.widthHint = w;
		gd_comboTimeType.horizontalSpan = 2;

		comboItemTimeType.setLayoutData(gd_comboTimeType);

		comboItemTimeType.setText("");
		comboItemTimeType.setEnabled(true);

		lblItemDeliveryType = new Label(parent, SWT.NONE);
		lblItemDeliveryType.setText("快件内容");

		comboItemDeliveryType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false);

		gd_comboDeliveryType.widthHint = w;
		gd_comboDeliveryType.horizontalSpan = 2;

		comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);

		comboItemDeliveryType.setText("");
		comboItemDeliveryType.setEnabled(false);

		lblIoType = new Label(parent, SWT.NONE);

		lblIoType.setText("收发类型");

		comboIoType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		final GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

		gd_IoType.widthHint = w;

		comboIoType.setLayoutData(gd_IoType);

		comboIoType.setText("");

		// 锁定客户ioType
		btnBlockIoType = new Button(parent, SWT.CHECK);
		btnBlockIoType.setSelection(false);
		btnBlockIoType.setText("锁定");

		final GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnBlockIoType.setLayoutData(lblGD420);
	}

	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	protected boolean createChildRight11Area(Composite parent) {
		createControlInfoArea(parent);
		return true;
	}

	/**
	 * Four columns for four checkboxes: the inherited btnControlDiff, btnNeedWeight and
	 * btnNeedVolume, plus the overtime-truck box. No btnControlCost is created here, which is why
	 * setItemInfo checks it for null.
	 */
	public void createControlInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		// 对比收入: forced on and locked when the configuration requires the comparison.
		btnControlDiff = new Button(parent, SWT.CHECK);
		// If any of the three checks is configured, the diff box is ticked and disabled so it
		// cannot be turned off; otherwise it starts unticked and editable.
		if (CommonConfig.getInstance().shouldTakingCheck()
				|| CommonConfig.getInstance().shouldTransferInCheck()
				|| CommonConfig.getInstance().shouldIOCmp()) {
			btnControlDiff.setSelection(true);
			btnControlDiff.setEnabled(false);
		} else {
			btnControlDiff.setSelection(false);
		}
		btnControlDiff.setText("对比收入");

		// The weighing and volume boxes start unticked, as SWT check buttons do by default.
		btnNeedWeight = new Button(parent, SWT.CHECK);
		btnNeedWeight.setText("需要称重");

		btnNeedVolume = new Button(parent, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");

		// 是否加班车
		btnIsOtTruck = new Button(parent, SWT.CHECK);
		btnIsOtTruck.setSelection(false);
		btnIsOtTruck.setEnabled(true);
		btnIsOtTruck.setText("是否加班车");
	}

	@Override
	public ExpBaseAux getContainerInfo() {
		// Creates an empty header record and fills it from the widgets through the overload below.
		ExpCustomsTruckLoadingItem item = new ExpCustomsTruckLoadingItem();
		return getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		// info must be an ExpCustomsTruckLoadingItem; any other ExpBaseAux fails this cast with
		// ClassCastException. Text fields are copied as entered, combo ids come from
		// ExpComboCommonUtils.getComboValue, and the frequency name is the combo's visible text.
		ExpCustomsTruckLoadingItem item = (ExpCustomsTruckLoadingItem) info;

		item.setContainerNumber(textContainerNumber.getText());
		// 由于countListening的机制 即界面修改统计变量将自动反映至view textContainerInCount
		item.setCount(String.valueOf(getContainerInCount()));
		item.setTotalWeight(textContainerWeight.getText());

		String frequencyName = comboContainerOpFrequency.getText();
		String frequencyId = ExpComboCommonUtils.getComboValue(comboContainerOpFrequency);
		item.setFrequencyId(frequencyId);
		item.setFrequencyName(frequencyName);

		String lineFrequencyId = ExpComboCommonUtils.getComboValue(comboContainerFrequency);
		item.setLineFrequencyId(lineFrequencyId);
		item.setLineId(textLineID.getText());

		item.setLineName(textLineName.getText());

		item.setNextOrgID(textNextOrgID.getText());
		// The express type is derived from the truck-tag text through the inherited getExpType.
		item.setExptype(getExpType(textContainerNumber.getText()));

		// 530 marks a container (header) record. getItemInfo uses 531 for the per-item record.
		item.setOpCode(530);

		// The record's lock state mirrors countListening, which is true while the header is
		// locked, that is after lockContainerInfo(false).
		if (countListening) {
			item.lock();
		} else {
			item.unlock();
		}

		// Land loading writes "MOT" and air loading writes "FLT"; any other viewType leaves the
		// identifier unset.
		if (this.getViewType() == VIEW_TYPE_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("MOT");
		} else if (this.getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("FLT");
		}

		item.getRecord().setDeviceType("PC");

		// The combo's display labels are compared literally; a blank mode leaves the transport
		// type code at whatever the record already holds.
		if (this.comboContainerOperationMode.getText().equals("单边")){
			
			item.getRecord().setTransportTypeCode("1");
		}else if(this.comboContainerOperationMode.getText().equals("双边")){
			
			item.getRecord().setTransportTypeCode("2");
		}
		
		// The overtime truck is stored as "1" or "0" in the record's query flag; setContainerInfo
		// and setItemInfo read it back with the same encoding.
		String isOtTruck = getBtnIsOtTruck().getSelection() ? "1" : "0";
		item.getRecord().setQueryFlag(isOtTruck);

		return item;
	}

	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// 重载的setContainerInCount会同步更新textContainerInCount
		setContainerInCount(0);
		setContainerInWeight(new Double(0));
		lockContainerInfo(true);
	}

	// 车签、线路、频次区域可编辑(true)/锁定(false)
	@Override
	public void lockContainerInfo(boolean editable) {
		// true unlocks the header and stops count listening; false locks it and starts count
		// listening. For example, lockContainerInfo(false) disables the line id, the line button
		// and both frequency combos, and sets countListening to true.
		textContainerNumber.setEditable(editable);
		textLineID.setEnabled(editable);
		btnLine.setEnabled(editable);

		comboContainerOpFrequency.setEnabled(editable);
		getComboContainerFrequency().setEnabled(editable);
		
		// The overtime checkbox is disabled whenever a line frequency is showing, whatever the
		// argument, and enabled only while that combo is blank.
		if(StringUtils.isNotEmpty(getComboContainerFrequency().getText())){
			getBtnIsOtTruck().setEnabled(false);
		}else{
			getBtnIsOtTruck().setEnabled(true);
		}
		
		
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}

		// Runs last, so the truck-tag field is non-editable after every call regardless of the
		// argument.
		textContainerNumber.setEditable(false);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpCustomsTruckLoadingItem item = new ExpCustomsTruckLoadingItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// Same cast rule as getContainerInfo. Builds one scan record with op code 531 and count
		// "1" from the barcode, the header selections, the measurements, the checkbox options and
		// the next outlet.
		ExpCustomsTruckLoadingItem item = (ExpCustomsTruckLoadingItem) info;
		
		// For a barcode containing "R02T", the first four characters are dropped, so "R02T12345"
		// becomes item number "12345". Io type and time type are then fixed rather than read from
		// the combos, and the flag "R02T" marks the record.
		if(textItemNumber.getText().contains("R02T")){
			item.setItemNumber(textItemNumber.getText().substring(4, textItemNumber.getText().length()));
			
			// 实物条码含R02T时,收发类型固定为02,时效为T004
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
			
			item.setIoTypeFlag("R02T");
		}else{
			item.setItemNumber(textItemNumber.getText());
			
			item.setItemIoType(ExpComboCommonUtils.getComboValue(this.getComboIoType()));
			item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(this.getComboItemTimeType()));
		}
		
		if(textItemNumber.getText().contains("R02T")){
			item.setItemNumber(textItemNumber.getText().substring(4, textItemNumber.getText().length()));
			
			// 实物条码含R02T时,收发类型固定为02,时效为T004
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
		}else{
			item.setItemNumber(textItemNumber.getText());
			
			item.setItemIoType(ExpComboCommonUtils.getComboValue(this.getComboIoType()));
			item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(this.getComboItemTimeType()));
		}
		
		
		item.setItemContainerNo(textContainerNumber.getText());
		// The express type is derived from the full barcode text, prefix included.
		item.setExptype(getExpType(textItemNumber.getText()));



		// Header selections are copied into each item record, so every scan carries its line,
		// frequencies and next outlet.
		String frequencyId = ExpComboCommonUtils.getComboValue(comboContainerOpFrequency);
		item.setFrequencyId(frequencyId);

		String lineFrequencyId = ExpComboCommonUtils.getComboValue(comboContainerFrequency);
		item.setLineFrequencyId(lineFrequencyId);

		item.setLineId(textLineID.getText());
		item.setNextOrgID(textNextOrgID.getText());

		item.setOpCode(531);
		item.setCount("1");

		// Measurements are copied as raw text; setItemInfo formats them with
		// ExpCommonUtils.formatWeight when loading.
		item.setItemWeight1(this.getTextWeight1().getText());
		item.setItemWeight2(this.getTextWeight2().getText());
		item.setItemWeight3(this.getTextWeight3().getText());

		item.setItemLength(this.getTextLength().getText());
		item.setItemWidth(this.getTextWidth().getText());
		item.setItemHeight(this.getTextHeight().getText());

		// Checkbox state comes from the inherited getCheckBoxMgr(); fee calculation is stored as
		// "1" or "0".
		item.setItemFeeFlag(this.getCheckBoxMgr().needCalCost() ? "1" : "0");

		item.setItemInOutDiff(this.getCheckBoxMgr().needDiff());

		item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(this.getComboItemDeliveryType()));

		// 记录下一网点编号和名称
		item.setNextOrgID(this.getTextNextOrgID().getText());
		item.setNextOrgName(this.getTextNextOrgName().getText());

		item.setNeeWeight(this.getCheckBoxMgr().needWeight());
		item.setNeedVolume(this.getCheckBoxMgr().needVolume());

		if (this.getViewType() == VIEW_TYPE_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("MOT");
		} else if (this.getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("FLT");
		}

		if (this.comboContainerOperationMode.getText().equals("单边")){
			
			item.getRecord().setTransportTypeCode("1");
		}else if(this.comboContainerOperationMode.getText().equals("双边")){
			
			item.getRecord().setTransportTypeCode("2");
		}
		
		String isOtTruck = getBtnIsOtTruck().getSelection() ? "1" : "0";
		item.getRecord().setQueryFlag(isOtTruck);

		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {

		// Same cast rule. Integer.parseInt throws NumberFormatException when the record's count is
		// null or not a whole number, which happens before the line fields are filled.
		ExpCustomsTruckLoadingItem item = (ExpCustomsTruckLoadingItem) info;
		textContainerNumber.setText(item.getContainerNumber());

		// 重载方法setContainerInCount，级联显示到车内件数上
		setContainerInCount(Integer.parseInt(item.getCount()));
		setContainerInWeight(item.getTotalWeight());

		textLineID.setText(item.getLineId());

		// The line-frequency options are loaded for the record's line first, and then the stored
		// id is selected; a blank id leaves the combo as filled.
		ExpComboCommonUtils.fillCombo(comboContainerFrequency,
				BeanHolder.getBean(ILineService.class).getLineFrequencyOption(item.getLineId()), true);


		String frequencyId = item.getLineFrequencyId();
		if (!StringUtils.isBlank(frequencyId)) {
			ExpComboCommonUtils.selectCombo(getComboContainerFrequency(), frequencyId);
		}

		ExpComboCommonUtils.selectCombo(getComboContainerOpFrequency(), item.getFrequencyId());
		// The operation-mode combo is matched against item.getTransType(), as in setItemInfo.
		ExpComboCommonUtils.selectCombo(getComboContainerOperationMode(), item.getTransType());

		// 填写线路名称
		textLineName.setText(controller.getLineName(item.getLineId()));

		// A locked record relocks the header (countListening becomes true); an unlocked one leaves
		// it editable.
		if (item.isLocked()) {
			lockContainerInfo(false);
		} else {
			lockContainerInfo(true);
		}
		
		// The overtime selection is restored after locking, since lockContainerInfo changes only
		// whether the box is enabled.
		this.getBtnIsOtTruck().setSelection(StringUtils.equals("1", item.getRecord().getQueryFlag()));
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
        // Reverses getItemInfo. Measurements pass through ExpCommonUtils.formatWeight, combos are
        // selected by stored code, and the next-outlet name is looked up through the controller
        // rather than read from the record.
        ExpCustomsTruckLoadingItem item = (ExpCustomsTruckLoadingItem) info;
		
		textContainerNumber.setText(item.getItemContainerNo());  // 车签号码
		textItemNumber.setText(item.getItemNumber()); // 实物号码
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1())); // 称入重
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2())); // 输入重
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3())); // 体积重

		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength())); // 长
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

		// This view's control area creates no fee checkbox, so the inherited getter is
		// null-checked; the diff box is guarded the same way.
		if (this.getBtnControlCost() != null) {
			this.getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}

		if (this.getBtnControlDiff() != null) {
			this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}

		ExpComboCommonUtils.selectCombo(this.getComboIoType(), item.getItemIoType());

		ExpComboCommonUtils.selectCombo(this.getComboItemTimeType(), item.getItemTimeTypeCode());
		ExpComboCommonUtils.selectCombo(this.getComboItemDeliveryType(), item.getItemDeliveryTypeCode());

		
		// 显示下一网点
		textNextOrgID.setText(item.getNextOrgID());
		
		textNextOrgName.setText(controller.getOrgName(item.getNextOrgID()));
		
		this.getBtnIsOtTruck().setSelection(StringUtils.equals("1", item.getRecord().getQueryFlag()));

		ExpComboCommonUtils.selectCombo(getComboContainerOperationMode(), item.getTransType());

	}

	@Override
	protected void initController() {
		// setUI runs before init, so the controller already holds this view when it initialises.
		controller = BeanHolder.getBean(IExpCustomsTruckLoadingController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// The manager is constructed with this view and not kept, so any registration it performs
		// happens in its constructor.
		new ExpCustomsTruckLoadingListenrManager(this);
	}

	@Override
	public Text getTextLineID() {
		return textLineID;
	}

	public Text getTextLineName() {
		return textLineName;
	}

	public Combo getComboContainerOperationMode() {
		return comboContainerOperationMode;
		
	}
	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	public Combo getComboContainerFrequency() {
		return comboContainerFrequency;
	}

	public Text getTextItemNumber() {
		return textItemNumber;
	}

	public Text getTextItemToPlace() {
		return textItemToPlace;
	}

	// 同步显示车内件数
	@Override
	public void setContainerInCount(int containerInCount) {
		// Stores the count in the base first and then shows it, so textContainerInCount matches
		// the stored count whenever it is set through this method.
		super.setContainerInCount(containerInCount);
		this.textContainerInCount.setText(String.valueOf(containerInCount));
	}

	// 同步显示累计重量
	@Override
	public void setContainerInWeight(Double weight) {
		// Same pattern for the weight; formatWeight turns the Double into the displayed text.
		super.setContainerInWeight(weight);
		this.textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}

	public Button getBtnBlockIoType() {
		return btnBlockIoType;
	}

	@Override
	public Button getBtnIsOtTruck() {
		return btnIsOtTruck;
	}

	@Override
	public void setBtnIsOtTruck(Button btnIsOtTruck) {
		this.btnIsOtTruck = btnIsOtTruck;
	}

	/**
	 * Created in createContainerInfoArea as the header lock checkbox.
	 */
	private Button btnBlock;

	public Button getBtnBlock() {
		return btnBlock;
	}

	public void setBtnBlock(Button btnBlock) {
		this.btnBlock = btnBlock;
	}
	
}
