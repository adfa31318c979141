package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IFillType;
import com.framework.exception.EsbException;

/**
 * Y字节填充类型
 */
public class YFillType extends BaseFillType implements IFillType {

	/**
	 * 不做任何处理
	 */
	@Override
	public void fillValue(BaseVO basevo,String encoding) throws EsbException {
	}
}
