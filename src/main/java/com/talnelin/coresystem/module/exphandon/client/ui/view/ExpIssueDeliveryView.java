/*
 * Workbench view for scanning delivery items: it builds a deal-type combo and a waybill field, a
 * row of action buttons, and extra table columns after the base table's own. addListener attaches
 * the save, modify, delete and cancel listeners, each built around the controller, and Enter in
 * the scan box calls controller.startScan(). getItemInfo copies the widgets into an
 * ExpIssueDeliveryItem, and setItemInfo writes one back. The listeners hold the controller taken
 * from initController, so initController has to have run before addListener.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpIssueDeliveryController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpIssueDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 类说明 ：下发快件欠货交接
 */
public class ExpIssueDeliveryView extends ExpHandonBaseView {

	/**
	 * Static, so every instance shares one value; nothing in this class reads or writes it.
	 */
	public static int secondaryId = -1;
    /**
     * The close button passes this id to findViewReference to find the view it hides.
     */
    public static final String ID = "com.talnelin.coresystem.module.exphandon.client.ui.view.ExpIssueDeliveryView";
	
	
	// Apache's Commons Logging
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 运单号输入框标签
	 */
	private MustInputLabel lblWayBillNumber;
	
	/**
	 * 处理类型标签
	 */
	private Label lblDealType;
	
	/**
	 * 运单号输入框
	 */
	private Text textWayBillNumber;
	
	/**
	 * 处理类型选择
	 */
	private Combo comboDealType;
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
		
	/**
	 * 清零按钮
	 */
	protected Button btnClear;
	
	/**
	 * 关闭按钮
	 */
	protected Button btnClose;
	
	/**
	 * Fills the only info area this view has with the deal-type combo and the waybill field.
	 */
	@Override
	protected boolean createChildLeft1Area(final Composite parent) {
		createInfo1Area(parent);	
		return true;
	}

	@Override
	protected boolean createChildLeft2Area(Composite parent) {

		// Returning false means this view has no second info area.
		return false;
	}
	
	/**
	 * Two columns put each label to the left of its input, so the grid gets two rows: deal type
	 * first, then waybill number.
	 */
	private void createInfo1Area(final Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 10;
		parent.setLayout(gridLayout);
	
		int w = 150;
		
		lblDealType = new Label(parent, SWT.NONE);
		lblDealType.setText("处理类型");
		GridData lblDealTypeGD = new GridData();
		lblDealType.setLayoutData(lblDealTypeGD);

		// READ_ONLY means the combo text can only be one of its listed items, and getItemInfo uses
		// that text as the key for the option's id.
		comboDealType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_comboDealType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboDealType.widthHint = w;
		comboDealType.setLayoutData(gd_comboDealType);
		comboDealType.setText("");
		
		lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNumber.setText("运单号码");
		GridData lblWayBillNumberGridData = new GridData();
		lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);

		textWayBillNumber = new Text(parent, SWT.BORDER);

		GridData gd_textWayBillNumber = new GridData();
		// The waybill field is 150 + 15 = 165 pixels wide, 15 wider than the combo above it.
		gd_textWayBillNumber.widthHint = w+15;
		textWayBillNumber.setLayoutData(gd_textWayBillNumber);
		
		textWayBillNumber.setText("");
		// Input past 25 characters is refused, so getItemInfo never reads a longer waybill number.
		textWayBillNumber.setTextLimit(25);
	}

	/**
	 * Buttons go left to right as Save, Modify, Delete, Cancel, a separator, Clear, a separator,
	 * then Close; each is sized buttonWidth by buttonHeight, and the captions are literal strings
	 * rather than the ResourceConstants names.
	 */
	@Override
	protected void createButtonArea(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		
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
		btnSave.setText("保存");
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		
		btnModify = new Button(parent, SWT.NONE);
		btnModify.setText("修改");
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));
		
		btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText("删除");
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));

		btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText("取消");
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		
		// A 2-pixel vertical separator as tall as the buttons; label_1 below does the same between
		// Clear and Close.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		
		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText("清零");
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));
		
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText("关闭");
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
		
	}
	
	@Override
	protected void createlistViewArea(final Composite parent) {
		
		// The base class builds the table and its first columns; the columns here are added after
		// them, so column order depends on that.
		super.createlistViewArea(parent);
		
		// The table comes from the viewer set up by the base class call above, so this line must
		// stay after it.
		Table table = getTableViewer().getTable();
		
		// These four columns are 100, 150, 70 and 150 pixels wide, in that order.
		TableColumn colDealType = new TableColumn(table, SWT.CENTER);
		colDealType.setWidth(100);
		colDealType.setText("处理类型");
		

		TableColumn colScanTime = new TableColumn(table, SWT.CENTER);
		colScanTime.setWidth(150);
		colScanTime.setText("扫描时间");
		
		TableColumn colStatus = new TableColumn(table, SWT.CENTER);
		colStatus.setWidth(70);
		colStatus.setText("状态");
		
		TableColumn colWarningInfo = new TableColumn(table, SWT.CENTER);
		colWarningInfo.setWidth(150);
		colWarningInfo.setText("提示/警告信息");
		
	}

	@Override
	protected void addListener() {	
		// The base class listeners are added first, then this view's own.
		super.addListener();
		// The controller must already exist at this point, so initController has to run before
		// addListener.
		btnSave.addListener(SWT.Selection, new SaveButtonListener(controller));
		btnModify.addListener(SWT.Selection, new ModifyButtonListener(controller));
		btnDelete.addListener(SWT.Selection, new DeleteButtonListener(controller));
		btnCancel.addListener(SWT.Selection, new CancelButtonListener(controller));
		// Enter in the scan box starts the scan, as the other handover screens' managers do
		getTextScanDo().addKeyListener(new KeyAdapter() {
			// Any key other than Enter does nothing here.
			public void keyPressed(KeyEvent evt) {
				if (ExpCommonUtils.isEnterKeyCode(evt.keyCode)) {
					controller.startScan();
				}
			}
		});
		btnClear.addSelectionListener(new SelectionListener() {

			// Only a normal selection reacts; a default selection is ignored.
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}

			public void widgetSelected(SelectionEvent arg0) {
				// Clearing only resets the scanned counter and its label; the table rows stay.
				scaned = 0;
				setlblScaned();
			}
		});
		
		btnClose.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}

			// Closing hides the view in the active page.
			public void widgetSelected(SelectionEvent arg0) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// Finds the view by its primary ID; a null reference from findViewReference goes
				// straight to hideView.
				IViewReference f = page.findViewReference(ID);
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
		
		});
	}

	@Override
	protected void initController() {
		// The view is handed to the controller before init(), so init() can already reach this
		// view.
		controller = BeanHolder.getBean(IExpIssueDeliveryController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * Reads the tableViewer field, so it has to run after the table is built, or the manager gets
	 * null.
	 */
	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	
	@Override
	public ExpBaseAux getItemInfo() {
		// Each call fills a new item, so items from earlier calls are left as they were.
		ExpIssueDeliveryItem item = new ExpIssueDeliveryItem();
		return getItemInfo(item);
	}

	/**
	 * The argument must be an ExpIssueDeliveryItem, or the cast throws ClassCastException; the
	 * same object is filled in and returned.
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		ExpIssueDeliveryItem item = (ExpIssueDeliveryItem)info;
		// Every item from this view gets type "10" and op code 210, whatever the number scanned.
		item.setExptype("10");
		item.setOpCode(210);
		// The waybill text is copied as typed, with no trimming or check, and an empty field gives
		// an empty item number.
		item.setItemNumber(this.getTextWayBillNumber().getText());
		String dealtypename = this.getComboDealType().getText();
		// The combo keeps each option's id under its display text as the key; with no selection or
		// an unknown text the id is null.
		String dealtypeid = (String)this.getComboDealType().getData(dealtypename);
		// The id and the display name are both stored, so the item keeps the choice even if the
		// combo text changes later.
		item.setItemDealTypeId(dealtypeid);
		item.setItemDealTypeName(dealtypename);
		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		// Overwrites the waybill field with the item's number; the same cast rule as getItemInfo
		// applies.
		ExpIssueDeliveryItem item = (ExpIssueDeliveryItem)info;
		this.getTextWayBillNumber().setText(item.getItemNumber());
		String dealtypeid = item.getItemDealTypeId();
		
		// Selects the combo option by id, the opposite of the name-to-id lookup in getItemInfo.
		ExpComboCommonUtils.selectCombo(getComboDealType(), dealtypeid);
	}

	public Text getTextWayBillNumber() {
		return textWayBillNumber;
	}

	/**
	 * The combo read by getItemInfo and set by setItemInfo; it also holds each option's id under
	 * the option's text.
	 */
	public Combo getComboDealType() {
		return comboDealType;
	}
	
	/**
	 * Fields for the two separators made in createButtonArea; nothing else in this class reads
	 * them.
	 */
	private Label label;
	private Label label_1;
}
