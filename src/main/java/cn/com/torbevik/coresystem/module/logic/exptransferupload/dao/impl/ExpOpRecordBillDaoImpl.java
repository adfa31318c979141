/*
 * Persists and looks up ExpOpRecordBill entities through BaseEntityDao, using HQL for keyed
 * lookups and native SQL for paged searches. The three finders share one shape: positional
 * parameters are bound in the order they are appended, rows with status 0 are excluded, results
 * are sorted newest createTime first, and only the first row is returned, or null when none match.
 * The paged search turns a QueryPage's condition list into a WHERE clause, writes some values into
 * the SQL as quoted literals and removes those from the list, picks an index hint, and hands the
 * finished SQL back to the base class for paging.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordBillDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOpRecordBillDaoImpl extends BaseEntityDao<ExpOpRecordBill>
		implements IExpOpRecordBillDao {

	/**
	 * Returns the id read from the entity after the base save, so the caller gets whatever id the
	 * save left on the object.
	 */
	public String save(ExpOpRecordBill expOpRecord) {
		super.save(expOpRecord);
		return expOpRecord.getId();
	}

	public void update(ExpOpRecordBill expOpRecord) {
		super.update(expOpRecord);
	}

	public ExpOpRecordBill load(String id) {
		return super.load(id);
	}
	
	/**
	 * Because results are sorted by createTime descending, taking element 0 picks the newest
	 * record when several share the waybill, org and op code.
	 */
	public ExpOpRecordBill load(String waybillNo,String orgCode,Integer opCode){
		StringBuilder hql = new StringBuilder();
		hql.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill ");
		hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		
		// The list order must match the three ? placeholders: waybill number, org code, then op
		// code.
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(orgCode);
		args.add(opCode);
		
		List<ExpOpRecordBill> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		
		return null;
	}
	
	/**
	 * Same lookup as load(waybillNo, orgCode, opCode) but keyed on returnWaybillNo, again
	 * returning the newest matching row or null.
	 */
	public ExpOpRecordBill loadReturnWaybill(String returnWaybillNo,
			String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder();
		hql.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill where returnWaybillNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		
		List<Object> args = new ArrayList<Object>();
		args.add(returnWaybillNo);
		args.add(orgCode);
		args.add(opCode);
		
		List<ExpOpRecordBill> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		
		return null;
	}

	public void delete(ExpOpRecordBill expOpRecord) {
		super.remove(expOpRecord);
	}

	/**
	 * Each column alias in this select must have a matching addScalar entry below with a fitting
	 * type: pkgQty, opCode and routeCode as INTEGER, feeAmt as DOUBLE, the three time columns as
	 * TIMESTAMP, and the rest as STRING.
	 */
	public IPage<ExpOpRecordBill> queryExpOpRecordBillByPage(QueryPage queryPage) {
		StringBuffer sql = new StringBuffer();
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
		sql.append("o.RETURN_WAYBILL_NO as returnWaybillNo, ");
		sql.append("o.DELEGATE_ORG_CODE as delegateOrgCode, ");
		sql.append("o.ORDER_NO as orderNo ");
		sql.append(" from ytexp.t_exp_op_record_bill o ");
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
		queryPage.addScalar("returnWaybillNo", Hibernate.STRING);
		queryPage.addScalar("delegateOrgCode", Hibernate.STRING);
		queryPage.addScalar("orderNo", Hibernate.STRING);

		List<ColumnValue> args = queryPage.getQueryConditionList();
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		// The hint stays a plain "select " unless a waybillNo or orgCode condition replaces it;
		// when both appear, the one later in the condition list wins because each assignment
		// overwrites the last.
		String hint = "select ";
		if (args != null && args.size() > 0) {
			sql.append(" where 1=1 ");
			for (ColumnValue cv : args) {
				if (cv.isNotNullValue()) {
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
						// force the waybill number index
						sql.append(" and o.waybill_No in ( "+toLiteralList(cv.getValue())+" )");
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_BILL) */";
						remove.add(cv);
					} else if ("opCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.op_Code in(" + toLiteralList(cv.getValue()) + ")");
						remove.add(cv);
					} else if ("orgCode".equalsIgnoreCase(cv.getColumnName())) {
						// force the org code index
						hint = "select /*+ index(o, IDX3_EXP_OP_RECORD_BILL) */";
						// This and the later ? conditions keep their entries in the condition
						// list, so the list order gives the binding order of their values.
						sql.append(" and o.org_Code = ?");
					} else if ("status".equalsIgnoreCase(cv.getColumnName())) {
						// The >= comparison makes a status condition select that value and every
						// higher one.
						sql.append(" and o.status >= ?");
					} else if ("createUserCode".equalsIgnoreCase(cv
							.getColumnName())) {
						sql.append(" and o.create_User_Code = ?");
					} else if ("startTime".equalsIgnoreCase(cv.getColumnName())) {
						// startTime must be text in yyyy-mm-dd hh24:mi:ss form; together with
						// endTime it gives a half-open range that includes the start instant and
						// excludes the end.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					} else if ("endTime".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		} else {
			// no conditions: match nothing
			sql.append(" where 1<>1 ");
		}
		if (args != null) {
			// Removal waits until after the loop because removing from the list while the for-each
			// iterates over it would throw ConcurrentModificationException.
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		return super.findPageBySql(queryPage, ExpOpRecordBill.class);
	}

	public List<ExpOpRecordBill> queryExportBill(QueryPage queryPage) {
		return super.findAllBy(queryPage);
	}

	/**
	 * Rebuilds a comma-separated value as SQL string literals. Each token is trimmed, one pair of
	 * surrounding quotes is stripped with doubled quotes collapsed, then every quote is doubled
	 * and the token is rewrapped. For example "A1, 'B''2'" gives the tokens A1 and B'2 and
	 * produces 'A1','B''2'. A null value becomes the single literal 'null' through String.valueOf.
	 */
	private static String toLiteralList(Object value) {
		StringBuilder list = new StringBuilder();
		for (String item : String.valueOf(value).split(",")) {
			String token = item.trim();
			if (token.length() >= 2 && token.startsWith("'") && token.endsWith("'")) {
				token = token.substring(1, token.length() - 1).replace("''", "'");
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append("'").append(token.replace("'", "''")).append("'");
		}
		return list.toString();
	}

	/**
	 * Both id and the exact createTime must match, and status 0 rows are skipped; the descending
	 * sort only matters if several rows share that pair.
	 */
	public ExpOpRecordBill load(String id, Date createTime) {
		StringBuilder hql = new StringBuilder();
		hql.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill where id = ? and createTime = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		
		List<ExpOpRecordBill> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		
		return null;
	}

}
