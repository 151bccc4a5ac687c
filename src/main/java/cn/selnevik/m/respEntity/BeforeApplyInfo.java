/*
 * Holds credit, limit and loan-term values: audit status, credit level and amount, several int
 * counts, day and limit bounds with their steps, loan purposes, rate, ID card and four borrow
 * fields. It can pass between Android components as a Parcelable, with writeToParcel and the
 * Parcel constructor handling nineteen values in one shared order. Most string getters and
 * getLoanPurpose turn a null field into an empty string or empty list, while the four borrow
 * getters return whatever was stored, null included.
 */
package cn.selnevik.m.respEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BeforeApplyInfo implements Parcelable {
    /**
     * borrowLimit: 月数
     * borrowDeadline:还款方式
     * borrowInterest:预计利息
     * borrowUse:借款用途
     */

    private int status;
    /**
     * Stored raw; getAuditStatus turns null into an empty string, so callers of that getter never
     * see null.
     */
    private String auditStatus;
    private int authTotal;
    private String creditLevel;
    private int authAuctalCnt;
    private int fangCount;
    private String creditMoney;
    /**
     * The six day and limit ints have no fallback logic; a value that was never set reads as 0.
     */
    private int loanDayStep;
    private int loanLimitMax;
    private int loanLimitMin;
    private int loanDayMin;
    private int loanLimitStep;
    private int loanDayMax;
    /**
     * Can be null after the empty constructor or after unparcelling a list that was written as
     * null; getLoanPurpose shields callers from that.
     */
    private ArrayList<String> loanPurpose;
    private String rate;
    private String idcard;
    /**
     * Unlike the other strings, these four borrow fields are returned as stored, so their getters
     * can return null.
     */
    private String borrowLimit;
    private String borrowDeadline;
    private String borrowInterest;
    private String borrowUse;

    public int getStatus() {
        return status;
    }

    public String getAuditStatus() {
        return auditStatus == null ? "" : auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuthAuctalCnt() {
        return authAuctalCnt;
    }

    public void setAuthAuctalCnt(int authAuctalCnt) {
        this.authAuctalCnt = authAuctalCnt;
    }

    public int getAuthTotal() {
        return authTotal;
    }

    public void setAuthTotal(int authTotal) {
        this.authTotal = authTotal;
    }

    public String getCreditLevel() {
        return creditLevel == null ? "" : creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getCreditMoney() {
        return creditMoney == null ? "" : creditMoney;
    }

    public void setCreditMoney(String creditMoney) {
        this.creditMoney = creditMoney;
    }

    public int getFangCount() {
        return fangCount;
    }

    public void setFangCount(int fangCount) {
        this.fangCount = fangCount;
    }

    public String getIdcard() {
        return idcard == null ? "" : idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getLoanDayMax() {
        return loanDayMax;
    }

    public String getBorrowLimit() {
        return borrowLimit;
    }

    public void setBorrowLimit(String borrowLimit) {
        this.borrowLimit = borrowLimit;
    }

    public String getBorrowDeadline() {
        return borrowDeadline;
    }

    public void setBorrowDeadline(String borrowDeadline) {
        this.borrowDeadline = borrowDeadline;
    }

    public String getBorrowUse() {
        return borrowUse;
    }

    public void setBorrowUse(String borrowUse) {
        this.borrowUse = borrowUse;
    }

    public String getBorrowInterest() {
        return borrowInterest;
    }

    public void setBorrowInterest(String borrowInterest) {
        this.borrowInterest = borrowInterest;
    }

    public void setLoanDayMax(int loanDayMax) {
        this.loanDayMax = loanDayMax;
    }

    public int getLoanDayMin() {
        return loanDayMin;
    }

    public void setLoanDayMin(int loanDayMin) {
        this.loanDayMin = loanDayMin;
    }

    public int getLoanDayStep() {
        return loanDayStep;
    }

    public void setLoanDayStep(int loanDayStep) {
        this.loanDayStep = loanDayStep;
    }

    public int getLoanLimitMax() {
        return loanLimitMax;
    }

    public void setLoanLimitMax(int loanLimitMax) {
        this.loanLimitMax = loanLimitMax;
    }

    public int getLoanLimitMin() {
        return loanLimitMin;
    }

    public void setLoanLimitMin(int loanLimitMin) {
        this.loanLimitMin = loanLimitMin;
    }

    public int getLoanLimitStep() {
        return loanLimitStep;
    }

    public void setLoanLimitStep(int loanLimitStep) {
        this.loanLimitStep = loanLimitStep;
    }

    public ArrayList<String> getLoanPurpose() {
        // On null it returns a fresh empty list without storing it, so items added to that
        // returned list are lost; setLoanPurpose is the only way to keep a list.
        return loanPurpose == null ? new ArrayList<String>() : loanPurpose;
    }

    public void setLoanPurpose(ArrayList<String> loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public String getRate() {
        return rate == null ? "" : rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Leaves every field at its default, so until setters run the guarded getters give "" or an
     * empty list, the int getters give 0 and the borrow getters give null.
     */
    public BeforeApplyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same nineteen values in
        // the same order, and any mismatch would shift every later value into the wrong field or
        // type.
        dest.writeString(this.auditStatus);
        dest.writeInt(this.authAuctalCnt);
        dest.writeInt(this.authTotal);
        dest.writeString(this.creditLevel);
        dest.writeString(this.creditMoney);
        dest.writeInt(this.fangCount);
        dest.writeString(this.idcard);
        dest.writeInt(this.loanDayMax);
        dest.writeInt(this.loanDayMin);
        dest.writeInt(this.loanDayStep);
        dest.writeInt(this.loanLimitMax);
        dest.writeInt(this.loanLimitMin);
        dest.writeInt(this.loanLimitStep);
        // writeStringList records a null list as absent, and createStringArrayList reads that back
        // as null rather than as an empty list.
        dest.writeStringList(this.loanPurpose);
        dest.writeString(this.rate);
        dest.writeString(this.borrowLimit);
        dest.writeString(this.borrowDeadline);
        dest.writeString(this.borrowInterest);
        dest.writeString(this.borrowUse);
    }

    /**
     * Reached through CREATOR when Android rebuilds the object; it must mirror writeToParcel step
     * for step.
     */
    protected BeforeApplyInfo(Parcel in) {
        this.auditStatus = in.readString();
        this.authAuctalCnt = in.readInt();
        this.authTotal = in.readInt();
        this.creditLevel = in.readString();
        this.creditMoney = in.readString();
        this.fangCount = in.readInt();
        this.idcard = in.readString();
        this.loanDayMax = in.readInt();
        this.loanDayMin = in.readInt();
        this.loanDayStep = in.readInt();
        this.loanLimitMax = in.readInt();
        this.loanLimitMin = in.readInt();
        this.loanLimitStep = in.readInt();
        this.loanPurpose = in.createStringArrayList();
        this.rate = in.readString();
        this.borrowLimit = in.readString();
        this.borrowDeadline = in.readString();
        this.borrowInterest = in.readString();
        this.borrowUse = in.readString();
    }

    public static final Parcelable.Creator<BeforeApplyInfo> CREATOR = new Parcelable.Creator<BeforeApplyInfo>() {
        @Override
        public BeforeApplyInfo createFromParcel(Parcel source) {
            return new BeforeApplyInfo(source);
        }

        @Override
        public BeforeApplyInfo[] newArray(int size) {
            return new BeforeApplyInfo[size];
        }
    };
}
