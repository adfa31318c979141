/*
 * Reads and writes CodExpControl records by id, by organization code, or in bulk from a
 * ClientUpdateDataPack.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl;

import java.util.List;

public interface IOrgCodExpControlDao {

	public CodExpControl loadCodExpControl(String id);
	
	/**
	 * 通过组织编码ORG Code查询
	 * @param orgCode
	 * @return
	 * CodExpControl
	 */
	public CodExpControl getCodExpControlByOrgCode(String orgCode);
	
	public List<CodExpControl> getAllCodExpControl(ClientUpdateDataPack dataPack);
	
	public void saveOrUpdateCodExpControl(CodExpControl exp);
	
	/**
	 * Unlike saveOrUpdateCodExpControl, which returns nothing, this returns a String for the
	 * stored record.
	 */
	public String save(CodExpControl exp);

}
