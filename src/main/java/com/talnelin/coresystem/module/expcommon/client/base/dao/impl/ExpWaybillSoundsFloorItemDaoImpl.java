/*
 * Reads and writes ExpOpRecordPortItem rows in a local database through MyBatis statements in the
 * expOpRecordPortItem namespace, plus one lookup that returns an ExpSoundFloorItem. Every method
 * takes its own session from the inherited getSqlSession, commits writes with commit(true) and
 * closes the session in finally. insertFromServer copies incoming items and hands the copies to
 * the list insert, which replaces each row by deleting it before inserting it again. Each catch
 * block passes the failure to logSQLThrowableToFile, which logs it and throws ExpException with
 * code 950, so database errors reach the caller as that exception rather than as a zero or null
 * result.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillSoundsFloorItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpSoundFloorItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;

public class ExpWaybillSoundsFloorItemDaoImpl extends BaseIbatisDao implements IExpWaybillSoundsFloorItemDao {

    /**
     * 单条记录插入
     * 
     * @param entity
     *            ExpOpRecordPortItem 单条记录	
     * @return 成功记录条数
     * @throws ExpException
     *             错误
     */
    public int insert(ExpOpRecordPortItem entity) throws ExpException {
        SqlSession sqlSession = null;
        int size = 0;
        try {
            sqlSession = this.getSqlSession();
             size = sqlSession.insert("expOpRecordPortItem.insert", entity);
             sqlSession.commit(true);
        } catch (Exception e) {
            // The helper always throws ExpException, so a failure never reaches the return of 0
            // below; the finally block still closes the session before the exception leaves.
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return size;
    }
    
    /**
     * 同步插入集合
     * 
     * @param list
     *            List<ExpOpRecordPortItem> 插入集合
     * @return int 成功记录数
     * @throws ExpException
     *             错误
     */
    @Override
    public int insertFromServer(List<ExpOpRecordPortItem> list) throws ExpException {
        // A null list returns 0 without opening a session, and null elements inside the list are
        // skipped.
        if(list != null) {
            List<ExpOpRecordPortItem> entityList = new ArrayList<ExpOpRecordPortItem>();
            for(ExpOpRecordPortItem srcItem : list){
                if(srcItem == null){
                    continue;
                }
                // Each element is copied property by property into a fresh object, so the batch
                // insert works on copies rather than the caller's instances; if copying fails,
                // that item is dropped with only a printed stack trace, so the result can be lower
                // than the list size.
                ExpOpRecordPortItem targetItem = new ExpOpRecordPortItem();
                try {
                    BeanUtils.copyProperties(targetItem, srcItem);
                    entityList.add(targetItem);
                } catch (Exception e) {
                    e.printStackTrace();
                } 
                
            }
            return insert(entityList);
        } else {
            return 0;
        }
    }

    /**
     * 批量插入
     * 
     * @param list
     *            List<ExpOpRecordPortItem> 批量插入集合
     * @return int 成功记录条数
     * @throws ExpException
     *             错误
     */
    public int insert(List<ExpOpRecordPortItem> list) throws ExpException {
        SqlSession sqlSession = null;
        int size = 0;
        try {
            sqlSession = this.getSqlSession();
            // A null list still reaches the commit and returns 0.
            if(list != null) {
                for (ExpOpRecordPortItem portItem : list) {
                    // 同步数据时，若数据已存在，执行删除
                    sqlSession.delete("expOpRecordPortItem.delete", portItem);
                    // Only insert counts are summed, so three items that each insert one row
                    // return 3 however many rows the deletes removed; all deletes and inserts
                    // share this session and are committed together after the loop.
                    size += sqlSession.insert("expOpRecordPortItem.insert", portItem);
                }
            }
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return size;
    }

    /**
     * 查询最大版本号
     * 
     * @return long 最大版本号
     * @throws ExpException
     *             错误
     */
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The cast unboxes the statement's result, so if it returns null the unboxing throws
            // NullPointerException, which the catch turns into ExpException instead of returning
            // 0.
            long max = (Long) sqlSession.selectOne("expOpRecordPortItem.selectMaxVersion");
            return max;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return 0;
    }

    /**
     * 创建表
     * 
     * @param params
     *            Map 创建表参数
     * @throws ExpException
     *             ExpException
     */
    public void createTable(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The table statement runs through selectOne, and no commit is issued here.
            sqlSession.selectOne("expOpRecordPortItem.createTable", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }
    
    /**
     * 检查表是否存在
     * 
     * @param params
     *            Map 检查参数
     * @throws ExpException
     *             ExpException
     */
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The inherited addDBSchema is applied to params before the existence query runs, and
            // the query's integer result is returned as is.
            addDBSchema(params);
            return (Integer) sqlSession.selectOne(
                    "expOpRecordPortItem.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return 0;
    }

    /**
     * 日志记录
     * 
     * @param e
     *            Throwable 日志信息
     * @throws ExpException
     *             ExpException
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        // Prints the stack trace, writes the error to the log file, then always throws
        // ExpException with code 950.
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * 根据目标方和始发方查询信息
     * 
     * @param desOrgCode
     *            String 目标方
     * @param orgCode
     *            String 始发方
     * @return ExpSoundFloorItem 结果信息
     * @throws ExpException
     *             ExpException
     */
    public ExpSoundFloorItem selectByDes(String desOrgCode, String orgCode)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObject = new HashMap();
            parameterObject.put("des_org_code", desOrgCode);
            parameterObject.put("org_code", orgCode);
            // Only the first row of the list is used even when several match, and no match returns
            // null.
            List list = sqlSession.selectList("expOpRecordPortItem.selectByDes",
                    parameterObject);
            if (list == null || list.size() == 0) {
                return null;
            }
            return (ExpSoundFloorItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession != null) sqlSession.close();
        }
        return null;
    }
}
