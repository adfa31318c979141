/*
 * Abstract JFace confirmation dialog that lists the selected package-label rows with their
 * reserved print counts. On confirm, it expands each row into one map per copy and sends all maps
 * to the printer. Callers must set the row list, the count and the view before create(), because
 * createDialogArea reads them to build the table and total label. The confirm button checks for
 * offline login, then runs startPrint under a progress dialog. On success it clears the view's
 * check state and closes, and close() resets the shared fields.
 */
package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.common.UUIDHexGenerator;
import com.talnelin.coresystem.module.expprint.client.device.PrinterDoc;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintThreadManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * 外部调用方法
 * 1、创建子类实例 new XXX(Shell)，并设置打印数据
 * 2、创建并显示
 * window.create()
 * window.getShell().setLocation(x,y);
 * window.open();
 * 
 * 模板方法 
 * 1、子类createButtonsForButtonBar(Composite parent)方法进行子类个性化界面开发。
 * 
 */
public  abstract class PrintSelectConfirm extends Dialog{

	/**
	 * logger
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * 打印线程
	 */
	protected ExpPrintThreadManager threadMgr;
	/**
	 * 表格viewer
	 */
    private TableViewer tableViewer;
    /**
	 * ui视图
	 */
	private ExpPrintSelectView UI;  
	/**
	 * biz业务
	 */
	private IExpPrintSelectBiz biz;

	private final static String styleOne="100*175cm";
	
	private final static String styleTwo="100*100cm";
	/**
	 *选择打印的数据
	 */
	private List<HashMap> listItem;
	/**
	 *打印需要的数据
	 */
	private List<HashMap> resultListMap;
	/**
	 * 打印数量
	 */
	private int count=0;
	
	/**
	 * Created in createDialogArea and filled by setTableDate, so filling must wait until the table
	 * exists.
	 */
	private Table table;
	/**
	 * Both buttons are created in createDialogArea and must exist before addListener attaches
	 * handlers to them.
	 */
	Button buttonOk;
	Button buttonCancel;

	/**
	 * Only the parent shell is passed here; the print data comes through the setters before
	 * create() is called.
	 */
	protected PrintSelectConfirm(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * An empty override stops Dialog from adding its default OK and Cancel bar buttons, because
	 * this dialog builds its own buttons inside the dialog area.
	 */
	protected void createButtonsForButtonBar(Composite parent) {}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);	
		// The size is set before reading the bounds, so the centering below uses 580x245 rather
		// than the default size.
		newShell.setSize(new Point(580, 245));
		
		Display display = Display.getCurrent();

		//得到屏幕的宽、高
		Rectangle displayBounds = display.getClientArea();

		//分别获取子窗口的宽、高
		Rectangle shellBounds = newShell.getBounds();

		//按子窗口在屏幕中居中的算法进行计算
		int x = (displayBounds.width - shellBounds.width) / 2;
		// Integer division centers the shell, e.g. a 1920x1080 client area gives
		// x=(1920-580)/2=670 and y=(1080-245)/2=417.
		int y = (displayBounds.height - shellBounds.height) / 2;

		//设置子窗口的位置属性
		newShell.setLocation(x, y);   
		newShell.setText("包签打印确认");
	}
	
	/**
	 * Fields are cleared first, then super.close() disposes the shell and its result is returned.
	 */
	public boolean close() {
		dispose();
		return super.close();
	}
	
	/**
	 * Resets the count to 0, so a later getCount() returns 0 and any reuse needs the setters
	 * called again.
	 */
	private void dispose()
	{
		threadMgr = null;
		listItem = null;
		UI = null;
		count = 0;
	}
	
	/**
	 * Children get FormData before the FormLayout is installed; this works because layout runs
	 * only when the shell is laid out. The table spans 10%–60% of the height with a 10px
	 * horizontal inset.
	 */
	protected Control createDialogArea(Composite parent) {
		
		Composite container = (Composite) super.createDialogArea(parent);
		FormData formData;
	    TableViewer tableViewer = new TableViewer(container, SWT.BORDER|SWT.MULTI|SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL);
	    // The viewer is only used to create the table; the Table itself is kept in the field so
	    // setTableDate can add rows.
	    table = tableViewer.getTable();
	    table.setLinesVisible(true);		
	    table.setHeaderVisible(true);
	    formData = new FormData();		
		formData.top= new FormAttachment(10,0);
		formData.bottom= new FormAttachment(60,0);		
		formData.left= new FormAttachment(0,10);
		formData.right= new FormAttachment(100,-10);		
		table.setLayoutData(formData);
		
		//设置表的列名
		TableColumn newColumnTableColumn_1 = new TableColumn(table, SWT.CHECK);
		newColumnTableColumn_1.setWidth(130);
		
		newColumnTableColumn_1.setText("拆包组织名称");        
		TableColumn newColumnTableColumn_2 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_2.setWidth(130);
		newColumnTableColumn_2.setText("包名称");
		
		TableColumn newColumnTableColumn_3 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_3.setWidth(80);
		newColumnTableColumn_3.setText("包类型");

		TableColumn newColumnTableColumn_5 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_5.setWidth(126);
		newColumnTableColumn_5.setText("打印数量");
		
		formData = new FormData();		
		// The label sits 20 pixels below the table's bottom edge.
		formData.top= new FormAttachment(table,20,SWT.BOTTOM);
		formData.left= new FormAttachment(40,0);
		Label txtLabel = new Label(container, SWT.NONE);
		txtLabel.setText("打印总数量：");
		txtLabel.setAlignment(SWT.CENTER);
		txtLabel.setLayoutData(formData);
	    
		formData = new FormData();		
		formData.left= new FormAttachment(txtLabel,5);
		// A top attachment to a control with no alignment attaches below it, which matches the
		// explicit SWT.BOTTOM on the label beside it.
		formData.top= new FormAttachment(table,20);
		Label numLabel = new Label(container, SWT.NONE);
		// The count is read only once, here, so calling setCount after create() does not change
		// this label.
		numLabel.setText(count+"/张");
		numLabel.setLayoutData(formData);
		
		formData = new FormData();		
		// The confirm button's left edge sits at 35% and the cancel button's right edge at 65%,
		// placing the pair around the center.
		formData.left= new FormAttachment(35,0);
		formData.top= new FormAttachment(txtLabel,10);
		buttonOk = new Button(container, SWT.NONE);
		buttonOk.setText(" 确认打印  ");
		buttonOk.setLayoutData(formData);
		
		formData = new FormData();		
		formData.right= new FormAttachment(65,0);
		formData.top= new FormAttachment(txtLabel,10);
		buttonCancel = new Button(container, SWT.NONE);
		buttonCancel.setText(" 取消打印  ");
		buttonCancel.setLayoutData(formData);
		
		// Must follow widget creation: rows need the table and listeners need both buttons.
		setTableDate();
		addListener();
		container.setLayout(new FormLayout());
		return container;
	}
	
	protected void addListener()
	{
		//打印按钮
		buttonOk.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent event) {
				//判断是否为离线登陆，如果是离线登陆，无法打印包签，给出提示
				System.out.println("开始打印");
				// Printing is allowed only for an online session; offline users get a warning and
				// the dialog stays open.
				if(!Session.getInstance().isOffLineLogin()){
					startPrint();
				}else{
					MessageDialog.openWarning(null, "警告", "您是离线登陆无法打印包签。");
				}	
				
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}});
		//取消打印按钮
		buttonCancel.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Goes through the overridden close(), so the shared fields are cleared too.
				close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}});
	}
	
	/**
	 * Runs the whole print flow inside a progress runnable; any exception thrown out of
	 * showProgress is only logged, and the dialog stays open.
	 */
	private void startPrint()
	{
		try {
			
			/**
			 * 打印进度条
			 */
			PrintProgressBar.showProgress(new IRunnableWithProgress(){

				@Override
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					
					PrintProgressBar.beginTask(monitor ,"打印电子包签",3);
					
					//查询包号
					PrintProgressBar.beginSubTask(monitor, "获取单号数据");
					PrintProgressBar.monitorProcess(monitor, 1,null);
					logger.info("准备打印的包签总数量："+count);
					//打印
					PrintProgressBar.beginSubTask(monitor, "打印");

					// A fresh list is made on each run, so repeated confirms do not add up earlier
					// copies.
					resultListMap = new ArrayList<HashMap>();	
					List<ExpPrintDetailsItem> list=new ArrayList<ExpPrintDetailsItem>();
					int n = 0;
					for(HashMap e:listItem){
						// ReservedPrintNum must be present and parse as an int, or the run ends
						// with an exception. A value of 0 or less adds no copies; a row with 3
						// yields three maps and three items.
						int printNum=Integer.valueOf(e.get("ReservedPrintNum").toString());
						for(int i=0;i<printNum;i++)
						{
							// Some keys are renamed on copy: pageOrgCode becomes takeApartOrgCode,
							// waybillNo becomes wayBillNo, and id becomes totalid.
							HashMap map = new HashMap(); 
							map.put("takeApartOrgname", e.get("takeApartOrgname"));
							map.put("takeApartOrgCode", e.get("pageOrgCode"));
							map.put("packageName", e.get("packageName"));
							map.put("packageType", e.get("packageType"));
							map.put("wayBillNo", e.get("waybillNo"));
							map.put("websiteName", e.get("websiteName"));
							map.put("websiteCode", e.get("websiteCode"));
							map.put("printPersonName", e.get("printPersonName"));
							map.put("printPersonCode", e.get("printPersonCode"));
							map.put("printImageType", e.get("printImageType"));
							map.put("totalid", e.get("id"));
							
							// Each copy gets its own UUID and the current timestamp. toString() on
							// a source value that is null throws and aborts the run.
							ExpPrintDetailsItem item = new ExpPrintDetailsItem(
									UUIDHexGenerator.getUUID(),
									DateUtils.convert(new Date(), "yyyy-MM-dd HH:mm:ss"), 
									map.get("wayBillNo").toString(),
									map.get("takeApartOrgCode").toString(),
									map.get("packageName").toString(),
									map.get("packageType").toString(),
									map.get("websiteCode").toString(),
									map.get("printPersonName").toString(),
									map.get("printPersonCode").toString(),
									map.get("totalid").toString(),
									0);
							resultListMap.add(map);
							list.add(item);
							n++;						
						}
					}
	
	                logger.info("调用打印服务开始");
	                try {
	                    // SWT's no-argument Printer constructor uses the default printer.
	                    Printer printer = new Printer();
	                    PrinterDoc printerDoc = new PrinterDoc(printer);
	                    // The whole expanded list goes to the printer in one call. Any printer
	                    // exception shows an error and stops the flow before the dialog closes.
	                    printerDoc.print(resultListMap); // 每次都需要传入List<HashMap>
	                } catch (Exception e1) {
	                    e1.printStackTrace();
	                    logger.error("打印失败", e1);
	                    MessageDialog.openError(null, "错误", "打印失败");
	                    return;
	                }
	                logger.info("调用打印服务结束");
					 	
					// Reached only after printing succeeds. When no copies were expanded, because
					// every count was 0 or less, an error is shown and the dialog stays open.
					if (null == list || list.size() == 0) {
						MessageDialog.openError(null, "错误", "打印的包签为重复包签号");
						return;
					}		 
					
					PrintProgressBar.monitorProcess(monitor, 3,"打印完成");
					
					System.out.println("************:"+resultListMap);
					//更新selectViewUI界面内容	
					UI.getCheckBoxViewerNotUsed().setAllChecked(false);
					UI.getBtnChecked().setSelection(false);
					close();
				}});
		} catch (Exception e) {
			logger.error("确认打印", e);
		}
	}
	
	/**
	 * Appends the wayBillNo of each map, one per line, to a fixed local file, creating the file if
	 * it is absent.
	 */
	private void testPrint(List<HashMap> list)
	{
		try {
			File file =new File("D:/ExpPrintTest/testSIT.txt");
			BufferedWriter write = new BufferedWriter(new FileWriter(file,true));
			for(HashMap<String, String> map : list)
			{
				write.write(map.get("wayBillNo"));
				write.write("\n");
			}
			write.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows one row per list entry and does nothing for a null or empty list. Missing text fields
	 * get a placeholder, but ReservedPrintNum must be non-null.
	 */
	private void setTableDate(){
		List<HashMap> list=getListItem();
		if(list!=null&& list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				HashMap hashMap=(HashMap)it.next();
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(0,hashMap.get("takeApartOrgname") !=null?hashMap.get("takeApartOrgname").toString():"????");
				item.setText(1,hashMap.get("packageName") !=null?hashMap.get("packageName").toString():"????");
				item.setText(2,hashMap.get("packageType") !=null?hashMap.get("packageType").toString():"????");
				item.setText(3,hashMap.get("ReservedPrintNum").toString());	
			}
		}
	}

	/**
	 * For each checked row in the view, adds the reserved count to printedButNotUsed and zeroes
	 * the reserved count. For example, reserved 2 and printedButNotUsed 5 become 0 and 7. The
	 * viewer is then refreshed.
	 */
	private void update(){
		//获得用户选中的要打印的包签
		List printInfoList = Arrays.asList(UI.getTableViewer().getCheckedElements());
		HashMap hasMap = null;
		for(int i=0;i<printInfoList.size();i++){
			hasMap = (HashMap)printInfoList.get(i);
			int printNum = Integer.valueOf(hasMap.get("ReservedPrintNum").toString());
			int notPrintNum = Integer.valueOf(hasMap.get("printedButNotUsed").toString());
			hasMap.put("printedButNotUsed", notPrintNum+printNum);
			hasMap.put("ReservedPrintNum", 0);
		}
		UI.getTableViewer().refresh();
	}

	
	public List<HashMap> getListItem() {
		return listItem;
	}

	/**
	 * The same list feeds both the table rows and the print expansion, so changes to it made
	 * before confirm affect what gets printed.
	 */
	public void setListItem(List<HashMap> listItem) {
		this.listItem = listItem;
	}
	
	public ExpPrintThreadManager getThreadMgr() {
		return threadMgr;
	}

	public void setThreadMgr(ExpPrintThreadManager threadMgr) {
		this.threadMgr = threadMgr;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Used for the total label, which is built once, and for the log line when printing starts.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	/**
	 * Required before confirm, because a successful print clears this view's check state.
	 */
	public void setUI(ExpPrintSelectView uI) {
		UI = uI;
	}

	public void setBiz(IExpPrintSelectBiz iExpPrintSelectBiz) {
		this.biz = iExpPrintSelectBiz;
	}

	public IExpPrintSelectBiz getBiz() {
		return biz;
	}
}
