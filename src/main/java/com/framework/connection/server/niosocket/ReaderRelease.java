/*
 * Closes socket channels on a background thread: processRequest appends a SelectionKey to a static
 * queue and notifies, and run removes keys in arrival order and hands each to write, which closes
 * the socket and the channel. The queue and the running flag are static, so every instance shares
 * them, and askStop clears the flag and notifies so a waiting thread can wake.
 */
package com.framework.connection.server.niosocket;

import com.framework.exception.EsbException;
import com.util.log.Log;

import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;
import java.util.List;

public final class ReaderRelease extends Thread {

	private static List<SelectionKey> pool = new LinkedList<SelectionKey>();
	private static boolean running = true;

	public ReaderRelease() throws EsbException {
		
	}
	
	public static void setRunning(boolean running) {
		ReaderRelease.running = running;
		synchronized (ReaderRelease.pool) {
			ReaderRelease.pool.notifyAll();
		}
	}
	
	public static void askStop() {
		ReaderRelease.setRunning(false);
	}
	
	@Override
	public void run() {
		while (ReaderRelease.running) {
			try {
				SelectionKey key = null;
				synchronized (pool) {
					// Emptiness is rechecked after each wake-up, because notifyAll also fires when
					// only the running flag changed or another thread already took the key.
					while (pool.isEmpty()) {
						pool.wait();
						// After askStop this break reaches remove with an empty queue; the catch
						// below absorbs that exception and the outer loop then exits on the
						// cleared flag.
						if(!ReaderRelease.running) {
							break;
						}
					}
					key = pool.remove(0);
				}
				this.write(key);
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * 关闭方法
	 * @param key
	 */
	public void write(SelectionKey key) {
		SocketChannel sc = null;
		
		try{
			if(null != key && null != key.channel()) {
				sc = (SocketChannel)key.channel();
				if(sc != null && sc.isOpen()){
					// Any exception here is logged, and the finally block repeats the same close
					// steps while ignoring errors, so a close is still attempted.
					sc.finishConnect();
					sc.socket().close();
					sc.close();
				}
			}
		}catch(Exception e){
			Log.getInstance().stdError(e);
		}finally{
			if(sc != null){
				try{
					sc.finishConnect();
					sc.socket().close();
					sc.close();
				}catch(Exception e1){
					
				}
			}
		}
		
		return;
	}
	
	/**
	 * 及时关闭连接
	 * @param key
	 */
	public static void processRequest(SelectionKey key){
		synchronized (pool) {
			// Appending at size pairs with remove(0) in run to keep first-in, first-out order.
			pool.add(pool.size(), key);
			pool.notifyAll();
		}
	}
}
