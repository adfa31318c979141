/*
 * Offers one read that returns OrgRelation records selected by a ClientUpdateDataPack, the same
 * input the other synchronization listings take.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;

import java.util.List;

public interface IOrgRelactionDao {
	
	@SuppressWarnings("rawtypes")
	public List<OrgRelation> listForOrgRelation(ClientUpdateDataPack dataPack);

}
