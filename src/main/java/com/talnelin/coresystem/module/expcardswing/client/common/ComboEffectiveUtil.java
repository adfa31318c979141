/*
 * Lazily created singleton that, given a destination organisation code, calls the route
 * time-effectiveness lookup from the current operating organisation, passing the current time as
 * "HH:mm". An ExpException from the lookup is logged and not rethrown, so callers never see it. A
 * separate option list is held through a setter and getter; the lookup method neither reads nor
 * writes it.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcardswing.client.biz.IRutTimeEffectiveBiz;
import com.talnelin.coresystem.module.expcardswing.client.biz.impl.RutTimeEffectiveBizImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Combo;

/**
 * 定义工具类单例模式
 */
public class ComboEffectiveUtil {
	private final Log logger = LogFactory
			.getLog(ComboEffectiveUtil.class);
	/**
	 * Created on the first getInstance call and shared by every later call.
	 */
	private static ComboEffectiveUtil instance = null;
	private List<OptionObjectPair> takingEffectiveList = null;
	/**
	 * Built directly rather than injected, so each instance always uses RutTimeEffectiveBizImpl.
	 */
	private IRutTimeEffectiveBiz service = new RutTimeEffectiveBizImpl();
	
	private ComboEffectiveUtil() {

	}

	public static ComboEffectiveUtil getInstance() {
		if (instance == null) {
			instance = new ComboEffectiveUtil();
		}
		return instance;
	}
	
	public  void fillComboDefaultWithRutEffective(Combo cmb,String destOrgCode,List<OptionObjectPair> lst,String log,String oldDesCode){
		logger.debug(log+":parameter: cmb - "+cmb + " dest - "+destOrgCode + " List - " + lst);
		// The origin for the lookup comes from CommonConfig, not from a parameter.
		String currOrg = CommonConfig.getInstance().getOpOrgCode();
		
		// Clock time as two-digit hours and minutes, e.g. 18:05.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String time = format.format(new Date());
		try {
			service.getRutTimeEffective(currOrg,destOrgCode, time);
		} catch (ExpException e) {
			logger.error("目的网点异常信息："+ e);
		}
		logger.debug("ComboEffectiveUtil end...");
	}

	/**
	 * @param takingEffectiveList the takingEffectiveList to set
	 */
	public void setTakingEffectiveList(
			List<OptionObjectPair> takingEffectiveList) {
		this.takingEffectiveList = takingEffectiveList;
	}

	/**
	 * @return the takingEffectiveList
	 */
	public List<OptionObjectPair> getTakingEffectiveList() {
		return takingEffectiveList;
	}

	
	
	
}
