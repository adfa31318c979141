// Stands in for the company server: a set of actions plugged into the dispatcher.
package companyserver;

/**
 * A set of actions that registers itself with the dispatcher. Groups are found with
 * java.util.ServiceLoader: list the class in
 * stubs/src/main/resources/META-INF/services/companyserver.ActionGroup (one class per line).
 */
public interface ActionGroup {

	void register(ActionRegistry registry);
}
