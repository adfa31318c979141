/*
 * Builds the truck-closing form and converts it to and from an ExpTruckClosedItem. Overrides of
 * the ExpTruckBaseView hooks do four things: lay out an eight-column input grid (line, frequency,
 * back and middle seal numbers, volume, truck label, vehicle barcode), add ten result-table
 * columns with their content and label providers, fetch an IExpTruckClosedController from
 * BeanHolder, and attach an ExpTruckClosedListenrManager to this view. getItemInfo copies the
 * widgets into an item along with fixed operation values. setItemInfo writes an item back into the
 * widgets and asks the controller for the line name. The vehicle barcode is stored with a leading
 * "*" that is stripped again for display.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.VolNumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.BeanHolder;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckClosedController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckClosedItem;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTruckClosedListenrManager;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.TruckClosedGridLableProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 用途：货物封车
 */
public class ExpTruckClosedView extends ExpTruckBaseView implements
		IExpCheckBoxManager {
	/**
	 * View identifier, equal to this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView";
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * These widget fields stay null until createInfo1Area runs, and the getters and item-mapping
	 * methods dereference them, so they can only be used once the form is built.
	 */
	private Text txtMidGateSealNo;
	private Text txtTruckLabelNo;
	private Text txtBackGateSealNo;
	private VolNumberText txtVolume;
	Button btnEmpHlp = null;
	private Label lblMessage;
	MustInputLabel lblDriver;
	MustInputLabel lblBackGateSealNo;
	Label lblVolume;
	MustInputLabel lblTruckLabel;
	Label lblMidGateSealNo;
	Label lblScanArea;
	TableColumn colWaybillNo;
	TableColumn colDriverNo;
	TableColumn colDriverName;
	TableColumn colBackGateSealNo;
	TableColumn colMidGateSealNo;
	TableColumn colVolume;
	TableColumn colDepartTime;
	TableColumn colContent;
	TableColumn tableColumn11;

	TableColumn colLineName;
	TableColumn colFreqName;
	TableColumn colVeilcheNo;

	private MustInputLabel lblLine;
	private Button btnLine;
	private Text textLineID;
	private Text textLineName;
	private MustInputLabel lblCarNumber;
	private Text textCarNumber;
	private Label lblContainerFrequency;
	// 频次
	private KeyCombo comboContainerFrequency;

	public Button getBtnEmpHlp() {
		return btnEmpHlp;
	}

	public Button getBtnLine() {
		return btnLine;
	}

	public Text getTxtTruckLabelNo() {
		return txtTruckLabelNo;
	}

	public Text getTxtMidGateSealNo() {
		return txtMidGateSealNo;
	}

	@Override
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Label getLblMessage() {
		return lblMessage;
	}

	public Text getTxtBackGateSealNo() {
		return txtBackGateSealNo;
	}

	public VolNumberText getTxtVolume() {
		return txtVolume;
	}

	/**
	 * Builds the input grid into the parent supplied by the base view and returns true, whereas
	 * createChildLeft2Area returns false and builds nothing.
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}

	/**
	 * Widgets fill the eight-column grid in creation order, so spans must add up per row to keep
	 * rows aligned. The tip spans 8. The next row is line label, ID text, search button, name
	 * (span 2), frequency label and combo (span 2), which is 8. Then come back seal label and text
	 * (span 2), middle seal label and text, volume label, text and unit label, which is 8. The
	 * last row uses 6 cells. Inserting or resizing a widget shifts every later one.
	 */
	private void createInfo1Area(Composite parent) {
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 8;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);

		Label lblTopTip = new Label(parent, SWT.NONE);
		// Tip spanning the whole first row; it asks for a line and frequency when the truck label
		// has not been on a truck before.
		lblTopTip.setText("*车签如果不是上过车的车签请选择线路和频次");
		lblTopTip.setFont(ResourceConstants.getInfoFont());
		lblTopTip.setForeground(ResourceConstants.getInfoLabelColor());

		GridData lblTopTipGD = new GridData();
		lblTopTipGD.horizontalSpan = 8;
		lblTopTip.setLayoutData(lblTopTipGD);

		lblLine = new MustInputLabel(parent, SWT.NONE);
		lblLine.setText("线路");

		// Free-text line ID capped at 25 characters; getItemInfo copies it into the item's line
		// number.
		textLineID = new Text(parent, SWT.BORDER);
		textLineID.setText("");
		GridData textLineIDGD = new GridData(GridData.FILL_HORIZONTAL);
		textLineIDGD.horizontalIndent = 5;
		textLineID.setLayoutData(textLineIDGD);
		textLineID.setTextLimit(25);

		// Icon-only search button; no listener is added here, and getBtnLine exposes it to other
		// code.
		btnLine = new Button(parent, SWT.NONE);
		GridData btnLineGD = new GridData(SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		btnLineGD.horizontalAlignment = GridData.FILL_HORIZONTAL;
		btnLineGD.widthHint = 21;
		btnLineGD.heightHint = 21;
		btnLine.setLayoutData(btnLineGD);
		btnLine.setText("");
		btnLine.setImage(ResourceConstants.getSearchButtonIconImage());

		// Read-only line name; setItemInfo fills it from controller.getLineName, and getItemInfo
		// never reads it.
		textLineName = new Text(parent, SWT.BORDER);
		GridData textLineNameGD = new GridData(GridData.FILL_HORIZONTAL);
		textLineNameGD.horizontalSpan = 2;
		textLineName.setLayoutData(textLineNameGD);
		textLineName.setText("");
		textLineName.setEditable(false);

		// frequency
		lblContainerFrequency = new Label(parent, SWT.NONE);
		GridData lblContainerFrequencyGridData = new GridData();
		lblContainerFrequencyGridData.horizontalIndent = 5;
		lblContainerFrequency.setLayoutData(lblContainerFrequencyGridData);
		lblContainerFrequency.setText("频次");
		// Read-only combo, so only listed entries can be chosen; getItemInfo reads the selected
		// key through ExpComboCommonUtils.getComboValue, and setItemInfo selects by frequency ID.
		comboContainerFrequency = new KeyCombo(parent, SWT.READ_ONLY | SWT.BORDER);
		GridData comboContainerFrequencyGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		comboContainerFrequencyGridData.horizontalIndent = 5;
		comboContainerFrequencyGridData.horizontalSpan = 2;
		comboContainerFrequency.setLayoutData(comboContainerFrequencyGridData);
		comboContainerFrequency.setText("");

		lblBackGateSealNo = new MustInputLabel(parent, SWT.NONE);
		lblBackGateSealNo.setText("铅封号(后门)");

		// Seal numbers and the truck label use CheckText controls, each limited to 25 characters.
		txtBackGateSealNo = new CheckText(parent, SWT.BORDER);
		GridData txtBackGateSealNoGD = new GridData(GridData.FILL_HORIZONTAL);
		txtBackGateSealNoGD.horizontalIndent = 5;
		txtBackGateSealNoGD.horizontalSpan = 2;
		txtBackGateSealNo.setLayoutData(txtBackGateSealNoGD);
		txtBackGateSealNo.setTextLimit(25);

		lblMidGateSealNo = new Label(parent, SWT.NONE);
		lblMidGateSealNo.setText("铅封号(中门)");
		GridData lblMidGateSealNoData = new GridData();
		lblMidGateSealNoData.horizontalIndent = 5;
		lblMidGateSealNo.setLayoutData(lblMidGateSealNoData);

		txtMidGateSealNo = new CheckText(parent, SWT.BORDER);
		GridData txtMidGateSealNoGD = new GridData(GridData.FILL_HORIZONTAL);
		txtMidGateSealNoGD.horizontalIndent = 5;
		txtMidGateSealNo.setLayoutData(txtMidGateSealNoGD);
		txtMidGateSealNo.setTextLimit(25);

		lblVolume = new Label(parent, SWT.NONE);
		lblVolume.setText("装车方数");
		GridData lblVolumeGD = new GridData();
		lblVolumeGD.horizontalIndent = 5;
		lblVolume.setLayoutData(lblVolumeGD);

		// Volume input of at most 10 characters; getItemInfo parses it with Double.valueOf, so
		// text that does not parse throws NumberFormatException there.
		txtVolume = new VolNumberText(parent, SWT.BORDER, true);
		GridData txtVolumeGD = new GridData(GridData.FILL_HORIZONTAL);
		txtVolumeGD.horizontalIndent = 5;
		txtVolume.setLayoutData(txtVolumeGD);
		txtVolume.setTextLimit(10);

		// Unit label after the volume field, filling the eighth cell of its row.
		Label volLabel = new Label(parent, SWT.NONE);
		volLabel.setText("立方");
		GridData volLabelGD = new GridData();
		volLabelGD.horizontalIndent = 3;
		volLabel.setLayoutData(volLabelGD);

		lblTruckLabel = new MustInputLabel(parent, SWT.NONE);
		lblTruckLabel.setText("车签号码");

		txtTruckLabelNo = new CheckText(parent, SWT.BORDER);
		GridData txtTruckLabelNoData = new GridData(GridData.FILL_HORIZONTAL);
		txtTruckLabelNoData.horizontalIndent = 5;
		txtTruckLabelNoData.horizontalSpan = 2;
		txtTruckLabelNo.setLayoutData(txtTruckLabelNoData);
		txtTruckLabelNo.setTextLimit(25);

		lblCarNumber = new MustInputLabel(parent, SWT.NONE);
		lblCarNumber.setText("车辆条形码");

		GridData lblCarNumberGD = new GridData();
		lblCarNumberGD.horizontalIndent = 5;
		lblCarNumber.setLayoutData(lblCarNumberGD);

		// Holds the vehicle barcode as typed, without the "*" prefix that getItemInfo adds.
		textCarNumber = new Text(parent, SWT.BORDER);
		textCarNumber.setText("");
		GridData textNextOrgIDGD = new GridData(GridData.FILL_HORIZONTAL);
		textNextOrgIDGD.horizontalSpan = 2;
		textNextOrgIDGD.horizontalIndent = 5;
		textCarNumber.setLayoutData(textNextOrgIDGD);
		textCarNumber.setTextLimit(25);

	}

	/**
	 * @return the textCarNumber
	 */
	public Text getTextCarNumber() {
		return textCarNumber;
	}

	/**
	 * @return the comboContainerFrequency
	 */
	public KeyCombo getComboContainerFrequency() {
		return comboContainerFrequency;
	}

	/**
	 * @return the textLineName
	 */
	public Text getTextLineName() {
		return textLineName;
	}

	/**
	 * @return the textLineID
	 */
	public Text getTextLineID() {
		return textLineID;
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	@Override
	protected void initTableViewerManager() {
		// Binds an ExpTableViewerManager to this view and to the tableViewer inherited from the
		// base class.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		// The super call must come first because it creates the table viewer whose Table receives
		// the columns below.
		super.createlistViewArea(parent);

		final Table table = getTableViewer().getTable();

		// Columns appear in the order they are created here; TruckClosedGridLableProvider supplies
		// the text of their cells.
		colWaybillNo = new TableColumn(table, SWT.NONE);
		colWaybillNo.setWidth(100);
		colWaybillNo.setText("车签号码");

		colBackGateSealNo = new TableColumn(table, SWT.CENTER);
		colBackGateSealNo.setWidth(100);
		colBackGateSealNo.setText("后门铅封号");

		colLineName = new TableColumn(table, SWT.CENTER);
		colLineName.setWidth(150);
		colLineName.setText("线路");

		colFreqName = new TableColumn(table, SWT.CENTER);
		colFreqName.setWidth(150);
		colFreqName.setText("频次");

		colVeilcheNo = new TableColumn(table, SWT.CENTER);
		colVeilcheNo.setWidth(100);
		colVeilcheNo.setText("车辆信息条码");

		colMidGateSealNo = new TableColumn(table, SWT.CENTER);
		colMidGateSealNo.setWidth(100);
		colMidGateSealNo.setText("中门铅封号");

		colVolume = new TableColumn(table, SWT.CENTER);
		colVolume.setWidth(80);
		colVolume.setText("装载方数");

		colDepartTime = new TableColumn(table, SWT.CENTER);
		colDepartTime.setWidth(150);
		colDepartTime.setText("发车时间");

		tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		colContent = new TableColumn(table, SWT.CENTER);
		colContent.setWidth(150);
		colContent.setText("提示/警告信息");

		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new TruckClosedGridLableProvider());

	}

	@Override
	protected void createRight11Area(Composite parent) {
		// Only sets a two-column layout; this view places no widgets in the right area.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
	}

	@Override
	protected void initController() {
		// setUI runs before init, so the controller already holds this view while it initialises.
		controller = BeanHolder
				.getBean(IExpTruckClosedController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// Only the constructor's effect is used; the manager receives this view, and the reference
		// is not kept.
		new ExpTruckClosedListenrManager(this);
	}

	private void i18N() {
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Starts from a new item and reuses the mapping below, so both entry points fill fields
		// the same way.
		ExpTruckClosedItem item = new ExpTruckClosedItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// info must be an ExpTruckClosedItem or the cast throws ClassCastException. Besides the
		// form values, the item gets fixed operation code 139 and type "40". Its ExpOpRecord gets
		// a package quantity of 1 and fee flag "0".
		ExpTruckClosedItem item = (ExpTruckClosedItem) info;
		item.setItemNumber(txtTruckLabelNo.getText());
		item.setOpCode(139);
		item.setExptype("40");
		String volum=txtVolume.getText();
		// StringUtils.isEmpty treats null and "" alike, so a blank volume becomes 0.0 instead of
		// reaching Double.valueOf.
		if(StringUtils.isEmpty(volum)){
			item.setVolume(0.0);
		}else{
			item.setVolume(Double.valueOf(volum));			
		}
		item.setBackGateSealNo(getTxtBackGateSealNo().getText());
		item.setMidGateSealNo(getTxtMidGateSealNo().getText());
		item.setLineNo(getTextLineID().getText());
		item.setFrequencyId(ExpComboCommonUtils.getComboValue(getComboContainerFrequency()));
		// Prefixes "*": typed "A12345" is stored as "*A12345", and an empty field as "*";
		// setItemInfo removes the prefix again.
		item.setVehiclePlateNo("*" + getTextCarNumber().getText()); 
	
		item.getExpOpRecord()
				.setPkgQty(1);
		item.getExpOpRecord()
				.setFeeFlag("0");
		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Reverses getItemInfo; the item's volume and vehicle plate number must be non-null,
		// because toString and startsWith are called on them.
		ExpTruckClosedItem item = (ExpTruckClosedItem) info;
		txtTruckLabelNo.setText(item.getItemNumber());
		txtVolume.setText(item.getVolume().toString());
		getTxtBackGateSealNo().setText(item.getBackGateSealNo());
		getTxtMidGateSealNo().setText(item.getMidGateSealNo());
		getTextLineID().setText(item.getLineNo());
		// The line name is not kept on the item, so it is looked up from the line number through
		// the controller.
		getTextLineName().setText(controller.getLineName(item.getLineNo()));
		ExpComboCommonUtils.selectCombo(getComboContainerFrequency(), item.getFrequencyId());
		String s = item.getVehiclePlateNo();
		// Strips one leading "*" only: "*A12345" shows as "A12345", "**A1" as "*A1", and a value
		// without "*" is shown unchanged.
		if (s.startsWith("*")) {
			s = s.substring(1); // 显示时去掉*
		}
		getTextCarNumber().setText(s);		
		
	}
}
