/*
 * Reads and writes exchange-waybill records through the inherited Hibernate entity DAO, adding
 * lookups and counts by waybill number. The HQL finders build the query string and the argument
 * list side by side, appending each clause together with its value so the positional placeholders
 * stay aligned with their bindings. Status 0 is always excluded: most queries use "status <> 0",
 * while both findByWaybillNo variants use "status > 0", which also drops negative statuses.
 * Finders that can match several rows return the first one, or null when nothing matches.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillExchDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.util.CollectionUtils;

public class ExpWaybillExchDaoImpl extends BaseEntityDao<ExpWaybillExch>
		implements IExpWaybillExchDao {

	@Override
	public void delete(String id) {
		super.remove(id);
	}

	@Override
	public ExpWaybillExch load(String id) {
		return super.load(id);
	}

	/**
	 * Detaches the entity from the current Hibernate session, so later changes to it are not
	 * flushed unless it is reattached.
	 */
	@Override
	public void evict(ExpWaybillExch expWaybillExch) {
		super.getHibernateTemplate().evict(expWaybillExch);
	}

	/**
	 * The id is read back from the same object after the inherited save, so it reflects whatever
	 * the save assigned.
	 */
	@Override
	public String save(ExpWaybillExch expWaybillExch) {
		super.save(expWaybillExch);
		return expWaybillExch.getId();
	}

	@Override
	public void update(ExpWaybillExch expWaybillExch) {
		super.update(expWaybillExch);
	}

	/**
	 * Counts the waybill's records whose status is not 0; an empty or null orgCode drops the
	 * sourceOrgCode filter, so the count then covers every source organization.
	 */
	@Override
	public int getCount(String waybillNo, String orgCode) {
		StringBuilder hql = new StringBuilder(
				"select count(*) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch where waybillNo = ? and status <> ")
				.append("0");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		if (StringUtils.isNotEmpty(orgCode)) {
			hql.append(" and sourceOrgCode = ? ");
			args.add(orgCode);
		}

		return count(hql.toString(), args);
	}

	/**
	 * Optional filters are appended in the order expType, then orgId, matching the argument list.
	 * For example, expType "" and orgId "A1" give "... and orgCode = ?" bound to [waybillNo,
	 * "A1"]. Here orgId filters orgCode, not sourceOrgCode.
	 */
	@Override
	public ExpWaybillExch load(String waybillNo, String expType, String orgId) {
		StringBuilder hql = new StringBuilder(
				"  from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch where waybillNo = ? and status <> ")
				.append("0");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		if (StringUtils.isNotEmpty(expType)) {
			hql.append(" and expType = ? ");
			args.add(expType);
		}
		if (StringUtils.isNotEmpty(orgId)) {
			hql.append(" and orgCode = ? ");
			args.add(orgId);
		}
		List<ExpWaybillExch> records = super.find(hql.toString(), args);
		return (null == records || records.isEmpty()) ? null : records.get(0);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ExpWaybillExch findByWaybillNo(String waybillNo,
			String exchWaybillNo) {
		StringBuilder sb = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch exch where exch.status >0 ");
		List param = new ArrayList();
		// Returns before querying when neither number is given, so the query never runs with only
		// the status filter.
		if (StringUtils.isBlank(waybillNo) && StringUtils.isBlank(exchWaybillNo)) {
			return null;
		}
		if (StringUtils.isNotBlank(waybillNo)) {
			sb.append(" and exch.waybillNo = ?");
			param.add(waybillNo);
		}
		if (StringUtils.isNotBlank(exchWaybillNo)) {
			sb.append(" and exch.exchangeWaybillNo = ?");
			param.add(exchWaybillNo);
		}
		List<ExpWaybillExch> exchList = (List<ExpWaybillExch>) super.find(
				sb.toString(), param);
		ExpWaybillExch exchInfo = null;
		if (!CollectionUtils.isEmpty(exchList)) {
			exchInfo = exchList.get(0);
		}
		return exchInfo;

	}

	/**
	 * Uses native SQL on T_EXP_WAYBILL_EXCH, mapped back to the entity, so that "for update" can
	 * be appended; with lockFlag set, the matched rows stay locked until the enclosing transaction
	 * ends.
	 */
	@Override
	public ExpWaybillExch findByWaybillNo(final String waybillNo,
			boolean lockFlag) {
		StringBuilder sb = new StringBuilder(
				"select * from T_EXP_WAYBILL_EXCH exch where exch.status >0");
		// A blank waybill number returns null here, so the next check always appends the waybill
		// condition and the placeholder at index 0 is always present.
		if (StringUtils.isBlank(waybillNo)) {
			return null;
		}
		if (StringUtils.isNotBlank(waybillNo)) {
			sb.append(" and waybill_No = ?");
		}
		if (lockFlag) {
			sb.append(" for update ");
		}
		ExpWaybillExch exchInfo = (ExpWaybillExch) this.getHibernateTemplate()
				.execute(new HibernateCallback() {

					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						Query query = session.createSQLQuery(sb.toString())
								.addEntity(ExpWaybillExch.class);
						query.setParameter(0, waybillNo);
						@SuppressWarnings("unchecked")
						List<ExpWaybillExch> result = query.list();
						return (null == result || result.isEmpty()) ? null : result.get(0);
					}
				});
		return exchInfo;

	}

	@Override
	public ExpWaybillExch load(String id, Date createTime) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch where id = ? and createTime = ?  and status <> ")
				.append("0");
		hql.append(" order by createTime desc");
		List<Object> args = new ArrayList<Object>();
		args.add(id);
		args.add(createTime);
		List<ExpWaybillExch> records = super.find(hql.toString(), args);
		return (null == records || records.isEmpty()) ? null : records.get(0);
	}

	/**
	 * The status value "0" is bound as a string parameter. opCode filters only when it is
	 * positive, so 0 or a negative value counts every record for the waybill whose status is not
	 * 0.
	 */
	@Override
	public int count(String waybillNo, int opCode, String orgCode, String orgType) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch ort where ort.status <> ? and ort.waybillNo = ? ");
		args.add("0");
		args.add(waybillNo);
		if (opCode > 0) {
			queryString.append(" and ort.opCode = ? ");
			args.add(opCode);
		}
		return super.count(queryString.toString(), args);
	}

}
