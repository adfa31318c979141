/*
 * Starts and restarts one Spring application context held in a static field, so all instances
 * share it. The context is built only when the ConfigManager switch equals ON, ignoring case.
 * refresh closes any open context and rebuilds it, compensate builds it only when none exists, and
 * checkStatus fails only when the switch is on and no context is present.
 */
package com.framework.spring;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 用来管理spring框架的启动与运行
 */
public class EsbSpring implements IConfigurable {
	private static String paths[] = { "classpath*:/config/spring/**/*applicationContext.xml" };
	private static final String LOG_PREFIX = "ESBSpring";
	public static final String CHECK_RUN_SUCCESS = LOG_PREFIX + "Spring组件正常！";
	public static final String CHECK_RUN_FALSE = LOG_PREFIX + "Spring组件未运行！";
	private static ApplicationContext context = null;

	public Object getBean(String beanId) {
		return context.getBean(beanId);
	}

	public void refresh() throws EsbException {
		if (context instanceof ConfigurableApplicationContext)
			((ConfigurableApplicationContext) context).close();
		// Cleared before the switch is read, so with the switch OFF a refresh leaves no context at
		// all.
		context = null;
		String esbspringswitch = (String) ConfigManager.getInstance().get(
				EsbSpringConstants.ESB_SPRING_SWITCH);
		if (context == null && esbspringswitch.equalsIgnoreCase(EsbSpringConstants.ESB_SPRING_SWITCH_ON))
			context = new ClassPathXmlApplicationContext(paths);

	}

	public void compensate() throws EsbException {
		String esbspringswitch = (String) ConfigManager.getInstance().get(
				EsbSpringConstants.ESB_SPRING_SWITCH);
		if (context == null
				&& esbspringswitch.equalsIgnoreCase(EsbSpringConstants.ESB_SPRING_SWITCH_ON))
			context = new ClassPathXmlApplicationContext(paths);

	}

	public void release() {

	}

	public IStatus checkStatus() throws EsbException {
		String esbspringswitch = (String) ConfigManager.getInstance().get(
				EsbSpringConstants.ESB_SPRING_SWITCH);
		if (context == null
				&& esbspringswitch.equalsIgnoreCase(EsbSpringConstants.ESB_SPRING_SWITCH_ON))
			return new BasicStatus(false, CHECK_RUN_FALSE);
		else
			return new BasicStatus(true, CHECK_RUN_SUCCESS);
	}

}
