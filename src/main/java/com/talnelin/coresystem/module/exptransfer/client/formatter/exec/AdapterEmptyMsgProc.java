/*
 * Empty subclass of AbstractExpOpRecord, adding no fields or methods of its own.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

public class AdapterEmptyMsgProc extends AbstractExpOpRecord  {

}
