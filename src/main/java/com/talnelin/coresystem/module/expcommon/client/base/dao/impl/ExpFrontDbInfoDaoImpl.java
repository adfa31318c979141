/*
 * Stores one ExpFrontDbInfo record per org code in the local database, together with its table
 * setup. It is a singleton with no fields, and each method opens its own session. insertFromServer
 * replaces the record for an org code by deleting and then inserting in one committed session, and
 * queryByOrgCode reads it back. Write and lookup failures are swallowed as 0 or null, while DDL
 * failures become ExpException 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpFrontDbInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpFrontDbInfoDaoImpl extends BaseIbatisDao
  implements IExpFrontDbInfoDao
{
  public void createTable(Map param)
    throws ExpException
  {
    SqlSession session = null;
    try {
      session = getSqlSession();

      session.selectOne("expFrontDbInfo.createTable", param);
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      if (session != null)
        session.close();
    }
  }

  public int tableExist(Map params)
    throws ExpException
  {
    SqlSession session = null;
    try {
      session = getSqlSession();

      addDBSchema(params);

      // A null count fails the unboxing and is rethrown through logSQLThrowableToFile.
      return ((Integer)session.selectOne("expFrontDbInfo.tableExist", params)).intValue();
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      if (session != null) {
        session.close();
      }
    }

    return 0;
  }

  /**
   * The delete is keyed on the item's org code under the lower-case key "orgcode". If either
   * statement fails before the commit, the method returns 0 without logging anything. A null item
   * also ends this way.
   */
  public int insertFromServer(ExpFrontDbInfo item) {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();
      Map data = new HashMap();
      data.put("orgcode", item.getOrgcode());

      sqlSession.delete("expFrontDbInfo.delete", data);

      insertCount = sqlSession.insert("expFrontDbInfo.insert", item);

      sqlSession.commit(true);
    } catch (Exception e) {
      insertCount = 0;
    } finally {
      if (sqlSession != null) {
        sqlSession.close();
      }
    }

    return insertCount;
  }

  /**
   * Returns the first matching row, or null when there are none or the query fails.
   */
  public ExpFrontDbInfo queryByOrgCode(String orgcode) {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      Map data = new HashMap();
      data.put("orgcode", orgcode);

      List list = sqlSession.selectList("expFrontDbInfo.querybyorgcode", data);

      return ((list == null) || (list.size() == 0)) ? null : (ExpFrontDbInfo)list.get(0);
    } catch (Exception e) {
      return null;
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * Prints and logs the throwable, then always throws ExpException 950.
   */
  private void logSQLThrowableToFile(Throwable e)
    throws ExpException
  {
    e.printStackTrace();

    ExpCommonUtils.logThrowableToFile(e);

    throw new ExpException("950", null, "本地库执行出错");
  }
}
