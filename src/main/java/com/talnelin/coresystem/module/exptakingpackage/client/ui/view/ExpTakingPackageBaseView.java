/*
 * Builds an abstract SWT screen for taking packages, with a top bar of buttons, a middle region of
 * grouped panes and a bottom region, and hands its widgets to the controller and manager objects
 * through getters. createPartControl lays out the three areas first, then creates the thread
 * manager, asks the subclass for its table viewer manager, creates the checkbox manager, and only
 * then calls initController and addListener, so that wiring code finds every widget already built.
 * Several middle panes are filled by abstract hooks, and when a hook returns false the Group made
 * for it is disposed. The class also keeps a scanned/total counter shown in a label, and a
 * container-in count that can lock the container inputs once it falls to zero or below.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.BeanHolder;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;
import com.talnelin.coresystem.module.exptakingpackage.client.thread.ExpTakingPackageThreadManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageCheckBoxManager;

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
 * Subclasses supply the optional panes, the reading and writing of container and item data, the
 * controller and the table viewer manager, while this base class owns the layout, the shared
 * widgets and the counters.
 */
public abstract class ExpTakingPackageBaseView extends ExpUpLoadingView implements IExpTakingPackageBaseView
{
    /**
     * Assigned by the subclass in initController; close() calls dispose on it, so it must be
     * non-null before the view is closed.
     */
    protected IExpTakingPackageBaseController controller; // 视图控制Controller接口
    /**
     * Assigned by the subclass in initTableViewerManager; getCloseStatus and close dereference it
     * without a null check.
     */
    protected ExpTableViewerManager tableViewerMgr; // TableViewer管理器接口
    protected ExpTableViewerManager subTableViewerMgr;// 子TableViewer管理器接口
    protected ExpTakingPackageThreadManager threadMgr; // 线程管理器接口
    protected ExpTakingPackageCheckBoxManager checkBoxMgr; // Checkbox管理器接口

    /**
     * Running count changed only through setContainerInCount and addCount; it starts at 0.
     */
    private int containerInCount = 0;
    private Double containerInWeight = new Double(0);
    /**
     * While false, setContainerInCount never locks the container info, so counts can be set to
     * zero during setup without locking the inputs.
     */
    protected boolean countListening = false;

    /** 需要秤重按钮 */
    protected Button btnNeedWeight;

    /** 对比收件按钮 */
    protected Button btnCheckPDAtaking;

    /** 取订单数据的目的网点 */
    protected Button btnAutoDestOrg;

    /** 对比订单目的地 */
    protected Button btnCheckDestOrg;

    /** 需要测量体积按钮 */
    protected Button btnNeedVolume;

    /** 保存按钮 */
    protected Button btnSave;

    /** 修改按钮 */
    protected Button btnModify;

    /** 删除按钮 */
    protected Button btnDelete;

    /** 取消按钮 */
    protected Button btnCancel;

    /** 完成按钮 */
    protected Button btnComplete;

    /** 称重按钮 */
    protected Button btnWeight;

    /** 清除按钮 */
    protected Button btnClear;

    /** 关闭按钮 */
    protected Button btnClose;

    public Button getBtnNeedVolume()
    {
        return btnNeedVolume;
    }

    public void setBtnNeedVolume(final Button btnNeedVolume)
    {
        this.btnNeedVolume = btnNeedVolume;
    }

    /** 分隔符1 */
    private Label label;

    /** 分隔符2 */
    private Label label_1;

    /** 底部标签页 */
    protected TabFolder bottomTabFolder;

    public Button getBtnCheckPDAtaking()
    {
        return btnCheckPDAtaking;
    }

    public void setBtnCheckPDAtaking(final Button btnCheckPDAtaking)
    {
        this.btnCheckPDAtaking = btnCheckPDAtaking;
    }

    public Button getBtnAutoDestOrg()
    {
        return btnAutoDestOrg;
    }

    public void setBtnAutoDestOrg(final Button btnAutoDestOrg)
    {
        this.btnAutoDestOrg = btnAutoDestOrg;
    }

    public Button getBtnCheckDestOrg()
    {
        return btnCheckDestOrg;
    }

    public void setBtnCheckDestOrg(final Button btnCheckDestOrg)
    {
        this.btnCheckDestOrg = btnCheckDestOrg;
    }

    /**
     * The order of steps matters: widgets first, then managers that take this view, then the
     * controller, then listeners. Moving initController or addListener earlier would let them see
     * null widget or manager fields.
     */
    @Override
    public void createPartControl(final Composite parent)
    {
        // 基础布局
        final GridLayout mainarea = new GridLayout();
        // A single column stacks the top, middle and bottom areas vertically.
        mainarea.numColumns = 1;

        // 基础布局复合控件
        final Composite baseArea = new Composite(parent, SWT.BORDER);
        baseArea.setLayout(mainarea);

        // 按钮区域复合控件
        final Composite topArea = new Composite(baseArea, SWT.BORDER);
        final GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        // 按钮区域创建
        createButtonArea(topArea);

        // 中间区域布局复合控件
        final Composite middleArea = new Composite(baseArea, SWT.BORDER);
        final GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
        middleArea.setLayoutData(middleGridData);
        // 中间区域创建
        createMiddleArea(middleArea);

        // Only the bottom area uses FILL_BOTH, so it takes any extra height while the top and
        // middle areas keep their preferred height and only stretch sideways.
        final Composite bottomArea = new Composite(baseArea, SWT.BORDER);
        final GridData bottomGridData = new GridData(GridData.FILL_BOTH);
        bottomArea.setLayoutData(bottomGridData);
        // createBottomArea does nothing in this class, so the bottom area stays empty unless a
        // subclass overrides it.
        createBottomArea(bottomArea);

        // 线程管理器生成
        threadMgr = new ExpTakingPackageThreadManager(this);

        // TableViewerManager生成
        initTableViewerManager();
        // CheckBoxMgr生成
        checkBoxMgr = new ExpTakingPackageCheckBoxManager(this);
        // Runs after the thread, table viewer and checkbox managers are created, so the controller
        // can reach all of them through the getters.
        initController();
        // Last step, because listeners attach to widgets and managers built above; the base
        // version adds nothing.
        addListener();
    }

    /**
     * Each createChildLeft hook fills the Group it is given and returns true, or returns false to
     * have that Group disposed and dropped from the layout.
     */
    protected abstract boolean createChildLeft11Area(Composite parent);

    protected abstract boolean createChildLeft12Area(Composite parent);

    protected abstract boolean createChildLeft21Area(Composite parent);

    protected abstract boolean createChildLeft23Area(Composite parent);

    protected abstract boolean createChildLeft3Area(Composite parent);

    /**
     * 获取集装箱信息
     * 
     * @return 集装箱信息
     */
    public abstract ExpBaseAux getContainerInfo();

    /**
     * 获取集装箱信息
     * 
     * @return 集装箱信息
     */
    public abstract ExpBaseAux getContainerInfo(
            final ExpBaseAux info);

    /**
     * 获取单票信息
     * 
     * @return 单票信息
     */
    public abstract ExpBaseAux getItemInfo();

    /**
     * 获取单票信息
     * 
     * @return 单票信息
     */
    public abstract ExpBaseAux getItemInfo(
            final ExpBaseAux exp);

    /**
     * 将itemInfo信息设定到界面上
     * 
     * @param itemInfo 单票信息
     */
    public abstract void setItemInfo(
            final ExpBaseAux itemInfo);

    /**
     * controller初始化
     */
    protected abstract void initController();

    /**
     * tableManager初始化
     */
    protected abstract void initTableViewerManager();

    /**
     * 获取打包关闭状态
     * 
     * @return 打包关闭状态
     */
    public int getCloseStatus()
    {
        // Delegates to the table viewer manager, which must already have been set by
        // initTableViewerManager.
        return tableViewerMgr.getCloseStatus();
    }

    /**
     * 创建按钮区域
     * 
     * @param parent Composite
     */
    private void createButtonArea(final Composite parent)
    {
        // 获取按钮大小数据
        final int h = ResourceConstants.buttonHeight;
        final int w = ResourceConstants.buttonWidth;
        final RowLayout rl_buttonArea = new RowLayout();
        // With fill and wrap off, every button keeps the size from its RowData and all of them
        // stay in one horizontal row.
        rl_buttonArea.fill = false;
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
        // Every button gets the same RowData(w, h) from ResourceConstants, so the bar has a
        // uniform button size.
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

        // A vertical separator 2 pixels wide and one button high visually groups the editing
        // buttons apart from the complete and weight buttons.
        label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        label.setLayoutData(new RowData(2, h));

        // 完成按钮
        btnComplete = new Button(parent, SWT.NONE);
        btnComplete.setText("完成");
        btnComplete.setLayoutData(new RowData(w, h));
        // Created hidden so a subclass can show it later; its RowData does not set exclude, so
        // RowLayout still reserves its slot in the row.
        btnComplete.setVisible(false);

        // 称重按钮
        btnWeight = new Button(parent, SWT.NONE);
        btnWeight.setText(ResourceConstants.getWeightButtonName());
        btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
        btnWeight.setLayoutData(new RowData(w, h));

        // A second separator sets the clear and close buttons apart from the rest.
        label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        label_1.setLayoutData(new RowData(2, h));

        // 清除按钮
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
     * 创建中间区域
     * 
     * @param parent Composite
     */
    private void createMiddleArea(final Composite parent)
    {
        // 中间区域布局类型
        final GridLayout middlearealayout = new GridLayout();
        // Two columns: children fill the cells in creation order, so left1 and the right Group
        // take the first row, and because the right Group spans four rows, left2, left3 and left4
        // each fall into column one of the next rows.
        middlearealayout.numColumns = 2;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);

        // 左上区域复合框创建
        final Composite left1Area = new Composite(parent, SWT.NONE);
        final GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1GridData);
        // 左上区域创建
        createLeft1Area(left1Area);

        // 右边区域复合框创建
        final Group right1Area = new Group(parent, SWT.NONE);
        final GridData right1GridData = new GridData(GridData.FILL_BOTH);
        // The span of 4 matches the four left panes. Creating the right Group second is what puts
        // it in column two; creating it elsewhere would shift every left pane.
        right1GridData.verticalSpan = 4;
        right1Area.setLayoutData(right1GridData);
        // 右边区域Layout
        createRight1Area(right1Area);

        // 左边2区域复合框创建
        final Composite left2Area = new Composite(parent, SWT.NONE);
        final GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        // 左边2区域Layout
        createLeft2Area(left2Area);

        // 左边3区域复合框创建
        final Group left3Area = new Group(parent, SWT.NONE);
        final GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
        left3Area.setLayoutData(left3GridData);
        // 左边3区域Layout
        createLeft3Area(left3Area);

        // 左边4区域复合框创建
        final Composite left4Area = new Composite(parent, SWT.NONE);
        final GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
        left4Area.setLayoutData(left4GridData);
        // 左边4区域Layout
        createLeft4Area(left4Area);
    }

    /**
     * 创建底部最大区域
     * 
     * @param parent Composite
     */
    protected void createBottomArea(final Composite parent)
    {}

    /**
     * 创建左上区域
     * 
     * @param parent Composite
     */
    private void createLeft1Area(final Composite parent)
    {
        final GridLayout left1layout = new GridLayout();
        // Two columns: left11 stretches horizontally while left12 only fills vertically, so left12
        // keeps its preferred width and left11 takes the rest.
        left1layout.numColumns = 2;
        parent.setLayout(left1layout);

        // 左上1区域复合框创建
        final Group left11Area = new Group(parent, SWT.NONE);
        final GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);
        left11Area.setLayoutData(left11GridData);
        // 左上1区域Layout
        createLeft11Area(left11Area);

        // 左上2区域复合框创建
        final Group left12Area = new Group(parent, SWT.NONE);
        final GridData left12GridData = new GridData(GridData.FILL_VERTICAL);
        left12Area.setLayoutData(left12GridData);
        // 左上2区域Layout
        createLeft12Area(left12Area);
    }

    /**
     * 创建左上1区域，子类未创建时释放该区域
     * 
     * @param parent Composite
     */
    private void createLeft11Area(final Composite parent)
    {
        // When the subclass adds nothing, the empty Group is disposed, so GridLayout lays out only
        // the remaining sibling and the row closes up.
        if (!createChildLeft11Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * 创建左上2区域，子类未创建时释放该区域
     * 
     * @param parent Composite
     */
    private void createLeft12Area(final Composite parent)
    {
        if (!createChildLeft12Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * 创建右边区域（控制信息区域，已扫描信息区域）
     * 
     * @param parent Composite
     */
    private void createRight1Area(final Composite parent)
    {
        final GridLayout right1arealayout = new GridLayout();
        // One column stacks the control-info pane above the scanned-counter pane.
        right1arealayout.numColumns = 1;
        parent.setLayout(right1arealayout);

        // 控制信息区域复合框创建
        final Composite controlInfoArea = new Composite(parent, SWT.NONE);
        final GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        controlInfoArea.setLayoutData(controlInfoGridData);
        // 控制信息区Layout
        createRight11Area(controlInfoArea);

        // 已扫描信息区域复合框创建
        final Composite scanedInfoArea = new Composite(parent, SWT.NONE);
        final GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        scanedInfoArea.setLayoutData(scanedInfoGridData);
        // 已扫描信息区Layout
        createScanedInfoArea(scanedInfoArea);
    }

    /**
     * 创建右边1区域（控制信息区域）
     * 
     * @param parent Composite
     */
    private void createRight11Area(final Composite parent)
    {
        // In this class createChildRight11Area always returns true, so the pane is disposed only
        // if a subclass override returns false.
        if (!createChildRight11Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * Builds the option checkboxes in a four-column grid; with five checkboxes the fifth wraps
     * onto a second row.
     */
    protected void createControlInfoArea(final Composite parent)
    {
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        parent.setLayout(gridLayout);

        // 需要秤重选择按钮
        btnNeedWeight = new Button(parent, SWT.CHECK);
        // When the shared configuration requires weighing, the box is forced on and disabled so
        // the user cannot clear it; otherwise it starts unchecked and stays editable.
        if (CommonConfig.getInstance().shouldCheckTakingNeedWeight())
        {
            btnNeedWeight.setSelection(true);
            // 配置要求称重时禁止设置
            btnNeedWeight.setEnabled(false);
        }
        else
        {
            btnNeedWeight.setSelection(false);
        }
        btnNeedWeight.setText("需要称重");

        // 需要测量体积选择按钮
        btnNeedVolume = new Button(parent, SWT.CHECK);
        // Unlike the other boxes, no selection is set here, so it starts in the SWT default
        // unchecked state.
        btnNeedVolume.setText("需要测量体积");

        // 与PDA对比按钮，设定值
        btnCheckPDAtaking = new Button(parent, SWT.CHECK);
        // Same rule as the weighing box: the configuration can force the comparison on and lock
        // it, otherwise it starts off and stays editable.
        if (CommonConfig.getInstance().shouldCheckPDATaking())
        {
            btnCheckPDAtaking.setSelection(true);
            // PDA对比开启时禁止设置
            btnCheckPDAtaking.setEnabled(false);
        }
        else
        {
            btnCheckPDAtaking.setSelection(false);
        }
        btnCheckPDAtaking.setText("对比收件");

        // 取订单数据的目的网点
        btnAutoDestOrg = new Button(parent, SWT.CHECK);
        btnAutoDestOrg.setText("取订单数据的目的网点");
        // Both destination options always start unchecked and editable, whatever the configuration
        // says.
        btnAutoDestOrg.setSelection(false);

        // 对比订单的目的地
        btnCheckDestOrg = new Button(parent, SWT.CHECK);
        btnCheckDestOrg.setText("对比订单目的地");
        btnCheckDestOrg.setSelection(false);

    }

    /**
     * 创建控制信息区域
     * 
     * @param parent Composite
     * @return 是否已创建
     */
    protected boolean createChildRight11Area(final Composite parent)
    {
        // Subclasses can override this to build a different control pane, or return false to have
        // the pane disposed.
        createControlInfoArea(parent);

        return true;
    }

    /**
     * 创建左边2区域
     * 
     * @param parent Composite
     */
    private void createLeft2Area(final Composite parent)
    {
        final GridLayout left2arealayout = new GridLayout();
        // Three columns: left21 uses a default GridData and keeps its preferred size, the weight
        // Group fills both ways, and left23 fills only vertically. If left21 or left23 is
        // disposed, the remaining Groups move up into the earlier cells.
        left2arealayout.numColumns = 3;
        parent.setLayout(left2arealayout);

        // Each of these Groups goes into the next free cell of the three-column row, so creation
        // order decides which column each pane takes.
        final Group left21Area = new Group(parent, SWT.NONE);
        final GridData left21GridData = new GridData();
        left21Area.setLayoutData(left21GridData);
        // 左2-1区域Layout
        createLeft21Area(left21Area);

        final Group weightArea = new Group(parent, SWT.NONE);
        final GridData weightGridData = new GridData(GridData.FILL_BOTH);
        weightArea.setLayoutData(weightGridData);
        // 重量区域Layout
        createWeightArea(weightArea);

        final Group left23Area = new Group(parent, SWT.NONE);
        final GridData left23GridData = new GridData(GridData.FILL_VERTICAL);
        left23Area.setLayoutData(left23GridData);
        // 左2-3区域Layout
        createLeft23Area(left23Area);
    }

    /**
     * 创建左2-1区域，子类未创建时释放该区域
     * 
     * @param parent Composite
     */
    private void createLeft21Area(final Composite parent)
    {
        if (!createChildLeft21Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * 创建左2-3区域，子类未创建时释放该区域
     * 
     * @param parent Composite
     */
    private void createLeft23Area(final Composite parent)
    {
        if (!createChildLeft23Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * 创建左3区域，子类未创建时释放该区域
     * 
     * @param parent Composite
     */
    private void createLeft3Area(final Composite parent)
    {
        if (!createChildLeft3Area(parent))
        {
            parent.dispose();
        }
    }

    /**
     * 创建左4区域（当前扫描信息区域）
     * 
     * @param parent Composite
     */
    private void createLeft4Area(final Composite parent)
    {
        // Unlike the other left panes, this one has no hook and is always created.
        createScanArea(parent);
    }

    /**
     * Returns null until createPartControl has built the scanned-counter pane.
     */
    public Label getLblscaned()
    {
        return lblscaned;
    }

    /**
     * 已扫描数量
     */
    private int scaned = 0;

    /**
     * 总共需要扫描数量
     */
    private int scanAll = 0;

    /**
     * 展示记录的TableViewer
     */
    protected TableViewer tableViewer;

    /**
     * 打包用TableViewer
     */
    protected TableViewer tableViewerPackage;

    /**
     * 称入重重量标签
     */
    private Label lblWeight1;

    /**
     * 输入重重量标签
     */
    private Label lblWeight2;

    /**
     * 体积重重量标签
     */
    private Label lblWeight3;

    /**
     * 长度标签
     */
    private Label lblLength;

    /**
     * 宽度标签
     */
    private Label lblWidth;

    /**
     * 高度标签
     */
    private Label lblHeight;

    /**
     * 称入重重量
     */
    private Text textWeight1;

    /**
     * 输入重重量
     */
    protected InputWeigthText textWeight2;

    /**
     * 体积重重量
     */
    private Text textWeight3;

    /**
     * 长度
     */
    private ContainerNumberText textLength;

    /**
     * 宽度
     */
    private ContainerNumberText textWidth;

    /**
     * 高度
     */
    private ContainerNumberText textHeight;

    /**
     * 左4-1区域扫描区标签
     */
    private Label lblScanArea;

    /**
     * 左4-2区域扫描框
     */
    private Text textScanDo;

    /**
     * 左4-2区域错误信息标签
     */
    private Label lblErrorMessage;

    /** 已扫描 */
    private Label lblScan;

    /** 扫描数目 */
    private Label lblscaned;

    /** 件 */
    private Label lblScaned;

    public void setlblScaned()
    {
        // Shows the pair as "scanned/total"; for example scaned 3 and scanAll 10 give "3/10".
        // setScaned and setScanAll do not call this, so callers must call it after changing either
        // value.
        final String scan = new StringBuilder(String.valueOf(scaned)).append("/").append(String.valueOf(scanAll))
                .toString();
        // lblscaned must already exist; calling this before createScanedInfoArea throws a
        // NullPointerException.
        lblscaned.setText(scan);
    }

    /**
     * 创建已扫描信息区
     * 
     * @param parent Composite
     */
    private void createScanedInfoArea(final Composite parent)
    {
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // 已扫描
        lblScan = new Label(parent, SWT.NONE);
        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        lblScan.setText("已扫描");
        final GridData gridData = new GridData();
        // Spanning both columns puts the heading on its own row, so the counter and the trailing
        // unit label share the row below it.
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = SWT.FILL;
        lblScan.setLayoutData(gridData);

        lblscaned = new Label(parent, SWT.NONE);
        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
        final GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        // Fixed hints keep the large counter font from resizing the pane as the digits change.
        gd_scanedLabel.heightHint = 83;
        gd_scanedLabel.widthHint = 231;
        gd_scanedLabel.horizontalIndent = 40;
        gd_scanedLabel.verticalIndent = 20;
        lblscaned.setLayoutData(gd_scanedLabel);
        // Fills the label right away, which shows "0/0" while both counters are still at their
        // initial value.
        setlblScaned();

        lblScaned = new Label(parent, SWT.NONE);
        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
        lblScaned.setText("件");
    }

    /**
     * 创建重量区域
     * 
     * @param parent Composite
     */
    private void createWeightArea(final Composite parent)
    {
        final GridLayout gridLayout = new GridLayout();
        // Six columns give three rows of label, field and unit: a weight on the left and a
        // dimension on the right of each row.
        gridLayout.numColumns = 6;
        gridLayout.horizontalSpacing = 5;
        gridLayout.verticalSpacing = 8;
        parent.setLayout(gridLayout);

        // 称入重
        lblWeight1 = new Label(parent, SWT.NONE);
        lblWeight1.setText("称入重");
        textWeight1 = new Text(parent, SWT.BORDER);
        textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight1.setText("");
        // Read-only, so its value comes only from code that writes it through getTextWeight1.
        textWeight1.setEditable(false);
        final Label textweight1_l = new Label(parent, SWT.NONE);
        textweight1_l.setText("KG");
        lblLength = new Label(parent, SWT.NONE);
        final GridData lblLengthGD = new GridData();
        // The 10-pixel indent separates the dimension columns from the weight unit label to their
        // left.
        lblLengthGD.horizontalIndent = 10;
        lblLength.setLayoutData(lblLengthGD);
        lblLength.setText("长");
        // The third constructor argument is true for all three dimension fields and for the input
        // weight field.
        textLength = new ContainerNumberText(parent, SWT.BORDER, true);
        textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textLength.setText("");
        final Label textLength_l = new Label(parent, SWT.NONE);
        textLength_l.setText("CM");

        // 输入重
        lblWeight2 = new Label(parent, SWT.NONE);
        lblWeight2.setText("输入重");
        textWeight2 = new InputWeigthText(parent, SWT.BORDER, true);
        textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight2.setText("");
        final Label textweight2_l = new Label(parent, SWT.NONE);
        textweight2_l.setText("KG");
        lblWidth = new Label(parent, SWT.NONE);
        final GridData lblWidthGD = new GridData();
        lblWidthGD.horizontalIndent = 10;
        lblWidth.setLayoutData(lblWidthGD);
        lblWidth.setText("宽");
        textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
        textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWidth.setText("");
        final Label textWidth_l = new Label(parent, SWT.NONE);
        textWidth_l.setText("CM");

        // 体积重
        lblWeight3 = new Label(parent, SWT.NONE);
        lblWeight3.setText("体积重");
        // The label and the read-only field both show the volume formula from ExpCommonUtils as a
        // tooltip.
        lblWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());
        textWeight3 = new Text(parent, SWT.BORDER);
        textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight3.setText("");
        // Read-only like the scale weight field, so its value is set by code and not typed by the
        // user.
        textWeight3.setEditable(false);
        textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());
        final Label textweight3_l = new Label(parent, SWT.NONE);
        textweight3_l.setText("KG");
        lblHeight = new Label(parent, SWT.NONE);
        final GridData lblHeightGD = new GridData();
        lblHeightGD.horizontalIndent = 10;
        lblHeight.setLayoutData(lblHeightGD);
        lblHeight.setText("高");
        textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
        textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textHeight.setText("");
        final Label textHeight_l = new Label(parent, SWT.NONE);
        textHeight_l.setText("CM");
    }

    /**
     * 创建扫描区
     * 
     * @param parent Composite
     */
    private void createScanArea(final Composite parent)
    {
        final GridLayout gridLayout = new GridLayout();
        // Three columns: the heading label, the scan box and the error label all sit on one row.
        gridLayout.numColumns = 3;
        parent.setLayout(gridLayout);

        // 扫描区标签
        lblScanArea = new Label(parent, SWT.NONE);
        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
        lblScanArea.setText("扫描区");

        // 扫描框
        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
        final GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;
        gd_textScanDo.widthHint = 152;
        // Fixed hints keep the scan box at a set size, while the error label to its right takes
        // the remaining width.
        textScanDo.setLayoutData(gd_textScanDo);
        textScanDo.setText("");
        // Input is capped at 25 characters; longer text is not accepted by the widget.
        textScanDo.setTextLimit(25);

        // 错误消息标签
        lblErrorMessage = new Label(parent, SWT.NONE);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
        // Starts empty and fills horizontally, so messages set later through getLblErrorMessage
        // have room to show.
        lblErrorMessage.setText("");
        final GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);
    }

    /**
     * 事件监听器添加
     */
    protected void addListener()
    {

    }

    @Override
    public void close()
    {
        // Table data is queued into the upload list before the controller is disposed; doing this
        // after dispose would leave the manager working alongside a disposed controller.
        tableViewerMgr.addDataToLeftDb4oUploadList();
        controller.dispose();
    }

    @Override
    public void setFocus()
    {
        // Sends keyboard focus to the scan box whenever the view is activated.
        textScanDo.setFocus();
    }

    @Override
    public ExpTableViewerManager getTableViewerMgr()
    {
        return tableViewerMgr;
    }

    /**
     * @return the subTableViewerMgr
     */
    public ExpTableViewerManager getSubTableViewerMgr()
    {
        return subTableViewerMgr;
    }

    @Override
    public ExpTakingPackageThreadManager getThreadMgr()
    {
        return threadMgr;
    }

    @Override
    public ExpTakingPackageCheckBoxManager getCheckBoxMgr()
    {
        return checkBoxMgr;
    }

    public TabFolder getBottomTabFolder()
    {
        return bottomTabFolder;
    }

    public Text getTextWeight1()
    {
        return textWeight1;
    }

    public InputWeigthText getTextWeight2()
    {
        return textWeight2;
    }

    public Text getTextWeight3()
    {
        return textWeight3;
    }

    public ContainerNumberText getTextLength()
    {
        return textLength;
    }

    public ContainerNumberText getTextWidth()
    {
        return textWidth;
    }

    public ContainerNumberText getTextHeight()
    {
        return textHeight;
    }

    public Text getTextScanDo()
    {
        return textScanDo;
    }

    public int getScaned()
    {
        return scaned;
    }

    public int getScanAll()
    {
        return scanAll;
    }

    /**
     * Changes only the field; call setlblScaned afterwards to refresh the displayed counter.
     */
    public void setScaned(final int scaned)
    {
        this.scaned = scaned;
    }

    /**
     * Like setScaned, this does not update the label.
     */
    public void setScanAll(final int scanAll)
    {
        this.scanAll = scanAll;
    }

    public TableViewer getTableViewer()
    {
        return tableViewer;
    }

    @Override
    public IExpTakingPackageBaseController getController()
    {
        return controller;
    }

    /**
     * 获取lblErrorMessage
     * 
     * @return the lblErrorMessage
     */
    public Label getLblErrorMessage()
    {
        return lblErrorMessage;
    }

    /**
     * 获取btnSave
     * 
     * @return the btnSave
     */
    public Button getBtnSave()
    {
        return btnSave;
    }

    /**
     * 获取btnModify
     * 
     * @return the btnModify
     */
    public Button getBtnModify()
    {
        return btnModify;
    }

    /**
     * 获取btnDelete
     * 
     * @return the btnDelete
     */
    public Button getBtnDelete()
    {
        return btnDelete;
    }

    /**
     * 获取btnCancel
     * 
     * @return the btnCancel
     */
    public Button getBtnCancel()
    {
        return btnCancel;
    }

    /**
     * 获取btnComplete
     * 
     * @return the btnComplete
     */
    public Button getBtnComplete()
    {
        return btnComplete;
    }

    /**
     * 获取btnWeight
     * 
     * @return the btnWeight
     */
    public Button getBtnWeight()
    {
        return btnWeight;
    }

    /**
     * 获取btnClear
     * 
     * @return the btnClear
     */
    public Button getBtnClear()
    {
        return btnClear;
    }

    /**
     * 获取btnClose
     * 
     * @return the btnClose
     */
    public Button getBtnClose()
    {
        return btnClose;
    }

    /**
     * @return the btnNeedWeight
     */
    public Button getBtnNeedWeight()
    {
        return btnNeedWeight;
    }

    /**
     * 根据扫描单号获取运单类型
     * 
     * @param itemNumber 扫描单号
     * @return 运单类型代码，无效或无法识别的单号返回空串
     */
    protected String getExpType(
            final String itemNumber)
    {
        // The scan rule service is looked up from BeanHolder on every call, not cached in a field.
        final IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
        String scanNumberType = "";
        try
        {
            // An InvalidScanCodeException from the service returns "" at once, the same result as
            // an unrecognised type.
            scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
        }
        catch (final InvalidScanCodeException e)
        {
            return "";
        }
        // The type code maps to a result: "CODE0004" gives "40", "CODE0003" gives "30", "CODE0002"
        // gives "20", and "CODE0001", "CODE0027" or "CODE0019" give "10". Any other value, null
        // included, reaches the final return "". The constant is on the left of each equals call,
        // so a null type never throws.
        if ("CODE0004".equals(scanNumberType))
        {
            return "40";
        }
        else if ("CODE0003".equals(scanNumberType))
        {
            return "30";
        }
        else if ("CODE0002".equals(scanNumberType))
        {
            return "20";
        }
        else if ("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType))
        {
            return "10";
        }

        else if ("CODE0019".equals(scanNumberType))
        {
            return "10";
        }
        return "";

    }

    /**
     * 锁定集装箱信息
     * 
     * @param bl 是否锁定
     */
    public abstract void lockContainerInfo(
            final boolean bl);

    /**
     * @return the containerInCount
     */
    public int getContainerInCount()
    {
        return containerInCount;
    }

    /**
     * @param containerInCount the containerInCount to set
     */
    public void setContainerInCount(
            final int containerInCount)
    {
        // The new count is stored before the check, so getContainerInCount already reports it when
        // lockContainerInfo runs.
        this.containerInCount = containerInCount;
        // Locks only while countListening is true and the count is zero or below; for example a
        // count of 1 followed by addCount(-1) gives 0 and locks the container info. Raising the
        // count again never unlocks it here.
        if (countListening && this.containerInCount <= 0)
        {
            this.lockContainerInfo(true);
        }
    }

    /**
     * @return the containerInWeight
     */
    public Double getContainerInWeight()
    {
        return containerInWeight;
    }

    /**
     * @param weight the containerInWeight to set
     */
    public void setContainerInWeight(
            final Double weight)
    {
        // The value is stored as given; null is not rejected.
        this.containerInWeight = weight;
    }

    /**
     * Starts true; while false, addCount ignores every call, so neither the count nor the lock
     * changes.
     */
    protected boolean addCountFlag = true;

    /**
     * 增加已导入数，监听中且数量不大于0时锁定集装箱信息
     * 
     * @param count 增加的数量
     */
    public void addCount(
            final int count)
    {
        if (addCountFlag)
        {
            // Goes through setContainerInCount so the lock check also runs here; for example a
            // count of 2 with addCount(-3) gives -1 and, while listening, locks the container
            // info.
            this.setContainerInCount(this.containerInCount + count);
        }
    }
}
