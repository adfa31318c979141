/*
 * Adds nothing to the base query contract; Guice injects LocalSearchQueryController for it when no
 * explicit binding is configured.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalSearchQueryController;

@ImplementedBy(LocalSearchQueryController.class)
public abstract interface ILocalSearchQueryController
  extends ILocalBaseQueryController
{
}
