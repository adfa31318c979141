/*
 * Builds an SWT query screen for locally stored operation records that have not yet been uploaded:
 * two rows of operation-type checkboxes, a start/end date-and-time row with query and export
 * buttons, a summary table and a detail table. It overrides the area-building and setup hooks of
 * LocalBaseQueryView. getItemInfo turns the form into a parameter map of checkbox flags, a list of
 * integer operation codes and a start/end Date pair, or returns null after showing an error
 * dialog. A controller fetched from BeanHolder, a listener manager and a table-viewer manager each
 * receive this view and reach its widgets through the public getters.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalUnUploadQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpUnUploadQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpUnUploadTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalUnUploadQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalUnUploadQueryLabelProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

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

/**
 * The widget fields stay null until the matching create method runs, so every getter returns null
 * before the view's areas are built.
 */
public class LocalUnUploadQueryView extends LocalBaseQueryView {
     /**
      * Holds the fully qualified name of this class as a string constant.
      */
     public final static String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalUnUploadQueryView";
     
     /**
      * Assigned only in initController; close dereferences it, so close throws
      * NullPointerException if initController never ran.
      */
     protected ILocalUnUploadQueryController controller;
     
     /**
      * Assigned in initTableViewerManager and exposed through getTableViewerMgr.
      */
     protected ExpUnUploadTableViewerManager tableViewerMgr;
     
     /**
      * Summary table viewer built in createlistViewArea; its three columns are operation type,
      * upload flag and count.
      */
     protected TableViewer tableViewer;
     /**
      * Detail table viewer built in createdetailViewArea, with one row per record rather than per
      * operation type.
      */
     protected TableViewer detailTableViewer;
     
     // 开始结束时间
     private Label lblStartTime;
     /**
      * Shows the "~" text that sits between the start and end pickers in the time row.
      */
     private Label lblEndTime;
     /**
      * Time-of-day part of the range start; getItemInfo copies its hours, minutes and seconds onto
      * the parsed start date.
      */
     private DateTime startTime;
     /**
      * Date part of the range start; getItemInfo parses its text with the pattern yyyy-MM-dd.
      */
     private CalendarCombo startDate;
     private DateTime endTime;
     private CalendarCombo endDate;
     
     // 全选
     private Button btnSelectAll;
     // label
     private Label label;
     // 建包
     private Button btnPackageLoading;
     // 建笼
     private Button btnCage ;
     // 上车
     private Button btnTruckLoading;
     // 发车
     private Button btnTruckDepart;
     // 到车
     private Button btnTruckArrive;
     // 下车
     private Button btnTruckUnloading;
     // 解车
     private Button btnTruckOpen;
     // 封车
     private Button btnTruckClosed;
     // 海关上车
     private Button btnCustomsTruckLoading;
     // 海关下车
     private Button btnCustomsTruckUnLoading;
     // 海关异常
     private Button btnCustomsTakingOut;
     // 拆笼
     private Button btnUnCage;
     // 拆包
     private Button btnUnPackage;
     // 收入扫描
     private Button btnTaking;
     // 派件扫描
     private Button btnDelivery;
     // 正常签收录入
     private Button btnSignature;
     // 失败签收录入
     private Button btnSignatureFailture;
     // 运单录入
     private Button btnWayBill;
     // 航空上车
     private Button btnTruckFltLoading;
     // 航空解封车
     private Button btnTruckFltUnSeal;
     // 航空下车
     private Button btnTruckFltUnLoad;
     // 航空异常
     private Button btnTruckFltExceptionLoading;
     // 直客绑定 
     private Button btnBindingCustomer;
     // 地磅称重
     private Button btnLoaderMeter;
     // 签单返回
     private Button btnReturnBill;
     // 回单绑定
     private Button btnBindingReceipt;
     // 历史上传失败记录
     private Button btnUploadFailtrue;
     // 从本地库直接上传
     private Button btnUploadFromSQLServer;
     
	/**
	 * Stacks three bordered strips in a single column: the first checkbox row, the second checkbox
	 * row and the time/query row. Creation order sets top-to-bottom order, and each strip fills
	 * the width but keeps its natural height.
	 */
	@Override
	protected void createMiddleArea(Composite parent) {
	   // 设置布局
       GridLayout middlearealayout = new GridLayout();
       middlearealayout.numColumns = 1;
       middlearealayout.verticalSpacing = 0;
       middlearealayout.horizontalSpacing = 0;
       parent.setLayout(middlearealayout);
       // Top区域创建
        Composite topArea = new Composite(parent, SWT.BORDER);  
        GridData  topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        createCheckBoxArea(topArea);
        
        Composite topArea2 = new Composite(parent, SWT.BORDER);
        GridData  topGridData2 = new GridData(GridData.FILL_HORIZONTAL);
        topArea2.setLayoutData(topGridData2);
        createCheckBoxArea2(topArea2);
        
        Composite detailArea = new Composite(parent, SWT.BORDER);
        GridData detailAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
        detailArea.setLayoutData(detailAreaGridData);
        createMiddle2Area(detailArea);
	}
	
	/**
	 * 创建时间选择及查询按钮区域
	 * @param parent
	 */
	private void createMiddle2Area(Composite parent) {
	      // 设置布局
        GridLayout middlearealayout = new GridLayout();
        // Seventeen columns leave room for one row: label 1, start date 2, start time 1, "~" 1,
        // end date 1, end time 1, query 1 and export 1 give 9 cells, and the optional upload
        // button's span of 4 brings the total to 13.
        middlearealayout.numColumns = 17;
        middlearealayout.verticalSpacing = 8;
        middlearealayout.horizontalSpacing = 0;
        middlearealayout.marginBottom = 5;
        middlearealayout.marginTop = 5;
        middlearealayout.marginLeft = 10;
        middlearealayout.marginRight = 10;
        parent.setLayout(middlearealayout);
      
        // 开始时间
        lblStartTime =new Label(parent,SWT.NONE);
        GridData lblStartTimeGD = new GridData();
        // A 20-pixel indent separates the time label from the strip's left margin.
        lblStartTimeGD.horizontalIndent = 20;
        lblStartTime.setLayoutData(lblStartTimeGD);
        lblStartTime.setText("时间");
        // Local subclass of the Nebula combo settings whose keyboardNavigatesCalendar override
        // returns true; each date combo gets its own instance.
        class Settings extends DefaultSettings { 
               public boolean keyboardNavigatesCalendar(){ 
                     return true; 
               }
           }
        startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
        GridData startDateData = new GridData();
        // The start-date combo spans two grid cells, so it takes two of the seventeen columns.
        startDateData.horizontalSpan= 2;
        startDateData.widthHint = 122;
        startDate.setLayoutData(startDateData);
        // SWT.TIME with SWT.LONG gives a picker with hours, minutes and seconds, which are the
        // three fields getItemInfo reads.
        startTime = new DateTime(parent, SWT.TIME | SWT.LONG);
        GridData startTimeData = new GridData();
        startTime.setLayoutData(startTimeData);
        // 添加一个间隔
        lblEndTime=new Label(parent,SWT.NONE);
        lblEndTime.setText("~");
        endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
        GridData endDateData = new GridData();
        endDateData.widthHint = 122;
        endDate.setLayoutData(endDateData);
        // The end-time picker gets no layout data, so GridLayout sizes it with default GridData.
        endTime = new DateTime(parent, SWT.TIME | SWT.LONG);
        
        // 查询
        btnQuery = new Button(parent, SWT.NONE);
        GridData btnQueryGD = new GridData();
        btnQueryGD.horizontalIndent = 20;
        btnQuery.setLayoutData(btnQueryGD);
        btnQuery.setText(" 查      询 ");
        btnQuery.setSize(ResourceConstants.buttonWidth,ResourceConstants.buttonHeight);
      
        // 导出
        btnExport = new Button(parent, SWT.NONE);
        btnExport.setText(" 导      出 ");
        btnExport.setSize(ResourceConstants.buttonWidth,ResourceConstants.buttonHeight);
      
        // The upload button is created only when CommonConfig allows it; otherwise
        // btnUploadFromSQLServer stays null, and code that uses getBtnUploadFromSQLServer has to
        // check for null.
        if(CommonConfig.getInstance().shouldShowUpload()){
        	btnUploadFromSQLServer=new Button(parent,SWT.NONE);
        	btnUploadFromSQLServer.setText("从本地库直接上传");
        	GridData btnUploadFromSQLServerGD=new GridData();
        	// A span of 4 lets the longer caption take four columns of the seventeen-column grid.
        	btnUploadFromSQLServerGD.horizontalSpan=4;
        	btnUploadFromSQLServer.setLayoutData(btnUploadFromSQLServerGD);
        	btnUploadFromSQLServer.computeSize(16, 14);
        }
        
	}
	/**
	 * 创建第一组checkBox区域
	 * @param parent
	 */
	private void createCheckBoxArea(Composite parent) {
		// Every box in this row starts checked, so an unchanged form queries all of these
		// operation types at once.
		boolean defaultChecked = true;
		// 设置布局
        GridLayout middlearealayout = new GridLayout();
        // The first row lays out the select-all box, a vertical separator and the operation-type
        // boxes with no spacing between cells.
        middlearealayout.numColumns = 22;
        middlearealayout.verticalSpacing = 0;
        middlearealayout.horizontalSpacing = 0;
        parent.setLayout(middlearealayout);
        // getItemInfo never reads this box; only the individual type boxes decide which codes are
        // queried.
        btnSelectAll = new Button(parent, SWT.CHECK);
        btnSelectAll.setText("全选");
        btnSelectAll.setSelection(defaultChecked);
       
        // A vertical separator sized to the shared button height, with a 20-pixel indent, sets the
        // select-all box apart from the type boxes.
        label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
        GridData labelData = new GridData();
        labelData.heightHint = ResourceConstants.buttonHeight;
        labelData.horizontalIndent = 20;
        label.setLayoutData(labelData);
        btnPackageLoading = new Button(parent, SWT.CHECK);
        btnPackageLoading.setText("建包");
        btnPackageLoading.setLayoutData(labelData);
        btnPackageLoading.setSelection(defaultChecked);
        
        btnCage = new Button(parent, SWT.CHECK);
        btnCage.setText("建笼 ");
        btnCage.setSelection(defaultChecked);
        
        btnTruckLoading = new Button(parent, SWT.CHECK);
        btnTruckLoading.setText("上车 ");
        btnTruckLoading.setSelection(defaultChecked);
        
        btnTruckDepart = new Button(parent, SWT.CHECK);
        btnTruckDepart.setText("发车 ");
        btnTruckDepart.setSelection(defaultChecked);
        
        btnTruckArrive = new Button(parent, SWT.CHECK);
        btnTruckArrive.setText("到车 ");
        btnTruckArrive.setSelection(defaultChecked);
        
        btnTruckUnloading = new Button(parent, SWT.CHECK);
        btnTruckUnloading.setText("下车 ");
        btnTruckUnloading.setSelection(defaultChecked);
        
        btnTruckOpen = new Button(parent, SWT.CHECK);
        btnTruckOpen.setText("解车 ");
        btnTruckOpen.setSelection(defaultChecked);
        
        btnTruckClosed = new Button(parent, SWT.CHECK);
        btnTruckClosed.setText("封车 ");
        btnTruckClosed.setSelection(defaultChecked);
        
        btnCustomsTruckLoading = new Button(parent, SWT.CHECK);
        btnCustomsTruckLoading.setText("海关上车 ");
        btnCustomsTruckLoading.setSelection(defaultChecked);
        
        btnCustomsTruckUnLoading = new Button(parent, SWT.CHECK);
        btnCustomsTruckUnLoading.setText("海关下车 ");
        btnCustomsTruckUnLoading.setSelection(defaultChecked);
        
        btnCustomsTakingOut = new Button(parent, SWT.CHECK);
        btnCustomsTakingOut.setText("海关异常 ");
        btnCustomsTakingOut.setSelection(defaultChecked);
        
        btnUnCage = new Button(parent, SWT.CHECK);
        btnUnCage.setText("拆笼 ");
        btnUnCage.setSelection(defaultChecked);
      
        btnUnPackage = new Button(parent, SWT.CHECK);
        btnUnPackage.setText("拆包 ");
        btnUnPackage.setSelection(defaultChecked);
        
        btnTaking = new Button(parent, SWT.CHECK);
        btnTaking.setText("收入扫描 ");
        btnTaking.setSelection(defaultChecked);
      
        btnDelivery = new Button(parent, SWT.CHECK);
        btnDelivery.setText("派件扫描 ");
        btnDelivery.setSelection(defaultChecked);
        
        btnSignature = new Button(parent, SWT.CHECK);
        btnSignature.setText("正常签收录入 ");
        btnSignature.setSelection(defaultChecked);
        
        btnSignatureFailture = new Button(parent, SWT.CHECK);
        btnSignatureFailture.setText("失败签收录入 ");
        btnSignatureFailture.setSelection(defaultChecked);
    
        btnWayBill = new Button(parent, SWT.CHECK);
        btnWayBill.setText("运单录入 ");
        btnWayBill.setSelection(defaultChecked);
        
        btnTruckFltLoading = new Button(parent, SWT.CHECK);
        btnTruckFltLoading.setText("航空上车 ");
        btnTruckFltLoading.setSelection(defaultChecked);
        
        btnTruckFltUnSeal = new Button(parent, SWT.CHECK);
        btnTruckFltUnSeal.setText("航空解封车 ");
        btnTruckFltUnSeal.setSelection(defaultChecked);
        
        btnTruckFltUnLoad = new Button(parent, SWT.CHECK);
        btnTruckFltUnLoad.setText("航空下车 ");
        btnTruckFltUnLoad.setSelection(defaultChecked);
	}
	
	/**
	 * 创建第二组checkBox区域
	 * @param parent
	 */
	private void createCheckBoxArea2(Composite parent){
		// Every box in this row starts checked except the upload-failure box created below.
		boolean defaultChecked = true;
		// 设置布局
        GridLayout middlearealayout = new GridLayout();
        // Twenty-three columns are more than the six boxes need, so all six sit on one row.
        middlearealayout.numColumns = 23;
        middlearealayout.verticalSpacing = 0;
        middlearealayout.horizontalSpacing = 0;
        parent.setLayout(middlearealayout);
        
        btnTruckFltExceptionLoading = new Button(parent, SWT.CHECK);
        btnTruckFltExceptionLoading.setText("航空异常 ");
        btnTruckFltExceptionLoading.setSelection(defaultChecked);
        
        btnLoaderMeter = new Button(parent, SWT.CHECK);
        btnLoaderMeter.setText("地磅秤重 ");
        btnLoaderMeter.setSelection(defaultChecked);
        
        btnBindingCustomer = new Button(parent, SWT.CHECK);
        btnBindingCustomer.setText("直客绑定 ");
        btnBindingCustomer.setSelection(defaultChecked);
        
        btnBindingReceipt = new Button(parent, SWT.CHECK);
        btnBindingReceipt.setText("回单绑定 ");
        btnBindingReceipt.setSelection(defaultChecked);
        
        btnReturnBill = new Button(parent, SWT.CHECK);
        btnReturnBill.setText("签单返回 ");
        btnReturnBill.setSelection(defaultChecked);
        
        // This box has no setSelection call, so it starts unchecked. getItemInfo adds its key to
        // the map only when it is checked, and it adds no operation code.
        btnUploadFailtrue = new Button(parent, SWT.CHECK);
        btnUploadFailtrue.setText("历史上传失败记录 ");
        
	}
	
	/**
	 * Builds a one-column hint strip holding the inherited tipInfo label, which uses the
	 * error-message font and colour from ResourceConstants.
	 */
	@Override
	protected void createTopArea(Composite parent) {
		GridLayout toparealayout = new GridLayout();
	      toparealayout.numColumns = 1;
	      toparealayout.verticalSpacing = 0;
	      toparealayout.marginBottom = 3;
	      toparealayout.marginLeft = 10;
	      toparealayout.marginTop = 3;
	      toparealayout.marginRight = 10;
	      parent.setLayout(toparealayout); 
		  tipInfo = new Label(parent, SWT.NONE);
	      tipInfo.setText("查询本地库的数据中没有上传的数据");
	      tipInfo.setFont(ResourceConstants.getErrorMessageLabelFont());
	      tipInfo.setForeground(ResourceConstants.getErrorMessageLabelColor());

	}

	
	
	/**
	 * Builds the summary table. It also gives the parent FILL_BOTH GridData, so the parent's own
	 * parent must use a GridLayout.
	 */
	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		GridData fileFilter = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(fileFilter);
		// The style bits in ResourceConstants.tableMultiSelect are OR'd into the usual full-row,
		// bordered, two-way scrolling table style.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
		        | ResourceConstants.tableMultiSelect);
        Table table = tableViewer.getTable();
        GridData dataGenTableList = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(dataGenTableList);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Answering every MeasureItem event with a height of 18 fixes each row at 18 pixels,
        // whatever the font.
        table.addListener(SWT.MeasureItem, new Listener() {
    		public void handleEvent(Event event) {
    			event.height = 18;
    		}
        });
        
        // 添加table的列表头
        TableColumn  tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("操作类型");
        TableColumn  tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("是否上传");
        TableColumn  tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(100);
        tableColumn3.setText("统计数量");
       
        // Rows appear only after input is set on the viewer by code outside this method; these
        // providers turn that input into rows and cell text.
        tableViewer.setContentProvider(new LocalUnUploadQueryContentProvider());
        tableViewer.setLabelProvider(new LocalUnUploadQueryLabelProvider());

	}
	

	
	/**
	 * Builds the detail table in the same way as the summary table, with wider time and terminal
	 * columns.
	 */
	@Override
	protected void createdetailViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		GridData fileFilter = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(fileFilter);
		
		detailTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
		        | ResourceConstants.tableMultiSelect);
		Table table = detailTableViewer.getTable();
		GridData dataGenTableList = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(dataGenTableList);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.addListener(SWT.MeasureItem, new Listener() {
    		public void handleEvent(Event event) {
    			event.height = 18;
    		}
        });
        
	       // 添加table的列表头
        TableColumn  tableColumn1 = new TableColumn(table, SWT.CENTER);
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");
        TableColumn  tableColumn2 = new TableColumn(table, SWT.CENTER);
        tableColumn2.setWidth(100);
        tableColumn2.setText("操作类型");
        TableColumn  tableColumn14 = new TableColumn(table, SWT.CENTER);
        tableColumn14.setWidth(100);
        tableColumn14.setText("是否上传");
        TableColumn  tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(200);
        tableColumn3.setText("创建时间");
        TableColumn  tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(300);
        tableColumn4.setText("操作终端 和设备类型");
        // Fresh provider instances of the same classes as the summary table, so the two viewers
        // share no provider state.
        detailTableViewer.setContentProvider(new LocalUnUploadQueryContentProvider());
        detailTableViewer.setLabelProvider(new LocalUnUploadQueryLabelProvider());
	}
	
	/**
	 * Checks the form and returns query parameters, or null after an error dialog when no type is
	 * checked, a date does not parse or the end precedes the start. The returned map holds 26
	 * Boolean flags, an optional upload-failure flag, "opCodes" as a List of Integer, and
	 * "startTime" and "endTime" as java.util.Date.
	 */
	@Override
	public HashMap getItemInfo() {
		HashMap params = new HashMap();
		
		// Reads the state of all 27 type checkboxes; the select-all box is not among them.
		boolean selectionCage = getBtnCage().getSelection();
		boolean selectionDelivery = getBtnDelivery().getSelection();
		boolean selectionPackageLoading = getBtnPackageLoading().getSelection();
		boolean selectionSignature = getBtnSignature().getSelection();
		boolean selectionSignatureFailture = getBtnSignatureFailture().getSelection();
		boolean selectionTaking = getBtnTaking().getSelection();
		boolean selectionTruckLoading = getBtnTruckLoading().getSelection();
		boolean selectionTruckDepart = getBtnTruckDepart().getSelection();
		boolean selectionTruckArrive = getBtnTruckArrive().getSelection();
		boolean selectionTruckUnloading = getBtnTruckUnloading().getSelection();
		boolean selectionTruckOpen = getBtnTruckOpen().getSelection();
		boolean selectionTruckClosed = getBtnTruckClosed().getSelection();
	    boolean selectionCustomsTruckLoading = getBtnCustomsTruckLoading().getSelection();
	    boolean selectionCustomsTruckUnLoading = getBtnCustomsTruckUnLoading().getSelection();
	    boolean selectionCustomsTakingOut = getBtnCustomsTakingOut().getSelection();
	    boolean selectionUnCage = getBtnUnCage().getSelection();
	    boolean selectionUnPackage = getBtnUnPackage().getSelection();
	    boolean selectionWayBill = getBtnWayBill().getSelection();
	    boolean selectionUploadFailtrue = getBtnUploadFailtrue().getSelection();
	    boolean selectionTruckFltUnLoad = getBtnTruckFltUnLoad().getSelection();
	    boolean selectionTruckFltUnSeal = getBtnTruckFltUnSeal().getSelection();
	    boolean selectionTruckFltLoading = getBtnTruckFltLoading().getSelection();
	    boolean selectionTruckFltExceptionLoading = getBtnTruckFltExceptionLoading().getSelection();
	    boolean selectionBindingReceipt = getBtnBindingReceipt().getSelection();
	    boolean selectionReturnBill = getBtnReturnBill().getSelection();
	    boolean selectionLoaderMeter = getBtnLoaderMeter().getSelection();
	    boolean selectionBindingCustomer = getBtnBindingCustomer().getSelection();
	    
		// These 26 flags are always put, whether true or false.
		params.put("selectionCage", selectionCage);
		params.put("selectionDelivery", selectionDelivery);
		params.put("selectionPackageLoading", selectionPackageLoading);
		params.put("selectionSignature", selectionSignature);
		params.put("selectionSignatureFailture", selectionSignatureFailture);
		params.put("selectionTaking", selectionTaking);
		params.put("selectionTruckLoading", selectionTruckLoading);
		params.put("selectionTruckDepart", selectionTruckDepart);
		params.put("selectionTruckArrive", selectionTruckArrive);
		params.put("selectionTruckUnloading", selectionTruckUnloading);
		params.put("selectionTruckOpen", selectionTruckOpen);
		params.put("selectionTruckClosed", selectionTruckClosed);
		params.put("selectionCustomsTruckLoading", selectionCustomsTruckLoading);
		params.put("selectionCustomsTruckUnLoading", selectionCustomsTruckUnLoading);
		params.put("selectionCustomsTakingOut", selectionCustomsTakingOut);
		params.put("selectionUnCage", selectionUnCage);
		params.put("selectionUnPackage", selectionUnPackage);
		params.put("selectionTruckFltUnLoad", selectionTruckFltUnLoad);
		params.put("selectionTruckFltUnSeal", selectionTruckFltUnSeal);
		params.put("selectionTruckFltLoading", selectionTruckFltLoading);
		params.put("selectionTruckFltExceptionLoading", selectionTruckFltExceptionLoading);
		params.put("selectionBindingReceipt", selectionBindingReceipt);
		params.put("selectionReturnBill", selectionReturnBill);
		params.put("selectionLoaderMeter", selectionLoaderMeter);
		params.put("selectionBindingCustomer", selectionBindingCustomer);
		params.put("selectionWayBill", selectionWayBill);
		// The upload-failure key is present only when its box is checked, so a missing key means
		// unchecked.
		if(selectionUploadFailtrue){
		   params.put("selectionUploadFailtrue", selectionUploadFailtrue);
		}
		
		// Turns each checked type into one or more integer codes, appended in the fixed order of
		// the tests below. For example, checking only cage and truck depart yields [121, 120,
		// 140].
		List inList = new ArrayList();
		// Each key read here was put a few lines above, so unboxing the Boolean never meets null.
		// A key put only conditionally, like the upload-failure flag, could not be read this way.
		if ((Boolean) params.get("selectionPackageLoading")) {
			inList.add(Integer.valueOf(111));
			inList.add(Integer.valueOf(110));
		}
		if ((Boolean) params.get("selectionCage")) {
			inList.add(Integer.valueOf(121));
			inList.add(Integer.valueOf(120));
		}
		if ((Boolean) params.get("selectionTruckLoading")) {
			inList.add(Integer.valueOf(131));
			inList.add(Integer.valueOf(130));
		}
		if ((Boolean) params.get("selectionTruckDepart")) {
			inList.add(Integer.valueOf(140));
		}
		if ((Boolean) params.get("selectionTruckArrive")) {
			inList.add(Integer.valueOf(160));
		}
		if ((Boolean) params.get("selectionTruckUnloading")) {
			inList.add(Integer.valueOf(171));
			inList.add(Integer.valueOf(170));
		}
		if ((Boolean) params.get("selectionTruckOpen")) {
			inList.add(Integer.valueOf(169));
		}
		if ((Boolean) params.get("selectionTruckClosed")) {
			inList.add(Integer.valueOf(139));
		}
		if ((Boolean) params.get("selectionCustomsTruckLoading")) {
			inList.add(Integer.valueOf(530));
			inList.add(Integer.valueOf(531));
		}
		if ((Boolean) params.get("selectionCustomsTruckUnLoading")) {
			inList.add(Integer.valueOf(570));
			inList.add(Integer.valueOf(571));
		}
		if ((Boolean) params.get("selectionCustomsTakingOut")) {
			inList.add(Integer.valueOf(444));
		}
		if ((Boolean) params.get("selectionUnCage")) {
			inList.add(Integer.valueOf(191));
			inList.add(Integer.valueOf(190));
		}
		if ((Boolean) params.get("selectionUnPackage")) {
			inList.add(Integer.valueOf(181));
			inList.add(Integer.valueOf(180));
		}
		if ((Boolean) params.get("selectionTaking")) {
			inList.add(Integer.valueOf(310));
		}
		if ((Boolean) params.get("selectionDelivery")) {
			inList.add(Integer.valueOf(710));
		}
		if ((Boolean) params.get("selectionSignature")) {
			inList.add(Integer.valueOf(740));
		}
		if ((Boolean) params.get("selectionSignatureFailture")) {
			inList.add(Integer.valueOf(741));
		}
		if ((Boolean) params.get("selectionWayBill")) {
			inList.add(Integer.valueOf(350));
		}
		if ((Boolean) params.get("selectionTruckFltUnLoad")) {
			inList.add(Integer.valueOf(176));
		}
		if ((Boolean) params.get("selectionTruckFltUnSeal")) {
			inList.add(Integer.valueOf(175));
		}
		if ((Boolean) params.get("selectionTruckFltLoading")) {
			inList.add(Integer.valueOf(136));
			inList.add(Integer.valueOf(135));
		}
		if ((Boolean) params.get("selectionTruckFltExceptionLoading")) {
			inList.add(Integer.valueOf(137));
			inList.add(Integer.valueOf(138));
		}
		if ((Boolean) params.get("selectionBindingReceipt")) {
			inList.add(Integer.valueOf(330));
		}
		if ((Boolean) params.get("selectionReturnBill")) {
			inList.add(Integer.valueOf(750));
		}
		// The loader-meter box is the only one that adds three codes: 510, 511 and 512.
		if ((Boolean) params.get("selectionLoaderMeter")) {
			inList.add(Integer.valueOf(510));
			inList.add(Integer.valueOf(511));
			inList.add(Integer.valueOf(512));
		}
		if ((Boolean) params.get("selectionBindingCustomer")) {
			inList.add(Integer.valueOf(332));
		}
		
		// An empty code list means no type box was checked; the user sees an error and the method
		// stops before reading any dates.
		if (inList.size() == 0) {
			MessageDialog.openError(null, "错误", "请至少选择一种操作类型进行查询");
			return null;
		}
		// The code list is stored only after it has proven non-empty.
		params.put("opCodes", inList);
		
		// Dates are parsed with the JVM's default time zone and a default lenient
		// SimpleDateFormat, so out-of-range fields roll over instead of failing.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		// If either combo text does not parse, the stack trace is printed, an error is shown and
		// null is returned.
		try {
			// parse gives midnight of the combo's date with zero milliseconds, and setTime copies
			// that into the Calendar.
			cStart.setTime(sdf.parse(getStartDate().getDateAsString()));
			// Overwrites hour, minute and second with the picker's values; for example, a picker
			// showing 08:30:15 makes the start 08:30:15.000 on the parsed date.
			cStart.set(Calendar.HOUR_OF_DAY, getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getStartTime().getSeconds());
			
			cEnd.setTime(sdf.parse(getEndDate().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getEndTime().getSeconds());
			
			// before is strict, so equal start and end times pass, and the range can be a single
			// instant.
			if (cEnd.before(cStart)) {
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
				return null;
			}
			
			// Stores Date snapshots of the two Calendars, so later changes to the Calendars do not
			// affect the map.
			params.put("startTime", cStart.getTime());
			params.put("endTime", cEnd.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "请输入正确的开始日期和结束日期");
			return null;
		}
		
		// Reaching this point means codes, start and end have all been validated and stored.
		return params;
	}
	
	/**
	 * Creates the listener manager with this view and keeps no reference to it.
	 */
	@Override
	protected void addListener() {
		new ExpUnUploadQueryListenrManager(this);
	}

	/**
	 * The controller gets this view through setUI before init runs, so init can already reach the
	 * view.
	 */
	@Override
	protected void initController() {
		controller = BeanHolder.getBean(ILocalUnUploadQueryController.class);
		controller.setUI(this);
		controller.init();
    }
	
	public void setFocus() {
		
	}


	/**
	 * Returns null until initTableViewerManager has run.
	 */
	public ExpUnUploadTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * Passes the two viewer fields as they are at this moment, so it must run after
	 * createlistViewArea and createdetailViewArea, or the manager receives null viewers.
	 */
	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpUnUploadTableViewerManager(this,tableViewer,detailTableViewer);
	}

	public ILocalUnUploadQueryController getController() {
		return controller;
	}
	
	/**
	 * Disposes the controller obtained in initController.
	 */
	public void close() {
		controller.dispose();
	}


	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * getItemInfo reads hours, minutes and seconds from this picker for the range start.
	 */
	public DateTime getStartTime() {
		return startTime;
	}

	/**
	 * getItemInfo parses this combo's text with the pattern yyyy-MM-dd for the range start.
	 */
	public CalendarCombo getStartDate() {
		return startDate;
	}

	/**
	 * Supplies the end of the range's time of day to getItemInfo.
	 */
	public DateTime getEndTime() {
		return endTime;
	}

	/**
	 * Supplies the end date text that getItemInfo parses.
	 */
	public CalendarCombo getEndDate() {
		return endDate;
	}

	/**
	 * When checked, this box adds codes 111 and 110.
	 */
	public Button getBtnPackageLoading() {
		return btnPackageLoading;
	}

	/**
	 * Returns the select-all box, whose state getItemInfo does not read.
	 */
	public Button getBtnSelectAll() {
		return btnSelectAll;
	}

	public Button getBtnCage() {
		return btnCage;
	}

	public Button getBtnTruckLoading() {
		return btnTruckLoading;
	}

	public Button getBtnTruckDepart() {
		return btnTruckDepart;
	}

	public Button getBtnTruckArrive() {
		return btnTruckArrive;
	}

	public Button getBtnTruckUnloading() {
		return btnTruckUnloading;
	}

	public Button getBtnTruckOpen() {
		return btnTruckOpen;
	}

	public Button getBtnTruckClosed() {
		return btnTruckClosed;
	}

	public Button getBtnCustomsTruckLoading() {
		return btnCustomsTruckLoading;
	}

	public Button getBtnCustomsTruckUnLoading() {
		return btnCustomsTruckUnLoading;
	}

	public Button getBtnCustomsTakingOut() {
		return btnCustomsTakingOut;
	}

	public Button getBtnUnCage() {
		return btnUnCage;
	}

	public Button getBtnUnPackage() {
		return btnUnPackage;
	}

	public Button getBtnTaking() {
		return btnTaking;
	}

	public Button getBtnDelivery() {
		return btnDelivery;
	}

	public Button getBtnSignature() {
		return btnSignature;
	}

	public Button getBtnSignatureFailture() {
		return btnSignatureFailture;
	}

	public Button getBtnWayBill() {
		return btnWayBill;
	}


	/**
	 * Exposes bottomTabFolder, a field inherited from LocalBaseQueryView.
	 */
	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}


	/**
	 * Returns the vertical separator from the first checkbox row.
	 */
	public Label getLabel() {
		return label;
	}


	/**
	 * Returns null when CommonConfig did not allow the upload button to be created.
	 */
	public Button getBtnUploadFromSQLServer() {
		return btnUploadFromSQLServer;
	}



	/**
	 * This box starts unchecked, and getItemInfo adds only a map flag for it, never an operation
	 * code.
	 */
	public Button getBtnUploadFailtrue() {
		return btnUploadFailtrue;
	}

	public Button getBtnTruckFltLoading() {
		return btnTruckFltLoading;
	}

	public Button getBtnTruckFltUnSeal() {
		return btnTruckFltUnSeal;
	}

	public Button getBtnTruckFltUnLoad() {
		return btnTruckFltUnLoad;
	}

	/**
	 * When checked, this box adds codes 137 and 138 in that order.
	 */
	public Button getBtnTruckFltExceptionLoading() {
		return btnTruckFltExceptionLoading;
	}

	public Button getBtnBindingReceipt() {
		return btnBindingReceipt;
	}

	public Button getBtnReturnBill() {
		return btnReturnBill;
	}

	/**
	 * Returns the box whose check adds the three codes 510, 511 and 512.
	 */
	public Button getBtnLoaderMeter() {
		return btnLoaderMeter;
	}

	/**
	 * When checked, this box adds code 332.
	 */
	public Button getBtnBindingCustomer() {
		return btnBindingCustomer;
	}
	

}
