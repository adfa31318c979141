/*
 * Weight confirmation dialog on a parent shell, adding nothing to WeightConfirm.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import org.eclipse.swt.widgets.Shell;

public class ExpWeightDialog extends WeightConfirm
{

    public ExpWeightDialog(Shell parentShell)
    {
        super(parentShell);
    } 
}
