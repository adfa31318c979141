/*
 * Looks up a BasAreaCity by city code and saves or updates BasAreaCity entities through the
 * inherited base DAO.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ISoaOrgCityMapDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.BasAreaCity;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.ArrayList;
import java.util.List;

public class SoaOrgCityMapDaoImpl extends BaseEntityDao<BasAreaCity> implements ISoaOrgCityMapDao {

	

	@Override
	public BasAreaCity getBasAreaCityBycityCode(String cityCode) {
		 String hql=" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.BasAreaCity where cityCode= ?  ";
		 List<Object> args = new ArrayList<Object>(0);
		 args.add(cityCode);
		 List<BasAreaCity> basAreaCity = super.find(hql, args);
		 // When several rows share the city code, only the first in query order is returned; no
		 // match gives null.
		 if(basAreaCity.size()>0){
			 BasAreaCity basAreaCitys = (BasAreaCity) super.find(hql, args).get(0);
			 return basAreaCitys;
		 }
		 return null;
	}

	@Override
	public void saveOrUpdate(BasAreaCity orgCityMap) {
		super.saveOrUpdate(orgCityMap);
	}

	@Override
	public String save(BasAreaCity orgCityMap) {
		// The cast assumes the generated identifier is a String.
		return (String) super.save(orgCityMap);
	}

}
