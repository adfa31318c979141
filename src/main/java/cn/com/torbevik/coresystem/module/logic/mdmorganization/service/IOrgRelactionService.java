/*
 * Declares one method that returns OrgRelation records for a ClientUpdateDataPack.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;

import java.util.List;

public interface IOrgRelactionService {

	public List<OrgRelation> listForOrgRelation(ClientUpdateDataPack dataPack);
	
}
