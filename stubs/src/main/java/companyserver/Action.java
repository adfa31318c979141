// Stands in for the company server: one server action, reached at <context>/<module>/<method>.<suffix>.
package companyserver;

/**
 * One action of the company server stand-in. It answers one request; what it returns is serialized
 * back to the client as is (mostly a DataBundle, sometimes a list or a response DTO).
 * Throwing {@link ServerError} or a project exception (BaseException, BaseRuntimeException...) sends
 * the exception back inside a DataBundle, which the client's HttpTransporter rethrows; any other
 * exception becomes an HTTP 500.
 */
public interface Action {

	Object handle(Request request) throws Exception;
}
