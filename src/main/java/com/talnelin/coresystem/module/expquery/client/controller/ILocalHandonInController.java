/*
 * Adds nothing to the base query contract; Guice injects LocalHandonInController for it when no
 * explicit binding exists.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalHandonInController;

@ImplementedBy(LocalHandonInController.class)
public abstract interface ILocalHandonInController
  extends ILocalBaseQueryController
{
}
