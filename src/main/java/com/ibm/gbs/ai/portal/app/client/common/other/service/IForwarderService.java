/*
 * Declares Forwarder lookups that return all forwarders, a list or a single record for a forwarder
 * code, or a name. Guice binds the interface to ForwarderServiceImpl when no explicit binding
 * exists.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ForwarderServiceImpl;

import java.util.List;

@ImplementedBy(ForwarderServiceImpl.class)
public interface IForwarderService {

	public List<Forwarder> getAllForwarders();

	public String getForwarderName(String forwarderCode);

	public List<Forwarder> getForwarders(String forwarderCode);

	public Forwarder getForwarder(String forwarderCode);

}
