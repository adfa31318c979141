/*
 * Carries a batch adapter response on top of AbstractPdaRecord, adding only accessors. It holds
 * message texts, response codes, unpacked key/value maps, entry result containers, a single record
 * and offline records. Every collection is kept and returned by reference, so callers share and
 * can change the same list or set.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.bean;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AdapterMsgBean extends  AbstractPdaRecord{
	
	/**
	 * Fixes the Java serialization identity; changing it makes instances written under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -7192918644947988600L;
	private List<String> resMessages;	
	/**
	 * As a Set, maps with equal entries count once, and changing a map after it has been added can
	 * break lookups in a hash-based set.
	 */
	private Set<HashMap<String,String>> unpackageMap;//序列化返回
	private List<ExpOpRecordContainer> opRecords;  //录件返回的对象
	private AbstractExpOpRecord opRecord;
	/**
	 * Holds bare records, unlike opRecords, which wraps each one in an ExpOpRecordContainer.
	 */
	private List<AbstractExpOpRecord> opRecordsOffLine;
	private List<String> respcodes;
	
	public List<String> getResMessages() {
		return resMessages;
	}
	public Set<HashMap<String, String>> getUnpackageMap() {
		return unpackageMap;
	}
	public void setUnpackageMap(Set<HashMap<String, String>> unpackageMap) {
		this.unpackageMap = unpackageMap;
	}
	public void setResMessages(List<String> resMessages) {
		this.resMessages = resMessages;
	}
	public List<ExpOpRecordContainer> getOpRecords() {
		return opRecords;
	}
	public void setOpRecords(List<ExpOpRecordContainer> opRecords) {
		this.opRecords = opRecords;
	}
	public AbstractExpOpRecord getOpRecord() {
		return opRecord;
	}
	public void setOpRecord(AbstractExpOpRecord opRecord) {
		this.opRecord = opRecord;
	}
	public List<String> getRespcodes() {
		return respcodes;
	}
	public void setRespcodes(List<String> respcodes) {
		this.respcodes = respcodes;
	}
	public List<AbstractExpOpRecord> getOpRecordsOffLine() {
		return opRecordsOffLine;
	}
	public void setOpRecordsOffLine(List<AbstractExpOpRecord> opRecordsOffLine) {
		this.opRecordsOffLine = opRecordsOffLine;
	}

}
