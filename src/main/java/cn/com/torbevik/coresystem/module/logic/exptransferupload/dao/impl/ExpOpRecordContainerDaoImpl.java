/*
 * Reads and writes container operation records (ExpOpRecordContainer) in table
 * ytexp.T_EXP_OP_RECORD_CONTAINER through the inherited Hibernate DAO helpers. It uses HQL for
 * entity lookups and native Oracle SQL for row locks, aggregates, bulk updates and paged reports.
 * A container's own record carries the container number in waybillNo with op codes 110, 120 or
 * 130, while item records point back to it through containerNo with op codes such as 111, 121, 131
 * or 136; several methods move between these two views. Most lookups skip status "0" and return
 * the newest record by createTime, or null. The paged queries build a SQL body, register a scalar
 * type for every alias on the QueryPage, prefix a separate "select" hint string and hand the
 * result to findPageBySql.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordContainerDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.PageFooterColumn;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Binds the inherited BaseEntityDao helpers (save, update, load, remove, find, count, execute,
 * findBySql, findPageBySql, findAllBy) to ExpOpRecordContainer. The class declares no fields, so
 * every method works only from its arguments and the base class's session access.
 */
public class ExpOpRecordContainerDaoImpl extends BaseEntityDao<ExpOpRecordContainer> implements IExpOpRecordContainerDao {

    @Override
    public String save(ExpOpRecordContainer expOpRecord) {
        // The id is read after super.save returns, so an id that the save assigns to the entity is
        // the one handed back to the caller.
        super.save(expOpRecord);
        return expOpRecord.getId();
    }
    
    @Override
    public void update(ExpOpRecordContainer expOpRecord) {
        super.update(expOpRecord);
    }

    public ExpOpRecordContainer load(String id) {
        // Primary-key lookup through the base load. The row-locking variant is loadLocked.
        return super.load(id);
    }
    
    /**
     * Oracle专用处理锁定状态查询 (for update)
     */
    public ExpOpRecordContainer loadLocked(String id) {
        // The row lock taken by "for update" lasts until the surrounding transaction ends, so this
        // must run inside a transaction. Only five columns are selected, so only id, waybillNo,
        // createTime, opCode and transferStatus are filled from the row on the returned object.
        StringBuilder sql = new StringBuilder(" select a.id as id, a.waybill_No as waybillNo, a.create_Time as createTime, a.op_Code as opCode, ");
        sql.append(" a.transfer_Status as transferStatus from ytexp.T_EXP_OP_RECORD_CONTAINER a where a.id = ? for update ");

        // Each ColumnType pairs a select alias with the Hibernate type it is read as; opCode is
        // read as an integer and createTime as a timestamp.
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        scallarList.add(new ColumnType("id", Hibernate.STRING));
        scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
        scallarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
        scallarList.add(new ColumnType("opCode", Hibernate.INTEGER));
        scallarList.add(new ColumnType("transferStatus", Hibernate.STRING));

        List<Object> args = new ArrayList<Object>();
        args.add(id);
        // The aliases in the SQL must match the scalar names above and the property names of
        // ExpOpRecordContainer, or the columns cannot be mapped.
        List<ExpOpRecordContainer> list = super.findBySql(sql.toString(), args, null, scallarList, ExpOpRecordContainer.class);
        // The first row is returned; a null or empty result gives null.
        if (null != list && list.size() > 0) {
            ExpOpRecordContainer container = list.get(0);
            return container;
        }
        return null;
    }

    /**
     * orgCode is accepted but not used in the query. When several records match, the newest by
     * createTime is returned.
     */
    public ExpOpRecordContainer load(String waybillNo, String expType, String orgCode, Integer opCode) {
        // The entity is named by its full class name in HQL. The three ? placeholders are bound in
        // list order: waybillNo, expType, opCode.
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where waybillNo = ? and expType = ? and opCode = ? and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(waybillNo);
        args.add(expType);
        args.add(opCode);
        List<ExpOpRecordContainer> records = super.find(hql.toString(), args);
        if (null != records && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }
    
    /**
     * Finds the newest item record for a waybill inside one container. The fixed placeholders are
     * bound waybillNo, containerNo, expType, which follows their order in the WHERE clause even
     * though the parameters list containerNo first.
     */
    public ExpOpRecordContainer loadFromContainer(String containerNo, String waybillNo, String expType, Integer opCode, boolean careStatus) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where waybillNo = ? and containerNo = ? and expType = ? ");
        List<Object> args = new ArrayList<Object>();
        args.add(waybillNo);
        args.add(containerNo);
        args.add(expType);
        // A null or non-positive opCode falls back to the fixed set 111, 121, 131, 136.
        // careStatus=false also returns records whose status is "0".
        if (null != opCode && opCode.intValue() > 0) {
            // This placeholder comes after the fixed three, so opCode is added to args last to
            // stay the fourth bound value. Example: opCode 121 binds waybillNo, containerNo,
            // expType, 121.
            hql.append(" and opCode = ? ");
            args.add(opCode);
        } else {
            hql.append(" and opCode in(");
            // These codes are written into the HQL as literals, so in this branch args keeps only
            // three values. Example: opCode 0 yields "opCode in(111,121,131,136)".
            hql.append(111).append(",").append(121).append(",").append(131).append(",").append(136);
            hql.append(") ");
        }
        if (careStatus) {
            hql.append(" and status <> ").append("0");
        }
        hql.append(" order by createTime desc");
        // Ordering by createTime descending makes element 0 the newest match.
        List<ExpOpRecordContainer> records = super.find(hql.toString(), args);
        if (null != records && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }
    
    /**
     * Unlike loadFromContainer, every criterion here, orgCode and opCode included, is a bound
     * equality, and status "0" is always excluded. The five values are bound in WHERE order:
     * waybillNo, containerNo, expType, orgCode, opCode.
     */
    public ExpOpRecordContainer loadForPda(String containerNo, String waybillNo, String expType, String orgCode, Integer opCode) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where waybillNo = ? and containerNo = ? and expType = ? and orgCode = ? and opCode = ?  and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(waybillNo);
        args.add(containerNo);
        args.add(expType);
        args.add(orgCode);
        args.add(opCode);
        List<ExpOpRecordContainer> records = super.find(hql.toString(), args);
        if (null != records && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }
    
    /**
     * Looks a container up by its number stored in waybillNo, restricted to op codes 110, 120 and
     * 130. These are the same codes that updateContainerSummary writes to.
     */
    public ExpOpRecordContainer loadContainer(String containerNo) {
        // The number is matched against waybillNo, not containerNo, because the container's own
        // record carries it there; item records inside that container are found by containerNo
        // instead, as in list and getBuildContainerSummary. The newest match by createTime is
        // returned.
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where waybillNo = ? and opCode in(");
        hql.append(110).append(",").append(120).append(",").append(130);
        hql.append(") and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(containerNo);
        List<ExpOpRecordContainer> records = super.find(hql.toString(), args);
        if (null != records && !records.isEmpty()) {
            return records.get(0);
        }
        return null;
    }
    
    public void delete(ExpOpRecordContainer expOpRecord) {
        // Delegates to the base remove with the entity as given.
        super.remove(expOpRecord);
    }

    /**
     * Returns the matching header record first, followed by the records whose containerNo equals
     * that header's waybillNo. It returns null, not an empty list, when no header is found.
     */
    public List<ExpOpRecordContainer> list(String waybillNo, String expType, String orgCode, String nextOrgCode, Integer opCode) {
        // The header is found with load, which filters on waybillNo, expType and opCode; orgCode
        // and nextOrgCode only narrow the item records queried below.
        ExpOpRecordContainer container = this.load(waybillNo, expType, orgCode, opCode);
        List<ExpOpRecordContainer> list = null;
        if (null != container) {
            list = new ArrayList<ExpOpRecordContainer>();
            list.add(container);
            // Named parameters are used here, so optional keys can be put into the args map
            // without any order to keep.
            StringBuilder hql = new StringBuilder("select container from ");
            hql.append("cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer").append(" container");
            hql.append(" where container.containerNo = :containerNo and container.status <> ").append("0");
            hql.append(" and container.opCode = :opCode ");

            Map<String, Object> args = new HashMap<String, Object>();
            // Item records point to the header through a containerNo equal to the header's
            // waybillNo.
            args.put("containerNo", container.getWaybillNo());

            // The related op code depends on expType and the op code passed in: 20 maps 110→111
            // and 180→181, 30 maps 120→121 and 190→191, 40 maps 130→131 and 170→171. Any other
            // combination binds -1, which leaves only the header in the result. opCode must be
            // non-null once a header has been found.
            if ("20".equals(container.getExpType())) {
                if (110 == opCode.intValue()) {
                    args.put("opCode", 111);
                } else if (180 == opCode.intValue()) {
                    args.put("opCode", 181);
                } else {
                    args.put("opCode", -1);
                }
            } else if ("30".equals(container.getExpType())) {
                if (120 == opCode.intValue()) {
                    args.put("opCode", 121);
                } else if (190 == opCode.intValue()) {
                    args.put("opCode", 191);
                } else {
                    args.put("opCode", -1);
                }
            } else if ("40".equals(container.getExpType())) {
                if (130 == opCode.intValue()) {
                    args.put("opCode", 131);
                } else if (170 == opCode.intValue()) {
                    args.put("opCode", 171);
                } else {
                    args.put("opCode", -1);
                }
            } else {
                args.put("opCode", -1);
            }
            // This filter applies to the item records only; the header was found without it.
            if (!StringUtils.isEmpty(orgCode)) {
                hql.append(" and container.orgCode = :orgCode");
                args.put("orgCode", orgCode);
            }
            // nextOrgCode narrows the result only for expType "40"; for other types it is ignored.
            if ("40".equals(container.getExpType())) {
                if (!StringUtils.isEmpty(nextOrgCode)) {
                    hql.append(" and container.nextOrgCode = :nextOrgCode");
                    args.put("nextOrgCode", nextOrgCode);
                }
            }
            // Items are sorted by waybillNo while the header stays at index 0. Example: header
            // waybillNo C1, expType "40", opCode 130 and nextOrgCode N1 give the header followed
            // by the items with containerNo C1, opCode 131 and nextOrgCode N1.
            hql.append(" order by container.waybillNo");

            // The base find gets a named-parameter map here, not the positional lists used
            // elsewhere.
            List<ExpOpRecordContainer> subs = super.find(hql.toString(), args);
            list.addAll(subs);
        }

        return list;
    }

    /**
     * Returns every match, not just the newest, ordered newest first. Placeholders are bound
     * waybillNo, expType, opCode, orgCode, as in the WHERE clause.
     */
    public List<ExpOpRecordContainer> listForRevise(String waybillNo, String expType, String orgCode, Integer opCode) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where waybillNo = ? and expType = ? and opCode = ?  and orgCode = ? and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(waybillNo);
        args.add(expType);
        args.add(opCode);
        args.add(orgCode);
        return super.find(hql.toString(), args);
    }

    /**
     * Lists all item records of one container for one op code with no ORDER BY, so row order is
     * whatever the database returns.
     */
    public List<ExpOpRecordContainer> listWaybill(String containerNo, Integer opCode) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where containerNo = ? and opCode = ?  and status <> ").append("0");
        List<Object> args = new ArrayList<Object>();
        args.add(containerNo);
        args.add(opCode);
        return super.find(hql.toString(), args);
    }

    /**
     * 封装container_no 和 opCode吻合的所有数据
     */
    public IPage<ExpOpRecordContainer> listWaybill(QueryPage queryPage, Map<String, String> searchFields) {
        // The buffer holds only the body after the select keyword; "select" and any optimizer hint
        // live in hint and are joined to it at setSqlString.
        StringBuffer sql = new StringBuffer();
        String hint = "select ";

        // Each alias must equal a scalar name registered below and an ExpOpRecordContainer
        // property, so that findPageBySql can map the row onto the entity.
        sql.append("o.ID as id, ");
        sql.append("o.WAYBILL_NO as waybillNo, ");
        sql.append("o.ORG_CODE as orgCode, ");
        sql.append("o.OP_CODE as opCode, ");
        sql.append("o.STATUS as status, ");
        sql.append("o.MODIFY_TIME as modifyTime, ");
        sql.append("o.EFFECTIVE_TYPE_CODE as effectiveTypeCode, ");
        sql.append("o.WEIGH_WEIGHT as weighWeight, ");
        sql.append("o.INPUT_WEIGHT as inputWeight, ");
        sql.append("o.VOLUME_WEIGHT as volumeWeight, ");
        sql.append("o.SOURCE_ORG_CODE as sourceOrgCode, ");
        sql.append("o.DES_ORG_CODE as desOrgCode, ");
        sql.append("o.CONTAINER_NO as containerNo, ");
        sql.append("o.PREVIOUS_ORG_CODE as previousOrgCode, ");
        sql.append("o.NEXT_ORG_CODE as nextOrgCode, ");
        sql.append("o.UPLOAD_TIME as uploadTime, ");
        sql.append("o.CREATE_TIME as createTime, ");
        sql.append("o.IO_TYPE as ioType ");

        sql.append(" from ytexp.t_exp_op_record_container o ");

        // Registers the read type for every alias; status is read as a string, opCode as an
        // integer and the three weights as doubles.
        queryPage.addScalar("id", Hibernate.STRING);
        queryPage.addScalar("waybillNo", Hibernate.STRING);
        queryPage.addScalar("orgCode", Hibernate.STRING);
        queryPage.addScalar("opCode", Hibernate.INTEGER);
        queryPage.addScalar("status", Hibernate.STRING);
        queryPage.addScalar("modifyTime", Hibernate.TIMESTAMP);
        queryPage.addScalar("effectiveTypeCode", Hibernate.STRING);
        queryPage.addScalar("weighWeight", Hibernate.DOUBLE);
        queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
        queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
        queryPage.addScalar("sourceOrgCode", Hibernate.STRING);
        queryPage.addScalar("desOrgCode", Hibernate.STRING);
        queryPage.addScalar("containerNo", Hibernate.STRING);
        queryPage.addScalar("previousOrgCode", Hibernate.STRING);
        queryPage.addScalar("nextOrgCode", Hibernate.STRING);
        queryPage.addScalar("uploadTime", Hibernate.TIMESTAMP);
        queryPage.addScalar("createTime", Hibernate.TIMESTAMP);
        queryPage.addScalar("ioType", Hibernate.STRING);

        // Rows must have a status greater than 0, which is stricter than the status <> 0 test used
        // by the entity lookups.
        sql.append(" where o.status>0 ");
        // The index hint is only added when filtering by container number. The hint string is put
        // in front of the SQL just before it is set, so it must stay separate from the body.
        if (StringUtils.isNotEmpty(searchFields.get("containerNo"))) {
            hint = "select /*+ index(o, IDX2_EXP_OP_RECORD_CONTAINER) */ ";
            // The field may hold several comma-separated numbers. toSqlInList turns "C1, 'C2'"
            // into 'C1','C2'.
            sql.append(" and o.CONTAINER_NO in ( " + toSqlInList(searchFields.get("containerNo")) + " )");
        }
        // An unrecognised searchType gives an always-false condition, so the page is empty instead
        // of unfiltered. An empty searchType adds no op code filter at all.
        if (StringUtils.isNotEmpty(searchFields.get("searchType"))) {
            // equals is case-sensitive, so "u" or "b" fall into the always-false branch.
            if (searchFields.get("searchType").equals("U")) { // 上车
                sql.append(" and o.op_Code in(" + String.valueOf(181) + "," + String.valueOf(171) + "," + String.valueOf(191)
                        + "," + String.valueOf(176) + ")");
            } else if (searchFields.get("searchType").equals("B")) { // 下车
                sql.append(" and o.op_Code in(" + String.valueOf(111) + "," + String.valueOf(131) + "," + String.valueOf(121) + ","
                        + String.valueOf(136) + ")");
            } else { // 找不到
                sql.append(" and 1<>1 ");
            }
        }
        // Both hint values end in a space, so the body, which starts with o.ID, can follow
        // directly.
        queryPage.setSqlString(hint + sql.toString());
        // The footer row shows a fixed total label under containerNo and the sums of the three
        // weight columns. The sum expressions refer to the select aliases, not to the table's
        // column names.
        queryPage.addPageFooterColumn(new PageFooterColumn("containerNo", "'总计'", Hibernate.STRING));
        queryPage.addPageFooterColumn(new PageFooterColumn("weighWeight", "sum(" + "weighWeight" + ")", Hibernate.DOUBLE));
        queryPage.addPageFooterColumn(new PageFooterColumn("volumeWeight", "sum(" + "volumeWeight" + ")", Hibernate.DOUBLE));
        queryPage.addPageFooterColumn(new PageFooterColumn("inputWeight", "sum(" + "inputWeight" + ")", Hibernate.DOUBLE));
        IPage<ExpOpRecordContainer> list = super.findPageBySql(queryPage, ExpOpRecordContainer.class);

        return list;
    }

    /**
     * Returns null both when nothing matches and when the largest weight is zero or negative, so
     * callers cannot tell the two cases apart.
     */
    public Double getContainerWeight(String waybillNo, Integer opCode) {
        // The anonymous HibernateCallback can only read final locals, so the parameters are copied
        // first.
        final String waybillNo_ = waybillNo;
        final Integer opCode_ = opCode;
        // max gives one value over all matching rows, so several records for the same waybill and
        // op code yield their largest weighWeight.
        StringBuilder hql = new StringBuilder("select max(weighWeight) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer where waybillNo = ? ");
        hql.append(" and opCode = ? ");
        hql.append(" and status <> ").append("0");

        final String hql_ = hql.toString();
        Double result = (Double) this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.createQuery(hql_);
                query.setParameter(0, waybillNo_);
                query.setParameter(1, opCode_);
                // An aggregate without GROUP BY always returns exactly one row, so uniqueResult
                // cannot see several rows; with no matching rows the max itself is null.
                return query.uniqueResult();
            }
        });
        // The test result > 0 unboxes result, which is safe here only because the null check comes
        // first.
        if (null != result && result > 0) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Uses expType "10" with no opCode, so the default op code set applies and records with status
     * "0" are excluded.
     */
    public Double getWeight(String containerNo, String waybillNo) {
        ExpOpRecordContainer record = this.loadFromContainer(containerNo, waybillNo, "10", null, true);
        if (null != record) {
            // The value comes from the record's getMaxWeight, not from a max query like the one in
            // getContainerWeight.
            return record.getMaxWeight();
        }
        return null;
    }

    /*
     * 该方法没加状态判断，累加数量和重量
     */
    public void appendToContainer(String id, Integer pkgQty, Double weighWeight) {
        // The increment is done by one UPDATE statement in the database rather than by reading and
        // writing the entity. As a bulk update it does not refresh copies already loaded in the
        // session. Example: pkgQty 5 and weighWeight 12.5 with arguments 2 and 1.5 become 7 and
        // 14.0. A NULL column stays NULL, since NULL plus a number is NULL in SQL.
        String hql = "update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer c set c.pkgQty = (c.pkgQty + :pkgQty), c.weighWeight = (c.weighWeight + :weighWeight) where c.id = :id";
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("id", id);
        args.put("pkgQty", pkgQty);
        args.put("weighWeight", weighWeight);
        super.execute(hql, args);
    }

    /**
     * 该方法不判断状态，作用是减去数量和重量。
     */
    public void reduceFromContainer(String id, Integer pkgQty, Double weighWeight) {
        // Mirror of appendToContainer with subtraction, under the same session and NULL rules. No
        // lower bound is applied: pkgQty 1 reduced by 2 becomes -1.
        String hql = "update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer c set c.pkgQty = (c.pkgQty - :pkgQty), c.weighWeight = (c.weighWeight - :weighWeight) where c.id = :id";
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("id", id);
        args.put("pkgQty", pkgQty);
        args.put("weighWeight", weighWeight);
        super.execute(hql, args);
    }

    /**
     * 统计车次下快件的件数和重量，无记录时返回null
     */
    public Object[] getBuildContainerSummary(String containerNo) {
        final String containerNo_ = containerNo;

        // PKG_QTY counts rows; it does not sum the PKG_QTY column. MAX_WEIGHT adds, row by row,
        // the largest of the three weights, with NULL taken as 0. Example: rows (2.0, null, 3.5)
        // and (1.0, 0.5, null) give PKG_QTY 2 and MAX_WEIGHT 3.5 + 1.0 = 4.5.
        StringBuilder sql = new StringBuilder("select count(*) as PKG_QTY, sum(greatest(nvl(WEIGH_WEIGHT, 0), nvl(INPUT_WEIGHT, 0), nvl(VOLUME_WEIGHT, 0))) as MAX_WEIGHT");
        sql.append(" from YTEXP.T_EXP_OP_RECORD_CONTAINER where CONTAINER_NO = ? and OP_CODE in(");
        // Only 111, 121 and 131 are counted, so records with op code 136, which loadFromContainer
        // does find by default, are left out of this summary.
        sql.append(111).append(",").append(121).append(",").append(131);
        sql.append(") and STATUS <> ").append("0");

        final String sql_ = sql.toString();
        return (Object[]) this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql_);
                query.setParameter(0, containerNo_);
                // Declaring PKG_QTY as INTEGER is what allows res[0] to be cast to Integer below.
                query.addScalar("PKG_QTY", Hibernate.INTEGER);
                query.addScalar("MAX_WEIGHT", Hibernate.DOUBLE);
                Object result = query.uniqueResult();
                if (null != result) {
                    Object[] res = (Object[]) result;
                    // count(*) always returns one row, so an empty container is recognised by a
                    // count of 0 and turned into null.
                    if (((Integer) res[0]).intValue() > 0) {
                        // The array holds PKG_QTY as an Integer at index 0 and MAX_WEIGHT as a
                        // Double at index 1.
                        return result;
                    }
                    return null;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 更新车次记录上的件数和重量
     */
    public int updateContainerSummary(String containerNo, final Integer pkgQty, final Double weighWeight) {
        // Writes totals onto the container's own records, found by WAYBILL_NO with op codes 110,
        // 120 or 130, while getBuildContainerSummary computes totals from the item rows that carry
        // the number in CONTAINER_NO. Every matching row whose status is not "0" is updated, and
        // the count of updated rows is returned.
        final String containerNo_ = containerNo;

        StringBuilder sql = new StringBuilder("update YTEXP.T_EXP_OP_RECORD_CONTAINER set PKG_QTY = ?, WEIGH_WEIGHT = ? where WAYBILL_NO = ? and OP_CODE in(");
        sql.append(110).append(",").append(120).append(",").append(130);
        sql.append(") and status <> ").append("0");

        final String sql_ = sql.toString();
        return (Integer) this.getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql_);
                // Positional parameters are zero-based here and follow the ? order: PKG_QTY,
                // WEIGH_WEIGHT, WAYBILL_NO.
                query.setParameter(0, pkgQty);
                query.setParameter(1, weighWeight);
                query.setParameter(2, containerNo_);
                // A native executeUpdate goes straight to the table, so ExpOpRecordContainer
                // objects already loaded in the session keep their old PKG_QTY and WEIGH_WEIGHT
                // until they are reloaded.
                return query.executeUpdate();
            }
        });
    }

    /**
     * 根据一组快件单号查找其所装车次车号信息
     */
    public Map<String, String> getFltContainerNos(List<String> waybillNos) {
        final List<String> waybillNos_ = waybillNos;

        StringBuilder sql = new StringBuilder("select WAYBILL_NO, CONTAINER_NO from YTEXP.T_EXP_OP_RECORD_CONTAINER");
        // Only rows with op code 136 or 0 supply a container number.
        sql.append(" where ( OP_CODE = ").append(136).append(" or OP_CODE = 0 ) and STATUS <> ").append("0");
        sql.append(" and WAYBILL_NO in (:waybillNos)");

        final String sql_ = sql.toString();
        return (Map<String, String>) this.getHibernateTemplate().execute(new HibernateCallback() {
            @SuppressWarnings("unchecked")
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql_);
                // An empty waybillNos list gives "in ()", which Oracle rejects, so callers should
                // pass at least one number.
                query.setParameterList("waybillNos", waybillNos_, Hibernate.STRING);
                List<Object[]> list = query.list();
                // Stays null, not an empty map, when no row matches.
                Map<String, String> mapRtn = null;
                if (null != list && !list.isEmpty()) {
                    mapRtn = new HashMap<String, String>();
                    for (Object[] o : list) {
                        // Rows come back unordered, so when one waybill has several matching rows
                        // the value from the last row read wins. A NULL CONTAINER_NO becomes the
                        // string "null" through String.valueOf.
                        mapRtn.put(String.valueOf(o[0]), String.valueOf(o[1]));
                    }
                }
                return mapRtn;
            }
        });
    }

    /**
     * 查找运单的车次车号信息
     */
    public String getFltContainerNo(String waybillNo) {
        final String waybillNo_ = waybillNo;

        StringBuilder sql = new StringBuilder("select CONTAINER_NO from YTEXP.T_EXP_OP_RECORD_CONTAINER");
        sql.append(" where ( OP_CODE = ").append(136).append(" or OP_CODE = 0 ) and STATUS <> ").append("0");
        sql.append(" and WAYBILL_NO = :waybillNo");

        final String sql_ = sql.toString();
        return (String) this.getHibernateTemplate().execute(new HibernateCallback() {
            @SuppressWarnings("unchecked")
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql_);
                // Uses the same op code and status filter as getFltContainerNos, for a single
                // waybill.
                query.setParameter("waybillNo", waybillNo_);
                List<?> list = query.list();
                if (null != list && !list.isEmpty()) {
                    // With several matching rows and no ORDER BY, which container number comes
                    // first is not fixed.
                    return list.get(0).toString();
                }
                return null;
            }
        });
    }

    /**
     * 获取某运单在上车或下车的数量
     */
    public int getContainerOpCount(String waybillNo, String containerNo, String orgCode, Integer[] opCodes) {
        // Every filter is optional; with all arguments empty or null, the count covers every row
        // whose status is not "0".
        StringBuilder hql = new StringBuilder("select count(*) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer where status <> ").append("0");
        Map<String, Object> args = new HashMap<String, Object>();
        if (StringUtils.isNotEmpty(waybillNo)) {
            hql.append(" and waybillNo = :waybillNo ");
            args.put("waybillNo", waybillNo);
        }
        if (StringUtils.isNotEmpty(containerNo)) {
            hql.append(" and containerNo = :containerNo ");
            args.put("containerNo", containerNo);
        }
        if (StringUtils.isNotEmpty(orgCode)) {
            hql.append(" and orgCode = :orgCode ");
            args.put("orgCode", orgCode);
        }
        if (null != opCodes && opCodes.length > 0) {
            // Example: {136} becomes opCode = :opCode bound to 136, while {111, 121} binds the
            // whole array to the opCodes list parameter.
            if (1 == opCodes.length) {
                hql.append(" and opCode = :opCode ");
                args.put("opCode", opCodes[0]);
            } else {
                hql.append(" and opCode in (:opCodes) ");
                args.put("opCodes", opCodes);
            }
        }

        // Delegates to the base count with the named-parameter map built above.
        return super.count(hql.toString(), args);
    }

    public IPage<ExpOpRecordContainer> queryExpOpRecordContainerByPage(QueryPage queryPage) throws DaoException {
        StringBuffer sql = new StringBuffer();
        // hint is "select " on every path in this method; it is kept apart from the body in the
        // same way as in the paged listWaybill.
        String hint = "select ";

        // Each alias must match a scalar name registered below and an entity property, and the two
        // lists must stay in step when a column is added or removed.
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
        sql.append("o.EXPRESS_CONTENT_CODE as expressContentCode, ");
        sql.append("o.EFFECTIVE_TYPE_CODE as effectiveTypeCode, ");
        sql.append("o.TRANSPORT_TYPE_CODE as transportTypeCode, ");
        sql.append("o.WEIGH_WEIGHT as weighWeight, ");
        sql.append("o.INPUT_WEIGHT as inputWeight, ");
        sql.append("o.PKG_LENGTH as pkgLength, ");
        sql.append("o.PKG_WIDTH as pkgWidth, ");
        sql.append("o.PKG_HEIGHT as pkgHeight, ");
        sql.append("o.VOLUME_WEIGHT as volumeWeight, ");
        sql.append("o.SOURCE_ORG_CODE as sourceOrgCode, ");
        sql.append("o.DES_ORG_CODE as desOrgCode, ");
        sql.append("o.CONTAINER_NO as containerNo, ");
        sql.append("o.LINE_NO as lineNo, ");
        sql.append("o.PREVIOUS_ORG_CODE as previousOrgCode, ");
        sql.append("o.NEXT_ORG_CODE as nextOrgCode, ");
        sql.append("o.VEHICLE_PLATE_NO as vehiclePlateNo, ");
        sql.append("o.IO_TYPE as ioType, ");
        sql.append("o.BILL_SOURCE_ORG_CODE as billSourceOrgCode, ");
        sql.append("o.LINE_FREQUENCY_NO as lineFrequencyNo ");

        sql.append(" from ytexp.t_exp_op_record_container o ");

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
        queryPage.addScalar("expressContentCode", Hibernate.STRING);
        queryPage.addScalar("effectiveTypeCode", Hibernate.STRING);
        queryPage.addScalar("transportTypeCode", Hibernate.STRING);
        queryPage.addScalar("weighWeight", Hibernate.DOUBLE);
        queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
        queryPage.addScalar("pkgLength", Hibernate.DOUBLE);
        queryPage.addScalar("pkgWidth", Hibernate.DOUBLE);
        queryPage.addScalar("pkgHeight", Hibernate.DOUBLE);
        queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
        queryPage.addScalar("sourceOrgCode", Hibernate.STRING);
        queryPage.addScalar("desOrgCode", Hibernate.STRING);
        queryPage.addScalar("containerNo", Hibernate.STRING);
        queryPage.addScalar("lineNo", Hibernate.STRING);
        queryPage.addScalar("previousOrgCode", Hibernate.STRING);
        queryPage.addScalar("nextOrgCode", Hibernate.STRING);
        queryPage.addScalar("vehiclePlateNo", Hibernate.STRING);
        queryPage.addScalar("ioType", Hibernate.STRING);
        queryPage.addScalar("billSourceOrgCode", Hibernate.STRING);
        queryPage.addScalar("lineFrequencyNo", Hibernate.STRING);

        // Conditions handled as literal IN lists (waybillNo, opCode) are taken out of the
        // bound-parameter list before the query runs. They are added back afterwards. The
        // remaining "?" placeholders must line up one-to-one, in order, with the ColumnValues left
        // in the list.
        List<ColumnValue> args = queryPage.getQueryConditionList();
        List<ColumnValue> remove = new ArrayList<ColumnValue>();

        // With no conditions at all the query matches nothing ("1<>1"), so an unfiltered page
        // never scans the whole table.
        if (args != null && args.size() > 0) {
            sql.append(" where 1=1 ");
            for (ColumnValue cv : args) {
                // Only non-null conditions add a placeholder. A column name not matched below adds
                // no SQL but stays in the list as a bound argument, which shifts every later
                // parameter.
                if (cv.isNotNullValue()) {
                    if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
                        // 运单使用value做in查询
                        hint = "select ";
                        // Example: the value "A1, A2" becomes o.waybill_No in ( 'A1','A2' ). The
                        // value is written into the SQL text, so this condition is collected for
                        // removal from the bound list.
                        sql.append(" and o.waybill_No in ( " + toSqlInList(String.valueOf(cv.getValue())) + " )");
                        remove.add(cv);
                    } else if ("containerNo".equalsIgnoreCase(cv.getColumnName())) {
                        // This branch and every other "?" branch keep their ColumnValue in the
                        // list, to be bound in the order the conditions appear.
                        sql.append(" and o.container_No = ?");
                    } else if ("opCode".equalsIgnoreCase(cv.getColumnName())) {
                        // Codes are written as quoted literals as well: "111,121" becomes
                        // o.op_code in ('111','121').
                        sql.append(" and o.op_code in (" + toSqlInList(String.valueOf(cv.getValue())) + ")");
                        remove.add(cv);
                    } else if ("orgCode".equalsIgnoreCase(cv.getColumnName())) {
                        hint = "select ";
                        sql.append(" and o.org_Code = ?");
                    } else if ("status".equalsIgnoreCase(cv.getColumnName())) {
                        // The status condition is a lower bound (>=), not an equality match.
                        sql.append(" and o.status >= ?");
                    } else if ("previousOrgCode".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.previous_Org_Code = ?");
                    } else if ("nextOrgCode".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.next_Org_Code = ?");
                    } else if ("billSourceOrgCode".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.BILL_SOURCE_ORG_CODE = ?");
                    } else if ("createUserCode".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.create_User_Code = ?");
                    } else if ("effectiveTypeCode".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.effective_Type_Code = ?");
                    } else if ("startTime".equalsIgnoreCase(cv.getColumnName())) {
                        // startTime is inclusive and endTime is exclusive. Both must be strings in
                        // the form "yyyy-mm-dd hh24:mi:ss" to match the to_timestamp pattern.
                        sql.append(" and o.create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    } else if ("endTime".equalsIgnoreCase(cv.getColumnName())) {
                        sql.append(" and o.create_Time < to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
                    }
                }
            }
        } else {
            sql.append(" where 1<>1 ");
        }
        // This must happen after the WHERE clause is built and before the query runs. A removed
        // condition left in the list would be bound to a placeholder that does not exist.
        if (args != null) {
            args.removeAll(remove);
        }
        queryPage.setSqlString(hint + sql.toString());
        logger.debug(hint + sql.toString());
        IPage<ExpOpRecordContainer> list = super.findPageBySql(queryPage, ExpOpRecordContainer.class, 300);
        // Restores the conditions removed above so the caller's QueryPage looks unchanged after
        // the call. They are re-added at the end of the list, so their original order is not kept.
        for (ColumnValue cv : remove) {
            queryPage.addQueryCondition(cv.getColumnName(), cv.getValue());
        }
        return list;
    }

    /**
     * 将逗号分隔的值转换为SQL字符串字面量列表
     */
    private static String toSqlInList(String values) {
        // Builds a comma-separated list of quoted SQL literals. Each item is trimmed, one pair of
        // surrounding quotes is dropped, inner quotes are doubled and the item is wrapped in
        // quotes. Example: " A1 ,'B2',O'K" gives 'A1','B2','O''K'.
        StringBuilder sb = new StringBuilder();
        // String.split drops trailing empty items, so "A,B," gives 'A','B', while "A,,B" keeps the
        // empty middle item as ''. An empty input gives ''.
        for (String item : values.split(",")) {
            String v = item.trim();
            // The length check of at least 2 keeps a lone "'" from being cut to an empty string
            // with a bad substring range; it is escaped as a quote instead.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            // Doubling each quote keeps the whole value inside one SQL string literal.
            sb.append("'").append(v.replace("'", "''")).append("'");
        }
        return sb.toString();
    }

    public List<ExpOpRecordContainer> queryExportContainer(QueryPage queryPage) {
        // Delegates to the base findAllBy with the QueryPage as given; no SQL or hint is built
        // here.
        return super.findAllBy(queryPage);
    }

    /**
     * This matches createTime exactly, so the Date passed in must have the same precision as the
     * stored value or no row is found.
     */
    public ExpOpRecordContainer load(String id, Date createTime) {
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer ");
        hql.append(" where id = ? and createTime = ?  and status <> ").append("0");
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(id);
        args.add(createTime);
        List<ExpOpRecordContainer> records = super.find(hql.toString(), args);
        if (null != records && !records.isEmpty()) {
            // Element 0 is returned, or null when no record whose status is not "0" has that id
            // and createTime.
            return records.get(0);
        }
        return null;
    }
}
