/*
 * Carries the filter and paging values of one print query as a plain serializable bean; callers
 * fill it through the setters, and nothing in it checks or converts the values.
 */
package cn.com.torbevik.coresystem.module.logic.expprint.domain;

/**
 * Query sent to the print server: package, date range (yyyy-MM-dd), unpacking org, page index and size.
 */
public class PrintRequestObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String packageName;
	private String printDataFrom;
	/**
	 * Holds the end of the date range as text in the same yyyy-MM-dd form as printDataFrom; its
	 * bean property name is printDatato, with a lowercase "to", so any copy by property name must
	 * use that spelling.
	 */
	private String printDatato;
	private String takeApartOrgName;
	private String printOrgCode;
	private String waybillNo;
	/**
	 * index and pageSize are primitive ints, so a request that never sets them sends 0 for both,
	 * never null.
	 */
	private int index;
	private int pageSize;
	/**
	 * The bean property derived from getIs_oper and setIs_oper is named is_oper, so any mapping by
	 * property name must use that exact spelling.
	 */
	private int is_oper;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPrintDataFrom() {
		return printDataFrom;
	}

	public void setPrintDataFrom(String printDataFrom) {
		this.printDataFrom = printDataFrom;
	}

	public String getPrintDatato() {
		return printDatato;
	}

	public void setPrintDatato(String printDatato) {
		this.printDatato = printDatato;
	}

	public String getTakeApartOrgName() {
		return takeApartOrgName;
	}

	public void setTakeApartOrgName(String takeApartOrgName) {
		this.takeApartOrgName = takeApartOrgName;
	}

	public String getPrintOrgCode() {
		return printOrgCode;
	}

	public void setPrintOrgCode(String printOrgCode) {
		this.printOrgCode = printOrgCode;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getIs_oper() {
		return is_oper;
	}

	public void setIs_oper(int is_oper) {
		this.is_oper = is_oper;
	}

}
