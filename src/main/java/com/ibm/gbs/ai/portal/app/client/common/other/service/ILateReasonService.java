/*
 * Declares LateReason queries that return domain objects or OptionObjectPair lists, optionally
 * narrowed by a late type, plus a name lookup by reason code. Guice binds the interface to
 * LateReasonServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.LateReasonServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(LateReasonServiceImpl.class)
public interface ILateReasonService {

	List<LateReason> list();

	List<OptionObjectPair> listOptions();

	List<OptionObjectPair> listOptions(String lateType);

	String getCodeName(String lateReasonCode);

}
