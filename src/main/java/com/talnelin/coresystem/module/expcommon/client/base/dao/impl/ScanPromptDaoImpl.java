/*
 * Reads and maintains scan prompt entries, each holding a destination, a destination number and an
 * org code, through MyBatis statements that are mostly in the `ScanPromptItem` namespace. Callers
 * can check for and create the table, list every entry, fetch one entry by destination and org
 * code, count matches, and add, update or delete an entry. Parameters are packed into string maps
 * whose key names must match those the mapped statements read. Every method opens its own session,
 * closes it in finally, and sends failures to `logSQLThrowableToFile`, which throws `ExpException`
 * code 950. Only `addScan` commits explicitly.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IScanPromptDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ScanPromptDaoImpl extends BaseIbatisDao implements IScanPromptDao {

    @Override
    public List<ScanPromptItem> getAll() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The generic `selectList` returns the typed list directly, and a query with no rows
            // gives an empty list rather than null.
            return sqlSession.selectList("ScanPromptItem.selectAll");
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
    public ScanPromptItem getScanByDestination(String destination, String orgCode) throws ExpException {

        SqlSession sqlSession = null;
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("destination", destination);
            data.put("orgCode", orgCode);
            sqlSession = this.getSqlSession();
            // `selectOne` returns null when no row matches and throws when more than one does;
            // that exception is printed and rethrown as `ExpException`.
            return (ScanPromptItem) sqlSession.selectOne("ScanPromptItem.selectByDestination", data);
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    @Override
    public void creatTable(String tableName) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The table name itself is the statement parameter, unlike `tableExist`, which wraps
            // it in a map and adds the schema step.
            sqlSession.selectOne("ScanPromptItem.createTable", tableName);
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

    }

    @Override
    public int tableExist(String tableName) throws ExpException {
        SqlSession sqlSession = null;
        // The map is built before the try so that both the schema step and the query use it; a
        // null `tableName` is stored as it is.
        Map params = new HashMap();
        params.put("tableName", tableName);
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            // A null count fails on unboxing to `int` and ends as `ExpException`.
            return (Integer) sqlSession.selectOne("ScanPromptItem.tableExist", params);
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

    }

    /**
     * Never returns normally: after printing and logging the throwable, it throws `ExpException`
     * code 950.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        //将错误信息存入文件
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }


    /**
     * 根据区域代码和分拣代码查询表中是否存在这条语句
     *
     * @param orgCode 区域代码
     * @param desNo   分拣代码
     * @return 是否存在
     */
    @Override
    public int selectByOrgCode(String orgCode, String desNo) throws ExpException {
        // `a` stays 0 when the list is null or nothing matches; otherwise it holds the row count,
        // e.g. 2 for two matching rows.
        int a = 0;
        Map<String, String> data = new HashMap<String, String>();
        // The `orgCode` argument is bound under the key `destination`, not `orgCode`, and `desNo`
        // under `destinationNo`, so the statement filters on those two keys.
        data.put("destination",orgCode);
        data.put("destinationNo",desNo);
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            List<ScanPromptItem> list = sqlSession.selectList("ScanPromptItem.selectByOrgCode", data);
            if (list != null) {
                a = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return a;
    }

    @Override
    public void addScan(ScanPromptItem item) throws ExpException {
        // `item` must not be null: its getters run before the try, so a null item throws a
        // `NullPointerException` that is not turned into `ExpException`.
        Map<String, String> data = new HashMap<String, String>();
        data.put("destination", item.getDestination());
        data.put("destinationNo", item.getDestinationNo());
        data.put("orgCode", item.getExpOrgCode());
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The id `addScan` carries no namespace, and MyBatis resolves such a short id only
            // while it is unique among the loaded statements.
            sqlSession.insert("addScan", data);
            // `commit(true)` forces the insert to be committed before the finally block closes the
            // session.
            sqlSession.commit(true);
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public void delScan(ScanPromptItem item) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // Only the destination string is sent, so the delete statement sees none of the item's
            // other fields; it runs through `selectOne` with its result dropped.
            sqlSession.selectOne("ScanPromptItem.delScan", item.getDestination());
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

    }

    @Override
    public void updateScan(ScanPromptItem item) throws ExpException {

        // Uses the same three keys as `addScan`, and `item` must be non-null for the same reason.
        Map<String, String> data = new HashMap<String, String>();
        data.put("destination", item.getDestination());
        data.put("destinationNo", item.getDestinationNo());
        data.put("orgCode", item.getExpOrgCode());
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();

            // Runs through `selectOne` with its result discarded, and, as in `delScan`, no commit
            // call follows.
            sqlSession.selectOne("ScanPromptItem.updateScan", data);
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public int selectByDestinationNo(String des, ScanPromptItem item) throws ExpException {
        int a = 0;
        Map<String, String> data = new HashMap<String, String>();
        // Destination and org code come from `item`, but `destinationNo` comes from `des`, so the
        // count is taken for the item's destination and org code paired with `des`.
        data.put("destination", item.getDestination());
        data.put("destinationNo", des);
        data.put("orgCode", item.getExpOrgCode());
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The returned value is the size of this list, e.g. a list of 2 rows returns 2, and a
            // null list leaves 0.
            List<ScanPromptItem> list = sqlSession.selectList("ScanPromptItem.selectByDestinationNo", data);
            if (list != null) {
                a = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return a;
    }
}
