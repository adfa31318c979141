/*
 * Manual run of the native library. It fetches a branch's work key, takes the returned MAC key,
 * and computes a MAC over a sample text after stripping bytes 0, 2 and 3. Status codes and results
 * are printed to stdout.
 */
package com.framework.security.jnicity;

public class test {

  public test() {
  }

  public static void main(String[] args) throws Exception {
    // Creating the instance triggers the static library load, so a missing library fails here.
    JniSecurityInterface jsi = new JniSecurityInterface();

    VoWkKey voWkKey = new VoWkKey();

    VoReturn voReturn = null;
  //取PG99的工作密钥
    voWkKey = new VoWkKey();
    voWkKey.brhID = "PG99";
    // The dMak returned by this call becomes the MAC key used below.
    voReturn = jsi.getWkKey(voWkKey);
    System.out.println("Get PG99's Work Key return int:" +
                       voReturn.retInt);
    System.out.println("Get PG99's Work Key return mackey:" + voReturn.dMak);
    String macKey = voReturn.dMak;

  //计算Mac
    VoCalculateMac voCalculateMac = new VoCalculateMac();

    String macText = "MIF037002008050610027847905001000"+
        "   90500100000220001S                                                                    000000000011.11000000000002.00";

    // The text is encoded in GB18030, filtered, then decoded back with the same charset, because
    // the native call takes a String.
    byte[] temp = macText.getBytes("GB18030");
    byte[]  macdata = remove000203(temp);

    voCalculateMac.mac_key = macKey;     
    voCalculateMac.mac_data = new String(macdata,"GB18030");

    voReturn = jsi.computeMac(voCalculateMac);
    System.out.println("macdata's length is:" + macdata.length );
    System.out.println("Calculate PG99's Mac return int:" + voReturn.retInt);
    System.out.println("Calculate PG99's Mac return string:" + voReturn.retStr);
    System.out.println("calculated PG99's mac is:" + voReturn.retStr);
  }

  /**
   * Same rule as EsbSecurityUtil.remove000203: drops every 0, 2 and 3 byte and returns an array of
   * exactly the kept count.
   */
  private static byte[] remove000203(byte[] src){
      byte[] temp = new byte[src.length];
      int curr = 0;
      for(int i = 0;i<src.length;i++){
          if(src[i]!= (byte)0&&src[i]!=(byte)2&&src[i]!=(byte)3){
              temp[curr++] = src[i];
          }
      }
      byte[] ret = new byte[curr];
      System.arraycopy(temp,0,ret,0,curr);
      return ret;
  }


}
