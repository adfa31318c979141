/*
 * Builds the truck-arrival scanning screen on the shared truck base view. It fills the first left
 * group with a required truck label number field, drops the second left group, and adds four
 * columns and their content and label providers to the base table. The controller comes from
 * BeanHolder, gets this view attached and is then initialised. getItemInfo turns the typed label
 * number into an arrival item with fixed operation values, and setItemInfo writes an item's number
 * back into the field.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptruck.client.BeanHolder;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckArriveController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckArriveItem;
import com.talnelin.coresystem.module.exptruck.client.i18n.Messages;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTruckArriveListenrManager;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.TruckArriveGridLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpTruckArriveView extends ExpTruckBaseView {
	public static final String ID = "com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckArriveView";
	/**
	 * Hides the base class field of the same name; both are created from the runtime class, so
	 * they log under the same category.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Read by getItemInfo and written by setItemInfo, so it carries the item number in both
	 * directions.
	 */
	private Text txtTruckLabelNo;

	MustInputLabel lblTruckLabel;

	// table布局
	TableColumn colWaybillNo;
	TableColumn colDepartTime;
	TableColumn colContent;
	TableColumn tableColumn11;

	public Text getTxtTruckLabelNo() {
		return txtTruckLabelNo;
	}

	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		// Returning true tells the base view to keep the first left group instead of disposing it.
		createInfo1Area(parent);
		return true;
	}

	/**
	 * 
	 * 车签信息区
	 * 
	 * @param parent
	 *            父节点
	 */
	private void createInfo1Area(Composite parent) {
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 4;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		// Replaces the FILL_BOTH data the base view gave this group, so it now fills only
		// horizontally.
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);

		lblTruckLabel = new MustInputLabel(parent, SWT.NONE);
		lblTruckLabel.setText("车签号码");
		GridData lblStayReasonData = new GridData();
		lblStayReasonData.horizontalIndent = 5;
		lblTruckLabel.setLayoutData(lblStayReasonData);

		txtTruckLabelNo = new CheckText(parent, SWT.BORDER);
		GridData txtTruckLabelNoGD = new GridData();
		txtTruckLabelNoGD.widthHint = 400;
		txtTruckLabelNoGD.horizontalIndent = 5;
		txtTruckLabelNo.setLayoutData(txtTruckLabelNoGD);
		// Same 25 character limit as the base scan field.
		txtTruckLabelNo.setTextLimit(25);
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		// Returning false makes the base view dispose the second left group, so the scan area
		// moves up into the second row beside the right group.
		return false;
	}

	@Override
	protected void initTableViewerManager() {
		// tableViewer already exists here because createPartControl builds the bottom area before
		// calling this method.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		// The super call must come first: it creates tableViewer and its table, which the columns
		// below attach to.
		super.createlistViewArea(parent);
		Table table = this.getTableViewer().getTable();

		// Columns appear left to right in creation order: label number, arrival time, status,
		// message.
		colWaybillNo = new TableColumn(table, SWT.CENTER);
		colWaybillNo.setWidth(100);
		colWaybillNo.setText("车签号码");

		colDepartTime = new TableColumn(table, SWT.CENTER);
		colDepartTime.setWidth(150);
		colDepartTime.setText("到车时间");

		tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		colContent = new TableColumn(table, SWT.CENTER);
		colContent.setWidth(150);
		colContent.setText("提示/警告信息");

		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new TruckArriveGridLabelProvider());
	}

	/**
	 * 国际化文本设置
	 */
	private void i18N() {
		// Overwrites the button captions the base view took from ResourceConstants, and the
		// literal texts set above, with Messages lookups; the status column keeps its literal
		// text. Every widget touched here is null until createPartControl has run.
		btnSave.setText(Messages.getString("button.save"));
		btnCancel.setText(Messages.getString("button.cancel"));
		btnDelete.setText(Messages.getString("button.delete"));
		btnClose.setText(Messages.getString("button.close"));

		lblTruckLabel.setText(Messages.getString("label.trucklabelno"));
		colWaybillNo.setText(Messages.getString("label.trucklabelno"));
		colDepartTime.setText(Messages.getString("label.depart.time"));
		colContent.setText(Messages.getString("label.message"));

	}

	@Override
	protected void initController() {
		// The view is attached before init is called on the controller.
		controller = BeanHolder.getBean(IExpTruckArriveController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * The manager receives this view in its constructor; no reference to it is kept here.
	 */
	@Override
	protected void addListener() {
		// 事件监听管理
		new ExpTruckArriveListenrManager(this);
	}

	@Override
	public ExpBaseAux getItemInfo() {
		ExpTruckArriveItem item = new ExpTruckArriveItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The cast throws ClassCastException for any other ExpBaseAux subtype. For example, a
		// typed label number becomes the item number, with operation code 160, type "40" and a
		// package quantity of 1.
		ExpTruckArriveItem item = (ExpTruckArriveItem) info;
		item.setItemNumber(this.txtTruckLabelNo.getText());
		item.setOpCode(160);
		item.setExptype("40");

		// getExpOpRecord must return a non-null record here, or this line throws.
		item.getExpOpRecord().setPkgQty(1);

		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Same cast rule as getItemInfo; only the item number is copied back to the screen.
		ExpTruckArriveItem item = (ExpTruckArriveItem) info;
		this.txtTruckLabelNo.setText(item.getItemNumber());
	}

	public void setTxtTruckLabelNo(Text txtTruckLabelNo) {
		this.txtTruckLabelNo = txtTruckLabelNo;
	}

}
