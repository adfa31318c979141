/*
 * A delivery-entry view that gathers a courier code and name, a frequency and a waybill number
 * into an ExpFootBillItem, and fills those fields back from an item. The left area is one
 * four-column grid. The courier-name box is read-only and is filled in setItemInfo, from the item
 * or through the controller. The frequency code comes from data stored on the read-only combo
 * under each display name. When CommonConfig enables the comparison, the bottom area adds a "比对揽收"
 * tab with a three-column table, and both table viewers are handed to ExpTableViewerManager.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpFootBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpFootBillListenrManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpDiffCompareContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpDiffCompareLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpFootBillView extends ExpBillBaseView
{
    public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView";

    /** 日志类实例对象 */
    protected final Log logger = LogFactory.getLog(getClass());

    /** 员工代码 */
    private MustInputLabel lblEmpCode;
    /** 员工查询按钮 */
    private Button btnSearch;
    /** 员工 */
    private Text textEmpCode;
    /** 员工 */
    private Text textEmpName;
    /** 单号 */
    private MustInputLabel lblWayBillNo;
    /** 单号 */
    private Text textWayBillNo;
    /** 频次标签 */
    private Label lblFrequencyNo;
    /** 频次 */
    private Combo textFrequencyNo;
    /** 比对揽收Table */
    private TableViewer diffCompareTableViewer;

    /**
     * 页面左侧 1 部
     * 
     * @param parent
     *            Composite
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        // The whole left area is built directly in parent, with no inner groups.
        createInfo1Area(parent);
        return true;
    }

    /**
     * 创建第二区 TOP2
     * 
     * @param parent
     *            Composite
     */
    private void createInfo1Area(Composite parent) {

        GridLayout gl_info1Area = new GridLayout();
        // The grid has four columns. Row one holds the courier label, code field, search button
        // and name field. Row two holds the frequency label and a combo spanning three columns.
        // Row three holds the waybill label and field.
        gl_info1Area.numColumns = 4;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        // Span 2 applies inside the grandparent's layout, and the area fills horizontally.
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);

        // 第一行 员工
        lblEmpCode = new MustInputLabel(parent, SWT.NONE);
        lblEmpCode.setText("收派员");

        textEmpCode = new Text(parent, SWT.BORDER);
        textEmpCode.setText("");

        GridData textEmpCodeData = new GridData();
        textEmpCodeData.widthHint = 152;
        textEmpCodeData.horizontalIndent = 5;

        textEmpCode.setLayoutData(textEmpCodeData);
        textEmpCode.setTextLimit(25);
        
        btnSearch = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        // A 21 x 21 px square fits the icon-only search button.
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnSearch.setLayoutData(gd_gotSearch);
        btnSearch.setText("");
        // The button shows only the search icon and has no text.
        btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        // 第一行 员工姓名
        textEmpName = new Text(parent, SWT.BORDER);
        textEmpName.setText("");
        // Read-only: the name is written by code such as setItemInfo, not typed by the user.
        textEmpName.setEditable(false);

        textEmpName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // 第一行 频次
        lblFrequencyNo = new Label(parent, SWT.NONE);
        lblFrequencyNo.setText("频次");
        // READ_ONLY restricts the user to picking one of the combo's items.
        textFrequencyNo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        textFrequencyNo.setText("");

        GridData textFrequencyNoData = new GridData();
        textFrequencyNoData.widthHint = 152;
        textFrequencyNoData.horizontalIndent = 5;
        // Span 3 uses the rest of the four-column row, so the waybill label starts a new row.
        textFrequencyNoData.horizontalSpan = 3;

        textFrequencyNo.setLayoutData(textFrequencyNoData);
        // 第二行 运单号
        lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");

        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");
        // This local GridData shadows the field of the same name, so the next two lines use this.
        // to reach the widget.
        GridData textWayBillNo = new GridData();
        textWayBillNo.widthHint = 152;
        textWayBillNo.horizontalIndent = 5;

        this.textWayBillNo.setLayoutData(textWayBillNo);
        this.textWayBillNo.setTextLimit(25);
    }

    /**
     * 初始化Controller
     */
    @Override
    protected void initController() {
        controller = BeanHolder.getBean(IExpFootBillController.class);
        controller.setUI(this);
        controller.init();
    }

    /**
     * 初始化Viewer管理类
     */
    @Override
    protected void initTableViewerManager() {
        // diffCompareTableViewer is still null when the comparison tab was not created in
        // createBottomArea.
        tableViewerMgr =
            new ExpTableViewerManager(this, tableViewer, diffCompareTableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // Unlike the sign-binding view, no op code is preset before the fields are read.
        ExpFootBillItem item = new ExpFootBillItem();
         return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        ExpFootBillItem item = (ExpFootBillItem) info;
        // 单号
        item.setItemNumber(getTextWayBillNo().getText());
        // 员工
        item.setItemEmpCode(getTextEmpCode().getText());
        // Copies the name as shown in the read-only field, which may have come from the controller
        // lookup in setItemInfo.
        item.setItemEmpName(getTextEmpName().getText());
        // 频次
        item.setFrequencyName(getTextFrequencyNo().getText());
        // The code is looked up as widget data keyed by the displayed frequency name. For example,
        // if the combo shows name N and code C was stored under key N, the item gets code C; if
        // nothing is stored under that key, the result is null.
        item.setItemFrequencyCode((String)getTextFrequencyNo().getData(item.getFrequencyName()));
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpFootBillItem item = (ExpFootBillItem) info;
        // 单号
        getTextWayBillNo().setText(item.getItemNumber());
        // 员工
        getTextEmpCode().setText(item.getItemEmpCode());
        // A blank name on the item falls back to the controller's lookup by employee code.
        if (StringUtils.isNotBlank(item.getItemEmpName())) {
            getTextEmpName().setText(item.getItemEmpName());
        } else {
            getTextEmpName().setText(controller.getEmployeeName(item.getItemEmpCode()));
        }
        // 频次
        String frequencyId = item.getItemFrequencyCode();
        // Selects the combo entry that matches the item's frequency code, via ExpComboCommonUtils.
        ExpComboCommonUtils.selectCombo(getTextFrequencyNo(), frequencyId);
    }

    /**
     * 创建三区主方法
     * 
     * @param parent
     *            parent
     */
    @Override
    protected void createBottomArea(Composite parent) {
        super.createBottomArea(parent);
        // When the config flag is false, no tab is built and diffCompareTableViewer stays null.
        if(CommonConfig.getInstance().shouldFootbillTakingCompare()){
            TabItem tabItem = new TabItem(bottomTabFolder, SWT.NONE);
            tabItem.setText("比对揽收");
            Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
            tabItem.setControl(listViewArea);
            createDifferentCompareArea(listViewArea);
        }
    }

    /**
     * 创建比对揽收列表区域
     * 
     * @param parent
     *            parent
     */
    private void createDifferentCompareArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        diffCompareTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.V_SCROLL
            | SWT.H_SCROLL | SWT.BORDER | ResourceConstants.tableMultiSelect);
        // 创建并配置表格组件。
        final Table table = diffCompareTableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                @SuppressWarnings("unused")
                int clientWidth = table.getClientArea().width;
                // Rows are a fixed 18 px high.
                event.height = 18;
            }
        });

        // Column indexes are 0 "未做核销", 1 "未做揽收", 2 all waybills; ExpDiffCompareLabelProvider is
        // set on this viewer to fill them.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("未做核销");

        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("未做揽收");

        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("全部运单");

        diffCompareTableViewer.setContentProvider(new ExpDiffCompareContentProvider());
        diffCompareTableViewer.setLabelProvider(new ExpDiffCompareLabelProvider());
    }

    @Override
    protected void addListener() {
        // The listener manager gets this view; its instance is not stored in a field.
        new ExpFootBillListenrManager(this);
    }

    public Text getTextEmpCode() {
        return textEmpCode;
    }

    public Text getTextEmpName() {
        return textEmpName;
    }

    public Text getTextWayBillNo() {
        return textWayBillNo;
    }

    /**
     * Returns the frequency Combo itself, despite the Text-style getter name.
     */
    public Combo getTextFrequencyNo() {
        return textFrequencyNo;
    }

    public Button getBtnSearch() {
        return btnSearch;
    }
}
