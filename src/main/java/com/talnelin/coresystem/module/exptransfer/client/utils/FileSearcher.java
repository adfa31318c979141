package com.talnelin.coresystem.module.exptransfer.client.utils;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Recursive file search with a wildcard name pattern ("*" any characters, "?" one character),
 * e.g. findFiles("d:/file", "*.xls", list) adds the absolute paths of all .xls files below d:/file.
 */
public class FileSearcher {

	private FileSearcher() {
	}

	/**
	 * Adds to resultList the absolute path (String) of every file under baseDirName, including
	 * sub-directories, whose name matches targetFileName (case-insensitive). A missing or
	 * non-directory base adds nothing.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void findFiles(String baseDirName, String targetFileName, List fileList) {
		File baseDir = new File(baseDirName);
		// A missing base or a plain file returns silently, leaving the list unchanged.
		if (!baseDir.exists() || !baseDir.isDirectory()) {
			return;
		}
		Pattern pattern = toPattern(targetFileName);
		File[] files = baseDir.listFiles();
		// listFiles gives null on an I/O error or missing permission; such directories are
		// skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Directories are only descended into, never added themselves.
				findFiles(file.getAbsolutePath(), targetFileName, fileList);
			} else if (pattern.matcher(file.getName()).matches()) {
				// Appends to the caller's list without clearing it; order follows listFiles, which
				// is unspecified.
				fileList.add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Turns a wildcard pattern into a regular expression; other characters are matched literally.
	 */
	private static Pattern toPattern(String wildcard) {
		StringBuilder sb = new StringBuilder();
		for (char c : wildcard.toCharArray()) {
			if (c == '*') {
				sb.append(".*");
			} else if (c == '?') {
				sb.append('.');
			} else {
				// Quoting each character keeps regex metacharacters literal, e.g. the "." in
				// "*.xls".
				sb.append(Pattern.quote(String.valueOf(c)));
			}
		}
		// matches() needs the whole name to fit; case-insensitive, so "*.XLS" finds "a.xls".
		return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
	}
}
