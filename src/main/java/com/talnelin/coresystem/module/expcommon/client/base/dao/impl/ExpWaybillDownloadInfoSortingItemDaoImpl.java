/*
 * Stores downloaded waybill records for sorting in a local table through MyBatis statements in the
 * expWaybillDownloadInfoSortingItem namespace, and manages that table's schema: creating it,
 * checking for the table, columns and indexes, and adding or widening columns. insertFromServer
 * turns synchronized server objects into sorting items. When the mode property is "1" it also
 * builds route rows and writes them through barchuteJdbcDao, then passes the items to
 * insert(List), which replaces each row by a delete followed by an insert. Each method opens its
 * own session and closes it in finally, and database failures reach logSQLThrowableToFile, which
 * always ends in an ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillDownloadInfoSortingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IBarchuteJdbcDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 快件运单下载分拣
 *
 */
public class ExpWaybillDownloadInfoSortingItemDaoImpl extends AutoBaseIbatisDao implements IExpWaybillDownloadInfoSortingItemDao {

	IBarchuteJdbcDao	barchuteJdbcDao	= BeanHolder.getBean(IBarchuteJdbcDao.class);

	public IBarchuteJdbcDao getBarchuteJdbcDao() {
		return barchuteJdbcDao;
	}

	@Inject
	public void setBarchuteJdbcDao(IBarchuteJdbcDao barchuteJdbcDao) {
		this.barchuteJdbcDao = barchuteJdbcDao;
	}



	@Override
	public int insert(ExpWaybillDownloadInfoSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;

		try {

			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("expWaybillDownloadInfoSortingItem.insert", item);
			// commit(true) forces the commit even when MyBatis does not see the session as dirty.
			sqlSession.commit(true);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return insertCount;

	}

	/**
	 * Adds num days to the current moment with Calendar; the formatted string is only printed and
	 * does not affect the result. Example: num 7 gives the same time of day one week later, and a
	 * negative num moves back.
	 */
	public static Date plusDay2(int num) {
		Date d = new Date();
		//获取当前日期
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//创建格式
		String currdate = format.format(d);
		//格式化当前时间
		System.out.println("现在的日期是：" + currdate);
		Calendar ca = Calendar.getInstance();
		ca.add(Calendar.DATE, num);
		d = ca.getTime();
		return d;

	}

	@Override
	public int insertFromServer(List<com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize> list) throws ExpException {
		// A null list returns 0 without opening any session.
		if (list != null) {
			List<ExpWaybillDownloadInfoSortingItem> localList = new ArrayList<ExpWaybillDownloadInfoSortingItem>();
			List<LocalWaybillRouteItem> localRoutList=new ArrayList<LocalWaybillRouteItem>();
			String modeSelect=null;
			try {
				// If the property cannot be read, modeSelect stays null, so no route rows are
				// built or written.
				modeSelect=SortingConfigProperties.getModeType("KEY_ORDER_AND_ROUTONG_SORTING");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			for (ISynchronize syn : list) {
				if (syn != null) {
					ExpWaybillDownloadInfoSortingItem item = new ExpWaybillDownloadInfoSortingItem();

					try {
						ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = new ExpWaybillDownloadInfoItem();
						// BeanUtils.copyProperties copies the properties that share a name from
						// syn into the intermediate item, whose getters then fill differently
						// named fields, e.g. desSrcOrg into desOrgCode and createTime into
						// curTime.
						BeanUtils.copyProperties(expWaybillDownloadInfoItem, syn);
						item.setId(expWaybillDownloadInfoItem.getId());

						item.setWaybillNo(expWaybillDownloadInfoItem.getWaybillNo());
						item.setDesOrgCode(expWaybillDownloadInfoItem.getDesSrcOrg());

						item.setDaTouBi(expWaybillDownloadInfoItem.getRecipientCountryId());
						item.setEmpCode(expWaybillDownloadInfoItem.getEmployeeCode());
						item.setCustomerCode(expWaybillDownloadInfoItem.getCustomerId());
						item.setCurTime(expWaybillDownloadInfoItem.getCreateTime());
						item.setVersionNo(expWaybillDownloadInfoItem.getVersionNo());

						item.setExtend1("");
						item.setExtend2("");
						item.setExtend3("");
						// The item is added before the route block. A failure while building the
						// route row still keeps the sorting item, while a failure in
						// copyProperties skips only this element because the catch is per element.
						localList.add(item);
						//多配置插入
						if("1".equals(modeSelect)){
							LocalWaybillRouteItem Routitem=new LocalWaybillRouteItem();
							// Each route row gets a fresh random UUID. Only the waybill number,
							// daTouBi and the times are filled; the other text fields are empty
							// strings.
							Routitem.setId((java.util.UUID.randomUUID().toString()));
							Routitem.setWaybillNo(expWaybillDownloadInfoItem.getWaybillNo());
							Routitem.setOpOrgCode("");
							Routitem.setNextOrgs("");
							Routitem.setIsAirEmbargo("");
							Routitem.setIoType("");
							Routitem.setTransType("");
							Routitem.setOpCode("");
							Routitem.setDestCenter("");
							Routitem.setDestOrg("");
							Routitem.setVersionNo("");
							Routitem.setType("");
							Routitem.setLine("");
							Routitem.setCreateTime(new Date());
							Routitem.setArriveTime(null);
							Routitem.setDepartureTime(null);
							Routitem.setDownloadTime(new Date());
							// The expiry is seven days after the download moment.
							Routitem.setDeadTime(plusDay2(7));
							Routitem.setDaTouBi(expWaybillDownloadInfoItem.getRecipientCountryId());
							localRoutList.add(Routitem);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			//插入routonginfo数据库
			if("1".equals(modeSelect)){
				try {

					// If the bulk insert throws, the same rows are deleted and inserted once more.
					// A SQLException from that retry is only printed, so the sorting items below
					// are inserted either way.
					barchuteJdbcDao.insert(localRoutList);
				} catch (Exception e) {

					try {
						barchuteJdbcDao.delete(localRoutList);
						barchuteJdbcDao.insert(localRoutList);
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
				}
			}

			// The count can be lower than list.size() when elements were null or failed
			// conversion.
			return insert(localList);
		}
		return 0;
	}

	@Override
	public long selectMaxVersion() throws ExpException {

		SqlSession sqlSession = null;

		try {

			sqlSession = getSqlSession();

			Long maxVersion = (Long) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.selectMaxVersion");
			// selectOne returns null when no version exists, for example on an empty table, and
			// that is reported as 0.
			return maxVersion == null ? 0L : maxVersion.longValue();

		} catch (Exception e) {

			logSQLThrowableToFile(e);

		} finally {

			if (sqlSession != null) {
				sqlSession.close();
			}

		}

		return Long.valueOf(0);
	}

	/**
	 * 修改字段长度
	 * @param params
	 */
	@Override
	public void alterColmunlength(Map params) throws ExpException {
		SqlSession sqlSession = null;

		try {

			sqlSession = getSqlSession();
			// addDBSchema adds the schema to params before the statement reads them.
			addDBSchema(params);

			Integer length = (Integer) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.colmunlength", params);
			// The alter runs only when a length was found and differs from 1000. Example: 255
			// triggers it, while null (no column found) or 1000 does nothing.
			if (length != null && length.intValue() != 1000) {
				// The first session is closed before a second one is opened here, and the last
				// one assigned is closed in finally.
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("expWaybillDownloadInfoSortingItem.alterColmun", params);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

	}

	/**
	 * Runs a raw SQL string on the session's JDBC connection, commits, and rolls back on failure,
	 * using a session of its own.
	 */
	private class AutoCommitCommand {
		private String comm;

		public AutoCommitCommand(String comm) {
			this.comm = comm;
		}

		public void exec() throws ExpException {
			SqlSession sqlSession = getSqlSession();

			Connection cnn = sqlSession.getConnection();

			try {

					// Executes directly on the connection and bypasses the mapped statements; the
					// commit and rollback then go through the session.
					cnn.createStatement().execute(comm);

				sqlSession.commit();
			} catch (Exception e) {
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			} finally {
				if (sqlSession != null) {
					sqlSession.close();
				}
			}
		}
	}

	public void addColmun(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(param);

			// The DDL is issued through selectOne; nothing is read from the result.
			sqlSession.selectOne("expWaybillDownloadInfoSortingItem.addColmun", param);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

	}

	/**
	 * 判断列是否存在
	 * @param params
	 * @return
	 */
	public int colmunExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null count fails when it is unboxed to int, and the catch turns that into
			// ExpException like any other failure.
			return (Integer) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.colmunExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return 0;
	}

	/**
	 *  判断索引是否存在
	 */
	public int indexExist(Map params) throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = getSqlSession();
			addDBSchema(params);

			return (Integer) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.indexExist", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return 0;
	}

	public void addIndex(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// params go to the statement exactly as the caller built them.
			sqlSession.selectOne("expWaybillDownloadInfoSortingItem.addIndex", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

	}

	/**
	 * 文件记录日志
	 * @param e
	 * @throws ExpException
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		// Prints the stack trace and writes the throwable to a file, then always throws
		// ExpException with a fixed code and message. Any catch block that calls this therefore
		// exits its method by throwing.
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	@Override
	public int insert(List<ExpWaybillDownloadInfoSortingItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			// All deletes and inserts share one session and one commit, so this method commits
			// nothing when any item fails.
			sqlSession = getSqlSession();
			if (list != null) {
				for (ExpWaybillDownloadInfoSortingItem item : list) {
					// Deleting first makes the insert a replace, so an item already in the table,
					// or repeated in the list, ends up as one row holding the last values.
					sqlSession.delete("expWaybillDownloadInfoSortingItem.delete", item);
					insertCount += sqlSession.insert("expWaybillDownloadInfoSortingItem.insert", item);
				}
			}
			// A null list still commits and returns 0.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}



		return insertCount;

	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The table DDL is issued through selectOne with the caller's params.
			sqlSession.selectOne("expWaybillDownloadInfoSortingItem.createTable", param);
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

		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// The count is returned as the statement yields it; a null result throws as in
			// colmunExist.
			return (Integer) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return 0;
	}

	@Override
	public int columnExist(Map params) throws ExpException {
		SqlSession sqlSession = null;

		try {
			sqlSession = getSqlSession();
			addDBSchema(params);

			// Same pattern as colmunExist but with the columnExist statement id.
			return (Integer) sqlSession.selectOne("expWaybillDownloadInfoSortingItem.columnExist", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return 0;
	}

}
