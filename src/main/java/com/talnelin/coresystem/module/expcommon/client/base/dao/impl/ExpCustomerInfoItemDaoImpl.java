/*
 * Stores customer contact records in the local database and looks them up by mobile, address, name
 * or telephone. It also creates the table and its indexes. It is a Guice singleton with no fields,
 * and each method opens and closes its own SqlSession. The insert and lookups print errors and
 * return 0 or null. updateHitCount, delete and updateByPhoneAndAddress have no catch, so their
 * exceptions propagate once the session is closed. Only the DDL methods turn failures into
 * ExpException 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpCustomerInfoItemDaoImpl extends BaseIbatisDao
  implements IExpCustomerInfoItemDao
{
  /**
   * A failure is printed and returns 0, so 0 means either that no row was inserted or that an
   * error occurred.
   */
  public int insert(ExpCustomerInfoItem item)
  {
    SqlSession sqlSession = getSqlSession();
    int insertCount = 0;
    try {
      insertCount = sqlSession.insert("expCustomerInfoItem.insert", item);

      sqlSession.commit(true);
    } catch (Exception e) {
      e.printStackTrace();
      insertCount = 0;
    } finally {
      sqlSession.close();
    }
    return insertCount;
  }

  /**
   * Only cusMobile is put in the map. It uses the same selectById statement as the two-argument
   * overload, but without a cusAddr key.
   */
  public List<ExpCustomerInfoItem> selectById(String cusMobile)
  {
    SqlSession sqlSession = getSqlSession();
    try {
      Map data = new HashMap();
      data.put("cusMobile", cusMobile);
      List list = sqlSession.selectList("expCustomerInfoItem.selectById", data);
      return list;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      sqlSession.close();
    }
    return null;
  }

  /**
   * An empty address is stored as an explicit null, so the statement sees the same value for ""
   * and for null. Only the first matching row is returned, and null when there is none.
   */
  public ExpCustomerInfoItem selectById(String cusMobile, String cusAddr) {
    SqlSession sqlSession = getSqlSession();
    try {
      Map data = new HashMap();
      data.put("cusMobile", cusMobile);
      if (StringUtils.isEmpty(cusAddr))
        data.put("cusAddr", null);
      else {
        data.put("cusAddr", cusAddr);
      }
      List list = sqlSession.selectList("expCustomerInfoItem.selectById", data);

      return ((list == null) || (list.size() == 0)) ? null : (ExpCustomerInfoItem)list.get(0);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      sqlSession.close();
    }
    return null;
  }

  /**
   * Matches on key "id" and commits. Exceptions are not caught here and reach the caller.
   */
  public int updateHitCount(String id) {
    SqlSession sqlSession = getSqlSession();
    int updateCount = 0;
    try {
      Map data = new HashMap();
      data.put("id", id);
      updateCount = sqlSession.update("expCustomerInfoItem.updateHitCount", data);

      sqlSession.commit(true);
    } finally {
      sqlSession.close();
    }

    return updateCount;
  }

  /**
   * Deletes through deleteById and commits. Exceptions reach the caller.
   */
  public int delete(String id) {
    SqlSession sqlSession = getSqlSession();
    int deleteCount = 0;
    try {
      Map data = new HashMap();
      data.put("id", id);
      deleteCount = sqlSession.delete("expCustomerInfoItem.deleteById", data);

      sqlSession.commit(true);
    } finally {
      sqlSession.close();
    }

    return deleteCount;
  }

  /**
   * A blank address, including whitespace only, is set to null on the caller's own item, so the
   * argument is changed. This differs from selectById, which nulls only empty strings.
   */
  public int updateByPhoneAndAddress(ExpCustomerInfoItem item)
  {
    SqlSession sqlSession = getSqlSession();
    int updateCount = 0;
    try {
      String cusAddr = item.getCusAddr();
      if (StringUtils.isBlank(cusAddr))
        item.setCusAddr(null);
      updateCount = sqlSession.update("expCustomerInfoItem.updateByPhoneAndAddress", item);
      sqlSession.commit(true);
    } finally {
      sqlSession.close();
    }
    return updateCount;
  }

  /**
   * A failure is printed and returns null.
   */
  public List<ExpCustomerInfoItem> selectByName(String cusName)
  {
    SqlSession sqlSession = getSqlSession();
    try {
      Map data = new HashMap();
      data.put("cusName", cusName);
      List list = sqlSession.selectList("expCustomerInfoItem.selectByName", data);
      return list;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      sqlSession.close();
    }
    return null;
  }

  /**
   * Same as selectByName but keyed on "cusTel".
   */
  public List<ExpCustomerInfoItem> selectByTel(String cusTel)
  {
    SqlSession sqlSession = getSqlSession();
    try {
      Map data = new HashMap();
      data.put("cusTel", cusTel);
      List list = sqlSession.selectList("expCustomerInfoItem.selectByTel", data);
      return list;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      sqlSession.close();
    }
    return null;
  }

  /**
   * The name is built as prefix plus upper-cased input, for example "mobile" gives
   * IDX_EXP_CUSTOMER_MOBILE. Only "name", "code" and "mobile" run a statement.
   */
  public void createIndex(String indexName)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();
      Map params = new HashMap();
      String indexNames = "IDX_EXP_CUSTOMER_" + indexName.toUpperCase();
      params.put("indexName", indexNames);

      addDBSchema(params);

      if (indexName.equals("name"))
        sqlSession.selectOne("expCustomerInfoItem.createIndex_name", params);
      else if (indexName.equals("code"))
        sqlSession.selectOne("expCustomerInfoItem.createIndex_code", params);
      else if (indexName.equals("mobile")) {
        sqlSession.selectOne("expCustomerInfoItem.createIndex_mobile", params);
      }
    } catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "创建本地客户信息表索引时本地库执行出错！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  public void createTable(Map param)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      sqlSession.selectOne("expCustomerInfoItem.createTable", param);
    } catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "创建本地客户信息表时本地库执行出错！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }

  /**
   * addDBSchema changes the caller's map. A null count fails the unboxing and becomes ExpException
   * 950.
   */
  public int tableExist(Map params)
    throws ExpException
  {
    SqlSession sqlSession = null;
    try {
      sqlSession = getSqlSession();

      addDBSchema(params);

      return ((Integer)sqlSession.selectOne("expCustomerInfoItem.tableExist", params)).intValue();
    } catch (Exception e) {
      ExpCommonUtils.logThrowableToFile(e);

      throw new ExpException("950", null, "执行本地客户信息表存在判断时本地库执行出错！");
    } finally {
      if (sqlSession != null)
        sqlSession.close();
    }
  }
}
