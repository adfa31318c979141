/*
 * Builds an SWT form and results table for recording a truck-opening operation, then maps that
 * form to and from an ExpTruckOpenItem. The left area holds the back-gate and middle-gate seal
 * numbers, the seal status and its reason, and the truck label number; the second left area is
 * declined. getItemInfo copies the widgets into an item and stamps fixed operation values, and
 * setItemInfo writes an item back into the widgets. The controller fetched from BeanHolder is
 * given this view before its init runs, and the public getters and setters expose the widgets to
 * code outside the view.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.BeanHolder;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckOpenController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckOpenItem;
import com.talnelin.coresystem.module.exptruck.client.i18n.Messages;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTruckOpenListenrManager;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.exptruck.client.ui.provider.TruckOpenGridLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpTruckOpenView extends ExpTruckBaseView {
	/**
	 * Holds the same text as this class's fully qualified name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView";
	/**
	 * getClass() takes the runtime class, so a subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 中门铅封号
	 */
	private Text txtMidGateSealNo;
	
	/**
	 * 车签号码
	 */
	private Text txtTruckLabelNo;
	
	/**
	 * 后门铅封号
	 */
	private Text txtBackGateSealNo;

	/**
	 * 铅封状态
	 */
	private Combo cmbSealStatus;

	/**
	 * 铅封状态变化原因
	 */
	private Text txtSealBreakReason;

	private Label lblMessage;

	Label lblDriver;

	MustInputLabel lblBackGateSealNo;

	Label lblVolume;

	MustInputLabel lblTruckLabel;

	Label lblMidGateSealNo;
	
	Label lblScanArea;
	
	Label lblSealStatus;
	
	Label lblSealBreakReason;
	
	TableColumn colWaybillNo;
	
    TableColumn colDriverNo; 
    
    TableColumn colBackGateSealNo; 
    
    TableColumn colMidGateSealNo; 
    
    TableColumn colVolume;
    
    TableColumn colDepartTime; 
    
    TableColumn colContent;
    
    TableColumn colSealStatus;
    
    TableColumn colSealBreakReason;
    
    TableColumn tableColumn11;
	
	/**
	 * These getters return the live widgets, so callers read and change the form directly.
	 */
	public Text getTxtTruckLabelNo() {
		return txtTruckLabelNo;
	}

	public Text getTxtMidGateSealNo() {
		return txtMidGateSealNo;
	}

	public Label getLblMessage() {
		return lblMessage;
	}

	public Text getTxtBackGateSealNo() {
		return txtBackGateSealNo;
	}

	/**
	 * 创建区域1
	 * @param parent
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent){
		// Returning true marks this area as created, the opposite of createChildLeft2Area, which
		// returns false.
		createInfo1Area(parent);
		return true;
	}
	/** 
	 * 创建区域1，基本信息
	 * @wbp.parser.entryPoint 
	 */
	private void createInfo1Area(Composite parent) {
		// Four columns fit two label-and-field pairs per row, and cells fill in creation order:
		// back and middle gate seals, then status and reason, then the truck label alone.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 4;
		// With zero spacing, the gaps come only from the horizontalIndent of 5 set on every widget
		// below.
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		// Only the back-gate seal and the truck label use MustInputLabel; the other captions are
		// plain Labels.
		lblBackGateSealNo = new MustInputLabel(parent, SWT.NONE);
		lblBackGateSealNo.setText("铅封号(后门)");
		GridData lblBackGateSealNoData = new GridData();
		lblBackGateSealNoData.horizontalIndent = 5;
		lblBackGateSealNo.setLayoutData(lblBackGateSealNoData);

		txtBackGateSealNo = new CheckText(parent, SWT.BORDER);
		GridData txtBackGateSealNoGD = new GridData(GridData.FILL_HORIZONTAL);
		txtBackGateSealNoGD.horizontalIndent = 5;
		txtBackGateSealNo.setLayoutData(txtBackGateSealNoGD);
		// The three number fields accept at most 25 characters each, and the reason field accepts
		// 100.
		txtBackGateSealNo.setTextLimit(25);
		
		lblMidGateSealNo = new Label(parent, SWT.NONE);
		lblMidGateSealNo.setText("铅封号(中门)");
		GridData lblMidGateSealNoData = new GridData();
		lblMidGateSealNoData.horizontalIndent = 5;
		lblMidGateSealNo.setLayoutData(lblMidGateSealNoData);

		txtMidGateSealNo = new CheckText(parent, SWT.BORDER);
		GridData txtMidGateSealNoGD = new GridData(GridData.FILL_HORIZONTAL);
		txtMidGateSealNoGD.horizontalIndent = 5;
		txtMidGateSealNo.setLayoutData(txtMidGateSealNoGD);
		txtMidGateSealNo.setTextLimit(25);
		
		lblSealStatus = new Label(parent, SWT.NONE);
		lblSealStatus.setText("铅封状态");
		GridData lblSealStatusData = new GridData();
		lblSealStatusData.horizontalIndent = 5;
		lblSealStatus.setLayoutData(lblSealStatusData);
		// READ_ONLY stops free typing, so the combo's value and text always come from one of its
		// entries.
		cmbSealStatus = new Combo(parent, SWT.READ_ONLY|SWT.BORDER);
		GridData cmbSealStatusGD = new GridData(GridData.FILL_HORIZONTAL);
		cmbSealStatusGD.horizontalIndent = 5;
		cmbSealStatus.setLayoutData(cmbSealStatusGD);
		
		lblSealBreakReason = new Label(parent, SWT.NONE);
		lblSealBreakReason.setText("铅封状态变化原因");
		GridData lblSealBreakReasonData = new GridData();
		lblSealBreakReasonData.horizontalIndent = 5;
		lblSealBreakReason.setLayoutData(lblSealBreakReasonData);
		// Unlike the three number fields, the reason is a plain Text rather than a CheckText.
		txtSealBreakReason = new Text(parent, SWT.BORDER);
		GridData txtSealBreakReasonData = new GridData(GridData.FILL_HORIZONTAL);
		txtSealBreakReasonData.horizontalIndent = 5;
		txtSealBreakReason.setLayoutData(txtSealBreakReasonData);
		txtSealBreakReason.setTextLimit(100);
		
		lblTruckLabel = new MustInputLabel(parent, SWT.NONE);
		lblTruckLabel.setText("车签号码");
		GridData lblStayReasonData = new GridData();
		lblStayReasonData.horizontalIndent = 5;
		lblTruckLabel.setLayoutData(lblStayReasonData);
		txtTruckLabelNo = new CheckText(parent, SWT.BORDER);
		GridData txtTruckLabelNoGD = new GridData(GridData.FILL_HORIZONTAL);
		txtTruckLabelNoGD.horizontalIndent = 5;
		txtTruckLabelNo.setLayoutData(txtTruckLabelNoGD);
		txtTruckLabelNo.setTextLimit(25);
	}

	/**
	 * 左侧区域2，不创建
	 */
	@Override
	protected boolean createChildLeft2Area(Composite parent) {		
		// Returning false means no second left area is built for this view.
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	protected void initTableViewerManager() {
	    	// The manager is bound to this view and to the tableViewer held at the time of the
	    	// call.
	    	tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	
	
	@Override
    protected void createlistViewArea(Composite parent) {
	    // The superclass call comes first so getTableViewer() has a table to which these columns
	    // can be added.
	    super.createlistViewArea(parent);
		Table table = this.getTableViewer().getTable();
		// Columns show left to right in creation order, and a label provider receives them by
		// index, so reordering them moves values under other headers. The eight widths total 890
		// pixels: 100+100+100+70+150+150+70+150.
		colWaybillNo = new TableColumn(table, SWT.CENTER);
		colWaybillNo.setWidth(100);
		colWaybillNo.setText("车签号码");
		
	    colBackGateSealNo = new TableColumn(table, SWT.CENTER);
	    colBackGateSealNo.setWidth(100);
	    colBackGateSealNo.setText("后门铅封号");
	    
	    colMidGateSealNo = new TableColumn(table, SWT.CENTER);
	    colMidGateSealNo.setWidth(100);
	    colMidGateSealNo.setText("中门铅封号");
	    
	    colSealStatus = new TableColumn(table, SWT.CENTER);
	    colSealStatus.setWidth(70);
	    colSealStatus.setText("铅封状态");
	    
	    colSealBreakReason = new TableColumn(table, SWT.CENTER);
	    colSealBreakReason.setWidth(150);
	    colSealBreakReason.setText("铅封状态变化原因");
	    
	    colDepartTime = new TableColumn(table, SWT.CENTER);
	    colDepartTime.setWidth(150);
	    colDepartTime.setText("到车时间");
	    
	    tableColumn11 = new TableColumn(table, SWT.CENTER);
	    tableColumn11.setWidth(70);
	    tableColumn11.setText("状态");
	    
	    colContent = new TableColumn(table, SWT.CENTER);
	    colContent.setWidth(150);
	    colContent.setText("提示/警告信息");
	    
	    // The providers are set after every column exists, so each row can be drawn with all eight
	    // columns.
	    tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new TruckOpenGridLabelProvider());
	}

	/**
	 * Replaces the hard-coded captions with Messages lookups; label.trucklabelno is used for both
	 * the truck label caption and the first table column.
	 */
	private void i18N() {
		btnSave.setText(Messages.getString("button.save"));
		btnCancel.setText(Messages.getString("button.cancel"));
		btnDelete.setText(Messages.getString("button.delete"));
		btnClose.setText(Messages.getString("button.close"));
		lblDriver.setText(Messages.getString("label.driver"));
		lblBackGateSealNo.setText(Messages.getString("label.backgate.sealno"));
		lblVolume.setText(Messages.getString("label.volume"));
		lblTruckLabel.setText(Messages.getString("label.trucklabelno"));
		lblMidGateSealNo.setText(Messages.getString("label.middlegate.sealno"));

		
		colWaybillNo.setText(Messages.getString("label.trucklabelno"));
		colDriverNo.setText(Messages.getString("label.driver"));
		colBackGateSealNo.setText(Messages.getString("label.backgate.sealno"));
		colMidGateSealNo.setText(Messages.getString("label.middlegate.sealno"));
		colVolume.setText(Messages.getString("label.volume"));
		colDepartTime.setText(Messages.getString("label.depart.time"));
		
		colContent.setText(Messages.getString("label.message"));
	}
	
	/** {@inheritDoc} */
	@Override
	protected void initController() {
		// setUI runs before init, so the controller already holds this view when init runs.
		controller = BeanHolder.getBean(IExpTruckOpenController.class);
		controller.setUI(this);
		controller.init();
	}

	/** {@inheritDoc} */
	@Override
	protected void addListener() {
		// The instance is not kept; its constructor receives this view, so any wiring happens
		// there.
		new ExpTruckOpenListenrManager(this);
	}

	/** {@inheritDoc} */
	@Override
	public ExpBaseAux getItemInfo() {
		// Fills a new item through the overload below, so both paths set the same fields.
		ExpTruckOpenItem item = new ExpTruckOpenItem();
		return getItemInfo(item);
	}

	/** {@inheritDoc} */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The cast throws ClassCastException for any other ExpBaseAux type. Every call writes
		// opCode 169, exptype "40" and a package quantity of 1, whatever was typed. For example,
		// label "T01" with status entry "Intact" gives itemNumber "T01", sealStatus from the
		// entry's stored value and sealStatusName "Intact".
		ExpTruckOpenItem item = (ExpTruckOpenItem) info;
		item.setItemNumber(txtTruckLabelNo.getText());
		item.setOpCode(169);
		item.setExptype("40");
		item.setBackGateSealNo(getTxtBackGateSealNo().getText());
		item.setMidGateSealNo(getTxtMidGateSealNo().getText());
		// The stored value and the visible text are read separately, so the item carries both the
		// code and the name shown to the user.
		item.setSealStatus(ExpComboCommonUtils.getComboValue(cmbSealStatus));
		item.setSealStatusName(cmbSealStatus.getText());
		item.setSealBreakReason(txtSealBreakReason.getText());
		item.getExpOpRecord().setPkgQty(1);
		return item;
	}

	/** {@inheritDoc} */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// SWT Text.setText rejects null with IllegalArgumentException, so the item number, both
		// seal numbers and the reason must be non-null.
		ExpTruckOpenItem item = (ExpTruckOpenItem) info;
		txtTruckLabelNo.setText(item.getItemNumber());
		getTxtBackGateSealNo().setText(item.getBackGateSealNo());
		getTxtMidGateSealNo().setText(item.getMidGateSealNo());
		// The entry is chosen by the stored status value, and sealStatusName is not read back.
		ExpComboCommonUtils.selectCombo(getCmbSealStatus(), item.getSealStatus());
		getTxtSealBreakReason().setText(item.getSealBreakReason());
	}
	
	public Text getTxtSealBreakReason() {
		return txtSealBreakReason;
	}

	/**
	 * Only the reference changes; the old widget stays in the layout, and getItemInfo then reads
	 * from the widget passed here.
	 */
	public void setTxtSealBreakReason(Text txtSealBreakReason) {
		this.txtSealBreakReason = txtSealBreakReason;
	}


	public Combo getCmbSealStatus() {
		return cmbSealStatus;
	}

	public void setCmbSealStatus(Combo cmbSealStatus) {
		this.cmbSealStatus = cmbSealStatus;
	}

	
	public void setTxtMidGateSealNo(Text txtMidGateSealNo) {
		this.txtMidGateSealNo = txtMidGateSealNo;
	}

	public void setTxtTruckLabelNo(Text txtTruckLabelNo) {
		this.txtTruckLabelNo = txtTruckLabelNo;
	}


	public void setTxtBackGateSealNo(Text txtBackGateSealNo) {
		this.txtBackGateSealNo = txtBackGateSealNo;
	}
}
