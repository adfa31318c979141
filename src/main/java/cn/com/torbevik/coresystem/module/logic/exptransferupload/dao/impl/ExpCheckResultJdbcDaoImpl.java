/*
 * Inserts a set of ExpCheckResult objects into T_EXP_CHECK_RESULT with one JDBC batch, binding
 * each entity's fields to the ten placeholders in column order.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpCheckResultJdbcDao;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;

public class ExpCheckResultJdbcDaoImpl extends BaseJdbcDao implements IExpCheckResultJdbcDao {
	
	/**
	 * Ids are not generated here, so callers must set them. CREATE_TIME arrives as text and is
	 * parsed with a microsecond pattern, so getCreateTimeStr must produce that layout.
	 */
	private static final String INSERT_EXP_CHECK_RESULT_SQL = "INSERT INTO YTEXP.T_EXP_CHECK_RESULT (ID, CREATE_TIME, CHECK_TYPE, CHECK_CODE, ORG_CODE, OP_CODE, WAYBILL_NO, STATUS, AUX_OP_CODE, OP_REC_ID) VALUES(?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss.ffffff'), ?, ?, ?, ?, ?, ?, ?, ?)";

	@Override
	public void saveEntities(Set<ExpCheckResult> entities) {
		// The setter reads rows by index, so the set is copied into a list; rows go in the set's
		// iteration order. A null set fails here.
		final List<ExpCheckResult> expCheckResultList = new ArrayList<ExpCheckResult>(entities);
		this.getJdbcTemplate().batchUpdate(INSERT_EXP_CHECK_RESULT_SQL, new BatchPreparedStatementSetter() {
			
			public void setValues(PreparedStatement pstmt, int i) throws SQLException {
				ExpCheckResult expCheckResult = expCheckResultList.get(i);
				pstmt.setString(1, expCheckResult.getId());
				pstmt.setString(2, expCheckResult.getCreateTimeStr());
				pstmt.setString(3, expCheckResult.getCheckType());
				pstmt.setString(4, expCheckResult.getCheckCode());
				pstmt.setString(5, expCheckResult.getOrgCode());
				pstmt.setInt(6, expCheckResult.getOpCode());
				pstmt.setString(7, expCheckResult.getWaybillNo());
				pstmt.setInt(8, expCheckResult.getStatus());
				pstmt.setString(9, expCheckResult.getAuxOpCode());
				pstmt.setString(10, expCheckResult.getOpRecordId());
			}
			
			// JdbcTemplate calls setValues once for each index below this size.
			public int getBatchSize() {
				return expCheckResultList.size();
			}
		});
	}
	
}
