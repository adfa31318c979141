/*
 * Extends the shared international controller contract with a price lookup by type and weight.
 * Guice binds it to ExpIeHandOutControllerImpl by default.
 */
package com.talnelin.coresystem.module.expie.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expie.client.controller.impl.ExpIeHandOutControllerImpl;

/**
 * 派件处理
 */
@ImplementedBy(ExpIeHandOutControllerImpl.class)
public interface IExpIeHandOutController extends IExpIeBaseController {
    
    Double getPrice(String type, Double weight);

}
