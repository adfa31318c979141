/*
 * Builds and drives a desktop SWT screen for unloading a container: one row of container fields
 * (number, item count, total weight, frequency) plus the item fields inherited from the parent
 * view. It copies data between those widgets and ExpUnCageItem records: op code 190 for the
 * container header and 191 for each scanned item. The countListening flag, set by
 * lockContainerInfo, ties the container's locked state to whether counting is active. The lock
 * state is written into each header record and restored from it. A controller is fetched from
 * BeanHolder, given this view with setUI and only then initialised, and a listener manager is
 * built from the view.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpUnCageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpUnCageListenrManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * @Description: 解笼
 */
public class ExpUnCageView extends ExpContainerDownView {

	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView";

	protected final Log logger = LogFactory.getLog(getClass());

	public static int secondaryId = -1;
	
	/**
	 * These container widgets are created in createContainerInfoArea, so getters such as
	 * getCmbFrequency return null until the left tab area has been built.
	 */
	private MustInputLabel lblContainerNumber;
	private Label lblContainerInCount;
	private Label lblContainerWeight;
	private Label lblFrequency; //频次

	private Text textContainerNumber;
	private Text textContainerInCount;
	private Text textContainerWeight;
	private Combo cmbFrequency;

	@Override
	protected String getLeft1TabLabel() {
		return "笼信息";
	}
	
	@Override
	protected String getLeft2TabLabel() {
		return "包/快件信息";
	}

	@Override
	protected void createChildLeft1Area(Composite parent) {
		createContainerInfoArea(parent);
	}
	
	/**
	 * 频次下拉框
	 * @return
	 */
	public Combo getCmbFrequency() {
		return cmbFrequency;
	}

	/**
	 * 笼信息
	 * 
	 * @param parent
	 */
	private void createContainerInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Nine columns hold the whole container area on one row: label and text for number (2),
		// for count (2) and for weight (2), the KG unit label (1), and label and combo for
		// frequency (2).
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);

		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("笼签号码");

		// The container number is the only editable field in this row and accepts at most 25
		// characters.
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		textContainerNumber.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		textContainerNumber.setLayoutData(textContainerNumberGD);
		textContainerNumber.setTextLimit(25);

		lblContainerInCount = new Label(parent, SWT.NONE);
		lblContainerInCount.setText("笼内件数");

		textContainerInCount = new Text(parent, SWT.BORDER);
		textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerInCount.setText("");
		// Count and weight are display-only and are filled through setContainerInCount and
		// setContainerInWeight.
		textContainerInCount.setEditable(false);

		lblContainerWeight = new Label(parent, SWT.NONE);
		lblContainerWeight.setText("笼累计重");

		textContainerWeight = new Text(parent, SWT.BORDER);
		textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerWeight.setText("");
		textContainerWeight.setEditable(false);
		
		Label textContainerWeight_1 = new Label(parent, SWT.NONE);
		GridData textContainerWeight_1GD = new GridData();
		textContainerWeight_1GD.horizontalIndent = 5;
		textContainerWeight_1.setLayoutData(textContainerWeight_1GD);
		textContainerWeight_1.setText("KG");
		
		
		// 频次
		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");
		
		cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		// The combo does not grab extra space and stays at a 70-pixel width hint.
		GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_cmbFrequency.widthHint = 70;
		cmbFrequency.setLayoutData(gd_cmbFrequency);
		cmbFrequency.setText("");
	}
	
	@Override
	protected void createtypeArea(Composite parent) {
		super.createtypeArea(parent);
		// This has to run after the super call, because the item-number label is created there.
		super.lblItemNumber.setText("实物条码");
	}

	@Override
	public ExpBaseAux getContainerInfo() {
		ExpUnCageItem item = new ExpUnCageItem();
		return getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux _info) {
		ExpUnCageItem item = (ExpUnCageItem) _info;
		item.setContainerNumber(textContainerNumber.getText());
		item.setCount(String.valueOf(getContainerInCount()));
		item.setTotalWeight(textContainerWeight.getText());
		item.setExptype(getExpType(textContainerNumber.getText()));
		// This reads the record that setContainerInfo last stored. If that record has op code 120
		// and a non-blank source org code, the new header takes the earlier record's org code (not
		// its source org code) as its source org.
		ExpUnCageItem containerInfo = (ExpUnCageItem) getHashMap().get("CONTAINER_INFO");
		if (containerInfo != null && !StringUtils.isBlank(containerInfo.getRecord().getSourceOrgCode())
				&& containerInfo.getOpCode() == 120) {
			item.getRecord().setSourceOrgCode(containerInfo.getRecord().getOrgCode());
		}
		
		// 频次
		String frequencyNo = ExpComboCommonUtils.getComboValue(getCmbFrequency());
		item.getRecord().setFrequencyNo(frequencyNo);
		
		// Header records always carry 190, while item records built by getItemInfo carry 191.
		item.setOpCode(190);
		// 计数时要锁定容器信息
		if (countListening) {
			item.lock();
		} else {
			item.unlock();
		}
		// 标识终端类型
		item.getRecord().setDeviceType("PC");
		return item;
	}

	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// This makes the number field and frequency combo editable again and stops counting. It
		// does not write newContainerNumber into any field.
		lockContainerInfo(true);
	}

	@Override
	public void lockContainerInfo(boolean flag) {
		textContainerNumber.setEditable(flag);
		getCmbFrequency().setEnabled(flag);
		// The flag works in reverse for counting: true means editable and not counting, and false
		// means locked with countListening set.
		if (flag) {
			countListening = false;
		} else {
			countListening = true;
		}
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpUnCageItem item = new ExpUnCageItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux _info) {
		ExpUnCageItem item = (ExpUnCageItem) _info;
		item.setItemNumber(textItemNumber.getText());
		item.setItemContainerNo(textContainerNumber.getText());
		item.setExptype(getExpType(textItemNumber.getText()));
		item.setOpCode(191);
		item.setCount("1");//解笼扫描明细项时，计数应该为1
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		// The org IDs are trimmed before they are stored, but the org names are copied as typed.
		item.setItemPreOrgId(getTextLastOrgID().getText().trim());
		item.setItemPreOrgName(getTextLastOrgName().getText());
		item.setItemToOrgId(getTextToOrgID().getText().trim());
		item.setItemToOrgName(getTextToOrgName().getText());
		String timetypename = getComboItemTimeType().getText();
		// Each combo stores its code as widget data keyed by the display text. When the text has
		// no such entry, getData returns null and a null code is stored.
		String timetypeid = (String) getComboItemTimeType().getData(timetypename);
		item.setItemTimeTypeCode(timetypeid);
		item.setItemTimeTypeName(timetypename);
		String deliverytypename = getComboItemDeliveryType().getText();
		String deliverytypeid = (String) getComboItemDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);
		// The fee flag is stored as the string "1" or "0". setItemInfo checks for "1" when it
		// restores the cost button.
		item.setItemFeeFlag(getCheckBoxMgr().needCalCost() ? "1" : "0");
		item.setItemInOutDiff(getCheckBoxMgr().needDiff());
		item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
		item.setNeeWeight(getCheckBoxMgr().needWeight());
		item.setNeedVolume(getCheckBoxMgr().needVolume());
		return item;
	}
	
	@Override
	public void setContainerInfo(ExpBaseAux _info) {
		ExpUnCageItem item = (ExpUnCageItem) _info;
		// This is kept so a later getContainerInfo can check the loaded record's op code and
		// source org.
		this.getHashMap().put("CONTAINER_INFO", item);
		textContainerNumber.setText(item.getContainerNumber());
		// The count must be a numeric string, otherwise Integer.parseInt throws
		// NumberFormatException.
		setContainerInCount(Integer.parseInt(item.getCount()));
		setContainerInWeight(item.getTotalWeight());
		ExpComboCommonUtils.selectCombo(getCmbFrequency(), item.getRecord().getFrequencyNo());
		// A locked record calls lockContainerInfo(false), which disables editing and turns
		// counting back on. A header built by getContainerInfo while counting therefore restores
		// the same state.
		if (item.isLocked()) {
			lockContainerInfo(false);
		} else {
			lockContainerInfo(true);
		}
	}

	@Override
	public void setItemInfo(ExpBaseAux _info) {
		ExpUnCageItem item = (ExpUnCageItem) _info;
		textContainerNumber.setText(item.getItemContainerNo());
		textItemNumber.setText(item.getItemNumber());
		getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		getTextLastOrgID().setText(item.getItemPreOrgId());
		// Org names are looked up through the controller by ID rather than taken from the item.
		getTextLastOrgName().setText(controller.getOrgName(item.getItemPreOrgId()));
		getTextToOrgID().setText(item.getItemToOrgId());
		getTextToOrgName().setText(controller.getOrgName(item.getItemToOrgId()));
		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(getComboItemTimeType(), timetypeid);
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), deliverytypeid);
		if (getBtnControlCost() != null) {
			getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}
		// The origin and destination ID fields can be edited only while the cost button is
		// selected.
		if(getBtnControlCost().getSelection()){
			getTextLastOrgID().setEnabled(true);
			getTextToOrgID().setEnabled(true);
		}else{
			getTextLastOrgID().setEnabled(false);
			getTextToOrgID().setEnabled(false);
		}
		if (getBtnControlDiff() != null) {
			getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}
		ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());
	}

	@Override
	protected void initController() {
		// The controller must receive this view through setUI before init runs.
		controller = BeanHolder
				.getBean(IExpUnCageController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// Only the construction is needed here, and the manager reference is not kept.
		new ExpUnCageListenrManager(this);
	}

	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// The parent keeps its own count first, and then the read-only text field shows it as a
		// plain integer.
		super.setContainerInCount(containerInCount);
		textContainerInCount.setText(String.valueOf(containerInCount));
	}

	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		// The weight is shown through the same formatWeight used for the item weights and
		// dimensions.
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}

}
