/*
 * Fills a time-effectiveness or delivery-type SWT combo for a destination, using route timing from
 * a service. The base options come from the list stored through setTakingEffectiveList, and
 * getInstance returns the one shared object that holds it. A fill first loads that base list, then
 * asks the service for route items from the operating organization to the destination at the
 * current time, and refills when any come back. It then adjusts the selection by whether the
 * destination is local.
 */
package com.talnelin.coresystem.module.expcontainer.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.service.IRutTimeEffectiveService;
import com.talnelin.coresystem.module.expcontainer.client.service.impl.RutTimeEffectiveServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Combo;

public class ComboEffectiveUtil {
	/** logger. */
	private final Log logger = LogFactory.getLog(ComboEffectiveUtil.class);
	/** 单例. */
	private static ComboEffectiveUtil instance = null;
	/** 时效集合. */
	private List<OptionObjectPair> takingEffectiveList = null;
	/** 服务. */
	private IRutTimeEffectiveService service = new RutTimeEffectiveServiceImpl();
	
	private ComboEffectiveUtil() {
		
	}
	
	
	
	/**
	 * Creates the instance on the first call. Later calls return the same object, so the option
	 * list set on it is shared by every caller.
	 */
	public static ComboEffectiveUtil getInstance() {
		if (instance == null) {
			instance = new ComboEffectiveUtil();
		}
		return instance;
	}
	
	/**
	 * 根据路由时效重新填充下拉框
	 * @param cmb 时效或派送类型下拉框
	 * @param destOrgCode 目的地代码，可以为null或空
	 * @param lst 选项列表(仅记录日志)
	 * @param log 日志信息
	 * @param oldDesCode 目的地非当前机构或中心时，要选中的原值
	 */
	public void fillComboDefaultWithRutEffective(Combo cmb, String destOrgCode, List<OptionObjectPair> lst, String log, String oldDesCode) {
		logger.debug(log + ":parameter: " + "cmb - " + cmb + " dest - " + destOrgCode + " List - " + lst);
		// When the config flag is off, the combo is left exactly as it was.
		if (! CommonConfig.getInstance().shouldFilterDestOrgInEffective()){
			return;
		}
		ExpComboCommonUtils.fillComboDefault(cmb, this.takingEffectiveList);
		// A null operating organization becomes "", so the later equals check against the
		// destination cannot throw.
		String currOrg = CommonConfig.getInstance().getOpOrgCode() == null ? "" : CommonConfig.getInstance().getOpOrgCode();
		// The query time is the current 24-hour clock, such as 14:05.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String time = format.format(new Date());
		
		/* 替换默认值 */
		if(StringUtils.isEmpty(destOrgCode)){
			ExpComboCommonUtils.fillComboDefault(cmb, this.takingEffectiveList);
			return;
		}
		
		List<TimeEffectiveItem> effList = null;
		// A service failure is printed and treated like an empty result, so the base fill stays
		// and the selection steps still run.
		try {
			effList = service.getRutTimeEffective(currOrg, destOrgCode, time);
		} catch (ExpException e) {
			effList = null;
			e.printStackTrace();
		}
		if (effList != null && effList.size() != 0) {
			ExpComboCommonUtils.fillComboDefault(cmb, this.takingEffectiveList, effList);
		}
		
		/* 判断目的地是当前机构或者中心才替换为'国内次晨达' */
		String centerOrg = CommonConfig.getInstance().getCenterOrgCode() == null ? "" : CommonConfig.getInstance().getCenterOrgCode();
		
		// For example, with current org "A", center "B" and destination "B", the destination
		// counts as local.
		boolean destIsLocal = currOrg.equals(destOrgCode) || centerOrg.equals(destOrgCode);
		
		/* 切换为国内次晨达 */
		if (destIsLocal) {
			String[] items = cmb.getItems();
			for (int i = 0; i < items.length; i++) {
				// Matches on the displayed item text, and the first match wins.
				if ("国内次晨达".equals(items[i])) {
					cmb.select(i);
					break;
				}
			}
		}
		
		/* 目的地非当前机构或中心时，还原为原值 */
		if (!StringUtils.isEmpty(oldDesCode) && !destIsLocal) {
			String[] items = cmb.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(oldDesCode)) {
					cmb.select(i);
					break;
				}
			}
		}
		logger.debug("重新根据路由时效填充下拉框...");
	}
	
	public void setTakingEffectiveList(List<OptionObjectPair> takingEffectiveList) {
		this.takingEffectiveList = takingEffectiveList;
	}

	public List<OptionObjectPair> getTakingEffectiveList() {
		return takingEffectiveList;
	}
}
