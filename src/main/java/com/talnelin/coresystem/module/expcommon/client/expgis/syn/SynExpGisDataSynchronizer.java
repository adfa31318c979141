/*
 * Pulls GIS sorting data from the server in batches and stores it locally, splitting the work into
 * ten slices, numbered 0 to 9, that worker threads share. For each slice it keeps a resume record
 * holding the create time of the last row received. It asks the server for data, saves the batch,
 * advances the record, then sends the batch's auto ids back as a completion notice, and repeats
 * until the server returns nothing. Guice injects the two DAOs through the setters, and both must
 * be set before syn is called.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.syn;

import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;
import cn.com.torbevik.coresystem.module.logic.expgis.dto.ClientSynDataPack;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.IExpGisDataDao;
import com.talnelin.coresystem.module.expcommon.client.expgis.domain.ExpGisLastestimeRecord;
import com.talnelin.coresystem.module.expcommon.client.expgis.service.IExpGisLastestimeRecordDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SynExpGisDataSynchronizer {
	private static final Log logger = LogFactory
			.getLog(SynExpGisDataSynchronizer.class);
	/**
	 * Server actions for fetching a batch and for acknowledging it; both are sent with the expgis
	 * context.
	 */
	private static final String EXP_GIS_DATA_ACTION = "expgis/synExpGisData";
	private static final String EXP_GIS_DATA_COMPLETE_ACTION = "expgis/synComplete";
	private static final String EXP_GIS_DATA_VER_KEY = "EXP_GIS_LOGCAL_VER_KEY";
	private static final String EXP_GIS_CONTEXT = "expgis";

	private IExpGisLastestimeRecordDao expGisLastestimeRecord;
	private IExpGisDataDao expGisDataDao;

	/**
	 * 开始同步
	 */
	public void syn(int threadIndex, Integer threadCount) {
		Transporter expGisTransport = Client.getTransporter();
		// With exactly ten threads, each worker owns one slice, threadIndex mod 10.
		if (threadCount == 10) {
			synData(expGisTransport, EXP_GIS_DATA_ACTION, EXP_GIS_DATA_VER_KEY,
					CommonConfig.getInstance().getOpOrgCode(), threadIndex % 10, threadCount);
			return;
		}
		// Otherwise the slices are striped: with 3 threads, worker 1 handles slices 1, 4 and 7 in
		// turn, and a worker whose index is 10 or more handles none.
		for (int i = threadIndex; i < 10; i = i + threadCount) {
			synData(expGisTransport, EXP_GIS_DATA_ACTION, EXP_GIS_DATA_VER_KEY,
					CommonConfig.getInstance().getOpOrgCode(), i, threadCount);
		}
	}

	private void synData(Transporter transport, String url, String key,
			String orgCode, int threadIndex, Integer threadCount) {
		ClientSynDataPack pack = new ClientSynDataPack();
		pack.setLocalString(Locale.getDefault().toString());
		pack.setOrgCode(orgCode);
		pack.setThreadNo(threadIndex);
		pack.setThreadCount(threadCount);
		List<ExpGisData> list = new ArrayList<ExpGisData>();
		int n = -1;
		try{
		// The record is keyed by slice number, not by worker, so a slice resumes where it stopped
		// even if the thread count changes.
		ExpGisLastestimeRecord record = expGisLastestimeRecord
				.getByThreaIndex(threadIndex);
		Date lastDay = getLastDay();
		// A missing record is created and saved with a down time of one day ago.
		if (record == null) {
			record = createExpGisLastestimeRecord(threadIndex, lastDay);
		}
		Date latestTime = record.getDownTime();
		// The resume time is never earlier than 24 hours ago: a record last advanced three days
		// back restarts from yesterday.
		if (latestTime == null || latestTime.before(lastDay)) {
			latestTime = lastDay;
			record.setDownTime(lastDay);
		}
		// The latest time is put on the pack only here; inside the loop only the record's down
		// time advances.
		pack.setLatestTime(record.getDownTime());
		// n stays non-zero while the server keeps returning rows; an empty or null list, including
		// one from a failed request, ends the loop.
		while (n != 0) {
			Date start = new Date();
			logger.debug("线程号：" + threadIndex + "去服务端下载数据开始,当前时间"
					+ start.getTime());
			list = getRemoteData(transport, url, pack);
			Date end = new Date();
			logger.debug("线程号：" + threadIndex + "服务端t_gis_sorting_down下载结束所用时间"
					+ (end.getTime() - start.getTime()));
			if (list != null && !list.isEmpty()) {
				// The last row's create time becomes the new resume point, so the order of the
				// server's list decides where the next run starts.
				ExpGisData expGisData = list.get(list.size() - 1);
				record.setId(threadIndex + "");
				record.setDownTime(expGisData.getCreateTime());
				record.setUpdateTime(System.currentTimeMillis());
				// The resume time is saved after the rows are stored locally.
				n = list.size();
			} else {
				n = 0;
				logger.debug("远程下载末端分拣数据为0，return");
			}
			if (list != null && !list.isEmpty()) {
				start = new Date();
				// If saving throws, the record update below is skipped and the outer catch ends
				// this slice, so the next run starts again from the old down time.
				saveExpGisData(list);
				expGisLastestimeRecord.update(record);
				end = new Date();
				logger.debug("线程号：" + threadIndex + "保存" + list.size()
						+ "条数据，到t_gis_sorting_down表的时间"
						+ (end.getTime() - start.getTime()));
				// The completion notice is tried up to three times and stops at the first
				// "success" reply, compared without regard to case; after three failures the batch
				// is left unacknowledged and the fetch loop goes on.
				for (int i = 0; i < 3; i++) {
					try {
						List<Integer> lst = new ArrayList<Integer>();
						for (int j = 0; j < list.size(); j++) {
							lst.add(list.get(j).getAutoId());
						}
						// The id list is set on the shared pack, so it is also carried on the next
						// fetch request.
						pack.setList(lst);
						DataBundle compDataBundle = new DataBundle();
						compDataBundle.setObject(pack);

						start = new Date();
						logger.debug("线程号：" + threadIndex + "去服务端更新开始，当前时间"
								+ start.getTime());
						DataBundle db = (DataBundle) transport.sendData(
								EXP_GIS_DATA_COMPLETE_ACTION, compDataBundle,
								null, null, EXP_GIS_CONTEXT);
						if ("success".equalsIgnoreCase(db.getString())) {
							logger.debug("反馈下载结果成功------线程号：" + threadIndex);
							end = new Date();
							logger.debug("线程号：" + threadIndex
									+ "服务端t_gis_sorting_down更新" + list.size()
									+ "条数据"
									+ (end.getTime() - start.getTime()));
							break;
						} else {
							logger.debug("反馈下载结果失败------线程号：" + threadIndex);
						}
					} catch (Exception e) {
						e.printStackTrace();
						logger.debug(
								"Complete expGisdata download failed. Retry 2 times",
								e);
					}
				}
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private Date getLastDay() {
		// Now minus 86400000 ms, which is 24 hours.
		return new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
	}

	private ExpGisLastestimeRecord createExpGisLastestimeRecord(
			int threadIndex, Date lastDay) {
		ExpGisLastestimeRecord r = new ExpGisLastestimeRecord();
		r.setDownTime(lastDay);
		r.setThreadIndex(threadIndex);
		r.setId(threadIndex + "");
		r.setUpdateTime(System.currentTimeMillis());
		// The result of save is not checked; the record is returned either way.
		expGisLastestimeRecord.save(r);
		return r;
	}

	private void saveExpGisData(List<ExpGisData> list) {
		try {
            if (list == null || list.isEmpty()) {
                return;
            }
            try{
                 // If the insert fails, the same rows are deleted and inserted again, which
                 // replaces rows already stored; a second failure is rethrown as a
                 // RuntimeException.
                 expGisDataDao.insert(list);
            }catch(Exception e){
            	  expGisDataDao.delete(list);
                  expGisDataDao.insert(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
	}

	/**
	 * 请求远程服务器获取数据
	 */
	private <T> List<T> getRemoteData(Transporter transporter, String url,
			Object pack) {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		// Stays null when the request or the cast fails, and the caller treats that as the end of
		// the data.
		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url,
					dataBundle, null, null, 
					EXP_GIS_CONTEXT);
			lst = ((List<T>) resultDataBundle.getObject());
		} catch (Throwable t) {
			logger.error("fail to request url:" + url, t);
		}
		return lst;
	}

	@Inject
	public void setExpGisLastestimeRecord(
			IExpGisLastestimeRecordDao expGisLastestimeRecord) {
		this.expGisLastestimeRecord = expGisLastestimeRecord;
	}

	@Inject
	public void setExpGisDataDao(IExpGisDataDao expGisDataDao) {
		this.expGisDataDao = expGisDataDao;
	}
}
