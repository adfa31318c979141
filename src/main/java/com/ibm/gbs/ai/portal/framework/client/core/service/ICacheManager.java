/*
 * Declares the operations of a cache store whose ad hoc queries use the db4o Query type: lookups
 * by example object, class, entity, id or Predicate; saves, updates and deletes for single objects
 * and lists; and commit, rollback, activation, pool check and shutdown calls. All methods except
 * release, destroy and isPoolValidate declare Exception, so callers must handle store failures.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.Comparator;
import java.util.List;

/**
 * Cache access built on db4o, so queries, activation and transactions follow db4o rules.
 */
public interface ICacheManager {	

	/**
	 * Overloads are chosen by the argument's static type, so an IEntity-typed argument resolves to
	 * query(IEntity) and only an Object-typed one reaches this method.
	 */
	public List query(Object target) throws Exception;
     
    public IEntity getById(Class<? extends IEntity> clazz,String id)throws Exception;
	
	public void release();
	
	public void destroy();
	
	public boolean isPoolValidate();
	
	public void commit() throws Exception;
	
	public void save(Object entity) throws Exception;
	
	public List query(IEntity bean) throws Exception;
	
	public List query(Class<?> clazz)throws Exception;
	
	/**
	 * Takes the db4o-based Predicate from this package.
	 */
	public List query(Predicate<?> predicate)throws Exception;
	
	/**
	 * The comparator sets the order of the returned list.
	 */
	public List query(Predicate<?> predicate, Comparator comparator)throws Exception;
	
	/**
	 * With exactly one String argument, Java picks this non-varargs overload over delete(Object,
	 * String...), because varargs candidates are tried only last; the same holds for the save and
	 * update pairs.
	 */
	public void delete(Object target,String deleteSpecifyEntity) throws Exception;
	
	public void delete(Object target, String... fields) throws Exception;
	
	public void delete(IEntity entity) throws Exception;
	
	public void delete(List<? extends IEntity> entity) throws Exception;
	
	/**
	 * A List<Object> cannot be passed where List<? extends IEntity> is expected, which is why the
	 * list overloads take separate parameter types.
	 */
	public void delete(List<Object> target,String deleteSpecifyEntity) throws Exception;
	
	public void delete(List<Object> target, String... fields) throws Exception;
	
	/**
	 * Lets callers build constraints on a db4o Query directly when the query overloads do not fit.
	 */
	public Query getQuery()throws Exception;
	
	public void save(Object target, String saveSpecifyEntity)throws Exception;
	
	public void save(Object target, String... fields)throws Exception;
	
	public void saveDirectly(Object target) throws Exception;
	
	public void save(IEntity bean) throws Exception;
	
	public void save(List<? extends IEntity> beans) throws Exception;
	
	public void save(List<Object> target, String recursivelySaveFields) throws Exception;
	
	public void save(List<Object> target, String... fields) throws Exception;
	
	public void update(Object target, String updateSpecifyEntity) throws Exception;
	
	public void update(Object target, String... fields)throws Exception;
	
	public void update(IEntity target)throws Exception;
	
	public void update(List<? extends IEntity> target)throws Exception;
	
	public void update(List<Object> target, String updateSpecifyEntity)throws Exception;
	
	public void update(List<Object> target, String... fields)throws Exception;
	
	public void delete(Object entity)throws Exception;
	
	public void delete(Object entity, boolean recursively)throws Exception;
	
	public void update(Object target)throws Exception;
	
	/**
	 * Discards changes made since the last commit.
	 */
	public void rollback()throws Exception;
	
	/**
	 * depth limits how many levels of referenced objects db4o loads into target.
	 */
	public void activate(Object target,int depth)throws Exception;
	public void saveBatch(List<? extends IEntity> entitys) throws Exception;
}
