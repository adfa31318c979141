/*
 * Builds the input screen for taking an item out of a container on top of the shared
 * ExpCustomsView layout, which calls the area hooks overridden here. The left area holds a
 * container-number field with a lock checkbox and a required item-number field, the left-2 area is
 * removed, and the other optional area hooks return false without creating controls. Scans are
 * listed in a five-column table. A controller from BeanHolder is bound to this view, and a
 * listener manager is created with it. The controller reads input through getItemInfo, which
 * copies the two text fields into an ExpCustomsTakingOutItem; every container-info method returns
 * null or does nothing.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsTakingOutController;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsTakingOutListenrManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.provider.ExpCustomsListContentProvider;
import com.talnelin.coresystem.module.expcustoms.client.ui.provider.ExpCustomsListLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 快件接发管理-抽出运单界面
 */
public class ExpCustomsTakingOutView extends ExpCustomsView {

    /**
     * Equals the fully qualified class name of this view.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView";

    /**
     * Created per instance from getClass(), so a subclass logs under its own runtime class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Static, so one value is shared by every instance of this view.
     */
    public static int secondaryId = -1;

    /**
     * Required-input label for the item-number field; kept as a field after createChildLeft1Area
     * builds it.
     */
    private MustInputLabel lblItemNumber;
    
    /**
     * Item-number input; getItemInfo reads it and setItemInfo writes it.
     */
    private Text textItemNumber;
    
    private Label label;


    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getLeft1TabLabel()
     */
    @Override
    protected String getLeft1TabLabel() {
        return "";
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getLeft2TabLabel()
     */
    @Override
    protected String getLeft2TabLabel() {
        return "";
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createChildLeft1Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createChildLeft1Area(Composite parent) {

        // With three columns the five controls fill two rows: the label, container text and lock
        // checkbox take row one, and the item label and item text take row two, leaving its third
        // cell empty.
        GridLayout left11arealayout = new GridLayout();
        left11arealayout.numColumns = 3;
        left11arealayout.horizontalSpacing = 10;
        parent.setLayout(left11arealayout);


        // One width hint shared by both text fields so they line up across the two rows.
        final int w = 152;

        label=new Label(parent, SWT.NONE);
        label.setText("  容器号码");
        // Assigns the inherited container-number field, which getItemInfo and setItemInfo read and
        // write.
        textContainerNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textBackNumber = new GridData();
        gd_textBackNumber.widthHint = w;
        textContainerNumber.setLayoutData(gd_textBackNumber);
        textContainerNumber.setText("");
        // Both text fields cap input at 25 characters.
        textContainerNumber.setTextLimit(25);

        // Inherited lock checkbox, created unchecked and aligned to the end of its cell.
        btnBlockVolumnType = new Button(parent, SWT.CHECK);
        btnBlockVolumnType.setSelection(false);
        btnBlockVolumnType.setText("锁定容器号");
        GridData lblGD420 = new GridData();
        lblGD420.horizontalAlignment = GridData.END;
        btnBlockVolumnType.setLayoutData(lblGD420);

        lblItemNumber = new MustInputLabel(parent, SWT.NONE);
        lblItemNumber.setText("抽出运单");
        GridData lblWayBillNumberGridData = new GridData();        
        lblItemNumber.setLayoutData(lblWayBillNumberGridData);

        textItemNumber = new CheckText(parent, SWT.BORDER);
        
        GridData gd_textWayBillNumber = new GridData();
        gd_textWayBillNumber.widthHint = w;
        textItemNumber.setLayoutData(gd_textWayBillNumber);
        textItemNumber.setText("");
        textItemNumber.setTextLimit(25);
    }

	/**
     * 覆盖父类的方法，不包含左2区
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createLeft2Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createLeft2Area(Composite parent) {
        // Disposes the whole parent composite, so the area is removed rather than left empty; the
        // composite cannot be used after this call.
        parent.dispose();
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createChildLeft21Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft21Area(Composite parent) {
        return false;
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createChildLeft22Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
	protected void createChildLeft22Area(Composite parent) {
	}

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createChildLeft3Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildLeft3Area(Composite parent) {
        return false;
    }

	/* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createChildRight11Area(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected boolean createChildRight11Area(Composite parent) {
        return false;
    }


    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createButtonArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createButtonArea(Composite parent) {
        // btnModify is disabled only after the superclass has built the button area, so it must be
        // non-null by then.
        super.createButtonArea(parent);
        btnModify.setEnabled(false);
    }

    @Override
    protected void createScanArea(Composite parent) {
        super.createScanArea(parent);
    	// Assumes the superclass left a GridLayout on the parent: another layout type throws
    	// ClassCastException here, and a null layout throws NullPointerException on the next line.
    	GridLayout gridLayout = (GridLayout) parent.getLayout(); 
    	gridLayout.marginHeight = 50;
    }
    
	/* (non-Javadoc)
	 * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#createlistViewArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createlistViewArea(Composite parent) {
		// A single column lets the table take the full width and height of the list area.
		GridLayout gridLayout = new GridLayout();	
		gridLayout.numColumns = 1;		
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The style combines full-row selection, both scrollbars, a border and the multi-select
		// flag from ResourceConstants.
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | ResourceConstants.tableMultiSelect);
		final Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
        //设置表表头可见
		table.setHeaderVisible(true);
		//设定显示网格线
		table.setLinesVisible(true);
        // 设定行高和行宽
        table.addListener(SWT.MeasureItem, new Listener() {  
            @Override
			public void handleEvent(Event event) {  
                // Each row is measured 18 pixels high and twice the visible client width wide; for
                // a 400-pixel client area a row reports 800.
                int clientWidth = table.getClientArea().width;
                event.height = 18;  
                event.width=clientWidth*2;  
            } 
        });  

		
		// Column indices follow creation order: 0 container number, 1 item, 2 scan time, 3 status,
		// 4 message; widths add up to 670 pixels.
		final TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);		
		tableColumn1.setWidth(150);
		tableColumn1.setText("容器号码");
		
		final TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(150);
		tableColumn3.setText("抽出运单");

		final TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		
		final TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");
		
		final TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");
		

    	// 设定内容提供者
		tableViewer.setContentProvider(new ExpCustomsListContentProvider());

		// 设定标签器
		tableViewer.setLabelProvider(new ExpCustomsListLabelProvider());
	}

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#initController()
     */
    @Override
    protected void initController() {
        // setUI is called before init, so init runs with this view already attached to the
        // controller.
        this.controller = BeanHolder.getBean(IExpCustomsTakingOutController.class);

        this.controller.setUI(this);
        this.controller.init();
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#initTableViewerManager()
     */
    @Override
    protected void initTableViewerManager() {
        // Needs tableViewer to exist already, so createlistViewArea must have run before this
        // method.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getContainerInfo()
     */
    @Override
    public ExpBaseAux getContainerInfo() {
        // Always returns null; this screen builds no container object.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getContainerInfo(com.talnelin.coresystem.module.expcommon.client.base.domain
     * .ExpBaseAux)
     */
    @Override
    public ExpBaseAux getContainerInfo(ExpBaseAux info) {
        // Always returns null and leaves the given object untouched.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getItemInfo()
     */
    @Override
    public ExpBaseAux getItemInfo() {
        // Creates a fresh item and fills it through the overload below.
        ExpCustomsTakingOutItem item = new ExpCustomsTakingOutItem();
        return getItemInfo(item);
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getItemInfo(com.talnelin.coresystem.module.expcommon.client.base.domain
     * .ExpBaseAux)
     */
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // Casts without a check, so any ExpBaseAux other than an ExpCustomsTakingOutItem throws
        // ClassCastException.
        ExpCustomsTakingOutItem item = (ExpCustomsTakingOutItem) info;
        item.setItemNumber(textItemNumber.getText());
        item.setItemContainerNo(textContainerNumber.getText());
        // The express type is derived from the item number as typed, not from the container
        // number.
        item.setExptype(getExpType(textItemNumber.getText()));
        // Every item built here carries the fixed operation code 444.
        item.setOpCode(444);
        return item;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#lockContainerInfo
     * (boolean)
     */
    @Override
    public void lockContainerInfo(boolean locked) {
    	
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#resetContainerInfo
     * (java.lang.String)
     */
    @Override
    public void resetContainerInfo(String newContainerNumber) {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#setContainerInfo
     * (com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux)
     */
    @Override
    public void setContainerInfo(ExpBaseAux info) {
		
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#setItemInfo
     * (com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux)
     */
    @Override
    public void setItemInfo(ExpBaseAux info) {
        // Same unchecked cast as getItemInfo; copies the container and item numbers back into the
        // two text fields.
        ExpCustomsTakingOutItem item = (ExpCustomsTakingOutItem) info;
        textContainerNumber.setText(item.getItemContainerNo());
        textItemNumber.setText(item.getItemNumber());
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#addListener()
     */
    @Override
    protected void addListener() {      
        // The manager is created with this view and not stored; this method keeps no reference to
        // it.
        new ExpCustomsTakingOutListenrManager(this);
    }



    /**
     * Exposes the item-number field to classes outside this view.
     */
    public Text getTextItemNumber() {
        return textItemNumber;
    }
   
    
}
