package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * A SQL procedure/function script sent by the server: type is INTORG or ALL, desc ends with -MSSQL or -MYSQL for INTORG scripts.
 */
public class SqlPorcessOrFunction extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Check type before relying on the -MSSQL or -MYSQL suffix of desc, since only INTORG scripts
	 * are described as carrying it.
	 */
	private String type;
	private String desc;
	private String contents;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
