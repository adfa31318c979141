package com.framework.buffer;

import com.util.log.Log;

import java.util.Vector;

/**
 * <code>MsgBuffer</code> a messages cache.
 *
 */


public class MsgBuffer implements IMsgBuffer,Cloneable{
	
	/**
	 * The vector holds the items, while num is the count that the blocking logic relies on. put
	 * adds to the vector before reserving a slot, so the two can briefly differ.
	 */
	private Vector<Object> buffer; 	//The cached message storage vector
	public int cap = DEF_CAP; 		//Capacity of buffer
	private int num = 0; 			//Number of stored items from the buffer
	private Object putObj; 			//Monitor that putters wait on until a position is free
	private Object getObj; 			//Monitor that getters wait on until a message is available
	/**
	 * Guards every change to num made by append and detach.
	 */
	private Object numObj;
	
	public MsgBuffer(){
		buffer = new Vector<Object>();
		putObj = new Object();
		getObj = new Object();
		numObj = new Object();
	}
	/**
	 * Create a class instance, and the initial capacity to set the instance
	 * 
	 * 
	 * @param theCap to set the buffer capacity
	 */
	public MsgBuffer(int theCap) {
		this();
		// A capacity of 0 or less never satisfies num == cap in append, so put does not block in
		// that case.
		cap = theCap;
	}

	/**
	 * Added a new message to the cache of vector message buffer storage, if the number is more than the capacity, cache buffer was blocked, waiting for room
	 * 
	 * 
	 *  no return value
	 */
	protected void append() {
		// If there is no room, wait for more room
		synchronized (putObj) {
			// Before waiting, this wakes one getter so a full buffer can drain.
			while (num == cap) {
				synchronized (getObj) {
					getObj.notify();
				}
				try {
					putObj.wait();
				} catch (InterruptedException e) {
					Log.getInstance().stdDebug(
							"In DataBuffer, append has been interrupted");
					// When interrupted, the item is already in the vector but num is not
					// incremented, so a getter is not signalled for it.
					return;
				}
			}
			synchronized (numObj) {
				num++;
			}
		}
		synchronized (getObj) {
			getObj.notify();
		}
	}
	
	/**
	 * Removes an element from the count of the cache buffer, waiting while it is empty
	 * 
	 * 
	 *   no return value
	 */	
	protected void detach() {
		// If there is no Data, wait
		synchronized (getObj) {
			// Before waiting, this wakes one putter so an empty buffer can refill.
			while (num == 0) {
				synchronized (putObj) {
					putObj.notify();
				}
				try {
					getObj.wait();
				} catch (InterruptedException e) {
					Log.getInstance().stdDebug(
							"In DataBuffer, detach has been interrupted");
					return;
				}
			}
			synchronized (numObj) {
				num--;
			}
		}
		synchronized (putObj) {
			putObj.notify();
		}
	}	
	
	/**
	 * Gets the data stored in the buffer, waiting while the buffer is empty
	 * 
	 * 
	 * @return the received data
	 */
	public Object get() {
		detach();
		Object o = null;
		// Removal is first-in first-out. The size check avoids an exception when num and the
		// vector disagree, and null is returned in that case.
		if(buffer.size()>0){
			o = buffer.remove(0);
		}
		return o;
	}
	
	/**
	 * Places a new data to be stored in the buffer, if more than the capacity, will be blocked, waiting for room
	 * 
	 * 
	 * @param obj cached message the message
	 */
	public void put(Object obj) {
		// The item is stored before append runs, so it stays in the buffer even while the put is
		// blocked.
		buffer.add(obj);
		append();
	}
		
	/**
	 * Returns a copy of the current instance with the same capacity, an empty storage and its own monitors
	 * 
	 * 
	 * @return a MsgBuffer class instance
	 */
	public Object clone(){
			try {
				MsgBuffer buf = (MsgBuffer)super.clone();
				// A fresh vector and fresh monitors ensure the clone never shares storage or wait
				// queues with the source. num and cap are copied as they are.
				buf.buffer = new Vector<Object>();
				buf.getObj = new Object();
				buf.putObj = new Object();
				buf.numObj = new Object();
				return buf;
			} catch (CloneNotSupportedException e) {
				return new MsgBuffer();
			}
		
			
	}

	/**
	 * Gets the number of items buffer is stored.
	 * 
	 * 
	 * @return Express the number of items were cached
	 */	
	public int getNum() {
		return num;
	}

	// When detatching from the buffer, wait if necessary
	protected boolean detach(long ts) {
		synchronized (getObj) {
			// This is a single wait with no loop, so a wakeup that finds num still 0 returns false
			// instead of waiting again.
			if (num == 0) {
				synchronized (putObj) {
					putObj.notify();
				}
				try {
					getObj.wait(ts);
					if(num==0) return false;
				} catch (InterruptedException e) {
					Log.getInstance().stdDebug(
							"In DataBuffer, detach has been interrupted");
					return false;
				}
			}
			synchronized (numObj){
				num--;
			}
		}
		synchronized (putObj) {
			putObj.notify();
		}
		return true;
	}

	public Object get(long ts) {
		if(detach(ts)){
			Object o = null;
			if(buffer.size()>0){
				o = buffer.remove(0);
			}
			return o;
		}else{
			return null;
		}
	}

	@Override
	public synchronized void clear() {
			// Putters waiting on putObj are not notified by this.
			num=0;
			buffer.clear();	
	}

	// Wait until adding one more item would still leave a free position
	protected void append1() {
		// If there is no room, wait for more room
		synchronized (putObj){
			// Waits while one more item would fill the buffer, which keeps one position free.
			while ((num + 1) >= cap) {
				synchronized(getObj) {
					getObj.notify();
				}
				try {
					putObj.wait();
				} catch (InterruptedException e) {
					Log.getInstance().stdDebug(
					"In DataBuffer, append has been interrupted");
					return;
				}
			}
		}
		synchronized (getObj) {
			getObj.notify();
		}
	}
	
	/**
	 * Place a new data to be stored in the buffer, waiting until one free position
	 * would remain after it.
	 * 
	 * 
	 * @param obj buffer can be deposited objects
	 */	 
	synchronized public void put1(Object obj) {
		// A capacity of 1 or less could never keep a spare position, so this falls back to a plain
		// put.
		if( cap <= 1){
			put(obj);
			return;
		}
		// Loop until put done
		boolean ok = false;
		while (ok == false) {
			if ( (num+1) < cap) {
				buffer.add(obj);
				append();
				ok = true;
			} else {
				append1();
			}
		}
	}
	
}
