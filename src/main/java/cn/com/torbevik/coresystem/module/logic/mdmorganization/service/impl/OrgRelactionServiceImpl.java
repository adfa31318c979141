/*
 * Reads organization relations for a client update data pack by handing the pack to the injected
 * relation DAO, which must be set through its setter first.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgRelactionDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgRelactionService;

import com.ibm.gbs.ai.portal.framework.server.service.BaseService;

import java.util.List;

public class OrgRelactionServiceImpl  extends BaseService implements     
		IOrgRelactionService {
	private IOrgRelactionDao orgRelactiondao;
	

	
	public IOrgRelactionDao getOrgRelactiondao() {
		return orgRelactiondao;
	}


	public void setOrgRelactiondao(IOrgRelactionDao orgRelactiondao) {
		this.orgRelactiondao = orgRelactiondao;
	}

	

	@Override
	public List<OrgRelation> listForOrgRelation(ClientUpdateDataPack object) {
		
		// No filtering or conversion happens here; the DAO's list is returned exactly as produced.
		return orgRelactiondao.listForOrgRelation(object);
	}

}
