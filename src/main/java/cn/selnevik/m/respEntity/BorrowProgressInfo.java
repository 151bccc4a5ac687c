/*
 * Models a borrow progress response: an int status, a remark, a DataEntity with the loan's details
 * and a list of ProgressEntity steps. ProgressEntity rows are what StepAdapter displays, reading
 * title, detail and time from each. DataEntity holds the loan's IDs, amounts, rate, term,
 * repayment and time values. All three classes are plain setter and getter holders, and each has a
 * toString that prints its fields, with nested objects printed through their own toString.
 */
package cn.selnevik.m.respEntity;

import java.util.List;

public class BorrowProgressInfo {

    private int status;
    private String remark;

    /**
     * Null until setData runs; getData returns it as is, so callers must check for null before
     * reading loan details.
     */
    private DataEntity data;

    @Override
    public String toString() {
        // The progress list prints through its own toString, which calls ProgressEntity.toString
        // for each step, and data prints through DataEntity.toString.
        return "BorrowProgressInfo{" +
                "status=" + status +
                ", remark='" + remark + '\'' +
                ", data=" + data +
                ", progress=" + progress +
                '}';
    }

    /**
     * Also returned as is; a null list handed to StepAdapter.setItems or addItems would make
     * addAll throw, so the call site has to guard it.
     */
    private List<ProgressEntity> progress;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setProgress(List<ProgressEntity> progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public DataEntity getData() {
        return data;
    }

    public List<ProgressEntity> getProgress() {
        return progress;
    }

    /**
     * One progress step, shown as a row by StepAdapter: title, detail and time, all strings that
     * are returned exactly as stored.
     */
    public static class ProgressEntity {
        private String title;
        private String detail;

        @Override
        public String toString() {
            return "ProgressEntity{" +
                    "title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }

        /**
         * Read by StepAdapter as milliseconds in text form: it is parsed to a long and divided by
         * 1000 before formatting, so for example "5000" is passed on as 5.
         */
        private String time;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Loan details of the progress response; every field except interestRate and remainTime is a
     * string, so amounts and dates arrive as text and are not parsed here.
     */
    public static class DataEntity {
        private String id;
        private String userId;
        private String applyId;
        /**
         * A String, separate from the outer response's int status; the two are not tied together
         * by any code here.
         */
        private String status;
        private String totalMoney;
        private String capital;
        /**
         * A double, so it reads 0.0 when absent, unlike the string amounts, which read null.
         */
        private double interestRate;
        private String interest;
        private String borrowFee;
        private String loanTerm;
        private String repaymentStyle;
        private String repaymentDate;
        private String addtime;
        private String borrowTime;
        private String endDate;
        private String planDate;
        private String username ;
        private String borrowId;
        private String systemTime;
        private String verifyTime;
        /**
         * The only long field; it defaults to 0 when absent.
         */
        private long remainTime;


        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        @Override
        public String toString() {
            // Lists all twenty-one fields in declaration order, and prints remainTime in quotes
            // like the strings, for example remainTime='0'.
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", userId='" + userId + '\'' +
                    ", applyId='" + applyId + '\'' +
                    ", status='" + status + '\'' +
                    ", totalMoney='" + totalMoney + '\'' +
                    ", capital='" + capital + '\'' +
                    ", interestRate=" + interestRate +
                    ", interest='" + interest + '\'' +
                    ", borrowFee='" + borrowFee + '\'' +
                    ", loanTerm='" + loanTerm + '\'' +
                    ", repaymentStyle='" + repaymentStyle + '\'' +
                    ", repaymentDate='" + repaymentDate + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", borrowTime='" + borrowTime + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", planDate='" + planDate + '\'' +
                    ", username='" + username + '\'' +
                    ", borrowId='" + borrowId + '\'' +
                    ", systemTime='" + systemTime + '\'' +
                    ", verifyTime='" + verifyTime + '\'' +
                    ", remainTime='" + remainTime + '\'' +
                    '}';
        }

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }
        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBorrowId() {
            return borrowId;
        }

        public void setBorrowId(String borrowId) {
            this.borrowId = borrowId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public void setInterestRate(double interestRate) {
            this.interestRate = interestRate;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setBorrowFee(String borrowFee) {
            this.borrowFee = borrowFee;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public void setRepaymentStyle(String repaymentStyle) {
            this.repaymentStyle = repaymentStyle;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBorrowTime(String borrowTime) {
            this.borrowTime = borrowTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getCapital() {
            return capital;
        }

        public double getInterestRate() {
            return interestRate;
        }

        public String getInterest() {
            return interest;
        }

        public String getBorrowFee() {
            return borrowFee;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public String getRepaymentStyle() {
            return repaymentStyle;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getBorrowTime() {
            return borrowTime;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
