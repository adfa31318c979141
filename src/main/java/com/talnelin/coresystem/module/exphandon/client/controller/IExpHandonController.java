package com.talnelin.coresystem.module.exphandon.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.controller.impl.ExpHandonControllerImpl;

/**
 * @ClassName: IExpHandonController
 * @Description:【到达上传】【发出上传】【异常件上传】 标准的公用层.<br>
 *                                      【到达上传】【发出上传】【异常件上传】 的实现将会从这个类继承。
 */
@ImplementedBy(ExpHandonControllerImpl.class)
public interface IExpHandonController extends IExpHandonBaseController {

}
