/*
 * Runs client startup through one eagerly created instance: initialize in the parent first logs in
 * with the ANYCALL type, then reads a comma-separated list of class names from the system
 * configuration and runs each one as an ITask, skipping any that cannot be loaded or that throw.
 */
package com.ibm.gbs.ai.portal.framework.client.core.sysinitial;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.LoginController;

import java.util.Properties;

/**
 * 系统初始化，继承初始化抽象类
 */

public class SystemInitialize extends AbstractSystemInitialize {
    //单例模式入口
    private static SystemInitialize instance = new SystemInitialize();
    /**
     * 外部实例来源
     * @return
     */
    public static SystemInitialize getInstance() {
        return instance;
    }
    /**
     * 内部阻止创建
     */
    private SystemInitialize() {}

    /**
     * 以 ANYCALL 方式登录
     *
     * @see AbstractSystemInitialize#callLogin()
     */
    public void callLogin() {
        LoginController controller = new LoginController();
        // The boolean from execute is ignored, so the task phase runs whether or not this login
        // succeeds.
        controller.execute(LoginController.LoginType.ANYCALL); //调用登录 ANYCALL

    }

    /**
     * 加载任务
     *
     * @see AbstractSystemInitialize#callInitilizeTasks()
     */
    @SuppressWarnings("unchecked")
    public void callInitilizeTasks() {
        //从系统参数中读取本系统有哪些Task要执行，如 init.task=A,B,C
        Properties taskconfigs = Toolkit.getConfigs("__system.config__");
        String taskString = taskconfigs.getProperty("init.task");
        // Without an init.task entry no task runs.
        if (taskString == null)
            return;
        //按分隔符循环反射调用各种任务的实例的run函数
        String[] ts = taskString.split(",");
        // Names are used exactly as written between commas: init.task=A,,B skips the blank middle
        // entry and loads A and B, and spaces around a name stay part of it.
        for (String t : ts) {
            if (t == null || "".equals(t.trim()))
                continue;
            ITask it = null;
            try {
                // The Class cast is unchecked, so a class that is not an ITask fails with
                // ClassCastException at the newInstance assignment and is skipped, like a missing
                // class.
                Class<? extends ITask> clszz = (Class<? extends ITask>) Thread.currentThread().getContextClassLoader().loadClass(t);
                //任务失败被忽略，不影响登录操作
                it = clszz.newInstance();
            } catch (Exception e) {
                //TODO:记录日志
            }
            if (it != null) {
                try {
                    // A task that throws does not stop the loop; the next name is still tried.
                    it.run();
                } catch (Exception e) {
                    //TODO:记录日志
                }
            }
        }
    }

}
