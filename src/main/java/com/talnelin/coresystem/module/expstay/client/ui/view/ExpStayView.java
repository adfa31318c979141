/*
 * Builds an SWT form for entering stay records and moves data between that form and an
 * ExpStayItem. The form has a horizontal row of action buttons, an eight-column input grid and a
 * result table with seven columns. The grid holds two org id, search button and name triples, a
 * read-only reason combo and a required barcode field. getItemInfo reads the widgets into an item:
 * it adds fixed values and an express type that the scan-rule service derives from the barcode.
 * setItemInfo writes an item back into the widgets and asks the controller for the org names, so
 * initController must have run first.
 */
package com.talnelin.coresystem.module.expstay.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expstay.client.BeanHolder;
import com.talnelin.coresystem.module.expstay.client.controller.IExpStayController;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;
import com.talnelin.coresystem.module.expstay.client.ui.manager.ExpStayListenrManager;
import com.talnelin.coresystem.module.expstay.client.ui.manager.ExpTableViewerManager;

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

/**
 * Fills the base view's hooks for the button, input, table, controller and listener areas and
 * exposes its widgets through getters for the listener and controller code.
 */
public class ExpStayView extends ExpStayBaseView {
	
	/**
	 * Holds the fully qualified name of this class.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView";
	
	/**
	 * getClass() gives the runtime class, so a subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	private Button btnSave;
	private Button btnModify;
	private Button btnDelete;
	private Button btnCancel;
	private Button btnClear;
	private Button btnClose;
	private Label label;
	
	private Label lblStayReasonCode;
	private MustInputLabel lblWayBillNo;
	private Combo comboStayReasonCode;
	private Text textWayBillNo;
	private Label lblLastOrg;
	/**
	 * The org id and name fields are protected, unlike the other widgets, so subclasses can use
	 * them directly.
	 */
	protected Text textLastOrgID;
	private Button btnLastOrg;	
	protected Text textLastOrgName;
	
	private Label lblToOrg;
	protected Text textToOrgID;
	private Button btnToOrg;
	protected Text textToOrgName;
	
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
	
	public Button getBtnLastOrg() {
		return btnLastOrg;
	}

	public Button getBtnToOrg() {
		return btnToOrg;
	}
	

	/**
	 * Controls appear left to right in creation order because the row layout is horizontal and
	 * does not wrap.
	 */
	@Override
	protected void createButtonArea(Composite parent) {

		// 高度、宽度
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// 按钮区域
		RowLayout rl_buttonArea = new RowLayout();
		// With fill off, each control keeps the w by h size from its RowData instead of stretching
		// to the tallest one.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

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
		// 删除
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		// 取消
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		// 分割
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		// 清空
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		// 关闭
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
		
	}

	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		createInfo1Area(parent);
		return true;
	}
		
	public Combo getComboStayReasonCode() {
		return comboStayReasonCode;
	}
	/**
	 * Replacing the combo here changes what getItemInfo and setItemInfo use, because both reach
	 * the widget through its getter.
	 */
	public void setComboStayReasonCode(Combo comboStayReasonCode) {
		this.comboStayReasonCode = comboStayReasonCode;
	}

	
	public Text getTextWayBillNo() {
		return textWayBillNo;
	}
	public void setTextWayBillNo(Text textWayBillNo) {
		this.textWayBillNo = textWayBillNo;
	}
	/**
	 * 创建info1Area
	 * 
	 * @param parent
	 */
	private void createInfo1Area(Composite parent) {				
		
		// The eight columns work out as follows. Row one holds eight cells: label, id, search
		// button and name for the origin org, then the same four for the destination org. Row two
		// holds the reason label plus the combo, which spans 7 columns. Row three starts with the
		// barcode label and field.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 8;
		// Column spacing is zero, so the horizontalIndent of 5 on the fields gives the only gaps.
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);

		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		// 始发网点
		lblLastOrg = new Label(parent, SWT.NONE);
		lblLastOrg.setText("始发网点");
		
		textLastOrgID = new Text(parent, SWT.BORDER);
		textLastOrgID.setText("");
		GridData textLastOrgIDGD = new GridData();
		textLastOrgIDGD.widthHint = 100;
		textLastOrgIDGD.horizontalIndent = 5;
		textLastOrgID.setLayoutData(textLastOrgIDGD);
		textLastOrgID.setEditable(true);   
		// Org ids, like the barcode below, are limited to 25 characters.
		textLastOrgID.setTextLimit(25);
		  	    
		// 网点查询
	    btnLastOrg = new Button(parent, SWT.NONE);
	    // horizontalAlignment is set again on the next line, which replaces the SWT.LEFT passed
	    // here; the 21 by 21 hints keep the button square.
	    GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
	    gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
	    gd_gotSearch.widthHint = 21;
	    gd_gotSearch.heightHint = 21;
	    btnLastOrg.setLayoutData(gd_gotSearch);
	    btnLastOrg.setText("");
	    btnLastOrg.setImage(ResourceConstants.getSearchButtonIconImage());
	    btnLastOrg.setEnabled(true);   
		
	    textLastOrgName = new Text(parent, SWT.BORDER);
		// Both name fields grab extra horizontal space, so they share any width the fixed-width id
		// fields leave over.
		textLastOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));   
		textLastOrgName.setText(""); 		
		// The name fields are read-only and only filled from the id through the controller.
		textLastOrgName.setEditable(false);    
	    
	    //目的网点
	    lblToOrg = new Label(parent, SWT.NONE);
		GridData lblToOrgGD = new GridData();
		lblToOrgGD.horizontalIndent = 5;
		lblToOrg.setLayoutData(lblToOrgGD);
		lblToOrg.setText("目的网点");
		
		textToOrgID = new Text(parent, SWT.BORDER);
		textToOrgID.setText("");
		GridData textToOrgIDGD = new GridData();
		textToOrgIDGD.widthHint = 88;
		textToOrgIDGD.horizontalIndent = 5;
		textToOrgID.setLayoutData(textToOrgIDGD);
		textToOrgID.setEditable(true);   
		textToOrgID.setTextLimit(25);
		 
	    
		// 网点查询
	    btnToOrg = new Button(parent, SWT.NONE);
	    GridData gd_gotSearch1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
	    gd_gotSearch1.horizontalAlignment = GridData.FILL_HORIZONTAL;
	    gd_gotSearch1.widthHint = 21;
	    gd_gotSearch1.heightHint = 21;
	    btnToOrg.setLayoutData(gd_gotSearch1);
	    btnToOrg.setText("");
	    btnToOrg.setImage(ResourceConstants.getSearchButtonIconImage());
	    btnToOrg.setEnabled(true);   
		
	    textToOrgName = new Text(parent, SWT.BORDER);
	    textToOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));   
	    textToOrgName.setText(""); 		
	    textToOrgName.setEditable(false);   
	    
	    // 留仓原因
	    lblStayReasonCode = new Label(parent, SWT.NONE);
		lblStayReasonCode.setText("留仓原因");		
		    
	    // READ_ONLY lets the user choose only listed entries, so getText returns an item's text or
	    // an empty string, which is what the data-key lookup in getItemInfo relies on.
	    comboStayReasonCode = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
	    comboStayReasonCode.setText("");	    
	    comboStayReasonCode.setVisibleItemCount(10);	    
		GridData lblStayReasonData = new GridData();
		lblStayReasonData.widthHint = 307;  
		lblStayReasonData.horizontalIndent = 5;
		// Spans the remaining seven columns so the barcode row starts on a new grid line.
		lblStayReasonData.horizontalSpan = 7;		 
		comboStayReasonCode.setLayoutData(lblStayReasonData);		
		   
	    // 实物条码
		lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNo.setText("实物条码");
		
		// The barcode field is a CheckText and its label a MustInputLabel, marking it as the one
		// required input on this form.
		textWayBillNo =new CheckText(parent, SWT.BORDER);   
		textWayBillNo.setText("");
		GridData textWayBillNoData = new GridData();
		textWayBillNoData.widthHint = 100; 
		textWayBillNoData.horizontalIndent = 5;
		textWayBillNo.setLayoutData(textWayBillNoData);
		// Matches the 25-character limit on the two org id fields.
		textWayBillNo.setTextLimit(25);
		
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}
	
	@Override
	protected void initTableViewerManager() {
		// tableViewer comes from the base class, so the manager can only be created after the base
		// class has made the viewer.
		tableViewerMgr = new ExpTableViewerManager(this,tableViewer);
	}
	
	@Override
	protected void createlistViewArea(Composite parent) {
		// 创建表格区
		super.createlistViewArea(parent);

		Table table = getTableViewer().getTable();
		// 创建列Group
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setText("实物条码");
		tableColumn1.setWidth(100);

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setText("留仓原因");
		tableColumn2.setWidth(150);

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setText("始发网点");
		tableColumn4.setWidth(150);
		
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setText("目的网点");
		tableColumn5.setWidth(150);

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setText("状态");
		tableColumn11.setWidth(70);

		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setText("提示/警告信息");
		tableColumn14.setWidth(150);	
	}
	

	@Override
	protected void initController() {
		controller = BeanHolder.getBean(IExpStayController.class);
		// setUI comes before init, so the controller already holds this view when it initializes.
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void addListener() {
		// 新增监听器
		new ExpStayListenrManager(this);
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
	

	@Override
	public ExpBaseAux getItemInfo() {
		// A fresh ExpStayItem is passed on, so the cast in the overload always succeeds on this
		// path.
		ExpStayItem item = new ExpStayItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The cast means callers must pass an ExpStayItem; any other ExpBaseAux subtype throws
		// ClassCastException here.
		ExpStayItem item = (ExpStayItem) info;

		// 留仓原因
		String stayTypeName = getComboStayReasonCode().getText();	
		// The combo holds each reason's display text as its item and the reason id as data keyed
		// by that same text, so the id is looked up by the visible name; with nothing selected or
		// an unknown text this yields null and the item gets a null stay type.
		String stayTypeId   = (String) getComboStayReasonCode().getData(stayTypeName);

		// 留仓原因
		item.setStayType(stayTypeId); 
		// The item keeps both values: the stay type holds the id and the stay reason holds the
		// visible text.
		item.setStayReason((stayTypeName));
		// 实物条码
		item.setItemNumber(getTextWayBillNo().getText());
					
		// 快件类型
		item.setExptype(getExpType(item.getItemNumber()));
		
		//作业编码
		item.setOpCode(150);	
		
		//始发网点
		item.setItemPreOrgId(textLastOrgID.getText());    
		//目的网点
		item.setItemToOrgId(textToOrgID.getText());    
	
		item.getExpOpRecord().setPkgQty(1);
		// 路由代码
		item.getExpOpRecord().setAuxRouteCode("0");
		

		return item;
	}

	 
	/**
	 * Maps the scan-rule type of a waybill number to the express type code stored on the item:
	 * CODE0004 gives "40", CODE0003 "30", CODE0002 "20", and both CODE0001 and CODE0027 give "10".
	 * Any other type, and an invalid barcode, give an empty string rather than an error, so
	 * callers must accept "" as a valid result.
	 */
	protected String getExpType(String itemNumber) {
		// The service is looked up again on each call rather than cached in a field.
		IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
		} catch (InvalidScanCodeException e) {
			// 条码无效时返回空
			return "";
		}
		// Putting the constant first means a null type from the service falls through to the final
		// empty string instead of throwing.
		if("CODE0004".equals(scanNumberType)){
			return "40";		
		}else if("CODE0003".equals(scanNumberType)){
			return "30";
		}else if("CODE0002".equals(scanNumberType)){
			return "20";
		}else if("CODE0001".equals(scanNumberType)||"CODE0027".equals(scanNumberType)){
			return "10";
		}
		
		return "";
	}
	
	

	 
	@Override
	public void setItemInfo(ExpBaseAux info) {

		// As in getItemInfo, only an ExpStayItem is accepted and any other subtype fails the cast.
		ExpStayItem item = (ExpStayItem) info;
		
		// 留仓原因
		String stayTypeId  = item.getStayType();	 
		// Selects the reason by its id, matching the id-as-data scheme used when reading the combo
		// back.
		ExpComboCommonUtils.selectCombo(getComboStayReasonCode(), stayTypeId);
			
		// 实物条码
		getTextWayBillNo().setText(item.getItemNumber());	
		
		textLastOrgID.setText(item.getItemPreOrgId());  
		// Each name is fetched from the controller by its id, so this needs the controller created
		// in initController.
		textLastOrgName.setText(controller.getOrgName(item.getItemPreOrgId()));
		textToOrgID.setText(item.getItemToOrgId());  
		textToOrgName.setText(controller.getOrgName(item.getItemToOrgId()));

	}
	
 

}
