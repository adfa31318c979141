package com.framework.security;

/**
 * Holds the PIN key and MAC key strings for one application system.
 */
public class WorkKey {
  private String pinKey = null;
  private String macKey = null;

  public WorkKey(){
    
  }
  /**
   * @return the macKey
   */
  public String getMacKey() {
    return macKey;
  }
  /**
   * @param macKey the macKey to set
   */
  public void setMacKey(String macKey) {
    this.macKey = macKey;
  }
  /**
   * @return the pinKey
   */
  public String getPinKey() {
    return pinKey;
  }
  /**
   * @param pinKey the pinKey to set
   */
  public void setPinKey(String pinKey) {
    this.pinKey = pinKey;
  }
  /**
   * The output contains both key values in full, so it is not suitable for logs.
   */
  @Override
  public String toString() {
    StringBuffer msg = new StringBuffer("WorkKey{");

    msg.append("|" + "pinKey=" + (this.pinKey != null ? this.pinKey : "null"))
       .append("|" + "macKey=" + (this.macKey != null ? this.macKey : "null"));
    msg.append("}");
    return msg.toString();
  }
}
