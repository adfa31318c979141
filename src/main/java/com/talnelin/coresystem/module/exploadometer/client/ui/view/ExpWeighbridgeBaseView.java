/*
 * Abstract SWT view that builds the window skeleton and leaves its content to subclasses. A
 * bordered base composite stacks a middle band over a bottom area that the subclass fills. Inside
 * the middle band sits a Group whose content the subclass also supplies. Once the widgets exist,
 * createPartControl makes the thread manager, runs the subclass hooks for the table viewer manager
 * and the controller, and finally builds the listener manager. Most accessors here return null or
 * zero, or do nothing, so a subclass that needs real values must override them.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpWeighbridgeListenrManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpWeighbridgeTableViewerManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpWeighbridgeThreadManager;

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
import org.eclipse.swt.widgets.Text;

/**
 * 装车称重
 * 主窗口抽象类
 *
 */
public abstract class ExpWeighbridgeBaseView extends ExpUpLoadingView {
    
    /** 主窗口Controller */
    protected IExpWeighbridgeController controller;
    
    /** TableViewer管理类 */
    protected ExpWeighbridgeTableViewerManager tableViewerMgr;
    
    /** Thread管理类 */
    protected ExpWeighbridgeThreadManager threadMgr;
    
    /** 上半部分数据表格 */
    protected TableViewer tableViewer;
    
    /** 皮重维护*/
    protected TableViewer tableViewertareMainte;

    /** ----------------按钮 工具条的按钮 start --------------- */
    /** 保存 */
    protected Button btnSave;
    /** 修改 */
    protected Button btnModify;
    /** 删除 */
    protected Button btnDelete;
    /** 取消 */
    protected Button btnCancel;
    /** 完成*/
    protected Button btnComplete;
    /**称量 */
    protected Button btnWeight;
    /**皮重维护*/
    protected Button btnClear;
    /** 关闭 */
    protected Button btnClose;
    /** ----------------按钮 工具条的按钮  end --------------- */
    private Label label;
    /**
     * Toolbar separator widgets kept next to the buttons; they are exposed through getLabel and
     * getLabel_1 and their setters.
     */
    private Label label_1;
    /** 下部TabFolder（包含快件列表页签） */
    protected TabFolder bottomTabFolder;
    /**
     * Scan-area widgets are assigned only when a subclass calls createScanArea, and stay null
     * otherwise.
     */
    private Label lblScanArea;
    private Text textScanDo;
    private Label lblErrorMessage;
    /**
     * Separate from btnWeight; this class assigns it only through setWeightButton.
     */
    protected Button weightButton;
    /**
     * 窗口展示
     */
    @Override
    public void createPartControl(Composite parent) {
        
        // 创建 主体面板（包含下面的子面板）
        GridLayout mainarea = new GridLayout();
        // One column, so the middle band and the bottom area are stacked top to bottom in creation
        // order.
        mainarea.numColumns = 1;
        // 创建 主体面板
        Composite baseArea = new Composite(parent, SWT.BORDER);
        baseArea.setLayout(mainarea);
        
        // 创建 中间面板
        Composite middleArea = new Composite(baseArea, SWT.BORDER);
        // FILL_HORIZONTAL stretches the middle band across the window width but keeps its
        // preferred height.
        GridData layoutMiddleArea = new GridData(GridData.FILL_HORIZONTAL);
        middleArea.setLayoutData(layoutMiddleArea);
        createMiddleArea(middleArea);

        // 创建 下部面板（如显示列表）
        Composite bottomArea = new Composite(baseArea, SWT.BORDER);
        // FILL_BOTH lets the bottom area take all width and height the middle band leaves over.
        GridData layoutBottomArea = new GridData(GridData.FILL_BOTH);
        bottomArea.setLayoutData(layoutBottomArea);
        // Runs before the managers and controller are made, so the subclass must not rely on them
        // while building the bottom area.
        createBottomArea(bottomArea);
        
        // 创建线程管理
        threadMgr = new ExpWeighbridgeThreadManager(this);
        // 子类初始化
        initTableViewerManager();
        // 初始化Controller
        initController();
        // 页面时间事件与主Controller绑定
        this.addListener();
    }
    
    /**
     * 按钮面板 控件布局
     * @param parent
     */
    private void createButtonArea(Composite parent) {

        // 按钮统一高度像素
        int h = ResourceConstants.buttonHeight;
        // 按钮统一宽度像素
        int w = ResourceConstants.buttonWidth;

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
        /** ============工具条的按钮  start ============ */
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
            label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
    		label.setLayoutData(new RowData(2, h));
    		// 完成按钮
    		btnComplete = new Button(parent, SWT.NONE);
    		btnComplete.setText("完成");
    		btnComplete.setLayoutData(new RowData(w, h));
    		btnComplete.setVisible(false);
    		//称量按钮
    		 btnWeight = new Button(parent, SWT.NONE);
    		 btnWeight.setText(ResourceConstants.getWeightButtonName());
    		 btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
    		 btnWeight.setLayoutData(new RowData(w, h));
    		 
    		// 分隔线
    		  label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
            label_1.setLayoutData(new RowData(2, h));
           //皮重维护
            btnClear = new Button(parent, SWT.NONE);
            btnClear.setText(ResourceConstants.getClearButtonName());
            btnClear.setImage(ResourceConstants.getClearButtonIconImage());
            btnClear.setLayoutData(new RowData(w, h));
            
            //关闭按钮
            btnClose= new Button(parent, SWT.NONE);
            btnClose.setText(ResourceConstants.getCloseButtonName());
            btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
            btnClose.setLayoutData(new RowData(w, h));
        /** ============工具条的按钮  end ============ */
    }
    
    /**
     * 中部面板 控件布局
     * @param parent
     */
    private void createMiddleArea(Composite parent) {
        GridLayout middlearealayout = new GridLayout();
        // Two columns with only one child (left1Area), so the left cell holds it and the right
        // cell stays empty.
        middlearealayout.numColumns = 2;
        // 垂直间隔为0
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);

        // 创建 左侧1面板
        Composite left1Area = new Composite(parent, SWT.NONE);
        GridData layoutLeft1Area = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(layoutLeft1Area);
        createLeft1Area(left1Area);
    }
    
    /**
     * 下部面板 控件布局
     * @param parent
     */
    abstract void createBottomArea(Composite parent);

    /**
     * 左侧1面板 控件布局
     * @param parent
     */
    private void createLeft1Area(Composite parent) {
        GridLayout left1layout = new GridLayout();
        // Two columns holding a single Group, which sits in the left cell and stretches
        // horizontally.
        left1layout.numColumns = 2;

        parent.setLayout(left1layout);
        
        // 创建 左侧1左面板
        Group left11Area = new Group(parent, SWT.NONE);
        GridData layoutLeft11Area = new GridData(GridData.FILL_HORIZONTAL);
        left11Area.setLayoutData(layoutLeft11Area);
        createLeft11Area(left11Area);
    }
    /**
     * 右侧1面板 控件布局
     * @param parent
     */
    private void createRight1Area(Composite parent) {
        GridLayout right1arealayout = new GridLayout();
        right1arealayout.numColumns = 1;
        parent.setLayout(right1arealayout);
        
        // 创建 右侧1上面板
        Composite controlInfoArea = new Composite(parent, SWT.NONE);
        GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        controlInfoArea.setLayoutData(controlInfoGridData);
        createRight11Area(controlInfoArea);
        // 创建 右侧1下面板
        Group scanedInfoArea = new Group(parent, SWT.NONE);
        GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        scanedInfoArea.setLayoutData(scanedInfoGridData);
        createScanedInfoArea(scanedInfoArea);
    }
    
    /**
     * 左侧1面板(左面板) 
     * 中部面板 左侧Group
     * @param parent
     */
    private void createLeft11Area(Composite parent) {
        // 子类创建，未创建则销毁
        if (!createChildLeft11Area(parent)) {
            // Disposing the Group when the subclass reports that it added nothing keeps an empty
            // framed box from showing in the middle band.
            parent.dispose();
        }
    }
    
    /**
     * 左侧1面板(左面板) 
     * 中部面板 左侧Group 子类创建
     * @param parent
     */
    protected abstract boolean createChildLeft11Area(Composite parent);
    
    /**
     * 右侧1面板(上面板) 控件布局
     * @param parent
     */
    private void createRight11Area(Composite parent) {
        parent.dispose();
    }
    
    /**
     * 已扫描货物面板 控件布局
     * @param parent
     */
    private void createScanedInfoArea(Composite parent) {
        
        // 创建GridLayout
        GridLayout scanedInfoLayout = new GridLayout();
        // 设置成2列
        scanedInfoLayout.numColumns = 2;
        parent.setLayout(scanedInfoLayout);
    }
    
    /**
     * 扫描区域生成
     * @param parent
     */
    protected void createScanArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        // Three columns lay out the label, the input box and the error label in one row, in that
        // order.
        gridLayout.numColumns = 3;
        // Adds 30 pixels of margin above and below the row, which sets the height of the scan
        // strip.
        gridLayout.marginHeight = 30;
        parent.setLayout(gridLayout);
        // 扫描区Label
        lblScanArea = new Label(parent, SWT.NONE);
        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
        lblScanArea.setText("扫描区");
        
        // 扫描区文本
        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
        // FILL_VERTICAL fits the input to the row height; it takes no extra width, so its width
        // comes from its preferred size.
        GridData gd_textScanDo = new GridData(GridData.FILL_VERTICAL);
        textScanDo.setLayoutData(gd_textScanDo);
        // 初始值
        textScanDo.setText("");
        // 限制输入
        // 最多25位
        textScanDo.setTextLimit(25);
        // 错误信息
        lblErrorMessage = new Label(parent, SWT.NONE);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants
                .getErrorMessageLabelColor());
        // 初始值
        lblErrorMessage.setText("");
        // The error label takes the width left after the label and input, so longer messages have
        // room in the third column.
        GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);
    }

    /**
     * 赋值
     *
     * @return
     */
    public ExpBaseAux getItemInfo() {
        // 默认抽象类不维护信息
        return null;
    }
    
    /**
     * 赋值
     *
     * @return
     */
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // 默认抽象类不维护信息
        return null;
    }
    
    /**
     * 赋值
     *
     * @param info
     */
    public void setItemInfo(ExpBaseAux info) {
        
    }

    
    
    /**
     * 返回TableViewer管理类
     * 
     * @return TableViewer管理类
     */
    @Override
    public ExpWeighbridgeTableViewerManager getTableViewerMgr() {
        // This class never assigns tableViewerMgr, so this returns null unless the subclass sets
        // it, for example in initTableViewerManager.
        return tableViewerMgr;
    }
    
    /**
     * 主窗口初始化Controller
     */
    protected abstract void initController();
    
    /**
     * 已扫描面板 已扫描
     */
    public void setlblScaned(){
    	
    }
    
    /**
     * TableViewer初始化
     */
    protected abstract void initTableViewerManager();

    /**
     * 时间事件与主Controller绑定
     */
    protected void addListener() {
        // Built with this view as its argument and not stored, so only its constructor runs from
        // here; this is the last step of createPartControl, after the widgets, managers and
        // controller are in place.
        new ExpWeighbridgeListenrManager(this);
    }
    
	/**
	 * Default scan counts are zero, and the matching setters store nothing; subclasses that track
	 * scans override all four.
	 */
	public int getScaned() {
		return 0;
	}
	
	public int getScanAll() {
		return 0;
	}
	
	public void setScaned(int scaned) {
	}
	
	public void setScanAll(int scanAll) {
	}
	
	/**
	 * Null unless a subclass assigns bottomTabFolder, normally while building the bottom area.
	 */
	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	/**
	 * The base class never creates the upper table, so this is null until a subclass assigns
	 * tableViewer.
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}


	@Override
	public Text getTextScanDo() {
		return null;
	}

	/**
	 * Holds whatever the subclass assigned in initController, and is null before that hook has
	 * run.
	 */
	@Override
	public IExpWeighbridgeController getController() {
		return controller;
	}
	
	public Label getLblErrorMessage() {
		return null;
	}
	
	/**
	 * The default close status is zero, and close and setFocus below do nothing unless overridden.
	 */
	public int getCloseStatus(){
		return 0;
	}

    public void close() {
    	
    }

    public void setFocus() {
    	
    }

    /**
     * Non-null only after createPartControl has run, since that is the only place threadMgr is
     * created.
     */
    @Override
    public ExpWeighbridgeThreadManager getThreadMgr() {
        return threadMgr;
    }

	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * Each button setter only replaces the stored reference; it neither disposes the old widget
	 * nor changes the layout.
	 */
	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}

	public Button getBtnModify() {
		return btnModify;
	}

	public void setBtnModify(Button btnModify) {
		this.btnModify = btnModify;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public void setBtnCancel(Button btnCancel) {
		this.btnCancel = btnCancel;
	}

	public Button getBtnComplete() {
		return btnComplete;
	}

	public void setBtnComplete(Button btnComplete) {
		this.btnComplete = btnComplete;
	}

	public Button getBtnWeight() {
		return btnWeight;
	}

	public void setBtnWeight(Button btnWeight) {
		this.btnWeight = btnWeight;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	public void setBtnClear(Button btnClear) {
		this.btnClear = btnClear;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	public void setBtnClose(Button btnClose) {
		this.btnClose = btnClose;
	}

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public Label getLabel_1() {
		return label_1;
	}

	public void setLabel_1(Label label_1) {
		this.label_1 = label_1;
	}


	public Button getWeightButton() {
		return weightButton;
	}

	public void setWeightButton(Button weightButton) {
		this.weightButton = weightButton;
	}

	/**
	 * The tare maintenance table is never created here, so this returns whatever a subclass or the
	 * setter below stored, or null.
	 */
	public TableViewer getTableViewertareMainte() {
		return tableViewertareMainte;
	}

	public void setTableViewertareMainte(TableViewer tableViewertareMainte) {
		this.tableViewertareMainte = tableViewertareMainte;
	}

	

}
