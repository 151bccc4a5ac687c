/*
 * Holds the detail view of one loan item as a flat bean with one getter and setter per field.
 * Amounts, rates, times and counts are all kept as Strings, so any arithmetic or comparison needs
 * the caller to parse them first. Only recommendUsable is a primitive int and defaults to 0. The
 * status string uses the same type that LoanItemStatusEnum.getByCode takes, so a caller can turn
 * it into a display label there. No method derives one field from another; each value is whatever
 * was last set.
 */
package cn.selnevik.m.respEntity;

public class LoanItemDetail {
    private String timeLimit;
    private String insurance;
    private String accountRemain;
    private String isday;
    /**
     * Kept as text; a value such as "12.5" stays a string until the caller parses it.
     */
    private String apr;
    private String riskLevel;
    /**
     * Matches the String parameter of LoanItemStatusEnum.getByCode; for example, "5" maps to
     * BORROW_REPAYING, while a code with no constant, such as "4", falls back to BORROW_INVEST.
     */
    private String status;
    private String scales;
    private String mostAccount;
    private String hongbaoPercent;
    private String endTime;
    private String lowestAccount;
    private String id;
    private String content;
    private String accountYes;
    private String repaymentStyle;
    private String hits;
    private String addtime;
    private String userId;
    private String name;
    private String interestTime;
    private String account;
    private String publishDate;

    //newAprA 新利率 newAprB 新的奖励利率
    private String newAprA;
    /**
     * Independent of apr and newAprA; setting one of these rate strings never updates the others.
     */
    private String newAprB;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int recommendUsable; //大标头上【推荐】

    /**
     * Set and read on its own, with no tie to recommendUsable in this class.
     */
    private String recommendedContent;

    /**
     * Stores the argument as given, with no trimming or null check, as do the other setters in
     * this class.
     */
    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setAccountRemain(String accountRemain) {
        this.accountRemain = accountRemain;
    }

    public void setIsday(String isday) {
        this.isday = isday;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScales(String scales) {
        this.scales = scales;
    }

    public void setMostAccount(String mostAccount) {
        this.mostAccount = mostAccount;
    }

    public void setHongbaoPercent(String hongbaoPercent) {
        this.hongbaoPercent = hongbaoPercent;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLowestAccount(String lowestAccount) {
        this.lowestAccount = lowestAccount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccountYes(String accountYes) {
        this.accountYes = accountYes;
    }

    public void setRepaymentStyle(String repaymentStyle) {
        this.repaymentStyle = repaymentStyle;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInterestTime(String interestTime) {
        this.interestTime = interestTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getAccountRemain() {
        return accountRemain;
    }

    public String getIsday() {
        return isday;
    }

    public String getApr() {
        return apr;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getScales() {
        return scales;
    }

    public String getMostAccount() {
        return mostAccount;
    }

    public String getHongbaoPercent() {
        return hongbaoPercent;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLowestAccount() {
        return lowestAccount;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAccountYes() {
        return accountYes;
    }

    public String getRepaymentStyle() {
        return repaymentStyle;
    }

    public String getHits() {
        return hits;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getInterestTime() {
        return interestTime;
    }

    public String getAccount() {
        return account;
    }

    public String getPublishDate() {
        return publishDate;
    }
    /**
     * The accessors for the two newApr fields and the two recommend fields follow the same
     * pass-through pattern as those above.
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
}
