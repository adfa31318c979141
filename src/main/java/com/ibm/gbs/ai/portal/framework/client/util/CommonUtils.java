package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Small client helpers: copying a class-path resource to a file, formatting a date, and dropping
 * references to temporaries.
 */
public class CommonUtils {

	private static final Log logger = LogFactory.getLog(CommonUtils.class);

	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Copies the stream into the file (created with its parent folders, overwritten when present)
	 * and closes the stream. Returns false when the stream is null or the copy fails.
	 */
	public static boolean copyFile(InputStream in, String destFile) {
		if (in == null || destFile == null) {
			logger.warn("copyFile: no source stream for " + destFile);
			return false;
		}
		OutputStream out = null;
		try {
			File file = new File(destFile);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// An existing file is truncated. If the copy fails, a partly written file stays
			// behind.
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			logger.error("copyFile to " + destFile + " failed: " + e.getMessage(), e);
			return false;
		} finally {
			// Both streams are closed on every path, including failure.
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Formats the date; a null pattern means yyyy-MM-dd HH:mm:ss and a null locale the default
	 * locale. A null date gives "".
	 */
	public static String convert(Date date, String pattern, Locale locale) {
		if (date == null) {
			return "";
		}
		// A new format is built on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern == null ? DEFAULT_DATE_PATTERN : pattern,
				locale == null ? Locale.getDefault() : locale);
		return format.format(date);
	}

	/**
	 * Clears the given references so that the objects may be collected early.
	 */
	public static void gcObject(Object... objects) {
		if (objects == null) {
			return;
		}
		for (int i = 0; i < objects.length; i++) {
			// Only the slots of the varargs array are cleared. The caller's own variables keep
			// their references.
			objects[i] = null;
		}
	}
}
