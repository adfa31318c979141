/*
 * Declares a Guice-injectable contract with two operations, a Rut job check and handling of a
 * Throwable, each of which may throw ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.SynRutDatabaseDaoImpl;

/**
 * Unless another binding is configured, Guice injects SynRutDatabaseDaoImpl wherever this
 * interface is requested.
 */
@ImplementedBy(SynRutDatabaseDaoImpl.class)
public interface ISynRutDatabaseDao {
	
	/**
	 * The only operation here, and it may throw ExpException.
	 */
	public void checkRutJob() throws ExpException;

	/**
	 * Accepts any Throwable, not only SQLException, and may itself throw ExpException.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException;
}
