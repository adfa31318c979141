/*
 * Builds the abstract SWT workspace view for taking in express items: a top row of action buttons,
 * a middle area, and a bottom tab holding a 15-column scan table. The middle area holds groups
 * filled by subclass hooks, option check boxes, a scanned-count display, weight and size fields,
 * and the scan input. createPartControl lays out the widgets first, then creates the thread, table
 * and check-box managers, the controller and the listeners, so each later step can reach the
 * earlier ones. Subclasses and managers reach the widgets and the counters through the getters.
 * close flushes pending table data, disposes the controller, and stops the sorting thread when the
 * sorting config matches.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.thread.ExpTakingThreadManager;
import com.talnelin.coresystem.module.exptaking.client.thread.HaiKangThread;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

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
 * Subclasses must supply the five createChild hooks, the item accessors, initController and
 * initTableViewerManager, and may override createChildRight11Area, createBottomArea,
 * createlistViewArea and addListener.
 */
public abstract class ExpTakingBaseView extends ExpUpLoadingView implements IExpTakingBaseView {

	// 取件管理工作区基类视图
	// ========------------------变量-----------------=========
	protected IExpTakingBaseController controller;
	// 列表管理器
	protected ExpTableViewerManager tableViewerMgr;
	// 线程管理器
	protected ExpTakingThreadManager threadMgr;
	// CheckBox管理器(对比收件情况)
	protected ExpTakingCheckBoxManager checkBoxMgr;
	/**
	 * The check boxes from here to btnAutoSoundsCheck are only created inside
	 * createControlInfoArea, which runs only through createChildRight11Area; an override that does
	 * not call it leaves them null.
	 */
	protected Button btnNeedWeight;
	protected Button btnCheckPDAtaking;
	protected Button btnAutoDestOrg;
	protected Button btnAutoSoundsCheck;
	protected Button btnNeedVolume;
	protected Button btnPrintOrderData;
	protected Button btnUseOldWeight;
	/**
	 * The top-row buttons are created by createButtonArea, the first step of createPartControl, so
	 * they exist before any subclass hook runs.
	 */
	protected Button btnSave;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	protected Button btnComplete;
	protected Button btnWeight;
	protected Button btnClear;
	protected Button btnClose;
	/**
	 * The two vertical separators in the button row.
	 */
	private Label label;
	private Label label_1;

	public Button getBtnNeedVolume() {
		return btnNeedVolume;
	}

	/**
	 * Replacing the reference neither disposes nor moves the widget that createControlInfoArea
	 * made; later code that reads the field simply gets the new one.
	 */
	public void setBtnNeedVolume(Button btnNeedVolume) {
		this.btnNeedVolume = btnNeedVolume;
	}

	public Button getBtnCheckPDAtaking() {
		return btnCheckPDAtaking;
	}

	public void setBtnCheckPDAtaking(Button btnCheckPDAtaking) {
		this.btnCheckPDAtaking = btnCheckPDAtaking;
	}

	public Button getBtnAutoDestOrg() {
		return btnAutoDestOrg;
	}

	public void setBtnAutoDestOrg(Button btnAutoDestOrg) {
		this.btnAutoDestOrg = btnAutoDestOrg;
	}
	
	public Button getBtnAutoSoundsCheck() {
		return btnAutoSoundsCheck;
	}

	public void setBtnAutoSoundsCheck(Button btnAutoSoundsCheck) {
		this.btnAutoSoundsCheck = btnAutoSoundsCheck;
	}

	public Button getBtnPrintOrderData() {
		return btnPrintOrderData;
	}

	public void setBtnPrintOrderData(Button btnPrintOrderData) {
		this.btnPrintOrderData = btnPrintOrderData;
	}

	public Button getBtnUseOldWeight() {
		return btnUseOldWeight;
	}

	public void setBtnUseOldWeight(Button btnUseOldWeight) {
		this.btnUseOldWeight = btnUseOldWeight;
	}

	// 创建视图
	@Override
	public void createPartControl(Composite parent) {
		// One column, so the top, middle and bottom areas stack vertically; only the bottom area
		// uses FILL_BOTH, so it alone takes any spare height.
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

		// Order matters here. The managers are built after all widgets exist, because they take
		// this view and may reach its controls. initController follows the table manager, and
		// listeners are added last so that every control and manager they use already exists.
		threadMgr = new ExpTakingThreadManager(this);

		// The subclass must assign tableViewerMgr here; close, getCloseStatus and
		// getTableViewerMgr read it. tableViewer already exists at this point because
		// createBottomArea has run.
		this.initTableViewerManager();

		// Created after the table manager, so by construction time tableViewerMgr is already set
		// if the manager looks for it through this view.
		checkBoxMgr = new ExpTakingCheckBoxManager(this);

		// 初始化Controller对象
		this.initController();

		// 增加事件处理逻辑
		addListener();
	}

	/**
	 * 创建第二行-第一列-第一个区域视图，如果返回false，则删除该区域视图
	 * 
	 * @param parent
	 * @return boolean
	 */
	protected abstract boolean createChildLeft11Area(Composite parent);

	/**
	 * 创建第二行-第一列-第二个区域视图，如果返回false，则删除该区域视图
	 * 
	 * @param parent
	 * @return boolean
	 */
	protected abstract boolean createChildLeft12Area(Composite parent);

	/**
	 * 创建第二行-第二列-第一个区域视图，如果返回false，则删除该区域视图
	 * 
	 * @param parent
	 * @return boolean
	 */
	protected abstract boolean createChildLeft21Area(Composite parent);

	/**
	 * 创建第二行-第二列-第三个区域视图，如果返回false，则删除该区域视图
	 * 
	 * @param parent
	 * @return boolean
	 */
	protected abstract boolean createChildLeft23Area(Composite parent);

	/**
	 * 创建第二行-第三列-第三个区域视图，如果返回false，则删除该区域视图
	 * 
	 * @param parent
	 * @return boolean
	 */
	protected abstract boolean createChildLeft3Area(Composite parent);

	public abstract ExpBaseAux getItemInfo();

	public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo);

	public abstract void setItemInfo(ExpBaseAux itemInfo);

	/**
	 * 初始化Controller对象，由子类来实现
	 */
	protected abstract void initController();

	/**
	 * 初始化TableViewer对象，由子类来实现
	 */
	protected abstract void initTableViewerManager();

	/**
	 * 获取关闭界面时的状态
	 */
	public int getCloseStatus() {
		// Depends on initTableViewerManager having set tableViewerMgr during createPartControl.
		// Before that this throws.
		return this.tableViewerMgr.getCloseStatus();
	}

	/**
	 * 创建第一行按钮区域
	 * 
	 * @param parent
	 */
	private void createButtonArea(Composite parent) {

		// Every button shares this width and height, and both separators use the same height with
		// a width of 2, so the row stays one height.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		RowLayout rl_buttonArea = new RowLayout();
		// Buttons keep their own RowData size and do not stretch to a common height, and the row
		// never wraps.
		rl_buttonArea.fill = false; // 高度是否一致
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
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));

		// 修改按钮
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));

		// 删除按钮
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));

		// 取消按钮
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));

		// 分隔符
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		// A 2 px wide separator between the edit buttons and the complete and weight buttons.
		label.setLayoutData(new RowData(2, h));

		// 完成录单按钮
		btnComplete = new Button(parent, SWT.NONE);
		// 定制按钮文字为 完成
		btnComplete.setText("完成");
		btnComplete.setLayoutData(new RowData(w, h));
		// Hidden, yet still given its slot in the RowLayout, since RowData.exclude stays false.
		// The buttons after it keep their places whether or not it is shown.
		btnComplete.setVisible(false);

		// 称重按钮
		btnWeight = new Button(parent, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		// The weight button takes the next slot after the hidden complete button.
		btnWeight.setLayoutData(new RowData(w, h));

		// 分隔符
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));

		// 清空按钮
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

		// 关闭按钮
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
	}

	/**
	 * 创建工作区中部视图
	 * 
	 * @param parent
	 */
	private void createMiddleArea(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		// Two columns: the first stacks left1 to left4 from top to bottom, and the second holds
		// only right1.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;

		parent.setLayout(middlearealayout);

		Composite left1Area = new Composite(parent, SWT.NONE);
		// The left areas fill only horizontally, so each row is as tall as its content; the right
		// group fills both ways and takes the spare height.
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// The right group spans the four rows that left1 to left4 fill one by one in the first
		// column. It is created second, so it takes column two of the first row and runs down
		// beside them.
		right1GridData.verticalSpan = 4;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);

		Composite left2Area = new Composite(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createLeft2Area(left2Area);

		Group left3Area = new Group(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);

		Composite left4Area = new Composite(parent, SWT.NONE);
		GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
		left4Area.setLayoutData(left4GridData);
		createLeft4Area(left4Area);
	}

	/**
	 * 创建工作区底部视图
	 * 
	 * @param parent
	 */
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;

		parent.setLayout(bottomarealayout);

		// The bottom folder holds one tab here. It is protected so that subclasses can add more
		// tabs to it.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// 加入“扫描数据”列表区域
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		// The composite is created with the TabFolder as its parent, because SWT's
		// TabItem.setControl only accepts a child of its own folder.
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
	}

	private void createLeft1Area(Composite parent) {
		// Two columns: left11 and left12 sit side by side; left12 fills only vertically, so it
		// keeps its preferred width and left11 takes the rest.
		GridLayout left1layout = new GridLayout();
		left1layout.numColumns = 2;

		parent.setLayout(left1layout);

		Group left11Area = new Group(parent, SWT.NONE);
		GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);
		left11Area.setLayoutData(left11GridData);
		createLeft11Area(left11Area);

		Group left12Area = new Group(parent, SWT.NONE);
		GridData left12GridData = new GridData(GridData.FILL_VERTICAL);
		left12Area.setLayoutData(left12GridData);
		createLeft12Area(left12Area);
	}

	private void createLeft11Area(Composite parent) {
		// Returning false disposes the empty group. Disposed controls are no longer laid out, so
		// the later siblings in this grid move up into its cell.
		if (this.createChildLeft11Area(parent) == false) {
			parent.dispose();
		}
	}

	private void createLeft12Area(Composite parent) {
		// Same rule as left11: a false result disposes this group, so left11 has the row to
		// itself.
		if (this.createChildLeft12Area(parent) == false) {
			parent.dispose();
		}
	}

	private void createRight1Area(Composite parent) {
		// One column: the control-info check boxes above the scanned-count display.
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

	private void createRight11Area(Composite parent) {
		// The default createChildRight11Area always returns true, so this dispose only happens
		// when a subclass overrides it.
		if (this.createChildRight11Area(parent) == false) {
			parent.dispose();
		}
	}

	/**
	 * 功能描述：创建控制信息区域
	 * 
	 * @param parent
	 */
	protected void createControlInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Three columns, so the five check boxes wrap onto two rows.
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);

		// 需要称重
		btnNeedWeight = new Button(parent, SWT.CHECK);

		// 如果配置为必须称重，则默认勾选并灰显称重选项
		if (CommonConfig.getInstance().shouldCheckTakingNeedWeight()) {
			// When the config demands weighing, the box is ticked and disabled so the user cannot
			// untick it; otherwise it starts unticked and stays enabled.
			btnNeedWeight.setSelection(true);
			btnNeedWeight.setEnabled(false);
		} else {
			btnNeedWeight.setSelection(false);
		}
		btnNeedWeight.setText("需要称重");

		// 需要测量体积
		btnNeedVolume = new Button(parent, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");

		// 对比收件
		btnCheckPDAtaking = new Button(parent, SWT.CHECK);

		// 如果配置为必须对比PDA取件扫描，则默认勾选并灰显对比收件按钮
		if (CommonConfig.getInstance().shouldCheckPDATaking()) {
			// Same pattern as the weight box, driven by the PDA-compare setting.
			btnCheckPDAtaking.setSelection(true);
			btnCheckPDAtaking.setEnabled(false);
		} else {
			btnCheckPDAtaking.setSelection(false);
		}
		btnCheckPDAtaking.setText("对比收件");

		// 取订单数据的目的网点
		btnAutoDestOrg = new Button(parent, SWT.CHECK);
		// This box and the sound box below start unticked no matter what the config says.
		btnAutoDestOrg.setText("取订单数据的目的网点");
		// 默认不进行自动带出目的网点
		btnAutoDestOrg.setSelection(false);
		
		// 是否开启声音分拣提示
		btnAutoSoundsCheck = new Button(parent, SWT.CHECK);
		btnAutoSoundsCheck.setText("是否开启声音分拣提示");
		btnAutoSoundsCheck.setSelection(false);
		

	}

	/**
	 * Always keeps the area. A subclass can override this to return false and have the group
	 * removed.
	 */
	protected boolean createChildRight11Area(Composite parent) {
		// Fills the group, then keeps it by returning true.
		createControlInfoArea(parent);
		return true;
	}

	/**
	 * 创建第二行-第二列大区域
	 * 
	 * @param parent
	 */
	private void createLeft2Area(Composite parent) {
		GridLayout left2arealayout = new GridLayout();
		// Three cells from left to right: the subclass area, the weight and size fields, then the
		// second subclass area. Disposing a subclass group shifts the cells after it.
		left2arealayout.numColumns = 3;

		parent.setLayout(left2arealayout);

		Group left21Area = new Group(parent, SWT.NONE);
		// A default GridData gives left21 only its preferred size, so the weight area, which fills
		// both ways, takes the rest of the width.
		GridData left21GridData = new GridData();
		left21Area.setLayoutData(left21GridData);
		createLeft21Area(left21Area);

		Group weightArea = new Group(parent, SWT.NONE);
		GridData weightGridData = new GridData(GridData.FILL_BOTH);
		weightArea.setLayoutData(weightGridData);
		createWeightArea(weightArea);

		Group left23Area = new Group(parent, SWT.NONE);
		GridData left23GridData = new GridData(GridData.FILL_VERTICAL);
		left23Area.setLayoutData(left23GridData);
		createLeft23Area(left23Area);
	}

	private void createLeft21Area(Composite parent) {
		if (this.createChildLeft21Area(parent) == false) {
			parent.dispose();
		}
	}

	private void createLeft23Area(Composite parent) {
		if (this.createChildLeft23Area(parent) == false) {
			parent.dispose();
		}
	}

	private void createLeft3Area(Composite parent) {
		// left3 is its own row in the middle grid's first column; disposing it lets left4 move up
		// beside the right group.
		if (this.createChildLeft3Area(parent) == false) {
			parent.dispose();
		}

	}

	private void createLeft4Area(Composite parent) {
		// The scan area has no subclass hook and is always built.
		createScanArea(parent);
	}

	public Label getLblFloor() {
		return lblFloor;
	}

	/**
	 * Written by setlblScaned, which derives it from scaned, and by setFloorScaned; setFloorScaned
	 * does not refresh any label.
	 */
	private int floorScaned = 0; // 当前层数

	public int getFloorScaned() {
		return this.floorScaned;
	}

	/**
	 * Only stores the value; use setlblScanedFloor or setlblScaned to change what the floor label
	 * shows.
	 */
	public void setFloorScaned(int floorScaned) {
		this.floorScaned = floorScaned;
	}

	public Label getLblFloored() {
		return lblFloored;
	}

	/**
	 * Replaces only the field; the label created in createScanedInfoArea stays on screen.
	 */
	public void setLblFloored(Label lblFloored) {
		this.lblFloored = lblFloored;
	}

	/**
	 * Changes only the floor label; floorScaned, scaned and the count label stay as they are,
	 * unlike in setlblScaned.
	 */
	public void setlblScanedFloor(int scaned) {
		// Zero shows an empty label, not "0". Any other value is shown as its decimal digits.
		if (scaned != 0) { // 直接显示数字
			String scan = String.valueOf(scaned);
			this.lblFloor.setText(scan);
		} else {
			this.lblFloor.setText("");
		}
	}

	public Label getLblscaned() {
		return this.lblscaned;
	}

	/**
	 * setlblScaned reads scaned as floor times 10000 plus count; scanAll is the total shown after
	 * the slash.
	 */
	private int scaned = 0;
	private int scanAll = 0;

	public void setlblScaned() {
		// Example: scaned = 7 and scanAll = 50 shows "7/50", the floor is 0 and the floor label is
		// cleared.
		String scan = new StringBuilder(String.valueOf(scaned % 10000)).append("/").append(String.valueOf(scanAll)).toString();
		this.lblscaned.setText(scan);
		// Worked example: scaned = 20345 shows "345/" followed by scanAll, and floor 2. Dividing
		// by 10000 gives the floor and the remainder gives the count. A floor of 0 leaves the
		// floor label empty.
		this.floorScaned = scaned / 10000;
		// 层数为0时不显示
		if (floorScaned != 0) { // 直接显示数字
			this.lblFloor.setText(String.valueOf(floorScaned));
		} else {
			this.lblFloor.setText("");
		}
		// This overwrites the stored count with a value that no longer holds the floor part. A
		// later call therefore shows floor 0 until scaned is set again.
		this.scaned = scaned % 10000;
	}

	/**
	 * lblscaned (lower-case s) shows the count number, while lblScaned (upper-case S) is the fixed
	 * unit label after it.
	 */
	private Label lblScan;
	private Label lblscaned;
	private Label lblFloor;
	private Label lblFloored;
	private Label lblScaned;

	private void createScanedInfoArea(Composite parent) {
		// 布局三行的基本结构
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;

		parent.setLayout(gridLayout);

		// The cells fill in creation order, so these five labels must be created in exactly this
		// sequence to land in the rows that setlblScaned expects.
		lblScan = new Label(parent, SWT.NONE);
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridData = new GridData();
		// The grid has two columns. The title spans both, then come the count with "件" and the
		// floor with "层", each pair on one row.
		gridData.horizontalSpan = 2; // lblScan占据两格
		gridData.horizontalAlignment = SWT.FILL;
		lblScan.setLayoutData(gridData);

		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		// Fixed width and height hints keep the count cell the same size whatever text
		// setlblScaned writes into it.
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);

		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");

		lblFloor = new Label(parent, SWT.NONE);
		lblFloor.setForeground(ResourceConstants.getAlreadyScanLabelFloor());
		lblFloor.setFont(ResourceConstants.getAlreadyScanMiddleLabelFontFloor());
		// The negative horizontal indent moves the floor number 20 px left of where the grid would
		// place it, closer to the count above.
		GridData gd_floorLabel = new GridData(SWT.RIGHT, SWT.LEFT, false, false, 1, 1);
		gd_floorLabel.heightHint = 140;
		gd_floorLabel.widthHint = 111;
		gd_floorLabel.horizontalIndent = -20;
		gd_floorLabel.verticalIndent = 30;
		lblFloor.setLayoutData(gd_floorLabel);

		lblFloored = new Label(parent, SWT.NONE);
		lblFloored.setForeground(ResourceConstants.getAlreadyScanLabelFloor());
		lblFloored.setFont(ResourceConstants.getAlreadyScanMiddleLabelFontFloor());
		lblFloored.setText("层");
		// This must run last, because it writes to lblscaned and lblFloor, which are created
		// above. Called any earlier, it would hit null fields.
		this.setlblScaned();
	}

	/**
	 * Created in createBottomArea, so it is set before initTableViewerManager runs and can be
	 * handed to the table manager.
	 */
	protected TableViewer tableViewer;

	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The selection mode comes from ResourceConstants.tableMultiSelect, which is ORed into the
		// style bits.
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Every row is forced to 18 px, whatever the font or content.
				event.height = 18; // 固定列表行高
			}
		});

		// 0
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		// The numbered comments give each column's index in creation order; moving a block changes
		// the index of every column after it, whatever the variable names say.
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");

		// 1
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("回单号码");

		// 2
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("派送时效");

		// 3
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(70);
		tableColumn4.setText("快件类型");

		// 4
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("目的地");

		// 5
		TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
		// tableColumn16 is created sixth, so its index is 5 even though its name says otherwise.
		tableColumn16.setWidth(60);
		tableColumn16.setText("件数");

		// 6
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("称入重");

		// 7
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		tableColumn7.setText("输入重");

		// 8
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		tableColumn8.setText("体积重");

		// 9
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(120);
		tableColumn9.setText("寄件人");

		// 10
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(70);
		tableColumn10.setText("付款方式");

		// 11
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(100);
		tableColumn14.setText("母件号码");

		// 12
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		// 13
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		// 14
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(150);
		tableColumn15.setText("提示/警告信息");

		// Providers are set after all columns exist and before any input is given to the viewer.
		tableViewer.setContentProvider(new ExpTakingContentProvider());
		tableViewer.setLabelProvider(new ExpTakingLabelProvider());

	}

	/**
	 * These labels and the unit labels are set only here; the text fields are the parts other code
	 * reaches through the getters.
	 */
	private Label lblWeight1;

	private Label lblWeight2;

	private Label lblWeight3;

	private Label lblLength;

	private Label lblWidth;

	private Label lblHeight;

	/**
	 * textWeight1 and textWeight3 are plain read-only Text, while the entered weight and the three
	 * size fields use the framework's number text controls.
	 */
	private Text textWeight1;

	private InputWeigthText textWeight2;

	private Text textWeight3;

	private ContainerNumberText textLength;

	private ContainerNumberText textWidth;

	private ContainerNumberText textHeight;

	private void createWeightArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Six columns give three rows of two groups: weight label, field and KG, then size label,
		// field and CM.
		gridLayout.numColumns = 6;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 8;
		parent.setLayout(gridLayout);

		// Cells fill left to right, so creation order pairs weight1 with length, weight2 with
		// width and weight3 with height on the three rows; moving any block shifts every cell
		// after it.
		lblWeight1 = new Label(parent, SWT.NONE);
		lblWeight1.setText("称入重");

		textWeight1 = new Text(parent, SWT.BORDER);
		textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight1.setText("");
		// Read-only, so the value is only ever set by code, never typed in.
		textWeight1.setEditable(false);

		Label textweight1_l = new Label(parent, SWT.NONE);
		textweight1_l.setText("KG");

		lblLength = new Label(parent, SWT.NONE);
		// A 10 px indent separates each size label from the KG unit just before it in the same
		// row.
		GridData lblLengthGD = new GridData();
		lblLengthGD.horizontalIndent = 10;
		lblLength.setLayoutData(lblLengthGD);
		lblLength.setText("长");

		textLength = new ContainerNumberText(parent, SWT.BORDER, true);
		textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLength.setText("");

		Label textLength_l = new Label(parent, SWT.NONE);
		textLength_l.setText("CM");

		lblWeight2 = new Label(parent, SWT.NONE);
		lblWeight2.setText("输入重");

		textWeight2 = new InputWeigthText(parent, SWT.BORDER, true);
		textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight2.setText("");

		Label textweight2_l = new Label(parent, SWT.NONE);
		textweight2_l.setText("KG");

		lblWidth = new Label(parent, SWT.NONE);
		GridData lblWidthGD = new GridData();
		lblWidthGD.horizontalIndent = 10;
		lblWidth.setLayoutData(lblWidthGD);
		lblWidth.setText("宽");

		textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
		textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWidth.setText("");

		Label textWidth_l = new Label(parent, SWT.NONE);
		textWidth_l.setText("CM");

		lblWeight3 = new Label(parent, SWT.NONE);
		lblWeight3.setText("体积重");
		// The label and the field show the same formula tooltip.
		lblWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

		textWeight3 = new Text(parent, SWT.BORDER);
		textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight3.setText("");
		// Read-only. Its content is derived, and the tooltip shows the volume formula it follows.
		textWeight3.setEditable(false);
		textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

		Label textweight3_l = new Label(parent, SWT.NONE);
		textweight3_l.setText("KG");

		lblHeight = new Label(parent, SWT.NONE);
		GridData lblHeightGD = new GridData();
		lblHeightGD.horizontalIndent = 10;
		lblHeight.setLayoutData(lblHeightGD);
		lblHeight.setText("高");

		textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
		textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textHeight.setText("");

		Label textHeight_l = new Label(parent, SWT.NONE);
		textHeight_l.setText("CM");
	}

	private Label lblScanArea;

	private Text textScanDo;

	private Label lblErrorMessage;

	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Three columns: the caption, the fixed-size scan field, and an error label that takes the
		// remaining width.
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);

		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		// Fixed size hints and no grab keep the scan field the same width, however long the error
		// text beside it grows.
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		// Scanned input is capped at 50 characters.
		textScanDo.setTextLimit(50);

		// The label starts empty; other code fills it through getLblErrorMessage.
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);
	}

	/**
	 * 添加事件处理逻辑，由子类实现
	 */
	protected void addListener() {

	}

	/**
	 * 关闭前的操作，将数据保存在数据库中
	 */
	@Override
	public void close() {
		// 如果有需要保存保存的数据，保存在数据库中
		this.tableViewerMgr.addDataToLeftDb4oUploadList();
		// 释放无用资源
		this.controller.dispose();

		// 判断是否配置了自动分拣
		try {
			// Only the config reads and the sleep sit inside this try; the flush and dispose above
			// run first, and an exception from either of them skips this block.
			Boolean integrated = SortingConfigProperties
					.checkIsOpen("KEY_INTEGRATED_SORTING"); // 分拣是否开启
			String integratedType = SortingConfigProperties
					.getIntegratedType("KEY_INTEGRATED_TYPE_SORTING"); // 分拣类型
			String modeSorting = SortingConfigProperties
					.getModeType("KEY_MODE_SORTING"); // 分拣模式

			// 如果配置是自动分拣，则需要关闭线程
			if (integrated && integratedType.equals("1")
					&& modeSorting.equals("8")) {
				// All three settings must match for the thread to be stopped. A null from
				// checkIsOpen or integratedType throws when the condition is evaluated, and the
				// catch below logs it.
				logger.debug("自动分拣-释放线程开始 。");
				// Set the stop flag, then wait 300 ms to give the sorting thread time to see the
				// flag and end its current pass before the view is gone. The wait blocks the
				// calling thread for that long.
				HaiKangThread.IsStop = true;
				// An interrupt during the sleep lands in the catch below and is logged like any
				// other error.
				Thread.sleep(300);
				logger.debug("自动分拣-释放线程结束。");
			}
		} catch (Exception e) {
			// Logged and swallowed, so close always returns normally once the flush and dispose
			// above have succeeded.
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 给予默认焦点的方法
	 */
	@Override
	public void setFocus() {
		// 扫描框扫描事件区，获取焦点
		this.textScanDo.setFocus();
	}

	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		// Null until initTableViewerManager has run inside createPartControl.
		return tableViewerMgr;
	}

	@Override
	public ExpTakingThreadManager getThreadMgr() {
		// Created in createPartControl after all widgets exist.
		return threadMgr;
	}

	@Override
	public ExpTakingCheckBoxManager getCheckBoxMgr() {
		return checkBoxMgr;
	}

	/**
	 * Protected so subclasses can add their own tabs next to the scan table.
	 */
	protected TabFolder bottomTabFolder;

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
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

	/**
	 * Returns the raw stored value; after setlblScaned it holds only the count below 10000,
	 * without the floor part.
	 */
	public int getScaned() {
		return scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	/**
	 * Only stores the value; the labels change only when setlblScaned is called afterwards.
	 */
	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	/**
	 * Shown after the slash on the next setlblScaned call.
	 */
	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * 由子类提供具体的实现
	 */
	@Override
	public IExpTakingBaseController getController() {
		// Null until the subclass's initController runs near the end of createPartControl.
		return this.controller;
	}

	public Label getLblErrorMessage() {
		return lblErrorMessage;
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

	/**
	 * Hidden at creation; a caller must call setVisible(true) to show it in its reserved slot.
	 */
	public Button getBtnComplete() {
		return btnComplete;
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

	/**
	 * Null if a subclass's createChildRight11Area did not call createControlInfoArea.
	 */
	public Button getBtnNeedWeight() {
		return btnNeedWeight;
	}

}
