/*
 * Adds no members; it only extends IExpBaseRecordController.
 */
package com.talnelin.coresystem.module.expcommon.client.base.controller;

public interface IExpBaseContainerController extends IExpBaseRecordController {
}
