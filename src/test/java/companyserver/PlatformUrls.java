package companyserver;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;
import java.util.Optional;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

/**
 * Test seams for bundle resources outside the OSGi host (the scanning screens' button icons,
 * "platform:/plugin/<bundle>/<path>" through JFace's ResourceLocator): the JVM gets a handler that
 * lets "platform:" URLs be formed, and, once {@link #enable()} is called, the program's classes
 * (on the test class path) count as classes of the embedded framework's system bundle, so the
 * runtime's Activator can be started and resolves such URLs to the bundles' entries.
 */
public class PlatformUrls extends URLStreamHandlerProvider {

	/**
	 * Volatile because FrameworkUtil may ask HostBundle from threads other than the one calling
	 * enable(). Until then HostBundle claims no classes.
	 */
	private static volatile boolean enabled;

	public static void enable() throws Exception {
		enabled = true;
		// The Activator is started once per JVM. Later calls only set the flag, so every test may
		// call enable().
		if (org.eclipse.core.internal.runtime.Activator.getDefault() == null) {
			new org.eclipse.core.internal.runtime.Activator().start(InternalPlatform.getDefault().getBundleContext());
		}
	}

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		// Null for every other protocol leaves those URLs to the JVM's own handlers and to other
		// providers.
		if (!"platform".equals(protocol)) {
			return null;
		}
		return new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				// The handler only lets "platform:" URLs be formed. Their content is never read
				// through it.
				throw new IOException("resolve " + u + " with FileLocator");
			}
		};
	}

	/** FrameworkUtil.getBundle(Class) for the classes of the test class path. */
	public static class HostBundle implements FrameworkUtilHelper {
		@Override
		public Optional<Bundle> getBundle(Class<?> classFromBundle) {
			// Empty before enable() or without a running framework, so FrameworkUtil moves on to
			// its other helpers.
			if (!enabled || InternalPlatform.getDefault().getBundleContext() == null) {
				return Optional.empty();
			}
			// Bundle id 0 is the OSGi system bundle: every class of the test class path is
			// reported as belonging to it.
			return Optional.of(InternalPlatform.getDefault().getBundleContext().getBundle(0));
		}
	}
}
