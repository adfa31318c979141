/*
 * Builds the SWT input form and result table for quick taking of express items, and converts
 * between the form's widgets and an ExpTakingItem. The base view calls the create hooks, each of
 * which fills a composite with labels, text fields, read-only combos and a checkbox. getItemInfo
 * reads every widget into an item, while setItemInfo writes an item back and asks the controller
 * for a name whenever the item's name is blank. initController binds a controller from BeanHolder
 * to this view, and addListener attaches key and button handling. Widget fields stay null until
 * their create method has run, so both conversions depend on the form having been built first.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpQuickTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpQuickTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpQuickTakingChildDialogOpenkeyListener;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpQuickTakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 快递快收使用
 * 
 */
public class ExpQuickTakingView extends ExpTakingBaseView {

	/**
	 * Identifier for this view, equal to the fully qualified class name.
	 */
	public final static String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView";

	/**
	 * getClass() is resolved at run time, so a subclass logs under its own class name rather than
	 * this one.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/** 打开小窗口的key */
	private int openFlag = 0;

	/** 转入件小窗口 */
	private ExpQuickTakingChildDialog childDialog;

	/**
	 * openFlag is only stored here and exposed through this getter and setter; no method in this
	 * class reads it.
	 */
	public int getOpenFlag() {
		return openFlag;
	}
	
	public void setOpenFlag(int openFlag) {
		this.openFlag = openFlag;
	}

	/**
	 * The dialog is only held here; this class never creates it and never reads it, so whoever
	 * calls setChildDialog owns its lifecycle.
	 */
	public ExpQuickTakingChildDialog getChildDialog() {
		return childDialog;
	}

	public void setChildDialog(ExpQuickTakingChildDialog childDialog) {
		this.childDialog = childDialog;
	}

	/**
	 * Each layout hook fills the composite the base view passes in and returns true; the Info1,
	 * Info2, type, Info3 and number builders below run only through these hooks.
	 */
	@Override
	protected boolean createChildLeft11Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft12Area(Composite parent) {
		createInfo2Area(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft21Area(Composite parent) {
		createtypeArea(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft23Area(Composite parent) {
		createInfo3Area(parent);
		return true;
	}

	@Override
	protected boolean createChildLeft3Area(Composite parent) {
		createnumberArea(parent);
		return true;
	}

	/**
	 * Widget fields are assigned inside the create methods, and the public getters further down
	 * return them unchanged, including null before creation.
	 */
	private MustInputLabel lblGot;

	private Label lblSend;

	private MustInputLabel lblToPoint;

	private Button btnGotSearch;

	private Button sendSearch;

	private Button toPointSearch;

	private Text textReceiverID;

	private Text textReceiverName;

	private Text textSenderID;

	private Text textSenderName;

	private Text textToPointID;

	private Text textToPointName;

	private Label lblFrequency;

	private Label lblAccountType;

	private Combo comboFrequency;

	private Combo comboAccountType;

	private Label lblTimeType;

	private Label lblDeliveryType;

	private MustInputLabel lblCount;

	private Combo comboTimeType;

	private Combo comboDeliveryType;

	private NumberText textCount;

	private Button btnNoAirMark;

	private Label lblSealNumber;

	private Label lblOrderNumber;

	private Text textOrderNumber;

	private Text textSealNumber;

	private Label lblBackNumber;

	private MustInputLabel lblWayBillNumber;

	private Text textBackNumber;

	private Text textWayBillNumber;

	/**
	 * 第一行的部分
	 * 
	 * @param parent 父控件
	 */
	private void createInfo1Area(Composite parent) {
		// Four columns per row: label, code field, search button and read-only name field,
		// repeated for receiver, sender and destination, which gives three rows.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);
		// 收派员的部分
		lblGot = new MustInputLabel(parent, SWT.NONE);
		lblGot.setText("收派员");

		// Code fields are capped at 25 characters and given a fixed 88-pixel width, so only the
		// name field in the fourth column grows with the window.
		textReceiverID = new Text(parent, SWT.BORDER);
		textReceiverID.setText("");
		GridData textReceiverIDData = new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent = 5;
		textReceiverID.setLayoutData(textReceiverIDData);
		textReceiverID.setTextLimit(25);

		btnGotSearch = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnGotSearch.setLayoutData(gd_gotSearch);
		btnGotSearch.setText("");
		btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// The name fields are not editable, so their text arrives only through code, for example
		// from setItemInfo or the controller lookups it falls back on.
		textReceiverName = new Text(parent, SWT.BORDER);
		textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textReceiverName.setText("");
		textReceiverName.setEditable(false);

		// 寄件客户的部分
		lblSend = new Label(parent, SWT.NONE);
		lblSend.setText("寄件客户");

		textSenderID = new Text(parent, SWT.BORDER);
		textSenderID.setText("");
		GridData textSenderIDData = new GridData();
		textSenderIDData.widthHint = 88;
		textSenderIDData.horizontalIndent = 5;
		textSenderID.setLayoutData(textSenderIDData);
		textSenderID.setTextLimit(25);

		sendSearch = new Button(parent, SWT.NONE);
		GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_sendSearch.widthHint = 21;
		gd_sendSearch.heightHint = 21;
		sendSearch.setLayoutData(gd_sendSearch);
		sendSearch.setText("");
		sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		textSenderName = new Text(parent, SWT.BORDER);
		textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textSenderName.setText("");
		textSenderName.setEditable(false);

		// 目的网点的部分
		lblToPoint = new MustInputLabel(parent, SWT.NONE);
		lblToPoint.setText("目的网点");

		textToPointID = new Text(parent, SWT.BORDER);
		textToPointID.setText("");
		GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent = 5;
		textToPointID.setLayoutData(textToPointIDData);
		textToPointID.setTextLimit(25);

		toPointSearch = new Button(parent, SWT.NONE);
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// When the shared configuration asks for PDA taking checks, both the destination code
		// field and its search button are locked, so the destination cannot be typed or searched
		// here.
		if (CommonConfig.getInstance().shouldCheckPDATaking()) {
			textToPointID.setEditable(false);
			toPointSearch.setEnabled(false);
		}

		textToPointName = new Text(parent, SWT.BORDER);
		textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToPointName.setText("");
		textToPointName.setEditable(false);

		// The tooltip applies to the whole row composite; it says the destination outlet is
		// computed and changed automatically from the order's destination city, and that the
		// screen keeps the chosen destination.
		parent
				.setToolTipText("提示：\n目的网点会自动根据订单目的城市计算并自动修改;\n界面上会保持选择的目的地！");
	}

	/**
	 * 第二行的部分
	 * 
	 * @param parent 父控件
	 */
	private void createInfo2Area(Composite parent) {
		// Two columns give label and combo pairs, so frequency and settlement method each take one
		// row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		// 频次的部分
		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");

		// READ_ONLY lets the user only pick list entries, so getText returns a listed entry or an
		// empty string, and getItemInfo uses that text as the key for the code.
		comboFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboFrequency = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_comboFrequency.widthHint = 50;
		comboFrequency.setLayoutData(gd_comboFrequency);
		comboFrequency.setText("");

		// 付款方式的部分
		lblAccountType = new Label(parent, SWT.NONE);
		lblAccountType.setText("结算方式");

		comboAccountType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboAccoutType = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_comboAccoutType.widthHint = 50;
		comboAccountType.setLayoutData(gd_comboAccoutType);
		comboAccountType.setText("");
	}

	/**
	 * 第三行Combo部分
	 * 
	 * @param parent 父控件
	 */
	private void createtypeArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		// The shared width w of 80 pixels sizes both combos; the count field below gets w + 15,
		// which is 95 pixels.
		int w = 80;
		GridData gd_comboTimeType;
		GridData gd_comboDeliveryType;
		// 产品时效的部分
		lblTimeType = new Label(parent, SWT.NONE);
		lblTimeType.setText("产品时效");
		comboTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		gd_comboTimeType = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		comboTimeType.setLayoutData(gd_comboTimeType);
		comboTimeType.setText("");

		// 快件内容的部分
		lblDeliveryType = new Label(parent, SWT.NONE);
		lblDeliveryType.setText("快件内容");
		comboDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		gd_comboDeliveryType = new GridData(
				SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		gd_comboDeliveryType.widthHint = w;
		comboDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboDeliveryType.setText("");

		// 件数的部分
		lblCount = new MustInputLabel(parent, SWT.NONE);
		lblCount.setText("件数");

		// A three-character limit caps the piece count; with digits only the largest value is 999.
		textCount = new NumberText(parent, SWT.BORDER, false);
		GridData gd_textCount = new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1);
		gd_textCount.widthHint = w + 15;
		textCount.setLayoutData(gd_textCount);
		textCount.setText("");
		textCount.setTextLimit(3);
	}

	/**
	 * 第四行 信息三的部分
	 * 
	 * @param parent 父控件
	 */
	private void createInfo3Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		parent.setLayout(gridLayout);

		int w = 80;
		GridData gd_textOrderNumber;
		GridData gd_textSealNumber;

		// The checkbox spans both columns so it takes a row of its own, and the order number label
		// and field start on the next row.
		btnNoAirMark = new Button(parent, SWT.CHECK);
		btnNoAirMark.setText("航空禁运标识");
		GridData btnNoAirMarkGridData = new GridData();
		btnNoAirMarkGridData.horizontalSpan = 2;
		btnNoAirMark.setLayoutData(btnNoAirMarkGridData);

		// 订单号的部分
		lblOrderNumber = new Label(parent, SWT.NONE);
		lblOrderNumber.setText("订单号");
		textOrderNumber = new Text(parent, SWT.BORDER);

		gd_textOrderNumber = new GridData(
				SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		gd_textOrderNumber.widthHint = w;
		textOrderNumber.setLayoutData(gd_textOrderNumber);
		textOrderNumber.setText("");
		textOrderNumber.setTextLimit(25);

		// 封口号的部分
		lblSealNumber = new Label(parent, SWT.NONE);
		lblSealNumber.setText("封口号");
		// The seal number label and field are hidden but still occupy grid cells, because
		// GridLayout keeps space for invisible controls unless GridData.exclude is set;
		// getItemInfo and setItemInfo still read and write the hidden field.
		lblSealNumber.setVisible(false);

		textSealNumber = new Text(parent, SWT.BORDER);
		gd_textSealNumber = new GridData(
				SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		gd_textSealNumber.widthHint = w;
		textSealNumber.setLayoutData(gd_textSealNumber);
		textSealNumber.setText("");
		textSealNumber.setVisible(false);
	}

	/**
	 * 第五行 编号的部分
	 * 
	 * @param parent 父控件
	 */
	private void createnumberArea(Composite parent) {
		// Four columns place return number and waybill number side by side, each a label followed
		// by a horizontally filling field.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 0;
		parent.setLayout(gridLayout);

		GridData gridDatatNumber = null;

		// 单号的部分
		// 回单号码
		lblBackNumber = new Label(parent, SWT.NONE);
		lblBackNumber.setText("回单号码");

		// CheckText instances are stored in Text-typed fields, so callers of the getters see only
		// the Text API.
		textBackNumber = new CheckText(parent, SWT.BORDER);
		gridDatatNumber = new GridData(GridData.FILL_HORIZONTAL);
		textBackNumber.setLayoutData(gridDatatNumber);
		textBackNumber.setText("");
		textBackNumber.setTextLimit(25);
		// 运单号码
		lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNumber.setText("运单号码");

		GridData lblWayBillNumberGridData = new GridData();
		// The 20-pixel indent separates the waybill label from the return number field in the
		// column before it.
		lblWayBillNumberGridData.horizontalIndent = 20;
		lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
		textWayBillNumber = new CheckText(parent, SWT.BORDER);
		gridDatatNumber = new GridData(GridData.FILL_HORIZONTAL);
		textWayBillNumber.setLayoutData(gridDatatNumber);
		textWayBillNumber.setText("");
		textWayBillNumber.setTextLimit(25);
	}

	/**
	 * 初始化控制器
	 */
	@Override
	protected void initController() {
		// setUI runs before init, so the controller already holds this view when it initialises;
		// the controller field is shared with the base view.
		controller = BeanHolder.getBean(IExpQuickTakingController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * 初始化tableViewer的管理类
	 */
	@Override
	protected void initTableViewerManager() {
		// The manager receives this view and the tableViewer built in createlistViewArea, so it
		// must not be created before that viewer exists.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	/**
	 * 取得件的信息
	 * 
	 * @return 件信息
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		// Starts from an empty ExpTakingItem and fills it through the overload below.
		ExpTakingItem item = new ExpTakingItem();
		return getItemInfo(item);
	}

	/**
	 * 取得件的信息
	 * 
	 * @param info 要填写的件
	 * @return 件信息
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The cast needs an ExpTakingItem; any other ExpBaseAux throws ClassCastException.
		ExpTakingItem item = (ExpTakingItem) info;
		// 运单号码
		item.setItemNumber(getTextWayBillNumber().getText());
		// 快件类型
		item.setExptype("10");
		// The operation code 310, like the type "10" set just above, is fixed for every item from
		// this view and does not come from the form.
		item.setOpCode(310);
		// 回单号码
		item.setItemBackNumber(getTextBackNumber().getText());
		// 收派员编号
		item.setItemEmpCode(getTextReceiverID().getText().trim());
		// 收派员名称
		item.setItemEmpName(getTextReceiverName().getText());
		// 寄件客户编号
		item.setItemCustomerCode(getTextSenderID().getText());
		// 寄件客户名称
		item.setItemCustomerName(getTextSenderName().getText());
		// 目的网点编号
		item.setItemDesOrgCode(getTextToPointID().getText());
		// 目的网点名称
		item.setItemDesOrgName(getTextToPointName().getText());
		// 频次code name
		String frequencyName = getComboFrequency().getText();
		// Each combo stores its code under its display name as the data key, so the code is looked
		// up by the visible text; if no entry is selected, or nothing is stored under that text,
		// the code is null while the name stays as shown.
		String frequencyId = (String) getComboFrequency().getData(frequencyName);
		item.setItemFrequencyId(frequencyId);
		item.setItemFrequencyName(frequencyName);

		// 支付方式code name
		String paytypename = getComboAccountType().getText();
		// The same name-to-code lookup as for frequency; for example, picking an entry stored as
		// name "A" with code "1" yields code "1" and name "A".
		String paytypeid = (String) getComboAccountType().getData(paytypename);
		item.setItemPayTypeCode(paytypeid);
		item.setItemPayTypeName(paytypename);
		// 时效code name
		String timetypename = getComboTimeType().getText();
		String timetypeid = (String) getComboTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);
		// 快件内容code name
		String deliverytypename = getComboDeliveryType().getText();
		String deliverytypeid = (String) getComboDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		
		// 件数
		item.setItemCount(getTextCount().getText());
		// 费标flag
		(item.getExpOpRecord()).setFeeFlag("0");
		// 长包短标 是否绑定flag
		item.setItemParentchildFlag("0");
		// 重量1
		item.setItemWeight1(getTextWeight1().getText());
		// 重量2
		item.setItemWeight2(getTextWeight2().getText());
		// 重量3
		item.setItemWeight3(getTextWeight3().getText());
		// 长
		item.setItemLength(getTextLength().getText());
		// 宽
		item.setItemWidth(getTextWidth().getText());
		// 高
		item.setItemHeight(getTextHeight().getText());
		// 是否航空禁运标识
		item.setItemAirForbidden(getBtnNoAirMark().getSelection());
		// 订单号
		item.setItemOrderNumber(getTextOrderNumber().getText());
		// 封口号
		item.setItemSealNumber(getTextSealNumber().getText());
		// 是否需要称重
		item.setNeeWeight(getCheckBoxMgr().needWeight());
		// 是否需要称体积
		item.setNeedVolume(getCheckBoxMgr().needVolume());
		// 是否PDA校验
		item.setCheckPDATaking(getCheckBoxMgr().checkPDATaking());

		// Like the weight, volume and PDA flags above, this flag comes from the base view's
		// checkbox manager rather than from a widget of this class.
		item.setAutoDestOrg(getCheckBoxMgr().autoDestOrg());
		
		// Returns the same object that was passed in, now filled, so callers may keep either
		// reference.
		return item;
	}

	/**
	 * 设置件的信息
	 * 
	 * @param info
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Expects an ExpTakingItem; the employee code must not be null, because it is trimmed
		// before being displayed.
		ExpTakingItem item = (ExpTakingItem) info;
		// 运单号码
		getTextWayBillNumber().setText(item.getItemNumber());
		// 回单号码
		getTextBackNumber().setText(item.getItemBackNumber());
		// 收派员编号
		getTextReceiverID().setText(item.getItemEmpCode().trim());
		// 收派员名称
		if (StringUtils.isNotBlank(item.getItemEmpName())) {
			// A stored name wins; otherwise the controller looks up the name for the code, which
			// restores the read-only name fields even when the item carries only codes.
			getTextReceiverName().setText(item.getItemEmpName());
		} else {
			getTextReceiverName().setText(controller.getEmployeeName(item.getItemEmpCode()));
		}
		// 寄件客户编号
		getTextSenderID().setText(item.getItemCustomerCode());
		// 寄件客户名称
		if (StringUtils.isNotBlank(item.getItemCustomerName())) {
			getTextSenderName().setText(item.getItemCustomerName());
		} else {
			getTextSenderName().setText(controller.getCustomerName(item.getItemCustomerCode()));
		}
		// 目的网点编号
		getTextToPointID().setText(item.getItemDesOrgCode());
		// 目的网点名称
		if (StringUtils.isNotBlank(item.getItemDesOrgName())) {
			getTextToPointName().setText(item.getItemDesOrgName());
		} else {
			getTextToPointName().setText(controller.getOrgName(item.getItemDesOrgCode()));
		}
		// 频次
		String frequencyId = item.getItemFrequencyId();
		// Combos are restored from the stored code, not the name, so a code missing from the list
		// leaves the selection to ExpComboCommonUtils.
		ExpComboCommonUtils.selectCombo(getComboFrequency(), frequencyId);
		// 支付方式
		String paytypeid = item.getItemPayTypeCode();
		ExpComboCommonUtils.selectCombo(getComboAccountType(), paytypeid);
		// 时效
		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);
		// 件数
		getTextCount().setText(item.getItemCount());
		// 重量1
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		// 重量2
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		// 重量3
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		// 长
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		// 宽
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		// 高
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		// 快件内容
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);
		// 是否航空禁运标识
		getBtnNoAirMark().setSelection(item.getItemAirForbidden());
		// 订单号
		getTextOrderNumber().setText(item.getItemOrderNumber());
		// 封口号
		getTextSealNumber().setText(item.getItemSealNumber());
	}
	
	/**
	 * 添加界面上的事件
	 */
	@Override
	protected void addListener() {
		// The base listeners are registered first, and then the handlers that only this view adds.
		super.addListener();
		// Key presses in the piece count field go to a listener that holds this view and can reach
		// the child dialog through the getter and setter above.
		getTextCount().addKeyListener(new ExpQuickTakingChildDialogOpenkeyListener(this));
		// The manager gets this view and no reference to it is kept here.
		new ExpQuickTakingListenrManager(this);
	}

	/**
	 * 创建中间的列表控件(带栏目名称的表格控件)
	 * 
	 * @param parent 父控件
	 */
	@Override
	protected void createlistViewArea(Composite parent) {
		// One column with FILL_BOTH lets the table take all the remaining space of the middle
		// area.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 创建表格
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);
		
		// The table is configured after the viewer creates it; ResourceConstants.tableMultiSelect
		// adds a shared selection style bit to the fixed style flags.
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// Every MeasureItem event sets a row height of 18 pixels, so all rows keep the same height
		// whatever their content.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		// 运单
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");
		// 收件员
		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(70);
		tableColumn13.setText("收派员");
		// 回单号码
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("回单号码");
		// 寄件客户
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(120);
		tableColumn9.setText("寄件客户");
		// 派送时效
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("派送时效");
		// 快件类型
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(70);
		tableColumn4.setText("快件类型");
		// 目的地
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(150);
		tableColumn5.setText("目的地");
		// 件数
		TableColumn tableColumn16 = new TableColumn(table, SWT.CENTER);
		tableColumn16.setWidth(60);
		tableColumn16.setText("件数");
		// 称入重
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("称入重");
		// 输入重
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		tableColumn7.setText("输入重");
		// 体积重
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		tableColumn8.setText("体积重");
		// 长
		TableColumn tableColumn18 = new TableColumn(table, SWT.CENTER);
		tableColumn18.setWidth(60);
		tableColumn18.setText("长");
		// 宽
		TableColumn tableColumn19 = new TableColumn(table, SWT.CENTER);
		tableColumn19.setWidth(60);
		tableColumn19.setText("宽");
		// 高
		TableColumn tableColumn20 = new TableColumn(table, SWT.CENTER);
		tableColumn20.setWidth(60);
		tableColumn20.setText("高");
		// 母件号码
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(100);
		tableColumn14.setText("母件号码");
		// 付款方式
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(70);
		tableColumn10.setText("付款方式");
		// 订单号
		TableColumn tableColumn17 = new TableColumn(table, SWT.CENTER);
		tableColumn17.setWidth(100);
		tableColumn17.setText("订单号");
		// 扫描时间
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");
		// 运单状态
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		// 提示/警告信息
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(150);
		tableColumn15.setText("提示/警告信息");
		// 设置显示的项目
		tableViewer.setContentProvider(new ExpTakingContentProvider());
		// The content provider turns the viewer's input into rows, and the label provider supplies
		// the cell text for the columns created above.
		tableViewer.setLabelProvider(new ExpTakingLabelProvider());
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
	 * Returns the base view's PDA check button under the name used by this view's collaborators.
	 */
	public Button getCheckPdaTaking() {
		return getBtnCheckPDAtaking();
	}
	
	/**
	 * Returns the base view's automatic destination button under a shorter name.
	 */
	public Button getBtnAutoDest() {
		return getBtnAutoDestOrg();
	}
	
	/**
	 * Returns the base view's automatic sound check button under a shorter name.
	 */
	public Button getBtnAutoSounds() {
		return getBtnAutoSoundsCheck();
	}
}
