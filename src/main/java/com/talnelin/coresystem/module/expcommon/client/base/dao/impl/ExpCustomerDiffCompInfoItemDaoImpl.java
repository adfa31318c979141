/*
 * Reads and writes customer difference-comparison items in the local database, mostly through the
 * expCustomerDiffCompInfoItem namespace. Every method opens and closes its own SqlSession, and the
 * write methods commit before closing. Most failures go through logSQLThrowableToFile, which logs
 * and throws ExpException 950. The two query methods instead print the error and return null.
 * batchSave is the one method that gets its session straight from IbatisSessionFactory, with
 * openSession(true), rather than through getSqlSession.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerDiffCompInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpCustomerDiffCompInfoItemDaoImpl extends BaseIbatisDao
  implements IExpCustomerDiffCompInfoItemDao
{
  private static final String TABLE_NAME = "tableName";
  private static final String T_EXP_CUSTOMER_DIFF_COMP_INFO = "T_EXP_CUSTOMER_DIFF_COMP_INFO";

  /**
   * Logs to file without printing, then always throws ExpException 950. A caller's return after
   * its catch is therefore not reached through this path.
   */
  private void logSQLThrowableToFile(Throwable e)
    throws ExpException
  {
    ExpCommonUtils.logThrowableToFile(e);

    throw new ExpException("950", null, "本地库执行出错");
  }

  /**
   * Inserts one row and commits it at once. The return value is the mapper's affected-row count.
   */
  public int insert(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem)
    throws ExpException
  {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();

      insertCount = sqlSession.insert("expCustomerDiffCompInfoItem.insert", expCustomerDiffCompInfoItem);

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
   * The caller's map is passed unchanged. A failure is printed and returns null rather than
   * throwing, despite the throws clause.
   */
  public List<ExpCustomerDiffCompInfoItem> selectCustomerDiffCompInfoItems(Map<String, Object> params) throws ExpException {
    SqlSession sqlSession = getSqlSession();
    try {
      List list = sqlSession.selectList("expCustomerDiffCompInfoItem.selectCustomerDiffCompInfoItems", params);
      return list;
    } catch (Exception e) {
      e.printStackTrace();

      return null;
    } finally {
      sqlSession.close();
    }
  }

  /**
   * An empty result comes back as null, not an empty list, so callers must test for null. For
   * example, zero matching rows return null.
   */
  public List<ExpCustomerDiffCompInfoItem> selectCustCompInfo(Map<String, Object> params) {
    SqlSession sqlSession = getSqlSession();
    try {
      List list = sqlSession.selectList("expCustomerDiffCompInfoItem.selectCustCompInfo", params);

      return ((list == null) || (list.size() == 0)) ? null : list;
    } catch (Exception e) {
      e.printStackTrace();

      return null;
    } finally {
      sqlSession.close();
    }
  }

  /**
   * Returns the number of rows updated, which is 0 when nothing matches. Each call commits on its
   * own.
   */
  public int updateCompInfo(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem) throws ExpException {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();

      insertCount += sqlSession.update("expCustomerDiffCompInfoItem.updateCompInfo", expCustomerDiffCompInfoItem);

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
   * The DDL runs through selectOne with the caller's map. Failures become ExpException 950.
   */
  public void createTable(Map<String, Object> param) throws ExpException {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      sqlSession.selectOne("expCustomerDiffCompInfoItem.createTable", param);
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * addDBSchema changes the caller's map before the existence count is read as an Integer.
   */
  public int tableExist(Map<String, Object> params)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      addDBSchema(params);

      return ((Integer)sqlSession.selectOne("expCustomerDiffCompInfoItem.tableExist", params)).intValue();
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
   * Same pattern as updateCompInfo: one update statement, committed at once, with the affected-row
   * count returned.
   */
  public int updateCustomerCompInfo(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem) throws ExpException {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();

      insertCount += sqlSession.update("expCustomerDiffCompInfoItem.updateCustomerCompInfo", expCustomerDiffCompInfoItem);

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
   * Uses its own mapped update statement. Commits per call and returns the affected-row count.
   */
  public int updateUploadedCompInfo(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem) throws ExpException {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();

      insertCount += sqlSession.update("expCustomerDiffCompInfoItem.updateUploadedCompInfo", expCustomerDiffCompInfoItem);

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
   * The index name is the prefix plus the upper-cased input, so "waybillno" gives
   * IDX_EXP_CUSTOMER_COMP_WAYBILLNO. The comparison uses the input as given, so only the three
   * exact lower-case values run a statement. Any other value builds the name but does nothing. A
   * null indexName throws inside the try and ends as ExpException 950.
   */
  public void createIndex(String indexName) throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();
      Map params = new HashMap();
      String indexNames = "IDX_EXP_CUSTOMER_COMP_" + indexName.toUpperCase();
      params.put("indexName", indexNames);

      addDBSchema(params);

      if (indexName.equals("waybillno"))
        sqlSession.selectOne("expCustomerInfoItem.createIndex_waybill_no", params);
      else if (indexName.equals("diffitemcode"))
        sqlSession.selectOne("expCustomerInfoItem.createIndex_diff_item_code", params);
      else if (indexName.equals("createtime"))
        sqlSession.selectOne("expCustomerInfoItem.createIndex_create_time", params);
    }
    catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "创建本地直客比对表索引时本地库执行出错！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * Rows are inserted one statement at a time in a session opened with true. A null list fails in
   * the loop and becomes ExpException 950.
   */
  public int batchSave(List<ExpCustomerDiffCompInfoItem> items)
    throws ExpException
  {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = IbatisSessionFactory.getInstance().openSession(true);

      for (ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem : items) {
        sqlSession.insert("expCustomerDiffCompInfoItem.batchSave", expCustomerDiffCompInfoItem);
      }

      sqlSession.commit();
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
   * All updates share one session and are committed once after the loop. An exception part-way
   * skips that commit and becomes ExpException 950. A null list fails the same way.
   */
  public void batchUpdateAdjustInfo(List<ExpCustomerDiffCompInfoItem> items) throws ExpException
  {
    SqlSession sqlSession = null;
    try
    {
      sqlSession = getSqlSession();

      for (ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem : items) {
        sqlSession.update("expCustomerDiffCompInfoItem.batchUpdateAdjustInfo", expCustomerDiffCompInfoItem);
      }
      sqlSession.commit(true);
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }
}
