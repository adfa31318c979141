// Part of the db4o stand-in (not a db4o class): an ObjectContainer opened from an EmbeddedServer. Reads see the
// committed data plus this client's own pending stores and deletes; commit hands them to the store.
// Stored objects keep their identity: storing an object the store already holds updates it.
package com.db4o.internal;

import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.ext.DatabaseClosedException;
import com.db4o.query.Predicate;
import com.db4o.query.Query;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClientContainer implements ObjectContainer {

	private final EmbeddedServer server;
	private final FileStore store;
	private final boolean ownsServer;
	private boolean closed;

	private final Map<Long, Object> pendingStores = new LinkedHashMap<Long, Object>();
	private final Set<Long> pendingDeletes = new LinkedHashSet<Long>();
	private final Map<Object, Long> pendingIds = new IdentityHashMap<Object, Long>();

	ClientContainer(EmbeddedServer server, boolean ownsServer) {
		this.server = server;
		this.store = server.store;
		this.ownsServer = ownsServer;
	}

	private void checkOpen() {
		if (closed) {
			throw new DatabaseClosedException();
		}
		store.checkOpen();
	}

	private synchronized Long idOf(Object o) {
		Long id = pendingIds.get(o);
		return id != null ? id : store.idOf(o);
	}

	public void store(Object obj) {
		checkOpen();
		if (obj == null) {
			return;
		}
		// A collection or object array given to store gets no id or record of its own in this
		// stub: only what Values.expand yields is stored, one by one, whereas db4o stores the
		// collection itself as an object.
		if (obj instanceof Collection || (obj.getClass().isArray() && !obj.getClass().getComponentType().isPrimitive())) {
			for (Object e : Values.expand(obj)) {
				store(e);
			}
			return;
		}
		synchronized (this) {
			Long id = idOf(obj);
			if (id == null) {
				id = Long.valueOf(store.newId());
				pendingIds.put(obj, id);
			}
			pendingStores.put(id, obj);
			pendingDeletes.remove(id);
		}
	}

	public void set(Object obj) {
		store(obj);
	}

	public void delete(Object obj) {
		checkOpen();
		delete(obj, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
	}

	private void delete(Object obj, Set<Object> seen) {
		if (obj == null || !seen.add(obj)) {
			return;
		}
		// A collection given to delete is likewise not deleted as an object in this stub; its
		// elements are deleted in its place.
		if (obj instanceof Collection) {
			for (Object e : (Collection<?>) obj) {
				delete(e, seen);
			}
			return;
		}
		synchronized (this) {
			Long id = idOf(obj);
			if (id == null) {
				return;
			}
			pendingStores.remove(id);
			if (pendingIds.containsKey(obj) && !store.isCommitted(id.longValue())) {
				pendingIds.remove(obj);
			} else {
				pendingDeletes.add(id);
			}
		}
		Class<?> c = obj.getClass();
		boolean all = store.config.cascadeOnDelete(c);
		for (Map.Entry<String, Field> f : Values.fields(c).entrySet()) {
			if (!all && !store.config.cascadeOnDelete(c, f.getKey())) {
				continue;
			}
			Object v = Values.fieldValue(obj, f.getKey());
			if (v != null && !Values.isPlainValue(v) || Values.isMulti(v)) {
				for (Object e : Values.expand(v)) {
					delete(e, seen);
				}
			}
		}
	}

	public void commit() {
		checkOpen();
		Map<Long, Object> stores;
		List<Long> deletes;
		synchronized (this) {
			stores = new LinkedHashMap<Long, Object>(pendingStores);
			deletes = new ArrayList<Long>(pendingDeletes);
		}
		store.commit(stores, deletes);
		synchronized (this) {
			pendingStores.clear();
			pendingDeletes.clear();
			pendingIds.clear();
		}
	}

	public synchronized void rollback() {
		checkOpen();
		pendingStores.clear();
		pendingDeletes.clear();
		pendingIds.clear();
	}

	/** Objects are always fully in memory: nothing to load. */
	public void activate(Object obj, int depth) {
		checkOpen();
	}

	public void deactivate(Object obj, int depth) {
		checkOpen();
	}

	/** Commits the pending work, then closes. */
	public boolean close() {
		if (closed) {
			return false;
		}
		closeForServer();
		server.clientClosed(this);
		if (ownsServer) {
			server.close();
		}
		return true;
	}

	void closeForServer() {
		if (closed) {
			return;
		}
		if (!store.isClosed()) {
			commit();
		}
		closed = true;
	}

	/** The objects of a type (all when null) as this client sees them, in storing order. */
	List<Object> candidates(Class<?> type) {
		checkOpen();
		List<Object[]> committed = store.extent(type);
		List<Object> out = new ArrayList<Object>(committed.size());
		synchronized (this) {
			for (Object[] e : committed) {
				if (!pendingDeletes.contains(e[0])) {
					out.add(e[1]);
				}
			}
			for (Map.Entry<Long, Object> e : pendingStores.entrySet()) {
				Object o = e.getValue();
				if ((type == null || type.isInstance(o)) && pendingIds.containsKey(o) && !store.isCommitted(e.getKey().longValue())) {
					out.add(o);
				}
			}
		}
		return out;
	}

	@SuppressWarnings("rawtypes")
	public ObjectSet get(Object template) {
		return queryByExample(template);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ObjectSet queryByExample(Object template) {
		if (template == null) {
			return new ResultSet<Object>(candidates(null));
		}
		if (template instanceof Predicate) {
			// a native-query predicate given as a template is run as the native query
			return query((Predicate) template);
		}
		if (template instanceof Class) {
			return query((Class) template);
		}
		List<Object> out = new ArrayList<Object>();
		for (Object o : candidates(template.getClass())) {
			if (Values.matchesExample(o, template)) {
				out.add(o);
			}
		}
		return new ResultSet<Object>(out);
	}

	public Query query() {
		checkOpen();
		return new SodaQuery(this);
	}

	@SuppressWarnings("unchecked")
	public <T> ObjectSet<T> query(Class<T> clazz) {
		return new ResultSet<T>((List<T>) candidates(clazz));
	}

	public <T> ObjectSet<T> query(Predicate<T> predicate) {
		return query(predicate, null);
	}

	@SuppressWarnings("unchecked")
	public <T> ObjectSet<T> query(Predicate<T> predicate, Comparator<T> comparator) {
		ObjectCodec.noteClass(predicate.getClass());
		List<T> out = new ArrayList<T>();
		for (Object o : candidates(predicate.extentType())) {
			if (predicate.appliesTo(o)) {
				out.add((T) o);
			}
		}
		if (comparator != null) {
			Collections.sort(out, comparator);
		}
		return new ResultSet<T>(out);
	}
}
