/*
 * Builds the return-goods screen (退货处理). The upper group holds a single waybill field, the button
 * bar holds Save, Modify, Delete, Cancel, Clear and Close split by separators, and a three-column
 * result table sits below. getItemInfo copies the waybill text into an ExpHandonItem and
 * classifies it through the scan-rule service. It always sets op code 831 and handon type "FLT",
 * with no direction choice. setItemInfo writes an item's number back into the field.
 * initController hands this view to the controller fetched from BeanHolder, and addListener
 * creates the listener manager. The IExpContainerView methods return null or do nothing.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.mdm.exception.InvalidScanCodeException;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpContainerView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpRetCargoController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpRetCargoListenrManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonContentProvider;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpRetCargoLableProvider;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 退货处理
 * 
 */

public class ExpRetCargoView extends ExpHandonBaseView implements IExpContainerView {
	
	/**
	 * Holds the fully qualified class name as a string constant.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView";
	
	//上半部左分列
	MustInputLabel lblWayBillLabel;
	/**
	 * These fields are package-private, so code outside this package uses the accessors below.
	 */
	CheckText txtWayBillNo;
	Button btnMotToAir;
	Button btnAirToMot;
	
	private Button btnSave;
	
	private Label lblLastOrg;
	//上一站点机构编号
	protected Text textLastOrgID;
	//联动按钮
	private Button btnLastOrg;
	//上一站点机构名称
	protected Text textLastOrgName;
	//始发线路
	protected Text textLineID;
	//修改
	protected Button btnModify;
	//删除
	protected Button btnDelete;
	//注销
	protected Button btnCancel;
	//清空
	protected Button btnClear;
	//关闭
	protected Button btnClose;
	private Label label;
	private Label label_1;
	
	public MustInputLabel getLblWayBillLabel() {
		return lblWayBillLabel;
	}

	public void setLblWayBillLabel(MustInputLabel lblWayBillLabel) {
		this.lblWayBillLabel = lblWayBillLabel;
	}
	
	public CheckText getTxtWayBillNo() {
		return txtWayBillNo;
	}

	public void setTxtWayBillNo(CheckText txtWayBillNo) {
		this.txtWayBillNo = txtWayBillNo;
	}
	
	public Button getBtnMotToAir() {
		return btnMotToAir;
	}

	public void setBtnMotToAir(Button btnMotToAir) {
		this.btnMotToAir = btnMotToAir;
	}

	public Button getBtnAirToMot() {
		return btnAirToMot;
	}

	public void setBtnAirToMot(Button btnAirToMot) {
		this.btnAirToMot = btnAirToMot;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}
	
	public Text getTextLastOrgID() {
		return textLastOrgID;
	}

	public Text getTextLastOrgName() {
		return textLastOrgName;
	}

	public void setBtnLastOrg(Button btnLastOrg) {
		this.btnLastOrg = btnLastOrg;
	}
	
	public Text getTextLineID() {
		return textLineID;
	}

	public void setTextLineID(Text textLineID) {
		this.textLineID = textLineID;
	}

	/**
	 * parent must be a Group, because it is cast to set the title 包/快件信息; any other Composite
	 * throws ClassCastException.
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		((Group) parent).setText("包/快件信息");
		GridLayout gridLayout = new GridLayout();
		// The grid has six columns with spacing 5, and only the label and the waybill text fill
		// the first two cells.
		gridLayout.numColumns = 6;
		gridLayout.horizontalSpacing = 5;
		parent.setLayout(gridLayout);
		
		lblWayBillLabel = new MustInputLabel(parent,SWT.NONE);
		lblWayBillLabel.setText("运单号码");
		
		txtWayBillNo = new CheckText(parent,SWT.BORDER);
		GridData txtWaybillNoGD = new GridData();
		// The field is narrower than on the transfer screen (180 against 300), with the same
		// 25-character cap below.
		txtWaybillNoGD.widthHint = 180;
		txtWaybillNoGD.horizontalIndent = 5;
		txtWayBillNo.setLayoutData(txtWaybillNoGD);
		txtWayBillNo.setTextLimit(25);
		
		return true;
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Each call starts from a new ExpHandonItem, so earlier values never leak into the result.
		ExpHandonItem item = new ExpHandonItem();
		return getItemInfo(item);
	}

	/**
	 * The argument must be an ExpHandonItem, or the cast throws ClassCastException.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		
		//只获取上半部分信息
		ExpHandonItem item = (ExpHandonItem) info;
		item.setItemNumber(txtWayBillNo.getText());
		// An invalid or unrecognised waybill gives exptype "" rather than an exception.
		item.setExptype(this.getExpType(txtWayBillNo.getText()));//获得单号类别
		// The op code is fixed at 831 for every item, unlike the 237/238 choice on the transfer
		// screen.
		item.setOpCode(831);
		item.setHandonType("FLT"); // 合并发运
		return item;
	}

	@Override
	protected void initController() {
		// setUI comes before init, so the controller already holds this view when it initialises.
		controller =BeanHolder.getBean(IExpRetCargoController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Passes the current tableViewer field; if this runs before createlistViewArea, the
		// manager receives null.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Only the waybill number is restored here; exptype, op code and handon type are derived
		// again by getItemInfo on the next read. info must be an ExpHandonItem.
		ExpHandonItem item = (ExpHandonItem) info;
		this.txtWayBillNo.setText( item.getItemNumber() );
		
	}
	
	public void setBtnModify(Button btnModify) {
		this.btnModify = btnModify;
	}

	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}
	
	public Button getBtnLastOrg() {
		return btnLastOrg;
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
	
	@Override
	protected void createButtonArea(Composite parent){
		
		// Every button in the bar uses the same shared width and height from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		
		//设置ButtonArea布局
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap off, each button keeps its RowData size and all of them stay on one
		// row.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);
		
		
		//保存
		this.btnSave = new Button(parent,SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w,h));
		//修改
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w,h));
		// Modify is the only button created disabled; everything else in the bar starts enabled.
		btnModify.setEnabled(false);
		
		//删除
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w,h));
		
		//注销
		btnCancel = new Button(parent,SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w,h));
		
		//分割线
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		// Two vertical separators, each 2 pixels wide and as tall as a button, split Save, Modify,
		// Delete and Cancel from Clear and Close.
		RowData rd_label = new RowData(2,h);
		label.setLayoutData(rd_label);
		
		//分割线
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		RowData rd_label_1 = new RowData(2,h);
		label_1.setLayoutData(rd_label_1);
				
		
		//清空
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w,h));
		
		//关闭
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w,h));

	}
	
	@Override
	protected void createlistViewArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		//表格多选、单选
		tableViewer = new TableViewer(parent,SWT.V_SCROLL|SWT.H_SCROLL
				|SWT.BORDER|SWT.FULL_SELECTION
				|ResourceConstants.tableMultiSelect);
		
		// ResourceConstants.tableMultiSelect, OR-ed into the style above, decides between single
		// and multiple row selection.
		Table table = tableViewer.getTable();
		//约束列表填充整个Table空间
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// 固定行高
		table.addListener (41, new Listener () {
            // Sets the height to 18 for every event of type 41 on the table, so all rows get one
            // fixed height.
            public void handleEvent (Event event) {
              event.height = 18;
            }
          });
		
		//定义表头
		TableColumn tableColumn0 = new TableColumn(table,SWT.CENTER);
		// The label provider fills cells by column index, so this order decides the content:
		// waybill (120 px), creation time (180 px), message (160 px).
		tableColumn0.setWidth(120);
		tableColumn0.setText("运单号码");
		
		TableColumn tableColumn1 = new TableColumn(table,SWT.CENTER);
		tableColumn1.setWidth(180);
		tableColumn1.setText("创建时间");
		
		TableColumn tableColumn2 = new TableColumn(table,SWT.CENTER);
		tableColumn2.setWidth(160);
		tableColumn2.setText("提示/警告信息");

		//设置TableViewer的内容、标题显示层
		tableViewer.setContentProvider(new ExpHandonContentProvider());
		tableViewer.setLabelProvider(new ExpRetCargoLableProvider());
	}
	
	/**
	 * This view has no container fields, so this method and the other container methods return
	 * null or do nothing.
	 */
	public ExpBaseAux getContainerInfo() {
		// 无包裹信息，返回null
		return null;
	}
	public ExpBaseAux getContainerInfo(ExpBaseAux info) {
		return null;
	}
	public String getRutContent() {
		return null;
	}
	public void lockContainerInfo(boolean locked) {
		
	}
	public void resetContainerInfo(String newContainerNumber) {
		
	}
	public void setContainerInfo(ExpBaseAux info) {
		
	}
	public void setLblRut() {
		
	}
	public void setRutContent(String rutContent) {
		
	}
	@Override
	protected void addListener() {
		// The manager instance is not stored, so only the work its constructor does with this view
		// takes effect.
		new ExpRetCargoListenrManager(this);
	}
	
	/**
	 * 根据单号类别类别查询处理的类别
	 */
	protected String getExpType(String itemNumber)
	{
		// Fetches the service from BeanHolder on every call instead of caching it.
		IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		// The mapping matches the transfer screen: CODE0004 gives "40", CODE0003 gives "30",
		// CODE0002 gives "20", and CODE0001 or CODE0027 gives "10". Anything else, or an
		// InvalidScanCodeException, gives "".
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
		} catch (InvalidScanCodeException e) {
			return "";
		}
		// The constant comes first, so a null type from the service reaches the final "" branch
		// instead of throwing.
		if("CODE0004".equals(scanNumberType))
		{
			return "40";
		}
		else if("CODE0003".equals(scanNumberType))
		{
			return "30";
		}
		else if("CODE0002".equals(scanNumberType))
		{
			return "20";
		}	
		else if("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType))
		{
			return "10";
		}else{
			return "";
		}
	}
}
