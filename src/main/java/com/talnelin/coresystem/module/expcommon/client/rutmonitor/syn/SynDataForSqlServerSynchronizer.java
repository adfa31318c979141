/*
 * Downloads waybill route data from the server in batches and stores it in local databases. syn
 * walks the slots 0 to 9 with a stride equal to the thread count. For each slot, synData loops: it
 * requests a compressed batch, saves it, and sends back a compressed map of keys to create times
 * plus a cache string. The loop stops when the server returns nothing or fewer rows than
 * requested. saveData writes every row to the main JDBC store. When sorting is on, it also writes
 * the rows whose waybill does not start with DZB, DWB, WB or ZB to either the barchute store or
 * the MySQL store.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn;

import cn.com.torbevik.coresystem.module.core.rar.ICompressApi;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientSynDataPack;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutIssuedInfoNew2;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.framework.client.core.syn.InterviewDialog;
import com.ibm.gbs.ai.portal.framework.client.core.syn.Interviewer;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.BarchuteJdbcIRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IBarchuteJdbcDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.mysqlIRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class SynDataForSqlServerSynchronizer {
	protected Log logger = LogFactory.getLog(this.getClass());
	private final static String RUT_TRANSPORTER_NAME = "rutdownload";
	private final static String RUT_LOCAL_WAYBILL_ACTION = "rutdownload/getRutIssuedRarDataNew2";
	private final static String RUT_LOCAL_WAYBILL_COMPLETE_ACTION = "rutdownload/callbackRutRarData";
	
	/**
	 * Reused for every getRemoteData request; each call overwrites its object with the current
	 * pack.
	 */
	private DataBundle dataBundle = new DataBundle();

	/**
	 * Local data lifetime in milliseconds, where 0 means not yet read. It is static, so the first
	 * saveData call loads it from config for all instances. For example, 7 days gives 7 × 24 × 60
	 * × 60 × 1000 = 604,800,000.
	 */
	private static long dataLife = 0;

	private IRutLocalWaybillRouteDao waybillRouteDao;
	private mysqlIRutLocalWaybillRouteDao mysqlwaybillRouteDao;
	private BarchuteJdbcIRutLocalWaybillRouteDao barchuteJdbcIRutLocalWaybillRouteDao;
	private IJdbcRutDao jdbcRutDao;
	private IBarchuteJdbcDao barchuteJdbcDao; 

	public final static String RUT_DOWN_CONTEXT = "rutdownload";

	public IJdbcRutDao getJdbcRutDao() {
		return jdbcRutDao;
	}

	@Inject
	public void setJdbcRutDao(IJdbcRutDao jdbcRutDao) {
		this.jdbcRutDao = jdbcRutDao;
	}

	public IBarchuteJdbcDao getBarchuteJdbcDao() {
		return barchuteJdbcDao;
	}

	@Inject
	public void setBarchuteJdbcDao(IBarchuteJdbcDao barchuteJdbcDao) {
		this.barchuteJdbcDao = barchuteJdbcDao;
	}

	@Inject
	public void setMysqlwaybillRouteDao(mysqlIRutLocalWaybillRouteDao mysqlwaybillRouteDao) {
		this.mysqlwaybillRouteDao = mysqlwaybillRouteDao;
	}

	@Inject
	public void setBarchuteJdbcIRutLocalWaybillRouteDao(
			BarchuteJdbcIRutLocalWaybillRouteDao barchuteJdbcIRutLocalWaybillRouteDao) {
		this.barchuteJdbcIRutLocalWaybillRouteDao = barchuteJdbcIRutLocalWaybillRouteDao;
	}

	@Inject
	public void setWaybillRouteDao(IRutLocalWaybillRouteDao waybillRouteDao) {
		this.waybillRouteDao = waybillRouteDao;
	}
	/**
	 * 路由数据缓存键
	 */
	private final static String ROUTE_DATA_REDIS_KEY = "ROUTE_DATA_REDIS_KEY";

	/**
	 * 按线程下标分批下载本地运单路由数据,返回下载的运单条数,出错时返回0.
	 */
	public int syn(Display i_display, InterviewDialog i_dlg, IMsgViewCallBack viewCallback,int threadSize,int threadIndex,int downCount) {
		logger.debug(new StringBuilder("线程threadSize:").append(threadSize).append(",线程threadIndex:").append(threadIndex).append(",下载总数：").append(downCount).toString());
		int waybillRutSize = 0;
		try {
			Transporter rutTransport = Client.getTransporter(RUT_TRANSPORTER_NAME);
			// The rutdownload transporter reuses the default transporter's cookie for its
			// requests.
			rutTransport.setCookie(Client.getTransporter().getCookie());
			processBar(i_display, i_dlg, "开始下载本地运单路由数据");
			String macAddress = SigarTool.macAddress;
            // Slots start at threadIndex and step by threadSize while below 10. For example,
            // threadSize 3 and threadIndex 1 visit slots 1, 4 and 7. Each slot is passed to
            // synData as its threadIndex.
            for(int i = threadIndex;i<10;i+=threadSize) {
            	 waybillRutSize += synData(rutTransport, RUT_LOCAL_WAYBILL_ACTION, CommonConfig.getInstance().getOpOrgCode(), "本地运单路由", viewCallback,i,macAddress,downCount);
            }			
			processBar(i_display, i_dlg, "下载完成");
			return waybillRutSize;
		} catch (Throwable e) {
			logger.error("Synchronize route data failed!", e);
			return 0;
		}
	}

	/**
	 * Shows the message on the dialog through syncExec, which runs it on the UI thread and blocks
	 * until it finishes. Nothing happens when the display or the dialog is null.
	 */
	private void processBar(Display i_display, InterviewDialog i_dlg, String message) {
		if (i_display != null && i_dlg != null) {
			Interviewer iv = new Interviewer();
			iv.setDlg(i_dlg);
			iv.setMsg(message);
			i_display.syncExec(iv);
		}
	}

	/**
	 * Downloads every batch for one slot and returns the total number of rows across those
	 * batches.
	 */
	private int synData(Transporter transporter, String url, String orgCode, String dataName, IMsgViewCallBack viewCallback,int threadIndex,String macAddress,int downCount) {
 
		int totalSize = 0;
		ClientSynDataPack pack = new ClientSynDataPack();
		pack.setUuid(UUID.randomUUID().toString());// 增加UUID
		pack.setLocalString(Locale.getDefault().toString());// 传递本地信息
		pack.setOrgCode(orgCode);// 场地代码
		// Slots 0 and 1 send flag 0 and higher slots send flag 1. After the first batch, the same
		// flag field carries the save result.
		pack.setFlag(threadIndex>=2?1:0);
		pack.setDownCount(downCount);
		logger.debug(new StringBuilder("下载标识：").append(pack.getFlag()).append(",下载条数：").append(pack.getDownCount()).toString());
		String fieldFlagStr = SQLServerConfigProperties.getInstance()
				.getProperty("fieldflag");
		if (StringUtils.isNotBlank(fieldFlagStr)) {
			// The optional fieldflag setting is trimmed and parsed into the pack's int. A
			// non-numeric value throws up to syn, which then returns 0.
			pack.setInt(Integer.parseInt(StringUtils.trim(fieldFlagStr)));
		}
		int count = 0;
		int isSuccess;
		Map<String, String> keyMap;
		List<RutIssuedInfoNew2> lst;
		while (true) {
			count++;// 多场地同步次数 假如=3次表示多场地同步3轮
			// 下载成功反馈结果
			isSuccess = 1;
			keyMap = new HashMap<>();// 传递下载标识
			// 同步外围数据
			long startTime = System.currentTimeMillis();
			
			// lst is null when the request fails or the reply has no payload, and either case ends
			// the loop.
			lst = getRemoteData(transporter, url, pack, keyMap);
			long endTime = System.currentTimeMillis();
			logger.debug(new StringBuilder("多场地请求服务端响应时间：").append(endTime-startTime).toString());
			logger.debug(new StringBuilder("下载运单路由-------线程下标:").append(threadIndex).append(",UUID：")
					.append(pack.getUuid()).append("第").append(count).append("次同步,下载运单条数：").append(lst == null ? 0 : lst.size()).toString());
			//如果同步的运单结果为0条则退出
			if (lst == null || lst.size() == 0) {
				break;
			}
			// saveData fills this with each row's key and create time, and it is then compressed
			// as feedback.
			Map<String, Date> map = new HashMap<>();
			// 保存信息
			try {
				saveData(lst, map);
			} catch (SQLException e) {
				logger.error("保存路由数据出错");
				isSuccess = 0;
				e.printStackTrace();
			}
			logger.debug("syn waybill Data end!");
			// The save result replaces the slot flag, so the next request in this loop also
			// carries it.
			pack.setFlag(isSuccess);// 反馈保存结果
			// 压缩打包反馈数据
			try {

				// When the map is empty, the bytes are not set and the pack keeps whatever it
				// carried before.
				if (!map.isEmpty()) {
					pack.setBytes(compressApi.compressMapToByte(map));
				}

			} catch (Exception e) {
				logger.debug("反馈下载结果出错setMap");
			}
			pack.setString(keyMap.get(ROUTE_DATA_REDIS_KEY));
			// Sends the feedback up to three times and stops at the first reply whose string
			// equals success, ignoring case. A different reply or an exception moves on to the
			// next attempt. The batch is counted either way.
			for (int i = 0; i < 3; i++) {
				try {
					DataBundle compDataBundle = new DataBundle();
					compDataBundle.setObject(pack);
					logger.debug(new StringBuilder("开始反馈下载结果-------线程下标:").append(threadIndex).append(",UUID：")
							.append(pack.getUuid()).append("第").append(count).append("次同步,下载运单条数：").append(lst.size()).toString());
					DataBundle db = (DataBundle) transporter.sendData(
							RUT_LOCAL_WAYBILL_COMPLETE_ACTION, compDataBundle,
							null, null, RUT_TRANSPORTER_NAME);
					if ("success".equalsIgnoreCase(db.getString())) {
						logger.debug(new StringBuilder("反馈下载结果成功-------线程下标:").append(threadIndex).append(",UUID：")
								.append(pack.getUuid()).append("第").append(count).append("次同步,成功！").toString());
						CommonUtils.gcObject(compDataBundle, db);
						break;
					} else {
						logger.debug(new StringBuilder("反馈下载结果失败-------线程号:").append(pack.getThreadNo()).append(",UUID：")
								.append(pack.getUuid()).append("第").append(count).append("次同步,失败！").toString());
					}
					CommonUtils.gcObject(compDataBundle, db);
				} catch (Exception e) {
					logger.error(
							"Complete data download failed. Retry 2 times", e);
				}
					}
			//回调通知本次下载条数
			if (viewCallback != null) {
				// Receives the batch row count as an Integer.
				viewCallback.notifyMsg(lst.size());
			}

			totalSize += lst.size();
			CommonUtils.gcObject(isSuccess, keyMap, lst, map);
			//此次下载数据小于下载条数，表示没有多余的数据了
			if (lst.size() < downCount) {
				CommonUtils.gcObject(pack);
				CommonUtils.gcObject(pack);
				return totalSize;
			}
		}
		// Reached only through the break on an empty or null batch.
		CommonUtils.gcObject(isSuccess, keyMap, lst, pack, totalSize);
		return totalSize;
	}

	private Date getLastDay() {
		// Returns the current time minus 24 × 3600 × 1000 = 86,400,000 ms.
		long currentTimeMillis = System.currentTimeMillis();
		long lstDay = currentTimeMillis - (24 * 3600 * 1000);
		Date date = new Date(lstDay);
		return date;
	}

	/**
	 * Sends the pack in the shared dataBundle and decompresses a byte payload into the list. It
	 * always records the reply string in map when a reply arrives, even without a payload. Any
	 * throwable is logged and returns null, leaving map without the key.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <T> List<T> getRemoteData(Transporter transporter, String url,
			ClientSynDataPack pack, Map map) {
		dataBundle.setObject(pack);
		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(
					url, dataBundle, null, null, RUT_TRANSPORTER_NAME);
			if (resultDataBundle.getObject() != null)
				lst = unCompressApi
						.unCompressByteToList((byte[]) resultDataBundle
								.getObject());
			map.put(ROUTE_DATA_REDIS_KEY, resultDataBundle.getString());
		} catch (Throwable t) {
			logger.error("fail to request url:" + url, t);
		}
		return lst;
	}

	/**
	 * Converts the rows into items in a LinkedHashMap keyed by id. A later row with a duplicate id
	 * replaces the earlier value but keeps the first position.
	 */
	private List<String> saveData(List<RutIssuedInfoNew2> lst,
			Map<String, Date> feedback) throws SQLException {
		List<String> result = new ArrayList<String>();
		ArrayList<LocalWaybillRouteItem> rutList = new ArrayList<LocalWaybillRouteItem>();
		try {
			Map<String, LocalWaybillRouteItem> inserRuts = new LinkedHashMap<>(
					lst.size());
			for (RutIssuedInfoNew2 item : lst) {
				LocalWaybillRouteItem route = new LocalWaybillRouteItem();

				Calendar now = Calendar.getInstance();
				route.setId(item.getId());
				route.setWaybillNo(item.getWaybillNo());
				route.setArriveTime(item.getArriveTime());
				route.setDepartureTime(item.getDepartureTime());
				route.setNextOrgs(item.getNextOrgs());
				route.setDownloadTime(new Date());
				route.setIsAirEmbargo(item.getIsAirEmbargo());
				route.setIoType(item.getIoType());
				route.setTransType(item.getTranstype());
				route.setVersionNo(String.valueOf(item.getVersionNo()));
				route.setOpCode(item.getOpCode());
				route.setDaTouBi(item.getDaTouBi());
				route.setDestCenter(item.getDestCenter());
				route.setDestOrg(item.getDestOrg());
				// Stores the current day of the month (1–31), not a count of days.
				route.setDays(now.get(Calendar.DAY_OF_MONTH));
				if (dataLife == 0) {
					dataLife = CommonConfig.getInstance().getLocalDataLifeDay()* 24L * 60 * 60 * 1000;
				}
				// The dead time is the create time plus dataLife; for example, a create time T
				// with 7 days gives T + 604,800,000 ms. A null create time throws here.
				route.setDeadTime(new Date(item.getCreateTime().getTime()+ dataLife));
				// Feedback is keyed by the item's key rather than its id, and for a duplicate key
				// the last create time wins.
				feedback.put(item.getKey(), item.getCreateTime());
				inserRuts.put(route.getId(), route);
			}
			long begin = System.currentTimeMillis();
			ArrayList<LocalWaybillRouteItem> insertList = new ArrayList<LocalWaybillRouteItem>(
					inserRuts.values());
			
			// Returns null when there are no rows. Otherwise it returns the result list, which
			// nothing here fills, so it stays empty.
			if(insertList == null || insertList.size() == 0) {
				return null;
			}
			try {
				// The main store always receives every row before the sorting stores are
				// considered.
				jdbcRutDao.insert(insertList);
				if(SortingConfigProperties.getInstance().checkIsOpen("SORTING_RUT")) {
					for (LocalWaybillRouteItem rut : insertList) {
						// Waybills that match a StringFilter prefix are kept out of the sorting
						// stores.
						if(!StringFilter(rut.getWaybillNo())) {
							rutList.add(rut);		
						}
					}
					if(rutList.size() > 0) {
						// The KEY_YUANZHI_DOWNLOAD_RUT switch chooses barchuteJdbcDao over the
						// MySQL DAO.
						if(SortingConfigProperties.getInstance().checkIsOpen("KEY_YUANZHI_DOWNLOAD_RUT")) {
							barchuteJdbcDao.insert(rutList);
						}else {
							mysqlwaybillRouteDao.insert(rutList);						
						}
					}
				}
			} catch (Exception e) {
				// If any insert fails, the rows are deleted and inserted again; rutList is emptied
				// before it is filled again for that retry.
				try {
					//jdbc保存路由数据失败,把数据给删除掉重新插入下
					jdbcRutDao.delete(insertList);
					// Deleting first clears whatever the failed attempt wrote, so the rows can be
					// inserted again.
					jdbcRutDao.insert(insertList);
					rutList.clear();
					if(SortingConfigProperties.getInstance().checkIsOpen("SORTING_RUT")) {
						for (LocalWaybillRouteItem rut : insertList) {
							if(!StringFilter(rut.getWaybillNo())) {
								rutList.add(rut);		
							}
						}
						if(rutList.size() > 0) {
							if(SortingConfigProperties.getInstance().checkIsOpen("KEY_YUANZHI_DOWNLOAD_RUT")) {
								barchuteJdbcDao.delete(rutList);
								barchuteJdbcDao.insert(rutList);
							}else {
								mysqlwaybillRouteDao.delete(rutList);
								mysqlwaybillRouteDao.insert(rutList);	
							}
						}
					}
				} catch (IOException e1) {
					logger.debug("mysql保存路由数据失败", e1);
					e1.printStackTrace();
					// An IOException during the retry is wrapped as a SQLException, so synData
					// reports a failed save.
					throw new SQLException("mysql保存路由数据失败", e1);
				}
			}
			logger.debug(new StringBuilder("It cost ").append(System.currentTimeMillis() - begin).append(" to save waybill routes").toString());
		} catch (SQLException e) {
			logger.error("save waybill route info failed.", e);
			throw e;
		}
		return result;
	}

	/**
	 * Injected codecs: unCompressApi reads the batch payloads and compressApi packs the feedback
	 * map.
	 */
	private IUnCompressApi unCompressApi;
	private ICompressApi compressApi;

	public ICompressApi getCompressApi() {
		return compressApi;
	}

	@Inject
	public void setCompressApi(ICompressApi compressApi) {
		this.compressApi = compressApi;
	}

	public IUnCompressApi getUnCompressApi() {
		return unCompressApi;
	}

	@Inject
	public void setUnCompressApi(IUnCompressApi unCompressApi) {
		this.unCompressApi = unCompressApi;
	}
	/**
	 * 判断单号是否以DZB、DWB、WB或ZB开头（不区分大小写）
	 * @param waybillNo
	 * @return
	 */
	public boolean StringFilter(String waybillNo) {
		// Uses the default locale to uppercase, so wb123 becomes WB123 and matches. A null waybill
		// number throws.
		String upperNo = waybillNo.toUpperCase();
		if(upperNo.startsWith("DZB")) {
			return true;
		}
		if(upperNo.startsWith("DWB")) {
			return true;
		}
		if(upperNo.startsWith("WB")) {
			return true;
		}
		if(upperNo.startsWith("ZB")) {
			return true;
		}
		return false;
	}
}
