/*
 * Wraps one page of investment records, with a list of ListEntity items and a text page count. The
 * wrapper only stores and returns references and does not copy or check the list. Each item is a
 * static nested Serializable bean whose fields are all Strings, so amounts and dates reach the
 * caller unparsed. The wrapper itself does not implement Serializable.
 */
package cn.selnevik.m.respEntity;

import java.io.Serializable;
import java.util.List;

public class SelfInvestRecordList {
    /**
     * Null until setList is called; getList returns the same reference, so edits made by callers
     * are visible through this object.
     */
    private List<ListEntity> list;
    /**
     * A String, so a count such as "2" must be parsed before any numeric use.
     */
    private String totalPage;

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static, so an item keeps no link to its wrapper and can be serialized alone.
     */
    public static class ListEntity implements Serializable {
        private String timeLimit;
        private String money;
        private String interest;
        private String account;
        private String addtime;
        private String scales;
        private String id;
        private String borrowName;
        /**
         * Its accessors come first in the class, but it is otherwise handled like the other String
         * fields.
         */
        private String repayTime;

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setScales(String scales) {
            this.scales = scales;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public String getId() {
            return id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getScales() {
            return scales;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public String getInterest() {
            return interest;
        }

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }
    }
}
