/*
 * Marker contract that adds nothing to IExpBaseRecordBiz; the card-swing service contract extends
 * it.
 */
package com.talnelin.coresystem.module.expcardswing.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpCardSwingBaseBiz  extends IExpBaseRecordBiz{
	
	  
}
