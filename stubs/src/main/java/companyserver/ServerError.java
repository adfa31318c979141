// Stands in for the company server: a refusal sent back to the client inside a DataBundle.
package companyserver;

import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;

/**
 * A business error of the stand-in: the message (often a message key) reaches the client inside the
 * answer's DataBundle exception, and the client's transport rethrows it.
 */
public class ServerError extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public ServerError(String message) {
		super(message);
	}
}
