/*
 * Contract for weighing services: classifying a parcel by weight, computing volume weight and
 * reading a scale, plus flags that control dynamic scale reading.
 */
package com.talnelin.coresystem.module.expcommon.client.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.service.impl.ExpScaleServiceImpl;

/**
 * Guice uses ExpScaleServiceImpl for this interface when no explicit binding is given.
 */
@ImplementedBy(ExpScaleServiceImpl.class)
public interface IExpScaleService {

	/**
	 * 根据预设阀值获取packageType
	 * 
	 * @param weight
	 * @param shreshold
	 * @return
	 */
	public String getExpContentTypeByWeight(Double weight, Double shreshold);

	public Double getLoadometerWeight();

	public Double calVolumeWeight(Double length, Double width, Double height,
			Double ratio);

	/**
	 * 获取电子秤重量
	 * @return
	 */
	public Double getWeight();
	
	/* 是否可以读取动态电子秤*/
	public boolean isDynCanRead();	
	public void setDynCanRead(boolean dynCanReadFlag);
	/* 是否开始读取动态电子秤*/
	public boolean isDynStartRead();	
	public void setDynStartRead(boolean dynStartReadFlag);	
}
