/*
 * Stores price rule records in a local database through MyBatis statements in the "priceRuleItem"
 * namespace, with each method opening its own SqlSession and closing it in a finally block.
 * insertFromServer is the sync entry point: it checks for the T_MDM_PRICE_RULE table, creates it
 * if the count comes back as zero, copies each incoming PriceRule into a PriceRuleItem, and hands
 * the list to the batch insert. Every caught failure goes through logSQLThrowableToFile, which
 * throws ExpException, so callers get an exception rather than a zero or null result.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceRule;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IPriceRuleItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.PriceRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class PriceRuleItemDaoImpl extends BaseIbatisDao implements IPriceRuleItemDao {

    /**
     * Key under which the table name goes into the parameter map that insertFromServer passes to
     * tableExist and createTable; T_MDM_PRICE_RULE is the value stored under it.
     */
    private static final String TABLE_NAME = "tableName";
    private static final String T_MDM_PRICE_RULE = "T_MDM_PRICE_RULE";
	/**
	 * Returns the row count reported by the insert statement; commit(true) forces the commit even
	 * when the session has no recorded changes.
	 */
	@Override
	public int insert(PriceRuleItem priceRuleItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            iResult = sqlSession.insert("priceRuleItem.insert", priceRuleItem);
            sqlSession.commit(true);
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return iResult;
	}

	/**
	 * Catches Throwable rather than Exception, so errors as well as exceptions are logged and
	 * rethrown as ExpException.
	 */
	@Override
	public int update(PriceRuleItem priceRuleItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            iResult = sqlSession.update("priceRuleItem.updateById", priceRuleItem);
            sqlSession.commit(true);
        }catch(Throwable e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return iResult;
	}

	/**
	 * Wraps the id in a map under the key "id" and returns only the first matching row, or null
	 * when the query returns nothing.
	 */
	@Override
	public PriceRuleItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
        List<PriceRuleItem> priceRuleItems = null;
        try{
            sqlSession = getSqlSession();
            HashMap<String, String> map=new HashMap<String, String>();
            map.put("id", id);
            priceRuleItems = sqlSession.selectList("priceRuleItem.selectById",map);
            if(null == priceRuleItems || priceRuleItems.size() == 0){
                return null;
            }else{
                return priceRuleItems.get(0);
            }
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return null;
	}

	@Override
	public long selectMaxVersion() throws ExpException {
		SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            // The Long is unboxed on return, so a null query result raises NullPointerException,
            // which the catch converts to ExpException.
            Long rd = sqlSession.selectOne("priceRuleItem.selectMaxVersion");
            return rd;
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return 0;
	}

	/**
	 * The statement is run through selectOne and its result is discarded; no commit is issued on
	 * this session.
	 */
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            sqlSession.selectOne("priceRuleItem.createTable", param);
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
        int rd = 0;
        try{
            sqlSession = getSqlSession();
            // The inherited addDBSchema receives the caller's own map, so anything it adds is also
            // present when insertFromServer later passes the same map to createTable.
            this.addDBSchema(params);
            // The result is treated as a count: insertFromServer creates the table when it is zero
            // or less.
            rd = (Integer)sqlSession.selectOne("priceRuleItem.tableExist", params);
            return rd;
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return 0;
	}
	
	
	/**
	 * Prints the stack trace, writes the throwable to file through ExpCommonUtils, then always
	 * throws ExpException with code "950", so no catch block that calls it ever completes
	 * normally.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
    	e.printStackTrace();
    	ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",
				null,"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }

	@Override
	public int insertFromServer(List<ISynchronize> objs)
			throws ExpException {
		// A null list skips the table check entirely and returns 0; an empty list still ensures
		// the table and returns 0 from the batch insert.
		if(objs != null){
			Map map=new HashMap();
			map.put(TABLE_NAME, T_MDM_PRICE_RULE);
			if(this.tableExist(map) <=0){
				this.createTable(map);
			}
			List<PriceRuleItem> priceRuleList=new ArrayList<PriceRuleItem>();
			for( ISynchronize obj : objs ){
				
				// Null entries are skipped, so they add nothing to the returned count.
				if(obj == null){
					continue;
				}
				// Each non-null element must be a PriceRule; any other type throws
				// ClassCastException here, outside any catch, so it is not converted to
				// ExpException.
				PriceRule priceRule=(PriceRule)obj;
				PriceRuleItem priceRuleitem=new PriceRuleItem();
				priceRuleitem.setId(priceRule.getId());
				priceRuleitem.setCode(priceRule.getCode());
				priceRuleitem.setExpression(priceRule.getExpression());
				priceRuleitem.setName(priceRule.getName());
				priceRuleitem.setOrgId(priceRule.getOrgId());
				priceRuleitem.setStatus(priceRule.getStatus());
				priceRuleitem.setVersionNo(priceRule.getVersionNo());
				priceRuleitem.setCreateUserCode(priceRule.getCreateUserCode());
				priceRuleitem.setCreateOrgCode(priceRule.getCreateOrgCode());
				priceRuleitem.setCreateTime(priceRule.getCreateTime());
				priceRuleitem.setModifyTime(priceRule.getModifyTime());
				priceRuleitem.setModifyUserCode(priceRule.getModifyUserCode());
				priceRuleitem.setModifyOrgCode(priceRule.getModifyOrgCode());
				priceRuleitem.setEnglishName(priceRule.getEnglishName());
				priceRuleitem.setDescription(priceRule.getDescription());
				priceRuleList.add(priceRuleitem);
			}
			return this.insert(priceRuleList);
		}
		return 0;
	}

	/**
	 * Returns the sum of the insert counts only, not the deletes; for example, three items that
	 * each insert one row return 3.
	 */
	@Override
	public int insert(List<PriceRuleItem> entitys) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try {
            sqlSession = getSqlSession();
            if (entitys != null) {
                for (PriceRuleItem annoucement : entitys) {
				// Deleting by the entity before inserting it lets a repeated sync replace an
				// existing row instead of adding a duplicate.
				sqlSession.delete("priceRuleItem.delete", annoucement);
				iResult = iResult + sqlSession.insert("priceRuleItem.insert",annoucement);
                }
            }
            // A single commit after the loop applies all rows together; if any statement fails,
            // the exception skips this commit and the session is closed without committing.
            sqlSession.commit(true);
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if (null != sqlSession) {
                sqlSession.close();
            }
        }
        return iResult;
	}

}
