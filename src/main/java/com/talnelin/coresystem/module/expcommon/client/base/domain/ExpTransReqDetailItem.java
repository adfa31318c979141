/*
 * Holds one detail row of a forwarding request: a node name and the SQL text for that node, tied
 * to a parent request by reqId. The accessors only store and return values.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 转发请求明细 (expTransReqItem's detail rows): the SQL to run for one node of a request.
 */
public class ExpTransReqDetailItem implements Serializable {

	/**
	 * Fixed serial version for compatible serialization.
	 */
	private static final long serialVersionUID = 600790899708L;

	/**
	 * The row id is an int, while reqId is a long. Values outside int range cannot be held in id.
	 */
	private int id;
	private long reqId;
	private String nodeName;
	/**
	 * Stored as raw text; this class neither parses nor runs it.
	 */
	private String outSql;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getReqId() {
		return reqId;
	}

	public void setReqId(long reqId) {
		this.reqId = reqId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getOutSql() {
		return outSql;
	}

	public void setOutSql(String outSql) {
		this.outSql = outSql;
	}
}
