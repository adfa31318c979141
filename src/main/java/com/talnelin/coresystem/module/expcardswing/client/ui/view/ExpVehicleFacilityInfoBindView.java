/*
 * Builds the SWT screen for listing and adding facility bindings per network point, filling hooks
 * that the base view ExpVehivleFacilityBindBaseView calls. The top area offers an in/out
 * device-type combo and an add button, the left area takes a point ID with a lookup button and a
 * read-only name box, and the right area holds query and reset buttons. The list area stacks a
 * print bar, a five-column table and a paging bar. The controller is fetched in initController and
 * given this view, and ExpFacilityBindListenrManager receives the view. The many getters expose
 * the created widgets, so each getter returns null until its create method has run.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.talnelin.coresystem.module.expcardswing.client.BeanHolder;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindController;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpFacilityBindListenrManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.VehicleFacilityLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpVehicleFacilityInfoBindView extends ExpVehivleFacilityBindBaseView {
	
	/**
	 * Equals this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehicleFacilityInfoBindView";
	
	private Button enableBtn;//页面上 添加设备的按钮
	private KeyCombo ioTypeCombo;//页面上获取得设备类型
	private Label lblToPoint;
	private Button printBtn;
	
	// 所属网点
	private Button toPointSearch;
	private Text textToPointID;
	private Text textToPointName;
	private TableColumn tablePoint;//网点号
	private TableColumn tablePointName;//网点名称
	private TableColumn tableFacilityType;//设备类型
	private TableColumn tableCreater;//创建人
	private TableColumn tableTime;//创建时间
	//分页
	private Button upPageBtn;
	private Button downPageBtn;
	private Button firstPageBtn;
	private Button lastPageBtn;
	private Text TotalPageText;
	private Text curentPageText;
	private KeyCombo pagesizeCombo;
	private Text totalSizeText;
	//搜索的按钮
	private Button searchBtn;
	
	/**
	 * Adds nothing to the parent and returns false, unlike the overrides here that build content
	 * and return true.
	 */
	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	@Override
	protected void initController() {
		// The controller is looked up by interface, and the view is handed to it with setUI before
		// init() runs.
		controller = BeanHolder.getBean(IExpFacilityBindController.class);
		controller.setUI(this);
		controller.init();
	}
	
	@Override
	protected void addListener() {
		// The base listeners are added first, then the manager is built with this view and not
		// stored in a field.
		super.addListener();
		new ExpFacilityBindListenrManager(this);
	}

	@Override
	protected void initTableViewerManager() {
		
	}

	/**
	 * Both getItemInfo overloads return null and setItemInfo ignores its argument, so this view
	 * carries no single item in these base-class slots.
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		return null;
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		return null;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		
	}

	/**
	 * @see org.eclipse.nebula.widgets.calendarcombo.DefaultSettings
	 */
	@SuppressWarnings("restriction")
	class Settings extends DefaultSettings {
		/**
		 * Returns true unconditionally.
		 */
		public boolean keyboardNavigatesCalendar() {
			return true;
		}
	}

	@Override
	protected boolean createChildrenTopArea(Composite parent) {
		// The top area holds only the button row, and returns true because it added content.
		createButtonArea(parent);
		return true;
	}
	
	/**
	 * 按钮选择区域.
	 *
	 * @param parent the parent
	 */
	@Override
	protected void createButtonArea(Composite parent) {
		// A single-column grid on the parent lets the one Group below take the full width.
		GridLayout toplayout = new GridLayout();
		toplayout.numColumns = 1;
		parent.setLayout(toplayout);

		Group topArea = new Group(parent, SWT.NONE);
		// 子重件之间 水平、垂直填充
		GridData topGridData = new GridData(GridData.FILL_BOTH);
		// Width and height hints of 50 and 100 are only preferred sizes, and FILL_BOTH still
		// stretches the group to the space the parent gives.
		topGridData.widthHint = 50;
		topGridData.heightHint = 100;
		topGridData.verticalSpan = 1;
		topArea.setLayoutData(topGridData);
		topArea.setText("");
		//添加的按钮
		GridLayout toplayout1 = new GridLayout();
		// Three columns match the three children added below (label, combo, add button), so all
		// sit in one row.
		toplayout1.numColumns = 3;
		toplayout1.marginLeft = 20;
		toplayout1.horizontalSpacing=20;
		toplayout1.marginHeight=30;
		topArea.setLayout(toplayout1);
		
		Label ioTypelb = new Label(topArea, SWT.NONE);
		ioTypelb.setText("请选择设备类型:");
		ioTypelb.setFont(new Font(null, "Arial", 16, SWT.BOLD));
		
		ioTypeCombo = new KeyCombo(topArea, SWT.BORDER | SWT.READ_ONLY);
		GridData typeCombogd = new GridData();
		typeCombogd.widthHint = 100;
		typeCombogd.horizontalIndent=5;
		ioTypeCombo.setFont(new Font(null, "Arial", 12, SWT.BOLD));
		ioTypeCombo.setLayoutData(typeCombogd);
		ioTypeCombo.setText("请选择");
		ioTypeCombo.setVisible(true);
		// The combo lists two entries, "进" at index 0 and "出" at index 1. The two setData calls
		// store key/value pairs on the widget and do not change those entries.
		ioTypeCombo.add("进");
		ioTypeCombo.add("出");
		ioTypeCombo.setData("0", "0");
		ioTypeCombo.setData("1", "1");
		// Selecting index 0 makes "进" the starting choice, after the placeholder text set just
		// above.
		ioTypeCombo.select(0);
		
		GridData enableBtngd = new GridData();
		enableBtngd.widthHint=85;
		enableBtngd.horizontalIndent=26;
		enableBtn = new Button(topArea, SWT.NONE );
		enableBtn.setLayoutData(enableBtngd);
		enableBtn.setText("添加设备");
		
	}
	
	//目的网点
	private void createInfo1Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Four columns match the four controls added below (label, ID text, lookup button, name
		// text), keeping them on one line.
		gridLayout.numColumns = 4;
		gridLayout.marginLeft = 20;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);
		
		lblToPoint = new Label(parent, SWT.NONE);
		lblToPoint.setText("所属网点");
		lblToPoint.setFont(new Font(null, "Arial", 13, SWT.BOLD));

		textToPointID = new Text(parent, SWT.BORDER);
		textToPointID.setText("");
		GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.heightHint = 21;
		textToPointIDData.horizontalIndent=5;
		textToPointID.setLayoutData(textToPointIDData);
		// The point ID field accepts at most 25 characters.
		textToPointID.setTextLimit(25);
		textToPointID.setFont(new Font(null, "Arial", 11, SWT.BOLD));

		toPointSearch = new Button(parent, SWT.NONE);
		// The lookup button is a 21 by 21 icon-only button, matching the ID text's height of 21.
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// When the common config asks for the PDA check, typing into the ID field is blocked, so
		// only code can fill it.
		if (CommonConfig.getInstance().shouldCheckPDATaking()) {
			textToPointID.setEditable(false);
		}

		textToPointName = new Text(parent, SWT.BORDER);
		textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToPointName.setText("");
		textToPointName.setEditable(false);
		// This GridData, with a width hint of 300 and an indent of 6, replaces the FILL_HORIZONTAL
		// data set a few lines above, because setLayoutData keeps only the last value.
		GridData textGridData = new GridData();
		textGridData.widthHint = 300;
		textGridData.heightHint = 21;
		textGridData.horizontalIndent=6;
		textToPointName.setLayoutData(textGridData);
		textToPointName.setFont(new Font(null, "Arial", 10, SWT.BOLD));
		
		// The tooltip is set on the parent composite, so it shows when the pointer rests on empty
		// space between these controls.
		parent.setToolTipText("提示：\n目的网点会自动根据订单目的城市计算并自动修改;\n界面上会保持选择的目的地！");
	}

	private void createRight11Area1(Composite parent) {
		// 查询、重置按钮
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap both off, the row keeps each button at its RowData size and never
		// moves the second button to a new line.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);
		
		// btnSelect and btnReset are not declared here, so they are inherited fields that the base
		// class or listeners can reach.
		btnSelect = new Button(parent, SWT.NONE);
		btnSelect.setImage(ResourceConstants.getIssueButtonIconImage());
		btnSelect.setLayoutData(new RowData(w, h));
		btnSelect.setText("查询");

		btnReset = new Button(parent, SWT.NONE);
		btnReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnReset.setLayoutData(new RowData(w, h));
		btnReset.setText("重置");
	}

	@Override
	protected boolean ifcreateRight12Area(Composite parent) {
		// Returning false adds nothing in this hook, unlike ifcreateRight11Area, which builds the
		// query/reset row.
		return false;
	}

	
	@Override
	protected void createlistViewArea(Composite parent) {
		// One column stacks the three bordered composites vertically in order: the print bar, then
		// the table, then the paging bar.
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		mainarea.marginHeight=5;
		parent.setLayout(mainarea);

		Composite topArea = new Composite(parent, SWT.BORDER);
		// 子重件之间 水平填充
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createTableHeadArea(topArea);
		
		//网点列表
		Composite buttomArea = new Composite(parent, SWT.BORDER);
		// 子重件之间 水平填充
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttomArea.setLayoutData(middleGridData);
		createTableArea(buttomArea);
		
		Composite left1Area1 = new Composite(parent, SWT.BORDER);
		// 子重件之间 水平填充
		GridData left1GridData1 = new GridData(GridData.FILL_HORIZONTAL);
		left1Area1.setLayoutData(left1GridData1);
		createthleft1Area(left1Area1);
	}

	private void createTableHeadArea(Composite parent) {
		GridLayout tableheadlayout = new GridLayout();
		// Of the two columns, only one is used by the single Group, which spans two rows and fills
		// both directions.
		tableheadlayout.numColumns = 2;
		tableheadlayout.verticalSpacing=0;
		parent.setLayout(tableheadlayout);

		Group right1Area1 = new Group(parent, SWT.NONE);
		GridData right1GridData1 = new GridData(GridData.FILL_BOTH);
		right1GridData1.verticalSpan=2;
		right1Area1.setLayoutData(right1GridData1);
		createthRight1Area(right1Area1);
	}
	
	private void createTableArea(Composite parent) {
		// The table viewer comes from the base class factory and is stored in the inherited field
		// before any column is added.
		tableViewrVehicleBind = createExpBindViewArea(parent);
		final Table table = tableViewrVehicleBind.getTable();
		/***创建界面*/
		tablePoint=new TableColumn(table, SWT.CENTER);
		tablePoint.setWidth(100);
		tablePoint.setText("网点号");
		
		tablePointName=new TableColumn(table, SWT.CENTER);
		tablePointName.setWidth(200);
		tablePointName.setText("网点名称");
		
		tablePointName=new TableColumn(table, SWT.CENTER);
		tablePointName.setWidth(100);
		tablePointName.setText("设备类型");
		
		tableCreater=new TableColumn(table, SWT.CENTER);
		tableCreater.setWidth(100);
		tableCreater.setText("创建人");
		
		tableTime=new TableColumn(table, SWT.CENTER);
		tableTime.setWidth(200);
		tableTime.setText("创建时间");
		// The content provider and label provider are set after all five columns exist, so the
		// viewer has every column to render into.
		tableViewrVehicleBind.setContentProvider(new GridContentProvider());
		tableViewrVehicleBind.setLabelProvider(new VehicleFacilityLabelProvider());
	}
	
	private void createthRight1Area(Composite parent) {
		// 打印按钮
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		// A left margin of 60 and a spacing of 20 set the print button apart from the table's left
		// edge.
		rl_buttonArea.marginLeft = 60;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 20;
		parent.setLayout(rl_buttonArea);
		
		printBtn = new Button(parent, SWT.NONE);
		printBtn.setImage(ResourceConstants.getPrintButtonIconImage());
		printBtn.setLayoutData(new RowData(w, h));
		printBtn.setText("打印");		
	}
	
	private void createthleft1Area(Composite parent) {
		GridLayout gd_info1Area = new GridLayout();
		// Thirteen columns match the thirteen controls added below, so the whole paging bar fits
		// in a single row. They are total pages with its label (2), total count with its label
		// (2), page size with its label (2), four navigation buttons (4), current page with its
		// label (2), and the search button (1).
		gd_info1Area.numColumns = 13;
		gd_info1Area.marginLeft = 20;
		parent.setLayout(gd_info1Area);
		
		GridData ctextgd1 = new GridData();
		ctextgd1.widthHint = 30;
		
		// 总页数：
		Label label2 = new Label(parent, SWT.NONE);
		label2.setText("总页数：");
		
		TotalPageText = new Text(parent, SWT.READ_ONLY);
		TotalPageText.setLayoutData(ctextgd1);
		// Total pages and total count both start at "0" until data is loaded.
		TotalPageText.setText("0");

		// 总数量：
		Label label3 = new Label(parent, SWT.READ_ONLY);
		label3.setText("总条数");

		totalSizeText = new Text(parent, SWT.READ_ONLY);
		totalSizeText.setLayoutData(ctextgd1);
		totalSizeText.setText("0");
		// totalSizeText gets its own GridData with a width hint of 30, which replaces the shared
		// ctextgd1 set two lines earlier, while TotalPageText keeps ctextgd1.
		GridData totalSizeTextData = new GridData();
		totalSizeTextData.widthHint=30;
		totalSizeText.setLayoutData(totalSizeTextData);
		
		// 每页数量：
		Label label4 = new Label(parent, SWT.READ_ONLY);
		label4.setText("每页条数");
		
		pagesizeCombo = new KeyCombo(parent, SWT.READ_ONLY);
		pagesizeCombo.add("10");
		pagesizeCombo.add("20");
		pagesizeCombo.add("50");
		// The read-only page-size combo offers 10, 20 and 50 and starts at index 0, so 10 rows per
		// page.
		pagesizeCombo.select(0);
		
		// 首页：
		firstPageBtn =new Button(parent, SWT.PUSH);
		firstPageBtn.setText("首页");
		// 向上翻页：
		upPageBtn =new Button(parent, SWT.NONE);
		upPageBtn.setText("上一页");
		// 向下翻页：
		downPageBtn =new Button(parent, SWT.NONE);
		downPageBtn.setText("下一页");
		// 末页：
		lastPageBtn =new Button(parent, SWT.NONE);
		lastPageBtn.setText("末页");
		
		// 当前页：
		Label label1 = new Label(parent, SWT.NONE);
		label1.setText("当前页：");
		
		GridData ctextgd = new GridData();
		ctextgd.widthHint = 20;
		ctextgd.horizontalIndent=5;
		// Current page is the only editable box in the bar. It is 20 wide and indented 5, and it
		// starts at "0".
		curentPageText = new Text(parent, SWT.BORDER);
		curentPageText.setLayoutData(ctextgd);
		curentPageText.setText("0");
		//搜索的按钮
		searchBtn =new Button(parent, SWT.NONE);
		searchBtn.setText("搜索");
		searchBtn.setImage(ResourceConstants.getSearchButtonIconImage());
	
	};
	
	/**
	 * This setter and the other setters below only replace the stored reference. They do not move
	 * or dispose a widget already placed in the layout.
	 */
	public Text getTextToPointID() {
		return textToPointID;
	}

	public void setTextToPointID(Text textToPointID) {
		this.textToPointID = textToPointID;
	}

	public Text getTextToPointName() {
		return textToPointName;
	}

	public void setTextToPointName(Text textToPointName) {
		this.textToPointName = textToPointName;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}

	public void setToPointSearch(Button toPointSearch) {
		this.toPointSearch = toPointSearch;
	}

	@Override
	public boolean ifcreateLeft3Area(Composite parent) {
		return false;
	}

	@Override
	protected void initThreadManager() {
		
	}
	
	/**
	 * Shows an error, confirmation or warning dialog.
	 *
	 * @param code -1 error, 0 confirmation, 1 warning
	 * @param title the title
	 * @param message the message
	 */
	public void showMessageDialog(final int code, final String title, final String message) {
		// Codes -1, 0 and 1 open an error, confirm or warning dialog with no parent shell, and any
		// other code shows nothing.
		if (code == -1) {
			MessageDialog.openError(null, title, message);
		} else if(code == 0){
			MessageDialog.openConfirm(null, title, message);
		} else if (code == 1) {
			MessageDialog.openWarning(null, title, message);
		}
	}

	public Button getEnableBtn() {
		return enableBtn;
	}

	public KeyCombo getIoTypeCombo() {
		return ioTypeCombo;
	}

	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		// The left hook builds the point ID row and returns true to report that it added content.
		createInfo1Area(parent);
		return true;
	}

	@Override
	protected boolean ifcreateRight11Area(Composite parent) {
		// The right hook fills its parent with the query and reset buttons and returns true.
		createRight11Area1(parent);
		return true;
	}

	public TableColumn getTablePoint() {
		return tablePoint;
	}

	public void setTablePoint(TableColumn tablePoint) {
		this.tablePoint = tablePoint;
	}

	public TableColumn getTablePointName() {
		return tablePointName;
	}

	public void setTablePointName(TableColumn tablePointName) {
		this.tablePointName = tablePointName;
	}

	public TableColumn getTableFacilityType() {
		return tableFacilityType;
	}

	public void setTableFacilityType(TableColumn tableFacilityType) {
		this.tableFacilityType = tableFacilityType;
	}

	public TableColumn getTableCreater() {
		return tableCreater;
	}

	public void setTableCreater(TableColumn tableCreater) {
		this.tableCreater = tableCreater;
	}

	public TableColumn getTableTime() {
		return tableTime;
	}

	public void setTableTime(TableColumn tableTime) {
		this.tableTime = tableTime;
	}

	public Button getUpPageBtn() {
		return upPageBtn;
	}

	public void setUpPageBtn(Button upPageBtn) {
		this.upPageBtn = upPageBtn;
	}

	public Button getDownPageBtn() {
		return downPageBtn;
	}

	public void setDownPageBtn(Button downPageBtn) {
		this.downPageBtn = downPageBtn;
	}

	public Button getFirstPageBtn() {
		return firstPageBtn;
	}

	public void setFirstPageBtn(Button firstPageBtn) {
		this.firstPageBtn = firstPageBtn;
	}

	public Button getLastPageBtn() {
		return lastPageBtn;
	}

	public void setLastPageBtn(Button lastPageBtn) {
		this.lastPageBtn = lastPageBtn;
	}

	public Text getTotalPageText() {
		// The getter and setter for TotalPageText use the capitalised field name directly, with no
		// this qualifier needed.
		return TotalPageText;
	}

	public void setTotalPageText(Text totalPageText) {
		TotalPageText = totalPageText;
	}

	public Text getCurentPageText() {
		return curentPageText;
	}

	public void setCurentPageText(Text curentPageText) {
		this.curentPageText = curentPageText;
	}

	public KeyCombo getPagesizeCombo() {
		return pagesizeCombo;
	}

	public void setPagesizeCombo(KeyCombo pagesizeCombo) {
		this.pagesizeCombo = pagesizeCombo;
	}

	public Text getTotalSizeText() {
		return totalSizeText;
	}

	public void setTotalSizeText(Text totalSizeText) {
		this.totalSizeText = totalSizeText;
	}

	public Button getSearchBtn() {
		return searchBtn;
	}

	public void setSearchBtn(Button searchBtn) {
		this.searchBtn = searchBtn;
	}

	public Button getPrintBtn() {
		return printBtn;
	}

	public void setPrintBtn(Button printBtn) {
		this.printBtn = printBtn;
	}
}
