/*
 * Builds a scan screen in SWT: a row of action buttons, a middle block of framed areas with weight
 * and size fields and a scan input, and a tabbed table of scanned rows. Subclasses fill several of
 * these areas, give the tab labels and container and item accessors, and create the controller and
 * the table manager through abstract hooks that createPartControl calls in a fixed order. Once all
 * widgets exist, the thread manager, table manager, check-box manager and controller are made, and
 * then addListener and initView run. The class also keeps a running item count and weight that can
 * lock the container fields, and it maps scan-number types to short type codes.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpContainerView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsController;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.provider.ExpCustomsListContentProvider;
import com.talnelin.coresystem.module.expcustoms.client.ui.provider.ExpCustomsListLabelProvider;

import java.util.HashMap;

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
 * Base view of the customs scan screens: button bar, container/weight/scan areas and the scan
 * table, with the table, thread and check-box managers and the controller created in
 * createPartControl.
 */
public abstract class ExpCustomsView extends ExpUpLoadingView implements IExpContainerView {
	/**
	 * Gate for addCount: while false, addCount leaves containerInCount as it is, so no lock check
	 * runs either.
	 */
	protected boolean addCountFlag = true;
	/**
	 * Gate for addWeight: while false, weights passed to addWeight are dropped.
	 */
	protected boolean addWeightFlag = true;
	
	/**
	 * Raw-typed map that getHashMap hands out as this same instance, so any change a caller makes
	 * is seen by every other holder of the view.
	 */
	protected HashMap<String, Object> paramMap=new HashMap();
	
	//差异数据
	public final static String DIFF_DATA = "DIFF_DATA";
	
	//容器信息
	public final static String CONTAINER_INFO = "CONTAINER_INFO";
	
	/**
	 * Assigned only through setTextLineID; this class never builds this widget, so it stays null
	 * until something sets it.
	 */
	protected Text textLineID;

	// 容器号码文本框（由子类创建）
	protected Text textContainerNumber;

	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	/**
	 * @return the textLineID
	 */
	public Text getTextLineID() {
		return textLineID;
	}

	/**
	 * @param textLineID
	 *            the textLineID to set
	 */
	public void setTextLineID(Text textLineID) {
		this.textLineID = textLineID;
	}
	

	public HashMap<String, Object> getHashMap(){
		return paramMap;
	}

	/**
	 * 视图初始化钩子，默认不做处理
	 */
	protected void initView() {
	}
	
	//控制器
	protected IExpCustomsController controller;
	

	//列表管理器
	protected ExpTableViewerManager tableViewerMgr;
	
	//线程管理器
	protected ExpCustomsThreadManager threadMgr;
	
	//复选框管理器
	protected ExpCustomsCheckBoxManager checkBoxMgr;
	

	//控制动态配载参数
	protected Button btnControlCost;
	//控制差异的按钮
	protected Button btnControlDiff;
	
	/**
	 * Like btnControlCost, btnControlDiff and the other btnNeed* and btnTruckDes fields, this
	 * button is never created here; its getter returns null unless a subclass or a setter assigns
	 * it.
	 */
	protected Button btnNeedWeight;

	/**
	 * 是否必须维护非开口装车路由路由
	 */
	protected Button btnNeedUnTrunk;
	/**
	 * 是否必须维护非开口卸车路由路由
	 */
	protected Button btnNeedUnOpen;
	/**
	 * 是否必须维护开口路由
	 */
	protected Button btnNeedVolume;
	/**
	 * 装车目的地  按钮 
	 */
	protected Button btnTruckDes;
	/**
	 * 是否对外车辆
	 */
	private Button btnIsOtTruck;
	/**
	 * 路由维护
	 */
	protected Button btnNeedRouting;
	public Button getBtnNeedRouting() {
		return btnNeedRouting;
	}

	public void setBtnNeedRouting(Button btnNeedRouting) {
		this.btnNeedRouting = btnNeedRouting;
	}

	public Button getBtnTruckDes() {
		return btnTruckDes;
	}

	public void setBtnTruckDes(Button btnTruckDes) {
		this.btnTruckDes = btnTruckDes;
	}


	/**
	 * @return the btnNeedVolume
	 */
	public Button getBtnNeedVolume() {
		return btnNeedVolume;
	}

	/**
	 * @param btnNeedVolume the btnNeedVolume to set
	 */
	public void setBtnNeedVolume(Button btnNeedVolume) {
		this.btnNeedVolume = btnNeedVolume;
	}
	
	/**
	 * Stacks three bordered composites in a one-column grid: buttons, middle area, table. Only the
	 * bottom one uses FILL_BOTH, so any extra height goes to the table. The managers and the
	 * controller are built only after every widget exists, because they are handed this view.
	 * initController runs after the table manager and check-box manager exist, and addListener and
	 * initView run last, so both hooks can rely on the controller and all three managers.
	 */
	@Override
	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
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
		
		//线程管理统一配置
		threadMgr = new ExpCustomsThreadManager(this);
		
		// Subclass hook; it must assign tableViewerMgr, because getCloseStatus, getTableViewerMgr
		// and close read that field.
		initTableViewerManager();
		checkBoxMgr = new ExpCustomsCheckBoxManager(this);

		// Subclass hook; it must assign controller, because close calls controller.dispose() with
		// no null check.
		initController();

		addListener();
		initView();
	}


	/**
	 * textScanDo is created inside createScanArea during createPartControl, so this must not run
	 * before the part is built, or the field is still null.
	 */
	@Override
	public void setFocus() {
		textScanDo.setFocus();
		
	}

	/**
	 * The two label hooks are read by createMiddleArea as the titles of the top-left group and the
	 * group below it.
	 */
	protected abstract String getLeft1TabLabel();

	protected abstract String getLeft2TabLabel();

	protected abstract void createChildLeft1Area(Composite parent);
	
	/**
	 * For the boolean hooks here and on createChildLeft3Area and createChildRight11Area, returning
	 * false makes the caller dispose the group it passed in. A disposed child leaves its parent's
	 * layout, so the cells that follow move up into its place.
	 */
	protected abstract boolean createChildLeft21Area(Composite parent);

	protected abstract void createChildLeft22Area(Composite parent);

	protected abstract boolean createChildLeft3Area(Composite parent);

	
	/**
	 * 
	 * 显示流向右边的自编号单据信息
	 * 
	 * @param parent
	 * 
	 */
	protected abstract boolean createChildRight11Area(Composite parent);

	@Override
	public abstract ExpBaseAux getContainerInfo();

	@Override
	public abstract ExpBaseAux getContainerInfo(ExpBaseAux vo);

	@Override
	public abstract void lockContainerInfo(boolean flag);

	@Override
	public abstract void resetContainerInfo(String containerNumber);

	@Override
	public abstract ExpBaseAux getItemInfo();

	@Override
	public abstract ExpBaseAux getItemInfo(ExpBaseAux vo);

	@Override
	public abstract void setContainerInfo(ExpBaseAux vo);

	@Override
	public abstract void setItemInfo(ExpBaseAux vo);

	/**
	 * Called from createPartControl after the three managers exist; its job is to set the
	 * controller field.
	 */
	protected abstract void initController();

	protected abstract void initTableViewerManager();
	

	// 是否投货过
	protected boolean countListening = false;
	protected Button btnSave;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	protected Button btnComplete;
	/**
	 * 删除总包按钮
	 */
	protected Button btnDeletePackge;
	protected Button btnScanDest;

	protected Button btnWeight;
	protected Button btnClear;
	
	protected Button btnClose;
	//差异上传按钮
	protected Button btnDiffUpload;
	
	/**
	 * 动态参数配置按钮
	 */
	protected Button btnDynParmConfig;
	
	
	
	private Label label;
	private Label label_1;

	protected TabFolder bottomTabFolder;

	protected TableViewer tableViewer;
	
	/**
	 * Goes through setContainerInCount so the lock rule runs. With containerInCount 2, addCount(3)
	 * gives 5. A negative count such as addCount(-2) gives 0, which locks the container fields
	 * when countListening is true.
	 */
	public void addCount(int count){
		if(addCountFlag){
			this.setContainerInCount(this.getContainerInCount() + count);
		}
	}
	
	/**
	 * A null weight is ignored. If the running total was set to null, it is reset to 0.0 before
	 * the addition, so an input of 1.5 gives 1.5 and not an unboxing failure.
	 */
	public void addWeight(Double weight){
		if(addWeightFlag && weight != null){
			if(containerInWeight == null){
				containerInWeight = new Double(0.0);
			}
			this.setContainerInWeight(this.getContainerInWeight() + weight);
		}
	}

	/**
	 * Delegates to the table manager, so this is valid only after initTableViewerManager has run.
	 */
	public int getCloseStatus() {
		return tableViewerMgr.getCloseStatus();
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

	public Button getBtnWeight() {
		return btnWeight;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	public Button getBtnComplete() {
		return btnComplete;
	}

	public Button getBtnDynParmConfig() {
		return btnDynParmConfig;
	}

	public void setBtnDynParmConfig(Button btnDynParmConfig) {
		this.btnDynParmConfig = btnDynParmConfig;
	}

	public Button getBtnNeedWeight() {
		return btnNeedWeight;
	}
	
	/**
	 * @return the btnNeedUnTrunk
	 */
	public Button getBtnNeedUnTrunk() {
		return btnNeedUnTrunk;
	}

	/**
	 * @param btnNeedUnTrunk
	 *            the btnNeedUnTrunk to set
	 */
	public void setBtnNeedUnTrunk(Button btnNeedUnTrunk) {
		this.btnNeedUnTrunk = btnNeedUnTrunk;
	}

	/**
	 * @return the btnNeedUnOpen
	 */
	public Button getBtnNeedUnOpen() {
		return btnNeedUnOpen;
	}

	/**
	 * @param btnNeedUnOpen
	 *            the btnNeedUnOpen to set
	 */
	public void setBtnNeedUnOpen(Button btnNeedUnOpen) {
		this.btnNeedUnOpen = btnNeedUnOpen;
	}

	//差异上传按钮
	public Button getBtnDiffUpload() {
		return btnDiffUpload;
	}
	
	/**
	 * 
	 * 显示按钮
	 * 
	 * @param parent
	 * 
	 */
	protected void createButtonArea(Composite parent) { 
		// Every plain button is sized from the shared ResourceConstants width and height. The
		// diff-upload and dynamic-config buttons use a fixed width of 105 for their longer text.
		// The separators are 2 pixels wide at button height.
		final int h = ResourceConstants.buttonHeight;
		final int w = ResourceConstants.buttonWidth;
        // No fill and no wrap, so the buttons keep their given sizes and stay on one line even
        // when the view is narrow.
        RowLayout rl_buttonArea = new RowLayout();
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;
        rl_buttonArea.marginLeft = 20;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);
		this.btnSave = new Button(parent, SWT.NONE);	
		this.btnSave.setText(ResourceConstants.getSaveButtonName());
		this.btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		this.btnModify = new Button(parent, SWT.NONE);
		this.btnModify.setText(ResourceConstants.getModifyButtonName());
		this.btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));
		this.btnDelete = new Button(parent, SWT.NONE);
		this.btnDelete.setText(ResourceConstants.getDeleteButtonName());
		this.btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		this.btnCancel = new Button(parent, SWT.NONE);
		this.btnCancel.setText(ResourceConstants.getCancelButtonName());
		this.btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		
		this.label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        label.setLayoutData(new RowData(2, h));
		
		btnComplete = new Button(parent, SWT.NONE);
		//完成按钮中文
		btnComplete.setText("\u5b8c\u6210");
		btnComplete.setLayoutData(new RowData(w, h));
		// setVisible(false) hides the button, but no RowData.exclude is set, so RowLayout still
		// keeps its slot in the row. The same holds for btnDiffUpload below.
		btnComplete.setVisible(false);
		this.btnWeight = new Button(parent, SWT.NONE);
		this.btnWeight.setText(ResourceConstants.getWeightButtonName());
		this.btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));

		this.label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		
		this.btnClear = new Button(parent, SWT.NONE);
		this.btnClear.setText(ResourceConstants.getClearButtonName());
		this.btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		this.btnClose = new Button(parent, SWT.NONE);
		this.btnClose.setText(ResourceConstants.getCloseButtonName());
		this.btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
		
		//页面上增加差异上传按钮
		btnDiffUpload = new Button(parent, SWT.NONE);
		btnDiffUpload.setText(ResourceConstants.getDiffUploadButtonName());
		btnDiffUpload.setImage(ResourceConstants.getIssueButtonIconImage());
		btnDiffUpload.setLayoutData(new RowData(105, h));
		btnDiffUpload.setVisible(false);
		
		this.btnDynParmConfig = new Button(parent, SWT.NONE);
		btnDynParmConfig.setText(ResourceConstants.getDynParmConfigButtonName());
		btnDynParmConfig.setImage(ResourceConstants.getDynParmConfigButtonIconImage());
		btnDynParmConfig.setLayoutData(new RowData(105, h));
		// 均衡类型为OLD时隐藏动态参数配置按钮
		if(CommonConfig.getInstance().getBalanceType().equals("OLD")){
			// The button is hidden only when the configured balance type equals the string OLD.
			// For any other value it stays visible.
			this.btnDynParmConfig.setVisible(false);
		}
	}
	
	/**
	 * 
	 * 显示称重信息区域
	 * 
	 * @param parent
	 * 
	 */
	protected void createMiddleArea(Composite parent) {
		// In a two-column GridLayout, cells are filled in creation order. left1 takes row 0,
		// column 0. right1 takes row 0, column 1 and spans 4 rows. left2, left3 and left4 then
		// stack in column 0 of rows 1 to 3. Reordering these blocks moves the groups to other
		// cells.
		GridLayout  middlearealayout = new GridLayout ();
		middlearealayout.numColumns = 2;
		parent.setLayout(middlearealayout);

	    //左上子区域
	    Group left1Area = new Group(parent, SWT.NONE);
	    GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
	    left1Area.setLayoutData(left1GridData);
	    left1Area.setText(getLeft1TabLabel());
	    createLeft1Area(left1Area);
	    
	    //右边子区域
	    Group right1Area = new Group(parent, SWT.NONE);
	    GridData right1GridData = new GridData(GridData.FILL_BOTH);
	    // Four rows match the four left-hand areas, so the right group runs the full height beside
	    // them.
	    right1GridData.verticalSpan = 4;
	    right1Area.setLayoutData(right1GridData);
	    createRight1Area(right1Area);
	    
	    //左下子区域
	    Group left2Area = new Group(parent, SWT.NONE);
	    GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
	    left2Area.setLayoutData(left2GridData);
	    left2Area.setText(getLeft2TabLabel());//称重信息
	    createLeft2Area(left2Area);
	    	
        //左下1子区域
        Group left3Area = new Group(parent, SWT.NONE);
        GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
        left3Area.setLayoutData(left3GridData);
        createLeft3Area(left3Area);
        
        //左下2子区域
        Composite left4Area = new Composite(parent, SWT.NONE);
        GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
        left4Area.setLayoutData(left4GridData);
        createLeft4Area(left4Area);
	}
	
	/**
	 * 
	 * 显示表格区域
	 * 
	 * @param parent
	 * 
	 */
	protected void createBottomArea(Composite parent) {
		// The table sits as the control of the only tab, titled with the scanned-data caption.
		// bottomTabFolder is kept so callers can reach the folder.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		//扫描数据
		tabItem1.setText("\u626B\u63CF\u6570\u636E");

		Composite  listViewArea= new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		
		// 创建扫描数据列表区域	
		createlistViewArea(listViewArea);
	}
	
	/**
	 * 
	 * 显示流向左边的单据信息
	 * 
	 * @param parent
	 * 
	 */
	protected void createLeft1Area(Composite parent) {
		createChildLeft1Area(parent);
	}
	
	/**
	 * 
	 * 显示流向右边的自编号单据信息
	 * 
	 * @param parent
	 * 
	 */
	private void createRight1Area(Composite parent) {
		// The document-info part sits above the scanned-count part. If createRight11Area disposes
		// the first, the count part moves to the top.
		GridLayout  right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);
		//单据信息区域
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		createRight11Area(controlInfoArea);
		//已扫描信息
		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);
	}
	
	/**
	 * 
	 * 显示流向右边的自编号单据信息
	 * 
	 * @param parent
	 * 
	 */
	private void createRight11Area(Composite parent) {
		// The subclass decides whether this area is shown: false disposes the empty composite, and
		// true keeps whatever it added.
		if(!this.createChildRight11Area(parent)){
			parent.dispose();
		}
	}
	
	/**
	 * 
	 * 显示左下区域
	 * 
	 * @param parent
	 * 
	 */
	protected void createLeft2Area(Composite parent) {
		// Two columns: left21 spans both columns in row 0. left22, with default layout data that
		// neither grows nor fills, and the weight group, which fills the rest, share row 1.
		GridLayout left2arealayout = new GridLayout();
		left2arealayout.numColumns = 2;
		parent.setLayout(left2arealayout);
		Group left21Area = new Group(parent, SWT.NONE);
		GridData left21GridData = new GridData(GridData.FILL_HORIZONTAL);
		left21GridData.horizontalSpan = 2;
		left21GridData.verticalIndent=0;
		left21Area.setLayoutData(left21GridData);
		// 创建称重信息区域左上子区域
		createLeft21Area(left21Area);

		
		Group left22Area = new Group(parent, SWT.NONE);
		GridData left22GridData = new GridData();
		left22GridData.verticalIndent=0;
		left22Area.setLayoutData(left22GridData);
		// 创建称重信息区域左下子区域
		createLeft22Area(left22Area);
		
		Group weightArea = new Group(parent, SWT.NONE);
		GridData weightGridData = new GridData(GridData.FILL_BOTH);
		weightGridData.verticalIndent=0;
		weightArea.setLayoutData(weightGridData);
		// 创建称重信息区域左右子区域
		createWeightArea(weightArea);
	}

	protected void createLeft21Area(Composite parent) {
		// Disposed when the subclass returns false, so row 0 of the left2 grid collapses and
		// left22 and the weight group move up.
		if(!this.createChildLeft21Area(parent)){
			parent.dispose();
		}
	}
	protected void createLeft22Area(Composite parent) {
		
		// Unlike the other child hooks, this one returns nothing, so the left22 group is always
		// kept even if the subclass adds no widgets.
		this.createChildLeft22Area(parent);
	}
	/**
	 * 
	 * 显示左边的弹出人员信息、弹出车辆信息、批次信息
	 * 
	 * @param parent
	 * 
	 */	
	protected void createLeft3Area(Composite parent) {
		// Same rule as createLeft21Area: a false return removes the group from the middle grid.
		if(!this.createChildLeft3Area(parent)){
			parent.dispose();
		}
	}

	/**
	 * 
	 * 左边扫描区域
	 * 
	 * @param parent
	 * 
	 */	
	protected void createLeft4Area(Composite parent) {
		createScanArea(parent);
	}

	
	/**
	 * 
	 * 显示表格区域
	 * 
	 * @param parent
	 * 
	 */
	protected void createlistViewArea(Composite parent) {
		// Builds the scan table that the content and label providers fill.
		// ResourceConstants.tableMultiSelect is OR-ed into the style, so the shared constant
		// decides whether several rows can be selected.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.tableViewer = new TableViewer(parent, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);

		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		//设置表格行高
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Every row is drawn 18 pixels high, whatever the font would need.
				event.height = 18;
			}
		});

		// A column's index is its creation order, not the digit in its variable name. tableColumn1
		// is index 0, tableColumn3 is index 1, tableColumn2 is index 2, tableColumn13 is index 3,
		// and so on. Inserting or moving a column shifts every later index for the label provider.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);	
		//实物号码
		tableColumn1.setText("\u5B9E\u7269\u53F7\u7801"); 
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		//容器号码
		tableColumn3.setText("\u5BB9\u5668\u53F7\u7801"); 
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		//计费上一网点
		tableColumn2.setText("\u8BA1\u8d39\u4E0A\u4E00\u7F51\u70B9");
		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(100);
		//计费下一网点
		tableColumn13.setText("\u8BA1\u8d39\u4E0B\u4E00\u7F51\u70B9");
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(100);
		//收发类型
		tableColumn10.setText("\u6536\u53D1\u7c7b\u578b");
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		//称入重
		tableColumn6.setText("\u79F0\u5165\u91CD"); 
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		//输入重
		tableColumn7.setText("\u8F93\u5165\u91CD"); 
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		//体积重
		tableColumn8.setText("\u4F53\u79EF\u91CD");
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(60);
		//长
		tableColumn15.setText("\u957F");
		TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
		tableColumn16.setWidth(60);
		//宽
		tableColumn16.setText("\u5BBD");
		TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
		tableColumn17.setWidth(60);
		//高
		tableColumn17.setText("\u9AD8");
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		//扫描时间
		tableColumn12.setText("\u626B\u63CF\u65F6\u95F4");
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		//状态
		tableColumn11.setText("\u72B6\u6001");
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		//提示/警告信息
		tableColumn14.setText("\u63D0\u793A/\u8B66\u544A\u4FE1\u606F");

		// The providers are set after all columns exist, so the label provider is asked for every
		// column from the first refresh.
		tableViewer.setContentProvider(new ExpCustomsListContentProvider());
		tableViewer.setLabelProvider(new ExpCustomsListLabelProvider());
	}
	
	/**
	 * scaned and scanAll feed the count label through setlblScaned. Their setters do not refresh
	 * that label, so callers must call setlblScaned afterwards.
	 */
	private int scaned = 0;
	private int scanAll = 0;

	
	// 件 标签
	private Label lblScaned;
	public Label getLblScaned() {
		return lblScaned;
	}
	
	
	// 路由
	private Label lblRut;
	public Label getLblRut() {
		return lblRut;
	}

	// 路由内容
	private String rutContent = "";
	public String getRutContent() {
		return rutContent;
	}

	/**
	 * Only stores the text; setLblRut must be called to show it.
	 */
	public void setRutContent(String rutContent) {
		this.rutContent = rutContent;
	}

	/**
	 * Needs lblRut, which exists only after createPartControl, so calling this earlier fails on a
	 * null label.
	 */
	public void setLblRut() {
		lblRut.setText(rutContent);
	}

	// 重量标签1
	private Label lblWeight1;
	// 重量标签2
	private Label lblWeight2;
	// 重量标签3
	private Label lblWeight3;
	// 重量标签长
	private Label lblLength;
	// 重量标签宽
	private Label lblWidth;
	// 重量标签高
	private Label lblHeight;
	//重量文本框1
	private Text textWeight1;
	// 重量文本框2
	private InputWeigthText textWeight2;
	// 重量文本框3
	private Text textWeight3;
	// 重量文本框长
	private ContainerNumberText textLength;
	// 重量文本框宽
	private ContainerNumberText textWidth;
	// 重量文本框高
	private ContainerNumberText textHeight;
	// 以长宽高分别锁定的按钮
	protected Button btnBlockVolumnType;
	
	// 扫描区标签
	private Label lblScanArea;

	// 扫描处理文本框
	private Text textScanDo;
	
	//错误提示标签
    private Label lblErrorMessage;

    /**
	 * 
	 * 已扫描区域
	 * 
	 * @param parent
	 * 
	 */
	private void createScanedInfoArea(Composite parent) { 
		// Two columns: the title spans row 0. The count label and the piece-unit label share row
		// 1, and the route label starts row 2.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		this.lblScan = new Label(parent, SWT.NULL);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("\u5df2\u626b\u63cf"); // 已扫描
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		lblScan.setLayoutData(gridData);
		
		this.lblscaned = new Label(parent, SWT.NULL);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Shows the starting counters at once, which is "0/0" unless scaned or scanAll were set
		// before the part was built.
		setlblScaned();
		
		
		this.lblScaned = new Label(parent, SWT.NULL);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("\u4EF6"); // 件

		this.lblRut = new Label(parent, SWT.NULL);
		lblRut.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblRut.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedRut = new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 1, 1);
		gd_scanedRut.heightHint = 83;
		gd_scanedRut.widthHint = 231;
		lblRut.setLayoutData(gd_scanedRut);
		// Shows the current rutContent, which is empty unless setRutContent was called before
		// createPartControl.
		setLblRut();
	}
	
	public Button getBtnBlockVolumnType() {
		return btnBlockVolumnType;
	}
	/**
	 * 
	 * 称重信息区域
	 * 
	 * @param parent
	 * 
	 */
	public void createWeightArea(Composite parent) {
		// Seven columns per row. Rows 1 and 2 are label, field, KG, size label, size field, and a
		// CM label spanning 2, which makes 7. Row 3 gives its CM label a span of 1, so the lock
		// check box fills the seventh cell.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 7;
		gridLayout.horizontalSpacing=5;
		gridLayout.verticalSpacing=8;
		parent.setLayout(gridLayout);
		// 重量标签
		this.lblWeight1 = new Label(parent, SWT.NULL);
		//称入重(KG)
		this.lblWeight1.setText("\u79F0\u5165\u91CD"); 
		// 重量文本框
		this.textWeight1 = new Text(parent, SWT.BORDER);
		GridData lblGD410 = new GridData(GridData.FILL_HORIZONTAL);
		this.textWeight1.setLayoutData(lblGD410);
		// The weighed and volume weight fields are read-only here and only filled by code. The
		// entered-weight field and the three size fields are editable, with a limit of 10
		// characters each.
		this.textWeight1.setText("");
		this.textWeight1.setEditable(false);
		Label textweight1_l = new Label(parent, SWT.NONE);
		textweight1_l.setText("KG");
		
		lblLength = new Label(parent, SWT.NULL);
		//重量标签长
		GridData lblLengthGD = new GridData();
		lblLengthGD.horizontalIndent = 10;
		lblLength.setLayoutData(lblLengthGD);
		lblLength.setText("\u957F"); 
		
		textLength = new ContainerNumberText(parent, SWT.BORDER, true);
		GridData lengthGD = new GridData(GridData.FILL_HORIZONTAL);
		textLength.setLayoutData(lengthGD);
		textLength.setText("");
		textLength.setTextLimit(10);
		Label textLength_l = new Label(parent, SWT.NONE);	
		textLength_l.setText("CM");
		GridData textLength_lGD = new GridData();		
		textLength_lGD.horizontalSpan=2;
		textLength_l.setLayoutData(textLength_lGD);
		
		
		
		// 重量标签2
		this.lblWeight2 = new Label(parent, SWT.NULL);
		//输入重(KG)
		this.lblWeight2.setText("\u8F93\u5165\u91CD");
		// 重量文本框2
		this.textWeight2 = new InputWeigthText(parent, SWT.BORDER, true);
		GridData weight2GD = new GridData(GridData.FILL_HORIZONTAL);
		textWeight2.setLayoutData(weight2GD);
		textWeight2.setText("");
		textWeight2.setTextLimit(10);	
		Label textweight2_l = new Label(parent, SWT.NONE);	
		textweight2_l.setText("KG");
		
		lblWidth = new Label(parent, SWT.NULL);
		//重量标签宽
		GridData lblWidthGD = new GridData();
		lblWidthGD.horizontalIndent = 10;
		lblWidth.setLayoutData(lblWidthGD);
		lblWidth.setText("\u5BBD"); 
		
		textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
		GridData widthGD = new GridData(GridData.FILL_HORIZONTAL);
		textWidth.setLayoutData(widthGD);
		textWidth.setText("");		
		textWidth.setTextLimit(10);
		
		Label textWidth_l = new Label(parent, SWT.NONE);	
		textWidth_l.setText("CM");
		GridData textWidth_lGD = new GridData();
		textWidth_lGD.horizontalSpan=2;
		textWidth_l.setLayoutData(textWidth_lGD);
		
		// 重量标签3
		this.lblWeight3 = new Label(parent, SWT.NULL);
		//体积重(KG)
		this.lblWeight3.setText("\u4F53\u79EF\u91CD");
		// The same formula text from ExpCommonUtils is the tooltip on both the label and the
		// field, so hovering either shows how the value is worked out.
		this.lblWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());
		// 重量文本框3
		this.textWeight3 = new Text(parent, SWT.BORDER);
		GridData lblGD430 = new GridData(GridData.FILL_HORIZONTAL);
		this.textWeight3.setLayoutData(lblGD430);
		this.textWeight3.setText("");
		this.textWeight3.setEditable(false);	
		this.textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());
		Label textweight3_l = new Label(parent, SWT.NONE);	
		textweight3_l.setText("KG");
		
		lblHeight = new Label(parent, SWT.NULL);
		//重量标签高
		GridData lblHeightGD = new GridData();
		lblHeightGD.horizontalIndent = 10;
		lblHeight.setLayoutData(lblHeightGD);
		lblHeight.setText("\u9AD8"); 
		
		textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
		GridData heightGD = new GridData(GridData.FILL_HORIZONTAL);
		textHeight.setLayoutData(heightGD);
		textHeight.setText("");		
		textHeight.setTextLimit(10);
		
		Label textHeight_l = new Label(parent, SWT.NONE);	
		textHeight_l.setText("CM");
		GridData textHeight_lGD = new GridData();
		textHeight_l.setLayoutData(textHeight_lGD);
				
		// Starts unchecked. This class adds no listener to it, so its effect depends on code that
		// reads getBtnBlockVolumnType().
		btnBlockVolumnType = new Button(parent, SWT.CHECK);
		btnBlockVolumnType.setSelection(false);
		//以长宽高分别锁定
		btnBlockVolumnType.setText("\u9501\u5b9a\u957f\u5bbd\u9ad8");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalAlignment=GridData.END;
		btnBlockVolumnType.setLayoutData(lblGD420);
	}
    
    /**
	 * 
	 * 左边扫描区域
	 * 
	 * @param parent
	 * 
	 */
	protected void createScanArea(Composite parent) { 
		// Three columns on one row: caption, scan input, and an error label that takes the
		// remaining width.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);


		this.lblScanArea = new Label(parent, SWT.NULL);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("\u626b\u63cf\u533a");

		this.textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 1, 1);
		// Fixed hints of 152 by 27 pixels keep the scan box the same size whatever its content.
		// Input is capped at 25 characters.
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		textScanDo.setTextLimit(25);

		//错误提示标签
		this.lblErrorMessage = new Label(parent, SWT.NULL);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants
				.getErrorMessageLabelColor());
		// Starts empty so no message shows until code sets text through getLblErrorMessage.
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);
	}
	
	/**
	 * 添加监听
	 */
	protected void addListener() {

	}

	/**
	 * Returns null until initController has run in createPartControl.
	 */
	@Override
	public IExpCustomsController getController() {
		return controller;
	}

	public Text getTextWeight1() {
		return textWeight1;
	}

	public InputWeigthText getTextWeight2() {
		return textWeight2;
	}
	
	public Text getTextWeight3() {
		return textWeight3;
	}
	
	public ContainerNumberText getTextLength() {
		return textLength;
	}

	public ContainerNumberText getTextWidth() {
		return textWidth;
	}
	
	public ContainerNumberText getTextHeight() {
		return textHeight;
	}

	public Text getTextScanDo() {
		return textScanDo;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public int getScaned() {
		return scaned;
	}

	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	public Button getBtnControlCost() {
		return btnControlCost;
	}

	public Button getBtnControlDiff() {
		return btnControlDiff;
	}

	/**
	 * @return the tableViewerMgr
	 */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * @return the threadMgr
	 */
	@Override
	public ExpCustomsThreadManager getThreadMgr() {
		return threadMgr;
	}

	/**
	 * @return the checkBoxMgr
	 */
	@Override
	public ExpCustomsCheckBoxManager getCheckBoxMgr() {
		return checkBoxMgr;
	}

	// 实际发货件数
	private int containerInCount = 0;
		
	// 容器重量
	private Double containerInWeight = new Double(0);
	
	/**
	 * @return the containerInCount
	 */
	public int getContainerInCount() {
		return containerInCount;
	}

	/**
	 * @param containerInCount the containerInCount to set
	 */
	public void setContainerInCount(int containerInCount) {
		this.containerInCount = containerInCount;
		// The lock fires only when countListening is true and the new count is zero or below.
		// Setting 0 with countListening false locks nothing. countListening starts false and is
		// not set anywhere in this class.
		if(countListening && this.containerInCount <= 0){
			this.lockContainerInfo(true);
		}
	}
	
	/**
	 * @return the containerInWeight
	 */
	public Double getContainerInWeight() {
		return containerInWeight;
	}

	/**
	 * @param containerInWeight the containerInWeight to set
	 */
	public void setContainerInWeight(Double containerInWeight) {
		// Accepts null. addWeight copes with that by restarting from 0.0, but a direct
		// getContainerInWeight caller gets the null.
		this.containerInWeight = containerInWeight;
	}

	public Button getBtnDeletePackge() {
		return btnDeletePackge;
	}

	public void setBtnDeletePackge(Button btnDeletePackge) {
		this.btnDeletePackge = btnDeletePackge;
	}

	protected String getExpType(String itemNumber) {
		// The scan-rule service is looked up from BeanHolder on every call. An
		// InvalidScanCodeException gives an empty string instead of passing the error on.
		IScanRuleNewService scanNewSvc = BeanHolder
				.getBean(IScanRuleNewService.class);
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
		} catch (InvalidScanCodeException e) {
			return "";
		}
		// Maps the service's type string to a two-digit code: CODE0004 gives 40, CODE0003 gives 30
		// and CODE0002 gives 20. CODE0001, CODE0027 and CODE0019 all give 10. Any other type,
		// including an empty one, gives an empty string.
		if ("CODE0004".equals(scanNumberType)) {
			return "40";
		}
		else if ("CODE0003".equals(scanNumberType)) {
			return "30";
		}
		else if ("CODE0002".equals(scanNumberType)) {
			return "20";
		}
		else if ("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {
			return "10";
		}
		else if ("CODE0019".equals(scanNumberType)) {
			return "10";
		} else {
			return "";
		}
	}
	
	/**
	 * 关闭窗口
	 */
	public void close() {
		
		// Runs the table manager's upload-list step before the controller is disposed. Both fields
		// must have been set by createPartControl's hooks, so close before that fails on null.
		tableViewerMgr.addDataToLeftDb4oUploadList();
		controller.dispose();
	}

	
	public void setlblScaned() {
		// Joins the two counters as "scanned/all", so scaned 3 and scanAll 10 show as 3/10.
		String scan = String.valueOf(scaned) + "/"
				+ String.valueOf(scanAll);
		this.lblscaned.setText(scan);
	}

	// 错误提示标签
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	// 件数
	private Label lblscaned;
	// 已扫描 标签
	private Label lblScan;
	
	/**
	 * The field is private, so subclasses reach it only through this getter and setter. No widget
	 * is created for it here, so it is null until setBtnIsOtTruck is called.
	 */
	public Button getBtnIsOtTruck() {
		return btnIsOtTruck;
	}

	public void setBtnIsOtTruck(Button btnIsOtTruck) {
		this.btnIsOtTruck = btnIsOtTruck;
	}

	/**
	 * @return the btnScanDest
	 */
	public Button getBtnScanDest() {
		return btnScanDest;
	}

	/**
	 * @param btnScanDest the btnScanDest to set
	 */
	public void setBtnScanDest(Button btnScanDest) {
		this.btnScanDest = btnScanDest;
	}
}
