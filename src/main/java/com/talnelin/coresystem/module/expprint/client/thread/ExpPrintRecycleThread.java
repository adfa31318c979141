/*
 * Recycles the items the user has checked in the view's not-used list by sending them to the
 * server as JSON, then updates the UI and local state according to the returned status. execute
 * reads the checked elements on the display thread into the detailItems field and sends them
 * through sendDate on the calling thread. It then returns to the display thread for dialogs and
 * updates. On status 0 it clears the list, starts the thread manager's remote-data thread and has
 * the biz update the recycled items; on status 1 it removes those items from the list.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONArray;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 回收现场数据线程
 * 
 * @ClassName: ExpPrintRecycleThread
 * @remark ExpPrint
 */
public class ExpPrintRecycleThread extends ExpBaseThread {
	private String UPLOAD_RECYCLE_ACTION;
	private String HOST; // 发送服务器地址
	private int PORT; // 端口号
	private String CONTEXT; // 项目名
	private String SUFFIX; // 服务后缀
	private String LOCALE; // 语言
	private Transporter printTransporter;

	private IExpPrintSelectBiz biz;

	public static long interval = 5000;// milliseconds

	public IExpPrintSelectBiz getBiz() {
		return biz;
	}

	public void setBiz(IExpPrintSelectBiz biz) {
		this.biz = biz;
	}

	/**
	 * Shared between the display-thread runnables and the calling thread, and written only in the
	 * first syncExec block.
	 */
	protected List detailItems;
	protected ExpPrintSelectView view;
	protected ExpTableViewerBaseManager tableViewerMgr;
	protected IExpThreadManager threadMgr;

	/**
	 * A null view is allowed here, but execute dereferences view, so it needs a non-null one.
	 */
	public ExpPrintRecycleThread(ExpPrintSelectView view) {
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
		HOST = AppProps.getString("system.server.host");
		PORT = AppProps.getInt("system.server.port");
		CONTEXT = AppProps.getString("system.server.print.context");
		SUFFIX = AppProps.getString("system.server.action.suffix");
		LOCALE = AppProps.getString("system.server.print.locale");
		this.UPLOAD_RECYCLE_ACTION = AppProps.getString("UPLOAD_RECYCLE_ACTION");
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}

	/**
	 * 业务执行主流程
	 */
	@Override
	public void execute() {
		int status;
		System.out.println("=======");
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					// The checked elements are read inside syncExec because SWT widgets may only
					// be accessed from the display thread.
					detailItems = Arrays.asList(view.getCheckBoxViewerNotUsed().getCheckedElements());
					// With nothing checked, the warning is shown and only this runnable returns;
					// the check after syncExec is what stops execute itself.
					if (detailItems == null || detailItems.size() == 0) {
						MessageDialog.openWarning(null, "错误", "请选择至少一条数据");
						System.out.println("回收线程提前结束");
						return;
					}
				} catch (Exception e) {
					for (StackTraceElement ste : e.getStackTrace()) {
						logger.debug(ste);
					}
				}
			}
		});

		// 未选择数据时结束
		if (detailItems == null || detailItems.size() == 0) {
			return;
		}
		// Serializes the checked elements into a JSON array; sendDate sends its toString form as
		// the bundle's single string.
		JSONArray jsonArray = JSONArray.fromObject(detailItems);
		// 执行回收操作
		status = sendDate(printTransporter, UPLOAD_RECYCLE_ACTION, jsonArray);
		// Only statuses 0 and 1 are handled. Any other status, including the -1 from a failed
		// request, shows no dialog and changes nothing.
		if (status == 0) {// 回收成功更新本地数据库
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openInformation(null, "回收", "回收成功");

					view.getCheckBoxViewerNotUsed().setInput(null);
					// Requires threadMgr to be an ExpPrintThreadManager, because the cast throws
					// otherwise.
					ExpPrintThreadManager expThreadMgr = (ExpPrintThreadManager) threadMgr;
					expThreadMgr.startGetRemouteDataThread();

					// Runs after the list has been cleared and the remote fetch started, and
					// passes the same detailItems that were sent to the server.
					getBiz().updateDetailsItemStateAfterRecyle(detailItems);
				}
			});
		} else if (status == 1) {// 回收失败
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openInformation(null, "回收", "回收失败,点击查询按钮重新查询");
					view.getCheckBoxViewerNotUsed().remove(detailItems);
				}
			});
		}
	}

	/**
	 * 业务执行前置处理<br>
	 */
	protected void processPrepare() {
	}

	/**
	 * 业务执行主流程<br>
	 */
	protected void processing() {
	}

	/**
	 * 发送请求并接收返回数据
	 * 
	 * @param transporter
	 *            提交对象
	 * @param url
	 *            String 获取url
	 * @param params
	 *            请求参数
	 */
	protected int sendDate(Transporter transporter, String url, Object params) {
		// Starts at -1 and stays -1 when sendData or the cast throws, because the exception is
		// only logged.
		int status = -1;
		DataBundle dataBundle = new DataBundle();
		// params must not be null, since toString is called on it directly.
		dataBundle.setString(params.toString());
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			status = resultDataBundle.getInt();// 返回数据
			System.out.println("返回数据：" + status);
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
}
