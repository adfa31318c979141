/*
 * Stores and reads P2P truck loading item rows through MyBatis mapped statements, maintains their
 * table, and lists container rows for an operation record with raw JDBC. Each MyBatis method opens
 * its own SqlSession, runs its statements and closes the session in finally. logSQLThrowableToFile
 * turns every exception caught there into ExpException "950". selectById and selectP2PItem return
 * only the first matching row, or null when nothing matches. getP2PContainerList reads
 * T_EXP_P2P_CONTAINER or T_EXP_WAYBILL_CHECK, not the truck loading table, and picks SQL Server or
 * other SQL text by the configured driver class.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpP2PTruckLoadingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BatchOperateDao;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * Guice keeps one instance per injector, and the class declares no fields, so that shared instance
 * holds no per-call state.
 */
@Singleton
public class ExpP2PTruckLoadingItemDaoImpl extends BatchOperateDao implements IExpP2PTruckLoadingItemDao {

    /**
     * Inserts one item through expP2PTruckLoadingItem.insert and forces a commit, which commits
     * even when MyBatis tracks no change; the result is the inserted row count.
     */
    @Override
    public int insertP2PTruckLoading(ExpP2PTruckLoadingItem item) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            insertCount = sqlSession.insert("expP2PTruckLoadingItem.insert", item);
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
     * The ID goes into the map under the key "ID" for the mapped statement; no match gives null,
     * and several matches yield only the first.
     */
    @Override
    public ExpP2PTruckLoadingItem selectById(String ID) throws ExpException {
        SqlSession sqlSession = null;
        ExpP2PTruckLoadingItem item;
        try {
            sqlSession = getSqlSession();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("ID", ID);
            List list = sqlSession.selectList("expP2PTruckLoadingItem.selectById", data);
            if (list == null || list.size() == 0)
                return null;
            else
                item = (ExpP2PTruckLoadingItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return null;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

        return item;
    }

    /**
     * The waybill number and op code go into the map under the keys "waybillNo" and "opCode",
     * which the selectItem statement reads, with the int boxed as an Integer. Only the first of
     * several matches is returned, and no match gives null.
     */
    @Override
    public ExpP2PTruckLoadingItem selectP2PItem(String wayBillNo, int opCode) throws ExpException {
        SqlSession sqlSession = null;
        ExpP2PTruckLoadingItem item;
        try {
            sqlSession = getSqlSession();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("waybillNo", wayBillNo);
            data.put("opCode", opCode);
            List list = sqlSession.selectList("expP2PTruckLoadingItem.selectItem", data);
            if (list == null || list.size() == 0)
                return null;
            else
                item = (ExpP2PTruckLoadingItem) list.get(0);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            return null;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }

        return item;
    }

    /**
     * Prints the trace and writes the throwable to the log file through ExpCommonUtils, then
     * always throws ExpException "950" with a fixed message reporting a local database error.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException{
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    /**
     * Runs the createTable statement through selectOne with the map as given, with no addDBSchema
     * call and no commit, and ignores the returned value.
     */
    public void createTable(Map param) throws ExpException{
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            sqlSession.selectOne("expP2PTruckLoadingItem.createTable",param);
        }catch (Exception e){
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Returns the tableExist statement's Integer after params have gone through addDBSchema. A
     * null result fails on unboxing, and that exception is converted into ExpException "950".
     */
    public int tableExist(Map params)  throws ExpException{
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            return (Integer) sqlSession.selectOne("expP2PTruckLoadingItem.tableExist", params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return 0;
    }

    /**
     * Alters the column only when the colmunlength statement returns a value that differs from
     * lengthInput. For example, a stored 30 with lengthInput 64 sets length=64 in params and runs
     * alterColmun, while a null result or an equal length leaves the table untouched.
     */
    public void alterColmunlength(Map params,int lengthInput) throws ExpException{
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            this.addDBSchema(params);
            Integer length = (Integer) sqlSession.selectOne("expP2PTruckLoadingItem.colmunlength",params);
            // The null check must precede the comparison, because != against an int unboxes length
            // and would throw on null.
            if(length != null && length != lengthInput){
                params.put("length",lengthInput);
                // The read session is closed before a fresh one runs the alter; finally then
                // closes only that fresh session.
                sqlSession.close();
                sqlSession = getSqlSession();
                sqlSession.selectOne("expP2PTruckLoadingItem.alterColmun",params);
            }
        }catch (Exception e){
            e.printStackTrace();
            logSQLThrowableToFile(e);
        }finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

	/**
	 * Returns a list headed by the given record, followed by up to 1000 of the newest rows whose
	 * CONTAINER_NO equals the record's waybill number, ordered by WAYBILL_NO. A null record gives
	 * null, and SQLException becomes DaoException with code 1.
	 */
	@Override
	public List<ExpOpRecordContainer> getP2PContainerList(ExpOpRecordContainer record) {
		if (null == record) {
			return null;
		}
		// 数据库连接
		Connection conn = null;
		// 执行sql
		Statement stmt = null;
		// 执行sql返回结果
		ResultSet rs = null;
		
		// 存放返回数据
		List<ExpOpRecordContainer> containers = new ArrayList<ExpOpRecordContainer>();
		// With the input record at index 0, the result always has at least one element, even when
		// no rows match.
		containers.add(record);
		ExpOpRecordContainer container = null;
		try{
			// 连接数据库
			conn = this.getSqlSession().getConnection();
			// 查询语句拼接
			StringBuilder hql = new StringBuilder("SELECT * FROM( ");
			String sql = "";
			// 数据库类型
			String driver = CommonConfig.getInstance().getDbDriverType();
			// Allowed pairs: for "20", 110 becomes 111 and 180 becomes 181; for "30", 120 becomes
			// 121 and 190 becomes 191; for "40", 130 becomes 131 and 170 becomes 171. The first
			// mapping of each type reads T_EXP_P2P_CONTAINER and the second reads
			// T_EXP_WAYBILL_CHECK. Any other pair keeps opCode -1 and the default table
			// T_EXP_WAYBILL_CHECK.
			int opCode = -1;
			boolean isSelectInData = true;
			if ("20".equals(record.getExpType())) {
				if (110 == record.getOpCode()) {
					opCode = 111;
					// 从 T_EXP_P2P_CONTAINER 表查询
					isSelectInData = false;
				} 
				else if (180 == record.getOpCode()) {
					opCode = 181;
					// 从 T_EXP_WAYBILL_CHECK 表查询
					isSelectInData = true;
				} else {
					opCode = -1;
				}
			} else if ("30".equals(record.getExpType())) {
				if (120 == record.getOpCode()) {
					opCode = 121;
					// 从 T_EXP_P2P_CONTAINER 表查询
					isSelectInData = false;
				} 
				else if (190 == record.getOpCode()) {
					opCode = 191;
					// 从 T_EXP_WAYBILL_CHECK 表查询
					isSelectInData = true;
				} else {
					opCode = -1;
				}
			} else if ("40".equals(record.getExpType())) {
				if (130 == record.getOpCode()) {
					opCode = 131;
					// 从 T_EXP_P2P_CONTAINER 表查询
					isSelectInData = false;
				} 
				else if (170 == record.getOpCode()) {
					opCode = 171;
					// 从 T_EXP_WAYBILL_CHECK 表查询
					isSelectInData = true;
				} else {
					opCode = -1;
				}
			}
			// 判断数据库类型
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)) {// SQLserver
				// 查询参数
				List<String> queryParams = new ArrayList<String>();
				hql.append("SELECT WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,");
				// Rows are numbered newest first, so rownum<=1000 in the outer query keeps the
				// latest 1000, which are then re-sorted by WAYBILL_NO.
				hql.append(" PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE ,row_number() over (order by CREATE_TIME desc) as rownum from ");
				if (isSelectInData) {
					// NOLOCK lets the read skip shared locks, so it can see uncommitted rows.
					// opCode is an int and is concatenated, while string values are bound.
					hql.append(" T_EXP_WAYBILL_CHECK WITH (NOLOCK) WHERE OP_CODE = "+ opCode + " AND STATUS = '1' ");
				} else {
					hql.append(" T_EXP_P2P_CONTAINER WITH (NOLOCK) WHERE OP_CODE = " + opCode);
					// Only container-table queries filter on NEXT_ORG_CODE, and only for a
					// non-empty value, which is queued ahead of the waybill number to match
					// placeholder order.
					if (!StringUtils.isEmpty(record.getNextOrgCode())) {
						hql.append(" AND NEXT_ORG_CODE = ?");
						queryParams.add(record.getNextOrgCode());
					}
					
				}
				// The waybill number is matched against CONTAINER_NO, selecting the rows recorded
				// under it as their container.
				hql.append(" AND CONTAINER_NO = ?");
				queryParams.add(record.getWaybillNo());
				if (isSelectInData) {
					// The window is 3 days for check-table rows and 7 for container rows. SQL
					// Server's DATEDIFF(DAY, ...) counts midnights crossed, not elapsed 24-hour
					// periods.
					hql.append(" AND DATEDIFF(DAY,CREATE_TIME,GETDATE()) <= 3 ");
				} else {
					hql.append(" AND DATEDIFF(DAY,CREATE_TIME,GETDATE()) <= 7 ");
				}				
				hql.append(") as a where a.rownum<=1000 ORDER BY WAYBILL_NO");
				// 执行sql
				PreparedStatement pstmt = conn.prepareStatement(hql.toString());
				stmt = pstmt;
				// Placeholders start at 1. For example, next org code "B" and waybill "X" bind as
				// 1="B" and 2="X"; without a next org code, only 1="X" is bound.
				for (int i = 0; i < queryParams.size(); i++) {
					pstmt.setString(i + 1, queryParams.get(i));
				}
				// 执行查询
				rs = pstmt.executeQuery();
				
				// Getters read columns by position in the SELECT list above, so any change there
				// must be mirrored here. NULL numbers read as 0 or 0.0.
				while (rs.next()) {
					container = new ExpOpRecordContainer();
					// 运单号
					container.setWaybillNo(rs.getString(1));
					// 子母单关系
					container.setContainerNo(rs.getString(2));
					// 快运类型
					container.setExpType(rs.getString(3));
					// 操作代码
					container.setOpCode(rs.getInt(4));
					// 称重重量
					container.setWeighWeight(rs.getDouble(5));
					// 扫描时间
					Timestamp timestamp = rs.getTimestamp(6);
					// A null CREATE_TIME maps to null; otherwise only the milliseconds carry over
					// into the java.util.Date.
					container.setCreateTime(timestamp==null?null:new Date(timestamp.getTime()));
					// 当前部门代码
					container.setOrgCode(rs.getString(7));
					// 上一站部门代码
					container.setPreviousOrgCode(rs.getString(8));
					// 下一站部门代码
					container.setNextOrgCode(rs.getString(9));
					// 目的站部门代码
					container.setDesOrgCode(rs.getString(10));
					
					containers.add(container);
				}
				// The finally block still runs after this return, so the result set, statement and
				// connection reach closeAll.
				return containers;
			} else {// 其他数据库
				// MySQL: the same query as the SQL Server branch, with LIMIT for ROW_NUMBER()
				List<String> queryParams = new ArrayList<String>();
				StringBuilder mysql = new StringBuilder("SELECT * FROM (SELECT WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE FROM ");
				if (isSelectInData) {
					mysql.append("T_EXP_WAYBILL_CHECK WHERE OP_CODE = " + opCode + " AND STATUS = '1'");
				} else {
					mysql.append("T_EXP_P2P_CONTAINER WHERE OP_CODE = " + opCode);
					if (!StringUtils.isEmpty(record.getNextOrgCode())) {
						mysql.append(" AND NEXT_ORG_CODE = ?");
						queryParams.add(record.getNextOrgCode());
					}
				}
				// In this dialect, DATEDIFF takes the current time first and compares date parts
				// only, using the same 3 and 7 day limits as above.
				mysql.append(" AND CONTAINER_NO = ? AND DATEDIFF(NOW(), CREATE_TIME) <= ").append(isSelectInData ? 3 : 7);
				queryParams.add(record.getWaybillNo());
				// ORDER BY CREATE_TIME DESC runs before LIMIT 1000, so the newest rows are kept
				// before the outer sort by WAYBILL_NO.
				mysql.append(" ORDER BY CREATE_TIME DESC LIMIT 1000) a ORDER BY WAYBILL_NO");
				PreparedStatement pstmt = conn.prepareStatement(mysql.toString());
				stmt = pstmt;
				for (int i = 0; i < queryParams.size(); i++) {
					pstmt.setString(i + 1, queryParams.get(i));
				}
				// 执行查询
				rs = pstmt.executeQuery();
				while (rs.next()) {
					container = new ExpOpRecordContainer();
					// 运单号
					container.setWaybillNo(rs.getString(1));
					// 子母单关系
					container.setContainerNo(rs.getString(2));
					// 快运类型
					container.setExpType(rs.getString(3));
					// 操作代码
					container.setOpCode(rs.getInt(4));
					// 称重重量
					container.setWeighWeight(rs.getDouble(5));
					// 扫描时间
					Timestamp timestamp = rs.getTimestamp(6);
					container.setCreateTime(timestamp==null?null:new Date(timestamp.getTime()));
					// 当前部门代码
					container.setOrgCode(rs.getString(7));
					// 上一站部门代码
					container.setPreviousOrgCode(rs.getString(8));
					// 下一站部门代码
					container.setNextOrgCode(rs.getString(9));
					// 目的站部门代码
					container.setDesOrgCode(rs.getString(10));
					
					containers.add(container);
				}
			}
		} catch (SQLException e) {
			// 抛出异常
			throw new DaoException(e.getMessage(), 1);
		} finally {
			// 关闭数据库连接
			this.closeAll(rs, stmt, conn);
		}
		// Only the non-SQL Server branch reaches this line, returning the input record followed by
		// the matched rows.
		return containers;
	}
}
