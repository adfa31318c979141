/*
 * Adds nothing to the base query contract; Guice injects LocalSignController for it when no
 * explicit binding exists.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalSignController;

@ImplementedBy(LocalSignController.class)
public abstract interface ILocalSignController
  extends ILocalBaseQueryController
{
}
