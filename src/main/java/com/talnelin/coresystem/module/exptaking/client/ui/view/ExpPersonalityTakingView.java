/*
 * Builds an SWT entry form for express pickup records and the table that lists them. The form has
 * receiver, sender and destination rows, each with an ID text, a search button and a read-only
 * name. Below those are frequency, settlement, timeliness and content combos, a piece count, order
 * and seal numbers, return-slip and waybill numbers, and a row of option checkboxes. The
 * createChildLeft*Area overrides and createControlInfoArea lay out the composites handed to them
 * and store each widget in a field, which public getters expose to listeners and the controller.
 * getItemInfo copies the widget state into an ExpTakingItem and setItemInfo writes one back. The
 * fields are null until the create methods have run, so those two methods and addListener depend
 * on the layout having been built first.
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
import com.talnelin.coresystem.module.exptaking.client.controller.IExpPersonalityTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpPersonalityTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpPersonalityTakingChildDialogOpenkeyListener;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpPersonalityTakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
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

public class ExpPersonalityTakingView extends ExpTakingBaseView {

	/**
	 * A public constant holding the view's fully qualified class name, so other code can refer to
	 * this view without an instance.
	 */
	public final static String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView";
	
	/**
	 * 日志记录器
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	//弹出框是否已经打开
	private int openFlag = 0;
	
	/**
	 * Held only by reference: this class never creates the dialog, so the field stays null until
	 * setChildDialog is called from outside.
	 */
	private ExpPersonalityTakingChildDialog childDialog;

	/**
	 * 收派员标签
	 */
	private MustInputLabel lblGot;
	
	/**
	 * 寄件客户标签
	 */
	private Label lblSend;
	
	/**
	 * 目的网点标签
	 */
	private MustInputLabel lblToPoint;

	/**
	 * 收派员查询按钮
	 */
	private Button btnGotSearch;

	/**
	 * 寄件客户查询按钮
	 */
	private Button sendSearch;

	/**
	 * 目的网点查询按钮
	 */
	private Button toPointSearch;

	/**
	 * 收派员ID
	 */
	private Text textReceiverID;
	/**
	 * 收派员名字
	 */
	private Text textReceiverName;
	/**
	 * 寄件客户ID
	 */
	private Text textSenderID;
	/**
	 * 寄件客户
	 */
	private Text textSenderName;
	/**
	 * 目的网点ID
	 */
	private Text textToPointID;
	/**
	 * 目的网点
	 */
	private Text textToPointName;
	
	/**
	 * 频次标签
	 */
	private Label lblFrequency;
	/**
	 * 结算方式标签
	 */
	private Label lblAccountType;
	
	/**
	 * 频次下拉框
	 */
	private Combo comboFrequency;
	
	/**
	 * Settlement type combo. getItemInfo reads its code from widget data keyed by the text it
	 * shows.
	 */
	private Combo comboAccountType;
	
	/**
	 * Label for the product timeliness combo in the type area.
	 */
	private Label lblTimeType;
	
	/**
	 * Label for the shipment content combo in the type area.
	 */
	private Label lblDeliveryType;
	
	/**
	 * The piece count is marked with a MustInputLabel, like the receiver, destination and waybill
	 * fields.
	 */
	private MustInputLabel lblCount;
	
	/**
	 * Product timeliness combo. Its code is read and written by display text and code, the same
	 * way as the other three combos.
	 */
	private Combo comboTimeType;
	
	/**
	 * Shipment content combo. It is filled and read through widget data in the same way as the
	 * timeliness combo.
	 */
	private Combo comboDeliveryType;
	
	/**
	 * Piece count field, built in createtypeArea. getItemInfo copies its raw text into the item
	 * without parsing it.
	 */
	private NumberText textCount;
	
	
	
	
	/**
	 * 航空禁运标识
	 */
	private Button btnNoAirMark;
	
	/**
	 * 订单号标签
	 */
	private Label lblOrderNumber;
	/**
	 * 订单号
	 */
	private Text textOrderNumber;
	/**
	 * 封口号标签
	 */
	private Label lblSealNumber;
	/**
	 * 封口号
	 */
	private Text textSealNumber;
	
	
	/**
	 * 回单号码标签
	 */
	private Label lblBackNumber;
	/**
	 * 运单号码标签
	 */
	private MustInputLabel lblWayBillNumber; 
	/**
	 * 回单号码
	 */
	private Text textBackNumber;
	
	
	/**
	 * 运单号
	 */
	private Text textWayBillNumber;
	
	
	
	/**
	 * Returns whatever value setOpenFlag last stored, or 0 if it was never called.
	 */
	public int getOpenFlag() {
		return openFlag;
	}

	/**
	 * Stores any int without a range check. This class gives no meaning to values other than the
	 * initial 0.
	 */
	public void setOpenFlag(int openFlag) {
		this.openFlag = openFlag;
	}
	
	/**
	 * Returns null until setChildDialog has been called.
	 */
	public ExpPersonalityTakingChildDialog getChildDialog() {
		return childDialog;
	}

	/**
	 * Only the reference is stored here. The dialog is not opened, closed or disposed by this
	 * setter.
	 */
	public void setChildDialog(ExpPersonalityTakingChildDialog childDialog) {
		this.childDialog = childDialog;
	}

	/**
	 * 创建运单基本信息布局
	 * @param parent
	 */
	@Override
	protected boolean createChildLeft11Area(final Composite parent) {
		// Builds the receiver, sender and destination rows into the given composite, then returns
		// true in every case.
		createInfo1Area(parent);
		return true;
	}
	@Override
	protected boolean createChildLeft12Area(final Composite parent) {
		// Builds the frequency and settlement combos, then returns true in every case.
		createInfo2Area(parent);
		return true;
	}
	
	/**
	 * 类型
	 */
	@Override
	protected boolean createChildLeft21Area(final Composite parent) {
		// Builds the timeliness and content combos and the piece count, then returns true in every
		// case.
		createtypeArea(parent);
		return true;
	}
	/**
	 * 信息（备注信息）
	 */
	@Override
	protected boolean createChildLeft23Area(final Composite parent) {
		// Builds the air embargo checkbox, the order number and the hidden seal number, then
		// returns true in every case.
		createInfo3Area(parent);
		return true;
	}
	/**
	 * 回单号码与运单号码
	 */
	@Override
	protected boolean createChildLeft3Area(final Composite parent) {
		// Builds the return-slip and waybill fields, then returns true in every case.
		createnumberArea(parent);
		return true;
	}

	
	
	/**
	 * 创建运单基本信息布局
	 * @param parent
	 */
	private void createInfo1Area(final Composite parent) {
		
		// Four columns give each party one row: label, ID text, search button and read-only name
		// text. Adding or removing a widget shifts every following row.
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		// Zero column spacing lets each ID text and its search button sit flush. The five-pixel
		// indent on each ID text keeps it off its label instead.
		gridLayout.horizontalSpacing=0;
		parent.setLayout(gridLayout);
		
		// The receiver and destination rows use MustInputLabel, while the sender row uses a plain
		// Label.
		this.lblGot = new MustInputLabel(parent, SWT.NONE);
		this.lblGot.setText("收派员");
		
		this.textReceiverID = new Text(parent, SWT.BORDER);
		this.textReceiverID.setText("");
		final GridData textReceiverIDData = new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent=5;
		this.textReceiverID.setLayoutData(textReceiverIDData);
		// Each ID text in this area accepts at most 25 characters.
		this.textReceiverID.setTextLimit(25);
		
		this.btnGotSearch = new Button(parent, SWT.NONE);
		final GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment=GridData.FILL_HORIZONTAL;
		// The 21 by 21 hint makes a square button that shows only the search icon, because its
		// text is set to empty.
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		this.btnGotSearch.setLayoutData(gd_gotSearch);
		this.btnGotSearch.setText("");
		this.btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// The name is read-only and is filled by the lookup from the ID, never typed in.
		this.textReceiverName = new Text(parent, SWT.BORDER);
		// FILL_HORIZONTAL lets the name text take the remaining width of the fourth column.
		this.textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textReceiverName.setText("");
		this.textReceiverName.setEditable(false);
		
		// The sender row follows the same four-cell pattern as the receiver row.
		this.lblSend = new Label(parent, SWT.NONE);
		this.lblSend.setText("寄件客户");
		
		this.textSenderID = new Text(parent, SWT.BORDER);
		this.textSenderID.setText("");
		final GridData textSenderIDData = new GridData();
		textSenderIDData.widthHint = 88;
		textSenderIDData.horizontalIndent=5;
		this.textSenderID.setLayoutData(textSenderIDData);
		this.textSenderID.setTextLimit(25);
		
		this.sendSearch = new Button(parent, SWT.NONE);
		final GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_sendSearch.widthHint = 21;
		gd_sendSearch.heightHint = 21;
		this.sendSearch.setLayoutData(gd_sendSearch);
		this.sendSearch.setText("");
		this.sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		this.textSenderName = new Text(parent, SWT.BORDER);
		this.textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textSenderName.setText("");
		this.textSenderName.setEditable(false);
		
		this.lblToPoint = new MustInputLabel(parent, SWT.NONE);
		this.lblToPoint.setText("目的网点");
		
		this.textToPointID = new Text(parent, SWT.BORDER);
		this.textToPointID.setText("");
		final GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent=5;
		this.textToPointID.setLayoutData(textToPointIDData);
		this.textToPointID.setTextLimit(25);
		
		this.toPointSearch = new Button(parent, SWT.NONE);
		final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		this.toPointSearch.setLayoutData(gd_toPointSearch);
		this.toPointSearch.setText("");
		this.toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		// In PDA comparison mode the destination point cannot be typed or searched by hand. It can
		// only be filled programmatically, for example by setItemInfo.
		if (CommonConfig.getInstance().shouldCheckPDATaking()) {
			this.textToPointID.setEditable(false);
			this.toPointSearch.setEnabled(false);
		}
		
		this.textToPointName = new Text(parent, SWT.BORDER);
		this.textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textToPointName.setText("");
		this.textToPointName.setEditable(false);
		
		// The tooltip is set on the parent composite, not on any one field. It only describes the
		// destination recomputation; this method does not perform it.
		parent.setToolTipText("提示：" +"\n" 
				+ "目的网点会自动根据订单目的城市计算并自动修改;"+"\n"
				+ "界面上会保持选择的目的地！");
	}
	
	/**
	 * 创建运单基本信息布局(中部分)
	 * @param parent 父容器
	 */
	private void createInfo2Area(final Composite parent) {
		
		final GridLayout gridLayout = new GridLayout();
		// Two columns pair each label with its combo.
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		this.lblFrequency = new Label(parent, SWT.NONE);
		this.lblFrequency.setText("频次");
		
		// READ_ONLY means the user can only pick listed entries. No items are added here, so the
		// combo starts empty until something else fills it.
		this.comboFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		final GridData gd_comboFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboFrequency.widthHint = 50;
		this.comboFrequency.setLayoutData(gd_comboFrequency);
		this.comboFrequency.setText("");
		
		this.lblAccountType = new Label(parent, SWT.NONE);
		this.lblAccountType.setText("结算方式");
		
		this.comboAccountType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		final GridData gd_comboAccoutType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboAccoutType.widthHint = 50;
		this.comboAccountType.setLayoutData(gd_comboAccoutType);
		this.comboAccountType.setText("");

	}
	
	@Override
	protected void createControlInfoArea(Composite parent) {
		final GridLayout gridLayout = new GridLayout();
		// Four columns make the seven checkboxes created below wrap into two rows, four and then
		// three.
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);
		
		
		// When the config requires weighing, the box is forced on and disabled so the user cannot
		// clear it.
		this.btnNeedWeight = new Button(parent, SWT.CHECK);
		// Unless the config requires weighing, the box starts unchecked and stays editable.
		if (!CommonConfig.getInstance().shouldCheckTakingNeedWeight()) {
			this.btnNeedWeight.setSelection(false);
		} else {
			this.btnNeedWeight.setSelection(true);
			this.btnNeedWeight.setEnabled(false);
		}
		
		this.btnNeedWeight.setText("需要称重");
		
		// Volume measuring has no config rule, so the box starts unchecked and editable.
		this.btnNeedVolume = new Button(parent, SWT.CHECK);
		this.btnNeedVolume.setText("需要测量体积");
		
		// PDA comparison follows the same rule: forced on and locked when the config requires it.
		this.btnCheckPDAtaking = new Button(parent, SWT.CHECK);
		if (!CommonConfig.getInstance().shouldCheckPDATaking()) {
			this.btnCheckPDAtaking.setSelection(false);
		} else {
			this.btnCheckPDAtaking.setSelection(true);
			this.btnCheckPDAtaking.setEnabled(false);
		}
		this.btnCheckPDAtaking.setText("对比收件");
		
		
		// This checkbox and the three after it start unchecked explicitly and stay enabled
		// whatever the config says.
		this.btnAutoDestOrg = new Button(parent, SWT.CHECK);
		this.btnAutoDestOrg.setText("取订单数据的目的网点");
		this.btnAutoDestOrg.setSelection(false);
		
		this.btnAutoSoundsCheck = new Button(parent, SWT.CHECK);
		this.btnAutoSoundsCheck.setText("是否开启声音分拣提示");
		this.btnAutoSoundsCheck.setSelection(false);
		
		this.btnPrintOrderData = new Button(parent, SWT.CHECK);
		this.btnPrintOrderData.setText("是否打印支付宝订单数据");
		this.btnPrintOrderData.setSelection(false);
		
		this.btnUseOldWeight = new Button(parent, SWT.CHECK);
		this.btnUseOldWeight.setText("是否使用原来重量");
		this.btnUseOldWeight.setSelection(false);
	}
	
	/**
	 * 创建快件类型布局
	 * @param  parent 父容器
	 */
	private void createtypeArea(final Composite parent) {
		
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		
		// One width is shared by both combos. The piece count gets w+15, which is 95 pixels.
		final int w = 80;
		
		this.lblTimeType = new Label(parent, SWT.NONE);
		this.lblTimeType.setText("产品时效");
		
		this.comboTimeType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		final GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		this.comboTimeType.setLayoutData(gd_comboTimeType);
		this.comboTimeType.setText("");
		
		this.lblDeliveryType = new Label(parent, SWT.NONE);
		this.lblDeliveryType.setText("快件内容");
		
		this.comboDeliveryType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		final GridData gd_comboDeliveryType= new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint = w;
		this.comboDeliveryType.setLayoutData(gd_comboDeliveryType);
		this.comboDeliveryType.setText("");
		
		this.lblCount = new MustInputLabel(parent, SWT.NONE);
		this.lblCount.setText("件数");
		
		this.textCount = new NumberText(parent, SWT.BORDER, false);
		final GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textCount.widthHint = w+15;
		this.textCount.setLayoutData(gd_textCount);
		this.textCount.setText("");
		// A limit of 3 digits caps the piece count at 999.
		this.textCount.setTextLimit(3);
		
	}
	
	/**
	 * 创建备注信息布局(中部分)
	 * @param parent 父容器
	 */
	private void createInfo3Area(final Composite parent) {
		
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		// Ten pixels of vertical spacing separate the checkbox row and the two label/field rows.
		gridLayout.verticalSpacing = 10;
		parent.setLayout(gridLayout);
		
		final int w = 80;
		
		
		this.btnNoAirMark = new Button(parent, SWT.CHECK);
		this.btnNoAirMark.setText("航空禁运标识");
		final GridData btnNoAirMarkGridData = new GridData();
		// Spanning both columns keeps the checkbox on its own row, so the label/field pairs below
		// stay aligned.
		btnNoAirMarkGridData.horizontalSpan = 2;
		this.btnNoAirMark.setLayoutData(btnNoAirMarkGridData);
		
		this.lblOrderNumber = new Label(parent,SWT.NONE);
		this.lblOrderNumber.setText("订单号");
		
		this.textOrderNumber = new Text(parent, SWT.BORDER);
		final GridData gd_textOrderNumber= new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textOrderNumber.widthHint = w;
		this.textOrderNumber.setLayoutData(gd_textOrderNumber);
		this.textOrderNumber.setText("");
		// The order number accepts at most 25 characters, the same limit as the ID fields.
		this.textOrderNumber.setTextLimit(25);
		
		this.lblSealNumber = new Label(parent,SWT.NONE);
		this.lblSealNumber.setText("封口号");
		// The seal number label and field stay hidden but keep their grid cells, so the layout
		// does not shift.
		this.lblSealNumber.setVisible(false);
		
		this.textSealNumber = new Text(parent, SWT.BORDER);
		final GridData gd_textSealNumber = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textSealNumber.widthHint = w;
		this.textSealNumber.setLayoutData(gd_textSealNumber);
		this.textSealNumber.setText("");
		this.textSealNumber.setVisible(false);

	}
	
	/**
	 * 创建数字输入布局
	 * @param parent 父容器
	 */
	private void createnumberArea(final Composite parent) {
		
		// Four columns place the return slip and waybill pairs side by side on one row.
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		// Zero vertical spacing keeps this single row tight.
		gridLayout.verticalSpacing=0;
		parent.setLayout(gridLayout);
		
		this.lblBackNumber = new Label(parent, SWT.NONE);
		this.lblBackNumber.setText("回单号码");
	
		// CheckText is assigned to a Text field, so it is a Text subclass, and the getters return
		// it typed as plain Text.
		this.textBackNumber = new CheckText(parent, SWT.BORDER);
		final GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
		this.textBackNumber.setLayoutData(gd_textBackNumber);
		this.textBackNumber.setText("");
		this.textBackNumber.setTextLimit(25);
		
		
		this.lblWayBillNumber = new MustInputLabel(parent,SWT.NONE);
		this.lblWayBillNumber.setText("运单号码");
		final GridData lblWayBillNumberGridData = new GridData();
		// The 20-pixel indent separates the waybill label from the return-slip field that ends on
		// the same row.
		lblWayBillNumberGridData.horizontalIndent = 20;
		this.lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
		
		this.textWayBillNumber = new CheckText(parent, SWT.BORDER);
		final GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
		this.textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		this.textWayBillNumber.setText("");
		this.textWayBillNumber.setTextLimit(25);
        
	}
	
	@Override
	protected void initController() {
		// The controller is obtained by its interface type. setUI runs before init, so init runs
		// with this view already attached.
		controller = BeanHolder.getBean(IExpPersonalityTakingController.class);
		controller.setUI(this);
		controller.init();
	}
	
	@Override
	protected void initTableViewerManager() {
		// The current tableViewer field is passed in, so this must run after createlistViewArea
		// has assigned it, or the manager receives null.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// A fresh item is built on each call, so nothing carries over from earlier reads.
		final ExpTakingItem item = new ExpTakingItem();
		return getItemInfo(item);
	}

	/**
	 * The argument must be an ExpTakingItem, or the cast throws ClassCastException. Every field is
	 * overwritten from the current widget state, so a reused item keeps nothing of its earlier
	 * values except what is not set here.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		final ExpTakingItem item = (ExpTakingItem) info;
		// The waybill number is taken exactly as typed, without trimming.
		item.setItemNumber(getTextWayBillNumber().getText());
		// Every item built by this view carries the fixed type "10" and operation code 310.
		item.setExptype("10");
		// These two values are constants and do not depend on any widget.
		item.setOpCode(310);
		item.setItemBackNumber(getTextBackNumber().getText());
		// Only the receiver ID is trimmed, here and in setItemInfo. Other IDs are passed exactly
		// as typed.
		item.setItemEmpCode(getTextReceiverID().getText().trim());
		item.setItemEmpName(getTextReceiverName().getText());
		item.setItemCustomerCode(getTextSenderID().getText());
		item.setItemCustomerName(getTextSenderName().getText());
		item.setItemDesOrgCode(getTextToPointID().getText());
		item.setItemDesOrgName(getTextToPointName().getText());
		
		// Each combo stores its code as widget data keyed by the display text, so the code is
		// looked up by the text currently shown. If the text matches no stored key, SWT's getData
		// returns null and the item gets a null code next to that name.
		final String frequencyName = getComboFrequency().getText();
		final String frequencyId = (String) getComboFrequency().getData(frequencyName);
		item.setItemFrequencyId(frequencyId);
		item.setItemFrequencyName(frequencyName);

		final String paytypename = getComboAccountType().getText();
		final String paytypeid = (String)getComboAccountType().getData(paytypename);
		item.setItemPayTypeCode(paytypeid);
		item.setItemPayTypeName(paytypename);

		final String timetypename = getComboTimeType().getText();
		final String timetypeid = (String)getComboTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);

		final String deliverytypename = getComboDeliveryType().getText();
		final String deliverytypeid = (String)getComboDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);

		// The piece count goes in as raw text, so an empty field gives an empty string, not a
		// number.
		item.setItemCount(getTextCount().getText());
		// The fee flag and the parent-child flag are always set to "0" here, whatever the widgets
		// show.
		item.getExpOpRecord().setFeeFlag("0");
		item.setItemParentchildFlag("0");
		// The weight and dimension fields come from base-class getters and are copied as raw text.
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		
		// The air embargo flag is the checkbox state as a boolean.
		item.setItemAirForbidden(getBtnNoAirMark().getSelection());
		item.setItemOrderNumber(getTextOrderNumber().getText());
		// The seal number field is hidden, but its text is still copied into the item.
		item.setItemSealNumber(getTextSealNumber().getText());
		
		// These flags come from the checkbox manager, not straight from the buttons created in
		// createControlInfoArea.
		item.setNeeWeight(this.getCheckBoxMgr().needWeight());
		item.setNeedVolume(this.getCheckBoxMgr().needVolume());
		item.setCheckPDATaking(this.getCheckBoxMgr().checkPDATaking());
		item.setAutoDestOrg(this.getCheckBoxMgr().autoDestOrg());
		item.setPrintOrderData(this.getCheckBoxMgr().printOrderData());
		item.setUseOldWeight(this.getCheckBoxMgr().UseOldWeight());
		return item;
	}

	/**
	 * The argument must be an ExpTakingItem. Combos are selected by code through
	 * ExpComboCommonUtils rather than by display text.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		final ExpTakingItem item = (ExpTakingItem) info;
		// SWT's Text.setText rejects null with an IllegalArgumentException, so each string read
		// from the item and set here must be non-null.
		getTextWayBillNumber().setText(item.getItemNumber());
		getTextBackNumber().setText(item.getItemBackNumber());
		// item.getItemEmpCode() must not be null, because trim() is called on it.
		getTextReceiverID().setText(item.getItemEmpCode().trim());
		// When the item holds no name, the name is resolved from its code through the controller,
		// so a blank name costs a controller lookup.
		if(StringUtils.isNotBlank(item.getItemEmpName())){
			getTextReceiverName().setText(item.getItemEmpName());
		}else {
			getTextReceiverName().setText(controller.getEmployeeName(item.getItemEmpCode()));
		}
		// The sender name follows the same rule as the receiver name: a blank name is looked up
		// through the controller by customer code.
		getTextSenderID().setText(item.getItemCustomerCode());
		if(StringUtils.isNotBlank(item.getItemCustomerName())){
			getTextSenderName().setText(item.getItemCustomerName());
		}else {
			getTextSenderName().setText(controller.getCustomerName(item.getItemCustomerCode()));
		}
		// The destination name is resolved through the controller by organisation code when the
		// item holds none.
		getTextToPointID().setText(item.getItemDesOrgCode());
		if(StringUtils.isNotBlank(item.getItemDesOrgName())){
			getTextToPointName().setText(item.getItemDesOrgName());
		}else {
			getTextToPointName().setText(controller.getOrgName(item.getItemDesOrgCode()));
		}
		
		final String frequencyId = item.getItemFrequencyId();
		// Combos are selected by code here, while getItemInfo reads them back by display text
		// through the widget data.
		ExpComboCommonUtils.selectCombo(getComboFrequency(), frequencyId);

		final String paytypeid = item.getItemPayTypeCode();
		ExpComboCommonUtils.selectCombo(getComboAccountType(), paytypeid);

		final String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);
		
		// The count is restored as raw text, with no formatting.
		getTextCount().setText(item.getItemCount());
		

		// The dimensions below are also passed through formatWeight, the same formatting as the
		// three weights.
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));

		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		
		final String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);
		
		// The checkbox is set directly from the item's boolean.
		getBtnNoAirMark().setSelection(item.getItemAirForbidden());
		
		getTextOrderNumber().setText(item.getItemOrderNumber());
		// The seal number is restored into its field even though the field is hidden.
		getTextSealNumber().setText(item.getItemSealNumber());
		
	}

	/**
	 * The base listeners are registered first, then the piece-count key listener that opens the
	 * child dialog.
	 */
	@Override
	protected void addListener() {
		// Running the base registration first keeps the inherited listeners in place. The two
		// additions below follow it.
		super.addListener();
		
		/**
		 * 件数的键盘事件
		 */
		getTextCount().addKeyListener(new ExpPersonalityTakingChildDialogOpenkeyListener(this));
		
		/**
		 * 添加监听器
		 */
		new ExpPersonalityTakingListenrManager(this);
		
	}
	
	@Override
	protected void createlistViewArea(final Composite parent) {
		// One column holds only the table, and FILL_BOTH on both the parent and the table lets the
		// list grow with the view.
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// FULL_SELECTION highlights whole rows, and both scroll bars allow for the many columns
		// defined below.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | ResourceConstants.tableMultiSelect);
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// 固定行高
		table.addListener(SWT.MeasureItem, new Listener() {
	        public void handleEvent(Event event) {
	          // Setting the height in every MeasureItem event forces each row to 18 pixels,
	          // regardless of font.
	          event.height = 18;
	        }
	      });
		
		// With a table label provider, JFace passes each column's position as its index. Column
		// order here therefore decides which index each value is drawn under.
		TableColumn tableColumn;
		
		// Twenty columns follow, at indexes 0 to 19. For example, the piece count column is the
		// eighth one created, so the label provider receives index 7 for it. Inserting a column
		// shifts every later index.
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(100);
		tableColumn.setText("运单号码");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(70);
		tableColumn.setText("收派员");
			
	
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(100);
		tableColumn.setText("回单号码");
		
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(120);
		tableColumn.setText("寄件客户");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(70);
		tableColumn.setText("派送时效");
		
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(70);
		tableColumn.setText("快件类型");
		
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(150);
		tableColumn.setText("目的地");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("件数");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("称入重");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("输入重");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("体积重");
		
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("长");

		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("宽");

		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(60);
		tableColumn.setText("高");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(100);
		// The parent piece number column has no matching input widget in this form.
		tableColumn.setText("母件号码");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(70);
		tableColumn.setText("付款方式");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(100);
		tableColumn.setText("订单号");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(150);
		// The scan time, status and message columns have no input widgets here. Their text comes
		// only from the label provider.
		tableColumn.setText("扫描时间");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(70);
		tableColumn.setText("状态");
		
		tableColumn = new TableColumn(table, SWT.CENTER);
		tableColumn.setWidth(150);
		tableColumn.setText("提示/警告信息");

		// The content and label providers are set after all columns exist.
		tableViewer.setContentProvider(new ExpTakingContentProvider());
		// The label provider maps each item to the column texts defined above.
		tableViewer.setLabelProvider(new ExpTakingLabelProvider());
	}

	/**
	 * code 为 0 时显示错误框，为 1 时显示警告框
	 */
	public void showMessageDialog(int code,String title,String message){
		// A null parent means the dialog opens with no owning shell. Codes other than 0 and 1 show
		// nothing.
		if(code==0){
			// Both dialogs are modal and block the calling thread until the user closes them.
			MessageDialog.openError(null, title, message);
		}else if(code==1){
			MessageDialog.openWarning(null, title, message);
		}
	}
	
	/**
	 * Like every widget getter below, this returns null until the matching create method has run.
	 */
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
	
	/**
	 * Returns the NumberText subtype, so callers can attach the key listener used in addListener.
	 */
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
	
	/**
	 * Returned typed as Text, although the field holds a CheckText.
	 */
	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}
	
	public Button getBtnNoAirMark() {
		return btnNoAirMark;
	}
	
	/**
	 * The three search buttons are exposed here, although their listeners are not added in this
	 * class.
	 */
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
	 * These accessors return the checkboxes created in createControlInfoArea through the base
	 * class getters.
	 */
	public Button getCheckPdaTaking() {
		// Delegates to the base-class getter for the checkbox created in createControlInfoArea.
		return getBtnCheckPDAtaking();
	}
	
	public Button getBtnAutoDest() {
		// Delegates to the base-class getter for the destination-from-order checkbox.
		return getBtnAutoDestOrg();
	}
	
	public Button getBtnAutoSounds() {
		// Delegates to the base-class getter for the sound prompt checkbox.
		return getBtnAutoSoundsCheck();
	}
	
}
