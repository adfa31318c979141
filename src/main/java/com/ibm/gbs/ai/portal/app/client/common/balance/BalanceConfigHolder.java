/*
 * Holds balance configuration as string items in the map itself. It also keeps an id that orders
 * holders against IEntity objects, and a primary key string.
 */
package com.ibm.gbs.ai.portal.app.client.common.balance;

import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.HashMap;

public class BalanceConfigHolder extends HashMap<String, String> {

	private static final long serialVersionUID = 1783939385105187077L;

	/**
	 * Entity the uniq id
	 */
	private String id;
	
	/**
	 * Defaults to "BalanceConfigHolder", the class's simple name.
	 */
	private String primaryKey = BalanceConfigHolder.class.getSimpleName();

	/**
	 * @see Comparable#compareTo(Object)
	 */
	public int compareTo(Object o) {
		// Null or non-IEntity arguments return 1. A null own id also returns 1, even against a
		// null target id. A null target id alone returns -1.
		if (o == null) {
			return 1;
		} else if (!IEntity.class.isAssignableFrom(o.getClass())) {
			return 1;
		} else {
			IEntity target = (IEntity) o;
			if (getId() == null) {
				return 1;
			} else if (target.getId() == null) {
				return -1;
			}
			// Ids are compared as strings, so "10" sorts before "9".
			return getId().toString().compareTo(target.getId().toString());
		}
	}

	/**
	 * @see IEntity#getId()
	 */
	public String getId() {
		return id;
	}

	public void setId(String uuid) {
		this.id = uuid;
	}
	
	public String getConfigItem(String key){
		return get(key);
	}
	
	public void putComfigItem(String key,String value){
		put(key,value);
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
}
