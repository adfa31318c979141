package com.talnelin.coresystem.module.exphandon.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.controller.impl.ExpDeliveryControllerImpl;

/**
 * @ClassName: IExpDeliveryController
 * @Description:【正面录单】和【负面录单】 标准的公用层.<br>
 *                                      【正面录单】和【负面录单】的实现将会从这个类继承。
 */
@ImplementedBy(ExpDeliveryControllerImpl.class)
public interface IExpDeliveryController extends IExpHandonBaseController {

}
