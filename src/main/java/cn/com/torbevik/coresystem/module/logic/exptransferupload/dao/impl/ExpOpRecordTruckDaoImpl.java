/*
 * Reads and writes truck operation records through a Hibernate entity DAO: it saves, updates,
 * deletes and loads them by id, and its HQL lookups filter by waybill, op code and a non-zero
 * status and return the newest match by createTime. The paged search builds a native Oracle query
 * from the QueryPage conditions. It picks an index hint, puts list values straight into the SQL,
 * and hands the SQL and the typed scalar columns back through the same QueryPage to the
 * framework's pager. Two helpers turn comma-separated input into quoted text lists or integer
 * lists for those IN clauses.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTruckDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOpRecordTruckDaoImpl  extends BaseEntityDao<ExpOpRecordTruck> implements IExpOpRecordTruckDao {
	
	/**
	 * Returns the id read from the entity after the inherited save has run, so any id assigned
	 * during the save is what the caller gets.
	 */
	@Override
	public String save(ExpOpRecordTruck expOpRecord) {
		super.save(expOpRecord);
		return expOpRecord.getId();
	}

	@Override
	public void update(ExpOpRecordTruck expOpRecord) {
		super.update(expOpRecord);
	}
	
	public ExpOpRecordTruck load(String id) {
		return super.load(id);
	}
	
	/**
	 * The three ? placeholders are bound from args in order: waybillNo, orgCode, opCode. Status is
	 * compared with a literal 0 inside the HQL, and sorting by createTime descending makes
	 * records.get(0) the most recent match; null comes back when nothing matches.
	 */
	public ExpOpRecordTruck load(String waybillNo, String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<>();
		args.add(waybillNo);
		args.add(orgCode);
		args.add(opCode);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);
		if(null == records || records.isEmpty())
			return null;
		else
			return records.get(0);
	}

	/**查询出发装车记录*/
	public ExpOpRecordTruck loadDepartTruck(String waybillNo) {
		// Only records with opCode 140 and a status above 0, created within the last seven days
		// (Oracle sysdate minus 7 days), qualify. waybillNo is the only bound parameter, and the
		// newest match or null is returned.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		hql.append(" where waybillNo = ? and opCode = ").append(140);
		hql.append(" and createTime > sysdate -7");
		hql.append(" and status > ").append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<>();
		args.add(waybillNo);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);
		if(null == records || records.isEmpty())
			return null;
		else
			return records.get(0);
	}
	
	/**查询到达车辆记录*/
	public ExpOpRecordTruck loadArriveTruck(String waybillNo,Date modifyTime) {
		// Matches opCode 160 with a status other than 0. waybillNo is the first bound argument;
		// any time bound is added after it.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		hql.append(" where waybillNo = ? and opCode = ").append(160);
		hql.append(" and status <> ").append("0");
		List<Object> args = new ArrayList<>();
		args.add(waybillNo);
		// The clause and its argument are added together so placeholders and args stay aligned;
		// with a null modifyTime there is no time bound at all.
		if(null != modifyTime){
			hql.append(" and createTime >= ? ");
			args.add(modifyTime);
		}
		// The order by must follow every where clause, which is why it is appended only after the
		// optional time filter.
		hql.append(" order by createTime desc");
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);
		if(null == records || records.isEmpty())
			return null;
		else
			return records.get(0);
	}

	public void delete(ExpOpRecordTruck expOpRecord) {
		super.remove(expOpRecord);
	}
	
	/**
	 * Counts records with the given opCode and waybillNo whose status is not "0". Status is passed
	 * as a bound string argument, and the args are added in the same order as the three
	 * placeholders.
	 */
	public int count(String waybillNo,int opCode,String orgCode) {
		StringBuilder hql = new StringBuilder();
		List<Object> args=new ArrayList<Object>();
		hql.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck opTruck");
		hql.append(" where opTruck.status <> ? ");
		hql.append(" and opTruck.opCode = ? ");
		hql.append(" and opTruck.waybillNo = ? ");
		args.add("0");
		args.add(opCode);
		args.add(waybillNo);
		return  super.count(hql.toString(), args);
	}

	@Override
	public IPage<ExpOpRecordTruck> queryExpOpRecordTruckByPage(QueryPage queryPage) {
		// Every column alias here must match a property name registered with addScalar below,
		// since the framework fills ExpOpRecordTruck by those names. Adding a column therefore
		// needs both a select item and its scalar type.
		StringBuffer sql = new StringBuffer();
		// The select keyword is kept separate so an Oracle index hint can replace it before the
		// final concatenation.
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
		sql.append("o.VOLUME as volume, ");
		sql.append("o.LINE_NO as lineNo, ");
		sql.append("o.VEHICLE_PLATE_NO as vehiclePlateNo, ");
		sql.append("o.DRIVER_NO as driverNo, ");
		sql.append("o.MID_GATE_SEAL_NO as midGateSealNo, ");
		sql.append("o.BACK_GATE_SEAL_NO as backGateSealNo, ");
		sql.append("o.SEAL_STATUS as sealStatus, ");
		sql.append("o.SEAL_BREAK_REASON as sealBreakReason, ");
		sql.append("o.NEXT_ORG_CODE as nextOrgCode, ");
		sql.append("o.OT_FLAG as otFlag ");
		sql.append(" from ytexp.t_exp_op_record_truck o ");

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
		queryPage.addScalar("volume", Hibernate.DOUBLE);
		queryPage.addScalar("lineNo", Hibernate.STRING);
		queryPage.addScalar("vehiclePlateNo", Hibernate.STRING);
		queryPage.addScalar("driverNo", Hibernate.STRING);
		queryPage.addScalar("midGateSealNo", Hibernate.STRING);
		queryPage.addScalar("backGateSealNo", Hibernate.STRING);
		queryPage.addScalar("sealStatus", Hibernate.STRING);
		queryPage.addScalar("sealBreakReason", Hibernate.STRING);
		queryPage.addScalar("nextOrgCode", Hibernate.STRING);
		queryPage.addScalar("otFlag", Hibernate.STRING);

		// Conditions whose values get written into the SQL are collected in remove and taken out
		// of the list afterwards. They have no placeholder, while the entries that remain are what
		// the ? marks appended here, in list order, are meant to take.
		List<ColumnValue> args = queryPage.getQueryConditionList();
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		if (args != null && args.size() > 0) {
			sql.append(" where 1=1 ");
			for (ColumnValue cv : args) {
				// Entries with a null value add no clause, and column names not listed below add
				// nothing either.
				if (cv.isNotNullValue()) {
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_TRUCK) */";//走运单号索引
						// Example: a value of "'A1', B2" becomes in ( 'A1','B2' ). If both a
						// waybillNo and an orgCode condition are present, the hint set by
						// whichever comes later in the list wins.
						sql.append(" and o.waybill_No in ( " + toQuotedList(cv.getValue()) + " )");
						remove.add(cv);
					} else if ("opCode".equalsIgnoreCase(cv.getColumnName())) {//多个opcode采用in查询
						// Example: " 10,'20'" becomes in(10,20). A non-integer entry makes
						// toNumberList throw NumberFormatException.
						sql.append(" and o.op_Code in(" + toNumberList(cv.getValue()) + ")");
						remove.add(cv);
					} else if ("orgCode".equalsIgnoreCase(cv.getColumnName())) {
						hint = "select /*+ index(o, IDX2_EXP_OP_RECORD_TRUCK) */";//下发组织索引
						sql.append(" and o.org_Code = ?");
					} else if ("status".equalsIgnoreCase(cv.getColumnName())) {
						// Uses >= rather than equality, so the given status works as a lower
						// bound.
						sql.append(" and o.status >= ?");
					} else if ("createUserCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_User_Code = ?");
					}else if("startTime".equalsIgnoreCase(cv.getColumnName())){
						// startTime and endTime are parsed from text in yyyy-mm-dd hh24:mi:ss
						// form; the range includes the start and excludes the end.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}else if("endTime".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}

		} else {
			// With no conditions at all, the query gets a where clause that is always false, so an
			// unfiltered search returns no rows.
			sql.append(" where 1<>1 ");
		}
		if (args != null) {
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		return  super.findPageBySql(queryPage, ExpOpRecordTruck.class);
	}
	
	/**
	 * Matches on both id and the exact createTime, and excludes status 0. It returns the first row
	 * or null.
	 */
	public ExpOpRecordTruck load(String id,Date createTime) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck where id = ? and createTime = ? ");
		hql.append(" and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<>();
		args.add(id);
		args.add(createTime);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);
		if(null == records || records.isEmpty())
			return null;
		else
			return records.get(0);
	}

	@Override
	public List<ExpOpRecordTruck> queryExportTruck(QueryPage queryPage) {
		// Returns the full, unpaged list that the framework's findAllBy builds from the same
		// QueryPage.
		return super.findAllBy(queryPage);
	}

	/**
	 * Trims the item, then strips one surrounding pair of single quotes and trims again inside. So
	 * "'x'" gives "x", while a lone "'" is shorter than 2 and stays as it is.
	 */
	private static String unquote(String item) {
		String v = item.trim();
		if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
			v = v.substring(1, v.length() - 1).trim();
		}
		return v;
	}

	/**
	 * Splits on commas, unquotes each piece and skips empty ones, then doubles any inner single
	 * quote and wraps each piece in quotes. Example: "O'K, ,'B'" gives 'O''K','B'.
	 */
	private static String toQuotedList(Object value) {
		StringBuilder sb = new StringBuilder();
		for (String item : String.valueOf(value).split(",")) {
			String v = unquote(item);
			if (v.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(v.replace("'", "''")).append("'");
		}
		return sb.toString();
	}

	/**
	 * Splits and unquotes the same way, but each piece is parsed as an int and written back in
	 * numeric form. So "007" becomes 7, and any non-integer text throws NumberFormatException.
	 */
	private static String toNumberList(Object value) {
		StringBuilder sb = new StringBuilder();
		for (String item : String.valueOf(value).split(",")) {
			String v = unquote(item);
			if (v.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Integer.parseInt(v));
		}
		return sb.toString();
	}
}
