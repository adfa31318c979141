/*
 * Hands out trace numbers that climb from startNum to endNum and wrap back to startNum. The next
 * number is kept in a properties file in the working directory, so a restart continues from it.
 * Settings come from ConfigManager: the trace length caps endNum, and the save interval sets how
 * many numbers pass between background saves. Saves made while running mark the quit as abnormal,
 * and on load that mark makes the generator skip ahead by one interval, because numbers issued
 * after the last save were never written. release writes a normal-quit record and stops issuing
 * numbers. Counters are guarded by the class lock and file writes by saveLock.
 */
package com.framework.tracegen;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * 该类用以记录本地缓存中trace number的信息，包括曾读文件和记录文件。
 * 
 * 
 */
public class FileTraceGenerator implements ITraceGenerator, IConfigurable {

	public static final String DEFAULT_DATA_FILE_NAME = "./tracegen.data";
	public static final String CFG_START_NUM = "TraceGenerator.LocalStartNum";
	public static final String CFG_END_NUM = "TraceGenerator.LocalEndNum";
	public static final String CFG_SAVE_INTERVAL = "TraceGenerator.LocalSaveInterval";
	public static final String CFG_NEXT_NUM = "TraceGenerator.NextNum";
	public static final String CFG_NORMALQUIT = "TraceGenerator.NormalQuit";
	public static final String RELEASE_YES = "YES";
	public static final String RELEASE_NO = "NO";
	/**
	 * Set only by release and never cleared, because refresh does not run init, so this instance
	 * refuses numbers from then on.
	 */
	private boolean stopped;
	private long startNum;
	private long endNum;
	private long saveInterval;
	private long nextNum;
	/**
	 * Numbers issued since the last background save; it returns to 0 at each save.
	 */
	private long genCount;
	private Properties dataProperties = new Properties();
	// Serialises writes of the data file; savedSeq is the sequence of the latest save written
	private final Object saveLock = new Object();
	/**
	 * Raised once for each SaveStatusThread while getNextValue holds the class lock, so the values
	 * follow the order in which the saves were requested.
	 */
	private long saveSeq;
	private long savedSeq;
	/**
	 * Largest number with traceLength digits, for example 9999 for length 4.
	 */
	private long maxTraceNum;
	private int traceLength;

	/**
	 * FileTraceGenerator初始化并设置stopped为false
	 * 
	 * @throws EsbException
	 */
	public FileTraceGenerator() throws EsbException {
		init();
	}

	private void init() throws EsbException {
		// Settings must load first, because loadData checks and shifts nextNum using startNum,
		// endNum and saveInterval.
		initCfgData();// 文件系统载入配置参数
		loadData(DEFAULT_DATA_FILE_NAME);// 文件系统载入参数
		genCount = 0;
		stopped = false;
	}

	/**
	 * 设置ITraceGenerator.TRACE_GENERATOR_TRACELENGTH用以约束流水号的长度，CFG_START_NUM用以设定初始值，
	 * CFG_END_NUM用以文件系统对流水号的约束，CFG_SAVE_INTERVAL则用以设定文件系统的记录间隔
	 * 
	 * @throws EsbException
	 */
	private void initCfgData() throws EsbException {
		String val = (String) ConfigManager.getInstance().get(
				ITraceGenerator.TRACE_GENERATOR_TRACELENGTH);
		if (val == null)
			throw new EsbException(ERROR_TRACEGEN_INIT);
		try {
			traceLength = Integer.parseInt(val);
			long mod = 1;
			for (int i = 0; i < traceLength; ++i)
				mod *= 10;
			// Example: length 4 multiplies 1 by 10 four times, so mod is 10000 and maxTraceNum is
			// 9999.
			maxTraceNum = mod - 1;
		} catch (NumberFormatException e) {
			throw new EsbException(ERROR_TRACEGEN_INIT);
		}

		val = (String) ConfigManager.getInstance().get(CFG_START_NUM);
		if (val == null)
			throw new EsbException(ERROR_TRACEGEN_INIT);
		try {
			startNum = Long.parseLong(val);
		} catch (NumberFormatException e) {
			throw new EsbException(ERROR_TRACEGEN_INIT);
		}

		val = (String) ConfigManager.getInstance().get(CFG_END_NUM);
		if (val == null)
			throw new EsbException(ERROR_TRACEGEN_INIT);
		try {
			endNum = Long.parseLong(val);
		} catch (NumberFormatException e) {
			throw new EsbException(ERROR_TRACEGEN_INIT);
		}

		val = (String) ConfigManager.getInstance().get(CFG_SAVE_INTERVAL);
		// If the save interval is not set, set to 0, which means no save will
		// occur later
		if (val == null)
			saveInterval = 0;
		else {
			try {
				saveInterval = Long.parseLong(val);
			} catch (NumberFormatException e) {
				throw new EsbException(ERROR_TRACEGEN_INIT);
			}
		}

		// Example with maxTraceNum 9999: start 1 and end 9999 pass, while end 10000 fails, and so
		// do start 9999 and end 9999.
		if (startNum < 0 || endNum > maxTraceNum || startNum >= endNum)
			throw new EsbException(ERROR_TRACEGEN_INIT);

		// Keeping the interval no wider than the range lets the skip-ahead in loadData wrap at
		// most once and still land inside the range.
		if (saveInterval < 0 || saveInterval > endNum - startNum)
			throw new EsbException(ERROR_TRACEGEN_INIT);
	}

	public long getNextValue() throws EsbException {
		synchronized (FileTraceGenerator.class) {
			if (stopped)
				throw new EsbException(ERROR_TRACEGEN_GETVALUE);
			long retVal = nextNum;
			nextNum++;
			// With start 1 and end 3, successive calls return 1, 2, 3, 1.
			if (nextNum > endNum)
				nextNum = startNum;
			genCount++;
			// saves the next value every saveInterval generation
			if (saveInterval > 0 && genCount == saveInterval) {
				genCount = 0;
				// The thread is created inside the class lock so its order number is fixed here,
				// but the file write runs later and does not hold up callers.
				new SaveStatusThread(nextNum).start();
			}
			return retVal;
		}
	}

	/**
	 * 文件系统载入并且检查流水号的范围
	 * @param configFile 流水号文件路径
	 * @throws EsbException
	 */
	private void loadData(String configFile) throws EsbException {
		try {
			FileInputStream input = new FileInputStream(configFile);
			dataProperties.load(input);
			input.close();
		} catch (Exception e) {
			// A missing or unreadable file is not an error; numbering starts at startNum.
			nextNum = startNum;
			return;
		}

		String str = dataProperties.getProperty(CFG_NEXT_NUM);
		try {
			if (str == null)
				nextNum = startNum;
			else
				nextNum = Long.parseLong(str);
		} catch (NumberFormatException e) {
			throw new EsbException(ERROR_TRACEGEN_INIT);
		}

		// If the last release was abnormal, the value should add saveInterval
		// for safety
		String normalQuit = dataProperties.getProperty(CFG_NORMALQUIT);
		// A missing flag counts as an abnormal quit.
		if (normalQuit == null || !normalQuit.equalsIgnoreCase(RELEASE_YES)) {
			nextNum += saveInterval;
			// Example: start 1, end 9999, interval 10 and stored 9995 give 10005, which wraps to 1
			// + 10005 - 9999 = 7.
			if (nextNum > endNum)
				nextNum = startNum + nextNum - endNum;
		}
		// Rejects a stored value that lies outside the configured range.
		if (nextNum < startNum || nextNum > endNum)
			throw new EsbException(ERROR_TRACEGEN_INIT);
	}

	/**
	 * 保存流水号状态，异常结束则normalQuit设置为RELEASE_NO并传入nextVal下次从这个值开始递增
	 * @param dataFile 流水号文件路径
	 * @param nextVal 下一个流水号
	 * @throws EsbException
	 */
	private void saveData(String dataFile, long nextVal, boolean normalQuit) throws EsbException {
		// Shared with the save threads; callers hold saveLock so writes do not overlap.
		dataProperties.setProperty(CFG_NEXT_NUM, Long.toString(nextVal));
		if (normalQuit)
			dataProperties.setProperty(CFG_NORMALQUIT, RELEASE_YES);
		else
			dataProperties.setProperty(CFG_NORMALQUIT, RELEASE_NO);
		try {
			FileOutputStream output = new FileOutputStream(dataFile);
			// store writes every property held in dataProperties, including keys read from the old
			// file.
			dataProperties.store(output, null);
			output.close();
			Log.getInstance().stdDebug("Saved trace generator data to " + dataFile);
		} catch (IOException e) {
			throw new EsbException(ERROR_TRACEGEN_SAVEDATA);
		}
	}

	/**
	 * 在saveInterval间隔值到条件后在新线程创建并执行saveData，免于getNextValue的阻塞
	 *
	 */
	private class SaveStatusThread extends Thread {
		// The next value to be saved
		private long nextVal;
		// Order of this save; assigned while getNextValue holds the class lock
		private final long seq = ++saveSeq;

		public SaveStatusThread(long nextVal) {
			this.nextVal = nextVal;
		}

		public void run() {
			try {
				synchronized (saveLock) {
					// A save that gets the lock after a newer one is dropped, so the file never
					// goes back to an older value. Because release sets savedSeq to
					// Long.MAX_VALUE, no save that is still pending can overwrite its normal-quit
					// record.
					if (seq <= savedSeq)
						return;
					savedSeq = seq;
					saveData(DEFAULT_DATA_FILE_NAME, nextVal, false);
				}
			} catch (EsbException e) {
				// A failure is only logged; the next interval or release writes again.
				Log.getInstance().stdError("Cannot save trace generator data" + e);
				Log.getInstance().stdError(e);
			}
		}
	}

	public void refresh() throws EsbException {
		// Reloads settings only; nextNum is kept, so it may now fall outside a changed range,
		// which checkStatus reports.
		initCfgData();
	}

	public IStatus checkStatus() throws EsbException {
		if (nextNum < startNum || nextNum > endNum)
			return new BasicStatus(false, "流水号超出区间");
		return new BasicStatus(true);
	}

	public void compensate() throws EsbException {
	}

	public void release() {
		try {
			// The class lock stops getNextValue from issuing a number between setting the stop
			// flag and the save, so the saved nextNum is the real next value.
			synchronized (FileTraceGenerator.class) {
				stopped = true;
				synchronized (saveLock) {
					savedSeq = Long.MAX_VALUE;
					saveData(DEFAULT_DATA_FILE_NAME, nextNum, true);
				}
			}
		} catch (EsbException e) {
			Log.getInstance().stdFatal(e);
		}
	}
}
