/*
 * Builds an abstract scanning screen out of three stacked bordered panels: a button row, a middle
 * area, and a bottom tab holding a seven-column results table. The middle area holds
 * subclass-filled groups, the scan input with its error label, and a scanned-count display.
 * createPartControl first builds every widget, then creates the thread and checkbox managers, then
 * calls the subclass hooks initTableViewerManager and initController, and finally calls
 * addListener. The subclass decides whether its optional form, print and check groups appear,
 * because a false return from the matching hook disposes that group. getCloseStatus and close
 * depend on tableViewerMgr and controller, which in this class are assigned only by the setters or
 * by subclass code.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.ExpUpLoadingView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;
import com.talnelin.coresystem.module.expreturn.client.thread.ExpRetOperationThreadManager;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpRetOperationTakingCheckBoxManager;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpTableViewerRetOperationManager;
import com.talnelin.coresystem.module.expreturn.client.ui.provider.ExpRetOperationContentProvider;
import com.talnelin.coresystem.module.expreturn.client.ui.provider.ExpRetOperationLabelProvider;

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
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public abstract class ExpRetOperationBaseView extends ExpUpLoadingView	implements IExpRetOperationBaseView {



	/**
	 * Used by close, which disposes it, and returned by getController.
	 */
	protected IExpRetOperationBaseController controller;
	/**
	 * getCloseStatus delegates to this manager, and close uses it to pass on the table data.
	 */
	protected ExpTableViewerRetOperationManager tableViewerMgr;
	/**
	 * Both managers are constructed with this view inside createPartControl.
	 */
	protected ExpRetOperationThreadManager threadMgr;
	protected ExpRetOperationTakingCheckBoxManager returnTakingCheckBoxMgr;

	/**
	 * Created unchecked inside the scanned-info group.
	 */
	protected Button btnTakingChkeckBox;
	protected Button btnSave;
	protected Button btnModify;
	protected Button btnDelete;
	protected Button btnCancel;
	protected Button btnClear;
	protected Button btnClose;
	/**
	 * Not created by this class; only setBtnIssue assigns it.
	 */
	protected Button btnIssue;
	protected Button btnPrint;
	private Label label;
	protected TabFolder bottomTabFolder;
	private Label lblScan;
	/**
	 * This field and lblScaned differ only in case. This one shows the "scanned/total" count, and
	 * lblScaned shows the fixed unit text after it.
	 */
	private Label lblscaned;
	private Label lblScaned;

	@Override
	public void createPartControl(Composite parent) {
		//基础边框
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		//上一部分的panel
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);

		//中间部分的panel
		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);

		//下一部分的panel
		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		// Only the bottom panel grabs vertical space, so the results table takes whatever height
		// the button row and middle area leave.
		GridData bottomGridData = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);

		// The managers are created after the widgets and before initTableViewerManager and
		// initController run, so both already exist when the subclass hooks execute.
		threadMgr = new ExpRetOperationThreadManager(this);
		returnTakingCheckBoxMgr = new ExpRetOperationTakingCheckBoxManager(this);
		initTableViewerManager();
		initController();
		addListener();
	}
	
	public abstract ExpBaseAux getItemInfo(); 
	public abstract ExpBaseAux getItemInfo(ExpBaseAux itemInfo); 
	public abstract void setItemInfo(ExpBaseAux itemInfo); 
	
	protected abstract void initController();
	protected abstract void initTableViewerManager();
	
	/**
	 * Delegates to tableViewerMgr, so it is only usable once a subclass or caller has set that
	 * manager.
	 */
	public int getCloseStatus() {
		return tableViewerMgr.getCloseStatus();
	}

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

	public void setBtnIssue(Button btnIssue) {
		this.btnIssue = btnIssue;
	}

	public Button getBtnPrint() {
		return btnPrint;
	}

	public ExpRetOperationTakingCheckBoxManager getReturnTakingCheckBoxMgr() {
		return returnTakingCheckBoxMgr;
	}
	private void createButtonArea(Composite parent) {
		// Every button gets the same fixed size from ResourceConstants. The row neither fills nor
		// wraps, so the order below is the left-to-right order on screen: Save, Modify, Delete,
		// Cancel, separator, Clear, Close.
		int h =  ResourceConstants.buttonHeight;
		int w =  ResourceConstants.buttonWidth;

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

		//保存按钮
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w,h));

		//修改按钮
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());	
		btnModify.setLayoutData(new RowData(w,h));

		//删除按钮
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());	
		btnDelete.setLayoutData(new RowData(w,h));
		// Delete starts disabled, and nothing in this class enables it.
		btnDelete.setEnabled(false);

		//取消按钮
		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w,h));

		//竖直分隔线
		label = new Label(parent, SWT.SEPARATOR|SWT.VERTICAL);
		// The separator is 2 pixels wide and matches the button height, so it lines up with the
		// buttons.
		label.setLayoutData(new RowData(2,h));

		//清空按钮
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText(ResourceConstants.getClearButtonName());
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w,h));

		//关闭按钮
		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w,h));
	}

	private void createMiddleArea(Composite parent) {
		// The grid has two columns. The right panel spans four rows, so the cells fill as follows:
		// the form panel goes to column 0 of row 0, the right panel to column 1, the scan panel to
		// column 0 of row 1, and the print/check panel to column 0 of row 2.
		GridLayout middlearealayout = new GridLayout();
		
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);

		//中间左上部分的panel
		Composite left1Area = new Composite(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);

		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);

		//中间右部分的panel
		Composite right1Area = new Composite(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);
		right1GridData.verticalSpan = 4;
		right1Area.setLayoutData(right1GridData);
		createRight1Area(right1Area);

		//中间左下部分的panel
		Composite left4Area = new Composite(parent, SWT.NONE);
		GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
		left4Area.setLayoutData(left4GridData);
		createLeft4Area(left4Area);
		
		//中间左部分的打印与检查panel
		Composite left5Area = new Composite(parent, SWT.NONE);
		GridData left5GridData = new GridData(GridData.FILL_HORIZONTAL);
		left5Area.setLayoutData(left5GridData);
		createLeft2Area(left5Area);
	}

	private void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns=1;
		parent.setLayout(bottomarealayout);

		// Kept in a field and exposed through getBottomTabFolder, so code outside this method can
		// add more tabs beside the scan data tab.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));

		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("扫描数据");

		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);

		createlistViewArea(listViewArea);

	}

	private void createLeft1Area(Composite parent) {
		GridLayout left1layout = new GridLayout();
		left1layout.numColumns = 2;
		parent.setLayout(left1layout);

		//中间左部分的panel之公共部分
		Group left11Area = new Group(parent, SWT.NONE);
		GridData left11GridData = new GridData(GridData.FILL_HORIZONTAL);

		left11Area.setLayoutData(left11GridData);
		createLeft11Area(left11Area);

	}
	
	private void createLeft2Area(Composite parent) {
		GridLayout left1layout = new GridLayout();
		left1layout.numColumns = 2;
		parent.setLayout(left1layout);

		//中间左部分的panel之打印部分
		Group left21Area = new Group(parent, SWT.NONE);
		GridData left21GridData = new GridData(GridData.FILL_HORIZONTAL);
		left21Area.setLayoutData(left21GridData);
		createLeftPrintArea(left21Area);
		
		//中间左部分的panel之检查部分
		Group left31Area = new Group(parent, SWT.NONE);
		GridData left31GridData = new GridData(GridData.FILL_HORIZONTAL);
		left31Area.setLayoutData(left31GridData);
		createLeftCheckArea(left31Area);


	}
	private void createLeft11Area(Composite parent) {
	

		// When the subclass reports that it built nothing, the empty group is disposed so that it
		// takes no space in the layout. The print and check areas below follow the same rule.
		if (!createChildLeft11Area(parent)) {
			parent.dispose();
		}
	}
	
	private void createLeftPrintArea(Composite parent) {
		

		if (!createChildLeft11printArea(parent)) {
			parent.dispose();
		}
	}
	
	private void createLeftCheckArea(Composite parent) {
		

		if (!createChildLeft11checkArea(parent)) {
			parent.dispose();
		}
	}

	private void createLeft4Area(Composite parent) {
		createScanArea(parent);
	}

	protected abstract boolean createChildLeft11Area(Composite parent);
	protected abstract boolean createChildLeft11printArea(Composite parent);
	protected abstract boolean createChildLeft11checkArea(Composite parent);

	private void createRight1Area(Composite parent) {
		GridLayout right1arealayout = new GridLayout();
		right1arealayout.numColumns = 1;
		parent.setLayout(right1arealayout);

		//控制信息部分的panel
		Composite controlInfoArea = new Composite(parent, SWT.NONE);
		GridData controlInfoGridData = new GridData(GridData.FILL_HORIZONTAL);

		controlInfoArea.setLayoutData(controlInfoGridData);
		createRight11Area(controlInfoArea);

		//已扫描信息部分的panel
		Group scanedInfoArea = new Group(parent, SWT.NONE);
		GridData scanedInfoGridData = new GridData(GridData.FILL_HORIZONTAL);
		
		scanedInfoArea.setLayoutData(scanedInfoGridData);
		createScanedInfoArea(scanedInfoArea);

	}

	private void createRight11Area(Composite parent) {
		// The control-info composite is disposed as soon as it is created, so the scanned-info
		// group is the only visible content of the right panel.
		parent.dispose();
	}


	
	
	/**
	 * Both counters start at 0, so the count label first reads "0/0".
	 */
	private int scaned = 0;
	private int scanAll =0 ;
	protected TableViewer tableViewer;
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	/**
	 * Formats the counters as "scanned/total": for example, scaned 3 and scanAll 10 give "3/10".
	 * setScaned and setScanAll do not refresh the label, so callers must call this method
	 * afterwards. Like any SWT widget access, it must run on the UI thread, and only after
	 * createScanedInfoArea has created lblscaned.
	 */
	public void setlblScaned(){
		String scan = String.valueOf(scaned)+"/"+String.valueOf(scanAll);
		lblscaned.setText(scan);
	}
	private void createScanedInfoArea(Composite parent) {
		
		GridLayout gridLayout = new GridLayout();
		// With two columns, the checkbox takes row 0. The "已扫描" label spans both columns, so it
		// wraps to row 1. The count label and the unit label then share row 2.
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		//揽收网点复选框
		btnTakingChkeckBox = new Button(parent, SWT.CHECK);
		btnTakingChkeckBox.setSelection(false);
		btnTakingChkeckBox.setText("揽收网点");
		
		// 已扫描
		lblScan = new Label( parent, SWT.NONE );
		lblScan.setFont(ResourceConstants.getAlreadyScanStartLabelFont());
		lblScan.setText("已扫描");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		lblScan.setLayoutData(gridData);
		
		//票数
		lblscaned = new Label( parent, SWT.NONE );
		lblscaned.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblscaned.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// The fixed 231 by 225 size and the indents reserve room for the large count font, so the
		// layout does not shift as the numbers grow.
		gd_scanedLabel.heightHint = 225;
		gd_scanedLabel.widthHint = 231;
		gd_scanedLabel.horizontalIndent = 40;
		gd_scanedLabel.verticalIndent = 20;
		lblscaned.setLayoutData(gd_scanedLabel);
		setlblScaned();
		
		//票
		lblScaned =  new Label( parent, SWT.NONE );
		lblScaned.setFont(ResourceConstants.getAlreadyScanEndLabelFont());
		lblScaned.setText("件");

	}

	

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);	
		parent.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
		// The style bits from ResourceConstants.tableMultiSelect are OR'd in with the scroll,
		// border and full-row-selection styles.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 定义行高
		table.addListener(SWT.MeasureItem, new Listener() {
			           public void handleEvent(Event event) {
	                        // height cannot be per-row. This sets height of all rows at once
			        	   event.height = 18;
			           }
			        });
		
		// The seven columns are created in the order that the label provider's column indices 0 to
		// 6 assume. Adding or moving a column here requires the same change there.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(80);
		tableColumn1.setText("运单号码");
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(80);
		tableColumn2.setText("新三段码");
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(80);
		tableColumn3.setText("揽收网点");
		
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(80);
		tableColumn4.setText("操作网点");
		
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(80);
		tableColumn5.setText("操作时间");
		
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(80);
		tableColumn6.setText("状态");
		
		TableColumn tableColumn7 = new TableColumn(table,SWT.CENTER);
		tableColumn7.setWidth(250);
		tableColumn7.setText("提示/警告信息");
		
		// The providers are attached after the columns exist, so the label provider's indices line
		// up with the created columns.
		tableViewer.setContentProvider(new ExpRetOperationContentProvider());
		tableViewer.setLabelProvider(new ExpRetOperationLabelProvider());
	}

	private void createScanArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		// Three columns put the caption, the input box and the error label side by side. Only the
		// error label fills the spare width.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 30;
		parent.setLayout(gridLayout);
		
		// 扫描区
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");
		// 扫描区输入框
		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		// Input is capped at 25 characters.
		textScanDo.setTextLimit(25);
		// 错误信息
		lblErrorMessage = new Label(parent, SWT.NONE);
		lblErrorMessage.setFont(ResourceConstants.getErrorMessageLabelFont());
		lblErrorMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblErrorMessage.setText("");
		GridData gdErrorMessage = new GridData(GridData.FILL_HORIZONTAL);
		lblErrorMessage.setLayoutData(gdErrorMessage);

	}

	/**
	 * Empty hook, called last in createPartControl, after the controller and managers are set up,
	 * so overrides can wire events against them.
	 */
	protected void addListener() {

	}

	/**
	 * The table data is handed on through addDataToLeftDb4oUploadList before the controller is
	 * disposed. Both fields are used without null checks.
	 */
	public void close() {
		tableViewerMgr.addDataToLeftDb4oUploadList();
		controller.dispose();
	}

	@Override
	public void setFocus() {
		// Focus goes to the scan input, so scanner or keyboard entry lands there.
		textScanDo.setFocus();
	}


	public TabFolder getBottomTabFolder() {
		return bottomTabFolder;
	}

	@Override
	public ExpTableViewerRetOperationManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	public void setTableViewerMgr(
			ExpTableViewerRetOperationManager tableViewerMgr) {
		this.tableViewerMgr = tableViewerMgr;
	}


	
	public ExpRetOperationThreadManager getThreadMgr() {
		return threadMgr;
	}

	public Text getTextScanDo() {
		return textScanDo;
	}

	public int getScaned() {
		return scaned;
	}

	public int getScanAll() {
		return scanAll;
	}

	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public void setScanAll(int scanAll) {
		this.scanAll = scanAll;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	@Override
	public IExpRetOperationBaseController getController() {
		return controller;
	}

	public Button getBtnIssue() {
		return btnIssue;
	}

	public Label getLabel() {
		return label;
	}
	
	
	public void setLabel(Label label) {
		this.label = label;
	}

	public void setBtnModify(Button btnModify) {
		this.btnModify = btnModify;
	}


	public void setController(IExpRetOperationBaseController controller) {
		this.controller = controller;
	}

	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}
	public void setBtnCancel(Button btnCancel) {
		this.btnCancel = btnCancel;
	}

	public void setBtnClear(Button btnClear) {
		this.btnClear = btnClear;
	}

	public void setBtnClose(Button btnClose) {
		this.btnClose = btnClose;
	}

	public Button getBtnTakingChkeckBox() {
		return btnTakingChkeckBox;
	}

	public void setBtnTakingChkeckBox(Button btnTakingChkeckBox) {
		this.btnTakingChkeckBox = btnTakingChkeckBox;
	}

	/**
	 * Issue type and description are not stored by this class: the getters return null and the
	 * setters discard their argument.
	 */
	@Override
	public String getIssueType() {
		return null;
	}

	@Override
	public void setIssueType(String issueType) {
		
	}

	@Override
	public String getIssueDesc() {
		return null;
	}

	@Override
	public void setIssueDesc(String issueDesc) {
		
	}

	@Override
	public IExpCheckBoxManager getCheckBoxMgr() {
		// Returns null. The taking checkbox manager is reachable only through
		// getReturnTakingCheckBoxMgr.
		return null;
	}

}
