/*
 * Turns a map of request-style parameters into export settings for several sheets: sheet titles
 * keyed by sheet number, and for each sheet its column names and column models keyed by column
 * number. populateExportSetting fills the three maps and the inherited file name; callers then
 * read the maps through the getters. Calling it again adds to the current maps and overwrites
 * equal keys.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.metadata;

import com.ibm.gbs.ai.portal.framework.server.metadata.ExportSetting;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultipleExportSetting extends ExportSetting {
	
	private static final String MULTIPLE_EXPORT_SHEETS = "sheet";
	private static final String MULTIPLE_EXPORT_COL_PREFIX = "colSheet";

	/**
	 * Both nested maps below are keyed first by sheet number, then by column number.
	 */
	private Map<Integer, String> sheets = new HashMap<Integer, String>();
	private Map<Integer, Map<Integer, String>> sheetColNames = new HashMap<Integer, Map<Integer, String>>();
	private Map<Integer, Map<Integer, String>> sheetColModels = new HashMap<Integer, Map<Integer, String>>();
	
	
	public MultipleExportSetting(String sortName, String sortOrder) {
		super(sortName, sortOrder);
	}

	public Map<Integer, String> getSheets() {
		return this.sheets;
	}
	
	public void setSheets(Map<Integer, String> sheets) {
		this.sheets = sheets;
	}
	
	public Map<Integer, Map<Integer, String>> getSheetColNames() {
		return sheetColNames;
	}

	public void setSheetColNames(Map<Integer, Map<Integer, String>> sheetColNames) {
		this.sheetColNames = sheetColNames;
	}

	public Map<Integer, Map<Integer, String>> getSheetColModels() {
		return sheetColModels;
	}

	public void setSheetColModels(Map<Integer, Map<Integer, String>> sheetColModels) {
		this.sheetColModels = sheetColModels;
	}

	/**
	 * Parameters whose first value is missing or whose array is empty are skipped.
	 */
	public void populateExportSetting(Map<String, String[]> parameters) {
		Set<String> keys = parameters.keySet();
		//save sheets
		for (String key : keys) {
			if (key.startsWith(MULTIPLE_EXPORT_SHEETS)) {
				String seqStr = key.substring(MULTIPLE_EXPORT_SHEETS.length());
				// Any key starting with "sheet" must end in an integer, or NumberFormatException
				// propagates; "sheet3" stores sheet 3.
				int seq = Integer.parseInt(seqStr);
				String[] values = parameters.get(key);
				if (null != values && values.length > 0) {
					sheets.put(seq, values[0]);
				}
			}
		}
		
		//save cols
		for (String key : keys) {
			String[] values = parameters.get(key);
			if (key.startsWith(MULTIPLE_EXPORT_COL_PREFIX)) {
				// Only the single character after "colSheet" is read as the sheet number. For
				// "colSheet2exportColNames5" the sheet is 2 and the column is 5. A two-digit sheet
				// number fails both prefix checks, so that key is ignored.
				Integer sheetSeq = Integer.valueOf(key.substring(MULTIPLE_EXPORT_COL_PREFIX.length(), (MULTIPLE_EXPORT_COL_PREFIX.length() + 1)));
				String prefix = MULTIPLE_EXPORT_COL_PREFIX + sheetSeq.toString();
				if (key.startsWith(prefix + "exportColNames")) {
					Integer colSeq = Integer.valueOf(key.substring((prefix + "exportColNames").length()));
					if (null != values && values.length > 0) {
						Map<Integer, String> map = sheetColNames.get(sheetSeq);
						if (map == null) {
							map = new HashMap<Integer, String>();
							sheetColNames.put(sheetSeq, map);
						}
						map.put(colSeq, values[0]);
					}
				} else if (key.startsWith(prefix + "exportColModels")) {
					Integer colSeq = Integer.valueOf(key.substring((prefix + "exportColModels").length()));
					if (null != values && values.length > 0) {
						Map<Integer, String> map = sheetColModels.get(sheetSeq);
						if (map == null) {
							map = new HashMap<Integer, String>();
							sheetColModels.put(sheetSeq, map);
						}
						map.put(colSeq, values[0]);
					}
				}
			} else if ("fileName".equals(key)) {
				if (null != values && values.length > 0) {
					String fileName = values[0];
					try {
						// The GBK bytes are re-read as ISO-8859-1, one char per byte. If the
						// charset is unsupported, the unconverted name is kept.
						fileName = new String(fileName.getBytes("GBK"), "ISO8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					setFileName(fileName);
				}
			}
		}
	}

}
