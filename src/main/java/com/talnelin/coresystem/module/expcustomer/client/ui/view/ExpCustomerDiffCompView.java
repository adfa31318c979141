/*
 * Builds an SWT comparison screen out of widgets and turns what the user enters into data for
 * other code. The overridden create* hooks fill the areas of ExpCustomerBaseView: a bordered
 * search block with a date-time range, customer code, status combos and compare checkboxes, a
 * button row, an add area for entering one item, and an action row under the table.
 * getSearchCondition reads the search widgets into a parameter map, and getItemInfo copies the
 * add-area fields into an ExpCustomerDiffCompItem. initController and addListener hand this view
 * to a controller from BeanHolder and to an ExpCustListenrManager, which reach the widgets through
 * the getters, so those widgets must exist before they are read.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcustomer.client.BeanHolder;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustDiffCompContoller;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.dialog.ExpCustChildDialog;
import com.talnelin.coresystem.module.expcustomer.client.ui.dialog.FileImportDialog;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpCustListenrManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 快递客户视图入口。实框架的内容：布局，和组件的创建， 构造和布局逻辑
 */
public class ExpCustomerDiffCompView extends ExpCustomerBaseView {
    
    /**
     * Identifier string for this view; its value is the fully qualified name of this class.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView";

    public void setDesOrgNameText(Text desOrgNameText) {
        this.desOrgNameText = desOrgNameText;
    }

    /**
     * The logger is looked up with getClass(), so a subclass logs under its own runtime class name
     * rather than this one.
     */
    protected final Log logger = LogFactory.getLog(getClass());
    /**
     * Null until initController runs; getController returns this field as the narrowed controller
     * interface type.
     */
    protected IExpCustDiffCompContoller controller;

    /**
     * The view never creates either dialog itself; both are only stored and returned through their
     * setters and getters.
     */
    private ExpCustChildDialog childDialog;//子查询
    private FileImportDialog importDialog;//导入

    private MustInputLabel lblStartTime;
    private CalendarCombo txtStartTime;
    /**
     * Package-private time-only pickers; getSearchCondition takes the hour, minute and second from
     * them and the day from the calendar combo beside each.
     */
    DateTime startDateTime;
    DateTime endDateTime;

    private MustInputLabel lblEndTime;
    private CalendarCombo txtEndTime;
    private Label lblCustomerName;
    private Text txtCustomerCode;
    private Text txtCustomerName;
    private Label lalDiffItemName;
    private Button btnWaybillNo;

    private Button btnSendCustomer;
    private Button btnDesPrv;
    private Button btnWeight;
    private Label labelDiffStatus;
    private Combo comDiffStatus;
    private Label lblWeightDiff;
    private InputWeigthText txtWeightDiff;
    
    private Button btnSearch;//查询按钮
    private CheckText textWayBillNo;
    /**
     * searchBtn is built in createBtnArea; btnUpload is only assigned through its setter.
     */
    private Button searchBtn,btnUpload,btnStopUpload;//查询和上传按钮
    private Combo txtDiffStatus;
    
    private MustInputLabel lblsendcustomerCode;
    private Text customerCodeText;
    private Label diffNameText;
    private Button waybillButton;
    private Button sendCustomerButton;
    private Button desProvButton;
    private MustInputLabel desInputLabel;
    private MustInputLabel waybillNoInputLabel;
    private Text waybillNoText;
    private Button searchCustomerBtn;
    private Text customerNameText;
    private Button searchDesBtn;
    private Text desOrgCodeText;
    private Text desOrgNameText;
    
    /**
     * Built in createWaybillNoBtnArea, not in the search block.
     */
    private Button btnQuery;//点击查询
    
    /**
     * Check-style button created in createButtonArea1 as the first cell of the action row.
     */
    private Button selectAllButton;
    
    private Label lblCountScan;//已扫
    /**
     * Created in createButtonArea1 with a zero total; the setter replaces the reference but does
     * not re-parent or lay out the new label.
     */
    private Label lblCountWeight;//重量

    public ExpCustChildDialog getChildDialog() {
        return childDialog;
    }

    public void setChildDialog(ExpCustChildDialog childDialog) {
        this.childDialog = childDialog;
    }

    /**
     * Covariant override: callers of this view get the diff-compare controller type without
     * casting.
     */
    @Override
    public IExpCustDiffCompContoller getController() {
        return this.controller;
    }

    public CalendarCombo getTxtStartTime() {
        return txtStartTime;
    }


    public CalendarCombo getTxtEndTime() {
        return txtEndTime;
    }
    
    public DateTime getStartDateTime() {
		return startDateTime;
	}

	public DateTime getEndDateTime() {
		return endDateTime;
	}

    public Text getTxtCustomerCode() {
        return txtCustomerCode;
    }

    public Text getTxtCustomerName() {
        return txtCustomerName;
    }

    public Combo getComDiffStatus() {
        return comDiffStatus;
    }

    public void setComDiffStatus(Combo comDiffStatus) {
        this.comDiffStatus = comDiffStatus;
    }  
    
    public Button getBtnStopUpload() {
        return btnStopUpload;
    }

    public Button getSearchBtn() {
		return searchBtn;
	}

	@Override
	public ExpTableViewerManager getTableViewerMgr() {
        return tableViewerMgr;
    }
    
    @Override
    public ExpCustomerThreadManager getThreadMgr() {
        return threadMgr;
    }

    /**
     * Builds the area and returns true; the flag goes back to whichever base-view code called the
     * hook.
     */
    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        createInfo1Area(parent);
        return true;
    }

    private void createInfo1Area(Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);
        // The span of 2 is read only if the enclosing composite uses a GridLayout with at least
        // two columns; the single-column layout set above stacks the two blocks below vertically.
        GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);// 设置左侧子窗口布局样式
        
//        设置第一小块的样式
        Composite topArea = new Composite(parent, SWT.BORDER);
        // The search block is built first, so it sits above the button row; swapping these two
        // creations swaps their on-screen order.
        topArea.setLayoutData(new GridData(GridData.FILL_BOTH));
        createSearchArea(topArea);
//        设置第二小块的样式
        Composite bottomArea = new Composite(parent, SWT.BORDER);
        bottomArea.setLayoutData(new GridData(GridData.FILL_BOTH));
        createBtnArea(bottomArea);
    }


    /**
     *creat 按钮区
     */
    @Override
    protected void createBtnArea(Composite parent) {
        // Every button in the row gets the same fixed size from ResourceConstants through its
        // RowData.
        int h = ResourceConstants.buttonHeight;
        int w = ResourceConstants.buttonWidth;
        RowLayout rl_buttonArea = new RowLayout();
        // With fill and wrap off the buttons keep their own height and stay on one line even when
        // the row is too narrow, in which case the trailing ones are clipped.
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;
        // The 700-pixel left margin pushes the buttons toward the right edge; on a view narrower
        // than about 700 pixels plus the button widths they fall out of sight.
        rl_buttonArea.marginLeft = 700;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;
        parent.setLayout(rl_buttonArea);
        //创建查询
        searchBtn = new Button(parent, SWT.NONE);
        searchBtn.setText("\u67e5\u8be2\u63fd\u6536");
        // searchBtn comes before searchDiffBtn, which gives their left-to-right order in the row.
        searchBtn.setLayoutData(new RowData(w, h));
        searchBtn.setImage(ResourceConstants.getSearchButtonIconImage());
        
//        创建查询差异的按钮
        searchDiffBtn = new Button(parent, SWT.NONE);
        searchDiffBtn.setText("\u67e5\u8be2\u5dee\u5f02");
        searchDiffBtn.setLayoutData(new RowData(w, h));
        searchDiffBtn.setImage(ResourceConstants.getSearchButtonIconImage());
    }

    /**
     * creat 查询区
     * @param parent
     */
    private void createSearchArea(Composite parent) {
    	
        // indent_begin of 0 is used for widgets that should hug the previous cell; indent of 20
        // separates groups.
        int indent_begin = 0;
        int indent = 20;
        
        GridLayout gridLayout = new GridLayout();
    	gridLayout.numColumns =2;
    	// Equal-width columns split the block into two halves regardless of how wide each group's
    	// content is.
    	gridLayout.makeColumnsEqualWidth = true;
    	parent.setLayout(gridLayout);
    	GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);
        gd_info1Area.horizontalSpan = 2;
        parent.setLayoutData(gd_info1Area);// 设置左侧子窗口布局样式
        
//        第一小块样式
        Composite searchComp = new Composite(parent, SWT.BORDER);
        searchComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Grid cells fill left to right, so group 1 takes the left cell of the first row.
        createGroup1Area(searchComp,indent);
//      下方第三个小块
        Composite diffSearchComp = new Composite(parent, SWT.BORDER);
		diffSearchComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Created second, so group 3 takes the right cell of the first row next to group 1.
		createGroup3Area(diffSearchComp, indent);
		
//        第二个小块
        Composite diffComp = new Composite(parent, SWT.BORDER);
        diffComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Both columns of the first row are taken, so group 2 wraps to the left cell of a second
        // row; its arguments give indent 20 only to the first checkbox and 0 to the rest.
        createGroup2Area(diffComp,indent_begin,indent);
    }
    
    
    
    /**
     * Two columns, so each label/combo pair takes one row.
     */
    private void createGroup3Area(Composite parent, int indent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;		
		parent.setLayout(gridLayout);
		
		// The label and combo fields assigned in this method are not declared in this class; they
		// are only assigned and laid out here.
		lblDiffProject = new Label(parent, SWT.NONE);
		GridData projectdata = new GridData();
		projectdata.horizontalSpan = 1;		
		projectdata.horizontalIndent = indent;
		lblDiffProject.setLayoutData(projectdata);
		lblDiffProject.setText("\u6bd4\u5bf9\u9879\u76ee");
		
		comDiffProject = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		// Item order matters wherever the selection index is read; a reorder changes what each
		// index means.
		comDiffProject.setItems(new String[] {"\u5168\u90e8" ,"\u65e0\u63fd\u6536","\u53d1\u4ef6\u5ba2\u6237","\u76ee\u7684\u5730\u7701\u4efd","\u91cd\u91cf"});
		GridData textDiffStatusData = new GridData();
		textDiffStatusData.horizontalSpan = 1;
		textDiffStatusData.horizontalIndent = indent;
		comDiffProject.setLayoutData(textDiffStatusData);
		
		lblAdjustStatus = new Label(parent, SWT.NONE);
		GridData adjustdata = new GridData();
		adjustdata.horizontalSpan = 1;
		adjustdata.horizontalIndent = indent;
		lblAdjustStatus.setLayoutData(adjustdata);
		lblAdjustStatus.setText("\u8c03\u6574\u72b6\u6001");

		comAdjustStatus = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
	    // No item is selected here, so getSelectionIndex returns -1 until the user picks one.
	    comAdjustStatus.setItems(new String[] { "\u5168\u90e8","\u672a\u8c03\u6574", "\u5df2\u8c03\u6574" });
	    GridData textAdjustData = new GridData();
	    textAdjustData.horizontalIndent = indent;
	    textAdjustData.horizontalSpan = 1;
	    comAdjustStatus.setLayoutData(textAdjustData);
	}

	/**
	 * Ten columns hold the label, four checkboxes, the weight-difference label, its input and the
	 * unit label, which is 8 cells, so everything sits on one row.
	 */
	private void createGroup2Area(Composite parent,int indent_begin,int  indent) {
		// The method keeps only the leading label and the weight input out of the caller's
		// arguments' indent of 0; see the per-widget indents below.
		GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 10;
        parent.setLayout(gridLayout);
		lalDiffItemName = new Label(parent, SWT.NONE);
		GridData lblGD1 = new GridData();
		lblGD1.horizontalSpan = 1;
		lalDiffItemName.setLayoutData(lblGD1);
		lalDiffItemName.setText("\u6bd4\u5bf9\u9879\u76ee");

		// The search-area checkboxes start cleared.
		btnWaybillNo = new Button(parent, SWT.CHECK | SWT.LEFT);
		btnWaybillNo.setText("\u8fd0\u5355\u53f7\u7801");
		btnWaybillNo.setSelection(false);
		GridData lblWaybillNoGd = new GridData();
		// Only the first checkbox is indented by 20; the other three use indent_begin (0 as passed
		// from createSearchArea) so they sit right after it.
		lblWaybillNoGd.horizontalIndent = indent;
		btnWaybillNo.setLayoutData(lblWaybillNoGd);
		
		btnSendCustomer = new Button(parent, SWT.CHECK | SWT.LEFT);
		btnSendCustomer.setText("\u53d1\u4ef6\u5ba2\u6237");
		btnSendCustomer.setSelection(false);
		GridData lblSendCustomerGd = new GridData();
		lblSendCustomerGd.horizontalIndent = indent_begin;
		btnSendCustomer.setLayoutData(lblSendCustomerGd);
		
		btnDesPrv = new Button(parent, SWT.CHECK | SWT.LEFT);
		btnDesPrv.setText("\u76ee\u7684\u5730\u7701\u4efd");
		btnDesPrv.setSelection(false);
		GridData lblDesProvGd = new GridData();
		lblDesProvGd.horizontalIndent = indent_begin;
		btnDesPrv.setLayoutData(lblDesProvGd);
		
		btnWeight = new Button(parent, SWT.CHECK | SWT.LEFT);
		btnWeight.setText("\u91cd\u91cf");
		btnWeight.setSelection(false);
		GridData lblWeightGd = new GridData();
        lblWeightGd.horizontalIndent = indent_begin;
        btnWeight.setLayoutData(lblWeightGd);
		
		lblWeightDiff = new Label(parent, SWT.NONE);
		GridData weightDiffGd = new GridData();
		weightDiffGd.horizontalIndent = indent;
		weightDiffGd.horizontalSpan = 1;
		lblWeightDiff.setLayoutData(weightDiffGd);
		lblWeightDiff.setText("\u91cd\u91cf\u5dee");
		
		// Weight-difference input that starts empty; it is exposed through getTxtWeightDiff and
		// not read anywhere in this class.
		txtWeightDiff = new InputWeigthText(parent, SWT.BORDER);
		GridData txtWeightDiffGd = new GridData();
		txtWeightDiffGd.horizontalIndent = indent;
		txtWeightDiffGd.horizontalSpan = 1;
		txtWeightDiff.setLayoutData(txtWeightDiffGd);
		txtWeightDiff.setText("");
		
		// The unit label is the eighth and last cell, leaving two empty cells at the end of the
		// ten-column row.
		Label lblKg = new Label(parent, SWT.NONE);
		lblKg.setText("KG");
		
	}

	/**
	 * Ten columns per row. First row: label 1 + date 1 + time 1 + label 1 + code 2 + search button
	 * 2 + name 1 + spacer 1 = 10, so the spacer closes the row and the end-time label starts the
	 * second row. Changing any span here shifts every later widget.
	 */
	private void createGroup1Area(Composite parent, int indent) {
    	// Built inside the left cell of createSearchArea's two-column grid, with indent 20 passed
    	// in.
    	GridLayout gridLayout = new GridLayout();
    	gridLayout.numColumns = 10;
    	parent.setLayout(gridLayout);
    	lblStartTime = new MustInputLabel(parent, SWT.NONE);
    	lblStartTime.setText("\u5f00\u59cb\u65f6\u95f4");
    	
    	// Only the start combo gets these settings, with keyboard navigation on; the end combo is
    	// built with the default settings.
    	class Settings extends DefaultSettings {
            @Override
            public boolean keyboardNavigatesCalendar() {
                return true;
            }
        }
    	
    	// The local Settings subclass is passed as the settings argument, and the fourth argument
    	// is null.
    	txtStartTime = new CalendarCombo(parent,SWT.BORDER,new Settings(),null);
    	GridData txtStartTimeGd = new GridData();
        txtStartTimeGd.horizontalIndent = indent;
        txtStartTimeGd.horizontalSpan = 1;
        txtStartTime.setLayoutData(txtStartTimeGd);
       
        // SWT.TIME with SWT.MEDIUM shows hours, minutes and seconds; all three are read back in
        // getSearchCondition.
        startDateTime = new DateTime(parent, SWT.TIME | SWT.MEDIUM);
        GridData gdStartDateTime = new GridData();
        startDateTime.setLayoutData(gdStartDateTime);
        
    	lblCustomerName = new Label(parent, SWT.NONE);
        GridData customerNameGd = new GridData();
        customerNameGd.horizontalIndent = indent;
        lblCustomerName.setLayoutData(customerNameGd);
        lblCustomerName.setText("\u53d1\u4ef6\u5ba2\u6237");
        
        txtCustomerCode = new Text(parent, SWT.BORDER);
        GridData txtCustomerNameGd = new GridData();
        txtCustomerNameGd.horizontalIndent = indent;
        txtCustomerNameGd.horizontalSpan = 2;
        txtCustomerCode.setLayoutData(txtCustomerNameGd);
        txtCustomerCode.setText("");
        
        btnSearch = new Button(parent, SWT.NULL);
        // The button takes two grid cells but asks for a 21 by 21 pixel size through its width and
        // height hints.
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        gd_gotSearch.horizontalSpan = 2;
        btnSearch.setLayoutData(gd_gotSearch);
        btnSearch.setText("");
        btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());
        
        txtCustomerName = new Text(parent, SWT.BORDER);
        txtCustomerName.setText("");
        // The name field is read-only, so only the code can be typed.
        txtCustomerName.setEditable(false);
        GridData textEmpNameGd = new GridData();
        // A width hint of 88 pixels keeps the read-only name field short; the same hint is used
        // for the name fields in the add area.
        textEmpNameGd.widthHint = 88;
        txtCustomerName.setLayoutData(textEmpNameGd);
        
        // This empty label fills the tenth cell of the first row.
        Label lblSpacer = new Label(parent, SWT.NONE);
        lblSpacer.setText("");
        
        
        //new line
        lblEndTime = new MustInputLabel(parent, SWT.NONE);
        lblEndTime.setText("\u7ed3\u675f\u65f6\u95f4");
        // End-time combo opens the second row of this grid.
        txtEndTime = new CalendarCombo(parent, SWT.BORDER);
        GridData txtEndTimeGd = new GridData();
        txtEndTimeGd.horizontalIndent = indent;
        txtEndTimeGd.horizontalSpan = 1;
        txtEndTime.setLayoutData(txtEndTimeGd);
        
        endDateTime = new DateTime(parent, SWT.TIME | SWT.MEDIUM);
        GridData gdEndDateTime = new GridData();
        endDateTime.setLayoutData(gdEndDateTime);
        
        labelDiffStatus = new Label(parent, SWT.NONE);
        GridData lblDiffStatusGD = new GridData();
        // A span of 2 makes the second row 1 + 1 + 1 + 2 + 1 = 6 of 10 cells, so the rest of that
        // row stays empty.
        lblDiffStatusGD.horizontalSpan = 2;
        lblDiffStatusGD.horizontalIndent = indent;
        labelDiffStatus.setLayoutData(lblDiffStatusGD);
        labelDiffStatus.setText("\u6bd4\u5bf9\u72b6\u6001");
        
        comDiffStatus = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        // The diff-status query in getSearchCondition depends on this item order: index 1 and
        // index 2 are sent as "0" and "1".
        comDiffStatus.setItems(new String[] { "\u5168\u90e8","\u672a\u6bd4\u5bf9", "\u5df2\u6bd4\u5bf9" });
        GridData textBillTypeData = new GridData();
        textBillTypeData.horizontalIndent = indent;
        textBillTypeData.horizontalSpan = 1;
        comDiffStatus.setLayoutData(textBillTypeData);

        
       
    }
    
    public InputWeigthText getTxtWeightDiff() {
		return txtWeightDiff;
	}
    public Button getBtnWeight() {
		return btnWeight;
	}
    public Button getBtnDesPrv() {
		return btnDesPrv;
	}
    public Button getBtnSendCustomer() {
		return btnSendCustomer;
	}
    public Button getBtnWaybillNo() {
		return btnWaybillNo;
	}
    public Button getBtnSearch() {
		return btnSearch;
	}

    /**
     * Overridden with an empty body, so this view places nothing in that area; its buttons are
     * built in createBtnArea, createWaybillNoBtnArea and createButtonArea1 instead.
     */
    @Override
    protected void createButtonArea(Composite parent) {
    }

    /**
     * 创建增加区
     * @param parent
     * @return
     */
    @Override
    protected boolean createChildLeft1Area(Composite parent) {
        // Builds the add area and returns true to the calling hook, like createChildLeft11Area.
        createAddArea(parent);
        return true;
    }

    public Button getSelectAllButton() {
        return selectAllButton;
    }

    public Button getBtnQuery() {
        return btnQuery;
    }

    /**
     * creat 增加区
     * @param parent
     */
	private void createAddArea(Composite parent) {
		// indent_begin of 0 and indent of 20 play the same roles as in createSearchArea.
		int indent_begin = 0;
		int indent = 20;
	    GridLayout gridLayout = new GridLayout();
		// Nine columns: first row is label, code, search button, name, spacer, compare label and
		// three checkboxes = 9 cells; the second row is label, code, button and a name field
		// spanning 6 = 9; the third holds the waybill label and a field spanning 3.
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);
		lblsendcustomerCode = new MustInputLabel(parent, SWT.NONE);
	    GridData customerNameGd = new GridData();
	    lblsendcustomerCode.setLayoutData(customerNameGd);
	    lblsendcustomerCode.setText("\u53d1\u4ef6\u5ba2\u6237");
		// No width hint, so the code field takes the width its text or default size gives it.
		customerCodeText = new Text(parent, SWT.BORDER);
	    GridData txtCustomerNameGd = new GridData();
	    txtCustomerNameGd.horizontalIndent = indent;
        customerCodeText.setLayoutData(txtCustomerNameGd);
        customerCodeText.setText("");
        searchCustomerBtn = new Button(parent, SWT.NULL);
       
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        gd_gotSearch.horizontalSpan = 1;
        // A 5-pixel indent keeps the search button close to the code field it belongs to.
        gd_gotSearch.horizontalIndent = 5;
        searchCustomerBtn.setLayoutData(gd_gotSearch);
        searchCustomerBtn.setText("");
        searchCustomerBtn.setImage(ResourceConstants.getSearchButtonIconImage());
        customerNameText = new Text(parent, SWT.BORDER);
        customerNameText.setText("");
        // Not editable, so its text can only be set by other code, which getItemInfo then copies
        // as the sender name.
        customerNameText.setEditable(false);
        GridData textEmpNameGd = new GridData();
        textEmpNameGd.widthHint = 88;
        textEmpNameGd.horizontalIndent = 5;
        customerNameText.setLayoutData(textEmpNameGd);
        
        // This spacer keeps the compare label and checkboxes in the same first row.
        Label lblSpacer = new Label(parent, SWT.NONE);
        lblSpacer.setText("");
        
//	 	比对项目
        diffNameText = new Label(parent, SWT.NONE);
		GridData lblGD1 = new GridData();
		lblGD1.horizontalIndent = indent;
		diffNameText.setLayoutData(lblGD1);
		diffNameText.setText("\u6bd4\u5bf9\u9879\u76ee");
		waybillButton = new Button(parent, SWT.CHECK | SWT.LEFT);
		waybillButton.setText("\u8fd0\u5355\u53f7\u7801");
		// In the add area all three compare options start selected, unlike the search area, where
		// they start cleared.
		waybillButton.setSelection(true);
		GridData lblWaybillNoGd = new GridData();
		lblWaybillNoGd.horizontalIndent = indent;
		waybillButton.setLayoutData(lblWaybillNoGd);
		sendCustomerButton = new Button(parent, SWT.CHECK | SWT.LEFT);
		sendCustomerButton.setText("\u53d1\u4ef6\u5ba2\u6237");
		sendCustomerButton.setSelection(true);
		GridData lblSendCustomerGd = new GridData();
		lblSendCustomerGd.horizontalIndent = indent_begin;
		sendCustomerButton.setLayoutData(lblSendCustomerGd);
		desProvButton = new Button(parent, SWT.CHECK | SWT.LEFT);
		desProvButton.setText("\u76ee\u7684\u5730\u7701\u4efd");
		desProvButton.setSelection(true);
		GridData lblDesProvGd = new GridData();
		lblDesProvGd.horizontalIndent = indent_begin;
		desProvButton.setLayoutData(lblDesProvGd);
		
		desInputLabel = new MustInputLabel(parent,SWT.NONE);
		GridData desGridData = new GridData();
		desGridData.horizontalSpan =1;
		desInputLabel.setLayoutData(desGridData);
		desInputLabel.setText("\u76ee\u7684\u5730\u7701\u4efd");
		desOrgCodeText = new Text(parent,SWT.BORDER);
		GridData desData = new GridData();
		desData.horizontalIndent = indent;
		// Left aligned and without a fill flag, the code field does not stretch across its column.
		desData.horizontalAlignment = SWT.LEFT;
		desOrgCodeText.setLayoutData(desData);
		desOrgCodeText.setText("");
		searchDesBtn = new Button(parent,SWT.NULL);
		GridData gotSearch = new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1);
		gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gotSearch.widthHint =21;
		gotSearch.heightHint = 21;
		gotSearch.horizontalSpan = 1;
		gotSearch.horizontalIndent = 5;
		searchDesBtn.setLayoutData(gotSearch);
		searchDesBtn.setText("");
		searchDesBtn.setImage(ResourceConstants.getSearchButtonIconImage());
		
		desOrgNameText = new Text(parent,SWT.BORDER);
		desOrgNameText.setText("");
		desOrgNameText.setEditable(false);
		GridData textDesOrgCodeGd = new GridData();
		textDesOrgCodeGd.widthHint = 88;
		textDesOrgCodeGd.horizontalIndent = 5;
		// A span of 6 fills the rest of the second row, so the waybill label begins a new row.
		textDesOrgCodeGd.horizontalSpan = 6;
		desOrgNameText.setLayoutData(textDesOrgCodeGd);
				
				waybillNoInputLabel = new MustInputLabel(parent, SWT.NONE);
				waybillNoInputLabel.setText("\u8fd0\u5355\u53f7\u7801");
				GridData gridData = new GridData();
				gridData.horizontalIndent = indent_begin;
				waybillNoInputLabel.setLayoutData(gridData);
				
				// Built as a CheckText but stored in a Text field, so getWaybillNoText returns it
				// as a plain Text.
				waybillNoText = new CheckText(parent, SWT.BORDER);
				waybillNoText.setText("");
			    GridData textWayBillNoData = new GridData();
			    textWayBillNoData.widthHint = 152;
			    textWayBillNoData.horizontalIndent = indent;
			    // A span of 3 makes the third row 1 + 3 = 4 of 9 cells, leaving the rest empty.
			    textWayBillNoData.horizontalSpan = 3;
			    waybillNoText.setLayoutData(textWayBillNoData);
			    // The waybill number input is capped at 50 characters.
			    waybillNoText.setTextLimit(50);

	}

	public CheckText getTextWayBillNo() {
		return textWayBillNo;
	}
	
	public Text getCustomerCodeText(){
		return customerCodeText;
	}
	
	public Label getDiffNameText(){
		return diffNameText;
	}
	
	public Button getWaybillButton(){
		return waybillButton;
	}
	
	public Button getSendCustomerButton(){
		return sendCustomerButton;
	}
	
	public Button getDesProvButton(){
		return desProvButton;
	}
	
	public MustInputLabel getWaybillNoInputLabel(){
		return waybillNoInputLabel;
	}
	
	public Text getWaybillNoText(){
		return waybillNoText;
	}
	
	public Button getSearchCustomerBtn(){
		return searchCustomerBtn;
	}
	public Text getCustomerNameText(){
		return customerNameText;
	}
	
	public Button getSearchDesBtn(){
		return searchDesBtn;
	}
	
	public Text getDesOrgCodeText(){
		return desOrgCodeText;
	}
	
	public Text getDesOrgNameText(){
		return desOrgNameText;
	}
	
	/**
	 * 获取新增物品信息
	 */
	public ExpBaseAux getItemInfo() {
		// Starts from a new ExpCustomerDiffCompItem and fills it through the overload, so the
		// result always has the right type for the cast there.
		ExpCustomerDiffCompItem item = new ExpCustomerDiffCompItem();
		return getItemInfo(item);
	}

	/**
	 * 获取新增物品信息
	 */
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The argument must be an ExpCustomerDiffCompItem, or this cast throws ClassCastException.
		ExpCustomerDiffCompItem item = (ExpCustomerDiffCompItem) info;
		// The key and the waybill number both take the waybill text, so two items with the same
		// number share a key.
		item.setKey(getWaybillNoText().getText());
		item.setWaybillNo(getWaybillNoText().getText());
		// Every item built here gets the same fixed op code of 310, whatever the user entered.
		item.setOpCode(310);
		// The name fields copied below are read-only on screen, so they hold whatever other code
		// last wrote into them, or an empty string if nothing has.
		item.setSendCustomerCode(getCustomerCodeText().getText());
		item.setSendCustomerName(getCustomerNameText().getText());
		item.setDesOrgCode(getDesOrgCodeText().getText());
		item.setDesOrgName(getDesOrgNameText().getText());
		
		// The three compare flags are copied from the checkboxes in the add area, which start
		// selected.
		item.setIsWaybillNo(getWaybillButton().getSelection());
		item.setIsSendCustomer(getSendCustomerButton().getSelection());
		item.setIsDesProv(getDesProvButton().getSelection());
		return item;
	}

	public void setItemInfo(ExpBaseAux info) {

	}
	
	/**
	 * 创建TableViewer管理器
	 */
	@Override
	protected void initTableViewerManager() {
		// Binds the manager to this view and to the first table viewer.
		tableViewerMgr = new ExpTableViewerManager(this, getTableViewer1());
	}


	/**
	 * 初始化Controller
	 */
	@Override
	protected void initController() {
		// The controller comes from BeanHolder by interface type, not from a constructor, so this
		// view only depends on the interface.
		controller = BeanHolder
				.getBean(IExpCustDiffCompContoller.class);
		// setUI is called before init, so the controller already holds this view when init runs.
		controller.setUI(this);
		controller.init();
	}

	@Override
	protected void createButtonArea1(Composite parent) {
		//creat 操作按钮区
		GridLayout gridLayout = new GridLayout();
		// Seven columns hold six widgets (select-all, import, export, modify, cancel and the
		// weight total), so the row never wraps and one cell stays free.
		gridLayout.numColumns = 7;
		parent.setLayout(gridLayout);
		
		selectAllButton = new Button(parent, SWT.CHECK);
		selectAllButton.setText("\u5168\u9009");
		
		btnImport = new Button(parent, SWT.NONE);
        btnImport.setText("\u5bfc\u5165");
        GridData gridData = new GridData();
        // The 40-pixel indent sets the import button apart from the select-all checkbox at the
        // start of the row.
        gridData.horizontalIndent = 40;
        btnImport.setLayoutData(gridData);
        btnImport.setImage(ResourceConstants.getIssueButtonIconImage());
        
        btnExport = new Button(parent, SWT.NONE);
        btnExport.setText(ResourceConstants.getOutportButtonName());
        btnExport.setImage(ResourceConstants.getOutportButtonIconImage());
        
        btnModify = new Button(parent, SWT.NONE);
        btnModify.setText(ResourceConstants.getModifyButtonName());
        btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
        
        btnCancel = new Button(parent, SWT.NONE);
        btnCancel.setText("\u5ffd\u7565");
        btnCancel.setImage(ResourceConstants.getModifyButtonIconImage());
        
        //重量 ：
        lblCountWeight = new Label(parent, SWT.NONE);
        // The total starts at zero with three decimal places.
        lblCountWeight.setText("\u5408\u8ba1\u91cd\u91cf\uff1a0.000");
        GridData wData = new GridData();
        // The width hint leaves room for longer totals written into this label later.
        wData.widthHint = 150;
        lblCountWeight.setLayoutData(wData);
	}
	
	public Label getLblCountWeight() {
		return lblCountWeight;
	}

	public void setLblCountWeight(Label lblCountWeight) {
		this.lblCountWeight = lblCountWeight;
	}

	public Label getLblCountScan() {
		return lblCountScan;
	}

	public void setLblCountScan(Label lblCountScan) {
		this.lblCountScan = lblCountScan;
	}

	@Override
	protected void addListener() {
		// The created manager is not stored, so the view keeps no reference to it after this call.
		new ExpCustListenrManager(this);
	}

	@SuppressWarnings("deprecation")
	public HashMap<String, Object> getSearchCondition() {
		// The map gets startTime, endTime, customerCode and orgCode on every successful call;
		// diffStatus is added only for some combo indexes.
		HashMap<String, Object> params = new HashMap<String, Object>();
		// SimpleDateFormat is lenient by default, so an out-of-range month or day in the text
		// rolls over into a later date instead of raising ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The instances start at the current time, but setTime replaces it with the parsed day at
		// midnight with zero milliseconds; setting hour 8, minute 30 and second 0 then gives
		// 08:30:00.000 on that day.
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		try {

			// The day comes from the calendar combo and the hour, minute and second from the
			// DateTime widget beside it; the pattern only works if getDateAsString yields text in
			// yyyy-MM-dd form.
			cStart.setTime(sdf.parse(getTxtStartTime().getDateAsString()));
			// The DateTime getters are deprecated, which is why the warning is suppressed on this
			// method.
			cStart.set(Calendar.HOUR_OF_DAY, getStartDateTime().getHours());
			cStart.set(Calendar.MINUTE, getStartDateTime().getMinutes());
			cStart.set(Calendar.SECOND, getStartDateTime().getSeconds());
			// The end time is built the same way from the end combo and the end DateTime widget.
			cEnd.setTime(sdf.parse(getTxtEndTime().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, getEndDateTime().getHours());
			cEnd.set(Calendar.MINUTE, getEndDateTime().getMinutes());
			cEnd.set(Calendar.SECOND, getEndDateTime().getSeconds());
			
			// The test is strict, so equal start and end times pass. For example, start 08:30:00
			// and end 08:00:00 on the same day fail and the method returns null, so callers must
			// check for null before using the map.
			if (cEnd.before(cStart)) {
				MessageDialog.openError(null, "\u9519\u8bef", "\u7ed3\u675f\u65f6\u95f4\u5728\u5f00\u59cb\u65f6\u95f4\u4e4b\u524d");
				return null;
			}

		} catch (ParseException e) {
			// A day that cannot be parsed shows the parser's message in an error dialog and
			// returns null, the same result as a reversed range.
			MessageDialog.openError(null, "\u9519\u8bef", e.getMessage());
			return null;
		}
		
		// The customer code is passed as typed, and an empty field gives an empty string.
		String customerCode = getTxtCustomerCode().getText();
		// The combo index is mapped to a stored value below: index 1 gives "0" and index 2 gives
		// "1". Index 0 and -1 (no selection) add no diffStatus key at all, so that filter is left
		// out.
		int diffStatus = getComDiffStatus().getSelectionIndex();
		
		// The values are java.util.Date objects, not formatted strings.
		params.put("startTime", cStart.getTime());
		params.put("endTime", cEnd.getTime());
		// customerCode is always put, so a key with an empty string is different from a missing
		// key for whatever reads the map.
		params.put("customerCode", customerCode);
		if(diffStatus==1){
			params.put("diffStatus", String.valueOf(0));
		}
		else if(diffStatus==2){
			params.put("diffStatus", String.valueOf(1));
		}
		// The organisation always comes from the logged-in session user, not from any field on
		// this view.
		params.put("orgCode", Session.getInstance().getClientUser().getBelongToOrgCode());
		// The map is new on each call, so callers can change it without affecting later searches.
		return params;
	}

	@Override
	protected void createWaybillNoBtnArea(Composite parent) {
		// Same fixed button size as createBtnArea, taken from ResourceConstants.
		int h = ResourceConstants.buttonHeight;
        int w = ResourceConstants.buttonWidth;
        RowLayout rl_buttonArea = new RowLayout();
        rl_buttonArea.fill = false;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;
        // Same row layout as the search buttons, so the query button lines up with them.
        rl_buttonArea.marginLeft = 700;
        rl_buttonArea.marginTop = 5;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;
        parent.setLayout(rl_buttonArea);
        //创建查询
        btnQuery = new Button(parent, SWT.NONE);
        btnQuery.setText("\u67e5\u8be2");
        // RowData fixes the query button to the shared width and height.
        btnQuery.setLayoutData(new RowData(w, h));
        btnQuery.setImage(ResourceConstants.getSearchButtonIconImage());		
	}
	
	/**
	 * Only stored here; the view neither builds nor opens this dialog.
	 */
	public void setImportDialog(FileImportDialog importDialog) {
        this.importDialog = importDialog;
    }

    public FileImportDialog getImportDialog() {
        return importDialog;
    }
    
    public void setBtnUpload(Button btnUpload) {
        this.btnUpload = btnUpload;
    }

    public Button getBtnUpload() {
        return btnUpload;
    }

    /**
     * A separate combo from comDiffStatus; this class only stores it through the setter and never
     * reads it in getSearchCondition.
     */
    public void setTxtDiffStatus(Combo txtDiffStatus) {
        this.txtDiffStatus = txtDiffStatus;
    }

    public Combo getTxtDiffStatus() {
        return txtDiffStatus;
    }

}
