/*
 * Builds and runs an SWT data-entry view for waybill records: a button bar on top, and a middle
 * area that stacks a detail form, an entry list and an unentered-record query page, showing one at
 * a time. createPartControl builds every widget first. It then creates the thread manager, two
 * ExpTableViewerManager instances over the entry and query tables, and the controller from
 * BeanHolder, and installs the listener manager last, so each step finds the earlier objects in
 * place. getItemInfo copies the form into an ExpWayBillInputItem, and setItemInfo with its helpers
 * writes an item back, looking up customer, employee and org names through services and the
 * controller. authCanAgencyPost decides which agency and arrived-pay amount fields are editable
 * and reports refusals on the error label.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.AreaCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.MoneyText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.TelText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.BeanHolder;
import com.talnelin.coresystem.module.expwaybill.client.controller.IExpWayBillInputController;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.thread.ExpWayBillInputThreadManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpWayBillInputViewListenerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.provider.ExpWayBillInputContentProvider;
import com.talnelin.coresystem.module.expwaybill.client.ui.provider.ExpWayBillInputLabelProvider;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpWayBillInputView extends ExpUpLoadingView {
	
	/**
	 * Fully qualified class name used as the view identifier string; anything that opens or finds
	 * this view by ID must use exactly this value.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView";

	/**
	 * Built from getClass(), so a subclass of this view logs under its own class name rather than
	 * this one.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	// 当前查看运单号分页的 序号mark
	// -1： 表示没有哪个运单号有焦点
	public static int secondaryId = -1;
	
	/**
	 * Set only in initController, from BeanHolder; every name, district and org lookup in this
	 * class goes through it, so those methods must not run before createPartControl has finished.
	 */
	protected IExpWayBillInputController controller;
	
	/**
	 * Wraps tableViewer, the entry list; authCanAgencyPost asks it whether a waybill number is
	 * already listed, and close() hands its data on.
	 */
	protected ExpTableViewerManager tableViewerMgr;
	
	//未录单查询
	protected ExpTableViewerManager queryTableViewerMgr;
	
	/**
	 * Created in createPartControl with this view as its argument, after all widgets exist, and
	 * exposed through getThreadMgr.
	 */
	protected ExpWayBillInputThreadManager threadMgr;	//线程管理类(负责数据库读写)
	
	/**
	 * Outer bordered container built in createPartControl; it holds the button bar above the
	 * stacked middle area in a one-column grid.
	 */
	Composite baseArea;
	
	// 按钮区域
	protected Button btnPageChange;  //查看列表
	protected Button btnSave;        //保存
	protected Button btnDelete;      //删除
	protected Button btnClose;       //关闭
	protected Button btnExport;      //导出
	//未录单查询
	protected Button btnQueryChange;  //未录单查询
	private Button btnImport;    //批量导入
	
	/**
	 * Wide label at the end of the button bar; showMessage replaces its text, so each message
	 * overwrites the last one rather than adding to it.
	 */
	private Label lblErrorMessage;
	
	public ExpTableViewerManager getQueryTableViewerMgr() {
		return queryTableViewerMgr;
	}

	public void setFocus() {
		// forceFocus is used instead of setFocus, so the waybill-number box takes focus whenever
		// the view is activated.
		getTextWayBillNo().forceFocus();
	}

	public void close() {
		// On close the entry list manager is asked to run addDataToLeftDb4oUploadList, so the
		// entries held in the list are passed on before the view goes away.
		tableViewerMgr.addDataToLeftDb4oUploadList();
	}

	public int getCloseStatus() {
		// Returns 0 in every case; no state in this class changes it.
		return 0;
	}
	
	public void createPartControl(Composite parent) {
		// One-column grid, so the button bar and the middle area sit one above the other.
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		// baseArea is a field because the areas built below are children of it.
		baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		// The button bar only stretches across; its height comes from the button row inside it.
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);
		
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		// FILL_BOTH lets the middle area take all the space left under the button bar, which the
		// stacked detail, list and query pages need.
		GridData middleGridData = new GridData(GridData.FILL_BOTH);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);
		
		// Built only after both areas exist, since it is handed this view.
		threadMgr = new ExpWayBillInputThreadManager(this);	//线程管理类(负责数据库读写)
		
		// The order below matters: the two table managers wrap tableViewer and queryTableViewer,
		// which createMiddleArea has just built, and the controller is created after them.
		initTableViewerManager();
		// The controller is given this view and initialised here, after every widget and both
		// table managers exist.
		initController();
		// Runs last, so by the time the listener manager is given this view all widgets, both
		// managers and the controller are set up.
		addListener();
	}
	
	public Button getBtnQueryChange() {
		return btnQueryChange;
	}

	public Button getBtnExport() {
		return btnExport;
	}

	// ui
	private void createButtonArea(Composite parent) {
		// Every button in the bar uses this shared width and height; the separator and error label
		// also take height h so the row lines up.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// A single non-wrapping row: with wrap false, buttons that do not fit are clipped instead
		// of moving to a second line.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;

		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;

		parent.setLayout(rl_buttonArea);

		// Label text is fixed here while the other main buttons take name and icon from
		// ResourceConstants.
		btnPageChange = new Button(parent, SWT.NONE);
		btnPageChange.setText("查看列表");
		btnPageChange.setLayoutData(new RowData(w, h));

		// A two-pixel vertical separator splits the page-switch button from the action buttons.
		Label label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));

		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));

		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));

		btnExport = new Button(parent, SWT.NONE);
		btnExport.setImage(ResourceConstants.getOutportButtonIconImage());
		btnExport.setText(ResourceConstants.getOutportButtonName());
		btnExport.setLayoutData(new RowData(w, h));

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setLayoutData(new RowData(w, h));

		//未录单查询
		btnQueryChange = new Button(parent, SWT.NONE);
		btnQueryChange.setText("未录单查询");
		btnQueryChange.setLayoutData(new RowData(w, h));

		//批量导入
		btnImport = new Button(parent, SWT.NONE);
		// The import button reuses the export button's icon; only its text sets it apart.
		btnImport.setImage(ResourceConstants.getOutportButtonIconImage());
		btnImport.setText("批量导入");
		btnImport.setLayoutData(new RowData(w, h));


		// 报文提示区
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		// A width hint of 2000 pixels keeps long messages from being cut short inside the
		// non-wrapping row.
		lblErrorMessage.setLayoutData(new RowData(2000, h));
		// Starts as a run of spaces rather than empty text, so the label has a width-bearing text
		// from the start.
		lblErrorMessage.setText("                                                                                    ");
	}
	
	
	/////////////////////////// ui //////////////////////////////////////
	
	//上半部Composite实现体 begin
	
	Composite detailArea = null;
	/**
	 * One of the three children stacked in middleArea; it holds the entry-list tab built by
	 * createListArea.
	 */
	Composite listArea = null;		//list区域
	/**
	 * Plain int with a getter and setter and no other use in this class; its meaning is set by
	 * whoever calls setMiddleAreaType.
	 */
	int middleAreaType = 0;
	/**
	 * StackLayout of middleArea; callers switch pages by setting its topControl to detailArea,
	 * listArea or queryArea and then laying out middleArea.
	 */
	StackLayout middleAreaLayout = null;
	Composite middleArea = null;
	Composite queryArea;
	
	/**
	 * Four bordered groups and one plain composite make up the detail form, in the order built by
	 * createDetailArea.
	 */
	Group detail1Area;
	Group detail2Area;
	Group detail3Area;
	Group detail4Area;
	Composite detail5Area;
	Group detail5LArea;
	
	/**
	 * 未录单查询查询条件
	 */
	// 查询时间
	private DateTime startDateTime; //开始时间
	/**
	 * Time-of-day pickers that pair with the calendar combos below; together they hold the start
	 * and end of the query range.
	 */
	private DateTime endDateTime;   //结束时间
	// 查询时间
	private CalendarCombo startCalenderCombo;
	/**
	 * Date pickers for the query range, each built with a local Settings that allows keyboard
	 * navigation.
	 */
	private CalendarCombo endCalenderCombo;
	private Button btnQuery;	//查询
	/**
	 * 未录单查询查询结果
	 */
	private TabFolder queryListAreaFolder;
	/**
	 * Table on the query page; it has the same columns and providers as tableViewer, and
	 * queryTableViewerMgr wraps it.
	 */
	private TableViewer queryTableViewer;
	//是否未录单查询查询状态
	private int queryAreaSelect;

	// 运单基本信息
	private MustInputLabel lblWayBillNo;
	private Label lblSendTime;
	private Label lblEffectiveTypeCode;
	private MustInputLabel lblSourceOrg;
	private Label lblSourceOrgName;
	private Label lblDelegateOrgCode;
	private Label lblDelegateOrgName;
	private MustInputLabel lblTakingEmpCode;
	private Label lblTakingEmpName;
	private Label lblBillType;
	private Label lblOrderNo;
	private MustInputLabel lblDesOrgCode;
	private Label lblDesOrgName;
	private Text textWayBillNo;
	private CalendarCombo textSendTime;
	private Combo comboEffectiveTypeCode;
	private Text textSourceOrg;
	private Text textSourceOrgName;
	private Text textTakingEmpCode;
	private Text textTakingEmpName;
	private Combo comboBillType;
	private Text textOrderNo;
	private Text textDelegateOrgCode;
	private Text textDelegateOrgName;
	private Text textDesOrgCode;
	private Text textDesOrgName;
	private Button btnTakingEmpCode;
	private Button btnDesOrgCode;
	private Button btnSourceOrg;
	private Button btnDelegateOrg;
	private Button btnLockAgency;
	private Button btnLockArrive;
	private Button btnLockAirArrive;

	// 寄件人信息
	private Label lblSenderCode;
	private Text textSenderCode;
	private Button btnSenderCode;
	private Label lblSenderCustName;
	private Text textSenderCustName;
	private MustInputLabel lblSenderName;
	private Text textSenderName;
	private MustInputLabel lblSenderProv;
	private Combo comboSenderProv;
	private MustInputLabel lblSenderCity;
	private Combo comboSenderCity;
	private Label lblSenderTown;
	private Combo comboSenderTown;
	private Label lblSenderOthers;
	private Text textSenderOthers;
	private Label lblSenderMobilePhone;
	private NumberText textSenderMobilePhone;
	private Label lblSenderTel;
	private TelText textSenderTel;
	private Button btnLockSender;

	// 收件人信息
	private Label lblReceiverCode;
	private Text textReceiverCode;
	private Button btnReceiverCode;
	private Label lblReceiverCustName;
	private Text textReceiverCustName;
	private MustInputLabel lblReceiverName;
	private Text textReceiverName;
	private MustInputLabel lblReceiverProv;
	private Combo comboReceiverProv;
	private MustInputLabel lblReceiverCity;
	private Combo comboReceiverCity;
	private Label lblReceiverTown;
	private Combo comboReceiverTown;
	private Label lblReceiverOthers;
	private Text textReceiverOthers;
	private Label lblReceiverMobilePhone;
	private NumberText textReceiverMobilePhone;
	private Label lblReceiverTel;
	private TelText textReceiverTel;
	private Button btnLockReceiver;
	/**
	 * Three hidden text boxes that hold the receiver province, city and town codes;
	 * setWaybillInputInfo writes the codes there alongside the visible combos.
	 */
	private Text textReceiverProv;
	private Text textReceiverCity;
	private Text textReceiverTown;

	// 托寄物信息
	private Label lblLength;
	private Label lblWidth;
	private Label lblHeight;
	private Label lblWeight;
	private Label lblGoods;
	private Label lblGoodsNumber;
	private Label lblVolume;
	private ContainerNumberText textLength;
	private ContainerNumberText textWidth;
	private ContainerNumberText textHeight;
	private NumberText textVolume;
	private InputWeigthText textWeight;
	private Text textGoods;
	private InputWeigthText textGoodsNumber;
	private Text textRemark;
	private Button btnResponseMessage;

	// 费用信息
	private Label lblPayType;
	private Combo comboPayType;
	private Label lblTransAmt;
	private MoneyText textTransAmt;
	private Label lblValueAddedAmt;
	private Text textValueAddedAmt;
	private Label lblToatalAmt;
	private Text textToatalAmt;

	public Composite getQueryArea() {
		return queryArea;
	}

	// 中间区域：明细区、列表区、未录单查询区叠放切换
	private void createMiddleArea(Composite parent) {
		// Kept in a field so the page switch can relayout this composite after changing
		// topControl.
		middleArea = parent;
		// StackLayout shows one child at a time; all three pages are built now and only their
		// visibility changes later.
		middleAreaLayout = new StackLayout();
		parent.setLayout(middleAreaLayout);

		detailArea = new Composite(parent, SWT.NONE);
		GridData detailAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		detailArea.setLayoutData(detailAreaGridData);
		createDetailArea(detailArea);

		listArea = new Composite(parent, SWT.NONE);
		createListArea(listArea);

		queryArea = new Composite(parent, SWT.NONE);
		GridData queryAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		queryArea.setLayoutData(queryAreaGridData);
		createQueryArea(queryArea);

		// The detail form is the first page shown; the list and query pages stay built but hidden
		// until another page is set on top.
		middleAreaLayout.topControl = detailArea;
		// Needed after setting topControl, or the stack would not show the chosen page until the
		// next layout pass.
		parent.layout();
	}

	private void createDetailArea(Composite parent) {
		// Two-column grid: sender and receiver groups sit side by side, while the other rows span
		// both columns.
		GridLayout detailAreaLayout = new GridLayout();
		detailAreaLayout.numColumns = 2;
		parent.setLayout(detailAreaLayout);

		detail1Area = new Group(parent, SWT.NONE);
		GridData detail1GridData = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 2 gives the waybill group the full width of the two-column grid.
		detail1GridData.horizontalSpan = 2;
		detail1Area.setLayoutData(detail1GridData);
		createDetail1Area(detail1Area);

		// No span on this group or on detail3Area, so the sender group fills the left column and
		// the receiver group the right one of the same row.
		detail2Area = new Group(parent, SWT.NONE);
		GridData detail2GridData = new GridData(GridData.FILL_HORIZONTAL);
		detail2Area.setLayoutData(detail2GridData);
		createDetail2Area(detail2Area);

		detail3Area = new Group(parent, SWT.NONE);
		GridData detail3GridData = new GridData(GridData.FILL_HORIZONTAL);
		detail3Area.setLayoutData(detail3GridData);
		createDetail3Area(detail3Area);

		detail4Area = new Group(parent, SWT.NONE);
		GridData detail4GridData = new GridData(GridData.FILL_HORIZONTAL);
		detail4GridData.horizontalSpan = 2;
		detail4Area.setLayoutData(detail4GridData);
		createDetail4Area(detail4Area);

		// A plain composite rather than a group, because it only holds the left fee group and the
		// right tab folder.
		detail5Area = new Composite(parent, SWT.NONE);
		GridData detail5GridData = new GridData(GridData.FILL_HORIZONTAL);
		detail5GridData.horizontalSpan = 2;
		detail5Area.setLayoutData(detail5GridData);
		createDetail5Area(detail5Area);
	}

	public TableViewer getQueryTableViewer() {
		return queryTableViewer;
	}

	public void setQueryAreaSelect(int queryAreaSelect) {
		// Stores the flag as given; no range check is made here.
		this.queryAreaSelect = queryAreaSelect;
	}

	public int getQueryAreaSelect() {
		return queryAreaSelect;
	}

	public Button getBtnImport() {
		return btnImport;
	}

	public Button getBtnQuery() {
		return btnQuery;
	}

	public DateTime getStartDateTime() {
		return startDateTime;
	}

	public DateTime getEndDateTime() {
		return endDateTime;
	}

	public CalendarCombo getStartCalenderCombo() {
		return startCalenderCombo;
	}

	public CalendarCombo getEndCalenderCombo() {
		return endCalenderCombo;
	}

	/**
	 * 未录单查询-查询区域
	 * @param parent
	 */
	private void createQueryArea(Composite parent) {
		int indent2 = 5;
		// Ten columns with no gap: the first row uses seven cells (label, start date, start time,
		// "~", end date, end time, query button), so the result folder with span 10 cannot fit in
		// the three left over and starts a new row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 10;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		Label lblContactTime = new Label(parent, SWT.NONE);
		lblContactTime.setText("查询时间");
		GridData gdLblContactTime = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		lblContactTime.setLayoutData(gdLblContactTime);

		// Local DefaultSettings subclass so the date pop-ups can be driven with the keyboard; both
		// range combos use a fresh instance.
		class Settings extends DefaultSettings {
			// 允许键盘在日历中导航
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		}
		// 开始日期
		startCalenderCombo = new CalendarCombo(parent, SWT.BORDER, new Settings(),null);
		// A 5-pixel indent keeps each date combo off the widget to its left, since the grid has no
		// horizontal spacing.
		GridData gdstartCalenderCombo = new GridData();
		gdstartCalenderCombo.horizontalIndent = indent2;
		startCalenderCombo.setLayoutData(gdstartCalenderCombo);
		// TIME with SHORT shows hours and minutes only, so query times carry no seconds.
		startDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdStartDateTime = new GridData();
		startDateTime.setLayoutData(gdStartDateTime);
		Label split = new Label(parent, SWT.NONE);
		split.setText(" ~ ");
		// 结束日期
		endCalenderCombo = new CalendarCombo(parent, SWT.BORDER, new Settings(),null);
		GridData gdendCalenderCombo = new GridData();
		gdendCalenderCombo.horizontalIndent = indent2;
		endCalenderCombo.setLayoutData(gdendCalenderCombo);
		endDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdendDateTime = new GridData();
		endDateTime.setLayoutData(gdendDateTime);
		// 查询按钮
		btnQuery = new Button(parent, SWT.NONE);
		btnQuery.setImage(ResourceConstants.getSearchButtonIconImage());
		btnQuery.setText("查询");
		GridData gdbtnQuery = new GridData();
		gdbtnQuery.horizontalIndent = 20;
		btnQuery.setLayoutData(gdbtnQuery);

		// 查询结果数据区
		// 卡位数据区
		queryListAreaFolder = new TabFolder(parent, SWT.NONE);
		// Spans all ten columns and fills both ways, so the result table takes the rest of the
		// query page.
		GridData queryListAreaFolderGd = new GridData(GridData.FILL_BOTH);
		queryListAreaFolderGd.horizontalSpan = 10;
		queryListAreaFolder.setLayoutData(queryListAreaFolderGd);

		// A single tab that holds the query result table.
		TabItem tabItem1 = new TabItem(queryListAreaFolder, SWT.NONE);
		tabItem1.setText("未录单数据列表");
		Composite listViewArea = new Composite(queryListAreaFolder, SWT.NONE);
	    tabItem1.setControl(listViewArea);
	    // 查询数据列表
		createQuerylistViewArea(listViewArea);
	}
	
	/**
	 * Builds the query result table with the same column set and providers as createlistViewArea,
	 * so rows from either table read alike.
	 */
	protected void createQuerylistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Multi-selection depends on ResourceConstants.tableMultiSelect, which is ORed into the
		// style bits.
		queryTableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		Table table = queryTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Fixes every row's height at 18 pixels whatever font or images the label provider
		// returns.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		// Each row of TABLEVIEWER_NAMELIST holds the heading at index 0 and the width as text at
		// index 2; index 1 is not read here.
		String[][] showList = ExpWayBillInputItem.TABLEVIEWER_NAMELIST;
		for (int i = 0; i < showList.length; i++) {
			TableColumn tableColumn = new TableColumn(table, SWT.CENTER);
			String columnName = showList[i][0];
			// The width is parsed as an int, so a non-numeric entry at index 2 throws
			// NumberFormatException while the table is being built; for example "80" gives an
			// 80-pixel column.
			tableColumn.setWidth(Integer.parseInt(showList[i][2]));
			tableColumn.setText(columnName);
		}
		// Two fixed columns follow the list-driven ones: status at 70 pixels and hint/warning text
		// at 150; the label provider must supply values for these last two indexes.
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(150);
		tableColumn15.setText("提示/警告信息");

		// Content and label providers are set after the columns exist, so the label provider's
		// column indexes line up with the columns added above.
		queryTableViewer.setContentProvider(new ExpWayBillInputContentProvider());
		queryTableViewer.setLabelProvider(new ExpWayBillInputLabelProvider());
	}

	public Button getBtnLockAirArrive() {
		return btnLockAirArrive;
	}

	public Button getBtnLockAgency() {
		return btnLockAgency;
	}

	public Button getBtnLockArrive() {
		return btnLockArrive;
	}

	private void createDetail1Area(Composite parent) {
		int indent_begin = 0;
		int indent = 20;
		int indent2 = 5;

		// Ten columns with no spacing; rows fill as: waybill number (label plus two-cell box),
		// send date, time type (label plus two-cell combo), bill type, which totals 10 cells.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 10;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		// 运单号码
		lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD1 = new GridData();
		lblGD1.horizontalIndent = indent_begin;
		lblWayBillNo.setLayoutData(lblGD1);
		lblWayBillNo.setText("运单号码");
		textWayBillNo = new Text(parent, SWT.BORDER);
		textWayBillNo.setText("");
		GridData textWayBillNoData = new GridData(GridData.FILL_HORIZONTAL);
		textWayBillNoData.horizontalSpan = 2;
		textWayBillNoData.horizontalIndent = indent2;
		textWayBillNo.setLayoutData(textWayBillNoData);
		// Waybill numbers longer than 25 characters cannot be typed in.
		textWayBillNo.setTextLimit(25);

		// 时间
		lblSendTime = new Label(parent, SWT.NONE);
		GridData lblGD2 = new GridData();
		lblGD2.horizontalIndent = indent;
		lblSendTime.setLayoutData(lblGD2);
		lblSendTime.setText("寄件日期");

		// Same keyboard-navigation settings as the query page, declared again because local
		// classes are scoped to their method.
		class Settings extends DefaultSettings {
			// 允许键盘在日历中导航
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		}
		// getItemInfo reads the date from this combo and replaces its time of day;
		// setWaybillDigestInfo writes a stored date back.
		textSendTime = new CalendarCombo(parent, SWT.BORDER, new Settings(),null);
		GridData textSendTimeData = new GridData(GridData.FILL_HORIZONTAL);
		textSendTimeData.horizontalIndent = indent2;
		textSendTime.setLayoutData(textSendTimeData);

		// 时效类型
		lblEffectiveTypeCode = new Label(parent, SWT.NONE);
		GridData lblGD3 = new GridData();
		lblGD3.horizontalIndent = indent;
		lblEffectiveTypeCode.setLayoutData(lblGD3);
		lblEffectiveTypeCode.setText("时效");
		// READ_ONLY keeps the user to listed entries; getItemInfo turns the shown text back into a
		// code through getData(text).
		comboEffectiveTypeCode = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		comboEffectiveTypeCode.setText("");
		GridData textEffectiveTypeCodeData = new GridData(GridData.FILL_HORIZONTAL);
		textEffectiveTypeCodeData.horizontalIndent = indent2;
		textEffectiveTypeCodeData.horizontalSpan = 2;
		comboEffectiveTypeCode.setLayoutData(textEffectiveTypeCodeData);

		// 快件类型
		lblBillType = new Label(parent, SWT.NONE);
		GridData lblGD7 = new GridData();
		lblGD7.horizontalIndent = indent;
		lblBillType.setLayoutData(lblGD7);
		lblBillType.setText("快件类型");
		comboBillType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		comboBillType.setText("");
		GridData textBillTypeData = new GridData(GridData.FILL_HORIZONTAL);
		textBillTypeData.horizontalIndent = indent2;
		comboBillType.setLayoutData(textBillTypeData);

		// 收件员
		lblTakingEmpCode = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD5 = new GridData();
		lblGD5.horizontalIndent = indent_begin;
		lblTakingEmpCode.setLayoutData(lblGD5);
		lblTakingEmpCode.setText("收件员编号");
		textTakingEmpCode = new Text(parent, SWT.BORDER);
		textTakingEmpCode.setText("");
		GridData textTakingEmpCodeData = new GridData(GridData.FILL_HORIZONTAL);
		textTakingEmpCodeData.horizontalIndent = indent2;
		textTakingEmpCode.setLayoutData(textTakingEmpCodeData);
		textTakingEmpCode.setTextLimit(25);

		// 收件员查询按钮
		btnTakingEmpCode = new Button(parent, SWT.NONE);
		// Search buttons are fixed at 21 by 21 pixels so the icon-only button matches the text box
		// height.
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnTakingEmpCode.setLayoutData(gd_gotSearch);
		btnTakingEmpCode.setText("");
		btnTakingEmpCode.setImage(ResourceConstants.getSearchButtonIconImage());

		lblTakingEmpName = new Label(parent, SWT.NONE);
		GridData lblGD6 = new GridData();
		lblGD6.horizontalIndent = indent;
		lblTakingEmpName.setLayoutData(lblGD6);
		lblTakingEmpName.setText("收件员姓名");
		textTakingEmpName = new Text(parent, SWT.BORDER);
		textTakingEmpName.setText("");
		textTakingEmpName.setEditable(false);
		GridData textTakingEmpNameData = new GridData(GridData.FILL_HORIZONTAL);
		textTakingEmpNameData.horizontalIndent = indent2;
		textTakingEmpName.setLayoutData(textTakingEmpNameData);
		
		// The three checkboxes on this row are read by authCanAgencyPost to decide which fee
		// fields may be edited.
		btnLockArrive = new Button(parent, SWT.CHECK);
		btnLockArrive.setSelection(false);
		btnLockArrive.setText("到付");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = indent;
		btnLockArrive.setLayoutData(lblGD420);
		
		//代收
		btnLockAgency = new Button(parent, SWT.CHECK);
		btnLockAgency.setSelection(false);
		btnLockAgency.setText("代收");
		GridData btnLockAgencyGD = new GridData();
		btnLockAgencyGD.horizontalIndent = 5;
		btnLockAgency.setLayoutData(btnLockAgencyGD);
		
		//民航到付
		btnLockAirArrive = new Button(parent, SWT.CHECK);
		btnLockAirArrive.setSelection(false);
		btnLockAirArrive.setText("民航到付");
		GridData btnLockAirArriveGD = new GridData();
		btnLockAirArriveGD.horizontalIndent = 5;
		btnLockAirArriveGD.horizontalAlignment=GridData.BEGINNING;
		// Span 3 fills the last three cells of the second row: the code box (2 cells with its
		// button), name (2 cells), two checkboxes (2 cells) and this one (3 cells) add up to 10.
		btnLockAirArriveGD.horizontalSpan = 3;
		btnLockAirArrive.setLayoutData(btnLockAirArriveGD);
		
		// 始发网点
		lblSourceOrg = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD12 = new GridData();
		lblGD12.horizontalIndent = indent_begin;
		lblSourceOrg.setLayoutData(lblGD12);
		lblSourceOrg.setText("始发网点编号");
		textSourceOrg = new Text(parent, SWT.BORDER);
		textSourceOrg.setText("");
		GridData textSourceOrgData = new GridData(GridData.FILL_HORIZONTAL);
		textSourceOrgData.horizontalIndent = indent2;
		textSourceOrg.setLayoutData(textSourceOrgData);
		textSourceOrg.setTextLimit(25);
		// The source org code and its search button start disabled, so the user cannot type or
		// search a source org here; some other code must fill it.
		textSourceOrg.setEnabled(false);

		// 始发网点查询按钮
		btnSourceOrg = new Button(parent, SWT.NONE);
		GridData gd_gotSearch6 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch6.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch6.widthHint = 21;
		gd_gotSearch6.heightHint = 21;
		btnSourceOrg.setLayoutData(gd_gotSearch6);
		btnSourceOrg.setText("");
		btnSourceOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		btnSourceOrg.setEnabled(false);

		lblSourceOrgName = new Label(parent, SWT.NONE);
		GridData lblGD11 = new GridData();
		lblGD11.horizontalIndent = indent;
		lblSourceOrgName.setLayoutData(lblGD11);
		lblSourceOrgName.setText("始发网点名称");
		textSourceOrgName = new Text(parent, SWT.BORDER);
		// Name boxes next to code boxes are read-only; their text comes from lookups, not from
		// typing.
		textSourceOrgName.setEditable(false);
		textSourceOrgName.setText("");
		GridData textSourceOrgNameData = new GridData(GridData.FILL_HORIZONTAL);
		textSourceOrgNameData.horizontalIndent = indent2;
		textSourceOrgName.setLayoutData(textSourceOrgNameData);

		// 订单号
		lblOrderNo = new Label(parent, SWT.NONE);
		GridData lblGD8 = new GridData();
		lblGD8.horizontalIndent = indent;
		lblOrderNo.setLayoutData(lblGD8);
		lblOrderNo.setText("订单号码");
		// Order number label and box are hidden but still take their grid cells, so the third row
		// keeps its 10-cell shape (label plus box spanning 4).
		lblOrderNo.setVisible(false);
		textOrderNo = new Text(parent, SWT.BORDER);
		textOrderNo.setText("");
		GridData textOrderNoData = new GridData(GridData.FILL_HORIZONTAL);
		textOrderNoData.horizontalIndent = indent2;
		textOrderNoData.horizontalSpan = 4;
		textOrderNo.setLayoutData(textOrderNoData);
		textOrderNo.setVisible(false);
		textOrderNo.setTextLimit(25);

		// 目的网点
		lblDesOrgCode = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD9 = new GridData();
		lblGD9.horizontalIndent = indent_begin;
		lblDesOrgCode.setLayoutData(lblGD9);
		lblDesOrgCode.setText("目的网点编号");
		// Destination org code; authCanAgencyPost reads it to fetch the destination org's
		// settings, and setWaybillDigestInfo fills the name from controller.getOrgName.
		textDesOrgCode = new Text(parent, SWT.BORDER);
		textDesOrgCode.setText("");
		GridData textDesOrgCodeData = new GridData(GridData.FILL_HORIZONTAL);
		textDesOrgCodeData.horizontalIndent = indent2;
		textDesOrgCode.setLayoutData(textDesOrgCodeData);
		textDesOrgCode.setTextLimit(25);

		btnDesOrgCode = new Button(parent, SWT.NONE);
		// 查询按钮样式
		GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnDesOrgCode.setLayoutData(gd_gotSearch1);
		btnDesOrgCode.setText("");
		btnDesOrgCode.setImage(ResourceConstants.getSearchButtonIconImage());

		lblDesOrgName = new Label(parent, SWT.NONE);
		GridData lblGD10 = new GridData();
		lblGD10.horizontalIndent = indent;
		lblDesOrgName.setLayoutData(lblGD10);
		lblDesOrgName.setText("目的网点名称");
		textDesOrgName = new Text(parent, SWT.BORDER);
		// Read-only; setWaybillDigestInfo overwrites it with the controller's lookup for the code.
		textDesOrgName.setEditable(false);
		textDesOrgName.setText("");
		GridData textDesOrgNameData = new GridData(GridData.FILL_HORIZONTAL);
		textDesOrgNameData.horizontalIndent = indent2;
		textDesOrgName.setLayoutData(textDesOrgNameData);
	}

    //锁定寄件客户信息
	public Button getBtnLockSender() {
		return btnLockSender;
	}

	private void createDetail2Area(Composite parent) {

		int indent_begin = 0;
		int indent = 20;
		int indent2 = 5;

		GridLayout gl_info2Area = new GridLayout();
		// Five columns: rows are label, box, search button, label, box, or label, two-cell box,
		// label, combo.
		gl_info2Area.numColumns = 5;
		gl_info2Area.horizontalSpacing = 0;
		parent.setLayout(gl_info2Area);
		
		// 寄件人手机/寄件人固话提示信息。
		Label lblTopTip = new Label(parent, SWT.NONE);
		lblTopTip.setText("*寄件人手机/寄件人固话二者必输一个");
		lblTopTip.setFont(ResourceConstants.getInfoFont());
		lblTopTip.setForeground(ResourceConstants.getInfoLabelColor());
		GridData lblTopTipGD = new GridData();
		// The tip spans four cells so the lock checkbox lands in the fifth column of the first
		// row.
		lblTopTipGD.horizontalSpan = 4;
		lblTopTip.setLayoutData(lblTopTipGD);
		
		// 锁定寄件客户信息
		btnLockSender = new Button(parent, SWT.CHECK);
		btnLockSender.setSelection(false);
		btnLockSender.setText("锁定寄件客户信息");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnLockSender.setLayoutData(lblGD420);

		// 寄件客户编码
		lblSenderCode = new Label(parent, SWT.NONE);
		GridData lblSenderCodeGD = new GridData();
		lblSenderCodeGD.horizontalIndent = indent_begin;
		lblSenderCode.setLayoutData(lblSenderCodeGD);
		lblSenderCode.setText("寄件客户编码");
		textSenderCode = new Text(parent, SWT.BORDER);
		textSenderCode.setText("");
		GridData textSenderCodeGD = new GridData(GridData.FILL_HORIZONTAL);
		textSenderCodeGD.horizontalIndent = indent2;
		textSenderCode.setLayoutData(textSenderCodeGD);
		textSenderCode.setTextLimit(25);

		// 寄件客户编码查询按钮
		btnSenderCode = new Button(parent, SWT.NONE);
		GridData gd_gotSearchSenderCode = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearchSenderCode.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearchSenderCode.widthHint = 21;
		gd_gotSearchSenderCode.heightHint = 21;
		btnSenderCode.setLayoutData(gd_gotSearchSenderCode);
		btnSenderCode.setText("");
		btnSenderCode.setImage(ResourceConstants.getSearchButtonIconImage());

		// 寄件客户名称
		lblSenderCustName = new Label(parent, SWT.NONE);
		GridData lblSenderCustNameGD = new GridData();
		lblSenderCustNameGD.horizontalIndent = indent;
		lblSenderCustName.setLayoutData(lblSenderCustNameGD);
		lblSenderCustName.setText("寄件客户名称");
		textSenderCustName = new Text(parent, SWT.BORDER);
		textSenderCustName.setText("");
		GridData textSenderCustNameGD = new GridData(GridData.FILL_HORIZONTAL);
		textSenderCustNameGD.horizontalIndent = indent2;
		textSenderCustName.setLayoutData(textSenderCustNameGD);
		// Filled by setWaybillInputInfo from ICustomerService when a sender customer code is
		// present; the user cannot type here.
		textSenderCustName.setEditable(false);

		// 寄件人手机
		lblSenderMobilePhone = new Label(parent, SWT.NONE);
		GridData lblGD23 = new GridData();
		lblGD23.horizontalIndent = indent_begin;
		lblSenderMobilePhone.setLayoutData(lblGD23);
		lblSenderMobilePhone.setText("寄件人手机");
		// Mobile and landline use NumberText and TelText, the project's restricted input boxes,
		// each capped at 25 characters.
		textSenderMobilePhone = new NumberText(parent, SWT.BORDER);
		textSenderMobilePhone.setText("");
		GridData textSenderMobilePhoneData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderMobilePhoneData.horizontalSpan = 2;
		textSenderMobilePhoneData.horizontalIndent = indent2;
		textSenderMobilePhone.setLayoutData(textSenderMobilePhoneData);
		textSenderMobilePhone.setTextLimit(25);

		// 寄件人地址省
		lblSenderProv = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD22 = new GridData();
		lblGD22.horizontalIndent = indent;
		lblSenderProv.setLayoutData(lblGD22);
		lblSenderProv.setText("寄件地址（省）");
		// AreaCombo is editable (no READ_ONLY), so getItemInfo maps whatever name is shown back to
		// a code with ExpComboCommonUtils.getKeyByValue.
		comboSenderProv = new AreaCombo(parent, SWT.BORDER);
		comboSenderProv.setText("");
		GridData textSenderProvData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderProvData.horizontalIndent = indent2;
		comboSenderProv.setLayoutData(textSenderProvData);

		// 寄件人
		lblSenderName = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD21 = new GridData();
		lblGD21.horizontalIndent = indent_begin;
		lblSenderName.setLayoutData(lblGD21);
		lblSenderName.setText("寄件人姓名");
		textSenderName = new Text(parent, SWT.BORDER);
		textSenderName.setText("");
		GridData textSenderCustomerNameData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderCustomerNameData.horizontalIndent = indent2;
		textSenderCustomerNameData.horizontalSpan = 2;
		textSenderName.setLayoutData(textSenderCustomerNameData);
		// The sender name is capped at 20 characters, while the receiver name below allows 25.
		textSenderName.setTextLimit(20);

		// 寄件人地址市
		lblSenderCity = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD24 = new GridData();
		lblGD24.horizontalIndent = indent;
		lblSenderCity.setLayoutData(lblGD24);
		lblSenderCity.setText("寄件地址（市县）");
		comboSenderCity = new AreaCombo(parent, SWT.BORDER);
		comboSenderCity.setText("");
		GridData textSenderCityData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderCityData.horizontalIndent = indent2;
		comboSenderCity.setLayoutData(textSenderCityData);

		// 寄件人固话
		lblSenderTel = new Label(parent, SWT.NONE);
		GridData lblGD26 = new GridData();
		lblGD26.horizontalIndent = indent_begin;
		lblSenderTel.setLayoutData(lblGD26);
		lblSenderTel.setText("寄件人固话");
		textSenderTel = new TelText(parent, SWT.BORDER);
		textSenderTel.setText("");
		GridData textSenderTelData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderTelData.horizontalSpan = 2;
		textSenderTelData.horizontalIndent = indent2;
		textSenderTel.setLayoutData(textSenderTelData);
		textSenderTel.setTextLimit(25);

		// 寄件人地址区
		lblSenderTown = new Label(parent, SWT.NONE);
		GridData lblGD27 = new GridData();
		lblGD27.horizontalIndent = indent;
		lblSenderTown.setLayoutData(lblGD27);
		lblSenderTown.setText("寄件地址（区镇）");
		comboSenderTown = new AreaCombo(parent, SWT.BORDER);
		comboSenderTown.setText("");
		GridData textSenderTownData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderTownData.horizontalIndent = indent2;
		comboSenderTown.setLayoutData(textSenderTownData);

		// 寄件人地址
		lblSenderOthers = new Label(parent, SWT.NONE);
		GridData lblGD22_1 = new GridData();
		lblGD22_1.horizontalIndent = indent_begin;
		lblSenderOthers.setLayoutData(lblGD22_1);
		lblSenderOthers.setText("寄件地址（其他）");
		textSenderOthers = new Text(parent, SWT.BORDER);
		textSenderOthers.setText("");
		GridData textSenderOthersData = new GridData(GridData.FILL_HORIZONTAL);
		textSenderOthersData.horizontalIndent = indent2;
		textSenderOthersData.horizontalSpan = 4;
		textSenderOthers.setLayoutData(textSenderOthersData);
		// The free-form sender address allows 25 characters; the receiver address below allows
		// 100.
		textSenderOthers.setTextLimit(25);

	}

	// 寄件客户名称
	public Text getTextSenderCustName() {
		return textSenderCustName;
	}
	// 寄件客户查询按钮
	public Button getBtnSenderCode() {
		return btnSenderCode;
	}
	// 寄件客户编码
	public Text getTextSenderCode() {
		return textSenderCode;
	}
	
	//收件省
	public Text getTextReceiverProv() {
		return textReceiverProv;
	}

	public Text getTextReceiverCity() {
		return textReceiverCity;
	}

	public Text getTextReceiverTown() {
		return textReceiverTown;
	}

	//锁定收件客户信息
	public Button getBtnLockReceiver() {
		return btnLockReceiver;
	}

	private void createDetail3Area(Composite parent) {

		int indent_begin = 0;
		int indent = 20;
		int indent2 = 5;

		GridLayout gl_info5Area = new GridLayout();
		// Same five-column shape as the sender group, so both groups line up side by side.
		gl_info5Area.numColumns = 5;
		gl_info5Area.horizontalSpacing = 0;
		parent.setLayout(gl_info5Area);

		// 收件人手机/收件人固话提示信息。
		Label lblTopTip = new Label(parent, SWT.NONE);
		lblTopTip.setText("*收件人手机/收件人固话二者必输一个");
		lblTopTip.setFont(ResourceConstants.getInfoFont());
		lblTopTip.setForeground(ResourceConstants.getInfoLabelColor());
		GridData lblTopTipGD = new GridData();
		lblTopTipGD.horizontalSpan = 4;
		lblTopTip.setLayoutData(lblTopTipGD);
		
		// 锁定收件客户信息
		btnLockReceiver = new Button(parent, SWT.CHECK);
		btnLockReceiver.setSelection(false);
		btnLockReceiver.setText("锁定收件客户信息");
		GridData gdBtnLockReceiver = new GridData();
		gdBtnLockReceiver.horizontalIndent = 5;
		btnLockReceiver.setLayoutData(gdBtnLockReceiver);

		// 收件客户编码
		lblReceiverCode = new Label(parent, SWT.NONE);
		GridData lblReceiverCodeGD = new GridData();
		lblReceiverCodeGD.horizontalIndent = indent_begin;
		lblReceiverCode.setLayoutData(lblReceiverCodeGD);
		lblReceiverCode.setText("收件客户编码");
		textReceiverCode = new Text(parent, SWT.BORDER);
		textReceiverCode.setText("");
		GridData textReceiverCodeGD = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverCodeGD.horizontalIndent = indent2;
		textReceiverCode.setLayoutData(textReceiverCodeGD);
		textReceiverCode.setTextLimit(25);

		// 收件客户编码查询按钮
		btnReceiverCode = new Button(parent, SWT.NONE);
		GridData gd_gotSearchReceiverCode = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearchReceiverCode.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearchReceiverCode.widthHint = 21;
		gd_gotSearchReceiverCode.heightHint = 21;
		btnReceiverCode.setLayoutData(gd_gotSearchReceiverCode);
		btnReceiverCode.setText("");
		btnReceiverCode.setImage(ResourceConstants.getSearchButtonIconImage());

		// 收件客户名称
		lblReceiverCustName = new Label(parent, SWT.NONE);
		GridData lblReceiverCustNameGD = new GridData();
		lblReceiverCustNameGD.horizontalIndent = indent;
		lblReceiverCustName.setLayoutData(lblReceiverCustNameGD);
		lblReceiverCustName.setText("收件客户名称");
		textReceiverCustName = new Text(parent, SWT.BORDER);
		textReceiverCustName.setText("");
		GridData textReceiverCustNameGD = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverCustNameGD.horizontalIndent = indent2;
		textReceiverCustName.setLayoutData(textReceiverCustNameGD);
		textReceiverCustName.setEditable(false);

		// 收件人手机
		lblReceiverMobilePhone = new Label(parent, SWT.NONE);
		GridData lblGD34 = new GridData();
		lblGD34.horizontalIndent = indent_begin;
		lblReceiverMobilePhone.setLayoutData(lblGD34);
		lblReceiverMobilePhone.setText("收件人手机");
		textReceiverMobilePhone = new NumberText(parent, SWT.BORDER);
		textReceiverMobilePhone.setText("");
		GridData textReceiverMobilePhoneData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverMobilePhoneData.horizontalIndent = indent2;
		textReceiverMobilePhoneData.horizontalSpan = 2;
		textReceiverMobilePhone.setLayoutData(textReceiverMobilePhoneData);
		textReceiverMobilePhone.setTextLimit(25);

		// 收件人地址省
		lblReceiverProv = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD32 = new GridData();
		lblGD32.horizontalIndent = indent;
		lblReceiverProv.setLayoutData(lblGD32);
		lblReceiverProv.setText("收件地址（省）");
		comboReceiverProv = new AreaCombo(parent, SWT.BORDER);
		comboReceiverProv.setText("");
		GridData textReceiverProvData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverProvData.horizontalIndent = indent2;
		comboReceiverProv.setLayoutData(textReceiverProvData);

		// 收件人
		lblReceiverName = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD31 = new GridData();
		lblGD31.horizontalIndent = indent_begin;
		lblReceiverName.setLayoutData(lblGD31);
		lblReceiverName.setText("收件人姓名");
		textReceiverName = new Text(parent, SWT.BORDER);
		textReceiverName.setText("");
		GridData textReceiverNameData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverNameData.horizontalIndent = indent2;
		textReceiverNameData.horizontalSpan = 2;
		textReceiverName.setLayoutData(textReceiverNameData);
		// Receiver name allows 25 characters, five more than the sender name.
		textReceiverName.setTextLimit(25);

		// 收件人地址市
		lblReceiverCity = new MustInputLabel(parent, SWT.NONE);
		GridData lblGD35 = new GridData();
		lblGD35.horizontalIndent = indent;
		lblReceiverCity.setLayoutData(lblGD35);
		lblReceiverCity.setText("收件地址（市县）");
		comboReceiverCity = new AreaCombo(parent, SWT.BORDER);
		comboReceiverCity.setText("");
		GridData textReceiverCityData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverCityData.horizontalIndent = indent2;
		comboReceiverCity.setLayoutData(textReceiverCityData);

		// 收件人固话
		lblReceiverTel = new Label(parent, SWT.NONE);
		GridData lblGD37 = new GridData();
		lblGD37.horizontalIndent = indent_begin;
		lblReceiverTel.setLayoutData(lblGD37);
		lblReceiverTel.setText("收件人固话");
		textReceiverTel = new TelText(parent, SWT.BORDER);
		textReceiverTel.setText("");
		GridData textReceiverTelData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverTelData.horizontalSpan = 2;
		textReceiverTelData.horizontalIndent = indent2;
		textReceiverTel.setLayoutData(textReceiverTelData);
		textReceiverTel.setTextLimit(25);

		// 收件人地址区
		lblReceiverTown = new Label(parent, SWT.NONE);
		GridData lblGD38 = new GridData();
		lblGD38.horizontalIndent = indent;
		lblReceiverTown.setLayoutData(lblGD38);
		lblReceiverTown.setText("收件地址（区镇）");
		comboReceiverTown = new AreaCombo(parent, SWT.BORDER);
		comboReceiverTown.setText("");
		GridData textReceiverTownData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverTownData.horizontalIndent = indent2;
		comboReceiverTown.setLayoutData(textReceiverTownData);

		// 收件人地址
		lblReceiverOthers = new Label(parent, SWT.NONE);
		GridData lblGD33 = new GridData();
		lblGD33.horizontalIndent = indent_begin;
		lblReceiverOthers.setLayoutData(lblGD33);
		lblReceiverOthers.setText("收件地址（其他）");
		textReceiverOthers = new Text(parent, SWT.BORDER);
		textReceiverOthers.setText("");
		GridData textReceiverOthersData = new GridData(GridData.FILL_HORIZONTAL);
		textReceiverOthersData.horizontalIndent = indent2;
		textReceiverOthersData.horizontalSpan = 4;
		textReceiverOthers.setLayoutData(textReceiverOthersData);
		// Spans four cells after its label, filling the five-column row.
		textReceiverOthers.setTextLimit(100);

		// 隐藏的收件省市区编码
		textReceiverProv = new Text(parent, SWT.NONE);
		// Invisible but not excluded from the grid, so the three boxes still take three cells of
		// an extra row at the bottom of the group.
		textReceiverProv.setText("");
		textReceiverProv.setVisible(false);
		textReceiverCity = new Text(parent, SWT.NONE);
		textReceiverCity.setText("");
		textReceiverCity.setVisible(false);
		textReceiverTown = new Text(parent, SWT.NONE);
		textReceiverTown.setText("");
		textReceiverTown.setVisible(false);
	}

	// 收件客户名称
	public Text getTextReceiverCustName() {
		return textReceiverCustName;
	}
	// 收件客户查询按钮
	public Button getBtnReceiverCode() {
		return btnReceiverCode;
	}
	// 收件客户编码
	public Text getTextReceiverCode() {
		return textReceiverCode;
	}

	/**
	 * Returned by getResponseArea; this class does not build it.
	 */
	Composite responseArea;
	/**托寄物信息*/
	private void createDetail4Area(Composite parent) {

		int indent_begin = 0;
		int indent = 20;
		int indent2 = 5;

		GridLayout gl_info6Area = new GridLayout();
		// Eight columns with 5-pixel spacing: each row is label, box, unit label, then label, box,
		// unit label, then label, box.
		gl_info6Area.numColumns = 8;
		gl_info6Area.horizontalSpacing = 5;
		parent.setLayout(gl_info6Area);

		lblLength = new Label(parent, SWT.NONE);
		GridData lblGD41 = new GridData();
		lblGD41.horizontalIndent = indent_begin;
		lblLength.setLayoutData(lblGD41);
		lblLength.setText("长");

		// Length, width and height use ContainerNumberText, the project's numeric box; the CM
		// label after each gives the unit.
		textLength = new ContainerNumberText(parent, SWT.BORDER);
		GridData textLengthData = new GridData(GridData.FILL_HORIZONTAL);
		textLengthData.horizontalIndent = indent2;
		textLength.setLayoutData(textLengthData);
		textLength.setText("");
		
		Label textLength1_l = new Label(parent, SWT.NONE);
		textLength1_l.setText("CM");

		lblWeight = new Label(parent, SWT.NONE);
		GridData lblGD42 = new GridData();
		lblGD42.horizontalIndent = indent;
		lblWeight.setLayoutData(lblGD42);
		lblWeight.setText("重量");

		// Weight in KG through the project's InputWeigthText box.
		textWeight = new InputWeigthText(parent, SWT.BORDER);
		GridData textWeightData = new GridData(GridData.FILL_HORIZONTAL);
		textWeightData.horizontalIndent = indent2;
		textWeight.setLayoutData(textWeightData);
		textWeight.setText("");
		
		Label textWeight1_l = new Label(parent, SWT.NONE);
		textWeight1_l.setText("KG");

		lblGoods = new Label(parent, SWT.NONE);
		GridData lblGD43 = new GridData();
		lblGD43.horizontalIndent = indent;
		lblGoods.setLayoutData(lblGD43);
		lblGoods.setText("托寄物内容");

		textGoods = new Text(parent, SWT.BORDER);
		GridData textGoodsData = new GridData(GridData.FILL_HORIZONTAL);
		textGoodsData.horizontalIndent = indent2;
		textGoods.setLayoutData(textGoodsData);
		textGoods.setText("");
		textGoods.setTextLimit(20);
		
		

		lblWidth = new Label(parent, SWT.NONE);
		GridData lblGD44 = new GridData();
		lblGD44.horizontalIndent = indent_begin;
		lblWidth.setLayoutData(lblGD44);
		lblWidth.setText("宽");

		textWidth = new ContainerNumberText(parent, SWT.BORDER);
		GridData textWidthData = new GridData(GridData.FILL_HORIZONTAL);
		textWidthData.horizontalIndent = indent2;
		textWidth.setLayoutData(textWidthData);
		textWidth.setText("");
		
		Label textWidth1_l = new Label(parent, SWT.NONE);
		textWidth1_l.setText("CM");

		lblVolume = new Label(parent, SWT.NONE);
		GridData lblGD49 = new GridData();
		lblGD49.horizontalIndent = indent;
		lblVolume.setLayoutData(lblGD49);
		lblVolume.setText("体积重");
		// The volume label and box both show ExpCommonUtils.getFormulaForVolume as a tooltip, so
		// the user can see how volume weight is worked out.
		lblVolume.setToolTipText(ExpCommonUtils.getFormulaForVolume());

		textVolume = new NumberText(parent, SWT.BORDER);
		GridData textVolumeData = new GridData(GridData.FILL_HORIZONTAL);
		textVolumeData.horizontalIndent = indent2;
		textVolume.setLayoutData(textVolumeData);
		textVolume.setText("");
		// Volume weight is read-only; getItemInfo still copies its text into the item.
		textVolume.setEditable(false);
		textVolume.setToolTipText(ExpCommonUtils.getFormulaForVolume());
		
		Label textVolume1_l = new Label(parent, SWT.NONE);
		textVolume1_l.setText("KG");

		lblGoodsNumber = new Label(parent, SWT.NONE);
		GridData lblGD46 = new GridData();
		lblGD46.horizontalIndent = indent;
		lblGoodsNumber.setLayoutData(lblGD46);
		lblGoodsNumber.setText("托寄物数量");

		// Goods count uses the same InputWeigthText class as the weight box, capped at 25
		// characters.
		textGoodsNumber = new InputWeigthText(parent, SWT.BORDER);
		GridData textGoodsNumberData = new GridData(GridData.FILL_HORIZONTAL);
		textGoodsNumberData.horizontalIndent = indent2;
		textGoodsNumber.setLayoutData(textGoodsNumberData);
		textGoodsNumber.setText("");
		textGoodsNumber.setTextLimit(25);

		// 高
		lblHeight = new Label(parent, SWT.NONE);
		GridData lblGD47 = new GridData();
		lblGD47.horizontalIndent = indent_begin;
		lblHeight.setLayoutData(lblGD47);
		lblHeight.setText("高");

		textHeight = new ContainerNumberText(parent, SWT.BORDER);
		GridData textHeightData = new GridData(GridData.FILL_HORIZONTAL);
		textHeightData.horizontalIndent = indent2;
		textHeight.setLayoutData(textHeightData);
		textHeight.setText("");
		
		Label textHeight1_l = new Label(parent, SWT.NONE);
		textHeight1_l.setText("CM");
		

		Label lblbz = new Label(parent, SWT.NONE);
		GridData lblGD412 = new GridData();
		lblGD412.horizontalIndent = indent;
		lblbz.setLayoutData(lblGD412);
		lblbz.setText("备注");

		textRemark = new Text(parent, SWT.BORDER);
		GridData textRemarkData = new GridData(GridData.FILL_HORIZONTAL);
		textRemarkData.horizontalIndent = indent2;
		// Remark spans two cells, so the response label and the SMS checkbox fill cells 7 and 8 of
		// the third row.
		textRemarkData.horizontalSpan = 2;
		textRemark.setLayoutData(textRemarkData);
		textRemark.setText("");
		textRemark.setTextLimit(100);
		
		Label lblResponse = new Label(parent, SWT.NONE);
		GridData lblGD410 = new GridData();
		lblGD410.horizontalIndent = 20;
		lblResponse.setLayoutData(lblGD410);
		lblResponse.setText("是否要求回复");
		// 是否要求回复的勾勾
		btnResponseMessage = new Button(parent, SWT.CHECK);
		btnResponseMessage.setSelection(false);
		// getItemInfo stores this as smsFlag "1" when ticked and "0" otherwise;
		// setWaybillDigestInfo ticks it only for "1".
		btnResponseMessage.setText("短信 (选择短信回复必须输入寄件人手机)");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnResponseMessage.setLayoutData(lblGD420);
	}

	/**
	 * 特殊声明快递
	 */
	private Button btnSpecialAnnounceProhibitGoods; 	//非禁品
	/**
	 * Checkbox fields that createSpecialAnnounceArea fills; they stay null until that method runs.
	 */
	private Button btnSpecialAnnounceEasyBroken; 	//易碎
	private Button btnSpecialAnnounceHurry;		//加急
	private Button btnSpecialAnnounceOthers;		//其他

	/**
	 * Builds a row of four special-declaration checkboxes spaced 60 pixels apart in the given
	 * parent.
	 */
	private void createSpecialAnnounceArea(Composite parent) {
		//行布局保证控件水平排列
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 60;
		parent.setLayout(rl_buttonArea);
		
		//非禁品
		btnSpecialAnnounceProhibitGoods = new Button(parent, SWT.CHECK);
		btnSpecialAnnounceProhibitGoods.setSelection(false);
		btnSpecialAnnounceProhibitGoods.setText("非禁品");
		
		//易碎
		btnSpecialAnnounceEasyBroken = new Button(parent, SWT.CHECK);
		btnSpecialAnnounceEasyBroken.setSelection(false);
		btnSpecialAnnounceEasyBroken.setText("易碎");

		//加急
		btnSpecialAnnounceHurry = new Button(parent, SWT.CHECK);
		btnSpecialAnnounceHurry.setSelection(false);
		btnSpecialAnnounceHurry.setText("加急");
		
		//其他
		btnSpecialAnnounceOthers = new Button(parent, SWT.CHECK);
		btnSpecialAnnounceOthers.setSelection(false);
		btnSpecialAnnounceOthers.setText("其他");
	}
	
	/**
	 * 回复短信部分
	 */
	private void createResponseArea(Composite parent) {
		//行布局保证控件水平排列
		RowLayout rl_buttonArea = new RowLayout();
		// If this method runs it assigns a new checkbox to btnResponseMessage, so the getter and
		// getItemInfo then read that one instead of the one built in createDetail4Area.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 5;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);
		
		//回复短信
		btnResponseMessage = new Button(parent, SWT.CHECK);
		btnResponseMessage.setSelection(false);
		btnResponseMessage.setText("短信");
	}
	
	private void createDetail5Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Two columns: the fee group on the left and the service-fee tab folder on the right.
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		detail5LArea = new Group(parent, SWT.NONE);
		// The left group only stretches across, while the right composite fills both ways so the
		// tab folder takes the full height of the row.
		GridData detail5LGridData = new  GridData(GridData.FILL_HORIZONTAL);
		detail5LGridData.horizontalIndent = 0;
		detail5LArea.setLayoutData(detail5LGridData);
		createDetail5LArea(detail5LArea);
		
		Composite detail5RArea = new Composite(parent, SWT.NONE);
		GridData detail5RGridData = new GridData(GridData.FILL_BOTH);
		detail5RArea.setLayoutData(detail5RGridData);
		createDetail5RArea(detail5RArea);
		
	}

	public Label getLblTransAmt() {
		return lblTransAmt;
	}

	private void createDetail5LArea(Composite parent) {

		int indent_begin = 0;
		int indent2 = 5;

		GridLayout gl_info5LArea = new GridLayout();
		// Label and box pairs, one per row: pay type, freight, value-added subtotal, total.
		gl_info5LArea.numColumns = 2;
		gl_info5LArea.horizontalSpacing = 0;
		parent.setLayout(gl_info5LArea);

		// 付款方式
		lblPayType = new Label(parent, SWT.NONE);
		GridData lblGD51 = new GridData();
		lblGD51.horizontalIndent = indent_begin;
		lblPayType.setLayoutData(lblGD51);
		lblPayType.setText("结算方式");
		comboPayType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		comboPayType.setText("");
		GridData textPayTypeData = new GridData(GridData.FILL_HORIZONTAL);
		textPayTypeData.horizontalIndent = indent2;
		comboPayType.setLayoutData(textPayTypeData);

		// 运费
		lblTransAmt = new Label(parent, SWT.NONE);
		GridData lblGD52 = new GridData();
		lblGD52.horizontalIndent = indent_begin;
		lblTransAmt.setLayoutData(lblGD52);
		lblTransAmt.setText("运费");
		textTransAmt = new MoneyText(parent, SWT.BORDER);
		textTransAmt.setText("");
		GridData textTransAmtData = new GridData(GridData.FILL_HORIZONTAL);
		textTransAmtData.horizontalIndent = indent2;
		textTransAmt.setLayoutData(textTransAmtData);
		// Freight is capped at 9 characters, the same cap as the other money boxes.
		textTransAmt.setTextLimit(9);

		// 增值服务费
		lblValueAddedAmt = new Label(parent, SWT.NONE);
		GridData lblGD53 = new GridData();
		lblGD53.horizontalIndent = indent_begin;
		lblValueAddedAmt.setLayoutData(lblGD53);
		lblValueAddedAmt.setText("增值服务费小计");
		textValueAddedAmt = new Text(parent, SWT.BORDER);
		textValueAddedAmt.setText("");
		GridData textkhmData = new GridData(GridData.FILL_HORIZONTAL);
		textkhmData.horizontalIndent = indent2;
		textValueAddedAmt.setLayoutData(textkhmData);
		// Value-added subtotal and total are read-only; setWaybillInputInfo fills them and
		// getItemInfo reads them back.
		textValueAddedAmt.setEditable(false);

		// 总费用
		lblToatalAmt = new Label(parent, SWT.NONE);
		GridData lblGD54 = new GridData();
		lblGD54.horizontalIndent = indent_begin;
		lblToatalAmt.setLayoutData(lblGD54);
		lblToatalAmt.setText("费用合计");
		textToatalAmt = new Text(parent, SWT.BORDER);
		textToatalAmt.setText("");
		GridData textzfjeData = new GridData(GridData.FILL_HORIZONTAL);
		textzfjeData.horizontalIndent = indent2;
		textToatalAmt.setLayoutData(textzfjeData);
		textToatalAmt.setEditable(false);  //明细价格不允许编辑

	}

	/**
	 * Tab folder with three tabs in this order: arrived pay, insured value, agency.
	 */
	private TabFolder bottomTabFolder;
	
	//保价 服务费组件
	private Label lblProtectGoodsAmt;            //保价费金额
	private MoneyText textProtectGoodsAmt;
	private Button btnProtectGoodsClear;         //保价费清空
	private Label lblProtectServiceAmt;          //服务费金额
	private MoneyText textProtectServiceAmt;
	
	//到付 服务费组件
	private Label lblArrivedPayServiceAmt;       //到付服务费金额
	private MoneyText textArrivedPayServiceAmt;
	private Button btnArrivedPayServiceClear;    //到付清空
	
	//代收 服务费组件
	private Label lblAgencyPaymentAmt;           //代收扣款金额
	private MoneyText textAgencyPaymentAmt;
	private Label lblAgencyPaymentServiceAmt;    //代收服务费金额
	private MoneyText textAgencyPaymentServiceAmt;
	private Button btnAgencyPaymentServiceClear; //代收服务费清空
	//代收服务费率
	private Label lblAgencyPaymentRatio;
	/**
	 * Rate box kept hidden next to its hidden label; getItemInfo still copies its text into the
	 * item.
	 */
	private Text textAgencyPaymentRatio;
	
	// 竖版服务费tab区的tab
	TabItem agencyPay;
	TabItem arrivePay;
	Composite bj1Area;

	
	/**竖版服务费区(到付：lblArrivedPayServiceAmt，textArrivedPayServiceAmt，btnArrivedPayServiceClear 保价：lblProtectGoodsAmt，textProtectGoodsAmt，btnProtectGoodsClear 代收： lblAgencyPaymentAmt,textAgencyPaymentAmt,btnAgencyPaymentServiceClear)*/
	private void createDetail5RArea(Composite parent) {
		// One column so the tab folder alone fills this composite.
		GridLayout gl_info5RArea = new GridLayout();
		gl_info5RArea.numColumns = 1;
		gl_info5RArea.horizontalSpacing = 0;
		parent.setLayout(gl_info5RArea);

		// 卡位数据区
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		// FILL_BOTH gives the tab folder the full height of the fifth row.
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		{
			//竖版：到付
			arrivePay = new TabItem(bottomTabFolder, SWT.NONE);
			// The arrived-pay tab is kept in a field, with its page in bj1Area, so other code can
			// reach both through getArrivePay and getBj1Area.
			arrivePay.setText("到付");
			
			bj1Area = new Composite(bottomTabFolder, SWT.NONE);
			GridData bj1Data = new GridData(GridData.FILL_HORIZONTAL);
			bj1Area.setLayoutData(bj1Data);
			// Four columns, of which label, amount and clear button use three.
			bj1Area.setLayout(new GridLayout(4, false));
			
			lblArrivedPayServiceAmt = new Label(bj1Area, SWT.NONE);
			lblArrivedPayServiceAmt.setText("金额");
			textArrivedPayServiceAmt = new MoneyText(bj1Area, SWT.BORDER);
			GridData textdffData = new GridData(GridData.FILL_HORIZONTAL);
			// A width hint of 88 pixels sets a usable minimum for every money box in these tabs.
			textdffData.widthHint = 88;
			textdffData.horizontalIndent = 5;
			textArrivedPayServiceAmt.setLayoutData(textdffData);
			textArrivedPayServiceAmt.setText("");
			// authCanAgencyPost sets a money limit on this box from the destination org's
			// arrived-pay upper bound, and getItemInfo copies that limit into the item.
			textArrivedPayServiceAmt.setTextLimit(9);
			
			btnArrivedPayServiceClear = new Button(bj1Area, SWT.NONE);
			btnArrivedPayServiceClear.setText("清空");
			
			arrivePay.setControl(bj1Area);
		}
		{
			//保价
			TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
			tabItem1.setText("保价");
			
			Composite bjArea = new Composite(bottomTabFolder, SWT.NONE);
			GridData bjData = new GridData(GridData.FILL_HORIZONTAL);
			bjArea.setLayoutData(bjData);
			// Four columns: amount label and box, fee label and box, so the clear button wraps to
			// a second row.
			bjArea.setLayout(new GridLayout(4, false));
			
			//金额
			lblProtectGoodsAmt = new Label(bjArea, SWT.NONE);
			lblProtectGoodsAmt.setText("保价金额");
			textProtectGoodsAmt = new MoneyText(bjArea, SWT.BORDER);
			GridData textbjjeData = new GridData(GridData.FILL_HORIZONTAL);
			textbjjeData.widthHint = 88;
			textbjjeData.horizontalIndent = 5;
			textProtectGoodsAmt.setLayoutData(textbjjeData);
			textProtectGoodsAmt.setText("");
			textProtectGoodsAmt.setTextLimit(9);
			
			//服务费
			lblProtectServiceAmt = new Label(bjArea, SWT.NONE);
			lblProtectServiceAmt.setText("服务费");
			textProtectServiceAmt = new MoneyText(bjArea, SWT.BORDER);
			GridData textbjblData = new GridData(GridData.FILL_HORIZONTAL);
			textbjblData.widthHint = 88;
			textbjblData.horizontalIndent = 5;
			textProtectServiceAmt.setLayoutData(textbjblData);
			textProtectServiceAmt.setText("");
			textProtectServiceAmt.setTextLimit(9);

			// Clear button for the insured-value fields; its action is attached elsewhere through
			// getBtnProtectGoodsClear.
			btnProtectGoodsClear = new Button(bjArea, SWT.NONE);
			btnProtectGoodsClear.setText("清空");
			
			 tabItem1.setControl(bjArea);
		}
		{
			// 竖版代收：代收金额、代收服务费
			agencyPay = new TabItem(bottomTabFolder, SWT.NONE);
			agencyPay.setText("代收");
			
			Composite jjArea = new Composite(bottomTabFolder, SWT.NONE);
			GridData jjData = new GridData(GridData.FILL_HORIZONTAL);
			jjArea.setLayoutData(jjData);
			// Six columns hold three pairs; the rate and fee pairs are hidden but still take their
			// cells, so the clear button sits after two hidden pairs.
			jjArea.setLayout(new GridLayout(6, false));
			// 代收金额，label、输入框
			lblAgencyPaymentAmt = new Label(jjArea, SWT.NONE);
			lblAgencyPaymentAmt.setText("代收金额");
			textAgencyPaymentAmt = new MoneyText(jjArea, SWT.BORDER);
			GridData textjjjeData = new GridData(GridData.FILL_HORIZONTAL);
			textjjjeData.widthHint = 88;
			textjjjeData.horizontalIndent = 5;
			textAgencyPaymentAmt.setLayoutData(textjjjeData);
			textAgencyPaymentAmt.setText("");
			textAgencyPaymentAmt.setTextLimit(9);

			// 服务费率，label、输入框（隐藏）
			lblAgencyPaymentRatio = new Label(jjArea, SWT.NONE);
			lblAgencyPaymentRatio.setText("服务费率(%)");
			// Hidden from the start; nothing in this class makes the rate or fee visible again.
			lblAgencyPaymentRatio.setVisible(false);
			textAgencyPaymentRatio = new Text(jjArea, SWT.BORDER);
			GridData textAgencyPaymentRatioData = new GridData(GridData.FILL_HORIZONTAL);
			textAgencyPaymentRatioData.widthHint = 88;
			textAgencyPaymentRatioData.horizontalIndent = 5;
			textAgencyPaymentRatio.setLayoutData(textAgencyPaymentRatioData);
			textAgencyPaymentRatio.setText("");
			textAgencyPaymentRatio.setTextLimit(9);
			textAgencyPaymentRatio.setVisible(false);

			// 服务费，label、输入框（隐藏）
			lblAgencyPaymentServiceAmt = new Label(jjArea, SWT.NONE);
			lblAgencyPaymentServiceAmt.setText("服务费");
			lblAgencyPaymentServiceAmt.setVisible(false);
			textAgencyPaymentServiceAmt = new MoneyText(jjArea, SWT.BORDER);
			GridData textjjblData = new GridData(GridData.FILL_HORIZONTAL);
			textjjblData.widthHint = 88;
			textjjblData.horizontalIndent = 5;
			textAgencyPaymentServiceAmt.setLayoutData(textjjblData);
			textAgencyPaymentServiceAmt.setText("");
			textAgencyPaymentServiceAmt.setTextLimit(9);
			textAgencyPaymentServiceAmt.setVisible(false);
			//代收服务费清空
			btnAgencyPaymentServiceClear = new Button(jjArea, SWT.NONE);
			// authCanAgencyPost enables or disables this button together with the agency amount
			// and fee boxes.
			btnAgencyPaymentServiceClear.setText("清空");
			
			agencyPay.setControl(jjArea);
		}
		
		
	}
	
	/**
	 * 列表区
	 * */
	protected TabFolder listAreaTabFolder;
	protected TableViewer tableViewer;
	/**
	 * Builds the entry-list page: one tab in a folder that fills the page, holding the table from
	 * createlistViewArea.
	 */
	private void createListArea(Composite parent) {		
        GridLayout listAreaLayout = new GridLayout();
        listAreaLayout.numColumns = 1;
        parent.setLayout(listAreaLayout);
        // table区
        listAreaTabFolder = new TabFolder(parent, SWT.NONE);
		// FILL_BOTH lets the folder, and with it the table, use the whole page.
		listAreaTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem1 = new TabItem(listAreaTabFolder, SWT.NONE);
		tabItem1.setText("运单录入数据列表");
		Composite listViewArea = new Composite(listAreaTabFolder, SWT.NONE);
	    tabItem1.setControl(listViewArea);
	    
	    createlistViewArea(listViewArea);
	}
	
	/**
	 * Same construction as createQuerylistViewArea, but the viewer is stored in tableViewer for
	 * the entry list.
	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Style bits match the query table, so both tables behave alike for selection and
		// scrolling.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		String[][] showList = ExpWayBillInputItem.TABLEVIEWER_NAMELIST;
		for (int i = 0; i < showList.length; i++) {
			TableColumn tableColumn = new TableColumn(table, SWT.CENTER);
			String columnName = showList[i][0];
			tableColumn.setWidth(Integer.parseInt(showList[i][2]));
			tableColumn.setText(columnName);
		}
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(150);
		tableColumn15.setText("提示/警告信息");

		tableViewer.setContentProvider(new ExpWayBillInputContentProvider());
		tableViewer.setLabelProvider(new ExpWayBillInputLabelProvider());
	}
	
	protected void initController() {
		// Looked up from BeanHolder by interface, then given this view before init so init can
		// already use the widgets.
		controller = BeanHolder.getBean(IExpWayBillInputController.class);
		controller.setUI(this);
		controller.init();
	}
	
	protected void initTableViewerManager() {
		// Each manager wraps one viewer and also gets this view; both viewers must already exist,
		// which is why this follows createMiddleArea.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
		//未录单查询
		queryTableViewerMgr = new ExpTableViewerManager(this, queryTableViewer);
	}
	
	//数据显示组装
	public ExpBaseAux getItemInfo() {
		// Creates a fresh item and sets op code 350 on its waybill input before filling the rest
		// from the form; setting the op code is the only step this overload adds.
		ExpWayBillInputItem item = new ExpWayBillInputItem();
		// 运单录入操作码
		item.getWaybillInput().setOpCode(350);
		return getItemInfo(item);
	}

	/**
	 * Fills a given item from the form. The argument must be an ExpWayBillInputItem, or the cast
	 * throws ClassCastException. Money limits set earlier by authCanAgencyPost are copied as well,
	 * read back from the agency and arrived-pay boxes.
	 */
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpWayBillInputItem item = (ExpWayBillInputItem)info;
		item.setWaybillNo(getTextWayBillNo().getText());
		// The send date comes from the calendar combo, but its hour, minute and second are
		// replaced with the current clock time. For example, a picked date of the 3rd, saved at
		// 14:05:09, is stored as the 3rd at 14:05:09. With no date entered the send time stays
		// empty, and validation asks for it.
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar = getTextSendTime().getDate();
		if(calendar != null){
			calendar.set(Calendar.HOUR_OF_DAY, calendar1.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, calendar1.get(Calendar.MINUTE));
			calendar.set(Calendar.SECOND, calendar1.get(Calendar.SECOND));
		}
		item.setSendTime(calendar == null ? null : calendar.getTime());
		String timetypename = getComboEffectiveTypeCode().getText();
		// The combo keeps each code as data under its shown name, so getData(text) gives the code;
		// with no match, for example nothing chosen, the code stored is null while the name is the
		// shown text.
		String timetypeid =  (String) getComboEffectiveTypeCode().getData(timetypename);
		item.setEffectiveTypeCode(timetypeid);
		item.setEffectiveTypeName(timetypename);
		String deliverytypename = getComboBillType().getText();
		String deliverytypeid =  (String) getComboBillType().getData(deliverytypename);
		item.setExpressContentCode(deliverytypeid);
		item.setExpressContentName(deliverytypename);
		item.setSourceOrgName(getTextSourceOrgName().getText());
		item.setSourceOrgCode(getTextSourceOrg().getText());
		item.setTakingEmpCode(getTextTakingEmpCode().getText());
		item.setTakingEmpName(getTextTakingEmpName().getText());
		item.setDesOrgCode(getTextDesOrgCode().getText());
		item.setDesOrgName(getTextDesOrgName().getText());
		item.setSenderCustomerName(getTextSenderCustName().getText());
		item.setSenderName(getTextSenderName().getText());
		
		//寄件人省 保存
		String senderprovName = getComboSenderProv().getText();
		// AreaCombo names map to codes through ExpComboCommonUtils.getKeyByValue rather than
		// getData, the reverse of selectCombo used when loading an item.
		String senderprovId = ExpComboCommonUtils.getKeyByValue(getComboSenderProv(), senderprovName);
		item.setSenderProv(senderprovId);
		item.setSenderProvName(senderprovName);
		//寄件客户编码
		item.setSenderCustomerCode(getTextSenderCode().getText());
		//寄件人市 保存
		String sendercityName = getComboSenderCity().getText();
		String sendercityId = ExpComboCommonUtils.getKeyByValue(getComboSenderCity(), sendercityName);
		item.setSenderCity(sendercityId);
		item.setSenderCityName(sendercityName);
		//寄件人区 保存
		String senderTownName = getComboSenderTown().getText();
		String senderTownId = ExpComboCommonUtils.getKeyByValue(getComboSenderTown(), senderTownName);
		item.setSenderTown(senderTownId);
		item.setSenderTownName(senderTownName);
		
		// The free-form address box is stored as senderApp; setWaybillInputInfo reads it back from
		// the same field.
		item.setSenderApp(getTextSenderOthers().getText());
		item.setSenderMobilePhone(getTextSenderMobilePhone().getText());
		item.setSenderTel(getTextSenderTel().getText());
		
		//收件人
		item.setReceiverCustomerName(getTextReceiverCustName().getText());
		item.setReceiverName(getTextReceiverName().getText());
		//收件人客户编码
		item.setReceiverCustomerCode(getTextReceiverCode().getText());
		//收件人省 保存
		String reveiverProvName = getComboReceiverProv().getText();
		String reveiverProvId = ExpComboCommonUtils.getKeyByValue(getComboReceiverProv(), reveiverProvName);
		item.setReceiverProv(reveiverProvId);
		item.setReceiverProvName(reveiverProvName);
		//收件人市 保存
		String reveiverCityName = getComboReceiverCity().getText();
		String reveiverCityId = ExpComboCommonUtils.getKeyByValue(getComboReceiverCity(), reveiverCityName);
		item.setReceiverCity(reveiverCityId);
		item.setReceiverCityName(reveiverCityName);
		//收件人区 保存
		String receiverTownName = getComboReceiverTown().getText();
		String receiverTownId = ExpComboCommonUtils.getKeyByValue(getComboReceiverTown(), receiverTownName);
		item.setReceiverTown(receiverTownId);
		item.setReceiverTownName(receiverTownName);
		//收件人其他
		item.setReceiverApp(getTextReceiverOthers().getText());
		item.setReceiverMobilePhone(getTextReceiverMobilePhone().getText());
		item.setReceiverTel(getTextReceiverTel().getText());
		
		//尺寸信息
		item.setPkgLength(getTextLength().getText());
		item.setPkgWidth(getTextWidth().getText());
		item.setPkgHeight(getTextHeight().getText());
		item.setInputWeight(getTextWeight().getText());
		item.setGoods(getTextGoods().getText());
		item.setGoodsNumber(getTextGoodsNumber().getText());
		// Checkbox to flag: ticked gives "1", unticked "0".
		item.setSmsFlag(getBtnResponseMessage().getSelection() ? "1" : "0");
		item.setRemark(getTextRemark().getText());
		
		// Volume is read from the read-only box, so it holds whatever was last displayed there.
		item.setVolume(getTextVolume().getText());
		
		//4、服务费区
		//4.1付款方式
		String paytypename = getComboPayType().getText();
		// Same name-to-code lookup as the time-type combo, so an unmatched name gives a null
		// pay-type code.
		String paytypeid =  (String) getComboPayType().getData(paytypename);
		item.setPayType(paytypeid);
		item.setPayTypeName(paytypename);
		//4.2 运费
		item.setTransAmt(getTextTransAmt().getText());
		//4.3 增值服务费小计
		item.setIncrementAmt(getTextValueAddedAmt().getText());
		//4.4 费用合计 
		item.setToatalAmt(getTextToatalAmt().getText());
		//保价费和保价服务费
		item.setProtectGoodsAmt(getTextProtectGoodsAmt().getText());
		item.setProtectServiceAmt(getTextProtectServiceAmt().getText());
		//到付服务费
		item.setArrivedPayServiceAmt(getTextArrivedPayServiceAmt().getText());
		//到付限额
		item.setArriveMoneyLimit(getTextArrivedPayServiceAmt().getMoneyLimit());
		//代收扣款金额
		item.setAgencyPaymentAmt(getTextAgencyPaymentAmt().getText());
		//代收 服务费率
		item.setAgencyPaymentRatio(getTextAgencyPaymentRatio().getText());
		//代收限额
		item.setAgencyMoneyLimit(getTextAgencyPaymentAmt().getMoneyLimit());
		//代收服务费
		item.setAgencyPaymentServiceAmt(getTextAgencyPaymentServiceAmt().getText());
		// Stored as a boolean straight from the air arrived-pay checkbox in the first group.
		item.setAirWaybillPostPay(getBtnLockAirArrive().getSelection());	//民航到付
		// The same object that was passed in is returned, now filled.
		return item;
	}
	
	//数据显示组装
	public void setItemInfo(ExpBaseAux info) {
		// Casts to ExpWayBillInputItem, so another ExpBaseAux type throws ClassCastException.
		ExpWayBillInputItem item = (ExpWayBillInputItem)info;
		// Set straight from the item first; setWaybillDigestInfo below replaces it with
		// controller.getOrgName for the code when the item's waybill input is not null.
		getTextDesOrgName().setText(item.getDesOrgName());
		// Order: waybill-input fields, then the five service-fee boxes from the item itself, then
		// date, combos and employee and org names; setWaybillInputInfo and setWaybillDigestInfo
		// each return at once on a null waybill input.
		setWaybillInputInfo(item.getWaybillInput());
		setServiceInfo(item);
		setWaybillDigestInfo(item.getWaybillInput());
	}
	
	/**
	 * Copies the insured, arrived-pay and agency amounts from the item as they are, with no
	 * trimming or number formatting.
	 */
	public void setServiceInfo(ExpWayBillInputItem item) {
		getTextProtectGoodsAmt().setText(item.getProtectGoodsAmt());
		getTextProtectServiceAmt().setText(item.getProtectServiceAmt());
		getTextArrivedPayServiceAmt().setText(item.getArrivedPayServiceAmt());
		getTextAgencyPaymentAmt().setText(item.getAgencyPaymentAmt());
		getTextAgencyPaymentServiceAmt().setText(item.getAgencyPaymentServiceAmt());
	}
	
	/**
	 * Loads the waybill number, sender and receiver blocks, sizes, goods and fees from an
	 * ExpWaybillInput; a null input leaves the form unchanged.
	 */
	public void setWaybillInputInfo(ExpWaybillInput item)
	{
		if(item == null) return ;
		
		// trimToEmpty turns a null or padded number into trimmed text, for example "  A1 " becomes
		// "A1".
		getTextWayBillNo().setText(StringUtils.trimToEmpty(item.getWaybillNo()));
		// Fetched here because customer names are looked up by code for both sender and receiver.
		ICustomerService custSvc = BeanHolder.getBean(ICustomerService.class);
		//寄件人信息未锁定或带有手机号时回显
		if(!getBtnLockSender().getSelection() || !StringUtils.isBlank(item.getSenderMobilePhone())){
		//寄件人编号
		getTextSenderCode().setText(StringUtils.trimToEmpty(item.getSenderCustomerCode()));
		// A blank customer code leaves the customer name box with its previous text; only a real
		// code triggers a lookup.
		if(!StringUtils.isBlank(item.getSenderCustomerCode())){
			// The name is looked up with the code and the operating org code from CommonConfig.
			String senderCustName = custSvc.getCustomerName(item.getSenderCustomerCode(),CommonConfig.getInstance().getOpOrgCode());
			getTextSenderCustName().setText(senderCustName);
		}
		getTextSenderName().setText(StringUtils.trimToEmpty(item.getSenderName()));
		//寄件人省 回现
			String senderProvId = item.getSenderProv();
			// Province is selected first, then setSenderCombInfo asks the controller to refresh
			// the dependent lists, and only then are city and town selected, so their codes can
			// match entries that were just loaded.
			ExpComboCommonUtils.selectCombo(getComboSenderProv(), senderProvId);
			//寄件人市 区 回现
			setSenderCombInfo();
			//寄件人市 回现
			String senderCityId = item.getSenderCity();
			// Selects the city by code; a code missing from the refreshed list cannot be matched.
			ExpComboCommonUtils.selectCombo(getComboSenderCity(), senderCityId);
			//寄件人区镇 回现
			String senderTownId = item.getSenderTown();
			ExpComboCommonUtils.selectCombo(getComboSenderTown(), senderTownId);
			getTextSenderOthers().setText(StringUtils.trimToEmpty(item.getSenderApp()));
			getTextSenderMobilePhone().setText(StringUtils.trimToEmpty(item.getSenderMobilePhone()));
			getTextSenderTel().setText(StringUtils.trimToEmpty(item.getSenderTel()));
		}
		// Same rule as the sender block: with receiver lock ticked and no receiver mobile in the
		// item, every receiver field keeps its current value; an item with a mobile number
		// replaces them even when locked.
		if(!getBtnLockReceiver().getSelection() || !StringUtils.isBlank(item.getReceiverMobilePhone())){
		//收件客户编码 回现
		getTextReceiverCode().setText(StringUtils.trimToEmpty(item.getReceiverCustomerCode()));
		if(!StringUtils.isBlank(item.getReceiverCustomerCode())){
			getTextReceiverCustName().setText(custSvc.getCustomerName(item.getReceiverCustomerCode(),CommonConfig.getInstance().getOpOrgCode()));
		}
		getTextReceiverName().setText(StringUtils.trimToEmpty(item.getReceiverName()));
		
		//收件人省 回现
		String receiverProv = item.getReceiverProv();
		// Same order as the sender block: province, controller refresh, then city and town.
		ExpComboCommonUtils.selectCombo(getComboReceiverProv(), receiverProv);
		//收件人市 区 回现
		setReceiveCombInfo();
		//收件人市 回现
		String receiverCity = item.getReceiverCity();
		ExpComboCommonUtils.selectCombo(getComboReceiverCity(), receiverCity);
		//收件人区 回现
		String receiverTown = item.getReceiverTown();
		ExpComboCommonUtils.selectCombo(getComboReceiverTown(), receiverTown);
		
		getTextReceiverOthers().setText(StringUtils.trimToEmpty(item.getReceiverApp()));
		getTextReceiverMobilePhone().setText(StringUtils.trimToEmpty(item.getReceiverMobilePhone()));
		getTextReceiverTel().setText(StringUtils.trimToEmpty(item.getReceiverTel()));
		}
		//尺寸信息
		getTextLength().setText(ExpCommonUtils.convertDoubleToString(item.getPkgLength()));
		getTextWidth().setText(ExpCommonUtils.convertDoubleToString(item.getPkgWidth()));
		getTextHeight().setText(ExpCommonUtils.convertDoubleToString(item.getPkgHeight()));
		getTextWeight().setText(ExpCommonUtils.convertDoubleToString(item.getInputWeight()));
		getTextVolume().setText(ExpCommonUtils.convertDoubleToString(item.getVolume()));
		getTextGoods().setText(StringUtils.trimToEmpty(item.getGoods()));
		getTextGoodsNumber().setText(ExpCommonUtils.convertIntegerToString(item.getGoodsNumber()));
		getTextRemark().setText(StringUtils.trimToEmpty(item.getRemark()));
		
		// The volume box is set a second time here with the same value; the fee fields that follow
		// are formatted the same way.
		getTextVolume().setText(ExpCommonUtils.convertDoubleToString(item.getVolume()));
		getTextTransAmt().setText(ExpCommonUtils.convertDoubleToString(item.getTransAmt()));
		getTextValueAddedAmt().setText(ExpCommonUtils.convertDoubleToString(item.getIncrementAmt()));
		getTextToatalAmt().setText(ExpCommonUtils.convertDoubleToString(item.getToatalAmt()));
		
		// The hidden boxes receive the raw receiver codes, not the names shown in the combos.
		getTextReceiverProv().setText(StringUtils.trimToEmpty(item.getReceiverProv()));
		getTextReceiverCity().setText(StringUtils.trimToEmpty(item.getReceiverCity()));
		getTextReceiverTown().setText(StringUtils.trimToEmpty(item.getReceiverTown()));
	}
	/**
	 * Loads the send date, time type, bill type, employee, destination org, SMS flag and pay type;
	 * a null input leaves them unchanged.
	 */
	public void setWaybillDigestInfo(ExpWaybillInput item)
	{
		if(item == null) return ;
		
		// With no stored send time the date combo keeps whatever date it already showed.
		if(item.getSendTime() != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(item.getSendTime());
			getTextSendTime().setDate(calendar);
		}

		String timetypeid =  item.getEffectiveTypeCode();
		// selectCombo picks the entry whose code matches; this is the reverse of the getData
		// lookup in getItemInfo.
		ExpComboCommonUtils.selectCombo(getComboEffectiveTypeCode(),timetypeid);

		String deliverytypeid =  item.getExpressContentCode();
		ExpComboCommonUtils.selectCombo(getComboBillType(), deliverytypeid);
		
		getTextTakingEmpCode().setText(StringUtils.trimToEmpty(item.getTakingEmpCode()));
		String takingEmpName = item.getTakingEmpName();
		// A blank stored employee name falls back to controller.getEmployeeName for the code, so
		// older records without a name still show one.
		if(StringUtils.isBlank(takingEmpName)) {
			takingEmpName = controller.getEmployeeName(item.getTakingEmpCode());
		}
		getTextTakingEmpName().setText(StringUtils.trimToEmpty(takingEmpName));
		
		getTextDesOrgCode().setText(StringUtils.trimToEmpty(item.getDesOrgCode()));
		// Unlike the employee name, the destination org name always comes from the controller,
		// even if the record carries a name.
		getTextDesOrgName().setText(controller.getOrgName(item.getDesOrgCode()));
		
		// Only the exact string "1" ticks the box; null, "0" or any other value leaves it
		// unticked.
		getBtnResponseMessage().setSelection("1".equals(item.getSmsFlag()));
		
		String paytypeid =  item.getPayType();
		// Pay type is selected by its code, last, so the fee fields above are already in place.
		ExpComboCommonUtils.selectCombo(getComboPayType(), paytypeid);
		
	}
	
	protected void addListener() {
		// The listener manager is built with this view and not stored; it is given the view to
		// attach its listeners.
		new ExpWayBillInputViewListenerManager(this);
	}
	
	/**
	 * Decides which agency and arrived-pay fields may be edited and shows why when one is refused.
	 * Steps: blank number, scan type, both org records, org permissions and limits, the three
	 * checkboxes, the air-waybill type rule, and finally the four enable cases, with
	 * already-listed entries locked once an amount is filled.
	 */
	public void authCanAgencyPost()
	{
		//代收、到付锁定
		boolean  isLockAgency = false;
		boolean  isLockArrive = false;
		boolean isLockAirArrive=false;

		// Only the checkbox states are taken here; they override the org settings further down.
		if(getBtnLockAgency().getSelection()){
			isLockAgency = true;
		}
		if(getBtnLockArrive().getSelection()){
			isLockArrive = true;
		}
		if(getBtnLockAirArrive().getSelection()){
			isLockAirArrive=true;
		}
		
		// message collects the agency refusal and message1 the arrived-pay refusal; they are
		// combined only at the end.
		String message = "";
		String message1 = "";
		
		String wayBillNo = getTextWayBillNo().getText();
		logger.debug("查询的运单号:*************"+wayBillNo);		
		// A blank number disables and clears the agency amount, agency fee and arrived-pay amount,
		// with their clear buttons, and returns before any lookup.
		if(StringUtils.isBlank(wayBillNo)) 
		{
			// The insured-value fields are not touched on this path or the next one.
			getTextAgencyPaymentAmt().setEnabled(false);
			getTextAgencyPaymentAmt().setText("");
			getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
			getTextAgencyPaymentServiceAmt().setText("");
			getBtnAgencyPaymentServiceClear().setEnabled(false);
			getTextArrivedPayServiceAmt().setEnabled(false);
			getTextArrivedPayServiceAmt().setText("");
			getBtnArrivedPayServiceClear().setEnabled(false);
			return;
		}
			

		// Fetched from BeanHolder on each call rather than held in a field.
		IScanRuleNewService iScanRuleNewService = BeanHolder.getBean(IScanRuleNewService.class);	
		
		// Two separate lookups on the same waybill number: a detail type and a scan type, both
		// compared below with fixed codes.
		String matScanNumberType = iScanRuleNewService.getScanNumberDeatilType(wayBillNo);
		
		String  scanNumberType = iScanRuleNewService.getScanNumberType(wayBillNo);
		
		logger.debug("查询的运单号物料类型:*************"+matScanNumberType);	
		logger.debug("查询的运单号类型:*************"+scanNumberType);	
		/**
		 * 非面单不能录入到付、代收
		 */
		if(!("10010002".equals(matScanNumberType)) && !("CODE0027".equals(scanNumberType))) 
		{
			// The fields are kept only when the detail type equals "10010002" or the scan type
			// equals "CODE0027"; any other pair disables and clears them like a blank number and
			// returns without a message.
			getTextAgencyPaymentAmt().setEnabled(false);
			getTextAgencyPaymentAmt().setText("");
			getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
			getTextAgencyPaymentServiceAmt().setText("");
			getBtnAgencyPaymentServiceClear().setEnabled(false);
			getTextArrivedPayServiceAmt().setEnabled(false);
			getTextArrivedPayServiceAmt().setText("");
			getBtnArrivedPayServiceClear().setEnabled(false);
			return;
		}
		
		// Both the destination and the source org records come from getDestOrgAddInfo, each called
		// with its own org code.
		OrgAddInfo destorgAddInfo = controller.getDestOrgAddInfo(getTextDesOrgCode().getText());
		OrgAddInfo sourceOrgAddInfo = controller.getDestOrgAddInfo(getTextSourceOrg().getText());
		logger.debug("查询的目的网点:*************"+destorgAddInfo);	
		logger.debug("查询的始发网点:*************"+sourceOrgAddInfo);
		/**
		 * 取不到目的网点或始发网点时不做处理
		 */
		if(destorgAddInfo == null || sourceOrgAddInfo == null)
		{
			// If either record is missing the method returns without changing any enable state or
			// showing a message, so the fields keep the state from the previous call.
			return;
		}
		String destCanAgencyFund = destorgAddInfo.getCanAgencyFund();
		String canPostPay=destorgAddInfo.getCanPostPay();
		String sourceCanAgencyFund=sourceOrgAddInfo.getCanAgencyFund();
		logger.debug("查询的目的网点代收功能:*************"+destCanAgencyFund);	
		logger.debug("查询的始发网点代收功能:*************"+sourceCanAgencyFund);
		//目的网点代收、到付限额
		Double  agencyUpper = destorgAddInfo.getAgencyFundUpper();
		Double postUpper = destorgAddInfo.getPostPayUpper();
		// A blank flag counts as "N", so an org with no setting is treated as not allowed.
		destCanAgencyFund = StringUtils.isBlank(destCanAgencyFund)?"N":destCanAgencyFund;
		canPostPay = StringUtils.isBlank(canPostPay)?"N":canPostPay;
		sourceCanAgencyFund=StringUtils.isBlank(sourceCanAgencyFund)?"N":sourceCanAgencyFund;
		
		// The arrived-pay check looks only at the destination org; the source org has no say in
		// it.
		if(StringUtils.equals(canPostPay, "N")){  //不可以到付
			message1 = "目的网点没有到付权限";
		}
		// The agency message is overwritten in turn, so with only the source org refusing it reads
		// the source message, and with both refusing it reads the combined message.
		if(StringUtils.equals(destCanAgencyFund, "N")) 
		{
			message = "目的网点没有代收权限";
		}
		if(StringUtils.equals(sourceCanAgencyFund, "N")) 
		{
			message = "始发网点没有代收权限";
		}
		//目的网点始发网点都不能代收
		if(StringUtils.equals(destCanAgencyFund, "N") && StringUtils.equals(sourceCanAgencyFund,"N"))
		{
			// Reached only when both flags are exactly "N"; the combined message replaces the
			// single ones set above.
			message = "始发网点和目的网点都没有代收权限";
		}
		//目的网点始发网点都可以代收
		if(StringUtils.equals(destCanAgencyFund, "Y") && StringUtils.equals(sourceCanAgencyFund,"Y"))
		{
			// From here destCanAgencyFund means both orgs allow agency, and only when both flags
			// are exactly "Y"; for example "Y" and "y" gives "N" with no message for the "y".
			destCanAgencyFund = "Y";//都为可以
		}else{
			destCanAgencyFund = "N";//有一个为不可以
		}
		
		// A set limit is copied onto the agency amount box as its money limit; a null limit only
		// adds a message when none is set yet, and agency is turned off below.
		if(agencyUpper!=null){//代收限额
			// ExpCommonUtils.isDoubleNull decides whether the limit counts as empty; if it does,
			// agency is refused and the zero-limit message is used unless an earlier one exists.
			if(!ExpCommonUtils.isDoubleNull(agencyUpper))
			{
				getTextAgencyPaymentAmt().setMoneyLimit(agencyUpper);
			}else{
				// An earlier agency message is never replaced by the limit message, so the
				// permission reason wins over the limit reason.
				message =StringUtils.equals(message, "")?"目的网点代收金额上限为0，不允许代收":message;
				destCanAgencyFund = "N";
			}
		}else
		{
			// A null limit only adds a message here; agency itself is switched off further down
			// when the checkbox test runs.
			message =StringUtils.equals(message, "")?"目的网点没有设置代收金额上限":message;				
		}
		// Same rules for the arrived-pay limit, which is applied to the arrived-pay box and goes
		// into message1.
		if(postUpper != null){//到付限额
			if(!ExpCommonUtils.isDoubleNull(postUpper))
			{
				getTextArrivedPayServiceAmt().setMoneyLimit(postUpper);
			}else{
				message1 =StringUtils.equals(message1, "")?"目的网点到付金额上限为0，不允许到付":message1;
				canPostPay = "N";
			}
		}else
		{
			message1 =StringUtils.equals(message1, "")?"目的网点没有设置到付金额上限":message1;				
		}

		// isExist on the entry list manager tells whether this number was already entered; for
		// listed entries a filled amount is locked below.
		String wayBillNO = getTextWayBillNo().getText();
		boolean isModify = false;
		// isModify is read only in the three enable branches, and only together with the parsed
		// amounts.
		isModify = getTableViewerMgr().isExist(wayBillNO);//判断该list中是否包含已录入数据
		Double  paymentAmt=null;
		Double arrivedAmt=null;
		// The current box text is parsed with Double.parseDouble, so only non-blank text reaches
		// it; the result feeds the lock test for listed entries.
		if(!StringUtils.isBlank(getTextAgencyPaymentAmt().getText())){//代收金额
			paymentAmt = Double.parseDouble(getTextAgencyPaymentAmt().getText());
		}
		if(!StringUtils.isBlank(getTextArrivedPayServiceAmt().getText())){//到付金额
			arrivedAmt = Double.parseDouble(getTextArrivedPayServiceAmt().getText());
		}
		// Both permissions are now also tied to the checkboxes: an unticked agency box, or a null
		// agency limit, turns agency off whatever the orgs allow.
		if(!isLockAgency||agencyUpper==null){//未选中代收或者代收限额为空
			destCanAgencyFund="N";//不代收
		}
		// Same for arrived pay: the arrived-pay checkbox must be ticked and a limit must exist.
		if(!isLockArrive||postUpper==null){//未选中到付或者到付限额为空
			canPostPay="N";//不到付
		}
		
		//民航到付
		if(!isLockAirArrive&&"CODE0027".equals(scanNumberType)){
			// For the "CODE0027" scan type the air arrived-pay checkbox alone decides: unticked
			// turns arrived pay off, and ticked turns it on even if the org refused it above.
			canPostPay="N";
		}else if(isLockAirArrive&&"CODE0027".equals(scanNumberType)){
			// Example: scan type "CODE0027", air box ticked, destination flag "N": canPostPay ends
			// up "Y", so the arrived-pay field is enabled while message1 still reports the
			// refusal.
			canPostPay="Y";
		}
		if("CODE0027".equals(scanNumberType)){
			// That scan type never allows agency, whatever the org settings or checkboxes say.
			destCanAgencyFund="N";//不代收
		}											
		//都可以
		if(StringUtils.equals(destCanAgencyFund, "Y") && StringUtils.equals(canPostPay,"Y"))
		{
			// Both allowed: all agency and arrived-pay widgets are enabled first, then locked back
			// for a listed entry whose amount is already filled.
			getTextAgencyPaymentAmt().setEnabled(true);
			getTextAgencyPaymentServiceAmt().setEnabled(true);//代收服务费
			getBtnAgencyPaymentServiceClear().setEnabled(true);
			getTextArrivedPayServiceAmt().setEnabled(true);//到付服务费
			getBtnArrivedPayServiceClear().setEnabled(true);
			// For a new entry, or a listed one with empty amounts, the fields stay enabled.
			if(isModify)
			{
				// Example: a listed waybill whose agency box holds 200 gets the agency amount, fee
				// and clear button disabled again, so the amount cannot be changed after entry.
				if(!ExpCommonUtils.isDoubleNull(paymentAmt)){//如果代收金额不为空，不能再修改
					getTextAgencyPaymentAmt().setEnabled(false);
					getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
					getBtnAgencyPaymentServiceClear().setEnabled(false);
				}
				if(!ExpCommonUtils.isDoubleNull(arrivedAmt)){//如果到付金额不为空，不能再修改
					getTextArrivedPayServiceAmt().setEnabled(false);//到付服务费
					getBtnArrivedPayServiceClear().setEnabled(false);
				}
			}
		}
		//可以代收
		else if(StringUtils.equals(destCanAgencyFund, "Y")&& StringUtils.equals(canPostPay,"N"))
		{
			//代收金额
			getTextAgencyPaymentAmt().setEnabled(true);
			// Agency only: agency widgets are enabled and arrived-pay widgets disabled, but the
			// arrived-pay amount is not cleared.
			getTextAgencyPaymentServiceAmt().setEnabled(true);//代收服务费
			getBtnAgencyPaymentServiceClear().setEnabled(true);
			//到付金额
			getTextArrivedPayServiceAmt().setEnabled(false);//到付服务费
			getBtnArrivedPayServiceClear().setEnabled(false);
			// The same lock for listed entries applies to the agency side only.
			if(isModify)
			{
				if(!ExpCommonUtils.isDoubleNull(paymentAmt)){//如果代收金额不为空，不能再修改
					getTextAgencyPaymentAmt().setEnabled(false);
					getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
					getBtnAgencyPaymentServiceClear().setEnabled(false);
				}
			}
		}
		//可以到付
		else if(StringUtils.equals(destCanAgencyFund, "N")&& StringUtils.equals(canPostPay,"Y"))
		{
			//代收金额
			getTextAgencyPaymentAmt().setEnabled(false);
			// Arrived pay only: the agency widgets are disabled without clearing their text.
			getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
			getBtnAgencyPaymentServiceClear().setEnabled(false);
			//到付金额
			getTextArrivedPayServiceAmt().setEnabled(true);//到付服务费
			getBtnArrivedPayServiceClear().setEnabled(true);
			// A listed entry with a filled arrived-pay amount has that amount and its clear button
			// locked.
			if(isModify)
			{
				if(!ExpCommonUtils.isDoubleNull(arrivedAmt)){//如果到付金额不为空，不能再修改
					getTextArrivedPayServiceAmt().setEnabled(false);
					getBtnArrivedPayServiceClear().setEnabled(false);
				}
			}

		}
		//都不能可以
		else
		{
			// Neither allowed: all five widgets are disabled, but unlike the early returns their
			// text is kept.
			getTextAgencyPaymentAmt().setEnabled(false);
			getTextAgencyPaymentServiceAmt().setEnabled(false);//代收服务费
			getBtnAgencyPaymentServiceClear().setEnabled(false);
			getTextArrivedPayServiceAmt().setEnabled(false);//到付服务费
			getBtnArrivedPayServiceClear().setEnabled(false);
		}
		// Messages are shown only when at least one exists; with none the error label keeps its
		// previous text.
		if(!StringUtils.isBlank(message) && !StringUtils.isBlank(message1))
		{
			// Both present: arrived-pay reason first, then agency, joined by ";", for example
			// "目的网点没有到付权限;始发网点没有代收权限".
			showMessage(message1+";"+message);
		}
		// Only the agency reason is present.
		if(!StringUtils.isBlank(message) && StringUtils.isBlank(message1))
		{
			showMessage(message);
		}
		// Only the arrived-pay reason is present.
		if(!StringUtils.isBlank(message1)&& StringUtils.isBlank(message))
		{
			showMessage(message1);
		}
	}
	
	/**
	 * 根据网点设置地址省市区
	 * @param orgCode	网点编码
	 * @param province 省Combo
	 * @param city 市Combo
	 * @param town 区Combo
	 */
	public void setOrgAddress(String orgCode, Combo province, Combo city, Combo town) {
		// Marks the start time through ExpCommonUtils.getSystemTime; the early returns below skip
		// the matching end marker.
		ExpCommonUtils.getSystemTime("根据网点设置省市区 开始");
		// An org with no district id, or a district the controller cannot find, leaves all three
		// combos unchanged.
		String districtId = controller.getOrgDistrictId(orgCode);
		if(StringUtils.isBlank(districtId)) {
			return;
		}
		// The district's level decides how many combos are set: 2 sets the province, 3 the
		// province and city, 4 all three; any other level sets nothing.
		District district = controller.getDistrictInfo(districtId);
		if(district == null) {
			return ;
		}
		// Level 2 is a province, so its own code is selected in the province combo.
		if(district.getLevel() == 2) {					//省
			ExpComboCommonUtils.selectCombo(province, district.getCode());
		} else if(district.getLevel() == 3) {			//市
			// Level 3: the parent code is the province; without one nothing is selected.
			if(!StringUtils.isBlank(district.getParentCode())) {
				ExpComboCommonUtils.selectCombo(province, district.getParentCode());
				// The receiver refresh is called here whatever combos were passed in, and it must
				// run before the city is selected so the city list is current.
				controller.selectReceiveProv();
				ExpComboCommonUtils.selectCombo(city, district.getCode());
			}
		} else if(district.getLevel() == 4){ 			//区
			// Level 4 needs the grandparent province, so the parent district is fetched by id and
			// its parent code used as the province.
			if(!StringUtils.isBlank(district.getParentId())) {
				// If the parent cannot be found, or has no parent code, no combo is touched.
				District parentDistrict = controller.getDistrictInfo(district.getParentId());
				if((parentDistrict != null) && !StringUtils.isBlank(parentDistrict.getParentCode())) {
					ExpComboCommonUtils.selectCombo(province, parentDistrict.getParentCode());
					// Province first, then the city list refresh, then city, then the town list
					// refresh, then town; each select needs the list the step before it loaded.
					controller.selectReceiveProv();			//根据省刷新市
					if(!StringUtils.isBlank(district.getParentCode())) {
						ExpComboCommonUtils.selectCombo(city, district.getParentCode());
					}
					// Runs even when the district has no parent code and no city was selected, so
					// the town list is refreshed from whatever city is shown.
					controller.selectReceiveCity();        //根据市刷新区镇
					ExpComboCommonUtils.selectCombo(town, district.getCode());
				}
			}
		}	
		// End marker for the timing started above, reached only when the method does not return
		// early.
		ExpCommonUtils.getSystemTime("根据网点设置省市区 结束");
	}
	
	/**设置寄件人的省，市区镇的名称*/
	private void setSenderCombInfo(){
		// Province refresh first, then city refresh, in that order, as setWaybillInputInfo needs
		// before it selects city and town.
		controller.selectSenderProv();
		controller.selectSenderCity();
	}
	/**设置收件人的省，市区镇的名称*/
	private void setReceiveCombInfo(){
		// Receiver counterpart of setSenderCombInfo, with the same order.
		controller.selectReceiveProv();
		controller.selectReceiveCity();
	}
	
	
	/**
	 * Overrides the base view's getter to return the thread manager created in createPartControl.
	 */
	@Override
	public ExpWayBillInputThreadManager getThreadMgr() {
		return threadMgr;
	}

	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	/**
	 * Returns the entry-list manager, not the query one; getQueryTableViewerMgr gives the other.
	 */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}
	
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Combo getComboEffectiveTypeCode() {
		return comboEffectiveTypeCode;
	}

	public Combo getComboBillType() {
		return comboBillType;
	}

	public Combo getComboPayType() {
		return comboPayType;
	}

	public Combo getComboSenderProv() {
		return comboSenderProv;
	}

	public Combo getComboSenderCity() {
		return comboSenderCity;
	}

	public Combo getComboSenderTown() {
		return comboSenderTown;
	}

	public Combo getComboReceiverProv() {
		return comboReceiverProv;
	}

	public Combo getComboReceiverCity() {
		return comboReceiverCity;
	}

	public Combo getComboReceiverTown() {
		return comboReceiverTown;
	}

	public Button getBtnPageChange() {
		return btnPageChange;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	public Button getBtnTakingEmpCode() {
		return btnTakingEmpCode;
	}

	public Button getBtnDesOrgCode() {
		return btnDesOrgCode;
	}

	public Button getBtnSourceOrg() {
		return btnSourceOrg;
	}

	public Button getBtnDelegateOrg() {
		return btnDelegateOrg;
	}
	
	//特殊声明快递
	public Button getBtnSpecialAnnounceProhibitGoods() {
		return btnSpecialAnnounceProhibitGoods;
	}

	public Button getBtnSpecialAnnounceEasyBroken() {
		return btnSpecialAnnounceEasyBroken;
	}

	public Button getBtnSpecialAnnounceHurry() {
		return btnSpecialAnnounceHurry;
	}

	public Button getBtnSpecialAnnounceOthers() {
		return btnSpecialAnnounceOthers;
	}
	
	public Button getBtnResponseMessage() {
		return btnResponseMessage;
	}

	public int getMiddleAreaType() {
		return middleAreaType;
	}

	/**
	 * Stores the value without checks; nothing in this class reads it besides the getter.
	 */
	public void setMiddleAreaType(int middleAreaType) {
		this.middleAreaType = middleAreaType;
	}

	/**
	 * Callers change pages by setting this layout's topControl to one of getDetailArea,
	 * getListArea or getQueryArea and then laying out getMiddleArea.
	 */
	public StackLayout getMiddleAreaLayout() {
		return middleAreaLayout;
	}

	public Composite getMiddleArea() {
		return middleArea;
	}

	public Composite getDetailArea() {
		return detailArea;
	}

	public Composite getListArea() {
		return listArea;
	}

	/**
	 * Returns the controller set in initController, so it is null before createPartControl has
	 * run.
	 */
	@Override
	public IExpWayBillInputController getController() {
		return controller;
	}
	
	//运单号码
	public Text getTextWayBillNo() {
		return textWayBillNo;
	}
	//寄件日期
	public CalendarCombo getTextSendTime() { 
		return textSendTime;
	}
	//始发网点code
	public Text getTextSourceOrg() {
		return textSourceOrg;
	}

	public Text getTextSourceOrgName() {
		return textSourceOrgName;
	}
	//收件员编号
	public Text getTextTakingEmpCode() {
		return textTakingEmpCode;
	}
	//收件员姓名
	public Text getTextTakingEmpName() {
		return textTakingEmpName;
	}
	//订单号码
	public Text getTextOrderNo() {
		// The order number box is built hidden in createDetail1Area, and getItemInfo does not copy
		// it.
		return textOrderNo;
	}
	//委托客户编码
	public Text getTextDelegateOrgCode() {
		return textDelegateOrgCode;
	}
	//委托客户名称
	public Text getTextDelegateOrgName() {
		return textDelegateOrgName;
	}
	//目的网点code
	public Text getTextDesOrgCode() {
		return textDesOrgCode;
	}
	//目的网点name
	public Text getTextDesOrgName() {
		return textDesOrgName;
	}

	//寄件人姓名
	public Text getTextSenderName() {
		return textSenderName;
	}

	public Text getTextSenderOthers() {
		return textSenderOthers;
	}
	//寄件人手机
	public NumberText getTextSenderMobilePhone() {
		return textSenderMobilePhone;
	}
	//寄件人固话
	public TelText getTextSenderTel() {
		return textSenderTel;
	}
	//收件人姓名
	public Text getTextReceiverName() {
		return textReceiverName;
	}
	public Text getTextReceiverOthers() {
		return textReceiverOthers;
	}
	//收件人手机
	public NumberText getTextReceiverMobilePhone() {
		return textReceiverMobilePhone;
	}
	//收件人固话
	public TelText getTextReceiverTel() {
		return textReceiverTel;
	}
	//长
	public ContainerNumberText getTextLength() {
		return textLength;
	}
	//宽
	public ContainerNumberText getTextWidth() {
		return textWidth;
	}
	//高
	public ContainerNumberText getTextHeight() {
		return textHeight;
	}
	//体积重
	public NumberText getTextVolume() {
		return textVolume;
	}
	//重量
	public InputWeigthText getTextWeight() {
		return textWeight;
	}
	//托寄物内容
	public Text getTextGoods() {
		return textGoods;
	}
	//托寄物数量
	public InputWeigthText getTextGoodsNumber() {
		return textGoodsNumber;
	}
	public Text getTextRemark() {
		return textRemark;
	}
	
	//服务费区 运费
	public MoneyText getTextTransAmt() {
		return textTransAmt;
	}

	//服务费区 增值服务费小计
	public Text getTextValueAddedAmt() {
		return textValueAddedAmt;
	}
	//服务费区 费用合计
	public Text getTextToatalAmt() {
		return textToatalAmt;
	}

	//服务费部分 保价数值
	public MoneyText getTextProtectGoodsAmt() {
		return textProtectGoodsAmt;
	}

	//服务费部分 保价服务费数值
	public MoneyText getTextProtectServiceAmt() {
		return textProtectServiceAmt;
	}

	//服务费部分 到付服务费数值
	public MoneyText getTextArrivedPayServiceAmt() {
		return textArrivedPayServiceAmt;
	}
	
	public MoneyText getTextAgencyPaymentAmt() {
		return textAgencyPaymentAmt;
	}
	
	//服务费部分,代收服务费
	public MoneyText getTextAgencyPaymentServiceAmt() {
		return textAgencyPaymentServiceAmt;
	}

	/**取得当前停留页面信息区滴label,设置label值用*/
	public Label getLblErrorMessage() {
		// showMessage writes through this getter, so replacing the label would redirect every
		// message.
		return lblErrorMessage;
	}

	/** 第一行区的内容 */
	public Composite getDetail1Area() {
		return detail1Area;
	}
	/** 第2行区的内容 */
	public Composite getDetail2Area() {
		return detail2Area;
	}
	/** 第3行区的内容 */
	public Composite getDetail3Area() {
		return detail3Area;
	}
	/** 第4行区的内容 */
	public Composite getDetail4Area() {
		return detail4Area;
	}
	/** 第5行区的内容 */
	public Composite getDetail5Area() {
		return detail5Area;
	}
	/**第5行区左侧坎*/
	public Composite getDetail5LArea() {
		return detail5LArea;
	}
	
	public Composite getResponseArea() {
		return responseArea;
	}

	/**保价服务费清空按钮*/
	public Button getBtnProtectGoodsClear() {
		return btnProtectGoodsClear;
	}
	/**到付服务费清空按钮*/
	public Button getBtnArrivedPayServiceClear() {
		return btnArrivedPayServiceClear;
	}
	/**代收服务费清空按钮*/
	public Button getBtnAgencyPaymentServiceClear() {
		return btnAgencyPaymentServiceClear;
	}


	/**
	 * 【竖版：代收】 代收服务费率
	 */
	public Text getTextAgencyPaymentRatio() {
		return textAgencyPaymentRatio;
	}

	/**
	 * 【竖版：到付】 最底部服务费区的到付区
	 */
	public Composite getBj1Area() {
		return bj1Area;
	}

	/**
	 * 【竖版：代收】 最底部服务费区，代收TabItem
	 */
	public TabItem getAgencyPay() {
		return agencyPay;
	}

	/**
	 * 【竖版：到付】 最底部服务费区，到付TabItem
	 */
	public TabItem getArrivePay() {
		return arrivePay;
	}

	public int getScanAll() {
		// Returns 0 whatever the state; this view holds no scan counters.
		return 0;
	}
	public int getScaned() {
		return 0;
	}
	public Text getTextScanDo() {
		
		// Returns null; this view has no scan input box.
		return null;
	}
	/**
	 * The argument is ignored; like setScaned and setlblScaned, this method has an empty body.
	 */
	public void setScanAll(int scanAll) {
		
		
	}
	public void setScaned(int scaned) {
		
		
	}
	public void setlblScaned() {
		
		
	}

	/**单纯显示消息*/
	public void showMessage(String message) {
		// Replaces the label's text; the label is not cleared first, so a shorter message simply
		// replaces a longer one.
		getLblErrorMessage().setText(message);

	}

}
