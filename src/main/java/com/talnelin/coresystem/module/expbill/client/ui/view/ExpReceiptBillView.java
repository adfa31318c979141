/*
 * Builds a delivery sign-off entry screen with several inputs: an employee code with a search
 * button and a read-only name, a frequency drop-down, and a waybill input. These sit above the
 * inherited results table and, when CommonConfig enables it, an extra compare tab. getItemInfo and
 * setItemInfo copy these inputs to and from an ExpReceiptBillItem, and setItemInfo asks the
 * controller for the employee name when the item has none. ExpTableViewerManager receives both the
 * main table and the compare table, and ExpReceiptBillListenrManager is constructed with the view,
 * whose getters expose the widgets including the search button.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReceiptBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReceiptBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpReceiptBillListenrManager;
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

/**
 * 
 * <简述> 快递签收登记
 * <详细描述>
 */

public class ExpReceiptBillView extends ExpBillBaseView {

    /**
     * Identifier string equal to this class's fully qualified name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView";

    /**
     * Created per instance from the runtime class, so log output carries the concrete view's class
     * name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    // 派件员
    private MustInputLabel lblEmpCode;
    /**
     * Carries no text, only the search icon set in createInfo1Area.
     */
    private Button btnSearch;
    private Text textEmpCode;
    /**
     * Read-only; setItemInfo fills it either from the item or from a controller lookup by employee
     * code.
     */
    private Text textEmpName;
    // 运单号
    private MustInputLabel lblWayBillNo;
    private Text textWayBillNo;

    // 派件频次
    private Label lblFrequencyNo;
    /**
     * A read-only Combo despite the Text-style name; getItemInfo reads both its visible text and
     * the data stored under that text.
     */
    private Combo textFrequencyNo;

    // 对比签收
    private TableViewer diffCompareTableViewer;

    /**
     * 区域内容实现
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        // Always returns true once the input rows are in place.
        createInfo1Area(parent);
        return true;
    }

    private void createInfo1Area(Composite parent) {
        GridLayout gl_info1Area = new GridLayout();
        // With four columns, row one holds label, code input, search button and name field; row
        // two holds the frequency label and the combo spanning three cells; row three holds the
        // waybill label and input, leaving two cells empty.
        gl_info1Area.numColumns = 4;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);

        // 派件员
        lblEmpCode = new MustInputLabel(parent, SWT.NONE);
        lblEmpCode.setText("收派员");
        textEmpCode = new Text(parent, SWT.BORDER);
        textEmpCode.setText("");
        GridData textEmpCodeData = new GridData();
        textEmpCodeData.widthHint = 152;
        textEmpCodeData.horizontalIndent = 5;
        textEmpCode.setLayoutData(textEmpCodeData);
        textEmpCode.setTextLimit(25);
        // 选择按钮
        btnSearch = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        // Holds the button to a 21 by 21 pixel square around its icon.
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnSearch.setLayoutData(gd_gotSearch);
        btnSearch.setText("");
        btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());
        // 派件员名字
        textEmpName = new Text(parent, SWT.BORDER);
        textEmpName.setText("");
        textEmpName.setEditable(false);
        // FILL_HORIZONTAL lets the name field take the rest of the first row's width.
        textEmpName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // 派件频次
        lblFrequencyNo = new Label(parent, SWT.NONE);
        lblFrequencyNo.setText("频次");
        // READ_ONLY limits the combo to choosing among its list items rather than free typing.
        textFrequencyNo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        textFrequencyNo.setText("");
        GridData textFrequencyNoData = new GridData();
        textFrequencyNoData.widthHint = 152;
        textFrequencyNoData.horizontalIndent = 5;
        // A span of 3 fills the rest of the four-column row, so the waybill label starts a new
        // row.
        textFrequencyNoData.horizontalSpan = 3;
        textFrequencyNo.setLayoutData(textFrequencyNoData);
        // 运单号码
        lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");
        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");
        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 152;
        textWayBillNoData.horizontalIndent = 5;
        textWayBillNo.setLayoutData(textWayBillNoData);
        // Typing stops at 25 characters, the same limit as the employee code input.
        textWayBillNo.setTextLimit(25);

    }
    /**
     * 初始化controller
     */
    @Override
    protected void initController() {
        // setUI runs before init, so the controller already holds this view when it initializes.
        controller = BeanHolder.getBean(IExpReceiptBillController.class);
        controller.setUI(this);
        controller.init();
    }

    @Override
    protected void initTableViewerManager() {
        // If shouldReceiptDeliveryCompare was false when createBottomArea ran,
        // diffCompareTableViewer is still null here and is passed as null.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer, diffCompareTableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A fresh item is filled through the overload below, so both paths read the widgets the
        // same way.
        ExpReceiptBillItem item = new ExpReceiptBillItem();
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The cast throws ClassCastException if the caller passes any other ExpBaseAux subtype.
        ExpReceiptBillItem item = (ExpReceiptBillItem)info;
        item.setItemNumber(getTextWayBillNo().getText());
        item.setItemEmpCode(getTextEmpCode().getText());
        item.setItemEmpName(getTextEmpName().getText());
        item.setFrequencyName(getTextFrequencyNo().getText());
        // The frequency name just read is the key for Widget.getData. For example, if the combo
        // shows "A" and data "07" was stored under key "A", the code becomes "07"; with nothing
        // stored under that key, getData returns null and the code is null.
        item.setItemFrequencyCode((String)getTextFrequencyNo().getData(item.getFrequencyName()));
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // The cast throws ClassCastException for any other ExpBaseAux subtype.
        ExpReceiptBillItem item = (ExpReceiptBillItem)info;
        // SWT's setText rejects null with IllegalArgumentException, so the item number and
        // employee code must be non-null.
        getTextWayBillNo().setText(item.getItemNumber());
        getTextEmpCode().setText(item.getItemEmpCode());
        // A null, empty or whitespace-only name falls back to a controller lookup by employee
        // code, whose result must also be non-null for setText.
        if (StringUtils.isNotBlank(item.getItemEmpName())) {
            getTextEmpName().setText(item.getItemEmpName());
        } else {
            getTextEmpName().setText(controller.getEmployeeName(item.getItemEmpCode()));
        }
        // Selection is restored by frequency code, whereas getItemInfo starts from the combo's
        // visible name.
        String frequencyId = item.getItemFrequencyCode();
        ExpComboCommonUtils.selectCombo(getTextFrequencyNo(), frequencyId);
    }
    
    @Override
    protected void createBottomArea(Composite parent){
    	// The base bottom area is built first, so the compare tab created below is appended to
    	// bottomTabFolder after any tabs already in it.
    	super.createBottomArea(parent);

        // The flag is read each time this method runs; when it is false, no compare tab or compare
        // viewer is created.
        if (CommonConfig.getInstance().shouldReceiptDeliveryCompare()) {

        	TabItem tabItem = new TabItem(bottomTabFolder, SWT.NULL);
            tabItem.setText("对比签收");

        	// The composite's parent is the tab folder itself, which SWT requires of a control
        	// passed to TabItem.setControl.
        	Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
    		tabItem.setControl(listViewArea);

            createDifferentCompareArea(listViewArea);
        }
    }
    
    /**
     * 创建对比签收
     */
    private void createDifferentCompareArea(Composite parent){
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        GridData gridData10 = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData10);

        // Same style bits as the main results table: full-row selection, border, both scrollbars
        // and the shared selection mode.
        diffCompareTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
        final Table table = diffCompareTableViewer.getTable();

        GridData gridData9 = new GridData(GridData.FILL_BOTH);

        table.setLayoutData(gridData9);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // The MeasureItem handler fixes every compare row at 18 pixels.
        table.addListener(SWT.MeasureItem, new Listener() {
            @Override
            public void handleEvent(Event event) {
                int width = table.getClientArea().width;
                event.height = 18;
            }
        });

        // Three centered 100-pixel columns follow: waybills not written off, waybills not signed,
        // and all waybills.
        final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("未做核销");

        final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("未做签收");

        final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("全部运单");

        // Content and label providers come from the compare set, not the ones used by the main
        // results table.
        diffCompareTableViewer.setContentProvider(new ExpDiffCompareContentProvider());
        diffCompareTableViewer.setLabelProvider(new ExpDiffCompareLabelProvider());

    }
    
    
    /**
     * 对对应控件增加监听
     */
    @Override
    protected void addListener() {
        // The manager is constructed with this view, and no reference to it is kept here.
        new ExpReceiptBillListenrManager(this);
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

    public Combo getTextFrequencyNo() {
        return textFrequencyNo;
    }

    /**
     * Exposes the search button; this class attaches no listener to it.
     */
    public Button getBtnSearch() {
        return btnSearch;
    }
}
