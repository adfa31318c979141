/*
 * Requests a list of order numbers from the server, sending only a count, and keeps the reply for
 * the caller. It works like ExpPrintOrdersNoByCodeThread but puts no organization code in the
 * bundle and does not time the call. The constructor builds a dedicated HttpTransporter from the
 * AppProps settings and the shared client's cookie. execute runs sendDate on the SWT display
 * thread through syncExec and returns once it finishes, after which getOrdersNolist holds the
 * reply.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

import java.util.List;

import org.eclipse.swt.widgets.Display;

/**
 * 获取订单编号
 * @ClassName:ExpPrintOrdersNoThread
 * @remark ExpPrint
 */
public class ExpPrintOrdersNoThread{
	private String GET_PRINT_ORDER_NO_URL;
	private String HOST;         //发送服务器地址
	private int PORT;            //端口号
	private String CONTEXT;      //项目名
	private String SUFFIX;       //服务后缀
	private String LOCALE;       //语言
	private Transporter printTransporter;
	
	protected IExpRecordView view;
	protected ExpTableViewerBaseManager tableViewerMgr;
	protected IExpThreadManager threadMgr;
	/**
	 * Null until a request succeeds; a failed request leaves the previous value in place.
	 */
	private List<String> ordersNolist=null;  //接收返回的数据
	/**
	 * The only parameter sent; change it with setCount before calling execute again.
	 */
	private int count=0;
	
	/**
	 * A null view is accepted, and only the view-related fields stay null.
	 */
	public ExpPrintOrdersNoThread(ExpPrintBaseView view,int _count){
		if(view!=null){
			this.view=view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
		HOST = AppProps.getString("system.server.host");
		PORT = AppProps.getInt("system.server.port");
		CONTEXT = AppProps.getString("system.server.print.context");
		SUFFIX = AppProps.getString("system.server.action.suffix");
		LOCALE = AppProps.getString("system.server.print.locale"); 
		this.GET_PRINT_ORDER_NO_URL = AppProps.getString("get_print_prder_no_url");
		this.count=_count;
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}

	protected void execute(){
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				// Runs on the display thread, so execute blocks until the reply is stored.
				sendDate(printTransporter, GET_PRINT_ORDER_NO_URL,count);
			}
		});
		
	}

	protected void sendDate(Transporter transporter, String url,int params){
		DataBundle dataBundle = new DataBundle();
		dataBundle.setInt(params);
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			ordersNolist=resultDataBundle.getList();//返回数据
		} catch (Exception e) {
			// The exception is printed and swallowed, so callers must check getOrdersNolist for
			// null.
			e.printStackTrace();
		}  
	}

	public List<String> getOrdersNolist() {
		return ordersNolist;
	}
	public void setOrdersNolist(List<String> ordersNolist) {
		this.ordersNolist = ordersNolist;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
