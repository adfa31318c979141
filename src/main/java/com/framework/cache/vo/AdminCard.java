/*
 * Holds one card record as eight public String fields, all set together by the only constructor.
 * There are no accessors, so callers read and may overwrite the fields directly. toString lists
 * all eight fields as pipe-separated name=value pairs.
 */
package com.framework.cache.vo;

/**
 * 后台发卡人员卡信息
 *
 */
public class AdminCard {
	/**
	 * Parameters map in the listed order to the same-named fields, and the compiler does not check
	 * that order.
	 */
	public AdminCard(String _cardNo, String _offset, String _pvkA, String _pvkB, String _track2, String _track3, String _useFlag, String _crtDt) {
        this.cardNo = _cardNo;
        this.offset = _offset;
        this.pvkA = _pvkA;
        this.pvkB = _pvkB;
        this.track2 = _track2;
        this.track3 = _track3;
        this.useFlag = _useFlag;
        this.crtDt = _crtDt;
        }

        public String cardNo;
        public String offset;
        public String pvkA;
        public String pvkB;
        public String track2;
        public String track3;
        public String useFlag;
        public String crtDt;
		public String toString(){
			StringBuffer msg = new StringBuffer("AdminCard{");
			msg.append("|cardNo="+cardNo).append("|offset="+offset)
			.append("|pvkA="+pvkA).append("|pvkB="+pvkB)
			.append("|track2="+track2).append("|track3="+track3)
			.append("|useFlag="+useFlag).append("|crtDt="+crtDt);
			msg.append("}");
			return msg.toString();
		}
}
