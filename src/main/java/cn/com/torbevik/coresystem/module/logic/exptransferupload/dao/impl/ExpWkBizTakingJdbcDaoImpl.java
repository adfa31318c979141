/*
 * Inserts taking-node rows with JDBC through the inherited JdbcTemplate, as a batch from a list or
 * as a single entity. Both persist overloads bind the same seven values in the same order to one
 * SQL string. Timestamps travel as formatted strings that the database converts back with
 * TO_TIMESTAMP. The create time comes from the entity, while the upload time is always the moment
 * of binding. Every formatting call goes through formatDate so the shared formatter is used by one
 * thread at a time.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizTakingJdbcDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTaking;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.PreparedStatementCallback;

/**
 * 揽件失败JdbcDao
 *
 */
public class ExpWkBizTakingJdbcDaoImpl extends BaseJdbcDao
        implements IExpWkBizTakingJdbcDao {
    /**
     * The TO_TIMESTAMP pattern 'yyyy-mm-dd hh24:mi:ss' must match the Java pattern used by
     * dateFormat. Here hh24 corresponds to HH, so an hour of 13 is read as 13 and not as 1 PM.
     */
    private final static String INSERT_EXP_WK_BIZ_TAKING_SQL =
            "INSERT INTO YTEXP.T_EXP_WK_BIZ_TAKING(ID, WAYBILL_NO, EXP_TYPE, STATUS, PROCESS_FLAG, " +
                    "CREATE_TIME, " +
                    "UPLOAD_TIME) " +
                    "VALUES(?, ?, ?, ?, ?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'))";

    /**
     * SimpleDateFormat holds mutable state and is shared by every call on this instance, so
     * every use goes through formatDate, which synchronizes on it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Output has only second precision, so milliseconds are dropped before the value reaches the
     * database. A null date makes format throw, so every entity needs a createTime.
     */
    private String formatDate(Date date) {
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * 批量持久化揽件失败节点
     *
     * @param expWkBizTakingList 揽件失败节点列表
     */
    @Override
    public void persist(final List<ExpWkBizTaking> expWkBizTakingList) {
        // Each row's upload time is taken from a new Date when that row is bound. Rows in one
        // batch can therefore differ by the time it takes to bind them.
        getJdbcTemplate().batchUpdate(INSERT_EXP_WK_BIZ_TAKING_SQL, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
                ExpWkBizTaking expWkBizTaking = expWkBizTakingList.get(i);
                preparedStatement.setString(1, expWkBizTaking.getId());
                preparedStatement.setString(2, expWkBizTaking.getWaybillNo());
                preparedStatement.setString(3, expWkBizTaking.getExpType());
                preparedStatement.setString(4, expWkBizTaking.getStatus());
                preparedStatement.setString(5, expWkBizTaking.getProcessFlag());
                preparedStatement.setString(6, formatDate(expWkBizTaking.getCreateTime()));
                // The upload time ignores any value already set on the entity.
                preparedStatement.setString(7, formatDate(new Date()));

            }

            @Override
            public int getBatchSize() {
                return expWkBizTakingList.size();
            }
        });
    }

	/**
	 * 保存揽件失败节点
	 * @param expWkBizTaking
	 */
    @Override
    public void persist(final ExpWkBizTaking expWkBizTaking) {

        // 执行插入
        getJdbcTemplate().execute(INSERT_EXP_WK_BIZ_TAKING_SQL, new PreparedStatementCallback() {
            @Override
            public Object doInPreparedStatement(PreparedStatement preparedStatement) throws SQLException,
                DataAccessException {
                // Positions 1 to 7 must stay in step with the batch path above and with the column
                // list in the SQL.
                preparedStatement.setString(1, expWkBizTaking.getId());
                preparedStatement.setString(2, expWkBizTaking.getWaybillNo());
                preparedStatement.setString(3, expWkBizTaking.getExpType());
                preparedStatement.setString(4, expWkBizTaking.getStatus());
                preparedStatement.setString(5, expWkBizTaking.getProcessFlag());
                preparedStatement.setString(6, formatDate(expWkBizTaking.getCreateTime()));
                preparedStatement.setString(7, formatDate(new Date()));
                return preparedStatement.execute();
            }
        });
    }

}
