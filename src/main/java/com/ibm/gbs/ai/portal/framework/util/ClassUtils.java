package com.ibm.gbs.ai.portal.framework.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers reading bean properties through their public getters.
 */
public class ClassUtils {

	/**
	 * The public getter of a property: "getName", or "isName" when there is no "get" form. The
	 * property may be given as "name" or "Name".
	 */
	public static Method getClassGetter(Class<?> clazz, String propertyName) throws NoSuchMethodException {
		String suffix = capitalize(propertyName);
		try {
			// getMethod finds public methods only, inherited ones included.
			return clazz.getMethod("get" + suffix);
		} catch (NoSuchMethodException e) {
			// The "is" form is tried for any return type; if it is missing too, its
			// NoSuchMethodException reaches the caller.
			return clazz.getMethod("is" + suffix);
		}
	}

	/**
	 * Reads a property of an object through its getter; a dotted name ("a.b") walks nested beans
	 * and gives null when a step is null.
	 */
	public static Object getObjectProperty(Object obj, String propertyName)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		if (obj == null || propertyName == null) {
			return null;
		}
		Object current = obj;
		// Splits on the literal dot; an empty segment, as in "a..b", looks up a bare "get" or "is"
		// method and normally fails.
		for (String name : propertyName.split("\\.")) {
			// A null anywhere along the path gives null instead of an exception.
			if (current == null) {
				return null;
			}
			Method getter = getClassGetter(current.getClass(), name);
			current = getter.invoke(current);
		}
		return current;
	}

	private static String capitalize(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
