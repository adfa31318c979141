/*
 * Builds the truck-unloading scan screen on top of ExpContainerDownView and converts between its
 * widgets and ExpTruckUnLoadingItem records. The create methods lay out the container row (number,
 * in-car count, accumulated weight, frequency) and the control row (unlock, routing, sorting line,
 * outlet code). getContainerInfo and getItemInfo read widgets into items with operation codes 170
 * and 171, while setContainerInfo and setItemInfo write items back and lock or unlock the
 * container fields. The countListening flag set by lockContainerInfo decides whether outgoing
 * container items are locked, and the HashMap entry CONTAINER_INFO carries the last container
 * shown into the next getContainerInfo call.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckUnLoadingController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.HaiKangKuaiShouAllInOneThreadManage;
import com.talnelin.coresystem.module.expcontainer.client.thread.HaiKangThread;
import com.talnelin.coresystem.module.expcontainer.client.thread.HongLiKuaiShouThread;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTruckUnLoadingListenrManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ExpTruckUnLoadingView extends ExpContainerDownView{

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * ID
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView";

	public static int secondaryId = -1;

	/**
	 * Selects the vehicle identification string written by getContainerInfo and getItemInfo; the
	 * default 0 equals VIEW_TYPE_TRUCKUNLOADING, and a value matching neither constant leaves that
	 * field unset.
	 */
	private int viewType = 0;

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public static int VIEW_TYPE_TRUCKUNLOADING = 0;
	public static int VIEW_TYPE_AIR_TRUCKUNLOADING = 1;
	/**
	 * 左一标签
	 *
	 * @return
	 */
	@Override
	protected String getLeft1TabLabel(){
		return "车签信息";
	}

	/**
	 * 左二标签
	 *
	 * @return
	 */
	@Override
	protected String getLeft2TabLabel(){
		return "包/快件信息";
	}

	@Override
	protected void createChildLeft1Area(Composite parent) {
		// The container area sets its own nine-column grid layout on this parent.
		createContainerInfoArea(parent);
	}

	/**
	 * 车签号码标签
	 */
	private MustInputLabel lblContainerNumber;

	/**
	 * 车内件数标签
	 */
	private Label lblContainerInCount;

	/**
	 * 车累计重标签
	 */
	private Label lblContainerWeight;

	/**
	 * 频次标签
	 */
	private Label lblFrequency;

	/**
	 * 分拣线标签
	 */
	private MustInputLabel lblRut;

	/**
	 * 车签号码
	 */
	private Text textContainerNumber;

	/**
	 * 车内件数
	 */
	private Text textContainerInCount;

	/**
	 * 车累计重
	 */
	private Text textContainerWeight;

	/**
	 * 代收货款金额
	 */
	private Text textDeliveryAmt;

	/**
	 * 频次
	 */
	private Combo cmbFrequency;
	/**
	 * Sorting line number of up to three digits; it is copied into both container and item records
	 * and cleared by resetContainerInfo.
	 */
	private Text textRutLine;
	/**
	 * Shows the outlet code held in destion; it is created hidden.
	 */
	private Label lblDes;


	public Text getTextRutLine() {
		return textRutLine;
	}

	public void setTextRutLine(Text textRutLine) {
		this.textRutLine = textRutLine;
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
		// The base controls are created first so that these checkboxes and fields follow them in
		// the parent's grid.
		super.createControlInfoArea(parent);

		// 需要解车
		btnNeedUnTrunk = new Button(parent, SWT.CHECK);
		// When configuration requires unloading to untrunk, the box is forced on and disabled so
		// the user cannot clear it; otherwise it starts off and stays editable.
		if (CommonConfig.getInstance().shouldUnloadingNeedUnTrunk()) {
			btnNeedUnTrunk.setSelection(true);
			btnNeedUnTrunk.setEnabled(false);
		} else {
			btnNeedUnTrunk.setSelection(false);
		}
		btnNeedUnTrunk.setText("需要解车");
		
		btnNeedRouting = new Button(parent, SWT.CHECK);
		// Routing starts selected but remains editable.
		btnNeedRouting.setSelection(true);
		btnNeedRouting.setText("需要路由");

		lblRut = new MustInputLabel(parent, SWT.NONE);
		lblRut.setText("自动化分拣线");

		textRutLine = new CheckText(parent,SWT.BORDER);
		textRutLine.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		textRutLine.setLayoutData(textContainerNumberGD);

		// The three-character limit and the digit-only listener together keep the line number to
		// at most three digits.
		textRutLine.setTextLimit(3);
		textRutLine.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				// indexOf tests the whole inserted string as a substring: a deletion sends empty
				// text, which gives 0 and passes; typing 5 passes; pasting 12 passes because it is
				// contiguous in the digit string, while pasting 13 or any letter is rejected.
				boolean b = ("0123456789".indexOf(e.text) >= 0);
				e.doit = b;
			}
		});

		// The outlet-code checkbox spans two grid columns, and its bold font matches the
		// already-scanned labels.
		btnTruckDes = new Button(parent, SWT.CHECK);
		btnTruckDes.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		GridData de_ConLabel = new GridData();
		de_ConLabel.horizontalSpan  = 2;
		btnTruckDes.setLayoutData(de_ConLabel);
		btnTruckDes.setText("网点代号: ");
		btnTruckDes.setSelection(false);

		lblDes = new Label(parent, SWT.NONE );
		lblDes.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblDes.setFont(ResourceConstants.getDestationNoMiddleLabelFont());
		GridData de_scanedLabel = new GridData();
		de_scanedLabel.horizontalSpan = 6;
		de_scanedLabel.widthHint = 300;
		de_scanedLabel.horizontalIndent = 35;
		lblDes.setLayoutData(de_scanedLabel);
		lblDes.setVisible(false);
		// Fills the label from destion, which starts as 无 until setDestion changes it.
		setlblDes();

	}


	/**
	 * 代收货款金额
	 */
	private Label lblDeliveryAmt;

	/**
	 * 获取代收货款金额
	 *
	 * @return
	 */
	public Text getTextDeliveryAmt() {
		return textDeliveryAmt;
	}

	/**
	 * 设置代收货款金额
	 *
	 * @param textDeliveryAmt
	 */
	public void setTextDeliveryAmt(Text textDeliveryAmt) {
		this.textDeliveryAmt = textDeliveryAmt;
	}

	/**
	 * 存放网点代号变量
	 */
	private String destion = "无";

	public String getDestion() {
		return destion;
	}
	public void setDestion(String destion) {
		this.destion = destion;
	}
	/**
	 * 设置网点代号
	 */
	public void setlblDes() {
		// An empty or null destion leaves the label's previous text in place; lblDes must already
		// exist, so this works only after createControlInfoArea has run.
		String scan = destion;
		if (StringUtils.isNotEmpty(scan)) {
			lblDes.setText(scan);
		}
	}

	/**
	 * 创建车签（箱子）信息框
	 *
	 * @param parent
	 */
	private void createContainerInfoArea(Composite parent) {
		// Nine columns place the whole container row on one line: number label and field, count
		// label and field, weight label and field, the KG unit label, and the frequency label and
		// combo.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);

		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("车签号码");

		textContainerNumber = new CheckText(parent, SWT.BORDER);
		textContainerNumber.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		textContainerNumber.setLayoutData(textContainerNumberGD);
		// Container numbers longer than 25 characters cannot be typed.
		textContainerNumber.setTextLimit(25);

		lblContainerInCount = new Label(parent, SWT.NONE);
		lblContainerInCount.setText("车内件数");

		textContainerInCount = new Text(parent, SWT.BORDER);
		textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerInCount.setText("");
		// Count and weight are display-only; they change only through setContainerInCount and
		// setContainerInWeight.
		textContainerInCount.setEditable(false);

		lblContainerWeight = new Label(parent, SWT.NONE);
		lblContainerWeight.setText("车累计重");

		textContainerWeight = new Text(parent, SWT.BORDER);
		textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textContainerWeight.setText("");
		textContainerWeight.setEditable(false);

		Label textContainerWeight_1 = new Label(parent, SWT.NONE);
		GridData textContainerWeight_1GD = new GridData();
		textContainerWeight_1GD.horizontalIndent = 5;
		textContainerWeight_1.setLayoutData(textContainerWeight_1GD);
		textContainerWeight_1.setText("KG");

		lblFrequency = new Label(parent, SWT.NONE);
		lblFrequency.setText("频次");

		// The read-only combo limits the choice to listed frequencies; getContainerInfo reads the
		// chosen value through ExpComboCommonUtils.getComboValue.
		cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_cmbFrequency.widthHint = 70;
		cmbFrequency.setLayoutData(gd_cmbFrequency);
		cmbFrequency.setText("");
	}

	@Override
	protected void createtypeArea(Composite parent) {
		super.createtypeArea(parent);
		// Reuses the base item-number label with this screen's own caption.
		super.lblItemNumber.setText("实物条码");
	}
		/**
         * 代收货款金额 创建部分
         *
         * @param parent
         */
	protected void createDeliveryAmt(Composite parent) {
	        lblDeliveryAmt = new Label(parent, SWT.NONE);
			lblDeliveryAmt.setText("代收货款金额");

			textDeliveryAmt = new Text(parent, SWT.BORDER);
			textDeliveryAmt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			textDeliveryAmt.setText("");
			textDeliveryAmt.setEditable(false);
		}

		@Override
	public void createWeightArea(Composite parent) {
		super.createWeightArea(parent);

		// The delivery amount pair is added after the base weight controls in the same parent, so
		// it follows them in the grid.
		createDeliveryAmt(parent);

	}
	@Override
	public ExpBaseAux getContainerInfo() {
		ExpTruckUnLoadingItem item = new ExpTruckUnLoadingItem();
		// A fresh item is filled by the overload below.
		return getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		// The cast throws ClassCastException if any other ExpBaseAux subtype is passed.
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;
		// 车签号
		item.setContainerNumber(this.textContainerNumber.getText());
		// 箱内件数
		item.setCount(String.valueOf(this.getContainerInCount()));
		// 累计重
		item.setTotalWeight(textContainerWeight.getText());

        item.setExptype(this.getExpType(textContainerNumber.getText()));

		// 上一货物流出网点 出发网点
		ExpTruckUnLoadingItem baseItem = (ExpTruckUnLoadingItem)this.getHashMap().get("CONTAINER_INFO");
		// The source org is copied only when a previous container record exists, has a non-blank
		// source org code and carries operation code 130; otherwise the new record's source is
		// left unchanged.
		if(baseItem != null&& !StringUtils.isBlank(baseItem.getRecord().getSourceOrgCode()) && baseItem.getOpCode() == 130) {
			item.getRecord().setSourceOrgCode(baseItem.getRecord().getOrgCode());
		}
		// 频次
		String frequencyNo = ExpComboCommonUtils.getComboValue(getCmbFrequency());
		item.getRecord().setFrequencyNo(frequencyNo);
		// 分拣线
		item.setLine(textRutLine.getText());

		// 是否计算费用
		item.setItemFeeFlag(this.getCheckBoxMgr().needCalCost() ? "1" : "0");

		// Container records always carry 170, while getItemInfo uses 171 for individual parcels.
		item.setOpCode(170);
		// countListening is true after lockContainerInfo(false), so a container read while its
		// fields are locked goes out locked, and setContainerInfo relocks the screen when it
		// receives that item back.
		if(countListening){
			item.lock();
		}else{
			item.unlock();
		}
		if (getViewType() == VIEW_TYPE_TRUCKUNLOADING){
			item.setVehicleIdentificationNumber("MOT");
		}
		else if (getViewType() == VIEW_TYPE_AIR_TRUCKUNLOADING){
			item.setVehicleIdentificationNumber("FLT");
		}
		// Every container record from this view is marked with device type PC.
		item.getRecord().setDeviceType("PC");

		item.setNeedUnOpen(checkBoxMgr.needUnOpen());
		item.setBackTruckDes(checkBoxMgr.backTruckDes());
		return item;
	}

	@Override
	public void resetContainerInfo(String containerNumber) {
		// 上一货物流出网点
		getTextLastOrgID().setText("");
		// Clears the org, count, weight and line fields but keeps the container number text and
		// frequency selection.
		getTextLastOrgName().setText("");
		// 到达网点
		getTextToOrgID().setText("");
		getTextToOrgName().setText("");

		// 车内件数
		this.textContainerInCount.setText("");
		// 车累计重
		this.textContainerWeight.setText("");
		// The following lockContainerInfo(true) makes number and frequency editable again and
		// clears countListening.
		this.textRutLine.setText("");

		// 锁屏
		lockContainerInfo(true);
	}

	@Override
	public void lockContainerInfo(boolean editable) {
		// 车签号
		this.textContainerNumber.setEditable(editable);
		// 频次
		this.getCmbFrequency().setEnabled(editable);
		// The parameter means editable, so lockContainerInfo(false) locks the fields and sets
		// countListening to true, while lockContainerInfo(true) unlocks them and sets it to false.
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
	}

	/**
	 * 取得包裹信息
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		ExpTruckUnLoadingItem item = new ExpTruckUnLoadingItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;

		// When the scanned text contains R02T, the first four characters are dropped, so R02T123
		// becomes 123, and io type, time type code and name are fixed values instead of being read
		// from the combos.
		if(this.textItemNumber.getText().contains("R02T")){
			item.setItemNumber(this.textItemNumber.getText().substring(4, this.textItemNumber.getText().length()));
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
			item.setItemTimeTypeName("汽运");
		}else{
			item.setItemNumber(this.textItemNumber.getText());
			item.setItemIoType(ExpComboCommonUtils
					.getComboValue(getComboIoType()));
			String timetypename = this.getComboItemTimeType().getText();
			// The time-type id is stored as keyed data under its display name; getData returns
			// null when no data was stored under that text.
			String timetypeid = (String) this.getComboItemTimeType().getData(timetypename);
			item.setItemTimeTypeCode(timetypeid);
			item.setItemTimeTypeName(timetypename);
		}
		item.setItemContainerNo(textContainerNumber.getText());
		// Item exp type is derived from the item number, whereas getContainerInfo derives it from
		// the container number.
		item.setExptype(this.getExpType(textItemNumber.getText()));
		item.setOpCode(171);
		// Each item record counts as one piece.
		item.setCount("1");
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());

		// Org IDs are trimmed but names are not; the source org code is overwritten only when the
		// untrimmed last-org ID is not blank.
		item.setItemPreOrgId(getTextLastOrgID().getText().trim());
		item.setItemPreOrgName(getTextLastOrgName().getText());
		if(!StringUtils.isBlank(this.getTextLastOrgID().getText())) {
			item.getExpOpRecord().setSourceOrgCode(this.getTextLastOrgID().getText());
		}
		item.setItemToOrgId(getTextToOrgID().getText().trim());
		item.setItemToOrgName(getTextToOrgName().getText());

		String deliverytypename = this.getComboItemDeliveryType().getText();
		// Delivery type id is looked up by display name in the same keyed-data way as time type.
		String deliverytypeid = (String) this.getComboItemDeliveryType().getData(deliverytypename);
		item.setItemDeliveryTypeCode(deliverytypeid);
		item.setItemDeliveryTypeName(deliverytypename);

		// 是否计算费用
		item.setItemFeeFlag(this.getCheckBoxMgr().needCalCost() ? "1" : "0");
		item.setItemInOutDiff(this.getCheckBoxMgr().needDiff());
		// 是否更新重量
		item.setNeeWeight(this.getCheckBoxMgr().needWeight());
		// 是否更新体积
		item.setNeedVolume(this.getCheckBoxMgr().needVolume());
		if (getViewType() == VIEW_TYPE_TRUCKUNLOADING){
			item.setVehicleIdentificationNumber("MOT");
		}
		else if (getViewType() == VIEW_TYPE_AIR_TRUCKUNLOADING){
			item.setVehicleIdentificationNumber("FLT");
		}
		//是否开包
		item.setNeedUnOpen(this.getCheckBoxMgr().needUnOpen());
		item.setNeedRouting(this.getCheckBoxMgr().needRouting());
		item.setBackTruckDes(this.getCheckBoxMgr().backTruckDes());
		item.setLine(this.textRutLine.getText());

		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;

		// Stores this container so the next getContainerInfo can take the source org from it.
		this.getHashMap().put("CONTAINER_INFO", item);
		// 车签号
		this.textContainerNumber.setText(item.getContainerNumber());
		// 箱内件数
		setContainerInCount(Integer.parseInt(item.getCount()));
		//累计重
		setContainerInWeight(item.getTotalWeight());
		//频次信息
		ExpComboCommonUtils.selectCombo(this.getCmbFrequency(), item.getRecord().getFrequencyNo());

		// 锁屏
		if (item.isLocked()) {
			// A locked item makes number and frequency read-only and turns countListening on,
			// keeping the flag consistent with the item.
			lockContainerInfo(false);
		}else{
			lockContainerInfo(true);
		}
	}

	/**
	 * 设置包裹信息部分信息
	 * 1.基准重量
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;
		// Loading an item also overwrites the container number field with the item's container.
		this.textContainerNumber.setText(item.getItemContainerNo());
		this.textItemNumber.setText(item.getItemNumber());
		// Dimension fields are also formatted with formatWeight.
		this.getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		this.getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		this.getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		this.getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		this.getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		this.getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

		this.getTextLastOrgID().setText(item.getItemPreOrgId());
		// Org names are fetched from the controller by ID, not taken from the item.
		this.getTextLastOrgName().setText(controller.getOrgName(item.getItemPreOrgId()));
		this.getTextToOrgID().setText(item.getItemToOrgId());
		this.getTextToOrgName().setText(controller.getOrgName(item.getItemToOrgId()));

		// 时效类型
		String timetypeid = item.getItemTimeTypeCode();
		ExpComboCommonUtils.selectCombo(this.getComboItemTimeType(), timetypeid);

		// 配送类型
		String deliverytypeid = item.getItemDeliveryTypeCode();
		ExpComboCommonUtils.selectCombo(this.getComboItemDeliveryType(), deliverytypeid);

		if ( this.getBtnControlCost() != null) {
			// The cost box is selected only when the fee flag is exactly 1.
			this.getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}
		// Org ID fields are editable only while cost calculation is selected.
		if (this.getBtnControlCost().getSelection() == true) {
			this.getTextLastOrgID().setEnabled(true);
			this.getTextToOrgID().setEnabled(true);
		} else {
			this.getTextLastOrgID().setEnabled(false);
			this.getTextToOrgID().setEnabled(false);
		}
		if (this.getBtnControlDiff() != null) {
			this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}

		// 收发存
		ExpComboCommonUtils.selectCombo(this.getComboIoType(), item.getItemIoType());

	}

	@Override
	protected void initController() {
		// The controller must receive this view and be initialised before any device thread is
		// started, since each thread is given both.
		controller = BeanHolder.getBean(IExpTruckUnLoadingController.class);
		controller.setUI(this);
		controller.init();
		try {
			// An exception anywhere in this block, such as a NullPointerException if a config
			// value is null, is logged and no thread is started after that point.
			Boolean integrated = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
			String integratedType = SortingConfigProperties
					.getIntegratedType("KEY_INTEGRATED_TYPE_SORTING");
			String modeSorting = SortingConfigProperties.getModeType("KEY_MODE_SORTING");
			// Threads start only for integrated type 1: mode 5, modes 4 or 6, and mode 7 each
			// obtain their own singleton from GetInstance, and any other mode starts nothing.
			if (integrated && integratedType.equals("1")) {// 集成（可插拔）
				if (modeSorting.equals("5")) {
					Thread t = HaiKangThread.GetInstance(this, controller);
					t.start();
				} else if (modeSorting.equals("4") || modeSorting.equals("6")) {
					Thread t = HongLiKuaiShouThread.GetInstance(this, controller);
					t.start();
				} else if(modeSorting.equals("7")) {
					HaiKangKuaiShouAllInOneThreadManage obj = HaiKangKuaiShouAllInOneThreadManage.GetInstance(this, controller);
					obj.startThread();
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	protected void addListener() {
		// The listener manager is constructed with this view for its side effects; no reference to
		// it is kept.
		new ExpTruckUnLoadingListenrManager(this);
	}

	/**
	 * 获取车签号码
	 *
	 * @return
	 */
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}
	/**
	 * 获取累计重量
	 * @return
	 */
	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// The superclass keeps its own count, and this mirrors it into the read-only field.
		super.setContainerInCount(containerInCount);
		this.textContainerInCount.setText(String.valueOf(containerInCount));
	}

	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		// The displayed weight goes through ExpCommonUtils.formatWeight, the same formatting
		// setItemInfo uses.
		this.textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}
}
