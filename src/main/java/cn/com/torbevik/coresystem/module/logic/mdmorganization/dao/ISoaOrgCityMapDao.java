/*
 * Declares storage for a mapping between organization codes and city records: a lookup by code
 * that returns a BasAreaCity, plus save and save-or-update.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.BasAreaCity;

/**
 * SOA和国际城市编码映射表
 *
 */
public interface ISoaOrgCityMapDao {
	/**
	 * 获取城市code
	 * 
	 * @param orgCode
	 * @return
	 */
	BasAreaCity getBasAreaCityBycityCode(String orgCode);

	public String save(BasAreaCity basAreaCity);

	public void saveOrUpdate(BasAreaCity basAreaCity);
}
