/*
 * Wraps one db4o ObjectContainer for a unit of work. The first query, store or delete opens the
 * container, from the pool when one is set or else as a new client of the server, and later calls
 * reuse it. Saves and updates replace data instead of merging it: stored objects that match by an
 * identifier field or by several key fields are deleted, and then the new object is stored. Stores
 * and deletes mark changes as pending until commit or rollback applies them. release commits and
 * then returns the container to the pool or closes it.
 */
package com.ibm.gbs.ai.portal.framework.client.core.cache;

import com.db4o.ObjectContainer;
import com.db4o.ObjectServer;
import com.db4o.ObjectSet;
import com.db4o.config.Configuration;
import com.db4o.query.Constraint;
import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Predicate;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CacheManager implements ICacheManager {
	Log logger = LogFactory.getLog(CacheManager.class);
	/**
	 * Null until __ensureDB runs; activate reads it directly, so an earlier call must have opened
	 * it.
	 */
	private ObjectContainer db;

	/**
	 * Set by __ensureDB after the first open; commit, rollback and close touch the container only
	 * once it is set.
	 */
	private boolean isOpened;

	private boolean isClosed;
	/**
	 * Set by each store or delete, and commit or rollback reach the container only while it is
	 * true. A read clears it only when useTransaction is false, so a query made between a store
	 * and its commit does not drop the pending change.
	 */
	private boolean useCommit = false;

	/**
	 * True from a store or delete until the next commit or rollback.
	 */
	private boolean useTransaction = false;

	/**
	 * Identifier field used by save(IEntity), getById and the entity deletes.
	 */
	private static final String BASE_FIELD_NAME = "id";

	 private ObjectServer server;
	private DB4OConnectionPool connectionPool = null;
	private boolean useDB4OConnectionPool = true;

	public CacheManager(ObjectServer objectServer, Configuration config,
			DB4OConnectionPool pool) {
		 this.server = objectServer;
		// useDB4OConnectionPool is true here, so the pool argument is kept as given; a null pool
		// makes __ensureDB open clients directly from the server.
		if (useDB4OConnectionPool) {
			this.connectionPool = pool;
		}
	}

	public List<Object> query(Object object) throws Exception {
		return objectSetToList(__nativeGet(object));
	}

	/**
	 * Constrains on the class and its "id" field and returns the first match, or null when nothing
	 * matches.
	 */
	public IEntity getById(Class<? extends IEntity> claszz, String id)
			throws Exception {
		Query query = this.getQuery();
		query.constrain(claszz);
		query.descend("id").constrain(id);
		List ret = query.execute();
		if (ret.size() > 0) {
			return (IEntity) ((ObjectSet) ret).next();
		} else {
			return null;
		}
	}

	public boolean isPoolValidate() {
		if (connectionPool == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The close runs at most once; isClosed is set even when the commit or close throws, so a
	 * failed release is logged and not tried again.
	 */
	public synchronized void release() {
		if (!isClosed) {
			try {
				__nativeClose();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			isClosed = true;
		}
	}

	/**
	 * With a pool, the whole pool is destroyed instead of only this manager's container being
	 * released.
	 */
	public synchronized void destroy() {
		if (connectionPool != null) {
			connectionPool.destroy();
		} else {
			this.release();
		}
	}

	public synchronized void commit() throws Exception {
		__nativeCommit();
	}

	/**
	 * useTransaction is reset even when nothing was written, which lets the next read clear
	 * useCommit.
	 */
	private void __nativeCommit() throws Exception {
		if (isOpened && useCommit) {
			db.commit();
		}
		useTransaction = false;
	}

	public synchronized void rollback() throws Exception {
		__nativeRollback();
	}

	private void __nativeRollback() throws Exception {
		if (isOpened && useCommit) {
			db.rollback();
		}
		useTransaction = false;
	}

	/**
	 * Query by example: the argument's field values act as the template for db.get.
	 */
	private ObjectSet __nativeGet(Object object) throws Exception {
		__ensureDB();
		if (!useTransaction) {
			useCommit = false;
		}
		try {
			return db.get(object);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Pending stores and deletes are committed before the container is handed back, so they are
	 * not lost on release.
	 */
	private void __nativeClose() throws Exception {
		__nativeCommit();
		if (isOpened) {
			if (connectionPool != null) {
				connectionPool.releaseConnection(db);
			} else {
				db.close();
			}
		}
	}

	public void save(Object object) throws Exception {
		if (object == null) {
			return;
		}
		__nativeStoreExecute(object);
	}

	public List query(IEntity ientity) throws Exception {
		if (ientity == null) {
			return new ArrayList<Object>();
		}
		return objectSetToList(__nativeGet(ientity));
	}

	public List query(Class<?> clszz) throws Exception {
		Query query = this.getQuery();
		query.constrain(clszz);
		return objectSetToList(query.execute());
	}

	/**
	 * Builds an OR chain over the codes: with codes {"A","B"}, objects of clszz match when the
	 * named field equals "A" or "B". Returns null instead of an empty list when the field name or
	 * the codes are missing.
	 */
	public List query(Class<?> clszz, String deptCodeProperityName,
			String[] deptCodes) throws Exception {
		if (deptCodeProperityName == null || deptCodes == null
				|| deptCodes.length == 0) {
			return null;
		}
		int length = deptCodes.length;
		Query query = this.getQuery();
		query.constrain(clszz);

		Constraint constrain = null;
		for (int i = 0; i < length; i++) {
			if (constrain == null) {
				constrain = query.descend(deptCodeProperityName).constrain(
						deptCodes[i]);
			} else {
				constrain = constrain.or(query.descend(deptCodeProperityName)
						.constrain(deptCodes[i]));
			}
		}
		return objectSetToList(query.execute());
	}

	// ObjectSet already implements List, so it is returned as is
	private List<Object> objectSetToList(ObjectSet objectSet) {
		return objectSet;
	}

	public List query(Predicate<?> predicate) throws Exception {
		__ensureDB();
		return objectSetToList(db.query(predicate));
	}

	public List query(Predicate<?> predicate, Comparator comparator)
			throws Exception {
		__ensureDB();
		return objectSetToList(db.query(predicate, comparator));
	}

	@SuppressWarnings("unchecked")
	private List<? extends IEntity> getEntity(IEntity entity) throws Exception {
		// A null or empty id matches nothing, so no lookup runs.
		if (entity.getId() == null || StringUtils.isEmpty(entity.getId())) {
			return new ArrayList<IEntity>();
		}
		List lst = this.getObjectById(entity.getClass(), BASE_FIELD_NAME,
				entity.getId());
		return (List<? extends IEntity>) lst;
	}

	/**
	 * A List argument is taken apart and each element is deleted; any other object is deleted as a
	 * whole. Either way the change is marked pending.
	 */
	private synchronized void __nativeDeleteExecute(Object object) {
		__ensureDB();
		if (object instanceof List) {
			List objs = (List) object;
			for (Object v : objs) {
				db.delete(v);
			}
		} else {
			db.delete(object);
		}
		useCommit = true;
		useTransaction = true;
	}

	private synchronized void __nativeStoreExecute(Object object) {
		__ensureDB();
		db.store(object);
		useCommit = true;
		useTransaction = true;
	}

	public void delete(Object object, String identifierFieldName)
			throws Exception {
		if (object == null) {
			return;
		}
		// A blank field name ends the call without deleting anything.
		if (identifierFieldName == null || "".equals(identifierFieldName.trim())) {
			return;
		}
		List<Object> interObjects = this.getObjectById(object.getClass(),
				identifierFieldName, BeanUtils
						.getField(object, identifierFieldName));
		for (Object interObject : interObjects) {
			__nativeDeleteExecute(interObject);
		}
	}

	public void delete(Object object, String... identifierFieldNames)
			throws Exception {
		if (object == null) {
			return;
		}
		if (identifierFieldNames == null) {
			return;
		}
		// One null or empty name among several cancels the whole delete, not only that key.
		for (String field : identifierFieldNames) {
			if (field == null || "".equals(field)) {
				return;
			}
		}

		List<Object> interObjects = this.getObjectByKeys(object,
				identifierFieldNames);
		for (Object interObject : interObjects) {
			__nativeDeleteExecute(interObject);
		}
	}

	public void delete(IEntity entity) throws Exception {
		if (entity == null) {
			return;
		}
		if (entity.getId() == null || StringUtils.isEmpty(entity.getId())) {
			return;
		}
		List<? extends IEntity> interObjects = getEntity(entity);
		for (Object interObject : interObjects) {
			__nativeDeleteExecute(interObject);
		}
	}

	public void delete(List<? extends IEntity> entities) throws Exception {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		for (IEntity entity : entities) {
			if (entity == null) {
				continue;
			}
			if (entity.getId() == null || StringUtils.isEmpty(entity.getId())) {
				continue;
			}
			this.delete(entity);
		}
	}

	public void delete(List<Object> objects, String identifierFieldName)
			throws Exception {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		if (identifierFieldName == null || "".equals(identifierFieldName.trim())) {
			return;
		}
		for (Object object : objects) {
			this.delete(object, identifierFieldName);
		}
	}

	public void delete(List<Object> objects, String... identifierFieldNames)
			throws Exception {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		for (Object object : objects) {
			this.delete(object, identifierFieldNames);
		}
	}

	public Query getQuery() throws Exception {
		__ensureDB();
		return db.query();
	}

	/**
	 * Every stored object of the same class whose identifierFieldName value equals this object's
	 * is deleted, and then this object is stored. With a null id, or a numeric id whose int value
	 * is 0, getObjectById finds nothing and the object is only stored.
	 */
	public void save(Object object, String identifierFieldName)
			throws Exception {
		if (object == null) {
			return;
		}
		List<Object> interObjects = this.getObjectById(object.getClass(),
				identifierFieldName, BeanUtils
						.getField(object, identifierFieldName));

		for (Object interObject : interObjects) {
			__nativeDeleteExecute(interObject);
		}
		__nativeStoreExecute(object);
	}

	public void save(Object object, String... identifierFieldNames)
			throws Exception {
		if (object == null) {
			return;
		}
		List<Object> interObjects = this.getObjectByKeys(object,
				identifierFieldNames);

		for (Object interObject : interObjects) {
			__nativeDeleteExecute(interObject);
		}

		__nativeStoreExecute(object);

	}

	public void saveDirectly(Object object) throws Exception {
		if (object == null) {
			return;
		}
		__nativeStoreExecute(object);
	}

	public void save(IEntity entity) throws Exception {
		this.save((Object) entity, BASE_FIELD_NAME);
	}

	/**
	 * Deletes the stored copy of each entity by its id, then passes the list itself to a single
	 * store call.
	 */
	public void save(List<? extends IEntity> entities) throws Exception {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		for (IEntity entity : entities) {
			this.delete(entity);
		}
		__nativeStoreExecute(entities);
	}

	public void save(List<Object> objects, String identifierFieldName)
			throws Exception {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		for (Object object : objects) {
			this.delete(object, identifierFieldName);
		}
		__nativeStoreExecute(objects);
	}

	public void save(List<Object> objects, String... identifierFieldNames)
			throws Exception {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		for (Object object : objects) {
			this.delete(object, identifierFieldNames);
		}
		__nativeStoreExecute(objects);
	}

	/**
	 * Each update overload only forwards to the matching save, so it has the same
	 * delete-then-store behaviour.
	 */
	public void update(Object object, String identifierFieldName)
			throws Exception {
		this.save(object, identifierFieldName);
	}

	public void update(Object object, String... identifierFieldNames)
			throws Exception {
		this.save(object, identifierFieldNames);
	}

	public void update(IEntity entity) throws Exception {
		this.save(entity);
	}

	public void update(List<? extends IEntity> entities) throws Exception {
		this.save(entities);
	}

	public void update(List<Object> objects, String identifierFieldName)
			throws Exception {
		this.save(objects, identifierFieldName);
	}

	public void update(List<Object> objects, String... identifierFieldNames)
			throws Exception {
		this.save(objects, identifierFieldNames);
	}

	@SuppressWarnings("unchecked")
	private List<Object> getObjectById(Class<?> clazz,
			String identifierFieldName, Object idValue) throws Exception {
		// A missing id, or a numeric id whose intValue is 0, counts as unset and matches nothing;
		// intValue truncates, so a Long of 4294967296 also counts as 0.
		if (idValue == null) {
			return new ArrayList<Object>();
		}
		if (idValue instanceof java.lang.Number) {
			if (((Number) idValue).intValue() == 0) {
				return new ArrayList<Object>();
			}
		}
		Query query = this.getQuery();
		query.constrain(clazz);
		query.descend(identifierFieldName).constrain(idValue);
		return objectSetToList(query.execute());
	}

	@SuppressWarnings("unchecked")
	private List<Object> getObjectByKeys(Object object, String[] keys)
			throws Exception {
		// Keys that are null, or whose field value is null, add no constraint. With all values
		// null, no stored object is matched and an empty list is returned.
		if (keys == null || keys.length == 0) {
			return new ArrayList<Object>();
		}
		Query query = this.getQuery();
		query.constrain(object.getClass());
		boolean constrained = false;
		for (String key : keys) {
			if (key == null) {
				continue;
			}
			Object value = BeanUtils.getField(object, key);
			if (value != null) {
				query.descend(key).constrain(value);
				constrained = true;
			}
		}
		if (!constrained) {
			return new ArrayList<Object>();
		}
		return objectSetToList(query.execute());
	}

	/**
	 * Opens the container lazily on first use, from the pool when present and otherwise as a new
	 * client of the server.
	 */
	private void __ensureDB() {
		if (!isOpened) {
			if (connectionPool != null) {
				this.db = connectionPool.getConnection();
			} else {
				this.db = server.openClient();
			}
			isOpened = true;
		}
	}

	public void delete(Object object) throws Exception {
		this.delete(object, true);
	}

	/**
	 * With query true, the object serves as a query-by-example template and each stored match is
	 * deleted; with false, the given instance is deleted directly.
	 */
	public void delete(Object object, boolean query) throws Exception {
		if (object == null) {
			return;
		}
		if (query) {
			List<Object> queryLst = this.query(object);
			for (Object obj : queryLst) {
				__nativeDeleteExecute(obj);
			}
			return;
		} else {
			__nativeDeleteExecute(object);
		}
	}

	@Override
	public void update(Object object) throws Exception {
		this.save(object);
	}

	@Override
	public void saveBatch(List<? extends IEntity> entitys) throws Exception {
		__nativeStoreExecute(entitys);
	}

	@Override
	public void activate(Object object, int activationDepth) throws Exception {
		db.activate(object, activationDepth);
	}

}
