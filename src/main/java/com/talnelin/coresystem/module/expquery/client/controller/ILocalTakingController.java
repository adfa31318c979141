/*
 * Adds nothing to the base query contract; Guice injects LocalTakingController for it when no
 * explicit binding exists.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalTakingController;

@ImplementedBy(LocalTakingController.class)
public abstract interface ILocalTakingController
  extends ILocalBaseQueryController
{
}
