/*
 * Builds an SWT query screen for sign records: a form for operation type, courier ID and name and
 * a start and end date-time, plus a summary table and a detail table. The inherited lifecycle
 * hooks fetch the controller bean, wrap both table viewers in a table-viewer manager and attach a
 * listener manager, each given this view. getItemInfo turns the form into the parameter map a
 * query needs. Both viewers must exist before initTableViewerManager runs, because the manager is
 * handed the two viewer fields as they stand at that moment.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalSignController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpSignQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpSignTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalSignQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalSignQueryLabelProvider;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Subclass of LocalBaseQueryView that fills the base layout's middle, list and detail areas and
 * supplies the controller, table manager and listener hooks; btnQuery, btnExport and
 * bottomTabFolder come from the base class.
 */
public class LocalSignView extends LocalBaseQueryView{

	//controller
	protected ILocalSignController controller;

	//tableviewer Manager
	protected ExpSignTableViewerManager tableViewerMgr;
	
	//id
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView";
	
	//操作类型
	private Label lblSignType;
	/**
	 * Read-only combo; getItemInfo reads its value through ExpComboCommonUtils.getComboValue and
	 * stores it under "opCode".
	 */
	private Combo cmbSignType;
	
	//收件员
	private Label lblGot;
	private Button btnGotSearch;
	private Text textReceiverID;
	/**
	 * Display-only companion to textReceiverID: it is set non-editable, so only code can change
	 * its text.
	 */
	private Text textReceiverName;
	
	//签收时间从
	private Label lblStartTime;
	private DateTime startTime;
	private Label lblEndTime;
	/**
	 * Each date combo supplies only the calendar day; the matching DateTime widget next to it
	 * supplies the hour, minute and second.
	 */
	private CalendarCombo startDate;
	private CalendarCombo endDate;
	private DateTime endTime;
	
	//搜索类型button
	private Button btnEmp;
	private Button btnOrg;
	
	//tableViewer
	protected TableViewer tableViewer;
	
	//detailTableViewer
	protected TableViewer detailTableViewer;
	
	/**
	 * Collects the query criteria into a raw HashMap with the keys ReceiverID, opCode, startTime
	 * and endTime, or returns null when a date text does not parse.
	 */
	@Override
	public HashMap getItemInfo(){
		String receiverID=getTextReceiverID().getText();
		HashMap params= new HashMap();
		// A blank or whitespace-only ID is stored as an explicit null, so the ReceiverID key is
		// present in every map this method returns.
		if(!StringUtils.isBlank(receiverID)){
			params.put("ReceiverID", receiverID);
		}else{
			params.put("ReceiverID", null);
		}
		params.put("opCode", ExpComboCommonUtils.getComboValue(getCmbSignType()));
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    	// These start at the current instant, but setTime below overwrites them completely, so
    	// only the parsed date and the widget times remain.
    	Calendar cStart=Calendar.getInstance();
    	Calendar cEnd=Calendar.getInstance();
    	try {
    		// The date text is parsed as yyyy-MM-dd; a text in another layout throws
    		// ParseException, which is printed and shown in an error dialog, and null is returned.
    		cStart.setTime(sdf.parse(getStartDate().getDateAsString()));
			// The parsed date is midnight, and only the hour, minute and second are overwritten,
			// so milliseconds stay 0; for example, a start date with 08:30:15 in the time widget
			// becomes that day at 08:30:15.000.
			cStart.set(Calendar.HOUR_OF_DAY,getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getStartTime().getSeconds());
			cEnd.setTime(sdf.parse(getEndDate().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY,getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getEndTime().getSeconds());
			// Example: both dates on the same day, start 08:30:00 and end 08:00:00 gives cEnd
			// before cStart and opens the dialog, but execution continues, so both times are still
			// put into the map and it is returned.
			if(cEnd.before(cStart)){
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
			}
			params.put("startTime",cStart.getTime());
			params.put("endTime", cEnd.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "日期格式不正确，应为yyyy-MM-dd");
			// Callers must handle null here, which means a date text was not in yyyy-MM-dd form.
			return null;
		}
		
		return params;
	}
	
	public Combo getCmbSignType() {
		return cmbSignType;
	}
	/**
	 * Lays out the criteria form as two rows on a 9-column grid, followed by the query and export
	 * buttons.
	 */
	protected void createMiddleArea(Composite parent) {

		//查询条件布局
		GridLayout middlearealayout = new GridLayout();
		// The first row uses 1+2+1+1+1+3 = 9 cells (label, combo spanning 2, label, ID, search
		// button, name spanning 3). The second row also uses 9: label, date, time, "~", end date
		// spanning 2, end time, query and export.
		middlearealayout.numColumns = 9;
		middlearealayout.horizontalSpacing = 0;
		middlearealayout.verticalSpacing = 8;
		middlearealayout.marginBottom = 5;
		middlearealayout.marginTop = 5;
		middlearealayout.marginLeft = 10;
		middlearealayout.marginRight = 10;
		parent.setLayout(middlearealayout);

		// label--操作类型
		lblSignType = new Label(parent, SWT.NONE);
		lblSignType.setText("操作类型");

		//操作类型
		cmbSignType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		cmbSignType.setText("");
		GridData textFrequencyNoData = new GridData();
		textFrequencyNoData.widthHint = 95;
		textFrequencyNoData.horizontalSpan = 2;
		textFrequencyNoData.horizontalIndent = 5;
		cmbSignType.setLayoutData(textFrequencyNoData);
		
		//label--收件员
		lblGot = new Label(parent, SWT.NONE);
		GridData lblGotGD = new GridData();
		lblGotGD.horizontalIndent = 5;
		lblGot.setLayoutData(lblGotGD);
		lblGot.setText("收派员");
		
		//收件员ID
		textReceiverID= new Text(parent, SWT.BORDER);
		textReceiverID.setText("");
		GridData textReceiverIDData = new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent = 5;
		textReceiverID.setLayoutData(textReceiverIDData);
		// Input is capped at 25 characters.
		textReceiverID.setTextLimit(25);
		//收件员查询按钮
		btnGotSearch = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// This replaces the LEFT alignment passed to the constructor, while the 21x21 hints keep
		// the icon button square.
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnGotSearch.setLayoutData(gd_gotSearch);
		btnGotSearch.setText("");
		btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		//收件员名称
		textReceiverName = new Text(parent, SWT.BORDER);
		GridData textReceiverNameGD = new GridData();
		textReceiverNameGD.horizontalSpan = 3;
		textReceiverNameGD.widthHint = 400;
		textReceiverName.setLayoutData(textReceiverNameGD);
		textReceiverName.setText("");
		textReceiverName.setEditable(false);
		
		// label--签收时间
		lblStartTime = new Label(parent, SWT.NONE);
		lblStartTime.setText("签收时间");
		
		// 签收时间指定--起始时间
		class Settings extends DefaultSettings {
		    @Override public boolean keyboardNavigatesCalendar() { return true; }
		    }
		startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData startDateData = new GridData();
		startDateData.horizontalIndent = 5;
		startDateData.widthHint = 122;
		startDate.setLayoutData( startDateData);
	
		startTime = new DateTime(parent, SWT.BORDER | SWT.TIME);
		GridData startTimeData=new GridData();
		startTime.setLayoutData(startTimeData);
	

		// label--至
		lblEndTime = new Label(parent, SWT.NONE);
		lblEndTime.setText("~");
		GridData lblEndTimeGD = new GridData();
		lblEndTimeGD.horizontalAlignment = GridData.CENTER;
		lblEndTime.setLayoutData(lblEndTimeGD);

		// 签收时间指定--终止时间
		endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData endDateData = new GridData();
		endDateData.widthHint = 122;
		endDateData.horizontalSpan = 2;
		endDate.setLayoutData(endDateData);
		
		// Created without layout data, so it takes its preferred size in a single grid cell.
		endTime = new DateTime(parent, SWT.BORDER | SWT.TIME);

		// 按钮--查询
		btnQuery = new Button(parent, SWT.NONE);
		btnQuery.setText(" 查      询 ");
		btnQuery.setSize(ResourceConstants.buttonWidth,ResourceConstants.buttonHeight);
		GridData btnQueryGD = new GridData();
		btnQueryGD.horizontalIndent = 10;
		btnQuery.setLayoutData(btnQueryGD);
		
		//按钮--导出
		btnExport = new Button(parent, SWT.NONE);
		btnExport.setText(" 导      出 ");
		btnExport.setSize(ResourceConstants.buttonWidth,ResourceConstants.buttonHeight);
		GridData btnExportGD = new GridData();
		btnExportGD.horizontalIndent = 5;
		btnExport.setLayoutData(btnExportGD);

	}
	
	public Button getBtnEmp() {
		return btnEmp;
	}

	public Button getBtnOrg() {
		return btnOrg;
	}

	/**
	 * Builds the summary table (courier code, courier name, total count) in a one-column grid that
	 * fills the parent.
	 */
	protected void createlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		tableViewer = new TableViewer(parent,
				SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);

		//实例化tableviewer对象
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
			// Every row is measured at a fixed 18 pixels, whatever its content.
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		//table的列
		//tableColumn1
		final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("收件员编码");

		final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("收件员名称");

		final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(60);
		tableColumn3.setText("总件数");

		//tableviewer为content provider赋值
		tableViewer.setContentProvider(new LocalSignQueryContentProvider()); 
		tableViewer.setLabelProvider(new LocalSignQueryLabelProvider());

	}
	
	/**
	 * Builds the detail table with 10 columns in the same fixed-row-height style as the summary
	 * table.
	 */
	protected void createdetailViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		detailTableViewer = new TableViewer(parent,
				SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);

		//实例化tableviewer对象
		final Table table = detailTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		//table的列
		//tableColumn1
		final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		
		final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("派送结果");
		
		// Columns appear in the order they are created, not in the order of their variable
		// numbers, so this one is the third column.
		final TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(100);
		tableColumn14.setText("收件员编码");
		
		final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("收件员名称");
		
		final TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(70);
		tableColumn4.setText("签收人");
		
		final TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("实收到付款");

		final TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("实收代收款");
		
		final TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(100);
		tableColumn7.setText("签收失败联系人");
		
		final TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(150);
		tableColumn8.setText("签收失败原因");
		
		final TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");
		
		//tableviewer为content provider赋值
		detailTableViewer.setContentProvider(new LocalSignQueryContentProvider()); 
		detailTableViewer.setLabelProvider(new LocalSignQueryLabelProvider());

	}	

	/**
	 * The order matters: setUI gives the controller this view before init runs, so init can reach
	 * the widgets.
	 */
	@Override
    protected void initController() {
        controller = BeanHolder.getBean(ILocalSignController.class);
        controller.setUI(this);
        controller.init();
	}

	/**
	 * Passes the current tableViewer and detailTableViewer references, so both create...Area
	 * methods must already have run, or the manager receives null.
	 */
	@Override
	protected void initTableViewerManager() {

    	// TableViewer的Manager
        tableViewerMgr = new ExpSignTableViewerManager(this, tableViewer,detailTableViewer);
	}

	/**
	 * The manager is created only for its constructor's effect on this view, and no reference to
	 * it is kept.
	 */
	@Override
	protected void addListener() {
    	//监听器的Manager
    	new ExpSignQueryListenrManager(this);
	}

	/**
	 * Disposes the controller obtained in initController; it assumes initController has already
	 * run, since controller is otherwise null.
	 */
	public void close() {
        controller.dispose();
	}

    /**
     * 获取TableViewer管理类
     * @return
     */
    public ExpSignTableViewerManager getTableViewerMgr() {
        return tableViewerMgr;
    }
    
    /**
     * Exposes the base class's bottom tab folder.
     */
    public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}
    
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public ILocalSignController getController() {
		return controller;
	}

	/**
	 * Intentionally empty: no widget is given focus when the view is activated.
	 */
	public void setFocus() {
		
	}

	public Button getBtnGotSearch() {
		return btnGotSearch;
	}

	public Text getTextReceiverID() {
		return textReceiverID;
	}
	
	public Text getTextReceiverName() {
		return textReceiverName;
	}
	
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

}
