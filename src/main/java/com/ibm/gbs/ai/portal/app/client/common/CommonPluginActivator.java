package com.ibm.gbs.ai.portal.app.client.common;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the common client bundle; its images (icons/...) and the config/db4o properties
 * are read from this bundle.
 */
public class CommonPluginActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.gbs.ai.portal.app.client.common";

	private static CommonPluginActivator plugin;

	public CommonPluginActivator() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns, so getDefault stays null if startup throws.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns null before start and after stop; callers outside that window must check for null.
	 */
	public static CommonPluginActivator getDefault() {
		return plugin;
	}

	/**
	 * Image descriptor of an image file of this bundle, e.g. "icons/button/save.gif".
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
