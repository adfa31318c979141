// Stands in for the company server: the dispatcher's table of actions.
package companyserver;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Actions of the company server stand-in, keyed "module/method" (the URL is
 * http://host:port/&lt;context&gt;/&lt;module&gt;/&lt;method&gt;.&lt;suffix&gt;; context and suffix are not
 * part of the key).
 *
 * <p><b>Adding handlers.</b> Write a class implementing {@link ActionGroup} (e.g. in package
 * companyserver.actions), register each action in its register method:
 * <pre>
 *   registry.register("mdmdatadict/synData", req -&gt; ...);        // needs a logged-in session (else 401)
 *   registry.registerPublic("expcommon/testConnection", req -&gt; ...); // answered without a session
 * </pre>
 * and add the class name as one line of
 * stubs/src/main/resources/META-INF/services/companyserver.ActionGroup; the server loads every listed
 * group at start. Tests may also call {@code server.getRegistry().register(...)} directly.
 *
 * <p><b>Reaching the data.</b> In a handler, {@code req.bundle()} is the request DataBundle (or
 * {@code req.getBody()} the raw object), {@code req.getSession()} the caller's session
 * (user name, ClientUser, org code), and {@code req.getStore()} the {@link DataStore}:
 * {@code store.seed()} (users, menus, server version: resource companyserver/seed.json),
 * {@code store.entities(SomeEntity.class)} (base-data records: resource
 * companyserver/entities/&lt;entity class FQN&gt;.json, a JSON array read with gson, dates
 * "yyyy-MM-dd HH:mm:ss", plus records added with {@code store.addEntity}), and
 * {@code store.put/get/list/remove(collection, key, value)} for what clients upload (kept in memory and
 * in the data file &lt;data dir&gt;/store.ser, so it outlives a restart).
 *
 * <p><b>Web pages.</b> Pages the client opens in a browser (help.url) are no actions: a GET of
 * /&lt;context&gt;/&lt;path&gt; answers the resource companyserver/web/&lt;path&gt; (CompanyServer.serveStatic).
 *
 * <p><b>Answers.</b> Return the object the client reads (DataBundle, List, DTO). Throw
 * {@link ServerError} (or a project BaseException/BaseRuntimeException) for an error the client
 * receives inside the DataBundle; any other exception is answered with HTTP 500.
 */
public class ActionRegistry {

	private final Map<String, Action> actions = new ConcurrentHashMap<String, Action>();

	private final Set<String> publicActions = ConcurrentHashMap.newKeySet();

	/** Registers an action that needs a logged-in session. */
	public void register(String key, Action action) {
		actions.put(normalize(key), action);
		publicActions.remove(normalize(key));
	}

	/** Registers an action answered without a session (login, connection test...). */
	public void registerPublic(String key, Action action) {
		actions.put(normalize(key), action);
		publicActions.add(normalize(key));
	}

	public Action get(String key) {
		return actions.get(normalize(key));
	}

	public boolean isPublic(String key) {
		return publicActions.contains(normalize(key));
	}

	public Set<String> keys() {
		return new TreeSet<String>(actions.keySet());
	}

	/** Registers every group listed in META-INF/services/companyserver.ActionGroup. */
	public void loadGroups(ClassLoader loader) {
		for (ActionGroup group : ServiceLoader.load(ActionGroup.class, loader)) {
			group.register(this);
		}
	}

	private static String normalize(String key) {
		String k = key.trim();
		while (k.startsWith("/")) {
			k = k.substring(1);
		}
		return k;
	}
}
