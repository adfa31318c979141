/*
 * A two-part SWT view for binding a signer's name to a waybill number. The left side has two
 * stacked groups. The first is a date query row (date combo plus query button). The second has the
 * signer-name and waybill-number inputs, which getItemInfo packs into an ExpFootBillItem and
 * setItemInfo writes back. The bottom area keeps the inherited list table and adds a "查询数据" tab
 * holding a second table viewer for query results. The controller is fetched from BeanHolder and
 * handed this view before init, and listener wiring is delegated to
 * ExpBillSignBandingListenrManager, which reaches the widgets through the public getters.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpBillSignBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpBillSignBandingListenrManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillLabelProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpSignLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpBillSignBindingView extends ExpBillBaseView
{
    /**
     * Equals the fully qualified class name, so the view identifier and class name stay in step.
     */
    public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillSignBindingView";

    /** 日志类实例对象 */
    protected final Log logger = LogFactory.getLog(getClass());

    /** 签收人姓名 */
    private MustInputLabel lblSignName;
    /** 签收人姓名 */
    private Text textSignName;
    /** 运单单号 */
    private MustInputLabel lblWayBillNo;
    /** 运单单号 */
    private Text textWayBillNo;

    /** 查询条件 日期 */
    private Label lblQueryDate;
    /** 查询输入日期 */
    private CalendarCombo queryDate;

    /** 查询按钮 */
    private Button btnQuery;

    /**
     * Tab holding the query-result table; it stays null until createBottomArea runs.
     */
    TabItem queryTableItem;
    /** TABLEVIEWER */
    private TableViewer queryTableViewer;

    /**
     * 页面左侧 1 部
     * 
     * @param parent
     *            Composite
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
    	// A default single-column GridLayout stacks the two groups vertically, one per row.
    	GridLayout leftLayout = new GridLayout();
    	parent.setLayout(leftLayout);
    	
    	 /* 第一个Group */
        Group left1Area = new Group(parent, SWT.NONE);
        // FILL_HORIZONTAL stretches the group across the parent's width while it keeps its natural
        // height.
        GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1GridData);
        left1Area.setText("未输入签收人姓名查询");
        createInfo1Area(left1Area);
        
        //第二个Group
        Group left2Area = new Group(parent, SWT.NONE);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        left2Area.setText("绑定签收人姓名");
        createInfo2Area(left2Area);
		
        return true;
    }
    /**
     * 获取查询日期
     * 
     * @return
     */
    public CalendarCombo getQueryDate() {
        return queryDate;
    }

    /**
     * 获取查询按钮
     * 
     * @return
     */
    public Button getBtnQuery() {
        return btnQuery;
    }

    /**
     * 创建未输入签收人姓名查询区
     * 
     * @param parent
     *            Composite
     */
    private void createInfo1Area(Composite parent) {
    	GridLayout gl_info1Area = new GridLayout();
    	// Three columns put the label, the date combo and the query button on a single row.
    	gl_info1Area.numColumns = 3;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);

        // 第一行 查询日期
        lblQueryDate = new Label(parent, SWT.NONE);
        lblQueryDate.setText("查询日期");

    	// Local subclass that only turns on keyboard navigation in the calendar popup; every other
    	// setting keeps its DefaultSettings value.
    	class Settings extends DefaultSettings {  
            public boolean keyboardNavigatesCalendar(){return true;}  
        } 
    	queryDate = new CalendarCombo (parent, SWT.BORDER,new Settings(),null);
    	GridData queryDateData = new GridData();
    	// Fixed 100 px width, indented 5 px from the "查询日期" label.
    	queryDateData.widthHint = 100;
    	queryDateData.horizontalIndent = 5;
    	
        queryDate.setLayoutData(queryDateData);
  
        btnQuery = new Button(parent, SWT.NONE);
        btnQuery.setText("查询");
        GridData btnQueryData = new GridData();
    	btnQueryData.widthHint = 50;
    	// The 30 px indent separates the query button from the date field.
    	btnQueryData.horizontalIndent = 30;
    	btnQuery.setLayoutData(btnQueryData);

    }

    /**
     * 创建绑定签收人姓名区
     * 
     * @param parent
     *            Composite
     */
    private void createInfo2Area(Composite parent) {

        GridLayout gl_info1Area = new GridLayout();
        // Two columns give one row per field: label on the left, input on the right.
        gl_info1Area.numColumns = 2;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        // Replaces the layout data the caller set on this group; it still fills horizontally.
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);

        // 第一行 签收人姓名
        lblSignName = new MustInputLabel(parent, SWT.NONE);
        lblSignName.setText("签收人姓名");
        textSignName = new Text(parent, SWT.BORDER);
        textSignName.setText("");

        GridData textSignNameData = new GridData();
        textSignNameData.widthHint = 152;
        textSignNameData.horizontalIndent = 5;

        textSignName.setLayoutData(textSignNameData);
        // Input is capped at 25 characters, and the waybill field below gets the same limit.
        textSignName.setTextLimit(25);
        // 第二行 单号条码
        lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");

        // CheckText is assigned to a Text field, so it is a Text subtype and getTextWayBillNo
        // returns it unchanged.
        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");

        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 152;
        textWayBillNoData.horizontalIndent = 5;

        textWayBillNo.setLayoutData(textWayBillNoData);
        textWayBillNo.setTextLimit(25);
        

    }

    /**
     * 初始化Controller
     */
    @Override
    protected void initController() {
        // setUI precedes init, so the controller already holds this view when its init runs.
        controller = BeanHolder.getBean(IExpBillSignBandingController.class);
        controller.setUI(this);
        controller.init();
    }

    /**
     * 初始化Viewer管理类
     */
    @Override
    protected void initTableViewerManager() {
        // Only the main tableViewer is handed to the manager; queryTableViewer is not passed. This
        // expects createlistViewArea to have run already, otherwise tableViewer is still null
        // here.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }
    /**
     * Creates a new item with op code 333 preset, then fills the waybill number and signer name
     * through getItemInfo(ExpBaseAux).
     */
    @Override
    public ExpBaseAux getItemInfo() {
        ExpFootBillItem item = new ExpFootBillItem();
        item.setOpCode(333);
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The argument must be an ExpFootBillItem or the cast throws ClassCastException. The same
        // object is filled and returned, not a copy.
        ExpFootBillItem item = (ExpFootBillItem) info;
        // 单号
        item.setItemNumber(getTextWayBillNo().getText());
        // 姓名
        item.setItemEmpName(getTextSignName().getText());
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // Both the item number and the employee name must be non-null, since SWT Text.setText
        // rejects null.
        ExpFootBillItem item = (ExpFootBillItem) info;
        // 单号
        getTextWayBillNo().setText(item.getItemNumber());
        // 签收人姓名
        getTextSignName().setText(item.getItemEmpName());

    }

    /**
     * 创建列表区域
     * 
     * @param parent
     *            parent
     */
    @Override
    protected void createlistViewArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        // FILL_BOTH lets the list grow in both directions with its tab.
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The selection style bit comes from ResourceConstants.tableMultiSelect, so both tables in
        // this view share the same selection mode.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL
            | SWT.BORDER | ResourceConstants.tableMultiSelect);
        // 创建并配置表格组件。
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // SWT.MeasureItem - 当要求SWT设定虚拟的尺寸时，会发送
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // Every row is reported as 18 px high, whatever its content.
                event.height = 18;
            }
        });

        // Creation order sets the column indexes the label provider sees: 0 signer name, 1 waybill
        // number, 2 scan time, 3 status, 4 message. The variable numbers do not follow that order.
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(100);
        tableColumn5.setText("签收 人姓名");

        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");

        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(150);
        tableColumn7.setText("扫描时间");

        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(70);
        tableColumn3.setText("状态");
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(150);
        tableColumn4.setText("提示/警告信息");
        tableViewer.setContentProvider(new ExpBillContentProvider());
        tableViewer.setLabelProvider(new ExpBillLabelProvider());

    }

    public TabItem getQueryTableItem() {
        return queryTableItem;
    }

    /**
     * 创建三区主方法
     * 
     * @param parent
     *            parent
     */
    @Override
    protected void createBottomArea(Composite parent) {
        // The inherited bottom area is built first; the new tab is then added to bottomTabFolder,
        // which must be non-null by that point.
        super.createBottomArea(parent);
        {
            queryTableItem = new TabItem(bottomTabFolder, SWT.NONE);
            queryTableItem.setText("查询数据");
            // The tab's control is created with the tab folder as parent, as SWT requires for
            // TabItem.setControl.
            Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
            queryTableItem.setControl(listViewArea);
            createQueryareArea(listViewArea);
        }
    }

    public TableViewer getQueryTableViewer() {
        return queryTableViewer;
    }

    /**
     * 创建查询数据列表区域
     * 
     * @param parent
     *            parent
     */
    private void createQueryareArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        queryTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL
            | SWT.BORDER | ResourceConstants.tableMultiSelect);
        // 创建并配置表格组件。
        final Table table = queryTableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // SWT.MeasureItem - 当要求SWT设定虚拟的尺寸时，会发送
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // Reads the visible client width on each measure event.
                int clientWidth = table.getClientArea().width;
                event.height = 18;
                // Each row reports twice the client width. For example, a 600 px client area gives
                // an item width of 1200 px.
                event.width = clientWidth * 2;
            }
        });

        // 创建表格上的所有列。
        TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
        tblclmnid.setWidth(100);
        tblclmnid.setText("运单号码");

        TableColumn tableColumn_4 = new TableColumn(table, SWT.CENTER);
        tableColumn_4.setWidth(140);
        tableColumn_4.setText("派送结果");

        TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
        tableColumn_1.setWidth(140);
        tableColumn_1.setText("收派员编码");

        TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
        tableColumn_2.setWidth(140);
        tableColumn_2.setText("收派员名称");

        TableColumn tableColumn_3 = new TableColumn(table, SWT.CENTER);
        tableColumn_3.setWidth(140);
        tableColumn_3.setText("扫描时间");
        // Uses a different content provider and label provider pair from the main list, matching
        // these five columns.
        queryTableViewer.setContentProvider(new GridContentProvider());
        queryTableViewer.setLabelProvider(new ExpSignLabelProvider());

    }

    @Override
    protected void addListener() {
        // Only the constructor call is made here; the manager instance is not stored in a field.
        new ExpBillSignBandingListenrManager(this);
    }

	public Text getTextSignName() {
		return textSignName;
	}

	public Text getTextWayBillNo() {
		return textWayBillNo;
	}
	

    @Override
    public IExpBillSignBandingController getController() {
        // The cast holds because initController assigns an IExpBillSignBandingController to
        // controller.
        return (IExpBillSignBandingController) controller;
    }
}
