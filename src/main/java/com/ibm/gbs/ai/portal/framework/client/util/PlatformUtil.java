/*
 * Copies the bundles known to an OSGi BundleContext into a new list, and stops and then uninstalls
 * the bundles in a given list.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class PlatformUtil {
	
	public static List<Bundle> getAllInstalledBundles(BundleContext context) {
		
		List<Bundle> ltbundle = new ArrayList<Bundle>();
		for (Bundle bundle : context.getBundles()) {
			ltbundle.add(bundle);
		}
		
		return ltbundle;
	}
	
	public static void uninstallBundles(List<Bundle> bundles) throws BundleException {
		
		// The first BundleException ends the loop, so bundles after the failing one stay
		// installed.
		for (Bundle bundle : bundles) {
			bundle.stop();
			bundle.uninstall();
		}
		
	}
	
}
