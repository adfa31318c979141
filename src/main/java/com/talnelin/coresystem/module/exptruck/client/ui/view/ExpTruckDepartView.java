/*
 * Builds the truck-departure form and converts it to and from an ExpTruckDepartItem. The left area
 * holds only a truck-label field and the right area a check box for an overtime truck. The result
 * table gets four columns, a GridContentProvider and a TruckDepartGridLabelProvider. The view
 * fetches an IExpTruckDepartController from BeanHolder and attaches an
 * ExpTruckDepartListenrManager to itself. getItemInfo reads the label and check box into an item
 * with fixed operation values; setItemInfo writes them back.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.exptruck.client.BeanHolder;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckDepartController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckDepartItem;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTruckDepartListenrManager;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.TruckDepartGridLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 用途：车辆发车
 */
public class ExpTruckDepartView extends ExpTruckBaseView implements IExpCheckBoxManager {
	public static final String ID = "com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckDepartView";
	protected final Log logger = LogFactory.getLog(getClass());
	private Text txtTruckLabelNo;
	Button btnEmpHlp = null;
	private Label lblMessage;
	Label lblVolume;
	MustInputLabel lblTruckLabel;
	Label lblMidGateSealNo;
	Label lblScanArea;
	TableColumn colWaybillNo;
	TableColumn colDepartTime;
	TableColumn colContent;
	TableColumn tableColumn11;
	private Button btnIsOtTruck;

	public Button getBtnEmpHlp() {
		return btnEmpHlp;
	}

	public Text getTxtTruckLabelNo() {
		return txtTruckLabelNo;
	}

	@Override
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Label getLblMessage() {
		return lblMessage;
	}

	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}

	/**
	 * Four columns are declared, but only the label and text occupy cells; the text has a fixed
	 * width hint of 400 instead of filling the row and accepts at most 25 characters.
	 */
	private void createInfo1Area(Composite parent) {
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 4;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);

		lblTruckLabel = new MustInputLabel(parent, SWT.NONE);
		lblTruckLabel.setText("车签号码");
		txtTruckLabelNo = new CheckText(parent, SWT.BORDER);
		GridData txtTruckLabelNoData = new GridData();
		txtTruckLabelNoData.widthHint = 400;
		txtTruckLabelNoData.horizontalIndent = 5;
		txtTruckLabelNo.setLayoutData(txtTruckLabelNoData);
		txtTruckLabelNo.setTextLimit(25);

	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		// The base call must build the table viewer before columns are attached to its Table;
		// columns show in creation order.
		super.createlistViewArea(parent);
		final Table table = getTableViewer().getTable();

		colWaybillNo = new TableColumn(table, SWT.NONE);
		colWaybillNo.setWidth(100);
		colWaybillNo.setText("车签号码");

		colDepartTime = new TableColumn(table, SWT.CENTER);
		colDepartTime.setWidth(150);
		colDepartTime.setText("发车时间");

		tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		colContent = new TableColumn(table, SWT.CENTER);
		colContent.setWidth(150);
		colContent.setText("提示/警告信息");

		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new TruckDepartGridLabelProvider());

	}

	/**
	 * @return the btnIsOtTruck
	 */
	public Button getBtnIsOtTruck() {
		return btnIsOtTruck;
	}

	/**
	 * @param btnIsOtTruck
	 *            the btnIsOtTruck to set
	 */
	public void setBtnIsOtTruck(Button btnIsOtTruck) {
		// Replaces the check box that getItemInfo and setItemInfo read, so a button passed here
		// takes over from the one createRight11Area made.
		this.btnIsOtTruck = btnIsOtTruck;
	}

	@Override
	protected void createRight11Area(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		// Starts unchecked; getItemInfo maps checked to otFlag "1" and unchecked to "0".
		btnIsOtTruck = new Button(parent, SWT.CHECK);
		btnIsOtTruck.setSelection(false);
		btnIsOtTruck.setEnabled(true);
		btnIsOtTruck.setText("是否加班车");

	}

	@Override
	protected void initController() {
		// setUI precedes init, so the controller already holds this view while it initialises.
		controller = BeanHolder.getBean(IExpTruckDepartController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// Only the constructor's effect is used; the instance is not stored.
		new ExpTruckDepartListenrManager(this);
	}

	private void i18N() {
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// New item filled through the shared mapping below.
		ExpTruckDepartItem item = new ExpTruckDepartItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// info must be an ExpTruckDepartItem or the cast throws ClassCastException. The item gets
		// fixed operation code 140, type "40", package quantity 1 and fee flag "0". btnIsOtTruck
		// must already exist, from createRight11Area or the setter.
		ExpTruckDepartItem item = (ExpTruckDepartItem) info;
		item.setItemNumber(txtTruckLabelNo.getText());
		item.setOpCode(140);
		item.setExptype("40");
		item.getExpOpRecord().setPkgQty(1);
		item.getExpOpRecord().setFeeFlag("0");
		item.setOtFlag(getBtnIsOtTruck().getSelection() ? "1" : "0");

		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpTruckDepartItem item = (ExpTruckDepartItem) info;
		txtTruckLabelNo.setText(item.getItemNumber());
		// StringUtils.equals is null-safe, so only "1" checks the box; null, "0" or any other
		// value leaves it unchecked.
		getBtnIsOtTruck().setSelection(StringUtils.equals("1", item.getOtFlag()));
	}

}
