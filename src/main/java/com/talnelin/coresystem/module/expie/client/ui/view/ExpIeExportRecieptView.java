/*
 * Builds an Eclipse workbench view for an export receipt screen. It has a button bar, form groups
 * for sending and destination branch, waybill, scan counter, send options, weights and dimensions,
 * and fees, plus a message label, a scan input and a detail table. createPartControl fetches the
 * controller from BeanHolder and hands it this view before any widget exists. It then builds every
 * widget, sets the table providers, calls the controller's init and finally attaches listeners.
 * The public getters expose the built widgets to other classes.
 */
package com.talnelin.coresystem.module.expie.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;
import com.talnelin.coresystem.module.expie.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.ClearButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.CloseButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.DesOrgFocusOutListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.DesOrgHelpButton;
import com.talnelin.coresystem.module.expie.client.ui.listener.InputWeightFocusOutListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.ScanAreaKeyListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.SrcOrgFocusOutListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.SrcOrgHelpButton;
import com.talnelin.coresystem.module.expie.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.UpdateButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.VolumeDemensionFocusOutListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.WeightButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expie.client.ui.provider.GridLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public class ExpIeExportRecieptView extends ViewPart {
	/**
	 * Taken from the parent in createPartControl; stays null until the workbench has created the
	 * part.
	 */
	private Shell shell = null;

	/**
	 * Returns null if called before createPartControl has run.
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * Equal to this class's fully qualified name; workbench view ids are the key used to find and
	 * open a view.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExportRecieptView";

	/**
	 * Uses the runtime class, so a subclass logs under its own name rather than this one.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Both counters start at zero and are public, so any class holding the view can read or change
	 * them directly.
	 */
	public int iCounterAll = 0; // 预扫总件数
	public int iCounter = 0; // 已扫总件数
	protected String sendType = null;
	/**
	 * Null until the view first receives focus; setFocus then sets it to "20.00" on every
	 * activation.
	 */
	public String weight = null;

	private Text txtSrcOrg; // 起始地网点
	private Text txtDesOrg; // 目的地网点
	private Text txtWayBillNo;
	private Text txtDesOrgName; // 目的地名称
	private Text txtContent; // 托寄物
	private Text txtVolumeW;
	private Text txtHeight;
	private Text txtInputW;
	private Text txtWeightW;
	private Text txtLength;
	private Text txtWidth;
	/**
	 * Protected, and the target of setFocus; it also carries the shared scan key listener.
	 */
	protected Text txtScanArea;

	public Text getTxtSrcOrg() {
		return txtSrcOrg;
	}

	public Text getTxtDesOrg() {
		return txtDesOrg;
	}

	public Text getTxtDesOrgName() {
		return txtDesOrgName;
	}

	public Text getTxtRefPrice() {
		return txtRefPrice;
	}

	public Text getTxtSrcOrgName() {
		return txtSrcOrgName;
	}

	/**
	 * Both combos use SWT.NONE, so they accept typed text as well as a picked item; no items are
	 * added in this class.
	 */
	protected Combo cmbSendLimitation = null;

	public Combo getCmbSendLimitation() {
		return cmbSendLimitation;
	}

	public Combo getCmbExpressType() {
		return cmbExpressType;
	}

	protected Combo cmbExpressType = null;
	/**
	 * Package-private; its content and label providers are set in createPartControl before the
	 * controller's init runs.
	 */
	TableViewer tableViewer = null;
	private Text txtRefPrice;
	private Text txtActualPrice;
	private Text txtSrcOrgName;
	private Table tblDetail;
	private Label lblMessage;
	private Label lblCounter;

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Label getLblMessage() {
		return lblMessage;
	}

	public Label getLblCounter() {
		return lblCounter;
	}

	/**
	 * Package-private and null until createPartControl builds them; addListener dereferences each
	 * one, so it must run after they exist.
	 */
	Button btnSave = null;
	Button btnUpdate = null;
	Button btnDelete = null;
	Button btnCancel = null;
	Button btnWeight = null;
	Button btnZero = null;
	Button btnClose = null;

	/**
	 * Both help buttons show the shared search icon at an 18 by 18 size.
	 */
	Button btnSrcOrgHelp = null;
	Button btnDesOrgHelp = null;

	public void createPartControl(Composite parent) {
		// Captured first so getShell already returns a value when the controller's init runs
		// further down.
		shell = parent.getShell();
		// The controller is looked up by its interface type rather than constructed here.
		final IExpIeExportReceiptController ctl = BeanHolder
				.getBean(IExpIeExportReceiptController.class);

		// One listener instance is added to both the parent and the scan area, so keys typed in
		// either reach the same object.
		final ScanAreaKeyListener keyListener = new ScanAreaKeyListener();

		// The controller receives the view while every widget field is still null, so it can only
		// safely read widgets from init onward.
		ctl.setView(this);

		parent.addKeyListener(keyListener);

		// One column stacks three rows: the button bar, the form composite and the detail table.
		parent.setLayout(new GridLayout(1, false));

		Composite composite = new Composite(parent, SWT.NONE);
		// Sixteen columns hold the bar in one row: 4 buttons, separator, 3 spacers, weigh button,
		// separator, spacer, zero button, spacer, separator, spacer, close button = 16 cells.
		composite.setLayout(new GridLayout(16, false));
		GridData gd_composite = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_composite.widthHint = 771;
		composite.setLayoutData(gd_composite);

		this.btnSave = new Button(composite, SWT.NONE);
		this.btnSave.setText("保存(F2)");

		this.btnUpdate = new Button(composite, SWT.NONE);
		this.btnUpdate.setText("修改(F3)");

		this.btnDelete = new Button(composite, SWT.NONE);
		this.btnDelete.setText("删除(F4)");

		this.btnCancel = new Button(composite, SWT.NONE);
		this.btnCancel.setText("取消(F5)");

		Label label = new Label(composite, SWT.SEPARATOR | SWT.VERTICAL);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_label.heightHint = 19;
		gd_label.widthHint = 9;
		label.setLayoutData(gd_label);

		// Empty labels act only as spacer cells so the next widget lands in the following grid
		// column.
		new Label(composite, SWT.NONE);

		new Label(composite, SWT.NONE);

		new Label(composite, SWT.NONE);

		this.btnWeight = new Button(composite, SWT.NONE);
		this.btnWeight.setText("称重(F10)");

		Label label_1 = new Label(composite, SWT.SEPARATOR);
		GridData gd_label_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_label_1.heightHint = 17;
		gd_label_1.widthHint = 22;
		label_1.setLayoutData(gd_label_1);

		new Label(composite, SWT.NONE);

		this.btnZero = new Button(composite, SWT.NONE);
		this.btnZero.setText("清零(F11)");

		new Label(composite, SWT.NONE);

		Label label_2 = new Label(composite, SWT.SEPARATOR);
		GridData gd_label_2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_label_2.heightHint = 20;
		gd_label_2.widthHint = 4;
		label_2.setLayoutData(gd_label_2);

		new Label(composite, SWT.NONE);

		this.btnClose = new Button(composite, SWT.NONE);
		this.btnClose.setText("关闭(F12)");

		Composite composite_2 = new Composite(parent, SWT.NONE);
		// Four columns. Row 1 is the branch group (3 columns) plus the counter group (column 4, 2
		// rows). Row 2 is the options, weight and fee groups, each spanning 2 rows. The message
		// label then fills column 4 for rows 3 to 5.
		composite_2.setLayout(new GridLayout(4, false));
		GridData gd_composite_2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_composite_2.widthHint = 771;
		gd_composite_2.heightHint = 244;
		composite_2.setLayoutData(gd_composite_2);

		Group group = new Group(composite_2, SWT.NONE);
		GridData gd_group = new GridData(SWT.LEFT, SWT.TOP, false, false, 3, 1);
		gd_group.widthHint = 479;
		group.setLayoutData(gd_group);
		// Six columns give two rows: sending branch, help, name, waybill label and field; then
		// destination, help, name and two spacers.
		group.setLayout(new GridLayout(6, false));

		Label lblSrcOrg = new Label(group, SWT.NONE);
		lblSrcOrg.setText("发件网点");

		this.txtSrcOrg = new Text(group, SWT.BORDER);

		this.btnSrcOrgHelp = new Button(group, SWT.NONE);
		GridData gd_btnSrcOrgHelp = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnSrcOrgHelp.heightHint = 18;
		gd_btnSrcOrgHelp.widthHint = 18;
		this.btnSrcOrgHelp.setLayoutData(gd_btnSrcOrgHelp);
		this.btnSrcOrgHelp.setImage(ResourceConstants.getSearchButtonIconImage());

		this.txtSrcOrgName = new Text(group, SWT.BORDER);
		// Not editable by the user, so only code can fill the sending branch name.
		this.txtSrcOrgName.setEditable(false);
		this.txtSrcOrgName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblWaybillNo = new Label(group, SWT.NONE);
		lblWaybillNo.setText("运单号码");

		this.txtWayBillNo = new Text(group, SWT.BORDER);

		Label lblDesOrg = new Label(group, SWT.NONE);
		lblDesOrg.setText("目的地");

		this.txtDesOrg = new Text(group, SWT.BORDER);

		this.btnDesOrgHelp = new Button(group, SWT.NONE);
		GridData gd_btnDesOrgHelp = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnDesOrgHelp.heightHint = 18;
		gd_btnDesOrgHelp.widthHint = 18;
		this.btnDesOrgHelp.setLayoutData(gd_btnDesOrgHelp);
		this.btnDesOrgHelp.setImage(ResourceConstants.getSearchButtonIconImage());

		this.txtDesOrgName = new Text(group, SWT.BORDER);
		// Read-only like the sending branch name, so it changes only through code.
		this.txtDesOrgName.setEditable(false);
		GridData gd_txtDesOrgName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_txtDesOrgName.widthHint = 144;
		this.txtDesOrgName.setLayoutData(gd_txtDesOrgName);

		new Label(group, SWT.NONE);

		new Label(group, SWT.NONE);

		Group group_4 = new Group(composite_2, SWT.NONE);
		// Eight columns: the caption plus 7 spacers fill row 1. The counter spans 7 columns by 3
		// rows, and column 8 of those rows takes two spacers and then the unit label.
		GridLayout gl_group_4 = new GridLayout(8, false);
		gl_group_4.marginHeight = 2;
		gl_group_4.verticalSpacing = 2;
		group_4.setLayout(gl_group_4);
		GridData gd_group_4 = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 2);
		gd_group_4.heightHint = 89;
		gd_group_4.widthHint = 230;
		group_4.setLayoutData(gd_group_4);

		Label lblScaned = new Label(group_4, SWT.NONE);
		lblScaned.setText("已扫描");

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		this.lblCounter = new Label(group_4, SWT.NONE);
		// The two data slots start at zero to match the "0/0" text, so code updating the counter
		// can read the current numbers back with getData.
		this.lblCounter.setData("AllScan", 0);
		this.lblCounter.setData("Scan", 0);
		this.lblCounter.setAlignment(SWT.TRAIL);
		GridData gd_lblCounter = new GridData(SWT.RIGHT, SWT.TOP, false, false, 7, 3);
		gd_lblCounter.heightHint = 48;
		gd_lblCounter.widthHint = 188;
		this.lblCounter.setLayoutData(gd_lblCounter);
		// Right-aligned via SWT.TRAIL, so the figures stay flush against the unit label as they
		// grow.
		this.lblCounter.setText("0/0");

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		Label lblUnit = new Label(group_4, SWT.NONE);
		lblUnit.setText("件");

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		new Label(group_4, SWT.NONE);

		Group group_1 = new Group(composite_2, SWT.NONE);
		group_1.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 2));
		// Two columns pair each caption with its input across three rows: delivery limit, express
		// type and contents.
		group_1.setLayout(new GridLayout(2, false));

		Label lblSendLimitation = new Label(group_1, SWT.NONE);
		lblSendLimitation.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblSendLimitation.setText("派送时效");

		this.cmbSendLimitation = new Combo(group_1, SWT.NONE);
		this.cmbSendLimitation.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblExpressType = new Label(group_1, SWT.NONE);
		lblExpressType.setText("快件类型");

		this.cmbExpressType = new Combo(group_1, SWT.NONE);
		this.cmbExpressType.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblContent = new Label(group_1, SWT.NONE);
		lblContent.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblContent.setText("托寄物");

		this.txtContent = new Text(group_1, SWT.BORDER);
		this.txtContent.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Group group_2 = new Group(composite_2, SWT.NONE);
		GridData gd_group_2 = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 2);
		gd_group_2.heightHint = 81;
		gd_group_2.widthHint = 185;
		group_2.setLayoutData(gd_group_2);
		// Four columns put a weight field and a dimension on each row: scale weight with length,
		// input weight with width, volume weight with height.
		group_2.setLayout(new GridLayout(4, false));

		Label lblWeightW = new Label(group_2, SWT.NONE);
		lblWeightW.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblWeightW.setText("称入重");

		// Unlike input weight and the three dimensions, this field gets no focus-out listener in
		// addListener.
		this.txtWeightW = new Text(group_2, SWT.BORDER);

		GridData gd_txtWeightW = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_txtWeightW.widthHint = 36;
		this.txtWeightW.setLayoutData(gd_txtWeightW);

		Label lblLength = new Label(group_2, SWT.NONE);
		lblLength.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblLength.setText("长");

		this.txtLength = new Text(group_2, SWT.BORDER);
		this.txtLength.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblInputW = new Label(group_2, SWT.NONE);
		lblInputW.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblInputW.setText("输入重");

		this.txtInputW = new Text(group_2, SWT.BORDER);
		this.txtInputW.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblWidth = new Label(group_2, SWT.NONE);
		lblWidth.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblWidth.setText("宽");

		this.txtWidth = new Text(group_2, SWT.BORDER);
		this.txtWidth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblVolumeW = new Label(group_2, SWT.NONE);
		lblVolumeW.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblVolumeW.setText("体积重");

		this.txtVolumeW = new Text(group_2, SWT.BORDER);
		this.txtVolumeW.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblHeight = new Label(group_2, SWT.NONE);
		lblHeight.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		lblHeight.setText("高");

		this.txtHeight = new Text(group_2, SWT.BORDER);
		this.txtHeight.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Group grpFee = new Group(composite_2, SWT.NONE);
		grpFee.setText("资费");
		// Two columns; the two empty labels between the price rows form a blank spacer row.
		grpFee.setLayout(new GridLayout(2, false));
		GridData gd_grpFee = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 2);
		gd_grpFee.heightHint = 81;
		gd_grpFee.widthHint = 116;
		grpFee.setLayoutData(gd_grpFee);

		Label lblRefPrice = new Label(grpFee, SWT.NONE);
		lblRefPrice.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblRefPrice.setText("参考价");

		this.txtRefPrice = new Text(grpFee, SWT.BORDER);
		this.txtRefPrice.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		new Label(grpFee, SWT.NONE);

		new Label(grpFee, SWT.NONE);

		Label lblAcutalPrice = new Label(grpFee, SWT.NONE);
		lblAcutalPrice.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblAcutalPrice.setText("实际价");

		this.txtActualPrice = new Text(grpFee, SWT.BORDER);
		this.txtActualPrice.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		// SWT.WRAP lets long messages break across lines inside the 232 by 105 hint instead of
		// being cut off on one line.
		this.lblMessage = new Label(composite_2, SWT.WRAP);
		GridData gd_lblMessage = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 3);
		gd_lblMessage.heightHint = 105;
		gd_lblMessage.widthHint = 232;
		this.lblMessage.setLayoutData(gd_lblMessage);

		// These three spacers fill row 4's first three columns (column 4 is held by the message
		// label), pushing the scan caption to row 5.
		new Label(composite_2, SWT.NONE);

		new Label(composite_2, SWT.NONE);

		new Label(composite_2, SWT.NONE);

		Label lblScanArea = new Label(composite_2, SWT.NONE);
		lblScanArea.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblScanArea.setText("扫描区");

		// Spans two columns beside its caption, completing row 5 next to the message label.
		this.txtScanArea = new Text(composite_2, SWT.BORDER);
		this.txtScanArea.addKeyListener(keyListener);
		GridData gd_txtScanArea = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_txtScanArea.heightHint = 27;
		gd_txtScanArea.widthHint = 209;
		this.txtScanArea.setLayoutData(gd_txtScanArea);

		// Created on the parent, not composite_2, so the table forms the third row of the parent's
		// one-column layout.
		this.tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		this.tblDetail = this.tableViewer.getTable();
		// Fills horizontally but does not grab extra space, so its width follows the 642 hint.
		GridData gd_tblDetail = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_tblDetail.widthHint = 642;
		gd_tblDetail.heightHint = 251;
		this.tblDetail.setLayoutData(gd_tblDetail);

		this.tblDetail.setHeaderVisible(true);
		this.tblDetail.setLinesVisible(true);

		// Creation order sets the column indexes 0 to 4; reordering these changes which index each
		// header gets in the label provider.
		TableColumn colWaybillNo = new TableColumn(this.tblDetail, SWT.NONE);
		colWaybillNo.setWidth(100);
		colWaybillNo.setText("运单号码");

		TableColumn colDesOrgName = new TableColumn(this.tblDetail, SWT.NONE);
		colDesOrgName.setWidth(150);
		colDesOrgName.setText("目的地");

		TableColumn colSendLimitation = new TableColumn(this.tblDetail, SWT.NONE);
		colSendLimitation.setWidth(70);
		colSendLimitation.setText("派送时效");

		TableColumn colExpressType = new TableColumn(this.tblDetail, SWT.NONE);
		colExpressType.setWidth(70);
		colExpressType.setText("快件类型");

		TableColumn colContent = new TableColumn(this.tblDetail, SWT.NONE);
		colContent.setWidth(150);
		colContent.setText("托寄物内容");

		// No input is set here, so the table stays empty until other code supplies one.
		this.tableViewer.setContentProvider(new GridContentProvider());

		this.tableViewer.setLabelProvider(new GridLabelProvider());
		// The double-click listener is built with a null argument.
		this.tableViewer.addDoubleClickListener(new TableViewerDoubleClickListener(null));

		// Runs after setView and after every widget and the table viewer exist, so any getter it
		// calls returns a built widget.
		ctl.init();

		// Listeners are attached only after init returns, so none of them are registered while
		// init runs.
		addListener();

	}

	/**
	 * 
	 * <p>
	 * 描述: 添加事件监听器
	 * </p>
	 * <p>
	 * 参数: 无
	 * </p>
	 */
	private void addListener() {
		// Adds each listener to its widget; every field used here must already be built, which
		// holds only after createPartControl.
		this.btnSrcOrgHelp.addListener(SWT.Selection, new SrcOrgHelpButton());
		this.btnDesOrgHelp.addListener(SWT.Selection, new DesOrgHelpButton());
		this.txtSrcOrg.addListener(SWT.FocusOut, new SrcOrgFocusOutListener());
		this.txtDesOrg.addListener(SWT.FocusOut, new DesOrgFocusOutListener());
		this.txtInputW.addListener(SWT.FocusOut, new InputWeightFocusOutListener());
		// Length, width and height share one listener class, but each field gets its own instance.
		this.txtLength.addListener(SWT.FocusOut, new VolumeDemensionFocusOutListener());
		this.txtWidth.addListener(SWT.FocusOut, new VolumeDemensionFocusOutListener());
		this.txtHeight.addListener(SWT.FocusOut, new VolumeDemensionFocusOutListener());
		// Save, delete and cancel listeners are built with a null argument; update, weigh, zero
		// and close use no-argument constructors.
		this.btnSave.addListener(SWT.Selection, new SaveButtonListener(null));
		this.btnUpdate.addListener(SWT.Selection, new UpdateButtonListener());
		this.btnDelete.addListener(SWT.Selection, new DeleteButtonListener(null));
		this.btnCancel.addListener(SWT.Selection, new CancelButtonListener(null));
		this.btnWeight.addListener(SWT.Selection, new WeightButtonListener());
		// The zero button, captioned as clearing (F11), is wired to ClearButtonListener.
		this.btnZero.addListener(SWT.Selection, new ClearButtonListener());
		this.btnClose.addListener(SWT.Selection, new CloseButtonListener());
	}

	public Text getTxtWayBillNo() {
		return txtWayBillNo;
	}

	public Text getTxtContent() {
		return txtContent;
	}

	public Text getTxtVolumeW() {
		return txtVolumeW;
	}

	public Text getTxtHeight() {
		return txtHeight;
	}

	public Text getTxtInputW() {
		return txtInputW;
	}

	public Text getTxtWeightW() {
		return txtWeightW;
	}

	public Text getTxtLength() {
		return txtLength;
	}

	public Text getTxtWidth() {
		return txtWidth;
	}

	public Text getTxtScanArea() {
		return txtScanArea;
	}

	public Text getTxtActualPrice() {
		return txtActualPrice;
	}

	/**
	 * Swapping in another widget does not move the listeners addListener attached to the old one.
	 */
	public void setTxtSrcOrg(Text txtSrcOrg) {
		this.txtSrcOrg = txtSrcOrg;
	}

	/**
	 * Replaces only the field reference; the widget built in createPartControl stays in the
	 * layout.
	 */
	public void setTxtSrcOrgName(Text txtSrcOrgName) {
		this.txtSrcOrgName = txtSrcOrgName;
	}

	@Override
	public void setFocus() {
		this.txtScanArea.setFocus();
		// Reset on each activation, overwriting whatever weight another class stored in the public
		// field.
		weight = "20.00";
	}
}
