package cn.com.torbevik.coresystem.module.logic.expbasedata.domain;

/**
 * Client machine information (CPU, memory, disk, network, JVM) reported per org, MAC address and
 * host; the same record as the upload side's ExpClientSystemInfo, seen from the expbasedata DAOs.
 */
public class ExpClientSystemInfo extends
		cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo {

	/**
	 * The subclass adds no fields, so this constant is all it carries for serialization and it is
	 * fixed at 1.
	 */
	private static final long serialVersionUID = 1L;
}
