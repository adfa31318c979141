package com.talnelin.coresystem.module.expcommon.client.base.exception;

/**
 * 网络中断的异常
 */
public class ExpInterruptException extends ExpException {

}
