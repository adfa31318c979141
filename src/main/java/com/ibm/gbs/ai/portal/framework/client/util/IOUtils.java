package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File/stream copy helpers (cache file backup and restore).
 */
public class IOUtils {

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Copies the file src to dest (parent folders are created, dest is overwritten).
	 */
	public static void copy(File src, File dest) throws IOException {
		if (src == null || !src.isFile()) {
			throw new IOException("source file not found: " + src);
		}
		// If the folders cannot be created, opening the output stream below fails with an
		// IOException.
		if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
			dest.getParentFile().mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			copy(in, out);
			out.flush();
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
		// Set after both streams are closed, because a later write would reset the time; a
		// restored backup keeps the source's modification time.
		dest.setLastModified(src.lastModified());
	}

	/**
	 * Copies the stream (neither stream is closed) and returns the number of bytes copied.
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		long count = 0;
		int n;
		// read() may return fewer bytes than the buffer holds, so only the first n bytes are
		// written; -1 marks the end.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	/**
	 * A null argument is allowed, and close failures are swallowed so they cannot hide an earlier
	 * exception in a finally block.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
