/*
 * Builds an abstract SWT screen for scanning items and binding them. createPartControl stacks
 * three bordered areas in a single-column grid and fills them through hooks that subclasses
 * implement. It then calls initThreadManager, initTableViewerManager, initController and
 * addListener, in that order. A hook that returns false gets its container disposed, so a subclass
 * can drop an area it doesn't need. The shared builders (scan row, button row, tables) store their
 * widgets in fields, and getters hand those widgets to the controller and managers. The scanned
 * and total counts are kept as ints and shown only through setlblScaned.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindController;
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

/**
 * Subclasses supply the item accessors, the area hooks and the three init hooks; the layout
 * skeleton and the widget fields stay here.
 */
public abstract class ExpVehivleFacilityBindBaseView extends ExpUpLoadingView{

    /**
     * Built from getClass(), so the log category is the concrete subclass rather than this base
     * class.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Declared void, so this is an ordinary method, not a constructor, and calling it does
     * nothing.
     */
    public void AbstractExpBaseView() {
   }

    /**
     * None of the three item accessors is called by this base class; what they read or write is up
     * to each subclass.
     */
    abstract public ExpBaseAux getItemInfo();

    abstract public ExpBaseAux getItemInfo(ExpBaseAux item);

    abstract public void setItemInfo(ExpBaseAux item);

    /**
     * Only createButtonArea assigns these buttons, and this class never calls it; until a subclass
     * does, every getter below returns null.
     */
    Button btnSave=null,btnUpdate=null,btnDelete=null,btnCancel=null,btnClose=null ,btnClear,btnSelect = null,btnReset = null;

    /**
     * createBottomArea reads this as the first tab's title, so a subclass must change it before
     * createPartControl reaches that step.
     */
    public String tableViewrName = "数据扫描";

    /**
     * Stays null until initController runs inside createPartControl.
     */
    protected IExpFacilityBindController controller;

    protected ExpTableViewerManager tableViewerMgr;

    protected ExpCardSwingThreadManager threadMgr;

    /**
     * Called after both managers are created, so a controller built here can already reach them
     * through getThreadMgr and getTableViewerMgr.
     */
    abstract protected void initController();

    abstract protected void initTableViewerManager();

    abstract protected void initThreadManager();
    /** {@inheritDoc} */
    public void createPartControl(Composite parent) {

        // One column makes the three areas stack vertically.
        GridLayout mainarea = new GridLayout();

        mainarea.numColumns = 1;

        Composite  baseArea =  new Composite(parent,SWT.BORDER);

        baseArea.setLayout(mainarea);

        Composite  topArea = new Composite(baseArea,SWT.BORDER);

        // The first two areas stretch only horizontally; only the third takes the leftover height.
        GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);

        topArea.setLayoutData(topGridData);

        // The first area receives the row of left and right groups that createMiddleArea builds.
        createMiddleArea(topArea);

        Composite middleArea = new Composite(baseArea,SWT.BORDER);

        GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);

        middleArea.setLayoutData(middleGridData);

        // The second area receives the subclass's top content and is disposed if
        // createChildrenTopArea returns false.
        createTopArea(middleArea);

        Composite  bottomArea = new Composite(baseArea,SWT.BORDER);

        // FILL_BOTH already covers vertical fill and grab; together these flags let the tab folder
        // take all remaining height.
        GridData bottomGridData = new GridData(GridData.FILL_BOTH| GridData.GRAB_VERTICAL|GridData.FILL_VERTICAL);

        bottomArea.setLayoutData(bottomGridData);

        createBottomArea(bottomArea);

        //初始化线程管理类和TableViewer的管理类
        initThreadManager();

        initTableViewerManager();

        //初始化相应的Controller
        initController();

        // Runs last, so an override can attach listeners to widgets from every area.
        addListener();
     }

    public void setFocus() {

        // textScanDo exists only after createScanArea has run; the check keeps focus requests
        // harmless on screens without a scan row.
        if(textScanDo!=null){

            textScanDo.setFocus();
        }
    }

    /**
     * controller is set only by initController, so calling close before createPartControl throws
     * NullPointerException.
     */
    public void close() {

        controller.dispose();

    }

    /**
     * Always returns 0, whatever state the view is in.
     */
    public int getCloseStatus(){

    return 0;
    }

    /**
     * A three-column grid holding only the label; this class never calls it.
     */
    protected void createTopArea1(Composite parent) {

        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 3;

        parent.setLayout(gridLayout);

        Label  label=new Label(parent, SWT.NONE);

        label.setText("查询");
    }

    /**
     * Example of the dispose rule: if the subclass adds nothing and returns false, the second
     * stacked area disappears from the grid.
     */
    protected void createTopArea(Composite parent) {

        if ( !createChildrenTopArea(parent) ) {

            parent.dispose();
        }
    }

    /**
     * Return true to keep parent; return false to have it disposed.
     */
    abstract protected boolean createChildrenTopArea( Composite parent );

    /**
     * Lays out save, update, delete and cancel, then a separator, then clear and close, with every
     * button sized buttonWidth by buttonHeight from ResourceConstants.
     */
    protected void createButtonArea(Composite parent) {

        int h = ResourceConstants.buttonHeight;
        int w = ResourceConstants.buttonWidth;
        RowLayout rl_buttonArea = new RowLayout();
        // With fill off, each child keeps its RowData height; with wrap off, all buttons stay on
        // one row even if the parent is too narrow.
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = org.eclipse.swt.SWT.HORIZONTAL;
        rl_buttonArea.marginLeft = 20;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 50;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;
        parent.setLayout(rl_buttonArea);

        btnSave = new Button(parent, SWT.NONE);
        btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
        btnSave.setLayoutData(new RowData(w, h));
        btnSave.setText(ResourceConstants.getSaveButtonName());

        btnUpdate = new Button(parent, SWT.NONE);
        btnUpdate.setImage(ResourceConstants.getModifyButtonIconImage());
        btnUpdate.setLayoutData(new RowData(w, h));
        btnUpdate.setText(ResourceConstants.getModifyButtonName());

        btnDelete = new Button(parent, SWT.NONE);
        btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
        btnDelete.setLayoutData(new RowData(w, h));
        btnDelete.setText(ResourceConstants.getDeleteButtonName());

        btnCancel = new Button(parent, SWT.NONE);
        btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
        btnCancel.setLayoutData(new RowData(w, h));
        btnCancel.setText(ResourceConstants.getCancelButtonName());

        // The vertical separator is 2 pixels wide and one button tall, splitting the edit actions
        // from clear and close.
        Label label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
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

    /**
     * Two columns: the left group is centred vertically at its natural size, and the right group
     * fills the rest.
     */
    private void createMiddleArea(Composite parent) {

        GridLayout middlearealayout = new GridLayout();

        middlearealayout.numColumns = 2;

        middlearealayout.verticalSpacing = 0;

        parent.setLayout(middlearealayout);

        Group left1Area = new Group(parent,SWT.NONE);

        GridData left1GridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);

        left1Area.setLayoutData(left1GridData);

        createLeft1Area(left1Area);

        Group  right1Area=new Group(parent , SWT.SHADOW_ETCHED_OUT);

        GridData  right1GridData = new GridData(GridData.FILL_BOTH| GridData.GRAB_VERTICAL|GridData.FILL_VERTICAL);

        // A span of 1 is GridData's default value.
        right1GridData.verticalSpan = 1;

        right1Area.setLayoutData(right1GridData);

        createRight1Area(right1Area);
    }

    /**
     * Stacks two composites in one column: the first stretches across the group, the second keeps
     * its preferred size.
     */
    private void createRight1Area(Composite parent) {

        GridLayout right1arealayout = new GridLayout();

        right1arealayout.numColumns = 1;

        parent.setLayout(right1arealayout);

        Composite  controlInfoArea=new Composite(parent,SWT.NONE);

        GridData  controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);

        controlInfoArea.setLayoutData( controlInfoGridData);

        createRight11Area(controlInfoArea);

        Composite  scanedInfoArea  = new Composite(parent,SWT.NONE);

        GridData  scanedInfoGridData = new GridData();

        scanedInfoArea.setLayoutData( scanedInfoGridData);

        createRight12Area(scanedInfoArea);
    }
    /**
     * Same dispose rule, applied to the upper part of the right group.
     */
    protected void createRight11Area(Composite parent) {

        if ( !ifcreateRight11Area(parent) ) {

            parent.dispose();
        }
    }

    /**
     * Same dispose rule, applied to the lower part of the right group.
     */
    protected void createRight12Area(Composite parent) {

        if ( !ifcreateRight12Area(parent) ) {

            parent.dispose();
        }
    }

    abstract protected boolean ifcreateRight11Area(Composite parent);

    abstract protected boolean ifcreateRight12Area(Composite parent);
    //左边栏中已包含几个栏位
    private void createLeft1Area(Composite parent) {

        // If the subclass returns false, the left group is disposed.
        if ( !createChildLeft1Area(parent) ) {

            parent.dispose();

        }

    }
    //子类中填充左边栏中的栏位信息
    abstract protected boolean createChildLeft1Area(Composite parent );

    /**
     * Neither this hook nor ifcreateLeft3Area is called by this class; only subclasses can invoke
     * them.
     */
    abstract protected boolean createChildLeft2Area(Composite parent );

    abstract public boolean ifcreateLeft3Area(Composite parent);
    //在左边或者中间上面的Scan区，使之显示一行字符
    protected void createScanArea(Composite parent) {

        // Three columns: caption label, input field, and error label, in that order.
        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 3;

        parent.setLayout(gridLayout);

        lblScanArea = new Label(parent, SWT.NONE);

        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());

        lblScanArea.setText("扫描区");

        textScanDo = new Text(parent, SWT.BORDER);

        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());

        GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

        // Fixed hints of 152 by 27 pixels keep the input box the same size whatever the font.
        gd_textScanDo.heightHint = 27;

        gd_textScanDo.widthHint = 152;

        textScanDo.setLayoutData(gd_textScanDo);

        textScanDo.setText("");

        // Limits the field to 25 characters, so longer input is cut off.
        textScanDo.setTextLimit(25);

        lblErrorMessage = new Label(parent,SWT.NONE);

        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());

        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());

        lblErrorMessage.setText("");

        // The error label takes the remaining width, with a preferred width of 500 pixels.
        GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);

        gdErrorMessage.widthHint=500;

        lblErrorMessage.setLayoutData(gdErrorMessage);

    }

    private Label lblScanArea;

    private Text textScanDo;

    private Label lblErrorMessage;

    private Label lblScan;

    private Label lblscaned;

    private Label lblScaned;

    /**
     * Plain counters: the setters below do not touch any widget, so call setlblScaned afterwards
     * to update the label text.
     */
    protected int scaned=0;

    protected int scanAll=0;

    protected TabFolder bottomTabFolder;

    protected TableViewer tableViewer;

    protected CheckboxTableViewer checkboxTableViewer ;

    protected TableViewer tableViewrVehicleBind;

    public Label getLblErrorMessage() {

    return lblErrorMessage;
}

    public Label getLblscaned() {

    return lblscaned;
}

    public void setlblScaned() {

        // For example, scaned 3 and scanAll 10 give the text "3/10".
        String scan  = String.valueOf(this.scaned)+"/"+String.valueOf(this.scanAll);

        // lblscaned is assigned only in createScanedInfoArea, so calling this earlier throws
        // NullPointerException.
        lblscaned.setText(scan);
        // The text is updated but the label stays hidden, just like the other two count labels.
        lblscaned.setVisible(false);
    }
    //显示已扫描到个数
    private void createScanedInfoArea(Composite parent) {

        // The three labels (caption, count, unit) share this grid, and all three start hidden.
        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 2;

        parent.setLayout(gridLayout);

        lblScan = new Label( parent, SWT.NONE );

        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());

        lblScan.setText("已扫描");

        GridData gridData = new GridData();

        gridData.horizontalSpan = 4;

        gridData.horizontalAlignment = GridData. FILL_HORIZONTAL;

        lblScan.setLayoutData(gridData);

         lblScan.setVisible(false);

        lblscaned = new Label( parent, SWT.NONE );

        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());

        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());

        GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);

        // The large count label gets fixed hints of 231 by 83 pixels and is indented 40 pixels
        // across and 20 down.
        gd_scanedLabel.heightHint = 83;

        gd_scanedLabel.widthHint = 231;

        gd_scanedLabel.horizontalIndent = 40;

        gd_scanedLabel.verticalIndent = 20;

        lblscaned.setLayoutData(gd_scanedLabel);

        // Fills in the initial count text right after the label exists; with both counters at 0
        // this gives "0/0".
        setlblScaned();

        lblScaned = new Label(parent, SWT.NONE);

        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());

        lblScaned.setText("件");

        lblScaned.setVisible(false);
    }

    protected void createBottomArea(Composite parent) {

        GridLayout bottomarealayout = new GridLayout();

        bottomarealayout.numColumns = 1;

        parent.setLayout(bottomarealayout);

        // Subclasses can add more tabs to this folder through bottomTabFolder.
        bottomTabFolder = new TabFolder(parent, SWT.NONE);

        bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);

        // The title comes from tableViewrName as it stands at this moment; later changes to the
        // field do not rename the tab.
        tabItem1.setText(tableViewrName);

        Composite listViewArea = new Composite(bottomTabFolder, SWT.NULL);

        tabItem1.setControl(listViewArea);

        createlistViewArea(listViewArea);

    }

    protected void createlistViewArea( Composite parent ) {

        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 1;

        parent.setLayout(gridLayout);

        parent.setLayoutData(new GridData(GridData. FILL_BOTH));

        // ResourceConstants.tableMultiSelect supplies the selection-mode style bit.
        tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL| ResourceConstants.tableMultiSelect);

        Table table = tableViewer.getTable();

        table.setLayoutData(new GridData( GridData.FILL_BOTH));

        table.setHeaderVisible(true);

        table.setLinesVisible(true);

        // Fixes every row at 18 pixels high by overriding the measured height.
        table.addListener(SWT.MeasureItem, new Listener() {

            public void handleEvent(Event event) {

                event.height = 18;
            }
        });
    }

    /**
     * Builds the same kind of table as createlistViewArea but without the multi-select bit; it
     * returns the viewer instead of storing it, so the caller chooses the field.
     */
    protected TableViewer createExpBindViewArea( Composite parent ) {

        GridLayout gridLayout = new GridLayout();

        gridLayout.numColumns = 1;

        parent.setLayout(gridLayout);

        parent.setLayoutData(new GridData(GridData. FILL_BOTH));

        TableViewer tableViewr = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);

        Table table = tableViewr.getTable();

        table.setLayoutData(new GridData( GridData.FILL_BOTH));

        table.setHeaderVisible(true);

        table.setLinesVisible(true);

        table.addListener(SWT.MeasureItem, new Listener() {

            public void handleEvent(Event event) {

                event.height = 18;
            }
        });
        return tableViewr;
    }

    /**
     * Empty hook; subclasses override it to attach listeners once the widgets exist.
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
    @Override
    public ExpTableViewerManager getTableViewerMgr() {
        return tableViewerMgr;
    }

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

    public void setScaned(int scaned) {
        this.scaned = scaned;
    }

    public void setScanAll(int scanAll) {
        this.scanAll = scanAll;
    }

    public TableViewer getTableViewer() {
        return tableViewer;
    }

    @Override
    public IExpFacilityBindController getController() {
        return controller;
    }
    /**
     * btnSelect and btnReset are never assigned in this class, so both return null unless a
     * subclass sets them.
     */
    public Button getBtnSelect() {
        return btnSelect;
    }
    public Button getBtnReset() {
        return btnReset;
    }

    /**
     * Neither tableViewrVehicleBind nor checkboxTableViewer is assigned here; a subclass must
     * create them, for example via createExpBindViewArea.
     */
    public TableViewer getTableViewrVehicleBind() {
        return tableViewrVehicleBind;
    }

    public CheckboxTableViewer getCheckboxTableViewer() {
        return checkboxTableViewer;
    }
}
