/*
 * Builds the base dialog for scanning the pieces of a parent-child (multi-piece) waybill, and
 * writes the scanned rows back to the main entry view when it closes. createDialogArea first
 * builds the widgets: a top button row, a middle area with the waybill number, need-weight
 * checkbox, scanned counter, weight and size fields and the scan box, and a bottom tab holding the
 * table. It then creates the managers and the controller in a fixed order. Subclasses supply the
 * table manager, the controller, the list area and the item conversions. close() compares the rows
 * entered with the parent item's piece count, asks for confirmation on a partial entry, and copies
 * the rows into the base view's table manager.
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
 * Description: <br>
 * 子母件录入弹出窗口的父类<br>
 * 
 */
public abstract class ExpQuickChildBaseDialog extends Dialog implements IExpTakingBaseView {

    /**
     * Keyed to the runtime class, so each subclass logs under its own name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * The main entry view that opened this dialog; close() adds the entered rows to its table
     * manager, drives its controller and returns focus to its scan box.
     */
    protected IExpTakingBaseView baseView;

    /**
     * Stays null until the subclass's initController runs, which createDialogArea calls only after
     * all three managers exist.
     */
    protected IExpTakingBaseController controller;

    /**
     * Set by the subclass in initTableViewerManager; canClose and close read the row count and
     * rows from it, so it must be set before the dialog can close.
     */
    protected ExpTableViewerManager tableViewerMgr;

    protected ExpTakingThreadManager threadMgr;

    protected ExpTakingCheckBoxManager checkBoxMgr;

    /**
     * Only createControlInfoArea creates this checkbox, so it stays null if a subclass overrides
     * createChildRight11Area without calling that method.
     */
    protected Button btnNeedWeight;// 需要称重

    /**
     * The row selected in the main view; its getItemCount string is the expected total number of
     * pieces. When it is null, canClose always allows closing.
     */
    protected ExpTakingBaseItem parentItem;

    protected Button btnSave;

    protected Button btnModify;

    protected Button btnDelete;

    protected Button btnCancel;

    protected Button btnComplete;

    protected Button btnWeight; // 操作区-称重

    protected Button btnClear; // 操作区-清零

    protected Button btnClose; // 操作区-关闭

    /**
     * Vertical separator between the Cancel and Weigh buttons.
     */
    private Label label;

    /**
     * Vertical separator between the Weigh and Clear buttons.
     */
    private Label label_1;

    /**
     * Protected so subclasses can add further tabs next to the scan data tab.
     */
    protected TabFolder bottomTabFolder;

    private Label lblWayBillNumber;

    private Text textWayBillNumber;

    private Label lblScanArea;

    /**
     * Scan input box, focused once the dialog area is built.
     */
    private Text textScanDo;

    private Label lblErrorMessage;

    protected TableViewer tableViewer;

    private Label lblScan;

    /**
     * Shows the "scanned/total" text written by setlblScaned.
     */
    private Label lblscaned;

    /**
     * Only holds the unit text shown after the counter; its name differs from lblscaned only in
     * letter case.
     */
    private Label lblScaned;

    /**
     * 子母件录入弹出窗口的构造方法。
     * 
     * @param parentShell 父窗口
     * @param parentItem 主界面上选中的要录入的子母件
     * @param view 主界面的界面对象
     */
    protected ExpQuickChildBaseDialog(Shell parentShell, ExpTakingBaseItem parentItem, IExpTakingBaseView view) {
        // Only stores the references; no widgets exist until the dialog is opened and
        // createDialogArea runs.
        super(parentShell);
        this.parentItem = parentItem;
        this.baseView = view;
    }

    protected IExpTakingBaseView getBaseView() {
        return baseView;
    }

    /**
     * Subclass hook that builds an ExpBaseAux from the current input.
     */
    public abstract ExpBaseAux getItemInfo();

    public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo);

    public abstract void setItemInfo(ExpBaseAux item);

    /**
     * Called by close() when no rows were entered, so the subclass can restore the count shown in
     * the main view.
     */
    public abstract void resetParentViewCount();

    /**
     * Must assign controller; it runs after threadMgr, tableViewerMgr and checkBoxMgr exist.
     */
    protected abstract void initController();

    /**
     * Must assign tableViewerMgr; it runs after all widgets, including tableViewer, have been
     * created and after threadMgr exists.
     */
    protected abstract void initTableViewerManager();

    /**
     * 创建左侧-列表区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    protected abstract boolean createChildLeft22Area(Composite parent);

    public ExpTakingBaseItem getParentItem() {
        return parentItem;
    }

    /**
     * 不创建对话框底部按钮栏的按钮，按钮都放在顶部按钮区域。
     */
    protected void createButtonsForButtonBar(Composite parent) {
    }

    @Override
    protected void configureShell(Shell newShell) {
        // The offsets use the shell bounds as they are at this point, before setSize below gives
        // 850x650. For example, a 1920x1080 client area and an 850x650 shell would give a location
        // of (535, 215).
        super.configureShell(newShell);
        // 窗口在屏幕可用区域内居中显示
        Display display = Display.getCurrent();
        Rectangle displayBounds = display.getClientArea();
        Rectangle shellBounds = newShell.getBounds();
        int x = (displayBounds.width - shellBounds.width) / 2;
        int y = (displayBounds.height - shellBounds.height) / 2;
        newShell.setLocation(x, y);
        newShell.setSize(new Point(850, 650));
    }

    /**
     * Returns false only when a parent item exists and 0 < entered rows < total pieces. With a
     * total of "5", 3 rows gives false, while 0, 5 or 6 rows give true.
     */
    public boolean canClose() {
        final ExpTakingBaseItem parentItem = this.getParentItem();
        if(parentItem!=null){
            int totalCount = 0;
            try{
                // A null or non-numeric count falls to 0 in the catch, which makes the check below
                // false, so closing is always allowed.
                totalCount = Integer.parseInt(parentItem.getItemCount());
            }catch(Exception e){
                totalCount = 0;
            }
            int curCount = this.getTableViewerMgr().getCount();
            if (curCount > 0 && curCount < totalCount) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean close() {
        this.logger.debug(this.getClass() + " close...............");
        // 判断子母件录入的件数如果大于0且小于该子母件的总数，则需要弹出确认框
        if (!canClose()) {
            // Parsed again without a guard; canClose only returns false after the same string
            // parsed successfully.
            int totalCount = Integer.parseInt(parentItem.getItemCount());
            // A null parent shell is passed; declining keeps the dialog open and returns false to
            // the caller of close().
            boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "该子母运单一共有" + totalCount + "件！"
                    + "是否要关闭当前窗口？");
            if (!isClose) {
                return false;
            }

            // 只录入了一件时，将其更新为非子母件、母件运单号为空
            int curCount = this.getTableViewerMgr().getCount();
            // A single entered row is not a multi-piece shipment, so its flag is set to "0" and
            // its parent waybill number is cleared; getData(0) reads the first row.
            if (curCount == 1) {
                ExpTakingBaseItem currentParentItem = (ExpTakingBaseItem) this.getTableViewerMgr().getData(0);
                currentParentItem.setItemParentchildFlag("0");
                currentParentItem.setItemParentWaybillNo("");
            }

        }

        // 在弹出窗口关闭前，将录入的子母件信息回写到录入单件的界面列表内。
        List<ExpBaseAux> items = this.getTableViewerMgr().getMainViewerData();
        if (items.size() > 0) {
            // Rows are added to the main view from last to first. A row whose item number equals
            // its parent waybill number gets the row count: with 3 rows, that row's count becomes
            // "3". StringUtils.equals is null-safe, so two nulls also match.
            for (int i = items.size() - 1; i >= 0; i--) {
                ExpTakingBaseItem item = (ExpTakingBaseItem) items.get(i);
                if (StringUtils.equals(item.getItemNumber(), item.getItemParentWaybillNo())) {
                    item.setItemCount(String.valueOf(items.size()));
                }
                this.getBaseView().getTableViewerMgr().add(item);
            }
            // The main controller gets the number of rows copied in, so its scanned counter
            // reflects the added pieces.
            this.getBaseView().getController().prepareForScanNextOne();
            this.getBaseView().getController().changeScannedInfo(items.size(), "", false);
        }
        else {
            this.resetParentViewCount();
        }
        // Focus is moved to the main scan box before super.close() disposes this dialog's widgets.
        this.getBaseView().getTextScanDo().forceFocus();
        return super.close();
    }

    /**
     * 创建界面区域的方法。由于本弹出窗口增加了顶部一个按钮操作区域，故区域自定义表格
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        // The container comes from Dialog; the three bordered areas below stack vertically in a
        // one-column grid, and only the top and bottom areas get extra height.
        Composite container = (Composite) super.createDialogArea(parent);

        GridLayout mainarea = new GridLayout();
        mainarea.numColumns = 1;

        // 1、创建弹出窗口的基础区域：Label、Widget、容器等等
        Composite baseArea = new Composite(container, SWT.BORDER);
        GridData baseGridData = new GridData(GridData.FILL_BOTH);
        baseArea.setLayoutData(baseGridData);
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

        // Widgets must exist before this point; the managers receive this dialog and the
        // controller is created last, after all of them.
        threadMgr = new ExpTakingThreadManager(this);
        initTableViewerManager();

        checkBoxMgr = new ExpTakingCheckBoxManager(this);

        initController();

        // Subclasses attach listeners here, once widgets, managers and controller are all in
        // place.
        addListener();
        // 初始状态给文本框赋焦点
        this.getTextScanDo().forceFocus();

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
     * 创建顶部按钮区域包括的控件，按钮。
     * 
     * @param parent 放置控件的容器
     */
    private void createButtonArea(Composite parent) {
        // Each button uses the shared size from ResourceConstants; with wrap off, the whole row
        // stays on one line.
        final int h = ResourceConstants.buttonHeight;// 按钮高度
        final int w = ResourceConstants.buttonWidth;// 按钮宽度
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
        
        // A 2-pixel-wide separator at button height divides the edit buttons from the weighing
        // button.
        label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        label.setLayoutData(new RowData(2, h));
        
        btnWeight = new Button(parent, SWT.NONE);
        btnWeight.setText(ResourceConstants.getWeightButtonName());
        btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
        btnWeight.setLayoutData(new RowData(w, h));
        
        label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        label_1.setLayoutData(new RowData(2, h));
        
        // Clear and Close sit together after the second separator.
        btnClear = new Button(parent, SWT.NONE);
        btnClear.setText(ResourceConstants.getClearButtonName());
        btnClear.setImage(ResourceConstants.getClearButtonIconImage());
        btnClear.setLayoutData(new RowData(w, h));
        
        btnClose = new Button(parent, SWT.NONE);
        btnClose.setText(ResourceConstants.getCloseButtonName());
        btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
        btnClose.setLayoutData(new RowData(w, h));
    }

    /**
     * 创建中间区域包括的控件，四个区域。
     * 
     * @param parent 放置控件的容器
     */
    private void createMiddleArea(Composite parent) {
        // The layout has two columns. Row 1 holds the waybill group on the left, while the right
        // group spans rows 1 and 2. Row 2 holds the weight and list area on the left. Row 3 holds
        // the scan area across both columns.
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
        // Spanning two rows lets the control info and scanned counter sit beside both the waybill
        // row and the weight row.
        right1GridData.verticalSpan = 2;
        right1Area.setLayoutData(right1GridData);
        createRight1Area(right1Area);

        Composite left2Area = new Composite(parent, SWT.NONE);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        createLeft2Area(left2Area);

        Composite left3Area = new Composite(parent, SWT.NONE);
        GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning both columns gives the scan box and error message the full dialog width.
        left3GridData.horizontalSpan = 2;
        left3Area.setLayoutData(left3GridData);
        createLeft3Area(left3Area);
    }

    /**
     * 创建底部区域包括的控件，扫描数据页签。
     * 
     * @param parent 放置控件的容器
     */
    protected void createBottomArea(Composite parent) {
        // Subclasses may override this method; the default creates a single scan data tab that
        // holds the table.
        GridLayout bottomarealayout = new GridLayout();
        bottomarealayout.numColumns = 1;
        parent.setLayout(bottomarealayout);

        bottomTabFolder = new TabFolder(parent, SWT.NULL);
        bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NULL);
        tabItem1.setText("扫描数据");
        Composite listViewArea = new Composite(bottomTabFolder, SWT.NULL);
        tabItem1.setControl(listViewArea);
        createlistViewArea(listViewArea);
    }

    /**
     * 创建左侧-运单号码区域包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createLeft1Area(Composite parent) {
        GridLayout left1layout = new GridLayout();
        left1layout.numColumns = 2;// 两列，前面是运单信息Label，后面是Text
        parent.setLayout(left1layout);

        lblWayBillNumber = new Label(parent, SWT.NONE);
        lblWayBillNumber.setText("运单号码");
        lblWayBillNumber.setFont(ResourceConstants.getWaybillNoLabelFont());
        GridData lblWayBillNumberGridData = new GridData();
        // Indents the label 20 pixels from the group's left edge.
        lblWayBillNumberGridData.horizontalIndent = 20;
        lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);

        // CheckText is the framework's input control; it is sized to 150x20 and starts empty.
        textWayBillNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textWayBillNumber = new GridData();
        gd_textWayBillNumber.widthHint = 150;// 宽度
        gd_textWayBillNumber.heightHint = 20;// 高度
        textWayBillNumber.setLayoutData(gd_textWayBillNumber);
        textWayBillNumber.setText("");
    }

    /**
     * 创建右侧整个区域包括的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createRight1Area(Composite parent) {
        // One column: control information on top, the scanned counter below it.
        GridLayout right1arealayout = new GridLayout();
        right1arealayout.numColumns = 1;// 一列，上面是控制信息区，下面是已扫描区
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

    /**
     * 创建右侧-控制信息区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createRight11Area(Composite parent) {
        // If the subclass hook returns false, the empty composite is disposed so it takes no space
        // in the right group.
        if (!createChildRight11Area(parent)) {
            parent.dispose();
        }
    }
    
    /**
     * 创建右侧-控制信息区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    protected void createControlInfoArea(Composite parent) {
    	// 设置需要称重按钮
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        
        btnNeedWeight = new Button(parent, SWT.CHECK);
        btnNeedWeight.setText("需要称重");
    }

    /**
     * Returning false makes createRight11Area dispose the control info composite.
     */
    protected boolean createChildRight11Area(Composite parent) {
    	this.createControlInfoArea(parent);
        return true;
    }

    /**
     * 创建左侧-称重区、列表区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createLeft2Area(Composite parent) {
        // Three columns are declared, but only two groups are added, so the weight group and the
        // list group take the first two cells of the single row.
        GridLayout left2arealayout = new GridLayout();
        left2arealayout.numColumns = 3;// 三列，左侧是称重区，右侧是列表区
        parent.setLayout(left2arealayout);

        Group weightArea = new Group(parent, SWT.NONE);
        GridData weightGridData = new GridData(GridData.FILL_HORIZONTAL);
        weightArea.setLayoutData(weightGridData);
        createWeightArea(weightArea);

        Group left22Area = new Group(parent, SWT.NONE);
        // FILL_VERTICAL lets the list group stretch to the height of the weight group.
        GridData left22GridData = new GridData(GridData.FILL_VERTICAL);
        left22Area.setLayoutData(left22GridData);
        createLeft22Area(left22Area);
    }

    /**
     * 创建左侧-列表区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createLeft22Area(Composite parent) {
        // As on the right side, a false return disposes the empty list group.
        if (!createChildLeft22Area(parent)) {
            parent.dispose();
        }
    }

    /**
     * 创建底部-扫描区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createLeft3Area(Composite parent) {
        createScanArea(parent);
    }

    /**
     * 创建底部-扫描区和提示信息区包含的控件。
     * 
     * @param parent 放置控件的容器
     */
    private void createScanArea(Composite parent) {
        // Three columns: the label, the scan box fixed at 152x27, and an error label that takes
        // the remaining width.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        parent.setLayout(gridLayout);

        lblScanArea = new Label(parent, SWT.NONE);
        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
        lblScanArea.setText("扫描区");

        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
        GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;// 高度
        gd_textScanDo.widthHint = 152;// 宽度
        textScanDo.setLayoutData(gd_textScanDo);
        textScanDo.setText("");

        lblErrorMessage = new Label(parent, SWT.NONE);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
        // Starts empty so the row keeps its height before any message is shown.
        lblErrorMessage.setText("");
        GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);
    }

    /**
     * 创建列表区域包括的控件，列表。
     * 
     * @param parent 放置控件的容器
     */
    protected void createlistViewArea(Composite parent) {
        // Also sets its own layout data so the composite fills the tab.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Whether several rows can be selected depends on the ResourceConstants.tableMultiSelect
        // flag, which is combined with full-row selection and both scrollbars.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
                | ResourceConstants.tableMultiSelect);

        final Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH)); // 充满
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // Every row is measured at 18 pixels high, whatever its content.
        table.addListener(SWT.MeasureItem, new Listener() {

            public void handleEvent(Event event) {
                event.height = 18;
            }
        });

        // 运单号码
        final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(80);
        tableColumn1.setText("运单号码");
        //回单号码
        final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(80);
        tableColumn2.setText("回单号码");
        //派送时效
        final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(70);
        tableColumn3.setText("派送时效");
        //快件类型
        final TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(70);
        tableColumn4.setText("快件类型");
         //目的地
       final TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
       tableColumn5.setWidth(150);
       tableColumn5.setText("目的地");
       //件数
       final TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
       tableColumn16.setWidth(60);
       tableColumn16.setText("件数");
       //称入重
       final TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
       tableColumn6.setWidth(70);
       tableColumn6.setText("称入重");
       //输入重
       final TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
       tableColumn7.setWidth(70);
       tableColumn7.setText("输入重");
       //体积重
       final TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
       tableColumn8.setWidth(70);
       tableColumn8.setText("体积重");
       //寄件人
       final TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
       tableColumn9.setWidth(70);
       tableColumn9.setText("寄件人");
       //付款方式
       final TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
       tableColumn10.setWidth(70);
       tableColumn10.setText("付款方式");
       //订单号
       final TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
       tableColumn17.setWidth(100);
       tableColumn17.setText("订单号");
       //母件号码
       final TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
       tableColumn14.setWidth(80);
       tableColumn14.setText("母件号码");
       //扫描时间
       final TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
       tableColumn12.setWidth(150);
       tableColumn12.setText("扫描时间");
       //状态
       final TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
       tableColumn11.setWidth(70);
       tableColumn11.setText("状态");

       // Content and label providers are set after the columns exist; the label provider supplies
       // the cell text for them.
       tableViewer.setContentProvider(new ExpTakingContentProvider());
       tableViewer.setLabelProvider(new ExpTakingLabelProvider());
    }

    /**
     * The scanned count shown on the left of the counter; changing it does not repaint the label
     * until setlblScaned runs.
     */
    private int scaned = 0;

    /**
     * The total shown on the right of the counter; like scaned, it is only displayed by
     * setlblScaned.
     */
    private int scanAll = 0;

    private Label lblWeight1;

    private Label lblWeight2;

    private Label lblWeight3;

    private Label lblLength;

    private Label lblWidth;

    private Label lblHeight;

    private Text textWeight1;

    private InputWeigthText textWeight2;

    private Text textWeight3;

    private ContainerNumberText textLength;

    private ContainerNumberText textWidth;

    private ContainerNumberText textHeight;

    /**
     * Formats the counter as "scaned/scanAll", so 2 and 5 give "2/5" and the initial values give
     * "0/0". It needs lblscaned to exist, so call it only after createScanedInfoArea.
     */
    public void setlblScaned() {
        final String scan = String.valueOf(this.scaned) + "/" + String.valueOf(this.scanAll);
        this.lblscaned.setText(scan);
    }

    /**
     * 创建已扫描区域包括的控件，总扫描数。
     * 
     * @param parent 放置控件的容器
     */
    private void createScanedInfoArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        // The caption spans both columns, which puts the counter and its unit label together on
        // the next row.
        lblScan = new Label(parent, SWT.NONE);
        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        lblScan.setText("已扫描");
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = GridData.FILL;
        lblScan.setLayoutData(gridData);

        lblscaned = new Label(parent, SWT.NONE);
        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
        GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        // The counter label gets a fixed 231x83 box, indented 40 pixels across and 20 pixels down.
        gd_scanedLabel.heightHint = 83;// 高度
        gd_scanedLabel.widthHint = 231;// 宽度
        gd_scanedLabel.horizontalIndent = 40;
        gd_scanedLabel.verticalIndent = 20;
        lblscaned.setLayoutData(gd_scanedLabel);

        // Run right after lblscaned exists so the counter shows "0/0" when the dialog opens.
        this.setlblScaned();

        lblScaned = new Label(parent, SWT.NONE);
        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
        lblScaned.setText("件");
    }

    /**
     * 创建称重区域包括的控件，称入重、输入重、体积重、长、宽、高。
     * 
     * @param parent 放置控件的容器
     */
    private void createWeightArea(Composite parent) {
        // Four columns pair a weight label and field with a size label and field on each row:
        // scale weight with length, entered weight with width, and volume weight with height.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.horizontalSpacing = 5;
        gridLayout.verticalSpacing = 8;
        parent.setLayout(gridLayout);

        lblWeight1 = new Label(parent, SWT.NONE);
        lblWeight1.setText("称入重");

        textWeight1 = new Text(parent, SWT.BORDER);
        textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight1.setText("");
        // Scale weight is read-only; only the entered weight and the three size fields accept
        // typing.
        textWeight1.setEditable(false);

        lblLength = new Label(parent, SWT.NONE);
        lblLength.setText("长");

        // ContainerNumberText is the framework control used for the length, width and height
        // inputs.
        textLength = new ContainerNumberText(parent, SWT.BORDER);
        textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textLength.setText("");

        lblWeight2 = new Label(parent, SWT.NONE);
        lblWeight2.setText("输入重");

        // Entered weight uses the framework's InputWeigthText control rather than a plain Text.
        textWeight2 = new InputWeigthText(parent, SWT.BORDER);
        textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight2.setText("");

        lblWidth = new Label(parent, SWT.NONE);
        lblWidth.setText("宽");
        textWidth = new ContainerNumberText(parent, SWT.BORDER);
        textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWidth.setText("");

        lblWeight3 = new Label(parent, SWT.NONE);
        lblWeight3.setText("体积重");

        textWeight3 = new Text(parent, SWT.BORDER);
        textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textWeight3.setText("");
        // Volume weight is read-only, like scale weight.
        textWeight3.setEditable(false);

        lblHeight = new Label(parent, SWT.NONE);
        lblHeight.setText("高");

        textHeight = new ContainerNumberText(parent, SWT.BORDER);
        textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textHeight.setText("");
    }

    /**
     * 添加控件监听器。
     */
    protected void addListener() {
    }

    /**
     * Also the box close() focuses on the base view through this interface method.
     */
    public Text getTextScanDo() {
        return textScanDo;
    }

    public TableViewer getTableViewer() {
        return tableViewer;
    }

    public int getScaned() {
        return scaned;
    }

    public int getScanAll() {
        return scanAll;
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

    /**
     * Returns null until the subclass's initTableViewerManager has run.
     */
    @Override
    public ExpTableViewerManager getTableViewerMgr() {
        return tableViewerMgr;
    }

    @Override
    public ExpTakingThreadManager getThreadMgr() {
        return threadMgr;
    }

    @Override
    public ExpTakingCheckBoxManager getCheckBoxMgr() {
        return checkBoxMgr;
    }

    public TabFolder getBottomTabFolder() {
        return bottomTabFolder;
    }

    /**
     * Only stores the value; call setlblScaned afterwards to show it.
     */
    public void setScaned(int scaned) {
        this.scaned = scaned;
    }

    /**
     * Only stores the value; call setlblScaned afterwards to show it.
     */
    public void setScanAll(int scanAll) {
        this.scanAll = scanAll;
    }

    public Text getTextWayBillNumber() {
        return textWayBillNumber;
    }

    @Override
    public IExpTakingBaseController getController() {
        return controller;
    }

    public Label getLblErrorMessage() {
        return lblErrorMessage;
    }
    
    /**
     * Returns null when the control info area was built without createControlInfoArea.
     */
    public Button getBtnNeedWeight() {
        return btnNeedWeight;
    }
}
