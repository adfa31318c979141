package com.framework.buffer;

/**
 * <code>IMsgBuffer</code> a messages cache.
 *
 */


public interface IMsgBuffer {
	/** Default buffer capacity*/
	public static final int DEF_CAP = 500;
	/**
	 * Key under which a buffer instance is looked up in configuration.
	 */
	public static final String DATA_BUFFER_INSTANCE = "DataBuffer.Instance";
	/**
	 * Gets the data stored in the buffer, waiting while the buffer is empty
	 * 
	 * 
	 * @return the received data 
	 */
	public Object get();

	/**
	 * Timed variant of get. MsgBuffer returns null when nothing arrives within ts milliseconds.
	 */
	public Object get(long ts);
	/**
	 * Places a new data to be stored in the buffer, if more than the capacity, will be blocked, waiting for room
	 * 
	 * 
	 * @param obj the message to cache
	 */

	public void put(Object obj);

	/**
	 * Gets the number of items buffer is stored.
	 * 
	 * 
	 * @return Express the number of items were cached
	 */
	public int getNum();

	/**
	 * Empty a existing in the cache of the elements
	 */
	public void clear();
	
}
