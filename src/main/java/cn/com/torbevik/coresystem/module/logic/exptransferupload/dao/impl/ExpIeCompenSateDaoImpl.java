/*
 * Reads and writes compensation records for express waybills through a Hibernate-backed base DAO.
 * There are two paged searches. search builds an HQL query over the mapped entity and picks its
 * filters by a tab index. searchByPage builds a native SQL join that adds an HS number from the
 * basic-info table and gives each column a typed scalar. Both append positional "?" placeholders
 * and add the matching values to the shared QueryPage in the same order, and both keep only rows
 * whose status is above zero. Save, load and update delegate to the base DAO and turn failures
 * into marker strings, while checkExists runs a native query to see whether a live record exists
 * for a waybill.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeCompenSate;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpIeCompenSateDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * @description 快件赔偿信息数据层/问题件审批
 */
public class ExpIeCompenSateDaoImpl extends BaseEntityDao<ExpIeCompenSate> implements IExpIeCompenSateDao {
	
	protected static Logger logger = LoggerFactory.getLogger(ExpIeCompenSateDaoImpl.class);

	/**
	 * Returns null for any tabIndex other than "0" or "1", before any query string is set on the
	 * page. In tab "0", if both waybill fields are blank no extra filter is added, so the page
	 * covers every record with status above zero.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IPage<ExpIeCompenSate> search(QueryPage queryPage, Map<String, String> searchFields) {
		logger.trace("entering dao...");
		StringBuffer sb = new StringBuffer();
		sb.append(" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeCompenSate e where e.status >0 ");//逻辑删除
		
		// Conditions are cleared first because each addQueryCondition below binds to the next "?"
		// in order, and leftover values from an earlier call would shift every binding.
		queryPage.clearQueryCondition();
		String tabIndex=searchFields.get("tabIndex");
		if(StringUtils.equals(tabIndex, "0")){
			String waybillNo=searchFields.get("waybillNo");
			String exchWaybillNo=searchFields.get("exchWaybillNo");
			// When both lists are given, a record matches if its waybill number is in the first
			// list or its exchange waybill number is in the second. The outer parentheses keep the
			// OR inside a single AND term next to the status filter.
			if(StringUtils.isNotBlank(waybillNo)&&StringUtils.isNotBlank(exchWaybillNo)){
				sb.append(" and ( e.waybillNo in (").append(addInConditions(queryPage, "waybillNo", waybillNo)).append(")")
				.append(" or e.exchWaybillNo in (").append(addInConditions(queryPage, "exchWaybillNo", exchWaybillNo)).append("))");
			}else if(StringUtils.isBlank(waybillNo) && StringUtils.isNotBlank(exchWaybillNo)){
				sb.append(" and  e.exchWaybillNo in (").append(addInConditions(queryPage, "exchWaybillNo", exchWaybillNo)).append(")");
			}else if(StringUtils.isBlank(exchWaybillNo) && StringUtils.isNotBlank(waybillNo)){
				sb.append(" and  e.waybillNo in (").append(addInConditions(queryPage, "waybillNo", waybillNo)).append(")");
			}
			
		}else if(StringUtils.equals(tabIndex, "1")){
			// The four filters are independent, so any subset may apply, and each value added is
			// paired with exactly one appended "?". The time strings are parsed by to_timestamp,
			// so they must match the pattern yyyy-mm-dd hh24:mi:ss.
			if (StringUtils.isNotBlank(searchFields.get("startTime"))) {
				queryPage.addQueryCondition("startTime", searchFields.get("startTime"));
				sb.append(" and e.createTime >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss') ");
			}
			if (StringUtils.isNotBlank(searchFields.get("endTime"))) {
				queryPage.addQueryCondition("endTime", searchFields.get("endTime"));
				sb.append(" and e.createTime <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss') ");
			}
			if (StringUtils.isNotBlank(searchFields.get("orgCode"))) {
				queryPage.addQueryCondition("orgCode", searchFields.get("orgCode"));
				sb.append(" and e.createOrgCode=? ");
			}
			if (StringUtils.isNotBlank(searchFields.get("sourceOrgCode"))) {
				queryPage.addQueryCondition("sourceOrgCode", searchFields.get("sourceOrgCode"));
				sb.append(" and e.billSourceOrgCode=? ");
			}
		}else{
			return null;
		}
		queryPage.setHqlString(sb.toString());
		return super.findPageByHql(queryPage);
	}

	/**
	 * Turns a comma-separated list into a run of "?" placeholders and records one query condition
	 * per kept value, named with the given prefix plus a counter. Each token is stripped of quotes
	 * and whitespace, and a token that becomes empty is skipped without using up a counter value.
	 * For example, name "waybillNo" with values "A1, 'B2', ''" gives "?,?" and binds waybillNo0=A1
	 * and waybillNo1=B2, while the third token strips to nothing and is dropped.
	 */
	private String addInConditions(QueryPage queryPage, String name, String values) {
		StringBuilder placeholders = new StringBuilder();
		String[] tokens = StringUtils.split(values, ",");
		int index = 0;
		for (String token : tokens) {
			String value = StringUtils.strip(token, "'\" \t\r\n");
			if (StringUtils.isEmpty(value)) {
				continue;
			}
			// Commas go only between placeholders, so the first kept value never gets a leading
			// comma.
			if (placeholders.length() > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
			queryPage.addQueryCondition(name + index++, value);
		}
		return placeholders.toString();
	}
	
	/**
	 * Uses native SQL rather than HQL so that the HS number from the basic-info table can be
	 * joined in. The LEFT JOIN keeps compensation rows with no basic-info match, and hsNo comes
	 * back null for them.
	 */
	@Override
    public IPage<ExpIeCompenSate> searchByPage(QueryPage queryPage) {
        logger.debug("entering dao searchByPage...");
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT ");
            sql.append("a.ID                    as id");
            sql.append(",a.WAYBILL_NO           as waybillNo");
            sql.append(",a.EXCHANGE_WAYBILL_NO  as exchWaybillNo");
            sql.append(",a.CARRIER_NO           as carrierNo");
            sql.append(",a.CARRIER_NAME         as carrierName");
            sql.append(",a.AGENT_NO             as agentNo");
            sql.append(",a.AGENT_NAME           as agentName");
            sql.append(",a.BILL_SOURCE_ORG_CODE as billSourceOrgCode");
            sql.append(",a.BILL_SOURCE_ORG_NAME as billSourceOrgName");
            sql.append(",a.COMPENSATE_TYPE_CODE as compensateTypeCode");
            sql.append(",a.COMPENSATE_TYPE_NAME as compensateTypeName");
            sql.append(",a.REMARK               as remark");
            sql.append(",a.STATUS               as status");
            sql.append(",a.AGENT_PAY_AMT        as agentPayAmt");
            // The column ORG_CHARGE_AMT is exposed under the alias orgChangeAmt, and the scalar
            // entry below uses the same alias, so the two must change together.
            sql.append(",a.ORG_CHARGE_AMT       as orgChangeAmt");
            sql.append(",a.CREATE_TIME          as createTime");
            sql.append(",a.CREATE_USER_CODE     as createUserCode");
            sql.append(",a.CREATE_USER_NAME     as createUserName");
            sql.append(",a.CREATE_ORG_CODE      as createOrgCode");
            sql.append(",a.CREATE_ORG_NAME      as createOrgName");
            sql.append(",a.MODIFY_TIME          as modifyTime");
            sql.append(",a.MODIFY_USER_CODE     as modifyUserCode");
            sql.append(",a.MODIFY_USER_NAME     as modifyUserName");
            sql.append(",a.MODIFY_ORG_CODE      as modifyOrgCode");
            sql.append(",a.MODIFY_ORG_NAME      as modifyOrgName");
            sql.append(",a.REF_ID               as refId");
            sql.append(",b.HS_NO                as hsNo");
            sql.append(" FROM YTEXP.T_EXP_IE_COMPENSATE a LEFT JOIN YTEXP.T_EXP_IE_BASIC_INFO b ");
            sql.append(" ON a.WAYBILL_NO = b.WAYBILL_NO ");
            
            // Each alias in the SELECT list gets a scalar type here: amounts are read as doubles,
            // the two times as timestamps and the rest as strings. A new column needs both an
            // alias above and an entry here.
            queryPage.addScalar("id", Hibernate.STRING);
            queryPage.addScalar("waybillNo", Hibernate.STRING);
            queryPage.addScalar("exchWaybillNo", Hibernate.STRING);
            queryPage.addScalar("carrierNo", Hibernate.STRING);
            queryPage.addScalar("carrierName", Hibernate.STRING);
            queryPage.addScalar("agentNo", Hibernate.STRING);
            queryPage.addScalar("agentName", Hibernate.STRING);
            queryPage.addScalar("billSourceOrgCode", Hibernate.STRING);
            queryPage.addScalar("billSourceOrgName", Hibernate.STRING);
            queryPage.addScalar("compensateTypeCode", Hibernate.STRING);
            queryPage.addScalar("compensateTypeName", Hibernate.STRING);
            queryPage.addScalar("remark", Hibernate.STRING);
            queryPage.addScalar("status", Hibernate.STRING);
            queryPage.addScalar("agentPayAmt", Hibernate.DOUBLE);
            queryPage.addScalar("orgChangeAmt", Hibernate.DOUBLE);
            queryPage.addScalar("createTime", Hibernate.TIMESTAMP);
            queryPage.addScalar("createUserCode", Hibernate.STRING);
            queryPage.addScalar("createUserName", Hibernate.STRING);
            queryPage.addScalar("createOrgCode", Hibernate.STRING);
            queryPage.addScalar("createOrgName", Hibernate.STRING);
            queryPage.addScalar("modifyTime", Hibernate.TIMESTAMP);
            queryPage.addScalar("modifyUserCode", Hibernate.STRING);
            queryPage.addScalar("modifyUserName", Hibernate.STRING);
            queryPage.addScalar("modifyOrgCode", Hibernate.STRING);
            queryPage.addScalar("modifyOrgName", Hibernate.STRING);
            queryPage.addScalar("refId", Hibernate.STRING);
            queryPage.addScalar("hsNo", Hibernate.STRING);
            
            List<ColumnValue> args = queryPage.getQueryConditionList();
            List<ColumnValue> remove = new ArrayList<ColumnValue>();
            sql.append(" WHERE a.STATUS > 0 ");
            
            // Only a condition named waybillNo (compared ignoring case) with a non-null value adds
            // an equality filter, and conditions with other names add no SQL. When the condition
            // list is empty, the method returns null instead of a page.
            if(args != null && args.size() > 0) {
                for(ColumnValue cv : args) {
                    if(cv.isNotNullValue()) {
                        if("waybillNo".equalsIgnoreCase(cv.getColumnName())) {
                            sql.append(" AND a.WAYBILL_NO = ?");
                        }
                    } else {
                        continue;
                    }
                }
            } else {
                logger.debug("ExpIeCompenSateDaoImpl searchByPage args.size: " + args.size());
                return null;
            }
            args.removeAll(remove);
            queryPage.setSqlString(sql.toString());
            logger.debug("searchByPage sql : " + sql.toString());
        return super.findPageBySql(queryPage, ExpIeCompenSate.class);
    }

	/**
	 * Returns the id set on the entity after the base save, or the literal "error" if the base DAO
	 * throws a DaoException. Callers must check for that marker rather than for null, and other
	 * exception types still propagate.
	 */
	@Override
	public String save(ExpIeCompenSate expIeCompensate) {
		logger.debug("enter save ...");
		try {
			super.save(expIeCompensate);
		} catch (DaoException e) {
			logger.error("save error:" + e.getMessage());
			return "error";
		}
		return expIeCompensate.getId();
	}
	
	@Override
	public ExpIeCompenSate loadById(String id) {
		logger.debug("entring loadById ...");
		return super.load(id);
	}
	
	/**
	 * Reports the outcome only as the literal "success" or "failture". Every exception type is
	 * caught and logged here, so callers must compare against these exact strings.
	 */
	@Override
	public String updateCompensate(ExpIeCompenSate compensate) {
		logger.debug("entering updateCompensate ...");
		try {
			super.update(compensate);
			return "success";
		} catch (Exception e) {
			logger.error("update compensate fail!" + e.getMessage());
			return "failture";
		}
	}
	
	/**
	 * Counts any record for the waybill whose status is not "0" as existing. MAX(ID) yields a
	 * single row that holds null when nothing matches, so uniqueResult gets one value even when
	 * several records share the waybill. A null or empty id gives false.
	 */
	@Override
    public boolean checkExists(String waybillNo) {
        logger.debug("entering checkExists ...");
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT MAX(ID) FROM YTEXP.T_EXP_IE_COMPENSATE");
        sql.append(" WHERE STATUS <> ?");
        sql.append(" AND WAYBILL_NO = ?");
        
        logger.debug("sql : " + sql.toString());
        logger.debug("waybillNo: " + waybillNo);
        return (Boolean) getHibernateTemplate().execute(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql.toString());
                // The status is bound as the string "0", and the cast to String below requires the
                // ID column to come back as a character value.
                query.setParameter(0, "0");
                query.setParameter(1, waybillNo);

                Object result = query.uniqueResult();
                if(null != result) {
                    String uid = (String) result;
                    if (uid.length() > 0) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

}
