/*
 * Builds a waybill scan screen as an Eclipse view: a scan field and destination labels on top, a
 * wrapping address row, a search bar with date range, status filter, export and query buttons, and
 * a three-column result table at the bottom. createPartControl lays out these areas and then hands
 * the view to a ScanPromptControllerImpl through setUI. From then on the widgets only forward
 * events: a qualifying key release in the scan field calls controller.scan with this view, and
 * both buttons pass the map built by getSearchCondition to the controller. The controller reaches
 * the labels and table through the public fields and getters.
 */
package com.talnelin.coresystem.app.exp.main.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.SplitPageLabel;
import com.talnelin.coresystem.app.exp.main.controller.impl.ScanPromptControllerImpl;
import com.talnelin.coresystem.app.exp.main.ui.PageComposite;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public class ScanPromptView extends ViewPart {
	/**
	 * View identifier equal to the class's fully qualified name; getId returns the same value.
	 */
	public static final String ID = "com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView";
	protected final Log logger = LogFactory.getLog(getClass());

	public Table table;
	public Label waybillNo;
	public Label destination;
	public Label address;
	public Label desEmpCode;
	public Label crrentEmpCode;
	/**
	 * Created at the start of createPartControl and linked back to this view at its end; every
	 * listener reads this field when its event fires.
	 */
	ScanPromptControllerImpl controller;
	public List<ScanPromptItem> initDate;
	private Label lblOrgNo;
	private FontRegistry fontregistry;
	protected TableViewer tableViewer;
	private Label lblScanArea;
	private Text textScanDo;
	private Label lblErrorMessage;
	protected Button btnExport;
	private Label lblDatetime;
	private CalendarCombo calendarComboFrom;
	private Label lblflag;
	private Combo comflag;
	private Label lblSearch;
	private Button btnSearch;
	private Label lblendTime;
	private CalendarCombo calendarComboEnd;
	private DateTime sartDateTime;
	private DateTime endDateTime;

	public SplitPageLabel splitPageLabel;
	/**
	 * Supplies the page size and current page number text that getSearchCondition turns into
	 * paging keys.
	 */
	public PageComposite pageComposite;
	public Button btnExportSearch;

	@Override
	public void createPartControl(Composite parent) {

		// The controller must exist before any listener can fire, but it receives this view only
		// in initController, after all widgets exist.
		controller = new ScanPromptControllerImpl();
		// 父容器的布局
		parent.setLayout(new GridLayout(1, false));
		// 上
		Composite top = new Composite(parent, SWT.BORDER);
		top.setLayout(new GridLayout(2, true));
		GridData topData = new GridData();
		topData.horizontalAlignment = SWT.FILL;
		topData.heightHint = 100;
		top.setLayoutData(topData);
		// 上部左边
		Composite top_left = new Composite(top, SWT.NONE);
		top_left.setLayout(new GridLayout(2, true));
		GridData top_left_data = new GridData();
		top_left_data.verticalAlignment = SWT.FILL;
		top_left_data.heightHint = 200;
		// createScanArea replaces top_left's layout with a three-column grid, so the labels added
		// later wrap around the scan field's row.
		createScanArea(top_left);

		// 上部右边
		Composite top_right = new Composite(top, SWT.NONE);
		top_left.setLayout(new GridLayout(2, true));
		GridData top_right_data = new GridData();
		top_right_data.verticalAlignment = SWT.FILL;
		top_right_data.heightHint = 250;
		top_right_data.widthHint = 600;

		// 中上
		Composite top_center = new Composite(parent, SWT.BORDER);
		GridData top_center_data = new GridData(GridData.FILL_HORIZONTAL);
		top_center.setLayoutData(top_center_data);
		top_center_data.verticalAlignment = SWT.FILL;
		top_center_data.heightHint = 150;
		this.createAddress(top_center);

		// 中下，查询区
		Composite middleArea = new Composite(parent, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		topData.horizontalAlignment = SWT.FILL;
		topData.heightHint = 250;
		// 下
		Composite down = new Composite(parent, SWT.BORDER);
		down.setLayout(new GridLayout(2, false));
		GridData downData = new GridData();
		downData.horizontalAlignment = SWT.FILL;
		downData.grabExcessHorizontalSpace = true;
		downData.grabExcessVerticalSpace = true;
		downData.verticalAlignment = SWT.FILL;
		down.setLayoutData(downData);

		// Vertical order is fixed by when the composites were added to parent above, not by the
		// order of these two calls.
		this.createSearchArea(middleArea);
		this.createlistViewArea(down);


		// 设置值针对于上部区域
		// 运单左边
		Label lblWaybillNo = new Label(top_left, SWT.NONE);
		lblWaybillNo.setText("运单号码： ");

		// Starts empty; text is filled in after a scan.
		waybillNo = new Label(top_left, SWT.NONE);

		// 右边
		// 收派员
		Label lblReceiver = new Label(top_right, SWT.NONE);
		lblReceiver.setText("收派员:");
		desEmpCode = new Label(top_right,SWT.NONE);
		desEmpCode.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		desEmpCode.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());

		// 目的网点代号
		Label lblDestCode = new Label(top_right, SWT.NONE);
		lblDestCode.setText("目的网点代号: ");
		// Resets top_right to two columns and adds lblOrgNo right after its caption, so each
		// caption sits beside its value.
		this.createScanedInfoArea(top_right);

		// 目的网点
		Label lblDestination = new Label(top_right, SWT.NONE);
		lblDestination.setText("目的网点： ");
		destination = new Label(top_right, SWT.NONE);

		// Runs last so the controller sees a fully built view.
		this.initController();
	}

	/**
	 * 针对于地址的显示
	 */

	private void createAddress(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		Label lblAddress = new Label(parent, SWT.WRAP);
		lblAddress.setText("录单地址:");
		address = new Label(parent, SWT.WRAP);
		address.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		address.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanedLabel.heightHint = 100;
		gd_scanedLabel.widthHint = 615;
		address.setLayoutData(gd_scanedLabel);
		setScanAddress();
	}
    /**
     * 针对于录单地址的设置值
     */
	public void setScanAddress(){
		String scan = String.valueOf("");
		address.setText(scan);
	}
	public Label getLblOrgNo() {
		return lblOrgNo;
	}

	public void setLblOrgNo(Label lblOrgNo) {
		this.lblOrgNo = lblOrgNo;
	}

	/**
	 * 针对于目的网点代号的设置值
	 */
	public void setlblScaned() {
		String scan = String.valueOf("");
		lblOrgNo.setText(scan);
	}

	/**
	 * Sets parent to two columns and creates lblOrgNo with the scanned-info colour and font,
	 * 500x120 pixels, pushed down 20 pixels.
	 */
	private void createScanedInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		lblOrgNo = new Label(parent, SWT.NONE);
		lblOrgNo.setForeground(ResourceConstants.getAlreadyScanLabelColor());
		lblOrgNo.setFont(ResourceConstants.getAlreadyScanMiddleLabelFont());
		GridData gd_scanedLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_scanedLabel.heightHint = 120;
		gd_scanedLabel.widthHint = 500;
		gd_scanedLabel.verticalIndent = 20;
		lblOrgNo.setLayoutData(gd_scanedLabel);
		setlblScaned();
	}

	// listViewarea
	protected void createlistViewArea(Composite parent) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = SWT.FILL;
		table = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.CENTER);
		table.setHeaderVisible(true); // 表的标题
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		TableColumn tbc1 = new TableColumn(table, SWT.NONE);
		tbc1.setText("     运单号        ");
		tbc1.setWidth(200);
		// pack() after setWidth sizes the column from its header, so the padded spaces in the
		// header text set the real width rather than the 200 hint.
		tbc1.pack(); // 自动宽度 自适应

		TableColumn tbc2 = new TableColumn(table, SWT.NONE);
		tbc2.setWidth(300);
		tbc2.setText("         目的网点                     ");
		tbc2.pack();
		
		TableColumn tbc3 = new TableColumn(table, SWT.NONE);
		tbc3.setWidth(200);
		tbc3.setText("  目的网点代号 ");
		tbc3.pack();

	}

	// 针对于扫描区
	private void createScanArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 30;
		parent.setLayout(gridLayout);
		lblScanArea = new Label(parent, SWT.NONE);
		lblScanArea.setFont(ResourceConstants.getScanAreaLabelFont());
		lblScanArea.setText("扫描区");

		textScanDo = new Text(parent, SWT.BORDER);
		textScanDo.setFont(ResourceConstants.getScanAreaTextFont());
		GridData gd_textScanDo = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_textScanDo.heightHint = 27;
		gd_textScanDo.widthHint = 152;
		textScanDo.setLayoutData(gd_textScanDo);
		textScanDo.setText("");
		textScanDo.setTextLimit(25);
		KeyListener enterlis = new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {
				// Acts on key release, and only when ExpCommonUtils.isEnterKeyCode accepts the
				// code and no earlier listener has cleared doit.
				if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
					if (e.doit == true) {
						controller.scan(ScanPromptView.this);
					}
				}

			}

			@Override
			public void keyPressed(KeyEvent event) {

			}

		};
		textScanDo.addKeyListener(enterlis);

	}

	protected void initController() {
		this.controller.setUI(this);
	}

	// 设置查询区
	private void createSearchArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 11;
		gridLayout.marginHeight = 30;
		parent.setLayout(gridLayout);
		lblDatetime = new Label(parent, SWT.NONE);
		lblDatetime.setText("起");
		// Both date pickers default to today; with start time 00:00:00 and end time 23:59:59 the
		// default range covers the whole current day.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date()); // 转化为具体日期
		calendarComboFrom = new CalendarCombo(parent, SWT.BORDER,
				new Settings(), null);
		GridData gdCalenderComboFrom = new GridData();
		gdCalenderComboFrom.widthHint = 100;
		calendarComboFrom.setLayoutData(gdCalenderComboFrom);
		calendarComboFrom.setDate(c);
		sartDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdStartDateTime = new GridData();
		sartDateTime.setLayoutData(gdStartDateTime);
		sartDateTime.setTime(0, 0, 0);
		lblendTime = new Label(parent, SWT.NONE);
		lblendTime.setText("至");
		calendarComboEnd = new CalendarCombo(parent, SWT.BORDER,
				new Settings(), null);
		GridData gdCalenderComboEnd = new GridData();
		gdCalenderComboEnd.widthHint = 100;
		calendarComboEnd.setLayoutData(gdCalenderComboFrom);
		calendarComboEnd.setDate(c);
		endDateTime = new DateTime(parent, SWT.TIME | SWT.SHORT);
		GridData gdEndDateTime = new GridData();
		endDateTime.setLayoutData(gdEndDateTime);
		endDateTime.setTime(23, 59, 59);
		lblflag = new Label(parent, SWT.NONE);
		lblflag.setText("是否成功");
		comflag = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		// Each item's text is also a data key: blank maps to "", the two status items to "000" and
		// "010"; getSearchCondition looks up the code by the selected item's text.
		comflag.setItems(new String[] { "", "成功", "失败" });
		comflag.setData("", "");
		comflag.setData("成功","000");
		comflag.setData("失败", "010");
		GridData gd_IoType = new GridData(SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		gd_IoType.widthHint = 70;
		comflag.setLayoutData(gd_IoType);
		comflag.setText("");

		btnExport = new Button(parent, SWT.NONE);
		btnExport.setText(ResourceConstants.getOutportButtonName());
		btnExport.setImage(ResourceConstants.getOutportButtonIconImage());

		btnExportSearch = new Button(parent,SWT.NONE);
		btnExportSearch.setText("查询");
		btnExportSearch.setImage(ResourceConstants.getSearchButtonIconImage());

		pageComposite = new PageComposite(parent, null, table);
		
		// Export sends the current conditions to exportGisSortingContent, query sends them to
		// exportSearchContent; both skip events whose doit is false.
		this.getBtnExport().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				if(event.doit){
					controller.exportGisSortingContent(getSearchCondition());
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}
		});
		this.getBtnExportSearch().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (event.doit) {
					controller.exportSearchContent(getSearchCondition());
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});

	}
	/**
	 * Collects the filters into a map: createTime and createTime1 for the date range bounds, flag
	 * for the status code, pageSize and total for paging, and key set to "false" when the range is
	 * reversed.
	 */
	public HashMap<String, Object> getSearchCondition() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		int pageCout = 0;
		int count = 0;
		// Each bound is the picker's text parsed as yyyy-MM-dd plus the hour, minute and second
		// from its time widget; an empty picker makes that bound null, so it is left out of the
		// map.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		// 起始时间
		try {
			if (null != this.getCalendarComboFrom().getDateAsString()
					&& StringUtils.isNotEmpty(this.getCalendarComboFrom().getDateAsString())) {
				cStart.setTime(sdf.parse(this.getCalendarComboFrom().getDateAsString()));
				cStart.set(Calendar.HOUR_OF_DAY, this.getSartDateTime().getHours());
				cStart.set(Calendar.MINUTE, this.getSartDateTime().getMinutes());
				cStart.set(Calendar.SECOND, this.getSartDateTime().getSeconds());
			} else {
				cStart = null;
			}
			if (null != this.getCalendarComboEnd().getDateAsString()
					&& StringUtils.isNotEmpty(this.getCalendarComboEnd().getDateAsString())) {
				cEnd.setTime(sdf.parse(this.getCalendarComboEnd().getDateAsString()));
				cEnd.set(Calendar.HOUR_OF_DAY, this.getEndDateTime().getHours());
				cEnd.set(Calendar.MINUTE, this.getEndDateTime().getMinutes());
				cEnd.set(Calendar.SECOND, this.getEndDateTime().getSeconds());
			} else {
				cEnd = null;
			}
			// A reversed range only adds key = "false"; both dates are still put in the map and
			// the controller decides what to do with them.
			if (null != cEnd && null != cStart && cEnd.before(cStart)) {
				params.put("key", "false");
			}
		} catch (ParseException e) {
			// Shows the parser's message in an error dialog and keeps building the map instead of
			// returning early.
			MessageDialog.openError(null, "错误", e.getMessage());
		}
		// 是否成功
		String flag = (String) this.getComflag().getData(
				this.getComflag().getItem(this.getComflag().getSelectionIndex()));

		// 页大小
		if (this.pageComposite.getShowNum().getText() != null) {
			// "全部" (all) gives size 0, which adds no paging keys; any other non-blank text must be
			// a whole number or parseInt throws NumberFormatException.
			String size = StringUtils.trimToEmpty(this.pageComposite.getShowNum().getText());
			if (size != null && StringUtils.isNotEmpty(size)) {
				if (size.equals("全部")) {
					count = 0;
				}else{
					count = Integer.parseInt(size);
				}
				
			}
		}
		// 当前页码
		if (this.pageComposite.getCurrentPageNo().getText() != null) {
			// A blank page field leaves pageCout at 0, which adds no offset.
			String currentpage = StringUtils.trimToEmpty(this.pageComposite.getCurrentPageNo()
					.getText());
			if (currentpage != null && StringUtils.isNotEmpty(currentpage)) {
				pageCout = Integer.parseInt(currentpage);
			}
		}
		// total is the row offset of the page: size 20 on page 3 gives pageSize 20 and total
		// (3-1)*20 = 40; on page 1 only pageSize is set.
		if (count > 0) {
			params.put("pageSize", count);
				if ((pageCout > 1) && (count > 0)) {
					params.put("total", (pageCout-1) * count);
				}
		}

		if (null != cStart) {
			params.put("createTime", cStart.getTime());
		}
		if (null != cEnd) {
			params.put("createTime1", cEnd.getTime());
		}
		// The blank status item maps to "", so choosing it adds no flag filter.
		if(flag!=null && StringUtils.isNotEmpty(flag)){
			params.put("flag", flag);
		}
		return params;

	}

	protected void addListener() {

	}

	@Override
	public void setFocus() {

	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public Label getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(Label waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Label getDestination() {
		return destination;
	}

	public void setDestination(Label destination) {
		this.destination = destination;
	}

	public Label getAddress() {
		return address;
	}

	public void setAddress(Label address) {
		this.address = address;
	}

	public Label getDesEmpCode() {
		return desEmpCode;
	}

	public void setDesEmpCode(Label desEmpCode) {
		this.desEmpCode = desEmpCode;
	}

	public Label getCrrentEmpCode() {
		return crrentEmpCode;
	}

	public void setCrrentEmpCode(Label crrentEmpCode) {
		this.crrentEmpCode = crrentEmpCode;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public Label getLblScanArea() {
		return lblScanArea;
	}

	public void setLblScanArea(Label lblScanArea) {
		this.lblScanArea = lblScanArea;
	}

	public Text getTextScanDo() {
		return textScanDo;
	}

	public void setTextScanDo(Text textScanDo) {
		this.textScanDo = textScanDo;
	}

	public Label getLblErrorMessage() {
		return lblErrorMessage;
	}

	public void setLblErrorMessage(Label lblErrorMessage) {
		this.lblErrorMessage = lblErrorMessage;
	}

	public static String getId() {
		return ID;
	}

	public Log getLogger() {
		return logger;
	}

	public Button getBtnExport() {
		return btnExport;
	}

	public void setBtnExport(Button btnExport) {
		this.btnExport = btnExport;
	}

	public Label getLblDatetime() {
		return lblDatetime;
	}

	public void setLblDatetime(Label lblDatetime) {
		this.lblDatetime = lblDatetime;
	}

	public Label getLblflag() {
		return lblflag;
	}

	public void setLblflag(Label lblflag) {
		this.lblflag = lblflag;
	}

	public Combo getComflag() {
		return comflag;
	}

	public void setComflag(Combo comflag) {
		this.comflag = comflag;
	}

	public Label getLblSearch() {
		return lblSearch;
	}

	public void setLblSearch(Label lblSearch) {
		this.lblSearch = lblSearch;
	}

	public Button getBtnSearch() {
		return btnSearch;
	}

	public void setBtnSearch(Button btnSearch) {
		this.btnSearch = btnSearch;
	}

	public CalendarCombo getCalendarComboFrom() {
		return calendarComboFrom;
	}

	public void setCalendarComboFrom(CalendarCombo calendarComboFrom) {
		this.calendarComboFrom = calendarComboFrom;
	}

	public Label getLblendTime() {
		return lblendTime;
	}

	public void setLblendTime(Label lblendTime) {
		this.lblendTime = lblendTime;
	}

	public CalendarCombo getCalendarComboEnd() {
		return calendarComboEnd;
	}

	public void setCalendarComboEnd(CalendarCombo calendarComboEnd) {
		this.calendarComboEnd = calendarComboEnd;
	}

	public DateTime getSartDateTime() {
		return sartDateTime;
	}

	public void setSartDateTime(DateTime sartDateTime) {
		this.sartDateTime = sartDateTime;
	}

	public DateTime getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(DateTime endDateTime) {
		this.endDateTime = endDateTime;
	}

	public SplitPageLabel getSplitPageLabel() {
		return splitPageLabel;
	}

	public void setSplitPageLabel(SplitPageLabel splitPageLabel) {
		this.splitPageLabel = splitPageLabel;
	}

	public PageComposite getPageComposite() {
		return pageComposite;
	}

	public void setPageComposite(PageComposite pageComposite) {
		this.pageComposite = pageComposite;
	}

	public Button getBtnExportSearch() {
		return btnExportSearch;
	}

	public void setBtnExportSearch(Button btnExportSearch) {
		this.btnExportSearch = btnExportSearch;
	}


}
