// Stands in for the company server: the server's data (seed + what clients upload).
package companyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Data of the stand-in. Read-only seed from the classpath (companyserver/seed.json and
 * companyserver/entities/&lt;entity FQN&gt;.json), and named collections of what clients upload (and
 * what the server changes, e.g. passwords), kept in memory and written to &lt;dir&gt;/store.ser after
 * every change.
 */
public class DataStore {

	public static final String SEED = "companyserver/seed.json";
	public static final String ENTITIES = "companyserver/entities/";
	public static final String FILE = "store.ser";

	/** Collection of changed passwords (user name -> password). */
	public static final String PASSWORDS = "passwords";
	/** Collection of users enabled or disabled at run time (user name -> Boolean). */
	public static final String ENABLED = "userEnabled";

	private final File dir;
	private final ClassLoader loader;
	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private final Seed seed;
	private final Map<String, List<Object>> entityCache = new LinkedHashMap<String, List<Object>>();
	private LinkedHashMap<String, LinkedHashMap<String, Object>> data = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
	private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

	public DataStore(File dir, ClassLoader loader) throws IOException {
		this.dir = dir;
		this.loader = loader == null ? DataStore.class.getClassLoader() : loader;
		this.seed = readSeed();
		load();
	}

	public File getDir() {
		return dir;
	}

	public Gson gson() {
		return gson;
	}

	public Seed seed() {
		return seed;
	}

	/** A number larger than any handed out before (ids, version numbers of server-side changes). */
	public long nextSequence() {
		return sequence.incrementAndGet();
	}

	// ---------------------------------------------------------------- users

	/** The seed user of that name or employee code with its current password; null when unknown. */
	public synchronized Seed.User findUser(String userName) {
		if (userName == null) {
			return null;
		}
		for (Seed.User u : seed.users) {
			if (userName.equalsIgnoreCase(u.userName) || userName.equals(u.employeeCode)) {
				Seed.User copy = gson.fromJson(gson.toJson(u), Seed.User.class);
				Object pwd = get(PASSWORDS, u.userName);
				if (pwd != null) {
					copy.password = (String) pwd;
					copy.changePassword = Boolean.FALSE;
				}
				Object enabled = get(ENABLED, u.userName);
				if (enabled != null) {
					copy.enabled = (Boolean) enabled;
				}
				return copy;
			}
		}
		return null;
	}

	public synchronized void setPassword(String userName, String password) {
		put(PASSWORDS, userName, password);
	}

	/** Enables or disables a user (a disabled one cannot log in, its live sessions get 403). */
	public synchronized void setUserEnabled(String userName, boolean enabled) {
		put(ENABLED, userName, Boolean.valueOf(enabled));
	}

	// ---------------------------------------------------------------- base-data entities

	/** Base-data records of the entity class: seed file records plus those added at run time. */
	@SuppressWarnings("unchecked")
	public <T> List<T> entities(Class<T> type) {
		return (List<T>) (List<?>) entities(type.getName());
	}

	public synchronized List<Object> entities(String className) {
		List<Object> seeded = entityCache.get(className);
		if (seeded == null) {
			seeded = readEntities(className);
			entityCache.put(className, seeded);
		}
		List<Object> all = new ArrayList<Object>(seeded);
		all.addAll(list("entity:" + className));
		return all;
	}

	/** Adds (or replaces, by key) a base-data record at run time; kept in the data file. */
	public synchronized void addEntity(String key, Serializable entity) {
		put("entity:" + entity.getClass().getName(), key, entity);
	}

	private List<Object> readEntities(String className) {
		List<Object> result = new ArrayList<Object>();
		InputStream in = loader.getResourceAsStream(ENTITIES + className + ".json");
		if (in == null) {
			return result;
		}
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Class<?> type = Class.forName(className, true, loader);
			JsonArray array = JsonParser.parseReader(r).getAsJsonArray();
			for (JsonElement e : array) {
				result.add(gson.fromJson(e, type));
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad seed file " + ENTITIES + className + ".json: " + e, e);
		}
		return result;
	}

	// ---------------------------------------------------------------- uploaded / changed data

	public synchronized void put(String collection, String key, Object value) {
		LinkedHashMap<String, Object> c = data.get(collection);
		if (c == null) {
			c = new LinkedHashMap<String, Object>();
			data.put(collection, c);
		}
		c.remove(key);
		c.put(key, value);
		save();
	}

	/** Puts several values at once (one write of the data file). */
	public synchronized void putAll(String collection, Map<String, ?> values) {
		LinkedHashMap<String, Object> c = data.get(collection);
		if (c == null) {
			c = new LinkedHashMap<String, Object>();
			data.put(collection, c);
		}
		for (Map.Entry<String, ?> e : values.entrySet()) {
			c.remove(e.getKey());
			c.put(e.getKey(), e.getValue());
		}
		save();
	}

	public synchronized Object get(String collection, String key) {
		Map<String, Object> c = data.get(collection);
		return c == null ? null : c.get(key);
	}

	public synchronized Object remove(String collection, String key) {
		Map<String, Object> c = data.get(collection);
		if (c == null || !c.containsKey(key)) {
			return null;
		}
		Object old = c.remove(key);
		save();
		return old;
	}

	/** Values of the collection in the order they were (last) put. */
	public synchronized List<Object> list(String collection) {
		Map<String, Object> c = data.get(collection);
		return c == null ? new ArrayList<Object>() : new ArrayList<Object>(c.values());
	}

	public synchronized List<String> keys(String collection) {
		Map<String, Object> c = data.get(collection);
		return c == null ? new ArrayList<String>() : new ArrayList<String>(c.keySet());
	}

	// ---------------------------------------------------------------- file

	private Seed readSeed() throws IOException {
		InputStream in = loader.getResourceAsStream(SEED);
		if (in == null) {
			throw new IOException("seed file " + SEED + " not on the classpath");
		}
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return gson.fromJson(r, Seed.class);
		}
	}

	@SuppressWarnings("unchecked")
	private void load() throws IOException {
		File f = new File(dir, FILE);
		if (!f.isFile()) {
			return;
		}
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		try (InputStream in = new FileInputStream(f)) {
			data = (LinkedHashMap<String, LinkedHashMap<String, Object>>) Toolkit.getSerializer().deserialize(in);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	private void save() {
		try {
			Files.createDirectories(dir.toPath());
			File tmp = new File(dir, FILE + ".tmp");
			try (FileOutputStream out = new FileOutputStream(tmp)) {
				Toolkit.getSerializer().serialize(data, out);
			}
			Files.move(tmp.toPath(), new File(dir, FILE).toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + new File(dir, FILE) + ": " + e, e);
		}
	}
}
