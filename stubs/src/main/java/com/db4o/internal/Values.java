// Part of the db4o stand-in (not a db4o class): field access by name, value comparison and query-by-example.
package com.db4o.internal;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Values {

	private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<Class<?>, Map<String, Field>>();

	private Values() {
	}

	/** The persistent fields (not static, not transient) of a class and its superclasses; a subclass field hides a superclass one. */
	static Map<String, Field> fields(Class<?> c) {
		Map<String, Field> m = FIELDS.get(c);
		if (m == null) {
			m = new LinkedHashMap<String, Field>();
			for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || m.containsKey(f.getName())) {
						continue;
					}
					try {
						f.setAccessible(true);
						m.put(f.getName(), f);
					} catch (RuntimeException e) {
						// not accessible (JDK internals): left out
					}
				}
			}
			m = Collections.unmodifiableMap(m);
			FIELDS.put(c, m);
		}
		return m;
	}

	static Object fieldValue(Object o, String name) {
		if (o == null) {
			return null;
		}
		Field f = fields(o.getClass()).get(name);
		if (f == null) {
			return null;
		}
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/** Values at a field path; collections and arrays met on the way are opened (any element may match). */
	static List<Object> valuesAt(Object candidate, String[] path) {
		List<Object> current = new ArrayList<Object>();
		current.add(candidate);
		for (String name : path) {
			List<Object> next = new ArrayList<Object>();
			for (Object o : current) {
				if (o == null) {
					next.add(null);
					continue;
				}
				for (Object e : expand(o)) {
					next.add(fieldValue(e, name));
				}
			}
			current = next;
		}
		return current;
	}

	static List<Object> expand(Object o) {
		if (o instanceof Collection) {
			return new ArrayList<Object>((Collection<?>) o);
		}
		if (o != null && o.getClass().isArray()) {
			int n = Array.getLength(o);
			List<Object> l = new ArrayList<Object>(n);
			for (int i = 0; i < n; i++) {
				l.add(Array.get(o, i));
			}
			return l;
		}
		return Collections.singletonList(o);
	}

	static boolean isMulti(Object o) {
		return o instanceof Collection || (o != null && o.getClass().isArray());
	}

	/** Types compared by value; any other object is a stored-class object compared by example. */
	static boolean isPlainValue(Object o) {
		return o == null || o instanceof String || o instanceof Number || o instanceof Character || o instanceof Boolean
				|| o instanceof Date || o instanceof Enum || o instanceof Class || o.getClass().getName().startsWith("java.");
	}

	private static BigDecimal decimal(Number n) {
		if (n instanceof BigDecimal) {
			return (BigDecimal) n;
		}
		if (n instanceof BigInteger) {
			return new BigDecimal((BigInteger) n);
		}
		if (n instanceof Double || n instanceof Float) {
			double d = n.doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				return null;
			}
			return BigDecimal.valueOf(d);
		}
		return BigDecimal.valueOf(n.longValue());
	}

	/** Compares two non-null values: numbers numerically, dates by time, a char with a one-letter string; else natural order or text. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			BigDecimal x = decimal((Number) a);
			BigDecimal y = decimal((Number) b);
			if (x != null && y != null) {
				return x.compareTo(y);
			}
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Date && b instanceof Date) {
			long x = ((Date) a).getTime();
			long y = ((Date) b).getTime();
			return x < y ? -1 : (x == y ? 0 : 1);
		}
		if ((a instanceof Character || a instanceof String) && (b instanceof Character || b instanceof String)) {
			return a.toString().compareTo(b.toString());
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	/** Null first; used for ordering. */
	static int compareNullable(Object a, Object b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		if (b == null) {
			return 1;
		}
		return compare(a, b);
	}

	static boolean valueEquals(Object value, Object constraint) {
		if (value == constraint) {
			return true;
		}
		if (value == null || constraint == null) {
			return false;
		}
		if (!isPlainValue(constraint)) {
			return matchesExample(value, constraint);
		}
		if (value instanceof Number && constraint instanceof Number) {
			return compare(value, constraint) == 0;
		}
		if ((value instanceof Character || value instanceof String) && (constraint instanceof Character || constraint instanceof String)) {
			return value.toString().equals(constraint.toString());
		}
		if (value instanceof Date && constraint instanceof Date) {
			return ((Date) value).getTime() == ((Date) constraint).getTime();
		}
		return value.equals(constraint);
	}

	private static boolean isDefault(Object v) {
		if (v == null) {
			return true;
		}
		if (v instanceof Number) {
			if (v instanceof BigDecimal) {
				return ((BigDecimal) v).signum() == 0;
			}
			if (v instanceof BigInteger) {
				return ((BigInteger) v).signum() == 0;
			}
			return ((Number) v).doubleValue() == 0d;
		}
		if (v instanceof Boolean) {
			return !((Boolean) v).booleanValue();
		}
		if (v instanceof Character) {
			return ((Character) v).charValue() == 0;
		}
		return false;
	}

	/** Query by example: the candidate is of the example's class and equals it on every field the example has set. */
	static boolean matchesExample(Object candidate, Object example) {
		if (example == null) {
			return true;
		}
		if (candidate == example) {
			return true;
		}
		if (candidate == null || !example.getClass().isInstance(candidate)) {
			return false;
		}
		for (Map.Entry<String, Field> e : fields(example.getClass()).entrySet()) {
			Object ev;
			try {
				ev = e.getValue().get(example);
			} catch (IllegalAccessException ex) {
				continue;
			}
			if (isDefault(ev) || isMulti(ev) || ev instanceof Map) {
				continue;
			}
			Object cv = fieldValue(candidate, e.getKey());
			if (!valueEquals(cv, ev)) {
				return false;
			}
		}
		return true;
	}
}
