/*
 * Declares storage for ExpWaybillDownloadInfoItem records. It covers single and list inserts,
 * inserts of framework ISynchronize items, a long version lookup, queries by waybill number and
 * data source, deletion, clear-up methods, and existence checks and changes for tables, columns,
 * indexes and procedures. The schema methods take a raw Map whose keys the implementation defines.
 * Guice injects ExpWaybillDownloadInfoItemDaoImpl by default, and every method reports failure
 * through ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

	@ImplementedBy( ExpWaybillDownloadInfoItemDaoImpl.class )
	public interface IExpWaybillDownloadInfoItemDao {
	    public int insert(ExpWaybillDownloadInfoItem item) throws ExpException;
	    public int update(ExpWaybillDownloadInfoItem item) throws ExpException;
	    public ExpWaybillDownloadInfoItem selectById(String id)throws ExpException;

	    /**
	     * The items are typed as the framework's ISynchronize interface rather than
	     * ExpWaybillDownloadInfoItem, unlike both insert overloads.
	     */
	    public int insertFromServer(List<ISynchronize> items) throws ExpException;

	    public long selectMaxVersion() throws ExpException;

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
	    public int tableExist(Map parMap) throws ExpException;

        /**
         * 按照运单号查询运单基础信息表
         *
         * @param waybillNo
         * @return
         * @throws ExpException
         */
        public List selectByWaybillNo(String waybillNo)throws ExpException ;

        /**
         * This method returns a single item. selectByWaybillNoAndDataSource takes the same two
         * arguments but returns a raw List, so callers choose between them by whether they expect
         * one row or many.
         */
        public ExpWaybillDownloadInfoItem selectBySourceType(String waybillNo, String dataSource)
                throws ExpException ;

        public void alterColmunlength(Map parMap) throws ExpException;

        public void checkDownLoadJob() throws ExpException;

        public int colmunExist(Map parMap) throws ExpException;

        public void addColmun(Map parMap) throws ExpException;

        public int indexExist(Map parMap) throws ExpException;

        public void addIndex(Map parMap) throws ExpException;

        public List selectByWaybillNoAndDataSource(String waybillNo, String dataSource)
                throws ExpException ;

        public int procedureExist(Map parMap) throws ExpException;

        public void createClearUpWaybillDownloadInfo() throws ExpException;

        public void callClearUpWaybillDownloadInfo() throws ExpException;

        /**
        * 删除  运单下载基础信息表中 指定的某条运单信息
        * @param expWaybillDownloadInfoItem
        * @return
        * @throws ExpException
        */
        public int deleteExpWaybillDownloadInfoItem(ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem)
                throws ExpException;

        /**
         * columnExist and colmunExist are separate declarations with the same Map parameter, so
         * every implementation has to supply both.
         */
        public int columnExist(Map parMap) throws ExpException;


	/**
	 * This overloads insert(ExpWaybillDownloadInfoItem), and Java picks this one when the
	 * argument's static type is a List. A bare null argument would not compile, because neither
	 * overload is more specific.
	 */
	public int insert(List<ExpWaybillDownloadInfoItem> waybillParams) throws ExpException;

	/**
	 * This overloads the no-argument callClearUpWaybillDownloadInfo with a business string, and
	 * implementations must provide both forms.
	 */
	public void callClearUpWaybillDownloadInfo(String business) throws ExpException;
	}
