/*
 * Builds the SWT screen for truck-sort scanning on top of ExpContainerView by overriding its
 * area-building hooks: a left1 area with an operation-frequency combo, a left2 area with the
 * next-org fields and the barcode field, a button row, and a six-column record table. addListener
 * hands this view to ExpTruckSortListenerManager, initController fetches the truck-sort controller
 * bean and gives it this view, and initTableViewerManager wraps the table. getItemInfo reads the
 * widgets into an ExpTruckSortItem, deriving its type code from the scan-rule service, and
 * setItemInfo writes an item back into them. Both need the widgets built first.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckSortController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckSortItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTruckSortListenerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpTruckSortContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpTruckSortLabelProvider;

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

public class ExpTruckSortView extends ExpContainerView {

	/** View的ID. */
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView"; //$NON-NLS-1$

	/** 二级ID. */
	public static int secondaryId = -1;

	/**
	 * getClass() names the runtime class, so a subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/** 操作频次标签. */
	private MustInputLabel lblContainerOpFrequency;
	/** 操作频次. */
	private KeyCombo comboContainerOpFrequency; 

	/** 编码号. */
	private Text textContainerNumber;
	/** 实物条码标签. */
	private MustInputLabel lblWayBillNumber;
	/** 运单单号. */
	private Text textWayBillNumber;
	/** 下一网点标签. */
	private MustInputLabel lblToOrg;
	/** 下一网点. */
	protected Text textToOrgID;
	/** 选择网点按钮. */
	private Button btnToOrg;
	/** 下一网点名. */
	protected Text textToOrgName;

	/** 保存按钮. */
	protected Button btnSave;
	/** 修改按钮. */
	protected Button btnModify;
	/** 删除按钮. */
	protected Button btnDelete;
	/** 取消按钮. */
	protected Button btnCancel;
	/** 完成按钮. */
	protected Button btnComplete;
	/** 称重按钮. */
	protected Button btnWeight;
	/** 清除按钮. */
	protected Button btnClear;
	/** 关闭按钮. */
	protected Button btnClose;
	/** 动态参数配置按钮 */
	protected Button btnDynParmConfig;
	/** 记录表列表. */
	protected TableViewer tableViewer;
	/**
	 * Vertical separators in the button row; the first sits after Cancel, the second after the
	 * hidden Weight button.
	 */
	private Label label;
	private Label label_1;
	@Override
	protected String getLeft1TabLabel() {
		// Left1 tab title is an empty string.
		return ""; //$NON-NLS-1$
	}

	@Override
	protected String getLeft2TabLabel() {
		return ""; //$NON-NLS-1$
	}

	@Override
	protected void createChildLeft1Area(Composite left1Composite) {
		// The left1 composite holds only the operation-frequency row.
		createInfo1Area(left1Composite);
	}

	@Override
	protected boolean createChildLeft21Area(Composite left21Composite) {
		// Returns false and creates nothing in the given composite.
		return false;
	}

	@Override
	protected void createChildLeft22Area(Composite left22Composite) {
		
	}

	@Override
	protected boolean createChildLeft3Area(Composite left3Composite) {
		return false;
	}

	@Override
	protected boolean createChildRight11Area(Composite right11Composite) {
		return false;
	}

	@Override
	protected void createLeft2Area(Composite left2Composite) {
		// Overrides createLeft2Area itself, not a child hook, and fills it with the next-org and
		// barcode widgets.
		createInfo2Area(left2Composite);
	}

	/**
	 * 创建操作频次区域.
	 * @param container 操作频次区域父容器.
	 */
	private void createInfo1Area(Composite container) {		
		GridLayout gridLayout = new GridLayout();
		// Six columns, of which the label and the combo (span 2) take three, so both sit on one
		// row.
		gridLayout.numColumns = 6;
		container.setLayout(gridLayout);
		
		
		lblContainerOpFrequency = new MustInputLabel(container, SWT.NONE);
		GridData lblContainerOpFrequencyGridData = new GridData();
		lblContainerOpFrequency.setLayoutData(lblContainerOpFrequencyGridData);
		lblContainerOpFrequency.setText("操作频次");

		// READ_ONLY means the user can only pick listed entries; no entries are added here.
		comboContainerOpFrequency = new KeyCombo(container, SWT.BORDER | SWT.READ_ONLY);
		GridData comboContainerOpFrequencyGridData = new GridData();
		comboContainerOpFrequencyGridData.horizontalIndent = 5;
		comboContainerOpFrequencyGridData.horizontalSpan = 2;
		comboContainerOpFrequencyGridData.widthHint = 122;
		comboContainerOpFrequency.setLayoutData(comboContainerOpFrequencyGridData);
		comboContainerOpFrequency.setText(""); //$NON-NLS-1$
	}
	
	
	

	/**
	 * 获取操作频次区的组合框组件.
	 */
	public KeyCombo getComboContainerOpFrequency() {
		return comboContainerOpFrequency;
	}
	
	
	
	
	/**
	 * 创建扫描控制信息区域.
	 * @param container 扫描控制信息区域父容器.
	 */
	private void createInfo2Area(Composite container) {
		GridLayout gridLayout = new GridLayout();
		// The six widgets below fill exactly one six-column row: label, org id, search button, org
		// name, barcode label, barcode text. One more widget would start a second row.
		gridLayout.numColumns = 6;
		container.setLayout(gridLayout);
		
		
		
		lblToOrg = new MustInputLabel(container, SWT.NONE);
		GridData lblToOrgGD = new GridData();
		lblToOrgGD.horizontalIndent = 5;
		lblToOrg.setLayoutData(lblToOrgGD);
		lblToOrg.setText("下一网点");

		textToOrgID = new Text(container, SWT.BORDER);
		textToOrgID.setText(""); //$NON-NLS-1$
		GridData textToOrgIDGD = new GridData();
		textToOrgIDGD.widthHint = 88;
		textToOrgIDGD.horizontalIndent = 5;
		textToOrgID.setLayoutData(textToOrgIDGD);
		textToOrgID.setEditable(true);
		// Org ids longer than 25 characters cannot be typed.
		textToOrgID.setTextLimit(25);

		btnToOrg = new Button(container, SWT.NONE);
		GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnToOrg.setLayoutData(gd_gotSearch1);
		btnToOrg.setText(""); //$NON-NLS-1$
		btnToOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		btnToOrg.setEnabled(true);
		
		GridData dg_textToOrgName = new GridData();
		dg_textToOrgName.widthHint = 108;
		dg_textToOrgName.horizontalIndent = 5;
		textToOrgName = new Text(container, SWT.BORDER);
		textToOrgName.setLayoutData(dg_textToOrgName);
		textToOrgName.setText(""); //$NON-NLS-1$
		// Not editable, so the name shown here can only be set by code through getTextToOrgName.
		textToOrgName.setEditable(false);
		
		// 实物条码标签
		lblWayBillNumber = new MustInputLabel(container, SWT.NONE);
		lblWayBillNumber.setText("实物条码");
		
		// 运单单号
		textWayBillNumber = new CheckText(container, SWT.BORDER);
		GridData gd_textWayBillNumber = new GridData();
		gd_textWayBillNumber.widthHint = 150;
		gd_textWayBillNumber.horizontalIndent = 5;
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		textWayBillNumber.setText(""); //$NON-NLS-1$
		textWayBillNumber.setTextLimit(25);

		
	}
	/**
	 * 获取下一网点的查询按钮.
	 */
	public Button getBtnToOrg() {
		return btnToOrg;
	}
	/**
	 * 获取保存按钮.
	 */
	@Override
	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * 获取修改按钮.
	 */
	@Override
	public Button getBtnModify() {
		return btnModify;
	}

	/**
	 * 获取删除按钮.
	 */
	@Override
	public Button getBtnDelete() {
		return btnDelete;
	}

	/**
	 * 获取取消按钮.
	 */
	@Override
	public Button getBtnCancel() {
		return btnCancel;
	}

	/**
	 * 获取完成按钮.
	 */
	@Override
	public Button getBtnComplete() {
		return btnComplete;
	}

	/**
	 * 获取称重按钮.
	 */
	@Override
	public Button getBtnWeight() {
		return btnWeight;
	}

	/**
	 * 获取清除按钮.
	 */
	@Override
	public Button getBtnClear() {
		return btnClear;
	}

	/**
	 * 获取关闭按钮.
	 */
	@Override
	public Button getBtnClose() {
		return btnClose;
	}
	/**
	 * 获取动态参数配置按钮.
	 */
	@Override
	public Button getBtnDynParmConfig() {
		return btnDynParmConfig;
	}

	/**
	 * 创建按钮区域.
	 * @param buttonComposite 按钮区域父容器.
	 */
	@Override
	protected void createButtonArea(Composite buttonComposite) {
		
		// All standard buttons share the width and height from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		// wrap is false, so all buttons stay on one row even when the composite is narrow.
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		buttonComposite.setLayout(rl_buttonArea);
//		+++++++++++++++++++++++++++++++
//		保存、修改、删除、取消
		btnSave = new Button(buttonComposite, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		
		btnModify = new Button(buttonComposite, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));
		
		btnDelete = new Button(buttonComposite, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		
		btnCancel = new Button(buttonComposite, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		
		label = new Label(buttonComposite, SWT.SEPARATOR | SWT.VERTICAL);
		// A 2-pixel-wide separator as tall as the buttons.
		label.setLayoutData(new RowData(2, h));
		
//		+++++++++++++++++++++++++++++++
//		完成
		btnComplete = new Button(buttonComposite, SWT.NONE);
		btnComplete.setText("完成");
		btnComplete.setLayoutData(new RowData(w, h));
		// RowLayout still reserves space for an invisible control unless its RowData sets exclude,
		// so the hidden Complete, Weight and config buttons leave gaps in the row.
		btnComplete.setVisible(false);
		
//		+++++++++++++++++++++++++++++++
//		 称重
		btnWeight = new Button(buttonComposite, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));
		btnWeight.setVisible(false);
		
		label_1 = new Label(buttonComposite, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		
//		+++++++++++++++++++++++++++++++
//		清除、关闭
		btnClear = new Button(buttonComposite, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		
		btnClose = new Button(buttonComposite, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
		
//		+++++++++++++++++++++++++++++++
//		动态参数配置
		btnDynParmConfig = new Button(buttonComposite, SWT.NONE);
		btnDynParmConfig.setText(ResourceConstants.getDynParmConfigButtonName());
		btnDynParmConfig.setImage(ResourceConstants.getDynParmConfigButtonIconImage());
		// Uses a fixed width of 105 instead of the shared button width.
		btnDynParmConfig.setLayoutData(new RowData(105, h));
		btnDynParmConfig.setVisible(false);
	}
	
	/**
	 * 创建记录列表区域.
	 */
	@Override
	protected void createlistViewArea(Composite listViewerComposite) {
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 1;
		listViewerComposite.setLayout(gridLayout_1);
		listViewerComposite
				.setLayoutData(new GridData(GridData.FILL_BOTH));

		tableViewer = new TableViewer(listViewerComposite,
				SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION  | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 设置行高为18
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});
		
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物条码");
		// Columns are indexed in creation order, 0 to 5, with barcode at 0 and message at 5;
		// reordering them moves each header to a different index.
		tableViewer.setContentProvider(new ExpTruckSortContentProvider());
		tableViewer.setLabelProvider(new ExpTruckSortLabelProvider());
		

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(150);
		tableColumn6.setText("操作班次");
		
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("下一网点");

		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(150);
		tableColumn8.setText("扫描时间");
		
		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(100);
		tableColumn11.setText("状态");
		
		TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
		tableColumn15.setWidth(150);
		tableColumn15.setText("提示/警告信息");
	}

	/**
	 * 增加监听器.
	 */
	@Override
	protected void addListener() {
		// The manager receives this view in its constructor; the instance is not kept here.
		new ExpTruckSortListenerManager(this);
	}
	/**
	 * 初始化控制器.
	 */
	@Override
	protected void initController() {
		// The bean is looked up by IExpTruckSortController but cast to IExpContainerController, so
		// it must implement both or a ClassCastException is thrown.
		controller = (IExpContainerController)BeanHolder.getBean(IExpTruckSortController.class);
		// The controller receives this view before its init is called.
		controller.setUI(this);
		controller.init();
	}

	/**
	 * 初始化记录表监听器管理类.
	 */
	@Override
	protected void initTableViewerManager() {
		// Uses the tableViewer field, so createlistViewArea must already have run or the manager
		// gets null.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	/**
	 * 创建容器对象.
	 * @return 返回容器对象.
	 */
	@Override
	public ExpBaseAux getContainerInfo() {
		// Passes null on; casting null succeeds, so this method returns null.
		ExpTruckSortItem item = null;
		return getContainerInfo(item);
	}
	
	/**
	 * 转换容器对象.
	 * @param info 容器对象.
	 * @return 返回容器对象.
	 */
	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		// Only casts, so any ExpBaseAux that is not an ExpTruckSortItem throws ClassCastException.
		ExpTruckSortItem item = (ExpTruckSortItem)info;
		return item;
	}
	
	/**
	 * 重置容器信息的UI.
	 * @param newContainerNumber 新的容器号.
	 */
	@Override
	public void resetContainerInfo(String newContainerNumber) {
		// The new container number is ignored, and lockContainerInfo is empty in this class, so
		// the call has no effect here.
		lockContainerInfo(true);
	}

	@Override
	public void lockContainerInfo(boolean isEnable) {
		
	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {
		ExpTruckSortItem item = (ExpTruckSortItem)info;
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Each call builds a new item, so changes to one returned item do not affect a later one.
		ExpTruckSortItem item = new ExpTruckSortItem();
		return getItemInfo(item);
	}
	
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpTruckSortItem item = (ExpTruckSortItem)info;
		
		// The barcode text is read twice: once as the item number and once to derive the type
		// code.
		item.setItemNumber(textWayBillNumber.getText());
		item.setExptype(getExpType(textWayBillNumber.getText()));
		item.setOpCode(128);// 操作代码
		item.setItemToOrgId(textToOrgID.getText());
		// Converts the selected combo entry to its value, the reverse of the selectCombo call in
		// setItemInfo.
		String frequencyNo = ExpComboCommonUtils.getComboValue(getComboContainerOpFrequency());
		item.getRecord().setFrequencyNo(frequencyNo);
		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpTruckSortItem item = (ExpTruckSortItem)info;
		// 运单单号
		textWayBillNumber.setText(item.getItemNumber());
		// 下一网点
		textToOrgID.setText(item.getItemToOrgId());
		
		// 操作频次
		ExpComboCommonUtils.selectCombo(getComboContainerOpFrequency(),item.getRecord().getFrequencyNo());
	}
	
	
	/**
	 * 根据扫描号码类型获取类型代码.
	 */
	@Override
	protected String getExpType(String itemNumber) {
		// The scan-rule service is fetched from BeanHolder on every call.
		IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
		} catch (InvalidScanCodeException e) {
			// An invalid scan code gives the same empty result as an unrecognised type.
			return "";
		}
		// Compares with the constant first, so a null type falls through to "". For example
		// "CODE0003" returns "30", and both "CODE0001" and "CODE0027" return "10".
		if ("CODE0004".equals(scanNumberType)) {
			return "40";
		} else if ("CODE0003".equals(scanNumberType)) {
			return "30";
		} else if ("CODE0002".equals(scanNumberType)) {
			return "20";
		} else if ("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {
			return "10";
		} else {
			return "";
		}
	}
	
	/**
	 * 获取列表VIEW.
	 */
	@Override
	public TableViewer getTableViewer() {
		return tableViewer;
	}
	
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}

	public Text getTextToOrgID() {
		return textToOrgID;
	}


	public Text getTextToOrgName() {
		return textToOrgName;
	}

	/**
	 * Returns the same widget as getComboContainerOpFrequency, typed as Combo.
	 */
	public Combo getComboFrequency() {
		return comboContainerOpFrequency;
	}
	
}
