/*
 * Maintains the ytstl.t_stl_charge_org_settle table, whose rows link an associated org and a fee
 * type to a transfer org and a settlement org, using native SQL held in constants. Inserts and
 * deletes go through executeSql with positional arguments. The two list methods map selected
 * aliases onto FeeOrgSettleRelation through a scalar list. The resetAlarmDays overloads set
 * alarm_days to zero in ytstl.t_stl_account_site for a settlement site code.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ISettleBaseInfoConfigDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.FeeOrgSettleRelation;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SettleBaseInfoConfigDaoImpl extends BaseEntityDao<FeeOrgSettleRelation> implements ISettleBaseInfoConfigDao {

	static final String INSERT_FEE_SETTLE_RELATION = "INSERT INTO ytstl.t_stl_charge_org_settle(ID, transfer_org_code, charge_type, SETTLE_ORG_CODE, org_code_associated, create_time) VALUES (?, ?, ?, ?, ?, ?) ";
	
	/**
	 * Deletes by fee type, settlement org and associated org. REMOVE_RELATION_BY_FEE_ORG below
	 * instead drops every settlement org for that fee type and org.
	 */
	static final String REMOVE_FEE_SETTLE_ORG = "DELETE from ytstl.t_stl_charge_org_settle WHERE charge_type = ? and SETTLE_ORG_CODE = ? and org_code_associated = ?";
	
	static final String REMOVE_RELATION_BY_FEE_ORG = "DELETE from ytstl.t_stl_charge_org_settle WHERE charge_type = ? and org_code_associated = ?";
	
	static final String LIST_ORGS_BY_SITE = "select s.transfer_org_code as transferCode, s.settle_org_code as settleCode, s.org_code_associated as orgCode, s.charge_type as feeType from ytstl.t_stl_charge_org_settle s where s.org_code_associated = ? ";
	
	/**
	 * distinct collapses repeated transfer, settle and fee-type triples, which occur when several
	 * associated orgs share them; org_code_associated is not selected.
	 */
	static final String LIST_TRANSFERS_BY_SETTLE = "select distinct s.transfer_org_code as transferCode, s.settle_org_code as settleCode, s.charge_type as feeType from ytstl.t_stl_charge_org_settle s where s.settle_org_code = ? ";
	
	@Override
	public int addFeeOrgSettleRelation(FeeOrgSettleRelation r){
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: addFeeOrgSettleRelation() ");
		}

		StringBuilder sqlString = new StringBuilder(INSERT_FEE_SETTLE_RELATION);
		List<Object> args = new ArrayList<Object>();
		// A fresh UUID becomes the row id. The remaining arguments follow the column list, so
		// feeType fills charge_type, settleCode fills SETTLE_ORG_CODE and orgCode fills
		// org_code_associated.
		args.add(StringUtils.getUUID());
		args.add(r.getTransferCode());
		args.add(r.getFeeType());
		args.add(r.getSettleCode());
		args.add(r.getOrgCode());
		args.add(r.getRelationCreateTime());
		
		return executeSql(sqlString.toString(), args);
		
	}

	@Override
	public int removeFeeSettleOrg(FeeType feeType, String settleCode, String orgCode) {
		
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: removeFeeSettleOrg() ");
		}

		StringBuilder sqlString = new StringBuilder(REMOVE_FEE_SETTLE_ORG);
		List<Object> args = new ArrayList<Object>();
		// feeType must be non-null, since its code is read here; the code, not the FeeType object,
		// is bound to charge_type.
		args.add(feeType.getCode());
		args.add(settleCode);
		args.add(orgCode);
		
		return executeSql(sqlString.toString(), args);
	}
	
	@Override
	public int removeRelationByFeeAndOrg(FeeType feeType, String orgCode) {
		
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: removeRelationByFeeAndOrg() ");
		}

		StringBuilder sqlString = new StringBuilder(REMOVE_RELATION_BY_FEE_ORG);
		List<Object> args = new ArrayList<Object>();
		args.add(feeType.getCode());
		args.add(orgCode);
		
		return executeSql(sqlString.toString(), args);
	}

	@Override
	public void resetAlarmDays(String orgCode, Double newAlarmAmt, Double oldAlarmAmt) {
		//修改弹框预警日期
		String sqlString = "update ytstl.t_stl_account_site set alarm_days = 0 where settle_site_code = ? ";
		// Sets alarm_days to 0 on every account row for this settlement site code, whatever its
		// current value.
		List<Object> args = new ArrayList<Object>();
		args.add(orgCode);
		executeSql(sqlString, args);
	}
	
	@Override
	public void resetAlarmDays(String orgCode) {
		//修改弹框预警日期
		String sqlString = "update ytstl.t_stl_account_site set alarm_days = 0 where settle_site_code = ? ";
		List<Object> args = new ArrayList<Object>();
		args.add(orgCode);
		executeSql(sqlString, args);
	}
	
	@Override
	public List<FeeOrgSettleRelation> listRelationsByOrg(String orgCode) {
		
		List<Object> args = new ArrayList<Object>();
		args.add(orgCode);
		
		// The QueryPage is used only to build the scalar list, because the query itself runs with
		// null in its place and count calculation is switched off. The scalar names must match the
		// select aliases transferCode, settleCode, orgCode and feeType.
		QueryPage queryPage = new QueryPage(1000, 0, null, null);
		queryPage.setCalCount(false);
		queryPage.addScalar("transferCode").addScalar("settleCode").addScalar("orgCode").addScalar("feeType");
		
		return findBySql(LIST_ORGS_BY_SITE, args, null, queryPage.getScalarList(), FeeOrgSettleRelation.class);
	}
	
	@Override
	public List<FeeOrgSettleRelation> listConfiguredTransfers(String newSettleCode) {
		
		List<Object> args = new ArrayList<Object>();
		args.add(newSettleCode);
		
		// Follows the same scalar-list pattern but leaves out orgCode, because
		// LIST_TRANSFERS_BY_SETTLE does not select it.
		QueryPage queryPage = new QueryPage(1000, 0, null, null);
		queryPage.setCalCount(false);
		queryPage.addScalar("transferCode").addScalar("settleCode").addScalar("feeType");
		
		return findBySql(LIST_TRANSFERS_BY_SETTLE, args, null, queryPage.getScalarList(), FeeOrgSettleRelation.class);
	}
}
