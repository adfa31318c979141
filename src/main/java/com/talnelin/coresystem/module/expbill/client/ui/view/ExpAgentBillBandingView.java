/*
 * Builds the entry form and result table for binding a waybill to a delegate organisation,
 * overriding hooks of ExpBillBaseView. The form holds an organisation code field with a search
 * button and a read-only name field, plus a waybill field. Below it sits a six-column table drawn
 * by ExpBillContentProvider and ExpBillLabelProvider. getItemInfo and setItemInfo move values
 * between the form and an ExpAgentBillBandingItem, and the controller from BeanHolder and
 * ExpAgentBillListenrManager both receive this view.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpAgentBillBandingController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpAgentBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpAgentBillListenrManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillContentProvider;
import com.talnelin.coresystem.module.expbill.client.ui.provider.ExpBillLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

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

/**
 * 委托件绑定
 */
public class ExpAgentBillBandingView extends ExpBillBaseView{
    /**
     * Identifier string equal to the fully qualified class name.
     */
    public final static String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpAgentBillBandingView";

    /**
     * Built from getClass(), so a subclass logs under its own name.
     */
    protected final Log logger = LogFactory.getLog(getClass());
    private MustInputLabel lblAgentOrg;
    private Button btnSearch;
    private Text textAgentOrgCode;
	private Text textAgentOrgName;
    private MustInputLabel lblWayBillNo;
    private Text textWayBillNo;
    
    @Override
	protected boolean createChildLeft11Area(Composite parent) {
		createInfo1Area(parent);		
		return true;
	}

	private void createInfo1Area(Composite parent){ 

		// With four grid columns, the label, code field, search button and name field fill the
		// first row, and the waybill label and field wrap onto the second.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 4;
		gl_info1Area.horizontalSpacing = 0;
		parent.setLayout(gl_info1Area);
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
		// The area spans two columns of its parent's grid.
		gd_info1Area.horizontalSpan = 2;
		parent.setLayoutData(gd_info1Area);

		lblAgentOrg = new MustInputLabel(parent, SWT.NONE);
		lblAgentOrg.setText("委托网点");
		//委托网点编码
		textAgentOrgCode = new Text(parent, SWT.BORDER);
		textAgentOrgCode.setText("");
		GridData agentOrgCodeGrid = new GridData();
		agentOrgCodeGrid.widthHint = 152;
		agentOrgCodeGrid.horizontalIndent = 5;
		textAgentOrgCode.setTextLimit(25);
		textAgentOrgCode.setLayoutData(agentOrgCodeGrid);
		//搜索按钮
		btnSearch = new Button(parent, SWT.NONE);
		// A fixed 21 by 21 pixel cell; the button text is cleared further down so only the search
		// image shows.
		GridData gdSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gdSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gdSearch.widthHint = 21;
		gdSearch.heightHint = 21;
		btnSearch.setLayoutData(gdSearch);
		btnSearch.setText("");
		btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());
		//委托网点名称
		textAgentOrgName = new Text(parent, SWT.BORDER);
		textAgentOrgName.setText("");
		// The name is never typed; setItemInfo fills it from the controller's organisation lookup
		// for the code.
		textAgentOrgName.setEditable(false);
		textAgentOrgName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 21*3 gives a 63-character limit.
		textAgentOrgName.setTextLimit(21*3);
		
		lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNo.setText("运单号码");
		//运单号
		textWayBillNo = new CheckText(parent, SWT.BORDER);
		textWayBillNo.setText("");
		textWayBillNo.setTextLimit(25);
		GridData textWayBillNoData = new GridData();
		textWayBillNoData.widthHint = 152;
		textWayBillNoData.horizontalIndent = 5;	
		textWayBillNo.setLayoutData(textWayBillNoData);	//运单号
		textWayBillNo.setTextLimit(25);
	}

	@Override
	protected void initController() {
		// The view is passed in before init(), so the controller already holds it when
		// initialisation starts.
		controller = BeanHolder.getBean(IExpAgentBillBandingController.class);
		controller.setUI(this); 
		controller.init();
	}
	
	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}
	 
	@Override
	public ExpBaseAux getItemInfo(){
		// Starts from a fresh item and fills it through the overload below, so the result reflects
		// only the current form contents.
		ExpAgentBillBandingItem item = new ExpAgentBillBandingItem();
		return getItemInfo(item);
	}
	
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info){
		// The cast requires an ExpAgentBillBandingItem, and any other ExpBaseAux throws
		// ClassCastException. The three field values are copied as typed, with no trimming or
		// checks.
		ExpAgentBillBandingItem item = (ExpAgentBillBandingItem)info;
		item.setItemNumber(getTextWayBillNo().getText());
		item.setItemDelegateOrgCode(getTextAgentOrgCode().getText());
		item.setDelegateOrgName(getTextAgentOrgName().getText());
		return item;
	} 
	
	@Override
	public void setItemInfo(ExpBaseAux info){
		ExpAgentBillBandingItem item = (ExpAgentBillBandingItem)info;
		getTextWayBillNo().setText(item.getItemNumber());
		getTextAgentOrgCode().setText(item.getItemDelegateOrgCode());
		// The name field is refreshed from the controller's lookup for the code, not from the name
		// stored on the item.
		getTextAgentOrgName().setText(controller.getOrgName(item.getItemDelegateOrgCode()));
	} 
	
	@Override
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Full-row selection with both scroll bars and a border; the selection mode flag comes
		// from ResourceConstants.
		tableViewer = new TableViewer(parent,SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL |
				SWT.BORDER | ResourceConstants.tableMultiSelect);
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
                    // height cannot be per row so simply set
                int width = table.getClientArea().width;
                // Every measure event sets the row to 18 pixels, giving all rows that height.
                event.height = 18;
			}
		});
		// These six columns follow the order of the agent banding branch in ExpBillLabelProvider,
		// which returns text for indices 0 to 5. Reordering them here without changing that branch
		// puts values under the wrong headers.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("委托网点编码");
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(150);
		tableColumn2.setText("委托网点名称");
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("运单号码");
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("扫描时间");
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(70);
		tableColumn5.setText("状态");
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(150);
		tableColumn6.setText("提示/警告信息");


		tableViewer.setContentProvider(new ExpBillContentProvider());
		// The shared label provider handles several item types; rows in this table reach it
		// through its ExpAgentBillBandingItem branch.
		tableViewer.setLabelProvider(new ExpBillLabelProvider()); 
	}

	/**
	 * The manager is created with this view and no reference is kept, so any event wiring must
	 * happen while it is constructed.
	 */
	@Override
	protected void addListener() {
		//监听器
		new ExpAgentBillListenrManager(this);
	}

	/**
	 * These public getters expose the form widgets to code holding this view, such as the
	 * controller and listener manager it is given to.
	 */
	public Text getTextAgentOrgCode() {
		return textAgentOrgCode;
	}

	public Text getTextAgentOrgName() {
		return textAgentOrgName;
	}

	public Text getTextWayBillNo() {
		return textWayBillNo;
	}
	
	public Button getBtnSearch() {
		return btnSearch;
	}

}
