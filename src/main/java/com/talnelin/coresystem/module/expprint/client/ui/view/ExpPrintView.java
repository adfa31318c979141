/*
 * Builds the SWT screen for querying and printing package labels and hands its widgets and form
 * values to a controller and a listener manager. The base view calls the overridden create hooks
 * to build the parts of the screen. The first row holds the available-label counter and the
 * filters, the second holds a print-date picker, the toolbars hold the query, print and reset
 * buttons plus a batch row with a pay-type combo, and one tab holds a checkable summary table
 * above a detail table. initController fetches the controller from BeanHolder and gives it this
 * view before initialising it, and addListener builds ExpPrintListenrManager over this view.
 * getItemValue and getBatchInfo turn the widget state into a parameter map and a one-day date
 * range.
 */
package com.talnelin.coresystem.module.expprint.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expprint.client.BeanHolder;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintController;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpPrintListenrManager;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expprint.client.ui.provider.PrintDetailGridLabelProvider;
import com.talnelin.coresystem.module.expprint.client.ui.provider.PrintGridLabelProvider;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 描述：包签打印视图
 *
 */
public class ExpPrintView extends ExpPrintBaseView {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * View identifier; it is the fully qualified name of this class.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView";
	
	private Text txtPakageName;
	private Text txtTakeApartOrgName;
	private Combo cmbPakageType;
	private Combo cmbImageType;
	/**
	 * Created in createButtonTwoArea rather than with the other filters; its first entry is a
	 * prompt, and that text is what getItemValue returns until another entry is picked.
	 */
	private Combo cmbPayType;

	private Text txtSealBreakReason;

	private Label lblMessage;

	Label lblDriver;
	Label lTakeApartOrgName;
	Label lblVolume;
	Label lblPakageName;
	Label lblScanArea;
	Label lblPakageType;
	Label lhqCount;
	Label lblImageType;
	/**
	 * Icon-only 21 by 21 button placed between the organisation label and its text field.
	 */
	private Button toPointSearch;
	
	TableColumn colTakeApartOrgName;
	TableColumn colDriverNo;
	TableColumn colPakageName;
	TableColumn colPakageType;
	TableColumn colVolume;
	TableColumn colDepartTime;
	TableColumn colContent;
	TableColumn colPrintedNotUseNum;
	TableColumn colReservedPrintNum;
	
	TableColumn tableColumn11;
	/**
	 * Second table, built by createPrintDetailTable and placed below the checkable summary table.
	 */
	private TableViewer printDetailTableViewer;
	
	Label labelmsg;
	
	/**
	 * Select-all checkbox above the summary table; its handler copies its state to every row.
	 */
	Button btnChecked;
	private Button btnSelect;
	private Button btnReset;
	private Button btnPrint;
	private Button btnBatchReset;
	private Button btnBatchPrint;
	private Button btnPayType;
	
	/**
	 * Its selected day is the only input getBatchInfo reads, so it must hold a date before a batch
	 * query is built.
	 */
	private CalendarCombo  calenderComboPrint;

	public Text getTxtPakageName() {
		return txtPakageName;
	}

	public void setTxtPakageName(Text txtPakageName) {
		this.txtPakageName = txtPakageName;
	}

	public void setPrintDetailTableViewer(TableViewer printDetailTableViewer) {
		this.printDetailTableViewer = printDetailTableViewer;
	}

	public Label getLblMessage() {
		return lblMessage;
	}

	@Override
	public void close() {
		// Writes a marker to standard output and then lets the base class close the view.
		System.out.println("###########expPrintView is closed##############");
		super.close();
	}

	@Override
	/**
	 * 创建左侧第一行
	 */
	protected boolean createChildLeft1Area(Composite parent) {
		// Returns true once the row is filled; createChildLeft2Area returns false because it
		// builds nothing.
		createInfo1Area(parent);
		return true;
	}

	/**
	 * 第一行
	 * 
	 * @param parent
	 */
	private void createInfo1Area(Composite parent) {
		// Nine columns match the second row exactly: organisation label, search button,
		// organisation field, name label, name field, type label, type combo, spec label and spec
		// combo. The counter above them spans all nine.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 9;
		gl_info1Area.horizontalSpacing = 0;
		gl_info1Area.marginHeight = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		//可用包签总量提示栏
		lhqCount = new Label(parent, SWT.NONE);
		lhqCount.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		lhqCount.setText("可用包签总量：    正在获取数据.. /张");
		
		FontData fontData = new FontData("Tahoma", 20, SWT.NORMAL);
		lhqCount.setFont(ResourceConstants.getFont(fontData));

		// Spanning all nine columns puts the counter alone on its row, centred.
		GridData lhqCountGD = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		lhqCountGD.horizontalSpan = 9;
		lhqCount.setLayoutData(lhqCountGD);

		//拆包组织名称
		lTakeApartOrgName = new Label(parent, SWT.NONE);
		lTakeApartOrgName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false, 1, 1));
		lTakeApartOrgName.setText("拆包组织名称");

		toPointSearch = new Button(parent, SWT.NONE);

		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;

		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// CheckText is used as a plain Text here, and the field accepts at most 25 characters.
		txtTakeApartOrgName = new CheckText(parent, SWT.BORDER);
		GridData txtTakeApartOrgNameGD = new GridData(
				GridData.GRAB_HORIZONTAL);
		txtTakeApartOrgNameGD.widthHint = 200;
		txtTakeApartOrgName.setLayoutData(txtTakeApartOrgNameGD);
		txtTakeApartOrgName.setTextLimit(25);
		
		//包名称
		lblPakageName = new Label(parent, SWT.NONE);
		lblPakageName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1));
		lblPakageName.setText("包名称");
		txtPakageName = new CheckText(parent, SWT.BORDER);
		GridData txtPakageNameGD = new GridData(
				GridData.GRAB_HORIZONTAL);		
		txtPakageNameGD.widthHint = 200;
		txtPakageName.setLayoutData(txtPakageNameGD);
		txtPakageName.setTextLimit(25);

		//建包类型
		lblPakageType = new Label(parent, SWT.NONE);
		lblPakageType.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1));
		lblPakageType.setText("建包类型");
		cmbPakageType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData cmbPakageTypeGD = new GridData(
				GridData.GRAB_HORIZONTAL);
		cmbPakageTypeGD.widthHint = 120;
		cmbPakageType.setLayoutData(cmbPakageTypeGD);
		// Index 0 is an empty entry and is selected, so getItemValue reports an empty type until
		// the user chooses one.
		cmbPakageType.setItems(new String[] { "", "汽运", "航空" });
		cmbPakageType.select(0);
		
		//包签规格
		lblImageType = new Label(parent, SWT.NONE);
		lblImageType.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1));
		lblImageType.setText("包签规格");
		cmbImageType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData cmbImageTypeGD = new GridData(GridData.FILL_HORIZONTAL);
		cmbImageTypeGD.widthHint = 70;
		cmbImageType.setLayoutData(cmbImageTypeGD);
		// The first size is selected by default, so getItemValue never returns an empty label
		// spec.
		cmbImageType.setItems(new String[] { "100*175mm", "100*100mm" });
		cmbImageType.select(0);
	}

	public ExpPrintView() {
		super();
	}

	@Override
	/**
	 * 创建左侧第二行
	 */
	protected boolean createChildLeftTwoArea(Composite parent) {
		createInfoTwoArea(parent);
		return true;
	}

	/**
	 * 第二行
	 * 
	 * @param parent
	 */
	private void createInfoTwoArea(Composite parent) {
		// Two columns: the date label and the calendar combo.
		GridLayout gl_info2Area = new GridLayout();
		gl_info2Area.numColumns = 2;
		gl_info2Area.horizontalSpacing = 0;
		gl_info2Area.marginHeight = 15;
		parent.setLayout(gl_info2Area);
		GridData gd_info1Area = new GridData(GridData.HORIZONTAL_ALIGN_FILL);		
		parent.setLayoutData(gd_info1Area);
		
		Label lblPrintDateFrom = new Label(parent, SWT.NONE);

		lblPrintDateFrom.setText("打印日期");
		GridData lblPrintDateFromGD = new GridData();

		lblPrintDateFrom.setLayoutData(lblPrintDateFromGD);

		// Local settings subclass whose only change is to turn on the keyboardNavigatesCalendar
		// option for the picker.
		class Settings extends DefaultSettings{
 	        public boolean keyboardNavigatesCalendar(){
 	            return true;
 	        }
 	    }
		// Built with the custom settings and a null last argument; the 210-pixel width hint below
		// sets its size.
		calenderComboPrint = new CalendarCombo(parent, SWT.BORDER, new Settings(), null);

		GridData gdCalenderComboFrom = new GridData();
		gdCalenderComboFrom.widthHint = 210;
		calenderComboPrint.setLayoutData(gdCalenderComboFrom);
	}
	
	
	/**
	 * 左侧第二行工具栏区域
	 * 
	 * @param parent
	 */
	@Override
	void createButtonTwoArea(Composite parent) {
		 
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 9;
		gl_info1Area.horizontalSpacing = 0;
		gl_info1Area.marginHeight = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		/* 个性化按钮区域 */
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// This row layout is the parent's final layout. Children flow left to right without
		// wrapping, with 15-pixel margins (5 at the bottom) and 10 pixels between them.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 15;
		rl_buttonArea.marginTop = 15;
		rl_buttonArea.marginRight = 15;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;// 如果是HORIZONTAL则是水平间距，如果是VERTICAL则是垂直间距
		parent.setLayout(rl_buttonArea);
		
		
		btnBatchPrint = new Button(parent, SWT.NONE);
		btnBatchPrint.setImage(ResourceConstants.getPrintButtonIconImage());
		btnBatchPrint.setLayoutData(new RowData(w, h));
		btnBatchPrint.setText("批量打印");

		btnBatchReset = new Button(parent, SWT.NONE);
		btnBatchReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnBatchReset.setLayoutData(new RowData(w, h));
		btnBatchReset.setText("重置");
		
		// Its entries are a prompt and one payment method, and index 0 starts selected.
		cmbPayType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		cmbPayType.setItems(new String[] { "选择支付方式", "支付宝" });
		cmbPayType.select(0);
	}
	
	public Text getTxtTakeApartOrgName() {
		return txtTakeApartOrgName;
	}

	public void setTxtTakeApartOrgName(Text txtTakeApartOrgName) {
		this.txtTakeApartOrgName = txtTakeApartOrgName;
	}

	public Label getLhqCount() {
		return lhqCount;
	}
	
	/**
	 * 接口要求，此处不需要实现
	 */
	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		 // Builds nothing and reports false to the base class.
		 return false;
	}

	
	@Override
	/**
	 * 初始化表格视图管理者
	 */
	protected void initTableViewerManager() {
		// Pairs this view with the summary table viewer held in the base class's tableViewer
		// field.
		this.tableViewerMgr = new ExpTableViewerManager(this,this.tableViewer);

	}
	
	public Label getLabelmsg() {
		return labelmsg;
	}

	public void setLabelmsg(Label labelmsg) {
		this.labelmsg = labelmsg;
	}

	/**
	 * 打印汇总--查询结果区域
	 * 
	 * @param parent
	 */
	protected void createlistViewArea(Composite parent) {
		
		// FormLayout lets the select row, the summary table and the detail table be placed
		// relative to the parent and to each other.
		parent.setLayout(new FormLayout()); // 设置该行可以自适应
		FormData formData = new FormData(); // 设置控件的相对位置
		formData.top = new FormAttachment(0, 0);// 紧贴整体布局最上面
		formData.bottom = new FormAttachment(0, 20);// 底部位于距顶部20象素处
		formData.left = new FormAttachment(0, 15);// 距离左边15象素
		formData.right = new FormAttachment(100, -10);// 距离最右侧-10
		
		// Three-column row: checkbox, its caption and a status label.
		Composite selectComposite = new Composite(parent, SWT.NONE);// 创建一个容器
		GridLayout gdl = new GridLayout();// 设置表格的样式，下面是3列
		gdl.numColumns = 3;	
		selectComposite.setLayout(gdl);// 赋值给容器
		selectComposite.setLayoutData(formData);// 赋值给容器
		
		// table全选，全不选的按钮
		btnChecked = new Button(selectComposite, SWT.CHECK);
		
		Label label = new Label(selectComposite, SWT.NONE);
		label.setText("全选/全不选");
		
		// Placeholder status text; getLabelmsg and setLabelmsg expose it to other code.
		labelmsg = new Label(selectComposite, SWT.NONE);
		labelmsg.setText("正在获取数据...");
		
		btnChecked.setSelection(false);
		btnChecked.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) { // 默认选择
				
			}
			// Reads the checkbox's new state and applies it to every row of the summary table at
			// once.
			public void widgetSelected(SelectionEvent arg0) {
				if (btnChecked.getSelection()) {
					tableViewer.setAllChecked(true);	// 如果全选，table中所有的都选上
					btnChecked.setSelection(true);
				} else {
					tableViewer.setAllChecked(false);	// 如果全不选，table取消所有的选择
					btnChecked.setSelection(false);
				}
			}
		});
		
		// The summary table must be stored here first, because both the layout below and
		// createPrintDetailTable read it through getTableViewer.
		setTableViewer(super.createCheckBoxViewArea(parent)); // 创建一个checkBox选择表格
		
		// The summary table runs from 10 pixels under the select row down to 65% of the parent
		// height. On a 600-pixel tab its bottom edge is at 390 pixels, and the detail table takes
		// the space below it.
		formData = new FormData(); // table的位置
		formData.top = new FormAttachment(selectComposite, 10, SWT.BOTTOM);
		formData.bottom = new FormAttachment(65, 0);
		formData.right = new FormAttachment(100, -10);
		formData.left = new FormAttachment(0, 10);
		getTableViewer().getTable().setLayoutData(formData);// 把table放到屏幕上

		// Anchors the detail table's top to the summary table, so this call has to follow
		// setTableViewer.
		createPrintDetailTable(parent);// 创建一个打印明细
		
		// The columns are added to the summary table, in the order shown here: organisation name,
		// package name, printed-but-unused count and pre-print count.
		Table table = getTableViewer().getTable();// 得到table，然后创建table的列，和显示内容
		this.colTakeApartOrgName = new TableColumn(table, SWT.CENTER);
		colTakeApartOrgName.setWidth(100);
		colTakeApartOrgName.setText("拆包组织名称");
		
		this.colPakageName = new TableColumn(table, SWT.CENTER);
		colPakageName.setWidth(100);
		colPakageName.setText("包名称");
		
		this.colPrintedNotUseNum = new TableColumn(table, SWT.CENTER);
		colPrintedNotUseNum.setWidth(150);
		colPrintedNotUseNum.setText("已打印未使用数量");
		
		this.colReservedPrintNum = new TableColumn(table, SWT.LEFT);
		colReservedPrintNum.setWidth(150);
		colReservedPrintNum.setText("预打印数量");

		tableViewer.setContentProvider(new GridContentProvider());// 把表格和数据组合起来
		tableViewer.setLabelProvider(new PrintGridLabelProvider());// 把table的样式和数据组合起来
	}
	
	/**
	 * 呈现打印明细信息
	 * @param parent
	 */
	private void createPrintDetailTable(Composite parent) { // 创建一个打印明细
		// Combines full-row selection, a border and both scrollbars with the shared multi-select
		// style from ResourceConstants.
		printDetailTableViewer = new TableViewer(parent, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);// 创建一个包含table的组件
		Table table = printDetailTableViewer.getTable();// 得到table，然后创建一个明细表，格式和模式数据
		
		// 把table放到屏幕上
		FormData formData = new FormData(); 
		// Starts 10 pixels below the summary table and stretches to 10 pixels above the bottom of
		// the tab.
		formData.top = new FormAttachment(getTableViewer().getTable(), 10, SWT.BOTTOM);
		formData.bottom = new FormAttachment(100, -10);
		formData.right = new FormAttachment(100, -10);
		formData.left = new FormAttachment(0, 10);
		table.setLayoutData(formData);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Handles every MeasureItem event by fixing row height at 18 pixels, so all detail rows
		// are the same height.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		
		TableColumn ColumnTakeApartOrgName = new TableColumn(table, SWT.CENTER);
		ColumnTakeApartOrgName.setWidth(100);
		ColumnTakeApartOrgName.setText("拆包组织名称");
		
		TableColumn ColumnPakageName = new TableColumn(table, SWT.CENTER);
		ColumnPakageName.setWidth(100);
		ColumnPakageName.setText("包名称");
		
		TableColumn ColumnPakageType = new TableColumn(table, SWT.CENTER);
		ColumnPakageType.setWidth(100);
		ColumnPakageType.setText("建包类型");
		
		TableColumn ColumnWaybiiNum = new TableColumn(table, SWT.CENTER);
		ColumnWaybiiNum.setWidth(120);
		ColumnWaybiiNum.setText("包签号码");
		
		// Each table gets its own GridContentProvider instance; only the label providers differ
		// between the summary and detail tables.
		printDetailTableViewer.setContentProvider(new GridContentProvider());// 把table和数据进行绑定
		printDetailTableViewer.setLabelProvider(new PrintDetailGridLabelProvider()); // 把TABLE的样式和数据进行绑定
	}

	@Override
	protected void initController() {
		
		// The controller is looked up by interface. setUI runs before init, so the controller
		// already holds this view when init executes.
		this.controller = BeanHolder.getBean(IExpPrintController.class);
		this.controller.setUI(this); //将当前对象赋值给controller
		this.controller.init();
		
	}

	@Override
	protected void addListener() {
		// Only the constructor runs and the instance is not kept, so all of its wiring has to
		// happen inside the constructor, using the view passed to it.
		new ExpPrintListenrManager(this);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// The no-argument form has no item to return here, so callers get null.
		return null;
	}
  
	/**
	 * Starts from a new SelectInfoItem, so the result carries only the date range set by the
	 * overload below.
	 */
	public ExpBaseAux getBatchInfo( ) {
		SelectInfoItem item = new SelectInfoItem();		
		return getBatchInfo(item);
	}
	
	/**
	 * The argument must be a SelectInfoItem, or the cast throws. The chosen day is formatted as
	 * yyyy-MM-dd and given the times 00:00:00 and 23:59:59, so the range covers that whole
	 * calendar day. The item passed in is changed and returned; no copy is made.
	 */
	public ExpBaseAux getBatchInfo( ExpBaseAux info ) {
		SelectInfoItem item = (SelectInfoItem)info;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String tempDate = simpleDateFormat.format(calenderComboPrint.getDate().getTime());
		String begtime = tempDate + " 00:00:00";
		String endtime = tempDate + " 23:59:59";
		
		item.setDataFrom(begtime);
		item.setDataTo(endtime);
		return item;
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// Returns the argument unchanged.
		return info;
		
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		
		
	}

	public Text getTxtSealBreakReason() {
		return txtSealBreakReason;
	}

	public void setTxtSealBreakReason(Text txtSealBreakReason) {
		this.txtSealBreakReason = txtSealBreakReason;
	}

	@Override
	/**
	 * 按钮区域
	 * 
	 * @param parent
	 */
	void createButtonArea(Composite parent) {
		/* 个性化按钮区域 */
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// Like the batch toolbar but with 20-pixel margins (5 at the bottom). It holds the query,
		// print and reset buttons in that order.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 20;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;// 如果是HORIZONTAL则是水平间距，如果是VERTICAL则是垂直间距
		parent.setLayout(rl_buttonArea);
		
		// 查询
		btnSelect = new Button(parent, SWT.NONE);
		btnSelect.setImage(ResourceConstants.getIssueButtonIconImage());
		btnSelect.setLayoutData(new RowData(w, h));
		btnSelect.setText("查询");

		// 打印
		btnPrint = new Button(parent, SWT.NONE);
		btnPrint.setImage(ResourceConstants.getPrintButtonIconImage());
		btnPrint.setLayoutData(new RowData(w, h));
		btnPrint.setText("打印");
		
		// 重置
		btnReset = new Button(parent, SWT.NONE);
		btnReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnReset.setLayoutData(new RowData(w, h));
		btnReset.setText("重置");
		
	}
	
	@Override
	/**
	 * 创建底部列表区域
	 */
	void createBottomArea(Composite parent) {
		// Single-column grid whose only child, the tab folder, fills all space in both directions.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//第一页
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("打印列表");
		Composite PrintSumViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(PrintSumViewArea);
		createlistViewArea(PrintSumViewArea);// 创建查询结果区域
	}

	public Button getBtnSelect() {
		return btnSelect;
	}

	public void setBtnSelect(Button btnSelect) {
		this.btnSelect = btnSelect;
	}

	public Button getBtnReset() {
		return btnReset;
	}

	public void setBtnReset(Button btnReset) {
		this.btnReset = btnReset;
	}

	public Button getBtnPrint() {
		return btnPrint;
	}

	public void setBtnPrint(Button btnPrint) {
		this.btnPrint = btnPrint;
	}

	public void setlblScaned() {
		
	}

	/*	=============弹窗=============		*/
	/**
	 * 弹出提示框
	 *
	 * @param code
	 *            错误代码
	 * @param title
	 *            提示标题
	 * @param message
	 *            提示消息
	 */
	public void showMessageDialog(int code, String title, String message) {
		// Code 0 opens an error dialog and code 1 a warning. Any other code shows nothing, and no
		// parent shell is given.
		if (code == 0) {
			MessageDialog.openError(null, title, message);
		}
		else if (code==1){
			MessageDialog.openWarning(null, title, message);
		} 

	}
	
	public HashMap<String,Object> getItemValue() {
		HashMap<String,Object> params = new HashMap<String,Object>();
		// Reads the object stored with setData, not the typed text. It is null until something
		// stores a value, and a stored value that is not a String fails the cast.
		params.put("txtTakeApartOrgName", (String)this.txtTakeApartOrgName.getData());
		params.put("txtPakageName", this.txtPakageName.getText());	
		// Each key is the name of its widget field. The values are the combos' visible texts,
		// including the empty type entry and the pay-type prompt.
		params.put("cmbPakageType", this.cmbPakageType.getText());
		params.put("cmbImageType", this.cmbImageType.getText());
		params.put("cmbPayType", this.cmbPayType.getText());

		return params;
	}
	
	public TableViewer getPrintDetailTableViewer() {
		return printDetailTableViewer;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}

	public void setToPointSearch(Button toPointSearch) {
		this.toPointSearch = toPointSearch;
	}

	public Button getBtnChecked() {
		return btnChecked;
	}

	public void setBtnChecked(Button btnChecked) {
		this.btnChecked = btnChecked;
	}

	public Button getBtnBatchReset() {
		return btnBatchReset;
	}

	public void setBtnBatchReset(Button btnBatchReset) {
		this.btnBatchReset = btnBatchReset;
	}

	public Button getBtnBatchPrint() {
		return btnBatchPrint;
	}

	public void setBtnBatchPrint(Button btnBatchPrint) {
		this.btnBatchPrint = btnBatchPrint;
	}

	public Button getBtnPayType() {
		return btnPayType;
	}

	public void setBtnPayType(Button btnPayType) {
		this.btnPayType = btnPayType;
	}

	public CalendarCombo getCalenderComboPrint() {
		return calenderComboPrint;
	}

	public void setCalenderComboPrint(CalendarCombo calenderComboPrint) {
		this.calenderComboPrint = calenderComboPrint;
	}

}
