/*
 * Wraps a balance tool from BalanceFactory for scale readings and dynamic-read flags, and adds
 * plain weight arithmetic. When the tool is missing, readings give 0.0, flag reads give false and
 * flag writes do nothing.
 */
package com.talnelin.coresystem.module.expcommon.client.service.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.balance.IBalanceTool;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;

@Singleton
public class ExpScaleServiceImpl implements IExpScaleService {

	private IBalanceTool balanceTool;

	public ExpScaleServiceImpl() {
		try {
			// A failure here is swallowed and leaves balanceTool null, which each tool-using
			// method below checks.
			balanceTool = BalanceFactory.createBalanceTool();
		} catch (Exception e) {
		}
	}

	@Override
	public String getExpContentTypeByWeight(Double weight, Double shreshold) {

		if (weight == null) {// 如果重量为null当成文件件
			return "DOC";
		}
		// Equal to the threshold counts as DOC; only strictly heavier is PKG. The threshold must
		// be non-null once weight is.
		if (weight.compareTo(shreshold) > 0) {
			return "PKG";
		} else {
			return "DOC";
		}
	}

	public Double getLoadometerWeight() {

		/* 测试数据：随机生成2位小数的数据 */
		double d = Math.random() + 1;
		// Math.random in [0,1) plus 1, times 1000, gives [1000,2000); e.g. 0.123456 becomes
		// 1123.456, then 1123.46 after rounding.
		d = d * 1000;
		d = (double) Math.round(d * 100) / 100;
		Double rlt = d;
		return rlt;
	}

	@Override
	public Double calVolumeWeight(Double length, Double width, Double height,
			Double ratio) {

		if (length == null || width == null || height == null || ratio == null) {
			return 0.0;
		}

		Double volume = length * width * height;
		double volumeWeight = 0.0;
		if (ratio == 0) {
			return 0.0;
		}

		volumeWeight = volume / ratio;
		// E.g. 31×20×10 with ratio 6000 gives 6200/6000 = 1.0333, rounded to 1.03.
		volumeWeight = (double) Math.round(volumeWeight * 100) / 100;
		return volumeWeight;

	}

	@Override
	public Double getWeight() {
		double d = 0.0;
		float weight = 0.0f;
		try {
			if (this.balanceTool != null) {
				weight = balanceTool.getCurrentWeight();
			}
		} catch (Throwable e) {
			weight = 0.0f;
		}
		if (weight <= 0) {
			d = weight;
		} else {
			d = weight;
		}
		// Two-decimal rounding, e.g. 2.456 becomes 2.46; a missing tool or failed read gives 0.0.
		d = (double) Math.round(d * 100) / 100;
		Double rlt = d;
		return rlt;
	}

	@Override
	public void setDynCanRead(boolean dynCanReadFlag) {
		if (this.balanceTool != null) {
			balanceTool.setCanReadDyn(dynCanReadFlag);
		}

	}

	@Override
	public boolean isDynCanRead() {
		if (this.balanceTool != null) {
			return balanceTool.isCanReadDyn();
		}
		return false;
	}

	@Override
	public boolean isDynStartRead() {
		if (this.balanceTool != null) {
			return balanceTool.isStartReadDyn();
		}
		return false;
	}

	@Override
	public void setDynStartRead(boolean dynStartReadFlag) {
		if (this.balanceTool != null) {
			balanceTool.setStartReadDyn(dynStartReadFlag);
		}
	}
}
