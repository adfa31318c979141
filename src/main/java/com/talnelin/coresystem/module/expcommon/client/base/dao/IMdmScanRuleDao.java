/*
 * Declares storage for MdmScanRuleSortingItem scan rules: a single-record insert, a no-argument
 * delete, and table checks and creation. Guice injects MdmScanRuleDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy( MdmScanRuleDaoImpl.class )
public interface IMdmScanRuleDao {

    public int insertScanRule(MdmScanRuleSortingItem gisItem) throws ExpException;

    public int tableExist(Map map) throws ExpException ;

    public void createTable(Map<String, Object> map) throws ExpException ;

    /**
     * This is the only member without ExpException, so implementations cannot throw that checked
     * exception from it.
     */
    public boolean isPrintDBExist();

    /**
     * The delete takes no arguments, so the implementation alone decides which rows it removes.
     */
    public int delete() throws ExpException ;

}
