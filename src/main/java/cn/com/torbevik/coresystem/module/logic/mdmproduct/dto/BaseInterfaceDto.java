package cn.com.torbevik.coresystem.module.logic.mdmproduct.dto;

/**
 * Base of the DTOs sent to the server interfaces.
 */
public class BaseInterfaceDto implements java.io.Serializable {

	/**
	 * Not inherited: each Serializable subclass must declare its own serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;


}
