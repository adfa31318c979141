/*
 * Implements IRedisClient over a Jedis pool: every method borrows a connection in
 * try-with-resources, so it returns to the pool even when a command throws. Multi-key writes queue
 * their commands in one Transaction and read the queued Response values only after exec(), because
 * a Response has no value before then. Objects go through json() on the way in, and
 * getWholeObjectList and getSingleObject rebuild them with JSONObject.toBean.
 */
package cn.com.torbevik.coresystem.module.core.redisclient.redis;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Response;
import redis.clients.jedis.Transaction;

/**
 * {@link IRedisClient} on Jedis: one Redis server and database, objects kept as json-lib JSON
 * strings (the form the persist services read back with JSONObject.fromObject). A flag of 1 puts
 * the configured expiry on the keys a write touches; the steps of one call run in one MULTI/EXEC.
 */
public class RedisClient implements IRedisClient {

	private final JedisPool pool;

	private final int expireSeconds;

	private final JsonConfig jsonConfig = new JsonConfig();

	public RedisClient(String host, int port, int database, int expireSeconds) {
		// 5000 ms connect and read timeout; a null password means no AUTH is sent.
		this.pool = new JedisPool(new JedisPoolConfig(), host, port, 5000, null, database);
		this.expireSeconds = expireSeconds;
		// LENIENT lets json-lib skip a reference cycle instead of throwing while serializing.
		jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
	}

	public void close() {
		pool.close();
	}

	private String json(Object obj) {
		// Strings are stored as given, not re-encoded, so an already-built JSON string goes in
		// unchanged.
		return obj instanceof String ? (String) obj : JSONObject.fromObject(obj, jsonConfig).toString();
	}

	private void expire(Transaction t, int flag, String... keys) {
		// TTL only when flag is 1 and expireSeconds is positive; with 0 configured, keys written
		// here never get one.
		if (flag == 1 && expireSeconds > 0) {
			for (String key : keys) {
				t.expire(key, expireSeconds);
			}
		}
	}

	public List<String> getWholeStringList(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.lrange(key, 0, -1);
		}
	}

	public List<?> getWholeObjectList(String key, Class<?> clazz) {
		List<Object> list = new ArrayList<Object>();
		for (String s : getWholeStringList(key)) {
			list.add(JSONObject.toBean(JSONObject.fromObject(s), clazz));
		}
		return list;
	}

	public Long remStringFromList(String key, long count, String value) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.lrem(key, count, value);
		}
	}

	public Long setObjectToList(String key, Object obj, long flag) {
		try (Jedis jedis = pool.getResource()) {
			Transaction t = jedis.multi();
			Response<Long> added = t.rpush(key, json(obj));
			expire(t, (int) flag, key);
			t.exec();
			// Returns 1 instead of the list length RPUSH reports: pushing onto a list of 4 yields
			// 5 from Redis but 1 here.
			return added.get() > 0 ? 1L : 0L;
		}
	}

	public Long remAndSetStringToList(String remKey, String remValue, String setKey, Object obj, int flag) {
		try (Jedis jedis = pool.getResource()) {
			Transaction t = jedis.multi();
			Response<Long> removed = t.lrem(remKey, 0, remValue);
			t.rpush(setKey, json(obj));
			expire(t, flag, setKey);
			t.exec();
			// Removed count plus one for the push: two matches removed gives 3, and none found
			// still gives 1.
			return removed.get() + 1;
		}
	}

	public Long addObjectAndStringToList(String key, Object obj, String key1, String value1, String key2,
			String value2, int flag) {
		try (Jedis jedis = pool.getResource()) {
			Transaction t = jedis.multi();
			t.rpush(key, json(obj));
			t.rpush(key1, value1);
			t.rpush(key2, value2);
			expire(t, flag, key, key1, key2);
			t.exec();
			// Constant 3, one per RPUSH; the replies are not read.
			return 3L;
		}
	}

	public Long remObjectAndStringToList(String key, String jsonString, String key1, String value1, String key2,
			String value2) {
		try (Jedis jedis = pool.getResource()) {
			Transaction t = jedis.multi();
			Response<Long> r = t.lrem(key, 0, jsonString);
			Response<Long> r1 = t.lrem(key1, 0, value1);
			Response<Long> r2 = t.lrem(key2, 0, value2);
			t.exec();
			// Total removed across the three lists; 0 means none of the values was present.
			return r.get() + r1.get() + r2.get();
		}
	}

	public Long delKey(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.del(key);
		}
	}

	public Long setExpire(String key) {
		try (Jedis jedis = pool.getResource()) {
			// Without a positive expiry nothing is sent and 0 comes back.
			return expireSeconds > 0 ? jedis.expire(key, expireSeconds) : 0L;
		}
	}

	public String getSingleString(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.get(key);
		}
	}

	public String setSingleString(String key, String value) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.set(key, value);
		}
	}

	public Object getSingleObject(String key, Class<?> clazz) {
		String s = getSingleString(key);
		return s == null ? null : JSONObject.toBean(JSONObject.fromObject(s), clazz);
	}
}
