/*
 * Keeps a fixed number of client connections, created by reflection from a configured class name,
 * and lends them out one at a time. The queue vec holds idle connections, conList holds every
 * connection the pool created, and current counts idle ones under this object's monitor.
 * getConnection first reserves a slot in deleteCurrentNum, waiting while none is free, then takes
 * the head of vec; releaseConnection puts the connection back at the head and signals a waiter.
 * Capacity comes from configuration at construction, and refresh grows or shrinks the pool to a
 * new capacity. close drains the pool, and release calls close and then drops props.
 */
package com.framework.connection.client;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public abstract class BaseClientConPool implements IClientConPool, IConfigurable {
	/**
	 * Log prefix, replaced by the configured class name when one is present.
	 */
	private String PRE_FIX = "BaseClientConPool";
	/**
	 * 连接池连接可用队列
	 */
	private Vector<Object> vec = new Vector<Object>();
	/**
	 * 存储客户端连接列表
	 */
	private List<IClientCon> conList = new Vector<IClientCon>();

	private Hashtable<String, Object> props = null;

	/**
	 * 配置文件适配器命名前缀
	 */
	protected String prefix = null;

	/**
	 * Each vec.add is paired with addCurrentNum, and each removal is preceded by deleteCurrentNum,
	 * so current matches the number of idle connections in vec.
	 */
	private int current = 0; // 当前可用的连接数量
	private int capability = 0; // 连接池建立连接的总数

	public BaseClientConPool() throws EsbException {
		// This constructor never sets prefix, so initCfgData and any connection created here see
		// null.
		props = initCfgData();

		String name = (String) ConfigManager.getInstance().get(
				props.get(ClientConConstants.CLASSNAME));
		if (name != null) {
			PRE_FIX = name;
		}

		String cap = (String) ConfigManager.getInstance().get(
				props.get(ClientConConstants.CLIENTCONPOOLCAPABILITY));
		try {
			// 按配置的连接池容量创建连接
			if (cap == null || "".equals(cap.trim())) {
				throw new EsbException("E000A701");
			}
			capability = Integer.parseInt(cap.trim());

			// With a capability of 3, three connections are created and queued, and current ends
			// at 3.
			for (int i = 0; i < capability; i++) {
				IClientCon con = this.createConnection();
				vec.add(con);
				conList.add(con);
				this.addCurrentNum();
			}
		} catch (Exception nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A701", nfe);
		}
	}

	public BaseClientConPool(String prefix) throws EsbException {
		// Strips the "ConnectionPool" suffix: "CBODConnectionPool" becomes "CBOD". A prefix that
		// starts with the suffix has index 0, which is not greater than 0, so it is kept whole.
		if (prefix.indexOf("ConnectionPool") > 0)
			this.prefix = prefix.substring(0, prefix.indexOf("ConnectionPool"));
		else
			this.prefix = prefix;

		props = initCfgData();

		String name = (String) ConfigManager.getInstance().get(
				props.get(ClientConConstants.CLASSNAME));
		if (name != null) {
			PRE_FIX = name;
		}

		String cap = (String) ConfigManager.getInstance().get(
				props.get(ClientConConstants.CLIENTCONPOOLCAPABILITY));
		try {
			// 按配置的连接池容量创建连接
			if (cap == null || "".equals(cap.trim())) {
				throw new EsbException("E000A701");
			}
			capability = Integer.parseInt(cap.trim());

			for (int i = 0; i < capability; i++) {
				IClientCon con = this.createConnection();
				vec.add(con);
				conList.add(con);
				this.addCurrentNum();
			}
		} catch (Exception nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A701", nfe);
		}
	}

	/**
	 * Skips initCfgData and the name lookup, so props stays null until createConnection loads it
	 * and PRE_FIX keeps its default.
	 */
	public BaseClientConPool(int capability) throws EsbException {
		try {
			this.capability = capability;

			for (int i = 0; i < this.capability; i++) {
				IClientCon con = this.createConnection();
				vec.add(con);
				conList.add(con);
				this.addCurrentNum();
			}
		} catch (Exception nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A701", nfe);
		}
	}

	// 增加current标识计数
	protected synchronized void addCurrentNum() {
		current++;
		// Wakes one thread waiting in deleteCurrentNum.
		this.notify();
	}

	// 减少current标识计数，无可用连接时等待
	protected synchronized void deleteCurrentNum() {
		// The while loop re-checks the count after every wake-up; an interrupt is ignored and the
		// wait resumes.
		while (current == 0) {
			try {
				this.wait();
			} catch (InterruptedException e) {
			}
		}
		current--;
	}

	/*
	 * [获取连接池中的连接](非 Javadoc)
	 * 
	 * @see com.framework.connection.client.IClientConPool#getConnection()
	 */
	public IClientCon getConnection() throws EsbException {
		Log.getInstance().stdDebug(PRE_FIX + " getConnection entry");

		IClientCon con = null;
		// 若当前可用队列存在连接则从可用队列取连接提供应用程序使用。
		this.deleteCurrentNum();
		Object obj = vec.remove(0);
		// 若可用连接队列中无可用的连接
		if (obj == null) {
			// 新建连接，并加入客户连接列表
			con = this.createConnection();
			conList.add(con);
		} else {
			con = (IClientCon) obj;
			// 连接非法
			if (!con.isValid()) {
				// 将无效连接从有效连接列表中移除
				conList.remove(con);
				// 释放连接
				con.close();
				// 建立新连接并加入到连接列表中
				con = this.createConnection();
				conList.add(con);
			}
		}

		Log.getInstance().stdDebug(PRE_FIX + "CBOD connection Num:" + current);
		Log.getInstance().stdDebug(PRE_FIX + " getConnection successful");

		return con;
	}

	/*
	 * [将连接重新放回连接池](非 Javadoc)
	 * 
	 * @see com.framework.connection.client.IClientConPool#releaseConnection(com.framework.connection.client.IClientCon)
	 */
	public void releaseConnection(IClientCon con) {
		Log.getInstance().stdDebug(PRE_FIX + " put connection back into connectionpool entry");

		if (con == null) {
			return;
		}
		// Returned connections go to the front, so the most recently released connection is lent
		// next.
		vec.add(0, con);
		this.addCurrentNum();

		Log.getInstance().stdDebug(PRE_FIX + " put connection back into connectionpool successful!");

	}

	/*
	 * [刷新连接池](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#refresh()
	 */
	public void refresh() throws EsbException {
		props = initCfgData();
		int oldcap = capability;
		String cap = (String) ConfigManager.getInstance().get(props.get(ClientConConstants.CLIENTCONPOOLCAPABILITY));
		try {
			// A capacity that is missing or blank counts as 0, which shrinks the pool to nothing.
			int newcap = 0;
			if (cap != null && !"".equals(cap.trim())) {
				newcap = Integer.parseInt(cap.trim());
			}
			capability = newcap;

			// 若扩大连接池数量则创建新的连接
			if (oldcap < newcap) {
				// Going from 3 to 5 creates two connections, and each one is made available at
				// once.
				for (int i = 0; i < newcap - oldcap; i++) {
					IClientCon con = this.createConnection();
					vec.add(con);
					conList.add(con);
					this.addCurrentNum();
				}
			}
			// 若缩小连接池数量则从连接池中关闭超出连接池范围的应用连接。
			else if (oldcap > newcap) {
				// Going from 5 to 3 removes two connections; each removal borrows one through
				// getConnection, so it waits until a connection is idle.
				for (int i = 0; i < oldcap - newcap; i++) {
					this.deleteConnection();
				}
			}

			// Every connection in conList is refreshed, including ones currently lent out.
			for (int i = 0; i < conList.size(); i++) {
				IClientCon con = conList.get(i);
				con.refresh();
			}
		} catch (Exception e) {
			Log.getInstance().stdError(e);
			// capability has already been set to the new value when a later step fails here.
			throw new EsbException("E000A704", e);
		}
	}

	/*
	 * [关闭连接池](非 Javadoc)
	 * 
	 * @see com.framework.connection.client.IClientConPool#close()
	 */
	public synchronized void close() throws EsbException {
		Log.getInstance().stdDebug(PRE_FIX + " close entry");

		// A zero capability marks the pool as closed, so a second close, or a release after close,
		// does nothing.
		if (capability == 0) {
			return;
		}

		int cap = capability;
		capability = 0;

		for (int i = 0; i < cap; i++) {
			IClientCon con = null;
			// Each step waits for an idle connection, so close returns only after every lent
			// connection has been released; wait gives up this monitor, which lets
			// releaseConnection's addCurrentNum run.
			this.deleteCurrentNum(); // 设置当前可用的连接客户数

			Object obj = vec.remove(0);
			if (obj != null) {
				con = (IClientCon) obj;
				con.close();
			}
		}
		conList.clear();

		Log.getInstance().stdDebug(PRE_FIX + " close exit");

	}

	/**
	 * 创建客户端连接
	 * 
	 * @return
	 * @throws EsbException
	 */
	protected IClientCon createConnection() throws EsbException {
		// Configuration is re-read on every creation, so a changed connection class name applies
		// to connections created later.
		props = initCfgData();

		IClientCon con = null;
		String className = null;
		Log.getInstance().stdDebug(PRE_FIX + " createConnection entry");

		try {
			className = (String) ConfigManager.getInstance().get(
					props.get(ClientConConstants.CLIENTCONCLASSNAME));
			// 优先使用带前缀参数的构造方法
			java.lang.reflect.Constructor<?> constructor = null;
			try {
				// Lookup failure is swallowed, which selects the no-argument constructor below;
				// when prefix is null, the String constructor receives null.
				constructor = Class.forName(className).getConstructor(String.class);
			} catch (Exception e) {
			}

			if (constructor != null) {
				con = (IClientCon) constructor.newInstance(this.prefix);
			} else
				con = (IClientCon) Class.forName(className).newInstance();

			Log.getInstance().stdDebug(PRE_FIX + " createConnection is successful!");

			return con;
		} catch (Exception e) {
			Log.getInstance().stdError(" Create [" + className + "] Connection Error.");
			throw new EsbException("E000A701", e);
		}
	}

	/**
	 * 关闭并且删除连接
	 * 
	 * @throws EsbException
	 */
	protected void deleteConnection() throws EsbException {
		Log.getInstance().stdDebug(PRE_FIX + " deleteConnection entry");

		// The borrowed connection is never released back, so it leaves both the queue and the
		// count permanently.
		IClientCon con = this.getConnection();
		if (con != null) {
			conList.remove(con);
			con.close();
		}
		Log.getInstance().stdDebug(PRE_FIX + " deleteConnection successful");
	}

	/*
	 * [释放连接池](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#release()
	 */
	public void release() {
		Log.getInstance().stdDebug(PRE_FIX + " release entry");

		try {
			// A failure in close is only logged, so props is still cleared.
			this.close();
		} catch (Exception ae) {
			Log.getInstance().stdError(ae);
		}
		if (props != null) {
			props.clear();
			props = null;
		}

		Log.getInstance().stdDebug(PRE_FIX + " release exit");
	}

	/**
	 * 配置参数初始化
	 */
	abstract protected Hashtable<String, Object> initCfgData();

	/*
	 * [检测连接池组件](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#checkStatus()
	 */
	public IStatus checkStatus() throws EsbException {
		// Always reports a healthy status; the text carries the current capability and idle count.
		StringBuffer sb = new StringBuffer();
		sb.append("连接池组件运行良好；");
		sb.append("连接池最大连接数为:[" + capability + "]；");
		sb.append("当前可用的连接数为:[" + current + "]");
		return new BasicStatus(true, sb.toString());
	}

	/*
	 * [补偿连接池组件](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#compensate()
	 */
	public void compensate() throws EsbException {
		// do nothing.
	}
}
