/*
 * Stores route time configuration rows, as RutDeptTimeDto, in the local database through mapped
 * statements in the rutTimeConfigItem namespace, and can check for, create and index that table.
 * Each method opens and closes its own SqlSession and commits its writes in the same call.
 * Synchronised data goes through insertFromServer, which copies ISynchronize beans into
 * RutDeptTimeDto objects, and then through the list insert, which deletes and re-inserts each row
 * under a single commit. Failures go to logSQLThrowableToFile, which throws ExpException 950 with
 * a route-time suffix in its message.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutDeptTimeDto;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IExpRouteTimeConfigDao;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * A Guice singleton with no fields; each call's state stays in its local SqlSession.
 */
@Singleton
public class ExpRouteTimeConfigDaoImpl extends BaseIbatisDao implements IExpRouteTimeConfigDao {

    /**
     * Applies addDBSchema to params, then unboxes the Integer result; a null result ends in
     * ExpException.
     */
    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            return (Integer) sqlSession.selectOne("rutTimeConfigItem.tableExist", params);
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
     * Runs the create DDL through selectOne with the caller's map, without commit.
     */
    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("rutTimeConfigItem.createTable", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Picks the form of the statement by the configured JDBC driver. Only an exact match on
     * com.mysql.jdbc.Driver passes the map that addDBSchema has filled; any other driver runs the
     * index statement without parameters.
     */
    public void createCombinedIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            Map param2 = new HashMap();
            addDBSchema(param2);
            String driver = CommonConfig.getInstance().getDbDriverType();
            if (StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
                sqlSession.selectOne("rutTimeConfigItem.createCombinedIndex",param2);
            } else {
                sqlSession.selectOne("rutTimeConfigItem.createCombinedIndex");
            }
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Skips null entries and copies the rest into RutDeptTimeDto objects; a copy failure throws
     * before any row is written, and a null list returns 0.
     */
    @Override
    public int insertFromServer(List<ISynchronize> right) throws ExpException {
        if (right != null) {
            List<RutDeptTimeDto> rights = new ArrayList<RutDeptTimeDto>();
            for (ISynchronize tmp : right) {
                if (tmp == null) {
                    continue;
                }
                RutDeptTimeDto trans = new RutDeptTimeDto();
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
     * Only insert counts are summed, and one commit follows the whole loop, so a failure part way
     * through leaves nothing committed by this call.
     */
    @Override
    public int insert(List<RutDeptTimeDto> list) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if (list != null) {
                for (RutDeptTimeDto o : list) {
                    // 保证主键唯一，先删除在插入
                    sqlSession.delete("rutTimeConfigItem.delete", o);
                    insertCount += sqlSession.insert("rutTimeConfigItem.insert", o);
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
     * Unboxes the Long result; a null result raises NullPointerException, which becomes
     * ExpException instead of 0.
     */
    @Override
    public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            return (Long) sqlSession.selectOne("rutTimeConfigItem.selectMaxVersion");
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
     * Returns the list from selectList as it is, so no match gives an empty list rather than null.
     */
    @Override
    public List<RutDeptTimeDto> selectByLineNoAndType(String lineNo, String opType) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            HashMap data = new HashMap();
            data.put("lineNo", lineNo);
            data.put("opType", opType);
            @SuppressWarnings("unchecked")
            List<RutDeptTimeDto> list = sqlSession.selectList("rutTimeConfigItem.selectByLineNoAndType", data);
            return list;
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
     * Logs the throwable and always ends by throwing ExpException 950, whose message carries the
     * route-time suffix.
     */
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错-" + "路由时间管控");
    }
}
