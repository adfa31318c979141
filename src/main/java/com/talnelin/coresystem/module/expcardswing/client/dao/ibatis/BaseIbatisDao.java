/*
 * Gives each DAO subclass a new iBatis SqlSession from the shared factory on every call; the
 * caller must close it.
 */
package com.talnelin.coresystem.module.expcardswing.client.dao.ibatis;

import com.ibm.gbs.ai.portal.framework.client.base.dao.BaseDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;

import org.apache.ibatis.session.SqlSession;

public class BaseIbatisDao extends BaseDao
{

    public SqlSession getSqlSession()
    {
        return IbatisSessionFactory.getInstance().openSession();
    }

}
