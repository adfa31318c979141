package com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * Proposal provider that matches the typed text against keys in proposals and shows the entry at
 * the same index in proposalValues.
 */
public class AreaContentProposalProvider  implements
	IContentProposalProvider {

	public static String[] vehicleNumbers = null; 
	
	private String[] proposals;
	
	private String[] proposalValues;

	/*
	 * The array of IContentProposal used to show the proposals.
	 */
	private IContentProposal[] contentProposals;

	/*
	 * Flag that controls whether the proposals are filtered according to the
	 * current content.
	 */
	private boolean filterProposals = false;

	/**
	 * Construct a AreaContentProposalProvider whose content proposals are
	 * always the specified array of Strings.
	 * 
	 * @param items
	 *            the array of Strings that are used for content proposal.
	 */
	public AreaContentProposalProvider(String[] items) {
		super();
		this.proposals = items;
	}
	
	public AreaContentProposalProvider(String[] items,String[] itemValues) {
		super();
		this.proposals = items;
		this.proposalValues = itemValues;
	}

	/**
	 * 缓存上次输入内容及其对应的提示结果
	 */
	private String lastContents = "";
	/**
	 * Cache of the last query; an identical input returns the same array without scanning again.
	 */
	private IContentProposal[] lastContentProposals = new IContentProposal[0];

	public IContentProposal[] getProposals(String contents, int position) {
		// The cache is keyed only on contents, so a later setProposals call does not change the
		// result for unchanged input.
		if (StringUtils.equals(lastContents, contents)) {
			return lastContentProposals;
		}
		// Empty or null input always yields no proposals rather than the full list.
		if (StringUtils.isEmpty(contents)) {
			ArrayList<IContentProposal> list = new ArrayList<IContentProposal>();
			lastContents = contents;
			lastContentProposals = list.toArray(new IContentProposal[list.size()]);
			return lastContentProposals;
		}

		lastContents = contents;

		if (filterProposals) {
			// If there is filtering to do, create a list of proposals that
			// only include those that match the current contents.
			ArrayList<IContentProposal> list = new ArrayList<IContentProposal>();
			for (int i = 0; i < proposals.length; i++) {
				// Case-insensitive prefix match on the key, e.g. input "sh" matches key
				// "Shanghai"; the length check keeps substring in range.
				if(proposals[i].length()>=contents.length() && proposals[i].substring(0, contents.length()).equalsIgnoreCase(contents)){
					// The shown text is the value at the same index, so proposalValues must not be
					// null or shorter than proposals.
					list.add(new ContentProposal(proposalValues[i]));	
				}
			}

			lastContentProposals = list.toArray(new IContentProposal[list.size()]);
			return lastContentProposals;
		}
		// If there is no filtering to do, create the array if necessary
		// and return it.
		if (contentProposals == null) {
			// Built once and reused until setProposals or setFiltering resets it to null.
			contentProposals = new IContentProposal[proposals.length];
			for (int i = 0; i < proposals.length; i++) {
				contentProposals[i] = new ContentProposal(proposals[i]);
			}
		}
		return contentProposals;
	}

	/*
	 * Set the Strings to be used as content proposals.
	 */
	public void setProposals(String[] items) {
		this.proposals = items;
		contentProposals = null; // Previously computed proposals now invalid.
	}
	/**
	 * Both arrays are replaced together so their indexes stay paired.
	 */
	public void setProposals(String[] items,String[] itemValues) {
		this.proposals = items;
		this.proposalValues = itemValues;
		contentProposals = null; // Previously computed proposals now invalid.
	}

	/**
	 * Set the boolean that controls whether the proposals are filtered
	 * according to the current content.
	 * 
	 * @param filter
	 *            <code>true</code> if the proposals should be filtered
	 *            according to the current content, and <code>false</code> if
	 *            no filtering should occur.
	 */
	public void setFiltering(boolean filter) {
		this.filterProposals = filter;
		contentProposals = null; // Previously computed proposals now invalid.
	}
}
