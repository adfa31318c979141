/*
 * Declares lookups of TMatMaterialCompress records, either those active for a given waybill number
 * or the full list; Guice binds ScanStoreSideDaoImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ScanStoreSideDaoImpl;

import java.util.List;

@ImplementedBy(ScanStoreSideDaoImpl.class)
public interface IScanStoreSideDao {

	public List<TMatMaterialCompress> getActivedStoreSideByWaybillNo(String wayBillNo);

	public List<TMatMaterialCompress> listAllStoreSide();

}
