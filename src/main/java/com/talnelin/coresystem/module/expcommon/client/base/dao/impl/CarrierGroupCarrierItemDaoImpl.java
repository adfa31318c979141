/*
 * Stores carrier-group-carrier records locally in T_MDM_CARRIER_GROUP_CARRIER through the
 * carrierGroupCarrierItem mapped statements. insertFromServer makes sure the table exists,
 * converts each received record into a CarrierGroupCarrierItem, and hands the list to
 * insert(List), which deletes and inserts each record under one commit. The single-row insert,
 * update, selectById and selectMaxVersion work on the same table. Each method takes and closes its
 * own SqlSession, and every failure except in selectAllIdForDataComp is logged and rethrown as
 * ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.CarrierGroupCarrier;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ICarrierGroupCarrierItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.CarrierGroupCarrierItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class CarrierGroupCarrierItemDaoImpl extends BaseIbatisDao
		implements
			ICarrierGroupCarrierItemDao {

	@Override
	public int insert(CarrierGroupCarrierItem carrierGroupCarrierItem)
			throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			result = sqlSession.insert("carrierGroupCarrierItem.insert",
					carrierGroupCarrierItem);
			// commit(true) forces the commit even when the session saw no change.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return result;
	}

	@Override
	public int update(CarrierGroupCarrierItem carrierGroupCarrierItem)
			throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			result = sqlSession.update("carrierGroupCarrierItem.updateById",
					carrierGroupCarrierItem);
			sqlSession.commit(true);
		} catch (Throwable t) {
			logSQLThrowableToFile(t);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return result;
	}

	@Override
	public CarrierGroupCarrierItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map searchConditions = new HashMap();
			searchConditions.put("id", id);

			// Only the first match is returned: extra rows for the same id are ignored, and no
			// match gives null.
			List<CarrierGroupCarrierItem> linkedList = sqlSession.selectList(
					"carrierGroupCarrierItem.selectById", searchConditions);

			if ((linkedList == null) || (linkedList.size() == 0)) {
				return null;
			}
			return linkedList.get(0);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	@Override
	public long selectMaxVersion() throws ExpException {
		long maxVersion = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// If the statement yields null, the unboxing to long throws, and the caller receives
			// ExpException rather than 0.
			maxVersion = (Long) sqlSession
					.selectOne("carrierGroupCarrierItem.selectMaxVersion");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return maxVersion;
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Runs the createTable statement through selectOne and discards any result.
			sqlSession.selectOne("carrierGroupCarrierItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		int tableExist = 0;
		SqlSession sqlSession = null;
		try {

			sqlSession = getSqlSession();
			addDBSchema(params);
			tableExist = (Integer) sqlSession.selectOne(
					"carrierGroupCarrierItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return tableExist;
	}

	private void logSQLThrowableToFile(Throwable t) throws ExpException {
		t.printStackTrace();
		ExpCommonUtils.logThrowableToFile(t);
		ExpException ee = new ExpException(
				"950", null, "本地库执行出错");
		throw ee;
	}

	/**
	 * Map key under which the table name reaches the tableExist and createTable statements.
	 */
	private static final String TABLE_NAME = "tableName";

	private static final String T_MDM_CARRIER_GROUP_CARRIER = "T_MDM_CARRIER_GROUP_CARRIER";

	@Override
	public int insertFromServer(List<ISynchronize> recordList)
			throws ExpException {
		// A null list returns 0 without touching the database. Null entries inside it are skipped
		// below.
		if (recordList != null) {
			Map tableExistMap = new HashMap();
			tableExistMap.put(TABLE_NAME, T_MDM_CARRIER_GROUP_CARRIER);
			int res = tableExist(tableExistMap);
			// The same map object given to tableExist is reused for createTable.
			if (res <= 0) {
				createTable(tableExistMap);
			}
			List<CarrierGroupCarrierItem> carrierGroupCarrierList = new ArrayList<CarrierGroupCarrierItem>();
			for (ISynchronize syn : recordList) {
				if (syn != null) {
					// Each entry must be a CarrierGroupCarrier. This cast is outside any try, so a
					// ClassCastException reaches the caller unwrapped.
					CarrierGroupCarrier carrierGroupCarrier = (CarrierGroupCarrier) syn;
					CarrierGroupCarrierItem carrierGroupCarrierItem = new CarrierGroupCarrierItem();
					carrierGroupCarrierItem.setId(carrierGroupCarrier.getId());
					carrierGroupCarrierItem.setCarrierId(carrierGroupCarrier
							.getCarrierId());
					carrierGroupCarrierItem
							.setCarrierCode(carrierGroupCarrier.getCarrierCode());
					carrierGroupCarrierItem.setCarrierGroupId(carrierGroupCarrier
							.getCarrierGroupId());
					carrierGroupCarrierItem.setStatus(carrierGroupCarrier
							.getStatus());
					carrierGroupCarrierItem.setVersionNo(carrierGroupCarrier.getVersionNo());
				
					carrierGroupCarrierList.add(carrierGroupCarrierItem);
				}
			}
			// Example: three received records with one null give two items. Each is deleted and
			// inserted, so with one row per insert the return is 2.
			return insert(carrierGroupCarrierList);
		}
		return 0;
	}
	
	@Override
	public int insert(List<CarrierGroupCarrierItem> recordList) throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			if (recordList != null) {
				for (CarrierGroupCarrierItem record : recordList) {

					// Each record is deleted and then inserted in the same session. Only the
					// insert counts are added to result.
					sqlSession.delete("carrierGroupCarrierItem.delete",record);		

					result += sqlSession.insert("carrierGroupCarrierItem.insert",
							record);	
				}
			}
			// The one commit comes after every record has gone through, so a failure part way
			// throws before commit is reached.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return result;
	}
	
	
	@Override
	public List<String> selectAllIdForDataComp() throws ExpException {
		SqlSession sqlSession = null;
		List<String> resultList = null;
		try {
			sqlSession = getSqlSession();
			resultList = sqlSession
					.selectList("carrierGroupCarrierItem.selectAllIdForDataComp");
			
		} catch (Exception e) {
			// Failures are only printed here, so the caller gets null instead of an ExpException.
			e.printStackTrace();
			
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return resultList;
		
	}

}
