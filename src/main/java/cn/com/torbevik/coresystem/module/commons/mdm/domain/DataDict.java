package cn.com.torbevik.coresystem.module.commons.mdm.domain;

/**
 * Data dictionary entry: a code and display name within a type (e.g. DIFF_TYPE), ordered by
 * displayOrder, per language.
 */
public class DataDict extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 字典类型 */
	private String type;

	/** 显示顺序 */
	private Integer displayOrder;

	/** 语言 */
	private Language locale;

	/** 扩展属性1 */
	private String extendAtt1;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * displayOrder is an Integer and may be null, so ordering by it must handle null before
	 * unboxing.
	 */
	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * locale holds a Language object, not a locale string such as zh_CN.
	 */
	public Language getLocale() {
		return locale;
	}

	public void setLocale(Language locale) {
		this.locale = locale;
	}

	public String getExtendAtt1() {
		return extendAtt1;
	}

	public void setExtendAtt1(String extendAtt1) {
		this.extendAtt1 = extendAtt1;
	}
}
