package com.framework.config;

import com.framework.common.AbstractMultiThread;
import com.framework.common.IConfigurable;

import java.util.ArrayList;
import java.util.List;

/**
 * JVM shutdown hook of the ConfigManager: when the JVM exits without a regular stop, it asks the
 * registered daemon threads to stop (last started first) and then releases the registered
 * components (last loaded first).
 */
public class ConfigShutdownHook extends Thread {

	/**
	 * Kept in registration order. contains() drops duplicates, so each component is released at
	 * most once.
	 */
	private final List<IConfigurable> components = new ArrayList<IConfigurable>();

	private final List<AbstractMultiThread> daemons = new ArrayList<AbstractMultiThread>();

	public synchronized void registerComponent(IConfigurable component) {
		if (component != null && !components.contains(component)) {
			components.add(component);
		}
	}

	public synchronized void registerDaemon(AbstractMultiThread daemon) {
		if (daemon != null && !daemons.contains(daemon)) {
			daemons.add(daemon);
		}
	}

	@Override
	public void run() {
		List<AbstractMultiThread> ds;
		List<IConfigurable> cs;
		// The lists are copied under the lock so that late registrations cannot disturb the loops
		// below, and the lock is not held while threads stop or components release.
		synchronized (this) {
			ds = new ArrayList<AbstractMultiThread>(daemons);
			cs = new ArrayList<IConfigurable>(components);
		}
		for (int i = ds.size() - 1; i >= 0; i--) {
			AbstractMultiThread daemon = ds.get(i);
			try {
				if (daemon.getStatus() != 0) {
					daemon.askStop("JVM shutdown");
				}
			} catch (Throwable t) {
				System.out.println("[适配器消息] 守护线程停止失败: " + t);
			}
		}
		for (int i = cs.size() - 1; i >= 0; i--) {
			try {
				cs.get(i).release();
			} catch (Throwable t) {
				System.out.println("[适配器消息] 组件释放失败: " + t);
			}
		}
	}
}
