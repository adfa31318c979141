/*
 * Reads and writes ExpOpRecordIeOutbound records through the BaseEntityDao superclass, mostly by
 * building HQL with positional or named parameters and taking the newest match first. Every lookup
 * except load by id skips records whose status is "0". The paged query builds native SQL against
 * ytexp.T_EXP_OP_RECORD_IEOUTBOUND and registers a typed scalar for each selected alias. It turns
 * the QueryPage conditions into WHERE clauses: waybill and op code conditions are written inline
 * through toInList and dropped from the condition list, while the others become "?" placeholders.
 * list calls the four-argument load to pick its first element.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeOutboundDao;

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

public class ExpOpRecordIeOutboundDaoImpl extends BaseEntityDao<ExpOpRecordIeOutbound> implements
        IExpOpRecordIeOutboundDao {
    
    /**
     * Returns the id read from the entity after super.save has run, so the caller gets the
     * identifier the entity holds once it is saved.
     */
    @Override
    public String save(ExpOpRecordIeOutbound expOpRecord) {
        super.save(expOpRecord);
        return expOpRecord.getId();
    }

    @Override
    public void update(ExpOpRecordIeOutbound expOpRecord) {
        super.update(expOpRecord);
    }
    
    public ExpOpRecordIeOutbound load(String id) {
        return super.load(id);
    }

    /**
     * Goes through super.remove rather than setting status to "0", which is the value the finders
     * below use to leave records out.
     */
    public void delete(ExpOpRecordIeOutbound expOpRecord) {
        super.remove(expOpRecord);
    }
    
    /**
     * Counts a waybill's records whose status is not the string "0". The arguments are positional,
     * so each value must be added to args in the same order as the "?" it fills.
     */
    public int count(String waybillNo, int opCode, String orgCode, String orgType) {
    	List<Object> args = new ArrayList<Object>();
        StringBuilder queryString = new StringBuilder(); 
        queryString.append("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound ort where ort.status <> ? and ort.waybillNo = ? ");
        args.add("0");
        args.add(waybillNo);
        // A non-positive opCode such as 0 adds no op code clause, so records of every op code of
        // the waybill are counted.
        if(opCode>0){
        	queryString.append(" and ort.opCode = ? "); 
        	args.add(opCode);
        }
        return super.count(queryString.toString(),args);
    }
    
    /**
     * Returns the most recently created record that is not status 0 and matches every non-null
     * filter, or null when none matches. A null argument drops its clause, so with all four null
     * the newest live record of the whole table is returned.
     */
    public ExpOpRecordIeOutbound load(String waybillNo, String orgCode, String expType, Integer opCode){
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound ");
        hql.append(" where status <> ").append("0");
        List<Object> args= new ArrayList<Object>();
        if(waybillNo != null){
            hql.append(" and waybillNo = ? ");
            args.add(waybillNo);
        }
        if(expType != null){
            hql.append(" and expType = ? ");
            args.add(expType);
        }
        if(orgCode != null){
            hql.append(" and orgCode = ?  ");
            args.add(orgCode);
        }
        // As in count, opCode only filters when positive; null or 0 leaves it out.
        if(opCode != null && opCode > 0){
            hql.append(" and opCode = ?  ");
            args.add(opCode);
        }
        // Descending createTime puts the newest row at index 0, which is the one returned.
        hql.append(" order by createTime desc");
        
        List<ExpOpRecordIeOutbound> records = super.find(hql.toString(), args);
        
        if(null != records && !records.isEmpty()){
            return records.get(0);
        }
        
        return null;
    }
    
    public IPage<ExpOpRecordIeOutbound> queryExpOpRecordIeOutboundByPage(QueryPage queryPage) {
        StringBuffer sql = new StringBuffer();
        String hint = "select ";
        sql.append("o.ID as id, ");
        sql.append("o.WAYBILL_NO as waybillNo, ");
        sql.append("o.EXP_TYPE as expType, ");
        sql.append("o.PKG_QTY as pkgQty, ");
        sql.append("o.ORG_CODE as orgCode, ");
        sql.append("o.OP_CODE as opCode, ");
        sql.append("o.AUX_OP_CODE as auxOpCode, ");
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
        sql.append("o.PKG_LENGTH as pkgLength, ");
        sql.append("o.PKG_WIDTH as pkgWidth, ");
        sql.append("o.PKG_HEIGHT as pkgHeight, ");
        sql.append("o.INPUT_WEIGHT as inputWeight, ");
        sql.append("o.AGENT_NAME as agentName, ");
        sql.append("o.AGENT_NO as agentNo, ");
        sql.append("o.CARRIER_NO as carrierNo, ");
        sql.append("o.CARRIER_NAME as carrierName, ");
        sql.append("o.EXCHANGE_WAYBILL_NO as exchangeWaybillNo, ");
        sql.append("o.HS_NO as hsNo, ");
        sql.append("o.IN_FEE_WEIGHT as inFeeWeight, ");
        sql.append("o.OUT_FEE_WEIGHT as outFeeWeight, ");
        sql.append("o.REF_CHARGE_FEE as refChargeFee, ");
        sql.append("o.CHARGE_FEE as chargeFee, ");
        sql.append("o.REF_PAY_FEE as refPayFee, ");
        sql.append("o.PAY_FEE as payFee, ");
        sql.append("o.CHARGE_OIL_FEE as chargeOilFee, ");
        sql.append("o.PAY_OIL_FEE as payOilFee, ");
        sql.append("o.DES_ORG_CODE as desOrgCode, ");
        sql.append("o.ORG_NAME as orgName, ");
        sql.append("o.BACKUP1 as backup1, ");
        sql.append("o.BACKUP2 as backup2, ");
        sql.append("o.BACKUP3 as backup3, ");
        sql.append("o.BACKUP4 as backup4, ");
        sql.append("o.BACKUP5 as backup5 ");
        sql.append(" from ytexp.T_EXP_OP_RECORD_IEOUTBOUND o ");
        
        // Every alias in the select list is registered with its Hibernate type; the names here
        // must match the aliases above exactly, including case.
        queryPage.addScalar("id", Hibernate.STRING);
        queryPage.addScalar("waybillNo", Hibernate.STRING);
        queryPage.addScalar("expType", Hibernate.STRING);
        queryPage.addScalar("pkgQty", Hibernate.INTEGER);
        queryPage.addScalar("orgCode", Hibernate.STRING);
        queryPage.addScalar("opCode", Hibernate.INTEGER);
        queryPage.addScalar("auxOpCode", Hibernate.STRING);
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
        queryPage.addScalar("pkgLength", Hibernate.DOUBLE);
        queryPage.addScalar("pkgWidth", Hibernate.DOUBLE);
        queryPage.addScalar("pkgHeight", Hibernate.DOUBLE);
        queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
        queryPage.addScalar("desOrgCode", Hibernate.STRING);
        queryPage.addScalar("orgName", Hibernate.STRING);
        queryPage.addScalar("backup1", Hibernate.STRING);
        queryPage.addScalar("backup2", Hibernate.STRING);
        queryPage.addScalar("backup3", Hibernate.STRING);
        queryPage.addScalar("backup4", Hibernate.STRING);
        queryPage.addScalar("backup5", Hibernate.STRING);
        
        // The agent, carrier, exchange and fee columns of the select list above.
        queryPage.addScalar("agentName", Hibernate.STRING);
        queryPage.addScalar("agentNo", Hibernate.STRING);
        queryPage.addScalar("carrierNo", Hibernate.STRING);
        queryPage.addScalar("carrierName", Hibernate.STRING);
        queryPage.addScalar("exchangeWaybillNo", Hibernate.STRING);
        queryPage.addScalar("hsNo", Hibernate.STRING);
        queryPage.addScalar("inFeeWeight", Hibernate.DOUBLE);
        queryPage.addScalar("outFeeWeight", Hibernate.DOUBLE);
        queryPage.addScalar("refChargeFee", Hibernate.DOUBLE);
        queryPage.addScalar("chargeFee", Hibernate.DOUBLE);
        queryPage.addScalar("refPayFee", Hibernate.DOUBLE);
        queryPage.addScalar("payFee", Hibernate.DOUBLE);
        queryPage.addScalar("chargeOilFee", Hibernate.DOUBLE);
        queryPage.addScalar("payOilFee", Hibernate.DOUBLE);
        
        // Each condition with a non-null value is matched to a column name case-insensitively; the
        // branches below decide whether it is written inline or bound as a parameter.
        List<ColumnValue> args = queryPage.getQueryConditionList();
        List<ColumnValue> remove = new ArrayList<ColumnValue>();
        if(args != null && args.size()>0){
            sql.append(" where 1=1 ");
            for (ColumnValue cv : args) {
                if(cv.isNotNullValue()){
                    // A waybill condition may hold a comma-separated list, written into an IN
                    // clause as quoted literals; it also switches the select to the
                    // IDX1_IEOUTBOUND index hint.
                    if("waybillNo".equalsIgnoreCase(cv.getColumnName())){
                        hint = "select /*+ index(o, IDX1_IEOUTBOUND) */";
                        sql.append(" and o.waybill_No in ( " + toInList(cv.getValue(), false) + " )");
                        remove.add(cv);
                    }else if("opCode".equalsIgnoreCase(cv.getColumnName())){
                        // Op codes are parsed as longs, so a value of "101, '102'" becomes
                        // "in(101, 102)"; a non-numeric token makes Long.parseLong throw
                        // NumberFormatException and no query is run.
                        sql.append(" and o.op_Code in(" + toInList(cv.getValue(), true) + ")");
                        remove.add(cv);
                    }else if("orgCode".equalsIgnoreCase(cv.getColumnName())){
                        hint = "select /*+ index(o, IDX1_IEOUTBOUND) */";
                        // From here on each branch adds one "?" and leaves its condition in the
                        // list, so placeholders appear in the same order as their conditions.
                        sql.append(" and o.org_Code = ?");
                    }else if("status".equalsIgnoreCase(cv.getColumnName())){
                        // Status filters with >=, not equality, so it is a lower bound.
                        sql.append(" and o.status >= ?");
                    }else if("createUserCode".equalsIgnoreCase(cv.getColumnName())){
                        sql.append(" and o.CREATE_USER_CODE = ?");
                    }else if("startTime".equalsIgnoreCase(cv.getColumnName())){
                        // startTime and endTime arrive as text and are parsed in the database with
                        // the yyyy-mm-dd hh24:mi:ss pattern; both bounds are inclusive here.
                        sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    }else if("endTime".equalsIgnoreCase(cv.getColumnName())){
                        sql.append(" and o.create_Time <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    }
                }
            }
        } else{
            // With no conditions at all the query is made to match no rows rather than the whole
            // table.
            sql.append(" where 1<>1 ");
        }
        
        // conditions written inline into the SQL must not be bound as parameters
        if(args != null){
            // Removal waits until after the loop because the for-each loop above iterates this
            // same list.
            args.removeAll(remove);
        }
        queryPage.setSqlString(hint + sql.toString());
        return super.findPageBySql(queryPage, ExpOpRecordIeOutbound.class);
    }

    /**
     * Turns a comma-separated value into the body of an SQL IN list. Each token is trimmed, one
     * pair of surrounding single quotes is stripped, and empty tokens are skipped. Text items are
     * re-quoted with inner quotes doubled, so "'A1', B'2,," gives "'A1', 'B''2'"; numeric items
     * are parsed as long.
     */
    private static String toInList(Object value, boolean numeric) {
        StringBuilder in = new StringBuilder();
        for (String token : String.valueOf(value).split(",")) {
            String item = token.trim();
            // The length check keeps a lone "'" out, since substring(1, 0) on a one-character
            // string would throw StringIndexOutOfBoundsException.
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            if (item.length() == 0) {
                continue;
            }
            // The separator goes only between items, so skipped empty tokens leave no stray comma.
            if (in.length() > 0) {
                in.append(", ");
            }
            if (numeric) {
                in.append(Long.parseLong(item.trim()));
            } else {
                in.append('\'').append(item.replace("'", "''")).append('\'');
            }
        }
        return in.toString();
    }

    /**
     * Returns every matching record through findAllBy, without the paging of the SQL query above.
     */
    public List<ExpOpRecordIeOutbound> queryExpOpRecordIeOutbound(QueryPage queryPage) {
        return super.findAllBy(queryPage);
    }

	/**
	 * Returns null when load finds no record. Otherwise the newest record matching waybillNo,
	 * orgCode, expType and opCode comes first, followed by every live record with the given op
	 * code and org code, ordered by waybill number.
	 */
	public List<ExpOpRecordIeOutbound> list(String waybillNo, String expType,
			String orgCode, String nextOrgCode, Integer opCode) {
		ExpOpRecordIeOutbound container =
				load(waybillNo, orgCode, expType, opCode);
		
		List<ExpOpRecordIeOutbound> list = null;
		if(null != container){
			list = new ArrayList<ExpOpRecordIeOutbound>(); 
			list.add(container);
	        StringBuilder hql = new StringBuilder("select container from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound container");
	        hql.append(" where  container.status <> ").append("0");
	        Map<String, Object> args = new HashMap<String, Object>();
	        if(null != opCode){
	        	hql.append(" and container.opCode = :opCode ");
	        	// A named parameter; an opCode of 520 is queried as 521, any other value as given.
	        	args.put("opCode", 520 == opCode ? Integer.valueOf(521) : opCode);
	        }
	        // Unlike load, which filters on any non-null orgCode, an empty string here adds no org
	        // clause.
	        if(!StringUtils.isEmpty(orgCode)){
	        	hql.append(" and container.orgCode = :orgCode");
	            args.put("orgCode", orgCode);
	        }
	        hql.append(" order by container.waybillNo");
	        List<ExpOpRecordIeOutbound> subs = super.find(hql.toString(), args);
	        list.addAll(subs);
		}		
		return list;
	}

	/**
	 * Returns every live record matching all four values, newest first. Each argument is bound
	 * even when null, and an SQL equality with null matches no row, so a null argument yields an
	 * empty list.
	 */
	public List<ExpOpRecordIeOutbound> listForRevise(String waybillNo,
			String expType, String orgCode, Integer opCode) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound ");
		hql.append(" where waybillNo = ? and expType = ? and opCode = ? and orgCode = ? and status <> ")
           .append("0");
		hql.append(" order by createTime desc");
        List<Object> args= new ArrayList<Object>();
        args.add(waybillNo);
        args.add(expType);
        args.add(opCode);
        args.add(orgCode);        
        return super.find(hql.toString(), args);
	}

	/**
	 * Finds a live record by id and exact createTime, or null; a record whose createTime differs
	 * at all from the given Date is not returned.
	 */
	public ExpOpRecordIeOutbound load(String id,Date createTime) {
		StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound where id = ? and createTime = ? ");
		hql.append(" and status <> ").append("0");
		hql.append(" order by createTime desc");
		List<Object> args= new ArrayList<Object>();
        args.add(id);
        args.add(createTime);
        List<ExpOpRecordIeOutbound> records = super.find(hql.toString(), args);
        if(null != records && !records.isEmpty()){
            return records.get(0);
        }
        return null;
	}
}
