/*
 * Builds an abstract SWT data-entry screen for registering pieces against a container. It has a
 * container group with one container-number field, an item group with one barcode field, a button
 * row and a five-column result table. initController fetches the controller from BeanHolder and
 * hands it this view before initializing it, so the controller can reach the widgets through the
 * public getters. The controller-facing methods copy the two text fields into ExpHandonItem
 * objects, tagging each with handonType "FLT", an operation code and a type derived from the
 * scanned number. A private countListening flag, set whenever the container field is made
 * read-only, links that field's editability, the item's lock state and the running count.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpContainerView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonContentProvider;
import com.talnelin.coresystem.module.exphandon.client.ui.provider.ExpHandonLabelProvider;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 类说明 ：欠件登记主窗口
 */
public abstract class ExpHandonView extends ExpHandonBaseView implements IExpContainerView {

	public static int secondaryId = -1;
	
	// Apache's Commons Logging
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 累计计数
	 */
	private int containerInCount = 0;
	
	/**
	 * 累计重量
	 */
	private Double containerInWeight = new Double(0);
	/**
	 * Only stored and returned through its getter and setter; nothing in this class reads it
	 * otherwise.
	 */
	private Double containerInWeightOld = new Double(0);
	
	
	
	/**
	 * @return the containerInWeightOld
	 */
	public Double getContainerInWeightOld() {
		return containerInWeightOld;
	}

	/**
	 * @param containerInWeightOld the containerInWeightOld to set
	 */
	public void setContainerInWeightOld(Double containerInWeightOld) {
		this.containerInWeightOld = containerInWeightOld;
	}

	/**
	 * 车签号码读者标记
	 */
	private boolean countListening = false;
	
	/**
	 * 车签号码输入框标签
	 */
	private MustInputLabel lblContainerNumber;
	
	/**
	 * 车签号码输入框
	 */
	private Text textContainerNumber;
	
	/**
	 * 累计重量
	 */
	private Text textContainerWeight;
	/**
	 * 
	 * 类说明：设置累计计数，同时处理快捷操作相关联动
	 * @param count
	 */
	public void addCount(int count) {	
		
		// Goes through setContainerInCount rather than adding to the field directly, so the unlock
		// check runs. For example, with a count of 2 on a locked container, addCount(-2) brings it
		// to 0 and makes the container number editable again; a negative argument decrements.
		this.setContainerInCount(containerInCount + count);
	}
	

	private Text textContainerCount;
	
	/**
	 * 运单号码输入框标签
	 */
	private MustInputLabel lblWayBillNumber;
	
	/**
	 * 运单号码输入框
	 */
	private Text textWayBillNumber;
	
	/**
	 * 上一站点编号输入框
	 */
	protected Text textLastOrgID;
	
	/**
	 * 上一站放查询选择按钮
	 */
	private Button btnLastOrg;
	
	/**
	 * 上一站点名称输入框
	 */
	protected Text textLastOrgName;
	
	/**
	 * 要发往站点编号输入框
	 */
	protected Text textToOrgID;
	
	/**
	 * 要发往站放选择按钮
	 */
	private Button btnToOrg;
	
	/**
	 * 要发往站点名称输入框
	 */
	protected Text textToOrgName;

	
	@Override
	protected boolean createChildLeft1Area(final Composite parent) {
		
		createInfo1Area(parent);	
		return true;
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {

		createInfo2Area(parent);
		return true;
	}
	
	/**
	 * 
	 * 类说明:创建容器信息区
	 * @param parent
	 */
	private void createInfo1Area(final Composite parent) {
		((Group)parent).setText("容器信息");
		// The parent must be a Group, since its title is set through a cast just above. The
		// six-column grid holds only the label and the text box here, so both sit in the first
		// row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		parent.setLayout(gridLayout);
		
		int w = 150;
		
		lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
		lblContainerNumber.setText("车签号码");
		textContainerNumber = new CheckText(parent, SWT.BORDER);
		textContainerNumber.setText("");
		GridData textContainerNumberGD = new GridData();
		textContainerNumberGD.widthHint = w;
		textContainerNumberGD.horizontalIndent = 5;
		textContainerNumber.setLayoutData(textContainerNumberGD);
		// Input is capped at 25 characters, the same cap the barcode field uses.
		textContainerNumber.setTextLimit(25);
	}
	
	/**
	 * 
	 * 类说明:创建运单信息区
	 * @param parent
	 */
	private void createInfo2Area(final Composite parent) {
		((Group)parent).setText("包/快件信息");
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		parent.setLayout(gridLayout);

		lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNumber.setText("实物条码");
		// Same arrangement as the container area: a required-input label followed by a CheckText
		// 150 pixels wide, indented 5 pixels.
		textWayBillNumber = new CheckText(parent, SWT.BORDER);
		
		GridData gd_textWayBillNumber = new GridData();
		gd_textWayBillNumber.widthHint = 150;
		gd_textWayBillNumber.horizontalIndent = 5;
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		
		textWayBillNumber.setText("");
		textWayBillNumber.setTextLimit(25);
	}

	
	public Button getBtnLastOrg() {
		return btnLastOrg;
	}

	public Button getBtnToOrg() {
		return btnToOrg;
	}

	/**
	 * 保存按钮
	 */
	protected Button btnSave;
	
	/**
	 * 修改按钮
	 */
	protected Button btnModify;

	/**
	 * 删除按钮
	 */
	protected Button btnDelete;
	
	/**
	 * 取消按钮
	 */
	protected Button btnCancel;
		
	protected Button btnClear;
	
	protected Button btnClose;
	
	

	/**
	 * @return the btnSave
	 */
	public Button getBtnSave() {
		return btnSave;
	}
	
	/**
	 * @return the btnModify
	 */
	public Button getBtnModify() {
		return btnModify;
	}

	/**
	 * @return the btnDelete
	 */
	public Button getBtnDelete() {
		return btnDelete;
	}

	/**
	 * @return the btnCancel
	 */
	public Button getBtnCancel() {
		return btnCancel;
	}



	/**
	 * @return the btnClear
	 */
	public Button getBtnClear() {
		return btnClear;
	}



	/**
	 * @return the btnClose
	 */
	public Button getBtnClose() {
		return btnClose;
	}



	@Override
	protected void createButtonArea(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		
		// Buttons stay in one unwrapped row, each at the fixed width w and height h from
		// ResourceConstants, 10 pixels apart, inside margins of 20 pixels at the sides and 5 at
		// top and bottom.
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
		
		// Two 2-pixel vertical separators split the save, modify, delete and cancel buttons from
		// clear and close. They are held in the label fields declared at the end of the class.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));

		
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));


	}
	
	@Override
	protected void createlistViewArea(final Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // ResourceConstants.tableMultiSelect is OR-ed into the style, so whether several rows can
        // be selected at once is decided by that constant.
        tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL
        		|ResourceConstants.tableMultiSelect);
        Table table = tableViewer.getTable();
        
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        table.setHeaderVisible(true);  
        table.setLinesVisible(true);
        // fixed row height
        table.addListener(SWT.MeasureItem, new Listener(){

			// Runs for each row being measured and forces its height to 18 pixels whatever the
			// content.
			public void handleEvent(Event event) {
				event.height = 18;				
			}
        	
        });

		// Columns get positions in creation order: physical barcode 0, container number 1, scan
		// time 2, status 3, hint/warning text 4.
		TableColumn colWaybillNumber = new TableColumn(table, SWT.CENTER);
		colWaybillNumber.setWidth(100);
		colWaybillNumber.setText("实物条码");
		tableViewer.setContentProvider(new ExpHandonContentProvider());
		tableViewer.setLabelProvider(new ExpHandonLabelProvider());
		

		TableColumn colContainerNumber = new TableColumn(table, SWT.CENTER);
		colContainerNumber.setWidth(150);
		colContainerNumber.setText("车签号码");
		

		TableColumn colScanTime = new TableColumn(table, SWT.CENTER);
		colScanTime.setWidth(150);
		colScanTime.setText("扫描时间");
		
		TableColumn colStatus = new TableColumn(table, SWT.CENTER);
		colStatus.setWidth(100);
		colStatus.setText("状态");
		
		TableColumn colWarningInfo = new TableColumn(table, SWT.CENTER);
		colWarningInfo.setWidth(150);
		colWarningInfo.setText("提示/警告信息");
		
	}

	@Override
	protected void addListener() {	
	}

	@Override
	protected void initController() {
		// The controller receives this view before init is called, so anything init does can
		// already reach the view.
		controller = BeanHolder.getBean(IExpHandonController.class);
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void initTableViewerManager() {
		// Wraps the tableViewer that createlistViewArea assigns, so it depends on that method
		// having run first.
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	

	public ExpBaseAux getContainerInfo() {
		ExpHandonItem item = new ExpHandonItem();
		// Fills a fresh item; the overload below sets the fields.
		return getContainerInfo(item);
	}

	public ExpBaseAux getContainerInfo(ExpBaseAux info) {

		// The argument must be an ExpHandonItem; any other ExpBaseAux subtype fails this cast with
		// a ClassCastException.
		ExpHandonItem item = (ExpHandonItem)info;
		
		item.setContainerNumber(textContainerNumber.getText());
		// The count is stored as text, so a count of 3 becomes "3".
		item.setCount(String.valueOf(getContainerInCount()));
		item.setExptype(getExpType(textContainerNumber.getText()));
		item.setHandonType("FLT");
		// Container records get operation code 230 here, while getItemInfo gives item records 231.
		item.setOpCode(230);
		
		// The item's lock state mirrors countListening. After lockContainerInfo(false) the item is
		// locked. After lockContainerInfo(true), or once the count falls to zero or below while
		// locked, it is unlocked.
		if (countListening){
			item.lock();
		} else {			
			item.unlock();
		}

		return item;
	}

	public void resetContainerInfo(String newContainerNumber) {
		// The new container number is not used; the call only makes the container field editable
		// again and clears countListening.
		lockContainerInfo(true);
	}

	public void setContainerInfo(ExpBaseAux info) {
		ExpHandonItem item = (ExpHandonItem)info;
		// Only the container number is copied back into the form; the item's count and type are
		// not displayed.
		textContainerNumber.setText(item.getContainerNumber());
	}

	/**
	 * The parameter means editable, so passing false locks the field. countListening is always the
	 * opposite of editable: lockContainerInfo(false) leaves the field read-only and countListening
	 * true.
	 */
	public void lockContainerInfo(boolean editable) {
		// lock container number input area
		textContainerNumber.setEditable(editable);
		if (editable) {
			countListening = false;
		} else {
			countListening = true;
		}
	}


	@Override
	public ExpBaseAux getItemInfo() {
		ExpHandonItem item = new ExpHandonItem();
		return getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpHandonItem item = (ExpHandonItem)info;

		// Takes the item number from the barcode field and the container number from the container
		// field. The type is derived from the barcode, not from the container.
		item.setItemNumber(textWayBillNumber.getText());
		item.setItemContainerNo(textContainerNumber.getText());
		item.setExptype(getExpType(textWayBillNumber.getText()));
		item.setOpCode(231);
		item.setHandonType("FLT");
		
		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpHandonItem item = (ExpHandonItem)info;
		textWayBillNumber.setText(item.getItemNumber());
		// The container number comes from the item's record, so getRecord() must return a record
		// here.
		textContainerNumber.setText(item.getRecord().getContainerNo());
	}

	/**
	 * 
	 * 功能描述:根据扫描单号获取单号类型
	 */
	protected String getExpType(String itemNumber) {
		// Asks the scan rule service for the number's type code and maps it to a two-digit string.
		// "CODE0004" gives "40", "CODE0003" gives "30" and "CODE0002" gives "20"; both "CODE0001"
		// and "CODE0027" give "10".
		IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(itemNumber);
		}catch (InvalidScanCodeException e) {
			// A number the service rejects with InvalidScanCodeException yields an empty type
			// instead of passing the error on.
			return "";
		}
		
		if ("CODE0004".equals(scanNumberType)) {
			return "40";
		} else if ("CODE0003".equals(scanNumberType)) {
			return "30";
		} else if ("CODE0002".equals(scanNumberType)) {
			return "20";
		} else if ("CODE0001".equals(scanNumberType)) {
			return "10";
		}else if ("CODE0027".equals(scanNumberType)) {
			return "10";
		}

		// Any other result, including null since equals is called on the literals, also yields an
		// empty string.
		return "";
	}
	
	/**
	 * @return the textContainerNumber
	 */
	public Text getTextContainerNumber() {
		return textContainerNumber;
	}

	/**
	 * @return the textContainerWeight
	 */
	public Text getTextContainerWeight() {
		return textContainerWeight;
	}

	/**
	 * @return the textContainerCount
	 */
	public Text getTextContainerCount() {
		return textContainerCount;
	}

	/**
	 * @return the textWayBillNumber
	 */
	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}
	
	/**
	 * @return the containerInCount
	 */
	public int getContainerInCount() {
		return containerInCount;
	}
	
	/**
	 * @return the containerInWeight
	 */
	public Double getContainerInWeight() {
		return containerInWeight;
	}
	
	/**
	 * @return the textLastOrgID
	 */
	public Text getTextLastOrgID() {
		return textLastOrgID;
	}

	/**
	 * @return the textLastOrgName
	 */
	public Text getTextLastOrgName() {
		return textLastOrgName;
	}

	/**
	 * @return the textToOrgID
	 */
	public Text getTextToOrgID() {
		return textToOrgID;
	}

	/**
	 * @return the textToOrgName
	 */
	public Text getTextToOrgName() {
		return textToOrgName;
	}

	
	/**
	 * @param containerInCount the containerInCount to set
	 */
	public void setContainerInCount(int containerInCount) {
		this.containerInCount = containerInCount;
		// Unlocking happens only while the container is locked. Once the count reaches zero or
		// below, for example going from 1 to 0, the container field becomes editable and
		// countListening is cleared. When the container is not locked, the count is simply stored.
		if (this.countListening && this.containerInCount <= 0) {
			this.lockContainerInfo(true);
		}
	}
	
	/**
	 * @param weight the containerInWeight to set
	 */
	public void setContainerInWeight(Double weight) {
		this.containerInWeight = weight;
		// Besides storing the value, shows it in textContainerWeight as formatted by
		// ExpCommonUtils.formatWeight.
		textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
	}

	/**
	 * These rut methods are empty hooks: getRutContent always returns null, and setRutContent
	 * ignores its argument.
	 */
	public void setLblRut() {
	}

	public String getRutContent() {
		return null;
	}

    public void setRutContent(String rutContent) {
        
    }
	
	
	
	private Label label;
	private Label label_1;

}
