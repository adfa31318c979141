/*
 * Keeps local OrgGroupBuildOrgItemII rows in step with server data through mapped statements in
 * the "orgGroupBuildOrgItemII" namespace. Each public method opens its own SqlSession from
 * BaseIbatisDao, runs one statement and closes the session in finally, so methods share no session
 * or transaction. insertFromServer copies the downloaded objects onto local items and passes them
 * to insert, which replaces each row and commits once. Every caught failure goes through
 * logSQLThrowableToFile, which always throws ExpException "950", so callers see an exception
 * rather than the default return values.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgGroupBuildOrgItemIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgGroupBuildOrgItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 业务单元设置本地操作
 */
@Singleton
public class OrgGroupBuildOrgItemIIDaoImpl extends BaseIbatisDao implements IOrgGroupBuildOrgItemIIDao {

    /**
     * 建表
     * 
     * @param param
     *            表名
     * @throws ExpException
     */
    public void createTable(Map param) throws ExpException {
        // Declared outside the try so the finally block can close the session even when the
        // statement throws.
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // selectOne only executes the DDL statement; its result is ignored, and param supplies
            // whatever the mapped statement reads, such as the table name.
            sqlSession.selectOne("orgGroupBuildOrgItemII.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Prints the trace, writes it to the log file through ExpCommonUtils, then always throws, so
     * no catch block that calls it ever falls through to the code after it.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * 判断表是否存在
     * 
     * @param params
     *            表名
     * @return 1 存在, 0 不存在
     * @throws ExpException
     */
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // addDBSchema is applied to the caller's own map before the query, so the tableExist
            // statement sees whatever it adds alongside the table name.
            addDBSchema(params);
            // The result is unboxed directly: a null from the statement raises
            // NullPointerException, which the catch turns into ExpException.
            return ((Integer) sqlSession.selectOne("orgGroupBuildOrgItemII.tableExist", params)).intValue();
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

        // Only satisfies the compiler; the catch above always throws through the helper.
        return 0;
    }

    /**
     * @param list
     *            插入list表
     * @throws ExpException
     */
    public int insertFromServer(List<ISynchronize> list) throws ExpException {

        // A null list returns 0 without opening a session, while an empty list still goes to
        // insert, which commits and returns 0.
        if (list != null) {
            List<OrgGroupBuildOrgItemII> localList = new ArrayList<OrgGroupBuildOrgItemII>();
            for (ISynchronize syn : list) {
                if (syn == null)
                    continue;

                OrgGroupBuildOrgItemII item = new OrgGroupBuildOrgItemII();
                try {
                    // BeanUtils copies properties with matching names from syn onto the new item.
                    // If the copy fails, the element is dropped after its trace is printed, so
                    // with 5 inputs and one failure at most 4 rows are inserted.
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

    public int insert(List<OrgGroupBuildOrgItemII> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();

            if (list != null) {
                // 先删除已有记录再插入
                for (OrgGroupBuildOrgItemII item : list) {
                    // Deleting by the same item before inserting makes a re-downloaded record
                    // replace its old row instead of adding a duplicate.
                    sqlSession.delete("orgGroupBuildOrgItemII.delete", item);
                    // Sums the row counts the mapper reports; for example, three items inserting
                    // one row each give 3.
                    insertCount += sqlSession.insert("orgGroupBuildOrgItemII.insert", item);
                }
            }

            // One commit covers the whole batch. If any delete or insert throws first, this commit
            // is never reached.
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
     * 获取最大版本号
     * 
     * @return 最大版本号
     * @throws ExpException
     */
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // Unboxed without a null check, so a null maximum becomes an ExpException through the
            // catch.
            return ((Long) sqlSession.selectOne("orgGroupBuildOrgItemII.selectMaxVersion")).longValue();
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
	 * 获取所有对象ID
	 * 
	 * @return ID列表
	 * @throws ExpException
	 */
    @Override
	public List<String> selectAllIdForDataComp() throws ExpException {
    	SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The list is returned as is from selectList; the session is closed in finally before
            // the caller reads it.
            return sqlSession.selectList("orgGroupBuildOrgItemII.selectAllIdForDataComp");
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }

        }
        return null;
	}

    
}
