/*
 * Marker interface for the local in/out query controller; Guice's ImplementedBy binds it to
 * LocalInOutController when no explicit binding exists.
 */
package com.talnelin.coresystem.module.expcompare.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcompare.client.controller.impl.LocalInOutController;

@ImplementedBy(LocalInOutController.class)
public interface ILocalInOutController extends ILocalBaseQueryController {
}
