/*
 * An SWT view for recording deliveries. createButtonArea builds a button row, createInfo1Area
 * builds a form (courier code with search button and read-only name, phone, third-segment code,
 * read-only frequency combo, waybill number), createRight11Area builds a comparison checkbox, and
 * createlistViewArea adds seven table columns. getItemInfo copies the form into an
 * ExpDeliveryItem, adding the operating city from CommonConfig and the weight from the controller.
 * setItemInfo does the reverse and asks the controller for the name and phone when the item has
 * none. Every widget getter returns null until the create method that builds that widget has run.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.TelText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpDeliveryController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpDeliveryListenrManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpDeliveryView extends ExpHandonBaseView {

	/**
	 * Identifier string equal to this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView";
	protected final Log logger = LogFactory.getLog(this.getClass());

	public static int secondaryId = -1;

	/**
	 * Exposed through the getters below; each stays null until createButtonArea has run.
	 */
	private Button btnSave;
	private Button btnModify;
	private Button btnDelete;
	private Button btnCancel;
	private Button btnClear;
	private Button btnClose;
	private Label label;

	// Info
	private MustInputLabel lblEmpCode;
	private Text textEmpCode;
	private Button btnSearch;
	private Text textEmpName;
	/**
	 * One field backs two accessor pairs: getComboFrequencyNo/setComboFrequencyNo and
	 * getTextFrequencyNo/setTextFrequencyNo read and replace the same combo.
	 */
	private Combo comboFrequencyNo;
	// 联系电话
	private Label lblEmpPhone;
	private TelText textEmpPhone;
	// 第三段码
	private Label lblThreeCode;
	private Text textThreeCode;
	// 频次
	private Label lblFrequencyNo;
	private MustInputLabel lblWayBillNo;
	/**
	 * Declared as Text, but createInfo1Area stores a CheckText in it.
	 */
	private Text textWayBillNo;
	
	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnModify() {
		return btnModify;
	}
	
	public Button getBtnDelete() {
		return btnDelete;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	public Button getBtnSearch() {
		return btnSearch;
	}

	@Override
	protected void createButtonArea(Composite parent) {
		// Every button gets the same RowData size from these two shared constants.
		int buttonHeight = ResourceConstants.buttonHeight;
		int buttonWidth = ResourceConstants.buttonWidth;
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap off, each button keeps its own height and all of them stay on one row
		// even when the area is narrow.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// Save
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(buttonWidth, buttonHeight));

		// Modify
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(buttonWidth, buttonHeight));

		// Delete
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(buttonWidth, buttonHeight));

		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(buttonWidth, buttonHeight));

		// A 2-pixel vertical separator splits the record actions (save, modify, delete, cancel)
		// from clear and close.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, buttonHeight));

		// Clear
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(buttonWidth, buttonHeight));

		// Close
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(buttonWidth, buttonHeight));
	}

	@Override
	protected boolean createChildLeft1Area(final Composite parent) {
		createInfo1Area(parent);
		return true;
	}

	public Combo getComboFrequencyNo() {
		return comboFrequencyNo;
	}

	public void setComboFrequencyNo(Combo comboFrequencyNo) {
		this.comboFrequencyNo = comboFrequencyNo;
	}

	/**
	 * @wbp.parser.placeholder
	 */
    private void createInfo1Area(final Composite parent) {
        // Four columns fill row by row: code label, code text, search button, name text; then
        // phone label, phone text, third-code label, third-code text; then frequency label and
        // combo; then waybill label and text. Spacing is 0, so the 5-pixel indents supply the
        // gaps.
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 4;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        parent.setLayoutData(gd_info1Area);

        // 派件员
        lblEmpCode = new MustInputLabel(parent, SWT.NONE);
        lblEmpCode.setText("派件员");

        textEmpCode = new Text(parent, SWT.BORDER);
        textEmpCode.setText("");

        GridData textEmpCodeData = new GridData();
        textEmpCodeData.widthHint = 152;
        textEmpCodeData.horizontalIndent = 5;
        textEmpCode.setLayoutData(textEmpCodeData);
        // Each free-text input here is limited to 25 characters.
        textEmpCode.setTextLimit(25);

        btnSearch = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        // Icon-only 21 by 21 button; its text is empty, so only the search image shows.
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnSearch.setLayoutData(gd_gotSearch);
        btnSearch.setText("");
        btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        textEmpName = new Text(parent, SWT.BORDER);
        textEmpName.setText("");
        // The user cannot type the name; setItemInfo fills it from the item or from the
        // controller.
        textEmpName.setEditable(false);

        textEmpName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // 电话
        lblEmpPhone = new Label(parent, SWT.NONE);
        lblEmpPhone.setText("电话");

        textEmpPhone = new TelText(parent, SWT.BORDER);
        textEmpPhone.setText("");

        GridData textEmpPhoneData = new GridData();
        textEmpPhoneData.widthHint = 152;
        textEmpPhoneData.horizontalIndent = 5;
        textEmpPhone.setLayoutData(textEmpPhoneData);
        textEmpPhone.setTextLimit(25);

        // 第三段码
        lblThreeCode = new Label(parent, SWT.NONE);
        lblThreeCode.setText("第三段码");

        textThreeCode = new Text(parent, SWT.BORDER);
        textThreeCode.setText("");

        GridData textEmpThreeCodeData = new GridData();
        textEmpThreeCodeData.widthHint = 152;
        textEmpThreeCodeData.horizontalIndent = 5;
        textThreeCode.setLayoutData(textEmpThreeCodeData);
        textThreeCode.setTextLimit(25);

        // 频次
        lblFrequencyNo = new Label(parent, SWT.NONE);
        lblFrequencyNo.setText("频次");

        // READ_ONLY limits the user to listed entries, and this view adds none. getItemInfo reads
        // the selected text and then the code stored as data under that text.
        comboFrequencyNo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        comboFrequencyNo.setText("");

        GridData textFrequencyNoData = new GridData();
        textFrequencyNoData.widthHint = 152;
        textFrequencyNoData.horizontalIndent = 5;
        // Spanning 3 columns fills the rest of the row, so the waybill label starts a new row.
        textFrequencyNoData.horizontalSpan = 3;
        comboFrequencyNo.setLayoutData(textFrequencyNoData);

        // 运单号码
        lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");

        // CheckText instance held in a Text-typed field.
        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");

        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 152;
        textWayBillNoData.horizontalIndent = 5;
        textWayBillNo.setLayoutData(textWayBillNoData);
        textWayBillNo.setTextLimit(25);
    }

	@Override
	protected boolean createChildLeft2Area(final Composite parent) {

		return false;
	}

	@Override
	protected void createRight11Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;

		parent.setLayout(gridLayout);

		// When CommonConfig's shouldDeliveryCheck is true, the box is forced on and disabled so
		// the user cannot switch comparison off. Otherwise it starts unchecked and editable.
		btnControlDiff = new Button(parent, SWT.CHECK);
		if (CommonConfig.getInstance().shouldDeliveryCheck()) {
			btnControlDiff.setSelection(true);
			btnControlDiff.setEnabled(false);
		}
		btnControlDiff.setText("对比收入");

	}

	@Override
	protected void initTableViewerManager() {

		// The manager is bound to this view and to the table viewer field.
		tableViewerMgr = new ExpTableViewerManager(this, this.tableViewer);
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		// The base view creates the table first. These columns follow it in creation order: code,
		// name, frequency, third code, scan time, status, message. The variable numbers do not
		// match that order.
		super.createlistViewArea(parent);
		Table table = this.getTableViewer().getTable();

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setText("派件员编号");
		tableColumn1.setWidth(120);

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setText("派件员名称");
		tableColumn2.setWidth(120);

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setText("频次");
		tableColumn3.setWidth(60);

		// 三段码字段
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setText("第三段码");
		tableColumn4.setWidth(100);

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setText("状态");
		tableColumn5.setWidth(70);
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setText("提示/警告信息");
		tableColumn6.setWidth(150);

	}

	@Override
	protected void initController() {

		// setUI comes before init, so the controller already holds this view when init runs.
		controller = BeanHolder.getBean(IExpDeliveryController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {

		// The view goes to the manager's constructor, and no reference to the manager is kept
		// here.
		new ExpDeliveryListenrManager(this);
	}

	@Override
	public ExpBaseAux getItemInfo() {

		// Starts from a fresh item and lets the overload fill every field.
		ExpDeliveryItem item = new ExpDeliveryItem();
		return this.getItemInfo(item);

	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		// Any ExpBaseAux that is not an ExpDeliveryItem makes this cast throw ClassCastException.
		ExpDeliveryItem item = (ExpDeliveryItem) info;
		item.setItemNumber(this.getTextWayBillNo().getText());
		item.setItemEmpCode(this.getTextEmpCode().getText());
		item.setItemEmpName(this.getTextEmpName().getText());
		// 设置项目的联系电话
		item.setEmpPhone(this.getTextEmpPhone().getText());
		// The city comes from global configuration, not from the form.
		item.setOrgCityName(CommonConfig.getInstance().getOpCityName());
		item.setThreeCode(this.getTextThreeCode().getText());
		// 频率的名称和id
		item.setFrequencyName(this.getTextFrequencyNo().getText());
		// The frequency code is the data stored on the combo under the selected display text. If
		// nothing is stored under that text, the code is null.
		item.setItemFrequencyCode((String) this.getTextFrequencyNo().getData(item.getFrequencyName()));

		// The weight is looked up by waybill number, so this must run after setItemNumber above.
		item.setWeight(controller.getExpItemWeight(item.getItemNumber()));
		controller.getEmployeeName(null);

		// The comparison flag comes from the base view's checkbox manager, not from btnControlDiff
		// directly.
		item.setItemInOutDiff(this.getCheckBoxMgr().needDiff());

		return item;

	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Same cast rule as getItemInfo: only an ExpDeliveryItem is accepted.
		ExpDeliveryItem item = (ExpDeliveryItem) info;
		// SWT's Text.setText rejects null, so the item number, courier code and third code must be
		// non-null here.
		this.getTextWayBillNo().setText(item.getItemNumber());
		this.getTextEmpCode().setText(item.getItemEmpCode());
		// StringUtils treats null, empty and whitespace-only as blank. An item with code E1 and a
		// blank name shows controller.getEmployeeName("E1") instead.
		if (StringUtils.isNotBlank(item.getItemEmpName())) {
			this.getTextEmpName().setText(item.getItemEmpName());
		} else {
			this.getTextEmpName().setText(controller.getEmployeeName(item.getItemEmpCode()));
		}
		// 设置联系电话
		if (StringUtils.isNotBlank(item.getEmpPhone())){
			this.getTextEmpPhone().setText(item.getEmpPhone());
		} else {
			this.getTextEmpPhone().setText(controller.getEmployeePhone(item.getItemEmpCode()));
		}
		this.getTextThreeCode().setText(item.getThreeCode());
		String frequencyId=item.getItemFrequencyCode();
		// Selection is delegated to ExpComboCommonUtils with the stored frequency code, the
		// reverse of the getData lookup in getItemInfo.
		ExpComboCommonUtils.selectCombo(this.getTextFrequencyNo(),frequencyId);
		// btnControlDiff exists only after createRight11Area has run, so the checkbox is updated
		// only when it has been built.
		if(getBtnControlDiff()!=null){
			this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
		}
		
	}

	public Text getTextEmpCode() {
		return textEmpCode;
	}

	public void setTextEmpCode(Text textEmpCode) {
		this.textEmpCode = textEmpCode;
	}

	public Text getTextEmpName() {
		return textEmpName;
	}

	public void setTextEmpName(Text textEmpName) {
		this.textEmpName = textEmpName;
	}

	/**
	 * Returns the combo despite the name; it is the same object as getComboFrequencyNo returns.
	 */
	public Combo getTextFrequencyNo() {
		return comboFrequencyNo;
	}

	public void setTextFrequencyNo(Combo textFrequencyNo) {
		this.comboFrequencyNo = textFrequencyNo;
	}

	public Text getTextWayBillNo() {
		return textWayBillNo;
	}

	public void setTextWayBillNo(Text textWayBillNo) {
		this.textWayBillNo = textWayBillNo;
	}


	/**
	 * 联系电话属性<br>
	 * 第三段码属性。
	 */

	public com.ibm.gbs.ai.portal.framework.client.core.control.text.TelText getTextEmpPhone() {
		// The TelText built in createInfo1Area; getItemInfo reads its text into the item's phone.
		return textEmpPhone;
	}

	public void setTextEmpPhone(com.ibm.gbs.ai.portal.framework.client.core.control.text.TelText textEmpPhone) {
		this.textEmpPhone = textEmpPhone;
	}

	public Text getTextThreeCode() {
		return textThreeCode;
	}

	public void setTextThreeCode(Text textThreeCode) {
		this.textThreeCode = textThreeCode;
	}

}
