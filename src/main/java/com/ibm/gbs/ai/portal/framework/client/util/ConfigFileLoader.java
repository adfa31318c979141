package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Locates configuration folders: the config folder shipped inside a plug-in and the install
 * location of the Eclipse product. Paths returned end with "/".
 */
public class ConfigFileLoader {

	public static final String CONFIG_FOLDER = "config/";

	/**
	 * File-system path of the config folder of the given bundle ("/config/" entry), e.g.
	 * ".../plugins/com.talnelin.coresystem.app.exp.main_1.0.0/config/".
	 */
	public static String getConfigPath(String bundleId) throws IOException {
		Bundle bundle = Platform.getBundle(bundleId);
		if (bundle == null) {
			throw new IOException("bundle not found: " + bundleId);
		}
		URL entry = bundle.getEntry("/" + CONFIG_FOLDER);
		if (entry == null) {
			throw new IOException("no config folder in bundle " + bundleId);
		}
		// toFileURL extracts the folder to disk when the bundle is packed in a jar, so the
		// returned path can be opened as a file.
		URL fileUrl = FileLocator.toFileURL(entry);
		return endWithSlash(fileUrl.getPath());
	}

	/**
	 * Install location of the running Eclipse product (the folder holding the launcher, the
	 * config/ and data/ folders). Outside a running platform the working directory is used.
	 */
	public static String getInstallLocation() {
		String path = null;
		try {
			if (Platform.isRunning() && Platform.getInstallLocation() != null) {
				// The leading slash before a Windows drive letter is kept here, for example
				// "/C:/app/".
				path = Platform.getInstallLocation().getURL().getPath();
			}
		} catch (RuntimeException e) {
			path = null;
		}
		if (path == null) {
			// Backslashes become "/", so the fallback has the same form as the URL path. For
			// example, "C:\work" becomes "C:/work/".
			path = new File(System.getProperty("user.dir")).getAbsolutePath().replace('\\', '/');
		}
		return endWithSlash(path);
	}

	/**
	 * The config/ folder under the install location.
	 */
	public static String getInstallConfigPath() {
		return getInstallLocation() + CONFIG_FOLDER;
	}

	private static String endWithSlash(String path) {
		return path.endsWith("/") ? path : path + "/";
	}
}
