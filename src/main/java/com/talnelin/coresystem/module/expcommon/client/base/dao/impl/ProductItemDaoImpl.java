/*
 * Stores product records in a local database through MyBatis mapped statements in the productItem
 * namespace. Server sync data enters at insertFromServer, which passes one parameter map first to
 * tableExist and then, if needed, to createTable, converts each Product into a ProductItem, and
 * hands the list to the batch insert. Every database method sends failures to
 * logSQLThrowableToFile, which throws ExpException, so callers get either a result or that
 * exception.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IProductItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ProductItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO for product rows in the local database; a session is opened per call and closed in finally.
 */
@Singleton
public class ProductItemDaoImpl extends BaseIbatisDao implements IProductItemDao {

    /**
     * Map key under which the mapped statements read the table name; T_MDM_PRODUCT is the value
     * insertFromServer stores under it.
     */
    private static final String TABLE_NAME = "tableName";
    private static final String T_MDM_PRODUCT = "T_MDM_PRODUCT";
	@Override
	public int insert(ProductItem productItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            // commit(true) forces the commit; on failure the catch's helper throws, so iResult is
            // returned only after a successful commit.
            iResult = sqlSession.insert("productItem.insert", productItem);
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

	@Override
	public int update(ProductItem productItem) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try{
            sqlSession = getSqlSession();
            iResult = sqlSession.update("productItem.updateById", productItem);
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

	@Override
	public ProductItem selectById(String id) throws ExpException {
		SqlSession sqlSession = null;
        List<ProductItem> productItems = null;
        try{
            sqlSession = getSqlSession();
            HashMap<String, String> map=new HashMap<String, String>();
            // The id is wrapped in a map under the key "id", which is where the mapped statement
            // reads it; a null id is passed through as it is.
            map.put("id", id);
            productItems = sqlSession.selectList("productItem.selectById",map);
            // Only the first row for the id is returned.
            if(null == productItems || productItems.size() == 0){
                return null;
            }else{
                return productItems.get(0);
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
            // With no rows selectOne yields null, which is returned as zero.
            Long rd = sqlSession.selectOne("productItem.selectMaxVersion");
            return rd == null ? 0 : rd;
        }catch(Exception e){
        	logSQLThrowableToFile(e);
        }finally{
            if(null != sqlSession){
                sqlSession.close();
            }
        }
        return 0;
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
        try{
            sqlSession = getSqlSession();
            // The DDL runs through selectOne using the map that tableExist has already filled with
            // tableName and the schema, so this call must follow tableExist on the same map; no
            // commit call follows it here.
            sqlSession.selectOne("productItem.createTable", param);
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
            // The schema is written into the caller's map, which createTable then reuses.
            this.addDBSchema(params);
            // The count is cast to Integer and unboxed, so a null result raises
            // NullPointerException, which the catch turns into ExpException 950.
            rd = (Integer)sqlSession.selectOne("productItem.tableExist", params);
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
	 * Always throws ExpException code 950 after logging, so a failed operation never returns a
	 * partial result.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
    	// The stack trace goes to standard error as well as to the file log before the exception
    	// is thrown.
    	e.printStackTrace();
    	ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",
				null,"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
    }

	@Override
	public int insertFromServer(List<ISynchronize> objs)
			throws ExpException {
		// Null input returns 0; an empty list still checks or creates the table.
		if(objs != null){
			// Raw map shared by tableExist and createTable, so both see the same tableName and
			// schema entries.
			Map map=new HashMap();
			map.put(TABLE_NAME, T_MDM_PRODUCT);
			// T_MDM_PRODUCT is created on first use when tableExist reports zero or less.
			if(this.tableExist(map) <=0){
				this.createTable(map);
			}
			List<ProductItem> productList=new ArrayList<ProductItem>();
			for( ISynchronize obj : objs ){
				
				// Null elements are skipped, so an input of [p1, null, p2] yields two
				// ProductItems.
				if(obj == null){
					continue;
				}
				// Non-null elements must be Product; other ISynchronize types throw
				// ClassCastException uncaught.
				Product product=(Product)obj;
				// Field-by-field copy from the server Product into the local row type; a field
				// added to both classes must also be copied here or it is dropped on sync.
				ProductItem productItem=new ProductItem();
		        productItem.setId(product.getId());
		        productItem.setEffectiveTypeCode(product.getEffectiveTypeCode());
		        productItem.setEffectiveTypeId(product.getEffectiveTypeId());
		        productItem.setExpressContentCode(product.getExpressContentCode());
		        productItem.setExpressContentId(product.getExpressContentId());
		        productItem.setBusinessTypeCode(product.getBusinessTypeCode());
		        productItem.setBusinessTypeId(product.getBusinessTypeId());
		        productItem.setName(product.getName());
		        productItem.setEnglishName(product.getEnglishName());
		        productItem.setCode(product.getCode());
		        productItem.setDescription(product.getDescription());
		        
		        productItem.setStatus(product.getStatus());
		        productItem.setVersionNo(product.getVersionNo());
		        productItem.setCreateUserCode(product.getCreateUserCode());
		        productItem.setCreateOrgCode(product.getCreateOrgCode());
		        productItem.setCreateTime(product.getCreateTime());
		        productItem.setModifyOrgCode(product.getModifyOrgCode());
		        productItem.setModifyTime(product.getModifyTime());
		        productItem.setModifyUserCode(product.getModifyUserCode());
		        productList.add(productItem);
			}
			// Each product is deleted by key before it is inserted, so a repeated sync replaces
			// existing rows.
			return this.insert(productList);
		}
		return 0;
	}

	/**
	 * All deletes and inserts share one session and a single commit; the result sums insert counts
	 * only.
	 */
	@Override
	public int insert(List<ProductItem> entitys) throws ExpException {
		SqlSession sqlSession = null;
        int iResult = 0;
        try {
            sqlSession = getSqlSession();
            if (entitys != null) {
                for (ProductItem annoucement : entitys) {
				// The delete count is discarded; with two items that each insert one row, iResult
				// ends at 2 however many rows were deleted.
				sqlSession.delete("productItem.delete", annoucement);
				iResult = iResult + sqlSession.insert("productItem.insert",annoucement);
                }
            }
            // Runs even when entitys is null, committing nothing and returning 0; if any delete or
            // insert throws, this commit is skipped and the helper throws ExpException.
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
