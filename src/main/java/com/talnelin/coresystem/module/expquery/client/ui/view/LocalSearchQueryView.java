/*
 * Builds a search form and two result tables for a query view, and turns the form's state into
 * query parameters. The middle area stacks three sections: eleven operation-type check boxes with
 * a select-all box, three site-code rows, and a date-and-time range with query and export buttons.
 * Below it, a summary table shows operation type and count, and a detail table lists records in
 * nine columns. The overridden base-view hooks build these areas, create the table manager over
 * both viewers, fetch and start the controller, and attach listeners. getItemInfo reads the
 * widgets through public getters and returns a map of check-box flags, exact-match site
 * conditions, numeric operation codes and a start and end Date, or null after showing an error
 * dialog.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalBaseQueryController;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalSearchQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpSearchQueryListenrManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpSearchTableViewerManager;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalSearchQueryContentProvider;
import com.talnelin.coresystem.module.expquery.client.ui.provider.LocalSearchQueryLabelProvider;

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
 * Fills in the hook methods of the base query view; btnQuery, btnExport and bottomTabFolder are
 * used here without being declared in this class, so they come from the superclass.
 */
public class LocalSearchQueryView extends LocalBaseQueryView {

	/**
	 * Public identifier string, equal to this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.LocalSearchQueryView";

	/**
	 * Assigned in initController from the bean container; it stays null until then, and both
	 * getController and close depend on it.
	 */
	protected ILocalSearchQueryController controller;

	/**
	 * Built in initTableViewerManager over both viewers; assigning it to the
	 * ExpTableViewerBaseManager return type requires the search manager to be a subtype of that
	 * base manager.
	 */
	protected ExpSearchTableViewerManager tableViewerMgr;

	/**
	 * Summary viewer from createlistViewArea, with an operation-type column and a count column.
	 */
	protected TableViewer tableViewer;

	/**
	 * Record viewer from createdetailViewArea, with nine columns from waybill number to
	 * destination site name.
	 */
	protected TableViewer detailTableViewer;

	private Label lblStartTime;

	private Label lblEndTime;

	/**
	 * getItemInfo combines the date from the matching CalendarCombo with the hours, minutes and
	 * seconds of this widget to build the start instant; endTime and endDate work the same way.
	 */
	private DateTime startTime;

	private CalendarCombo startDate;

	private DateTime endTime;

	private CalendarCombo endDate;

	/**
	 * getItemInfo never reads this box; only the eleven type boxes below decide which operation
	 * codes are sent.
	 */
	private Button btnSelectAll;

	private Label label;

	private Button btnPackageLoading;

	private Button btnCage;

	private Button btnTruckLoading;

	private Button btnTruckUnloading;

	private Button btnUnCage;

	private Button btnUnPackage;

	private Button btnTaking;

	private Button btnDelivery;

	private Button btnSignature;

	private Button btnSignatureFailture;

	private Button btnWayBill;

	private Label lblToPoint;

	private Button btnToSearch;

	/**
	 * When the text is not blank, getItemInfo sends it as the DES_ORG_CODE condition; the previous
	 * and next code fields feed PREVIOUS_ORG_CODE and NEXT_ORG_CODE in the same way.
	 */
	private Text textToPointID;

	private Text textToPointName;

	private Label lblPreviousPoint;

	private Button btnPreviousSearch;

	private Text textPreviousPointID;

	private Text textPreviousPointName;

	private Label lblNextPoint;

	private Button btnNextSearch;

	private Text textNextPointID;

	private Text textNextPointName;

	/**
	 * Created with empty text and the error font and color; this class never writes to it again
	 * and only exposes it through getLblErrorMessage.
	 */
	private Label lblErrorMessage;

	/**
	 * Returns null until initTableViewerManager has run.
	 */
	public ExpTableViewerBaseManager getTableViewerMgr() {
		return this.tableViewerMgr;
	}

	/**
	 * Returned under the base controller interface, which ILocalSearchQueryController must extend
	 * for this assignment to compile; the result is null before initController.
	 */
	public ILocalBaseQueryController getController() {
		return this.controller;
	}

	/**
	 * 生成中间部分区域
	 * 
	 * 依次为操作类型选择框区域、网点输入区域、时间及查询按钮区域
	 */
	@Override
	protected void createMiddleArea(Composite parent) {
		// Zero spacing places the three bordered sections edge to edge; each fills only
		// horizontally, so each section's height comes from its own content.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 1;
		middlearealayout.verticalSpacing = 0;
		middlearealayout.horizontalSpacing = 0;
		parent.setLayout(middlearealayout);

		Composite topArea = new Composite(parent, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createCheckBoxArea(topArea);

		Composite detailInputArea = new Composite(parent, SWT.BORDER);
		GridData detailInputAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		detailInputArea.setLayoutData(detailInputAreaGridData);
		createMiddle1Area(detailInputArea);

		Composite detailArea = new Composite(parent, SWT.BORDER);
		GridData detailAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		detailArea.setLayoutData(detailAreaGridData);
		createMiddle2Area(detailArea);
	}

	/**
	 * Three rows of four cells each: label, code field limited to 25 characters, search button,
	 * and a read-only name field filled elsewhere.
	 */
	private void createMiddle1Area(Composite parent) {
		// Widgets must be created in exactly label, code, button, name order, because the grid
		// fills cells in creation order; adding or removing one widget shifts every later widget
		// into the wrong column.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		lblPreviousPoint = new Label(parent, SWT.NONE);
		lblPreviousPoint.setText("上一网点");

		textPreviousPointID = new Text(parent, SWT.BORDER);
		textPreviousPointID.setText("");
		GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent = 5;
		textPreviousPointID.setLayoutData(textToPointIDData);
		// The typed code reaches getItemInfo untrimmed; only a value that is entirely blank is
		// left out of the query.
		textPreviousPointID.setTextLimit(25);
		
		btnPreviousSearch = new Button(parent, SWT.NONE);
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// A 21 by 21 hint keeps the icon-only search button square beside the 88-pixel code field.
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		btnPreviousSearch.setLayoutData(gd_toPointSearch);
		btnPreviousSearch.setText("");
		btnPreviousSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// The FILL_HORIZONTAL data set first is replaced by the fixed-width data below; only the
		// last setLayoutData call takes effect.
		textPreviousPointName = new Text(parent, SWT.BORDER);
		textPreviousPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData textPreviousPointNameData = new GridData();
		textPreviousPointNameData.widthHint = 300;
		textPreviousPointNameData.horizontalIndent = 5;
		textPreviousPointName.setLayoutData(textPreviousPointNameData);
		textPreviousPointName.setText("");
		// Read-only, so the user cannot type a name; getItemInfo never reads the name fields.
		textPreviousPointName.setEditable(false);

		lblNextPoint = new Label(parent, SWT.NONE);
		lblNextPoint.setText("下一网点");

		textNextPointID = new Text(parent, SWT.BORDER);
		textNextPointID.setText("");
		GridData textNextPointIDData = new GridData();
		textNextPointIDData.widthHint = 88;
		textNextPointIDData.horizontalIndent = 5;
		textNextPointID.setLayoutData(textNextPointIDData);
		textNextPointID.setTextLimit(25);
		
		btnNextSearch = new Button(parent, SWT.NONE);
		GridData gd_nextPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_nextPointSearch.widthHint = 21;
		gd_nextPointSearch.heightHint = 21;
		btnNextSearch.setLayoutData(gd_nextPointSearch);
		btnNextSearch.setText("");
		btnNextSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// As with the previous-point name field, the second GridData replaces the FILL_HORIZONTAL
		// one.
		textNextPointName = new Text(parent, SWT.BORDER);
		textNextPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData textNextPointNameData = new GridData();
		textNextPointNameData.widthHint = 300;
		textNextPointNameData.horizontalIndent = 5;
		textNextPointName.setLayoutData(textNextPointNameData);
		textNextPointName.setText("");
		textNextPointName.setEditable(false);

		lblToPoint = new Label(parent, SWT.NONE);
		lblToPoint.setText("目的网点");

		textToPointID = new Text(parent, SWT.BORDER);
		textToPointID.setText("");
		GridData textToPointIDData2 = new GridData();
		textToPointIDData2.widthHint = 88;
		textToPointIDData2.horizontalIndent = 5;
		textToPointID.setLayoutData(textToPointIDData2);
		textToPointID.setTextLimit(25);
		
		btnToSearch = new Button(parent, SWT.NONE);
		GridData gd_toPointSearch2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch2.widthHint = 21;
		gd_toPointSearch2.heightHint = 21;
		btnToSearch.setLayoutData(gd_toPointSearch2);
		btnToSearch.setText("");
		btnToSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		textToPointName = new Text(parent, SWT.BORDER);
		textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData textToPointNameData = new GridData();
		textToPointNameData.widthHint = 300;
		textToPointNameData.horizontalIndent = 5;
		textToPointName.setLayoutData(textToPointNameData);
		textToPointName.setText("");
		textToPointName.setEditable(false);

	}

	private void createMiddle2Area(Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		// Eighteen columns exceed the ten cells used below (nine widgets, with the start date
		// spanning two), so everything sits on one row and the spare columns are left at the end.
		middlearealayout.numColumns = 18;
		parent.setLayout(middlearealayout);

		lblStartTime = new Label(parent, SWT.NONE);
		GridData lblStartTimeGD = new GridData();
		lblStartTime.setLayoutData(lblStartTimeGD);
		lblStartTime.setText("揽收时间");

		// Local settings subclass so that the keyboard can move through the drop-down calendar;
		// both date combos use it.
		class Settings extends DefaultSettings {
			@Override
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		}

		// Each combo gets its own Settings instance. getItemInfo parses the combo's
		// getDateAsString result with the pattern yyyy-MM-dd, so a string in any other shape stops
		// the query with the date error.
		startDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData startDateData = new GridData();
		// The start date spans two of the eighteen columns, while the end date spans one.
		startDateData.horizontalSpan = 2;
		startDateData.widthHint = 122;
		startDate.setLayoutData(startDateData);

		// SWT.TIME shows hours, minutes and seconds, and getItemInfo copies all three into the
		// start instant.
		startTime = new DateTime(parent, SWT.BORDER | SWT.TIME);
		GridData startTimeData = new GridData();
		startTime.setLayoutData(startTimeData);

		lblEndTime = new Label(parent, SWT.NONE);
		lblEndTime.setText("~");

		endDate = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);
		GridData endDateData = new GridData();
		endDateData.widthHint = 122;
		endDate.setLayoutData(endDateData);

		// No layout data is set, so the grid gives this widget default alignment and its own
		// preferred size.
		endTime = new DateTime(parent, SWT.BORDER | SWT.TIME);

		btnQuery = new Button(parent, SWT.NONE);
		GridData btnQueryGD = new GridData();
		btnQueryGD.horizontalIndent = 20;
		btnQuery.setLayoutData(btnQueryGD);
		btnQuery.setText(" 查      询 ");
		// setSize has no lasting effect once the grid layout positions the button; the size comes
		// from the layout data.
		btnQuery.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);

		btnExport = new Button(parent, SWT.NONE);
		btnExport.setText(" 导      出 ");
		btnExport.setSize(ResourceConstants.buttonWidth, ResourceConstants.buttonHeight);

		// As the last cell on the row, FILL_HORIZONTAL lets the label take the width left after
		// the buttons, which gives longer messages room.
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);

	}

	private void createCheckBoxArea(Composite parent) {
		// Every operation type box, and the select-all box, starts checked, so a query with no
		// changes covers all types.
		boolean defaultChecked = true;
		GridLayout middlearealayout = new GridLayout();
		// Twenty-five columns keep the select-all box, the separator and the eleven type boxes on
		// one row.
		middlearealayout.numColumns = 25;
		middlearealayout.verticalSpacing = 0;
		middlearealayout.horizontalSpacing = 0;
		parent.setLayout(middlearealayout);

		btnSelectAll = new Button(parent, SWT.CHECK);
		btnSelectAll.setText("全选");
		btnSelectAll.setSelection(defaultChecked);

		// Vertical separator whose height hint uses the shared button-height constant, so it lines
		// up with the row of check boxes.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		GridData labelData = new GridData();
		labelData.heightHint = ResourceConstants.buttonHeight;
		label.setLayoutData(labelData);

		// Each type box maps to one operation code in getItemInfo; a new box needs a field, a
		// getter, a map entry and a code there as well.
		btnPackageLoading = new Button(parent, SWT.CHECK);
		btnPackageLoading.setText("建包");
		btnPackageLoading.setSelection(defaultChecked);

		btnCage = new Button(parent, SWT.CHECK);
		btnCage.setText("建笼 ");
		btnCage.setSelection(defaultChecked);

		btnTruckLoading = new Button(parent, SWT.CHECK);
		btnTruckLoading.setText("上车 ");
		btnTruckLoading.setSelection(defaultChecked);

		btnTruckUnloading = new Button(parent, SWT.CHECK);
		btnTruckUnloading.setText("下车 ");
		btnTruckUnloading.setSelection(defaultChecked);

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

	}

	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		// Setting GridData on the parent composite assumes that the parent's own container uses
		// GridLayout, because only that layout reads GridData.
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The upper table shows one row per operation type with its count; the lower table lists
		// the individual records.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// fixed row height
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// MeasureItem fires for each item, so every row is measured at 18 pixels whatever
				// the font.
				event.height = 18;
			}
		});
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("操作类型");
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("统计数量");
		// The providers decide how each element maps to the two columns; the view only supplies
		// the headers and widths.
		tableViewer.setContentProvider(new LocalSearchQueryContentProvider());
		tableViewer.setLabelProvider(new LocalSearchQueryLabelProvider());
	}

	@Override
	protected void createdetailViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Same style flags as the summary table, including the shared multi-select flag from
		// ResourceConstants.
		detailTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		Table table = detailTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// fixed row height
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("操作类型");
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("创建时间");
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("上一网点编号");
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("上一网点名称");
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("下一网点编号");
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(100);
		tableColumn7.setText("下一网点名称");
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(100);
		tableColumn8.setText("目的网点编号");
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(100);
		tableColumn9.setText("目的网点名称");
		// These are separate provider instances of the same classes the summary table uses, so
		// each viewer owns its own pair.
		detailTableViewer.setContentProvider(new LocalSearchQueryContentProvider());
		detailTableViewer.setLabelProvider(new LocalSearchQueryLabelProvider());
	}

	@Override
	protected void initTableViewerManager() {
		// Both viewers must already exist, so the list and detail areas have to be created before
		// this runs.
		this.tableViewerMgr = new ExpSearchTableViewerManager(this, this.tableViewer, this.detailTableViewer);
	}

	@Override
	protected void initController() {
		// The controller is looked up from the bean container and given this view before init, so
		// init can reach the UI.
		this.controller = BeanHolder.getBean(ILocalSearchQueryController.class);
		this.controller.setUI(this);
		this.controller.init();
	}

	@Override
	protected void addListener() {
		// The manager is created for its side effect of wiring listeners to this view; no
		// reference to it is kept.
		new ExpSearchQueryListenrManager(this);
	}

	@Override
	public HashMap getItemInfo() {
		// Builds the map in three checked stages: the box flags, then the operation-code list,
		// then the date range. A failing stage opens a modal error dialog and returns null before
		// any later stage runs, so a partly filled map is never returned.
		HashMap params = new HashMap();

		// These reads go through the public getters and touch SWT widgets, so this method has to
		// run on the UI thread after the middle area has been built.
		boolean selectionCage = this.getBtnCage().getSelection();
		boolean selectionDelivery = this.getBtnDelivery().getSelection();
		boolean selectionPackageLoading = this.getBtnPackageLoading().getSelection();
		boolean selectionSignature = this.getBtnSignature().getSelection();
		boolean selectionSignatureFailture = this.getBtnSignatureFailture().getSelection();
		boolean selectionTaking = this.getBtnTaking().getSelection();
		boolean selectionTruckLoading = this.getBtnTruckLoading().getSelection();
		boolean selectionTruckUnloading = this.getBtnTruckUnloading().getSelection();
		boolean selectionUnCage = this.getBtnUnCage().getSelection();
		boolean selectionUnPackage = this.getBtnUnPackage().getSelection();
		boolean selectionWayBill = this.getBtnWayBill().getSelection();

		// The raw text is kept: a code with surrounding spaces is sent as typed if it has any
		// non-blank character.
		String previousSiteId = this.getTextPreviousPointID().getText();
		String nextSiteId = this.getTextNextPointID().getText();
		String toSiteId = this.getTextToPointID().getText();

		// 选择框参数
		params.put("selectionCage", selectionCage);
		params.put("selectionDelivery", selectionDelivery);
		params.put("selectionPackageLoading", selectionPackageLoading);
		params.put("selectionSignature", selectionSignature);
		params.put("selectionSignatureFailture", selectionSignatureFailture);
		params.put("selectionTaking", selectionTaking);
		params.put("selectionTruckLoading", selectionTruckLoading);
		params.put("selectionTruckUnloading", selectionTruckUnloading);
		params.put("selectionUnCage", selectionUnCage);
		params.put("selectionUnPackage", selectionUnPackage);
		params.put("selectionWayBill", selectionWayBill);

		// 精确查询字段
		List<NameValuePair> accuteQueryParamList = new ArrayList<NameValuePair>();
		if (StringUtils.isNotBlank(previousSiteId)) {
			NameValuePair nvp = new NameValuePair("PREVIOUS_ORG_CODE", previousSiteId);
			accuteQueryParamList.add(nvp);
		}
		if (StringUtils.isNotBlank(nextSiteId)) {
			NameValuePair nvp = new NameValuePair("NEXT_ORG_CODE", nextSiteId);
			accuteQueryParamList.add(nvp);
		}
		if (StringUtils.isNotBlank(toSiteId)) {
			NameValuePair nvp = new NameValuePair("DES_ORG_CODE", toSiteId);
			accuteQueryParamList.add(nvp);
		}
		params.put("accuteQueryParamList", accuteQueryParamList);

		// 操作类型
		List inList = new ArrayList();
		// The Boolean casts unbox values stored just above, so none of them is null. Codes are
		// appended in the order of these checks; with every box checked the list is 111, 121, 131,
		// 171, 191, 181, 310, 710, 740, 741, 350.
		if ((Boolean) params.get("selectionPackageLoading")) {
			inList.add(111);
		}
		if ((Boolean) params.get("selectionCage")) {
			inList.add(121);
		}
		if ((Boolean) params.get("selectionTruckLoading")) {
			inList.add(131);
		}
		if ((Boolean) params.get("selectionTruckUnloading")) {
			inList.add(171);
		}
		if ((Boolean) params.get("selectionUnCage")) {
			inList.add(191);
		}
		if ((Boolean) params.get("selectionUnPackage")) {
			inList.add(181);
		}
		if ((Boolean) params.get("selectionTaking")) {
			inList.add(310);
		}
		if ((Boolean) params.get("selectionDelivery")) {
			inList.add(710);
		}
		if ((Boolean) params.get("selectionSignature")) {
			inList.add(740);
		}
		if ((Boolean) params.get("selectionSignatureFailture")) {
			inList.add(741);
		}
		if ((Boolean) params.get("selectionWayBill")) {
			inList.add(350);
		}
		// Returning null after the error dialog signals that no query should run; callers must
		// check for null before using the map.
		if (inList.size() == 0) {
			MessageDialog.openError(null, "错误", "请至少选择一种操作类型进行查询");
			return null;
		}
		params.put("opCodes", inList);
		// 开始结束时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		try {
			// The parse gives midnight of that date; hour, minute and second are then overwritten
			// from the DateTime widget, and milliseconds stay 0, so the comparison below works in
			// whole seconds.
			cStart.setTime(sdf.parse(this.getStartDate().getDateAsString()));
			cStart.set(Calendar.HOUR_OF_DAY, this.getStartTime().getHours());
			cStart.set(Calendar.MINUTE, this.getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, this.getStartTime().getSeconds());
			cEnd.setTime(sdf.parse(this.getEndDate().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, this.getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, this.getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, this.getEndTime().getSeconds());
			// An end equal to the start passes this check; only an end strictly earlier is
			// rejected, and the method then returns null so no query is sent.
			if (cEnd.before(cStart)) {
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
				return null;
			}
			// Example: with the same date in both combos, a start of 09:00:00 and an end of
			// 08:00:00 trigger the error above, while an end of 09:00:00 or later reaches these
			// puts.
			params.put("startTime", cStart.getTime());
			params.put("endTime", cEnd.getTime());
		} catch (ParseException e) {
			// Either date string can fail to parse, so one message covers both dates; the stack
			// trace is printed to standard error.
			e.printStackTrace();
			MessageDialog.openError(null, "错误", "请输入正确的开始日期和结束日期");
			return null;
		}

		return params;
	}

	/**
	 * Holds one exact-match condition: a column key such as PREVIOUS_ORG_CODE and the code typed
	 * by the user. It is an inner class, so each instance keeps a reference to its view.
	 */
	public class NameValuePair {
		String name;

		String value;

		/**
		 * Leaves both name and value null until the setters are called.
		 */
		public NameValuePair() {
		}

		public NameValuePair(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	public void setFocus() {

	}

	/**
	 * Disposes the controller obtained in initController; calling this before that method runs
	 * throws a NullPointerException.
	 */
	public void close() {
		this.controller.dispose();
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * These getters return the widget fields directly. Each one is null until its create method
	 * has run, and getItemInfo reads the form through them.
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

	public Button getBtnPackageLoading() {
		return btnPackageLoading;
	}

	public Button getBtnSelectAll() {
		return btnSelectAll;
	}

	public Button getBtnCage() {
		return btnCage;
	}

	public Button getBtnTruckLoading() {
		return btnTruckLoading;
	}

	public Button getBtnTruckUnloading() {
		return btnTruckUnloading;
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
	 * Returns the tab folder field from the superclass; this class never assigns it.
	 */
	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	public Label getLabel() {
		return label;
	}

	public Label getLblToPoint() {
		return lblToPoint;
	}

	public Button getBtnToSearch() {
		return btnToSearch;
	}

	public Text getTextToPointID() {
		return textToPointID;
	}

	public Text getTextToPointName() {
		return textToPointName;
	}

	public Label getLblPreviousPoint() {
		return lblPreviousPoint;
	}

	public Button getBtnPreviousSearch() {
		return btnPreviousSearch;
	}

	public Text getTextPreviousPointID() {
		return textPreviousPointID;
	}

	public Text getTextPreviousPointName() {
		return textPreviousPointName;
	}

	public Label getLblNextPoint() {
		return lblNextPoint;
	}

	public Button getBtnNextSearch() {
		return btnNextSearch;
	}

	public Text getTextNextPointID() {
		return textNextPointID;
	}

	public Text getTextNextPointName() {
		return textNextPointName;
	}

	/**
	 * The only access to the error label from outside this class.
	 */
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

}
