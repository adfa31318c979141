/*
 * Fetches print-detail pages from the print server for the expprint screen, and queries waybill
 * check counts through a DAO. One shared instance is built from server settings and sends requests
 * on its own HTTP transporter. Callers first run setPrintInfoItem, which reads the search criteria
 * and status from the view on the UI thread. They then call listDate, which turns those criteria
 * into a request, sends it and keeps the returned rows. The criteria, page and row list live in
 * instance fields, so each call overwrites the previous results.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintRequestObject;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintSumdata;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.SelectResultForPage;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.eclipse.swt.widgets.Display;

public class ExpGetBatchDataThread extends ExpBaseThread
{
	protected IExpRecordView view;
	protected ExpTableViewerBaseManager tableViewerMgr;
	protected IExpThreadManager threadMgr;
	IExpWayBillCheckItemDao checkItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
	Transporter printTransporter;
	private SelectInfoItem selectInfoItem_NOTUSED;//存放用户的输入搜索数据
	private SelectInfoItem selectInfoItem_SUM;//存放用户的输入搜索数据
	private SelectInfoItem selectInfoItem_USED;//存放用户的输入搜索数据
	public String GET_PRINT_ACTION;
	public String GET_PRINTDETAIL_ACTION;
	private static ExpGetBatchDataThread singleThread;
	private String HOST;
	private int PORT;
	private String CONTEXT;
	private String SUFFIX;
	private String LOCALE;
	private List receiveList;
	private SelectResultForPage pageList_NOTUSED;//把receiveListS转成页面数据
	private SelectResultForPage pageList_USED;//把receiveList S转成页面数据
	private SelectResultForPage<PrintSumdata> pageList_SUM;//把receiveList S转成页面数据
	private int pageIndex_NOTUSED;
	private int pageIndex_SUM;
	private int pageIndex_Style;
	private int pageIndex_USED;
	public List<OrgInfo> lstOrg;
	OrganizeInfoController ortCtl;//区域控制
	private int status;//当前的状态标识位 
	
	/**
	 * 构造函数
	 * @param view
	 */
	private ExpGetBatchDataThread(ExpPrintBaseView view) {
		// A null view leaves view, threadMgr and tableViewerMgr null, so setPrintInfoItem needs an
		// instance that was built with a real view.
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
		GET_PRINT_ACTION = AppProps.getString("get_print_action");
		GET_PRINTDETAIL_ACTION = AppProps.getString("get_printdateil_action");
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX,LOCALE);
		// Copies the cookie from the main client transporter, so print requests carry the same
		// server session cookie.
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}

	/**
	 * 查询分页，已查询模式和按打印时间查询模式查询<br>
	 * 并做数据的预处理
	 */
	public List listDate() {
		SelectResultForPage pageList;
		// Returns null until setPrintInfoItem has stored search criteria.
		if(selectInfoItem_NOTUSED == null)return null;
		PrintRequestObject object = convertIteminfoIntoRequestobject(
				selectInfoItem_NOTUSED);//将查询条件转换成对象查询条件
		object.setIs_oper(1);
		pageList = getRemoteDataPage(printTransporter, GET_PRINTDETAIL_ACTION, object);
		pageList_NOTUSED = pageList;
		if (pageList_NOTUSED != null && pageList_NOTUSED.getRows() != null){
			// Copies the rows into a fixed-size list: elements can be replaced, but add or remove
			// throws UnsupportedOperationException. A missing page or missing rows gives null
			// rather than an empty list.
			receiveList = Arrays.asList(pageList_NOTUSED.getRows().toArray()); // 获取到真实的数据集
		}
		else{
			receiveList = null;
		}
		return receiveList;
	}
	
	/**
	 * 通过网络获取分页查询数据
	 * 
	 * @param transporter
	 * @param url
	 * @param pack
	 * @return
	 */
	public static <T> SelectResultForPage<T> getRemoteDataPage(
			Transporter transporter, String url, Object pack) {
		SelectResultForPage<T> page = null;
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		try {
			// Any failure here, whether a transport error or a ClassCastException from the reply,
			// is printed and swallowed. A null page is therefore the only error signal callers
			// get.
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(
					url, dataBundle);
			page = (SelectResultForPage) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return page;
	}
	
	/**
	 * 将查询条件转换成对象查询条件
	 * 
	 * @return
	 */
	private PrintRequestObject convertIteminfoIntoRequestobject(
			SelectInfoItem sInfo) {
		PrintRequestObject object = new PrintRequestObject();
		object.setPackageName(sInfo.getPackagename());
		object.setPrintDataFrom(sInfo.getDataFrom());
		object.setPrintDatato(sInfo.getDataTo());
		object.setTakeApartOrgName(sInfo.getTakeApartOrgName());
		object.setPrintOrgCode(Session.getInstance().getClientUser().getOrgCode());
		// The page index always comes from pageIndex_NOTUSED, whichever criteria object is passed
		// in.
		object.setIndex(pageIndex_NOTUSED);
		Calendar dayc1 = new GregorianCalendar(); 
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
		try {
			// Sends the day after dataTo as the end date. For example, a dataTo of the 14th goes
			// out as the 15th, and the ends of months and years roll over through the calendar. If
			// dataTo does not parse as yyyy-MM-dd, the raw value set above is sent unchanged.
			Date daystart = df.parse(sInfo.getDataTo());
			dayc1.setTime(daystart); 
			dayc1.add(Calendar.DATE, 1); 
			object.setPrintDatato(df.format(dayc1.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		
		object.setPageSize(30000);
		return object;
	}
	
	public static ExpGetBatchDataThread getInstance(ExpPrintBaseView view) {
		// The view passed on the first call is kept for good; views given on later calls are
		// ignored.
		if (singleThread == null) {
			singleThread = new ExpGetBatchDataThread(view);
			return singleThread;
		}
		return singleThread;
	}
	
	/**
	 * 取页面输入的数据
	 */
	public void setPrintInfoItem() {
		// syncExec runs the block on the SWT UI thread and blocks this caller until it finishes.
		// Widget state is therefore read on the thread that owns it, and both fields are set
		// before the method returns.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// Requires tableViewerMgr to be an ExpTableViewerManager and view to be an
				// ExpPrintView; otherwise the casts throw a ClassCastException inside the UI
				// runnable.
				status = ((ExpTableViewerManager)tableViewerMgr).getStatus();
				selectInfoItem_NOTUSED = (SelectInfoItem) ((ExpPrintView) view).getBatchInfo();
			}
		});
	}
	
	protected void execute() {
		
	}
	
	public List<ExpWayBillCheckItem> getPrint(String orgcode,
			String startTime,String endTime) {
		try {
			// Delegates to the DAO. An ExpException is printed and turned into a null result, so
			// null means the query failed.
			return checkItemDao.queryWaybillCheckCount(orgcode, startTime,endTime);
		} catch (ExpException e) {
			e.printStackTrace();
			return null;
		}
	}
}
