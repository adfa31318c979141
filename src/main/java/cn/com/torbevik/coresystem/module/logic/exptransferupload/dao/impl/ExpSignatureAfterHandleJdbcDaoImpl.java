/*
 * Runs the JDBC writes that follow a sign-off submission: marking a handover record as signed,
 * updating the matching row in a waybill table chosen by the last three characters of the waybill
 * number, and inserting issue rows into two issue tables. Each public method binds its values
 * inside a PreparedStatementCallback on the Spring JdbcTemplate, counting positions from 1, so the
 * setter order must match the placeholder order in its SQL. Null dates are bound as the current
 * time rather than as SQL NULL. The methods share only the SQL constants, so they can be called in
 * any order.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AirIssueTmp;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpSignatureAfterHandleJdbcDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWaybillIssue;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * 签收提交后置处理JDBC数据库操作类，主要处理签收交接表，以及针对运单表的更新和异单的保存
 * 
 */
public class ExpSignatureAfterHandleJdbcDaoImpl extends NamedParameterJdbcDaoSupport implements
	IExpSignatureAfterHandleJdbcDao {

    /**
     * SIGINOFF_ID IS NULL makes a repeated call match no row instead of overwriting the first
     * sign-off; ID together with CREATE_TIME picks the row.
     */
    private static final String UPDATE_HANDON_SQL = "UPDATE YTEXP.T_EXP_OP_RECORD_HANDON SET SIGINOFF_OP_CODE=?, SIGINOFF_ID=?, FST_SUCCESS_SIGINOFF=?  WHERE ID=? AND CREATE_TIME=? AND SIGINOFF_ID IS NULL";

    /**
     * Twenty-five columns and twenty-five placeholders, grouped in fives to line up with the
     * setter groups in doSetWaybillIssueVal.
     */
    private static final String INSERT_WAYBILL_ISSUE_SQL = "INSERT INTO YTEXP.T_EXP_WAYBILL_ISSUE(" //
	    + "ID,WAYBILL_NO,EXP_TYPE,ISSUE_TYPE,ISSUE_DESC,IMG1,IMG2,IMG3,IMG4,ORG_CODE,STATUS," //
	    + "CREATE_TIME,CREATE_USER_CODE,CREATE_USER_NAME,CREATE_ORG_CODE,MODIFY_TIME,MODIFY_USER_CODE,MODIFY_USER_NAME,MODIFY_ORG_CODE," //
	    + "REC_ORG_CODE,REC_ORG_NAME,SOURCE_ORG_CODE,LAST_DEAL_ORG_CODE,LAST_DEAL_TIME,SRCEFFECTIVE_TYPE_CODE"//
	    + ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";

    /**
     * Nine columns, bound in this same order by saveAirIssueTmp.
     */
    private static final String INSERT_AIRISSUETMP_SQL = "INSERT INTO YTEXP.T_EXP_SPL_TMP("//
	    + "ID,WAYBILL_NO,WAYBILL_TYPE,ISSUE_TYPE,STATUS,IS_TRANSIT_DELAY," //
	    + "IS_DELIVERY_FAIL,CREATE_TIME,END_TIME"//
	    + ") VALUES(?,?,?,?,?, ?,?,?,?)";

    @Override
    public Object updateHandonSigStatus(final ExpOpRecordHandon expOpRecord) throws DataAccessException {
	// The Boolean from PreparedStatement.execute is false for an UPDATE, so the returned value
	// does not show whether any row matched.
	return getJdbcTemplate().execute(UPDATE_HANDON_SQL, new PreparedStatementCallback() {

	    @Override
	    public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
		setPreparedVal(ps, expOpRecord);
		return ps.execute();
	    }

	});
    }

    /**
     * Binds the three SET values first and then the two WHERE keys; a null create time is bound as
     * the current time.
     */
    private void setPreparedVal(PreparedStatement ps, ExpOpRecordHandon expOpRecord) throws SQLException {
	int i = 1;

	ps.setInt(i++, expOpRecord.getSiginoffOpCode());
	ps.setString(i++, expOpRecord.getSiginoffId());
	ps.setString(i++, expOpRecord.getFstSuccessSiginoff());

	ps.setString(i++, expOpRecord.getId());
	ps.setTimestamp(i++, initTimestamp(expOpRecord.getCreateTime()));
    }

    @Override
    public Object updateWaybillRecord(final ExpOpRecordSignature record, final Date matModifyTime)
	    throws DataAccessException {

	// If the waybill number is null or its suffix fails the identifier check, no table is named
	// and the method returns 0 without touching the database.
	String table = getWaybillTableName(record.getWaybillNo());
	if (StringUtils.isEmpty(table)) {
	    return 0;
	}

	StringBuffer sqlString = new StringBuffer();
	sqlString.append("UPDATE ");
	sqlString.append(table);
	sqlString.append(" SET DELIVERY_SIGNOFF_FLAG=0,");

	// Op codes 740 and 745 add two placeholders, so the statement has four parameters instead of
	// two; the same test inside the callback must stay in step or every later position shifts.
	if (740 == record.getOpCode().intValue() || 745 == record.getOpCode().intValue()) {
	    // 更新签收时间和签收上传时间
	    sqlString.append(" SIGNOFF_TIME=?,  SIGNOFF_UPLOAD_TIME=?,  ");
	}

	// The row is matched on MODIFY_TIME truncated to whole seconds, so the caller must pass the
	// modify time it read earlier; if the row changed since then, nothing is updated. MODIFY_TIME
	// is then reset to systimestamp.
	sqlString.append(" MODIFY_TIME = systimestamp where WAYBILL_NO = ? and TO_CHAR(MODIFY_TIME," //
		+ "'yyyy-mm-dd hh24:mi:ss') = TO_CHAR(?,'yyyy-mm-dd hh24:mi:ss') ");

	return getJdbcTemplate().execute(sqlString.toString(), new PreparedStatementCallback() {
	    @Override
	    public Object doInPreparedStatement(final PreparedStatement ps) throws SQLException, DataAccessException {
		int i = 1;

		if (740 == record.getOpCode().intValue()
			|| 745 == record.getOpCode().intValue()) {
		    ps.setTimestamp(i++, initTimestamp(record.getCreateTime()));
		    ps.setTimestamp(i++, initTimestamp(record.getUploadTime()));
		}

		ps.setString(i++, record.getWaybillNo());
		ps.setTimestamp(i++, initTimestamp(matModifyTime));

		return ps.execute();
	    }

	    // Local copy with the same behaviour as the class-level initTimestamp: a null value
	    // becomes the current time.
	    private Timestamp initTimestamp(Object timestampValue) {
		return null == timestampValue ? new Timestamp(new java.util.Date().getTime()) : new Timestamp(
			((Date) timestampValue).getTime());
	    }
	});
    }

    /**
     * 根据运单号后三位拼接运单分表名称
     * @param waybillNo
     * @return
     */
    private String getWaybillTableName(final String waybillNo) {

	if (waybillNo != null) {
	    // For waybill "YT1234567" the suffix is "567" and the result is "
	    // ytexp.T_EXP_WAYBILL_567", with a leading space.
	    String suffix = StringUtils.right(waybillNo, 3);
	    // 表名直接拼接进SQL，只允许合法的标识符字符
	    if (suffix == null || !suffix.matches("[A-Za-z0-9_$#]*")) {
		return null;
	    }
	    StringBuffer sqlString = new StringBuffer();
	    sqlString.append(" ytexp.T_EXP_WAYBILL_");
	    sqlString.append(suffix);
	    return sqlString.toString();
	}

	return null;
    }

    @Override
    public void saveWaybillIssue(ExpWaybillIssue expWaybillIssue) throws DataAccessException {
	// Runs first so that empty image ids, or ids containing "form-data", are stored as null; this
	// changes the caller's object.
	filterImg(expWaybillIssue);

	final ExpWaybillIssue wi = expWaybillIssue;
	getJdbcTemplate().execute(INSERT_WAYBILL_ISSUE_SQL, new PreparedStatementCallback() {

	    @Override
	    public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
		doSetWaybillIssueVal(ps, wi);
		return ps.execute();
	    }
	});
    }

    private void doSetWaybillIssueVal(PreparedStatement ps, ExpWaybillIssue wi) throws SQLException {
	int i = 1;

	String id = wi.getId();
	// A generated UUID is bound when the id is empty, but it is not written back to the object, so
	// the caller does not learn the stored id.
	if (StringUtils.isEmpty(id)) {
	    id = StringUtils.getUUID();
	}

	ps.setString(i++, id);
	ps.setString(i++, wi.getWaybillNo());
	ps.setString(i++, wi.getExpType());
	ps.setString(i++, wi.getIssueType());
	ps.setString(i++, wi.getIssueDesc());
	
	ps.setString(i++, wi.getImg1());
	ps.setString(i++, wi.getImg2());
	ps.setString(i++, wi.getImg3());
	ps.setString(i++, wi.getImg4());
	ps.setString(i++, wi.getOrgCode());
	
	ps.setString(i++, wi.getStatus());
	ps.setTimestamp(i++, initTimestamp(wi.getCreateTime()));
	ps.setString(i++, wi.getCreateUserCode());
	ps.setString(i++, wi.getCreateUserName());
	
	ps.setString(i++, wi.getCreateOrgCode());
	ps.setTimestamp(i++, initTimestamp(wi.getModifyTime()));
	ps.setString(i++, wi.getModifyUserCode());
	ps.setString(i++, wi.getModifyUserName());
	
	ps.setString(i++, wi.getModifyOrgCode());
	ps.setString(i++, wi.getRecOrgCode());
	ps.setString(i++, wi.getRecOrgName());
	ps.setString(i++, wi.getSourceOrgCode());
	
	ps.setString(i++, wi.getLastDealOrgCode());
	ps.setTimestamp(i++, initTimestamp(wi.getLastDealTime()));
	// The twenty-fifth and last parameter, so the counter is not incremented.
	ps.setString(i, wi.getEffectiveType());
    }

    private void filterImg(ExpWaybillIssue expWaybillIssue) {
	if (expWaybillIssue == null) {
	    return;
	}
	if (!isValidIMGID(expWaybillIssue.getImg1())) {
	    expWaybillIssue.setImg1(null);
	}

	if (!isValidIMGID(expWaybillIssue.getImg2())) {
	    expWaybillIssue.setImg2(null);
	}

	if (!isValidIMGID(expWaybillIssue.getImg3())) {
	    expWaybillIssue.setImg3(null);
	}

	if (!isValidIMGID(expWaybillIssue.getImg4())) {
	    expWaybillIssue.setImg4(null);
	}
    }

    /**
     * Any non-empty id is accepted unless it contains the text "form-data".
     */
    private boolean isValidIMGID(String imgId) {
	if (StringUtils.isEmpty(imgId)) {
	    return false;
	}

	if (imgId.contains("form-data")) {
	    return false;
	}

	return true;
    }

    @Override
    public void saveAirIssueTmp(final AirIssueTmp at) throws DataAccessException {
	getJdbcTemplate().execute(INSERT_AIRISSUETMP_SQL, new PreparedStatementCallback() {

	    @Override
	    public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
		int i = 1;

		String id = at.getId();
		if (StringUtils.isEmpty(id)) {
		    id = StringUtils.getUUID();
		}

		ps.setString(i++, id);
		ps.setString(i++, at.getWaybillNo());
		ps.setString(i++, at.getWaybillType());
		ps.setString(i++, at.getIssueType());
		ps.setInt(i++, at.getStatus());
		// Both flags are bound as their text form through String.valueOf.
		ps.setString(i++, String.valueOf(at.getIsTransitDelay()));
		ps.setString(i++, String.valueOf(at.getIsDeliveryFail()));

		Date createTime = at.getCreateTime();
		// A missing create time or end time is bound as the current time, the same rule
		// initTimestamp applies.
		ps.setTimestamp(i++, null == createTime ? new Timestamp(new java.util.Date().getTime()) : new Timestamp(
			createTime.getTime()));

		Date endTime = at.getEndTime();
		ps.setTimestamp(i++, null == endTime ? new Timestamp(new java.util.Date().getTime()) : new Timestamp(
			endTime.getTime()));

		return ps.execute();
	    }
	});
    }

    /**
     * Converts a java.util.Date to a Timestamp at the same millisecond, or returns the current
     * time for null; any argument that is not a Date fails the cast.
     */
    private Timestamp initTimestamp(Object timestampValue) {
	return null == timestampValue ? new Timestamp(new java.util.Date().getTime()) : new Timestamp(
		((Date) timestampValue).getTime());
    }
}
