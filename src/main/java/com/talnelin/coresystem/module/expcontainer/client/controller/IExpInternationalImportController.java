package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpInternationalImportControllerImpl;

/**
 * 国际进港进仓交接操作控制层接口.
 */
@ImplementedBy(ExpInternationalImportControllerImpl.class)
public interface IExpInternationalImportController extends IExpContainerController {

}
