/*
 * Describes one transaction serial-number type through four public fields set by the constructor:
 * type_id, type_name, type_sequence_name and an int seq_no_len.
 */
package com.framework.cache.vo;

public class TransSeqnoType {
  public TransSeqnoType(String type_id, String type_name, String type_sequence_name, int seq_no_len) {
    this.type_id = type_id;
    this.type_name = type_name;
    this.type_sequence_name = type_sequence_name;
    this.seq_no_len = seq_no_len;
  }

  public String type_id;
  public String type_name;
  public String type_sequence_name;
  public int seq_no_len;


  public String toString() {
    // Each field is printed in single quotes with no separator, e.g. "type_id='1'type_name='x'".
    StringBuffer ret = new StringBuffer();
    ret.append("TRANS_SEQNO_TYPE: ");
    ret.append("type_id='" + type_id + "'");
    ret.append("type_name='" + type_name + "'");
    ret.append("type_sequence_name='" + type_sequence_name + "'");
    ret.append("seq_no_len='" + seq_no_len + "'");
    return ret.toString();
  }

}
