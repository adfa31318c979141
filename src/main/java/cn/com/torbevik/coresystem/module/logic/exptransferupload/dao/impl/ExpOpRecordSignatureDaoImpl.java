/*
 * Reads and writes signature operation records (ExpOpRecordSignature) for waybills through the
 * BaseEntityDao it extends. Most methods build HQL or Oracle SQL strings with '?' placeholders
 * alongside a list of argument values. Every lookup and count leaves out rows whose status is the
 * string "0". Optional filters are added only when their input is non-empty or positive, so the
 * clause order and the order of values added to the argument list must stay in step. The paged
 * query maps raw columns to entity properties through scalar declarations on the QueryPage, and
 * the update methods issue bulk HQL updates keyed by id.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

public class ExpOpRecordSignatureDaoImpl extends BaseEntityDao<ExpOpRecordSignature> implements
		IExpOpRecordSignatureDao {

	@Override
	public String save(ExpOpRecordSignature expOpRecord) {
		super.save(expOpRecord);

		// Returns the id the entity holds once super.save has run, so the caller gets the
		// identifier of the saved row.
		return expOpRecord.getId();
	}

	@Override
	public void update(ExpOpRecordSignature expOpRecord) {
		super.update(expOpRecord);
	}

	public ExpOpRecordSignature load(String id) {
		return super.load(id);
	}

	/**
	 * Returns the newest record for a waybill and organisation whose status is not "0", optionally
	 * narrowed to one op code. It first searches only the last seven days and, if nothing turns
	 * up, runs the same query again without the time limit. Returns null when neither pass finds a
	 * row.
	 */
	public ExpOpRecordSignature load(String waybillNo, String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature ");
		// Here the excluded status "0" is written into the query text as a literal rather than
		// bound as an argument.
		hql.append(" where waybillNo = ? and orgCode = ? and status <> ").append(
				"0");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(orgCode);
		// A null, zero or negative opCode means no op-code filter; the value goes into args only
		// together with its placeholder, so the positions keep matching.
		if (null != opCode && opCode > 0) {
			hql.append(" and opCode = ? ");
			args.add(opCode);
		}

		// Copied before the seven-day clause is added, so the fallback query has the same filters
		// and can reuse the same args list, just without the time limit.
		StringBuilder hql_seccond = new StringBuilder(hql.toString());
		// SYSDATE - 7 is Oracle date arithmetic for seven days before now; at noon on a given day
		// it keeps rows created since noon seven days earlier.
		hql.append(" and createTime >= SYSDATE - 7 ");
		hql.append(" order by createTime desc");
		List<ExpOpRecordSignature> records = super.find(hql.toString(), args);
		// A hit in the recent window is returned at once, even if older rows also match.
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}

		hql_seccond.append(" order by createTime desc");
		records = super.find(hql_seccond.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}

		return null;
	}

	public void delete(ExpOpRecordSignature expOpRecord) {
		super.remove(expOpRecord);
	}

	/**
	 * Counts records for a waybill whose status is not "0". opCode filters only when positive,
	 * while orgCode and deliveryResultCode filter only when non-empty.
	 */
	public int count(String waybillNo, int opCode, String orgCode, String orgLevel,
			String deliveryResultCode) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature orr"
						+ " where orr.status <> ? and orr.waybillNo = ? ");

		// The status value is added first because its placeholder comes first in the base query,
		// ahead of waybillNo.
		args.add("0");
		args.add(waybillNo);

		if (opCode > 0) {
			queryString.append(" and orr.opCode = ? ");
			args.add(opCode);
		}

		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and orr.orgCode = ? ");
			args.add(orgCode);
		}

		if (StringUtils.isNotEmpty(deliveryResultCode)) {
			queryString.append(" and orr.deliveryResultCode = ? ");
			args.add(deliveryResultCode);
		}

		return super.count(queryString.toString(), args);
	}

	/**
	 * Works like the single-code count but accepts several op codes joined with OR, so a row
	 * matching any of them is counted. opCode must not be null, since its length is read directly.
	 */
	public int count(String waybillNo, int[] opCode, String orgCode, String orgLevel, String deliveryResultCode) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature orr"
						+ " where orr.status <> ? and orr.waybillNo = ? ");

		args.add("0");
		args.add(waybillNo);

		if (opCode.length > 0) {
			String innerstring = "";
			// Worked example: for {10, 0, 20}, the loop yields "orr.opCode = ? or orr.opCode = ?
			// or" and adds 10 and 20 to args. The 0 is skipped entirely, with no placeholder and
			// no value.
			for (int i = 0; i < opCode.length; i++) {
				if (opCode[i] > 0) {
					innerstring = innerstring + "  orr.opCode = ?  or";
					args.add(opCode[i]);
				}
			}
			// Strips the trailing "or" left by the loop. When no code was positive the string
			// stays empty and no op-code clause is added at all.
			innerstring = StringUtils.substringBeforeLast(innerstring, "or");
			if (StringUtils.isNotEmpty(innerstring)) {
				queryString.append(" and ( ");
				queryString.append(innerstring);
				queryString.append("  ) ");
			}
		}

		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and orr.orgCode = ? ");
			args.add(orgCode);
		}

		if (StringUtils.isNotEmpty(deliveryResultCode)) {
			queryString.append(" and orr.deliveryResultCode = ? ");
			args.add(deliveryResultCode);
		}

		return super.count(queryString.toString(), args);
	}

	/**
	 * Extends the multi-code count with an optional deliveryId filter, added last so its value is
	 * also the last argument.
	 */
	public int count(String waybillNo, int[] opCode, String orgCode, String orgLevel, String deliveryResultCode,
			String deliveryId) {
		
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature orr"
						+ " where orr.status <> ? and orr.waybillNo = ? ");

		args.add("0");
		args.add(waybillNo);

		if (opCode.length > 0) {
			String innerstring = "";
			for (int i = 0; i < opCode.length; i++) {
				if (opCode[i] > 0) {
					innerstring = innerstring + "  orr.opCode = ?  or";
					args.add(opCode[i]);
				}
			}
			innerstring = StringUtils.substringBeforeLast(innerstring, "or");
			if (StringUtils.isNotEmpty(innerstring)) {
				queryString.append(" and ( ");
				queryString.append(innerstring);
				queryString.append("  ) ");
			}
		}

		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and orr.orgCode = ? ");
			args.add(orgCode);
		}

		if (StringUtils.isNotEmpty(deliveryResultCode)) {
			queryString.append(" and orr.deliveryResultCode = ? ");
			args.add(deliveryResultCode);
		}
		
		if (StringUtils.isNotEmpty(deliveryId)) {
			queryString.append(" and orr.deliveryId = ? ");
			args.add(deliveryId);
		}
		
		return super.count(queryString.toString(), args);
	}

	/**
	 * 按查询条件分页查询签收记录
	 * 
	 * @param queryPage
	 * @return
	 */
	public IPage<ExpOpRecordSignature> queryExpOpRecordSignatureByPage(QueryPage queryPage) {
		// Builds an Oracle native SELECT over ytexp.t_exp_op_record_signature, aliasing each
		// column to an entity property name. The conditions in the QueryPage's list are then
		// turned into WHERE clauses.
		StringBuffer sql = new StringBuffer();
		// Holds the SELECT keyword. It is swapped for an optimizer index hint when a waybillNo or
		// orgCode condition is present, and is put in front of the SQL only at the end, once the
		// conditions are known.
		String hint = "select ";
		sql.append("o.ID as id, ");
		sql.append("o.WAYBILL_NO as waybillNo, ");
		sql.append("o.EXP_TYPE as expType, ");
		sql.append("o.PKG_QTY as pkgQty, ");
		sql.append("o.FEE_FLAG as feeFlag, ");
		sql.append("o.FEE_AMT as feeAmt, ");
		sql.append("o.ORG_CODE as orgCode, ");
		sql.append("o.FREQUENCY_NO as frequencyNo, ");
		sql.append("o.OP_CODE as opCode, ");
		sql.append("o.AUX_OP_CODE as auxOpCode, ");
		sql.append("o.ROUTE_CODE as routeCode, ");
		sql.append("o.AUX_ROUTE_CODE as auxRouteCode, ");
		sql.append("o.STATUS as status, ");
		sql.append("o.TRANSFER_STATUS as transferStatus, ");
		sql.append("o.UPLOAD_TIME as uploadTime, ");
		sql.append("o.CREATE_TIME as createTime, ");
		sql.append("o.CREATE_USER_CODE as createUserCode, ");
		sql.append("o.CREATE_USER_NAME as createUserName, ");
		sql.append("o.CREATE_ORG_CODE as createOrgCode, ");
		sql.append("o.CREATE_TERMINAL as createTerminal, ");
		sql.append("o.DEVICE_TYPE as deviceType, ");
		sql.append("o.REMARK as remark, ");
		sql.append("o.REF_ID as refId, ");
		sql.append("o.MODIFY_TIME as modifyTime, ");
		sql.append("o.MODIFY_USER_CODE as modifyUserCode, ");
		sql.append("o.MODIFY_USER_NAME as modifyUserName, ");
		sql.append("o.MODIFY_ORG_CODE as modifyOrgCode, ");
		sql.append("o.MODIFY_TERMINAL as modifyTerminal, ");
		sql.append("o.TRACE_STATUS as traceStatus, ");
		sql.append("o.EMP_CODE as empCode, ");
		sql.append("o.EMP_NAME as empName, ");
		sql.append("o.SIGNOFF_TYPE_CODE as signoffTypeCode, ");
		sql.append("o.RECIEVER_SIGNOFF as receiverSignoff, ");
		sql.append("o.AMOUNT_COLLECTED as amountCollected, ");
		sql.append("o.AMOUNT_AGENCY as amountAgency, ");
		sql.append("o.DELIVERY_FAIL_REASON_CODE as deliveryFailReasonCode, ");
		sql.append("o.DELIVERY_FAIL_REASON as deliveryFailReason, ");
		sql.append("o.CONTACT as contact, ");
		sql.append("o.CONTACT_TIME as contactTime, ");
		sql.append("o.CONTACT_RESULT as contactResult ");
		// The table is named with its schema, since this is native SQL and bypasses the entity
		// mapping.
		sql.append(" from ytexp.t_exp_op_record_signature o ");
		// Each alias in the select list is declared as a scalar with its Hibernate type so rows
		// can be mapped onto ExpOpRecordSignature properties. Any alias added above needs a
		// matching entry here.
		queryPage.addScalar("id", Hibernate.STRING);
		queryPage.addScalar("waybillNo", Hibernate.STRING);
		queryPage.addScalar("expType", Hibernate.STRING);
		queryPage.addScalar("pkgQty", Hibernate.INTEGER);
		queryPage.addScalar("feeFlag", Hibernate.STRING);
		queryPage.addScalar("feeAmt", Hibernate.DOUBLE);
		queryPage.addScalar("orgCode", Hibernate.STRING);
		queryPage.addScalar("frequencyNo", Hibernate.STRING);
		queryPage.addScalar("opCode", Hibernate.INTEGER);
		queryPage.addScalar("auxOpCode", Hibernate.STRING);
		queryPage.addScalar("routeCode", Hibernate.INTEGER);
		queryPage.addScalar("auxRouteCode", Hibernate.STRING);
		queryPage.addScalar("status", Hibernate.STRING);
		queryPage.addScalar("transferStatus", Hibernate.STRING);
		queryPage.addScalar("uploadTime", Hibernate.TIMESTAMP);
		queryPage.addScalar("createTime", Hibernate.TIMESTAMP);
		queryPage.addScalar("createUserCode", Hibernate.STRING);
		queryPage.addScalar("createUserName", Hibernate.STRING);
		queryPage.addScalar("createOrgCode", Hibernate.STRING);
		queryPage.addScalar("createTerminal", Hibernate.STRING);
		queryPage.addScalar("deviceType", Hibernate.STRING);
		queryPage.addScalar("remark", Hibernate.STRING);
		queryPage.addScalar("refId", Hibernate.STRING);
		queryPage.addScalar("modifyTime", Hibernate.TIMESTAMP);
		queryPage.addScalar("modifyUserCode", Hibernate.STRING);
		queryPage.addScalar("modifyUserName", Hibernate.STRING);
		queryPage.addScalar("modifyOrgCode", Hibernate.STRING);
		queryPage.addScalar("modifyTerminal", Hibernate.STRING);
		queryPage.addScalar("traceStatus", Hibernate.STRING);
		queryPage.addScalar("empCode", Hibernate.STRING);
		queryPage.addScalar("empName", Hibernate.STRING);
		queryPage.addScalar("signoffTypeCode", Hibernate.STRING);
		queryPage.addScalar("receiverSignoff", Hibernate.STRING);
		queryPage.addScalar("amountCollected", Hibernate.DOUBLE);
		queryPage.addScalar("amountAgency", Hibernate.DOUBLE);
		queryPage.addScalar("deliveryFailReasonCode", Hibernate.STRING);
		queryPage.addScalar("deliveryFailReason", Hibernate.STRING);
		queryPage.addScalar("contact", Hibernate.STRING);
		queryPage.addScalar("contactTime", Hibernate.TIMESTAMP);
		queryPage.addScalar("contactResult", Hibernate.STRING);
		List<ColumnValue> args = queryPage.getQueryConditionList();
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		// With no conditions the query gets "where 1<>1", which matches no rows, so the whole
		// table is never paged through unfiltered.
		if (args != null && args.size() > 0) {
			sql.append(" where 1=1 ");
			// Loops over a copy of the condition list. Conditions written inline are collected in
			// remove and taken out of args only after the loop.
			for (ColumnValue cv : new ArrayList<ColumnValue>(args)) {
				if (cv.isNotNullValue()) {
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
						// If both waybillNo and orgCode conditions are present, the hint set by
						// whichever comes later in the list is the one used.
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_SIGNATURE) */";
						// Unlike the single-value conditions below, this one is recorded in
						// remove, so it leaves the condition list once the loop ends.
						sql.append(" and o.waybill_No in ( " + ExpOpRecordStayDaoImpl.inList(args, cv) + " )");
						remove.add(cv);
					} else if ("opCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.op_Code in(" + ExpOpRecordStayDaoImpl.inList(args, cv) + ")");
						remove.add(cv);
					} else if ("orgCode".equalsIgnoreCase(cv.getColumnName())) {
						hint = "select /*+ index(o, IDX3_EXP_OP_RECORD_SIGNATURE) */";
						sql.append(" and o.org_Code = ?");
					} else if ("status".equalsIgnoreCase(cv.getColumnName())) {
						// Status is compared with >= here, unlike the <> "0" rule used by the
						// other queries in this class.
						sql.append(" and o.status >= ?");
					} else if ("empCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.emp_Code = ?");
					} else if ("createUserCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_User_Code = ?");
					} else if ("startTime".equalsIgnoreCase(cv.getColumnName())) {
						// startTime and endTime arrive as 'yyyy-mm-dd hh24:mi:ss' strings and form
						// a half-open range: the start is included, the end excluded.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					} else if ("endTime".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		} else {
			sql.append(" where 1<>1 ");
		}
		// Only waybillNo and opCode conditions are removed. The rest remain in the QueryPage's
		// condition list, in the same order as the '?' clauses added above.
		if (args != null) {
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		// The SQL, the scalars and the remaining conditions all reach findPageBySql inside
		// queryPage.
		return super.findPageBySql(queryPage, ExpOpRecordSignature.class, 300);
	}

	// 查询运单在指定时间之后的一条有效签收记录（仅取ID）
	public ExpOpRecordSignature loadByCreateTime(String waybillNo, int[] opCode, String orgCode, String orgLevel,
			String deliveryResultCode, Date endDate2) {
		logger.debug("ExpOpRecordSignatureDaoImpl loadByCreateTime begin...");
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("ID as id ");
		sql.append(" FROM ytexp.T_EXP_OP_RECORD_SIGNATURE");

		// scalarList and paramList grow alongside the SQL. Each '?' that is added must get its
		// value in paramList in the same order.
		List<ColumnType> scalarList = new ArrayList<ColumnType>();
		List<Object> paramList = new ArrayList<Object>();

		scalarList.add(new ColumnType("id", Hibernate.STRING));

		sql.append(" WHERE STATUS <> ?");
		paramList.add("0");

		sql.append(" AND  WAYBILL_NO = ?");
		paramList.add(waybillNo);
		// Uses the same OR-joining of positive op codes as the count methods; opCode must not be
		// null.
		if (opCode.length > 0) {
			String innerstring = "";
			for (int i = 0; i < opCode.length; i++) {
				if (opCode[i] > 0) {
					innerstring = innerstring + "  OP_CODE = ?  or";
					paramList.add(opCode[i]);
				}
			}
			innerstring = StringUtils.substringBeforeLast(innerstring, "or");
			if (StringUtils.isNotEmpty(innerstring)) {
				sql.append(" and ( ");
				sql.append(innerstring);
				sql.append("  ) ");
			}
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			sql.append(" and ORG_CODE = ? ");
			paramList.add(orgCode);
		}

		// The date bound is inclusive. A null date leaves creation time unbounded.
		if (endDate2 != null) {
			sql.append(" and CREATE_TIME >=? ");
			paramList.add(endDate2);
			
		}
		// Oracle's rownum = 1 stops after the first matching row. With no ORDER BY, which of
		// several matching rows comes back is not defined.
		sql.append(" and rownum =1   ");

		List<ExpOpRecordSignature> list = super.findBySql(sql.toString(), paramList, null, scalarList,
				ExpOpRecordSignature.class);
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}

		return null;

	}

	/**
	 * Matches on both id and createTime, leaving out status "0". Returns the first row or null.
	 */
	public ExpOpRecordSignature load(String id, Date createTime) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature where id = ? and createTime = ? "
						+ " and status <> ").append("0");
		hql.append(" order by createTime desc");

		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);

		List<ExpOpRecordSignature> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}

	/**
	 * Delegates to findAllBy with the given QueryPage unchanged.
	 */
	public List<ExpOpRecordSignature> queryExportSignature(QueryPage queryPage) {
		return super.findAllBy(queryPage);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureDao#count(java.lang.String,
	 *      java.lang.String, java.util.Date)
	 */
	public int count(String waybillNo, String orgCode, Date createTime) {
		// Counts records for the waybill created strictly after createTime, so a row stamped
		// exactly at that time is not counted. Status "0" is left out and orgCode is an optional
		// filter.
		List<Object> args = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature ers where ers.status <> ? and ers.waybillNo = ? and ers.createTime > ?");

		args.add("0");
		args.add(waybillNo);
		args.add(createTime);

		if (StringUtils.isNotEmpty(orgCode)) {
			hql.append(" and ers.orgCode = ? ");
			args.add(orgCode);
		}

		logger.debug("count sql:" + hql.toString());
		return super.count(hql.toString(), args);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureDao#update(java.lang.String,
	 *      java.util.Date, java.lang.String, java.lang.String)
	 */
	public int update(String id, Date createTime, String statusInvalid, String transferStatusModify) {
		// A blank id returns 0 without touching the database; otherwise bulkUpdate returns the
		// number of rows changed. When createTime is given it must match too, so a correct id with
		// a different time updates nothing.
		if (StringUtils.isNotBlank(id)) {
			StringBuffer hql = new StringBuffer();
			hql.append(
					"update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature o set o.status = ?, o.transferStatus = ? where o.id = ?");

			if (null != createTime) {
				hql.append(" and o.createTime = ?");
				return this.getHibernateTemplate().bulkUpdate(hql.toString(),
						new Object[] { statusInvalid, transferStatusModify, id, createTime });
			} else {
				return this.getHibernateTemplate()
						.bulkUpdate(hql.toString(), new Object[] { statusInvalid, transferStatusModify, id });
			}
		}

		return 0;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureDao#update(java.lang.String,
	 *      java.util.Date, java.lang.String)
	 */
	public int update(String id, Date createTime, String handonId) {
		// Sets only deliveryId, from the handonId argument, on the record with this id. It follows
		// the same blank-id and createTime rules as the status update above.
		if (StringUtils.isNotBlank(id)) {
			StringBuffer hql = new StringBuffer();
			hql.append(
					"update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature o set o.deliveryId = ? where o.id = ?");

			if (null != createTime) {
				hql.append(" and o.createTime = ?");
				return this.getHibernateTemplate().bulkUpdate(hql.toString(),
						new Object[] { handonId, id, createTime });
			} else {
				return this.getHibernateTemplate().bulkUpdate(hql.toString(), new Object[] { handonId, id });
			}
		}

		return 0;
	}

	/**
	 * Updates a record by id: five status fields are always written and modifyTime is set to
	 * CURRENT_TIMESTAMP. Optional assignments are added only for values that are present, so
	 * absent values leave those columns as they were. Returns 0 for an empty id, otherwise the
	 * result of execute.
	 */
	public int updateArSingnature(ExpOpRecordSignature expOpRecordSignature) {
		if (StringUtils.isNotEmpty(expOpRecordSignature.getId())) {
			List<Object> params = new ArrayList<Object>();
			StringBuffer hql = new StringBuffer(
					"update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature o set"
							+ " o.status=?,o.transferStatus=?,o.traceStatus=?,o.auxOpCode=?,o.refId=?,o.modifyTime = CURRENT_TIMESTAMP");
			// These five values are bound even when null, so a null status or refId on the entity
			// is written to the row.
			params.add(expOpRecordSignature.getStatus());
			params.add(expOpRecordSignature.getTransferStatus());
			params.add(expOpRecordSignature.getTraceStatus());
			params.add(expOpRecordSignature.getAuxOpCode());
			params.add(expOpRecordSignature.getRefId());
			
			if(StringUtils.isNotEmpty(expOpRecordSignature.getReceiverSignoff())) {
				hql.append(",o.receiverSignoff = ?");
				params.add(expOpRecordSignature.getReceiverSignoff());
			}
			
			if(StringUtils.isNotEmpty(expOpRecordSignature.getReceiverSignoff())) {
				hql.append(",signoffTypeCode = ?");
				params.add(expOpRecordSignature.getSignoffTypeCode());
			}
			
			// deliveryId and deliveryTime are written only as a pair, and both must be present.
			if(StringUtils.isNotEmpty(expOpRecordSignature.getDeliveryId()) && null != expOpRecordSignature.getDeliveryTime()) {
				hql.append(",o.deliveryId = ?,o.deliveryTime = ?");
				params.add(expOpRecordSignature.getDeliveryId());
				params.add(expOpRecordSignature.getDeliveryTime());
				
			}

			if (StringUtils.isNotEmpty(expOpRecordSignature.getFstSuccessSiginoff())) {
				hql.append(",o.fstSuccessSiginoff = ?");
				params.add(expOpRecordSignature.getFstSuccessSiginoff());
			}
			
			// The four modify-user fields are written together whenever modifyUserCode is
			// non-empty, even if the name, org or terminal is null.
			if (StringUtils.isNotEmpty(expOpRecordSignature.getModifyUserCode())) {
				hql.append(",o.modifyUserCode = ?,o.modifyUserName = ?,o.modifyOrgCode = ?,o.modifyTerminal = ?");
				params.add(expOpRecordSignature.getModifyUserCode());
				params.add(expOpRecordSignature.getModifyUserName());
				params.add(expOpRecordSignature.getModifyOrgCode());
				params.add(expOpRecordSignature.getModifyTerminal());
			}
			// The id placeholder comes last, so its value must be added after all the optional
			// values.
			hql.append(" where o.id = ?");
			params.add(expOpRecordSignature.getId());
			
			return super.execute(hql.toString(), params);
		}
		return 0;
	}

}
