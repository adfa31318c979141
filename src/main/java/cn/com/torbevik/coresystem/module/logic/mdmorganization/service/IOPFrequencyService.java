/*
 * Declares how OPFrequency records are loaded and listed. Lookups go by id, code, name,
 * organization code or type, or by code plus date within an organization. Results also come as
 * option pairs, as a map, and in bulk through three listAll overloads.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IOPFrequencyService
{
	public OPFrequency load(String id);

	/** 获取work_cd范围的代号和描述信息 */
	public List<OPFrequency> listByCode(String code);

	/** 根据name来进行查询  */
	public List<OPFrequency> listByName(String name);

	/** 根据所在机构获取所在网点
	 * @param orgCode
	 * @return  */
	public List<OPFrequency> listByOrgCode(String orgCode);

	/** 根据work type 获取work */
	public List<OPFrequency> listByType(String type);
	
	/**
	 * Returns OptionObjectPair entries and takes two strings, firstItem and firstItemDesc.
	 */
	public List<OptionObjectPair> getOPFrequencyOption(String firstItem, String firstItemDesc);
	
	/** 根据work code和日期获取对应班次的对象 
	 * @param orgCode */
	public OPFrequency getOpFrequency(String code, Date date, String orgCode);

	/** 获取所有当前有效的  Work 
	 * @param orgCode
	 * @param versionNo */
	public List<?> listAll(String orgCode, Long versionNo);
	
    /**
     * 终端下发数据
     * @param dataPack
     * @return
     */
	public List<?> listAll(ClientUpdateDataPack  dataPack);
	
	/**
	 * The no-argument listAll overload; like the other two overloads it returns List<?>, so
	 * callers must cast each element.
	 */
	public List<?> listAll();
	
	/**
	 * 中间件返回格式数据
	 * @return
	 */
	public Map<String,OPFrequency> getMapOPFrequency();
	
}
