/*
 * Flattens a nested form map into a one-level map whose keys are dot-joined paths, with the first
 * character of each key segment lowercased. filter hands each top-level entry to processObject.
 * That method stores leaf values, walks lists and arrays under the same key, and adds a segment
 * for each map key. Any other object goes to processMethods, which calls its get-methods by
 * reflection and recurses the same way. All results build up in one shared map that is passed down
 * the recursion.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StrutsFormFilter implements FormFilter {

    /**
     * Joins path segments, so map key "Name" under form key "User" ends up as "user.name".
     */
    private static final String SEPARATOR = ".";

    /**
     * Returns a new map on each call, which stays empty when form is null or has no entries.
     */
    public Map<String, ?> filter(Map<String, ?> form) {
        Map<String, Object> results = new HashMap<String, Object>();
        if (form != null && form.size() > 0) {
            Set<String> keys = form.keySet();
            for (Iterator<String> it = keys.iterator(); it.hasNext();) {
                String key = it.next();
                processObject(key, form.get(key), results);
            }
            return results;
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    private void processObject(String prefix, Object obj, Map<String, Object> results) {
        prefix = convertStartCharToLowerCase(prefix);
        // A null value adds no key at all.
        if (obj == null) {
            return;
        }
        if (isPrimitive(obj)) {
            // A repeated key turns into a HashSet of its values. For example, list ["a","b"] under
            // "ids" first stores "a", then replaces it with {"a","b"}. Equal values collapse into
            // one and their order is lost.
            if (results.containsKey(prefix)) {
                Object value = results.get(prefix);
                if (value instanceof Set) {
                    Set sets = (Set) value;
                    sets.add(obj);
                } else {
                    Set sets = new HashSet();
                    sets.add(value);
                    sets.add(obj);
                    results.put(prefix, sets);
                }
            } else {
                results.put(prefix, obj);
            }
        } else {
            // List and array elements reuse the parent key rather than adding an index, which is
            // what feeds the set merging above.
            if (obj instanceof List) {
                List<?> list = (List<?>) obj;
                Iterator<?> it = list.iterator();
                while (it.hasNext()) {
                    processObject(prefix, it.next(), results);
                }
                return;
            }

            // Each map key becomes a new segment, so keys must be non-empty Strings because they
            // pass through convertStartCharToLowerCase.
            if (obj instanceof Map) {
                Map<String, ?> map = (Map<String, ?>) obj;
                Set<String> keys = map.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    String mapPrefix = prefix + SEPARATOR + convertStartCharToLowerCase(key);
                    processObject(mapPrefix, map.get(key), results);
                }
                return;
            }

            if (obj.getClass().isArray()) {
                int length = Array.getLength(obj);
                for (int i = 0; i < length; i++) {
                    processObject(prefix, Array.get(obj, i), results);
                }
                return;
            }

            // Any other type is read as a bean through its get-methods.
            processMethods(obj, prefix, results);
        }
    }

    /**
     * Only methods declared on obj's own class are seen, not inherited ones. Each matching
     * method's result is stored or recursed on under prefix plus the derived property name.
     */
    @SuppressWarnings("unchecked")
    private void processMethods(Object obj, String prefix, Map<String, Object> results) {
        Class<?> cls = obj.getClass();
        Method[] methods = cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (isGetMethod(methods[i])) {
                Object object = null;
                try {
                    // Invoked with no arguments, so a matching method that needs parameters or is
                    // not accessible throws and is skipped by the continue.
                    object = methods[i].invoke(obj);
                } catch (Exception e) {
                    continue;
                }
                if (object != null) {
                    String pre = prefix + SEPARATOR + getFieldName(methods[i]);
                    if (isPrimitive(object)) {
                        // Unlike processObject, a leaf from a getter is put directly, replacing
                        // any earlier value under the same key instead of merging it into a set.
                        results.put(pre, object);
                    } else {
                        if (object instanceof List) {
                            List<?> list = (List<?>) object;
                            Iterator<?> it = list.iterator();
                            while (it.hasNext()) {
                                processObject(pre, it.next(), results);
                            }
                            continue;
                        }

                        if (object instanceof Map) {
                            Map<String, ?> map = (Map<String, ?>) object;
                            Set<String> keys = map.keySet();
                            Iterator<String> it = keys.iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                String mapPrefix = prefix + SEPARATOR + getFieldName(methods[i]) + SEPARATOR
                                                   + convertStartCharToLowerCase(key);
                                processObject(mapPrefix, map.get(key), results);
                            }
                            continue;
                        }

                        if (object.getClass().isArray()) {
                            int length = Array.getLength(object);
                            for (int j = 0; j < length; j++) {
                                processObject(pre, Array.get(object, j), results);
                            }
                            continue;
                        }

                        // Nested beans recurse here, so getAddress().getCity() under prefix "form"
                        // yields "form.address.city".
                        processMethods(object, prefix + SEPARATOR + getFieldName(methods[i]), results);
                    }
                }
            }
        }
    }

    private boolean isGetMethod(Method method) {
        // Any name beginning with "get" qualifies, and parameter count and return type are not
        // checked here.
        if (method.getName().startsWith("get")) {
            return true;
        }
        return false;
    }

    private String getFieldName(Method getMethod) {
        String methodName = getMethod.getName();
        // Drops the "get" prefix, so "getUserName" gives "userName". A method named just "get"
        // yields an empty name and skips the lowercasing.
        String fieldName = methodName.substring(3);
        if (fieldName != null && fieldName.length() > 0) {
            fieldName = convertStartCharToLowerCase(fieldName);
        }
        return fieldName;
    }

    private String convertStartCharToLowerCase(String str) {
        // Precondition: str holds at least one character, since charAt(0) is read before any
        // length check.
        String start = str.charAt(0) + "";
        start = start.toLowerCase();
        String end = "";
        if (str.length() > 1) {
            end = str.substring(1);
        }
        return start + end;
    }

    private boolean isPrimitive(Object obj) {
        // Boxed numeric, character and boolean types, String and File count as leaf values. Any
        // other class, including other Number subclasses, is walked as a container or bean.
        Class<?> cls = obj.getClass();
        if (cls == int.class || cls == Integer.class || cls == String.class || cls == boolean.class
            || cls == Boolean.class || cls == short.class || cls == Short.class || cls == long.class
            || cls == Long.class || cls == char.class || cls == Character.class || cls == float.class
            || cls == Float.class || cls == double.class || cls == Double.class || cls == byte.class
            || cls == Byte.class || cls == File.class) {
            return true;
        }
        return false;
    }
}
