/*
 * Abstract base for child dialogs of a customer view that keeps the parent item and owning view
 * for subclasses, suppresses the standard button bar and logs every close.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.dialog;

import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerBaseItem;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * 子窗口标识-包括悬浮窗口、对话框窗口
 */
public abstract class ExpCustChildBaseDialog extends Dialog implements IExpCustomerBaseView
{
    protected final Log logger = LogFactory.getLog(getClass());
    protected IExpCustomerBaseView baseView;
    protected ExpCustomerBaseItem parentItem;
    protected List<ExpCustomerBaseItem> items;
    protected ExpTableViewerManager tableViewerMgr;

    /**
     * Stores the item the dialog works on and the view that opened it; items and tableViewerMgr
     * stay null until a subclass fills them.
     */
    protected ExpCustChildBaseDialog(Shell parentShell, ExpCustomerBaseItem parentItem,IExpCustomerBaseView baseView)
    {
        super(parentShell);
        this.parentItem = parentItem;
        this.baseView = baseView;
    }

    /**
     * Leaves parentItem and baseView null.
     */
    public ExpCustChildBaseDialog(Shell parentShell)
    {
        super(parentShell);
    }

    /**
     * Left empty so no OK or Cancel buttons are created.
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {

    }

    @Override
    public boolean close()
    {
        // Logs the runtime subclass, then returns whether JFace actually closed it.
        logger.debug(this.getClass()+" close...............");
        return super.close();
    }
}
