/*
 * Builds an SWT scanning screen on which parcels are received and assigned to a container. It
 * fills the base class's area hooks with input fields and shows two tabbed tables of scan records.
 * getItemInfo and setItemInfo copy the form to and from an ExpTakingPackageItem. getContainerInfo
 * and setContainerInfo do the same for the container fields and for its running count and weight,
 * which are also written into two hidden text fields. lockContainerInfo switches the container
 * fields between editable and locked and sets the base class's countListening flag, which
 * getContainerInfo then writes back to the item as its lock state.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.BeanHolder;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageController;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageListenrManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.provider.ExpTakingContainerListLabelProvider;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.provider.ExpTakingPackageContentProvider;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.provider.ExpTakingPackageLabelProvider;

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
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpTakingPackageView extends ExpTakingPackageBaseView implements IExpTakingPackageBaseView {
	
	/**
	 * Mode flag copied into every item by getItemInfo; the value "1" (VIEW_TYPE_PDATAKINGPACKAGE)
	 * makes lockContainerInfo clear the destination and keep the container number read-only.
	 */
	private String viewType = "0";
	
	/**
	 * Public string values for viewType; they are not final, so any code can reassign them.
	 */
	public static String VIEW_TYPE_EXPTAKINGPACKAGE = "0";
	public static String VIEW_TYPE_PDATAKINGPACKAGE = "1";
	
	public static int secondaryId = -1;
	
	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
	
	public static final String ID = "com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView";
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	private int openFlag = 0;
	
	/**
	 * Passed as the op code of every item built by getItemInfo; getContainerInfo uses its own
	 * literal instead.
	 */
	private int code = 114;
	
	/**
	 * When false, addCount ignores its argument and the container count stays as it is.
	 */
	protected boolean addCountFlag = true;
	
	private int containerInCount = 0;//记录当前包在收入台已扫数量
	/**
	 * Running weight of the current container; setContainerInWeight keeps it in step with the base
	 * class and the hidden weight field.
	 */
	private Double containerInWeight = new Double(0);//当前包收入重量
	
	/**
	 * When false, addWeight ignores its argument.
	 */
	protected boolean addWeightFlag = true;
	
	//信息部分
	private MustInputLabel lblGot;			//收派员
	private Label lblSend;			//寄件客户
	private MustInputLabel lblToPoint;		//目的网点
	
	private Button btnGotSearch;
	private Button sendSearch;
	private Button toPointSearch;
	
	private Text textReceiverID;			//收派员ID
	private Text textReceiverName;		//收派员名字
	private Text textSenderID;			//寄件客户ID
	private Text textSenderName;		//寄件客户名字
	private Text textToPointID;			//目的网点ID
	private Text textToPointName;			//目的网点名字
	
	private MustInputLabel lblTakeApartPlace;			//拆包地
	private Text textTakeApartPlaceID;	//	拆包地ID
	private Text textTakeApartPlaceName;	//	拆包地name
	private Button btnTakeApartPlace;
	
	private Text textContainerInCount;//收入记录
	private Text textContainerWeight;//当前包收入重量
	
	//类型
	private Label lblFrequency;				//频次
	private Label lblAccountType;			//结算方式
	private Combo comboFrequency;			//频次类型
	private Combo comboAccountType;		//结算方式
	private Label lblItemTimeType;			//计费时效
	private Combo comboItemTimeType;		//计费时效
	private Label lblTimeType;				//产品时效
	private Label lblDeliveryType;			//快件内容
	private MustInputLabel lblCount;				//件数
	private Combo comboTimeType;			//产品时效
	private Combo comboDeliveryType;		//快件内容
	private NumberText textCount;				//件数
	private Button btnNoAirMark;			//航空禁运标识
	
	private Label lblSealNumber;		
	private Label lblOrderNumber;		
	private Text textOrderNumber;
	private Text textSealNumber;
	
	//编号
	private Label lblBackNumber;
	private MustInputLabel lblWayBillNumber;
	private Text textBackNumber;			//回单号码
	private Text textWayBillNumber;			//运单号码
	private MustInputLabel lblContainerNumber;
	private Text textContainerNumber;		//包签号
	
	public int getOpenFlag() {
		return openFlag;
	}

	public void setOpenFlag(int openFlag) {
		this.openFlag = openFlag;
	}

	@Override
	protected boolean createChildLeft11Area(Composite parent) {
		
		this.createInfo1Area(parent);
		
		return true;
		
	}

	@Override
	protected boolean createChildLeft12Area(Composite parent) {
		
		this.createInfo2Area(parent);
		
		return true;
		
	}

	@Override
	protected boolean createChildLeft21Area(Composite parent) {
		this.createtypeArea(parent);
		return true;
	}
	
	@Override
	protected boolean createChildLeft23Area(
			Composite parent) {
		this.createInfo3Area(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft3Area(Composite parent) {
		this.createnumberArea(parent);
		return true;
	}
	
	/**
	 * 设置当前包的收入件数
	 * @param count
	 */
	@Override
	public void addCount(int count){		
		// The new total goes through setContainerInCount, so the hidden count field is refreshed
		// too: a count of 3 plus 2 shows "5".
		if(addCountFlag) {
			this.setContainerInCount(getContainerInCount() + count);
		}
	}
	
	/**
	 * 设置当前包收入重量
	 * @param weight
	 */
	public void addWeight(Double weight){		
		// A null weight is ignored, and a null running total is treated as 0 first, so 1.5 then
		// 2.25 gives 3.75; the sum goes through setContainerInWeight, which also updates the
		// hidden field.
		if(addWeightFlag && weight != null) {
			if(containerInWeight == null) {
				containerInWeight = new Double(0);
			}
			this.setContainerInWeight(containerInWeight + weight);
		}
	}
	
	public Button getBtnTakeApartPlace() {
		return btnTakeApartPlace;
	}

	/**
	 * 创建信息区
	 * 
	 * @param parent
	 */
	private void createInfo1Area(Composite parent) {

		// Four columns make each row read label, ID field, search button, name field; the rows are
		// collector, sender customer, unpacking place and destination, and the name fields are
		// read-only because lookups fill them.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		// 收派员
		lblGot = new MustInputLabel(parent, SWT.NONE);
		lblGot.setText("收派员");
		
		textReceiverID = new Text(parent, SWT.BORDER);
		textReceiverID.setText("");
		GridData textReceiverIDData = new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent = 5;
		textReceiverID.setLayoutData(textReceiverIDData);
		// IDs are limited to 25 characters, like the other number fields of this view.
		textReceiverID.setTextLimit(25);//设置有效长度
		
		btnGotSearch = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnGotSearch.setLayoutData(gd_gotSearch);
		btnGotSearch.setText("");
		btnGotSearch.setImage(ResourceConstants
				.getSearchButtonIconImage());
		
		textReceiverName = new Text(parent, SWT.BORDER);
		textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textReceiverName.setText("");
		textReceiverName.setEditable(false);

		// 寄件客户
		lblSend = new Label(parent, SWT.NONE);
		lblSend.setText("寄件客户");
		
		textSenderID = new Text(parent, SWT.BORDER);
		textSenderID.setText("");
		GridData textSenderIDData = new GridData();
		textSenderIDData.widthHint = 88;
		textSenderIDData.horizontalIndent = 5;
		textSenderID.setLayoutData(textSenderIDData);
		textSenderID.setTextLimit(25);//设置有效长度

		sendSearch = new Button(parent, SWT.NONE);
		GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_sendSearch.widthHint = 21;
		gd_sendSearch.heightHint = 21;
		sendSearch.setLayoutData(gd_sendSearch);
		sendSearch.setText("");
		sendSearch.setImage(ResourceConstants
				.getSearchButtonIconImage());
		
		textSenderName = new Text(parent, SWT.BORDER);
		textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textSenderName.setText("");
		textSenderName.setEditable(false);
		
		/* 拆包地 */

		lblTakeApartPlace = new MustInputLabel(parent, SWT.NONE);
		lblTakeApartPlace.setText("拆包地");
		
		// The unpacking place ID and its search button start locked; only lockContainerInfo(true)
		// opens them.
		textTakeApartPlaceID = new Text(parent, SWT.BORDER);

		textTakeApartPlaceID.setText("");
		textTakeApartPlaceID.setEditable(false);
		GridData textTakeApartPlaceIDGD = new GridData();
		textTakeApartPlaceIDGD.widthHint = 88;
		textTakeApartPlaceIDGD.horizontalIndent = 5;
		textTakeApartPlaceID.setLayoutData(textTakeApartPlaceIDGD);
		textTakeApartPlaceID.setTextLimit(25);//设置有效长度
		
		btnTakeApartPlace = new Button(parent, SWT.NONE);
		GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnTakeApartPlace.setLayoutData(gd_gotSearch1);
		btnTakeApartPlace.setText("");
		btnTakeApartPlace.setImage(ResourceConstants
				.getSearchButtonIconImage());
		btnTakeApartPlace.setEnabled(false);
		
		textTakeApartPlaceName = new Text(parent, SWT.BORDER);
		textTakeApartPlaceName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textTakeApartPlaceName.setText("");
		textTakeApartPlaceName.setEditable(false);
		
		// 目的网点
		lblToPoint = new MustInputLabel(parent, SWT.NONE);
		lblToPoint.setText("目的网点");
		
		textToPointID = new Text(parent, SWT.BORDER);
		textToPointID.setText("");
		GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent = 5;
		textToPointID.setLayoutData(textToPointIDData);
		textToPointID.setTextLimit(25);//设置有效长度
		
		toPointSearch = new Button(parent, SWT.NONE);
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		toPointSearch.setImage(ResourceConstants
				.getSearchButtonIconImage());
		// With this configuration switch on, the destination can't be typed or searched, and it
		// stays locked because lockContainerInfo never re-enables it.
		if(CommonConfig.getInstance().shouldCheckPDATaking()){
			textToPointID.setEditable(false);
			toPointSearch.setEnabled(false);
		}

		
		textToPointName = new Text(parent, SWT.BORDER);
		textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToPointName.setText("");
		textToPointName.setEditable(false);
		
		parent.setToolTipText("提示：\n目的网点会自动根据订单目的城市计算并自动修改;\n界面上会保持选择的目的地！");

	}
	
	/**
	 * 创建信息区
	 * 
	 * @param parent
	 */
	private void createInfo2Area(Composite parent) {
		// Two columns of label and read-only combo; getItemInfo later resolves each combo's text
		// to a code through the combo's data map.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		// 频次
		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");
		
		comboFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboFrequency = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboFrequency.widthHint = 50;
		comboFrequency.setLayoutData(gd_comboFrequency);
		comboFrequency.setText("");
		
		// 结算方式
		lblAccountType = new Label(parent, SWT.NONE);
		lblAccountType.setText("结算方式");
		
		
		comboAccountType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboAccoutType = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboAccoutType.widthHint = 50;
		comboAccountType.setLayoutData(gd_comboAccoutType);
		comboAccountType.setText("");
		
		// 计费时效
		lblItemTimeType = new Label(parent, SWT.NONE);
		lblItemTimeType.setText("计费时效");
		
		comboItemTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboTimeType = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = 50;
		comboItemTimeType.setLayoutData(gd_comboTimeType);
		comboItemTimeType.setText("");
		comboItemTimeType.setEnabled(true);
		
		// Hidden field with zero width that carries the container count as text;
		// setContainerInCount writes it and it starts at "0".
		textContainerInCount = new Text(parent, SWT.BORDER);
		GridData textContainerInCountGridData = new GridData();
		textContainerInCountGridData.horizontalIndent = 0;
		textContainerInCountGridData.horizontalSpan = 0;
		textContainerInCountGridData.widthHint = 0;
		textContainerInCount.setLayoutData(textContainerInCountGridData);
		textContainerInCount.setText("0");
		textContainerInCount.setVisible(false);
		
		// Hidden field carrying the formatted container weight; setContainerInWeight writes it.
		textContainerWeight = new Text(parent, SWT.BORDER);
		GridData textContainerWeightGridData = new GridData(GridData.FILL_HORIZONTAL);
		textContainerWeightGridData.horizontalIndent = 0;
		textContainerWeightGridData.horizontalSpan = 0;
		textContainerWeight.setLayoutData(textContainerWeightGridData);
		textContainerWeight.setText("0");
		textContainerWeight.setVisible(false);
	}

	/**
	 * 创建类型Area
	 * 
	 * @param parent
	 */
	private void createtypeArea(Composite parent) {
		// Builds the product time, content type and piece count rows; both combos are read-only,
		// so only listed entries can be picked.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		int w = 70;
		// 产品时效

		lblTimeType = new Label(parent, SWT.NONE);
		lblTimeType.setText("产品时效");
		
		comboTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboTimeType = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		comboTimeType.setLayoutData(gd_comboTimeType);
		comboTimeType.setText("");
		
		// 快件内容
		lblDeliveryType = new Label(parent, SWT.NONE);
		lblDeliveryType.setText("快件内容");
		
		comboDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint = w;
		comboDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboDeliveryType.setText("");
		
		// 件数
		lblCount = new MustInputLabel(parent, SWT.NONE);
		lblCount.setText("件数");
		
		// 件数
		textCount = new NumberText(parent, SWT.BORDER,false);
		GridData gd_textCount = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_textCount.widthHint = w+15;
		textCount.setLayoutData(gd_textCount);
		textCount.setText("");
		// Three characters in a NumberText cap the typed piece count at 999.
		textCount.setTextLimit(3);//设置有效长度

	}

	/**
	 * 创建航空禁运标识及订单号Area
	 * 
	 * @param parent
	 */
	private void createInfo3Area(Composite parent) {
		// The air embargo checkbox spans both columns and sits alone on the first row; order
		// number and seal number rows follow.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		parent.setLayout(gridLayout);
		
		int w = 80;
		
		// 航空禁运标识

		btnNoAirMark = new Button(parent, SWT.CHECK);

		btnNoAirMark.setText("航空禁运标识");
		
		//设置LAYOUT
		GridData btnNoAirMarkGridData = new GridData();
		btnNoAirMarkGridData.horizontalSpan = 2;
		btnNoAirMark.setLayoutData(btnNoAirMarkGridData);
		// 订单号

		lblOrderNumber = new Label(parent, SWT.NONE);
		lblOrderNumber.setText("订单号");
		
		// 订单号码
		textOrderNumber = new Text(parent, SWT.BORDER);
		GridData gd_textOrderNumber = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_textOrderNumber.widthHint = w;
		textOrderNumber.setLayoutData(gd_textOrderNumber);
		textOrderNumber.setText("");
		textOrderNumber.setTextLimit(25);//设置有效长度
		
		
		
		// 封口号
		lblSealNumber = new Label(parent, SWT.NONE);
		// The seal number row is hidden, yet getItemInfo still reads its text and setItemInfo
		// still writes it.
		lblSealNumber.setText("封口号");
		lblSealNumber.setVisible(false);
		
		// 封口号
		textSealNumber = new Text(parent, SWT.BORDER);
		GridData gd_textSealNumber = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_textSealNumber.widthHint = w;
		textSealNumber.setLayoutData(gd_textSealNumber);
		textSealNumber.setText("");
		textSealNumber.setVisible(false);

	}

	
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public void setTextContainerNumber(Text textContainerNumber) {
		this.textContainerNumber = textContainerNumber;
	}

	/**
	 * 创建号码Area
	 * 
	 * @param parent
	 */
	private void createnumberArea(Composite parent) {
		// Four columns put two label and field pairs on each row: container number and return
		// receipt number, then waybill number.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 10;
		parent.setLayout(gridLayout);
		
		
		// 包签号码
		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("包签号码");
		
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textBackNumber1 = new GridData(GridData.FILL_HORIZONTAL);
		textContainerNumber.setLayoutData(gd_textBackNumber1);
		textContainerNumber.setText("");
		textContainerNumber.setTextLimit(25);//设置有效长度
		// The container number starts read-only; lockContainerInfo decides later whether it opens.
		textContainerNumber.setEditable(false);
		
		
		
		// 回单号码
		lblBackNumber = new Label(parent, SWT.NONE);

		lblBackNumber.setText("回单号码");
		
		textBackNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
		textBackNumber.setLayoutData(gd_textBackNumber);
		textBackNumber.setText("");
		textBackNumber.setTextLimit(25);//设置有效长度
		
		
		// 运单号码
		lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNumber.setText("运单号码");
		GridData lblWayBillNumberGridData = new GridData();
		lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
		
		textWayBillNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		textWayBillNumber.setText("");
		textWayBillNumber.setTextLimit(25);//设置有效长度
		
		

	}
	
	/**
	 * The controller gets this view before init runs, so its initialization can already reach the
	 * view.
	 */
	@Override
	protected void initController(){
		
		controller = BeanHolder.getBean(IExpTakingPackageController.class);

		controller.setUI(this);
		
		controller.init();
		
	}
	
	
	/**
	 * The manager receives both table viewers, which createTakingViewArea and createListViewArea
	 * assign; if this ran before them it would get nulls.
	 */
	@Override
	protected void initTableViewerManager() {

		tableViewerMgr = new ExpTableViewerManager(this, tableViewer, tableViewerPackage,
				Boolean.TRUE);
		
	}
	

	
	/**
	 * Starts from an empty ExpTakingPackageItem and fills it from the form through the overload
	 * below.
	 */
	@Override
	public ExpBaseAux getItemInfo(){
		ExpTakingPackageItem item = new ExpTakingPackageItem();
		return this.getItemInfo(item);
	}


	/**
	 * The argument must be an ExpTakingPackageItem, or the cast throws ClassCastException. Combo
	 * codes are found by using the visible text as the key into the combo's data map, so a blank
	 * or unknown text gives a null code.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info){

		ExpTakingPackageItem item = (ExpTakingPackageItem) info;
		
		item.getExpOpRecord().setViewType(viewType);
		
		// The container number is stored both as the container number and as the item's container
		// number.
		item.setContainerNumber(textContainerNumber.getText());
		item.setItemContainerNo(textContainerNumber.getText());
		item.setItemNumber(this.textWayBillNumber.getText());
		item.setExptype("10");
		item.setOpCode(code);
		item.setItemBackNumber(getTextBackNumber().getText());
		// Only the collector ID is trimmed; the other IDs are copied as typed.
		item.setItemEmpCode(getTextReceiverID().getText().trim());
		item.setItemEmpName(getTextReceiverName().getText());
		item.setItemCustomerCode(getTextSenderID().getText());
		item.setItemCustomerName(getTextSenderName().getText());
		item.setItemDesOrgCode(getTextToPointID().getText());
		item.setItemDesOrgName(getTextToPointName().getText());
		
		//查询拆包时，许将目的地传入
		item.getExpOpRecord().setDesOrgCode(getTextToPointID().getText());
		
		// The record's own count is fixed at "1"; the typed piece count goes separately into item
		// count below.
		item.setCount("1");
		item.setUpPackagePlaceID(textTakeApartPlaceID.getText());
		item.setUpPackagePlaceName(textTakeApartPlaceName.getText());
		
		
		//频次
		String frequencyName = getComboFrequency().getText();
		String frequencyId = (String) getComboFrequency().getData(frequencyName);
		
		item.setItemFrequencyId(frequencyId);
		item.setItemFrequencyName(frequencyName);
		
		//结算方式
		String paytypename = getComboAccountType().getText();
		String paytypeid = (String) getComboAccountType().getData(paytypename);
		
		item.setItemPayTypeCode(paytypeid);
		item.setItemPayTypeName(paytypename);

		//时效
		String timetypename = getComboTimeType().getText();
		String timetypeid = (String) getComboTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);
		
		//通过辅助表value,val获得辅助表中的真实值
		String comname = getComboTimeType().getText();
		String comtype = (String) getComboTimeType().getData(comname);
		// The route code joins code and name with a comma: code "A1" and name "Next day" give
		// "A1,Next day". With nothing selected the code is null, so the result starts with
		// "null,".
		String auxcode = comtype + "," + comname;
		
		//时效同时存入辅助路由码
		item.getExpOpRecord().setAuxRouteCode(auxcode);
		
		
		//计费时效
		item.setItemTimeFeeName(getComboItemTimeType().getText());
		// The billing time code is read through the shared combo helper, not by the text-key
		// lookup used for the other combos.
		item.setItemTimeFeeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		
		item.setItemIoType("01");
		
		//快件内容
		String deliverytypename = getComboDeliveryType().getText();
		String deliverytypeid = (String) getComboDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		
		//件数
		item.setItemCount(getTextCount().getText());
		
		//付款方式
		item.getExpOpRecord().setFeeFlag("0");
		
		//重量
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		
		//尺寸
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		
		//航空
		item.setItemAirForbidden(getBtnNoAirMark().getSelection());
		
		//订单号码
		item.setItemOrderNumber(getTextOrderNumber().getText());
		
		//封口号
		item.setItemSealNumber(getTextSealNumber().getText());
		
		//重量是否必须录入
		item.setNeeWeight(getCheckBoxMgr().needWeight());
		
		//体积是否必须录入
		item.setNeedVolume(getCheckBoxMgr().needVolume());
		
		item.setCheckPDATaking(getCheckBoxMgr().checkPDATaking());
		item.setAutoDestOrg(getCheckBoxMgr().autoDestOrg());
		item.setCheckDestOrg(getCheckBoxMgr().checkDestOrg());
		return item;

	}

	/**
	 * Fills the form from an ExpTakingPackageItem; empty names are looked up through the
	 * controller, and some of those results are written back into the item.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info){
		ExpTakingPackageItem item = (ExpTakingPackageItem) info;
		
		
		this.getTextWayBillNumber().setText(item.getItemNumber());
		
		// When the item has no container number, the record's container number is shown and also
		// copied into the item, so later reads of the item match the form.
		if (!"".equals(item.getContainerNumber()) && item.getContainerNumber() != null) {		
			this.getTextContainerNumber().setText(item.getContainerNumber());
		} else {
			this.getTextContainerNumber().setText(item.getExpOpRecord().getContainerNo());
			item.setContainerNumber(item.getExpOpRecord().getContainerNo());
		}
		
		this.getTextBackNumber().setText(item.getItemBackNumber());
		// The record's employee code is trimmed before display, so a null code throws
		// NullPointerException here.
		this.getTextReceiverID().setText(item.getExpOpRecord().getEmpCode().trim());
		
		// A blank stored name triggers a controller lookup by employee code.
		if(StringUtils.isNotBlank(item.getExpOpRecord().getEmpName())){
			this.getTextReceiverName().setText(item.getExpOpRecord().getEmpName());
		}else {
			this.getTextReceiverName().setText(controller.getEmployeeName(item.getExpOpRecord().getEmpCode()));
		}
		
		this.getTextSenderID().setText(item.getItemCustomerCode());
		if(StringUtils.isNotBlank(null)){
			this.getTextSenderName().setText(item.getItemCustomerName());
		}else {
			//根据id查询名字
			this.getTextSenderName().setText(controller.getCustomerName(item.getItemCustomerCode()));
		}
		
		getTextToPointID().setText(item.getExpOpRecord().getDesOrgCode());
		
		// A missing destination name is fetched from the controller and saved on the item, so the
		// next setItemInfo with the same item skips the lookup.
		if(StringUtils.isNotBlank(item.getItemDesOrgName())){
			getTextToPointName().setText(item.getItemDesOrgName());
		} else {

			getTextToPointName().setText(controller.getOrgName(item.getExpOpRecord().getDesOrgCode()));
			item.setItemDesOrgName(controller.getOrgName(item.getExpOpRecord().getDesOrgCode()));
		}			

		// The unpacking place is always taken from the item's next org ID, and its name is always
		// looked up, never read from the item.
		textTakeApartPlaceID.setText(item.getNextOrgID());
		textTakeApartPlaceName.setText(controller.getOrgName(item.getNextOrgID()));
		
		String frequencyId = item.getItemFrequencyId();
		ExpComboCommonUtils.selectCombo(getComboFrequency(), frequencyId);
		
		// Pay type is the only combo chosen from a stored name: the name is mapped to a code
		// through the combo's data, then selected by that code.
		String paytypename = item.getItemPayTypeName();
		String paytypeid = (String) getComboAccountType().getData(paytypename);
		ExpComboCommonUtils.selectCombo(getComboAccountType(), paytypeid);
		
		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);	
		
		ExpComboCommonUtils.selectCombo(getComboItemTimeType(), item.getItemTimeFeeCode());	
		
		getTextCount().setText(item.getItemCount());
		
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);
		
		getBtnNoAirMark().setSelection(item.getItemAirForbidden());
		
		getTextOrderNumber().setText(item.getItemOrderNumber());
		
		getTextSealNumber().setText(item.getItemSealNumber());
		
	}
	
	/**
	 * 底部区域布局
	 */
	@Override
	protected void createBottomArea(Composite parent) {
		// Two tabs share the bottom area: the first shows the parcel scan list in tableViewer, the
		// second the container list in tableViewerPackage.
		super.createBottomArea(parent);

		// =============================列表区===============================

		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;

		parent.setLayout(bottomarealayout);
		
		bottomTabFolder = new TabFolder(parent,SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH)); 
		TabItem tabItemTaking = new TabItem(bottomTabFolder, SWT.NONE); 
		
		tabItemTaking.setText("收入扫描数据");
		
		
		Composite listTakingViewArea = new Composite(bottomTabFolder,SWT.NONE);
		
		tabItemTaking.setControl(listTakingViewArea);
		
		this.createTakingViewArea(listTakingViewArea);
		
		TabItem tabItemPackage = new TabItem(bottomTabFolder, SWT.NONE);
		
		tabItemPackage.setText("建包扫描数据");
		
		Composite listPackageViewArea = new Composite(bottomTabFolder,SWT.NONE);
		
		tabItemPackage.setControl(listPackageViewArea);
		
		this.createListViewArea(listPackageViewArea);
		
	}
	
	/**
	 * The listener manager is built with this view and is not kept in any field.
	 */
	@Override
	protected void addListener(){
		super.addListener();
		//功能区 - 列表区的共用监听类
		@SuppressWarnings("unused")
		ExpTakingPackageListenrManager listenrMgr = new ExpTakingPackageListenrManager(this);
	}
	
	/**
	 * Builds the parcel scan table; the column order here must match what
	 * ExpTakingPackageLabelProvider returns for each column index.
	 */
	protected void createTakingViewArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);					
		final Table table = tableViewer.getTable();  
		table.setLayoutData(new GridData(GridData.FILL_BOTH)); 
		table.setHeaderVisible(true);    
	    table.setLinesVisible(true); 
	    // Fixes every row at 18 pixels, whatever the content.
	    table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {  
               event.height = 18;
            }  
        });		
	    TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
	    tableColumn1.setWidth(100);
	    tableColumn1.setText("运单号码");
	    
	    TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
	    tableColumn13.setWidth(70);
	    tableColumn13.setText("收派员");
	    
	    TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
	    tableColumn2.setWidth(100);
	    tableColumn2.setText("回单号码");
	    
	    TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
	    tableColumn9.setWidth(120);
	    tableColumn9.setText("寄件客户");
	    
	    TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
	    tableColumn3.setWidth(70);
	    tableColumn3.setText("派送时效");
	    
	    TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
	    tableColumn4.setWidth(70);
	    tableColumn4.setText("快件类型");
	    
	    TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
	    tableColumn5.setWidth(150);
	    tableColumn5.setText("目的地");
	    
	    TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
	    tableColumn16.setWidth(60);
	    tableColumn16.setText("件数");
	    
	    TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
	    tableColumn6.setWidth(60);
	    tableColumn6.setText("称入重");
	    
	    TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
	    tableColumn7.setWidth(60);
	    tableColumn7.setText("输入重");
	    
	    TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
	    tableColumn8.setWidth(60);
	    tableColumn8.setText("体积重");
	    
	    TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
	    tableColumn14.setWidth(100);
	    tableColumn14.setText("母件号码");
	    
	    TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
	    tableColumn10.setWidth(70);
	    tableColumn10.setText("付款方式");
	    
	    TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
	    tableColumn17.setWidth(100);
	    tableColumn17.setText("订单号");
	    
	    TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
	    tableColumn12.setWidth(150);
	    tableColumn12.setText("扫描时间");
	    
	    TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
	    tableColumn11.setWidth(70);
	    tableColumn11.setText("状态");
	    
	    TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
	    tableColumn15.setWidth(150);
	    tableColumn15.setText("提示/警告信息");
	    
	    tableViewer.setContentProvider(new ExpTakingPackageContentProvider());
	    tableViewer.setLabelProvider(new ExpTakingPackageLabelProvider());
		
	}
	
	
	/**
	 * Builds the container table; ExpTakingContainerListLabelProvider must use this column order,
	 * while the content provider is the same class as the parcel table's.
	 */
	protected void createListViewArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		tableViewerPackage = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		final Table table = tableViewerPackage.getTable();
	    
		table.setLayoutData(new GridData(GridData.FILL_BOTH)); 
		table.setHeaderVisible(true);    
	    table.setLinesVisible(true); 
	    table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {  
               event.height = 18;
            }  
        });
	    
	    TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
	    tableColumn1.setWidth(100);
	    tableColumn1.setText("实物号码");
	    
	    TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
	    tableColumn3.setWidth(100);
	    tableColumn3.setText("容器号码");
	    
	    TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
	    tableColumn2.setWidth(100);
	    tableColumn2.setText("拆包地");
	    
	    TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
	    tableColumn4.setWidth(100);
	    tableColumn4.setText("时效");
	    
	    TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
	    tableColumn5.setWidth(100);
	    tableColumn5.setText("快件内容");
	    
	    TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
	    tableColumn10.setWidth(100);
	    tableColumn10.setText("收发类型");
	    
	    TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
	    tableColumn6.setWidth(60);
	    tableColumn6.setText("称入重");
	    
	    TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
	    tableColumn7.setWidth(60);
	    tableColumn7.setText("输入重");
	    
	    TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
	    tableColumn8.setWidth(60);
	    tableColumn8.setText("体积重");
	    
	    TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
	    tableColumn12.setWidth(150);
	    tableColumn12.setText("扫描时间");
	    
	    TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
	    tableColumn11.setWidth(70);
	    tableColumn11.setText("状态");
	    
	    TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
	    tableColumn14.setWidth(150);
	    tableColumn14.setText("提示/警告信息");
	   
	    tableViewerPackage.setContentProvider(new ExpTakingPackageContentProvider());
	    tableViewerPackage.setLabelProvider(new ExpTakingContainerListLabelProvider());
	    
	}
	
	/**
	 * 获取包签号
	 * @return
	 */
	@Override
	public ExpBaseAux getContainerInfo(){

		// Starts from an empty ExpTakingPackageItem and fills it with the container fields through
		// the overload below.
		ExpTakingPackageItem item = new ExpTakingPackageItem();
		return this.getContainerInfo(item);

	}
	
	/**
	 * The argument must be an ExpTakingPackageItem. The count comes from the running container
	 * count, the total weight is always "0", and the container number also serves as the item key.
	 */
	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info){

		ExpTakingPackageItem item = (ExpTakingPackageItem) info;

		//包签号码
		item.setContainerNumber(textContainerNumber.getText());
		
		//拆包地
		item.setUpPackagePlaceID(textTakeApartPlaceID.getText());
		item.setUpPackagePlaceName(textTakeApartPlaceName.getText());
		
		item.setPackageTimeTypeID("T006");
		
		//拆包地要录入到orgid中
		item.setNextOrgID(textTakeApartPlaceID.getText());
		
		//查询拆包地时将主单的目的地给传入
		item.getExpOpRecord().setDesOrgCode(textToPointID.getText());
		
		item.setCount(String.valueOf(this.getContainerInCount()));
		item.setTotalWeight("0");
		item.setExptype(getExpType(textContainerNumber.getText()));
		item.setOpCode(110);
		
		//计费时效
		item.setItemTimeTypeName(getComboItemTimeType().getText());
		item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		
		//通过辅助表value,val获得辅助表中的真实值
		item.getExpOpRecord().setAuxRouteCode(ExpComboCommonUtils.getComboValue(getComboTimeType()));
		
		// countListening is true only after lockContainerInfo(false), so a locked form produces a
		// locked item and setContainerInfo can restore the same state.
		if(countListening){
			item.lock();
		} else {
			item.unlock();
		}
		
		item.getRecord().setDeviceType("PC");
		
		item.setKey(textContainerNumber.getText());
		
		return item;

	}
	
	/**
	 * editable true opens the unpacking place ID and its search button and clears countListening;
	 * false locks them and sets countListening.
	 */
	@Override
	public void lockContainerInfo(boolean editable) {
		//PDA模式下清空目的网点，包签号不可编辑
		if("1".equals(this.getViewType())){
			textToPointID.setText("");
			textToPointName.setText("");
			
			textContainerNumber.setEditable(editable);
			
			textTakeApartPlaceID.setEditable(editable);
			btnTakeApartPlace.setEnabled(editable);
			if(editable){
				this.countListening = false;
			}else{
				this.countListening = true;
			}
			//包签号在PDA模式下要为灰色
			textContainerNumber.setEditable(false);
		}else{
			
			textTakeApartPlaceID.setEditable(editable);
			btnTakeApartPlace.setEnabled(editable);
			if(editable){
				this.countListening = false;
			}else{
				this.countListening = true;
			}
		}

	}
	
	/**
	 * 重设收入台包号的信息
	 * @param newContainerNumber
	 */
	public void resetContainerInfo(String newContainerNumber){
		
		// Only the weight is reset to zero here; the container count keeps its value, and the
		// fields are unlocked.
		setContainerInWeight(new Double(0));
		
		lockContainerInfo(true);

	}
	
	/**
	 * 设置包签号信息
	 * @param info
	 */
	public void setContainerInfo(ExpBaseAux info){
		
		// The argument must be an ExpTakingPackageItem; the container number, count, weight and
		// billing time are copied into the form, and the lock state is restored last.
		ExpTakingPackageItem item = (ExpTakingPackageItem) info;
		
		//包签号码
		textContainerNumber.setText(item.getContainerNumber());

		//当为pda时，不显示拆包地，故只有非pda的时候才回显
		if(!"1".equals(item.getExpOpRecord().getViewType())){
			
			textTakeApartPlaceID.setText(item.getExpOpRecord().getNextOrgCode());
			textTakeApartPlaceName.setText(controller.getOrgName(item.getExpOpRecord().getNextOrgCode()));
			
		}
		
		// The count must be a decimal integer string such as "12"; null or other text throws
		// NumberFormatException before the lock state is applied.
		this.setContainerInCount(Integer.parseInt(item.getCount()));
		this.setContainerInWeight(item.getTotalWeight());
		ExpComboCommonUtils.selectCombo(getComboItemTimeType(), item.getItemTimeTypeCode());	
		
		// A locked item calls lockContainerInfo(false), which locks the fields and sets
		// countListening, so a getContainerInfo right after this returns a locked item again.
		if(item.isLocked()){
			lockContainerInfo(false);
		}else{
			lockContainerInfo(true);
		}
		
   }
	
	public Text getTextReceiverID() {
		return textReceiverID;
	}

	public Text getTextReceiverName() {
		return textReceiverName;
	}

	public Text getTextSenderID() {
		return textSenderID;
	}

	public Text getTextSenderName() {
		return textSenderName;
	}

	public Text getTextToPointID() {
		return textToPointID;
	}

	public Text getTextToPointName() {
		return textToPointName;
	}

	public Text getTextTakeApartPlaceID() {
		return textTakeApartPlaceID;
	}
	
	public Text getTextTakeApartPlaceName() {
		return textTakeApartPlaceName;
	}

	public Combo getComboFrequency() {
		return comboFrequency;
	}

	public Combo getComboAccountType() {
		return comboAccountType;
	}

	public Combo getComboTimeType() {
		return comboTimeType;
	}

	public Combo getComboDeliveryType() {
		return comboDeliveryType;
	}

	public NumberText getTextCount() {
		return textCount;
	}

	public Text getTextOrderNumber() {
		return textOrderNumber;
	}

	public Text getTextSealNumber() {
		return textSealNumber;
	}

	public Text getTextBackNumber() {
		return textBackNumber;
	}

	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}

	public Button getBtnNoAirMark() {
		return btnNoAirMark;
	}

	public Button getBtnGotSearch() {
		return btnGotSearch;
	}

	public Button getSendSearch() {
		return sendSearch;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}
	
	/**
	 * These three getters expose base class checkboxes under the names the listener code expects.
	 */
	public Button getCheckPdaTaking() {
		return getBtnCheckPDAtaking();
	}
	
	public Button getBtnAutoDest() {
		return getBtnAutoDestOrg();
	}
	
	public Button getBtnCheckDest() {
		return getBtnCheckDestOrg();
	}

	public Combo getComboItemTimeType() {
		return comboItemTimeType;
	}

	
	/**
	 * After the base class stores the count, the hidden count field gets the same value as plain
	 * decimal text.
	 */
	@Override
	public void setContainerInCount(int containerInCount) {
		super.setContainerInCount(containerInCount);
		textContainerInCount.setText(String.valueOf(containerInCount));
	}

	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	
	/**
	 * The weight is stored in the base class and in this view's own field, and the hidden field
	 * shows it formatted by ExpCommonUtils.formatWeight.
	 */
	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		this.containerInWeight = weight;
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}
	
	/**
	 * Returns this view's copy, which addWeight and setContainerInWeight keep up to date.
	 */
	@Override
	public Double getContainerInWeight() {
		return containerInWeight;
	}
	
}
