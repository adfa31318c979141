/*
 * Declares SanctionReason queries by reason type, as domain objects or as OptionObjectPair lists,
 * with an option overload that also takes a stop flag. Guice binds the interface to
 * SanctionReasonServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SanctionReason;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.SanctionReasonServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(SanctionReasonServiceImpl.class)
public interface ISanctionReasonService {

	List<SanctionReason> list(String reasonType);

	List<OptionObjectPair> listOptions(String reasonType);

	List<OptionObjectPair> listOptions(String reasonType, String stopFlag);

}
