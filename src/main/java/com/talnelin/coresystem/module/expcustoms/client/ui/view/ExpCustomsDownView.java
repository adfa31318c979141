/*
 * Fills the input panels of the unloading-style customs screens on top of ExpCustomsView. The base
 * calls the createChild...Area hooks, and this class answers them with a one-row billing-outlet
 * strip, a waybill and type block, and a fee-option checkbox row. Whether the outlet inputs can be
 * used, and whether the fee checkbox can be changed, both follow CommonConfig.shouldCalFee() at
 * the moment each area is built. Widgets are reachable through getters and protected fields, and
 * this class registers no listeners itself.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpTableViewerManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Base view for the unloading-type customs screens; it adds billing-outlet inputs, waybill type
 * fields and fee options.
 */
public abstract class ExpCustomsDownView extends ExpCustomsView {

	// 尾端控件
	private MustInputLabel		lblLastOrg			;
	protected Text				textLastOrgID			;
	private Button				btnLastOrg				;
	protected Text				textLastOrgName			;
	private MustInputLabel		lblToOrg				;
	protected Text				textToOrgID			;
	private Button				btnToOrg				;
	protected Text				textToOrgName		;
	
	private Label				lblItemTimeType		;
	private MustInputLabel		lblItemDeliveryType	;
	protected MustInputLabel 		lblItemNumber		;
	private Label				lblIoType			;
	
	private Combo				comboIoType			;
	protected Combo 			comboItemTimeType		;
	protected Combo				comboItemDeliveryType	;
	protected Text				textItemNumber			;
	private Button  			btnBlockIoType			;

	/**
	 * The flags are assigned after super.initView() runs, so they override anything the base set
	 * there; the scan input is then capped at 50 characters.
	 */
	@Override
	protected void initView() {
		super.initView();
		//集货、分拣不需要计数：
		addCountFlag = false;
		//集货、分拣不需要称重1：1称
		addWeightFlag = false;
		
		//设置条码规则
		getTextScanDo().setTextLimit(50);
	}

	@Override
	protected void initTableViewerManager() {
		// Table handling is delegated to an ExpTableViewerManager bound to this view and the
		// inherited tableViewer.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	@Override
	protected boolean createChildRight11Area(Composite c) {
		// Each area hook builds its controls into the composite it receives and then reports true.
		createControlInfoArea(c);//计算资费功能配置
		return true;
	}

	@Override
	protected boolean createChildLeft21Area(Composite c) {
		createInfo1Area(c);
		return true;
	}
	
	@Override
	protected void createChildLeft22Area(Composite c) {
		createtypeArea(c);
	}

	@Override
	protected boolean createChildLeft3Area(Composite c) {
		// Builds nothing for the third left area and reports false.
		return false;
	}
	
	public MustInputLabel getLblLastOrg() {
		return lblLastOrg;
	}

	public MustInputLabel getLblToOrg() {
		return lblToOrg;
	}

	/**
	 * Uses eight columns so both outlets sit on one row: label, id text, search button and name
	 * text for the previous outlet, then the same four for the next outlet. The id fields and
	 * search buttons are enabled only when CommonConfig.shouldCalFee() returns true at build time.
	 */
	private void createInfo1Area(Composite c) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 8;
		gridLayout.horizontalSpacing = 0;
		c.setLayout(gridLayout);
		
		lblLastOrg	= new MustInputLabel(c, SWT.NONE);
		lblLastOrg.setText("计费上一网点");
		textLastOrgID = new Text(c, SWT.BORDER);
		textLastOrgID.setText("");
		GridData textLastOrgIDGD = new GridData();
		textLastOrgIDGD.widthHint = 88;
		textLastOrgIDGD.horizontalIndent = 5;
		textLastOrgID.setLayoutData(textLastOrgIDGD);
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			textLastOrgID.setEnabled(true);
		}else{
			textLastOrgID.setEnabled(false);
		}
		
		// Outlet ids are capped at 25 characters.
		textLastOrgID.setTextLimit(25);
		
		btnLastOrg = new Button(c, SWT.NONE); 		
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		// The search button is held to 21 by 21 pixels by its width and height hints.
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnLastOrg.setLayoutData(gd_gotSearch);
		btnLastOrg.setText("");
		btnLastOrg.setImage(ResourceConstants.getSearchButtonIconImage());
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			btnLastOrg.setEnabled(true);
		}else{
			btnLastOrg.setEnabled(false);
		}

		textLastOrgName = new Text(c, SWT.BORDER);
		textLastOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textLastOrgName.setText("");
		// Read-only, so the user cannot type an outlet name here.
		textLastOrgName.setEditable(false);
		
		lblToOrg	= new MustInputLabel(c, SWT.NONE);
		GridData lblToOrgGD = new GridData();
		// A 5-pixel indent separates the second outlet group from the first name field.
		lblToOrgGD.horizontalIndent = 5;
		lblToOrg.setLayoutData(lblToOrgGD);
		lblToOrg.setText("计费下一网点");
		textToOrgID = new Text(c, SWT.BORDER);
		textToOrgID.setText("");
		GridData textToOrgIDGD = new GridData();
		textToOrgIDGD.widthHint = 88;
		textToOrgIDGD.horizontalIndent = 5;
		textToOrgID.setLayoutData(textLastOrgIDGD);
		
		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			textToOrgID.setEnabled(true);
		}else{
			textToOrgID.setEnabled(false);
		}
		
		textToOrgID.setTextLimit(25);
		
		btnToOrg = new Button(c, SWT.NONE); 		
		GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch1.widthHint = 21;
		gd_gotSearch1.heightHint = 21;
		btnToOrg.setLayoutData(gd_gotSearch1);
		btnToOrg.setText("");
		btnToOrg.setImage(ResourceConstants.getSearchButtonIconImage());

		//开启计费，才允许输入网点
		if(CommonConfig.getInstance().shouldCalFee()){
			btnToOrg.setEnabled(true);
		}else{
			btnToOrg.setEnabled(false);
		}
		
		textToOrgName = new Text(c, SWT.BORDER);
		textToOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textToOrgName.setText("");
		textToOrgName.setEditable(false);	
	
	}
	
	
	
	public Button getBtnLastOrg() {
		return btnLastOrg;
	}

	public Button getBtnToOrg() {
		return btnToOrg;
	}

	/**
	 * Uses three columns. Each label is followed by a control spanning two cells, except in the
	 * io-type row, where the combo takes one cell and the lock checkbox takes the third. Widths
	 * derive from w = 70: the waybill field is 85 pixels wide and the combos 70.
	 */
	protected void createtypeArea(Composite c) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		c.setLayout(gridLayout);
		
		//货物类型空间长度
		int w = 70;

		lblItemNumber = new MustInputLabel(c, SWT.NONE);
		lblItemNumber.setText("运单号码");
		textItemNumber = new CheckText(c, SWT.BORDER);
		GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_textCount.widthHint = w+15;
		gd_textCount.horizontalSpan = 2;
		textItemNumber.setLayoutData(gd_textCount);
		textItemNumber.setText("");
		// Waybill numbers are capped at 25 characters.
		textItemNumber.setTextLimit(25);
		
		
		lblItemTimeType = new Label(c, SWT.NONE);
		lblItemTimeType.setText("计费时效");
        // A read-only combo accepts only entries from its list; the combos start blank and this
        // class adds no entries to them.
        comboItemTimeType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_comboTimeType.widthHint = w;
		gd_comboTimeType.horizontalSpan = 2;
		comboItemTimeType.setLayoutData(gd_comboTimeType);
        comboItemTimeType.setText("");

		lblItemDeliveryType = new MustInputLabel(c, SWT.NONE);
		lblItemDeliveryType.setText("快件内容");
		comboItemDeliveryType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
		GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_comboDeliveryType.widthHint = w;
		gd_comboDeliveryType.horizontalSpan = 2;
		comboItemDeliveryType.setLayoutData(gd_comboDeliveryType);
		comboItemDeliveryType.setText("");
		
		lblIoType = new Label(c, SWT.NONE);
		lblIoType.setText("收发类型");
		comboIoType = new Combo(c, SWT.READ_ONLY|SWT.BORDER);
		GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false,1, 1);
		gd_IoType.widthHint = w;
		comboIoType.setLayoutData(gd_IoType);
		comboIoType.setText("");
		
		// The io-type lock checkbox starts cleared.
		btnBlockIoType = new Button(c, SWT.CHECK);
		btnBlockIoType.setSelection(false);						
		btnBlockIoType.setText("锁定");
		GridData lblGD420 = new GridData();
		lblGD420.horizontalIndent = 5;
		btnBlockIoType.setLayoutData(lblGD420);
	}

	public Label getLblItemTimeType() {
		return lblItemTimeType;
	}

	public MustInputLabel getLblItemDeliveryType() {
		return lblItemDeliveryType;
	}
	
	/**
	 * Four columns hold the option checkboxes; btnControlCost, btnNeedWeight and btnNeedVolume are
	 * inherited fields assigned here. Fee calculation starts ticked in both branches, and when
	 * shouldCalFee() is true it is also disabled so it cannot be unticked. Weighing starts ticked
	 * and volume measurement unticked.
	 */
	protected void  createControlInfoArea(Composite c){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		c.setLayout(gridLayout);	
		
		//计算资费
		btnControlCost = new Button(c, SWT.CHECK);
		//开启计费时要，计算费用，并不允许修改此配置
		if(CommonConfig.getInstance().shouldCalFee()){
			btnControlCost.setSelection(true);
			btnControlCost.setEnabled(false);
		}else{
			btnControlCost.setSelection(true);
		}
		
		btnControlCost.setText("计算资费");

		//需要称重
		btnNeedWeight = new Button(c, SWT.CHECK);
		btnNeedWeight.setSelection(true);
		btnNeedWeight.setText("需要称重");

		//需要测体积
		btnNeedVolume = new Button(c, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");
	}

	/**
	 * Empty override, so this class attaches no widget listeners.
	 */
	@Override
	protected void addListener() {
	}

	public Text getTextLastOrgID() {
		return textLastOrgID;
	}

	public Text getTextLastOrgName() {
		return textLastOrgName;
	}

	public Text getTextToOrgID() {
		return textToOrgID;
	}

	public Text getTextToOrgName() {
		return textToOrgName;
	}

	public Combo getComboItemTimeType() {
		return comboItemTimeType;
	}

	public Combo getComboItemDeliveryType() {
		return comboItemDeliveryType;
	}

	public Text getTextItemNumber() {
		return textItemNumber;
	}

	public Combo getComboIoType() {
		return comboIoType;
	}

	public Button getBtnBlockIoType() {
		return btnBlockIoType;
	}

}
