/*
 * A stateless singleton that opens FTP connections from the FTPConfigManager settings. Those
 * settings are read again on each getConnect, so a config reload takes effect on the next
 * connection. Each call builds a new FTPClient that the caller owns and must hand back to
 * disconnect. The steps run in order: set encoding and timeouts, connect, check the reply code,
 * log in, then set the data timeout. A failed check disconnects before throwing, so no half-open
 * client is returned.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Opens and closes FTP connections for FTPUtil with the settings of FTPConfigManager.
 */
public class FTPManager {

	private static final Log logger = LogFactory.getLog(FTPManager.class);

	public static final String KEY_HOST = "exp_basedata_download_ftp_host";

	public static final String KEY_PORT = "exp_basedata_download_ftp_port";

	public static final String KEY_USERNAME = "exp_basedata_download_ftp_username";

	public static final String KEY_PASSWORD = "exp_basedata_download_ftp_password";

	public static final String KEY_ENCODING = "exp_basedata_download_ftp_encoding";

	public static final String KEY_TIMEOUT = "exp_basedata_download_ftp_timeout";

	private static final int DEFAULT_PORT = 21;

	private static final int DEFAULT_TIMEOUT = 30000;

	private static FTPManager instance;

	private FTPManager() {
	}

	public static synchronized FTPManager getInstance() {
		if (instance == null) {
			instance = new FTPManager();
		}
		return instance;
	}

	/**
	 * Connects and logs in; throws IOException when the server refuses the connection or login.
	 */
	public FTPClient getConnect() throws IOException {
		FTPConfigManager config = FTPConfigManager.getInstance();
		String host = config.getProperty(KEY_HOST);
		if (host == null || host.length() == 0) {
			throw new IOException("FTP host is not configured (" + KEY_HOST + ")");
		}
		// A missing or non-numeric setting falls back to port 21 and a 30000 ms timeout, e.g.
		// "abc" gives 21.
		int port = parseInt(config.getProperty(KEY_PORT), DEFAULT_PORT);
		int timeout = parseInt(config.getProperty(KEY_TIMEOUT), DEFAULT_TIMEOUT);
		FTPClient ftpClient = new FTPClient();
		// Set before connect so that the control channel uses this encoding from the first reply.
		ftpClient.setControlEncoding(config.getProperty(KEY_ENCODING, "UTF-8"));
		ftpClient.setConnectTimeout(timeout);
		ftpClient.setDefaultTimeout(timeout);
		// Network failures propagate as IOException from connect itself.
		ftpClient.connect(host, port);
		// Any reply outside the 2xx completion range counts as refused; the socket is closed
		// before the exception.
		if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
			disconnect(ftpClient);
			throw new IOException("FTP server " + host + ":" + port + " refused connection");
		}
		// Without configured credentials, login uses "anonymous" with an empty password.
		if (!ftpClient.login(config.getProperty(KEY_USERNAME, "anonymous"), config.getProperty(KEY_PASSWORD, ""))) {
			disconnect(ftpClient);
			throw new IOException("FTP login to " + host + ":" + port + " failed");
		}
		// Applies to data connections opened later by transfers, so it is set once the session is
		// ready.
		ftpClient.setDataTimeout(timeout);
		logger.debug("connected to FTP " + host + ":" + port);
		return ftpClient;
	}

	/**
	 * Logs out and disconnects; null or already closed clients are ignored.
	 */
	public void disconnect(FTPClient ftpClient) {
		// Nothing to close for a null or unconnected client.
		if (ftpClient == null || !ftpClient.isConnected()) {
			return;
		}
		// A failed logout is only logged, and disconnect is still attempted so the socket is
		// closed.
		try {
			ftpClient.logout();
		} catch (IOException e) {
			logger.debug("FTP logout failed: " + e.getMessage());
		}
		try {
			ftpClient.disconnect();
		} catch (IOException e) {
			logger.debug("FTP disconnect failed: " + e.getMessage());
		}
	}

	/**
	 * Trims before parsing, so " 2121 " gives 2121; null or malformed text gives defaultValue.
	 */
	private static int parseInt(String value, int defaultValue) {
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
