package com.ibm.gbs.ai.portal.framework.share.metadata;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Holder sent between the client and the server over the HTTP transport (Java serialization).
 * A request puts its payload in one of the slots; the answer comes back in the same kind of
 * bundle, with the server-side exception (if any) in {@link #getException()}.
 */
public class DataBundle implements Serializable {

	/**
	 * Every request and answer crosses the transport in this class, so a change here breaks every
	 * client that is not updated.
	 */
	private static final long serialVersionUID = -1907385718937465398L;

	private Object object;
	private List list;
	private String string;
	/**
	 * Primitive slots read 0 when unset, so a caller cannot tell "not sent" from 0.
	 */
	private int intValue;
	private long longValue;
	private Date date;
	private Object entity;
	private String result;
	/**
	 * Travels with the answer, so everything the exception refers to must itself be serializable.
	 */
	private Exception exception;

	public DataBundle() {
	}

	public DataBundle(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	public int getInt() {
		return intValue;
	}

	public void setInt(int intValue) {
		this.intValue = intValue;
	}

	public long getLong() {
		return longValue;
	}

	public void setLong(long longValue) {
		this.longValue = longValue;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Object getEntity() {
		return entity;
	}

	/**
	 * Returns this bundle, so a request can be built in one expression.
	 */
	public DataBundle setEntity(Object entity) {
		this.entity = entity;
		return this;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public boolean hasException() {
		return exception != null;
	}
}
