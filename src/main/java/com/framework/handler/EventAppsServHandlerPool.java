/*
 * Feeds BaseEasHandlerPool its sizing and worker class by building an
 * EventAppsServHandlerParameter.
 */
package com.framework.handler;

import com.framework.exception.EsbException;

public class EventAppsServHandlerPool extends BaseEasHandlerPool {

    public EventAppsServHandlerPool() throws EsbException {
    }

    public EventAppsServHandlerPool(String handlerName) throws EsbException {
        super(handlerName);
    }

    protected IEasHandlerParameter initCfgData() throws EsbException {
        return initCfgData("EventAppsServHandlerPool");
    }

    protected IEasHandlerParameter initCfgData(String prefixname) throws EsbException {
        // The prefix becomes the parameter object's constructor argument.
        return new EventAppsServHandlerParameter(prefixname);
    }
}
