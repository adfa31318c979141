/*
 * Fills an SWT combo with taking-effective options and picks a default selection from the route
 * time-effective records between the operator's org and a destination org. The option list is set
 * on the shared singleton through the setter, and ExpComboCommonUtils receives it on every fill.
 * The route records come from a service queried with the current org, the destination and the
 * current HH:mm time. After filling, a fixed label is selected when the destination is the
 * operator's own org or the center org; otherwise the item whose text equals oldDesCode is
 * selected.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.service.IRutTimeEffectiveService;
import com.talnelin.coresystem.module.exptakingpackage.client.service.impl.RutTimeEffectiveServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Combo;

/**
 * 路由，时效相应的工具类
 */
public class ComboEffectiveUtil {
	//日志
	private final Log logger = LogFactory.getLog(ComboEffectiveUtil.class);
	
	private static ComboEffectiveUtil instance = null;	//实例对象
	private List<OptionObjectPair> takingEffectiveList = null;//揽件时效列表
	private IRutTimeEffectiveService service = new RutTimeEffectiveServiceImpl();
	private ComboEffectiveUtil() {
		
	}
	
	/**
	 * Created lazily on the first call and returned on every later call, so the list set through
	 * the setter is shared by all callers.
	 */
	public static ComboEffectiveUtil getInstance() {
		if (instance == null) {
			instance = new ComboEffectiveUtil();
		}
		return instance;
	}
	
	/**
	 * 通过时效表的中的情况填充下拉框默认值
	 * @param cmb 下拉框控件
	 * @param destOrgCode 目的网点
	 * @param lst 时效列表
	 * @param log 日志字符串－对于调用来说
	 * @param oldDesCode 原目的网点，用于修改时选中目的网点－并非当前目的网点
	 */
	public void fillComboDefaultWithRutEffective(Combo cmb , String destOrgCode ,List<OptionObjectPair> lst  ,String log,String oldDesCode ) {
		logger.debug(log +":parameter: cmb - " + cmb+" dest - "+destOrgCode+" List - "+lst);
		// When this config flag is off, the combo is left exactly as the caller had it.
		if(!CommonConfig.getInstance().shouldFilterDestOrgInEffective()){
			return;
		}
		ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList);
		// A null operator org becomes an empty string, so the equals checks below never work on
		// null.
		String currOrg = (CommonConfig.getInstance().getOpOrgCode() == null) ? "" : CommonConfig.getInstance().getOpOrgCode();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		// At 14:05, for example, the service receives "14:05", so the route lookup depends on the
		// clock at call time.
		String time = format.format(new Date());
		if (StringUtils.isEmpty(destOrgCode)) {
			ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList);
			return ;
		}
		List<TimeEffectiveItem> effList = null;
		try {
			effList = this.service.getRutTimeEffective(currOrg, destOrgCode, time);
		} catch (ExpException e) {
			// A failed lookup is handled like an empty result: the combo keeps the default fill
			// done above.
			effList = null;
			e.printStackTrace();
		}
		if (effList != null && effList.size() != 0) {
			ExpComboCommonUtils.fillComboDefault(cmb, takingEffectiveList, effList);
		}
		//用于标识当前目的网点是否为本部或者为中心的网点
		boolean isCurrentOrCenter = false;
		String centerOrg = (CommonConfig.getInstance().getCenterOrgCode() == null) ? "" : CommonConfig.getInstance().getCenterOrgCode();
		if (currOrg.equals(destOrgCode) || centerOrg.equals(destOrgCode)) {
			String[] items = cmb.getItems();
			for (int i=0; i<items.length;i++) {
				if ( "国内次晨达".equals(items[i]) ) {
					cmb.select(i);
					break;
				}
			}	
			isCurrentOrCenter = true;
		} 
		// oldDesCode is compared with the item text itself; when no item matches, the selection is
		// left as the fill set it.
		if (!StringUtils.isEmpty(oldDesCode) && !isCurrentOrCenter) { //如果原目的网点存在，并且非本部为目的的网点
			String[] oldItems = cmb.getItems();
			for (int i=0; i<oldItems.length;i++) {
				if ( oldItems[i].equals(oldDesCode) ) {
					cmb.select(i);
					break;
				}
			}
		}
		logger.debug("重新根据路由时效填充下拉框...");
		
	}

	/**
	 * @param takingEffectiveList the takingEffectiveList to set
	 */
	public void setTakingEffectiveList(List<OptionObjectPair> takingEffectiveList) {
		this.takingEffectiveList = takingEffectiveList;
	}

	/**
	 * @return the takingEffectiveList
	 */
	public List<OptionObjectPair> getTakingEffectiveList() {
		return takingEffectiveList;
	}
	
}
