/*
 * Keeps a single shared helper that narrows the time-type combo to route-based options for a
 * destination. The full option list is set once through setTakingEffectiveList and reused on every
 * call. fillComboDefaultWithRutEffective resets the combo to that list and then narrows it with
 * the service result. It then picks a default item based on the destination.
 */
package com.talnelin.coresystem.module.exptaking.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.service.IRutTimeEffectiveService;
import com.talnelin.coresystem.module.exptaking.client.service.impl.RutTimeEffectiveServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Combo;

public class ComboEffectiveUtil {

	private final Log logger = LogFactory.getLog(ComboEffectiveUtil.class);
	
	/**
	 * Created on the first getInstance call and reused for the rest of the session.
	 */
	private static ComboEffectiveUtil instance = null;
	/**
	 * The full option list. It must be set before filling, because each fill starts from this
	 * list.
	 */
	private List<OptionObjectPair> takingEffectiveList = null;
	private IRutTimeEffectiveService service = new RutTimeEffectiveServiceImpl();
	
	private ComboEffectiveUtil() {
	}

	/**
	 * 获取ComboEffectiveUtil的单例实例
	 * @return
	 */
	public static ComboEffectiveUtil getInstance() {
		if (instance == null) {
			instance = new ComboEffectiveUtil();
		}
		return instance;
	}

	/**
	 * 根据目的网点重新计算《单号》收件数据中的，下拉框选项“时效类型”
	 * @param cmb
	 * @param dest
	 * @param lst
	 * @param log
	 * @param oldDesCode 外场目的地编码
	 */
	public void fillComboDefaultWithRutEffective(Combo cmb, String dest,List<OptionObjectPair> lst , String log, String oldDesCode) {
		logger.debug(log+":parameter: cmb - "+ cmb + " dest - "+dest + " List - "+lst);
		//在配置时效类型干预开关为是的情况下，才进行时效的值的判断和操作；
		if (!CommonConfig.getInstance().shouldFilterDestOrgInEffective()) {
			return;
		}
		// Refilling with the full list first clears any narrowing left from the previous
		// destination.
		ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList);
		// A null operating org becomes "", so the equals checks below cannot throw.
		String currOrg =  CommonConfig.getInstance().getOpOrgCode() == null ? "" : CommonConfig.getInstance().getOpOrgCode();
		
		Date now = new java.util.Date(); 
		SimpleDateFormat   formatter   =   new   SimpleDateFormat("HH:mm");
		// The route query uses the current wall-clock time as hours and minutes, for example
		// 14:05.
		String time = formatter.format(now);
		if (StringUtils.isEmpty(dest)) {
			ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList);	
			return;
		}
		
		List<TimeEffectiveItem> effList = null;
		// If the query fails, the list becomes null, and the combo keeps the full list.
		try {
			effList = service.getRutTimeEffective(currOrg,dest,time);
		} catch (ExpException e) {
			effList = null;
			e.printStackTrace();
		}
		// The combo is narrowed only when the service returns at least one item.
		if (effList != null && effList.size() != 0){
			ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList,effList);
		}
		
		//当是本网点发往网点或本网点发往中转场时，其时效将为国内次晨达
		String centerOrg = (CommonConfig.getInstance().getCenterOrgCode() == null ? "" : CommonConfig.getInstance().getCenterOrgCode());
		// A destination counts as local when it equals the operating org or the center org.
		// Example: operating org A with dest A selects the 国内次晨达 item.
		boolean destIsLocal = currOrg.equals(dest) || centerOrg.equals(dest); 
		if (destIsLocal){
			//查询国内次晨达
			String[] items = cmb.getItems();
			for (int i = 0; i < items.length; i++) {
				if ("国内次晨达".equals(items[i])) {
					cmb.select(i);
					break;
				}
			}
		}
		
		//外场不设置成派送和自提
		if (!StringUtils.isEmpty(oldDesCode) && !destIsLocal) { 
			//查询PDA时效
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
	
	/**
	 * 设置时效列表
	 * @param takingEffectiveList
	 */
	public void setTakingEffectiveList(List<OptionObjectPair> takingEffectiveList) {
		this.takingEffectiveList = takingEffectiveList;
	}

	/**
	 * 获取时效列表
	 */
	public List<OptionObjectPair> getTakingEffectiveList() {
		return takingEffectiveList;
	}
	
	
	
}
