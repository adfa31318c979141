/*
 * Reads and writes ExpOpRecordTaking records through the BaseEntityDao base class. Single lookups
 * use HQL, and two methods use native SQL against ytexp.T_EXP_OP_RECORD_TAKING, where each column
 * alias and its Hibernate type are listed by hand. The HQL and fixed SQL lookups leave out rows
 * whose status is the string "0"; count does this by keeping only status greater than it, while
 * the paged query filters status only when the caller supplies a status condition. Lookups that
 * expect one record take the first element of the result list and return null when nothing
 * matches. getSubWaybillNos chains two queries: it reads one record, then uses that record's
 * parent waybill number to list the records that share it.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTakingDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;

public class ExpOpRecordTakingDaoImpl extends BaseEntityDao<ExpOpRecordTaking> implements IExpOpRecordTakingDao{
	/**
	 * Used only by loadByCreateTime and load(id, createTime) to trace their calls and arguments.
	 */
	protected final Log logger = LogFactory.getLog(ExpOpRecordTakingDaoImpl.class);

	@Override
	public String save(ExpOpRecordTaking expOpRecord) {
		// The id is read from the entity after the base save returns, so it is whatever value that
		// save leaves set on the object.
		super.save(expOpRecord);
		return expOpRecord.getId();
		
	}
	
	@Override
	public void update(ExpOpRecordTaking expOpRecord) {
		super.update(expOpRecord);
	}
	
	public ExpOpRecordTaking load(String id){
		return super.load(id);
	}
	
	public void delete(ExpOpRecordTaking expOpRecord){
		// Deleting goes through the base remove, so callers pass a loaded entity rather than an
		// id.
		super.remove(expOpRecord);
	}
	
	/**
	 * Counts matching records for a waybill, adding an op code or org filter only when those
	 * arguments are given. For example, count("W1", 0, null, x) counts every record of W1 with
	 * status above "0".
	 */
	public int count(String waybillNo,int opCode,String orgCode,String orgType){
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking ort where ort.status > ? and ort.waybillNo = ? ");
		// Status is bound as the string "0", so the comparison is made against that value and not
		// against a number.
		args.add("0");//查询条件为ExpOpRecord.Status.DELETED状态之上的纪录
		args.add(waybillNo);
		// An op code of zero or less means no op code filter is applied.
		if(opCode>0){
			queryString.append(" and ort.opCode = ? ");
			args.add(opCode);
		}
		// A null or empty org code adds no clause, so records of all orgs are counted.
		if(StringUtils.isNotEmpty(orgCode)){
			queryString.append(" and ort.orgCode = ? ");
			args.add(orgCode);
		}
		return super.count(queryString.toString(), args);
	}
	
	/**
	 * Returns the newest matching record for the waybill, org and op code, or null when there is
	 * none.
	 */
	public ExpOpRecordTaking load(String waybillNo, String orgCode, int opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking ");
		// The "0" status is written into the query text, not bound, so only the three ? marks take
		// arguments, in the order added below.
		hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ").append("0");
		// Newest first, so records.get(0) is the latest record by createTime.
		hql.append(" order by createTime desc");
		
		
		List<Object> args = new ArrayList<Object>(); 
		args.add(waybillNo);
		args.add(orgCode);
		args.add(opCode);
	
		List<ExpOpRecordTaking> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}
	
	
	/**
	 * 按照运单号和操作代码还有创建时间查找
	 * @param waybillNo
	 * @param opCode
	 * @param date
	 * @return
	 */
	public ExpOpRecordTaking loadByCreateTime(String waybillNo, int opCode, Date date) {

		// Builds a native select whose aliases are the entity property names, so findBySql can
		// fill ExpOpRecordTaking objects from the rows.
		logger.debug("ExpOpRecordTakingDaoImpl loadByCreateTime begin...");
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
		sql.append(",BUSINESS_TYPE_CODE                as businessTypeCode");
		sql.append(",EXPRESS_CONTENT_CODE                as expressContentCode");
		sql.append(",EFFECTIVE_TYPE_CODE                as effectiveTypeCode");
		sql.append(",TRANSPORT_TYPE_CODE                as transportTypeCode");
		sql.append(",WEIGH_WEIGHT                as weighWeight");
		sql.append(",INPUT_WEIGHT                as inputWeight");
		sql.append(",PKG_LENGTH                as pkgLength");
		sql.append(",PKG_WIDTH                as pkgWidth");
		sql.append(",PKG_HEIGHT                as pkgHeight");
		sql.append(",VOLUME_WEIGHT       as volumeWeight");
		sql.append(",GOODS                as goods");
		sql.append(",AIR_FORBIDDEN                as airForbidden");
		sql.append(",CUSTOMER_CODE                as customerCode");
		sql.append(",CUSTOMER_NAME                as customerName");
		sql.append(",PAY_TYPE           as payType");
		sql.append(",SOURCE_ORG_CODE      as sourceOrgCode");
		sql.append(",DES_ORG_CODE      as desOrgCode");
		sql.append(",IE_FLAG       as ieFlag");
		sql.append(",PARENTCHILD_FLAG       as parentchildFlag");
		sql.append(",RETURN_WAYBILL_NO           as returnWaybillNo");
		sql.append(",PARENT_WAYBILL_NO                as parentWaybillNo");
		sql.append(",DELEGATE_ORG_CODE           as delegateOrgCode");
		sql.append(",ORDER_NO           as orderNo");
		//运费相关的三个标识
		sql.append(",DES_PROV           as desProv");
		sql.append(",DES_CITY           as desCity");
		sql.append(",DES_COUNTRY         as desCountry");
		sql.append(" FROM ytexp.T_EXP_OP_RECORD_TAKING");
		
		// Each alias in the select needs an entry here with the same name and its Hibernate type;
		// a column added to the select must be added here too.
		List<ColumnType> scalarList = new ArrayList<ColumnType>();
		List<Object> paramList = new ArrayList<Object>();
		
		scalarList.add(new ColumnType("id", Hibernate.STRING));
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("expType", Hibernate.STRING));
		scalarList.add(new ColumnType("pkgQty", Hibernate.INTEGER));
		scalarList.add(new ColumnType("feeFlag", Hibernate.STRING));
		scalarList.add(new ColumnType("feeAmt", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("frequencyNo", Hibernate.STRING));
		scalarList.add(new ColumnType("opCode", Hibernate.INTEGER));
		scalarList.add(new ColumnType("auxOpCode", Hibernate.STRING));
		scalarList.add(new ColumnType("routeCode", Hibernate.INTEGER));
		scalarList.add(new ColumnType("auxRouteCode", Hibernate.STRING));
		scalarList.add(new ColumnType("status", Hibernate.STRING));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING));
		scalarList.add(new ColumnType("uploadTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING));
		scalarList.add(new ColumnType("remark", Hibernate.STRING));
		scalarList.add(new ColumnType("refId", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("traceStatus", Hibernate.STRING));
		scalarList.add(new ColumnType("empCode", Hibernate.STRING));
		scalarList.add(new ColumnType("empName", Hibernate.STRING));
		scalarList.add(new ColumnType("businessTypeCode", Hibernate.STRING));
		scalarList.add(new ColumnType("expressContentCode", Hibernate.STRING));
		scalarList.add(new ColumnType("effectiveTypeCode", Hibernate.STRING));
		scalarList.add(new ColumnType("transportTypeCode", Hibernate.STRING));
		scalarList.add(new ColumnType("weighWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("inputWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgLength", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgWidth", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgHeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("volumeWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("goods", Hibernate.STRING));
		scalarList.add(new ColumnType("airForbidden", Hibernate.STRING));
		scalarList.add(new ColumnType("customerCode", Hibernate.STRING));
		scalarList.add(new ColumnType("customerName", Hibernate.STRING));
		scalarList.add(new ColumnType("payType", Hibernate.STRING));
		scalarList.add(new ColumnType("sourceOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("desOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("ieFlag", Hibernate.STRING));
		scalarList.add(new ColumnType("parentchildFlag", Hibernate.STRING));
		scalarList.add(new ColumnType("returnWaybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("parentWaybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("delegateOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("orderNo", Hibernate.STRING));
		//运费相关的三个标识
		scalarList.add(new ColumnType("desProv", Hibernate.STRING));
		scalarList.add(new ColumnType("desCity", Hibernate.STRING));
		scalarList.add(new ColumnType("desCountry", Hibernate.STRING));
		
		
		// The WHERE clause is appended only after the column list is finished, because the select
		// text and the scalar list are built separately.
		sql.append(" WHERE STATUS <> ?");
		paramList.add("0");
		
		sql.append(" AND  WAYBILL_NO = ?");
		paramList.add(waybillNo);
		
		// As in count, an op code of zero or less adds no op code clause.
		if(opCode > 0){
			sql.append(" AND OP_CODE = ?");
			paramList.add(opCode);
		}
		// A null date puts no lower bound on CREATE_TIME; otherwise only records created at or
		// after it qualify.
		if(date != null){
			sql.append(" and CREATE_TIME >=? ");
			paramList.add(date);
		}
		// rownum = 1 limits the database result to a single row, so the list holds at most one
		// entry.
		sql.append(" and rownum =1  ");
		
		// The parameters bind to the ? marks in the order they were added: status, waybill, then
		// the op code and date when present.
		List<ExpOpRecordTaking> list = super.findBySql(sql.toString(), paramList, null, scalarList, ExpOpRecordTaking.class);

		if (null != list && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * Same as the three-argument load but without the org condition, so the newest record across
	 * all orgs is returned.
	 */
	public ExpOpRecordTaking loadByWaybillNo(String waybillNo, int opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking ");
		hql.append(" where waybillNo = ? and opCode = ? and status <> ").append("0");
		hql.append(" order by createTime desc");
		
		
		List<Object> args = new ArrayList<Object>(); 
		args.add(waybillNo);
		args.add(opCode);
		List<ExpOpRecordTaking> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}

	/**
	 * Lists every non-deleted record that names the given parent waybill at one org with one op
	 * code; no ordering is applied, and the list is returned as find gives it.
	 */
	public List<ExpOpRecordTaking> getSubList(String parentWaybillNo, String orgCode, int opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking ");
		hql.append(" where parentWaybillNo = ? and orgCode = ? and opCode = ? and status <> ").append("0");
		
		List<Object> args = new ArrayList<Object>(); 
		args.add(parentWaybillNo);
		args.add(orgCode);
		args.add(opCode);
		
		return  super.find(hql.toString(), args);
	}

	/* 获取子单号列表
	 */
	public List<String> getSubWaybillNos(String waybillNo) {
		// Finds a record of the waybill with op code 310 and, if it is flagged as part of a
		// parent-child set, returns the waybill numbers of all records sharing its parent at the
		// same org. For example, W1 with flag "1", parent P and org O, where W1 and W2 both have
		// op code 310 and parent P at O, yields ["W1", "W2"].
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking ");
		hql.append(" where waybillNo = ? and opCode = ? and status <> ").append("0");
		
		
		List<Object> args = new ArrayList<Object>(); 
		args.add(waybillNo);
		args.add(310);
		List<ExpOpRecordTaking> list = super.find(hql.toString(), args);
		if (null != list && !list.isEmpty()) {
			// With no ordering in the query, the first element returned is the record whose flag,
			// parent and org are used.
			ExpOpRecordTaking taking = list.get(0);
			// Comparing from the literal means a null flag returns null rather than throwing; any
			// value other than "1" gives null.
			if("1".equals(taking.getParentchildFlag())){
				String parentWaybillNo = taking.getParentWaybillNo();
				// The same org and op code 310 are reused, so the result can include the starting
				// waybill itself.
				List<ExpOpRecordTaking> all = getSubList(parentWaybillNo, taking.getOrgCode(), 310);
				List<String> result = new ArrayList<String>();
				for(ExpOpRecordTaking t : all){
					result.add(t.getWaybillNo());
				}
				return result;
			}
			return null;
		}
		return null;
		
	}

	/**
	 * Detaches the entity from the Hibernate session, so later changes to the object are not
	 * written by a flush.
	 */
	public void evict(ExpOpRecordTaking expOpRecord){
		super.getHibernateTemplate().evict(expOpRecord);
	}
		
	/**
	 * Writes pending session changes to the database at this point instead of at transaction end.
	 */
	public void flush() {
		super.getHibernateTemplate().flush();
	}

	/**
	 * Builds a paged native query from the QueryPage conditions, prefixing an index hint when a
	 * waybill or org condition is present, and returns one page of entities.
	 */
	@SuppressWarnings("deprecation")
	public IPage<ExpOpRecordTaking> queryOpRecordTakingByPage(QueryPage queryPage) {
		//定义hint
		String hint = "select ";
		// The select keyword with its hint is kept apart in hint and joined to this text just
		// before running, so the hint can be chosen after the conditions are read.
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
		sql.append("o.BUSINESS_TYPE_CODE as businessTypeCode, ");
		
		sql.append("o.EXPRESS_CONTENT_CODE as expressContentCode, ");
		sql.append("o.EFFECTIVE_TYPE_CODE as effectiveTypeCode, ");
		sql.append("o.TRANSPORT_TYPE_CODE as transportTypeCode, ");
		sql.append("o.WEIGH_WEIGHT as weighWeight, ");
		sql.append("o.INPUT_WEIGHT as inputWeight, ");
		sql.append("o.PKG_LENGTH as pkgLength, ");
		sql.append("o.PKG_WIDTH as pkgWidth, ");
		sql.append("o.PKG_HEIGHT as pkgHeight, ");
		sql.append("o.VOLUME_WEIGHT as volumeWeight, ");
		sql.append("o.GOODS as goods, ");
		sql.append("o.AIR_FORBIDDEN as airForbidden, ");
		sql.append("o.CUSTOMER_CODE as customerCode, ");
		sql.append("o.CUSTOMER_NAME as customerName, ");
		sql.append("o.PAY_TYPE as payType, ");
		sql.append("o.SOURCE_ORG_CODE as sourceOrgCode, ");
		sql.append("o.DES_ORG_CODE as desOrgCode, ");
		sql.append("o.IE_FLAG as ieFlag, ");
		sql.append("o.PARENTCHILD_FLAG as parentchildFlag, ");
		sql.append("o.RETURN_WAYBILL_NO as returnWaybillNo, ");
		sql.append("o.PARENT_WAYBILL_NO as parentWaybillNo, ");
		sql.append("o.DELEGATE_ORG_CODE as delegateOrgCode, ");
		sql.append("o.ORDER_NO as orderNo ");
		sql.append(" from ytexp.t_exp_op_record_taking o ");
		// These entries pair each alias above with its Hibernate type; the names must stay in step
		// with the select list, which here has no destination province, city or country columns.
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
		queryPage.addScalar("businessTypeCode", Hibernate.STRING);

		queryPage.addScalar("expressContentCode", Hibernate.STRING);
		queryPage.addScalar("effectiveTypeCode", Hibernate.STRING);
		queryPage.addScalar("transportTypeCode", Hibernate.STRING);
		queryPage.addScalar("weighWeight", Hibernate.DOUBLE);
		queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
		queryPage.addScalar("pkgLength", Hibernate.DOUBLE);
		queryPage.addScalar("pkgWidth", Hibernate.DOUBLE);
		queryPage.addScalar("pkgHeight", Hibernate.DOUBLE);
		queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
		queryPage.addScalar("goods", Hibernate.STRING);
		queryPage.addScalar("airForbidden", Hibernate.STRING);
		queryPage.addScalar("customerCode", Hibernate.STRING);
		queryPage.addScalar("customerName", Hibernate.STRING);
		queryPage.addScalar("payType", Hibernate.STRING);
		queryPage.addScalar("sourceOrgCode", Hibernate.STRING);
		queryPage.addScalar("desOrgCode", Hibernate.STRING);
		queryPage.addScalar("ieFlag", Hibernate.STRING);
		queryPage.addScalar("parentchildFlag", Hibernate.STRING);
		queryPage.addScalar("returnWaybillNo", Hibernate.STRING);
		queryPage.addScalar("parentWaybillNo", Hibernate.STRING);
		queryPage.addScalar("delegateOrgCode", Hibernate.STRING);
		queryPage.addScalar("orderNo", Hibernate.STRING);

		// Each condition that adds a ? mark is bound in list order, so the order of clauses
		// appended below must follow the order of this list.
		List<ColumnValue> args = queryPage.getQueryConditionList();
		List<ColumnValue> remove  = new ArrayList<ColumnValue>();
		// With no conditions at all the query gets 1<>1, so an empty search returns no rows
		// instead of the whole table.
		if (args != null && args.size()>0) {
			sql.append(" where 1=1 ");
			for (ColumnValue cv : args) {
				// Conditions without a value add no clause.
				if (cv.isNotNullValue()) {
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {//运单号
						// The hint variable is overwritten, so when both waybill and org
						// conditions appear, the one later in the list sets the hint.
						hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_TAKING) */";
						// Waybill numbers are written into the text as a quoted IN list, which
						// lets one condition carry several comma-separated numbers.
						sql.append(" and o.waybill_No in ( " + quoteWaybillNos(cv.getValue()) + " )");
						// The waybill condition has no ? mark, so it is collected here and removed
						// from the bound values after the loop.
						remove.add(cv);
					}else if("opCode".equalsIgnoreCase(cv.getColumnName())){//操作代码
						sql.append(" and o.op_Code = ?");
					}else if("orgCode".equalsIgnoreCase(cv.getColumnName())){//所属机构
						hint = "select /*+ index(o, IDX3_EXP_OP_RECORD_TAKING) */";
						sql.append(" and o.org_Code = ?");
					}else if("status".equalsIgnoreCase(cv.getColumnName())){//状态
						// Status uses >=, so a value of "1" keeps every record whose status is "1"
						// or above.
						sql.append(" and o.status >= ?");
					}else if("empCode".equalsIgnoreCase(cv.getColumnName())){//员工工号
						sql.append(" and o.emp_Code = ?");
					}else if("CzCode".equalsIgnoreCase(cv.getColumnName())){//操作工号
						sql.append(" and o.CREATE_USER_CODE = ?");
					}else if("createUserCode".equalsIgnoreCase(cv.getColumnName())){//经办人
						sql.append(" and o.create_User_Code = ?");
					}else if("effectiveTypeCode".equalsIgnoreCase(cv.getColumnName())){//时效类型
						sql.append(" and o.effective_Type_Code = ?");
					}else if("startTime".equalsIgnoreCase(cv.getColumnName())){//操作时间从
						// The start time arrives as a string in year-month-day hour:minute:second
						// form and is parsed in the query; the range is start-inclusive and
						// end-exclusive.
						sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}else if("endTime".equalsIgnoreCase(cv.getColumnName())){//操作时间到
						sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
					}
				}
			}
		}else{
			sql.append(" where 1<>1 ");
		}
		
		// Removing the inlined waybill conditions keeps the remaining values in step with the ?
		// marks in the text.
		if (args != null) {
			args.removeAll(remove);
		}
		// The hint text ends with the comment or the select keyword and the column list follows,
		// giving for example "select o.ID as id, ..." when no hint applies.
		queryPage.setSqlString(hint + sql.toString());
		return super.findPageBySql(queryPage, ExpOpRecordTaking.class, 300);
	}
	
	/**
	 * Looks up by id and exact creation time, skipping status "0", and returns the first match or
	 * null.
	 */
	public ExpOpRecordTaking load(String id, Date createTime) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking where id = ? and createTime = ? ");
		hql.append(" and status <> ").append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		// The same message is logged at info and at debug level.
		logger.info("进入ExpOpRecordTakingDaoImpl->load,参数分别是："+id+","+createTime);
		logger.debug("进入ExpOpRecordTakingDaoImpl->load,参数分别是："+id+","+createTime);
		List<ExpOpRecordTaking> records = super.find(hql.toString(), args);
		if (null != records && !records.isEmpty()) {
			return records.get(0);
		}
		return null;
	}

	/**
	 * Hands the QueryPage straight to the base findAllBy, with no SQL built in this class.
	 */
	public List<ExpOpRecordTaking> queryExportTaking(QueryPage queryPage) {
		return super.findAllBy(queryPage);
	}

	/**
	 * Turns a comma-separated value into a quoted SQL list. Each token is trimmed, one enclosing
	 * pair of single quotes is removed, inner quotes are doubled, and the token is wrapped in
	 * quotes. For example, A1, 'B2',C'3 becomes 'A1','B2','C''3'.
	 */
	private static String quoteWaybillNos(Object value) {
		StringBuilder sb = new StringBuilder();
		// String.valueOf turns a null value into the text "null", which is then quoted like any
		// other token; empty tokens between commas become ''.
		for (String token : String.valueOf(value).split(",")) {
			String no = token.trim();
			// The length check keeps a lone quote from being stripped; it is instead doubled and
			// wrapped, giving four quote characters.
			if (no.length() >= 2 && no.startsWith("'") && no.endsWith("'")) {
				no = no.substring(1, no.length() - 1);
			}
			// A comma is placed before every token except the first, so the list has no leading or
			// trailing comma.
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(StringUtils.replace(no, "'", "''")).append("'");
		}
		return sb.toString();
	}


}
