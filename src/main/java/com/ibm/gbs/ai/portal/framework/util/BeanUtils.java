package com.ibm.gbs.ai.portal.framework.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies bean properties between objects of possibly different classes: every property readable
 * on the source and writable on the target with a compatible type (primitive and wrapper count
 * as compatible; a number into a String property is copied as its text) is copied; the others
 * are left alone. Arguments are (target, source).
 */
public class BeanUtils {

	/**
	 * Lets wrap() treat int and Integer as the same type in the assignability checks.
	 */
	private static final Map<Class<?>, Class<?>> PRIMITIVE_WRAPPERS = new HashMap<Class<?>, Class<?>>();

	static {
		PRIMITIVE_WRAPPERS.put(boolean.class, Boolean.class);
		PRIMITIVE_WRAPPERS.put(byte.class, Byte.class);
		PRIMITIVE_WRAPPERS.put(char.class, Character.class);
		PRIMITIVE_WRAPPERS.put(short.class, Short.class);
		PRIMITIVE_WRAPPERS.put(int.class, Integer.class);
		PRIMITIVE_WRAPPERS.put(long.class, Long.class);
		PRIMITIVE_WRAPPERS.put(float.class, Float.class);
		PRIMITIVE_WRAPPERS.put(double.class, Double.class);
	}

	/**
	 * Copies all compatible properties from source to target.
	 */
	public static void copyProperties(Object target, Object source)
			throws IllegalAccessException, InvocationTargetException {
		copy(target, source, false, null);
	}

	/**
	 * Copies only the properties of basic types (primitives, wrappers, String, Date, BigDecimal,
	 * BigInteger, enums), so associations and collections are not shared with the source.
	 */
	public static void copyBasicTypeProperties(Object target, Object source) throws InvocationTargetException {
		copyBasicTypeProperties(target, source, null);
	}

	/**
	 * As {@link #copyBasicTypeProperties(Object, Object)}, skipping the property names that are
	 * keys of the exclude map.
	 */
	public static void copyBasicTypeProperties(Object target, Object source, Map<String, String> excludes)
			throws InvocationTargetException {
		try {
			copy(target, source, true, excludes);
		} catch (IllegalAccessException e) {
			// Keeps this method's throws list to one checked exception; the original stays as the
			// cause.
			throw new InvocationTargetException(e, e.getMessage());
		}
	}

	private static void copy(Object target, Object source, boolean basicOnly, Map<String, String> excludes)
			throws IllegalAccessException, InvocationTargetException {
		// Either side null makes the copy a no-op rather than an error.
		if (target == null || source == null) {
			return;
		}
		if (excludes == null) {
			excludes = Collections.emptyMap();
		}
		Map<String, PropertyDescriptor> sourceProps = describe(source.getClass());
		// Target properties come from a HashMap, so setters run in no defined order; setters must
		// not rely on one another.
		for (PropertyDescriptor tp : describe(target.getClass()).values()) {
			Method writer = tp.getWriteMethod();
			// Exclude keys must match property names exactly; the map values are not read.
			if (writer == null || excludes.containsKey(tp.getName())) {
				continue;
			}
			PropertyDescriptor sp = sourceProps.get(tp.getName());
			if (sp == null || sp.getReadMethod() == null) {
				continue;
			}
			Class<?> targetType = tp.getPropertyType();
			Class<?> sourceType = sp.getPropertyType();
			// getPropertyType is null for indexed-only properties, which are skipped.
			if (targetType == null || sourceType == null) {
				continue;
			}
			// Only the source type is checked; the target side is checked by assignability below.
			if (basicOnly && !isBasicType(sourceType)) {
				continue;
			}
			// a number goes into a String property as its text (e.g. a server Long versionNo into a local String one)
			boolean toText = targetType == String.class && Number.class.isAssignableFrom(wrap(sourceType));
			// Wrapped types make int to Integer and Integer to int pass, but no widening: an int
			// source never fills a long target, since Long is not assignable from Integer.
			if (!toText && !wrap(targetType).isAssignableFrom(wrap(sourceType))) {
				continue;
			}
			Method reader = sp.getReadMethod();
			// Needed when the getter is public but declared in a non-public class.
			reader.setAccessible(true);
			Object value = reader.invoke(source);
			if (toText && value != null) {
				// For example Long 42 is written as "42"; a null number stays null.
				value = value.toString();
			}
			// Passing null to a primitive setter would throw, so the target keeps its current
			// value instead.
			if (value == null && targetType.isPrimitive()) {
				continue;
			}
			writer.setAccessible(true);
			// An exception from a setter stops the copy; properties written before it stay
			// written.
			writer.invoke(target, value);
		}
	}

	private static Map<String, PropertyDescriptor> describe(Class<?> clazz) throws InvocationTargetException {
		Map<String, PropertyDescriptor> result = new HashMap<String, PropertyDescriptor>();
		try {
			// Introspector caches BeanInfo per class, so repeated copies of the same classes do
			// not re-scan them.
			BeanInfo info = Introspector.getBeanInfo(clazz);
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				// Skips the "class" property that every object exposes through getClass().
				if (!"class".equals(pd.getName())) {
					result.put(pd.getName(), pd);
				}
			}
		} catch (IntrospectionException e) {
			throw new InvocationTargetException(e, e.getMessage());
		}
		return result;
	}

	private static Class<?> wrap(Class<?> type) {
		Class<?> w = PRIMITIVE_WRAPPERS.get(type);
		return w != null ? w : type;
	}

	private static boolean isBasicType(Class<?> type) {
		Class<?> t = wrap(type);
		// Any Number counts, so BigDecimal and BigInteger are already covered; Date subclasses
		// such as java.sql.Timestamp count as basic too.
		return PRIMITIVE_WRAPPERS.containsValue(t) || t == String.class || Number.class.isAssignableFrom(t)
				|| Date.class.isAssignableFrom(t) || t == BigDecimal.class || t == BigInteger.class || t.isEnum();
	}
}
