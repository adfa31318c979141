/*
 * Fetches a single count from the print server on a worker thread and writes it into a label of
 * the print view. The constructor reads the server settings from AppProps and builds its own
 * HttpTransporter. That transporter carries the cookie of the main client connection. run calls
 * execute, which uses sendDate to post an empty DataBundle and keep the reply string in count.
 * execute then switches to the SWT display thread to update the label.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import org.eclipse.swt.widgets.Display;

/**
 * 获取可用打印包签总数量
 */
public class ExpPrintSumThread extends ExpBaseThread{

	//获取打印包签总数量URL命令
	private String GET_PRINT_SUM_URL;
	private String HOST;
	private int PORT;
	private String CONTEXT;
	private String SUFFIX;
	private String LOCALE;
	/**
	 * Starts as "0" and is replaced only by a successful reply, so after a failed request the
	 * label shows the previous value again.
	 */
	private String count = "0";
	
	//打印专用客户端对象
	private Transporter printTransporter;
	
	/**
	 * 视图对象
	 */
	protected IExpRecordView view = null;
	
	/**
	 * 表格管理对象
	 */
	protected ExpTableViewerBaseManager tableViewerMgr = null;
	
	/**
	 * 线程管理对象
	 */
	protected IExpThreadManager threadMgr = null;
	
	/**
	 * 构造函数注入
	 * @param view
	 */
	public ExpPrintSumThread(ExpPrintBaseView view) {
		super();
		// With a null view the three view-related fields stay null.
		if(view != null){
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
		HOST = AppProps.getString("system.server.host");
		PORT = AppProps.getInt("system.server.port");
		CONTEXT = AppProps.getString("system.server.print.context");
		SUFFIX = AppProps.getString("system.server.action.suffix");
		LOCALE = AppProps.getString("system.server.print.locale");
		GET_PRINT_SUM_URL = AppProps.getString("get_sum_url");
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT,SUFFIX,LOCALE);
		// The separate connection sends the same cookie as the main client transporter, so the
		// print server sees the same session.
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}
	protected void execute(){
		long begtime = System.currentTimeMillis();
		sendDate(printTransporter, GET_PRINT_SUM_URL);
		// The logged figure is the elapsed milliseconds of the request alone, excluding the label
		// update.
		this.logger.debug("YTO_ExpPrint应用接口性能测试，获取打印包签总数量时间："+(System.currentTimeMillis()-begtime));
		// SWT widgets may only be changed on the display thread. syncExec blocks this worker until
		// the label is set; a count of "120" shows as 可用包签总量：120/张.
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				((ExpPrintView)view).getLhqCount().setText("可用包签总量："+count+"/张");
			}
		});
	}
	public void run() {
		execute();
	}
	@SuppressWarnings("unchecked")
	protected void sendDate(Transporter transporter,String url){
				//创建请求用数据对象
				DataBundle dataBundle = new DataBundle();
				try {
					
					DataBundle resultDataBundle = (DataBundle)transporter.sendData(url, dataBundle);
					// The reply's string value becomes count as is, with no parsing, so any text
					// the server returns is shown.
					count=resultDataBundle.getString();
				} catch (Exception e) {
					this.logger.error("请求异常：",e);
				}
	}
	/**
	 * @return the printTransporter
	 */
	public Transporter getPrintTransporter() {
		return printTransporter;
	}
	/**
	 * @param printTransporter the printTransporter to set
	 */
	public void setPrintTransporter(Transporter printTransporter) {
		this.printTransporter = printTransporter;
	}
	
}
