/*
 * Reads and writes ExpCodExpcontrol rows in the local database through MyBatis mapped statements
 * in the expCodExpcontrolItem namespace. Each method opens its own SqlSession from the base DAO
 * and closes it in finally, so no session is shared between calls. tableExist and createTable let
 * a caller check for the table and create it. insertFromServer turns server records into local
 * beans and passes them to insert, and selectMaxVersion reads the highest stored version. Database
 * failures are logged to file and rethrown as ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCodExpcontrolDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCodExpcontrol;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpCodExpcontrolDaoImpl extends BaseIbatisDao
  implements IExpCodExpcontrolDao
{
  /**
   * The base class's addDBSchema is applied to the caller's own map, so that map is changed before
   * the query runs. The result is unboxed as an Integer, so a null result fails here and ends as
   * ExpException 950 through the catch.
   */
  public int tableExist(Map params)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try
    {
      sqlSession = getSqlSession();

      addDBSchema(params);

      return ((Integer) sqlSession.selectOne("expCodExpcontrolItem.tableExist", params)).intValue();
    } catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "执行本地客户信息表存在判断时本地库执行出错！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * The DDL runs through selectOne because it is mapped as a statement. Any failure is logged and
   * rethrown as ExpException 950.
   */
  public void createTable(Map param)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      sqlSession.selectOne("expCodExpcontrolItem.createTable", param);
    } catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "创建本地表T_MDM_COD_EXPCONTROL失败！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * orgCode is the only filter and goes under the key "orgCode". Errors surface as ExpException
   * because logSQLThrowableToFile always throws.
   */
  public List<ExpCodExpcontrol> selectList(String orgCode) throws ExpException
  {
    SqlSession sqlSession = getSqlSession();
    try {
      Map params = new HashMap();
      params.put("orgCode", orgCode);

      List list = sqlSession.selectList("expCodExpcontrolItem.selectList", params);
      return list;
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      sqlSession.close();
    }

    return null;
  }

  public List<ExpCodExpcontrol> selectAll()
    throws ExpException
  {
    SqlSession sqlSession = getSqlSession();
    try {
      List list = sqlSession.selectList("expCodExpcontrolItem.selectAll");
      return list;
    } catch (Exception e) {
      logSQLThrowableToFile(e);

      return null;
    } finally {
      sqlSession.close();
    }
  }

  /**
   * A null list returns 0 without opening a session. Null entries are skipped, and an entry whose
   * property copy fails is printed and dropped. For example, 3 entries with one null pass 2 beans
   * to insert.
   */
  public int insertFromServer(List<ISynchronize> list) throws ExpException
  {
    if (list != null) {
      List<ExpCodExpcontrol> localList = new ArrayList<>();
      for (ISynchronize syn : list) {
        if (syn == null) {
          continue;
        }

        ExpCodExpcontrol item = new ExpCodExpcontrol();
        try {
          BeanUtils.copyProperties(item, syn);
          localList.add(item);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      return insert(localList);
    }

    return 0;
  }

  /**
   * Each item is deleted before it is inserted, so an item sent again replaces its earlier copy,
   * as far as the delete statement matches it. The count sums the insert results: 2 items that
   * each insert 1 row return 2.
   */
  public int insert(List<ExpCodExpcontrol> list)
    throws ExpException
  {
    SqlSession sqlSession = null;
    int insertCount = 0;
    try {
      sqlSession = getSqlSession();

      if (list != null) {
        for (ExpCodExpcontrol item : list) {
          sqlSession.delete("expCodExpcontrolItem.delete", item);
          insertCount += sqlSession.insert("expCodExpcontrolItem.insert", item);
        }
      }

      // The single commit comes after the whole loop, so an exception part-way through never
      // reaches it.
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
   * The scalar result is cast to Long and unboxed, so a null result also goes to the catch.
   */
  public long selectMaxVersion()
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();
      return ((Long) sqlSession.selectOne("expCodExpcontrolItem.selectMaxVersion")).longValue();
    } catch (Exception e) {
      logSQLThrowableToFile(e);
    } finally {
      if (sqlSession != null) {
        sqlSession.close();
      }
    }

    return 0L;
  }

  /**
   * Prints the stack trace, writes it to the log file, then always throws ExpException 950. Code
   * after a catch that calls this helper is not reached.
   */
  private void logSQLThrowableToFile(Throwable e) throws ExpException {
    e.printStackTrace();

    ExpCommonUtils.logThrowableToFile(e);

    throw new ExpException("950", null, "本地库执行出错");
  }
}
