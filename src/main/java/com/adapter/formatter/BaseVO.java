/*
 * Value holder that ties a field definition and its metadata to one value, kept both as text and
 * as bytes, plus a Properties bag of extra attributes.
 */
package com.adapter.formatter;

import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MetaData;

import java.util.Properties;

public class BaseVO
{
  private MetaData md = null;

  private FieldProperty field = null;

  private String value = null;

  /**
   * Independent of value: setting one does not update the other.
   */
  private byte[] val = null;

  private Properties attrs = null;

  /**
   * Every constructor creates an empty attrs, so getAttrs returns non-null unless setAttrs is
   * given null. Value and val stay null until set.
   */
  public BaseVO(FieldProperty field, MetaData md, String value)
  {
    this.field = field;
    this.md = md;
    this.value = value;

    this.attrs = new Properties();
  }

  public BaseVO(FieldProperty field, MetaData md)
  {
    this.field = field;
    this.md = md;

    this.attrs = new Properties();
  }

  public BaseVO(MetaData md)
  {
    this.md = md;

    this.attrs = new Properties();
  }

  public FieldProperty getField()
  {
    return this.field;
  }

  public void setField(FieldProperty field) {
    this.field = field;
  }

  public MetaData getMd() {
    return this.md;
  }

  public void setMd(MetaData md) {
    this.md = md;
  }

  public byte[] getVal() {
    return this.val;
  }

  public void setVal(byte[] val) {
    this.val = val;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Properties getAttrs() {
    return this.attrs;
  }

  public void setAttrs(Properties attrs) {
    this.attrs = attrs;
  }
}
