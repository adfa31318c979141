/*
 * Saves P2P taking items into the local database, replacing each existing row by deleting it
 * before inserting the new one. insertFromServer turns synchronised server objects into
 * ExpP2PTakingItem copies and hands them to insert, which does every write in one SqlSession with
 * one commit. A failure there surfaces as ExpException "950".
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpP2PTakingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BatchOperateDao;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class ExpP2PTakingItemDaoImpl extends BatchOperateDao implements IExpP2PTakingItemDao {
    /**
     * Null entries are skipped. An entry whose property copy throws has its trace printed and is
     * left out, while the rest carry on. A null list returns 0 without opening a session.
     */
    @Override
    public int insertFromServer(List<ISynchronize> list) throws ExpException {
        if (list != null) {
            List<ExpP2PTakingItem> localList = new ArrayList<ExpP2PTakingItem>();
            for (ISynchronize syn : list) {
                if (syn == null) {
                    continue;
                }
                ExpP2PTakingItem item = new ExpP2PTakingItem();
                try {
                    BeanUtils.copyProperties(item, syn);
                    localList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return insert(localList);
        } else {
            return 0;
        }
    }

    /**
     * Each item is deleted and then inserted, and only the insert counts are summed, so replacing
     * 3 existing rows returns 3. The commit runs once after the loop, so a failure on any item
     * throws before this method commits anything. A null list still opens a session and commits,
     * then returns 0.
     */
    @Override
    public int insert(List<ExpP2PTakingItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if (list != null) {
                for (ExpP2PTakingItem item : list) {
                    sqlSession.delete("expP2PTakingItem.delete", item);
                    insertCount += sqlSession.insert("expP2PTakingItem.insert", item);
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


    private void logSQLThrowableToFile(Throwable e) throws ExpException{
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }


}
