/*
 * Builds an abstract SWT view for scanning items. It stacks three bordered areas: a button row, a
 * middle area and a bottom tab holding the item table. The middle area combines subclass-supplied
 * groups, a scan input with an error label, and a "scaned/scanAll" counter. After the widgets
 * exist, createPartControl creates the thread manager and then calls the initTableViewerManager,
 * initController and addListener hooks in that order. close() and getCloseStatus() use
 * tableViewerMgr and controller, which are assigned nowhere here, so the subclass hooks must set
 * them before either method is called.
 */
package com.talnelin.coresystem.module.expstay.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expstay.client.controller.IExpStayBaseController;
import com.talnelin.coresystem.module.expstay.client.thread.ExpStayThreadManager;
import com.talnelin.coresystem.module.expstay.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expstay.client.ui.provider.ExpStayListContentProvider;
import com.talnelin.coresystem.module.expstay.client.ui.provider.ExpStayListLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public abstract class ExpStayBaseView extends ExpUpLoadingView {
	protected final Log logger = LogFactory.getLog(getClass());
	protected IExpStayBaseController controller;
	protected ExpTableViewerManager tableViewerMgr;
	protected ExpStayThreadManager threadMgr;
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;

	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;

		// baseArea has a single column, so the top, middle and bottom composites stack vertically
		// in creation order.
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		final Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);

		final Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);

		final Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		// Only the bottom area fills in both directions, so extra height goes to the table while
		// the other two areas only stretch sideways.
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);

		// 初始化线程管理器
		threadMgr = new ExpStayThreadManager(this);
		// 初始化表格管理器
		initTableViewerManager();
		// 初始化控制器
		initController();
		// 供子类使用
		addListener();
	}

	@Override
	public void setFocus() {
		// textScanDo is created inside createPartControl, so this works only after that method has
		// run.
		textScanDo.setFocus();
	}

	@Override
	public void close() {
		// Hands the table data to the upload list through the table manager first, then disposes
		// the controller.
		tableViewerMgr.addDataToLeftDb4oUploadList();
		controller.dispose();
	}

	public int getCloseStatus() {
		return tableViewerMgr.getCloseStatus();
	}

	/**
	 * button区域
	 */
	protected void createButtonArea(Composite parent) {
	}

	/**
	 * 设置中间区域期望布局
	 */
	private void createMiddleArea(Composite parent) {
		// Two columns, and cells fill in creation order. left1 goes to row 0 column 0, right1 to
		// row 0 column 1 spanning four rows, then left2 and left3 to rows 1 and 2 of column 0. A
		// group disposed during creation leaves the children list, which shifts every later group
		// one cell earlier.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);

		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan = 4;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);

		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createLeft2Area(left2Area);

		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_BOTH);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);
	}

	abstract protected boolean createChildLeft1Area(Composite parent);

	private void createLeft1Area(Composite parent) {
		// A subclass returns false when it has nothing for this slot, and the empty group is then
		// removed.
		if (!createChildLeft1Area(parent))
			parent.dispose();
	}

	private void createRight1Area(Composite parent) {
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);

		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		createRight11Area(controlInfoArea);

		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);
	}

	abstract protected boolean createChildLeft2Area(Composite parent);

	private void createLeft2Area(Composite parent) {
		if (!createChildLeft2Area(parent))
			parent.dispose();
	}

	private void createRight11Area(Composite parent) {
		// The control-info composite is disposed right away, which leaves the scanned counter as
		// the only child shown in the right group.
		parent.dispose();
	}

	private void createLeft3Area(Composite parent) {
		createScanArea(parent);
	}

	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Three columns put the label, the input field and the error message on one row; the
		// 50-pixel margin adds space above and below them.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 50;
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
		// Input is limited to 25 characters; the field keeps a fixed hint size of 152 by 27
		// pixels.
		textScanDo.setTextLimit(25);
		
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);
	}

	private Label lblScan;
	/**
	 * Shows the counter text; it differs from lblScaned below only by letter case, and lblScaned
	 * carries the trailing unit label.
	 */
	private Label lblscaned;
	private Label lblScaned;
	/**
	 * Changing these through the setters does not refresh the display; setlblScaned must be called
	 * afterwards.
	 */
	protected int scaned = 0;
	protected int scanAll = 0;

	public void setlblScaned() {
		// For example, scaned 3 and scanAll 10 give "3/10".
		String scan = String.valueOf(scaned) + "/" + String.valueOf(scanAll);
		// lblscaned exists only after createScanedInfoArea has run, so calling this earlier throws
		// a NullPointerException.
		lblscaned.setText(scan);
	}

	private void createScanedInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		lblScan = new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridData = new GridData();
		// The heading spans both columns, so the counter and the unit label share the next row.
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = SWT.FILL;
		lblScan.setLayoutData(gridData);

		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned
				.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows the counter as soon as the label is built; with the field defaults it reads "0/0".
		setlblScaned();

		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}

	protected TabFolder bottomTabFolder;

	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// Kept in a field and returned by getBottomTabFolder, so more tabs can be added after this
		// first one.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
	}

	protected TableViewer tableViewer;

	protected void createlistViewArea(Composite parent) {
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		int tableStyle = SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL;
		// The base style gives full-row selection, a border and both scroll bars, and the
		// selection flag from ResourceConstants is added on top of it.
		tableViewer = new TableViewer(parent, tableStyle
				| ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// Every row is measured at 18 pixels, whatever its content or font.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		tableViewer
				.setContentProvider(new ExpStayListContentProvider());
		// The label provider fills columns 0 to 6 by fixed position, so the table's columns must
		// be created in that same order.
		tableViewer.setLabelProvider(new ExpStayListLabelProvider());
	}

	/**
	 * 供子类使用，目前不使用
	 */
	protected void addListener() {
	}

	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	@Override
	public ExpStayThreadManager getThreadMgr() {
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

	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	// --------------------------------------------------------------------------

	protected abstract void initTableViewerManager();

	protected abstract void initController();

	public abstract ExpBaseAux getItemInfo();

	/**
	 * Takes an existing ExpBaseAux and returns one; what it fills in is decided by each subclass.
	 */
	public abstract ExpBaseAux getItemInfo(ExpBaseAux info);

	public abstract void setItemInfo(ExpBaseAux itemInfo);

	@Override
	public IExpStayBaseController getController() {
		return this.controller;
	}
	
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}
}
