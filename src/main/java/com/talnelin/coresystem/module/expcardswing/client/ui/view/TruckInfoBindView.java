/*
 * Builds a screen for searching vehicles bound to access-card numbers and for adding card
 * bindings. It has a query form, query and reset buttons, and a bottom tab with a result table and
 * paging controls. The base view calls the area hooks to fill its regions; each hook that returns
 * true has built widgets into the composite it was given. A controller is fetched from BeanHolder
 * and given this view, and a listener manager is built on the view. Public getters give other code
 * the input widgets, buttons and table columns to read and drive.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.talnelin.coresystem.module.expcardswing.client.BeanHolder;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpVehicleBindController;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpVehivleBindListenrManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcardswing.client.ui.provider.VehicleBindGdLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 车辆卡号绑定View
 */
public class TruckInfoBindView extends AbstractExpBaseView {

	/**
	 * Sets the tab title before any area is built; createBottomArea later uses tableViewrName as
	 * the text of the only tab.
	 */
	public TruckInfoBindView() {
		this.tableViewrName = "车辆卡号绑定";
	}

	/**
	 * 视图ID
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcardswing.client.ui.view.TruckInfoBindView";
	
	/**
	 * Start and end of the purchase-date filter; they are set up in createInfo1Area with keyboard
	 * navigation turned on.
	 */
	private CalendarCombo calenderComboFrom;
	private CalendarCombo calenderComboTo;
	private Text orgCodetext;
	private KeyCombo lineCombo;
	private Text truckNoText;
	private Text truckOwnerText;	
	private Text cpNoText;
	private Text cardNoText;
	private KeyCombo ioTypeCombo;
	
	/**
	 * Result-table columns are package-visible fields, and each is reassigned every time
	 * createTableArea runs.
	 */
	TableColumn vehicleNo;
	TableColumn cpNo;
	
	TableColumn cardNo;
	
	TableColumn orgCode;
	TableColumn orgName;
	TableColumn lineNo;
	TableColumn truckOwner;
	TableColumn buyTime;
	TableColumn cartype;
	TableColumn status;
	TableColumn dataid;
	TableColumn phoneNum;
	
	private Button disableBtn;
	private Button enableBtn;
	private Button printBtn;
	
	private Button upPageBtn;
	private Button downPageBtn;
	private Button firstPageBtn;
	private Button lastPageBtn;
	private Text TotalPageText;
	private Text curentPageText;
	private KeyCombo pagesizeCombo;
	private Text totalSizeText;
	
	private Button searchBtn;
	
	/**
	 * Builds the query fields into parent and reports true, so the first left area is filled.
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}

	/**
	 * Builds nothing for the second left area and reports false.
	 */
	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	/**
	 * The controller is fetched from BeanHolder by interface. setUI runs before init, so the
	 * controller already holds this view when its init runs.
	 */
	@Override
	protected void initController() {
		
		// 绑定对应的UI和Controller
		controller = BeanHolder.getBean(IExpVehicleBindController.class);
		controller.setUI(this);
		controller.init();
		
	}

	/**
	 * The manager object is not kept, so any wiring it does has to happen inside its constructor,
	 * which receives this view.
	 */
	@Override
	protected void addListener() {
		// 添加监听器，方便UI和Controller之间的通信
		new ExpVehivleBindListenrManager(this);
		
	}

	@Override
	protected void initTableViewerManager() {
		
	}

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
	 * 车辆卡号绑定查询条件区域
	 * @param parent
	 */
	private void createInfo1Area(Composite parent) {
		// Six grid columns give three label and field pairs per row. The fourteen cells fill the
		// rows like this: date from, date to, branch on row one; line, plate, owner on row two;
		// vehicle barcode and card number on row three, which holds four cells.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 6;
		gl_info1Area.horizontalSpacing = 0;
		gl_info1Area.verticalSpacing = 8;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		
		// 标签
		GridData labelgd1 = new GridData();
		labelgd1.horizontalIndent = 0;
		labelgd1.widthHint = 80;

		// startDategd is also passed to the "至" label, so both date labels follow this one object.
		GridData startDategd = new GridData();
		startDategd.horizontalIndent = 0;
		startDategd.widthHint = 80;
		Label startDatelb = new Label(parent, SWT.NONE);
		startDatelb.setText("购买日期:从");
		startDatelb.setLayoutData(startDategd);
		// 起止日期
		calenderComboFrom = new CalendarCombo(parent ,SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboFrom = new GridData();
		gdCalenderComboFrom.widthHint = 160;
		calenderComboFrom.setLayoutData(gdCalenderComboFrom);
		
		Label endDatelb = new Label(parent, SWT.NONE);
		endDatelb.setText("至");
		endDatelb.setLayoutData(startDategd);
		// 起止日期
		calenderComboTo = new CalendarCombo(parent ,SWT.BORDER, new Settings(), null);
		GridData gdCalenderComboTo = new GridData();
		gdCalenderComboTo.widthHint = 160;
		calenderComboTo.setLayoutData(gdCalenderComboTo);
		
		Label orgCodelb = new Label(parent, SWT.NONE);
		orgCodelb.setText("所属网点");
		orgCodelb.setLayoutData(labelgd1);
		orgCodetext = new Text(parent, SWT.BORDER);
		orgCodetext.setText("");
		GridData orgCodegd = new GridData();
		orgCodegd.horizontalIndent = 5;
		orgCodegd.widthHint = 120;
		orgCodetext.setLayoutData(orgCodegd);
		
		Label linelb = new Label(parent, SWT.NONE);
		linelb.setText("线路属性");
		linelb.setLayoutData(labelgd1);
		// The combo is read-only and bordered, so it holds only the listed line choices. "请选择" is
		// set as its initial text.
		lineCombo = new KeyCombo(parent, SWT.READ_ONLY | SWT.BORDER) ;
		GridData lineCombogd = new GridData();
		lineCombogd.widthHint = 100;
		lineCombogd.horizontalIndent = 5;
		lineCombo.setLayoutData(lineCombogd);
		lineCombo.setText("请选择");
		lineCombo.setVisible(true);
		// An empty first item gives a blank choice. setData then links keys "1" to "4" to values
		// "A" to "D", and the empty key to an empty value.
		lineCombo.add("");
		lineCombo.add("线路A");
		lineCombo.add("线路B");
		lineCombo.add("线路C");
		lineCombo.add("线路D");
		lineCombo.setData("", "");
		lineCombo.setData("1", "A");
		lineCombo.setData("2", "B");
		lineCombo.setData("3", "C");
		lineCombo.setData("4", "D");		
		
		Label truckNolb = new Label(parent, SWT.NONE);
		truckNolb.setText("车牌号");
		truckNolb.setLayoutData(labelgd1);
		truckNoText = new Text(parent, SWT.BORDER);
		truckNoText.setText("");
		GridData truckNogd = new GridData();
		truckNogd.horizontalIndent = 5;
		truckNogd.widthHint = 120;
		truckNoText.setLayoutData(truckNogd);
		
		Label truckOnwerlb = new Label(parent, SWT.NONE);
		truckOnwerlb.setText("车主");
		truckOnwerlb.setLayoutData(labelgd1);
		truckOwnerText = new Text(parent, SWT.BORDER);
		truckOwnerText.setText("");
		GridData truckOwnergd = new GridData();
		truckOwnergd.horizontalIndent = 5;
		truckOwnergd.widthHint = 120;
		truckOwnerText.setLayoutData(truckOwnergd);
		
		Label cpNolb = new Label(parent, SWT.NONE);
		cpNolb.setText("车辆条码");
		cpNolb.setLayoutData(labelgd1);
		cpNoText = new Text(parent, SWT.BORDER);
		cpNoText.setText("");
		GridData cpNogd = new GridData();
		cpNogd.horizontalIndent = 5;
		cpNogd.widthHint = 120;
		cpNoText.setLayoutData(cpNogd);
		
		Label cardNolb = new Label(parent, SWT.NONE);
		cardNolb.setText("门禁卡号");
		cardNolb.setLayoutData(labelgd1);
		cardNoText = new Text(parent, SWT.BORDER);
		cardNoText.setText("");
		GridData cardNogd = new GridData();
		cardNogd.horizontalIndent = 5;
		cardNogd.widthHint = 120;
		cardNoText.setLayoutData(cardNogd);
	}

	
	/**
	 * 调用第三方组件，日期
	 *
	 */
	class Settings extends DefaultSettings {
    public boolean keyboardNavigatesCalendar() {
        return true;
    }
}

	/**
	 * Reports false, so the base view builds no third left row.
	 */
	@Override
	public boolean ifcreateLeft3Area(Composite parent) {
		// 车辆绑定界面不需要第三行组件
		return false;
	}

	
	/**
	 * 车辆绑定界面不需要线程，
	 */
	@Override
	protected void initThreadManager() {
		
	}

	/**
	 * These getters return the query-form widgets, so other code can read the search criteria.
	 */
	public CalendarCombo getCalenderComboFrom() {
		return calenderComboFrom;
	}

	public CalendarCombo getCalenderComboTo() {
		return calenderComboTo;
	}

	public Text getOrgCodetext() {
		return orgCodetext;
	}

	public KeyCombo getLineCombo() {
		return lineCombo;
	}

	public Text getTruckNoText() {
		return truckNoText;
	}

	public Text getTruckOwnerText() {
		return truckOwnerText;
	}

	public Text getCpNoText() {
		return cpNoText;
	}

	public Text getCardNoText() {
		return cardNoText;
	}

	/**
	 * Puts the query and reset buttons into the first right area and reports true.
	 */
	@Override
	protected boolean ifcreateRight11Area(Composite parent) {
		createRight11Area1(parent);
		return true;
	}

	/**
	 * The second right area stays empty.
	 */
	@Override
	protected boolean ifcreateRight12Area(Composite parent) {
		return false;
	}

	@Override
	protected void createBottomArea(Composite parent) {
		// The one-column grid lets the tab folder fill the bottom area in both directions.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;   	
		parent.setLayout(bottomarealayout);
		
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
	    bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    // The bottom folder has a single tab. Its control is a new composite that
	    // createlistViewArea fills.
	    TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText(tableViewrName);
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
	}

	
	/**
	 * 查询、重置按钮区域
	 * @param parent
	 */
	private void createRight11Area1(Composite parent) {
		// Both buttons use the shared size constants, so they match the other button rows on this
		// screen.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// Horizontal row with no wrap and no fill keeps the two buttons on one line at fixed size,
		// 10 pixels apart.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill =false;
		rl_buttonArea.wrap =false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		//二个按钮的间隔
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		btnSelect = new Button(parent, SWT.NONE);
		btnSelect.setImage(ResourceConstants.getIssueButtonIconImage());
		btnSelect.setLayoutData(new RowData(w, h));
		btnSelect.setText("查询");

		btnReset = new Button(parent, SWT.NONE);
		btnReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnReset.setLayoutData(new RowData(w, h));
		btnReset.setText("重置");

	}
	
	/**
	 * 列表区域：表头按钮、表格、分页
	 * @param parent
	 */
	@Override
	protected void createlistViewArea(Composite parent) {
		
		// One grid column stacks the three bordered strips top to bottom in creation order: head
		// buttons, then table, then paging.
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		mainarea.marginHeight = 5;
		parent.setLayout(mainarea);
		
		
		Composite topArea = new Composite(parent, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
	    
		createTableHeadArea(topArea);
		
		Composite buttomArea = new Composite(parent, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttomArea.setLayoutData(middleGridData);
	    createTableArea(buttomArea);
		// 底部分页按钮
	    Composite left1Area1 = new Composite(parent, SWT.BORDER);
		GridData left1GridData1 = new GridData(GridData.FILL_HORIZONTAL);
		left1Area1.setLayoutData(left1GridData1);
		createthleft1Area(left1Area1);
	}

	
	/**
	 * 查询创建表格
	 * @param parent
	 */
	private void createTableArea(Composite parent) {
		
		// The inherited viewer field is reassigned here. Every column below is added to the table
		// this viewer wraps.
		tableViewrVehicleBind = createExpBindViewArea(parent);
		
		final Table table = tableViewrVehicleBind.getTable();
		// SWT numbers columns in creation order: cardNo is index 0, cpNo 1, orgCode 2, vehicleNo
		// 3, orgName 4, lineNo 5, truckOwner 6, buyTime 7, cartype 8, status 9, dataid 10,
		// phoneNum 11. Reordering these blocks changes every index after the moved one.
		cardNo = new TableColumn(table, SWT.CENTER);
		cardNo.setWidth(200);
		cardNo.setText("卡号");
		
		cpNo = new TableColumn(table, SWT.CENTER);
		cpNo.setWidth(100);
		cpNo.setText("车辆条码");
		
		orgCode = new TableColumn(table, SWT.CENTER);
		orgCode.setWidth(100);
		orgCode.setText("网点");
		
		vehicleNo = new TableColumn(table, SWT.CENTER);
		vehicleNo.setWidth(100);
		vehicleNo.setText("车牌号");
		
		orgName = new TableColumn(table, SWT.CENTER);
		orgName.setWidth(200);
		orgName.setText("网点名称");
		
		lineNo = new TableColumn(table, SWT.CENTER);
		lineNo.setWidth(100);
		lineNo.setText("线路属性");
		
		truckOwner = new TableColumn(table, SWT.CENTER);
		truckOwner.setWidth(100);
		truckOwner.setText("车主");
		
		buyTime = new TableColumn(table, SWT.CENTER);
		buyTime.setWidth(150);
		buyTime.setText("购买时间");
		
		cartype = new TableColumn(table, SWT.CENTER);
		cartype.setWidth(100);
		cartype.setText("车辆品牌");
		
		status = new TableColumn(table, SWT.CENTER);
		status.setWidth(100);
		status.setText("状态");
		
		// A width of 0 hides the id column. The column still exists at index 10, so row data can
		// still sit in it.
		dataid = new TableColumn(table, SWT.NONE);
		dataid.setWidth(0);
		dataid.setText("id");
		
		// The phone-number column is also 0 wide. It is hidden at index 11, the last column.
		phoneNum = new TableColumn(table, SWT.NONE);
		phoneNum.setWidth(0);
		phoneNum.setText("手机号");
		
		// Content and label providers are set after all twelve columns exist.
		tableViewrVehicleBind.setContentProvider(new GridContentProvider());
		tableViewrVehicleBind.setLabelProvider(new VehicleBindGdLabelProvider());
	}

	/**
	 * 创建表格头入口
	 * @param parent
	 */
	private void createTableHeadArea(Composite parent) {
		
		// Two columns are declared, but the only child is a Group that spans two rows and fills
		// both ways.
		GridLayout tableheadlayout = new GridLayout();
		tableheadlayout.numColumns = 2;
		tableheadlayout.verticalSpacing = 0;
		parent.setLayout(tableheadlayout);
		
		Group right1Area1 = new Group(parent, SWT.NONE);
		
		GridData right1GridData1 = new GridData(GridData.FILL_BOTH);
		right1GridData1.verticalSpan = 2;
		right1Area1.setLayoutData(right1GridData1);
		createthRight1Area(right1Area1);
		
	}

	/**
	 * Print and add-card buttons sit in one row with a 60-pixel left margin and 20 pixels between
	 * them. Only the print button has an icon.
	 */
	private void createthRight1Area(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill =false;
		rl_buttonArea.wrap =false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 60;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		//二个按钮的间隔
		rl_buttonArea.spacing = 20;
		parent.setLayout(rl_buttonArea);

		printBtn = new Button(parent, SWT.NONE);
		printBtn.setImage(ResourceConstants.getPrintButtonIconImage());
		printBtn.setLayoutData(new RowData(w, h));
		printBtn.setText("打印");
		
		// The add-card button is stored in the inherited btnSave field.
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setLayoutData(new RowData(w, h));
		btnSave.setText("添加卡号");

	}
	
	private void createthleft1Area(Composite parent) {
		
		// Thirteen columns match the thirteen controls created below, so the whole paging strip
		// fits in one row.
		GridLayout gd_info1Area = new GridLayout();
		gd_info1Area.numColumns = 13;
		gd_info1Area.marginLeft = 20;
		parent.setLayout(gd_info1Area);
		
		GridData ctextgd1 = new GridData();
		ctextgd1.widthHint = 30;

		Label label2 = new Label(parent, SWT.NONE);
		label2.setText("总页数：");
		// 总页数
		TotalPageText = new Text(parent, SWT.READ_ONLY);
		TotalPageText.setLayoutData(ctextgd1);
		TotalPageText.setText("0");
		GridData TotalPageTextData = new GridData();
		TotalPageTextData.widthHint = 40;
		TotalPageText.setLayoutData(TotalPageTextData);
		
		Label label3 = new Label(parent, SWT.READ_ONLY);
		label3.setText("总条数");

		// 总条数
		totalSizeText = new Text(parent, SWT.READ_ONLY);
		totalSizeText.setLayoutData(ctextgd1);
		totalSizeText.setText("0");
		GridData totalSizeTextData = new GridData();
		totalSizeTextData.widthHint = 40;
		totalSizeText.setLayoutData(totalSizeTextData);
		
		Label label4 = new Label(parent, SWT.READ_ONLY);
		label4.setText("每页条数");

		// 每页条数
		pagesizeCombo = new KeyCombo(parent, SWT.READ_ONLY);
		pagesizeCombo.add("10");
		pagesizeCombo.add("20");
		pagesizeCombo.add("50");
		pagesizeCombo.select(0);
		firstPageBtn = new Button(parent, SWT.PUSH);
		firstPageBtn.setText("第一页");

		// 上一页
		upPageBtn = new Button(parent, SWT.NONE);
		upPageBtn.setText("上一页");
		
		downPageBtn = new Button(parent, SWT.NONE);
		downPageBtn.setText("下一页");

		// 末页
		lastPageBtn = new Button(parent, SWT.NONE);
		lastPageBtn.setText("末页");

		Label label1 = new Label(parent, SWT.NONE);
		label1.setText("当前页：");
		GridData ctextgd = new GridData();
		ctextgd.widthHint = 20;
		ctextgd.horizontalIndent = 5;
		// 当前页
		curentPageText = new Text(parent, SWT.BORDER);
		curentPageText.setLayoutData(ctextgd);
		curentPageText.setText("0");
		
		// 搜索
		searchBtn = new Button(parent, SWT.NONE);
		searchBtn.setText("搜索");
		searchBtn.setImage(ResourceConstants.getSearchButtonIconImage());
	}
	
	/**
	 * Each dialog opens with a null parent shell. Code 0 shows an error, 1 shows a warning and 2
	 * shows a confirm dialog. Any other code shows nothing, and the confirm result is not
	 * returned.
	 */
	public void showMessageDialog(int code,String title,String message){
		if(code == 0){
			MessageDialog.openError(null,title,message);
		}else if(code == 1){
			MessageDialog.openWarning(null,title,message);
		}else if(code == 2){
			MessageDialog.openConfirm(null,title,message);
		}
	}

	/**
	 * These getters return the table columns, buttons and paging widgets built above.
	 */
	public TableColumn getVehicleNo() {
		return vehicleNo;
	}

	public TableColumn getCpNo() {
		return cpNo;
	}

	public TableColumn getCardNo() {
		return cardNo;
	}

	public TableColumn getOrgCode() {
		return orgCode;
	}

	public TableColumn getOrgName() {
		return orgName;
	}

	public TableColumn getLineNo() {
		return lineNo;
	}

	public TableColumn getTruckOwner() {
		return truckOwner;
	}

	public TableColumn getBuyTime() {
		return buyTime;
	}

	public TableColumn getCartype() {
		return cartype;
	}

	public TableColumn getStatus() {
		return status;
	}

	public Button getDisableBtn() {
		return disableBtn;
	}

	public Button getEnableBtn() {
		return enableBtn;
	}

	public Button getUpPageBtn() {
		return upPageBtn;
	}

	public Button getDownPageBtn() {
		return downPageBtn;
	}

	public Button getFirstPageBtn() {
		return firstPageBtn;
	}

	public Button getLastPageBtn() {
		return lastPageBtn;
	}

	public Button getPrintBtn() {
		return printBtn;
	}

	public Text getTotalPageText() {
		return TotalPageText;
	}

	public Text getCurentPageText() {
		return curentPageText;
	}

	public KeyCombo getPagesizeCombo() {
		return pagesizeCombo;
	}

	public Text getTotalSizeText() {
		return totalSizeText;
	}

	public TableColumn getDataid() {
		return dataid;
	}

	public KeyCombo getIoTypeCombo() {
		return ioTypeCombo;
	}

	public Button getSearchBtn() {
		return searchBtn;
	}

	public TableColumn getPhoneNum() {
		return phoneNum;
	}

	/**
	 * Replaces only the reference that getPhoneNum returns. The column already added to the table
	 * stays where it is.
	 */
	public void setPhoneNum(TableColumn phoneNum) {
		this.phoneNum = phoneNum;
	}

	

}
