/*
 * Builds a query screen for inbound/outbound difference records: one row of filters (difference
 * type, start and end date with time) with query and export buttons, and under it a tab holding a
 * five-column results table. getItemInfo turns the filter widgets into the parameter map for a
 * query, pairing the chosen set of operation codes with the opposite set and joining each date
 * picker with its time picker. The controller comes from BeanHolder and is bound to this view
 * before its init runs, the table manager wraps the viewer built in createlistViewArea, and close
 * hands disposal to the controller.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcompare.client.controller.ILocalInOutController;
import com.talnelin.coresystem.module.expcompare.client.ui.manager.ExpInOutQueryListenrManager;
import com.talnelin.coresystem.module.expcompare.client.ui.manager.ExpInOutTableViewerManager;
import com.talnelin.coresystem.module.expcompare.client.ui.provider.LocalInOutQueryContentProvider;
import com.talnelin.coresystem.module.expcompare.client.ui.provider.LocalInOutQueryLabelProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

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
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Fills in the building hooks of LocalBaseQueryView; btnQuery, btnExport and bottomTabFolder are
 * assigned here but declared in the superclass.
 */
public class LocalInOutView extends LocalBaseQueryView {
	
	
	 /**
	  * Set only by initController, and close calls dispose on it, so close expects initController
	  * to have run first.
	  */
	 protected ILocalInOutController controller;

	  protected ExpInOutTableViewerManager tableViewerMgr;

	  public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView";  //$NON-NLS-1$

	  /**
	   * getItemInfo picks the inbound code set only when the combo value equals IN exactly; OUT,
	   * any other text or a null value picks the outbound set.
	   */
	  public static final String IN = "IN";
	  public static final String OUT = "OUT";

	  /**
	   * Returns a map keyed opCodes, otherOpCodes, startTime and endTime, or null when a date text
	   * fails to parse, so callers must check for null. Example: with the combo on IN, opCodes
	   * holds each value of OpCode.OP_CODE_IN in array order and otherOpCodes each value of
	   * OP_CODE_OUT; with OUT the two lists trade places.
	   */
	  public HashMap getItemInfo() {
	    HashMap params = new HashMap();
	    
	    String opType = ExpComboCommonUtils.getComboValue(getCmbSignType());
	    
	    // Each int code is boxed into a raw List so both code sets can go into the map as lists.
	    List inList = new ArrayList();
	    for (int code : OpCode.OP_CODE_IN) {
	      inList.add(code);
	    }
	    
	    List outList = new ArrayList();
	    for (int code : OpCode.OP_CODE_OUT) {
	      outList.add(code);
	    }

	    if (StringUtils.equals(opType, IN)) {
	      params.put("opCodes", inList);
	      params.put("otherOpCodes", outList);
	    }
	    else {
	      params.put("opCodes", outList);
	      params.put("otherOpCodes", inList);
	    }
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    Calendar cStart = Calendar.getInstance();
	    Calendar cEnd = Calendar.getInstance();
	    try {
	      // If getDateAsString() does not match yyyy-MM-dd, parse throws, an error is shown and
	      // null is returned.
	      cStart.setTime(sdf.parse(this.getStartDate().getDateAsString()));
	      // setTime has put the parsed day at midnight, so only hour, minute and second are
	      // replaced; a time picker showing 08:30:15 gives that day at 08:30:15 with milliseconds
	      // still 0.
	      cStart.set(Calendar.HOUR_OF_DAY, this.getStartTime().getHours());
	      cStart.set(Calendar.MINUTE, this.getStartTime().getMinutes());
	      cStart.set(Calendar.SECOND, this.getStartTime().getSeconds());
	      cEnd.setTime(sdf.parse(this.getEndDate().getDateAsString()));
	      cEnd.set(Calendar.HOUR_OF_DAY, this.getEndTime().getHours());
	      cEnd.set(Calendar.MINUTE, this.getEndTime().getMinutes());
	      cEnd.set(Calendar.SECOND, this.getEndTime().getSeconds());
	      // Compares full date-times, so equal start and end pass; an end at 07:00 on the same day
	      // as a start at 08:00 opens the dialog.
	      if (cEnd.before(cStart)) {
	    	  MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
	      }
	      params.put("startTime", cStart.getTime());
	      params.put("endTime", cEnd.getTime());
	    }
	    catch (ParseException e) {
	      e.printStackTrace();
	      MessageDialog.openError(null, "错误", "日期格式不正确，应为yyyy-MM-dd");
	      return null;
	    }
	    return params;
	  }

	  /**
	   * 差异种类
	   */
	  private Label lblSignType;
	  private Combo cmbSignType;
	  
	//	添加日期控件
		//开始时间控件
	  private Label lblStartTime;
		private DateTime startTime;
		/**
		 * Calendar settings given to both date combos; returning true lets the keyboard move
		 * through the calendar.
		 */
		class Settings extends DefaultSettings
		{
		    public boolean keyboardNavigatesCalendar()
		    {
		        return true;
		    }
		}
		private CalendarCombo startDate;
		//结束时间控件
		private DateTime endTime;
		private Label lblEndTime;
		private CalendarCombo endDate;

	  private Button btnEmp;
	  private Button btnOrg;

	  protected TableViewer tableViewer;
	  protected TableViewer detailTableViewer;


	  public Combo getCmbSignType() {
	    return cmbSignType;
	  }

	  /**
	   * Places ten controls in a ten-column grid so they fill exactly one row: type label, type
	   * combo, time label, start date, start time, the ~ label, end date, end time, query and
	   * export buttons. Adding or removing a control means changing numColumns, or the row wraps.
	   */
	  protected void createMiddleArea(Composite parent)
	  {
	    //查询条件区（中区）的布局设置	
	    GridLayout middlearealayout = new GridLayout();
	    middlearealayout.numColumns = 10;
	    middlearealayout.horizontalSpacing = 0;
	    middlearealayout.verticalSpacing = 8;
	    middlearealayout.marginBottom = 5;
	    middlearealayout.marginTop = 5;
	    middlearealayout.marginLeft = 10;
	    middlearealayout.marginRight = 10;
	    parent.setLayout(middlearealayout);

	    {
	    	//添加差异种类选择框
	        lblSignType = new Label(parent, SWT.NONE);
	        lblSignType.setText("差异种类");
	      }

	      {
	        // READ_ONLY stops free typing, so the value getItemInfo reads comes from the combo's
	        // item list.
	        cmbSignType = new Combo(parent,SWT.READ_ONLY | SWT.BORDER);
	        cmbSignType.setText("");
	        GridData textFrequencyNoData = new GridData();
	        textFrequencyNoData.widthHint = 95;
	        textFrequencyNoData.horizontalIndent = 5;
	        cmbSignType.setLayoutData(textFrequencyNoData);
	        
	      }
	      //添加开始日期和结束日期
	      {
	    	  //开始日期
	    	  lblStartTime = new Label(parent, SWT.NONE);
	    	  lblStartTime.setText("查询时间");
	    	  GridData lblStartTimeGD = new GridData();
	    	  lblStartTimeGD.horizontalIndent = 10;
	    	  lblStartTime.setLayoutData(lblStartTimeGD);
	      }
	      {
	    	  
	    	//开始日期
	  		 startDate = new CalendarCombo(parent,SWT.BORDER,new Settings(),null);
	  		GridData startDateData = new GridData();
	  		startDateData.horizontalIndent =5;
	  		startDateData.widthHint = 122;
	  		startDate.setLayoutData(startDateData);
	  		//开始时间
	  		startTime =new DateTime(parent, SWT.TIME|SWT.BORDER);
	  		GridData startTimeData = new GridData();
	  		startTime.setLayoutData(startTimeData);
	       }
	      
	      {
	    	  //结束时间
	    	  lblEndTime = new Label(parent, SWT.NONE);
	    	  lblEndTime.setText("~");
	    	  GridData lblEndTimeGD = new GridData();
	    	  lblEndTimeGD.horizontalAlignment = GridData.CENTER;
	    	  lblEndTime.setLayoutData(lblEndTimeGD);
	      }
	      {
	    	//结束日期
		  	   endDate = new CalendarCombo(parent,SWT.BORDER,new Settings(),null);
		  	   GridData endDateData = new GridData();
		  	   endDateData.widthHint = 122;
		  	   endDate.setLayoutData(endDateData);
		  	   //结束时间
		  	   endTime = new DateTime(parent, SWT.TIME|SWT.BORDER);
		  	   
	      }

	      {
	    	//添加查询按钮
		        btnQuery = new Button(parent, SWT.NONE);
		        btnQuery.setText(" 查      询 ");
		        btnQuery.setSize(ResourceConstants.buttonWidth,
		                ResourceConstants.buttonHeight);
		        GridData btnQueryGD = new GridData();
		        btnQueryGD.horizontalIndent = 10;
		        btnQuery.setLayoutData(btnQueryGD);
	      }
	      //添加导出按钮
	      {
	        btnExport = new Button(parent, SWT.NONE);
	        btnExport.setText(" 导      出 ");
	        btnExport.setSize(ResourceConstants.buttonWidth,
	                ResourceConstants.buttonHeight);
	        GridData btnExportGD = new GridData();
	        btnExportGD.horizontalIndent = 5;
	        btnExport.setLayoutData(btnExportGD);
	      }

	  }

	  public Button getBtnEmp() {
	    return this.btnEmp;
	  }

	  public Button getBtnOrg() {
	    return this.btnOrg;
	  }

	  /**
	   * The results table sits in the first tab of a tab folder that fills the area; a separate
	   * composite below the folder holds the paging controls built by createPageArea.
	   */
	  protected void createBottomArea(Composite parent)
	  {
	    GridLayout bottomarealayout = new GridLayout();
	    bottomarealayout.numColumns = 1;
	    parent.setLayout(bottomarealayout);

	    bottomTabFolder = new TabFolder(parent, SWT.NONE);
	    bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	    TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
	    tabItem1.setText("统计数据");
	    Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
	    tabItem1.setControl(listViewArea);
	    createlistViewArea(listViewArea);

	    Composite pageArea = new Composite(parent, SWT.NONE);
	    createPageArea(pageArea);
	  }

	  /**
	   * Builds the viewer that initTableViewerManager later hands to its manager; the viewer must
	   * exist before that call, or the manager receives null.
	   */
	  protected void createlistViewArea(final Composite parent)
	  {
	    GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 1;
	    parent.setLayout(gridLayout);
	    parent.setLayoutData(new GridData(GridData.FILL_BOTH));

	    // ResourceConstants.tableMultiSelect is OR-ed into the style, so single or multiple
	    // selection is decided by that constant.
	    this.tableViewer = new TableViewer(parent, SWT.V_SCROLL | SWT.H_SCROLL | 
	      SWT.FULL_SELECTION | SWT.BORDER | ResourceConstants.tableMultiSelect);

	    Table table = this.tableViewer.getTable();
	    table.setLayoutData(new GridData(GridData.FILL_BOTH));
	    table.setHeaderVisible(true);
	    table.setLinesVisible(true);
	    // Fixing event.height at 18 gives every table row the same height.
	    table.addListener(SWT.MeasureItem, new Listener() {
	      @Override
			public void handleEvent(Event event) {
	        event.height = 18;
	      }
	    });

	    // Creation order fixes the column indices: 0 waybill number, 1 difference type, 2 inbound
	    // time, 3 outbound time, 4 document status; the names tableColumn3 and tableColumn4 do not
	    // follow that order.
	    TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
	    tableColumn1.setWidth(100);
	    tableColumn1.setText("运单号码");

	    TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
	    tableColumn2.setWidth(100);
	    tableColumn2.setText("差异种类");

	    TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
	    tableColumn4.setWidth(150);
	    tableColumn4.setText("收入时间");

	    TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
	    tableColumn3.setWidth(150);
	    tableColumn3.setText("发出时间");

	    TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
	    tableColumn5.setWidth(150);
	    tableColumn5.setText("单据状态");

	    // Row extraction and cell text come from these two providers, so their column handling
	    // must match the five columns above.
	    this.tableViewer.setContentProvider(new LocalInOutQueryContentProvider());
	    this.tableViewer.setLabelProvider(new LocalInOutQueryLabelProvider());
	  }

	  protected void createdetailViewArea(Composite parent)
	  {
	  }

	  /**
	   * Order matters: setUI binds this view to the controller before init, so init already has
	   * the view available.
	   */
	  protected void initController()
	  {
	    this.controller = BeanHolder.getBean(ILocalInOutController.class);
	    this.controller.setUI(this);
	    this.controller.init();
	  }

	  protected void initTableViewerManager()
	  {
	    this.tableViewerMgr = new ExpInOutTableViewerManager(this, this.tableViewer, this.detailTableViewer);
	  }

	  /**
	   * The manager is built with this view and is not kept in a field.
	   */
	  protected void addListener()
	  {
	    new ExpInOutQueryListenrManager(this);
	  }

	  public void setFocus()
	  {
	  }

	  public void close()
	  {
	    this.controller.dispose();
	  }

	  public ExpInOutTableViewerManager getTableViewerMgr() {
	    return this.tableViewerMgr;
	  }

	  public TabFolder getBottomTabFolder() {
	    return this.bottomTabFolder;
	  }

	  public TableViewer getTableViewer() {
	    return this.tableViewer;
	  }

	  public ILocalInOutController getController() {
	    return this.controller;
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
