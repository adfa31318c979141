// Stands in for the company server: the sessions of logged-in clients.
package companyserver;

import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Sessions by id, with an idle timeout. A login that presents a session id this server could have
 * issued (an expired one, or one from before a restart) gets that id again, so that the client's
 * other transporters, which keep the cookie of the first login, stay valid after a silent re-login.
 */
public class SessionStore {

	private static final Pattern ID = Pattern.compile("[0-9A-F]{32}");

	private final Map<String, ServerSession> sessions = new ConcurrentHashMap<String, ServerSession>();
	private final SecureRandom random = new SecureRandom();
	private volatile long timeoutMillis;

	public SessionStore(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public void setTimeoutMillis(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	/** The live session of the id, touched; null when unknown or idle too long. */
	public ServerSession find(String id) {
		if (id == null) {
			return null;
		}
		ServerSession s = sessions.get(id);
		if (s == null) {
			return null;
		}
		if (System.currentTimeMillis() - s.getLastAccess() > timeoutMillis) {
			sessions.remove(id);
			return null;
		}
		s.touch();
		return s;
	}

	/** Opens a session for the user; reuses the presented id when no live session holds it. */
	public ServerSession open(String presentedId, String userName, ClientUser user) {
		String id = presentedId;
		if (id == null || !ID.matcher(id).matches() || find(id) != null && !userName.equals(find(id).getUserName())) {
			id = newId();
		}
		ServerSession s = new ServerSession(id, userName, user);
		sessions.put(id, s);
		return s;
	}

	public void close(String id) {
		if (id != null) {
			sessions.remove(id);
		}
	}

	/** Ends every session (as a server restart or timeout would). */
	public void expireAll() {
		sessions.clear();
	}

	/** Ends the sessions of one user. */
	public void expireUser(String userName) {
		for (Iterator<ServerSession> it = sessions.values().iterator(); it.hasNext();) {
			if (it.next().getUserName().equals(userName)) {
				it.remove();
			}
		}
	}

	public int size() {
		return sessions.size();
	}

	private String newId() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xff));
		}
		return sb.toString();
	}
}
