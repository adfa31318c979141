/*
 * Keeps a local table of ExpWaybillTakingReturnSorting records through MyBatis statements whose
 * ids are prefixed by NAME_SPACE. Single and list updates run the same update statement once per
 * item, while deletes pass whole lists to the deleteBatch statement. updateBatch and deleteBatch
 * split lists longer than 200 into chunks of at most 200, all run in one session with a single
 * commit after the last one. deleteBatchById and queryUnUpload build entity objects and delegate
 * to deleteBatch and query. Every catch block hands the failure to logSQLThrowableToFile, which
 * prints and files it and throws ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillTakingReturnSortingDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * Guice shares one instance; the class holds only static constants, and each method opens and
 * closes its own session.
 */
@Singleton
public class ExpWaybillTakingReturnSortingItemDaoImpl extends AutoBaseIbatisDao implements IExpWaybillTakingReturnSortingDao {

    private static final String TABLE_NAME = "tableName";
    private static final String T_MDM_ORG_PACKAGE_RULE_SORTING = "T_EXP_WAYBILL_TAKING_RETURN_SORTING";
    /**
     * Prefix joined with the statement ids, so NAME_SPACE + "update" names
     * expWaybillTakingReturnSorting.update.
     */
    private static final String NAME_SPACE = "expWaybillTakingReturnSorting.";
    
    /**
     * 按照主键更新字段
     * @param item ExpWaybillTakingReturnSorting
     * @return 更新条数
     * @throws ExpException
     */
    public int update(ExpWaybillTakingReturnSorting item)
            throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try{
            sqlSession = this.getSqlSession();
            // Updates one record by its key and commits at once, returning the reported row count.
            num = sqlSession.update(NAME_SPACE + "update", item);
            sqlSession.commit(true);
        }catch(Throwable e){
        	logSQLThrowableToFile(e);
        }finally{
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }

    public int updateList(List<ExpWaybillTakingReturnSorting> list)
            throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try{
            sqlSession = this.getSqlSession();
            // Every item is updated in this one session and committed together after the loop; a
            // null list throws inside the try and is turned into ExpException.
            for(ExpWaybillTakingReturnSorting item : list) {
                 num = sqlSession.update(NAME_SPACE + "update", item);
            }
            sqlSession.commit(true);
        }catch(Throwable e){
        	logSQLThrowableToFile(e);
        }finally{
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }
    
    public int updateBatch(List<ExpWaybillTakingReturnSorting> list)
            throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try{
            sqlSession = this.getSqlSession();
            // 超过200条时分批处理
            int perCount = 200;
            if(list.size() > perCount) {
                int sub = 0;
                // sub is the number of chunks, rounded up: 450 items give 450 / 200 + 1 = 3, while
                // 400 items give exactly 2.
                if(list.size() % perCount == 0){
                    sub = list.size() / perCount;
                }else{
                    sub =list.size() / perCount + 1;
                }
                
                int startIndex = 0;
                int endIndex = list.size();
                ExpWaybillTakingReturnSorting[] entityArray = list.toArray(new ExpWaybillTakingReturnSorting[]{});
                ExpWaybillTakingReturnSorting[] reEntityArray = null;
                for(int i = 0; i < sub; i++) {
                    startIndex = i * perCount;
                    // endIndex holds a chunk length, not an end position: with 450 items, chunks
                    // start at 0, 200 and 400 with lengths 200, 200 and 50, because 400 + 200 is
                    // not below 450.
                    endIndex = startIndex + perCount < list.size() ? perCount : list.size() - startIndex;
                    reEntityArray = new ExpWaybillTakingReturnSorting[endIndex];
                    System.arraycopy(entityArray, startIndex, reEntityArray, 0, endIndex);
                    List<ExpWaybillTakingReturnSorting> reList = Arrays.asList(reEntityArray);
                    for(ExpWaybillTakingReturnSorting item : reList) {
                        sqlSession.update(NAME_SPACE + "update", item);
                    }
                    // num adds the chunk length, so the result counts items submitted, not rows
                    // the updates actually changed.
                    num = num + endIndex;
                }
            } else {
                for(ExpWaybillTakingReturnSorting item : list) {
                    sqlSession.update(NAME_SPACE + "update", item);
                }
                // For 200 items or fewer, the loop runs once and the list size is returned as the
                // count.
                num = num + list.size();
            }
            // All chunks run in the same session, and a single commit follows the last one.
            sqlSession.commit(true);
        }catch(Throwable e){
        	logSQLThrowableToFile(e);
        }finally{
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }
    
    /**
     * 按照主键删除记录
     * @param list List<ExpWaybillTakingReturnSorting>
     * @return 删除条数
     * @throws ExpException
     */
    public int deleteBatch(List<ExpWaybillTakingReturnSorting> list) throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try{
            sqlSession = this.getSqlSession();
            // 超过200条时分批处理
            int perCount = 200;
            if(list.size() > perCount) {
                int sub = 0;
                if(list.size() % perCount == 0){
                    sub = list.size() / perCount;
                }else{
                    sub =list.size() / perCount + 1;
                }
                
                int startIndex = 0;
                int endIndex = list.size();
                ExpWaybillTakingReturnSorting[] entityArray = list.toArray(new ExpWaybillTakingReturnSorting[]{});
                ExpWaybillTakingReturnSorting[] reEntityArray = null;
                for(int i = 0; i < sub; i++) {
                    startIndex = i * perCount;
                    endIndex = startIndex + perCount < list.size() ? perCount : list.size() - startIndex;
                    reEntityArray = new ExpWaybillTakingReturnSorting[endIndex];
                    System.arraycopy(entityArray, startIndex, reEntityArray, 0, endIndex);
                    List<ExpWaybillTakingReturnSorting> reList = Arrays.asList(reEntityArray);
                    // Each chunk goes to the deleteBatch statement as one list parameter, so one
                    // call covers up to 200 items; num again counts items passed, not rows
                    // deleted.
                    sqlSession.delete(NAME_SPACE + "deleteBatch", reList);
                    num = num + endIndex;
                }
            } else {
                sqlSession.delete(NAME_SPACE + "deleteBatch", list);
                num = num + list.size();
            }
            sqlSession.commit(true);
        }catch(Throwable e){
            System.out.println(e.getMessage());
            logSQLThrowableToFile(e);
        }finally{
            if(sqlSession!=null) sqlSession.close();
        }
        return num;

    }
    
    
    public int deleteBatchById(List<String> ids) throws ExpException {
        // Each id is wrapped in an otherwise empty entity so the key-based deleteBatch statement
        // can be reused; the result is the number of ids passed.
        List<ExpWaybillTakingReturnSorting> list = new ArrayList<ExpWaybillTakingReturnSorting>();
        for(String id : ids) {
            ExpWaybillTakingReturnSorting item = new ExpWaybillTakingReturnSorting();
            item.setId(id);
            list.add(item);
        }
        
        return deleteBatch(list);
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
            // The table statement runs through selectOne, and no commit follows.
            sqlSession.selectOne(NAME_SPACE + "createTable", params);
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
            // The inherited addDBSchema is applied to params before the existence query, and its
            // integer result is returned directly.
            addDBSchema(params);
            return (Integer) sqlSession.selectOne(
                    NAME_SPACE + "tableExist", params);
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return 0;
    }

    public List query(ExpWaybillTakingReturnSorting item) throws ExpException {
        List resultList = null;
        
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // The item acts as the filter object for the select statement, and the list from
            // selectList is returned as is.
            resultList = sqlSession.<ExpWaybillTakingReturnSorting>selectList(
                    NAME_SPACE + "select", item);
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        
        return resultList;
    }

    public List queryUnUpload(Integer batch) throws ExpException {
        ExpWaybillTakingReturnSorting item = new ExpWaybillTakingReturnSorting();
        // Builds a filter with limit set to batch and status "0", then reuses query, so batch caps
        // how many records come back only as far as the select statement applies the limit.
        item.setLimit(batch);
        item.setStatus("0");
        
        return query(item);
    }

    /**
     * 异常信息记录
     * 
     * @param e
     *            Throwable 异常信息
     * @throws ExpException
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
    	// Prints the stack trace, writes it to the log file, then always throws ExpException with
    	// code 950.
    	e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }
}
