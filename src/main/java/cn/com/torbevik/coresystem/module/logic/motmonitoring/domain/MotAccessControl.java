package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

/**
 * One access-control (门禁) event as uploaded to the server: the expcardswing client record plus
 * the vehicle number.
 */
public class MotAccessControl extends com.talnelin.coresystem.module.expcardswing.client.domain.MotAccessControl
		implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** 车辆编号 */
	private String vehicleNo;

	/**
	 * Only vehicleNo is added here; every other field is inherited from the expcardswing
	 * MotAccessControl.
	 */
	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}
}
