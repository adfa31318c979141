package com.ibm.gbs.ai.portal.framework.client.core.service;

import java.util.List;

/**
 * Title:bdb管理器
 */

public interface IBdbManager {
	/**
	 * 根据key取出存放在BerkeleyDB里的对象
	 * 
	 * @param key
	 *            与对象一一对应的key
	 * @return 对象
	 */
	Object get(String key);

	/**
	 * 将对象存放在BerkeleyDB里
	 * 
	 * @param key
	 *            与对象一一对应的key
	 * 
	 */
	boolean put(String key, Object object);

	/**
	 * 删除一对BerkeleyDB里的key-value
	 * 
	 * @param key
	 *            与对象一一对应的key
	 */
	boolean delete(String key);
	
	/**
	 * 获取当前数据库里所有对象的列表
	 */
	List<Object>getEveryItemToList();
}
