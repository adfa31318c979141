package cn.com.torbevik.coresystem.module.logic.matactivate.domain;

/**
 * An activated range of transferable (可迁移) material; the same columns as ActivedMaterial.
 */
public class ExtendMatActivedMaterialEntity extends ActivedMaterial {

	/**
	 * Adds no fields; it has exactly the columns of ActivedMaterial.
	 */
	private static final long serialVersionUID = 1L;
}
