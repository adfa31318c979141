/*
 * Builds an abstract SWT entry screen on top of ExpContainerView by overriding its area-building
 * hooks. The right area gets fee, weight and volume checkboxes, and the left area gets a required
 * waybill number field. The bottom area gets a single tab holding the scan-data table. A second
 * three-column difference table can also be built, and when the runtime class is ExpUnPackageView
 * it comes with an export button and a start/end date-time range. The widgets live in fields that
 * the public getters hand out to other code, and initTableViewerManager wires both table viewers
 * into one ExpTableViewerManager.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpContainerDownController;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpDiffCompareContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpDiffCompareLabelProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.MeterBubbleListLabelProvider;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public abstract class MeterBubbleBaseView extends ExpContainerView{
	
	protected Button btnExport;
	private Label lblDatetime; //起
	private Label lblendTime; //至
	
	
	private CalendarCombo calendarComboFrom;
	private CalendarCombo calendarComboEnd;
	/**
	 * The start time of the export range; the field name is used as spelled by its getter and
	 * setter.
	 */
	private DateTime sartDateTime;
	private DateTime endDateTime;
	
	ExpContainerDownController downController;
//	差异比较表格 
	private TableViewer diffCompareTableViewer;
	
	//上级站
	private MustInputLabel lblLastOrg;
	protected Text textLastOrgID;
	private Button btnLastOrg;
	protected  Text textLastOrgName;
	private MustInputLabel lblToOrg;
	protected Text textToOrgID;
	private Button btnToOrg;
	protected Text textToOrgName;	
	
	//	操作类型，进出类型
	private Label lblItemTimeType;
	private MustInputLabel lblItemDeliveryType;
	protected MustInputLabel lblItemNumber;
	private Label lblIoType;
	private Combo comboIoType;
	protected	Combo comboItemTimeType;	
	protected	Combo comboItemDeliveryType;
	
	protected  Text textItemNumber;
	private Button btnBlockIoType;
	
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

	/**
	 * The inherited count and weight flags and the scan field limit are set after
	 * super.initView(), so they replace whatever the parent set; scan input is capped at 50
	 * characters.
	 */
	@Override
	protected void initView() {
		super.initView();
		addCountFlag =false;
		addWeightFlag = false;
		getTextScanDo().setTextLimit(50);
	}
	
	/**
	 * The difference viewer is only assigned in createDifferentCompareArea, so the manager
	 * receives whatever that field holds when this runs.
	 */
	protected void initTableViewerManager(){
		tableViewerMgr = new ExpTableViewerManager(this,tableViewer,diffCompareTableViewer);
	}
	
	protected boolean createChildRight11Area(Composite parent){
		//创建控制信息区域
		createControlInfoArea(parent);
		return true;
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
		return false;
	}
	
	/**
	 * A one-column grid lets the tab folder take the full bottom area; the folder has a single tab
	 * whose composite is filled by createlistViewArea.
	 */
	@Override
	protected void createBottomArea(Composite parent){
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");

		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);

	}
	
	/**
	 * Builds the scan-data table with seven centred columns: item number, length, width, height,
	 * scan time, status and message. The content and label providers fill the rows from the viewer
	 * input.
	 */
	protected void createlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The selection style comes from ResourceConstants.tableMultiSelect and is OR-ed with the
		// fixed flags, so multi-select depends on that constant.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL |
				ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
//		 行高固定为18
		table.addListener (SWT.MeasureItem, new Listener() {
			// MeasureItem fires for every row, so setting the height here keeps every row at 18
			// pixels whatever the font.
			public void handleEvent (Event event) {
				event.height = 18;
			}
		});		

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物号码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(60);
		tableColumn2.setText("长");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(60);
		tableColumn3.setText("宽");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(60);
		tableColumn4.setText("高");

		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("扫描时间");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(70);
		tableColumn6.setText("状态");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("提示/警告信息");

		tableViewer.setContentProvider(new ExpContainerListContentProvider());
		tableViewer.setLabelProvider(new MeterBubbleListLabelProvider());
	}

	/**
	 * Lays out an optional export strip above a three-column difference table: sent but not
	 * arrived, arrived but not sent, and both sent and arrived.
	 */
	private void createDifferentCompareArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The runtime simple class name is compared, so only a subclass named exactly
		// ExpUnPackageView gets the export strip; other subclasses get the table alone.
		if (this.getClass().getSimpleName().equals("ExpUnPackageView")) {
			Composite exportArea = new Composite(parent, SWT.BORDER);
			createExportButton(exportArea);
		}
		diffCompareTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL
				| ResourceConstants.tableMultiSelect);
		Table table = diffCompareTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);


		table.addListener (SWT.MeasureItem, new Listener() {
			// The width is read at each measure, so rows follow resizes. For example, a 400-pixel
			// client area gives rows 800 pixels wide, twice the visible width.
			public void handleEvent (Event event) {
				
				int tabWidth = table.getClientArea().width;
				event.height = 18;
				event.width = tabWidth * 2;
			}
		});

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(150);
        tableColumn1.setText("有发未到");

        
        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(150);
        tableColumn2.setText("有到未发");
        
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(150);
        tableColumn3.setText("有发有到");
		
		diffCompareTableViewer.setContentProvider(new ExpDiffCompareContentProvider());
		diffCompareTableViewer.setLabelProvider(new ExpDiffCompareLabelProvider());
		
	}
	
	
	/**
	 * Seven grid columns hold the button, the start label, date and time, then the end label, date
	 * and time, so the whole range sits on one row.
	 */
	private void createExportButton(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 7;
		parent.setLayout(gridLayout);
		btnExport = new Button(parent,SWT.NONE);
		btnExport.setText(ResourceConstants.getOutportButtonName());
		btnExport.setImage(ResourceConstants.getOutportButtonIconImage());
		
		lblDatetime = new Label(parent,SWT.NONE);
		lblDatetime.setText("起");
		
		// One Calendar set to now is passed to both combos, so the start and end dates both begin
		// as today.
		Calendar c  = Calendar.getInstance(); 
		c.setTime(new Date());
		calendarComboFrom = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData gdCalenderComboFrom = new GridData();
		gdCalenderComboFrom.widthHint = 100 ;
		calendarComboFrom.setLayoutData(gdCalenderComboFrom);
		calendarComboFrom.setDate(c);
		
		sartDateTime = new DateTime(parent, SWT.TIME|SWT.SHORT);
		GridData gdStartDateTime = new GridData();
		sartDateTime.setLayoutData(gdStartDateTime);
		// The start time is 00:00:00 and the end time below is 23:59:59, so the default range
		// covers all of the current day.
		sartDateTime.setTime(0, 0, 0);
		
		lblendTime = new Label(parent,SWT.NONE);
		lblendTime.setText("至");
		
		calendarComboEnd = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);		
		GridData gdCalenderComboEnd = new GridData();
		gdCalenderComboEnd.widthHint = 100 ;
		calendarComboEnd.setLayoutData(gdCalenderComboEnd);
		calendarComboEnd.setDate(c);
		
		endDateTime = new DateTime(parent, SWT.TIME|SWT.SHORT);
		GridData gdEndDateTime = new GridData();
		endDateTime.setLayoutData(gdEndDateTime);
		endDateTime.setTime(23, 59, 59);
		
	}	
	
	
	public Button getBtnExport() {
		return btnExport;
	}

	public void setBtnExport(Button btnExport) {
		this.btnExport = btnExport;
	}
	
	public MustInputLabel getLblLastOrg() {
		return lblLastOrg;
	}
	
	public MustInputLabel getLblToOrg() {
		return lblToOrg;
	}
	
	public Button getBtnLastOrg() {
		return btnLastOrg;
	}

	public Button getBtnToOrg() {
		return btnToOrg;
	}
	
	/**
	 * Three columns: the required-field label takes one and the waybill text spans the other two,
	 * so the pair fills a row.
	 */
	protected void createtypeArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);	
		
		int w = 70;
		
		lblItemNumber = new MustInputLabel(parent, SWT.NONE);
		lblItemNumber.setText("运单号码");
		
		textItemNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// Width hint is 70 + 15 = 85 pixels; input is capped at 25 characters.
		gd_textCount.widthHint = w+15;
		gd_textCount.horizontalSpan =2;
		textItemNumber.setLayoutData(gd_textCount);
		textItemNumber.setText("");
		textItemNumber.setTextLimit(25);
		
	}
	
	public CalendarCombo getCalendarComboFrom() {
		return calendarComboFrom;
	}

	public void setCalendarComboFrom(CalendarCombo calendarComboFrom) {
		this.calendarComboFrom = calendarComboFrom;
	}

	public CalendarCombo getCalendarComboEnd() {
		return calendarComboEnd;
	}

	public void setCalendarComboEnd(CalendarCombo calendarComboEnd) {
		this.calendarComboEnd = calendarComboEnd;
	}
	
	public Label getLblItemTimeType() {
		return lblItemTimeType;
	}

	public MustInputLabel getLblItemDeliveryType() {
		return lblItemDeliveryType;
	}
	
	
	/**
	 * Nebula calendar settings that keep DefaultSettings except for turning on keyboard navigation
	 * inside the popup calendar; each date combo is given its own instance.
	 */
	class Settings extends DefaultSettings {
        public boolean keyboardNavigatesCalendar() {
                return true;
        }
}	
	
	/**
	 * Four grid columns hold the three checkboxes on one row with a free cell left over.
	 */
	protected void createControlInfoArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		btnControlCost = new Button(parent, SWT.CHECK);
		// The fee box starts checked in both branches. When the shared config says fees must be
		// calculated it is also disabled, so the user cannot uncheck it; otherwise it stays
		// editable.
		if(CommonConfig.getInstance().shouldCalFee()){
			btnControlCost.setSelection(true);
			btnControlCost.setEnabled(false);
		}
		else{
			btnControlCost.setSelection(true);
		}
		
		btnControlCost.setText("计算资费");
		
		btnNeedWeight = new Button(parent, SWT.CHECK);
		// Weighing defaults to checked, while the volume box below keeps SWT's default unchecked
		// state.
		btnNeedWeight.setSelection(true);
		btnNeedWeight.setText("需要称重");
		
		btnNeedVolume = new Button(parent, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");
		
	}
	
	@Override
	protected void addListener() {
	}
	
	
	public Text getTextLastOrgID() {
		return textLastOrgID;
	}

	
	public Text getTextLastOrgName() {
		return textLastOrgName;
	}

	
	public Text getTextToOrgID() {
		return textToOrgID;
	}

	public Text getTextToOrgName() {
		return textToOrgName;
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
	
	public Button getBtnBlockIoType() {
		return btnBlockIoType;
	}


}
