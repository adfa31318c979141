package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.common.UUIDHexGenerator;
import com.talnelin.coresystem.module.expprint.client.device.PrinterDoc;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintThreadManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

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
 * Confirmation dialog for printing package labels: shows the rows set through setListItem, then
 * fetches label numbers, stores one detail record per printed label and prints each row's labels
 * in its own batch.
 */
public abstract class PrintConfirm extends Dialog{
	protected final Log logger = LogFactory.getLog(getClass());
	protected ExpPrintThreadManager threadMgr;
	private TableViewer tableViewer;// 表格展示对象
	private ExpPrintView UI;
	private IExpPrintBiz biz;
	private static final String styleOne = "100*175cm";
	private static final String styleTwo = "100*100cm";
	private static final String payType = "支付宝";
	
	
	private List<HashMap> listItem;
	private List<HashMap> resultListMap;
	private int count = 0;
	
	protected PrintConfirm(Shell parentShell) {
		super(parentShell);;
	}

	/**
	 * Left empty so the dialog gets no default OK/Cancel buttons; the custom buttons in
	 * createDialogArea replace them.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		
	}

	@Override
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setSize(new Point(580, 245));
		Display display = Display.getCurrent();
		// 获取可视区域的大小
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		// 设置弹出框在可视区域的中央
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText("包签打印确认");
	}

	@Override
	public boolean close() {
		// Fields are cleared before the shell closes, so nothing may read listItem, UI or
		// threadMgr after close.
		dispose();
		return super.close();
	}

	private void dispose() {
		threadMgr = null;
		listItem = null;
		UI = null;
		count = 0;
	}

	private Table table;
	Button buttonOk;
	Button buttonCancel;

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// This local viewer shadows the field; the field set by setTableViewer is the one
		// refreshed after printing.
		TableViewer tableViewer = new TableViewer(container,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		FormData formData = new FormData();
		formData.top = new FormAttachment(10, 0);
		formData.bottom = new FormAttachment(60, 0);
		formData.left = new FormAttachment(0, 10);
		formData.right = new FormAttachment(100, -10);
		table.setLayoutData(formData);
		
		TableColumn newColumnTableColumn_1 = new TableColumn(table, SWT.CHECK);
		newColumnTableColumn_1.setWidth(85);
		newColumnTableColumn_1.setText("拆包组织名称");
		
		TableColumn newColumnTableColumn_2 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_2.setWidth(100);
		newColumnTableColumn_2.setText("包名称");
		
		TableColumn newColumnTableColumn_3 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_3.setWidth(73);
		newColumnTableColumn_3.setText("包类型");
		
		TableColumn newColumnTableColumn_4 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_4.setWidth(126);
		newColumnTableColumn_4.setText("打印未使用数量");
		
		TableColumn newColumnTableColumn_5 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_5.setWidth(126);
		newColumnTableColumn_5.setText("打印数量");
		
		formData = new FormData();
		formData.top = new FormAttachment(table, 20, SWT.BOTTOM);
		formData.left = new FormAttachment(40, 0);
		Label txtLabel = new Label(container, SWT.NONE);
		txtLabel.setText("打印总数量：");
		txtLabel.setAlignment(SWT.CENTER);
		txtLabel.setLayoutData(formData);

		formData = new FormData();
		formData.left = new FormAttachment(txtLabel, 5);
		formData.top = new FormAttachment(table, 20);
		Label numLabel = new Label(container, SWT.NONE);
		// The total is read once when the area is built, so setCount must be called before the
		// dialog opens.
		numLabel.setText(count + "/张");
		numLabel.setLayoutData(formData);

		formData = new FormData();
		formData.left = new FormAttachment(35, 0);
		formData.top = new FormAttachment(txtLabel, 10);
		buttonOk = new Button(container, SWT.NONE);
		buttonOk.setText(" 确认打印  ");
		buttonOk.setLayoutData(formData);

		formData = new FormData();
		formData.right = new FormAttachment(65, 0);
		formData.top = new FormAttachment(txtLabel, 10);
		buttonCancel = new Button(container, SWT.NONE);
		buttonCancel.setText(" 取消打印  ");
		buttonCancel.setLayoutData(formData);
		
		// Rows are filled before the layout is set; with no items the table stays empty but the
		// buttons still work.
		setTableDate();				// 设置表格数据
		addListener();				// 添加监听事件
		container.setLayout(new FormLayout());
		return container;
	}
	
	protected void addListener() {
		buttonOk.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				System.out.println("开始打印");
				// Printing needs the server for label numbers, so offline sessions only get a
				// warning.
				if(!Session.getInstance().isOffLineLogin()){
					startPrint();
				}else{
					MessageDialog.openWarning(null, "警告", "您是离线登陆无法打印包签。");
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});
		
		buttonCancel.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				close();
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
	}

	private void startPrint() {
		try {
			PrintProgressBar.showProgress(new IRunnableWithProgress() {
				@SuppressWarnings("all")
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// Three units of work, one reported after each of: fetching numbers, fetching
					// the total, printing.
					PrintProgressBar.beginTask(monitor, "打印电子包签", 3);
					//获取运单编号
					PrintProgressBar.beginSubTask(monitor, "获取单号数据");
					// Asks for exactly count numbers; printing only continues when the same number
					// comes back.
					List<String> orderList = getThreadMgr().startPrintOrdersNoThread(count);
					PrintProgressBar.monitorProcess(monitor, 1, null);
					//获取包签总数量
					PrintProgressBar.beginSubTask(monitor, "获取包签总数");
					getThreadMgr().startPrintSumThread();
					PrintProgressBar.monitorProcess(monitor, 2, null);
					logger.info("准备打印的包签总数量："+count); // 准备打印包签数量
					logger.info("从服务端拿到的包签号List："+orderList); //从服务端拿的包签号
					if(orderList == null || orderList.size() == 0){
						MessageDialog.openError(null, "错误", "获取运单编号失败。");
						return;
					}
					// Numbers returned here count as already printed and are skipped in the loop
					// below.
					List<String> countList = getBiz().getPrint(orderList);
					// A first element of "1009" or a short list rejects the whole batch before
					// anything is stored or printed.
					if(!"1009".equals(orderList.get(0)) && orderList.size() == count){
						PrintProgressBar.beginSubTask(monitor, "打印");
						// 获取打印包信息，然后进行打印
						List<ExpPrintDetailsItem> list = new ArrayList<ExpPrintDetailsItem>();
						// n walks orderList across all rows, so row k uses the numbers after those
						// taken by earlier rows; e.g. rows reserving 2 and 3 use indexes 0-1 and
						// 2-4.
						int n = 0;
						List<String> bagList = new ArrayList<String>();    // 已处理过的包签号
						int insertCount = 0;
						for(HashMap e :listItem){
							// A fresh list per row, so each printer call gets only that row's
							// labels.
							resultListMap = new ArrayList<HashMap>();
							int printNum = Integer.valueOf(e.get("ReservedPrintNum").toString());
							for (int i = 0 ; i < printNum ; i++){
								HashMap map = new HashMap();
								map.put("takeApartOrgname", e.get("takeApartOrgname"));
								map.put("takeApartOrgCode", e.get("pageOrgCode"));				// 拆包组织编号
								map.put("packageName", e.get("packageName"));					// 包裹名称
								map.put("packageType", e.get("packageType"));					// 包裹类型
								map.put("wayBillNo", orderList.get(n));
								
								// 已打印过或重复的包签号跳过
								if(countList != null && countList.size() > 0){
									boolean flag = false;
									for (int j = 0; j < countList.size(); j++) {
										if(orderList.get(n).equals(countList.get(j))){
											flag = true;							// 如果有新包签号那么flag = true
										}
									}
									if(bagList.contains(orderList.get(n))){
										flag = true;
									}else{
										bagList.add(orderList.get(n));
									}
									
									if(flag){
										n++;
										continue;
									}
								}else{
									boolean sFlag = false;
									if(bagList.contains(orderList.get(n))){
										sFlag = true;
									}else{
										bagList.add(orderList.get(n));
									}
									if(sFlag){
										n++;
										continue;
									}
								}
								
								map.put("websiteName", e.get("websiteName"));					// 网点名称
								map.put("websiteCode", e.get("websiteCode"));					// 网点编号
								map.put("printPersonName", e.get("printPersonName"));			// 打印人名称
								map.put("printPersonCode", e.get("printPersonCode"));			// 打印人编号
								map.put("totalid", e.get("id"));								// 汇总表ID
								map.put("printImageType",e.get("printImageType"));				// 包签类型
								map.put("printPayType", e.get("printPayType"));					// 包签支付方式
								
								ExpPrintDetailsItem item = new 
										ExpPrintDetailsItem(UUIDHexGenerator.getUUID(), // 编号
										DateUtils.convert(new Date(), "yyyy-MM-dd HH:mm:ss"), // 打印时间
										map.get("wayBillNo").toString(),				// 运单编号
										map.get("takeApartOrgCode").toString(),			// 拆包组织Code
										map.get("packageName").toString(),				// 包名称
										map.get("packageType").toString(),				// 包类型
										map.get("websiteCode").toString(),				// 网点Code
										map.get("printPersonName").toString(),			// 打印人名称
										map.get("printPersonCode").toString(),			// 打印人Code
										map.get("totalid").toString(),0);				// 汇总表ID 											
								resultListMap.add(map);	
								if(null != item && item.toString().length() != 0){
									insertCount = getBiz().insert(item);
									// A failed local insert stops the whole run; rows already
									// printed stay printed and the summary is not written.
									if(insertCount <= 0){
										MessageDialog.openError(null, "错误", "上传打印数据到本地数据库异常，打印失败。");
										return;
									}
									list.add(item);
									logger.info("总共打印【"+n+"】条包签数据，成功上传本地数据库【"+insertCount+"】条数据。");
								}
								else{
									MessageDialog.openError(null, "错误", "打印的包签为重复包签号");
									return;
								}
								
								
								n++;
							}
							logger.info("调用打印服务开始");
							try {
								Printer printer = new Printer();
								PrinterDoc printerDoc = new PrinterDoc(printer);
								// A printing failure stops the run before the next row and the
								// summary insert.
								printerDoc.print(resultListMap);
							} catch (Exception e1) {
								e1.printStackTrace();
								MessageDialog.openError(null, "错误", "调用打印服务异常，打印失败。");
								return;
							} 
							logger.info("调用打印服务结束");
						}
						int insertTotal = getBiz().insertIntoTotal(listItem);
						if(insertTotal <= 0)
							MessageDialog.openError(null, "错误", "上传打印汇总数据数据到本地数据库异常");
						logger.info("汇总数据【"+listItem.size()+"】条，成功上传本地数据库【"+insertTotal+"】条数据。");
						PrintProgressBar.monitorProcess(monitor, 3, "打印完成");
						// resultListMap holds only the last row's labels at this point.
						tableViewer.setInput(resultListMap);
						tableViewer.refresh();
						// Must run before close(), which nulls UI.
						update();
						close();			/**打印包签完成后关闭当前窗口*/
						// list holds the labels stored and printed; the numbers skipped as already
						// printed or repeated make up the difference.
						int bNum = orderList.size() - list.size();
						MessageDialog.openError(null, "提示", "获取包签总共【"+orderList.size()+"】条，打印【"+list.size()+"】条，重复【"+bNum+"】条。");
						logger.info("获取包签总共【"+orderList.size()+"】条，打印【"+list.size()+"】条，重复【"+bNum+"】条。");
					}else{
						MessageDialog.openError(null, "错误", "运单编号不足【"+count+"】条，打印失败。");
					}
				}
			});
		}catch (Exception e) {
			logger.error("确认打印", e);
		}
	}
	
	// 将单号追加写入测试文件
	private void testPrint(List<HashMap> list) {
		try {  
            File file = new File("D:/ExpPrintTest/testSIT.txt");  
            BufferedWriter write = new BufferedWriter(new FileWriter(file,true));  
            for (HashMap<String, String> map : list) {  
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

	private void setTableDate() {
		List<HashMap> list = getListItem();
		if(list == null || list.size() <= 0){
			return;
		}
		TableItem item;
		for(HashMap hashMap:list){
			item = new TableItem(table, SWT.NONE);
			item.setText(0, hashMap.get("takeApartOrgname")!= null ? hashMap.get("takeApartOrgname").toString():"????");
			item.setText(1, hashMap.get("packageName")!= null ? hashMap.get("packageName").toString():"????");
			item.setText(2, hashMap.get("packageType")!= null ? hashMap.get("packageType").toString():"????");
			// Unlike the first three columns, these two have no fallback, so a missing count key
			// throws here.
			item.setText(3, hashMap.get("printedButNotUsed").toString());
			item.setText(4, hashMap.get("ReservedPrintNum").toString());
		}
	}
		
	/**
	 * Moves each checked row's reserved count into its printed-but-unused count and resets the
	 * reserved count; e.g. 5 unused plus 3 reserved becomes 8 and 0.
	 */
	private void update() {
		List printInfoList = Arrays
				.asList(UI.getTableViewer().getCheckedElements());
		HashMap hasMap = null;
		for(int j = 0; j < printInfoList.size(); j++){
			hasMap = (HashMap) printInfoList.get(j);
			int printNum = Integer.valueOf(hasMap.get("ReservedPrintNum").toString());
			int notPrintNum = Integer.valueOf(hasMap.get("printedButNotUsed").toString());
			
			hasMap.put("printedButNotUsed",(notPrintNum+printNum));
			hasMap.put("ReservedPrintNum", 0);
		}
		UI.getTableViewer().refresh();
	}

	public List<HashMap> getListItem() {
		return listItem;
	}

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

	public void setCount(int count) {
		this.count = count;
	}

	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public void setUI(ExpPrintView uI) {
		UI = uI;
	}

	public void setBiz(IExpPrintBiz biz) {
		this.biz = biz;
	}

	public IExpPrintBiz getBiz() {
		return biz;
	}

}
