/*
 * Builds an abstract SWT view that compares collection scan data with customer data.
 * createPartControl puts a top tab folder with three query modes (by time range, by waybill number
 * and a scan pane) above a bottom tab. That tab holds two side-by-side tables, the collection
 * table and a checkable difference table, each followed by a paging bar. Subclasses fill two group
 * areas through createChildLeft11Area and createChildLeft1Area, and can return false to have a
 * group disposed. Subclasses then get initTableViewerManager, initController and addListener once
 * every widget exists, and the widgets stay in fields behind getters. The scanned counter is held
 * as two ints and only reaches its label when setlblScaned runs.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.provider.ExpCustomerContentProvider;
import com.talnelin.coresystem.module.expcustomer.client.ui.provider.ExpCustomerDiffCompLabelProvider;
import com.talnelin.coresystem.module.expcustomer.client.ui.provider.ExpCustomerLabelProvider;
import com.talnelin.coresystem.module.expcustomer.client.utils.PageComposite;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public abstract class ExpCustomerBaseView extends ExpUpLoadingView implements IExpCustomerBaseView {
	/**
	 * Created in createPartControl after both areas are built, with this view passed to it.
	 */
	protected ExpCustomerThreadManager threadMgr;

	protected ExpTableViewerManager tableViewerMgr;
	/**
	 * 分页组件
	 */
	PageComposite pageCollectComposite;

	public PageComposite getPageCollectComposite(){
		return pageCollectComposite;
	}

	/**
	 * 分页区域
	 */
	public PageComposite getPageDiffComposite(){
		return pageDiffComposite;
	}

	/**
	 * Paging bar under the difference table, bound to tableViewer1 and set in createCollectArea.
	 */
	PageComposite pageDiffComposite;  

	/**
	 * Scanned count and total, drawn as "scaned/scanAll" by setlblScaned; both start at 0, so the
	 * label first reads 0/0.
	 */
	private int scaned = 0;
	private int scanAll = 0;
	protected Button btnSave;
	protected Button btnImport;
	protected Button btnExport;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	protected Button btnClear;
	protected Button btnClose;
	protected Label label;
	protected MustInputLabel lblWaybillNo;
	protected Text txtWaybillNo;
	protected TabFolder tableViewTabFolder1;
	protected TabFolder tableViewTabFolder2;
	private Label lblScan;
	private Label lblscaned;
	private Label lblScaned;
	protected Button btnStart;
	protected Button btnStop;
	protected TabFolder bottomTabFolder;
	protected TabFolder tableTabFolder;
	private Label lblQueryDate;
	private CalendarCombo queryDate;
	private Button btnQuery1;

	private MustInputLabel lblStartDate;

	private CalendarCombo txtStartDate;

	private DateTime startDate;

	private MustInputLabel lblEndDate;

	private CalendarCombo txtEndDate;

	private DateTime endDate;

	protected Label lblAdjustStatus;

	protected Combo comAdjustStatus;

	protected Label lblDiffProject;

	protected Button searchDiffBtn;

	protected Combo comDiffProject;

	/**
	 * 提供关联的容器
	 */
	protected TableViewer tableViewer;

	/**
	 * Difference table built in createDiffTable; its Table has check boxes and is also wrapped by
	 * checkboxTableViewer.
	 */
	protected TableViewer tableViewer1;

	protected void addListener(){

	}

	/**
	 * Joins the two counters with a slash: scaned 3 and scanAll 10 give "3/10". lblscaned exists
	 * only after createPartControl has built the scanned-info area, so this must not be called
	 * before then.
	 */
	public void setlblScaned()
	{
		String scan=String.valueOf(scaned)+"/"+String.valueOf(scanAll);
		lblscaned.setText(scan);
	}

	public int getScaned(){
		return scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	/**
	 * This setter and setScanAll only store the number; the label keeps its old text until
	 * setlblScaned is called.
	 */
	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TabFolder getBottomTabFolder() {
		return null;
	}

	public TableViewer getTableViewer()
	{
		return tableViewer;

	}

	public Text getTextScanDo()
	{
		return textScanDo;
	}

	public IExpBaseRecordController getController() {
		return null;
	}

	private Text textScanDo;
	private Label lblErrorMessage;

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}


	public int getCloseStatus(){
		return 0;
	}

	public void close(){

	}
	protected abstract void initTableViewerManager();

	protected abstract void initController();

	public Button getBtnExport() {
		return btnExport;
	}


	public CalendarCombo getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(CalendarCombo queryDate) {
		this.queryDate = queryDate;
	}

	public Button getBtnQuery1() {
		return btnQuery1;
	}

	public void setBtnQuery1(Button btnQuery1) {
		this.btnQuery1 = btnQuery1;
	}

	public Combo getComDiffProject() {
		return comDiffProject;
	}

	public void setComDiffProject(Combo comDiffProject) {
		this.comDiffProject = comDiffProject;
	}

	/**
	 * The query area is built first and the table area second, in a one-column grid so they stack.
	 * The thread manager and the three hooks run last, so every widget field they may read is
	 * already set.
	 */
	public void createPartControl(Composite parent) {
		// set layout
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		// create top area
		Composite topArea = new Composite(parent, SWT.NONE);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createTopArea(topArea);

		// create bottom area
		Composite bottonArea = new Composite(parent, SWT.NONE);
		GridData bottonGridData = new GridData(GridData.FILL_HORIZONTAL);
		bottonArea.setLayoutData(bottonGridData);
		createBottomArea(bottonArea);

		threadMgr = new ExpCustomerThreadManager(this);
		initTableViewerManager();
		initController();
		addListener();
	}

	/**
	 * <br>create  top area<br>
	 */
	private void createTopArea(Composite parent) {

		// set layout
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// Holds the query tabs of the top area; tabs show in TabItem creation order: by time, by
		// waybill number, then the scan tab.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("按时间查询");
		Composite searchViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(searchViewArea);
		// create left area
		createLeftArea(searchViewArea);

		TabItem tabItem2 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem2.setText("按运单号码查询");
		Composite detailViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem2.setControl(detailViewArea);
		// create center area
		createCenterArea(detailViewArea);

		TabItem tabItem3 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem3.setText("直客绑定扫描");
		Composite viewArea = new Composite(bottomTabFolder, SWT.NONE);
		GridData rightGridData = new GridData(GridData.FILL_HORIZONTAL);
		tabItem3.setControl(viewArea);
		// create right area
		viewArea.setLayoutData(rightGridData);
		createRightArea(viewArea);

	}

	/**
	 * <br>create buttonArea1 extent<br>
	 */
	protected void createBtnArea1(Composite parent) {

		// Lays buttons out in one unwrapped row; the 700-pixel left margin pushes them toward the
		// right of a wide area.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 700;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

	}

	public Button getSearchDiffBtn() {
		return searchDiffBtn;
	}

	public void setSearchDiffBtn(Button searchDiffBtn) {
		this.searchDiffBtn = searchDiffBtn;
	}

	/**
	 * <br>create  searchArea extent<br>
	 */
	protected void createSearchArea1(Composite parent) {
		// Pixel indent handed to the date pickers and adjust-status widgets in createGroup1Area.
		int indent = 20;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		// Makes this area span two columns of the grid its parent sits in, so that grid needs at
		// least two columns.
		gd_info1Area.horizontalSpan = 2;
		parent.setLayoutData(gd_info1Area);

		Composite searchComp = new Composite(parent, SWT.BORDER);
		searchComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createGroup1Area(searchComp, indent);

	}

	/**
	 * Five columns give two rows. The first holds the start label, start date, start time and the
	 * compare-item label and combo. The second holds the end label, end date, end time and the
	 * adjust-status label and combo.
	 */
	private void createGroup1Area(Composite parent,int indent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		parent.setLayout(gridLayout);

		lblStartDate = new MustInputLabel(parent, SWT.NONE);
		lblStartDate.setText("开始时间");
		// Local settings let the keyboard move through the calendar; only the start date picker
		// gets them, while the end date picker uses the library defaults.
		class Settings extends DefaultSettings {
			@Override
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		} 
		txtStartDate = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData txtStartTimeGd = new GridData();
		txtStartTimeGd.horizontalIndent = indent;
		txtStartTimeGd.horizontalSpan = 1;
		txtStartDate.setLayoutData(txtStartTimeGd);

		startDate= new DateTime(parent, SWT.TIME | SWT.LONG);
		GridData gdStartDateTime= new GridData();	
		startDate.setLayoutData(gdStartDateTime);

		lblDiffProject = new Label(parent, SWT.NONE);
		lblDiffProject.setText("比对项目"); 

		comDiffProject = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		// READ_ONLY means the user can only pick one of these five items; getSelectionIndex stays
		// -1 until an item is chosen or selected in code.
		comDiffProject.setItems(new String[] {"全部","无揽收","发件客户","目的地省份","重量"});
		GridData textDiffStatusData = new GridData();
		comDiffProject.setLayoutData(textDiffStatusData);


		lblEndDate = new MustInputLabel(parent, SWT.NONE);
		lblEndDate.setText("结束时间");
		txtEndDate = new CalendarCombo(parent, SWT.BORDER);
		GridData txtEndTimeGd = new GridData();
		txtEndTimeGd.horizontalIndent = indent;
		txtEndTimeGd.horizontalSpan = 1;
		txtEndDate.setLayoutData(txtEndTimeGd);


		endDate= new DateTime(parent, SWT.TIME | SWT.LONG);
		GridData gdEndDateTime= new GridData();	
		startDate.setLayoutData(gdEndDateTime);

		lblAdjustStatus = new Label(parent, SWT.NONE);
		GridData adjustdata = new GridData();
		adjustdata.horizontalSpan=1;
		adjustdata.horizontalIndent = indent;
		lblAdjustStatus.setLayoutData(adjustdata);
		lblAdjustStatus.setText("调整状态"); 

		comAdjustStatus = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		// Same read-only rule as comDiffProject, with three items and index -1 until one is
		// selected.
		comAdjustStatus.setItems(new String[] {"全部","未调整","已调整"});
		GridData textAdjustData = new GridData();
		textAdjustData.horizontalIndent = indent;
		textAdjustData.horizontalSpan=1;
		comAdjustStatus.setLayoutData(textAdjustData);

	}

	public Combo getComAdjustStatus() {
		return comAdjustStatus;
	}

	public void setComAdjustStatus(Combo comAdjustStatus) {
		this.comAdjustStatus = comAdjustStatus;
	}

	public DateTime getStartDate() {
		return startDate;
	}

	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public void setEndDate(DateTime endDate) {
		this.endDate = endDate;
	}

	public CalendarCombo getTxtStartDate() {
		return txtStartDate;
	}

	public CalendarCombo getTxtEndDate() {
		return txtEndDate;
	}

	/**
	 * Scan tab: one bordered composite in a one-column grid, filled by createMiddleArea.
	 */
	private void createRightArea(Composite parent) {

		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		parent.setLayout(mainarea);
		Composite middleArea = new Composite(parent, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);
	}

	/**
	 * <br>create  middle area<br>
	 */
	private void createMiddleArea(Composite parent) {
		// set layout
		GridLayout middlearealayout = new GridLayout();
		// In the two columns, the left column stacks the collect-query group, the compare-scan
		// group and the scan area. right1Area takes the right column and spans four rows beside
		// them.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing=0;
		parent.setLayout(middlearealayout);
		// create infomation1 area
		Group leftTopArea = new Group(parent, SWT.NONE); 
		leftTopArea.setText("查询揽收数据");
		GridData leftGridData = new GridData(GridData.FILL_HORIZONTAL);
		leftTopArea.setLayoutData(leftGridData);
		createLeftTopArea(leftTopArea);



		// create right1 area 
		Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan=4;
		right1Area.setLayoutData(right1GridData); 
		createRight1Area(right1Area);



		Group left1Area = new Group(parent, SWT.NONE);
		left1Area.setText("比对项目扫描");
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_BOTH);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);

	} 


	private void createLeftTopArea(Composite parent) {


		// Three columns put the date label, the date picker and the query button on one row.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 3;
		gl_info1Area.horizontalSpacing=0;
		parent.setLayout(gl_info1Area); 

		lblQueryDate = new Label(parent, SWT.NONE);
		lblQueryDate.setText("查询日期"); 

		class Settings extends DefaultSettings {
			@Override
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		} 
		// Uses the same keyboard-navigation settings as the start date picker; widthHint 100 keeps
		// it narrow.
		queryDate = new CalendarCombo(parent, SWT.BORDER,new Settings(),null);
		GridData queryDateData = new GridData();
		queryDateData.widthHint = 100;
		queryDateData.horizontalIndent = 5;
		queryDate.setLayoutData(queryDateData);



		btnQuery1 = new Button(parent, SWT.NONE);
		btnQuery1.setText("查询");
		GridData btnQueryData = new GridData();
		btnQueryData.widthHint = 50;
		btnQueryData.horizontalIndent = 30;  
		btnQuery1.setLayoutData(btnQueryData);
	}

	private void createLeft1Area(Composite parent) {

		// A false return disposes the compare-scan group, so it drops out of the grid.
		if (!createChildLeft1Area(parent)) {
			parent.dispose();
		}
	}

	/**
	 * Subclasses build the group content into parent and return true, or return false to have the
	 * group disposed.
	 */
	protected abstract boolean createChildLeft1Area(Composite parent) ;


	/**
	 * <br>create  bottom area<br>
	 */
	protected void createBottomArea(Composite parent) {
		// set layout
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		tableTabFolder = new TabFolder(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Asks the grid for 700 pixels of height for the table tabs.
		gridData.heightHint=700;
		tableTabFolder.setLayoutData(gridData);

		TabItem tabItem1 = new TabItem(tableTabFolder, SWT.NONE);
		tabItem1.setText("数据列表");
		Composite listViewArea = new Composite(tableTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		// create list view area
		createlistViewArea(listViewArea);

	} 
	/**
	 * The scan widgets built here are the ones the scan fields end up pointing to, because this
	 * runs after createRight11Area.
	 */
	private void createLeft3Area(Composite parent) {
		createScanArea(parent);
	}

	/**
	 * <br>create buttonArea extent<br>
	 */
	protected void createButtonArea(Composite parent) {

	}

	/**
	 * In the four-column grid the search composite spans all four columns, so buttonArea starts
	 * the next row in the first column.
	 */
	private void createCenterArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing=0;
		parent.setLayout(gridLayout);

		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		Composite area = new Composite(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		area.setLayoutData(gridData);
		// Set after setLayoutData but still applied, because the control holds this same GridData
		// object and reads it at layout time.
		gridData.horizontalSpan = 4;
		createWaybillNoSearch(area);

		Composite buttonArea = new Composite(parent, SWT.BORDER);
		buttonArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		createWaybillNoBtnArea(buttonArea);
	}

	/**
	 * <br>create WaybillNoBtnArea extent<br>
	 */
	protected void createWaybillNoBtnArea(Composite buttonArea) {

	}
	/**
	 * <br>create btnArea extent<br>
	 */
	protected void createBtnArea(Composite parent) {

	}

	/**
	 * The label plus the text box spanning three columns fill the first row of four; the blank
	 * label1 and the red hint label start the next row.
	 */
	private void createWaybillNoSearch(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing=0;
		parent.setLayout(gridLayout);
		lblWaybillNo = new MustInputLabel(parent, SWT.NONE);
		lblWaybillNo.setText("运单号码");
		txtWaybillNo = new Text(parent, SWT.BORDER | SWT.H_SCROLL);
		GridData waybillNoGd = new GridData();
		waybillNoGd.widthHint = 400;
		waybillNoGd.heightHint = 100;
		waybillNoGd.horizontalSpan = 3;
		txtWaybillNo.setLayoutData(waybillNoGd);
		Label label1 = new Label(parent, SWT.NONE);
		GridData laGd = new GridData();
		laGd.horizontalSpan = 1;
		label1.setLayoutData(laGd);
		label1.setText("");

		Display display = Display.getDefault();
		Color red = new Color(display, 255, 38, 44);
		Label label2 = new Label(parent, SWT.NONE);

		GridData laGd1 = new GridData();
		laGd.horizontalSpan = 2;
		laGd.verticalSpan = 2;
		label2.setLayoutData(laGd1); 
		label2.setForeground(red);

		// The colour and the font both come from the default Display.
		Font sysFont = display.getSystemFont();
		label2.setFont(sysFont); 
		label2.setText("提示：如果批量查询时，请用回车分割，否则将影响查询结果,为了提高查询速度，请将输入的运单号码控制在20个以内");

	}

	public Text getTxtWaybillNo() {
		return txtWaybillNo;
	}

	/**
	 * Time-query tab: a two-column grid holding one group whose content comes from
	 * createChildLeft11Area.
	 */
	private void createLeftArea(Composite parent) {
		// set layout
		GridLayout left1layout = new GridLayout();
		left1layout.numColumns = 2;
		parent.setLayout(left1layout);

		// create infomation1 area
		Group left11Area = new Group(parent, SWT.NONE);
		GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);
		left11Area.setLayoutData(left11GridData);
		createLeft11Area(left11Area);

	}

	private void createLeft11Area(Composite parent) {

		// A false return disposes the group, which leaves the tab empty.
		if (!createChildLeft11Area(parent)) {
			parent.dispose();
		}

	}
	/**
	 * Subclasses build the time-query content into parent and return true, or return false to have
	 * the group disposed.
	 */
	protected abstract boolean createChildLeft11Area(Composite parent);



	/**
	 * Right column of the scan tab: a control-info composite and then a group that shows the
	 * scanned counter.
	 */
	private void createRight1Area(Composite parent) {



		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);

		// create control info area
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		createRight11Area(controlInfoArea);

		// create scanned info area
		Group scanedInfoArea = new Group(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);
	}


	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * createScanArea sets textScanDo, lblErrorMessage, btnSave and lblScanArea, and disposing
	 * parent right after disposes those widgets. The fields are reassigned when createLeft3Area
	 * builds the scan area again later in createMiddleArea.
	 */
	private void createRight11Area(Composite parent) {
		createLeft4Area(parent);
		parent.dispose();
	}

	private void createLeft4Area(Composite parent) {
		createScanArea(parent);
	}
	private void createScanedInfoArea(Composite parent) {
		// Two columns: the heading spans both, then the counter label and the unit label share the
		// second row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		lblScan = new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = SWT.FILL;
		lblScan.setLayoutData(gridData); 

		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont()); 
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanedLabel.heightHint = 70;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);  
		// Draws the initial 0/0 before the unit label is added.
		setlblScaned();
		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}

	public Button getBtnModify() {
		return btnModify;
	}


	public TableViewer getTableViewer1() {
		return tableViewer1;
	}

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	private Label lblCount;
	private Label lblWeight;

	private Button btnExportTaking;

	public Button getBtnExportTaking() {
		return btnExportTaking;
	}

	public void setBtnExportTaking(Button btnExportTaking) {
		this.btnExportTaking = btnExportTaking;
	}
	/**
	 * <br>create listView area<br>
	 */
	protected void createlistViewArea(Composite parent) {
		// set layout
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		// Two equal columns: the collection-data tabs go on the left and the difference-data tabs
		// on the right.
		gridLayout.makeColumnsEqualWidth = Boolean.TRUE;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		tableViewTabFolder1 = new TabFolder(parent, SWT.NONE);
		tableViewTabFolder1.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(tableViewTabFolder1, SWT.NONE);
		tabItem1.setText("揽收数据");
		Composite listViewArea1 = new Composite(tableViewTabFolder1, SWT.NONE);
		tabItem1.setControl(listViewArea1);

		createCollectTable(listViewArea1); 


		tableViewTabFolder2 = new TabFolder(parent, SWT.NONE);
		tableViewTabFolder2.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem2 = new TabItem(tableViewTabFolder2, SWT.NONE);
		tabItem2.setText("差异数据");
		Composite listViewArea2 = new Composite(tableViewTabFolder2, SWT.NONE);
		tabItem2.setControl(listViewArea2);
		createCollectArea(listViewArea2);

	}

	private void createCountArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// The grid has four columns, but only the export button and the weight label are placed,
		// both on the first row.
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		btnExportTaking = new Button(parent, SWT.NONE);
		btnExportTaking.setText("导出");
		btnExportTaking.setLayoutData(new GridData());
		btnExportTaking.setImage(ResourceConstants.getOutportButtonIconImage());
		lblWeight = new Label(parent, SWT.NONE);
		// Starts at 0.000; the 150-pixel width hint leaves room for longer text.
		lblWeight.setText("合计重量：0.000");
		GridData wData = new GridData();
		wData.widthHint = 150;
		lblWeight.setLayoutData(wData);

	}

	public Label getLblWeight() {
		return lblWeight;
	}

	public void setLblWeight(Label lblWeight) {
		this.lblWeight = lblWeight;
	}

	public Label getLblCount() {
		return lblCount;
	}

	private void createCollectArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create button area
		Composite buttonArea = new Composite(parent, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint = 800;
		// Fixed 800-pixel width keeps the button row aligned with the 800-pixel table area below.
		buttonArea.setLayoutData(gridData);
		createButtonArea1(buttonArea); 



		Composite tableArea = new Composite(parent, SWT.BORDER);
		GridData gridData1 = new GridData();
		gridData1.widthHint = 800;
		gridData1.heightHint = 300;
		tableArea.setLayoutData(gridData1);
		createDiffTable(tableArea);

		// Must come after createDiffTable, because tableViewer1 is null until that method runs;
		// the second argument is passed as null.
		pageDiffComposite = new PageComposite(parent,null,tableViewer1);

	}
	/**
	 * Empty by default; overrides fill the button row above the difference table.
	 */
	protected void createButtonArea1(Composite parent) {

	}

	/**
	 * 创建编辑表格
	 */
	private void createDiffTable(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);


		// SWT.CHECK adds a check box to each row in the first column; whether several rows can be
		// selected depends on ResourceConstants.tableMultiSelect.
		tableViewer1 = new TableViewer(parent
				, SWT.BORDER | SWT.V_SCROLL|SWT.H_SCROLL|SWT.FULL_SELECTION |ResourceConstants.tableMultiSelect |SWT.CHECK);
		// With hash lookup, JFace maps elements to items through a hash table, so row elements
		// need consistent equals and hashCode.
		tableViewer1.setUseHashlookup(true);
		// Wraps the same Table, so check states read or set through checkboxTableViewer belong to
		// the rows tableViewer1 shows.
		checkboxTableViewer = new CheckboxTableViewer(tableViewer1.getTable());
		Table table =  tableViewer1.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		gridData1.horizontalSpan=4;

		table.setLayoutData(gridData1);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// MeasureItem fixes every row at 18 pixels high, whatever the font.
		table.addListener(SWT.MeasureItem, new Listener() {

			public void handleEvent(Event event) {  
				event.height = 18;  
			}  
		});  

		//创建表格列对象 

		TableColumn tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(100);
		tableColumn.setText("选择");
		tableColumn.setAlignment(SWT.CENTER);

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(120);
		tableColumn1.setText("运单号码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(120);
		tableColumn2.setText("客户名称");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(60);
		tableColumn3.setText("重量");


		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("目的地");

		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("差异项目");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("调整状态");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(100);
		tableColumn7.setText("调整人代码");

		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(100);
		tableColumn8.setText("调整人名称");

		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(100);
		tableColumn9.setText("调整网点代码");

		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(100);
		tableColumn10.setText("调整网点名称");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(100);
		tableColumn11.setText("调整时间");

		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(100);
		tableColumn12.setText("状态");

		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(100);
		tableColumn13.setText("提示/警告");

		tableViewer1.setContentProvider(
				new ExpCustomerContentProvider());
		tableViewer1.setLabelProvider(
				new ExpCustomerDiffCompLabelProvider()); 


	}

	/**
	 * Set in createDiffTable, so it is null before createPartControl runs.
	 */
	private CheckboxTableViewer checkboxTableViewer;

	public CheckboxTableViewer getCheckboxTableViewer() {
		return checkboxTableViewer;
	}

	public Button getBtnImport() {
		return btnImport;
	}

	private void createCollectTable(Composite parent) {


		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create count area
		Composite buttonArea = new Composite(parent, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint=800;
		buttonArea.setLayoutData(gridData);
		createCountArea(buttonArea);



		Composite tableArea = new Composite(parent, SWT.BORDER);
		GridData gridData1 = new GridData();
		gridData1.widthHint=800;
		gridData1.heightHint = 300;
		tableArea.setLayoutData(gridData1);
		createTable(tableArea);


		// Created after createTable so tableViewer is already set when it is passed in.
		pageCollectComposite = new PageComposite(parent,null,tableViewer);

	}

	private void createTable(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);


		// Collection table: same style as the difference table but without check boxes.
		tableViewer = new TableViewer(parent
				, SWT.BORDER | SWT.V_SCROLL|SWT.H_SCROLL|SWT.FULL_SELECTION |ResourceConstants.tableMultiSelect);

		final Table table =  tableViewer.getTable();
		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		table.addListener(SWT.MeasureItem, new Listener() {

			public void handleEvent(Event event) {  
				event.height = 18;  
			}  
		});
		table.addKeyListener(new KeyListener(){
			// Editors from the latest Ctrl+C press, kept so the next press can dispose them.
			private final List<TableEditor> editors = new ArrayList<TableEditor>();

			@Override
			public void keyPressed(KeyEvent e) {

				// SWT reports letter keys as their lowercase character code, and 99 is 'c'. The
				// handler runs only while Ctrl is held. It places a Text editor holding the item's
				// text over each row, which lets the user select the text and copy it. Each press
				// replaces the editors of the previous press with new ones for every row.
				if(e.keyCode==99  //ctrl c
						&& (e.stateMask & SWT.CTRL) != 0){   
					// TableEditor.dispose does not dispose the control it positions, so each Text
					// is disposed first; otherwise the old Text widgets would stay on the table.
					for(TableEditor old:editors){
						if(old.getEditor()!=null) old.getEditor().dispose();
						old.dispose();
					}
					editors.clear();
					// One Text per current row, so rows loaded after an earlier press are covered
					// as well.
					for(TableItem item:table.getItems()){
						TableEditor editor = new TableEditor(table);
						editors.add(editor);
						final Text text = new Text(table , SWT.NONE );  
						// getText() without an index reads column 0, the compare-status column.
						text.setText(item.getText());
						// Stretches the Text to the full width of the cell.
						editor.grabHorizontal = true;
						editor.setEditor(text, item, 0);
					}
				}   
			}
			@Override
			public void keyReleased(KeyEvent e) {

			} 

		} );
		//创建表格列对象 

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(70);
		tableColumn1.setText("比对状态");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(120);
		tableColumn2.setText("扫描单号");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("揽收扫描客户");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("揽收重量");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(100);
		tableColumn7.setText("目的地省份");



		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("揽收时间");


		tableViewer.setContentProvider(
				new ExpCustomerContentProvider());
		tableViewer.setLabelProvider(
				new ExpCustomerLabelProvider()); 

	}

	/**
	 * <br>create scanArea<br>
	 */
	private void createScanArea(Composite parent) {
		// The four columns hold the four widgets below on one row: label, input, an error label
		// that takes the spare width, and the save button.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);
		////////grid layout must has 4 columns.

		//scanl
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		//textScanDo
		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo); 
		textScanDo.setText("");
		// Scan input is capped at 50 characters.
		textScanDo.setTextLimit(50);

		//lblErrorMessage
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage
		.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);

		//btnSave
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
	}

	public Button getBtnCancel() {
		return btnCancel;
	}


	@Override
	public void setFocus()
	{
		// Focuses the scan input from the last createScanArea call, the one in the left3Area
		// composite.
		this.textScanDo.setFocus();
	}

	private Label lblScanArea;
}
