/*
 * Looks up the local host's IP address and the MAC address of its network interface once, when the
 * class loads, and serves both through two getters.
 */
package com.ibm.gbs.ai.portal.app.client.common;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TerminalTool to gain terminal config
 *
 */
public class TerminalTool {

  private final static Log logger = LogFactory.getLog(CommonConfig.class);

  private static String ip = null;

  private static String macAddress = null;


  static {
    // If any step fails, including a host address that maps to no interface, the error is logged
    // and the fields not yet set stay null.
    try {
      InetAddress ia = InetAddress.getLocalHost();
      ip = ia.getHostAddress();
      byte[] mac = NetworkInterface.getByInetAddress(ia).getHardwareAddress();
      StringBuffer sb = new StringBuffer();
      String s;
      for (int i = 0; i < mac.length; i++) {
        if (i != 0) {
          sb.append("-");
        }
        // Masking with 0xFF and left-padding gives two hex digits per byte, joined with '-'; for
        // example, 0x0A becomes '0A' after upper-casing.
        s = Integer.toHexString(mac[i] & 0xFF);
        sb.append(s.length() == 1 ? 0 + s : s);
      }
      macAddress = sb.toString().toUpperCase();
    } catch (Throwable e) {
      logger.error("terminal config", e);
    }
  }


  public static String getIp() {
    return ip;
  }


  public static String getMacAddress() {
    return macAddress;
  }



  public static final void main(String args[]) throws Exception {
    System.out.println("IP Address:" + getIp());
    System.out.println("MAC Address:" + getMacAddress());
  }
}
