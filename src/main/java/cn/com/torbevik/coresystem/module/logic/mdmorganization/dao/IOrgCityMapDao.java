/*
 * Offers one query that returns OrgCityMap rows chosen by a ClientUpdateDataPack, which is the
 * input its synchronization listing takes.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import java.util.List;

public interface IOrgCityMapDao {
	
	public List<OrgCityMap> listForSynchronization(ClientUpdateDataPack dataPack);
}
