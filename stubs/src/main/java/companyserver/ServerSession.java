// Stands in for the company server: a logged-in client session.
package companyserver;

import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A session of the stand-in, named by the session cookie (sysconfig cookie.token). */
public class ServerSession {

	private final String id;
	private final String userName;
	private final ClientUser user;
	private final long created;
	private volatile long lastAccess;
	private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

	public ServerSession(String id, String userName, ClientUser user) {
		this.id = id;
		this.userName = userName;
		this.user = user;
		this.created = System.currentTimeMillis();
		this.lastAccess = created;
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	/** The ClientUser answered at login (organisation, employee, functions, menus). */
	public ClientUser getUser() {
		return user;
	}

	public String getOrgCode() {
		return user == null ? null : user.getOrgCode();
	}

	public long getCreated() {
		return created;
	}

	public long getLastAccess() {
		return lastAccess;
	}

	void touch() {
		lastAccess = System.currentTimeMillis();
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		if (value == null) {
			attributes.remove(name);
		} else {
			attributes.put(name, value);
		}
	}
}
