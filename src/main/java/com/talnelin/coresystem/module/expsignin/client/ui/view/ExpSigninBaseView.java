/*
 * Builds the shared layout for scan sign-in screens: a row of action buttons, a middle band with a
 * scan entry box and a scanned-count display, and a tabbed bottom area holding a twelve-column
 * table of scanned records. createPartControl builds the three bands in order, then creates the
 * thread manager and calls the subclass hooks for the table-viewer manager, the controller and the
 * listeners. Subclasses supply the item data accessors and may fill an optional group in the
 * middle band. The scanned/total counters are kept here and shown only when setlblScaned is
 * called.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;
import com.talnelin.coresystem.module.expsignin.client.thread.ExpSigninThreadManager;
import com.talnelin.coresystem.module.expsignin.client.ui.IExpSigninBaseView;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expsignin.client.ui.provider.ExpSigninContentProvider;
import com.talnelin.coresystem.module.expsignin.client.ui.provider.ExpSigninLabelProvider;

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
 * 扫描签收界面的基类：按钮区、扫描区、已扫描件数及扫描数据列表
 */
public abstract class ExpSigninBaseView extends ExpUpLoadingView implements IExpSigninBaseView
{
    protected Button btnSave;
    protected Button btnModify;
    protected Button btnDelete;
    protected Button btnCancel;
    protected Button btnClear;
    protected Button btnClose;
    protected Button btnIssue;
    /**
     * Vertical separator drawn between the Issue button and the Clear button.
     */
    private Label label;
    protected TabFolder bottomTabFolder;
    private Label lblScan;
    /**
     * The case-differing label names hold different widgets: lblscaned shows the "scaned/scanAll"
     * count, and lblScaned shows the trailing unit text.
     */
    private Label lblscaned;
    private Label lblScaned;
    /**
     * This class never assigns controller or tableViewerMgr; they stay null unless initController
     * and initTableViewerManager set them.
     */
    protected IExpSigninBaseController controller;
    
    protected ExpTableViewerManager tableViewerMgr;
    protected ExpSigninThreadManager threadMgr; 
    
    @Override
    public void createPartControl(Composite parent)
    {

        // 5.主画面区域构成
        // 5.1布局设置
        GridLayout mainarea = new GridLayout();
        // A single column stacks the top, middle and bottom bands vertically; only the bottom band
        // uses FILL_BOTH, so it takes all extra height.
        mainarea.numColumns = 1;
        
        Composite baseArea = new Composite(parent, SWT.BORDER);
        baseArea.setLayout(mainarea);
        
        // 5.2.1顶部区域布置
        Composite topArea = new Composite(baseArea, SWT.BORDER);
        GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        createButtonArea(topArea);

        // 5.2.2中央区域布置
        Composite middleArea = new Composite(baseArea, SWT.BORDER);
        GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
        middleArea.setLayoutData(middleGridData);
        createMiddleArea(middleArea);

        // 5.2.3底部区域布置
        Composite bottomArea = new Composite(baseArea, SWT.BORDER);
        GridData bottomGridData = new GridData(GridData.FILL_BOTH);
        bottomArea.setLayoutData(bottomGridData);
        createBottomArea(bottomArea);
        
        // 线程管理
        threadMgr = new ExpSigninThreadManager(this);
        // TableViewerManager
        initTableViewerManager();
        initController();
        addListener();
    }
    
    /**
     * Item data accessors have no implementation here; each concrete sign-in view supplies them.
     */
    public abstract ExpBaseAux getItemInfo();    
    public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo);    
    public abstract void setItemInfo(ExpBaseAux itemInfo);
    protected abstract void initController();    
    protected abstract void initTableViewerManager();
    
    public int getCloseStatus()
    {
        // Throws NullPointerException if called before initTableViewerManager has assigned
        // tableViewerMgr.
        return tableViewerMgr.getCloseStatus();
    }

    public Button getBtnSave()
    {
        return btnSave;
    }

    public Button getBtnModify() 
    {
        return btnModify;
    }

    public Button getBtnDelete() 
    {
        return btnDelete;
    }

    public Button getBtnCancel() 
    {
        return btnCancel;
    }

    public Button getBtnClear() 
    {
        return btnClear;
    }

    public Button getBtnClose() 
    {
        return btnClose;
    }
    

    /**
     * Replaces only the field reference; the button created in createButtonArea stays in the
     * button row and is not disposed.
     */
    public void setBtnIssue(Button btnIssue) {
		this.btnIssue = btnIssue;
	}

    // 1.顶部区域构成
    // 1.1布局设置
    private void createButtonArea(Composite parent)
    {
        
        final int h = ResourceConstants.buttonHeight;
        final int w = ResourceConstants.buttonWidth;
        
        RowLayout rl_buttonArea = new RowLayout();
        // No wrap and no fill keep every button on one line at its RowData size, so the creation
        // order below is the left-to-right order.
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;
        rl_buttonArea.marginLeft = 20;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;
        parent.setLayout(rl_buttonArea);

        // 2.各组件构成
        // 2.1保存按钮
        btnSave = new Button(parent, SWT.NONE);
        btnSave.setText(ResourceConstants.getSaveButtonName());
        btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
        btnSave.setLayoutData(new RowData(w, h));

        // 2.2修改
        btnModify = new Button(parent, SWT.NONE);
        btnModify.setText(ResourceConstants.getModifyButtonName());
        btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
        btnModify.setLayoutData(new RowData(w, h));
        
        // 2.3删除按钮
        btnDelete = new Button(parent, SWT.NONE);
        btnDelete.setText(ResourceConstants.getDeleteButtonName());
        btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
        btnDelete.setLayoutData(new RowData(w, h));
        // Delete starts disabled; nothing in this class enables it.
        btnDelete.setEnabled(false);
        
        // 2.4取消按钮
        btnCancel = new Button(parent, SWT.NONE);
        btnCancel.setText(ResourceConstants.getCancelButtonName());
        btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
        btnCancel.setLayoutData(new RowData(w, h));
        
        // 2.4.1问题件按钮
        btnIssue = new Button(parent, SWT.NONE);
        btnIssue.setText("问题件");
        btnIssue.setImage(ResourceConstants.getIssueButtonIconImage());
        btnIssue.setLayoutData(new RowData(w, h));
        
        // 2.5分隔线
        label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        // The separator is 2 pixels wide and as tall as the buttons, so it lines up with them in
        // the row.
        label.setLayoutData(new RowData(2, h));
        
        // 2.6清空按钮
        btnClear = new Button(parent, SWT.NONE);
        btnClear.setText(ResourceConstants.getClearButtonName());
        btnClear.setImage(ResourceConstants.getClearButtonIconImage());
        btnClear.setLayoutData(new RowData(w, h));
        
        // 2.7关闭按钮
        btnClose = new Button(parent, SWT.NONE);
        btnClose.setText(ResourceConstants.getCloseButtonName());
        btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
        btnClose.setLayoutData(new RowData(w, h));
 
    }
    
    // 2.中间区域布置
    // 2.1布局设置
    private void createMiddleArea(Composite parent)
    {
        
        GridLayout middlearealayout = new GridLayout();
        // Cells fill row by row: left1 takes column 1 of row 1, right1 spans column 2 for four
        // rows, so left4 lands in column 1 of row 2, below left1 and beside the scanned-count
        // panel.
        middlearealayout.numColumns = 2;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);
        
        // 3.1.1左1区域构成
        Composite left1Area = new Composite(parent, SWT.NONE);
        GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1GridData);
        createLeft1Area(left1Area);
        
        // 3.1.3右1区域构成
        Composite right1Area = new Composite(parent, SWT.NONE);
        GridData right1GridData = new GridData(GridData.FILL_BOTH);
        right1GridData.verticalSpan = 4;
        right1Area.setLayoutData(right1GridData);
        createRight1Area(right1Area);
        
        // 3.1.3左4区域构成
        Composite left4Area = new Composite(parent, SWT.NONE);
        GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
        left4Area.setLayoutData(left4GridData);
        createLeft4Area(left4Area);

    }
    
    // 3.底部区域布置
    protected void createBottomArea(Composite parent)
    {
        
        GridLayout bottomarealayout = new GridLayout();
        bottomarealayout.numColumns = 1;
        parent.setLayout(bottomarealayout);
        
        // Only one tab is built here; bottomTabFolder is exposed through getBottomTabFolder. A
        // subclass that overrides this method without calling createlistViewArea leaves
        // tableViewer null.
        bottomTabFolder = new TabFolder(parent, SWT.NONE);
        bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // 3.2.1 tab1(扫描数据)
        TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
        tabItem1.setText("扫描数据");
        Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
        tabItem1.setControl(listViewArea);
        createlistViewArea(listViewArea);
    }
    
    // 3.1左1区域构成
    // 3.1.1布局设置
    private void createLeft1Area(Composite parent)
    {
        // group的处理
        // 3.1.1布局设置
        GridLayout left1layout = new GridLayout();
        // Two columns, although only one Group is placed here.
        left1layout.numColumns = 2;
        parent.setLayout(left1layout);
        
        Group left11Area = new Group(parent, SWT.NONE);
        GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);
        left11Area.setLayoutData(left11GridData);
        createLeft11Area(left11Area);
    }
    
    // 3.1.1左1区域构成（子类未创建内容时释放该区域）
    private void createLeft11Area(Composite parent)
    {
    	// When the subclass reports it added nothing, the empty group is disposed so it no longer
    	// occupies a cell in the layout.
    	if(!createChildLeft11Area(parent))
    	{
    		parent.dispose();
    	}
    }
    
    // 子类重载
    protected abstract boolean createChildLeft11Area(Composite parent);
    
    // 3.1.2右1区域构成
    // 3.1.2.1布局设置
    private void createRight1Area(Composite parent)
    {
        // group的处理
        // 3.1.1布局设置
        GridLayout right1arealayout = new GridLayout();
        right1arealayout.numColumns = 1;
        parent.setLayout(right1arealayout);
        
        // This composite is created and then disposed at once by createRight11Area, so only the
        // scanned-count group remains in the right-hand column.
        Composite controlInfoArea = new Composite(parent, SWT.NONE);
        GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        controlInfoArea.setLayoutData(controlInfoGridData);
        createRight11Area(controlInfoArea);
        
        Group scanedInfoArea = new Group(parent, SWT.NONE);
        GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
        scanedInfoArea.setLayoutData(scanedInfoGridData);
        createScanedInfoArea(scanedInfoArea);
    }
    
    // 3.1.2.1右1区域构成（不使用，直接释放）
    private void createRight11Area(Composite parent)
    {
    	parent.dispose();
    }
      
    // 3.1.5左4区域构成
    private void createLeft4Area(Composite parent)
    {

        createScanArea(parent);
    }
    
    /**
     * Both counters start at 0, so the label first reads "0/0"; setScaned and setScanAll only
     * store values and do not refresh the label.
     */
    private int scaned = 0;
    private int scanAll = 0;
    protected TableViewer tableViewer;
    private Label lblScanArea;
    private Text textScanDo;
    private Label lblErrorMessage;
    
    /**
     * 已扫描件数显示（已扫描/总数）
     */
    public void setlblScaned()
    {
        // For example, scaned 3 and scanAll 10 give "3/10". Calling this before
        // createScanedInfoArea has built lblscaned throws NullPointerException.
        String scan = String.valueOf(scaned) + "/" + String.valueOf(scanAll);
        
        lblscaned.setText(scan);
    }

    
    // 3.1.3.1布局设置
    private void createScanedInfoArea(Composite parent)
    {
        
        // 3.1.3.1布局设置
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        
        lblScan = new Label(parent, SWT.NULL);
        lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
        lblScan.setText("已扫描");
        
        GridData gridData = new GridData();
        // The heading spans both columns, so the count label and the unit label share the next
        // row.
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = GridData.FILL;
        lblScan.setLayoutData(gridData);
        
        
        lblscaned = new Label(parent, SWT.NULL);
        lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
        lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
        GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        // Fixed 231 by 83 pixel hint with 40/20 indents reserves room for the large count font
        // whatever the current text.
        gd_scanedLabel.heightHint = 83;
        gd_scanedLabel.widthHint = 231;
        gd_scanedLabel.horizontalIndent = 40;
        gd_scanedLabel.verticalIndent = 20;
        lblscaned.setLayoutData(gd_scanedLabel);
        // Shows the initial counter values as soon as the label exists.
        setlblScaned();
        
        lblScaned = new Label(parent, SWT.NULL);
        lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
        lblScaned.setText("件");
        
    }
    
    
    
    // 4扫描数据列表
    protected void createlistViewArea(Composite parent)
    {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        // FILL_BOTH lets the table grow with the tab; the extra multi-select style bit comes from
        // ResourceConstants and is ORed into the table style.
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        tableViewer = new TableViewer(parent, SWT.BORDER
                | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // Forces every row to 18 pixels regardless of font or content.
                event.height = 18;
            }
        });

        // 第一列
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(80);
        tableColumn1.setText("运单号码");
        
        // 第二列
        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(80);
        tableColumn2.setText("派送结果");
        
        // 第三列
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(80);
        tableColumn3.setText("收派员编码");

        // 第四列
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(120);
        tableColumn4.setText("收派员名称");

        // 第五列
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(80);
        tableColumn5.setText("签收人");

        // 第九列（实收到付款）
        TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
        tableColumn9.setWidth(80);
        tableColumn9.setText("实收到付款");
        
        // 第十列（实收代收款）
        TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
        tableColumn10.setWidth(80);
        tableColumn10.setText("实收代收款");

        // 第六列
        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(120);
        tableColumn6.setText("派送失败联系人");
        
        // 第七列
        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(100);
        tableColumn7.setText("联系时间");

        // 第十三列
        TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
        tableColumn13.setWidth(150);
        tableColumn13.setText("扫描时间");

        // 第十一列
        TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
        tableColumn11.setWidth(70);
        tableColumn11.setText("状态");
        
        TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
        tableColumn12.setWidth(250);
        tableColumn12.setText("提示/警告信息");
        // Content and label providers are set last, after all columns exist.
        tableViewer.setContentProvider(new ExpSigninContentProvider());
        tableViewer.setLabelProvider(new ExpSigninLabelProvider());
    }

    // 3.1.4扫描区域构成
    // 3.1.4.1布局设置
    private void createScanArea(Composite parent)
    {
        // 3.1.4.1布局设置
        GridLayout gridLayout = new GridLayout();
        // Three columns: title label, fixed-size entry box, and an error label that takes the
        // remaining width.
        gridLayout.numColumns = 3;
        gridLayout.marginHeight = 30;
        parent.setLayout(gridLayout);
        
        lblScanArea = new Label(parent, SWT.NULL);
        lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
        lblScanArea.setText("扫描区");
        
        textScanDo = new Text(parent, SWT.BORDER);
        textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
        GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textScanDo.heightHint = 27;
        gd_textScanDo.widthHint = 152;
        textScanDo.setLayoutData(gd_textScanDo);
        textScanDo.setText("");
        // Input longer than 25 characters is refused by the text box.
        textScanDo.setTextLimit(25);
        
        // 错误信息显示Label
        lblErrorMessage = new Label(parent, SWT.NULL);
        lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
        lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
        // Starts empty; getLblErrorMessage gives callers access to show or clear a message.
        lblErrorMessage.setText("");
        GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
        lblErrorMessage.setLayoutData(gdErrorMessage);
        
    }

    
    /**
     * Empty hook called at the end of createPartControl; subclasses override it to attach their
     * listeners.
     */
    protected void addListener()
    {
    }
    
    
    public void close() {
    	// Pending table data is handed to the upload list before the controller is disposed; both
    	// managers must have been set, or this throws NullPointerException.
    	tableViewerMgr.addDataToLeftDb4oUploadList();
    	controller.dispose();		
	}

    @Override
    public void setFocus()
    {
        // Puts keyboard focus in the scan entry box whenever the view is focused.
        textScanDo.setFocus();
    }

    @Override
    public ExpTableViewerManager getTableViewerMgr() 
    {
        return tableViewerMgr;
    }

    @Override
    public ExpSigninThreadManager getThreadMgr()
    {
        return threadMgr;
    }

    public TabFolder getBottomTabFolder()
    {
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

    public void setScaned(int scaned) {
        // Stores the count only; call setlblScaned afterwards to update the display.
        this.scaned = scaned;
    }

    public void setScanAll(int scanAll) {
        // Stores the total only; the label changes only on the next setlblScaned call.
        this.scanAll = scanAll;
    }

    public TableViewer getTableViewer() {
        return tableViewer;
    }

    public Label getLblErrorMessage() {
        return lblErrorMessage;
    }

    @Override
    public IExpSigninBaseController getController()
    {
        return controller;
    }
    
    /**
     * btnIssue is created with the other buttons of the button area.
     */
    public Button getBtnIssue() {
		return btnIssue;
	}
    /**
     * Issue flag, type and description are plain state read and written only through the accessors
     * below; issued defaults to false and the strings to null.
     */
    private boolean issued;
 	private String issueType;
 	private String issueDesc;
 	public boolean isIssued() {
 		return issued;
 	}
 	public void setIssued(boolean issued) {
 		this.issued = issued;
 	}
 	public String getIssueType() {
 		return issueType;
 	}
 	public void setIssueType(String issueType) {
 		this.issueType = issueType;
 	}
 	public String getIssueDesc() {
 		return issueDesc;
 	}
 	public void setIssueDesc(String issueDesc) {
 		this.issueDesc = issueDesc;
 	}
}
