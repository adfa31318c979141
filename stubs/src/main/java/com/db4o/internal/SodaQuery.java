// Part of the db4o stand-in (not a db4o class): a SODA query node. The root holds the constraints (ANDed),
// the orderings (first given = first key) and the comparator; descend(..) gives the node of a field path.
package com.db4o.internal;

import com.db4o.ObjectSet;
import com.db4o.query.Constraint;
import com.db4o.query.Query;
import com.db4o.query.QueryComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SodaQuery implements Query {

	private final ClientContainer container;
	private final SodaQuery root;
	final String[] path;
	private final Map<String, SodaQuery> children = new LinkedHashMap<String, SodaQuery>();

	// root only
	final List<SodaConstraint> constraints;
	private final List<Object[]> orders;
	private QueryComparator comparator;

	SodaQuery(ClientContainer container) {
		this.container = container;
		this.root = this;
		this.path = new String[0];
		this.constraints = new ArrayList<SodaConstraint>();
		this.orders = new ArrayList<Object[]>();
	}

	private SodaQuery(SodaQuery parent, String name) {
		this.container = parent.container;
		this.root = parent.root;
		this.path = new String[parent.path.length + 1];
		System.arraycopy(parent.path, 0, path, 0, parent.path.length);
		path[parent.path.length] = name;
		this.constraints = null;
		this.orders = null;
	}

	public Constraint constrain(Object constraint) {
		if (constraint instanceof Class) {
			ObjectCodec.noteClass((Class<?>) constraint);
		}
		SodaConstraint c = new SodaConstraint(root, this, constraint);
		synchronized (root) {
			root.constraints.add(c);
		}
		return c;
	}

	public synchronized Query descend(String fieldName) {
		SodaQuery child = children.get(fieldName);
		if (child == null) {
			child = new SodaQuery(this, fieldName);
			children.put(fieldName, child);
		}
		return child;
	}

	public Query orderAscending() {
		synchronized (root) {
			root.orders.add(new Object[] { path, Boolean.TRUE });
		}
		return this;
	}

	public Query orderDescending() {
		synchronized (root) {
			root.orders.add(new Object[] { path, Boolean.FALSE });
		}
		return this;
	}

	public Query sortBy(QueryComparator comparator) {
		synchronized (root) {
			root.comparator = comparator;
		}
		return this;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ObjectSet execute() {
		if (root != this) {
			return root.execute();
		}
		List<SodaConstraint> all;
		final List<Object[]> ord;
		final QueryComparator cmp;
		synchronized (this) {
			all = new ArrayList<SodaConstraint>(constraints);
			ord = new ArrayList<Object[]>(orders);
			cmp = comparator;
		}
		// the extent: the class of a plain class constraint on the candidates themselves
		Class<?> extent = null;
		for (SodaConstraint c : all) {
			Class<?> k = c.extentClass();
			if (k != null && (extent == null || extent.isAssignableFrom(k))) {
				extent = k;
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Object candidate : container.candidates(extent)) {
			boolean ok = true;
			for (SodaConstraint c : all) {
				if (!c.evaluate(candidate)) {
					ok = false;
					break;
				}
			}
			if (ok) {
				out.add(candidate);
			}
		}
		if (!ord.isEmpty()) {
			Collections.sort(out, new Comparator<Object>() {
				public int compare(Object a, Object b) {
					for (Object[] o : ord) {
						String[] p = (String[]) o[0];
						int r = Values.compareNullable(first(a, p), first(b, p));
						if (r != 0) {
							return ((Boolean) o[1]).booleanValue() ? r : -r;
						}
					}
					return 0;
				}
			});
		}
		if (cmp != null) {
			Collections.sort(out, new Comparator<Object>() {
				public int compare(Object a, Object b) {
					return cmp.compare(a, b);
				}
			});
		}
		return new ResultSet<Object>(out);
	}

	private static Object first(Object candidate, String[] p) {
		List<Object> v = Values.valuesAt(candidate, p);
		return v.isEmpty() ? null : v.get(0);
	}
}
