/*
 * Declares carrier queries: an unfiltered list, carriers by name, one carrier by id, and a
 * carrier's name by id; @ImplementedBy makes CarrierServiceImpl the default Guice binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.CarrierServiceImpl;

import java.util.List;

@ImplementedBy(CarrierServiceImpl.class)
public interface ICarrierService {

	public List<Carrier> getAllCarriers();

	public String getCarrierName(String Id);

	public List<Carrier> getCarriers(String name);

	public Carrier getCarrier(String carrierId);

}
