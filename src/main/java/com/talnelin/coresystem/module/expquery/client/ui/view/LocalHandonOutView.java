/*
 * Builds an SWT query screen with a form row (operator code, start and end date-time, a
 * per-operator totals radio, query and export buttons) above a summary table and a detail table.
 * getItemInfo turns the form into the parameter map the query uses, returning null when a date
 * cannot be parsed. The base-class hooks wire everything up: initController fetches the controller
 * from BeanHolder and binds it to this view, initTableViewerManager wraps both table viewers, and
 * addListener hands the view to a listener manager. Both viewers must already exist when
 * initTableViewerManager runs.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalHandonOutController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpHandonOutQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpHandonOutTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalHandonOutQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalHandonOutQueryLabelProvider;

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

/**
 * Description: 交货出件<br>
 */
public class LocalHandonOutView extends LocalBaseQueryView {
	/**
	 * Set only in initController, so close() depends on initController having run first.
	 */
	protected ILocalHandonOutController controller;
	protected ExpHandonOutTableViewerManager tableViewerMgr;
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonOutView";

	public static final String TOTAL_TYPE_TO_ORG = "1";// 按下一站统计
	/**
	 * Put under the "total" key by getItemInfo when the per-operator radio is selected.
	 */
	public static final String TOTAL_TYPE_EMP = "2";// 按操作员统计
	
	/*
	 * 页面控件
	 */
	private Label lblOp;
	private Button btnOp;
	private Text textOp;
	private Text textOpName;

	private Label lblStartTime;
	private Label lblEndTime;
	private DateTime startTime;
	private CalendarCombo startDate;
	private DateTime endTime;
	private CalendarCombo endDate;

	/**
	 * Created as the only radio button in createRadioArea.
	 */
	private Button btnEmp; // 按照操作员统计按钮
	private Button btnLastOrg;
	private Button btnToOrg;
	
	/**
	 * Summary table, built in createlistViewArea, with one row per operator and next-station pair.
	 */
	protected TableViewer tableViewer;
	/**
	 * Per-waybill detail table, built in createdetailViewArea.
	 */
	protected TableViewer detailTableViewer;

	@Override
	public HashMap getItemInfo() {
		String receiverID = getTextOp().getText();//操作员编号

		HashMap params = new HashMap();
		// isBlank treats whitespace-only text as empty. The key is still written with a null
		// value, so consumers always find a "ReceiverID" entry.
		if (!StringUtils.isBlank(receiverID)) {
			params.put("ReceiverID", receiverID);
		}else{
			params.put("ReceiverID", null);
		}
		if(getBtnEmp().getSelection()){
			params.put("total", LocalHandonOutView.TOTAL_TYPE_EMP);
		}
		
		// The date combos supply only the day part. Time of day comes separately from the DateTime
		// widgets and is merged in below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		
		// If either date string fails to parse, the trace is printed, an error is shown and null
		// is returned.
		try {
			// The parsed day starts at midnight with zero milliseconds, so only hour, minute and
			// second need overwriting. A time widget showing 14:05:30 yields that day at
			// 14:05:30.000.
			cStart.setTime(sdf.parse(getStartDate().getDateAsString()));
			cStart.set(Calendar.HOUR_OF_DAY, getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getStartTime().getSeconds());
			
			cEnd.setTime(sdf.parse(getEndDate().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getEndTime().getSeconds());
			
			// before() is strict, so equal start and end pass without a dialog. When the end is
			// earlier, the error is shown but execution continues and the map is still filled and
			// returned.
			if(cEnd.before(cStart)){
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
			}
			
			params.put("startTime", cStart.getTime());
			params.put("endTime", cEnd.getTime());
			
		} catch (ParseException e) {
			// Returning null rather than a partial map tells callers that no query parameters
			// could be built.
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "日期格式不正确，应为yyyy-MM-dd");
			return null;
		}

		return params;
	}

	/**
	 * 创建中间按钮区域
	 * 
	 * @param parent
	 */
	@Override
	protected void createMiddleArea(Composite parent) {
		// A single column stacks the radio strip above the form row, and each strip stretches
		// horizontally.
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
	 * 中间按钮区域（下部分）
	 * 
	 * @param parent
	 */
	protected void createMiddle2Area(Composite parent) {

		GridLayout middlearealayout = new GridLayout();
		// The cells below take 11 columns: operator label, code, search button, name, time label,
		// start date (spanning 2), start time, "~", end date and end time. That fills the first
		// row, so the query and export buttons wrap onto a second row 8 pixels below.
		middlearealayout.numColumns = 11;
		middlearealayout.verticalSpacing = 8;
		middlearealayout.horizontalSpacing = 0;
		middlearealayout.marginBottom = 5;
		middlearealayout.marginTop = 5;
		middlearealayout.marginLeft = 10;
		middlearealayout.marginRight = 10;
		parent.setLayout(middlearealayout);

		/*
		 * 操作员信息
		 */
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
		// Caps operator code input at 25 characters.
		textOp.setTextLimit(25);

		// Image-only search button sized as a 21x21 square next to the code field.
		btnOp = new Button(parent, SWT.NONE);
		GridData gd_btnOp = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_btnOp.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_btnOp.widthHint = 21;
		gd_btnOp.heightHint = 21;
		btnOp.setLayoutData(gd_btnOp);
		btnOp.setText("");
		btnOp.setImage(ResourceConstants.getSearchButtonIconImage());
		
		textOpName = new Text(parent, SWT.BORDER);
		GridData textOpNameGD = new GridData();
		textOpNameGD.widthHint = 280;
		textOpName.setLayoutData(textOpNameGD);
		textOpName.setText("");
		// Read-only, so the operator name can only be set from code, not typed.
		textOpName.setEditable(false);
		

		lblStartTime = new Label(parent, SWT.NONE);
		GridData lblStartTimeGD = new GridData();
		lblStartTimeGD.horizontalIndent = 20;
		lblStartTime.setLayoutData(lblStartTimeGD);
		lblStartTime.setText("收入时间");

		// Local subclass that turns on keyboard navigation inside the calendar popup. Each date
		// combo gets its own instance.
		class Settings extends DefaultSettings {
			@Override
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		}

		startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData startDateData = new GridData();
		startDateData.widthHint = 130;
		startDateData.horizontalSpan = 2;
		startDateData.horizontalIndent = 5;
		startDate.setLayoutData(startDateData);

		startTime = new DateTime(parent, SWT.BORDER | SWT.TIME);
		GridData startTimeData = new GridData();
		startTime.setLayoutData(startTimeData);

		lblEndTime = new Label(parent, SWT.NONE);
		lblEndTime.setText("~");

		endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData endDateData = new GridData();
		endDateData.widthHint = 130;
		endDate.setLayoutData(endDateData);

		endTime = new DateTime(parent, SWT.BORDER | SWT.TIME);

		// btnQuery and btnExport are inherited fields assigned here. The grid layout recomputes
		// their bounds, so the GridData rather than setSize governs the final placement.
		btnQuery = new Button(parent, SWT.NONE);
		GridData btnQueryGD = new GridData();
		btnQueryGD.horizontalAlignment = GridData.END;
		btnQuery.setLayoutData(btnQueryGD);
		btnQuery.setText(" 查      询 ");
		btnQuery.setSize(ResourceConstants.buttonWidth,
				ResourceConstants.buttonHeight);

		btnExport = new Button(parent, SWT.NONE);
		btnExport.setText(" 导      出 ");
		GridData btnExportGD = new GridData();
		btnExportGD.horizontalIndent = 5;
		btnExport.setLayoutData(btnExportGD);
		btnExport.setSize(ResourceConstants.buttonWidth,
				ResourceConstants.buttonHeight);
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
	/**
	 * 创建中间按钮区域radio框（上部分）
	 * 
	 * @param parent
	 */
	private void createRadioArea(Composite parent) {
		// Four columns are declared but only one radio is added, so it sits in the first cell. The
		// layout replaces the setBounds values.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		btnEmp = new Button(parent,SWT.RADIO);
		btnEmp.setText("按操作员统计");
		btnEmp.setBounds(30,30,120,16);
		
	}
	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION | (ResourceConstants.tableMultiSelect));
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Handling MeasureItem forces every row to 18 pixels high, whatever the font.
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		/*
		 * 列表
		 */
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("操作员编码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("操作员名称");

		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("下一网点编码");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("下一网点名称");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("总件数");

		// The detail table below uses the same provider classes, so those providers must be able
		// to render both row shapes.
		tableViewer.setContentProvider(new LocalHandonOutQueryContentProvider());
		tableViewer.setLabelProvider(new LocalHandonOutQueryLabelProvider());
	}

	@Override
	protected void createdetailViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		detailTableViewer = new TableViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION | (ResourceConstants.tableMultiSelect));
		Table table = detailTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Same fixed 18-pixel row height as the summary table.
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		/*
		 * 列表
		 */
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(100);
		tableColumn14.setText("操作员");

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

		detailTableViewer
				.setContentProvider(new LocalHandonOutQueryContentProvider());
		detailTableViewer
				.setLabelProvider(new LocalHandonOutQueryLabelProvider());

	}

	@Override
	protected void initController() {
		// setUI runs before init, so the controller can reach this view's widgets during
		// initialisation.
		this.controller = BeanHolder
				.getBean(ILocalHandonOutController.class);
		this.controller.setUI(this);
		this.controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Takes both viewers, so createlistViewArea and createdetailViewArea must have run first,
		// or the manager receives nulls.
		tableViewerMgr = new ExpHandonOutTableViewerManager(this, tableViewer,detailTableViewer);

	}

	@Override
	protected void addListener() {
		// The instance is not stored. Its construction with this view is the whole step.
		new ExpHandonOutQueryListenrManager(this);
	}

	/*
	 * 关闭时销毁对象
	 */
	public void close() {
		// Releases controller resources when the view closes.
		this.controller.dispose();
	}

	public void setFocus() {
	}

	public ExpHandonOutTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * bottomTabFolder is an inherited field exposed here for collaborators such as the managers.
	 */
	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public ILocalHandonOutController getController() {
		return controller;
	}

	/**
	 * The time-of-day half of the start bound, combined with getStartDate in getItemInfo.
	 */
	public DateTime getStartTime() {
		return startTime;
	}

	public CalendarCombo getStartDate() {
		return startDate;
	}

	/**
	 * The time-of-day half of the end bound, combined with getEndDate in getItemInfo.
	 */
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
	 * Its text becomes "ReceiverID" in getItemInfo.
	 */
	public Text getTextOp() {
		return textOp;
	}

	public Text getTextOpName() {
		return textOpName;
	}

}
