/*
 * Backs an SWT unpacking screen: a package tab with the package number, its piece count, its total
 * weight and a frequency combo, plus a destination checkbox and label, over the item fields
 * inherited from ExpContainerDownView. It moves data both ways between these widgets and
 * ExpUnPackageItem objects. getContainerInfo builds package records with op code 180 and
 * getItemInfo builds item records with op code 181. setContainerInfo stores the loaded package in
 * the shared hash map under "CONTAINER_INFO", and getContainerInfo later reads that entry for the
 * source org. lockContainerInfo sets countListening, which decides whether new package items are
 * locked.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpUnPackageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpUnPackageListenrManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ExpUnPackageView extends ExpContainerDownView {
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView";

	protected final Log logger = LogFactory.getLog(getClass());

	public static int secondaryId = -1;

	// 包信息
	private MustInputLabel lblContainerNumber;
	private Label lblContainerInCount;
	private Label lblContainerWeight;

	private Label lblFrequency;

	/**
	 * Created as a CheckText limited to 25 characters; its text is used as the package number and
	 * as each item's package number.
	 */
	private Text textContainerNumber;
	/**
	 * Read-only display; only setContainerInCount and resetContainerInfo change its text.
	 */
	private Text textContainerInCount;
	private Text textContainerWeight;
	/**
	 * Read-only combo whose enabled state follows lockContainerInfo together with the package
	 * number field.
	 */
	private Combo cmbFrequency;

	/**
	 * 终点
	 */
	private Label lblDes;

	@Override
	protected String getLeft1TabLabel() {
		return "包信息";
	}

	@Override
	protected String getLeft2TabLabel() {
		return "快件信息";
	}

	@Override
	protected void createChildLeft1Area(Composite parent) {
		this.createContainerInfoArea(parent);
	}

	public Combo getCmbFrequency() {
		return cmbFrequency;
	}
	
	

	public Label getLblDes() {
		return lblDes;
	}

	public void setLblDes(Label lblDes) {
		this.lblDes = lblDes;
	}

	@Override
	protected void createControlInfoArea(Composite parent) {
		super.createControlInfoArea(parent);
		// btnTruckDes is inherited; it is created unchecked and spans two grid columns.
		btnTruckDes = new Button(parent, SWT.CHECK);
		btnTruckDes.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		GridData de_ConLabel = new GridData();
		de_ConLabel.horizontalSpan = 2;
		btnTruckDes.setLayoutData(de_ConLabel);
		btnTruckDes.setText("网点代号: ");
		btnTruckDes.setSelection(false);
		
		// Hidden at creation and spanning five columns; setlblDes fills it straight away from
		// destion.
		lblDes = new Label(parent, SWT.NONE);
		lblDes.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblDes.setFont(ResourceConstants.getDestationNoMiddleLabelFont());
		GridData de_scanedLabel = new GridData();
		de_scanedLabel.horizontalSpan = 5;
		de_scanedLabel.widthHint=300;
		de_scanedLabel.horizontalIndent =35;
		lblDes.setLayoutData(de_scanedLabel);
		lblDes.setVisible(false);
		setlblDes();
	}


	/**
	 * Defaults to "无", which is non-empty, so the label gets text the first time setlblDes runs.
	 */
	private String destion= "无";
	
	public String getDestion() {
		return destion;
	}

	public void setDestion(String destion) {
		this.destion = destion;
	}

	/**
	 * Copies destion into the label only when it is non-empty, so a null or empty value leaves the
	 * previous label text in place. Callers must set destion before calling this.
	 */
	public void setlblDes() {
		
		String scan = destion;
		
		if (StringUtils.isNotEmpty(scan)) {
			this.lblDes.setText(scan);
		}
	}
	
	private void createContainerInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Nine columns fit the nine controls below in one row: three label and text pairs, the KG
		// unit label, the frequency label and the combo.
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);

		this.lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		this.lblContainerNumber.setText("包签号码");
		this.textContainerNumber = new CheckText(parent, SWT.BORDER);
		this.textContainerNumber.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		this.textContainerNumber.setLayoutData(textContainerNumberGD);
		this.textContainerNumber.setTextLimit(25);

		this.lblContainerInCount = new Label(parent, SWT.NONE);
		this.lblContainerInCount.setText("包内件数");
		this.textContainerInCount = new Text(parent, SWT.BORDER);
		// Count and weight stretch to fill their cells but cannot be edited; the view sets them
		// from loaded data.
		this.textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textContainerInCount.setText("");
		this.textContainerInCount.setEditable(false);

		this.lblContainerWeight = new Label(parent, SWT.NONE);
		this.lblContainerWeight.setText("包累计重");
		this.textContainerWeight = new Text(parent, SWT.BORDER);
		this.textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textContainerWeight.setText("");
		this.textContainerWeight.setEditable(false);
		Label containerWeightUnit = new Label(parent, SWT.NONE);
		GridData containerWeightUnitGD = new GridData();
		containerWeightUnitGD.horizontalIndent = 5;
		containerWeightUnit.setLayoutData(containerWeightUnitGD);
		containerWeightUnit.setText("KG");

		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");

		cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);

		// Fixed 70-pixel width, aligned left and not stretched, unlike the count and weight
		// fields.
		GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_cmbFrequency.widthHint = 70;

		cmbFrequency.setLayoutData(gd_cmbFrequency);

		cmbFrequency.setText("");

	}

	@Override
	public ExpBaseAux getContainerInfo() {
		// Passes a fresh item to the overload, which fills every package field.
		ExpUnPackageItem item = new ExpUnPackageItem();
		return this.getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {

		// The cast needs an ExpUnPackageItem; any other ExpBaseAux subtype throws
		// ClassCastException.
		ExpUnPackageItem item = (ExpUnPackageItem) info;

		// 拆包不需要选择上一站，取包信息中的站点
		ExpUnPackageItem baseItem = (ExpUnPackageItem) this.getHashMap().get("CONTAINER_INFO");
		// The source org is filled only when a package was loaded through setContainerInfo, has a
		// non-blank source org and has op code 110. The loaded record's orgCode, not its
		// sourceOrgCode, is what gets copied. Example: a stored item with op 110, source "A" and
		// org "B" gives the new item source "B".
		if (baseItem != null && !StringUtils.isBlank(baseItem.getRecord().getSourceOrgCode())
				&& baseItem.getOpCode() == 110) {
			item.getRecord().setSourceOrgCode(baseItem.getRecord().getOrgCode());
		}

		item.setContainerNumber(this.textContainerNumber.getText());
		// The count comes from the inherited counter, not from the text field, so it matches what
		// setContainerInCount last recorded.
		item.setCount(String.valueOf(this.getContainerInCount()));
		item.setTotalWeight(this.textContainerWeight.getText());
		String frequencyNo = ExpComboCommonUtils.getComboValue(getCmbFrequency());
		item.getRecord().setFrequencyNo(frequencyNo);
		// The exp type is derived from the package number text.
		item.setExptype(getExpType(this.textContainerNumber.getText()));
		item.setOpCode(180);
		item.setItemPreOrgId(this.getTextLastOrgID().getText().trim());
		item.setItemPreOrgName(this.getTextLastOrgName().getText());

		// countListening is true only after lockContainerInfo(false), so a package built while its
		// fields are locked is marked locked.
		if (countListening) {
			item.lock();
		} else {
			item.unlock();
		}

		item.getRecord().setDeviceType("PC");
		item.setBackTruckDes(checkBoxMgr.backTruckDes());

		return item;
	}

	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// Clears only the count and weight texts and makes the package fields editable again; the
		// number field text is left unchanged.
		this.textContainerInCount.setText("");
		this.textContainerWeight.setText("");
		this.lockContainerInfo(true);
	}

	@Override
	public void lockContainerInfo(boolean editable) {
		textContainerNumber.setEditable(editable);
		this.getCmbFrequency().setEnabled(editable);
		// countListening is always the inverse of editable: editable fields mean items are not
		// locked.
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpUnPackageItem item = new ExpUnPackageItem();
		return this.getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpUnPackageItem item = (ExpUnPackageItem) info;
		item.setItemNumber(this.textItemNumber.getText());
		// Numbers containing "R02T" get fixed road-transport values. substring(4) drops the first
		// four characters, which removes the prefix when it leads the number. Example: "R02T12345"
		// gives "12345", IO type "02" and time type "T004".
		if (this.textItemNumber.getText().contains("R02T")) {
			item.setItemNumber(this.textItemNumber.getText()
					.substring(4, this.textItemNumber.getText().length()));
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
			item.setItemTimeTypeName("汽运");
		} else {
			item.setItemNumber(this.textItemNumber.getText());
			item.setItemIoType(ExpComboCommonUtils.getComboValue((this.getComboIoType())));

			String timetypename = this.getComboItemTimeType().getText();
			// The combo keeps each time-type code as widget data keyed by its display text, so the
			// selected text gives back the code.
			String timetypeid = (String) this.getComboItemTimeType().getData(timetypename);
			item.setItemTimeTypeCode(timetypeid);
			item.setItemTimeTypeName(timetypename);
		}

		item.setItemContainerNo(this.textContainerNumber.getText());
		// The exp type is taken from the raw number, prefix included.
		item.setExptype(this.getExpType(this.textItemNumber.getText()));
		item.setOpCode(181);
		// Each item record counts as a single piece.
		item.setCount("1");
		item.setItemWeight1(this.getTextWeight1().getText());
		item.setItemWeight2(this.getTextWeight2().getText());
		item.setItemWeight3(this.getTextWeight3().getText());
		item.setItemLength(this.getTextLength().getText());
		item.setItemWidth(this.getTextWidth().getText());
		item.setItemHeight(this.getTextHeight().getText());
		// The record's source org is overwritten only when a last org ID is entered; this value is
		// not trimmed, unlike the pre-org ID below.
		if (!StringUtils.isBlank(this.getTextLastOrgID().getText())) {
			item.getExpOpRecord().setSourceOrgCode(this.getTextLastOrgID()
					.getText());
		}
		item.setItemPreOrgId(this.getTextLastOrgID().getText().trim());
		item.setItemPreOrgName(this.getTextLastOrgName().getText());
		item.setItemToOrgId(this.getTextToOrgID().getText().trim());
		item.setItemToOrgName(this.getTextToOrgName().getText());

		String deliverytypename = this.getComboItemDeliveryType().getText();
		String deliverytypeid = (String) this.getComboItemDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		// Stored as "1" or "0"; setItemInfo reads it back by comparing with "1".
		item.setItemFeeFlag(this.getCheckBoxMgr().needCalCost() ? "1" : "0");

		item.setItemInOutDiff(this.getCheckBoxMgr().needDiff());
		// R02T items keep the fixed IO type set in the branch above; others take the combo value.
		if (!this.textItemNumber.getText().contains("R02T")) {
			item.setItemIoType(ExpComboCommonUtils.getComboValue((this.getComboIoType())));
		}
		item.setNeeWeight(this.getCheckBoxMgr().needWeight());
		item.setNeedVolume(this.getCheckBoxMgr().needVolume());
		item.setBackTruckDes(this.getCheckBoxMgr().backTruckDes());
		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {
		ExpUnPackageItem item = (ExpUnPackageItem) info;
		// Keeps the loaded package so a later getContainerInfo call can take its org code.
		this.getHashMap().put("CONTAINER_INFO", item);

		this.textContainerNumber.setText(item.getContainerNumber());
		// The count must be a numeric string; null or non-digit text throws NumberFormatException.
		this.setContainerInCount(Integer.parseInt(item.getCount()));
		this.setContainerInWeight(item.getTotalWeight());

		ExpComboCommonUtils.selectCombo(this.getCmbFrequency(), item.getRecord().getFrequencyNo());

		// A locked item makes the fields read-only and sets countListening, so reading the package
		// back keeps it locked.
		if (item.isLocked()) {
			this.lockContainerInfo(false);
		} else {
			this.lockContainerInfo(true);
		}
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpUnPackageItem item = (ExpUnPackageItem) info;
		// Loading an item also overwrites the package number field with the item's package.
		this.textContainerNumber.setText(item.getItemContainerNo());
		this.textItemNumber.setText(item.getItemNumber());
		// Weights and dimensions all go through formatWeight.
		this.getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		this.getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		this.getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		this.getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		this.getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		this.getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		this.getTextLastOrgID().setText(item.getItemPreOrgId());
		// Org names are looked up again through the controller instead of being read from the
		// item.
		this.getTextLastOrgName().setText(controller.getOrgName(item.getItemPreOrgId()));
		this.getTextToOrgID().setText(item.getItemToOrgId());
		this.getTextToOrgName().setText(controller.getOrgName(item.getItemToOrgId()));

		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(this.getComboItemTimeType(), timetypeid);

		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(this.getComboItemDeliveryType(), deliverytypeid);

		// Both buttons can be absent, so each one is checked for null before use.
		if (this.getBtnControlCost() != null) {
			this.getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}
		// When the cost button exists, the org ID fields are
		// editable only while cost calculation is selected.
		if (this.getBtnControlCost() != null && this.getBtnControlCost().getSelection()) {
			this.getTextLastOrgID().setEnabled(true);
			this.getTextToOrgID().setEnabled(true);
		} else if (this.getBtnControlCost() != null) {
			this.getTextLastOrgID().setEnabled(false);
			this.getTextToOrgID().setEnabled(false);
		}

		if (this.getBtnControlDiff() != null) {
			this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}
		ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());
	}

	@Override
	protected void initController() {
		// setUI comes before init so the controller can reach this view while it initialises.
		controller = BeanHolder.getBean(IExpUnPackageController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// Building the manager registers the listeners; the instance itself is not kept.
		new ExpUnPackageListenrManager(this);
	}

	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// The super call keeps the inherited counter that getContainerInfo reads; the text field
		// only mirrors it.
		super.setContainerInCount(containerInCount);
		this.textContainerInCount.setText(String.valueOf(containerInCount));
	}

	@Override
	public void setContainerInWeight(Double weight) {
		// The inherited weight value is updated first, then the read-only field shows it
		// formatted.
		super.setContainerInWeight(weight);
		this.textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}

}
