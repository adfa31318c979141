/*
 * Builds an SWT print view as a vertical stack of bordered regions: a title label, two middle rows
 * that each hold a left and a right group, and a bottom area. Subclasses fill the left cells,
 * button areas and bottom area through abstract hooks. A left hook that returns false gets its
 * empty Group disposed. After all widgets exist, createPartControl creates the thread manager,
 * then calls initTableViewerManager, initController and addListener in that order, so subclass
 * layout hooks run before the controller is set. The scan counters, table viewer, managers and
 * controller are kept in fields exposed through getters.
 */
package com.talnelin.coresystem.module.expprint.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintThreadManager;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public abstract class ExpPrintBaseView extends ExpUpLoadingView {

	/**
	 * getClass() is evaluated on the concrete instance, so log output is categorised under the
	 * subclass rather than this base class.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Assigned by the subclass in initController; close() dereferences it, so calling close before
	 * createPartControl has run throws a NullPointerException.
	 */
	protected IExpPrintBaseController controller;
	/**
	 * Assigned by the subclass in initTableViewerManager, which runs before initController.
	 */
	protected ExpTableViewerManager tableViewerMgr;
	protected ExpPrintThreadManager threadMgr;

	/**
	 * Returning false makes createLeft1Area dispose the Group passed in, removing the left cell of
	 * the first middle row.
	 */
	protected abstract boolean createChildLeft1Area(Composite parent);

	/** 创建信息区左二区外观 */
	protected abstract boolean createChildLeft2Area(Composite parent);

	/** 初始化图形控制器 */
	protected abstract void initController();

	/** 初始化表格管理器 */
	protected abstract void initTableViewerManager();

	public abstract ExpBaseAux getItemInfo();

	public abstract ExpBaseAux getItemInfo(ExpBaseAux auxInfo);

	public abstract void setItemInfo(ExpBaseAux auxInfo);

	/**
	 * 创建view外观.
	 *
	 * @param parent
	 */
	public void createPartControl(Composite parent) {
		// 设置主界面（标题区、本体区、行政区）布局器
		final GridLayout mainarea = new GridLayout();
		// One column makes each region created below sit in its own row, stacked top to bottom in
		// creation order.
		mainarea.numColumns = 1;

		final Composite baseArea = new Composite(parent, SWT.BORDER);


		baseArea.setLayout(mainarea);

		// 创建标题区
		final Composite topArea = new Composite(baseArea, SWT.BORDER);
		final GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createSelectLabelArea(topArea);

		// 创建本体区
		final Composite middleArea = new Composite(baseArea, SWT.BORDER);
		final GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);
		
		final Composite middleTwoArea = new Composite(baseArea, SWT.BORDER);
		final GridData middleTwoGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleTwoArea.setLayoutData(middleTwoGridData);
		createMiddleTwoArea(middleTwoArea);

		// 创建行政区
		final Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		// Only the bottom region uses FILL_BOTH, so it alone grows vertically when the view is
		// resized; the regions above stretch only horizontally.
		final GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);

		// 初始化线程控制器
		threadMgr = new ExpPrintThreadManager(this);

		// 初始化图形控制器
		initTableViewerManager();
		// initController runs after initTableViewerManager, so a controller built here can already
		// reach the manager through getTableViewerMgr.
		initController();

		// 添加监听器
		addListener();

	}

	/**
	 * 让此试图获得焦点.
	 */
	public void setFocus() {
	}

	/**
	 * 此试图被关闭时调用的部分.
	 */
	public void close() {
		// Relies on initController having set the controller field.
		controller.dispose();
	}

	/**
	 * 关闭退出
	 */
	public int getCloseStatus() {
		// Always returns 0, whatever state the view is in.
		return 0;
	}

	/**
	 * 创建标题区.
	 *
	 * @param parent
	 */
	protected void createSelectLabelArea(Composite parent) {
		// 设置标题区布局器
		final GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 1;

		parent.setLayout(middlearealayout);

		final Label selectLabel = new Label(parent, SWT.NONE);
		selectLabel.setText("查询");
	}

	/**
	 * 创建本体区；
	 *
	 * @param parent
	 */
	private void createMiddleArea(Composite parent) {
		// 设置中间区分区（左、右）布局器
		final GridLayout middlearealayout = new GridLayout();
		// Two columns put the left and right groups side by side in one row.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;

		parent.setLayout(middlearealayout);

		// 左位置
		final Group left1Area = new Group(parent, SWT.NONE);
		final GridData left1GridData = new GridData(GridData.FILL_BOTH);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		// 右位置
		final Group right1Area = new Group(parent, SWT.NONE);
		final GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// verticalSpan 2 makes the right group claim two rows of this two-column grid, while the
		// left group claims one.
		right1GridData.verticalSpan = 2;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);
	}
	
	/**
	 * 创建中部第二区域；
	 *
	 * @param parent
	 */
	private void createMiddleTwoArea(Composite parent) {
		// 设置中间区分区（左、右）布局器
		final GridLayout middlearealayout = new GridLayout();
		// Same two-column arrangement as the first middle row, built in a separate composite so
		// the two rows are sized independently.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;

		parent.setLayout(middlearealayout);

		// 左位置
		final Group leftTwoArea = new Group(parent, SWT.NONE);
		final GridData leftTwoGridData = new GridData(GridData.FILL_BOTH);
		leftTwoArea.setLayoutData(leftTwoGridData);
		createLeftTwoArea(leftTwoArea);

		final Group rightTwoArea = new Group(parent, SWT.NONE);
		final GridData rightTwoGridData = new GridData(GridData.FILL_BOTH);
		rightTwoGridData.verticalSpan = 2;
		rightTwoArea.setLayoutData(rightTwoGridData);
		createRightTwoArea(rightTwoArea);
	}
	
	/** 左二区外观 */
	private void createLeftTwoArea(Composite parent) {
		// A disposed child drops out of the parent's GridLayout, so a subclass that builds nothing
		// here leaves no empty frame behind.
		if (!createChildLeftTwoArea(parent)) {
			parent.dispose();
		}
	}
	
	private void createRightTwoArea(Composite parent) {
		final GridLayout rightTwoarealayout = new GridLayout();
		rightTwoarealayout.numColumns = 1;

		parent.setLayout(rightTwoarealayout);

		// 已扫描信息区
		final Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		// Default GridData has no fill flags, so the button composite keeps its preferred size
		// instead of stretching across the group.
		final GridData scanedInfoGridData = new GridData();

		scanedInfoArea.setLayoutData(scanedInfoGridData);
		
		// 创建按钮区layout
		createButtonTwoArea(scanedInfoArea);
	}
	
	/** 右二区按钮区外观 */
	abstract void createButtonTwoArea(Composite parent);

	/** 左二区外观 */
	protected abstract boolean createChildLeftTwoArea(Composite parent);

	/** 左一区外观 */
	private void createLeft1Area(Composite parent) {
		if (!createChildLeft1Area(parent)) {
			parent.dispose();
		}
	}

	/** 右一区外观 */
	private void createRight1Area(Composite parent) {
		// 设置右一区布局器
		final GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;

		parent.setLayout(right1arealayout);

		// 控制信息区
		final Composite controlInfoArea = new Composite(parent, SWT.NONE);
		// Control info stretches horizontally, while the button composite created below keeps its
		// natural size.
		final GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);

		controlInfoArea.setLayoutData(controlInfoGridData);
		
        // 创建控制信息区layout
		createRight11Area(controlInfoArea);
		
		// 创建已扫描信息区
		final Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		final GridData scanedInfoGridData = new GridData();

		scanedInfoArea.setLayoutData(scanedInfoGridData);
		
		// 创建按钮区layout
		createButtonArea(scanedInfoArea);
	}

	/** 左二区外观 */
	private void createLeft2Area(Composite parent) {
		if (!createChildLeft2Area(parent)) {
			parent.dispose();
		}
	}

	/** 右一一区外观 */
	protected void createRight11Area(Composite parent) {
		// By default the control-info composite is disposed so it takes no space. A subclass that
		// overrides this builds into the composite instead of disposing it.
		parent.dispose();
	}

	/** 扫描区外观 */
	private void createLeft3Area(Composite parent) {
		createScanArea(parent);
	}

	/** 扫描区 */
	private void createScanArea(Composite parent) {
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;

		parent.setLayout(gridLayout);

		this.lblScanArea = new Label(parent, SWT.NONE);
		this.lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		this.lblScanArea.setText("扫描区");

		this.textScanDo = new Text(parent, SWT.BORDER);
		this.textScanDo.setFont(ResourceConstants.getScanAreaTextFont());

		final GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		this.textScanDo.setLayoutData(gd_textScanDo);
		this.textScanDo.setText("");
		this.textScanDo.setTextLimit(25);


		this.lblErrorMessage = new Label(parent, SWT.NONE);
		this.lblErrorMessage.setFont(ResourceConstants
				.getErrorMessageLabelFont());
		this.lblErrorMessage.setForeground(ResourceConstants
				.getErrorMessageLabelColor());
		this.lblErrorMessage.setText("");

		final GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		gdErrorMessage.widthHint = 500;
		this.lblErrorMessage.setLayoutData(gdErrorMessage);
	}

	private Label lblScanArea;
	/**
	 * Count of items scanned so far. It is only read and written through getScaned and setScaned.
	 */
	protected int scaned = 0;
	/**
	 * Total count that scaned is measured against, also handled only through its getter and
	 * setter.
	 */
	protected int scanAll = 0;
	protected TabFolder bottomTabFolder;
	private Text textScanDo;
	protected CheckboxTableViewer tableViewer;
	private Label lblErrorMessage;
	private Label lblScan;
	private Label lblscaned;
	private Label lblScaned;

	public Label getLblscaned() {
		return lblscaned;
	}

	/** 按钮区外观 */
	abstract void createButtonArea(Composite parent);

	/** 底部区外观 */
	abstract void createBottomArea(Composite parent);

	/**
	 * Lets a subclass or collaborator install the viewer that getTableViewer later returns.
	 */
	public void setTableViewer(CheckboxTableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	/**
	 * Builds a check-list table with headers, grid lines and scroll bars, and includes the
	 * multi-select style from ResourceConstants. It returns the viewer without storing it in the
	 * tableViewer field, so the caller must store it, for example through setTableViewer.
	 */
	protected CheckboxTableViewer createCheckBoxViewArea(Composite parent) {
		final CheckboxTableViewer tableViewer = CheckboxTableViewer.newCheckList(parent, SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | ResourceConstants.tableMultiSelect
				| SWT.CHECK);
		final Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
				// SWT raises MeasureItem whenever it measures a row, and setting the height here
				// gives every row a fixed height of 18 pixels whatever the font.
				event.height = 18;
			}
		});
		return tableViewer;
	}

	/**
	 * 添加监听器.
	 *
	 */
	protected void addListener() {
	}

	/**
	 * @return tableViewerMgr
	 */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * 线程管理器
	 */
	@Override
	public ExpPrintThreadManager getThreadMgr() {
		return threadMgr;
	}

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	/**
	 * @return textScanDo
	 */
	public Text getTextScanDo() {
		return textScanDo;
	}

	public int getScaned() {
		return scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	@Override
	public CheckboxTableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * @return controller
	 */
	@Override
	public IExpPrintBaseController getController() {
		return controller;
	}

	/**
	 * @return lblErrorMessage
	 */
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}
}
