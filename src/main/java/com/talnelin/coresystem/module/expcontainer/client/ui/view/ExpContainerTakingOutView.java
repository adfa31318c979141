/*
 * Builds the screen for taking a waybill out of a container. It has two required text inputs, a
 * button row, a five-column result table, and fills in the layout hooks of ExpContainerView.
 * Several of those hooks return false or dispose their parent, so those areas drop out of the
 * screen. A controller fetched from BeanHolder is given this view, and listener wiring is handed
 * to ExpContainerTakingOutListenrManager. Data leaves through getItemInfo, which copies the two
 * fields into an ExpContainerTakingOutItem, and returns through setItemInfo; the container-side
 * info methods do nothing or return null.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerTakingOutController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerTakingOutItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerTakingOutListenrManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 容器抽出 view
 * 
 * 
 */
public class ExpContainerTakingOutView extends ExpContainerView {

	/**
	 * Equals the fully qualified name of this class.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView";

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Static, so every instance of this view shares it; it starts at -1 and nothing in this class
	 * changes it.
	 */
	public static int secondaryId = -1;

	private MustInputLabel lblContainerNumber;
	private MustInputLabel lblItemNumber;

	private Text textContainerNumber;
	private Text textItemNumber;

	private Label label;

	/**
	 * Both tab labels are empty strings, so anything built from them shows no text.
	 */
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
		// Two columns put each label beside its field: container number on the first row, waybill
		// on the second, with 10 px between label and field.
		GridLayout left11arealayout = new GridLayout();
		left11arealayout.numColumns = 2;
		left11arealayout.horizontalSpacing = 10;
		parent.setLayout(left11arealayout);

		// Shared width hint in pixels for both text fields.
		int w = 152;

		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("容器号码");
		// The CheckText is held in a Text field, so only the Text API is used on it in this class.
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textBackNumber = new GridData();
		gd_textBackNumber.widthHint = w;
		textContainerNumber.setLayoutData(gd_textBackNumber);
		textContainerNumber.setText("");
		// At most 25 characters can be entered, and the waybill field below gets the same limit.
		textContainerNumber.setTextLimit(25);

		lblItemNumber = new MustInputLabel(parent, SWT.NONE);
		lblItemNumber.setText("抽出运单");
		GridData lblWayBillNumberGridData = new GridData();
		lblItemNumber.setLayoutData(lblWayBillNumberGridData);
		textItemNumber = new CheckText(parent, SWT.BORDER);
		GridData gd_textWayBillNumber = new GridData();
		gd_textWayBillNumber.widthHint = w;
		textItemNumber.setLayoutData(gd_textWayBillNumber);
		textItemNumber.setText("");
		textItemNumber.setTextLimit(25);
	}

	@Override
	protected void createLeft2Area(Composite parent) {
		// Disposing the supplied composite removes the left-2 area; the left-2 and left-3 child
		// hooks below return false or do nothing.
		parent.dispose();
	}

	@Override
	protected boolean createChildLeft21Area(Composite parent) {
		return false;
	}

	@Override
	protected void createChildLeft22Area(Composite parent) {

	}

	@Override
	protected boolean createChildLeft3Area(Composite parent) {
		return false;
	}

	@Override
	protected boolean createChildRight11Area(Composite parent) {
		return false;
	}

	/**
	 * 创建按钮区域
	 * 
	 * @param parent
	 *            父对象
	 */
	@Override
	protected void createButtonArea(Composite parent) {

		// Every button takes its height and width from ResourceConstants, so all of them share one
		// size.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// One non-wrapping horizontal row with 20 px side margins, 5 px top and bottom and 10 px
		// between controls; fill=false keeps each control at its own RowData height.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;

		parent.setLayout(rl_buttonArea);

		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));

		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));

		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));

		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));

		// A 2 px wide vertical separator splits save, modify, delete and cancel from clear and
		// close.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));

		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));

		// The complete, weight and dynamic parameter buttons are created but kept hidden here,
		// because the base class fields and the listener manager expect them to exist.
		btnComplete = new Button(parent, SWT.NONE);
		btnComplete.setText("完成");
		btnComplete.setLayoutData(new RowData(w, h));
		btnComplete.setVisible(false);

		btnWeight = new Button(parent, SWT.NONE);
		btnWeight.setText(ResourceConstants.getWeightButtonName());
		btnWeight.setImage(ResourceConstants.getWeightButtonIconImage());
		btnWeight.setLayoutData(new RowData(w, h));
		btnWeight.setVisible(false);

		btnDynParmConfig = new Button(parent, SWT.NONE);
		btnDynParmConfig.setText(ResourceConstants.getDynParmConfigButtonName());
		btnDynParmConfig.setVisible(false);
	}

	/**
	 * 创建扫描区域
	 * 
	 * @param parent
	 *            父对象
	 */
	@Override
	protected void createScanArea(Composite parent) {
		// The base scan area is built first, and only then is its layout read back and adjusted.
		super.createScanArea(parent);

		// The cast needs the base class to have set a GridLayout on parent; any other layout type
		// throws ClassCastException here.
		GridLayout gridLayout = (GridLayout) parent.getLayout();
		// Adds 50 px of empty space above and below the scan area's contents.
		gridLayout.marginHeight = 50;
	}

	/**
	 * 创建列表区域
	 * 
	 * @param parent
	 *            父对象
	 */
	@Override
	protected void createlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ResourceConstants.tableMultiSelect is OR-ed into the style, so that constant decides the
		// selection mode.
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 设置表格高度
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Each row is measured 18 px high and twice as wide as the visible area; for a 400
				// px client area the reported width is 800.
				int clientWidth = table.getClientArea().width;
				event.height = 18;
				event.width = clientWidth * 2;
			}
		});

		// Five columns of 150, 150, 150, 70 and 150 px, 670 px in all.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(150);
		tableColumn1.setText("容器号码");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(150);
		tableColumn3.setText("抽出运单");

		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");

		// Rows come from ExpContainerListContentProvider and cell text from
		// ExpContainerListLabelProvider, the same pair ExpContainerUpView uses.
		tableViewer.setContentProvider(new ExpContainerListContentProvider());
		tableViewer.setLabelProvider(new ExpContainerListLabelProvider());

	}

	@Override
	protected void initController() {
		// The controller is looked up by interface and receives this view through setUI before
		// init is called, so it already holds the view while it initialises.
		controller = BeanHolder.getBean(IExpContainerTakingOutController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * 初始化表控制器
	 */
	@Override
	protected void initTableViewerManager() {
		// The manager gets whatever tableViewer holds at call time, which is the viewer made in
		// createlistViewArea once that method has run.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	/**
	 * 获取容器数据
	 * 
	 * @return result 容器数据
	 */
	@Override
	public ExpBaseAux getContainerInfo() {

		// Neither container overload reads a field or its argument; both return null.
		return null;
	}

	/**
	 * 获取容器数据
	 * 
	 * @param info
	 *            源数据
	 * @return result 容器数据
	 */
	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {

		return null;
	}

	/**
	 * 获取快件数据
	 * 
	 * @return result 快件数据
	 */
	@Override
	public ExpBaseAux getItemInfo() {

		// A fresh item is made on every call and filled by the overload below.
		ExpContainerTakingOutItem item = new ExpContainerTakingOutItem();
		return getItemInfo(item);
	}

	/**
	 * 获取快件数据
	 * 
	 * @param info
	 *            源数据
	 * @return result 快件数据
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		// The cast needs an ExpContainerTakingOutItem, and any other ExpBaseAux subtype throws
		// ClassCastException; the passed object itself is filled and returned.
		ExpContainerTakingOutItem item = (ExpContainerTakingOutItem) info;

		item.setItemNumber(textItemNumber.getText());
		item.setItemContainerNo(textContainerNumber.getText());
		// The inherited getExpType derives the express type from the waybill text, so item number
		// and type always come from the same field.
		item.setExptype(getExpType(textItemNumber.getText()));
		// Every item built here carries operation code 185.
		item.setOpCode(185);

		return item;
	}

	/**
	 * 重写父类对容器区域加锁的方法，因为本界面没有容器区域，所以这里覆写该父类方法
	 * 
	 * @param islocking
	 *            是否为锁定状态
	 */
	@Override
	public void lockContainerInfo(boolean islocking) {

	}

	/**
	 * 重写父类对容器区域设置数据的方法，因为本界面没有容器区域，所以这里覆写该父类方法
	 * 
	 * @param containerNumber
	 *            容器号码
	 */
	@Override
	public void resetContainerInfo(String containerNumber) {

	}

	@Override
	public void setContainerInfo(ExpBaseAux info) {

	}

	@Override
	public void setItemInfo(ExpBaseAux info) {

		ExpContainerTakingOutItem item = (ExpContainerTakingOutItem) info;

		// Writes both values back into the fields; SWT Text.setText rejects null, so neither
		// getter may return null here.
		textContainerNumber.setText(item.getItemContainerNo());
		textItemNumber.setText(item.getItemNumber());
	}

	@Override
	protected void addListener() {
		// Only the constructor is called, with this view; the new manager is not stored.
		new ExpContainerTakingOutListenrManager(this);
	}

	/**
	 * Exposes the two input fields outside the view, so their text can be read or set directly.
	 */
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	public Text getTextItemNumber() {
		return textItemNumber;
	}

}
