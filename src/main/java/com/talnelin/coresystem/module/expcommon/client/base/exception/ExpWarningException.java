package com.talnelin.coresystem.module.expcommon.client.base.exception;

/**
 * 警告异常
 */
public class ExpWarningException extends ExpException {

}
