/*
 * Read-only Forwarder data shaped like the carrier lookups: all forwarders, a selection passed as
 * one string, or one forwarder or its name by code.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.Forwarder;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ForwarderDaoImpl;

import java.util.List;

@ImplementedBy(ForwarderDaoImpl.class)
public interface IForwarderDao {

	public List<Forwarder> getForwarders(String forwarderList);
	public List<Forwarder> getForwarders();
	public Forwarder find(String forwarderCode);
	public String getForwarderName(String forwarderCode);
}
