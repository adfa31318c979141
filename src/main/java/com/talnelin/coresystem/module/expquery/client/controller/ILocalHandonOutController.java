/*
 * Adds nothing to the base query contract; Guice injects LocalHandonOutController for it when no
 * explicit binding is configured.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalHandonOutController;

@ImplementedBy(LocalHandonOutController.class)
public abstract interface ILocalHandonOutController
  extends ILocalBaseQueryController
{
}
