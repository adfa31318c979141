/*
 * Builds an SWT screen with a row of buttons on top, a data-entry area in the middle and a tabbed
 * table at the bottom, and leaves the left-hand input areas, item conversion and wiring to
 * subclasses. createPartControl creates all widgets first, then the thread manager, then calls the
 * subclass hooks initTableViewerManager and initController, and finally addListener. The fields
 * scaned and scanAll are rendered as an "x/y" text in a hidden label by setlblScaned. close shuts
 * the serial reader and then disposes the controller, so a subclass must have assigned controller
 * in initController.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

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

public abstract class ExpCardSwingBaseView extends ExpUpLoadingView{
	/**
	 * Uses the runtime class, so entries written from a subclass are logged under the concrete
	 * view's name.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());			   //日志记录器
	
	/**
	 * Only assigned by a subclass in initController; close and getController read it as is, and
	 * close throws NullPointerException if it was never set.
	 */
	protected IExpCardSwingBaseController controller;//缺省控制层

	/**
	 * These buttons stay null until createButtonArea runs, so the getters return null before
	 * createPartControl.
	 */
	Button btnSave = null;
	Button btnUpdate = null;
	Button btnDelete = null;
	Button btnCancel = null;
	Button btnClose = null;
    Button btnClear;
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	
	private Label lblScan;
	private Label lblscaned;
	private Label lblScaned;
	
	protected TableViewer tableViewer;
	protected TableViewer tableViewerCardSwing;
	/**表格视图管理器**/
	protected ExpTableViewerManager tableViewerMgr;
	/**访问服务器线程管理器**/
	protected ExpCardSwingThreadManager threadMgr;
	
	public abstract void setItemInfo(ExpBaseAux itemInfo); 
	/**
	 * Returning false makes createLeft1Area dispose the group it passed in; createChildLeft2Area
	 * follows the same rule for the left 2 group.
	 */
	protected abstract boolean createChildLeft1Area(Composite parent);
	protected abstract boolean createChildLeft2Area(Composite parent);

	/**
	 * Called after threadMgr and initTableViewerManager have run, so an implementation can already
	 * use both managers; it must set controller.
	 */
	protected abstract void initController();
	protected abstract void initTableViewerManager();
	
	public abstract ExpBaseAux getItemInfo();
	public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo);
	
	@Override
	public void createPartControl(Composite parent) {
		// One column of three bordered rows; top and middle fill only horizontally, while the
		// bottom uses FILL_BOTH and so takes all spare height.
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		
		/* 创建上部（按钮）区 */
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		this.createButtonArea(topArea);
		
		/* 创建中部（数据录入）区 */
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		this.createMiddleArea(middleArea);
		
		/* 创建下部（导入数据）区 */
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		this.createBottomArea(bottomArea);
		
		/* 创建线程管理器 */
		this.threadMgr = new ExpCardSwingThreadManager(this);
		
		/*创建各管理器*/
		this.initTableViewerManager();
		
		/*创建控制层*/
		this.initController();
		
		/*监听事项*/
		this.addListener();

	}
	@Override
	public void setFocus() {
		// Focus goes to the read-only card-number box; this throws NullPointerException if
		// createPartControl has not run yet.
		textScanDo.setFocus();
	}

	
	@Override
	public void close() {
		// The reader is closed before the controller is disposed; if the controller is null, the
		// reader is still closed first and then the call fails.
		SerialCommTool.closeReader();
		/*释放缺省控制层*/
		this.controller.dispose();
	}

	@Override
	public int getCloseStatus() {
		// Always reports 0, whatever the screen state.
		return 0;
	}

	/**
	 * 创建按钮区
	 * @param parent
	 */
	protected void createButtonArea(Composite parent) {
		// Every button gets the same shared RowData size of w by h taken from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
    	
		// With wrap off, all buttons stay on one row; if the area is too narrow, the later buttons
		// are cut off rather than moved down.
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
		
		/* 创建【保存】按钮 */
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w,h));
		btnSave.setText(ResourceConstants.getSaveButtonName());

		
		/* 创建【更改】按钮 */
		btnUpdate = new Button(parent, SWT.NONE);
		btnUpdate.setImage(ResourceConstants.getModifyButtonIconImage());
		btnUpdate.setLayoutData(new RowData(w,h));
		btnUpdate.setText(ResourceConstants.getModifyButtonName());

		
		/* 创建【删除】按钮 */
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w,h));
		btnDelete.setText(ResourceConstants.getDeleteButtonName());

		
		/* 创建【取消】按钮 */
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w,h));
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		
		// A 2-pixel vertical separator as tall as the buttons, which splits
		// save/update/delete/cancel from clear/close.
		Label label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		
		/**创建【清空】按钮 **/
        btnClear = new Button(parent, SWT.NONE);
        btnClear.setText(ResourceConstants.getClearButtonName());
        btnClear.setImage(ResourceConstants.getClearButtonIconImage());
        btnClear.setLayoutData(new RowData(w, h));
        
		
		/* 创建【关闭】按钮 */
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
	}
	

	/**
	 * 创建中部（数据录入）区
	 * @param parent
	 */
	private void createMiddleArea(Composite parent) {		
		// With two columns, left 1 lands at row 1 column 1 and right 1 takes column 2 over rows 1
		// and 2 because of verticalSpan 2. Left 2 then fills row 2 column 1, and left 3 wraps to
		// row 3 column 1.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		/* 创建左1区 */
		Group left1Area = new Group(parent, SWT.NONE);		
		GridData left1GridData = new GridData(GridData.FILL_BOTH);
		left1Area.setLayoutData(left1GridData);
		this.createLeft1Area(left1Area);
		

		/* 创建右1区 */
		Group right1Area = new Group(parent, SWT.NONE);	
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan = 2;
		right1Area.setLayoutData(right1GridData);
		this.createRight1Area(right1Area);//创建控制区
		
		/* 创建左2区 */
		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		this.createLeft2Area(left2Area);	
		
		/* 创建左3区（应用于验证控制区） */
		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData();
		left3Area.setLayoutData(left3GridData);
		this.createLeft3Area(left3Area);
	}
	/**
	 * 创建左1区
	 * @param parent
	 */
	private void createLeft1Area(Composite parent) {
		// Disposing the empty group removes it from the grid, so it takes up no space.
		if (!createChildLeft1Area(parent)) {
			parent.dispose();
		}
	}
	
	/**
	 * 创建右1区
	 * @param parent
	 */
	private void createRight1Area(Composite parent) {
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);
		
		// Passed to createRight11Area, which disposes it by default; only an override keeps this
		// upper right area.
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		this.createRight11Area(controlInfoArea);
		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData();
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		// The scanned-count labels are built inside it; they all start hidden.
		this.createScanedInfoArea(scanedInfoArea);
	}
	
	/**
	 * 创建左2区
	 * @param parent
	 */
	private void createLeft2Area(Composite parent) {
		if (!createChildLeft2Area(parent)) {
			parent.dispose();
		}
	}
	/**
	 * 创建右1_1区（默认不使用，直接释放）
	 * @param parent
	 */
	protected void createRight11Area(Composite parent) {
		// The default drops the area completely; subclasses that need it override this method and
		// fill parent instead.
		parent.dispose();
	}
	
	/**
	 * 创建左3区
	 * @param parent
	 */
	private void createLeft3Area(Composite parent) {
		this.createScanArea(parent);
	}
	
	/**
	 * 创建扫描区
	 * @param parent
	 */
	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);
		
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("显示卡号区");
		
		// The box is not editable and has a fixed size of 280 by 27; the code fills it, and the
		// user does not type into it. The limit caps its text at 25 characters.
		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 280;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		textScanDo.setTextLimit(25);
		textScanDo.setEditable(false);
		
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		// FILL_HORIZONTAL with a 500-pixel width hint gives the error text room to grow in the
		// third grid column.
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		gdErrorMessage.widthHint = 500;
		lblErrorMessage.setLayoutData(gdErrorMessage);
}

	/**
	 * 执行状态
	 */
	protected int scaned = 0;       //已执行
	protected int scanAll = 0;      //总数
	protected TabFolder bottomTabFolder;//tab序列

	
	public Label getLblscaned() {
		return lblscaned;
	}
	/**
	 * Reads the counters when called, since the setters do not refresh the label. It needs
	 * lblscaned to exist, and it hides the label again on every call.
	 */
	public void setlblScaned(){
		String scan = String.valueOf(scaned)
			+ "/"+String.valueOf(scanAll);
		lblscaned.setText(scan);
		lblscaned.setVisible(false);
	}

	/**
	 * 创建已扫描区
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
		lblScan.setVisible(false);
		
		// The counter label gets a fixed size of 231 by 83, indented 40 pixels right and 20 pixels
		// down.
		lblscaned = new Label(parent, SWT.NONE);
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_scanedLabel.heightHint = 83;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		// Gives the label its first text "0/0", because both counters are still 0 here.
		setlblScaned();
				
		lblScaned = new Label(parent, SWT.NONE);
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
		lblScaned.setVisible(false);
}
	
	/**
	 * 创建下部（导入数据）区
	 * @param parent
	 */
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// Only one tab is added here; getBottomTabFolder exposes the folder so more tabs can be
		// attached from outside.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// scanned result
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		this.createlistViewArea(listViewArea);

	}
	
	/**
	 * 创建列表视图区
	 * @param parent
	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// ResourceConstants.tableMultiSelect is OR'd into the style, so that constant decides
		// whether several rows can be selected.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL
				| ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Sets every row to a fixed height of 18 pixels, whatever the font or content.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
	}
	
	/**
	 * 添加事件监听
	 */
	protected void addListener() {}
	
	/**
	 * 获取保存按钮
	 * @return
	 */
	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * 获取删除按钮 
	 * 
	 */
	public Button getBtnDelete() {
		return btnDelete;
	}
	
	/**
	 * 获取取消按钮
	 */
	public Button getBtnCancel() {
		return btnCancel;
	}
	
	/**
	 * 获取关闭按钮
	 */
	public Button getBtnClose() {
		return btnClose;
	}
	
	/**
	 * 获取清空按钮
	 */
    public Button getBtnClear() {
        return btnClear;
    }
    
    /**
     * 获取表格视图管理器对象
     */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}
	
	/**
	 * 获取线程管理器对象
	 * @return
	 */
	@Override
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

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	/**
	 * Does not refresh the label; call setlblScaned afterwards so the shown "x/y" matches.
	 */
	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	/**
	 * Also leaves the label unchanged until setlblScaned is called.
	 */
	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public TableViewer getTableViewerCardSwing() {
		return tableViewerCardSwing;
	}
	
	@Override
	public IExpCardSwingBaseController getController(){
		return this.controller;
	}
	
	/**
	 * The returned label is empty after creation; code that reports errors writes to it through
	 * this getter.
	 */
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}
	
}
