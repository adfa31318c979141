// Stand-in for db4o (com.db4o.query.Predicate): a native query; the candidates are the stored objects of the
// parameter type of match(..) (or of the class given to the constructor).
package com.db4o.query;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class Predicate<ExtentType> implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String PREDICATEMETHOD_NAME = "match";

	private Class<? extends ExtentType> extentType;

	public Predicate() {
		this(null);
	}

	public Predicate(Class<? extends ExtentType> extentType) {
		this.extentType = extentType;
	}

	public abstract boolean match(ExtentType candidate);

	/** The candidate type: the constructor's class, else the most specific parameter type of match(..). */
	public Class<? extends ExtentType> extentType() {
		if (extentType == null) {
			extentType = findExtentType();
		}
		return extentType;
	}

	@SuppressWarnings("unchecked")
	private Class<? extends ExtentType> findExtentType() {
		Class<?> best = null;
		for (Class<?> c = getClass(); c != null && c != Predicate.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!PREDICATEMETHOD_NAME.equals(m.getName()) || m.getParameterTypes().length != 1
						|| m.isBridge() || Modifier.isStatic(m.getModifiers())) {
					continue;
				}
				Class<?> p = m.getParameterTypes()[0];
				if (best == null || best.isAssignableFrom(p)) {
					best = p;
				}
			}
		}
		return (Class<? extends ExtentType>) (best == null ? Object.class : best);
	}

	/** Runs match(..), a candidate of another type or one that makes match throw does not match. */
	@SuppressWarnings("unchecked")
	public boolean appliesTo(Object candidate) {
		try {
			if (candidate == null || !extentType().isInstance(candidate)) {
				return false;
			}
			return match((ExtentType) candidate);
		} catch (RuntimeException e) {
			return false;
		}
	}
}
