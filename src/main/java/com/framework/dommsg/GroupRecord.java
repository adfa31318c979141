package com.framework.dommsg;

import java.util.ArrayList;
import java.util.Properties;

/**
 * One occurrence of a repeating group ("p_type=G") of a message: the group name, its XML
 * attributes and its fields in order. A field is either a simple value (type "S") or a list of
 * sub groups (type "GA"). Setting a field that already exists replaces its value in place.
 */
public class GroupRecord {

	public static final String TYPE_SIMPLE = "S";
	public static final String TYPE_GROUP_ARRAY = "GA";

	private String name;
	private Properties attributes = new Properties();
	/**
	 * subKeys, fieldTypes and fieldValues are parallel lists: one index is one field, in insertion
	 * order.
	 */
	private ArrayList<String> subKeys = new ArrayList<String>();
	private ArrayList<String> fieldTypes = new ArrayList<String>();
	private ArrayList<Object> fieldValues = new ArrayList<Object>();

	public GroupRecord() {
	}

	public GroupRecord(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Properties getAttributes() {
		return attributes;
	}

	public void setAttribute(String key, String value) {
		attributes.setProperty(key, value);
	}

	public String getAttribute(String key) {
		return attributes.getProperty(key);
	}

	public void setValue(String key, String value) {
		setField(key, TYPE_SIMPLE, value);
	}

	public void setSubGroups(String key, ArrayList<GroupRecord> subGroups) {
		setField(key, TYPE_GROUP_ARRAY, subGroups);
	}

	/**
	 * A match needs both key and type. A simple field and a group list with the same key are two
	 * fields: setValue("a", "1") then setSubGroups("a", list) gives getValueSize() == 2.
	 */
	private void setField(String key, String type, Object value) {
		for (int i = 0; i < subKeys.size(); i++) {
			if (subKeys.get(i).equals(key) && fieldTypes.get(i).equals(type)) {
				fieldValues.set(i, value);
				return;
			}
		}
		subKeys.add(key);
		fieldTypes.add(type);
		fieldValues.add(value);
	}

	/**
	 * The simple value of the field, or null when there is no such simple field.
	 */
	public String getValue(String key) {
		for (int i = 0; i < subKeys.size(); i++) {
			if (subKeys.get(i).equals(key) && TYPE_SIMPLE.equals(fieldTypes.get(i))) {
				// The cast holds because only setValue stores under TYPE_SIMPLE, and it stores a
				// String.
				return (String) fieldValues.get(i);
			}
		}
		return null;
	}

	/**
	 * The simple value of the i-th field, or null when that field is a sub group list.
	 */
	public String getValue(int i) {
		// i must be below getValueSize(), or the list throws IndexOutOfBoundsException.
		if (TYPE_SIMPLE.equals(fieldTypes.get(i))) {
			return (String) fieldValues.get(i);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<GroupRecord> getSubGroups(String key) {
		for (int i = 0; i < subKeys.size(); i++) {
			if (subKeys.get(i).equals(key) && TYPE_GROUP_ARRAY.equals(fieldTypes.get(i))) {
				return (ArrayList<GroupRecord>) fieldValues.get(i);
			}
		}
		return null;
	}

	/**
	 * Number of fields (simple and group lists).
	 */
	public int getValueSize() {
		return subKeys.size();
	}

	public String getSubKey(int i) {
		return subKeys.get(i);
	}

	public String getFieldType(int i) {
		return fieldTypes.get(i);
	}

	public Object getFieldValue(int i) {
		return fieldValues.get(i);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Attributes are printed only when there are some, e.g. "row{a=1}" or "row{id=2}{a=1}".
		sb.append(name).append(attributes.isEmpty() ? "" : attributes.toString()).append('{');
		for (int i = 0; i < subKeys.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(subKeys.get(i)).append('=').append(fieldValues.get(i));
		}
		return sb.append('}').toString();
	}
}
