/*
 * Keeps a local copy of freight records in step with server data through MyBatis statements in the
 * freightItem namespace. insertFromServer turns each incoming Freight into a FreightItem. Before
 * that, it makes sure the local table exists with tableExist and createTable. It then hands the
 * batch to insert(List), which deletes and re-inserts each row in one session with one commit.
 * Every method opens its own session and closes it in finally. Any caught error goes through
 * logSQLThrowableToFile, which logs it and throws ExpException, so a failed call never returns its
 * default 0 or null.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.freight.domain.Freight;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IFreightItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.FreightItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Guice singleton with no mutable instance state, so one shared instance is fine; each call gets
 * its own SqlSession.
 */
@Singleton
public class FreightItemDaoImpl extends BaseIbatisDao implements IFreightItemDao {

    // 服务器到本地的 缓存数据表
    private static final String TABLE_NAME = "tableName";

    /**
     * Value stored under the TABLE_NAME key when insertFromServer asks whether the local table
     * exists and, if not, creates it.
     */
    private static final String T_MDM_FREIGHT = "T_MDM_FREIGHT";

    @Override
    public int insert(FreightItem item) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            temp = sqlSession.insert("freightItem.insert", item);
            // commit(true) forces the commit even when MyBatis sees no pending change; temp holds
            // the row count the insert reported.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    @Override
    public int update(FreightItem item) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            temp = sqlSession.update("freightItem.updateById", item);
            sqlSession.commit(true);
        } catch (Throwable e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    @Override
    public FreightItem selectById(String id) throws ExpException {
        SqlSession sqlSession = null;
        FreightItem result = null;
        try {
            sqlSession = getSqlSession();
            Map data = new HashMap();
            // The selectById statement reads its parameter from a map under the key "id".
            data.put("id", id);
            List list = sqlSession.selectList("freightItem.selectById", data);
            // No match returns null, and the finally block still closes the session; with several
            // matches only the first row is used.
            if(list == null || list.size() == 0)
                return null;
            result = (FreightItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return result;
    }

    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        long version = 0;
        try {
            sqlSession = getSqlSession();
            // Unboxes the single value from selectMaxVersion; a null result fails the unboxing
            // inside the try and surfaces as ExpException like any SQL error.
            version = (Long)sqlSession.selectOne("freightItem.selectMaxVersion");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return version;
    }

    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("freightItem.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            // The same map goes through the inherited addDBSchema before the count query, so the
            // statement receives the map as that call leaves it.
            addDBSchema(params);
            temp = (int) sqlSession.selectOne("freightItem.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }

    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        // Always throws, so in every caller the catch block ends here and the later return of the
        // default value runs only on success; code 950 is used for every local database failure in
        // this class.
        throw new ExpException("950", null, "本地库执行出错");
    }
    /**
     * 用于和服务器比较结果，增量存入本地库，可以无条件覆盖。
     *
     * @param list
     * @return 本次操作执行成功条数
     */
    @Override
    public int insertFromServer(List<ISynchronize> list) throws ExpException {

        // A null list returns 0 without touching the database; an empty list still runs the table
        // check and then inserts nothing.
        if (list != null) {

            // 先判断服务器 到本地对应的现在是否建立，若未建立则先创建表
            Map map = new HashMap();
            map.put(TABLE_NAME, T_MDM_FREIGHT);
            // tableExist returns the count from its query, so 0 or less is taken to mean the table
            // is missing, and it is created before any row is written.
            if (this.tableExist(map) <= 0) {
                this.createTable(map);
            }

            // Example: three elements, one of them null, give two FreightItems; if each insert
            // reports one row, the method returns 2.
            List<FreightItem> freightList = new ArrayList();
            for (ISynchronize syn : list) {
                if (syn == null) {
                    continue;
                }
                // Each non-null element must be a Freight; anything else throws ClassCastException
                // here, outside any catch and before any row is written.
                Freight freight = (Freight) syn;
                FreightItem freightItem = new FreightItem();
                freightItem.setId(freight.getId());
                freightItem.setName(freight.getName());
                freightItem.setProductId(freight.getProductId());
                freightItem.setOrgId(freight.getOrgId());
                freightItem.setDescription(freight.getDescription());
                freightItem.setStatus(freight.getStatus());
                freightItem.setVersionNo(freight.getVersionNo());
                freightItem.setCreateUserCode(freight.getCreateUserCode());
                freightItem.setCreateOrgCode(freight.getCreateOrgCode());
                freightItem.setCreateTime(freight.getCreateTime());
                freightItem.setModifyTime(freight.getModifyTime());
                freightItem.setModifyUserCode(freight.getModifyUserCode());
                freightItem.setModifyOrgCode(freight.getModifyOrgCode());
                freightItem.setEnglishName(freight.getEnglishName());
                freightItem.setCode(freight.getCode());
                freightItem.setOrgCode(freight.getOrgCode());
                freightItem.setRange(freight.getRange());
                freightList.add(freightItem);
            }

            //立即入库
            return this.insert(freightList);
        }
        return 0;
    }

    @Override
    public int insert(List<FreightItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int temp = 0;
        try {
            sqlSession = getSqlSession();
            if(list != null) {
                // Each item is deleted and then inserted inside the same session; temp sums only
                // the insert counts, not the deletes.
                for(FreightItem item : list){
                    // 先删除已有记录再插入
                    sqlSession.delete("freightItem.delete", item);
                    temp += sqlSession.insert("freightItem.insert", item);
                }
            }
            // There is one commit after the whole loop; if any statement fails, ExpException is
            // thrown instead of a partial count being returned.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return temp;
    }
}
