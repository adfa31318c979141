/*
 * Contract for records kept without a container, matching the item side of the container contract
 * with the container arguments removed; BaseExpRecordBiz provides getItems, insertItem, updateItem
 * and deleteErrorUpLoadingItem in these same forms.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public interface IExpBaseRecordBiz {

	public void initBiz(Class<? extends ExpBaseAux> dataClzz);
		
	public ExpBaseAux getItem(ExpBaseAux item, boolean isRemote) throws ExpException;
	
	/**
	 * Returns every record of the bound class, with no filter argument.
	 */
	public List<? extends ExpBaseAux> getItems(boolean isRemote) throws ExpException; 

	public void insertItem(ExpBaseAux item, boolean isRemote) throws ExpException;

	public void updateItem(ExpBaseAux item, boolean isRemote) throws ExpException;

	public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException;

	/**
	 * Takes no arguments and returns a count of removed records.
	 */
	public int deleteErrorUpLoadingItem()  throws ExpException;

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
	public void updateItemWeightAndContentType(
			ExpBaseAux expBaseAux,Double weight) throws ExpException;
	
	
}
