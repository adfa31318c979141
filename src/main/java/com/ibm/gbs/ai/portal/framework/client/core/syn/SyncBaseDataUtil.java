/*
 * Downloads one base-data entity type from the server page by page into the system cache, then
 * stores how far the sync has reached. processEntity puts a system cache manager into the cacheMgr
 * field, which the cache steps use, and rolls it back if any step throws. __realProcess clears the
 * cache for type "0" and loads the stored SyncDateConfig records. It then loops over pages, saving
 * modified rows and deleting removed ones, and writes the sync dates only after the final page.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Predicate;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataRequest;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataResponse;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncBaseDataUtil  {
	/**
	 * Shared by every instance and changed in place by getDelayDate, which holds its lock while
	 * using it.
	 */
	private final static Calendar cal = Calendar.getInstance();
	/**
	 * Rows asked for per request; the first reply decides how many pages follow.
	 */
	private final static int PAGE_SIZE = 5000;
	private Log logger = LogFactory.getLog(this.getClass());

	private ICacheManager cacheMgr = null;

	/**
	 * Sets cacheMgr before any helper runs, so the helpers must not be called on their own. Any
	 * exception rolls the cache back and is rethrown, and the manager is released on both paths,
	 * so a normal return is always true.
	 */
	public boolean processEntity(BaseDataEntity entity) throws Exception {
		cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			__realProcess(entity);
		} catch (Exception ex) {
			cacheMgr.rollback();
			throw ex;
		} finally {
			cacheMgr.release();
		}
		return true;
	}

	/**
	 * Start of the modified-time window: the last sync date moved back by the configured delay, so
	 * rows changed just before it are fetched again. With a 5-minute delay, 10:30 becomes 10:25. A
	 * null date gives the epoch.
	 */
	private Date getDelayDate(Date date) {
		if (date == null) {
			return new Date(0);
		}
		synchronized (cal) {
			cal.setTime(date);
			cal.add(Calendar.MINUTE, 0 - Toolkit.getSynManager()
					.delayMinuteConfig());
			return cal.getTime();
		}
	}

	private void __realProcess(BaseDataEntity entity) throws Exception {
		__preProcess(entity);

		boolean usePage = true;
		// 发起请求
		int pagesize = 0;
		int currentPage = 0;
		List<SyncDateConfig> sdcs = loadLocalConfig(entity);
		// Null on the first request; later pages send back the total the server reported.
		Long totalSize = null;
		while (usePage) {
			long time1 = System.nanoTime();
			BaseDataRequest request = new BaseDataRequest();
			request.setBaseDataType(entity.getEntity());
			request.setBeginModifiedTime(getDelayDate(entity
					.getLastModifiedDate()));
			request.setEndModifiedTime(entity.getSyncLastDate());
			request.setPageNo(currentPage);
			request.setPageSize(PAGE_SIZE);
			request.setTotalSize(totalSize);
			request.setBasedataFilter(entity.getAuthorDepartments());// 设置客户可授权的departments
			request.setUpdatedType(entity.getUpdatedType());
			DataBundle bundle = new DataBundle().setEntity(request);
			DataBundle responseBundle = Client.getTransporter()
					.sendDataBundle(entity.getUpdatedAction(), bundle);

			BaseDataResponse response = (BaseDataResponse) responseBundle
					.getEntity();

			List updatedData = new ArrayList();
			List deletedData = new ArrayList();
			if (response == null) {
				throw new RuntimeException("full update entity failed:"
						+ entity);
			}
			totalSize = response.getTotalSize();
			updatedData = response.getModifiedData();
			deletedData = response.getDeletedData();
			if (pagesize == 0) {
				// 只有第一次请求才计算pagesize
				pagesize = response.getTotalPages();
			}
			// 记录下载日志
			long time2 = System.nanoTime();
			double second = (time2 - time1) / 1E9;
			if (logger.isDebugEnabled()) {
				logger.debug("download  [" + entity.toString() + "]updated  size ["
						+ (updatedData != null ? updatedData.size() : 0) + "]"
						+ " spent [" + second + "]");
			}

			// 存盘
			if (updatedData != null) {
				saveEntity(updatedData);
			}
			if (deletedData != null) {
				deleteEntity(deletedData);
			}
			// Continues while a later page exists: with 3 total pages, pages 0, 1 and 2 are
			// fetched and the test fails after page 2. A reply of 0 or 1 pages ends after one
			// request.
			usePage = currentPage < pagesize - 1;
			currentPage ++;
			// The stored date advances only after every page succeeded, so an exception part-way
			// keeps the old date for the next run.
			if(!usePage) {
				saveConfig(sdcs, entity);
			}
			
			long time3 = System.nanoTime();
			second = (time3 - time2) / 1E9;
		}
	}

	private void __preProcess(BaseDataEntity entity) throws Exception {
		// Type "0" replaces the whole local set: every cached row of the entity's class is deleted
		// before the download refills it.
		if ("0".equals(entity.getUpdatedType())) {
			cacheMgr.delete(cacheMgr.query(BeanUtils.findClass(entity.getEntity())),
					false);
		}
	}

	/**
	 * Stored sync dates for this entity; for type "2" only those whose department is among the
	 * requested departments.
	 */
	private List<SyncDateConfig> loadLocalConfig(final BaseDataEntity baseDataEntity)
			throws Exception {
		List<SyncDateConfig> result = new ArrayList<SyncDateConfig>();
		result
				.addAll(cacheMgr.query(new Predicate<SyncDateConfig>() {
					public boolean match(SyncDateConfig sdc) {
						if (!baseDataEntity.getEntity().equals(sdc.getEntity())) {
							return false;
						}
						if ("2".equals(baseDataEntity
								.getUpdatedType())) {
							List authorDepts = baseDataEntity
									.getAuthorDepartments();

							if (!authorDepts.contains(sdc.getAuthDept())) {
								return false;
							}
						}
						return true;
					}
				}));

		return result;
	}

	/**
	 * With no matching records, type "2" creates one per requested department (none if that list
	 * is empty), and other types create a single record without a department.
	 */
	private void saveConfig(List<SyncDateConfig> sdcs, BaseDataEntity entity)
			throws Exception {
		if (!sdcs.isEmpty()) {
			// 如果本地存在的皆按照数据来处理
			for (SyncDateConfig sdc : sdcs) {
				sdc.setDate(entity.getSyncLastDate());
			}
		} else {
			// 本地没有响应的数据时
			sdcs = new ArrayList<SyncDateConfig>();
			// case 1 如果存在添加 一个维度会生成多条
			if ("2".equals(entity
					.getUpdatedType())) {
				for (String authDept : entity.getAuthorDepartments()) {
					SyncDateConfig sdc = new SyncDateConfig();
					sdc.setEntity(entity.getEntity());
					sdc.setAuthDept(authDept);
					sdc.setDate(entity.getSyncLastDate());
					sdcs.add(sdc);
				}
			} else {
				SyncDateConfig sdc = new SyncDateConfig();
				sdc.setEntity(entity.getEntity());
				sdc.setDate(entity.getSyncLastDate());
				sdcs.add(sdc);
			}
		}
		if (!sdcs.isEmpty()) {
			cacheMgr.save((Object) sdcs);
		}

	}

	private void saveEntity(List<IEntity> basedata) throws Exception {
		cacheMgr.save(basedata);
	}

	private void deleteEntity(List<IEntity> basedata) throws Exception {
		cacheMgr.delete(basedata);
	}
}
