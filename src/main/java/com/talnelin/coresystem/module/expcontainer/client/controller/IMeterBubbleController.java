package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.MeterBubbleControllerImpl;

/**
 * 收发货录入-接口.
 *
 */
@ImplementedBy(MeterBubbleControllerImpl.class)
public interface IMeterBubbleController extends IExpContainerController {

}
