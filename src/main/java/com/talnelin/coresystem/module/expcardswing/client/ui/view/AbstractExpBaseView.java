/*
 * Abstract SWT base view that lays out the card-swing screens and hands their content to
 * subclasses. createPartControl builds a bordered single-column base: a middle area of four
 * regions filled through boolean hooks, then a bottom tab folder whose first tab holds
 * tableViewer. A hook that returns false disposes its region's container. After layout it calls
 * the abstract initThreadManager, initTableViewerManager and initController, then addListener. The
 * getters expose the widgets, managers and the scaned/scanAll counters.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.talnelin.coresystem.module.expcardswing.client.controller.IAbstractExpBaseController;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.CheckboxTableViewer;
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

public abstract class AbstractExpBaseView extends ExpUpLoadingView{

	/**
	 * 默认的Log 
	 */
	protected final Log logger = LogFactory.getLog(getClass()); 
	
	/**
	 * The action buttons stay null until createButtonArea runs. createPartControl does not call
	 * it, so a subclass must, or these getters return null.
	 */
	Button btnSave = null;
	Button btnUpdate = null;
	Button btnDelete = null;
	Button btnCancel = null;
	Button btnClose = null;
	Button btnClear ;
	Button btnSelect = null;
	Button btnReset = null;
	//tab1的名称
	public String tableViewrName="数据扫描";

	/**
	 * The subclass sets this in initController. close() dereferences it, so it must be set before
	 * the view is closed.
	 */
	protected IAbstractExpBaseController controller;

	protected ExpTableViewerManager tableViewerMgr;
	protected ExpCardSwingThreadManager threadMgr;
	
	/**
	 * 对界面布局的基类： 主要布局模块如下：
	 * 第一级：服务信息摘要 + 画面操作/帮助区（左部主要显示服务信息摘要，右部显示常用联机操作图标/点击进入帮助区）
	 * 第二级：服务分级内容区域（tab页）
	 */
	@Override
	public void createPartControl(Composite parent) {			
		//最底层的base容器

		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		// The base area has a single column, so the middle area stacks above the bottom area.
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		
		//中部区域（服务信息摘要 + 画面操作/帮助区）
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		{
			// The middle area fills only horizontally while the bottom area fills both ways, so
			// spare height goes to the tab table.
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			middleArea.setLayoutData(gridData);
			//控制区（服务信息摘要 + 画面操作/帮助区）布局+创建
			createMiddleArea(middleArea);
		}

		//底部区域（TAB页）
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		{		
			GridData gridData = new GridData(GridData.FILL_BOTH);			
			bottomArea.setLayoutData(gridData);			
			//工作区进行布局+创建
			createBottomArea(bottomArea);	
		}
		
		//子类初始化
		initThreadManager();
		// The managers and controller are created only after every widget exists: thread manager
		// first, then table viewer manager, then controller, with addListener last.
		initTableViewerManager();
		initController();
		//添加监听
		addListener();
	}

	public void setFocus() {
		// textScanDo exists only if createScanArea was called, hence the null check.
		if(textScanDo!=null){
			textScanDo.setFocus();
		}
		
	}
	
	/**
	 * 关闭前的处理
	 */
	public void close(){
		controller.dispose();
	}
	/**
	 * 获取关闭按钮的状态
	 */
	public int getCloseStatus(){
		// Always 0 in this class; subclasses may override it.
		return 0;
		
	}
	
	/**
	 * 布局：服务信息摘要区
	 * 以GridLayout布局
	 */
	protected void createTopArea1(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);
		Label label = new Label(parent, SWT.NONE);  
		label.setText("查询");
	}
	
	/**
	 * 创建BUTTON区域
	 * 
	 * @param parent
	 */
	protected void createButtonArea(Composite parent) {

		// Every button and the separator share this height through RowData, and every button
		// shares this width, so the row is uniform.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// ↓ 布局
		// RowLayout
		RowLayout rl_buttonArea = new RowLayout();
		// No fill and no wrap: buttons keep their RowData size and stay on one line even when the
		// area is too narrow.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// 保存
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		btnSave.setText(ResourceConstants.getSaveButtonName());

		// 修改
		btnUpdate = new Button(parent, SWT.NONE);
		btnUpdate.setImage(ResourceConstants.getModifyButtonIconImage());
		btnUpdate.setLayoutData(new RowData(w, h));
		btnUpdate.setText(ResourceConstants.getModifyButtonName());
		

		// 删除
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		btnDelete.setText(ResourceConstants.getDeleteButtonName());

		// 撤销
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		btnCancel.setText(ResourceConstants.getCancelButtonName());

		// 分隔线
		Label label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

		// 关闭
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));

	}


	/**
	 * 整体布局：控制/信息展示区（操作区/信息展示区/左右分栏）
	 * 由信息展示区、画面操作区组成（左右结构）
	 * @param parent
	 */
	private void createMiddleArea(Composite parent){

		GridLayout middlearealayout=new GridLayout();
		// Two columns place regions by creation order: left1 at row 0 column 0, right1 at column 1
		// spanning rows 0 and 1, left2 at row 1 column 0, and left3 at row 2 column 0.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0; 
		parent.setLayout(middlearealayout);
		
		
		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_BOTH);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);
		
		
		
		//right1Area
		Group right1Area = new Group(parent,SWT.None);		
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// The span of 2 keeps right1 beside both left1 and left2, which is why left2 lands under
		// left1 rather than beside it.
		right1GridData.verticalSpan = 2;
		right1Area.setLayoutData(right1GridData);		
		createRight1Area(right1Area);

		Group left2Area = new Group(parent, SWT.NONE);		
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		
		createLeft2Area(left2Area);

		
		// A plain Composite with default GridData, so left3 takes only its preferred size instead
		// of filling.
		Composite left3Area = new Composite(parent,SWT.None);
		GridData left3GridData = new GridData();
		left3Area.setLayoutData(left3GridData);		
		createLeft3Area(left3Area);

	}
	
	private void createLeft1Area(Composite parent){
		// A false return disposes the empty Group. Because GridLayout assigns cells by child
		// order, the region created next then takes this cell.
		if(!createChildLeft1Area(parent)){
			parent.dispose();
			
		}
	}
	
	private void createRight1Area(Composite parent){
		// A single column: the control info area above, filling horizontally, and the scanned info
		// area below at its preferred size.
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);		
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		createRight11Area(controlInfoArea);
		
		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData();
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createRight12Area(scanedInfoArea);
		
	}
	
	private void createLeft2Area(Composite parent){
		if(!createChildLeft2Area(parent)){
			parent.dispose();
			
		}
		
	}
	
	/**
	 * Protected, so subclasses may replace the dispose-on-false behaviour for the right-hand
	 * regions, unlike the private left-hand ones.
	 */
	protected void createRight11Area(Composite parent){
		if(!ifcreateRight11Area(parent)){
			parent.dispose();
		}
		
	}
	
	protected void createRight12Area(Composite parent){
		if(!ifcreateRight12Area(parent)){
			parent.dispose();
		}
		
	}
	
	protected abstract boolean createChildLeft1Area(Composite parent);
	protected abstract boolean createChildLeft2Area(Composite parent);
	protected abstract boolean ifcreateRight11Area(Composite parent);
	protected abstract boolean ifcreateRight12Area(Composite parent);
	public abstract boolean ifcreateLeft3Area(Composite parent);
	
	private void createLeft3Area(Composite parent){
		if(!ifcreateLeft3Area(parent)){
			parent.dispose();
		}
		
	}
	
	
	
	

	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;

	
	
	/**
	 * Not called by createPartControl. It alone creates textScanDo and lblErrorMessage, as a
	 * three-column row of caption, scan input and error label, so setFocus does nothing and their
	 * getters return null until it runs.
	 */
	protected void createScanArea(Composite parent){
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);

		
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");


		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		// The input accepts at most 25 characters, and the widget refuses text beyond that.
		textScanDo.setTextLimit(25);

		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		// A widthHint of 500 reserves room for messages even while the label text is empty.
		gdErrorMessage.widthHint=500;
		lblErrorMessage.setLayoutData(gdErrorMessage);
				
	}
	private Label lblScan;
	/**
	 * setlblScaned shows these counters as scaned/scanAll. Their setters do not refresh the label.
	 */
	protected int scaned=0;
	protected int scanAll=0;
	private Label lblScaned;
	protected TabFolder bottomTabFolder;
	//tab1 视图
	protected TableViewer tableViewer;
	//tab1 选择视图
	protected CheckboxTableViewer checkboxTableViewer;
	//tab2 视图
	protected TableViewer tableViewrVehicleBind;
	
	

	/**
	 * Returns lblscaned, the counter label, not lblScaned, which holds the unit text.
	 */
	public Label getLblscaned() {
		return lblscaned;
	}
	/**
	 * Formats the counters, for example scaned 3 and scanAll 10 give "3/10", then hides the label,
	 * so each call leaves it invisible. lblscaned must already exist or this throws.
	 */
	public void setlblScaned(){
		String scan=String.valueOf(scaned)+"/"+String.valueOf(scanAll);
		lblscaned.setText(scan);
		lblscaned.setVisible(false);

	}
	
	private Label lblscaned;
	
	private void createScanedInfoArea(Composite parent){
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		lblScan = new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridDataPool = new GridData();
		gridDataPool.horizontalSpan = 4;
		gridDataPool.horizontalAlignment = GridData.FILL_HORIZONTAL;
		lblScan.setLayoutData(gridDataPool);
		lblScan.setVisible(false);
		
		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		setlblScaned();

		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
		lblScaned.setVisible(false);		
	}

	/**
	 * 布局：控制画面信息区
	 * 由工作区（TAB页）控制
	 * @param parent
	 */
	protected void createBottomArea(Composite parent){		
		// A single column holding the tab folder, which fills it both ways.
		GridLayout bottomarealayout=new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		//--- 列表展示
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText(tableViewrName);

		// The tab content must be a child of the folder itself before setControl binds it.
		// createlistViewArea then fills it and sets tableViewer.
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
		
		
	}
	/**
	 * 创建列表展示区
	 * @param parent
	 */
	protected void createlistViewArea(Composite parent){
		

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Only this viewer adds ResourceConstants.tableMultiSelect to its style; the checkbox and
		// bind viewers always use the fixed style set.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// MeasureItem fires for each row, so every row is drawn 18 pixels high.
		table.addListener(SWT.MeasureItem, new Listener() {//每行的高度
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		
	
	}
	/**
	 * 无需按钮的复选框列表
	 * @param parent
	 * @return
	 */
	protected CheckboxTableViewer createCheckBoxViewArea(Composite parent){
		

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// newCheckList gives each row a check box. The viewer is returned, not stored, so a caller
		// must assign checkboxTableViewer for getCheckboxTableViewer to return it.
		CheckboxTableViewer checktableViewr = CheckboxTableViewer.newCheckList(
				parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = checktableViewr.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {//每行的高度
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		return checktableViewr;
	
	}
	/**
	 * 创建新视图
	 * @param parent
	 */
	protected TableViewer createExpBindViewArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Returned, not stored. Assigning it to tableViewrVehicleBind is left to the caller, and
		// that getter returns null until then.
		TableViewer tableViewr = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = tableViewr.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {//每行的高度
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		return tableViewr;

	}

	/**
	 * createPartControl calls each of these three once, after the layout is built, in the order
	 * shown there.
	 */
	protected abstract void initTableViewerManager();
	
	protected abstract void initController();
	
	protected abstract void initThreadManager();
	
	/**
	 * An empty hook that createPartControl calls last. Override it to wire listeners once the
	 * widgets and controller exist.
	 */
	protected void addListener(){
		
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



	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	public ExpCardSwingThreadManager getThreadMgr() {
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

	public abstract ExpBaseAux getItemInfo(ExpBaseAux info);
	public abstract void setItemInfo(ExpBaseAux info);
	
	/**
	 * @return the btnUpdate
	 */
	public Button getBtnUpdate() {
		return btnUpdate;
	}
	
	/**
	 * Does not touch the label; call setlblScaned afterwards to show the new count.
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
	 * @return the itemInfo
	 */
	public abstract ExpBaseAux getItemInfo();

	/**
	 * Returns null until initController has set controller.
	 */
	@Override
	public IAbstractExpBaseController getController() {
		return this.controller;
	}


	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	public Button getBtnSelect() {
		return btnSelect;
	}

	public Button getBtnReset() {
		return btnReset;
	}

	public TableViewer getTableViewrVehicleBind() {
		return tableViewrVehicleBind;
	}

	public CheckboxTableViewer getCheckboxTableViewer() {
		return checkboxTableViewer;
	}


	

}
