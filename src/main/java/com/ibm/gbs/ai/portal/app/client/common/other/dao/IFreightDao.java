package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.FreightDaoImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 运费维护
 */
@ImplementedBy(FreightDaoImpl.class)
public interface IFreightDao {
	/**
	 * @param freight
	 */
	public Integer save(Freight freight);

	/**
	 * @param freight
	 */
	public void saveOrUpdate(Freight freight);

	/**
	 * @param id
	 * @return
	 */
	public Freight load(String id);

	/**
	 * @param freight
	 */
	public void delete(Freight freight);

	/**
	 * @param startAddress
	 * @param toAddress
	 * @param incrementAreaCode
	 * @param weightIntervalCode
	 * @param priceRuleCode
	 * @param serviceEndTime
	 * @param serviceFrequency
	 * @param remark
	 * @param freightCode
	 * @param productCode
	 * @return
	 */
	public List<Freight> list(String startAddress, String toAddress, String incrementAreaCode,
			String weightIntervalCode, String priceRuleCode, Date serviceEndTime, BigDecimal serviceFrequency,
			String remark, String freightCode, String productCode);

}
