/*
 * Plug-in activator: keeps the started instance in a static field for getDefault and loads images
 * from this bundle by its id.
 */
package com.talnelin.coresystem.app.exp.main;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * 快件主程序插件的Activator
 */
public class ExpMainActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.talnelin.coresystem.app.exp.main";

	private static ExpMainActivator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds and cleared before super.stop, so getDefault returns
		// null outside the started period.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static ExpMainActivator getDefault() {
		return plugin;
	}

	/**
	 * 取本插件中的图片
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
