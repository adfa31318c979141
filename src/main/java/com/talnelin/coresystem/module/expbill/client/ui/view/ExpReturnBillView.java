/*
 * Builds an SWT view for entering return bills: a labelled text field for the item number above a
 * seven-column table. It fills in hook methods of ExpBillBaseView, which obtain a controller from
 * BeanHolder, hand this view to it and initialise it, wrap the created table viewer in a manager,
 * and build a listener manager over the view. getItemInfo and setItemInfo move the item number
 * between the text field and an ExpReturnBillItem. Both need textWayBillNo, so the left info area
 * must be built before they are called.
 */
package com.talnelin.coresystem.module.expbill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.BeanHolder;
import com.talnelin.coresystem.module.expbill.client.controller.IExpReturnBillController;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpReturnBillListenrManager;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ExpReturnBillView extends ExpBillBaseView {

    /**
     * Equals this class's fully qualified name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillView";

    protected final Log        logger     = LogFactory.getLog(this.getClass());
    private Text textReturnWaybillNo;

    private MustInputLabel lblWayBillNo;

    private Text textWayBillNo;
    

    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        createInfo1Area(parent);
        return true;
    }

    /**
     * A two-column grid keeps the label and its text field on one row, and the span of 2 lets this
     * area fill two columns of the surrounding grid.
     */
    private void createInfo1Area(Composite composite) {

        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 2;
        gl_info1Area.horizontalSpacing = 0;
        composite.setLayout(gl_info1Area);

        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        gd_info1Area.horizontalSpan = 2;
        composite.setLayoutData(gd_info1Area);

        lblWayBillNo = new MustInputLabel(composite, SWT.NONE);
        lblWayBillNo.setText("回单号码");

        // 运单号码
        textWayBillNo = new CheckText(composite, SWT.BORDER);
        textWayBillNo.setText("");

        //运单号码宽度
        final GridData textWayBillNoGD = new GridData();
        // Fixes the field at 152 pixels wide, indented 5 pixels from the label.
        textWayBillNoGD.widthHint = 152;
        textWayBillNoGD.horizontalIndent = 5;
        textWayBillNo.setLayoutData(textWayBillNoGD);
        // SWT refuses typed input past 25 characters.
        textWayBillNo.setTextLimit(25);

    }
    @Override
	protected void initController() {
		// setUI runs before init so that init can already reach this view.
		controller = BeanHolder.getBean(IExpReturnBillController.class);
        controller.setUI(this);
        controller.init();
    }
    @Override
    protected void initTableViewerManager() {
        // Needs tableViewer, which exists only after createlistViewArea has run.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A new item is built on each call, so no state carries over between calls.
        ExpReturnBillItem item = new ExpReturnBillItem();

        return getItemInfo((ExpBaseAux) item);
    }

    
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // Only the item number is copied; any other ExpBaseAux subtype fails here with a
        // ClassCastException.
        ExpReturnBillItem item = (ExpReturnBillItem) info;
        item.setItemNumber(this.getTextWayBillNo().getText());
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpReturnBillItem item = (ExpReturnBillItem) info;
        // SWT's setText throws IllegalArgumentException if the item number is null.
        this.getTextWayBillNo().setText(item.getItemNumber());
    } 
    @Override
    protected void createlistViewArea(Composite composite) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		composite.setLayout(gridLayout);

		GridData gd_info1Area = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd_info1Area);

		// The multi-select style bit from ResourceConstants is OR'd with border, both scroll bars
		// and full-row selection.
		tableViewer = new TableViewer(composite, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.FULL_SELECTION | ResourceConstants.tableMultiSelect);

		final Table table = tableViewer.getTable();

		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Every row is measured at a fixed 18 pixels, whatever its content.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				int width = table.getClientArea().width;
				event.height = 18;
			}
		});

		// Column indices follow creation order, not the variable names: tableColumn5 is index 0
		// and tableColumn1 is index 2, which is the order the label provider sees.
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("始发网点编码");

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(150);
		tableColumn6.setText("始发网点名称");

		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("原运单号码");

		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("签回单号码");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(150);
		tableColumn7.setText("扫描时间");
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(70);
		tableColumn3.setText("状态");

		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(150);
		tableColumn4.setText("提示/警告信息");
		
		// Set after the columns exist, so the label provider fills all seven columns.
		tableViewer.setContentProvider(new ExpBillContentProvider());
		tableViewer.setLabelProvider(new ExpBillLabelProvider());
	}
    @Override
    protected void addListener() {
        // No reference to the manager is kept here; it only receives this view.
        new ExpReturnBillListenrManager(this);
    }
    
    
	public Text getTextReturnWaybillNo() {
		return textReturnWaybillNo;
	}

	/**
	 * Returns null if called before createInfo1Area.
	 */
	public Text getTextWayBillNo() {
		return textWayBillNo;
	}

   
}
