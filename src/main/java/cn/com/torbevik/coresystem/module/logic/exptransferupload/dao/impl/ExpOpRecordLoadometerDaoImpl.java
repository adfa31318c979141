/*
 * Reads and writes ExpOpRecordLoadometer records through BaseEntityDao, with HQL lookups that skip
 * records of status "0" and return the newest match. The paged query builds native SQL over
 * ytexp.t_exp_op_record_loadometer and registers a typed scalar for each selected alias. QueryPage
 * conditions become WHERE clauses: waybill and op code conditions are written inline through
 * toInList and removed from the condition list, the others become "?" placeholders left in that
 * list.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordLoadometerDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpOpRecordLoadometerDaoImpl extends BaseEntityDao<ExpOpRecordLoadometer> implements
        IExpOpRecordLoadometerDao {
    
    /**
     * Returns the id read from the entity after super.save has run, so the caller gets the
     * identifier it holds once saved.
     */
    @Override
    public String save(ExpOpRecordLoadometer expOpRecord) {
        super.save(expOpRecord);
        return expOpRecord.getId();
    }

    @Override
    public void update(ExpOpRecordLoadometer expOpRecord) {
        super.update(expOpRecord);
    }
    
    public ExpOpRecordLoadometer load(String id) {
        return super.load(id);
    }

    /**
     * Newest live record for a waybill at an org with an op code, or null. All three are bound
     * positionally even when null, and an SQL equality with null matches no row.
     */
    public ExpOpRecordLoadometer load(String waybillNo, String orgCode, Integer opCode) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer ");
        hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ")
           .append("0");
        hql.append(" order by createTime desc");
        List<Object> args= new ArrayList<Object>();
        args.add(waybillNo);
        args.add(orgCode);
        args.add(opCode);        
        List<ExpOpRecordLoadometer> records = super.find(hql.toString(), args);
        
        if(null != records && !records.isEmpty()){
            return records.get(0);
        }
        return null;
    }
    
    /**
     * Newest live record for a vehicle plate and truck org at an org with an op code, created
     * after the given time, or null; the modifyTime argument is compared with createTime, not with
     * modifyTime.
     */
    public ExpOpRecordLoadometer load(String vehiclePlateNo, String truckOrgCode, Date modifyTime, String orgCode, Integer opCode) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer ");
        hql.append(" where vehiclePlateNo = ? and truckOrgCode = ? ");
        // The > is strict, so a record created exactly at the given time is not returned.
        hql.append(" and createTime > ? and orgCode = ? and opCode = ?");
        hql.append(" and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args= new ArrayList<Object>();
        args.add(vehiclePlateNo);
        args.add(truckOrgCode);
        args.add(modifyTime);
        args.add(orgCode);
        args.add(opCode);   
        List<ExpOpRecordLoadometer> records = super.find(hql.toString(), args);
        
        if(null != records && !records.isEmpty()){
            return records.get(0);
        }
        return null;
    }
    
    /**
     * Goes through super.remove rather than setting status to "0", the value the finders use to
     * leave records out.
     */
    public void delete(ExpOpRecordLoadometer expOpRecord) {
        super.remove(expOpRecord);
    }
    
    /**
     * The select keyword is held apart in hint so an org condition can swap in an optimizer index
     * hint before hint and the column list are joined at the end.
     */
    public IPage<ExpOpRecordLoadometer> queryExpOpRecordLoadometerByPage(QueryPage queryPage) {
        StringBuffer sql = new StringBuffer();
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
        sql.append("o.VEHICLE_PLATE_NO as vehiclePlateNo, ");
        sql.append("o.TRUCK_ORG_CODE as truckOrgCode, ");
        sql.append("o.GROSS_WEIGHT as grossWeight, ");
        sql.append("o.TRUCK_WEIGHT as truckWeight ");
        sql.append(" from ytexp.t_exp_op_record_loadometer o ");
        
        // Every alias in the select list is registered with its Hibernate type; the names must
        // match the aliases above exactly. routeCode is read as an integer while auxRouteCode is a
        // string.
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
        queryPage.addScalar("vehiclePlateNo", Hibernate.STRING);
        queryPage.addScalar("truckOrgCode", Hibernate.STRING);
        queryPage.addScalar("grossWeight", Hibernate.DOUBLE);
        queryPage.addScalar("truckWeight", Hibernate.DOUBLE);
        
        // Each condition with a non-null value is matched to a column name case-insensitively; the
        // branches decide whether it goes inline or stays as a bound parameter.
        List<ColumnValue> args = queryPage.getQueryConditionList();
        List<ColumnValue> remove = new ArrayList<ColumnValue>();
        if(args != null && args.size()>0){
            sql.append(" where 1=1 ");
            for (ColumnValue cv : args) {
                if(cv.isNotNullValue()){
                    if("waybillNo".equalsIgnoreCase(cv.getColumnName())){
                        // Waybill numbers go inline as quoted literals in an IN list; unlike the
                        // outbound query, they set no index hint.
                        sql.append(" and o.waybill_No in ( " + toInList(cv.getValue(), false) + " )");
                        remove.add(cv);
                    }else if("opCode".equalsIgnoreCase(cv.getColumnName())){
                        // Op codes are parsed as longs, so "101, '102'" gives "in(101, 102)"; a
                        // non-numeric token makes Long.parseLong throw NumberFormatException.
                        sql.append(" and o.op_Code in(" + toInList(cv.getValue(), true) + ")");
                        remove.add(cv);
                    }else if("orgCode".equalsIgnoreCase(cv.getColumnName())){
                        // Only an org code condition sets the index hint; like the branches below
                        // it adds one "?" and stays in the list, so placeholders follow the order
                        // of their conditions.
                        hint = "select /*+ index(o, IDX1_EXP_OP_RECORD_LOADOMETER) */";
                        sql.append(" and o.org_Code = ?");
                    }else if("status".equalsIgnoreCase(cv.getColumnName())){
                        sql.append(" and o.status >= ?");
                    }else if("createUserCode".equalsIgnoreCase(cv.getColumnName())){
                        sql.append(" and o.create_User_Code = ?");
                    }else if("startTime".equalsIgnoreCase(cv.getColumnName())){
                        // The time window is half-open: startTime is inclusive and endTime
                        // exclusive, so a record created exactly at endTime is left out.
                        sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    }else if("endTime".equalsIgnoreCase(cv.getColumnName())){
                        sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    }
                }
            }
        } else{
            // With no conditions the query is made to match no rows rather than the whole table.
            sql.append(" where 1<>1 ");
        }
        
        // conditions written inline into the SQL must not be bound as parameters
        if(args != null){
            // Removal waits until after the loop because the for-each loop above iterates this
            // same list.
            args.removeAll(remove);
        }
        // The hint, either plain "select " or the one set by an org condition, is prefixed to the
        // column list here.
        queryPage.setSqlString(hint + sql.toString());
        return super.findPageBySql(queryPage, ExpOpRecordLoadometer.class);
    }

    /**
     * Turns a comma-separated value into the body of an SQL IN list: tokens are trimmed, one pair
     * of surrounding single quotes is stripped and empty tokens are skipped. Numeric mode parses
     * each item as long, so "101, '102', ," gives "101, 102"; text mode re-quotes each item with
     * inner quotes doubled.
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
    public List<ExpOpRecordLoadometer> queryExportLoadometer(QueryPage queryPage) {
        return super.findAllBy(queryPage);
    }
}
