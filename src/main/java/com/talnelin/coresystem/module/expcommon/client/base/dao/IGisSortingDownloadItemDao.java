/*
 * Declares only schema upkeep for the sorting download table: creating it, checking that it
 * exists, checking for an index and adding one. Each operation takes a raw map and can throw
 * ExpException, and Guice injects GisSortingDownloadItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.GisSortingDownloadItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy( GisSortingDownloadItemDaoImpl.class )
public interface IGisSortingDownloadItemDao {
    public void createTable(Map parMap) throws ExpException;

    public int tableExist(Map parMap) throws ExpException;

    public int indexExist(Map parMap)
            throws ExpException ;

    public void addIndex(Map parMap) throws ExpException ;
}
