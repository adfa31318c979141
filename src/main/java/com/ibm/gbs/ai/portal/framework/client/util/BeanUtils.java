package com.ibm.gbs.ai.portal.framework.client.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers of the client: copying the matching properties of one bean into another
 * (source first), reading a field by name and loading a class by name.
 */
public class BeanUtils {

	/**
	 * Copies every readable property of source into the writable property of the same name and a
	 * compatible type on target. Properties the target lacks are skipped.
	 */
	public static void copyBean(Object source, Object target) throws Exception {
		if (source == null || target == null) {
			return;
		}
		// Only target properties with a setter are kept, so a read-only target property is never a
		// match.
		Map<String, PropertyDescriptor> targetProps = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : getPropertyDescriptors(target.getClass())) {
			if (pd.getWriteMethod() != null) {
				targetProps.put(pd.getName(), pd);
			}
		}
		for (PropertyDescriptor pd : getPropertyDescriptors(source.getClass())) {
			Method reader = pd.getReadMethod();
			// "class" comes from getClass() on every bean and has no setter.
			if (reader == null || "class".equals(pd.getName())) {
				continue;
			}
			PropertyDescriptor targetPd = targetProps.get(pd.getName());
			if (targetPd == null) {
				continue;
			}
			Method writer = targetPd.getWriteMethod();
			Class<?> paramType = writer.getParameterTypes()[0];
			Object value = reader.invoke(source);
			if (value == null) {
				// A null is never passed to a primitive setter, which would throw
				// IllegalArgumentException. The target keeps its current value.
				if (!paramType.isPrimitive()) {
					writer.invoke(target, (Object) null);
				}
				continue;
			}
			// Boxing the parameter type lets an int setter accept an Integer value. Values of
			// other types are skipped without conversion, so a String is never copied into an int.
			if (wrap(paramType).isInstance(value)) {
				writer.invoke(target, value);
			}
		}
	}

	/**
	 * Returns the value of the named field, looked up in the class and its superclasses (getter
	 * first, then the field itself).
	 */
	public static Object getField(Object object, String fieldName) throws Exception {
		if (object == null || fieldName == null) {
			return null;
		}
		for (PropertyDescriptor pd : getPropertyDescriptors(object.getClass())) {
			if (pd.getName().equals(fieldName) && pd.getReadMethod() != null) {
				return pd.getReadMethod().invoke(object);
			}
		}
		Field field = findField(object.getClass(), fieldName);
		if (field == null) {
			throw new NoSuchFieldException(object.getClass().getName() + "." + fieldName);
		}
		// Needed to read private fields, including those declared in superclasses.
		if (!field.isAccessible()) {
			field.setAccessible(true);
		}
		// Static fields are read with a null target.
		return field.get(Modifier.isStatic(field.getModifiers()) ? null : object);
	}

	/**
	 * Sets the named field (setter first, then the field itself).
	 */
	public static void setField(Object object, String fieldName, Object value) throws Exception {
		// object must not be null, because getClass() is called on it first.
		for (PropertyDescriptor pd : getPropertyDescriptors(object.getClass())) {
			if (pd.getName().equals(fieldName) && pd.getWriteMethod() != null) {
				pd.getWriteMethod().invoke(object, value);
				return;
			}
		}
		Field field = findField(object.getClass(), fieldName);
		if (field == null) {
			throw new NoSuchFieldException(object.getClass().getName() + "." + fieldName);
		}
		if (!field.isAccessible()) {
			field.setAccessible(true);
		}
		field.set(object, value);
	}

	/**
	 * Loads a class by name, with the thread context class loader first (OSGi bundles).
	 */
	public static Class<?> findClass(String className) throws ClassNotFoundException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl != null) {
			try {
				// initialize=false loads the class without running its static initializers.
				return Class.forName(className, false, cl);
			} catch (ClassNotFoundException e) {
				// fall through
			}
		}
		// Falls back to the class loader that loaded BeanUtils.
		return Class.forName(className);
	}

	private static Field findField(Class<?> clazz, String name) {
		// Stops before Object, so fields of Object are never found.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// next superclass
			}
		}
		return null;
	}

	private static PropertyDescriptor[] getPropertyDescriptors(Class<?> clazz) throws Exception {
		BeanInfo info = Introspector.getBeanInfo(clazz);
		return info.getPropertyDescriptors();
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == char.class) return Character.class;
		return type;
	}
}
