/*
 * Builds the SWT query screen for printed package-label records. It has a filter row (print date
 * range, organisation, package name), a button row, a normally hidden package-code and label-size
 * row, and a bottom tab folder with three paged result tables. The base view calls the overridden
 * create* hooks to lay out each area; getItemInfo and getItemValue then read the widgets back into
 * a SelectInfoItem and a parameter map. initController fetches the controller from BeanHolder and
 * hands it this view, and addListener builds ExpPrintSelectListenrManager over this view, which
 * reaches the widgets through the getters. Closing notifies ExpGetRemouteDataThread before the
 * base close runs.
 */
package com.talnelin.coresystem.module.expprint.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.VolNumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expprint.client.BeanHolder;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintSelectController;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpGetRemouteDataThread;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpPrintSelectListenrManager;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expprint.client.ui.provider.PrintSelectGridLabelProvider;
import com.talnelin.coresystem.module.expprint.client.ui.provider.PrintSumLabelProvider;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 *<p>拆包打印查询界面</p>
 *
 */
public class ExpPrintSelectView extends ExpPrintBaseView implements IExpCheckBoxManager{

	/**
	 * View identifier constant, equal to the fully qualified class name.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView";//$NON-NLS-1$
	/**
	 * Created per instance from getClass(), so a subclass logs under its own class name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 司机工号
	 */
	private Text txtDriverNo;
	/**
	 * 中门封条编号
	 */
	private Text txtMidGateSealNo;


	/**
	 * 大货卡号
	 */
	private Text txtTruckLabelNo;

	/**
	 * 后门封条编号
	 */
	private Text txtBackGateSealNo;

	/**
	 * 体积
	 */
	private VolNumberText txtVolume;

	/**
	 * 司机姓名
	 */
	private Text txtDriverName;


	/**
	 * 拆包组织辅助Button
	 */
	private Button toPointSearch;




	/**
	 * 按钮
	 */
	Button btnEmpHlp = null;

	/**
	 * 消息Label
	 */
	private Label lblMessage;



	MustInputLabel lblDriver;

	MustInputLabel lblBackGateSealNo;
	Label lblVolume;

	MustInputLabel lblTruckLabel;

	Label lblMidGateSealNo;
	Label lblScanArea;
	Label lblNote;


	/**
	 * These column fields are reassigned by every tab builder, so after createBottomArea they
	 * refer to the columns of the last table built, the not-used detail table; earlier tables'
	 * columns are reachable only through their Table.
	 */
	TableColumn printDate;

	TableColumn takeApartOrgCode;

	TableColumn takeApartOrgName;

	TableColumn packageName;

	TableColumn printCount;

	TableColumn ContainerNumber;

	/**
	 * Assigned twice in each detail builder, so it ends up holding the second of the two columns,
	 * the one titled with the printer's name.
	 */
	private TableColumn printPersonID;

	private Button btnLine;

	/**
	 * 线路编码
	 */

	private Text textLineID;

	/**
	 * 线路名称
	 */

	private Text textLineName;

	/**
	 * 车牌号码
	 */

	private Text textCarNumber;

	/**
	 * 箱频次
	 */

	private KeyCombo comboContainerFrequency;

	/**
	 * 查询
	 */
	private Button btnSelect;

	/**
	 * 重置
	 */
	private Button btnReset;

	/**
	 * 回收
	 */
	private Button btnrecycle;

	/**
	 * 异常回收
	 */
	private Button abnormalRecovery;

	/**
	 * 打印日期（起）
	 */
	private CalendarCombo calenderComboFrom;
	/**
	 * 打印日期（至）
	 */
	private CalendarCombo calenderComboTo;
	/**
	 * 拆包组织名称
	 */
	private Text textTakeApartOrgName;
	/**
	 * 包名称
	 */
	private Text textPackageName;



	/**
	 * 选择打印
	 */
	private Button btnSelectPrint;

	/**
	 *查询
	 */
	private Button btnPackageSelect;
	/**
	 * 重置
	 */
	private Button btnPackageReset;

	/**
	 * 包签号码
	 */
	private Text textPackageCode;

	/**
	 * 包签号码
	 */
	private Label lblPackageCode;

	/**
	 * 包签规格
	 */
	private Label lblImageType;

	/**
	 * 包签规格值
	 */
	private Combo cmbImageType;




	/**
	 * Built by createPrintSumViewArea and handed to ExpTableViewerManager in
	 * initTableViewerManager.
	 */
	TableViewer tableViewerPrintSum;// 打印汇总分组


	/**
	 * Second tab's viewer, filled through GridContentProvider and PrintSelectGridLabelProvider.
	 */
	TableViewer  tableViewerUseDetail;

	/**
	 * Third tab's check-list viewer; the select-all box in its paging bar checks or unchecks every
	 * row of it.
	 */
	CheckboxTableViewer checkBoxViewerNotUsed;


	/***
	 * 未使用明细业务:上一页
     * 未使用明细业务:下一页
     * 未使用明细业务:首页
     * 未使用明细业务:尾页
    */
	private Label lbPageInfo_NOTUSED;
	/**
	 * Each tab gets its own page label, page-number box and navigation buttons; the _SUM, _USED
	 * and _NOTUSED suffixes match createTableTopArea types 2, 1 and 0.
	 */
	private Label lbPageInfo_SUM;
	private Label lbPageInfo_USED;

	private Text txtPageNum_SUM;
	private Text txtPageNum_NOTUSED;
	private Text txtPageNum_USED;

	private Button btnSearch_SUM;
	private Button btnSearch_NOTUSED;
	private Button btnSearch_USED;


	private Button btnFirstPage_SUM;
	private Button btnFirstPage_NOTUSED;
	private Button btnFirstPage_USED;

	private Button btnPreviousPage_SUM;
	private Button btnPreviousPage_NOTUSED;
	private Button btnPreviousPage_USED;

	private Button btnNextPage_SUM;
	private Button btnNextPage_NOTUSED;
	private Button btnNextPage_USED;

	private Button btnLastPage_SUM;
	private Button btnLastPage_NOTUSED;
	private Button btnLastPage_USED;

	/**
	 * Select-all check box, created only for the not-used tab (type 0).
	 */
	private Button btnChecked;

	private Button btnIsOtTruck;

	public Button getBtnEmpHlp() {
		return btnEmpHlp;
	}

	public Button getBtnLine() {
		return btnLine;
	}

	public Text getTxtDriverName() {
		return txtDriverName;
	}
	public void setTxtDriverName(Text txtDriverName) {
		this.txtDriverName = txtDriverName;
	}



	public Text getTxtTruckLabelNo() {
		return txtTruckLabelNo;
	}

	public Text getTxtDriverNo() {
		return txtDriverNo;
	}


	public Text getTxtMidGateSealNo() {
		return txtMidGateSealNo;
	}

	public Label getLblMessage() {
		return lblMessage;
	}



	public Text getTxtBackGateSealNo() {
		return txtBackGateSealNo;
	}
	public VolNumberText getTxtVolume() {
		return txtVolume;
	}





	/**
	 * Fills the first left area with the print-query conditions and reports true back to the base
	 * view.
	 */
	@Override
	protected boolean createChildLeft1Area(Composite parent){


		//查询条件区域
		createInfo1Area( parent);


		return true;
	}


	/**
	 * 创建打印查询条件区域
	 *
	 *
	 * @param parent 父窗体
	 */
	private void createInfo1Area(Composite parent){

		// Six columns. Row one holds the date label, start date, the "至" label spanning two cells,
		// end date and the note label. Row two holds five cells (org label, org text, search
		// button, package label, package text), leaving its last column empty.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 6;
		gl_info1Area.horizontalSpacing = 0;

		parent.setLayout(gl_info1Area);

		// GridData is only honoured when the parent's own parent uses a GridLayout;
		// FILL_HORIZONTAL then stretches this area across its width.
		GridData gd_info1Area = new GridData(GridData.FILL_HORIZONTAL);

		parent.setLayoutData(gd_info1Area);


		Label lblPrintDateFrom = new Label(parent, SWT.NONE);
		lblPrintDateFrom.setText("打印日期:");//$NON-NLS-1$

		GridData lblPrintDateFromGD = new GridData();

		lblPrintDateFrom.setLayoutData(lblPrintDateFromGD);



		// Local DefaultSettings subclass shared by both date pickers; returning true turns on
		// keyboard navigation of the popup calendar.
		class Settings extends DefaultSettings {
			public boolean keyboardNavigatesCalendar() {
				return true;
			}
		}
		calenderComboFrom = new CalendarCombo(parent, SWT.BORDER, new Settings(),null);

		GridData gdCalenderComboFrom = new GridData();
		// Fixed 210-pixel width; the end-date picker uses the same hint so both fields line up.
		gdCalenderComboFrom.widthHint = 210;

		calenderComboFrom.setLayoutData(gdCalenderComboFrom);




		Label lblPrintDateTo = new Label(parent, SWT.NONE);
		lblPrintDateTo.setText("至");//$NON-NLS-1$
		lblPrintDateTo.setAlignment(SWT.CENTER);

		GridData lblPrintDateToGD = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		// Spans two of the six columns, so the end-date picker lands in column five and the note
		// label in column six.
		lblPrintDateToGD.horizontalSpan = 2;
		lblPrintDateTo.setLayoutData(lblPrintDateToGD);


		calenderComboTo = new CalendarCombo(parent, SWT.BORDER, new Settings(),null);

		GridData gdCalenderComboTo = new GridData();
		gdCalenderComboTo.widthHint = 210;

		calenderComboTo.setLayoutData(gdCalenderComboTo);

		// Font and red colour come from ResourceConstants, marking this as a warning-style hint.
		lblNote = new Label(parent, SWT.NONE);
		lblNote.setText("注:默认只能查询三个月前打印过的包签物料!");//$NON-NLS-1$
		lblNote.setFont(ResourceConstants.getInfoFont());
		lblNote.setForeground(ResourceConstants.getColor(SWT.COLOR_RED));

		// Hidden at creation, but setVisible(false) does not remove it from the GridLayout, so its
		// cell stays reserved and the first row keeps six cells. Other code can show it through
		// getLblNote.
		lblNote.setVisible(false);

		Label lblTakeApartOrgName = new Label(parent, SWT.NONE);
		lblTakeApartOrgName.setText("拆包组织名称");//$NON-NLS-1$


		// The text typed here is not what getItemInfo sends: that method reads this widget's
		// getData() value instead, so the organisation name must be attached with setData by other
		// code.
		textTakeApartOrgName = new Text(parent, SWT.BORDER);
		textTakeApartOrgName.setText("");

		GridData textTakeApartGD = new GridData();

		textTakeApartGD.widthHint = 200;

		textTakeApartOrgName.setLayoutData(textTakeApartGD);

		toPointSearch = new Button(parent, SWT.NONE);
		final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		// 21x21 square icon button to the right of the organisation field; no listener is added
		// here, and its action is wired elsewhere through getToPointSearch.
		gd_toPointSearch.widthHint = 21;
		gd_toPointSearch.heightHint = 21;
		toPointSearch.setLayoutData(gd_toPointSearch);
		toPointSearch.setText("");//$NON-NLS-1$
		toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());


		Label lblPackageName = new Label(parent, SWT.NONE);
		lblPackageName.setText("建包名称");//$NON-NLS-1$


		textPackageName = new Text(parent, SWT.BORDER );

		textPackageName.setText("");

		GridData textPackageGD = new GridData();

		textPackageGD.widthHint = 200;

		textPackageName.setLayoutData(textPackageGD);



	}

	public Text getTextCarNumber() {
		return textCarNumber;
	}

	public KeyCombo getComboContainerFrequency() {
		return comboContainerFrequency;
	}

	public Text getTextLineName() {
		return textLineName;
	}

	public Text getTextLineID() {
		return textLineID;
	}

	/**
	 * Builds nothing for this area and returns false, unlike createChildLeft1Area and
	 * createChildLeftTwoArea, which both return true.
	 */
	@Override
	protected boolean createChildLeft2Area(Composite parent) {
		return false;
	}

	/**
	 * Receives whatever tableViewerPrintSum holds at call time, so createBottomArea must have run
	 * first; before that the manager would get null.
	 */
	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this,getTableViewerPrintSum());
	}

	/**
	 * Shared builder for the two plain result tables. It sets a one-column grid on parent, so the
	 * paging bar that createTableTopArea already added as parent's first child sits above the
	 * table created here, which fills the remaining space.
	 */
	protected TableViewer printSelectCreatelistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		parent.setLayout(gridLayout);

		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ResourceConstants.tableMultiSelect is OR-ed with full-row selection, a border and both
		// scroll bars.
		TableViewer tableViewer = new TableViewer(parent, ResourceConstants.tableMultiSelect | SWT.FULL_SELECTION| SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);

		Table table = tableViewer.getTable();

		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 固定表格行高
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Every row is measured at 18 pixels regardless of content, so all tables share
				// one row height.
				event.height = 18;
			}
		});

		return tableViewer;


	}

	/**
	 *
	 * 打印汇总分组
	 *
	 * @param parent
	 */
	protected void createPrintSumViewArea(Composite parent) {


		// Type 2 adds the summary paging bar before the table, which fixes their top-to-bottom
		// order.
		createTableTopArea(parent,2);

		tableViewerPrintSum = this.printSelectCreatelistViewArea(parent);

		Table table = tableViewerPrintSum.getTable();

		// Five columns: print date, org code, org name, package name and print count, at widths
		// 150, 100, 150, 150 and 60.
		printDate = new TableColumn(table, SWT.CENTER);
		printDate.setWidth(150);
		printDate.setText("打印日期");//$NON-NLS-1$

		takeApartOrgCode = new TableColumn(table, SWT.CENTER);
		takeApartOrgCode.setWidth(100);
		takeApartOrgCode.setText("拆包组织代码");//$NON-NLS-1$

		takeApartOrgName = new TableColumn(table, SWT.CENTER);
		takeApartOrgName.setWidth(150);
		takeApartOrgName.setText("拆包组织名称");//$NON-NLS-1$

		packageName = new TableColumn(table, SWT.CENTER);
		packageName.setWidth(150);
		packageName.setText("包名称");//$NON-NLS-1$

		printCount = new TableColumn(table, SWT.CENTER);
		printCount.setWidth(60);
		printCount.setText("打印数量");//$NON-NLS-1$

		// Rows come from GridContentProvider and cell texts from PrintSumLabelProvider, whose
		// column order must match the five columns above.
		tableViewerPrintSum.setContentProvider(new GridContentProvider());
		tableViewerPrintSum.setLabelProvider(new PrintSumLabelProvider());


	}


	private void createUseDetailViewArea(Composite parent) {

		// Type 1 builds the used-detail paging bar: page label, page box, jump button and four
		// navigation buttons.
		createTableTopArea(parent,1);

		tableViewerUseDetail = this.printSelectCreatelistViewArea(parent);

		Table table = tableViewerUseDetail.getTable();


		// Seven columns in this order: org code, org name, package name, label number, print date,
		// printer ID and printer name. PrintSelectGridLabelProvider is shared with the not-used
		// table, so both tables must keep this order.
		takeApartOrgCode = new TableColumn(table, SWT.CENTER);
		takeApartOrgCode.setWidth(100);
		takeApartOrgCode.setText("拆包组织代码");//$NON-NLS-1$

		takeApartOrgName = new TableColumn(table, SWT.CENTER);
		takeApartOrgName.setWidth(150);
		takeApartOrgName.setText("拆包组织名称");//$NON-NLS-1$

		packageName = new TableColumn(table, SWT.CENTER);
		packageName.setWidth(150);
		packageName.setText("包名称");//$NON-NLS-1$

		ContainerNumber = new TableColumn(table, SWT.CENTER);
		ContainerNumber.setWidth(100);
		ContainerNumber.setText("包签号码");//$NON-NLS-1$

		// Unlike the first four columns, the date and printer columns here use SWT.NONE and take
		// the platform's default alignment instead of being centred.
		printDate = new TableColumn(table, SWT.NONE);
		printDate.setWidth(150);
		printDate.setText("打印日期");//$NON-NLS-1$

		printPersonID = new TableColumn(table, SWT.NONE);
		printPersonID.setWidth(100);
		printPersonID.setText("打印人工号");//$NON-NLS-1$

		printPersonID = new TableColumn(table, SWT.NONE);
		printPersonID.setWidth(120);
		printPersonID.setText("打印人姓名");//$NON-NLS-1$



		tableViewerUseDetail.setContentProvider(new GridContentProvider());
		tableViewerUseDetail.setLabelProvider(new PrintSelectGridLabelProvider());

	}


	private void createNotUsedViewArea(Composite parent) {
		// Type 0 adds the select-all box and the not-used paging bar before the check-list table.
		createTableTopArea(parent,0);

		// Uses the overridden createCheckBoxViewArea, which gives each row a check box.
		checkBoxViewerNotUsed = this.createCheckBoxViewArea(parent);

		Table table = checkBoxViewerNotUsed.getTable();

		// Same seven columns and label provider as the used-detail table; only the widths and
		// alignments of a few columns differ.
		takeApartOrgCode = new TableColumn(table, SWT.CENTER);
		takeApartOrgCode.setWidth(100);
		takeApartOrgCode.setText("拆包组织代码");//$NON-NLS-1$

		takeApartOrgName = new TableColumn(table, SWT.CENTER);
		takeApartOrgName.setWidth(150);
		takeApartOrgName.setText("拆包组织名称");//$NON-NLS-1$

		packageName = new TableColumn(table, SWT.CENTER);
		packageName.setWidth(150);
		packageName.setText("包名称");//$NON-NLS-1$

		ContainerNumber = new TableColumn(table, SWT.CENTER);
		ContainerNumber.setWidth(120);
		ContainerNumber.setText("包签号码");//$NON-NLS-1$

		printDate = new TableColumn(table, SWT.CENTER);
		printDate.setWidth(150);
		printDate.setText("打印日期");//$NON-NLS-1$

		printPersonID = new TableColumn(table, SWT.CENTER);
		printPersonID.setWidth(100);
		printPersonID.setText("打印人工号");//$NON-NLS-1$

		printPersonID = new TableColumn(table, SWT.NONE);
		printPersonID.setWidth(120);
		printPersonID.setText("打印人姓名");//$NON-NLS-1$


		checkBoxViewerNotUsed.setContentProvider(new GridContentProvider());
		checkBoxViewerNotUsed.setLabelProvider(new PrintSelectGridLabelProvider());
	}


	/**
	 * type : 0 未使用明细 1 已使用明细 2 打印汇总
	 * @param parent
	 */
	protected  void createTableTopArea(Composite parent,int type){


		// Holds the paging controls for one tab: type 0 is the not-used tab, 1 the used tab, 2 the
		// summary tab. A value outside 0–2 yields only the separator and the "页码:" label, and the
		// outer grid stays at its default single column.
		Composite selectComposite = new Composite(parent, SWT.NONE);

		GridLayout gdl = new GridLayout();// 创建GridLayout对象

		// numColumns is assigned after setLayout; this still takes effect because GridLayout reads
		// the field when the composite is laid out.
		selectComposite.setLayout(gdl);// 设置GridLayout对象


		if( type == 0  ){

			// Six columns: the check box, its label, the page label spanning two and the
			// navigation composite make five cells, so all fit on one row.
			gdl.numColumns = 6;

			btnChecked= new Button(selectComposite,SWT.CHECK);
			Label label=new Label(selectComposite,SWT.NONE);
			label.setText("全选/全不选");
			btnChecked.setSelection(false);
			// The listener uses checkBoxViewerNotUsed only when clicked. The field is assigned
			// right after this method returns, so by the time a click can happen it is set.
			btnChecked.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// Copies the box state to every row: checked checks all rows of the not-used
					// viewer, unchecked clears them all. It does not react to rows checked one by
					// one.
					if (btnChecked.getSelection()) {
						checkBoxViewerNotUsed.setAllChecked(true);
						btnChecked.setSelection(true);
					} else {
						checkBoxViewerNotUsed.setAllChecked(false);
						btnChecked.setSelection(false);
					}


				}

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {

				}

			});
			// Starts as page 0 of 0, 0 per page, 0 in total; real figures are written later
			// through getLbPageInfo_NOTUSED.
			lbPageInfo_NOTUSED = new Label(selectComposite,SWT.BORDER);
			lbPageInfo_NOTUSED.setText("第0页，共0页，每页0条，共0条");
			GridData gdlbPageInfo = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gdlbPageInfo.horizontalSpan = 2;
			lbPageInfo_NOTUSED.setLayoutData(gdlbPageInfo);

		}

		if( type == 1  ){

			// Four columns: the page label spanning two plus the navigation composite leave one
			// spare column on the same row.
			gdl.numColumns = 4;

			lbPageInfo_USED = new Label(selectComposite,SWT.BORDER);
			lbPageInfo_USED.setText("第0页，共0页，每页0条，共0条");
			GridData gdlbPageInfo = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gdlbPageInfo.horizontalSpan = 2;
			lbPageInfo_USED.setLayoutData(gdlbPageInfo);
		}
		else if( type == 2  ){

			gdl.numColumns = 4;

			lbPageInfo_SUM = new Label(selectComposite,SWT.BORDER);
			lbPageInfo_SUM.setText("第0页，共0页，每页0条，共0条");
			GridData gdlbPageInfo = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gdlbPageInfo.horizontalSpan = 2;
			lbPageInfo_SUM.setLayoutData(gdlbPageInfo);
		}


		final Composite cpPageInfo = new Composite(selectComposite,SWT.NONE);
		GridData gdcpPageInfo = new GridData(GridData.HORIZONTAL_ALIGN_END);
		GridLayout cpLayout = new GridLayout();

		// Nine columns hold exactly the nine controls added below: separator, "页码:" label,
		// page-number box, jump button, second separator, and the first, previous, next and last
		// buttons. This keeps the bar on one line.
		cpLayout.numColumns = 9;
		cpPageInfo.setLayout(cpLayout);

		cpPageInfo.setLayoutData(gdcpPageInfo);

		// The 21-pixel height hint matches the 21-pixel icon buttons in the same bar.
		Label lbseparator1 = new Label(cpPageInfo,SWT.SEPARATOR);
         final GridData gd_lbseparator1 = new GridData(SWT.LEFT, SWT.CENTER, false,
                 false, 1, 1);
         gd_lbseparator1.heightHint = 21;
         lbseparator1.setLayoutData(gd_lbseparator1);

		Label lbRecord = new Label(cpPageInfo,SWT.NONE);
		lbRecord.setText("页码:");




        if( type == 0  ){
         	txtPageNum_NOTUSED= new Text(cpPageInfo,SWT.BORDER);
			GridData gd_txt = new GridData(SWT.LEFT, SWT.CENTER, false,false, 1, 1);
			// Only 21 pixels wide, room for a few digits of page number.
			gd_txt.widthHint = 21;
			txtPageNum_NOTUSED.setLayoutData(gd_txt);

 		}
		if( type == 1  ){
			txtPageNum_USED=new Text(cpPageInfo,SWT.BORDER);
			GridData gd_txt = new GridData(SWT.LEFT, SWT.CENTER, false,false, 1, 1);
			gd_txt.widthHint = 21;
			txtPageNum_USED.setLayoutData(gd_txt);
		}else if( type == 2  ){
			txtPageNum_SUM=new Text(cpPageInfo,SWT.BORDER);
			GridData gd_txt = new GridData(SWT.LEFT, SWT.CENTER, false,false, 1, 1);
			gd_txt.widthHint = 21;
			txtPageNum_SUM.setLayoutData(gd_txt);

		}



		// The jump button and the four navigation buttons get no listeners here; the type-specific
		// getters expose them for wiring elsewhere.
		if( type == 0  ){
	        btnSearch_NOTUSED = new Button(cpPageInfo, SWT.NONE);
	        final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_toPointSearch.widthHint = 21;
	        gd_toPointSearch.heightHint = 21;
	        btnSearch_NOTUSED.setLayoutData(gd_toPointSearch);
	        btnSearch_NOTUSED.setText("");//$NON-NLS-1$
	        btnSearch_NOTUSED.setImage(ResourceConstants.getSearchButtonIconImage());


	        Label lbseparator2 = new Label(cpPageInfo,SWT.SEPARATOR);

	        final GridData gd_lbseparator2 = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_lbseparator2.heightHint = 21;
	        lbseparator2.setLayoutData(gd_lbseparator2);

			//首页 上一页  下一页  尾页
			btnFirstPage_NOTUSED = new Button(cpPageInfo,SWT.NONE);
			btnFirstPage_NOTUSED.setText("首页");
			btnPreviousPage_NOTUSED = new Button(cpPageInfo,SWT.NONE);
			btnPreviousPage_NOTUSED.setText("上一页");
			btnNextPage_NOTUSED = new Button(cpPageInfo,SWT.NONE);
			btnNextPage_NOTUSED.setText("下一页");
			btnLastPage_NOTUSED= new Button(cpPageInfo,SWT.NONE);
			btnLastPage_NOTUSED.setText("尾页");


		}

		// Same bar as type 0, stored in the _USED fields; the used tab has no select-all box.
		if( type == 1  ){
			btnSearch_USED = new Button(cpPageInfo, SWT.NONE);
			final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_toPointSearch.widthHint = 21;
	        gd_toPointSearch.heightHint = 21;
	        btnSearch_USED.setLayoutData(gd_toPointSearch);
	        btnSearch_USED.setText("");//$NON-NLS-1$
	        btnSearch_USED.setImage(ResourceConstants.getSearchButtonIconImage());


	        Label lbseparator2 = new Label(cpPageInfo,SWT.SEPARATOR);
	        final GridData gd_lbseparator2 = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_lbseparator2.heightHint = 21;
	        lbseparator2.setLayoutData(gd_lbseparator2);

			//首页 上一页  下一页  尾页
			btnFirstPage_USED = new Button(cpPageInfo,SWT.NONE);
			btnFirstPage_USED.setText("首页");
			btnPreviousPage_USED = new Button(cpPageInfo,SWT.NONE);
			btnPreviousPage_USED.setText("上一页");
			btnNextPage_USED = new Button(cpPageInfo,SWT.NONE);
			btnNextPage_USED.setText("下一页");
			btnLastPage_USED= new Button(cpPageInfo,SWT.NONE);
			btnLastPage_USED.setText("尾页");
		}else if( type == 2  ){
			btnSearch_SUM = new Button(cpPageInfo, SWT.NONE);
			final GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_toPointSearch.widthHint = 21;
	        gd_toPointSearch.heightHint = 21;
	        btnSearch_SUM.setLayoutData(gd_toPointSearch);
	        btnSearch_SUM.setText("");//$NON-NLS-1$
	        btnSearch_SUM.setImage(ResourceConstants.getSearchButtonIconImage());


	        Label lbseparator2 = new Label(cpPageInfo,SWT.SEPARATOR);

	        final GridData gd_lbseparator2 = new GridData(SWT.LEFT, SWT.CENTER, false,
	                false, 1, 1);
	        gd_lbseparator2.heightHint = 21;
	        lbseparator2.setLayoutData(gd_lbseparator2);

			//首页 上一页  下一页  尾页
			btnFirstPage_SUM = new Button(cpPageInfo,SWT.NONE);
			btnFirstPage_SUM.setText("首页");
			btnPreviousPage_SUM = new Button(cpPageInfo,SWT.NONE);
			btnPreviousPage_SUM.setText("上一页");
			btnNextPage_SUM = new Button(cpPageInfo,SWT.NONE);
			btnNextPage_SUM.setText("下一页");
			btnLastPage_SUM= new Button(cpPageInfo,SWT.NONE);
			btnLastPage_SUM.setText("尾页");
		}

	}

	/**
	 * Calls ExpGetRemouteDataThread.viewClose() before super.close(), so the static thread hook
	 * learns of the close while the view is still intact.
	 */
	@Override
	public void close(){

		// Writes to standard output, not to logger.
		System.out.println("###########expPrintSelectView is closed##############");

		ExpGetRemouteDataThread.viewClose();

		super.close();
	}

	/**
	 * Same layout and table setup as printSelectCreatelistViewArea, but built with
	 * CheckboxTableViewer.newCheckList and SWT.CHECK so each row carries a check box.
	 */
	@Override
	protected CheckboxTableViewer  createCheckBoxViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		parent.setLayout(gridLayout);

		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		CheckboxTableViewer tableViewer = CheckboxTableViewer.newCheckList(parent, ResourceConstants.tableMultiSelect | SWT.FULL_SELECTION| SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL | SWT.CHECK);

		Table table = tableViewer.getTable();

		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 固定表格行高
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 18;
			}
		});

		return tableViewer;
	}


	public Button getBtnIsOtTruck() {
		return btnIsOtTruck;
	}


	public void setBtnIsOtTruck(Button btnIsOtTruck) {
		this.btnIsOtTruck = btnIsOtTruck;
	}


	@Override
	protected void initController() {
		// The controller is looked up in BeanHolder by interface type, so that container decides
		// the concrete class.
		controller = BeanHolder
				.getBean(IExpPrintSelectController.class);

		// setUI comes before init so the controller already holds this view while it initialises.
		controller.setUI(this);

		controller.init();

	}


	@Override
	protected void addListener() {
		// The instance is not kept; it is only constructed with this view, from which it can reach
		// the widgets through the public getters.
		new ExpPrintSelectListenrManager(this);
	}

	/**
	 * 设置国际化
	 */
	private void i18N() {


	}

	@Override
	public ExpBaseAux getItemInfo() {

		// Creates a fresh SelectInfoItem on every call and fills it through the overload below.
		SelectInfoItem item = new SelectInfoItem();

		return getItemInfo(item);
	}


	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		// The argument must be a SelectInfoItem; any other ExpBaseAux subtype throws
		// ClassCastException here.
		SelectInfoItem  item = (SelectInfoItem)info;

		// Both dates are taken as the strings CalendarCombo formats, not as date objects.
		item.setDataFrom(calenderComboFrom.getDateAsString());//打印日期(起始)
		item.setDataTo(calenderComboTo.getDateAsString());//打印日期(至)
		// Reads the value stored with setData on the field, not the visible text. The cast throws
		// ClassCastException if non-String data was attached, and no attached data gives null.
		item.setTakeApartOrgName((String) textTakeApartOrgName.getData());  //拆包组织名称
		item.setPackagename(textPackageName.getText());//建包名称
		// The package-label number from the hidden second area is sent as the waybill number.
		item.setWaybillNo(textPackageCode.getText());

		return item;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {


	}



	/**
	 *
	 *查询按钮区域创建
	 */
	@Override
	void createButtonArea(Composite parent) {


		// Width and height come from ResourceConstants, so every button in this row has the same
		// size.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;


		// Horizontal row with no wrapping or filling: buttons stay on one line at their RowData
		// sizes, 10 pixels apart, inside 20-pixel side margins and 5-pixel top and bottom margins.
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

		this.btnSelect = new Button(parent, SWT.NONE);
		btnSelect.setImage(ResourceConstants.getIssueButtonIconImage());
		btnSelect.setLayoutData(new RowData(w, h));
		btnSelect.setText("查询");


		btnReset= new Button(parent, SWT.NONE);
		btnReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnReset.setLayoutData(new RowData(w, h));
		btnReset.setText("重置");

		this.btnrecycle = new Button(parent, SWT.NONE);
		btnrecycle.setImage(ResourceConstants.getCompleteButtonIconImage());
		btnrecycle.setLayoutData(new RowData(w, h));
		btnrecycle.setText("回收");
		// Hidden but still laid out: RowLayout reserves space for invisible controls whose RowData
		// is not marked exclude, so the row does not shift when this button is shown.
		btnrecycle.setVisible(false);


		this.abnormalRecovery = new Button(parent, SWT.NONE);
		abnormalRecovery.setImage(ResourceConstants.getCompleteButtonIconImage());
		abnormalRecovery.setLayoutData(new RowData(w, h));
		abnormalRecovery.setText("异常回收");
		abnormalRecovery.setVisible(false);


	}

	/**
	 * Code 0 opens an error dialog and code 1 a warning; any other code shows nothing. Both
	 * dialogs are opened with a null parent shell.
	 */
	public void showMessageDialog(int code, String title, String message) {

		if (code == 0) {
			MessageDialog.openError(null, title, message);
		} else if (code == 1) {
			MessageDialog.openWarning(null, title, message);
		}
	}


	@Override
	public void createButtonTwoArea(Composite parent) {


		// Same margins and spacing as createButtonArea; type is left at RowLayout's default, which
		// is horizontal.
		RowLayout rl_buttonArea = new RowLayout();

		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;


		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;

		parent.setLayout(rl_buttonArea);

		this.btnPackageSelect = new Button(parent, SWT.NONE);
		btnPackageSelect.setImage(ResourceConstants.getIssueButtonIconImage());
		btnPackageSelect.setLayoutData(new RowData(w, h));
		btnPackageSelect.setText("查询");
		// All three buttons in this row start hidden, so the row shows nothing until other code
		// makes them visible.
		btnPackageSelect.setVisible(false);

		this.btnSelectPrint = new Button(parent, SWT.NONE);
		btnSelectPrint.setImage(ResourceConstants.getPrintButtonIconImage());
		btnSelectPrint.setLayoutData(new RowData(w, h));
		btnSelectPrint.setText("打印");
		btnSelectPrint.setVisible(false);

		this.btnPackageReset = new Button(parent, SWT.NONE);
		btnPackageReset.setImage(ResourceConstants.getClearButtonIconImage());
		btnPackageReset.setLayoutData(new RowData(w, h));
		btnPackageReset.setText("重置");
		btnPackageReset.setVisible(false);


	}


	private void createInfoTwoArea(Composite parent){


		// Four columns fit the package-code label, its text, the size label and the size combo on
		// one row; marginHeight 15 pads above and below.
		GridLayout gl_info2Area = new GridLayout();
		gl_info2Area.numColumns = 4;
		gl_info2Area.horizontalSpacing = 0;
		gl_info2Area.marginHeight= 15 ;
		parent.setLayout(gl_info2Area);

		GridData gd_info1Area = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		parent.setLayoutData(gd_info1Area);



		lblPackageCode = new Label(parent,SWT.NONE);

		lblPackageCode.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,false,1,1));
		lblPackageCode.setText("包签号码");//$NON-NLS-1$
		// Every control in this row starts hidden.
		lblPackageCode.setVisible(false);

		textPackageCode = new Text(parent, SWT.LEFT|SWT.BORDER );
		textPackageCode.setText("");//$NON-NLS-1$


		GridData textPackageCGD = new GridData();
		textPackageCGD.widthHint = 150;
		textPackageCode.setLayoutData(textPackageCGD);
		textPackageCode.setVisible(false);

		lblImageType = new Label(parent,SWT.NONE);
		lblImageType.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,false,1,1));
		lblImageType.setText("包签规格");//$NON-NLS-1$
		lblImageType.setVisible(false);


	    // READ_ONLY lets the user only pick one of the listed sizes, not type a new one.
	    cmbImageType = new Combo(parent, SWT.BORDER| SWT.READ_ONLY);


		GridData cmbImageTypeGD = new GridData();
		cmbImageTypeGD.widthHint = 120;
		cmbImageType.setLayoutData(cmbImageTypeGD);
		cmbImageType.setItems(new String[] { "100*175cm", "100*100cm"});
		// Selecting index 0 makes the first size the value getItemValue returns until the user
		// changes it.
		cmbImageType.select(0);
		cmbImageType.setVisible(false);
	}

	//获取参数
		public HashMap<String, Object> getItemValue() {

		// Builds a fresh map on each call with two entries: key "cmbPakageType" holds the
		// package-code text and key "cmbImageType" the selected size text.
		HashMap<String, Object> params = new HashMap<String, Object>();

		//包签号码
		params.put("cmbPakageType", textPackageCode.getText());

		params.put("cmbImageType", cmbImageType.getText());//规格值

		return params;
	}



	@Override
	protected boolean createChildLeftTwoArea(Composite parent) {


		// Fills the second left area with the package-code and label-size row and reports true.
		createInfoTwoArea( parent);


		return true;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}

	public void setToPointSearch(Button toPointSearch) {
		this.toPointSearch = toPointSearch;
	}

	public Button getBtnSelect() {
		return btnSelect;
	}

	public void setBtnSelect(Button btnSelect) {
		this.btnSelect = btnSelect;
	}

	public Button getBtnReset() {
		return btnReset;
	}

	public void setBtnReset(Button btnReset) {
		this.btnReset = btnReset;
	}

	public Button getBtnrecycle() {
		return btnrecycle;
	}

	public void setBtnrecycle(Button btnrecycle) {
		this.btnrecycle = btnrecycle;
	}

	public CalendarCombo getCalenderComboFrom() {
		return calenderComboFrom;
	}

	public void setCalenderComboFrom(CalendarCombo calenderComboFrom) {
		this.calenderComboFrom = calenderComboFrom;
	}

	public CalendarCombo getCalenderComboTo() {
		return calenderComboTo;
	}

	public void setCalenderComboTo(CalendarCombo calenderComboTo) {
		this.calenderComboTo = calenderComboTo;
	}

	public Text getTextTakeApartOrgName() {
		return textTakeApartOrgName;
	}

	public void setTextTakeApartOrgName(Text textTakeApartOrgName) {
		this.textTakeApartOrgName = textTakeApartOrgName;
	}

	public Text getTextPackageName() {
		return textPackageName;
	}

	public void setTextPackageName(Text textPackageName) {
		this.textPackageName = textPackageName;
	}


	@Override
	void createBottomArea(Composite parent) {

		// One column, so the tab folder alone fills the bottom area.
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);


		// bottomTabFolder is a base-view field. Tabs are added in the order summary, used,
		// not-used, so their indexes 0, 1, 2 run opposite to createTableTopArea's type codes 2, 1,
		// 0.
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 打印汇总
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("打印汇总");//$NON-NLS-1$
		// Each tab's content is a fresh composite owned by the folder and attached with setControl
		// before the tab's table is built into it.
		Composite PrintSumViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(PrintSumViewArea);
		this.createPrintSumViewArea(PrintSumViewArea);

		//已使用明细
		TabItem tabItem2 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem2.setText("已使用明细");//$NON-NLS-1$
		Composite useDetailViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem2.setControl(useDetailViewArea);
		this.createUseDetailViewArea(useDetailViewArea);

		//未使用明细
		TabItem tabItem3 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem3.setText("未使用明细");//$NON-NLS-1$
		Composite notUsedViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem3.setControl(notUsedViewArea);
		// Built last, so the shared column fields end up pointing at this table's columns.
		this.createNotUsedViewArea(notUsedViewArea);

	}


	/**
	 * null until createBottomArea has built the summary tab.
	 */
	public TableViewer getTableViewerPrintSum() {
		return tableViewerPrintSum;
	}

	public void setTableViewerPrintSum(TableViewer tableViewerPrintSum) {
		this.tableViewerPrintSum = tableViewerPrintSum;
	}

	public TableViewer getTableViewerUseDetail() {
		return tableViewerUseDetail;
	}

	public void setTableViewerUseDetail(TableViewer tableViewerUseDetail) {
		this.tableViewerUseDetail = tableViewerUseDetail;
	}

	/**
	 * The not-used rows the user ticked, one by one or through the select-all box, can be read
	 * from this viewer's checked elements.
	 */
	public CheckboxTableViewer getCheckBoxViewerNotUsed() {
		return checkBoxViewerNotUsed;
	}

	public void setCheckBoxViewerNotUsed(CheckboxTableViewer checkBoxViewerNotUsed) {
		this.checkBoxViewerNotUsed = checkBoxViewerNotUsed;
	}

	public void setlblScaned() {

	}

	public Label getLblNote() {
		return lblNote;
	}

	public void setLblNote(Label lblNote) {
		this.lblNote = lblNote;
	}
	/**
	 * 未使用明细页码信息
	 * @return
	 */
	public Label getLbPageInfo_NOTUSED() {
		return lbPageInfo_NOTUSED;
	}

	public void setLbPageInfo_NOTUSED(Label lbPageInfoNOTUSED) {
		lbPageInfo_NOTUSED = lbPageInfoNOTUSED;
	}
	/**
	 * 汇总页码信息
	 * @return
	 */
	public Label getLbPageInfo_SUM() {
		return lbPageInfo_SUM;
	}

	public void setLbPageInfo_SUM(Label lbPageInfoSUM) {
		lbPageInfo_SUM = lbPageInfoSUM;
	}
	/**
	 * 汇总页码文本框
	 * @return
	 */
	public Text getTxtPageNum_SUM() {
		return txtPageNum_SUM;
	}

	public void setTxtPageNum_SUM(Text txtPageNumSUM) {
		txtPageNum_SUM = txtPageNumSUM;
	}
    /**
     * 未使用页码文本框
     */

	public Text getTxtPageNum_NOTUSED() {
		return txtPageNum_NOTUSED;
	}

	public void setTxtPageNum_NOTUSED(Text txtPageNumNOTUSED) {
		txtPageNum_NOTUSED = txtPageNumNOTUSED;
	}
   /**
    * 汇总跳转按钮
    */

	public Button getBtnSearch_SUM() {
		return btnSearch_SUM;
	}

	public void setBtnSearch_SUM(Button btnSearchSUM) {
		btnSearch_SUM = btnSearchSUM;
	}
    /**
     * 未使用跳转按钮
     */
	public Button getBtnSearch_NOTUSED() {
		return btnSearch_NOTUSED;
	}

	public void setBtnSearch_NOTUSED(Button btnSearchNOTUSED) {
		btnSearch_NOTUSED = btnSearchNOTUSED;
	}
   /**
    * 汇总首页按钮
    */
	public Button getBtnFirstPage_SUM() {
		return btnFirstPage_SUM;
	}

	public void setBtnFirstPage_SUM(Button btnFirstPageSUM) {
		btnFirstPage_SUM = btnFirstPageSUM;
	}
   /**
    * 未使用首页按钮
    */
	public Button getBtnFirstPage_NOTUSED() {
		return btnFirstPage_NOTUSED;
	}

	public void setBtnFirstPage_NOTUSED(Button btnFirstPageNOTUSED) {
		btnFirstPage_NOTUSED = btnFirstPageNOTUSED;
	}
   /**
    * 汇总上一页按钮
    */
	public Button getBtnPreviousPage_SUM() {
		return btnPreviousPage_SUM;
	}

	public void setBtnPreviousPage_SUM(Button btnPreviousPageSUM) {
		btnPreviousPage_SUM = btnPreviousPageSUM;
	}
   /**
    * 未使用上一页按钮
    */
	public Button getBtnPreviousPage_NOTUSED() {
		return btnPreviousPage_NOTUSED;
	}

	public void setBtnPreviousPage_NOTUSED(Button btnPreviousPageNOTUSED) {
		btnPreviousPage_NOTUSED = btnPreviousPageNOTUSED;
	}
   /**
    * 汇总下一页按钮
    */
	public Button getBtnNextPage_SUM() {
		return btnNextPage_SUM;
	}

	public void setBtnNextPage_SUM(Button btnNextPageSUM) {
		btnNextPage_SUM = btnNextPageSUM;
	}
    /**
     * 未使用下一页按钮
     */
	public Button getBtnNextPage_NOTUSED() {
		return btnNextPage_NOTUSED;
	}

	public void setBtnNextPage_NOTUSED(Button btnNextPageNOTUSED) {
		btnNextPage_NOTUSED = btnNextPageNOTUSED;
	}
	/**
	 * 汇总尾页按钮
	 */
	public Button getBtnLastPage_SUM() {
		return btnLastPage_SUM;
	}

	public void setBtnLastPage_SUM(Button btnLastPageSUM) {
		btnLastPage_SUM = btnLastPageSUM;
	}
	/**
	 * 未使用尾页按钮
	 */
	public Button getBtnLastPage_NOTUSED() {
		return btnLastPage_NOTUSED;
	}

	public void setBtnLastPage_NOTUSED(Button btnLastPageNOTUSED) {
		btnLastPage_NOTUSED = btnLastPageNOTUSED;
	}
	/**
	 * null unless the not-used tab has been built, since only type 0 creates the select-all box.
	 */
	public Button getBtnChecked() {
		return btnChecked;
	}
	public void setBtnChecked(Button btnChecked) {
		this.btnChecked = btnChecked;
	}
	/**
	 * 已使用明细页码输入框信息
	 * @return
	 */
	public Text getTxtPageNum_USED() {
		return txtPageNum_USED;
	}
	/**
	 * 已使用明细页码信息
	 * @return
	 */
	public Label getLbPageInfo_USED() {
		return lbPageInfo_USED;
	}

	public void setLbPageInfo_USED(Label lbPageInfoUSED) {
		lbPageInfo_USED = lbPageInfoUSED;
	}
	/**
	 * 已使用明细页码跳转按钮
	 */
	public Button getBtnSearch_USED() {
		return btnSearch_USED;
	}

	public void setBtnSearch_USED(Button btnSearchUSED) {
		btnSearch_USED = btnSearchUSED;
	}
	/**
	 * 已使用明细首页按钮
	 */
	public Button getBtnFirstPage_USED() {
		return btnFirstPage_USED;
	}

	public void setBtnFirstPage_USED(Button btnFirstPageUSED) {
		btnFirstPage_USED = btnFirstPageUSED;
	}
	/**
	 * 已使用明细上一页按钮
	 */
	public Button getBtnPreviousPage_USED() {
		return btnPreviousPage_USED;
	}

	public void setBtnPreviousPage_USED(Button btnPreviousPageUSED) {
		btnPreviousPage_USED = btnPreviousPageUSED;
	}
	/**
	 * 已使用明细下一页按钮
	 */
	public Button getBtnNextPage_USED() {
		return btnNextPage_USED;
	}

	public void setBtnNextPage_USED(Button btnNextPageUSED) {
		btnNextPage_USED = btnNextPageUSED;
	}
	/**
	 * 已使用明细尾页按钮
	 */
	public Button getBtnLastPage_USED() {
		return btnLastPage_USED;
	}

	public void setBtnLastPage_USED(Button btnLastPageUSED) {
		btnLastPage_USED = btnLastPageUSED;
	}

	public void setTxtPageNum_USED(Text txtPageNumUSED) {
		txtPageNum_USED = txtPageNumUSED;
	}
	public Button getAbnormalRecovery() {
		return abnormalRecovery;
	}

	public void setAbnormalRecovery(Button abnormalRecovery) {
		this.abnormalRecovery = abnormalRecovery;
	}
    /**
     * 包签号码
     */
	public Text getTextPackageCode() {
		return textPackageCode;
	}

	public void setTextPackageCode(Text textPackageCode) {
		this.textPackageCode = textPackageCode;
	}

	public Label getLblPackageCode() {
		return lblPackageCode;
	}

	public void setLblPackageCode(Label lblPackageCode) {
		this.lblPackageCode = lblPackageCode;
	}

	public Button getBtnSelectPrint() {
		return btnSelectPrint;
	}

	public void setBtnSelectPrint(Button btnSelectPrint) {
		this.btnSelectPrint = btnSelectPrint;
	}

	public Label getLblImageType() {
		return lblImageType;
	}

	public void setLblImageType(Label lblImageType) {
		this.lblImageType = lblImageType;
	}

	public Combo getCmbImageType() {
		return cmbImageType;
	}

	public void setCmbImageType(Combo cmbImageType) {
		this.cmbImageType = cmbImageType;
	}

	public Button getBtnPackageSelect() {
		return btnPackageSelect;
	}

	public void setBtnPackageSelect(Button btnPackageSelect) {
		this.btnPackageSelect = btnPackageSelect;
	}

	public Button getBtnPackageReset() {
		return btnPackageReset;
	}

	public void setBtnPackageReset(Button btnPackageReset) {
		this.btnPackageReset = btnPackageReset;
	}

}
