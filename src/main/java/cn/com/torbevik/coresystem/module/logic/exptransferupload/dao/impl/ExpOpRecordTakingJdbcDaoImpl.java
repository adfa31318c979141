/*
 * Writes express operation records into the YTEXP.T_EXP_OP_RECORD_TAKING table and reads them back
 * by waybill number, using the JdbcTemplate inherited from BaseJdbcDao. Both save paths share one
 * 59-placeholder INSERT and bind the record fields in the same order. The batch path turns null
 * numeric wrappers into zero, while the single-record path unboxes them as they stand. Timestamps
 * are bound as strings from a cloned shared date format and turned back into timestamps by
 * TO_TIMESTAMP in the SQL. The count and lookup queries start from fixed SQL and append conditions
 * whose arguments are collected in the same order as their placeholders.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTakingJdbcDao;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.RowMapper;

/**
 * Each method below gets its own JdbcTemplate from the base class per call, so the only state held
 * between calls is the date-format template field.
 */
public class ExpOpRecordTakingJdbcDaoImpl extends BaseJdbcDao implements IExpOpRecordTakingJdbcDao {

	/**
	 * Column order and placeholder order must stay aligned with the setter indices in both save
	 * methods: 59 columns and 59 placeholders, where positions 34 (UPLOAD_TIME), 41 (CREATE_TIME)
	 * and 49 (MODIFY_TIME) are wrapped in TO_TIMESTAMP with a pattern that matches the Java
	 * pattern of the dateFormat field.
	 */
	private static final String INSERT_EXP_OP_RECORD_TAKING_SQL = 
			"INSERT INTO YTEXP.T_EXP_OP_RECORD_TAKING (ID, WAYBILL_NO, EXP_TYPE, PKG_QTY, " +
			"EMP_CODE, EMP_NAME, BUSINESS_TYPE_CODE, EXPRESS_CONTENT_CODE, EFFECTIVE_TYPE_CODE, " +
			"TRANSPORT_TYPE_CODE, WEIGH_WEIGHT, INPUT_WEIGHT, PKG_LENGTH, PKG_WIDTH, PKG_HEIGHT, " +
			"VOLUME_WEIGHT, GOODS, AIR_FORBIDDEN, FEE_FLAG, FEE_AMT, " + 
			"CUSTOMER_CODE, CUSTOMER_NAME, PAY_TYPE, SOURCE_ORG_CODE, DES_ORG_CODE, " +
			"ORG_CODE, IE_FLAG, PARENTCHILD_FLAG, RETURN_WAYBILL_NO, PARENT_WAYBILL_NO, " +
			"FREQUENCY_NO, DELEGATE_ORG_CODE, ORDER_NO, UPLOAD_TIME, OP_CODE, "+
			"AUX_OP_CODE, ROUTE_CODE, AUX_ROUTE_CODE, STATUS, TRANSFER_STATUS, " +
			"CREATE_TIME, CREATE_USER_CODE, CREATE_USER_NAME, CREATE_ORG_CODE, CREATE_TERMINAL, " +
			"DEVICE_TYPE, REMARK, REF_ID, MODIFY_TIME, MODIFY_USER_CODE, " +
			"MODIFY_USER_NAME, MODIFY_ORG_CODE, MODIFY_TERMINAL, TRACE_STATUS, DES_PROV, " +
			"DES_CITY, DES_COUNTRY, QUERY_FLAG, ORG_TYPE" +
			") " +
			"VALUES(?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), ?, " +
			"?, ?, ?, ?, ?, " +
			"TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), ?, ?, ?, ?, " +
			"?, ?, ?, TO_TIMESTAMP(?,'yyyy-mm-dd hh24:mi:ss'), ?, " +
			"?, ?, ?, ?, ?, " +
			"?, ?, ?, ?" +
			")";
	
	/**
	 * The first placeholder is the status threshold and the second the waybill number; count binds
	 * them in that order and appends optional conditions after them.
	 */
	private static final String COUNT_EXP_OP_RECORD_TAKING_SQL = 
			"SELECT COUNT(T.WAYBILL_NO) FROM YTEXP.T_EXP_OP_RECORD_TAKING T WHERE T.STATUS > ? AND T.WAYBILL_NO = ?";

	/**
	 * SimpleDateFormat keeps mutable state while formatting, so this instance is only used as a
	 * template and each save callback works on its own clone; its pattern yields strings such as
	 * "yyyy-MM-dd HH:mm:ss" filled in with digits, which the SQL pattern 'yyyy-mm-dd hh24:mi:ss'
	 * parses.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Sends the whole list in one batchUpdate call; Spring asks getBatchSize for the count and
	 * then calls setValues once for each index from zero up to that count minus one, so an empty
	 * list binds nothing.
	 */
	@Override
	public void save(final List<ExpOpRecordTaking> expOpRecordList) {
		getJdbcTemplate().batchUpdate(INSERT_EXP_OP_RECORD_TAKING_SQL, new BatchPreparedStatementSetter() {
			
			@Override
			public void setValues(PreparedStatement preparedStatement, int i) throws SQLException {
				// The index i comes from Spring's loop and always falls within the list, because
				// the batch size is the list size.
				ExpOpRecordTaking expOpRecordTaking = expOpRecordList.get(i);
				// Cloned inside the callback so this statement's formatting never touches the
				// shared instance.
				SimpleDateFormat dateFormat = (SimpleDateFormat) ExpOpRecordTakingJdbcDaoImpl.this.dateFormat.clone();
				
				preparedStatement.setString(1, expOpRecordTaking.getId());
				preparedStatement.setString(2, expOpRecordTaking.getWaybillNo());
				preparedStatement.setString(3, expOpRecordTaking.getExpType());
				// A null package quantity is stored as 0 rather than passed on; for example a
				// record with no quantity set inserts PKG_QTY = 0.
				preparedStatement.setInt(4, (expOpRecordTaking.getPkgQty()==null?0:expOpRecordTaking.getPkgQty()));
				preparedStatement.setString(5, expOpRecordTaking.getEmpCode());
				preparedStatement.setString(6, expOpRecordTaking.getEmpName());
				preparedStatement.setString(7, expOpRecordTaking.getBusinessTypeCode());
				preparedStatement.setString(8, expOpRecordTaking.getExpressContentCode());
				preparedStatement.setString(9, expOpRecordTaking.getEffectiveTypeCode());
				preparedStatement.setString(10, expOpRecordTaking.getTransportTypeCode());
				// The weight, dimension and fee doubles follow the same rule: a null wrapper
				// becomes 0.0, so a record with only the weighed weight set inserts 0.0 for the
				// other measures.
				preparedStatement.setDouble(11, (expOpRecordTaking.getWeighWeight()==null?0:expOpRecordTaking.getWeighWeight()));
				preparedStatement.setDouble(12, (expOpRecordTaking.getInputWeight()==null?0:expOpRecordTaking.getInputWeight()));
				preparedStatement.setDouble(13, (expOpRecordTaking.getPkgLength()==null?0:expOpRecordTaking.getPkgLength()));
				preparedStatement.setDouble(14, (expOpRecordTaking.getPkgWidth()==null?0:expOpRecordTaking.getPkgWidth()));
				preparedStatement.setDouble(15, (expOpRecordTaking.getPkgHeight()==null?0:expOpRecordTaking.getPkgHeight()));
				preparedStatement.setDouble(16, (expOpRecordTaking.getVolumeWeight()==null?0:expOpRecordTaking.getVolumeWeight()));
				preparedStatement.setString(17, expOpRecordTaking.getGoods());
				preparedStatement.setString(18, expOpRecordTaking.getAirForbidden());				
				preparedStatement.setString(19, expOpRecordTaking.getFeeFlag());			
				preparedStatement.setDouble(20, (expOpRecordTaking.getFeeAmt()==null?0:expOpRecordTaking.getFeeAmt()));				
				preparedStatement.setString(21, expOpRecordTaking.getCustomerCode());	
				preparedStatement.setString(22, expOpRecordTaking.getCustomerName());		
				preparedStatement.setString(23, expOpRecordTaking.getPayType());	
				preparedStatement.setString(24, expOpRecordTaking.getSourceOrgCode());		
				preparedStatement.setString(25, expOpRecordTaking.getDesOrgCode());	
				preparedStatement.setString(26, expOpRecordTaking.getOrgCode());
				preparedStatement.setString(27, expOpRecordTaking.getIeFlag());		
				preparedStatement.setString(28, expOpRecordTaking.getParentchildFlag());	
				preparedStatement.setString(29, expOpRecordTaking.getReturnWaybillNo());	
				preparedStatement.setString(30, expOpRecordTaking.getParentWaybillNo());		
				preparedStatement.setString(31, expOpRecordTaking.getFrequencyNo());	
				preparedStatement.setString(32, expOpRecordTaking.getDelegateOrgCode());
				preparedStatement.setString(33, expOpRecordTaking.getOrderNo());
				// UPLOAD_TIME is not taken from the record but from the clock when the row is
				// bound, so rows in one batch can differ by the time spent binding them.
				preparedStatement.setString(34, dateFormat.format(new Date()));
				// Operation code and route code are ints in the table; null becomes 0, as for the
				// doubles above.
				preparedStatement.setInt(35, (expOpRecordTaking.getOpCode()==null?0:expOpRecordTaking.getOpCode()));
				preparedStatement.setString(36, expOpRecordTaking.getAuxOpCode());	
				preparedStatement.setInt(37, (expOpRecordTaking.getRouteCode()==null?0:expOpRecordTaking.getRouteCode()));		
				preparedStatement.setString(38, expOpRecordTaking.getAuxRouteCode());		
				preparedStatement.setString(39, expOpRecordTaking.getStatus());	
				preparedStatement.setString(40, expOpRecordTaking.getTransferStatus());
				// CREATE_TIME and MODIFY_TIME come from the record and are formatted with the same
				// pattern so that TO_TIMESTAMP at positions 41 and 49 can parse them.
				preparedStatement.setString(41, dateFormat.format(expOpRecordTaking.getCreateTime()));
				preparedStatement.setString(42, expOpRecordTaking.getCreateUserCode());
				preparedStatement.setString(43, expOpRecordTaking.getCreateUserName());	
				preparedStatement.setString(44, expOpRecordTaking.getCreateOrgCode());		
				preparedStatement.setString(45, expOpRecordTaking.getCreateTerminal());	
				preparedStatement.setString(46, expOpRecordTaking.getDeviceType());
				preparedStatement.setString(47, expOpRecordTaking.getRemark());
				preparedStatement.setString(48, expOpRecordTaking.getRefId());
				preparedStatement.setString(49, dateFormat.format(expOpRecordTaking.getModifyTime()));
				preparedStatement.setString(50, expOpRecordTaking.getModifyUserCode());
				preparedStatement.setString(51, expOpRecordTaking.getModifyUserName());	
				preparedStatement.setString(52, expOpRecordTaking.getModifyOrgCode());	
				preparedStatement.setString(53, expOpRecordTaking.getModifyTerminal());	
				preparedStatement.setString(54, expOpRecordTaking.getTraceStatus());
				preparedStatement.setString(55, expOpRecordTaking.getDesProv());
				preparedStatement.setString(56, expOpRecordTaking.getDesCity());
				preparedStatement.setString(57, expOpRecordTaking.getDesCountry());
				// The query flag is unboxed directly, with no zero substitution.
				preparedStatement.setInt(58, (expOpRecordTaking.getQueryFlag()));
				preparedStatement.setString(59, expOpRecordTaking.getOrgType());
			}
			
			@Override
			public int getBatchSize() {
				return expOpRecordList.size();
			}
		});
	}

	/**
	 * Inserts one record through a PreparedStatementCallback, binding the same 59 positions as the
	 * batch path; unlike that path, the numeric wrapper values are unboxed as they stand with no
	 * zero substitution.
	 */
	@Override
	public void save(final ExpOpRecordTaking expOpRecordTaking) {
		getJdbcTemplate().execute(INSERT_EXP_OP_RECORD_TAKING_SQL, new PreparedStatementCallback() {
			@Override
			public Object doInPreparedStatement(PreparedStatement preparedStatement) throws SQLException, DataAccessException {
				// The clone keeps the shared template out of this statement, as in the batch path.
				SimpleDateFormat dateFormat = (SimpleDateFormat) ExpOpRecordTakingJdbcDaoImpl.this.dateFormat.clone();
				preparedStatement.setString(1, expOpRecordTaking.getId());
				preparedStatement.setString(2, expOpRecordTaking.getWaybillNo());
				preparedStatement.setString(3, expOpRecordTaking.getExpType());
				preparedStatement.setInt(4, expOpRecordTaking.getPkgQty());
				preparedStatement.setString(5, expOpRecordTaking.getEmpCode());
				preparedStatement.setString(6, expOpRecordTaking.getEmpName());
				preparedStatement.setString(7, expOpRecordTaking.getBusinessTypeCode());
				preparedStatement.setString(8, expOpRecordTaking.getExpressContentCode());
				preparedStatement.setString(9, expOpRecordTaking.getEffectiveTypeCode());
				preparedStatement.setString(10, expOpRecordTaking.getTransportTypeCode());
				preparedStatement.setDouble(11, expOpRecordTaking.getWeighWeight());
				preparedStatement.setDouble(12, expOpRecordTaking.getInputWeight());
				preparedStatement.setDouble(13, expOpRecordTaking.getPkgLength());
				preparedStatement.setDouble(14, expOpRecordTaking.getPkgWidth());
				preparedStatement.setDouble(15, expOpRecordTaking.getPkgHeight());
				preparedStatement.setDouble(16, expOpRecordTaking.getVolumeWeight());
				preparedStatement.setString(17, expOpRecordTaking.getGoods());
				preparedStatement.setString(18, expOpRecordTaking.getAirForbidden());				
				preparedStatement.setString(19, expOpRecordTaking.getFeeFlag());			
				preparedStatement.setDouble(20, expOpRecordTaking.getFeeAmt());				
				preparedStatement.setString(21, expOpRecordTaking.getCustomerCode());	
				preparedStatement.setString(22, expOpRecordTaking.getCustomerName());		
				preparedStatement.setString(23, expOpRecordTaking.getPayType());	
				preparedStatement.setString(24, expOpRecordTaking.getSourceOrgCode());		
				preparedStatement.setString(25, expOpRecordTaking.getDesOrgCode());	
				preparedStatement.setString(26, expOpRecordTaking.getOrgCode());
				preparedStatement.setString(27, expOpRecordTaking.getIeFlag());		
				preparedStatement.setString(28, expOpRecordTaking.getParentchildFlag());	
				preparedStatement.setString(29, expOpRecordTaking.getReturnWaybillNo());	
				preparedStatement.setString(30, expOpRecordTaking.getParentWaybillNo());		
				preparedStatement.setString(31, expOpRecordTaking.getFrequencyNo());	
				preparedStatement.setString(32, expOpRecordTaking.getDelegateOrgCode());
				preparedStatement.setString(33, expOpRecordTaking.getOrderNo());
				// Upload time is again the current clock, not a record field.
				preparedStatement.setString(34, dateFormat.format(new Date()));
				preparedStatement.setInt(35, expOpRecordTaking.getOpCode());
				preparedStatement.setString(36, expOpRecordTaking.getAuxOpCode());	
				preparedStatement.setInt(37, expOpRecordTaking.getRouteCode());		
				preparedStatement.setString(38, expOpRecordTaking.getAuxRouteCode());		
				preparedStatement.setString(39, expOpRecordTaking.getStatus());	
				preparedStatement.setString(40, expOpRecordTaking.getTransferStatus());
				preparedStatement.setString(41, dateFormat.format(expOpRecordTaking.getCreateTime()));
				preparedStatement.setString(42, expOpRecordTaking.getCreateUserCode());
				preparedStatement.setString(43, expOpRecordTaking.getCreateUserName());	
				preparedStatement.setString(44, expOpRecordTaking.getCreateOrgCode());		
				preparedStatement.setString(45, expOpRecordTaking.getCreateTerminal());	
				preparedStatement.setString(46, expOpRecordTaking.getDeviceType());
				preparedStatement.setString(47, expOpRecordTaking.getRemark());
				preparedStatement.setString(48, expOpRecordTaking.getRefId());
				preparedStatement.setString(49, dateFormat.format(expOpRecordTaking.getModifyTime()));
				preparedStatement.setString(50, expOpRecordTaking.getModifyUserCode());
				preparedStatement.setString(51, expOpRecordTaking.getModifyUserName());	
				preparedStatement.setString(52, expOpRecordTaking.getModifyOrgCode());	
				preparedStatement.setString(53, expOpRecordTaking.getModifyTerminal());	
				preparedStatement.setString(54, expOpRecordTaking.getTraceStatus());
				preparedStatement.setString(55, expOpRecordTaking.getDesProv());
				preparedStatement.setString(56, expOpRecordTaking.getDesCity());
				preparedStatement.setString(57, expOpRecordTaking.getDesCountry());
				preparedStatement.setInt(58, (expOpRecordTaking.getQueryFlag()));
				preparedStatement.setString(59, expOpRecordTaking.getOrgType());
				// For an INSERT, execute returns false because no result set is produced; save
				// ignores the value that JdbcTemplate hands back.
				return preparedStatement.execute();
			}
		});
	}
	
	/**
	 * Counts rows for one waybill whose STATUS is above 0, with the operation code and
	 * organisation code as optional narrowing filters.
	 */
	@Override
	public int count(String waybillNo,int opCode,String  orgCode,String orgType) {
		StringBuilder sql = new StringBuilder(COUNT_EXP_OP_RECORD_TAKING_SQL);
		List<Object> args = new ArrayList<Object>();
		// Bound to the STATUS > ? placeholder, so only rows with status greater than 0 are
		// counted; arguments must be added in placeholder order.
		args.add(0);
		args.add(waybillNo);
		// An opCode of zero or less adds no filter; for example opCode 5 with orgCode "A" yields
		// three conditions and the arguments [0, waybillNo, 5, "A"].
		if(opCode > 0){
			sql.append(" AND T.OP_CODE = ? ");
			args.add(opCode);
		}
		// A null or empty orgCode adds no filter, so the query then matches on status and waybill
		// alone.
		if(StringUtils.isNotEmpty(orgCode)){
			sql.append(" AND T.ORG_CODE = ? ");
			args.add(orgCode);
		}
		// queryForInt expects exactly one row and one column, which COUNT always supplies.
		return getJdbcTemplate().queryForInt(sql.toString(), args.toArray());
	}

	/**
	 * Returns the newest matching record for the waybill and operation code, or null when none
	 * matches.
	 */
	@Override
	public ExpOpRecordTaking loadByWaybillNo(String waybillNo,int opCode) {
		StringBuilder sql = new StringBuilder("SELECT T.ID,T.WAYBILL_NO,T.OP_CODE,T.ORG_CODE FROM YTEXP.T_EXP_OP_RECORD_TAKING T ");
		// The status exclusion is a literal appended to the SQL rather than a bound argument, so
		// only the waybill number and operation code go into args.
		sql.append(" where T.WAYBILL_NO = ? and T.OP_CODE = ? and T.STATUS <> ").append("0");
		// Newest first, so the first row returned is the most recently created record.
		sql.append(" ORDER BY T.CREATE_TIME DESC");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(opCode);
		// Only ID, WAYBILL_NO, OP_CODE and ORG_CODE are selected, so the mapped record leaves
		// every other field at its default.
		List<ExpOpRecordTaking> records = getJdbcTemplate().query(sql.toString(), args.toArray(), new RowMapper() {
			public Object mapRow(ResultSet resultSet, int mapRow) throws SQLException {
				
				ExpOpRecordTaking expOpRecordTaking = new ExpOpRecordTaking();
				expOpRecordTaking.setId(resultSet.getString("ID"));
				expOpRecordTaking.setWaybillNo(resultSet.getString("WAYBILL_NO"));
				// JDBC getInt returns 0 when the column is SQL NULL.
				expOpRecordTaking.setOpCode(resultSet.getInt("OP_CODE"));
				expOpRecordTaking.setOrgCode(resultSet.getString("ORG_CODE"));
				return expOpRecordTaking;
			}
		});
		
		// Only the first, most recent row is used; any older matches are dropped.
		if(null!=records && !records.isEmpty()){
			return records.get(0);
		}
		
		return null;
	}
	
}
