/*
 * Writes ExpOrdMessage rows into T_ORD_EXP_MESSAGE through plain JDBC, either many in one batch or
 * a single row. Both save methods use the same nineteen-placeholder INSERT and bind values in the
 * same order. The two time fields are turned into text by one shared, synchronized formatter, and
 * the database parses that text back with TO_TIMESTAMP. Ids are bound as given, so callers must
 * set them first.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpExtendOrdMessageJdbcDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpOrdMessage;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.PreparedStatementCallback;

public class ExpExtendOrdMessageJdbcDaoImpl extends BaseJdbcDao implements IExpExtendOrdMessageJdbcDao{

    /**
     * Columns and placeholders must stay in step with both setters. OPER_TIME (4th) and
     * CREATE_TIME (13th) use a pattern that matches dateFormat field by field; it stops at
     * seconds, so any milliseconds are dropped.
     */
    private static final String INSERT_EXP_ORD_MESSAGE_SQL = "INSERT INTO YTORD.T_ORD_EXP_MESSAGE (ID, WAYBILL_NO, OPER_TYPE, OPER_TIME, OPER_ORG_CODE, OPER_ORG_NAME, OPER_USER_CODE, " +
            "OPER_USER_NAME, OPER_EMP_CODE, OPER_EMP_NAME, FAILURE_TYPE, ORDER_LOGISTICS_CODE, CREATE_TIME, DEST_ORG_CODE, DEST_ORG_NAME, " +
            "WEIGHT, SIGNOFF_NAME,EXP_MESSAGE_TYPE,SN_NO) " +
            "VALUES(?, ?, ?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), ?, ?, ?, ?, ?, ?, ?, ?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), ?, ?, ?, ?, ?, ?)";

    /**
     * One formatter instance is shared by every call on this DAO, and SimpleDateFormat keeps
     * mutable state while formatting, so it is only used under the lock in formatDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * DateFormat.format takes a Date (or a Number of epoch milliseconds), so a quarter past three
     * in the afternoon comes out with a time part of 15:15:00.
     */
    private String formatDate(Object date) {
        // Without the lock, concurrent saves could interleave and garble each other's strings.
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    @Override
    public void save(final List<ExpOrdMessage> expOrdMessageList) throws DataAccessException {
        this.getJdbcTemplate().batchUpdate(INSERT_EXP_ORD_MESSAGE_SQL, new BatchPreparedStatementSetter() {

            @Override
            public int getBatchSize() {
                return expOrdMessageList.size();
            }

            @Override
            public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
                ExpOrdMessage expOrdMessage = expOrdMessageList.get(i);
                preparedStatement.setString(1, expOrdMessage.getId());
                preparedStatement.setString(2, expOrdMessage.getWaybillNo());
                preparedStatement.setString(3, expOrdMessage.getOperType());
                preparedStatement.setString(4, formatDate(expOrdMessage.getOperTime()));
                preparedStatement.setString(5, expOrdMessage.getOperOrgCode());
                preparedStatement.setString(6, expOrdMessage.getOperOrgName());
                preparedStatement.setString(7, expOrdMessage.getOperUserCode());
                preparedStatement.setString(8, expOrdMessage.getOperUserName());
                preparedStatement.setString(9, expOrdMessage.getOperEmpCode());
                preparedStatement.setString(10, expOrdMessage.getOperEmpName());
                preparedStatement.setString(11, expOrdMessage.getFailureType());
                preparedStatement.setString(12, expOrdMessage.getOrderLogisticsCode());
                preparedStatement.setString(13, formatDate(expOrdMessage.getCreateTime()));
                preparedStatement.setString(14, expOrdMessage.getDestOrgCode());
                preparedStatement.setString(15, expOrdMessage.getDestOrgName());
                // Weight must be non-null because it is unboxed to a double.
                preparedStatement.setDouble(16, expOrdMessage.getWeight().doubleValue());
                preparedStatement.setString(17, expOrdMessage.getSignoffName());
                // The message type is turned into an Integer and unboxed for setInt.
                preparedStatement.setInt(18, Integer.valueOf(expOrdMessage.getMessageType()));
                preparedStatement.setInt(19, expOrdMessage.getSnno());
            }
        });

    }


    /**
     * The single-row variant uses execute with a callback instead of a batch, with the same
     * binding order as the batch setter.
     */
    public void save(final ExpOrdMessage expOrdMessage){
        this.getJdbcTemplate().execute(INSERT_EXP_ORD_MESSAGE_SQL, new PreparedStatementCallback(){

            @Override
            public Object doInPreparedStatement(PreparedStatement preparedStatement) throws SQLException, DataAccessException {

                preparedStatement.setString(1, expOrdMessage.getId());
                preparedStatement.setString(2, expOrdMessage.getWaybillNo());
                preparedStatement.setString(3, expOrdMessage.getOperType());
                preparedStatement.setString(4, formatDate(expOrdMessage.getOperTime()));
                preparedStatement.setString(5, expOrdMessage.getOperOrgCode());
                preparedStatement.setString(6, expOrdMessage.getOperOrgName());
                preparedStatement.setString(7, expOrdMessage.getOperUserCode());
                preparedStatement.setString(8, expOrdMessage.getOperUserName());
                preparedStatement.setString(9, expOrdMessage.getOperEmpCode());
                preparedStatement.setString(10, expOrdMessage.getOperEmpName());
                preparedStatement.setString(11, expOrdMessage.getFailureType());
                preparedStatement.setString(12, expOrdMessage.getOrderLogisticsCode());
                preparedStatement.setString(13, formatDate(expOrdMessage.getCreateTime()));
                preparedStatement.setString(14, expOrdMessage.getDestOrgCode());
                preparedStatement.setString(15, expOrdMessage.getDestOrgName());
                preparedStatement.setDouble(16, expOrdMessage.getWeight().doubleValue());
                preparedStatement.setString(17, expOrdMessage.getSignoffName());
                preparedStatement.setInt(18, Integer.valueOf(expOrdMessage.getMessageType()));
                preparedStatement.setInt(19, expOrdMessage.getSnno());
                // For an INSERT, execute returns false because there is no result set; that
                // Boolean becomes the callback result, and save ignores it.
                return preparedStatement.execute();
            }
        });
    }
}
