package com.talnelin.coresystem.module.exptruck.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

/**
 * 汽运到车、关车、实载关车记录接口基类实现
 */
public abstract class ExpTruckBaseBizImpl  extends BaseExpRecordBiz{
}
