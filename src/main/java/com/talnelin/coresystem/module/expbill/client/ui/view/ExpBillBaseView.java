/*
 * Builds an SWT scan-entry screen with three stacked regions: a row of action buttons at the top,
 * a middle band, and a bottom tab holding a table of scan records. The middle band holds a
 * subclass-filled input group, a scanned-count display and a scan text box. createPartControl lays
 * out the widgets, then creates the thread manager and calls the subclass hooks
 * initTableViewerManager, initController and addListener, in that order. Subclasses convert
 * between the form fields and an ExpBaseAux item through getItemInfo and setItemInfo. close passes
 * the table manager's data to its upload list and then disposes the controller.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.talnelin.coresystem.module.expbill.client.controller.IExpBillBaseController;
import com.talnelin.coresystem.module.expbill.client.thread.ExpBillThreadManager;
import com.talnelin.coresystem.module.expbill.client.ui.IExpBillBaseView;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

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
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract: a concrete view must supply the item conversion methods, both init hooks and
 * createChildLeft11Area, and may override createlistViewArea and addListener.
 */
public abstract class ExpBillBaseView extends ExpUpLoadingView implements
		IExpBillBaseView {

	// ///////////////////////////////////////////////////////////////////
	// 各种封装数据辅助类
	// ///////////////////////////////////////////////////////////////////
	
	// Controller
	protected IExpBillBaseController controller;
	
	// TableViewerManager实例化管理类
	protected ExpTableViewerManager tableViewerMgr;
	
	/**
	 * Created in createPartControl with this view as its argument, before any subclass hook runs;
	 * null until createPartControl has been called.
	 */
	protected ExpBillThreadManager threadMgr;

	// ///////////////////////////////////////////////////////////////////
	// 上部按钮区域内组件定义
	// ///////////////////////////////////////////////////////////////////
	protected Button btnSave;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	protected Button btnClear;
	protected Button btnClose;
	/**
	 * Vertical separator placed between the Cancel and Clear buttons.
	 */
	private Label label;

	// ///////////////////////////////////////////////////////////////////
	// 下部区域组件定义
	// ///////////////////////////////////////////////////////////////////
	protected TabFolder bottomTabFolder;
	// ///////////////////////////////////////////////////////////////////
	// 中部右上区域之再内组件定义
	// ///////////////////////////////////////////////////////////////////
	private Label lblScan;
	/**
	 * Shows the "scaned/scanAll" counter written by setlblScaned; lblScaned below differs only in
	 * case and holds the trailing unit text.
	 */
	private Label lblscaned;
	private Label lblScaned;

	// ///////////////////////////////////////////////////////////////////
	// 初始化相关
	// ///////////////////////////////////////////////////////////////////
	public void createPartControl(Composite parent) {
		// -------------------------------------------------------------------
		// 主区域
		// -------------------------------------------------------------------
		GridLayout mainarea = new GridLayout();
		// One column, so the top, middle and bottom areas stack vertically in creation order.
		mainarea.numColumns = 1;

		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		// -------------------------------------------------------------------
		// 上部按钮区域
		// -------------------------------------------------------------------
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		
		// Fills the width but not the height, so the button row keeps its natural height.
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		
		createButtonArea(topArea);

		// -------------------------------------------------------------------
		// 中部区域
		// -------------------------------------------------------------------
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		
		createMiddleArea(middleArea);

		// -------------------------------------------------------------------
		// 下部区域
		// -------------------------------------------------------------------
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		
		// Only the bottom area grabs extra vertical space, so the table grows when the window is
		// resized.
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		
		createBottomArea(bottomArea);
		
		// -------------------------------------------------------------------
		// 各种封装类初始化
		// -------------------------------------------------------------------
		threadMgr = new ExpBillThreadManager(this);
		
		// The order matters: the table manager is built after createBottomArea has set
		// tableViewer. The controller comes next, once the table manager exists. addListener runs
		// last, when the widgets, managers and controller are all set.
		this.initTableViewerManager();
		
		this.initController();
		
		this.addListener();
	}
	
	// 获取表单抽象信息
	public abstract ExpBaseAux getItemInfo();
	/**
	 * Fills the given item from the form fields and returns it; the no-argument form in a subclass
	 * can create an item and delegate here.
	 */
	public abstract ExpBaseAux getItemInfo(ExpBaseAux info);
	/**
	 * Pushes an item's values back into the form fields.
	 */
	public abstract void setItemInfo(ExpBaseAux info);
	
	/**
	 * Called once from createPartControl; it must assign controller, because close and
	 * getController rely on it.
	 */
	protected abstract void initController();
	
	/**
	 * Must assign tableViewerMgr; getCloseStatus and close dereference it without a null check.
	 */
	protected abstract void initTableViewerManager();
	
	// 获取窗口关闭状态
	public int getCloseStatus() {
		// Delegates to the table manager, so it requires initTableViewerManager to have run.
		return this.tableViewerMgr.getCloseStatus();
	}

	// ///////////////////////////////////////////////////////////////////
	// 上部按钮区域初始化
	// ///////////////////////////////////////////////////////////////////
	private void createButtonArea(Composite parent) {

		// Every button gets the same width and height from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		// fill=false keeps each control at its RowData height, and wrap=false keeps all seven
		// controls on one line.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;

		parent.setLayout(rl_buttonArea);

		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));
		
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));

		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));

		 // Separator 2 pixels wide and as tall as the buttons, dividing Save/Modify/Delete/Cancel
		 // from Clear/Close.
		 label = new Label(parent, SWT.VERTICAL | SWT.SEPARATOR);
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

	// ///////////////////////////////////////////////////////////////////
	// 中部区域初始化
	// ///////////////////////////////////////////////////////////////////
	private void createMiddleArea(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		// Two columns: the left holds the input group and the scan row, the right holds the
		// counter panel.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		
		parent.setLayout(middlearealayout);
		
		Composite left1Area = new Composite(parent, SWT.NONE);
		
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		
		createLeft1Area(left1Area);
		
		Composite right1Area = new Composite(parent, SWT.NONE);
		
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// The right panel spans several rows, so left1 (row 1) and left4 (row 2) both sit in
		// column 1 beside it.
		right1GridData.verticalSpan = 4;
		right1Area.setLayoutData(right1GridData);
		
		createRight1Area(right1Area);

		Composite left4Area = new Composite(parent, SWT.NONE);
		
		GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
		left4Area.setLayoutData(left4GridData);
		
		createLeft4Area(left4Area);
	}

	// ///////////////////////////////////////////////////////////////////
	// 下部区域初始化
	// ///////////////////////////////////////////////////////////////////
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		
		parent.setLayout(bottomarealayout);
		
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		// A single tab hosts the record list; the folder is kept in a field and exposed by
		// getBottomTabFolder.
		tabItem1.setText("扫描数据");
		
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		// createlistViewArea is protected, so subclasses can define their own columns; the
		// tableViewer it sets is what initTableViewerManager wraps later.
		createlistViewArea(listViewArea);	
	}

	// ///////////////////////////////////////////////////////////////////
	// 中部左上区域初化
	// ///////////////////////////////////////////////////////////////////
	private void createLeft1Area(Composite parent) {
		GridLayout left1layout = new GridLayout();
		// Two columns, but the group placed in it can claim both through its own horizontalSpan,
		// as the binding view does.
		left1layout.numColumns = 2;
		
		parent.setLayout(left1layout);

		Group left11Area = new Group(parent, SWT.NONE);
		
		GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);
		left11Area.setLayoutData(left11GridData);
		
		createLeft11Area(left11Area);

	}

	// 子类未创建内容时释放该区域
	private void createLeft11Area(Composite parent) {
		// If the subclass adds no content, the group is disposed so no empty frame is shown.
		if(!this.createChildLeft11Area(parent)) {
			parent.dispose();
		}
	}
	
	/**
	 * Return true after placing widgets in parent; return false to have the group disposed.
	 */
	protected abstract boolean createChildLeft11Area(Composite parent);

	// ///////////////////////////////////////////////////////////////////
	// 中部右上区域初化
	// ///////////////////////////////////////////////////////////////////
	private void createRight1Area(Composite parent) {
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		
		parent.setLayout(right1arealayout);
		
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		
		// This composite is disposed immediately, so only the scanned-info group remains in the
		// right panel.
		createRight11Area(controlInfoArea);

		Group scanedInfoArea = new Group(parent, SWT.NONE);
		
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		
		createScanedInfoArea(scanedInfoArea);
	}

	private void createRight11Area(Composite parent) {
		// 此区域不使用，直接释放
		parent.dispose();
	}

	// ///////////////////////////////////////////////////////////////////
	// 中部左下区域初化
	// ///////////////////////////////////////////////////////////////////
	private void createLeft4Area(Composite parent) {
		// The lower-left region holds only the scan input row.
		createScanArea(parent);
	}

	// ///////////////////////////////////////////////////////////////////
	// 各种控件定义
	// ///////////////////////////////////////////////////////////////////
	// 扫描数量统计
	private int scaned = 0;
	/**
	 * Counters shown as "scaned/scanAll"; the setters do not refresh the display, so call
	 * setlblScaned after changing them.
	 */
	private int scanAll = 0;

	// 扫描记录展示TableViewer
	protected TableViewer tableViewer;
	
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	
	public void setlblScaned(){
		// For example, scaned 3 and scanAll 10 give "3/10"; lblscaned must already exist, which it
		// does once createScanedInfoArea has run.
		String scan = String.valueOf(scaned) + "/" + String.valueOf(scanAll);
		this.lblscaned.setText(scan);
	}

	private void createScanedInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		lblScan = new Label(parent, SWT.NONE);
		
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		
		GridData gridData = new GridData();
		// The caption spans both columns, so the counter and its unit label share the next row.
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		lblScan.setLayoutData(gridData);

		lblscaned = new Label(parent, SWT.NONE);
		
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		// A fixed size reserves room for the large counter font regardless of the digits shown.
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows "0/0" at first, since both counters start at zero.
		setlblScaned();

		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");

	}

	// 列表区域初始化
	protected void createlistViewArea(Composite parent) {
		// ---------------------------------------------------------
		// 初始化Layout
		// ---------------------------------------------------------
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		// The composite itself fills the tab page so that the table inside can fill it in turn.
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ---------------------------------------------------------
		// TableViewer初始化
		// ---------------------------------------------------------
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);
		
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				int width = table.getClientArea().width;
				// Every row is measured at a fixed 18 pixels high.
				event.height = 18;
			}
		});

		// ---------------------------------------------------------
		// Table字段初始化
		// ---------------------------------------------------------
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		// The columns appear in creation order, so scan time (tableColumn7) sits between the
		// waybill number and the status.
		tableColumn1.setWidth(120);
		tableColumn1.setText("收派员编码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(120);
		tableColumn2.setText("收派员名称");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(60);
		tableColumn3.setText("频次");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("运单号码");
		
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");

		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(70);
		tableColumn5.setText("状态");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(150);
		tableColumn6.setText("提示/警告信息");

		// ---------------------------------------------------------
		// TableViewer实现内容初始化
		// ---------------------------------------------------------
		tableViewer.setContentProvider(new ExpBillContentProvider());
		// The content and label providers turn the viewer's input into rows and cell text for
		// these columns.
		tableViewer.setLabelProvider(new ExpBillLabelProvider());
	}

	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Three columns: the caption, the input box and the error message, which takes the
		// remaining width.
		gridLayout.numColumns = 3;
		// 30 pixels of vertical padding above and below the scan row.
		gridLayout.marginHeight = 30;
		parent.setLayout(gridLayout);
		
		lblScanArea = new Label(parent, SWT.NONE);
		
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		
		GridData gd_scanDoText = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanDoText.heightHint = 27;
		gd_scanDoText.widthHint = 152;
		textScanDo.setLayoutData(gd_scanDoText);
		textScanDo.setText("");
		// Starts empty and accepts at most 25 characters.
		textScanDo.setTextLimit(25);

		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		// Blank until a caller sets text through getLblErrorMessage.
		lblErrorMessage.setText("");

		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		// Fills horizontally, so long messages use the remaining width of the row.
		lblErrorMessage.setLayoutData(gdErrorMessage);
	}
	
	/**
	 * No-op by default; it is called last in createPartControl so that overrides can attach
	 * listeners to finished widgets.
	 */
	protected void addListener() {}
	
	// ///////////////////////////////////////////////////////////////////
	// 窗口关闭
	// ///////////////////////////////////////////////////////////////////
	public void close() {
		// The table manager's data is queued first and the controller is disposed afterwards; both
		// fields must have been set by createPartControl.
		this.tableViewerMgr.addDataToLeftDb4oUploadList();
		this.controller.dispose();
	}

	// ///////////////////////////////////////////////////////////////////
	// 窗口初始焦点设置
	// ///////////////////////////////////////////////////////////////////
	public void setFocus() {
		// Puts the cursor in the scan box so that typed or scanned input goes straight to it.
		textScanDo.setFocus();
	}

	// ///////////////////////////////////////////////////////////////////
	// 各种Getter Setter方法
	// ///////////////////////////////////////////////////////////////////
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	@Override
	public ExpBillThreadManager getThreadMgr() {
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

	/**
	 * Changes only the stored count; the label keeps showing the old value until setlblScaned
	 * runs.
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

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	@Override
	public IExpBillBaseController getController() {
		return controller;
	}

	/**
	 * Returns the counter label, not lblScaned, which holds the unit text.
	 */
	public Label getLblscaned() {
		return lblscaned;
	}
	
	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnModify() {
		return btnModify;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	public Button getBtnClose() {
		return btnClose;
	}
	
}
