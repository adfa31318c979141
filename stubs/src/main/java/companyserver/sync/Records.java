// Stands in for the company server: picking base-data records by version, org and batch size.
package companyserver.sync;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import companyserver.DataStore;
import companyserver.Request;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * What the sync and download actions share: reading the client's data pack (ClientUpdateDataPack,
 * ClientSynDataPack... all read through their getters) and choosing the records it asks for.
 *
 * <p>Versions: a record is sent when its version is greater than the one the client sends (the
 * greatest version it already holds). Some client loops send that version plus one; the seed
 * versions are spaced (10, 20, 30...) so both forms ask for the same records.
 */
public final class Records {

	private Records() {
	}

	/** The pack the client sent: the request DataBundle's object (or entity), else the body itself. */
	public static Object pack(Request req) {
		Object body = req.getBody();
		if (body instanceof DataBundle) {
			DataBundle b = (DataBundle) body;
			Object o = b.getObject();
			if (o == null) {
				o = b.getEntity();
			}
			// rutdownload/expgis ClientSynDataPack extends DataBundle: it is the pack itself when sent bare
			return o != null ? o : (body.getClass() == DataBundle.class ? null : body);
		}
		return body;
	}

	/** The pack's versionNo (null when it has none). */
	public static Long packVersion(Object pack) {
		Object v = property(pack, "versionNo");
		return v instanceof Number ? Long.valueOf(((Number) v).longValue()) : null;
	}

	public static String packOrg(Object pack) {
		Object v = property(pack, "orgCode");
		return v == null ? null : v.toString().trim();
	}

	/** The batch size the pack asks for (rowNum, else downCount); null or 0 = no limit. */
	public static Integer packRows(Object pack) {
		Object v = property(pack, "rowNum");
		if (!(v instanceof Number) || ((Number) v).intValue() <= 0) {
			v = property(pack, "downCount");
		}
		return v instanceof Number && ((Number) v).intValue() > 0 ? Integer.valueOf(((Number) v).intValue()) : null;
	}

	/** Version of a record: ISynchronize.getVersionNo(), else its versionNo / version property. */
	public static Long versionOf(Object record) {
		Object v = null;
		if (record instanceof ISynchronize) {
			v = ((ISynchronize) record).getVersionNo();
		}
		if (v == null) {
			v = property(record, "versionNo");
		}
		if (v == null) {
			v = property(record, "version");
		}
		if (v == null) {
			v = property(record, "version_no");
		}
		if (v instanceof Number) {
			return Long.valueOf(((Number) v).longValue());
		}
		if (v instanceof String && ((String) v).trim().matches("-?\\d+")) {
			return Long.valueOf(((String) v).trim());
		}
		return null;
	}

	/**
	 * The records newer than {@code version} (all when null), in ascending version order, at most
	 * {@code limit} of them (no limit when null).
	 */
	public static <T> List<T> newer(List<T> all, Long version, Integer limit) {
		List<T> result = new ArrayList<T>();
		for (T t : all) {
			Long v = versionOf(t);
			// a record without a version only goes with the first sync (no version or 0 sent)
			if (version == null || (v == null ? version.longValue() <= 0 : v.longValue() > version.longValue())) {
				result.add(t);
			}
		}
		sortByVersion(result);
		if (limit != null && limit.intValue() > 0 && result.size() > limit.intValue()) {
			return new ArrayList<T>(result.subList(0, limit.intValue()));
		}
		return result;
	}

	public static <T> void sortByVersion(List<T> list) {
		Collections.sort(list, new Comparator<T>() {
			public int compare(T a, T b) {
				Long va = versionOf(a);
				Long vb = versionOf(b);
				long x = va == null ? Long.MIN_VALUE : va.longValue();
				long y = vb == null ? Long.MIN_VALUE : vb.longValue();
				return x < y ? -1 : (x == y ? 0 : 1);
			}
		});
	}

	/**
	 * Keeps the records of the org: those whose property (e.g. orgCode) equals it, and those
	 * whose property is blank (shared by every org). No org: all.
	 */
	public static <T> List<T> ofOrg(List<T> all, String orgProperty, String orgCode) {
		if (orgProperty == null || orgCode == null || orgCode.length() == 0) {
			return all;
		}
		List<T> result = new ArrayList<T>();
		for (T t : all) {
			Object o = property(t, orgProperty);
			if (o == null || o.toString().trim().length() == 0 || orgCode.equals(o.toString().trim())) {
				result.add(t);
			}
		}
		return result;
	}

	/**
	 * The records of the entity class that the request's pack asks for: of the pack's org (else the
	 * session's) when orgProperty names the record's org, newer than the pack's version, at most
	 * the pack's batch size.
	 */
	public static List<Object> select(Request req, String className, String orgProperty) {
		Object pack = pack(req);
		List<Object> all = ofOrg(entities(req.getStore(), className), orgProperty, org(req, pack));
		return newer(all, packVersion(pack), packRows(pack));
	}

	/** Org of the request: the pack's, else the session's. */
	public static String org(Request req, Object pack) {
		String org = packOrg(pack);
		if ((org == null || org.length() == 0) && req.getSession() != null) {
			org = req.getSession().getOrgCode();
		}
		return org;
	}

	private static final Map<String, List<Object>> SHADOWED = new ConcurrentHashMap<String, List<Object>>();

	/**
	 * The store's records of the entity class. Some project classes redeclare a field of their
	 * superclass (id, status, modifyTime...), which the store's gson refuses; their seed file is
	 * then read here with the superclass' hidden field left out.
	 */
	public static List<Object> entities(DataStore store, String className) {
		try {
			return store.entities(className);
		} catch (IllegalStateException e) {
			List<Object> seeded = SHADOWED.get(className);
			if (seeded == null) {
				seeded = readShadowed(className);
				SHADOWED.put(className, seeded);
			}
			List<Object> all = new ArrayList<Object>(seeded);
			all.addAll(store.list("entity:" + className));
			return all;
		}
	}

	private static List<Object> readShadowed(String className) {
		List<Object> result = new ArrayList<Object>();
		ClassLoader loader = Records.class.getClassLoader();
		try {
			final Class<?> type = Class.forName(className, true, loader);
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.setExclusionStrategies(new ExclusionStrategy() {
						public boolean shouldSkipField(FieldAttributes f) {
							return hidden(type, f.getDeclaringClass(), f.getName());
						}

						public boolean shouldSkipClass(Class<?> c) {
							return false;
						}
					}).create();
			InputStream in = loader.getResourceAsStream(DataStore.ENTITIES + className + ".json");
			if (in == null) {
				return result;
			}
			Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
			try {
				for (JsonElement el : JsonParser.parseReader(r).getAsJsonArray()) {
					result.add(gson.fromJson(el, type));
				}
			} finally {
				r.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad seed file " + DataStore.ENTITIES + className + ".json: " + e, e);
		}
		return result;
	}

	/** True when a class between type and the field's declaring class redeclares the field. */
	private static boolean hidden(Class<?> type, Class<?> declaring, String name) {
		for (Class<?> c = type; c != null && c != declaring; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Value of a bean property through its getter (getX / isX), or null. A dotted path descends. */
	public static Object property(Object bean, String name) {
		if (bean == null || name == null) {
			return null;
		}
		int dot = name.indexOf('.');
		if (dot > 0) {
			return property(property(bean, name.substring(0, dot)), name.substring(dot + 1));
		}
		String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method m = bean.getClass().getMethod(prefix + cap);
				return m.invoke(bean);
			} catch (NoSuchMethodException e) {
				// try the next form
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public static String string(Object bean, String name) {
		Object v = property(bean, name);
		return v == null ? null : v.toString();
	}

	public static Date date(Object bean, String name) {
		Object v = property(bean, name);
		return v instanceof Date ? (Date) v : null;
	}
}
