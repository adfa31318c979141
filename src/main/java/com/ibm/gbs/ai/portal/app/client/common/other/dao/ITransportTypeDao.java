/*
 * Declares load, search by code and name, save, save-or-update and delete operations for
 * TransportType records; Guice's @ImplementedBy makes TransportTypeDaoImpl the default injected
 * implementation.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.TransportTypeDaoImpl;

import java.util.List;

@ImplementedBy(TransportTypeDaoImpl.class)
public interface ITransportTypeDao {

	public TransportType load(String id);

	public List<TransportType> list(String code, String name);

	public Integer save(TransportType transportType);

	public void saveOrUpdate(TransportType transportType);

	public void delete(TransportType transportType);

}
