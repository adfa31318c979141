/*
 * Inserts signature-node rows with plain JDBC through the Spring JdbcTemplate, either as one batch
 * or as a single statement. Both paths run the same INSERT_WK_SQL and fill its eight placeholders
 * through doPrepare, so the column-to-value order is defined in one place.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizSignatureJdbcDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizSignature;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * WK签收节点JdbcDao
 *
 */
public class ExpWkBizSignatureJdbcDaoImpl extends NamedParameterJdbcDaoSupport implements
		IExpWkBizSignatureJdbcDao {
	/**
	 * 插入语句
	 */
	private final static String INSERT_WK_SQL = "INSERT INTO YTEXP.T_EXP_WK_BIZ_SIGNATURE(ID,WAYBILL_NO,EXP_TYPE,STATUS," +
			"PROCESS_FLAG,JOB_ID,CREATE_TIME,UPLOAD_TIME) " +
			"VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * The batch size is the list size, and setValues is called with row indexes from that range.
	 * The list must not be changed while the call runs.
	 */
	public void saveBatchWkSignature(final List<ExpWkBizSignature> expWkBizSignatures) throws DataAccessException {
		getJdbcTemplate().batchUpdate(INSERT_WK_SQL, new BatchPreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps, int index) throws SQLException {
				ExpWkBizSignature entity = expWkBizSignatures.get(index);
				doPrepare(ps, entity);
			}

			@Override
			public int getBatchSize() {
				return expWkBizSignatures.size();
			}
		});
	}

	public void saveWkSignature(final ExpWkBizSignature entity) throws DataAccessException {
		getJdbcTemplate().execute(INSERT_WK_SQL, new PreparedStatementCallback() {
			@Override
			public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
				// Binding and execution happen inside the callback, so the template opens and
				// closes the statement around them.
				doPrepare(ps, entity);
				// For an INSERT, PreparedStatement.execute returns false because no result set is
				// produced; that Boolean becomes the template's return value.
				return ps.execute();
			}
		});
	}

	/**
	 * Binds parameters with a running index that starts at 1, matching the eight columns of
	 * INSERT_WK_SQL. Adding a column means adding a setter at the matching position here. A null
	 * createTime or uploadTime is replaced by the current time, so neither timestamp column is
	 * bound as null.
	 */
	private void doPrepare(PreparedStatement ps, ExpWkBizSignature entity) throws SQLException{
		int i = 1;
		ps.setString(i++, entity.getId());			//主键
		ps.setString(i++, entity.getWaybillNo());			//运单号
		ps.setString(i++, entity.getExpType());			//类型
		ps.setString(i++, entity.getStatus());			//状态
		ps.setString(i++, entity.getProcessFlag());			//系统处理标识
		ps.setString(i++, entity.getJobId());			//job_id
		Date createTime = entity.getCreateTime();	//节点时间
		ps.setTimestamp(i++, null == createTime ? new Timestamp(new Date().getTime()) :
		new Timestamp(createTime.getTime()));
		Date uploadTime = entity.getUploadTime();	//上传时间
		ps.setTimestamp(i++, null == uploadTime ? new Timestamp(new Date().getTime()) :
		new Timestamp(uploadTime.getTime()));
	}
}
