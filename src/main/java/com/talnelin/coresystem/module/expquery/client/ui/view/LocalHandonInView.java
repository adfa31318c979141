/*
 * Builds an SWT/JFace query screen with a strip of radio buttons that picks how results are
 * totalled, a grid of filter inputs (operator, previous point, next point and a date-time range),
 * and two tables, one for totals and one for per-item detail. Overridden hooks create these areas,
 * fetch the controller from the bean holder, wrap both tables in a table viewer manager and attach
 * a listener manager. getItemInfo turns the current filter inputs into a parameter map, returning
 * null when a date cannot be parsed. The table viewer manager receives the viewers as they stand
 * when its hook runs, so both table hooks must have run before it.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalHandonInController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpHandonInQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpHandonInTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalHandonInQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalHandonInQueryLabelProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class LocalHandonInView extends LocalBaseQueryView{
    /**
     * Set only in initController; close and getController read it, so both depend on that hook
     * having run first.
     */
    protected ILocalHandonInController controller;
    /**
     * Built in initTableViewerManager around both table viewers.
     */
    protected ExpHandonInTableViewerManager tableViewerMgr;
    /**
     * Equals this class's fully qualified name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView";
    
    /**
     * Values for the "total" query parameter: getItemInfo sends "1" for the previous-point radio,
     * "2" for the next-point radio and "3" for the operator radio.
     */
    public static final String TOTAL_TYPE_LAST_ORG = "1";
    public static final String TOTAL_TYPE_TO_ORG = "2";
    public static final String TOTAL_TYPE_EMP = "3";

    //查询条件
    private Label lblLastPoint;
    /**
     * Each of the three filter groups pairs a code text field, a magnifier button and a read-only
     * name field; only the code fields feed getItemInfo.
     */
    private Button btnLastPoint;
    private Text textLastPoint;
    private Text textLastPointName;

    private Label lblToPoint;
    private Button toPointSearch;
    private Text textToPointID;
    private Text textToPointName;

    private Label lblOp;
    private Button btnOp;
    private Text textOp;
    private Text textOpName;

    /**
     * Each end of the range is a calendar combo holding the date plus an SWT.TIME DateTime holding
     * hours, minutes and seconds; getItemInfo merges each pair into one instant.
     */
    private Label lblStartTime;
    private Label lblEndTime;
    private DateTime startTime;
    private CalendarCombo startDate;
    private DateTime endTime;
    private CalendarCombo endDate;

    /**
     * Radio buttons built by createRadioArea; none starts selected.
     */
    private Button btnEmp;
    private Button btnLastOrg;
    private Button btnToOrg;

    /**
     * Summary table with seven columns, created in createlistViewArea.
     */
    protected TableViewer tableViewer;
    /**
     * Per-item table with eleven columns, created in createdetailViewArea.
     */
    protected TableViewer detailTableViewer;
    
    
    public LocalHandonInView(){
        super();
    }

    @Override
    public HashMap getItemInfo() {
        // Only the code fields are read; the read-only name fields never reach the map.
        String receiverID = this.getTextOp().getText();
        String lastOrgCode = this.getTextLastPoint().getText();
        String toOrgCode = this.getTextToPointID().getText();

        // Raw map keyed by parameter name; each of the three filter keys is always present,
        // holding either the field text or null.
        HashMap params = new HashMap();

        // isBlank treats null, empty and whitespace-only text alike, so a field holding only
        // spaces is sent as null; non-blank text is sent as typed, without trimming.
        if (!StringUtils.isBlank(receiverID)) {
            params.put("ReceiverID", receiverID);
        } else {
            params.put("ReceiverID", null);
        }
        if (!StringUtils.isBlank(lastOrgCode)) {
            params.put("PreviousOrgCode", lastOrgCode);
        } else {
            params.put("PreviousOrgCode", null);
        }
        if (!StringUtils.isBlank(toOrgCode)) {
            params.put("NextOrgCode", toOrgCode);
        } else {
            params.put("NextOrgCode", null);
        }
        // Checked with the operator first; SWT radio buttons sharing one parent allow only one
        // selection, and when none is selected the "total" key is left out of the map entirely.
        if(this.getBtnEmp().getSelection()){
            params.put("total", TOTAL_TYPE_EMP);
        }else if(this.getBtnLastOrg().getSelection()){
            params.put("total", TOTAL_TYPE_LAST_ORG);
        }else if(this.getBtnToOrg().getSelection()){
            params.put("total", TOTAL_TYPE_TO_ORG);
        }
        // The combo text must match yyyy-MM-dd; parsing yields midnight of that day, so the sets
        // below replace hour, minute and second while milliseconds stay zero.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        try {
            cStart.setTime(sdf.parse(getStartDate().getDateAsString()));
            // Example: a start time control showing 08:30:15 turns the parsed midnight into that
            // day at 08:30:15.000.
            cStart.set(Calendar.HOUR_OF_DAY, getStartTime().getHours());
            cStart.set(Calendar.MINUTE, getStartTime().getMinutes());
            cStart.set(Calendar.SECOND, getStartTime().getSeconds());

            cEnd.setTime(sdf.parse(getEndDate().getDateAsString()));
            cEnd.set(Calendar.HOUR_OF_DAY, getEndTime().getHours());
            cEnd.set(Calendar.MINUTE, getEndTime().getMinutes());
            cEnd.set(Calendar.SECOND, getEndTime().getSeconds());
            // Example: start 09:00:00 and end 08:00:00 on the same day make cEnd earlier, so the
            // error dialog opens; equal instants do not count as before.
            if (cEnd.before(cStart)) {
                MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
            }
            // Stored as java.util.Date values under the keys startTime and endTime.
            params.put("startTime", cStart.getTime());
            params.put("endTime", cEnd.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            MessageDialog.openError(null, "错误", "日期格式不正确，应为yyyy-MM-dd");
            return null;
        }
        return params;
    }


    @Override
    /** 显示界面内容 **/
    protected void createMiddleArea(Composite parent) {
        // One column stacks the radio strip above the filter grid; zero spacing removes the gap
        // between them.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 1;
        middlearealayout.verticalSpacing = 0;
        middlearealayout.horizontalSpacing = 0;
        parent.setLayout(middlearealayout);
        
        //按什么条件统计的radio
        Composite topArea = new Composite(parent, SWT.BORDER);
        // FILL_HORIZONTAL stretches each strip across the parent's width without claiming extra
        // height.
        GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        createRadioArea(topArea);
        
        //建立详细信息查询的界面
        Composite detailArea = new Composite(parent, SWT.BORDER);
        GridData detailAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
        detailArea.setLayoutData(detailAreaGridData);
        createMiddle2Area(detailArea);
    }
    
    /**
     * 查询条件
     */
    protected void createMiddle2Area(Composite parent) {
        // Eleven columns fit the widgets below exactly in three rows: row one holds the operator
        // label, text, button and name spanning four (seven cells), then the previous-point label,
        // text, button and name (eleven); row two holds the time label, start date spanning two,
        // start time, tilde, end date, end time and the four next-point widgets (eleven); row
        // three holds the query button spanning ten plus export. Adding a widget or changing a
        // span shifts every later cell.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 11;

        middlearealayout.verticalSpacing = 8;
        middlearealayout.horizontalSpacing = 0;
        middlearealayout.marginBottom = 5;
        middlearealayout.marginTop = 5;
        middlearealayout.marginLeft = 10;
        middlearealayout.marginRight = 10;
        parent.setLayout(middlearealayout);

        // -- 操作员 ----------------------------------------------------------
        lblOp = new Label(parent, SWT.NONE);
        lblOp.setText("操作员");
        GridData lblOpGD = new GridData();
        lblOp.setLayoutData(lblOpGD);

        textOp = new Text(parent, SWT.BORDER);
        textOp.setText("");
        GridData textOpData = new GridData();
        textOpData.widthHint = 100;
        textOpData.horizontalIndent = 5;
        textOp.setLayoutData(textOpData);
        // Caps typed input at 25 characters; both point code fields use the same limit.
        textOp.setTextLimit(25);

        // 按钮（放大镜）
        btnOp = new Button(parent, SWT.NONE);
        GridData gd_btnOp = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_btnOp.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_btnOp.widthHint = 21;
        gd_btnOp.heightHint = 21;
        btnOp.setLayoutData(gd_btnOp);
        btnOp.setText("");
        btnOp.setImage(ResourceConstants.getSearchButtonIconImage());

        textOpName = new Text(parent, SWT.BORDER);
        GridData textOpNameGD = new GridData();
        textOpNameGD.horizontalSpan = 4;
        textOpNameGD.widthHint = 280;
        textOpName.setLayoutData(textOpNameGD);
        textOpName.setText("");
        textOpName.setEditable(false);
        
        // ----上一网点---------------------------------------------------------
        lblLastPoint = new Label(parent, SWT.NONE);
        lblLastPoint.setText("上一网点");
        GridData lblLastPointGD = new GridData();
        // A 20-pixel indent separates this group from the operator group on the same row; the
        // next-point label uses the same indent.
        lblLastPointGD.horizontalIndent = 20;
        lblLastPoint.setLayoutData(lblLastPointGD);

        textLastPoint = new Text(parent, SWT.BORDER);
        textLastPoint.setText("");
        GridData textReceiverIDData = new GridData();
        textReceiverIDData.widthHint = 88;
        textReceiverIDData.horizontalIndent = 5;
        textLastPoint.setLayoutData(textReceiverIDData);
        textLastPoint.setTextLimit(25);

        // 上一网点按钮（放大镜）
        btnLastPoint = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnLastPoint.setLayoutData(gd_gotSearch);
        btnLastPoint.setText("");
        btnLastPoint.setImage(ResourceConstants.getSearchButtonIconImage());

        textLastPointName = new Text(parent, SWT.BORDER);
        GridData textReceiverNameGD = new GridData();
        textLastPointName.setLayoutData(textReceiverNameGD);
        textLastPointName.setText("");
        // widthHint is set after setLayoutData, but it changes the same GridData object the layout
        // reads on its next pass, so it still takes effect.
        textReceiverNameGD.widthHint = 500;
        textLastPointName.setEditable(false);
        
        // 收入时间范围
        lblStartTime = new Label(parent, SWT.NONE);
        GridData lblStartTimeGD = new GridData();
        lblStartTime.setLayoutData(lblStartTimeGD);
        lblStartTime.setText("收入时间");

        // 日历选择框能通过键盘修改数据
        class Settings extends DefaultSettings {
            @Override
            public boolean keyboardNavigatesCalendar() {
                return true;
            }
        }

        // 开始日期选择框
        startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
        GridData startDateData = new GridData();
        startDateData.widthHint = 130;
        // Spanning two columns keeps row two at exactly eleven cells.
        startDateData.horizontalSpan = 2;
        startDateData.horizontalIndent = 5;
        startDate.setLayoutData(startDateData);

        // 开始时间选择框
        startTime = new DateTime(parent, SWT.BORDER | SWT.TIME);
        GridData startTimeData = new GridData();
        startTime.setLayoutData(startTimeData);

        // 结束时间
        lblEndTime = new Label(parent, SWT.NONE);
        lblEndTime.setText("~");

        endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
        GridData endDateData = new GridData();
        endDateData.widthHint = 130;
        endDate.setLayoutData(endDateData);

        // 结束 时间选择框
        endTime = new DateTime(parent, SWT.BORDER | SWT.TIME);

        
        //----下一网点----------------------------------------------------------
        lblToPoint = new Label(parent, SWT.NONE);
        lblToPoint.setText("下一网点");
        GridData lblToPointGD = new GridData();
        lblToPointGD.horizontalIndent = 20;
        lblToPoint.setLayoutData(lblToPointGD);

        textToPointID = new Text(parent, SWT.BORDER);
        textToPointID.setText("");
        GridData textToPointIDData = new GridData();
        textToPointIDData.widthHint = 88;
        textToPointIDData.horizontalIndent = 5;
        textToPointID.setLayoutData(textToPointIDData);
        textToPointID.setTextLimit(25);

        // 下一网点按钮（放大镜）
        toPointSearch = new Button(parent, SWT.NONE);
        GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_toPointSearch.widthHint = 21;
        gd_toPointSearch.heightHint = 21;
        toPointSearch.setLayoutData(gd_toPointSearch);
        toPointSearch.setText("");
        toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textToPointName = new Text(parent, SWT.BORDER);
        GridData textToPointNameGD = new GridData();
        textToPointNameGD.widthHint = 500;
        textToPointName.setLayoutData(textToPointNameGD);
        textToPointName.setText("");
        textToPointName.setEditable(false);
        
        // --------查询按钮--------
        btnQuery = new Button(parent, SWT.NONE);
        GridData btnQueryGD = new GridData();
        // Ten columns with END alignment push the query button to the right, beside the export
        // button in column eleven.
        btnQueryGD.horizontalSpan = 10;
        btnQueryGD.horizontalAlignment = GridData.END;
        btnQuery.setLayoutData(btnQueryGD);
        btnQuery.setText(" 查      询 ");
        btnQuery.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);
        btnExport = new Button(parent, SWT.NONE);
        btnExport.setText(" 导      出 ");
        btnExport.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);
    }

    public Button getBtnEmp() {
        return btnEmp;
    }


    public Button getBtnLastOrg() {
        return btnLastOrg;
    }


    public Button getBtnToOrg() {
        return btnToOrg;
    }


    private void createRadioArea(Composite parent){
        // Four columns for three radios leave the fourth cell of the single row empty; the grid
        // layout positions each radio, so the identical setBounds values do not stack them.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);
        
        // Created in the order previous point, next point, operator, which is their left-to-right
        // order; getItemInfo checks them in another order, but only one can be selected.
        btnLastOrg = new Button(parent, SWT.RADIO);
        btnLastOrg.setText("按上一网点统计");
        btnLastOrg.setBounds(30, 30, 120, 16);
        
        btnToOrg = new Button(parent, SWT.RADIO);
        btnToOrg.setText("按下一网点统计");
        btnToOrg.setBounds(30, 30, 120, 16);
        
        btnEmp = new Button(parent, SWT.RADIO);
        btnEmp.setText("按操作员统计");
        btnEmp.setBounds(30, 30, 120, 16);
        
    }

    @Override
    protected void createlistViewArea(Composite parent){
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        // ResourceConstants.tableMultiSelect is OR-ed into the style, so the selection mode comes
        // from that shared constant.
        tableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL
            | SWT.BORDER | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);

        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Forcing event.height to 18 on each MeasureItem gives every row a fixed 18-pixel height
        // whatever its content.
        table.addListener(SWT.MeasureItem, new Listener(){

            public void handleEvent(Event event){
                event.height = 18;
            }

        });
        
        // Column order is creation order, not the variable numbering: tableColumn7 (next point
        // name) is created before tableColumn6 (total count), so the count is the seventh and last
        // column, index 6; reordering here shifts every later column index.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("操作员编码");
        
        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("操作员名称");
        
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("上一网点编码");
        
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(150);
        tableColumn4.setText("上一网点名称");
        
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(100);
        tableColumn5.setText("下一网点编码");
        
        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(150);
        tableColumn7.setText("下一网点名称");
        
        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(60);
        tableColumn6.setText("总件数");
        
        // Both viewers get their own instances of these provider classes.
        tableViewer.setContentProvider(new LocalHandonInQueryContentProvider());
        tableViewer.setLabelProvider(new LocalHandonInQueryLabelProvider());
        
    }
    
    @Override
    protected void createdetailViewArea(Composite parent){
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);

        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        detailTableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL
            | SWT.BORDER | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);

        Table table = detailTableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.addListener(SWT.MeasureItem, new Listener(){
            public void handleEvent(Event event){
                event.height = 18;
            }
        });
        
        // Eleven columns in creation order: waybill number, operator, previous point code and
        // name, next point code and name, operation type, container barcode, item type, scan time,
        // client information; the variable numbers do not follow this order.
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");
        
        TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
        tableColumn14.setWidth(100);
        tableColumn14.setText("操作员");
        
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("上一网点编码");
        
        TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(150);
        tableColumn2.setText("上一网点名称");
        
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(100);
        tableColumn4.setText("下一网点编码");
        
        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(150);
        tableColumn7.setText("下一网点名称");
        
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(100);
        tableColumn5.setText("操作类型");
        
        TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
        tableColumn8.setWidth(100);
        tableColumn8.setText("容器条码");
        
        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(100);
        tableColumn6.setText("快件类型");
        
        TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
        tableColumn12.setWidth(150);
        tableColumn12.setText("扫描时间");
        
        TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
        tableColumn9.setWidth(150);
        tableColumn9.setText("客户端信息");
                        
        // New instances of the same provider classes the summary table uses, even though this
        // table has eleven columns against its seven.
        detailTableViewer.setContentProvider(new LocalHandonInQueryContentProvider());
        detailTableViewer.setLabelProvider(new LocalHandonInQueryLabelProvider());
    }
    
    @Override
    protected void initController(){
        // Looks the controller up by its interface type and hands it this view before calling
        // init, so init runs with the view already set.
        controller = BeanHolder.getBean(ILocalHandonInController.class);
        controller.setUI(this);
        controller.init();
    }
    
    @Override
    protected void initTableViewerManager(){
        // Receives both viewers as they stand now, so createlistViewArea and createdetailViewArea
        // must already have assigned them.
        tableViewerMgr = new ExpHandonInTableViewerManager(this, tableViewer, detailTableViewer);
    }
    @Override
    protected void addListener(){
        // The manager is built with this view; no reference to it is kept here.
        new ExpHandonInQueryListenrManager(this);
    }

    
    public void close(){
        // Throws NullPointerException if initController never ran, since controller would still be
        // null.
        controller.dispose();
    }

    /**
     * Null until initTableViewerManager has run.
     */
    public ExpHandonInTableViewerManager getTableViewerMgr(){
        return tableViewerMgr;
    }

    /**
     * Returns bottomTabFolder, which this class reads but never assigns.
     */
    public TabFolder getBottomTabFolder(){
        return bottomTabFolder;
    }

    /**
     * Only the summary viewer has a public getter; the detail viewer is reachable through its
     * protected field.
     */
    public TableViewer getTableViewer(){
        return tableViewer;
    }
    
    public ILocalHandonInController getController(){
        return controller;
    }

    /**
     * Empty body: no widget is given focus here.
     */
    public void setFocus(){
        
    }
    

    /**
     * Widget getters let other classes holding this view read or update the filter fields; each
     * returns null until createMiddle2Area has built its widget.
     */
    public Button getBtnLastPoint() {
        return btnLastPoint;
    }


    public Text getTextLastPoint() {
        return textLastPoint;
    }


    public Text getTextLastPointName() {
        return textLastPointName;
    }


    public Button getToPointSearch() {
        return toPointSearch;
    }


    public Text getTextToPointID() {
        return textToPointID;
    }


    public Text getTextToPointName() {
        return textToPointName;
    }


    /**
     * Raw date and time widgets; getItemInfo reads each date combo's text and each time control's
     * hours, minutes and seconds through these getters.
     */
    public DateTime getStartTime() {
        return startTime;
    }


    public CalendarCombo getStartDate() {
        return startDate;
    }


    public DateTime getEndTime() {
        return endTime;
    }


    public CalendarCombo getEndDate() {
        return endDate;
    }


	public Button getBtnOp() {
		return btnOp;
	}


	/**
	 * getItemInfo reads this field's text as ReceiverID, while the name field from getTextOpName
	 * never enters the parameter map.
	 */
	public Text getTextOp() {
		return textOp;
	}


	public Text getTextOpName() {
		return textOpName;
	}

}
