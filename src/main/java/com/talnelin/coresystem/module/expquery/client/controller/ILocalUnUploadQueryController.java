/*
 * Extends the base query contract with uploadFromSQLServer; Guice injects
 * LocalUnUploadQueryController for it when no explicit binding is configured.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expquery.client.controller.impl.LocalUnUploadQueryController;

@ImplementedBy(LocalUnUploadQueryController.class)
public abstract interface ILocalUnUploadQueryController
  extends ILocalBaseQueryController
{
  public abstract void uploadFromSQLServer();
}
