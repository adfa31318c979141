/*
 * Builds a pickup query screen with two parts: a panel of radio buttons for grouping by receiver
 * or by destination point, and a filter row with codes, a date-time range and query and export
 * buttons, above a summary table and a detail table. getItemInfo turns the filter widgets into a
 * parameter map, so it works only after createMiddleArea has built them. initController gets the
 * controller bean and registers this view with it. initTableViewerManager hands both viewers to a
 * manager, and addListener attaches the listener manager. close disposes the controller that
 * initController set.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalTakingController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpTakingQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpTakingTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalTakingQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalTakingQueryLabelProvider;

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
import org.eclipse.swt.graphics.Image;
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

public class LocalTakingView extends LocalBaseQueryView  {
	/**
	 * Set by initController. close calls dispose on it, so close needs initController to have run
	 * first.
	 */
	protected ILocalTakingController controller;
	/**
	 * Created by initTableViewerManager from both viewers and returned by getTableViewerMgr.
	 */
	protected ExpTakingTableViewerManager tableViewerMgr;
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView";
	
	/**
	 * Collects the filters under the keys ReceiverID, DestOrgCode, total, startTime and endTime.
	 * If either date text does not parse, it shows an error dialog and returns null instead of a
	 * map.
	 */
	@Override
	public HashMap getItemInfo(){

		String receiverID=getTextReceiverID().getText();
		String destOrgCode=getTextToPointID().getText();

		
		HashMap params = new HashMap();
		// Blank codes, meaning empty or whitespace only, are stored as an explicit null so the key
		// is always present. For example, three typed spaces give ReceiverID -> null.
		if(!StringUtils.isBlank(receiverID))
			params.put("ReceiverID", receiverID);
		else
			params.put("ReceiverID", null);
		if(!StringUtils.isBlank(destOrgCode))
			params.put("DestOrgCode", destOrgCode);
		else
			params.put("DestOrgCode", null);
		
		// Boolean selection state of the by-receiver radio button.
		params.put("total", getBtnEmp().getSelection());
		// Only the day comes from the combo text. Hour, minute and second are then copied from the
		// time widget. For a time of 8:30:15, the parsed midnight becomes 08:30:15 on that day,
		// and milliseconds stay 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		try {
			cStart.setTime(sdf.parse(getStartDate().getDateAsString()));
			cStart.set(Calendar.HOUR_OF_DAY, getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getStartTime().getSeconds());
			
			cEnd.setTime(sdf.parse(getEndDate().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getEndTime().getSeconds());
		    // The comparison uses full date and time and is strict, so an end equal to the start
		    // raises no dialog.
		    if(cEnd.before(cStart)){
		    	MessageDialog.openError(null, "错误","结束时间在开始时间之前");
		    }

		    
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
	protected void createMiddleArea(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 1;
		middlearealayout.verticalSpacing = 0;
		middlearealayout.horizontalSpacing = 0;

		parent.setLayout(middlearealayout);
		
		Composite topArea = new Composite(parent, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createRadioArea(topArea);
		
		Composite detailArea = new Composite(parent, SWT.BORDER);
		GridData detailAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		detailArea.setLayoutData(detailAreaGridData);
		createMiddle2Area(detailArea);
	}
	
	/**
	 * The 11-column grid fills the first row exactly. Label, code, search button, name, time
	 * label, start date spanning 2, start time, tilde, end date and end time add up to 11 cells.
	 * The destination widgets therefore start a new row beneath the receiver widgets, followed by
	 * the query and export buttons.
	 */
	protected void createMiddle2Area(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 11;
		middlearealayout.verticalSpacing = 8;
		middlearealayout.horizontalSpacing = 0;
		middlearealayout.marginBottom = 5;
		middlearealayout.marginTop = 5;
		middlearealayout.marginLeft = 10;
		middlearealayout.marginRight = 10;
		parent.setLayout(middlearealayout);
		lblGot=new Label(parent,SWT.NONE);
		lblGot.setText("收件员");
		
		textReceiverID=new Text(parent,SWT.BORDER);
		textReceiverID.setText("");
		GridData textReceiverIDData=new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent = 5;
		textReceiverID.setLayoutData(textReceiverIDData);
		// Limits typed receiver codes to 25 characters.
		textReceiverID.setTextLimit(25);
		
		btnGotSearch=new Button(parent,SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnGotSearch.setLayoutData(gd_gotSearch);
		btnGotSearch.setText("");
		Image gotSearch = ResourceConstants.getSearchButtonIconImage();
		btnGotSearch.setImage(gotSearch);
		
		textReceiverName=new Text(parent,SWT.BORDER);
		GridData textReceiverNameGD=new GridData();
		textReceiverNameGD.widthHint = 400;
		textReceiverName.setLayoutData(textReceiverNameGD);
		textReceiverName.setText("");
		// Read-only, and getItemInfo does not read it.
		textReceiverName.setEditable(false);
		
		lblStartTime=new Label(parent,SWT.NONE);
		GridData lblStartTimeGD=new GridData();
		lblStartTimeGD.horizontalIndent = 20;
		lblStartTime.setLayoutData(lblStartTimeGD);
		lblStartTime.setText("揽收时间");
		
		// Local settings class shared by both date combos. Its only change from the defaults is
		// that keyboardNavigatesCalendar returns true.
		class Settings extends DefaultSettings {
      	  public boolean keyboardNavigatesCalendar ()
      	    {
      	        return true;
      	    }
        }
      	startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
      	GridData startDateData=new GridData();
      	// Spanning two columns is what brings the first row to 11 cells.
      	startDateData.horizontalSpan = 2;
      	startDateData.widthHint = 122;
      	startDate.setLayoutData(startDateData);
		
		startTime=new DateTime(parent,SWT.BORDER | SWT.TIME);
		GridData startTimeData=new GridData();
		startTime.setLayoutData(startTimeData);
		
		lblEndTime=new Label(parent,SWT.NONE);
		lblEndTime.setText("~");
		
		endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData endDateData=new GridData();
		endDateData.widthHint = 122;
		endDate.setLayoutData(endDateData);
		
		// No layout data is set, so this widget gets the grid's default cell sizing.
		endTime=new DateTime(parent,SWT.BORDER | SWT.TIME);
		
		
		lblToPoint=new Label(parent,SWT.NONE);
		lblToPoint.setText("目的网点");
		
		textToPointID=new Text(parent,SWT.BORDER);
		textToPointID.setText("");
		GridData textToPointIDData=new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent = 5;
		textToPointID.setLayoutData(textToPointIDData);
		// Same 25-character limit as the receiver code.
		textToPointID.setTextLimit(25);
		
		toPointSearch=new Button(parent,SWT.NONE);
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch.widthHint=21;
		gd_toPointSearch.heightHint=21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		Image toPoint = ResourceConstants.getSearchButtonIconImage();
		toPointSearch.setImage(toPoint);
		
		textToPointName=new Text(parent,SWT.BORDER);
		GridData textToPointNameGD=new GridData();
		textToPointNameGD.widthHint = 400;
		textToPointName.setLayoutData(textToPointNameGD);
		textToPointName.setText("");
		textToPointName.setEditable(false);
		
	    btnQuery = new Button(parent, SWT.NONE);
		GridData btnQueryGD=new GridData();
		btnQueryGD.horizontalIndent = 20;
	    btnQuery.setLayoutData(btnQueryGD);
		btnQuery.setText(" 查      询 ");
		btnQuery.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);
		
		
		
		btnExport = new Button(parent, SWT.NONE);
		btnExport.setText(" 导      出 ");
		btnExport.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);
	}
	/**
	 * Widgets created by createMiddle2Area. They stay null until it runs, so getItemInfo and the
	 * getters below depend on that order.
	 */
	private Label lblGot;
	private Button btnGotSearch;
	private Text textReceiverID;
	private Text textReceiverName;
	
	private Label lblToPoint;
	private Button toPointSearch;
	private Text textToPointID;
	private Text textToPointName;
	
	
	private Label lblStartTime;
	private Label lblEndTime;
	private DateTime startTime;
	private CalendarCombo startDate;
	private DateTime endTime;
	private CalendarCombo endDate;

	
	
	
	public Button getBtnEmp() {
		return btnEmp;
	}
	public Button getBtnOrg() {
		return btnOrg;
	}
	/**
	 * Created by createRadioArea. getItemInfo reads only btnEmp's selection.
	 */
	private Button btnEmp;
	private Button btnOrg;
	
	/**
	 * Four-column grid holding just the two radio buttons. Because they share a parent, SWT's
	 * default radio grouping makes them mutually exclusive.
	 */
	private void createRadioArea(Composite parent){
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		
		parent.setLayout(middlearealayout);
		
		btnEmp = new Button(parent, SWT.RADIO);
		btnEmp.setText("按收件员统计");
		btnEmp.setBounds(30, 30, 120, 16);
	
		btnOrg = new Button(parent, SWT.RADIO);
		btnOrg.setText("按目的网点统计");
		btnOrg.setBounds(30, 30, 120, 16);
		
	}
	/**
	 * Summary viewer, built by createlistViewArea and passed to the table viewer manager.
	 */
	protected TableViewer tableViewer;
	
	@Override
	protected  void createlistViewArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL
				| ResourceConstants.tableMultiSelect);
		
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);//表头显示
		table.setLinesVisible(true);// 线可见

		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		//表头
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("收件员编码");
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("收件员名称");
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("目的网点编码");
		
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("目的网点名称");
		
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("总重量");
		
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("总件数");
		
		// Uses the same provider classes as the detail table, but each viewer gets its own
		// instances.
		tableViewer.setContentProvider(new LocalTakingQueryContentProvider());
		tableViewer.setLabelProvider(new LocalTakingQueryLabelProvider());		
	    
	  
	}
	
	/**
	 * Detail viewer, built by createdetailViewArea.
	 */
	protected TableViewer detailTableViewer;	

	@Override
	protected void createdetailViewArea(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		detailTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL
				| ResourceConstants.tableMultiSelect);
		Table table = detailTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);// 线可见

		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		//表头
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("回单号码");
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(100);
		tableColumn14.setText("收件员");
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("派送时效");
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(70);
		tableColumn4.setText("快件类型");
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("目的地");
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("称入重");
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		tableColumn7.setText("输入重");
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		tableColumn8.setText("体积重");
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(120);
		tableColumn9.setText("寄件客户");
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(70);
		tableColumn10.setText("付款方式");
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");
		
		detailTableViewer.setContentProvider(new LocalTakingQueryContentProvider());
		detailTableViewer.setLabelProvider(new LocalTakingQueryLabelProvider());

		

				

	}

	@Override
	protected void initController() {
		// Looks up the controller in the bean container and registers this view with setUI before
		// calling init.
		controller = BeanHolder
				.getBean(ILocalTakingController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Needs both viewers to exist. Before createlistViewArea and createdetailViewArea run,
		// both fields are null.
		tableViewerMgr = new ExpTakingTableViewerManager(this, tableViewer,detailTableViewer);

	}
	
	
	
	@Override
	protected void addListener() {
		// The new manager is constructed with this view and not kept in any field.
		new ExpTakingQueryListenrManager(this);
	}

	
	
	/**
	 * Would throw a NullPointerException if initController had not set the controller.
	 */
	public void close() {
		controller.dispose();
	}

	public ExpTakingTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}
	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public ILocalTakingController getController() {
		return controller;
	}

	/**
	 * Empty, so no widget is given focus when the view is activated.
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
	public Button getToPointSearch() {
		return toPointSearch;
	}
	public Text getTextToPointID() {
		return textToPointID;
	}
	public Text getTextToPointName() {
		return textToPointName;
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
