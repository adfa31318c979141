/*
 * Data-access contract for DownMachineItem records. It supports lookup by MAC address or by id,
 * single and list inserts, updates and deletes, and loading records from a server as ISynchronize
 * objects alongside a selectMaxVersion query. The contract also manages its own schema through
 * table and column existence checks, createTable and addColumn. Every method reports failure as
 * ExpException, and Guice binds it to DownMachineItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.List;
import java.util.Map;

@ImplementedBy(DownMachineItemDaoImpl.class)
public interface IDownMachineItemDao {
    int checkDownMachineExist() throws ExpException;

    DownMachineItem selectByMac(String macAddress) throws ExpException;
    
    int columnExist(Map params) throws ExpException;
    
    void addColumn() throws ExpException;
    
	public List<DownMachineItem> getRutMachineList() throws ExpException;
	
	public int updateRutMachine(DownMachineItem rutMachineItem) throws ExpException;
	
	public int saveRutMachine(DownMachineItem rutMachineItem) throws ExpException;
	
	public int deleteRutMachine(DownMachineItem rutMachineItem) throws ExpException;

	/**
	 * Overloaded with the list form below. A literal null argument would be ambiguous between the
	 * two, so callers must pass a typed value.
	 */
	public int insert(DownMachineItem downMachineItem) throws ExpException;

	public int update(DownMachineItem downMachineItem) throws ExpException;

	public DownMachineItem selectById(String id) throws ExpException;

	/**
	 * Accepts the framework's ISynchronize type rather than DownMachineItem, so the list may hold
	 * any ISynchronize implementation.
	 */
	public int insertFromServer(List<ISynchronize> right) throws ExpException;

	public int insert(List<DownMachineItem> list) throws ExpException;

	public long selectMaxVersion() throws ExpException;

	public void createTable(Map param) throws ExpException;

	public int tableExist(Map params) throws ExpException;
}
