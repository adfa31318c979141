/*
 * Gives each entity DAO one entity class, fixed in the constructor, that load, remove and
 * toCriteria all use. Writes and single-entity reads go straight through the Spring
 * HibernateTemplate. Paged criteria queries run a row count first and then the page query, with
 * zero-based page indexes turned into row offsets by the parent's firstResult. toCriteria turns
 * QueryPage conditions into Restrictions and, on request, its sort map into orders, so the count
 * and the data query filter alike.
 */
package com.ibm.gbs.ai.portal.framework.server.dao.hibernate;

import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.Page;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Base DAO of one entity class T (taken from the subclass's type argument): CRUD plus criteria
 * queries built from a {@link QueryPage}, on top of the HQL/SQL helpers of
 * {@link BaseDaoHibernateImpl}.
 */
public class BaseEntityDao<T> extends BaseDaoHibernateImpl {

	/**
	 * Stays null when resolveEntityClass finds no class type argument; remove then treats every
	 * non-collection argument as an id.
	 */
	private Class<T> entityClass;

	public BaseEntityDao() {
		// Works for a subclass that names T, e.g. class UserDao extends BaseEntityDao<User>; a
		// plain new BaseEntityDao<User>() has T erased and gets null.
		this.entityClass = resolveEntityClass();
	}

	/**
	 * For direct instances, where erasure hides T from reflection.
	 */
	public BaseEntityDao(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	@SuppressWarnings("unchecked")
	private Class<T> resolveEntityClass() {
		Class<?> c = getClass();
		// Walks up from the runtime class, so in A extends UserDao extends BaseEntityDao<User> the
		// argument is still found where BaseEntityDao is extended.
		while (c != null && c != Object.class) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType
					&& ((ParameterizedType) t).getRawType() == BaseEntityDao.class) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<T>) arg;
				}
				// An argument such as Holder<X> gives its raw class Holder.
				if (arg instanceof ParameterizedType) {
					return (Class<T>) ((ParameterizedType) arg).getRawType();
				}
				// A type variable or wildcard argument gives no class.
				return null;
			}
			c = c.getSuperclass();
		}
		return null;
	}

	public Class<T> getEntityClass() {
		return entityClass;
	}

	// ------------------------------------------------------------------ CRUD

	/** Saves a new entity and returns its generated id. */
	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	public void saveOrUpdate(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void saveBatch(Collection<T> entities) {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		// Each entity is saved or updated by its own state, so new and existing ones can be mixed.
		getHibernateTemplate().saveOrUpdateAll(entities);
	}

	/**
	 * Deletes an entity; given an id (or anything that is not a T) the entity with that id is
	 * loaded and deleted, a missing one is ignored.
	 */
	public void remove(Object entityOrId) {
		if (entityOrId == null) {
			return;
		}
		// An instance of T is deleted as is, a Collection deletes each element, and anything else
		// is cast to Serializable and used as an id, so a non-serializable argument throws
		// ClassCastException.
		if (entityClass != null && entityClass.isInstance(entityOrId)) {
			getHibernateTemplate().delete(entityOrId);
		} else if (entityOrId instanceof Collection) {
			getHibernateTemplate().deleteAll((Collection<?>) entityOrId);
		} else {
			T entity = load((Serializable) entityOrId);
			if (entity != null) {
				getHibernateTemplate().delete(entity);
			}
		}
	}

	/** The entity with this id, or null. */
	public T load(Serializable id) {
		if (id == null) {
			return null;
		}
		// Hibernate get rather than load, so a missing row gives null instead of a proxy.
		return getHibernateTemplate().get(entityClass, id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> findByValue(String hql, Object value) {
		// Same query as the parent, typed as List<T>; the HQL must select T for the elements to be
		// entities.
		return find(hql, value);
	}

	// ------------------------------------------------------------------ criteria

	public List findBy(DetachedCriteria criteria) {
		return getHibernateTemplate().findByCriteria(criteria);
	}

	public IPage findPageBy(final DetachedCriteria criteria, final int pageSize, final int pageIndex) {
		Long total = getHibernateTemplate().execute(new HibernateCallback<Long>() {
			public Long doInHibernate(Session session) throws HibernateException, SQLException {
				Criteria c = criteria.getExecutableCriteria(session);
				// the orders are taken off while counting and put back afterwards
				List<Order> orders = new ArrayList<Order>();
				// Orders are reachable only through CriteriaImpl; with any other implementation
				// they stay on during the count.
				if (c instanceof CriteriaImpl) {
					for (Iterator<?> it = ((CriteriaImpl) c).iterateOrderings(); it.hasNext();) {
						orders.add(((CriteriaImpl.OrderEntry) it.next()).getOrder());
						it.remove();
					}
				}
				c.setProjection(Projections.rowCount());
				Object ret = c.uniqueResult();
				// The same DetachedCriteria is run again for the page below, so projection,
				// transformer and orders must be back as they were.
				c.setProjection(null);
				c.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
				for (Order order : orders) {
					c.addOrder(order);
				}
				return ret == null ? 0L : ((Number) ret).longValue();
			}
		});
		// Example: pageIndex 2, pageSize 20 starts at row 40; pageSize 0 or less gives offset 0
		// and -1, which means no row limit.
		List data = getHibernateTemplate().findByCriteria(criteria, firstResult(pageIndex, pageSize),
				pageSize > 0 ? pageSize : -1);
		return new Page(data, pageIndex, pageSize, total);
	}

	/**
	 * Pages the entities matching the conditions of queryPage (see {@link ColumnValue}
	 * operators), sorted by its sort map.
	 */
	public IPage findPageBy(QueryPage queryPage) {
		// -1 tells callers the total was not counted.
		long total = -1;
		if (queryPage.isCalCount()) {
			// Built without orders, which a row-count projection does not need; the data query
			// below builds its own criteria with them.
			DetachedCriteria countCriteria = toCriteria(queryPage, false);
			countCriteria.setProjection(Projections.rowCount());
			List<?> ret = getHibernateTemplate().findByCriteria(countCriteria);
			total = ret.isEmpty() || ret.get(0) == null ? 0 : ((Number) ret.get(0)).longValue();
		}
		List data = getHibernateTemplate().findByCriteria(toCriteria(queryPage, true),
				firstResult(queryPage.getPageIndex(), queryPage.getPageSize()),
				queryPage.getPageSize() > 0 ? queryPage.getPageSize() : -1);
		return new Page(data, queryPage.getPageIndex(), queryPage.getPageSize(), total);
	}

	/** All entities matching the conditions of queryPage, sorted by its sort map. */
	public List findAllBy(QueryPage queryPage) {
		return getHibernateTemplate().findByCriteria(toCriteria(queryPage, true));
	}

	protected DetachedCriteria toCriteria(QueryPage queryPage, boolean withOrder) {
		DetachedCriteria criteria = DetachedCriteria.forClass(entityClass);
		List<ColumnValue> conditions = queryPage.getQueryConditionList();
		if (conditions != null) {
			for (ColumnValue cv : conditions) {
				// Conditions for which isNotNullValue is false add no restriction.
				if (!cv.isNotNullValue()) {
					continue;
				}
				String op = cv.getOperator();
				Object value = cv.getValue();
				// IN with a Collection or array becomes an in restriction and a single value falls
				// back to equality; any operator other than IN or NOT_EQUAL is equality.
				if (ColumnValue.OPERATOR_IN.equals(op)) {
					if (value instanceof Collection) {
						criteria.add(Restrictions.in(cv.getColumnName(), (Collection<?>) value));
					} else if (value instanceof Object[]) {
						criteria.add(Restrictions.in(cv.getColumnName(), (Object[]) value));
					} else {
						criteria.add(Restrictions.eq(cv.getColumnName(), value));
					}
				} else if (ColumnValue.OPERATOR_NOT_EQUAL.equals(op)) {
					criteria.add(Restrictions.ne(cv.getColumnName(), value));
				} else {
					criteria.add(Restrictions.eq(cv.getColumnName(), value));
				}
			}
		}
		Map<String, String> sortMap = queryPage.getSortMap();
		if (withOrder && sortMap != null) {
			for (Map.Entry<String, String> e : sortMap.entrySet()) {
				// Only "ASC" in any case sorts ascending; any other value, null included, sorts
				// descending, as appendOrder does for HQL.
				criteria.addOrder("ASC".equalsIgnoreCase(e.getValue()) ? Order.asc(e.getKey())
						: Order.desc(e.getKey()));
			}
		}
		return criteria;
	}
}
