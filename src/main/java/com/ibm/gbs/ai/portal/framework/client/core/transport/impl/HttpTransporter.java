/*
 * Posts serialized Java objects over HTTP to a base URL built from host, port and application
 * name, through one commons-httpclient client backed by a pooled, multithreaded connection
 * manager. Each send method builds a chunked POST with an Accept-Language header and refuses to
 * send while the session is offline. It maps the status code: 403 runs a session-timeout login and
 * throws UserForbiddenException, 401 runs an auto-reconnect login, and other non-200 codes throw
 * IOException. The response body is then decoded, and any exception carried inside the result is
 * rethrown. Cookies are shared through the client's state, and the progress publisher is marked
 * processing at the start of a send and processed in a finally block.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.client.core.session.LoginController;
import com.ibm.gbs.ai.portal.framework.client.core.session.SendDataOffLineException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.UserForbiddenException;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpTransporter extends BaseTransporter {

	private final HttpClient client;

	private final String server;

	/**
	 * Either empty or a dot followed by the suffix, so "do" turns action "save" into "save.do".
	 */
	private final String suffix;

	private static final int SUCCESS = 200;

	private static final int UNAUTHORIZED = 401;

	private static final int FORBIDDEN = 403;

	private static final int SERVER_ERR = 500;

	private static final String HTTP_PROTOCAL = "http://";

	private String locale = "zh-CN";

	/**
	 * Read and written only in the five-argument doSendData to limit repeated auto-reconnect
	 * logins.
	 */
	private boolean connectedFlag = false;

	private Log logger = LogFactory.getLog(getClass());

	private Cookie cookie;

	/**
	 * Scans the client's cookie state and keeps the last cookie whose name matches; with no match
	 * the held cookie is left unchanged. A null name throws NullPointerException once any cookie
	 * exists.
	 */
	public void keepCurrentCookie(String cookieName){
		if(client != null){
	        Cookie[] cookies = client.getState().getCookies();
	        if(cookies != null && cookies.length > 0){
		        for(Cookie cookie : cookies){
		        	if(cookieName.equals(cookie.getName())){
		        		this.cookie = cookie;
		        	}
		        }
	        }
		}
	}

	public Object getCookie(){
		return cookie;
	}

	/**
	 * Takes effect only while no cookie is held, so later calls cannot replace it; the argument
	 * must be a commons-httpclient Cookie or the cast fails.
	 */
	public void setCookie(Object cookie){
		if(this.cookie == null && client != null){
			this.cookie = (Cookie)cookie;
	        client.getState().addCookie(this.cookie);
		}
	}

	public HttpTransporter(String host, int port, String appName, String suffix, String locale) {
		if (host == null) {
			throw new NullPointerException("host == null, 服务器主机名不能为空!");
		}
		String server = HTTP_PROTOCAL + host;
		if (port != 80) {
			server = server + ":" + port;
		}
		if (appName != null && appName.length() > 0) {
			server = server + "/" + appName;
		}
		server = server + '/';
		this.server = server;
		this.suffix = (suffix == null ? "" : "." + suffix);
		this.locale = locale;

		MultiThreadedHttpConnectionManager httpConnectionManager = new MultiThreadedHttpConnectionManager();
		client = new HttpClient(httpConnectionManager);
		HttpConnectionManagerParams params = httpConnectionManager.getParams();
		params.setIntParameter(HttpConnectionManagerParams.MAX_TOTAL_CONNECTIONS, 30);
		// 300 * 10000 ms is 3,000,000 ms, so both connect and socket-read timeouts are 50 minutes;
		// the pool allows 30 connections in total.
		params.setIntParameter(HttpConnectionManagerParams.CONNECTION_TIMEOUT, 300 * 10000);
		params.setIntParameter(HttpConnectionManagerParams.SO_TIMEOUT, 300 * 10000);
		params.setStaleCheckingEnabled(true);
		client.getHostConfiguration().setHost(host, port);
	}

	@Override
	public Object doSendData(String action, Object data) throws IOException {
		String url = this.server + action + this.suffix;
		logger.debug("发送Data请求到:" + url);
		getProcessPublisher().setProcessing("正在发送请求到:" + url);
		try {
			PostMethod method = new PostMethod(url);
			method.addRequestHeader("Accept-Language", locale);
			method.setContentChunked(true);

			Object result = null;
			try {
				// This overload checks isUserOffline, while the other two send methods check
				// isOffLineLogin.
				if (Session.getInstance().isUserOffline()) {
					throw new SendDataOffLineException("离线状态不能访问或操作远程数据");
				}
				method.setRequestEntity(new ObjectRequestEntity((Serializable) data));
				int retCode = client.executeMethod(method);
				if (SUCCESS != retCode) {
					if (UNAUTHORIZED != retCode) {
						// 403 reaches the login prompt before the exception is thrown, so the
						// caller sees UserForbiddenException only after the login flow returns.
						if (FORBIDDEN == retCode) {
							logger.warn("当前用户权限不足,提示重新登录");
							synchronized (this) {
								LoginController controller = new LoginController();
								controller.execute(LoginController.LoginType.SESSIONTIMEOUT);
							}
							throw new UserForbiddenException("[" + retCode + "]" + method.getResponseBodyAsString());
						} else if (SERVER_ERR == retCode) {
							logger.warn("服务器内部错误");
							throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
						}
						throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
					}
					// After the reconnect no retry is made; control falls through and the body of
					// this same response is deserialized as the result.
					logger.warn("服务器端Session过期,重新登录");
					synchronized (this) {
						LoginController controller = new LoginController();
						controller.execute(LoginController.LoginType.AUTORECONNECT);
					}
				}
				result = Toolkit.getSerializer().deserialize(method.getResponseBodyAsStream());

			} catch (RuntimeException e) {
				logger.error(e.getMessage(), e);
				throw e;

			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				throw e;
			} catch (Throwable t) {
				logger.error(t.getMessage(), t);
				throw new RuntimeException(t);
			} finally {
				// Runs on every path, including the offline throw, so the pooled connection is
				// handed back to the manager.
				if (method != null) {
					method.releaseConnection();
				}
			}

			// A server-side failure can arrive as a successful response whose payload carries the
			// exception; it is rethrown with the same three-way split as transport failures.
			Throwable e = catchTransportException(result);
			if (e != null) {
				if (e instanceof RuntimeException) {
					RuntimeException ex = (RuntimeException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				if (e instanceof IOException) {
					IOException ex = (IOException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				RuntimeException ex = new RuntimeException(e);
				logger.error(ex.getMessage(), ex);
				throw ex;

			}

			return result;
		} finally {
			getProcessPublisher().setProcessed();
		}
	}

	private String createLocalServer(String localHost, String localPort, String localContext) {
		StringBuffer localServer = new StringBuffer();
		String configHost = null;
		String configPort = null;
		String configContext = null;
		// Splitting on ":" gives three parts when a port is present ("http", "//srv", "8080/app/")
		// and two otherwise ("http", "//srv/app/").
		String[] splits = server.split(":");
		if (splits.length == 3) {
			configHost = splits[1].substring(2, splits[1].length());
			// The -1 limit keeps trailing empty strings, so "8080/" without an application name
			// still yields index 1 as "" rather than failing.
			configPort = splits[2].split("/", -1)[0];
			configContext = splits[2].split("/", -1)[1];
		} else {
			// Strips the leading "//", leaving for example "srv/app/", from which host and context
			// are split.
			String configStr = splits[1].substring(2, splits[1].length());
			configHost = configStr.split("/", -1)[0];
			configContext = configStr.split("/", -1)[1];
		}

		if (!StringUtils.isBlank(localHost)) {
			configHost = localHost;
		}

		if (!StringUtils.isBlank(localPort)) {
			configPort = localPort;
		}

		if (!StringUtils.isBlank(localContext)) {
			configContext = localContext;
		}

		// splits[0] is the scheme, so the rebuilt URL keeps the protocol of the configured server.
		localServer.append(splits[0]);
		localServer.append("://");
		localServer.append(configHost);
		if (!StringUtils.isBlank(configPort)) {
			localServer.append(":");
			localServer.append(configPort);
		}
		if (!StringUtils.isBlank(configContext)) {
			localServer.append("/");
			localServer.append(configContext);
		}
		localServer.append("/");

		return localServer.toString();
	}

	/**
	 * Same request flow as doSendData, but aimed at a server address that may differ per call, and
	 * the body is deserialized only on 200, so every other status leaves result null before the
	 * status handling below.
	 */
	@Override
	public Object doSendData(String action, Object data, String host, String port, String context) throws IOException {
		String localServer = createLocalServer(host, port, context);
		String url = localServer.toString() + action + this.suffix;
		logger.debug("发送Data请求到:" + url);
		getProcessPublisher().setProcessing("正在发送请求到:" + url);
		try {
			PostMethod method = new PostMethod(url);
			method.addRequestHeader("Accept-Language", locale);
			method.setContentChunked(true);

			Object result = null;
			// Starts at 0 so that, if executeMethod throws, the status check below is never
			// reached with a stale code.
			int retCode = 0;
			try {
				if (Session.getInstance().isOffLineLogin()) {
					throw new SendDataOffLineException("离线状态不能访问或操作远程数据");
				}
				method.setRequestEntity(new ObjectRequestEntity((Serializable) data));
				retCode = client.executeMethod(method);
				Object timeoutValue = this.client.getHttpConnectionManager().getParams().getParameter(HttpConnectionManagerParams.CONNECTION_TIMEOUT);
				logger.debug("timeoutParmeter:" + timeoutValue);
				if (SUCCESS == retCode) {
					result = Toolkit.getSerializer().deserialize(method.getResponseBodyAsStream());
				}

			} finally {
				if (method != null) {
					method.releaseConnection();
				}
			}
			if (SUCCESS != retCode) {
				if (UNAUTHORIZED != retCode) {
					if (FORBIDDEN == retCode) {
						logger.warn("当前用户权限不足,提示重新登录");
						synchronized (this) {
							LoginController controller = new LoginController();
							controller.execute(LoginController.LoginType.SESSIONTIMEOUT);
						}
						throw new UserForbiddenException("[" + retCode + "]" + method.getResponseBodyAsString());
					} else if (SERVER_ERR == retCode) {
						logger.warn("服务器内部错误");
						throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
					}
					throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());

				}
				logger.warn("服务器端Session过期,重新登录");
				// The flag is reset before the lock, so the login is skipped only when another
				// thread sets it to true between this reset and this thread entering the block;
				// otherwise every 401 triggers its own reconnect.
				this.connectedFlag = false;
				synchronized (this) {
					if (!this.connectedFlag) {
						LoginController controller = new LoginController();
						controller.execute(LoginController.LoginType.AUTORECONNECT);
						this.connectedFlag = true;
					}
				}
			}

			Throwable e = catchTransportException(result);
			if (e != null) {
				if (e instanceof RuntimeException) {
					RuntimeException ex = (RuntimeException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				if (e instanceof IOException) {
					IOException ex = (IOException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				RuntimeException ex = new RuntimeException(e);
				logger.error(ex.getMessage(), ex);
				throw ex;

			}

			return result;
		} finally {
			getProcessPublisher().setProcessed();
		}
	}


	/**
	 * Builds the same URL the default-server send methods post to, without sending anything.
	 */
	public String parseUrl(String action) {
		return server + action + this.suffix;
	}


	public String getDomain() {
		return this.server;
	}

	/**
	 * Returns the exception held by a DataBundle result (which may itself be null), the result
	 * itself when it is a Throwable, and null for null or any other type.
	 */
	private Throwable catchTransportException(Object result) {
		if (result == null) {
			return null;
		}
		if (result instanceof DataBundle) {
			DataBundle db = (DataBundle) result;
			Exception t = db.getException();
			return t;
		} else if (result instanceof Throwable) {
			return (Throwable) result;
		}
		return null;
	}

	/**
	 * Like doSendData, but it returns the response body as a String instead of deserializing it,
	 * and a 401 throws IOException after the reconnect.
	 */
	@Override
	public Object doSendData1(String action, Object data) throws IOException {
		String url = this.server + action + this.suffix;
		logger.debug("发送Data请求到:" + url);
		getProcessPublisher().setProcessing("正在发送请求到:" + url);
		try {
			PostMethod method = new PostMethod(url);
			method.addRequestHeader("Accept-Language", locale);
			method.setContentChunked(true);

			Object result = null;
			try {
				if (Session.getInstance().isOffLineLogin()) {
					throw new SendDataOffLineException("离线状态不能访问或操作远程数据");
				}
				method.setRequestEntity(new ObjectRequestEntity((Serializable) data));
				int retCode = client.executeMethod(method);
				if (SUCCESS != retCode) {
					if (UNAUTHORIZED != retCode) {
						if (FORBIDDEN == retCode) {
							logger.warn("当前用户权限不足,提示重新登录");
							synchronized (this) {
								LoginController controller = new LoginController();
								controller.execute(LoginController.LoginType.SESSIONTIMEOUT);
							}
							throw new UserForbiddenException("[" + retCode + "]" + method.getResponseBodyAsString());
						} else if (SERVER_ERR == retCode) {
							logger.warn("服务器内部错误");
							throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
						}
						throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
					}
					logger.warn("服务器端Session过期,重新登录");
					synchronized (this) {
						LoginController controller = new LoginController();
						controller.execute(LoginController.LoginType.AUTORECONNECT);
					}
					throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
				}
				// The reader uses the platform default charset, and readLine drops line
				// separators, so a two-line body "a\nb" becomes "ab".
				BufferedReader br = new BufferedReader(new InputStreamReader(method.getResponseBodyAsStream()));
				String line = null;
				StringBuilder sb = new StringBuilder();
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				System.out.println(result);
			} catch (RuntimeException e) {
				logger.error(e.getMessage(), e);
				throw e;

			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				throw e;
			} catch (Throwable t) {
				logger.error(t.getMessage(), t);
				throw new RuntimeException(t);
			} finally {
				if (method != null) {
					method.releaseConnection();
				}
			}

			// Here result is always a String, so catchTransportException returns null and this
			// block does not throw.
			Throwable e = catchTransportException(result);
			if (e != null) {
				if (e instanceof RuntimeException) {
					RuntimeException ex = (RuntimeException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				if (e instanceof IOException) {
					IOException ex = (IOException) e;
					logger.error(ex.getMessage(), ex);
					throw ex;
				}
				RuntimeException ex = new RuntimeException(e);
				logger.error(ex.getMessage(), ex);
				throw ex;

			}
			return result;
		} finally {
			getProcessPublisher().setProcessed();
		}
	}
}
