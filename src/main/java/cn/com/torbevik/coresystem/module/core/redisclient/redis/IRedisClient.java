package cn.com.torbevik.coresystem.module.core.redisclient.redis;

import java.util.List;

/**
 * Redis access used by the op-record and master-data persist services. Objects are stored as
 * JSON strings in lists; the Long results are the number of entries written or removed (0 or
 * null means nothing was done, a negative value an error). The flag arguments are passed as 1 by
 * all callers.
 */
public interface IRedisClient {

	/** All entries of the list at key, as JSON strings. */
	List<String> getWholeStringList(String key);

	/** All entries of the list at key, each turned back into an object of clazz. */
	List<?> getWholeObjectList(String key, Class<?> clazz);

	/** Removes count occurrences of value from the list at key (0 = all). */
	Long remStringFromList(String key, long count, String value);

	/** Appends obj (as JSON) to the list at key. */
	Long setObjectToList(String key, Object obj, long flag);

	/** Removes remValue from the list at remKey and appends obj (as JSON) to the list at setKey, in one step. */
	Long remAndSetStringToList(String remKey, String remValue, String setKey, Object obj, int flag);

	/**
	 * Appends obj to the list at key and links the two strings: value1 into the list at key1 and
	 * value2 into the list at key2, in one step.
	 */
	Long addObjectAndStringToList(String key, Object obj, String key1, String value1, String key2, String value2,
			int flag);

	/** Undoes addObjectAndStringToList: removes jsonString from key, value1 from key1 and value2 from key2. */
	Long remObjectAndStringToList(String key, String jsonString, String key1, String value1, String key2,
			String value2);

	/** Deletes key; returns the number of keys removed. */
	Long delKey(String key);

	/** Sets the client's configured expiry on key. */
	Long setExpire(String key);

	/**
	 * Plain string value at key, or null when key is absent (RedisClient passes on the Jedis GET
	 * result).
	 */
	String getSingleString(String key);

	/**
	 * Overwrites whatever is at key. RedisClient returns the server's status reply.
	 */
	String setSingleString(String key, String value);

	/** The value at key turned back into an object of clazz, or null. */
	Object getSingleObject(String key, Class<?> clazz);
}
