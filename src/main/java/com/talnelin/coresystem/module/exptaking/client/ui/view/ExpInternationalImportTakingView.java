/*
 * Builds an SWT panel for taking international import express items on top of ExpTakingBaseView by
 * overriding its createChildLeft* layout hooks: three lookup rows (receiver, sender, destination),
 * three read-only combos, a count field and a waybill field. It also drops the second column of
 * the base list table. getItemInfo copies every widget value into an
 * ExpInternationalImportTakingItem, and setItemInfo does the reverse, asking the controller for
 * any name the item lacks. The controller comes from BeanHolder and receives this view before
 * init() runs. Listeners come from a separate manager built from this view.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalImportTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpInternationalImportTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpInterImportTakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 国际快件-拿件面板
 * <p>继承拿件面板<p>
 */
public class ExpInternationalImportTakingView extends ExpTakingBaseView {
	
	/**
	 * Public constant equal to this class's fully qualified name, used as the view's identifier
	 * string.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView";

	/**
	 * Held only through the getter and setter; nothing in this class creates or opens the dialog.
	 */
	private ExpInternationalImportTakingChildDialog childDialog;

	public ExpInternationalImportTakingChildDialog getChildDialog() {
		return childDialog;
	}

	public void setChildDialog(ExpInternationalImportTakingChildDialog childDialog) {
		this.childDialog = childDialog;
	}

	/**
	 * Required-input labels for the three lookup rows; each row pairs an ID text, a search button
	 * and a read-only name text.
	 */
	private MustInputLabel lblGot;
	private MustInputLabel lblSend;
	private MustInputLabel lblToPoint;
	
	private Button btnGotSearch;
	private Button sendSearch;

	/**
	 * ID fields take typed codes of up to 25 characters. Name fields cannot be edited by the user;
	 * setItemInfo fills them from the item or from a controller lookup.
	 */
	private Text textReceiverID;
	private Text textReceiverName;
	private Text textSenderID;
	private Text textSenderName;
	private Text textToPointID;
	

	private Text textToPointName;
	
	// 结算方式
	private Label lblAccountType;
	/**
	 * Read-only combo, so getText returns either a listed item's text or an empty string, never
	 * free typing; getItemInfo relies on this for its getData lookup.
	 */
	private Combo comboAccountType;

	// 派送时效
	private Label lblTimeType;

	// 快件内容
	private Label lblDeliveryType;

	// 件数
	private MustInputLabel lblCount;
	
	/**
	 * Same read-only rule as comboAccountType; the item's code for each combo is looked up from
	 * its text.
	 */
	private Combo comboTimeType;
	private Combo comboDeliveryType;
	/**
	 * Numeric field limited to three characters, so the entered count runs from empty up to 999.
	 */
	private NumberText textCount;
	private MustInputLabel lblWayBillNumber;
	private Text textWayBillNumber;

	public ExpInternationalImportTakingView() {
		
	}

	/**
	 * Each hook that builds an area returns true after filling the given parent composite.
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

	/**
	 * Returns false without adding any controls, unlike the other overridden area hooks.
	 */
	@Override
	protected boolean createChildLeft23Area(Composite parent) {
		return false;
	}

	@Override
	protected boolean createChildLeft3Area(Composite parent) {
		createnumberArea(parent);
		return true;
	}
	
	/**
	 * Four-column grid holding three rows of label, ID text, search button and name text; controls
	 * must be created in exactly this order to land in the right cells.
	 */
	private void createInfo1Area(Composite parent){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		// Zero column spacing; the 5-pixel horizontalIndent on each ID text supplies the gap after
		// its label.
		gridLayout.horizontalSpacing = 0;
		
		parent.setLayout(gridLayout);
		
		lblGot =  new MustInputLabel(parent, SWT.NONE);
		lblGot.setText("\u6536\u6d3e\u5458");
		
		textReceiverID = new Text(parent, SWT.BORDER);
		textReceiverID.setText("");
		final GridData textReceiverIDData = new GridData();
		textReceiverIDData.widthHint = 88;
		textReceiverIDData.horizontalIndent = 5;
		textReceiverID.setLayoutData(textReceiverIDData);
		textReceiverID.setTextLimit(25);
		// 收派员查询按钮
		btnGotSearch = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		// The 21×21 hint keeps the icon-only search button square.
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnGotSearch.setLayoutData(gd_gotSearch);
		btnGotSearch.setText("");
		btnGotSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		textReceiverName = new Text(parent, SWT.BORDER);
		textReceiverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textReceiverName.setText("");
		// Not editable, so the name changes only through code, such as the lookups in setItemInfo.
		textReceiverName.setEditable(false);
		
		
		lblSend = new MustInputLabel(parent, SWT.NONE);
		lblSend.setText("\u5bc4\u4ef6\u5ba2\u6237");
		
		textSenderID = new Text(parent, SWT.BORDER);
		textSenderID.setText("");
		final GridData textSenderIDData = new GridData();
		textSenderIDData.widthHint = 88;
		textSenderIDData.horizontalIndent = 5;
		textSenderID.setLayoutData(textSenderIDData);
		textSenderID.setTextLimit(25);
		// 寄件客户查询按钮
		sendSearch = new Button(parent, SWT.NONE);
		GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_sendSearch.widthHint = 21;
		gd_sendSearch.heightHint = 21;
		sendSearch.setLayoutData(gd_sendSearch);
		sendSearch.setText("");
		sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		
		textSenderName = new Text(parent, SWT.BORDER);
		textSenderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textSenderName.setText("");
		textSenderName.setEditable(false);
		
		lblToPoint = new MustInputLabel(parent, SWT.NONE);
		lblToPoint.setText("\u76ee\u7684\u7f51\u70b9");
		
		textToPointID = new Text(parent, SWT.BORDER);
		textToPointID.setText("");
		final GridData textToPointIDData = new GridData();
		textToPointIDData.widthHint = 88;
		textToPointIDData.horizontalIndent = 5;
		textToPointID.setLayoutData(textToPointIDData);
		textToPointID.setTextLimit(25);
		// 目的网点查询按钮
		toPointSearch = new Button(parent, SWT.NONE);
		GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");
		toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		textToPointName = new Text(parent, SWT.BORDER);
		textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToPointName.setText("");
		textToPointName.setEditable(false);
	}
	
	/**
	 * 创建结算方式
	 * @param parent
	 */
	private void createInfo2Area(Composite parent){
		// Two columns, one label and one combo, forming a single row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 2;
		
		parent.setLayout(gridLayout);

		lblAccountType = new Label(parent, SWT.NONE);
		
		/*画lbAccountType 一个 label*/
		lblAccountType.setText("\u7ed3\u7b97\u65b9\u5f0f");
		/*结算方式 */
		comboAccountType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		final GridData gd_comboAccoutType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// A 50-pixel width hint; the combo does not grab extra space.
		gd_comboAccoutType.widthHint = 50;
		comboAccountType.setLayoutData(gd_comboAccoutType);
		comboAccountType.setText("");
	}

	/**
	 * 创建派送时效、快件内容、件数
	 * @param parent
	 */
	private void createtypeArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		// Shared width hint: the two combos get 80 pixels and the count field 80 + 15 = 95.
		int w = 80;
		lblTimeType = new Label(parent, SWT.NONE);
		/*增加组件lbTimeType = label 显示派送时效 */
		lblTimeType.setText("\u6d3e\u9001\u65f6\u6548");
		
		comboTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		final GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		comboTimeType.setLayoutData(gd_comboTimeType);
		comboTimeType.setText("");

		lblDeliveryType = new Label(parent, SWT.NONE);
		lblDeliveryType.setText("\u5feb\u4ef6\u5185\u5bb9");

		comboDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		final GridData gd_comboDeliveryType = new GridData( SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint =w;
		comboDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboDeliveryType.setText("");
		
		lblCount = new MustInputLabel(parent, SWT.NONE);
		lblCount.setText("\u4ef6\u6570");
		
		textCount = new NumberText(parent, SWT.BORDER, false);
		final GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textCount.widthHint = w+15;
		textCount.setLayoutData(gd_textCount);
		textCount.setText("");
		// Three-character cap bounds the count text that getItemInfo copies as a string.
		textCount.setTextLimit(3);
	} 

	/**
	 * 创建运单号码
	 * @param parent
	 */
	private void createnumberArea(Composite parent) {
		// Four columns, but only two controls are added, so the label and waybill text share one
		// row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 0;
		
		parent.setLayout(gridLayout);
		
		lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNumber.setText("\u8fd0\u5355\u53f7\u7801");
		GridData lblWayBillNumberGridData = new GridData();
		lblWayBillNumberGridData.horizontalIndent = 20;
		lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
		
		// Built as a CheckText but stored in a plain Text field, so callers see only the Text API
		// through getTextWayBillNumber.
		textWayBillNumber = new CheckText(parent, SWT.BORDER);
		final GridData gd_textWayBillNumber = new GridData();
		gd_textWayBillNumber.widthHint = 200;
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		textWayBillNumber.setText("");
		textWayBillNumber.setTextLimit(25);
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		super.createlistViewArea(parent);

		// Runs after the base table is built; disposing columns[1] assumes the base created at
		// least two columns, otherwise the index throws.
		TableColumn[] columns = getTableViewer().getTable().getColumns();
		//去掉第二列
		columns[1].dispose();
	}

	@Override
	protected void initController() {
		// The controller is fetched by interface type, given this view through setUI, and only
		// then initialized.
		controller = BeanHolder.getBean(IExpInternationalImportTakingController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Wraps the tableViewer field set up by the base view.
		tableViewerMgr = new ExpTableViewerManager(this,
				tableViewer);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Starts from a fresh item each time and fills it through the overload below.
		ExpInternationalImportTakingItem item = new ExpInternationalImportTakingItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// Cast throws ClassCastException if a different ExpBaseAux subtype is passed.
		ExpInternationalImportTakingItem item = (ExpInternationalImportTakingItem) info;

		item.setItemNumber(getTextWayBillNumber().getText()); //运单号码
		// Every item built here gets the same fixed type string and op code; neither comes from
		// the UI.
		item.setExptype("10");
		item.setOpCode(930);
		item.setItemEmpCode(getTextReceiverID().getText()); //收派员
		item.setItemEmpName(getTextReceiverName().getText());
		item.setItemCustomerCode(getTextSenderID().getText()); //客户编码
		item.setItemCustomerName(getTextSenderName().getText()); //客户名称
		item.setItemDesOrgCode(getTextToPointID().getText());
		item.setItemDesOrgName(getTextToPointName().getText());
		
		// The combo text is used as the key for data stored on the combo. When nothing is selected
		// the text is empty, and unless data was stored under that key the code is null while the
		// name is empty.
		String paytypename = getComboAccountType().getText();
		String paytypeid = (String) getComboAccountType().getData(paytypename);
		item.setItemPayTypeCode(paytypeid);
		item.setItemPayTypeName(paytypename);
		
		String timetypename = getComboTimeType().getText();
		String timetypeid = (String) getComboTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);
		
		String deliverytypename = getComboDeliveryType().getText();
		String deliverytypeid = (String) getComboDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		
		// Count, weights and dimensions are copied as raw strings without parsing or range checks.
		item.setItemCount(getTextCount().getText());
		
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		
		//重量标示
		item.setNeeWeight(getCheckBoxMgr().needWeight());
		
		return item;
	}
	/**
	 * Inverse of getItemInfo; the same cast rule applies to the argument.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpInternationalImportTakingItem item = (ExpInternationalImportTakingItem) info;

		getTextWayBillNumber().setText(item.getItemNumber()); //运单号码
		//收派员
		getTextReceiverID().setText(item.getItemEmpCode());
		// A stored name wins; only when it is blank (null, empty or whitespace) is the controller
		// asked to resolve one from the code, e.g. an item with only an employee code gets its
		// name looked up.
		if (StringUtils.isNotBlank(item.getItemEmpName())) {
			getTextReceiverName().setText(item.getItemEmpName());
		} else {
			getTextReceiverName().setText(controller.getEmployeeName(item.getItemEmpCode()));
		}
		
		//客户编码
		getTextSenderID().setText(item.getItemCustomerCode());
		if (StringUtils.isNotBlank(item.getItemCustomerName())) {
			getTextSenderName().setText(item.getItemCustomerName());
		} else {
			getTextSenderName().setText(controller.getCustomerName(item.getItemCustomerCode()));
		}
		
		//目的网点
		getTextToPointID().setText(item.getItemDesOrgCode());
		if (StringUtils.isNotBlank(item.getItemDesOrgName())) {
			getTextToPointName().setText(item.getItemDesOrgName());
		} else {
			getTextToPointName().setText(controller.getOrgName(item.getItemDesOrgCode()));
		}
		
		//结算方式
		String paytypeid = item.getItemPayTypeCode();
		// Combos are selected by stored code, not by display text, matching the codes getItemInfo
		// reads back through getData.
		ExpComboCommonUtils.selectCombo(getComboAccountType(), paytypeid);
		
		//派送时效
		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);
		
		//快件内容
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);
		
		//件数
		getTextCount().setText(item.getItemCount());

		//重量
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		// Each weight value passes through formatWeight before display.
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));

		//长宽高
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		// Width and height use the same formatWeight formatting as the weights.
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		
	}

	@Override
	protected void addListener() {
		// Only builds the manager from this view; no reference to it is kept here.
		new ExpInterImportTakingListenrManager(this);
	}


	/**
	 * Plain integer state that starts at 0 and is exposed only through its getter and setter.
	 */
	private int openFlag = 0;
	/**
	 * Declared here, but created in createInfo1Area with the other search buttons.
	 */
	private Button toPointSearch;

	public int getOpenFlag() {
		return openFlag;
	}

	public void setOpenFlag(int openFlag) {
		this.openFlag = openFlag;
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
	
	public NumberText getTextCount() {
		return textCount;
	}

	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}

	public Text getTextToPointName() {
		return textToPointName;
	}

	public Button getSendSearch() {
		return sendSearch;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}

	public Button getBtnGotSearch() {
		return btnGotSearch;
	}
	
	/**
	 * 屏蔽checkbox
	 */
	public Button getCheckPdaTaking() {
		// Always returns null, so this view exposes no such checkbox; any caller must handle null.
		return null;
	}
	
	/**
	 * 屏蔽checkbox
	 */
	public Button getBtnAutoDest() {
		// Always returns null, like getCheckPdaTaking.
		return null;
	}
	
	/**
	 * Delegates to the base view's getBtnAutoSoundsCheck rather than holding its own button.
	 */
	public Button getBtnAutoSounds() {
		return getBtnAutoSoundsCheck();
	}
}
