/*
 * Builds the road/air transfer screen from the labels 汽转航 and 航转汽. The upper area holds a waybill
 * field and two radio buttons, the button bar holds only Save, and a four-column result table sits
 * below. getItemInfo copies the waybill text into an ExpHandonItem and classifies it through the
 * scan-rule service. It then takes the op code and transit type from whichever radio is selected.
 * initController fetches the controller from BeanHolder and hands it this view, and addListener
 * attaches the listener manager. The IExpContainerView methods return null or do nothing because
 * this view has no container fields.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.mdm.exception.InvalidScanCodeException;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpContainerView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpMotAirTransController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpMotAirListenrManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonContentProvider;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpMotAirTransLableProvider;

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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * 汽转航/航转汽转换界面
 * 
 */

public class ExpMotAirTransfromView extends ExpHandonBaseView implements IExpContainerView {
	
	/**
	 * Holds the fully qualified class name as a string constant.
	 */
	public static final String ID = "com.talnelin.coresystem.module.exphandon.client.ui.view.ExpMotAirTransfromView";
	
	//上半部左分列
	MustInputLabel lblWayBillLabel;
	/**
	 * These fields are package-private, so code outside this package reaches them through the
	 * getters and setters below.
	 */
	CheckText txtWayBillNo;
	/**
	 * The two buttons form a radio pair, but getItemInfo tests only btnAirToMot, so any state
	 * where that one is unselected is treated as 汽转航.
	 */
	Button btnMotToAir;
	Button btnAirToMot;
	
	private Button btnSave;
	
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

	public ExpMotAirTransfromView() {
	}
	
	@Override
	protected boolean createChildLeft1Area(Composite parent) {
		// Four columns with zero spacing keep the label, the waybill text and the radio group on
		// one row.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 4;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd_info1Area);
		
		lblWayBillLabel = new MustInputLabel(parent,SWT.NONE);
		lblWayBillLabel.setText("运单号码");
		
		txtWayBillNo = new CheckText(parent,SWT.BORDER);
		GridData txtWaybillNoGD = new GridData();
		txtWaybillNoGD.widthHint = 300;
		txtWaybillNoGD.horizontalIndent = 5;
		txtWayBillNo.setLayoutData(txtWaybillNoGD);
		// Caps typed input at 25 characters.
		txtWayBillNo.setTextLimit(25);
		
		//包含汽转航，航转汽两个单选按钮 分组
		GridData gdGroup = new GridData();
		Group group2 = new Group(parent,SWT.NONE);
		// The gdGroup with span 2 is set on the group, but the later setLayoutData with switchGD
		// replaces it, so the group takes switchGD's width hint of 200 and indent of 5.
		gdGroup = new GridData();
		gdGroup.horizontalSpan = 2;
		GridData switchGD = new GridData();
		switchGD.widthHint = 200;
		switchGD.horizontalIndent = 5;
		group2.setLayoutData(gdGroup);
		GridLayout gLayout2 = new GridLayout();
		gLayout2.numColumns = 2;
		group2.setLayout(gLayout2);
		group2.setText("转换开关");
		
		btnMotToAir = new Button(group2,SWT.RADIO);
		btnMotToAir.setText("汽转航");
		// 汽转航 starts selected, so a fresh screen yields op code 238 and transit type "1" until the
		// other radio is chosen.
		btnMotToAir.setSelection(true);
		
		btnAirToMot = new Button(group2,SWT.RADIO);
		btnAirToMot.setText("航转汽");
		group2.setLayoutData(switchGD);
		
		return true;
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	@Override
	public ExpBaseAux getItemInfo() {
		// Each call starts from a new ExpHandonItem, so no values from an earlier read carry over.
		ExpHandonItem item = new ExpHandonItem();
		return getItemInfo(item);
	}

	/**
	 * The argument must be an ExpHandonItem, or the cast throws ClassCastException; only the
	 * upper-area fields are written into it.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		
		//只获取上半部分信息
		ExpHandonItem item = (ExpHandonItem) info;
		item.setItemNumber(txtWayBillNo.getText());
		// Reads the same raw text again for classification; an invalid or unrecognised number
		// gives an empty exptype rather than an exception.
		item.setExptype(this.getExpType(txtWayBillNo.getText()));//获得单号类别
		
		// 选中航转汽
		if(btnAirToMot.getSelection())
		{
			// Example: with 航转汽 selected the item gets op code 237 and transit type "0", and
			// otherwise it gets 238 and "1".
			item.setOpCode(237);
			item.getExpOpRecord().setTransitType("0");
		}
		// 选中汽转航
		else
		{
			item.setOpCode(238);
			item.getExpOpRecord().setTransitType("1");
		}
		// Handon type is "FLT" for both directions.
		item.setHandonType("FLT"); // 合并发运
		
		return item;
	}

	@Override
	protected void initController() {
		// setUI comes before init, so the controller already holds this view when it initialises.
		controller =BeanHolder.getBean(IExpMotAirTransController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Passes the current tableViewer field; if this runs before createlistViewArea, the
		// manager receives null.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	/**
	 * Left empty, so an item is never written back into the waybill field on this screen.
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		
	}
	
	@Override
	protected void createButtonArea(Composite parent){
		
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		
		//设置ButtonArea布局
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap off, the Save button keeps its RowData size on a single row.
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
		// The label provider fills cells by column index, so this order fixes which text appears
		// where: waybill, transfer type, creation time, message.
		tableColumn0.setWidth(100);
		tableColumn0.setText("运单号码");
		
		TableColumn tableColumn1 = new TableColumn(table,SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("转换类型");
		
		TableColumn tableColumn2 = new TableColumn(table,SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("创建时间");
		
		TableColumn tableColumn3 = new TableColumn(table,SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("提示/警告信息");

		//设置TableViewer的内容、标题显示层
		tableViewer.setContentProvider(new ExpHandonContentProvider());
		tableViewer.setLabelProvider(new ExpMotAirTransLableProvider());
	}
	
	/**
	 * With no container fields, this view returns null here and in the other container methods.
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
		new ExpMotAirListenrManager(this);
	}
	
	/**
	 * 根据单号类别类别查询处理的类别
	 */
	protected String getExpType(String itemNumber)
	{
		// Fetches the service from BeanHolder on every call instead of caching it.
		IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		// Maps the service's number type to a category: CODE0004 gives "40", CODE0003 gives "30",
		// CODE0002 gives "20", and CODE0001 or CODE0027 gives "10". Any other type, or an
		// InvalidScanCodeException, gives "". For example, a number typed CODE0002 yields "20".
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
