/*
 * Extends the workbench's default status line by appending two more contribution items after
 * whatever the base advisor contributes; a new instance of each is constructed every time the
 * workbench asks for the status line to be filled.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import com.ibm.gbs.ai.portal.framework.client.core.network.DownloadRutStatus;
import com.ibm.gbs.ai.portal.framework.client.core.network.NetWorkConnectionStatus;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

public abstract class AbstractActionBarAdvisor extends ActionBarAdvisor {

    public AbstractActionBarAdvisor(final IActionBarConfigurer configurer) {
        super(configurer);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.ActionBarAdvisor#fillStatusLine(org.eclipse.jface.action.IStatusLineManager)
     */
    @Override
    protected void fillStatusLine(final IStatusLineManager statusLine) {
        // The base contributions go in first, so the two items added below appear after them on
        // the status line.
        super.fillStatusLine(statusLine);

        statusLine.add(new NetWorkConnectionStatus());
        statusLine.add(new DownloadRutStatus());
    }

}
