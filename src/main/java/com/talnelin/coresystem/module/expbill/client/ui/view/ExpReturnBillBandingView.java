/*
 * Builds a return-receipt binding screen that pairs a return waybill number with a waybill number:
 * two labelled CheckText inputs of up to 25 characters above a five-column results table.
 * getItemInfo and setItemInfo move the two values between the inputs and an
 * ExpReturnBillBandingItem, trimming only the return number on the way out. The controller comes
 * from BeanHolder and receives this view before its init. ExpTableViewerManager wraps the table
 * built in createlistViewArea, and ExpReturnBillBandingListenrManager is constructed with the
 * view.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReturnBillBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpReturnBillBandingListenrManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * @ClassName: ExpReturnBillBandingView
 * @Description: 回单绑定
 */
public class ExpReturnBillBandingView extends ExpBillBaseView {

    /**
     * Identifier string equal to this class's fully qualified name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillBandingView";

    /**
     * Created per instance from the runtime class, so log output carries the concrete view's class
     * name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    // 回单号码
    private MustInputLabel lblReturnWaybillNo;
    /**
     * Declared as Text but built as a CheckText, like the waybill input.
     */
    private Text textReturnWaybillNo;
    // 运单号码
    private MustInputLabel lblWayBillNo;
    private Text textWayBillNo;

    /**
     * 区域内容实现
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        // Always returns true once the two input rows are in place.
        createInfo1Area(parent);
        return true;
    }

    private void createInfo1Area(Composite parent) {
        // Two grid columns give one label and one input per row: return number on the first row,
        // waybill number on the second.
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 2;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        // A span of 2 lets this area take two cells in its container's grid and stretch
        // horizontally.
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);

        // 回单号码
        lblReturnWaybillNo = new MustInputLabel(parent, SWT.NONE);
        lblReturnWaybillNo.setText("回单号码");
        textReturnWaybillNo = new CheckText(parent, SWT.BORDER);
        textReturnWaybillNo.setText("");
        GridData textEmpCodeData = new GridData();
        // Width 152 pixels with a 5-pixel indent keeps the input clear of its label, because the
        // layout sets horizontal spacing to 0.
        textEmpCodeData.widthHint = 152;
        textEmpCodeData.horizontalIndent = 5;
        textReturnWaybillNo.setLayoutData(textEmpCodeData);
        // Typing stops at 25 characters, the same limit as the waybill input.
        textReturnWaybillNo.setTextLimit(25);
        // 运单号码
        lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");
        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");
        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 152;
        textWayBillNoData.horizontalIndent = 5;
        textWayBillNo.setLayoutData(textWayBillNoData);
        textWayBillNo.setTextLimit(25);

    }
    /**
     * 初始化controller
     */
    @Override
    protected void initController() {
        // setUI runs before init, so the controller already holds this view when it initializes.
        controller = BeanHolder.getBean(IExpReturnBillBandingController.class);
        controller.setUI(this);
        controller.init();
    }

    @Override
    protected void initTableViewerManager() {
        // Relies on tableViewer having been assigned by createlistViewArea; this method does not
        // create the viewer.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A fresh item is filled through the overload below, so both paths read the widgets the
        // same way.
        ExpReturnBillBandingItem item = new ExpReturnBillBandingItem();
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The cast throws ClassCastException if the caller passes any other ExpBaseAux subtype.
        ExpReturnBillBandingItem item = (ExpReturnBillBandingItem)info;
        item.setItemNumber(getTextWayBillNo().getText());
        // Only the return number is trimmed, so "  R1 " is stored as "R1", while spaces around the
        // waybill number are kept.
        item.setItemReturnWaybillNo(getTextReturnWaybillNo().getText().trim());
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        // The cast throws ClassCastException for any other ExpBaseAux subtype.
        ExpReturnBillBandingItem item = (ExpReturnBillBandingItem)info;
        // SWT's setText rejects null with IllegalArgumentException, so the item number and return
        // number must both be non-null.
        getTextWayBillNo().setText(item.getItemNumber());
        getTextReturnWaybillNo().setText(item.getItemReturnWaybillNo());
    }

    @Override
    protected void createlistViewArea(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        GridData gridData10 = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(gridData10);

        // Style bits combine full-row selection, a border, both scrollbars and the selection mode
        // held in ResourceConstants.tableMultiSelect.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
        final Table table = tableViewer.getTable();

        GridData gridData9 = new GridData(GridData.FILL_BOTH);

        table.setLayoutData(gridData9);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // The MeasureItem handler fixes every row at 18 pixels regardless of its content.
        table.addListener(SWT.MeasureItem, new Listener() {
            @Override
            public void handleEvent(Event event) {
                int width = table.getClientArea().width;
                event.height = 18;
            }
        });

        // Five centered columns follow: return number, waybill number, scan time, status and
        // message, at 100, 100, 150, 70 and 150 pixels, 570 in all.
        final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("回单号码");

        final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("运单号码");

        final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(150);
        tableColumn3.setText("扫描时间");

        final TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(70);
        tableColumn4.setText("状态");

        final TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(150);
        tableColumn5.setText("提示/警告信息");


        // Content and label providers are set after the columns exist, turning model items into
        // table rows.
        tableViewer.setContentProvider(new ExpBillContentProvider());
        tableViewer.setLabelProvider(new ExpBillLabelProvider());

    }
    /**
     * 对对应控件增加监听
     */
    @Override
    protected void addListener() {
        // The manager is constructed with this view, and no reference to it is kept here.
        new ExpReturnBillBandingListenrManager(this);
    }

    /**
     * Used by getItemInfo and setItemInfo, and public so code outside the view can reach the raw
     * widget.
     */
    public Text getTextReturnWaybillNo() {
        return textReturnWaybillNo;
    }

    public Text getTextWayBillNo() {
        return textWayBillNo;
    }

}
