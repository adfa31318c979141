/*
 * Declares a price lookup over a shipment's sender and receiver regions, product, customer, bill
 * date, weight, volume, service, payment, channel, zone and declared value; one method returns the
 * matching price items and the other a single numeric price.
 */
package com.talnelin.coresystem.module.mdmintprice.client.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntPriceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.mdmintprice.client.service.impl.IntPriceServiceImpl;

import java.util.Date;
import java.util.List;

/**
 * Guice uses IntPriceServiceImpl as the default implementation when no explicit binding is
 * configured.
 */
@ImplementedBy(IntPriceServiceImpl.class)
public interface IIntPriceService
{

    List<IntPriceItem> listIntPriceWithNodesWithoutCache(String sendProv, String sendCity,
        String sendDistrict, String recvProv, String recvCity, String recvDistrict,
        String productType, String customerCode, Date billDate, Double weight,
        Double volume, String serviceType, String payType, String channel,
        String zone, Double declaredValue)
        throws ExpException;

    /**
     * Takes the same arguments as the list method but yields one double, and may throw any
     * Exception, not only ExpException.
     */
    public double getIntPriceWithNodesWithoutCache(String sendProv, String sendCity,
        String sendDistrict, String recvProv, String recvCity, String recvDistrict,
        String productType, String customerCode, Date billDate, Double weight,
        Double volume, String serviceType, String payType, String channel,
        String zone, Double declaredValue)
        throws Exception;
}
