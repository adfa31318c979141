/*
 * Stores and reads DownMachineItem rows in the local database through mapped statements in the
 * downMachineItem namespace, and checks or changes that table's schema. Each method opens its own
 * SqlSession from the inherited getSqlSession, commits its own writes and closes the session in
 * finally, so no session or transaction spans two calls. Every failure goes to
 * logSQLThrowableToFile, which logs it and ends by throwing ExpException with code 950. Server
 * data takes this path: insertFromServer copies ISynchronize beans into DownMachineItem objects,
 * then the list insert replaces each row by a delete followed by an insert, all under one commit.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IDownMachineItemDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Bound as a Guice singleton, so one instance is shared by every caller; the class holds no
 * instance fields, and all per-call state lives in the local SqlSession.
 */
@Singleton
public class DownMachineItemDaoImpl extends BaseIbatisDao implements IDownMachineItemDao {

    /**
     * Inserts one row and commits it, returning the count that the insert statement reports;
     * unlike the list insert, it does not delete an existing row first.
     */
    @Override
    public int insert(DownMachineItem downMachineItem) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("downMachineItem.insert", downMachineItem);
            // commit(true) forces the commit even when the session does not mark itself dirty.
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
     * Catches Throwable rather than Exception, so Errors raised during the update are also logged
     * and rethrown as ExpException.
     */
    @Override
    public int update(DownMachineItem downMachineItem) throws ExpException {
        SqlSession sqlSession = null;
        int updateCount = 0;
        try {
            sqlSession = getSqlSession();
            updateCount = sqlSession.update("downMachineItem.updateById", downMachineItem);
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

    /**
     * Binds the id under the map key macAdress and returns only the first row, or null when there
     * are no rows; any further rows are ignored.
     */
    @Override
    public DownMachineItem selectById(String id) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap data = new HashMap();
            data.put("macAdress", id);
            @SuppressWarnings("unchecked")
            List<DownMachineItem> right = sqlSession.selectList("downMachineItem.selectById", data);
            return (right != null && right.size() != 0) ? right.get(0) : null;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    /**
     * Uses the same first-row-or-null rule as selectById, with userId bound as a second filter
     * key.
     */
    public DownMachineItem selectByMacAndUserId(String id, String userId) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap data = new HashMap();
            data.put("macAdress", id);
            data.put("userId", userId);
            @SuppressWarnings("unchecked")
            List<DownMachineItem> right = sqlSession.selectList("downMachineItem.selectByMacAndUserId", data);
            return (right != null && right.size() != 0) ? right.get(0) : null;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    /**
     * Skips null entries and copies each remaining one into a new DownMachineItem; a failed copy
     * throws at once, so nothing from the batch is written. A null list returns 0 without opening
     * a session. Example: [a, null, b] gives two beans and returns the count from insert(rights).
     */
    @Override
    public int insertFromServer(List<ISynchronize> right) throws ExpException {
        if (right != null) {
            List<DownMachineItem> rights = new ArrayList<DownMachineItem>();
            for (ISynchronize tmp : right) {
                if (tmp == null) {
                    continue;
                }
                DownMachineItem trans = new DownMachineItem();
                try {
                    BeanUtils.copyProperties(trans, tmp);
                    rights.add(trans);
                } catch (Exception e) {
                    logSQLThrowableToFile(e);
                }
            }
            return insert(rights);
        }
        return 0;
    }

    /**
     * All deletes and inserts share one session and are committed together only after the loop
     * ends; if any statement fails, the commit is never reached. A null list still opens a
     * session, commits nothing and returns 0.
     */
    @Override
    public int insert(List<DownMachineItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if (list != null) {
                for (DownMachineItem downMachineItem : list) {
                    // 保证唯一，先删后插入
                    sqlSession.delete("downMachineItem.delete", downMachineItem);
                    // Only insert counts are added, so three items that each insert one row give
                    // 3, whatever the deletes removed.
                    insertCount += sqlSession.insert("downMachineItem.insert", downMachineItem);
                }
            }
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
     * The result is cast to Long and unboxed; if the query yields null, the NullPointerException
     * is caught and turned into ExpException rather than 0.
     */
    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            return (Long) sqlSession.selectOne("downMachineItem.selectMaxVersion");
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
     * Runs the DDL through selectOne with the caller's map, without commit and without the
     * addDBSchema step that tableExist applies.
     */
    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("downMachineItem.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Passes params through the inherited addDBSchema before the query, then unboxes the Integer
     * result; a null result becomes ExpException by way of the catch.
     */
    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            return (Integer) sqlSession.selectOne("downMachineItem.tableExist", params);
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
     * Returns the unboxed Integer from a query that takes no parameters; a null result ends in
     * ExpException.
     */
    @Override
    public int checkDownMachineExist() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            return (Integer) sqlSession.selectOne("downMachineItem.checkDownMachineExist");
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
     * Prints the stack trace and writes the throwable to the log file, then throws ExpException
     * 950, so a failed call surfaces as an exception and not as the default 0 or null that follows
     * the try.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * The same first-row-or-null lookup on macAdress as selectById, run through the selectByMac
     * statement.
     */
    @Override
    public DownMachineItem selectByMac(String id) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap data = new HashMap();
            data.put("macAdress", id);
            @SuppressWarnings("unchecked")
            List<DownMachineItem> right = sqlSession.selectList("downMachineItem.selectByMac", data);
            return (right != null && right.size() != 0) ? right.get(0) : null;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    /**
     * Runs the column DDL through selectOne with an empty parameter map and does not commit.
     */
    @Override
    public void addColumn() throws ExpException {
        SqlSession sqlSession = null;
        Map param = new HashMap();
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("downMachineItem.addColumn", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Works like tableExist: it applies addDBSchema to params, and a null count ends in
     * ExpException.
     */
    @Override
    public int columnExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            return (Integer) sqlSession.selectOne("downMachineItem.columnExist", params);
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
     * Returns null, not an empty list, when nothing matches, so callers must check for null before
     * iterating.
     */
    @Override
    public List<DownMachineItem> getRutMachineList() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap params = new HashMap();
            @SuppressWarnings("unchecked")
            List<DownMachineItem> _list = sqlSession.selectList("downMachineItem.selectRutMachineList", params);
            return (_list != null && _list.size() != 0) ? _list : null;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return null;
    }

    /**
     * Like update, it catches Throwable and commits within the call.
     */
    @Override
    public int updateRutMachine(DownMachineItem downMachineItem) throws ExpException {
        SqlSession sqlSession = null;
        int updateCount = 0;
        try {
            sqlSession = getSqlSession();
            updateCount = sqlSession.update("downMachineItem.updateRutMachine", downMachineItem);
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

    /**
     * Inserts through the saveRutMachine statement and commits; it does not delete any earlier row
     * first.
     */
    @Override
    public int saveRutMachine(DownMachineItem downMachineItem) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("downMachineItem.saveRutMachine", downMachineItem);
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
     * Deletes only by the item's MAC address, bound under the key macAddress; the lookups above
     * use macAdress. A null item fails in getMacAddress, and the failure surfaces as ExpException.
     */
    @Override
    public int deleteRutMachine(DownMachineItem downMachineItem) throws ExpException {
        SqlSession sqlSession = null;
        int deleteCount = 0;
        HashMap params;
        try {
            sqlSession = getSqlSession();
            params = new HashMap();
            params.put("macAddress", downMachineItem.getMacAddress());
            deleteCount = sqlSession.delete("downMachineItem.deleteRutMachine", params);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return deleteCount;
    }

}
