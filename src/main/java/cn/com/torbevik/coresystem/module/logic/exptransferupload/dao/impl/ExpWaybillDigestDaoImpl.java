/*
 * Reads and writes waybill digest records through Hibernate. It mixes HQL on the mapped entity,
 * native SQL against T_EXP_WAYBILL_DIGEST, a trace table function, and paged queries built on a
 * QueryPage that the caller supplies. Some lookups skip rows whose status is 0, while others read
 * every matching row, such as the amount lookups and the digest-map lookup. Row arrays from HQL
 * projections are turned into maps or fresh digest objects by hand. Native queries instead declare
 * each column alias as a scalar so the base DAO can fill a result class. The class keeps no state
 * of its own beyond the base DAO's Hibernate template.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillDigestDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.WaybillTraceQueryDto;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 运单摘要DAO.
 */
public class ExpWaybillDigestDaoImpl extends BaseEntityDao<ExpWaybillDigest> implements IExpWaybillDigestDao {
  @Override
  public String save(ExpWaybillDigest expWaybillDigest) {
    super.save(expWaybillDigest);
    // The id is read back after super.save, so callers get whatever identifier the save left on
    // the entity, for example one generated on insert.
    return expWaybillDigest.getId();
  }

  @Override
  public void update(ExpWaybillDigest expWaybillDigest) {
    super.update(expWaybillDigest);
  }

  /**
   * Detaches the instance from the current Hibernate session, so later changes to it are not
   * flushed unless it is saved or updated again.
   */
  public void evict(ExpWaybillDigest expWaybillDigest) {
    super.getHibernateTemplate().evict(expWaybillDigest);
  }

  @SuppressWarnings("unchecked")
  public ExpWaybillDigest load(String waybillNo) {
    StringBuilder hql = new StringBuilder("from " + ExpWaybillDigest.class.getName());
    hql.append(" where waybillNo = ?");
    // Rows with status 0 are excluded. If several rows share the number, the first in the order
    // the query returns is used, and null comes back when none match.
    hql.append(" and status <> ").append("0");
    List<Object> args = new ArrayList<Object>();
    args.add(waybillNo);

    List<ExpWaybillDigest> records = (List<ExpWaybillDigest>) super.find(hql.toString(), args);
    if (null != records && !records.isEmpty()) {
      return records.get(0);
    }

    return null;
  }

  public void delete(String id) {
    super.remove(id);
  }

  @SuppressWarnings("unchecked")
  public ExpWaybillDigest loadByReturnWaybillNo(String returnWaybillNo) {
    // Follows the same rule as load, but is keyed on the return waybill number.
    StringBuilder hql =
            new StringBuilder("from " + ExpWaybillDigest.class.getName()
                    + " where returnWaybillNo = ? and status <> 0");

    // 查询参数
    List<Object> args = new ArrayList<Object>(1);
    args.add(returnWaybillNo);

    List<ExpWaybillDigest> list = (List<ExpWaybillDigest>) find(hql.toString(), args);
    if (null != list && !list.isEmpty()) {
      return list.get(0);
    }

    return null;
  }

  /**
   * 以Map方式返回中加金额.
   * 
   * Map<String, Double> ret.put("COLLECT", 1000.98); ret.put("PAY", 1000.99);
   */
  @SuppressWarnings("unchecked")
  public Map<String, Double> getIncrementAmtSummary(final String waybillNo) {

    // There is no status filter here, so any row with the number counts. dfFee becomes PAY and
    // dsAmt becomes COLLECT. When several rows match, each pass overwrites both keys, so the last
    // row returned wins.
    final StringBuilder hql =
            new StringBuilder("select dfFee, dsAmt from ")
                    .append(ExpWaybillDigest.class.getName()).append(" where waybillNo = ? ");

    // The callback runs inside a session from the template. Null is returned when no row matches;
    // a non-empty result always yields a map holding both keys.
    return (Map<String, Double>) this.getHibernateTemplate().execute(new HibernateCallback() {
      public Object doInHibernate(Session session) throws HibernateException {
        Query query = session.createQuery(hql.toString());
        query.setParameter(0, waybillNo);

        List result = query.list();
        if (null != result && !result.isEmpty()) {
          Map<String, Double> ret = new HashMap<String, Double>();

          Iterator ite = result.iterator();
          while (ite.hasNext()) {
            Object[] rowArray = (Object[]) ite.next();

            // PAY
            if (null != rowArray[0] && NumberUtils.isNumber(rowArray[0].toString())) {
              ret.put("PAY", Double.valueOf(rowArray[0].toString()));
            } else {
              ret.put("PAY", null);
            }

            // COLLECT
            if (null != rowArray[1] && NumberUtils.isNumber(rowArray[1].toString())) {
              ret.put("COLLECT", Double.valueOf(rowArray[1].toString()));
            } else {
              ret.put("COLLECT", null);
            }
          }

          return ret;
        }

        return null;
      }
    });
  }

  /**
   * 返回中加金额和订单归属机构编号
   * 
   * @param waybillNo 运单号
   * @return key: COLLECT PAY WAYBILL_ORG_CODE
   */
  @SuppressWarnings("unchecked")
  public Map<String, Object> getIncrementAmtSummaryWithWaybillOrgCode(final String waybillNo) {

    // Uses the same amount rules as getIncrementAmtSummary, plus an org code taken from the same
    // row, again with no status filter.
    final StringBuilder hql =
            new StringBuilder(
                    "select dfFee, dsAmt, billSourceOrgCode,  sourceOrgCode from ")
                    .append(ExpWaybillDigest.class.getName()).append(" where waybillNo = ? ");

    return (Map<String, Object>) this.getHibernateTemplate().execute(new HibernateCallback() {
      public Object doInHibernate(Session session) throws HibernateException {
        Query query = session.createQuery(hql.toString());
        query.setParameter(0, waybillNo);

        List result = query.list();
        if (null != result && !result.isEmpty()) {
          Map<String, Object> ret = new HashMap<String, Object>();

          Iterator ite = result.iterator();
          while (ite.hasNext()) {
            Object[] rowArray = (Object[]) ite.next();

            // PAY
            if (null != rowArray[0] && NumberUtils.isNumber(rowArray[0].toString())) {
              ret.put("PAY", Double.valueOf(rowArray[0].toString()));
            } else {
              ret.put("PAY", null);
            }

            // COLLECT
            if (null != rowArray[1] && NumberUtils.isNumber(rowArray[1].toString())) {
              ret.put("COLLECT", Double.valueOf(rowArray[1].toString()));
            } else {
              ret.put("COLLECT", null);
            }

            // WAYBILL_ORG_CODE
            if (null != rowArray[2] && StringUtils.isNotBlank(rowArray[2].toString())) {
              ret.put("WAYBILL_ORG_CODE", rowArray[2].toString());
            } else {
              if (null != rowArray[3] && StringUtils.isNotBlank(rowArray[3].toString())) {
                ret.put("WAYBILL_ORG_CODE", rowArray[3].toString());
              } else {
                ret.put("WAYBILL_ORG_CODE", null);
              }
            }

          }

          return ret;
        }

        return null;
      }
    });
  }

  /**
   * 通过多个运单号获取摘要信息
   * 
   * @param waybillNos 运单号字符串
   * @return key ：运单号 value：摘要信息（sourceOrgCode desOrgCode billSourceOrgCode）
   */
  @SuppressWarnings("unchecked")
  public Map<String, ExpWaybillDigest> getDigestInfo(String waybillNos) {
    // Reads four columns for every row whose number is in the list, with no status filter.
    final StringBuilder hql =
            new StringBuilder(
                    "select waybillNo, sourceOrgCode, desOrgCode,billSourceOrgCode from ")
                    .append(ExpWaybillDigest.class.getName())
                    .append(" where waybillNo in (:waybillNos)");
    // The numbers are split here, outside the callback, so the session work only binds an
    // already-built list. If the input is null or empty, the list is empty and null is returned,
    // as when no row matches.
    final List<String> nos = splitWaybillNos(waybillNos);
    if (nos.isEmpty()) {
      return null;
    }

    return (Map<String, ExpWaybillDigest>) this.getHibernateTemplate().execute(
            new HibernateCallback() {
              public Object doInHibernate(Session session) throws HibernateException {
                Query query = session.createQuery(hql.toString());
                // setParameterList expands :waybillNos to one bound value per element of the split
                // list.
                query.setParameterList("waybillNos", nos);
                List result = query.list();
                if (null != result && !result.isEmpty()) {
                  Map<String, ExpWaybillDigest> ret = new HashMap<String, ExpWaybillDigest>();
                  Iterator ite = result.iterator();
                  while (ite.hasNext()) {
                    Object[] rowArray = (Object[]) ite.next();
                    String waybill = null;
                    // A fresh, transient digest carries only the four selected fields; all others
                    // stay at their defaults.
                    ExpWaybillDigest digestInfo = new ExpWaybillDigest();
                    if (null != rowArray[0]) {
                      waybill = rowArray[0].toString();
                      digestInfo.setWaybillNo(waybill);
                    }
                    if (null != rowArray[1]) {
                      digestInfo.setSourceOrgCode(rowArray[1].toString());
                    }
                    if (null != rowArray[2]) {
                      digestInfo.setDesOrgCode(rowArray[2].toString());
                    }
                    if (null != rowArray[3]) {
                      digestInfo.setBillSourceOrgCode(rowArray[3].toString());
                    }
                    // Entries are keyed by number. A duplicate number replaces the earlier entry,
                    // and a row with a null number is stored under a null key.
                    ret.put(waybill, digestInfo);
                  }
                  return ret;
                }

                return null;
              }
            });
  }

  /**
   * Turns a comma-separated list into bare numbers. Each part is trimmed, and a part wrapped in
   * single quotes loses them and has doubled quotes undone, so 'A1', 'B''2',C3 becomes A1, B'2 and
   * C3.
   */
  private static List<String> splitWaybillNos(String waybillNos) {
    List<String> nos = new ArrayList<String>();
    if (waybillNos == null) {
      return nos;
    }
    for (String part : StringUtils.split(waybillNos, ',')) {
      String no = part.trim();
      // The length check keeps a lone quote from reaching substring(1, 0), which would throw; a
      // lone quote is kept as it is. A comma inside a quoted value still splits it.
      if (no.length() >= 2 && no.startsWith("'") && no.endsWith("'")) {
        no = StringUtils.replace(no.substring(1, no.length() - 1), "''", "'");
      }
      nos.add(no);
    }
    return nos;
  }

  /**
   * Adds filters to the caller's QueryPage, so the page object is changed in place. An unknown
   * nosType adds no IN filter, which leaves only the status rule, so every row with status other
   * than 0 is paged. A null array returns null without querying.
   */
  public List<ExpWaybillDigest> loadByNosType(String[] nos, String nosType,
          QueryPage queryPage) {
    if (nos == null) {
      return null;
    } else {
      if ("returnWaybillNo".equals(nosType)) {
        queryPage.addInSearch("returnWaybillNo", nos);
      } else if ("orderNo".equals(nosType)) {
        queryPage.addInSearch("orderNo", nos);
      } else if ("waybillNo".equals(nosType)) {
        queryPage.addInSearch("waybillNo", nos);
      }
      queryPage.addNotEqualSearch("status", "0");
      return findAllBy(queryPage);
    }
  }

  /**
   * 运单号重用获取可用运单
   * 
   * @param waybillNoSet 入参
   * @return null（查询结果仅打印输出）
   */
  public List<String> getWaybillNoByOrderNos(Set<String> waybillNoSet) {
    logger.trace("Entering dao......");
    Map<String, Object> map = new HashMap<String, Object>();

    // The set is bound whole to :no, and findBySqlWithIn expands it into the IN list.
    map.put("no", waybillNoSet);
    List<ColumnType> scalarList = new ArrayList<ColumnType>();

    String sql =
            "select WAYBILL_NO as waybillNo from T_EXP_WAYBILL_DIGEST where STATUS != '0' and WAYBILL_NO in(:no)";
    scalarList.add(new ColumnType("waybillNo"));

    List<String> list =
            super.findBySqlWithIn(sql, map, null, scalarList, String.class);
    System.out.println(list);
    return null;
  }

  /**
   * 运单号重用获取可用运单
   * 
   * @param waybillNoSet 入参
   * @param choice 控制条件
   * @return 运单号码列表
   */
  public List<String> getWaybillNoByNos(Set<String> waybillNoSet, int choice) {
    logger.trace("Entering dao........");
    List<String> sList = new ArrayList<String>();

    // The only bound argument is the excluded status; the numbers are written into the SQL text
    // itself.
    List<Object> args = new ArrayList<Object>();
    // 排除状态为0的运单号
    args.add("0");

    // 拼装运单号字符串（单引号转义）
    String nos = "";
    for (String no : waybillNoSet) {
      // Each number is quoted and any quote inside it is doubled, so AB'C becomes 'AB''C'. The
      // trailing comma is stripped just after the loop.
      String s = "'" + StringUtils.replace(no, "'", "''") + "',";
      nos += s;
    }
    nos = StringUtils.removeEnd(nos, ",");
    List<ColumnType> scalarList = new ArrayList<ColumnType>();
    // 通过检索条件得到本地可重用运单号
    String sql =
            "select WAYBILL_NO as waybillNo from T_EXP_WAYBILL_DIGEST where STATUS != ?";
    // choice picks the column compared against the list: 1 is the waybill number, 2 the order
    // number and 3 the return waybill number. Any other value adds no IN clause, so all rows with
    // status other than 0 are returned.
    switch (choice) {
      case 1:
        sql += " and WAYBILL_NO in(" + nos + ")";
        break;
      case 2:
        sql += " and ORDER_NO in(" + nos + ")";
        break;
      case 3:
        sql += " and RETURN_WAYBILL_NO in(" + nos + ")";
        break;
    }
    scalarList.add(new ColumnType("waybillNo"));

    // Each row maps into a digest with only waybillNo set, which is then copied out as a plain
    // list of strings.
    List<ExpWaybillDigest> list = super.findBySql(sql, args, null, scalarList,
            ExpWaybillDigest.class);

    for (ExpWaybillDigest d : list) {
      sList.add(d.getWaybillNo());
    }
    return sList;
  }

  /**
   * 跟踪查询
   * 
   * @param queryPage 分页信息
   * @param waybills 运单列表 "'123457820333','123457820333','123457820333'"
   * @return 返回跟踪信息
   */
  public IPage<WaybillTraceQueryDto> searchWaybillTraceByPage(QueryPage queryPage,
          String waybills) {
    logger.trace("Entering dao......");

    String sql = "";

    List<Object> args = new ArrayList<Object>();

    // The whole waybills string goes in as one bound argument to the table function
    // FUN_GET_TRACE_INFO, in the quoted, comma-separated form the doc comment shows. OP_CODE || ''
    // yields text in SQL, and the scalar declared below reads it back as an integer.
    sql =
            "SELECT ID as id,WAYBILL_NO as waybillNo,CREATE_TIME as opTime,FREQUENCY_NO as opFreq,ORG_CODE as orgCode,OP_CODE || '' as opCode,PREVIOUS_ORG_CODE as previousOrgCode,NEXT_ORG_CODE as nextOrgCode,CREATE_USER_CODE as createUserCode,CREATE_USER_NAME as createUserName,EMP_CODE as empCode,EMP_NAME as empName,IO_TYPE as ioType,REV_NAME as revName,REV_TYPE as revType,FAIL_TYPE as failType,FAIL_DESC as failDesc,CONTAINER_NO as containerNo,UPLOAD_TIME as upLoadTime,EFFECTIVE_TYPE_CODE as effectiveTypeCode,WEIGH_WEIGHT as weightWeight,INPUT_WEIGHT as inputWeight,VOLUME_WEIGHT as volumeWeight  FROM TABLE(ytexp.FUN_GET_TRACE_INFO(?))";
    // 查询参数
    args.add(waybills);

    // 设置查询条件/标量
    queryPage.addQueryCondition("status", waybills);
    // Every alias in the SELECT needs a scalar here with the same name so the rows can be mapped
    // onto WaybillTraceQueryDto. The three weights are typed as double and opCode as integer.
    queryPage.addScalar("id");
    queryPage.addScalar("waybillNo");
    queryPage.addScalar("opTime");
    queryPage.addScalar("opFreq");
    queryPage.addScalar("orgCode");
    queryPage.addScalar("opCode", Hibernate.INTEGER);
    queryPage.addScalar("previousOrgCode");
    queryPage.addScalar("nextOrgCode");
    queryPage.addScalar("createUserCode");
    queryPage.addScalar("createUserName");
    queryPage.addScalar("empCode");
    queryPage.addScalar("empName");
    queryPage.addScalar("ioType");
    queryPage.addScalar("revName");
    queryPage.addScalar("revType");
    queryPage.addScalar("failType");
    queryPage.addScalar("failDesc");
    queryPage.addScalar("containerNo");
    queryPage.addScalar("upLoadTime");
    queryPage.addScalar("effectiveTypeCode");
    queryPage.addScalar("weightWeight", Hibernate.DOUBLE);
    queryPage.addScalar("inputWeight", Hibernate.DOUBLE);
    queryPage.addScalar("volumeWeight", Hibernate.DOUBLE);
    // The page object carries the SQL and the scalars together, so findPageBySql takes everything
    // it needs from it.
    queryPage.setSqlString(sql);

    return super.findPageBySql(queryPage, WaybillTraceQueryDto.class);

  }

  // 按照用品创建时间 和开始运单号和结束运单号检查用品的运单是否已经被使用
  public List<String> findUsedMat(String startNo, String endNo, Date startDate) {
    String subStartNum = "";
    // When startNo is not blank it must have at least five characters, or substring throws. A
    // blank startNo leaves an empty prefix, so the LIKE matches any number.
    if (StringUtils.isNotBlank(startNo)) {
      subStartNum = startNo.substring(0, 5);
    }
    StringBuilder hql = new StringBuilder("select e.waybillNo from ");
    hql.append(ExpWaybillDigest.class.getName()).append(" e ");
    hql.append(" where ");
    // waybillNo is a string, so between compares text, not numbers. The prefix LIKE narrows the
    // range to numbers sharing the first five characters, so 12345000100 to 12345000199 keeps only
    // numbers starting with 12345.
    hql.append(" ( e.waybillNo between ? and ").append(" ? ").append(" ) ");
    // The prefix is written into the text with its quotes doubled, while the range bounds are
    // bound as the first two arguments.
    hql.append(" and e.waybillNo like '" + StringUtils.replace(subStartNum, "'", "''") + "%" + "'");

    List<Object> args = new ArrayList<Object>();
    args.add(startNo);
    args.add(endNo);

    // 按照用品创建时间检索，不按时间排除用品被使用情况
    if (startDate != null) {
      hql.append(" and ").append(" ").append(" e.createTime").append(">= ? ").append("  ");
      args.add(startDate);
    }
    System.err.println(hql.toString());
    return (List<String>) super.findByHql(hql.toString(), args, null);

  }

  /**
   * 通过运单号集合 获取运单的发到场信息
   */
  @SuppressWarnings("unchecked")
  public List<ExpWaybillDigest> findWaybillSendDeliveryInfos(List<String> waybillNos,
          Date startTime) {
    logger.trace("Entering dao......");
    // A null or empty list gives an empty list, not null, and no query is run.
    if (waybillNos == null || waybillNos.size() == 0) {
      return new ArrayList<ExpWaybillDigest>(0);
    }
    StringBuffer sql = new StringBuffer();
    Map<String, Object> args = new HashMap<String, Object>();
    List<ColumnType> scallarList = new ArrayList<ColumnType>();
    // 字段查询
    sql.append("SELECT ");
    sql.append("t.waybill_no as waybillNo,");
    sql.append("t.taking_flag as takingFlg,");
    sql.append("t.delivery_flag as deliveryFlg,");
    sql.append("t.signature_flag as signatureFlag,");
    sql.append("t.taking_emp_code as takingEmpCode,");
    sql.append("t.taking_emp_name as takingEmpName,");
    sql.append("t.source_org_code as sourceOrgCode,");
    sql.append("t.send_time as sendTime,");
    sql.append("t.collect_weight as collectWeight,");
    sql.append("t.delivery_emp_code as deliveryEmpCode,");
    sql.append("t.delivery_emp_name as deliveryEmpName,");
    sql.append("t.delivery_org_code as deliveryOrgCode,");
    sql.append("t.siginoff_org_code as siginoffOrgCode,");
    sql.append("t.delivery_time as deliveryTime,");
    sql.append("t.receive_time as reveiveTime,");
    sql.append("t.siginoff_customer_name as siginoffCustomerName");
    // 主查询
    sql.append(" FROM YTEXP.T_EXP_WAYBILL_DIGEST t");
    sql.append(" WHERE T.WAYBILL_NO IN (:waybillNos)");
    // 返回结果字段类型
    scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
    scallarList.add(new ColumnType("takingFlg", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryFlg", Hibernate.STRING));
    scallarList.add(new ColumnType("signatureFlag", Hibernate.STRING));
    scallarList.add(new ColumnType("takingEmpCode", Hibernate.STRING));
    scallarList.add(new ColumnType("takingEmpName", Hibernate.STRING));
    scallarList.add(new ColumnType("sourceOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("sendTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("collectWeight", Hibernate.DOUBLE));
    scallarList.add(new ColumnType("deliveryEmpCode", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryEmpName", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("siginoffOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("reveiveTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("siginoffCustomerName", Hibernate.STRING));
    // 参数
    args.put("waybillNos", waybillNos);
    // With a start time, rows are also bounded below by the partition id that
    // DateUtils.getPidFromDate derives from it; without one, every partition is searched.
    if (startTime != null) {
      // 根据日期获得分区pid
      String pid = DateUtils.getPidFromDate(startTime);
      sql.append(" AND T.PID >= :pid");
      args.put("pid", pid);
    }
    return super.findBySqlWithIn(sql.toString(), args, null, scallarList,
            ExpWaybillDigest.class);
  }

  /**
   * 检索营业网点每日未录入运单明细信息（快件录入异常处理）
   */
  @SuppressWarnings("unchecked")
  public List<ExpWaybillDigest> queryNoInputDigest(ExpWaybillInput record) {
    StringBuffer sql = new StringBuffer();
    Map<String, Object> args = new HashMap<String, Object>();
    List<ColumnType> scallarList = new ArrayList<ColumnType>();
    // 字段查询
    sql.append("SELECT ");
    sql.append("t.waybill_no as waybillNo,");
    sql.append("t.taking_flag as takingFlg,");
    sql.append("t.delivery_flag as deliveryFlg,");
    sql.append("t.signature_flag as signatureFlag,");
    sql.append("t.taking_emp_code as takingEmpCode,");
    sql.append("t.taking_emp_name as takingEmpName,");
    sql.append("t.source_org_code as sourceOrgCode,");
    sql.append("t.create_time as createTime,");
    sql.append("t.send_time as sendTime,");
    sql.append("t.collect_weight as collectWeight,");
    sql.append("t.delivery_emp_code as deliveryEmpCode,");
    sql.append("t.delivery_emp_name as deliveryEmpName,");
    sql.append("t.delivery_org_code as deliveryOrgCode,");
    sql.append("t.siginoff_org_code as siginoffOrgCode,");
    sql.append("t.delivery_time as deliveryTime,");
    sql.append("t.receive_time as reveiveTime,");
    sql.append("t.siginoff_customer_name as siginoffCustomerName");
    // 主查询
    sql.append(" FROM YTEXP.T_EXP_WAYBILL_DIGEST t");
    // The record's sourceOrgCode is matched against the BILL_SOURCE_ORG_CODE column.
    sql.append(" WHERE T.BILL_SOURCE_ORG_CODE  = :billSourceOrgCode");
    args.put("billSourceOrgCode", record.getSourceOrgCode());
    // 返回结果字段类型
    scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
    scallarList.add(new ColumnType("takingFlg", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryFlg", Hibernate.STRING));
    scallarList.add(new ColumnType("signatureFlag", Hibernate.STRING));
    scallarList.add(new ColumnType("takingEmpCode", Hibernate.STRING));
    scallarList.add(new ColumnType("takingEmpName", Hibernate.STRING));
    scallarList.add(new ColumnType("sourceOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("sendTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("collectWeight", Hibernate.DOUBLE));
    scallarList.add(new ColumnType("deliveryEmpCode", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryEmpName", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("siginoffOrgCode", Hibernate.STRING));
    scallarList.add(new ColumnType("deliveryTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("reveiveTime", Hibernate.TIMESTAMP));
    scallarList.add(new ColumnType("siginoffCustomerName", Hibernate.STRING));

    // createTime sets the lower bound on both the partition id and create_time.
    if (record.getCreateTime() != null) {
      // 根据创建日期获得分区pid
      String pid = DateUtils.getPidFromDate(record.getCreateTime());
      sql.append(" AND T.PID >= :pid");
      args.put("pid", pid);
      sql.append(" AND T.create_time >= :createTime");
      args.put("createTime", record.getCreateTime());
    }
    // sendTime sets the upper bound on create_time and on the partition id. It is bound under the
    // separate names pid2 and sendTime so both bounds can be present together.
    if (record.getSendTime() != null) {
      // 根据日期获得分区pid
      String pid = DateUtils.getPidFromDate(record.getSendTime());
      sql.append(" AND T.PID <= :pid2");
      args.put("pid2", pid);
      sql.append(" AND T.create_time <= :sendTime");
      args.put("sendTime", record.getSendTime());
    }
    // The fixed filters require no input type, an EXP_TYPE of 10 and a number not starting with H;
    // status is not filtered.
    sql.append(" AND T.INPUT_TYPE is null AND T.EXP_TYPE='10' AND T.WAYBILL_NO NOT LIKE 'H%' ");
    return super.findBySqlWithIn(sql.toString(), args, null, scallarList,
            ExpWaybillDigest.class);
  }

  /**
   * 检查运单用品的最新的运单被使用过
   * */
  @SuppressWarnings("unchecked")
  public List<ExpWaybillDigest> findUsedWayBillMat(String startNo, String endNo, Date startDate) {
    List<ColumnType> scallarList = new ArrayList<ColumnType>();
    // The bound arguments are, in order: start, end and start for the outer range and prefix; then
    // the optional start date; then start, end and start again for the subquery. Any change to the
    // SQL must keep this order.
    StringBuilder sql =
            new StringBuilder(
                    "select e.waybill_no as waybillNo,e.frst_op_time as firstOpTime from ytexp.T_EXP_WAYBILL_DIGEST e  ");
    sql.append(" where  ( e.waybill_no between ? and  ?  ) ");
    // substr(?,1,5) takes the first five characters of startNo in SQL, so a shorter startNo gives
    // a shorter prefix instead of failing.
    sql.append(" and e.waybill_no like substr(?,1,5)||'%' ");
    List<Object> args = new ArrayList<Object>();
    args.add(startNo);
    args.add(endNo);
    args.add(startNo);
    if (startDate != null) {
      sql.append(" and e.create_time>= ? ");
      args.add(startDate);
    }

    // Rows whose first operation time equals the fixed date literal are left out.
    sql.append(" and e.frst_op_time != to_date('2099-12-31','yyyy-mm-dd')");
    // The subquery finds the latest create time in the same range and prefix, without the
    // start-date or first-operation-time filters. Only outer rows created at exactly that time are
    // returned, so ties all come back, and the result is empty when the latest row fails the other
    // filters.
    sql.append(" and e.create_time = ((SELECT MAX(CREATE_TIME) FROM YTEXP.T_EXP_WAYBILL_DIGEST d");
    sql.append(" where  ( d.waybill_no between ? and  ?  )");
    sql.append(" and d.waybill_no like substr(?,1,5)||'%')) ");

    args.add(startNo);
    args.add(endNo);
    args.add(startNo);

    scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
    scallarList.add(new ColumnType("firstOpTime", Hibernate.TIMESTAMP));
    return super.findBySql(sql.toString(), args, null, scallarList,
            ExpWaybillDigest.class);
  }

  /**
   * 该方法用于返回调用方法inputDigestInfo 需要的count.用于分页 .
   * 
   * @param waybillNO 从页面上获得的来的查询条件 运单编号.
   * @param startTime 查询开始时间.
   * @param endTime 查询结束时间.
   * @param empCode 营业员账号.
   * @param orgCode 机构编号.
   * @param sendUserName 寄件人名称.
   * @return 返回调用方法inputDigestInfo 需要的count.
   */
  public int inputDigestInfoCount(String waybillNO, String startTime, String endTime,
          String empCode, String orgCode, String sendUserName) {
    logger.trace("entering dao...");

    // The fixed filters match expType 10, waybillInputFlg 0, numbers not starting with H and
    // status other than 0. Each optional filter below appends its clause and its argument
    // together, so placeholders and arguments stay aligned.
    StringBuilder hql =
            new StringBuilder("select t from " + ExpWaybillDigest.class.getName())
                    .append(" t where expType=10 and waybillInputFlg=0 and waybillNo not like 'H%' and status <> ")
                    .append("0");

    List<Object> args = new ArrayList<Object>();

    if (StringUtils.isNotEmpty(waybillNO)) {
      hql.append(" and waybillNo = ? ");
      args.add(waybillNO);
    }
    // An empty string skips its filter. Time strings are parsed by DateUtils.convert before
    // binding.
    if (StringUtils.isNotEmpty(startTime)) {
      hql.append(" and sendTime >= ? ");
      args.add(DateUtils.convert(startTime));
    }
    if (StringUtils.isNotEmpty(endTime)) {
      hql.append(" and sendTime <= ? ");
      args.add(DateUtils.convert(endTime));
    }

    if (StringUtils.isNotEmpty(empCode)) {
      hql.append(" and takingEmpCode = ? ");
      args.add(empCode);
    }
    if (StringUtils.isNotEmpty(orgCode)) {
      hql.append(" and billSourceOrgCode = ? ");
      args.add(orgCode);
    }
    if (StringUtils.isNotEmpty(sendUserName)) {
      // The name is wrapped as %name%, so it matches anywhere in senderCustomerName, and any % or
      // _ in the input also act as wildcards.
      hql.append(" and senderCustomerName like ? ");
      args.add("%" + sendUserName + "%");
    }
    // super.count returns the number of rows matching the built query and its arguments.
    return super.count(hql.toString(), args);

  }

}
