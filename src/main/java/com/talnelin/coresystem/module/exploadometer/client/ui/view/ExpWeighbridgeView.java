/*
 * Builds an SWT weighbridge screen with three input modes, chosen by a row of radio buttons:
 * weighing, history bill query and printing, and tare maintenance. The three mode areas are
 * stacked in one parent under a StackLayout, with weighing shown first. A tab folder below holds
 * two tables, one for weighing and history rows and one for tare rows. The overridden hooks build
 * these areas, fetch the controller from BeanHolder and hand it this view, wrap both table viewers
 * in one manager, and attach the scan-field key listener. getItemInfo reads the radio selection
 * and copies the active mode's fields into a new domain item, and setItemInfo copies an item back
 * into those fields.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.BeanHolder;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;
import com.talnelin.coresystem.module.exploadometer.client.domain.CarInfoRecordItem;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerQueryParaItem;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.ExpWeighbridgekeyListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpWeighbridgeTableViewerManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpWeighbridgeContentProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpWeighbridgeLabelProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpWeighbridgeTareMainteContentProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpWeighbridgeTareMainteLabelProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpWeighbridgeView extends ExpWeighbridgeBaseView {

	private static final Log logger = LogFactory.getLog(ExpWeighbridgeView.class);

	/** viewID */
	public static final String ID = "com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView";

	/** 功能选择按钮*/
	private Button btnWeight;
	/**
	 * Mode radios. getItemInfo and setItemInfo read their selection to decide which area's fields
	 * are read or filled.
	 */
	private Button btnhistorybill;
	private Button btntareMainte;
	/** left2Area的布局 */
	private StackLayout left2AreaLayout;

	/** 区域 */
	private Composite weightArea;
	/**
	 * Like weightArea, these are children of left2AreaParent, and only the one set as the
	 * StackLayout topControl is visible.
	 */
	private Composite historybillArea;
	private Composite tareMainteArea;


	@Override
	protected void initController() {
		// The controller is looked up, given this view, and then initialised, in that order, so
		// init can already reach the UI.
		controller = BeanHolder.getBean(IExpWeighbridgeController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Both table viewers must already exist, so the table areas have to be built before this
		// runs.
		tableViewerMgr = new ExpWeighbridgeTableViewerManager(this,tableViewer,tableViewertareMainte);
	}


	/**
	 * Fills the left area with the radio row and the stacked mode areas, and always reports true
	 * to the caller.
	 */
	@Override
	protected boolean createChildLeft11Area(Composite parent) {

		// 基本信息区域
		createInfo1Area(parent);

		return true;
	}
	@Override
	protected void createBottomArea(Composite parent) {
		// One column, so the tab folder takes the whole bottom area by itself.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// 列表的TabFolder
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 称重/历史打印扫描数据
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("称重/历史打印扫描数据");
		// SWT requires a tab's control to be a child of the tab folder, so each page composite is
		// created on bottomTabFolder rather than on parent; setControl would reject any other
		// parent.
		Composite weightListViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(weightListViewArea);
		//称重列表区域
		createlistViewArea(weightListViewArea);


		// 皮重维护扫描数据
		TabItem tabItem2 = new TabItem(bottomTabFolder, SWT.NONE);
		// Second tab. Its table viewer is the one initTableViewerManager passes to the manager as
		// the tare table.
		tabItem2.setText("皮重维护扫描数据");
		Composite tareWeightListViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem2.setControl(tareWeightListViewArea);
		// 皮重维护列表区域
		createtareWeightlistViewArea(tareWeightListViewArea);
		
		
	}



	/*******************************************************************************/
	// 基本信息区域
	private void createInfo1Area(Composite parent) {
		// A single column puts the radio row above the bordered mode area, so horizontal spacing
		// has no effect here.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 1;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);

		// 选择按钮区域的布局
		Composite radioArea = new Composite(parent, SWT.NONE);
		// The layout data is created before the buttons but attached afterwards; the order has no
		// effect on the result.
		GridData radioGridData = new GridData(GridData.FILL_HORIZONTAL);
		// 创建选择按钮
		createRadioArea(radioArea);
		radioArea.setLayoutData(radioGridData);

		// 称重区域的布局
		Composite left2Area = new Composite(parent, SWT.BORDER);
		// FILL_HORIZONTAL lets the mode area stretch to the width of the left area while keeping
		// its own preferred height.
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		// 创建称重、历史票据打印和皮重维护区域
		createLeft2Area(left2Area);
	}


	/**
	 * 选择按钮
	 * @param parent
	 */
	private void createRadioArea(Composite parent) {

		// Four columns for three buttons, so all of them sit on one row.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		// 创建选择按钮
		btnWeight = new Button(parent, SWT.RADIO);
		btnWeight.setText("称重");
		// setBounds is overridden by the grid layout, so these numbers do not decide the button's
		// position or size.
		btnWeight.setBounds(30, 30, 120, 16);
		// All three radios share one parent, so SWT groups them: clicking one clears the other
		// two.
		btnhistorybill = new Button(parent, SWT.RADIO);
		btnhistorybill.setText("历史票据打印");
		btnhistorybill.setBounds(30, 30, 120, 16);
		btntareMainte = new Button(parent, SWT.RADIO);
		btntareMainte.setText("皮重维护");
		btntareMainte.setBounds(30, 30, 120, 16);
	}


	/** Left2Area的父区域 */
	private Composite left2AreaParent = null;

	/** 进出状态 */
	private Combo cmbIoSiteType;

	/** 显示网点或者总包的名字 */
	private Label lblSourceOrg;

	/** 显示网点或者总包的编码 */
	protected Text textSourceOrgID;

	/** 显示网点或者总包的编码 */
	private Text textSourceOrgIDHistory;

	/** 网点查询按钮 */
	private Button btnSourceOrg;

	/** 显示网点或者总包的中文名字 */
	protected Text textSourceOrgName;

	/** 显示网点或者总包的中文名字 */
	protected Text textSourceOrgNameHistory;

	/** 车签号码 */
	private MustInputLabel lblContainerNumber;

	/** 显示车签号码 */
	private Text textContainerNumber;

	/** 显示车签号码 */
	private Text textContainerNumberHistory;

	/** 显示线路名字 */
	private Label lblLine;

	/** 显示线路id */
	protected Text textLineID;

	/** 线路查询按钮 */
	private Button btnLine;

	/** 显示线路的中文名字 */
	private Text textLineName;

	/** 车牌号码 */
	private Label lbllicensePlateNumber;

	/** 设置车牌号码*/
	private Text textLicensePlateNumber;

	/** 设置车牌号码*/
	private Text textLicensePlateNumberHistory;

	/** 设置车牌号码*/
	private Text textLicensePlateNumbertareMa;

	/** 挂车车牌号*/
	private Label lbltrailerCarNumber;

	/** 设置挂车车牌号*/
	private Text textTrailerCarNumber;

	/** 占位用的隐藏标签 */
	private Label lbluselessOrg;

	/** 显示扫描区字样 */
	private Label lblScanArea;

	/** 显示单号 */
	private Text textScanDo;

	/** 流水号 */
	private Label lblserialNumber;

	/** 显示流水号 */
	private Text textserialNumber;

	/** 显示流水号 */
	private Text textserialNumberHistorybill;

	/** 称重日期的开始时间 */
	private CalendarCombo calenderComboWeightFrom;

	/** 称重日期的结束时间 */
	private CalendarCombo calenderComboWeightTo;

	/** 查询按钮 */
	private Button btnQuery;

	/** 打印按钮 */
	private Button btnPrint;

	/**车辆品牌*/
	private Label lblVehicleBrand;
	/**车辆品牌*/
	private Text textVehicleBrand;
	/**车辆类型*/
	private Label lblcarModels;
	/**车辆类型*/
	private Text textcarModels;

	/** 称入皮重*/
	private Label lblTareWeight;

	/** 称入皮重*/
	private  Text textTareWeight;

	/** 有效皮重 */
	private Label lblEffectiveTareWeight;

	/** 有效皮重 */
	private Text textEffectiveTareWeight;

	/** 皮重维护称重按钮*/
    private Button btntareMainteWeight;
	
	/** 上传信息*/
	private Button btntareMainteUpload;

    
	/** 获取称重皮重值*/
	private String txtTareWeight;

	// 扫描运单时设置的一个标记
	private boolean isScanDo;


	// 存储称重时间
	private Date txtTareWeightTime;




	/**
	 * Null until createLeft2Area has run; afterwards its topControl is one of getWeightArea,
	 * getHistorybillArea or getTareMainteArea.
	 */
	public StackLayout getLeft2AreaLayout() {
		return left2AreaLayout;
	}

	/**
	 * Null until createLeft2Area has run.
	 */
	public Composite getLeft2AreaParent() {
		return left2AreaParent;
	}

	/**
	 * Stacks the three mode areas in one parent. Only topControl is visible, so switching modes
	 * means setting topControl and calling layout() on getLeft2AreaParent(). The parent is kept
	 * for that reason.
	 */
	private void createLeft2Area(Composite parent) {
		left2AreaParent = parent;

		// StackLayout sizes every child to the parent's whole client area and does not read child
		// layout data, so the GridData given to the three areas below does not change their size.
		left2AreaLayout = new StackLayout();
		parent.setLayout(left2AreaLayout);

		// 称重
		weightArea = new Composite(parent, SWT.NONE);
		GridData weightAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		weightArea.setLayoutData(weightAreaGridData);
		// Each create method sets its own layout on the composite it receives, so the three areas
		// lay out their controls independently.
		createWeightArea(weightArea);

		// 历史打印
		historybillArea = new Composite(parent, SWT.NONE);
		GridData historybillAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		historybillArea.setLayoutData(historybillAreaGridData);
		createhistorybillArea(historybillArea);

		// 皮重维护
		tareMainteArea = new Composite(parent, SWT.NONE);
		GridData tareMainteAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		tareMainteArea.setLayoutData(tareMainteAreaGridData);
		createtareMainteArea(tareMainteArea);


        // 设置初始显示为称重
		left2AreaLayout.topControl = weightArea;
		// All three areas are built up front, so a later mode switch only changes which one is
		// visible, and text typed into a hidden area stays in its widgets.
		parent.layout();
	}

	/***
	 * 称重信息
	 * @param parent
	 */
	private void createWeightArea(Composite parent) {
		// Six columns; controls fill row by row in creation order, so moving a control changes
		// which row the later controls land in.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 6;
		parent.setLayout(middlearealayout);

		// Row one of six cells: this label, the I/O state combo, the origin label, origin code,
		// origin search button and origin name.
		MustInputLabel lblIoSiteType = new MustInputLabel(parent, SWT.NONE);
		lblIoSiteType.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		lblIoSiteType.setText("进出状态");

		
		// 进出状态
		cmbIoSiteType = new Combo(parent,SWT.READ_ONLY);
		// READ_ONLY above means the user can only pick one of the three items and never type free
		// text. The width hint of 70 is the preferred width before FILL_HORIZONTAL stretches the
		// combo.
		GridData gdcmbIoSiteType = new GridData(GridData.FILL_HORIZONTAL);
		gdcmbIoSiteType.widthHint = 70;
		cmbIoSiteType.setLayoutData(gdcmbIoSiteType);
		cmbIoSiteType.setItems(new String[]{"进场", "串行卸车回磅", "出场"});
		// Index 0 is the first item. The item order is the contract for any code that reads the
		// selection index.
		cmbIoSiteType.select(0);
		
		
		// 始发网点
		lblSourceOrg = new Label(parent, SWT.NONE);
		GridData lblSourceOrgGD = new GridData();
		lblSourceOrgGD.horizontalIndent = 5;
		lblSourceOrg.setLayoutData(lblSourceOrgGD);
		lblSourceOrg.setText("始发中心/网点");

		// 设置始发网点编码
		textSourceOrgID = new Text(parent, SWT.BORDER);
		// Fields filled by lookups are read-only, and their search buttons start disabled.
		textSourceOrgID.setText("");
		textSourceOrgID.setEditable(false);
		GridData textSourceOrgIDGD = new GridData();
		textSourceOrgIDGD.horizontalIndent = 5;
		textSourceOrgIDGD.widthHint = 200;
		textSourceOrgID.setLayoutData(textSourceOrgIDGD);
		// The origin code is capped at 25 characters, as are the container, line and plate fields
		// in this area; the trailer field below has no cap.
		textSourceOrgID.setTextLimit(25);

		// 始发网点查询按钮
		btnSourceOrg = new Button(parent, SWT.NONE);
		GridData  gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		// The 21 by 21 hints keep the icon-only search button small and square.
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnSourceOrg.setLayoutData(gd_gotSearch1);
		btnSourceOrg.setText("");
		btnSourceOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		btnSourceOrg.setEnabled(false);

		// 设置始发网点中文名
		textSourceOrgName = new Text(parent, SWT.BORDER);
		// The name field uses FILL_HORIZONTAL, so it absorbs spare width at the end of row one.
		textSourceOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textSourceOrgName.setText("");
		textSourceOrgName.setEditable(false);

		// 车签号码
		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		// Row two starts here: container label and field, then line label, line code, line search
		// button and line name.
		lblContainerNumber.setText("车签号码");

		// 设置车签号码
		textContainerNumber = new Text(parent, SWT.BORDER);
		GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
		textContainerNumber.setLayoutData(gd_textBackNumber);
		textContainerNumber.setText("");
		textContainerNumber.setTextLimit(25);
		textContainerNumber.setEditable(false);

		// 线路
		lblLine = new Label(parent, SWT.NONE);
		GridData textLineGD = new GridData();
		textLineGD.horizontalIndent = 5;
		lblLine.setLayoutData(textLineGD);
		lblLine.setText("线路");

		// 设置线路ID
		textLineID = new Text(parent, SWT.BORDER);
		textLineID.setText("");
		GridData textLineIDGD = new GridData();
		textLineIDGD.widthHint = 200;
		textLineIDGD.horizontalIndent = 5;
		textLineID.setLayoutData(textLineIDGD);
		textLineID.setTextLimit(25);
		textLineID.setEditable(false);

		// 线路查询按钮
		btnLine = new Button(parent, SWT.NONE);
		GridData  gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnLine.setLayoutData(gd_gotSearch);
		btnLine.setText("");
		btnLine.setImage(ResourceConstants.getSearchButtonIconImage());
		btnLine.setEnabled(false);

		// 设置线路名字
		textLineName = new Text(parent, SWT.BORDER);
		GridData textLineNameGD = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 1 is the default, so the name stays in the sixth cell and closes row two.
		textLineNameGD.horizontalSpan = 1;
		textLineName.setLayoutData(textLineNameGD);
		textLineName.setText("");
		textLineName.setEditable(false);

		//车牌号码
		lbllicensePlateNumber = new Label(parent, SWT.NONE);
		// Row three starts with the plate label.
		lbllicensePlateNumber.setText("车牌号码");
		

		// 设置车牌号码
		textLicensePlateNumber = new CheckText(parent, SWT.BORDER);
		// CheckText is stored in a Text field, so callers of getTextLicensePlateNumber see only
		// the Text API.
		GridData gd_textLicensePlateNumber = new GridData(GridData.FILL_HORIZONTAL);
		textLicensePlateNumber.setLayoutData(gd_textLicensePlateNumber);
		textLicensePlateNumber.setText("");
		textLicensePlateNumber.setTextLimit(25);
		textLicensePlateNumber.setEditable(false);

		// 挂车车牌
		lbltrailerCarNumber = new Label(parent, SWT.NONE);
		GridData texttrailerCarNumberGD = new GridData();
		texttrailerCarNumberGD.horizontalIndent = 5;
		lbltrailerCarNumber.setLayoutData(texttrailerCarNumberGD);
		lbltrailerCarNumber.setText("挂车车牌号");

		// 挂车车牌
		textTrailerCarNumber = new Text(parent, SWT.BORDER);
		GridData gd_textTrailerCarNumber = new GridData();
		gd_textTrailerCarNumber.widthHint = 200;
		gd_textTrailerCarNumber.horizontalIndent = 5;
		textTrailerCarNumber.setLayoutData(gd_textTrailerCarNumber);
		textTrailerCarNumber.setText("");
		// The trailer field has no text limit and, like the other fields here, is read-only.
		textTrailerCarNumber.setEditable(false);


		// 隐藏
		lbluselessOrg = new Label(parent, SWT.NONE);
		// An invisible label still takes a grid cell, because its GridData does not set exclude.
		// It fills the fifth cell of row three, so weightButton lands in the sixth, and the scan
		// label and field then start row four.
		lbluselessOrg.setText("隐");
		lbluselessOrg.setVisible(false);



		// 称重按钮
		weightButton = new Button(parent, SWT.NONE);
		// weightButton is declared outside this class. It takes its label and icon from
		// ResourceConstants, like the other buttons.
		weightButton.setText(ResourceConstants.getWeightButtonName());
		weightButton.setImage(ResourceConstants.getWeightButtonIconImage());

		// 扫描区
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		// 扫描框
		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		// The 152 by 27 size hint fixes the scan field's preferred size, so it does not resize
		// with its text or with the larger scan font.
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		// The scan field takes at most 25 characters. Key handling is attached in addListener.
		textScanDo.setTextLimit(25);
	}



	private void createhistorybillArea(Composite parent) {
		GridLayout middlearealayout = new GridLayout();

		// These two values are read but not used in this method.
		int buttonHeight = ResourceConstants.buttonHeight;
		int buttonWidth = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 5;
		rl_buttonArea.marginTop = 1;
		rl_buttonArea.marginRight = 5;
		rl_buttonArea.marginBottom = 1;
		rl_buttonArea.spacing = 5;
		parent.setLayout(rl_buttonArea);

		middlearealayout.numColumns = 8;
		// This grid layout replaces the row layout set just above, so the row-layout settings have
		// no effect. The eight columns decide where each following control wraps, so adding or
		// removing a control here shifts every later row.
		parent.setLayout(middlearealayout);

		// Row one of eight cells: date label, from calendar, the separator label, to calendar,
		// origin label, origin code, search button and origin name.
		Label lblPrintDateFrom = new Label(parent,SWT.NONE );
		lblPrintDateFrom.setText("称重日期");
		GridData lblPrintDateFromGD = new GridData();
		lblPrintDateFrom.setLayoutData(lblPrintDateFromGD);



		// 允许用键盘在日历中导航
		class Settings extends DefaultSettings {
			/**
			 * Keyboard navigation is the only change from the default calendar settings. Each
			 * calendar combo gets its own Settings instance.
			 */
			@Override
			public boolean keyboardNavigatesCalendar() {
			return true;
			}
		}
		// getItemInfo passes null to the item when getDate returns null, and otherwise converts
		// the returned Calendar to a Date with getTime.
		calenderComboWeightFrom = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboWeightFrom = new GridData();
		gdCalenderComboWeightFrom.widthHint = 210;
		calenderComboWeightFrom.setLayoutData(gdCalenderComboWeightFrom);


		Label lblWeightDateTo = new Label(parent,SWT.NONE);
		lblWeightDateTo.setText("至");
		// 文字居中
		lblWeightDateTo.setAlignment(SWT.CENTER);

		// HORIZONTAL_ALIGN_CENTER together with the label's own CENTER alignment keeps the short
		// separator centred between the two calendars.
		GridData lblWeightDateToGD = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		lblWeightDateTo.setLayoutData(lblWeightDateToGD);

		calenderComboWeightTo = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboWeightTo = new GridData();
		gdCalenderComboWeightTo.widthHint = 210;
		calenderComboWeightTo.setLayoutData(gdCalenderComboWeightTo);



		// 始发网点
		lblSourceOrg = new Label(parent, SWT.NONE);
		// lblSourceOrg was already assigned in createWeightArea. This reassignment makes the field
		// point at the history area's label, while the weighing label stays in its own area. The
		// 30-pixel indent separates it from the date range.
		GridData lblSourceOrgGD = new GridData();
		lblSourceOrgGD.horizontalIndent = 30;
		lblSourceOrg.setLayoutData(lblSourceOrgGD);
		lblSourceOrg.setText("始发中心/网点");

		// 设置始发网点
		textSourceOrgIDHistory = new Text(parent, SWT.BORDER);
		textSourceOrgIDHistory.setText("");
		GridData textSourceOrgIDGD = new GridData();
		textSourceOrgIDGD.horizontalIndent = 5;
		textSourceOrgIDGD.widthHint = 200;
		textSourceOrgIDHistory.setLayoutData(textSourceOrgIDGD);
		// Unlike the weighing area's code field, this one is editable. The typed code goes into
		// the query item's source organization code.
		textSourceOrgIDHistory.setTextLimit(25);


		// 始发网点查询按钮
		btnSourceOrg = new Button(parent, SWT.NONE);
		// btnSourceOrg is reassigned here too, so afterwards the field refers to this search
		// button, which is left enabled. The weighing area's button keeps its disabled state.
		GridData  gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnSourceOrg.setLayoutData(gd_gotSearch1);
		btnSourceOrg.setText("");
		btnSourceOrg.setImage(ResourceConstants.getSearchButtonIconImage());

		// 设置始发网点
		textSourceOrgNameHistory = new Text(parent, SWT.BORDER);
		textSourceOrgNameHistory.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textSourceOrgNameHistory.setText("");
		textSourceOrgNameHistory.setEditable(false);


		//流水号
		lblserialNumber = new Label(parent, SWT.NONE);
		// Row two: the serial number, plate and container label/field pairs take six cells, and
		// two invisible labels fill the last two.
		lblserialNumber.setText("流水号");

		// 设置流水号
		textserialNumberHistorybill = new CheckText(parent, SWT.BORDER);
		GridData gd_textserialNumber = new GridData();
		gd_textserialNumber.widthHint = 200;
		textserialNumberHistorybill.setLayoutData(gd_textserialNumber);
		textserialNumberHistorybill.setText("");


		//车牌号码
		lbllicensePlateNumber = new Label(parent, SWT.NONE);
		// This reassigns lbllicensePlateNumber, so the field now refers to this label instead of
		// the weighing area's label.
		lbllicensePlateNumber.setText("车牌号码");

		// 设置车牌号码
		textLicensePlateNumberHistory = new CheckText(parent, SWT.BORDER);
		GridData gd_textLicensePlateNumber = new GridData();
		gd_textLicensePlateNumber.widthHint = 200;
		textLicensePlateNumberHistory.setLayoutData(gd_textLicensePlateNumber);
		textLicensePlateNumberHistory.setText("");



		// 车签号码
		Label lblContainerNumber = new Label(parent, SWT.NONE);
		// This local label shadows the lblContainerNumber field, so the field keeps the weighing
		// area's MustInputLabel.
		GridData gd_lblContainerNumberGD = new GridData();
		gd_lblContainerNumberGD.horizontalIndent = 30;
		lblContainerNumber.setLayoutData(gd_lblContainerNumberGD);
		lblContainerNumber.setText("车签号码");

		// 设置车签号码
		textContainerNumberHistory = new Text(parent, SWT.BORDER);
		GridData gd_textContainerNumber = new GridData();
		gd_textContainerNumber.widthHint = 200;
		gd_textContainerNumber.horizontalIndent = 5;
		textContainerNumberHistory.setLayoutData(gd_textContainerNumber);
		textContainerNumberHistory.setText("");
		textContainerNumberHistory.setTextLimit(25);

		
		// 隐藏
		lbluselessOrg = new Label(parent, SWT.NONE);
		// Invisible labels still occupy grid cells. This one and the next complete row two.
		lbluselessOrg.setText("隐");
		lbluselessOrg.setVisible(false);


		// 隐藏
		lbluselessOrg = new Label(parent, SWT.NONE);
		lbluselessOrg.setText("隐");
		lbluselessOrg.setVisible(false);

		
		// 隐藏
		lbluselessOrg = new Label(parent, SWT.NONE);
		// This third invisible label takes the first cell of row three, so the operation area with
		// Query and Print sits in row three's second cell.
		lbluselessOrg.setText("隐");
		lbluselessOrg.setVisible(false);

		// 操作区
		Composite btnOperationInfoArea = new Composite(parent, SWT.NONE);
		GridData gd_OperationInfoGridData = new GridData(
				GridData.GRAB_VERTICAL);
		// GRAB_VERTICAL only, so the operation area keeps the preferred width its buttons give it.
		btnOperationInfoArea.setLayoutData(gd_OperationInfoGridData);

		createOperationInfoArea(btnOperationInfoArea);
	}


	/*****************************************************************************************************/
		private void createtareMainteArea(Composite parent) {
			GridLayout middlearealayout = new GridLayout();
			// Eight columns: the five label/field pairs and the hidden filler place the operation
			// area on the second row.
			middlearealayout.numColumns = 8;
			parent.setLayout(middlearealayout);


			//车牌号码
			MustInputLabel lbllicensePlateNumber = new MustInputLabel(parent, SWT.NONE);
			// This local label shadows the lbllicensePlateNumber field, which keeps the history
			// area's label.
			lbllicensePlateNumber.setText("车牌号码");

			// 设置车牌号码
			textLicensePlateNumbertareMa = new CheckText(parent, SWT.BORDER);
			// This plate field is the only editable one in the tare area. Brand, type and both
			// tare fields are read-only.
			GridData gd_textLicensePlateNumber = new GridData();
			gd_textLicensePlateNumber.horizontalIndent = 5;
			gd_textLicensePlateNumber.widthHint = 200;
			textLicensePlateNumbertareMa.setLayoutData(gd_textLicensePlateNumber);
			textLicensePlateNumbertareMa.setText("");

			//车辆品牌
			lblVehicleBrand = new Label(parent,SWT.NONE);
			GridData gd_lblVehicleBrand = new GridData();
			gd_lblVehicleBrand.horizontalIndent = 20;
			lblVehicleBrand.setLayoutData(gd_lblVehicleBrand);
			lblVehicleBrand.setText("车辆品牌");

			// 设置车辆品牌
			textVehicleBrand = new Text(parent, SWT.BORDER);
			GridData gd_textVehicleBrandGD = new GridData();
			gd_textVehicleBrandGD.horizontalIndent = 5;
			gd_textVehicleBrandGD.widthHint = 200;
			textVehicleBrand.setLayoutData(gd_textVehicleBrandGD);
			textVehicleBrand.setText("");
			textVehicleBrand.setEditable(false);

			//车辆类型
			lblcarModels = new Label(parent,SWT.NONE);
			GridData  gd_lblcarModels = new  GridData();
			gd_lblcarModels.horizontalIndent = 20;
			lblcarModels.setLayoutData(gd_lblcarModels);
			lblcarModels.setText("车辆类型");


			// 设置车辆类型
			textcarModels = new Text(parent, SWT.BORDER);
			GridData gd_textcarModelsGD = new GridData();
			gd_textcarModelsGD.horizontalIndent = 5;
			gd_textcarModelsGD.widthHint = 200;
			textcarModels.setLayoutData(gd_textcarModelsGD);
			textcarModels.setText("");
			textcarModels.setEditable(false);

			//有效皮重
			lblEffectiveTareWeight = new Label(parent, SWT.NONE);
			GridData gd_lblEffectiveTareWeightGD = new  GridData();
			gd_lblEffectiveTareWeightGD.horizontalIndent = 20;
			lblEffectiveTareWeight.setLayoutData(gd_lblEffectiveTareWeightGD);
			lblEffectiveTareWeight.setText("有效皮重");

			// 设置有效皮重
			textEffectiveTareWeight = new Text(parent, SWT.BORDER);
			// FILL_HORIZONTAL lets the effective tare field, the last cell of row one, take any
			// width beyond its 200-pixel hint.
			GridData gd_textEffectiveTareWeightGD = new GridData(GridData.FILL_HORIZONTAL);
			gd_textEffectiveTareWeightGD.horizontalIndent = 5;
			gd_textEffectiveTareWeightGD.widthHint = 200;
			textEffectiveTareWeight.setLayoutData(gd_textEffectiveTareWeightGD);
			textEffectiveTareWeight.setText("");
			textEffectiveTareWeight.setEditable(false);

			//称入皮重
			lblTareWeight  = new Label(parent,SWT.NONE);
			// Row two starts with the weighed-in tare pair. getItemInfo reads this field, and
			// setItemInfo leaves it untouched.
			lblTareWeight.setText("称入皮重");
			// 设置称入皮重
			textTareWeight = new Text(parent, SWT.BORDER);
			GridData gd_textTareWeightGD = new GridData();
			gd_textTareWeightGD.horizontalIndent = 5;
			gd_textTareWeightGD.widthHint = 200;
			textTareWeight.setLayoutData(gd_textTareWeightGD);
			textTareWeight.setText("");
			textTareWeight.setEditable(false);


			// 隐藏
			lbluselessOrg = new Label(parent, SWT.NONE);
			// After this last reassignment, lbluselessOrg refers to the tare area's invisible
			// label, which fills the third cell of row two.
			lbluselessOrg.setText("隐");
			lbluselessOrg.setVisible(false);

			Composite tareMainteOperateArea = new Composite(parent, SWT.NONE);
			GridData gd_tareMainteOperationGridData = new GridData(GridData.GRAB_VERTICAL);
			tareMainteOperateArea.setLayoutData(gd_tareMainteOperationGridData);
			 createtareMainteOperationInfoArea(tareMainteOperateArea);
		  }
	/***********************************************************************************************/
	private void createOperationInfoArea(Composite parent){
		int h = ResourceConstants.buttonHeight;
		// Every button is sized to ResourceConstants.buttonWidth by buttonHeight through RowData.
		// Fill and wrap are off, so the buttons stay on one line at exactly that size.
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 5;
		rl_buttonArea.marginTop = 1;
		rl_buttonArea.marginRight = 5;
		rl_buttonArea.marginBottom = 1;
		rl_buttonArea.spacing = 5;
		parent.setLayout(rl_buttonArea);


		btnQuery = new Button(parent,SWT.NONE);
		btnQuery.setImage(ResourceConstants.getIssueButtonIconImage());
		btnQuery.setLayoutData(new RowData(w, h));
		btnQuery.setText("查询");

		btnPrint = new Button(parent,SWT.NONE);
		btnPrint.setImage(ResourceConstants.getPrintButtonIconImage());
		btnPrint.setLayoutData(new RowData(w, h));
		btnPrint.setText("打印");


	}

	/*****
	 * 皮重维护操作区
	 * @param parent
	 */
	private void createtareMainteOperationInfoArea(Composite parent){
		int h = ResourceConstants.buttonHeight;
		// Same row layout and button size as the history operation area, here holding the tare
		// weigh and upload buttons.
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 5;
		rl_buttonArea.marginTop = 1;
		rl_buttonArea.marginRight = 5;
		rl_buttonArea.marginBottom = 1;
		rl_buttonArea.spacing = 5;
		parent.setLayout(rl_buttonArea);


		// This weigh button is separate from weightButton in the weighing area and is exposed
		// through getBtntareMainteWeight.
		btntareMainteWeight = new Button(parent,SWT.NONE);
		btntareMainteWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btntareMainteWeight.setLayoutData(new RowData(w, h));
		btntareMainteWeight.setText("称重");

		btntareMainteUpload = new Button(parent,SWT.NONE);
		btntareMainteUpload.setImage(ResourceConstants.getNextButtonIconImage());
		btntareMainteUpload.setLayoutData(new RowData(w, h));
		btntareMainteUpload.setText("上传");


	}
	/**
	 * Builds the weighing and history table and assigns tableViewer. The column order must match
	 * the index order used by ExpWeighbridgeLabelProvider.
	 */
	protected void createlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// One column, so the table alone fills the tab page.
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// 表格
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect
				| SWT.BORDER
				| SWT.H_SCROLL
				| SWT.V_SCROLL);
		// The viewer style combines full-row selection, ResourceConstants.tableMultiSelect, a
		// border and both scroll bars.
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// SWT applies a single row height to the whole table, so the height is fixed at 18 pixels.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// height cannot be per item so always make row 18 pixels high
				event.height = 18;
			}
		});

		// 表格列（流水号）
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		// This column is index 0. The variable names skip tableColumn2, so from tableColumn3
		// onward each column's index is its number minus two. For example, tableColumn15 is index
		// 13, the last of the 14 columns.
		tableColumn1.setWidth(110);
		tableColumn1.setText("流水号");

		// 表格列（始发中心/网点）
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(120);
		tableColumn3.setText("始发中心/网点");

		// 表格列（车牌号码）
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(120);
		tableColumn4.setText("车牌号码");

		// 表格列（线路名称）
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(80);
		tableColumn5.setText("线路名称");

		//进出状态
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(120);
		tableColumn6.setText("进出状态");

		// 表格列（毛重）
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(80);
		tableColumn7.setText("毛重(kg)");

		// 表格列（皮重）
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(80);
		tableColumn8.setText("皮重(kg)");

		// 表格列（净重）
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(80);
		tableColumn9.setText("净重(kg)");

		// 表格列（称重时间）
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(80);
		tableColumn10.setText("称重时间");

		// 表格列（车签号码）
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(80);
		tableColumn11.setText("车签号码");

		// 表格列（操作部门）
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(80);
		tableColumn12.setText("操作部门");

		// 表格列（操作人）
		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(80);
		tableColumn13.setText("操作人");

		// 表格列（状态）
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(70);
		tableColumn14.setText("状态");

		// 表格列（提示/警告信息）
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(250);
		tableColumn15.setText("提示/警告信息");

		// Both providers are set after every column exists. The label provider supplies each
		// cell's text by column index, so it has to match the 14 columns above.
		tableViewer.setContentProvider(new ExpWeighbridgeContentProvider());
		tableViewer.setLabelProvider(new ExpWeighbridgeLabelProvider());

	}
	@Override
	protected void addListener() {
		// Base listeners are registered first; then the scan field's key listener forwards scans
		// to the controller.
		super.addListener();


		// Empty focus handlers with no effect.
		textScanDo.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent arg0) {
			}
			public void focusGained(FocusEvent arg0) {
			}
		});

		// The listener receives the controller reference when it is constructed, so initController
		// must already have set controller. If it is null at this point, it stays null inside the
		// listener.
		textScanDo.addKeyListener(new ExpWeighbridgekeyListener(controller));
	}
	
	/** 皮重维护列表区域 */
	protected void createtareWeightlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// Same page layout as the weighing table: one column, with the table filling both ways.
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// 表格
		tableViewertareMainte = new TableViewer(parent, SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect
				| SWT.BORDER
				| SWT.H_SCROLL
				| SWT.V_SCROLL);
		Table table = tableViewertareMainte.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Same fixed 18-pixel row height as the weighing table.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// height cannot be per item so always make row 18 pixels high
				event.height = 18;
			}
		});

		// 表格列（车辆号码）
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		// Nine columns. As in the other table the names skip tableColumn2, so tableColumn10 is
		// index 8, the last.
		tableColumn1.setWidth(110);
		tableColumn1.setText("车辆号码");

		// 表格列（皮重）
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(120);
		tableColumn3.setText("皮重(kg)");

		// 表格列（车辆品牌）
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(120);
		tableColumn4.setText("车辆品牌");

		// 表格列（车型）
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(80);
		tableColumn5.setText("车型");

		//表格列（皮重称重时间）
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(120);
		tableColumn6.setText("皮重称重时间");

		// 表格列（操作部门）
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(80);
		tableColumn7.setText("操作部门");

		// 表格列（操作人）
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(80);
		tableColumn8.setText("操作人");

		// 表格列（状态）
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(70);
		tableColumn9.setText("状态");

		// 表格列（提示/警告信息）
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(250);
		tableColumn10.setText("提示/警告信息");

		// These providers are separate from the weighing table's, so their column indexes follow
		// the nine columns here, not the 14 above.
		tableViewertareMainte.setContentProvider(new ExpWeighbridgeTareMainteContentProvider());
		tableViewertareMainte.setLabelProvider(new ExpWeighbridgeTareMainteLabelProvider());

	}

	/**
	 * Chooses the item type from the radio selection and passes a fresh item to
	 * getItemInfo(ExpBaseAux), which casts it to the same type and fills it.
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		//2个条件同时都工作
		if(btnWeight.getSelection() && btnhistorybill.getSelection()){
			ExpLoadometerWeighingItem weighingItem = new ExpLoadometerWeighingItem();
			return getItemInfo(weighingItem);
		}

		//选中历史单据
		if(btnhistorybill.getSelection()){
			// Query parameters for the history area, filled from the history fields and the date
			// range.
			ExpLoadometerQueryParaItem item = new ExpLoadometerQueryParaItem();
			return getItemInfo(item);
		}

		//选中皮重维护
		if(btntareMainte.getSelection()){
				// Tare maintenance is checked after history, so the history item is built whenever
				// the history radio is selected.
				CarInfoRecordItem carInfoitem = new CarInfoRecordItem();
				return getItemInfo(carInfoitem);
		}


		// Null is returned when no mode radio is selected, which is the state right after
		// createRadioArea because no button is selected there. Callers must handle null.
		return null;
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// Weighing mode fills nothing here and falls through to return null.
		if(!btnWeight.getSelection()){
			if(btnhistorybill.getSelection()){
				// The cast throws ClassCastException unless an ExpLoadometerQueryParaItem is
				// passed while the history radio is selected. getItemInfo() keeps that pairing.
				ExpLoadometerQueryParaItem item = (ExpLoadometerQueryParaItem)info;
				// Text values are copied exactly as typed, including empty strings. Only the two
				// dates become null when unset.
				item.setSerialNumber(getTextserialNumberHistorybill().getText());
				item.setCarNumber(getTextLicensePlateNumberHistory().getText());
				item.setSourceOrgCode(getTextSourceOrgIDHistory().getText());
				//称重日期范围，未选择时为null
				item.setWeighingTimeStart(calenderComboWeightFrom.getDate() == null ? null
						: calenderComboWeightFrom.getDate().getTime());
				item.setWeighingTimeEnd(calenderComboWeightTo.getDate() == null ? null
						: calenderComboWeightTo.getDate().getTime());
				item.setContainerNo(getTextContainerNumberHistory().getText());
				return item;
			}else if(btntareMainte.getSelection()){
				// Same pairing rule as above: this cast needs a CarInfoRecordItem while the tare
				// radio is selected.
				CarInfoRecordItem item = (CarInfoRecordItem)info;
				item.setCarNumber(getTextLicensePlateNumbertareMa().getText());
				// Brand goes into carSign and vehicle type into carType; setItemInfo reads them
				// back from the same properties.
				item.setCarSign(getTextVehicleBrand().getText());
				item.setCarType(getTextcarModels().getText());
				//称入皮重为空时按0处理
				String tareWeightString = getTextTareWeight().getText();
				if(StringUtils.isEmpty(tareWeightString))
					tareWeightString = "0.0";
				// parseDouble turns 3500 into 3500.0 and 3500.5 into 3500.5. Text that is not a
				// number throws NumberFormatException out of this method.
				double tareWeightD = Double.parseDouble(tareWeightString);
				item.setTareWeight(tareWeightD);
				
				//设置时间
				Date WeighDate = ExpCommonUtils.getCurrentTime();
				// The pattern gives a 24-hour timestamp with seconds, and the item stores it as a
				// string rather than a Date.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
				String WeighDateString = sdf.format(WeighDate);
				item.setWeighDate(WeighDateString);
				
				//操作部门
				String opOrgCode = CommonConfig.getInstance().getOpOrgCode();
				String opOrgName = CommonConfig.getInstance().getOpOrgName();
				item.setOpOrgCode(opOrgCode);
				item.setOpOrgName(opOrgName);
				//操作人
				item.setOpUserCode(Session.getInstance().getClientUser().getUserCode());
				item.setOpUserName(Session.getInstance().getClientUser().getEmployeeName());
				
				return item;
			}
		}


		// Reached when the weighing radio is selected, or when neither the history nor the tare
		// radio is, so callers receive null.
		return null;

	}

	/**
	 * Mirrors getItemInfo(ExpBaseAux): the selected radio decides the cast and which area's fields
	 * are filled. In weighing mode nothing is written.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {

		if(!btnWeight.getSelection()){
			if(btnhistorybill.getSelection()){
				ExpLoadometerQueryParaItem item = (ExpLoadometerQueryParaItem)info;

				// The calendars show the item's weighing date range; a start or end time that is
				// not set empties its calendar.
				calenderComboWeightFrom.setDate(item.getWeighingTimeStart());
				calenderComboWeightTo.setDate(item.getWeighingTimeEnd());
				// SWT's Text.setText rejects null with an IllegalArgumentException, so the item's
				// serial number, car number, source code and container number must all be non-null
				// here, as must the name returned by getOrgName.
				getTextserialNumberHistorybill().setText(item.getSerialNumber());
				getTextLicensePlateNumberHistory().setText(item.getCarNumber());
				getTextSourceOrgIDHistory().setText(item.getSourceOrgCode());
				// The name field is looked up from the code through the controller, not taken from
				// the item.
				getTextSourceOrgNameHistory().setText(controller.getOrgName(item.getSourceOrgCode()));
				getTextContainerNumberHistory().setText(item.getContainerNo());
			}
			else if(btntareMainte.getSelection()){
				CarInfoRecordItem item = (CarInfoRecordItem)info;
				// Plate, brand and type must be non-null for the same reason. Brand is read from
				// carSign and type from carType.
				getTextLicensePlateNumbertareMa().setText(item.getCarNumber()); 
				getTextVehicleBrand().setText(item.getCarSign()); 
				getTextcarModels().setText(item.getCarType()); 
				// A null tare shows as an empty field; otherwise the number's string form is
				// shown, for example 3500.0. Only the effective tare field is filled; the
				// weighed-in tare field is left as it was.
				getTextEffectiveTareWeight().setText(String.valueOf((item.getTareWeight() == null ? "" : item.getTareWeight()))); 
		}
		}
	}

	/**
	 * Returns the weighing radio built in createRadioArea.
	 */
	@Override
	public Button getBtnWeight() {
		return btnWeight;
	}

	/**
	 * Replacing the reference does not move or dispose the radio already in the layout.
	 * getItemInfo and setItemInfo read whichever button is set here.
	 */
	@Override
	public void setBtnWeight(Button btnWeight) {
		this.btnWeight = btnWeight;
	}

	/**
	 * History radio. When it is selected, getItemInfo builds query parameters.
	 */
	public Button getBtnhistorybill() {
		return btnhistorybill;
	}

	public void setBtnhistorybill(Button btnhistorybill) {
		this.btnhistorybill = btnhistorybill;
	}

	/**
	 * Tare maintenance radio. When it is selected and history is not, getItemInfo builds a car
	 * record.
	 */
	public Button getBtntareMainte() {
		return btntareMainte;
	}

	public void setBtntareMainte(Button btntareMainte) {
		this.btntareMainte = btntareMainte;
	}


	public Composite getWeightArea() {
		return weightArea;
	}

	/**
	 * Only the field changes, and the composite already stacked in left2AreaParent stays there. A
	 * replacement must also be a child of that parent for the StackLayout to show it as
	 * topControl.
	 */
	public void setWeightArea(Composite weightArea) {
		this.weightArea = weightArea;
	}

	public Composite getHistorybillArea() {
		return historybillArea;
	}

	public void setHistorybillArea(Composite historybillArea) {
		this.historybillArea = historybillArea;
	}

	public Composite getTareMainteArea() {
		return tareMainteArea;
	}

	public void setTareMainteArea(Composite tareMainteArea) {
		this.tareMainteArea = tareMainteArea;
	}


	/**
	 * Read-only code field of the weighing area. The history area has its own code field, returned
	 * by getTextSourceOrgIDHistory.
	 */
	public Text getTextSourceOrgID() {
		return textSourceOrgID;
	}

	public void setTextSourceOrgID(Text textSourceOrgID) {
		this.textSourceOrgID = textSourceOrgID;
	}

	public Text getTextSourceOrgName() {
		return textSourceOrgName;
	}

	public void setTextSourceOrgName(Text textSourceOrgName) {
		this.textSourceOrgName = textSourceOrgName;
	}



	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public void setTextContainerNumber(Text textContainerNumber) {
		this.textContainerNumber = textContainerNumber;
	}

	/**
	 * Read-only line code field of the weighing area, capped at 25 characters.
	 */
	public Text getTextLineID() {
		return textLineID;
	}

	public void setTextLineID(Text textLineID) {
		this.textLineID = textLineID;
	}

	public Text getTextLineName() {
		return textLineName;
	}

	public void setTextLineName(Text textLineName) {
		this.textLineName = textLineName;
	}

	/**
	 * Returns the scan field that addListener wires to the controller's key listener.
	 */
	@Override
	public Text getTextScanDo() {
		return textScanDo;
	}

	public void setTextScanDo(Text textScanDo) {
		this.textScanDo = textScanDo;
	}

	/**
	 * Start of the history weighing date range. getItemInfo reads it, and setItemInfo writes it
	 * from the item.
	 */
	public CalendarCombo getCalenderComboWeightFrom() {
		return calenderComboWeightFrom;
	}

	public void setCalenderComboWeightFrom(CalendarCombo calenderComboWeightFrom) {
		this.calenderComboWeightFrom = calenderComboWeightFrom;
	}

	public CalendarCombo getCalenderComboWeightTo() {
		return calenderComboWeightTo;
	}

	public void setCalenderComboWeightTo(CalendarCombo calenderComboWeightTo) {
		this.calenderComboWeightTo = calenderComboWeightTo;
	}

	/**
	 * The weighing area's read-only CheckText plate field. The history and tare areas each have
	 * their own plate field.
	 */
	public Text getTextLicensePlateNumber() {
		return textLicensePlateNumber;
	}

	public Text getTextTrailerCarNumber() {
		return textTrailerCarNumber;
	}

	/**
	 * Holds the weighed tare as text; it is separate from the textTareWeight widget.
	 */
	public String getTxtTareWeight() {
		return txtTareWeight;
	}

	/**
	 * Plain string storage; nothing in this class parses or displays it.
	 */
	public void setTxtTareWeight(String txtTareWeight) {
		this.txtTareWeight = txtTareWeight;
	}

	/**
	 * Editable history code field. getItemInfo copies it to sourceOrgCode, and setItemInfo fills
	 * it along with the looked-up name.
	 */
	public Text getTextSourceOrgIDHistory() {
		return textSourceOrgIDHistory;
	}

	public void setTextSourceOrgIDHistory(Text textSourceOrgIDHistory) {
		this.textSourceOrgIDHistory = textSourceOrgIDHistory;
	}

	public Text getTextContainerNumberHistory() {
		return textContainerNumberHistory;
	}

	public void setTextContainerNumberHistory(Text textContainerNumberHistory) {
		this.textContainerNumberHistory = textContainerNumberHistory;
	}

	public Text getTextLicensePlateNumberHistory() {
		return textLicensePlateNumberHistory;
	}

	public void setTextLicensePlateNumberHistory(
			Text textLicensePlateNumberHistory) {
		this.textLicensePlateNumberHistory = textLicensePlateNumberHistory;
	}

	/**
	 * Flag set while a waybill is being scanned; this class only stores it.
	 */
	public boolean isScanDo() {
		return isScanDo;
	}

	public void setScanDo(boolean isScanDo) {
		this.isScanDo = isScanDo;
	}

	/**
	 * Read-only combo whose indexes 0, 1 and 2 are the three I/O states, in the order set in
	 * createWeightArea.
	 */
	public Combo getCmbIoSiteType() {
		return cmbIoSiteType;
	}

	public void setCmbIoSiteType(Combo cmbIoSiteType) {
		this.cmbIoSiteType = cmbIoSiteType;
	}

	/**
	 * Editable plate field of the tare area, copied to carNumber by getItemInfo.
	 */
	public Text getTextLicensePlateNumbertareMa() {
		return textLicensePlateNumbertareMa;
	}

	public void setTextLicensePlateNumbertareMa(Text textLicensePlateNumbertareMa) {
		this.textLicensePlateNumbertareMa = textLicensePlateNumbertareMa;
	}

	/**
	 * Weigh button of the tare operation area, distinct from the weighing area's weightButton.
	 */
	public	Button getBtntareMainteWeight() {
		return btntareMainteWeight;
	}

	public void setBtntareMainteWeight(Button btntareMainteWeight) {
		this.btntareMainteWeight = btntareMainteWeight;
	}

	public Button getBtntareMainteUpload() {
		return btntareMainteUpload;
	}

	public void setBtntareMainteUpload(Button btntareMainteUpload) {
		this.btntareMainteUpload = btntareMainteUpload;
	}

	/**
	 * Shows the tare written by setItemInfo, and getItemInfo does not read it back.
	 */
	public Text getTextEffectiveTareWeight() {
		return textEffectiveTareWeight;
	}

	public void setTextEffectiveTareWeight(Text textEffectiveTareWeight) {
		this.textEffectiveTareWeight = textEffectiveTareWeight;
	}

	public Text getTextserialNumber() {
		return textserialNumber;
	}

	public void setTextserialNumber(Text textserialNumber) {
		this.textserialNumber = textserialNumber;
	}

	public Text getTextVehicleBrand() {
		return textVehicleBrand;
		
	}

	public void setTextVehicleBrand(Text textVehicleBrand) {
		this.textVehicleBrand = textVehicleBrand;
	}

	public Text getTextcarModels() {
		return textcarModels;
	}

	public void setTextcarModels(Text textcarModels) {
		this.textcarModels = textcarModels;
	}

	public void setTextLicensePlateNumber(Text textLicensePlateNumber) {
		this.textLicensePlateNumber = textLicensePlateNumber;
	}

	public void setTextTrailerCarNumber(Text textTrailerCarNumber) {
		this.textTrailerCarNumber = textTrailerCarNumber;
	}

	/**
	 * Time of the tare weighing, stored through this setter. getItemInfo(ExpBaseAux) does not use
	 * it and stamps the current time instead.
	 */
	public Date getTxtTareWeightTime() {
		return txtTareWeightTime;
	}

	public void setTxtTareWeightTime(Date txtTareWeightTime) {
		this.txtTareWeightTime = txtTareWeightTime;
	}

	/**
	 * Serial number field of the history area, copied to the query item's serialNumber.
	 */
	public Text getTextserialNumberHistorybill() {
		return textserialNumberHistorybill;
	}

	public void setTextserialNumberHistorybill(Text textserialNumberHistorybill) {
		this.textserialNumberHistorybill = textserialNumberHistorybill;
	}

	/**
	 * Query button in the history operation area, sized by ResourceConstants through RowData.
	 */
	public Button getBtnQuery() {
		return btnQuery;
	}

	public void setBtnQuery(Button btnQuery) {
		this.btnQuery = btnQuery;
	}

	public Button getBtnPrint() {
		return btnPrint;
	}

	public void setBtnPrint(Button btnPrint) {
		this.btnPrint = btnPrint;
	}

	/**
	 * Weighed-in tare field. getItemInfo parses it and treats empty text as 0.0.
	 */
	public Text getTextTareWeight() {
		return textTareWeight;
	}

	public void setTextTareWeight(Text textTareWeight) {
		this.textTareWeight = textTareWeight;
	}

	/**
	 * History name field, filled by setItemInfo through controller.getOrgName rather than from the
	 * item.
	 */
	public Text getTextSourceOrgNameHistory() {
		return textSourceOrgNameHistory;
	}

	public void setTextSourceOrgNameHistory(Text textSourceOrgNameHistory) {
		this.textSourceOrgNameHistory = textSourceOrgNameHistory;
	}




}
