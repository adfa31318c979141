/*
 * Declares storage operations for RutSameOfficeItem records: a map-driven list query, a single
 * lookup by destination organization code, table check and creation, list and ISynchronize bulk
 * inserts, and the highest version. Guice's @ImplementedBy binds it to RutSameOfficeDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(RutSameOfficeDaoImpl.class)
public interface IRutSameOfficeDao {
	/**
	 * @param map
	 * @throws ExpException
	 */
	public List<RutSameOfficeItem> getSameOffice(Map map) throws ExpException;

	/**
	 * 校验同乡件是否包含目的地
	 * 
	 * @param orgCode
	 *            目的地组织机构编码
	 * @return
	 * @throws ExpException
	 */
	public RutSameOfficeItem getSameOfficeOrgCode(String orgCode) throws ExpException;

	public void createTable(Map param) throws ExpException;

	public int tableExist(Map params) throws ExpException;

	/**
	 * Takes domain objects, whereas insertFromServer below takes ISynchronize beans; the two
	 * differ in name, so neither hides the other.
	 */
	public int insert(List<RutSameOfficeItem> list) throws ExpException;

	public int insertFromServer(List<ISynchronize> list) throws ExpException;

	public long selectMaxVersion() throws ExpException;
}
