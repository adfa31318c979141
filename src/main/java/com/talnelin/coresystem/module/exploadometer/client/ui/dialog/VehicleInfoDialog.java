/*
 * Opens a modal search dialog for records from the DAO's empty-truck weight query. The user can
 * filter by plate number, billing outlet code and a start/end date-time range. The query button
 * loads the matching ExpWayBillCheckItem rows into a table, and double-click or confirm copies the
 * chosen row into the owning ExpLoadometerView and closes the dialog. Callers must use open, which
 * builds the widgets in createContents before addListener attaches handlers, then runs the SWT
 * event loop until the shell is disposed. The table's column order is shared state with
 * fillParentValue, which reads cells by index.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.ExpBaseDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exploadometer.client.ui.provider.VehicleInfoDialogLabelProvider;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.nebula.widgets.cdatetime.CDateTime;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * 车辆信息查询弹框
 */
public class VehicleInfoDialog extends ExpBaseDialog {

	/**
	 * Value that open returns once the shell is disposed; in this class only disposeCurrentShell
	 * assigns it.
	 */
	protected Object result;
	/**
	 * Created in createContents; its disposal ends the event loop in open.
	 */
	protected Shell shell;
	private Text text;
	private Table table;
	public List<Driver> lstDrivers;
	// 车辆信息表
	TableViewer tableViewer;
	// 获取页面上的对象
	private ExpLoadometerView baseView;
	
	/**
	 * @return 返回 baseView
	 */
	public ExpLoadometerView getBaseView() {
		return baseView;
	}

	/**
	 * 空车磅Dao
	 */
	private IExpWayBillCheckItemDao waybillCheckItemDao = null;

	/**
	 * 查询车辆
	 */
	private Button btnTruckOrg;
	private Label lblTruckOrgName;
	private Text textTruckOrgCode;
	private Text textTruckOrgName;
	private Label lblVehiclePlateNo;
	private Text textVehiclePlateNo;
	private Label lblStartTime;
	private Label lblEndTime;
	/**
	 * The date comes from a CDateTime and the time of day from a separate DateTime; queryVehicles
	 * joins each pair into one Calendar.
	 */
	private DateTime startTime;
    private CDateTime startDate;
    private DateTime endTime;
    private CDateTime endDate;
    private Button btnConfirm;
    private Button btnQuery;

	
	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param baseView
	 */
	public VehicleInfoDialog(Shell parent,  ExpLoadometerView baseView) {
		super(parent, 16842848);
		this.baseView = baseView;
		
		// Only the title and the DAO are prepared here; no widgets exist until open calls
		// createContents.
		setText(Messages.getString("exp.common.dialog.query"));
		if (waybillCheckItemDao == null) {
			waybillCheckItemDao = BeanHolder
					.getBean(IExpWayBillCheckItemDao.class);
		}
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 * @throws Exception
	 */
	public Object open() throws Exception {
		// createContents must run before addListener, because every listener is attached to a
		// widget field it creates; in the other order those fields are still null.
		createContents();
		addListener();
		// 自适应
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller until a handler closes the shell. The double-click and confirm
		// handlers write straight into the base view rather than setting result, so result is
		// non-null only if disposeCurrentShell ran.
		while (!shell.isDisposed()) {

			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;

	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
    private void createContents() throws Exception {
		shell = new Shell(getParent(), getStyle());
		// The size is set before center, because center reads the shell's bounds to compute the
		// offset.
		shell.setSize(1000, 650);
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		// 整体布局
		GridLayout mainarea = new GridLayout();
		// One column stacks the filter area above the table; the table part uses FILL_BOTH, so it
		// takes the space left when the dialog is resized.
		mainarea.numColumns = 1;
		shell.setLayout(mainarea);
		// 创建上半部分
		Composite upperPart = new Composite(shell, SWT.BORDER);
		GridData upperPartData = new GridData(GridData.FILL_HORIZONTAL);
		upperPart.setLayoutData(upperPartData);
		CreateUpperPart(upperPart);
		// 创建下半部分
		Composite buttomPart = new Composite(shell, SWT.BORDER);
		GridData buttomPartData = new GridData(GridData.FILL_BOTH);
		buttomPart.setLayoutData(buttomPartData);
		CreateButtomPart(buttomPart);
	}

	/**
	 * 创建上半部分Composite
	 * 
	 * @param parent
	 * @throws Exception 
	 */
	private void CreateUpperPart(Composite parent) throws Exception {
		// 布局
		GridLayout gridLayout = new GridLayout();
		// Ten columns fit the first row exactly: label 1, plate text 2, outlet label 1, outlet
		// code 2, search button 1, outlet name 1, query 1, confirm 1. The start-time label
		// therefore wraps to the second row.
		gridLayout.numColumns = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginTop = 10;
		gridLayout.marginBottom = 10;
		parent.setLayout(gridLayout);
		
		/*************************************************************车辆查询***********************************************************************/
		// 车辆信息
		// 车牌号
		lblVehiclePlateNo = new Label(parent, SWT.NONE);
		lblVehiclePlateNo.setText("车牌号");

		// 车牌号
		textVehiclePlateNo = new Text(parent, SWT.BORDER);
		textVehiclePlateNo.setText("");
		GridData textVehiclePlateNoData = new GridData();
		textVehiclePlateNoData.widthHint = 150;
		textVehiclePlateNoData.horizontalIndent = 2;
		textVehiclePlateNoData.horizontalSpan = 2;
		textVehiclePlateNo.setLayoutData(textVehiclePlateNoData);
		textVehiclePlateNo.setTextLimit(25);
		
		// 计费网点
		lblTruckOrgName = new Label(parent, SWT.NONE);
		lblTruckOrgName.setText("计费网点");
        GridData lblTruckData = new GridData();
        lblTruckData.horizontalIndent = 10;
        lblTruckOrgName.setLayoutData(lblTruckData);
		// 计费网点code
		textTruckOrgCode = new Text(parent, SWT.BORDER);
		textTruckOrgCode.setText("");
		GridData textTruckOrgCodeData = new GridData();
		textTruckOrgCodeData.widthHint = 150;
        textTruckOrgCodeData.horizontalIndent = 2;
        textTruckOrgCodeData.horizontalSpan = 2;
		textTruckOrgCode.setLayoutData(textTruckOrgCodeData);
		textTruckOrgCode.setTextLimit(25);
		
		// 计费网点放大镜
		btnTruckOrg = new Button(parent, SWT.NONE);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		btnTruckOrg.setLayoutData(gd_gotSearch);
		btnTruckOrg.setText("");
		btnTruckOrg.setImage(ResourceConstants.getSearchButtonIconImage());

		// 计费网点
		textTruckOrgName = new Text(parent, SWT.BORDER);
		// 不可编辑
		textTruckOrgName.setEditable(false);
		textTruckOrgName.setText("");
		GridData textTruckOrgNameData = new GridData();
		textTruckOrgNameData.widthHint = 200;
		textTruckOrgName.setLayoutData(textTruckOrgNameData);
		textTruckOrgName.setTextLimit(64);
		
		//查询
		btnQuery = new Button(parent, SWT.NONE);
		btnQuery.setText("查询");
        GridData btnQueryData = new GridData();
        btnQueryData.widthHint = 50;
        btnQueryData.horizontalIndent = 30;
        btnQuery.setLayoutData(btnQueryData);
		//确定
		btnConfirm = new Button(parent, SWT.NONE);
		btnConfirm.setText("确定");
        GridData btnConfirmData = new GridData();
        btnConfirmData.widthHint = 50;
        btnConfirmData.horizontalIndent = 10;
        btnConfirm.setLayoutData(btnConfirmData);

		// 起始时间
		lblStartTime = new Label(parent, SWT.NONE);
		lblStartTime.setText("起始时间");
		// 起始日期
        startDate = new CDateTime(parent, 2097155);
        GridData startDateData = new GridData();
        startDateData.widthHint = 80;
        startDateData.horizontalIndent = 2;
        startDate.setLayoutData(startDateData);	
		// 起始时间
        startTime = new DateTime(parent,SWT.TIME);
        GridData startTimeData = new GridData();
        startTimeData.widthHint = 80;
        startTime.setLayoutData(startTimeData);	
		// 结束时间
		lblEndTime = new Label(parent, SWT.NONE);
		lblEndTime.setText("截止时间");
        GridData lblEndTimeData = new GridData();
        lblEndTimeData.horizontalIndent = 10;
        lblEndTime.setLayoutData(lblEndTimeData);
		// 结束日期
        endDate = new CDateTime(parent, 2097155);
        GridData endDateData = new GridData();
        endDateData.widthHint = 80;
        endDateData.horizontalIndent = 2;
        endDate.setLayoutData(endDateData);     
		// 结束时间
        endTime = new DateTime(parent, SWT.TIME );
        GridData endTimeData = new GridData();
        endTimeData.widthHint = 70;
        endTimeData.horizontalIndent = 5;
        endTime.setLayoutData(endTimeData); 
        // Must come last, because it reads startDate and sets startTime and endTime, which all
        // need to exist by now.
        initStartTime();
	}

	/**
	 * 创建下半部分Table类
	 *
	 * @param parent
	 */
	private void CreateButtomPart(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		// 创建一个装载搜索结果的表格并设置表格样式
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL);
		// 获得当前的table
		table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 为viewer设置 content provider 作用是每行显示那些数据
		tableViewer.setContentProvider(new GridContentProvider());
		// 为viewer设置label provider 作用是每行显示的数据填入到每格的内容
		tableViewer.setLabelProvider(new VehicleInfoDialogLabelProvider());
		// 设置表格头和表格数据画线
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// 给table添加事件监听器
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 18; // 设置行高
			}
		});
		// 表格的第一列
		// 车辆信息
		// 车牌号
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		tblclmnid.setText("车牌号");

		TableColumn tableColumn_4 = new TableColumn(table, SWT.CENTER);
		tableColumn_4.setWidth(140);
		tableColumn_4.setText("计费网点编码");
		
		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(140);
		tableColumn_1.setText("计费网点名称");
		
		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(140);
		tableColumn_2.setText("整车重");

		TableColumn tableColumn_3 = new TableColumn(table, SWT.CENTER);
		tableColumn_3.setWidth(140);
		tableColumn_3.setText("车签号码");

		TableColumn tableColumn_5 = new TableColumn(table, SWT.CENTER);
		tableColumn_5.setWidth(140);
		tableColumn_5.setText("频次");

		TableColumn tableColumn_6 = new TableColumn(table, SWT.CENTER);
		tableColumn_6.setWidth(140);
		tableColumn_6.setText("创建时间");
	}

	/**
	 * 设置对话框坐标
	 */
	private void center() {
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// Centers on the parent window. For example, a parent at x=100 with width 1400 and a
		// 1000-wide shell gives x = 100 + (1400 - 1000) / 2 = 300. A parent smaller than the shell
		// yields a negative offset, and the dialog overhangs it.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

	/**
	 * 将选中行的车牌号和计费网点编码作为结果带出，并关闭弹框
	 */
	protected void disposeCurrentShell() {
		// Only the first selected row counts. With no selection, nothing is stored and the shell
		// stays open.
		TableItem[] selected = table.getSelection();
		if (selected.length > 0) {
			// 将值带出
			String[] row = new String[2];
			// Cells 0 and 1 are the plate number and outlet code, per the column order above.
			row[0] = selected[0].getText(0);
			row[1] = selected[0].getText(1);
			result = row;
			shell.close();
		}
	}

	/**
	 * 返回一个table的viewer
	 *
	 * @return table下的viewer
	 */
	protected TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * 添加事件监听器
	 */
	@SuppressWarnings("unused")
    private void addListener() {
		/************************************************************车辆ViewPart*********************************************************************/
	    //查询按钮
	    btnQuery.addSelectionListener(new SelectionListener() {  
            @Override  
            public void widgetSelected(SelectionEvent event) { 
                // Any exception from queryVehicles, such as a ParseException from date text that
                // doesn't match yyyy-MM-dd, is only printed, and the table keeps its previous
                // rows.
                try {
                    queryVehicles();
                } catch (Exception e) {
                    e.printStackTrace();
                }  
            }  
            @Override  
            public void widgetDefaultSelected(SelectionEvent event) {  
            }   
        });
		// 为table添加鼠标双击事件
		table.addMouseListener(new MouseAdapter() {// 为表格加入双击监听器
											       // 完成值的传递
					public void mouseDoubleClick(MouseEvent e) {
						// A double-click on empty space with no selected row does nothing.
						TableItem[] selected = table.getSelection();
						if (selected.length > 0) {
							fillParentValue(selected[0]);
							shell.close();
						}
					}
				});

		// 确定按钮添加选择事件
		btnConfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				//若当前只有一条数据，默认选择
			    if(null != table && table.getItemCount() == 1){
                    table.select(0);
			    }
			    
                TableItem[] selected = table.getSelection();
                if (selected.length > 0) {
                    fillParentValue(selected[0]);
                    shell.close();
                }else {
                    popuMessageDialog("请先选择一条记录");
                }
            }
		});

		// 计费网点添加回车事件
		textTruckOrgCode.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event) {
			}

			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				// A blank code is ignored. An unknown code clears the name and shows an error. A
				// known code fills the name from the outlet service.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = textTruckOrgCode.getText();
					if (StringUtils.isBlank(key)) {
						return;
					}
					IOrgInfoService orgSvc = BeanHolder
							.getBean(IOrgInfoService.class);
					if (!orgSvc.isOrgExists(key)) {
						// Setting doit to false cancels further handling of the Enter key for an
						// unknown code.
						event.doit = false;
						textTruckOrgName.setText("");
						popuMessageDialog("计费网点不存在");
						return;
					} else {
						textTruckOrgName.setText(orgSvc.getOrgName(key));
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the same outlet help search as the magnifier button, which fills
					// both the code and the name fields.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
							textTruckOrgCode, textTruckOrgName, null,null);
				}
			}
		});

		// 计费网点添加选择事件
		btnTruckOrg.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), textTruckOrgCode,
						textTruckOrgName, null,null);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
	
	/**
	 * 查询车辆，并显示到表中
	 * @throws Exception 
	 */
	private void queryVehicles() throws Exception{
    	String vehicle = textVehiclePlateNo.getText();
    	String orgCode = textTruckOrgCode.getText();
    	// Only the date part is parsed from the CDateTime text. The hour, minute and second come
    	// from the DateTime widget, and the parsed date leaves milliseconds at zero.
    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    	Calendar cStart=Calendar.getInstance();
    	cStart.setTime(sdf.parse(startDate.getText()));
    	cStart.set(Calendar.HOUR_OF_DAY, startTime.getHours());
    	cStart.set(Calendar.MINUTE, startTime.getMinutes());
    	cStart.set(Calendar.SECOND, startTime.getSeconds());
    	Calendar cEnd=Calendar.getInstance();
    	cEnd.setTime(sdf.parse(endDate.getText()));
    	cEnd.set(Calendar.HOUR_OF_DAY, endTime.getHours());
    	cEnd.set(Calendar.MINUTE, endTime.getMinutes());
    	cEnd.set(Calendar.SECOND, endTime.getSeconds());
    	// before is strict, so equal start and end times pass. Only an end earlier than the start
    	// stops the query, and the table is left unchanged.
    	if(cEnd.before(cStart)){
    	    popuMessageDialog("结束时间大于开始时间");
    	    return;
    	}
    	
    	// A blank outlet code skips the check and goes to the DAO as is; a non-blank code must
    	// exist, or the query stops.
    	if(!StringUtils.isBlank(orgCode)){
    	    IOrgInfoService orgSvc = BeanHolder.getBean(IOrgInfoService.class);
            if (!orgSvc.isOrgExists(orgCode)) {
                popuMessageDialog("计费网点不存在");
                return;
            }
    	}
    	List<ExpWayBillCheckItem> list=waybillCheckItemDao.selectEmptyTruckWeightCond(vehicle,orgCode,512, cStart.getTime(), cEnd.getTime());
    	// setInput replaces all rows with the new list.
    	tableViewer.setInput(list);
    }
	
	/**
	 * 弹出信息框
	 * @param message 提示内容
	 */
    private void popuMessageDialog(String message){
        // open blocks until the user dismisses the box, so callers return only after the message
        // has been acknowledged.
        MessageBox dialog = new MessageBox (shell, SWT.OK | SWT.YES);
        dialog.setText (Messages.getString("exp.common.dialog.error"));
        dialog.setMessage (message);
        dialog.open();
    }
	
	/**
	 * Moves the start date back one day from the date the field shows and spans the range from
	 * 00:00:00 to 23:59:59. For example, if the field shows day D, the range runs from D-1
	 * 00:00:00 to endDate's day at 23:59:59. If the text doesn't match yyyy-MM-dd, the
	 * ParseException propagates out of open.
	 */
	private void initStartTime() throws Exception{
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        sdf.parse(startDate.getText());
        Calendar c=Calendar.getInstance();
        c.setTime(sdf.parse(startDate.getText()));
        c.add(Calendar.DATE,-1); 
        startDate.setSelection(c.getTime());
        startTime.setTime(0, 0, 0);
        endTime.setTime(23, 59, 59);
    }
	
	private void fillParentValue(TableItem tableItem) {
	    // Switches the base view to its first bottom tab before filling it, so the fields being
	    // written are the ones on show.
	    getBaseView().getBottomTabFolder().setSelection(0);//切换到第一个tab页
	    
        if(tableItem.getData() != null){
            ExpWayBillCheckItem item = (ExpWayBillCheckItem) tableItem.getData();
            // The waybill number goes into the hidden field unchanged. The visible bill-number
            // field gets it only if it is non-blank and at most 10 characters; an 11-character
            // value leaves it empty.
            getBaseView().setHiddenCq(item.getWaybillno());
            if(StringUtils.isBlank(item.getWaybillno()) || item.getWaybillno().length() > 10){
                getBaseView().getTextVehicleBillNo().setText("");
            }else{
                getBaseView().getTextVehicleBillNo().setText(item.getWaybillno());
            }
        }

        //计费网点
        getBaseView().getTextTruckOrgCode().setText(tableItem.getText(1));  
        getBaseView().getTextTruckOrgName().setText(tableItem.getText(2));
        //整车重
        getBaseView().getTextWeighWeight().setText(tableItem.getText(3));
        //车签号
        getBaseView().getTextVehicleBillNo().setText(tableItem.getText(4));
        getBaseView().getTextVehiclePlateNo().setText(tableItem.getText(0));
        
        //频次
        String frequencyId = (String) getBaseView().getCmbFrequency().getData(tableItem.getText(5));
        ExpComboCommonUtils.selectCombo(getBaseView().getCmbFrequency(),  frequencyId);
        
        // 使带出的字段不可编辑
        getBaseView().getTextVehiclePlateNo().setEditable(false);
        getBaseView().getTextTruckOrgCode().setEditable(false);
        getBaseView().getTextVehicleBillNo().setEditable(false);
        getBaseView().getCmbFrequency().setEnabled(false);
	}
}
