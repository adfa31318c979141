/*
 * An SWT view that records a parcel's item number, its length, width and height in centimetres,
 * and an automated sorting-line number, and turns these into an ExpTruckUnLoadingItem. It
 * overrides area-building hooks of MeterBubbleBaseView to create widgets: createControlInfoArea
 * adds the unload checkbox, the sorting-line field and the destination label, and createWeightArea
 * adds the dimension grid. getItemInfo reads those widgets into an item, filling every other field
 * with fixed defaults, and setItemInfo writes an item back into them. initController wires a
 * controller from BeanHolder to this view, and addListener attaches MeterBubbleListenrManager.
 * resetContainerInfo clears the inputs, then unlocks them through lockContainerInfo, which also
 * toggles the inherited countListening flag.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IMeterBubbleController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.MeterBubbleListenrManager;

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

public class MeterBubbleView extends MeterBubbleBaseView {

	public final static String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView";

	protected final Log logger = LogFactory.getLog(getClass());

	public static int secondaryId = -1;

	/** 打开当前View时的类型 */
	private int viewType = 0;

	/** 常量(从火车/汽车解箱) */
	public static int VIEW_TYPE_TRUCKUNLOADING = 0;

	/** 常量(从飞机/汽车解箱) */
	public static int VIEW_TYPE_AIR_TRUCKUNLOADING = 1;
	private MustInputLabel lblContainerNumber;

	private Label lblContainerInCount;

	private Label lblContainerWeight;

	private Label lblFrequency;

	private MustInputLabel lblRut;

	//‘代收货款金额’控件
	private Label lblDeliveryAmt;
	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	private Text textContainerNumber;

	private Text textContainerInCount;

	private Text textContainerWeight;
	private Text textDeliveryAmt;

	private Combo cmbFrequency;

	private Text textRutLine;

	@Override
	protected String getLeft1TabLabel() {
		return "";
	}

	@Override
	protected String getLeft2TabLabel() {
		return "";
	}

	@Override
	protected void createChildLeft1Area(Composite parent) {
	}

	public Text getTextRutLine() {
		return textRutLine;
	}

	public void setTextRutLine(Text textRutLine) {
		this.textRutLine = textRutLine;
	}

	public Combo getCmbFrequency() {
		return cmbFrequency;
	}

	/**
	 * 显示目的地主图名称
	 */
	private Label lblDes;

	public Label getLblDes() {
		return lblDes;
	}

	public void setLblDes(Label lblDes) {
		this.lblDes = lblDes;
	}

	/**
	 * 创建控制信息区域
	 */
	@Override
	protected void createControlInfoArea(Composite parent) {
		super.createControlInfoArea(parent);

		// 生成“需要解车”checkBox
		btnNeedUnTrunk = new Button(parent, SWT.CHECK);
		// When the global config requires unloading with untrunk, the box is forced on and
		// disabled so the user cannot clear it; otherwise it starts unchecked and stays
		// toggleable.
		if (CommonConfig.getInstance().shouldUnloadingNeedUnTrunk()) {
			btnNeedUnTrunk.setSelection(true);
			btnNeedUnTrunk.setEnabled(false);
		} else {
			btnNeedUnTrunk.setSelection(false);
		}
		btnNeedUnTrunk.setText("需要解车");

		lblRut = new MustInputLabel(parent, SWT.NONE);
		lblRut.setText("自动化分拣线");

		// Sorting-line number, limited to three characters and filtered to digits by the verify
		// listener below.
		textRutLine = new CheckText(parent, SWT.BORDER);

		textRutLine.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = 88;
		textRutLine.setLayoutData(textContainerNumberGD);
		textRutLine.setTextLimit(3);
		// The check is indexOf(e.text) >= 0, so e.text must be a contiguous substring of
		// "0123456789". Typing "5" gives index 5 and is accepted, while "a" gives -1 and is
		// rejected. A deletion has an empty e.text, and indexOf("") is 0, so deletions always
		// pass. A pasted "345" passes, but "35" does not.
		textRutLine.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(final VerifyEvent e) {
				// 验证方法主要是验证输入的内容是不是数字
				final boolean b = "0123456789".indexOf(e.text) >= 0;
				// 如果不是数字则返回，doit等于false 说明是不能编辑
				e.doit = b;
			}
		});
		
		// 网点代号
		btnTruckDes = new Button(parent, SWT.CHECK);
		// The checkbox spans two grid columns, and the destination label after it spans six.
		btnTruckDes.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		GridData de_ConLabel = new GridData();
		de_ConLabel.horizontalSpan = 2;
		btnTruckDes.setLayoutData(de_ConLabel);
		btnTruckDes.setText("网点代号: ");
		btnTruckDes.setSelection(false);

		// The destination label starts hidden, but it still gets the current destion text right
		// away through setlblDes.
		lblDes = new Label(parent, SWT.NONE);
		lblDes.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblDes.setFont(ResourceConstants.getDestationNoMiddleLabelFont());
		GridData de_scanedLabel = new GridData();
		de_scanedLabel.horizontalSpan = 6;
		de_scanedLabel.widthHint = 300;// 宽度
		de_scanedLabel.horizontalIndent = 35; // 缩进
		lblDes.setLayoutData(de_scanedLabel);
		lblDes.setVisible(false);
		// Copies destion into lblDes. With the default "无", the label holds that text before any
		// scan.
		setlblDes();
	}

	public Text getTextDeliveryAmt() {
		return textDeliveryAmt;
	}

	public void setTextDeliveryAmt(Text textDeliveryAmt) {
		this.textDeliveryAmt = textDeliveryAmt;
	}

	/**
	 * Destination text shown by lblDes. It only reaches the label when setlblDes is called.
	 */
	private String destion = "无";

	private Label lblWeight1;

	private Label lblWeight2;

	private Label lblWeight3;

	private Label lblLength;

	private Label lblWidth;

	private Label lblHeight;

	private Text textWeight3;

	private ContainerNumberText textLength;

	private ContainerNumberText textWidth;

	private ContainerNumberText textHeight;

	private Button btnBlockVolumnType;

	public String getDestion() {
		return destion;
	}

	public void setDestion(String destion) {
		this.destion = destion;
	}

	/**
	 * 设置目的地扫描后文本框内容
	 */
	public void setlblDes() {
		// Null or empty text is skipped, so the label keeps its previous text instead of being
		// blanked.
		String scan = destion;
		if (StringUtils.isNotEmpty(scan)) {
			lblDes.setText(scan);
		}
	}

	/**
	 * 货物类型区域 创建方法
	 */
	@Override
	protected void createtypeArea(Composite parent) {
		super.createtypeArea(parent);
		

	}

	/**
	 * 生成“代收货款金额”label和text
	 */
	protected void createDeliveryAmt(Composite parent) {
		// Read-only amount field. Its text can only be set from code, through the field or its
		// getter.
		lblDeliveryAmt = new Label(parent, SWT.NONE); // 创建一个lbl标签
		lblDeliveryAmt.setText("代收货款金额"); // 设置label中的文本
		textDeliveryAmt = new Text(parent, SWT.BORDER); // 创建带边框的文本框
		textDeliveryAmt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));// 水平填充
		textDeliveryAmt.setText("");
		textDeliveryAmt.setEditable(false); // 设置不可编辑状态
	}

	@Override
	public Button getBtnBlockVolumnType() {
		return btnBlockVolumnType;
	}

	@Override
	public void createWeightArea(Composite parent) {

		// Four columns per row: label, text and a "CM" label spanning two cells. The height row's
		// "CM" label has no span, so hidden textWeight3 fills that row's fourth cell.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 8;
		parent.setLayout(gridLayout);

		// 长宽高
		lblLength = new Label(parent, SWT.NONE);
		GridData lblLengthGD = new GridData();
		lblLengthGD.horizontalIndent = 10;
		lblLength.setLayoutData(lblLengthGD);
		lblLength.setText("长");
		// Each dimension field accepts at most ten characters.
		textLength = new ContainerNumberText(parent, SWT.BORDER, true);
		textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLength.setText("");
		textLength.setTextLimit(10);
		Label textLength_l = new Label(parent, SWT.NONE);
		textLength_l.setText("CM");
		GridData textLength_lGD = new GridData();
		textLength_lGD.horizontalSpan = 2;
		textLength_l.setLayoutData(textLength_lGD);

		lblWidth = new Label(parent, SWT.NONE);
		GridData lblWidthGD = new GridData();
		lblWidthGD.horizontalIndent = 10;
		lblWidth.setLayoutData(lblWidthGD);
		lblWidth.setText("宽");
		textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
		textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWidth.setText("");
		textWidth.setTextLimit(10);
		Label textWidth_l = new Label(parent, SWT.NONE);
		textWidth_l.setText("CM");
		GridData textWidth_lGD = new GridData();
		textWidth_lGD.horizontalSpan = 2;
		textWidth_l.setLayoutData(textWidth_lGD);

		lblHeight = new Label(parent, SWT.NONE);
		GridData lblHeightGD = new GridData();
		lblHeightGD.horizontalIndent = 10;
		lblHeight.setLayoutData(lblHeightGD);
		lblHeight.setText("高");
		textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
		textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textHeight.setText("");
		textHeight.setTextLimit(10);
		Label textHeight_l = new Label(parent, SWT.NONE);
		textHeight_l.setText("CM");
		GridData textHeight_lGD = new GridData();
		textHeight_l.setLayoutData(textHeight_lGD);

		// Hidden with setVisible(false) but not excluded from the layout, so it still takes its
		// grid cell. getItemInfo still reads its text into weight3, and its tooltip shows the
		// volume formula.
		textWeight3 = new Text(parent, SWT.BORDER);
		textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight3.setText("");
		textWeight3.setVisible(false);
		textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

	}

	@Override
	public ExpBaseAux getContainerInfo() {
		// Builds a fresh item and delegates to the overload, so callers always get a new object.
		ExpTruckUnLoadingItem item = new ExpTruckUnLoadingItem();
		return getContainerInfo(item);
	}

	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		return null;
	}

	@Override
	public void resetContainerInfo(String newContainerNumber) {

		getTextLastOrgID().setText("");
		getTextLastOrgName().setText("");
		getTextToOrgID().setText("");
		getTextToOrgName().setText("");
		// textContainerInCount, textContainerWeight and textContainerNumber are never assigned in
		// this class. These calls, and the ones in lockContainerInfo and the count and weight
		// setters, are skipped while the fields are null.
		if (textContainerInCount != null) {
			textContainerInCount.setText("");
		}
		if (textContainerWeight != null) {
			textContainerWeight.setText("");
		}
		// Assumes createControlInfoArea has already run; before that textRutLine is null.
		textRutLine.setText("");
		// Passing true makes the container fields editable again after a reset.
		lockContainerInfo(true);
	}

	@Override
	public void lockContainerInfo(boolean editable) {

		if (textContainerNumber != null) {
			textContainerNumber.setEditable(editable);
		}
		if (getCmbFrequency() != null) {
			getCmbFrequency().setEnabled(editable);
		}
		// countListening is the inverse of editable: locking the inputs (false) turns count
		// listening on, and unlocking turns it off.
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}

	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpTruckUnLoadingItem item = new ExpTruckUnLoadingItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		// The argument must be an ExpTruckUnLoadingItem; any other ExpBaseAux throws
		// ClassCastException.
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;
		//check if R02T
		item.setItemNumber(textItemNumber.getText());
		// When the number contains "R02T", the first four characters are dropped and the IO type
		// becomes "02". For example, "R02T12345" is stored as "12345". Any other number is kept
		// unchanged with IO type "01". Both branches use the same time-type code and name.
		if(textItemNumber.getText().contains("R02T")){
			item.setItemNumber(textItemNumber.getText().substring(4,textItemNumber.getText().length()));
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
			item.setItemTimeTypeName("汽运");
		}else{
			item.setItemIoType("01");
			item.setItemTimeTypeCode("T004");
			item.setItemTimeTypeName("汽运");
		}
		// Everything from here to the end is either a fixed default or raw widget text. Dimensions
		// and weight3 are copied unparsed, and the organisation fields are all "1".
		item.setItemContainerNo("CQ1");
		item.setExptype("10");
		item.setOpCode(179);
        item.setCount("1");//默认值
        item.setItemWeight1("");
        item.setItemWeight2("");
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());
        item.setItemPreOrgId("1");
        item.setItemPreOrgName("1");
        item.setItemToOrgId("1");
        item.setItemToOrgName("1");
        item.setItemDeliveryTypeCode("PKG");
        item.setItemDeliveryTypeName("计泡");
        item.setItemFeeFlag("0");
        item.setItemInOutDiff(false);
        item.setNeeWeight(false);
        item.setNeedVolume(false);
        item.setVehicleIdentificationNumber("MOT");
        item.setNeedUnOpen(false);
        item.setBackTruckDes(false);
        // The line comes from the three-digit sorting-line field; an empty field gives an empty
        // line.
        item.setLine(textRutLine.getText());
		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {
		
	}
	
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Only the item number, the three dimensions and weight3 are written back. Each numeric
		// value goes through formatWeight, and the sorting-line field is left unchanged.
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;
		textItemNumber.setText(item.getItemNumber());
		getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
		getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
	}
	
	@Override
	protected void initController() {

		// The controller gets this view before init is called, so init can already use the UI.
		this.controller = BeanHolder.getBean(IMeterBubbleController.class);
		this.controller.setUI(this);
		this.controller.init();

	}

	@Override
	protected void addListener() {
		// The manager is created only for its side effects; no reference to it is kept.
		new MeterBubbleListenrManager(this);
	}

	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// The base class handles the count first; the text field is then updated only if it
		// exists.
		super.setContainerInCount(containerInCount);
		if (textContainerInCount != null) {
			textContainerInCount.setText(String.valueOf(containerInCount));
		}
	}

	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		if (textContainerWeight != null) {
			// Displayed through formatWeight, the same formatting setItemInfo uses for dimensions.
			textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
		}
	}

	@Override
	public ContainerNumberText getTextLength() {
		return textLength;
	}

	public void setTextLength(ContainerNumberText textLength) {
		this.textLength = textLength;
	}

	@Override
	public ContainerNumberText getTextWidth() {
		return textWidth;
	}

	public void setTextWidth(ContainerNumberText textWidth) {
		this.textWidth = textWidth;
	}

	@Override
	public ContainerNumberText getTextHeight() {
		return textHeight;
	}

	public void setTextHeight(ContainerNumberText textHeight) {
		this.textHeight = textHeight;
	}

	@Override
	public Text getTextWeight3() {
		return textWeight3;
	}

	public void setTextWeight3(Text textWeight3) {
		this.textWeight3 = textWeight3;
	}

	

}
