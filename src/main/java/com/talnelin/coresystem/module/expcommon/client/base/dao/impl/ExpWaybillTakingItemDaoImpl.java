/*
 * Manages a local table of ExpWaybillTakingItem records through MyBatis statements in the
 * expWaybillTaking namespace. It creates the table and its createTime and waybillNo indexes,
 * inserts records, looks them up by waybill number and operation type, and updates upload status,
 * memo and other fields. Each call opens its own session, builds a parameter map where needed,
 * commits writes with commit(true) and closes the session in finally. Both methods named for
 * deletion run update statements, not delete statements. Errors go through logSQLThrowableToFile,
 * which files them and throws ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillTakingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

public class ExpWaybillTakingItemDaoImpl extends BaseIbatisDao implements
        IExpWaybillTakingItemDao {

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
            sqlSession.selectOne("expWaybillTaking.createTable", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 判断表是否存在
     * 
     * @param params
     *            Map 查询参数
     * @return int 查询结果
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
            return (Integer) sqlSession.selectOne("expWaybillTaking.tableExist",
                    params);
        } catch (Exception e) {
        	logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return 0;
    }

    /**
     * 异常信息记录
     * 
     * @param e
     *            Throwable 异常信息
     * @throws ExpException
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        // Writes the error to the log file without printing it and always throws ExpException with
        // code 950; the caller's finally still closes the session before the exception leaves.
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * 创建索引 createTime
     * 
     * @throws ExpException
     *             ExpException
     */
    public void createCreateTimeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // Index creation uses the same selectOne route as createTable and passes no
            // parameters.
            sqlSession.selectOne("expWaybillTaking.createCreateTimeIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 创建索引 waybillNo
     * 
     * @throws ExpException
     *             ExpException
     */
    public void createWaybillNoIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            sqlSession.selectOne("expWaybillTaking.createWaybillNoIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 插入一条运单接单数据
     * 
     * @param waybillTaking
     *            ExpWaybillTakingItem 运单接单数据
     * @throws ExpException
     *             ExpException
     */
    public void insertItem(ExpWaybillTakingItem waybillTaking)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            // Inserts and commits in one step; the insert count is discarded, so callers get no
            // row count.
            sqlSession.insert("expWaybillTaking.insertItem", waybillTaking);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 通过运单号和操作类型查询信息
     * 
     * @param wayBillNo
     *            String 运单号
     * @param opCode
     *            int 操作类型
     * @return ExpWaybillTakingItem 运单接单数据
     * @throws ExpException
     *             ExpException
     */
    public ExpWaybillTakingItem selectByWaybillNo(String wayBillNo, int opCode)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObject = new HashMap();
            parameterObject.put("waybillno", wayBillNo);
            // -1 stands for any operation type and is sent as a null opCode, while every other
            // value, 0 included, is sent as an Integer; for example opCode 3 sends 3 and opCode -1
            // sends null.
            if (-1 == opCode) {
                parameterObject.put("opCode", null);
            } else {
                parameterObject.put("opCode", new Integer(opCode));
            }

            List list = sqlSession.selectList("expWaybillTaking.selectByWaybillNo",
                    parameterObject);
            if (list == null || list.size() == 0) {
                return null;
            }
            // Only the first matching row is returned, and no match gives null.
            return (ExpWaybillTakingItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return null;
    }

    /**
     * 根据运单号和操作类型查询信息
     * 
     * @param wayBillNo
     *            String 运单号
     * @param opCode
     *            int 操作类型
     * @return ExpWaybillTakingItem 运单接单信息
     * @throws ExpException
     */
    public ExpWaybillTakingItem selectByWaybillNoOpCode(String wayBillNo, int opCode)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObject = new HashMap();
            parameterObject.put("waybillno", wayBillNo);
            if (-1 == opCode) {
                parameterObject.put("opCode", null);
            } else {
                parameterObject.put("opCode", new Integer(opCode));
            }

            // Builds the same parameter map as selectByWaybillNo, including the -1 to null rule,
            // and differs only in the mapped statement it runs.
            List list = sqlSession.selectList("expWaybillTaking.selectByWaybillNoOpCode",
                    parameterObject);
            if (list == null || list.size() == 0) {
                return null;
            }
            return (ExpWaybillTakingItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return null;
    }

    /**
     * 根据id更新状态
     * 
     * @param status
     *            int 记录状态
     * @param memo
     *            String 备注
     * @param uuid
     *            String 本地表id
     * @throws ExpException
     *             ExpException
     */
    public void updateMemoByUUID(int status, String memo, String uuid)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObj = new HashMap();
            // status is autoboxed into the map under the key uploadStatus, and the row is matched
            // through the id key holding uuid.
            parameterObj.put("uploadStatus", status);
            parameterObj.put("memo", memo);
            parameterObj.put("id", uuid);
            sqlSession.update("expWaybillTaking.updateMemoByUUID", parameterObj);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 更新上传标志
     * 
     * @param memo
     *            String 记录状态
     * @param uuid
     *            String id
     * @param refid
     *            String
     * @throws ExpException
     *             ExpException
     */
    public void updateUpLoadingFlagByUUID(String memo, String uuid, String refid)
            throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObj = new HashMap();
            parameterObj.put("memo", memo);
            parameterObj.put("id", uuid);
            // A blank refid (null, empty or whitespace only) is stored as null, so the statement
            // never receives whitespace.
            if (!StringUtils.isBlank(refid)) {
                parameterObj.put("refId", refid);
            } else {
                parameterObj.put("refId", null);
            }
            sqlSession.update("expWaybillTaking.updateUpLoadingFlagByUUID",
                    parameterObj);
            sqlSession.commit(true);
        } catch (Throwable e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
    }

    /**
     * 根据查询条件更新记录
     * 
     * @param id
     *            String 本地库id
     * @param waybillNo
     *            String 运单号
     * @param status
     *            String 上传状态
     * @param opCode
     *            int 操作类型
     * @param memo
     *            String 备注
     * @return int 记录数
     * @throws ExpException
     */
    public int updateStatus(String id, String waybillNo, String status,
            int opCode, String memo) throws ExpException {

        SqlSession sqlSession = null;
        int num = 0;
        try {
            HashMap parameterObj = new HashMap();

            // Blank strings become null for id, status and waybillno; for example updateStatus("",
            // "W1", " ", 5, "m") sends id null, waybillno W1, status null, opCode 5 and memo m.
            if (!StringUtils.isBlank(id)) {
                parameterObj.put("id", id);
            } else {
                parameterObj.put("id", null);
            }
            if (!StringUtils.isBlank(status)) {
                parameterObj.put("status", status);
            } else {
                parameterObj.put("status", null);
            }
            // Here both -1 and 0 mean no operation type, unlike the select and delete methods,
            // where only -1 does.
            if (opCode == -1 || opCode == 0) {
                parameterObj.put("opCode", null);
            } else {
                parameterObj.put("opCode", opCode);
            }
            if (!StringUtils.isBlank(waybillNo)) {
                parameterObj.put("waybillno", waybillNo);
            } else {
                parameterObj.put("waybillno", null);
            }

            // memo is passed unchanged, whether null or blank.
            parameterObj.put("memo", memo);
            sqlSession = this.getSqlSession();
            // Returns the update count the statement reports, after the commit.
            num = sqlSession.update("expWaybillTaking.updateStatus", parameterObj);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }

        return num;
    }

    /**
     * 根据主键更新实体信息
     * 
     * @param waybillTaking
     *            ExpWaybillTakingItem 要更新的实体
     * @return int 更新记录数
     * @throws ExpException
     *             ExpException
     */
    public int update(ExpWaybillTakingItem waybillTaking) throws ExpException {
        SqlSession sqlSession = null;
        int num=0;
        try {
            sqlSession = this.getSqlSession();
            // The whole entity is the parameter, Throwable is caught as in
            // updateUpLoadingFlagByUUID, and the reported row count is returned.
            num = sqlSession.update("expWaybillTaking.updateExpWayBillTakingItem", waybillTaking);
            sqlSession.commit(true);
        } catch (Throwable e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }

    /**
     * 根据id 删除记录信息
     * 
     * @param uuid
     *            String 要删除的id
     * @return int
     * @throws ExpException
     */
    public int deleteByLocalId(String uuid) throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try {
            sqlSession = this.getSqlSession();
            // Runs the updateByLocalId update statement, not a delete statement, with the bare
            // uuid string as its parameter, and returns the affected row count.
            num = sqlSession.update("expWaybillTaking.updateByLocalId", uuid);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }

    /**
     * 根据运单号和类型删除一条记录
     * 
     * @param wayBillNo
     *            String 运单号
     * @param opCode
     *            int 类型
     * @return int 删除记录数
     * @throws ExpException
     */
    public int delete(String wayBillNo, int opCode) throws ExpException {
        SqlSession sqlSession = null;
        int num = 0;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObject = new HashMap();
            parameterObject.put("waybillno", wayBillNo);
            // -1 sends a null opCode as in selectByWaybillNo; the work is done by the
            // updateByWaybillNoOpCode update statement, whose row count is returned.
            if (-1 == opCode) {
                parameterObject.put("opCode", null);
            } else {
                parameterObject.put("opCode", new Integer(opCode));
            }

            num = sqlSession.update("expWaybillTaking.updateByWaybillNoOpCode",
                    parameterObject);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return num;
    }

    /**
     * Looks up by return waybill number with status fixed to "1" and returns the single string the
     * statement selects; no match returns null, and because selectOne throws when more than one
     * row comes back, several matches surface as ExpException.
     */
    @Override
    public String selectByBackNumber(String returnWaybillNo) throws ExpException{
    	SqlSession sqlSession = null;
        try {
            sqlSession = this.getSqlSession();
            HashMap parameterObject = new HashMap();
            parameterObject.put("returnWaybillNo", returnWaybillNo);
            parameterObject.put("status", "1");
            String waybillNo = (String)sqlSession.selectOne(
            		"expWaybillTaking.selectByBackNumber",
                    parameterObject);
            return waybillNo;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if(sqlSession!=null) sqlSession.close();
        }
        return null;
    }
}
