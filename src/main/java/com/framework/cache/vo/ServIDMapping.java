/*
 * Maps a requesting system id and its service id to a serviceID; all three are public fields set
 * by the constructor.
 */
package com.framework.cache.vo;

public class ServIDMapping {
  public String  reqSysID;
  public String  reqServID;
  public String  serviceID;

  public ServIDMapping(String reqsysid, String reqservid, String serviceid) {
    this.reqSysID = reqsysid;
    this.reqServID = reqservid;
    this.serviceID = serviceid;
  }

  public String toString() {
    // Prints the three ids, '|'-separated, inside "ServIDMapping{...}".
    StringBuffer msg = new StringBuffer("ServIDMapping{");
    msg.append("|" + "reqSysID=" + reqSysID)
      .append("|" + "reqServID=" + reqServID)
      .append("|" + "serviceID=" + serviceID);
    msg.append("}");
    return msg.toString();
  }
}
