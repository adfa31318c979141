/*
 * Builds the SWT input panel for a container "down" screen by overriding the area-creation methods
 * of ExpContainerView: a right area of fee, weight and volume checkboxes, a left row for the
 * billing previous and next org, a left block of waybill and type fields, and an optional bottom
 * tab. When the P2P transfer config is on, createBottomArea adds a difference-comparison tab with
 * a three-column table. initTableViewerManager passes that table to ExpTableViewerManager, so the
 * manager gets a non-null diff viewer only if the bottom area was built first. The fee config
 * (shouldCalFee) decides whether the org inputs are usable and whether the cost checkbox is locked
 * on. Widgets are exposed through getters, and no listeners are attached in this class.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpContainerDownController;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpDiffCompareContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpDiffCompareLabelProvider;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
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
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract. A concrete subclass whose simple class name is exactly ExpUnPackageView also gets the
 * export strip on the comparison tab.
 */
public abstract class ExpContainerDownView extends ExpContainerView {

	/**
	 * Captured once at construction. createBottomArea reads the config again, so the tab decision
	 * uses the value at build time.
	 */
	protected boolean diffCompareTableViewerFlag = CommonConfig.getInstance().isTransferP2P();
	
	protected Button			btnExport				;
	private Label				lblDatetime				;
	private Label				lblendTime				;
	private CalendarCombo 		calendarComboFrom		;
	private CalendarCombo 		calendarComboEnd		;
	/**
	 * The start-of-range time widget. Like the other export widgets, it stays null unless
	 * createExportButton runs.
	 */
	private DateTime 			sartDateTime			;	
	private DateTime 			endDateTime				;
	ExpContainerDownController e;

	
	/**
	 * Returns null when the export strip was not built.
	 */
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
	 * Created only when diffCompareTableViewerFlag is true at createBottomArea time; otherwise it
	 * stays null.
	 */
	private TableViewer			diffCompareTableViewer	;
	
	// 尾端控件
	private MustInputLabel		lblLastOrg			;
	protected Text				textLastOrgID			;
	private Button				btnLastOrg				;
	protected Text				textLastOrgName			;
	private MustInputLabel		lblToOrg				;
	protected Text				textToOrgID			;
	private Button				btnToOrg				;
	protected Text				textToOrgName		;
	
	private Label				lblItemTimeType		;
	private MustInputLabel		lblItemDeliveryType	;
	protected MustInputLabel 		lblItemNumber		;
	private Label				lblIoType			;
	
	private Combo				comboIoType			;
	protected Combo 			comboItemTimeType		;
	protected Combo				comboItemDeliveryType	;
	protected Text				textItemNumber			;
	private Button  			btnBlockIoType			;

	@Override
	protected void initView() {
		// The base initialization runs first, so the flag values assigned below are the ones left
		// in effect.
		super.initView();
		//集货、分拣不需要计数：
		addCountFlag = false;
		//集货、分拣不需要称重1：1称
		addWeightFlag = false;
		
		//设置条码规则
		getTextScanDo().setTextLimit(50);
	}

	@Override
	protected void initTableViewerManager() {
		// Passes diffCompareTableViewer as it is at this moment. It is null if the P2P flag is off
		// or if this runs before createBottomArea.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer,diffCompareTableViewer);
	}
	@Override
	protected boolean createChildRight11Area(Composite c) {
		createControlInfoArea(c);//计算资费功能配置
		return true;
	}

	@Override
	protected boolean createChildLeft21Area(Composite c) {
		createInfo1Area(c);
		return true;
	}
	
	@Override
	protected void createChildLeft22Area(Composite c) {
		createtypeArea(c);
	}

	@Override
	protected boolean createChildLeft3Area(Composite c) {
		return false;
	}
	
	@Override
	protected void createBottomArea(Composite c) {
		super.createBottomArea(c);
		
		// Re-reads the config so a change after construction still decides whether the tab exists.
		diffCompareTableViewerFlag =  CommonConfig.getInstance().isTransferP2P();
		
		if (diffCompareTableViewerFlag) {
			// The new tab is added after any tabs that super.createBottomArea created in
			// bottomTabFolder.
			TabItem tabItem = new TabItem(bottomTabFolder, SWT.NONE);
			tabItem.setText("差异比较");
			Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
			tabItem.setControl(listViewArea);
			createDifferentCompareArea(listViewArea);
		}
	}
	
	
	private void createDifferentCompareArea(Composite c) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		c.setLayout(gridLayout);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Matches on the runtime class's simple name. Renaming that subclass drops the export
		// strip and leaves btnExport, the calendar combos and the time widgets null.
		if (this.getClass().getSimpleName().equals("ExpUnPackageView")) {
			Composite exportArea = new Composite(c, SWT.BORDER);
			createExportButton(exportArea);
		}
		
		// The multi-select style comes from ResourceConstants and is OR'd with the fixed scroll,
		// border and full-row-selection styles.
		diffCompareTableViewer = new TableViewer(c, SWT.FULL_SELECTION|SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|ResourceConstants.tableMultiSelect);
		Table table = diffCompareTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		//设置行高
		table.addListener(SWT.MeasureItem, new Listener() {  
		    // Runs for each row measurement. It forces an 18-pixel row height and reports twice
		    // the client width, so the width depends on the current client area: a 300-pixel area
		    // gives 600.
		    public void handleEvent(Event event) {  
		        int width = table.getClientArea().width;  
		        event.height = 18;  
		        event.width = width * 2;  
		    } 
		});

		// Three centred columns of 150 pixels each: sent but not arrived, arrived but not sent,
		// and sent and arrived.
		TableColumn column1 = new TableColumn(table, SWT.CENTER);
		column1.setWidth(150);
		column1.setText("有发未到");
		
		TableColumn column2 = new TableColumn(table, SWT.CENTER);
		column2.setWidth(150);
		column2.setText("有到未发");
	
		TableColumn column3 = new TableColumn(table, SWT.CENTER);
		column3.setWidth(150);
		column3.setText("有发有到");
		
		// The two providers supply the rows and cell text for these three columns from whatever
		// input is later set on the viewer.
		diffCompareTableViewer.setContentProvider(new ExpDiffCompareContentProvider());
		
		diffCompareTableViewer.setLabelProvider(new ExpDiffCompareLabelProvider());

	}
	
	private void createExportButton(Composite drillDownArea) {
		GridLayout gridLayout = new GridLayout();
		// Seven columns hold the button, the "from" label, the start date, the start time, the
		// "to" label, the end date and the end time, so the strip fits in one row.
		gridLayout.numColumns = 7;
		drillDownArea.setLayout(gridLayout);
		//out导出按钮
		btnExport	= new Button(drillDownArea, SWT.NONE					);
		btnExport.setText(ResourceConstants.getOutportButtonName());
		btnExport.setImage(ResourceConstants.getOutportButtonIconImage());	
		//从哪个时间点到哪个时间点
		lblDatetime	= new Label(drillDownArea, SWT.NONE);
		lblDatetime.setText("起");
		//日历控件获取开始日期 
		Calendar c = Calendar.getInstance();
		// One Calendar set to now seeds both date combos, so the range starts and ends on today's
		// date.
		c.setTime(new Date());
		calendarComboFrom = new CalendarCombo(drillDownArea, SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboFrom = new GridData(); 
		gdCalenderComboFrom.widthHint = 100; 
		calendarComboFrom.setLayoutData(gdCalenderComboFrom); 
		calendarComboFrom.setDate(c);
		//开始时间
		sartDateTime = new DateTime(drillDownArea, SWT.TIME|SWT.LONG); 
		GridData gdStartDateTime = new GridData(); 
		sartDateTime.setLayoutData(gdStartDateTime);
		// With the end time at 23:59:59 below, the default range covers the whole current day.
		sartDateTime.setTime (00, 00, 00);
		//至
		lblendTime	= new Label(drillDownArea, SWT.NONE);
		lblendTime.setText("至");
		//日历控件获取结束日期 
		calendarComboEnd = new CalendarCombo(drillDownArea, SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboEnd = new GridData (); 
		gdCalenderComboEnd.widthHint = 100; 
		calendarComboEnd.setLayoutData(gdCalenderComboFrom); 
		calendarComboEnd.setDate(c);
		//结束时间
		endDateTime = new DateTime(drillDownArea, SWT.TIME|SWT.LONG);
		GridData gdEndDateTime = new GridData(); 
		endDateTime.setLayoutData(gdEndDateTime); 
		endDateTime.setTime (23, 59, 59);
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

	private void createInfo1Area(Composite c) {
		GridLayout gridLayout = new GridLayout();
		// Eight columns hold the label, ID field, search button and name field for the previous
		// org, then the same four for the next org, all on one row.
		gridLayout.numColumns = 8;
		gridLayout.horizontalSpacing = 0;
		c.setLayout(gridLayout);
		
		lblLastOrg	= new MustInputLabel(c, SWT.NONE);
		lblLastOrg.setText("计费上一网点");
		textLastOrgID = new Text(c, SWT.BORDER);
		textLastOrgID.setText("");
		GridData textLastOrgIDGD = new GridData();
		textLastOrgIDGD.widthHint = 88;
		textLastOrgIDGD.horizontalIndent = 5;
		textLastOrgID.setLayoutData(textLastOrgIDGD);
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			textLastOrgID.setEnabled(true);
		}else{
			textLastOrgID.setEnabled(false);
		}
		
		// Org IDs are capped at 25 characters; the enabled state above does not change this limit.
		textLastOrgID.setTextLimit(25);
		
		btnLastOrg = new Button(c, SWT.NONE); 		
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		// A fixed 21 x 21 size keeps the icon-only search button square.
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnLastOrg.setLayoutData(gd_gotSearch);
		btnLastOrg.setText("");
		btnLastOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			btnLastOrg.setEnabled(true);
		}else{
			btnLastOrg.setEnabled(false);
		}

		textLastOrgName = new Text(c, SWT.BORDER);
		textLastOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLastOrgName.setText("");
		// The name field cannot be edited by the user; only code can set its text.
		textLastOrgName.setEditable(false);
		
		lblToOrg	= new MustInputLabel(c, SWT.NONE);
		GridData lblToOrgGD = new GridData();
		lblToOrgGD.horizontalIndent = 5;
		lblToOrg.setLayoutData(lblToOrgGD);
		lblToOrg.setText("计费下一网点");
		textToOrgID = new Text(c, SWT.BORDER);
		textToOrgID.setText("");
		GridData textToOrgIDGD = new GridData();
		textToOrgIDGD.widthHint = 88;
		textToOrgIDGD.horizontalIndent = 5;
		textToOrgID.setLayoutData(textLastOrgIDGD);
		
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			textToOrgID.setEnabled(true);
		}else{
			textToOrgID.setEnabled(false);
		}
		
		// Same 25-character cap as the previous-org ID.
		textToOrgID.setTextLimit(25);
		
		btnToOrg = new Button(c, SWT.NONE); 		
		GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnToOrg.setLayoutData(gd_gotSearch1);
		btnToOrg.setText("");
		btnToOrg.setImage(ResourceConstants.getSearchButtonIconImage());

		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			// Follows the same fee rule as the ID field, so the field and its search button are
			// always enabled or disabled together.
			btnToOrg.setEnabled(true);
		}else{
			btnToOrg.setEnabled(false);
		}
		
		textToOrgName = new Text(c, SWT.BORDER);
		textToOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToOrgName.setText("");
		// Read-only for the user, like the previous-org name.
		textToOrgName.setEditable(false);	
	
	}
	
	
	
	public Button getBtnLastOrg() {
		return btnLastOrg;
	}

	public Button getBtnToOrg() {
		return btnToOrg;
	}

	protected void createtypeArea(Composite c) {
		GridLayout gridLayout = new GridLayout();
		// Three columns: each label is followed by a control spanning two cells. The I/O-type row
		// instead puts the combo and the lock checkbox in the last two cells.
		gridLayout.numColumns = 3;
		c.setLayout(gridLayout);
		
		//货物类型空间长度
		int w = 70;

		lblItemNumber = new MustInputLabel(c, SWT.NONE);
		lblItemNumber.setText("运单号码");
		// A CheckText is created but stored as a plain Text. Callers see only the Text API unless
		// they cast.
		textItemNumber = new CheckText(c, SWT.BORDER);
		GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		// The waybill field is 85 pixels wide, 15 wider than the 70-pixel combos.
		gd_textCount.widthHint = w+15;
		gd_textCount.horizontalSpan = 2;
		textItemNumber.setLayoutData(gd_textCount);
		textItemNumber.setText("");
		textItemNumber.setTextLimit(25);
		
		
		lblItemTimeType = new Label(c, SWT.NONE);
		lblItemTimeType.setText("计费时效");
        // Read-only combos start empty; no items are added here, so another part of the code must
        // fill them before a choice is possible.
        comboItemTimeType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_comboTimeType.widthHint = w;
		gd_comboTimeType.horizontalSpan = 2;
		comboItemTimeType.setLayoutData(gd_comboTimeType);
        comboItemTimeType.setText("");

		lblItemDeliveryType = new MustInputLabel(c, SWT.NONE);
		lblItemDeliveryType.setText("快件内容");
		comboItemDeliveryType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_comboDeliveryType.widthHint = w;
		gd_comboDeliveryType.horizontalSpan = 2;
		comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboItemDeliveryType.setText("");
		
		lblIoType = new Label(c, SWT.NONE);
		lblIoType.setText("收发类型");
		comboIoType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
		GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_IoType.widthHint = w;
		comboIoType.setLayoutData(gd_IoType);
		comboIoType.setText("");
		
		// The lock checkbox starts unchecked. Nothing here reads it, so its effect lies with code
		// that calls getBtnBlockIoType.
		btnBlockIoType = new Button(c, SWT.CHECK);
		btnBlockIoType.setSelection(false);						
		btnBlockIoType.setText("锁定");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnBlockIoType.setLayoutData(lblGD420);
	}

	/**
	 * Returns null unless the export strip was built.
	 */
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
	
	protected void  createControlInfoArea(Composite c){
		GridLayout gridLayout = new GridLayout();
		// Four columns for three checkboxes, so all three fit on one row with one spare cell.
		gridLayout.numColumns = 4;
		c.setLayout(gridLayout);	
		
		//计算资费
		btnControlCost = new Button(c, SWT.CHECK);
		//开启计费时要，计算费用，并不允许修改此配置
		if(CommonConfig.getInstance().shouldCalFee()){
			// Both branches check the box. With fees on, it is also disabled so the user cannot
			// turn cost calculation off; with fees off, it starts checked but can be cleared.
			btnControlCost.setSelection(true);
			btnControlCost.setEnabled(false);
		}else{
			btnControlCost.setSelection(true);
		}
		
		btnControlCost.setText("计算资费");

		//需要称重
		btnNeedWeight = new Button(c, SWT.CHECK);
		// Weighing starts checked, while the volume checkbox below is left at the SWT default of
		// unchecked.
		btnNeedWeight.setSelection(true);
		btnNeedWeight.setText("需要称重");

		//需要测体积
		btnNeedVolume = new Button(c, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");
	}

	/**
	 * An empty override, so no listeners are registered in this class. Any event wiring must come
	 * from a subclass or from code that uses the getters.
	 */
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
