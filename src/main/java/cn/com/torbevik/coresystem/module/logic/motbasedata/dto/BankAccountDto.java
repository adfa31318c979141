/*
 * Carries one bank account record, with key id, card number, opening bank and holder name, as four
 * strings. Every member is a plain field read or write with no checks, so any field may be null or
 * empty until a caller sets it.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

/**
 * 银行帐号dto
 */
public class BankAccountDto {

    // 主键id
    private String bankAccountId;
    // 银行账号
    private String bankCardNo;
    // 开户行
    private String accountBank;
    // 户主姓名
    private String bankCardName;

    /**
     * Returns the card number exactly as stored; since it is text, neither its length nor its
     * digits are validated here.
     */
    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    /**
     * @return 返回主键id
     */
    public String getBankAccountId() {
        return bankAccountId;
    }

    /**
     * 设置主键id
     * 
     * @param bankAccountId
     */
    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

}
