/*
 * Carries four String values: a system id, a tranKey, a pinKey and a tKeyLabel. Each is read and
 * written through its own getter and setter, and the no-argument constructor leaves all four null.
 */
package com.framework.cache.vo;

public class SoftEncrypt {

          private String tranKey;
          private String pinKey;
          private String tKeyLabel;
          private String sysID;
         
          public SoftEncrypt() {
          }
          
          public String getSysID() {
                return sysID;
          }

          public void setSysID(String sysID) {
                this.sysID = sysID;
          }

          public String getTranKey() {
                return tranKey;
          }

          public void setTranKey(String tranKey) {
                this.tranKey = tranKey;
          }

          public String getPinKey() {
                return pinKey;
          }

          public void setPinKey(String pinKey) {
                this.pinKey = pinKey;
          }

		public String getTKeyLabel() {
			return tKeyLabel;
		}

		public void setTKeyLabel(String keyLabel) {
			tKeyLabel = keyLabel;
		}

}
