/*
 * Builds an SWT screen for packing express items into a package. The superclass hooks call the
 * create* methods, which lay out the package details, the item type combos, the number entry row,
 * the weight and dimension fields, a button bar and a scan result table. getContainerInfo and
 * getItemInfo read those widgets into ExpPackageItem objects, using operation code 110 for the
 * package and 111 for a single item; setContainerInfo and setItemInfo push an item's values back
 * into the widgets. The inherited countListening flag links the two directions: lockContainerInfo
 * sets it, getContainerInfo turns it into the item's lock state, and setContainerInfo reads that
 * state back. Widget fields are only assigned inside the create* methods, so the getters and info
 * methods need those hooks to have run first.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.ContainerNumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpPackageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpPackageListenrManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 快件包UI界面
 */
public class ExpPackageView extends ExpContainerUpView {
	/**
	 * 视图的ID
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView"; //$NON-NLS-1$

	/**
	 * The logger is keyed by the runtime class, so a subclass of this view logs under its own name
	 * rather than this one.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 二次标识 -1：表示未初始化
	 */
	public static int secondaryId = -1;


	/**
	 * Vertical separators in the button bar: label sits between Cancel and Complete, and label_1
	 * sits between the weighing button and Clear.
	 */
	private Label label;
	private Label label_1;
	private Label lblWeight1;
	private Label lblWeight2;
	private Label lblWeight3;
	private Label lblLength;
	private Label lblWidth;
	private Label lblHeight;

	/**
	 * textWeight1 and textWeight3 are read-only displays and textWeight2 is the typed weight; all
	 * three, plus the three dimension fields, start disabled when createWeightArea builds them.
	 */
	private Text textWeight1;
	private InputWeigthText textWeight2;
	private Text textWeight3;
	private ContainerNumberText textLength;
	private ContainerNumberText textWidth;
	private ContainerNumberText textHeight;

	private Button  btnBlockVolumnType;
	
	private MustInputLabel lblTakeApartPlace;
	private MustInputLabel lblNextOrg;
	private Label lblContainerInCount;
	private Label lblContainerWeight;
	private Label lblContainerTimeType;
	private Label lblContainerFrequency;
	private Button btnTakeApartPlace;
	private Button btnNextOrg;
	/**
	 * The take-apart place ID text is the only source for the up-package place and the next org in
	 * both getContainerInfo and getItemInfo; the name field beside it is read-only and is filled
	 * from the controller in setContainerInfo.
	 */
	private Text textTakeApartPlaceID;
	private Text textTakeApartPlaceName;
	private Text textNextOrgID;
	private Text textNextOrgName;
	private Text textContainerInCount;
	private Text textContainerWeight;
	/**
	 * comboContainerTimeType is created hidden, yet lockContainerInfo still enables or disables it
	 * and setContainerInfo still selects its value.
	 */
	private Combo comboContainerTimeType;
	private Combo comboContainerFrequency;
	
	private MustInputLabel lblContainerNumber;
	private MustInputLabel lblItemNumber;
	/**
	 * Declared as Text but built as a CheckText in createnumberArea; it stays read-only and is
	 * copied into every item as that item's container number.
	 */
	private Text textContainerNumber;
	private Text textItemNumber;
	private Label lblTimeType;
	private Label lblItemTimeType;
	private Label lblItemDeliveryType;
	private Label lblIoType;
	private Combo comboIoType;
	private Combo comboItemTimeType;
	private Combo comboItemDeliveryType;
	private Combo comboTimeType;
	private Text  textItemToPlace;

	private Button btnBlockIoType;
	

	@Override
	protected String getLeft1TabLabel() {
		return "包信息"; //$NON-NLS-1$
	}





	@Override
	protected String getLeft2TabLabel() {
		return "快件信息"; //$NON-NLS-1$
	}





	@Override
	protected void createChildLeft1Area(Composite parent) {
		// 包信息
		createContainerInfoArea(parent);
	}


	/**
	 * Builds nothing and returns false, while createChildLeft3Area builds its area and returns
	 * true; that boolean is all the superclass receives from either method.
	 */
	@Override
	protected boolean createChildLeft21Area(Composite parent) {
		
		return false;
	}





	@Override
	protected void createChildLeft22Area(Composite parent) {
		
		createtypeArea(parent);
		
		
	}





	@Override
	protected boolean createChildLeft3Area(Composite parent) {
		// 快件面单号
		createnumberArea(parent);
		return true;
	}

	
	/**
	 * The bar is one horizontal RowLayout row with wrapping off, so every control stays on a
	 * single line and anything past the parent's width is clipped, not moved to a new line. Most
	 * buttons use the shared width and height from ResourceConstants; Delete Package, Diff Upload
	 * and the dynamic balance button get a fixed width of 105.
	 */
	@Override
	protected void createButtonArea(Composite parent) {
		int h=ResourceConstants.buttonHeight;
		int w=ResourceConstants.buttonWidth;
		
		
		RowLayout rl_buttonArea=new RowLayout();
		rl_buttonArea.fill=false;
		rl_buttonArea.wrap=false;
		rl_buttonArea.type=SWT.HORIZONTAL;
		rl_buttonArea.marginLeft=20;
		rl_buttonArea.marginTop=5;
		rl_buttonArea.marginRight=20;
		rl_buttonArea.marginBottom=5;
		rl_buttonArea.spacing=10;
		parent.setLayout(rl_buttonArea);
	    //包信息功能按钮
		// 保存
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));

		// 修改
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));

		// 删除件
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		
		// 删除包
		btnDeletePackge = new Button(parent, SWT.NONE);
		btnDeletePackge.setText(ResourceConstants.getbtnDeletePackgeButtonName());
		btnDeletePackge.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDeletePackge.setLayoutData(new RowData(105, h));
		btnDeletePackge.setVisible(true);
		
		// 取消
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		// 完成
		btnComplete = new Button(parent, SWT.NONE);
		btnComplete.setText("完成");
		btnComplete.setLayoutData(new RowData(w, h));
		// Complete, the weighing button and Diff Upload are created hidden. Their RowData has no
		// exclude flag, so RowLayout still reserves their width and leaves gaps in the row until
		// they are shown.
		btnComplete.setVisible(false);
		
		// 系统称重
		btnWeight = new Button(parent, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));
		btnWeight.setVisible(false);
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		
		
		// 清屏
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

		// 关闭
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());

		btnClose.setLayoutData(new RowData(w, h));
		
		// 差异上传
		btnDiffUpload = new Button(parent, SWT.NONE);
		btnDiffUpload.setText(ResourceConstants.getDiffUploadButtonName());
		btnDiffUpload.setImage(ResourceConstants.getIssueButtonIconImage());
		btnDiffUpload.setLayoutData(new RowData(105, h));
		btnDiffUpload.setVisible(false);

		// 动平衡参数设置
		btnDynParmConfig = new Button(parent, SWT.NONE);
		btnDynParmConfig.setText(ResourceConstants.getDynParmConfigButtonName());
		btnDynParmConfig.setImage(ResourceConstants.getDynParmConfigButtonIconImage());
		btnDynParmConfig.setLayoutData(new RowData(105, h));
		
		// 如果动平衡校验是旧的，则动平衡按钮要隐藏掉
		if (CommonConfig.getInstance().getBalanceType().equals("OLD")) {
			btnDynParmConfig.setVisible(false);
		}
	}

	@Override
	public void createControlInfoArea(Composite parent) {
		// Three columns, so the three checkboxes sit side by side in one row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);

		btnControlDiff = new Button(parent, SWT.CHECK);
		// If any of the three scan-weight checks is on in CommonConfig, comparison is forced on:
		// the box is checked and disabled so the user cannot clear it. Otherwise the box starts
		// unchecked and stays editable.
		if (!(CommonConfig.getInstance().shouldTakingCheck()//是否校验揽件扫描重量
					|| CommonConfig.getInstance().shouldTransferInCheck()//校验入手持扫描重量
					|| CommonConfig.getInstance().shouldIOCmp())) {//校验收发入手持扫描重量
			btnControlDiff.setSelection(false);
		} else {
			btnControlDiff.setSelection(true);
			btnControlDiff.setEnabled(false);
		}

		btnControlDiff.setText("对比收入");

		// The need-weight and need-volume boxes are built but hidden; getItemInfo takes needWeight
		// and needVolume from getCheckBoxMgr, not from these buttons directly.
		btnNeedWeight = new Button(parent, SWT.CHECK);
		btnNeedWeight.setText("需要称重");
		btnNeedWeight.setVisible(false);

		btnNeedVolume = new Button(parent, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");
		btnNeedVolume.setVisible(false);
	}

	
	@Override
	public Button getBtnBlockVolumnType() {
		return btnBlockVolumnType;
	}
	
	@Override
	public void createWeightArea(Composite parent) {
		// Widgets are added in row order across seven columns. Each of the first two rows is
		// label, text, unit, dimension label, dimension text and a unit spanning two cells (3 + 2
		// + 2 = 7). The third row gives the height unit one cell and puts the lock checkbox in the
		// seventh, so adding or removing a widget here shifts every later one.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 7;

		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 8;
		parent.setLayout(gridLayout);


		lblWeight1 = new Label(parent, SWT.NONE);
		lblWeight1.setText("称入重");

		// The caught weight can't be typed into: it is neither editable nor enabled, and only code
		// sets its text.
		textWeight1 = new Text(parent, SWT.BORDER);
		textWeight1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight1.setText("");
		textWeight1.setEditable(false);
		textWeight1.setEnabled(false);
		
		Label textweight1_l = new Label(parent, SWT.NONE);
		textweight1_l.setText("KG");
		
		lblLength = new Label(parent, SWT.NONE);
		{
			GridData lblLengthGD = new GridData();
			lblLengthGD.horizontalIndent = 10;
			lblLength.setLayoutData(lblLengthGD);
		}
		lblLength.setText("长");
		textLength = new ContainerNumberText(parent, SWT.BORDER, true);
		textLength.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLength.setText("");
		// Each dimension field takes at most 10 characters, the same limit as the typed weight.
		textLength.setTextLimit(10);
		textLength.setEnabled(false);
		
		Label textLength_l = new Label(parent, SWT.NONE);
		textLength_l.setText("CM");
		{
			GridData textLength_lGD = new GridData();
			textLength_lGD.horizontalSpan = 2;
			textLength_l.setLayoutData(textLength_lGD);
		}

		lblWeight2 = new Label(parent, SWT.NONE);
		lblWeight2.setText("输入重");

		textWeight2 = new InputWeigthText(parent, SWT.BORDER,true);
		textWeight2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight2.setText("");
		textWeight2.setTextLimit(10);
		textWeight2.setEnabled(false);
		
		Label textweight2_l = new Label(parent, SWT.NONE);
		textweight2_l.setText("KG");
		lblWidth = new Label(parent, SWT.NONE);
		{
			GridData lblWidthGD = new GridData();
			lblWidthGD.horizontalIndent = 10;
			lblWidth.setLayoutData(lblWidthGD);
		}
		lblWidth.setText("宽");
		
		textWidth = new ContainerNumberText(parent, SWT.BORDER, true);
		textWidth.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWidth.setText("");
		textWidth.setTextLimit(10);
		textWidth.setEnabled(false);
		
		Label textWidth_l = new Label(parent, SWT.NONE);
		textWidth_l.setText("CM");
		{
			GridData textWidth_lGD = new GridData();
			textWidth_lGD.horizontalSpan = 2;
			textWidth_l.setLayoutData(textWidth_lGD);
		}

		lblWeight3 = new Label(parent, SWT.NONE);
		lblWeight3.setText("体积重");
		// The label and the value field both show ExpCommonUtils.getFormulaForVolume as a tooltip,
		// so users can see how the volume weight is derived.
		lblWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());

		textWeight3 = new Text(parent, SWT.BORDER);
		textWeight3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textWeight3.setText("");
		textWeight3.setEditable(false);
		textWeight3.setToolTipText(ExpCommonUtils.getFormulaForVolume());
		textWeight3.setEnabled(false);
		
		Label textweight3_l = new Label(parent, SWT.NONE);
		textweight3_l.setText("KG");
		lblHeight = new Label(parent, SWT.NONE);
		{
			GridData lblHeightGD = new GridData();
			lblHeightGD.horizontalIndent = 10;
			lblHeight.setLayoutData(lblHeightGD);
		}
		lblHeight.setText("高");
		
		textHeight = new ContainerNumberText(parent, SWT.BORDER, true);
		textHeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textHeight.setText("");
		textHeight.setTextLimit(10);
		textHeight.setEnabled(false);

		Label textHeight_l = new Label(parent, SWT.NONE);
		textHeight_l.setText("CM");
		{
			// A default GridData leaves the height unit in one cell, which frees the seventh
			// column for the lock checkbox added next.
			GridData textHeight_lGD = new GridData();
			textHeight_l.setLayoutData(textHeight_lGD);
		}

		//锁定长宽高
		btnBlockVolumnType = new Button(parent, SWT.CHECK);
		btnBlockVolumnType.setSelection(false);
		btnBlockVolumnType.setText("锁定长宽高");
		GridData lblGD420 = new GridData();
		// END alignment pushes the lock checkbox to the right edge of its cell.
		lblGD420.horizontalAlignment = GridData.END;
		btnBlockVolumnType.setLayoutData(lblGD420);
	}

	@Override
	public Text getTextWeight1() {
		return textWeight1;
	}

	@Override
	public InputWeigthText getTextWeight2() {
		return textWeight2;
	}

	@Override
	public Text getTextWeight3() {
		return textWeight3;
	}

	@Override
	public ContainerNumberText getTextLength() {
		return textLength;
	}

	@Override
	public ContainerNumberText getTextWidth() {
		return textWidth;
	}

	@Override
	public ContainerNumberText getTextHeight() {
		return textHeight;
	}

	public Button getBtnTakeApartPlace() {
		return btnTakeApartPlace;
	}

	public Button getBtnNextOrg() {
		return btnNextOrg;
	}



	private void createContainerInfoArea(Composite parent) {
		// Nine columns with no horizontal spacing. Row one is label, ID, search button and filling
		// name (4), frequency label plus a combo spanning two (3), and the hidden time type label
		// and combo (2), for 9 in total. Row two is the count label plus a text spanning three
		// (4), the weight label plus a text spanning two (3) and the KG label (1), for 8 cells, so
		// the last cell stays empty. Hidden controls still take their cells because no
		// GridData.exclude is set.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		
		lblTakeApartPlace = new MustInputLabel(parent, SWT.NONE);
		lblTakeApartPlace.setText("拆包地");
		textTakeApartPlaceID = new Text(parent, SWT.BORDER);
		textTakeApartPlaceID.setText("");
		GridData textTakeApartPlaceIDGD = new GridData();
		textTakeApartPlaceIDGD.widthHint = 88;
		textTakeApartPlaceIDGD.horizontalIndent = 5;
		textTakeApartPlaceID.setLayoutData(textTakeApartPlaceIDGD);
		// The place ID takes up to 25 characters; the name field next to it is read-only and only
		// code changes it.
		textTakeApartPlaceID.setTextLimit(25);
		
		btnTakeApartPlace = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnTakeApartPlace.setLayoutData(gd_gotSearch);
		btnTakeApartPlace.setText("");
		btnTakeApartPlace.setImage(ResourceConstants.getSearchButtonIconImage());
		textTakeApartPlaceName = new Text(parent, SWT.BORDER);
		textTakeApartPlaceName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textTakeApartPlaceName.setText("");
		textTakeApartPlaceName.setEditable(false);
		
		
		
		
		
		lblContainerFrequency = new Label(parent, SWT.NONE);
		GridData lblContainerFrequencyGridData = new GridData();
		lblContainerFrequencyGridData.horizontalIndent = 5;
		lblContainerFrequency.setLayoutData(lblContainerFrequencyGridData);
		lblContainerFrequency.setText("频次");
		

		// READ_ONLY limits the user to listed entries. getContainerInfo finds the frequency id
		// with getData(displayText), so each entry needs data stored under its own display text.
		comboContainerFrequency = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
		GridData comboContainerFrequencyGridData = new GridData();
		comboContainerFrequencyGridData.widthHint = 85;
		comboContainerFrequencyGridData.horizontalIndent = 5;
		comboContainerFrequencyGridData.horizontalSpan = 2;
		comboContainerFrequency.setLayoutData(comboContainerFrequencyGridData);
		comboContainerFrequency.setText(""); //$NON-NLS-1$
		
		
		
		lblContainerTimeType = new Label(parent, SWT.NONE);
		GridData lblContainerTimeTypeGridData = new GridData();
		lblContainerTimeTypeGridData.horizontalIndent = 5;
		lblContainerTimeType.setLayoutData(lblContainerTimeTypeGridData);
		lblContainerTimeType.setText("包时效");
		lblContainerTimeType.setVisible(false);
		
		
		comboContainerTimeType = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
		GridData comboContainerTimeTypeGridData = new GridData();
		comboContainerTimeTypeGridData.widthHint = 85;
		comboContainerTimeTypeGridData.horizontalIndent = 5;
		comboContainerTimeType.setLayoutData(comboContainerTimeTypeGridData);
		comboContainerTimeType.setText(""); //$NON-NLS-1$
		comboContainerTimeType.setVisible(false);
		
		
		lblContainerInCount = new Label(parent, SWT.NONE);
		GridData lblContainerInCountGridData = new GridData();
		lblContainerInCountGridData.horizontalIndent = 5;
		lblContainerInCount.setLayoutData(lblContainerInCountGridData);
		lblContainerInCount.setText("包内件数");
		
		
		
		textContainerInCount = new Text(parent, SWT.BORDER);
		GridData textContainerInCountGridData = new GridData();
		textContainerInCountGridData.horizontalIndent = 5;
		textContainerInCountGridData.horizontalSpan = 3;
		textContainerInCountGridData.widthHint = 109;
		textContainerInCount.setLayoutData(textContainerInCountGridData);
		// Count and weight start at "0" and are read-only; setContainerInCount and
		// setContainerInWeight keep them in step with the superclass totals.
		textContainerInCount.setText("0");
		textContainerInCount.setEditable(false);

		
		lblContainerWeight = new Label(parent, SWT.NONE);
		GridData lblContainerWeightGridData = new GridData();
		lblContainerWeightGridData.horizontalIndent = 5;
		lblContainerWeight.setLayoutData(lblContainerWeightGridData);
		lblContainerWeight.setText("累计重量");
		
		
		
		textContainerWeight = new Text(parent, SWT.BORDER);
		GridData textContainerWeightGridData = new GridData(GridData.FILL_HORIZONTAL);
		textContainerWeightGridData.horizontalIndent = 5;
		textContainerWeightGridData.horizontalSpan = 2;
		textContainerWeight.setLayoutData(textContainerWeightGridData);
		textContainerWeight.setText("0");
		textContainerWeight.setEditable(false);

		Label textContainerWeight_1 = new Label(parent, SWT.NONE);
		GridData textContainerWeight_1GD = new GridData();
		textContainerWeight_1GD.horizontalIndent = 5;
		textContainerWeight_1.setLayoutData(textContainerWeight_1GD);
		textContainerWeight_1.setText("KG");
		
	}


	private void createnumberArea(Composite parent) {
		// Four columns make one row: package number label and field, then the waybill label
		// (indented 20) and field. Both fields accept up to 25 characters.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		
		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("包签号码");
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textBackNumber = new GridData(GridData.FILL_HORIZONTAL);
		textContainerNumber.setLayoutData(gd_textBackNumber);
		textContainerNumber.setText(""); //$NON-NLS-1$
		textContainerNumber.setTextLimit(25);
		// The package number can't be typed here; setContainerInfo and setItemInfo fill it, and
		// lockContainerInfo keeps it read-only.
		textContainerNumber.setEditable(false);
		
		
		lblItemNumber = new MustInputLabel(parent, SWT.NONE);
		lblItemNumber.setText("运单号码");
		{
			GridData lblWayBillNumberGridData = new GridData();
			lblWayBillNumberGridData.horizontalIndent = 20;
			lblItemNumber.setLayoutData(lblWayBillNumberGridData);
		}
		textItemNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textWayBillNumber = new GridData(GridData.FILL_HORIZONTAL);
		textItemNumber.setLayoutData(gd_textWayBillNumber);
		textItemNumber.setText(""); //$NON-NLS-1$
		textItemNumber.setTextLimit(25);
	}
	
	private void createtypeArea(Composite parent) {

		
		// Three columns. The first two rows are a label plus a combo spanning two cells. The third
		// row is the IO label, the IO combo and the lock checkbox. The fourth holds the product
		// time label and combo, with one cell left empty. Every combo uses the width hint w = 70.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		parent.setLayout(gridLayout);
		int w=70;
		
		
		lblItemTimeType = new Label(parent, SWT.NONE);
		lblItemTimeType.setText("计费时效");
		comboItemTimeType = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboTimeType.widthHint = w;
		gd_comboTimeType.horizontalSpan = 2;
		comboItemTimeType.setLayoutData(gd_comboTimeType);
		comboItemTimeType.setText("");
		comboItemTimeType.setEnabled(true);
		
		lblItemDeliveryType = new Label(parent, SWT.NONE);
		lblItemDeliveryType.setText("快件内容");
		comboItemDeliveryType = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDeliveryType.widthHint =w;
		gd_comboDeliveryType.horizontalSpan = 2;
		comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboItemDeliveryType.setText("");
		// The item time combo starts enabled and the delivery type combo starts disabled, so only
		// code can change the delivery type at first.
		comboItemDeliveryType.setEnabled(false);
		
		lblIoType = new Label(parent, SWT.NONE);
		lblIoType.setText("收发类型");
		comboIoType = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
		GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_IoType.widthHint =w;
		comboIoType.setLayoutData(gd_IoType);
		comboIoType.setText("");
		btnBlockIoType = new Button(parent, SWT.CHECK);
		btnBlockIoType.setSelection(false);
		btnBlockIoType.setText("锁定");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnBlockIoType.setLayoutData(lblGD420);
		{
			lblTimeType = new Label(parent, SWT.NONE);
			lblTimeType.setText("产品时效");
			comboTimeType = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
			GridData ps_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
			ps_comboTimeType.widthHint = w;
			comboTimeType.setLayoutData(ps_comboTimeType);
			comboTimeType.setText("");
		}
	}



	@Override
	public ExpBaseAux getContainerInfo() {

		// A fresh ExpPackageItem is filled from the current widgets each time, so repeated calls
		// return separate objects.
		ExpPackageItem item = new ExpPackageItem();

		return getContainerInfo(item);
	}



	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {

		// The cast throws ClassCastException for any other ExpBaseAux subtype, so callers must
		// pass an ExpPackageItem.
		ExpPackageItem item = (ExpPackageItem) info;
		item.setContainerNumber(textContainerNumber.getText());
		// 拆件地设成接收机构
		item.setUpPackagePlaceID(textTakeApartPlaceID.getText());
		item.setUpPackagePlaceName(textTakeApartPlaceName.getText());
		// The package time type is always the literal "T006" here, whatever comboContainerTimeType
		// shows. The aux route code on the next line is the product time combo's value alone,
		// unlike the "id,name" form that getItemInfo writes.
		item.setPackageTimeTypeID("T006");
		item.getExpOpRecord().setAuxRouteCode(ExpComboCommonUtils
				.getComboValue(getComboTimeType()));
		// The next org is set to the same take-apart place ID, so the two fields always match on a
		// package built here.
		item.setNextOrgID(textTakeApartPlaceID.getText());
		// The count is written as a decimal string so that setContainerInfo's Integer.parseInt can
		// read it back; a count of 3 becomes "3".
		item.setCount(String.valueOf(getContainerInCount()));
		item.setTotalWeight(textContainerWeight.getText());
		// 填充频次
		String frequencyName = comboContainerFrequency.getText();
		// SWT's getData(key) returns null when nothing was stored under that key, so an empty or
		// unmatched selection gives a null frequency id next to its display name.
		String frequencyId = (String) comboContainerFrequency.getData(frequencyName);
		item.setFrequencyId(frequencyId);
		item.setFrequencyName(frequencyName);

		/** 设置exptype */
		item.setExptype(this.getExpType(textContainerNumber.getText()));
		item.setOpCode(110);
		// countListening is true after lockContainerInfo(false), so a package read while its
		// fields are locked comes out locked. setContainerInfo then restores the same locked state
		// from it.
		if (countListening) {
			item.lock();
		} else {
			item.unlock();
		}
		// 设置设备类型
		item.getRecord().setDeviceType("PC");
		return item;
	}



	@Override
	public void lockContainerInfo(boolean editable) {
		// Enables or disables the package fields together and sets countListening to the opposite
		// of editable. lockContainerInfo(true) makes the fields editable and clears
		// countListening; lockContainerInfo(false) locks them and sets it.
		textContainerNumber.setEditable(editable);
		textTakeApartPlaceID.setEditable(editable);
		btnTakeApartPlace.setEnabled(editable);
		// 包时效、频次下拉框
		this.getComboContainerTimeType().setEnabled(editable);
		this.getComboContainerFrequency().setEnabled(editable);

		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
		// This last line leaves the package number read-only in every case, overriding the first
		// line of the method.
		textContainerNumber.setEditable(false);
	}

	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// Both calls go through this class's overrides, so the superclass totals and the two text
		// fields all reset to zero. lockContainerInfo(true) then reopens the package fields and
		// clears countListening.
		setContainerInCount(0);
		setContainerInWeight(new Double(0));
		lockContainerInfo(true);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpPackageItem item = new ExpPackageItem();

		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpPackageItem item = (ExpPackageItem) info;

		// 此处录入的是运单号码
		item.setItemNumber(textItemNumber.getText());

		// 同城退件
		if (textItemNumber.getText().contains("R02T")) {
			item.setItemNumber(textItemNumber.getText());
			item.setItemIoType("02");
			item.setItemTimeTypeCode("T004");
			item.setReturnType("R02T");
		} else {
			item.setItemNumber(textItemNumber.getText());
			item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
			item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		}

		// The item carries the current package number as its container, and the take-apart place
		// ID as both its next org and its up-package place.
		item.setItemContainerNo(textContainerNumber.getText());
		/** 设置exptype */
		item.setExptype(this.getExpType(textItemNumber.getText()));
		item.setNextOrgID(textTakeApartPlaceID.getText());
		item.setOpCode(111);
		item.setUpPackagePlaceID(textTakeApartPlaceID.getText());

		// Each item counts as 1. Weights and dimensions are copied as raw field text, not
		// formatted, so a blank field gives an empty string.
		item.setCount("1");
		item.setItemWeight1(getTextWeight1().getText());
		item.setItemWeight2(getTextWeight2().getText());
		item.setItemWeight3(getTextWeight3().getText());
		item.setItemLength(getTextLength().getText());
		item.setItemWidth(getTextWidth().getText());
		item.setItemHeight(getTextHeight().getText());
		// The fee flag is "1" when needCalCost is true and "0" otherwise; setItemInfo treats only
		// "1" as checked.
		item.setItemFeeFlag(getCheckBoxMgr().needCalCost() ? "1" : "0");

		item.setItemInOutDiff(getCheckBoxMgr().needDiff());
		// Only numbers without "R02T" take their IO and time codes from the combos; "R02T" items
		// keep the fixed codes set above because this block is skipped for them.
		if (!textItemNumber.getText().contains("R02T")) {
			item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
			item.setItemTimeTypeCode(ExpComboCommonUtils.getComboValue(getComboItemTimeType()));
		}
		String comname = this.getComboTimeType().getText();
		String comtype = (String) this.getComboTimeType().getData(comname);
		// The route code joins the product time combo's stored data and its display text. Text "X"
		// with data "A1" gives "A1,X"; if nothing is stored under the text, string concatenation
		// yields "null,X".
		String auxcode = comtype + "," + comname;
		item.getExpOpRecord().setAuxRouteCode(auxcode);
		item.setItemDeliveryTypeCode(ExpComboCommonUtils.getComboValue(getComboItemDeliveryType()));
		item.setNeeWeight(getCheckBoxMgr().needWeight());
		item.setNeedVolume(getCheckBoxMgr().needVolume());

		return item;
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {

		ExpPackageItem item = (ExpPackageItem) info;

		this.textContainerNumber.setText(item.getContainerNumber());
		this.textTakeApartPlaceID.setText(item.getUpPackagePlaceID());
		// The displayed name comes from a controller lookup by the stored ID, not from the item
		// itself.
		this.textTakeApartPlaceName.setText(controller.getOrgName(item.getUpPackagePlaceID()));
		// 设置包时效
		String packageTimeTypeId = item.getPackageTimeTypeID();
		ExpComboCommonUtils.selectCombo(this.getComboContainerTimeType(), packageTimeTypeId);
		
		// Integer.parseInt throws NumberFormatException for a null, empty or non-integer count.
		// Counts written by getContainerInfo use String.valueOf, so they parse back.
		this.setContainerInCount(Integer.parseInt(item.getCount()));

		this.setContainerInWeight(item.getTotalWeight());
		// 设置频次
		String frequencyId = item.getFrequencyId();
		ExpComboCommonUtils.selectCombo(this.getComboContainerFrequency(), frequencyId);
		// A locked item calls lockContainerInfo(false), which makes the fields read-only and sets
		// countListening, so the next getContainerInfo locks the item again.
		if (item.isLocked()) {
			this.lockContainerInfo(false);
		} else {
			this.lockContainerInfo(true);
		}
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpPackageItem item = (ExpPackageItem) info;

		// Overwrites the package number field with the item's container number, so the package
		// area shows the package this item belongs to.
		this.textContainerNumber.setText(item.getItemContainerNo());
		this.textItemNumber.setText(item.getItemNumber());

		// All six values pass through formatWeight, the three dimensions included.
		this.getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
		this.getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
		this.getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
		this.getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
		this.getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
		this.getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));

		// Each checkbox is touched only when its getter returns one; the cost box is not created
		// in this class.
		if (this.getBtnControlCost() != null) {
			this.getBtnControlCost().setSelection("1".equals(item.getItemFeeFlag()));
		}
		if (this.getBtnControlDiff() != null) {
			this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}

		// Only the IO, item time and delivery type combos are restored here; the product time
		// combo keeps whatever it showed before.
		ExpComboCommonUtils.selectCombo(this.getComboIoType(), item.getItemIoType());
		ExpComboCommonUtils.selectCombo(this.getComboItemTimeType(), item.getItemTimeTypeCode());
		ExpComboCommonUtils.selectCombo(this.getComboItemDeliveryType(), item.getItemDeliveryTypeCode());
	
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData lvGD = new GridData(GridData.FILL_BOTH);

		parent.setLayoutData(lvGD);

		// Multiple selection depends on the flag in ResourceConstants.tableMultiSelect;
		// FULL_SELECTION highlights the whole row.
		tableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect);

		Table table = tableViewer.getTable();
		GridData gridData = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 手动调整行高事件
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		// SWT numbers columns in creation order, not by the suffixes in the variable names, so the
		// label provider sees indexes 0 to 11 in the order below. For example, tableColumn3
		// (container number) is index 1, and tableColumn14 is index 11.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物号码");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("容器号码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("拆包地");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("时效");

		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("快件内容");
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(100);
		tableColumn10.setText("收发类型");
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("称入重");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		tableColumn7.setText("输入重");

		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		tableColumn8.setText("体积重");

		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");

		tableViewer.setContentProvider(new ExpContainerListContentProvider());
		tableViewer.setLabelProvider(new ExpContainerListLabelProvider());
	}



	@Override
	protected void initController() {
		// setUI is called before init, so the controller already holds this view when init runs.
		controller = BeanHolder.getBean(IExpPackageController.class);

		controller.setUI(this);
		controller.init();
	}





	@Override
	protected void addListener() {
		// The manager is built with this view and not stored, so the view keeps no reference to
		// it.
		new ExpPackageListenrManager(this);
	}






	public Combo getComboContainerTimeType() {
		return comboContainerTimeType;
	}






	public Combo getComboContainerFrequency() {
		return comboContainerFrequency;
	}




	public Combo getComboItemTimeType() {
		return comboItemTimeType;
	}






	public Combo getComboItemDeliveryType() {
		return comboItemDeliveryType;
	}






	public Text getTextTakeApartPlaceID() {
		return textTakeApartPlaceID;
	}






	public Text getTextTakeApartPlaceName() {
		return textTakeApartPlaceName;
	}






	public Text getTextContainerWeight() {
		return textContainerWeight;
	}






	public Text getTextContainerNumber() {
		return textContainerNumber;
	}






	public Text getTextItemNumber() {
		return textItemNumber;
	}

	public Text getTextItemToPlace() {
		return textItemToPlace;
	}

	public Combo getComboTimeType() {
		return comboTimeType;
	}

	public Combo getComboIoType() {
		return comboIoType;
	}

	@Override
	public void setContainerInCount(int containerInCount) {
		// The superclass total is updated first; the text field then mirrors the same value, so
		// the two never drift apart.
		super.setContainerInCount(containerInCount);
		textContainerInCount.setText(String.valueOf(containerInCount));
	}

	@Override
	public void setContainerInWeight(Double weight) {
		super.setContainerInWeight(weight);
		// The weight text is shown through ExpCommonUtils.formatWeight, the same formatting
		// setItemInfo applies to the item fields.
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}

	public Button getBtnBlockIoType() {
		return btnBlockIoType;
	}

}
