/*
 * Provides the shared window for scanning the child pieces of a parent-child waybill: a centered
 * 850x650 dialog with a top button row, a middle area (waybill number, an optional control area, a
 * scanned-count display, weight and size fields, a scan box and an error label) and a bottom tab
 * holding the scan table. createDialogArea builds every widget first, then creates the thread
 * manager, calls the subclass hook initTableViewerManager, creates the checkbox manager, calls
 * initController, then addListener, and finally focuses the scan box. Subclasses supply the
 * controller, the table manager, the item get/set methods and one layout hook. On close it can ask
 * the user to confirm when fewer pieces are scanned than the parent declares. It then copies every
 * table row into the base view's table and updates the base view's controller before focus returns
 * to the base view's scan box.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.thread.ExpTakingThreadManager;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * 子母件操作对话框基类
 * 
 */

public abstract class ExpChildBaseDialog extends Dialog implements  IExpTakingBaseView {

	/**
	 * Created with getClass(), so log lines carry the concrete subclass name rather than this
	 * abstract class.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	/** 基础对话框View */
	protected IExpTakingBaseView baseView;
	
	/** Controller对象 */
	protected IExpTakingBaseController controller;
	
	/** TableViewer管理器实例 */
	protected ExpTableViewerManager tableViewerMgr;
	
	/** Thread管理器实例（多线程执行） */
	protected ExpTakingThreadManager threadMgr;
	
	/** CheckBox管理器实例 */
	protected ExpTakingCheckBoxManager checkBoxMgr;
	
	/** 需要秤重 */
	protected Button btnNeedWeight;
	
	/** 父运单信息 */
	protected ExpTakingBaseItem parentItem;
	
	/**
	 * 
	 * @param parentShell 父对话框
	 * @param parentItem 父运单
	 * @param view 基础对话框View
	 */
	protected ExpChildBaseDialog(Shell parentShell,
			ExpTakingBaseItem parentItem, IExpTakingBaseView view) {
		super(parentShell);
		// Only stores references, because JFace builds widgets later when the dialog opens.
		// parentItem may be null; canClose then always allows closing.
		this.parentItem = parentItem;
		this.baseView = view;
	}
	
	/**
	 * 获取基础对话框View
	 * 
	 * @return
	 */
	protected IExpTakingBaseView getBaseView(){
		return baseView;
	}

	/**
	 * 获取保存item信息
	 * 
	 * @return
	 */
	public abstract ExpBaseAux getItemInfo();
	
	/**
	 * 设置保存item信息
	 * 
	 * @param _newEAux
	 * @return 
	 */
	public abstract ExpBaseAux getItemInfo(ExpBaseAux _newEAux);

	/**
	 * 设置修改保存item信息
	 * 
	 * @param eaux
	 */
	public abstract void setItemInfo(ExpBaseAux eaux);
	
	/**
	 * 初始化完成后刷新界面数据
	 */
	public abstract void resetParentViewCount();
	
	/**
	 * These buttons are created in createButtonArea and stay null until createDialogArea has run.
	 */
	protected Button btnSave;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	
	/**
	 * createButtonArea does not create btnComplete, so it holds whatever a subclass assigns and is
	 * null otherwise.
	 */
	protected Button btnComplete;
	protected Button btnWeight;
	protected Button btnClear;	
	protected Button btnClose;

	/**
	 * Controller实例化
	 */
	protected abstract void initController();
	
	/**
	 * TableViewer管理器实例化
	 */
	protected abstract void initTableViewerManager();
	
	/**
	 * 获取父运单信息
	 * 
	 * @return
	 */
	public ExpTakingBaseItem getParentItem() {
		return parentItem;
	}
	
	/**
	 * Left empty so JFace adds no default OK/Cancel bar; the dialog's own buttons sit in the top
	 * area instead.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		// 居中处理
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		// Centering offset = (client area - shell size) / 2, using the shell bounds at this point,
		// before the size below is applied. For example, a 1280-wide client area and an 850-wide
		// shell give x = 215.
		int x = (displayBounds.width - shellBounds.width)/2;
		int y = (displayBounds.height - shellBounds.height)/2;
		newShell.setLocation(x, y);

		// 大小设置
		newShell.setSize(new Point(850 ,650));
	}


	/**
	 * Returns false only when the parent exists and 0 < scanned rows < declared piece count. For
	 * example, with itemCount "5", 3 rows give false, while 0 or 5 rows give true. A null or
	 * non-numeric count becomes 0, which always allows closing.
	 */
	public boolean canClose() {
        
        // Goes through getParentItem rather than the field, so a subclass override of that getter
        // decides which parent is checked.
        ExpTakingBaseItem parentItem = getParentItem();
        if (null != parentItem){
            int totalCount = 0;
            
            try{
                totalCount = Integer.parseInt(parentItem.getItemCount());
            }catch(Exception e){
                totalCount = 0;
            }

            // Relies on initTableViewerManager having run in createDialogArea, so this must not be
            // called before the dialog area exists.
            int curCount = this.getTableViewerMgr().getCount();
            if (curCount > 0 && curCount < totalCount){
                return false;
            }
        }
	    return true;
	}
	
	@Override
	public boolean close() {
	    
		// Runs the close sequence: confirm a partial scan, move the rows to the base view, refresh
		// the base view, move the focus there, then dispose through super.close.
		logger.debug(getClass() + " close...............");
		
		// 关闭子母件对话框
		if (!canClose()){
			
			// canClose just parsed the same count when getParentItem returns this field. Because 0
			// < current count < total, the total here is at least 2.
			int totalCount = Integer.parseInt(this.parentItem.getItemCount());
			
			// Shows the declared total and asks whether to close anyway. A false result cancels
			// the whole close, so no rows are moved.
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", 
					new StringBuilder("该子母运单一共有").append(totalCount).append("件！")
					.append("是否要关闭当前窗口？").toString());
			if (!isClose){
				return false;
			}
			
			// 关闭子母件窗口时，将父运单改回
			int curCount = this.getTableViewerMgr().getCount();
			// If only one row was scanned, that row is no longer treated as part of a parent-child
			// set: its flag goes back to "0" and its parent waybill number is cleared before it is
			// copied out.
			if (curCount == 1){
				ExpTakingBaseItem currentParentItem =
				    (ExpTakingBaseItem)getTableViewerMgr().getData(0);
				
				currentParentItem.setItemParentchildFlag("0");
				currentParentItem.setItemParentWaybillNo("");
			} 
		}
		
		// 关闭前存储面单信息，不需要校验面单信息，直接存信息
		List<ExpBaseAux> items = this.getTableViewerMgr().getMainViewerData();
		// Every row is copied to the base view's table, from the last index down to the first. A
		// row whose own number equals its parent waybill number gets its piece count overwritten
		// with the row total. For example, with 3 rows that row's count becomes "3".
		if (items.size() > 0){
		    for(int i = items.size() - 1; i >= 0; i--){
    		    ExpTakingBaseItem item = (ExpTakingBaseItem)items.get(i);
    		    // 子母件需要特殊处理
    		    // 窗口关闭增加面单后，如果运单号和子母单号相同，重设为子件的数量，界面的控件赋值
                if(StringUtils.equals(item.getItemNumber(), item.getItemParentWaybillNo())){
                    item.setItemCount(String.valueOf(items.size()));
                }
    		    
    		    getBaseView().getTableViewerMgr().add(item);
    		}
		    
            // 窗口关闭准备，主面板增加面单
            getBaseView().getController().prepareForScanNextOne();
		    
            // 界面的控件赋值
            getBaseView().getController().changeScannedInfo(items.size(), "", false);
		}else{
		    // 刷新到一开始扫描勾选显示
		    this.resetParentViewCount();
		}
		
		// 窗口关闭后让默认的主面板显示
        getBaseView().getTextScanDo().forceFocus();
		
		// Reached only after the confirmation passed or was not needed; the parent Dialog disposes
		// the shell here.
		return super.close();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The three stacked bordered areas share a one-column grid. The top and middle areas
		// stretch only horizontally, while the bottom table area takes the remaining height.
		Composite container = (Composite) super.createDialogArea(parent);
		
		// 大Layout
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		// 父容器
		Composite baseArea = new Composite(container, SWT.BORDER);
		GridData baseGridData = new GridData(GridData.FILL_BOTH);
		baseArea.setLayoutData(baseGridData);
		baseArea.setLayout(mainarea); 
		
		// 顶部按钮区
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		
		createButtonArea(topArea);
		
		// 中间信息区
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		
		createMiddleArea(middleArea);
		
		// 底部列表区
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		
		createBottomArea(bottomArea);
		
		// 线程管理器实例化
		threadMgr = new ExpTakingThreadManager(this);
        
        // TableViewer管理器实例化
        initTableViewerManager();

		// CheckBox管理器实例化
        checkBoxMgr = new ExpTakingCheckBoxManager(this);

		// Controller实例化
		initController();
		
        // Runs after initController, so listeners a subclass adds here can already use the
        // controller and managers.
        addListener();
        
		// 焦点设置到面单号码
		getTextScanDo().forceFocus();
		
		return container;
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
	 * 创建按钮区
	 * 
	 * @param parent
	 */
	private void createButtonArea(final Composite parent){

		// All buttons share the size from ResourceConstants. wrap = false keeps them on a single
		// row, even if the dialog is too narrow.
		final int h = ResourceConstants.buttonHeight;
		final int w = ResourceConstants.buttonWidth;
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
		
		// Thin vertical separators split the row into groups: save/modify/delete/cancel, then
		// weigh, then clear/close.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		btnWeight = new Button(parent, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));
		
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
		
	}
	
	private void createMiddleArea(final Composite parent){
		
		GridLayout middlearealayout = new GridLayout();
		// Two columns: the waybill group sits at top-left, the child-info group fills the right
		// column across two rows (verticalSpan = 2), the weight row goes below on the left, and
		// the scan area spans both columns at the bottom.
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		// 左侧1部(运单信息)
        Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		
		createLeft1Area(left1Area);
		
		// 右侧1部（子运单信息）
        Group right1Area = new Group(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		right1GridData.verticalSpan = 2;
		right1Area.setLayoutData(right1GridData);
		
		createRight1Area(right1Area);
		
		// 左侧2部(秤重信息2部)
		Composite left2Area = new Composite(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		
		createLeft2Area(left2Area);
		
		// 左侧3部(扫描信息3部)
		Composite left3Area = new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
		left3GridData.horizontalSpan = 2;
		left3Area.setLayoutData(left3GridData);
		
		createLeft3Area(left3Area);
	}
	
	/**
	 * 创建底部数据列表区
	 * 
	 * @param parent
	 */
	protected void createBottomArea(final Composite parent){
		
		// Protected so subclasses can replace the bottom area. By default the tab folder has one
		// tab, whose page is the scan table built by createlistViewArea.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		
		// Tab页
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Tab项 ------- 已扫描数据
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		
		// OpearteWindow区域
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		
		createlistViewArea(listViewArea);
	}
	
	/**
	 * 创建左侧1部（运单信息）
	 * 
	 * @param parent
	 */
    private void createLeft1Area(final Composite parent) {

		// A label with a 20-pixel indent, followed by a CheckText waybill field fixed at 150x20.
		GridLayout left1layout = new GridLayout();
		left1layout.numColumns = 2;
		parent.setLayout(left1layout);
		
		// 运单号码
		lblWayBillNumber = new Label(parent, SWT.NONE);
		lblWayBillNumber.setText("运单号码");
		lblWayBillNumber.setFont(ResourceConstants.getWaybillNoLabelFont());
		final GridData lblWayBillNumberGridData = new GridData();
		lblWayBillNumberGridData.horizontalIndent = 20;
		lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
		
		textWayBillNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textWayBillNumber = new GridData();
		gd_textWayBillNumber.widthHint = 150;
		gd_textWayBillNumber.heightHint = 20;
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		textWayBillNumber.setText("");
	}
	
	/**
	 * 创建右侧1部（子运单信息）
	 * 
	 * @param parent
	 */
    private void createRight1Area(final Composite parent){
    	
		// The optional control area is stacked above the scanned-count display in one column.
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);
		
		// 控制info区
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		controlInfoArea.setLayoutData(controlInfoGridData);
		
		createRight11Area(controlInfoArea);
		
		// 已扫描info区
		Composite scanedInfoArea = new Composite(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		
		createScanedInfoArea(scanedInfoArea);
	}

	/**
	 * 创建右侧1-1部（控制信息区）
	 * 
	 * @param parent
	 */
	private void createRight11Area(final Composite parent){

		// The subclass hook decides whether this area exists. If the hook returns false, the empty
		// composite is disposed so it takes no space.
		if (!createChildRight11Area(parent)) {
			parent.dispose();
		}
	}

	/**
	 * 创建控制信息区（子件区域）
	 * 
	 * @param parent
	 */
	protected void createControlInfoArea(final Composite parent){
		
		// Two columns are set, but only the "needs weighing" check box is added here.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // 需要称重
        btnNeedWeight = new Button(parent, SWT.CHECK);
        btnNeedWeight.setText("需要称重");
	}
	
	/**
	 * 创建右侧1-1部（控制信息区）（子类）
	 * 
	 * @param parent
	 * 
	 * @return true 保留该区域  false 销毁该区域
	 */
	protected boolean createChildRight11Area(Composite parent) {
		// The default keeps the area and fills it with the check box. An override that returns
		// false without calling createControlInfoArea leaves btnNeedWeight null.
		createControlInfoArea(parent);
		return true;
	}

	/**
	 * 创建左侧2部（秤重信息2部）
	 * 
	 * @param parent
	 */
	private void createLeft2Area(final Composite parent){
		
		GridLayout left2arealayout = new GridLayout();
		left2arealayout.numColumns = 3;
		parent.setLayout(left2arealayout);
		
		// 秤重区
		Group weightArea = new Group(parent, SWT.NONE);
		// The weight group fills horizontally. The function group beside it fills vertically and
		// is kept or disposed depending on the abstract createChildLeft22Area.
		GridData weightGridData = new GridData(GridData.FILL_HORIZONTAL);
		weightArea.setLayoutData(weightGridData);
		
		createWeightArea(weightArea);
		
		// 功能区
		Group left22Area = new Group(parent, SWT.NONE);
		GridData left22GridData = new GridData(GridData.FILL_VERTICAL);
		left22Area.setLayoutData(left22GridData);
		
		createLeft22Area(left22Area);
	}
	
	/**
	 * 创建左侧2-2部（功能区）
	 * 
	 * @param parent
	 */
	private void createLeft22Area(final Composite parent){

		if (!createChildLeft22Area(parent)) {
			parent.dispose();
		}
		
	}

	/**
	 * 创建左侧2-2部（功能区）（子类）
	 * 
	 * @param parent
	 * 
	 * @return true 保留该区域  false 销毁该区域
	 */
	protected abstract boolean createChildLeft22Area(Composite parent);

	/**
	 * 创建左侧3部（扫描信息3部）
	 * 
	 * @param parent
	 */
	private void createLeft3Area(final Composite parent){
		
		// 扫描区
		createScanArea(parent);
		
	}

	/**
	 * 扫描区域
	 * 
	 * @param parent
	 */
	private void createScanArea(final Composite parent){
		
		// Three columns: the caption, a fixed 152x27 scan box aligned left, and an error label
		// that takes the rest of the row.
		final GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 3;
        parent.setLayout(gridLayout);
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");
		
        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());

        final GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;
        gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");

        lblErrorMessage = new Label(parent, SWT.NONE);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
        final GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);
	}
	
	/**
	 * 创建底部数据列表区
	 * 
	 * @param parent
	 */
	protected void createlistViewArea(final Composite parent){
		
		GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 1;
	    parent.setLayout(gridLayout);
	    parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Multi- or single-selection is decided by ResourceConstants.tableMultiSelect, which is
		// OR-ed into the table style.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 行高度设置
		table.addListener(SWT.MeasureItem, new Listener() { 
		      public void handleEvent(Event event) {
		        // Handling MeasureItem forces every row to 18 pixels high, whatever the font size.
		        event.height = 18;
		      }
        });
		// 运单号码
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(80);
		tableColumn1.setText("运单号码");
		// 回单号码
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(80);
		tableColumn2.setText("回单号码");
		// 派送时效
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("派送时效");
		// 快件类型
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(70);
		tableColumn4.setText("快件类型");
		// 目的地
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("目的地");
		// 件数
		TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
		tableColumn16.setWidth(60);
		tableColumn16.setText("件数");
		// 称入重
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(70);
		tableColumn6.setText("称入重");
		// 输入重
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(70);
		tableColumn7.setText("输入重");
		// 体积重
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(70);
		tableColumn8.setText("体积重");
		// 寄件人
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(70);
		tableColumn9.setText("寄件人");
		// 付款方式
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(70);
		tableColumn10.setText("付款方式");
		// 订单号
		TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
		tableColumn17.setWidth(100);
		tableColumn17.setText("订单号");
		// 母件号码
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(80);
		tableColumn14.setText("母件号码");
		// 扫描时间
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");
		// 状态
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		// 显示Viewer的实现类设定
		tableViewer.setContentProvider(new ExpTakingContentProvider());
		tableViewer.setLabelProvider(new ExpTakingLabelProvider());
	}
	
	/**
	 * 侦听器添加
	 */
	protected void addListener() {
	}

	/**
	 * 获取面单号码Text框
	 * 
	 * @return text
	 */
	public Text getTextScanDo() {
		return textScanDo;
	}

	/**
	 * 获取TableViewer列表
	 * 
	 * @return TableViewer列表
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/** 已扫描 */
	private int scaned = 0;
	/** 扫描总数 */
	private int scanAll = 0;

	/**
	 * 
	 * 更新标签
	 * 
	 */
    public void setlblScaned() {

	    // Shows "scanned/total" from the two counters, for example 3 and 5 give "3/5". The setters
	    // do not refresh the label, so this must be called after changing them. It also needs
	    // lblscaned, which exists only after createDialogArea.
	    String scan = new StringBuilder(String.valueOf(String.valueOf(scaned)))
	            .append("/").append(String.valueOf(scanAll)).toString();
        lblscaned.setText(scan);

    }

	/**
	 * 获取已经扫描件数
	 * 
	 * @return scaned 已经扫描件数
	 */
	public int getScaned() {
		return scaned;
	}
	
	/**
	 * 获取扫描总件数
	 * 
	 * @return scanAll 扫描总件数
	 */
	public int getScanAll() {
		return scanAll;
	}

	/**
	 * 获取称入重输入框
	 * 
	 * @return textWeight1 称入重输入框
	 */
	public Text getTextWeight1() {
		return textWeight1;
	}

	/**
	 * 获取输入重输入框
	 * 
	 * @return textWeight2 输入重输入框
	 */
	public InputWeigthText getTextWeight2() {
		return textWeight2;
	}

	/**
	 * 获取体积重输入框
	 * 
	 * @return textWeight3 体积重输入框
	 */
	public Text getTextWeight3() {
		return textWeight3;
	}

	/**
	 * 获取长度输入框
	 * 
	 * @return textLength 长度输入框
	 */
	public  ContainerNumberText getTextLength() {
		return textLength;
	}

	/**
	 * 获取宽度输入框
	 * 
	 * @return textWidth 宽度输入框
	 */
	public ContainerNumberText getTextWidth() {
		return textWidth;
	}

	/**
	 * 获取高度输入框
	 * 
	 * @return textHeight 高度输入框
	 */
	public ContainerNumberText getTextHeight() {
		return textHeight;
	}
	
	/**
	 * 获取TableViewer管理器
	 * 
	 * @return
	 */
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * 获取Thread管理器
	 * 
	 * @return
	 */
	public ExpTakingThreadManager getThreadMgr() {
		return threadMgr;
	}
	
	/**
	 * 获取CheckBox管理器
	 * 
	 * @return
	 */
	public ExpTakingCheckBoxManager getCheckBoxMgr() {
		return checkBoxMgr;
	}

	/*************************
	 * 界面控件
	 *************************/
	
	private Label label;
	private Label label_1;

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	protected TabFolder bottomTabFolder;
	
	private Label lblWayBillNumber;
    private Text textWayBillNumber;
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	
	protected TableViewer tableViewer;

	private Label lblScan;

    /**
     * lblscaned, with a lower-case s, shows the count text. lblScaned, with a capital S, only
     * shows the unit "件" after it.
     */
    private Label lblscaned;

    private Label lblScaned;

	private Label lblWeight1;
	private Label lblWeight2;
	private Label lblWeight3;
	private Label lblLength;
	private Label lblWidth;
	private Label lblHeight;

	/**
	 * textWeight1 and textWeight3 are set read-only in createWeightArea, so only code can change
	 * their values. The other four fields accept typing.
	 */
	private Text textWeight1;
	private InputWeigthText textWeight2;
	private Text textWeight3;
	private ContainerNumberText textLength;
	private ContainerNumberText textWidth;
	private ContainerNumberText textHeight;

	/**
	 * 设置已经扫描件数
	 * 
	 * @param scaned
	 */
	public void setScaned(int scaned) {
		// Only stores the value; call setlblScaned to show it.
		this.scaned = scaned;
	}

	/**
	 * 设置扫描总件数
	 * 
	 * @param scanAll
	 */
	public void setScanAll(int scanAll) {
		// Only stores the value; call setlblScaned to show it.
		this.scanAll = scanAll;
	}
	
	/**
	 * 创建扫描已收件区
	 * 
	 * @param parent
	 */
    private void createScanedInfoArea(final Composite parent) {

	    final GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // The "已扫描" caption spans both columns, so the count label and the unit label share the
        // row below it.
        lblScan = new Label(parent, SWT.NONE);
        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
        final GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		lblScan.setLayoutData(gridData);

        lblscaned = new Label(parent, SWT.NONE);
        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
        final GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_scanedLabel.heightHint = 83;
        gd_scanedLabel.widthHint = 231;
        gd_scanedLabel.horizontalIndent = 40;
        gd_scanedLabel.verticalIndent = 20;
        lblscaned.setLayoutData(gd_scanedLabel);
        // Called right after the label exists, so the display starts as "0/0" unless the counters
        // were set beforehand.
        setlblScaned();

        lblScaned = new Label(parent, SWT.NONE);
        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");
	}
	
	/**
	 * 创建秤重区
	 * 
	 * @param parent
	 */
	private void createWeightArea(final Composite parent){

		final GridLayout gridLayout = new GridLayout();
		// Four columns pair the weights with the sizes row by row: weighed weight with length,
		// entered weight with width, volume weight with height.
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 8;
        parent.setLayout(gridLayout);
		
		// 称入重（不可编辑）
		lblWeight1 = new Label(parent, SWT.NONE);
		lblWeight1.setText("称入重");
		
        textWeight1 = new Text(parent, SWT.BORDER);
        textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight1.setText("");
		textWeight1.setEditable(false);
		
		// 长
        lblLength = new Label(parent, SWT.NONE);
		lblLength.setText("长");

		textLength = new ContainerNumberText(parent, SWT.BORDER);
        textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLength.setText("");

		// 输入重
        lblWeight2 = new Label(parent, SWT.NONE);
		lblWeight2.setText("输入重");
		
        textWeight2 = new InputWeigthText(parent, SWT.BORDER);
        textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight2.setText("");
		
		// 宽
        lblWidth = new Label(parent, SWT.NONE);
		lblWidth.setText("宽");
		
        textWidth = new ContainerNumberText(parent, SWT.BORDER);
        textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWidth.setText("");
		
		// 体积重（不可编辑）
        lblWeight3 = new Label(parent, SWT.NONE);
		lblWeight3.setText("体积重");
		
        textWeight3 = new Text(parent, SWT.BORDER);
        textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight3.setText("");
		textWeight3.setEditable(false);
		
		// 高
        lblHeight = new Label(parent, SWT.NONE);
		lblHeight.setText("高");
		
        textHeight = new ContainerNumberText(parent, SWT.BORDER);
        textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textHeight.setText("");

	}

	/**
	 * The field holds a CheckText, but it is returned as a plain Text.
	 */
	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}

	/**
	 * Null until the subclass's initController has run inside createDialogArea.
	 */
	public IExpTakingBaseController getController() {
		return controller;
	}

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	public Button getBtnNeedWeight() {
		return btnNeedWeight;
	}

    /**
     * This dialog creates no print button, so this view method returns null.
     */
    public Button getBtnPrintOrderData() {
        return null;
    }

    /**
     * This dialog creates no reuse-weight button, so this view method returns null.
     */
    public Button getBtnUseOldWeight() {
        return null;
    }

}
