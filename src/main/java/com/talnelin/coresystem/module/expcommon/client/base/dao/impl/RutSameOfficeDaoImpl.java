/*
 * Stores same-office records locally through MyBatis statements in the `rutSameOfficeItem`
 * namespace: it checks for and creates the table, writes rows, reads a maximum version value and
 * looks rows up by represent org code. `insertFromServer` converts `ISynchronize` objects into
 * `RutSameOfficeItem` beans and hands them to `insert`, which deletes and then inserts each row.
 * Each database method opens a session and closes it in finally. Failures go through
 * `logSQLThrowableToFile`, which logs them and throws `ExpException` code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IRutSameOfficeDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

public class RutSameOfficeDaoImpl extends BaseIbatisDao implements IRutSameOfficeDao {

    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The table-creation statement runs through `selectOne` with its result discarded and
            // no commit.
            sqlSession.selectOne("rutSameOfficeItem.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Writes the throwable to the log file and always throws, so control never returns to the
     * caller's catch block.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // No schema step is applied to `params` here; a null count fails on unboxing and
            // becomes an `ExpException`.
            return (Integer) sqlSession.selectOne("rutSameOfficeItem.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public int insert(List<RutSameOfficeItem> list) throws ExpException {
        SqlSession sqlSession = null;
        // `insertCount` sums the rows reported by each insert, so three items that each insert one
        // row give 3; rows removed by the delete statements are not counted.
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            // A null list skips the loop but still reaches the commit, and the method returns 0.
            if(list != null){
                for(RutSameOfficeItem item : list){
                    // Each item is removed with the mapped delete statement before it is inserted,
                    // so re-sending an item replaces whatever rows that delete matches instead of
                    // adding rows beside them.
                    sqlSession.delete("rutSameOfficeItem.delete", item);
                    insertCount += sqlSession.insert("rutSameOfficeItem.insert", item);
                }
            }
            // `commit(true)` forces a commit once, after the whole loop, covering every delete and
            // insert made for the list.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return insertCount;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return insertCount;
    }
    @Override
    public int insertFromServer(List<ISynchronize> list) throws ExpException {
        // A null list returns 0 without opening a session.
        if(list != null){
            List<RutSameOfficeItem> localList = new ArrayList<RutSameOfficeItem>();
            for(ISynchronize syn : list){
                // Null entries are skipped, and an entry whose properties fail to copy is printed
                // and dropped; from three entries with one null and one failed copy, only one item
                // reaches `insert`.
                if(syn == null){ continue; }
                RutSameOfficeItem item = new RutSameOfficeItem();
                try {
                    // `BeanUtils.copyProperties` takes the destination first, copying the
                    // same-named readable properties of `syn` into the new item.
                    BeanUtils.copyProperties(item, syn);
                    localList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this.insert(localList);
        }
        return 0;
    }

    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // The statement takes no parameter; a null result fails on unboxing to `long` and is
            // rethrown as `ExpException`.
            return (Long) sqlSession.selectOne("rutSameOfficeItem.selectMaxVersion");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public List<RutSameOfficeItem> getSameOffice(Map map) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // Returns every row that `selectByRepresentOrgCode` matches for the caller's map,
            // which must supply the keys that statement reads.
            return (List<RutSameOfficeItem>) (List<?>) sqlSession.selectList("rutSameOfficeItem.selectByRepresentOrgCode", map);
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
    public RutSameOfficeItem getSameOfficeOrgCode(String RepresentOrgCode) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map data = new HashMap();
            // The code is bound under the key `representOrgCode` and sent to the same statement as
            // `getSameOffice`.
            data.put("representOrgCode",RepresentOrgCode);
            sqlSession = getSqlSession();
            List<RutSameOfficeItem> list =  (List<RutSameOfficeItem>) (List<?>) sqlSession.selectList("rutSameOfficeItem.selectByRepresentOrgCode", data);
            // No match, or a null list, gives null; with several matches the first one in query
            // order is returned.
            if (list == null || list.size() == 0) {
                return null;
            } else {
                return list.get(0);
            }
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
