/*
 * Stores carrier-group records locally in T_MDM_CARRIER_GROUP through the carrierGroupItem mapped
 * statements. insertFromServer creates the table when tableExist reports none, copies each
 * CarrierGroup's fields into a CarrierGroupItem, and passes the list to insert(List). That method
 * deletes and inserts each record, then commits once. The single-record insert, update, selectById
 * and selectMaxVersion use the same table. Every method takes a fresh SqlSession and closes it in
 * finally, and any failure is logged and rethrown by logSQLThrowableToFile as ExpException with
 * code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.CarrierGroup;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ICarrierGroupItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.CarrierGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class CarrierGroupItemDaoImpl extends BaseIbatisDao implements ICarrierGroupItemDao {

	@Override
	public int insert(CarrierGroupItem carrierGroupItem) throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			result = sqlSession.insert("carrierGroupItem.insert", carrierGroupItem);
			// Forcing the commit makes it happen even when the session reports no pending change.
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
	public int update(CarrierGroupItem carrierGroupItem) throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			result = sqlSession.update("carrierGroupItem.updateById", carrierGroupItem);
			sqlSession.commit(true);
		} catch (Throwable t) {
			// Catching Throwable means Errors from the update are turned into ExpException as
			// well.
			logSQLThrowableToFile(t);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return result;
	}

	@Override
	public CarrierGroupItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map searchConditions = new HashMap();
			searchConditions.put("id", id);

			// With several rows for one id, only the first is kept. An empty result yields null.
			List<CarrierGroupItem> linkedList = sqlSession.selectList("carrierGroupItem.selectById", searchConditions);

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
			// A null from this statement fails the Long unboxing, which the catch turns into
			// ExpException.
			maxVersion = (Long) sqlSession.selectOne("carrierGroupItem.selectMaxVersion");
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
			// Runs the createTable statement via selectOne, ignoring whatever it returns.
			sqlSession.selectOne("carrierGroupItem.createTable", param);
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
			// params passes through addDBSchema before the count is read. insertFromServer later
			// hands the same map object to createTable.
			addDBSchema(params);
			tableExist = (Integer) sqlSession.selectOne("carrierGroupItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return tableExist;
	}

	/**
	 * Always throws, so no caller's catch block falls through to its final return.
	 */
	private void logSQLThrowableToFile(Throwable t) throws ExpException {
		t.printStackTrace();
		ExpCommonUtils.logThrowableToFile(t);
		ExpException ee = new ExpException("950", null, "本地库执行出错");
		throw ee;
	}

	private static final String TABLE_NAME = "tableName";
	
	/**
	 * Table name stored under TABLE_NAME for both the existence check and the creation.
	 */
	private static final String T_MDM_CARRIER_GROUP = "T_MDM_CARRIER_GROUP";
	
	@Override
	public int insertFromServer(List<ISynchronize> recordList) throws ExpException {
		// A null list is a no-op that returns 0. Null elements are skipped in the loop.
		if (recordList != null) {
			Map tableExistMap = new HashMap();
			tableExistMap.put(TABLE_NAME, T_MDM_CARRIER_GROUP);
			int res = tableExist(tableExistMap);
			if (res <= 0) {
				createTable(tableExistMap);
			}
			List<CarrierGroupItem> carrierGroupList = new ArrayList<CarrierGroupItem>();
			for (ISynchronize syn : recordList) {
				if (syn != null) {
					// Anything other than a CarrierGroup fails this cast outside any try, so the
					// ClassCastException is not wrapped.
					CarrierGroup carrierGroup = (CarrierGroup) syn;
					CarrierGroupItem carrierGroupItem = new CarrierGroupItem();
					carrierGroupItem.setId(carrierGroup.getId());
					carrierGroupItem.setCode(carrierGroup.getCode());
					carrierGroupItem.setDescription(carrierGroup.getDescription());
					carrierGroupItem.setName(carrierGroup.getName());
					carrierGroupItem.setOrgCode(carrierGroup.getOrgCode());
					carrierGroupItem.setOrgId(carrierGroup.getOrgId());
					carrierGroupItem.setType(carrierGroup.getType());
					carrierGroupItem.setStatus(carrierGroup.getStatus());
					carrierGroupItem.setVersionNo(carrierGroup.getVersionNo());
					carrierGroupItem.setCreateUserCode(carrierGroup.getCreateUserCode());
					carrierGroupItem.setCreateOrgCode(carrierGroup.getCreateOrgCode());
					carrierGroupItem.setCreateTime(carrierGroup.getCreateTime());
					carrierGroupItem.setModifyTime(carrierGroup.getModifyTime());
					carrierGroupItem.setModifyUserCode(carrierGroup.getModifyUserCode());
					carrierGroupItem.setModifyOrgCode(carrierGroup.getModifyOrgCode());
					carrierGroupItem.setEnglishName(carrierGroup.getEnglishName());
					carrierGroupItem.setNamePinyin(carrierGroup.getNamePinYin());
					carrierGroupItem.setPriceTypeCode(carrierGroup.getPriceTypeCode());
					carrierGroupItem.setPriceTypeId(carrierGroup.getPriceTypeId());
					carrierGroupList.add(carrierGroupItem);
				}
			}
			// Example: four non-null groups give four items. With one row per insert, the return
			// is 4.
			return insert(carrierGroupList);
		}
		return 0;
	}
	

	/**
	 * Within one session each record is deleted and then inserted. The result adds up only the
	 * insert counts, not the deletes.
	 */
	public int insert(List<CarrierGroupItem> recordList) throws ExpException {
		SqlSession sqlSession = null;
		int result = 0;
		try {
			sqlSession = getSqlSession();
			if (recordList != null) {
				for (CarrierGroupItem record : recordList) {

					sqlSession.delete("carrierGroupItem.delete", record);

					result += sqlSession.insert("carrierGroupItem.insert", record);
				}
			}
			// The commit runs once after the loop, even for a null or empty list. If any record
			// fails first, the exception skips it.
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

}
