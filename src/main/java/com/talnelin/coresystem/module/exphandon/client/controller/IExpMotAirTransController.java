package com.talnelin.coresystem.module.exphandon.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.controller.impl.ExpMotAirTransController;

/**
 * @ClassName: IExpMotAirTransController
 * @Description:【汽运上传】【空运上传】 标准的公用层.<br>
 *                                      【汽运上传】【空运上传】 的实现将会从这个类继承。
 */
@ImplementedBy(ExpMotAirTransController.class)
public interface IExpMotAirTransController extends IExpHandonBaseController {

}
