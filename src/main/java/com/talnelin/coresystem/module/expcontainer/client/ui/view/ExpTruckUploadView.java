/*
 * Builds the SWT screen for truck-loading upload and converts between its widgets and
 * ExpTruckUploadItem objects. The top areas hold the container tag with its line, line frequency,
 * operation frequency, running weight and piece count, the next-org row and the item-type combos.
 * A bottom tab folder holds two checkbox tables, each with its own date range, destination-org,
 * search, select-all and upload controls. initController takes IExpTruckUploadController from
 * BeanHolder, and addListener hands this view to ExpTruckUploadManager, which can reach the
 * widgets through the public getters. getContainerInfo, getItemInfo and getItemInfoTak read
 * widgets into new items, while setContainerInfo and setItemInfo write item values back. The
 * countListening flag and lockContainerInfo keep the lock state of the line and frequency inputs
 * in step.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckUploadController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckTakingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadPackItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTruckUploadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpTruckUploadView extends ExpContainerTruckUploadView {
	/**
	 * View identifier. It equals this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView";
	protected final Log logger = LogFactory.getLog(this.getClass());
	public static int secondaryId= -1;
	/**
	 * view type
	 */
	private int viewType = 0;
	/**
	 * viewType starts at 0, the same value as VIEW_TYPE_TRUCKLOADING. A view whose type is never
	 * set therefore builds items with the "MOT" vehicle identification.
	 */
	public static int VIEW_TYPE_TRUCKLOADING = 0;
	public static int VIEW_TYPE_AIR_TRUCKLOADING = 1;
	public static String PACKAGE_FLAG = "package";//单件
	public static String TAKING_FLAG = "takone";//面单
	/**
	 * Written into every item built by getItemInfo and getItemInfoTak through setQueryFlag.
	 */
	public static String QUERY_FLAG = "600";//面单查询标志
	

	private MustInputLabel lblLine;
	/**
	 * 车内件数
	 */
	private Label lblContainerInCount;
	/**
	 * 累计重量
	 */
	private Label lblContainerWeight;
	/**
	 * 线路频次
	 */
	private MustInputLabel lblContainerFrequency;
	/**
	 * 操作频次
	 */
	private MustInputLabel lblContainerOpFrequency;
	/**
	 * 线路ID按钮
	 */
	private Button btnLine;
	/**
	 * 线路名称
	 */
	private Text textLineName;
	/**
	 * Read-only displays. The setContainerInCount and setContainerInWeight overrides refresh them.
	 * getContainerInfo reads the weight box's formatted text back as the total weight.
	 */
	private Text textContainerInCount;
	private Text textContainerWeight;
	/**
	 * 线路频次
	 */
	private KeyCombo comboContainerFrequency;
	/**
	 * 操作频次
	 */
	private KeyCombo comboContainerOpFrequency;
	/**
	 * 车签
	 */
	private MustInputLabel lblContainerNumber;
	/**
	 * 车签
	 */
	private Text textContainerNumber;
	/**
	 * 单号
	 */
	private Text textItemNumber;
	/**
	 * 下一网点
	 */
	private MustInputLabel lblNextOrg;
	/**
	 * The next-org code the user types, limited to 25 characters. Every item builder copies it
	 * into nextOrgID. setItemInfo writes it back and looks up its name in textNextOrgName.
	 */
	private Text textNextOrgID;
	private Button btnNextOrg;
	private Text textNextOrgName;
	/**
	 * 计费时效标签
	 */
	private Label lblItemTimeType;
	/**
	 * 快件内容
	 */
	private Label lblItemDeliveryType;
	/**
	 * 收发类型
	 */
	private Label lblIoType;
	
	/**
	 * The selected value of this combo, read with ExpComboCommonUtils.getComboValue, becomes
	 * itemIoType in both item builders. setItemInfo selects it again from the item.
	 */
	private Combo comboIoType;
	/**
	 * 计费时效
	 */
	private Combo comboItemTimeType;
	/**
	 * 快件内容
	 */
	private Combo comboItemDeliveryType;
	/**
	 * 目的地
	 */
	private Text textItemToPlace;
	
	/**
	 * 锁定收发类型
	 */
	private Button btnBlockIoType;
	
	/**
	 * 查询按钮
	 */
	private Button btnSearch;
	
	/**
	 * 结束时间
	 */
	private Label lblendTime ;
	/**
	 * Controls of the search row on the package-upload tab, built in createBtomLeft1Area.
	 */
	private CalendarCombo calendarComboEnd;
	
	private DateTime sartDateTime;
	private DateTime endDateTime;
	/**
	 * 起始时间
	 */
	private Label lblDatetime ;
	private CalendarCombo calendarComboFrom;
	
	private Label lblflag;
	private Combo comflag;
	/**
	 * 上传按钮
	 */
	private Button btnUpload;
	/**
	 * 全选/反选
	 */
	private Button btnSelectAll;
	/**
	 * 目的网点
	 */
	private Label lbldesOrg ;
	private Text textdesOrgID;
	private Button btndestOrg;
	private Text textdesOrgName;
	
	/**
	 * Copies of the package-tab search row for the single-item tab, built in createBtomRight1Area.
	 * They have the same layout and defaults and work independently.
	 */
	private Button btnSearchRight;
	private Label lblendTimeRight;
	private CalendarCombo calendarComboEndRight;
	private DateTime sartDateTimeRight;
	private DateTime endDateTimeRight;
	private Label lblDatetimeRight;
	private CalendarCombo calendarComboFromRight;
	private Label lblflagRight;
	private Combo comflagRight;
	private Button btnUploadRight;
	private Button btnSelectAllRight;
	private Label lbldesOrgRight;
	private Text textdesOrgIDRight;
	private Button btndestOrgRight;
	private Text textdesOrgNameRight;
	
	public int getViewType() {
		return viewType;
	}

	/**
	 * lblContainerFrequency must already exist, because createContainerInfoArea creates it.
	 * Calling this earlier throws a NullPointerException. Air loading makes the line frequency
	 * optional; every other type makes it required.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
		if (getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			lblContainerFrequency.setMustInput(false);
		} else {
			lblContainerFrequency.setMustInput(true);
		}
	}
	@Override
	protected String getLeft1TabLabel() {
		return "车签信息";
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
		createInfo1Area(parent);
		return true;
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
	 * 线路按钮
	 * @return
	 */
	public  Button getBtnLine(){
		return btnLine;
	}
	
	/**
	 * 下一网点按钮
	 * @return
	 */
	public  Button getBtnNextOrg(){
		return btnNextOrg;
	}
	/**
	 * 创建车签信息域
	 * 
	 * @param parent
	 */
	private void createContainerInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 8;	
		gridLayout.horizontalSpacing=0;
		parent.setLayout(gridLayout);
		
		// 线路ID      
		lblLine = new MustInputLabel(parent, SWT.NONE);
		lblLine.setText("线路");
		
		// textLineID is assigned here, and getContainerInfo, getItemInfo and lockContainerInfo all
		// use it. Input is capped at 25 characters.
		textLineID = new Text(parent, SWT.BORDER);
		textLineID.setText("");
		GridData textLineIDGD = new GridData();
		textLineIDGD.widthHint = 120;			
		textLineIDGD.horizontalIndent=5;
		textLineID.setLayoutData(textLineIDGD);
		textLineID.setTextLimit(25);
		
		//1. button
		btnLine = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		// The 21x21 hint keeps the icon-only search button square beside the text field.
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnLine.setLayoutData(gd_gotSearch);
		
		btnLine.setText("");
		btnLine.setImage(ResourceConstants.getSearchButtonIconImage());
		
		//2. name
		textLineName = new Text(parent, SWT.BORDER);
		GridData textLineNameGD = new GridData(GridData.FILL_HORIZONTAL);
		textLineNameGD.horizontalSpan=3;
		textLineName.setLayoutData(textLineNameGD);
		textLineName.setText("");
		// Not editable. setContainerInfo fills it from controller.getLineName for the current line
		// id.
		textLineName.setEditable(false);
		
		//线路频次
		lblContainerFrequency = new MustInputLabel(parent, SWT.NONE);
		GridData lblContainerFrequencyGridData = new GridData();
		lblContainerFrequencyGridData.horizontalIndent=5;
		lblContainerFrequency.setLayoutData(lblContainerFrequencyGridData);
		lblContainerFrequency.setText("线路频次");
		
		// A read-only KeyCombo. Its key records which line id its frequency options were loaded
		// for, and setContainerInfo compares against that key before reloading.
		comboContainerFrequency = new KeyCombo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData comboContainerFrequencyGridData = new GridData();
		comboContainerFrequencyGridData.widthHint = 70;
		comboContainerFrequencyGridData.horizontalIndent=5;
		comboContainerFrequency.setLayoutData(comboContainerFrequencyGridData);
		comboContainerFrequency.setText("");
		
		//操作频次
		lblContainerOpFrequency = new MustInputLabel(parent, SWT.NONE);
		GridData lblContainerOpFrequencyGridData = new GridData();
		lblContainerOpFrequency.setLayoutData(lblContainerOpFrequencyGridData);
		lblContainerOpFrequency.setText("操作频次");
		
		comboContainerOpFrequency = new KeyCombo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData comboContainerOpFrequencyGridData = new GridData();
		comboContainerOpFrequencyGridData.horizontalIndent=5;
		comboContainerOpFrequencyGridData.horizontalSpan=2;
		comboContainerOpFrequencyGridData.widthHint = 122;
		comboContainerOpFrequency.setLayoutData(comboContainerOpFrequencyGridData);
		comboContainerOpFrequency.setText("");
		
		//累计重量
		lblContainerWeight = new Label(parent, SWT.NONE);
		GridData lblContainerWeightGridData = new GridData();
		// Grabbing the spare width and aligning to END pushes the weight label to the right edge
		// of its widened cell.
		lblContainerWeightGridData.grabExcessHorizontalSpace=true;
		lblContainerWeightGridData.horizontalAlignment=SWT.END;
		
		lblContainerWeight.setLayoutData(lblContainerWeightGridData);
		lblContainerWeight.setText("累计重量");
		
		textContainerWeight = new Text(parent, SWT.BORDER);
		GridData textContainerWeightGridData = new GridData();
		textContainerWeightGridData.horizontalIndent=5;
		textContainerWeight.setLayoutData(textContainerWeightGridData);
		textContainerWeight.setText("");
		textContainerWeight.setEditable(false);
		
		// A unit label only. No field keeps it, so nothing changes it after creation.
		Label textContainerWeight_1 = new Label(parent, SWT.NONE);
		GridData textContainerWeight_1GD = new GridData();
		textContainerWeight_1GD.horizontalIndent=5;
		textContainerWeight_1.setLayoutData(textContainerWeight_1GD);		
		textContainerWeight_1.setText("KG");
		
		//车内件数
		lblContainerInCount = new Label(parent, SWT.NONE);
		GridData lblContainerInCountGridData = new GridData();
		lblContainerInCountGridData.horizontalIndent=5;
		lblContainerInCount.setLayoutData(lblContainerInCountGridData);
		lblContainerInCount.setText("车内件数");
		
		textContainerInCount = new Text(parent, SWT.BORDER);
		GridData textContainerInCountGridData = new GridData();
		textContainerInCountGridData.widthHint = 85;
		textContainerInCountGridData.horizontalIndent=5;
		textContainerInCount.setLayoutData(textContainerInCountGridData);
		textContainerInCount.setText("");
		textContainerInCount.setEditable(false);
	}

	public KeyCombo getComboContainerOpFrequency() {
		return comboContainerOpFrequency;
	}
	
	/**
	 * 创建车签号码输入域
	 * 
	 * @param parent
	 */
	
	private void createnumberArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing=0;
		parent.setLayout(gridLayout);
		
		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("车签号码");

		textContainerNumber = new CheckText(parent, SWT.BORDER );
		GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
		textContainerNumber.setLayoutData(gd_textBackNumber);
		textContainerNumber.setText("");	
		textContainerNumber.setTextLimit(25);
		textContainerNumber.setEditable(false);
	}

	
	/**
	 * 下一网点
	 *  @param parent
	*/
	private void createInfo1Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing=0;
		parent.setLayout(gridLayout);
		
		// 下一网点
		lblNextOrg = new MustInputLabel(parent, SWT.NONE);
		lblNextOrg.setText("下一网点");
		
		textNextOrgID = new Text(parent, SWT.BORDER);
		textNextOrgID.setText("");
		GridData textNextOrgIDGD = new GridData();
		textNextOrgIDGD.horizontalIndent=5;
		textNextOrgIDGD.widthHint = 88;
		textNextOrgID.setLayoutData(textNextOrgIDGD);
		textNextOrgID.setTextLimit(25);
		
		//2. button
		btnNextOrg = new Button(parent, SWT.NONE);
	    GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnNextOrg.setLayoutData(gd_gotSearch);
		
		btnNextOrg.setText("");
		btnNextOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		
		//3. name
		textNextOrgName = new Text(parent, SWT.BORDER);
		GridData textNextOrgIDName = new GridData();
		textNextOrgIDName.widthHint = 120;
		textNextOrgName.setLayoutData(textNextOrgIDName);
		textNextOrgName.setText("");
		// setEnabled(false) greys the name field, so it shows only what setItemInfo writes after
		// the controller looks up the org name.
		textNextOrgName.setEnabled(false);
	}
	/**
	 * type (计费时效 快件内容 收发类型)
	 * @param parent
	 */
	private void createtypeArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 9;
		parent.setLayout(gridLayout);
		
		
		int w = 70;
		lblItemTimeType = new Label(parent, SWT.NONE);
		lblItemTimeType.setText("计费时效");
		comboItemTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		gd_comboTimeType.horizontalSpan=2;
		comboItemTimeType.setLayoutData(gd_comboTimeType);
		comboItemTimeType.setText("");
		comboItemTimeType.setEnabled(true);

		lblItemDeliveryType = new Label(parent, SWT.NONE);
		lblItemDeliveryType.setText("快件内容");
		comboItemDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint = w;
		gd_comboDeliveryType.horizontalSpan=2;
		comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboItemDeliveryType.setText("");
		// The delivery-type combo starts disabled while the time-type combo starts enabled.
		// setItemInfo can still select a value in it, and getItemInfo still reads it.
		comboItemDeliveryType.setEnabled(false);
		lblIoType = new Label(parent, SWT.NONE);
		lblIoType.setText("收发类型");
		
		comboIoType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_IoType.widthHint = w;
		comboIoType.setLayoutData(gd_IoType);
		comboIoType.setText("");
		
		// A lock checkbox that starts unchecked. The public getter exposes it so a handler can act
		// on its state.
		btnBlockIoType = new Button(parent,SWT.CHECK);
		btnBlockIoType.setSelection(false);
		btnBlockIoType.setText("锁定");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent=5;
		btnBlockIoType.setLayoutData(lblGD420);
	}
	
	/**
	 * Content of the first tab. A single-column composite holds a group that spans four rows and
	 * fills both directions, and createLeftArea puts the package search row and table inside it.
	 */
	protected void createTableViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		Group leftArea = new Group(parent, SWT.NONE);
		GridData leftGridData = new GridData( GridData.FILL_BOTH);
		leftGridData.verticalSpan = 4;
		leftArea.setLayoutData(leftGridData);
		leftArea.setText("包");
		
		createLeftArea(leftArea);
	}
	
	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		
		// 创建标签页
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		// 创建TabItem-包上传
		TabItem tabItemTaking = new TabItem(bottomTabFolder, SWT.NONE);
		tabItemTaking.setText("包上传");
		
		Composite listTakingViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItemTaking.setControl(listTakingViewArea);
		createTableViewArea(listTakingViewArea);
		
		TabItem tabItemPackage = new TabItem(bottomTabFolder, SWT.NONE);
		tabItemPackage.setText("单件上传");
		
		Composite listPackageViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItemPackage.setControl(listPackageViewArea);
		createSearchBtomArea(listPackageViewArea);
	}
	
	/**
	 * Wraps createSearchBtomArea in another filling group, so the single-item area gets one more
	 * border level than when createlistViewArea builds it directly.
	 */
	protected void createSeachUploadArea(Composite parent){
	
		/* Begin the center area of bottom.*/
		// Create the layout of blockBottom	
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 1;
		parent.setLayout(middlearealayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
	    Group btomtArea = new  Group(parent, SWT.NONE);
	     GridData btomGridData = new GridData( GridData.FILL_BOTH);
		 btomGridData.verticalSpan = 4;
		 btomtArea.setLayoutData(btomGridData);
	     createSearchBtomArea(btomtArea);
	    /* End the center area of bottom.*/
	}
	/**
	 * The package-tab accessors below only get or replace field references. A setter does not
	 * move, dispose or rewire the widget that is already built.
	 */
	public Label getLbldesOrg() {
		return lbldesOrg;
	}

	public void setLbldesOrg(Label lbldesOrg) {
		this.lbldesOrg = lbldesOrg;
	}

	public Text getTextdesOrgID() {
		return textdesOrgID;
	}

	public void setTextdesOrgID(Text textdesOrgID) {
		this.textdesOrgID = textdesOrgID;
	}

	public Button getBtndestOrg() {
		return btndestOrg;
	}

	public void setBtndestOrg(Button btndestOrg) {
		this.btndestOrg = btndestOrg;
	}

	public Text getTextdesOrgName() {
		return textdesOrgName;
	}

	public void setTextdesOrgName(Text textdesOrgName) {
		this.textdesOrgName = textdesOrgName;
	}

	public Button getBtnUpload() {
		return btnUpload;
	}

	public void setBtnUpload(Button btnUpload) {
		this.btnUpload = btnUpload;
	}
	
	public Button getBtnSelectAll(){
		return btnSelectAll;
	}
	
	public void setBtnSelectAll(Button btnSelectAll) {
		this.btnSelectAll = btnSelectAll;
	}
	
	public Label getLblDatetime() {
		return lblDatetime;
	}
	public void setLblDatetime(Label lblDatetime) {
		this.lblDatetime = lblDatetime;
	}
	public CalendarCombo getCalendarComboFrom() {
		return calendarComboFrom;
	}
	public void setCalendarComboFrom(CalendarCombo calendarComboFrom) {
		this.calendarComboFrom = calendarComboFrom;
	}
	
	
	public Button getBtnSearch() {
		return btnSearch;
	}
	public void setBtnSearch(Button btnSearch) {
		this.btnSearch = btnSearch;
	}
	public Label getLblendTime() {
		return lblendTime;
	}
	public void setLblendTime(Label lblendTime) {
		this.lblendTime = lblendTime;
	}
	
	
	public CalendarCombo getCalendarComboEnd() {
		return calendarComboEnd;
	}
	public void setCalendarComboEnd(CalendarCombo calendarComboEnd) {
		this.calendarComboEnd = calendarComboEnd;
	}
	
	public DateTime getSartDateTime() {
		return sartDateTime;
	}
	public void setSartDateTime(DateTime sartDateTime) {
		this.sartDateTime = sartDateTime;
	}
	public DateTime getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(DateTime endDateTime) {
		this.endDateTime = endDateTime;
	}
	public Label getLblflag() {
		return lblflag;
	}
	public void setLblflag(Label lblflag) {
		this.lblflag = lblflag;
	}
	public Combo getComflag() {
		return comflag;
	}
	public void setComflag(Combo comflag) {
		this.comflag = comflag;
	}
	
	
	/**
	 * The layout has two columns but only one child, so the single-item group sits in the first
	 * column and fills both directions.
	 */
	protected void createSearchBtomArea(Composite parent){
		/* Begin the center area of bottom.*/
		// Create the layout of blockBottom	
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;
		parent.setLayout(middlearealayout);
		
	    Group rightArea = new  Group(parent, SWT.NONE);
	     GridData rightGridData = new GridData( GridData.FILL_BOTH);
		 rightGridData.verticalSpan = 4;
		 rightArea.setLayoutData(rightGridData);
		 rightArea.setText("单件");
	     createRightArea(rightArea);
	    /* End the center area of bottom.*/
	}
	
	/**
	 * Stacks two groups in one column: the search and upload row, then the table.
	 * createBtomLeft2Area later replaces the second group's FILL_HORIZONTAL data with FILL_BOTH,
	 * so the table group is the one that also grows vertically.
	 */
	protected void createLeftArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData( GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createBtomLeft1Area(left1Area);
		
		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData( GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createBtomLeft2Area(left2Area);
	}
	/**
	 * The 13 columns match the 13 children: from-label, from-date, from-time, to-label, to-date,
	 * to-time, destination label, code, search button, name, query, select-all and upload. The
	 * whole row therefore stays on one line.
	 */
	protected void createBtomLeft1Area(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 13;
		gridLayout.marginHeight=2;
		parent.setLayout(gridLayout);
		
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// The 15-pixel width is used only by the two short range labels.
		gd_comboDeliveryType.widthHint = 15;
		
		lblDatetime = new Label(parent, SWT.NONE);
		lblDatetime.setLayoutData(gd_comboDeliveryType);
		lblDatetime.setText("起");
		
		// Both date combos start on today. With the start time at 00:00:00 and the end time at
		// 23:59:59, the default range covers the whole current day, for example from 00:00:00 to
		// 23:59:59 on the same date.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
				
		calendarComboFrom = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData gdCalenderComboFrom = new GridData();
		gdCalenderComboFrom.widthHint=100;
		calendarComboFrom.setLayoutData(gdCalenderComboFrom);
		calendarComboFrom.setDate(c);
		
		sartDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdStartDateTime = new GridData();
		sartDateTime.setLayoutData(gdStartDateTime);
		sartDateTime.setTime(0, 0, 0);
		
		lblendTime= new Label(parent, SWT.NONE);
		lblendTime.setLayoutData(gd_comboDeliveryType);
		lblendTime.setText("至");
		
		calendarComboEnd = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData gdCalenderComboEnd = new GridData();
		gdCalenderComboEnd.widthHint=100;
		calendarComboEnd.setLayoutData(gdCalenderComboFrom);
		calendarComboEnd.setDate(c);
		
		endDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdEndDateTime = new GridData();
		endDateTime.setLayoutData(gdEndDateTime);
		endDateTime.setTime(23, 59, 59);
	
		lbldesOrg = new Label(parent, SWT.NONE );
		lbldesOrg.setText("目的网点");
		textdesOrgID = new Text(parent, SWT.BORDER);
		textdesOrgID.setText("");
		GridData textdesOrgIDGD = new GridData();
		textdesOrgIDGD.horizontalIndent=5;
		textdesOrgIDGD.widthHint = 310;
		textdesOrgID.setLayoutData(textdesOrgIDGD);
		//2. button
		btndestOrg = new Button(parent, SWT.NONE);
	    GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btndestOrg.setLayoutData(gd_gotSearch);
		
		btndestOrg.setText("");
		btndestOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		
		//3. name
		textdesOrgName = new Text(parent, SWT.BORDER);
		GridData textdesOrgIDName = new GridData();
		textdesOrgIDName.widthHint = 310;
		textdesOrgName.setLayoutData(textdesOrgIDName);
		textdesOrgName.setText("");
		textdesOrgName.setEnabled(true);
		
		btnSearch = new Button(parent,SWT.NONE);
		btnSearch.setText("查询");
		btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		// A check-style button, so its selection state can act as the select-all or invert toggle
		// for the table below.
		btnSelectAll = new Button(parent, SWT.CHECK );
		btnSelectAll.setText("全/反选");		
		GridData btnSelectGridData = new GridData();
		btnSelectGridData.horizontalSpan =1;
		btnSelectAll.setLayoutData(btnSelectGridData);
		
		btnUpload = new Button(parent,SWT.NONE);
		btnUpload.setText("上传");
		btnUpload.setImage(ResourceConstants.getSaveButtonIconImage());		
	}
	/**
	 * Builds packageTableViewer as a checkbox table with five columns: item number, unpack place,
	 * scan time, status and message. Their widths add up to 100+100+150+70+150=570 pixels. The
	 * column order must match what ExpContainerListLabelProvider returns for each column index.
	 */
	protected void createBtomLeft2Area(Composite parent){
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		packageTableViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER
	    			| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION|ResourceConstants.tableMultiSelect|SWT.CHECK);
		Table table = packageTableViewer.getTable();
		table.setLayoutData(new GridData( GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		//table 高度设置
		table.addListener(SWT.MeasureItem, new Listener(){
			public void handleEvent(Event event) {
				event.height = 18;
			} 
		});
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物号码");
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("拆包地");
		
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");
		
		// The same content and label provider classes serve the single-item table built in
		// createBtomRight2Area.
		packageTableViewer.setContentProvider(new ExpContainerListContentProvider());
		packageTableViewer.setLabelProvider(new ExpContainerListLabelProvider());
		
	}
	/**
	 * A column-for-column copy of createBtomLeft1Area for the single-item tab. It has the same 13
	 * one-row columns and the same whole-day default range, stored in the *Right fields.
	 */
	protected void createBtomRight1Area(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 13;
		gridLayout.marginHeight=2;
		parent.setLayout(gridLayout);
		
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint = 15;
		
		lblDatetimeRight = new Label(parent, SWT.NONE);
		lblDatetimeRight.setLayoutData(gd_comboDeliveryType);
		lblDatetimeRight.setText("起");
		
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
				
		calendarComboFromRight = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData gdCalenderComboFromRight= new GridData();
		gdCalenderComboFromRight.widthHint=100;
		calendarComboFromRight.setLayoutData(gdCalenderComboFromRight);
		calendarComboFromRight.setDate(c);
		
		sartDateTimeRight = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdStartDateTimeRight= new GridData();
		sartDateTimeRight.setLayoutData(gdStartDateTimeRight);
		sartDateTimeRight.setTime(0, 0, 0);
		
		lblendTimeRight= new Label(parent, SWT.NONE);
		lblendTimeRight.setLayoutData(gd_comboDeliveryType);
		lblendTimeRight.setText("至");
		
		calendarComboEndRight = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData gdCalenderComboEnd = new GridData();
		gdCalenderComboEnd.widthHint=100;
		calendarComboEndRight.setLayoutData(gdCalenderComboFromRight);
		calendarComboEndRight.setDate(c);
		
		endDateTimeRight = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdEndDateTimeRight= new GridData();
		endDateTimeRight.setLayoutData(gdEndDateTimeRight);
		endDateTimeRight.setTime(23, 59, 59);
	
		lbldesOrgRight = new Label(parent, SWT.NONE );
		lbldesOrgRight.setText("目的网点");
		textdesOrgIDRight = new Text(parent, SWT.BORDER);
		textdesOrgIDRight.setText("");
		GridData textdesOrgIDGD = new GridData();
		textdesOrgIDGD.horizontalIndent=5;
		textdesOrgIDGD.widthHint = 310;
		textdesOrgIDRight.setLayoutData(textdesOrgIDGD);
		//2. button
		btndestOrgRight = new Button(parent, SWT.NONE);
	    GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btndestOrgRight.setLayoutData(gd_gotSearch);
		
		btndestOrgRight.setText("");
		btndestOrgRight.setImage(ResourceConstants.getSearchButtonIconImage());
		
		//3. name
		textdesOrgNameRight = new Text(parent, SWT.BORDER);
		GridData textdesOrgIDName = new GridData();
		textdesOrgIDName.widthHint = 310;
		textdesOrgNameRight.setLayoutData(textdesOrgIDName);
		textdesOrgNameRight.setText("");
		textdesOrgNameRight.setEnabled(true);
		
		btnSearchRight = new Button(parent,SWT.NONE);
		btnSearchRight.setText("查询");
		btnSearchRight.setImage(ResourceConstants.getSearchButtonIconImage());
		
		btnSelectAllRight = new Button(parent, SWT.CHECK );
		btnSelectAllRight.setText("全/反选");		
		GridData btnSelectGridData = new GridData();
		btnSelectGridData.horizontalSpan =1;
		btnSelectAllRight.setLayoutData(btnSelectGridData);
		
		btnUploadRight = new Button(parent,SWT.NONE);
		btnUploadRight.setText("上传");
		btnUploadRight.setImage(ResourceConstants.getSaveButtonIconImage());		
	}
	/**
	 * Builds takTableViewer with six columns: waybill number, courier, destination, scan time,
	 * status and message. Their widths add up to 100+100+60+150+70+150=630 pixels, and the order
	 * must match the label provider's column indexes.
	 */
	protected void createBtomRight2Area(Composite parent){
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		takTableViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER
	    			| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION|ResourceConstants.tableMultiSelect|SWT.CHECK);
		Table table = takTableViewer.getTable();
		table.setLayoutData(new GridData( GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		//table 高度设置
		table.addListener(SWT.MeasureItem, new Listener(){
			public void handleEvent(Event event) {
				event.height = 18;
			} 
		});
		
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("收派员");
		
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("目的地");
        
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");
		
		takTableViewer.setContentProvider(new ExpContainerListContentProvider());
		takTableViewer.setLabelProvider(new ExpContainerListLabelProvider());
		
	}
	/**
	 * The single-item counterpart of createLeftArea. createBtomRight2Area widens the second group
	 * to FILL_BOTH, so the table takes the vertical space.
	 */
	protected void createRightArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData( GridData.FILL_BOTH));
		
		Group rigth1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData( GridData.FILL_HORIZONTAL);
		rigth1Area.setLayoutData(right1GridData);
		createBtomRight1Area(rigth1Area);
		
		Group right2Area = new Group(parent, SWT.NONE);
		GridData right2GridData = new GridData( GridData.FILL_HORIZONTAL);
		right2Area.setLayoutData(right2GridData);
		createBtomRight2Area(right2Area);
	}
	
	@Override
	public ExpBaseAux getContainerInfo() {
		ExpTruckUploadItem item = new ExpTruckUploadItem();
		return getContainerInfo(item);
	}
	
	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		ExpTruckUploadItem item = (ExpTruckUploadItem) info;
		
		item.setContainerNumber(textContainerNumber.getText());
		item.setCount(String.valueOf(getContainerInCount()));
		item.setTotalWeight(textContainerWeight.getText());
		
		String frequencyName = comboContainerOpFrequency.getText();
		// The operation frequency is stored twice: its display text as the name and its selected
		// value, from getComboValue, as the id. The line frequency keeps only its id.
		String frequencyId = ExpComboCommonUtils.getComboValue(comboContainerOpFrequency);			
		item.setFrequencyId(frequencyId);
		item.setFrequencyName(frequencyName);
		
		String lineFrequencyId = ExpComboCommonUtils.getComboValue(comboContainerFrequency);
		item.setLineFrequencyId(lineFrequencyId);	
		item.setLineId(textLineID.getText());
		item.setLineName(textLineName.getText());
		
		item.setNextOrgID(textNextOrgID.getText());
		item.setExptype(getExpType(textContainerNumber.getText()));
		
		item.setOpCode(130);
				
		// The lock state comes from countListening. Locking then calls lockContainerInfo(false),
		// which sets countListening back to true, so the flag is unchanged across the call. If it
		// was false, unlock and lockContainerInfo(true) leave it false.
		if (countListening) {
			item.lock();
		} else {
			item.unlock();
		}
		// Only the two known view types set a vehicle identification. Any other viewType value
		// leaves that field as the item had it.
		if (getViewType() == VIEW_TYPE_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("MOT");
		} else if (getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("FLT");
		}
		
		item.getRecord().setDeviceType("PC");
		if (item.isLocked()) {
			lockContainerInfo(false);
		} else {
			lockContainerInfo(true);
		}
			
		return item;
	}
	
	@Override
	public void resetContainerInfo(String newContainerNumber) {
		//设置车内件数
	    setContainerInCount(0);
		
		//设置车内重量
		setContainerInWeight(new Double(0));
		lockContainerInfo(true);
	}
	
	@Override
	public void lockContainerInfo(boolean editable) {
		textContainerNumber.setEditable(editable);	
		
		textLineID.setEnabled(editable);
		btnLine.setEnabled(editable);
		comboContainerOpFrequency.setEnabled(editable);
		getComboContainerFrequency().setEnabled(editable);
		
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
		
		textContainerNumber.setEditable(false);
	}

	
	@Override
	public ExpBaseAux getItemInfo() {
		ExpTruckUploadItem item = new ExpTruckUploadItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpTruckUploadItem item = new ExpTruckUploadItem();
		ExpTruckUploadPackItem packObj = (ExpTruckUploadPackItem)info;
		
		item.setItemNumber(packObj.getContainerNumber()); //实物号码
		item.setItemContainerNo(textContainerNumber.getText()); //车签号码
		item.setExptype(packObj.getExptype());
		
		//操作频次
		String frequencyId = ExpComboCommonUtils.getComboValue(comboContainerOpFrequency);			
		item.setFrequencyId(frequencyId);
		//线路频次
		String lineFrequencyId = ExpComboCommonUtils.getComboValue(comboContainerFrequency);
		item.setLineFrequencyId(lineFrequencyId);
		item.setLineId(textLineID.getText());
		
		item.setNextOrgID(textNextOrgID.getText());
		
		item.setOpCode(131);
		item.setCount(packObj.getCount());//件数
		// Each weight and dimension is converted with toString, so a null value on the pack item
		// throws NullPointerException before the item is returned.
		item.setItemWeight1(packObj.getItemWeight1().toString());
		item.setItemWeight2(packObj.getItemWeight2().toString());
		item.setItemWeight3(packObj.getItemWeight3().toString());
		item.setItemLength(packObj.getItemLength().toString());
		item.setItemWidth(packObj.getItemWidth().toString());
		item.setItemHeight(packObj.getItemHeight().toString());
		// The fee flag is "1" when the checkbox manager reports that the cost must be calculated,
		// and "0" otherwise. setItemInfo turns "1" back into a checked cost button.
		item.setItemFeeFlag((getCheckBoxMgr().needCalCost()) ? "1" : "0");
		
		item.setItemInOutDiff(packObj.getItemInOutDiff());
		item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
		

		item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(getComboItemDeliveryType()));
		
		// fill the related value of type items.
		item.setNextOrgID(textNextOrgID.getText());
		item.setNextOrgName(textNextOrgName.getText());
		item.setItemToPointID(packObj.getItemToPointID());
		
		item.setQueryFlag(QUERY_FLAG);//表示查询面单
		if (getViewType() == VIEW_TYPE_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("MOT");
		} else if (getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("FLT");
		}
			
		return item;
	}
	
	/**
	 * Builds an upload item from an ExpTruckTakingItem waybill. The waybill number becomes the
	 * item number, the count is always "1", all weights and dimensions are "0.0" and the in-out
	 * difference is false. Container, line, frequency and type values come from the screen as in
	 * getItemInfo.
	 */
	public ExpBaseAux getItemInfoTak(ExpBaseAux info) {
		ExpTruckUploadItem item = new ExpTruckUploadItem();
		ExpTruckTakingItem takObj = (ExpTruckTakingItem)info;
		
		item.setItemNumber(takObj.getWaybillNo()); //运单号码
		item.setItemContainerNo(textContainerNumber.getText()); //车签号码
		item.setExptype(takObj.getExptype());
		
		//操作频次
		String frequencyId = ExpComboCommonUtils.getComboValue(comboContainerOpFrequency);			
		item.setFrequencyId(frequencyId);
		//线路频次
		String lineFrequencyId = ExpComboCommonUtils.getComboValue(comboContainerFrequency);
		item.setLineFrequencyId(lineFrequencyId);
		item.setLineId(textLineID.getText());
		
		item.setNextOrgID(takObj.getDesOrgCode());
		
		item.setOpCode(131);
		item.setCount("1");//件数  运单为1
		item.setItemWeight1("0.0");
		item.setItemWeight2("0.0");
		item.setItemWeight3("0.0");
		item.setItemLength("0.0");
		item.setItemWidth("0.0");
		item.setItemHeight("0.0");
		item.setItemFeeFlag((getCheckBoxMgr().needCalCost()) ? "1" : "0");
		
		item.setItemInOutDiff(false);
		item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
		
		
		item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(getComboItemDeliveryType()));
		
		// fill the related value of type items.
		item.setNextOrgID(textNextOrgID.getText());
		item.setNextOrgName(textNextOrgName.getText());
		// The waybill's destination org code becomes itemToPointID. The pack path uses the pack's
		// own to-point value for this field.
		item.setItemToPointID(takObj.getDesOrgCode());
		
		item.setQueryFlag(QUERY_FLAG);//表示查询面单
				
		if (getViewType() == VIEW_TYPE_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("MOT");
		} else if (getViewType() == VIEW_TYPE_AIR_TRUCKLOADING) {
			item.setVehicleIdentificationNumber("FLT");
		}
		
		return item;
	}
	

	
	@Override
	public void setContainerInfo(ExpBaseAux info) {		
		ExpTruckUploadItem item = (ExpTruckUploadItem) info;
		textContainerNumber.setText(item.getContainerNumber());
		
		setContainerInCount(Integer.parseInt(item.getCount()));
		setContainerInWeight(item.getTotalWeight());
		
		textLineID.setText(item.getLineId());
		// The frequency list is reloaded through ILineService only when the combo's key differs
		// from the item's line id. For example, with key "L1", a second item on line "L1" skips
		// the service call, while line "L2" reloads the options and sets the key to "L2".
		if (!StringUtils.equals(comboContainerFrequency.getKey(), item.getLineId())) {
			ExpComboCommonUtils.fillCombo(
					comboContainerFrequency,
					BeanHolder.getBean(ILineService.class).getLineFrequencyOption(item.getLineId()), true);
			getComboContainerFrequency().setKey(item.getLineId());
		}
		String frequencyId = item.getLineFrequencyId();
		// A blank line-frequency id leaves the combo as filled above. The operation frequency is
		// selected in every case.
		if (!StringUtils.isBlank(frequencyId))
			ExpComboCommonUtils.selectCombo(getComboContainerFrequency(), frequencyId);

		ExpComboCommonUtils.selectCombo(getComboContainerOpFrequency(), item.getFrequencyId());
	
		textLineName.setText(controller.getLineName(item.getLineId()));
		
		if (item.isLocked()) {
			lockContainerInfo(false);
		} else {
			lockContainerInfo(true);
		}
	}
	
	/**
	 * textItemNumber is never created in this class, so it is set only when present.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Writes the item fields back into the widgets. Weights and dimensions all go through
		// formatWeight. The cost and in-out-difference buttons are updated only when they exist.
		// The next-org name is looked up again through controller.getOrgName rather than read from
		// the item.
		ExpTruckUploadItem item = (ExpTruckUploadItem) info;

		textContainerNumber.setText(item.getItemContainerNo());
		if (textItemNumber != null) {
			textItemNumber.setText(item.getItemNumber());
		}
		
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		
		if (getBtnControlCost() != null) {
			getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}	
		if (getBtnControlDiff() != null) {
			getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}
		ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());  
		ExpComboCommonUtils.selectCombo(getComboItemTimeType(), item.getItemTimeTypeCode());
		ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), item.getItemDeliveryTypeCode());
		
		
		textNextOrgID.setText(item.getNextOrgID());
		textNextOrgName.setText(controller.getOrgName(item.getNextOrgID()));
	}
	
	@Override
	protected void initController() {
		controller = BeanHolder.getBean(IExpTruckUploadController.class);
		controller.setUI(this);
		controller.init();
	}
	
	@Override
	protected void addListener() {
		new ExpTruckUploadManager(this);
	}

	@Override
	public Text getTextLineID() {
		return textLineID;
	}

	public Text getTextLineName() {
		return textLineName;
	}
	
	public Text getTextContainerWeight(){
		return this.textContainerWeight;
	}

	public KeyCombo getComboContainerFrequency() {
		return comboContainerFrequency;
	}

	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextItemNumber(){
		return this.textItemNumber;
	}

	public Text getTextNextOrgID(){
		return this.textNextOrgID;
	}
	public Button getTextNextOrg(){
		return this.btnNextOrg;
	}
	public Text getTextNextOrgName(){
		return this.textNextOrgName;
	}
	public Combo getComboItemTimeType() {
		return comboItemTimeType;
	}
	public Combo getComboItemDeliveryType() {
		return comboItemDeliveryType;
	}
	
	public Text getTextItemToPlace() {
		return textItemToPlace;
	}
	
	public Combo getComboIoType() {
		return comboIoType;
	}
	@Override
	public void setlblScaned() {
	}
	@Override
	public void setContainerInCount(int containerInCount) {
		super.setContainerInCount(containerInCount);
		textContainerInCount.setText(String.valueOf(containerInCount));
	}
	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}
	public Button getBtnBlockIoType() {
		return btnBlockIoType;
	}
	/**
	 * Single-item tab accessors. Like the package-tab ones, a setter only replaces the field
	 * reference and leaves the built widget untouched.
	 */
	public Button getBtnSearchRight() {
		return btnSearchRight;
	}
	public void setBtnSearchRight(Button btnSearchRight) {
		this.btnSearchRight = btnSearchRight;
	}
	public Label getLblendTimeRight() {
		return lblendTimeRight;
	}
	public void setLblendTimeRight(Label lblendTimeRight) {
		this.lblendTimeRight = lblendTimeRight;
	}
	public CalendarCombo getCalendarComboEndRight() {
		return calendarComboEndRight;
	}
	public void setCalendarComboEndRight(CalendarCombo calendarComboEndRight) {
		this.calendarComboEndRight = calendarComboEndRight;
	}
	public DateTime getSartDateTimeRight() {
		return sartDateTimeRight;
	}
	public void setSartDateTimeRight(DateTime sartDateTimeRight) {
		this.sartDateTimeRight = sartDateTimeRight;
	}
	public DateTime getEndDateTimeRight() {
		return endDateTimeRight;
	}
	public void setEndDateTimeRight(DateTime endDateTimeRight) {
		this.endDateTimeRight = endDateTimeRight;
	}
	public Label getLblDatetimeRight() {
		return lblDatetimeRight;
	}
	public void setLblDatetimeRight(Label lblDatetimeRight) {
		this.lblDatetimeRight = lblDatetimeRight;
	}
	public CalendarCombo getCalendarComboFromRight() {
		return calendarComboFromRight;
	}
	public void setCalendarComboFromRight(CalendarCombo calendarComboFromRight) {
		this.calendarComboFromRight = calendarComboFromRight;
	}
	public Label getLblflagRight() {
		return lblflagRight;
	}
	public void setLblflagRight(Label lblflagRight) {
		this.lblflagRight = lblflagRight;
	}
	public Combo getComflagRight() {
		return comflagRight;
	}
	public void setComflagRight(Combo comflagRight) {
		this.comflagRight = comflagRight;
	}
	public Button getBtnUploadRight() {
		return btnUploadRight;
	}
	public void setBtnUploadRight(Button btnUploadRight) {
		this.btnUploadRight = btnUploadRight;
	}
	public Button getBtnSelectAllRight() {
		return btnSelectAllRight;
	}
	public void setBtnSelectAllRight(Button btnSelectAllRight) {
		this.btnSelectAllRight = btnSelectAllRight;
	}
	public Label getLbldesOrgRight() {
		return lbldesOrgRight;
	}
	public void setLbldesOrgRight(Label lbldesOrgRight) {
		this.lbldesOrgRight = lbldesOrgRight;
	}
	public Text getTextdesOrgIDRight() {
		return textdesOrgIDRight;
	}
	public void setTextdesOrgIDRight(Text textdesOrgIDRight) {
		this.textdesOrgIDRight = textdesOrgIDRight;
	}
	public Button getBtndestOrgRight() {
		return btndestOrgRight;
	}
	public void setBtndestOrgRight(Button btndestOrgRight) {
		this.btndestOrgRight = btndestOrgRight;
	}
	public Text getTextdesOrgNameRight() {
		return textdesOrgNameRight;
	}
	public void setTextdesOrgNameRight(Text textdesOrgNameRight) {
		this.textdesOrgNameRight = textdesOrgNameRight;
	}

}
