/*
 * Declares the same operations as IMdmScanRuleDao, including the same MdmScanRuleSortingItem type:
 * insert, a no-argument delete, and table checks and creation. Guice injects
 * MdmScanRuleSortingDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy( MdmScanRuleSortingDaoImpl.class )
public interface IMdmScanRuleSortingDao {

    public int insertScanRule(MdmScanRuleSortingItem gisItem) throws ExpException;

    public int tableExist(Map map) throws ExpException ;

    public void createTable(Map<String, Object> map) throws ExpException ;

    /**
     * No ExpException is declared here, so an implementation cannot throw that checked exception
     * from this method.
     */
    public boolean isPrintDBExist();

    public int delete() throws ExpException ;

}
