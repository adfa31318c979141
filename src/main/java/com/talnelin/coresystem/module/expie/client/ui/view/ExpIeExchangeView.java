/*
 * Exchange scan view. It adds goods and quantity inputs to the form, builds an eight-column result
 * table, and lays the left area out as three groups side by side. getItemInfo copies form values
 * into an ExpIeExchangeItem, and setItemInfo copies an item back into the form. The controller
 * comes from BeanHolder and is given this view before it is initialised. The table manager gets
 * only the main viewer, with no diff viewer. Listeners are wired by creating the exchange listener
 * manager.
 */
package com.talnelin.coresystem.module.expie.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExchangeController;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpIeExchangeListenrManager;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpIeExchangeView extends ExpIeBaseView {

	/**
	 * Fully qualified class name used as the view identifier.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView";

	protected final Log logger = LogFactory.getLog(this.getClass());

	// 其他（无分割）带两级title和文本框
	private Label lblGoods;

	private Text txtGoods;

	private Label lblQuatity;

	private NumberText txtQuatity;
	
	public Text getTxtGoods() {
		return txtGoods;
	}

	public NumberText getTxtQuatity() {
		return txtQuatity;
	}

	/**
	 * With two grid columns, the four widgets form two rows: goods label and text, then quantity
	 * label and number text. Both inputs get a 109-pixel width hint and start empty.
	 */
	protected void createOtherArea(Composite exchangeArea) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;
		exchangeArea.setLayout(gridLayout);
		lblGoods = new Label(exchangeArea, SWT.NONE);
		lblGoods.setText("托寄物");
		txtGoods = new Text(exchangeArea, SWT.BORDER);
		GridData txtGoodsGd = new GridData();
		txtGoodsGd.horizontalIndent = 5;
		txtGoodsGd.widthHint = 109;
		txtGoods.setLayoutData(txtGoodsGd);
		txtGoods.setText("");
		lblQuatity = new Label(exchangeArea, SWT.NONE);
		lblQuatity.setText("数量");
		GridData lblQuatityGd = new GridData();
		lblQuatityGd.horizontalIndent = 10;
		lblQuatity.setLayoutData(lblQuatityGd);
		txtQuatity = new NumberText(exchangeArea, SWT.BORDER);
		GridData txtQuatityGd = new GridData();
		txtQuatityGd.horizontalIndent = 5;
		txtQuatityGd.widthHint = 109;
		txtQuatity.setLayoutData(txtQuatityGd);
		txtQuatity.setText("");
	}

	@Override
	protected void initController() {
		// setUI comes before init, so the controller can reach this view during initialisation.
		controller = BeanHolder.getBean(IExpIeExchangeController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Uses the single-viewer constructor, so this view has no diff viewer.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpIeExchangeItem item = new ExpIeExchangeItem();
		return getItemInfo(item);
	}

	/**
	 * Fills and returns the same instance it is given, which must be an ExpIeExchangeItem or the
	 * cast fails.
	 */
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpIeExchangeItem item = (ExpIeExchangeItem) info;
		// Every item built here is tagged with this fixed exchange type.
		item.setExchangeWaybillType("EXP_EXCHANGE_IE");
		// 运单号
		item.setItemNumber(getTextItemNumber().getText());
		// 承运商代码
		item.setCarrierNo(getTxtCarrierNo().getText());
		// 承运商名称
		item.setCarrierName(getTxtCarrierName().getText());
		// 目的地代码
		item.setDesOrgCode(getTxtDestCity().getText());
		// 目的地名称
		item.setDesOrgName(getTxtDestCityName().getText());
		// 地址
		item.setDesAddress(getTxtAddress().getText());
		// HS编码
		item.setHsNo(getTxtHsNo().getText());
		// 换单号
		item.setExchangeWaybillNo(getTxtExchangeNo().getText());
		item.setGoods(getTxtGoods().getText());
		// Blank quantity text leaves the item's existing quantity. Other text goes through
		// parseInt, which throws NumberFormatException for non-integer or out-of-range input.
		if (!StringUtils.isBlank(getTxtQuatity().getText()))
			item.setQuatity(Integer.parseInt(getTxtQuatity().getText()));
		// 时限类别
		String timetypename = getComboItemTimeType().getText();
		// The combo stores each code as data keyed by its displayed text, so the shown name maps
		// back to its code. Text with no such key gives a null code.
		String timetypeid = (String) getComboItemTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		// 互寄方式
		String deliverytypename = getComboItemDeliveryType().getText();
		String deliverytypeid = (String) getComboItemDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		// 进口出口
		String ioTypename = getComboIoType().getText();
		String ioType = (String) getComboIoType().getData(ioTypename);
		item.setItemIoType(ioType);
		// One organisation-name lookup from the configured operating org code fills the item's org
		// name and both the modify and create names of its record.
		String orgName = this.getController().getOrgName(CommonConfig.getInstance().getOpOrgCode());
		item.setOpOrgName(orgName);
		item.getRecord().setModifyOrgName(orgName);
		item.getRecord().setCreateOrgName(orgName);

		return item;
	}

	/**
	 * Carrier code and name, HS number and goods are written only when non-blank, so a blank value
	 * leaves what the form already shows. The remaining text fields are always overwritten. Combos
	 * are reselected by code only when a code is present.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// info -> ui
		ExpIeExchangeItem item = (ExpIeExchangeItem) info;
		// 运单号
		getTextItemNumber().setText(item.getItemNumber());
		// 承运商代码
		if (!StringUtils.isBlank(item.getCarrierNo())) {
			getTxtCarrierNo().setText(item.getCarrierNo());
		}
		// 承运商名称
		if (!StringUtils.isBlank(item.getCarrierName())) {
			getTxtCarrierName().setText(item.getCarrierName());
		}
		// 目的地代码
		getTxtDestCity().setText(item.getDesOrgCode());
		// 目的地名称
		getTxtDestCityName().setText(item.getDesOrgName());
		// 地址
		getTxtAddress().setText(item.getDesAddress());
		// HS编码
		if (!StringUtils.isBlank(item.getHsNo())) {
			getTxtHsNo().setText(item.getHsNo());
		}
		// 换单号
		getTxtExchangeNo().setText(item.getExchangeWaybillNo());
		// 托寄物
		if (!StringUtils.isBlank(item.getGoods())) {
			getTxtGoods().setText(item.getGoods());
		}
		// 数量
		getTxtQuatity().setText(String.valueOf(item.getQuatity()));
		// 时限类别
		if (!StringUtils.isBlank(item.getItemTimeTypeCode())) {
			String timetypeid = item.getItemTimeTypeCode();
			// selectCombo picks the entry by its stored code, the reverse of the data lookup in
			// getItemInfo.
			ExpComboCommonUtils.selectCombo(getComboItemTimeType(), timetypeid);
		}
		// 互寄方式
		if (!StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
			String deliverytypeid = item.getItemDeliveryTypeCode();
			ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), deliverytypeid);
		}

		// 进口出口
		if (!StringUtils.isBlank(item.getItemIoType())) {
			ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());
		}
	}

	protected void createlistViewArea(final Composite listViewArea) {
		// listViewArea表格布局
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		listViewArea.setLayout(gridLayout);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		listViewArea.setLayoutData(griddata);
		// The fixed style flags are combined with the shared multi-select setting from
		// ResourceConstants.
		tableViewer = new TableViewer(listViewArea, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | ResourceConstants.tableMultiSelect);
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Forces every row to 18 pixels high.
				event.height = 18;
			}
		});
		// 运单号码
		final TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		// Columns are indexed by creation order, not by variable name: waybill 0, exchange number
		// 1, carrier 2, destination 3, address 4, scan time 5, status 6, message 7. This is the
		// order GridLabelProvider uses for exchange rows.
		tableColumn5.setWidth(100);
		tableColumn5.setText("运单号码");
		final TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("换单号码");
		// 承运商（代理商）名称
		final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("承运商");
		// 目的地
		final TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("目的地");
		final TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(150);
		tableColumn8.setText("地址");
		// 扫描时间
		final TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");
		// 状态
		final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("状态");
		// 提示信息
		final TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("提示/警告信息");
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new GridLabelProvider());
	}

	protected void addListener() {
		// The manager is created and not kept; only the construction call is made here.
		new ExpIeExchangeListenrManager(this);
	}

	@Override
	protected boolean createChildLeft1Area(Composite childLeftTop2Area) {
		// Three grid columns put the waybill, exchange and other groups side by side in one row.
		GridLayout left2arealayout = new GridLayout();
		left2arealayout.numColumns = 3;
		childLeftTop2Area.setLayout(left2arealayout);

		// 运单信息
		Group wayBillArea = new Group(childLeftTop2Area, SWT.NONE);
		GridData wayBillAreaGridData = new GridData();
		wayBillAreaGridData.verticalIndent = 0;
		wayBillArea.setLayoutData(wayBillAreaGridData);
		super.createWayBillArea(wayBillArea);
		// 换单信息
		Group exchangeArea = new Group(childLeftTop2Area, SWT.NONE);
		// The exchange group fills both directions and takes spare space; the other group fills
		// only vertically.
		GridData exchangeAreaGridData = new GridData(GridData.FILL_BOTH);
		exchangeAreaGridData.verticalIndent = 0;
		exchangeArea.setLayoutData(exchangeAreaGridData);
		super.createExchangeArea(exchangeArea);

		// 其他信息，没有分割直接带了2级标题和后面的文本框
		Group otherArea = new Group(childLeftTop2Area, SWT.NONE);
		GridData otherAreaGridData = new GridData(GridData.FILL_VERTICAL);
		otherAreaGridData.verticalIndent = 0;
		otherArea.setLayoutData(otherAreaGridData);
		createOtherArea(otherArea);

		return true;
	}

	/**
	 * Left empty, so nothing is built in this area for the exchange view.
	 */
	@Override
	protected void createLeft2_1Area(Composite childLeftBottom1Area) {
	}

}
