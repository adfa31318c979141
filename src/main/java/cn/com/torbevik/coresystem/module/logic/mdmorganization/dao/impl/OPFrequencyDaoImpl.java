/*
 * Data access for operating frequency records per organization. Each save sets the record's
 * versionNo to the current time in milliseconds. Delete is soft: it marks the record INVALID and
 * gives it a new version. The client sync query returns, for one org code, every record whose
 * versionNo is above the client's last seen value, in ascending order, so edits and soft deletes
 * both reach clients. Other methods look records up by code, name, type or org, check that type
 * plus value is unique within an org, and find the record whose daily time window holds a given
 * moment.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOPFrequencyDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.CheckResult;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OPFrequencyDaoImpl extends BaseEntityDao<OPFrequency> implements IOPFrequencyDao {
    @Override
    public String save(OPFrequency oPFrequency) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // Stamping the version on each save moves the record past any client's last synced
        // version, so listAll(ClientUpdateDataPack) returns it on the next sync.
        oPFrequency.setVersionNo(System.currentTimeMillis());
        return (String)super.save(oPFrequency);
    }

    @Override
    public void saveOrUpdate(OPFrequency oPFrequency) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        oPFrequency.setVersionNo(System.currentTimeMillis());
        super.saveOrUpdate(oPFrequency);
    }

    /**
     * 更新状态的删除
     */
    public void delete(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // The record is loaded so its status and version can be changed in place. The new version
        // lets syncing clients receive the INVALID status, which they would not get if the row
        // were physically removed.
        OPFrequency oPFrequency = super.load(id);
        oPFrequency.setVersionNo(System.currentTimeMillis());
        oPFrequency.setStatus("INVALID");
        super.saveOrUpdate(oPFrequency);
    }

    public IPage<OPFrequency> findByPage(QueryPage queryPage) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        return super.findPageBy(queryPage);
    }

    @Override
    public List<OPFrequency> listAll(ClientUpdateDataPack object) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }

        StringBuffer hql = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        // A null pack yields an empty list rather than null.
        if (object == null) {
            return new ArrayList<OPFrequency>();
        }
        Long versionNo = object.getVersionNo();
        // A missing or negative client version is treated as 0. For example, a pack with versionNo
        // null or -5 receives every record of its org code that has a positive version.
        if (null == versionNo || versionNo < 0) {
            versionNo = 0L;
        }
        // No status filter is applied, so soft-deleted records are returned too. Ascending order
        // puts the highest version last.
        hql.append("from OPFrequency where versionNo > ? ");
        hql.append(" and orgCode = ? ");
        hql.append(" order by versionNo asc ");
        args.add(versionNo);
        args.add(object.getOrgCode());
        return super.find(hql.toString(), args);
    }

    /**
     * 根据ID查询
     */
    public OPFrequency load(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        return super.load(id);
    }

    /**
     * 根据类型、值、机构检查唯一性
     * @param checkType 检核的类型
     * @param checkValue 值
     * @param checkOrgId 机构id
     * @param checkId 修改时的记录id
     * @param operate 操作
     */
    public CheckResult checkUnique(String checkType, String checkValue, String checkOrgId, String checkId,
            String operate) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        CheckResult checkResult = new CheckResult();
        // Only VALID records count as duplicates. Type and org id are always bound, and the value
        // is added below.
        StringBuffer sb =
                new StringBuffer("from OPFrequency").append(" where type=? ").append(" and orgId=? ")
                        .append("and status='").append("VALID").append("'");
        List<Object> args = new ArrayList<Object>();
        args.add(checkType);
        args.add(checkOrgId);
        // An empty value is checked with "is null" instead of an equality test, because equality
        // never matches a null column.
        if (StringUtils.isEmpty(checkValue)) {
            sb.append(" and value is null");
        }
        else {
            sb.append(" and value=?");
            args.add(checkValue);
        }

        List<OPFrequency> list = super.find(sb.toString(), args);
        // No existing match means the combination is free.
        if (list == null || list.size() < 1) {
            checkResult.setResult("success");
        }
        else {
            // When editing with exactly one match, the record being edited is loaded and its
            // stored type, value and org id are compared with the inputs. If they are unchanged,
            // the single match is taken to be that record and the check passes. Example: re-saving
            // record A with its own type T and value 5 finds only A and passes. Changing record B
            // to type T and value 5 while A holds it also finds one match, but B's stored key
            // differs from the inputs, so the check fails.
            if ("edit".equals(operate) && list.size() == 1) {
                OPFrequency fdb = super.load(checkId);
                if (fdb != null) {
                    if (checkType.equals(fdb.getType())
                            && (StringUtils.isEmpty(checkValue) ? fdb.getValue() == null : checkValue.equals(fdb.getValue()))
                            && checkOrgId.equals(fdb.getOrgId())) {
                        checkResult.setResult("success");
                    }
                    else {
                        checkResult.setMessage("修改时，传入的类型+值+名称与系统中的重复！");
                        checkResult.setResult("false");
                    }
                }
            }
            else {
                // Every other case fails: an add that finds a match, or any operation that finds
                // two or more matches. No message is set here.
                checkResult.setResult("false");
            }
        }
        return checkResult;
    }

    /**
     * 根据编码来查询
     */
    public List<OPFrequency> listByCode(String code) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // Empty input returns null rather than an empty list. listByName, listByOrgCode and
        // listByType behave the same way.
        if (StringUtils.isNotEmpty(code)) {
            String hql = "from OPFrequency where code=?";
            List<OPFrequency> list = super.findByValue(hql, code);
            return list;
        }
        return null;
    }

    /**
     * 根据名称查询
     */
    public List<OPFrequency> listByName(String name) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        if (StringUtils.isNotEmpty(name)) {
            String hql = "from OPFrequency where name=?";
            List<OPFrequency> list = super.findByValue(hql, name);
            return list;
        }
        return null;
    }

    public List<OPFrequency> listByOrgCode(String orgCode) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        if (StringUtils.isNotEmpty(orgCode)) {
            // Records of any status are matched.
            String hql = "from OPFrequency where orgCode=?";
            List<OPFrequency> list = super.findByValue(hql, orgCode);
            return list;
        }
        return null;
    }

    public List<OPFrequency> listByOrgId(String orgId) {
        logger.trace("entering dao...");
        return null;
    }

    /**
     * 根据类型查询
     */
    public List<OPFrequency> listByType(String type) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        if (StringUtils.isNotEmpty(type)) {
            String hql = "from OPFrequency where type=?";
            List<OPFrequency> list = super.findByValue(hql, type);
            return list;
        }
        return null;
    }

    /**
     * 查询有效状态的记录，按编码组成Map
     */
    @SuppressWarnings("unchecked")
    public Map<String, OPFrequency> listAll() {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // Codes are the map keys, so when two valid records share a code, the one later in the
        // result replaces the earlier one.
        Map<String, OPFrequency> map = new HashMap<String, OPFrequency>();
        StringBuffer sql = new StringBuffer();
        sql.append("from OPFrequency where status = 'VALID' ");
        List<OPFrequency> alist = super.find(sql.toString());
        // No valid records gives null, not an empty map.
        if (alist == null || alist.size() == 0) {
            return null;
        }
        else {
            for (int k = 0; k < alist.size(); k++) {
                OPFrequency object = alist.get(k);
                map.put(object.getCode(), object);
            }
            return map;
        }
    }

    public List<OPFrequency> getOPFrequency(String orgCd, String type) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // Both type and org code are required, and null is returned if either is empty. Records of
        // any status are returned.
        if (StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(orgCd)) {
            String hql = "from OPFrequency where type=? and orgCode=?";
            List<Object> args = new ArrayList<Object>();
            args.add(type);
            args.add(orgCd);
            List<OPFrequency> list = super.find(hql, args);
            return list;
        }
        return null;
    }

    public OPFrequency getOpFrequency(String orgCode, Date OpTime, String type) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // All three arguments are required; otherwise the method returns null.
        if (StringUtils.isNotEmpty(type) && StringUtils.isNotEmpty(orgCode) && null != OpTime) {
            StringBuffer hql = new StringBuffer();
            hql.append("from OPFrequency where orgCode=? and type=? and status = 'VALID'");
            // start_time and end_time are read as time-of-day text. Each is joined to the
            // database's current date and parsed, and OpTime must lie strictly between the two
            // results. Example: for a window of 08:00:00 to 18:00:00, an OpTime of 12:00 today
            // matches, while exactly 08:00:00, or any time on another day, does not.
            hql.append(" and to_date(to_char(sysdate,'yyyy-MM-dd')||' '||start_time,'yyyy-MM-ddhh24:mi:ss') < ?");
            hql.append(" and to_date(to_char(sysdate,'yyyy-MM-dd')||' '||end_time,'yyyy-MM-ddhh24:mi:ss') > ?");
            List<Object> args = new ArrayList<Object>();
            args.add(orgCode);
            args.add(type);
            args.add(OpTime);
            args.add(OpTime);
            List<OPFrequency> list = super.find(hql.toString(), args);
            // If several records cover the moment, the first row the query returns is used; the
            // query sets no order.
            if (null != list && list.size() > 0) {
                OPFrequency opFrequency = new OPFrequency();
                opFrequency = list.get(0);
                return opFrequency;
            }
            return null;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<OPFrequency> listAllData() {
        StringBuffer buffer =
                new StringBuffer(
                        " from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency ");
        // Selects the same valid records as listAll(), but as a list, so records that share a code
        // are all kept.
        buffer.append(" where status ='VALID'");
        List<Object> list = new ArrayList<Object>();
        // The empty argument list matches a query with no placeholders.
        return this.find(buffer.toString(), list);
    }
}
