/*
 * Declares storage for ExpWaybillDownloadInfoSortingItem records: single and list inserts, inserts
 * of framework ISynchronize items, and a long version lookup. It also declares table, column and
 * index checks and changes, all driven by raw maps. Guice injects
 * ExpWaybillDownloadInfoSortingItemDaoImpl by default, and each method can throw ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoSortingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

    @ImplementedBy( ExpWaybillDownloadInfoSortingItemDaoImpl.class )
	public interface IExpWaybillDownloadInfoSortingItemDao {
		public int insert(ExpWaybillDownloadInfoSortingItem item)throws ExpException;
		public int insertFromServer(List<ISynchronize> items)throws ExpException;
	    /**
	     * 创建表结构
	     * @param parMap
	     * @throws ExpException
	     */
	    public void createTable(Map parMap) throws ExpException;
	    /**
	     * 表是否存在
	     * @param parMap
	     * @return
	     * @throws ExpException
	     */
	    public int tableExist(Map parMap)throws ExpException;

	    public long selectMaxVersion() throws ExpException;

        public void alterColmunlength(Map parMap)throws ExpException;

        public int colmunExist(Map parMap)throws ExpException;

        public int indexExist(Map parMap) throws ExpException;

        public void addIndex(Map parMap) throws ExpException;

        /**
         * colmunExist and columnExist take the same Map and are distinct methods, so an
         * implementation must supply both.
         */
        public int columnExist(Map parMap) throws ExpException;

	/**
	 * This overloads the single-item insert, and the argument's static type decides which one
	 * runs. A bare null argument would not compile.
	 */
	public int insert(List<ExpWaybillDownloadInfoSortingItem> list) throws ExpException;
	}
