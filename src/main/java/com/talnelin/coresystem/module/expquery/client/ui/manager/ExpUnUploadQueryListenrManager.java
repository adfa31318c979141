/*
 * Handles the events of the not-yet-uploaded data query view. A select-all check button copies its
 * state to each of the per-record-type check buttons. An optional upload button calls the
 * controller's uploadFromSQLServer only when the client connection monitor reports a connection.
 * When there is no connection, it shows an information dialog instead. No text listeners are added
 * beyond the base ones. getUI() casts opRecordView, so the constructor must receive a
 * LocalUnUploadQueryView.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalUnUploadQueryView;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ExpUnUploadQueryListenrManager extends ExpBaseQueryListenrManager {

    public ExpUnUploadQueryListenrManager(ILocalBaseQueryView ui) {
        super(ui);
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcommon.client.base.manager.ExpBaseListenerManager#initListenerManager()
     */
    @Override
    protected void initListenerManager() {

    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expquery.client.ui.manager.ExpBaseQueryListenrManager#getUI()
     */
    @Override
    protected LocalUnUploadQueryView getUI() {

        // Any other view type makes this cast throw ClassCastException the first time a listener
        // method calls getUI().
        return (LocalUnUploadQueryView) this.opRecordView;
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expquery.client.ui.manager.ExpBaseQueryListenrManager#textListener()
     */
    @Override
    protected void textListener() {

        // This only delegates, so the view gets exactly the base text listeners.
        super.textListener();
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expquery.client.ui.manager.ExpBaseQueryListenrManager#buttonListener()
     */
    @Override
    protected void buttonListener() {

        // Calling super first keeps the base buttons' listeners, and the select-all and upload
        // listeners are added after them.
        super.buttonListener();

        this.getUI().getBtnSelectAll().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                // The value is read when the click is handled, when the check button already shows
                // its new state. Checking select-all checks all 26 type buttons below, and
                // unchecking it clears them all.
                boolean select = getUI().getBtnSelectAll().getSelection();

                // The copy goes one way only: nothing here updates select-all when one of the
                // individual buttons is changed by hand.
                getUI().getBtnWayBill().setSelection(select);

                getUI().getBtnSignatureFailture().setSelection(select);

                getUI().getBtnSignature().setSelection(select);

                getUI().getBtnDelivery().setSelection(select);

                getUI().getBtnTaking().setSelection(select);

                getUI().getBtnUnPackage().setSelection(select);

                getUI().getBtnUnCage().setSelection(select);

                getUI().getBtnTruckUnloading().setSelection(select);

                getUI().getBtnTruckOpen().setSelection(select);

                getUI().getBtnTruckClosed().setSelection(select);

                getUI().getBtnTruckLoading().setSelection(select);

                getUI().getBtnCustomsTruckLoading().setSelection(select);

                getUI().getBtnCustomsTruckUnLoading().setSelection(select);

                getUI().getBtnCustomsTakingOut().setSelection(select);

                getUI().getBtnTruckDepart().setSelection(select);

                getUI().getBtnTruckArrive().setSelection(select);

                getUI().getBtnCage().setSelection(select);

                getUI().getBtnPackageLoading().setSelection(select);

                getUI().getBtnTruckFltUnLoad().setSelection(select);

                getUI().getBtnTruckFltUnSeal().setSelection(select);

                getUI().getBtnTruckFltLoading().setSelection(select);

                getUI().getBtnTruckFltExceptionLoading().setSelection(select);

                getUI().getBtnBindingCustomer().setSelection(select);

                getUI().getBtnLoaderMeter().setSelection(select);

                getUI().getBtnBindingReceipt().setSelection(select);

                getUI().getBtnReturnBill().setSelection(select);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }
        });

        // The view may return null for this button. The if has no braces, so the guard covers only
        // the addSelectionListener statement below.
        if(null != this.getUI().getBtnUploadFromSQLServer())
        this.getUI().getBtnUploadFromSQLServer().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {

            }

            @Override
            public void widgetSelected(SelectionEvent arg0) {

                // 判断是否在线，离线时提示不能上传
                if (Client.getConnectionMonitor().isConnection()) {
                    getUI().getController().uploadFromSQLServer();
                } else {
                    // A null parent is passed for the dialog shell, and no upload is attempted on
                    // this path.
                    MessageDialog.openInformation(null, "提示", "当前是离线操作状态，不能上传数据");
                }
            }
        });
        
    }
}
