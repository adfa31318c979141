/*
 * Inserts sign-off records into the signature table through Spring's JDBC template, either one row
 * per call or as a single JDBC batch. Both public methods use the same 46-placeholder INSERT and
 * pass each entity to doPrepare, which binds its fields in column order. Before binding, null
 * amounts become zero and null dates become the current time, so those columns never receive SQL
 * NULL from this code.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureJdbcDao;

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
 * EXP_OP_RECORD_SIGNATURE
 * 签收表 Dao 实现
 */
public class ExpOpRecordSignatureJdbcDaoImpl extends NamedParameterJdbcDaoSupport implements IExpOpRecordSignatureJdbcDao {
	/**
	 * The column list, the placeholder count and the setter order in doPrepare must match position
	 * by position. There are five groups of eight placeholders plus six, so 46 in all, so adding a
	 * column means adding one "?" and one setter at the same position.
	 */
	private static final String INSERT_RECORD_SQL="INSERT INTO YTEXP.T_EXP_OP_RECORD_SIGNATURE(ID,WAYBILL_NO,EXP_TYPE,PKG_QTY,FEE_FLAG,FEE_AMT,ORG_CODE,FREQUENCY_NO,OP_CODE,AUX_OP_CODE,ROUTE_CODE,AUX_ROUTE_CODE,STATUS,TRANSFER_STATUS,UPLOAD_TIME,CREATE_TIME,CREATE_USER_CODE,CREATE_USER_NAME,CREATE_ORG_CODE,CREATE_TERMINAL,DEVICE_TYPE,REMARK,REF_ID,MODIFY_TIME,MODIFY_USER_CODE,MODIFY_USER_NAME,MODIFY_ORG_CODE,MODIFY_TERMINAL,TRACE_STATUS,EMP_CODE,EMP_NAME,SIGNOFF_TYPE_CODE,RECIEVER_SIGNOFF,AMOUNT_COLLECTED,AMOUNT_AGENCY,DELIVERY_FAIL_REASON_CODE,DELIVERY_FAIL_REASON,CONTACT,CONTACT_TIME,CONTACT_RESULT,DELIVERY_ID,DELIVERY_TIME,FST_SUCCESS_SIGINOFF,HAS_SIGN_NAME,HAS_SIGN_PIC,ORG_TYPE) " +
			"VALUES(?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?, ?,?,?,?,?,?)";
	
	/**
	 * 保存节点签收信息
	 * @see cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureJdbcDao#saveBatchRecordSignature(java.util.List)
	 */
	@Override
	public void saveBatchRecordSignature(final List<ExpOpRecordSignature> expOpRecordSignatures) throws DataAccessException{
		// Spring calls setValues once for each index from 0 to getBatchSize()-1 and sends all the
		// rows as one batch. An empty list gives a batch of size zero.
		getJdbcTemplate().batchUpdate(INSERT_RECORD_SQL, new BatchPreparedStatementSetter() {
			public void setValues(PreparedStatement ps, int index) throws SQLException {
				ExpOpRecordSignature entity = expOpRecordSignatures.get(index);
				doPrepare(ps, entity);
				
			}
			// The batch size equals the list size, so each element is bound once and setValues
			// never reads past the end of the list.
			public int getBatchSize() {
				return expOpRecordSignatures.size();
			}
		});
	}
	
	@Override
	public void saveRecordSignature(final ExpOpRecordSignature entity) throws DataAccessException{
		// The template creates the PreparedStatement from the SQL, runs this callback and closes
		// the statement afterwards.
		getJdbcTemplate().execute(INSERT_RECORD_SQL, new PreparedStatementCallback() {
			public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
				doPrepare(ps, entity);
				// For an INSERT, execute() returns false because there is no result set. The
				// caller discards the returned value.
				return ps.execute();
			}
		});
	}
	
	/**
	 * The counter starts at 1 because JDBC parameter indexes are 1-based. Each i++ moves to the
	 * next placeholder and reaches 46 with the last setter.
	 */
	private void doPrepare(PreparedStatement ps,ExpOpRecordSignature entity) throws SQLException{
		int i=1;
		ps.setString(i++, entity.getId());
		ps.setString(i++, entity.getWaybillNo());
		ps.setString(i++, entity.getExpType());
		ps.setInt(i++, entity.getPkgQty());
		ps.setString(i++, entity.getFeeFlag());
		ps.setDouble(i++, initDouble(entity.getFeeAmt()));
		ps.setString(i++, entity.getOrgCode());
		ps.setString(i++, entity.getFrequencyNo());
		ps.setInt(i++, entity.getOpCode());
		ps.setString(i++, entity.getAuxOpCode());
		ps.setInt(i++, entity.getRouteCode());
		ps.setString(i++, entity.getAuxRouteCode());
		ps.setString(i++, entity.getStatus());
		ps.setString(i++, entity.getTransferStatus());
		ps.setTimestamp(i++, initTimestamp(entity.getUploadTime()));
		ps.setTimestamp(i++, initTimestamp(entity.getCreateTime()));
		ps.setString(i++, entity.getCreateUserCode());
		ps.setString(i++, entity.getCreateUserName());
		ps.setString(i++, entity.getCreateOrgCode());
		ps.setString(i++, entity.getCreateTerminal());
		ps.setString(i++, entity.getDeviceType());
		ps.setString(i++, entity.getRemark());
		ps.setString(i++, entity.getRefId());
		ps.setTimestamp(i++, initTimestamp(entity.getModifyTime()));
		ps.setString(i++, entity.getModifyUserCode());
		ps.setString(i++, entity.getModifyUserName());
		ps.setString(i++, entity.getModifyOrgCode());
		ps.setString(i++, entity.getModifyTerminal());
		ps.setString(i++, entity.getTraceStatus());
		ps.setString(i++, entity.getEmpCode());
		ps.setString(i++, entity.getEmpName());
		ps.setString(i++, entity.getSignoffTypeCode());
		ps.setString(i++, entity.getReceiverSignoff());
		ps.setDouble(i++, initDouble(entity.getAmountCollected()));
		ps.setDouble(i++, initDouble(entity.getAmountAgency()));
		ps.setString(i++, entity.getDeliveryFailReasonCode());
		ps.setString(i++, entity.getDeliveryFailReason());
		ps.setString(i++, entity.getContact());
		ps.setTimestamp(i++, initTimestamp(entity.getContactTime()));
		ps.setString(i++, entity.getContactResult());
		ps.setString(i++, entity.getDeliveryId());
		ps.setTimestamp(i++, initTimestamp(entity.getDeliveryTime()));
		ps.setString(i++, entity.getFstSuccessSiginoff());
		ps.setString(i++, entity.getHasSignName());
		ps.setString(i++, entity.getHasSignPic());
		// The last column, ORG_TYPE, is filled from getOpOrgType.
		ps.setString(i++, entity.getOpOrgType());
	}
	
	/**
	 * The value is parsed from its string form. For example, Integer 12 becomes "12" and then
	 * 12.0, while a non-numeric string throws NumberFormatException.
	 */
	private double initDouble(Object doubleValue){
		return null == doubleValue ? 0d : Double.parseDouble(String.valueOf(doubleValue));
	}

	private Timestamp initTimestamp(Object timestampValue){
		// A null date is replaced by the time its own row is bound, so rows in one batch can get
		// slightly different times. A non-null value that is not a java.util.Date throws
		// ClassCastException.
		return null == timestampValue ? new Timestamp(new Date().getTime()):new Timestamp(((Date)timestampValue).getTime());
	}

	
}
