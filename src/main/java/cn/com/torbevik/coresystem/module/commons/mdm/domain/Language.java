package cn.com.torbevik.coresystem.module.commons.mdm.domain;

/**
 * A language (locale), code e.g. zh_CN.
 */
public class Language extends MdmBaseEntity {

	/**
	 * This class adds no fields. The language code, such as zh_CN, is kept in the inherited code
	 * field.
	 */
	private static final long serialVersionUID = 1L;
}
