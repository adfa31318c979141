// Stands in for the company server: one client request as an action sees it.
package companyserver;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.Map;

/** A request to an action: the deserialized body, the caller's session and the server's data. */
public class Request {

	private final CompanyServer server;
	private final String module;
	private final String method;
	private final Object body;
	private final Map<String, String> headers;
	private final String presentedSessionId;
	private ServerSession session;

	Request(CompanyServer server, String module, String method, Object body, Map<String, String> headers,
			String presentedSessionId, ServerSession session) {
		this.server = server;
		this.module = module;
		this.method = method;
		this.body = body;
		this.headers = headers;
		this.presentedSessionId = presentedSessionId;
		this.session = session;
	}

	public String getModule() {
		return module;
	}

	public String getMethod() {
		return method;
	}

	/** "module/method". */
	public String getAction() {
		return module + "/" + method;
	}

	/** The object the client sent (mostly a DataBundle); null for an empty body. */
	public Object getBody() {
		return body;
	}

	/** The request DataBundle; a body of another type is wrapped as its object, no body gives an empty one. */
	public DataBundle bundle() {
		if (body instanceof DataBundle) {
			return (DataBundle) body;
		}
		return body == null ? new DataBundle() : new DataBundle(body);
	}

	/** Header value (names lower case), e.g. "accept-language". */
	public String getHeader(String name) {
		return headers.get(name.toLowerCase());
	}

	/** The caller's session; null for a public action called without one. */
	public ServerSession getSession() {
		return session;
	}

	/** The session id the client presented in its cookie (may be unknown to the server). */
	public String getPresentedSessionId() {
		return presentedSessionId;
	}

	/** Opens a session for the user (login); the answer sets the session cookie. */
	public ServerSession openSession(String userName, com.ibm.gbs.ai.portal.framework.share.domain.ClientUser user) {
		session = server.getSessions().open(presentedSessionId, userName, user);
		return session;
	}

	public DataStore getStore() {
		return server.getStore();
	}

	public ServerDatabase getDatabase() {
		return server.getDatabase();
	}

	public CompanyServer getServer() {
		return server;
	}
}
