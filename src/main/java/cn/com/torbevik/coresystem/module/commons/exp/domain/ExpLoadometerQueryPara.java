/*
 * Groups the search inputs for weighbridge records on top of the fields inherited from
 * AbstractExpOpRecord: serial number, plate, origin outlet, container number and a weighing-time
 * window. Accessors only store and return values; how empty inputs narrow a search is decided by
 * the code that reads them.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

public class ExpLoadometerQueryPara extends AbstractExpOpRecord {

	/**
	 * This number is shared with CQInfoRecord and CarInfoRecord; changing it breaks reading
	 * instances serialized before.
	 */
	private static final long serialVersionUID = 6146751396857556876L;
	
	//流水号	
	private String serialNumber;
	
	//车牌	
	private String carNumber;
	
	//始发网点	
	private String sourceOrgCode;
	
	//称重时间起	
	private Date weighingTimeStart;
	
	//称重时间止	
	private Date weighingTimeEnd;
	
	//集装器号	
	private String containerNo;
	
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	/**
	 * Start and end of the weighing window are kept as two separate Date values, and nothing here
	 * ties one to the other.
	 */
	public Date getWeighingTimeStart() {
		return weighingTimeStart;
	}

	public void setWeighingTimeStart(Date weighingTimeStart) {
		this.weighingTimeStart = weighingTimeStart;
	}

	public Date getWeighingTimeEnd() {
		return weighingTimeEnd;
	}

	public void setWeighingTimeEnd(Date weighingTimeEnd) {
		this.weighingTimeEnd = weighingTimeEnd;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}
}
