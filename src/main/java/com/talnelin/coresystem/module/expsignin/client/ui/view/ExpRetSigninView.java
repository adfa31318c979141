/*
 * Builds the screen that records returned-item sign-ins: an entry form in three stacked rows
 * (courier code with search and name, signoff details, waybill number with a batch-import button)
 * above a results table. initController binds a controller bean to this view. getItemInfo and
 * setItemInfo copy values between the form and an ExpSigninItem through the public getters, which
 * other classes also use to reach the widgets. The table shows items through
 * ExpSigninContentProvider and ExpSigninLabelProvider, so its column creation order has to follow
 * the label provider's column indexes.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.BigPrioblemInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SmallProblemInfo;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.MoneyText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expsignin.client.BeanHolder;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpRetSigninController;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpRetSigninListenrManager;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expsignin.client.ui.provider.ExpSigninContentProvider;
import com.talnelin.coresystem.module.expsignin.client.ui.provider.ExpSigninLabelProvider;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * UI界面视图.
 * 
 */
@SuppressWarnings("restriction")
public class ExpRetSigninView extends ExpSigninBaseView {
	/**
	 * View identifier, equal to this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView";
	protected final Log logger = LogFactory.getLog(getClass());

	private Button btnFiles;
	public Button getBtnFiles() {
		return btnFiles;
	}

	public void setBtnFiles(Button btnFiles) {
		this.btnFiles = btnFiles;
	}

	/**
	 * Only the isFalg and setFalg accessors touch this value in this class.
	 */
	private boolean falg = false;
	private Button btnSearch;      // 收派员查询
	private Text textEmpCode;      // 收派员编码
	private Text textEmpName;      // 收派员姓名
	private Text textWayBillNo;    // 运单编号
	
	/**
	 * Problem lists that are only stored and returned here; this class never fills or reads them
	 * itself.
	 */
	private List<BigPrioblemInfo> BigPrioblemlist;
	private List<SmallProblemInfo> SmallPrioblemlist;
	
	/** 成功按钮 */
	private Button btnSuccess;
	/** 失败按钮 */
	private Button btnFailure;
	/**
	 * Stacks the signoff panels so that only the panel set as topControl is visible.
	 */
	private StackLayout left2AreaLayout;
	private Composite failureArea;

	public boolean isFalg() {
		return falg;
	}

	public void setFalg(boolean falg) {
		this.falg = falg;
	}
	public List<BigPrioblemInfo> getBigPrioblemlist() {
		return BigPrioblemlist;
	}

	public void setBigPrioblemlist(List<BigPrioblemInfo> bigPrioblemlist) {
		BigPrioblemlist = bigPrioblemlist;
	}

	public List<SmallProblemInfo> getSmallPrioblemlist() {
		return SmallPrioblemlist;
	}

	public void setSmallPrioblemlist(List<SmallProblemInfo> smallPrioblemlist) {
		SmallPrioblemlist = smallPrioblemlist;
	}
	@Override
	protected boolean createChildLeft11Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}
	
	/**
	 * One-column grid, so the three row composites stack vertically and each one fills the width.
	 */
	private void createInfo1Area(Composite parent) {		
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 1;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area); 
		//left1Area收派员
		Composite left1Area =new Composite(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);
		//left2Area签收信息
		Composite left2Area =new Composite(parent, SWT.BORDER);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
		left2Area.setLayoutData(left2GridData);
		createLeft2Area(left2Area);
		//left3Area运单号码与批量导入
		Composite left3Area =new Composite(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);
		
	}

	/**
	 * Four columns hold exactly one row: required label, code field, search button, and name
	 * field.
	 */
	private void createLeft1Area(Composite parent) {
		GridLayout middlearealayout=new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		middlearealayout.horizontalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		
		MustInputLabel lblEmpCode=new MustInputLabel(parent, SWT.NONE);
		lblEmpCode.setText("收派员");

        textEmpCode=new Text(parent,SWT.BORDER);
        textEmpCode.setText(""); 
		GridData textEmpCodeData = new GridData();

		textEmpCodeData.widthHint = 152;
		textEmpCodeData.horizontalIndent = 5;
		textEmpCode.setLayoutData(textEmpCodeData);
		// The code field accepts at most 25 characters.
		textEmpCode.setTextLimit(25);
		
		btnSearch=new Button(parent,SWT.NONE);
		// The FILL_HORIZONTAL assignment below replaces the SWT.LEFT alignment given here, and the
		// hints keep the button at 21 by 21.
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint=21;
		gd_gotSearch.heightHint=21;
		btnSearch.setLayoutData(gd_gotSearch);
		btnSearch.setText("");
		btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		
		textEmpName = new Text(parent, SWT.BORDER);
		textEmpName.setText(""); 
		// The name field is read-only for the user, so only code such as setItemInfo can fill it.
		textEmpName.setEditable(false);
		textEmpName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

		
	}

	/**
	 * Kept so that other classes can reach the stack parent through getLeft2AreaParent, for
	 * example to lay it out again after changing topControl.
	 */
	private Composite left2AreaParent = null;
	public StackLayout getLeft2AreaLayout() {
		return left2AreaLayout;
	}

	public Composite getSucessArea() {
		return sucessArea;
	}

	public Composite getFailureArea() {
		return failureArea;
	}

	public Composite getLeft2AreaParent() {
		return left2AreaParent;
	}
	private Composite sucessArea;
	private Combo cmbSignoffType;          // 签收类型
	private Text txtReceiverSignoff;       // 签收人
	private MoneyText txtAmountCollected;  // 代收单据金额
	private MoneyText txtAmountAgency;     // 代收货款金额

	Button btnLockCustomerInfo; // 锁定客户信息

	private Combo cmbDeliveryFailReasonCode;       // 失败标签 
	private Combo cmbDeliveryFailReasonCodeChild;       // 失败详细标签
	private Text txtDeliveryFailReason;            // 失败描述
	private Text txtContact;                       // 联系人
	private Text txtContactResult;                 // 联系结果
	private DateTime dateContactTime;              // 联系时间
	private CalendarCombo calenderCombo;

	/**
	 * Sets a StackLayout on the parent and builds the success panel inside it.
	 */
	private void createLeft2Area(Composite parent) {
			left2AreaParent = parent;
			this.left2AreaLayout = new StackLayout();
			parent.setLayout(left2AreaLayout );
			//添加成功界面
			sucessArea = new Composite(parent, SWT.NONE);
			GridData sucessAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
			sucessArea.setLayoutData(sucessAreaGridData);
			createSucessArea(this.sucessArea);
	    
		//////显示默认布局界面///////
		left2AreaLayout.topControl = sucessArea;
		parent.layout();
	}

	/**
	 * Five columns fit one row: type label, type combo, receiver label, receiver field, and the
	 * lock checkbox.
	 */
	private void createSucessArea(Composite parent) {
			//布局
			GridLayout middlearealayout=new GridLayout();
			middlearealayout.numColumns = 5;
			
			parent.setLayout(middlearealayout);
		
			Label lblSignoffType=new Label(parent, SWT.NONE);
			lblSignoffType.setText("签收类型");
			GridData gdLblSignoffType = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			lblSignoffType.setLayoutData(gdLblSignoffType);
			// READ_ONLY means the combo text is always one of its list entries, and getItemInfo
			// depends on that to look up the type code.
			cmbSignoffType = new Combo(parent, SWT.READ_ONLY);
			GridData gdCmbSignoffType = new GridData(GridData.FILL_HORIZONTAL);
			gdCmbSignoffType.widthHint = 143;
			cmbSignoffType.setLayoutData(gdCmbSignoffType);	
	
			MustInputLabel lblReceiverSignoff=new MustInputLabel(parent, SWT.NONE);
			lblReceiverSignoff.setText("签收人姓名");
			GridData gdReceiverSignoff = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			lblReceiverSignoff.setLayoutData(gdReceiverSignoff);
			txtReceiverSignoff = new Text(parent, SWT.BORDER);
			GridData gdTxtDataReceiverSignoff = new GridData(GridData.FILL_HORIZONTAL);
			gdTxtDataReceiverSignoff.widthHint = 160;
			txtReceiverSignoff.setLayoutData(gdTxtDataReceiverSignoff);
			// Receiver names are limited to 20 characters.
			txtReceiverSignoff.setTextLimit(20);
			
			// The lock checkbox starts cleared; getItemInfo copies its state into
			// blockCustomerInfo.
			btnLockCustomerInfo = new Button(parent, SWT.CHECK);
			btnLockCustomerInfo.setSelection(false);
			btnLockCustomerInfo.setText("锁定");
			GridData lblGD420 = new GridData();
			lblGD420.horizontalIndent = 5;
			btnLockCustomerInfo.setLayoutData(lblGD420);
			
	}
	
	public CalendarCombo getCalenderCombo() {
		return calenderCombo;
	}

	/**
	 * Four columns: waybill label, waybill field, import label, and import button.
	 */
	private void createLeft3Area(Composite parent) {
		GridLayout middlearealayout=new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);
		
		MustInputLabel lblWayBillNo = new MustInputLabel(parent,SWT.NONE);
		lblWayBillNo.setText("运单号码");
        // A CheckText is stored in the Text field, so callers only see it through the Text API.
        textWayBillNo=new CheckText(parent,SWT.BORDER);
        textWayBillNo.setText(""); 
		GridData textWayBillNoData = new GridData();
		textWayBillNoData.widthHint = 152;
		textWayBillNoData.horizontalIndent = 5;
		textWayBillNo.setLayoutData(textWayBillNoData);
		textWayBillNo.setTextLimit(25);
				
		
		MustInputLabel lblWayBillNo1 = new MustInputLabel(parent,SWT.NONE);
		lblWayBillNo1.setText("批量导入");
		
		
		// Same 21 by 21 icon button layout as the courier search button, and reachable through
		// getBtnFiles.
		btnFiles =new Button(parent,SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint=21;
		gd_gotSearch.heightHint=21;
		btnFiles.setLayoutData(gd_gotSearch);
		btnFiles.setText("");
		btnFiles.setImage(ResourceConstants.getSearchButtonIconImage());

	}

	/**
	 * setUI comes before init so that the controller already holds this view when it initialises.
	 */
	@Override
	protected void initController() {
		controller = BeanHolder.getBean(IExpRetSigninController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// The manager is given the tableViewer, so it must run only after createlistViewArea has
		// built the table.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	/**
	 * Fills a new item from the current form values.
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		ExpSigninItem item = new ExpSigninItem();
		return getItemInfo(item);
	}

	/**
	 * The cast requires an ExpSigninItem; any other ExpBaseAux throws ClassCastException.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpSigninItem item = (ExpSigninItem)info;
		//获取录入的值
		item.setItemNumber(getTextWayBillNo().getText());
		item.setItemEmpCode(getTextEmpCode().getText());
		item.setItemEmpName(getTextEmpName().getText());
		// This view always records a successful signoff, whatever the form shows.
		item.setSignoffResult(true);
		// The same fixed contact-result code is written to the item's record on every call.
		item.getExpOpRecord().setContactResult("747");
		item.setSignoffTypeName(getCmbSignoffType().getText());
		// The type code is read with combo.getData using the displayed name as key, so whoever
		// fills the combo must store one code per name; a name without stored data gives null.
		item.setSignoffTypeCode((String)getCmbSignoffType().getData(item.getSignoffTypeName()));
		item.setReceiverSignoff(getTxtReceiverSignoff().getText());
		item.setBlockCustomerInfo(getBtnLockCustomerInfo().getSelection());
		return item;
	}
	
	/**
	 * Reverse of getItemInfo: writes the item's values into the widgets.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpSigninItem item = (ExpSigninItem)info;
		getTextWayBillNo().setText(item.getItemNumber());
		getTextEmpCode().setText(item.getItemEmpCode());
		getTextEmpName().setText(item.getItemEmpName());
		// This changes the item's record, not any widget.
		item.getExpOpRecord().setContactResult("747");
		// Selects the combo entry by the item's type code instead of by its display text.
		ExpComboCommonUtils.selectCombo(getCmbSignoffType(), item.getSignoffTypeCode());

		getTxtReceiverSignoff().setText(item.getReceiverSignoff());
	}
	
    /**
     * 创建列表界面
     * @param parent
     */
    @Override
	protected void createlistViewArea( Composite parent ) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// ResourceConstants.tableMultiSelect decides whether more than one row can be selected.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL |  ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Each row is measured at a fixed height of 18 pixels.
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		// Columns get their index from creation order, not from the variable names: index 0
		// waybill, 1 signoff result, 2 to 4 courier code, courier name and receiver, 5 collected
		// amount, 6 agency amount, 7 contact, 8 contact time, 9 create time, 10 status, 11 memo,
		// which is the mapping in ExpSigninLabelProvider.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(110);
		tableColumn1.setText("运单号码");
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		// This column has no width or title set and cannot be resized, so its label provider text
		// (index 1) is not shown.
		tableColumn2.setResizable(false);
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(80);
		tableColumn3.setText("收派员编码");
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(120);
		tableColumn4.setText("收派员名称");
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(80);
		tableColumn5.setText("签收人");
		
		// Created here so that it gets index 5, the collected amount, and keeps the agency amount
		// at index 6; it is set up like the hidden column above.
		TableColumn tableColumn9 = new TableColumn(table, SWT.CENTER);
		tableColumn9.setResizable(false);
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(120);
		tableColumn10.setText("代收货款金额");
		
		// Indexes 7 and 8 (contact and contact time) are set up the same way, with no width or
		// title and no resizing.
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setResizable(false);
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setResizable(false);
		// Index 9 shows the record's create time under the scan-time title.
		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(150);
		tableColumn13.setText("扫描时间");
		
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(250);
		tableColumn12.setText("提示/警告信息");
			
		// Both providers are set after the columns exist, so the label provider's indexes match
		// the columns.
		tableViewer.setContentProvider(new ExpSigninContentProvider());
		tableViewer.setLabelProvider(new ExpSigninLabelProvider());
	}
	
    @Override
	protected void createBottomArea( Composite parent ) {
    	// Uses the base class bottom area as it is.
    	super.createBottomArea(parent);
    }

	@Override
	protected void addListener() {
		// The manager gets this view; this class keeps no reference to it.
		new ExpRetSigninListenrManager(this);
	}

	/**
	 * getItemInfo and setItemInfo reach the widgets through these getters, not through the fields.
	 */
	public Text getTextEmpCode() {
		return textEmpCode;
	}

	public Text getTextEmpName() {
		return textEmpName;
	}

	public Text getTextWayBillNo() {
		return textWayBillNo;
	}

	public Button getBtnSearch() {
		return btnSearch;
	}

	public Button getBtnSuccess() {
		return btnSuccess;
	}

	public Button getBtnFailure() {
		return btnFailure;
	}
	
	/**
	 * Read-only combo whose items carry type codes as data keyed by display name.
	 */
	public Combo getCmbSignoffType() {
		return cmbSignoffType;
	}

	public Text getTxtReceiverSignoff() {
		return txtReceiverSignoff;
	}

	public MoneyText getTxtAmountCollected() {
		return txtAmountCollected;
	}

	public MoneyText getTxtAmountAgency() {
		return txtAmountAgency;
	}

	public Combo getCmbDeliveryFailReasonCode() {
		return cmbDeliveryFailReasonCode;
	}

	public Text getTxtDeliveryFailReason() {
		return txtDeliveryFailReason;
	}

	public Text getTxtContact() {
		return txtContact;
	}

	public Text getTxtContactResult() {
		return txtContactResult;
	}

	public DateTime getDateContactTime() {
		return dateContactTime;
	}

	/**
	 * The checkbox state becomes blockCustomerInfo in getItemInfo; setItemInfo does not restore
	 * it.
	 */
	public Button getBtnLockCustomerInfo() {
		return btnLockCustomerInfo;
	}

	public Combo getCmbDeliveryFailReasonCodeChild() {
		return cmbDeliveryFailReasonCodeChild;
	}

	/**
	 * Replaces the stored combo reference only; it does not add the combo to any area.
	 */
	public void setCmbDeliveryFailReasonCodeChild(
			Combo cmbDeliveryFailReasonCodeChild) {
		this.cmbDeliveryFailReasonCodeChild = cmbDeliveryFailReasonCodeChild;
	}

	
}
