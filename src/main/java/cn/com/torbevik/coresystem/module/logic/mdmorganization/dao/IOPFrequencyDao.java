package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.CheckResult;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <b>MDM频次Dao</b>
 */
public interface IOPFrequencyDao {
	
	/**
	 * 
	 * save
	 * @param fre
	 * @return
	 */
	public String save(OPFrequency fre);
	
	/**
	 * 
	 * saveOrUpdate
	 * @param fre void
	 */
	public void saveOrUpdate(OPFrequency fre);
	
	/**
	 * 
	 * load
	 * @param id
	 * @return OPFrequency
	 */
	public OPFrequency load(String id);
	
	/**
	 * 
	 * delete void
	 */
	public void delete(String id);
	
	/**
	 * 
	 * findByPage
	 * @param queryPage
	 * @return IPage<OPFrequency>
	 */
	public IPage<OPFrequency> findByPage(QueryPage queryPage);
	
	/**
	 * 
	 * listAll
	 * @param dataPack
	 * @return List<?>
	 */
	@SuppressWarnings("rawtypes")
	public List<?> listAll(ClientUpdateDataPack dataPack);
	
	/**
	 * 
	 * checkUnique
	 * @param type
	 * @param code
	 * @param name
	 * @param orgCode
	 * @param id
	 * @return CheckResult
	 */
	public CheckResult checkUnique(String type, String code, String name,
			String orgCode, String id);
	
	/**
	 * 
	 * listByType
	 * @param type
	 * @return List<OPFrequency>
	 */
	public List<OPFrequency> listByType(String type);
	
	/**
	 * 
	 * listByCode
	 * @param code
	 * @return List<OPFrequency>
	 */
	public List<OPFrequency> listByCode(String code);
	
	/**
	 * 
	 * listByName
	 * @param name
	 * @return List<OPFrequency>
	 */
	public List<OPFrequency> listByName(String name);
	
	/**
	 * 
	 * listByOrgId
	 * @param orgId
	 * @return List<OPFrequency>
	 */
	public List<OPFrequency> listByOrgId(String orgId);
	
	/**
	 * 
	 * listByOrgCode
	 * @param orgCode
	 * @return List<OPFrequency>
	 */
	public List<OPFrequency> listByOrgCode(String orgCode);
	
	/**
	 * 
	 * listAll
	 * @return Map<String,OPFrequency>
	 */
	public Map<String, OPFrequency> listAll();
	
	/**
	 * getOPFrequency
	 * @param orgCode
	 * @param type
	 * @return
	 * List<OPFrequency>
	 */
	List<OPFrequency> getOPFrequency(String orgCode, String type);
	
	/**
	 * getOpFrequency
	 * @param orgId
	 * @param date
	 * @param type
	 * @return
	 * OPFrequency
	 */
	public OPFrequency getOpFrequency(String orgId, Date date,String type);
	
	/**
	 * listAllData
	 * @return
	 * List<OPFrequency>
	 */
	public List<OPFrequency> listAllData();
}
