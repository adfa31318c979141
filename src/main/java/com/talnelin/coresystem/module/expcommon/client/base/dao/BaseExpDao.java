package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;

/**
 * 数据库操作基类
 */
public class BaseExpDao extends BaseIbatisDao{

}
