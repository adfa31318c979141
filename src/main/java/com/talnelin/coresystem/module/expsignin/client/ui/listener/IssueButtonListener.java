package com.talnelin.coresystem.module.expsignin.client.ui.listener;

import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;

import org.eclipse.swt.widgets.Event;

/**
 * Listener for the issue button. It forwards every event to the controller without any further
 * checks.
 */
public class IssueButtonListener implements org.eclipse.swt.widgets.Listener
{
	private IExpSigninBaseController controller;

	public IssueButtonListener(IExpSigninBaseController controller) 
	{
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event arg0) 
	{
		// Unlike the other button listeners, this does not check doit. It raises the due-amount
		// problem item of the waybill on screen.
		this.controller.issueDueAmount();
	}

}
