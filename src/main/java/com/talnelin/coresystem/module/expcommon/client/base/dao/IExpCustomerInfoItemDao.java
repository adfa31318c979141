/*
 * Declares lookups, insert, hit-count update, delete and a phone-and-address update for
 * ExpCustomerInfoItem, plus table and index setup. Guice binds ExpCustomerInfoItemDaoImpl by
 * default, and only the last three methods declare ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 该类为客户信息维护表的DAO接口
 *
 */
@ImplementedBy(ExpCustomerInfoItemDaoImpl.class)
public interface IExpCustomerInfoItemDao {

	/**
	 * Interface fields are implicitly public static final, so these String constants are readable
	 * by any caller, and their type matches the String argument of createIndex.
	 */
	final static String CUS_PHONE = "CUS_PHONE";
	final static String CUS_TEL = "CUS_TEL";
	final static String CUS_NAME = "CUS_NAME";

	public List<ExpCustomerInfoItem> selectById(String valueNo);

	/**
	 * Overloads selectById: the one-argument form returns a List, and this two-argument form
	 * returns a single item.
	 */
	public ExpCustomerInfoItem selectById(String id,  String address);

	public int insert(ExpCustomerInfoItem item);

	public int updateHitCount(String  uuid);

	public int delete(String uuid);

	public int updateByPhoneAndAddress(ExpCustomerInfoItem item);

	public List<ExpCustomerInfoItem> selectByName(String tel);

	public List<ExpCustomerInfoItem> selectByTel(String tel);

	public void createIndex(String columnName) throws ExpException;

	public int tableExist(Map map) throws ExpException;

	public void createTable(Map map) throws ExpException;
}
