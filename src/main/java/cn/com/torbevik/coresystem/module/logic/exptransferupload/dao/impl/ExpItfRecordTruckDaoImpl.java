/*
 * Stores truck interface records through BaseEntityDao and looks them up by waybill and operation
 * code, leaving out rows whose status is 0. The keyed load returns only the most recent match or
 * null.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpItfRecordTruckDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpItfRecordTruck;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.ArrayList;
import java.util.List;

public class ExpItfRecordTruckDaoImpl extends BaseEntityDao<ExpItfRecordTruck> implements IExpItfRecordTruckDao {

    @Override
    public String save(ExpItfRecordTruck expItfRecord) {
        // Returns the id read back from the entity, relying on the save to have set it on the
        // object.
        super.save(expItfRecord);
		return expItfRecord.getId();
    }

    @Override
    public void update(ExpItfRecordTruck expItfRecord) {
        super.update(expItfRecord);
    }

    public ExpItfRecordTruck load(String id) {
        return super.load(id);
    }

    public ExpItfRecordTruck load(String waybillNo, String orgCode, Integer opCode){
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpItfRecordTruck ");
        // Status 0 is written into the HQL as a literal, so only three parameters follow, bound in
        // waybill, org code, op code order.
        hql.append(" where waybillNo = ? and orgCode = ? and opCode = ? and status <> ");
        hql.append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(waybillNo);
        args.add(orgCode);
        args.add(opCode);

        List<ExpItfRecordTruck> records = super.find(hql.toString(), args);

        // newest record first
        if(null == records || records.isEmpty()){
            return null;
        }else {
            // Any older matches after the first are ignored; no match at all gives null.
            return records.get(0);
        }

    }

    public void delete(ExpItfRecordTruck expItfRecord) {
        super.remove(expItfRecord);
    }

    /**
     * Counts records with status other than '0' for the waybill and op code; the orgCode argument
     * is not used in the query.
     */
    public int count(String waybillNo, int opCode, String orgCode){
        StringBuilder hql = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        hql.append("from ExpItfRecordTruck opTruck");
        hql.append(" where opTruck.status <> ? ");
        hql.append(" and opTruck.opCode = ? ");
        hql.append(" and opTruck.waybillNo = ? ");
        // Arguments follow the placeholder order: status, op code, then waybill.
        args.add("0");
        args.add(opCode);
        args.add(waybillNo);

        return super.count(hql.toString(), args);
    }
}
