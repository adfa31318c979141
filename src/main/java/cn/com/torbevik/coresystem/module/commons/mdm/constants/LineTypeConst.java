package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * Line type codes are two-letter strings; the comment below lists their meanings.
 */
public class LineTypeConst {

	// 线路类型: MA 一级干线 MB 二级干线 BL 支线 AL 航班 SL 汽运线路 TL 接货 DL 配送
	public static final String MAIN_LINES_A = "MA";

	public static final String MAIN_LINES_B = "MB";

	public static final String BRANCH_LINES = "BL";

	public static final String AIR_LINES = "AL";

	public static final String SHUTTLE_LINES = "SL";

	public static final String TAKING_LINES = "TL";

	public static final String DELIVERY_LINES = "DL";

}
