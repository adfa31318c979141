package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 固化的快件内容类型代码
 *
 */
public class ExpressContentType {
	/**
	 * 文件
	 */
	public final static String FILE = "DOC";
	/**
	 * 包裹
	 */
	public final static String PACKAGE = "PKG";
	/**
	 * 商品
	 */
	public final static String INTERNAL = "NBJ";
}
