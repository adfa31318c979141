// Stand-in for db4o (com.db4o.ObjectContainer): one client of the store with its own transaction.
package com.db4o;

import com.db4o.query.Predicate;
import com.db4o.query.Query;

import java.util.Comparator;

public interface ObjectContainer {

	void activate(Object obj, int depth);

	void deactivate(Object obj, int depth);

	boolean close();

	void commit();

	void rollback();

	void delete(Object obj);

	/** Query by example: null gives all objects; a Predicate is run as a native query. */
	@SuppressWarnings("rawtypes")
	ObjectSet get(Object template);

	@SuppressWarnings("rawtypes")
	ObjectSet queryByExample(Object template);

	Query query();

	<T> ObjectSet<T> query(Class<T> clazz);

	<T> ObjectSet<T> query(Predicate<T> predicate);

	<T> ObjectSet<T> query(Predicate<T> predicate, Comparator<T> comparator);

	void set(Object obj);

	void store(Object obj);
}
