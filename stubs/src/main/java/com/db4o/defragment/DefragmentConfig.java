// Stand-in for db4o (com.db4o.defragment.DefragmentConfig): which store file to compact and where its backup goes.
package com.db4o.defragment;

import com.db4o.config.Configuration;

public class DefragmentConfig {

	public static final String BACKUP_SUFFIX = "backup";

	private final String origPath;
	private final String backupPath;
	private boolean forceBackupDelete;
	private Configuration db4oConfig;

	/** The backup is "origPath.backup". */
	public DefragmentConfig(String origPath) {
		this(origPath, origPath + "." + BACKUP_SUFFIX);
	}

	public DefragmentConfig(String origPath, String backupPath) {
		this.origPath = origPath;
		this.backupPath = backupPath;
	}

	public String origPath() {
		return origPath;
	}

	public String backupPath() {
		return backupPath;
	}

	/** When true an existing backup file is replaced; otherwise defrag refuses to run. */
	public void forceBackupDelete(boolean flag) {
		this.forceBackupDelete = flag;
	}

	public boolean forceBackupDelete() {
		return forceBackupDelete;
	}

	public void db4oConfig(Configuration config) {
		this.db4oConfig = config;
	}

	/**
	 * This stub's Defragment never reads this; db4o opens the files with it.
	 */
	public Configuration db4oConfig() {
		return db4oConfig;
	}
}
