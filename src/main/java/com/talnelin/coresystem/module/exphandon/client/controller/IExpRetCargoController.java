package com.talnelin.coresystem.module.exphandon.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.controller.impl.ExpRetCargoController;

/**
 * @ClassName: IExpRetCargoController
 * @Description:【退货件操作】 标准的公用层.<br>
 *                        【退货件操作】 的实现将会从这个类继承。
 */
@ImplementedBy(ExpRetCargoController.class)
public interface IExpRetCargoController extends IExpHandonBaseController {

}
