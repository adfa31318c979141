/*
 * Stores price type records in a local database through MyBatis statements in the "priceTypeItem"
 * namespace, with every method opening a fresh SqlSession and closing it in finally.
 * insertFromServer ensures the T_MDM_PRICE_TYPE table exists by checking its count and creating it
 * when absent, maps each incoming PriceType to a PriceTypeItem, and passes the list to the batch
 * insert. That insert deletes and reinserts each row and commits once. All caught failures end in
 * logSQLThrowableToFile, which always throws ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IPriceTypeItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.PriceTypeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class PriceTypeItemDaoImpl extends BaseIbatisDao implements IPriceTypeItemDao {

    /**
     * Key placed in the parameter map for tableExist and createTable; T_MDM_PRICE_TYPE is stored
     * under it as the table to check or create.
     */
    private static final String TABLE_NAME = "tableName";
    private static final String T_MDM_PRICE_TYPE = "T_MDM_PRICE_TYPE";
	/**
	 * The count comes from the insert statement, and commit(true) forces the commit whether or not
	 * the session recorded changes.
	 */
	@Override
	public int insert(PriceTypeItem priceTypeItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            iResult = sqlSession.insert("priceTypeItem.insert", priceTypeItem);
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
	 * Catching Throwable means errors such as those thrown by the driver are also turned into
	 * ExpException.
	 */
	@Override
	public int update(PriceTypeItem priceTypeItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            iResult = sqlSession.update("priceTypeItem.updateById", priceTypeItem);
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
	 * The id is passed in a map under "id"; when several rows match, only the first is returned,
	 * and no rows give null.
	 */
	@Override
	public PriceTypeItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
        List<PriceTypeItem> priceTypeItems = null;
        try{
            sqlSession = getSqlSession();
            HashMap<String, String> map=new HashMap<String, String>();
            map.put("id", id);
            priceTypeItems = sqlSession.selectList("priceTypeItem.selectById",map);
            if(null == priceTypeItems || priceTypeItems.size() == 0){
                return null;
            }else{
                return priceTypeItems.get(0);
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
            // Unboxing a null result throws NullPointerException inside the try, so a missing
            // value surfaces as ExpException instead of 0.
            Long rd = sqlSession.selectOne("priceTypeItem.selectMaxVersion");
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
	 * Runs the statement via selectOne and ignores whatever it returns; the session is closed
	 * without an explicit commit.
	 */
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            sqlSession.selectOne("priceTypeItem.createTable", param);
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
            // addDBSchema from the base class works on the same map the caller passed in, so
            // insertFromServer's later createTable call sees the same map contents.
            this.addDBSchema(params);
            // The Integer result is read as a count, where zero or less means the table is absent.
            rd = (Integer)sqlSession.selectOne("priceTypeItem.tableExist", params);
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
	 * Logs the throwable to standard error and to file, then always throws ExpException with code
	 * "950" and a fixed message.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
    	e.printStackTrace();
    	ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",
				null,"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }

	@Override
	public int insertFromServer(List<ISynchronize> objs) throws ExpException {
		// For a null list nothing is checked or written and the result is 0.
		if(objs != null){
			Map map=new HashMap();
			map.put(TABLE_NAME, T_MDM_PRICE_TYPE);
			if(this.tableExist(map) <=0){
				this.createTable(map);
			}
			List<PriceTypeItem> priceTypeList=new ArrayList<PriceTypeItem>();
			for( ISynchronize obj : objs ){
				
				// Null elements are dropped before mapping.
				if(obj == null){
					continue;
				}
				PriceTypeItem priceTypeItem=new PriceTypeItem();
				// A non-PriceType element fails this cast with ClassCastException, which is
				// outside any catch here and reaches the caller unchanged.
				PriceType priceType=(PriceType)obj;
				priceTypeItem.setId(priceType.getId());
				priceTypeItem.setCode(priceType.getCode());
				priceTypeItem.setName(priceType.getName());
				// The source exposes the parent as getParentPriceTypeId, which is stored in the
				// item's parentId field.
				priceTypeItem.setParentId(priceType.getParentPriceTypeId());
				priceTypeItem.setStatus(priceType.getStatus());
				priceTypeItem.setVersionNo(priceType.getVersionNo());
				priceTypeItem.setCreateUserCode(priceType.getCreateUserCode());
				priceTypeItem.setCreateOrgCode(priceType.getCreateOrgCode());
				priceTypeItem.setCreateTime(priceType.getCreateTime());
				priceTypeItem.setModifyTime(priceType.getModifyTime());
				priceTypeItem.setModifyUserCode(priceType.getModifyUserCode());
				priceTypeItem.setModifyOrgCode(priceType.getModifyOrgCode());
				priceTypeItem.setEnglishName(priceType.getEnglishName());
				priceTypeItem.setDescription(priceType.getDescription());
				priceTypeItem.setScope(priceType.getScope());
				priceTypeItem.setEntryAccount(priceType.getEntryAccount());
				priceTypeItem.setTransferAccount(priceType.getTransferAccount());
				priceTypeList.add(priceTypeItem);
			}
			return this.insert(priceTypeList);
		}
		return 0;
	}

	/**
	 * The returned total counts inserted rows only; deletes are not added, so two items inserting
	 * one row each return 2.
	 */
	@Override
	public int insert(List<PriceTypeItem> entitys) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try {
            sqlSession = getSqlSession();
            if (entitys != null) {
                for (PriceTypeItem annoucement : entitys) {
				// Removing the existing row first makes a resent record replace the stored one
				// rather than duplicate it.
				sqlSession.delete("priceTypeItem.delete", annoucement);
				iResult = iResult + sqlSession.insert("priceTypeItem.insert",annoucement);
                }
            }
            // All deletes and inserts are committed together here; a failure partway jumps to the
            // catch before this line, so none of the batch is committed.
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
