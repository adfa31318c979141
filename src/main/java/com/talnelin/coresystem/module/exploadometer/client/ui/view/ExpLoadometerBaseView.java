/*
 * Lays out the shared screen for weighing scans and fixes the order in which subclasses plug into
 * it. createPartControl stacks a button row, a two-column middle area and a tabbed table. It then
 * creates the thread manager and calls initTableViewerManager, initController and addListener in
 * that order. Subclasses fill the left middle panels and move data between the widgets and
 * ExpBaseAux items. A label shows two counters as scanned/total, and close hands local rows to the
 * table manager for upload before disposing the controller.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;
import com.talnelin.coresystem.module.exploadometer.client.thread.ExpLoadometerThreadManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpTableViewerManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * 称重扫描界面基类
 */
public abstract class ExpLoadometerBaseView extends ExpUpLoadingView {
	 /**
	  * Set only by a subclass in initTableViewerManager. close and getCloseStatus dereference it,
	  * so they need createPartControl to have run.
	  */
	 protected ExpTableViewerManager tableViewerMgr;

	 protected ExpLoadometerThreadManager threadMgr;

	 /**
	  * Set by a subclass in initController; close disposes it.
	  */
	 protected IExpLoadometerBaseController controller;
	
	/**
	 * Static, so one value is shared by every instance of every subclass; nothing in this class
	 * changes it from -1.
	 */
	public static int secondaryId = -1;

	protected Button btnSave;

	protected  Button btnModify;

	protected  Button btnDelete;

	protected  Button btnCancel;

	protected  Button btnWeight;//称重按钮

	protected  Button btnClose;

	protected  Button btnClear;
	
	protected  Button btnTruckQuery;
	
	public Button getBtnTruckQuery() {
		return btnTruckQuery;
	}

	private Label label;

	/**
	 * saveButton and weightButton are not assigned in this class, so their getters return null
	 * unless a subclass stores a button. The buttons actually placed in the row are btnSave and
	 * btnWeight.
	 */
	protected Button saveButton;
	
	protected Button weightButton;
	
	protected TabFolder bottomTabFolder;

	protected TableViewer tableViewer;

	/**
	 * Three labels whose names differ only in case: lblScan is the heading, lblscaned holds the
	 * count that setlblScaned writes, and lblScaned is the unit.
	 */
	private Label lblScan;
	
	private Label lblscaned;
	
	private Label lblScaned;

	/**
	 * The upload comes before the controller is disposed. Both fields are set only once
	 * createPartControl and the subclass hooks have run.
	 */
	public void close() {
		//关闭的时候做本地数据的上传
		this.tableViewerMgr.addDataToLeftDb4oUploadList();
		
		//关闭控制器对象
		this.controller.dispose();
	}

	public void createPartControl(Composite parent) {

		/////////////////////////////////////////////////////////////////
		// BaseArea
		/////////////////////////////////////////////////////////////////
		// main-area, layout for the whole application
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;

		// the whole screen is divided into top, middle and bottom areas
		Composite baseArea = new Composite(parent, SWT.BORDER);
		// One column, so the top, middle and bottom areas stack vertically in creation order.
		baseArea.setLayout(mainarea);

		/////////////////////////////////////////////////////////////////
		// TopArea, for button
		/////////////////////////////////////////////////////////////////

		// top-area,for button
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);

		this.createButtonArea(topArea);

		/////////////////////////////////////////////////////////////////
		// MiddleArea
		/////////////////////////////////////////////////////////////////
		// middle-area,for layout composite
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);

		this.createMiddleArea(middleArea);

		/////////////////////////////////////////////////////////////////
		// BottomArea
		/////////////////////////////////////////////////////////////////
		//中间的表格
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		// Only the bottom area fills both ways, so extra height goes to the table while the top
		// and middle keep their preferred height.
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);

		this.createBottomArea(bottomArea);
		
		/////////////////////////////////////////////////////////////////		
		// 以上图形界面初始化
		/////////////////////////////////////////////////////////////////

		threadMgr = new ExpLoadometerThreadManager(this);
		// 初始化表格监听器manager
		this.initTableViewerManager();
		/*
		 * initialize controller
		 */
		this.initController();
		/*
		 * initialize listeners for GUI
		 */
		this.addListener();
	}
	
	public Button getSaveButton() {
		return saveButton;
	}

	public Button getWeightButton() {
		return weightButton;
	}

	abstract protected void initTableViewerManager();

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

	public Button getBtnClose() {
		return btnClose;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	/**
	 * 创建按钮区
	 */
	private void createButtonArea(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		/** Button group */
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap off, each button keeps the size from its RowData and the row never
		// breaks onto a second line, however narrow the window.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// btnSave
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));// btnSave

		// btnModify
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));// btnModify
		// Hidden but still laid out: without RowData.exclude the row keeps its slot, so a gap
		// stays between Save and Delete.
		btnModify.setVisible(false);
		
		// btnDelete
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));// btnDelete

		// btnCancel
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));// btnCancel

		// A vertical separator two pixels wide and one button tall, placed between the editing
		// buttons and the weigh button.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));

		// btnWeight称重按钮
		btnWeight = new Button(parent, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));
		
		// btnClear
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));// btnClear
		
		// btnClose
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));// btnClose
	}

	public Button getBtnWeight() {
		return btnWeight;
	}

	/**
	 * create Middle Area
	 * 
	 * @param parent
	 */
	protected void createMiddleArea(Composite parent) {

		// middle-area
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;//生成2列
		parent.setLayout(middlearealayout);

		//左边一列分为4个部分
		
		//左1
		Composite left0Area = new Composite(parent, SWT.NONE);
		GridData left0GridData = new GridData(GridData.FILL_HORIZONTAL);
		left0Area.setLayoutData(left0GridData);
		this.createLeft0Area(left0Area);
		
		//右1列
		Composite right1Area = new Composite(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan = 4;//占4行
		right1Area.setLayoutData(right1GridData);
		this.createRight1Area(right1Area);
		
		//左2
		Group left1Area = new Group(parent, SWT.NONE);//用group保证显示一个框框
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		this.createLeft1Area(left1Area);
		
		//左3
		Group left2Area = new Group(parent, SWT.NONE);//用group保证显示一个框框
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		this.createLeft2Area(left2Area);
		
		//左4
		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
		left3Area.setLayoutData(left3GridData);
		this.createLeft3Area(left3Area);
	}
	
	//左1
	protected void createLeft0Area(Composite left0Area){};
	//左2
	protected void createLeft1Area(Composite parent){};
	//左3
	protected void createLeft2Area(Composite left2Area){};
	//左4
	protected void createLeft3Area(Composite parent){};
	
	/**
	 * 中间表格区
	 */
    protected void createBottomArea(Composite parent) {
		// bottom-area
		// TabFolder and items
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// A single tab holds the scan table; subclasses reach the folder through
		// getBottomTabFolder.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));//表格
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");

		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		//创建tab页listViewArea,里面包含一个tableViewer
		this.createlistViewArea(listViewArea);
	}

	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		// The viewer is created without columns, content provider or label provider. The
		// multi-select style bit comes from ResourceConstants.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
	}
	
	/**
	 * 右1列
	 * @param parent
	 */
	protected void createRight1Area(Composite parent){
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);
			
		//已扫描区域
		Group scanedInfoArea = new Group(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		this.createScanedInfoArea(scanedInfoArea);
	}

	  /**
	   * Counters for the scanned label, both starting at 0.
	   */
	  private int scaned = 0;
	  private int scanAll = 0;
	  
	 
	 /**
	  * Writes scaned/scanAll, so 3 and 10 give "3/10". lblscaned exists only after
	  * createScanedInfoArea has run, and as an SWT widget it must be set from the UI thread.
	  */
	 public void setlblScaned(){
		 
			String scan = String.valueOf(scaned)+"/"+String.valueOf(scanAll);
			lblscaned.setText(scan);
	 }

	/**
	 * 已扫描区域 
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
		// The heading spans both columns, so the count and the unit share the second row side by
		// side.
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = SWT.FILL;
		lblScan.setLayoutData(gridData);
		
		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);//面板左侧垂直居中
		// Fixed height and width hints set the label's preferred size regardless of its text, and
		// the indents push it right and down.
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows 0/0 until the counters are set.
		setlblScaned();
		
		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}

	/**
	 * Empty hook, called last in createPartControl, after the controller exists.
	 */
	protected void addListener() {
	}

	// 初始化controller
    abstract protected void initController();
    
    @Override
    public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	@Override
	public ExpLoadometerThreadManager getThreadMgr() {
		return threadMgr;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}


	/**
	 * Subclasses decide how view contents become an ExpBaseAux; this class never calls these
	 * methods itself.
	 */
	public abstract ExpBaseAux getItemInfo(ExpBaseAux baseItem);

	public abstract ExpBaseAux getItemInfo();

	/**
	 * 把ItemInfo的内容设置到基础属性以及子类属性信息中
	 */
	public abstract void setItemInfo(ExpBaseAux baseItem);


	public int getScaned() {
		return scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	/**
	 * Neither setter updates the label; call setlblScaned after changing either counter.
	 */
	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	/**
	 * Delegates to the table manager, so it throws NullPointerException before
	 * initTableViewerManager has run.
	 */
	public int getCloseStatus() {
		return this.tableViewerMgr.getCloseStatus();
	}

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	@Override
	public IExpLoadometerBaseController getController() {
		return controller;
	}
}
