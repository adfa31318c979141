package com.talnelin.coresystem.module.exptakingpackage.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.impl.ExpTakingPackageControllerImpl;

/**
 * 揽件记录接口－Controller类
 */
@ImplementedBy(ExpTakingPackageControllerImpl.class)
public interface IExpTakingPackageController extends IExpTakingPackageBaseController {

}
