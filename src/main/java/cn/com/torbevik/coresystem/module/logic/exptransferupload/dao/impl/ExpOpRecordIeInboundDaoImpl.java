/*
 * Data-access object for ExpOpRecordIeInbound records, built on a Hibernate base DAO whose save,
 * update, load, remove, find, count and paging methods do the actual persistence. Most lookups
 * exclude records whose status is 0, either inlined in HQL or bound as a parameter. The
 * field-based load returns the newest matching record by createTime, and list uses that record as
 * a container, appending records whose containerNo equals its waybillNo. The paged query builds
 * native SQL with typed scalar aliases, inlines waybill and op-code filters as quoted IN lists,
 * and removes those conditions from the page's condition list so only placeholder-backed
 * conditions remain.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeInboundDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

public class ExpOpRecordIeInboundDaoImpl extends BaseEntityDao<ExpOpRecordIeInbound> implements IExpOpRecordIeInboundDao{

	@Override
	public String save(ExpOpRecordIeInbound expOpRecord) {
		// The id is read after the base save, so an id set during the save is what the caller
		// receives.
		super.save(expOpRecord);
		return expOpRecord.getId();
	}

	@Override
	public void update(ExpOpRecordIeInbound expOpRecord) {
		super.update(expOpRecord);
	}

	@Override
	public ExpOpRecordIeInbound load(String id) {
		return super.load(id);
	}

	@Override
	public void delete(ExpOpRecordIeInbound expOpRecord) {
		// Deletion goes through the base class's remove method.
		super.remove(expOpRecord);
	}

	/**
	 * Each null argument adds no filter, and an opCode that is null, zero or negative is also
	 * ignored; with every argument null the newest row with non-zero status is returned. Results
	 * are sorted newest first and only the first is kept, or null when nothing matches. Example:
	 * waybillNo "W1" alone yields "where status <> 0 and waybillNo = ? order by createTime desc".
	 */
	@Override
	public ExpOpRecordIeInbound load(String waybillNo, String expType,
			String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound ");
		hql.append(" where status <> ");
		hql.append("0");
		List<Object> args = new ArrayList<Object>();
		if (waybillNo != null) {
			hql.append(" and waybillNo = ? ");
			args.add(waybillNo);
		}
		if (expType != null) {
			hql.append(" and expType = ? ");
			args.add(expType);
		}
		if (orgCode != null) {
			hql.append(" and orgCode = ?  ");
			args.add(orgCode);
		}
		if (opCode != null && opCode > 0) {
			hql.append(" and opCode = ?  ");
			args.add(opCode);
		}
		hql.append(" order by createTime desc");
		List<ExpOpRecordIeInbound> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}
	
	@Override
	public IPage<ExpOpRecordIeInbound> queryExpOpRecordIeInboundByPage(
			QueryPage queryPage) {
		StringBuffer sql = new StringBuffer();
		// The select prefix is kept apart from the column list so it can be swapped for one with
		// an index hint when a waybillNo or orgCode condition is present.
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
		sql.append("o.WEIGH_WEIGHT as weighWeight, ");
		sql.append("o.VOLUME_WEIGHT as volumeWeight, ");
		sql.append("o.PREVIOUS_ORG_CODE as previousOrgCode, ");
		sql.append("o.NEXT_ORG_CODE as nextOrgCode, ");
		sql.append("o.EXPRESS_CONTENT_CODE as expressContentCode, ");
		sql.append("o.EFFECTIVE_TYPE_CODE as effectiveTypeCode, ");
		sql.append("o.TRANSPORT_TYPE_CODE as transportTypeCode, ");
		sql.append("o.FEE_WEIGHT as feeWeight, ");
		sql.append("o.PKG_LENGTH as pkgLength, ");
		sql.append("o.PKG_WIDTH as pkgWidth, ");
		sql.append("o.PKG_HEIGHT as pkgHeight, ");
		sql.append("o.INPUT_WEIGHT as inputWeight, ");
		sql.append("o.SOURCE_ORG_CODE as sourceOrgCode, ");
		sql.append("o.DES_ORG_CODE as desOrgCode, ");
		sql.append("o.CONTAINER_NO as containerNo, ");
		sql.append("o.LINE_NO as lineNo, ");
		sql.append("o.VEHICLE_PLATE_NO as vehiclePlateNo, ");
		sql.append("o.ORG_NAME as orgName, ");
		sql.append("o.BACKUP1 as backup1, ");
		sql.append("o.BACKUP2 as backup2, ");
		sql.append("o.BACKUP3 as backup3, ");
		sql.append("o.BACKUP4 as backup4, ");
		sql.append("o.BACKUP5 as backup5, ");
		sql.append("o.IO_TYPE as ioType, ");
		sql.append("o.CMP_FLAG as cmpFlag, ");
		sql.append("o.LINE_FREQUENCY_NO as lineFrequencyNo ");
		sql.append(" from ytexp.T_EXP_OP_RECORD_IEINBOUND o ");
		// Each alias in the select list is registered with the Hibernate type used to read it, and
		// the results are mapped onto ExpOpRecordIeInbound by these alias names, so a column added
		// above needs a matching scalar here.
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
		queryPage.addScalar("weighWeight", Hibernate.DOUBLE);
		queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
		queryPage.addScalar("previousOrgCode", Hibernate.STRING);
		queryPage.addScalar("nextOrgCode", Hibernate.STRING);
		queryPage.addScalar("expressContentCode", Hibernate.STRING);
		queryPage.addScalar("effectiveTypeCode", Hibernate.STRING);
		queryPage.addScalar("transportTypeCode", Hibernate.STRING);
		queryPage.addScalar("feeWeight", Hibernate.DOUBLE);
		queryPage.addScalar("pkgLength", Hibernate.DOUBLE);
		queryPage.addScalar("pkgWidth", Hibernate.DOUBLE);
		queryPage.addScalar("pkgHeight", Hibernate.DOUBLE);
		queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
		queryPage.addScalar("sourceOrgCode", Hibernate.STRING);
		queryPage.addScalar("desOrgCode", Hibernate.STRING);
		queryPage.addScalar("containerNo", Hibernate.STRING);
		queryPage.addScalar("lineNo", Hibernate.STRING);
		queryPage.addScalar("vehiclePlateNo", Hibernate.STRING);
		queryPage.addScalar("orgName", Hibernate.STRING);
		queryPage.addScalar("backup1", Hibernate.STRING);
		queryPage.addScalar("backup2", Hibernate.STRING);
		queryPage.addScalar("backup3", Hibernate.STRING);
		queryPage.addScalar("backup4", Hibernate.STRING);
		queryPage.addScalar("backup5", Hibernate.STRING);
		queryPage.addScalar("ioType", Hibernate.STRING);
		queryPage.addScalar("cmpFlag", Hibernate.STRING);
		queryPage.addScalar("lineFrequencyNo", Hibernate.STRING);
		
		List<ColumnValue> args = queryPage.getQueryConditionList();
		// conditions inlined into the SQL are taken out of the bound parameters afterwards
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		// With no conditions at all, the query gets "where 1<>1" further down and returns no rows
		// instead of the whole table.
		if(args != null && args.size() > 0){
			sql.append(" where 1=1 ");
			for(ColumnValue cv :args){
				// Conditions whose isNotNullValue is false add no SQL, and a condition with any
				// other column name adds no SQL but is not removed from the list.
				if(cv.isNotNullValue()){
					if("waybillNo".equalsIgnoreCase(cv.getColumnName())){
						hint = "select /*+ index(o, IDX1_IEINBOUND) */";
						// The value may hold several comma-separated waybill numbers. It is
						// written into the SQL as literals rather than a placeholder, so the
						// condition is queued for removal from the bound conditions.
						sql.append(" and o.waybill_No in ( " + toInList(cv.getValue()) + " )");
						remove.add(cv);
					}else if("opCode".equalsIgnoreCase(cv.getColumnName())){
						// Op codes are inlined the same way, so they become quoted strings, for
						// example '520','521'.
						sql.append(" and o.op_Code in(" + toInList(cv.getValue()) + ")");
						remove.add(cv);
					}else if("orgCode".equalsIgnoreCase(cv.getColumnName())){
						hint = "select /*+ index(o, IDX1_IEINBOUND) */";
						// This and the following branches each add one placeholder and keep the
						// condition in the list to supply its value.
						sql.append(" and o.org_Code = ?");
					}else if("status".equalsIgnoreCase(cv.getColumnName())){
						// Status matches at or above the given value, not only equal to it.
						sql.append(" and o.status >= ?");
					}else if("preOrgCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.previous_Org_Code = ?");
					}else if("nextOrgCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.next_Org_Code = ?");
					}else if("createUserCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.CREATE_USER_CODE = ?");
					}else if("startTime".equalsIgnoreCase(cv.getColumnName())){
						// Start and end times arrive as text in year-month-day hour:minute:second
						// layout and are parsed by the database.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}else if("endTime".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.create_Time <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		}else{
			sql.append(" where 1<>1 ");
		}
		if (args != null) {
			// This removes the inlined conditions from the list that getQueryConditionList
			// returned, so only conditions with a placeholder in the SQL remain.
			args.removeAll(remove);
		}
		// The hint prefix ends in its comment close, so it can be joined directly to the column
		// list.
		queryPage.setSqlString(hint + sql.toString());
		return super.findPageBySql(queryPage, ExpOpRecordIeInbound.class);
	}

	/**
	 * Builds a SQL IN list from a comma-separated value: each item is trimmed, one pair of
	 * surrounding single quotes is stripped, inner quotes are doubled and the result is requoted.
	 * Example: "A1, 'B2',C'3" becomes 'A1','B2','C''3'. An empty value yields a single empty
	 * literal '', and a null value becomes the literal 'null' through String.valueOf.
	 */
	private static String toInList(Object value) {
		StringBuilder in = new StringBuilder();
		for (String item : String.valueOf(value).split(",")) {
			String v = item.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (in.length() > 0) {
				in.append(",");
			}
			in.append("'").append(v.replace("'", "''")).append("'");
		}
		return in.toString();
	}
	
	@Override
	public List<ExpOpRecordIeInbound> queryExpOpRecordIeInbound(QueryPage queryPage) {
		// Filtering, sorting and paging are all left to the base class's findAllBy.
		return super.findAllBy(queryPage);
	}
	
	/**
	 * Returns null, not an empty list, when no head record is found; otherwise the head comes
	 * first, followed by records packed under it sorted by waybillNo.
	 */
	@Override
	public List<ExpOpRecordIeInbound> list(String waybillNo, String expType, String orgCode,
			String nextOrgCode, Integer opCode) {
		// The head lookup skips an opCode of zero or below and filters on any non-null orgCode.
		// The child query below filters on any non-null opCode and only on a non-empty orgCode.
		ExpOpRecordIeInbound container = load(waybillNo, expType, orgCode,opCode);
		List<ExpOpRecordIeInbound> list = null;
		if (null != container) {
			list = new ArrayList<ExpOpRecordIeInbound>();
			list.add(container);
			StringBuilder hql = new StringBuilder("select container from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound container");
			hql.append(" where container.containerNo = :containerNo and container.status <> ");
			hql.append("0");
			if (opCode != null) {
				hql.append(" and container.opCode = :opCode ");
			}
			Map<String, Object> args = new HashMap<String, Object>();
			// Children are linked through containerNo pointing at the head record's waybillNo.
			args.put("containerNo", container.getWaybillNo());
			if(opCode != null){
				// Op code 520 on the head maps to 521 for its children; every other code is
				// matched as given. Example: opCode 520 finds a head at 520 and children at 521.
				args.put("opCode", 520 == opCode ? 521 : opCode);
			}
			if (!StringUtils.isEmpty(orgCode)) {
				hql.append(" and container.orgCode = :orgCode");
				args.put("orgCode", orgCode);
			}
			hql.append(" order by container.waybillNo");
			List<ExpOpRecordIeInbound> subs = super.find(hql.toString(), args);
			list.addAll(subs);
		}
		return list;
	}

	@Override
	public List<ExpOpRecordIeInbound> listForRevise(String waybillNo,
			String expType,  String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound ");
		// All four fields are compared for equality, with no optional filters, and every record
		// that matches is returned newest first.
		hql.append(" where waybillNo = ? and expType = ? and opCode = ? and orgCode = ? and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(expType);
		args.add(opCode);
		args.add(orgCode);
		return super.find(hql.toString(), args);
	}

	@Override
	public int count(String waybillNo, String orgCode) {
		List<Object> args = new ArrayList<Object>();
		// Here the excluded status "0" is bound as a string parameter rather than inlined as in
		// the other queries.
		StringBuilder queryString = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound a where a.status <> ? and a.waybillNo = ?");
		args.add("0");
		args.add(waybillNo);
		// orgCode narrows the count only when it is non-empty, so null and "" both count records
		// across all organisations.
		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and a.orgCode = ? ");
			args.add(orgCode);
		}
		return  super.count(queryString.toString(),args);
	}

	@Override
	public ExpOpRecordIeInbound load(String id, Date createTime) {
		// Both the id and the exact createTime must match, and records with status 0 are still
		// excluded; the first result is returned, or null when none is found.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound where id = ? and createTime = ? ");
		hql.append(" and status <> ");
		hql.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		List<ExpOpRecordIeInbound> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}
}
