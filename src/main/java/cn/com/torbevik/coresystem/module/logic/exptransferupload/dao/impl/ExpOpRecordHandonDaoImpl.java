/*
 * Reads and writes handon operation records for waybills, on top of the inherited entity DAO
 * helpers. Each query is built as HQL or native SQL text, with positional values collected in a
 * list in the same order as the "?" placeholders appended to the text. The native queries alias
 * each column to a property name and pass a matching type list, so the base class can map the rows
 * back onto ExpOpRecordHandon. Most lookups leave out status '0' rows and filter by waybill, by an
 * optional set of positive operation codes and by an optional org. Sign-off state lives in
 * siginoffId and siginoffOpCode: loadNoSignin and countNoSignin find rows that are not yet signed
 * off, and updateBykey marks a row as signed only if it is still unsigned.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordHandonDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.util.CollectionUtils;

/**
 * The type argument binds the inherited save, update, load, remove, find, count and findBySql
 * helpers to ExpOpRecordHandon. The logger and getHibernateTemplate used below are not declared
 * here, so they come from BaseEntityDao.
 */
public class ExpOpRecordHandonDaoImpl extends BaseEntityDao<ExpOpRecordHandon> implements IExpOpRecordHandonDao{
	// 保存记录
	@Override
	public String save(ExpOpRecordHandon expOpRecord) {
		// The id is read only after the base save has run. If the id is assigned during the save,
		// the caller gets the new value and not whatever the object held before.
		super.save(expOpRecord);
		return expOpRecord.getId();
	}
	
	
	/**
	 * Returns the number of rows updated. A caller can treat 0 as "already signed off or not
	 * found".
	 */
	@Override
	public int updateBykey(ExpOpRecordHandon expOpRecord) {
		
		// Sets the sign-off fields only while siginoffId is still null. A row already signed off
		// is left unchanged, and 0 is returned. Both id and createTime have to match.
		String hql=" update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon set siginoffOpCode=?, siginoffId=?, fstSuccessSiginoff=?  where id=? and createTime=? and siginoffId is null  ";
		// bulkUpdate sends the statement straight to the database and returns the affected row
		// count. An instance of the same record that is already loaded in the session keeps its
		// old sign-off fields. The array order is the three SET values, then id, then createTime,
		// matching the five placeholders from left to right.
		int i=this.getHibernateTemplate().bulkUpdate(hql, new Object[] {expOpRecord.getSiginoffOpCode(),expOpRecord.getSiginoffId(),expOpRecord.getFstSuccessSiginoff(),expOpRecord.getId(),expOpRecord.getCreateTime()});
		return i;
	}
	
	// 更新
	@Override
	public void update(ExpOpRecordHandon expOpRecord) {
		// Writes the whole entity through the base class, unlike updateSummary, which changes only
		// two columns with a bulk statement.
		super.update(expOpRecord);
	}
	
	// 加载
	@Override
	public ExpOpRecordHandon load(String id) {
		return super.load(id);
	}
	
	// 加载
	@Override
	public ExpOpRecordHandon load(String waybillNo, String expType,
			String orgCode, Integer opCode, String containerNo) {
		// The status literal is appended to the text rather than bound, so only waybillNo,
		// expType, orgCode, opCode and, when given, containerNo are parameters. Their order in
		// args has to match the order of the "?" marks.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon ");
		hql.append(" where waybillNo = ? and expType = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");

		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		args.add(expType);
		args.add(orgCode);
		args.add(opCode);
		
		// StringUtils.isEmpty is true only for null and "", so a containerNo of spaces still adds
		// an equality filter and will usually match nothing.
		if (!StringUtils.isEmpty(containerNo)) {
			hql.append(" and containerNo = ? ");
			args.add(containerNo);
		}
		// Sorting newest first makes records.get(0) the latest match. Every matching row is still
		// fetched, and only the first one is used.
		hql.append(" order by createTime desc");

		List<ExpOpRecordHandon> records = super.find(hql.toString(), args);
		if((null != records) && (!records.isEmpty())) {
			return records.get(0);
		} else {
			return null;
		}
	}
	
	
	/**
	 * Finds a record for the waybill that is still not signed off, using the given operation
	 * codes. Only positive codes count, and a null or empty orgCode or containerNo drops that
	 * filter. Returns null when no row matches.
	 */
	@Override
	public ExpOpRecordHandon loadNoSignin(String waybillNo, String expType, String orgCode,
			int[] opCode, String containerNo, Date date){
		logger.debug("ExpOpRecordHandonDaoImpl loadNoSignin begin...");
		StringBuilder sql = new StringBuilder();
		// Each alias in this SELECT list must equal a ColumnType name in scalarList below, because
		// findBySql maps the result columns onto ExpOpRecordHandon by those aliases. Adding a
		// column means adding both an alias here and a scalar entry.
		sql.append("SELECT ");	
		sql.append("ID                     as id");
		sql.append(",WAYBILL_NO            as waybillNo");
		sql.append(",EXP_TYPE              as expType");
		sql.append(",PKG_QTY               as pkgQty");
		sql.append(",FEE_FLAG            as feeFlag");
		sql.append(",FEE_AMT              as feeAmt");
		sql.append(",ORG_CODE            as orgCode");
		sql.append(",FREQUENCY_NO          as frequencyNo");
		sql.append(",OP_CODE   as opCode");
		sql.append(",AUX_OP_CODE                 as auxOpCode");
		sql.append(",ROUTE_CODE          as routeCode");
		sql.append(",AUX_ROUTE_CODE          as auxRouteCode");
		sql.append(",STATUS         as status");
		sql.append(",TRANSFER_STATUS          as transferStatus");
		sql.append(",UPLOAD_TIME            as uploadTime");
		sql.append(",CREATE_TIME             as createTime");
		sql.append(",CREATE_USER_CODE            as createUserCode");
		sql.append(",CREATE_USER_NAME          as createUserName");
		sql.append(",CREATE_ORG_CODE         as createOrgCode");
		sql.append(",CREATE_TERMINAL        as createTerminal");
		sql.append(",DEVICE_TYPE        as deviceType");
		sql.append(",REMARK            as remark");
		sql.append(",REF_ID           as refId");
		sql.append(",MODIFY_TIME               as modifyTime");
		sql.append(",MODIFY_USER_CODE              as modifyUserCode");
		sql.append(",MODIFY_USER_NAME              as modifyUserName");
		sql.append(",MODIFY_ORG_CODE               as modifyOrgCode");
		sql.append(",MODIFY_TERMINAL               as modifyTerminal");
		sql.append(",TRACE_STATUS               as traceStatus");
		sql.append(",EMP_CODE               as empCode");
		sql.append(",EMP_NAME               as empName");
		sql.append(",HANDON_TYPE                as handonType");
		sql.append(",WEIGH_WEIGHT                as weighWeight");
		sql.append(",VOLUME_WEIGHT       as volumeWeight");
		sql.append(",HANDON_ID           as handonId");
		sql.append(",CONTAINER_NO      as containerNo");
		sql.append(",PREVIOUS_ORG_CODE      as previousOrgCode");
		sql.append(",NEXT_ORG_CODE       as nextOrgCode");
		sql.append(",DELIVERY_SEQ       as deliverySeq");
		sql.append(",SIGINOFF_OP_CODE           as siginoffOpCode");
		sql.append(",SIGINOFF_ID                as siginoffId");
		sql.append(",FST_SUCCESS_SIGINOFF           as fstSuccessSiginoff");
		sql.append(" FROM ytexp.T_EXP_OP_RECORD_HANDON");			
		
		
		// The scalar types decide how each column is read. Status is read as a STRING, which fits
		// the string "0" bound against it below.
		List<ColumnType> scalarList=new ArrayList<ColumnType>();
		// Filled step by step alongside the SQL text. After the two fixed conditions, each
		// optional filter adds its value only when it also adds its "?".
		List<Object> paramList=new ArrayList<Object>();	
		scalarList.add(new ColumnType("id", Hibernate.STRING ));
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("expType", Hibernate.STRING ));
		scalarList.add(new ColumnType("pkgQty", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("feeFlag", Hibernate.STRING ));
		scalarList.add(new ColumnType("feeAmt", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("frequencyNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("opCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxOpCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("routeCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxRouteCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("status", Hibernate.STRING ));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("uploadTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING ));
		scalarList.add(new ColumnType("remark", Hibernate.STRING ));
		scalarList.add(new ColumnType("refId", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("traceStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("empCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("empName", Hibernate.STRING ));
		scalarList.add(new ColumnType("handonType", Hibernate.STRING ));
		scalarList.add(new ColumnType("weighWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("volumeWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("handonId", Hibernate.STRING ));
		scalarList.add(new ColumnType("containerNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("previousOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("nextOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("deliverySeq", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffOpCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffId", Hibernate.STRING ));
		scalarList.add(new ColumnType("fstSuccessSiginoff", Hibernate.STRING ));
		

		// Status is compared with "<> '0'" here, while loadLatestRecord and countAll use "> '0'".
		// These are not the same test for every status value.
		sql.append(" WHERE STATUS <> ?");
		// Bound as the string "0", not an integer, so the database compares STATUS with a
		// character value.
		paramList.add("0");
		
		sql.append(" AND  WAYBILL_NO = ?");
		paramList.add(waybillNo);

		// Builds "OP_CODE = ? or OP_CODE = ?" from positive codes only, adding one parameter per
		// code so placeholders and values stay in step. Codes of zero or less are skipped. If none
		// remain, no operation-code filter is applied. A null array throws here.
		if(opCode.length>0){
			
			String innerstring="";
			for(int i =0;i<opCode.length;i++)	{
		         	if(opCode[i]>0){
		         	innerstring=innerstring+"  OP_CODE = ?  or";
		         	paramList.add(opCode[i]);
		         	}
		        }
			
			// Removes the trailing "or" left by the last term. With input {3, 0, 5}, this gives
			// "OP_CODE = ? or OP_CODE = ?" with the parameters 3 and 5.
			innerstring=StringUtils.substringBeforeLast(innerstring, "or");
			
			if(StringUtils.isNotEmpty(innerstring)){
				sql.append(" and ( ");
				sql.append(innerstring);
				sql.append("  ) ");
			}
		}
		
		// Same emptiness rule as containerNo: null or "" drops the org filter, so a blank orgCode
		// searches every org for the waybill.
		if (StringUtils.isNotEmpty(orgCode)) {
			sql.append(" and ORG_CODE = ? ");
			paramList.add(orgCode);
		}
		
		// Only a lower bound is applied. Rows created exactly at date are included, and there is
		// no upper limit.
		if(date!= null){
			
			sql.append(" and  CREATE_TIME >=? ");
			paramList.add(date);
		}
		
		// This method treats a null SIGINOFF_ID as "not signed off", the same test that
		// updateBykey uses as its guard. count and countAll test SIGINOFF_OP_CODE instead.
		sql.append(" and SIGINOFF_ID is null ");
		
		// Added after the sign-off condition but still before the ORDER BY. Any new filter must
		// also go above the wrapping step below.
		if (!StringUtils.isEmpty(containerNo)) {
			sql.append(" and CONTAINER_NO = ? ");
			paramList.add(containerNo);
		}
		
		// Rownum is applied in an outer query after the ORDER BY, so at most one matching row is
		// taken, and it is the one with the highest DELIVERY_SEQ.
		sql.append(" order by DELIVERY_SEQ DESC  ");
		// Wraps everything built so far, ORDER BY included, as a subquery. This is why every
		// filter has to be appended before this line and never after it.
		sql.insert(0, "SELECT * FROM (");
		sql.append(") WHERE ROWNUM = 1 ");
		
		// The third argument is passed as null and the rows are mapped through scalarList. At most
		// one row can come back because of the outer rownum condition.
		List<ExpOpRecordHandon> list=super.findBySql(sql.toString(), paramList, null, scalarList, ExpOpRecordHandon.class);

		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} 
		return null;
	}
	
   
	// 删除记录
	@Override
	public void delete(ExpOpRecordHandon expOpRecord) {
		// Removes the given entity through the base class. The object must identify an existing
		// row.
		super.remove(expOpRecord);
	}
	
	// 更新记录
	@Override
	public void updateSummary(String id, Integer pkgQty, Double weighWeight) {
		// A named-parameter bulk update keyed only by id. It has no status, createTime or sign-off
		// guard, so it changes the row whatever its state, and a null argument writes null to that
		// column.
		String hql = "update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon c set c.pkgQty = :pkgQty, c.weighWeight = :weighWeight where c.id = :id";
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("id", id);
        args.put("pkgQty", pkgQty);
        args.put("weighWeight", weighWeight);
        // Any count of affected rows is not passed back, so an id that matches no row goes
        // unnoticed by the caller.
        super.execute(hql, args);
	}
	
	// 取得集包袋子单
	@Override
	public List<ExpOpRecordHandon> listSubHandons(String containerNo, String orgCode, Integer opCode) {
		// Lists the records in one container at one org for one operation code, leaving out status
		// '0' rows. There is no ORDER BY, so the order of the list is up to the database.
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon ");
		hql.append(" where containerNo = ? and orgCode = ? and opCode = ? and status <> ");
		hql.append("0");
		
		List<Object> args = new ArrayList<Object>();
		args.add(containerNo);
		args.add(orgCode);
		args.add(opCode);
		
		// A null containerNo or orgCode is bound as an SQL "= null" comparison, which never
		// matches, so the result is then empty and not unfiltered.
		return super.find(hql.toString(), args);
	}
	
	
	/**
	 * @description 查询快递操作记录
	 * */
	@Override
	public IPage<ExpOpRecordHandon> queryExpOpRecordHandonByPage(QueryPage queryPage){
		// Holds everything after the select keyword. The hint is kept apart in its own variable so
		// the condition loop can switch it to an index hint, and the two are joined only when the
		// SQL is stored on queryPage.
		StringBuffer sql = new StringBuffer();
		String hint = "select ";
		// This SELECT list stops at nextOrgCode. It has no DELIVERY_SEQ or sign-off columns, so
		// paged results leave those properties unset.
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
		sql.append("o.HANDON_TYPE as handonType, ");
		sql.append("o.WEIGH_WEIGHT as weighWeight, ");
		sql.append("o.VOLUME_WEIGHT as volumeWeight, ");
		sql.append("o.HANDON_ID as handonId, ");
		sql.append("o.CONTAINER_NO as containerNo, ");
		sql.append("o.PREVIOUS_ORG_CODE as previousOrgCode, ");
		sql.append("o.NEXT_ORG_CODE as nextOrgCode ");
		sql.append(" from ytexp.t_exp_op_record_handon o ");
		
		// Each scalar name must match an alias in the SELECT list above, and the count of scalars
		// must match the columns. These are registered on queryPage so that the base class can do
		// the mapping.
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
		queryPage.addScalar("handonType", Hibernate.STRING);
		queryPage.addScalar("weighWeight", Hibernate.DOUBLE);
		queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
		queryPage.addScalar("handonId", Hibernate.STRING);
		queryPage.addScalar("containerNo", Hibernate.STRING);
		queryPage.addScalar("previousOrgCode", Hibernate.STRING);
		queryPage.addScalar("nextOrgCode", Hibernate.STRING);
		
		
		List<ColumnValue> args = queryPage.getQueryConditionList();
		
		// Collects the conditions whose values are written into the SQL text. They are taken out
		// of the condition list after the loop, because removing them inside the for-each would
		// fail on concurrent modification.
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		
		// With no conditions at all, the query is forced to return nothing instead of scanning the
		// whole table. A null list gets here too, and then the removeAll call below throws.
		if(args!=null && args.size()>0){
			// "1=1" lets every later condition start with " and", whichever of them happen to be
			// present.
			sql.append(" where 1=1 ");
			for(ColumnValue cv : args){
				// Conditions with a null value add no clause. Their column names must still match
				// the branches below, or their placeholders will be missing.
				if(cv.isNotNullValue()){
					if("waybillNo".equalsIgnoreCase(cv.getColumnName())){
						// The hint overwrites any earlier one, so whichever of waybillNo or
						// orgCode comes later in the list decides the index that is used.
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_HANDON) */";
						// The waybill list is written inline rather than bound. The condition is
						// put on the remove list so its value is not also bound as a parameter.
						sql.append(" and o.waybill_No in ( ").append(toStringInList(cv.getValue())).append(" )");
						remove.add(cv);
					}else if("opCode".equalsIgnoreCase(cv.getColumnName())){
						// Codes are parsed as integers before being inlined, so only digits reach
						// the SQL. This condition also goes on the remove list because it has no
						// placeholder.
						sql.append(" and o.op_Code in(").append(toIntegerInList(cv.getValue())).append(")");
						remove.add(cv);
					}else if("orgCode".equalsIgnoreCase(cv.getColumnName())){
						hint = "select /*+ index(o, IDX3_EXP_OP_RECORD_HANDON) */";
						sql.append(" and o.org_Code = ?");
					}else if("status".equalsIgnoreCase(cv.getColumnName())){
						// Status is a lower bound here, not an exact match, so passing a status
						// value also returns rows with any higher status.
						sql.append(" and o.status >= ?");
					}else if("preOrgCode".equalsIgnoreCase(cv.getColumnName())){
						// The caller's condition name is preOrgCode, while the column it filters
						// is PREVIOUS_ORG_CODE. Callers must use the short name.
						sql.append(" and o.previous_Org_Code = ?");
					}else if("nextOrgCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.next_Org_Code = ?");
					}else if("empCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.EMP_CODE = ?");
					}else if("createUserCode".equalsIgnoreCase(cv.getColumnName())){
						sql.append(" and o.CREATE_USER_CODE = ?");
					}else if("startTime".equalsIgnoreCase(cv.getColumnName())){
						// The value is bound as text and parsed in this pattern, so callers must
						// pass strings like "2020-01-02 08:00:00". The end time is exclusive.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}else if("endTime".equalsIgnoreCase(cv.getColumnName())){
						// Together with startTime this gives a half-open range. For example, a
						// start of "2020-01-02 00:00:00" and an end of "2020-01-03 00:00:00" cover
						// exactly one day.
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		}else{
			// With no conditions, queryPage's own list is left unchanged, and the page comes back
			// empty because "1<>1" is never true.
			sql.append(" where 1<>1 ");//条件为空，不查询数据
		}
		
		// Conditions written inline have no "?" of their own. They must leave the condition list
		// so the remaining values line up one-to-one with the placeholders that were appended.
		if(args != null){
			args.removeAll(remove);
		}
		queryPage.setSqlString(hint + sql.toString());
		// Only the SELECT list and WHERE clause are built here. Paging and the value 300 are left
		// to the base class.
		return super.findPageBySql(queryPage, ExpOpRecordHandon.class, 300);
	}

	/**
	 * Trims a token and strips one pair of surrounding single quotes, trimming again inside. A
	 * token of just "'" stays as is, because stripping needs length two or more.
	 */
	private static String unquoteItem(String token) {
		// Tokens come from StringUtils.split, which never yields null elements, so trim returns a
		// non-null string and the length check is safe.
		String item = StringUtils.trim(token);
		if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
			// Only one outer pair is removed. For example, " ''X'' " trims to "''X''", then loses
			// its outer quotes to give "'X'". The inner quotes stay, and toStringInList doubles
			// them later.
			item = StringUtils.trim(item.substring(1, item.length() - 1));
		}
		return item;
	}

	/**
	 * Turns a comma-separated value into a quoted SQL list, for example "A1, 'B2',," becomes
	 * 'A1','B2'. Empty items are dropped, and embedded single quotes are doubled so each item
	 * stays one string literal. If every item is empty, the result is an empty string.
	 */
	private static String toStringInList(Object value) {
		StringBuilder list = new StringBuilder();
		// StringUtils.split on a single character merges adjacent separators and drops empty
		// tokens. Tokens of only spaces survive until unquoteItem trims them to "" and they are
		// skipped below.
		for (String token : StringUtils.split(String.valueOf(value), ',')) {
			String item = unquoteItem(token);
			if (item.length() == 0) {
				continue;
			}
			// The comma is written only when something was already added, so skipped empty items
			// never leave a leading or doubled comma.
			if (list.length() > 0) {
				list.append(",");
			}
			// Doubling the quote keeps the item one literal. For example, AB'C becomes 'AB''C',
			// which the database reads back as AB'C.
			list.append("'").append(StringUtils.replace(item, "'", "''")).append("'");
		}
		return list.toString();
	}

	/**
	 * Turns a comma-separated value into a numeric SQL list, for example "3, '5'" becomes 3,5.
	 * Each item goes through Integer.parseInt, so a non-numeric item throws NumberFormatException
	 * before any SQL is built. If every item is empty, the result is an empty string.
	 */
	private static String toIntegerInList(Object value) {
		StringBuilder list = new StringBuilder();
		// Uses the same split and unquote steps as toStringInList, so "3, '5'" and "3,5" give the
		// same result.
		for (String token : StringUtils.split(String.valueOf(value), ',')) {
			String item = unquoteItem(token);
			if (item.length() == 0) {
				continue;
			}
			if (list.length() > 0) {
				list.append(",");
			}
			// The parsed value is appended, not the raw text, so "007" becomes 7 and a leading
			// minus sign is kept, as in -3. A value outside the int range throws
			// NumberFormatException.
			list.append(Integer.parseInt(item));
		}
		return list.toString();
	}
	  

	@Override
	public List<ExpOpRecordHandon> queryExportHandon(QueryPage queryPage) {
		// The whole query, including how its conditions are read, is left to the base findAllBy.
		// No paging size, hint or condition handling from queryExpOpRecordHandonByPage is applied
		// here.
		return super.findAllBy(queryPage);
	}


	/**
	 * Counts only records whose siginoffOpCode is null. orgLevel is passed on, but the code shown
	 * never reads it.
	 */
	@Override
	public int count(String waybillNo, int[] opCode, String orgCode, String orgLevel){
		
		 // Always passes true, so this count is countAll limited to rows whose siginoffOpCode is
		 // null.
		 return	countAll( waybillNo,  opCode,  orgCode,  orgLevel,true);
	}


	/**
	 * Counts records with status "> '0'" for the waybill. The opCode array must not be null, and a
	 * null or empty orgCode means any org.
	 */
	@Override
	public int countAll(String waybillNo, int[] opCode, String orgCode, String orgLevel, boolean needSignoffOpCodeNull) {
		List<Object> args = new ArrayList<Object>();
		// HQL over entity properties, with "0" bound as a string for the status test. The waybill
		// is always required, and the other filters are added below only when their inputs call
		// for them.
		StringBuilder queryString = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon orr where orr.status > ? and orr.waybillNo = ? ");
		
		
		args.add("0");
		args.add(waybillNo);
		
		// Uses the same OR builder as loadNoSignin. For example, {0, -1} adds no parameter and no
		// clause, so every operation code is counted.
		if(opCode.length>0){
			
			String innerstring="";
			for(int i =0;i<opCode.length;i++)	{
		         	if(opCode[i]>0){
		         	innerstring=innerstring+"  orr.opCode = ?  or";
		         	args.add(opCode[i]);
		         	}
		        }
			
			innerstring=StringUtils.substringBeforeLast(innerstring, "or");
			
			if(StringUtils.isNotEmpty(innerstring)){
				queryString.append(" and ( ");
				queryString.append(innerstring);
				queryString.append("  ) ");
			}
		}
		
		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and orr.orgCode = ? ");
			args.add(orgCode);
		}

		// This sign-off test uses siginoffOpCode, while countNoSignin and loadNoSignin use
		// siginoffId. A row with only one of the two set counts differently in each.
		if (needSignoffOpCodeNull) {
				queryString.append(" and   ( orr.siginoffOpCode is  null    )   ");
		}
		// The base count runs the HQL with args in list order, which matches the placeholders as
		// they were appended.
		return super.count(queryString.toString(), args);
	}
	
	
	/**
	 * Answers the same question as countAll, but stops at the first matching row. Its status test
	 * is "<> '0'", not "> '0'".
	 */
	public boolean exist(String waybillNo, int[] opCode, String orgCode, String orgLevel,boolean needSignoffOpCodeNull){
	
		List<Object> args = new ArrayList<Object>();
		
        // Native SQL on the table columns, not HQL, so the names here are upper-case column names.
        // The status test is on STATUS <> '0', unlike countAll.
        StringBuilder queryString=new StringBuilder(" select id from ytexp.t_exp_op_record_handon  orr where orr.STATUS <> ? and orr.WAYBILL_NO = ? ");
		
		args.add("0");
		args.add(waybillNo);
		
		if(opCode.length>0){
			
			String innerstring="";
			for(int i =0;i<opCode.length;i++)	{
		         	if(opCode[i]>0){
		         	innerstring=innerstring+"  orr.OP_CODE = ?  or";
		         	args.add(opCode[i]);
		         	}
		        }
			
			innerstring=StringUtils.substringBeforeLast(innerstring, "or");
			
			if(StringUtils.isNotEmpty(innerstring)){
				queryString.append(" and ( ");
				queryString.append(innerstring);
				queryString.append("  ) ");
			}
		}
		
		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and orr.ORG_CODE = ? ");
			args.add(orgCode);
		}

		if (needSignoffOpCodeNull) {
				queryString.append(" and   ( orr.SIGINOFF_OP_CODE is  null    )   ");
		}
		
		// Puts rownum=1 in the WHERE clause, so the database can stop at the first matching row.
		// No ORDER BY is needed, because only whether a row exists matters.
		queryString.append("   and rownum=1   ");
	 // Only the id column is selected and mapped. The returned objects carry just an id, and here
	 // they are checked only for presence.
	 List <ColumnType > scallarList=new ArrayList<ColumnType>();
	 scallarList.add(new ColumnType("id", Hibernate.STRING));
	 List list = super.findBySql(queryString.toString(),args,null,scallarList,ExpOpRecordHandon.class);
	 if (list != null && !list.isEmpty()) {
		 return true;
	 }
	return false;
	}
	
	/**
	 * Counts records not yet signed off for one waybill, type, org and operation code. containerNo
	 * narrows the count only when it is not empty.
	 */
	@Override
	public int countNoSignin(String waybillNo, String expType, String orgCode, int opCode, String containerNo) {
		List<Object> args = new ArrayList<Object>();
		// All four equality filters are required. Unlike loadNoSignin, a null or empty orgCode is
		// bound as is and not dropped, so it matches no rows.
		StringBuilder queryString = new StringBuilder(
						"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon orr where orr.status <> ? and orr.waybillNo = ? "
								+ " and orr.expType = ? and orr.orgCode = ? and orr.opCode = ? ");
		args.add("0");
		args.add(waybillNo);
		args.add(expType);
		args.add(orgCode);
		// A single operation code, autoboxed to Integer. There is no positive-only check as in the
		// array-based methods, so 0 is matched literally.
		args.add(opCode);
		if (!StringUtils.isEmpty(containerNo)) {
			queryString.append(" and orr.containerNo = ? ");
			args.add(containerNo);
		}
		// The same null-siginoffId test as loadNoSignin, so this count and that lookup agree on
		// which rows are still unsigned.
		queryString.append(" and orr.siginoffId is null ");
		
		return super.count(queryString.toString(), args);
	}
	
	/**
	 * Returns the record only when both id and createTime match and status is above '0'. Otherwise
	 * it returns null.
	 */
	@Override
	public ExpOpRecordHandon load(String id, Date createTime){
        // Uses the same id and createTime pair that updateBykey matches on. createTime must equal
        // the stored value exactly, so a Date with lost precision will not find the row.
        StringBuilder hql = new StringBuilder(
            "from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon a where id = ? and createTime = ? " 
            + " and status > ");
        hql.append("0");
        hql.append(" order by createTime desc");

        // Calls the Hibernate template directly with an Object array, not the base find helper.
        // The two values bind to the two "?" in order.
        List<ExpOpRecordHandon> records = this.getHibernateTemplate().find(hql.toString(),
                new Object[]{id, createTime});
        if((null != records) && (!records.isEmpty())) {
            return records.get(0);
        } else {
            return null;
        }
	}
	
	/**
	 * Returns the first row for the waybill sorted by DELIVERY_SEQ descending, with no rownum
	 * limit, so every match is fetched. A null date leaves out the time bound.
	 */
	@Override
	public ExpOpRecordHandon loadLatestRecord(String waybillNo, int[] opCode, String orgCode, Date date) {
		// Builds the same column list and scalar mapping as loadNoSignin, but without the
		// SIGINOFF_ID and containerNo filters, and with no rownum wrapper.
		logger.debug("ExpOpRecordHandonDaoImpl loadLatestRecord begin...");
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");	
		sql.append("ID                     as id");
		sql.append(",WAYBILL_NO            as waybillNo");
		sql.append(",EXP_TYPE              as expType");
		sql.append(",PKG_QTY               as pkgQty");
		sql.append(",FEE_FLAG            as feeFlag");
		sql.append(",FEE_AMT              as feeAmt");
		sql.append(",ORG_CODE            as orgCode");
		sql.append(",FREQUENCY_NO          as frequencyNo");
		sql.append(",OP_CODE   as opCode");
		sql.append(",AUX_OP_CODE                 as auxOpCode");
		sql.append(",ROUTE_CODE          as routeCode");
		sql.append(",AUX_ROUTE_CODE          as auxRouteCode");
		sql.append(",STATUS         as status");
		sql.append(",TRANSFER_STATUS          as transferStatus");
		sql.append(",UPLOAD_TIME            as uploadTime");
		sql.append(",CREATE_TIME             as createTime");
		sql.append(",CREATE_USER_CODE            as createUserCode");
		sql.append(",CREATE_USER_NAME          as createUserName");
		sql.append(",CREATE_ORG_CODE         as createOrgCode");
		sql.append(",CREATE_TERMINAL        as createTerminal");
		sql.append(",DEVICE_TYPE        as deviceType");
		sql.append(",REMARK            as remark");
		sql.append(",REF_ID           as refId");
		sql.append(",MODIFY_TIME               as modifyTime");
		sql.append(",MODIFY_USER_CODE              as modifyUserCode");
		sql.append(",MODIFY_USER_NAME              as modifyUserName");
		sql.append(",MODIFY_ORG_CODE               as modifyOrgCode");
		sql.append(",MODIFY_TERMINAL               as modifyTerminal");
		sql.append(",TRACE_STATUS               as traceStatus");
		sql.append(",EMP_CODE               as empCode");
		sql.append(",EMP_NAME               as empName");
		sql.append(",HANDON_TYPE                as handonType");
		sql.append(",WEIGH_WEIGHT                as weighWeight");
		sql.append(",VOLUME_WEIGHT       as volumeWeight");
		sql.append(",HANDON_ID           as handonId");
		sql.append(",CONTAINER_NO      as containerNo");
		sql.append(",PREVIOUS_ORG_CODE      as previousOrgCode");
		sql.append(",NEXT_ORG_CODE       as nextOrgCode");
		sql.append(",DELIVERY_SEQ       as deliverySeq");
		sql.append(",SIGINOFF_OP_CODE           as siginoffOpCode");
		sql.append(",SIGINOFF_ID                as siginoffId");
		sql.append(",FST_SUCCESS_SIGINOFF           as fstSuccessSiginoff");
		sql.append(" FROM ytexp.T_EXP_OP_RECORD_HANDON");			
		
		
		List<ColumnType> scalarList=new ArrayList<ColumnType>();
		List<Object> paramList=new ArrayList<Object>();	
		scalarList.add(new ColumnType("id", Hibernate.STRING ));
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("expType", Hibernate.STRING ));
		scalarList.add(new ColumnType("pkgQty", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("feeFlag", Hibernate.STRING ));
		scalarList.add(new ColumnType("feeAmt", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("frequencyNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("opCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxOpCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("routeCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxRouteCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("status", Hibernate.STRING ));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("uploadTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING ));
		scalarList.add(new ColumnType("remark", Hibernate.STRING ));
		scalarList.add(new ColumnType("refId", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("traceStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("empCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("empName", Hibernate.STRING ));
		scalarList.add(new ColumnType("handonType", Hibernate.STRING ));
		scalarList.add(new ColumnType("weighWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("volumeWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("handonId", Hibernate.STRING ));
		scalarList.add(new ColumnType("containerNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("previousOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("nextOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("deliverySeq", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffOpCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffId", Hibernate.STRING ));
		scalarList.add(new ColumnType("fstSuccessSiginoff", Hibernate.STRING ));

	
		
		// This test is STATUS > '0', where loadNoSignin uses <> '0', so rows that sort below '0'
		// are handled differently by the two methods.
		sql.append(" WHERE STATUS > ?");
		paramList.add("0");
		
		sql.append(" AND  WAYBILL_NO = ?");
		paramList.add(waybillNo);

		if(opCode.length>0){
			
			String innerstring="";
			for(int i =0;i<opCode.length;i++)	{
		         	if(opCode[i]>0){
		         	innerstring=innerstring+"  OP_CODE = ?  or";
		         	paramList.add(opCode[i]);
		         	}
		        }
			
			innerstring=StringUtils.substringBeforeLast(innerstring, "or");
			
			if(StringUtils.isNotEmpty(innerstring)){
				sql.append(" and ( ");
				sql.append(innerstring);
				sql.append("  ) ");
			}
		}
		
		if (StringUtils.isNotEmpty(orgCode)) {
			sql.append(" and ORG_CODE = ? ");
			paramList.add(orgCode);
		}
		
		// The date is bound as a parameter here, while loadOldestRecordWithinTime writes its day
		// bounds into the SQL text.
		if(date!= null){
			
			sql.append(" and CREATE_TIME >=? ");
			paramList.add(date);
		}
		
		// Sorting by DELIVERY_SEQ descending makes list.get(0) the row with the highest sequence.
		// Rows whose DELIVERY_SEQ is null are placed first under Oracle's default ordering for
		// descending sorts.
		sql.append("   order by DELIVERY_SEQ DESC "); 
		
		

		// The whole sorted result is loaded into memory, and only its first element is returned.
		List<ExpOpRecordHandon> list=super.findBySql(sql.toString(), paramList, null, scalarList, ExpOpRecordHandon.class);

		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} 

        return null;
	
	}
	
	/**
	 * Looks for the row with DELIVERY_SEQ 1 created on the calendar day of signoffTime. The day
	 * bounds use the default time zone. A null signoffTime searches across all dates.
	 */
	@Override
	public ExpOpRecordHandon loadOldestRecordWithinTime(String waybillNo, String orgCode, int[] opCode, Date signoffTime) {
		// The column list, scalar mapping and filters up to the org code are the same as in
		// loadLatestRecord. Only the day window and the DELIVERY_SEQ condition differ.
		logger.debug("ExpOpRecordHandonDaoImpl loadLatestRecord begin...");
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");	
		sql.append("ID                     as id");
		sql.append(",WAYBILL_NO            as waybillNo");
		sql.append(",EXP_TYPE              as expType");
		sql.append(",PKG_QTY               as pkgQty");
		sql.append(",FEE_FLAG            as feeFlag");
		sql.append(",FEE_AMT              as feeAmt");
		sql.append(",ORG_CODE            as orgCode");
		sql.append(",FREQUENCY_NO          as frequencyNo");
		sql.append(",OP_CODE   as opCode");
		sql.append(",AUX_OP_CODE                 as auxOpCode");
		sql.append(",ROUTE_CODE          as routeCode");
		sql.append(",AUX_ROUTE_CODE          as auxRouteCode");
		sql.append(",STATUS         as status");
		sql.append(",TRANSFER_STATUS          as transferStatus");
		sql.append(",UPLOAD_TIME            as uploadTime");
		sql.append(",CREATE_TIME             as createTime");
		sql.append(",CREATE_USER_CODE            as createUserCode");
		sql.append(",CREATE_USER_NAME          as createUserName");
		sql.append(",CREATE_ORG_CODE         as createOrgCode");
		sql.append(",CREATE_TERMINAL        as createTerminal");
		sql.append(",DEVICE_TYPE        as deviceType");
		sql.append(",REMARK            as remark");
		sql.append(",REF_ID           as refId");
		sql.append(",MODIFY_TIME               as modifyTime");
		sql.append(",MODIFY_USER_CODE              as modifyUserCode");
		sql.append(",MODIFY_USER_NAME              as modifyUserName");
		sql.append(",MODIFY_ORG_CODE               as modifyOrgCode");
		sql.append(",MODIFY_TERMINAL               as modifyTerminal");
		sql.append(",TRACE_STATUS               as traceStatus");
		sql.append(",EMP_CODE               as empCode");
		sql.append(",EMP_NAME               as empName");
		sql.append(",HANDON_TYPE                as handonType");
		sql.append(",WEIGH_WEIGHT                as weighWeight");
		sql.append(",VOLUME_WEIGHT       as volumeWeight");
		sql.append(",HANDON_ID           as handonId");
		sql.append(",CONTAINER_NO      as containerNo");
		sql.append(",PREVIOUS_ORG_CODE      as previousOrgCode");
		sql.append(",NEXT_ORG_CODE       as nextOrgCode");
		sql.append(",DELIVERY_SEQ       as deliverySeq");
		sql.append(",SIGINOFF_OP_CODE           as siginoffOpCode");
		sql.append(",SIGINOFF_ID                as siginoffId");
		sql.append(",FST_SUCCESS_SIGINOFF           as fstSuccessSiginoff");
		sql.append(" FROM ytexp.T_EXP_OP_RECORD_HANDON");			
		
		
		List<ColumnType> scalarList=new ArrayList<ColumnType>();
		List<Object> paramList=new ArrayList<Object>();	
		scalarList.add(new ColumnType("id", Hibernate.STRING ));
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("expType", Hibernate.STRING ));
		scalarList.add(new ColumnType("pkgQty", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("feeFlag", Hibernate.STRING ));
		scalarList.add(new ColumnType("feeAmt", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("frequencyNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("opCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxOpCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("routeCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("auxRouteCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("status", Hibernate.STRING ));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("uploadTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING ));
		scalarList.add(new ColumnType("remark", Hibernate.STRING ));
		scalarList.add(new ColumnType("refId", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP ));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING ));
		scalarList.add(new ColumnType("traceStatus", Hibernate.STRING ));
		scalarList.add(new ColumnType("empCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("empName", Hibernate.STRING ));
		scalarList.add(new ColumnType("handonType", Hibernate.STRING ));
		scalarList.add(new ColumnType("weighWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("volumeWeight", Hibernate.DOUBLE ));
		scalarList.add(new ColumnType("handonId", Hibernate.STRING ));
		scalarList.add(new ColumnType("containerNo", Hibernate.STRING ));
		scalarList.add(new ColumnType("previousOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("nextOrgCode", Hibernate.STRING ));
		scalarList.add(new ColumnType("deliverySeq", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffOpCode", Hibernate.INTEGER ));
		scalarList.add(new ColumnType("siginoffId", Hibernate.STRING ));
		scalarList.add(new ColumnType("fstSuccessSiginoff", Hibernate.STRING ));

	
		
		// Applies the same STATUS > '0' test as loadLatestRecord, so a record excluded there is
		// excluded here too.
		sql.append(" WHERE STATUS > ?");
		paramList.add("0");
		
		sql.append(" AND  WAYBILL_NO = ?");
		paramList.add(waybillNo);

		if(opCode.length>0){
			
			String innerstring="";
			for(int i =0;i<opCode.length;i++)	{
		         	if(opCode[i]>0){
		         	innerstring=innerstring+"  OP_CODE = ?  or";
		         	paramList.add(opCode[i]);
		         	}
		        }
			
			innerstring=StringUtils.substringBeforeLast(innerstring, "or");
			
			if(StringUtils.isNotEmpty(innerstring)){
				sql.append(" and ( ");
				sql.append(innerstring);
				sql.append("  ) ");
			}
		}
		
		if (StringUtils.isNotEmpty(orgCode)) {
			sql.append(" and ORG_CODE = ? ");
			paramList.add(orgCode);
		}
		
		if(signoffTime != null){
			
			// The day runs from 00:00:00 to 23:59:59. Milliseconds are not cleared, but the
			// formatted string drops them, so for example 14:30:12 on a given day becomes the
			// bounds 00:00:00 and 23:59:59 of that day.
			Calendar c2 = Calendar.getInstance();  
			c2.setTime(signoffTime);  
			c2.set(Calendar.HOUR_OF_DAY, 0); 
			c2.set(Calendar.MINUTE, 0);
			c2.set(Calendar.SECOND, 0);  
			Date startDate = c2.getTime();
			
			// A new formatter is made for each call, so no SimpleDateFormat instance is shared
			// between threads.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String startDateStr = sdf.format(startDate);
			
			Calendar c3 = Calendar.getInstance();  
			c3.setTime(signoffTime);  
			c3.set(Calendar.HOUR_OF_DAY, 23);  
			c3.set(Calendar.MINUTE, 59);
			c3.set(Calendar.SECOND, 59);  
			Date endDate = c3.getTime();
			String endDateStr = sdf.format(endDate);
			// The bounds are written into the SQL text rather than bound. They come from
			// SimpleDateFormat output, so they hold only digits, dashes, spaces and colons.
			sql.append(" and CREATE_TIME >=to_date('"+startDateStr+"', 'yyyy-mm-dd hh24:MI;ss')  ");
			sql.append(" and CREATE_TIME <=to_date('"+endDateStr+"',   'yyyy-mm-dd hh24:MI;ss') ");								                                                                            
		}
			 // With rownum=1 and no ORDER BY, any one row that has DELIVERY_SEQ 1 may be returned.
			 sql.append(" and rownum=1 and  DELIVERY_SEQ=? ");
			
			// This value binds the DELIVERY_SEQ placeholder, so it has to stay the last parameter
			// added.
			paramList.add(new Integer(1));
			    
		// Because rownum=1 is in the WHERE clause, at most one row comes back, and list.get(0) is
		// that row.
		List<ExpOpRecordHandon> list=super.findBySql(sql.toString(), paramList, null, scalarList, ExpOpRecordHandon.class);

		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} 

        return null;
	
	}
	
	
	/**
	 * Returns null, never an empty list, for a blank waybill number or when there are no matches.
	 * Rows come newest first.
	 */
	@Override
	public List<ExpOpRecordHandon> queryForSatisfaction(String waybillNo){
	    logger.trace("entering dao...");
        // HQL from the entity. The WHERE clause is added below only after the waybill has passed
        // the blank check.
        StringBuilder sb = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon t");
        
        List<Object> param = new ArrayList<Object>();
        
        // isBlank also treats spaces as blank, so "   " returns null at once without running a
        // query.
        if(StringUtils.isBlank(waybillNo)){
            return null;
        }
        
        if (StringUtils.isNotBlank(waybillNo)) {
            param.add(waybillNo);
            // The status is compared against the number 0 here, not the bound string "0" used by
            // the other methods. Results are sorted by createTime, newest first.
            sb.append(" where t.status>0 and t.waybillNo=? order by t.createTime desc ");
        }
        List<ExpOpRecordHandon> saList = super.find(sb.toString(), param);
        // CollectionUtils.isEmpty accepts null, so both a null result and an empty result from
        // find lead to the null return below.
        if(!CollectionUtils.isEmpty(saList)){
            return saList;
        }        
        return null;
	}
}
