/*
 * Reads and writes truck operation records through the BaseEntityDao superclass, mostly with HQL
 * built as strings and bound by positional arguments. The single-record loaders skip status zero,
 * sort by createTime descending and return the first row, or null. The paged query builds native
 * SQL with one alias per registered scalar. It inlines some filter conditions as quoted IN lists
 * through toInList and leaves the others as placeholders on the QueryPage. getSyncListForAll reads
 * download info rows for an organisation from a version number onward and caps large results at a
 * version boundary.
 */
package cn.com.torbevik.coresystem.module.logic.exptruck.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptruck.dao.IExpOpRecordTruckDao;
import cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOpRecordTruckDaoImpl extends BaseEntityDao<ExpOpRecordTruck> implements IExpOpRecordTruckDao {
	

	@Override
	public String save(ExpOpRecordTruck expOpRecord) {
		// The id is read from the entity after super.save has run, so the caller gets whatever id
		// the save stored on it.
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

	public ExpOpRecordTruck load(String waybillNo,String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		// Rows with status zero are skipped; of the rest, the newest by createTime is returned,
		// and null comes back when the result is null or empty.
		hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(orgCode);
		args.add(opCode);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);

		if (null != records && !records.isEmpty()) {
			return records.get(0);
		} else {
			return null;
		}
	}
	
	public ExpOpRecordTruck loadDepartTruck(String waybillNo) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		// Only opCode 140 rows qualify, and they must be created within the last seven days
		// (sysdate minus 7) with a status above zero; the newest one wins.
		hql.append(" where waybillNo = ? and opCode = ").append(140);
		hql.append(" and createTime > sysdate -7");
		hql.append(" and status > ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);

		if (null != records && !records.isEmpty()) {
			return records.get(0);
		} else {
			return null;
		}
	} 

	public ExpOpRecordTruck loadArriveTruck(String waybillNo, Date modifyTime) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		// Matches opCode 160 with non-zero status; the createTime lower bound is added only when
		// modifyTime is given, so a null modifyTime puts no time limit on the search.
		hql.append(" where waybillNo = ? and opCode = ").append(160);
		hql.append(" and status <> ");
		hql.append("0");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		if(null != modifyTime){
			hql.append(" and createTime >= ? ");
			args.add(modifyTime);
		}
		hql.append(" order by createTime desc");
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);
		
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		} else {
			return null;
		}
	}

	public void delete(ExpOpRecordTruck expOpRecord) {
		super.remove(expOpRecord);
	}

	/**
	 * Counts records with a non-zero status for the waybill and opCode; the placeholders bind in
	 * the order status, opCode, waybill, which matches the order of args.
	 */
	public int count(String waybillNo, int opCode,String branchCode) {
		StringBuilder hql = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		hql.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck opTruck");
		hql.append(" where opTruck.status <> ? ");
		hql.append(" and opTruck.opCode = ? ");
		hql.append(" and opTruck.waybillNo = ? ");

		args.add("0");
		args.add(opCode);
		args.add(waybillNo);

		return super.count(hql.toString(), args);
	}
	
	
	public IPage<ExpOpRecordTruck> queryExpOpRecordTruckByPage(QueryPage queryPage) {
		StringBuffer sql = new StringBuffer();
		// The hint prefix is kept apart from the body so a matching condition can swap in an index
		// hint; if both waybillNo and orgCode are present, whichever comes later in the condition
		// list sets the hint.
		String hint = "select ";
		// Each alias here has an addScalar entry of the same name below that fixes its type, so
		// when adding or removing a column, keep both lists in step.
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
		// The scalar types decide how each aliased column is read; for example, routeCode is read
		// as INTEGER, feeAmt and volume as DOUBLE, and the time columns as TIMESTAMP.
		queryPage.addScalar("id",Hibernate.STRING);
		queryPage.addScalar("waybillNo",Hibernate.STRING);
		queryPage.addScalar("expType",Hibernate.STRING);
		queryPage.addScalar("pkgQty",Hibernate.INTEGER);
		queryPage.addScalar("feeFlag",Hibernate.STRING);
		queryPage.addScalar("feeAmt",Hibernate.DOUBLE);
		queryPage.addScalar("orgCode",Hibernate.STRING);
		queryPage.addScalar("frequencyNo",Hibernate.STRING);
		queryPage.addScalar("opCode",Hibernate.INTEGER);
		queryPage.addScalar("auxOpCode",Hibernate.STRING);
		queryPage.addScalar("routeCode",Hibernate.INTEGER);
		queryPage.addScalar("auxRouteCode",Hibernate.STRING);
		queryPage.addScalar("status",Hibernate.STRING);
		queryPage.addScalar("transferStatus",Hibernate.STRING);
		queryPage.addScalar("uploadTime",Hibernate.TIMESTAMP);
		queryPage.addScalar("createTime",Hibernate.TIMESTAMP);
		queryPage.addScalar("createUserCode",Hibernate.STRING);
		queryPage.addScalar("createUserName",Hibernate.STRING);
		queryPage.addScalar("createOrgCode",Hibernate.STRING);
		queryPage.addScalar("createTerminal",Hibernate.STRING);
		queryPage.addScalar("deviceType",Hibernate.STRING);
		queryPage.addScalar("remark",Hibernate.STRING);
		queryPage.addScalar("refId",Hibernate.STRING);
		queryPage.addScalar("modifyTime",Hibernate.TIMESTAMP);
		queryPage.addScalar("modifyUserCode",Hibernate.STRING);
		queryPage.addScalar("modifyUserName",Hibernate.STRING);
		queryPage.addScalar("modifyOrgCode",Hibernate.STRING);
		queryPage.addScalar("modifyTerminal",Hibernate.STRING);
		queryPage.addScalar("traceStatus",Hibernate.STRING);
		queryPage.addScalar("volume",Hibernate.DOUBLE);
		queryPage.addScalar("lineNo",Hibernate.STRING);
		queryPage.addScalar("vehiclePlateNo",Hibernate.STRING);
		queryPage.addScalar("driverNo",Hibernate.STRING);
		queryPage.addScalar("midGateSealNo",Hibernate.STRING);
		queryPage.addScalar("backGateSealNo",Hibernate.STRING);
		queryPage.addScalar("sealStatus",Hibernate.STRING);
		queryPage.addScalar("sealBreakReason",Hibernate.STRING);
		queryPage.addScalar("nextOrgCode",Hibernate.STRING);
		queryPage.addScalar("otFlag",Hibernate.STRING);
        List<ColumnValue> args = queryPage.getQueryConditionList();
        List<ColumnValue> remove = new ArrayList<ColumnValue>();
		// Conditions are appended in list order after where 1=1, so each one can start with and.
		if(args!=null&&args.size()>0){
			sql.append(" where 1=1 ");
			for(ColumnValue cv :args ){
				// A condition with a null value adds no SQL.
				if(cv.isNotNullValue()){	
					if("waybillNo".equalsIgnoreCase(cv.getColumnName())){
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_TRUCK) */";
						// waybillNo and opCode values are written into the SQL as quoted IN lists,
						// so A1, 'B2' becomes 'A1','B2'; these conditions are then marked for
						// removal from the condition list.
						sql.append(" and o.waybill_No in ( "+toInList(cv.getValue())+" )");
						remove.add(cv);
					}else if("opCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.op_Code in("+toInList(cv.getValue()) +")");
						remove.add(cv);
					}else if ("orgCode".equalsIgnoreCase(cv.getColumnName())) {
						hint = "select /*+ index(o, IDX2_EXP_OP_RECORD_TRUCK) */";
						// The other recognised conditions use a ? placeholder and stay in the
						// condition list that queryPage carries; status compares with >= rather
						// than equality.
						sql.append(" and o.org_Code = ?");
					} else if ("status".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.status >= ?");
					} else if ("createUserCode".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_User_Code = ?");
					} else if ("startTime".equalsIgnoreCase(cv.getColumnName())) {
						// startTime and endTime are text in the yyyy-mm-dd hh24:mi:ss layout and
						// form a half-open range: the start is inclusive and the end exclusive.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					} else if ("endTime".equalsIgnoreCase(cv.getColumnName())) {
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		}else{
			// A null or empty condition list gives where 1<>1, so the page comes back with no rows
			// instead of the whole table.
			sql.append(" where 1<>1 ");
		}
		if(args!=null){
			// Inlined conditions are removed after the loop, because removing them inside the
			// for-each would throw ConcurrentModificationException; only placeholder conditions
			// remain on queryPage.
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		return super.findPageBySql(queryPage,ExpOpRecordTruck.class);
	}

	public ExpOpRecordTruck load(String id, Date createTime) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck ");
		// Matches both the id and the exact createTime and skips status zero; the first row is
		// returned, or null.
		hql.append("where id = ? and createTime = ?  and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		List<ExpOpRecordTruck> records = super.find(hql.toString(), args);

		if (null != records && !records.isEmpty()) {
			return records.get(0);
		} else {
			return null;
		}
	}
	public List<ExpOpRecordTruck> queryExportTruck(QueryPage queryPage){
		// Filtering, sorting and paging are left entirely to findAllBy and the QueryPage.
		return super.findAllBy(queryPage);
	}

	/**
	 * With a null versionNo this returns null, not an empty list; otherwise it counts the
	 * organisation's rows from that version on.
	 */
	@SuppressWarnings("unchecked")
	public List<ExpSeriesLineDownloadInfo> getSyncListForAll(ClientUpdateDataPack object){
		
		logger.trace("entering dao ...");	
		StringBuffer sql = new StringBuffer(800);
		List<Object> args = new ArrayList<Object>();
		List<ExpSeriesLineDownloadInfo> returnList = new ArrayList<ExpSeriesLineDownloadInfo>();    
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		Long versionNo = object.getVersionNo();
		String versionStr = "";
		if(versionNo != null){
			args.add(object.getOrgCode());
			args.add(versionNo);
			versionStr = versionNo.toString();
			sql.append(" select count(*) from ytexp.T_EXP_OP_RECORD_TRUCK_DOWNINFO T   where T.ORG_CODE=? and T.VERSION_NO >= ? ");		
			int countFirst = super.count(sql.toString(), args);
			// Up to 10000 rows are read in full, in ascending version order.
			if(countFirst <= 10000){
				sql = new StringBuffer(800);
				sql.append(" from ytexp.T_EXP_OP_RECORD_TRUCK_DOWNINFO T where T.ORG_CODE=? and T.VERSION_NO >= ? order by T.VERSION_NO");				
			}else{
				// too many rows: look up the version number at the end of the first page and cap the query there
				sql = new StringBuffer(800);
				// The nested rownum query numbers rows by ascending version_no and keeps the
				// version at position 9999; the organisation code is inlined through quoteLiteral,
				// which doubles any single quote.
				sql.append("select version_no as versionNo   from (select rownum as no, version_no           from (select version_no                   from ytexp.T_EXP_OP_RECORD_TRUCK_DOWNINFO                  where ORG_CODE="
						+ quoteLiteral(object.getOrgCode()) + " and version_no>=" + versionStr
						+ "                 order by version_no) "
						+ "         where rownum <= " + 10000
						+ ") "
						+ " where no = " + 9999
						+ "  ");
				scallarList.add(new ColumnType("versionNo",Hibernate.LONG));				
				List<ExpSeriesLineDownloadInfo> list = super.findBySql(sql.toString(),null,null, scallarList,ExpSeriesLineDownloadInfo.class);
				// That version becomes the inclusive upper bound. For example, versionNo 500 with
				// 25000 rows and row 9999 at version 12000 reads versions 500 to 12000, including
				// any equal versions after row 9999; with no row found, the bound is 0.
				if(list != null && list.size()!=0){
					Long  versionNo_Max = list.get(0).getVersionNo();
					args.add(versionNo_Max);
				}else{
					args.add(new Long(0));
				}
				sql = new StringBuffer(800);
				sql.append(" from ytexp.T_EXP_OP_RECORD_TRUCK_DOWNINFO a  where a.ORG_CODE=? and a.VERSION_NO >=? and a.VERSION_NO <= ?  order by a.VERSION_NO  ");	
			}			
			// args holds orgCode and versionNo, plus the upper bound on the capped path, in the
			// same order as the placeholders.
			returnList = (List<ExpSeriesLineDownloadInfo>)super.getHibernateTemplate().find(sql.toString(), args.toArray());	
			return returnList;
		}
		return null;
	}

	/**
	 * Wraps a value in single quotes and doubles any quote inside it, so O'K becomes 'O''K'; a
	 * null becomes the quoted text null.
	 */
	private static String quoteLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Splits the value's text on commas, trims each item, drops one pair of enclosing single
	 * quotes and requotes it with quoteLiteral, then joins the items with commas; a single value
	 * gives a one-item list.
	 */
	private static String toInList(Object value) {
		StringBuilder list = new StringBuilder();
		for (String item : String.valueOf(value).split(",")) {
			String v = item.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append(quoteLiteral(v));
		}
		return list.toString();
	}
}
