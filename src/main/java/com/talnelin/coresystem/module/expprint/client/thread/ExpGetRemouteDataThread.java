/*
 * Queries a print service over HTTP for one page of results for the tab the table manager reports:
 * status 0 is the package summary, 1 is printed and 2 is unprinted. It then pushes that page into
 * the shared table viewer and the tab's page widgets. Callers store the tab's search criteria with
 * setSelectInfoItem and may move the page index with setPageIndex_Style before execute runs; each
 * tab keeps its own criteria, page index and last result. The field status is refreshed from the
 * table manager at the start of each of these methods, and the request builder and page label then
 * read it. Rows get organisation names from a list loaded once in the constructor, and one shared
 * instance is handed out until viewClose clears it.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintRequestObject;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintSumdata;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.SelectResultForPage;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expprint.client.BeanHolder;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.domain.SelectInfoItem;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

/**
 * 抽取响应数据集合线程类
 * 
 */
public class ExpGetRemouteDataThread extends ExpBaseThread{

	// 定义页面变量
	protected IExpRecordView view;

	/**
	 * Cast to ExpTableViewerManager wherever it is used; its getStatus value picks which tab's
	 * criteria, index and result are in play.
	 */
	protected ExpTableViewerBaseManager tableViewerMgr;

	protected IExpThreadManager threadMgr;

	// 向打印服务发送请求的传输器
	Transporter printTransporter;

	/**
	 * selectInfoItem为查询条件的集合
	 */
	// 选择未打印的单号后封装成一个DAO对象
	private SelectInfoItem selectInfoItem_NOTUSED;

	// 选择已打印的面单后封装成一个DAO对象
	private SelectInfoItem selectInfoItem_USED;

	// 包裹汇总
	private SelectInfoItem selectInfoItem_SUM;

	public String GET_PRINT_ACTION;  // 包裹汇总打印action
	
	public String GET_PRINTDETAIL_ACTION; // 打印明细action

	public String GET_PRINTDETAIL_PACKAGE_ACTION;// 按单号查询包裹打印明细action

	/**
	 * Shared instance returned by getInstance; it stays alive, with all its per-tab state and the
	 * name cache, until viewClose sets it back to null.
	 */
	private static ExpGetRemouteDataThread singleThread;
	
	/**
	 * When 1, the unprinted tab queries by waybill number through the package detail action
	 * instead of by the date, package and organisation filters.
	 */
	private int iType;
	private String HOST;
	private int PORT;
	private String CONTEXT;
	private String SUFFIX;
	private String LOCALE;
	/**
	 * Rows of the page just fetched; the list is a fixed-size view over an array, but it holds the
	 * same row objects as the page, so names filled in here also show in the viewer.
	 */
	private List receiveList;

	private SelectResultForPage pageList_NOTUSED;

	private SelectResultForPage pageList_USED;

	private SelectResultForPage<PrintSumdata> pageList_SUM;

	/**
	 * Zero-based page index sent as the request index for the unprinted tab; setPageIndex_Style
	 * derives it from the last returned page.
	 */
	private int pageIndex_NOTUSED;

	private int pageIndex_SUM;

	private int pageIndex_Style;

	private int pageIndex_USED;
	
	
	/**
	 * 构造函数
	 * 
	 * @param view
	 */
	private ExpGetRemouteDataThread(ExpPrintBaseView view) {

		// A null view leaves the view and both managers unset, so execute and the paging methods
		// would fail until setView supplies one.
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
		this.HOST = AppProps.getString("system.server.host");
		this.PORT = AppProps.getInt("system.server.port");
		this.CONTEXT = AppProps.getString("system.server.print.context");
		this.SUFFIX = AppProps.getString("system.server.action.suffix");
		this.LOCALE = AppProps.getString("system.server.print.locale");
		this.GET_PRINT_ACTION = AppProps.getString("get_print_action");
		this.GET_PRINTDETAIL_ACTION = AppProps.getString("get_printdateil_action");
		this.GET_PRINTDETAIL_PACKAGE_ACTION = AppProps.getString("get_printdateil_package_action");

		// A dedicated HTTP transporter for the print service, built from the configured host,
		// port, context, suffix and locale instead of the client's default transporter.
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
		// Copies the cookie from the shared client transporter so print requests carry the same
		// session as the rest of the client.
		printTransporter.setCookie(Client.getTransporter().getCookie());
		// 加载机构列表
		ortCtl = BeanHolder.getBean(OrganizeInfoController.class);
		// The organisation list is fetched only once per instance; setOrgNameForList resolves
		// codes against it on every query.
		lstOrg = ortCtl.getOrgInfo(null, null, null);
	}

	/**
	 * 获得实例方法
	 * 
	 * @param view
	 * @return 实例
	 */
	public static ExpGetRemouteDataThread getInstance(ExpPrintBaseView view) {
		// The view argument only matters on the first call; later calls return the existing
		// instance and ignore it until viewClose resets the field.
		if (singleThread == null) {
			singleThread = new ExpGetRemouteDataThread(view);
			return singleThread;
		}
		return singleThread;

	}
	
	public static void viewClose(){
		singleThread = null;
	}
	
	/**
	 * 执行函数
	 * 
	 * @see com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread#execute()
	 */
	public void execute() {
		// Status is stored in the field first because the request builder and the UI runnable
		// below read the field, not a local copy.
		status = ((ExpTableViewerManager)tableViewerMgr).getStatus();// 初始是选择是哪个tab页
		if(((ExpTableViewerManager)tableViewerMgr).getStatus() == 0){// 当前是在包裹汇总页
			
			// No saved criteria for this tab means setSelectInfoItem has not run for it yet, so
			// nothing is requested and the table is left as is.
			if (selectInfoItem_SUM == null)
				return;

			PrintRequestObject object = convertIteminfoIntoRequestobject(selectInfoItem_SUM);

			// add select page
			pageList_SUM = this.getRemoteDataPage(printTransporter,
					GET_PRINT_ACTION, object);
			// For the summary tab only the page itself is checked; rows are assumed present
			// whenever a page comes back.
			if (pageList_SUM != null) {
				receiveList = Arrays.asList(pageList_SUM.getRows().toArray());
			} else {
				receiveList = null;
			}
			this.setOrgNameForList();
			
		}else if(((ExpTableViewerManager)tableViewerMgr).getStatus() == 1){// 当前是在已打印的面单页
			
			if (selectInfoItem_USED == null)
				return;

			PrintRequestObject object = convertIteminfoIntoRequestobject(selectInfoItem_USED);
			// Is_oper 1 asks the detail action for printed items; the unprinted branch below sends
			// 0 to the same action.
			object.setIs_oper(1);
			// add select page
			pageList_USED = this.getRemoteDataPage(printTransporter,
					GET_PRINTDETAIL_ACTION, object);
			if (pageList_USED != null && pageList_USED.getRows()!= null) {
				receiveList = Arrays.asList(pageList_USED.getRows().toArray());
			} else {
				receiveList = null;
			}

			this.setOrgNameForList();
			
		}else{
			// Any status other than 0 or 1 takes this unprinted path, though the UI update below
			// only handles the value 2.
			if (selectInfoItem_NOTUSED == null)
				return;

			PrintRequestObject object = convertIteminfoIntoRequestobject(selectInfoItem_NOTUSED);
			object.setIs_oper(0);
			if(1 == iType){
				
				// In waybill mode the date, package and organisation filters are blanked so that
				// only the waybill number and print organisation code narrow the query.
				object.setPrintDataFrom("");
				object.setPrintDatato("");
				object.setPackageName("");
				object.setTakeApartOrgName("");
				object.setWaybillNo(selectInfoItem_NOTUSED.getWaybillNo());
				pageList_NOTUSED = this
				.getRemoteDataPage(printTransporter, GET_PRINTDETAIL_PACKAGE_ACTION,
						object);
			
			}
			else{
				// add select page
				pageList_NOTUSED = this
				.getRemoteDataPage(printTransporter, GET_PRINTDETAIL_ACTION,
						object);
			}
			if (pageList_NOTUSED != null&& pageList_NOTUSED.getRows()!= null) {
				receiveList = Arrays.asList(pageList_NOTUSED.getRows().toArray());
			} else {
				receiveList = null;
			}

			this.setOrgNameForList();
		}
		
		
		// Widgets may only be touched on the display thread; syncExec blocks this worker until the
		// table and page controls are updated.
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				try {
				// The page number box shows page plus one because the service index is zero-based;
				// a missing page shows 0 and an all-zero label.
				if(status == 0){// SUM_STATUS  
					if(pageList_SUM != null){
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(
								java.util.Arrays.asList(pageList_SUM.getRows()
										.toArray()));
						((ExpPrintSelectView)view).getTxtPageNum_SUM().setText(String.valueOf(pageList_SUM.getPage()+1));// select page
					}else{
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(null);
						((ExpPrintSelectView)view).getTxtPageNum_SUM().setText("0");// select page
					}
					((ExpPrintSelectView)view).getLbPageInfo_SUM().setText(convertPageViewInfo(pageList_SUM));// select page
					
				}else if(status == 1){// yYIN_STATUS  
					if(pageList_USED != null){
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(
								java.util.Arrays.asList(pageList_USED.getRows()
										.toArray()));
						((ExpPrintSelectView)view).getTxtPageNum_USED().setText(String.valueOf(pageList_USED.getPage()+1));// select page
					}else{
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(null);
						((ExpPrintSelectView)view).getTxtPageNum_USED().setText("0");// select page
					}
					((ExpPrintSelectView)view).getLbPageInfo_USED().setText(convertPageViewInfo(pageList_USED));// select page
				}else if(status == 2){// WEI_YIN_STATUS  
					if(pageList_NOTUSED != null){
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(
								java.util.Arrays.asList(pageList_NOTUSED.getRows()
										.toArray()));
						((ExpPrintSelectView)view).getTxtPageNum_NOTUSED().setText(String.valueOf(pageList_NOTUSED.getPage()+1));// select page
					}else{
						((ExpTableViewerManager)tableViewerMgr).getMainViewer().setInput(null);
						((ExpPrintSelectView)view).getTxtPageNum_NOTUSED().setText("0");// select page
					}
					((ExpPrintSelectView)view).getLbPageInfo_NOTUSED().setText(convertPageViewInfo(pageList_NOTUSED));// select page
				}
				
				}catch(Exception e){
					// Any failure while updating widgets is swallowed and only its stack frames
					// are logged at debug level, so execute itself never throws from here.
					for(StackTraceElement  e1:e.getStackTrace()){
						logger.debug(e1);
					}
				}
			}

		});
	}
	
	public List<OrgInfo> lstOrg;

	// 查询site
	OrganizeInfoController ortCtl;

	/**
	 * Cache from organisation code to name; it lives as long as the instance, so each code is
	 * looked up in lstOrg at most once unless it was never found, in which case it is searched
	 * again every time.
	 */
	Map<String,String> mapNameAndCode = new HashMap<String, String>();
	private void setOrgNameForList() {
		// The row type is judged from the first element only: summary rows get page organisation
		// names, and any other list is treated as detail rows.
		if(receiveList==null||receiveList.size()==0) return;
		// 按机构编码补全机构名称
		if(receiveList.get(0) instanceof PrintSumdata){
			for(int i = 0 ; i<receiveList.size();i++){
				String takeApartOrgCode = ((PrintSumdata)receiveList.get(i)).getPageOrgCode();
				if(mapNameAndCode.containsKey(takeApartOrgCode)){
					((PrintSumdata)receiveList.get(i)).setPageOrgName(mapNameAndCode.get(takeApartOrgCode));
				}else{
			
					if(this.lstOrg!=null){
						for(OrgInfo hm:this.lstOrg){
							// A linear scan over all organisations; the first code match is cached
							// and used, and a code with no match leaves the row's name unchanged.
							if(hm.getCode().equals(takeApartOrgCode)){
								mapNameAndCode.put(takeApartOrgCode, hm.getName());
								((PrintSumdata)receiveList.get(i)).setPageOrgName(hm.getName());
								break;
							}
						}
					}
								
				}
			}
		}else{
			for(int i = 0 ; i<receiveList.size();i++){
					String takeApartOrgCode = ((PrintDetailData)receiveList.get(i)).getTakeApartOrgCode();
					if(mapNameAndCode.containsKey(takeApartOrgCode)){
						((PrintDetailData)receiveList.get(i)).setTakeApartOrgName(mapNameAndCode.get(takeApartOrgCode));
					}else{
						if(this.lstOrg!=null){
							for(OrgInfo hm:this.lstOrg){
								if(hm.getCode().equals(takeApartOrgCode)){
									mapNameAndCode.put(takeApartOrgCode, hm.getName());
									((PrintDetailData)receiveList.get(i)).setTakeApartOrgName(hm.getName());
									break;
								}
							}
						}
					}
			}
		}
	}
	
	/**
	 * Tab currently in play: 0 summary, 1 printed, 2 unprinted; written by execute,
	 * setPageIndex_Style and setSelectInfoItem.
	 */
	private int status;
	
	/**
	 * The argument only decides between the real label and the all-zero one; the figures
	 * themselves come from the stored page of the current status. For example, with page 2, 7
	 * pages in total, 30 rows per page and 200 records, the label reads page 3 of 7, 30 per page,
	 * 200 in total.
	 */
	private String convertPageViewInfo(SelectResultForPage page) {

		StringBuffer sb = new StringBuffer();
		if (page != null) {
			if(status == 0){// 当前是在包裹汇总页 
				
				sb.append("第").append(String.valueOf(pageList_SUM.getPage() + 1)
						+ "页,共");
				sb.append(String.valueOf(pageList_SUM.getTotal()) + "页,每页");
				sb.append(String.valueOf(pageList_SUM.getPageSize()) + "条,共");
				sb.append(String.valueOf(pageList_SUM.getRecords()) + "条");
			}else if(status == 2){// 当前是在未打印的面单页 
				
				sb.append("第").append(String.valueOf(pageList_NOTUSED.getPage() + 1)
						+ "页,共");
				sb.append(String.valueOf(pageList_NOTUSED.getTotal()) + "页,每页");
				sb.append(String.valueOf(pageList_NOTUSED.getPageSize()) + "条,共");
				sb.append(String.valueOf(pageList_NOTUSED.getRecords()) + "条");
			}else{// 当前是在已打印的面单页  
				
				sb.append("第").append(String.valueOf(pageList_USED.getPage() + 1)
						+ "页,共");
				sb.append(String.valueOf(pageList_USED.getTotal()) + "页,每页");
				sb.append(String.valueOf(pageList_USED.getPageSize()) + "条,共");
				sb.append(String.valueOf(pageList_USED.getRecords()) + "条");
			}
		} else {
			sb.append("第").append("0页,共");
			sb.append("0页,每页");
			sb.append("0条,共");
			sb.append("0条");
		}

		return sb.toString();
	}

	/**
	 * 封装对象
	 * 
	 * @param sInfo
	 * @return PrintRequestObject
	 */
	private PrintRequestObject convertIteminfoIntoRequestobject(SelectInfoItem sInfo) {
		PrintRequestObject object = new PrintRequestObject();

		object.setPackageName(sInfo.getPackagename());// 设置包裹号
		object.setPrintDataFrom(sInfo.getDataFrom());// 设置起始时间
		object.setPrintDatato(sInfo.getDataTo());// 设置结束时间
		object.setTakeApartOrgName(sInfo.getTakeApartOrgName());//设置拆包机构名称
		// The print organisation is always the logged-in user's organisation, whatever the view
		// supplied.
		object.setPrintOrgCode(Session.getInstance().getClientUser().getOrgCode());//设置机构编码
		// add select page
		if(status == 0){// 设置页码索引
			object.setIndex(pageIndex_SUM);
		}
		// For printed and unprinted queries the end date is moved forward one day so that the
		// whole end day falls before the new bound; an end date on the last day of a month rolls
		// into the first day of the next month.
		if(status == 1){// 设置页码索引
			object.setIndex(pageIndex_USED);
			// 在传入结束时间时，自动加一天 这一天算作第二天的0点，当天不包含在内
			Calendar dayc1 = new GregorianCalendar();  // 定义日期实例
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  // 设置日期格式
			try {
				Date daystart = df.parse(sInfo.getDataTo());
				dayc1.setTime(daystart);
				dayc1.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
				object.setPrintDatato(df.format(dayc1.getTime()));   //这个时间就是日期往后推一天的结果
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(status == 2){// 设置页码索引
			object.setIndex(pageIndex_NOTUSED);
			// 在传入结束时间时，自动加一天 这一天算作第二天的0点，当天不包含在内
			Calendar dayc1 = new GregorianCalendar();  // 定义日期实例
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  // 设置日期格式
			try {
				Date daystart = df.parse(sInfo.getDataTo());
				dayc1.setTime(daystart);
				dayc1.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
				object.setPrintDatato(df.format(dayc1.getTime()));   //这个时间就是日期往后推一天的结果
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// Fixed page size of 30 rows for every tab, which the page label then reports back from
		// the service.
		object.setPageSize(30);// 设置页面查询容量


		return object;
	}

	/**
	 * Wraps pack in a DataBundle, posts it to the given action and casts the reply object
	 * unchecked; any Throwable is printed and null is returned, so null covers both transport
	 * failure and an empty reply.
	 */
	public static <T> List<T> getRemoteData(Transporter transporter,
			String url, Object pack) {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);

		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(
					url, dataBundle);
			lst = (List<T>) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return lst;
	}

	// 调用http返回分页结果
	public static <T> SelectResultForPage<T> getRemoteDataPage(Transporter transporter,
			String url, Object pack) {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);

		SelectResultForPage<T> page = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(
					url, dataBundle);
			page = (SelectResultForPage<T>) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return page;
	}


	public int getPageIndex_Style() {
		return pageIndex_Style;
	}

	/**
	 * Returns ERROR, leaving the index alone, when the current tab has no previous page or that
	 * page has zero records; otherwise it sets that tab's index and returns OK. Style 1 reads the
	 * typed page number, 2 goes to the first page, 3 and 4 step back or forward from the last
	 * returned page, and 5 jumps to the last page.
	 */
	public String setPageIndex_Style(int pageIndexStyle) {
		
		status = ((ExpTableViewerManager)tableViewerMgr).getStatus();
		if(status == 0){
			if (pageList_SUM == null||pageList_SUM.getRecords()==0)
				return "ERROR";
			switch (pageIndexStyle) {
			case 1:// 当前页
				Display.getDefault().syncExec(new Runnable() {
					public void run() { 
						try {
							// Typed numbers are one-based; text that does not parse falls back to
							// index 0.
							pageIndex_SUM = Integer.parseInt(((ExpPrintSelectView)view).getTxtPageNum_SUM().getText()) - 1;
						} catch (Exception e) {
							pageIndex_SUM = 0;
						}
					}
				});
				// Only the typed page is clamped. With 5 pages in total, typing 9 gives index 8,
				// which is cut to 4, and typing 0 gives index minus one, which is raised to 0.
				// Styles 3 and 4 are taken as computed without this check.
				if (pageIndex_SUM < 0)
					pageIndex_SUM = 0;
				if (pageIndex_SUM > pageList_SUM.getTotal() - 1)
					pageIndex_SUM = pageList_SUM.getTotal() - 1;
				break;
			case 2:// 首页
				pageIndex_SUM = 0;
				break;
			case 3:// 前一页
				pageIndex_SUM = pageList_SUM.getPage() - 1;
				break;
			case 4:// 后一页
				pageIndex_SUM = pageList_SUM.getPage() + 1;
				break;
			case 5:// 尾页
				pageIndex_SUM = pageList_SUM.getTotal() - 1;
				break;
			}
		}
		if(status == 1){// IS_PRINT_STATUS
			if (pageList_USED == null||pageList_USED.getRecords()==0)
				return "ERROR";
			switch (pageIndexStyle) {
			case 1:// 当前页
				Display.getDefault().syncExec(new Runnable() {
					public void run() { 
						try {
							pageIndex_USED = Integer.parseInt(((ExpPrintSelectView)view).getTxtPageNum_USED().getText()) - 1;
						} catch (Exception e) {
							pageIndex_USED = 0;
						}
					}
				});
				if (pageIndex_USED < 0)
					pageIndex_USED = 0;
				if (pageIndex_USED > pageList_USED.getTotal() - 1)
					pageIndex_USED = pageList_USED.getTotal() - 1;
				break;
			case 2:// 首页
				pageIndex_USED = 0;
				break;
			case 3:// 前一页
				pageIndex_USED = pageList_USED.getPage() - 1;
				break;
			case 4:// 后一页
				pageIndex_USED = pageList_USED.getPage() + 1;
				break;
			case 5:// 尾页
				pageIndex_USED = pageList_USED.getTotal() - 1;
				break;
			}
		}
		if(status == 2){// WEI_YIN_STATUS
			if (pageList_NOTUSED == null||pageList_NOTUSED.getRecords()==0)
				return "ERROR";
			switch (pageIndexStyle) {
			case 1:// 当前页
				Display.getDefault().syncExec(new Runnable() {
					public void run() { 
						try {
							pageIndex_NOTUSED = Integer.parseInt(((ExpPrintSelectView)view).getTxtPageNum_NOTUSED().getText()) - 1;
						} catch (Exception e) {
							pageIndex_NOTUSED = 0;
						}
					}
				});
				if (pageIndex_NOTUSED < 0)
					pageIndex_NOTUSED = 0;
				if (pageIndex_NOTUSED > pageList_NOTUSED.getTotal() - 1)
					pageIndex_NOTUSED = pageList_NOTUSED.getTotal() - 1;
				break;
			case 2:// 首页
				pageIndex_NOTUSED = 0;
				break;
			case 3:// 前一页
				pageIndex_NOTUSED = pageList_NOTUSED.getPage() - 1;
				break;
			case 4:// 后一页
				pageIndex_NOTUSED = pageList_NOTUSED.getPage() + 1;
				break;
			case 5:// 尾页
				pageIndex_NOTUSED = pageList_NOTUSED.getTotal() - 1;
				break;
			}
		}
		return "OK";
	}

	/**
	 * Saves the current tab's search criteria from the view on the display thread; execute later
	 * builds its request from whatever was saved for that tab.
	 */
	public void setSelectInfoItem() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				status = ((ExpTableViewerManager)tableViewerMgr).getStatus();
				if((status) == 0){// 当前是在包裹汇总页，保存页面查询条件
					selectInfoItem_SUM = (SelectInfoItem) ((ExpPrintSelectView)view)
							.getItemInfo();
				}
				if((status) == 1){// 当前是在已经打印的页，保存页面查询条件
					selectInfoItem_USED = (SelectInfoItem) ((ExpPrintSelectView)view)
							.getItemInfo();
				}
				if((status) == 2){// 当前是在未打印的页，保存页面查询条件
					selectInfoItem_NOTUSED = (SelectInfoItem) ((ExpPrintSelectView)view)
							.getItemInfo();
				}
			}
		});

	}

	/**
	 * 获得view
	 * 
	 * @return view
	 */
	public IExpRecordView getView() {
		return view;
	}

	/**
	 * 设置view
	 * 
	 * @param view
	 */
	public void setView(IExpRecordView view) {
		// The view must be non-null here, since both managers are read from it straight away.
		this.view = view;
		this.threadMgr = view.getThreadMgr();
		this.tableViewerMgr = view.getTableViewerMgr();
	}

	public int getiType() {
		return iType;
	}

	/**
	 * Read by execute for the unprinted tab only, so it must be set before execute runs.
	 */
	public void setiType(int iType) {
		this.iType = iType;
	}




}
