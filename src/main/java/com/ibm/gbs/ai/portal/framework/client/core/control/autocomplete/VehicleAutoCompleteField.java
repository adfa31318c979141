/*
 * Attaches a filtering auto-complete popup to a control that offers each proposal ending with the
 * typed text, ignoring case, so typing "23" offers "AB123" and "x23". setProposals swaps the list
 * later.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Control;

/**
 *         功能描述：自动完成,可用于需要自动完成功能的多行文本框和单行文本框
 */
public class VehicleAutoCompleteField {
	private VehicleIdentificationContentProposalProvider proposalProvider;

	private ContentProposalAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param control
	 *            需要添加自动完成功能的对象
	 * @param controlContentAdapter
	 *            用于从对象中取值、向对象赋值的适配器
	 * @param proposals
	 *            可选值列表
	 */
	public VehicleAutoCompleteField(Control control,
			IControlContentAdapter controlContentAdapter, String[] proposals) {
		this.proposalProvider = new VehicleIdentificationContentProposalProvider(proposals);
		proposalProvider.setFiltering(true);

		this.adapter = new ContentProposalAdapter(control,
				controlContentAdapter, proposalProvider, null, null);
		// Waits 200 ms after an activating keystroke before opening the popup.
		adapter.setAutoActivationDelay(200);
		// Keystrokes made while the popup is open also reach the control.
		adapter.setPropagateKeys(true);
		adapter
				.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
	}

	/**
	 * 更新可选值列表
	 * 
	 * @param proposals
	 */
	public void setProposals(String[] proposals) {
		this.proposalProvider.setProposals(proposals);
	}
}
