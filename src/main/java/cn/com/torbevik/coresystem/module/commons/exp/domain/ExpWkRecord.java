package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * @ClassName: ExpWkRecord
 * @Description: 异常件：工作队列—存档日志
 */
public class ExpWkRecord extends BaseEntity {

	/**
	 * Fixed serial version; change it only when old serialized archive entries must be rejected.
	 */
	private static final long serialVersionUID = 2764303324786303721L;

	/**
	 * @Fields waybillNo : 运单号
	 */
	private String waybillNo;
	/**
	 * @Fields uploadTime : 信息采集时间
	 */
	private Date uploadTime;

	/**
	 * 默认构造函数。
	 */
	public ExpWkRecord() {
		// Fields stay null until set. Only id, waybillNo and uploadTime exist at this level.
		super();
	}

	/**
	 * 包含所有参数的构造函数。
	 * @param id
	 * @param waybillNo
	 * @param uploadTime
	 */
	public ExpWkRecord(String id, String waybillNo, Date uploadTime) {
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		// Stores the caller's Date object as given, so later changes to that Date show up in this
		// record.
		this.uploadTime = uploadTime;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * @return uploadTime
	 */
	public Date getUploadTime() {
		return uploadTime;
	}

	/**
	 * @param uploadTime
	 *            the uploadTime to set
	 */
	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
