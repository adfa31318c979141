/*
 * Fills a JFace menu bar from the current session user's menu tree. fillMenuBar walks the
 * top-level menus and createMenu recurses: a node with no location and at least one child becomes
 * a MenuManager whose id is a dotted path of ancestor ids. Any other node becomes an action item
 * built from the class named by its location. menuPathMap carries parent paths between recursive
 * calls, so parents must be handled before their children.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class AuthMenuBar {
	private final Log logger = LogFactory.getLog(AuthMenuBar.class);

	private String getMenuTitle(SystemMenu menu) {
		if(menu==null) return "";
		String title = menu.getTitle();
		if(StringUtils.isBlank(title))
			title = menu.getName();
		return title;
	}

	private String getMenuName(SystemMenu menu) {
		if(menu==null) return "";
		String name = menu.getName();
		return name;		
	}
	/**
	 * 内部成员变量用于存放path，存放来自子到顶级逐级向上的path，适用于树形
	 */
	private HashMap<String, String> menuPathMap = new HashMap<String, String>();
	
	/**
	 * Builds the path from the parent's stored path, so parent A and child B give A.B. If the
	 * parent has not been seen yet, the path is just the id.
	 */
	private String getMenuPath(SystemMenu menu) {
		if(menu==null) return "";
		String id = menu.getId();
		String path = id;
		String parentID = menu.getParentId();
		if(StringUtils.isNotBlank(parentID)) {
			String parentPath = menuPathMap.get(parentID);
			if(StringUtils.isNotEmpty(parentPath)) {
				path = parentPath+"."+path;
			}
				
		}
		menuPathMap.put(id, path);
		return path;
	}

	/**
	 * Instantiates the class named by actionUrl through its no-argument constructor. Any failure
	 * gives null, including a class that is not an IAction and an empty or null name.
	 */
	private IAction CastAction(String actionUrl) {
		try {
			return (IAction) Class.forName(actionUrl).newInstance();
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	private void createMenu(IMenuManager menuBar, SystemMenu menu) {
		if (menu == null) return;
		MenuManager menuMgr = null;
		String actionUrl = menu.getLocation();
		List<SystemMenu> _menulist = menu.getSubMenus();
		if (StringUtils.isEmpty(actionUrl) && (_menulist != null && _menulist.size() > 0)) {// 有子菜单则创建菜单目录
			String title = getMenuTitle(menu);
			String path = getMenuPath(menu);
			menuMgr = new MenuManager(title, path);
			logger.debug("创建一级菜单：" + title + "/" + path +"  二级菜单个数：" + _menulist.size());
			for (SystemMenu m : _menulist) {
				this.createMenu(menuMgr, m);
			}
			menuBar.add(menuMgr);
		} else {// 否则按Action创建菜单项
			IAction actionBarAdvisor = CastAction(actionUrl);
			if (actionBarAdvisor != null) {
				String title = getMenuTitle(menu);
				String name = getMenuName(menu);
				String taget = menu.getTarget();
				//target不以@为起始时与Title一起显示
				if(StringUtils.isNotBlank(taget) && taget.indexOf('@') != 0) {
					// A target F1 turns the title Save into Save@F1, and JFace shows the text
					// after @ as the accelerator. A target starting with @ is left off.
					title += "@"+taget;
				}
				
				actionBarAdvisor.setText(title);
				actionBarAdvisor.setDescription(name);
				menuBar.add(actionBarAdvisor);
				logger.debug("创建二级菜单：" + title + "/" + actionUrl +"/" + taget);
			} else {
				logger.error("创建二级菜单失败（Action构造失败）：" + actionUrl + "/" + "id:" + menu.getId() + "/" + "name:" + menu.getName());
			}
		}
	}

	public void fillMenuBar(IMenuManager menuBar) {
		logger.debug("开始初始化菜单！");	
		try{ 
			ClientUser clientUser = Session.getInstance().getClientUser();
			//只有一个一级菜单时不显示该根菜单，直接使用其子菜单
			List<SystemMenu> _menulist = clientUser.getGuiMenus(); 
			if( _menulist!=null && _menulist.size() == 1 ) {
				_menulist = _menulist.get(0).getSubMenus();
			}
			if (_menulist != null) {
				for (SystemMenu m : _menulist) {
					this.createMenu(menuBar, m);
				}
			}				 
			new DisplayHotKey().add();		
		}catch(Throwable t){
			// Any failure, including a missing session user, is only logged at debug level and
			// leaves the menus built so far in place.
			logger.debug(t);
			for(StackTraceElement stes : t.getStackTrace()){
				logger.debug(stes);
			}
		}
		logger.debug("初始化菜单完毕！");
	}
}
