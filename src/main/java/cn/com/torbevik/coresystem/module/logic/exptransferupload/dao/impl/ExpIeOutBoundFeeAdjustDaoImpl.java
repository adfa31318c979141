/*
 * Reads and writes outbound fee adjustment records and reads the outbound operation records they
 * adjust, through the Hibernate-based BaseEntityDao. The query methods build native SQL by hand.
 * Each column is selected under an alias, and each alias is registered with a Hibernate type,
 * either in a local ColumnType list or on the QueryPage, so the base class can map result rows
 * onto ExpIeOutBoundFeeAdjust or ExpOpRecordIeOutbound beans. Filters are appended after a fixed
 * leading predicate. Their values are kept in a parameter list or as QueryPage conditions, in the
 * same order as their ? placeholders. The two-argument save writes an adjustment and updates its
 * outbound record in one Hibernate transaction.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeOutBoundFeeAdjust;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpIeOutBoundFeeAjustDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类 ExpIeOutboundFeeAdjustDaoImpl.java的实现描述：出境费用调整Dao实现
 */
public class ExpIeOutBoundFeeAdjustDaoImpl extends
        BaseEntityDao<ExpIeOutBoundFeeAdjust> implements
        IExpIeOutBoundFeeAjustDao {
    /**
     * 日志实例
     */
    protected static Logger logger = LoggerFactory.getLogger(ExpIeOutBoundFeeAdjustDaoImpl.class);
    /**
     * 统计出境费用调整表中运单号的数目
     */
    public int countAdjust(String waybillNo) {
        // Positional parameter list for the HQL below; its single entry fills the one ?
        // placeholder.
        List<Object> args = new ArrayList<Object>();
        // This is HQL over the mapped entity rather than native SQL, so the filter applies to the
        // entity's waybillNo property. BaseEntityDao.count binds args in order and returns how
        // many adjustment rows carry this waybill number.
        StringBuilder queryString = new StringBuilder(
                "from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeOutBoundFeeAdjust a where a.waybillNo = ? ");
        args.add(waybillNo);
        return super.count(queryString.toString(), args);
    }

    /**
     * Loads outbound operation records by one number, matched exactly against WAYBILL_NO when
     * isWaybillNo is true and against EXCHANGE_WAYBILL_NO otherwise. Rows whose STATUS is the
     * string "0" are excluded. The whole list is returned, which may hold several records or none.
     */
    public List<ExpOpRecordIeOutbound> findOutBoundByNo(String domainNo, boolean isWaybillNo) {
    	logger.debug("ExpIeOutBoundFeeAdjustDaoImpl findOutBoundByNo begin...");
    	StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		// Every select item carries an alias equal to a property name. The scalar list below
		// registers the same aliases, and the base class uses them to fill ExpOpRecordIeOutbound,
		// so a column added here needs a matching ColumnType entry.
		sql.append("ID                     as id");
		sql.append(",WAYBILL_NO            as waybillNo");
		sql.append(",EXP_TYPE              as expType");
		sql.append(",PKG_QTY               as pkgQty");
		sql.append(",AGENT_NAME            as agentName");
		sql.append(",AGENT_NO              as agentNo");
		sql.append(",CARRIER_NO            as carrierNo");
		sql.append(",CARRIER_NAME          as carrierName");
		sql.append(",EXCHANGE_WAYBILL_NO   as exchangeWaybillNo");
		sql.append(",HS_NO                 as hsNo");
		sql.append(",DES_ORG_CODE          as desOrgCode");
		sql.append(",IN_FEE_WEIGHT         as inFeeWeight");
		sql.append(",WEIGH_WEIGHT          as weighWeight");
		sql.append(",PKG_LENGTH            as pkgLength");
		sql.append(",PKG_WIDTH             as pkgWidth");
		sql.append(",PKG_HEIGHT            as pkgHeight");
		sql.append(",INPUT_WEIGHT          as inputWeight");
		sql.append(",VOLUME_WEIGHT         as volumeWeight");
		sql.append(",OUT_FEE_WEIGHT        as outFeeWeight");
		sql.append(",REF_CHARGE_FEE        as refChargeFee");
		sql.append(",CHARGE_FEE            as chargeFee");
		sql.append(",REF_PAY_FEE           as refPayFee");
		sql.append(",PAY_FEE               as payFee");
		sql.append(",ORG_CODE              as orgCode");
		sql.append(",ORG_NAME              as orgName");
		sql.append(",BACKUP1               as backup1");
		sql.append(",BACKUP2               as backup2");
		sql.append(",BACKUP3               as backup3");
		sql.append(",BACKUP4               as backup4");
		sql.append(",BACKUP5               as backup5");
		sql.append(",REMARK                as remark");
		sql.append(",STATUS                as status");
		sql.append(",TRANSFER_STATUS       as transferStatus");
		sql.append(",CREATE_TIME           as createTime");
		sql.append(",CREATE_USER_CODE      as createUserCode");
		sql.append(",CREATE_USER_NAME      as createUserName");
		sql.append(",CREATE_ORG_CODE       as createOrgCode");
		sql.append(",CREATE_TERMINAL       as createTerminal");
		sql.append(",DEVICE_TYPE           as deviceType");
		sql.append(",REF_ID                as refId");
		sql.append(",MODIFY_TIME           as modifyTime");
		sql.append(",MODIFY_USER_CODE      as modifyUserCode");
		sql.append(",MODIFY_USER_NAME      as modifyUserName");
		sql.append(",MODIFY_ORG_CODE       as modifyOrgCode");
		sql.append(",MODIFY_TERMINAL       as modifyTerminal");
		sql.append(",AUX_OP_CODE           as auxOpCode");
		sql.append(",OP_CODE               as opCode");
		sql.append(",FREQUENCY_NO          as frequencyNo");
		sql.append(",TRACE_STATUS          as traceStatus");
		sql.append(",UPLOAD_TIME           as uploadTime");
		sql.append(",CHARGE_OIL_FEE        as chargeOilFee");
		sql.append(",PAY_OIL_FEE           as payOilFee");
		// FROM is the last fixed part; the WHERE clause is appended only after the scalar list is
		// built, so the statement is complete only after the branch below.
		sql.append(" FROM YTEXP.T_EXP_OP_RECORD_IEOUTBOUND");

		// Types for the aliases above: the numeric measures and fees are read as Double, pkgQty
		// and opCode as Integer, and the three time columns as Hibernate.DATE.
		List<ColumnType> scalarList = new ArrayList<ColumnType>();
		List<Object> paramList = new ArrayList<Object>();
		scalarList.add(new ColumnType("id", Hibernate.STRING));
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("expType", Hibernate.STRING));
		scalarList.add(new ColumnType("pkgQty", Hibernate.INTEGER));
		scalarList.add(new ColumnType("agentName", Hibernate.STRING));
		scalarList.add(new ColumnType("agentNo", Hibernate.STRING));
		scalarList.add(new ColumnType("carrierNo", Hibernate.STRING));
		scalarList.add(new ColumnType("carrierName", Hibernate.STRING));
		scalarList.add(new ColumnType("exchangeWaybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("hsNo", Hibernate.STRING));
		scalarList.add(new ColumnType("desOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("inFeeWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("weighWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgLength", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgWidth", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("pkgHeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("inputWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("volumeWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("outFeeWeight", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("refChargeFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("chargeFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("refPayFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("payFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("orgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("orgName", Hibernate.STRING));
		scalarList.add(new ColumnType("backup1", Hibernate.STRING));
		scalarList.add(new ColumnType("backup2", Hibernate.STRING));
		scalarList.add(new ColumnType("backup3", Hibernate.STRING));
		scalarList.add(new ColumnType("backup4", Hibernate.STRING));
		scalarList.add(new ColumnType("backup5", Hibernate.STRING));
		scalarList.add(new ColumnType("remark", Hibernate.STRING));
		scalarList.add(new ColumnType("status", Hibernate.STRING));
		scalarList.add(new ColumnType("transferStatus", Hibernate.STRING));
		// Hibernate.DATE is the date-only mapping (java.sql.Date), unlike the TIMESTAMP mapping
		// used in queryByPage and search.
		scalarList.add(new ColumnType("createTime", Hibernate.DATE));
		scalarList.add(new ColumnType("createUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("createTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("deviceType", Hibernate.STRING));
		scalarList.add(new ColumnType("refId", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTime", Hibernate.DATE));
		scalarList.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("modifyTerminal", Hibernate.STRING));
		scalarList.add(new ColumnType("auxOpCode", Hibernate.STRING));
		scalarList.add(new ColumnType("opCode", Hibernate.INTEGER));
		scalarList.add(new ColumnType("frequencyNo", Hibernate.STRING));
		scalarList.add(new ColumnType("traceStatus", Hibernate.STRING));
		scalarList.add(new ColumnType("uploadTime", Hibernate.DATE));
		scalarList.add(new ColumnType("chargeOilFee", Hibernate.DOUBLE));
		scalarList.add(new ColumnType("payOilFee", Hibernate.DOUBLE));

		
		// The status is bound as a parameter rather than inlined. The literal "0" is added first
		// so it fills this first placeholder, ahead of the number bound below.
		sql.append(" WHERE STATUS <> ?");
		paramList.add("0");

		// Exactly one of the two number columns is filtered, so paramList always ends with two
		// entries: the status "0", then domainNo. Example: findOutBoundByNo("X1", false) gives
		// "... WHERE STATUS <> ? AND EXCHANGE_WAYBILL_NO = ?" with parameters ["0", "X1"].
		if (isWaybillNo) {
			sql.append(" AND  WAYBILL_NO = ?");
			paramList.add(domainNo);
		} else {
			sql.append(" AND EXCHANGE_WAYBILL_NO = ?");
			paramList.add(domainNo);
		}
		logger.debug("findOutBoundByNo sql:"+sql.toString());
		logger.debug("findOutBoundByNo paramList:"+paramList.get(0));
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl findOutBoundByNo end...");
    	// Runs the native SQL with the parameters in placeholder order and maps each row onto an
    	// ExpOpRecordIeOutbound through the aliases in scalarList.
    	return super.findBySql(sql.toString(), paramList, null, scalarList, ExpOpRecordIeOutbound.class);
    }

	/**
	 * Builds the full adjustment query for export, without paging. It uses the same aliases as
	 * queryByPage and is filtered by the waybillNo and exchWaybillNo conditions taken from the
	 * QueryPage. Every matching row is returned as an ExpIeOutBoundFeeAdjust bean.
	 */
	public List<ExpIeOutBoundFeeAdjust> exportInfo(QueryPage queryPage) {
    	logger.debug("ExpIeOutBoundFeeAdjustDaoImpl exportInfo begin...");
    	StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		
		// The tab characters inside the literal only separate the column from its alias in the SQL
		// text.
		sql.append("ID\t\t\t\t\t\t as id");//ID
		sql.append(",WAYBILL_NO              as waybillNo");//运单号
		sql.append(",EXCHANGE_WAYBILL_NO     as exchangeWaybillNo");//交换运单号
		sql.append(",ADJUST_REASON_CODE      as adjustReasonCode");//"费用调整原因编码"
		sql.append(",ADJUST_REASON_NAME      as adjustReasonName");//"费用调整原因名称"
		sql.append(",CHARGE_FEE              as chargeFee");//应收费用
		sql.append(",ADJUST_CHARGE_AMT       as adjustChargeAmount");//应收费用调整金额
		sql.append(",NEW_CHARGE_FEE          as newChargeFee");//应收费用调整后金额
		sql.append(",CHARGE_OIL_FEE          as chargeOilFee");//应收燃油费
		sql.append(",ADJUST_CHARGE_OIL_AMT   as adjustChargeOilAmount");//应收燃油费调整金额
		sql.append(",NEW_CHARGE_OIL_FEE      as newChargeOilFee");//应收燃油费调整后金额
		sql.append(",PAY_FEE                 as payFee");//应付费用
		sql.append(",ADJUST_PAY_AMT          as adjustPayAmount");//应付费用调整金额
		sql.append(",NEW_PAY_FEE             as newPayFee");//应付费用调整后金额
		sql.append(",PAY_OIL_FEE             as payOilFee");//应付燃油费
		sql.append(",ADJUST_PAY_OIL_AMT      as adjustPayOilAmount");//应付燃油费调整金额
		sql.append(",NEW_PAY_OIL_FEE         as newPayOilFee");//应付燃油费调整后金额
		sql.append(",REMARK                  as remark");//备注
		sql.append(",AGENT_NO                as agentNo");//代理公司编码
		sql.append(",AGENT_NAME              as agentName");//代理公司名称
		sql.append(",CARRIER_NO              as carrierNo");//承运商编码
		sql.append(",CARRIER_NAME            as carrierName");//承运商名称

		// The alias billSoureOrgCode must stay spelled identically here and in the scalar name
		// below, or the value will not reach the bean.
		sql.append(",BILL_SOURCE_ORG_CODE    as billSoureOrgCode");//单据来源网点编码
		sql.append(",BILL_SOURCE_ORG_NAME    as billSourceOrgName");//单据来源网点名称

		sql.append(",CREATE_TIME             as createTime");//建档时间
		sql.append(",CREATE_USER_CODE        as createUserCode");//建档用户编码
		sql.append(",CREATE_USER_NAME        as createUserName");//建档用户名称
		sql.append(",CREATE_ORG_CODE         as createOrgCode");//建档网点Code
		sql.append(",CREATE_ORG_NAME         as createOrgName");//建档网点名称
		
		sql.append(",MODIFY_TIME             as modifyTime");//修改时间
		sql.append(",MODIFY_USER_CODE        as modifyUserCode");//修改用户编码
		sql.append(",MODIFY_USER_NAME        as modifyUserName");//修改用户名称
		sql.append(",MODIFY_ORG_CODE         as modifyOrgCode");//修改网点Code
		sql.append(",MODIFY_ORG_NAME         as modifyOrgName");//修改网点名称
		
		sql.append(",REF_ID                  as refId");//源唯一标识
		

		
		sql.append(" FROM YTEXP.T_EXP_IE_OUTBOUNDFEE_ADJUST");//出境费用调整表
		
		// Scalars are registered on the QueryPage itself, and the list it accumulates is what
		// findBySql receives at the end, so each alias above needs one entry here with the same
		// name.
		queryPage.addScalar("id", Hibernate.STRING);
		queryPage.addScalar("waybillNo", Hibernate.STRING);
		queryPage.addScalar("exchangeWaybillNo", Hibernate.STRING);
		queryPage.addScalar("adjustReasonCode",Hibernate.STRING);
		queryPage.addScalar("adjustReasonName",Hibernate.STRING);
		queryPage.addScalar("chargeFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustChargeAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newChargeFee",Hibernate.DOUBLE);
		queryPage.addScalar("chargeOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustChargeOilAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newChargeOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("payFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustPayAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newPayFee",Hibernate.DOUBLE);
		queryPage.addScalar("payOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustPayOilAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newPayOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("remark", Hibernate.STRING);
		queryPage.addScalar("agentNo",Hibernate.STRING);
		queryPage.addScalar("agentName",Hibernate.STRING);
		queryPage.addScalar("carrierNo",Hibernate.STRING);
		queryPage.addScalar("carrierName",Hibernate.STRING);
		queryPage.addScalar("billSoureOrgCode",Hibernate.STRING);
		queryPage.addScalar("billSourceOrgName",Hibernate.STRING);
		// createTime and modifyTime use Hibernate.DATE here, whereas queryByPage registers them as
		// TIMESTAMP, so the export reads them through the date-only mapping.
		queryPage.addScalar("createTime", Hibernate.DATE);
		queryPage.addScalar("createUserCode", Hibernate.STRING);
		queryPage.addScalar("createUserName", Hibernate.STRING);
		queryPage.addScalar("createOrgCode", Hibernate.STRING);
		queryPage.addScalar("createOrgName", Hibernate.STRING);
		queryPage.addScalar("modifyTime", Hibernate.DATE);
		queryPage.addScalar("modifyUserCode", Hibernate.STRING);
		queryPage.addScalar("modifyUserName", Hibernate.STRING);
		queryPage.addScalar("modifyOrgCode", Hibernate.STRING);
		queryPage.addScalar("modifyOrgName", Hibernate.STRING);
		queryPage.addScalar("refId", Hibernate.STRING);
		
		
		
		// Conditions the caller placed on the QueryPage. Only two column names are turned into SQL
		// here; the rest are left in the list untouched.
		List<ColumnValue> args = queryPage.getQueryConditionList();//查询条件
		
		// Matched conditions are collected here and removed after the loop, because removing from
		// args while iterating it with for-each would throw ConcurrentModificationException.
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		// Values for the placeholders, added in the same order as the AND clauses so each ? gets
		// its own value.
		List<Object> paramList = new ArrayList<Object>();
		// A tautology that lets every filter begin with AND, whether or not an earlier filter was
		// added.
		sql.append(" WHERE 1 = 1");
		
		if (null != args && args.size() > 0) {
			// 根据查询条件组合成SQL
			for (ColumnValue cv : args) {
				// Conditions for which isNotNullValue is false add no clause, add no parameter and
				// stay in args.
				if (cv.isNotNullValue()) {
					// Column names are compared ignoring case, so "WAYBILLNO" also matches, and
					// both filters are exact equality. Example: conditions waybillNo=A and
					// exchWaybillNo=B give "WHERE 1 = 1 AND WAYBILL_NO = ? AND EXCHANGE_WAYBILL_NO
					// = ?" with paramList [A, B].
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {// 运单号精确
						sql.append(" AND WAYBILL_NO = ?");
						paramList.add(cv.getValue());
						remove.add(cv);
					}  else if ("exchWaybillNo".equalsIgnoreCase(cv
							.getColumnName())) {
						sql.append(" AND EXCHANGE_WAYBILL_NO = ?");
						paramList.add(cv.getValue());
						remove.add(cv);
					}
				}
			}
		} else {
			logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage args.size: "
					+ args.size());
		}

		// Removes the conditions already written into the SQL from the list that
		// getQueryConditionList returned.
		args.removeAll(remove);		
		// The SQL is also stored on the QueryPage, although findBySql below receives it directly.
		queryPage.setSqlString(sql.toString());		
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage sql:"
				+ sql.toString());		
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl exportInfo end...");

		// Runs unpaged: the SQL and paramList are passed explicitly, and rows are mapped through
		// the scalar list accumulated on queryPage.
		return super.findBySql(sql.toString(), paramList, null,
				queryPage.getScalarList(), ExpIeOutBoundFeeAdjust.class);

	}
    
    
    /**
     * Paged variant of the same adjustment query. It builds the SQL and the scalar list on the
     * QueryPage, then hands the QueryPage and the bean class to findPageBySql, which does the
     * execution.
     */
    public IPage<ExpIeOutBoundFeeAdjust> queryByPage(QueryPage queryPage) {
    	logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage begin...");
    	StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		
		sql.append("ID\t\t\t\t\t\t as id");//ID
		sql.append(",WAYBILL_NO              as waybillNo");//运单号
		sql.append(",EXCHANGE_WAYBILL_NO     as exchangeWaybillNo");//交换运单号
		sql.append(",ADJUST_REASON_CODE      as adjustReasonCode");//"费用调整原因编码"
		sql.append(",ADJUST_REASON_NAME      as adjustReasonName");//"费用调整原因名称"
		sql.append(",CHARGE_FEE              as chargeFee");//应收费用
		sql.append(",ADJUST_CHARGE_AMT       as adjustChargeAmount");//应收费用调整金额
		sql.append(",NEW_CHARGE_FEE          as newChargeFee");//应收费用调整后金额
		sql.append(",CHARGE_OIL_FEE          as chargeOilFee");//应收燃油费
		sql.append(",ADJUST_CHARGE_OIL_AMT   as adjustChargeOilAmount");//应收燃油费调整金额
		sql.append(",NEW_CHARGE_OIL_FEE      as newChargeOilFee");//应收燃油费调整后金额
		sql.append(",PAY_FEE                 as payFee");//应付费用
		sql.append(",ADJUST_PAY_AMT          as adjustPayAmount");//应付费用调整金额
		sql.append(",NEW_PAY_FEE             as newPayFee");//应付费用调整后金额
		sql.append(",PAY_OIL_FEE             as payOilFee");//应付燃油费
		sql.append(",ADJUST_PAY_OIL_AMT      as adjustPayOilAmount");//应付燃油费调整金额
		sql.append(",NEW_PAY_OIL_FEE         as newPayOilFee");//应付燃油费调整后金额
		sql.append(",REMARK                  as remark");//备注
		sql.append(",AGENT_NO                as agentNo");//代理公司编码
		sql.append(",AGENT_NAME              as agentName");//代理公司名称
		sql.append(",CARRIER_NO              as carrierNo");//承运商编码
		sql.append(",CARRIER_NAME            as carrierName");//承运商名称

		sql.append(",BILL_SOURCE_ORG_CODE    as billSoureOrgCode");//单据来源网点编码
		sql.append(",BILL_SOURCE_ORG_NAME    as billSourceOrgName");//单据来源网点名称

		sql.append(",CREATE_TIME             as createTime");//建档时间
		sql.append(",CREATE_USER_CODE        as createUserCode");//建档用户编码
		sql.append(",CREATE_USER_NAME        as createUserName");//建档用户名称
		sql.append(",CREATE_ORG_CODE         as createOrgCode");//建档网点Code
		sql.append(",CREATE_ORG_NAME         as createOrgName");//建档网点名称
		
		sql.append(",MODIFY_TIME             as modifyTime");//修改时间
		sql.append(",MODIFY_USER_CODE        as modifyUserCode");//修改用户编码
		sql.append(",MODIFY_USER_NAME        as modifyUserName");//修改用户名称
		sql.append(",MODIFY_ORG_CODE         as modifyOrgCode");//修改网点Code
		sql.append(",MODIFY_ORG_NAME         as modifyOrgName");//修改网点名称
		
		sql.append(",REF_ID                  as refId");//源唯一标识
		

		
		sql.append(" FROM YTEXP.T_EXP_IE_OUTBOUNDFEE_ADJUST");//出境费用调整表
		
		List<Object> paramList = new ArrayList<Object>();
		
		queryPage.addScalar("id", Hibernate.STRING);
		queryPage.addScalar("waybillNo", Hibernate.STRING);
		queryPage.addScalar("exchangeWaybillNo", Hibernate.STRING);
		queryPage.addScalar("adjustReasonCode",Hibernate.STRING);
		queryPage.addScalar("adjustReasonName",Hibernate.STRING);
		queryPage.addScalar("chargeFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustChargeAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newChargeFee",Hibernate.DOUBLE);
		queryPage.addScalar("chargeOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustChargeOilAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newChargeOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("payFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustPayAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newPayFee",Hibernate.DOUBLE);
		queryPage.addScalar("payOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("adjustPayOilAmount",Hibernate.DOUBLE);
		queryPage.addScalar("newPayOilFee",Hibernate.DOUBLE);
		queryPage.addScalar("remark", Hibernate.STRING);
		queryPage.addScalar("agentNo",Hibernate.STRING);
		queryPage.addScalar("agentName",Hibernate.STRING);
		queryPage.addScalar("carrierNo",Hibernate.STRING);
		queryPage.addScalar("carrierName",Hibernate.STRING);
		queryPage.addScalar("billSoureOrgCode",Hibernate.STRING);
		queryPage.addScalar("billSourceOrgName",Hibernate.STRING);
		// TIMESTAMP keeps the time of day for createTime and modifyTime in the paged results.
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
		
		
		
		List<ColumnValue> args = queryPage.getQueryConditionList();//查询条件
		
		List<ColumnValue> remove = new ArrayList<ColumnValue>();
		sql.append(" WHERE 1 = 1");
		
		// As in exportInfo, only the waybillNo and exchWaybillNo conditions (compared ignoring
		// case) add exact-match clauses. Here no value is copied out and nothing is added to
		// remove, so every condition stays in the QueryPage list that findPageBySql receives.
		if (null != args && args.size() > 0) {
			// 根据查询条件组合成SQL
			for (ColumnValue cv : args) {
				if (cv.isNotNullValue()) {
					if ("waybillNo".equalsIgnoreCase(cv.getColumnName())) {// 运单号精确
						sql.append(" AND WAYBILL_NO = ?");
					}  else if ("exchWaybillNo".equalsIgnoreCase(cv
							.getColumnName())) {
						sql.append(" AND EXCHANGE_WAYBILL_NO = ?");
					}
				}
			}
		} else {
			logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage args.size: "
					+ args.size());
		}

		args.removeAll(remove);		
		queryPage.setSqlString(sql.toString());		
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage sql:"
				+ sql.toString());
		
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl queryByPage end...");

		// Receives queryPage with the SQL, scalars and conditions set above, and returns an IPage
		// of ExpIeOutBoundFeeAdjust beans.
		return super.findPageBySql(queryPage, ExpIeOutBoundFeeAdjust.class);
    }

    /**
     * 页面保存
     */
	@Override
	public String save(ExpIeOutBoundFeeAdjust item) {
		// Delegates to BaseEntityDao.save. A DaoException is logged and turned into the string
		// "error" rather than rethrown, so callers must compare the result against "error" before
		// treating it as an id. On success it returns the id the entity holds after super.save.
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl save begin...");

		try {
			super.save(item);
		} catch (DaoException e) {
			logger.error("save error:" + e.getMessage());
			return "error";
		}
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl save end...");
		return item.getId();
	}

	/**
	 * Persists a new adjustment and updates the outbound record it belongs to in one transaction,
	 * so either both writes commit or, on a HibernateException, both roll back. Returns
	 * "save_success" or "error"; unlike the one-argument save, no id is returned.
	 */
	public String save(ExpIeOutBoundFeeAdjust itemAdjust,
			ExpOpRecordIeOutbound itemOutBoundInfo) {
		// Uses the session factory's current session directly, so the explicit transaction begun
		// below covers both writes.
		Session session = getHibernateTemplate().getSessionFactory()
				.getCurrentSession();
		Transaction tx = session.beginTransaction();
		try {
			// save inserts itemAdjust as a new row. update attaches itemOutBoundInfo as an
			// existing persistent row, so the outbound record must already exist and carry its
			// identifier.
			session.save(itemAdjust);
			session.update(itemOutBoundInfo);
			// Commit makes the insert and the update take effect together.
			tx.commit();
			return "save_success";
		} catch (HibernateException e) {
			// Rollback undoes the insert if the update or the commit failed; the exception is
			// logged and not rethrown.
			tx.rollback();
			logger.error(e.getMessage());
			return "error";
		}
	}

	public ExpOpRecordIeOutbound loadOutBoundByNo(String waybillNo,
			boolean isWaybillNo, boolean isFuzzy) {
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl loadOutBoundByNo begin...");

		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl loadOutBoundByNo end...");
		return null;
	}

	public void findSaveToAdjust(String waybillNo) {
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl findSaveToAdjust begin...");
		List<ExpOpRecordIeOutbound> lstExpOpRecordIeOutbound = findOutBoundByNo(waybillNo, true);
		if (lstExpOpRecordIeOutbound.size() >= 0) {
			
		}
		
		logger.debug("ExpIeOutBoundFeeAdjustDaoImpl findSaveToAdjust end...");
	}

	//运单号、交换运单号、时间综合查询
	public IPage<ExpIeOutBoundFeeAdjust> search(QueryPage queryPage,
			Map<String, String> searchFields) {
    	// Paged search whose mode is chosen by searchFields.get("tabIndex"). "0" filters by a list
    	// of waybill numbers, "1" by a list of exchange waybill numbers, and "2" by a creation
    	// time range and organization codes. Any other tabIndex, or empty fields, add no filter,
    	// so all rows are returned page by page.
    	logger.trace("entering dao...");

    	// Only a subset of columns is selected, so bean properties such as chargeFee or payFee are
    	// not filled from this query.
    	StringBuffer sql=new StringBuffer();
		sql.append("SELECT ");
		
		sql.append("ID\t\t\t\t\t\t as id");//ID
		sql.append(",WAYBILL_NO              as waybillNo");//运单号
		sql.append(",EXCHANGE_WAYBILL_NO     as exchangeWaybillNo");//交换运单号
		sql.append(",CREATE_TIME             as createTime");//建档时间
		sql.append(",BILL_SOURCE_ORG_CODE    as billSoureOrgCode");//单据来源网点编码
		sql.append(",BILL_SOURCE_ORG_NAME    as billSourceOrgName");//单据来源网点名称
		sql.append(",CREATE_ORG_CODE         as createOrgCode");//建档网点Code
		sql.append(",CREATE_ORG_NAME         as createOrgName");//建档网点名称
		
		sql.append(",AGENT_NO                as agentNo");//代理公司编码
		sql.append(",AGENT_NAME              as agentName");//代理公司名称
		sql.append(",CARRIER_NO              as carrierNo");//承运商编码
		sql.append(",CARRIER_NAME            as carrierName");//承运商名称
		sql.append(",ADJUST_CHARGE_AMT       as adjustChargeAmount");//应收费用调整金额
		sql.append(",ADJUST_CHARGE_OIL_AMT   as adjustChargeOilAmount");//应收燃油费调整金额
		sql.append(",NEW_CHARGE_FEE          as newChargeFee");//应收费用调整后金额
		sql.append(",ADJUST_PAY_AMT          as adjustPayAmount");//应付费用调整金额
		sql.append(",ADJUST_PAY_OIL_AMT      as adjustPayOilAmount");//应付燃油费调整金额
		sql.append(",NEW_PAY_FEE             as newPayFee");//应付费用调整后金额
		
		sql.append(",ADJUST_REASON_NAME      as adjustReasonName");//"费用调整原因名称"
		
		sql.append(",REMARK                  as remark");//备注
		
		// "where 1 = 1" is written here, so each predicate below starts with a leading AND.
		sql.append(" FROM YTEXP.T_EXP_IE_OUTBOUNDFEE_ADJUST where 1 = 1");//出境费用调整表
		

		
		// The aliases are added straight into the QueryPage's own scalar list, which findPageBySql
		// receives along with the QueryPage.
		List<ColumnType> scallarList=queryPage.getScalarList();

		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("exchangeWaybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
		scallarList.add(new ColumnType("billSoureOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("billSourceOrgName", Hibernate.STRING));
		scallarList.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("createOrgName", Hibernate.STRING));
		
		scallarList.add(new ColumnType("agentNo", Hibernate.STRING));
		scallarList.add(new ColumnType("agentName", Hibernate.STRING));
		scallarList.add(new ColumnType("carrierNo", Hibernate.STRING));
		scallarList.add(new ColumnType("carrierName", Hibernate.STRING));
		scallarList.add(new ColumnType("adjustChargeAmount", Hibernate.DOUBLE));
		scallarList.add(new ColumnType("adjustChargeOilAmount", Hibernate.DOUBLE));
		scallarList.add(new ColumnType("newChargeFee", Hibernate.DOUBLE));
		scallarList.add(new ColumnType("adjustPayAmount", Hibernate.DOUBLE));
		scallarList.add(new ColumnType("adjustPayOilAmount", Hibernate.DOUBLE));
		scallarList.add(new ColumnType("newPayFee", Hibernate.DOUBLE));
		
		scallarList.add(new ColumnType("adjustReasonName", Hibernate.STRING));
		scallarList.add(new ColumnType("remark", Hibernate.STRING));

		// Clears any conditions the caller set, so the only bound values are the ones added below,
		// each in the same order as its ? placeholder in the SQL.
		queryPage.getQueryConditionList().clear();
		
		// tabIndex is compared with "0".equals, so a missing key is not an error; it simply
		// matches no branch.
		if("0".equals(searchFields.get("tabIndex"))){
			if(StringUtils.isNotEmpty(searchFields.get("waybillNo"))){
				// The IN list is written as placeholders, one per comma-separated value, never as
				// the raw text.
				sql.append(" and waybill_No in(");
				appendInValues(sql, queryPage, "waybillNo", searchFields.get("waybillNo"));
				sql.append(")");
			}
		}else if("1".equals(searchFields.get("tabIndex"))){
			if(StringUtils.isNotEmpty(searchFields.get("exchangeWaybillNo"))){
				sql.append(" and exchange_Waybill_No in(");
				appendInValues(sql, queryPage, "exchangeWaybillNo", searchFields.get("exchangeWaybillNo"));
				sql.append(")");
			}
		}else if("2".equals(searchFields.get("tabIndex"))){
			if(StringUtils.isNotEmpty(searchFields.get("startTime"))){
				// to_timestamp parses the string in the database, so startTime must be in the form
				// year-month-day hour:minute:second on a 24-hour clock. Both time bounds are
				// inclusive.
				sql.append(" and create_Time >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
				queryPage.addQueryCondition("createTime", searchFields.get("startTime"));
			}
			if(StringUtils.isNotEmpty(searchFields.get("endTime"))){
				sql.append(" and create_Time <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
				// Each condition is added right after its clause, keeping values in placeholder
				// order. The name given is only a label here, as "endTime" shows; it is not an
				// alias from the select list.
				queryPage.addQueryCondition("endTime", searchFields.get("endTime"));
			}
			// Organization filters are exact matches and combine with the time bounds by AND.
			// Example: with startTime and createOrgCode set and endTime empty, two clauses and two
			// conditions are added, in that order.
			if(StringUtils.isNotEmpty(searchFields.get("createOrgCode"))){
				sql.append(" and create_Org_Code= ? ");
				queryPage.addQueryCondition("createOrgCode", searchFields.get("createOrgCode"));
			}
			if(StringUtils.isNotEmpty(searchFields.get("billSourceOrgCode"))){
				sql.append(" and bill_Source_Org_Code= ? ");
				// The map is read under the key billSourceOrgCode, while the condition is added
				// under billSoureOrgCode, the alias spelling used in the select list.
				queryPage.addQueryCondition("billSoureOrgCode", searchFields.get("billSourceOrgCode"));
			}
		}
		
		// The finished SQL is stored on queryPage, because findPageBySql takes only the QueryPage
		// and the bean class.
		queryPage.setSqlString(sql.toString());
		
		return super.findPageBySql(queryPage, ExpIeOutBoundFeeAdjust.class);
	}

	/**
	 * Splits a comma-separated string into IN-list placeholders and adds one QueryPage condition
	 * per item, in order. Each item is trimmed, and one pair of surrounding single quotes is
	 * removed so quoted input binds the bare value. Example: "'A1', B2 " splits into "'A1'" and "
	 * B2 ", which are trimmed and unquoted to "A1" and "B2". The SQL gets "?,?" and the conditions
	 * are A1 then B2.
	 */
	private static void appendInValues(StringBuffer sql, QueryPage queryPage,
			String columnName, String values) {
		// String.split drops trailing empty strings, so "A,B," yields two items. An inner empty
		// entry such as "A,,B" still yields an empty item, which is bound.
		String[] items = values.split(",");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			// The length check keeps a lone "'" as it is, although it both starts and ends with a
			// quote. Quotes are stripped only when present at both ends, so "'A" is bound
			// unchanged.
			if (item.length() > 1 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			// There is no comma before the first placeholder, so the caller's surrounding "in("
			// and ")" form a valid list.
			sql.append(i == 0 ? "?" : ",?");
			queryPage.addQueryCondition(columnName, item);
		}
	}
	
}
