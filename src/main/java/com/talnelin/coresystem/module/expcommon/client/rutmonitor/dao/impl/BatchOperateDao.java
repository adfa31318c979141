package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 * Base of the DAOs that run plain JDBC next to the MyBatis statements: a session from
 * {@link BaseIbatisDao}, a batch runner and the closing of JDBC resources.
 */
public abstract class BatchOperateDao extends BaseIbatisDao {

	protected Log logger = LogFactory.getLog(this.getClass());

	public BatchOperateDao() {
		super();
	}

	/**
	 * Runs every row of the setting as one JDBC batch in a single transaction; on an SQLException
	 * the batch is rolled back and the exception rethrown.
	 */
	protected int[] batchUpdate(JdbcRutLocalWaybillRouteDaoImpl.BatchSetting setting) throws SQLException {
		// Session and connection are both released in the finally block, on success and on failure
		// alike.
		SqlSession sqlSession = getSqlSession();
		Connection conn = sqlSession.getConnection();
		// Stays null if getAutoCommit fails, so the finally block restores the mode only when it
		// was actually read.
		Boolean autoCommit = null;
		PreparedStatement pst = null;
		try {
			autoCommit = conn.getAutoCommit();
			// With auto-commit off, all rows commit or roll back as one unit.
			conn.setAutoCommit(false);
			pst = conn.prepareStatement(setting.getSql());
			// With a size of zero no row is added, and an empty batch is executed and committed.
			for (int i = 0; i < setting.getSize(); i++) {
				setting.prepare(pst, i);
				pst.addBatch();
			}
			// Per JDBC, one update count per row, in the order the rows were added.
			int[] ret = pst.executeBatch();
			conn.commit();
			return ret;
		} catch (SQLException e) {
			// If rollback itself throws, that exception propagates instead of e.
			conn.rollback();
			throw e;
		} finally {
			// the statement first; the connection goes back to the pool once, with the session
			closeAll(null, pst, null);
			try {
				if (autoCommit != null) {
					// Restores the caller's mode before the session releases the connection.
					conn.setAutoCommit(autoCommit);
				}
			} catch (Exception e2) {
				logger.error(e2);
			}
			try {
				sqlSession.close();
			} catch (Exception e2) {
				logger.error(e2);
			}
		}
	}

	/**
	 * Closes whichever of the three resources is non-null; close failures are ignored.
	 */
	protected void closeAll(ResultSet rs, Statement stmt, Connection conn) {
		// Closed in dependency order: result set, then statement, then connection.
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
			}
		}
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
			}
		}
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
			}
		}
	}
}
