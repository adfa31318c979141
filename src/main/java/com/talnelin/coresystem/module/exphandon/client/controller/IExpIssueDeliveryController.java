package com.talnelin.coresystem.module.exphandon.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.controller.impl.ExpIssueDeliveryControllerImpl;

/**
 * @ClassName: IExpIssueDeliveryController
 * @Description:【因地退卸】和【因地装车】 标准的公用层.<br>
 *                                      【因地退卸】和【因地装车】 的实现将会从这个类继承。
 */
@ImplementedBy(ExpIssueDeliveryControllerImpl.class)
public interface IExpIssueDeliveryController extends IExpHandonBaseController {

}
