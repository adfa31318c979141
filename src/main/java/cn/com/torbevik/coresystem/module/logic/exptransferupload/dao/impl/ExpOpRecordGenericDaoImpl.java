/*
 * Runs queries over scan record tables, mostly native SQL mapped onto ExpOpWriteDto or entity
 * classes through BaseGenericDao.findBySql with a list of alias-to-type scalars. Three methods
 * share an anti-join pattern: rows from one table for an employee, org and op code since startDate
 * are left-joined by waybill number to rows of another table, and only rows with no partner
 * survive. Each method builds its SQL and its argument list side by side, so the argument order
 * has to follow the ? placeholders exactly. The other methods look up signatures without a signer
 * name, a waybill's maximum weight, and taking records by HQL.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpWriteDto;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordGenericDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseGenericDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExpOpRecordGenericDaoImpl extends BaseGenericDao implements
		IExpOpRecordGenericDao {
	
	/**
	 * 查询没有运单扫描记录的接货扫描记录
	 * 
	 * @param empCode 工号
	 * @param orgCode 部门编码
	 */
	@Override
	public List<ExpOpWriteDto> queryWrite(final String empCode,final String orgCode,Date startDate, Date endDate,String frequencyNo) {
		// Keeps taking rows with op code 310 whose waybill has no bill row with op code 320 for
		// the same employee and org since startDate; the left join keeps every taking row, and
		// "bill.WAYBILL_NO is null" keeps only those with no partner, sorted by waybill number.
		StringBuilder sql = new StringBuilder();
		sql.append("select taking.ID as id");
		sql.append(",taking.WAYBILL_NO as waybillNo");
		sql.append(",taking.EMP_CODE as empCode");
		sql.append(",taking.EMP_NAME as empName");
		sql.append(",taking.FREQUENCY_NO as frequencyNo");
		sql.append(" from (select * from YTEXP.T_EXP_OP_RECORD_TAKING");
		sql.append(" where OP_CODE = ?");
		sql.append(" and STATUS <> ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')) taking");
		sql.append(" left join (select * from YTEXP.T_EXP_OP_RECORD_BILL where OP_CODE = ?");
		sql.append(" and STATUS <> ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		//记录运单的接单时间
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
		sql.append(" ) bill");
		//select on key
		sql.append(" on taking.WAYBILL_NO = bill.WAYBILL_NO where bill.WAYBILL_NO is null");
		sql.append(" order by waybillNo");

		List<Object> args = new ArrayList<Object>();
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		// Eight values fill the eight placeholders: op code, employee, org and start time for the
		// taking subquery, then the same four for the bill subquery. startDate is formatted as
		// yyyy-MM-dd HH:mm:ss to fit the to_date pattern, and both subqueries use the same lower
		// bound.
		args.add(Integer.valueOf(310));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		args.add(Integer.valueOf(320));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		// Each ColumnType name equals a select alias and gives that column its type.
		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("empCode", Hibernate.STRING));
		scallarList.add(new ColumnType("empName", Hibernate.STRING));
		scallarList.add(new ColumnType("frequencyNo", Hibernate.STRING));

		return super.findBySql(sql.toString(), args, null, scallarList, ExpOpWriteDto.class);
	}

	/**
	 * 查询没有签收扫描记录的派件扫描记录
	 * 
	 * @param empCode 工号
	 * @param orgCode 部门编码
	 */
	@Override
	public List<ExpOpWriteDto> querySignature(
			final String empCode,final String orgCode,Date startDate, Date endDate,String frequencyNo) {
		// Same anti-join, here between handon rows with op code 710 and signature rows whose op
		// code is 740 or 741; a handon row is returned only when no signature row with either code
		// shares its waybill.
		StringBuilder sql = new StringBuilder();
		sql.append("select handon.ID as id");
		sql.append(",handon.WAYBILL_NO as waybillNo");
		sql.append(",handon.EMP_CODE as empCode");
		sql.append(",handon.EMP_NAME as empName");
		sql.append(",handon.FREQUENCY_NO as frequencyNo");
		sql.append(" from (select * from YTEXP.T_EXP_OP_RECORD_HANDON");
		sql.append(" where OP_CODE = ?");
		sql.append(" and STATUS <> ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')) handon");
		sql.append(" left join (select * from YTEXP.T_EXP_OP_RECORD_SIGNATURE where (OP_CODE = ? or OP_CODE = ?)");
		sql.append(" and STATUS <> ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		//记录运单的收件人签名时间
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
		sql.append(" ) signature");
		//select on key
		sql.append(" on handon.WAYBILL_NO = signature.WAYBILL_NO where signature.WAYBILL_NO is null");
		sql.append(" order by waybillNo");

		List<Object> args = new ArrayList<Object>();
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		// Nine values in all: the right-hand subquery has two op code placeholders, so 740 and 741
		// sit between the handon group and the signature group's employee and org.
		args.add(Integer.valueOf(710));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		args.add(Integer.valueOf(740));
		args.add(Integer.valueOf(741));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("empCode", Hibernate.STRING));
		scallarList.add(new ColumnType("empName", Hibernate.STRING));
		scallarList.add(new ColumnType("frequencyNo", Hibernate.STRING));

		return super.findBySql(sql.toString(), args, null, scallarList, ExpOpWriteDto.class);
	}
	
	/**
	 * Pda查询没有输入签名人的签收数据
	 * */
	@Override
	public List<ExpOpRecordSignature> queryPdaNoNameSignature(Date startDate,Date endDate,String orgCode,int opCode){
		// Collects signatures whose HAS_SIGN_NAME equals the string "0" and whose status is above
		// "0", narrowed by whichever optional filters are supplied; each clause appends its value
		// right after itself, so the argument order always follows the placeholders.
		List<Object> args = new ArrayList<Object>();
		StringBuilder queryString= new StringBuilder();
		queryString.append("select s.ID as id, s.WAYBILL_NO as waybillNo, s.OP_CODE as opCode,")
				   .append(" s.EMP_CODE as empCode, s.EMP_NAME as empName, s.CREATE_TIME as createTime")
				   .append(" from YTEXP.T_EXP_OP_RECORD_SIGNATURE s where s.HAS_SIGN_NAME = ? and s.STATUS > ? ");
		args.add("0");
		args.add("0");
		if (startDate!=null){
			// upload window: two days from startDate
			Date uploadDate = new Date(startDate.getTime()+172800000l);
			queryString.append(" and s.UPLOAD_TIME>=? ");
			args.add(startDate);
			queryString.append(" and s.UPLOAD_TIME<=? ");
			args.add(uploadDate);
			queryString.append(" and s.CREATE_TIME>=? ");
			args.add(startDate);
		}else{
			// Without startDate the window is the last two days counted from the database clock,
			// and no lower bound on CREATE_TIME is applied.
			queryString.append(" and s.UPLOAD_TIME>=SYSDATE-2 ");
		}
		if (endDate != null) {
			queryString.append(" and s.CREATE_TIME<=? ");
			args.add(endDate);
		}
		// A null or empty orgCode, or an opCode of zero or less, leaves that filter out, so all
		// orgs or op codes match.
		if (StringUtils.isNotEmpty(orgCode)) {
			queryString.append(" and s.ORG_CODE = ? ");
			args.add(orgCode);
		}
		if (opCode > 0) {
			queryString.append(" and s.OP_CODE = ? ");
			args.add(opCode);
		}

		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("opCode", Hibernate.INTEGER));
		scallarList.add(new ColumnType("empCode", Hibernate.STRING));
		scallarList.add(new ColumnType("empName", Hibernate.STRING));
		scallarList.add(new ColumnType("createTime", Hibernate.DATE));
		
		return super.findBySql(queryString.toString(), args, null, scallarList, ExpOpRecordSignature.class);
	}
	
	/**
	 * 查询多余的签收扫描记录
	 * 
	 * @param empCode 工号
	 * @param orgCode 部门编码
	 * @comment
	 * 		STATUS > 0,去除初始化的
	 */
	@Override
	public List<ExpOpWriteDto> queryWriteOff(
			final String empCode,final String orgCode,Date startDate, Date endDate,String frequencyNo) {
		// Returns signature rows with op code 740 or 745 and status above 0 that have no bill row
		// with op code 730 for the same waybill, employee and org since startDate, using the same
		// left-join-and-null-check pattern as queryWrite.
		StringBuilder sql = new StringBuilder();
		sql.append("select signature.ID as id");
		sql.append(",signature.WAYBILL_NO as waybillNo");
		sql.append(",signature.EMP_CODE as empCode");
		sql.append(",signature.EMP_NAME as empName");
		sql.append(",signature.FREQUENCY_NO as frequencyNo");
		sql.append(" from (select * from  YTEXP.T_EXP_OP_RECORD_SIGNATURE");
		sql.append(" where (OP_CODE = ? or OP_CODE = ?)");
		sql.append("and STATUS > ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')) signature");
		sql.append(" left join (select * from YTEXP.T_EXP_OP_RECORD_BILL");
		sql.append(" where OP_CODE = ?");
		sql.append(" and STATUS <> ").append("0");
		sql.append(" and EMP_CODE = ?");
		sql.append(" and ORG_CODE = ?");
		//记录运单的接单时间
		sql.append(" and CREATE_TIME >= to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
		sql.append(" ) bill");
		//select on key
		sql.append(" on signature.WAYBILL_NO = bill.WAYBILL_NO where bill.WAYBILL_NO is null");
		sql.append(" order by waybillNo");

		List<Object> args = new ArrayList<Object>();
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		// Nine values in placeholder order: the two signature op codes, employee, org and start
		// time, then the bill op code, employee, org and the same start time.
		args.add(Integer.valueOf(740));
		args.add(Integer.valueOf(745));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		args.add(Integer.valueOf(730));
		args.add(empCode);
		args.add(orgCode);
		args.add(DateUtils.convert(startDate, "yyyy-MM-dd HH:mm:ss"));
		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("empCode", Hibernate.STRING));
		scallarList.add(new ColumnType("empName", Hibernate.STRING));
		scallarList.add(new ColumnType("frequencyNo", Hibernate.STRING));

		return super.findBySql(sql.toString(), args, null, scallarList, ExpOpWriteDto.class);
	}
	
	/*
	 * 获取运单的重量
	 */
	@Override
	public Double getWeight(final String waybillNo) {
		// Takes the largest weight among digest rows for the waybill with status above 0; an
		// aggregate without GROUP BY yields one row, so uniqueResult returns that single value,
		// which is null when no rows match.
		final StringBuilder hql = new StringBuilder();
		hql.append("select max(weight) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest where waybillNo = ? and status > ");
		hql.append("0");
		
		// Running the query in a HibernateCallback uses the session managed by the
		// HibernateTemplate; positional parameters in this Query API are indexed from 0.
		Double result =  (Double) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createQuery(hql.toString());
						query.setParameter(0, waybillNo);
						Object object = query.uniqueResult();
						return object;
					}
				});
		
		// Callers get null both when no weight exists and when the maximum is zero or negative, so
		// a returned value is always positive.
		if (null != result && result > 0) {
			return result;
		} else {
			return null;
		}
	}

	@Override
	public List<ExpOpRecordTaking> queryPdaRecordTaking(String waybillNo) {
		// Returns taking records with op code 311 and status above '0' for the waybill; a null or
		// empty waybillNo returns null rather than an empty list, so callers must check for null.
		StringBuilder sql = new StringBuilder();
		sql.append(" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking where opCode=311 and status > '0'");
		if (StringUtils.isNotEmpty(waybillNo)) {
			sql.append(" and waybillNo = ?");
			return super.getHibernateTemplate().find(sql.toString(), waybillNo);
		}
		return null;
	}
	/**
	 * Uses the 311 query when opCode equals 311 and the 310 query for any other value; opCode must
	 * not be null because equals is called on it, and, as in queryPdaRecordTaking, a null or empty
	 * waybillNo returns null.
	 */
	@SuppressWarnings("unchecked")
	public List<ExpOpRecordTaking> queryRecordTaking(String waybillNo,Integer opCode){
		StringBuilder sql = new StringBuilder();
		if(opCode.equals(Integer.valueOf(311))){
			sql.append(" from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking where opCode=311 and status > '0'");
		}
		else { 
			//else is for all scenario 
			sql.append(" from ExpOpRecordTaking where opCode=310 and status > '0'");
		}
		if (StringUtils.isNotEmpty(waybillNo)) {
			sql.append(" and waybillNo = ?");
			return super.getHibernateTemplate().find(sql.toString(), waybillNo);
		}
		return null;
	}
	
}
