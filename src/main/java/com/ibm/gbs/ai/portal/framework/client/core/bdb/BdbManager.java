/*
 * Stores Java-serialized objects in a Berkeley DB JE database under UTF-8 string keys. get, put
 * and delete turn the key into UTF-8 bytes and call the database with no explicit transaction.
 * They turn lock conflicts and non-success statuses into null or false instead of throwing. Values
 * go through ObjectToByte on write and ByteToObject on read, and both return null on failure.
 * GetInstance keeps the first manager it builds, while the public constructor makes independent
 * ones.
 */
package com.ibm.gbs.ai.portal.framework.client.core.bdb;

import com.ibm.gbs.ai.portal.framework.client.core.service.IBdbManager;
import com.sleepycat.je.Cursor;
import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseEntry;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.OperationStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BdbManager implements IBdbManager {

	Log logger = LogFactory.getLog(BdbManager.class);
	private Database db;

	private static BdbManager instance = null;
	

	public BdbManager(Database db) {
		this.db = db;
	}

	/**
	 * Later calls return the first manager and ignore the Database they pass.
	 */
	public static BdbManager GetInstance(Database db) {
		if (instance == null) {
			instance = new BdbManager(db);
		}
		return instance;
	}

	/**
	 * Returns null when the key is absent, on a lock conflict, or when the stored bytes fail to
	 * deserialize; a null key throws NullPointerException because only lock and encoding errors
	 * are caught.
	 */
	public Object get(String key) {

		DatabaseEntry theKey = new DatabaseEntry();

		DatabaseEntry theData = new DatabaseEntry();
		try {
			theKey.setData(key.getBytes("UTF-8"));
			OperationStatus status = db
					.get(null, theKey, theData, LockMode.DEFAULT);
			if (status == OperationStatus.SUCCESS) {
				byte[] retData = theData.getData();

				Object obj = ByteToObject(retData);
				return obj;
			} else {
				logger.debug("No record found for key '" + key + "'.");
				return null;
			}
		} catch (LockConflictException e) {
			logger.debug("从数据库" + db.getDatabaseName() + "中读取:" + key + "出现lock异常");
			return null;
		} catch (UnsupportedEncodingException e) {
			logger.debug(e.getMessage());
			return null;
		}
	}

	public boolean put(String key, Object value) {
		/*
		 * 索引的Key和Value都是byte[]
		 */
		byte[] theKey = (byte[]) null;

		byte[] theValue = (byte[]) null;

		try {
			theKey = key.getBytes("UTF-8");
			theValue = ObjectToByte(value);

			// A null transaction makes the write auto-commit in the transactional database.
			OperationStatus status = db.put(null,
					new DatabaseEntry(theKey), new DatabaseEntry(theValue));
			if (status == OperationStatus.SUCCESS) {
				return true;
			} else if (status == OperationStatus.KEYEXIST) {
				logger.debug("向数据库" + db.getDatabaseName() + "中写入:" + key
						+ "," + value + "失败,该值已经存在");
				return false;
			} else {
				logger.debug("向数据库" + db.getDatabaseName() + "中写入:" + key
						+ "," + value + "失败");
				return false;
			}
		} catch (LockConflictException e) {
			logger.debug("向数据库" + db.getDatabaseName() + "中写入:" + key 
					+ "," + value + "出现lock异常");
			return false;
		} catch (Exception e) {
			logger.debug("向数据库" + db.getDatabaseName() + "中写入:" + key
					+ "," + value + "出现错误");
			return false;
		}
	}

	/**
	 * Returns true only when the database reports SUCCESS; any other status or a caught exception
	 * gives false.
	 */
	public boolean delete(String key) {

		boolean success = false;

		byte[] theKey = (byte[]) null;

		try {
			theKey = key.getBytes("UTF-8");

			OperationStatus res = db.delete(null, new DatabaseEntry(theKey));

			if (res == OperationStatus.SUCCESS) {
			} else {
				if (res == OperationStatus.KEYEMPTY) {
					logger.info("没有从数据库" + db.getDatabaseName()
							+ "中找到:" + key + "。无法删除");
				} else {
					logger.info("删除操作失败，由于" + res.toString());
				}
				return false;
			}
		} catch (LockConflictException e) {
			logger.debug("删除操作失败，出现lockConflict异常");
			return false;
		} catch (UnsupportedEncodingException e) {
			logger.debug("在数据库" + db.getDatabaseName() + "中删除:" + key
					+ "错误");
			return false;
		}

		// Reached only after a SUCCESS status, since every other path returns false earlier.
		success = true;
		return success;
	}

	/**
	 * Walks the whole database in key order and returns the deserialized values without their
	 * keys. An empty database gives an empty list, a value that fails to deserialize adds a null
	 * entry, and any exception closes the cursor and returns null.
	 */
	public List<Object> getEveryItemToList() {

		logger.debug("===========遍历数据库" + db.getDatabaseName() + "中的所有数据==========");

		Cursor myCursor = null;

		List resultList = new ArrayList();

		try {
			CursorConfig cc = new CursorConfig();
			// Read-committed lets the cursor release each record's read lock once it moves on.
			cc.setReadCommitted(true);

			if (myCursor == null) {
				myCursor = db.openCursor(null, cc);
			}

			DatabaseEntry foundKey = new DatabaseEntry();

			DatabaseEntry foundData = new DatabaseEntry();

			// The logged time covers only the getFirst call.
			Long begTime = Long.valueOf(System.currentTimeMillis());

			if (myCursor.getFirst(foundKey, foundData, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
				Long endTime = Long.valueOf(System.currentTimeMillis());
				logger.debug("数据库" + db.getDatabaseName() + "中查询记录时间:"
						+ (endTime.longValue() - begTime.longValue()));

				byte[] retData = foundData.getData();

				Object obj = ByteToObject(retData);

				resultList.add(obj);

				// Continues from the second record until getNext stops returning SUCCESS at the
				// end.
				while (myCursor.getNext(foundKey, foundData, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
					retData = foundData.getData();

					obj = ByteToObject(retData);

					resultList.add(obj);
				}
			}
			myCursor.close();
			return resultList;
		} catch (Exception e) {
			logger.debug(e.getMessage());
			if (myCursor != null)
				myCursor.close();

		}
		return null;
	}

	/**
	 * Uses standard Java serialization; a non-serializable object makes this log the error and
	 * return null.
	 */
	public byte[] ObjectToByte(Object obj) {
		byte[] bytes = (byte[]) null;
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			ObjectOutputStream oo = new ObjectOutputStream(bo);

			oo.writeObject(obj);

			bytes = bo.toByteArray();

			bo.close();

			oo.close();
		} catch (Exception e) {
			logger.debug("translation" + e.getMessage());

		}
		return bytes;
	}

	/**
	 * Null or corrupt bytes, or a class missing at read time, make this log the error and return
	 * null.
	 */
	public Object ByteToObject(byte[] bytes) {
		Object obj = null;
		try {
			ByteArrayInputStream bi = new ByteArrayInputStream(bytes);

			ObjectInputStream oi = new ObjectInputStream(bi);

			obj = oi.readObject();

			bi.close();

			oi.close();
		} catch (Exception e) {

			logger.debug("translation" + e.getMessage());
		}
		return obj;
	}

	/**
	 * Prints to standard output the record count that Database.count returns.
	 */
	public void PrintCurBdbRecordCnt() {

		System.out.println("jdoe:" + "总数量" + this.db.count());
	}
}
