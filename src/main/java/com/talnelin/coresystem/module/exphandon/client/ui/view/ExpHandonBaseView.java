/*
 * Builds an SWT scan-entry view for express handover. It stacks three bordered areas in one
 * column: a top button row, a middle area with the subclass groups, the scan-progress panel and
 * the scan input, and a bottom tab folder holding a table of waybill numbers. createPartControl
 * fixes the order: all widgets first, then the thread manager, the table viewer manager, the check
 * box manager, the controller and the listeners, with subclasses supplying the abstract pieces.
 * Scan progress lives in scaned and scanAll and is shown as "scaned/scanAll" only when
 * setlblScaned is called.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonBaseController;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonContentProvider;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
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
* 快件交接扫描基础类
*/
public abstract class ExpHandonBaseView extends ExpUpLoadingView {
	
	/* 
	 * 日志定义
	 **/
	protected final Log logger = LogFactory.getLog(getClass());
	
	protected Button btnControlDiff;					// 设置集装数控制差异
	
	protected IExpHandonBaseController controller;			// 快件交接主控器Controller
	protected ExpTableViewerManager tableViewerMgr;				// 快件交接TableViewer管理器
	protected ExpHandonThreadManager threadMgr;					// 快件交接线程管理器
	protected ExpHandonCheckBoxManager checkBoxMgr;				// 快件交接复选框管理器
	
	/**
	 * 初始化Controller
	 */
	protected abstract void initController();
	
	/**
	 * 初始化TableViewerManager
	 */
	protected abstract void initTableViewerManager();
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// 界面参数设置
		GridLayout mainarea = new GridLayout();
		// A single column stacks top, middle and bottom areas vertically; only the bottom area
		// uses FILL_BOTH, so it takes the spare height while the others stay at their preferred
		// height.
		mainarea.numColumns = 1;

		// 最上层布局区
		Composite baseArea=new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		Composite topArea=new Composite(baseArea, SWT.BORDER);
		GridData topGridData=new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);

		Composite middleArea=new Composite(baseArea, SWT.BORDER);
		GridData middleGridData=new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);

		Composite bottomArea=new Composite(baseArea, SWT.BORDER);
		GridData bottomGridData=new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);
		
		// All widget building above runs before any manager or controller exists, so create*
		// methods and their overrides must not touch threadMgr, tableViewerMgr, checkBoxMgr or
		// controller.
		threadMgr = new ExpHandonThreadManager(this);	// 需在TableViewerManager和Controller之前实例化
		
		// 初始化TableViewerManager, 由子类处理
		initTableViewerManager();
		
		// Created after initTableViewerManager and before initController, so it is already set
		// when the subclass controller and addListener run.
		checkBoxMgr = new ExpHandonCheckBoxManager(this);
		
		// 初始化Controller, 由子类处理
		initController();
		
		// 添加监听器，由子类处理
		addListener();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// textScanDo is only created in createScanArea, so this relies on createPartControl having
		// run first.
		textScanDo.setFocus();
	}
	
	public void close() {
		// The table viewer manager is called while the controller is still live, then the
		// controller is disposed; both fields are set only by the subclass init methods.
		tableViewerMgr.addDataToLeftDb4oUploadList();
		controller.dispose();
	}
	
	public int getCloseStatus() {
		return tableViewerMgr.getCloseStatus();
	}
	
	/**
	 * Empty hook, so the top area stays an empty bordered composite unless a subclass overrides
	 * it.
	 */
	protected void createButtonArea(Composite parent) {
	}
	
	private void createMiddleArea(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		// Two columns: the left groups sit in column 0 and the right group in column 1. GridLayout
		// fills cells row by row, so right1Area must be created second to land beside left1Area.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		// 左侧上面布局区
		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		// 右侧布局区
		Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// Spanning four rows reserves column 1 below, so left2Area and left3Area both fall into
		// column 0.
		right1GridData.verticalSpan = 4;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);

		// 左侧中间布局区
		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createLeft2Area(left2Area);

		// 左侧下面布局区
		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_BOTH);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);
	}
	
	/**
	 * 左侧上面布局区域创建方法，在这里作为中转站给子类使用，判断失败后dispose()
	 * @param parent
	 */
	private void createLeft1Area(Composite parent) {
		// When the subclass reports failure the group is disposed, so it takes no grid cell and
		// leaves no empty frame.
		if(!createChildLeft1Area(parent)) {
			parent.dispose();
		}
	}
	
	/**
	 * 右侧布局区域创建方法
	 * @param parent
	 */
	private void createRight1Area(Composite parent) {
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);

		Composite controlInfoArea=new Composite(parent, SWT.NONE);
		GridData controlInfoGridData=new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		// The default createRight11Area disposes this composite; a subclass keeps it by overriding
		// that method.
		createRight11Area(controlInfoArea);

		Composite scanedInfoArea=new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData=new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);
	}
	
	/**
	 * 左侧中间布局区域创建方法，在这里作为中转站给子类使用，判断失败后dispose()
	 * @param parent
	 */
	private void createLeft2Area(Composite parent) {
		if(!createChildLeft2Area(parent)) {
			parent.dispose();
		}
	}
	
	/**
	 * 左侧上面布局区域创建方法
	 * @param parent
	 */
	protected abstract boolean createChildLeft1Area(Composite parent);
	
	/**
	 * 左侧中间布局区域创建方法
	 * @param parent
	 */
	protected abstract boolean createChildLeft2Area(Composite parent);
	
	/**
	 * 右侧上面布局区域创建方法
	 * @param parent
	 */
	protected void createRight11Area(Composite parent) {
		// Disposing by default leaves only the scan-progress panel in the right group; overrides
		// that build content here should not call this version.
		parent.dispose();
	}
	
	/**
	 * 左侧下面布局区域创建方法
	 * @param parent
	 */
	private void createLeft3Area(Composite parent) {
		createScanArea(parent);
	}
	
	private Label lblScanArea;	
	private Text textScanDo;			
	private Label lblErrorMessage;
	
	/**
	 * 左侧最下面布局区域创建方法
	 * @param parent
	 */
	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Three columns put the label, the input box and the error message on one row, with the
		// message taking the leftover width.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 30;
		parent.setLayout(gridLayout);
		
		lblScanArea = new Label(parent, SWT.NONE);				
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");
				
		textScanDo = new Text(parent, SWT.BORDER);				
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		// Fixed size hints keep the input box at 152 by 27 regardless of its text.
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		// Input is capped at 25 characters.
		textScanDo.setTextLimit(25);
		
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);
	}
	
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}
	
	/**
	 * Neither counter updates the display on its own; after setScaned or setScanAll, setlblScaned
	 * must be called.
	 */
	protected int scaned=0;

	protected int scanAll=0;
	
	private Label lblscaned;
	private Label lblScan;
	

	private Label lblScaned;

	/**
	 * 更新扫描进度
	 */
	public void setlblScaned(){
		// For example scaned = 12 and scanAll = 40 gives "12/40".
		String scan = String.valueOf(scaned)+"/"+String.valueOf(scanAll);
		// lblscaned exists only after createScanedInfoArea has run, and SWT widgets may only be
		// changed on the UI thread, so callers from other threads must go through the display.
		lblscaned.setText(scan);
	}

	private void createScanedInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		lblScan=new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridData = new GridData();
		// Spanning both columns puts the title on its own row, so the counter and the unit label
		// share the next row.
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		lblScan.setLayoutData(gridData);

		lblscaned=new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows the initial counts, "0/0" unless a subclass changed the fields before
		// createPartControl.
		setlblScaned();

		lblScaned=new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}

	/**
	 * 创建底部界面元素
	 * @param parent
	 */
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		
		// Kept in a field so subclasses and callers can add further tabs through
		// getBottomTabFolder.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");

		Composite listViewArea=new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
	}
	
	protected TabFolder bottomTabFolder;
	
	/**
	 * 创建列表界面元素
	 * @param parent
	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The style combines scrolling, border and full-row selection with the multi-select flag
		// from ResourceConstants.
		tableViewer = new TableViewer(parent,SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Answering every MeasureItem event with 18 fixes each table row at 18 pixels high.
		table.addListener(SWT.MeasureItem, new Listener(){
			@Override
			public void handleEvent(Event event){
				event.height=18;
			}
		});

		// Only the waybill-number column is created here; the label provider must match the
		// columns a subclass adds.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		
		// The content provider turns the viewer input into rows and the label provider turns each
		// row into cell text.
		tableViewer.setContentProvider(new ExpHandonContentProvider());
		tableViewer.setLabelProvider(new ExpHandonLabelProvider());
	}
	
	protected TableViewer tableViewer;
	
	/**
	 * 添加各种监听器
	 */
	protected void addListener() {	
	}

	/**
	 * These accessors return the managers assigned in createPartControl, so they return null
	 * before it runs.
	 */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	@Override
	public ExpHandonThreadManager getThreadMgr() {
		return threadMgr;
	}
	
	@Override
	public ExpHandonCheckBoxManager getCheckBoxMgr() {
		return checkBoxMgr;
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
	 * Only stores the value; the label changes on the next setlblScaned call.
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

	/**
	 * Subclasses build the item data for a scan from the current view state.
	 */
	public abstract ExpBaseAux getItemInfo();
	
	/**
	 * Subclasses fill or derive item data from the given object and return it.
	 */
	public abstract ExpBaseAux getItemInfo(ExpBaseAux expBaseAux);

	public abstract void setItemInfo(ExpBaseAux itemInfo);
	
	@Override
	public IExpHandonBaseController getController() {
		return controller;
	}
	
	public Button getBtnControlDiff() {
		return btnControlDiff;
	}
}
