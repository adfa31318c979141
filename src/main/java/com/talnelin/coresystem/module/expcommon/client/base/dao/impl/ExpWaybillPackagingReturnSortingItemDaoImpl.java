/*
 * Keeps packaging-return sorting records in a local table through MyBatis statements under one
 * namespace. It covers single, list and chunked updates, chunked deletes (also from bare ids),
 * table creation and existence checks, and queries that include one for records not yet uploaded.
 * Each method opens its own session, writes commit once at the end, and finally closes the
 * session. Failures reach logSQLThrowableToFile, which throws ExpException. Guice keeps one
 * instance.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillPackagingReturnSortingDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillPackagingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpWaybillPackagingReturnSortingItemDaoImpl extends AutoBaseIbatisDao implements IExpWaybillPackagingReturnSortingDao {

	private static final String TABLE_NAME = "tableName";
	/**
	 * Ends with a dot, so NAME_SPACE + "update" forms the full statement id.
	 */
	private static final String NAME_SPACE = "expWaybillPackagingReturnSorting.";

	@Override
	public int update(ExpWaybillPackagingReturnSorting item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;

		try {

			sqlSession = getSqlSession();
			updateCount = sqlSession.update(NAME_SPACE + "update", item);
			sqlSession.commit(true);

		} catch (Throwable e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return updateCount;
	}


	@Override
	public int updateList(List<ExpWaybillPackagingReturnSorting> list) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			for(ExpWaybillPackagingReturnSorting item:list){
				updateCount += sqlSession.update(NAME_SPACE + "update", item);
			}
			sqlSession.commit(true);

		} catch (Throwable e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return updateCount;
	}
	@Override
	public int updateBatch(List<ExpWaybillPackagingReturnSorting> list) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;

		try {

			sqlSession = getSqlSession();


			int batchSize = 200;

			if(list.size() > batchSize){
				int length = 0;
				// Ceiling division. Example: 450 items give 450 / 200 + 1 = 3 chunks, while 400
				// items give exactly 2.
				if(list.size() % batchSize == 0){
					length = list.size() / batchSize;
				} else {
					length = list.size() / batchSize + 1;
				}
				int srcPos = 0;
				int copySize = list.size();

				ExpWaybillPackagingReturnSorting[] srcArray = list
						.toArray(new ExpWaybillPackagingReturnSorting[]{});

				ExpWaybillPackagingReturnSorting[] batchListArray = null;

				for(int i = 0; i < length; i++){
					srcPos = i * batchSize;

					// Every chunk but the last holds 200. With 450 items, i = 2 gives srcPos 400,
					// and 600 < 450 is false, so copySize is 450 - 400 = 50.
					copySize = (srcPos + batchSize) < list.size() ? batchSize : list.size() - srcPos;
					batchListArray = new ExpWaybillPackagingReturnSorting[copySize];

					System.arraycopy(srcArray,srcPos, batchListArray, 0, copySize);
					for(ExpWaybillPackagingReturnSorting item : Arrays.asList(batchListArray))
						sqlSession.update(NAME_SPACE + "update", item);
					updateCount += copySize;
				}

			} else {
				// At 200 items or fewer the list is used directly, with no array copy.
				for(ExpWaybillPackagingReturnSorting item : list)
					sqlSession.update(NAME_SPACE + "update", item);
				updateCount += list.size();
			}

			sqlSession.commit(true);

		} catch (Throwable e) {
			logSQLThrowableToFile(e);

		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return updateCount;
	}

	@Override
	public int deleteBatch(List<ExpWaybillPackagingReturnSorting> list) throws ExpException {

		SqlSession sqlSession = null;
		int deleteCount = 0;

		try {

			sqlSession = getSqlSession();
			int batchSize = 200;

			if(list.size() > batchSize){
				int length = 0;
				if(list.size() % batchSize == 0){
					length = list.size() / batchSize;
				} else {
					length = list.size() / batchSize + 1;
				}
				int srcPos = 0;
				int copySize = list.size();

				ExpWaybillPackagingReturnSorting[] srcArray = list
						.toArray(new ExpWaybillPackagingReturnSorting[]{});

				ExpWaybillPackagingReturnSorting[] batchListArray = null;

				for(int i = 0; i < length; i++){
					srcPos = i * batchSize;

					copySize = (srcPos + batchSize) < list.size() ? batchSize : list.size() - srcPos;
					batchListArray = new ExpWaybillPackagingReturnSorting[copySize];

					System.arraycopy(srcArray,srcPos, batchListArray, 0, copySize);

					// Each chunk is passed to the deleteBatch statement as one list parameter, so
					// a single statement never receives more than 200 items.
					sqlSession.delete(NAME_SPACE + "deleteBatch", Arrays.asList(batchListArray));

					deleteCount += copySize;
				}

			} else {
				sqlSession.delete(NAME_SPACE + "deleteBatch", list);
				// The count is the number of items passed, not the number of rows removed.
				deleteCount += list.size();
			}


			sqlSession.commit(true);

		} catch (Throwable e) {

			// The message is printed to stdout before the usual logging and rethrow.
			System.out.println(e.getMessage());
			logSQLThrowableToFile(e);

		} finally {


			if (sqlSession != null) {
				sqlSession.close();
			}

		}

		return deleteCount;
	}
	@Override
	public int deleteBatchById(List<String> ids) throws ExpException {

		List<ExpWaybillPackagingReturnSorting> list = new ArrayList<ExpWaybillPackagingReturnSorting>();
		for(String id : ids) {
			ExpWaybillPackagingReturnSorting item = new ExpWaybillPackagingReturnSorting();
			item.setId(id);
			list.add(item);

		}

		return deleteBatch(list);
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne(NAME_SPACE + "createTable", param);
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
			// A null count fails when it is unboxed, and that failure becomes an ExpException.
			return (Integer) sqlSession.selectOne(NAME_SPACE + "tableExist", params);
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
	public List query(ExpWaybillPackagingReturnSorting item) throws ExpException {
		List resultList = null;
		SqlSession sqlSession = null;

		try {

			sqlSession = getSqlSession();
			// The literal prefix matches NAME_SPACE; the mapped select decides which fields of
			// item filter the rows.
			resultList = sqlSession.selectList("expWaybillPackagingReturnSorting.select", item);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return resultList;
	}


	@Override
	public List queryUnUpload(Integer limit) throws ExpException {


		// A probe item with status "0" and the given limit; the select statement applies both.
		ExpWaybillPackagingReturnSorting item = new ExpWaybillPackagingReturnSorting();

		item.setLimit(limit);
		item.setStatus("0");
		return query(item);
	}


	/**
	 * 文件记录日志
	 *
	 * @param e
	 * @throws ExpException
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		// Logs to stdout and to a file, then always throws ExpException, so callers never receive
		// the fallback return values.
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);

		throw new ExpException("950", null, "本地库执行出错");
	}
}
