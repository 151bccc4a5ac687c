/*
 * Plain data record for one bank entry: image, abbreviation, name, branch, code, ID, an int status
 * and created and updated times kept as strings. Every field has a setter and getter that store
 * and return the value unchanged, and toString prints all nine fields, starting with id even
 * though it is declared later.
 */
package cn.selnevik.m.respEntity;

public class BankItem {

    private String bankImg;
    private String abbreviation;
    private String bankName;
    private String branch;
    private String bankCode;
    private String id;
    /**
     * An int, so an item whose status was never set reports 0 rather than null.
     */
    private int status;
    /**
     * Both times are kept as raw strings; nothing here parses or checks their format.
     */
    private String createdAt;
    private String updatedAt;

    @Override
    public String toString() {
        // Unset string fields print as the text null inside quotes, for example id='null', while
        // status prints bare as a number.
        return "BankItem{" +
                "id='" + id + '\'' +
                ", bankImg='" + bankImg + '\'' +
                ", abbreviation='" + abbreviation + '\'' +
                ", bankName='" + bankName + '\'' +
                ", branch='" + branch + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", status=" + status +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
