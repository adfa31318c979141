package com.talnelin.coresystem.module.expcustomer.client.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List helpers of the customer comparison batch: chunking and indexing by a getter.
 */
public class CollectionUtils {

	/**
	 * Splits a list into consecutive chunks of at most size elements (2500 by 1000 gives 1000,
	 * 1000, 500). A null or empty list gives no chunks.
	 */
	public static <T> List<List<T>> splitList(List<T> list, int size) {
		List<List<T>> lists = new ArrayList<List<T>>();
		if (list == null || list.isEmpty()) {
			return lists;
		}
		// A size of zero or less keeps the whole list as one chunk; stepping by it would never
		// end.
		if (size <= 0) {
			lists.add(new ArrayList<T>(list));
			return lists;
		}
		for (int i = 0; i < list.size(); i += size) {
			// Chunks are copies, not subList views, so later changes to the source list do not
			// affect them.
			lists.add(new ArrayList<T>(list.subList(i, Math.min(i + size, list.size()))));
		}
		return lists;
	}

	/**
	 * Indexes the elements by the value of their no-argument getter keyGetter (e.g. "getCode"); a
	 * later element with the same key replaces an earlier one, null elements are skipped. A null
	 * list gives an empty map.
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> asMap(Collection<? extends V> list, Class<K> keyClass,
			Class<V> valueClass, String keyGetter) {
		Map<K, V> map = new HashMap<K, V>();
		if (list == null || list.isEmpty()) {
			return map;
		}
		try {
			Method method = valueClass.getMethod(keyGetter);
			for (V value : list) {
				if (value != null) {
					// A key of another type fails keyClass.cast and surfaces as
					// IllegalArgumentException; a null key is stored like any other.
					map.put(keyClass.cast(method.invoke(value)), value);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read " + valueClass.getName() + "." + keyGetter
					+ "() as " + keyClass.getName(), e);
		}
		return map;
	}
}
