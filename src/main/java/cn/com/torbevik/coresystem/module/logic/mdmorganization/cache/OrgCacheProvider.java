/*
 * Loads one organization by its code for an LRU cache, so only organizations that are actually
 * requested get cached. getData reads the base record with IOrgInfoDao.getOrgBaseInfo and copies
 * selected fields into a new OrgInfo. It then builds an OrgAddInfo whose settlement org,
 * settlement center and warehouse are each fetched with loadOrgBaseInfo and reduced to id, code,
 * name and type. Any exception, including a missing organization, is logged and turns into a null
 * result.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.cache;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDao;

import com.ibm.gbs.ai.portal.framework.server.cache.lru.LRUBaseCacheDataProvider;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: 获取org信息缓存Provider</p>
 * <p>用于获取组织机构部分信息（orgCode作为key，该缓存使用LRU方式，仅缓存有查询要求的org）</p>
 */
public class OrgCacheProvider extends LRUBaseCacheDataProvider {

	protected final Log logger = LogFactory.getLog(OrgCacheProvider.class);

	/**
	 * Injected through setOrgInfoDao; getData uses it for the base record and for up to three
	 * further lookups by id.
	 */
	private IOrgInfoDao orgInfoDao;

	public IOrgInfoDao getOrgInfoDao() {
		return this.orgInfoDao;
	}

	public void setOrgInfoDao(IOrgInfoDao orgInfoDao) {
		this.orgInfoDao = orgInfoDao;
	}

	public Object getData(Object key) {

		// Blank keys are rejected as well as null: a key of "  " trims to an empty string and
		// returns null without touching the database.
		if (key == null || "".equals(String.valueOf(key).trim())) {

			logger.debug("Can not get Org from OrgCache "
					+ "without assign a code");

			return null;
		}

		logger.debug("从数据库加载获取系统(" + key + ")缓存数据-begin");

		try {
			String code = (String) key;
			OrgInfo org = this.orgInfoDao.getOrgBaseInfo(code,null,null);
			
			OrgInfo orgInfo = new OrgInfo();
			// A missing organization is thrown rather than returned, so the catch block logs it
			// with the code and yields null.
			if (null == org) {
				throw new BaseRuntimeException("Can not find org["
						+ key.toString() + "].");
			}
			// Only the fields set below reach the cached copy; any other field of the loaded
			// record is left as the new object has it.
			orgInfo.setId(org.getId());
			orgInfo.setCode(org.getCode());
			orgInfo.setName(org.getName());
			orgInfo.setStatus(org.getStatus());
			orgInfo.setWholeOrgId(org.getWholeOrgId());
			orgInfo.setType(org.getType());
			orgInfo.setCreateOrgCode(org.getCreateOrgCode());
			orgInfo.setCreateTime(org.getCreateTime());
			orgInfo.setCreateUserCode(org.getCreateUserCode());
			orgInfo.setModifyTime(org.getModifyTime());
			orgInfo.setModifyOrgCode(org.getModifyOrgCode());
			orgInfo.setModifyUserCode(org.getModifyUserCode());
			orgInfo.setIsUpperCounty(org.getIsUpperCounty());
			orgInfo.setOrgDistrictLevel(org.getOrgDistrictLevel());
			orgInfo.setRegularChain(org.getRegularChain());
			orgInfo.setParentOrgId(org.getParentOrgId());
			// Created even when the organization has no additional info, so the returned OrgInfo
			// is always given a non-null OrgAddInfo, empty in that case.
			OrgAddInfo addInfo = new OrgAddInfo();
			if (null != org.getOrgAddInfo()) {
				OrgAddInfo ai = org.getOrgAddInfo();
				addInfo.setId(ai.getId());
				addInfo.setStatus(ai.getStatus());
				// The owning id is taken from the organization itself, not from the
				// additional-info record.
				addInfo.setOrgId(org.getId());
				addInfo.setCanAgencyFund(ai.getCanAgencyFund());
				addInfo.setAgencyFundUpper(ai.getAgencyFundUpper());
				addInfo.setAgencyFundOrgId(ai.getAgencyFundOrgId());
				addInfo.setCanPostPay(ai.getCanPostPay());
				addInfo.setPostPayUpper(ai.getPostPayUpper());
				addInfo.setPostPayOrgId(ai.getPostPayOrgId());
				addInfo.setCreateOrgCode(ai.getCreateOrgCode());
				addInfo.setCreateTime(ai.getCreateTime());
				addInfo.setCreateUserCode(ai.getCreateUserCode());
				addInfo.setModifyTime(ai.getModifyTime());
				addInfo.setModifyOrgCode(ai.getModifyOrgCode());
				addInfo.setModifyUserCode(ai.getModifyUserCode());
				addInfo.setSettlementOrgId(ai.getSettlementOrgId());
				OrgInfo settleMentOrgOri = null;
				// Each linked org is looked up only when its id is non-null and non-empty; if the
				// lookup finds nothing, the matching setter is skipped and that field stays unset.
				if (ai.getSettlementOrgId() != null&&!"".equals(ai.getSettlementOrgId())) {
					settleMentOrgOri = this.orgInfoDao.loadOrgBaseInfo(ai.getSettlementOrgId());
				}
				if(null != settleMentOrgOri){
					// The linked organization is cut down to id, code, name and type, so the
					// cached entry carries only these four fields; the same pattern repeats for
					// the settlement center and the warehouse.
					OrgInfo settleMentOrg = new OrgInfo();
					
					settleMentOrg.setId(settleMentOrgOri.getId());
					settleMentOrg.setCode(settleMentOrgOri.getCode());
					settleMentOrg.setName(settleMentOrgOri.getName());
					settleMentOrg.setType(settleMentOrgOri.getType());
	
					addInfo.setSettlementOrg(settleMentOrg);
				}
				addInfo.setSettlementCenterId(ai.getSettlementCenterId());
				OrgInfo settleMentCenterOri = null;
				if (ai.getSettlementCenterId() != null&&!"".equals(ai.getSettlementCenterId())) {
					settleMentCenterOri = this.orgInfoDao.loadOrgBaseInfo(ai.getSettlementCenterId());
				}
				if(null != settleMentCenterOri){
					OrgInfo settleMentCenter = new OrgInfo();
					
					settleMentCenter.setId(settleMentCenterOri.getId());
					settleMentCenter.setCode(settleMentCenterOri.getCode());
					settleMentCenter.setName(settleMentCenterOri.getName());
					settleMentCenter.setType(settleMentCenterOri.getType());
	
					addInfo.setSettlementCenter(settleMentCenter);
				}
				addInfo.setWarehouseId(ai.getWarehouseId());
				OrgInfo warehouseOri = null;
				if (ai.getWarehouseId() != null&&!"".equals(ai.getWarehouseId())) {
					warehouseOri = this.orgInfoDao.loadOrgBaseInfo(ai.getWarehouseId());
				}
				if(null != warehouseOri){
					OrgInfo warehouse = new OrgInfo();
					
					warehouse.setId(warehouseOri.getId());
					warehouse.setCode(warehouseOri.getCode());
					warehouse.setName(warehouseOri.getName());
					warehouse.setType(warehouseOri.getType());
	
					addInfo.setWarehouse(warehouse);
				}
				addInfo.setAlarmDate(ai.getAlarmDate());
				addInfo.setFirstAlarmAmount(ai.getFirstAlarmAmount());
				addInfo.setSecondAlarmAmount(ai.getSecondAlarmAmount());
				addInfo.setBalance(ai.getBalance());
				addInfo.setBalanceAlarmControl(ai.getBalanceAlarmControl());
			}
			orgInfo.setOrgAddInfo(addInfo);
			return orgInfo;

		} catch (Exception e) {

			logger.error("Can not get Org from OrgCache. org code ["
					+ (String) key + "]", e);

			return null;

		} finally {

			logger.debug("从数据库加载获取系统缓存数据-end");

		}

	}

}
