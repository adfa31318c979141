/*
 * Adds nothing to AbstractExpWork but constructors; the full one copies its six arguments into the
 * inherited fields and always sets processFlag to "1".
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 装车称重接口记录
 * 
 */
public class ExpWkBizLoadometer extends AbstractExpWork {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 8418361938964026993L;

	/**
	 * Creates a record with no fields assigned here, so processFlag stays at whatever the base
	 * class gives rather than "1".
	 */
	public ExpWkBizLoadometer() {

	}

	public ExpWkBizLoadometer(String id, String waybillNo, String expType,
			String status,
			Date createTime, Date uploadTime) {
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.expType = expType;
		this.status = status;
		this.processFlag = "1";
		this.createTime = createTime;
		this.uploadTime = uploadTime;
	}

}
