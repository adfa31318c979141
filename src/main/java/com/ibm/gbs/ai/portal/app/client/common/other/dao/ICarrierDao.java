/*
 * Read-only access to Carrier data: all carriers, a selection passed as one string, or one carrier
 * or its name by code, with CarrierDaoImpl as the Guice default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.CarrierDaoImpl;

import java.util.List;

@ImplementedBy(CarrierDaoImpl.class)
public interface ICarrierDao {

	public List<Carrier> getCarriers(String carrierList);
	public List<Carrier> getCarriers();
	public Carrier find(String carrierCode);
	public String getCarrierName(String carrierCode);
}
