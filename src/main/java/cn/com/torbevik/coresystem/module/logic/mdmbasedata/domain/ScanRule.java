package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Scan rule record: a code is described by its prefix, postfix and scan length, and charType
 * selects whether the length must match exactly or is a minimum.
 */
public class ScanRule extends MdmBaseEntity {

	private static final long serialVersionUID = -744183633042347487L;
	
	/**前缀
	 */
	private String prefix;
	/**后缀
	 */
	private String postfix;
	/**扫描长度
	 */
	private int scanLength;
	/**说明
	 */
	private String remark;
	/**是否正在使用
	 */
	private char used;
	/**长度类型: 0 长度相等，1：长度最小
	 */
	private Integer charType;
	private String matCode;

	/**获取前缀
	 * @return prefix
	 */
	public String getPrefix() {
		return prefix;
	}

	/**设置前缀
	 * @param prefix 要设置的 prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**获取后缀
	 * @return postfix
	 */
	public String getPostfix() {
		return postfix;
	}

	/**设置后缀
	 * @param postfix 要设置的 postfix
	 */
	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	/**获取扫描长度
	 * @return scanLength
	 */
	public int getScanLength() {
		return scanLength;
	}

	/**设置扫描长度
	 * @param scanLength 要设置的 scanLength
	 */
	public void setScanLength(int scanLength) {
		this.scanLength = scanLength;
	}

	/**获取说明
	 * @return remark
	 */
	public String getRemark() {
		return remark;
	}

	/**设置说明
	 * @param remark 要设置的 remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**获取是否正在使用
	 * @return used
	 */
	public char getUsed() {
		return used;
	}

	/**设置是否正在使用
	 * @param used 要设置的 used
	 */
	public void setUsed(char used) {
		this.used = used;
	}

	public String getMatCode() {
		return matCode;
	}

	public void setMatCode(String matCode) {
		this.matCode = matCode;
	}

	/**获取长度类型: 0 长度相等，1：长度最小
	 * @return charType
	 */
	public Integer getCharType() {
		return charType;
	}

	/**设置长度类型: 0 长度相等，1：长度最小
	 * @param charType 要设置的 charType
	 */
	public void setCharType(Integer charType) {
		this.charType = charType;
	}
}
