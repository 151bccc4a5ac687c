/*
 * Wraps one page of loan summaries: a list of ListEntity items together with a page count. The
 * outer class only holds and returns the list reference and the count. Each item is a static
 * nested bean of Strings plus two int fields (borrowType and recommendUsable). ListEntity
 * implements Serializable, so an item can be serialized without the wrapper, but LoanList itself
 * does not implement Serializable. Nothing in the class fills, sorts or checks the list, so the
 * order and size are whatever the setter received.
 */
package cn.selnevik.m.respEntity;

import java.io.Serializable;
import java.util.List;

public class LoanList {
    /**
     * Null until setList is called; the getter returns the same list reference rather than a copy,
     * so changes made through it show up here.
     */
    private List<ListEntity> list;
    /**
     * Stored as text, so a page count such as "3" must be parsed before it can be compared with a
     * page index.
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
     * Being static, an item holds no reference to a LoanList instance, which lets it be serialized
     * or passed around on its own.
     */
    public static class ListEntity implements Serializable{

        private String account;
        private String accountRemain;
        private String accountYes;
        private String apr;
        /**
         * Primitive, so it reads 0 if never set.
         */
        private int borrowType;
        private String endTime;
        private String id;
        private String isday;
        private String lowestAccount;
        private String mostAccount;
        private String name;
        private String publishDate;
        private String scales;
        /**
         * Holds the same kind of String code that LoanItemStatusEnum.getByCode accepts.
         */
        private String status;
        private String timeLimit;

        //活动新利率
        private String newAprA;

        /**
         * The accessors may appear in the source before the fields they use, as with newAprB; Java
         * resolves class fields regardless of the order in which they are declared.
         */
        public String getNewAprA() {
            return newAprA;
        }

        public void setNewAprA(String newAprA) {
            this.newAprA = newAprA;
        }

        public String getNewAprB() {
            return newAprB;
        }

        public void setNewAprB(String newAprB) {
            this.newAprB = newAprB;
        }

        //活动奖励利率
        private String newAprB;

        //是否推荐
        public int getRecommendUsable() {
            return recommendUsable;
        }

        public void setRecommendUsable(int recommendUsable) {
            this.recommendUsable = recommendUsable;
        }

        public String getRecommendedContent() {
            return recommendedContent;
        }

        public void setRecommendedContent(String recommendedContent) {
            this.recommendedContent = recommendedContent;
        }

        /**
         * Primitive int, so it defaults to 0 when the value is never set.
         */
        private int recommendUsable;

        private String recommendedContent;

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountRemain(String accountRemain) {
            this.accountRemain = accountRemain;
        }

        public void setAccountYes(String accountYes) {
            this.accountYes = accountYes;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public void setBorrowType(int borrowType) {
            this.borrowType = borrowType;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsday(String isday) {
            this.isday = isday;
        }

        public void setLowestAccount(String lowestAccount) {
            this.lowestAccount = lowestAccount;
        }

        public void setMostAccount(String mostAccount) {
            this.mostAccount = mostAccount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setScales(String scales) {
            this.scales = scales;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountRemain() {
            return accountRemain;
        }

        public String getAccountYes() {
            return accountYes;
        }

        public String getApr() {
            return apr;
        }

        public int getBorrowType() {
            return borrowType;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getIsday() {
            return isday;
        }

        public String getLowestAccount() {
            return lowestAccount;
        }

        public String getMostAccount() {
            return mostAccount;
        }

        public String getName() {
            return name;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getScales() {
            return scales;
        }

        public String getStatus() {
            return status;
        }

        public String getTimeLimit() {
            return timeLimit;
        }
    }
}
