/*
 * Reports whether the view's return taking check box is ticked.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpRetOperationTakingCheckBoxManager;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;

public class ExpRetOperationTakingCheckBoxManager implements
        IExpRetOperationTakingCheckBoxManager {

    private IExpRetOperationBaseView expRetOperationView;
    
    public ExpRetOperationTakingCheckBoxManager(IExpRetOperationBaseView expRetOperationView) {
        this.expRetOperationView = expRetOperationView;
    }

    private IExpRetOperationBaseView getUI(){
        return expRetOperationView;
    }
    
    @Override
    public boolean checkReturnTakingOrg() {
        // A missing view or check box counts as unticked, so false is returned instead of failing;
        // otherwise the box's current selection is the answer.
        if(getUI() != null && getUI().getCheckReturnTakingBox() != null){
            return getUI().getCheckReturnTakingBox().getSelection();
        }
        return false;
    }

}
