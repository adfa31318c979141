/*
 * Lays out a truck scanning screen in three stacked parts: a row of action buttons, a middle area,
 * and a tab holding a table. Truck-specific pieces are left to subclasses through abstract hooks.
 * createPartControl builds all widgets first, then creates the thread manager, then calls
 * initTableViewerManager, initController and addListener in that order, so the table exists before
 * the table manager is made. Subclasses decide whether the first and second left groups stay, and
 * may fill the right information area. The scanned and total counters are plain fields, shown as
 * "scaned/scanAll" only when setlblScaned runs.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;
import com.talnelin.coresystem.module.exptruck.client.thread.ExpTruckThreadManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public abstract class ExpTruckBaseView extends ExpUpLoadingView {
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Package-private so subclasses in this package, such as ExpTruckArriveView, can set their
	 * captions directly.
	 */
	Button btnSave = null;
	Button btnUpdate = null;
	Button btnDelete = null;
	Button btnCancel = null;
	Button btnClose = null;
	Button btnClear;

	// 控制器
	protected IExpTruckBaseController controller;

	// 列表管理类
	protected ExpTableViewerManager tableViewerMgr;

	// 线程管理
	protected ExpTruckThreadManager threadMgr;

	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	private Label lblScan;
	private Label lblscaned;
	/**
	 * lblscaned shows the count text and lblScaned the trailing unit label; the names differ only
	 * by case.
	 */
	private Label lblScaned;

	/**
	 * getItemInfo builds an item from the screen fields, optionally into a given item, and
	 * setItemInfo shows one on the screen.
	 */
	public abstract ExpBaseAux getItemInfo();

	public abstract ExpBaseAux getItemInfo(ExpBaseAux info);

	public abstract void setItemInfo(ExpBaseAux info);

	/**
	 * A false return makes the base view dispose the group it passed in.
	 */
	protected abstract boolean createChildLeft1Area(Composite parent);

	protected abstract boolean createChildLeft2Area(Composite parent);

	protected abstract void initController();

	protected abstract void initTableViewerManager();

	/**
	 * Widgets are built before any manager so tableViewer exists for initTableViewerManager; the
	 * controller is set up after the table manager, and listeners are added last, once both exist.
	 */
	public void createPartControl(Composite parent) {
		// 创建基础区间
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		// One column stacks the three parts; only the bottom part uses FILL_BOTH, so it takes the
		// extra height.
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);

		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);

		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);

		threadMgr = new ExpTruckThreadManager(this);

		initTableViewerManager();

		initController();

		addListener();

	}

	public void setFocus() {
		// textScanDo is created in createPartControl, so this must not run before it.
		textScanDo.setFocus();
	}

	/**
	 * The table data is handed to the upload list first, and the controller is disposed after.
	 */
	public void close() {
		// 添加到左下方上传列表中
		this.tableViewerMgr.addDataToLeftDb4oUploadList();
		this.controller.dispose();
	}

	public int getCloseStatus() {
		return this.tableViewerMgr.getCloseStatus();
	}

	protected void createButtonArea(Composite parent) {
		// Every button gets the same width and height from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();

		rl_buttonArea.fill = false;
		// No wrapping keeps all buttons on one row even when the area is narrow.
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// 保存按钮
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		btnSave.setText(ResourceConstants.getSaveButtonName());

		btnUpdate = new Button(parent, SWT.NONE);
		btnUpdate.setImage(ResourceConstants.getModifyButtonIconImage());
		btnUpdate.setLayoutData(new RowData(w, h));
		btnUpdate.setText(ResourceConstants.getModifyButtonName());

		// 删除按钮
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		btnDelete.setText(ResourceConstants.getDeleteButtonName());

		// 取消按钮
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		btnCancel.setText(ResourceConstants.getCancelButtonName());

		Label label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		// A 2 pixel wide vertical separator, as tall as the buttons, sets the clear and close
		// buttons apart.
		label.setLayoutData(new RowData(2, h));

		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));

	}

	/**
	 * 创建中部区域，分为左右两列：
	 * 左1由createChildLeft1Area构造，左2由createChildLeft2Area构造，未创建时删除对应区域；
	 * 右1纵跨两行；左3为扫描区。
	 * 
	 * @param parent
	 */
	private void createMiddleArea(Composite parent) {
		// Cells fill row by row: left1 takes row 1 column 1, right1 takes column 2 of rows 1 and 2
		// through its vertical span, left2 lands in row 2 column 1 and the scan area in row 3. A
		// disposed group no longer counts, so when left2 is disposed the scan area moves up to row
		// 2 beside right1.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);

		// 左侧部分
		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_BOTH);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		// 右侧部分
		Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan = 2;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);

		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createLeft2Area(left2Area);

		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData();
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);
	}

	private void createLeft1Area(Composite parent) {
		// 如果创建子区域失败，就删除该Area
		if (!createChildLeft1Area(parent))
			parent.dispose();
	}

	/**
	 * 创建右侧部分，包括上下相连的右11区域和已扫描数量区域
	 * 
	 * @param parent
	 */
	private void createRight1Area(Composite parent) {
		// One column stacks the optional information area above the scanned count area.
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);

		// 右11区域
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		// The default createRight11Area disposes this composite, leaving only the count area in
		// the right group.
		createRight11Area(controlInfoArea);

		// 已扫描数量部分
		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData();
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);

	}

	/**
	 * 创建左2区域，子类未创建时删除该区域
	 * 
	 * @param parent
	 */
	private void createLeft2Area(Composite parent) {
		// 如果创建子区域失败，就删除该Area
		if (!createChildLeft2Area(parent))
			parent.dispose();
	}

	/**
	 * 创建右11区域，默认直接删除该区域，子类可覆盖
	 * 
	 * @param parent
	 */
	protected void createRight11Area(Composite parent) {
		// Disposing removes the composite from the right group's layout; subclasses override this
		// to fill it instead.
		parent.dispose();
	}

	/**
	 * 创建左3区域，即扫描区
	 * 
	 * @param parent
	 */
	private void createLeft3Area(Composite parent) {
		this.createScanArea(parent);
	}

	/**
	 * 创建扫描区
	 * 
	 * @param parent
	 */
	private void createScanArea(Composite parent) {

		// Three columns: caption, scan field and error message in one row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);

		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);

		textScanDo.setText("");
		textScanDo.setTextLimit(25);

		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants
				.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		// The message label fills spare width and asks for 500 pixels, so longer messages have
		// room beside the scan field.
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		gdErrorMessage.widthHint = 500;
		lblErrorMessage.setLayoutData(gdErrorMessage);

	}

	/**
	 * Counters only; changing them does not update lblscaned until setlblScaned is called.
	 */
	protected int scaned = 0;

	protected int scanAll = 0;

	/*
	 * 
	 * 已扫描文本
	 */
	public Label getLblscaned() {
		return lblscaned;
	}

	/**
	 * 设置已扫描包裹数量
	 */
	public void setlblScaned() {

		// Builds the count as scanned over total; for example, scaned 3 and scanAll 10 show
		// "3/10", and the first call during layout shows "0/0".
		String scan = scaned + "/" + scanAll;
		lblscaned.setText(scan);
	}

	/**
	 * 创建已扫描数量区域
	 * 
	 * @param parent
	 */
	private void createScanedInfoArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		lblScan = new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");

		GridData gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
		lblScan.setLayoutData(gridData);

		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows the starting "0/0" once the label exists.
		setlblScaned();

		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}

	/**
	 * 创建下方区域
	 * 
	 * @param parent
	 */
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		// Stored in the protected field so subclasses and getBottomTabFolder can reach it.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		// This overridable call creates tableViewer; subclasses add their columns after calling
		// it.
		createlistViewArea(listViewArea);
	}

	/**
	 * 创建列表区域
	 * */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		GridData gdListViewArea = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gdListViewArea);
		// Whether several rows can be selected depends on the flag from ResourceConstants.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
			// Every row is measured at 18 pixels high, whatever its content.
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
	}

	/**
	 * Empty by default; createPartControl calls it last, after the controller is set.
	 */
	protected void addListener() {
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	@Override
	public ExpTruckThreadManager getThreadMgr() {
		return threadMgr;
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

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	/**
	 * Neither setter refreshes the label; call setlblScaned afterwards to show the new values.
	 */
	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	/**
	 * Both are assigned while the bottom area is built and stay null before createPartControl.
	 */
	protected TabFolder bottomTabFolder;
	protected TableViewer tableViewer;

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	@Override
	public IExpTruckBaseController getController() {
		return controller;
	}

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

}
