/*
 * WorkThread whose work is an ISyncTask built once, in the constructor, from a fully qualified
 * class name. doRun calls that task's run, and does nothing when the name was null or could not be
 * turned into a task.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 封装同步任务线程，需要完成的任务通过构造参数传入（ISyncTask 实现类的全类名）
 */
@SuppressWarnings("all")
public class SupportSyncWorkThread extends WorkThread {

	private static final Log logger = LogFactory.getLog(SupportSyncWorkThread.class);
	private final ISyncTask task;

	public SupportSyncWorkThread(String command) {
		super();
		task = parseCommand(command);
	}

	/**
	 * 传入全类名称，解析成工作任务
	 * 
	 * @param command
	 * @return
	 */
	private static ISyncTask parseCommand(String command) {
		try {
			if (command == null)
				return null;
			// Loads through the constructing thread's context class loader; a class that is not an
			// ISyncTask is logged at debug level only, load or instantiation errors are logged,
			// and every failure returns null.
			Class<?> clazz = Thread.currentThread().getContextClassLoader().loadClass(command);
			if (!ISyncTask.class.isAssignableFrom(clazz)) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder(" the syncTask[ ").append(command).append("] not is SynTask ,please Implements ISynTask")
							.toString());
				}
				return null;
			}
			return (ISyncTask) clazz.newInstance();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void doRun() throws Exception {
		if (task != null) {
			task.run();
		}
	}

}
