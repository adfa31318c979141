/*
 * Persists and queries waybill-input records through the inherited Hibernate entity DAO. It adds
 * finders that also load each record's increment services, a per-code summary of those services,
 * and filtered, paged searches. The search methods build HQL and a positional argument list
 * together, appending each optional condition with its value so placeholders and bindings stay
 * aligned. Records with status 0 are left out of every query except the id-based load and the
 * native-SQL page query. findExpWaybillInputInfo and expWaybillInputCount apply identical filters
 * so a page and its total agree, and they must be changed together.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIncrementService;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillInputDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExpWaybillInputDaoImpl extends BaseEntityDao<ExpWaybillInput>
		implements IExpWaybillInputDao {

	@Override
	public void delete(String id) {
		super.remove(id);
	}

	/**
	 * Runs inside a Hibernate callback so the session stays open while the increment-service
	 * collection is initialized. session.load may hand back an uninitialized proxy; initializing
	 * here lets callers read the collection after the session closes.
	 */
	@Override
	public ExpWaybillInput load(final String id) {
		return (ExpWaybillInput) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						ExpWaybillInput expWaybillInput = (ExpWaybillInput) session
								.load(ExpWaybillInput.class, id);
						Hibernate.initialize(expWaybillInput
								.getExpIncrementServices());
						return expWaybillInput;
					}
				});
	}

	@Override
	public void evict(ExpWaybillInput expWaybillInput) {
		super.getHibernateTemplate().evict(expWaybillInput);
	}

	/**
	 * Pushes the session's pending changes to the database now rather than at commit.
	 */
	@Override
	public void flush() {
		super.getHibernateTemplate().flush();
	}

	/**
	 * An empty or null billType drops that filter, so the first record for the waybill whose
	 * status is not 0 is returned whatever its type. Its increment services are initialized before
	 * it is returned.
	 */
	@Override
	public ExpWaybillInput load(String waybillNo, String billType) {
		StringBuilder hql = new StringBuilder(
				"from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput where waybillNo = ? and status <> ")
				.append("0");
		List<Object> args = new ArrayList<Object>();
		args.add(waybillNo);
		if (StringUtils.isNotEmpty(billType)) {
			hql.append(" and billType = ?");
			args.add(billType);
		}
		List<ExpWaybillInput> records = super.find(hql.toString(), args);
		if (null == records || records.isEmpty()) {
			return null;
		}
		ExpWaybillInput input = records.get(0);
		Hibernate.initialize(input.getExpIncrementServices());
		return input;
	}

	@Override
	public int getCount(String waybillNo, String orgCode) {
		StringBuilder hql = new StringBuilder(
				"select count(*) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput where waybillNo = ? and status <> ")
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
	 * Builds a map keyed by increment code from the services of the waybill's inputs whose status
	 * is not 0, skipping services whose own status is 0. Each row becomes a new
	 * ExpIncrementService holding only attribute1, attribute2 and the amount; the code lives only
	 * in the key.
	 */
	@Override
	public Map<String, ExpIncrementService> getIncrementAmtSummary(
			final String waybillNo) {
		final StringBuilder hql = new StringBuilder(
				"select incrementCode,attribute1,attribute2, incrementAmt from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIncrementService where expWaybillInput.waybillNo = ? and expWaybillInput.status <> ")
				.append("0").append(" and status <> ")
				.append("0");
		return (Map<String, ExpIncrementService>) getHibernateTemplate()
				.execute(new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						Query query = session.createQuery(hql.toString());
						query.setParameter(0, waybillNo);
						List result = query.list();
						// When there are no rows this returns null, not an empty map, so callers
						// must check for null.
						if (null == result || result.isEmpty()) {
							return null;
						}

						Map<String, ExpIncrementService> ret = new HashMap<String, ExpIncrementService>();
						for (Object obj : result) {
							Object[] rowArray = (Object[]) obj;
							ExpIncrementService service = new ExpIncrementService();

							if (null != rowArray[1]) {
								service.setAttribute1(rowArray[1].toString());
							}
							if (null != rowArray[2]) {
								service.setAttribute2(rowArray[2].toString());
							}
							// The amount goes through toString and Double.valueOf, so a stored
							// 12.50 becomes 12.5; a null amount leaves the field unset.
							if (null != rowArray[3]) {
								service.setIncrementAmt(Double
										.valueOf(rowArray[3].toString()));
							}

							// When several rows share an increment code, HashMap.put keeps the
							// last one read, so only one entry per code survives.
							ret.put(rowArray[0].toString(), service);
						}

						return ret;
					}
				});
	}

	@Override
	public String save(ExpWaybillInput expWaybillInput) {
		super.save(expWaybillInput);
		return expWaybillInput.getId();
	}

	@Override
	public void update(ExpWaybillInput expWaybillInput) {
		super.update(expWaybillInput);
	}

	/**
	 * Returns every record for the waybill with status above 0, without paging.
	 */
	@Override
	public List<ExpWaybillInput> findWaybillInput(String waybillNo) {
		logger.trace("entering dao...findSendName");
		return super
				.findByValue(
						" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput wi where status>0 and wi.waybillNo=?",
						waybillNo);
	}

	/**
	 * Each non-empty argument adds one ANDed condition. If all are empty, every record whose
	 * status is not 0 is matched, paged by pageNum and pageIndex as passed to the inherited find.
	 */
	@Override
	public List<ExpWaybillInput> findExpWaybillInputInfo(String waybillNO,
			String startTime, String endTime, String empCode, String orgCode,
			String sendUserName, String sendUserPhone, int pageIndex,
			int pageNum) {
		logger.trace("entering dao...");
		StringBuilder hql = new StringBuilder(
				"select t from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput t where 1=1 and status <> ")
				.append("0");
		List<Object> args = new ArrayList<Object>();
		if (StringUtils.isNotEmpty(waybillNO)) {
			hql.append(" and waybillNo = ? ");
			args.add(waybillNO);
		}
		// Start and end arrive as strings and are turned into Date bounds by DateUtils before
		// binding; both bounds are inclusive.
		if (StringUtils.isNotEmpty(startTime)) {
			hql.append(" and createTime >= ? ");
			args.add(DateUtils
					.getStartDatetime(DateUtils.convert(startTime)));
		}
		if (StringUtils.isNotEmpty(endTime)) {
			hql.append(" and createTime <= ? ");
			args.add(DateUtils.getEndDatetime(DateUtils.convert(endTime)));
		}
		if (StringUtils.isNotEmpty(empCode)) {
			hql.append(" and takingEmpCode = ? ");
			args.add(empCode);
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			hql.append(" and sourceOrgCode = ? ");
			args.add(orgCode);
		}
		// The name is wrapped in % on both sides, so "Li" binds "%Li%" and matches any sender name
		// that contains it.
		if (StringUtils.isNotEmpty(sendUserName)) {
			hql.append(" and senderName like ? ");
			args.add("%" + sendUserName + "%");
		}
		// The same phone value is bound twice so that either the mobile or the landline column can
		// match.
		if (StringUtils.isNotEmpty(sendUserPhone)) {
			hql.append(" and (senderMobilePhone = ? or senderTel = ?)");
			args.add(sendUserPhone);
			args.add(sendUserPhone);
		}

		return super.find(hql.toString(), args, pageNum, pageIndex);
	}

	/**
	 * Returns null, not an empty list, when no waybill numbers are given. The two IN lists are
	 * matched independently: a record qualifies when its waybillNo is in one list and its
	 * createTime is in the other, not as matched pairs.
	 */
	@Override
	public List<ExpWaybillInput> findExpWaybillInputByPartitions(
			List<String> waybillNos, List<Date> createTimes) {
		logger.trace("entering dao...");
		if (waybillNos == null || waybillNos.size() == 0) {
			return null;
		}
		StringBuffer hql = new StringBuffer();
		hql.append("select t from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput t where waybillNo in (:waybillNos) and createTime in (:createTimes)");
		hql.append(" and status <> '").append("0").append("'");
		Map<String, Object> args = new HashMap<String, Object>(2);
		args.put("waybillNos", waybillNos);
		args.put("createTimes", createTimes);
		return super.find(hql.toString(), args);
	}

	/**
	 * Counts with exactly the filters of findExpWaybillInputInfo and no paging, which gives the
	 * total for those pages.
	 */
	@Override
	public int expWaybillInputCount(String waybillNO, String startTime,
			String endTime, String empCode, String orgCode,
			String sendUserName, String sendUserPhone) {
		logger.trace("entering dao...");
		StringBuilder hql = new StringBuilder(
				"select t from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput t where status <> ")
				.append("0");
		List<Object> args = new ArrayList<Object>();
		if (StringUtils.isNotEmpty(waybillNO)) {
			hql.append(" and waybillNo = ? ");
			args.add(waybillNO);
		}
		if (StringUtils.isNotEmpty(startTime)) {
			hql.append(" and createTime >= ? ");
			args.add(DateUtils
					.getStartDatetime(DateUtils.convert(startTime)));
		}
		if (StringUtils.isNotEmpty(endTime)) {
			hql.append(" and createTime <= ? ");
			args.add(DateUtils.getEndDatetime(DateUtils.convert(endTime)));
		}
		if (StringUtils.isNotEmpty(empCode)) {
			hql.append(" and takingEmpCode = ? ");
			args.add(empCode);
		}
		if (StringUtils.isNotEmpty(orgCode)) {
			hql.append(" and sourceOrgCode = ? ");
			args.add(orgCode);
		}
		if (StringUtils.isNotEmpty(sendUserName)) {
			hql.append(" and senderName like ? ");
			args.add("%" + sendUserName + "%");
		}
		if (StringUtils.isNotEmpty(sendUserPhone)) {
			hql.append(" and (senderMobilePhone = ? or senderTel = ?)");
			args.add(sendUserPhone);
			args.add(sendUserPhone);
		}

		return super.count(hql.toString(), args);
	}

	/**
	 * Runs native SQL against ytexp.T_EXP_WAYBILL_INPUT, selecting aliased columns. It passes them
	 * to findPageBySql with ExpWaybillInput.class, the scalar type list, and the page size, index
	 * and sort taken from queryPage.
	 */
	@Override
	public IPage<ExpWaybillInput> findByPage(QueryPage queryPage,Map parameter) {		
		
		StringBuffer querySql=new StringBuffer();  
		querySql.append("SELECT t.waybill_no as waybillNo,t.create_org_code as createOrgCode,t.create_time as createTime,");
		querySql.append("t.receiver_prov as receiverProv,t.receiver_city as receiverCity,t.receiver_town as receiverTown,");
		querySql.append("t.receiver_app as receiverApp,t.is_gis_success as isGisSuccess ");
		querySql.append("FROM ytexp.T_EXP_WAYBILL_INPUT t ");
		querySql.append("WHERE t.is_gis_success=?");
		List list=new ArrayList();
        // isGisSuccess is always bound as the first parameter. searchOrgCode, beginTime and
        // endTime then each add a condition, in that order, only when present.
        list.add(parameter.get("isGisSuccess"));
        if (StringUtils.isNotEmpty(parameter.get("searchOrgCode").toString())){
        	querySql.append(" AND t.create_org_code=? ");
        	list.add(parameter.get("searchOrgCode"));
        }
        if (parameter.get("beginTime")!=null){
        	querySql.append(" AND t.create_time>=? ");
        	list.add(parameter.get("beginTime"));
        }
        if (parameter.get("endTime")!=null){
        	querySql.append(" AND t.create_time<=? ");
        	list.add(parameter.get("endTime"));
        }
        // Each ColumnType pairs a select alias with its Hibernate type and must stay in step with
        // the aliases above. createTime is typed Hibernate.DATE, which carries the date without
        // the time of day.
        List<ColumnType> scallarList=new ArrayList<ColumnType>();
        scallarList.add(new ColumnType("waybillNo",Hibernate.STRING));
        scallarList.add(new ColumnType("createOrgCode",Hibernate.STRING));
        scallarList.add(new ColumnType("createTime",Hibernate.DATE));
        scallarList.add(new ColumnType("receiverProv",Hibernate.STRING));
        scallarList.add(new ColumnType("receiverCity",Hibernate.STRING));
        scallarList.add(new ColumnType("receiverTown",Hibernate.STRING));
        scallarList.add(new ColumnType("receiverApp",Hibernate.STRING));
        scallarList.add(new ColumnType("isGisSuccess",Hibernate.STRING));
        
        IPage<ExpWaybillInput> page = super.findPageBySql(querySql.toString(), list, queryPage.getPageSize(), queryPage.getPageIndex(),queryPage.getSortMap(),scallarList,ExpWaybillInput.class);  
		return page;				
	}
	
}
