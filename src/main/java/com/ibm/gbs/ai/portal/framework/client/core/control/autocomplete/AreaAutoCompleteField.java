/*
 * Attaches a filtering auto-complete popup to a control. Typed text is matched case-insensitively
 * as a prefix of each key, and the value at the same index is offered; accepting it replaces the
 * whole content. keys and values are parallel arrays, so values needs at least as many entries as
 * keys. When the control is an AreaCombo, the field registers itself on it.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete;

import com.ibm.gbs.ai.portal.framework.client.core.control.combo.AreaCombo;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Control;

public class AreaAutoCompleteField {
	private AreaContentProposalProvider proposalProvider;

	private ContentProposalAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param control
	 *            需要添加自动完成功能的对象
	 * @param controlContentAdapter
	 *            用于从对象中取值、向对象赋值的适配器
	 * @param keys
	 *            用于匹配的可选值列表
	 * @param values
	 *            与可选值对应的提示内容列表
	 */
	public AreaAutoCompleteField(Control control,
			IControlContentAdapter controlContentAdapter, String[] keys, String[] values) {
		this.proposalProvider = new AreaContentProposalProvider(keys, values);
		proposalProvider.setFiltering(true);
		
		this.adapter = new ContentProposalAdapter(control,
				controlContentAdapter, proposalProvider, null, null);
		adapter.setPropagateKeys(true);
		// Accepting a proposal overwrites the control's text instead of inserting at the caret.
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		
		if (control instanceof AreaCombo) {
			((AreaCombo) control).setAutoCompleteFiled(this);
		}
	}

	/**
	 * 更新可选值列表
	 * 
	 * @param proposals
	 */
	public void setProposals(String[] proposals) {
		// Replaces only the keys, and matches still read values by key index.
		this.proposalProvider.setProposals(proposals);
	}
	
	/**
	 * 更新可选值列表
	 * 
	 * @param keys
	 * @param values
	 */
	public void setProposals(String[] keys, String[] values) {
		this.proposalProvider.setProposals(keys, values);
	}
}
