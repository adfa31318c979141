/*
 * Abstract base that adds nothing to BaseExpRecordBiz; ExpCardSwingBizImpl extends it.
 */
package com.talnelin.coresystem.module.expcardswing.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpCardSwingBaseBizImpl extends BaseExpRecordBiz   {

 
}
