/*
 * Reads vehicles from the system cache. It offers a lookup by exact plate number, a plate-suffix
 * search, and full listings of Vehicle and of VehicleForBill records; the three lists are sorted
 * by plate number ascending. Each method gets a system cache manager, runs one SODA query and
 * releases the manager in finally. Failures are rethrown as RuntimeException carrying only the
 * message.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IVehicleDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class VehicleDaoImpl implements IVehicleDao {
	@Override
	public Vehicle findVehicleByPlateNo(String plateNo) {
		ICacheManager cacheMgr = null;
		List<Vehicle> lstVehicle=null;

		try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
				query.constrain(Vehicle.class);
				// This is an exact match on the plate. If several vehicles share the plate, only
				// the first one the query returns is used.
				query.descend("vehiclePlateNo").constrain(plateNo).equal();

				lstVehicle = query.execute();
				if (lstVehicle == null || lstVehicle.isEmpty()){
					return null;
				 }
				 Vehicle vehicle = lstVehicle.get(0);

				return(vehicle) ;

       } catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		 } finally {
			cacheMgr.release();
		}
	}

	@Override
	public List<Vehicle> findVehicleByPlateNoPostfix(String plateNoPostfix) {
		ICacheManager cacheMgr = null;
		List<Vehicle> lstVehicle = null;

		try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(Vehicle.class);
			 // endsWith(false) makes the suffix test case-insensitive, so a postfix of ab8 matches
			 // a plate ending in AB8.
			 query.descend("vehiclePlateNo").constrain(plateNoPostfix).endsWith(false);

			 // Descending the same field again only adds ordering. The suffix constraint stays in
			 // force, and matches are sorted by their full plate number.
			 query.descend("vehiclePlateNo").orderAscending();

			 lstVehicle = query.execute();
			 return lstVehicle;

        } catch (Exception e) {
			 throw new RuntimeException(e.getMessage());
		} finally {
			 cacheMgr.release();
		}
	}

	@Override
	public List<Vehicle> getAllVehicle() {
		ICacheManager cacheMgr = null;
		List<Vehicle> lstVehicle = null;

		try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(Vehicle.class);

			 // With no constraint besides the class, this returns every stored Vehicle, ordered by
			 // plate.
			 query.descend("vehiclePlateNo").orderAscending();

			 lstVehicle = query.execute();
			 return lstVehicle;

        } catch (Exception e) {
			 throw new RuntimeException(e.getMessage());
		} finally {
			 cacheMgr.release();
		}
	}

	@Override
	public List<VehicleForBill> getSelfAllVehicle() {
		ICacheManager cacheMgr = null;
		List<VehicleForBill> lstVehicle = null;

		try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 // VehicleForBill is queried as its own class, so this lists a different extent from
			 // getAllVehicle, sorted the same way.
			 query.constrain(VehicleForBill.class);
			 query.descend("vehiclePlateNo").orderAscending();
			 lstVehicle = query.execute();
			 return lstVehicle;

        } catch (Exception e) {
			 throw new RuntimeException(e.getMessage());
		} finally {
			 cacheMgr.release();
		}
	}


}
