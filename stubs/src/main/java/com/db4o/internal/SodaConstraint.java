// Part of the db4o stand-in (not a db4o class): one SODA constraint on a query node, or an and/or group.
package com.db4o.internal;

import com.db4o.query.Constraint;

import java.util.ArrayList;
import java.util.List;

public class SodaConstraint implements Constraint {

	private final SodaQuery root;
	private final SodaQuery node;
	private final Object value;
	// group
	private final List<SodaConstraint> members;
	private final boolean isOr;

	private boolean equal;
	private boolean greater;
	private boolean smaller;
	private boolean identity;
	private boolean like;
	private boolean contains;
	private boolean startsWith;
	private boolean endsWith;
	private boolean caseSensitive = true;
	private boolean not;

	SodaConstraint(SodaQuery root, SodaQuery node, Object value) {
		this.root = root;
		this.node = node;
		this.value = value;
		this.members = null;
		this.isOr = false;
	}

	private SodaConstraint(SodaQuery root, List<SodaConstraint> members, boolean isOr) {
		this.root = root;
		this.node = null;
		this.value = null;
		this.members = members;
		this.isOr = isOr;
	}

	private Constraint join(Constraint with, boolean or) {
		SodaConstraint other = (SodaConstraint) with;
		List<SodaConstraint> m = new ArrayList<SodaConstraint>();
		m.add(this);
		m.add(other);
		SodaConstraint group = new SodaConstraint(root, m, or);
		synchronized (root) {
			root.constraints.remove(this);
			root.constraints.remove(other);
			root.constraints.add(group);
		}
		return group;
	}

	public Constraint and(Constraint with) {
		return join(with, false);
	}

	public Constraint or(Constraint with) {
		return join(with, true);
	}

	public Constraint equal() {
		equal = true;
		return this;
	}

	public Constraint greater() {
		greater = true;
		return this;
	}

	public Constraint smaller() {
		smaller = true;
		return this;
	}

	public Constraint identity() {
		identity = true;
		return this;
	}

	public Constraint like() {
		like = true;
		return this;
	}

	public Constraint contains() {
		contains = true;
		return this;
	}

	public Constraint startsWith(boolean caseSensitive) {
		startsWith = true;
		this.caseSensitive = caseSensitive;
		return this;
	}

	public Constraint endsWith(boolean caseSensitive) {
		endsWith = true;
		this.caseSensitive = caseSensitive;
		return this;
	}

	public Constraint not() {
		not = !not;
		return this;
	}

	public Object getObject() {
		return value;
	}

	/** A class constraint directly on the candidates (not negated, not in a group), else null. */
	Class<?> extentClass() {
		if (members == null && !not && node.path.length == 0 && value instanceof Class) {
			return (Class<?>) value;
		}
		if (members == null && !not && node.path.length == 0 && value != null && !Values.isPlainValue(value)) {
			return value.getClass();
		}
		return null;
	}

	boolean evaluate(Object candidate) {
		boolean r;
		if (members != null) {
			r = !isOr;
			for (SodaConstraint m : members) {
				boolean e = m.evaluate(candidate);
				if (isOr && e) {
					r = true;
					break;
				}
				if (!isOr && !e) {
					r = false;
					break;
				}
			}
		} else {
			r = false;
			List<Object> values = Values.valuesAt(candidate, node.path);
			for (Object v : values) {
				if (Values.isMulti(v) && !Values.isMulti(value) && !(value instanceof Class)) {
					// a collection field matches when one of its elements does
					for (Object e : Values.expand(v)) {
						if (test(e)) {
							r = true;
							break;
						}
					}
				} else if (test(v)) {
					r = true;
				}
				if (r) {
					break;
				}
			}
		}
		return not ? !r : r;
	}

	private boolean test(Object v) {
		if (value instanceof Class) {
			return ((Class<?>) value).isInstance(v);
		}
		if (identity) {
			return v == value;
		}
		if (value == null) {
			return v == null;
		}
		if (v == null) {
			return false;
		}
		if (like || startsWith || endsWith || (contains && v instanceof String)) {
			String s = String.valueOf(v);
			String p = String.valueOf(value);
			if (like || !caseSensitive) {
				s = s.toLowerCase();
				p = p.toLowerCase();
			}
			if (startsWith) {
				return s.startsWith(p);
			}
			if (endsWith) {
				return s.endsWith(p);
			}
			return s.contains(p);
		}
		if (greater || smaller) {
			if (!Values.isPlainValue(value)) {
				return false;
			}
			int c = Values.compare(v, value);
			return (greater && c > 0) || (smaller && c < 0) || (equal && c == 0);
		}
		return Values.valueEquals(v, value);
	}
}
