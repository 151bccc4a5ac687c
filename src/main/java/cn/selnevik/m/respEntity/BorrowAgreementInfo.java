/*
 * Plain holder for the personal details of a borrow agreement: ID card number, company and normal
 * addresses, name, bank name, bank card number and mobile number. Each of the seven string fields
 * has a setter and a getter that store and return the value unchanged, with no null defaults, so
 * an unset field reads as null.
 */
package cn.selnevik.m.respEntity;

public class BorrowAgreementInfo {
    private String idCardNo;
    private String companyAddress;
    private String normalAddress;
    private String name;
    private String bankName;
    /**
     * Kept as a string, so leading zeros and the full digit sequence survive as given; nothing
     * here formats or checks it.
     */
    private String bankCardNo;
    private String mobile;

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setNormalAddress(String normalAddress) {
        this.normalAddress = normalAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getNormalAddress() {
        return normalAddress;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMobile() {
        return mobile;
    }
}
