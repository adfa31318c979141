/*
 * Builds the international import scan screen on top of the inherited container view and moves
 * data between its widgets and ExpInternationalImportItem objects. The top area holds the
 * container number, in-count, accumulated weight and frequency. The bottom area holds one tab with
 * the scan table. getContainerInfo and getItemInfo read the widgets into items tagged with op
 * codes 520 and 521, and setContainerInfo and setItemInfo write items back into the widgets.
 * lockContainerInfo toggles editing and the inherited countListening flag, which getContainerInfo
 * turns into item lock or unlock.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpInternationalImportController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpInternationalImportListenrManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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

/**
 * 国际进口扫描
 */
public class ExpInternationalImportView extends ExpContainerDownView {

	public final static String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView"; //$NON-NLS-1$

	/**
	 * Static, so one value is shared by every instance of this view; it starts at -1.
	 */
	public static int secondaryId = -1;

	private Label lblContainerNumber;// 车签号码
	private Label lblContainerInCount;// 车内件数
	private Label lblContainerWeight;// 车累计重

	private Label lblFrequency; // 频次

	private CheckText textContainerNumber; // 车签号码
	private Text textContainerInCount; // 车内件数
	private Text textContainerWeight; // 车累计重

	private Combo cmbFrequency; // 频次

	/**
	 * 初期化操作
	 *
	 */
	protected void initView() {
		// The base initialisation runs first, so the flag settings below override whatever the
		// parent set.
		super.initView();

		// 不累加扫入件数、重量
		addCountFlag = false;
		addWeightFlag = false;
		// 不显示差异checkBox对比表格
		diffCompareTableViewerFlag = false;
		// 上一网点不能为必填项
		super.getLblLastOrg().setMustInput(false);

	}

	/**
	 * 1号侧Tab页标题
	 *
	 * @return
	 */
	protected String getLeft1TabLabel() {
		return "车签信息";
	}

	/**
	 * 2号侧Tab页标题
	 *
	 * @return
	 */
	protected String getLeft2TabLabel() {
		return "包/快件信息";
	}

	/**
	 * 创建Left1Composite中的内容
	 */
	@Override
	protected void createChildLeft1Area(Composite parent) {
		// 创建扫描区域
		createContainerInfoArea(parent);
	}

	/**
	 * Used inside this class by getContainerInfo and lockContainerInfo; it is public, so other
	 * classes can reach the combo too.
	 */
	public Combo getCmbFrequency() {
		return cmbFrequency;
	}

	/**
	 * The nine columns hold exactly one row: three label and field pairs, the KG unit label, and
	 * the frequency label and combo.
	 */
	private void createContainerInfoArea(Composite parent) {

		// 9列
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 9;
		parent.setLayout(gridLayout);

		// 车签号码
		lblContainerNumber = new Label(parent, SWT.NONE);
		lblContainerNumber.setText("车签号码");
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		textContainerNumber.setText(""); //$NON-NLS-1$
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		textContainerNumber.setLayoutData(textContainerNumberGD);
		// Container numbers longer than 25 characters cannot be typed.
		textContainerNumber.setTextLimit(25);

		// 车内件数
		lblContainerInCount = new Label(parent, SWT.NONE);
		lblContainerInCount.setText("车内件数");
		textContainerInCount = new Text(parent, SWT.BORDER);
		textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerInCount.setText(""); //$NON-NLS-1$
		// Read-only; setContainerInCount fills it.
		textContainerInCount.setEditable(false);

		// 车累计重
		lblContainerWeight = new Label(parent, SWT.NONE);
		lblContainerWeight.setText("车累计重");
		textContainerWeight = new Text(parent, SWT.BORDER);
		textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerWeight.setText(""); //$NON-NLS-1$
		// Read-only; setContainerInWeight fills it with a formatted weight.
		textContainerWeight.setEditable(false);
		
		Label unitLabel = new Label(parent, SWT.NONE);
		GridData unitLabelGD = new GridData();
		unitLabelGD.horizontalIndent = 5;
		unitLabel.setLayoutData(unitLabelGD);
		unitLabel.setText("KG");

		// 频次
		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");
		// READ_ONLY allows only listed entries; getContainerInfo reads the selected value through
		// ExpComboCommonUtils.getComboValue.
		cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_cmbFrequency.widthHint = 70;
		cmbFrequency.setLayoutData(gd_cmbFrequency);
		cmbFrequency.setText("");
	}

	/**
	 * 获取车签信息
	 */
	@Override
	public ExpBaseAux getContainerInfo() {
		// Starts from a fresh item and delegates, so both overloads fill the same fields.
		ExpInternationalImportItem item = new ExpInternationalImportItem();
		return getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		// Any ExpBaseAux that is not an ExpInternationalImportItem fails here with a
		// ClassCastException.
		ExpInternationalImportItem item = (ExpInternationalImportItem)info;
		item.setContainerNumber(textContainerNumber.getText());
		// The count comes from the inherited counter, not from the text field, which only mirrors
		// it.
		item.setCount(String.valueOf(getContainerInCount()));
		item.setTotalWeight(textContainerWeight.getText());
		// The express type is derived from the container number text.
		item.setExptype(getExpType(textContainerNumber.getText()));
		String frequencyNo = ExpComboCommonUtils.getComboValue(getCmbFrequency());
		item.getRecord().setFrequencyNo(frequencyNo);
		// Container records carry op code 520, while getItemInfo uses 521 for pieces.
		item.setOpCode(520);

		// countListening is true after lockContainerInfo(false), so an item built while the fields
		// are locked is itself locked.
		if(countListening){
			item.lock();
		}else{
			item.unlock();
		}
		return item;
	}

	/**
	 * 重置车签信息
	 */
	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// Clears the last-org, count and weight fields, then makes the container fields editable
		// again, which also sets countListening to false.
		getTextLastOrgID().setText(""); //$NON-NLS-1$
		getTextLastOrgName().setText(""); //$NON-NLS-1$
		textContainerInCount.setText(""); //$NON-NLS-1$
		textContainerWeight.setText(""); //$NON-NLS-1$
		lockContainerInfo(true);
	}

	/**
	 * 车签信息锁定/解锁
	 *
	 * @param editable
	 */
	@Override
	public void lockContainerInfo(boolean editable) {
		// For example, editable false disables the number field and the combo and sets
		// countListening to true; true does the reverse.
		textContainerNumber.setEditable(editable);
		getCmbFrequency().setEnabled(editable);// 频次启用/禁用
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
	}

	/**
	 * 获取包/快件信息
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		// Same fresh-item-then-delegate pattern as getContainerInfo.
		ExpInternationalImportItem item = new ExpInternationalImportItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpInternationalImportItem item = (ExpInternationalImportItem)info;
		item.setItemNumber(textItemNumber.getText());
		// Ties the piece to the container currently shown in the container number field.
		item.setItemContainerNo(textContainerNumber.getText());
		item.setExptype(getExpType(textItemNumber.getText()));
		// Each scanned piece counts as one, with op code 521.
		item.setOpCode(521);
		item.setCount("1");
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		item.setItemPreOrgId(getTextLastOrgID().getText());
		item.setItemPreOrgName(getTextLastOrgName().getText());
		// The destination is the current operating org from CommonConfig, and its name is looked
		// up through the controller.
		item.setItemToOrgId(CommonConfig.getInstance().getOpOrgCode());
		item.setItemToOrgName(getController().getOrgName(CommonConfig.getInstance().getOpOrgCode()));
		String timetypename = getComboItemTimeType().getText();
		// The code is stored as combo data keyed by the visible text; if no data exists for that
		// text, getData returns null and the code is null.
		String timetypeid = (String) getComboItemTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);
		String deliverytypename = getComboItemDeliveryType().getText();
		String deliverytypeid = (String) getComboItemDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		// 包/快件收发类型
		item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
		// 操作网点默认为当前的网点
		item.setOpOrgName(getController().getOrgName(CommonConfig.getInstance().getOpOrgCode()));
		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {
		// Both branches copy the same three fields; any other type is cast to
		// ExpInternationalImportItem.
		if(info instanceof ExpTruckUnLoadingItem){
			ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem)info;
			textContainerNumber.setText(item.getContainerNumber());
			// The count string is parsed, so "12" shows 12, but an empty or non-numeric count
			// throws NumberFormatException.
			setContainerInCount(Integer.parseInt(item.getCount()));
			setContainerInWeight(item.getTotalWeight());
		}else{
			ExpInternationalImportItem item = (ExpInternationalImportItem)info;
			textContainerNumber.setText(item.getContainerNumber());
			setContainerInCount(Integer.parseInt(item.getCount()));
			setContainerInWeight(item.getTotalWeight());
		}
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Besides the piece fields, this also overwrites the container number field with the
		// item's container number.
		ExpInternationalImportItem item = (ExpInternationalImportItem)info;
		textContainerNumber.setText(item.getItemContainerNo());
		textItemNumber.setText(item.getItemNumber());
		// formatWeight is applied to the three dimensions as well as to the weights.
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		getTextLastOrgID().setText(item.getItemPreOrgId());
		// The org name is fetched again through the controller rather than taken from the item.
		getTextLastOrgName().setText(controller.getOrgName(item.getItemPreOrgId()));
		String timetypeid = item.getItemTimeTypeCode();
		// Combos are selected by code, not by display text.
		ExpComboCommonUtils.selectCombo(getComboItemTimeType(), timetypeid);
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), deliverytypeid);
		// 包/快件收发类型
		ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());
	}

	/**
	 * 创建存放扫描后数据的表格
	 */
	@Override
	protected void createlistViewArea(Composite parent) {

		// A single column, so the table fills the whole area.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ResourceConstants.tableMultiSelect is OR'd in to decide whether several rows can be
		// selected.
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect);

		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 表头显示
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 行高
		table.addListener(SWT.MeasureItem, new Listener() {
			// Runs for each measured row and forces its height to 18 pixels.
			@Override
			public void handleEvent(Event event) {
				// 行高18像素
				event.height = 18;
			}
		});

		// 实物号码
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		// Columns take their index from creation order, not from the number in the variable name;
		// ten columns are created in all.
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物号码");
		// 容器号码
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("容器号码");
		// 上一网点
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("上一网点");
		// 收发类型
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(100);
		tableColumn10.setText("收发类型");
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
		// 扫描时间
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");
		// 状态
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		// 提示/警告信息
		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");

		// The providers are set here; rows appear only once input is given to the viewer.
		tableViewer.setContentProvider(new ExpContainerListContentProvider());
		tableViewer.setLabelProvider(new ExpContainerListLabelProvider());

	}

	/**
	 * 初期化Contoller
	 */
	protected void initController() {
		// setUI comes before init, so the controller already holds this view when it initialises.
		controller = BeanHolder.getBean(IExpInternationalImportController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * 添加监听器
	 */
	protected  void addListener() {
		// The manager receives the view in its constructor, and the instance is not kept here.
		new ExpInternationalImportListenrManager(this);
	}

	/**
	 * Returns the CheckText as its Text supertype.
	 */
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// Updates the inherited counter first, then mirrors the value in the read-only field.
		super.setContainerInCount(containerInCount);
		textContainerInCount.setText(String.valueOf(containerInCount)); //$NON-NLS-1$

	}

	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		// The displayed weight passes through ExpCommonUtils.formatWeight, so it may differ from
		// the raw Double.
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));

	}

	@Override
	protected void createBottomArea(Composite parent) {

		final GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		// bottomTabFolder is an inherited field that this view assigns here.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		final TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		// createlistViewArea sets its own layout on the tab's composite, so none is set before
		// this call.
		createlistViewArea(listViewArea);
	}
}
