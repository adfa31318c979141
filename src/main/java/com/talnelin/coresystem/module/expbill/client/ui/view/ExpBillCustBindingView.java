/*
 * Customer-binding variant of the scan screen: the input group takes a required sender-customer
 * code with a search button, a read-only customer name and a required waybill number. The table
 * shows customer code and name columns instead of courier columns. getItemInfo builds an
 * ExpFootBillItem with op code 332 from these fields. setItemInfo writes an item back, asking the
 * controller for the name when the item carries none. The controller comes from BeanHolder, and
 * listeners are attached by ExpBillCustBandingListenrManager, which receives this view.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpBillCustBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpBillCustBandingListenrManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpBillCustBindingView extends ExpBillBaseView {

	/**
	 * Fully qualified class name, used as this view's identifier.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillCustBindingView";
	
	protected final Log logger = LogFactory.getLog(getClass());

	// ///////////////////////////////////////////////////////////////////
	// 中部左上区域之再内组件定义
	// ///////////////////////////////////////////////////////////////////
	private MustInputLabel lblEmpCode;
	private Button btnSearch;
	private Text textEmpCode;
	private Text textEmpName;

	private MustInputLabel lblWayBillNo;
	private Text textWayBillNo;

	@Override
	protected boolean createChildLeft11Area(Composite parent) {
		this.createInfo1Area(parent);
		// Returns true, so the base class keeps the group.
		return true;
	}
	
	// ///////////////////////////////////////////////////////////////////
	// 中部左上区域再内初始化
	// ///////////////////////////////////////////////////////////////////
	private void createInfo1Area(Composite parent) {
		GridLayout gl_info1Area = new GridLayout();
		// Four columns: caption, code box, search button and name box; the waybill caption and box
		// wrap onto the next row.
		gl_info1Area.numColumns = 4;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);

		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		// Spans both columns of the left1 parent grid.
		gd_info1Area.horizontalSpan = 2;
		parent.setLayoutData(gd_info1Area);

		lblEmpCode = new MustInputLabel(parent, SWT.NONE);
		lblEmpCode.setText("寄件客户");

		// 录入寄件客户代码
		textEmpCode = new Text(parent,SWT.BORDER);
		textEmpCode.setText("");

		GridData textEmpCodeData = new GridData();
		textEmpCodeData.widthHint = 152;
		textEmpCodeData.horizontalIndent = 5;
		textEmpCode.setLayoutData(textEmpCodeData);

		// The code box takes at most 25 characters, like the scan box.
		textEmpCode.setTextLimit(25);

		// 寄件客户搜索按钮
		btnSearch = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		// A 21-by-21 pixel button showing only the search icon.
		gd_gotSearch.heightHint = 21;
		btnSearch.setLayoutData(gd_gotSearch);
		btnSearch.setText("");
		btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		// 寄件客户名称（只读）
		textEmpName = new Text(parent,SWT.BORDER);
		textEmpName.setText("");
		// Read-only; filled by setItemInfo from the item's name or by the controller lookup.
		textEmpName.setEditable(false);
		GridData textEmpNameData  = new GridData(GridData.FILL_HORIZONTAL); 
		textEmpName.setLayoutData(textEmpNameData );

		// ---------------------------------------------------------
		// 运单号码相关组件
		// ---------------------------------------------------------
		lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNo.setText("运单号码");

		// 录入运单号码
		textWayBillNo = new CheckText(parent,SWT.BORDER);
		textWayBillNo.setText("");
		GridData textWayBillNoData = new GridData();
		
		textWayBillNoData.widthHint = 152;
		textWayBillNoData.horizontalIndent = 5;
		textWayBillNo.setLayoutData(textWayBillNoData);

		// Same 25-character limit as the other input boxes.
		textWayBillNo.setTextLimit(25);
	}
				
	// 初始化引用的Controller变量
	@Override
	protected void initController() {
		this.controller = BeanHolder.getBean(IExpBillCustBandingController.class);
		// setUI comes before init, so the controller already has this view when init runs.
		this.controller.setUI(this);
		this.controller.init();
	}
	
	// 初始化TableViewerManager变量
	@Override
	protected void initTableViewerManager() {
		// Wraps the tableViewer that the createlistViewArea override below created during
		// createBottomArea.
		tableViewerMgr = new ExpTableViewerManager(this, this.tableViewer);
	}
	
	@Override
	public ExpBaseAux getItemInfo() {
		ExpFootBillItem item = new ExpFootBillItem();
		
		// 客户绑定操作码
		item.setOpCode(332);
		
		// A fresh item carrying op code 332, then filled from the form by the overload below.
		return this.getItemInfo(item);
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The cast throws ClassCastException if info is not an ExpFootBillItem.
		ExpFootBillItem item = (ExpFootBillItem)info;
		
		// Copies the raw text of each box with no trimming or validation.
		item.setItemNumber(this.getTextWayBillNo().getText());
		item.setItemEmpCode(this.getTextEmpCode().getText());
		item.setItemEmpName(this.getTextEmpName().getText());
		
		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {
		ExpFootBillItem item = (ExpFootBillItem)info; 
		
		getTextWayBillNo().setText(item.getItemNumber());
		getTextEmpCode().setText(item.getItemEmpCode());
		// A null, empty or whitespace-only name, such as " ", falls through to the controller
		// lookup by code.
		if(StringUtils.isNotBlank(item.getItemEmpName())) {
			getTextEmpName().setText(item.getItemEmpName());
		} else {
			getTextEmpName().setText(controller.getEmployeeName(item.getItemEmpCode()));
		}
	}

	@Override
	protected void createlistViewArea(Composite parent) {
		// ---------------------------------------------------------
		// 初始化Layout
		// ---------------------------------------------------------
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ---------------------------------------------------------
		// TableViewer初始化
		// ---------------------------------------------------------
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL
				| ResourceConstants.tableMultiSelect);
		
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Fixed 18-pixel rows, as in the base table.
				event.height = 18;
			}
		});

		// ---------------------------------------------------------
		// Table字段初始化
		// ---------------------------------------------------------
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		// Six columns, with customer code and name first and no courier or frequency columns.
		tableColumn5.setWidth(100);
		tableColumn5.setText("寄件客户编码");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(150);
		tableColumn6.setText("寄件客户名称");
		
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("运单号码");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");

		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("状态");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("提示/警告信息");

		// ---------------------------------------------------------
		// TableViewer实现内容初始化
		// ---------------------------------------------------------
		tableViewer.setContentProvider(new ExpBillContentProvider());
		tableViewer.setLabelProvider(new ExpBillLabelProvider());
	}

	@Override
	protected void addListener() {
		// -------------------------------------------------------------------
		// 执行监听类初始化
		// -------------------------------------------------------------------
		new ExpBillCustBandingListenrManager(this);
	}
	
	// ///////////////////////////////////////////////////////////////////
	// 各种Getter Setter方法
	// ///////////////////////////////////////////////////////////////////
	public Text getTextEmpCode() {
		return textEmpCode;
	}
	
	public Text getTextEmpName() {
		return textEmpName;
	}
	
	public Text getTextWayBillNo() {
		return textWayBillNo;
	}

	public Button getBtnSearch() {
		return btnSearch;
	}
	
}
