/*
 * Builds an SWT entry form and result table for one item type and copies values both ways between
 * the widgets and an ExpIeHandOutItem. The base view calls the overridden hooks to build the
 * layout. createChildLeft1Area places seven groups: the base class's waybill, exchange and weight
 * areas, plus this class's other, horizontal, receivable and payable areas. The create methods
 * assign every widget field, so each getter returns null until its area has been built.
 * getItemInfo reads the widgets into an item, setItemInfo writes an item back into them, and a
 * controller from BeanHolder is bound to this view when it is initialised.
 */
package com.talnelin.coresystem.module.expie.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeHandOutController;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpIeHandOutListenrManager;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 交接出件单UI类
 */
public class ExpIeHandOutView extends ExpIeBaseView {
	/** id */
	public static final String ID = "com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView";
	/** logger */
	protected final Log logger = LogFactory.getLog(getClass());
	/** 除上1区 */
	/** 频次 */
	private Label lblFrequency;
	/** 频次控件 */
	private Combo cmbFrequency;
	/** 托寄物控件 */
	private Label lblGoods;
	/** 托寄物输入控件 */
	private Text txtGoods;
	/** 数量控件 */
	private Label lblQuatity;
	/** 数量输入控件 */
	private Text txtQuatity;
	/** 货物价值控件 */
	private Label lblGoodsValue;
	/** 货物价值数量输入控件 */
	private Text txtGoodsValue;

	/** 获取频次控件 */
	public Combo getCmbFrequency() {
		// Read-only combo filled elsewhere; getItemInfo reads its value with
		// ExpComboCommonUtils.getComboValue and setItemInfo selects by the item's frequency
		// number.
		return cmbFrequency;
	}
	/** 获取货物价值输入控件 */
	public Text getTxtGoodsValue() {
		return txtGoodsValue;
	}

	/** 获取数量输入控件 */
	public Text getTxtQuatity() {
		return txtQuatity;
	}
	/** 获取托寄物输入控件 */
	public Text getTxtGoods() {
		return txtGoods;
	}

	/**
	 * 创建除上区域
	 * 
	 * @param parent
	 */
	protected void createOtherArea(Composite parent) {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// With two columns, each label and its input share a row, so the four pairs below form
		// four rows in creation order.
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 7;
		parent.setLayout(gridLayout);
		// 频次
		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");
		// 频次控件
		cmbFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		// FILL_HORIZONTAL lets the input stretch across the second column while the label column
		// keeps its natural width.
		GridData gd_cmbFrequency = new GridData(GridData.FILL_HORIZONTAL);
		cmbFrequency.setLayoutData(gd_cmbFrequency);
		cmbFrequency.setText("");
		// 托寄物
		lblGoods = new Label(parent, SWT.NONE);
		lblGoods.setText("托寄物");
		// 托寄物输入控件
		txtGoods = new Text(parent, SWT.BORDER);
		GridData txtGoodsGd = new GridData(GridData.FILL_HORIZONTAL);
		txtGoods.setLayoutData(txtGoodsGd);
		txtGoods.setText("");
		// 数量
		lblQuatity = new Label(parent, SWT.NONE);
		lblQuatity.setText("数量");
		// 数量输入控件
		txtQuatity = new Text(parent, SWT.BORDER);
		GridData txtQuatityGd = new GridData(GridData.FILL_HORIZONTAL);
		txtQuatity.setLayoutData(txtQuatityGd);
		txtQuatity.setText("");
		// 货物价值
		lblGoodsValue = new Label(parent, SWT.NONE);
		lblGoodsValue.setText("货物价值");
		// 货物价值输入控件
		txtGoodsValue = new Text(parent, SWT.BORDER);
		GridData txtGoodsValueGd = new GridData(GridData.FILL_HORIZONTAL);
		txtGoodsValue.setLayoutData(txtGoodsValueGd);
		txtGoodsValue.setText("");

	}
	/**
	 * 获取扫描站点控件
	 * 
	 * @return
	 */
	public Text getTxtTakingOrg() {
		// Backs a hidden field, yet getItemInfo still copies its text into the item's taking org,
		// so a value set through setItemInfo is carried back out.
		return txtTakingOrg;
	}

	/** 设置扫描站点控件 */
	public void setTxtTakingOrg(Text txtTakingOrg) {
		// Swaps only the reference; the Text created in createHorizArea stays in its parent, and
		// getItemInfo and setItemInfo then use whichever Text is held at that moment.
		this.txtTakingOrg = txtTakingOrg;
	}

	public Text getTxtCarrier() {
		return txtCarrier;
	}
	/**
	 * Like setTxtTakingOrg, this replaces the reference that getItemInfo reads for the carrier
	 * number.
	 */
	public void setTxtCarrier(Text txtCarrier) {
		this.txtCarrier = txtCarrier;
	}
	public Text getTxtArriveFee() {
		return txtArriveFee;
	}
	public Text getTxtCarrierN() {
		return txtCarrierN;
	}
	public void setTxtCarrierN(Text txtCarrierN) {
		this.txtCarrierN = txtCarrierN;
	}
	/**
	 * Text for the in-fee weight; setItemInfo fills it from the item and getItemInfo copies it
	 * back as inFeeWeight.
	 */
	public Text getTxtHandInWeight() {
		return txtHandInWeight;
	}
	/** 到付费控件 */
	private Label lblArriveFee;
	/** 到付费控件输入控件 */
	private Text txtArriveFee;
	/** 收入件员 */
	private Text txtCarrier;
	/** 扫描站点 */
	private Text txtTakingOrg;
	/** 收入重量控件 */
	private Label lblHandInWeight;
	/** 收入重量输入控件 */
	private Text txtHandInWeight;
	/** 承运名称，默认 */
	private Text txtCarrierN;

	/**
	 * 创建横向区域
	 * 
	 * @param parent
	 */
	protected void createHorizArea(Composite parent) {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// Two columns: arrive fee and hand-in weight each take one row, and the three hidden texts
		// that follow still take cells, because none has GridData with exclude set.
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);
		// 到付费控件
		lblArriveFee = new Label(parent, SWT.NONE);
		lblArriveFee.setText("到付费");
		// 到付费输入控件
		txtArriveFee = new Text(parent, SWT.BORDER);
		GridData txtArriveFeeGd = new GridData(GridData.FILL_HORIZONTAL);
		txtArriveFee.setLayoutData(txtArriveFeeGd);
		txtArriveFee.setText("");
		// 收入重量
		lblHandInWeight = new Label(parent, SWT.NONE);
		lblHandInWeight.setText("收入重量");
		// 收入重量输入控件
		txtHandInWeight = new Text(parent, SWT.BORDER);
		GridData txtHandInWeightGd = new GridData(GridData.FILL_HORIZONTAL);
		txtHandInWeight.setLayoutData(txtHandInWeightGd);
		txtHandInWeight.setText("");
		// 以下为交接入件独有，出件不显示
		txtCarrier = new Text(parent, SWT.BORDER);
		// Hidden but still created, because getItemInfo and setItemInfo read and write this Text,
		// and a null reference there would fail.
		txtCarrier.setVisible(false);
		// 承运名称，默认
		txtCarrierN = new Text(parent, SWT.BORDER);
		txtCarrierN.setVisible(false);
		// 扫描站点,默认
		txtTakingOrg = new Text(parent, SWT.BORDER);
		// Created last, so in the two-column grid it lands in the first cell of a fourth row,
		// after the carrier and carrier-name texts share the third.
		txtTakingOrg.setVisible(false);
	}

	/** 参考金额控件 */
	private Label lblReceReferAmt;
	/** 参考金额输入控件 */
	private Text txtReceReferAmt;
	/** 确定金额控件 */
	private MustInputLabel lblReceCertAmt;
	/** 确定金额输入控件 */
	private Text txtReceCertAmt;
	/** 附加燃油费控件 */
	private Label lblReceOilAmt;
	/** 附加燃油费输入控件 */
	private Text txtReceOilAmt;

	/** 获取参考金额输入控件 */
	public Text getTxtReceReferAmt() {
		return txtReceReferAmt;
	}

	/** 获取确定金额输入控件 */
	public Text getTxtReceCertAmt() {
		return txtReceCertAmt;
	}

	/** 获取附加燃油费输入控件 */
	public Text getTxtReceOilAmt() {
		return txtReceOilAmt;
	}

	/**
	 * 创建应收资费区域
	 * 
	 * @param parent
	 */
	protected void createReceArea(Composite parent) {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// Receivable fees: reference, confirmed and fuel surcharge, as three label/input rows in
		// two columns.
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		// 参考金额
		lblReceReferAmt = new Label(parent, SWT.NONE);
		lblReceReferAmt.setText("参考金额");
		// 参考金额输入控件
		txtReceReferAmt = new Text(parent, SWT.BORDER);
		GridData txtReceReferAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtReceReferAmt.setLayoutData(txtReceReferAmtGd);
		txtReceReferAmt.setText("");
		// 确定金额
		lblReceCertAmt = new MustInputLabel(parent, SWT.NONE);
		lblReceCertAmt.setText("确定金额");
		// 确定金额输入控件
		txtReceCertAmt = new Text(parent, SWT.BORDER);
		GridData txtReceCertAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtReceCertAmt.setLayoutData(txtReceCertAmtGd);
		txtReceCertAmt.setText("");
		// 附加燃油费
		lblReceOilAmt = new Label(parent, SWT.NONE);
		lblReceOilAmt.setText("附加燃油费");
		// 附加燃油费输入控件
		txtReceOilAmt = new Text(parent, SWT.BORDER);
		GridData txtReceOilAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtReceOilAmt.setLayoutData(txtReceOilAmtGd);
		txtReceOilAmt.setText("");

	}

	/** 参考金额控件 */
	private Label lblPayReferAmt;
	/** 参考金额输入控件 */
	private Text txtPayReferAmt;
	/** 确定金额控件 */
	private MustInputLabel lblPayCertAmt;
	/** 确定金额输入控件 */
	private Text txtPayCertAmt;
	/** 附加燃油费控件 */
	private Label lblPayOilAmt;
	/** 附加燃油费输入控件 */
	private Text txtPayOilAmt;

	/** 获取参考金额输入控件 */
	public Text getTxtPayReferAmt() {
		return txtPayReferAmt;
	}

	/** 获取确定金额输入控件 */
	public Text getTxtPayCertAmt() {
		return txtPayCertAmt;
	}

	/** 获取附加燃油费输入控件 */
	public Text getTxtPayOilAmt() {
		return txtPayOilAmt;
	}

	/**
	 * 创建应付资费区域
	 * 
	 * @param parent
	 */
	protected void createPayArea(Composite parent) {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// Mirrors createReceArea with separate fields, so receivable and payable amounts never
		// share a widget.
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		// 参考金额
		lblPayReferAmt = new Label(parent, SWT.NONE);
		lblPayReferAmt.setText("参考金额");
		// 参考金额输入控件
		txtPayReferAmt = new Text(parent, SWT.BORDER);
		GridData txtPayReferAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtPayReferAmt.setLayoutData(txtPayReferAmtGd);
		txtPayReferAmt.setText("");
		// 确定金额
		lblPayCertAmt = new MustInputLabel(parent, SWT.NONE);
		lblPayCertAmt.setText("确定金额");
		// 确定金额输入控件
		txtPayCertAmt = new Text(parent, SWT.BORDER);
		GridData txtPayCertAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtPayCertAmt.setLayoutData(txtPayCertAmtGd);
		txtPayCertAmt.setText("");
		// 附加燃油费
		lblPayOilAmt = new Label(parent, SWT.NONE);
		lblPayOilAmt.setText("附加燃油费");
		// 附加燃油费输入控件
		txtPayOilAmt = new Text(parent, SWT.BORDER);
		GridData txtPayOilAmtGd = new GridData(GridData.FILL_HORIZONTAL);
		txtPayOilAmt.setLayoutData(txtPayOilAmtGd);
		txtPayOilAmt.setText("");

	}

	@Override
	protected void initController() {
		// setUI runs before init, so the controller's init already has this view bound when it
		// runs.
		this.controller = BeanHolder.getBean(IExpIeHandOutController.class);
		this.controller.setUI(this);
		this.controller.init();
	}

	/** Table区域管理类 */
	@Override
	protected void initTableViewerManager() {
		// Uses tableViewer, so it must run after createlistViewArea has created the viewer, or the
		// manager receives null.
		this.tableViewerMgr = new ExpTableViewerManager(this, this.tableViewer);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Always starts from a new item, so no state from an earlier item leaks in; the overload
		// below does the filling.
		ExpIeHandOutItem item = new ExpIeHandOutItem();
		// 填充Item信息
		return getItemInfo(item);
	}

	/**
	 * 获取Item信息
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		// The cast throws ClassCastException unless the caller passes an ExpIeHandOutItem, the
		// same type the no-arg overload creates.
		ExpIeHandOutItem item = (ExpIeHandOutItem) info;
		// Fields are copied raw without trimming; only the remark at the end is trimmed.
		item.setItemNumber(this.getTextItemNumber().getText());
		item.setAgentNo(this.getTxtCarrierNo().getText());
		item.setAgentName(this.getTxtCarrierName().getText());
		item.setDesOrgCode(this.getTxtDestCity().getText());
		item.setHsNo(this.getTxtHsNo().getText());
		item.setExchangeWaybillNo(this.getTxtExchangeNo().getText());
		item.setRefChargeFee(this.getTxtReceReferAmt().getText());
		item.setChargeFee(this.getTxtReceCertAmt().getText());
		item.setRefPayFee(this.getTxtPayReferAmt().getText());
		item.setPayFee(this.getTxtPayCertAmt().getText());
		item.setItemHeight(this.getTextHeight().getText());
		item.setItemWidth(this.getTextWidth().getText());
		item.setItemLength(this.getTextLength().getText());
		item.setItemWeight1(this.getTextWeight1().getText());
		item.setItemWeight2(this.getTextWeight2().getText());
		item.setItemWeight3(this.getTextWeight3().getText());
		// 收入重量
		item.setInFeeWeight(this.getTxtHandInWeight().getText());
		// 出件重量
		if (item.getItemMaxWeight() != null) {
			// This runs after the dimension and weight fields are copied into the item; when
			// getItemMaxWeight returns null, out fee weight is left as it was on the passed item.
			item.setOutFeeWeight(String.valueOf(item.getItemMaxWeight()));
		}
		// 附加燃油费,应付
		item.setPayOilFee(this.getTxtPayOilAmt().getText());
		// 附加燃油费,应收
		item.setChargeOilFee(this.getTxtReceOilAmt().getText());
		// 频次
		item.setFrequencyNo(ExpComboCommonUtils.getComboValue(getCmbFrequency()));
		// The operating org name is looked up through the controller on every call, keyed by the
		// org code in CommonConfig, not by any field on the screen.
		String orgName = getController().getOrgName(CommonConfig.getInstance().getOpOrgCode());
		item.setOpOrgName(orgName);
		// 配送方式
		item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(getComboItemDeliveryType()));
		// 入出标志
		item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
		// The time type value is copied the same way as the two combos above it.
		item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		// 以下为交接入件独有项目
		// 承运编号
		item.setCarrierNo(this.getTxtCarrier().getText());
		// 承运名称
		item.setCarrierName(this.getTxtCarrierN().getText());
		// 扫描站点
		item.setTakingOrg(this.getTxtTakingOrg().getText());
		// 快递员
		item.setCarrierNo(this.getTxtCarrier().getText());
		// 托寄物
		item.setGoods(this.getTxtGoods().getText());
		// 货物价值
		item.setGoodsValue(this.getTxtGoodsValue().getText());
		// 数量
		item.setQuatity(this.getTxtQuatity().getText());
		// 到付费
		item.setArriveFee(this.getTxtArriveFee().getText());
		// 目的站点名称
		item.setDestOrgName(this.getTxtDestCityName().getText());
		// 目的地址
		item.setDestAddress(this.getTxtAddress().getText());

		// Only the remark is trimmed; for example, "  fragile " is stored as "fragile".
		item.setRemarkContent(this.getRemark().getText().trim());
		// Returns the same instance it was given, now filled, so callers may use either reference.
		return item;
	}

	/** 画面赋值 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// 内容画面赋值
		ExpIeHandOutItem item = (ExpIeHandOutItem) info;

		// SWT's Text.setText rejects null, so the item number, destination org code and exchange
		// waybill number set without guards must be non-null on the item.
		this.getTextItemNumber().setText(item.getItemNumber());
		// Guarded fields are skipped when the item has no value, so the widget keeps whatever text
		// it already had rather than being cleared.
		if (item.getAgentNo() != null) {
			this.getTxtCarrierNo().setText(item.getAgentNo());
		}
		if (item.getAgentName() != null) {
			this.getTxtCarrierName().setText(item.getAgentName());
		}
		this.getTxtDestCity().setText(item.getDesOrgCode());
		// The blank checks here skip empty and whitespace-only values too; an item with
		// destOrgName "  " leaves the field unchanged.
		if (!StringUtils.isBlank(item.getDestOrgName())) {
			this.getTxtDestCityName().setText(item.getDestOrgName());
		}
		if (!StringUtils.isBlank(item.getHsNo())) {
			this.getTxtHsNo().setText(item.getHsNo());
		}
		this.getTxtExchangeNo().setText(item.getExchangeWaybillNo());
		/** 应收资费区域 */
		/** 参考金额 */
		if (item.getRefChargeFee() != null) {
			// The null guard matters because String.valueOf on a null object gives the text
			// "null", which would then appear in the field.
			this.getTxtReceReferAmt().setText(String.valueOf(item.getRefChargeFee()));
		}
		/** 确定金额 */
		if (item.getChargeFee() != null) {
			this.getTxtReceCertAmt().setText(String.valueOf(item.getChargeFee()));
		}
		/** 应付资费区域 */
		/** 参考金额 */
		if (item.getRefPayFee() != null) {
			this.getTxtPayReferAmt().setText(String.valueOf(item.getRefPayFee()));
		}
		/** 确定金额 */
		if (item.getPayFee() != null) {
			this.getTxtPayCertAmt().setText(String.valueOf(item.getPayFee()));
		}
		/** 运单重量区域 */
		/** 高 */
		if (item.getItemHeight() != null) {
			// Dimensions and the three weights follow the same pattern: each is written only when
			// present, and getItemInfo reads them back from these same texts.
			this.getTextHeight().setText(String.valueOf(item.getItemHeight()));
		}
		/** 宽 */
		if (item.getItemWidth() != null) {
			this.getTextWidth().setText(String.valueOf(item.getItemWidth()));
		}
		/** 长 */
		if (item.getItemLength() != null) {
			this.getTextLength().setText(String.valueOf(item.getItemLength()));
		}
		/** 量方 */
		if (item.getItemWeight1() != null) {
			this.getTextWeight1().setText(String.valueOf(item.getItemWeight1()));
		}
		/** 抛比 */
		if (item.getItemWeight2() != null) {
			this.getTextWeight2().setText(String.valueOf(item.getItemWeight2()));
		}
		/** 实重 */
		if (item.getItemWeight3() != null) {
			this.getTextWeight3().setText(String.valueOf(item.getItemWeight3()));
		}
		/** 附加燃油费,应付 */
		if (item.getPayOilFee() != null) {
			this.getTxtPayOilAmt().setText(String.valueOf(item.getPayOilFee()));
		}
		/** 附加燃油费,应收 */
		if (item.getChargeOilFee() != null) {
			this.getTxtReceOilAmt().setText(String.valueOf(item.getChargeOilFee()));
		}
		if (!StringUtils.isBlank(item.getCarrierNo())) {
			this.getTxtCarrier().setText(item.getCarrierNo());
		}
		if (!StringUtils.isBlank(item.getCarrierName())) {
			this.getTxtCarrierN().setText(item.getCarrierName());
		}
		// Unlike the combos below, frequency is selected without a blank check, so selectCombo
		// receives the item's value even when it is empty.
		ExpComboCommonUtils.selectCombo(this.getCmbFrequency(), item.getFrequencyNo());
		if (!StringUtils.isBlank(item.getGoods())) {
			this.getTxtGoods().setText(item.getGoods());
		}
		// Goods value is loaded into txtGoodsValue here, and getItemInfo reads it back, so
		// an edit in that field is carried into the item.
		if (!StringUtils.isBlank(item.getGoodsValue())) {
			this.getTxtGoodsValue().setText(item.getGoodsValue());
		}
		if (!StringUtils.isBlank(item.getArriveFee())) {
			this.getTxtArriveFee().setText(item.getArriveFee());
		}
		// The in-fee weight uses ExpCommonUtils.isDoubleNull as its guard, and toString is reached
		// only after that check passes.
		if (!ExpCommonUtils.isDoubleNull(item.getInFeeWeight())) {
			this.getTxtHandInWeight().setText(item.getInFeeWeight().toString());
		}

		if (!StringUtils.isBlank(item.getDestAddress())) {
			this.getTxtAddress().setText(item.getDestAddress());
		}
		if (!StringUtils.isBlank(item.getTakingOrg())) {
			// Fills the hidden taking-org text so the value survives a later getItemInfo call even
			// though the user never sees it.
			this.getTxtTakingOrg().setText(item.getTakingOrg());
		}
		if (!StringUtils.isBlank(item.getQuatity())) {
			this.getTxtQuatity().setText(item.getQuatity());
		}

		/** 时效类型 */
		String timetypeid = item.getItemTimeTypeCode();
		// Each combo keeps its previous selection when the item's code is blank, because
		// selectCombo is skipped.
		if (!StringUtils.isBlank(timetypeid)) {
			ExpComboCommonUtils.selectCombo(this.getComboItemTimeType(), timetypeid);
		}

		/** 配送方式 */
		String deliverytypeid = item.getItemDeliveryTypeCode();
		if (!StringUtils.isBlank(deliverytypeid)) {
			ExpComboCommonUtils.selectCombo(this.getComboItemDeliveryType(), deliverytypeid);
		}
		if (!StringUtils.isBlank(item.getItemIoType())) {
			ExpComboCommonUtils.selectCombo(this.getComboIoType(), item.getItemIoType());
		}
		// 备注
		if (item.getRemarkContent() != null) {
			// Written even when empty, so an item with an empty remark clears the field, while a
			// null remark leaves the old text.
			this.getRemark().setText(item.getRemarkContent());
		}

	}

	/** Table区域 */
	@Override
	protected void createlistViewArea(Composite parent) {
		// 创建listview布局
		GridLayout gridLayout = new GridLayout();
		// One column, so the table takes the whole area; FILL_BOTH on both the composite and the
		// table lets it grow in each direction.
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		GridData detailGrid = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(detailGrid);
		// 创建表格部分
		this.tableViewer = new TableViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);
		// The table is read from the viewer created just above; it must exist before the columns
		// below are added to it.
		Table table = tableViewer.getTable();
		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 设置行高
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Fixes every row at 18 pixels, whatever the font or cell content.
				event.height = 18;
			}
		});
		/** 运单号码列 */
		final TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		// Columns take their index from creation order, not from the number in the variable name:
		// 运单号码 is index 0, 换单号码 is 1, and so on to 提示/警告信息 at 10, eleven columns in all.
		tableColumn5.setWidth(100);
		tableColumn5.setText("运单号码");

		/** 换单号码列 */
		final TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("换单号码");
		/** 货代列 */
		final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("货代");
		/** 应收确定金额列 */
		final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("应收确定金额");
		/** 应付确定金额列 */
		final TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(100);
		tableColumn8.setText("应付确定金额");
		/** 称入重列 */
		final TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setWidth(60);
		tableColumn9.setText("称入重");
		/** 输入重列 */
		final TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(60);
		tableColumn10.setText("输入重");
		/** 体积重列 */
		final TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(60);
		tableColumn11.setText("体积重");
		/** 扫描时间列 */
		final TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");
		/** 状态列 */
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("状态");
		/** 提示/警告信息列 */
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("提示/警告信息");
		// Content and label providers are set after all columns exist, so the viewer can render
		// every column index.
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new GridLabelProvider());
	}

	/** 类监听器管理 */
	@Override
	protected void addListener() {
		// The manager is created and not kept; any listeners it registers on this view's widgets
		// are what keep it in use.
		new ExpIeHandOutListenrManager(this);

	}

	/**
	 * 创建1区域的上半部区域布局
	 * 
	 * @param parent
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		GridLayout left2arealayout = new GridLayout();
		// Four columns lay out the groups in creation order: waybill, other, exchange and
		// horizontal fill the first row; receivable, payable and the weight group, which spans two
		// columns, fill the second.
		left2arealayout.numColumns = 4;
		parent.setLayout(left2arealayout);
		// 运单号码,运单类型
		Group wayBillArea = new Group(parent, SWT.NONE);
		GridData wayBillAreaGridData = new GridData(GridData.FILL_VERTICAL);
		wayBillAreaGridData.verticalIndent = 0;
		wayBillArea.setLayoutData(wayBillAreaGridData);
		super.createWayBillArea(wayBillArea);
		// 除上区域
		Group otherArea = new Group(parent, SWT.NONE);
		GridData otherAreaGridData = new GridData(GridData.FILL_VERTICAL);
		otherAreaGridData.verticalIndent = 0;
		otherArea.setLayoutData(otherAreaGridData);
		createOtherArea(otherArea);
		// 换单号码,时效类型
		Group exchangeArea = new Group(parent, SWT.NONE);
		// The exchange group alone in the first row uses FILL_BOTH, so it absorbs the row's extra
		// width while its neighbours fill only vertically.
		GridData exchangeAreaGridData = new GridData(GridData.FILL_BOTH);
		exchangeAreaGridData.verticalIndent = 0;
		exchangeArea.setLayoutData(exchangeAreaGridData);
		super.createExchangeArea(exchangeArea);
		// 横向区域
		Group horizArea = new Group(parent, SWT.NONE);
		GridData horizAreaGridData = new GridData(GridData.FILL_VERTICAL);
		horizAreaGridData.verticalIndent = 0;
		horizArea.setLayoutData(horizAreaGridData);
		createHorizArea(horizArea);
		// 应收资费区域
		Group receArea = new Group(parent, SWT.NONE);
		GridData receAreaGridData = new GridData(GridData.FILL_VERTICAL);
		receAreaGridData.verticalIndent = 0;
		receArea.setLayoutData(receAreaGridData);
		receArea.setText("应收资费");
		createReceArea(receArea);
		// 应付资费区域
		Group payArea = new Group(parent, SWT.NONE);
		GridData payAreaGridData = new GridData(GridData.FILL_VERTICAL);
		payAreaGridData.verticalIndent = 0;
		// Here the title is set before the layout data, the reverse of receArea; the order of
		// these two calls has no effect.
		payArea.setText("应付资费");
		payArea.setLayoutData(payAreaGridData);
		createPayArea(payArea);
		// 重量货量区域
		Group weightArea = new Group(parent, SWT.NONE);
		GridData weightAreaGridData = new GridData(GridData.FILL_BOTH);
		weightAreaGridData.verticalIndent = 0;
		// Spanning two columns finishes the second row at exactly four cells: receivable 1,
		// payable 1, weight 2.
		weightAreaGridData.horizontalSpan = 2;
		weightArea.setLayoutData(weightAreaGridData);
		super.createWeightArea(weightArea);
		return true;
	}

	/** 备注控件 */
	private Text textremark;
	/** 备注 */
	private Label lbremark;

	/** 获取备注输入控件 */
	public Text getRemark() {
		// Returns null until createLeft2_1Area has run; getItemInfo calls trim on its text, so
		// that method must run first.
		return textremark;
	}

	/** 备注长度 */
	public static final int REMARK_LENGTH = 255;

	/** 备注控件 包含标签和输入控件 */
	@Override
	protected void createLeft2_1Area(Composite parent) {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// Three columns: the label takes the first and the remark input spans the other two, so
		// both share one row.
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);
		// 备注
		lbremark = new Label(parent, SWT.NONE);
		lbremark.setText("备注");
		// 备注输入控件
		textremark = new Text(parent, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData remarkAreaGridData = new GridData(GridData.FILL_BOTH);
		remarkAreaGridData.verticalIndent = 0;
		remarkAreaGridData.horizontalSpan = 2;
		// heightHint 40 requests a 40-pixel-tall box; WRAP and V_SCROLL let longer remarks wrap
		// and scroll inside it.
		remarkAreaGridData.heightHint = 40;
		textremark.setLayoutData(remarkAreaGridData);
	}

}
