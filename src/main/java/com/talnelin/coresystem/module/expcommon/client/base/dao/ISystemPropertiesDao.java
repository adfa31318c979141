/*
 * Declares a key-value properties store: table check and creation, insert from a parameter map,
 * and lookup of one SystemProperties entry by key, with Guice binding it to
 * SystemPropertiesDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SystemPropertiesDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SystemProperties;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(SystemPropertiesDaoImpl.class)
public interface ISystemPropertiesDao {
	public int tableExist(Map tableProps) throws ExpException;

	public void createTable(Map tableProps) throws ExpException;

	/**
	 * Takes a raw Map rather than a SystemProperties object, so the required keys are set by the
	 * implementation.
	 */
	public int insert(Map params) throws ExpException;

	public SystemProperties selectByKey(String key) throws ExpException;
}
