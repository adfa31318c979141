/*
 * Stores, loads and queries ExpOpRecordStay entities through the inherited Hibernate base DAO. The
 * HQL lookups skip rows whose status is "0", and the single-record loads return the newest match
 * by createTime, or null when nothing matches. The paged query builds native SQL from the
 * QueryPage's condition list and picks an optimizer index hint. It expands comma-separated
 * waybillNo and opCode values into IN lists through inList, which rewrites that shared condition
 * list so the bound values line up with the placeholders.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordStayDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOpRecordStayDaoImpl extends BaseEntityDao<ExpOpRecordStay> implements IExpOpRecordStayDao {
	
	@Override
	public String save(ExpOpRecordStay expOpRecord) {
		super.save(expOpRecord);
		// The id is read from the entity after the base save, so it is whatever value that save
		// left on the object.
		return expOpRecord.getId();
	}
	
	@Override
	public void update(ExpOpRecordStay expOpRecord) {
		super.update(expOpRecord);
	}

	public ExpOpRecordStay load(String id) {
		return super.load(id);
	}

	@SuppressWarnings("unchecked")
	public ExpOpRecordStay load(String waybillNo, String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay ");
		// The status filter is appended as a literal, not bound, so it adds no parameter to the
		// args list below.
		hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(orgCode);
		args.add(opCode);
		// Arguments are positional, so their order must match the order of the three placeholders
		// in the HQL.
		List<ExpOpRecordStay> records = super.find(hql.toString(), args);
		if(null != records && !records.isEmpty()){
			// When several records match, the descending createTime order makes this the most
			// recent one.
			return records.get(0);
		}
		return null;
	}

	@Override
	public List<ExpOpRecordStay> listByRefId(String refId, String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay ");
		// There is no ORDER BY here, so the order of the returned list is not set by this query.
		hql.append(" where refId = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		List<Object> args = new ArrayList<Object>();
		args.add(refId);
		args.add(orgCode);
		args.add(opCode);
		return super.find(hql.toString(), args);
	}
	
	public void delete(ExpOpRecordStay expOpRecord) {
		super.remove(expOpRecord);
	}

	@SuppressWarnings("unchecked")
	@Override
	public IPage<ExpOpRecordStay> queryExpOpRecordStayByPage(QueryPage queryPage) {
		StringBuffer sql = new StringBuffer();
		// The hint prefix is kept apart from the body so that conditions can swap it before the
		// two are joined.
		String hint = "select ";
		sql.append("o.ID as id, o.WAYBILL_NO as waybillNo, o.EXP_TYPE as expType, o.PKG_QTY as pkgQty, o.FEE_FLAG as feeFlag, o.FEE_AMT as feeAmt, o.ORG_CODE as orgCode, o.FREQUENCY_NO as frequencyNo, ");
		sql.append("o.OP_CODE as opCode, o.AUX_OP_CODE as auxOpCode, o.ROUTE_CODE as routeCode, o.AUX_ROUTE_CODE as auxRouteCode, o.STATUS as status, o.TRANSFER_STATUS as transferStatus, o.UPLOAD_TIME as uploadTime, ");
		sql.append("o.CREATE_TIME as createTime, o.CREATE_USER_CODE as createUserCode, o.CREATE_USER_NAME as createUserName, o.CREATE_ORG_CODE as createOrgCode, o.CREATE_TERMINAL as createTerminal, ");
		sql.append("o.DEVICE_TYPE as deviceType, o.REMARK as remark, o.REF_ID as refId, o.MODIFY_TIME as modifyTime, o.MODIFY_USER_CODE as modifyUserCode, o.MODIFY_USER_NAME as modifyUserName, o.MODIFY_ORG_CODE as modifyOrgCode, ");
		sql.append("o.MODIFY_TERMINAL as modifyTerminal, o.TRACE_STATUS as traceStatus, o.STAY_TYPE as stayType, o.STAY_REASON as stayReason, o.STAY_OUT_TYPE as stayOutType, o.SOURCE_ORG_CODE as sourceOrgCode, ");
		sql.append("o.DES_ORG_CODE as desOrgCode ");
		sql.append(" from t_exp_op_record_stay o ");
		
		// Each alias from the select list is registered with a Hibernate type so the native rows
		// can be mapped onto the entity; the names must match the aliases exactly.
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
		queryPage.addScalar("stayType", Hibernate.STRING);
		queryPage.addScalar("stayReason", Hibernate.STRING);
		queryPage.addScalar("stayOutType", Hibernate.STRING);
		queryPage.addScalar("sourceOrgCode", Hibernate.STRING);
		queryPage.addScalar("desOrgCode", Hibernate.STRING);
		
		// create sql query conditions
		List<ColumnValue> args = queryPage.getQueryConditionList();
		// This collects the original conditions whose values were expanded into IN-list
		// parameters; they are dropped after the loop.
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		if(null != args && args.size() > 0) {
			// The 1=1 base lets every condition start with " and".
			sql.append(" where 1=1 ");			
			// The loop walks a copy because inList inserts into args while it runs.
			for(ColumnValue cv : new ArrayList<ColumnValue>(args)) {
				if(cv.isNotNullValue()) {
					if("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
						// Later hint assignments overwrite earlier ones, so with both waybillNo
						// and orgCode present, the one that comes later in the list decides the
						// hint.
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_STAY) */";
						sql.append(" and o.waybill_No in ( " + inList(args, cv) + " )");
						remove.add(cv);
					} else if("opCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.op_Code in(" + inList(args, cv) + ")");						
						remove.add(cv);
					} else if("orgCode".equalsIgnoreCase(cv.getColumnName())) {
						hint = "select /*+ index(o, IDX2_EXP_OP_RECORD_STAY) */";
						// Conditions from here on stay in args, and each binds its own value to
						// its single placeholder in list order.
						sql.append(" and o.org_Code = ?");
					} else if("status".equalsIgnoreCase(cv.getColumnName())) {
						// This is a lower bound on status, unlike the "not 0" filter used by the
						// HQL loads.
						sql.append(" and o.status >= ?");
					} else if("createUserCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_User_Code = ?");
					} else if("startTime".equalsIgnoreCase(cv.getColumnName())) {
						// startTime and endTime must be strings in the yyyy-mm-dd hh24:mi:ss
						// pattern; together they form a half-open range on create_Time.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}  else if("endTime".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					} else if("stayType".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.stay_type = ?");
					}
				}
			}
		}else {
			// With a null or empty condition list, 1<>1 makes the query return no rows.
			sql.append(" where 1<>1 ");
		}
		if(null != args) {
			// After the originals are removed, the expanded values inserted by inList occupy their
			// slots.
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		logger.debug(sql.toString());
		
		// The base method runs the SQL with the bound conditions and maps each row into
		// ExpOpRecordStay through the registered scalars.
		return super.findPageBySql(queryPage, ExpOpRecordStay.class);
	}

	@Override
	public ExpOpRecordStay load(String id, Date createTime){
		// createTime must match exactly, together with id.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay where id = ? and createTime = ?  and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		List<ExpOpRecordStay> records = super.find(hql.toString(), args);
		if(null != records && !records.isEmpty()){
			return records.get(0);
		}
		return null;
	}

	@Override
	public List<ExpOpRecordStay> queryExportStay(QueryPage queryPage) {
		// Conditions and paging come entirely from the QueryPage passed to the base findAllBy.
		return super.findAllBy(queryPage);
	}

	// one "?" per comma-separated value of cv, the values put in args just before cv (which the caller removes)
	static String inList(List<ColumnValue> args, ColumnValue cv) {
		StringBuilder sb = new StringBuilder();
		List<ColumnValue> values = new ArrayList<ColumnValue>();
		// For example, the value "'A1', B2" splits into "'A1'" and " B2", which trim and unquote
		// to A1 and B2, giving "?,?".
		for (String item : String.valueOf(cv.getValue()).split(",")) {
			String s = item.trim();
			// The length check stops a lone "'" from reaching substring(1, 0), which would throw.
			if (s.length() > 1 && s.startsWith("'") && s.endsWith("'")) {
				s = s.substring(1, s.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("?");
			values.add(new ColumnValue(cv.getColumnName(), s));
		}
		// The values go in at cv's index, so they come before cv and keep the placeholder order
		// once the caller removes cv.
		args.addAll(args.indexOf(cv), values);
		return sb.toString();
	}
}
