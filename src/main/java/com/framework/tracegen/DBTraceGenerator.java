package com.framework.tracegen;

import com.framework.cache.ICacheManager;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;

import java.util.Vector;

/**
 * Supports getting trace number through cache manager
 * 
 */
public class DBTraceGenerator implements ITraceGenerator, IConfigurable {

	/** cache buffered value list */
	private Vector<Long> dbSeqList = new Vector<Long>();
	private long maxTraceNum;
	private int traceLength;

	/**
	 * Init
	 * 
	 * @throws EsbException
	 */
	public DBTraceGenerator() throws EsbException {
		init();
	}

	private void init() throws EsbException {
		// 1. get trace length
		String val = (String) ConfigManager.getInstance().get(
				ITraceGenerator.TRACE_GENERATOR_TRACELENGTH);
		if (val == null)
			throw new EsbException(ERROR_TRACEGEN_INIT);
		try {
			// traceLength digits give a largest trace number of 10^traceLength - 1, for example 6
			// gives 999999. The long overflows once traceLength is above 18.
			traceLength = Integer.parseInt(val);
			long mod = 1;
			for (int i = 0; i < traceLength; ++i)
				mod *= 10;
			maxTraceNum = mod - 1;
		} catch (NumberFormatException e) {
			throw new EsbException(ERROR_TRACEGEN_INIT);
		}
	}

	/**
	 * Get Next value in a sync method, if no cached value was available, read the value from cache
	 * manager
	 */
	public synchronized long getNextValue() throws EsbException {
		// Refills from the cache manager only when the local buffer is empty, so each batch is
		// used up before the next one is fetched.
		if (dbSeqList.isEmpty()) {
			readValuesFromDB();
		}
		// Takes the values in the order the cache manager put them into the list.
		Long longVal = dbSeqList.remove(0);
		return longVal.longValue();
	}

	/** Read values from data base */
	private void readValuesFromDB() throws EsbException {
		ICacheManager cacheMgr = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cacheMgr == null)
			throw new EsbException(ERROR_CACHE_ERROR);
		// The second argument is the modulus, one more than the largest trace number. Both a false
		// result and an empty list count as failure, so remove(0) never runs on an empty list.
		if (!cacheMgr.getSequences(dbSeqList, maxTraceNum + 1) || dbSeqList.isEmpty())
			throw new EsbException(ERROR_TRACEGEN_GETVALUE);
	}

	/**
	 * Recomputes only the length limits; values already in the buffer are kept.
	 */
	public void refresh() throws EsbException {
		init();
	}

	public IStatus checkStatus() throws EsbException {
		return new BasicStatus(true);
	}

	public void compensate() throws EsbException {
	}

	public void release() {
	}

}
