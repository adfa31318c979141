// Stand-in for db4o (com.db4o.defragment.Defragment): compacts a closed store file. The original is renamed
// to the backup path (kept afterwards) and a new file holding only the live objects is written in its place.
package com.db4o.defragment;

import com.db4o.internal.FileStore;

import java.io.File;
import java.io.IOException;

public class Defragment {

	private Defragment() {
	}

	public static void defrag(String origPath) throws IOException {
		defrag(new DefragmentConfig(origPath));
	}

	public static void defrag(String origPath, String backupPath) throws IOException {
		defrag(new DefragmentConfig(origPath, backupPath));
	}

	public static void defrag(DefragmentConfig config) throws IOException {
		File orig = new File(config.origPath());
		File backup = new File(config.backupPath());
		if (!orig.exists()) {
			throw new IOException("Source database file '" + orig + "' does not exist.");
		}
		if (backup.exists()) {
			if (!config.forceBackupDelete()) {
				throw new IOException("Could not use '" + backup + "' as backup path - file exists.");
			}
			if (!backup.delete()) {
				throw new IOException("Could not delete backup file '" + backup + "'.");
			}
		}
		FileStore.defragment(orig, backup);
	}
}
