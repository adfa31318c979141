/*
 * Repeatedly pushes print detail records from the local store to the print server and records the
 * outcome. Each cycle of execute follows the same order. It sleeps for interval, then
 * processPrepare turns the rows from getList into maps. processing posts those maps as a JSON
 * array through sendDate. beforeProcessEnd marks the returned ids and stores reported errors.
 * initData then clears the per-cycle fields. Each step reads fields written by the one before it
 * (detailItems, upLoadingCount, resultMap, status), so the order matters. A cycle with no prepared
 * maps skips straight back to sleeping.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgInfoDao;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 打印包签明细数据上传线程
 */
public class ExpPrintUpLoadingDateilsThread extends ExpBaseThread{

	protected final Log logger = LogFactory.getLog(this.getClass());
	public static int dealOnceCount = 10; //一次处理打包件的个数
	private String LOAD_DATEIL_ACTION;
	private IExpPrintBiz biz = null;
	
	private IOrgInfoDao orgInfoDao = null;
	/**
	 * Static, so the 5000 ms pause between cycles is shared by every instance.
	 */
	public static String isTaking = null;
	public static long interval = 5000L;
	/**
	 * Set to 1 by sendDate when the reply is accepted, read by beforeProcessEnd, and reset to 0 by
	 * initData.
	 */
	private int status = 0;
	
	private String HOST;
	private int PORT;
	private String CONTEXT;
	private String SUFFIX;
	private String LOCALE;
	
	//打印专用客户端对象
	private Transporter printTransporter;
	private List<ExpPrintDetailsItem> dblist;
	private List<HashMap> detailItems;
	protected int upLoadingCount = 0;
	private List<Map<String, Object>> resultMap = null;
	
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
	 * @param view
	 */
	public ExpPrintUpLoadingDateilsThread(ExpPrintBaseView view) {
		super();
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
		LOAD_DATEIL_ACTION = AppProps.getString("uploading_dateil_url");
		printTransporter = new HttpTransporter(HOST, PORT, CONTEXT,SUFFIX,LOCALE);
		// The separate connection sends the main client transporter's cookie, so uploads run in
		// the same session.
		printTransporter.setCookie(Client.getTransporter().getCookie());
	}
	/**
	 * 循环上传未上传的明细数据，直到线程关闭
	 */
	@Override
	protected void execute() {
		// The closed state is checked once per cycle. After close, the loop ends only when the
		// current sleep and upload finish, which is up to 5 s plus the request time.
		while(!this.isClosed()){
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			try {
				// Any exception from preparation is logged only as debug stack frames. Maps added
				// before the failure remain in detailItems and are still sent.
				this.processPrepare();
			} catch (Exception e) {
				for (StackTraceElement element : e.getStackTrace()) {
					logger.debug(element);
				}
			}
			// detailItems is null when preparation found no rows, because initData cleared it at
			// the end of the last cycle.
			if(detailItems == null || detailItems.size()<=0) continue;
			this.processing();
			this.beforeProcessEnd();
			// Without this reset, a stale status or reply from the previous upload would be
			// applied in the next cycle.
			this.initData();
		}
	}
	protected void initData() {
		detailItems = null;
		dblist = null;
		upLoadingCount = 0;
		status = 0;
		resultMap = null;
	}
	/**
	 * 预处理上传数据
	 */
	protected void processPrepare() {
		
		dblist = getBiz().getList(new HashMap());
		// With no rows the method returns before creating detailItems, which leaves it null for
		// the check in execute.
		if(dblist == null || dblist.size()<=0) return;
		detailItems = new ArrayList<HashMap>();
		for(ExpPrintDetailsItem item : dblist){
			System.out.println("未上传数据ID："+item.getPid());
			HashMap map = new HashMap();
			map.put("id", item.getPid());
			map.put("takeApartOrgCode", item.getUnbagOrgCode());
			// The organisation name is looked up only for a non-empty code. Otherwise the name
			// entry gets the same null or empty value as the code.
			if(item.getUnbagOrgCode()!=null && !"".equals(item.getUnbagOrgCode()))
				map.put("takeApartOrgName", getBiz().getOrgNameByCode(item.getUnbagOrgCode()));
			else
				map.put("takeApartOrgName", item.getUnbagOrgCode());
			map.put("packageName", item.getPackageName());
			map.put("packageType", item.getPackageType());
			map.put("printData", item.getCreateTime());
			map.put("wayBillNo", item.getWaybillNo());
			map.put("websiteCode", item.getWebsiteCode());
			map.put("printPersonName", item.getPrintPersonName());
			map.put("printPersonCode", item.getPrintPersonCode());
			map.put("totalid", item.getTotalid());
			detailItems.add(map);
			upLoadingCount++;
		}
		logger.debug("需要上传的数据："+upLoadingCount);
	}
	@SuppressWarnings("unchecked")
	protected void processing(){
		if(detailItems.size()>0){
			// Each map becomes one JSON object, e.g. [{"id":..,"wayBillNo":..}], sent as the
			// bundle's string.
			JSONArray jsonArray = JSONArray.fromObject(detailItems);
			sendDate(printTransporter,LOAD_DATEIL_ACTION,jsonArray.toString());
		}
	}
	protected void beforeProcessEnd() {
		// With status 1, every returned id is marked, including those that also carry an error.
		// Those errored maps are additionally saved through insertError. For example, a reply of 3
		// maps with one error gives 3 ids updated and 1 error row.
		if(status == 1){
			List<String> successList = new ArrayList<String>();
			List<Map<String, Object>> errorMap = new ArrayList<Map<String,Object>>();
			for(Map map : resultMap){
				successList.add(map.get("id").toString());
				if(map.get("error") != null){
					errorMap.add(map);
				}
			}
			int updateCount = getBiz().updateDetailsItemState(successList);
			logger.info("上传"+upLoadingCount+"条明细数据,更新"+updateCount+"条明细数据。");
			
			if(errorMap.size() > 0){
				getBiz().insertError(errorMap);
			}
		}else{
			// No row state is changed, so the same rows are not marked as uploaded this cycle.
			logger.error("上传数据出错。");
		}
		logger.debug("当前明细数据上传线程状态："+status);
	}
	/**
	 * 
	 * 功能描述: 上传数据
	 * 
	 * @param transporter
	 * @param url
	 * @param params
	 */
	@SuppressWarnings("unchecked")
	protected void sendDate(Transporter transporter,String url,Object params){
		
				//创建上传用数据对象
				DataBundle dataBundle = new DataBundle();
				dataBundle.setString(params.toString());
				try {
					
					DataBundle resultDataBundle = (DataBundle)transporter.sendData(url, dataBundle);
					// The reply list is kept in the field so that beforeProcessEnd can read it
					// after this method returns.
					resultMap = (List<Map<String, Object>>) resultDataBundle.getList();
					
					// Decision table: a null or empty reply leaves status 0. A reply of one map
					// gives 1 only if it has no error entry; an error of "4" or any other value
					// leaves 0. A reply of two or more maps gives 1 whatever their error entries.
					if(resultMap!=null && resultMap.size()>0){
						if(resultMap.size() == 1){
							Map<String, Object> map = resultMap.get(0);
							if(map.get("error") == null){
								status = 1;
							}
							if(map.get("error")!= null && map.get("error").equals("4")){
								status = 0;
							}
						} else {
							status = 1;
						}
					}
					
					// If the reply list is null, this call throws. The catch below logs it and
					// status stays 0.
					logger.debug("上传打印明细返回数据条数："+resultMap.size());
				} catch (Exception e) {
					this.logger.error("打印数据上传异常：",e);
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
	/**
	 * @return the detailItems
	 */
	public List<HashMap> getDetailItems() {
		return detailItems;
	}
	/**
	 * @param detailItems the detailItems to set
	 */
	public void setDetailItems(List<HashMap> detailItems) {
		this.detailItems = detailItems;
	}
	public IExpPrintBiz getBiz() {
		// The bean is looked up on first use and then cached in the field.
		if(this.biz == null)
			this.biz = BeanHolder.getBean(IExpPrintBiz.class);
		return biz;
	}
	public IOrgInfoDao getOrgInfoDao() {
		if(this.orgInfoDao == null)
			this.orgInfoDao = BeanHolder.getBean(IOrgInfoDao.class);
		return orgInfoDao;
	}

}
