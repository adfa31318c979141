/*
 * Business contract for records grouped into containers: a service is bound to a record class
 * through initBiz, then containers and the items inside them are read, inserted, updated and
 * deleted. Most operations take an isRemote flag that chooses between local and remote storage,
 * and all but two declare ExpException for failures.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public interface IExpBaseContainerBiz {

	/**
	 * Tells the service which ExpBaseAux subclass it reads and writes.
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClzz);
	
	public boolean isContainerExist(String containerCode, boolean isRemote) throws ExpException ;
	
	public List<ExpBaseAux> getContainers(ExpBaseAux container, boolean isRemote) throws ExpException;   
	
	public List<ExpBaseAux> getContainers(String containerCode, boolean isRemote) throws ExpException;   
	
	public ExpBaseAux getContainer(ExpBaseAux container, boolean isRemote) throws ExpException;
	
	public ExpBaseAux getContainer(String containerCode, boolean isRemote) throws ExpException;
	
	public void insertContainer(ExpBaseAux container, boolean isRemote) throws ExpException;
	
	public void updateContainer(ExpBaseAux container, boolean isRemote) throws ExpException;
	
	/**
	 * Updates the stored count and weight of the container with this code; unlike most operations
	 * it takes no isRemote flag.
	 */
	public void updateContainerCntAndWeight(String containerCode,int count,Double weight) throws ExpException;
	
	public void deleteContainer(String containerCode, boolean isRemote) throws ExpException;
	
	public void deleteContainer(ExpBaseAux container, boolean isRemote) throws ExpException;
	
	public ExpBaseAux getItem(ExpBaseAux item, boolean isRemote) throws ExpException;
	
	public List<? extends ExpBaseAux> getItems(ExpBaseAux container, boolean isRemote) throws ExpException; 

	public void insertItem(ExpBaseAux container, ExpBaseAux item, boolean isRemote) throws ExpException;

	public void updateItem(ExpBaseAux container, ExpBaseAux item, boolean isRemote) throws ExpException;

	public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException;

	/**
	 * Takes an XML string and returns a count, unlike the no-argument form in the record contract.
	 */
	public int deleteErrorUpLoadingItem(String xml)  throws ExpException;
	
	/**
	 * Fills expBaseAux from a way-bill check item and, unlike the other methods, declares no
	 * ExpException.
	 */
	public void convertDataFromSQLServer(ExpWayBillCheckItem checkItem, ExpBaseAux expBaseAux);

	/**
	 * 插入带重量的包裹数据
	 * @throws ExpException
	 * @param expBaseAux
	 */
	public void insertItemWithWeight(ExpBaseAux expBaseAux) throws ExpException;

	/**
	 * 更新包裹的重量和内容类型
	 * @param expBaseAux
	 * @param weight
	 * @throws ExpException
	 */
	public void updateItemWeightAndContentType(ExpBaseAux expBaseAux,Double weight) throws ExpException;
	
}
