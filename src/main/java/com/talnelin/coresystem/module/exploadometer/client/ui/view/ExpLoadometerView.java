/*
 * Builds an SWT weighing screen for vehicles: a form for plate number, billing site, tag number,
 * frequency and three weights, a scan row with save and weigh buttons, and a result table. The
 * create overrides build the widgets, and the init overrides hand this view to a controller, a
 * listener manager and a table manager. getItemInfo copies the form into an ExpLoadometerItem
 * whose op code and fee flag depend on the view type, and setItemInfo fills the form back from an
 * item. resetView reads the view type to lock or extend the form, so setViewType must be called
 * before it.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.BeanHolder;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerController;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpLoadometerListenrManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpLoadometerListContentProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.ExpLoadometerListLabelProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.VehicleInfoDialogLabelProvider;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Keeps the view type, a hidden tag number and the loaded plate number as state shared by
 * setItemInfo and getItemInfo; each widget field stays null until the create method or resetView
 * that builds it has run.
 */
public class ExpLoadometerView extends ExpLoadometerBaseView {
	public static final String ID = "com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView";//$NON-NLS-1$
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Holds one of VIEW_TYPE_MAIN, VIEW_TYPE_SEC_COMPANY or VIEW_TYPE_SEC_SOCIAL; an int field
	 * defaults to 0, so a view whose type is never set behaves as VIEW_TYPE_MAIN.
	 */
	private int VIEWTYPE ; //界面类型  0.自有正向  1.自有逆向 2.社会逆向

	public int getViewType() {
		return VIEWTYPE;
	}

	public void setViewType(int viewtype) {
		this.VIEWTYPE = viewtype;
	}
	/**
	 * getItemInfo and resetView compare VIEWTYPE against these three values; a type outside 0 to 2
	 * matches none of their branches.
	 */
	public static int VIEW_TYPE_MAIN =0;//自有正向
	public static int VIEW_TYPE_SEC_COMPANY =1;//自有逆向
	public static int VIEW_TYPE_SEC_SOCIAL =2;//社会逆向
	
	/**
	 * Holds an item number that setItemInfo judged not to be a tag number, so it is not shown in
	 * the form yet still reaches getItemInfo when the tag field is left blank.
	 */
	private String hiddenCq=null; //页面隐藏的反向车签号
	
	/**
	 * Set from the plate of the last item loaded by setItemInfo; nothing in this class reads it
	 * except its getter.
	 */
	private String oldViechleNo=null; //原车牌号
	public String getOldViechleNo() {
		return oldViechleNo;
	}

	public void setOldViechleNo(String oldViechleNo) {
		this.oldViechleNo = oldViechleNo;
	}

	public String getHiddenCq() {
		return hiddenCq;
	}

	public void setHiddenCq(String hiddenCq) {
		this.hiddenCq = hiddenCq;
	}
	/**
	 * Puts the cursor in the scan field built by createLeft3Area, so that method must have run
	 * before this is called.
	 */
	public void setFocus(){
		this.textScanDo.setFocus();
    }
	private Button btnTruckOrg;
	private Button btnViechle;
	private MustInputLabel lblVehiclePlateNo;
	private MustInputLabel lblTruckOrgName;
	private Label lblVehicleBillNo;
	private Text textVehiclePlateNo; //车牌号
	private Text textTruckOrgCode;  //计费网点编码
	private Text textTruckOrgName; //计费网点名称
	private Text textVehicleBillNo; //车签号码
	private Combo cmbFrequency; //频次

	public Button getBtnViechle() {
		return btnViechle;
	}
	public Combo getCmbFrequency() {
		return cmbFrequency;
	}
	private Label lblFrequency;
	public Button getBtnTruckOrg() {
		return btnTruckOrg;
	}
	@Override
	protected void createLeft1Area(Composite parent) {
		
		// Seven columns: the first row holds plate label, plate text, plate search button, site
		// label, site code, site search button and site name, exactly seven cells; the second row
		// uses five, the tag label, the tag text spanning two, the frequency label and the combo.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 7;
		gridLayout.horizontalSpacing=0;
		parent.setLayout(gridLayout);
		
		// Fixed 21 by 21 pixel cell data, applied to the icon-only site search button.
		GridData gd_gotSearch =new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment=GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint=21;
		gd_gotSearch.heightHint=21;
		
		
		//车牌号
		this.lblVehiclePlateNo = new MustInputLabel(parent, SWT.NONE);
		this.lblVehiclePlateNo.setText("车牌号");
		
		this.textVehiclePlateNo = new Text(parent, SWT.BORDER);
		this.textVehiclePlateNo.setText("");
		GridData textVehiclePlateNoData=new GridData(GridData.FILL_HORIZONTAL);
		textVehiclePlateNoData.widthHint=109;
		textVehiclePlateNoData.horizontalIndent=5;
		this.textVehiclePlateNo.setLayoutData(textVehiclePlateNoData);
		this.textVehiclePlateNo.setTextLimit(25);
		
		//查询
		btnViechle = new Button(parent, SWT.NONE);
		// Fixed 21 by 21 pixel cell for the icon-only plate search button.
		final GridData btnViechleGD =new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		btnViechleGD.horizontalAlignment=GridData.FILL_HORIZONTAL;
		btnViechleGD.widthHint=21;
		btnViechleGD.heightHint=21;
		this.btnViechle.setLayoutData(btnViechleGD);
		this.btnViechle.setText("");
		this.btnViechle.setImage(ResourceConstants.getSearchButtonIconImage());
		// The plate search button starts hidden; resetView shows it only for VIEW_TYPE_MAIN and
		// VIEW_TYPE_SEC_COMPANY.
		btnViechle.setVisible(false);
		
		//计费网点名称
		this.lblTruckOrgName = new MustInputLabel(parent, SWT.NONE);
		this.lblTruckOrgName.setText("计费网点");
		GridData lblTruckData=new GridData(GridData.FILL_HORIZONTAL);
		lblTruckData.horizontalAlignment=SWT.END;
		lblTruckData.horizontalIndent=5;
		this.lblTruckOrgName.setLayoutData(lblTruckData);
	
		
		//计费网点编码
		this.textTruckOrgCode = new Text(parent, SWT.BORDER);
		this.textTruckOrgCode.setText("");
		GridData textTruckOrgCodeData=new GridData(GridData.FILL_HORIZONTAL);
		textTruckOrgCodeData.widthHint=70;
		textTruckOrgCodeData.horizontalIndent=5;
		this.textTruckOrgCode.setLayoutData(textTruckOrgCodeData);
		this.textTruckOrgCode.setTextLimit(25);
		
		//查询
		this.btnTruckOrg = new Button(parent, SWT.NONE);
		final GridData btnTruckOrgGD =new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		btnTruckOrgGD.horizontalAlignment=GridData.FILL_HORIZONTAL;
		btnTruckOrgGD.widthHint=21;
		btnTruckOrgGD.heightHint=21;
		this.btnTruckOrg.setLayoutData(gd_gotSearch);
		this.btnTruckOrg.setText("");
		this.btnTruckOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		
		this.textTruckOrgName = new Text(parent, SWT.BORDER);
		  
		// The site name is read-only; setItemInfo fills it from the controller's lookup of the
		// site code.
		this.textTruckOrgName.setEditable(false);
		this.textTruckOrgName.setText("");
		GridData textTruckOrgNameData=new GridData(GridData.FILL_HORIZONTAL);
		textTruckOrgNameData.widthHint=200;
		this.textTruckOrgName.setLayoutData(textTruckOrgNameData);
		this.textTruckOrgName.setTextLimit(64);
		
		this.lblVehicleBillNo = new Label(parent, SWT.NONE);
		lblVehicleBillNo.setText("车签号码");
		
		// Built as a CheckText but held and read through the plain Text API by getItemInfo and
		// setItemInfo.
		this.textVehicleBillNo = new CheckText(parent, SWT.BORDER);
		this.textVehicleBillNo.setText("");
		final GridData textVehicleBillNoData=new GridData(GridData.FILL_HORIZONTAL);
		textVehicleBillNoData.widthHint=109;
		textVehicleBillNoData.horizontalSpan =2;
		textVehicleBillNoData.horizontalIndent=5;
		this.textVehicleBillNo.setLayoutData(textVehicleBillNoData);
		this.textVehicleBillNo.setTextLimit(25);
		
	
		this.lblFrequency = new Label(parent, SWT.NONE);
		this.lblFrequency.setText("频次");
		
		final GridData lblFrequencyData=new GridData(GridData.FILL_HORIZONTAL);
		lblFrequencyData.horizontalAlignment=SWT.END;
		lblFrequencyData.horizontalIndent=10;
		this.lblFrequency.setLayoutData(lblFrequencyData);
		
		// Read-only, so the user can only pick a listed entry; getItemInfo turns the shown text
		// back into an id through the combo's data.
		this.cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_cmbFrequency = new GridData(GridData.FILL_HORIZONTAL);
		gd_cmbFrequency.widthHint=70;
		gd_cmbFrequency.horizontalIndent=5;
		this.cmbFrequency.setLayoutData(gd_cmbFrequency);
		this.cmbFrequency.setText("");
	}
	
	private MustInputLabel lblWeighWeight; //整车重
	private Label lblWeight; //净重
	private Label lblTruckWeight; //空车重
	private Text textTruckWeight; //空车重
	private Text textWeight; //净重
	private Text textWeighWeight; //整车重
	@Override
	protected void createLeft2Area(Composite parent) {
		// Nine columns fit the three label, text and KG unit triples into a single row.
		final GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 9;
		gl_info1Area.horizontalSpacing=5;
		gl_info1Area.verticalSpacing=5;
		parent.setLayout(gl_info1Area);
		
		final GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);		
		this.lblWeighWeight = new MustInputLabel(parent, SWT.NONE);
		this.lblWeighWeight.setText("整车重");
		this.textWeighWeight = new Text(parent, SWT.BORDER);
		// All three weight fields are read-only here; getItemInfo copies their text as-is and
		// setItemInfo writes it back.
		this.textWeighWeight.setEditable(false);
		this.textWeighWeight.setText("");
		GridData textWeighWeightData=new GridData(GridData.FILL_HORIZONTAL);
		textWeighWeightData.horizontalIndent=5;
		this.textWeighWeight.setLayoutData(textWeighWeightData);
		
		final Label textweight1_l = new Label(parent, SWT.NONE);
		textweight1_l.setText("KG");
		
	
		this.lblTruckWeight = new Label(parent, SWT.NONE);
		this.lblTruckWeight.setText("空车重");
		GridData lblTruckWeightGd =new GridData();
		lblTruckWeightGd.horizontalIndent=5;
		this.lblTruckWeight.setLayoutData(lblTruckWeightGd);
		
		this.textTruckWeight = new Text(parent, SWT.BORDER);
		this.textTruckWeight.setEditable(false);
		this.textTruckWeight.setText("");
		GridData textTruckWeightData=new GridData(GridData.FILL_HORIZONTAL);
		textTruckWeightData.horizontalIndent=5;
		this.textTruckWeight.setLayoutData(textTruckWeightData);
		
		final Label textweight1_2 = new Label(parent, SWT.NONE);
		textweight1_2.setText("KG");
		
	
		this.lblWeight = new Label(parent, SWT.NONE);
		this.lblWeight.setText("净重");
		GridData lblWeightGd =new GridData();
		lblWeightGd.horizontalIndent=5;
		this.lblWeight.setLayoutData(lblWeightGd);
		
		
		this.textWeight = new Text(parent, SWT.BORDER);
		this.textWeight.setText("");
		this.textWeight.setEditable(false);
		GridData textWeightData=new GridData(GridData.FILL_HORIZONTAL);
		textWeightData.horizontalIndent=5;
		this.textWeight.setLayoutData(textWeightData);
		
		final Label textweight1_3 = new Label(parent, SWT.NONE);
		textweight1_3.setText("KG");
		
	}
	
	private Label lblScanArea;
	private Text textScanDo;
	@Override
	protected void createLeft3Area(Composite parent) {

		// Six columns fit the scan label, scan text, error label and the three buttons into one
		// row.
		final GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 6;
		parent.setLayout(gl_info1Area);
				
		this.lblScanArea = new Label(parent, SWT.NONE);
		this.lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());		
		this.lblScanArea.setText("扫描区");
		
		this.textScanDo = new Text(parent, SWT.BORDER);
		this.textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		final GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint=27;
		gd_textScanDo.widthHint=152;
		this.textScanDo.setLayoutData(gd_textScanDo);
		this.textScanDo.setText("");
		this.textScanDo.setTextLimit(25);
		
		this.lblErrorMessage = new Label(parent, SWT.NONE);
		this.lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		this.lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		this.lblErrorMessage.setText("");
		GridData gdErrorMessage=new GridData();
		gdErrorMessage.widthHint=200;
		// A fixed width hint of 200 pixels keeps a long error message from widening the row.
		this.lblErrorMessage.setLayoutData(gdErrorMessage);
		
		this.saveButton = new Button(parent, SWT.NONE);
		this.saveButton.setText(ResourceConstants.getSaveButtonName());
		this.saveButton.setImage(ResourceConstants.getSaveButtonIconImage());
		
		this.weightButton = new Button(parent, SWT.NONE);
		this.weightButton.setText(ResourceConstants.getWeightButtonName());
		this.weightButton.setImage(ResourceConstants.getWeightButtonIconImage());
		
		this.btnTruckQuery = new Button(parent, SWT.NONE);
		this.btnTruckQuery.setText("回磅查询");
		this.btnTruckQuery.setImage(ResourceConstants.getSearchButtonIconImage());
		btnTruckQuery.setVisible(false);
	}
	
	private Label lblErrorMessage;
	
	Button holeSelected;
	Button emptySelected;
	Button btnQuery;
	
	@Override
	protected void createLeft0Area(Composite parent) {
			
		final GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 2;
		parent.setLayout(gl_info1Area);
		
		Composite ContainerCompositeSelection=new Composite(parent,SWT.NONE);
		GridData GridDataContainerCompositeSelection=new GridData(GridData.FILL_HORIZONTAL);
		ContainerCompositeSelection.setLayoutData(GridDataContainerCompositeSelection);
		ContainerCompositeSelection.setLayout(new GridLayout(3,false));
		// The two radio buttons share one composite, so selecting one clears the other;
		// whole-vehicle weighing starts selected, so getItemInfo reports weight type true until
		// the user picks empty weighing.
		holeSelected=new Button(ContainerCompositeSelection,SWT.RADIO);
		holeSelected.setText("整车称重");
		holeSelected.setBounds(30, 30, 120, 16);
		holeSelected.setSelection(true);
		emptySelected=new Button(ContainerCompositeSelection,SWT.RADIO);
		emptySelected.setText("空车称重");
		emptySelected.setBounds(30, 30, 120, 16);
		btnQuery = new Button(ContainerCompositeSelection, SWT.END);
		btnQuery.setText("回磅高级查询");
		btnQuery.setVisible(false);
		
		
	}
	public Button getBtnQuery() {
		return btnQuery;
	}
	
	@Override
	protected void createlistViewArea(Composite parent) {
		// The base class call must create tableViewer first; its table then gets nine centered
		// columns, indexed in the order they are created here.
		super.createlistViewArea(parent);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Forces every result row to 18 pixels high regardless of font.
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setText("车签号码");
		tableColumn1.setWidth(100);
		
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setText("车牌号码");
		tableColumn7.setWidth(100);
		
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setText("计费网点");
		tableColumn4.setWidth(150);
				
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setText("整车重量");
		tableColumn2.setWidth(70);
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setText("空车重量");
		tableColumn3.setWidth(70);
		
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setText("净重");
		tableColumn8.setWidth(60);
			
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(150);
		tableColumn11.setText("扫描时间");
										
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setText("状态");
		tableColumn9.setWidth(70);
		
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setText("提示/警告信息");
		tableColumn10.setWidth(150);
		
		tableViewer.setContentProvider(new ExpLoadometerListContentProvider());
		tableViewer.setLabelProvider(new ExpLoadometerListLabelProvider());
		
	}
	
	//查询列表
	private TableViewer queryTableViewer;

	/**
	 * Stays null until resetView has run with VIEW_TYPE_SEC_SOCIAL, the only path that builds the
	 * query table.
	 */
	public TableViewer getQueryTableViewer() {
		return queryTableViewer;
	}
	/**
	 * Called only from resetView for the social reverse type; the parent is the content composite
	 * of the extra tab.
	 */
	private void createQueryareArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		queryTableViewer = new TableViewer(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER    
				| ResourceConstants.tableMultiSelect);
		final Table table = queryTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// Rows are fixed at 18 pixels and each measured item reports twice the table's client
		// width, for example 1200 for a 600-pixel client area.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				int clientWidth = table.getClientArea().width;
				event.height = 18;
				event.width = clientWidth * 2;
			}
		});
		// getController() is read when the table is built, so the double-click listener holds
		// whichever controller exists at that moment.
		queryTableViewer.addDoubleClickListener(new TableViewerDoubleClickListener(getController()));
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText("车牌号");
		
		TableColumn tableColumn_4 = new TableColumn(table, SWT.CENTER);
		tableColumn_4.setWidth(140);
		tableColumn_4.setText("计费网点编码");
		
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(140);
		tableColumn_1.setText("计费网点名称");
		
		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(140);
		tableColumn_2.setText("整车重");
		
		TableColumn tableColumn_3 = new TableColumn(table, SWT.CENTER);
		tableColumn_3.setWidth(140);
		tableColumn_3.setText("车签号码");
		
		TableColumn tableColumn_5 = new TableColumn(table, SWT.CENTER);
		tableColumn_5.setWidth(140);
		tableColumn_5.setText("频次");
		
		
		TableColumn tableColumn_6 = new TableColumn(table, SWT.CENTER);
		tableColumn_6.setWidth(140);
		tableColumn_6.setText("创建时间");
		
		// The query table has its own content and label providers, separate from those of the main
		// result table.
		queryTableViewer.setContentProvider(new GridContentProvider());
		queryTableViewer.setLabelProvider(new VehicleInfoDialogLabelProvider());
	}
	@Override
	protected void addListener() {
		// No reference to the manager is kept, so any wiring it does has to happen in its
		// constructor.
		new ExpLoadometerListenrManager(this);
	}
	
	@Override
	protected void initController() {
		// setUI runs before init, so the controller already holds this view while it initializes.
		controller = BeanHolder.getBean(IExpLoadometerController.class);
		controller.setUI(this);
		controller.init();
	}
	
	@Override
	protected void initTableViewerManager() {
		// Needs tableViewer to exist already; if it were still null the manager would receive
		// null.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	
	@Override
	public ExpBaseAux getItemInfo() {
		// Starts from a fresh item and lets the overload fill every form value into it.
		ExpLoadometerItem item =new ExpLoadometerItem();
		
		return getItemInfo(item);
	}
	
	
	@Override
	public ExpBaseAux getItemInfo(final ExpBaseAux info) {
		// The caller must pass an ExpLoadometerItem; any other ExpBaseAux fails here with
		// ClassCastException.
		ExpLoadometerItem item = (ExpLoadometerItem) info;
		// After the type code, the branches pick op code and fee flag from the view type: 0 gives
		// 511 with fee flag "0", 1 gives 510 with "1", 2 gives 512 with "1"; any other type leaves
		// both as the item already had them.
		item.setExptype("40");
		//主 逆向 社会逆向操作码赋值
		if (getViewType() == VIEW_TYPE_MAIN) {
			item.setOpCode(511);
			item.getExpOpRecord().setFeeFlag("0"); //不计费
		} else if (getViewType() == VIEW_TYPE_SEC_COMPANY) {
			item.setOpCode(510);
			item.getExpOpRecord().setFeeFlag("1");//计费
		} else if (getViewType() == VIEW_TYPE_SEC_SOCIAL) {
			item.setOpCode(512);
			item.getExpOpRecord().setFeeFlag("1");//计费
		}
		
	
		//频次
		String frequencyName = this.getCmbFrequency().getText();//频次名称
		// The id is looked up as the combo's data stored under the shown name; a blank selection
		// or a name with no stored data yields a null id.
		String frequencyId = (String)this.getCmbFrequency().getData(frequencyName);
		item.setFrequencyId(frequencyId);
		item.setFrequencyName(frequencyName);
		
		//车牌号
		item.setVehicleIdentificationNumber(this.getTextVehiclePlateNo().getText());
		//计费网点编码
		item.setTruckOrgCode(this.getTextTruckOrgCode().getText());
		item.setTruckOrgCode(this.getTextTruckOrgCode().getText());
		//计费网点名称
    	item.setTruckOrgName(this.getTextTruckOrgName().getText());
		
		//车签号码
    	String truckNo=this.getTextVehicleBillNo().getText();
    	// A typed tag number wins, then the hidden number kept by setItemInfo, then a new random
    	// UUID. For example, with the field blank and hiddenCq holding a loaded item's number,
    	// saving reuses that number instead of creating a new one.
    	String hidenNo=this.getHiddenCq();
    	if(StringUtils.isBlank(truckNo)){
    		if(StringUtils.isBlank(hidenNo)){
    			item.setItemNumber(UUID.randomUUID().toString());
    		}else{
    			item.setItemNumber(hidenNo);
    		}
    	}else{
    		item.setItemNumber(truckNo);
    	}
    	
		// Weights go into the item as raw field text, with no parsing or range check here.
		item.setGrossWeight(this.getTextWeighWeight().getText());
		item.setTruckWeight(this.getTextTruckWeight().getText());
		item.setNetWeight(this.getTextWeight().getText());
		// Selected whole-vehicle radio gives weight type true, otherwise false.
		if(this.getHoleSelected().getSelection()){
			item.setWeigthType(true);
		}else{
			item.setWeigthType(false);
		}
		
		return item;
	}
	

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpLoadometerItem item = (ExpLoadometerItem) info;
		//频次
		String frequencyId = item.getFrequencyId();
		ExpComboCommonUtils.selectCombo(this.getCmbFrequency(), frequencyId);
		
		//车签号码
		if(this.controller.isTruckNo(item.getItemNumber())){
			this.setHiddenCq(null);
			this.getTextVehicleBillNo().setText(item.getItemNumber());
		}else{
			this.setHiddenCq(item.getItemNumber()); //设置隐藏车签号码
			this.getTextVehicleBillNo().setText("");
		}
		
		// Remembers the plate the item was loaded with, apart from whatever the user later types
		// into the plate field.
		this.setOldViechleNo(item.getVehicleIdentificationNumber());
		//计费网点编号
		this.getTextTruckOrgCode().setText(item.getTruckOrgCode());
		
		//计费网点名称
		this.getTextTruckOrgName().setText(this.controller.getOrgName(item.getTruckOrgCode()));
		
		
		// SWT Text.setText rejects null with IllegalArgumentException, so the item's plate, site
		// code and weights must be non-null strings.
		this.getTextVehiclePlateNo().setText(item.getVehicleIdentificationNumber());
		
		//整车重
		this.getTextWeighWeight().setText(item.getGrossWeight());
		//空车重
		this.getTextTruckWeight().setText(item.getTruckWeight());
		//净重
		this.getTextWeight().setText(item.getNetWeight());
	}
	
	@Override
	public Text getTextScanDo() {
		return this.textScanDo;
	}
	@Override
	public TableViewer getTableViewer() {
		return tableViewer;
	}
	
	
	
	public Text getTextTruckWeight() {
		return textTruckWeight;
	}

	public Text getTextWeight() {
		return textWeight;
	}

	public Text getTextWeighWeight() {
		return textWeighWeight;
	}

	public Text getTextVehiclePlateNo() {
		return textVehiclePlateNo;
	}
	public Text getTextTruckOrgName() {
		return textTruckOrgName;
	}

	public Text getTextVehicleBillNo() {
		return textVehicleBillNo;
	}
	public Button getHoleSelected() {
		return holeSelected;
	}

	public Button getEmptySelected() {
		return emptySelected;
	}
	
	public Text getTextTruckOrgCode() {
		return textTruckOrgCode;
	}
	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}
	
	/**
	 * The first branch covers types 0 and 1 and the second covers type 2, so exactly one runs for
	 * a valid type and neither for any other value.
	 */
	public void resetView(){
		//自有逆向 或者 自有正向
		if (getViewType() == VIEW_TYPE_SEC_COMPANY||getViewType() == VIEW_TYPE_MAIN){
			// For own-fleet types the empty-weighing radio is hidden, the site search is disabled
			// and the site code and plate become read-only, while the plate search button is shown
			// instead.
			this.getEmptySelected().setVisible(false);//隐藏空车称重
			this.getBtnTruckOrg().setEnabled(false);//禁用计费网点查询
			this.getTextTruckOrgCode().setEditable(false);
			this.getTextVehiclePlateNo().setEditable(false);
			this.getBtnViechle().setVisible(true);//显示车牌号查询
		}
		//社会逆向
		if (getViewType() == VIEW_TYPE_SEC_SOCIAL){
			// Adds a tab to the inherited bottom tab folder holding the query table; each call
			// with this type adds one more tab and points queryTableViewer at the newest table.
			final TabItem tabItem = new TabItem(bottomTabFolder, SWT.NONE);
			tabItem.setText("未回磅数据");
			
			Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
			tabItem.setControl(listViewArea);			
			createQueryareArea(listViewArea);
		}	
	}

}
