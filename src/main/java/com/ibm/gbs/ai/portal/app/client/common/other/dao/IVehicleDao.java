/*
 * Declares vehicle lookups: one vehicle by plate number, a list by plate-number postfix, every
 * vehicle, and the VehicleForBill list; Guice binds VehicleDaoImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.VehicleDaoImpl;

import java.util.List;

@ImplementedBy(VehicleDaoImpl.class)
public interface IVehicleDao {

	public Vehicle findVehicleByPlateNo(String plateNo);

	public List<Vehicle> findVehicleByPlateNoPostfix(String plateNo);

	public List<Vehicle> getAllVehicle();
	
	public List<VehicleForBill> getSelfAllVehicle();

}
