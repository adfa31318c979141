package com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Simple proposal whose content is also its label; the cursor goes to the end of the content.
 */
public class ContentProposal implements IContentProposal {

	private final String content;

	private final String label;

	private final String description;

	/**
	 * The label is the content itself and there is no description.
	 */
	public ContentProposal(String content) {
		this(content, content, null);
	}

	public ContentProposal(String content, String label, String description) {
		// A null content becomes "" so getCursorPosition and toString never fail; label and
		// description are kept as given, even when null.
		this.content = content == null ? "" : content;
		this.label = label;
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public int getCursorPosition() {
		return content.length();
	}

	public String getDescription() {
		return description;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return content;
	}
}
