package com.ibm.gbs.ai.portal.framework.server.dao.hibernate;

/**
 * Base of the DAOs that are not bound to one entity class; they use the HQL/SQL helpers of
 * {@link BaseDaoHibernateImpl} only.
 */
public class BaseGenericDao extends BaseDaoHibernateImpl {
}
