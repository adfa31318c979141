package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

/**
 * 分拣格口号详情
 * 
 */
public interface IExpThreeSectionCodeItemDao {

    /**
     * 根据taking查询同步详情
     * @param id
     * @throws ExpException
     */
    public List selectByTaking(String id) throws ExpException;

}
