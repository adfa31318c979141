/*
 * Contract for one startup task that SystemInitialize loads by class name and runs.
 */
package com.ibm.gbs.ai.portal.framework.client.core.sysinitial;

/**
 * 系统初始化执行任务接口
 */
public interface ITask {

    void run() throws Exception;
}
