/*
 * Sends an abnormal-recycle request for the operator's current organization and reports the result
 * in dialogs. The constructor reads the server settings and the action path from AppProps and
 * builds its own HttpTransporter that carries the shared client's cookie. execute first asks the
 * injected biz for a count and stops with a warning if it is above zero; otherwise it calls
 * sendDate and maps the returned integer status to one of four messages. Each dialog is opened
 * through Display.syncExec, and the dialogs are modal, so the calling thread waits until the user
 * closes each one.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 异常回收线程
 * @ClassName:ExpPrintAbnormalRecycleThread
 * @remark ExpPrint
 */
public class ExpPrintAbnormalRecycleThread extends ExpBaseThread{
	/**
	 * Action path passed to sendData, read from the upload_abnormalRecycle_action property.
	 */
	private String UPLOAD_ABNORMA_RECYCLE_ACTION;
	private String HOST;         //发送服务器地址
	private int PORT;            //端口号
	private String CONTEXT;      //项目名
	private String SUFFIX;       //服务后缀
	private String LOCALE;       //语言
	/**
	 * Built in the constructor from the five settings above; setPrintTransporter can replace it
	 * before execute runs.
	 */
	private Transporter printTransporter;  
	
	private IExpPrintSelectBiz biz;
	public IExpPrintSelectBiz getBiz() {
		return biz;
	}

	/**
	 * Must be called before execute, which calls getBiz() without a null check.
	 */
	public void setBiz(IExpPrintSelectBiz biz) {
		this.biz = biz;
	}

	protected ExpPrintSelectView view;
	protected ExpTableViewerBaseManager tableViewerMgr;
	protected IExpThreadManager threadMgr;
	
	/**
	 * With a null view, the view, threadMgr and tableViewerMgr fields stay null, but the server
	 * settings and the transporter are still set up.
	 */
	public ExpPrintAbnormalRecycleThread(ExpPrintSelectView view){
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
		this.UPLOAD_ABNORMA_RECYCLE_ACTION = AppProps.getString("upload_abnormalRecycle_action");
		System.out.println("发送请求服务端地址："+UPLOAD_ABNORMA_RECYCLE_ACTION);
		logger.info("发送请求服务端地址:"+UPLOAD_ABNORMA_RECYCLE_ACTION);
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
		// Copies the cookie of Client.getTransporter(), so this transporter sends the same cookie
		// as the shared client transporter.
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}
	/**
	 * 业务执行主流程
	 */
	@Override
	public void execute(){
		int status;
		
		System.out.println("====异常回收主处理====");

		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
			}
		});

		//检测是否有正在上传的数据
		int count =getBiz().selectDetailsItemState(0);
		// Any count above zero for state 0 stops the operation before a request is sent; for
		// example, a count of 3 shows the warning and returns.
		if(count>0){
			Display.getDefault().syncExec(new Runnable() {
			      public void run() {
			    	  MessageDialog.openWarning(null, "错误", "数据正在上传,不可以进行异常回收操作！");
			      }
			     });
			return;
		}
		//执行操作
		status = sendDate(printTransporter, UPLOAD_ABNORMA_RECYCLE_ACTION);		
		
		// Status mapping: 0 is success, 1 means nothing to recycle, and 2 means the state update
		// failed. Any other value shows the system error message, including the -1 that sendDate
		// returns when the request throws.
		if(status==0){//异常回收成功
			Display.getDefault().syncExec(new Runnable() {
			      public void run() {
			    	  MessageDialog.openInformation(null, "异常回收", "异常回收成功");
			      }
			     });
		}
		else if(status==1){//当前无数据
			Display.getDefault().syncExec(new Runnable() {
			      public void run() {
			    	  MessageDialog.openInformation(null, "异常回收", "没有可回收数据");
			      }
			     });
		}
		else if(status==2){//状态更新失败
			Display.getDefault().syncExec(new Runnable() {
			      public void run() {
			    	  MessageDialog.openInformation(null, "异常回收", "异常回收失败,点击查询按钮重新查询");
			      }
			     });
		}
		else {//系统异常
			Display.getDefault().syncExec(new Runnable() {
			      public void run() {
			    	  MessageDialog.openInformation(null, "异常回收", "系统异常，请稍后再试！");
			      }
			     });
		}
		
	}
	
	
	/**
	 * 业务执行前置处理<br>
	 */
	protected void processPrepare() {}
	/**
	 * 业务执行主流程<br>
	 */
	protected void processing() {}

	
	/**
	 * Sends the current operation organization code as the bundle's string and reads one int back.
	 * The status starts at -1 and stays -1 if sendData or the cast throws, because the exception
	 * is only logged, so execute treats that case as a system error.
	 */
	protected int sendDate(Transporter transporter, String url){
		int status=-1;
		DataBundle dataBundle = new DataBundle();
		String scanBranches=CommonConfig.getInstance().getOpOrgCode();
		System.out.println("当前组织网点："+scanBranches);
		dataBundle.setString(scanBranches);
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			status=resultDataBundle.getInt();//返回数据
			System.out.println("返回数据："+status);
		} catch (Exception e) {
			logger.error("请求异常：", e);
		}  
		return status;
	}
	
	public Transporter getPrintTransporter() {
		return printTransporter;
	}

	public void setPrintTransporter(Transporter printTransporter) {
		this.printTransporter = printTransporter;
	}

	/**
	 * 是否当前为远程数据
	 * 
	 * @return
	 */
	protected boolean isRemote(ExpBaseAux item) {
		// A null item counts as local, and only a location of exactly 1 counts as remote, so a
		// location of 0 or 2 returns false.
		if (item == null) {
			return false;
		}
		if (item.getLocation() == 1) {
			return true;
		}
		return false;
	}
}
